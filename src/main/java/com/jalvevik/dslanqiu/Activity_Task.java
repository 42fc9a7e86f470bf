/*
 * Shows the user's task list and lets them redeem rewards from it: exchanging jifen for a day of
 * VIP, exchanging qiubi for jifen, and watching rewarded videos through the VunglePub SDK. Each
 * server call runs on its own thread, stores its results in activity fields, and then posts a
 * numbered message to the handler, which updates views and SharedPreferences on the UI thread. The
 * list is drawn by the inner TaskAdapter from taskInfoVec. A "refresh_task" broadcast, sent when
 * the video SDK finishes initializing or first has an ad ready, makes the adapter redraw so the
 * video row's label can change.
 */
package com.jalvevik.dslanqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ListViewForScrollView;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.TaskInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_ExchangeVip;
import com.jalvevik.dslanqiu.net.Request_QiuBi2JiFen;
import com.jalvevik.dslanqiu.net.Request_QueryTask;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.net.Request_ViewVideo;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.Vector;

public class Activity_Task extends Activity_Base implements OnClickListener {
	private ListViewForScrollView listview_task;
	private ImageView img_mall;
	private TaskAdapter taskAdapter;
	/**
	 * Filled by the QueryTask worker and read by TaskAdapter and operateViewVideo; the adapter is
	 * only created once this vector has been checked to be non-empty.
	 */
	private Vector<TaskInfo> taskInfoVec;
	/**
	 * This and the two qiubi fields are written by the QiuBi2JiFen and ViewVideo workers just
	 * before they post 500 or 600; the handler then writes them to SharedPreferences.
	 */
	private int jifen;
	private double chongzhi_qiubi;
	private double shouru_qiubi;
	private int jifen_added = 0;          // 用户单次获取的积分
	private LinearLayout layout_status;
	private TextView tv_jiangli_content;
	private TextView tv_jiangli_status;
	
	// ----- 广视通
	final VunglePub vunglePub = VunglePub.getInstance();
	final String app_id = "YOUR_VUNGLE_APP_ID";                                                                   //vungle初始app_id
	private final String[] placement_list = {"DEFAULT25120"};
	final AdConfig overrideConfig = new AdConfig();
	/**
	 * Set to true only by a successful SDK init; while false, tapping the video row asks for
	 * confirmation and then initializes the SDK instead of playing.
	 */
	private boolean is_init_video = false;
	/**
	 * Goes from false to true once, on the first availability update that reports an ad, and is
	 * not cleared anywhere in this class; it picks the "播放" label and gates playAd.
	 */
	private boolean is_video_cache = false;
	private String NetWork_TYPE = "";
	// ---- 广视通
	
	private int jifen_for_vip_per_day;
	/**
	 * Together with jifen_for_vip_can, this decides both the colour setView_jiangli gives the VIP
	 * button and whether a tap on layout_status opens the confirm dialog.
	 */
	private int jifen_for_vip_days;
	private int jifen_for_vip_can;
	
	/**
	 * Added to vunglePub only inside the init success callback, and removed in onDestroy.
	 */
	private final VungleAdEventListener vungleDefaultListener = new VungleAdEventListener() {
        @Override
        public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        	// 视频播放完成
        	if(wasSuccessfulView){
        		// Only a view the SDK reports as successful asks the server to credit jifen;
        		// skipped or failed views earn nothing.
        		ViewVideo();
        	}
        }
 
        @Override
        public void onAdStart(String placementReferenceId) {
        }
        @Override
        public void onUnableToPlayAd(String placementReferenceId, String reason) {
        }
        @Override
        public void onAdAvailabilityUpdate(String placementReferenceId, boolean isAdAvailable) {
        	// 视频首次下载完成
        	if(is_video_cache == false && isAdAvailable){
        		is_video_cache = true;
        		if(taskAdapter != null){
        			// 发送广播
					Intent intent = new Intent();
					// The receiver redraws the list, which moves the video row from "加载中" or "观看"
					// to "播放" now that is_video_cache is true.
					intent.setAction("com.jalvevik.dslanqiu.refresh_task");
					sendBroadcast(intent);
        		}
        	}
        }
	};
	
	private SharedPreferences sp;
	private String token;
	private LinearLayout container;
	private Dialog_Loading.Builder dialog_load;
	private MyBroadcastReciver myReceiver;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView, so this call has
		// to stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_task);
		container = (LinearLayout)findViewById(R.id.layout);
		this.SetContentLayout(container);
		super.SetNavTitle("我的任务");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		
		// 获取token
		sp = getSharedPreferences("setting", 0);
		// Falls back to an empty string when no token is stored; every request in this class sends
		// this value.
		token = sp.getString("token", "");
		// 获取当前Activity上下文
		super.set_currentActivity(this);
		// 表示不在mainactivity
		editor = sp.edit();
		// Records that the main activity is not the one in front; commit writes it synchronously.
		editor.putBoolean("isInMain", false);
		editor.commit();
		// 夜间模式遮罩
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		// A single loading dialog is shared by the query, VIP and qiubi requests, and each handler
		// case stops it.
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);
		
		// 注册广播接收，更新界面
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_choisedate=new IntentFilter();
		intentFilter_choisedate.addAction("com.jalvevik.dslanqiu.refresh_task");
		// Registered here and unregistered in onDestroy; both the SDK listener and the init
		// callback send this action.
		registerReceiver(myReceiver, intentFilter_choisedate);

		// These options are passed to every playAd call made from the video row.
		overrideConfig.setSoundEnabled(true);
		overrideConfig.setOrientation(Orientation.autoRotate);
		
		// The views have to be bound before QueryTask runs, because the handler's case 100 sets an
		// adapter on listview_task and updates the reward views.
		initView();
		
		// 获取网络状态
		NetWork_TYPE = MarketUtils.checkNetworkConnection(this);
		
		// 查询任务列表
		QueryTask();
	}
	
	protected void onDestroy() {
		// Matches the registerReceiver call in onCreate; dropping it would leave the receiver
		// registered after the activity is destroyed.
		unregisterReceiver(myReceiver);
		// 注销看视频
		vunglePub.removeEventListeners(vungleDefaultListener);
		
		super.onDestroy();	
		if(dialog_load != null){
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}
	
	
	private SharedPreferences.Editor editor;
	public class MyBroadcastReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the refresh action is acted on, and only after the adapter exists, because
			// getView reads taskInfoVec.
			if(intent.getAction().equals("com.jalvevik.dslanqiu.refresh_task")){
				if(taskAdapter != null){
					taskAdapter.notifyDataSetChanged();
					
					// vunglePub.onResume is called on every refresh along with the list redraw.
					vunglePub.onResume();
				}
			}
		}
	}
	
	private void initView() {
		listview_task = (ListViewForScrollView) findViewById(R.id.listview_task);
		img_mall = (ImageView) findViewById(R.id.img_mall);
		layout_status = (LinearLayout) findViewById(R.id.layout_status);
		tv_jiangli_content = (TextView)findViewById(R.id.tv_jiangli_content);
		tv_jiangli_status = (TextView)findViewById(R.id.tv_jiangli_status);
		
		img_mall.setOnClickListener(this);
		layout_status.setOnClickListener(this);
	}
	
	// 设置VIP领取状态
	private void setView_jiangli(){
		// For example, with jifen_for_vip_per_day = 20 the text reads
		// "消耗20积分领取1天VIP会员服务，每24小时领取一次".
		String desc = "消耗"+jifen_for_vip_per_day+"积分领取1天VIP会员服务，每24小时领取一次";
		tv_jiangli_content.setText(Html.fromHtml(desc));
		// When can == 1 and days == 0 the button says "领取VIP" but uses the finished colour; it
		// gets the active colour only when days > 0. That matches the onClick gate, so only the
		// active-looking button opens a dialog.
		if(jifen_for_vip_can == 1){
			tv_jiangli_status.setText("领取VIP");
			if(jifen_for_vip_days == 0){
				// 积分不足
				tv_jiangli_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_yiwancheng));
			}else{
				tv_jiangli_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
			}
		}else{
			tv_jiangli_status.setText("已领取");
			tv_jiangli_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_yiwancheng));
		}
	}
	
	private void initShiPin(){
		// ---- 广视通  -- 
        vunglePub.init(Activity_Task.this, app_id, placement_list,new VungleInitListener() {

				@Override
				public void onSuccess() {
					is_init_video = true;

					if(taskAdapter != null){
	        			// 发送广播
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.refresh_task");
						sendBroadcast(intent);
	        		}
					
					vunglePub.addEventListeners(vungleDefaultListener);
				}

				@Override
				public void onFailure(Throwable throwable) {
					
				}});
        // ---- 广视通  -- 
	}
	
	private void operateViewVideo(){
		// Updates the first "view_video" task locally after the server has credited a view, so the
		// row changes without a new query.
		if(taskInfoVec != null && taskInfoVec.size() > 0){
			for(int i = 0;i<taskInfoVec.size();i++){
				TaskInfo model =  taskInfoVec.get(i);
				if(model.id_code.equals("view_video")){
					if(model != null){
						model.user_done_count = model.user_done_count+1;
						// For example, with max_times_finish = 3, a count going from 2 to 3 marks
						// the task finished. The test is for equality, so a count that was already
						// past the maximum does not set the flag.
						if(model.user_done_count == model.max_times_finish){
							model.user_finished = 1;
						}
						if(taskAdapter != null){
							taskAdapter.notifyDataSetChanged();
						}
					}
					// Stops after the first "view_video" entry; any later entries with that code
					// are left unchanged.
					break;
				}
			}
		}
	}
	
	// 查询任务列表
	private void QueryTask(){
		if(dialog_load != null){
			// The dialog is shown on the calling UI thread before the worker starts, and case 100
			// or 999 stops it.
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_QueryTask request_QueryTask = new Request_QueryTask(Activity_Task.this, token, 5);
				resultPacket = request_QueryTask.DealProcess();
				// On success the VIP fields are overwritten from the worker thread before message
				// 100 is sent, so the handler reads the new values. Failures carry the server
				// description in message 999.
				if(!resultPacket.getIsError()){
					// 请求成功
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					taskInfoVec = request_QueryTask.taskInfoVec;
					jifen_for_vip_per_day = request_QueryTask.jifen_for_vip_per_day;
					jifen_for_vip_days = request_QueryTask.jifen_for_vip_days;
					jifen_for_vip_can = request_QueryTask.jifen_for_vip_can;
					handler.sendMessage(message);
				}else{
					// 请求失败
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	// 获取用户信息
	private void GetUserInfo(){
		if(dialog_load != null){
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserInfo request_UserInfo = new Request_UserInfo(Activity_Task.this, token);
				resultPacket = request_UserInfo.DealProcess();
				// Success passes the UserInfo object through msg.obj (300); failure uses 301,
				// which shows its own toast instead of the shared 999 error path.
				if(!resultPacket.getIsError()){
					// 请求成功
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 300;
					message.obj = request_UserInfo.userInfo;
					handler.sendMessage(message);
				}else{
					// 请求失败
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 301;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}	
			}
		}).start();
	}
	
	// 积分兑换VIP
	private void ExchangeVip(){
		if(dialog_load != null){
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_ExchangeVip request_ExchangeVip = new Request_ExchangeVip(Activity_Task.this, token);
				resultPacket = request_ExchangeVip.DealProcess();
				if(!resultPacket.getIsError()){
					// 请求成功
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 400;
					// Refreshed VIP fields are stored before 400 is posted, so setView_jiangli in
					// the handler shows the state after the exchange.
					jifen_for_vip_per_day = request_ExchangeVip.jifen_for_vip_per_day;
					jifen_for_vip_days = request_ExchangeVip.jifen_for_vip_days;
					jifen_for_vip_can = request_ExchangeVip.jifen_for_vip_can;
					handler.sendMessage(message);
				}else{
					// 请求失败
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}	
			}
		}).start();
	}
	
	// 球币兑换积分
	private void QiuBi2JiFen(final int qiubi){
		if(dialog_load != null){
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// The qiubi amount sent is the task's max_times_finish, which the adapter uses as
				// the exchange price for this task.
				Request_QiuBi2JiFen request_QiuBi2JiFen = new Request_QiuBi2JiFen(Activity_Task.this, token,qiubi);
				resultPacket = request_QiuBi2JiFen.DealProcess();
				if(!resultPacket.getIsError()){
					// 请求成功
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 500;
					chongzhi_qiubi = request_QiuBi2JiFen.chongzhi_qiubi;
					shouru_qiubi = request_QiuBi2JiFen.shouru_qiubi;
					jifen = request_QiuBi2JiFen.jifen;
					handler.sendMessage(message);
				}else{
					// 请求失败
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
	 * Called from the ad-end callback, so it shows no loading dialog; on success, message 600
	 * carries the new total and the amount just added.
	 */
	private void ViewVideo(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_ViewVideo request_ViewVideo = new Request_ViewVideo(Activity_Task.this, token);
				resultPacket = request_ViewVideo.DealProcess();
				if(!resultPacket.getIsError()){
					// 请求成功
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 600;
					jifen = request_ViewVideo.jifen;
					jifen_added = request_ViewVideo.jifen_added;
					handler.sendMessage(message);
				}else{
					// 请求失败
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}	
			}
		}).start();
	}
	
	// 处理请求返回消息
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Runs on the UI thread that created the handler. Each case reads either msg.obj or
			// the fields a worker set before posting.
			switch (msg.what) {
			
			case 100:
				// 查询任务列表
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				// With an empty or missing list only the dialog is stopped; container and adapter
				// are not touched.
				if(taskInfoVec != null && taskInfoVec.size() > 0){
					// 设置未完成任务个数
					editor = sp.edit();
					// The undone-task count in preferences is reset to 0 once the list has been
					// loaded.
					editor.putInt("has_undo_task", 0);
					editor.commit();
					
					container.setVisibility(View.VISIBLE);
					taskAdapter = new TaskAdapter();
					listview_task.setAdapter(taskAdapter);
					// 设置领取1天VIP的状态
					setView_jiangli();					
					// WIFI下初始化vungle视频广告
					final Handler mHandler = new Handler();
			        Runnable mainTimerRunnable = new Runnable() {

						@Override
						public void run() {
							if(NetWork_TYPE.equals("TYPE_WIFI")){
								initShiPin();
							}
						}
			        };
			        // On Wi-Fi the SDK init is posted one second after the list is shown. Off
			        // Wi-Fi it waits until the user confirms from the video row.
			        mHandler.postDelayed(mainTimerRunnable, 1000);
				}
				super.handleMessage(msg);
				break;

			case 999:
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				if(msg.obj != null){
					// msg.obj holds the server description, which
					// MarketUtils.GetErrorMessageByErrorCode maps to the message shown.
					Toast.makeText(Activity_Task.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			
			case 200:
				// 获取用户信息
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				// Case 200 stops the dialog and starts a fresh user-info request.
				GetUserInfo();
				super.handleMessage(msg);
				break;
				
			case 300:
				// 获取用户信息成功
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				UserInfo userInfo = (UserInfo) msg.obj;
				// 保存信息到本地
				MarketUtils.SaveUserInfo(sp, userInfo);
				Toast.makeText(Activity_Task.this, "领取VIP成功", Toast.LENGTH_SHORT).show();
				super.handleMessage(msg);
				break;
				
			case 301:
				// 获取用户信息失败
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_Task.this, "获取用户信息失败，请手动刷新", Toast.LENGTH_SHORT).show();
				super.handleMessage(msg);
				break;
				
			case 400:
				// 积分兑换VIP
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				// 设置领取状态
				setView_jiangli();
				
				// 领取成功后再次请求最新用户信息
				GetUserInfo();
				super.handleMessage(msg);
				break;
				
			case 500:
				// 球币兑换积分
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_Task.this, "兑换成功", Toast.LENGTH_SHORT).show();
				
				// 保存数据到shareference 中
				editor = sp.edit();
				// The qiubi totals are saved as floats; the exchange row's click handler reads
				// these same keys to check the balance.
				editor.putInt("jifen", jifen);
				editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);
				editor.commit();
				
				super.handleMessage(msg);
				break;
				
			case 600:
				// 看视频获取积分成功
				// 弹出Toast
				Toast.makeText(Activity_Task.this, "增加 "+jifen_added + " 积分", Toast.LENGTH_SHORT).show();
				// 保存积分到本地
				editor = sp.edit();
				editor.putInt("jifen", jifen);
				editor.commit();			
				// 操作看视频按钮
				operateViewVideo();
				super.handleMessage(msg);
				break;
				
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_mall:
			Intent intent = new Intent();
			intent.setClass(Activity_Task.this, Activity_Mall.class);
			startActivity(intent);
			break;
			
		case R.id.layout_status:
			// Same condition as the active colour in setView_jiangli: can == 1 and at least one
			// day available.
			if(jifen_for_vip_can == 1 && jifen_for_vip_days > 0){
				Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
				builder.setCannel(true);
				builder.setMessage("确定领取"+"1"+"天VIP？"+"领取后立即生效");
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ExchangeVip();
						dialog.dismiss();
					}
				});
				
				builder.create().show();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		// Back finishes the activity and returns true to consume the key; every other key goes to
		// the base class.
		if(keyCode==event.KEYCODE_BACK){
			finish();
		}else{
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
	/**
	 * Draws each task row. Its type is chosen by id_code ("qiubi_exchange_jifen",
	 * "task_share_sns_v2", "view_video", or any other code), and is_daily and user_finished decide
	 * the badge and status.
	 */
	public class TaskAdapter extends BaseAdapter{
		private LayoutInflater _mInflater;
		public TaskAdapter(){
			_mInflater = LayoutInflater.from(Activity_Task.this);
		}
		
		public class myHolder{
			public TextView tv_diary;
			public TextView tv_title;
			public TextView tv_jifen;
			public TextView tv_content;
			public TextView tv_status;	
			public ImageView img_share;
		}
		/**
		 * Replaced in each getView call by a new holder or the recycled view's tag, so this
		 * starting value is only a placeholder.
		 */
		private myHolder holder = new myHolder();

		@Override
		public int getCount() {
			// Relies on taskInfoVec being non-null, which holds because the adapter is built only
			// after case 100 checks it.
			return taskInfoVec.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the TaskInfo; callers have to index taskInfoVec
			// themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final TaskInfo model =  taskInfoVec.get(position);
			if(convertView == null){
				// New rows store their holder as the view tag so recycled rows skip the
				// findViewById lookups.
				convertView = _mInflater.inflate(R.layout.item_task, null);
				holder = new myHolder();
				holder.tv_status = (TextView)convertView.findViewById(R.id.tv_status);	
				holder.tv_diary = (TextView)convertView.findViewById(R.id.tv_diary);		
				holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);	
				holder.tv_jifen = (TextView)convertView.findViewById(R.id.tv_jifen);	
				holder.tv_content = (TextView)convertView.findViewById(R.id.tv_content);	
				holder.img_share = (ImageView)convertView.findViewById(R.id.img_share);	
				convertView.setTag(holder);
			}else{
				holder = (myHolder) convertView.getTag();
			}
			// Recycled rows keep their earlier state, so tv_jifen is shown again here because the
			// share branch hides it.
			holder.tv_jifen.setVisibility(View.VISIBLE);
			// 设置日常还是单次
			if(model.id_code.equals("qiubi_exchange_jifen")){
				holder.tv_diary.setVisibility(View.VISIBLE);
				holder.img_share.setVisibility(View.GONE);
				holder.tv_diary.setBackgroundColor(getResources().getColor(R.color.task_diary_bg_2));
				holder.tv_diary.setText("兑换");
				// For the exchange task, max_times_finish is the qiubi price; for example,
				// jifen_plus 10 and max_times_finish 5 show "+10积分/5球币".
				holder.tv_jifen.setText("+"+model.jifen_plus+"积分/"+model.max_times_finish+"球币");
				holder.tv_status.setText("兑换积分");
				holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
			}else if(model.id_code.equals("task_share_sns_v2")){
				holder.tv_diary.setVisibility(View.GONE);
				holder.tv_jifen.setVisibility(View.GONE);
				holder.img_share.setVisibility(View.VISIBLE);
				holder.tv_status.setText("去分享");
				holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
				// 播放帧动画
				AnimationDrawable ad = (AnimationDrawable) holder.img_share.getDrawable();
				if (ad.isRunning()) 
				{ 
					ad.stop(); 
				} 
				ad.start();
			}else{
				holder.img_share.setVisibility(View.GONE);
				if(model.is_daily == 0){
					// 单次任务
					holder.tv_diary.setVisibility(View.VISIBLE);
					holder.tv_diary.setBackgroundColor(getResources().getColor(R.color.task_diary_bg_1));
					holder.tv_diary.setText("单次");
					holder.tv_jifen.setText("+"+model.jifen_plus+"积分");
				}else{
					// 每日任务
					holder.tv_diary.setVisibility(View.VISIBLE);
					holder.tv_diary.setBackgroundColor(getResources().getColor(R.color.task_diary_bg_1));
					holder.tv_diary.setText("每日");
					holder.tv_jifen.setText("+"+model.jifen_plus+"积分/次");
				}
				// Rows that are not special use user_finished: 0 gives an unfinished or video
				// label, and 1 gives "已完成". Any other value leaves the recycled row's status text
				// as it was.
				if(model.user_finished == 0){
					if(model.id_code.equals("view_video")){
						// Video label: on Wi-Fi with no cached ad the row shows "加载中" in the
						// finished colour. Off Wi-Fi it shows "观看", because the tap there leads to
						// the confirm-and-init path.
						if(NetWork_TYPE.equals("TYPE_WIFI")){
							// 如果有缓存
							if(is_video_cache){
								// 播放
								holder.tv_status.setText("播放");
								holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
							}else{
								// 加载中
								holder.tv_status.setText("加载中");
								holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_yiwancheng));
							}
						}else{
							if(is_video_cache){
								// 播放
								holder.tv_status.setText("播放");
								holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
							}else{
								holder.tv_status.setText("观看");
								holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
							}
						}
					}else{
						// 未完成
						holder.tv_status.setText("未完成");
						holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
					}
				}else if(model.user_finished == 1){
					// 已完成
					holder.tv_status.setText("已完成");
					holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_yiwancheng));
				}
			}
			
			// 设置标题
			holder.tv_title.setText(model.title);
			
			// 设置内容
			String content = "";
			// Multi-step tasks prefix their progress; for example, done 1 of 3 gives "(1/3) "
			// followed by desc in grey, rendered with Html.fromHtml.
			if(model.max_times_finish > 1){
				content = "<font color='#393b3c'>("+model.user_done_count+"/"+model.max_times_finish+"</font>) <font color='#909396'>"+model.desc+"</font>";
			}else{
				content = model.desc;
			}
			// The exchange task shows only its desc, because its max_times_finish is a price, not
			// a progress count.
			if(model.id_code.equals("qiubi_exchange_jifen")){
				holder.tv_content.setText(Html.fromHtml(model.desc));				
			}else{
				holder.tv_content.setText(Html.fromHtml(content));
			}
			
			// 设置状态
			if(model.id_code.equals("qiubi_exchange_jifen")){
				holder.tv_status.setClickable(true);
				holder.tv_status.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						float maiqiu = sp.getFloat("chongzhi_qiubi", 0);
						float tuiguang = sp.getFloat("shouru_qiubi", 0);
						// The two stored qiubi balances are added together and compared with the
						// price; for example, 3.5 + 1.0 = 4.5 < 5 shows the "球币不足" toast instead
						// of the dialog.
						if(maiqiu + tuiguang < model.max_times_finish){
							Toast.makeText(Activity_Task.this, "球币不足,请购买球币", Toast.LENGTH_SHORT).show();
						}else{
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Task.this);
							builder.setCannel(true);
							builder.setMessage("确定使用"+model.max_times_finish+"球币兑换"+model.jifen_plus+"积分？");
							builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});		
							builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									QiuBi2JiFen(model.max_times_finish);
									dialog.dismiss();
								}
							});						
							builder.create().show();
						}
					}
				});
			}else if(model.id_code.equals("task_share_sns_v2")){
				holder.tv_status.setClickable(true);
				holder.tv_status.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}else if(model.id_code.equals("view_video")){
				// Tapping does nothing once the task is finished. Before SDK init it shows a
				// data-usage confirmation that leads to initShiPin; after init it plays only if
				// the ad is cached and the SDK reports the placement playable.
				holder.tv_status.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(model.user_finished == 0){
							if(is_init_video){
								// The placement id here must match the one in placement_list
								// passed to init.
								if (model.user_finished == 0 && is_video_cache && vunglePub.isAdPlayable("DEFAULT25120")) {
								    vunglePub.playAd("DEFAULT25120", overrideConfig);
								}
							}else{
								Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Task.this);
								builder.setCannel(true);
								builder.setMessage("您现在不是WIFI网络，看视频将会消耗较多流量，确定继续?");
								builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});								
								builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										initShiPin();
										dialog.dismiss();
									}
								});								
								builder.create().show();
							}
						}
					}
				});
			}else{
				// Rows with other id_codes are made unclickable.
				holder.tv_status.setClickable(false);
			}
			return convertView;
		}
	}
	
	@Override
	public void onResume() {
		 super.onResume();
		 // The analytics onResume and onPause calls are paired so the library can track time spent
		 // on this screen.
		 MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		 super.onPause();
		 MobclickAgent.onPause(this);
	}
}
