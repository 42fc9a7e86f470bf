/*
 * Shows the detail page for one prediction. onCreate reads the id from the Intent, binds the
 * views, and starts QueryJingCaiInfo on a background thread. That worker stores the model, the
 * reward and buyer lists and their totals in fields, then posts what 200 to the main-thread
 * Handler, which fills the page through setView, setView_reward and setView_buyer; a failure posts
 * 999 and shows a toast. A rewarduser broadcast fetches only the two user lists again through
 * QueryRewardUser, which posts 100 to redraw the grids. Click handlers and both adapters read
 * jingcaiInfo and the vectors, so they depend on the first load having succeeded.
 */
package com.jalvevik.dslanqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.MyGridView;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_QueryJingCaiById;
import com.jalvevik.dslanqiu.net.Request_QueryRewardUser;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Vector;

/**
 * 类描述 :  竞猜详情
 */
public class Activity_JingCaiDetail extends Activity_Base implements View.OnClickListener {

	/**
	 * Id of the prediction to load, taken from the "jingcai_id" extra; it is 0 when the extra is
	 * missing.
	 */
	private int jingcai_id;
	/**
	 * Login token from the "setting" preferences. An empty string means the user is not logged in,
	 * which onClick uses to send the user to the login screen.
	 */
	private String token;
	private SharedPreferences sp;
	
	/**
	 * Filled by the worker in QueryJingCaiInfo before what 200 is posted. It stays null until
	 * then, and every setView method and click branch reads it.
	 */
	private JingCaiInfo jingcaiInfo;   //竞猜使用
	
	private LinearLayout layout_info,layout_tongji,layout_reason;
	private RelativeLayout layout_user,layout_raceinfo;
	private ImageView img_userhead,img_uservip,img_arrow,img_jieguo;   //img_arrow:进入用户主页箭头  img_jieguo:比赛结果
	private TextView tv_name,tv_type,tv_reason;     //type:全场-让分   reason:理由
	private TextView tv_leagueName,tv_teamName,tv_racetime;
	private LinearLayout layout_raceinfo_detail;
	private TextView tv_shoufei,tv_benjin,tv_neirong; //neirong:下注内容
	private View view_line;
	
	private TextView tv_host_name,tv_guest_name,tv_racetime_1,tv_racetime_2;
	private TextView tv_host_q1,tv_guest_q1,tv_host_q2,tv_guest_q2;
	private LinearLayout layout_racetime_3,layout_racetime_4,layout_racetime_ot;
	private TextView tv_host_q3,tv_guest_q3,tv_host_q4,tv_guest_q4;
	private TextView tv_host_ot,tv_guest_ot,tv_host_total,tv_guest_total;
	
	private LinearLayout layout_jingcai_money,layout_jingcai_gunqiu;
	private TextView tv_gunqiu;   //滚球类型
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * Display width in pixels from onCreate, used to size the avatar grid cells.
	 */
	private int ScreenWidth;  
	
	//处理事件与线程  start
	private int flash_type = 1;//加载类型，1为正常加载，2为刷新
	
	/**
	 * Created in a field initializer, so it binds to the looper of the thread that builds the
	 * activity (the main thread). Because of that, the worker threads hand results back through
	 * it, and all view updates run here.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				// Reward and buyer lists were refreshed by QueryRewardUser, so only the two grids
				// are redrawn and the main detail views are left as they are.
				case 100:
				{
					// 赞赏及购买用户获取成功 
					if(dialog_load != null)
						dialog_load.DialogStop();
					setView_reward();
					setView_buyer();
					
					break;
				}
				// First full load. layout_info is made visible only now, and setView must run
				// before the grids because setView_buyer compares jingcaiInfo.user_id.
				case 200:
				{
					//竞猜信息获取成功
					if(dialog_load != null)
						dialog_load.DialogStop();
					layout_info.setVisibility(View.VISIBLE);
					setView();
					setView_reward();
					setView_buyer();
					
					break;
				}
				// Failure from either query. msg.obj holds the ResultPacket description, which is
				// mapped to user text by MarketUtils.GetErrorMessageByErrorCode; a null or empty
				// description closes the dialog without a toast.
				case 999:
				{
					// 处理失败
					if(dialog_load != null)
						dialog_load.DialogStop();
					
					if (msg.obj != null && !String.valueOf(msg.obj).equals(""))
						Toast.makeText(Activity_JingCaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
					break;
				}
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	//大神点赞
	private LinearLayout layout_dashang,layout_feedback;
	private TextView tv_dashang,tv_dashang_count;
	private MyGridView gridview_reward,gridview_buyer;
	private View view_zanwei;
	
	/**
	 * Users who rewarded this prediction. They are replaced wholesale by whichever query finished
	 * last and are read by RewardUserAdapter at draw time.
	 */
	private Vector<UserInfo> rewardUserVec;
	/**
	 * Users who bought this prediction. setView_buyer shows them only to the publisher.
	 */
	private Vector<UserInfo> buyerVec;
	private MyBroadcastReciver myReceiver;
	private SharedPreferences.Editor editor;
	
	/**
	 * Value of the "from" extra; only the value "canturn" enables the race-detail panel and the
	 * tap through to the race page.
	 */
	private String from;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jingcaidetail_1);
		
		LinearLayout layout = (LinearLayout)this.findViewById(R.id.layout);
		SetContentLayout(layout);
		
		super.SetNavTitle("竞猜详情");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_share);
		
		// The base activity's onCreate runs after the nav title and buttons are configured and
		// after the content layout is handed over, so those settings are in place when it
		// initialises.
		super.onCreate(savedInstanceState);
		
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(Activity_JingCaiDetail.this);
		
		editor =sp.edit();
		// Marks that the main screen is not in front; commit writes synchronously before the page
		// continues.
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// Shows the img_yejian overlay (from the base class) only when the "xianshi_yejian"
		// preference is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian)
			img_yejian.setVisibility(View.VISIBLE);
		else
			img_yejian.setVisibility(View.GONE);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth(); 
		
		dialog_load = new Dialog_Loading_1.Builder(this);
		// The loading dialog is cancellable, so the user can dismiss it while a query is still
		// running.
		dialog_load.setCannel(true);
		
		// Listens for the rewarduser broadcast so the reward list refreshes after a reward made
		// elsewhere. onDestroy unregisters this receiver.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_rewarduser = new IntentFilter();
		intentFilter_rewarduser.addAction("com.jalvevik.dslanqiu.rewarduser");
		registerReceiver(myReceiver, intentFilter_rewarduser);
		
		// Order matters here. initParam sets jingcai_id and from, and initView binds the views,
		// before QueryJingCaiInfo reads the id and its result is drawn.
		initParam();
		initView();
		QueryJingCaiInfo();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the token when the user comes back, for example after logging in from the
		// tv_dashang branch, so the login check in onClick sees the new value.
		token = sp.getString("token", "");		
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(myReceiver);
		super.onDestroy();
		if(dialog_load!=null)
		{
			dialog_load.DialogStop();
			dialog_load = null;
		}
		// mWorkerThread comes from the base class; it is stopped and the reference dropped when
		// the page closes.
		mWorkerThread.exit();
		mWorkerThread = null;
	}
	
	private void initParam() {
		jingcai_id = getIntent().getIntExtra("jingcai_id", 0);
		from = getIntent().getStringExtra("from");
	}
	
	private void initView()
	{
		layout_info = (LinearLayout)findViewById(R.id.layout_info);
		
		layout_user = (RelativeLayout)findViewById(R.id.layout_user);
		img_userhead = (ImageView)findViewById(R.id.img_userhead);
		img_uservip = (ImageView) findViewById(R.id.img_uservip);
		tv_name = (TextView)findViewById(R.id.tv_name);
		img_arrow = (ImageView)findViewById(R.id.img_arrow);
		tv_type = (TextView)findViewById(R.id.tv_type);
		img_jieguo = (ImageView)findViewById(R.id.img_jieguo);
		tv_reason = (TextView)findViewById(R.id.tv_reason);
		
		layout_user.setOnClickListener(this);
		
		layout_raceinfo = (RelativeLayout)findViewById(R.id.layout_raceinfo);
		tv_leagueName = (TextView)findViewById(R.id.tv_leagueName);
		tv_teamName = (TextView)findViewById(R.id.tv_teamName);
		tv_racetime = (TextView)findViewById(R.id.tv_racetime);
		layout_raceinfo_detail = (LinearLayout)findViewById(R.id.layout_raceinfo_detail);
		
		
		tv_shoufei = (TextView)findViewById(R.id.tv_shoufei);
		tv_benjin = (TextView)findViewById(R.id.tv_benjin);
		tv_neirong = (TextView)findViewById(R.id.tv_neirong);
		
		layout_jingcai_money = (LinearLayout)findViewById(R.id.layout_jingcai_money);
		layout_jingcai_gunqiu = (LinearLayout)findViewById(R.id.layout_jingcai_gunqiu);
		tv_gunqiu = (TextView)findViewById(R.id.tv_gunqiu);
		layout_tongji = (LinearLayout)findViewById(R.id.layout_tongji);
		tv_host_name = (TextView)findViewById(R.id.tv_host_name);
		tv_guest_name = (TextView)findViewById(R.id.tv_guest_name);
		tv_racetime_1 = (TextView)findViewById(R.id.tv_racetime_1);
		tv_host_q1 = (TextView)findViewById(R.id.tv_host_q1);
		tv_guest_q1 = (TextView)findViewById(R.id.tv_guest_q1);
		tv_racetime_2 = (TextView)findViewById(R.id.tv_racetime_2);
		tv_host_q2 = (TextView)findViewById(R.id.tv_host_q2);
		tv_guest_q2 = (TextView)findViewById(R.id.tv_guest_q2);
		layout_racetime_3 = (LinearLayout)findViewById(R.id.layout_racetime_3);
		tv_host_q3 = (TextView)findViewById(R.id.tv_host_q3);
		tv_guest_q3 = (TextView)findViewById(R.id.tv_guest_q3);
		layout_racetime_4 = (LinearLayout)findViewById(R.id.layout_racetime_4);
		tv_host_q4 = (TextView)findViewById(R.id.tv_host_q4);
		tv_guest_q4 = (TextView)findViewById(R.id.tv_guest_q4);
		layout_racetime_ot = (LinearLayout)findViewById(R.id.layout_racetime_ot);
		tv_host_ot = (TextView)findViewById(R.id.tv_host_ot);
		tv_guest_ot = (TextView)findViewById(R.id.tv_guest_ot);
		tv_host_total = (TextView)findViewById(R.id.tv_host_total);
		tv_guest_total = (TextView)findViewById(R.id.tv_guest_total);
		
		layout_feedback = (LinearLayout)findViewById(R.id.layout_feedback);
		view_line = findViewById(R.id.view_line);
		layout_reason = (LinearLayout)findViewById(R.id.layout_reason);
		// The race and feedback rows share this activity's onClick; the race row navigates only
		// when from is "canturn".
		layout_raceinfo.setOnClickListener(this);
		layout_feedback.setOnClickListener(this);
		
		//大神点赞
		layout_dashang = (LinearLayout)findViewById(R.id.layout_dashang);
		tv_dashang = (TextView)findViewById(R.id.tv_dashang);
		tv_dashang_count = (TextView)findViewById(R.id.tv_dashang_count);
		view_zanwei = findViewById(R.id.view_zanwei);
		gridview_reward = (MyGridView)findViewById(R.id.gridview_reward);
		
		tv_dashang.setOnClickListener(this);
		
		layout_buyer = (LinearLayout)findViewById(R.id.layout_buyer);
		tv_buyer_count = (TextView)findViewById(R.id.tv_buyer_count);
		gridview_buyer = (MyGridView)findViewById(R.id.gridview_buyer);
	}

	/**
	 * Fills the main detail views from jingcaiInfo and runs only after what 200. Fields in the
	 * model that are checked with equals (type, jieguo, reason) must be non-null.
	 */
	private void setView()
	{
		Picasso.with(Activity_JingCaiDetail.this).load(jingcaiInfo.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(img_userhead);
		img_uservip.setVisibility(View.GONE);
		tv_name.setText(jingcaiInfo.username);
		
		tv_leagueName.setText(jingcaiInfo.leagueName);
		String teamName;
		// is_reverse_dir of 0 labels the host as home; any other value swaps the (主)/(客) tags
		// while keeping the names in host-then-guest order.
		if(jingcaiInfo.is_reverse_dir==0)
			teamName = jingcaiInfo.hostName+"(主) <font color='#E45050'>vs</font> (客)"+jingcaiInfo.guestName;
		else
			teamName = jingcaiInfo.hostName+"(客) <font color='#E45050'>vs</font> (主)"+jingcaiInfo.guestName;
		tv_teamName.setText(Html.fromHtml(teamName));
		
		// Keeps the first 16 characters of raceTime. A shorter string makes substring throw
		// StringIndexOutOfBoundsException.
		tv_racetime.setText(jingcaiInfo.raceTime.substring(0, 16));
		// When from is null the detail panel keeps the visibility set in the layout.
		if(from!=null)
		{
			if(from.equals("canturn"))
				layout_raceinfo_detail.setVisibility(View.VISIBLE);
			else
				layout_raceinfo_detail.setVisibility(View.GONE);
		}
		
		// A type value outside these six leaves tv_type with the text it already had.
		if (jingcaiInfo.type.equals("rangfen")) {
			tv_type.setText("全场 - 让分");
		}else if (jingcaiInfo.type.equals("daxiao")) {
			tv_type.setText("全场 - 总分");
		}else if (jingcaiInfo.type.equals("win_lose")) {
			tv_type.setText("全场 - 胜负");
		}else if (jingcaiInfo.type.equals("half_rangfen")) {
			tv_type.setText("半场 - 让分");
		}else if (jingcaiInfo.type.equals("half_daxiao")) {
			tv_type.setText("半场 - 总分");
		}else if (jingcaiInfo.type.equals("half_win_lose")) {
			tv_type.setText("半场 - 胜负");
		}
		
		if (jingcaiInfo.shoufei_coin==0) {
			tv_shoufei.setText(Html.fromHtml("<font color='#10AF80'>免费</font>"));
		}else {
			tv_shoufei.setText(Html.fromHtml("<font color='#E45050'>"+jingcaiInfo.shoufei_coin+"球币</font>"));
		}
		// The returned amount is shown only when jieguo_coin is positive. For example, yazhu_coin
		// 100 and jieguo_coin 190 give "100积分，返还190积分" with 190 in red; a value of 0 or less shows
		// just "100积分".
		if (jingcaiInfo.jieguo_coin>0) {
			tv_benjin.setText(Html.fromHtml(jingcaiInfo.yazhu_coin+""+"积分，返还<font color='#E45050'>"+jingcaiInfo.jieguo_coin+"</font>积分"));
		}else {
			tv_benjin.setText(jingcaiInfo.yazhu_coin+"积分");
		}
		
		int user_id = sp.getInt("user_id", 0);
		// The arrow to the author's page is hidden when the viewer is the author, matching the
		// layout_user branch in onClick.
		if(user_id==jingcaiInfo.user_id)
			img_arrow.setVisibility(View.GONE);
		else
			img_arrow.setVisibility(View.VISIBLE);
		// "-100" hides the result badge. Any other value is never explicitly made visible, so it
		// relies on the layout's default, and an unlisted value keeps whatever image is already
		// set.
		if (jingcaiInfo.jieguo.equals("-100")) {
			img_jieguo.setVisibility(View.GONE);
		}else if (jingcaiInfo.jieguo.equals("-50")) { //无效
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_wuxiao);
		}else if (jingcaiInfo.jieguo.equals("-10")) { //输
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_shu);
		}else if (jingcaiInfo.jieguo.equals("-5")) { //半输
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_banshu);
		}else if (jingcaiInfo.jieguo.equals("0")) { //走
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_zou);
		}else if (jingcaiInfo.jieguo.equals("5")) { //半赢
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_banying);
		}else if (jingcaiInfo.jieguo.equals("10")) { //赢
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_ying);
		}
		
		
		// The score table appears only for the five settled results; "-50", "-100" and unlisted
		// values hide it.
		if (jingcaiInfo.jieguo.equals("-10")||jingcaiInfo.jieguo.equals("-5")||jingcaiInfo.jieguo.equals("0")
				||jingcaiInfo.jieguo.equals("5")||jingcaiInfo.jieguo.equals("10")) {
			layout_tongji.setVisibility(View.VISIBLE);
			view_line.setVisibility(View.VISIBLE);
			setView_bifen();
		}else {
			layout_tongji.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
		}
		
		String content = MarketUtils.GetJingCaiContentByType(jingcaiInfo, jingcaiInfo.is_reverse_dir);
		tv_neirong.setText(Html.fromHtml("<font color='#E45050'>"+content+"</font>"));
		
		// This runs after the result check and sets view_line again, so the reason's presence
		// decides the divider's final visibility: a settled result with an empty reason still ends
		// with view_line hidden.
		if (jingcaiInfo.reason.equals("")) {
			layout_reason.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
		}else {
			layout_reason.setVisibility(View.VISIBLE);
			view_line.setVisibility(View.VISIBLE);
			tv_reason.setText(jingcaiInfo.reason);
		}
		
		layout_jingcai_gunqiu.setVisibility(View.GONE);
		
	}

	/**
	 * Shows the reward grid when the list is non-empty. The count text uses total_reward from the
	 * server, not the vector size. Fewer than 9 users get a grid sized to fit them exactly; 9 or
	 * more use 9 columns with the layout's own size.
	 */
	private void setView_reward()
	{
		if(rewardUserVec!=null&&rewardUserVec.size()>0)
		{
			tv_dashang_count.setVisibility(View.VISIBLE);
			gridview_reward.setVisibility(View.VISIBLE);
			view_zanwei.setVisibility(View.VISIBLE);
			
			tv_dashang_count.setText(total_reward+"人赞赏");
			
			if(rewardUserVec.size()<9)
			{
				// Cell side is one ninth of the screen width minus 68dp. For example, with 1080px
				// width and dip2px(68) returning 204: (1080-204)/9 = 97 after integer division.
				int tempW = (ScreenWidth-MarketUtils.dip2px(this, 68))/9;
				gridview_reward.setNumColumns(rewardUserVec.size());
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridview_reward.getLayoutParams();
				// Each cell adds a 6dp gap, minus one trailing gap. With 3 users, tempW 97 and
				// dip2px(6) returning 18: 3*(18+97)-18 = 327px.
				params.width = rewardUserVec.size()*(MarketUtils.dip2px(this, 6)+tempW) - MarketUtils.dip2px(this, 6);
				params.height = tempW; 
				gridview_reward.setLayoutParams(params);
			}else
			{
				gridview_reward.setNumColumns(9);
			}
			
			// A fresh adapter is set on every redraw, so the grid always reads the current
			// rewardUserVec.
			RewardUserAdapter rewardUserAdapter = new RewardUserAdapter();
			gridview_reward.setAdapter(rewardUserAdapter);
		}
		else
		{
			tv_dashang_count.setVisibility(View.GONE);
			gridview_reward.setVisibility(View.GONE);
			view_zanwei.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Written by the worker threads just before they post to the handler, then read on the main
	 * thread for the count text.
	 */
	public int total_reward = 0;  //赞赏人数
	public int total_buyer = 0;    //购买人数
	private LinearLayout layout_buyer;
	private TextView tv_buyer_count;
	/**
	 * Same sizing as setView_reward, but the whole buyer block shows only when the logged-in
	 * user_id equals the publisher's; everyone else, and an empty list, get it hidden.
	 */
	private void setView_buyer()
	{
		if(jingcaiInfo.user_id == sp.getInt("user_id", 0))  //只有发布人才可以看
		{
			if(buyerVec!=null&&buyerVec.size()>0)
			{
				layout_buyer.setVisibility(View.VISIBLE);
				
				tv_buyer_count.setText(total_buyer+"人购买");
				
				if(buyerVec.size()<9)
				{
					int tempW = (ScreenWidth-MarketUtils.dip2px(this, 68))/9;
					gridview_buyer.setNumColumns(buyerVec.size());
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridview_buyer.getLayoutParams();
					params.width = buyerVec.size()*(MarketUtils.dip2px(this, 6)+tempW) - MarketUtils.dip2px(this, 6);
					params.height = tempW; 
					gridview_buyer.setLayoutParams(params);
				}else
				{
					gridview_buyer.setNumColumns(9);
				}
				
				BuyUserAdapter buyerAdapter = new BuyUserAdapter();
				gridview_buyer.setAdapter(buyerAdapter);
			}
			else
			{
				layout_buyer.setVisibility(View.GONE);
			}
		}
		else
		{
			layout_buyer.setVisibility(View.GONE);
		}
	}
	
	//设置比分
	private void setView_bifen()
	{
		// Fills the score table from jingcaiInfo.race_end. race_ml 2 means two halves and 4 means
		// four quarters; any other value sets only the team names and leaves the period labels and
		// scores as they were.
		tv_host_name.setText(jingcaiInfo.hostName);
		tv_guest_name.setText(jingcaiInfo.guestName);
		if (jingcaiInfo.race_ml==2) { //上下半场
			tv_racetime_1.setText("上半场");
			tv_racetime_2.setText("下半场");
			
			// With halves, the third and fourth period rows are hidden, so q3 and q4 are never
			// shown.
			layout_racetime_3.setVisibility(View.GONE);
			layout_racetime_4.setVisibility(View.GONE);
			
			tv_host_q1.setText(jingcaiInfo.race_end.host_q1+"");
			tv_guest_q1.setText(jingcaiInfo.race_end.guest_q1+"");
			
			tv_host_q2.setText(jingcaiInfo.race_end.host_q2+"");
			tv_guest_q2.setText(jingcaiInfo.race_end.guest_q2+"");
			
			// The overtime row is shown only if either side scored in overtime. The total then
			// adds ot, so halves of 50 and 48 plus ot 6 show 104, and without ot they show 98.
			if(jingcaiInfo.race_end.host_ot>0||jingcaiInfo.race_end.guest_ot>0)  //有加时
			{
				layout_racetime_ot.setVisibility(View.VISIBLE);
				tv_host_ot.setText(jingcaiInfo.race_end.host_ot+"");
				tv_guest_ot.setText(jingcaiInfo.race_end.guest_ot+"");
				
				tv_host_total.setText((jingcaiInfo.race_end.host_q1+jingcaiInfo.race_end.host_q2+jingcaiInfo.race_end.host_ot)+"");
				tv_guest_total.setText((jingcaiInfo.race_end.guest_q1+jingcaiInfo.race_end.guest_q2+jingcaiInfo.race_end.guest_ot)+"");
			}
			else
			{
				layout_racetime_ot.setVisibility(View.GONE);
				
				tv_host_total.setText((jingcaiInfo.race_end.host_q1+jingcaiInfo.race_end.host_q2)+"");
				tv_guest_total.setText((jingcaiInfo.race_end.guest_q1+jingcaiInfo.race_end.guest_q2)+"");
			}
		} 
		else if (jingcaiInfo.race_ml==4) {
			tv_racetime_1.setText("第一节");
			tv_racetime_2.setText("第二节");
			
			layout_racetime_3.setVisibility(View.VISIBLE);
			layout_racetime_4.setVisibility(View.VISIBLE);
			
			tv_host_q1.setText(jingcaiInfo.race_end.host_q1+"");
			tv_guest_q1.setText(jingcaiInfo.race_end.guest_q1+"");
			
			tv_host_q2.setText(jingcaiInfo.race_end.host_q2+"");
			tv_guest_q2.setText(jingcaiInfo.race_end.guest_q2+"");
			
			tv_host_q3.setText(jingcaiInfo.race_end.host_q3+"");
			tv_guest_q3.setText(jingcaiInfo.race_end.guest_q3+"");
			
			tv_host_q4.setText(jingcaiInfo.race_end.host_q4+"");
			tv_guest_q4.setText(jingcaiInfo.race_end.guest_q4+"");
			
			if(jingcaiInfo.race_end.host_ot>0||jingcaiInfo.race_end.guest_ot>0)  //有加时
			{
				layout_racetime_ot.setVisibility(View.VISIBLE);
				tv_host_ot.setText(jingcaiInfo.race_end.host_ot+"");
				tv_guest_ot.setText(jingcaiInfo.race_end.guest_ot+"");
				
				tv_host_total.setText((jingcaiInfo.race_end.host_q1+jingcaiInfo.race_end.host_q2+jingcaiInfo.race_end.host_q3+jingcaiInfo.race_end.host_q4+jingcaiInfo.race_end.host_ot)+"");
				tv_guest_total.setText((jingcaiInfo.race_end.guest_q1+jingcaiInfo.race_end.guest_q2+jingcaiInfo.race_end.guest_q3+jingcaiInfo.race_end.guest_q4+jingcaiInfo.race_end.guest_ot)+"");
			}
			else
			{
				layout_racetime_ot.setVisibility(View.GONE);
				
				tv_host_total.setText((jingcaiInfo.race_end.host_q1+jingcaiInfo.race_end.host_q2+jingcaiInfo.race_end.host_q3+jingcaiInfo.race_end.host_q4)+"");
				tv_guest_total.setText((jingcaiInfo.race_end.guest_q1+jingcaiInfo.race_end.guest_q2+jingcaiInfo.race_end.guest_q3+jingcaiInfo.race_end.guest_q4)+"");
			}
		}
		
	}
	
	//查询点赞的人
	private void QueryRewardUser()
	{
		// The dialog is shown only for a normal load; the broadcast sets flash_type to 2 and it is
		// never reset, so every later refresh runs silently.
		if(flash_type==1 && dialog_load != null)
			dialog_load.create().show();
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// Reads jingcaiInfo.id, so this needs QueryJingCaiInfo to have succeeded first;
				// the other numeric arguments are passed as 0.
				Request_QueryRewardUser request = new Request_QueryRewardUser(Activity_JingCaiDetail.this, token, 0, jingcaiInfo.id,0);				
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError())
				{
					Thread.currentThread().interrupt();
					
					Message message = new Message();
					message.what = 100;
					// The lists and totals are assigned on the worker thread before sendMessage,
					// so the handler sees them when it runs case 100.
					rewardUserVec = request.rewardUserVec;
					buyerVec = request.buyerVec;
					total_reward = request.total_reward;
					total_buyer = request.total_buyer;
					handler.sendMessage(message);
				}
				else
				{
					//发送处理失败消息
					Thread.currentThread().interrupt();
					
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		});
		thread.start();
	}
	
	//查询竞猜信息
	private void QueryJingCaiInfo()
	{
		if(dialog_load!=null)
			dialog_load.create().show();
		// The network call runs off the main thread. Its results go into fields, and only the
		// message type tells the handler what to redraw.
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_QueryJingCaiById request = new Request_QueryJingCaiById(Activity_JingCaiDetail.this, token, jingcai_id);				
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError())
				{
					Thread.currentThread().interrupt();
					
					Message message = new Message();
					message.what = 200;
					// The model and both user lists come from this single response, so the first
					// draw needs no separate QueryRewardUser call.
					jingcaiInfo = request.model;
					
					rewardUserVec = request.rewardUserVec;
					buyerVec = request.buyerVec;
					total_reward = request.total_reward;
					total_buyer = request.total_buyer;
					
					handler.sendMessage(message);
				}
				else
				{
					//发送处理失败消息
					Thread.currentThread().interrupt();
					
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		});
		thread.start();
	}
	
	@Override
	public void TopLeftButtonClick() {
		this.finish();
	}
	
	@Override
	public void TopRightButtonClick() {
		MarketUtils.openShare(this, this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the Umeng share API, which the share flow started from
		// TopRightButtonClick relies on.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the page directly and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	    // Umeng analytics session tracking is paired with onPause below.
	    MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	public class MyBroadcastReciver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the rewarduser action triggers a silent refresh of the reward and buyer grids.
			if(intent.getAction().equals("com.jalvevik.dslanqiu.rewarduser"))
			{
				flash_type = 2;
				QueryRewardUser();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.layout_user:
			{
				// Tapping the author opens their profile only when the viewer is someone else; on
				// one's own prediction the tap does nothing.
				if(jingcaiInfo.user_id != sp.getInt("user_id", 0))  //不能查看自己的主页
				{
					intent = new Intent();
					intent.setClass(this, Activity_YongHuZhuYe.class);
					intent.putExtra("userid", jingcaiInfo.user_id);
					startActivity(intent);
				}
				
				break;
			}
			case R.id.layout_raceinfo:
			{
				// Written as "canturn".equals(from) so a null from simply does nothing.
				if("canturn".equals(from))
				{
					intent = new Intent();
					intent.setClass(this, Activity_RaceInfo_New_L.class);
					intent.putExtra("raceid", jingcaiInfo.race_id);
					intent.putExtra("leagueName", jingcaiInfo.leagueName);
					startActivity(intent);
				}
				
				break;
			}
			case R.id.layout_feedback:
			{
				intent = new Intent();
				intent.setClass(this, Activity_JingCaiReport.class);
				intent.putExtra("jingcai_id", jingcaiInfo.id);
				startActivity(intent);
				
				break;
			}
			// Rewarding needs a non-empty token. Without one the user goes to login, and onRestart
			// picks up the new token on return. The author cannot reward their own prediction.
			// type 1 with type_id tells the reward screen what is being rewarded.
			case R.id.tv_dashang:
			{
				if(token != null && !token.equals(""))
				{
					if(jingcaiInfo.user_id != sp.getInt("user_id", 0))  //不能给自己赞赏
					{
						intent = new Intent();
						intent.setClass(this, Activity_DaShang.class);
						intent.putExtra("user_id", jingcaiInfo.user_id);
						intent.putExtra("user_name", jingcaiInfo.username);
						intent.putExtra("photo", jingcaiInfo.photo_url);
						
						intent.putExtra("type", 1);
						intent.putExtra("type_id", jingcaiInfo.id);
						
						startActivity(intent);
					}
					else
					{
						Toast.makeText(this, "自己不能赞赏自己", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					intent = new Intent();
					intent.setClass(this, Activity_Login.class);
					intent.putExtra("from", "Activity_JingCaiDetail");
					startActivity(intent);
				}
				
				break;
			}
		}
	}
	
	/**
	 * Feeds gridview_reward straight from rewardUserVec, read at draw time, so the vector must be
	 * non-null whenever this adapter is set; setView_reward guarantees that.
	 */
	public class RewardUserAdapter extends BaseAdapter
	{
		private int tempW = 0;
		
		private LayoutInflater _mInflater;
		private Context context;
		
		public RewardUserAdapter()
		{
			_mInflater = LayoutInflater.from(Activity_JingCaiDetail.this);
			this.context = Activity_JingCaiDetail.this;
			
			// Same cell size formula as setView_reward, so Picasso resizes each avatar to match
			// the grid cell.
			tempW = (ScreenWidth-MarketUtils.dip2px(context, 68))/9;
		}
		
		@Override
		public int getCount() {
			return rewardUserVec.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			// Returns the position itself, not the UserInfo; getView reads the vector directly.
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new item view is inflated on every call and convertView is not reused; the grid
			// holds at most a few rows.
			convertView = _mInflater.inflate(R.layout.item_rewarduser, null);
			
			UserInfo model = rewardUserVec.get(position);
			
			ImageView img_user = (ImageView)convertView.findViewById(R.id.img_user);
			Picasso.with(context).load(model.photo).placeholder(R.drawable.defaulthead).resize(tempW, tempW).transform(new CircleTransform()).into(img_user);
			
			return convertView;
		}
	}
	
	/**
	 * Same as RewardUserAdapter but reads buyerVec, which setView_buyer shows only to the
	 * publisher.
	 */
	public class BuyUserAdapter extends BaseAdapter
	{
		private int tempW = 0;
		
		private LayoutInflater _mInflater;
		private Context context;
		
		public BuyUserAdapter()
		{
			_mInflater = LayoutInflater.from(Activity_JingCaiDetail.this);
			this.context = Activity_JingCaiDetail.this;
			
			tempW = (ScreenWidth-MarketUtils.dip2px(context, 68))/9;
		}
		
		@Override
		public int getCount() {
			return buyerVec.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses the reward item layout, so buyer avatars look the same as reward avatars.
			convertView = _mInflater.inflate(R.layout.item_rewarduser, null);
			
			UserInfo model = buyerVec.get(position);
			
			ImageView img_user = (ImageView)convertView.findViewById(R.id.img_user);
			Picasso.with(context).load(model.photo).placeholder(R.drawable.defaulthead).resize(tempW, tempW).transform(new CircleTransform()).into(img_user);
			
			return convertView;
		}
	}
}
