/*
 * Drives one screen that either registers an account or resets a password, chosen by the "type"
 * extra read before the layout is built. Both flows take two steps: the code button sends step 1
 * to have an SMS code sent, and the submit button validates the form and sends step 2. Requests
 * run on plain threads that report back only through the handler, with codes 100, 200, 300 and
 * 999, while the countdown thread posts 301 and 302. One receiver fills the code field from
 * matching incoming SMS and updates the phone region from a country-choice broadcast, so the text
 * fields here are shared between the click handler, the receiver and the worker threads.
 */
package com.jalvevik.dslanqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.PopWindow_ChoiseCountry;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_ResetPwd;
import com.jalvevik.dslanqiu.net.Request_UserReg;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_UserReg extends Activity_Base implements OnClickListener
{
	//声明控件
	private EditText et_name;//手机号
	private EditText et_code;//验证码
	private EditText et_password;//密码
	private EditText et_password1;//确认密码
	private EditText et_username;//用户名
	private TextView tv_code;
	private TextView tv_reg;
	private RelativeLayout layout_username;
	private View view_line;
	
	//声明变量
	private String name="";
	private String code="";
	private String password="";
	private String password1="";
	private String username="";
	/**
	 * Seconds left before the code button works again; reset to 60 on each successful step 1,
	 * lowered by the countdown thread and read by case 302 for the label.
	 */
	private int backtime=60;//验证码间隔
	private Dialog_Loading_2.Builder dialog_load;//加载进度条
	private SharedPreferences sp;//sharedPreference
	private SharedPreferences.Editor editor;//sp编辑器
	private int type;//1为注册，2为重置密码
	/**
	 * Handed to the country popup as the current choice and replaced from the choice broadcast;
	 * the receiver maps 1 to 4 onto a dial prefix and region code.
	 */
	private int choisecountry=1;//选择国家 1-中国大陆 2-香港 3-澳门 4-台湾
	/**
	 * Region code sent with every request; "cn" matches the default choice 1.
	 */
	private String mobile_country="cn";//手机地区
	private MyBroadcastReciver myReceiver;
	private LinearLayout layout_mobile_country;
	private TextView tv_mobile_country;//手机地区

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Must run before the title is picked below, since the title, the submit label and the
		// hidden username row all depend on type.
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		setContentView(R.layout.activity_userreg);
		LinearLayout layout=(LinearLayout) findViewById(R.id.layout);
		SetContentLayout(layout);
		if(type==1)
		{
			super.SetNavTitle("用户注册");
		}else {
			super.SetNavTitle("重置密码");
		}
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back_1);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);//设置当前的activity
		super.setView_top(0);
		super.SetTopTitleColor(R.color.siheyi_textcolor);
		sp=getSharedPreferences("setting", Context.MODE_PRIVATE);
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian)
		{
			img_yejian.setVisibility(View.VISIBLE);
		}else {
			img_yejian.setVisibility(View.GONE);
		}
		myReceiver=new MyBroadcastReciver();//收到短信验证码自动接收功能
		IntentFilter filter=new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The receiver tells this SMS action apart from the country action by checking
		// intent.getAction().
		registerReceiver(myReceiver, filter);
		
		IntentFilter filter_choisecountry=new IntentFilter();
		filter_choisecountry.addAction("com.jalvevik.dslanqiu.choisecountry");
		// The same receiver object is registered a second time, so one onReceive serves both
		// actions.
		registerReceiver(myReceiver, filter_choisecountry);
		initView();
		// Reset mode hides the username row and its divider; the reset branch of onClick never
		// reads et_username.
		if(type==2)
		{
			tv_reg.setText("重置密码");
			layout_username.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
		}
		dialog_load=new Dialog_Loading_2.Builder(this);
		// The dialog cannot be dismissed by the user, so it stays up until the handler calls
		// DialogStop.
		dialog_load.setCannel(false);//加载不可取消
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering the receiver removes both filters registered in onCreate.
		unregisterReceiver(myReceiver);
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
	 * 初始化参数
	 */
	private void initParam()
	{
		// A missing extra gives 1, which is register mode.
		type=getIntent().getIntExtra("type", 1);
	}

	/**
	 * 初始化控件
	 */
	private void initView()
	{
		et_name=(EditText) findViewById(R.id.et_name);
		et_code=(EditText) findViewById(R.id.et_code);
		et_password=(EditText) findViewById(R.id.et_password);
		et_password1=(EditText) findViewById(R.id.et_password1);
		et_username=(EditText) findViewById(R.id.et_username);
		tv_code=(TextView) findViewById(R.id.tv_code);
		tv_reg=(TextView) findViewById(R.id.tv_reg);
		layout_username=(RelativeLayout) findViewById(R.id.layout_username);
		view_line=findViewById(R.id.view_line);
		tv_code.setOnClickListener(this);
		tv_reg.setOnClickListener(this);
		layout_mobile_country=(LinearLayout) findViewById(R.id.layout_mobile_country);
		tv_mobile_country=(TextView) findViewById(R.id.tv_mobile_country);
		layout_mobile_country.setOnClickListener(this);
	}
	
	/**
	 * 用户注册
	 * @param step 步骤：1-获取验证码，2-注册
	 */
	private void UserReg(final int step)
	{
		// The dialog is shown on the UI thread before the worker starts. The worker touches no
		// views and only posts 100 after step 1 succeeds, 200 with the user info after step 2
		// succeeds, or 999 with the error description.
		if(dialog_load!=null)
		{
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() 
			{
				ResultPacket resultPacket=new ResultPacket();
				// The fields are read when the thread runs, so they hold whatever onClick last
				// stored. Step 1 sends no code or password.
				Request_UserReg request=new Request_UserReg(Activity_UserReg.this,name,step==1?"":code,step==1?"":password,username,step,mobile_country);
				resultPacket=request.DealProcess();
				if(resultPacket.getIsError()==false)
				{
					if (step==1) 
					{
						Thread.currentThread().interrupt();
						Message msg=new Message();
						msg.what=100;
						handler.sendMessage(msg);//异步消息
					}else if (step==2) 
					{
						Thread.currentThread().interrupt();
						Message msg=new Message();
						msg.what=200;
						// request.userInfo is read after DealProcess returns and is saved by case
						// 200.
						msg.obj=request.userInfo;
						handler.sendMessage(msg);//异步消息
					}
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
	 * 重置密码
	 * @param step 步骤：1-获取验证码，2-重置密码
	 */
	private void ResetPwd(final int step)
	{
		// Follows the same pattern as UserReg, but a successful step 2 posts 300 with no payload.
		if(dialog_load!=null)
		{
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() 
			{
				ResultPacket resultPacket=new ResultPacket();
				// Request_ResetPwd gets no step. Here step chooses which success message is posted
				// (100 or 300), and step 1 sends no code or password.
				Request_ResetPwd request=new Request_ResetPwd(Activity_UserReg.this,name,step==1?"":code,step==1?"":password,mobile_country);
				resultPacket=request.DealProcess();
				if(resultPacket.getIsError()==false)
				{
					if (step==1) 
					{
						Thread.currentThread().interrupt();
						Message msg=new Message();
						msg.what=100;
						handler.sendMessage(msg);//异步消息
					}else if (step==2) 
					{
						Thread.currentThread().interrupt();
						Message msg=new Message();
						msg.what=300;
						handler.sendMessage(msg);//异步消息
					}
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
	 * 倒计时
	 */
	private void Daojishi()
	{
		// Each pass sleeps one second and then counts down. Starting from 60, ticks 1 to 59 post
		// 302 and the label runs from "重新获取59" down to "重新获取1"; tick 60 posts 301. An interrupted
		// sleep is caught and the loop carries on without counting that tick.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				while (backtime>0) 
				{
					try 
					{
						Thread.sleep(1000);
						backtime=backtime-1;
						if(backtime==0)
						{
							Message msg=new Message();
							msg.what=301;
							handler.sendMessage(msg);
						}else {
							Message msg=new Message();
							msg.what=302;
							handler.sendMessage(msg);
						}
						
					} catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 异步消息
	 */
	private Handler handler=new Handler()
	{
		// The Handler is created with the activity on the UI thread, so every view change the
		// workers request is made here on that thread.
		public void handleMessage(android.os.Message msg) 
		{
			switch (msg.what) 
			{
			case 100://获取验证码成功
				if(dialog_load!=null)
				{
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_UserReg.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
				// The button stays greyed and disabled until case 301. backtime is set back to 60
				// before the countdown starts, so each successful code request restarts from 60.
				tv_code.setBackgroundColor(getResources().getColor(R.color.reg_code_unclick));
				tv_code.setEnabled(false);//设置为不可点击
				backtime=60;
				Daojishi();
				break;
			case 200://注册成功
				if(dialog_load!=null)
				{
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_UserReg.this, "注册成功", Toast.LENGTH_SHORT).show();
				
				UserInfo userInfo=(UserInfo) msg.obj;	
				// The returned user info is saved into the "setting" preferences. CLEAR_TOP
				// together with SINGLE_TOP brings an existing main activity to the front and
				// closes the activities above it.
				MarketUtils.SaveUserInfo_Login(sp, userInfo);
				
				Intent intent=new Intent();
				intent.setClass(Activity_UserReg.this, Activity_Main.class);
		        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				break;
			case 999://接口提示错误信息
				if(dialog_load!=null)
				{
					dialog_load.DialogStop();
				}
				// An empty description shows nothing; any other description is passed through
				// GetErrorMessageByErrorCode before it is shown.
				if(!msg.obj.toString().equals(""))
				{
					Toast.makeText(Activity_UserReg.this,MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				break;
			case 300://重置密码成功				
				if(dialog_load!=null)
				{
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_UserReg.this, "密码重置成功，请重新登录", Toast.LENGTH_SHORT).show();
				// After a reset this screen just closes and the user has to log in again.
				finish();
				break;
			case 301://倒计时结束，可重新获取验证码
				// The countdown has finished: the clickable background is restored and the button
				// is enabled again.
				tv_code.setBackgroundResource(R.drawable.btn_reg_code);
				tv_code.setText("重新获取");
				tv_code.setEnabled(true);
				break;
			case 302:
				tv_code.setText("重新获取"+backtime);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.tv_code://获取验证码
			// Step 1 needs only the phone number. An empty number stops here and makes no request.
			name=et_name.getEditableText().toString().trim();
			if(name.equals(""))
			{
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			}else {
				if(type==1)
				{
					UserReg(1);
				}else if(type==2)
				{
					ResetPwd(1);
				}
				
			}
			break;
		case R.id.layout_mobile_country:
			PopWindow_ChoiseCountry pop=new PopWindow_ChoiseCountry(this, this, choisecountry);
			pop.showPopupWindow(layout_mobile_country);
			break;
		case R.id.tv_reg:
			// The checks run in this order: code, password, confirmation, match, length, and in
			// register mode the username. The first check that fails shows its toast and stops.
			name=et_name.getEditableText().toString().trim();
			code=et_code.getEditableText().toString().trim();
			if(code.equals(""))
			{
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			}else {
				password=et_password.getEditableText().toString().trim();
				if(password.equals(""))
				{
					Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				}else {
					password1=et_password1.getEditableText().toString().trim();
					if(password1.equals(""))
					{
						Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
					}else {
						if(!password.equals(password1))
						{
							Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
							et_password.setText("");
							et_password1.setText("");
						}else {
							// The length is counted after trimming. For example, 5 characters are
							// rejected and 6 are accepted; 16 are accepted and 17 are rejected.
							// Both fields are cleared on a rejection, as they are on a mismatch.
							if(password.length()<6||password.length()>16)
							{
								Toast.makeText(this, "密码位数6-16位", Toast.LENGTH_SHORT).show();
								et_password.setText("");
								et_password1.setText("");
							}else {
								if(type==1)
								{
									username=et_username.getEditableText().toString().trim();
									if(username.equals(""))
									{
										Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
									}else {
										// MarketUtils.CheckUserName alone decides whether the name
										// is accepted; the toast below only describes the rule to
										// the user.
										if(MarketUtils.CheckUserName(username))
										{
											UserReg(2);
										}else {
											
											Toast.makeText(this, "用户名要求长度4-16位(中文算2个长度)，只能用中文和 A-Za-z0-9", Toast.LENGTH_SHORT).show();
										}
									}	
								}else if (type==2) 
								{
									ResetPwd(2);
								}							
							}
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean len;// 声明Boolean 类型的变量
		if(keyCode == KeyEvent.KEYCODE_BACK)//判断返回按钮
		{
			// Back closes the screen at once and reports the key as handled; every other key goes
			// to the base class.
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
	
	//===========================监听短信==========================
	private class MyBroadcastReciver extends BroadcastReceiver
	{
		//android.permission.RECEIVE_SMS
		public static final String SMS_RECEIVED_ACTION="android.provider.Telephony.SMS_RECEIVED";
		@Override
		public void onReceive(Context context, Intent intent) 
		{					
			String acition=intent.getAction();//获取action
			// Only message bodies that contain "DS篮球" are used; null messages and null bodies are
			// skipped.
			if(acition.equals("android.provider.Telephony.SMS_RECEIVED"))
			{
				SmsMessage[] msgs=getMessagesFromIntent(intent);
				for(SmsMessage sms1:msgs)
				{
					if(sms1==null||sms1.getDisplayMessageBody()==null)
					{
						continue;
					}
					if(sms1.getDisplayMessageBody().indexOf("DS篮球")>=0)//包含指定的短信
					{
						
						String code=sms1.getDisplayMessageBody();					
						
						//取第一个数字开始的4位作为验证码
						char[] value=code.toCharArray();  
						// The code is the four characters that start at the first digit, whether
						// or not they are all digits. For example, "DS篮球 4827" has its first digit
						// at index 5 and yields "4827", and "DS篮球 12ab" would yield "12ab".
						int index=-1;
						for (int i = 0; i < value.length; i++) 
						{
							if(Character.isDigit(value[i])==true)
							{
								index=i;
								break;
							}								  
						}							
						
						// This needs a digit and four characters from it to the end of the body;
						// otherwise the field is left unchanged.
						if(index>=0&&index+4<=value.length)
						{
							et_code.setText(code.substring(index,index+4));
						}
					}
				}
			}else if(acition.equals("com.jalvevik.dslanqiu.choisecountry")) 
			{
				// A missing extra gives 1. A value outside 1 to 4 updates choisecountry but leaves
				// the label and mobile_country as they were.
				choisecountry=intent.getIntExtra("choisetype", 1);
				if(choisecountry==1)
				{
					tv_mobile_country.setText("+86");
					mobile_country="cn";
				}else if (choisecountry==2) 
				{
					tv_mobile_country.setText("+852");
					mobile_country="hk";
				}else if (choisecountry==3) 
				{
					tv_mobile_country.setText("+853");
					mobile_country="mo";
				}else if (choisecountry==4) 
				{
					tv_mobile_country.setText("+886");
					mobile_country="tw";
				}
			}
		}
		/**
		 * Reads the "pdus" extra. It returns an empty array if the extra is not an Object[] or if
		 * any element is not a byte[], so the SMS loop then does nothing; otherwise each PDU is
		 * parsed with SmsMessage.createFromPdu.
		 */
		public final SmsMessage[] getMessagesFromIntent(Intent intent)
	    {
	        Object extra = intent.getSerializableExtra("pdus");
	        if(!(extra instanceof Object[]))
	        {
	            return new SmsMessage[0];
	        }
	        Object messages[] = (Object[]) extra;
	        byte pduObjs[][] = new byte[messages.length][];
	        for(int i = 0; i < messages.length; i++)
	        {
	            if(!(messages[i] instanceof byte[]))
	            {
	                return new SmsMessage[0];
	            }
	            pduObjs[i] = (byte[])messages[i];
	        }

	        byte pdus[][] = new byte[pduObjs.length][];
	        int pducount = pdus.length;
	        SmsMessage msgs[] = new SmsMessage[pducount];
	        for(int i = 0; i < pducount; i++)
	        {
	            pdus[i] = pduObjs[i];
	            msgs[i] = SmsMessage.createFromPdu(pdus[i]);
	        }

	        return msgs;
	    }
	}
}
