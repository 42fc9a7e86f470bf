package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.UserInfo_PaiHang;
import com.jalvevik.dslanqiu.net.Request_BuyJingCai;
import com.jalvevik.dslanqiu.net.Request_DeleteDongTai;
import com.jalvevik.dslanqiu.net.Request_DongTai_Block;
import com.jalvevik.dslanqiu.net.Request_DongTai_Closed;
import com.jalvevik.dslanqiu.net.Request_DongTai_Report;
import com.jalvevik.dslanqiu.net.Request_DongTai_UnClosed;
import com.jalvevik.dslanqiu.net.Request_Paihang_caifu;
import com.jalvevik.dslanqiu.net.Request_Paihang_mingdeng;
import com.jalvevik.dslanqiu.net.Request_Paihang_zhuanjia;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import java.util.Vector;

/**
 * Activity that holds the three leaderboards and the feed actions. Every network call runs on its
 * own new thread and reports back only through handler messages. The codes are 2000, 2100 and 2200
 * for the boards, 3000 and 3001 for buying, and 2800, 4000, 4100, 4200 and 4300 for feed actions.
 * Code 999 marks any error and carries the description text.
 */
public class Activity_Main extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private String token;

	/**
	 * Both balances are written by the BuyJingCai worker thread before it sends message 3000.
	 */
	private double chongzhi_qiubi;
	private double shouru_qiubi;

	/**
	 * Sort order and in-play filter are shared by the expert and mingdeng board requests. The
	 * caifu request does not send them.
	 */
	private int paihangsort = 1;
	private int paihang_is_inplay = 0;

	// -------------- 牛人榜相关 BEGIN ------------------
	// 牛人榜类型
	private int type_zhuanjiabang = 1;
	// 当前显示的牛人榜页码
	private int page_zhuanjia = 1;
	// 牛人榜的Item个数
	private int per_page_zhuanjia = 50;
	// 牛人榜刷新方式
	private int flash_type_zhuanjia = 1;
	// 牛人总数量
	private int total_zhuanjia;
    /**
     * Used only by the three board queries, and only for refresh type 1.
     */
    private Dialog_Loading_1.Builder dialog_load_1;//加载对话框
	// 牛人用户数据列表
	private Vector<UserInfo_PaiHang> userinfoVec_zhuanjia;

	// 查询牛人榜
	private void QueryZhuanJiaBang() {
		// Refresh types 1 and 2 load only when the list is still null or empty, so a board that
		// already has data is not fetched again. Any other type always fetches.
		if (flash_type_zhuanjia == 1 || flash_type_zhuanjia == 2) {
			if (null != userinfoVec_zhuanjia && userinfoVec_zhuanjia.size() > 0) {
				return;
			}

			// Only type 1 shows the loading dialog; type 2 loads without one.
			if (flash_type_zhuanjia == 1) {
                if(dialog_load_1!=null)
				dialog_load_1.create().show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					// The thread reads token, the page fields, sort and in-play when it runs, not
					// when the query was called. Changing them right after the call still changes
					// this request.
					Request_Paihang_zhuanjia request = new Request_Paihang_zhuanjia(
							Activity_Main.this, token, type_zhuanjiabang,
							page_zhuanjia, per_page_zhuanjia, paihangsort,
							paihang_is_inplay);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						// This only sets the worker thread's own interrupt flag. The message below
						// is still built and sent.
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2000;
						message.obj = request.userInfoVec;
						// The total is assigned before sendMessage, so the handler already sees
						// the new count when it handles 2000.
						total_zhuanjia = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		} else {

			// Other refresh types skip both the filled-list check and the dialog.
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					Request_Paihang_zhuanjia request = new Request_Paihang_zhuanjia(
							Activity_Main.this, token, type_zhuanjiabang,
							page_zhuanjia, per_page_zhuanjia, paihangsort,
							paihang_is_inplay);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2000;
						message.obj = request.userInfoVec;
						total_zhuanjia = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}

	// -------------- 牛人榜相关 END ------------------

	// -------------- 名灯榜相关 BEGIN ------------------
	// 名灯榜类型
	private int type_mingdengbang = 1;
	// 当前显示的名灯榜页码
	private int page_mingdeng = 1;
	// 名灯榜的Item的个数
	private int per_page_mingdeng = 50;
	// 名灯榜的刷新方式
	private int flash_type_mingdeng = 1;
	// 名灯总数
	private int total_mingdeng;
    /**
     * Shown while a guess is being bought.
     */
    private Dialog_Loading.Builder dialog_load;//加载对话框
    /**
     * Shown by delete, close, reopen, report and block on a feed item.
     */
    private Dialog_Loading_2.Builder dialog_load_2;//加载对话框
	// 名灯用户数据列表
	private Vector<UserInfo_PaiHang> userinfoVec_mingdeng;
	
	// 查询名灯榜
	private void QueryMingdengBang() {
		// Same refresh rules as the expert board; results arrive as 2100 and total_mingdeng is set
		// first.
		if (flash_type_mingdeng == 1 || flash_type_mingdeng == 2) {
			if (null != userinfoVec_mingdeng && userinfoVec_mingdeng.size() > 0) {
				return;
			}

			if (flash_type_mingdeng == 1) {
                if(dialog_load_1!=null)
				dialog_load_1.create().show();
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					Request_Paihang_mingdeng request = new Request_Paihang_mingdeng(
							Activity_Main.this, token, type_mingdengbang,
							page_mingdeng, per_page_mingdeng, paihangsort,
							paihang_is_inplay);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2100;
						message.obj = request.userInfoVec;
						total_mingdeng = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					Request_Paihang_mingdeng request = new Request_Paihang_mingdeng(
							Activity_Main.this, token, type_mingdengbang,
							page_mingdeng, per_page_mingdeng, paihangsort,
							paihang_is_inplay);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2100;
						message.obj = request.userInfoVec;
						total_mingdeng = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}

	// -------------- 名灯榜相关 END ------------------

	// -------------- 财富榜相关 BEGIN ------------------
	// 当前显示的财富榜页码
	private int page_caifu = 1;
	// 财富榜的Item的个数
	private int per_page_caifu = 50;
	// 财富榜的刷新方式
	private int flash_type_caifu = 1;
	// 总共多少个人
	private int total_caifu;
	// 财富用户数据列表
	private Vector<UserInfo_PaiHang> userinfoVec_caifu;
	
	// 查询财富榜
	private void QueryCaifuBang() {
		// Same refresh rules as the other boards, but this request takes no sort or in-play
		// arguments. Results arrive as 2200.
		if (flash_type_caifu == 1 || flash_type_caifu == 2) {
			if (null != userinfoVec_caifu && userinfoVec_caifu.size() > 0) {
				return;
			}

			if (flash_type_caifu == 1) {
                if(dialog_load_1!=null)
				dialog_load_1.create().show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					Request_Paihang_caifu request = new Request_Paihang_caifu(
							Activity_Main.this, token, page_caifu,
							per_page_caifu);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2200;
						message.obj = request.userInfoVec;
						total_caifu = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					Request_Paihang_caifu request = new Request_Paihang_caifu(
							Activity_Main.this, token, page_caifu,
							per_page_caifu);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2200;
						message.obj = request.userInfoVec;
						total_caifu = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}

	// -------------- 财富榜相关 END ------------------
	
	// -------------- 购买竞猜相关 BEGIN ------------------
	private void BuyJingCai(final DongTaiInfo model) {
		// Each call builds and shows a new dialog from the builder.
		if (dialog_load != null)
			dialog_load.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				// model.jingcaiInfo must be non-null, because its id is read here on the worker
				// thread.
				Request_BuyJingCai request = new Request_BuyJingCai(
						Activity_Main.this, token, model.jingcaiInfo.id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 3000;
					// The same model object goes back to the handler, so it knows which item was
					// bought.
					message.obj = model;
					// Both balances are stored before 3000 is sent, so the handler reads the
					// updated values.
					chongzhi_qiubi = request.chongzhi_qiubi;
					shouru_qiubi = request.shouru_qiubi;
					handler.sendMessage(message);
				} else if (rp.getResultCode().equals("100")) {
					// 结果码 "100" 单独交给 handler 处理
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 3001;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private void DeleteDongTai(final int dongtai_id) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				Request_DeleteDongTai request = new Request_DeleteDongTai(
						Activity_Main.this, token, dongtai_id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2800;
					// The id is boxed to an Integer for message.obj, so the handler knows which
					// item was deleted.
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private void DongTai_Close_PingLun(final int dongtai_id) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				Request_DongTai_Closed request = new Request_DongTai_Closed(
						Activity_Main.this, token, dongtai_id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4000;
					// The handler gets the id of the item whose comments were closed.
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private void DongTai_UnClose_PingLun(final int dongtai_id) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				Request_DongTai_UnClosed request = new Request_DongTai_UnClosed(
						Activity_Main.this, token, dongtai_id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4100;
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private void DongTai_Report(final int dongtai_id) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				Request_DongTai_Report request = new Request_DongTai_Report(
						Activity_Main.this, token, dongtai_id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					// A successful report sends 4200 with no obj, unlike the other feed actions,
					// which pass the id.
					message.what = 4200;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private void DongTai_Block(final int dongtai_id) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				Request_DongTai_Block request = new Request_DongTai_Block(
						Activity_Main.this, token, dongtai_id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4300;
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

}
