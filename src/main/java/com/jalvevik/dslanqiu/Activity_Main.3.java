package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.GetAppVersionTask;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.model.AppVersion;
import com.jalvevik.dslanqiu.model.PushMsgInfo;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Main screen. The single myReceiver instance is registered for every app action below, each under
 * its own filter, and an update check runs at start.
 */
public class Activity_Main extends Activity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private Vector<ScoreInfo_L> scoreInfoVec_l;
	private RelativeLayout layout;
	private RelativeLayout layout_top;
	private LinearLayout layout_schedule_noinfo;

	private MyTimerTask_L myTask_l;

	private MyBroadcastReciver myReceiver;

	private int ScreenHeight;
	private int ScreenWidth;

	public WorkerThread mWorkerThread;

	private String token;
	private String secret;

	private AppVersion appVersion;
	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;

	private String choiseDay_l;

	private int sorttype = 0;

	private DSLQApplication application;

	private boolean isExit;

	/**
	 * Any message delivered to this handler clears isExit, whatever its content.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	private Handler mMainHandler;

	// Marks the app as left when the home key is pressed
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
		// The system puts the cause of ACTION_CLOSE_SYSTEM_DIALOGS in the "reason" extra.
		// "homekey" marks a home press and "recentapps" the recent apps key.
		String SYSTEM_REASON = "reason";
		String SYSTEM_HOME_KEY = "homekey";
		String SYSTEM_HOME_KEY_LONG = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				// The reason extra may be absent, and TextUtils.equals treats null as unequal
				// rather than throwing.
				if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
					// Leaving by the home key sets isInApp and isInMain back to false after
					// onCreate set them true. It also stops the timer task, which may never have
					// been created, hence the null check.
					editor = sp.edit();
					editor.putBoolean("isInApp", false);
					editor.putBoolean("isInMain", false);
					editor.commit();
					if (myTask_l != null)
						myTask_l.cancel();
				} else {
					TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content is set. Keep this ahead of
		// setContentView, or the call throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the display on while this window is visible.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// A missing token or secret reads as an empty string, and a missing sorttype as 0.
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);

		token = sp.getString("token", "");
		secret = sp.getString("secret", "");

		sorttype = sp.getInt("sorttype", 0);

		application = DSLQApplication.getInstance();

		// These flags are written on every creation of this activity. commit writes synchronously,
		// so other readers see the values as soon as it returns.
		editor = sp.edit();
		editor.putBoolean("isInMain", true);
		editor.putBoolean("isInApp", true);
		editor.putBoolean("xianshi_yejian", false);
		editor.commit();

		scoreInfoVec_l = new Vector<ScoreInfo_L>();

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load_1 = new Dialog_Loading_1.Builder(this);
		dialog_load_2 = new Dialog_Loading_2.Builder(this);

		dialog_load.setCannel(true);
		dialog_load_1.setCannel(true);
		dialog_load_2.setCannel(true);


		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Pixel size of the default display at creation time.
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		ScreenHeight = wm.getDefaultDisplay().getHeight();

		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_choisedate = new IntentFilter();
		intentFilter_choisedate.addAction("com.jalvevik.dslanqiu.choisedate");
		registerAppReceiver(myReceiver, intentFilter_choisedate);
		IntentFilter intentFilter_sorttype = new IntentFilter();
		intentFilter_sorttype.addAction("com.jalvevik.dslanqiu.sorttype");
		registerAppReceiver(myReceiver, intentFilter_sorttype);

		IntentFilter intentFilter_pushclientid = new IntentFilter();
		intentFilter_pushclientid
				.addAction("com.jalvevik.dslanqiu.pushclientid");
		registerAppReceiver(myReceiver, intentFilter_pushclientid);

		IntentFilter intentFilter_pushmsg = new IntentFilter();
		intentFilter_pushmsg.addAction("com.jalvevik.dslanqiu.pushmsg");
		registerAppReceiver(myReceiver, intentFilter_pushmsg);

		IntentFilter intentFilter_xitongxiaoxi = new IntentFilter();
		intentFilter_xitongxiaoxi
				.addAction("com.jalvevik.dslanqiu.xitongxiaoxi");
		registerAppReceiver(myReceiver, intentFilter_xitongxiaoxi);

		IntentFilter filter_ACTION_SCREEN_OFF = new IntentFilter();
		filter_ACTION_SCREEN_OFF.addAction("android.intent.action.SCREEN_OFF");
		registerAppReceiver(myReceiver, filter_ACTION_SCREEN_OFF);

		IntentFilter intentFilter_xianshi_siheyi = new IntentFilter();
		intentFilter_xianshi_siheyi
				.addAction("com.jalvevik.dslanqiu.xianshi_siheyi");
		registerAppReceiver(myReceiver, intentFilter_xianshi_siheyi);

		IntentFilter intentFilter_myfav = new IntentFilter();
		intentFilter_myfav.addAction("com.jalvevik.dslanqiu.myfav");
		registerAppReceiver(myReceiver, intentFilter_myfav);

		IntentFilter intentFilter_filter = new IntentFilter();
		intentFilter_filter.addAction("com.jalvevik.dslanqiu.filter");
		registerAppReceiver(myReceiver, intentFilter_filter);

		IntentFilter intentFilter_followuser = new IntentFilter();
		intentFilter_followuser.addAction("com.jalvevik.dslanqiu.followuser");
		registerAppReceiver(myReceiver, intentFilter_followuser);

		IntentFilter intentFilter_unfollowuser = new IntentFilter();
		intentFilter_unfollowuser
				.addAction("com.jalvevik.dslanqiu.unfollowuser");
		registerAppReceiver(myReceiver, intentFilter_unfollowuser);

		IntentFilter intentFilter_gerenzhuye = new IntentFilter();
		intentFilter_gerenzhuye.addAction("com.jalvevik.dslanqiu.gerenzhuye");
		registerAppReceiver(myReceiver, intentFilter_gerenzhuye);

		IntentFilter intentFilter_yejian = new IntentFilter();
		intentFilter_yejian.addAction("com.jalvevik.dslanqiu.xianshi_yejian");
		registerAppReceiver(myReceiver, intentFilter_yejian);

		IntentFilter intentFilter_filter_saicheng = new IntentFilter();
		intentFilter_filter_saicheng
				.addAction("com.jalvevik.dslanqiu.filter_saicheng");
		registerAppReceiver(myReceiver, intentFilter_filter_saicheng);
		IntentFilter intentFilter_filter_jjks = new IntentFilter();
		intentFilter_filter_jjks
				.addAction("com.jalvevik.dslanqiu.filter_jjks");
		registerAppReceiver(myReceiver, intentFilter_filter_jjks);
		IntentFilter intentFilter_filter_yjjs = new IntentFilter();
		intentFilter_filter_yjjs
				.addAction("com.jalvevik.dslanqiu.filter_yjjs");
		registerAppReceiver(myReceiver, intentFilter_filter_yjjs);

		IntentFilter intentFilter_share_sns = new IntentFilter();
		intentFilter_share_sns
				.addAction("com.jalvevik.dslanqiu.share_sns");
		registerAppReceiver(myReceiver, intentFilter_share_sns);

		IntentFilter intentFilter_flash_userinfo = new IntentFilter();
		intentFilter_flash_userinfo
				.addAction("com.jalvevik.dslanqiu.flashuserinfo");
		registerAppReceiver(myReceiver, intentFilter_flash_userinfo);

		IntentFilter intentFilter_filter_bisai = new IntentFilter();
		intentFilter_filter_bisai
				.addAction("com.jalvevik.dslanqiu.filter_bisai");
		registerAppReceiver(myReceiver, intentFilter_filter_bisai);

		IntentFilter intentFilter_dingyue_league = new IntentFilter();
		intentFilter_dingyue_league
				.addAction("com.jalvevik.dslanqiu.dingyue_league");
		registerAppReceiver(myReceiver, intentFilter_dingyue_league);

		IntentFilter intentFilter_userlogin = new IntentFilter();
		intentFilter_userlogin
				.addAction("com.jalvevik.dslanqiu.userlogin");
		registerAppReceiver(myReceiver, intentFilter_userlogin);

		IntentFilter intentFilter_usersign = new IntentFilter();
		intentFilter_usersign
				.addAction("com.jalvevik.dslanqiu.usersign");
		registerAppReceiver(myReceiver, intentFilter_usersign);

		IntentFilter intentFilter_get_reward = new IntentFilter();
		intentFilter_get_reward
				.addAction("com.jalvevik.dslanqiu.get_reward");
		registerAppReceiver(myReceiver, intentFilter_get_reward);

		IntentFilter intentFilter_sixin = new IntentFilter();
		intentFilter_sixin
				.addAction("com.jalvevik.dslanqiu.sixin");
		registerAppReceiver(myReceiver, intentFilter_sixin);

		IntentFilter intentFilter_jinbichongzhi = new IntentFilter();
		intentFilter_jinbichongzhi
				.addAction("com.jalvevik.dslanqiu.jinbichongzhi");
		registerAppReceiver(myReceiver, intentFilter_jinbichongzhi);

		IntentFilter intentFilter_jifen_added = new IntentFilter();
		intentFilter_jifen_added
				.addAction("com.jalvevik.dslanqiu.jifen_added");
		registerAppReceiver(myReceiver, intentFilter_jifen_added);

		IntentFilter intentFilter_zhuanjiatype = new IntentFilter();
		intentFilter_zhuanjiatype
				.addAction("com.jalvevik.dslanqiu.zhuanjiatype");
		registerAppReceiver(myReceiver, intentFilter_zhuanjiatype);

		IntentFilter intentFilter_mingdengtype = new IntentFilter();
		intentFilter_mingdengtype
				.addAction("com.jalvevik.dslanqiu.mingdengtype");
		registerAppReceiver(myReceiver, intentFilter_mingdengtype);

		IntentFilter intentFilter_dongtai_guanzhu = new IntentFilter();
		intentFilter_dongtai_guanzhu
				.addAction("com.jalvevik.dslanqiu.dongtai_guanzhu");
		registerAppReceiver(myReceiver, intentFilter_dongtai_guanzhu);

		IntentFilter intentFilter_dongtai_quxiaoguanzhu = new IntentFilter();
		intentFilter_dongtai_quxiaoguanzhu
				.addAction("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu");
		registerAppReceiver(myReceiver, intentFilter_dongtai_quxiaoguanzhu);

		IntentFilter intentFilter_dongtai_shanchu = new IntentFilter();
		intentFilter_dongtai_shanchu
				.addAction("com.jalvevik.dslanqiu.dongtai_shanchu");
		registerAppReceiver(myReceiver, intentFilter_dongtai_shanchu);

		IntentFilter intentFilter_dongtai_close_pinglun = new IntentFilter();
		intentFilter_dongtai_close_pinglun
				.addAction("com.jalvevik.dslanqiu.dongtai_close_pinglun");
		registerAppReceiver(myReceiver, intentFilter_dongtai_close_pinglun);

		IntentFilter intentFilter_dongtai_unclose_pinglun = new IntentFilter();
		intentFilter_dongtai_unclose_pinglun
				.addAction("com.jalvevik.dslanqiu.dongtai_unclose_pinglun");
		registerAppReceiver(myReceiver, intentFilter_dongtai_unclose_pinglun);

		IntentFilter intentFilter_dongtai_sixin = new IntentFilter();
		intentFilter_dongtai_sixin
				.addAction("com.jalvevik.dslanqiu.dongtai_sixin");
		registerAppReceiver(myReceiver, intentFilter_dongtai_sixin);

		IntentFilter intentFilter_dongtai_jubao = new IntentFilter();
		intentFilter_dongtai_jubao
				.addAction("com.jalvevik.dslanqiu.dongtai_jubao");
		registerAppReceiver(myReceiver, intentFilter_dongtai_jubao);

		IntentFilter intentFilter_dongtai_pingbi = new IntentFilter();
		intentFilter_dongtai_pingbi
				.addAction("com.jalvevik.dslanqiu.dongtai_pingbi");
		registerAppReceiver(myReceiver, intentFilter_dongtai_pingbi);

		IntentFilter intentFilter_dongtai_refresh = new IntentFilter();
		intentFilter_dongtai_refresh
				.addAction("com.jalvevik.dslanqiu.dongtai_refresh");
		registerAppReceiver(myReceiver, intentFilter_dongtai_refresh);

		registerAppReceiver(mHomeKeyEventReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		// This receiver acts only on ACTION_CLOSE_SYSTEM_DIALOGS, so a screen-off broadcast
		// reaching it changes nothing. Screen off is also delivered to myReceiver, registered
		// above.
		registerAppReceiver(mHomeKeyEventReceiver, new IntentFilter(
				Intent.ACTION_SCREEN_OFF));
		initView();
		InitSound();

		final GetAppVersionTask getAppVersionTask = new GetAppVersionTask(this, token);
		getAppVersionTask
				.setListener(new GetAppVersionTask.OnPostExecuteListener() {

					@Override
					public void onEnd(ResultPacket result) {
						if (!result.getIsError()) {
							AppVersion appVer = getAppVersionTask
									.getAppVersion();

							String localVersion = MarketUtils
									.GetClientVersion(Activity_Main.this);
							// The dialog is shown and appVersion stored only when the versions
							// differ and CompareString returns true. Otherwise appVersion stays
							// null.
							if (!localVersion.equals(appVer.newVersion)) {
								boolean needUpdate = MarketUtils
										.CompareString(localVersion,
												appVer.newVersion);
								if (needUpdate) {
									appVersion = appVer;
									showDialog(appVer);
								}
							}
						}
					}

				});
		// execute takes varargs, and the empty array passes no parameters to the task.
		getAppVersionTask.execute(new Integer[0]);

		// Created on the main thread, so handleMessage runs there. msg.obj must be a PushMsgInfo,
		// or the cast throws.
		mMainHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				PushMsgInfo model = (PushMsgInfo) msg.obj;
				ShowPushView(model);
			}
		};
		mWorkerThread = new WorkerThread();

		// Today's day as eight digits (year, month, day) in the default time zone. It is assigned
		// before ShowLayout and the setView calls run.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date currentDate = new Date();
		choiseDay_l = sdf.format(currentDate);

		ShowLayout();


		setView_top();
		setView_top_mid();
		setView_zhibo();

		QueryAdData();
		setView_notice_tishi();
		QueryBannerPush();

		// layout_top and layout_schedule_noinfo are not assigned in onCreate itself, so these
		// calls must stay after the setup calls above.
		layout_top.setBackgroundColor(getResources().getColor(
				R.color.bottom_color_on_l));

		layout_schedule_noinfo.setBackgroundResource(R.drawable.login_back_l);

		// Translucent status bars exist from API 19. The tint manager then colours the area behind
		// the status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color_l);
		}

	}

	private void registerAppReceiver(BroadcastReceiver receiver,
			IntentFilter filter) {
		// RECEIVER_NOT_EXPORTED exists only from API 33. With it, this receiver gets the app's own
		// actions only from this app, while system broadcasts such as screen off still arrive.
		// Older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= 33) {
			this.registerReceiver(receiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(receiver, filter);
		}
	}

}
