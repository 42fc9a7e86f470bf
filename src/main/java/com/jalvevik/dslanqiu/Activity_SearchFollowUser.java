/*
 * Shows the signed-in user's followed users as a list grouped by initial, with a search box and a
 * clickable letter sidebar, and broadcasts the picked user before closing. onCreate first reads
 * cached rows from DbFollowUser and only runs QueryFollowUser when the cache is null or empty. The
 * query runs Request_QueryFollowing on a worker thread and posts message 100 (rows) or 999 (error
 * text) to handler. handler stores the rows, re-reads them from the database and calls
 * setView_shuju, which marks header rows, rebuilds the sidebar and installs a fresh
 * FollowUserAdapter. dataVec is shared by the search watcher, handler, sidebar clicks and adapter,
 * and all of them run on the main thread.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.dbutils.DbFollowUser;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.net.Request_QueryFollowing;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.util.Vector;

public class Activity_SearchFollowUser extends Activity implements
		SwipeRecyclerView.OnRefreshAndLoadListener, OnClickListener {

	/**
	 * Nulled in onDestroy; handler checks for null, so a result that arrives after destruction
	 * skips the dialog.
	 */
	private Dialog_Loading_1.Builder dialog_load;
	private SharedPreferences sp;
	private Editor editor;

	private LinearLayout layout_top_left;

	private ImageView img_yejian, img_del;
	private EditText et_searchkey;

	private FrameLayout layout_userinfo;

	private SwipeRecyclerView listview_guanzhu;
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private WrapContentLinearLayoutManager mLayoutManager;

	private LinearLayout layout_sidebar;

	private RelativeLayout layout_top;

	private String token;
	private int user_id;

	/**
	 * Rows currently shown; the adapter and sidebar read it by position, so it must be reassigned
	 * before setView_shuju is called.
	 */
	private Vector<FollowerInfo> dataVec;
	/**
	 * 1 means initial load, where QueryFollowUser runs only if there are no rows and shows the
	 * dialog; onRefresh sets 2, which always queries and shows no dialog.
	 */
	private int flash_type = 1;

	private FollowUserAdapter myAdapter;
	private DbFollowUser dbFollowUser;

	private LinearLayout layout_userinfo_no;

	/**
	 * True from onRefresh until handler receives a result; the list's touch listener returns it,
	 * so touches are consumed while refreshing.
	 */
	private boolean mIsRefreshing = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchfollowuser);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Writes isInMain as false with commit, which saves synchronously before the screen is
		// built.
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		initView();
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, so the tinted status bar (same colour
		// as the top bar) is applied only there.
		if (VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color_l);
		}
		layout_top.setBackgroundColor(getResources().getColor(
				R.color.top_bg_color_l));
		// img_yejian is shown only when the "xianshi_yejian" preference is true; it defaults to
		// false.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		// Missing values fall back to "" and 0 and are passed unchanged to the request.
		token = sp.getString("token", "");
		user_id = sp.getInt("user_id", 0);

		dbFollowUser = new DbFollowUser(this);
		// Cached rows are shown without any network call; the server is queried only when the
		// cache is null or empty.
		dataVec = dbFollowUser.selectContacts();
		if (dataVec != null && dataVec.size() > 0) {
			setView_shuju();
		} else {
			QueryFollowUser();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initView() {
		layout_top = (RelativeLayout) findViewById(R.id.layout_top);
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		img_del = (ImageView) findViewById(R.id.img_del);
		et_searchkey = (EditText) findViewById(R.id.et_searchkey);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);
		layout_userinfo = (FrameLayout) findViewById(R.id.layout_userinfo);
		layout_userinfo_no = (LinearLayout) findViewById(R.id.layout_userinfo_no);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);

		layout_top_left.setOnClickListener(this);
		img_del.setOnClickListener(this);

		layout_sidebar = (LinearLayout) findViewById(R.id.layout_sidebar);

		et_searchkey.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The empty check uses the untrimmed text, so typing "  " takes the else branch:
				// img_del appears and selectContactsByKey gets the trimmed key.
				if (s.toString().equals("")) {
					img_del.setVisibility(View.GONE);
					dataVec = dbFollowUser.selectContacts();
				} else {
					img_del.setVisibility(View.VISIBLE);
					dataVec = dbFollowUser.selectContactsByKey(s.toString()
							.trim());
				}
				// Runs on every edit and replaces the adapter each time.
				setView_shuju();
			}
		});

		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		listview_guanzhu = (SwipeRecyclerView) findViewById(R.id.listview_guanzhu);

		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// The spinner starts at -50 px and ends at 50 dp converted to pixels, e.g. 100 px at
		// density 2.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
						getResources().getDisplayMetrics()));
		listview_guanzhu.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		listview_guanzhu.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		listview_guanzhu.setLayoutManager(mLayoutManager);
		listview_guanzhu.setItemAnimator(new DefaultItemAnimator());


		// Returning true consumes the event, so the list ignores touches while mIsRefreshing is
		// set.
		listview_guanzhu.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing;
			}
		});

	}

	/**
	 * Header flags depend on row order: isTag is 1 only where the initial differs from the
	 * previous row's. For initials A, A, B, A this gives 1, 0, 1, 1, while sortVec holds just [A,
	 * B].
	 */
	private void setView_shuju() {

		layout_userinfo.setVisibility(View.VISIBLE);
		layout_userinfo_no.setVisibility(View.GONE);

		Vector<String> sortVec = new Vector<String>();

		String tempTag = "";

		for (int i = 0; i < dataVec.size(); i++) {
			FollowerInfo model = dataVec.get(i);
			if (model.initial.equals(tempTag)) {
				model.isTag = 0;
			} else {
				model.isTag = 1;
			}
			tempTag = model.initial;

			// Keeps each initial once, in first-seen order; contains is a linear scan.
			if (!sortVec.contains(model.initial)) {
				sortVec.add(model.initial);
			}

		}

		// Clears letters from the previous call so repeated searches don't stack sidebar entries.
		layout_sidebar.removeAllViewsInLayout();
		// One params object is shared by every letter view; each loop sets the same 3 dp top
		// margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < sortVec.size(); i++) {
			TextView tv = new TextView(this);
			final String temp = sortVec.get(i);
			tv.setText(temp);
			tv.setTextColor(getResources().getColor(R.color.text_color_5));
			tv.setTextSize(13);
			params.setMargins(0, MarketUtils.dip2px(this, 3), 0, 0);
			tv.setLayoutParams(params);
			tv.setGravity(Gravity.CENTER);
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Looks up dataVec at click time and scrolls to the first row with that
					// initial; if none matches, nothing happens.
					for (int j = 0; j < dataVec.size(); j++) {
						String temp1 = dataVec.get(j).initial;
						if (temp.equals(temp1)) {
							listview_guanzhu.scrollToPosition(j);
							break;
						}
					}
				}
			});
			layout_sidebar.addView(tv);
		}

		// A new adapter is built rather than notifying the old one, so holders are recreated from
		// scratch.
		myAdapter = new FollowUserAdapter();
		listview_guanzhu.setAdapter(myAdapter);
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views; 100 carries rows and 999 an error description.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// 停止加载
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);
				// obj is the request's guanzhuVec, set by the worker thread.
				Vector<FollowerInfo> vector = (Vector<FollowerInfo>) msg.obj;
				// The rows are inserted and then re-read, so display order and content come from
				// the database. onRefresh empties the table first, and the initial path queries
				// only when the cache is empty.
				dbFollowUser.insertContactsVecBySql(vector);
				dataVec = dbFollowUser.selectContacts();

				if (dataVec != null && dataVec.size() > 0) {
					setView_shuju();
				} else {
					layout_userinfo.setVisibility(View.GONE);
					layout_userinfo_no.setVisibility(View.VISIBLE);
				}

				super.handleMessage(msg);
				break;
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mSwipeRefreshWidget.setRefreshing(false);
				mIsRefreshing = false;
				// A toast appears only when a description was sent, mapped through
				// GetErrorMessageByErrorCode.
				if (msg.obj != null) {
					Toast.makeText(Activity_SearchFollowUser.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
		}

	};

	private void QueryFollowUser() {
		if (flash_type == 1) {
			// Skips the query entirely when rows already exist, so the dialog never covers a
			// filled list.
			if (dataVec == null || dataVec.size() <= 0) {
				// 如果没有数据，才显示progressDialog
				if (dialog_load != null) {
					dialog_load.create().show();
				}
				new Thread(new Runnable() {
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						// Both branches build the same request; only the dialog and the empty-data
						// check differ.
						Request_QueryFollowing request = new Request_QueryFollowing(
								Activity_SearchFollowUser.this, token, user_id, 1,
								2000);
						// DealProcess runs on this worker thread; views are updated only after the
						// result reaches handler.
						resultPacket = request.DealProcess();
						if (!resultPacket.getIsError()) {
							// 请求成功
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 100;
							message.obj = request.guanzhuVec;
							// 发送消息 修改UI线程中的组件
							handler.sendMessage(message);
						} else {
							// 请求失败
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = resultPacket.getDescription();
							// 发送消息 修改UI线程中的组件
							handler.sendMessage(message);
						}
					}
				}).start();
			}
		} else {
			// Refresh path: no dialog, and the query runs even though rows are shown.
			new Thread(new Runnable() {
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_QueryFollowing request = new Request_QueryFollowing(
							Activity_SearchFollowUser.this, token, user_id, 1,
							2000);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						// 请求成功
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 100;
						message.obj = request.guanzhuVec;
						// 发送消息 修改UI线程中的组件
						handler.sendMessage(message);
					} else {
						// 请求失败
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = resultPacket.getDescription();
						// 发送消息 修改UI线程中的组件
						handler.sendMessage(message);
					}
				}
			}).start();
		}

	}

	@Override
	public void onRefresh() {
        // The order matters: the table is emptied before querying so fetched rows replace, not add
        // to, old ones. flash_type stays 2 after the first refresh.
        mIsRefreshing = true;
        dbFollowUser.emptyFollowUser();
        flash_type = 2;
        QueryFollowUser();
	}

	@Override
	public void onUpLoad() {
        // There is no paging, so a load-more request completes at once.
        listview_guanzhu.completeAllLoad("");
	}

    /**
     * Sets or clears only the translucent-status bit and leaves the other window flags unchanged.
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.img_del:
			// Clearing the text fires afterTextChanged, which hides img_del and restores the full
			// list.
			et_searchkey.setText("");
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Adapter over dataVec, with one extra view type for the final position.
	 */
	public class FollowUserAdapter extends SwipeRecyclerViewAdapter {

		private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_NULL = -1;
		private Context context;

		public FollowUserAdapter() {
			this.context = Activity_SearchFollowUser.this;
		}

		@Override
		public int GetItemCount() {
			// Count of real rows, read live from dataVec.
			return dataVec.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The final adapter position gets a footer when isFullScreen is set and an empty
			// TextView holder otherwise.
			if(!isFullScreen && (position + 1 ) == getItemCount()){
				return TYPE_NULL;
			}else if(isFullScreen && (position + 1 ) == getItemCount()){
				return TYPE_FOOTER;
			}else{
				return TYPE_ITEM;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

			RecyclerView.ViewHolder holder;

			if(viewType == TYPE_FOOTER){
				View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer,null);
				view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

				// Kept in the base class's footerHolder field so it can be reached outside
				// binding.
				this.footerHolder = new FooterViewHolder(view);
				holder = this.footerHolder;
			}else if(viewType == TYPE_NULL){
				holder = new NullViewHolder(new TextView(parent.getContext()));
			}else {

				View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchfollowuser, null);
				item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(item);
			}

			return holder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if(holder instanceof FooterViewHolder){
				FooterViewHolder h = (FooterViewHolder) holder;
				// Rotation starts only when the footer is visible and loading isn't complete.
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}

			}else if(holder instanceof ItemViewHolder){
				// Position indexes dataVec directly, so it must be the same vector that was in
				// place when the adapter was set.
				final FollowerInfo model = dataVec.get(position);
				if (model.isTag == 1) {
					((ItemViewHolder)holder).tv_tag.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_tag.setText(model.initial);
				} else {
					((ItemViewHolder)holder).tv_tag.setVisibility(View.GONE);
				}
				((ItemViewHolder)holder).tv_username.setText(model.username);

				// Picasso shows defaulthead until the photo loads, then crops it with
				// CircleTransform.
				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder)holder).img_userhead);

				((ItemViewHolder)holder).layout_item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The choice is sent as a broadcast with at_id and at_name rather than as
						// an activity result, and the screen closes right after.
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.atuser");
						intent.putExtra("at_id", model.user_id);
						intent.putExtra("at_name", model.username);
						sendBroadcast(intent);
						finish();

					}
				});
			}

		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public LinearLayout layout_item;
			public ImageView img_userhead;
			public TextView tv_tag;
			public TextView tv_username;

			/**
			 * Looks up the row's views once so binding only sets their values.
			 */
			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
			}
		}



	}

}
