package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_BuyJingCai;
import com.jalvevik.dslanqiu.net.Request_CommentReport_DongTai;
import com.jalvevik.dslanqiu.net.Request_DongTaiStats;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_QueryComment_DongTai;
import com.jalvevik.dslanqiu.net.Request_QueryRewardUser;
import com.jalvevik.dslanqiu.net.Request_UnFav;
import com.jalvevik.dslanqiu.net.Request_UserBlock;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import java.util.Vector;

public class Activity_DongTaiDetail extends Activity_Base implements
		SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {
	private int ScreenWidth;
	private String token;
	private SharedPreferences sp;

	private String orderString = "";
	private PayInfo payInfo;
	private boolean mIsRefreshing = false;
	/**
	 * Comment paging starts at page 1 with 20 comments per request. total_comment is filled from
	 * the server's total.
	 */
	private int page_comment = 1;
	private int per_page_comment = 20;
	private int total_comment = 0;
	/**
	 * Selects the fetch mode in QueryDongTaiComment: 1 and 2 load only while the list is empty,
	 * and any other value always loads.
	 */
	private int flash_type_comment = 1;
	private Drawable drawable = null;

	private void BuyCoin(final int coin, final String solution) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_BuyCoin request_BuyCoin = new Request_BuyCoin(
						Activity_DongTaiDetail.this, token, coin, solution);
				resultPacket = request_BuyCoin.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1100;
					// Only "alipay" yields an order string; every other solution fills payInfo
					// instead. Either one is set before message 1100 is sent, and the other keeps
					// its old value.
					if (solution.equals("alipay")) {
						orderString = request_BuyCoin.orderString;
					} else {
						payInfo = request_BuyCoin.payInfo;
					}
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					// 999 is the common failure message for every request here, with the server's
					// description as msg.obj.
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		});
		thread.start();
	}

	private double chongzhi_qiubi;
	private double shouru_qiubi;

	private void BuyJingCai(final JingCaiInfo model) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_BuyJingCai request = new Request_BuyJingCai(
						Activity_DongTaiDetail.this, token, model.id);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 3000;
					msg.obj = model;
					// Both balances are stored before message 3000 so the handler can read them.
					// The bought item travels in msg.obj.
					chongzhi_qiubi = request.chongzhi_qiubi;
					shouru_qiubi = request.shouru_qiubi;
					handler.sendMessage(msg);
				} else if (resultPacket.getResultCode().equals("100")) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 3001;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		});
		thread.start();
	}

	private int temp_id;
	private SwipeRecyclerView listview_comment;
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private WrapContentLinearLayoutManager mLayoutManager;
	private Vector<CommentInfo> commentInfoVec;
	private Dialog_Loading_1.Builder dialog_load;
	private DongTaiInfo dongtaiInfo;
	private Vector<UserInfo> rewardUserVec;
	private MyBroadcastReciver myReceiver;
	private LinearLayout layout_fabiaopinglun;
	private TextView tv_fabiaopinglun;
	private int dongtai_id;
	private SharedPreferences.Editor editor;
	private ImageView img_share;
	private void DongTaiStats() {
		// Fire-and-forget: the result is never checked and no message is sent, so a failed stats
		// call does not affect the screen.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTaiStats request = new Request_DongTaiStats(
						Activity_DongTaiDetail.this, token,
						"dongtai_view", temp_id);
				resultPacket = request.DealProcess();
			}
		});
		thread.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView; calling it later
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dongtaidetail);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
		SetContentLayout(layout);
		super.SetNavTitle("DS篮球");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton_2(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// An empty token means no stored login. onRestart reads it again so a login made on
		// another screen is picked up.
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		// commit() writes synchronously, so the flag is stored before the rest of onCreate runs.
		editor.putBoolean("isInMain", false);
		editor.commit();
		// The overlay follows the stored "xianshi_yejian" flag and stays hidden when the flag was
		// never set.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(true);

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		myReceiver = new MyBroadcastReciver();

		// 广播
		IntentFilter intentFilter_fabiaopinglun_dongtai = new IntentFilter();
		intentFilter_fabiaopinglun_dongtai
				.addAction("com.jalvevik.dslanqiu.fabiaopinglun_dongtai");
		registerReceiver(myReceiver, intentFilter_fabiaopinglun_dongtai);

		IntentFilter intentFilter_comment_huifu = new IntentFilter();
		intentFilter_comment_huifu
				.addAction("com.jalvevik.dslanqiu.comment_huifu");
		registerReceiver(myReceiver, intentFilter_comment_huifu);
		IntentFilter intentFilter_comment_heimingdan = new IntentFilter();
		intentFilter_comment_heimingdan
				.addAction("com.jalvevik.dslanqiu.comment_heimingdan");
		registerReceiver(myReceiver, intentFilter_comment_heimingdan);
		IntentFilter intentFilter_comment_jubao = new IntentFilter();
		intentFilter_comment_jubao
				.addAction("com.jalvevik.dslanqiu.comment_jubao");
		registerReceiver(myReceiver, intentFilter_comment_jubao);
		IntentFilter intentFilter_comment_sixin = new IntentFilter();
		intentFilter_comment_sixin
				.addAction("com.jalvevik.dslanqiu.comment_sixin");
		registerReceiver(myReceiver, intentFilter_comment_sixin);

		IntentFilter intentFilter_rewarduser = new IntentFilter();
		intentFilter_rewarduser.addAction("com.jalvevik.dslanqiu.rewarduser");
		registerReceiver(myReceiver, intentFilter_rewarduser);
		IntentFilter intentFilter_comment_shanchu = new IntentFilter();
		intentFilter_comment_shanchu
				.addAction("com.jalvevik.dslanqiu.comment_shanchu");
		registerReceiver(myReceiver, intentFilter_comment_shanchu);

		// 动态广播
		IntentFilter intentFilter_dongtai_guanzhu = new IntentFilter();
		intentFilter_dongtai_guanzhu
				.addAction("com.jalvevik.dslanqiu.dongtai_guanzhu");
		registerReceiver(myReceiver, intentFilter_dongtai_guanzhu);

		IntentFilter intentFilter_dongtai_quxiaoguanzhu = new IntentFilter();
		intentFilter_dongtai_quxiaoguanzhu
				.addAction("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu_detail");
		registerReceiver(myReceiver, intentFilter_dongtai_quxiaoguanzhu);

		IntentFilter intentFilter_dongtai_shanchu = new IntentFilter();
		intentFilter_dongtai_shanchu
				.addAction("com.jalvevik.dslanqiu.dongtai_shanchu_detail");
		registerReceiver(myReceiver, intentFilter_dongtai_shanchu);

		IntentFilter intentFilter_dongtai_close_pinglun = new IntentFilter();
		intentFilter_dongtai_close_pinglun
				.addAction("com.jalvevik.dslanqiu.dongtai_close_pinglun_detail");
		registerReceiver(myReceiver, intentFilter_dongtai_close_pinglun);
		IntentFilter intentFilter_dongtai_unclose_pinglun = new IntentFilter();
		intentFilter_dongtai_unclose_pinglun
				.addAction("com.jalvevik.dslanqiu.dongtai_unclose_pinglun_detail");
		registerReceiver(myReceiver, intentFilter_dongtai_unclose_pinglun);
		IntentFilter intentFilter_dongtai_sixin = new IntentFilter();
		intentFilter_dongtai_sixin
				.addAction("com.jalvevik.dslanqiu.dongtai_sixin_detail");
		registerReceiver(myReceiver, intentFilter_dongtai_sixin);
		IntentFilter intentFilter_dongtai_jubao = new IntentFilter();
		intentFilter_dongtai_jubao
				.addAction("com.jalvevik.dslanqiu.dongtai_jubao_detail");
		registerReceiver(myReceiver, intentFilter_dongtai_jubao);
		IntentFilter intentFilter_dongtai_pingbi = new IntentFilter();
		intentFilter_dongtai_pingbi
				.addAction("com.jalvevik.dslanqiu.dongtai_pingbi_detail");
		registerReceiver(myReceiver, intentFilter_dongtai_pingbi);

		initParam();
		initView();
		// With no "dongtai_id" extra the post must arrive as the serialized "model" extra, or
		// dongtaiInfo.id throws here. need_dongtai is 0 in that case and 1 when only an id is
		// known, so that the reply brings the post itself.
		if (dongtai_id == 0) {
			temp_id = dongtaiInfo.id;
			QueryDongTaiComment(0);
		} else {
			temp_id = dongtai_id;
			QueryDongTaiComment(1);
		}
		// This has to stay after the branch above: the view is reported for temp_id, which is 0
		// until that branch sets it.
		DongTaiStats();
	}

	private void initParam() {
		dongtai_id = this.getIntent().getIntExtra("dongtai_id", 0);
		dongtaiInfo = (DongTaiInfo) this.getIntent().getSerializableExtra(
				"model");

	}

	private void initView() {
		layout_fabiaopinglun = (LinearLayout) findViewById(R.id.layout_fabiaopinglun);
		layout_fabiaopinglun.setOnClickListener(this);
		tv_fabiaopinglun = (TextView) findViewById(R.id.tv_fabiaopinglun);
		mSwipeRefreshWidget = (SwipeRefreshLayout) this
				.findViewById(R.id.swipe_refresh_widget);
		listview_comment = (SwipeRecyclerView) this
				.findViewById(R.id.listview_comment);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// The start offset is -50 raw pixels, while the end is 50 dp converted to pixels. At
		// density 3.0 the end is 150 px.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));
		listview_comment.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		// Fixed size tells RecyclerView that adapter changes do not resize the list itself, so it
		// can skip re-measuring.
		listview_comment.setHasFixedSize(true);

		mLayoutManager = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		listview_comment.setLayoutManager(mLayoutManager);
		listview_comment.setItemAnimator(new DefaultItemAnimator());
		// Block touches on the list while a refresh is running
		listview_comment.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing;
			}
		});

		img_share = (ImageView) findViewById(R.id.img_share);
		img_share.setOnClickListener(this);
	}

	private void setView() {
		// The label is built from comment_cnt, so 12 gives "12条评论". dongtaiInfo must already be
		// loaded.
		super.ShowRightButtonSetText_2(true, dongtaiInfo.comment_cnt + "条评论", R.drawable.zhuanti_pinglun_bg,
				R.color.white);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		token = sp.getString("token", "");
	}

	@Override
	protected void onDestroy() {
		// One unregisterReceiver call removes myReceiver from every filter it was registered with
		// above.
		unregisterReceiver(myReceiver);
		super.onDestroy();
		// Nulling the builder makes the null checks in the request methods skip the dialog once
		// the screen is gone.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void setView_pinglun() {
		// Only the value 1 closes comments; any other value leaves posting enabled.
		if (dongtaiInfo.is_closed == 1) {
			layout_fabiaopinglun.setClickable(false);
			tv_fabiaopinglun.setText("评论已关闭");
		} else {
			layout_fabiaopinglun.setClickable(true);
			tv_fabiaopinglun.setText("发表评论");
		}
	}

	private void QueryDongTaiComment(final int need_dongtai) {
		// Modes 1 and 2 fetch only while no comments are held, and only mode 1 shows the loading
		// dialog. Any other mode always fetches the current page_comment.
		if ((flash_type_comment == 1 || flash_type_comment == 2)) {
			if (commentInfoVec != null && commentInfoVec.size() > 0) {
			} else {
				if (flash_type_comment == 1) {
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
				Thread thread = new Thread(new Runnable() {
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						Request_QueryComment_DongTai request = new Request_QueryComment_DongTai(
								Activity_DongTaiDetail.this, token, temp_id,
								page_comment, per_page_comment, need_dongtai);
						resultPacket = request.DealProcess();
						if (!resultPacket.getIsError()) {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 100;
							msg.obj = request.commentInfoVec;
							// Shared fields are written before sendMessage, so the handler sees
							// them when it handles message 100.
							total_comment = request.total;
							rewardUserVec = request.rewardUserVec;

							// The post from the reply replaces dongtaiInfo only when the screen
							// was opened by id. A post passed in as "model" is kept as it was.
							if (dongtai_id > 0) {
								dongtaiInfo = request.dongtaiInfo;
							}
							handler.sendMessage(msg);
						} else {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 999;
							msg.obj = resultPacket.getDescription();
							handler.sendMessage(msg);

						}
					}
				});
				thread.start();
			}
		} else {
			Thread thread = new Thread(new Runnable() {
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_QueryComment_DongTai request = new Request_QueryComment_DongTai(
							Activity_DongTaiDetail.this, token, temp_id,
							page_comment, per_page_comment, need_dongtai);
					resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 100;
						msg.obj = request.commentInfoVec;
						total_comment = request.total;
						rewardUserVec = request.rewardUserVec;

						if (dongtai_id > 0) {
							dongtaiInfo = request.dongtaiInfo;
						}
						handler.sendMessage(msg);
					} else {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);

					}
				}
			});
			thread.start();
		}
	}

	private void QueryRewardUser() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// Needs dongtaiInfo to be set. When the screen opens by id, that only holds after
				// the first comment query has succeeded.
				Request_QueryRewardUser request = new Request_QueryRewardUser(
						Activity_DongTaiDetail.this, token, 0, 0,
						dongtaiInfo.id);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 500;
					rewardUserVec = request.rewardUserVec;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);

				}
			}
		});
		thread.start();
	}

	private void Fav(final int raceid) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Fav request = new Request_Fav(
						Activity_DongTaiDetail.this, token, raceid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 200;
					// The id is echoed back in msg.obj so the 200 handler knows which item was
					// favourited; UnFav does the same with 201.
					msg.obj = raceid;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);

				}
			}
		});
		thread.start();
	}

	private void UnFav(final int raceid) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFav request = new Request_UnFav(
						Activity_DongTaiDetail.this, token, raceid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 201;
					msg.obj = raceid;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);

				}
			}
		});
		thread.start();
	}

	// 屏蔽
	private void UserBlock(final int block_id) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserBlock request = new Request_UserBlock(
						Activity_DongTaiDetail.this, token, block_id);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 4000;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);

				}
			}
		});
		thread.start();
	}

	// 评论举报
	private void CommentReport(final int comment_id) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_CommentReport_DongTai request_CommentReport = new Request_CommentReport_DongTai(
						Activity_DongTaiDetail.this, token, comment_id);
				resultPacket = request_CommentReport.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 4100;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		});
		thread.start();
	}

}
