/*
 * Shows the user agreement in the Activity_Base frame, with the same setup as the About screen. It
 * sets a back-only nav bar, stores isInMain=false in "setting", applies the xianshi_yejian flag to
 * img_yejian, and finishes on the back key or the back button.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

/**
 * 用户协议 (from Activity_Other): the agreement text, held in the layout.
 */
public class Activity_Agreement extends Activity_Base {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_agreement);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("用户协议");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		// The base onCreate runs only after the container and nav settings are in place.
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		// commit writes synchronously, so isInMain is stored before onCreate goes on.
		editor.commit();
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWorkerThread.exit();
		// Stops the inherited worker thread once the base teardown has run.
		mWorkerThread = null;
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here; other keys reach the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The onResume and onPause pair lets Umeng analytics time this page.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
