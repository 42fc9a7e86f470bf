/*
 * Shows a fixed disclaimer page, loaded from a hard-coded URL, in a WebView. A loading dialog
 * covers the load, and the WebViewClient closes it once the page finishes. Every link followed
 * inside the page opens in the same view, and the back key closes the screen instead of going back
 * through page history.
 */
package com.jalvevik.dslanqiu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.umeng.analytics.MobclickAgent;

/**
 * 免责声明
 * 
 */
public class Activity_MianZe extends Activity_Base {




	private Dialog_Loading_1.Builder dialog_load;
	private WebView webView;
	private SharedPreferences sp;
	private Editor editor;




	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mianze);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		SetContentLayout(container);
		// 设置标题
		super.SetNavTitle("免责声明");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp=getSharedPreferences("setting", Context.MODE_PRIVATE);
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		// Writes "isInMain" false on entry, as the other screens here do.
		editor.commit();
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		webView=(WebView)findViewById(R.id.webView);
		// The dialog is shown before loadUrl so it covers the whole load; onPageFinished closes
		// it.
		if(dialog_load!=null){
			dialog_load.create().show();
		}

		webView.setWebViewClient(new WebViewClient(){
			@Override

			public void onPageFinished(WebView view, String url) { 
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				webView.zoomIn();
				webView.zoomOut();
				super.onPageFinished(view, url);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  
				// Loading the URL here and returning true keeps every link, whatever its scheme,
				// inside this WebView instead of passing it to another app.
				view.loadUrl(url);//在当前的webview中跳转到新的url 	
				return true;  
			}


		});
		webView.getSettings().setJavaScriptEnabled(true);   //设置使用够执行JS脚本
		webView.getSettings().setSupportZoom(true);
		// Zoom is supported, but with built-in zoom controls off the page offers neither pinch
		// zoom nor on-screen zoom buttons.
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.loadUrl("https://www.basketballapp.example/api/bk_mian_ze.html");

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		// Stops the base class's worker thread and nulls its field, so nothing may use it after
		// destruction.
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back closes the disclaimer at once and ignores any links followed inside the page.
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
		MobclickAgent.onPause(this);
	}
}
