/*
 * Exposes methods to JavaScript in a WebView for exchanging a product, opening login, binding a
 * phone, closing the page and refreshing stored user data. Login state is the token read once from
 * the "setting" preferences in the constructor. Network calls run on new threads and report back
 * through the shared handler by message code. Code 100, after a successful exchange, starts a
 * user-info fetch. Code 200 saves that info, shows a toast and broadcasts a web view refresh. Code
 * 300 only saves it, and code 999 shows the error text.
 */
package com.jalvevik.dslanqiu.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.jalvevik.dslanqiu.Activity_BindAccount_1;
import com.jalvevik.dslanqiu.Activity_BindPhone;
import com.jalvevik.dslanqiu.Activity_Login;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_ExchangeProduct;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.utils.MarketUtils;

public class JSInvokeClass {

	private Context _context;
	private Activity _activity;
	private SharedPreferences sp;
	private String token; // token串
	
	private SharedPreferences.Editor editor;

	public JSInvokeClass(Context context, Activity activity) {
		_context = context;
		_activity = activity;
		
		sp = _context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Read once; every method below checks this copy, and an empty string counts as no
		// logged-in user.
		token = sp.getString("token", "");// token串
		
	}

	// 兑换商品
	@JavascriptInterface
	public void ExchangeProduct(String pid)
	{
		// With no token, login is opened instead and no exchange request is sent.
		if(token==null || token.equals(""))
		{
			Intent intent = new Intent();
			intent.setClass(_context, Activity_Login.class);
			intent.putExtra("from", "Activity_Mall");
			_activity.startActivity(intent);
		}
		else
		{
			ExchangeVIP(pid);
		}
	}
	
	// 登录
	@JavascriptInterface
	public void GotoLogin()
	{
		// Does nothing when a token is already present.
		if(token==null || token.equals(""))
		{
			Intent intent = new Intent();
			intent.setClass(_context, Activity_Login.class);
			intent.putExtra("from", "jingcai");
			_activity.startActivity(intent);
		}
	}
	
	/**
	 * 兑换VIP
	 */
	private void ExchangeVIP(final String pid)
	{
		// The request runs off the UI thread; its outcome is posted to handler as code 100
		// carrying the coin value, or as code 999 carrying the error description.
		final Thread thread = new Thread(new Runnable(){

			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_ExchangeProduct request = new Request_ExchangeProduct(_context, token, pid);
				resultPacket = request.DealProcess();
				if(!resultPacket.getIsError())
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					message.obj = request.coin;
					handler.sendMessage(message);
				}
				else
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
			
		});
		thread.start();
	}
	
	/**
	 * 绑定手机
	 */
	@JavascriptInterface
	public void BindPhone()
	{
		// Acts only when no mobile number is stored; the stored email then decides between the
		// phone binding screen and the account binding screen.
		if(sp.getString("mobile", "").equals(""))  //判断手机号码是否为空
		{
			//再判断邮箱是不是系统生成的虚假邮箱
			if(sp.getString("email", "").indexOf("@football-app.example")<0
					&& sp.getString("email", "").indexOf("@basketball-app.example")<0)
			{
				Intent intent = new Intent();
				intent.setClass(_context, Activity_BindPhone.class); //跳转到绑定手机界面
				intent.putExtra("type", 1);
				_activity.startActivity(intent);
			}
			else
			{
				Intent intent = new Intent();
				intent.setClass(_context, Activity_BindAccount_1.class);
				intent.putExtra("type", 1);
				_activity.startActivity(intent);
			}
		}
	}
	
	/**
	 * 返回到app
	 */
	@JavascriptInterface
	public void GoBackApp()
	{
		_activity.finish();
	}
	
	/**
	 * 刷新用户信息
	 */
	@JavascriptInterface
	public void RefreshUserSession()
	{
		// Type 2 makes a successful fetch post message 300, which updates the stored user info
		// with no toast and no broadcast.
		GetUserInfo(2);
	}
	
	/**
	 * 获取用户信息
	 */
	private void GetUserInfo(final int type)
	{
		// Type 1 is the follow-up after an exchange (message 200) and type 2 is a plain refresh
		// (message 300); any other type sends nothing on success.
		final Thread thread = new Thread(new Runnable(){

			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserInfo request = new Request_UserInfo(_context, token);
				resultPacket = request.DealProcess();
				if(!resultPacket.getIsError())
				{
					if(type==1)
					{
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 200;
						message.obj = request.userInfo;
						handler.sendMessage(message);
					}
					else if(type==2)
					{
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 300;
						message.obj = request.userInfo;
						handler.sendMessage(message);
					}
				}
				else
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
			
		});
		thread.start();
	}
		
	/**
	 * 在下面这个 Handler 对象中, 处理由子线程发过来的消息
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Handler() binds to the looper of the thread that constructs this object, so these
			// cases run there rather than on the worker threads.
			switch (msg.what) {

			case 100:
				// 兑换成功后获取用户信息
				GetUserInfo(1);
				super.handleMessage(msg);
				break;
				
			case 200:
				// 兑换成功
				UserInfo userInfo = (UserInfo) msg.obj;
				MarketUtils.SaveUserInfo(sp, userInfo);
				Toast.makeText(_context, "兑换成功",
						Toast.LENGTH_LONG).show();
				
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.refreshwebview");
				// Broadcasts the refresh action so that any receiver registered for it can reload
				// its content.
				_activity.sendBroadcast(intent);
				
				super.handleMessage(msg);
				break;
			case 300:
				UserInfo userInfo2 = (UserInfo) msg.obj;
				MarketUtils.SaveUserInfo(sp, userInfo2);  //刷新sp里的信息
				super.handleMessage(msg);
				break;
			case 999:
				// 请求失败
				if(msg.obj != null)
				{
					// The description is mapped through MarketUtils to a message for display; a
					// null obj shows nothing.
					Toast.makeText(_context, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
							Toast.LENGTH_SHORT).show();//显示获取的错误信息
				}
				super.handleMessage(msg);
				break;
			default:
				break;
			}
		}
	};
}
