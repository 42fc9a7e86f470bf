package com.jalvevik.dslanqiu;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.JingCaiStatInfo;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.refreshview.XRefreshView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener{
	private SharedPreferences sp;

	private SharedPreferences.Editor editor;

	private RaceViewInfo_L raceViewInfo;

	private LinearLayout layout_lishi;

	private LinearLayout layout_sanheyi;

	private LinearLayout layout_jingcai;

	private LinearLayout layout_zhibo;

	private int favState = 1;// 1：详情页面收藏、2：历史列表收藏

	private Vector<Vector<DiaryInfo_L>> childVec;

	private ExpandableAdapter lishiAdapter;

	private boolean is_first = true;

	private int index = 5;// 1:历史 、2：数据、3：评论、4：竞猜、5：直播

	private XRefreshView layout_refresh;

	private boolean is_load_raceinfo = false;

	private TextView tv_message;

	private LinearLayout layout_refresh_1;

	private int groupIndex = 0; // 当前历史分组位置
	
	private LinearLayout layout_comment_noinfo;
	
	private TextView tv_comment_msg;

	private SwipeRecyclerView listview_comment;
	
	private Vector<CommentInfo> commentInfoVec;
	
	private CommentAdapter commentAdapter;
	
	private HashMap<String, Vector<PictureInfo>> advertHashMap ;
	
	private int page_comment = 1;
	private int total_comment = 0;
	private int flash_type_comment = 1; // 刷新类型（1、2、4：重新加载集合，3：加载下一页集合）
	private int min_comment_id = 0; // 最小id
	private int is_comment_type = 0;  //评论类型
	private int is_comment_following = 0; //是否只看关注

	private boolean is_load_comment = false; // 数据是否加载成功

	private LinearLayout layout_jingcai_noinfo; 
	
	private SwipeRecyclerView listview_jingcai_shoufei;
	
	private SwipeRecyclerView listview_jingcai_mianfei;

	private SwipeRecyclerView listview_jingcai_guanzhu;
	
	private SwipeRefreshLayout mSwipeRefreshWidget_comment;

	private SwipeRefreshLayout mSwipeRefreshWidget_jingcai_shoufei;

	private  SwipeRefreshLayout mSwipeRefreshWidget_jingcai_guanzhu;

	private TextView tv_jingcai_msg;

	private LinearLayout layout_jingcai_shoufei_data;

	private LinearLayout layout_jingcai_mianfei_data;

	private LinearLayout layout_jingcai_guanzhu_data;
			
	private Vector<JingCaiStatInfo> jingcaiStatVec; // 竞猜统计

	private Vector<JingCaiInfo> jingcaiVec_shoufei; // 收费竞猜

	private Vector<JingCaiInfo> jingcaiVec_guanzhu; // 关注竞猜

	private JingcaiAdapter myjingcaiAdapter_shoufei;
	
	private JingcaiGuanZhuAdapter myjingcaiAdapter_guanzhu;
	
	private JingCaiStatAdapter jingcaistatAdapter;	
	
	private boolean mIsRefreshing_comment = false; //标记当前是否正在刷新	
	
	/**
	 * 收费竞猜列表刷新类型 1、2、4：重新加载集合，其他：加载下一页集合
	 */
	private int flash_type_shoufei = 1;
	
	/**
	 * 关注竞猜列表刷新类型 1、2、4：重新加载集合，其他：加载下一页集合
	 */
	private int flash_type_guanzhu = 1;
	
	/**
	 * 竞猜统计刷新类型
	 */
	private int flash_type_jingcaiStat = 1;
	
	private Dialog_Loading.Builder dialog_load;
	
	private Dialog_Loading_1.Builder dialog_load_1;
	
	private Dialog_Loading_2.Builder dialog_load_2;
	
	private int total_jingcai_shoufei;

	private int total_jingcai_guanzhu;
	
	private MyTimerTask myTask;
	
	private String solution_pay=""; // 支付方式
	
	private String orderString = ""; // 支付宝订单信息

	private PayInfo payInfo = null; // 微信支付订单信息
	
	private double chongzhi_qiubi; // 充值球币
	
	private double shouru_qiubi; // 收入球币
	
	private boolean have_hongbao =false;
	
	/**
	 * Runs on the Timer's background thread, so it only posts message 2000 and leaves all view
	 * work to the handler. It polls only while the race status is neither 未 nor 全 and isInActivity
	 * is true.
	 */
	private class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			// raceViewInfo must already be set here. The task is scheduled only from case 100,
			// which has already read raceViewInfo.status.
			if (!raceViewInfo.status.equals("未") && !raceViewInfo.status.equals("全")) {
				if(isInActivity){
					Message message = new Message();
					message.what = 2000;
					handler.sendMessage(message);
				}
			} 				
		}
	}
	
	/**
	 * Receives the results of background requests on the main thread. Each what code is one
	 * request outcome, and branches may update views and adapters directly.
	 */
	private Handler handler = new Handler() {
		Intent intent = null;
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			// 100: first full load of the race. Stops the loading UI, shows the content and hides
			// the retry layout before the tabs are rebuilt.
			case 100:
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}		
				layout_refresh.stopRefresh();
				layout_refresh.setVisibility(View.VISIBLE);
				CloseRound();//关闭轮询的视图
				layout_refresh_1.setVisibility(View.GONE);
				
				setView();
				
				//构建走势列表
				initTrendData();	
				
				// Only on the first load of a race whose status is 未 does the default tab move
				// from 5 (live) to 1 (history). is_first keeps later reloads from overriding a tab
				// the user picked.
				if(raceViewInfo.status.equals("未")&&is_first){
					is_first = false;
					index = 1;
				}
				setLayoutView();
				
				// Re-clicking the current tab redraws it with the new data. Tab 3 (comments) is
				// not re-clicked, so its list keeps its state.
				if(index==1){
					onClick(layout_lishi);
				}else if(index==2){
					onClick(layout_sanheyi);
				}else if(index==4){
					onClick(layout_jingcai);
				}else if(index==5){
					onClick(layout_zhibo);
				}
				
				//定时刷新数据
				if(myTask==null){
					myTask = new MyTimerTask();
				}else{
					myTask.cancel();
					myTask = new MyTimerTask();
				}
				Timer timer = new Timer(true);
				// The first tick comes 10 s after the load, then every 10 s. Timer(true) runs as a
				// daemon thread, so it does not keep the process alive.
				timer.schedule(myTask, 10000, 10000); //延时10000ms后执行，每10000ms执行一次
				
				super.handleMessage(msg);
				break;
			case 101:
				// 101: result of a timer-driven refresh. Only tabs 1 and 5 are redrawn, while the
				// data tab is always reloaded through LoadData_sanheyi.
				RaceViewInfo_L temp_raceViewInfo = (RaceViewInfo_L)msg.obj;
				DisposeData(temp_raceViewInfo);
				setView();
				//构建走势列表
				initTrendData();
				setLayoutView();
				
				if(index==1){
					onClick(layout_lishi);
				}else if(index==5){
					onClick(layout_zhibo);
				}
							
				LoadData_sanheyi();
				super.handleMessage(msg);
				break;
			// 200: favourite succeeded. favState chooses the target. 1 is the race on this page,
			// which is also broadcast to other screens. 2 is a history row whose race id is in
			// msg.obj.
			case 200:
				//收藏成功
				if(favState==1){
					raceViewInfo.is_faved = 1;
					setTopRightView();//收藏、取消收藏按钮显示
					
					intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.myfav");
					intent.putExtra("race_id", raceViewInfo.id);
					intent.putExtra("is_faved", 1);
					sendBroadcast(intent);//通知收藏
				}else if(favState==2){
					// msg.obj must print as an int; otherwise parseInt throws
					// NumberFormatException.
					int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
					// Only the group at groupIndex is searched, and only its first row with that
					// id is changed.
					Vector<DiaryInfo_L> dataVec = childVec.get(groupIndex);
					for(int i=0;i<dataVec.size();i++){
						DiaryInfo_L model = dataVec.get(i);
						if(model.id==raceid_fav){
							model.is_faved = 1;
							break;
						}					
					}
					lishiAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			case 201:
				//取消收藏成功
				if(favState==1){
					raceViewInfo.is_faved = 0;
					setTopRightView();//收藏、取消收藏按钮显示
					intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.myfav");
					intent.putExtra("race_id", raceViewInfo.id);
					intent.putExtra("is_faved", 0);
					sendBroadcast(intent);//通知收藏
				}else if(favState==2){
					int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
					Vector<DiaryInfo_L> dataVec = childVec.get(groupIndex);
					for(int i=0;i<dataVec.size();i++){
						DiaryInfo_L model = dataVec.get(i);
						if(model.id==raceid_fav){
							model.is_faved = 0;
							break;
						}					
					}
					lishiAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			case 300:
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				// 300: purchase succeeded. chongzhi_qiubi and shouru_qiubi must already hold the
				// new balances. They are narrowed to float for the preferences, and race info is
				// then reloaded to show the purchase.
				Toast.makeText(Activity_RaceInfo_New_L.this, "购买成功", Toast.LENGTH_SHORT).show();
				//更新球币
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);	
				editor.commit();
				QueryRaceViewInfo();
				super.handleMessage(msg);
				break;
			case 400:
				// 收费竞猜列表
				if(dialog_load_1!=null){
					dialog_load_1.DialogStop();						
				}
				mSwipeRefreshWidget_jingcai_shoufei.setRefreshing(false);
				
				Vector<JingCaiInfo> vector = (Vector<JingCaiInfo>)msg.obj;
				// Types 1, 2 and 4 replace the list and build a new adapter. Any other type
				// appends a page, which assumes an earlier replace left jingcaiVec_shoufei and its
				// adapter non-null.
				if(flash_type_shoufei==1||flash_type_shoufei==2||flash_type_shoufei==4){
					jingcaiVec_shoufei = vector;
					
					if(jingcaiVec_shoufei!=null&&jingcaiVec_shoufei.size()>0){	//有赛事否则，暂无竞猜数据
						layout_jingcai_shoufei_data.setVisibility(View.VISIBLE);
						layout_jingcai_noinfo.setVisibility(View.GONE);	
						myjingcaiAdapter_shoufei = new JingcaiAdapter();
						listview_jingcai_shoufei.setAdapter(myjingcaiAdapter_shoufei);    //设置适配器
					}else{
						layout_jingcai_shoufei_data.setVisibility(View.GONE);
						layout_jingcai_noinfo.setVisibility(View.VISIBLE);	
						tv_jingcai_msg.setText("无收费竞猜");
					}		
				}else{ //加载下一页
					for(int i=0;i<vector.size();i++){
						jingcaiVec_shoufei.add(vector.get(i));
					}					
					listview_jingcai_shoufei.completeLoad();
					// Once the number of items held reaches the server total, the list is marked
					// fully loaded and stops asking for pages.
					if(jingcaiVec_shoufei.size()>=total_jingcai_shoufei){
						listview_jingcai_shoufei.completeAllLoad("");
					}
					myjingcaiAdapter_shoufei.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;			
			case 401:
				//我关注的的竞猜列表
				if(dialog_load_1!=null){
					dialog_load_1.DialogStop();						
				}
				mSwipeRefreshWidget_jingcai_guanzhu.setRefreshing(false);
				
				Vector<JingCaiInfo> vector_guanzhu = (Vector<JingCaiInfo>)msg.obj;
				// Same replace/append rules as case 400, for the followed-users list.
				if(flash_type_guanzhu==1||flash_type_guanzhu==2||flash_type_guanzhu==4){
					jingcaiVec_guanzhu = vector_guanzhu;
					
					if(jingcaiVec_guanzhu!=null&&jingcaiVec_guanzhu.size()>0){	//有赛事否则，暂无竞猜数据
						layout_jingcai_guanzhu_data.setVisibility(View.VISIBLE);
						layout_jingcai_noinfo.setVisibility(View.GONE);
						myjingcaiAdapter_guanzhu = new JingcaiGuanZhuAdapter();
						listview_jingcai_guanzhu.setAdapter(myjingcaiAdapter_guanzhu);    //设置适配器	
					}else{
						layout_jingcai_guanzhu_data.setVisibility(View.GONE);
						layout_jingcai_noinfo.setVisibility(View.VISIBLE);
						tv_jingcai_msg.setText("您和您关注的用户均未发布竞猜");
					}		
				}else{ //加载下一页
					for(int i=0;i<vector_guanzhu.size();i++){
						jingcaiVec_guanzhu.add(vector_guanzhu.get(i));
					}					
					listview_jingcai_guanzhu.completeLoad();
					if(jingcaiVec_guanzhu.size()>=total_jingcai_guanzhu){
						//已经加载全部
						listview_jingcai_guanzhu.completeAllLoad("");
					}
					myjingcaiAdapter_guanzhu.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;		
			case 500:
				// 查询竞猜信息后返回
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				
				//更新球币
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);				
				editor.commit();
				
				// 500: the user may now view a paid prediction. can_view_jingcai is set on the
				// first matching item in the lists of the current tab only. That is both
				// prediction lists for tab 4, or the predictions attached to comments for tab 3.
				// Other tabs keep the old flag until reloaded.
				JingCaiInfo tempModel = (JingCaiInfo) msg.obj;
				if(index==4){								
					if(jingcaiVec_shoufei!=null&&jingcaiVec_shoufei.size()>0){
						for(int i=0;i<jingcaiVec_shoufei.size();i++){
							JingCaiInfo model = jingcaiVec_shoufei.get(i);
							if(model.id==tempModel.id){
								model.can_view_jingcai = 1;								
								break;
							}
						}
						myjingcaiAdapter_shoufei.notifyDataSetChanged();
					}
								
					if(jingcaiVec_guanzhu!=null&&jingcaiVec_guanzhu.size()>0){
						for(int i=0;i<jingcaiVec_guanzhu.size();i++){
							JingCaiInfo model = jingcaiVec_guanzhu.get(i);
							if(model.id==tempModel.id){
								model.can_view_jingcai = 1;								
								break;
							}
						}
						myjingcaiAdapter_guanzhu.notifyDataSetChanged();
					}
					
				}else if(index==3){	
					if(commentInfoVec!=null&&commentInfoVec.size()>0){
						for(int i=0;i<commentInfoVec.size();i++){
							JingCaiInfo model = commentInfoVec.get(i).jingcaiInfo;
							if(model!=null){
								if(model.id==tempModel.id){
									model.can_view_jingcai = 1;									
									break;
								}
							}						
						}
						commentAdapter.notifyDataSetChanged();
					}
				}	
									
				intent= new Intent();
				intent.setClass(Activity_RaceInfo_New_L.this, Activity_JingCaiDetail.class);
				intent.putExtra("jingcai_id", tempModel.id);
				intent.putExtra("from", "");
				startActivity(intent);
				super.handleMessage(msg);
				break;
			case 501:
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				// 501: balance too low. Opens a chain of dialogs: confirm, enter amount, then
				// choose payment type.
				Dialog_Model.Builder builder = new Dialog_Model.Builder(
						Activity_RaceInfo_New_L.this);
				builder.setCannel(true);
				builder.setMessage("球币不足，立即充值");
				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
										Activity_RaceInfo_New_L.this, 0.0);
								builder_buycoin.setCannel(true);
								builder_buycoin
										.setNegativeButton(new android.content.DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog_buy, int which) {
												dialog_buy.dismiss();
											}
										});
								builder_buycoin
										.setPositiveButton(new android.content.DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog_buy, int which) {
												String temp = builder_buycoin.et_coin
														.getEditableText()
														.toString().trim();
												if (temp.equals("")) {
													Toast.makeText(
															Activity_RaceInfo_New_L.this,
															"球币数量不能为空",
															Toast.LENGTH_SHORT).show();
												} else {
													
													// Blank input is rejected above. Text that is not an
													// int makes parseInt throw.
													final int tempNum = Integer.parseInt(temp);
													// The minimum purchase is 10 coins. For example, 9
													// shows a toast and dialog_buy is not dismissed.
													if (tempNum < 10) {
														Toast.makeText(
																Activity_RaceInfo_New_L.this,
																"最少购买10球币",
																Toast.LENGTH_SHORT)
																.show();
													} else {
														
														Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
																Activity_RaceInfo_New_L.this);
														builder_pay.setCannel(true);
														builder_pay.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog, int which) {																
																// Stored in a field because case 600 reads it to
																// choose the payment SDK when the order request
																// returns.
																solution_pay="alipay";
																BuyCoin(tempNum,solution_pay);
																dialog.dismiss();										
															}
														});
														builder_pay.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog, int which) {																
																solution_pay="wechatpay";
																BuyCoin(tempNum,solution_pay);
																dialog.dismiss();
															}
														});

														builder_pay.create().show();
														dialog_buy.dismiss();
													}
												}

											}
										});
								builder_buycoin.create().show();
								dialog.dismiss();
							}
						});
				builder.create().show();
				super.handleMessage(msg);
				break;
			case 600: 
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				// 600: order created. orderString must be filled for alipay and payInfo for
				// wechatpay. Any other solution_pay value starts no payment.
				if(solution_pay.equals("alipay")){
					MyPay mypay = new MyPay(Activity_RaceInfo_New_L.this,Activity_RaceInfo_New_L.this);
					mypay.Pay(orderString);
				}else if(solution_pay.equals("wechatpay")){
					WeChatPay wechatPay = new WeChatPay(Activity_RaceInfo_New_L.this);
					wechatPay.Pay(payInfo);
				}
				super.handleMessage(msg);
				break;
			case 700:
				//评论数据加载成功
				if(dialog_load_1!=null){
					dialog_load_1.DialogStop();						
				}
				
				RefreshBtnClose();//关闭刷新
				
				mIsRefreshing_comment = false;
				mSwipeRefreshWidget_comment.setRefreshing(false);
				
				Vector<CommentInfo> vector2 = (Vector<CommentInfo>)msg.obj;
				// Types 1, 2 and 4 replace the comment list, 3 appends a page, and any other type
				// changes nothing.
				if (flash_type_comment == 1 || flash_type_comment == 2|| flash_type_comment == 4) {
					commentInfoVec = vector2;
					commentInfoVec = initCommentData(commentInfoVec);
					if(commentInfoVec != null&&commentInfoVec.size()>0){
						is_load_comment = true;//标记已加载数据
															
						// min_comment_id is taken from the last comment held after every load, and
						// set back to 0 when a reload starts.
						min_comment_id = commentInfoVec.get(commentInfoVec.size()-1).id;
						
						mSwipeRefreshWidget_comment.setVisibility(View.VISIBLE);
						layout_comment_noinfo.setVisibility(View.GONE);
						
						//评论广告
						
						Vector<PictureInfo> advertVec = advertHashMap.get("comments");
						// A missing "comments" entry becomes an empty vector, so GetRealityShowAd
						// never receives null.
						if(advertVec==null){
							advertVec = new Vector<PictureInfo>();
						}
						
						commentAdapter = new CommentAdapter(MarketUtils.GetRealityShowAd(advertVec,commentInfoVec.size()));
						listview_comment.setAdapter(commentAdapter);
						
											
					}else{
						mSwipeRefreshWidget_comment.setVisibility(View.GONE);
						layout_comment_noinfo.setVisibility(View.VISIBLE);		
						
						// Only the two type-0 filters set a message. Other filter combinations
						// keep the text already shown.
						if(is_comment_type==0&&is_comment_following==0){ //全部评论
							tv_comment_msg.setText("暂无评论");
						}else if(is_comment_type==0&&is_comment_following==1){ // 全部只看关注
							tv_comment_msg.setText("您关注的人暂无评论");
						}
					}
				} else if (flash_type_comment == 3) {
					for (int i = 0; i < vector2.size(); i++) {
						commentInfoVec.add(vector2.get(i));
					}
					listview_comment.completeLoad();
					if (commentInfoVec.size() >= total_comment) {
						// 已经加载全部
						listview_comment.completeAllLoad("");
					}

					min_comment_id = commentInfoVec.get(commentInfoVec.size()-1).id;

					// 评论广告
					Vector<PictureInfo> advertVec = advertHashMap.get("comments");
					if(advertVec==null){
						advertVec = new Vector<PictureInfo>();
					}
					commentAdapter.notifyDataSetChanged();	
				}
				super.handleMessage(msg);
				break;
			case 997:
				// 网络请求出现错误
				try{
				// 997: before race info has loaded, the error fills the full-page message.
				// Afterwards it is only a toast. When GetErrorMessageByErrorCode returns its input
				// unchanged, a generic connection message is shown instead. A null msg.obj throws
				// here and is caught, so the message is dropped.
				if (!is_load_raceinfo) {
					String error_msg = msg.obj.toString();
					String error_msg_turn = MarketUtils.GetErrorMessageByErrorCode(msg.obj
							.toString());
					if (error_msg.equals(error_msg_turn)) {
						tv_message.setText("连接失败，请检查网络是否正常");
					} else {
						tv_message.setText(error_msg_turn);
					}
					CloseRound();//关闭轮询的视图
				} else {	
					layout_refresh.stopRefresh();
					Toast.makeText(
							Activity_RaceInfo_New_L.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),Toast.LENGTH_SHORT).show();
				}
				}catch(Exception e){
					
				}
				super.handleMessage(msg);
				break;
			case 998:
				// 网络请求失败
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				if (msg.obj != null&! String.valueOf(msg.obj).equals("")) {
					Toast.makeText(Activity_RaceInfo_New_L.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
							Toast.LENGTH_SHORT).show();			
				}
				finish();
				super.handleMessage(msg);
				break;		
			case 999:
				// 网络请求失败
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				if(dialog_load_1!=null){
					dialog_load_1.DialogStop();						
				}
				layout_refresh.stopRefresh();
				RefreshBtnClose();//关闭刷新
				mIsRefreshing_comment = false;
				if (msg.obj != null&! String.valueOf(msg.obj).equals("")) {
					Toast.makeText(Activity_RaceInfo_New_L.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
							Toast.LENGTH_SHORT).show();			
				}
				super.handleMessage(msg);
				break;
			case 1000:
				// 竞猜统计数据加载成功
				if(dialog_load_1!=null){
					dialog_load_1.DialogStop();						
				}
				
				// 1000: free prediction stats loaded.
				Vector<JingCaiInfo> vector_stat = (Vector<JingCaiInfo>) msg.obj;
				initData_jingcaiStat(vector_stat);
				
				if(jingcaiStatVec!=null&&jingcaiStatVec.size()>0){	//有赛事否则，暂无竞猜数据
					layout_jingcai_mianfei_data.setVisibility(View.VISIBLE);
					layout_jingcai_noinfo.setVisibility(View.GONE);
					jingcaistatAdapter = new JingCaiStatAdapter();
					listview_jingcai_mianfei.setAdapter(jingcaistatAdapter);    //设置适配器
				}else{
					layout_jingcai_mianfei_data.setVisibility(View.GONE);
					layout_jingcai_noinfo.setVisibility(View.VISIBLE);	
					tv_jingcai_msg.setText("无免费竞猜");
				}		
				// Reset to 1 so the next stats load replaces the data.
				flash_type_jingcaiStat =1;
				super.handleMessage(msg);
				break;				
			case 1100:
				// 加入黑名单成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_RaceInfo_New_L.this, "加入黑名单成功",
						Toast.LENGTH_SHORT).show();
				listview_comment.isLoading = false;
				if (commentAdapter != null) {
					commentAdapter.isComplete = false;
				}
				min_comment_id = 0;
				flash_type_comment = 1;
				page_comment = 1;
				commentInfoVec = new Vector<CommentInfo>();
				
				have_hongbao = false;
				QueryComment();//重新加载评论数据
				super.handleMessage(msg);
				break;
			case 1200:
				// 举报成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_RaceInfo_New_L.this, "举报成功",
						Toast.LENGTH_SHORT).show();
				super.handleMessage(msg);
				break;	
			case 1500:
				// 查看红包数据
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();						
				}			
				CommentInfo commentInfo = (CommentInfo) msg.obj;
				setView_hongbao(commentInfo);//更新红包视图

				super.handleMessage(msg);
				break;
			case 1600:
				// 抢红包回调
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();						
				}
				CommentInfo commentInfo2 = (CommentInfo) msg.obj;	
				
				// 1600: OK means claimed. State 2 is set and comments are reloaded with type 4, so
				// the list is replaced. ALREADY sets state 2 without a reload, and EMPTY sets
				// state 0. Any other st_qiang leaves the view as it was.
				if (commentInfo2.hongbaoInfo.st_qiang.equals("OK")) {
					commentInfo2.hongbaoInfo.state = 2;
					setView_hongbao(commentInfo2);//更新红包视图
					
					flash_type_comment = 4;
					page_comment = 1;			
					min_comment_id = 0;
					have_hongbao = false;
					QueryComment();//重新加载评论数据
				}else if(commentInfo2.hongbaoInfo.st_qiang.equals("ALREADY")){
					commentInfo2.hongbaoInfo.state = 2;
					setView_hongbao(commentInfo2);//更新红包视图
				}else if(commentInfo2.hongbaoInfo.st_qiang.equals("EMPTY")){
					commentInfo2.hongbaoInfo.state = 0;
					setView_hongbao(commentInfo2);//更新红包视图
				}
				
				super.handleMessage(msg);
				break;		
			case 2000:
				AutoRefresh_New();
				super.handleMessage(msg);
				break;
			case 2300:
				// 关注成功回调
				Toast.makeText(Activity_RaceInfo_New_L.this, "关注成功",
						Toast.LENGTH_SHORT).show();
				// 2300: marks only the first comment by that user, so other comments by the same
				// user keep their old flag. commentAdapter must exist whenever commentInfoVec is
				// non-empty.
				int tempuserid = Integer.parseInt(String.valueOf(msg.obj));
				if (commentInfoVec != null && commentInfoVec.size() > 0) {
					for (int i = 0; i < commentInfoVec.size(); i++) {
						CommentInfo model = commentInfoVec.get(i);
						if (model.user_id == tempuserid) {
							model.is_followed = 1;
							break;
						}
					}
					commentAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;		
			case 2400:
				// 取消关注成功回调
				Toast.makeText(Activity_RaceInfo_New_L.this, "取消关注成功",
						Toast.LENGTH_SHORT).show();
				// 2400: same single-match rule as case 2300, clearing is_followed.
				int tempuserid_1 = Integer.parseInt(String.valueOf(msg.obj));
				if (commentInfoVec != null && commentInfoVec.size() > 0) {
					for (int i = 0; i < commentInfoVec.size(); i++) {
						CommentInfo model = commentInfoVec.get(i);
						if (model.user_id == tempuserid_1) {
							model.is_followed = 0;
							break;
						}
					}
					commentAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;				
			}
		}
	};	
}
