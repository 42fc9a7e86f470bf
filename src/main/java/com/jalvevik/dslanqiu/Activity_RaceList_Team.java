/*
 * Shows the scheduled, live and finished basketball games of one team in a pull-to-refresh list
 * that loads further pages as the user scrolls to the end; the team comes from the teamName and
 * teamId intent extras. Each network call runs on a new background thread: list pages, following
 * or unfollowing a game, and subscribing or unsubscribing the team. Each thread reports back to
 * the single handler with a numeric message code, and only the handler touches views and lists.
 * List state is shared through fields. raceVec_l holds every loaded game, raceVec_l_show holds the
 * same games with league-header flags, and page_l, flash_type_l and total_l drive paging. The
 * nested adapter picks one of three row layouts from each game's status, and row taps call back
 * into the activity's request methods or open other screens.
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
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_Race_L;
import com.jalvevik.dslanqiu.net.Request_Team_Subscribe;
import com.jalvevik.dslanqiu.net.Request_Team_UnSubscribe;
import com.jalvevik.dslanqiu.net.Request_UnFav;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * Implements the list's refresh and load-more callbacks: onRefresh restarts from page 1 and
 * replaces the list, and onUpLoad requests the next page until raceVec_l holds total_l games.
 */
public class Activity_RaceList_Team extends Activity_Base implements SwipeRecyclerView.OnRefreshAndLoadListener {

	/**
	 * Pull-to-refresh container around the list; it is hidden, and layout_noinfo shown instead,
	 * when a full load returns no games.
	 */
	private SwipeRefreshLayout mSwipeRefreshWidget;
	/**
	 * Display width in pixels, read once in onCreate from the default display.
	 */
	private int ScreenWidth;
	/**
	 * Vertical, non-reversed layout manager set on list_race in initView.
	 */
	private WrapContentLinearLayoutManager mLayoutManager;
	/**
	 * True from onRefresh until the handler receives a result or failure; while true, the touch
	 * listener set in initView consumes every touch on the list.
	 */
	private boolean mIsRefreshing = false;
	private SwipeRecyclerView list_race;
	/**
	 * raceVec_l holds all games loaded so far in server order and grows by one page per load-more.
	 * raceVec_l_show is rebuilt from it by initDiaryInfos_L after each change, holds the same
	 * objects, and is what the adapter counts and binds.
	 */
	private Vector<DiaryInfo_L> raceVec_l, raceVec_l_show;// 内容列表
	/**
	 * Created anew on each non-empty full load; load-more and follow changes reuse it through
	 * notifyDataSetChanged.
	 */
	private ScheduleLQAdapter myAdapter_l;

	/**
	 * Loading dialog builder; onDestroy sets it to null, so every use checks for null first.
	 */
	private Dialog_Loading.Builder dialog_load;

	private SharedPreferences sp;// 保存系统设置信息
	private SharedPreferences.Editor editor;
	/**
	 * Login token read from the setting preferences. An empty or null value means no login, and
	 * the star buttons then offer the login screen instead of sending follow requests.
	 */
	private String token;
	/**
	 * Page size sent with every list request.
	 */
	private int per_page_l = 30;
	/**
	 * Total game count the server reports for the team, stored by the worker thread with each
	 * successful page; load-more stops once raceVec_l holds at least this many.
	 */
	private int total_l;// 总数
	/**
	 * One-based page number sent with the next list request. onRefresh resets it to 1, onUpLoad
	 * raises it before querying, and a failed load-more lowers it again.
	 */
	private int page_l = 1;
	/**
	 * Value 2 is also accepted by QueryRaceByLeagueID_L and by the handler as a full load, but
	 * without the loading dialog.
	 */
	private int flash_type_l = 1; // 刷新方式 1正常 3上拉加载更多 4下拉刷新
	private LinearLayout layout_noinfo;
	private String teamName;
	private int teamId;
	/**
	 * 1 when the last server answer says the user is subscribed to this team. Any other value
	 * counts as not subscribed for the right button's icon and action.
	 */
	private int is_team_subscribed;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Reads the intent extras first so teamName is ready for the title set below; teamId
		// defaults to 0 when the extra is absent.
		initParam();
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_racelist);
		// The container from activity_racelist goes to the inherited SetContentLayout. The title
		// and both top buttons are configured before super.onCreate is called.
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		this.SetContentLayout(container);
		super.SetNavTitle(teamName);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		super.set_currentActivity(Activity_RaceList_Team.this);

		// A missing token key yields an empty token, which the star handlers treat as not logged
		// in.
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");

		// Writes isInMain as false into the same preferences; commit writes it synchronously
		// before the screen continues.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		ScreenWidth = wm.getDefaultDisplay().getWidth();

		// The inherited img_yejian view follows the xianshi_yejian setting and stays hidden when
		// the key is absent or false.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// Views must be found before the first load, because the handler's result case writes to
		// mSwipeRefreshWidget, layout_noinfo and list_race.
		initView();

		// The dialog builder must exist before the first query, because the query shows it when
		// flash_type_l is 1.
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);

		// Starts the first page load, with flash_type_l at its initial value 1 and page_l at 1, so
		// the loading dialog is shown.
		QueryRaceByLeagueID_L();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the token so later list and follow requests use any value written to the
		// setting preferences while this screen was stopped.
		token = sp.getString("token", "");

	}

	@Override
	protected void onDestroy() {
		// Stops the dialog and clears dialog_load, so results that arrive after destruction skip
		// it through the handler's null checks.
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}

		// Shuts down the inherited worker thread and drops the reference after the base class has
		// finished its own teardown.
		mWorkerThread.exit();
		mWorkerThread = null;

	}

	private void initParam() {
		// teamName stays null if the extra is missing; it is used only as the navigation title.
		teamName = getIntent().getStringExtra("teamName");
		teamId = getIntent().getIntExtra("teamId", 0);

	}

	private void initView() {
		// Wires the refresh widget and list together and installs the touch blocker used during
		// pull-to-refresh.
		mSwipeRefreshWidget = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_widget);
		list_race = (SwipeRecyclerView) this.findViewById(R.id.list_race);

		// Four colours cycle in the refresh spinner. The progress offset starts the spinner 50
		// pixels above the top and pulls it down to 50 dp, converted to pixels for the current
		// density.
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));

		// The list drives the refresh widget and calls this activity's onRefresh and onUpLoad when
		// the user pulls down or scrolls to the end.
		list_race.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		list_race.setHasFixedSize(true);// 设置固定大小
		// WrapContentLinearLayoutManager stands in for the stock linear manager, laid out
		// vertically and not reversed.
		mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);// 创建布局管理
		list_race.setLayoutManager(mLayoutManager);// 设置布局管理器
		list_race.setItemAnimator(new DefaultItemAnimator());

		layout_noinfo = (LinearLayout) findViewById(R.id.layout_noinfo);

		// 刷新过程中屏蔽列表的触摸事件
		list_race.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so the list cannot be scrolled or tapped
				// while a pull-to-refresh request is in flight.
				return mIsRefreshing;
			}
		});

	}

	// ---------------自定义--------------
	// ---------------设置页面显示-------------------

	/**
	 * 根据订阅状态设置右上角按钮
	 */
	private void setView_dingyue() {

		// Only the value 1 selects the subscribed icon; 0 or any other value selects the
		// unsubscribed one. Called after every list result and after subscribe or unsubscribe
		// succeeds.
		if (is_team_subscribed == 1) {
			super.ShowRightButtonSetBG(true, R.drawable.btn_dingyue_team_yes);
		} else {
			super.ShowRightButtonSetBG(true, R.drawable.btn_dingyue_team_no);
		}

	}

	// ---------------------数据获取------------------------------------------------------------
	/**
	 * 标记每个联赛分组的第一场赛事，用于显示联赛标题
	 * 
	 * @param dataVec
	 *            数据集合
	 * @return Vector<DiaryInfo_L> 赛事集合
	 */
	private Vector<DiaryInfo_L> initDiaryInfos_L(Vector<DiaryInfo_L> dataVec) {
		// Flags each game whose league name differs from the game just before it, so a header
		// starts every run of same-league games rather than appearing once per league. For league
		// names A, A, B, A the flags come out true, false, true, true. The models are changed in
		// place and the returned vector holds the same objects, so raceVec_l carries the flags
		// too. An empty input gives an empty vector.
		Vector<DiaryInfo_L> vector = new Vector<DiaryInfo_L>();

		String tempName = "";

		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);

			if (model.leaguesInfo.name.equals(tempName)) {
				model.isTag = false;
			} else {
				model.isTag = true;
			}
			tempName = model.leaguesInfo.name;

			vector.add(model);
		}

		return vector;

	}

	/**
	 * Fetches page page_l of the team's games on a new thread. It posts 300 with the game vector,
	 * or 999 with the error description. For a full load, type 1 or 2, nothing is sent while
	 * raceVec_l already holds games. Pull-to-refresh uses type 4 and load-more type 3, and both
	 * always take the second branch.
	 */
	private void QueryRaceByLeagueID_L() {
		if (flash_type_l == 1 || flash_type_l == 2) {
			// 第一次加载数据
			if (raceVec_l == null || raceVec_l.size() <= 0) {
				// The request is skipped when games are already loaded, so a repeated full load
				// leaves the list as it is. Only type 1 shows the blocking dialog, and dialog_load
				// is null after onDestroy.
				if (flash_type_l == 1 && dialog_load != null) {
					dialog_load.create().show();
				}

				Thread th = new Thread(new Runnable() {

					@Override
					public void run() {
						@SuppressWarnings("unused")
						ResultPacket rp = new ResultPacket();
						// page_l and token are read when the thread runs. Callers must therefore
						// set the page before calling this method, as onRefresh and onUpLoad do.
						Request_Race_L request = new Request_Race_L(Activity_RaceList_Team.this, token, 0, teamId, page_l, per_page_l, 0);
						ResultPacket packet = request.DealProcess();

						if (!packet.getIsError()) {
							Thread.currentThread().interrupt();// 线程中断
							Message message = new Message();
							message.what = 300;
							message.obj = request.raceVec;
							// total_l and is_team_subscribed are written on this worker thread
							// before the message is sent; the handler reads them only after it
							// receives the message.
							total_l = request.total;
							is_team_subscribed = request.is_team_subscribed;

							handler.sendMessage(message);

						} else {

							Thread.currentThread().interrupt();// 线程中断
							Message message = new Message();
							message.what = 999;
							// arg1 stays 0 on this path, so the handler's page rollback, which
							// requires 3, never runs for a full load.
							message.obj = packet.getDescription();
							handler.sendMessage(message);

						}
					}
				});

				th.start();
			}

		} else {
			// 上拉加载更多或下拉刷新
			final int type_l = flash_type_l;
			// type_l captures flash_type_l at call time, so the failure message reports which kind
			// of load failed even if flash_type_l changes before the thread ends.
			Thread th = new Thread(new Runnable() {

				@Override
				public void run() {
					@SuppressWarnings("unused")
					ResultPacket rp = new ResultPacket();
					// Same request as the full load: page_l is 1 for a refresh and the newly
					// raised page number for load-more.
					Request_Race_L request = new Request_Race_L(Activity_RaceList_Team.this, token, 0, teamId, page_l, per_page_l, 0);
					ResultPacket packet = request.DealProcess();

					if (!packet.getIsError()) {
						Thread.currentThread().interrupt();// 线程中断
						Message message = new Message();
						message.what = 300;
						message.obj = request.raceVec;
						total_l = request.total;
						is_team_subscribed = request.is_team_subscribed;

						handler.sendMessage(message);

					} else {

						Thread.currentThread().interrupt();// 线程中断
						Message message = new Message();
						message.what = 999;
						message.obj = packet.getDescription();
						// Only this failure path sets arg1, which lets the handler undo the page
						// increment of a failed load-more (type 3).
						message.arg1 = type_l;
						handler.sendMessage(message);

					}
				}
			});

			th.start();
		}

	}

	/**
	 * Marks one game as followed on the server from a worker thread. Success posts 200 with the
	 * game id, and the handler then sets is_faved to 1 for that game and redraws. Failure posts
	 * 202, which falls to the handler's default branch, so nothing changes on screen.
	 */
	private void Fav(final int raceid) {
		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {
				@SuppressWarnings("unused")
				ResultPacket rp = new ResultPacket();
				Request_Fav request = new Request_Fav(Activity_RaceList_Team.this, token, raceid);
				ResultPacket packet = request.DealProcess();
				if (!packet.getIsError()) {
					Thread.currentThread().interrupt();// 线程中断
					Message message = new Message();
					message.what = 200;
					// The id travels as a boxed Integer; the handler converts it back through
					// String.valueOf and parseInt.
					message.obj = raceid;

					handler.sendMessage(message);

				} else {

					Thread.currentThread().interrupt();// 线程中断
					Message message = new Message();
					message.what = 202;

					handler.sendMessage(message);

				}

			}
		});
		th.start();
	}

	/**
	 * Mirror of Fav. Success posts 201, so the handler sets is_faved to 0 for the matching id;
	 * failure posts 202.
	 */
	private void UnFav(final int raceid) {
		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {
				@SuppressWarnings("unused")
				ResultPacket rp = new ResultPacket();
				Request_UnFav request = new Request_UnFav(Activity_RaceList_Team.this, token, raceid);
				ResultPacket packet = request.DealProcess();
				if (!packet.getIsError()) {
					Thread.currentThread().interrupt();// 线程中断
					Message message = new Message();
					message.what = 201;
					message.obj = raceid;

					handler.sendMessage(message);

				} else {

					Thread.currentThread().interrupt();// 线程中断
					Message message = new Message();
					message.what = 202;

					handler.sendMessage(message);

				}

			}
		});
		th.start();
	}

	/**
	 * Shows the loading dialog, then subscribes the user to teamId on a worker thread. On 900, the
	 * handler closes the dialog, sets is_team_subscribed to 1, swaps the button icon and shows a
	 * toast. On 999, it closes the dialog and shows the mapped error.
	 */
	private void TeamSubscribe() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}

		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {
				@SuppressWarnings("unused")
				ResultPacket rp = new ResultPacket();
				Request_Team_Subscribe request = new Request_Team_Subscribe(Activity_RaceList_Team.this, token, teamId);
				ResultPacket packet = request.DealProcess();

				if (!packet.getIsError()) {
					Thread.currentThread().interrupt();// 线程中断
					Message message = new Message();
					message.what = 900;

					handler.sendMessage(message);

				} else {

					Thread.currentThread().interrupt();// 线程中断
					Message message = new Message();
					message.what = 999;
					message.obj = packet.getDescription();

					handler.sendMessage(message);

				}
			}
		});

		th.start();
	}

	/**
	 * Same flow as TeamSubscribe with the unsubscribe request. Success posts 901, and the handler
	 * sets is_team_subscribed to 0 and swaps the icon back.
	 */
	private void TeamUnSubscribe() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}

		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {
				@SuppressWarnings("unused")
				ResultPacket rp = new ResultPacket();
				Request_Team_UnSubscribe request = new Request_Team_UnSubscribe(Activity_RaceList_Team.this, token, teamId);
				ResultPacket packet = request.DealProcess();

				if (!packet.getIsError()) {
					Thread.currentThread().interrupt();// 线程中断
					Message message = new Message();
					message.what = 901;

					handler.sendMessage(message);

				} else {

					Thread.currentThread().interrupt();// 线程中断
					Message message = new Message();
					message.what = 999;
					message.obj = packet.getDescription();

					handler.sendMessage(message);

				}
			}
		});

		th.start();
	}

	/*
	 * 消息处理器
	 */
	private Handler handler = new Handler() {

		// The handler is built with the no-argument constructor while the activity is created on
		// the main thread, so it is bound to the main looper and every case runs on the UI thread.
		// The worker threads therefore only build messages and leave all list and view changes to
		// this method.
		@Override
		public void handleMessage(Message msg) {

			// Codes: 300 list page loaded, 999 request failed, 200 and 201 follow and unfollow
			// succeeded, 900 and 901 team subscribe and unsubscribe succeeded. Any other code,
			// such as 202, falls to default and does nothing.
			switch (msg.what) {

			case 200: { // Fav成功
				// Finds the first game in raceVec_l with this id. raceVec_l_show holds the same
				// objects, so the change shows without rebuilding it. If the id is no longer
				// present, for example after a refresh replaced the list, nothing changes but the
				// list is still redrawn.
				int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));

				for (int i = 0; i < raceVec_l.size(); i++) {
					DiaryInfo_L model = raceVec_l.get(i);

					if (model.id == raceid_fav) {
						model.is_faved = 1;
						break;
					}
				}

				myAdapter_l.notifyDataSetChanged();

				super.handleMessage(msg);
				break;
			}

			case 201: { // UnFav成功
				int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));

				for (int i = 0; i < raceVec_l.size(); i++) {
					DiaryInfo_L model = raceVec_l.get(i);

					if (model.id == raceid_unfav) {
						model.is_faved = 0;
						break;
					}
				}

				myAdapter_l.notifyDataSetChanged();

				super.handleMessage(msg);
				break;
			}

			case 900: { // 订阅球队赛事成功
				// Closes the dialog, then stores the new state before setView_dingyue reads it to
				// pick the button icon.
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				is_team_subscribed = 1;
				setView_dingyue();

				Toast toast = Toast.makeText(Activity_RaceList_Team.this, "订阅成功", Toast.LENGTH_SHORT);
				toast.show();

				super.handleMessage(msg);
				break;
			}

			case 901: { // 取消订阅球队赛事成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				is_team_subscribed = 0;
				setView_dingyue();

				Toast toast = Toast.makeText(Activity_RaceList_Team.this, "取消订阅成功", Toast.LENGTH_SHORT);
				toast.show();

				super.handleMessage(msg);
				break;
			}

			case 300: { // 返回RaceList_L成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				// Refreshes the subscribe icon from the is_team_subscribed value the worker stored
				// just before posting this message.
				setView_dingyue();

				// Ends the pull-to-refresh state for every load type, so the touch listener lets
				// touches through again.
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);

				// Unchecked cast: 300 is posted only by the list requests, always with the
				// request's raceVec as its object.
				Vector<DiaryInfo_L> vector_l = (Vector<DiaryInfo_L>) msg.obj;

				// Types 1, 2 and 4 replace the whole list, and type 3 appends to it. flash_type_l
				// is read when the message arrives, not when the request was made.
				if (flash_type_l == 1 || flash_type_l == 2 || flash_type_l == 4) {

					// An empty result hides the list and shows the no-data layout. raceVec_l and
					// the adapter are left untouched in that case, so earlier games stay in memory
					// behind the hidden list.
					if (vector_l.size() <= 0) {
						mSwipeRefreshWidget.setVisibility(View.GONE);
						layout_noinfo.setVisibility(View.VISIBLE);
					} else {
						mSwipeRefreshWidget.setVisibility(View.VISIBLE);
						layout_noinfo.setVisibility(View.GONE);

						// A fresh adapter is attached instead of notifying the old one, so all
						// rows are recreated for the replaced data.
						raceVec_l = vector_l;
						raceVec_l_show = initDiaryInfos_L(raceVec_l);

						myAdapter_l = new ScheduleLQAdapter();
						list_race.setAdapter(myAdapter_l);
					}

				} else {
					// Load-more: the new page is appended to raceVec_l in server order.
					for (int i = 0; i < vector_l.size(); i++) {
						raceVec_l.add(vector_l.get(i));
					}

					// completeLoad ends the load-more state, and once the count reaches total_l
					// the list is told no pages remain. With 30 per page and total_l 75, the third
					// page brings the count to 75 and ends paging.
					list_race.completeLoad(); // 加载完成
					if (raceVec_l.size() >= total_l) {
						list_race.completeAllLoad(""); // 此时已显示是最后一页
					}

					// Rebuilding from the whole grown list keeps header flags right across page
					// boundaries. A page that begins with the same league as the previous page's
					// last game gets no new header on its first row.
					raceVec_l_show = initDiaryInfos_L(raceVec_l);

					// The existing adapter picks up the replaced raceVec_l_show, because
					// GetItemCount and the bind methods read the field directly.
					myAdapter_l.notifyDataSetChanged();
				}

				super.handleMessage(msg);

				break;
			}

			// Any failure closes the dialog and ends the refresh state, so the list accepts
			// touches again.
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				mSwipeRefreshWidget.setRefreshing(false);
				mIsRefreshing = false;

				// A failed load-more gives its page back so the next attempt asks for it again.
				if (msg.arg1 == 3 && page_l > 1) {
					// For example, a failed request for page 3 sets page_l back to 2, and the next
					// scroll to the end raises it to 3 again; the page_l check keeps it from going
					// below 1.
					page_l--;
					list_race.completeLoad();
				}

				// The description is mapped through MarketUtils.GetErrorMessageByErrorCode before
				// it is shown, and an empty description shows no toast. msg.obj must be non-null
				// here, as every 999 sender supplies the request description.
				if (!msg.obj.toString().equals("")) {
					Toast toast = Toast.makeText(Activity_RaceList_Team.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT);
					toast.show();

				}

				super.handleMessage(msg);
				break;

			default:
				break;

			}

		}

	};

	@Override
	public void onRefresh() {
		// Pull-to-refresh sets mIsRefreshing to block touches, goes back to page 1 and uses type
		// 4. That type always sends the request and replaces the list with the result.
		mIsRefreshing = true;

		page_l = 1;
		flash_type_l = 4;

		QueryRaceByLeagueID_L();
	}

	@Override
	public void onUpLoad() {
		// If raceVec_l already holds total_l or more games, the list is told everything is loaded
		// and no request is sent. Otherwise page_l is raised before the query reads it. With
		// total_l 45, the first scroll to the end loads page 2, bringing the count to 45, and
		// later scrolls stop here.
		if (raceVec_l.size() >= total_l) {
			list_race.completeAllLoad(""); // 此时已显示是最后一页
		} else {
			page_l++;
			flash_type_l = 3;
			QueryRaceByLeagueID_L();
		}
	}

	@Override
	public void TopLeftButtonClick() {
		// The top-left back button closes the screen.
		finish();
	}

	@Override
	public void TopRightButtonClick() {
		// A subscribed user is unsubscribed at once without confirmation. A user who is not
		// subscribed first sees a confirmation dialog, and only its positive button sends the
		// subscribe request.
		if (is_team_subscribed == 1) {
			TeamUnSubscribe();

		} else {
			Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(true);
			builder.setMessage("自动关注该球队的比赛并接收消息提醒");
			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// TeamSubscribe shows the loading dialog and starts its thread before this
					// confirmation dialog is dismissed.
					TeamSubscribe();
					dialog.dismiss();

				}
			});
			builder.create().show();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and reports the event as handled; every other key
		// goes to the base class.
		boolean b = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	// -----------内部类---------

	/**
	 * 赛事列表适配器
	 */
	public class ScheduleLQAdapter extends SwipeRecyclerViewAdapter {
		/**
		 * View type codes. TYPE_FOOTER and TYPE_NULL are used only for the last adapter position,
		 * and the three item types are used for games.
		 */
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;

		// 已结束
		protected static final int TYPE_ITEM_1 = 10;
		// 即将开始
		protected static final int TYPE_ITEM_2 = 11;
		// 进行中
		protected static final int TYPE_ITEM_3 = 12;

		/**
		 * The enclosing activity, used as the Picasso context for flag images and to read colours.
		 */
		private Context context;

		public ScheduleLQAdapter() {
			this.context = Activity_RaceList_Team.this;
		}

		@Override
		public int GetItemCount() {
			// Counts the games in raceVec_l_show. The handler always sets that vector before it
			// attaches a new adapter, so it is never read unset here.
			return raceVec_l_show.size();
		}

		@Override
		public int getItemViewType(int position) {
			int type;
			// The last adapter position never maps to a game. It is an empty filler view when the
			// list does not fill the screen, and the load-more footer when it does; isFullScreen
			// comes from SwipeRecyclerViewAdapter.
			if (!isFullScreen && (position + 1) == getItemCount()) {
				// 不是填充满屏幕的列表，并且是最后一个item
				type = TYPE_NULL;
			} else if (isFullScreen && (position + 1) == getItemCount()) {
				// 是填充满屏幕的列表，并且是最后一个item
				type = TYPE_FOOTER;
			} else {
				// Other positions index raceVec_l directly, which matches the bound row because
				// raceVec_l_show holds the same games in the same order. The status string picks
				// the layout: the finished code and the not-started code named in the comments
				// below get their own types, and any other status gets the in-progress layout.
				DiaryInfo_L model = raceVec_l.get(position);
				if (model.status.equals("全")) {
					// 完场
					type = TYPE_ITEM_1;
				} else if (model.status.equals("未")) {
					// 即将开始
					type = TYPE_ITEM_2;
				} else {
					// 进行中
					type = TYPE_ITEM_3;
				}
			}
			return type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			// Inflates the layout that matches the view type. A type outside the five codes
			// returns a null holder.
			RecyclerView.ViewHolder holder = null;

			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is also stored in the inherited footerHolder field, besides
				// being returned.
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// 当item不满全屏时，此写法可填充全屏
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else {
				// 根据view_type填充正确的item界面
				if (viewType == TYPE_ITEM_1) {
					View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_yjjs_l, null);
					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					holder = new ItemViewHolder_yjjs(view);
				} else if (viewType == TYPE_ITEM_2) {
					View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_l, null);
					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					holder = new ItemViewHolder_jjks(view);
				} else if (viewType == TYPE_ITEM_3) {
					View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race_zzjx_l, null);
					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					holder = new ItemViewHolder_zzjx(view);
				}

			}

			return holder;
		}

		/**
		 * Binds by holder class rather than by position, so each branch relies on
		 * onCreateItemViewHolder having built the matching layout. Each bind sets fresh click
		 * listeners that capture the row's own model, so a recycled holder never acts on its
		 * previous game.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			// 判断是否是footerView
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// The footer spinner is hidden once the shown games reach total_l. Otherwise a
				// visible spinner restarts its rotation unless the inherited isComplete flag says
				// loading has finished.
				if (raceVec_l_show.size() >= total_l) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE) {
						// footerView可见且数据未加载完成时，重新开始旋转
						if (!isComplete) {
							h.footerRiv.startRotate();
						}
					}
				}

			} else if (holder instanceof ItemViewHolder_yjjs) {
				// Finished game: header, time, handicap line, comment count, star, and a
				// scoreboard built from race_end.
				final DiaryInfo_L model_yjjs = raceVec_l_show.get(position);
				final DiaryInfo_L tempModel_yjjs = model_yjjs;

				// Only the first game of each league run shows the header, with the league name
				// and a country flag. Picasso loads the flag from a path built with the league's
				// country_id and shows the default flag until it arrives.
				if (model_yjjs.isTag) {
					((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.VISIBLE);

					((ItemViewHolder_yjjs) holder).tv_leagueName.setText(model_yjjs.leaguesInfo.name);

					String path = "http://img.scores.example/country/m/"
							+ model_yjjs.leaguesInfo.country_id + ".png";
					Picasso.with(context)
							.load(path)
							.placeholder(R.drawable.guoqi_default_l)
							.into(((ItemViewHolder_yjjs) holder).img_country);

				} else {
					((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.GONE);
				}

				// Shows the first 16 characters of race_time, so a non-empty race_time must have
				// at least 16 characters or substring throws.
				if (!model_yjjs.race_time.equals("")) {
					((ItemViewHolder_yjjs) holder).tv_race_time.setText(model_yjjs.race_time.substring(0, 16));

				} else {
					((ItemViewHolder_yjjs) holder).tv_race_time.setText("");
				}

				((ItemViewHolder_yjjs) holder).tv_chupan.setText("初：" + model_yjjs.rangfen_handicap + "/"
						+ model_yjjs.daxiao_handicap);

				((ItemViewHolder_yjjs) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {

					// Tapping the header opens the league page with this row's league name and id.
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_RaceList_Team.this, Activity_LeagueZhuYe_L.class);
						intent.putExtra("league_name", tempModel_yjjs.leaguesInfo.name);
						intent.putExtra("league_id", tempModel_yjjs.leaguesInfo.id);

						startActivity(intent);

					}
				});

				((ItemViewHolder_yjjs) holder).layout_sub.setOnClickListener(new View.OnClickListener() {

					// Tapping the game body opens the game detail screen with the game id and its
					// league name.
					@Override
					public void onClick(View v) {

						Intent intent = new Intent();

						intent.setClass(Activity_RaceList_Team.this, Activity_RaceInfo_New_L.class);
						intent.putExtra("raceid", tempModel_yjjs.id);
						intent.putExtra("leagueName", tempModel_yjjs.leaguesInfo.name);

						Activity_RaceList_Team.this.startActivity(intent);

					}
				});

				// Comment counts above 9999 are capped as text: 12000 shows as 9999+, while 9999
				// shows in full.
				if (model_yjjs.rcn > 9999) {
					((ItemViewHolder_yjjs) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_yjjs) holder).tv_comment_count.setText(model_yjjs.rcn + "");
				}

				// The star reflects is_faved: 1 shows the filled star, and anything else the plain
				// one.
				if (model_yjjs.is_faved == 1) {
					((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_normal);
				}

				// Score cells depend on the format in status_ml. With 2, the two halves fill the
				// first two columns, and overtime, if either side scored in it, fills the third;
				// the fourth and overtime columns are blanked. For status_ml values other than 2
				// or 4, no score text is set.
				if (model_yjjs.status_ml == 2) {
					((ItemViewHolder_yjjs) holder).tv_host_q1.setText(model_yjjs.race_end.host_q1 + "");
					((ItemViewHolder_yjjs) holder).tv_guest_q1.setText(model_yjjs.race_end.guest_q1 + "");
					((ItemViewHolder_yjjs) holder).tv_host_q2.setText(model_yjjs.race_end.host_q2 + "");
					((ItemViewHolder_yjjs) holder).tv_guest_q2.setText(model_yjjs.race_end.guest_q2 + "");
					// Overtime counts only when either side has more than 0 in it. Halves of 40
					// and 38 with 10 in overtime show 10 in the third column and a total of 88;
					// with no overtime the third column is blank and the total is 78.
					if (model_yjjs.race_end.host_ot <= 0 && model_yjjs.race_end.guest_ot <= 0) {
						((ItemViewHolder_yjjs) holder).tv_host_q3.setText("");
						((ItemViewHolder_yjjs) holder).tv_guest_q3.setText("");

						((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2)
								+ "");
						((ItemViewHolder_yjjs) holder).tv_guest_total
								.setText((model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2) + "");

					} else {
						((ItemViewHolder_yjjs) holder).tv_host_q3.setText(model_yjjs.race_end.host_ot + "");
						((ItemViewHolder_yjjs) holder).tv_guest_q3.setText(model_yjjs.race_end.guest_ot + "");

						((ItemViewHolder_yjjs) holder).tv_host_total
								.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2 + model_yjjs.race_end.host_ot) + "");
						((ItemViewHolder_yjjs) holder).tv_guest_total
								.setText((model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2 + model_yjjs.race_end.guest_ot) + "");

					}

					((ItemViewHolder_yjjs) holder).tv_host_q4.setText("");
					((ItemViewHolder_yjjs) holder).tv_guest_q4.setText("");
					((ItemViewHolder_yjjs) holder).tv_host_ot.setText("");
					((ItemViewHolder_yjjs) holder).tv_guest_ot.setText("");

				} else if (model_yjjs.status_ml == 4) {
					((ItemViewHolder_yjjs) holder).tv_host_q1.setText(model_yjjs.race_end.host_q1 + "");
					((ItemViewHolder_yjjs) holder).tv_guest_q1.setText(model_yjjs.race_end.guest_q1 + "");
					((ItemViewHolder_yjjs) holder).tv_host_q2.setText(model_yjjs.race_end.host_q2 + "");
					((ItemViewHolder_yjjs) holder).tv_guest_q2.setText(model_yjjs.race_end.guest_q2 + "");
					((ItemViewHolder_yjjs) holder).tv_host_q3.setText(model_yjjs.race_end.host_q3 + "");
					((ItemViewHolder_yjjs) holder).tv_guest_q3.setText(model_yjjs.race_end.guest_q3 + "");
					((ItemViewHolder_yjjs) holder).tv_host_q4.setText(model_yjjs.race_end.host_q4 + "");
					((ItemViewHolder_yjjs) holder).tv_guest_q4.setText(model_yjjs.race_end.guest_q4 + "");

					// Four-quarter format: every quarter is shown, and the overtime column and the
					// overtime part of the total appear only when either side scored in it.
					// Quarters of 20, 25, 22 and 18 plus 9 in overtime show a total of 94.
					if (model_yjjs.race_end.host_ot <= 0 && model_yjjs.race_end.guest_ot <= 0) {
						((ItemViewHolder_yjjs) holder).tv_host_ot.setText("");
						((ItemViewHolder_yjjs) holder).tv_guest_ot.setText("");

						((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2
								+ model_yjjs.race_end.host_q3 + model_yjjs.race_end.host_q4)
								+ "");
						((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2
								+ model_yjjs.race_end.guest_q3 + model_yjjs.race_end.guest_q4)
								+ "");

					} else {
						((ItemViewHolder_yjjs) holder).tv_host_ot.setText(model_yjjs.race_end.host_ot + "");
						((ItemViewHolder_yjjs) holder).tv_guest_ot.setText(model_yjjs.race_end.guest_ot + "");

						((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2
								+ model_yjjs.race_end.host_q3 + model_yjjs.race_end.host_q4 + model_yjjs.race_end.host_ot)
								+ "");
						((ItemViewHolder_yjjs) holder).tv_guest_total
								.setText((model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2 + model_yjjs.race_end.guest_q3
										+ model_yjjs.race_end.guest_q4 + model_yjjs.race_end.guest_ot)
										+ "");

					}

				}

				// Each column bolds the higher of its two scores, and neither on a tie; 25 against
				// 20 in the first column bolds the host. Both paints are set in every case because
				// holders are reused and would otherwise keep an earlier row's bolding.
				if (model_yjjs.race_end.host_q1 > model_yjjs.race_end.guest_q1) {
					((ItemViewHolder_yjjs) holder).tv_host_q1.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
				} else if (model_yjjs.race_end.host_q1 < model_yjjs.race_end.guest_q1) {
					((ItemViewHolder_yjjs) holder).tv_host_q1.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_q1.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_yjjs) holder).tv_host_q1.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
				}

				if (model_yjjs.race_end.host_q2 > model_yjjs.race_end.guest_q2) {
					((ItemViewHolder_yjjs) holder).tv_host_q2.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				} else if (model_yjjs.race_end.host_q2 < model_yjjs.race_end.guest_q2) {
					((ItemViewHolder_yjjs) holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_q2.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_yjjs) holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				}

				if (model_yjjs.race_end.host_q3 > model_yjjs.race_end.guest_q3) {
					((ItemViewHolder_yjjs) holder).tv_host_q3.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				} else if (model_yjjs.race_end.host_q3 < model_yjjs.race_end.guest_q3) {
					((ItemViewHolder_yjjs) holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_q3.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_yjjs) holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				}

				if (model_yjjs.race_end.host_q4 > model_yjjs.race_end.guest_q4) {
					((ItemViewHolder_yjjs) holder).tv_host_q4.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				} else if (model_yjjs.race_end.host_q4 < model_yjjs.race_end.guest_q4) {
					((ItemViewHolder_yjjs) holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_q4.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_yjjs) holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				}

				if (model_yjjs.race_end.host_ot > model_yjjs.race_end.guest_ot) {
					((ItemViewHolder_yjjs) holder).tv_host_ot.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				} else if (model_yjjs.race_end.host_ot < model_yjjs.race_end.guest_ot) {
					((ItemViewHolder_yjjs) holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_ot.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_yjjs) holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				}

				// The totals used for bolding add all five race_end fields, whichever columns were
				// displayed above.
				int total_host = model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2 + model_yjjs.race_end.host_q3
						+ model_yjjs.race_end.host_q4 + model_yjjs.race_end.host_ot;
				int total_guest = model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2 + model_yjjs.race_end.guest_q3
						+ model_yjjs.race_end.guest_q4 + model_yjjs.race_end.guest_ot;

				if (total_host > total_guest) {
					((ItemViewHolder_yjjs) holder).tv_host_total.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs) holder).tv_guest_total.getPaint().setFakeBoldText(false);
				} else if (total_host < total_guest) {
					((ItemViewHolder_yjjs) holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_total.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_yjjs) holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs) holder).tv_guest_total.getPaint().setFakeBoldText(false);
				}

				((ItemViewHolder_yjjs) holder).tv_host_name.setText(model_yjjs.hostTeam.name);
				((ItemViewHolder_yjjs) holder).tv_guest_name.setText(model_yjjs.guestTeam.name);

				((ItemViewHolder_yjjs) holder).layout_stat.setOnClickListener(new View.OnClickListener() {

					// Without a token, the star opens a dialog offering the login screen, launched
					// with from set to this class name. With a token, it sends Fav when is_faved
					// is 0 or UnFav when it is 1, and does nothing for other values. The star icon
					// changes only after the handler receives 200 or 201.
					@Override
					public void onClick(View v) {
						if (token == null || token.equals("")) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_Team.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("登录", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_RaceList_Team.this, Activity_Login.class);
									intent.putExtra("from", "Activity_RaceList_Team");
									startActivity(intent);
									dialog.dismiss();

								}
							});
							builder.create().show();

						} else {
							if (tempModel_yjjs.is_faved == 0) {
								Fav(tempModel_yjjs.id);

							} else if (tempModel_yjjs.is_faved == 1) {
								UnFav(tempModel_yjjs.id);
							}

						}
					}
				});

			} else if (holder instanceof ItemViewHolder_jjks) {

				// Upcoming game: same header, detail and star handling as the finished row, but
				// with a handicap line, a live-video icon and a highlighted comment count instead
				// of scores.
				final DiaryInfo_L model_jjks = raceVec_l_show.get(position);

				final DiaryInfo_L tempModel_jjks = model_jjks;

				if (model_jjks.isTag) {
					((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.VISIBLE);

					((ItemViewHolder_jjks) holder).tv_leagueName.setText(model_jjks.leaguesInfo.name);

					String path = "http://img.scores.example/country/m/"
							+ model_jjks.leaguesInfo.country_id + ".png";
					Picasso.with(context)
							.load(path)
							.placeholder(R.drawable.guoqi_default_l)
							.into(((ItemViewHolder_jjks) holder).img_country);

				} else {
					((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.GONE);
				}

				((ItemViewHolder_jjks) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_RaceList_Team.this, Activity_LeagueZhuYe_L.class);
						intent.putExtra("league_name", tempModel_jjks.leaguesInfo.name);
						intent.putExtra("league_id", tempModel_jjks.leaguesInfo.id);

						startActivity(intent);

					}
				});

				((ItemViewHolder_jjks) holder).layout_sub.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent();

						intent.setClass(Activity_RaceList_Team.this, Activity_RaceInfo_New_L.class);
						intent.putExtra("raceid", tempModel_jjks.id);
						intent.putExtra("leagueName", tempModel_jjks.leaguesInfo.name);

						Activity_RaceList_Team.this.startActivity(intent);

					}
				});

				if (model_jjks.rcn > 9999) {
					((ItemViewHolder_jjks) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_jjks) holder).tv_comment_count.setText(model_jjks.rcn + "");
				}

				// More than 100 comments switch the count to the highlighted background and
				// colour. Both are set in each case so a reused holder does not keep the other
				// style.
				if (model_jjks.rcn > 100) {
					((ItemViewHolder_jjks) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder_jjks) holder).tv_comment_count.setTextColor(context.getResources().getColor(R.color.yinglilv_zheng));
				} else {
					((ItemViewHolder_jjks) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder_jjks) holder).tv_comment_count.setTextColor(context.getResources().getColor(R.color.gray_1));
				}

				if (model_jjks.is_faved == 1) {
					((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_normal);
				}

				// The live-video icon shows for any non-zero live value.
				if (model_jjks.live == 0) {
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.GONE);

				} else {
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.VISIBLE);

				}

				((ItemViewHolder_jjks) holder).tv_pankou
						.setText("初：" + model_jjks.rangfen_handicap + " / " + model_jjks.daxiao_handicap);

				// Here race_time is checked for null as well as empty before its first 16
				// characters are taken. The clock view is always hidden for upcoming games.
				if (model_jjks.race_time != null && !model_jjks.race_time.equals("")) {
					((ItemViewHolder_jjks) holder).tv_race_time.setText(model_jjks.race_time.substring(0, 16));
				} else {
					((ItemViewHolder_jjks) holder).tv_race_time.setText("");
				}
				((ItemViewHolder_jjks) holder).tv_time.setVisibility(View.GONE);

				((ItemViewHolder_jjks) holder).tv_host_name.setText(model_jjks.hostTeam.name);
				((ItemViewHolder_jjks) holder).tv_guest_name.setText(model_jjks.guestTeam.name);

				((ItemViewHolder_jjks) holder).layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same login check and follow toggle as the finished row; the result
						// arrives through the handler.
						if (token == null || token.equals("")) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_Team.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("登录", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_RaceList_Team.this, Activity_Login.class);
									intent.putExtra("from", "Activity_RaceList_Team");
									startActivity(intent);
									dialog.dismiss();

								}
							});
							builder.create().show();

						} else {
							if (tempModel_jjks.is_faved == 0) {
								Fav(tempModel_jjks.id);

							} else if (tempModel_jjks.is_faved == 1) {
								UnFav(tempModel_jjks.id);
							}

						}
					}
				});

			} else if (holder instanceof ItemViewHolder_zzjx) {
				// Game in progress: same header, detail, comment and star handling, plus a running
				// clock, a period label and a scoreboard built from race_data.
				final DiaryInfo_L model_zzjx = raceVec_l_show.get(position);

				final DiaryInfo_L tempModel_zzjx = model_zzjx;

				if (model_zzjx.isTag) {
					((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.VISIBLE);

					((ItemViewHolder_zzjx) holder).tv_leagueName.setText(model_zzjx.leaguesInfo.name);

					String path = "http://img.scores.example/country/m/"
							+ model_zzjx.leaguesInfo.country_id + ".png";
					Picasso.with(context)
							.load(path)
							.placeholder(R.drawable.guoqi_default_l)
							.into(((ItemViewHolder_zzjx) holder).img_country);

				} else {
					((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.GONE);
				}

				// As in the finished row, a non-empty race_time must have at least 16 characters.
				if (!model_zzjx.race_time.equals("")) {
					((ItemViewHolder_zzjx) holder).tv_race_time.setText(model_zzjx.race_time.substring(0, 16));

				} else {
					((ItemViewHolder_zzjx) holder).tv_race_time.setText("");
				}

				((ItemViewHolder_zzjx) holder).tv_chupan.setText("初：" + model_zzjx.rangfen_handicap + "/"
						+ model_zzjx.daxiao_handicap);

				((ItemViewHolder_zzjx) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_RaceList_Team.this, Activity_LeagueZhuYe_L.class);
						intent.putExtra("league_name", tempModel_zzjx.leaguesInfo.name);
						intent.putExtra("league_id", tempModel_zzjx.leaguesInfo.id);

						startActivity(intent);

					}
				});

				((ItemViewHolder_zzjx) holder).layout_sub.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent();

						intent.setClass(Activity_RaceList_Team.this, Activity_RaceInfo_New_L.class);
						intent.putExtra("raceid", tempModel_zzjx.id);
						intent.putExtra("leagueName", tempModel_zzjx.leaguesInfo.name);

						Activity_RaceList_Team.this.startActivity(intent);

					}
				});

				if (model_zzjx.rcn > 9999) {
					((ItemViewHolder_zzjx) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_zzjx) holder).tv_comment_count.setText(model_zzjx.rcn + "");
				}

				// Same comment-count highlight as the upcoming row, set in both branches for
				// reused holders.
				if (model_zzjx.rcn > 100) {
					((ItemViewHolder_zzjx) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder_zzjx) holder).tv_comment_count.setTextColor(context.getResources().getColor(R.color.yinglilv_zheng));
				} else {
					((ItemViewHolder_zzjx) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder_zzjx) holder).tv_comment_count.setTextColor(context.getResources().getColor(R.color.gray_1));
				}

				if (model_zzjx.is_faved == 1) {
					((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_normal);
				}

				// The live-video icon shows for any non-zero live value.
				if (model_zzjx.live == 0) {
					((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.GONE);

				} else {
					((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.VISIBLE);

				}

				((ItemViewHolder_zzjx) holder).tv_time.setText(MarketUtils.FormatLanQiuTime(model_zzjx.status_tm) + ":"
						+ MarketUtils.FormatLanQiuTime(model_zzjx.status_ts));

				// The clock is status_tm and status_ts, each passed through
				// MarketUtils.FormatLanQiuTime and joined with a colon. The label shows the pause
				// text when status_tt is 1. Otherwise status_ml picks halves (2) or quarters (4),
				// status_md the current period, and any period past the last regular one is
				// labelled overtime. Other values set no label, so a reused holder keeps its old
				// text.
				if (model_zzjx.status_tt == 1) {// 暂停状态
					((ItemViewHolder_zzjx) holder).tv_jieshu.setText("暂停");
				} else if (model_zzjx.status_ml == 2) {// 上下半场
					if (model_zzjx.status_md == 1) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("上半场");
					} else if (model_zzjx.status_md == 2) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("下半场");
					} else if (model_zzjx.status_md > 2) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("加时");
					}
				} else if (model_zzjx.status_ml == 4) {// 四节制
					if (model_zzjx.status_md == 1) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第一节");
					} else if (model_zzjx.status_md == 2) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第二节");
					} else if (model_zzjx.status_md == 3) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第三节");
					} else if (model_zzjx.status_md == 4) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第四节");
					} else if (model_zzjx.status_md > 4) {
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("加时");
					}
				}

				// Only periods reached so far are shown: later columns are blanked, and the total
				// adds only the reached periods. In halves format, overtime goes in the third
				// column, as for finished games. With status_md 2 and halves of 45 and 41, both
				// show and the total is 86.
				if (model_zzjx.status_ml == 2) {// 上下半场
					if (model_zzjx.status_md == 1) {// 上半场
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

						((ItemViewHolder_zzjx) holder).tv_host_total.setText(model_zzjx.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_total.setText(model_zzjx.race_data.guest_q1 + "");
					} else if (model_zzjx.status_md == 2) {// 下半场
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

						((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2)
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2) + "");

					} else if (model_zzjx.status_md > 2) {// 加时
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_ot + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_ot + "");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2 + model_zzjx.race_data.host_ot) + "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2 + model_zzjx.race_data.guest_ot) + "");
					}

				} else if (model_zzjx.status_ml == 4) {// 4节
					// Quarters format. With status_md 3 and quarters of 20, 22 and 19, three
					// columns show and the total is 61. Above 4, all four quarters and overtime
					// are shown and summed.
					if (model_zzjx.status_md == 1) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

						((ItemViewHolder_zzjx) holder).tv_host_total.setText(model_zzjx.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_total.setText(model_zzjx.race_data.guest_q1 + "");
					} else if (model_zzjx.status_md == 2) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

						((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2)
								+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2) + "");
					} else if (model_zzjx.status_md == 3) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2 + model_zzjx.race_data.host_q3)
										+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2 + model_zzjx.race_data.guest_q3)
										+ "");
					} else if (model_zzjx.status_md == 4) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText(model_zzjx.race_data.host_q4 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText(model_zzjx.race_data.guest_q4 + "");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2 + model_zzjx.race_data.host_q3
										+ model_zzjx.race_data.host_q4)
										+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2 + model_zzjx.race_data.guest_q3
										+ model_zzjx.race_data.guest_q4)
										+ "");
					} else if (model_zzjx.status_md > 4) {
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3 + "");
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText(model_zzjx.race_data.host_q4 + "");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText(model_zzjx.race_data.guest_q4 + "");
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText(model_zzjx.race_data.host_ot + "");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText(model_zzjx.race_data.guest_ot + "");

						((ItemViewHolder_zzjx) holder).tv_host_total
								.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2 + model_zzjx.race_data.host_q3
										+ model_zzjx.race_data.host_q4 + model_zzjx.race_data.host_ot)
										+ "");
						((ItemViewHolder_zzjx) holder).tv_guest_total
								.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2 + model_zzjx.race_data.guest_q3
										+ model_zzjx.race_data.guest_q4 + model_zzjx.race_data.guest_ot)
										+ "");
					}
				}

				// Bolding works as in the finished row, but from race_data, including columns that
				// were blanked above.
				if (model_zzjx.race_data.host_q1 > model_zzjx.race_data.guest_q1) {
					((ItemViewHolder_zzjx) holder).tv_host_q1.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
				} else if (model_zzjx.race_data.host_q1 < model_zzjx.race_data.guest_q1) {
					((ItemViewHolder_zzjx) holder).tv_host_q1.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_q1.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_zzjx) holder).tv_host_q1.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
				}

				if (model_zzjx.race_data.host_q2 > model_zzjx.race_data.guest_q2) {
					((ItemViewHolder_zzjx) holder).tv_host_q2.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				} else if (model_zzjx.race_data.host_q2 < model_zzjx.race_data.guest_q2) {
					((ItemViewHolder_zzjx) holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_q2.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_zzjx) holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				}

				if (model_zzjx.race_data.host_q3 > model_zzjx.race_data.guest_q3) {
					((ItemViewHolder_zzjx) holder).tv_host_q3.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				} else if (model_zzjx.race_data.host_q3 < model_zzjx.race_data.guest_q3) {
					((ItemViewHolder_zzjx) holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_q3.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_zzjx) holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				}

				if (model_zzjx.race_data.host_q4 > model_zzjx.race_data.guest_q4) {
					((ItemViewHolder_zzjx) holder).tv_host_q4.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				} else if (model_zzjx.race_data.host_q4 < model_zzjx.race_data.guest_q4) {
					((ItemViewHolder_zzjx) holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_q4.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_zzjx) holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				}

				if (model_zzjx.race_data.host_ot > model_zzjx.race_data.guest_ot) {
					((ItemViewHolder_zzjx) holder).tv_host_ot.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				} else if (model_zzjx.race_data.host_ot < model_zzjx.race_data.guest_ot) {
					((ItemViewHolder_zzjx) holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_ot.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_zzjx) holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				}

				// The bold totals again sum all five race_data fields, whichever periods were
				// displayed.
				int total_host = model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2 + model_zzjx.race_data.host_q3
						+ model_zzjx.race_data.host_q4 + model_zzjx.race_data.host_ot;
				int total_guest = model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2 + model_zzjx.race_data.guest_q3
						+ model_zzjx.race_data.guest_q4 + model_zzjx.race_data.guest_ot;

				if (total_host > total_guest) {
					((ItemViewHolder_zzjx) holder).tv_host_total.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx) holder).tv_guest_total.getPaint().setFakeBoldText(false);
				} else if (total_host < total_guest) {
					((ItemViewHolder_zzjx) holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_total.getPaint().setFakeBoldText(true);
				} else {
					((ItemViewHolder_zzjx) holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx) holder).tv_guest_total.getPaint().setFakeBoldText(false);
				}

				((ItemViewHolder_zzjx) holder).tv_rangfen.setText(model_zzjx.rangfen_handicap);
				((ItemViewHolder_zzjx) holder).tv_daxiao.setText(model_zzjx.daxiao_handicap);

				((ItemViewHolder_zzjx) holder).tv_host_name.setText(model_zzjx.hostTeam.name);
				((ItemViewHolder_zzjx) holder).tv_guest_name.setText(model_zzjx.guestTeam.name);

				((ItemViewHolder_zzjx) holder).layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same login check and follow toggle as the other rows; the star changes
						// once the handler receives 200 or 201.
						if (token == null || token.equals("")) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_Team.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("登录", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_RaceList_Team.this, Activity_Login.class);
									intent.putExtra("from", "Activity_RaceList_Team");
									startActivity(intent);
									dialog.dismiss();

								}
							});
							builder.create().show();

						} else {
							if (tempModel_zzjx.is_faved == 0) {
								Fav(tempModel_zzjx.id);

							} else if (tempModel_zzjx.is_faved == 1) {
								UnFav(tempModel_zzjx.id);
							}

						}
					}
				});

			}

		}

		/**
		 * 赛事列表Holder（进行中）
		 */
		public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder {

			/**
			 * Views of the in-progress layout. Unlike the finished holder, it has separate
			 * tv_rangfen and tv_daxiao views, a live-video icon and the tv_time clock.
			 */
			public TextView tv_leagueName, tv_race_time, tv_chupan, tv_comment_count, tv_guest_name, tv_guest_q1,
					tv_guest_q2, tv_guest_q3, tv_guest_q4, tv_guest_ot, tv_guest_total, tv_daxiao, tv_host_name,
					tv_rangfen, tv_host_q1, tv_host_q2, tv_host_q3, tv_host_q4, tv_host_ot, tv_host_total,
					tv_jieshu, tv_time;

			public ImageView img_country, img_stat, img_live_video;

			public RelativeLayout layout_leagueName;

			public LinearLayout layout_sub, layout_stat;

			public ItemViewHolder_zzjx(View v) {
				super(v);
				// Each view is looked up once by id in the inflated row, so binding does no
				// searching; an id missing from the layout leaves its field null.
				layout_sub = (LinearLayout) v.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) v.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) v.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) v.findViewById(R.id.img_country);
				tv_race_time = (TextView) v.findViewById(R.id.tv_race_time);
				tv_chupan = (TextView) v.findViewById(R.id.tv_chupan);
				layout_stat = (LinearLayout) v.findViewById(R.id.layout_stat);
				img_stat = (ImageView) v.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) v.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) v.findViewById(R.id.tv_guest_name);
				tv_daxiao = (TextView) v.findViewById(R.id.tv_daxiao);
				tv_guest_q1 = (TextView) v.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) v.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) v.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) v.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) v.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) v.findViewById(R.id.tv_guest_total);
				tv_host_name = (TextView) v.findViewById(R.id.tv_host_name);
				tv_rangfen = (TextView) v.findViewById(R.id.tv_rangfen);
				tv_host_q1 = (TextView) v.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) v.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) v.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) v.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) v.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) v.findViewById(R.id.tv_host_total);
				img_live_video = (ImageView) v.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) v.findViewById(R.id.tv_jieshu);
				tv_time = (TextView) v.findViewById(R.id.tv_time);
			}
		}

		/**
		 * 赛事列表Holder（已结束）
		 */
		public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder {

			/**
			 * Finished-game holder: the same scoreboard views, without the clock, the live icon or
			 * the separate handicap views.
			 */
			public TextView tv_leagueName, tv_race_time, tv_chupan, tv_comment_count, tv_guest_name, tv_guest_q1,
					tv_guest_q2, tv_guest_q3, tv_guest_q4, tv_guest_ot, tv_guest_total, tv_host_name,
					tv_host_q1, tv_host_q2, tv_host_q3, tv_host_q4, tv_host_ot, tv_host_total, tv_jieshu;

			public ImageView img_country, img_stat;

			public RelativeLayout layout_leagueName;

			public LinearLayout layout_sub, layout_stat;

			public ItemViewHolder_yjjs(View v) {
				super(v);
				// Looked up once from item_diary_yjjs_l when the holder is created.
				layout_sub = (LinearLayout) v.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) v.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) v.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) v.findViewById(R.id.img_country);
				tv_race_time = (TextView) v.findViewById(R.id.tv_race_time);
				tv_chupan = (TextView) v.findViewById(R.id.tv_chupan);
				layout_stat = (LinearLayout) v.findViewById(R.id.layout_stat);
				img_stat = (ImageView) v.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) v.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) v.findViewById(R.id.tv_guest_name);
				tv_guest_q1 = (TextView) v.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) v.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) v.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) v.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) v.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) v.findViewById(R.id.tv_guest_total);
				tv_host_name = (TextView) v.findViewById(R.id.tv_host_name);
				tv_host_q1 = (TextView) v.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) v.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) v.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) v.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) v.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) v.findViewById(R.id.tv_host_total);
				tv_jieshu = (TextView) v.findViewById(R.id.tv_jieshu);
			}
		}

		/**
		 * 赛事列表Holder（即将开始）
		 */
		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {
			/**
			 * Upcoming-game holder: no score views, only names, time, a single handicap line, the
			 * live icon and a clock that binding always hides.
			 */
			public TextView tv_leagueName, tv_race_time, tv_comment_count, tv_guest_name, tv_pankou, tv_host_name, tv_jieshu,
					tv_time;

			public ImageView img_country, img_stat, img_live_video;

			public RelativeLayout layout_leagueName;

			public LinearLayout layout_sub, layout_stat;

			public ItemViewHolder_jjks(View itemView) {
				super(itemView);
				// Looked up once from item_diary_jjks_l when the holder is created.
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) itemView.findViewById(R.id.tv_guest_name);
				tv_race_time = (TextView) itemView.findViewById(R.id.tv_race_time);
				tv_host_name = (TextView) itemView.findViewById(R.id.tv_host_name);
				tv_pankou = (TextView) itemView.findViewById(R.id.tv_pankou);
				img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);

			}

		}

	}

	/*
	 * 友盟统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reports this screen's resume to the Umeng MobclickAgent analytics; it is paired with the
		// onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports the pause to MobclickAgent after the base class has paused.
		MobclickAgent.onPause(this);
	}

}
