/*
 * Shows one user's profile page: a header with avatar, level, signature, follow counts and
 * follow/message buttons, above two tabbed pull-to-refresh lists of that user's posts and quizzes.
 * Each network call runs on its own new thread and reports back to the single handler with a
 * message code, and the handler then updates fields, adapters and views on the main thread. Each
 * list keeps its own page, total and flash_type state: flash_type 3 appends a fetched page, and
 * any other value replaces the list and builds a new adapter. Follow state travels by broadcast:
 * after a follow request succeeds the handler broadcasts it, and the registered receiver applies
 * it to the header, so broadcasts from other screens update this page the same way.
 */
package com.jalvevik.dslanqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.HongBaoInfo;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_DongTai_Block;
import com.jalvevik.dslanqiu.net.Request_DongTai_Report;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_GetUserInfoById;
import com.jalvevik.dslanqiu.net.Request_UnFollow;
import com.jalvevik.dslanqiu.net.Request_YongHuDongTai;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * 个人主页: a user's profile header (Request_GetUserInfoById), their posts (Request_YongHuDongTai)
 * and their quizzes (the "jingcai" page of Request_GetUserInfoById). Extras: userid (int) and index
 * (1 posts, 2 quizzes). Follow, unfollow and private message act on the shown user; the post menu
 * (Dialog_OperateDongTai with delete_from 5) answers through the *_gerenzhuye broadcasts. The
 * top-right button sends the user a directed red packet.
 */
public class Activity_YongHuZhuYe extends Activity_Base implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	/**
	 * Preferences file "setting"; it supplies token, user_id and the night-mode flag, and is read
	 * again in onNewIntent, onRestart and while binding rows.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * An empty token means logged out: each action that needs an account checks for it and opens
	 * Activity_Login instead.
	 */
	private String token;

	/**
	 * The shown user's id, 0 when the intent has no userid; compared with the stored user_id to
	 * tell whether this is the viewer's own page.
	 */
	private int userid;
	/**
	 * After initParam it is only ever 1 or 2; onRefresh and onUpLoad use it to decide which list
	 * they act on.
	 */
	private int index = 1;// 1-动态 2-竞猜
	/**
	 * Null before the first code-100 reply and again after onNewIntent; while null, the follow
	 * button click does nothing and setView_user returns early.
	 */
	private UserInfo userInfo;

	// 头部
	private ImageView img_zhuye_head;
	private TextView tv_zhuye_name;
	private TextView tv_zhuye_level;
	private TextView tv_zhuye_signature;
	private TextView tv_zhuye_guanzhu_count;
	private TextView tv_zhuye_fensi_count;
	private TextView tv_zhuye_guanzhu;
	private TextView tv_zhuye_sixin;
	private LinearLayout layout_zhuye_tab_dongtai;
	private LinearLayout layout_zhuye_tab_jingcai;
	private TextView tv_zhuye_tab_dongtai;
	private TextView tv_zhuye_tab_jingcai;
	private LinearLayout layout_zhuye_noinfo;
	private TextView tv_zhuye_noinfo;

	// 动态
	private SwipeRefreshLayout mSwipeRefreshWidget_dongtai;
	private SwipeRecyclerView listview_zhuye_dongtai;
	private WrapContentLinearLayoutManager mLayoutManager_dongtai;
	private DongTaiAdapter dongtaiAdapter;
	private Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * 1-based page last requested; raised before a load-more request and lowered again if that
	 * request fails.
	 */
	private int page_dongtai = 1;
	/**
	 * Page size used by both the post request and the quiz request.
	 */
	private int per_page = 20;
	/**
	 * Server total of posts, compared with the loaded count to decide when loading more stops.
	 */
	private int total_dongtai;
	private int flash_type_dongtai = 1;// 1第一次 2下拉 3加载更多 4重新加载
	/**
	 * True from the start of a pull refresh until its reply or failure; the list's touch listener
	 * consumes touches meanwhile.
	 */
	private boolean mIsRefreshing_dongtai = false;

	// 竞猜
	private SwipeRefreshLayout mSwipeRefreshWidget_jingcai;
	private SwipeRecyclerView listview_zhuye_jingcai;
	private WrapContentLinearLayoutManager mLayoutManager_jingcai;
	private JingCaiAdapter jingcaiAdapter;
	private Vector<JingCaiInfo> jingcaiVec;
	private int page_jingcai = 1;
	private int total_jingcai;
	/**
	 * Same meaning as flash_type_dongtai; the value 1 also makes QueryUserInfo show the loading
	 * dialog.
	 */
	private int flash_type_jingcai = 1;
	private boolean mIsRefreshing_jingcai = false;

	/**
	 * Shared, non-cancelable loading dialog; onDestroy sets it to null, which is why every use
	 * checks for null first.
	 */
	private Dialog_Loading.Builder dialog_load;
	private MyBroadcastReciver myReceiver;
	/**
	 * Screen width in pixels, taken once here and passed to the picture-grid layout of post rows.
	 */
	private int ScreenWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.activity_yonghuzhuye);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		super.SetContentLayout(container);
		super.SetNavTitle("个人主页");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		// 定向红包
		super.SetIsShowRightButton_1(true);
		// The red-packet button is the only right button; TopRightButtonClick_1 handles it.
		super.SetRightButtonBG_1(R.drawable.hongbao_type_qiubi);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Empty string when no login is stored.
		token = sp.getString("token", "");
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		// img_yejian is the base screen's night-mode overlay, shown only when the xianshi_yejian
		// preference is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Pixel width of the default display, used later to size picture grids.
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);

		// Registered here and unregistered first thing in onDestroy; the four _gerenzhuye actions
		// are the post menu's replies for this page.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu_gerenzhuye");
		intentFilter.addAction("com.jalvevik.dslanqiu.dongtai_sixin_gerenzhuye");
		intentFilter.addAction("com.jalvevik.dslanqiu.dongtai_jubao_gerenzhuye");
		intentFilter.addAction("com.jalvevik.dslanqiu.dongtai_pingbi_gerenzhuye");
		// The follow item of the post menu sends the unsuffixed dongtai_guanzhu, which
		// Activity_Main runs and answers with followuser; both follow broadcasts update the header.
		intentFilter.addAction("com.jalvevik.dslanqiu.followuser");
		intentFilter.addAction("com.jalvevik.dslanqiu.unfollowuser");
		// Arrives after a directed red packet has been sent; the receiver then opens that packet's
		// detail screen.
		intentFilter.addAction("com.jalvevik.dslanqiu.fahongbaotouser");
		this.registerReceiver(myReceiver, intentFilter);

		// initView must run before setView_tab, which touches the views; both lists are still null
		// at that point, so setView_tab hides the lists and the empty message until the first
		// replies arrive.
		initParam(getIntent());
		initView();
		setView_tab();
		// The two requests run in parallel; only QueryUserInfo shows the loading dialog, and
		// whichever reply (100 or 200) arrives first stops it.
		QueryUserInfo();
		QueryDongTai();
	}

	/**
	 * Started with CLEAR_TOP|SINGLE_TOP (push entries, and Activity_Login after a login), so a new
	 * intent reuses this screen. An intent with a userid shows that user; Login's intent has none,
	 * so the same user is reloaded with the new token.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Re-read because a login completed on another screen may have stored a new token.
		token = sp.getString("token", "");
		if (intent.hasExtra("userid")) {
			initParam(intent);
		}
		// The tab is redrawn with the new index, but each list keeps its old rows until the
		// replies replace them.
		setView_tab();
		userInfo = null;
		page_dongtai = 1;
		page_jingcai = 1;
		// Value 4 is not 3, so both replies replace their lists, and not 1, so QueryUserInfo shows
		// no loading dialog.
		flash_type_dongtai = 4;
		flash_type_jingcai = 4;
		QueryUserInfo();
		QueryDongTai();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-read so that returning from the login screen uses the new token for later requests
		// and checks.
		token = sp.getString("token", "");
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy; the dialog is then stopped and nulled so late
		// handler messages skip it.
		this.unregisterReceiver(myReceiver);
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam(Intent intent) {
		// Missing userid gives 0; missing index gives 1.
		userid = intent.getIntExtra("userid", 0);
		index = intent.getIntExtra("index", 1);
		// Any index other than 2, for example 0 or 3, is turned into 1, so the tab logic only has
		// to handle two values.
		if (index != 2) {
			index = 1;
		}
	}

	private void initView() {
		img_zhuye_head = (ImageView) findViewById(R.id.img_zhuye_head);
		tv_zhuye_name = (TextView) findViewById(R.id.tv_zhuye_name);
		tv_zhuye_level = (TextView) findViewById(R.id.tv_zhuye_level);
		tv_zhuye_signature = (TextView) findViewById(R.id.tv_zhuye_signature);
		tv_zhuye_guanzhu_count = (TextView) findViewById(R.id.tv_zhuye_guanzhu_count);
		tv_zhuye_fensi_count = (TextView) findViewById(R.id.tv_zhuye_fensi_count);
		tv_zhuye_guanzhu = (TextView) findViewById(R.id.tv_zhuye_guanzhu);
		tv_zhuye_sixin = (TextView) findViewById(R.id.tv_zhuye_sixin);
		layout_zhuye_tab_dongtai = (LinearLayout) findViewById(R.id.layout_zhuye_tab_dongtai);
		layout_zhuye_tab_jingcai = (LinearLayout) findViewById(R.id.layout_zhuye_tab_jingcai);
		tv_zhuye_tab_dongtai = (TextView) findViewById(R.id.tv_zhuye_tab_dongtai);
		tv_zhuye_tab_jingcai = (TextView) findViewById(R.id.tv_zhuye_tab_jingcai);
		layout_zhuye_noinfo = (LinearLayout) findViewById(R.id.layout_zhuye_noinfo);
		tv_zhuye_noinfo = (TextView) findViewById(R.id.tv_zhuye_noinfo);

		// All four click targets are routed to the onClick switch below.
		tv_zhuye_guanzhu.setOnClickListener(this);
		tv_zhuye_sixin.setOnClickListener(this);
		layout_zhuye_tab_dongtai.setOnClickListener(this);
		layout_zhuye_tab_jingcai.setOnClickListener(this);

		mSwipeRefreshWidget_dongtai = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_zhuye_dongtai);
		listview_zhuye_dongtai = (SwipeRecyclerView) findViewById(R.id.listview_zhuye_dongtai);
		mSwipeRefreshWidget_dongtai.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		// The refresh spinner is drawn from -50 px down to 50 dp, converted to pixels with the
		// display metrics.
		mSwipeRefreshWidget_dongtai.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50F, getResources().getDisplayMetrics()));
		// Both lists report to this activity, so onRefresh and onUpLoad branch on index to pick
		// the list to reload.
		listview_zhuye_dongtai.setOnRefreshAndLoadListener(mSwipeRefreshWidget_dongtai, this);
		listview_zhuye_dongtai.setHasFixedSize(true);
		mLayoutManager_dongtai = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
		listview_zhuye_dongtai.setLayoutManager(mLayoutManager_dongtai);
		listview_zhuye_dongtai.setItemAnimator(new DefaultItemAnimator());
		listview_zhuye_dongtai.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so while a pull refresh is running the posts
				// list cannot be scrolled or start a load-more.
				return mIsRefreshing_dongtai;
			}
		});

		mSwipeRefreshWidget_jingcai = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_zhuye_jingcai);
		listview_zhuye_jingcai = (SwipeRecyclerView) findViewById(R.id.listview_zhuye_jingcai);
		mSwipeRefreshWidget_jingcai.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidget_jingcai.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50F, getResources().getDisplayMetrics()));
		listview_zhuye_jingcai.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai, this);
		listview_zhuye_jingcai.setHasFixedSize(true);
		mLayoutManager_jingcai = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
		listview_zhuye_jingcai.setLayoutManager(mLayoutManager_jingcai);
		listview_zhuye_jingcai.setItemAnimator(new DefaultItemAnimator());
		listview_zhuye_jingcai.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Same touch lock as the posts list, driven by the quiz refresh flag.
				return mIsRefreshing_jingcai;
			}
		});
	}

	/**
	 * Shows the list of the current tab, or the empty message when that list has no rows.
	 */
	private void setView_tab() {
		// The active tab text takes top_bg_color_l and the other gray_1; only the active tab's
		// refresh layout can be visible.
		if (index == 1) {
			tv_zhuye_tab_dongtai.setTextColor(getResources().getColor(R.color.top_bg_color_l));
			tv_zhuye_tab_jingcai.setTextColor(getResources().getColor(R.color.gray_1));
			mSwipeRefreshWidget_jingcai.setVisibility(View.GONE);
			if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
				mSwipeRefreshWidget_dongtai.setVisibility(View.VISIBLE);
				layout_zhuye_noinfo.setVisibility(View.GONE);
			} else {
				mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
				// A null list means no reply yet, so the empty message stays hidden; an empty list
				// that did arrive shows "暂无动态".
				layout_zhuye_noinfo.setVisibility(dongtaiInfoVec == null ? View.GONE : View.VISIBLE);
				tv_zhuye_noinfo.setText("暂无动态");
			}
		} else {
			tv_zhuye_tab_dongtai.setTextColor(getResources().getColor(R.color.gray_1));
			tv_zhuye_tab_jingcai.setTextColor(getResources().getColor(R.color.top_bg_color_l));
			mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
			if (jingcaiVec != null && jingcaiVec.size() > 0) {
				mSwipeRefreshWidget_jingcai.setVisibility(View.VISIBLE);
				layout_zhuye_noinfo.setVisibility(View.GONE);
			} else {
				mSwipeRefreshWidget_jingcai.setVisibility(View.GONE);
				// Same rule for quizzes: null hides everything, an empty reply shows "暂无竞猜".
				layout_zhuye_noinfo.setVisibility(jingcaiVec == null ? View.GONE : View.VISIBLE);
				tv_zhuye_noinfo.setText("暂无竞猜");
			}
		}
	}

	private void setView_user() {
		if (userInfo == null) {
			return;
		}
		// An empty photo becomes a null path, so Picasso keeps the default head placeholder;
		// loaded images are cut round by CircleTransform.
		Picasso.with(this).load(userInfo.photo.equals("") ? null : userInfo.photo)
				.placeholder(R.drawable.defaulthead)
				.transform(new CircleTransform())
				.into(img_zhuye_head);
		tv_zhuye_name.setText(userInfo.username);
		// Level shown with a "Lv." prefix, for example level 3 shows "Lv.3".
		tv_zhuye_level.setText("Lv." + userInfo.level);
		// Null or empty signature is replaced by a fixed default sentence.
		if (userInfo.signature == null || userInfo.signature.equals("")) {
			tv_zhuye_signature.setText("这个人很懒，什么都没留下");
		} else {
			tv_zhuye_signature.setText(userInfo.signature);
		}
		tv_zhuye_guanzhu_count.setText("关注 " + userInfo.following_count);
		tv_zhuye_fensi_count.setText("粉丝 " + userInfo.followers_count);
		// Your own page has nothing to follow or message.
		if (userid == sp.getInt("user_id", 0) && !token.equals("")) {
			tv_zhuye_guanzhu.setVisibility(View.GONE);
			tv_zhuye_sixin.setVisibility(View.GONE);
		} else {
			tv_zhuye_guanzhu.setVisibility(View.VISIBLE);
			tv_zhuye_sixin.setVisibility(View.VISIBLE);
			// Only is_followed == 1 counts as followed; onClick uses the same test to choose
			// between unfollow and follow.
			if (userInfo.is_followed == 1) {
				tv_zhuye_guanzhu.setText("已关注");
			} else {
				tv_zhuye_guanzhu.setText("+关注");
			}
		}
	}

	/**
	 * 用户信息与竞猜列表: one request gives the profile and one page of the user's quizzes.
	 */
	private void QueryUserInfo() {
		// Only the first load shows the dialog; refresh, load-more and new-intent reloads rely on
		// the list spinners instead.
		if (flash_type_jingcai == 1 && dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// One call returns both the profile and one page of quizzes, so pulling or loading
				// more on the quiz tab also refreshes the header.
				Request_GetUserInfoById request = new Request_GetUserInfoById(Activity_YongHuZhuYe.this, token, userid, "jingcai", page_jingcai, per_page, 0);
				resultPacket = request.DealProcess();
				// On success the whole request object is sent as code 100, so the handler can read
				// userInfo, total and jingcaiVec from it; on failure code 999 with arg1 2 lets the
				// handler roll back page_jingcai.
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					message.obj = request;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.arg1 = 2;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private void QueryDongTai() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// Uses page_dongtai as it is when the thread runs; onRefresh and onUpLoad set the
				// page before calling.
				Request_YongHuDongTai request = new Request_YongHuDongTai(Activity_YongHuZhuYe.this, token, userid, page_dongtai, per_page);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					message.obj = request.dongtaiInfoVec;
					// Set before sendMessage so the handler's "all loaded" check sees it.
					total_dongtai = request.total;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					// arg1 1 marks a posts failure so the handler rolls back page_dongtai only.
					message.arg1 = 1;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * Follows the given user; success posts 2300 with the id in obj, failure posts 999 with arg1
	 * left at 0, so no list page is rolled back.
	 */
	private void FollowUser(final int follow_id) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// Request_Follow takes the id as a string, while Request_UnFollow takes it as an
				// int.
				Request_Follow request = new Request_Follow(Activity_YongHuZhuYe.this, token, String.valueOf(follow_id));
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2300;
					message.obj = follow_id;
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
	 * Called both from the header confirm dialog with the shown user's id and from the receiver
	 * with the id the post menu sent.
	 */
	private void UnFollowUser(final int follow_id) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFollow request = new Request_UnFollow(Activity_YongHuZhuYe.this, token, follow_id);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2400;
					message.obj = follow_id;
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
	 * Report success posts 4200 without data, because the list does not change.
	 */
	private void DongTai_Report(final int dongtai_id) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_Report request = new Request_DongTai_Report(Activity_YongHuZhuYe.this, token, dongtai_id);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4200;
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
	 * Block success posts 4300 with the post id so the handler can remove that row.
	 */
	private void DongTai_Block(final int dongtai_id) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_Block request = new Request_DongTai_Block(Activity_YongHuZhuYe.this, token, dongtai_id);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4300;
					message.obj = dongtai_id;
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

	private void TurnLogin() {
		Intent intent = new Intent();
		intent.setClass(this, Activity_Login.class);
		// The "from" extra names this screen to the login screen; after login, onNewIntent reloads
		// this page.
		intent.putExtra("from", "Activity_YongHuZhuYe");
		startActivity(intent);
	}

	private void TurnMessage() {
		Intent intent = new Intent();
		intent.setClass(this, Activity_Message.class);
		// The name falls back to an empty string when the profile has not loaded yet.
		intent.putExtra("user_id", userid);
		intent.putExtra("user_name", userInfo == null ? "" : userInfo.username);
		startActivity(intent);
	}

	/**
	 * Codes: 100 profile and quizzes, 200 posts, 2300/2400 follow/unfollow, 4200 report, 4300
	 * block, 999 failure (description in obj).
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Every quiz reply also replaces userInfo and redraws the header, including on refresh
			// and load-more.
			case 100: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mIsRefreshing_jingcai = false;
				mSwipeRefreshWidget_jingcai.setRefreshing(false);
				Request_GetUserInfoById request = (Request_GetUserInfoById) msg.obj;
				userInfo = request.userInfo;
				setView_user();
				total_jingcai = request.total;
				Vector<JingCaiInfo> vector = request.jingcaiVec;
				// Append case, for example 20 rows loaded, page 2 returns 15 and total is 35: 35
				// >= 35, so completeAllLoad ends further loading.
				if (flash_type_jingcai == 3) {
					for (int i = 0; i < vector.size(); i++) {
						jingcaiVec.add(vector.get(i));
					}
					listview_zhuye_jingcai.completeLoad();
					if (jingcaiVec.size() >= total_jingcai) {
						listview_zhuye_jingcai.completeAllLoad("");
					}
					jingcaiAdapter.notifyDataSetChanged();
				} else {
					// Replace case: the loading flag is cleared and a fresh adapter is set, so
					// footer state starts over; setView_tab then picks the list or the empty
					// message.
					jingcaiVec = vector;
					listview_zhuye_jingcai.isLoading = false;
					jingcaiAdapter = new JingCaiAdapter();
					listview_zhuye_jingcai.setAdapter(jingcaiAdapter);
					setView_tab();
				}
				super.handleMessage(msg);
				break;
			}
			case 200: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mIsRefreshing_dongtai = false;
				mSwipeRefreshWidget_dongtai.setRefreshing(false);
				Vector<DongTaiInfo> vector = (Vector<DongTaiInfo>) msg.obj;
				// Same append-or-replace rule as the quiz reply, using total_dongtai set by the
				// worker thread.
				if (flash_type_dongtai == 3) {
					for (int i = 0; i < vector.size(); i++) {
						dongtaiInfoVec.add(vector.get(i));
					}
					listview_zhuye_dongtai.completeLoad();
					if (dongtaiInfoVec.size() >= total_dongtai) {
						listview_zhuye_dongtai.completeAllLoad("");
					}
					dongtaiAdapter.notifyDataSetChanged();
				} else {
					dongtaiInfoVec = vector;
					listview_zhuye_dongtai.isLoading = false;
					dongtaiAdapter = new DongTaiAdapter();
					listview_zhuye_dongtai.setAdapter(dongtaiAdapter);
					setView_tab();
				}
				super.handleMessage(msg);
				break;
			}
			case 2300: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_YongHuZhuYe.this, "关注成功", Toast.LENGTH_SHORT).show();
				// obj is a boxed int; converting through String.valueOf and parseInt gives the
				// plain id back.
				int tempuserid = Integer.parseInt(String.valueOf(msg.obj));
				// The broadcast updates the other screens and, through this screen's own
				// receiver, the header and the rows.
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.followuser");
				intent.putExtra("user_id", tempuserid);
				sendBroadcast(intent);
				super.handleMessage(msg);
				break;
			}
			case 2400: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_YongHuZhuYe.this, "取消关注成功", Toast.LENGTH_SHORT).show();
				int tempuserid = Integer.parseInt(String.valueOf(msg.obj));
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.unfollowuser");
				intent.putExtra("user_id", tempuserid);
				sendBroadcast(intent);
				super.handleMessage(msg);
				break;
			}
			// Report success only stops the dialog and shows a toast.
			case 4200:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_YongHuZhuYe.this, "举报成功", Toast.LENGTH_SHORT).show();
				super.handleMessage(msg);
				break;
			case 4300: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_YongHuZhuYe.this, "屏蔽成功", Toast.LENGTH_SHORT).show();
				int dongtai_id = Integer.parseInt(String.valueOf(msg.obj));
				// Removes the first row with that id and lowers the total by one so
				// loaded-versus-total stays aligned: 20 of 21 loaded, after a block 19 of 20, so
				// load-more is still allowed; setView_tab shows the empty message if the last row
				// went.
				if (dongtaiInfoVec != null) {
					for (int i = 0; i < dongtaiInfoVec.size(); i++) {
						if (dongtaiInfoVec.get(i).id == dongtai_id) {
							dongtaiInfoVec.remove(i);
							total_dongtai -= 1;
							break;
						}
					}
					dongtaiAdapter.notifyDataSetChanged();
					setView_tab();
				}
				super.handleMessage(msg);
				break;
			}
			// Both refresh flags and spinners are cleared whatever the source, so no list stays
			// locked after a failure.
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mIsRefreshing_dongtai = false;
				mIsRefreshing_jingcai = false;
				mSwipeRefreshWidget_dongtai.setRefreshing(false);
				mSwipeRefreshWidget_jingcai.setRefreshing(false);
				// Example: a load-more of post page 3 fails, page_dongtai goes back to 2, and the
				// next load-more asks for page 3 again; arg1 0 from follow, report or block rolls
				// nothing back.
				if (msg.arg1 == 1 && flash_type_dongtai == 3) {
					page_dongtai--;
					listview_zhuye_dongtai.completeLoad();
				} else if (msg.arg1 == 2 && flash_type_jingcai == 3) {
					page_jingcai--;
					listview_zhuye_jingcai.completeLoad();
				}
				// obj holds the failure description, turned into a user message by MarketUtils
				// before the toast.
				if (msg.obj != null) {
					Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zhuye_guanzhu:
			// No token opens login; while userInfo is still null the tap does nothing.
			if (token == null || token.equals("")) {
				TurnLogin();
			} else if (userInfo != null) {
				// Unfollow asks for confirmation first, while follow runs at once.
				if (userInfo.is_followed == 1) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
					builder.setCannel(true);
					builder.setMessage("确定不再关注此人？");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// userid is the shown user, the only person this header button acts
							// on.
							UnFollowUser(userid);
							dialog.dismiss();
						}
					});
					builder.create().show();
				} else {
					FollowUser(userid);
				}
			}
			break;
		case R.id.tv_zhuye_sixin:
			if (token == null || token.equals("")) {
				TurnLogin();
			} else {
				TurnMessage();
			}
			break;
		case R.id.layout_zhuye_tab_dongtai:
			// Switching tabs only changes visibility; no request is made and each list keeps its
			// rows and page.
			index = 1;
			setView_tab();
			break;
		case R.id.layout_zhuye_tab_jingcai:
			index = 2;
			setView_tab();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// A pull restarts the active tab at page 1 with flash_type 2, so the reply replaces its
		// list.
		if (index == 1) {
			mIsRefreshing_dongtai = true;
			page_dongtai = 1;
			flash_type_dongtai = 2;
			QueryDongTai();
		} else {
			mIsRefreshing_jingcai = true;
			page_jingcai = 1;
			flash_type_jingcai = 2;
			QueryUserInfo();
		}
	}

	@Override
	public void onUpLoad() {
		if (index == 1) {
			// No reply yet (null) or everything loaded ends loading; for example 20 of 45 posts
			// loaded asks for page 2 with flash_type 3.
			if (dongtaiInfoVec == null || dongtaiInfoVec.size() >= total_dongtai) {
				listview_zhuye_dongtai.completeAllLoad("");
			} else {
				page_dongtai++;
				flash_type_dongtai = 3;
				QueryDongTai();
			}
		} else {
			// Same rule for quizzes; the next page goes through QueryUserInfo, which also returns
			// the profile.
			if (jingcaiVec == null || jingcaiVec.size() >= total_jingcai) {
				listview_zhuye_jingcai.completeAllLoad("");
			} else {
				page_jingcai++;
				flash_type_jingcai = 3;
				QueryUserInfo();
			}
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	/**
	 * 给此用户发定向红包 (Activity_FaHongBao type_to 2); its fahongbaotouser broadcast opens the packet.
	 */
	@Override
	public void TopRightButtonClick_1() {
		// Sending a red packet needs login; without a token the login screen opens instead.
		if (token == null || token.equals("")) {
			TurnLogin();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, Activity_FaHongBao.class);
			// type_to 2 and msg_to with the shown user's id are passed to Activity_FaHongBao.
			intent.putExtra("type_to", 2);
			intent.putExtra("msg_to", userid);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen directly and returns true so the base class does not handle the
		// key again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics page timing: onResume and onPause calls are paired.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * add_time is "yyyy/MM/dd HH:mm:ss": today's posts show HH:mm, older ones MM/dd HH:mm.
	 */
	private String ShowTime(String add_time) {
		// Null or shorter than 16 characters returns an empty string, since the substrings below
		// read up to index 16.
		if (add_time == null || add_time.length() < 16) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String todayDate = sdf.format(new Date());
		// Compares the yyyy/MM/dd part of the current time with the first 10 characters of
		// add_time to detect today.
		if (todayDate.substring(0, 10).equals(add_time.substring(0, 10))) {
			return add_time.substring(11, 16);
		} else {
			// Characters 5 to 16 drop the year, leaving MM/dd HH:mm.
			return add_time.substring(5, 16);
		}
	}

	/**
	 * The user's posts, in item_dongtai rows.
	 */
	public class DongTaiAdapter extends SwipeRecyclerViewAdapter {
		/**
		 * Activity context used for Picasso loads and pixel conversions in the rows.
		 */
		private Context context = Activity_YongHuZhuYe.this;
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM = 10;

		@Override
		public int GetItemCount() {
			// Reads dongtaiInfoVec directly; the adapter is only built after the handler assigns
			// that vector.
			return dongtaiInfoVec.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The last position is never bound as a post: with isFullScreen it becomes the loading
			// footer, otherwise an empty TextView holder.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			} else {
				return TYPE_ITEM;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder viewHolder;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(view);
				viewHolder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				viewHolder = new NullViewHolder(new TextView(parent.getContext()));
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				viewHolder = new ItemViewHolder(view);
			}
			return viewHolder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// The footer spinner rotates only while visible and while more rows can still be
				// loaded.
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder) {
				final DongTaiInfo model = dongtaiInfoVec.get(position);
				ItemViewHolder h = (ItemViewHolder) holder;
				Picasso.with(context)
						.load(model.photo_url == null || model.photo_url.equals("") ? null : model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(h.img_userhead);
				// On this page the VIP icon and the repost and sync blocks are hidden on every
				// row.
				h.img_uservip.setVisibility(View.GONE);
				h.img_toutiao.setVisibility(model.is_toutiao == 1 ? View.VISIBLE : View.GONE);
				h.tv_username.setText(model.username);
				// The league tag appears only when is_liansaizixun is 1 and leagueInfo exists;
				// tapping it opens the league page with its name and id.
				if (model.is_liansaizixun == 1 && model.leagueInfo != null) {
					h.tv_bangdan.setVisibility(View.VISIBLE);
					h.tv_bangdan.setTextColor(getResources().getColor(R.color.dongtai_league_bg));
					h.tv_bangdan.setText("#" + model.leagueInfo.name);
					h.tv_bangdan.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(Activity_YongHuZhuYe.this, Activity_LeagueZhuYe_L.class);
							intent.putExtra("league_name", model.leagueInfo.name);
							intent.putExtra("league_id", model.leagueInfo.id);
							startActivity(intent);
						}
					});
				} else {
					h.tv_bangdan.setVisibility(View.GONE);
				}
				h.img_is_top.setVisibility(model.is_user_top == 1 ? View.VISIBLE : View.GONE);
				// Today's posts show the time only, older ones month, day and time.
				h.tv_time.setText(ShowTime(model.add_time));
				h.tv_commont_cnt.setText(model.comment_cnt + "");
				h.layout_zhuanfajingcai.setVisibility(View.GONE);
				h.layout_zhuanfapinglun.setVisibility(View.GONE);
				h.layout_tongbu_race.setVisibility(View.GONE);

				if (model.title == null || model.title.equals("")) {
					h.tv_title.setVisibility(View.GONE);
				} else {
					h.tv_title.setVisibility(View.VISIBLE);
					h.tv_title.setText(Html.fromHtml(model.title));
				}
				String tempContent = "";
				// Text source, in order: summary for new_editor posts, the race comment for
				// bk_race_comment syncs, else the post text.
				if (model.new_editor == 1) {
					tempContent = model.summary == null ? "" : model.summary.replace("\n", "");
				} else if (model.sync_type != null && model.sync_type.equals("bk_race_comment") && model.commentInfo != null) {
					tempContent = model.commentInfo.comment;
				} else {
					tempContent = model.dongtai == null ? "" : model.dongtai.replace("\n", "");
					// Each mentioned name is wrapped in a blue font tag, so "hi @abc" with mention
					// abc becomes "hi <font color='#1B91EA'>@abc</font>".
					if (model.at_userVec != null) {
						for (int i = 0; i < model.at_userVec.size(); i++) {
							FollowerInfo model_at = model.at_userVec.get(i);
							tempContent = tempContent.replace("@" + model_at.username,
									"<font color='#1B91EA'>@" + model_at.username + "</font>");
						}
					}
					// A post with no text but a linked quiz shows "host VS guest" instead.
					if (tempContent.equals("") && model.jingcaiInfo != null) {
						tempContent = model.jingcaiInfo.hostName + " VS " + model.jingcaiInfo.guestName;
					}
				}
				if (tempContent.equals("")) {
					h.tv_content.setVisibility(View.GONE);
				} else {
					h.tv_content.setVisibility(View.VISIBLE);
					// The content is passed through MarketUtils.FormatString before Html.fromHtml
					// renders the font tags.
					h.tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
				}

				// Text-less posts show the picture grid, posts with text one thumbnail.
				if (model.pictureVec != null && model.pictureVec.size() > 0) {
					// The test reads model.dongtai, not the text chosen above, so a post whose
					// shown text came from summary or a comment still gets the grid when dongtai
					// is empty.
					if (model.dongtai == null || model.dongtai.equals("")) {
						h.img_tupian.setVisibility(View.GONE);
						h.layout_tupian.setVisibility(View.VISIBLE);
						// Views from a recycled row are removed before the grid is filled again.
						h.layout_tupian.removeAllViewsInLayout();
						MarketUtils.SetPicture_DongTai(ScreenWidth, model, Activity_YongHuZhuYe.this,
								Activity_YongHuZhuYe.this, model.pictureVec, h.layout_tupian);
					} else {
						h.img_tupian.setVisibility(View.VISIBLE);
						h.layout_tupian.setVisibility(View.GONE);
						// Only the first picture's picture_f is shown, resized to 100 x 70 dp and
						// center-cropped.
						PictureInfo pictureInfo = model.pictureVec.get(0);
						Picasso.with(context)
								.load(pictureInfo.picture_f == null || pictureInfo.picture_f.equals("") ? null : pictureInfo.picture_f)
								.placeholder(R.drawable.zhuanti_default)
								.resize(MarketUtils.dip2px(context, 100), MarketUtils.dip2px(context, 70))
								.centerCrop()
								.into(h.img_tupian);
					}
				} else {
					h.img_tupian.setVisibility(View.GONE);
					h.layout_tupian.setVisibility(View.GONE);
				}

				h.layout_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// new_editor posts open Activity_ZhuanTi_Detail, others
						// Activity_DongTaiDetail; both receive dongtai_id.
						if (model.new_editor == 1) {
							intent.setClass(Activity_YongHuZhuYe.this, Activity_ZhuanTi_Detail.class);
						} else {
							intent.setClass(Activity_YongHuZhuYe.this, Activity_DongTaiDetail.class);
						}
						intent.putExtra("dongtai_id", model.id);
						startActivity(intent);
					}
				});

				// Own posts are managed in Activity_YongHuDongTai, so the menu is for others' posts.
				if (!token.equals("") && model.user_id == sp.getInt("user_id", 0)) {
					h.img_operation.setVisibility(View.GONE);
				} else {
					h.img_operation.setVisibility(View.VISIBLE);
				}
				// The listener is set on every row, but the button is hidden on the viewer's own
				// posts, so it is reachable only on others' posts.
				h.img_operation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (token == null || token.equals("")) {
							TurnLogin();
						} else {
							// Every post here belongs to the shown user, so the header's follow
							// state picks the menu type: 2 when followed, else 1; 5 routes the
							// menu's replies to this page's broadcasts.
							int type = (userInfo != null && userInfo.is_followed == 1) ? 2 : 1;
							Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_YongHuZhuYe.this,
									Activity_YongHuZhuYe.this, type, model.user_id, model.id, 5, model.is_closed);
							builder.setCannel(true);
							builder.create().show();
						}
					}
				});
			}
		}

		/**
		 * Caches the item_dongtai views that onBindItemViewHolder fills for one post row.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public RelativeLayout layout_item;
			public ImageView img_userhead;
			public ImageView img_uservip;
			public TextView tv_username;
			public ImageView img_is_top;
			public TextView tv_time;
			public TextView tv_title;
			public TextView tv_content;
			public ImageView img_tupian;
			public TextView tv_commont_cnt;
			public ImageView img_operation;
			public LinearLayout layout_zhuanfapinglun;
			public LinearLayout layout_zhuanfajingcai;
			public TextView tv_bangdan;
			public LinearLayout layout_tongbu_race;
			public LinearLayout layout_tupian;
			public ImageView img_toutiao;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				img_is_top = (ImageView) itemView.findViewById(R.id.img_is_top);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
				layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);
				layout_zhuanfajingcai = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
				tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
				layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);
				layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
				img_toutiao = (ImageView) itemView.findViewById(R.id.img_toutiao);
			}
		}
	}

	/**
	 * The user's quizzes; a row opens Activity_JingCaiDetail, which handles viewing and buying.
	 */
	public class JingCaiAdapter extends SwipeRecyclerViewAdapter {
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM = 10;

		@Override
		public int GetItemCount() {
			// Reads jingcaiVec directly; the adapter is created only after the handler assigns it.
			return jingcaiVec.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Same last-position rule as the posts adapter: footer with isFullScreen, else an
			// empty holder.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			} else {
				return TYPE_ITEM;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder viewHolder;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(view);
				viewHolder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				viewHolder = new NullViewHolder(new TextView(parent.getContext()));
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yonghuzhuye_jingcai, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				viewHolder = new ItemViewHolder(view);
			}
			return viewHolder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// Footer spinner rotates only while visible and loading is not complete.
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder) {
				final JingCaiInfo model = jingcaiVec.get(position);
				ItemViewHolder h = (ItemViewHolder) holder;
				h.tv_jingcai_league.setText(model.leagueName);
				// The race time goes through ShowTime, so today's races show the time only.
				h.tv_jingcai_time.setText(ShowTime(model.raceTime));
				h.tv_jingcai_race.setText(model.hostName + " VS " + model.guestName);
				// A paid quiz shows its price; the content is seen in the detail screen.
				if (model.shoufei_coin > 0) {
					h.tv_jingcai_content.setText(Html.fromHtml("收费：<font color='#E45050'>" + model.shoufei_coin + "球币</font>"));
				} else {
					// Free quizzes show their content text, built from the quiz and its
					// is_reverse_dir flag.
					h.tv_jingcai_content.setText("内容：" + MarketUtils.GetJingCaiContentByType(model, model.is_reverse_dir));
				}
				// Result codes: "10" and "5" show a win or half win in jingcai_jieguo_1, "-10" and
				// "-5" a loss or half loss in jingcai_jieguo_3, "0" a push in jingcai_jieguo_2;
				// any other value shows blank text.
				if (model.jieguo.equals("10") || model.jieguo.equals("5")) {
					h.tv_jingcai_jieguo.setText(model.jieguo.equals("10") ? "赢" : "赢半");
					h.tv_jingcai_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				} else if (model.jieguo.equals("-10") || model.jieguo.equals("-5")) {
					h.tv_jingcai_jieguo.setText(model.jieguo.equals("-10") ? "输" : "输半");
					h.tv_jingcai_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if (model.jieguo.equals("0")) {
					h.tv_jingcai_jieguo.setText("走");
					h.tv_jingcai_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else {
					h.tv_jingcai_jieguo.setText("");
				}
				h.layout_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);
						// Opens the quiz detail with its id and the "canturn" from value.
						intent.putExtra("jingcai_id", model.id);
						intent.putExtra("from", "canturn");
						startActivity(intent);
					}
				});
			}
		}

		/**
		 * Caches the item_yonghuzhuye_jingcai views for one quiz row.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public TextView tv_jingcai_league;
			public TextView tv_jingcai_time;
			public TextView tv_jingcai_race;
			public TextView tv_jingcai_content;
			public TextView tv_jingcai_jieguo;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				tv_jingcai_league = (TextView) itemView.findViewById(R.id.tv_jingcai_league);
				tv_jingcai_time = (TextView) itemView.findViewById(R.id.tv_jingcai_time);
				tv_jingcai_race = (TextView) itemView.findViewById(R.id.tv_jingcai_race);
				tv_jingcai_content = (TextView) itemView.findViewById(R.id.tv_jingcai_content);
				tv_jingcai_jieguo = (TextView) itemView.findViewById(R.id.tv_jingcai_jieguo);
			}
		}
	}

	/**
	 * The post menu's actions for this page (delete_from 5), and the follow state broadcasts.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {
			String action = intent.getAction();
			// Unfollow from the post menu asks for confirmation, then unfollows the id carried in
			// the broadcast.
			if (action.equals("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu_gerenzhuye")) {
				final int tempuserid = intent.getIntExtra("user_id", 0);
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
				builder.setCannel(true);
				builder.setMessage("确定不再关注此人？");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						UnFollowUser(tempuserid);
						dialog.dismiss();
					}
				});
				builder.create().show();
			} else if (action.equals("com.jalvevik.dslanqiu.dongtai_sixin_gerenzhuye")) {
				// Every post here is by the shown user, so the message goes to them.
				TurnMessage();
			} else if (action.equals("com.jalvevik.dslanqiu.dongtai_jubao_gerenzhuye")) {
				// Report runs without confirmation; a missing dongtai_id is sent as 0.
				DongTai_Report(intent.getIntExtra("dongtai_id", 0));
			} else if (action.equals("com.jalvevik.dslanqiu.dongtai_pingbi_gerenzhuye")) {
				// Blocking asks for confirmation first; success removes the row through handler
				// code 4300.
				final int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
				builder.setCannel(true);
				builder.setMessage("确定屏蔽此条动态？");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DongTai_Block(dongtai_id);
						dialog.dismiss();
					}
				});
				builder.create().show();
			} else if (action.equals("com.jalvevik.dslanqiu.followuser")
					|| action.equals("com.jalvevik.dslanqiu.unfollowuser")) {
				// Only a change for the shown user that differs from the current state is applied,
				// so a repeated broadcast cannot count twice: 10 followers plus followuser gives
				// 11, and a second followuser leaves 11.
				int tempuserid = intent.getIntExtra("user_id", 0);
				int followed = action.equals("com.jalvevik.dslanqiu.followuser") ? 1 : 0;
				if (userInfo != null && tempuserid == userid && userInfo.is_followed != followed) {
					userInfo.is_followed = followed;
					userInfo.followers_count += followed == 1 ? 1 : -1;
					setView_user();
				}
			} else if (action.equals("com.jalvevik.dslanqiu.fahongbaotouser")) {
				// The sent packet arrives as a serializable HongBaoInfo; when present, its detail
				// screen opens with type 1, and a missing model is ignored.
				HongBaoInfo hongBaoInfo = (HongBaoInfo) intent.getSerializableExtra("model");
				if (hongBaoInfo != null) {
					Intent intent_hb = new Intent();
					intent_hb.setClass(Activity_YongHuZhuYe.this, Activity_HongBaoDetail.class);
					intent_hb.putExtra("hongbao_id", hongBaoInfo.id);
					intent_hb.putExtra("type", 1);
					startActivity(intent_hb);
				}
			}
		}
	}
}
