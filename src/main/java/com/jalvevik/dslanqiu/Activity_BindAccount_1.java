/*
 * Binds a phone number (type 1) or an email address (type 2) to the signed-in account in two
 * steps. Tapping the code button sends the address to request a verification code, and tapping the
 * bind button then sends the code, a new password and a username. Each server call runs on its own
 * thread and reports back to handler through a message code. A sent code starts a 60-second
 * countdown thread that relabels the code button and finally re-enables it. Phone binding saves
 * the returned user and closes, while email binding first refetches the user info with the stored
 * token, saves it, then closes.
 */
package com.jalvevik.dslanqiu;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_BindAccount;
import com.jalvevik.dslanqiu.net.Request_BindEmail;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_BindAccount_1 extends Activity_Base implements View.OnClickListener {
	private EditText et_name;
	private EditText et_code;
	private EditText et_password;
	private EditText et_password1;
	private EditText et_username;
	private TextView tv_code;
	private TextView tv_bind;
	/**
	 * 1 means phone and 2 means email, read from the intent extra with a default of 1. Any other
	 * value makes both buttons do nothing.
	 */
	private int type;

	/**
	 * Filled from the inputs in onClick and read by the request threads. name is only captured on
	 * a code-button tap.
	 */
	private String name = "";
	private String code = "";
	private String password = "";
	private String password1 = "";
	private String username = "";
	/**
	 * Read once in onCreate. BindEmail and GetUserInfo send this cached value.
	 */
	private String token;
	private ImageView img_1;
	private SharedPreferences sp;

	/**
	 * Seconds left before a code can be requested again. The Daojishi thread decrements it and
	 * message 302 displays it.
	 */
	private int backtime = 60;
	private Dialog_Loading.Builder dialog_load;
	private SharedPreferences.Editor editor;

	@SuppressLint("HandlerLeak")
	@SuppressWarnings("static-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_bindaccount_1);
		LinearLayout linearLayout_container = (LinearLayout) this.findViewById(R.id.layout);
		SetContentLayout(linearLayout_container);
		super.SetNavTitle("");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back_1);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		initParam();

		initView();

		// Only the icon and hint differ between the two types. Other values keep the layout
		// defaults.
		if (type == 1) {
			img_1.setImageResource(R.drawable.me_name);
			et_name.setHint("手机号码");
		} else if (type == 2) {
			img_1.setImageResource(R.drawable.me_msg);
			et_name.setHint("电子邮箱");
		}

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so that handler messages arriving later skip the dialog.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam() {
		type = getIntent().getIntExtra("type", 1);
	}

	private void initView() {
		img_1 = (ImageView) findViewById(R.id.img_1);
		et_name = (EditText) this.findViewById(R.id.et_name);
		et_code = (EditText) this.findViewById(R.id.et_code);
		et_password = (EditText) this.findViewById(R.id.et_password);
		et_password1 = (EditText) this.findViewById(R.id.et_password1);
		et_username = (EditText) this.findViewById(R.id.et_username);
		tv_code = (TextView) this.findViewById(R.id.tv_code);
		tv_bind = (TextView) this.findViewById(R.id.tv_bind);

		tv_code.setOnClickListener(this);
		tv_bind.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code sent: the button stays disabled until the countdown reaches 0 and message 301
			// restores it.
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_BindAccount_1.this, "验证码发送成功", Toast.LENGTH_SHORT).show();

				tv_code.setBackgroundColor(getResources().getColor(R.color.reg_code_unclick));
				tv_code.setEnabled(false);
				backtime = 60;
				Daojishi();
				super.handleMessage(msg);
				break;
			case 200: // 绑定成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_BindAccount_1.this, "绑定成功", Toast.LENGTH_SHORT).show();
				UserInfo userInfo = (UserInfo) msg.obj;
				MarketUtils.SaveUserInfo_Login(sp, userInfo);
				Activity_BindAccount_1.this.finish();
				super.handleMessage(msg);
				break;
			case 300: // 获取用户信息成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Saved with SaveUserInfo, unlike the phone path (200), which uses
				// SaveUserInfo_Login.
				UserInfo userInfo2 = (UserInfo) msg.obj;
				MarketUtils.SaveUserInfo(sp, userInfo2);
				Activity_BindAccount_1.this.finish();
				super.handleMessage(msg);
				break;
			case 301:
				tv_code.setBackgroundResource(R.drawable.btn_reg_code);
				tv_code.setText("重新获取");
				tv_code.setEnabled(true);
				super.handleMessage(msg);
				break;
			case 302:
				tv_code.setText("重新获取" + backtime);
				super.handleMessage(msg);
				break;
			// Email bound: this response carries no user, so the profile is fetched again and
			// message 300 saves it.
			case 400:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_BindAccount_1.this, "绑定成功", Toast.LENGTH_SHORT).show();
				GetUserInfo();
				super.handleMessage(msg);
				break;
			case 999:// 出错
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// GetUserInfo posts 999 without an obj, hence the null check.
				if (msg.obj != null && !msg.obj.toString().equals("")) {
					Toast.makeText(Activity_BindAccount_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
		}
	};

	/**
	 * Step 1 requests a code for name. Step 2 performs the bind and returns the updated user as
	 * message 200; any error becomes 999.
	 */
	private void BindPhone(final int step) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}

		new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// user_id falls back to 0 if it is absent. The same request class serves step 1
				// (send code) and step 2 (bind). At step 1, code, password and username are sent
				// as "".
				Request_BindAccount requst = new Request_BindAccount(Activity_BindAccount_1.this, sp.getInt("user_id", 0), name, step == 1 ? "" : code, step == 1 ? "" : password, step == 1 ? "" : username, step);
				resultPacket = requst.DealProcess();
				if (!resultPacket.getIsError()) {
					if (step == 1) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 100;
						handler.sendMessage(message);
					} else if (step == 2) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 200;
						message.obj = requst.userInfo;
						handler.sendMessage(message);
					}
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

	private void BindEmail(final int step) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// step is not passed to the request; it only selects the result message. At step
				// 1, code, password and username are sent as "".
				Request_BindEmail requst = new Request_BindEmail(Activity_BindAccount_1.this, token, name, step == 1 ? "" : code, step == 1 ? "" : password, step == 1 ? "" : username);
				resultPacket = requst.DealProcess();
				if (!resultPacket.getIsError()) {
					if (step == 1) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 100;
						handler.sendMessage(message);
					} else if (step == 2) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 400;
						handler.sendMessage(message);
					}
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

	/**
	 * Example: starting at 60, each pass sleeps one second and decrements. Values 59 down to 1
	 * post 302, and the tick that reaches 0 posts 301, so about 60 seconds pass in all. The loop
	 * stops once backtime is no longer positive.
	 */
	private void Daojishi() {
		new Thread(new Runnable() {
			public void run() {
				while (backtime > 0) {
					try {
						Thread.sleep(1000);
						backtime -= 1;
						if (backtime == 0) {
							Message message = new Message();
							message.what = 301;
							handler.sendMessage(message); // 发送消息
						} else {
							Message message = new Message();
							message.what = 302;
							handler.sendMessage(message); // 发送消息
						}
					} catch (InterruptedException e) {
						// An interrupted sleep skips that tick's decrement and message, and the
						// loop keeps running.
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Refetches the profile with the cached token after an email bind. Success posts 300 with the
	 * user; failure posts 999 with no description, so no toast appears.
	 */
	private void GetUserInfo() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserInfo request = new Request_UserInfo(Activity_BindAccount_1.this, token);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 300;
					message.obj = request.userInfo;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_code:
			name = et_name.getEditableText().toString().trim();
			if (type == 1) {
				if (name.equals("")) {
					Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
				} else {
					BindPhone(1);
				}
			} else if (type == 2) {
				if (name.equals("")) {
					Toast.makeText(this, "电子邮箱不能为空", Toast.LENGTH_SHORT).show();
				} else {
					BindEmail(1);
				}
			}
			break;
		case R.id.tv_bind:
			// The bind step reuses name as captured by the last code-button tap, so later edits to
			// the name field are not sent.
			code = et_code.getEditableText().toString().trim();
			if (code.equals("")) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				password = et_password.getEditableText().toString().trim();
				if (password.equals("")) {
					Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				} else {
					password1 = et_password1.getEditableText().toString().trim();
					if (password1.equals("")) {
						Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
					} else {
						if (password.equals(password1)) {
							// Example: "abc12" (5 characters) is rejected here and both password
							// fields are cleared. A 16-character password passes.
							if (password.length() < 6 || password.length() > 16) {
								Toast.makeText(this, "密码位数6-16位", Toast.LENGTH_SHORT).show();
								et_password.setText("");
								et_password1.setText("");
							} else {
								username = et_username.getEditableText().toString().trim();
								// 判断用户名
								if (username.equals("")) {
									// A blank username falls back to the one saved in preferences,
									// which can itself be empty.
									username = sp.getString("username", "");
								}
								if (type == 1) {
									BindPhone(2);
								} else if (type == 2) {
									BindEmail(2);
								}
							}
						} else {
							Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
							et_password.setText("");
							et_password1.setText("");
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	// 顶部左侧按钮
	public void TopLeftButtonClick() {
		// Closes the screen when the left navigation button set up in onCreate is tapped.
		this.finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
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
		MobclickAgent.onPause(this);
	}
}
