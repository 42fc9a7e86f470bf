/*
 * Shows a paged, pull-to-refresh list of DongTaiInfo entries for the user_id passed in the
 * launching Intent, fetched with Request_YongHuDongTai. Each request runs on a new background
 * thread and posts its outcome to the main-thread handler as message 100 (the entries) or 999 (an
 * error description). The shared fields flash_type_dongtai and page_dongtai tell the handler
 * whether to replace the list (first load, refresh) or append to it (load more), so callers set
 * them before QueryYongHuDongTai runs. DongTaiAdapter reads dongtaiInfoVec directly and picks one
 * of two row layouts per entry, with a footer or empty view in the last position.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.net.Request_YongHuDongTai;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Serves as its own refresh and load-more listener for the SwipeRecyclerView, and as the click
 * listener for the two top-bar layouts.
 */
public class Activity_ZhuanTi_GuanFang extends Activity implements
		SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {

	private LinearLayout layout_top_left;
	private LinearLayout layout_top_right;
	private LinearLayout layout_msg;

	private SwipeRefreshLayout mSwipeRefreshWidget;
	private SwipeRecyclerView listview_dongtai;
	private DongTaiAdapter dongtaiAdapter;
	private WrapContentLinearLayoutManager mLayoutManager;
	/**
	 * Holds the entries currently shown; it is replaced on first load and refresh, and extended in
	 * place when more is loaded, so the adapter always reads the latest contents.
	 */
	private Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * 1-based page number sent with each request; onUpLoad raises it and a failed load-more lowers
	 * it again.
	 */
	private int page_dongtai = 1;
	private int per_page = 30;
	/**
	 * Load mode read by QueryYongHuDongTai and the handler: 1 is the first load with a loading
	 * dialog, 2 is pull-to-refresh, 3 is loading the next page.
	 */
	private int flash_type_dongtai = 1;
	/**
	 * True while a pull-to-refresh is running; the list's touch listener returns it, so touches
	 * are consumed until the reply arrives.
	 */
	private boolean mIsRefreshing = false;

	private Dialog_Loading_1.Builder dialog_load;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private ImageView img_yejian;

	private int ScreenWidth;

	/**
	 * Total entry count reported by the last successful request; it is compared with
	 * dongtaiInfoVec.size() to decide when everything is loaded.
	 */
	private int total_dongtai;
	private String token;
	/**
	 * Read from the launching Intent's "user_id" extra; it is 0 when the extra is absent.
	 */
	private int user_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature has to be requested before content is set, so this call comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanti_guanfang);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color_l);
		}
		// The token read here is passed to every request this screen starts; it is empty when none
		// has been stored.
		sp = getSharedPreferences("setting", 0);
		token = sp.getString("token", "");

		WindowManager wm = (WindowManager) getSystemService(this.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		// commit() writes isInMain = false to the "setting" preferences synchronously, before the
		// rest of setup continues.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		// Built once and reused: the handler stops it after each reply, and onDestroy stops it and
		// clears the reference.
		dialog_load = new Dialog_Loading_1.Builder(Activity_ZhuanTi_GuanFang.this);
		dialog_load.setCannel(false);

		// initParam must run before the first query so user_id is set when the request is built.
		initParam();
		initView();

		// img_yejian is shown or hidden from the stored xianshi_yejian flag, defaulting to hidden.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// Starts the first load with flash_type_dongtai still 1, so the loading dialog shows.
		QueryYongHuDongTai();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the reference makes the handler's null checks skip the dialog if a reply
		// arrives after the screen is gone.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	private void initParam() {
		// The default of 0 is used if the caller supplied no "user_id" extra.
		user_id = getIntent().getIntExtra("user_id", 0);
	}

	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		layout_msg = (LinearLayout) findViewById(R.id.layout_msg);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);
		
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);

		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		listview_dongtai = (SwipeRecyclerView) findViewById(R.id.listview_dongtai);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,R.color.color2, R.color.color3, R.color.color4);
		// The spinner starts 50 px above the top and stops 50 dp below it, with the dp value
		// turned into pixels for the current display.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP,
						50,
						getResources().getDisplayMetrics()));

		// Passing the SwipeRefreshLayout lets the list drive both pull-to-refresh and load-more
		// callbacks into this activity.
		listview_dongtai.setOnRefreshAndLoadListener(mSwipeRefreshWidget,this);
		listview_dongtai.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		listview_dongtai.setLayoutManager(mLayoutManager);
		listview_dongtai.setItemAnimator(new DefaultItemAnimator());
		// Returning true consumes the touch, so the list cannot be scrolled while a refresh is
		// replacing its data.
		listview_dongtai.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing;
			}
		});

	}

	/**
	 * Mode 1 only fetches when no entries are loaded yet and shows the loading dialog; modes 2 and
	 * 3 always fetch without it. Both paths run the same request on a new thread and report back
	 * through the handler.
	 */
	private void QueryYongHuDongTai() {
		if (flash_type_dongtai == 1) {
			// A null or empty list means nothing is on screen yet; otherwise mode 1 does nothing.
			if (dongtaiInfoVec == null || dongtaiInfoVec.size() <= 0) {
				if (flash_type_dongtai == 1 && dialog_load != null) {
					dialog_load.create().show();
				}
				// The network call runs off the main thread; only the handler touches views.
				new Thread(new Runnable() {
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						Request_YongHuDongTai request = new Request_YongHuDongTai(
								Activity_ZhuanTi_GuanFang.this,token,user_id,page_dongtai, per_page);
						resultPacket = request.DealProcess();
						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 100;
							message.obj = request.dongtaiInfoVec;
							// total_dongtai is set here on the worker thread before the message is
							// sent, so the handler sees the new total when it compares counts.
							total_dongtai = request.total;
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
		} else {
			new Thread(new Runnable() {
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_YongHuDongTai request = new Request_YongHuDongTai(
							Activity_ZhuanTi_GuanFang.this,token,user_id,page_dongtai, per_page);
					resultPacket = request.DealProcess();
					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 100;
						message.obj = request.dongtaiInfoVec;
						total_dongtai = request.total;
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

	/**
	 * Created during activity construction on the main thread, so its messages are handled there,
	 * where the views can be changed.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 100 carries a Vector of entries, 999 carries an error description; other codes are
			// ignored.
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);
				// The handler ends the spinner and unblocks touches first, whatever the load mode
				// was.
				Vector<DongTaiInfo> vector = (Vector<DongTaiInfo>) msg.obj;
				// First load and refresh throw away the old list and build a new adapter; an empty
				// or null reply hides the list and shows layout_msg instead.
				if (flash_type_dongtai == 1 || flash_type_dongtai == 2) {
					dongtaiInfoVec = vector;
					if (dongtaiInfoVec == null || dongtaiInfoVec.size() <= 0) {
						listview_dongtai.setVisibility(View.GONE);
						layout_msg.setVisibility(View.VISIBLE);
					} else {
						listview_dongtai.setVisibility(View.VISIBLE);
						layout_msg.setVisibility(View.GONE);
						dongtaiAdapter = new DongTaiAdapter();
						listview_dongtai.setAdapter(dongtaiAdapter);
					}
				} else {
					// Load-more appends the page to the existing vector and calls
					// notifyDataSetChanged so the existing adapter redraws. For example, with
					// total_dongtai 45 and per_page 30, the second page adds 15 entries, the size
					// reaches 45, and completeAllLoad marks the end.
					for (int i = 0; i < vector.size(); i++) {
						dongtaiInfoVec.add(vector.get(i));
					}
					listview_dongtai.completeLoad();
					// Checked after appending, so the footer switches to the finished state as
					// soon as the last page lands.
					if (dongtaiInfoVec.size() >= total_dongtai) {
						listview_dongtai.completeAllLoad("");
					}
					dongtaiAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			// On failure the dialog and spinner are stopped the same way as on success, so the
			// screen never stays blocked.
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mSwipeRefreshWidget.setRefreshing(false);
				mIsRefreshing = false;
				// Undoes the page increment from onUpLoad, so the next load-more asks for the same
				// page again.
				if (flash_type_dongtai == 3) {
					page_dongtai--;
					listview_dongtai.completeLoad();
				}
				// The description is passed to MarketUtils.GetErrorMessageByErrorCode and the
				// result is shown as a short toast.
				if (msg.obj != null) {
					Toast.makeText(
							Activity_ZhuanTi_GuanFang.this,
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
	 * Inner class so it can read dongtaiInfoVec, ScreenWidth and the activity for image loading
	 * and starting detail screens.
	 */
	public class DongTaiAdapter extends SwipeRecyclerViewAdapter {

		private Context context;
		/**
		 * TYPE_FOOTER and TYPE_NULL are reserved for the last adapter position; TYPE_ITEM_1 and
		 * TYPE_ITEM_2 choose the row layout.
		 */
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		private static final int TYPE_NULL = -1;

		/**
		 * The context is the enclosing activity and is used for Picasso and dp conversions.
		 */
		public DongTaiAdapter() {
			context = Activity_ZhuanTi_GuanFang.this;
		}

		@Override
		public int GetItemCount() {
			return dongtaiInfoVec.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The last adapter position gets no entry: it becomes the loading footer when
			// isFullScreen is set, and an empty TextView row otherwise.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			}
			if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			}

			DongTaiInfo model = dongtaiInfoVec.get(position);
			// new_editor == 1 always uses the plain row, even if is_quiz or is_zhuanti is set; the
			// other entries use the topic row only when one of those two flags is 1.
			if (model.new_editor == 1) {
				return TYPE_ITEM_1;
			} else {
				if (model.is_quiz == 1 || model.is_zhuanti == 1) {
					return TYPE_ITEM_2;
				} else {
					return TYPE_ITEM_1;
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder hd = null;
			// The footer holder is also kept in footerHolder so the base adapter can update it
			// later.
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				this.footerHolder = new FooterViewHolder(view);
				hd = this.footerHolder;
			} else if (viewType == TYPE_NULL) {
				// A bare TextView fills the last position when the list does not fill the screen,
				// so no footer is shown.
				hd = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				hd = new ItemViewHolder_zt(view);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				hd = new ItemViewHolder(view);
			}
			return hd;
		}

		@Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// Rotation starts only if the footer is visible and isComplete has not been set by
				// a completed load.
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder) {
				// Rows are rebound on recycled views, so every visibility is set on each bind
				// rather than only in the non-default case.
				final DongTaiInfo model = dongtaiInfoVec.get(position);
				// 用户头像
				Picasso.with(context)
						.load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) holder).img_userhead);

				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				if (model.is_toutiao == 1) {
					((ItemViewHolder) holder).img_toutiao.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder) holder).img_toutiao.setVisibility(View.GONE);
				}
				((ItemViewHolder) holder).img_operation.setVisibility(View.GONE);

				((ItemViewHolder) holder).tv_username
						.setTextColor(getResources().getColor(
								R.color.yinglilv_zheng));

				((ItemViewHolder) holder).tv_username.setText(model.username);
				((ItemViewHolder) holder).tv_bangdan.setVisibility(View.GONE);

				// add_time is read at fixed offsets of this same layout: characters 0–9 are the
				// date, 5–9 the month and day, 11–15 the hours and minutes. An entry from today
				// shows HH:mm, any other shows MM/dd.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				String show_time = "";
				// Compares only the date part of the formatted current time with the entry's date,
				// so the time of day plays no part.
				if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
					show_time = model.add_time.substring(11, 16);
				} else {
					show_time = model.add_time.substring(5, 10);
				}
				((ItemViewHolder) holder).tv_time.setText(show_time);

				if (model.is_top == 1) {
					((ItemViewHolder) holder).img_is_top.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder) holder).img_is_top.setVisibility(View.GONE);
				}

				((ItemViewHolder) holder).tv_commont_cnt.setText(model.comment_cnt + "");

				((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
				((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);

				// An empty title hides the view; otherwise the title is rendered as HTML.
				if (model.title.equals("")) {
					((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(model.title));
				}

				// new_editor entries show the summary, while the others show dongtai; newlines are
				// removed before the HTML rendering in both cases.
				if (model.new_editor == 1) {
					((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
					String tempContent = model.summary.replace("\n", "");
					((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
				} else {
					if (model.dongtai.equals("")) {
						((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
					} else {
						((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
						String tempContent = "";
						tempContent = model.dongtai.replace("\n", "");
						// Each @username from at_userVec found in the text is wrapped in a
						// coloured font tag before rendering, so "hi @abc" becomes "hi <font
						// color='#1B91EA'>@abc</font>".
						if (model.at_userVec != null && model.at_userVec.size() > 0) {
							for (int i = 0; i < model.at_userVec.size(); i++) {
								FollowerInfo model_at = model.at_userVec.get(i);
								if (tempContent.indexOf("@" + model_at.username) >= 0) {
									tempContent = tempContent.replace("@" + model_at.username,
											"<font color='#1B91EA'>@" + model_at.username + "</font>");
								}
							}
						}
						((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
					}
				}

				// With pictures and an empty dongtai, the pictures fill layout_tupian through
				// MarketUtils.SetPicture_DongTai; with text present, only the first picture shows
				// as a thumbnail.
				if (model.pictureVec != null && model.pictureVec.size() > 0) {
					if (model.dongtai.equals("")) {
						((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
						((ItemViewHolder) holder).layout_tupian.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_tupian.removeAllViewsInLayout();
						// Old child views are removed beforehand because the holder may have shown
						// another entry's pictures.
						MarketUtils.SetPicture_DongTai(ScreenWidth, model, Activity_ZhuanTi_GuanFang.this,
								Activity_ZhuanTi_GuanFang.this, model.pictureVec,
								((ItemViewHolder) holder).layout_tupian);
					} else {
						((ItemViewHolder) holder).img_tupian.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
						// Only the first picture's picture_f is used for the thumbnail; any others
						// are not shown in this case.
						PictureInfo pictureInfo = model.pictureVec.get(0);
						String path = pictureInfo.picture_f;
						// The thumbnail is resized to 100 × 70 dp, in pixels for this screen, and
						// centre-cropped to fill that box.
						int temp_100 = MarketUtils.dip2px(context, 100);
						int temp_70 = MarketUtils.dip2px(context, 70);
						Picasso.with(context)
								.load(path)
								.placeholder(R.drawable.zhuanti_default)
								.resize(temp_100, temp_70)
								.centerCrop()
								.into(((ItemViewHolder) holder).img_tupian);
					}
				} else {
					((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
				}

				((ItemViewHolder) holder).layout_item
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// The target screen follows the same new_editor split as the row
								// content, and both receive only the entry id.
								if (model.new_editor == 1) {
									Intent intent = new Intent();
									intent.setClass(
											Activity_ZhuanTi_GuanFang.this,
											Activity_ZhuanTi_Detail.class);
									intent.putExtra("dongtai_id", model.id);
									startActivity(intent);
								} else {
									Intent intent = new Intent();
									intent.setClass(
											Activity_ZhuanTi_GuanFang.this,
											Activity_DongTaiDetail.class);
									intent.putExtra("dongtai_id", model.id);
									startActivity(intent);
								}
							}
						});
			} else if (holder instanceof ItemViewHolder_zt) {
				final DongTaiInfo model = dongtaiInfoVec.get(position);
				if (model.pictureVec != null && model.pictureVec.size() > 0) {
					// Topic rows use the picture_t image. A row without pictures shows the default
					// picture.
					Picasso.with(context).load(model.pictureVec.get(0).picture_t).fit().placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_zt) holder).img_pic);
				} else {
					// Cancelling first stops a pending load for the recycled view from replacing
					// the default image later.
					Picasso.with(context).cancelRequest(((ItemViewHolder_zt) holder).img_pic);
					((ItemViewHolder_zt) holder).img_pic.setImageResource(R.drawable.zhuanti_default);
				}
				((ItemViewHolder_zt) holder).tv_title.setText(model.title);
				((ItemViewHolder_zt) holder).tv_summary.setText(model.summary);
				((ItemViewHolder_zt) holder).tv_username.setText(model.username);
				// Same date-or-time choice as the plain row: today's entries show HH:mm, older
				// ones MM/dd.
				SimpleDateFormat sdf_1 = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				String todayDate_1 = sdf_1.format(new Date());
				String show_time_1 = "";
				if (todayDate_1.substring(0, 10).equals(
						model.add_time.substring(0, 10))) {
					show_time_1 = model.add_time.substring(11, 16);
				} else {
					show_time_1 = model.add_time.substring(5, 10);
				}
				((ItemViewHolder_zt) holder).tv_time.setText(show_time_1);
				((ItemViewHolder_zt) holder).tv_commont_cnt.setText(model.comment_cnt + "");
				((ItemViewHolder_zt) holder).img_operation.setVisibility(View.GONE);
				((ItemViewHolder_zt) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_zheng));

				((ItemViewHolder_zt) holder).layout_item
						.setOnClickListener(new View.OnClickListener() {
							// Topic rows open Activity_ZhuanTi_Detail with the whole entry, not
							// just its id.
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_ZhuanTi_GuanFang.this, Activity_ZhuanTi_Detail.class);
								Bundle bundle = new Bundle();
								// Put into the Bundle as a Serializable under "model", which the
								// detail screen is expected to read back.
								bundle.putSerializable("model", model);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});

			}
		}

		/**
		 * Caches every view of item_dongtai once per holder so binding avoids repeated lookups.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public RelativeLayout layout_item;
			public ImageView img_userhead;
			public TextView tv_username;
			public ImageView img_is_top;
			public TextView tv_time;
			public TextView tv_title;
			public TextView tv_content;
			public ImageView img_tupian;
			public TextView tv_commont_cnt;
			public ImageView img_operation;
			public ImageView img_uservip;
			public ImageView img_toutiao;
			public TextView tv_bangdan;
			public LinearLayout layout_zhuanfajingcai;
			public LinearLayout layout_zhuanfapinglun;
			public LinearLayout layout_tupian;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				img_is_top = (ImageView) itemView.findViewById(R.id.img_is_top);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				img_toutiao = (ImageView) itemView.findViewById(R.id.img_toutiao);
				tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
				layout_zhuanfajingcai = (LinearLayout) itemView
						.findViewById(R.id.layout_zhuanfajingcai);
				layout_zhuanfapinglun = (LinearLayout) itemView
						.findViewById(R.id.layout_zhuanfapinglun);
				layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
			}
		}

		/**
		 * Caches the views of item_dongtai_zhuanti for topic rows.
		 */
		public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
			public RelativeLayout layout_item;
			public ImageView img_pic;
			public TextView tv_title;
			public TextView tv_summary;
			public TextView tv_username;
			public TextView tv_time;
			public TextView tv_commont_cnt;
			public ImageView img_operation;

			public ItemViewHolder_zt(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView
						.findViewById(R.id.layout_item);
				img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_summary = (TextView) itemView.findViewById(R.id.tv_summary);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_commont_cnt = (TextView) itemView
						.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView
						.findViewById(R.id.img_operation);
			}
		}

	}

	/**
	 * Refresh restarts from page 1 in mode 2, so the reply replaces the list instead of appending.
	 */
	@Override
	public void onRefresh() {
		mIsRefreshing = true;
		page_dongtai = 1;
		flash_type_dongtai = 2;
		QueryYongHuDongTai();
	}

	@Override
	public void onUpLoad() {
		// If everything is already loaded, no request is made and the footer is told loading is
		// complete.
		if (dongtaiInfoVec.size() >= total_dongtai) {
			listview_dongtai.completeAllLoad("");
		} else {
			page_dongtai++;
			flash_type_dongtai = 3;
			QueryYongHuDongTai();
		}
	}

	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS on the window by bit masking, leaving the other flags
	 * unchanged.
	 */
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back simply finishes this screen and returns true so the key is not handled again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each onResume is paired with the MobclickAgent.onPause call below so the page session is
		// recorded.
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
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.layout_top_right:
			// The right top-bar layout opens sharing for this screen through MarketUtils.
			MarketUtils.openShare(Activity_ZhuanTi_GuanFang.this, this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to UMShareAPI, which completes share flows that return through
		// onActivityResult.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
