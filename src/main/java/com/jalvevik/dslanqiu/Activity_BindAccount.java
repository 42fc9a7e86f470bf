/*
 * Links a third-party sign-in to an existing account. The launching intent supplies the provider,
 * openid and access token, and the user types a login name and password. Tapping the bind button
 * hashes the password and logs in on a worker thread. A successful login (message 100) starts a
 * second worker call that binds the provider credentials using the returned user token, and its
 * outcome (200, 201 or 999) is posted to the same handler. A successful bind saves the user into
 * the "setting" preferences, then TurnActvity returns to the screen named by the from extra and
 * closes this one.
 */
package com.jalvevik.dslanqiu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_CheckUserConnect;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

public class Activity_BindAccount extends Activity implements View.OnClickListener {
	private EditText et_loginname;
	private EditText et_loginpwd;
	private TextView tv_bind;
	private ImageView img_yejian;
	private SharedPreferences sp;
	private Dialog_Loading.Builder dialog_load;
	private String loginname;
	private String loginpwd;
	/**
	 * Seconds-based value set in onClick. It is mixed into the password hash and also passed with
	 * the login request, so both come from the same tap.
	 */
	private long nonce;
	private SharedPreferences.Editor editor;
	/**
	 * Set by message 100 from the login result. Its token authenticates the bind request, so
	 * BindOtherAccount only makes sense after a successful login.
	 */
	private UserInfo userInfo;
	/**
	 * Name of the screen that opened this one; TurnActvity matches it against known screen names.
	 */
	private String from;

	/**
	 * These three values come from the launching intent and are passed unchanged to the bind
	 * request.
	 */
	private String openid;
	private String provider;
	private String access_token;

	@SuppressLint("HandlerLeak")
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flag and the no-title feature are requested before setContentView, since
		// window features cannot be requested once content has been added.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindaccount);
		sp = getSharedPreferences("setting", MODE_PRIVATE);

		// Extras and views are read before the visibility check below, which needs img_yejian.
		initParam();

		initView();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// Built last. Every use checks for null because onDestroy clears it.
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);
	}

	private void initParam() {
		from = getIntent().getStringExtra("from");
		provider = getIntent().getStringExtra("provider");
		access_token = getIntent().getStringExtra("access_token");
		openid = getIntent().getStringExtra("openid");
	}

	@SuppressLint("ShowToast")
	private void initView() {
		et_loginname = (EditText) this.findViewById(R.id.et_loginname);
		et_loginpwd = (EditText) this.findViewById(R.id.et_loginpwd);
		tv_bind = (TextView) this.findViewById(R.id.tv_bind);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);

		tv_bind.setOnClickListener(this);
	}

	/**
	 * Constructed with the activity on the main thread, so handleMessage runs on the UI thread and
	 * can touch the dialog, toasts and views for the worker threads.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100: // 登录成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Login succeeded: keep the user and start the bind, which shows the loading
				// dialog again.
				userInfo = (UserInfo) msg.obj;
				BindOtherAccount();
				super.handleMessage(msg);
				break;
			case 200: // 绑定成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				userInfo = (UserInfo) msg.obj;
				MarketUtils.SaveUserInfo_Login(sp, userInfo);
				Toast.makeText(Activity_BindAccount.this, "绑定成功", Toast.LENGTH_SHORT).show();
				TurnActvity();
				super.handleMessage(msg);
				break;
			case 201:// 帐号未绑定
			case 999:// 出错
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Both codes are handled alike. The server description is mapped to a user
				// message, and an empty description shows nothing.
				if (!msg.obj.toString().equals("")) {
					Toast.makeText(Activity_BindAccount.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
		}
	};

	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void UserLogin() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// The login call runs off the UI thread. The outcome is posted as 100 carrying the user,
		// or as 999 carrying the error description.
		new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserLogin request = new Request_UserLogin(Activity_BindAccount.this, loginname, loginpwd, nonce);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					message.obj = request.userInfo;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	// 绑定第三方帐号
	private void BindOtherAccount() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// userInfo.token is the one stored by message 100.
				Request_CheckUserConnect request = new Request_CheckUserConnect(Activity_BindAccount.this, userInfo.token, provider, access_token, openid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					message.obj = request.userInfo;
					handler.sendMessage(message);
				} else {
					// Result code "98" is posted as 201 instead of 999, although the handler
					// treats both the same way.
					if (resultPacket.getResultCode().equals("98")) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 201;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bind:
			loginname = et_loginname.getEditableText().toString().trim();
			if (loginname.equals("")) {
				Toast.makeText(this, "登录名不能为空", Toast.LENGTH_SHORT).show();
			} else {
				loginpwd = et_loginpwd.getEditableText().toString().trim();
				if (loginpwd.equals("")) {
					Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				} else {
					// 对密码进行加密
					Calendar currentCal = java.util.Calendar.getInstance();
					currentCal.setTime(new Date());
					// Example: a clock of 1500000123456 ms gives nonce 1500000123. loginpwd is
					// replaced by MD5 of (MD5 of its SHA digest followed by "1500000123") before
					// UserLogin reads it.
					nonce = currentCal.getTimeInMillis() / 1000;
					try {
						loginpwd = MD5.getMD5(MD5.getMD5(MD5.encryptToSHA(loginpwd)) + String.valueOf(nonce));
					} catch (Exception e) {
					}
					UserLogin();
				}
			}
			break;
		default:
			break;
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

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void TurnActvity() {
		// CLEAR_TOP with SINGLE_TOP brings an existing instance of the caller to the front and
		// removes activities above it, instead of stacking a new copy. For the last two names, or
		// any unmatched value, nothing is started and the screen just closes.
		if (from.equals("Activity_Main")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Main.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else if (from.equals("Activity_RaceList_Team")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_RaceList_Team.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else if (from.equals("Activity_Setting")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Setting.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else if (from.equals("Activity_HuoYueYongHu")) {

		} else if (from.equals("Activity_UserInfo")) {

		}
		this.finish();
	}

}
