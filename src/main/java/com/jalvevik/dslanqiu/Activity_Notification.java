/*
 * Runs a five-tab message center in which every tab has its own refresh widget, list, adapter, row
 * vector, page, total and load mode, all held in arrays indexed by tab. QueryData fetches one page
 * of one tab on a new thread and posts the rows, or the error, to handler. The handler appends or
 * replaces the tab's rows, rebuilds its adapter on a full load, clears the tab's stored unread
 * counter, and redraws when that tab is on screen. Tab clicks, pull-to-refresh, load-more and the
 * sendmessage broadcast all enter through QueryData; thread deletion goes through DelMessage and
 * the same handler. NoticeAdapter reads the shared dataVec directly.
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
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.MessageInfo;
import com.jalvevik.dslanqiu.model.NotificationInfo;
import com.jalvevik.dslanqiu.net.Request_DelMessage;
import com.jalvevik.dslanqiu.net.Request_QueryComment_AtMe;
import com.jalvevik.dslanqiu.net.Request_QueryComment_XiaoXi;
import com.jalvevik.dslanqiu.net.Request_QueryMessage;
import com.jalvevik.dslanqiu.net.Request_QueryTongZhi_XiTong;
import com.jalvevik.dslanqiu.net.Request_QueryTongZhi_XiaoXi;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * 消息中心: five tabs, each a paged list. 0 comments to me, 1 @me, 2 notifications, 3 system
 * messages, 4 private-message threads. Extras has_unread_comment and has_unread_notification
 * choose the first tab and mark the tabs with news. A row opens what it refers to; a thread row
 * opens Activity_Message, and a long press deletes the thread.
 */
public class Activity_Notification extends Activity_Base implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	/**
	 * All per-tab arrays use this length and the same order, from 0 (comments) to 4 (threads).
	 */
	private static final int TAB_COUNT = 5;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;

	/**
	 * Counts from the intent extras; they choose the starting tab and whether the two red dots
	 * show.
	 */
	private int has_unread_comment;
	private int has_unread_notification;
	/**
	 * Tab on screen. onRefresh and onUpLoad act on it, and the handler redraws only for replies to
	 * it.
	 */
	private int index = 0;

	private LinearLayout[] layout_tab = new LinearLayout[TAB_COUNT];
	private TextView[] tv_tab = new TextView[TAB_COUNT];
	private TextView tv_notice_dot_comment;
	private TextView tv_notice_dot_tongzhi;
	private SwipeRefreshLayout[] mSwipeRefreshWidget = new SwipeRefreshLayout[TAB_COUNT];
	private SwipeRecyclerView[] listview = new SwipeRecyclerView[TAB_COUNT];
	private NoticeAdapter[] adapter = new NoticeAdapter[TAB_COUNT];
	private LinearLayout layout_notice_noinfo;

	// Rows are NotificationInfo for tabs 0-3 and MessageInfo for tab 4.
	@SuppressWarnings("unchecked")
	private Vector<Object>[] dataVec = new Vector[TAB_COUNT];
	/**
	 * Next 1-based page per tab. Load-more raises it before the request, and a failed load-more
	 * lowers it again.
	 */
	private int[] page = {1, 1, 1, 1, 1};
	/**
	 * Server-reported row count per tab, compared with the rows held to stop load-more; a thread
	 * delete lowers total[4] by one.
	 */
	private int[] total = new int[TAB_COUNT];
	/**
	 * Keeps whatever the last request set, so a tab's first load shows the loading dialog only
	 * while its value is still 1.
	 */
	private int[] flash_type = {1, 1, 1, 1, 1};// 1第一次 2下拉 3加载更多
	/**
	 * True while a pull-to-refresh waits; the list's touch listener swallows touches meanwhile.
	 */
	private boolean[] mIsRefreshing = new boolean[TAB_COUNT];
	/**
	 * With per_page 20 and a total of 45, pages 1, 2 and 3 bring 20, 20 and 5 rows.
	 */
	private int per_page = 20;

	// The unread counter each tab clears once it has been read.
	private static final String[] UNREAD_KEYS = {"has_unread_comment", "has_unread_comment_at",
			"has_unread_notification", "has_unread_site_notification", "has_unread_pm_message"};

	/**
	 * Not cancellable; shown for first loads and deletes, and stopped by every handler reply.
	 */
	private Dialog_Loading.Builder dialog_load;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.activity_notification);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		super.SetContentLayout(container);
		super.SetNavTitle("消息");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);

		// Read before initView, which uses both counts to show or hide the dots.
		has_unread_comment = getIntent().getIntExtra("has_unread_comment", 0);
		has_unread_notification = getIntent().getIntExtra("has_unread_notification", 0);

		initView();

		// Every list needs an account; without one the login screen opens instead.
		if (token == null || token.equals("")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Login.class);
			intent.putExtra("from", "Activity_Main");
			startActivity(intent);
			finish();
			return;
		}

		// e.g. comment 0 and notification 3 open tab 2, while comment 1 keeps tab 0, whatever the
		// notification count.
		if (has_unread_comment <= 0 && has_unread_notification > 0) {
			index = 2;
		}
		setView_tab();
		QueryData(index);
		// Registered only past the token check, so onDestroy unregisters under the same token
		// test.
		registerReceiver(sendMessageReceiver, new IntentFilter("com.jalvevik.dslanqiu.sendmessage"));
	}

	// A message sent or read in a chat (Activity_Message) changes its thread's last message and unread count.
	private BroadcastReceiver sendMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A thread list that was never loaded is skipped, because its first visit loads it
			// anyway; mode 2 avoids the loading dialog.
			if (dataVec[4] != null) {
				page[4] = 1;
				flash_type[4] = 2;
				QueryData(4);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Same token test as in onCreate, so the receiver is unregistered only if it was
		// registered.
		if (token != null && !token.equals("")) {
			unregisterReceiver(sendMessageReceiver);
		}
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initView() {
		int[] tabIds = {R.id.layout_notice_tab_1, R.id.layout_notice_tab_2, R.id.layout_notice_tab_3,
				R.id.layout_notice_tab_4, R.id.layout_notice_tab_5};
		int[] tabTextIds = {R.id.tv_notice_tab_1, R.id.tv_notice_tab_2, R.id.tv_notice_tab_3,
				R.id.tv_notice_tab_4, R.id.tv_notice_tab_5};
		int[] swipeIds = {R.id.swipe_refresh_widget_notice_1, R.id.swipe_refresh_widget_notice_2,
				R.id.swipe_refresh_widget_notice_3, R.id.swipe_refresh_widget_notice_4,
				R.id.swipe_refresh_widget_notice_5};
		int[] listIds = {R.id.listview_notice_1, R.id.listview_notice_2, R.id.listview_notice_3,
				R.id.listview_notice_4, R.id.listview_notice_5};
		for (int i = 0; i < TAB_COUNT; i++) {
			final int tab = i;
			layout_tab[i] = (LinearLayout) findViewById(tabIds[i]);
			tv_tab[i] = (TextView) findViewById(tabTextIds[i]);
			layout_tab[i].setOnClickListener(this);
			mSwipeRefreshWidget[i] = (SwipeRefreshLayout) findViewById(swipeIds[i]);
			listview[i] = (SwipeRecyclerView) findViewById(listIds[i]);
			mSwipeRefreshWidget[i].setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
			// The indicator runs from -50 px to 50 dp, e.g. 100 px at a density of 2.0.
			mSwipeRefreshWidget[i].setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50F, getResources().getDisplayMetrics()));
			listview[i].setOnRefreshAndLoadListener(mSwipeRefreshWidget[i], this);
			listview[i].setHasFixedSize(true);
			listview[i].setLayoutManager(new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false));
			listview[i].setItemAnimator(new DefaultItemAnimator());
			listview[i].setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes every touch while this tab refreshes, so its list
					// cannot be scrolled or tapped until the reply arrives.
					return mIsRefreshing[tab];
				}
			});
		}
		tv_notice_dot_comment = (TextView) findViewById(R.id.tv_notice_dot_comment);
		tv_notice_dot_tongzhi = (TextView) findViewById(R.id.tv_notice_dot_tongzhi);
		tv_notice_dot_comment.setVisibility(has_unread_comment > 0 ? View.VISIBLE : View.GONE);
		tv_notice_dot_tongzhi.setVisibility(has_unread_notification > 0 ? View.VISIBLE : View.GONE);
		layout_notice_noinfo = (LinearLayout) findViewById(R.id.layout_notice_noinfo);
	}

	/**
	 * Shows the current tab's list, or the empty message once it has loaded with no rows.
	 */
	private void setView_tab() {
		for (int i = 0; i < TAB_COUNT; i++) {
			if (i == index) {
				tv_tab[i].setTextColor(getResources().getColor(R.color.top_bg_color_l));
			} else {
				tv_tab[i].setTextColor(getResources().getColor(R.color.gray_1));
			}
			// All refresh widgets are hidden first, so at most the current tab's one is shown
			// again.
			mSwipeRefreshWidget[i].setVisibility(View.GONE);
		}
		if (dataVec[index] != null && dataVec[index].size() > 0) {
			mSwipeRefreshWidget[index].setVisibility(View.VISIBLE);
			layout_notice_noinfo.setVisibility(View.GONE);
		} else {
			// A null vector means the first load is still pending, so no empty message appears
			// before the reply.
			layout_notice_noinfo.setVisibility(dataVec[index] == null ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Reads page, per_page and token from the worker thread and hands views nothing directly; the
	 * handler applies the result on the main thread.
	 */
	private void QueryData(final int tab) {
		// Only first loads (mode 1) show the dialog; refresh and load-more rely on the list's own
		// indicators.
		if (flash_type[tab] == 1 && dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Vector<Object> vector = new Vector<Object>();
				int count = 0;
				// Tabs map to requests in order: comments to me, @me, notifications, system
				// messages, message threads.
				if (tab == 0) {
					Request_QueryComment_XiaoXi request = new Request_QueryComment_XiaoXi(Activity_Notification.this, token, page[tab], per_page);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						vector.addAll(request.notificationInfoVec);
						count = request.total;
					}
				} else if (tab == 1) {
					Request_QueryComment_AtMe request = new Request_QueryComment_AtMe(Activity_Notification.this, token, page[tab], per_page);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						vector.addAll(request.notificationInfoVec);
						count = request.total;
					}
				} else if (tab == 2) {
					Request_QueryTongZhi_XiaoXi request = new Request_QueryTongZhi_XiaoXi(Activity_Notification.this, token, page[tab], per_page);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						vector.addAll(request.notificationInfoVec);
						count = request.total;
					}
				} else if (tab == 3) {
					Request_QueryTongZhi_XiTong request = new Request_QueryTongZhi_XiTong(Activity_Notification.this, token, page[tab], per_page);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						vector.addAll(request.notificationInfoVec);
						count = request.total;
					}
				} else {
					Request_QueryMessage request = new Request_QueryMessage(Activity_Notification.this, token, page[tab], per_page);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						vector.addAll(request.messageVec);
						count = request.total;
					}
				}
				// Success posts code 100 with the tab, total and rows; failure posts 999 with the
				// tab and error description.
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					message.arg1 = tab;
					message.arg2 = count;
					message.obj = vector;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.arg1 = tab;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * Deletes one thread by plid on a worker thread; plid comes back in msg.obj so the handler can
	 * find the row.
	 */
	private void DelMessage(final int plid) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_DelMessage request = new Request_DelMessage(Activity_Notification.this, token, plid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					message.obj = plid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					// arg1 -1 tells the 999 branch that no tab's loading state has to be reset.
					message.arg1 = -1;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * Codes: 100 a page of tab arg1 (total in arg2), 200 thread deleted, 999 failure.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				int tab = msg.arg1;
				total[tab] = msg.arg2;
				mIsRefreshing[tab] = false;
				mSwipeRefreshWidget[tab].setRefreshing(false);
				Vector<Object> vector = (Vector<Object>) msg.obj;
				// Load-more appends. With total 45, the third page brings the count to 45 >= 45
				// and the list is marked fully loaded.
				if (flash_type[tab] == 3) {
					dataVec[tab].addAll(vector);
					listview[tab].completeLoad();
					if (dataVec[tab].size() >= total[tab]) {
						listview[tab].completeAllLoad("");
					}
					adapter[tab].notifyDataSetChanged();
				} else {
					// A first load or refresh replaces the rows and builds a new adapter,
					// resetting the list's isLoading flag.
					dataVec[tab] = vector;
					listview[tab].isLoading = false;
					adapter[tab] = new NoticeAdapter(tab);
					listview[tab].setAdapter(adapter[tab]);
					// The server returns a list as read, so the counter behind the bell is cleared.
					editor = sp.edit();
					// The key comes from UNREAD_KEYS by tab, e.g. tab 2 clears
					// has_unread_notification.
					editor.putInt(UNREAD_KEYS[tab], 0);
					editor.commit();
					// Tabs 0 and 1 share the comment dot, tab 2 has the notice dot, and tabs 3 and
					// 4 have none.
					if (tab == 0 || tab == 1) {
						tv_notice_dot_comment.setVisibility(View.GONE);
					} else if (tab == 2) {
						tv_notice_dot_tongzhi.setVisibility(View.GONE);
					}
				}
				// The reply may be for a tab the user has already left, in which case the screen
				// is not touched.
				if (tab == index) {
					setView_tab();
				}
				super.handleMessage(msg);
				break;
			}
			case 200: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_Notification.this, "删除成功", Toast.LENGTH_SHORT).show();
				// plid was boxed into obj; it is read back through its string form.
				int plid = Integer.parseInt(String.valueOf(msg.obj));
				Vector<Object> vector = dataVec[4];
				if (vector != null) {
					// Removes only the first row with that plid; lowering total keeps the onUpLoad
					// comparison in step with the rows held.
					for (int i = 0; i < vector.size(); i++) {
						if (((MessageInfo) vector.get(i)).plid == plid) {
							vector.remove(i);
							total[4] -= 1;
							break;
						}
					}
					// adapter[4] exists whenever dataVec[4] does, since both are set together in
					// case 100.
					adapter[4].notifyDataSetChanged();
					if (index == 4) {
						setView_tab();
					}
				}
				super.handleMessage(msg);
				break;
			}
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (msg.arg1 >= 0) {
					mIsRefreshing[msg.arg1] = false;
					mSwipeRefreshWidget[msg.arg1].setRefreshing(false);
					// A failed load-more rolls back the page, e.g. a failed page 3 returns it to
					// 2, so the next attempt asks for 3 again.
					if (flash_type[msg.arg1] == 3) {
						page[msg.arg1]--;
						listview[msg.arg1].completeLoad();
					}
				}
				if (msg.obj != null) {
					// The description is passed to MarketUtils to get the text shown to the user.
					Toast.makeText(Activity_Notification.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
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
		for (int i = 0; i < TAB_COUNT; i++) {
			// The clicked view is matched by id against the five tab layouts. Only a tab never
			// loaded is fetched; cached rows stay until a pull-to-refresh.
			if (v.getId() == layout_tab[i].getId()) {
				index = i;
				setView_tab();
				if (dataVec[i] == null) {
					QueryData(i);
				}
				break;
			}
		}
	}

	@Override
	public void onRefresh() {
		// A refresh restarts at page 1 in mode 2, so the handler replaces the rows rather than
		// appending.
		mIsRefreshing[index] = true;
		page[index] = 1;
		flash_type[index] = 2;
		QueryData(index);
	}

	@Override
	public void onUpLoad() {
		// Stops at once when nothing is loaded or the held rows already reach the total; otherwise
		// it asks for the next page in mode 3.
		if (dataVec[index] == null || dataVec[index].size() >= total[index]) {
			listview[index].completeAllLoad("");
		} else {
			page[index]++;
			flash_type[index] = 3;
			QueryData(index);
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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

	/**
	 * tab goes out as the "index" extra: rows pass 1 for follows and new posts, and 2 for new
	 * jingcai.
	 */
	private void TurnYongHuZhuYe(int userid, int tab) {
		Intent intent = new Intent();
		intent.setClass(this, Activity_YongHuZhuYe.class);
		intent.putExtra("userid", userid);
		intent.putExtra("index", tab);
		startActivity(intent);
	}

	private void TurnDongTaiDetail(int dongtai_id) {
		Intent intent = new Intent();
		intent.setClass(this, Activity_DongTaiDetail.class);
		intent.putExtra("dongtai_id", dongtai_id);
		startActivity(intent);
	}

	private void TurnJingCaiDetail(int jingcai_id) {
		Intent intent = new Intent();
		intent.setClass(this, Activity_JingCaiDetail.class);
		intent.putExtra("jingcai_id", jingcai_id);
		// The detail screen gets from="canturn" together with the jingcai id.
		intent.putExtra("from", "canturn");
		startActivity(intent);
	}

	private void TurnRaceInfo(int race_id, String leagueName) {
		Intent intent = new Intent();
		intent.setClass(this, Activity_RaceInfo_New_L.class);
		intent.putExtra("raceid", race_id);
		intent.putExtra("leagueName", leagueName);
		startActivity(intent);
	}

	/**
	 * One adapter class for all tabs; tab picks how a row is filled and what a click opens.
	 */
	public class NoticeAdapter extends SwipeRecyclerViewAdapter {
		/**
		 * Each adapter serves one tab and reads dataVec[tab], which the handler swaps out on every
		 * full load.
		 */
		private Context context = Activity_Notification.this;
		private int tab;
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM = 10;

		public NoticeAdapter(int tab) {
			this.tab = tab;
		}

		@Override
		public int GetItemCount() {
			return dataVec[tab].size();
		}

		@Override
		public int getItemViewType(int position) {
			// The last position becomes a footer when isFullScreen is set, and an empty TextView
			// row otherwise.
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
				// The footer holder is kept in the base adapter's footerHolder field.
				footerHolder = new FooterViewHolder(view);
				viewHolder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				viewHolder = new NullViewHolder(new TextView(parent.getContext()));
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				viewHolder = new ItemViewHolder(view);
			}
			return viewHolder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// The footer spinner turns only while it is visible and loading is not complete.
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder) {
				ItemViewHolder h = (ItemViewHolder) holder;
				// Holders are recycled, so the long-press listener is cleared and only thread rows
				// set it again.
				h.layout_item.setOnLongClickListener(null);
				if (tab == 4) {
					BindMessage(h, (MessageInfo) dataVec[tab].get(position));
				} else if (tab == 0 || tab == 1) {
					BindComment(h, (NotificationInfo) dataVec[tab].get(position));
				} else {
					BindTongZhi(h, (NotificationInfo) dataVec[tab].get(position));
				}
			}
		}

		private void SetHead(ItemViewHolder h, String photo_url) {
			// A null URL shows the fixed message icon and cancels any pending Picasso load into
			// this recycled view. An empty URL makes Picasso show the default head placeholder.
			if (photo_url == null) {
				Picasso.with(context).cancelRequest(h.img_userhead);
				h.img_userhead.setImageResource(R.drawable.message_head);
			} else {
				Picasso.with(context)
						.load(photo_url.equals("") ? null : photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(h.img_userhead);
			}
		}

		private void BindMessage(ItemViewHolder h, final MessageInfo model) {
			SetHead(h, model.photo_url);
			h.tv_username.setText(model.username);
			h.tv_time.setText(model.lastupdate);
			h.tv_content.setText(model.message);
			// isnew == 1 shows the new marker on a thread row.
			h.img_notice_new.setVisibility(model.isnew == 1 ? View.VISIBLE : View.GONE);
			h.layout_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The marker is cleared locally and redrawn before the chat opens.
					model.isnew = 0;
					notifyDataSetChanged();
					Intent intent = new Intent();
					intent.setClass(Activity_Notification.this, Activity_Message.class);
					intent.putExtra("plid", model.plid);
					intent.putExtra("user_id", model.user_id);
					intent.putExtra("user_name", model.username);
					startActivity(intent);
				}
			});
			h.layout_item.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Notification.this);
					builder.setCannel(true);
					builder.setMessage("确定删除与" + model.username + "的对话？");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DelMessage(model.plid);
							dialog.dismiss();
						}
					});
					builder.create().show();
					// Returning true consumes the long press, so the row's click does not fire as
					// well.
					return true;
				}
			});
		}

		/**
		 * Comments to me and @mentions: a race comment opens the race, a post comment or mention
		 * opens the post.
		 */
		private void BindComment(ItemViewHolder h, final NotificationInfo model) {
			h.img_notice_new.setVisibility(View.GONE);
			h.tv_time.setText(model.add_time);
			String content = "";
			// A dongtai_at row always uses dongtaiInfo, even if commentInfo is set.
			if (model.commentInfo != null && !model.type.equals("dongtai_at")) {
				SetHead(h, model.commentInfo.photo_url);
				h.tv_username.setText(model.commentInfo.username);
				content = model.commentInfo.comment;
			} else if (model.dongtaiInfo != null) {
				SetHead(h, model.dongtaiInfo.photo_url);
				h.tv_username.setText(model.dongtaiInfo.username);
				content = "@了你：" + model.dongtaiInfo.dongtai;
			} else {
				SetHead(h, "");
				h.tv_username.setText("");
			}
			if (model.type.equals("race_comment") && model.scoreInfo_l != null) {
				// e.g. a race_comment "nice" on A vs B shows "nice", then "[A VS B]" on a second
				// line.
				content += "\n[" + model.scoreInfo_l.host_name + " VS " + model.scoreInfo_l.guest_name + "]";
			} else if (model.dongtaiInfo != null && !model.type.equals("dongtai_at")) {
				// An empty post title falls back to the post text.
				String source = model.dongtaiInfo.title.equals("") ? model.dongtaiInfo.dongtai : model.dongtaiInfo.title;
				content += "\n[动态] " + source;
			}
			h.tv_content.setText(content);
			h.layout_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (model.type.equals("race_comment") && model.scoreInfo_l != null) {
						TurnRaceInfo(model.scoreInfo_l.id, model.scoreInfo_l.leagueName);
					} else if (model.dongtaiInfo != null) {
						// A deleted post shows a toast instead of opening the detail screen.
						if (model.dongtaiInfo.is_deleted == 1) {
							Toast.makeText(Activity_Notification.this, "该动态已被删除", Toast.LENGTH_SHORT).show();
						} else {
							TurnDongTaiDetail(model.dongtaiInfo.id);
						}
					}
				}
			});
		}

		/**
		 * Notifications (tab 2) and system messages (tab 3), by type.
		 */
		private void BindTongZhi(ItemViewHolder h, final NotificationInfo model) {
			h.img_notice_new.setVisibility(View.GONE);
			h.tv_time.setText(model.add_time);
			// Defaults used for system messages and for any type without a matching branch; a null
			// photo gives the fixed message icon.
			String name = "系统消息";
			String photo = null;
			String content = "";
			if (model.type.equals("follow") && model.followerInfo != null) {
				name = model.followerInfo.username;
				photo = model.followerInfo.photo_url;
				content = "关注了你";
			} else if ((model.type.equals("post_jingcai") || model.type.equals("post_dongtai")) && model.dingyueInfo != null) {
				name = model.dingyueInfo.username;
				photo = model.dingyueInfo.photo_url;
				content = model.type.equals("post_jingcai") ? "发布了新竞猜" : "发布了新动态";
			} else if (model.type.equals("get_reward") && model.rewardUser != null) {
				name = model.rewardUser.username;
				// e.g. an amount of 10 reads 打赏了你10球币; the reward row always has a null photo.
				content = "打赏了你" + model.rewardUser.amount + "球币";
			} else if ((model.type.equals("jingcai_end") || model.type.equals("sell_jingcai")) && model.jingCaiInfo != null) {
				// jingcai_end shows a fixed title and no prefix, while sell_jingcai shows the
				// buyer and a purchase prefix.
				name = model.type.equals("jingcai_end") ? "竞猜结束" : model.from_user;
				content = (model.type.equals("jingcai_end") ? "" : "购买了你的竞猜：")
						+ model.jingCaiInfo.leagueName + " " + model.jingCaiInfo.hostName + " VS " + model.jingCaiInfo.guestName;
			} else if ((model.type.equals("race_end") || model.type.equals("race_begin")) && model.scoreInfo_l != null) {
				name = model.type.equals("race_end") ? "比赛结束" : "比赛即将开始";
				content = model.scoreInfo_l.leagueName + " " + model.scoreInfo_l.host_name + " VS " + model.scoreInfo_l.guest_name;
			} else if (model.xitongxiaoxi != null) {
				content = model.xitongxiaoxi.content;
			}
			SetHead(h, photo);
			h.tv_username.setText(name);
			h.tv_content.setText(content);
			h.layout_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (model.type.equals("follow") && model.followerInfo != null) {
						TurnYongHuZhuYe(model.followerInfo.user_id, 1);
					} else if (model.type.equals("post_jingcai") && model.dingyueInfo != null) {
						TurnYongHuZhuYe(model.dingyueInfo.user_id, 2);
					} else if (model.type.equals("post_dongtai") && model.dingyueInfo != null) {
						TurnYongHuZhuYe(model.dingyueInfo.user_id, 1);
					} else if (model.type.equals("get_reward") && model.rewardUser != null) {
						// A reward prefers its post id over its jingcai id; with neither above 0,
						// the click does nothing.
						if (model.rewardUser.dongtai_id > 0) {
							TurnDongTaiDetail(model.rewardUser.dongtai_id);
						} else if (model.rewardUser.jingcai_id > 0) {
							TurnJingCaiDetail(model.rewardUser.jingcai_id);
						}
					} else if ((model.type.equals("jingcai_end") || model.type.equals("sell_jingcai")) && model.jingCaiInfo != null) {
						TurnJingCaiDetail(model.jingCaiInfo.id);
					} else if ((model.type.equals("race_end") || model.type.equals("race_begin")) && model.scoreInfo_l != null) {
						TurnRaceInfo(model.scoreInfo_l.id, model.scoreInfo_l.leagueName);
					}
				}
			});
		}

		/**
		 * Holds the views of one item_notification row; layout_item carries the row's click and
		 * long-press listeners.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_userhead;
			public TextView tv_username;
			public TextView tv_time;
			public TextView tv_content;
			public ImageView img_notice_new;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				img_notice_new = (ImageView) itemView.findViewById(R.id.img_notice_new);
			}
		}
	}
}
