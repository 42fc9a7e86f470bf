/*
 * Shows the help page in a WebView, with a loading dialog that stays up until the first page
 * finishes loading. Links clicked inside the page load in the same WebView, JavaScript is enabled,
 * and the page is scaled to fit the screen. Back, whether the hardware key or the navigation
 * button, simply closes the screen, and onDestroy stops the dialog and the worker thread.
 */
package com.jalvevik.dslanqiu;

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

public class Activity_Help extends Activity_Base{
	
	private WebView webView=null;
	private Dialog_Loading_1.Builder dialog_load;
	
	private SharedPreferences sp;
	private Editor editor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		LinearLayout container=(LinearLayout)findViewById(R.id.layout);
		SetContentLayout(container);
		
		super.SetNavTitle("帮助中心");
	    super.SetIsShowLeftButton(true);
	    super.SetIsShowRightButton(false);
	    super.SetLeftButtonBG(R.drawable.btn_back);
		
		super.onCreate(savedInstanceState);
		
		sp=getSharedPreferences("setting", Context.MODE_PRIVATE);
		
		super.set_currentActivity(this);
		editor=sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		
		webView =(WebView)findViewById(R.id.webView); 
		
        // Shown before loadUrl so it covers the wait; onPageFinished stops it, and DialogStop is
        // called again for each later page a link opens.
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
				// Loading the URL in this view and returning true keeps navigation inside the
				// screen, so the system does not pick another app to open it.
				view.loadUrl(url); 
				return true; 
			}
		});
		
		webView.getSettings().setJavaScriptEnabled(true);//启用js
		webView.getSettings().setSupportZoom(true);// 是否可以缩放，默认true
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		
		webView.loadUrl("https://www.basketball-app.example/api/bk_help.html");
	}

	/**
	 * dialog_load is cleared after stopping, so a page-finished callback that arrives later finds
	 * null and does nothing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog_load!=null){
	   		dialog_load.DialogStop();
			dialog_load=null;
	    }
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
		} else {
			return super.onKeyDown(keyCode, event);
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
