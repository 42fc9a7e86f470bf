/*
 * Shows three paged user lists, one at a time behind three top tabs. The lists are the accounts
 * followed by the user id passed in the starting intent (Request_QueryFollowing), that user's
 * followers (Request_QueryFollower), and the block list returned for the stored token
 * (Request_QueryBlock). Each network call runs on a new worker thread, which posts a Message with
 * a numeric code to the handler; the handler then updates the vectors, adapters and views on the
 * main thread. Tab clicks, pull-to-refresh and load-more pick a list through index_top, set that
 * list's page and flash_type, and call its query method. flash_type then tells the handler whether
 * to replace the list or append to it. Follow and subscribe results patch the matching rows in the
 * first two lists, and follow changes are also broadcast.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_QueryBlock;
import com.jalvevik.dslanqiu.net.Request_QueryFollower;
import com.jalvevik.dslanqiu.net.Request_QueryFollowing;
import com.jalvevik.dslanqiu.net.Request_UnFollow;
import com.jalvevik.dslanqiu.net.Request_UserBlock;
import com.jalvevik.dslanqiu.net.Request_UserUnBlock;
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
 * Acts as the click listener for the header and as the refresh/load listener of all three
 * SwipeRecyclerViews. Because one onRefresh and one onUpLoad serve every list, index_top is what
 * decides which list a swipe or a scroll-to-end acts on.
 */
public class Activity_YongHuQuanZi extends Activity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	// 头部
	private RelativeLayout layout_top;
	private LinearLayout layout_top_left;
	private LinearLayout layout_top_right;
	
	/**
	 * Tab buttons. onClick maps mid_left, mid_right and mid_right_1 to index_top 1, 2 and 3, which
	 * are the followed list, the follower list and the block list; setView_top restyles the
	 * matching tv_top_mid_* labels.
	 */
	private LinearLayout layout_top_mid_left;
	private LinearLayout layout_top_mid_right;
	private LinearLayout layout_top_mid_right_1;
	
	private TextView tv_top_mid_left;
	private TextView tv_top_mid_right;
	private TextView tv_top_mid_right_1;
	
	// 组件
	private LinearLayout layout_guanzhu;
	private LinearLayout layout_fensi;
	private LinearLayout layout_heimingdan;

	// 数据
	private WrapContentLinearLayoutManager mLayoutManager_guanzhu;
	private SwipeRecyclerView listview_quanzi_guanzhu;
	private SwipeRefreshLayout mSwipeRefreshWidget_guanzhu;

	private WrapContentLinearLayoutManager mLayoutManager_fensi;
	private SwipeRecyclerView listview_quanzi_fensi;
	private SwipeRefreshLayout mSwipeRefreshWidget_fensi;

	private WrapContentLinearLayoutManager mLayoutManager_heimingdan;
	private SwipeRecyclerView listview_quanzi_heimingdan;
	private SwipeRefreshLayout mSwipeRefreshWidget_heimingdan;


	/**
	 * A single empty-state panel shared by all three lists. Each list's result case shows it with
	 * its own tv_message text when a replacing result comes back null or empty, and hides it when
	 * rows arrive.
	 */
	private LinearLayout layout_noinfo;
	/**
	 * Made visible only when the xianshi_yejian preference is true; it is read once in onCreate
	 * and is not re-checked later.
	 */
	private ImageView img_yejian;
	private TextView tv_message;
	
	// 参数
	private SharedPreferences sp;
	/**
	 * Read once from the "setting" preferences in onCreate and passed to every request, so a token
	 * changed elsewhere is not picked up until the activity is recreated.
	 */
	private String token;
	private SharedPreferences.Editor editor;
	/**
	 * The active tab, 1 to 3. It starts from the intent extra "index" (default 1) and routes
	 * onRefresh, onUpLoad and setView_top.
	 */
	private int index_top=1;
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * The server-reported item counts for each list. A worker thread sets them just before posting
	 * its success message, and the handler, onUpLoad and the footer binding compare them with the
	 * vector sizes to decide when paging is finished.
	 */
	private int total_guanzhu;
	private int total_fensi;
	private int total_heimingdan;
	/**
	 * Whose followed and follower lists are requested. It comes from the intent extra "userid"
	 * with a default of 0, and QueryBlock does not pass it.
	 */
	private int user_id;
	/**
	 * Pages are numbered from 1 and each request asks for per_page items, 20 by default. onUpLoad
	 * raises the page and the 999 case lowers it again when a load-more request fails.
	 */
	private int page_guanzhu=1;
	private int per_page_guanzhu=20;

	/**
	 * Request mode per list: 1 is set by a tab click, 3 by load-more and 4 by pull-to-refresh. The
	 * handler replaces the vector for 1, 2 or 4 and appends for any other value.
	 */
	private int flash_type_guanzhu=1;
	/**
	 * True from onRefresh until the matching result case or the 999 case clears it. While it is
	 * true, the list's touch listener returns it, so touches are consumed and the list cannot be
	 * scrolled mid-refresh.
	 */
	private boolean mIsRefreshing_guanzhu = false;
	private int page_fensi=1;
	private int per_page_fensi=20;
	private int flash_type_fensi=1;
	private boolean mIsRefreshing_fensi = false;
	private int page_heimingdan=1;
	private int per_page_heimingdan=20;
	private int flash_type_heimingdan=1;
	private boolean mIsRefreshing_heimingdan = false;

	/**
	 * Each vector stays null until its first result arrives. The adapters read these fields
	 * directly rather than holding their own copy, so replacing a vector requires setting a new
	 * adapter.
	 */
	private Vector<FollowerInfo> guanzhuVec;
	private GuanZhuAdapter guanzhuAdapter;
	private Vector<FollowerInfo> fensiVec;
	private FenSiAdapter fensiAdapter;
	private Vector<FollowerInfo> heimingdanVec;
	private HeiMingDanAdapter heimingdanAdapter;
	
	//消息通知
	private Handler handler = new Handler() {

		// Runs on the main thread, because the no-argument Handler binds to the looper of the
		// thread that builds the activity. The codes are 100, 200 and 300 for list pages; 1100 and
		// 1200 for block and unblock; 2300 and 2400 for follow and unfollow; 900 and 901 for
		// subscribe and unsubscribe; and 999 for any failure.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			/**
			 * 查询关注
			 */
			case 100:
				// 关闭加载弹出框
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				// Clearing the flag here, before the data changes, lets touches through again on
				// this list. The spinner is stopped whether the page replaces or extends the list.
				mIsRefreshing_guanzhu = false;
				mSwipeRefreshWidget_guanzhu.setRefreshing(false);
				Vector<FollowerInfo> newGuanzhu = (Vector<FollowerInfo>) msg.obj;
	
				// Tab clicks and pull-to-refresh replace the whole vector; load-more (flash_type
				// 3) appends to it. For example, after a refresh has reset the page to 1, the new
				// first page of 20 replaces whatever pages were loaded before.
				if (flash_type_guanzhu==1 || flash_type_guanzhu==2 || flash_type_guanzhu==4) {
					guanzhuVec=newGuanzhu;
					
					// A null or empty replacing result hides the list container and shows the
					// shared empty panel with this list's text instead.
					if (guanzhuVec!=null && guanzhuVec.size()>0) {
						layout_guanzhu.setVisibility(View.VISIBLE);
						layout_noinfo.setVisibility(View.GONE);
						
						// A new adapter is attached on every replace because the adapter reads
						// guanzhuVec, which now points to a different Vector object.
						guanzhuAdapter=new GuanZhuAdapter();
						listview_quanzi_guanzhu.setAdapter(guanzhuAdapter);
					} else {
						layout_guanzhu.setVisibility(View.GONE);
						layout_noinfo.setVisibility(View.VISIBLE);
						
						tv_message.setText("暂未关注任何人");
					}
				} else {
					// The append path relies on guanzhuVec and guanzhuAdapter already existing
					// from an earlier replacing result on this list.
					for (int i=0;i<newGuanzhu.size();i++) {
						guanzhuVec.add(newGuanzhu.get(i));
					}
					listview_quanzi_guanzhu.completeLoad();
					// For example, with total 45 and 20 per page, the third page brings the size
					// to 45. Since 45 >= 45, the footer is switched to its all-loaded state and
					// onUpLoad will make no further requests.
					if (guanzhuVec.size()>=total_guanzhu) {
						listview_quanzi_guanzhu.completeAllLoad("");
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
				
			/**
			 * 查询粉丝
			 */
			case 200:
				// 关闭加载弹出框
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				mIsRefreshing_fensi = false;
				mSwipeRefreshWidget_fensi.setRefreshing(false);
				Vector<FollowerInfo> newFensi = (Vector<FollowerInfo>) msg.obj;
	
				// Same replace-or-append rule as the followed list, applied to the follower vector
				// and its adapter.
				if (flash_type_fensi==1 || flash_type_fensi==2 || flash_type_fensi==4) {
					fensiVec=newFensi;
					
					if (fensiVec!=null && fensiVec.size()>0) {
						layout_fensi.setVisibility(View.VISIBLE);
						layout_noinfo.setVisibility(View.GONE);
						
						fensiAdapter=new FenSiAdapter();
						listview_quanzi_fensi.setAdapter(fensiAdapter);
					} else {
						layout_fensi.setVisibility(View.GONE);
						layout_noinfo.setVisibility(View.VISIBLE);
						
						tv_message.setText("暂无粉丝");
					}
				} else {
					for (int i=0;i<newFensi.size();i++) {
						fensiVec.add(newFensi.get(i));
					}
					listview_quanzi_fensi.completeLoad();
					if (fensiVec.size()>=total_fensi) {
						listview_quanzi_fensi.completeAllLoad("");
					}
					fensiAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			
			/**
			 * 查询黑名单
			 */
			case 300:
				// 关闭加载弹出框
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				mIsRefreshing_heimingdan = false;
				mSwipeRefreshWidget_heimingdan.setRefreshing(false);
				Vector<FollowerInfo> newHeimingdan = (Vector<FollowerInfo>) msg.obj;
	
				// Same replace-or-append rule again, applied to the block list vector and its
				// adapter.
				if (flash_type_heimingdan==1 || flash_type_heimingdan==2 || flash_type_heimingdan==4) {
					heimingdanVec=newHeimingdan;
					
					if (heimingdanVec!=null && heimingdanVec.size()>0) {
						layout_heimingdan.setVisibility(View.VISIBLE);
						layout_noinfo.setVisibility(View.GONE);
						
						heimingdanAdapter=new HeiMingDanAdapter();
						listview_quanzi_heimingdan.setAdapter(heimingdanAdapter);
					} else {
						layout_heimingdan.setVisibility(View.GONE);
						layout_noinfo.setVisibility(View.VISIBLE);
						
						tv_message.setText("暂无黑名单");
					}
				} else {
					for (int i=0;i<newHeimingdan.size();i++) {
						heimingdanVec.add(newHeimingdan.get(i));
					}
					listview_quanzi_heimingdan.completeLoad();
					if (heimingdanVec.size()>=total_heimingdan) {
						listview_quanzi_heimingdan.completeAllLoad("");
					}
					heimingdanAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
				
			case 1100:
				// 关闭加载弹出框
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				// msg.obj is the boxed adapter position captured when the row was bound, and it
				// indexes heimingdanVec directly. In this list is_followed is used as the blocked
				// flag, and 1 makes the row show the cancel background.
				int blockIndex=Integer.parseInt(msg.obj.toString());
				FollowerInfo block_model=heimingdanVec.get(blockIndex);
				block_model.is_followed=1;
				heimingdanAdapter.notifyDataSetChanged();
				
				super.handleMessage(msg);
				break;
			
			case 1200:
				// 关闭加载弹出框
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				// Unblocking only flips the flag back to 0; the row stays in the list until the
				// next replacing query.
				int unblockIndex=Integer.parseInt(msg.obj.toString());
				FollowerInfo unblock_model=heimingdanVec.get(unblockIndex);
				unblock_model.is_followed=0;
				heimingdanAdapter.notifyDataSetChanged();
				
				super.handleMessage(msg);
				break;
				
			case 2300:
				Toast.makeText(Activity_YongHuQuanZi.this, "关注成功", Toast.LENGTH_SHORT).show();
				
				// FollowUser posts the id as a boxed int, so it is converted to text and parsed
				// back to an int for the comparisons below.
				int followedUserId=Integer.parseInt(String.valueOf(msg.obj));
				
				// Only the first row with a matching user_id in each of the two lists is updated.
				// The block list is not touched, and a list that is null or empty is skipped along
				// with its adapter notification.
				if (guanzhuVec!=null && guanzhuVec.size()>0) {
					for (int i=0;i<guanzhuVec.size();i++) {
						FollowerInfo model=guanzhuVec.get(i);
						
						if (model.user_id==followedUserId) {
							model.is_followed=1;
							break;
						}
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
				
				if (fensiVec!=null && fensiVec.size()>0) {
					for (int i=0;i<fensiVec.size();i++) {
						FollowerInfo model=fensiVec.get(i);
						
						if (model.user_id==followedUserId) {
							model.is_followed=1;
							break;
						}
					}
					fensiAdapter.notifyDataSetChanged();
				}
				
				//广播通知其他界面已关注该用户
				Intent intent=new Intent();
				intent.setAction("com.jalvevik.dslanqiu.followuser");
				intent.putExtra("user_id", followedUserId);
				sendBroadcast(intent);
				
				super.handleMessage(msg);
				break;
				
			// Mirror of the follow case: it clears is_followed on the first matching row of both
			// lists and broadcasts the unfollow action.
			case 2400:
				Toast.makeText(Activity_YongHuQuanZi.this, "取消关注成功", Toast.LENGTH_SHORT).show();
				
				int unfollowedUserId=Integer.parseInt(String.valueOf(msg.obj));
				
				if (guanzhuVec!=null && guanzhuVec.size()>0) {
					for (int i=0;i<guanzhuVec.size();i++) {
						FollowerInfo model=guanzhuVec.get(i);
						
						if (model.user_id==unfollowedUserId) {
							model.is_followed=0;
							break;
						}
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
				
				if (fensiVec!=null && fensiVec.size()>0) {
					for (int i=0;i<fensiVec.size();i++) {
						FollowerInfo model=fensiVec.get(i);
						
						if (model.user_id==unfollowedUserId) {
							model.is_followed=0;
							break;
						}
					}
					fensiAdapter.notifyDataSetChanged();
				}

				//广播通知其他界面已取消关注该用户
				Intent intent1=new Intent();
				intent1.setAction("com.jalvevik.dslanqiu.unfollowuser");
				intent1.putExtra("user_id", unfollowedUserId);
				sendBroadcast(intent1);
				
				super.handleMessage(msg);
				break;
				
			// Subscribe results patch is_subscribed the same way as follow results patch
			// is_followed, but no broadcast is sent. UserSubscribe opens no loading dialog, so
			// there is none to close here.
			case 900:
				Toast.makeText(Activity_YongHuQuanZi.this, "订阅成功", Toast.LENGTH_SHORT).show();
				
				int subscribedUserId=Integer.parseInt(String.valueOf(msg.obj));
				
				if (guanzhuVec!=null && guanzhuVec.size()>0) {
					for (int i=0;i<guanzhuVec.size();i++) {
						FollowerInfo model=guanzhuVec.get(i);
						
						if (model.user_id==subscribedUserId) {
							model.is_subscribed=1;
							break;
						}
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
				
				if (fensiVec!=null && fensiVec.size()>0) {
					for (int i=0;i<fensiVec.size();i++) {
						FollowerInfo model=fensiVec.get(i);
						
						if (model.user_id==subscribedUserId) {
							model.is_subscribed=1;
							break;
						}
					}
					fensiAdapter.notifyDataSetChanged();
				}
				
				super.handleMessage(msg);
				break;
			
			// Clears is_subscribed on the first matching row of each list; like subscribe, it
			// sends no broadcast.
			case 901:
				Toast.makeText(Activity_YongHuQuanZi.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
				
				int unsubscribedUserId=Integer.parseInt(String.valueOf(msg.obj));
				
				if (guanzhuVec!=null && guanzhuVec.size()>0) {
					for (int i=0;i<guanzhuVec.size();i++) {
						FollowerInfo model=guanzhuVec.get(i);
						
						if (model.user_id==unsubscribedUserId) {
							model.is_subscribed=0;
							break;
						}
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
				
				if (fensiVec!=null && fensiVec.size()>0) {
					for (int i=0;i<fensiVec.size();i++) {
						FollowerInfo model=fensiVec.get(i);
						
						if (model.user_id==unsubscribedUserId) {
							model.is_subscribed=0;
							break;
						}
					}
					fensiAdapter.notifyDataSetChanged();
				}
				
				super.handleMessage(msg);
				break;
				
			// One error code serves every request type, so all three refresh states are reset,
			// because the failed request is usually unknown here. A failed list query carries its
			// list code in arg1. Follow and subscribe failures also land here. A null description
			// skips the toast.
			case 999:
				// 关闭加载弹出框
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				mSwipeRefreshWidget_guanzhu.setRefreshing(false);
				mSwipeRefreshWidget_fensi.setRefreshing(false);
				mSwipeRefreshWidget_heimingdan.setRefreshing(false);
				
				mIsRefreshing_guanzhu=false;
				mIsRefreshing_fensi=false;
				mIsRefreshing_heimingdan=false;

				// Only load-more failures roll the page back. For example, if page 3 fails,
				// page_guanzhu drops to 2, so the next onUpLoad asks for page 3 again instead of
				// skipping it.
				if (msg.arg1==100 && flash_type_guanzhu==3) {
					page_guanzhu--;
					listview_quanzi_guanzhu.completeLoad();
				} else if (msg.arg1==200 && flash_type_fensi==3) {
					page_fensi--;
					listview_quanzi_fensi.completeLoad();
				} else if (msg.arg1==300 && flash_type_heimingdan==3) {
					page_heimingdan--;
					listview_quanzi_heimingdan.completeLoad();
				}

				if (msg.obj!=null) {
					Toast.makeText(Activity_YongHuQuanZi.this, MarketUtils
							.GetErrorMessageByErrorCode(msg.obj.toString()),
							Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yonghuquanzi);

		sp = getSharedPreferences("setting",
				Context.MODE_PRIVATE);
		token = sp.getString("token", "");

		// Records isInMain as false in the shared preferences; commit writes it synchronously
		// before the views are built.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// The shared loading dialog is made non-cancelable, so it stays up until a result or error
		// case calls DialogStop.
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		initParam();
		initView();
		
		// On KitKat and later, the status bar is made translucent and then tinted with the same
		// color as the header, so the two appear as one band.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color_l);

		}
		
		layout_top.setBackgroundColor(getResources().getColor(R.color.top_bg_color_l));
		
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		
		// Opens the tab named by the intent through the normal click path, which styles the header
		// and starts its query. Only values 1 and 2 are handled here; index 3 or any other value
		// leaves every list unloaded until a tab is tapped.
		if (index_top==1) {
			onClick(layout_top_mid_left);
		} else if (index_top==2) {
			onClick(layout_top_mid_right);
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the dialog and nulling the field means that messages arriving after the
		// activity is destroyed skip the dialog, because every use checks for null.
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	// 初始化全局变量
	private void initParam() {
		// Both extras fall back to defaults when missing: user id 0 and tab 1.
		user_id=getIntent().getIntExtra("userid", 0);
		index_top=getIntent().getIntExtra("index", 1);
	}

	// 初始化控件
	private void initView() {
		// Each list is wired the same way: a refresh widget with four colors and a spinner offset,
		// a vertical WrapContentLinearLayoutManager, a default item animator, and a touch listener
		// tied to that list's refreshing flag.
		layout_top=(RelativeLayout) findViewById(R.id.layout_top);
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		layout_top_mid_left = (LinearLayout) findViewById(R.id.layout_top_mid_left);
		layout_top_mid_right = (LinearLayout) findViewById(R.id.layout_top_mid_right);
		layout_top_mid_right_1 = (LinearLayout) findViewById(R.id.layout_top_mid_right_1);
		
		tv_top_mid_left = (TextView) findViewById(R.id.tv_top_mid_left);
		tv_top_mid_right = (TextView) findViewById(R.id.tv_top_mid_right);
		tv_top_mid_right_1 = (TextView) findViewById(R.id.tv_top_mid_right_1);
		
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		layout_top_mid_left.setOnClickListener(this);
		layout_top_mid_right.setOnClickListener(this);
		layout_top_mid_right_1.setOnClickListener(this);
		
		layout_guanzhu=(LinearLayout) findViewById(R.id.layout_guanzhu);
		layout_fensi=(LinearLayout) findViewById(R.id.layout_fensi);
		layout_heimingdan=(LinearLayout) findViewById(R.id.layout_heimingdan);
		
		mSwipeRefreshWidget_guanzhu = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_guanzhu);
		listview_quanzi_guanzhu=(SwipeRecyclerView) findViewById(R.id.listview_quanzi_guanzhu);
		mSwipeRefreshWidget_guanzhu.setColorSchemeResources(R.color.color1, R.color.color2,
                R.color.color3, R.color.color4);
		// The spinner scales in and travels from -50 px to 50 dp converted to pixels for this
		// screen, so it settles a short way below the top of the list.
		mSwipeRefreshWidget_guanzhu.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, getResources().getDisplayMetrics()));
		// Hands both the refresh widget and this activity to the SwipeRecyclerView, which then
		// calls onRefresh and onUpLoad here.
		listview_quanzi_guanzhu.setOnRefreshAndLoadListener(mSwipeRefreshWidget_guanzhu, this);
		listview_quanzi_guanzhu.setHasFixedSize(true);
				
		mLayoutManager_guanzhu = new WrapContentLinearLayoutManager(Activity_YongHuQuanZi.this, 
				LinearLayoutManager.VERTICAL, false);

		// 设置布局管理器
		listview_quanzi_guanzhu.setLayoutManager(mLayoutManager_guanzhu);
		// 设置Item增加、移除动画
		listview_quanzi_guanzhu.setItemAnimator(new DefaultItemAnimator());
		// Returning true consumes the touch, so the list ignores touches while
		// mIsRefreshing_guanzhu is set and reacts normally otherwise.
		listview_quanzi_guanzhu.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 判断刷新状态，如果正在刷新，则TouchEvent不执行任何任务Do nothing
                return mIsRefreshing_guanzhu;
            }
        });
		
		// Same wiring for the follower list, with its own refresh widget and refreshing flag.
		mSwipeRefreshWidget_fensi = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_fensi);
		listview_quanzi_fensi=(SwipeRecyclerView) findViewById(R.id.listview_quanzi_fensi);
		mSwipeRefreshWidget_fensi.setColorSchemeResources(R.color.color1, R.color.color2,
                R.color.color3, R.color.color4);
		mSwipeRefreshWidget_fensi.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, getResources().getDisplayMetrics()));
		listview_quanzi_fensi.setOnRefreshAndLoadListener(mSwipeRefreshWidget_fensi, this);
		listview_quanzi_fensi.setHasFixedSize(true);
				
		mLayoutManager_fensi = new WrapContentLinearLayoutManager(Activity_YongHuQuanZi.this, 
				LinearLayoutManager.VERTICAL, false);

		// 设置布局管理器
		listview_quanzi_fensi.setLayoutManager(mLayoutManager_fensi);
		// 设置Item增加、移除动画
		listview_quanzi_fensi.setItemAnimator(new DefaultItemAnimator());
		listview_quanzi_fensi.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 判断刷新状态，如果正在刷新，则TouchEvent不执行任何任务Do nothing
                return mIsRefreshing_fensi;
            }
        });
		
		// Same wiring for the block list, with its own refresh widget and refreshing flag.
		mSwipeRefreshWidget_heimingdan = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_heimingdan);
		listview_quanzi_heimingdan=(SwipeRecyclerView) findViewById(R.id.listview_quanzi_heimingdan);
		mSwipeRefreshWidget_heimingdan.setColorSchemeResources(R.color.color1, R.color.color2,
                R.color.color3, R.color.color4);
		mSwipeRefreshWidget_heimingdan.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, getResources().getDisplayMetrics()));
		listview_quanzi_heimingdan.setOnRefreshAndLoadListener(mSwipeRefreshWidget_heimingdan, this);
		listview_quanzi_heimingdan.setHasFixedSize(true);
				
		mLayoutManager_heimingdan = new WrapContentLinearLayoutManager(Activity_YongHuQuanZi.this, 
				LinearLayoutManager.VERTICAL, false);

		// 设置布局管理器
		listview_quanzi_heimingdan.setLayoutManager(mLayoutManager_heimingdan);
		// 设置Item增加、移除动画
		listview_quanzi_heimingdan.setItemAnimator(new DefaultItemAnimator());
		listview_quanzi_heimingdan.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 判断刷新状态，如果正在刷新，则TouchEvent不执行任何任务Do nothing
                return mIsRefreshing_heimingdan;
            }
        });
		
		img_yejian=(ImageView) findViewById(R.id.img_yejian);
		layout_noinfo=(LinearLayout) findViewById(R.id.layout_noinfo);
		tv_message=(TextView) findViewById(R.id.tv_message);
	}
	
	private void setView_top() {
		// X-TYPE chooses the header palette and defaults to 2. Value 1 uses main_top_textcolor_z
		// for the selected tab, and any other value uses main_top_textcolor_l.
		int theme = sp.getInt("X-TYPE", 2);
		
		// In both palettes the selected tab gets main_top_item_bg_1 and the accent text color, the
		// other two tabs get no background and white text, and only the selected list's container
		// is shown.
		if (theme==1) {
			if (index_top==1) {
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_item_bg_1);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundDrawable(null);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.main_top_textcolor_z));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				layout_guanzhu.setVisibility(View.VISIBLE);
				layout_fensi.setVisibility(View.GONE);
				layout_heimingdan.setVisibility(View.GONE);
			} else if (index_top==2) {
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_item_bg_1);
				tv_top_mid_right_1.setBackgroundDrawable(null);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.main_top_textcolor_z));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				layout_guanzhu.setVisibility(View.GONE);
				layout_fensi.setVisibility(View.VISIBLE);
				layout_heimingdan.setVisibility(View.GONE);
			} else if (index_top==3) {
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_item_bg_1);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.main_top_textcolor_z));
				
				layout_guanzhu.setVisibility(View.GONE);
				layout_fensi.setVisibility(View.GONE);
				layout_heimingdan.setVisibility(View.VISIBLE);
			}
		} else {
			if (index_top==1) {
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_item_bg_1);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundDrawable(null);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				layout_guanzhu.setVisibility(View.VISIBLE);
				layout_fensi.setVisibility(View.GONE);
				layout_heimingdan.setVisibility(View.GONE);
			} else if (index_top==2) {
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_item_bg_1);
				tv_top_mid_right_1.setBackgroundDrawable(null);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				layout_guanzhu.setVisibility(View.GONE);
				layout_fensi.setVisibility(View.VISIBLE);
				layout_heimingdan.setVisibility(View.GONE);
			} else if (index_top==3) {
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_item_bg_1);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				
				layout_guanzhu.setVisibility(View.GONE);
				layout_fensi.setVisibility(View.GONE);
				layout_heimingdan.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Fetches one page of the followed list for user_id. The result goes to the handler as code
	 * 100, and a failure goes as 999.
	 */
	private void QueryGuanZhu() {
		// A tab click only fetches when nothing is cached, so switching back to a loaded tab
		// reuses the existing vector without a request or a dialog.
		if (flash_type_guanzhu==1) {
			if (guanzhuVec==null || guanzhuVec.size()<=0) {
				if ((flash_type_guanzhu==1) && dialog_load != null) {
					dialog_load.create().show();
				}

				new Thread(new Runnable() {
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						Request_QueryFollowing request = new Request_QueryFollowing(
								Activity_YongHuQuanZi.this, token, user_id, page_guanzhu,
								per_page_guanzhu);
						resultPacket = request.DealProcess();

						// Success hands the request's own vector to the handler, which then either
						// becomes guanzhuVec or is appended to it.
						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();

							Message message = new Message();
							message.what = 100;
							message.obj = request.guanzhuVec;
							// The total is set on the worker thread before the message is posted,
							// so the handler's size comparison already sees the new total.
							total_guanzhu = request.total;
							handler.sendMessage(message);
						} else {
							Thread.currentThread().interrupt();

							// No arg1 is set on this failure, so the 999 case makes no page
							// rollback; this path never advanced the page, so there is nothing to
							// roll back.
							Message message = new Message();
							message.what = 999;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
			}
		} else {
			// Refresh and load-more always fetch and show no dialog, since the refresh spinner or
			// the list footer already indicates progress.
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_QueryFollowing request = new Request_QueryFollowing(
							Activity_YongHuQuanZi.this, token, user_id, page_guanzhu,
							per_page_guanzhu);
					resultPacket = request.DealProcess();

					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();

						Message message = new Message();
						message.what = 100;
						message.obj = request.guanzhuVec;
						total_guanzhu = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();

						Message message = new Message();
						message.what = 999;
						// arg1 tells the 999 case which list failed, so it can undo the page
						// increment made by onUpLoad.
						message.arg1 = 100;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}
	
	/**
	 * Same flow as QueryGuanZhu for the follower list, using Request_QueryFollower and code 200.
	 * The follower request also returns its rows in a field named guanzhuVec.
	 */
	private void QueryFenSi() {
		if (flash_type_fensi==1) {
			if (fensiVec==null || fensiVec.size()<=0) {
				if (flash_type_fensi==1 && dialog_load != null) {
					dialog_load.create().show();
				}

				new Thread(new Runnable() {
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						Request_QueryFollower request = new Request_QueryFollower(
								Activity_YongHuQuanZi.this, token, user_id, page_fensi,
								per_page_fensi);
						resultPacket = request.DealProcess();

						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();

							Message message = new Message();
							message.what = 200;
							message.obj = request.guanzhuVec;
							total_fensi = request.total;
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
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_QueryFollower request = new Request_QueryFollower(
							Activity_YongHuQuanZi.this, token, user_id, page_fensi,
							per_page_fensi);
					resultPacket = request.DealProcess();

					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();

						Message message = new Message();
						message.what = 200;
						message.obj = request.guanzhuVec;
						total_fensi = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();

						Message message = new Message();
						message.what = 999;
						message.arg1 = 200;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}
	
	/**
	 * Same flow for the block list, using code 300. Request_QueryBlock receives only the token and
	 * paging, so this list does not depend on user_id.
	 */
	private void QueryBlock() {
		if (flash_type_heimingdan==1) {
			if (heimingdanVec==null || heimingdanVec.size()<=0) {
				if (flash_type_heimingdan==1 && dialog_load != null) {
					dialog_load.create().show();
				}

				new Thread(new Runnable() {
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						Request_QueryBlock request = new Request_QueryBlock(
								Activity_YongHuQuanZi.this, token, page_heimingdan,
								per_page_heimingdan);
						resultPacket = request.DealProcess();

						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();

							Message message = new Message();
							message.what = 300;
							message.obj = request.heimingdanVec;
							total_heimingdan = request.total;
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
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_QueryBlock request = new Request_QueryBlock(
							Activity_YongHuQuanZi.this, token, page_heimingdan,
							per_page_heimingdan);
					resultPacket = request.DealProcess();

					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();

						Message message = new Message();
						message.what = 300;
						message.obj = request.heimingdanVec;
						total_heimingdan = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();

						Message message = new Message();
						message.what = 999;
						message.arg1 = 300;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}
	
	/**
	 * Sends the follow request with the id as text. On success, the id goes back as msg.obj so the
	 * handler can find the matching rows. No loading dialog is opened, although a failure's 999
	 * case will still try to stop one.
	 */
	private void FollowUser(final int userid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Follow request = new Request_Follow(
						Activity_YongHuQuanZi.this, token, String.valueOf(userid));
				resultPacket = request.DealProcess();

				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();

					Message message = new Message();
					message.what = 2300;
					message.obj=userid;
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
	 * Same flow as FollowUser for unfollow; the id is sent as an int and comes back in a 2400
	 * message.
	 */
	private void UnFollowUser(final int userid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFollow request = new Request_UnFollow(
						Activity_YongHuQuanZi.this, token, userid);
				resultPacket = request.DealProcess();

				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();

					Message message = new Message();
					message.what = 2400;
					message.obj=userid;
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
	 * Opens the loading dialog and blocks block_id. The row position travels with the success
	 * message so the handler can flip that row's flag without searching the list.
	 */
	private void UserBlock(final int block_id, final int index) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserBlock request = new Request_UserBlock(
						Activity_YongHuQuanZi.this, token, block_id);
				resultPacket = request.DealProcess();

				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();

					Message message = new Message();
					message.what = 1100;
					message.obj=index;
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
	 * Reverse of UserBlock. The same position handoff returns in a 1200 message, which sets the
	 * row's flag back to 0.
	 */
	private void UserUnBlock(final int block_id, final int index) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserUnBlock request = new Request_UserUnBlock(
						Activity_YongHuQuanZi.this, token, block_id);
				resultPacket = request.DealProcess();

				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();

					Message message = new Message();
					message.what = 1200;
					message.obj=index;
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
	 * Sends the subscribe request; success returns the id in a 900 message and failure goes to
	 * 999.
	 */
	private void UserSubscribe(final int userid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_User_Subscribe request = new Request_User_Subscribe(
						Activity_YongHuQuanZi.this, token, userid);
				resultPacket = request.DealProcess();

				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();

					Message message = new Message();
					message.what = 900;
					message.obj=userid;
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
	 * Sends the unsubscribe request; success returns the id in a 901 message.
	 */
	private void UserUnSubscribe(final int userid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_User_UnSubscribe request = new Request_User_UnSubscribe(
						Activity_YongHuQuanZi.this, token, userid);
				resultPacket = request.DealProcess();

				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();

					Message message = new Message();
					message.what = 901;
					message.obj=userid;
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
	 * Pull-to-refresh on the visible list. Page goes back to 1 and flash_type to 4, so the query
	 * always runs and the handler replaces the vector. The refreshing flag blocks touches until
	 * the result or error arrives.
	 */
	@Override
	public void onRefresh() {
		if (index_top==1) {
			mIsRefreshing_guanzhu=true;
			page_guanzhu=1;
			flash_type_guanzhu=4;
			QueryGuanZhu();
		} else if (index_top==2) {
			mIsRefreshing_fensi=true;
			page_fensi=1;
			flash_type_fensi=4;
			QueryFenSi();
		} else if (index_top==3) {
			mIsRefreshing_heimingdan=true;
			page_heimingdan=1;
			flash_type_heimingdan=4;
			QueryBlock();
		}
	}

	/**
	 * Load-more on the visible list. If the vector already holds the full total, only the
	 * all-loaded footer is shown. Otherwise the next page is requested in append mode, for example
	 * going from 40 of 45 rows at page 2 to a request for page 3.
	 */
	@Override
	public void onUpLoad() {
		if (index_top==1) {
			if (guanzhuVec.size()>=total_guanzhu) {
				listview_quanzi_guanzhu.completeAllLoad("");
			} else {
				page_guanzhu++;
				flash_type_guanzhu=3;
				QueryGuanZhu();
			}
		} else if (index_top==2) {
			if (fensiVec.size()>=total_fensi) {
				listview_quanzi_fensi.completeAllLoad("");
			} else {
				page_fensi++;
				flash_type_fensi=3;
				QueryFenSi();
			}
		} else if (index_top==3) {
			if (heimingdanVec.size()>=total_heimingdan) {
				listview_quanzi_heimingdan.completeAllLoad("");
			} else {
				page_heimingdan++;
				flash_type_heimingdan=3;
				QueryBlock();
			}
		}
	}

	/**
	 * The left header button closes the screen. Each tab sets index_top and flash_type 1, restyles
	 * the header and queries, which fetches only when that tab's vector is null or empty.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;

		case R.id.layout_top_mid_left:
			index_top=1;
			flash_type_guanzhu=1;
			setView_top();
			QueryGuanZhu();
			break;

		case R.id.layout_top_mid_right:
			index_top=2;
			
			flash_type_fensi=1;
			setView_top();
			QueryFenSi();
			break;

		case R.id.layout_top_mid_right_1:
			index_top=3;
			flash_type_heimingdan=1;
			setView_top();
			QueryBlock();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back is handled by finishing directly and returning true, so the system's default back
		// handling is not used; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Umeng analytics session tracking: onResume and onPause must both be reported for the
	    // page durations to pair up.
	    MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	/*设置透明状态栏*/
	private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit in the window flags, leaving the other
        // flags as they were, then applies the changed attributes.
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
	
	/**
	 * Row adapter for the followed list. It reads guanzhuVec directly, and its buttons call the
	 * activity's request methods, whose handler cases patch the row models and notify this
	 * adapter.
	 */
	public class GuanZhuAdapter extends SwipeRecyclerViewAdapter {
		
		/**
		 * View type codes: 1 for the loading footer, 10 for a user row, and -1 for an empty
		 * placeholder at the last position.
		 */
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_NULL = -1;
		private Context context = Activity_YongHuQuanZi.this;
	
		/**
		 * Reports only the data rows held in guanzhuVec; getItemCount, which getItemViewType
		 * compares against, comes from the base adapter.
		 */
		@Override
	    public int GetItemCount(){
	    	return guanzhuVec.size();
	    }
		
		/**
		 * The final position reported by getItemCount is the footer when isFullScreen is set, and
		 * an empty placeholder otherwise. Every earlier position is a user row.
		 */
		@Override
	    public int getItemViewType(int position) {
	        if (!isFullScreen && (position + 1 == getItemCount())) {
	            return TYPE_NULL;
	        }else if(isFullScreen && (position + 1 == getItemCount())){
	            return TYPE_FOOTER;
	        }else{
	            return TYPE_ITEM;
	        }
	    }
		
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder=null;
			if(viewType == TYPE_FOOTER){
        		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
        		view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        		// The footer holder is stored in the base adapter's footerHolder field as well as
        		// being returned, so the base class can reach the spinner later.
        		footerHolder = new FooterViewHolder(view);
        		holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
            	// A bare TextView fills the last slot when the list does not fill the screen, so
            	// no loading footer appears.
            	TextView view = new TextView(parent.getContext());
	            holder = new NullViewHolder(view);
	        } else {
	        	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quanzi_guanzhu, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
	        }
			return holder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if(holder instanceof FooterViewHolder){
				FooterViewHolder h = (FooterViewHolder) holder;
				// Once every row is loaded the spinner is hidden. Otherwise it rotates only while
				// it is visible and the base adapter has not marked loading complete.
				if (guanzhuVec.size() >= total_guanzhu) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
						h.footerRiv.startRotate();
					}
				}
			}else if(holder instanceof ItemViewHolder){
				// Each row is bound to its FollowerInfo object. The click listeners below capture
				// that same object, so flags later changed by the handler are read at tap time.
				final FollowerInfo model = guanzhuVec.get(position);
				//颜色
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources()
							.getColor(R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources()
							.getColor(R.color.white));
				}
				
				//头像
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping an avatar opens that user's Activity_YongHuZhuYe, unless the row
						// is the user_id stored in preferences.
						if (model.user_id!=sp.getInt("user_id", 0)) {
							Intent intent=new Intent();
							intent.setClass(Activity_YongHuQuanZi.this, Activity_YongHuZhuYe.class);
							intent.putExtra("userid", model.user_id);
							startActivity(intent);
						}
					}
				});
				
				((ItemViewHolder) holder).tv_username.setText(model.username);
				((ItemViewHolder) holder).tv_user_count.setText(model.jingcai_cnt+"竞猜 | "+model.dongtai_cnt+"动态");
				
				if (model.user_id==142575) {
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.VISIBLE);
				}
				
				// The follow button is hidden on the logged-in user's own row and the special user's
				// row. Is_followed values other than 0 and 1 keep whatever image the recycled view
				// had before.
				if (model.user_id==sp.getInt("user_id", 0) || model.user_id==142575) {
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.VISIBLE);
					
					if (model.is_followed==1) {
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
					} else if (model.is_followed==0) {
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}
				((ItemViewHolder) holder).img_guanzhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The request is chosen from is_followed at tap time, so a second tap
						// after a successful follow sends an unfollow.
						if (model.is_followed==1) {
							UnFollowUser(model.user_id);
						} else {
							FollowUser(model.user_id);
						}
					}
				});
				
				// The subscribe button is hidden on the row whose id matches the stored user_id.
				// Otherwise its image follows is_subscribed, with any value other than 1 showing
				// the not-subscribed image.
				if (model.user_id==sp.getInt("user_id", 0)) {
					((ItemViewHolder) holder).img_dingyue.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_dingyue.setVisibility(View.VISIBLE);
					
					if (model.is_subscribed==1) {
						((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_yes_2);
					} else {
						((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_no_1);
					}
				}
				
				((ItemViewHolder) holder).img_dingyue.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Unsubscribing happens on one tap, while subscribing first asks for
						// confirmation in a cancelable dialog. Only its positive button sends the
						// request, and both buttons dismiss the dialog.
						if (model.is_subscribed==1) {
							UserUnSubscribe(model.user_id);
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_YongHuQuanZi.this);
							builder.setCannel(true);
							builder.setMessage("接收该用户的新竞猜/新动态提醒");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											UserSubscribe(model.user_id);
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
		 * Holds the row views found once in item_quanzi_guanzhu, so binding does not repeat
		 * findViewById.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public TextView tv_username;
			public TextView tv_user_count;
			public LinearLayout layout_item;
			public ImageView img_guanzhu;
			public ImageView img_dingyue;
			public ImageView img_userhead;
	        
	        public ItemViewHolder(View itemView) {
	            super(itemView);
	            
	            tv_username=(TextView) itemView.findViewById(R.id.tv_username);
	            tv_user_count=(TextView) itemView.findViewById(R.id.tv_user_count);
	            layout_item=(LinearLayout) itemView.findViewById(R.id.layout_item);
	            img_guanzhu=(ImageView) itemView.findViewById(R.id.img_guanzhu);
	            img_dingyue=(ImageView) itemView.findViewById(R.id.img_dingyue);
	            img_userhead=(ImageView) itemView.findViewById(R.id.img_userhead);
	        }
	    }
	}
	
	/**
	 * Row adapter for the follower list, built like GuanZhuAdapter but reading fensiVec and
	 * total_fensi.
	 */
	public class FenSiAdapter extends SwipeRecyclerViewAdapter {
		
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_NULL = -1;
		private Context context = Activity_YongHuQuanZi.this;
	
		@Override
	    public int GetItemCount(){
	    	return fensiVec.size();
	    }
		
		@Override
	    public int getItemViewType(int position) {
	        if (!isFullScreen && (position + 1 == getItemCount())) {
	            return TYPE_NULL;
	        }else if(isFullScreen && (position + 1 == getItemCount())){
	            return TYPE_FOOTER;
	        }else{
	            return TYPE_ITEM;
	        }
	    }
		
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder=null;
			if(viewType == TYPE_FOOTER){
        		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
        		view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        		footerHolder = new FooterViewHolder(view);
        		holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
            	TextView view = new TextView(parent.getContext());
	            holder = new NullViewHolder(view);
	        } else {
	        	// Follower rows reuse the item_quanzi_guanzhu layout, so this holder finds the
	        	// same view ids as the followed list's holder.
	        	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quanzi_guanzhu, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
	        }
			return holder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if(holder instanceof FooterViewHolder){
				FooterViewHolder h = (FooterViewHolder) holder;
				if (fensiVec.size() >= total_fensi) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
						h.footerRiv.startRotate();
					}
				}
			}else if(holder instanceof ItemViewHolder){
				final FollowerInfo model = fensiVec.get(position);
				//颜色
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources()
							.getColor(R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources()
							.getColor(R.color.white));
				}
				
				//头像
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model.user_id!=sp.getInt("user_id", 0)) {
							Intent intent=new Intent();
							intent.setClass(Activity_YongHuQuanZi.this, Activity_YongHuZhuYe.class);
							intent.putExtra("userid", model.user_id);
							startActivity(intent);
						}
					}
				});
				
				((ItemViewHolder) holder).tv_username.setText(model.username);
				((ItemViewHolder) holder).tv_user_count.setText(model.jingcai_cnt+"竞猜 | "+model.dongtai_cnt+"动态");
				
				// Unlike the followed list, this list has no special-id check, so the follow
				// button is hidden only on the stored user's own row. is_followed values other
				// than 0 and 1 leave the recycled image unchanged.
				if (model.user_id==sp.getInt("user_id", 0)) {
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.VISIBLE);
					
					if (model.is_followed==1) {
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
					} else if (model.is_followed==0) {
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}
				((ItemViewHolder) holder).img_guanzhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model.is_followed==1) {
							UnFollowUser(model.user_id);
						} else {
							FollowUser(model.user_id);
						}
					}
				});
				
				if (model.user_id==sp.getInt("user_id", 0)) {
					((ItemViewHolder) holder).img_dingyue.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_dingyue.setVisibility(View.VISIBLE);
					
					if (model.is_subscribed==1) {
						((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_yes_2);
					} else {
						((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_no_1);
					}
				}
				
				((ItemViewHolder) holder).img_dingyue.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same tap rule as the followed list: unsubscribe at once, subscribe only
						// after the dialog's positive button.
						if (model.is_subscribed==1) {
							UserUnSubscribe(model.user_id);
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_YongHuQuanZi.this);
							builder.setCannel(true);
							builder.setMessage("接收该用户的新竞猜/新动态提醒");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											UserSubscribe(model.user_id);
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
		 * Holder for the shared item_quanzi_guanzhu row layout used by the follower list.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public TextView tv_username;
			public TextView tv_user_count;
			public LinearLayout layout_item;
			public ImageView img_guanzhu;
			public ImageView img_dingyue;
			public ImageView img_userhead;
	        
	        public ItemViewHolder(View itemView) {
	            super(itemView);
	            
	            tv_username=(TextView) itemView.findViewById(R.id.tv_username);
	            tv_user_count=(TextView) itemView.findViewById(R.id.tv_user_count);
	            layout_item=(LinearLayout) itemView.findViewById(R.id.layout_item);
	            img_guanzhu=(ImageView) itemView.findViewById(R.id.img_guanzhu);
	            img_dingyue=(ImageView) itemView.findViewById(R.id.img_dingyue);
	            img_userhead=(ImageView) itemView.findViewById(R.id.img_userhead);
	        }
	    }
	}
	
	/**
	 * Row adapter for the block list. It reads heimingdanVec and has one action per row, which
	 * toggles the block state through UserBlock and UserUnBlock.
	 */
	public class HeiMingDanAdapter extends SwipeRecyclerViewAdapter {
		
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_NULL = -1;
		private Context context = Activity_YongHuQuanZi.this;
	
		@Override
	    public int GetItemCount(){
	    	return heimingdanVec.size();
	    }
		
		@Override
	    public int getItemViewType(int position) {
	        if (!isFullScreen && (position + 1 == getItemCount())) {
	            return TYPE_NULL;
	        }else if(isFullScreen && (position + 1 == getItemCount())){
	            return TYPE_FOOTER;
	        }else{
	            return TYPE_ITEM;
	        }
	    }
		
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder=null;
			if(viewType == TYPE_FOOTER){
        		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
        		view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        		footerHolder = new FooterViewHolder(view);
        		holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
            	TextView view = new TextView(parent.getContext());
	            holder = new NullViewHolder(view);
	        } else {
	        	// Block rows use their own item_quanzi_heimingdan layout, which adds the
	        	// img_uservip and tv_operate views.
	        	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quanzi_heimingdan, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
	        }
			return holder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if(holder instanceof FooterViewHolder){
				FooterViewHolder h = (FooterViewHolder) holder;
				if (heimingdanVec.size() >= total_heimingdan) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
						h.footerRiv.startRotate();
					}
				}
			}else if(holder instanceof ItemViewHolder){
				final FollowerInfo model = heimingdanVec.get(position);
				//颜色
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources()
							.getColor(R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources()
							.getColor(R.color.white));
				}
				
				//头像
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model.user_id!=sp.getInt("user_id", 0)) {
							Intent intent=new Intent();
							intent.setClass(Activity_YongHuQuanZi.this, Activity_YongHuZhuYe.class);
							intent.putExtra("userid", model.user_id);
							startActivity(intent);
						}
					}
				});
				
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				
				((ItemViewHolder) holder).tv_username.setText(model.username);
				((ItemViewHolder) holder).tv_user_count.setText(model.jingcai_cnt+"竞猜 | "+model.dongtai_cnt+"动态");
				
				// Here is_followed holds the blocked state that the 1100 and 1200 cases set. A
				// value of 1 shows heimingdan_quxiao, and any other value shows heimingdan_add.
				if (model.is_followed==1) {
					((ItemViewHolder) holder).tv_operate.setBackgroundResource(R.drawable.heimingdan_quxiao);
				} else {
					((ItemViewHolder) holder).tv_operate.setBackgroundResource(R.drawable.heimingdan_add);
				}
				
				((ItemViewHolder) holder).tv_operate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The bind-time position is sent along with the request and used by the
						// handler as an index into heimingdanVec. The vector only changes through
						// the handler, so the position still points to the tapped row when the
						// reply arrives.
						if (model.is_followed==1) {
							UserUnBlock(model.user_id, position);
						} else {
							UserBlock(model.user_id, position);
						}
					}
				});
			}
		}

		/**
		 * Holder for item_quanzi_heimingdan; tv_operate is the row's single block or unblock
		 * button.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public ImageView img_uservip;
			public TextView tv_username;
			public TextView tv_user_count;
			public TextView tv_operate;
			public LinearLayout layout_item;
			public ImageView img_userhead;
	        
	        public ItemViewHolder(View itemView) {
	            super(itemView);
	            
	            img_uservip=(ImageView) itemView.findViewById(R.id.img_uservip);
	            tv_username=(TextView) itemView.findViewById(R.id.tv_username);
	            tv_user_count=(TextView) itemView.findViewById(R.id.tv_user_count);
	            tv_operate=(TextView) itemView.findViewById(R.id.tv_operate);
	            layout_item=(LinearLayout) itemView.findViewById(R.id.layout_item);
	            img_userhead=(ImageView) itemView.findViewById(R.id.img_userhead);
	        }
	    }
	}
}
