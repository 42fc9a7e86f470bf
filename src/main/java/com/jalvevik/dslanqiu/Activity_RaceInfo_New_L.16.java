package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.net.Request_BuyRace;
import com.jalvevik.dslanqiu.net.Request_HongBao_Check;
import com.jalvevik.dslanqiu.net.Request_HongBao_Qiang;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private int favState = 1;
	private int race_id;// 比赛id
	private RaceViewInfo_L raceViewInfo;
	private Context _context;
	private boolean isInActivity = false;
	
	private String token;
	// 评论
	private Vector<CommentInfo> commentInfoVec;
	private int index = 5;
	private int page_comment = 1;
	private int total_comment = 0;
	private int flash_type_comment = 1;// 刷新类型：1：正在显示第一页，2：下拉进行刷新，回到第一页 ，3：上拉加载下一页
	// 竞猜
	private int index_jingcai = 1;// 1：竞猜说明，2：出手记录，3：跟注排行
	private Vector<JingCaiInfo> jingcaiVec_shoufei;
	private int page_shoufei = 1;
	private int total_jingcai_shoufei;
	private int flash_type_shoufei = 1;// 刷新类型：1：正在显示第一页，2：下拉进行刷新，回到第一页 ，3：上拉加载下一页
	private Vector<JingCaiInfo> jingcaiVec_guanzhu;
	private int page_guanzhu = 1;
	private int total_jingcai_guanzhu;
	private int flash_type_guanzhu = 1;// 刷新类型：1：正在显示第一页，2：下拉进行刷新，回到第一页 ，3：上拉加载下一页

	private SwipeRecyclerView listview_comment, listview_jingcai_shoufei,
			listview_jingcai_guanzhu;
	// 对话框
	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_2.Builder dialog_load_2;
	// 投注球币
	private double chongzhi_qiubi;
	private double shouru_qiubi;

	
	/**
	 * Buys this race on a worker thread. The handler gets 300 on success, 501 with a message for
	 * the user, or 999 for any other failure.
	 */
	private void BuyRace() {
		if (null != dialog_load) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_BuyRace request=new Request_BuyRace(Activity_RaceInfo_New_L.this,token,race_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {// 处理正常
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 300;
					// Both balances are stored before sendMessage so the handler already sees them
					// when it processes message 300.
					chongzhi_qiubi=request.chongzhi_qiubi;
					shouru_qiubi=request.shouru_qiubi;
					handler.sendMessage(message);
				} else {
					// Only result code "100" carries a reason meant to be shown to the user; every
					// other error is reported as 999.
					if (resultPacket.getResultCode().equals("100")) {// 前端显示错误原因
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 501;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					} else {// 前端显示服务器有误...
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj=resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}

	
	/**
	 * Asks for the red packet's state in the background and reports it to the handler as 1500, or
	 * 999 on error.
	 */
	private void HongBaoCheck(final CommentInfo commentInfo) {
		if (null != dialog_load_2) {
			dialog_load_2.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_HongBao_Check request=new Request_HongBao_Check(Activity_RaceInfo_New_L.this, token, commentInfo.hongbaoInfo.id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {// 处理正常
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 1500;
					// The new state is written into the shared CommentInfo before it is posted, so
					// the handler reads the updated value from message.obj.
					commentInfo.hongbaoInfo.state =request.st;
					message.obj = commentInfo;
					handler.sendMessage(message);
				} else {// 前端显示服务器有误...
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj=resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	
	private void HongBaoQiang(final CommentInfo commentInfo) {
		if (null != dialog_load_2) {
			dialog_load_2.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_HongBao_Qiang request=new Request_HongBao_Qiang(_context, token, commentInfo.hongbaoInfo.id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {// 处理正常
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 1600;					
					// The grab result goes into st_qiang, not state, and is posted to the handler
					// as message 1600.
					commentInfo.hongbaoInfo.st_qiang =request.st;
					message.obj = commentInfo;
					handler.sendMessage(message);
				} else {// 前端显示服务器有误...
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj=resultPacket.getDescription();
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
	public void TopRightButtonClick() {
		// A null or empty token means the user is not logged in. The "from" extra tells the login
		// screen which page opened it.
		if (token == null || token.equals("")) {
			// 没登陆
			Intent intent = new Intent();
			intent.setClass(this, Activity_Login.class);
			// 跳转时候携带from字段，标记
			intent.putExtra("from", "Activity_RaceInfo_New_L");
			startActivity(intent);
		} else {
			favState = 1;
			// Only is_faved values 0 and 1 trigger a call; any other value does nothing.
			if (raceViewInfo.is_faved == 0) {
				Fav(race_id);
			} else if (raceViewInfo.is_faved == 1) {
				UnFav(race_id);
			}
		}
	}

	@Override
	public void TopRightButtonClick_1() {
		MarketUtils.openShare(Activity_RaceInfo_New_L.this,
				Activity_RaceInfo_New_L.this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so it always closes this page.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟
	}

	@Override
	public void onPause() {
		super.onPause();
		isInActivity = false;
		MobclickAgent.onPause(this); // 友盟
	}

	// listView加载事件
	@Override
	public void onRefresh() {
	}

	/**
	 * Only tab 3 (comments) and tab 4 (jingcai sub-tabs 2 and 3) load more pages; other tabs
	 * ignore the pull-up.
	 */
	@Override
	public void onUpLoad() {
		if (index == 3) {// 点评记录
			// Paging stops once the loaded count reaches the server total. For example, with a
			// total of 25 and 25 loaded, no request is made.
			if (commentInfoVec.size() >= total_comment) {// 加载完毕
				// 没有更多
				listview_comment.completeAllLoad("");// 加载完毕，该控件会显示“加载完毕”
				return;
			}
			// The type is set to 3 and the page is advanced before the query, so the request
			// fetches the next page and appends it.
			flash_type_comment = 3;
			page_comment++;
			QueryComment();
		} else if (index == 4) {
			if (index_jingcai == 2) {// 出手记录
				if (jingcaiVec_shoufei.size() >= total_jingcai_shoufei) {// 加载完毕
					// 没有更多
					listview_jingcai_shoufei.completeAllLoad("");// 加载完毕，该控件会显示“加载完毕”
					return;
				}
				flash_type_shoufei = 3;
				page_shoufei++;
				QueryJingCaiList_shoufei();
			} else if (index_jingcai == 3) {// 跟注排行
				if (jingcaiVec_guanzhu.size() >= total_jingcai_guanzhu) {// 加载完毕
					// 没有更多
					listview_jingcai_guanzhu.completeAllLoad("");// 加载完毕，该控件会显示“加载完毕”
					return;
				}
				flash_type_guanzhu = 3;
				page_guanzhu++;
				QueryJingCaiList_guanzhu();
			}
		}
	}
}
