/*
 * Lets a user edit a short profile text. onCreate reads the token and the saved "signature" from
 * the "setting" preferences and fills the field. The submit click checks the trimmed length and
 * starts a worker that sends the token and the text. On success the handler stores the text
 * locally, broadcasts an update action and closes the screen; on failure it posts 999 and shows
 * the translated description. The content field is written by onClick and read by both the worker
 * and the success case.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.net.Request_UserSign;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_UserSign extends Activity_Base implements OnClickListener
{
	//声明控件
	private EditText et_content;//简介
	private Button btn_tijiao;
	
	//声明变量
	private String content;//简介内容
	private Dialog_Loading_2.Builder dialog_load;//加载进度条
	private SharedPreferences sp;//sharedPreference
	private SharedPreferences.Editor editor;//sp编辑器
	private String token;//用户令牌
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		setContentView(R.layout.activity_usersign);
		LinearLayout layout=(LinearLayout) findViewById(R.id.layout);
		SetContentLayout(layout);
		super.SetNavTitle("个人简介");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp=getSharedPreferences("setting", Context.MODE_PRIVATE);
		token=sp.getString("token", "");
		super.set_currentActivity(this);//设置当前的activity
		editor=sp.edit();
    	// Opening this screen records "isInMain" as false in the shared preferences.
    	editor.putBoolean("isInMain", false);//是否在首页
    	editor.commit(); 
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian)
		{
			img_yejian.setVisibility(View.VISIBLE);
		}else {
			img_yejian.setVisibility(View.GONE);
		}
		dialog_load=new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);//加载不可取消
		
		initView();
		setView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) 
		{
			dialog_load.DialogStop();
			dialog_load=null;
		}
		mWorkerThread.exit();  
		mWorkerThread = null;  
	}

	/**
	 * 初始化控件
	 */
	private void initView()
	{
		et_content=(EditText) findViewById(R.id.et_content);
		btn_tijiao=(Button) findViewById(R.id.btn_tijiao);
		btn_tijiao.setOnClickListener(this);
	}
	
	/**
	 * 设置控件参数
	 */
	private void setView()
	{
		String signature=sp.getString("signature", "");
		// With no saved text, the field shows a hint giving the limit instead of prefilled text.
		if(signature.equals(""))
		{
			et_content.setHint("编辑您的个人简介，最多47个字");
		}else {
			et_content.setText(signature);
		}
	}
	
	/**
	 * 用户签名
	 */
	private void UserSign()
	{
		// The dialog cannot be cancelled and is closed only by the handler; the worker reports
		// back through message 100 or 999.
		if(dialog_load!=null)
		{
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() 
			{
				ResultPacket resultPacket=new ResultPacket();
				Request_UserSign request=new Request_UserSign(Activity_UserSign.this,token,content);
				resultPacket=request.DealProcess();
				if(resultPacket.getIsError()==false)
				{
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=100;
					handler.sendMessage(msg);//异步消息
				}else {
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=999;
					msg.obj=resultPacket.getDescription();
					handler.sendMessage(msg);//异步消息
				}			
			}
		}).start();
	}
	
	/**
	 * 异步消息
	 */
	private Handler handler=new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{
			switch (msg.what) 
			{
			case 100://成功
				if(dialog_load!=null)
				{
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_UserSign.this, "编辑成功", Toast.LENGTH_SHORT).show();
				// The text is stored locally only after the server reports success, so a failed
				// request leaves the saved signature unchanged.
				editor=sp.edit();
				editor.putString("signature", content);
				editor.commit();
				
				Intent intent=new Intent();   
	            intent.setAction("com.jalvevik.dslanqiu.usersign");   
	            // The broadcast lets listeners for this action refresh the signature they show.
	            sendBroadcast(intent);//发送签名更新广播
				
				finish();
				break;
			case 999://接口提示错误信息
				if(dialog_load!=null)
				{
					dialog_load.DialogStop();
				}
				if(!msg.obj.toString().equals(""))
				{
					Toast.makeText(Activity_UserSign.this,MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean len;// 声明Boolean 类型的变量
		if(keyCode == KeyEvent.KEYCODE_BACK)//判断返回按钮
		{
			finish();
			len=true;
		}else {
			len=super.onKeyDown(keyCode, event);//调用父类对象
		}
		return len;//返回具体值
	}
	
	@Override
	public void onResume() 
	{
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	    
	@Override
	public void onPause() 
	{
	    super.onPause();
	    MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		case R.id.btn_tijiao:
			content=et_content.getEditableText().toString().trim();
			// Counts Java chars after trimming: 47 are accepted and 48 are rejected. An empty text
			// has length 0 and is still submitted.
			if(content.length()>47)
			{
				Toast.makeText(this, "个人简介最多47个字", Toast.LENGTH_SHORT).show();
			}else {
				UserSign();
			}		
			break;
		default:
			break;
		}
		
	}
}
