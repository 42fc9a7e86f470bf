/*
 * Shows the user's points and two qiubi balances, read from the "setting" preferences, above a
 * paged list of transaction records, and offers withdrawal, top-up and exchange entry points.
 * onCreate wires the views, then setView fills the balances and QueryTransactionRecords starts the
 * first fetch on a background thread. Worker threads write shared fields (total, orderString,
 * payInfo) and then post code 100, 999 or 1100 to the main-thread handler, which updates
 * recordsVec and the list or starts a payment. The fields page and flash_type carry paging state
 * between the refresh and load-more callbacks and the handler. Two broadcast actions make the
 * shown balances refresh while the screen is open.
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
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.TransactionRecordsInfo;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_TransactionRecords;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Implements the click listener for the three action views and the list's refresh and load-more
 * callbacks, so the activity itself drives both paging and purchases.
 */
public class Activity_MyWealth extends Activity_Base implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener {
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private WrapContentLinearLayoutManager mLayoutManager;
	private RecordsAdapter myAdapter;
	private SwipeRecyclerView list_records;
	
	/**
	 * page is 1-based and per_page is fixed at 30. onRefresh resets page to 1 and onUpLoad
	 * increments it. A failed load-more decrements it again, so the same page is requested on the
	 * next try.
	 */
	private int page=1,per_page=30;
	private boolean mIsRefreshing=false;//判断是否正在刷新
	/**
	 * Only value 1 goes through the empty-list guard in QueryTransactionRecords. The handler
	 * treats 1, 2 and 4 as replacing the list and any other value as appending to it.
	 */
	private int flash_type=1;//刷新类型，1.初始化，2.手动刷新，3.加载更多,4.下拉刷新
	
	
	/**
	 * Holds the total record count from the last successful fetch. It is compared with
	 * recordsVec.size() to decide when load-more stops; for example, a total of 75 is reached
	 * after pages of 30, 30 and 15.
	 */
	private int total;
	private TextView tv_jifen_count,tv_qiubi_count,tv_shouruqiubi_count;
	private LinearLayout layout_tishi;
	private ImageView img_tixian_tishi;
	private TextView tv_duihuanshangpin,tv_chongzhiqiubi;

	/**
	 * Opened on the "setting" file. The token, the balances, the night flag and the Alipay binding
	 * fields used below are all read from it.
	 */
	private SharedPreferences sp;
	/**
	 * Read once in onCreate and passed to every request; a missing preference yields the empty
	 * string.
	 */
	private String token;//用户标记
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * Records shown by the adapter. An initial, manual or pull refresh replaces the whole vector,
	 * and load-more appends to it. It stays null until the first successful fetch.
	 */
	private Vector<TransactionRecordsInfo> recordsVec;
	private LinearLayout layout_noinfo;
	private SharedPreferences.Editor editor;
	private PayInfo payInfo;

	/**
	 * Set by the pay-type dialog just before BuyCoin runs. The handler's 1100 case reads it later
	 * to choose the payment client, so it must match the purchase in flight.
	 */
	private String solution_pay="";//支付平台
	/**
	 * Written by the BuyCoin worker thread before it posts 1100, then read on the main thread.
	 * payInfo plays the same role for the "wechatpay" path.
	 */
	private String orderString="";//支付宝回传字符串
	
	private Activity_MyWealth.MyBroadcastReciver myReceiver;// 声明广播接收者
	/**
	 * requestWindowFeature must run before setContentView, as the framework requires. Base-class
	 * setup (content layout, title, nav buttons) happens before super.onCreate. Preferences, the
	 * night overlay, the loading dialog and the receivers follow. setView and the first query run
	 * only after initView has found the views they write to.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mywealth);
		LinearLayout layout=(LinearLayout) findViewById(R.id.layout);
		SetContentLayout(layout);
		super.SetNavTitle("我的财富");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp=getSharedPreferences("setting",MODE_PRIVATE);
		token=sp.getString("token", "");
		
		this.set_currentActivity(this);
		
		// isInMain is cleared with commit, which writes synchronously, so the stored flag is
		// already false by the time this screen finishes starting.
		editor=sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// The inherited img_yejian view is shown or hidden from the xianshi_yejian preference, and
		// stays hidden when the preference is absent.
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}
		else{
			img_yejian.setVisibility(View.GONE);
		}
		
		// The loading dialog builder is made once and reused. BuyCoin and the initial query call
		// create().show() on it, and every handler case calls DialogStop on it.
		dialog_load=new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		
		//设置广播接收者
		myReceiver = new MyBroadcastReciver();
		// 过滤器,主要用来过滤掉广播
		IntentFilter counter_filter = new IntentFilter();
		// Each action gets its own filter, and both point at the same receiver object. onReceive
		// tells them apart by action, and the single unregisterReceiver in onDestroy removes both
		// registrations.
		counter_filter.addAction("com.jalvevik.dslanqiu.refreshwebview");
		registerReceiver(myReceiver, counter_filter);
		
		IntentFilter counter_filter1 = new IntentFilter();
		counter_filter1.addAction("com.jalvevik.dslanqiu.jinbichongzhi");
		registerReceiver(myReceiver, counter_filter1);
		
		initView();
		setView();
		QueryTransactionRecords();
	}
	/**
	 * Re-reads the balances from preferences when the screen comes back to the front, without
	 * fetching the record list again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		setView();
	}
	
	@Override
	protected void onDestroy() {
		// The receiver is unregistered before super.onDestroy, so no broadcast can call setView
		// during teardown. After that, the loading dialog is stopped and the base worker thread is
		// exited and nulled.
		unregisterReceiver(myReceiver);// 注销广播
		super.onDestroy(); 
		// Stopping the dialog and nulling the reference makes the null checks in BuyCoin,
		// QueryTransactionRecords and the handler skip it if a worker reply arrives after destroy.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		this.mWorkerThread.exit();
		this.mWorkerThread=null;
	}
	
	/**
	 * Looks up the balance and action views and binds their clicks to this activity's onClick. It
	 * then configures the swipe list: colours, indicator offset, refresh and load listener, fixed
	 * size, vertical layout manager and default animator.
	 */
	private void initView(){
		tv_jifen_count=(TextView) findViewById(R.id.tv_jifen_count);
		tv_duihuanshangpin=(TextView) findViewById(R.id.tv_duihuanshangpin);
		tv_qiubi_count=(TextView) findViewById(R.id.tv_qiubi_count);
		tv_shouruqiubi_count=(TextView) findViewById(R.id.tv_shouruqiubi_count);
		tv_chongzhiqiubi=(TextView) findViewById(R.id.tv_chongzhiqiubi);
		layout_tishi=(LinearLayout) findViewById(R.id.layout_tishi);
		img_tixian_tishi=(ImageView) findViewById(R.id.img_tixian_tishi);
		
		tv_duihuanshangpin.setOnClickListener(this);
		tv_chongzhiqiubi.setOnClickListener(this);
		layout_tishi.setOnClickListener(this);
		
		this.mSwipeRefreshWidget = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_widget);
		this.list_records = (SwipeRecyclerView)this.findViewById(R.id.list_records);
	    this.mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		// The spinner travels from -50 px to 50 dp converted to pixels by screen density. On a
		// density of 2.0, the end offset is 100 px.
		this.mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources().getDisplayMetrics()));
		// Hands the swipe widget to the list, so its pull and end-of-list events arrive here as
		// onRefresh and onUpLoad.
		this.list_records.setOnRefreshAndLoadListener(this.mSwipeRefreshWidget, this);
		this.list_records.setHasFixedSize(true);
		this.mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		this.list_records.setLayoutManager(this.mLayoutManager);
		this.list_records.setItemAnimator(new DefaultItemAnimator());		
		
		layout_noinfo=(LinearLayout) findViewById(R.id.layout_noinfo);
		
		// Returning true consumes the touch, so taps and scrolls on the list are swallowed while
		// mIsRefreshing is set. That lasts from onRefresh until the handler gets 100 or 999.
		// Returning false lets the list handle touches normally.
		this.list_records.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
	        	//正在刷新过程中不允许点击
				return mIsRefreshing;
			}
		});
	}
	
	/**
	 * Fills the three balance views from preferences. Points show as an integer and the qiubi
	 * balances with one decimal, so 12.34 shows as "12.3" and 100 as "100.0".
	 */
	private void setView(){
		DecimalFormat df = new DecimalFormat("0.0");
		tv_jifen_count.setText(""+sp.getInt("jifen", 0));
		tv_qiubi_count.setText(df.format(sp.getFloat("chongzhi_qiubi", 0)));
		tv_shouruqiubi_count.setText(df.format(sp.getFloat("shouru_qiubi", 0)));
		// Uses the same 100-qiubi threshold as the withdrawal click to pick the image: the
		// withdrawal button image at 100 or more, the hint image below that.
		if(sp.getFloat("shouru_qiubi", 0)>=100){
			img_tixian_tishi.setImageResource(R.drawable.btn_qiubitixian);
		}
		else{
			img_tixian_tishi.setImageResource(R.drawable.tixian_tishi);

		}
	}
	
	//购买金币
	private void BuyCoin(final int coinCount,final String solution){
		// Shows the loading dialog, then runs Request_BuyCoin for the given amount and method off
		// the main thread. On success, the result goes into orderString for "alipay" or payInfo
		// otherwise before 1100 is sent, so the handler sees it. On failure, 999 carries the error
		// description with arg1 left at 0, so the handler's page rollback does not apply.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_BuyCoin request = new Request_BuyCoin(Activity_MyWealth.this,token,coinCount,solution);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 1100;
					if(solution.equals("alipay")){
						orderString=request.orderString;
					}
					else{
						payInfo=request.payInfo;
					}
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
	 * Fetches page number page with per_page records. For flash_type 1, it runs only while
	 * recordsVec is null or empty and shows the loading dialog. Every other type always fetches
	 * and shows no dialog. Success sets total and posts 100 with the vector; failure posts 999.
	 */
	private void QueryTransactionRecords(){
		if(flash_type==1){//判断是否需要再次请求数据
			if(recordsVec==null||recordsVec.size()<=0){
				if (dialog_load != null) {
					dialog_load.create().show();
				}
				
				new Thread(new Runnable() {
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						Request_TransactionRecords request = new Request_TransactionRecords(Activity_MyWealth.this,token,page,per_page);
						resultPacket = request.DealProcess();
						if (!resultPacket.getIsError()) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 100;
							// total is assigned on the worker thread before sendMessage, so the
							// handler reads the value that came with this page.
							total=request.total;
							message.obj=request.vector;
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
		else{
			// The type is captured at call time because flash_type may change before the worker
			// finishes. Only the failure message carries it, in arg1, and the handler uses it to
			// roll page back after a failed load-more (type 3).
			final int requestType=flash_type;
			new Thread(new Runnable() {
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_TransactionRecords request = new Request_TransactionRecords(Activity_MyWealth.this,token,page,per_page);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 100;
						total=request.total;
						message.obj=request.vector;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.arg1 = requestType;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();	
		}
	}

	/**
	 * Routes the three clickable areas: withdrawal, qiubi top-up, and the exchange mall.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layout_tishi://点击提现
			// Withdrawal needs shouru_qiubi of at least 100 and both alipay_account and
			// alipay_username saved. With 100 or more but either field missing, a dialog offers to
			// open Activity_Bind_AliPay. Below 100, a dialog states the 100 minimum.
			if(sp.getFloat("shouru_qiubi", 0)>=100){//判断球币是否超过100
				if(sp.getString("alipay_account","").equals("")||sp.getString("alipay_username","").equals("")){
					Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_MyWealth.this);
					builder.setCannel(true);
					builder.setMessage("请绑定支付宝后再提现");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent=new Intent();
							intent.setClass(Activity_MyWealth.this, Activity_Bind_AliPay.class);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
				else{
					Intent intent=new Intent();
					intent.setClass(this, Activity_QiuBiTiXian.class);
					startActivity(intent);
				}
			}
			else{
				Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_MyWealth.this);
				builder.setCannel(true);
				builder.setMessage("收入球币满100可提现");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			break;
		// Top-up is a chain of dialogs. The amount dialog checks its et_coin text, a pay-type
		// dialog then picks the method, and the chosen button calls BuyCoin.
		case R.id.tv_chongzhiqiubi: //点击充值球币
			final Dialog_BuyCoin.Builder builder_buycoin=new Dialog_BuyCoin.Builder(this,0);
			builder_buycoin.setCannel(true);
			builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog_buy, int which) {
					dialog_buy.dismiss();
				}
			});
			builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog_buy, int which) {
					String temp=builder_buycoin.et_coin.getEditableText().toString().trim();
					// The input is trimmed first, so spaces alone count as empty. An empty entry
					// shows a toast and leaves the amount dialog open.
					if(temp.equals("")){
						Toast.makeText(Activity_MyWealth.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
					}
					else{
						
						final int tempNum=Integer.parseInt(temp);
						
						// The minimum is 10 qiubi: 9 is rejected with a toast, and 10 opens the
						// payment choice.
						if(tempNum<10){
							Toast.makeText(Activity_MyWealth.this, "最少购买10球币", Toast.LENGTH_SHORT).show();
						}
						else{
							Dialog_ChoisePayType.Builder builder_pay=new Dialog_ChoisePayType.Builder(Activity_MyWealth.this);
							builder_pay.setCannel(true);
							builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// solution_pay is assigned before BuyCoin, so the handler's
									// 1100 case, which runs later on the main thread, picks the
									// matching payment client.
									solution_pay="alipay";
									BuyCoin(tempNum,solution_pay);
									dialog.dismiss();
								}
							});
							builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									solution_pay="wechatpay";
									BuyCoin(tempNum,solution_pay);
									dialog.dismiss();
								}
							});
							builder_pay.create().show();
							
							// The amount dialog is dismissed only after the payment dialog is
							// shown, and only for a valid amount. Invalid input keeps the user in
							// the first dialog.
							dialog_buy.dismiss();
						}
					}
				}
			});
			builder_buycoin.create().show();
			break;
		case R.id.tv_duihuanshangpin: //点击兑换商品		
			Intent intent=new Intent();
			intent.setClass(this, Activity_Mall.class);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * Created on the main thread with no Looper argument, so it binds to the main looper. Every
	 * handleMessage therefore runs on the UI thread, which is why the worker threads post here
	 * instead of touching views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code 100 is a successful records page. It stops the progress indicators, clears
			// mIsRefreshing and then branches on the current flash_type.
			case 100: // 请求信息
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mIsRefreshing=false;
				mSwipeRefreshWidget.setRefreshing(false);
				Vector<TransactionRecordsInfo> recordsTemp=(Vector<TransactionRecordsInfo>) msg.obj;
				// Types 1, 2 and 4 replace the list. An empty result hides the list and shows
				// layout_noinfo; otherwise a new adapter is set over the new vector. Any other
				// type appends to recordsVec, which must already exist from an earlier load.
				if(flash_type==1||flash_type==2||flash_type==4){
					recordsVec=recordsTemp;
					if(recordsVec.size()<=0){//判断是否有空记录
						list_records.setVisibility(View.GONE);
						layout_noinfo.setVisibility(View.VISIBLE);
					}
					else{
						list_records.setVisibility(View.VISIBLE);
						layout_noinfo.setVisibility(View.GONE);
						myAdapter = new RecordsAdapter();
						list_records.setAdapter(myAdapter);
					}
				}
				else{
					for(int i=0;i<recordsTemp.size();i++){
						recordsVec.add(recordsTemp.get(i));
					}
					list_records.completeLoad();
					// Load-more stops once the shown count reaches total. With total 75 and 30 per
					// page, page 3 takes the size from 60 to 75, and completeAllLoad is called.
					if(recordsVec.size()>=total){
						list_records.completeAllLoad("");
					}
					// notifyDataSetChanged redraws every row, including the ones just appended.
					myAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			// Code 999 is a failure from any of the three request paths. It clears the loading and
			// refreshing state and shows a toast with the text that
			// MarketUtils.GetErrorMessageByErrorCode maps from the description.
			case 999: // 失败
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				mSwipeRefreshWidget.setRefreshing(false);
				mIsRefreshing=false;
				// Only a failed load-more has arg1 set to 3. onUpLoad has already incremented
				// page, so a failure while loading page 3 sets it back to 2, and the next scroll
				// asks for page 3 again. The page>1 guard keeps page from dropping below 1.
				if(msg.arg1==3&&page>1){
					page--;
					list_records.completeLoad();
				}
				if (msg.obj != null) {
					Toast.makeText(Activity_MyWealth.this,MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			// Code 1100 follows a successful BuyCoin. It dismisses the loading dialog and hands
			// orderString to MyPay for "alipay" or payInfo to WeChatPay for "wechatpay". Any other
			// solution_pay value starts nothing.
			case 1100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if(solution_pay.equals("alipay")){
					MyPay pay=new MyPay(Activity_MyWealth.this,Activity_MyWealth.this);
					pay.Pay(orderString);
				}
				else if(solution_pay.equals("wechatpay")){
					WeChatPay pay1=new WeChatPay(Activity_MyWealth.this);
					pay1.Pay(payInfo);
				}
				
				super.handleMessage(msg);
				break;
			}
		}
	};

	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
	/**
	 * Back is handled by finishing the activity and returning true, so the key is consumed. Every
	 * other key goes to the base implementation.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnWay = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			returnWay = true;
		} else {
			returnWay = super.onKeyDown(keyCode, event);
		}
		return returnWay;
	}
	
	/**
	 * The analytics agent's onResume and onPause calls are paired across these two lifecycle
	 * methods, so the agent sees when this screen becomes visible and when it leaves.
	 */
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
	 * Handles pull-to-refresh. It marks refreshing, which blocks list touches, and resets to page
	 * 1. It uses type 4 so the fetch runs even when records are already loaded, which type 1 would
	 * skip.
	 */
	@Override
	public void onRefresh() {
		this.mIsRefreshing = true;
		flash_type=4;
		page=1;
		QueryTransactionRecords();
	}

	/**
	 * Called when the list reaches its end. If all total records are already held, it marks
	 * loading complete without a request. Otherwise it advances page and fetches with type 3, so
	 * the handler appends the results.
	 */
	@Override
	public void onUpLoad() {
		if(recordsVec.size()>=total){
			list_records.completeAllLoad("");
		}
		else{
			page++;
			flash_type=3;
			QueryTransactionRecords();
		}
	}
	
	//记录列表适配器===========================================================================
	public class RecordsAdapter extends SwipeRecyclerViewAdapter{
		/**
		 * The adapter reads recordsVec directly from the enclosing activity, which is why the
		 * handler sets a new adapter whenever it replaces that vector. The view types are
		 * TYPE_FOOTER, TYPE_NULL and TYPE_ITEM; getItemViewType chooses among them by position.
		 */
		private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
		private static final int TYPE_NULL = -1;  //说明没有数据显示
	    protected static final int TYPE_ITEM = 10;
	    private Context context = Activity_MyWealth.this;
	    
		/**
		 * Reports only the record count. getItemViewType compares positions against getItemCount,
		 * not against this method.
		 */
		@Override
		public int GetItemCount() {
			return recordsVec.size();
		}
		
		/*
		 * 判断改条item是积分还是球币
		 * 0.异常，1.金币，2.积分，3.球币
		 */
		public int GetTypeByModel(TransactionRecordsInfo model){
			// Picks which currency a record is drawn in by checking amount, then jifen, then the
			// two qiubi fields; the first positive one wins. Amount 0 with jifen 5 gives 2, amount
			// 3 with jifen 5 still gives 1, and all zero gives 0. The type-dependent branches
			// below draw no amount for 0.
			int type=0;
			if(model.amount>0) type=1;
			else if(model.jifen>0) type=2;
			else if(model.chongzhi_qiubi>0||model.shouru_qiubi>0) type=3;
			else type=0;
			return type;
		}

		/**
		 * The last position, as counted by getItemCount, is a footer when isFullScreen is set and
		 * an empty TextView row otherwise. Every earlier position is a record row.
		 */
		@Override
		public int getItemViewType(int position) {
			if (!isFullScreen&&position + 1 == getItemCount()) {// 如果到了底部，则将类型该为typy_footer
				return TYPE_NULL;
			} else if ((isFullScreen&&position + 1 == getItemCount())){
				return TYPE_FOOTER;
			} else {
				return TYPE_ITEM;
			}
		}
		
		/**
		 * Footer views are inflated from refresh_footer and stored in the inherited footerHolder
		 * field. TYPE_NULL gets a bare TextView, and record rows inflate item_records. Inflating
		 * with a null parent yields no layout params, so full-width, wrap-content params are set
		 * by hand.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			if (viewType == TYPE_FOOTER) {
				View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(footer);
				return footerHolder;
			} else if(viewType==TYPE_NULL){
				return new NullViewHolder(new TextView(parent.getContext()));
			} else {
				View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_records, null);
				item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		        return new ItemViewHolder(item);
			}
		}
		/**
		 * A footer holder starts its rotation only while its spinner view is visible and loading
		 * is not complete. A record holder gets status and time, then a label, detail text, amount
		 * and balance chosen by tran_type and by the currency from GetTypeByModel.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				if (h.footerRiv.getVisibility() == View.VISIBLE &&!isComplete) {
					h.footerRiv.startRotate();
				}
			}else if(holder instanceof ItemViewHolder){
				TransactionRecordsInfo model=recordsVec.get(position);
				int type=GetTypeByModel(model);
				
				// "COMPLETED" maps to the done text and "IN_PROGRESS" to the processing text; any
				// other status value shows as not finished.
				if(model.status.equals("COMPLETED")){
					((ItemViewHolder)holder).tv_status.setText("状态：完成");
				}
				else if(model.status.equals("IN_PROGRESS")){
					((ItemViewHolder)holder).tv_status.setText("状态：正在处理");
				}
				else{
					((ItemViewHolder)holder).tv_status.setText("状态：未完成");
				}
				((ItemViewHolder)holder).tv_time.setText(model.add_time);
				// The tran_type checks run top to bottom, and the first match wins. Several use
				// indexOf, so order matters: any value containing "buy_coin" is taken by the
				// top-up branch. Likewise, any value containing "task" that no earlier branch
				// matched falls into the task branch.
				if(model.tran_type.equals("qiandao")){
					((ItemViewHolder)holder).tv_type.setText("签到");
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_content.setText(model.add_time.substring(0,10));
					// Sign-in records show the first ten characters of add_time as detail, so
					// add_time must be at least ten characters long. The amount is drawn in gold
					// coins or points, depending on GetTypeByModel.
					if(type==1){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.amount+"金币");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
					}
					else if(type==2){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.jifen+"积分");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
					}
				}
				else if(model.tran_type.equals("TOPUP")||model.tran_type.indexOf("buy_coin")>=0){
					((ItemViewHolder)holder).tv_type.setText("购买金币");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.amount+"金币");
					((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
				}
				else if(model.tran_type.equals("get_free_jifen")){
					((ItemViewHolder)holder).tv_type.setText("赠送积分");
					((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.jifen+"积分");
					((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
				}
				else if(model.tran_type.indexOf("buy_vip")>=0){
					((ItemViewHolder)holder).tv_type.setText("购买VIP会员服务");
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_content.setText(model.vip_from_time+" - "+model.vip_to_time);
					((ItemViewHolder)holder).tv_amount.setText("");
					((ItemViewHolder)holder).tv_balance.setText("金额：￥"+model.rmb);
				}
				else if(model.tran_type.equals("get_free_vip")){
					((ItemViewHolder)holder).tv_type.setText("获赠VIP");
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_content.setText(model.vip_from_time+" - "+model.vip_to_time);
					((ItemViewHolder)holder).tv_amount.setText("");
				}
				else if(model.tran_type.equals("get_free_coin")){
					((ItemViewHolder)holder).tv_type.setText("获赠金币");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.amount+"金币");
					((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
				}
				else if(model.tran_type.equals("get_vip_by_admin")){
					((ItemViewHolder)holder).tv_type.setText("获赠VIP");
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_content.setText(model.vip_from_time+" - "+model.vip_to_time);
					((ItemViewHolder)holder).tv_amount.setText("");
				}
				else if(model.tran_type.equals("buy_race")){
					((ItemViewHolder)holder).tv_type.setText("购买比赛");
					// Match detail is hidden only when the league, host and guest names are all
					// empty. Otherwise it reads "league：host v guest", where an empty part just
					// leaves a gap.
					if(model.leagueName.equals("")&&model.hostName.equals("")&&model.guestName.equals("")){
						((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
					}
					// Qiubi amounts add chongzhi_qiubi and shouru_qiubi inside parentheses, so the
					// sum is numeric before it joins the text. Values 2 and 3 therefore give "-5",
					// not the two numbers written side by side.
					if(type==1){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+model.amount+"金币");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
					}
					else if(type==3){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
						// The two balances arrive as strings and are parsed and added, so "12.5"
						// and "3.0" show as 15.5 qiubi. A non-numeric string makes parseDouble
						// throw NumberFormatException.
						double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
						((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
					}
				}
				else if(model.tran_type.equals("post_jingcai")){
					((ItemViewHolder)holder).tv_type.setText("发布竞猜");
					if(model.leagueName.equals("")&&model.hostName.equals("")&&model.guestName.equals("")){
						((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
					}
					// Draws coins (type 1) or points (type 2) with a minus sign; other currency
					// types write no amount here.
					if(type==1){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+model.amount+"金币");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
					}
					else if(type==2){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+model.jifen+"积分");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
					}
				}
				else if(model.tran_type.equals("buy_jingcai")){
					((ItemViewHolder)holder).tv_type.setText("购买竞猜");
					if(model.leagueName.equals("")&&model.hostName.equals("")&&model.guestName.equals("")){
						((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
					}
					if(type==1){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+model.amount+"金币");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
					}
					else if(type==3){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
						double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
						((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
					}
				}
				else if(model.tran_type.equals("sell_jingcai")){
					((ItemViewHolder)holder).tv_type.setText("出售竞猜");
					if(model.leagueName.equals("")&&model.hostName.equals("")&&model.guestName.equals("")){
						((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
					}
					// For sales, only shouru_qiubi is credited. It is shown in a green font
					// through Html.fromHtml, and the balance is the income balance alone rather
					// than the sum used in other branches.
					if(type==1){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.amount+"金币");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
					}
					else if(type==3){
						((ItemViewHolder)holder).tv_amount.setText(Html.fromHtml("数量："+"<font color='#10AF80'>"+"+"+model.shouru_qiubi+"</font>球币"));
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.shouru_qiubi_balance+"球币");
					}
				}
				else if(model.tran_type.equals("jingcai_return")){
					((ItemViewHolder)holder).tv_type.setText("竞猜返还");
					if(model.leagueName.equals("")&&model.hostName.equals("")&&model.guestName.equals("")){
						((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
					}
					if(type==1){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.amount+"金币");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
					}
					else if(type==2){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.jifen+"积分");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
					}
				}
				else if(model.tran_type.equals("exchange_vip")){
					((ItemViewHolder)holder).tv_type.setText("兑换VIP");
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_content.setText(model.vip_from_time+" - "+model.vip_to_time);
					// VIP exchange shows the VIP period as detail and deducts either coins or the
					// combined qiubi amount.
					if(type==1){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+model.amount+"金币");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
					}
					else if(type==3){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
						double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
						((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
					}
				}
				else if(model.tran_type.equals("exchange_product")){
					((ItemViewHolder)holder).tv_type.setText("金币兑换商品");
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_content.setText(model.productName);
					// Product exchange shows productName as detail and deducts either coins or
					// points.
					if(type==1){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+model.amount+"金币");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
					}
					else if(type==2){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+model.jifen+"积分");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
					}
				}
				else if(model.tran_type.equals("jingcai_yazhu_return")){
					((ItemViewHolder)holder).tv_type.setText("无效竞猜返还");
					if(model.leagueName.equals("")&&model.hostName.equals("")&&model.guestName.equals("")){
						((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
					}
					if(type==1){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.amount+"金币");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
					}
					else if(type==2){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.jifen+"积分");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
					}
				}
				else if(model.tran_type.equals("sell_jingcai_return")){
					((ItemViewHolder)holder).tv_type.setText("无效竞猜返还");
					if(model.leagueName.equals("")&&model.hostName.equals("")&&model.guestName.equals("")){
						((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).tv_content.setText(model.leagueName+"："+model.hostName+" v "+model.guestName);
					}
					// A qiubi record here shows only the top-up part, chongzhi_qiubi, with its own
					// balance, not the combined figures.
					if(type==1){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.amount+"金币");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.balance+"金币");
					}
					else if(type==3){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+model.chongzhi_qiubi+"球币");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.chongzhi_qiubi_balance+"球币");
					}
				}
				else if(model.tran_type.indexOf("buy_qiubi")>=0){
					((ItemViewHolder)holder).tv_type.setText("购买球币");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.chongzhi_qiubi+"球币");
					((ItemViewHolder)holder).tv_balance.setText("余额："+model.chongzhi_qiubi_balance+"球币");
				}
				else if(model.tran_type.indexOf("task")>=0){
					// Within the task branch, only get_vip_by_tasks shows a VIP period alongside
					// its points amount. Every other value containing "task" is shown as points
					// earned from a task.
					if(model.tran_type.equals("get_vip_by_tasks")){
						((ItemViewHolder)holder).tv_type.setText("任务领取VIP");
						((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).tv_content.setText(model.vip_from_time+" - "+model.vip_to_time);
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.jifen+"积分");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
					}
					else{
						((ItemViewHolder)holder).tv_type.setText("完成任务获赠积分");
						((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.jifen+"积分");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
					}
				}
				else if(model.tran_type.equals("jifen_enable")){
					((ItemViewHolder)holder).tv_type.setText("金币升级");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+model.amount+"金币 +"+model.jifen+"积分 +"+model.chongzhi_qiubi+"球币");
					((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分 "+model.chongzhi_qiubi_balance+"球币");
				}
				else if(model.tran_type.equals("change_username")){
					((ItemViewHolder)holder).tv_type.setText("修改用户名");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
					((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
				}
				else if(model.tran_type.equals("qiubi2cash")){
					((ItemViewHolder)holder).tv_type.setText("球币提现");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
					((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
				}
				else if(model.tran_type.equals("qiubi2jifen")){
					((ItemViewHolder)holder).tv_type.setText("球币兑换积分");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币 +"+model.jifen+"积分");
					double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
					((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
				}
				else if(model.tran_type.equals("reset_jingcai")){
					((ItemViewHolder)holder).tv_type.setText("重置竞猜");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币 +"+model.jifen+"积分");
					double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
					((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
				}
				else if(model.tran_type.equals("reward")){
					((ItemViewHolder)holder).tv_type.setText("打赏球币");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
					((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
				}
				else if(model.tran_type.equals("get_reward")){
					((ItemViewHolder)holder).tv_type.setText("获得球币打赏");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
					((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
				}
				else if(model.tran_type.equals("buy_tuan_qi")){
					((ItemViewHolder)holder).tv_type.setText("购买专家团竞猜");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
					((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
				}
				else if(model.tran_type.equals("sell_tuan_qi")){
					((ItemViewHolder)holder).tv_type.setText("出售专家团竞猜");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
					((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
				}
				else if(model.tran_type.equals("buy_tuan_qi_refund")){
					((ItemViewHolder)holder).tv_type.setText("专家团竞猜退还");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
					((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
				}
				else if(model.tran_type.equals("get_free_qiubi")){
					((ItemViewHolder)holder).tv_type.setText("获赠球币");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
					((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
				}
				else if(model.tran_type.equals("zl")){
					((ItemViewHolder)holder).tv_type.setText("积分抽奖");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+model.jifen+"积分");
					((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
				}
				else if(model.tran_type.equals("get_jifen_by_zl")){
					((ItemViewHolder)holder).tv_type.setText("积分中奖");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.jifen+"积分");
					((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
				}
				else if(model.tran_type.equals("invite_visited")
						||model.tran_type.equals("invite_registered")
						||model.tran_type.equals("invite_upgrade_9")){
					((ItemViewHolder)holder).tv_type.setText("邀请获得积分");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.jifen+"积分");
					((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
				}
				else if(model.tran_type.equals("get_qiubi_by_zl")){
					((ItemViewHolder)holder).tv_type.setText("球币中奖");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
					((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
				}
				else if(model.tran_type.equals("get_vip_by_zl")){
					((ItemViewHolder)holder).tv_type.setText("VIP中奖");
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_content.setText(model.vip_from_time+" - "+model.vip_to_time);
					((ItemViewHolder)holder).tv_amount.setText("");
					((ItemViewHolder)holder).tv_balance.setText("");
				}
				else if(model.tran_type.equals("exchange_product_by_zl")){
					((ItemViewHolder)holder).tv_type.setText("话费中奖");
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_content.setText(model.productName);
					((ItemViewHolder)holder).tv_amount.setText("");
					((ItemViewHolder)holder).tv_balance.setText("");
				}
				else if(model.tran_type.equals("hb_return")){
					((ItemViewHolder)holder).tv_type.setText("红包退还");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					// Red-envelope records are drawn only as points or qiubi. Their qiubi balances
					// are summed through DoubleUtils.add rather than the + operator used in other
					// branches.
					if(type==2){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.jifen+"积分");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
					}
					else if(type==3){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					       double temp=DoubleUtils.add(Double.parseDouble(model.chongzhi_qiubi_balance),Double.parseDouble(model.shouru_qiubi_balance));
					       ((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
					}
				}
				else if(model.tran_type.equals("hb_get")){
					((ItemViewHolder)holder).tv_type.setText("抢红包");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					if(type==2){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+model.jifen+"积分");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
					}
					else if(type==3){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"+"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					    double temp=DoubleUtils.add(Double.parseDouble(model.chongzhi_qiubi_balance),Double.parseDouble(model.shouru_qiubi_balance));
					       ((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
					}
				}
				else if(model.tran_type.equals("hb_post")){
					((ItemViewHolder)holder).tv_type.setText("发红包");
					((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					if(type==2){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+model.jifen+"积分");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
					}
					else if(type==3){
						((ItemViewHolder)holder).tv_amount.setText("数量："+"-"+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
					    double temp=DoubleUtils.add(Double.parseDouble(model.chongzhi_qiubi_balance),Double.parseDouble(model.shouru_qiubi_balance));
					       ((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
					}
				}
				else{
					((ItemViewHolder)holder).tv_type.setText("-");
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_content.setText("-");
					// Unknown tran_type values show "-" as label and detail, and the amount is
					// printed with no sign.
					if(type==2){
						((ItemViewHolder)holder).tv_amount.setText("数量："+""+model.jifen+"积分");
						((ItemViewHolder)holder).tv_balance.setText("余额："+model.jifen_balance+"积分");
					}
					else if(type==3){
						((ItemViewHolder)holder).tv_amount.setText("数量："+""+(model.chongzhi_qiubi+model.shouru_qiubi)+"球币");
						double temp=Double.parseDouble(model.chongzhi_qiubi_balance)+Double.parseDouble(model.shouru_qiubi_balance);
				       ((ItemViewHolder)holder).tv_balance.setText("余额："+temp+"球币");
					}
				}
			}
		}

		/**
		 * Holds the six text views of an item_records row. They are looked up once when the holder
		 * is created, so binding reuses them.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public TextView tv_type,tv_status,tv_time,tv_balance,tv_content,tv_amount;

			public ItemViewHolder(View itemView) {
				super(itemView);
				tv_type=(TextView) itemView.findViewById(R.id.tv_type);
				tv_status=(TextView) itemView.findViewById(R.id.tv_status);
				tv_time=(TextView) itemView.findViewById(R.id.tv_time);
				tv_balance=(TextView) itemView.findViewById(R.id.tv_balance);
				tv_content=(TextView) itemView.findViewById(R.id.tv_content);
				tv_amount=(TextView) itemView.findViewById(R.id.tv_amount);
			}
		}
	}
	
	/**
	 * 广播接收器 1，刷新积分条 2.金币充值成功以后修改当前的金币及球币
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

		/**
		 * Runs on the main thread for both registered actions. The refreshwebview action updates
		 * only the points count, and the jinbichongzhi action reruns setView to reload all three
		 * balances from preferences.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.jalvevik.dslanqiu.refreshwebview")) {
				tv_jifen_count.setText(""+sp.getInt("jifen", 0));
			} else if (action.equals("com.jalvevik.dslanqiu.jinbichongzhi")){
				setView();
			}
		}
	}
}
