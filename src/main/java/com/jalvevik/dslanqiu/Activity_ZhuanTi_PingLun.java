/*
 * Shows the paged comment list for one post, which arrives as a serialized DongTaiInfo in the
 * launching intent, and routes taps to posting a comment, sharing, or a commenter's page. Each
 * load runs QueryDongTaiComment on a background thread. That thread posts message 100 with the
 * fetched page, or 999 with an error description, to the main-thread handler, which replaces or
 * appends to commentInfoVec depending on flash_type_comment. Pull-to-refresh, load-more and the
 * broadcast received after a comment is posted all set page_comment and flash_type_comment before
 * calling the query, so those two fields must be set first. CommentAdapter reads commentInfoVec
 * directly, and the list is changed only on the main thread, inside the handler or the receiver.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.net.Request_QueryComment_DongTai;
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
 * The activity is both the click listener for its two tappable views and the refresh and load-more
 * listener of the comment list.
 */
public class Activity_ZhuanTi_PingLun extends Activity_Base implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private LinearLayout layout_fabiaopinglun;

	/**
	 * Built once in onCreate and made non-cancelable, so the user cannot dismiss the spinner shown
	 * during the first load; it is nulled in onDestroy, which is why every use checks for null
	 * first.
	 */
	private Dialog_Loading_1.Builder dialog_load;

	private SwipeRefreshLayout mSwipeRefreshWidget;

	/**
	 * The "setting" preferences supply token, mobile, email and the night-mode flag; token is read
	 * again in onRestart so that returning from the login screen picks up a new session.
	 */
	private SharedPreferences sp;
	private String token;

	private SharedPreferences.Editor editor;
	
	private SwipeRecyclerView listview_comment;
	/**
	 * Created anew each time a replacing load returns a non-empty list; it stays null while the
	 * list has only ever been empty.
	 */
	private CommentAdapter commentAdapter;
	private WrapContentLinearLayoutManager mLayoutManager;
	private TextView tv_msg;

	private DongTaiInfo dongtaiInfo;
	private Vector<CommentInfo> commentInfoVec;
	/**
	 * 1-based page index sent with each request; load-more increments it, refresh and the
	 * broadcast reset it to 1, and a failed load-more decrements it so the same page is requested
	 * again.
	 */
	private int page_comment = 1;
	/**
	 * Page size sent to the server; with 30 per page and a total of 75 comments, pages 1, 2 and 3
	 * bring the list to 30, 60 and 75, after which onUpLoad stops paging.
	 */
	private int per_page_comment = 30;
	/**
	 * Total comment count from the last successful response, compared with commentInfoVec.size()
	 * to decide when every page has been loaded.
	 */
	private int total_comment = 0;
	/**
	 * Load mode read by both QueryDongTaiComment and the handler: 1 is the first load with the
	 * blocking dialog, 2 a reload after the posting broadcast, 3 a load-more that appends, and 4 a
	 * pull-to-refresh; modes 1, 2 and 4 replace the list on success.
	 */
	private int flash_type_comment = 1;
	/**
	 * True from onRefresh until a response arrives; the list's touch listener returns it, so
	 * touches are consumed and the list cannot be scrolled or tapped while a refresh is in flight.
	 */
	private boolean mIsRefreshing = false;

	private MyBroadcastReciver myReceiver;

	private ImageView img_share;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Reads the post this screen belongs to; dongtaiInfo.id is used by every request and by
		// the post-comment intent, and a launch without the "model" extra leaves it null.
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhuanti_pinglun);
		RelativeLayout m_layout = (RelativeLayout) findViewById(R.id.layout);
		SetContentLayout(m_layout);
		super.SetNavTitle("评论");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");
		// 当前Activity
		super.set_currentActivity(this);

		editor = sp.edit();
		// Stores false under "isInMain" with commit, which writes synchronously before onCreate
		// continues.
		editor.putBoolean("isInMain", false);
		editor.commit();

		// The receiver restarts the list from page 1 when this action is broadcast; it is
		// unregistered in onDestroy, so it lives only as long as this activity.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_fabiaopinglun = new IntentFilter();
		intentFilter_fabiaopinglun
				.addAction("com.jalvevik.dslanqiu.fabiaopinglun_dongtai");
		registerReceiver(myReceiver, intentFilter_fabiaopinglun);

		dialog_load = new Dialog_Loading_1.Builder(Activity_ZhuanTi_PingLun.this);
		dialog_load.setCannel(false);

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// initView has to run before the query, because the handler touches mSwipeRefreshWidget,
		// tv_msg and listview_comment when the response arrives.
		initView();
		QueryDongTaiComment();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Read again so that, after the user logs in from a screen opened here, posting and avatar
		// taps see the new token without recreating the activity.
		token = sp.getString("token", "");
	}
	
	@Override
	protected void onDestroy() {
		// The receiver registered in onCreate must be unregistered here, or the registration would
		// keep a reference to the destroyed activity.
		unregisterReceiver(myReceiver);
		super.onDestroy();
		// Any spinner still showing is stopped, and nulling the builder makes late handler
		// messages skip the dialog.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam() {
		dongtaiInfo = (DongTaiInfo) getIntent().getSerializableExtra("model");
	}

	private void initView() {
		layout_fabiaopinglun = (LinearLayout) findViewById(R.id.layout_fabiaopinglun);
		layout_fabiaopinglun.setOnClickListener(this);
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		listview_comment = (SwipeRecyclerView) findViewById(R.id.listview_comment);

		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2,
				R.color.color3, R.color.color4);
		// The spinner starts at -50 px, above the top edge, scales in because of the true flag,
		// and settles 50 dp down; applyDimension converts dp to pixels, so at a density of 2.0 the
		// end offset is 100 px.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int)
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));
		// Registers this activity for onRefresh and onUpLoad and hands the SwipeRefreshLayout to
		// the list, so the list can drive the pull spinner.
		listview_comment.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		listview_comment.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		listview_comment.setLayoutManager(mLayoutManager);
		listview_comment.setItemAnimator(new DefaultItemAnimator());
		listview_comment.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing;
			}
		});

		tv_msg = (TextView) findViewById(R.id.tv_msg);
		img_share = (ImageView) findViewById(R.id.img_share);
		img_share.setOnClickListener(this);
	}
	
	/**
	 * Starts one background request for page_comment of the current post. In modes 1 and 2 it does
	 * nothing while commentInfoVec already holds comments, which stops a repeated first load; the
	 * receiver therefore empties the list before calling with mode 2. Modes 3 and 4 take the else
	 * branch and always fetch. Both branches post the same messages: 100 with the page's Vector,
	 * or 999 with the error description.
	 */
	private void QueryDongTaiComment() {
		if (flash_type_comment == 1 || flash_type_comment == 2) {
			if (commentInfoVec != null && commentInfoVec.size() > 0) {
				return;
			}
			// Only the first load shows the blocking dialog; the reload after posting runs without
			// it.
			if (flash_type_comment == 1 && dialog_load != null) {
				dialog_load.create().show();
			}
			new Thread(new Runnable() {

				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					// An empty token for a guest is passed to the request unchanged.
					Request_QueryComment_DongTai request = new Request_QueryComment_DongTai(
							Activity_ZhuanTi_PingLun.this, token, dongtaiInfo.id, page_comment,
							per_page_comment, 0);
					resultPacket = request.DealProcess();

					// Success carries the new page's comments as message.obj; the worker thread
					// never touches views or commentInfoVec and leaves both to the handler.
					if (!resultPacket.getIsError()) {
						// 成功
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 100;
						message.obj = request.commentInfoVec;
						// total_comment is set before the message is sent, so the handler's
						// end-of-list check compares against the new total.
						total_comment = request.total;
						handler.sendMessage(message);
					} else {
						// 失败
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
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
					Request_QueryComment_DongTai request = new Request_QueryComment_DongTai(
							Activity_ZhuanTi_PingLun.this, token, dongtaiInfo.id, page_comment,
							per_page_comment, 0);
					resultPacket = request.DealProcess();

					if (!resultPacket.getIsError()) {
						// 成功
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 100;
						message.obj = request.commentInfoVec;
						total_comment = request.total;
						handler.sendMessage(message);
					} else {
						// 失败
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
	 * Created on the main thread, so it applies each result to the views there; both outcomes
	 * first stop the dialog and the refresh spinner and clear mIsRefreshing, so touches reach the
	 * list again.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);
				Vector<CommentInfo> newComments = (Vector<CommentInfo>) msg.obj;
				// Replacing modes swap in the new Vector; an empty result hides the list and shows
				// tv_msg, so the empty message is the only thing on screen.
				if (flash_type_comment == 1 || flash_type_comment == 2
						|| flash_type_comment == 4) {
					commentInfoVec = newComments;
					if (commentInfoVec.size() <= 0) {
						mSwipeRefreshWidget.setVisibility(View.GONE);
						tv_msg.setVisibility(View.VISIBLE);
					} else {
						mSwipeRefreshWidget.setVisibility(View.VISIBLE);
						tv_msg.setVisibility(View.GONE);
						// A fresh adapter is set on every replacing load, including the first one,
						// when commentAdapter is still null.
						commentAdapter = new CommentAdapter();
						listview_comment.setAdapter(commentAdapter);
					}
				} else if (flash_type_comment == 3) {
					// Load-more appends the page to the existing Vector; with total_comment 75, a
					// third page of 15 brings the size to 75, so completeAllLoad marks the list
					// finished.
					for (int i = 0; i < newComments.size(); i++) {
						commentInfoVec.add(newComments.get(i));
					}
					// completeLoad is called for every appended page, and completeAllLoad is
					// called in addition once the size reaches total_comment.
					listview_comment.completeLoad();
					if (commentInfoVec.size() >= total_comment) {
						listview_comment.completeAllLoad("");
					}
					commentAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			// On failure the list is left as it was. Only the dialog, the refresh spinner and a
			// pending page load are cleared.
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);
				if (flash_type_comment == 3) {
					// Undoes the increment made in onUpLoad; a failed request for page 3 leaves
					// page_comment at 2, so the next load-more asks for page 3 again.
					page_comment--;
					listview_comment.completeLoad();
				}
				// Only a non-empty description is shown, after
				// MarketUtils.GetErrorMessageByErrorCode turns it into the toast text.
				if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
					Toast.makeText(Activity_ZhuanTi_PingLun.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
							Toast.LENGTH_SHORT).show();
				}

				super.handleMessage(msg);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is handled here and returns true, so the key event goes no further; every other key
		// goes to the base class.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause, so the analytics library can time each visit to this
		// page.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// The post-comment area is gated by account state: a guest goes to login, a logged-in user
		// without a stored mobile number gets a confirm dialog leading to a binding screen, and
		// only a user with a mobile number reaches Activity_ReleaseComment.
		switch (v.getId()) {
		case R.id.layout_fabiaopinglun:
			if (token == null || token.equals("")) {
				Intent intent = new Intent();
				intent.setClass(Activity_ZhuanTi_PingLun.this, Activity_Login.class);
				intent.putExtra("from", "Activity_ZhuanTi_PingLun");
				startActivity(intent);
			} else {
				String mobile_num = sp.getString("mobile", "");
				if (mobile_num.equals("")) {
					// The two dialogs share their message and buttons and differ only in their
					// target: an email in neither listed domain (both indexOf calls return -1)
					// leads to Activity_BindPhone, and an email in either domain leads to
					// Activity_BindAccount_1.
					if (sp.getString("email", "").indexOf("@football-app.example") < 0
							&& sp.getString("email", "").indexOf("@basketball-app.example") < 0) {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_ZhuanTi_PingLun.this);
						builder.setCannel(true);
						builder.setMessage("发表评论需先绑定手机");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_ZhuanTi_PingLun.this,
												Activity_BindPhone.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_ZhuanTi_PingLun.this);
						builder.setCannel(true);
						builder.setMessage("发表评论需先绑定手机");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_ZhuanTi_PingLun.this,
												Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				} else {
					// The release screen gets commentType 2, the post id and the whole post as
					// "model"; this screen reloads when the fabiaopinglun_dongtai broadcast
					// arrives, not when the user comes back to it.
					Intent intent = new Intent();
					intent.setClass(Activity_ZhuanTi_PingLun.this,
							Activity_ReleaseComment.class);
					intent.putExtra("commentType", 2);
					intent.putExtra("dongtai_id", dongtaiInfo.id);
					intent.putExtra("type", 1);
					intent.putExtra("is_zhuanti", 1);
					Bundle bundle = new Bundle();
					bundle.putSerializable("model", dongtaiInfo);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			break;
		case R.id.img_share:
			MarketUtils.openShare(Activity_ZhuanTi_PingLun.this, Activity_ZhuanTi_PingLun.this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to UMShareAPI, so the share flow started from img_share
		// receives its callback.
		UMShareAPI.get(Activity_ZhuanTi_PingLun.this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reloads the list from scratch after a comment has been posted on this post.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"com.jalvevik.dslanqiu.fabiaopinglun_dongtai")) {
				// 重新加载评论界面
				listview_comment.isLoading = false;
				// the adapter only exists once a non-empty list has been shown
				if (commentAdapter != null) {
					commentAdapter.isComplete = false;
				}
				page_comment = 1;
				flash_type_comment = 2;
				// Mode 2 with an empty Vector gets past the early return in QueryDongTaiComment,
				// which skips modes 1 and 2 whenever the list is non-empty; mode 2 does not show
				// the dialog.
				commentInfoVec = new Vector<CommentInfo>();
				QueryDongTaiComment();
			}
		}

	}

	/**
	 * Mode 4 takes the branch of QueryDongTaiComment without the non-empty check, so a refresh
	 * always fetches page 1 and, on success, replaces the list.
	 */
	@Override
	public void onRefresh() {
		mIsRefreshing = true;
		page_comment = 1;
		flash_type_comment = 4;
		QueryDongTaiComment();
	}

	/**
	 * Loads the next page only while fewer comments are held than total_comment; otherwise it only
	 * marks the list fully loaded. page_comment is incremented before the request, and the error
	 * path undoes it.
	 */
	@Override
	public void onUpLoad() {
		if (commentInfoVec.size() >= total_comment) {
			listview_comment.completeAllLoad("");
		} else {
			page_comment++;
			flash_type_comment = 3;
			QueryDongTaiComment();
		}
	}

	/**
	 * Binds commentInfoVec rows into item_comment views; the last position reported by
	 * getItemCount is either the loading footer or an empty placeholder, depending on
	 * isFullScreen.
	 */
	public class CommentAdapter extends SwipeRecyclerViewAdapter {

		private Context context;

		public CommentAdapter() {
			context = Activity_ZhuanTi_PingLun.this;
		}

		/**
		 * View type ids; all three are returned to the same RecyclerView, so TYPE_ITEM must differ
		 * from the other two.
		 */
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM = 0x0A;

		@Override
		public int getItemViewType(int position) {
			int viewType = TYPE_NULL;
			// The last position is a placeholder when isFullScreen is false and the footer when it
			// is true; every other position is a comment row.
			if (!isFullScreen && position + 1 == getItemCount()) {
				viewType = TYPE_NULL;
			} else {
				if (isFullScreen && position + 1 == getItemCount()) {
					viewType = TYPE_FOOTER;
				} else {
					viewType = TYPE_ITEM;
				}
			}
			return viewType;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				// Inflating with a null parent drops the layout's own root layout parameters, so
				// full width and wrapped height are set by hand.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(view);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// An empty TextView fills the last position when no footer is wanted.
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			}
			return holder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// The footer spinner starts only while it is visible and isComplete is false; the
				// receiver clears isComplete so the spinner can run again after a reload.
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder){
				// position indexes commentInfoVec directly, because comment rows take positions 0
				// through size minus one.
				final CommentInfo model = commentInfoVec.get(position);
				// Picasso shows defaulthead until the photo loads, then crops it round with
				// CircleTransform.
				Picasso.with(context).load(model.photo_url)
				.placeholder(R.drawable.defaulthead).transform(new CircleTransform())
				.into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The token is read when the avatar is tapped, not at bind time, so a
						// login completed after binding takes effect.
						if (token != null && !token.equals("")) {
							Intent intent = new Intent();
							intent.setClass(Activity_ZhuanTi_PingLun.this, Activity_YongHuZhuYe.class);
							intent.putExtra("userid", model.user_id);
							startActivity(intent);
						} else {
							Intent intent = new Intent();
							intent.setClass(Activity_ZhuanTi_PingLun.this, Activity_Login.class);
							intent.putExtra("from", "Activity_ZhuanTi_PingLun");
							startActivity(intent);
						}
					}
				});

				((ItemViewHolder) holder).tv_name.setText(model.username);
				// The author with user_id 5 is drawn in yinglilv_zheng and everyone else in
				// yinglilv_fu; the same rule is applied at both quoted levels below.
				if (model.user_id == 5) {
					((ItemViewHolder) holder).tv_name.setTextColor(getResources().getColor(
							R.color.yinglilv_zheng));
				} else {
					((ItemViewHolder) holder).tv_name.setTextColor(getResources().getColor(
							R.color.yinglilv_fu));
				}
				((ItemViewHolder) holder).tv_floor.setText(model.floor + "楼");
				// todayDate uses the yyyy/MM/dd HH:mm:ss layout that the substrings below assume
				// for add_time: characters 0 to 9 hold the date, 11 to 15 the hour and minute, and
				// 5 to 15 month, day and time.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				// A comment from today shows only HH:mm, and an older one shows MM/dd HH:mm;
				// add_time must be at least 16 characters long, or substring throws
				// StringIndexOutOfBoundsException.
				if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
					((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
				} else {
					((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 16));
				}
				((ItemViewHolder) holder).tv_comment.setText(Html.fromHtml(MarketUtils
						.FormatString(model.comment)));
				// The blocked check comes after the text is set, so it overwrites the formatted
				// comment with the grey notice.
				if (model.is_blocked == 1) {
					((ItemViewHolder) holder).tv_comment.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
				}
				// A reply shows its quoted parent; the layout is set to GONE in the other case
				// because rows are recycled, and a reused view would otherwise keep the previous
				// row's quote visible.
				if (model.reply_to > 0) {
					((ItemViewHolder) holder).layout_comment.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_name_reply
					.setText(model.reply_commentInfo.username);
					if (model.reply_commentInfo.user_id == 5) {
						((ItemViewHolder) holder).tv_name_reply.setTextColor(getResources()
								.getColor(R.color.yinglilv_zheng));
					} else {
						((ItemViewHolder) holder).tv_name_reply.setTextColor(getResources()
								.getColor(R.color.yinglilv_fu));
					}
					if (todayDate.substring(0, 10).equals(
							model.reply_commentInfo.add_time.substring(0, 10))) {
						((ItemViewHolder) holder).tv_time_reply
						.setText(model.reply_commentInfo.add_time.substring(11, 16));
					} else {
						((ItemViewHolder) holder).tv_time_reply
						.setText(model.reply_commentInfo.add_time.substring(5, 16));
					}
					// For quoted comments, deleted takes precedence over blocked, and only a
					// comment that is neither shows its formatted text.
					if (model.reply_commentInfo.is_deleted == 1) {
						((ItemViewHolder) holder).tv_comment_reply
						.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
					} else {
						if (model.reply_commentInfo.is_blocked == 1) {
							((ItemViewHolder) holder).tv_comment_reply
							.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
						} else {
							((ItemViewHolder) holder).tv_comment_reply
							.setText(Html.fromHtml(MarketUtils
									.FormatString(model.reply_commentInfo.comment)));
						}
					}
					// Quoting goes at most two levels deep: a parent that is itself a reply shows
					// reply_reply_commentInfo in the inner block, and older ancestors are not
					// shown.
					if (model.reply_commentInfo.reply_to > 0) {
						((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_name_reply_reply
						.setText(model.reply_reply_commentInfo.username);
						if (model.reply_reply_commentInfo.user_id == 5) {
							((ItemViewHolder) holder).tv_name_reply_reply.setTextColor(getResources()
									.getColor(R.color.yinglilv_zheng));
						} else {
							((ItemViewHolder) holder).tv_name_reply_reply.setTextColor(getResources()
									.getColor(R.color.yinglilv_fu));
						}
						if (todayDate.substring(0, 10).equals(
								model.reply_reply_commentInfo.add_time.substring(0, 10))) {
							((ItemViewHolder) holder).tv_time_reply_reply
							.setText(model.reply_reply_commentInfo.add_time.substring(11, 16));
						} else {
							((ItemViewHolder) holder).tv_time_reply_reply
							.setText(model.reply_reply_commentInfo.add_time.substring(5, 16));
						}
						if (model.reply_reply_commentInfo.is_deleted == 1) {
							((ItemViewHolder) holder).tv_comment_reply_reply
							.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
						} else {
							if (model.reply_reply_commentInfo.is_blocked == 1) {
								((ItemViewHolder) holder).tv_comment_reply_reply
								.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
							} else {
								((ItemViewHolder) holder).tv_comment_reply_reply
								.setText(Html.fromHtml(MarketUtils
										.FormatString(model.reply_reply_commentInfo.comment)));
							}
						}
					} else {
						((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.GONE);
					}
				} else {
					((ItemViewHolder) holder).layout_comment.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public int GetItemCount() {
			// commentInfoVec must be non-null whenever the adapter exists; this holds because the
			// adapter is created only after a non-empty list is stored, and the receiver replaces
			// the list with an empty Vector, never null.
			return commentInfoVec.size();
		}

		/**
		 * Turns a ranking key into a bracketed label: "zhuanjia_week_yinglilv" with order 3 gives
		 * " [周专家榜第3名]". Unknown keys give "", and a null key throws NullPointerException at the
		 * first equals.
		 */
		public String GetUserBangDan(String bangdan, int bangdan_order) {
			if (bangdan.equals("zhuanjia_week_yinglilv")) {
				return " [周专家榜第" + bangdan_order + "名]";
			} else if (bangdan.equals("zhuanjia_month_yinglilv")) {
				return " [月专家榜第" + bangdan_order + "名]";
			} else if (bangdan.equals("zhuanjia_quarter_yinglilv")) {
				return " [季专家榜第" + bangdan_order + "名]";
			} else if (bangdan.equals("mingdeng_week_yinglilv")) {
				return " [周明灯榜第" + bangdan_order + "名]";
			} else if (bangdan.equals("mingdeng_month_yinglilv")) {
				return " [月明灯榜第" + bangdan_order + "名]";
			} else if (bangdan.equals("mingdeng_quarter_yinglilv")) {
				return " [季明灯榜第" + bangdan_order + "名]";
			}
			return "";
		}

		/**
		 * Returns true for the three zhuanjia keys and false for the three mingdeng keys; any
		 * other key falls through to true, so an unknown key cannot be told apart from a zhuanjia
		 * one.
		 */
		public boolean GetUserBangDanType(String bangdan) {
			if (bangdan.equals("zhuanjia_week_yinglilv")) {
				return true;
			} else if (bangdan.equals("zhuanjia_month_yinglilv")) {
				return true;
			} else if (bangdan.equals("zhuanjia_quarter_yinglilv")) {
				return true;
			} else if (bangdan.equals("mingdeng_week_yinglilv")) {
				return false;
			} else if (bangdan.equals("mingdeng_month_yinglilv")) {
				return false;
			} else if (bangdan.equals("mingdeng_quarter_yinglilv")) {
				return false;
			}
			return true;
		}

		/**
		 * Looks up every view of item_comment once per inflated row, so binding does not search
		 * the hierarchy again; the three levels share names, with _reply and _reply_reply
		 * suffixes.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public ImageView img_userhead;
			public TextView tv_name;
			public TextView tv_time;
			public TextView tv_floor;
			public TextView tv_comment;
			public LinearLayout layout_comment;
			public TextView tv_name_reply;
			public TextView tv_time_reply;
			public TextView tv_comment_reply;
			public LinearLayout layout_comment_reply;
			public TextView tv_name_reply_reply;
			public TextView tv_time_reply_reply;
			public TextView tv_comment_reply_reply;
			public TextView tv_bangdan;
			public TextView tv_bangdan_reply;
			public TextView tv_bangdan_reply_reply;

			public ItemViewHolder(View itemView) {
				super(itemView);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_floor = (TextView) itemView.findViewById(R.id.tv_floor);
				tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
				layout_comment = (LinearLayout) itemView.findViewById(R.id.layout_comment);
				tv_name_reply = (TextView) itemView.findViewById(R.id.tv_name_reply);
				tv_time_reply = (TextView) itemView.findViewById(R.id.tv_time_reply);
				tv_comment_reply = (TextView) itemView.findViewById(R.id.tv_comment_reply);
				layout_comment_reply = (LinearLayout) itemView
						.findViewById(R.id.layout_comment_reply);
				tv_name_reply_reply = (TextView) itemView.findViewById(R.id.tv_name_reply_reply);
				tv_time_reply_reply = (TextView) itemView.findViewById(R.id.tv_time_reply_reply);
				tv_comment_reply_reply = (TextView) itemView
						.findViewById(R.id.tv_comment_reply_reply);
				tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
				tv_bangdan_reply = (TextView) itemView.findViewById(R.id.tv_bangdan_reply);
				tv_bangdan_reply_reply = (TextView) itemView
						.findViewById(R.id.tv_bangdan_reply_reply);
			}

		}

	}

}
