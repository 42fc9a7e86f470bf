/*
 * Runs the login screen, which has two routes. One is a name and password login with a time-based
 * hashed password. The other is a third-party login through the UMShareAPI, which checks whether
 * the account is already bound to a site user and, if not, offers either binding or creating a new
 * account plus uploading its avatar. Each network step runs on a fresh worker thread and reports
 * back to the main-thread Handler with a message code. That Handler saves the user into the
 * "setting" preferences, shows dialogs or errors, and calls TurnActvity to return to whichever
 * screen the "from" extra names. The worker results, the typed credentials and the third-party
 * identity all travel through instance fields, so each request reads what an earlier step wrote.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.Dialog_OtherLogin;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_CheckUserConnect;
import com.jalvevik.dslanqiu.net.Request_NewAccount;
import com.jalvevik.dslanqiu.net.Request_UploadHead;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Acts as the click listener for the login, register and forgot-password texts and for the three
 * third-party login images.
 */
public class Activity_Login extends Activity implements View.OnClickListener {
	private ImageView img_login_weixin, img_login_weibo, img_login_qq;
	private EditText et_loginname, et_loginpwd;
	private TextView tv_login, tv_reg, tv_forgetpwd;
	private ImageView img_yejian;

	private UMSocialService mController;

	/**
	 * from names the calling screen and decides where TurnActvity goes. openid, screen_name,
	 * profile_image_url and access_token are filled by a third-party auth callback and read by the
	 * later check, create and upload requests.
	 */
	private String from, loginname, loginpwd, loginpwd_1, provider, openid,
			screen_name, profile_image_url, access_token;
	/**
	 * Written by the CreateNewAccount worker just before it posts code 300. It is then read by
	 * UploadHead and by handler cases 400 and 401.
	 */
	private UserInfo userInfo_new;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading_2.Builder dialog_load;

	/**
	 * Unix time in seconds at the moment login was pressed; it is mixed into the password hash and
	 * also sent with the login request.
	 */
	private long nonce;
	/**
	 * Set in onDestroy so that a worker finishing after the screen is gone does not touch dialogs
	 * or start activities.
	 */
	private boolean destroyed;

	/**
	 * Created on the main thread, so every message a worker posts is handled on the UI thread.
	 * Codes: 100 for password login success, 101 for third-party login success, 201 for a
	 * third-party account not yet bound, 300 for a new account created, 400 or 401 for avatar
	 * upload success or failure, and 999 for an error to show.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				UserInfo userInfo = (UserInfo) msg.obj;
				MarketUtils.SaveUserInfo_Login(sp, userInfo);

				// Only the password route sends code 100, so both fields hold that attempt's
				// values; the check keeps empty entries out of the saved credentials.
				if (!loginname.equals("") && !loginpwd.equals("")) {
					editor = sp.edit();
					editor.putString("loginname", loginname);
					// loginpwd holds the hash by now, so the plain typed copy is the one saved;
					// onCreate puts it back into the password box next time.
					editor.putString("loginpwd", loginpwd_1);
					editor.commit();
				}

				// A nonzero flag means the server rejected the username. The user is asked to
				// rename instead of being sent back, and the login broadcast is sent only on the
				// normal path.
				if (userInfo.username_not_verified == 0) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.userlogin");
					sendBroadcast(intent);

					TurnActvity();
				} else {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Login.this);
					builder.setCannel(false);
					builder.setMessage("尊敬的用户，由于您现在使用的用户名"
							+ userInfo.username + "不符合网站规定，请更换一个新的用户名");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Cancel empties the session keys just written by SaveUserInfo_Login,
							// so the user ends up logged out, and then returns to the main screen.
							editor = sp.edit();
							editor.putString("token", "");
							editor.putString("secret", "");
							editor.putString("username", "");
							editor.putString("email", "");
							editor.putString("photo", "");
							editor.putInt("coin", 0);
							editor.putInt("is_vip", 0);
							editor.putInt("is_qiandao", 0);
							editor.commit();

							Intent intent = new Intent();
							intent.setClass(Activity_Login.this,
									Activity_Main.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						// Confirm opens the rename screen without finishing this one, so the login
						// screen remains under it.
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setClass(Activity_Login.this,
									Activity_UpdateUserName.class);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}

				super.handleMessage(msg);
				break;
			// Third-party login success. Unlike case 100, it neither saves name and password nor
			// sends the login broadcast.
			case 101:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				UserInfo userInfo_1 = (UserInfo) msg.obj;
				MarketUtils.SaveUserInfo_Login(sp, userInfo_1);

				if (userInfo_1.username_not_verified == 0) {
					TurnActvity();
				} else {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Login.this);
					builder.setCannel(false);
					builder.setMessage("尊敬的用户，由于您现在使用的用户名"
							+ userInfo_1.username + "不符合网站规定，请更换一个新的用户名");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							editor = sp.edit();
							editor.putString("token", "");
							editor.putString("secret", "");
							editor.putString("username", "");
							editor.putString("email", "");
							editor.putString("photo", "");
							editor.putInt("coin", 0);
							editor.putInt("is_vip", 0);
							editor.putInt("is_qiandao", 0);
							editor.commit();

							Intent intent = new Intent();
							intent.setClass(Activity_Login.this,
									Activity_Main.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setClass(Activity_Login.this,
									Activity_UpdateUserName.class);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}

				super.handleMessage(msg);
				break;
			// Posted when the server reports no binding. It offers to bind an existing site
			// account or to create a new one from the third-party identity.
			case 201:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				Dialog_OtherLogin.Builder builder_other = new Dialog_OtherLogin.Builder(
						Activity_Login.this);
				builder_other.setCannel(true);
				builder_other.setBindButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setClass(Activity_Login.this,
								Activity_BindAccount.class);
						// The bind screen receives the same identity fields that the check request
						// used, plus the calling screen's name.
						intent.putExtra("from", from);
						intent.putExtra("provider", provider);
						intent.putExtra("access_token", access_token);
						intent.putExtra("openid", openid);
						startActivity(intent);
						dialog.dismiss();
					}
				});
				builder_other.setNewButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Starts the chain CreateNewAccount, then code 300, then UploadHead, then
						// code 400 or 401, then TurnActvity.
						CreateNewAccount();
						dialog.dismiss();
					}
				});
				builder_other.create().show();

				super.handleMessage(msg);
				break;
			// The loading dialog is stopped here, but UploadHead shows it again at once for the
			// second request.
			case 300:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				UploadHead();
				super.handleMessage(msg);
				break;
			case 400:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				// The server's new photo value replaces the one in the new account before it is
				// saved.
				String newphoto = (String) msg.obj;
				userInfo_new.photo = newphoto;
				MarketUtils.SaveUserInfo_Login(sp, userInfo_new);
				TurnActvity();
				super.handleMessage(msg);
				break;
			// A failed avatar upload still saves the new account and leaves the screen; only the
			// photo keeps the value the create request returned.
			case 401:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				MarketUtils.SaveUserInfo_Login(sp, userInfo_new);
				TurnActvity();
				super.handleMessage(msg);
				break;
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				// An empty description means there is nothing to show; otherwise the description
				// is treated as an error code and turned into a message.
				if (!msg.obj.toString().equals("")) {
					Toast.makeText(Activity_Login.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}

				super.handleMessage(msg);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, which is why this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// The same "setting" store holds the saved credentials, the night-mode flag and the
		// session fields written by SaveUserInfo_Login.
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		initParam();
		initView();

		// img_yejian is shown only when the saved night-mode flag is true and hidden (GONE)
		// otherwise.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian == true) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// One loading-dialog builder is reused by every request; each request calls
		// create().show() on it again.
		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);

		loginname = sp.getString("loginname", "");
		loginpwd = sp.getString("loginpwd", "");
		// The boxes are prefilled only when both a name and a password were saved by an earlier
		// successful password login.
		if (!loginname.equals("") && !loginpwd.equals("")) {
			et_loginname.setText(loginname);
			et_loginpwd.setText(loginpwd);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Drops any worker result still queued, and the destroyed flag covers results posted after
		// this point.
		handler.removeCallbacksAndMessages(null);
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initParam() {
		// TurnActvity compares this value against known screen names; when nothing matches, login
		// succeeds but the screen stays open.
		from = this.getIntent().getStringExtra("from");
	}

	private void initView() {
		et_loginname = (EditText) this.findViewById(R.id.et_loginname);
		et_loginpwd = (EditText) this.findViewById(R.id.et_loginpwd);
		tv_login = (TextView) this.findViewById(R.id.tv_login);
		tv_reg = (TextView) this.findViewById(R.id.tv_reg);
		tv_forgetpwd = (TextView) this.findViewById(R.id.tv_forgetpwd);
		img_yejian = (ImageView) this.findViewById(R.id.img_yejian);

		tv_login.setOnClickListener(this);
		tv_reg.setOnClickListener(this);
		tv_forgetpwd.setOnClickListener(this);

		img_login_weixin = (ImageView) findViewById(R.id.img_login_weixin);
		img_login_weibo = (ImageView) findViewById(R.id.img_login_weibo);
		img_login_qq = (ImageView) findViewById(R.id.img_login_qq);

		img_login_weixin.setOnClickListener(this);
		img_login_weibo.setOnClickListener(this);
		img_login_qq.setOnClickListener(this);
	}

	/**
	 * Sends loginname, the hashed loginpwd and nonce. onClick must set all three first, because
	 * the worker reads the fields directly.
	 */
	private void UserLogin() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserLogin request = new Request_UserLogin(
						Activity_Login.this, loginname, loginpwd, nonce);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {
					// This only sets the worker thread's own interrupt flag just before run
					// returns; the message below is still sent.
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					message.obj = request.userInfo;
					// On success the user object goes to case 100; on failure the description goes
					// to case 999.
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

	/**
	 * Asks the server whether the third-party identity from the auth callback is linked to an
	 * account. Success leads to 101, code "98" leads to 201, and any other error leads to 999.
	 */
	private void CheckUserConnect() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_CheckUserConnect request = new Request_CheckUserConnect(
						Activity_Login.this, "", provider, access_token, openid);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 101;
					message.obj = request.userInfo;
					handler.sendMessage(message);
				} else {
					// result code 98: no account is bound to this third-party login yet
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

	/**
	 * Registers a new site account from the third-party screen name and identity. It is reached
	 * only from the 201 dialog's create button.
	 */
	private void CreateNewAccount() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_NewAccount request = new Request_NewAccount(
						Activity_Login.this, screen_name, provider,
						access_token, openid);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 300;
					// The user is stored in a field rather than in message.obj. It is assigned
					// before sendMessage, so the main thread sees it when case 300 runs.
					userInfo_new = request.userInfo;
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

	/**
	 * Uploads the third-party avatar for the newly created account, authorised by that account's
	 * token.
	 */
	private void UploadHead() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UploadHead request = new Request_UploadHead(
						Activity_Login.this, userInfo_new.token, "",
						Base64.encodeToString(profile_image_url.getBytes(),
								Base64.DEFAULT));
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 400;
					message.obj = request.newPhoto;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 401;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login:
			// Input is trimmed, so a name made only of spaces counts as empty and stops with a
			// toast.
			loginname = et_loginname.getEditableText().toString().trim();
			if (loginname.equals("")) {
				Toast.makeText(this, "登录名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}

			loginpwd = et_loginpwd.getEditableText().toString().trim();
			// The plain password is kept before loginpwd is overwritten with the hash; case 100
			// saves this copy.
			loginpwd_1 = loginpwd;
			if (loginpwd.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}

			Calendar currentCal = Calendar.getInstance();
			currentCal.setTime(new Date());
			// Milliseconds divided by 1000 gives whole seconds. For example, 12345678 ms gives a
			// nonce of 12345, which is appended to the inner hash as "12345".
			nonce = currentCal.getTimeInMillis() / 1000;
			// password is sent as MD5(MD5(SHA(password)) + nonce)
			try {
				loginpwd = MD5.getMD5(MD5.getMD5(MD5.encryptToSHA(loginpwd))
						+ String.valueOf(nonce));
			} catch (Exception e) {
			}

			UserLogin();
			break;
		case R.id.img_login_weixin:
			// provider is set before the auth starts, because the check, create and bind steps all
			// send it later.
			provider = "weixin";

			UMShareAPI mShareAPI_weixin = UMShareAPI.get(this);
			mShareAPI_weixin.getPlatformInfo(this, SHARE_MEDIA.WEIXIN,
					new UMAuthListener() {

						@Override
						public void onStart(SHARE_MEDIA platform) {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform,
								int action, Map<String, String> data) {
							Toast.makeText(Activity_Login.this, "授权完成",
									Toast.LENGTH_SHORT).show();
							// The callback's map values become the identity fields, and
							// CheckUserConnect then starts the server-side check.
							openid = data.get("openid").toString();
							screen_name = data.get("name").toString();
							profile_image_url = data.get("iconurl").toString();
							access_token = data.get("accessToken").toString();
							CheckUserConnect();
						}

						@Override
						public void onError(SHARE_MEDIA platform, int action,
								Throwable t) {
							Toast.makeText(Activity_Login.this, "授权错误",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onCancel(SHARE_MEDIA platform, int action) {
							Toast.makeText(Activity_Login.this, "授权取消",
									Toast.LENGTH_SHORT).show();
						}
					});
			break;
		case R.id.img_login_weibo:
			provider = "weibo";

			UMShareAPI mShareAPI_weibo = UMShareAPI.get(this);
			mShareAPI_weibo.getPlatformInfo(this, SHARE_MEDIA.SINA,
					new UMAuthListener() {

						@Override
						public void onStart(SHARE_MEDIA platform) {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform,
								int action, Map<String, String> data) {
							Toast.makeText(Activity_Login.this, "授权完成",
									Toast.LENGTH_SHORT).show();
							// For this platform the id is read from the "uid" key, while the other
							// two providers use "openid".
							openid = data.get("uid").toString();
							screen_name = data.get("name").toString();
							profile_image_url = data.get("iconurl").toString();
							access_token = data.get("accessToken").toString();
							CheckUserConnect();
						}

						@Override
						public void onError(SHARE_MEDIA platform, int action,
								Throwable t) {
							Toast.makeText(Activity_Login.this, "授权错误",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onCancel(SHARE_MEDIA platform, int action) {
							Toast.makeText(Activity_Login.this, "授权取消",
									Toast.LENGTH_SHORT).show();
						}
					});
			break;
		case R.id.img_login_qq:
			provider = "qq";

			UMShareAPI mShareAPI_qq = UMShareAPI.get(this);
			mShareAPI_qq.getPlatformInfo(this, SHARE_MEDIA.QQ,
					new UMAuthListener() {

						@Override
						public void onStart(SHARE_MEDIA platform) {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform,
								int action, Map<String, String> data) {
							Toast.makeText(Activity_Login.this, "授权完成",
									Toast.LENGTH_SHORT).show();
							// Same keys as the "weixin" route; only the provider string and
							// SHARE_MEDIA value differ.
							openid = data.get("openid").toString();
							screen_name = data.get("name").toString();
							profile_image_url = data.get("iconurl").toString();
							access_token = data.get("accessToken").toString();
							CheckUserConnect();
						}

						@Override
						public void onError(SHARE_MEDIA platform, int action,
								Throwable t) {
							Toast.makeText(Activity_Login.this, "授权错误",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onCancel(SHARE_MEDIA platform, int action) {
							Toast.makeText(Activity_Login.this, "授权取消",
									Toast.LENGTH_SHORT).show();
						}
					});
			break;
		case R.id.tv_reg:
			Intent intent = new Intent();
			intent.setClass(this, Activity_UserReg.class);
			// Register and forgot-password open the same screen; the "type" extra, 1 or 2, tells
			// it which mode to use.
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.tv_forgetpwd:
			intent = new Intent();
			intent.setClass(this, Activity_UserReg.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		}
	}

	public void onResume() {
		super.onResume();
		// Paired with onPause so that the analytics agent sees every time this screen is shown and
		// hidden.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always finishes this screen directly and does not pass the key to the
			// superclass.
			finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK completes its auth flow from this result; without forwarding it, the
		// UMAuthListener callbacks may not fire.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Goes back to the caller named by from. Most callers are brought to the top of the existing
	 * task with CLEAR_TOP and SINGLE_TOP, and this screen then finishes.
	 */
	private void TurnActvity() {
		if (from.equals("Activity_Main")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Main.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_RaceList_Team")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_RaceList_Team.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_HuoYueYongHu")) {
			Intent intent = new Intent();
			// This caller is not restarted; a refresh broadcast is sent and this screen just
			// closes, leaving the caller below.
			intent.setAction("com.jalvevik.dslanqiu.refresh");
			sendBroadcast(intent);

			finish();
		} else if (from.equals("Activity_RaceInfo_New_L")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_RaceInfo_New_L.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_ReleaseComment")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_ReleaseComment.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_Setting")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Setting.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_RaceList_Team_Fight")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_RaceList_Team_Fight.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_LeagueZhuYe_L")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_LeagueZhuYe_L.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_Search")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Search.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_TongBu_Race")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_TongBu_Race.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("Activity_YongHuZhuYe")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_YongHuZhuYe.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (from.equals("jingcai") || from.equals("Activity_ZhuanTi_Detail")) {
			Intent intent = new Intent();
			intent.setAction("com.jalvevik.dslanqiu.jingcai_login");
			sendBroadcast(intent);

			finish();
		} else if (from.equals("Activity_DongTaiDetail") || from.equals("Activity_DingYueGuanLi")
				|| from.equals("Activity_JingCaiDetail") || from.equals("Activity_ZhuanTi_PingLun")
				|| from.equals("Activity_Mall") || from.equals("Activity_Message") || from.equals("Activity_Other")) {
			// These callers are simply uncovered by closing this screen; they get no intent and no
			// broadcast.
			finish();
		}
	}
}
