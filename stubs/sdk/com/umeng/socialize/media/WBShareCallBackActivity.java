/*
 * Stand-in for the Umeng share SDK's Weibo share callback activity, not the vendor's code. No
 * Weibo client answers here, so it has nothing to hand on and closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
