/*
 * Shows a web page in the Tencent WebView inside the Activity_Base frame, with the title and URL
 * taken from Intent extras. The saved token is appended to the loaded URL, and a JavaScript bridge
 * named js2client is exposed to the page. Links on the base URL's host stay in the view; other
 * links and all downloads go to external apps through ACTION_VIEW. The Umeng analytics session
 * follows onResume and onPause.
 */
package com.jalvevik.dslanqiu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.JSInvokeClass;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class Activity_DefaultWeb extends Activity_Base{
	private String token;
	private SharedPreferences sp;
	private Dialog_Loading_1.Builder dialog_load;
	private SharedPreferences.Editor editor;
	private WebView tencent_webview;
	private String title;
	private String base_url;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs first, because SetNavTitle below needs the title extra.
		initPararm();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_defaultweb);

		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle(title);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);

		// The base-class setters are called before super.onCreate runs.
		super.onCreate(savedInstanceState);
		
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token=sp.getString("token", "");
        super.set_currentActivity(this);
		editor=sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			// img_yejian is inherited from Activity_Base and is shown or hidden by the stored
			// xianshi_yejian flag.
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		
		dialog_load=new Dialog_Loading_1.Builder(Activity_DefaultWeb.this);
		// Unlike the reward screen, this loading dialog can be cancelled.
		dialog_load.setCannel(true);
		
		tencent_webview=(WebView)findViewById(R.id.tencent_webview);
		setView();
	}
	
	@Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the token and reloads the page on return, so a token saved while away is sent
        // with the new URL.
        token = sp.getString("token", "");
        setView();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog_load!=null){
			dialog_load.DialogStop();
			dialog_load=null;
		}
		
		// Stops the base-class worker thread and drops the reference.
		mWorkerThread.exit();
        mWorkerThread=null;
	}
	
	private void initPararm(){
		title=getIntent().getStringExtra("title");
		base_url=getIntent().getStringExtra("url");
	}
	
	@SuppressWarnings("deprecation")
	private void setView(){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		tencent_webview.setWebViewClient(new WebViewClient(){
			
			@Override
			public void onPageFinished(WebView view, String url) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				super.onPageFinished(view, url);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Hosts are compared without regard to case, so "Example.com" matches
				// "example.com". When the base URL has no host, every link goes to an external
				// app.
				Uri target = Uri.parse(url);
				String baseHost = Uri.parse(base_url).getHost();
				if (baseHost != null && baseHost.equalsIgnoreCase(target.getHost())) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, target));
					} catch (ActivityNotFoundException e) {
					}
				}
				// Always returns true, so the WebView never loads a link itself and only explicit
				// loadUrl calls navigate.
				return true;
			}

		});
		tencent_webview.setDownloadListener(new MyWebViewDownLoadListener());
		tencent_webview.getSettings().setJavaScriptEnabled(true);
		tencent_webview.getSettings().setSupportZoom(true);
		tencent_webview.getSettings().setBuiltInZoomControls(false);
		tencent_webview.getSettings().setLoadWithOverviewMode(true);
		tencent_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		tencent_webview.addJavascriptInterface(new JSInvokeClass(this,this), "js2client");
		
		tencent_webview.loadUrl(base_url+"?&X-APP-TYPE=2&token="+token);
		
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean doNoKnow = false;
        // Back closes the screen instead of going back in the page history, and returns true so
        // the key counts as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            doNoKnow = true;
        }else{
        	doNoKnow = super.onKeyDown(keyCode, event);
        }
		return doNoKnow;
    }
	
	/**
	 * Hands every download URL to an external ACTION_VIEW handler rather than downloading inside
	 * the app.
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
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
