/*
 * Runs the signed-in user's profile screen, drawing name, email, phone, payout account and level
 * from the "setting" SharedPreferences and offering the account actions tied to them. Each server
 * action (logout, bind check, unbind, rename, coin purchase, reset, profile refresh, third-party
 * bind) builds its Request_* object on a new thread, calls DealProcess, and posts a Message whose
 * what code the handler switches on. Fields such as provider, update_username, solution_pay and
 * the isbind_* flags are set before a request starts or inside its worker, and are read back in
 * the handler, so they carry state from click to result. onCreate must call initView before
 * setView and CheckUserBind, because both write to the views that initView looks up.
 */
package com.jalvevik.dslanqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.Dialog_OperateReSetJingCai;
import com.jalvevik.dslanqiu.common.Dialog_UpdateName;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_CheckUserBind;
import com.jalvevik.dslanqiu.net.Request_CheckUserConnect;
import com.jalvevik.dslanqiu.net.Request_Disconnect;
import com.jalvevik.dslanqiu.net.Request_LoginOut;
import com.jalvevik.dslanqiu.net.Request_ReSetJingCai;
import com.jalvevik.dslanqiu.net.Request_UpdateUserName_1;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Screen for the current user's profile. Layout container, navigation bar, img_yejian and
 * mWorkerThread come from Activity_Base. The class is its own click listener for the rows that
 * initView registers with it.
 */
public class Activity_UserInfo extends Activity_Base implements View.OnClickListener {

	private TextView tv_username;
	private TextView tv_email;
	private TextView tv_mobile;
	private ImageView img_mobile;
	private RelativeLayout layout_mobile;
	private RelativeLayout layout_email;
	private RelativeLayout layout_updatePwd;
	private RelativeLayout layout_records;
	private LinearLayout layout_exit;
	private RelativeLayout layout_resetjingcai;
	private LinearLayout layout_userbind;
	private ImageView img_bind_qq;
	private ImageView img_bind_weibo;
	private ImageView img_bind_weixin;
	private RelativeLayout layout_updateName;
	private TextView tv_updateName;
	/**
	 * Exactly one of these two panels is visible after setView: the bound panel needs both the
	 * stored account and the stored name to be non-empty.
	 */
	private LinearLayout layout_bind_alipay_no, layout_bind_alipay_yes;
	private TextView tv_zhifubao_name, tv_zhifubao_account;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so reset confirmations arrive only
	 * while the activity exists.
	 */
	private MyBroadcastReciver myReceiver;
	/**
	 * Kept as a field so the positive-button listener can read the name typed into its et_name
	 * after the dialog is built.
	 */
	private Dialog_UpdateName.Builder builder_updatename;
	private RelativeLayout layout_userlevel;
	private LinearLayout layout_user_level;
	private ImageView img_level_max;
	private TextView tv_user_level;

	/**
	 * One builder shared by every action that shows a loading dialog; result codes in the handler
	 * stop it through DialogStop.
	 */
	private Dialog_Loading.Builder dialog_load;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	/**
	 * A value of 1 means bound; any other value is treated as unbound. CheckUserBind fills these
	 * on its worker thread, and handler codes 200 and 800 flip them.
	 */
	private int isbind_qq, isbind_weibo, isbind_weixin;

	private String token;
	/**
	 * update_username is set from the rename dialog before ChangeUserName runs, then read by the
	 * worker and again by handler code 300 to persist it.
	 */
	private String email, mobile, username, update_username;

	/**
	 * openid and access_token are filled by the platform auth callback right before
	 * BindOtherAccount sends them.
	 */
	private String openid;
	private String screen_name;
	private String profile_image_url;
	private String access_token;
	/**
	 * Set by each bind icon click before either Disconnect or the auth flow starts. Handler codes
	 * 200 and 800 compare it with "qq", "weibo" and "weixin" to pick which flag to change.
	 */
	private String provider;

	private String solution_pay = ""; // alipay支付宝 wechatpay微信支付

	/**
	 * Only one of these is filled per purchase: orderString when the solution is "alipay", payInfo
	 * otherwise.
	 */
	private String orderString = "";
	private PayInfo payInfo;

	/**
	 * Balances returned by the rename and reset requests; handler codes 300 and 500 store them as
	 * floats under the same preference keys.
	 */
	private double chongzhi_qiubi, shouru_qiubi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires the window feature to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_userinfo);

		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		// 将内容区域的View转入基类
		this.SetContentLayout(container);
		super.SetNavTitle("个人资料");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_rule);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		// Mode 0 is Context.MODE_PRIVATE. The token falls back to an empty string when no one has
		// signed in, and that empty value is sent with every request.
		sp = this.getSharedPreferences("setting", 0);
		token = sp.getString("token", "");

		// commit writes synchronously, so the flag is already stored before the rest of onCreate
		// runs.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		// Broadcasts on this action carry an int "type" extra that MyBroadcastReciver turns into a
		// reset confirmation.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_resetjingcai = new IntentFilter();
		intentFilter_resetjingcai.addAction("com.jalvevik.dslanqiu.resetjingcai");
		registerReceiver(myReceiver, intentFilter_resetjingcai);

		// The stored flag, false by default, only toggles visibility of the inherited img_yejian
		// view.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// setCannel(false) is applied once here; every later create().show() on this builder
		// reuses that setting.
		dialog_load = new Dialog_Loading.Builder(Activity_UserInfo.this);
		dialog_load.setCannel(false);

		// Order matters: setView and the handler write to views that only initView assigns, and
		// CheckUserBind shows the loading dialog right away.
		initView();
		setView();
		CheckUserBind();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs each time the activity returns from the stopped state, so values written to the
		// preferences by other screens show up, and the bind icons are queried again.
		setView();
		CheckUserBind();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate. Leaving the receiver registered after the
		// activity is gone would leak it.
		unregisterReceiver(myReceiver);
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		// mWorkerThread is inherited; it is nulled after exit so it cannot be reused.
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	/**
	 * Rebuilds every preference-backed part of the screen. It also resets the click listeners of
	 * the email and mobile rows, so a row that became bound loses its bind action on the next
	 * call.
	 */
	private void setView() {
		username = sp.getString("username", "");
		email = sp.getString("email", "");
		mobile = sp.getString("mobile", "");
		tv_username.setText(username);

		// An empty address or one on either of these two domains counts as no real email bound.
		// Only then is the row made clickable, with a bind prompt.
		if (!email.equals("") && email.indexOf("@football-app.example") < 0 && email.indexOf("@basketball-app.example") < 0) {
			tv_email.setText(email);
			layout_email.setOnClickListener(null);
		} else {
			tv_email.setText("绑定邮箱赠送500积分");
			layout_email.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the email row with no phone on record opens Activity_BindAccount_1;
					// with a phone it opens Activity_BindPhone. Both receive type 2.
					if (mobile.equals("")) {
						Intent intent = new Intent();
						intent.setClass(Activity_UserInfo.this, Activity_BindAccount_1.class);
						intent.putExtra("type", 2);
						startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.setClass(Activity_UserInfo.this, Activity_BindPhone.class);
						intent.putExtra("type", 2);
						startActivity(intent);
					}
				}
			});
		}
		// With no phone stored, the row shows img_mobile instead of the number and becomes
		// clickable. With a phone stored, the number is shown and the listener is removed.
		if (mobile.equals("")) {
			img_mobile.setVisibility(View.VISIBLE);
			tv_mobile.setVisibility(View.GONE);
			layout_mobile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This is the inverse of the domain test above, but without the empty check,
					// so an empty email also opens Activity_BindPhone. Example: email "" and
					// mobile "" gives Activity_BindPhone with type 1 here, and
					// Activity_BindAccount_1 with type 2 from the email row.
					if (email.indexOf("@football-app.example") < 0 && email.indexOf("@basketball-app.example") < 0) {
						Intent intent = new Intent();
						intent.setClass(Activity_UserInfo.this, Activity_BindPhone.class);
						intent.putExtra("type", 1);
						startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.setClass(Activity_UserInfo.this, Activity_BindAccount_1.class);
						intent.putExtra("type", 1);
						startActivity(intent);
					}
				}
			});
		} else {
			img_mobile.setVisibility(View.GONE);
			tv_mobile.setVisibility(View.VISIBLE);
			tv_mobile.setText(mobile);
			layout_mobile.setOnClickListener(null);
		}

		// 0, the default, means the first rename is still free; handler code 300 stores 1 after a
		// successful rename.
		if (sp.getInt("is_username_changed", 0) == 0) {
			tv_updateName.setText("首次免费");
		} else {
			tv_updateName.setText("6球币/次");
		}

		// Either preference missing or empty counts as unbound, and that panel is the only one
		// registered in initView to open the bind screen.
		if (sp.getString("alipay_account", "").equals("") || sp.getString("alipay_username", "").equals("")) {
			layout_bind_alipay_no.setVisibility(View.VISIBLE);
			layout_bind_alipay_yes.setVisibility(View.GONE);
		} else {
			layout_bind_alipay_no.setVisibility(View.GONE);
			layout_bind_alipay_yes.setVisibility(View.VISIBLE);

			tv_zhifubao_account.setText(sp.getString("alipay_account", ""));
			tv_zhifubao_name.setText(sp.getString("alipay_username", ""));
		}

		// A missing level defaults to 1. Example: level 12 gives "Lv.12" with the max badge
		// hidden; only level 30 shows it.
		int level = sp.getInt("level", 1);

		layout_user_level.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(level));
		if (level == 30) {
			img_level_max.setVisibility(View.VISIBLE);
		} else {
			img_level_max.setVisibility(View.GONE);
		}
		tv_user_level.setText("Lv." + level);

		// The font is loaded from assets again on every setView call, including each onRestart and
		// each successful rename.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
		tv_user_level.setTypeface(tf);
	}

	/**
	 * Maps each isbind_* flag to the yes or no drawable; any value other than 1 shows the no
	 * image.
	 */
	private void setView_userbind() {
		if (isbind_qq == 1) {
			img_bind_qq.setImageResource(R.drawable.userinfo_bind_yes);
		} else {
			img_bind_qq.setImageResource(R.drawable.userinfo_bind_no);
		}
		if (isbind_weibo == 1) {
			img_bind_weibo.setImageResource(R.drawable.userinfo_bind_yes);
		} else {
			img_bind_weibo.setImageResource(R.drawable.userinfo_bind_no);
		}
		if (isbind_weixin == 1) {
			img_bind_weixin.setImageResource(R.drawable.userinfo_bind_yes);
		} else {
			img_bind_weixin.setImageResource(R.drawable.userinfo_bind_no);
		}
	}

	/**
	 * Only the rows registered here go to this class's onClick. The email and mobile rows get
	 * their listeners in setView, and layout_bind_alipay_yes gets none.
	 */
	private void initView() {

		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		img_mobile = (ImageView) findViewById(R.id.img_mobile);
		layout_mobile = (RelativeLayout) findViewById(R.id.layout_mobile);
		layout_email = (RelativeLayout) findViewById(R.id.layout_email);
		layout_updatePwd = (RelativeLayout) findViewById(R.id.layout_updatePwd);
		layout_records = (RelativeLayout) findViewById(R.id.layout_records);
		layout_exit = (LinearLayout) findViewById(R.id.layout_exit);
		layout_resetjingcai = (RelativeLayout) findViewById(R.id.layout_resetjingcai);

		layout_updatePwd.setOnClickListener(this);
		layout_exit.setOnClickListener(this);
		layout_records.setOnClickListener(this);
		layout_resetjingcai.setOnClickListener(this);

		layout_userbind = (LinearLayout) findViewById(R.id.layout_userbind);
		img_bind_weibo = (ImageView) findViewById(R.id.img_bind_weibo);
		img_bind_qq = (ImageView) findViewById(R.id.img_bind_qq);
		img_bind_weixin = (ImageView) findViewById(R.id.img_bind_weixin);
		img_bind_weibo.setOnClickListener(this);
		img_bind_qq.setOnClickListener(this);
		img_bind_weixin.setOnClickListener(this);

		layout_updateName = (RelativeLayout) findViewById(R.id.layout_updateName);
		tv_updateName = (TextView) findViewById(R.id.tv_updateName);
		layout_updateName.setOnClickListener(this);

		layout_bind_alipay_no = (LinearLayout) findViewById(R.id.layout_bind_alipay_no);
		layout_bind_alipay_yes = (LinearLayout) findViewById(R.id.layout_bind_alipay_yes);
		tv_zhifubao_name = (TextView) findViewById(R.id.tv_zhifubao_name);
		tv_zhifubao_account = (TextView) findViewById(R.id.tv_zhifubao_account);
		layout_bind_alipay_no.setOnClickListener(this);

		layout_userlevel = (RelativeLayout) findViewById(R.id.layout_userlevel);
		layout_user_level = (LinearLayout) findViewById(R.id.layout_user_level);
		img_level_max = (ImageView) findViewById(R.id.img_level_max);
		tv_user_level = (TextView) findViewById(R.id.tv_user_level);
		layout_userlevel.setOnClickListener(this);
	}

	/**
	 * Posts 600 whatever the request returned, because resultPacket is never checked. Local
	 * sign-out and the return to the main screen happen even if the server call fails.
	 */
	private void UserLoginOut() {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message_success = new Message();
				ResultPacket resultPacket = new ResultPacket();
				Request_LoginOut request = new Request_LoginOut(Activity_UserInfo.this, token);
				resultPacket = request.DealProcess();
				Thread.currentThread().interrupt();
				message_success.what = 600;
				handler.sendMessage(message_success);

			}
		}).start();

	}

	/**
	 * The flags are copied from the request on the worker thread before sendMessage, so handler
	 * code 100 sees them when it redraws the icons. Code 101 hides the whole bind section instead.
	 */
	private void CheckUserBind() {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message_success = new Message();
				Message message_error = new Message();
				ResultPacket resultPacket = new ResultPacket();
				Request_CheckUserBind request = new Request_CheckUserBind(Activity_UserInfo.this, token);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					message_success.what = 100;
					isbind_qq = request.isbind_qq;
					isbind_weibo = request.isbind_weibo;
					isbind_weixin = request.isbind_weixin;
					handler.sendMessage(message_success);
				} else {
					Thread.currentThread().interrupt();
					message_error.what = 101;
					message_error.obj = resultPacket.getDescription();
					handler.sendMessage(message_error);
				}
			}
		}).start();
	}

	/**
	 * Unbinds the account named by the current provider field; success posts 200, failure posts
	 * 999 carrying the server description.
	 */
	private void Disconnect() {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message_success = new Message();
				Message message_error = new Message();
				ResultPacket resultPacket = new ResultPacket();
				Request_Disconnect request = new Request_Disconnect(Activity_UserInfo.this, token, provider);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {// 成功
					Thread.currentThread().interrupt();
					message_success.what = 200;
					handler.sendMessage(message_success);
				} else {
					Thread.currentThread().interrupt();
					message_error.what = 999;
					message_error.obj = resultPacket.getDescription();
					handler.sendMessage(message_error);
				}
			}
		}).start();

	}

	/**
	 * A failure whose result code is "100" becomes message 301, which opens the top-up flow. Every
	 * other failure becomes 999. On success, the new balances are stored in fields for handler
	 * code 300.
	 */
	private void ChangeUserName() {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message_success = new Message();
				Message message_error = new Message();
				ResultPacket resultPacket = new ResultPacket();
				Request_UpdateUserName_1 request = new Request_UpdateUserName_1(Activity_UserInfo.this, token, update_username);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					message_success.what = 300;
					chongzhi_qiubi = request.chongzhi_qiubi;
					shouru_qiubi = request.shouru_qiubi;
					handler.sendMessage(message_success);
				} else {
					if (resultPacket.getResultCode().equals("100")) {
						Thread.currentThread().interrupt();
						message_error.what = 301;
						message_error.obj = resultPacket.getDescription();
						handler.sendMessage(message_error);
					} else {
						Thread.currentThread().interrupt();
						message_error.what = 999;
						message_error.obj = resultPacket.getDescription();
						handler.sendMessage(message_error);
					}
				}
			}
		}).start();

	}

	/**
	 * solution is "alipay" or "wechatpay", as set by the pay-type dialog. On success, handler code
	 * 400 reads solution_pay, not this parameter, to choose the payment path, so both must match.
	 */
	private void BuyCoin(final int coinCount, final String solution) {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message_success = new Message();
				Message message_error = new Message();
				ResultPacket resultPacket = new ResultPacket();
				Request_BuyCoin request = new Request_BuyCoin(Activity_UserInfo.this, token, coinCount, solution);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					message_success.what = 400;
					// Any solution other than "alipay" stores payInfo.
					if (solution.equals("alipay")) {
						orderString = request.orderString;
					} else {
						payInfo = request.payInfo;
					}
					handler.sendMessage(message_success);
				} else {
					Thread.currentThread().interrupt();
					message_error.what = 999;
					message_error.obj = resultPacket.getDescription();
					handler.sendMessage(message_error);
				}
			}
		}).start();

	}

	/**
	 * is_play is 0 or 1, passed from the receiver's confirm dialogs. No loading dialog is shown
	 * here, but it shares the rename request's mapping: result code "100" becomes 301 (top-up) and
	 * other failures become 999.
	 */
	private void ReSetJingCai(final int is_play) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message_success = new Message();
				Message message_error = new Message();
				ResultPacket resultPacket = new ResultPacket();
				Request_ReSetJingCai request = new Request_ReSetJingCai(Activity_UserInfo.this, token, is_play);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					message_success.what = 500;
					chongzhi_qiubi = request.chongzhi_qiubi;
					shouru_qiubi = request.shouru_qiubi;
					handler.sendMessage(message_success);
				} else {
					if (resultPacket.getResultCode().equals("100")) {
						Thread.currentThread().interrupt();
						message_error.what = 301;
						message_error.obj = resultPacket.getDescription();
						handler.sendMessage(message_error);
					} else {
						Thread.currentThread().interrupt();
						message_error.what = 999;
						message_error.obj = resultPacket.getDescription();
						handler.sendMessage(message_error);
					}
				}
			}
		}).start();
	}

	/**
	 * Runs without a loading dialog as a follow-up to a successful reset. Code 700 saves the
	 * returned UserInfo to the preferences, and failure posts 701, which the handler ignores.
	 */
	private void GetUserInfo() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message_success = new Message();
				Message message_error = new Message();
				ResultPacket resultPacket = new ResultPacket();
				Request_UserInfo request = new Request_UserInfo(Activity_UserInfo.this, token);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					message_success.what = 700;
					message_success.obj = request.userInfo;
					handler.sendMessage(message_success);
				} else {
					Thread.currentThread().interrupt();
					message_error.what = 701;
					handler.sendMessage(message_error);
				}
			}
		}).start();
	}

	/**
	 * Sends the provider, access_token and openid captured by the auth callback. Success posts
	 * 800, which marks that provider as bound; failure posts 999.
	 */
	private void BindOtherAccount() {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message_success = new Message();
				Message message_error = new Message();
				ResultPacket resultPacket = new ResultPacket();
				Request_CheckUserConnect request = new Request_CheckUserConnect(Activity_UserInfo.this, token, provider, access_token, openid);
				resultPacket = request.DealProcess();

				if (!resultPacket.getIsError()) {// 成功
					Thread.currentThread().interrupt();
					message_success.what = 800;
					message_success.obj = request.userInfo;
					handler.sendMessage(message_success);
				} else {
					Thread.currentThread().interrupt();
					message_error.what = 999;
					message_error.obj = resultPacket.getDescription();
					handler.sendMessage(message_error);
				}
			}
		}).start();
	}

	/**
	 * Built in a field initializer, so the no-argument Handler binds to the looper of the thread
	 * constructing the activity, the main thread. That lets every case touch views directly.
	 */
	private Handler handler = new Handler() {
		// 重写消息处理函数
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 100 shows the bind section and redraws the icons from the flags the worker just
			// stored.
			case 100:
				if (dialog_load != null)
					dialog_load.DialogStop();
				layout_userbind.setVisibility(View.VISIBLE);
				setView_userbind();
				super.handleMessage(msg);
				break;
			case 101:
				if (dialog_load != null)
					dialog_load.DialogStop();
				layout_userbind.setVisibility(View.GONE);
				super.handleMessage(msg);
				break;
			// 200 clears only the flag matching provider; an unknown provider changes nothing,
			// though the icons are still redrawn.
			case 200:
				if (dialog_load != null)
					dialog_load.DialogStop();
				if (provider.equals("qq")) {
					isbind_qq = 0;
					Toast.makeText(Activity_UserInfo.this, "解绑QQ成功", Toast.LENGTH_SHORT).show();
				} else if (provider.equals("weibo")) {
					isbind_weibo = 0;
					Toast.makeText(Activity_UserInfo.this, "解绑微博成功", Toast.LENGTH_SHORT).show();
				} else if (provider.equals("weixin")) {
					isbind_weixin = 0;
					Toast.makeText(Activity_UserInfo.this, "解绑微信成功", Toast.LENGTH_SHORT).show();
				}
				setView_userbind();
				super.handleMessage(msg);
				break;
			// 300 persists the new name, marks the free rename as used and stores both balances,
			// then setView redraws the name and the rename price text from these values.
			case 300:
				if (dialog_load != null)
					dialog_load.DialogStop();
				editor = sp.edit();
				editor.putString("username", update_username);
				editor.putInt("is_username_changed", 1);
				editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
				editor.commit();
				setView();
				Toast.makeText(Activity_UserInfo.this, "修改成功", Toast.LENGTH_SHORT).show();
				super.handleMessage(msg);
				break;
			// 301 starts a chain of dialogs: confirm, then amount entry, then pay type. Each step
			// dismisses the dialog before it after opening the next one.
			case 301:
				if (dialog_load != null)
					dialog_load.DialogStop();
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_UserInfo.this);
				builder.setCannel(true);
				builder.setMessage("球币不足，立即充值");
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_UserInfo.this, 0.0);
						builder_buycoin.setCannel(true);
						builder_buycoin.setNegativeButton(new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder_buycoin.setPositiveButton(new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Trimmed input: "" shows a toast and keeps the dialog open.
								// Example: "5" fails the minimum of 10 and shows a toast; "25"
								// gives tempNum 25 and opens the pay-type chooser.
								String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
								if (temp.equals("")) {
									Toast.makeText(Activity_UserInfo.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
								} else {
									final int tempNum = Integer.parseInt(temp);
									if (tempNum < 10) {
										Toast.makeText(Activity_UserInfo.this, "最少购买10球币", Toast.LENGTH_SHORT).show();
									} else {
										Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_UserInfo.this);
										builder_pay.setCannel(true);
										builder_pay.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// solution_pay is set before BuyCoin so handler code
												// 400 later knows which payment path to launch.
												solution_pay = "alipay";
												BuyCoin(tempNum, solution_pay);
												dialog.dismiss();
											}
										});
										builder_pay.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												solution_pay = "wechatpay";
												BuyCoin(tempNum, solution_pay);
												dialog.dismiss();
											}
										});
										builder_pay.create().show();
										dialog.dismiss();
									}
								}
							}
						});
						builder_buycoin.create().show();
						dialog.dismiss();
					}
				});
				builder.create().show();
				super.handleMessage(msg);
				break;
			// 400 hands orderString to MyPay or payInfo to WeChatPay, depending on solution_pay.
			// Any other value launches nothing.
			case 400:
				if (dialog_load != null)
					dialog_load.DialogStop();
				if (solution_pay.equals("alipay")) {
					MyPay mypay = new MyPay(Activity_UserInfo.this, Activity_UserInfo.this);
					mypay.Pay(orderString);
				} else if (solution_pay.equals("wechatpay")) {
					WeChatPay wechatPay = new WeChatPay(Activity_UserInfo.this);
					wechatPay.Pay(payInfo);
				}
				super.handleMessage(msg);
				break;
			// 500 stores the new balances and then refreshes the full user record in the
			// background through GetUserInfo.
			case 500:
				if (dialog_load != null)
					dialog_load.DialogStop();
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
				editor.commit();
				GetUserInfo();
				Toast.makeText(Activity_UserInfo.this, "重置成功", Toast.LENGTH_SHORT).show();
				super.handleMessage(msg);
				break;
			// 600 wipes the stored user data, then returns to Activity_Main. CLEAR_TOP with
			// SINGLE_TOP finishes the activities above an existing main instance and delivers the
			// intent to that instance instead of creating a new one.
			case 600:
				MarketUtils.ClearUserInfo(sp);
				Intent intent = new Intent();
				intent.setClass(Activity_UserInfo.this, Activity_Main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				super.handleMessage(msg);
				break;
			// 700 writes the refreshed record to the preferences; the screen is not redrawn in
			// this case.
			case 700:
				UserInfo userInfo = (UserInfo) msg.obj;
				MarketUtils.SaveUserInfo(sp, userInfo);
				super.handleMessage(msg);
				break;
			case 701:
				break;
			// 800 sets only the flag matching provider to 1, then redraws the icons.
			case 800:
				if (dialog_load != null)
					dialog_load.DialogStop();
				if (provider.equals("qq")) {
					isbind_qq = 1;
					Toast.makeText(Activity_UserInfo.this, "绑定QQ成功", Toast.LENGTH_SHORT).show();
				} else if (provider.equals("weibo")) {
					isbind_weibo = 1;
					Toast.makeText(Activity_UserInfo.this, "绑定微博成功", Toast.LENGTH_SHORT).show();
				} else if (provider.equals("weixin")) {
					isbind_weixin = 1;
					Toast.makeText(Activity_UserInfo.this, "绑定微信成功", Toast.LENGTH_SHORT).show();
				}
				setView_userbind();
				super.handleMessage(msg);
				break;
			// An empty description skips the toast; otherwise MarketUtils turns the description,
			// used as an error code, into the displayed text.
			case 999:
				if (dialog_load != null)
					dialog_load.DialogStop();
				if (!msg.obj.toString().equals("")) {
					Toast.makeText(Activity_UserInfo.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
		}

	};

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick() {
		// The top-right button shows a one-button notice dialog with fixed text.
		Dialog_Model.Builder builder_mobile = new Dialog_Model.Builder(Activity_UserInfo.this);
		builder_mobile.setCannel(true);
		builder_mobile.setMessage("如果您需要修改已绑定的手机号码、电子邮箱以及支付宝账号，请点击个人主页-用户反馈，填写您的需求并发送给我们。");
		builder_mobile.setPositiveButton("知道了", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder_mobile.create().show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent's onResume and onPause calls are paired here to mark the page session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_exit:
			Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_UserInfo.this);
			builder.setCannel(true);
			builder.setMessage("确定退出?");

			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UserLoginOut();
					dialog.dismiss();
				}
			});
			builder.create().show();
			break;
		case R.id.layout_records:
			Intent intentRecords = new Intent();
			intentRecords.setClass(this, Activity_MyWealth.class);
			startActivity(intentRecords);
			break;
		case R.id.layout_userlevel:
			Intent intentLevel = new Intent();
			intentLevel.setClass(this, Activity_MyLevel.class);
			startActivity(intentLevel);
			break;
		case R.id.layout_bind_alipay_no:
			Intent intentBind_Alipay = new Intent();
			intentBind_Alipay.setClass(this, Activity_Bind_AliPay.class);
			startActivity(intentBind_Alipay);
			break;
		case R.id.layout_updatePwd:
			Intent intentpwd = new Intent();
			intentpwd.setClass(this, Activity_UpdatePwd.class);
			startActivity(intentpwd);
			break;
		case R.id.layout_updateName:
			// The prompt text depends on whether the free rename has been used; both variants
			// embed a font tag in the message.
			String temp_msg = "";
			if (sp.getInt("is_username_changed", 0) == 0) {
				temp_msg = "请输入您要修改的用户名，<font color='#E45050'>您仅有一次免费修改用户名的机会</font>";
			} else {
				temp_msg = "请输入您要修改的用户名，<font color='#E45050'>6球币/次</font>";
			}
			builder_updatename = new Dialog_UpdateName.Builder(Activity_UserInfo.this);
			builder_updatename.setMessage(temp_msg);
			builder_updatename.setMessageColor(0);
			builder_updatename.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder_updatename.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only an exactly empty name is rejected, and the dialog then stays open; the
					// text is not trimmed, so a name of spaces is sent.
					update_username = builder_updatename.et_name.getEditableText().toString();
					if (!update_username.equals("")) {
						ChangeUserName();
						dialog.dismiss();
					} else {
						Toast.makeText(Activity_UserInfo.this, "修改的用户名不能为空", Toast.LENGTH_SHORT).show();
					}

				}
			});
			builder_updatename.create().show();
			break;
		case R.id.layout_resetjingcai:
			Dialog_OperateReSetJingCai.Builder builder_reset = new Dialog_OperateReSetJingCai.Builder(Activity_UserInfo.this);
			builder_reset.setCannel(true);
			builder_reset.create().show();
			break;
		case R.id.img_bind_weibo:
			// Each bind icon sets provider first, because Disconnect, BindOtherAccount and handler
			// codes 200 and 800 all read it. If already bound, it asks to unbind; otherwise it
			// starts platform auth.
			provider = "weibo";
			if (isbind_weibo == 1) {
				Dialog_Model.Builder builder_disconnect = new Dialog_Model.Builder(Activity_UserInfo.this);
				builder_disconnect.setCannel(true);
				builder_disconnect.setMessage("确定解绑微博？");
				builder_disconnect.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder_disconnect.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Disconnect();
						dialog.dismiss();
					}
				});
				builder_disconnect.create().show();
			} else {
				UMShareAPI mShareAPI_weibo = UMShareAPI.get(this);
				// getPlatformInfo runs the SDK auth flow. onComplete copies the returned values
				// into the fields and starts BindOtherAccount; onError and onCancel only show a
				// toast.
				mShareAPI_weibo.getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {

					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
						Toast.makeText(Activity_UserInfo.this, "授权完成", Toast.LENGTH_SHORT).show();
						openid = data.get("uid").toString();
						screen_name = data.get("name").toString();
						profile_image_url = data.get("iconurl").toString();
						access_token = data.get("accessToken").toString();
						BindOtherAccount();
					}

					@Override
					public void onError(SHARE_MEDIA platform, int action, Throwable t) {
						Toast.makeText(Activity_UserInfo.this, "授权错误", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA platform, int action) {
						Toast.makeText(Activity_UserInfo.this, "授权取消", Toast.LENGTH_SHORT).show();
					}
				});
			}
			break;
		case R.id.img_bind_qq:
			provider = "qq";
			if (isbind_qq == 1) {
				Dialog_Model.Builder builder_disconnect = new Dialog_Model.Builder(Activity_UserInfo.this);
				builder_disconnect.setCannel(true);
				builder_disconnect.setMessage("确定解绑QQ？");
				builder_disconnect.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder_disconnect.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Disconnect();
						dialog.dismiss();
					}
				});
				builder_disconnect.create().show();
			} else {
				UMShareAPI mShareAPI_qq = UMShareAPI.get(this);
				mShareAPI_qq.getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {

					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
						Toast.makeText(Activity_UserInfo.this, "授权完成", Toast.LENGTH_SHORT).show();
						openid = data.get("uid").toString();
						screen_name = data.get("name").toString();
						profile_image_url = data.get("iconurl").toString();
						access_token = data.get("accessToken").toString();
						BindOtherAccount();
					}

					@Override
					public void onError(SHARE_MEDIA platform, int action, Throwable t) {
						Toast.makeText(Activity_UserInfo.this, "授权错误", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA platform, int action) {
						Toast.makeText(Activity_UserInfo.this, "授权取消", Toast.LENGTH_SHORT).show();
					}
				});
			}
			break;
		case R.id.img_bind_weixin:
			provider = "weixin";
			if (isbind_weixin == 1) {
				Dialog_Model.Builder builder_disconnect = new Dialog_Model.Builder(Activity_UserInfo.this);
				builder_disconnect.setCannel(true);
				builder_disconnect.setMessage("确定解绑微信？");
				builder_disconnect.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder_disconnect.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Disconnect();
						dialog.dismiss();
					}
				});
				builder_disconnect.create().show();
			} else {
				UMShareAPI mShareAPI_weixin = UMShareAPI.get(this);
				mShareAPI_weixin.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {

					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
						Toast.makeText(Activity_UserInfo.this, "授权完成", Toast.LENGTH_SHORT).show();
						// This branch reads the id from the "openid" key, while the other two
						// platforms read "uid".
						openid = data.get("openid").toString();
						screen_name = data.get("name").toString();
						profile_image_url = data.get("iconurl").toString();
						access_token = data.get("accessToken").toString();
						BindOtherAccount();
					}

					@Override
					public void onError(SHARE_MEDIA platform, int action, Throwable t) {
						Toast.makeText(Activity_UserInfo.this, "授权错误", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA platform, int action) {
						Toast.makeText(Activity_UserInfo.this, "授权取消", Toast.LENGTH_SHORT).show();
					}
				});
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to UMShareAPI so the SDK can finish an auth flow that returns
		// through an activity result and call the pending UMAuthListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Turns a reset broadcast into a confirm dialog. Type 0 and type 1 each lead to ReSetJingCai
	 * with the same value, a missing extra counts as 0, and any other type is ignored.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.jalvevik.dslanqiu.resetjingcai")) {
				int type = intent.getIntExtra("type", 0);
				if (type == 0) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_UserInfo.this);
					builder.setCannel(true);
					builder.setMessage("确定花费10球币重置初盘竞猜?");

					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ReSetJingCai(0);
							dialog.dismiss();
						}
					});
					builder.create().show();
				} else if (type == 1) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_UserInfo.this);
					builder.setCannel(true);
					builder.setMessage("确定花费10球币重置滚球竞猜?");

					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ReSetJingCai(1);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}
	}
}
