/*
 * Broadcast receiver that, on every intent it gets, creates a WeChat API instance with no app id
 * and then registers APP_ID with WeChat.
 */
package com.jalvevik.dslanqiu.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";// 填写自己的APPid

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		// 将应用的appId注册到微信
		api.registerApp(APP_ID);
	}

}
