package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.Dialog_YongHuYinDao;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.util.HashMap;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	private int race_id;
	private String leagueName;

	private SharedPreferences.Editor editor;
	private String token;
	private Context _context;
	private int ScreenWidth;

	private HashMap<String, Vector<PictureInfo>> advertHashMap;

	private MyTimerTask myTask;

	private MyBroadcastReciver myReceiver;
	private DSLQApplication application;

	private boolean isInActivity = false;

	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;

	private int index = 5;

	private RelativeLayout container;

	private LinearLayout layout_comment;

	private int page_comment = 1;
	private SharedPreferences sp;
	private int flash_type_comment = 1;
	private int min_comment_id = 0;

	private boolean is_comment_login = false;
	private boolean have_hongbao;

	/**
	 * 界面初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate because leagueName is passed to SetNavTitle before the base
		// class is created.
		initParam();//参数初始化 

		// Window features must be requested before setContentView, otherwise Android throws at
		// runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_raceinfo_new_l);
		container = (RelativeLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		// 设置标题栏的名称
		super.SetNavTitle(leagueName);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		super.setView_top(2);
		_context = this;

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);

		token = sp.getString("token", "");
		application = DSLQApplication.getInstance();
		advertHashMap = application.get_advertHashMap();
		// Falls back to an empty map so later lookups never run on null.
		if (advertHashMap == null) {
			advertHashMap = new HashMap<String, Vector<PictureInfo>>();
		}

		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		// commit writes synchronously, so isInMain is already false when this method goes on.
		editor.commit();

		isInActivity = true;

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Width in pixels of the default display.
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		myReceiver = new MyBroadcastReciver();

		IntentFilter intentFilter_fabujingcai = new IntentFilter();
		intentFilter_fabujingcai
				.addAction("com.jalvevik.dslanqiu.fabujingcai");
		registerReceiver(myReceiver, intentFilter_fabujingcai);

		IntentFilter intentFilter_fabiaopinglun = new IntentFilter();
		intentFilter_fabiaopinglun
				.addAction("com.jalvevik.dslanqiu.fabiaopinglun");
		registerReceiver(myReceiver, intentFilter_fabiaopinglun);

		IntentFilter intentFilter_comment_huifu = new IntentFilter();
		intentFilter_comment_huifu
				.addAction("com.jalvevik.dslanqiu.comment_huifu");
		registerReceiver(myReceiver, intentFilter_comment_huifu);
		IntentFilter intentFilter_comment_heimingdan = new IntentFilter();
		intentFilter_comment_heimingdan
				.addAction("com.jalvevik.dslanqiu.comment_heimingdan");
		registerReceiver(myReceiver, intentFilter_comment_heimingdan);
		IntentFilter intentFilter_comment_jubao = new IntentFilter();
		intentFilter_comment_jubao
				.addAction("com.jalvevik.dslanqiu.comment_jubao");
		registerReceiver(myReceiver, intentFilter_comment_jubao);
		IntentFilter intentFilter_comment_sixin = new IntentFilter();
		intentFilter_comment_sixin
				.addAction("com.jalvevik.dslanqiu.comment_sixin");
		registerReceiver(myReceiver, intentFilter_comment_sixin);
		IntentFilter intentFilter_comment_view_user = new IntentFilter();
		intentFilter_comment_view_user
				.addAction("com.jalvevik.dslanqiu.comment_view_user");
		registerReceiver(myReceiver, intentFilter_comment_view_user);

		IntentFilter intentFilter_fahongbao = new IntentFilter();
		intentFilter_fahongbao
				.addAction("com.jalvevik.dslanqiu.fahongbao");
		registerReceiver(myReceiver, intentFilter_fahongbao);

		initView();

		dialog_load = new Dialog_Loading.Builder(
				Activity_RaceInfo_New_L.this);
		dialog_load.setCannel(true);
		dialog_load_1 = new Dialog_Loading_1.Builder(Activity_RaceInfo_New_L.this,
				MarketUtils.dip2px(Activity_RaceInfo_New_L.this, 100.0F));
		dialog_load_1.setCannel(true);
		dialog_load_2 = new Dialog_Loading_2.Builder(Activity_RaceInfo_New_L.this);
		dialog_load_2.setCannel(true);

		StartRound();

		QueryRaceViewInfo();//请求服务器获得比赛页面信息 
	}
	/**
	 * 窗口获得焦点后事件
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// 尚未显示过用户引导时显示引导对话框
			boolean is_show_yindao_raceview_l = sp.getBoolean("is_show_yindao_raceview_l", false);
			// This method never sets the flag, so the guide appears each time focus returns until
			// the flag is stored as true.
			if (!is_show_yindao_raceview_l) {
				Dialog_YongHuYinDao.Builder builder = new Dialog_YongHuYinDao.Builder(this, 4);
				builder.setCannel(false);
				builder.create().show();
			}
		}
	}

	/**
	 * Activity从Stop状态变为Start状态时回调
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-read on every restart because the stored token may have changed while this screen was
		// stopped.
		token = sp.getString("token", "");
		isInActivity = true;
		QueryRaceViewInfo();//再次请求服务器获得比赛页面信息

		if (index == 3) {
			// Reloads comments only on the comment tab (index 3) after a login started from there.
			// Paging restarts from page 1 and min_comment_id 0 so the list is rebuilt rather than
			// appended.
			if (is_comment_login) {
				min_comment_id = 0;// 最小comment_id
				flash_type_comment = 4;
				page_comment = 1;
				have_hongbao = false;
				onClick(layout_comment);
			}

			// Cleared whenever the comment tab is shown on restart, so a later restart does not
			// reload again.
			is_comment_login = false;
		}
	}

	/**
	 * 销毁界面
	 */
	@Override
	protected void onDestroy() {
		// All eight actions were registered on this one receiver instance, so a single unregister
		// removes every registration.
		unregisterReceiver(myReceiver);
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		if (dialog_load_1 != null) {
			dialog_load_1.DialogStop();
			dialog_load_1 = null;
		}

		if (myTask != null) {
			myTask.cancel();
		}

		mWorkerThread.exit();
		mWorkerThread = null;
	}

	/**
	 * 读取启动参数
	 */
	private void initParam() {
		// race_id is 0 and leagueName is null when the starting Intent omits these extras.
		race_id = getIntent().getIntExtra("raceid", 0);
		leagueName = getIntent().getStringExtra("leagueName");
	}

}
