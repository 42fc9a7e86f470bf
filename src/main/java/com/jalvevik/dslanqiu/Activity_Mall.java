/*
 * Hosts the points mall page in a WebView and adds the stored login token to its URL when there is
 * one. setView builds the URL from the "token" preference, shows a loading dialog and loads the
 * page. Its WebViewClient keeps https links to the mall host inside the view, sends every other
 * link to the system through ACTION_VIEW, and cancels pages that hit an SSL error. onRestart
 * rereads the token and runs setView again, and the receiver registered in onCreate for the
 * refreshwebview action calls onRestart, so any sender of that broadcast triggers the same
 * refresh. JSInvokeClass is exposed to page scripts as "js2client".
 */
package com.jalvevik.dslanqiu;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.JSInvokeClass;
import com.umeng.analytics.MobclickAgent;

/**
 * 商城
 * 
 */
public class Activity_Mall  extends Activity_Base{

	/**
	 * Only https URLs whose host matches this value, ignoring case, are loaded inside the WebView.
	 */
	private static final String MALL_HOST = "m.footballapp.example";

	private Dialog_Loading_1.Builder dialog_load;
	private SharedPreferences sp;
	private Editor editor;
	private  String token;
	private WebView webView;
	private String web_url;
	private MyBroadcastReciver myReceiver;



	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mall);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		SetContentLayout(container);
		// 设置标题
		super.SetNavTitle("积分商城");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp =getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Holds an empty string when no token is stored, and setView then builds the URL without a
		// token parameter.
		token=sp.getString("token", "");

		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}

		// Registered here and unregistered first thing in onDestroy; the two calls must stay
		// paired, because unregisterReceiver throws IllegalArgumentException for a receiver that
		// was never registered.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_refresh = new IntentFilter();
		intentFilter_refresh.addAction("com.jalvevik.dslanqiu.refreshwebview");
		registerReceiver(myReceiver, intentFilter_refresh);

		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(true);

		initView();
		setView();

	}
	@Override  
	protected void onRestart() {
		super.onRestart();
		token=sp.getString("token", "");
		// Reruns all of setView, which installs the client, settings and JS interface again and
		// loads the page from the start.
		setView();
	}


	@Override
	protected void onDestroy() {
		unregisterReceiver(myReceiver);
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}


	private void initView() {
		webView=(WebView)findViewById(R.id.webView);
	}

	@SuppressLint("JavascriptInterface")
	private void setView(){

		dialog_load.create().show();
		webView.setWebViewClient(new WebViewClient(){
			@Override

			public void onPageFinished(WebView view, String url) { 

				webView.zoomIn();
				webView.zoomOut();
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				// Sets "has_new_app_mall" to 0 after every finished page load, including loads of
				// inner mall links.
				editor = sp.edit();
				editor.putInt("has_new_app_mall", 0);
				editor.commit();
				super.onPageFinished(view, url);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  
				Uri uri = Uri.parse(url);
				// Example: an http link to the mall host fails the scheme test, so it goes to an
				// outside app instead of this view.
				if ("https".equalsIgnoreCase(uri.getScheme())
						&& MALL_HOST.equalsIgnoreCase(uri.getHost())) {
					view.loadUrl(url);//在当前的webview中跳转到新的url 	
					return true;
				}
				try {
					// Returning true in every branch keeps the WebView from loading these links
					// itself. If no app can handle the URI, the exception is logged and the link
					// is simply dropped.
					Activity_Mall.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				return true;  
			}
			@Override
			public void onReceivedSslError(WebView view,
		            SslErrorHandler handler, SslError error) {
		        // cancel() stops the load instead of proceeding past the certificate error.
		        handler.cancel();
		    }


		});
		webView.getSettings().setJavaScriptEnabled(true);   //设置使用够执行JS脚本
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  
		// Page scripts call methods on JSInvokeClass through the global "js2client"; setView adds
		// it again each time it runs.
		webView.addJavascriptInterface(new JSInvokeClass(this,this), "js2client");

		// Example: token "abc" gives "...?X-APP-TYPE=7&token=abc", while a null or empty token
		// leaves out the token parameter. The token is appended as it is, with no URL encoding.
		if(token!=null&& !token.equals("")){
			web_url="https://m.footballapp.example/app/mall?X-APP-TYPE=7&token="+token;
		}else{
			web_url="https://m.footballapp.example/app/mall?X-APP-TYPE=7";
		}
		webView.loadUrl(web_url);
		webView.zoomIn();
		webView.zoomOut();

	}
	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back first steps through the WebView's history, and only when there is none left does
		// the key go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK&&webView.canGoBack()) {
			webView.goBack();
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
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The filter registered in onCreate admits only this action, so each delivery here
			// leads to onRestart.
			if (action.equals("com.jalvevik.dslanqiu.refreshwebview")) {
				onRestart();
			}
		}

	}

}
