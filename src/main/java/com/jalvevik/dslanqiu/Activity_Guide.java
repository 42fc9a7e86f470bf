/*
 * Runs the first-run guide page: its one start button stores isFirstIn=false in first_pref and
 * replaces this page with Activity_Main.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 引导页: shown by Activity_Splash on the first start (first_pref/isFirstIn, default true). The
 * start button records isFirstIn=false, so later starts skip this page, and opens the main screen.
 */
public class Activity_Guide extends Activity implements View.OnClickListener {

	/**
	 * This preference file and its isFirstIn key are shared with the launch check, so both names
	 * must stay in step with it.
	 */
	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	private TextView tv_guide_start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		tv_guide_start = (TextView) findViewById(R.id.tv_guide_start);
		tv_guide_start.setOnClickListener(this);
	}

	private void goHome() {
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isFirstIn", false);
		// commit is synchronous, so the flag is on disk before the main screen starts.
		editor.commit();

		Intent intent = new Intent(Activity_Guide.this, Activity_Main.class);
		startActivity(intent);
		// Finishing removes the guide from the back stack, so back from the main screen does not
		// return here.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_guide_start:
			goHome();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
