/*
 * Stand-in for the Aliyun push SDK's MessageReceiver, not the vendor's code; the SDK is served by
 * no registry this build can reach. No push service delivers here, so onReceive does nothing; a
 * test delivers a push the way the service would, by calling the subclass's onMessage (or
 * onNotification / onNotificationOpened) directly.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

	protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
	}

	protected void onMessage(Context context, CPushMessage cPushMessage) {
	}

	protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
	}
}
