/*
 * Shows an ad page in a WebView, using the URL, the optional title and a from code passed in the
 * starting Intent. onCreate reads the extras first, builds the title bar, shows a loading dialog
 * and starts the load. The WebViewClient closes the dialog and shows the current address when a
 * page finishes. Links whose address contains ".apk" open a confirmation dialog that passes the
 * address to DownloadApkService instead of navigating. When from is 1, leaving the screen also
 * opens Activity_Main.
 */
package com.jalvevik.dslanqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.DownloadApkService;
import com.umeng.analytics.MobclickAgent;

public class Activity_OpenAD extends Activity_Base{

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading.Builder dialog_load;
	private WebView webView;
	private String url;
	private TextView tv_url;
	private String title;
	private int from;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run first, because title is read here and decides the nav title set below.
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.setContentView(R.layout.activity_openad);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		super.SetContentLayout(container);
		// A missing or empty title falls back to the default ad title.
		if(title!=null&&!title.equals("")){
			super.SetNavTitle(title);
		}else{
			super.SetNavTitle("广告");// 设置标题
		} 
		super.SetIsShowLeftButton(true);// 设置是否显示左边按钮
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back); 
		super.SetRightButtonBG(R.drawable.btn_rule);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", 0);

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
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);
		initView();
		
		// The dialog stays up until onPageFinished stops it.
		if(dialog_load!= null){
			dialog_load.create().show();
		}
		WebSettings setting = webView.getSettings(); 
		setSettings(setting);
		
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) { 
				
				if(dialog_load!= null){
					dialog_load.DialogStop();
				}
				// Shows the address that finished loading, which can differ from the starting url
				// once links are followed.
				tv_url.setText(url);
				
				
				super.onPageFinished(view, url);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				// Matches ".apk" anywhere in the address, query included; for example,
				// "app.apk?v=2" brings up the download prompt and is not loaded.
				if(url.contains(".apk")){
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_OpenAD.this);
					builder.setCannel(true);
					builder.setMessage("立即下载安装");
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					builder.setPositiveButton("下载", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(Activity_OpenAD.this, "下载中,请稍候", Toast.LENGTH_SHORT).show();
							goToDownloadApk(url);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}else{
					view.loadUrl(url);
				}
				
				 
				// Returning true tells the WebView the app has handled the request; ordinary links
				// are loaded explicitly by loadUrl in the else branch.
				return true;
			}			
		});
		webView.loadUrl(url);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog_load != null){
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	} 
	
	
	/**
	 * Enables JavaScript, DOM storage and database storage for the page. Pinch zoom is allowed
	 * with the on-screen zoom buttons hidden, and wide viewport with overview mode fits wide pages
	 * to the screen width.
	 */
	private void setSettings(WebSettings setting){
		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(true);
		setting.setDisplayZoomControls(false);
		setting.setSupportZoom(true);
		
		setting.setDomStorageEnabled(true);
		setting.setDatabaseEnabled(true);
		setting.setLoadWithOverviewMode(true);
		setting.setUseWideViewPort(true); 
	}
	
	private void initParam(){
		url=getIntent().getStringExtra("url");
		title=getIntent().getStringExtra("title");
		// from is 0 when the extra is absent, and then leaving the screen only finishes it.
		from=getIntent().getIntExtra("from", 0);
	}
	
	private void initView(){
		tv_url=(TextView) findViewById(R.id.tv_url);
		webView=(WebView) findViewById(R.id.webView);
	}
	
	 
	@Override
	public void TopLeftButtonClick() {
		// from 1 opens Activity_Main before finishing; any other value only finishes.
		if(from==1){
			Intent intent1 = new Intent(Activity_OpenAD.this, Activity_Main.class);
			startActivity(intent1);
			finish();
		}else{
			finish();
		} 
	}
	
	
	@Override
	public void TopRightButtonClick() { 
		Intent intent = new Intent();
		intent.setClass(this, Activity_MianZe.class);
		startActivity(intent);
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 说明是后退事件
			// Follows the same rule as TopLeftButtonClick.
			if(from==1){
				Intent intent = new Intent(Activity_OpenAD.this, Activity_Main.class);
				startActivity(intent);
				finish();
			}else{
				finish();
			} 
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 统计时长
	}
	
	/**
	 * Passes the address as apkUrl and a fixed label as appName; DownloadApkService does the
	 * download.
	 */
	private void goToDownloadApk(String downloadUrl){
		Intent intent=new Intent(this,DownloadApkService.class);
		intent.putExtra("apkUrl", downloadUrl);
		intent.putExtra("appName", "正在下载应用");
		startService(intent);
	}
	
	
}
