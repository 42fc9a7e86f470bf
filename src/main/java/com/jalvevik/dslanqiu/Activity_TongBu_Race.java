/*
 * Shows the races of one league, whose id and name arrive as intent extras, as a paged list in
 * which the user can pick a race or follow it. Each network call runs on its own thread and posts
 * a Message to handler, which changes raceVec, the adapter and the refresh widgets on the main
 * thread. flash_type records why a load started (1 first load with a loading dialog, 2
 * pull-to-refresh, 3 load more) and travels as arg1, so the handler knows whether to replace or
 * append the list. Tapping a row broadcasts the chosen race and closes the screen; tapping the
 * star follows or unfollows the race when a token is stored, and otherwise offers a login dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_Race_L;
import com.jalvevik.dslanqiu.net.Request_UnFav;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_TongBu_Race extends Activity_Base implements
		SwipeRecyclerView.OnRefreshAndLoadListener {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * True from onRefresh until the handler gets a result; the list's touch listener returns it,
	 * so the list ignores touches while a refresh is running.
	 */
	private boolean mIsRefreshing = false;
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private SwipeRecyclerView listview;
	private WrapContentLinearLayoutManager mLayoutManager;
	private String token;
	/**
	 * Race count the server reports for the league, written by the worker thread on each
	 * successful load; onUpLoad and the handler compare raceVec.size() with it to stop paging.
	 */
	private int total;
	/**
	 * Rows shown by the adapter, which reads this field directly; a first load or refresh replaces
	 * it and a load-more appends to it.
	 */
	private Vector<DiaryInfo_L> raceVec;
	private TongbuRaceAdapter myAdapter;
	/**
	 * Page number starting at 1: onRefresh resets it, onUpLoad increments it, and a failed
	 * load-more decrements it again.
	 */
	private int page = 1;
	private int per_page = 30;
	private int flash_type = 1;
	private TextView tv_msg;
	private int league_id;
	private String league_name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are read first because league_name becomes the navigation title a few lines
		// below.
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tongbu_race);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle(league_name);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// An empty string means no login; the star click checks for this before sending a follow
		// request.
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		// commit writes the preference synchronously, before the first load starts.
		editor.putBoolean("isInMain", false);
		editor.commit();
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		// The xianshi_yejian preference decides whether img_yejian, a view from the base class, is
		// shown.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		initView();
		QueryRaceByLeagueID();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-read on return, so a token stored while another activity was in front is used by
		// later requests.
		token = sp.getString("token", "");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam() {
		// Missing extras give league_id 0 and a null league_name.
		league_id = getIntent().getIntExtra("league_id", 0);
		league_name = getIntent().getStringExtra("league_name");
	}

	private void initView() {
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		listview = (SwipeRecyclerView) findViewById(R.id.listview);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// The spinner starts 50 raw pixels above the top and stops 50dp below it; on a density of
		// 3 that is 150 pixels.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));
		// This activity receives both the pull-to-refresh and the load-more callbacks.
		listview.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		listview.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		listview.setLayoutManager(mLayoutManager);
		listview.setItemAnimator(new DefaultItemAnimator());
		// 刷新时屏蔽列表触摸
		listview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the event, so rows can't be tapped or scrolled during a
				// refresh.
				return mIsRefreshing;
			}
		});
		tv_msg = (TextView) findViewById(R.id.tv_msg);
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views that the worker threads can't.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100: // 获取比赛列表成功
				// Drops a stale load-more result. Example: the user scrolls to load page 2, then
				// pulls to refresh; the page 2 answer carries arg1 3 while flash_type is now 2, so
				// only the footer is reset.
				if (msg.arg1 == 3 && flash_type != 3) {
					listview.completeLoad();
					break;
				}
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(mIsRefreshing);
				Vector<DiaryInfo_L> vector = (Vector<DiaryInfo_L>) msg.obj;
				// First load and refresh replace the list and build a new adapter; an empty or
				// null result hides the list and shows tv_msg instead.
				if (msg.arg1 == 1 || msg.arg1 == 2) {
					raceVec = vector;
					if (raceVec != null && raceVec.size() > 0) {
						mSwipeRefreshWidget.setVisibility(View.VISIBLE);
						tv_msg.setVisibility(View.GONE);
						myAdapter = new TongbuRaceAdapter();
						listview.setAdapter(myAdapter);
					} else {
						mSwipeRefreshWidget.setVisibility(View.GONE);
						tv_msg.setVisibility(View.VISIBLE);
					}
				} else {
					// Load-more appends the page. Example: total 70 and per_page 30; after pages 1
					// to 3 the size is 70, which is at least total, so the list is marked fully
					// loaded.
					for (int i = 0; i < vector.size(); i++) {
						raceVec.add(vector.get(i));
					}
					listview.completeLoad();
					if (raceVec.size() >= total) {
						listview.completeAllLoad("");
					}
					myAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			case 200: // 关注比赛成功
				// obj holds the boxed race id; the first row with that id is marked followed and
				// the loop stops there.
				int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; i < raceVec.size(); i++) {
					DiaryInfo_L model = raceVec.get(i);
					if (model.id == raceid_fav) {
						model.is_faved = 1;
						break;
					}
				}
				myAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			// Mirrors case 200 but marks the row unfollowed.
			case 201:// 取消关注成功
				int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; i < raceVec.size(); i++) {
					DiaryInfo_L model = raceVec.get(i);
					if (model.id == raceid_unfav) {
						model.is_faved = 0;
						break;
					}
				}
				myAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			case 999: // 获取比赛列表失败
				// The same stale load-more check as in case 100.
				if (msg.arg1 == 3 && flash_type != 3) {
					listview.completeLoad();
					break;
				}
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(mIsRefreshing);
				// A failed load-more steps page back, so the next onUpLoad asks for the same page
				// again. Example: loading page 2 fails, page returns to 1, and the next scroll
				// requests page 2 once more.
				if (msg.arg1 == 3) {
					page--;
					listview.completeLoad();
				}
				// A toast appears only for a non-empty description, which MarketUtils maps from an
				// error code to text; duration 0 is Toast.LENGTH_SHORT.
				if (!msg.obj.toString().equals("")) {
					Toast.makeText(
							Activity_TongBu_Race.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), 0).show();
				}
				super.handleMessage(msg);
				break;
			}
		};
	};

	/* 获取联赛下的比赛 */
	private void QueryRaceByLeagueID() {
		// Captured at request time and sent back as arg1, so the handler can tell when flash_type
		// has changed before the answer arrives.
		final int type = flash_type;
		// Only the first load shows the blocking loading dialog; both branches send the same
		// request.
		if (flash_type == 1) {
			if (dialog_load != null) {
				dialog_load.create().show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_Race_L request = new Request_Race_L(
							Activity_TongBu_Race.this, token, league_id, 0,
							page, per_page, 1);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 100;
						message.obj = request.raceVec;
						message.arg1 = type;
						// total is written only when the request succeeds, from this worker
						// thread.
						total = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.arg1 = type;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_Race_L request = new Request_Race_L(
							Activity_TongBu_Race.this, token, league_id, 0,
							page, per_page, 1);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 100;
						message.obj = request.raceVec;
						message.arg1 = type;
						total = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.arg1 = type;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}

	/* 关注比赛 */
	private void Fav(final int raceid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Fav request = new Request_Fav(
						Activity_TongBu_Race.this, token, raceid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					// Success posts 200 with the race id; failure posts 202 with no payload, which
					// has no case in the handler, so the row keeps its star.
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 202;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/* 取消关注比赛 */
	private void UnFav(final int raceid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFav request = new Request_UnFav(
						Activity_TongBu_Race.this, token, raceid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 201;
					// Success posts 201 with the race id; failure posts 202, the same as in Fav.
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 202;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	@Override
	public void TopLeftButtonClick() {
		// The top-left button and the back key both just finish the activity.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/*
	 * 友盟统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		// Refresh reloads from page 1 with type 2; mIsRefreshing blocks touches on the list until
		// the handler clears it.
		mIsRefreshing = true;
		page = 1;
		flash_type = 2;
		QueryRaceByLeagueID();
	}

	@Override
	public void onUpLoad() {
		// Needs raceVec to have been set by an earlier load. When every row is loaded the footer
		// is told so; otherwise the next page is requested with type 3.
		if (raceVec.size() >= total) {
			listview.completeAllLoad("");
		} else {
			page++;
			flash_type = 3;
			QueryRaceByLeagueID();
		}
	}

	/**
	 * Shows one row per race in raceVec; the view type of the last position depends on the base
	 * adapter's isFullScreen flag.
	 */
	public class TongbuRaceAdapter extends SwipeRecyclerViewAdapter {
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		private Context context = Activity_TongBu_Race.this;

		@Override
		public int GetItemCount() {
			// Reports only the race count; getItemViewType compares positions with getItemCount,
			// which comes from the base adapter.
			return raceVec.size();
		}

		@Override
		public int getItemViewType(int position) {
			// At the last position, a list that doesn't fill the screen gets an empty TextView and
			// a full one gets the loading footer; every other position is a race row.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			}
			if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			} else {
				return TYPE_ITEM;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup,
				int viewType) {
			RecyclerView.ViewHolder viewHolder = null;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(view);
				viewHolder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				viewHolder = new NullViewHolder(new TextView(
						viewGroup.getContext()));
			} else {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.item_diary_jjks_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				viewHolder = new ItemViewHolder(view);
			}
			return viewHolder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder viewholder,
				final int position) {
			if (viewholder instanceof FooterViewHolder) {
				FooterViewHolder footer = (FooterViewHolder) viewholder;
				// The footer spinner turns only while it is visible and isComplete is still false.
				if (footer.footerRiv.getVisibility() == View.VISIBLE
						&& !isComplete) {
					footer.footerRiv.startRotate();
				}
			} else if (viewholder instanceof ItemViewHolder) {
				// final so the click listeners below keep the race of this row.
				final DiaryInfo_L model = raceVec.get(position);
				((ItemViewHolder) viewholder).layout_leagueName
						.setVisibility(View.GONE);
				((ItemViewHolder) viewholder).layout_sub
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								// The chosen race is sent as a Serializable in a broadcast, and
								// then the screen closes.
								intent.setAction("com.jalvevik.dslanqiu.tongbu_race");
								Bundle bundle = new Bundle();
								bundle.putSerializable("model", model);
								intent.putExtras(bundle);
								sendBroadcast(intent);
								finish();
							}
						});
				// Large counts are capped in the text, so 12000 shows as "9999+".
				if (model.rcn > 9999) {
					((ItemViewHolder) viewholder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder) viewholder).tv_comment_count
							.setText(new StringBuilder(String
									.valueOf(model.rcn)).toString());
				}
				// More than 200 comments gets the highlighted background and text color.
				if (model.rcn > 200) {
					((ItemViewHolder) viewholder).tv_comment_count
							.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder) viewholder).tv_comment_count
							.setTextColor(getResources().getColor(
									R.color.yinglilv_zheng));
				} else {
					((ItemViewHolder) viewholder).tv_comment_count
							.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder) viewholder).tv_comment_count
							.setTextColor(getResources().getColor(
									R.color.gray_1));
				}
				// The star shows is_faved, which handler cases 200 and 201 change before they
				// refresh the adapter.
				if (model.is_faved == 1) {
					((ItemViewHolder) viewholder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder) viewholder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				// Shows the live-video icon for any nonzero live value.
				if (model.live == 0) {
					((ItemViewHolder) viewholder).img_live_video
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) viewholder).img_live_video
							.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder) viewholder).tv_pankou.setText("初："
						+ model.rangfen_handicap + " / "
						+ model.daxiao_handicap);
				// Shows the first 16 characters of race_time; null or empty shows blank text.
				if (model.race_time != null && !model.race_time.equals("")) {
					((ItemViewHolder) viewholder).tv_race_time
							.setText(model.race_time.substring(0, 16));
				} else {
					((ItemViewHolder) viewholder).tv_race_time.setText("");
				}
				((ItemViewHolder) viewholder).tv_time.setVisibility(View.GONE);
				((ItemViewHolder) viewholder).tv_host_name
						.setText(model.hostTeam.name);
				((ItemViewHolder) viewholder).tv_guest_name
						.setText(model.guestTeam.name);
				((ItemViewHolder) viewholder).layout_stat
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// With a token, is_faved 0 sends a follow request and 1 sends an
								// unfollow request; any other value does nothing. Without a token
								// a login dialog opens instead.
								if (token != null && !token.equals("")) {
									if (model.is_faved == 0) {
										Fav(model.id);
									} else if (model.is_faved == 1) {
										UnFav(model.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_TongBu_Race.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton(
											"登录",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_TongBu_Race.this,
															Activity_Login.class);
													// The from extra tells the login screen which
													// activity opened it.
													intent.putExtra("from",
															"Activity_TongBu_Race");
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
		 * Holds the views of the item layout, looked up once per holder so that binding doesn't
		 * search the view tree again.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public TextView tv_jieshu;
			public TextView tv_guest_name;
			public TextView tv_time;
			public TextView tv_race_time;
			public TextView tv_host_name;
			public TextView tv_pankou;
			public ImageView img_live_video;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView
						.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView
						.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView
						.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView
						.findViewById(R.id.img_country);
				layout_stat = (LinearLayout) itemView
						.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView
						.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) itemView
						.findViewById(R.id.tv_guest_name);
				tv_race_time = (TextView) itemView
						.findViewById(R.id.tv_race_time);
				tv_host_name = (TextView) itemView
						.findViewById(R.id.tv_host_name);
				tv_pankou = (TextView) itemView.findViewById(R.id.tv_pankou);
				img_live_video = (ImageView) itemView
						.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			}
		}
	}
}
