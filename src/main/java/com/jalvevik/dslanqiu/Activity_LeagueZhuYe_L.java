/*
 * Shows one league's page, whose id and name come from the launching intent, with two tabs: a
 * paged race list and a grouped 积分 table. Each network call runs on its own thread. The thread
 * copies counters and flags into activity fields and posts a numbered message to handler, which
 * updates the views on the main thread. Loaded races sit in raceVec. initData_saicheng regroups
 * them into raceVec_show, and the inner ExpandableLQAdapter draws each one with one of three row
 * layouts chosen by status. onRefresh and onUpLoad set page_saicheng and flash_type_saicheng
 * before a request, and handler reads flash_type_saicheng to decide whether to replace the list or
 * append to it. The top-right button subscribes to or unsubscribes from the league, and the star
 * on each row favs or unfavs a race.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_LeagueJifen;
import com.jalvevik.dslanqiu.net.Request_League_Subscribe;
import com.jalvevik.dslanqiu.net.Request_League_UnSubscribe;
import com.jalvevik.dslanqiu.net.Request_Race_L;
import com.jalvevik.dslanqiu.net.Request_UnFav;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

/**
 * SwipeRecyclerView calls back into onRefresh and onUpLoad through OnRefreshAndLoadListener, and
 * the two tab layouts send their taps to onClick through View.OnClickListener.
 */
public class Activity_LeagueZhuYe_L extends Activity_Base implements
		SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {

	/**
	 * Selects the visible tab. setView handles only 1 and 2; any other value leaves both tab
	 * panels as they are.
	 */
	private int index = 1;// 1 赛程 2积分

	/**
	 * Replaced in initParam by the "league_name" intent extra, which is null when the extra is
	 * absent. It becomes the nav title.
	 */
	private String league_name = "";
	/**
	 * Taken from the "league_id" intent extra, defaulting to 0. It is sent with every race, 积分 and
	 * subscribe request.
	 */
	private int league_id;
	/**
	 * Written by the race-request threads from the server reply and by the 800 and 801 messages.
	 * It is 1 when subscribed, and setView_dingyue and TopRightButtonClick branch on it.
	 */
	public int is_league_subscribed;

	// 赛程
	private Vector<DiaryInfo_L> raceVec, raceVec_show;
	/**
	 * The 1-based page sent with the next race request. onRefresh resets it to 1, onUpLoad raises
	 * it, and a failed load-more lowers it again.
	 */
	private int page_saicheng = 1;
	/**
	 * Page size passed to Request_Race_L. It is not compared against anything locally; paging
	 * stops on total_saicheng instead.
	 */
	private int per_page_saicheng = 20;
	/**
	 * Server's total race count, refreshed by every successful race request. onUpLoad and the
	 * append branch of handler compare raceVec.size() with it to decide when all pages are in.
	 */
	private int total_saicheng;
	/**
	 * handler case 100 replaces the list for 1 and 4 and appends for 3. QueryRaceByLeagueID also
	 * uses it to choose between the guarded first-load path and the unconditional request.
	 */
	private int flash_type_saicheng = 1;// 1代表进来时加载，3代表加载更多，4代表刷新

	/**
	 * Paging list that reports pull-to-refresh and load-more to this activity. initView ties it to
	 * mSwipeRefreshWidget_race.
	 */
	private SwipeRecyclerView list_race;
	private SwipeRefreshLayout mSwipeRefreshWidget_race;
	private WrapContentLinearLayoutManager mLayoutManager_race;
	/**
	 * Built again on every full load in handler case 100. Appends and fav changes call
	 * notifyDataSetChanged on the existing instance, which then reads the current raceVec_show.
	 */
	private ExpandableLQAdapter saichengAdapter;

	/**
	 * Container for the whole 赛程 tab, shown or hidden by setView.
	 */
	private LinearLayout layout_saicheng_data;
	/**
	 * Shown in place of the swipe list when a full load returns no races.
	 */
	private LinearLayout layout_saicheng_msg;

	// 积分
	private HashMap<String, Vector<TeamInfo>> hashMap_jifen;
	/**
	 * Flat list of teams from Request_LeagueJifen, set on the worker thread. initData_jifen groups
	 * it by title, and QueryLeagueJifen skips the request once it holds data.
	 */
	private Vector<TeamInfo> jifenVec;
	/**
	 * Copied from the 积分 reply. 1 shows the jinshiqiu column in every group header and row; any
	 * other value hides it.
	 */
	private int has_jinqiu_data;
	/**
	 * Same rule as has_jinqiu_data, for the jingshengqiu column.
	 */
	private int has_jingshengqiu_data;

	/**
	 * layout_jifen_data is the 积分 tab panel. layout_jifen_noinfo replaces the scroll view when
	 * has_jifen is 0.
	 */
	private LinearLayout layout_jifen_data, layout_jifen_noinfo;
	/**
	 * setView_jifen appends one inflated block per group here and does not remove earlier
	 * children.
	 */
	private LinearLayout layout_jifen_content;
	private LinearLayout layout_saicheng, layout_jifenbang;
	private TextView tv_saicheng, tv_jifenbang;
	private View img_saicheng, img_jifenbang;
	/**
	 * Holds layout_jifen_content. onClick hides it when the league reports no 积分 data.
	 */
	private ScrollView scrollview_jifen;

	/**
	 * Filled in onCreate from the default display width.
	 */
	private int ScreenWidth;

	/**
	 * Loading dialog for race and 积分 loads. onDestroy stops it and sets it to null, and handler
	 * checks for null before stopping it, so a message that lands after destroy skips the call.
	 */
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * Second loading dialog, used only around subscribe and unsubscribe. It is stopped by 800, 801
	 * and 999.
	 */
	private Dialog_Loading_2.Builder dialog_load_2;

	/**
	 * Set only by the first-load path of QueryRaceByLeagueID. onClick reads it when the 积分 tab is
	 * tapped, and a value of 0 shows the no-info panel without any request.
	 */
	private int has_jifen;
	/**
	 * Not read or written anywhere in this class.
	 */
	private int round_num;

	/**
	 * Login token sent with every request. An empty value makes the star taps show a login prompt
	 * instead of calling Fav or UnFav.
	 */
	private String token;
	/**
	 * The "setting" preferences, which hold the token, the isInMain flag and the xianshi_yejian
	 * switch.
	 */
	private SharedPreferences sp;

	/**
	 * Kept from onCreate, where it commits isInMain.
	 */
	private SharedPreferences.Editor editor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before SetNavTitle, because the title is league_name read from the intent here.
		initParam();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_leaguezhuye_l);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle(league_name);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);

		// The base activity is configured first (layout container, title, left and right buttons)
		// and only then does super.onCreate run.
		super.onCreate(savedInstanceState);

		// Read after super.onCreate. onRestart reads the token again, so a login finished in
		// another activity takes effect when the user returns.
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");

		super.set_currentActivity(this);

		editor = sp.edit();
		// Stores false under "isInMain" with a synchronous commit while this screen is open.
		editor.putBoolean("isInMain", false);
		editor.commit();

		// The inherited img_yejian view is shown when the "xianshi_yejian" preference is true and
		// hidden otherwise.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		// Both loading builders are created before any request, so QueryRaceByLeagueID can show
		// dialog_load during the first load.
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		dialog_load_2 = new Dialog_Loading_2.Builder(this);
		dialog_load_2.setCannel(false);

		// The order matters. Views must be looked up before setView colors the tabs, and
		// QueryRaceByLeagueID runs last with flash_type_saicheng still 1 and raceVec still null,
		// so it shows the dialog and fetches page 1.
		initView();
		setView();
		QueryRaceByLeagueID();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Picks up a token written by Activity_Login, which the star taps open when the user is
		// not logged in.
		token = sp.getString("token", "");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The builders are set to null after stopping, so a network message that arrives after
		// destroy finds null and skips DialogStop.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		if (dialog_load_2 != null) {
			dialog_load_2.DialogStop();
			dialog_load_2 = null;
		}
		// Shuts down the inherited mWorkerThread and drops the reference to it.
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam() {
		// getStringExtra returns null when the extra is missing, while getIntExtra falls back to
		// 0.
		league_name = getIntent().getStringExtra("league_name");
		league_id = getIntent().getIntExtra("league_id", 0);
	}

	/**
	 * Looks up both tab panels and wires tab taps to onClick. It sets up the pull-to-refresh list
	 * with a vertical WrapContentLinearLayoutManager.
	 */
	private void initView() {
		layout_saicheng = (LinearLayout) findViewById(R.id.layout_saicheng);
		layout_jifenbang = (LinearLayout) findViewById(R.id.layout_jifenbang);

		tv_saicheng = (TextView) findViewById(R.id.tv_saicheng);
		tv_jifenbang = (TextView) findViewById(R.id.tv_jifenbang);

		img_saicheng = findViewById(R.id.img_saicheng);
		img_jifenbang = findViewById(R.id.img_jifenbang);

		layout_saicheng.setOnClickListener(this);
		layout_jifenbang.setOnClickListener(this);

		layout_saicheng_data = (LinearLayout) findViewById(R.id.layout_saicheng_data);
		layout_saicheng_msg = (LinearLayout) findViewById(R.id.layout_saicheng_msg);
		mSwipeRefreshWidget_race = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_race);
		list_race = (SwipeRecyclerView) findViewById(R.id.list_race);

		mSwipeRefreshWidget_race.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// The start offset is -50 pixels and the end offset is 50dp converted to pixels. On a
		// display with density 2.0, for example, applyDimension gives 100 pixels.
		mSwipeRefreshWidget_race.setProgressViewOffset(true, -50, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
						.getDisplayMetrics()));
		// After this call, pull-to-refresh and load-more on list_race reach onRefresh and
		// onUpLoad.
		list_race.setOnRefreshAndLoadListener(mSwipeRefreshWidget_race, this);

		list_race.setHasFixedSize(true);
		mLayoutManager_race = new WrapContentLinearLayoutManager(this,
				OrientationHelper.VERTICAL, false);
		list_race.setLayoutManager(mLayoutManager_race);
		list_race.setItemAnimator(new DefaultItemAnimator());

		// Returning true consumes the touch. While mIsRefreshing_race is set, taps and scrolls on
		// the list are swallowed until handler clears the flag on case 100 or 999.
		list_race.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_race;
			}
		});

		// 积分 views. The content layout is filled only by setView_jifen after a 1000 message.
		layout_jifen_data = (LinearLayout) findViewById(R.id.layout_jifen_data);
		layout_jifen_content = (LinearLayout) findViewById(R.id.layout_jifen_content);
		scrollview_jifen = (ScrollView) findViewById(R.id.scrollview_jifen);
		layout_jifen_noinfo = (LinearLayout) findViewById(R.id.layout_jifen_noinfo);

	}

	/**
	 * Shows the panel for the current index and hides the other. It swaps the text colors and
	 * underline indicators of the two tab labels.
	 */
	private void setView() {
		if (index == 1) {
			layout_saicheng_data.setVisibility(View.VISIBLE);
			layout_jifen_data.setVisibility(View.GONE);
			tv_saicheng.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_jifenbang.setTextColor(getResources().getColor(
					R.color.siheyi_textcolor));
			img_saicheng.setVisibility(View.VISIBLE);
			img_jifenbang.setVisibility(View.GONE);
		} else if (index == 2) {
			layout_saicheng_data.setVisibility(View.GONE);
			layout_jifen_data.setVisibility(View.VISIBLE);
			tv_saicheng.setTextColor(getResources().getColor(
					R.color.siheyi_textcolor));
			tv_jifenbang.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			img_saicheng.setVisibility(View.GONE);
			img_jifenbang.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the 积分 table from hashMap_jifen, so initData_jifen must run first. Each group key
	 * gives one item_jifen_1 block with a header, and each team in that group adds one
	 * item_jifen_2 row beneath it. Every view is newly inflated, so nothing is carried over from a
	 * previous draw.
	 */
	private void setView_jifen() {
		Object[] keyArr = hashMap_jifen.keySet().toArray();
		// The keys are group titles. Arrays.sort orders them by String natural order, so the
		// groups appear in that order whatever order the server used.
		Arrays.sort(keyArr);
		for (int i = 0; i < keyArr.length; i++) {
			String key = String.valueOf(keyArr[i]);
			Vector<TeamInfo> value = hashMap_jifen.get(key);

			// The inflater is fetched once per group. Rows are inflated with a null parent and
			// take their size from their own layout.
			LayoutInflater _mInflater = LayoutInflater.from(this);
			View view_parent = _mInflater.inflate(R.layout.item_jifen_1, null);
			TextView tv_group = (TextView) view_parent
					.findViewById(R.id.tv_group);
			TextView tv_jinshiqiu_title = (TextView) view_parent
					.findViewById(R.id.tv_jinshiqiu);
			TextView tv_jingshengqiu_title = (TextView) view_parent
					.findViewById(R.id.tv_jingshengqiu);
			LinearLayout layout_jifen_shuju = (LinearLayout) view_parent
					.findViewById(R.id.layout_jifen_shuju);
			// Every group header shows the same fixed label. The group key only decides the order
			// of the blocks.
			tv_group.setText("排名");
			if (has_jinqiu_data == 1) {
				tv_jinshiqiu_title.setVisibility(View.VISIBLE);
			} else {
				tv_jinshiqiu_title.setVisibility(View.GONE);
			}
			if (has_jingshengqiu_data == 1) {
				tv_jingshengqiu_title.setVisibility(View.VISIBLE);
			} else {
				tv_jingshengqiu_title.setVisibility(View.GONE);
			}

			// Rows follow the order the server sent within this title, because initData_jifen
			// appends them in arrival order.
			for (int j = 0; j < value.size(); j++) {
				TeamInfo model = value.get(j);
				View view_sub = _mInflater.inflate(R.layout.item_jifen_2, null);
				LinearLayout layout = (LinearLayout) view_sub
						.findViewById(R.id.layout_item);
				TextView tv_paiming = (TextView) view_sub
						.findViewById(R.id.tv_paiming);
				TextView tv_name = (TextView) view_sub
						.findViewById(R.id.tv_name);
				TextView tv_changci = (TextView) view_sub
						.findViewById(R.id.tv_changci);
				TextView tv_spf = (TextView) view_sub.findViewById(R.id.tv_spf);
				TextView tv_jinshiqiu = (TextView) view_sub
						.findViewById(R.id.tv_jinshiqiu);
				TextView tv_jingshengqiu = (TextView) view_sub
						.findViewById(R.id.tv_jingshengqiu);
				TextView tv_jifen = (TextView) view_sub
						.findViewById(R.id.tv_jifen);
				ImageView img_trend = (ImageView) view_sub
						.findViewById(R.id.img_trend);
				tv_paiming.setText(model.pm + "");

				// The color follows the row position within the group, not model.pm. The first
				// three rows of each group get paihang_no_1 to paihang_no_3 and the rest get
				// paihang_no_4.
				if (j == 0) {
					tv_paiming.setTextColor(getResources().getColor(
							R.color.paihang_no_1));
				} else if (j == 1) {
					tv_paiming.setTextColor(getResources().getColor(
							R.color.paihang_no_2));
				} else if (j == 2) {
					tv_paiming.setTextColor(getResources().getColor(
							R.color.paihang_no_3));
				} else {
					tv_paiming.setTextColor(getResources().getColor(
							R.color.paihang_no_4));
				}

				tv_name.setText(model.name);

				// The games count is wins plus losses. For example, 12 wins and 4 losses show "16"
				// in tv_changci and "12/4" in tv_spf.
				int total_changci = model.win_count + model.lose_count;
				tv_changci.setText(total_changci + "");

				tv_spf.setText(model.win_count + "/" + model.lose_count);

				// Goals scored and conceded are each divided by total_changci through
				// DoubleUtils.div with 1 as its last argument, and the two results are joined with
				// "/".
				if (has_jinqiu_data == 1) {
					tv_jinshiqiu.setVisibility(View.VISIBLE);
					tv_jinshiqiu.setText(DoubleUtils.div(model.jinqiu,
							total_changci, 1)
							+ "/"
							+ DoubleUtils.div(model.shiqiu, total_changci, 1));
				} else {
					tv_jinshiqiu.setVisibility(View.GONE);
				}

				if (has_jingshengqiu_data == 1) {
					tv_jingshengqiu.setVisibility(View.VISIBLE);
					// A zero value is written as "0" directly, without calling DoubleUtils.div.
					if (model.jingshengqiu == 0) {
						tv_jingshengqiu.setText("0");
					} else {
						tv_jingshengqiu
								.setText(DoubleUtils.div(model.jingshengqiu,
										total_changci, 1)
										+ "");
					}

				} else {
					tv_jingshengqiu.setVisibility(View.GONE);
				}

				tv_jifen.setText(model.jifen + "");
				// A trend of 0 shows bubian, 1 shows the down icon and -1 the up icon. Any other
				// value keeps the image set in item_jifen_2.
				if (model.trend == 0) {
					img_trend.setImageResource(R.drawable.jifenbang_bubian);
				} else if (model.trend == 1) {
					img_trend.setImageResource(R.drawable.jifenbang_down);
				} else if (model.trend == -1) {
					img_trend.setImageResource(R.drawable.jifenbang_up);
				}

				// The team row goes into the group's own container. The finished group block is
				// added to layout_jifen_content after all its rows.
				layout_jifen_shuju.addView(view_sub);

			}
			layout_jifen_content.addView(view_parent);
		}
	}

	/**
	 * Rebuilds raceVec_show from all of raceVec on every full load and every append. raceVec_show
	 * holds the same DiaryInfo_L objects as raceVec. Status "全" goes to dataVec_yjjs and "未" to
	 * dataVec_jjks. Every other status goes to dataVec_zzjx, which is shown first. The jjks group
	 * is shown next and the yjjs group last. The adapter's getItemViewType uses the same status
	 * test, so each group maps to one row layout.
	 */
	private void initData_saicheng() {
		raceVec_show = new Vector<DiaryInfo_L>();
		Vector<DiaryInfo_L> dataVec_zzjx = new Vector<DiaryInfo_L>();
		Vector<DiaryInfo_L> dataVec_jjks = new Vector<DiaryInfo_L>();
		Vector<DiaryInfo_L> dataVec_yjjs = new Vector<DiaryInfo_L>();

		// Each race passes through here once per rebuild. Clearing isGroupTag here drops tags left
		// by a previous rebuild, for example when a load-more puts a different race first in a
		// bucket.
		for (int i = 0; i < raceVec.size(); i++) {
			DiaryInfo_L model = raceVec.get(i);
			model.isGroupTag = false;
			if (model.status.equals("全")) {
				dataVec_yjjs.add(model);
			} else if (model.status.equals("未")) {
				dataVec_jjks.add(model);
			} else {
				dataVec_zzjx.add(model);
			}
		}

		// The first race of each bucket gets isGroupTag = true, which the adapter uses to show
		// layout_group_tap as a group header. The flag lives on the shared DiaryInfo_L objects,
		// and the loop above clears it before the buckets are tagged.
		if (dataVec_zzjx.size() > 0) {
			for (int i = 0; i < dataVec_zzjx.size(); i++) {
				if (i == 0) {
					dataVec_zzjx.get(i).isGroupTag = true;
				}
				raceVec_show.add(dataVec_zzjx.get(i));
			}
		}

		// The jjks bucket is copied in reverse order and the tag goes on its last element, which
		// is the first one shown. For example, server order A, B, C becomes C, B, A, and C carries
		// the header.
		if (dataVec_jjks.size() > 0) {
			for (int i = dataVec_jjks.size() - 1; i >= 0; i--) {
				if (i == dataVec_jjks.size() - 1) {
					dataVec_jjks.get(i).isGroupTag = true;
				}
				raceVec_show.add(dataVec_jjks.get(i));
			}
		}

		if (dataVec_yjjs.size() > 0) {
			for (int i = 0; i < dataVec_yjjs.size(); i++) {
				if (i == 0) {
					dataVec_yjjs.get(i).isGroupTag = true;
				}
				raceVec_show.add(dataVec_yjjs.get(i));
			}
		}

	}

	/**
	 * Groups jifenVec by model.title into a new map, dropping the previous grouping. A team whose
	 * title is already a key is appended to that key's vector, so rows within a group keep server
	 * order.
	 */
	private void initData_jifen() {
		hashMap_jifen = new HashMap<String, Vector<TeamInfo>>();

		for (int i = 0; i < jifenVec.size(); i++) {
			TeamInfo model = jifenVec.get(i);
			if (hashMap_jifen.containsKey(model.title)) {
				Vector<TeamInfo> tempVec = hashMap_jifen.get(model.title);
				tempVec.add(model);
				hashMap_jifen.put(model.title, tempVec);
			} else {
				Vector<TeamInfo> tempVec = new Vector<TeamInfo>();
				tempVec.add(model);
				hashMap_jifen.put(model.title, tempVec);
			}
		}

	}

	/**
	 * Redraws the inherited right button as subscribed when is_league_subscribed is 1 and as not
	 * subscribed for any other value.
	 */
	private void setView_dingyue() {
		if (is_league_subscribed == 1) {
			super.ShowRightButtonSetBG(true, R.drawable.btn_dingyue_team_yes);
		} else {
			super.ShowRightButtonSetBG(true, R.drawable.btn_dingyue_team_no);
		}
	}

	/**
	 * Handler codes: 100 is a race page, 1000 the standings, 500/501 fav/unfav success, and
	 * 800/801 subscribe/unsubscribe success. 999 is any failure, with the server description in
	 * obj. 502, sent when fav or unfav fails, shows the server description, and the star keeps
	 * its previous state. The handler is built with the no-argument constructor during activity
	 * construction, so handleMessage runs on the main thread and may touch views.
	 */
	@SuppressWarnings("unused")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:// 赛程

				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Ends the refresh state that onRefresh set. The touch listener then lets touches
				// through again and the spinner stops.
				mIsRefreshing_race = false;
				mSwipeRefreshWidget_race.setRefreshing(false);

				// The request thread updated is_league_subscribed before posting this message, so
				// the right button is redrawn on every race page.
				setView_dingyue();

				@SuppressWarnings("unchecked")
				Vector<DiaryInfo_L> races = (Vector<DiaryInfo_L>) msg.obj;
				// Full loads replace raceVec with the new page. A load more (3) appends to the
				// existing raceVec and keeps the same adapter.
				if (flash_type_saicheng == 1 || flash_type_saicheng == 2
						|| flash_type_saicheng == 4) {
					raceVec = races;
					// An empty first page hides the list and shows layout_saicheng_msg. Any
					// adapter set earlier stays attached but hidden.
					if (raceVec.size() <= 0) {
						mSwipeRefreshWidget_race.setVisibility(View.GONE);
						layout_saicheng_msg.setVisibility(View.VISIBLE);
					} else {
						mSwipeRefreshWidget_race.setVisibility(View.VISIBLE);
						layout_saicheng_msg.setVisibility(View.GONE);
						initData_saicheng();
						// A new adapter is created here because raceVec_show was just rebuilt for
						// a fresh list.
						saichengAdapter = new ExpandableLQAdapter();
						list_race.setAdapter(saichengAdapter);
					}

				} else if (flash_type_saicheng == 3) {
					// New races are added to the end of raceVec in the order the server sent them.
					// initData_saicheng then regroups the whole list, so appended races can land
					// in any of the three groups.
					for (int i = 0; i < races.size(); i++) {
						raceVec.add(races.get(i));
					}
					list_race.completeLoad();
					// If pages of 20, 20 and 5 arrive and total_saicheng is 45, the third append
					// brings raceVec to 45 and completeAllLoad stops further load-more.
					if (raceVec.size() >= total_saicheng) {
						list_race.completeAllLoad("");
					}
					initData_saicheng();
					saichengAdapter.notifyDataSetChanged();
				}

				super.handleMessage(msg);
				break;
			case 1000:// 积分榜

				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Grouping must come before drawing, because setView_jifen reads hashMap_jifen.
				initData_jifen();
				setView_jifen();
				super.handleMessage(msg);
				break;
			case 500:// 收藏比赛

				// Fav put the race id in obj as a boxed Integer, and String.valueOf followed by
				// parseInt turns it back into an int. The search stops at the first race with that
				// id. raceVec_show holds the same objects, so the redraw shows the filled star.
				int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; i < raceVec.size(); i++) {
					DiaryInfo_L model = raceVec.get(i);
					if (model.id == raceid_fav) {
						model.is_faved = 1;
						break;
					}
				}

				// Only is_faved changed, so the existing adapter is notified instead of rebuilding
				// the groups.
				saichengAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			case 501:// 取消收藏比赛

				// Mirrors case 500. The first race with the returned id gets is_faved 0, and the
				// star shows star_normal after the redraw.
				int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; i < raceVec.size(); i++) {
					DiaryInfo_L model = raceVec.get(i);
					if (model.id == raceid_unfav) {
						model.is_faved = 0;
						break;
					}
				}

				saichengAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			case 502:// 收藏或取消收藏比赛失败
				// The description is passed through MarketUtils.GetErrorMessageByErrorCode before
				// it is shown. With a null obj the failure shows no message.
				if (msg.obj != null) {
					Toast.makeText(Activity_LeagueZhuYe_L.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
							Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			// Subscribe succeeded. The local flag is flipped here, without reloading, and the
			// right button is redrawn from it.
			case 800:

				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}

				is_league_subscribed = 1;
				setView_dingyue();
				Toast.makeText(Activity_LeagueZhuYe_L.this, "订阅成功", 0).show();

				// Broadcasts the "com.jalvevik.dslanqiu.dingyue_league" action so any receiver
				// registered for it can react to the subscription change.
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.dingyue_league");

				Activity_LeagueZhuYe_L.this.sendBroadcast(intent);
				super.handleMessage(msg);
				break;
			case 801:

				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}

				// Unsubscribe succeeded. Same steps as 800, with the flag set back to 0 and the
				// same broadcast action.
				is_league_subscribed = 0;
				setView_dingyue();
				Toast.makeText(Activity_LeagueZhuYe_L.this, "取消订阅成功", 0).show();

				Intent intent_2 = new Intent();
				intent_2.setAction("com.jalvevik.dslanqiu.dingyue_league");

				Activity_LeagueZhuYe_L.this.sendBroadcast(intent_2);
				super.handleMessage(msg);
				break;
			// Shared by race, 积分, subscribe and unsubscribe failures. Both dialogs and the refresh
			// state are cleared, whichever request failed.
			case 999:

				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}

				mSwipeRefreshWidget_race.setRefreshing(false);
				mIsRefreshing_race = false;
				// Only the load-more path of QueryRaceByLeagueID puts flash_type_saicheng into
				// arg1. When it is 3, the page raised by onUpLoad is undone and the footer returns
				// to idle, so the next load-more asks for the same page again.
				if (msg.arg1 == 3) {
					page_saicheng--;
					list_race.completeLoad();
				}
				if (msg.obj != null) {
					Toast.makeText(
							Activity_LeagueZhuYe_L.this,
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

	/**
	 * Any flash_type_saicheng other than 1 or 2 always fetches page_saicheng. onClick on the 赛程
	 * tab skips the call after a load more (3), and a tap after a refresh (4) fetches the current
	 * page again.
	 */
	private void QueryRaceByLeagueID() {

		if (flash_type_saicheng == 1 || flash_type_saicheng == 2) {

			// 首次加载只在没有数据时请求，并带回积分榜标记
			if (raceVec == null || raceVec.size() <= 0) {
				// The loading dialog is shown only on this path. Refresh and load-more rely on the
				// swipe spinner and the footer instead.
				if (dialog_load != null) {
					dialog_load.create().show();
				}

				// A new thread per request. Result fields are written to the activity before
				// sendMessage, and handler reads them after the message arrives.
				new Thread(new Runnable() {
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						Request_Race_L request = new Request_Race_L(
								Activity_LeagueZhuYe_L.this, token, league_id, 0,
								page_saicheng, per_page_saicheng, 0);
						resultPacket = request.DealProcess();
						if (!resultPacket.getIsError()) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 100;
							message.obj = request.raceVec;
							// has_jifen is copied only on this path. Refresh and load-more leave
							// it as the first successful load set it.
							has_jifen = request.has_jifen;
							is_league_subscribed = request.is_league_subscribed;
							total_saicheng = request.total;
							handler.sendMessage(message);
						} else {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							// On failure the 999 message gets no arg1 here, so it stays 0 and
							// handler does not change page_saicheng.
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
			}

		} else {

			// Runs for refresh (4) and load more (3). It always sends a request with the current
			// page_saicheng, whether or not races are already loaded.
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_Race_L request = new Request_Race_L(
							Activity_LeagueZhuYe_L.this, token, league_id, 0,
							page_saicheng, per_page_saicheng, 0);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 100;
						message.obj = request.raceVec;
						is_league_subscribed = request.is_league_subscribed;
						total_saicheng = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = resultPacket.getDescription();
						// Lets handler tell a failed load more (3) from a failed refresh. Only a 3
						// rolls the page back.
						message.arg1 = flash_type_saicheng;
						handler.sendMessage(message);
					}
				}
			}).start();

		}

	}

	/**
	 * A failure sends 502 with the server description; the row changes only after a 500.
	 */
	private void Fav(final int raceid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Fav request = new Request_Fav(
						Activity_LeagueZhuYe_L.this, token, raceid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 500;
					// The id is boxed into obj so handler case 500 can find the race that was
					// favourited.
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 502;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * A failure sends 502 with the server description; the row changes only after a 501.
	 */
	private void UnFav(final int raceid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFav request = new Request_UnFav(
						Activity_LeagueZhuYe_L.this, token, raceid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 501;
					// The id goes in obj for handler case 501, which clears is_faved on the
					// matching race.
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 502;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * Shows dialog_load_2 and sends the subscribe request for league_id. A success posts 800; a
	 * failure posts 999, which stops the dialog and shows the description.
	 */
	private void LeagueSubscribe() {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_League_Subscribe request = new Request_League_Subscribe(
						Activity_LeagueZhuYe_L.this, token, league_id);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 800;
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
	 * Counterpart of LeagueSubscribe. A success posts 801; a failure posts 999.
	 */
	private void LeagueUnSubscribe() {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_League_UnSubscribe request = new Request_League_UnSubscribe(
						Activity_LeagueZhuYe_L.this, token, league_id);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 801;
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
	 * Requests the 积分 data only while jifenVec is null or empty, so after one non-empty load a
	 * later tab tap neither asks the server nor redraws. An empty reply leaves jifenVec empty, so
	 * the next tap requests again.
	 */
	private void QueryLeagueJifen() {
		if (jifenVec == null || jifenVec.size() <= 0) {
			if (dialog_load != null) {
				dialog_load.create().show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_LeagueJifen request = new Request_LeagueJifen(
							Activity_LeagueZhuYe_L.this, token, league_id);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 1000;
						// jifenVec and both column flags are set before the 1000 message, because
						// initData_jifen and setView_jifen read them when it is handled.
						jifenVec = request.teamInfoVec;
						has_jinqiu_data = request.has_jinqiu_data;
						has_jingshengqiu_data = request.has_jingshengqiu_data;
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

	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick() {
		// Unsubscribing starts at once. Subscribing first asks for confirmation in a Dialog_Model,
		// and only its positive button calls LeagueSubscribe.
		if (is_league_subscribed == 1) {
			LeagueUnSubscribe();
		} else {
			// The dialog can be cancelled. The negative button only dismisses it, leaving
			// is_league_subscribed unchanged.
			Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(true);
			builder.setMessage("联赛订阅后将在热门赛事中显示");

			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});

			builder.setPositiveButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							LeagueSubscribe();
							dialog.dismiss();
						}
					});
			builder.create().show();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this activity directly and returns true, so the base class never sees the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume here is paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Requests the next page only while fewer races than total_saicheng are loaded. Example: with
	 * 40 of 45 loaded, page_saicheng moves from 2 to 3. The page is raised before the request and
	 * lowered again by the 999 message if the request fails.
	 */
	@Override
	public void onUpLoad() {
		if (raceVec.size() >= total_saicheng) {
			list_race.completeAllLoad("");
		} else {
			page_saicheng++;
			flash_type_saicheng = 3;
			QueryRaceByLeagueID();
		}
	}

	@Override
	public void onRefresh() {
		// Setting mIsRefreshing_race first makes the touch listener swallow list touches until
		// handler clears it. Page 1 with type 4 takes the unconditional path of
		// QueryRaceByLeagueID, and the reply replaces raceVec.
		mIsRefreshing_race = true;
		page_saicheng = 1;
		flash_type_saicheng = 4;
		QueryRaceByLeagueID();

	}

	/**
	 * Set by onRefresh. Cleared by handler cases 100 and 999. Read by the list's touch listener.
	 */
	private boolean mIsRefreshing_race = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_saicheng:

			if (index != 1) {
				index = 1;
			}
			setView();
			// After a load more, a tab tap does not reload.
			if (flash_type_saicheng != 3) {
				QueryRaceByLeagueID();
			}
			break;
		case R.id.layout_jifenbang:
			if (index != 2) {
				index = 2;
			}
			setView();
			// has_jifen is still 0 until the first race load succeeds, so a tap on this tab before
			// then shows the no-info panel.
			if (has_jifen == 0) {
				scrollview_jifen.setVisibility(View.GONE);
				layout_jifen_noinfo.setVisibility(View.VISIBLE);
			} else {
				scrollview_jifen.setVisibility(View.VISIBLE);
				layout_jifen_noinfo.setVisibility(View.GONE);
				QueryLeagueJifen();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Adapter over raceVec_show, which it reads on every call, so notifyDataSetChanged after
	 * initData_saicheng is enough to show a rebuilt list. Rows come in three layouts chosen by
	 * status. Each row opens the race detail screen when tapped and toggles the fav star.
	 */
	public class ExpandableLQAdapter extends SwipeRecyclerViewAdapter {

		private Context context;

		private static final int TYPE_FOOTER = 1; // 底部加载
		private static final int TYPE_NULL = -1; // 空布局
		protected static final int TYPE_ITEM_1 = 10;// 已结束
		protected static final int TYPE_ITEM_2 = 11;// 即将开始
		protected static final int TYPE_ITEM_3 = 12;// 正在进行

		public ExpandableLQAdapter() {
			context = Activity_LeagueZhuYe_L.this;
		}

		@Override
		public int GetItemCount() {
			return raceVec_show.size();
		}

		@Override
		public int getItemViewType(int position) {
			int type = 100;
			// The position whose next index equals getItemCount() is the extra row. It is a footer
			// when the inherited isFullScreen is true and an empty TextView holder when it is
			// false.
			if (!isFullScreen && position + 1 == getItemCount()) {
				type = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				type = TYPE_FOOTER;
			} else {

				final DiaryInfo_L model = raceVec_show.get(position);
				if (model.status.equals("全")) {
					return TYPE_ITEM_1;
				} else if (model.status.equals("未")) {
					return TYPE_ITEM_2;
				} else {
					return TYPE_ITEM_3;
				}
			}
			return type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
				int viewType) {

			RecyclerView.ViewHolder itemHolder = null;
			if (viewType == TYPE_FOOTER) {
				View headerView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.refresh_footer, null);
				headerView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is also stored in the inherited footerHolder field.
				footerHolder = new FooterViewHolder(headerView);
				itemHolder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				itemHolder = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_yjjs_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				itemHolder = new ItemViewHolder_yjjs(view);
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_jjks_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				itemHolder = new ItemViewHolder_jjks(view);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_race_zzjx_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				itemHolder = new ItemViewHolder_zzjx(view);
			}

			return itemHolder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// The footer spinner starts rotating only while it is visible and the inherited
				// isComplete is false.
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder_yjjs) {
				// Row for races with status "全" (item_diary_yjjs_l), which shows the score per
				// period from model.race_end.
				final DiaryInfo_L model = raceVec_show.get(position);
				if (model.isGroupTag) {
					((ItemViewHolder_yjjs) holder)
							.layout_group_tap.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder_yjjs) holder).layout_group_tap
							.setVisibility(View.GONE);
				}
				((ItemViewHolder_yjjs) holder).layout_leagueName
						.setVisibility(View.GONE);
				// A non-empty race_time is cut to its first 16 characters; an empty one clears the
				// view.
				if (!model.race_time.equals("")) {
					((ItemViewHolder_yjjs) holder).tv_race_time.setText(model.race_time
							.substring(0, 16));
				} else {
					((ItemViewHolder_yjjs) holder).tv_race_time.setText("");
				}
				((ItemViewHolder_yjjs) holder).tv_chupan.setText("初："
						+ model.rangfen_handicap + "/" + model.daxiao_handicap);

				((ItemViewHolder_yjjs) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {
							// Opens Activity_RaceInfo_New_L with this race's id and its league
							// name.
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_LeagueZhuYe_L.this,
										Activity_RaceInfo_New_L.class);
								intent.putExtra("raceid", model.id);
								intent.putExtra("leagueName",
										model.leaguesInfo.name);
								startActivity(intent);
							}
						});

				// Counts above 9999 are capped in the text. For example, 12000 shows "9999+" and
				// 150 shows "150".
				if (model.rcn > 9999) {
					((ItemViewHolder_yjjs) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_yjjs) holder).tv_comment_count
							.setText(model.rcn + "");
				}

				// A filled star when is_faved is 1, the plain star otherwise.
				if (model.is_faved == 1) {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}

				// A status_ml of 2 uses the first two columns for periods, the third for overtime,
				// and blanks the fourth and OT columns. For example, host 40 and 45 with no
				// overtime leaves the third column empty and the total shows 85; with 8 in host_ot
				// the third column shows 8 and the total 93.
				if (model.status_ml == 2) {
					((ItemViewHolder_yjjs) holder).tv_host_q1.setText(model.race_end.host_q1
							+ "");
					((ItemViewHolder_yjjs) holder).tv_guest_q1
							.setText(model.race_end.guest_q1 + "");
					((ItemViewHolder_yjjs) holder).tv_host_q2.setText(model.race_end.host_q2
							+ "");
					((ItemViewHolder_yjjs) holder).tv_guest_q2
							.setText(model.race_end.guest_q2 + "");
					// Overtime shows if either side has a positive value; a value of 0 or below
					// for both teams leaves the column blank.
					if (model.race_end.host_ot <= 0
							&& model.race_end.guest_ot <= 0) {
						((ItemViewHolder_yjjs) holder).tv_host_q3.setText("");
						((ItemViewHolder_yjjs) holder).tv_guest_q3.setText("");
						((ItemViewHolder_yjjs) holder).tv_host_total
								.setText((model.race_end.host_q1 + model.race_end.host_q2)
										+ "");
						((ItemViewHolder_yjjs) holder).tv_guest_total
								.setText((model.race_end.guest_q1 + model.race_end.guest_q2)
										+ "");
					} else {
						((ItemViewHolder_yjjs) holder).tv_host_q3
								.setText(model.race_end.host_ot + "");
						((ItemViewHolder_yjjs) holder).tv_guest_q3
								.setText(model.race_end.guest_ot + "");
						((ItemViewHolder_yjjs) holder).tv_host_total
								.setText((model.race_end.host_q1
										+ model.race_end.host_q2 + model.race_end.host_ot)
										+ "");
						((ItemViewHolder_yjjs) holder).tv_guest_total
								.setText((model.race_end.guest_q1
										+ model.race_end.guest_q2 + model.race_end.guest_ot)
										+ "");
					}
					((ItemViewHolder_yjjs) holder).tv_host_q4.setText("");
					((ItemViewHolder_yjjs) holder).tv_guest_q4.setText("");
					((ItemViewHolder_yjjs) holder).tv_host_ot.setText("");
					((ItemViewHolder_yjjs) holder).tv_guest_ot.setText("");

				} else if (model.status_ml == 4) {

					((ItemViewHolder_yjjs) holder).tv_host_q1.setText(model.race_end.host_q1
							+ "");
					((ItemViewHolder_yjjs) holder).tv_guest_q1
							.setText(model.race_end.guest_q1 + "");
					((ItemViewHolder_yjjs) holder).tv_host_q2.setText(model.race_end.host_q2
							+ "");
					((ItemViewHolder_yjjs) holder).tv_guest_q2
							.setText(model.race_end.guest_q2 + "");
					((ItemViewHolder_yjjs) holder).tv_host_q3.setText(model.race_end.host_q3
							+ "");
					((ItemViewHolder_yjjs) holder).tv_guest_q3
							.setText(model.race_end.guest_q3 + "");
					((ItemViewHolder_yjjs) holder).tv_host_q4.setText(model.race_end.host_q4
							+ "");
					((ItemViewHolder_yjjs) holder).tv_guest_q4
							.setText(model.race_end.guest_q4 + "");

					// A status_ml of 4 fills all four period columns, and the OT column only when
					// either side has positive overtime. For example, host 20, 22, 18 and 25 with
					// no overtime gives a total of 85.
					if (model.race_end.host_ot <= 0
							&& model.race_end.guest_ot <= 0) {
						((ItemViewHolder_yjjs) holder).tv_host_ot.setText("");
						((ItemViewHolder_yjjs) holder).tv_guest_ot.setText("");
						((ItemViewHolder_yjjs) holder).tv_host_total
								.setText((model.race_end.host_q1
										+ model.race_end.host_q2 + model.race_end.host_q3 + model.race_end.host_q4)
										+ "");
						((ItemViewHolder_yjjs) holder).tv_guest_total
								.setText((model.race_end.guest_q1
										+ model.race_end.guest_q2 + model.race_end.guest_q3 + model.race_end.guest_q4)
										+ "");
					} else {
						((ItemViewHolder_yjjs) holder).tv_host_ot
								.setText(model.race_end.host_ot + "");
						((ItemViewHolder_yjjs) holder).tv_guest_ot
								.setText(model.race_end.guest_ot + "");
						((ItemViewHolder_yjjs) holder).tv_host_total
								.setText((model.race_end.host_q1
										+ model.race_end.host_q2
										+ model.race_end.host_q3
										+ model.race_end.host_q4 + model.race_end.host_ot)
										+ "");
						((ItemViewHolder_yjjs) holder).tv_guest_total
								.setText((model.race_end.guest_q1
										+ model.race_end.guest_q2
										+ model.race_end.guest_q3
										+ model.race_end.guest_q4 + model.race_end.guest_ot)
										+ "");
					}

				}

				((ItemViewHolder_yjjs) holder).tv_host_name
						.setText(model.hostTeam.name);
				((ItemViewHolder_yjjs) holder).tv_guest_name
						.setText(model.guestTeam.name);

				((ItemViewHolder_yjjs) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {
							// token is read when the star is tapped, so a login finished in
							// Activity_Login counts once onRestart has reloaded it.
							@Override
							public void onClick(View v) {
								// is_faved of 0 calls Fav and 1 calls UnFav. Any other value does
								// nothing. The star changes only after handler gets 500 or 501.
								if (token != null && !token.equals("")) {
									if (model.is_faved == 0) {
										Fav(model.id);
									} else if (model.is_faved == 1) {
										UnFav(model.id);
									}
								} else {
									// Without a token, a cancelable dialog offers the login
									// screen.
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_LeagueZhuYe_L.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");

									builder.setNegativeButton(
											"取消",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton(
											"登录",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// Opens Activity_Login with "from" set to
													// "Activity_LeagueZhuYe_L".
													Intent intent = new Intent();
													intent.setClass(
															Activity_LeagueZhuYe_L.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_LeagueZhuYe_L");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

			} else if (holder instanceof ItemViewHolder_jjks) {
				// Row for races with status "未" (item_diary_jjks_l). It shows the handicaps, the
				// race time and the live icon, with no scores. The tv_time view is hidden.
				final DiaryInfo_L model = raceVec_show.get(position);
				if (model.isGroupTag) {
					((ItemViewHolder_jjks) holder)
							.layout_group_tap.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder_jjks) holder).layout_group_tap
							.setVisibility(View.GONE);
				}
				((ItemViewHolder_jjks) holder).layout_leagueName
						.setVisibility(View.GONE);

				((ItemViewHolder_jjks) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_LeagueZhuYe_L.this,
										Activity_RaceInfo_New_L.class);
								intent.putExtra("raceid", model.id);
								intent.putExtra("leagueName",
										model.leaguesInfo.name);
								startActivity(intent);
							}
						});

				if (model.rcn > 9999) {
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setText(model.rcn + "");
				}

				// The highlighted badge starts above 100 comments. For example, 150 uses
				// score_comment_bg_2 with yinglilv_zheng text, while exactly 100 keeps
				// score_comment_bg with gray_1.
				if (model.rcn > 100) {
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setTextColor(getResources().getColor(
									R.color.yinglilv_zheng));
				} else {
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setTextColor(getResources().getColor(
									R.color.gray_1));
				}

				if (model.is_faved == 1) {
					((ItemViewHolder_jjks) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_jjks) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}

				// The live video icon shows for any live value other than 0.
				if (model.live == 0) {
					((ItemViewHolder_jjks) holder).img_live_video
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_live_video
							.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder_jjks) holder).tv_pankou.setText("初："
						+ model.rangfen_handicap + " / "
						+ model.daxiao_handicap);
				// Same 16-character cut as the other rows. Here a null race_time also gives empty
				// text.
				if (model.race_time != null && !model.race_time.equals("")) {
					((ItemViewHolder_jjks) holder).tv_race_time.setText(model.race_time
							.substring(0, 16));
				} else {
					((ItemViewHolder_jjks) holder).tv_race_time.setText("");
				}
				((ItemViewHolder_jjks) holder).tv_time.setVisibility(View.GONE);

				((ItemViewHolder_jjks) holder).tv_host_name
						.setText(model.hostTeam.name);
				((ItemViewHolder_jjks) holder).tv_guest_name
						.setText(model.guestTeam.name);

				((ItemViewHolder_jjks) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (token != null && !token.equals("")) {
									if (model.is_faved == 0) {
										Fav(model.id);
									} else if (model.is_faved == 1) {
										UnFav(model.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_LeagueZhuYe_L.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");

									builder.setNegativeButton(
											"取消",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton(
											"登录",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_LeagueZhuYe_L.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_LeagueZhuYe_L");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

			} else if (holder instanceof ItemViewHolder_zzjx) {
				// Row for all other statuses (item_race_zzjx_l). It shows the clock and period
				// label from the status_ fields and the scores so far from model.race_data.
				final DiaryInfo_L model = raceVec_show.get(position);
				if (model.isGroupTag) {
					((ItemViewHolder_zzjx) holder)
							.layout_group_tap.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder_zzjx) holder).layout_group_tap
							.setVisibility(View.GONE);
				}
				((ItemViewHolder_zzjx) holder).layout_leagueName
						.setVisibility(View.GONE);
				// Only an empty race_time is tested here before the 16-character cut.
				if (!model.race_time.equals("")) {
					((ItemViewHolder_zzjx) holder).tv_race_time.setText(model.race_time
							.substring(0, 16));
				} else {
					((ItemViewHolder_zzjx) holder).tv_race_time.setText("");
				}
				((ItemViewHolder_zzjx) holder).tv_chupan.setText("初："
						+ model.rangfen_handicap + "/" + model.daxiao_handicap);

				((ItemViewHolder_zzjx) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_LeagueZhuYe_L.this,
										Activity_RaceInfo_New_L.class);
								intent.putExtra("raceid", model.id);
								intent.putExtra("leagueName",
										model.leaguesInfo.name);
								startActivity(intent);
							}
						});

				if (model.rcn > 9999) {
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setText(model.rcn + "");
				}

				if (model.rcn > 100) {
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setTextColor(getResources().getColor(
									R.color.yinglilv_zheng));
				} else {
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setTextColor(getResources().getColor(
									R.color.gray_1));
				}

				if (model.is_faved == 1) {
					((ItemViewHolder_zzjx) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_zzjx) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				// Same live-icon rule as the jjks row.
				if (model.live == 0) {
					((ItemViewHolder_zzjx) holder).img_live_video
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_live_video
							.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder_zzjx) holder).tv_time
						.setText(MarketUtils.FormatLanQiuTime(model.status_tm)
								+ ":"
								+ MarketUtils.FormatLanQiuTime(model.status_ts));

				// A status_tt of 1 shows the pause label in place of the period. Otherwise
				// status_ml 2 picks half labels and status_ml 4 picks quarter labels, and a
				// status_md beyond the last regular period shows the overtime label.
				if (model.status_tt == 1) {
					((ItemViewHolder_zzjx) holder).tv_jieshu.setText("暂停");
				} else if (model.status_ml == 2) {
					if (model.status_md == 1) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("上半场");
					} else if (model.status_md == 2) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("下半场");
					} else if (model.status_md > 2) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("加时");
					}
				} else if (model.status_ml == 4) {
					if (model.status_md == 1) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第一节");

					} else if (model.status_md == 2) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第二节");
					} else if (model.status_md == 3) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第三节");
					} else if (model.status_md == 4) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第四节");
					} else if (model.status_md > 4) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("加时");
					}

				}

				// For status_ml 2, columns are filled up to the current status_md and later ones
				// are blanked. Once status_md is past 2, overtime goes into the third column, as
				// in the finished-row layout. For example, status_md 2 with host 30 and 28 shows a
				// total of 58.
				if (model.status_ml == 2) {
					if (model.status_md == 1) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model.race_data.host_q1
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1
								.setText(model.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q2
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText(model.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText(model.race_data.guest_q1 + "");
					} else if (model.status_md == 2) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model.race_data.host_q1
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1
								.setText(model.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model.race_data.host_q2
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2
								.setText(model.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText((model.race_data.host_q1 + model.race_data.host_q2)
										+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model.race_data.guest_q1 + model.race_data.guest_q2)
										+ "");
					} else if (model.status_md > 2) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model.race_data.host_q1
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1
								.setText(model.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model.race_data.host_q2
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2
								.setText(model.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model.race_data.host_ot
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q3
								.setText(model.race_data.guest_ot + "");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText((model.race_data.host_q1 + model.race_data.host_q2 + model.race_data.host_ot)
										+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model.race_data.guest_q1
										+ model.race_data.guest_q2 + model.race_data.guest_ot)
										+ "");
					}
				} else if (model.status_ml == 4) {
					// For status_ml 4, columns are filled up to the current quarter and OT is
					// filled only once status_md passes 4. For example, status_md 3 with host 20,
					// 22 and 18 shows those three, blanks the fourth and OT, and totals 60.
					if (model.status_md == 1) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model.race_data.host_q1
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1
								.setText(model.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q2
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText(model.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText(model.race_data.guest_q1 + "");
					} else if (model.status_md == 2) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model.race_data.host_q1
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1
								.setText(model.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model.race_data.host_q2
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2
								.setText(model.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText((model.race_data.host_q1 + model.race_data.host_q2)
										+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model.race_data.guest_q1 + model.race_data.guest_q2)
										+ "");
					} else if (model.status_md == 3) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model.race_data.host_q1
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1
								.setText(model.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model.race_data.host_q2
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2
								.setText(model.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model.race_data.host_q3
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q3
								.setText(model.race_data.guest_q3 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText((model.race_data.host_q1 + model.race_data.host_q2 + model.race_data.host_q3)
										+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model.race_data.guest_q1 + model.race_data.guest_q2 + model.race_data.guest_q3)
										+ "");
					} else if (model.status_md == 4) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model.race_data.host_q1
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1
								.setText(model.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model.race_data.host_q2
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2
								.setText(model.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model.race_data.host_q3
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q3
								.setText(model.race_data.guest_q3 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText(model.race_data.host_q4
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q4
								.setText(model.race_data.guest_q4 + "");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot
								.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText((model.race_data.host_q1
										+ model.race_data.host_q2
										+ model.race_data.host_q3 + model.race_data.host_q4)
										+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model.race_data.guest_q1
										+ model.race_data.guest_q2
										+ model.race_data.guest_q3 + model.race_data.guest_q4)
										+ "");
					} else if (model.status_md > 4) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model.race_data.host_q1
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1
								.setText(model.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model.race_data.host_q2
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2
								.setText(model.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model.race_data.host_q3
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q3
								.setText(model.race_data.guest_q3 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText(model.race_data.host_q4
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_q4
								.setText(model.race_data.guest_q4 + "");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText(model.race_data.host_ot
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_ot
								.setText(model.race_data.guest_ot + "");
						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText((model.race_data.host_q1
										+ model.race_data.host_q2
										+ model.race_data.host_q3
										+ model.race_data.host_q4 + model.race_data.host_ot)
										+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model.race_data.guest_q1
										+ model.race_data.guest_q2
										+ model.race_data.guest_q3
										+ model.race_data.guest_q4 + model.race_data.guest_ot)
										+ "");
					}
				}

				((ItemViewHolder_zzjx) holder).tv_rangfen
						.setText(model.rangfen_handicap);
				((ItemViewHolder_zzjx) holder).tv_daxiao
						.setText(model.daxiao_handicap);
				((ItemViewHolder_zzjx) holder).tv_host_name
						.setText(model.hostTeam.name);

				((ItemViewHolder_zzjx) holder).tv_guest_name
						.setText(model.guestTeam.name);

				((ItemViewHolder_zzjx) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Same fav and login logic as the other two row types.
								if (token != null && !token.equals("")) {
									if (model.is_faved == 0) {
										Fav(model.id);
									} else if (model.is_faved == 1) {
										UnFav(model.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_LeagueZhuYe_L.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");

									builder.setNegativeButton(
											"取消",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton(
											"登录",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_LeagueZhuYe_L.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_LeagueZhuYe_L");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});
			}

		}

		/**
		 * Caches the view lookups for the item_diary_yjjs_l row so onBindItemViewHolder does no
		 * findViewById per bind.
		 */
		public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder {
			public RelativeLayout layout_group_tap;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;

			public TextView tv_guest_name;
			public TextView tv_guest_q1;
			public TextView tv_guest_q2;
			public TextView tv_guest_q3;
			public TextView tv_guest_q4;
			public TextView tv_guest_ot;
			public TextView tv_guest_total;

			public TextView tv_host_name;
			public TextView tv_host_q1;
			public TextView tv_host_q2;
			public TextView tv_host_q3;
			public TextView tv_host_q4;
			public TextView tv_host_ot;
			public TextView tv_host_total;

			public TextView tv_jieshu;

			public TextView tv_race_time;
			public TextView tv_chupan;

			public LinearLayout layout_sub;

			public ItemViewHolder_yjjs(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_group_tap = (RelativeLayout) itemView
						.findViewById(R.id.layout_group_tap);
				layout_leagueName = (RelativeLayout) itemView
						.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				tv_race_time = (TextView) itemView.findViewById(R.id.tv_race_time);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);

				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView
						.findViewById(R.id.tv_comment_count);

				tv_guest_name = (TextView) itemView.findViewById(R.id.tv_guest_name);
				tv_guest_q1 = (TextView) itemView.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) itemView.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) itemView.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) itemView.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) itemView.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) itemView
						.findViewById(R.id.tv_guest_total);

				tv_host_name = (TextView) itemView.findViewById(R.id.tv_host_name);
				tv_host_q1 = (TextView) itemView.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) itemView.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) itemView.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) itemView.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) itemView.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) itemView.findViewById(R.id.tv_host_total);

				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);

			}
		}

		/**
		 * Caches the views of the item_diary_jjks_l row, which has no score columns and adds the
		 * pankou text and the live icon.
		 */
		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {
			public RelativeLayout layout_group_tap;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public TextView tv_guest_name;

			public TextView tv_host_name;

			public TextView tv_race_time;
			public TextView tv_pankou;
			public ImageView img_live_video;
			public TextView tv_jieshu;
			public TextView tv_time;

			public LinearLayout layout_sub;

			public ItemViewHolder_jjks(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_group_tap = (RelativeLayout) itemView
						.findViewById(R.id.layout_group_tap);
				layout_leagueName = (RelativeLayout) itemView
						.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);

				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView
						.findViewById(R.id.tv_comment_count);

				tv_guest_name = (TextView) itemView.findViewById(R.id.tv_guest_name);
				tv_race_time = (TextView) itemView.findViewById(R.id.tv_race_time);
				tv_host_name = (TextView) itemView.findViewById(R.id.tv_host_name);
				tv_pankou = (TextView) itemView.findViewById(R.id.tv_pankou);
				img_live_video = (ImageView) itemView
						.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);

			}
		}

		/**
		 * Caches the views of the item_race_zzjx_l row, which adds the clock, the live icon and
		 * separate rangfen and daxiao handicap views to the score columns of the finished row.
		 */
		public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder {
			public RelativeLayout layout_group_tap;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;

			public TextView tv_guest_name;
			public TextView tv_guest_q1;
			public TextView tv_guest_q2;
			public TextView tv_guest_q3;
			public TextView tv_guest_q4;
			public TextView tv_guest_ot;
			public TextView tv_guest_total;

			public TextView tv_host_name;
			public TextView tv_host_q1;
			public TextView tv_host_q2;
			public TextView tv_host_q3;
			public TextView tv_host_q4;
			public TextView tv_host_ot;
			public TextView tv_host_total;

			public TextView tv_jieshu;
			public TextView tv_time;

			public TextView tv_race_time;
			public TextView tv_chupan;

			public TextView tv_rangfen;
			public TextView tv_daxiao;
			public ImageView img_live_video;

			public LinearLayout layout_sub;

			public ItemViewHolder_zzjx(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_group_tap = (RelativeLayout) itemView
						.findViewById(R.id.layout_group_tap);
				layout_leagueName = (RelativeLayout) itemView
						.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				tv_race_time = (TextView) itemView.findViewById(R.id.tv_race_time);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);

				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView
						.findViewById(R.id.tv_comment_count);

				tv_guest_name = (TextView) itemView.findViewById(R.id.tv_guest_name);
				tv_daxiao = (TextView) itemView.findViewById(R.id.tv_daxiao);
				tv_guest_q1 = (TextView) itemView.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) itemView.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) itemView.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) itemView.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) itemView.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) itemView
						.findViewById(R.id.tv_guest_total);

				tv_host_name = (TextView) itemView.findViewById(R.id.tv_host_name);
				tv_rangfen = (TextView) itemView.findViewById(R.id.tv_rangfen);
				tv_host_q1 = (TextView) itemView.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) itemView.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) itemView.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) itemView.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) itemView.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) itemView.findViewById(R.id.tv_host_total);
				img_live_video = (ImageView) itemView
						.findViewById(R.id.img_live_video);

				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);

			}
		}

	}

}
