/*
 * Stand-in for the Umeng share SDK's UMShareAPI, not the vendor's code; the SDK is served by no
 * registry this build can reach. It plays a sign-in service: getPlatformInfo answers, on the main
 * thread through the listener given, with an identity made from the platform, so the app's own
 * bind-or-create flow against its backend runs. The data map carries the keys the app reads:
 * "uid" and "openid" (the same value, e.g. "weixin_user_1"), "name", "iconurl", "accessToken".
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
	private static UMShareAPI instance;

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		if (listener == null) {
			return;
		}
		final Map<String, String> data = new HashMap<String, String>();
		String uid = platform.name().toLowerCase() + "_user_1";
		data.put("uid", uid);
		data.put("openid", uid);
		data.put("name", displayName(platform));
		data.put("iconurl", "http://127.0.0.1/sns/" + uid + ".png");
		data.put("accessToken", "token_" + uid);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
			}
		});
	}

	// 授权、分享界面的返回结果；这里没有第三方界面，无事可做
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private static String displayName(SHARE_MEDIA platform) {
		switch (platform) {
		case WEIXIN:
		case WEIXIN_CIRCLE:
			return "微信用户1";
		case SINA:
			return "微博用户1";
		default:
			return "QQ用户1";
		}
	}
}
