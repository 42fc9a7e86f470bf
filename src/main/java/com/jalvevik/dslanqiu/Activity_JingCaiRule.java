/*
 * Shows one of two rule pages in a WebView, chosen by the type intent extra. The value
 * jingcai_rule or jiangjin_rule selects both the nav title and the page address. The loading
 * dialog opens before the page loads and closes in onPageFinished, and links tapped in the page
 * load in the same WebView.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.umeng.analytics.MobclickAgent;

public class Activity_JingCaiRule extends Activity_Base {
	private WebView webView;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading_1.Builder dialog_load;

	/**
	 * String intent extra; any value other than the two names sets no title and loads no page.
	 */
	private String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initParam runs first, even before super.onCreate, because type decides the nav title.
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jingcairule);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		if (type.equals("jingcai_rule")) {
			super.SetNavTitle("竞猜规则");
		} else if (type.equals("jiangjin_rule")) {
			super.SetNavTitle("奖金说明");
		}
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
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
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		webView = (WebView) findViewById(R.id.webView);
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Closes the loading dialog shown before loadUrl once the page has finished.
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				webView.zoomIn();
				webView.zoomOut();
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// JavaScript is enabled, zoom is allowed without the on-screen zoom buttons, and overview
		// mode fits the page to the view width.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		if (type.equals("jingcai_rule")) {
			webView.loadUrl("http://api.sample-app.example/bk_jingcai_rule_android.html");
		} else if (type.equals("jiangjin_rule")) {
			webView.loadUrl("http://api.sample-app.example/bk_event_rule.html");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		// mWorkerThread is inherited from Activity_Base and is exited and cleared after the
		// dialog.
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam() {
		type = getIntent().getStringExtra("type");
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes directly and returns true, so the base class never handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent session calls are paired, with onResume here and onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
