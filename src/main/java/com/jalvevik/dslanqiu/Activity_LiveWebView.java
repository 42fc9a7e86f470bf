/*
 * Shows the web page named by the "url" intent extra in a WebView, with the URL text above it.
 * onCreate sets up the base navigation bar, writes "isInMain" false to the "setting" preferences,
 * then runs initParam, initView and setView in that order, because setView needs both _url and the
 * views that have been looked up. setView shows a loading dialog and starts the load.
 * onPageFinished closes the dialog and stops the refresh icon spinning. The refresh button starts
 * the spin again and reruns setView, and landscape orientation hides the URL line and the top bar.
 */
package com.jalvevik.dslanqiu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.umeng.analytics.MobclickAgent;

/**
 * 直播间页面
 * 
 */
public class Activity_LiveWebView extends Activity_Base {

	private TextView tv_url;
	private String _url;
	private Dialog_Loading_1.Builder dialog_load;
	private WebView webView;
	private SharedPreferences sp;
	private Editor editor;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature must be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_livewebview);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		SetContentLayout(container);
		// 设置标题
		super.SetNavTitle("视频直播间");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.refresh);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		// img_yejian is shown only when "xianshi_yejian" is true; if the key is absent it defaults
		// to false and the image is hidden.
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		initParam();
		initView();
		setView();

	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Orientation is read from the current resources, not from newConfig; landscape hides the
		// URL line and top bar and portrait shows them again.
		if(isScreenChange()){
			tv_url.setVisibility(View.GONE);
			layout_top.setVisibility(View.GONE);
		}else{
			tv_url.setVisibility(View.VISIBLE);
			layout_top.setVisibility(View.VISIBLE);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		// The worker thread held by the base class is stopped and its field is nulled, so nothing
		// may use it after this point.
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam() {
		// _url stays null if the extra is missing, and setView passes it unchanged to setText and
		// loadUrl.
		_url = getIntent().getStringExtra("url");
	}

	private void initView() {
		tv_url = (TextView) findViewById(R.id.tv_url);
		webView = (WebView) findViewById(R.id.webview);
	}

	private void setView() {
		tv_url.setText(_url);
		if (dialog_load != null) {
			// create() builds a new dialog on each call, so every refresh shows a fresh one, which
			// onPageFinished then closes.
			dialog_load.create().show();
		}
		WebSettings setting = webView.getSettings();
		setSettings(setting);

		webView.setWebChromeClient(new WebChromeClient());
		// A new client is installed on every setView call and replaces the previous one.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Stops the spin that TurnStart began when refresh was pressed; on the first load
				// there is no animation to clear.
				img_top_right.clearAnimation();
				super.onPageFinished(view, url);
			}
		});

		webView.loadUrl(_url);
	}

	/**
	 * Turns on JavaScript and DOM and database storage, allows pinch zoom without the on-screen
	 * zoom buttons, and uses a wide viewport in overview mode so the page is scaled to the view
	 * width.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void setSettings(WebSettings setting) {

		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(true);
		setting.setDisplayZoomControls(false);
		setting.setSupportZoom(true);
		setting.setDomStorageEnabled(true);
		setting.setDatabaseEnabled(true);
		setting.setLoadWithOverviewMode(true);
		setting.setUseWideViewPort(true);
	}
	// 转动刷新icon
	private void TurnStart() {
		// Spins the right-hand icon with R.anim.turnaround at constant speed through a linear
		// interpolator, until onPageFinished clears it.
		Animation operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.turnaround);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		img_top_right.startAnimation(operatingAnim);
	}
	/**
	 * Returns true only for landscape; portrait and any other orientation value return false.
	 */
	public boolean isScreenChange() {

		Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
		int ori = mConfiguration.orientation; //获取屏幕方向

		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			return false;

		}
		return false;

	}
	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	@Override
	public void TopRightButtonClick() {
		// The spin starts before setView, so the icon turns for the whole reload.
		TurnStart();
		setView();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back closes the screen at once and does not step back through the WebView's page
		// history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Every pause reloads the current page in the WebView.
		webView.reload();
		MobclickAgent.onPause(this);
	}

}
