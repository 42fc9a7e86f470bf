/*
 * Stand-in for the Aliyun push SDK's CloudPushService, not the vendor's code: registration and the
 * device id it hands out. Get it from noonesdk.PushServiceFactory.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
	void register(Context context, CommonCallback callback);

	String getDeviceId();
}
