/*
 * Stand-in for the Umeng share SDK's WeChat callback activity, not the vendor's code. No WeChat
 * client answers here, so it has nothing to hand on and closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
