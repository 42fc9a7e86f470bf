package com.jalvevik.dslanqiu;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import java.util.Vector;

public class Activity_DongTaiDetail extends Activity_Base implements
		SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {

	private int temp_id;

	private DongTaiInfo dongtaiInfo;
	private PayInfo payInfo;
	private int dongtai_id = 0;
	private Vector<UserInfo> rewardUserVec;
	private Vector<CommentInfo> commentInfoVec;

	private SwipeRefreshLayout mSwipeRefreshWidget;
	private SwipeRecyclerView listview_comment;
	private DongtaiDetailAdapter myAdapter;
	private WrapContentLinearLayoutManager mLayoutManager;

	private String token;
	private double shouru_qiubi;
	private double chongzhi_qiubi;

	private ImageView img_share;
	private TextView tv_fabiaopinglun;
	private LinearLayout layout_fabiaopinglun;
	private MyBroadcastReciver myReceiver;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String solution_pay = "";
	private String orderString = "";

	private boolean mIsRefreshing = false;
	private int page_comment = 1;
	private int per_page_comment = 20;
	private int total_comment = 0;
	private int flash_type_comment = 1;
	private int ScreenWidth;
	private Drawable drawable = null;

	private Dialog_Loading_1.Builder dialog_load;

	private int old_vote = 0;

	/**
	 * Every server result reaches the UI through this handler, keyed by msg.what, so views are
	 * only touched on the main thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 100:
				if (dialog_load != null)
					dialog_load.DialogStop();
				// Runs on every comment load, so dongtaiInfo must already be set when message 100
				// arrives.
				if (dongtaiInfo.is_closed == 1) {
					layout_fabiaopinglun.setClickable(false);
					tv_fabiaopinglun.setText("评论已关闭");
				}
				setView();

				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);
				Vector<CommentInfo> vector2 = (Vector<CommentInfo>) msg.obj;
				// Types 1, 2 and 4 replace the whole list and build a new adapter. Type 3 appends
				// the next page to the existing list, so it needs myAdapter and commentInfoVec
				// from an earlier load.
				if (flash_type_comment == 1 || flash_type_comment == 2
						|| flash_type_comment == 4) {
					commentInfoVec = vector2;
					myAdapter = new DongtaiDetailAdapter();
					listview_comment.setAdapter(myAdapter);
				} else if (flash_type_comment == 3) {
					for (int i = 0; i < vector2.size(); i++) {
						commentInfoVec.add(vector2.get(i));
					}
					listview_comment.completeLoad();
					// Once the loaded count reaches total_comment, the list stops offering further
					// pages. For example, 40 of 40 comments loaded means no more pages.
					if (commentInfoVec.size() >= total_comment) {
						listview_comment.completeAllLoad("");
					}

					myAdapter.notifyDataSetChanged();
				}

				super.handleMessage(msg);
				break;

			case 3000:

				if (dialog_load != null)
					dialog_load.DialogStop();
				// The balances are saved as floats, so double precision is lost in storage.
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
				editor.commit();
				JingCaiInfo tempModel = (JingCaiInfo) msg.obj;
				// Marks the item as viewable locally, so the list shows it unlocked without a
				// reload before the detail screen opens.
				dongtaiInfo.jingcaiInfo.can_view_jingcai = 1;
				myAdapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.setClass(Activity_DongTaiDetail.this,
						Activity_JingCaiDetail.class);
				intent.putExtra("jingcai_id", tempModel.id);
				intent.putExtra("from", "canturn");
				startActivity(intent);

				super.handleMessage(msg);
				break;
			case 3001:
				if (dialog_load != null)
					dialog_load.DialogStop();
				final Dialog_Model.Builder builder = new Dialog_Model.Builder(
						Activity_DongTaiDetail.this);

				builder.setCannel(true);
				builder.setMessage("球币不足，立即充值");

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
										Activity_DongTaiDetail.this, 0.00);
								builder_buycoin.setCannel(true);
								builder_buycoin
										.setNegativeButton(
												new android.content.DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog_buy,
															int which) {
														dialog_buy.dismiss();
													}
												});
								builder_buycoin
										.setPositiveButton(
												new android.content.DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog_buy,
															int which) {

														String temp = builder_buycoin.et_coin
																.getEditableText()
																.toString()
																.trim();

														if (temp.equals("")) {
															Toast.makeText(
																	Activity_DongTaiDetail.this,
																	"球币数量不能为空",
																	Toast.LENGTH_SHORT)
																	.show();

														} else {
															final int tempNum = Integer
																	.parseInt(temp);

															// Purchases under 10 coins are refused before a pay
															// type is offered.
															if (tempNum < 10) {
																Toast.makeText(
																		Activity_DongTaiDetail.this,
																		"最少购买10球币",
																		Toast.LENGTH_SHORT)
																		.show();
															} else {
																Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
																		Activity_DongTaiDetail.this);
																builder_pay
																		.setCannel(true);
																builder_pay
																		.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
																			@Override
																			public void onClick(
																					DialogInterface dialog,
																					int which) {

																				// Stored in a field because the order result comes
																				// back later as message 1100, which reads it to pick
																				// the payment channel.
																				solution_pay = "alipay";
																				BuyCoin(
																						tempNum,
																						solution_pay);
																				dialog.dismiss();
																			}
																		});
																builder_pay
																		.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {

																			@Override
																			public void onClick(
																					DialogInterface dialog,
																					int which) {
																				solution_pay = "wechatpay";
																				BuyCoin(
																						tempNum,
																						solution_pay);
																				dialog.dismiss();

																			}
																		});
																builder_pay
																		.create()
																		.show();

																dialog_buy
																		.dismiss();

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

			case 999:
				if (dialog_load != null)
					dialog_load.DialogStop();
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);
				// A null or empty error code shows no toast; only the loading state is cleared.
				if (msg.obj == null || String.valueOf(msg.obj).equals("")) {
				} else {
					Toast.makeText(Activity_DongTaiDetail.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;

			case 200:
				// When a synced race entry exists, the favourite flag belongs to it rather than to
				// diaryInfo.
				if (dongtaiInfo.is_have_tongbu_race) {
					dongtaiInfo.diaryInfo_tongbu_race.is_faved = 1;
				} else {
					dongtaiInfo.diaryInfo.is_faved = 1;
				}

				myAdapter.notifyDataSetChanged();

				super.handleMessage(msg);
				break;
			case 201:
				if (dongtaiInfo.is_have_tongbu_race) {
					dongtaiInfo.diaryInfo_tongbu_race.is_faved = 0;
				} else {
					dongtaiInfo.diaryInfo.is_faved = 0;
				}

				myAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			case 2300:
				Toast.makeText(Activity_DongTaiDetail.this, "关注成功",
						Toast.LENGTH_SHORT).show();
				// msg.obj carries the user id as text; it is sent on in the broadcast so other
				// screens can update that user's follow state.
				int tempuserid = Integer.parseInt(String.valueOf(msg.obj));
				dongtaiInfo.is_followed = 1;

				intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.followuser");
				intent.putExtra("user_id", tempuserid);
				sendBroadcast(intent);
				super.handleMessage(msg);
				break;

			case 2400:
				Toast.makeText(Activity_DongTaiDetail.this, "取消关注成功",
						Toast.LENGTH_SHORT).show();
				int tempuserid1 = Integer.parseInt(String.valueOf(msg.obj));

				dongtaiInfo.is_followed = 0;

				Intent intent1 = new Intent();
				intent1.setAction("com.jalvevik.dslanqiu.unfollowuser");
				intent1.putExtra("user_id", tempuserid1);
				sendBroadcast(intent1);
				super.handleMessage(msg);

				break;
			case 4000:
				if (dialog_load != null)
					dialog_load.DialogStop();
				Toast.makeText(Activity_DongTaiDetail.this, "加入黑名单成功",
						Toast.LENGTH_SHORT).show();

				// After blacklisting, the comments are reloaded from page 1 with a fresh list, so
				// that user's comments drop out. The query argument is 0 when dongtai_id is 0,
				// otherwise 1.
				flash_type_comment = 1;
				page_comment = 1;
				commentInfoVec = new Vector<CommentInfo>();
				if (dongtai_id == 0) {
					QueryDongTaiComment(0);
				} else {
					QueryDongTaiComment(1);
				}
				super.handleMessage(msg);
				break;

			case 4100:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Toast.makeText(Activity_DongTaiDetail.this, "举报成功",
						Toast.LENGTH_SHORT).show();

				super.handleMessage(msg);
				break;

			case 4200:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Toast.makeText(Activity_DongTaiDetail.this, "举报成功",
						Toast.LENGTH_SHORT).show();

				super.handleMessage(msg);
				break;

			case 500:
				// myAdapter exists only after the first comment load, so this refresh may arrive
				// before there is anything to update.
				if (myAdapter != null) {
					myAdapter.notifyDataSetChanged();
				}

				super.handleMessage(msg);
				break;

			case 1100:
				if (dialog_load != null)
					dialog_load.DialogStop();

				// solution_pay was set when the pay type was chosen, before BuyCoin. Alipay uses
				// orderString and WeChat uses payInfo. Any other value starts no payment.
				if (solution_pay.equals("alipay")) {
					MyPay mypay = new MyPay(Activity_DongTaiDetail.this,
							Activity_DongTaiDetail.this);
					mypay.Pay(orderString);

				} else if (solution_pay.equals("wechatpay")) {
					WeChatPay wechatPay = new WeChatPay(
							Activity_DongTaiDetail.this);
					wechatPay.Pay(payInfo);
				}

				super.handleMessage(msg);
				break;

			case 2800:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Toast.makeText(Activity_DongTaiDetail.this, "删除成功",
						Toast.LENGTH_SHORT).show();
				// This local dongtai_id hides the field of the same name. The id comes from
				// msg.obj and is broadcast so list screens can drop the deleted item before this
				// screen closes.
				int dongtai_id = Integer.parseInt(String.valueOf(msg.obj));
				new Intent();
				Intent intent3 = new Intent();
				intent3.setAction("com.jalvevik.dslanqiu.dongtai_refresh");
				intent3.putExtra("dongtai_id", dongtai_id);
				sendBroadcast(intent3);
				finish();

				super.handleMessage(msg);

				break;

			case 4300:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Toast.makeText(Activity_DongTaiDetail.this, "屏蔽成功",
						Toast.LENGTH_SHORT).show();

				// Unlike deletion, this refresh broadcast carries no dongtai_id.
				intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.dongtai_refresh");

				sendBroadcast(intent);
				finish();

				super.handleMessage(msg);
				break;

			case 5000:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Toast.makeText(Activity_DongTaiDetail.this, "评论已关闭",
						Toast.LENGTH_SHORT).show();
				// Only the comment bar is redrawn here; the other screens are told through the
				// refresh broadcast.
				dongtaiInfo.is_closed = 1;
				setView_pinglun();

				intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.dongtai_refresh");

				sendBroadcast(intent);

				super.handleMessage(msg);
				break;

			case 5100:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Toast.makeText(Activity_DongTaiDetail.this, "评论已打开",
						Toast.LENGTH_SHORT).show();

				dongtaiInfo.is_closed = 0;
				setView_pinglun();

				intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.dongtai_refresh");

				sendBroadcast(intent);

				super.handleMessage(msg);
				break;

			case 700:
				if (dialog_load != null)
					dialog_load.DialogStop();
				int tempVote = Integer.parseInt(String.valueOf(msg.obj));
				// old_vote is the user's vote before the request and tempVote is the one just
				// sent. Repeating the same vote cancels it (status back to 0), and switching moves
				// one count across. For example, with old_vote 1 and tempVote -1, zan_num drops by
				// 1 and cai_num rises by 1. old_vote is not updated here.
				if (old_vote == 0) {
					if (tempVote == 1) {
						dongtaiInfo.status = 1;
						dongtaiInfo.zan_num++;
					} else if (tempVote == -1) {
						dongtaiInfo.status = -1;
						dongtaiInfo.cai_num++;
					}
				} else if (old_vote == 1) {

					if (tempVote == 1) {
						dongtaiInfo.status = 0;
						dongtaiInfo.zan_num--;
					} else if (tempVote == -1) {
						dongtaiInfo.status = -1;
						dongtaiInfo.zan_num--;
						dongtaiInfo.cai_num++;
					}
				} else if (old_vote == -1) {

					if (tempVote == 1) {
						dongtaiInfo.status = 1;
						dongtaiInfo.zan_num++;
						dongtaiInfo.cai_num--;
					} else if (tempVote == -1) {
						dongtaiInfo.status = 0;
						dongtaiInfo.cai_num--;
					}
				}

				myAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			case 600:
				if (dialog_load != null)
					dialog_load.DialogStop();
				// Reloads the whole detail through the normal pull-to-refresh path.
				onRefresh();

				super.handleMessage(msg);
				break;
			}
		}
	};
}
