/*
 * Runs a one-to-one conversation screen with the user whose user_id, user_name and plid come in
 * the starting Intent. Each network call (load a page, send, block, unblock, refresh) runs on a
 * new Thread and reports back by posting a Message with a what code (100, 200, 300, 400, 999) to
 * handler, which updates state and views on the main thread. messageVec is the shared list: older
 * pages are put in front of it, sent and broadcast-received messages are appended, and initData
 * recomputes timestamps before MyMessageAdapter redraws. initView must run before the first
 * QueryMessageByUser, because the handler uses the list and refresh widget.
 */
package com.jalvevik.dslanqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.Dialog_OperateMessage;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.MessageInfo;
import com.jalvevik.dslanqiu.net.Request_MessageRefresh;
import com.jalvevik.dslanqiu.net.Request_QueryMessageByUser;
import com.jalvevik.dslanqiu.net.Request_SendMessage;
import com.jalvevik.dslanqiu.net.Request_UserBlock;
import com.jalvevik.dslanqiu.net.Request_UserUnBlock;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.json.JSONObject;

public class Activity_Message extends Activity_Base implements SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener{

	private EditText et_content;
	private TextView tv_send;
	/**
	 * Conversation id and the other user's id, both read from the Intent with a default of 0; they
	 * are passed to every query, block, unblock and report request.
	 */
	private int plid;
	private int user_id;
	private String user_name;
	private WrapContentLinearLayoutManager mLayoutManager;
	private SwipeRefreshLayout  mSwipeRefreshWidget;
	private SwipeRecyclerView listview_message;
	private MyMessageAdapter messageAdapter;
	/**
	 * 0 means not blocked, anything else blocked; it picks block or unblock in the receiver and is
	 * passed to the operate dialog.
	 */
	private int is_blocked;
	/**
	 * Unread count reported by the first page load; case 200 subtracts it once from the stored
	 * has_unread_pm_message.
	 */
	private int pm_unread;
	/**
	 * Total message count from the server, raised by 1 for each sent or received message; when
	 * messageVec reaches it, pull-to-refresh is disabled.
	 */
	private int total_sixin;
	private Dialog_Loading_1.Builder dialog_load;
	private Vector<MessageInfo> messageVec;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Activity_Message.MyBroadcastReciver myReceiver;
	private boolean is_clear_unread = false;
	/**
	 * Paging state: page_sixin starts at 1 and is raised by onRefresh. flash_type_sixin 1 shows
	 * the loading dialog on query, 2 does not, and any other value (3 from onRefresh) takes the
	 * page-loading branch.
	 */
	private int page_sixin = 1;
	private int per_page_sixin = 30;
	private int flash_type_sixin = 1;
	private String token;
	/**
	 * Text of the message being sent; set in onClick before SendMessage so the worker thread and
	 * case 100 read the same value.
	 */
	private String content;
	/**
	 * Avatar of the other user from the first query; left-side items load it only when non-empty.
	 */
	private String photo_url = "";
	/**
	 * Read by the list's touch listener; true swallows touches on the list. Cases 200 and 999
	 * reset it.
	 */
	private boolean mIsRefreshing = false;

	@Override
    public void onCreate(Bundle savedInstanceState) { 
		// Intent extras must be read before SetNavTitle uses user_name, and requestWindowFeature
		// must come before setContentView, as Android requires.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initParam();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		this.SetContentLayout(container); 
		super.SetNavTitle(this.user_name);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_message_more);
        super.onCreate(savedInstanceState);
        // Token is read after setup; onRestart reads it again so later requests use a value
        // changed while this screen was stopped.
        sp = getSharedPreferences("setting", 0);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		// Stores that the main screen is not the one in front; committed synchronously.
		editor.putBoolean("isInMain", false);
		editor.commit();
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		// One receiver instance is registered for three separate actions; the single
		// unregisterReceiver in onDestroy removes all of these registrations.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_heimingdan = new IntentFilter();
		intentFilter_heimingdan.addAction("com.jalvevik.dslanqiu.message_heimingdan");
	    registerAppReceiver(myReceiver, intentFilter_heimingdan);
	    IntentFilter intentFilter_jubao = new IntentFilter();
	    intentFilter_jubao.addAction("com.jalvevik.dslanqiu.message_jubao");
	    registerAppReceiver(myReceiver, intentFilter_jubao);
	    IntentFilter intentFilter_sixin_refresh = new IntentFilter();
	    intentFilter_sixin_refresh.addAction("com.jalvevik.dslanqiu.sixin_refresh");
	    registerAppReceiver(myReceiver, intentFilter_sixin_refresh);
	    initView();
	    // The first load runs with flash_type_sixin 1, so the loading dialog shows.
	    QueryMessageByUser();
	}
	
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter){
		// From API 33 a runtime receiver takes an export flag. RECEIVER_NOT_EXPORTED limits it to
		// broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33){
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		this.token = sp.getString("token", "");
	}
	
	@Override
	protected void onDestroy() {
		// The receiver is removed first so no broadcast can start a request or touch views while
		// the screen is being torn down.
		unregisterReceiver(myReceiver);
		super.onDestroy();
		if(dialog_load != null){
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
	    mWorkerThread = null;
	}
	
	private void initParam(){
		this.plid = this.getIntent().getIntExtra("plid", 0);
		this.user_name = this.getIntent().getStringExtra("user_name");
		this.user_id = this.getIntent().getIntExtra("user_id", 0);
	}
	
	@SuppressWarnings("deprecation")
	private void initView(){
		et_content = (EditText)this.findViewById(R.id.et_content);
		tv_send = (TextView)this.findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		tv_title.setFocusable(true);  
		tv_title.setFocusableInTouchMode(true);  
		tv_title.requestFocus(); 
		mSwipeRefreshWidget = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_widget);
		listview_message = (SwipeRecyclerView) this.findViewById(R.id.listview_message);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		// Starts the spinner 50 px above the top (negative start) and ends it 50 dp down,
		// converted to pixels for this display.
		mSwipeRefreshWidget.setProgressViewOffset(true,-50, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
		listview_message.setOnRefreshAndLoadListener(mSwipeRefreshWidget,this);
		listview_message.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
		listview_message.setLayoutManager(mLayoutManager);
		listview_message.setItemAnimator(new DefaultItemAnimator());
		listview_message.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing;
			}
		});
		et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// Gate for the input box: stored level below 30 and is_vip at most 0. Missing
					// keys default to level 1 and is_vip 1, so the prompt appears only when is_vip
					// is actually stored as 0 or less.
					if(sp.getInt("level", 1) < 30 && sp.getInt("is_vip", 1) <= 0){
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Message.this);
						builder.setCannel(false);
						builder.setMessage("仅对VIP或Lv.30级用户开放");
						builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog, int which) {
	                        	// Moving focus back to the title takes it off et_content, so
	                        	// tapping the field again fires this listener again.
	                        	tv_title.setFocusable(true);  
	                    		tv_title.setFocusableInTouchMode(true);  
	                    		tv_title.requestFocus();
	                            dialog.dismiss();
	                        }
	                    });
	                    builder.setPositiveButton("确定",
	                            new android.content.DialogInterface.OnClickListener() {
	                                public void onClick(DialogInterface dialog, int which) {
	                                	tv_title.setFocusable(true);  
	                            		tv_title.setFocusableInTouchMode(true);  
	                            		tv_title.requestFocus();
	                                	Intent intent = new Intent();
	                        			intent.setClass(Activity_Message.this, Activity_PayVIP.class);
	                        			intent.putExtra("from", "Activity_Message");
	                        			startActivity(intent);
	                                    dialog.dismiss();
	                                }
	                            });
	                    builder.create().show();
					}
				}
			}
		});
	}
	
	/**
	 * Sets show_time on each item in list order. The first item and any item whose
	 * MarketUtils.dateDiff("mi") from the last shown time exceeds 10 show it and become the new
	 * anchor. For example, diffs of 5 and then 12 from the same anchor hide the first item and
	 * show the second. A parse failure leaves that item's flag and the anchor unchanged.
	 */
	private void initData(){
		String tempDate = "";
		for(int i = 0;i < messageVec.size();i++){
			MessageInfo model = messageVec.get(i);
			// An empty anchor means no time is shown yet; an item with an empty addtime keeps the
			// anchor empty, so the next item is treated as first again.
			if(tempDate.equals("")){
				tempDate = model.addtime;
				model.show_time = true;
			}else{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				try {
					Date begin_date = sdf.parse(tempDate);
					Calendar begin_calendar = Calendar.getInstance();
					begin_calendar.setTime(begin_date);
					Date end_date = sdf.parse(model.addtime);
					Calendar end_calendar = Calendar.getInstance();
					end_calendar.setTime(end_date);
					long miDiff = MarketUtils.dateDiff("mi", begin_calendar, end_calendar);
					if(miDiff > 10){
						tempDate = model.addtime;
						model.show_time = true;
					}else{
						model.show_time = false;
					}
				} catch (Exception e) {
					
				}
			}
		}
	}
	
	/**
	 * All UI changes from the worker threads arrive here on the main thread; each case first
	 * closes the loading dialog if the activity still holds one.
	 */
	private Handler handler = new Handler(){
        public void handleMessage(final Message msg){
        	switch (msg.what) {
				case 100:
					if(dialog_load != null){
						dialog_load.DialogStop();
					}
					// Send was disabled in onClick to stop double sends; it is enabled again here
					// and in case 999.
					tv_send.setClickable(true);
					// Instead of reloading, the sent message is built locally, with the stored own
					// user_id (so it is drawn on the right) and the current time in the same
					// pattern initData parses.
					MessageInfo model = new MessageInfo();
					model.user_id = sp.getInt("user_id", 0);
					model.message = content;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new Date());
					model.addtime = todayDate;
					total_sixin += 1;
					// The list is replaced only when null or empty, so an existing list simply
					// grows.
					if(messageVec == null || messageVec.size() <= 0){
						messageVec = new Vector<MessageInfo>();
					}
					messageVec.add(model);
					initData();
					if(messageAdapter != null){
						messageAdapter.notifyDataSetChanged();
					}else{
						messageAdapter = new Activity_Message.MyMessageAdapter();
						listview_message.setAdapter(messageAdapter);
					}
					listview_message.scrollToPosition(messageVec.size());
					et_content.setText("");
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.sendmessage");
					// Tells other components that unread counts may have changed.
					sendBroadcast(intent);
					super.handleMessage(msg);
					break;
					
				case 200:
					if(dialog_load != null){
						dialog_load.DialogStop();
					}
					// Runs only on the first successful load. For example, stored 7 and pm_unread
					// 3 leave 4, and later pages do not subtract again.
					if(!is_clear_unread){
						int has_unread_pm_message = sp.getInt("has_unread_pm_message", 0);
						has_unread_pm_message -= pm_unread;
						editor = sp.edit();
						editor.putInt("has_unread_pm_message", has_unread_pm_message);
						editor.commit();
						is_clear_unread = true;
						Intent intent_unread_pm = new Intent();
						intent_unread_pm.setAction("com.jalvevik.dslanqiu.sendmessage");
						sendBroadcast(intent_unread_pm);
					}
					mIsRefreshing = false;
					mSwipeRefreshWidget.setRefreshing(false);
					// The worker thread also set is_blocked and total_sixin, and on the first-page
					// branch pm_unread and photo_url, before posting this message, so those fields
					// are current here.
					Vector<MessageInfo> vector = (Vector<MessageInfo>) msg.obj;
					if(messageVec != null && messageVec.size() > 0){
						// The new page holds older messages, so it goes in front of the ones
						// already shown.
						Vector<MessageInfo> tempVec = new Vector<MessageInfo>();
						for(int i = 0;i < vector.size();i++){
							tempVec.add(vector.get(i));
						}
						for(int i = 0;i < messageVec.size();i++){
							tempVec.add(messageVec.get(i));
						}
						messageVec = tempVec;
						if(messageVec.size() >= total_sixin){
							mSwipeRefreshWidget.setEnabled(false);
						}
						initData();
						messageAdapter.notifyDataSetChanged();
						// Keeps the first previously shown message in view. For example, on page 2
						// with 30 old and 30 new, the size is 60 and it scrolls to 60 - 1*30 = 30,
						// the old first item.
						listview_message.scrollToPosition(messageVec.size() - ((page_sixin - 1) * per_page_sixin));
					}else{
						// With nothing shown yet, an empty result changes nothing; a non-empty one
						// becomes the list and gets a fresh adapter.
						if(vector.size() > 0){
							messageVec = vector;
							messageAdapter = new Activity_Message.MyMessageAdapter();
							initData();
							listview_message.setAdapter(messageAdapter);
							listview_message.scrollToPosition(messageVec.size());
							if(messageVec.size() >= total_sixin){
								mSwipeRefreshWidget.setEnabled(false);
							}
						}
					}
					super.handleMessage(msg);
					break;
					
				case 300:
					if(dialog_load != null){
						dialog_load.DialogStop();
					}
					Toast.makeText(Activity_Message.this, "已加入黑名单", Toast.LENGTH_SHORT).show();
					// Flips the local state so the next menu action from the receiver unblocks.
					is_blocked = 1;
					super.handleMessage(msg);
					break;
				
				case 400:
					if(dialog_load != null){
						dialog_load.DialogStop();
					}
					Toast.makeText(Activity_Message.this, "已取消黑名单", Toast.LENGTH_SHORT).show();
					is_blocked = 0;
					super.handleMessage(msg);
					break;
					
				case 999:
					if(dialog_load != null){
						dialog_load.DialogStop();
					}
					tv_send.setClickable(true);
					mSwipeRefreshWidget.setRefreshing(false);
					mIsRefreshing = false;
					// arg1 is 1 only for a failed page load, so the page counter drops back and
					// the next pull asks for the same page again.
					if(msg.arg1 == 1){
						page_sixin -= 1;
					}
					// The error description is looked up as an error code by MarketUtils; empty or
					// null descriptions show no toast.
					if(msg.obj != null && !String.valueOf(msg.obj).equals("")){
						Toast.makeText(Activity_Message.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
					}
					super.handleMessage(msg);
					break;
			}
        }
	};
	
	/**
	 * Posts 100 on success or 999 with the server description on failure; content must already
	 * hold the trimmed text.
	 */
	private void SendMessage(){
		if(dialog_load != null){
			dialog_load.create().show();
		}
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_SendMessage request = new Request_SendMessage(Activity_Message.this, token, user_id,content);
				resultPacket = request.DealProcess();
				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					handler.sendMessage(message);
				}else{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		});
		t.start();
	}
	
	/**
	 * Both branches request page_sixin with per_page_sixin items. The first branch (flash types 1
	 * and 2) also records pm_unread and photo_url. The second, used for pull-to-refresh pages,
	 * marks failures with arg1 = 1 so case 999 undoes the page increment.
	 */
	private void QueryMessageByUser(){
		if(flash_type_sixin == 1 || flash_type_sixin == 2){
			if(flash_type_sixin == 1){
				if(dialog_load != null){
					dialog_load.create().show();
				}
			}
			Thread t = new Thread(new Runnable() {
				
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_QueryMessageByUser request = new Request_QueryMessageByUser(Activity_Message.this, token,plid, user_id,page_sixin,per_page_sixin);
					resultPacket = request.DealProcess();
					if(!resultPacket.getIsError()){
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 200;
						message.obj = request.messageVec;
						// Fields are set on the worker thread before sendMessage, so the handler
						// reads them after this assignment.
						is_blocked = request.is_blocked;
						pm_unread = request.pm_unread;
						total_sixin = request.total;
						photo_url = request.photo_url;
						handler.sendMessage(message);
					}else{
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			});
			t.start();
		}else{
			Thread t = new Thread(new Runnable() {
				
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_QueryMessageByUser request = new Request_QueryMessageByUser(Activity_Message.this, token,plid, user_id,page_sixin,per_page_sixin);
					resultPacket = request.DealProcess();
					if(!resultPacket.getIsError()){
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 200;
						message.obj = request.messageVec;
						is_blocked = request.is_blocked;
						total_sixin = request.total;
						handler.sendMessage(message);
					}else{
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.arg1 = 1;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			});
			t.start();
		}
	}
	
	/**
	 * Block and unblock share one shape: show the dialog, run the request, then post 300 or 400 on
	 * success and 999 on error.
	 */
	private void UserBlock(final int block_id){
		if(dialog_load != null){
			dialog_load.create().show();
		}
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserBlock request = new Request_UserBlock(Activity_Message.this, token,block_id);
				resultPacket = request.DealProcess();
				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 300;
					handler.sendMessage(message);
				}else{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		});
		t.start();
	}
	
	private void UserUnBlock(final int block_id){
		if(dialog_load != null){
			dialog_load.create().show();
		}
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserUnBlock request = new Request_UserUnBlock(Activity_Message.this, token,block_id);
				resultPacket = request.DealProcess();
				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 400;
					handler.sendMessage(message);
				}else{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		});
		t.start();
	}
	
	/**
	 * Runs the request with the sender's id and plid and ignores its result; nothing is posted to
	 * the handler.
	 */
	private void MessageRefresh(final int this_user_id,final int this_plid){
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				Request_MessageRefresh request = new Request_MessageRefresh(Activity_Message.this, token,this_user_id,this_plid);
				request.DealProcess();
			}
		});
		t.start();
	}
	
	@Override
	public void TopLeftButtonClick() {
		this.finish();
	}

	@Override
	public void TopRightButtonClick() {
		// The dialog receives the current block state; the block/unblock and report actions arrive
		// through MyBroadcastReciver.
		Dialog_OperateMessage.Builder builder = new Dialog_OperateMessage.Builder(this,is_blocked);
		builder.setCannel(true);
		builder.create().show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back finishes the screen directly and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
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

	@Override
	public void onUpLoad() {
		
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh loads the next older page without the loading dialog; case 999 takes the
		// page back if it fails.
		flash_type_sixin = 3;
    	page_sixin += 1;
		QueryMessageByUser();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			// Surrounding whitespace is trimmed, so text of only spaces counts as empty.
			content = et_content.getEditableText().toString().trim();
			if(content.equals("")){
				Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
			}else{
				// Same level and is_vip gate as the input focus listener, but this dialog can be
				// cancelled.
				if(sp.getInt("level", 1) < 30 && sp.getInt("is_vip", 1) <= 0){
					Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
					builder.setCannel(true);
					builder.setMessage("仅对VIP或Lv.30级用户开放");
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog, int which) {
	                            dialog.dismiss();
	                        }
	                    });
	                    builder.setPositiveButton("确定",
	                            new android.content.DialogInterface.OnClickListener() {
	                                public void onClick(DialogInterface dialog, int which) {
	                                	Intent intent = new Intent();
	                        			intent.setClass(Activity_Message.this, Activity_PayVIP.class);
	                        			intent.putExtra("from", "Activity_Message");
	                        			startActivity(intent);
	                                    dialog.dismiss();
	                                }
	                            });
	                    builder.create().show();
				}else{
					tv_send.setClickable(false);
					SendMessage();
				}
			}
			break;

		default:
			break;
		}

	}
	
	/**
	 * One receiver handles three actions: toggle block state, open the report screen, and append a
	 * message pushed as a JSON string in the "data" extra.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("com.jalvevik.dslanqiu.message_heimingdan")){
				// Chooses the request from local state; is_blocked is updated only when case 300
				// or 400 arrives.
				if(is_blocked == 0){
					UserBlock(user_id);
				}else{
					UserUnBlock(user_id);
				}
			}else if(action.equals("com.jalvevik.dslanqiu.message_jubao")){
				Intent intent_report = new Intent();
				intent_report.setClass(Activity_Message.this, Activity_Message_Report.class);
				intent_report.putExtra("user_id", user_id);
				intent_report.putExtra("plid", plid);
				startActivity(intent_report);
			}else if(action.equals("com.jalvevik.dslanqiu.sixin_refresh")){
				String data = intent.getStringExtra("data");
				try {
					JSONObject jsonObject = new JSONObject(data);
					MessageInfo model = new MessageInfo();
					// Missing or zero addtime gives an empty time. Otherwise 28800 is subtracted
					// from the seconds value before it becomes milliseconds, e.g. 1000000 gives
					// 971200000 ms, then it is formatted in the pattern initData parses.
					long time = AndroidUtils.getJsonLong(jsonObject, "addtime", 0);
					if(time == 0){
						model.addtime = "";
					}else{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time - 28800) * 1000);
						String date = sdf.format(dt);
						model.addtime = date;
					}
					model.user_id = AndroidUtils.getJsonInt(jsonObject, "from_user_id", 0);
					model.message = AndroidUtils.getJsonString(jsonObject, "message", "");
					model.plid = AndroidUtils.getJsonInt(jsonObject, "plid", 0);
					// The server refresh runs with the sender's id and plid from the pushed data,
					// not this screen's fields.
					MessageRefresh(model.user_id, model.plid);
					int has_unread_pm_message = sp.getInt("has_unread_pm_message", 0);
					// Each pushed message lowers the stored unread count by exactly 1.
					has_unread_pm_message -= 1;
					editor = sp.edit();
					editor.putInt("has_unread_pm_message", has_unread_pm_message);
					editor.commit();
					total_sixin += 1;
					// From here on the message is added the same way as a sent one in case 100.
					if(messageVec == null || messageVec.size() <= 0){
						messageVec = new Vector<MessageInfo>();
					}
					messageVec.add(model);
					initData();
					if(messageAdapter != null){
						messageAdapter.notifyDataSetChanged();
					}else{
						messageAdapter = new Activity_Message.MyMessageAdapter();
						listview_message.setAdapter(messageAdapter);
					}
					listview_message.scrollToPosition(messageVec.size());
					Intent intent_unread_pm = new Intent();
					intent_unread_pm.setAction("com.jalvevik.dslanqiu.sendmessage");
					sendBroadcast(intent_unread_pm);
				} catch (Exception e) {
				}
			}
		}
    }
	
	/**
	 * Maps messageVec to rows: messages from the stored own user_id use the right layout, others
	 * the left, and the last position is a footer or an empty placeholder row.
	 */
	public class MyMessageAdapter extends SwipeRecyclerViewAdapter {
		
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
	    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的  
	    private static final int TYPE_NULL = -1;

	    @Override  
	    public int getItemViewType(int position) {
	    	// The last position is never a message; isFullScreen, from the base adapter, picks a
	    	// footer or an empty row, so messageVec is read only for earlier positions.
	    	if(!isFullScreen && position + 1 == getItemCount()){
	    		return TYPE_NULL;
	    	}else if(isFullScreen && position + 1 == getItemCount()){
	            return TYPE_FOOTER;
	        }else{
	        	MessageInfo model = messageVec.get(position);
	        	if(model.user_id == sp.getInt("user_id", 0)){
	        		return TYPE_ITEM_2;
	        	}else{
	        		return TYPE_ITEM_1;
	        	}
	        }
	            
	    }
	    
		@Override
		public int GetItemCount() {
			return messageVec.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if(viewType == TYPE_FOOTER){
				// Inflating with a null parent drops the root layout params from XML, so width and
				// height are set here explicitly.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is also kept in the base adapter's footerHolder field.
				footerHolder = new FooterViewHolder(view);
				holder = footerHolder;
			}else if(viewType == TYPE_NULL){
				holder = new NullViewHolder(new TextView(parent.getContext()));
			}else if(viewType == TYPE_ITEM_1){
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_left, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_1(view);
			}else if(viewType == TYPE_ITEM_2){
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_right, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_2(view);
			}
			return holder;
		}
		
		public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
			
			public TextView tv_time;
			public TextView tv_content;
			public ImageView img_head;
			
			public ItemViewHolder_1(View itemView) {
		        super(itemView);
		        tv_time = (TextView)itemView.findViewById(R.id.tv_time);
		        tv_content = (TextView)itemView.findViewById(R.id.tv_content);
		        img_head = (ImageView)itemView.findViewById(R.id.img_head);
		    }
		}
		
		public class ItemViewHolder_2 extends RecyclerView.ViewHolder {
			
			public TextView tv_time;
			public TextView tv_content;
			public ImageView img_head;
			
			public ItemViewHolder_2(View itemView) {
		        super(itemView);
		        tv_time = (TextView)itemView.findViewById(R.id.tv_time);
		        tv_content = (TextView)itemView.findViewById(R.id.tv_content);
		        img_head = (ImageView)itemView.findViewById(R.id.img_head);
		    }
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if(holder instanceof FooterViewHolder){
				FooterViewHolder h = (FooterViewHolder) holder;
				// The footer view is hidden, since this list loads older pages from the top
				// instead.
				h.footerRiv.setVisibility(View.GONE);
			}else if(holder instanceof ItemViewHolder_1){
				MessageInfo model = messageVec.get(position);
				
				String tempContent = model.message;
				
				// Only the first [url] and [/url] mark the link target, but every tag is replaced.
				// For example, "[url]abc[/url]" becomes "<a href='abc'>abc</a>", which
				// Html.fromHtml renders and LinkMovementMethod makes clickable.
				int start = tempContent.indexOf("[url]");
				int end = tempContent.indexOf("[/url]");
				if(start >= 0 && end > 0){
					String temp_url = tempContent.substring(start + 5, end);
					tempContent = tempContent.replace("[url]", "<a href='" + temp_url + "'>");
					tempContent = tempContent.replace("[/url]", "</a>");
				}
				((ItemViewHolder_1)holder).tv_content.setText(Html.fromHtml(tempContent));  
				((ItemViewHolder_1)holder).tv_content.setMovementMethod(LinkMovementMethod.getInstance());
				// The flag comes from initData, so the list must have been recomputed before
				// notifying the adapter.
				if(model.show_time){
					((ItemViewHolder_1)holder).tv_time.setVisibility(View.VISIBLE);
					((ItemViewHolder_1)holder).tv_time.setText(MarketUtils.CompareDate(model.addtime));
				}else{
					((ItemViewHolder_1)holder).tv_time.setVisibility(View.GONE);
				}
				// The left-side avatar is the other user's photo_url from the first query; when it
				// is empty, Picasso is not called.
				if(photo_url != null && !photo_url.equals("")){
					Picasso.with(Activity_Message.this)
					.load(photo_url)
					.placeholder(R.drawable.message_head)
					.transform(new CircleTransform())
					.into(((ItemViewHolder_1)holder).img_head);
				}
			}else if(holder instanceof ItemViewHolder_2){
				// Same markup conversion as left-side items; links get white text on this side.
				MessageInfo model = messageVec.get(position);
				
				String tempContent = model.message;
				
				int start = tempContent.indexOf("[url]");
				int end = tempContent.indexOf("[/url]");
				if(start >= 0 && end > 0){
					String temp_url = tempContent.substring(start + 5, end);
					tempContent = tempContent.replace("[url]", "<a href='" + temp_url + "'>");
					tempContent = tempContent.replace("[/url]", "</a>");
					((ItemViewHolder_2)holder).tv_content.setLinkTextColor(getResources().getColor(R.color.white));
				}
				
				((ItemViewHolder_2)holder).tv_content.setText(Html.fromHtml(tempContent));  
				((ItemViewHolder_2)holder).tv_content.setMovementMethod(LinkMovementMethod.getInstance());
				if(model.show_time){
					((ItemViewHolder_2)holder).tv_time.setVisibility(View.VISIBLE);
					((ItemViewHolder_2)holder).tv_time.setText(MarketUtils.CompareDate(model.addtime));
				}else{
					((ItemViewHolder_2)holder).tv_time.setVisibility(View.GONE);
				}
				// The right-side avatar is the own photo stored under "photo" in settings.
				String photo = sp.getString("photo", "");
				if(!photo.equals("")){
					Picasso.with(Activity_Message.this)
					.load(photo)
					.placeholder(R.drawable.message_head)
					.transform(new CircleTransform())
					.into(((ItemViewHolder_2)holder).img_head);
				}
			}
		}
	};


}
