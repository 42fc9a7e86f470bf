/*
 * Shows one article in a WebView. The article is chosen either by a "dongtai_id" extra or by the
 * id of a serialized model passed as "model". With an id, the model is fetched on a background
 * thread and the comment-count button is filled in when the handler gets code 200. With a model
 * only, the count is set at once. Worker threads for quiz sharing, statistics and lookup report
 * back through one Handler using codes 100, 200 and 999, while a broadcast receiver reacts to
 * share, login and phone-binding events by reporting or reloading the page.
 */
package com.jalvevik.dslanqiu;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.JSInvokeClass;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.net.Request_DongTaiStats;
import com.jalvevik.dslanqiu.net.Request_QueryDongTaiById;
import com.jalvevik.dslanqiu.net.Request_ShareQuiz;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class Activity_ZhuanTi_Detail extends Activity_Base implements View.OnClickListener {

	/**
	 * The "setting" preferences. They supply token, mobile, email and the night-mode flag, and
	 * receive the isInMain flag written in onCreate.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	// 控件
	private LinearLayout layout_fabiaopinglun;
	private ImageView img_share;
	private TextView tv_fabiaopinglun;
	private WebView webView;
    
	
	// 全局变量
	private String token;
	
	/**
	 * Shown when a page load or quiz share starts and stopped by onPageFinished or the handler. It
	 * is nulled in onDestroy, which is why every use checks for null first.
	 */
	private Dialog_Loading_1.Builder dialog_load;
	
	/**
	 * Comes from the intent's "model" extra, or is replaced by the lookup result on the worker
	 * thread when an id was given. On the id path it stays null until that lookup succeeds, which
	 * is why the click handlers check it.
	 */
	private DongTaiInfo dongtaiInfo;
	
	/**
	 * 0 means no id extra arrived and dongtaiInfo.id is used for the URL and statistics; any
	 * positive value selects the id path instead.
	 */
	private int dongtai_id;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run first, because setView_Comment_Count and setView below read dongtai_id and
		// dongtaiInfo.
		initParam();
		// Android only accepts window features requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhuanti_detail);
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.layout);
		super.SetContentLayout(rl);
		super.SetNavTitle("DS篮球");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton_2(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		
	    sp = getSharedPreferences("setting",Context.MODE_PRIVATE);		
	    token = sp.getString("token", "");
	    
	    super.set_currentActivity(this);
		
	    // On the model path the passed model already carries comment_cnt, so the button is set
	    // now. On the id path it waits for message 200.
	    if(dongtai_id == 0){
		    setView_Comment_Count();	    	
	    }
	    
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		dialog_load = new Dialog_Loading_1.Builder(Activity_ZhuanTi_Detail.this);
		dialog_load.setCannel(true);
		
		// One receiver instance is registered for four actions, so the single unregisterReceiver
		// in onDestroy removes all of them.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_share = new IntentFilter();
		intentFilter_share.addAction("com.jalvevik.dslanqiu.share_quiz");
		registerReceiver(myReceiver, intentFilter_share);
		
		IntentFilter intentFilter_share_zhuanti_dongtai = new IntentFilter();
		intentFilter_share_zhuanti_dongtai.addAction("com.jalvevik.dslanqiu.share_zhuanti_dongtai");
		registerReceiver(myReceiver, intentFilter_share_zhuanti_dongtai);
		
		IntentFilter intentFilter_login = new IntentFilter();
		intentFilter_login.addAction("com.jalvevik.dslanqiu.jingcai_login");
		registerReceiver(myReceiver, intentFilter_login);
		
		IntentFilter intentFilter_bindphone = new IntentFilter();
		intentFilter_bindphone.addAction("com.jalvevik.dslanqiu.jingcai_bindphone");
		registerReceiver(myReceiver, intentFilter_bindphone);
		
		// img_yejian, inherited from the base class, is visible only when the saved flag is true
		// and defaults to hidden.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
		    img_yejian.setVisibility(View.GONE);
		}
		
		// initView must precede setView, since setView configures and loads webView.
		initView();
		setView();
		
		// Only the id path needs the lookup, while a "dongtai_view" statistic is sent in both
		// cases.
		if(dongtai_id>0){
			QueryDongTaiInfo();
		}
		DongTaiStats("dongtai_view");
	}
	
	@Override
	protected void onRestart() {
	    super.onRestart();
	    // Re-reads the token so later clicks see a login made elsewhere. The page already loaded
	    // keeps the old token in its URL until setView runs again.
	    token = sp.getString("token", "");
	}
		
	@Override
	protected void onDestroy() {
		unregisterReceiver(myReceiver);
		super.onDestroy();
		if(dialog_load != null){
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam(){
		// Defaults to 0 when the extra is absent, which selects the model path.
		dongtai_id = getIntent().getIntExtra("dongtai_id", 0);
		dongtaiInfo = (DongTaiInfo) getIntent().getSerializableExtra("model");
	}
	
	private void initView(){
		layout_fabiaopinglun = (LinearLayout)findViewById(R.id.layout_fabiaopinglun);
		img_share = (ImageView)findViewById(R.id.img_share);
		tv_fabiaopinglun = (TextView)findViewById(R.id.tv_fabiaopinglun);
		webView = (WebView)findViewById(R.id.webview);	
		layout_fabiaopinglun.setOnClickListener(this);
		img_share.setOnClickListener(this);
	}
	
	private void setView(){
		// setView runs from onCreate, from handler code 100 and from the receiver. Each call
		// reinstalls the client and settings and reloads the URL behind the loading dialog.
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		
		//设置Web视图 
		webView.setWebViewClient(new WebViewClient() {

			@Override
		    public void onPageFinished(WebView view, String url) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				webView.zoomIn();
				webView.zoomOut();
				super.onPageFinished(view,url);
				
		    }
			@Override  
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  
			    // Links on the article host stay inside the WebView. Any other URL goes to an
			    // external ACTION_VIEW activity and is dropped silently if none can open it.
			    // Returning true means the WebView never follows a link by itself.
			    Uri uri = Uri.parse(url);
			    if("www.basketballapp.example".equals(uri.getHost())){
			        view.loadUrl(url);
			    }else{
			        try{
			            startActivity(new Intent(Intent.ACTION_VIEW, uri));
			        }catch(ActivityNotFoundException e){
			        }
			    }
			    return true;  
			}  
		});
		
		webView.setDownloadListener(new MyWebViewDownLoadListener());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    // Page scripts can call into JSInvokeClass under the name "js2client".
	    webView.addJavascriptInterface(new JSInvokeClass(this,this), "js2client");
	   
		// For id 42 and token "abc", the loaded path is article/42 with query in_app=1,
		// X-APP-TYPE=7 and token=abc. When logged out the token is "", so the query ends with an
		// empty token=.
		if(dongtai_id == 0){
		    webView.loadUrl("https://www.basketballapp.example/article/"+dongtaiInfo.id+"?in_app=1&X-APP-TYPE=7&token="+token);	
		}else{
			webView.loadUrl("https://www.basketballapp.example/article/"+dongtai_id+"?in_app=1&X-APP-TYPE=7&token="+token);
		}
	}
	
	/**
	 * Puts the count plus a comments label, e.g. "12条评论", on the second right button, whose click
	 * opens the comment list.
	 */
	private void setView_Comment_Count(){
		// 设置评论数量
		super.ShowRightButtonSetText_2(true, dongtaiInfo.comment_cnt+"条评论", R.drawable.zhuanti_pinglun_bg, R.color.white);
	}
	
	/**
	 * Reports a quiz share for dongtaiInfo.id on a new thread. Success posts 100 and failure posts
	 * 999 with the description, and the handler stops the dialog shown here.
	 */
	private void ShareQuiz(){
		// 分享问答
		if(dialog_load!=null){
		   dialog_load.create().show();
		}
    	new Thread(new Runnable(){
    	    public void run() {
    	    	ResultPacket rp = new ResultPacket();
    			Request_ShareQuiz request = new Request_ShareQuiz(Activity_ZhuanTi_Detail.this,token,dongtaiInfo.id);
    			rp = request.DealProcess();
    			if(!rp.getIsError()){
    			    Thread.currentThread().interrupt();
    			    Message msg = new Message();
    			    msg.what = 100;
    			    handler.sendMessage(msg);
    			}else{
    			    Thread.currentThread().interrupt();
    			    Message msg = new Message();
    			    msg.what = 999;
    			    msg.obj = rp.getDescription();
    			    handler.sendMessage(msg);
    			}
    	    }
    	}).start();
	}
	
	/**
	 * Fire-and-forget: the result packet is never read. The action is "dongtai_view" or
	 * "dongtai_share", and the id is chosen the same way as in the page URL.
	 */
	private void DongTaiStats(final String action){
		// 动态访问统计
    	new Thread(new Runnable(){
    	    public void run() {
    	    	if(dongtai_id == 0){
	    	    	ResultPacket rp = new ResultPacket();
	    			Request_DongTaiStats request = new Request_DongTaiStats(Activity_ZhuanTi_Detail.this,token,action,dongtaiInfo.id);
	    			rp = request.DealProcess();	    	    		
    	    	}else{
    	    		ResultPacket rp = new ResultPacket();
	    			Request_DongTaiStats request = new Request_DongTaiStats(Activity_ZhuanTi_Detail.this,token,action,dongtai_id);
	    			rp = request.DealProcess();	
    	    	}
   			
    	    }
    	}).start();
	}
	
	/**
	 * dongtaiInfo is assigned on the worker thread before sendMessage, so it is already set when
	 * the handler processes code 200.
	 */
	private void QueryDongTaiInfo(){
		// 查询动态详情
    	new Thread(new Runnable(){
    	    public void run() {
    	    	ResultPacket rp = new ResultPacket();
    			Request_QueryDongTaiById request = new Request_QueryDongTaiById(Activity_ZhuanTi_Detail.this,token,dongtai_id);
    			rp = request.DealProcess();
    			if(!rp.getIsError()){
    			    Thread.currentThread().interrupt();
    			    Message msg = new Message();
    			    msg.what = 200;
    			    dongtaiInfo = request.model;
    			    handler.sendMessage(msg);
    			}else{
    			    Thread.currentThread().interrupt();
    			    Message msg = new Message();
    			    msg.what = 999;
    			    msg.obj = rp.getDescription();
    			    handler.sendMessage(msg);
    			}
    	    }
    	}).start();
	}
	
	// Handler, 信息处理器
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// 100 means a quiz share succeeded, 200 means the lookup succeeded and 999 means
			// either request failed.
			switch(msg.what){
			case 100:
				// 分享问答
				if(dialog_load!=null){
				   dialog_load.DialogStop();
				}
				
			    // Reloading the page shows the loading dialog again until onPageFinished stops it.
			    setView();
				super.handleMessage(msg);
			    break;
			case 200:
				// 查询动态详情
				setView_Comment_Count();
				super.handleMessage(msg);
				break;
			case 999:
				if(dialog_load!=null){
				   dialog_load.DialogStop();
				}
				if(msg.obj!=null){
				    // msg.obj holds the ResultPacket description, which MarketUtils maps to the
				    // text shown. A null obj gives no toast.
				    Toast.makeText(Activity_ZhuanTi_Detail.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
		}
	};
	
	@Override
	public void TopLeftButtonClick() {
		this.finish();
	}
	
	@Override
	public void TopRightButtonClick_2() {
		Intent intent = new Intent();
		intent.setClass(Activity_ZhuanTi_Detail.this , Activity_ZhuanTi_PingLun.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", dongtaiInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back first walks the WebView history; the base handling runs only when there is no page
		// to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { 
			webView.goBack(); 
			return true; 
		} 
		return super.onKeyDown(keyCode, event); 
	} 

	@Override
	public void onResume() {
		super.onResume();	
		MobclickAgent.onResume(this);	
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Reloads the page every time the activity pauses, including when it opens the login or
		// comment screens.
		webView.reload();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_share:
			// Quiz articles need a login before they can be shared. Other articles are shared with
			// the first picture's thumbnail, or "" when there are no pictures.
			if(dongtaiInfo!=null){
				if(dongtaiInfo.is_quiz==1){
					if(token == null || token.equals("")){
						Intent intent = new Intent();
						intent.setClass(Activity_ZhuanTi_Detail.this , Activity_Login.class);
						intent.putExtra("from", "Activity_ZhuanTi_Detail");
						startActivity(intent);
					}else{
				        // The shared link is the plain article path with the id, without the
				        // in-app query or token used when loading.
				        String share_url = "http://www.basketballapp.example/article/" + dongtaiInfo.id ;
				        MarketUtils.openShare_quiz(Activity_ZhuanTi_Detail.this, this, dongtaiInfo.title, dongtaiInfo.summary, share_url);
					}
				}else{
				    String share_url = "http://www.basketballapp.example/article/" + dongtaiInfo.id ;
				    String pic = "";
				    if(dongtaiInfo.pictureVec!=null && dongtaiInfo.pictureVec.size()>0){
				    	pic = dongtaiInfo.pictureVec.get(0).picture_t;
				    }
				    MarketUtils.openShare(Activity_ZhuanTi_Detail.this,this,dongtaiInfo.title,dongtaiInfo.summary,share_url,pic);
				}

			}
			break;
		case R.id.layout_fabiaopinglun:
			// With no token, the login screen opens with "from" set so it knows the caller.
			if(token == null || token.equals("")){
				Intent intent = new Intent();
				intent.setClass(Activity_ZhuanTi_Detail.this , Activity_Login.class);
				intent.putExtra("from", "Activity_ZhuanTi_Detail");
				startActivity(intent);
				break;
			}else{
				// An empty mobile counts as an unbound phone, which blocks commenting. Emails
				// containing either listed domain suffix open Activity_BindAccount_1, all others
				// open Activity_BindPhone, and both use type 1 with the same prompt.
				if(sp.getString("mobile", "").equals("")){
					if(sp.getString("email", "").indexOf("@footballapp.example")>=0 || sp.getString("email", "").indexOf("@basketballapp.example")>=0){
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_Detail.this);
						builder.setCannel(true);
					    builder.setMessage("发表评论需先绑定手机");
					    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					            dialog.dismiss();
					        }
					    });
					    builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {	  
					        	Intent intent = new Intent();
					        	intent.setClass(Activity_ZhuanTi_Detail.this, Activity_BindAccount_1.class);
					        	intent.putExtra("type", 1);
					        	startActivity(intent);
					            dialog.dismiss();
					        }
					    });
					    builder.create().show();
					}else{
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_Detail.this);
						builder.setCannel(true);
					    builder.setMessage("发表评论需先绑定手机");
					    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					            dialog.dismiss();
					        }
					    });
					    builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {	  
					        	Intent intent = new Intent();
					        	intent.setClass(Activity_ZhuanTi_Detail.this, Activity_BindPhone.class);
					        	intent.putExtra("type", 1);
					        	startActivity(intent);
					            dialog.dismiss();
					        }
					    });
					    builder.create().show();
					}
				}else if(dongtaiInfo != null){
					Intent intent = new Intent();
					intent.setClass(Activity_ZhuanTi_Detail.this, Activity_ReleaseComment.class);
					intent.putExtra("commentType", 2);
					intent.putExtra("dongtai_id", dongtaiInfo.id);
					intent.putExtra("type", 1);
					intent.putExtra("is_zhuanti", 1);
					Bundle bundle = new Bundle();
					bundle.putSerializable("model", dongtaiInfo);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			break;
		}
	}
	
	@Override    
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {    
		super.onActivityResult(requestCode, resultCode, data);    
	    // Forwards results to UMShareAPI so the share SDK can complete its callbacks.
	    UMShareAPI.get(Activity_ZhuanTi_Detail.this).onActivityResult(requestCode, resultCode, data);
	} 
	
	/**
	 * Downloads are not handled in the app: the URL is handed to whatever activity views it.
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
	
	private MyBroadcastReciver myReceiver;
	public class MyBroadcastReciver extends BroadcastReceiver
	{ 
		@Override
        public void onReceive(Context context, Intent intent) {   
			String action = intent.getAction();
			// share_quiz reports the share and records a "dongtai_share" statistic, while
			// share_zhuanti_dongtai only records the statistic. Login re-reads the token and
			// reloads the page so the URL carries the new token, and phone binding just reloads.
			if(action.equals("com.jalvevik.dslanqiu.share_quiz")){
				// 分享问答
				ShareQuiz();
				DongTaiStats("dongtai_share");
			}else if(action.equals("com.jalvevik.dslanqiu.share_zhuanti_dongtai")){
				// 分享动态
				DongTaiStats("dongtai_share");
			}else if(action.equals("com.jalvevik.dslanqiu.jingcai_login")){
				// 登录后，重新读取token并刷新页面
				token = sp.getString("token", "");
				setView();
			}else if(action.equals("com.jalvevik.dslanqiu.jingcai_bindphone")){
				// 绑定手机后，刷新页面
				setView();
			}		
        }			
	}

}
