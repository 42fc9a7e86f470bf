/*
 * Shows the About screen inside the shared Activity_Base frame. onCreate sets up a nav bar with
 * only a back button, stores isInMain=false in the "setting" preferences, shows or hides
 * img_yejian by the xianshi_yejian flag, and fills in the version line. The back key and the back
 * button both just finish the activity.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们 (from Activity_Other): the app's name and version and a short text.
 */
public class Activity_About extends Activity_Base {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private TextView tv_about_version;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature before any content is set, so this call must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		// The layout container and nav bar settings are handed to Activity_Base before its
		// onCreate is called; keep new settings above super.onCreate.
		SetContentLayout(container);
		super.SetNavTitle("关于我们");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		tv_about_version = (TextView) findViewById(R.id.tv_about_version);
		// The label is a fixed prefix plus the reported client version, e.g. a version of "1.2"
		// shows 版本号：V1.2.
		tv_about_version.setText("版本号：V" + MarketUtils.GetClientVersion(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The worker thread inherited from Activity_Base is stopped and dropped here, after the
		// base teardown.
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		// Only the back key is consumed; every other key goes to the base class.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics counts a page view between this call and the matching
		// MobclickAgent.onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
