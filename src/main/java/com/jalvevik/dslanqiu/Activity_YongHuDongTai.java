/*
 * Lists one user's posts page by page in a SwipeRecyclerView inside a SwipeRefreshLayout: a pull
 * reloads page 1 and load-more appends the next page. The fields page, flash_type and total are
 * shared between the UI callbacks, the QueryDongTai worker and the handler. The handler uses
 * flash_type to decide whether a reply replaces dongtaiInfoVec or extends it. Row menus lead to
 * broadcasts that the receiver turns into OperateDongTai calls; pin and unpin then reload the
 * whole list, while delete removes the row locally. Every network call runs on a new thread and
 * hands its result to the main-thread handler by message code.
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
import com.jalvevik.dslanqiu.common.Dialog_OperateSelfDongTai;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.net.Request_DeleteDongTai;
import com.jalvevik.dslanqiu.net.Request_DongTaiSetTop;
import com.jalvevik.dslanqiu.net.Request_DongTaiUnSetTop;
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
 * 我的动态: the signed-in user's own posts (extra userid). The row menu is
 * Dialog_OperateSelfDongTai; its zhiding / quxiaozhiding / dongtai_shanchu_1 broadcasts (and
 * dongtai_shanchu_2) are received here and run the pin, unpin and delete requests.
 */
public class Activity_YongHuDongTai extends Activity_Base implements
		SwipeRecyclerView.OnRefreshAndLoadListener {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	/**
	 * Whose posts are loaded; 0 when the extra is missing.
	 */
	private int userid;

	private SwipeRefreshLayout mSwipeRefreshWidget;
	private SwipeRecyclerView listview_wodedongtai;
	private WrapContentLinearLayoutManager mLayoutManager;
	private DongTaiAdapter dongtaiAdapter;
	private LinearLayout layout_wodedongtai_noinfo;

	private Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * 1-based page index sent with each list request; it is raised before a load-more and lowered
	 * again if that load fails.
	 */
	private int page = 1;
	private int per_page = 20;
	/**
	 * The server's total post count, written by the worker thread before it posts 100. Load-more
	 * stops once the list reaches it, and a delete lowers it by one.
	 */
	private int total;
	/**
	 * Only 3 appends; 1, 2 and 4 replace the list, and only 1 shows the loading dialog.
	 */
	private int flash_type = 1;// 1第一次 2下拉 3加载更多 4重新加载
	/**
	 * True during a pull refresh; the list's touch listener returns it, so touches are consumed
	 * until the reply arrives.
	 */
	private boolean mIsRefreshing = false;

	private Dialog_Loading.Builder dialog_load;
	private MyBroadcastReciver myReceiver;
	/**
	 * Display width in pixels, passed to MarketUtils.SetPicture_DongTai for the picture grid.
	 */
	private int ScreenWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.activity_yonghudongtai);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		super.SetContentLayout(container);
		super.SetNavTitle("我的动态");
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

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		// Identifies the posts' owner for Request_YongHuDongTai.
		userid = getIntent().getIntExtra("userid", 0);

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);

		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		// Pin and unpin run straight away; both delete actions lead to the same confirmation
		// dialog.
		intentFilter.addAction("com.jalvevik.dslanqiu.zhiding");
		intentFilter.addAction("com.jalvevik.dslanqiu.quxiaozhiding");
		intentFilter.addAction("com.jalvevik.dslanqiu.dongtai_shanchu_1");
		intentFilter.addAction("com.jalvevik.dslanqiu.dongtai_shanchu_2");
		this.registerReceiver(myReceiver, intentFilter);

		initView();
		QueryDongTai();
	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(myReceiver);
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initView() {
		layout_wodedongtai_noinfo = (LinearLayout) findViewById(R.id.layout_wodedongtai_noinfo);
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_wodedongtai);
		listview_wodedongtai = (SwipeRecyclerView) findViewById(R.id.listview_wodedongtai);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		// The spinner starts at -50 px and ends at 50 dp converted to pixels for the current
		// density, e.g. 100 px at density 2.0.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50F, getResources().getDisplayMetrics()));
		// Registers this activity as the list's refresh and load listener, tied to the
		// SwipeRefreshLayout.
		listview_wodedongtai.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		listview_wodedongtai.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
		listview_wodedongtai.setLayoutManager(mLayoutManager);
		listview_wodedongtai.setItemAnimator(new DefaultItemAnimator());
		listview_wodedongtai.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the event, so the list ignores touches while a pull
				// refresh is running.
				return mIsRefreshing;
			}
		});
	}

	private void QueryDongTai() {
		// Only the first load shows the blocking dialog; pull and load-more use their own
		// indicators, and reload 4 follows an operation whose dialog has just closed.
		if (flash_type == 1 && dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_YongHuDongTai request = new Request_YongHuDongTai(Activity_YongHuDongTai.this, token, userid, page, per_page);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					message.obj = request.dongtaiInfoVec;
					// Written on the worker thread before the message is sent; the handler reads
					// it only after the message arrives.
					total = request.total;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					// arg1 = 1 marks a failed list request, so the handler rolls back page for
					// this case only and not for a failed pin, unpin or delete.
					message.arg1 = 1;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * type 1 pins (200), 2 unpins (300), 3 deletes (400); obj is the dongtai id.
	 */
	private void OperateDongTai(final int type, final int dongtai_id) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// Any type other than 1 or 2 falls through to delete.
				int what;
				if (type == 1) {
					Request_DongTaiSetTop request = new Request_DongTaiSetTop(Activity_YongHuDongTai.this, token, dongtai_id);
					resultPacket = request.DealProcess();
					what = 200;
				} else if (type == 2) {
					Request_DongTaiUnSetTop request = new Request_DongTaiUnSetTop(Activity_YongHuDongTai.this, token, dongtai_id);
					resultPacket = request.DealProcess();
					what = 300;
				} else {
					Request_DeleteDongTai request = new Request_DeleteDongTai(Activity_YongHuDongTai.this, token, dongtai_id);
					resultPacket = request.DealProcess();
					what = 400;
				}
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = what;
					// The id is boxed as an Integer; the 400 branch parses it back through its
					// string form.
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

	/**
	 * Codes: 100 list page, 200 pinned, 300 unpinned, 400 deleted, 999 failure.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Clears the pull state for every reply, whichever flash_type caused it.
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);
				Vector<DongTaiInfo> vector = (Vector<DongTaiInfo>) msg.obj;
				// Load-more appends to the existing list, which is non-null here because onUpLoad
				// loads more only when dongtaiInfoVec exists.
				if (flash_type == 3) {
					for (int i = 0; i < vector.size(); i++) {
						dongtaiInfoVec.add(vector.get(i));
					}
					listview_wodedongtai.completeLoad();
					// With total 45 and 20 per page, page 3 brings the list to 45, so the footer
					// switches to all loaded.
					if (dongtaiInfoVec.size() >= total) {
						listview_wodedongtai.completeAllLoad("");
					}
					dongtaiAdapter.notifyDataSetChanged();
				} else {
					// Every other flash_type replaces the list, and a new adapter is set each time
					// there are rows.
					dongtaiInfoVec = vector;
					if (dongtaiInfoVec == null || dongtaiInfoVec.size() <= 0) {
						// An empty reply hides the swipe layout, and with it pull-to-refresh, and
						// shows the no-info panel.
						mSwipeRefreshWidget.setVisibility(View.GONE);
						layout_wodedongtai_noinfo.setVisibility(View.VISIBLE);
					} else {
						mSwipeRefreshWidget.setVisibility(View.VISIBLE);
						layout_wodedongtai_noinfo.setVisibility(View.GONE);
						listview_wodedongtai.isLoading = false;
						dongtaiAdapter = new DongTaiAdapter();
						listview_wodedongtai.setAdapter(dongtaiAdapter);
					}
				}
				super.handleMessage(msg);
				break;
			}
			case 200:
			case 300:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_YongHuDongTai.this, msg.what == 200 ? "置顶成功" : "取消置顶成功", Toast.LENGTH_SHORT).show();
				// The pinned post moves, so the list is loaded again from page 1.
				page = 1;
				// 4 replaces the list without the first-load dialog.
				flash_type = 4;
				QueryDongTai();
				super.handleMessage(msg);
				break;
			case 400: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_YongHuDongTai.this, "删除成功", Toast.LENGTH_SHORT).show();
				// msg.obj holds the Integer id set by OperateDongTai.
				int dongtai_id = Integer.parseInt(String.valueOf(msg.obj));
				if (dongtaiInfoVec != null) {
					// Removes only the first row with that id and lowers total by one, keeping the
					// load-more check consistent; an id not in the list leaves both unchanged.
					for (int i = 0; i < dongtaiInfoVec.size(); i++) {
						if (dongtaiInfoVec.get(i).id == dongtai_id) {
							dongtaiInfoVec.remove(i);
							total -= 1;
							break;
						}
					}
					// Deleting the last row switches to the no-info panel.
					if (dongtaiInfoVec.size() <= 0) {
						mSwipeRefreshWidget.setVisibility(View.GONE);
						layout_wodedongtai_noinfo.setVisibility(View.VISIBLE);
					}
					dongtaiAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			}
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);
				// Only a failed list load-more steps page back and ends the footer's loading
				// state: if page 3 fails, page returns to 2, so the next load-more asks for page 3
				// again.
				if (msg.arg1 == 1 && flash_type == 3) {
					page--;
					listview_wodedongtai.completeLoad();
				}
				if (msg.obj != null) {
					Toast.makeText(Activity_YongHuDongTai.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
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
		mIsRefreshing = true;
		// A pull restarts at page 1 and replaces the list.
		page = 1;
		flash_type = 2;
		QueryDongTai();
	}

	@Override
	public void onUpLoad() {
		// Nothing more is requested when there is no list yet or it already holds total posts; the
		// footer is set to all loaded instead.
		if (dongtaiInfoVec == null || dongtaiInfoVec.size() >= total) {
			listview_wodedongtai.completeAllLoad("");
		} else {
			// page is raised before the request; the 999 branch undoes it on failure.
			page++;
			flash_type = 3;
			QueryDongTai();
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

	private String ShowTime(String add_time) {
		// Values under 16 characters give an empty string. With add_time laid out as yyyy/MM/dd
		// HH:mm:ss, a post from today (first 10 characters equal) shows substring(11,16), HH:mm,
		// and an older post shows substring(5,16), MM/dd HH:mm. The date match needs add_time to
		// use the same slashes as the format.
		if (add_time == null || add_time.length() < 16) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String todayDate = sdf.format(new Date());
		if (todayDate.substring(0, 10).equals(add_time.substring(0, 10))) {
			return add_time.substring(11, 16);
		} else {
			return add_time.substring(5, 16);
		}
	}

	/**
	 * Adapter over dongtaiInfoVec; isFullScreen, isComplete, footerHolder, FooterViewHolder and
	 * NullViewHolder come from SwipeRecyclerViewAdapter, not from this class.
	 */
	public class DongTaiAdapter extends SwipeRecyclerViewAdapter {
		private Context context = Activity_YongHuDongTai.this;
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM = 10;

		@Override
		public int GetItemCount() {
			// Counts posts only; getItemViewType treats the last position of getItemCount as the
			// footer slot.
			return dongtaiInfoVec.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The last position is a footer when isFullScreen is set and a blank TextView
			// otherwise; every earlier position is a post.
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
				// The footer spinner turns only while it is visible and not everything is loaded.
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder) {
				final DongTaiInfo model = dongtaiInfoVec.get(position);
				ItemViewHolder h = (ItemViewHolder) holder;
				// An empty photo_url becomes null, so Picasso leaves the default head placeholder.
				Picasso.with(context)
						.load(model.photo_url == null || model.photo_url.equals("") ? null : model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(h.img_userhead);
				// The VIP badge, tv_bangdan and the three forwarded or synced layouts are always
				// hidden on this screen.
				h.img_uservip.setVisibility(View.GONE);
				h.img_toutiao.setVisibility(model.is_toutiao == 1 ? View.VISIBLE : View.GONE);
				h.tv_username.setText(model.username);
				h.tv_bangdan.setVisibility(View.GONE);
				// is_user_top 1 marks a pinned post; the same flag picks unpin or pin in the row
				// menu.
				h.img_is_top.setVisibility(model.is_user_top == 1 ? View.VISIBLE : View.GONE);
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
				// Content comes, in order, from the summary of new_editor posts, then the comment
				// text of bk_race_comment syncs, then dongtai with @names colored. If that is
				// still empty, hostName VS guestName from jingcaiInfo is used.
				String tempContent = "";
				if (model.new_editor == 1) {
					// Newlines are stripped so the text stays on running lines.
					tempContent = model.summary == null ? "" : model.summary.replace("\n", "");
				} else if (model.sync_type != null && model.sync_type.equals("bk_race_comment") && model.commentInfo != null) {
					tempContent = model.commentInfo.comment;
				} else {
					tempContent = model.dongtai == null ? "" : model.dongtai.replace("\n", "");
					if (model.at_userVec != null) {
						for (int i = 0; i < model.at_userVec.size(); i++) {
							FollowerInfo model_at = model.at_userVec.get(i);
							// Each @username becomes a font tag, which Html.fromHtml below renders
							// in blue.
							tempContent = tempContent.replace("@" + model_at.username,
									"<font color='#1B91EA'>@" + model_at.username + "</font>");
						}
					}
					if (tempContent.equals("") && model.jingcaiInfo != null) {
						tempContent = model.jingcaiInfo.hostName + " VS " + model.jingcaiInfo.guestName;
					}
				}
				// An empty result hides the view; otherwise MarketUtils.FormatString runs before
				// Html.fromHtml.
				if (tempContent.equals("")) {
					h.tv_content.setVisibility(View.GONE);
				} else {
					h.tv_content.setVisibility(View.VISIBLE);
					h.tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
				}

				if (model.pictureVec != null && model.pictureVec.size() > 0) {
					// Posts without dongtai text show the full picture grid; posts with text show
					// only the first picture as a 100x70 dp center-cropped thumbnail.
					if (model.dongtai == null || model.dongtai.equals("")) {
						h.img_tupian.setVisibility(View.GONE);
						h.layout_tupian.setVisibility(View.VISIBLE);
						// The holder may be recycled, so the old grid is cleared before it is
						// filled again.
						h.layout_tupian.removeAllViewsInLayout();
						MarketUtils.SetPicture_DongTai(ScreenWidth, model, Activity_YongHuDongTai.this,
								Activity_YongHuDongTai.this, model.pictureVec, h.layout_tupian);
					} else {
						h.img_tupian.setVisibility(View.VISIBLE);
						h.layout_tupian.setVisibility(View.GONE);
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
						// new_editor 1 opens the article detail screen; every other post opens the
						// post detail screen, both with the same dongtai_id extra.
						if (model.new_editor == 1) {
							intent.setClass(Activity_YongHuDongTai.this, Activity_ZhuanTi_Detail.class);
						} else {
							intent.setClass(Activity_YongHuDongTai.this, Activity_DongTaiDetail.class);
						}
						intent.putExtra("dongtai_id", model.id);
						startActivity(intent);
					}
				});
				// The operation button is shown on every row here.
				h.img_operation.setVisibility(View.VISIBLE);
				h.img_operation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 1 offers pin, 2 offers unpin; delete is always offered.
						Dialog_OperateSelfDongTai.Builder builder = new Dialog_OperateSelfDongTai.Builder(Activity_YongHuDongTai.this,
								Activity_YongHuDongTai.this, model.is_user_top == 1 ? 2 : 1, model.user_id, model.id, model.is_closed);
						builder.setCannel(true);
						builder.create().show();
					}
				});
			}
		}

		/**
		 * Holds each view of item_dongtai that onBindItemViewHolder sets, looked up once per
		 * holder.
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
	 * Pin and unpin run at once; delete asks first.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs on the main thread, because registerReceiver was given no handler, so dialogs
			// and OperateDongTai can start directly from here.
			String action = intent.getAction();
			// 0 when the broadcast carries no dongtai_id; the value is final so the confirm
			// listener can pass it to OperateDongTai(3, ...).
			final int dongtai_id = intent.getIntExtra("dongtai_id", 0);
			if (action.equals("com.jalvevik.dslanqiu.zhiding")) {
				OperateDongTai(1, dongtai_id);
			} else if (action.equals("com.jalvevik.dslanqiu.quxiaozhiding")) {
				OperateDongTai(2, dongtai_id);
			} else if (action.equals("com.jalvevik.dslanqiu.dongtai_shanchu_1")
					|| action.equals("com.jalvevik.dslanqiu.dongtai_shanchu_2")) {
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuDongTai.this);
				builder.setCannel(true);
				builder.setMessage("确定删除此动态？");
				// Cancel only closes the dialog; no request is sent.
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						OperateDongTai(3, dongtai_id);
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		}
	}
}
