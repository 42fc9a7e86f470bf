/*
 * Shows a list of recommended users fetched from the server with the stored login token. Each row
 * has follow/unfollow and subscribe/unsubscribe buttons, and a top button follows every listed
 * user at once. Each network call runs on a new background thread and reports back through the
 * handler by a code in Message.what: 100 for a loaded list, 2300/2400 for follow/unfollow, 900/901
 * for subscribe/unsubscribe and 999 for any error. The handler changes entries of the shared
 * dataVec and calls notifyDataSetChanged, and the adapter reads dataVec directly for every row.
 * Pull-to-refresh or a refresh broadcast reloads the list, and flash_type decides whether a loaded
 * list blocks the reload and whether the loading dialog shows.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_QueryRecommendation;
import com.jalvevik.dslanqiu.net.Request_UnFollow;
import com.jalvevik.dslanqiu.net.Request_User_Subscribe;
import com.jalvevik.dslanqiu.net.Request_User_UnSubscribe;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * Implements the SwipeRecyclerView listener so the list calls onRefresh on a pull-down and
 * onUpLoad when it reaches the bottom.
 */
public class Activity_HuoYueYongHu extends Activity_Base
		implements SwipeRecyclerView.OnRefreshAndLoadListener {
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private SwipeRecyclerView listview_tuijianguanzhu;
	private GuanZhuAdapter guanzhuAdapter;
	private LinearLayout layout_noinfo;
	private WrapContentLinearLayoutManager mLayoutManager;
	/**
	 * True from onRefresh until the handler gets result 100 or 999; the list's touch listener
	 * returns it, so touches are consumed while a refresh is pending.
	 */
	private boolean mIsRefreshing = false;
	private Dialog_Loading.Builder dialog_load;
	/**
	 * Null until the first successful load. Each result 100 replaces it whole, while follow and
	 * subscribe results change its entries in place.
	 */
	private Vector<FollowerInfo> dataVec;
	/**
	 * onRefresh sets this to 2 and nothing sets it back to 1, so after the first pull-down,
	 * broadcast reloads also skip the early return and the loading dialog.
	 */
	private int flash_type=1;//1=第一次进入，2=下拉刷新
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature before setContentView. The layout container and
		// nav-bar settings are handed to the base class before super.onCreate runs.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.activity_huoyueyonghu);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		super.SetContentLayout(container);

		super.SetNavTitle("推荐关注");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetIsShowRightButton_2(true);
		super.SetRightButtonText_2("一键关注");
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// An empty string here means no login; the follow buttons check for it and open
		// Activity_Login instead of sending a request.
		token = sp.getString("token", "");
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		// commit writes isInMain=false at once, before any later code reads the preferences.
		editor.commit();
		
		// The stored xianshi_yejian flag shows or hides the base class's img_yejian view.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);
		
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_refresh = new IntentFilter();
	    intentFilter_refresh.addAction("com.jalvevik.dslanqiu.refresh");  
	    // Broadcasts with the refresh action call QueryRecommendation; onDestroy unregisters this
	    // receiver.
	    this.registerReceiver(myReceiver, intentFilter_refresh);
		
		// initView must run before QueryRecommendation, because the handler's result cases use
		// mSwipeRefreshWidget and layout_noinfo.
		initView();
		setView_top();
		
		QueryRecommendation();
			
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// The token is read again on restart, so a login finished in Activity_Login is used by
		// later requests from this screen.
		token = sp.getString("token", "");

		setView_top();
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
	private void initView(){
		mSwipeRefreshWidget = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_widget);
		listview_tuijianguanzhu = (SwipeRecyclerView) this.findViewById(R.id.listview_tuijianguanzhu);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,R.color.color4);
		// The spinner starts 50 px above the top and stops 50 dp below it, converted to pixels; on
		// a display with density 2.0 that end offset is 100 px.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50F, getResources().getDisplayMetrics()));
		listview_tuijianguanzhu.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		listview_tuijianguanzhu.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
		listview_tuijianguanzhu.setLayoutManager(mLayoutManager);
		listview_tuijianguanzhu.setItemAnimator(new DefaultItemAnimator());
		// Returning true consumes the event, so the list can't be scrolled or tapped while a
		// refresh is in progress.
		listview_tuijianguanzhu.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing;
			}
		});
		
		layout_noinfo = (LinearLayout) this.findViewById(R.id.layout_noinfo);
	}
	private void setView_top() {
		super.ShowRightButtonSetBG(true, R.drawable.btn_rule);
	}
	/**
	 * On first entry (flash_type 1) a list that already has items ends the call with no request.
	 * Only type 1 shows the blocking loading dialog; a pull-down relies on the swipe spinner
	 * instead.
	 */
	private void QueryRecommendation() {
		if(flash_type==1){
			if(dataVec!=null&&dataVec.size()>0){
				return;	
			}
		}
		if (flash_type==1&&dialog_load != null)
			dialog_load.create().show();
		// DealProcess blocks, so it runs off the UI thread, and all view changes wait for the
		// handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_QueryRecommendation request = new Request_QueryRecommendation(Activity_HuoYueYongHu.this, token);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					// The new list travels in obj, and handler case 100 sets dataVec on the UI
					// thread right before the new adapter is attached.
					message.obj = request.guanzhuVec;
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
	 * userid is one id or several joined by "|" (see TopRightButtonClick_2). The same string goes
	 * back in obj, so case 2300 can split it and mark each user followed.
	 */
	private void FollowUser(final String userid) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Follow request = new Request_Follow(Activity_HuoYueYongHu.this, token, userid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2300;
					message.obj = userid;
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
	 * The int id is boxed into obj; case 2400 turns it back into an int with String.valueOf and
	 * Integer.parseInt.
	 */
	private void UnFollowUser(final int userid) {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFollow request = new Request_UnFollow(Activity_HuoYueYongHu.this, token, userid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2400;
					message.obj = userid;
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
	 * Subscribe and unsubscribe show no loading dialog; the only feedback is the toast in case 900
	 * or 901, or the error toast.
	 */
	private void UserSubscribe(final int userid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_User_Subscribe request = new Request_User_Subscribe(Activity_HuoYueYongHu.this, token, userid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 900;
					message.obj = userid;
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
	private void UserUnSubscribe(final int userid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_User_UnSubscribe request = new Request_User_UnSubscribe(Activity_HuoYueYongHu.this, token, userid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 901;
					message.obj = userid;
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
	@Override
	public void TopLeftButtonClick() {
		this.finish();
	}
	@Override
	public void TopRightButtonClick_2() {	//一键关注
		// With no token the user is sent to the login screen, and "from" names this activity.
		if (token == null || token.equals("")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Login.class);
			intent.putExtra("from", "Activity_HuoYueYongHu");
			startActivity(intent);
		} else {
			// Joins the ids of every entry with is_followed 0 into one "|"-separated string; for
			// example, ids 5 (not followed), 7 (followed) and 9 (not followed) give "5|9|", then
			// "5|9" once the trailing bar is cut. If every user is followed, no request is sent.
			String temp="";
			for(int i=0;dataVec!=null&&i<dataVec.size();i++){
				FollowerInfo model = dataVec.get(i);
				if(model.is_followed==0){
					temp += model.user_id + "|";
				}
			}
			if(!temp.equals("")){
				temp = temp.substring(0, temp.length()-1);
				FollowUser(temp);
			}
		}

	}
	@Override
	public void TopRightButtonClick() {
		// Info dialog only: its single button just dismisses it.
		Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
		builder.setCannel(true);
		builder.setMessage("当您关注的人数少于10人或朋友圈动态数少于20条时，系统将为您随机填充朋友圈内容。");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isfinish = false;
		// Back finishes the activity and reports the key as handled; every other key goes to the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			isfinish = true;
			this.finish();
		}
		if (!isfinish)
			isfinish = super.onKeyDown(keyCode, event);
		return isfinish;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics session tracking; the onResume and onPause calls form a pair.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Built at field setup on the main thread, so handleMessage runs there and may touch views and
	 * dataVec.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null)
					dialog_load.DialogStop();
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);

				// A new adapter is attached on each load so it binds the new dataVec. A null or
				// empty list hides the list and shows layout_noinfo.
				dataVec = (Vector<FollowerInfo>) msg.obj;
				if(dataVec!=null&&dataVec.size()>0){
					mSwipeRefreshWidget.setVisibility(View.VISIBLE);
					layout_noinfo.setVisibility(View.GONE);
					guanzhuAdapter = new GuanZhuAdapter();
					listview_tuijianguanzhu.setAdapter(guanzhuAdapter);
				}else{
					mSwipeRefreshWidget.setVisibility(View.GONE);
					layout_noinfo.setVisibility(View.VISIBLE);
				}
				super.handleMessage(msg);
				break;
			// obj holds the server description, which MarketUtils turns into a message for the
			// user. The dialog and refresh spinner are also stopped here, so the screen does not
			// stay blocked after a failure.
			case 999:
				if (dialog_load != null)
					dialog_load.DialogStop();
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);
				if(msg.obj!=null){
					Toast.makeText(Activity_HuoYueYongHu.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			case 900:
				Toast.makeText(Activity_HuoYueYongHu.this, "订阅成功", Toast.LENGTH_SHORT).show();
				// Only the first entry with a matching user_id is changed (break). If dataVec is
				// empty, no notify is sent.
				int tempUserId = Integer.parseInt(String.valueOf(msg.obj));
				FollowerInfo model;
				if(dataVec!=null&&dataVec.size()>0){
					for(int i=0;i<dataVec.size();i++){
						model = dataVec.get(i);
						if(model.user_id== tempUserId){
							model.is_subscribed = 1;
							break;
						}
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			case 901:
				Toast.makeText(Activity_HuoYueYongHu.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
				tempUserId = Integer.parseInt(String.valueOf(msg.obj));
				if(dataVec!=null&&dataVec.size()>0){
					for(int i=0;i<dataVec.size();i++){
						model = dataVec.get(i);
						if(model.user_id== tempUserId){
							model.is_subscribed = 0;
							break;
						}
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			case 2300:
				if (dialog_load != null)
					dialog_load.DialogStop();
				// split takes a regex, so the bar is escaped: "5|9" becomes ["5","9"]. Each entry
				// is checked against each id with no break, so every matching entry is marked
				// followed.
				String[] useridArr = String.valueOf(msg.obj).split("\\|");
				if(dataVec!=null&&dataVec.size()>0){
					for (int i = 0; i < dataVec.size(); i++) {// 匹配dataVec中相同ID的实例
						model = dataVec.get(i);
						for(int j=0;j<useridArr.length;j++){
							String tempuserid=useridArr[j];
							if (String.valueOf(model.user_id).equals(tempuserid)) {
								model.is_followed = 1;
							} 
						}
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			case 2400:
				if (dialog_load != null)
					dialog_load.DialogStop();
				// As with subscribe, only the first entry with a matching user_id is marked
				// unfollowed.
				tempUserId = Integer.parseInt(String.valueOf(msg.obj));
				if(dataVec!=null&&dataVec.size()>0){
					for (int i = 0; i < dataVec.size(); i++) {// 匹配dataVec中相同ID的实例
						model = dataVec.get(i);
						if (model.user_id== tempUserId) {
							model.is_followed = 0;
							break;
						} 
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			}
		}
	};
	@Override
	public void onRefresh() {
		mIsRefreshing = true;
		flash_type = 2;
		QueryRecommendation();
	}
	@Override
	public void onUpLoad() {
		// This screen has no paging, so a load-more at once reports that everything is loaded.
		listview_tuijianguanzhu.completeAllLoad("");
	}

	
	/**
	 * Position 0 is the header row (ItemViewHolder_1), positions 1 to n show dataVec[position-1],
	 * and GetItemCount counts the header plus each entry; for example, 3 users give 4.
	 */
	public class GuanZhuAdapter extends SwipeRecyclerViewAdapter{
		private Context context = Activity_HuoYueYongHu.this;
		@Override
		public int GetItemCount() {
			return dataVec.size()+1;
		}
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;
		@Override
		public int getItemViewType(int position) {
			// The last position is a footer view when isFullScreen is set and an empty TextView
			// otherwise; earlier positions are the header (0) or user rows.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && (position + 1 == getItemCount())) {
				return TYPE_FOOTER;
			} else {
				if(position == 0){
					return TYPE_ITEM_1;
				}
				return TYPE_ITEM_2;
			}
		}
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder viewHolder;
            if (viewType == TYPE_FOOTER) {
                // With a null parent, inflate keeps no layout params, so full width and wrap
                // height are set explicitly.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                viewHolder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                TextView textView = new TextView(parent.getContext());
                viewHolder = new NullViewHolder(textView);
            } else if(viewType == TYPE_ITEM_1){
            	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijianyonghu, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				viewHolder = new ItemViewHolder_1(view);
			}else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quanzi_guanzhu, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ItemViewHolder(view);
            }
			return viewHolder;
		}
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // The footer spinner turns only while it is visible and loading is not marked
                // complete.
                if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                    h.footerRiv.startRotate();
                }

            }else if(holder instanceof ItemViewHolder){
				// The minus one skips the header row: position 1 binds dataVec[0].
				final FollowerInfo model = dataVec.get(position-1);
				// Rows are striped by adapter position: position 2 (the second user) gets
				// item_paihang_bg, position 1 gets white.
				if(position%2 == 0){
					((ItemViewHolder)holder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
				}else{
					((ItemViewHolder)holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
				}
				Picasso.with(context)
				.load(model.photo_url)
				.placeholder(R.drawable.defaulthead)
				.transform(new CircleTransform())
				.into(((ItemViewHolder)holder).img_userhead);
				((ItemViewHolder)holder).img_userhead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Compared with the stored user_id (default 0), so tapping your own avatar
						// opens nothing.
						if(model.user_id!=sp.getInt("user_id", 0)){//排除自己ID
							Intent intent = new Intent();
							intent.setClass(Activity_HuoYueYongHu.this,Activity_YongHuZhuYe.class);
							intent.putExtra("userid", model.user_id);
							startActivity(intent);
						}
					}
				});
				((ItemViewHolder)holder).tv_username.setText(model.username);
				((ItemViewHolder)holder).tv_user_count.setText(model.jingcai_cnt+"竞猜"+" | "+model.dongtai_cnt+"动态");
				
				// Values 1 and 0 set the button image; any other value leaves the image the
				// recycled view already had.
				if(model.is_followed==1){
					((ItemViewHolder)holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
				}else if(model.is_followed==0){
					((ItemViewHolder)holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
				}
				((ItemViewHolder)holder).img_guanzhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Follow needs a login. Once logged in, the button toggles: followed users
						// are unfollowed and others are followed.
						if (token == null || token.equals("")) {
							Intent intent = new Intent();
							intent.setClass(Activity_HuoYueYongHu.this, Activity_Login.class);
							intent.putExtra("from", "Activity_HuoYueYongHu");
							startActivity(intent);
						} else {
							if(model.is_followed==1){
								UnFollowUser(model.user_id);
							}else{
								FollowUser(String.valueOf(model.user_id));
							}
						}
					}
				});
				
				if(model.is_subscribed==1){
					((ItemViewHolder)holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_yes_2);
				}else{
					((ItemViewHolder)holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_no_1);
				}
				((ItemViewHolder)holder).img_dingyue.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Unsubscribe is sent at once, but subscribe first asks the user to
						// confirm in a dialog, and the request is sent only on the positive
						// button.
						if (model.is_subscribed==1) {
							UserUnSubscribe(model.user_id);
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_HuoYueYongHu.this);
							builder.setCannel(true);
							builder.setMessage("接收该用户的新竞猜/新动态提醒");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									UserSubscribe(model.user_id);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					}
				});	
			}else if (holder instanceof ItemViewHolder_1) {
				((ItemViewHolder_1) holder).layout_guanfang.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_HuoYueYongHu.this, Activity_ZhuanTi_GuanFang.class);
						intent.putExtra("user_id", 142575);
						startActivity(intent);
					}
				});
			}
		}
		
		/**
		 * Holds the views of one user row inflated from item_quanzi_guanzhu, found once per holder
		 * so binding does no lookups.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public ImageView img_userhead;
			public TextView tv_username;
			public TextView tv_user_count;
			public LinearLayout layout_item;
			public ImageView img_guanzhu;
			public ImageView img_dingyue;

			public ItemViewHolder(View itemView) {
				super(itemView);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_user_count = (TextView) itemView.findViewById(R.id.tv_user_count);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_guanzhu = (ImageView) itemView.findViewById(R.id.img_guanzhu);
				img_dingyue = (ImageView) itemView.findViewById(R.id.img_dingyue);
			}
		}
		/**
		 * Holds the header row from item_tuijianyonghu; only its layout_guanfang area gets a click
		 * handler.
		 */
		public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
			public RelativeLayout layout_guanfang;

			public ItemViewHolder_1(View itemView) {
				super(itemView);
				layout_guanfang = (RelativeLayout) itemView.findViewById(R.id.layout_guanfang);
			}
		}
	}
	public class MyBroadcastReciver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// With flash_type still 1 and a loaded list, QueryRecommendation returns at once, so
			// the broadcast only reloads after a pull-down or when the list is empty.
			if(intent.getAction().equals("com.jalvevik.dslanqiu.refresh")){
				QueryRecommendation();
			}
		}
		
	}
	
	/**
	 * Assigned in onCreate before registerReceiver; onDestroy uses the same instance to
	 * unregister.
	 */
	private MyBroadcastReciver myReceiver;
}
