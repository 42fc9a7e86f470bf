/*
 * Shows one feed post with its comment thread in a pull-to-refresh, load-more list, and carries
 * out the actions a user can take on the post and its comments. The post arrives either as a
 * serialized DongTaiInfo in the "model" extra or, when a non-zero "dongtai_id" extra is given,
 * from the first comment query, which then also returns the post. Each network call runs on a new
 * Thread, writes its results into activity fields, and then posts a Message; the code in msg.what
 * picks the branch of handler that updates the views on the main thread. Broadcast actions
 * registered in onCreate are handled by MyBroadcastReciver, which asks for confirmation where
 * needed and then starts these requests. DongtaiDetailAdapter draws the post header at position 0
 * and one row per comment after it, reading the shared dongtaiInfo, commentInfoVec and
 * rewardUserVec fields on every bind.
 */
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
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_BuyJingCai;
import com.jalvevik.dslanqiu.net.Request_CommentReport_DongTai;
import com.jalvevik.dslanqiu.net.Request_DongTaiStats;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_QueryComment_DongTai;
import com.jalvevik.dslanqiu.net.Request_QueryRewardUser;
import com.jalvevik.dslanqiu.net.Request_UnFav;
import com.jalvevik.dslanqiu.net.Request_UserBlock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.jalvevik.dslanqiu.net.Request_DeleteDongTai;
import com.jalvevik.dslanqiu.net.Request_DongTaiVote;
import com.jalvevik.dslanqiu.net.Request_DongTai_Block;
import com.jalvevik.dslanqiu.net.Request_DongTai_Closed;
import com.jalvevik.dslanqiu.net.Request_DongTai_DeleteComment;
import com.jalvevik.dslanqiu.net.Request_DongTai_Report;
import com.jalvevik.dslanqiu.net.Request_DongTai_UnClosed;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_UnFollow;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View.OnClickListener;
import com.jalvevik.dslanqiu.common.Dialog_OperateComment;
import com.jalvevik.dslanqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import android.content.BroadcastReceiver;
import android.widget.BaseAdapter;
import com.jalvevik.dslanqiu.common.MyGridView;

/**
 * Implements SwipeRecyclerView.OnRefreshAndLoadListener, so the comment list calls onRefresh for a
 * pull-down and onUpLoad for load-more. Also implements View.OnClickListener for the share icon
 * and the write-comment bar that initView wires up.
 */
public class Activity_DongTaiDetail extends Activity_Base implements
		SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {

	/**
	 * Id of the post actually shown. onCreate sets it once, from dongtai_id or from the model's
	 * id. It is the id sent by every comment query, by the view-stats call, and by the block
	 * action in the receiver.
	 */
	private int temp_id;

	/**
	 * The post being shown. When dongtai_id is 0 it comes from the "model" extra. Otherwise the
	 * comment-query worker replaces it with the post returned by the server before posting message
	 * 100. Handler branches change its fields in place (vote state and counts, fav flags, follow
	 * flag, closed flag) and then rebind the adapter so the header redraws.
	 */
	private DongTaiInfo dongtaiInfo;
	/**
	 * Filled by the BuyCoin worker for any route other than "alipay", and handed to WeChatPay in
	 * handler case 1100.
	 */
	private PayInfo payInfo;
	/**
	 * The dongtai id passed in the intent, 0 when the post came as the model extra. The block
	 * action uses temp_id, not an id taken from the broadcast.
	 */
	private int dongtai_id = 0;
	/**
	 * Users who rewarded the post. Every successful comment query sets it, and so does
	 * QueryRewardUser. The header shows the reward grid only when this is non-null and non-empty,
	 * and RewardUserAdapter reads it directly for its count and avatars.
	 */
	private Vector<UserInfo> rewardUserVec;
	/**
	 * Comment rows in the order the server returned them; adapter position p (p ≥ 1) shows element
	 * p - 1. Modes 1, 2 and 4 replace it wholesale, and load-more (mode 3) appends to it, so it
	 * must be non-null before onUpLoad runs.
	 */
	private Vector<CommentInfo> commentInfoVec;

	private SwipeRefreshLayout mSwipeRefreshWidget;
	/**
	 * SwipeRecyclerView from this project: it takes the refresh/load callbacks and exposes
	 * completeLoad, completeAllLoad and isLoading, all of which the paging code below drives.
	 */
	private SwipeRecyclerView listview_comment;
	/**
	 * Rebuilt in handler case 100 on every first load or refresh. Other branches call
	 * notifyDataSetChanged on it after changing dongtaiInfo or rewardUserVec.
	 */
	private DongtaiDetailAdapter myAdapter;
	private WrapContentLinearLayoutManager mLayoutManager;

	/**
	 * Login token read from the "setting" preferences; an empty string means logged out. Every
	 * request sends it, and every action that needs an account checks it first.
	 */
	private String token;
	/**
	 * Coin balances returned by a successful jingcai purchase. BuyJingCai's worker sets both
	 * before posting 3000, and the handler saves them to preferences as floats.
	 */
	private double shouru_qiubi;
	private double chongzhi_qiubi;

	private ImageView img_share;
	private TextView tv_fabiaopinglun;
	private LinearLayout layout_fabiaopinglun;
	private MyBroadcastReciver myReceiver;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Payment route picked in the pay-type dialog, either "alipay" or "wechatpay". Case 1100 reads
	 * it to choose MyPay or WeChatPay. The empty default matches neither, so no payment screen
	 * opens until a route has been picked.
	 */
	private String solution_pay = "";
	/**
	 * Order data returned by BuyCoin for the "alipay" route; MyPay.Pay receives it in case 1100.
	 */
	private String orderString = "";

	/**
	 * True from onRefresh until the next 100 or 999 message arrives. While it is true, the list's
	 * touch listener consumes every touch.
	 */
	private boolean mIsRefreshing = false;
	/**
	 * 1-based page index sent with the next comment query. onUpLoad increments it, a failed
	 * load-more decrements it back, and refresh or blacklisting resets it to 1.
	 */
	private int page_comment = 1;
	/**
	 * Page size sent with each comment query; together with page_comment it decides which slice of
	 * comments the server returns.
	 */
	private int per_page_comment = 20;
	/**
	 * Total comment count reported by the last successful query. Once commentInfoVec holds at
	 * least this many rows, load-more stops and the footer spinner hides.
	 */
	private int total_comment = 0;
	/**
	 * Mode of the pending comment query, read by QueryDongTaiComment and by handler case 100. 1 is
	 * the first load (shows the loading dialog), 3 appends a further page and 4 is a pull-down
	 * refresh. Modes 1, 2 and 4 replace the list, and 3 appends to it.
	 */
	private int flash_type_comment = 1;
	/**
	 * Display width in pixels, read in onCreate. It sizes the reward avatars and is passed to the
	 * race and picture drawing helpers in MarketUtils.
	 */
	private int ScreenWidth;
	private Drawable drawable = null;

	/**
	 * One loading dialog builder for the whole screen. Request methods call create().show() before
	 * starting their thread, and the matching handler branch calls DialogStop. The null checks
	 * matter because onDestroy sets it to null.
	 */
	private Dialog_Loading_1.Builder dialog_load;

	/**
	 * Vote state the header showed at its last bind, copied from dongtaiInfo.status. Case 700
	 * combines it with the vote just sent to work out the new state and counts.
	 */
	private int old_vote = 0;

	/**
	 * Runs on the main thread and is the only place where worker results reach the views. Each
	 * worker sets its result fields first and then sends a Message. msg.what picks the branch, and
	 * msg.obj carries that branch's payload: a comment list, a model, an id, a vote, or an error
	 * code.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// A comment query succeeded. The closed-state check and setView run here because, when
			// the screen was opened by id, dongtaiInfo has only just been set by the worker.
			case 100:
				if (dialog_load != null)
					dialog_load.DialogStop();
				if (dongtaiInfo.is_closed == 1) {
					layout_fabiaopinglun.setClickable(false);
					tv_fabiaopinglun.setText("评论已关闭");
				}
				setView();

				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);
				Vector<CommentInfo> vector2 = (Vector<CommentInfo>) msg.obj;
				// Modes 1, 2 and 4 replace the list and attach a fresh adapter, so the header is
				// bound again from the current dongtaiInfo as well as the comments.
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
					if (commentInfoVec.size() >= total_comment) {
						listview_comment.completeAllLoad("");
					}

					myAdapter.notifyDataSetChanged();
				}

				super.handleMessage(msg);
				break;

			// A jingcai purchase succeeded. The balances the worker stored are saved first; then
			// the jingcai is marked viewable so the header rebinds and shows its reason text.
			// Finally its detail screen opens with from "canturn", the same extras the header's
			// own click uses.
			case 3000:

				if (dialog_load != null)
					dialog_load.DialogStop();
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
				editor.commit();
				// msg.obj is the same JingCaiInfo that was passed to BuyJingCai, so its id is the
				// one just bought.
				JingCaiInfo tempModel = (JingCaiInfo) msg.obj;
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
			// The purchase was refused with result code "100" in BuyJingCai. A chain of dialogs
			// follows: confirm a top-up, enter a coin amount, pick a payment route, then BuyCoin.
			case 3001:
				if (dialog_load != null)
					dialog_load.DialogStop();
				final Dialog_Model.Builder builder = new Dialog_Model.Builder(
						Activity_DongTaiDetail.this);

				// Each stage of this chain dismisses its own dialog only after opening the next
				// one, so the user always sees one prompt at a time.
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

								// The amount dialog exposes its input as et_coin; the value
								// entered is read when the positive button is pressed.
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

														// An empty amount, or one below 10, only shows a
														// toast and leaves the amount dialog open so the
														// user can correct it. Example: "8" is refused,
														// while "10" goes on to the pay-type dialog.
														if (temp.equals("")) {
															Toast.makeText(
																	Activity_DongTaiDetail.this,
																	"球币数量不能为空",
																	Toast.LENGTH_SHORT)
																	.show();

														} else {
															// The text was trimmed above, so " 25 " parses as
															// 25.
															final int tempNum = Integer
																	.parseInt(temp);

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

																				// solution_pay is stored before BuyCoin starts so
																				// that case 1100, which runs later, knows which
																				// payment class to hand the order to.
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

																// Dismissed only after the pay-type dialog is shown,
																// so the amount dialog stays up until a route choice
																// is offered.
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

			// Shared failure branch for every request. It clears the loading dialog and the
			// refresh state, then shows the text MarketUtils.GetErrorMessageByErrorCode gives for
			// the error code. A null or empty code shows nothing.
			case 999:
				if (dialog_load != null)
					dialog_load.DialogStop();
				mIsRefreshing = false;
				mSwipeRefreshWidget.setRefreshing(false);
				// A failed load-more of comments gives its page back.
				if (msg.arg1 == 100 && flash_type_comment == 3) {
					page_comment--;
					listview_comment.completeLoad();
				}
				if (msg.obj == null || String.valueOf(msg.obj).equals("")) {
				} else {
					Toast.makeText(Activity_DongTaiDetail.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;

			// Fav succeeded. The flag is set on the synced race when the post carries one, and
			// otherwise on the post's own diaryInfo; the rebind then redraws the star.
			case 200:
				if (dongtaiInfo.is_have_tongbu_race) {
					dongtaiInfo.diaryInfo_tongbu_race.is_faved = 1;
				} else {
					dongtaiInfo.diaryInfo.is_faved = 1;
				}

				myAdapter.notifyDataSetChanged();

				super.handleMessage(msg);
				break;
			// UnFav succeeded; this mirrors case 200 and clears the same flag.
			case 201:
				if (dongtaiInfo.is_have_tongbu_race) {
					dongtaiInfo.diaryInfo_tongbu_race.is_faved = 0;
				} else {
					dongtaiInfo.diaryInfo.is_faved = 0;
				}

				myAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			// Follow succeeded. It flips is_followed and rebroadcasts
			// com.jalvevik.dslanqiu.followuser with the user id. No rebind is needed because the
			// operation icon reads is_followed only when it is tapped.
			case 2300:
				Toast.makeText(Activity_DongTaiDetail.this, "关注成功",
						Toast.LENGTH_SHORT).show();
				// msg.obj holds the int user id boxed by FollowUser; it round-trips through
				// String.valueOf and parseInt.
				int tempuserid = Integer.parseInt(String.valueOf(msg.obj));
				dongtaiInfo.is_followed = 1;

				intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.followuser");
				intent.putExtra("user_id", tempuserid);
				sendBroadcast(intent);
				super.handleMessage(msg);
				break;

			// Unfollow succeeded. It mirrors case 2300, clearing is_followed and broadcasting the
			// unfollowuser action with the id.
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
			// A user was blacklisted. The screen returns to page 1 in first-load mode with an
			// empty vector, so QueryDongTaiComment passes its emptiness check, shows the loading
			// dialog and reloads the thread.
			case 4000:
				if (dialog_load != null)
					dialog_load.DialogStop();
				Toast.makeText(Activity_DongTaiDetail.this, "加入黑名单成功",
						Toast.LENGTH_SHORT).show();

				flash_type_comment = 1;
				page_comment = 1;
				commentInfoVec = new Vector<CommentInfo>();
				// Same id choice as onCreate: 0 means the post came as a model, so the query asks
				// for comments only.
				if (dongtai_id == 0) {
					QueryDongTaiComment(0);
				} else {
					QueryDongTaiComment(1);
				}
				super.handleMessage(msg);
				break;

			// A comment report succeeded (from CommentReport). Only a toast is shown; the list is
			// left as it is.
			case 4100:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Toast.makeText(Activity_DongTaiDetail.this, "举报成功",
						Toast.LENGTH_SHORT).show();

				super.handleMessage(msg);
				break;

			// A post report succeeded (from DongTai_Report); the toast text is the same as for a
			// comment report.
			case 4200:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Toast.makeText(Activity_DongTaiDetail.this, "举报成功",
						Toast.LENGTH_SHORT).show();

				super.handleMessage(msg);
				break;

			// The reward list was reloaded by QueryRewardUser. The adapter may not exist yet if
			// this message beats the first comment load, hence the null check.
			case 500:
				if (myAdapter != null) {
					myAdapter.notifyDataSetChanged();
				}

				super.handleMessage(msg);
				break;

			// BuyCoin created an order. The route saved in solution_pay picks which payment class
			// receives it: MyPay takes orderString, and WeChatPay takes payInfo.
			case 1100:
				if (dialog_load != null)
					dialog_load.DialogStop();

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

			// The post was deleted. The screen broadcasts dongtai_refresh carrying the deleted id
			// and then closes.
			case 2800:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Toast.makeText(Activity_DongTaiDetail.this, "删除成功",
						Toast.LENGTH_SHORT).show();
				// This local shadows the dongtai_id field. Its value is the id DeleteDongTai was
				// called with, taken from msg.obj.
				int dongtai_id = Integer.parseInt(String.valueOf(msg.obj));
				new Intent();
				Intent intent3 = new Intent();
				intent3.setAction("com.jalvevik.dslanqiu.dongtai_refresh");
				intent3.putExtra("dongtai_id", dongtai_id);
				sendBroadcast(intent3);
				finish();

				super.handleMessage(msg);

				break;

			// The post was blocked. A dongtai_refresh broadcast goes out without any id, and the
			// screen closes.
			case 4300:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Toast.makeText(Activity_DongTaiDetail.this, "屏蔽成功",
						Toast.LENGTH_SHORT).show();

				intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.dongtai_refresh");

				sendBroadcast(intent);
				finish();

				super.handleMessage(msg);
				break;

			// Comments were closed. The flag is updated, the write-comment bar is disabled through
			// setView_pinglun, and a dongtai_refresh broadcast goes out without an id.
			case 5000:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Toast.makeText(Activity_DongTaiDetail.this, "评论已关闭",
						Toast.LENGTH_SHORT).show();
				dongtaiInfo.is_closed = 1;
				setView_pinglun();

				intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.dongtai_refresh");

				sendBroadcast(intent);

				super.handleMessage(msg);
				break;

			// Comments were reopened; this mirrors case 5000 and re-enables the write-comment bar.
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

			// A vote was applied. The new state follows from old_vote (0 none, 1 up, -1 down) and
			// the button pressed. Pressing the current choice clears it; pressing the other one
			// switches sides and moves one count across.
			case 700:
				if (dialog_load != null)
					dialog_load.DialogStop();
				// msg.obj is the vote OperateDongTaiVote sent: 1 for the zan button, -1 for the
				// cai button.
				int tempVote = Integer.parseInt(String.valueOf(msg.obj));
				// Examples: old_vote 0, zan 5, up pressed gives status 1 and zan 6. old_vote 1,
				// zan 5, cai 2, down pressed gives status -1, zan 4 and cai 3. old_vote -1, cai 3,
				// down pressed gives status 0 and cai 2.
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

				// The rebind redraws the buttons and also copies the new status into old_vote,
				// ready for the next press.
				myAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			// A comment was deleted. onRefresh reloads page 1 in refresh mode, so the removed row
			// disappears from the list.
			case 600:
				if (dialog_load != null)
					dialog_load.DialogStop();
				onRefresh();

				super.handleMessage(msg);
				break;
			}
		}
	};

	/**
	 * Asks the server for a top-up order of coin coins through the chosen route. On success the
	 * worker stores the order for that route before posting 1100: orderString for "alipay",
	 * payInfo for anything else. On failure it posts 999 with the error code.
	 */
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
					// The route check happens on the worker, so the field the handler will read is
					// already filled when 1100 arrives.
					if (solution.equals("alipay")) {
						orderString = request_BuyCoin.orderString;
					} else {
						payInfo = request_BuyCoin.payInfo;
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

	/**
	 * Buys access to one jingcai, with three outcomes. Success posts 3000 carrying the model,
	 * after the new balances are saved into fields. Result code "100" posts 3001 to offer a
	 * top-up. Any other error posts 999.
	 */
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
					// Balances are copied before sendMessage so that case 3000 finds them already
					// set.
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

	/**
	 * Reports one "dongtai_view" for temp_id on a background thread. The result is never sent to
	 * the handler, so nothing on screen changes either way.
	 */
	private void DongTaiStats() {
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

	/**
	 * The layout and nav-bar setup run before super.onCreate in Activity_Base. Preferences,
	 * receivers, initParam and initView follow. Only then is temp_id chosen and the first query
	 * started, because both need the extras read by initParam.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dongtaidetail);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
		SetContentLayout(layout);
		super.SetNavTitle("DS篮球");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton_2(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		// The "setting" preferences hold the token, user_id, mobile, email and display options
		// that the rest of this screen reads each time it needs them.
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		// xianshi_yejian turns on img_yejian, a view owned by Activity_Base.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		// Built once here and reused by every request; setCannel(true) is passed through to the
		// dialog builder.
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(true);

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// Pixel width of the default display, taken once; a later rotation does not update it.
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		// One receiver instance is registered under fifteen filters, one action each. The single
		// unregisterReceiver in onDestroy removes all of them, since unregistering a receiver
		// drops every filter registered for it.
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

		// initParam has to run before the id choice below, and initView before any handler message
		// can touch the views.
		initParam();
		initView();
		// A zero dongtai_id means the post came as the model extra, so its id is used and the
		// query asks for comments only (need_dongtai 0). Otherwise the query also returns the post
		// (1). flash_type_comment is still 1 here, so this first load shows the loading dialog.
		if (dongtai_id == 0) {
			temp_id = dongtaiInfo.id;
			QueryDongTaiComment(0);
		} else {
			temp_id = dongtai_id;
			QueryDongTaiComment(1);
		}
		DongTaiStats();
	}

	/**
	 * Reads the two ways this screen can be opened. With a non-zero "dongtai_id", "model" may be
	 * absent and dongtaiInfo stays null until the first query returns. With 0, "model" must be
	 * present, because onCreate reads its id straight away.
	 */
	private void initParam() {
		dongtai_id = this.getIntent().getIntExtra("dongtai_id", 0);
		dongtaiInfo = (DongTaiInfo) this.getIntent().getSerializableExtra(
				"model");

	}

	/**
	 * Looks up the fixed views and configures the list. The adapter is attached later, in handler
	 * case 100, once comments exist.
	 */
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
		// The start offset -50 is raw pixels, while the end offset is 50dp converted to pixels for
		// this screen's density.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));
		// Links the list to the SwipeRefreshLayout and registers this activity as the listener, so
		// its onRefresh and onUpLoad methods are the refresh and load-more callbacks.
		listview_comment.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		listview_comment.setHasFixedSize(true);

		// Vertical, not reversed: the header is at the top and comments follow in list order.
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

		// Only the share icon and the write-comment bar use this activity's onClick; every other
		// click is wired inside the adapter.
		img_share = (ImageView) findViewById(R.id.img_share);
		img_share.setOnClickListener(this);
	}

	/**
	 * Puts the comment count on the second right nav button, for example "12条评论" when comment_cnt
	 * is 12. Tapping it calls TopRightButtonClick_2.
	 */
	private void setView() {
		super.ShowRightButtonSetText_2(true, dongtaiInfo.comment_cnt + "条评论", R.drawable.zhuanti_pinglun_bg,
				R.color.white);
	}

	/**
	 * The token is cached in a field. Re-reading it when the user comes back, for example from the
	 * login screen started here, lets the login checks see a new session.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		token = sp.getString("token", "");
	}

	/**
	 * The receiver is unregistered before super.onDestroy, so no broadcast handler runs on a
	 * finishing screen, and the loading dialog is stopped and released.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(myReceiver);
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		// mWorkerThread is a field of Activity_Base; it is shut down and cleared here.
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	/**
	 * Keeps the write-comment bar in step with is_closed in both directions. While closed the bar
	 * is not clickable, so onClick never receives it.
	 */
	private void setView_pinglun() {
		if (dongtaiInfo.is_closed == 1) {
			layout_fabiaopinglun.setClickable(false);
			tv_fabiaopinglun.setText("评论已关闭");
		} else {
			layout_fabiaopinglun.setClickable(true);
			tv_fabiaopinglun.setText("发表评论");
		}
	}

	/**
	 * Loads page page_comment of comments for temp_id. In modes 1 and 2 nothing happens while
	 * commentInfoVec already has rows, and only mode 1 shows the loading dialog. Modes 3 and 4
	 * always fetch, and their failure message carries arg1 100 so that case 999 can undo a
	 * load-more page step.
	 */
	private void QueryDongTaiComment(final int need_dongtai) {
		// Example: after blacklisting, case 4000 empties the vector and sets mode 1, so this check
		// lets the reload through.
		if ((flash_type_comment == 1 || flash_type_comment == 2)) {
			if (commentInfoVec != null && commentInfoVec.size() > 0) {
			} else {
				if (flash_type_comment == 1) {
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
				// The worker writes total_comment, rewardUserVec and, when opened by id,
				// dongtaiInfo before sending 100, so the handler and adapter read the new values.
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

							// Only a screen opened by id takes the post from the query; one opened
							// with a model keeps the object it was given.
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
			// Refresh and load-more path. It is the same request as above, but without the
			// emptiness guard or the loading dialog, since the list shows its own progress.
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
						// This marker is how case 999 tells a failed page fetch apart from other
						// failures.
						msg.arg1 = 100;
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);

					}
				}
			});
			thread.start();
		}
	}

	/**
	 * Reloads the reward list for the current post and posts 500 to rebind the header. Errors go
	 * to the shared 999 toast.
	 */
	private void QueryRewardUser() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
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

	/**
	 * Adds raceid to the user's followed races. Success posts 200, which sets is_faved on
	 * whichever race object the post shows.
	 */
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

	/**
	 * Removes raceid from followed races; success posts 201 to clear the flag.
	 */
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
		// Blacklists block_id, the author of a comment chosen in the receiver. Success posts 4000,
		// which reloads comments from page 1.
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
		// Reports one comment by id. Success posts 4100, which only shows a toast.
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

	/**
	 * Adapter with three row kinds: the footer spinner, the post header (ItemViewHolder) and one
	 * row per comment (ItemViewHolder_1).
	 */
	// 讨论适配器
	public class DongtaiDetailAdapter extends SwipeRecyclerViewAdapter
	{
		/**
		 * View-type codes returned by getItemViewType. TYPE_ITEM_1 is the post header and
		 * TYPE_ITEM_2 a comment row. TYPE_NULL gives an empty TextView at the last position when
		 * the list does not fill the screen.
		 */
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		private static final int TYPE_NULL = -1;

		/**
		 * Inflater for the race cards built inside the header bind. Row layouts themselves inflate
		 * from the parent's context.
		 */
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_DongTaiDetail.this);

		private Context context = Activity_DongTaiDetail.this;
		
		/**
		 * Counts one header row plus one row per comment, so it must change together with
		 * commentInfoVec. That is why every handler branch that edits the vector then refreshes
		 * the adapter.
		 */
		@Override
		public int GetItemCount()
		{
			return commentInfoVec.size() + 1;
		}

		
		/**
		 * The last position, as reported by the base class's getItemCount, becomes the footer
		 * spinner when isFullScreen is true and an empty row otherwise. Position 0 is the header,
		 * and every other position is a comment.
		 */
		@Override
		public int getItemViewType(int position)
		{
			if (!isFullScreen && position + 1 == getItemCount())
			{
				return TYPE_NULL;
			}
			if (isFullScreen && position + 1 == getItemCount())
			{
				return TYPE_FOOTER;
			}
			if (position==0){
				return TYPE_ITEM_1;
			}else {
				return TYPE_ITEM_2;
			}
			
		}

		/**
		 * Each inflated row gets MATCH_PARENT width and WRAP_CONTENT height params, because
		 * inflating with a null parent drops the layout's own root params.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
											 int viewType)
		{
			if (viewType == TYPE_FOOTER)
			{
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// footerHolder is a base-class field, kept so the base adapter can reach the
				// spinner later.
				footerHolder = new FooterViewHolder(view);

				return (RecyclerView.ViewHolder) footerHolder;
			}else if (viewType == TYPE_NULL)
			{
				// A bare TextView with no text, used as the last row when the list is shorter than
				// the screen.
				return new NullViewHolder(new TextView(parent.getContext()));
			}else if (viewType==TYPE_ITEM_1){
				
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_dongtai_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				return  new ItemViewHolder(view);
			}else {
				
				View view = LayoutInflater.from(parent.getContext()).inflate(
	                     R.layout.item_comment_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				return  new ItemViewHolder_1(view);
			}
		}


		/**
		 * Binds by holder class rather than by view type. The header branch re-reads dongtaiInfo
		 * on every bind and rebuilds its dynamic children (race cards, jingcai card, pictures). A
		 * notifyDataSetChanged after changing dongtaiInfo is therefore enough to redraw it.
		 */
		@Override
		public void onBindItemViewHolder(
				final RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// Hides the spinner once every comment is loaded. Otherwise it keeps a visible
				// spinner rotating while the base adapter's isComplete is false.
				if (commentInfoVec.size() >= total_comment) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE) {
						if (!isComplete) {
							h.footerRiv.startRotate();
						}
					}
				}
			} else if (holder instanceof ItemViewHolder) {
				// Circular avatar of the post author, loaded through Picasso with the default head
				// as placeholder.
				Picasso.with(context).load(dongtaiInfo.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_userhead
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Logged-out users are sent to login. A post whose user_id is
								// 142575 opens Activity_ZhuanTi_GuanFang for that id. Any other
								// author opens their profile, except that tapping your own avatar
								// does nothing.
								if (token != null && !token.equals("")) {
									if (dongtaiInfo.user_id == 142575) {
										Intent intent = new Intent();
										intent.setClass(
												Activity_DongTaiDetail.this,
												Activity_ZhuanTi_GuanFang.class);
										intent.putExtra("user_id", 142575);
										startActivity(intent);
									} else {
										if (dongtaiInfo.user_id != sp.getInt(
												"user_id", 0)) {
											Intent intent = new Intent();
											intent.setClass(
													Activity_DongTaiDetail.this,
													Activity_YongHuZhuYe.class);
											intent.putExtra("userid",
													dongtaiInfo.user_id);
											startActivity(intent);
										}
									}

								} else {
									Intent intent = new Intent();
									intent.setClass(
											Activity_DongTaiDetail.this,
											Activity_Login.class);
									intent.putExtra("from",
											"Activity_DongTaiDetail");
									startActivity(intent);
								}
							}
						});
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				((ItemViewHolder) holder).img_toutiao.setVisibility(View.GONE);

				((ItemViewHolder) holder).img_operation
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Builds the post's action dialog with a code for the viewer: 3
								// when the viewer wrote the post, 2 when they follow the author, 1
								// otherwise. The fixed 4 and is_closed are passed along. The code
								// is chosen at tap time, so a follow change takes effect without a
								// rebind.
								if (token != null && !token.equals("")) {
									if (dongtaiInfo.user_id == sp.getInt(
											"user_id", 0)) {
										Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
												Activity_DongTaiDetail.this,
												Activity_DongTaiDetail.this,
												3, dongtaiInfo.user_id,
												dongtaiInfo.id,
												4, dongtaiInfo.is_closed);
										builder.setCannel(true);
										builder.create().show();
									} else {
										if (dongtaiInfo.is_followed == 1) {
											Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
													Activity_DongTaiDetail.this,
													Activity_DongTaiDetail.this,
													2,
													dongtaiInfo.user_id,
													dongtaiInfo.id,
													4,
													dongtaiInfo.is_closed);
											builder.setCannel(true);
											builder.create().show();
										} else {
											Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
													Activity_DongTaiDetail.this,
													Activity_DongTaiDetail.this,
													1,
													dongtaiInfo.user_id,
													dongtaiInfo.id,
													4,
													dongtaiInfo.is_closed);
											builder.setCannel(true);
											builder.create().show();
										}
									}

								} else {
									Intent intent = new Intent();
									intent.setClass(
											Activity_DongTaiDetail.this,
											Activity_Login.class);
									intent.putExtra("from",
											"Activity_DongTaiDetail");
									startActivity(intent);
								}
							}
						});
				// Posts by user_id 142575 get a different name colour and hide tv_msg. Every other
				// author gets the blue name and a visible tv_msg, which resets recycled views.
				if (dongtaiInfo.user_id == 142575) {
					((ItemViewHolder) holder).tv_username.setTextColor(getResources()
							.getColor(R.color.yinglilv_zheng));
					((ItemViewHolder) holder).tv_msg.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).tv_username.setTextColor(getResources()
							.getColor(R.color.raceview_lishi_blue));
					((ItemViewHolder) holder).tv_msg.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder) holder).tv_username.setText(dongtaiInfo.username);

				//已登录未登录，点击打赏
				((ItemViewHolder) holder).tv_dashang
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Rewarding needs a login, and authors cannot reward their own
								// post. Otherwise Activity_DaShang opens with the author's id,
								// name and photo, type 2 and the post id as type_id.
								if (token != null && !token.equals("")) {
									if (dongtaiInfo.user_id == sp.getInt(
											"user_id", 0)) {
										Toast.makeText(
												Activity_DongTaiDetail.this,
												"自己不能赞赏自己",
												Toast.LENGTH_SHORT).show();
									} else {
										Intent intent = new Intent();
										intent.setClass(
												Activity_DongTaiDetail.this,
												Activity_DaShang.class);
										intent.putExtra("user_id",
												dongtaiInfo.user_id);
										intent.putExtra("user_name",
												dongtaiInfo.username);
										intent.putExtra("photo",
												dongtaiInfo.photo_url);
										intent.putExtra("type", 2);
										intent.putExtra("type_id",
												dongtaiInfo.id);
										startActivity(intent);
									}

								} else {
									Intent intent = new Intent();
									intent.setClass(Activity_DongTaiDetail.this,
											Activity_Login.class);
									intent.putExtra("from",
											"Activity_DongTaiDetail");
									startActivity(intent);
								}
							}
						});
				// The count text and the grid show only when rewardUserVec has entries. With none,
				// both are hidden, so a recycled header never keeps an old grid.
				if (rewardUserVec != null && rewardUserVec.size() > 0) {
					((ItemViewHolder) holder).tv_dashang_count
							.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).gridview_reward
							.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_dashang_count.setText(rewardUserVec.size()
							+ "人赞赏");
					// With fewer than nine rewarders the grid shrinks to fit them. Each cell is
					// tempW wide with 6dp gaps, and there are nine cells per row otherwise.
					// Example: if ScreenWidth is 1080, dip2px(68) gives 204 and dip2px(6) gives
					// 18, then tempW = 876 / 9 = 97. Three users give width 3 × 115 − 18 = 327 and
					// height 97.
					if (rewardUserVec.size() < 9) {
						int tempW = (ScreenWidth - MarketUtils.dip2px(context,
								68)) / 9;
						((ItemViewHolder) holder).gridview_reward
								.setNumColumns(rewardUserVec.size());
						android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) ((ItemViewHolder) holder).gridview_reward
								.getLayoutParams();
						params.width = rewardUserVec.size()
								* (MarketUtils.dip2px(context, 6) + tempW)
								- MarketUtils.dip2px(context, 6);
						params.height = tempW;
						((ItemViewHolder) holder).gridview_reward
								.setLayoutParams(params);
					} else {
						((ItemViewHolder) holder).gridview_reward
								.setNumColumns(9);
					}
					// A new adapter per bind, so the grid always reflects the current
					// rewardUserVec.
					RewardUserAdapter rewardUserAdapter = new RewardUserAdapter();
					((ItemViewHolder) holder).gridview_reward
							.setAdapter(rewardUserAdapter);
				} else {
					((ItemViewHolder) holder).tv_dashang_count
							.setVisibility(View.GONE);
					((ItemViewHolder) holder).gridview_reward
							.setVisibility(View.GONE);
				}

				// Styles the two vote buttons from status: 0 both off, 1 zan on, -1 cai on. Any
				// other value leaves whatever styling a recycled view already had.
				if (dongtaiInfo.status == 0) {
					((ItemViewHolder) holder).layout_zan
							.setBackgroundResource(R.drawable.dongtai_zan_bg_off);
					((ItemViewHolder) holder).img_zan
							.setImageResource(R.drawable.zan_off);
					((ItemViewHolder) holder).tv_zan_count
							.setTextColor(getResources().getColor(
									R.color.zan_color));
					((ItemViewHolder) holder).layout_cai
							.setBackgroundResource(R.drawable.dongtai_cai_bg_off);
					((ItemViewHolder) holder).img_cai
							.setImageResource(R.drawable.cai_off);
					((ItemViewHolder) holder).tv_cai_count
							.setTextColor(getResources().getColor(
									R.color.cai_color));
				} else if (dongtaiInfo.status == 1) {
					((ItemViewHolder) holder).layout_zan
							.setBackgroundResource(R.drawable.dongtai_zan_bg_on);
					((ItemViewHolder) holder).img_zan
							.setImageResource(R.drawable.zan_on);
					((ItemViewHolder) holder).tv_zan_count
							.setTextColor(getResources().getColor(
									R.color.white));
					((ItemViewHolder) holder).layout_cai
							.setBackgroundResource(R.drawable.dongtai_cai_bg_off);
					((ItemViewHolder) holder).img_cai
							.setImageResource(R.drawable.cai_off);
					((ItemViewHolder) holder).tv_cai_count
							.setTextColor(getResources().getColor(
									R.color.cai_color));
				} else if (dongtaiInfo.status == -1) {
					((ItemViewHolder) holder).layout_zan
							.setBackgroundResource(R.drawable.dongtai_zan_bg_off);
					((ItemViewHolder) holder).img_zan
							.setImageResource(R.drawable.zan_off);
					((ItemViewHolder) holder).tv_zan_count
							.setTextColor(getResources().getColor(
									R.color.zan_color));
					((ItemViewHolder) holder).layout_cai
							.setBackgroundResource(R.drawable.dongtai_cai_bg_on);
					((ItemViewHolder) holder).img_cai
							.setImageResource(R.drawable.cai_on);
					((ItemViewHolder) holder).tv_cai_count
							.setTextColor(getResources().getColor(
									R.color.white));
				}
				// Captured here so that case 700 knows the state the user saw when they tapped.
				old_vote = dongtaiInfo.status;
				((ItemViewHolder) holder).tv_zan_count.setText("("
						+ dongtaiInfo.zan_num + ")");
				((ItemViewHolder) holder).tv_cai_count.setText("("
						+ dongtaiInfo.cai_num + ")");
				((ItemViewHolder) holder).layout_zan
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								
								// Sends the raw vote; whether it adds, clears or switches is
								// settled in handler case 700 from old_vote.
								OperateDongTaiVote(1,dongtaiInfo.id);
								
							}
						});

				((ItemViewHolder) holder).layout_cai
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								OperateDongTaiVote(-1,dongtaiInfo.id);
							}
						});

				// League-news posts show a "#" tag with the league name. The choise_name
				// preference picks the variant: 1 standard_name, 2 name, 3 sb_name; any other
				// value leaves the text as it was. Tapping the tag opens that league's page.
				if (dongtaiInfo.is_liansaizixun == 1) {
					((ItemViewHolder) holder).tv_bangdan
							.setTextColor(getResources().getColor(
									R.color.dongtai_league_bg));
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder) holder).tv_bangdan.setText("#"
								+ dongtaiInfo.leagueInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder) holder).tv_bangdan.setText("#"
								+ dongtaiInfo.leagueInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder) holder).tv_bangdan.setText("#"
								+ dongtaiInfo.leagueInfo.sb_name);
					}
					((ItemViewHolder) holder).tv_bangdan
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent();
									intent.setClass(Activity_DongTaiDetail.this,
											Activity_LeagueZhuYe_L.class);
									intent.putExtra("league_name",
											dongtaiInfo.leagueInfo.name);
									intent.putExtra("league_id",
											dongtaiInfo.leagueInfo.id);
									startActivity(intent);
								}
							});
				} else {
					((ItemViewHolder) holder).tv_bangdan
							.setText(MarketUtils.GetUserBangDan_All(
									dongtaiInfo.bangdan_type,
									dongtaiInfo.bangdan_order,
									dongtaiInfo.bangdan_is_inplay));
					// For other posts, the tag text and its colour both come from MarketUtils,
					// based on the author's bangdan type, order and in-play flag.
					if (MarketUtils.GetUserBangDanType(dongtaiInfo.bangdan_type)) {
						((ItemViewHolder) holder).tv_bangdan
								.setTextColor(getResources().getColor(
										R.color.yinglilv_zheng));
					} else {
						((ItemViewHolder) holder).tv_bangdan
								.setTextColor(getResources().getColor(
										R.color.raceview_lishi_blue));
					}

				}

				// Both branches compare the date part (first 10 characters, yyyy/MM/dd) of now
				// with add_time, which therefore has to use the same layout and be at least 16
				// characters long. Same day shows HH:mm (characters 11–15). Other days show MM/dd
				// for a race comment and MM/dd HH:mm otherwise.
				if (dongtaiInfo.sync_type.equals("bk_race_comment")) {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new java.util.Date());
					String show_time;
					if (todayDate.substring(0, 10).equals(
							dongtaiInfo.add_time.substring(0, 10))) {
						show_time = dongtaiInfo.add_time.substring(11, 16);
					} else {
						show_time = dongtaiInfo.add_time.substring(5, 10);
					}
					// A race comment with a non-empty race_status also appends, in brackets, the
					// game time MarketUtils.GetCommentTime derives from that status and score.
					if (dongtaiInfo.commentInfo.race_status.equals("")) {
						((ItemViewHolder) holder).tv_time_1.setText(show_time);
					} else {
						((ItemViewHolder) holder).tv_time_1.setText(show_time
								+ "("
								+ MarketUtils.GetCommentTime(
										dongtaiInfo.commentInfo.race_status,
										dongtaiInfo.commentInfo.race_score)
								+ ")");
					}

				} else {
					// Non-race posts reach here; substring(5, 16) keeps month, day, hour and
					// minute on older dates.
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new java.util.Date());
					String show_time;
					if (todayDate.substring(0, 10).equals(
							dongtaiInfo.add_time.substring(0, 10))) {
						show_time = dongtaiInfo.add_time.substring(11, 16);
					} else {
						show_time = dongtaiInfo.add_time.substring(5, 16);
					}
					((ItemViewHolder) holder).tv_time_1.setText(show_time);
				}
				
				// A post with a synced race draws it through MarketUtils.DrawRaceView, unless its
				// status_num is -1, which hides the area. The area is cleared first because a
				// recycled header keeps its earlier children.
				if (dongtaiInfo.is_have_tongbu_race) {
					if (dongtaiInfo.diaryInfo_tongbu_race.status_num == -1) {
						((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
					}else{
						((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
						// The drawn view must contain a layout_stat child, since the star toggle
						// below looks it up by id.
						View view = MarketUtils.DrawRaceView(Activity_DongTaiDetail.this, dongtaiInfo.diaryInfo_tongbu_race, ScreenWidth);
						LinearLayout layout_stat = (LinearLayout) view
								.findViewById(R.id.layout_stat);
						// The star toggles the follow state of the synced race: Fav when is_faved
						// is 0, UnFav when it is 1. Logged-out users get a prompt that can lead to
						// login.
						layout_stat.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (token != null
										&& !token.equals("")) {
									if (dongtaiInfo.diaryInfo_tongbu_race.is_faved == 0) {
										Fav(dongtaiInfo.diaryInfo_tongbu_race.id);
									} else if (dongtaiInfo.diaryInfo_tongbu_race.is_faved == 1) {
										UnFav(dongtaiInfo.diaryInfo_tongbu_race.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_DongTaiDetail.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton("取消",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton("登录",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_DongTaiDetail.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_DongTaiDetail");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});
						((ItemViewHolder) holder).layout_tongbu_race.addView(view);
					}
				}else{
					((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
				}
				
				
				// A race-comment post shows the comment's HTML and one race card chosen by
				// diaryInfo. status_num -1 gives a one-line placeholder, status "全" the finished
				// score table from race_end, "未" the not-started card, and any other status the
				// live table from race_data.
				if (dongtaiInfo.sync_type.equals("bk_race_comment")) {
					((ItemViewHolder) holder).layout_zhuanfajingcai
							.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfapinglun
							.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).layout_tupian
							.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfapinglun
							.removeAllViewsInLayout();
					((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
					((ItemViewHolder) holder).tv_content
							.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_content
							.setText(Html.fromHtml(dongtaiInfo.commentInfo.comment));
					View view;
					// Placeholder line for a race whose status_num is -1: league short name, both
					// teams, and race_time characters 5–9 (the MM/dd part).
					if (dongtaiInfo.diaryInfo.status_num == -1) {
						view = _mInflater.inflate(
								R.layout.item_dongtai_race_wuxiao, null);
						TextView tv_content = (TextView) view
								.findViewById(R.id.tv_content);
						String leagueName = dongtaiInfo.diaryInfo.leaguesInfo.short_name;
						String hostName = dongtaiInfo.diaryInfo.hostTeam.name;
						String guestName = dongtaiInfo.diaryInfo.guestTeam.name;
						String time = dongtaiInfo.diaryInfo.race_time.substring(5, 10);
						tv_content.setText(leagueName + "  " + hostName
								+ " VS " + guestName + "  " + time);
						((ItemViewHolder) holder).layout_zhuanfapinglun
								.addView(view);
					} else if (dongtaiInfo.diaryInfo.status.equals("全")) {
						// Finished-game card. Scores come from race_end, and the layout follows
						// status_ml, the number of regular periods.
						view = _mInflater.inflate(
								R.layout.item_dongtai_race_yjjs_l, null);
						RelativeLayout layout_leagueName = (RelativeLayout) view
								.findViewById(R.id.layout_leagueName);
						TextView tv_leagueName = (TextView) view
								.findViewById(R.id.tv_leagueName);
						TextView tv_race_time = (TextView) view
								.findViewById(R.id.tv_race_time);
						TextView tv_chupan = (TextView) view
								.findViewById(R.id.tv_chupan);
						LinearLayout layout_stat = (LinearLayout) view
								.findViewById(R.id.layout_stat);
						ImageView img_stat = (ImageView) view
								.findViewById(R.id.img_stat);
						TextView tv_comment_count = (TextView) view
								.findViewById(R.id.tv_comment_count);

						// 客队统计
						TextView tv_guest_name = (TextView) view
								.findViewById(R.id.tv_guest_name);
						TextView tv_guest_q1 = (TextView) view
								.findViewById(R.id.tv_guest_q1);
						TextView tv_guest_q2 = (TextView) view
								.findViewById(R.id.tv_guest_q2);
						TextView tv_guest_q3 = (TextView) view
								.findViewById(R.id.tv_guest_q3);
						TextView tv_guest_q4 = (TextView) view
								.findViewById(R.id.tv_guest_q4);
						TextView tv_guest_ot = (TextView) view
								.findViewById(R.id.tv_guest_ot);
						TextView tv_guest_total = (TextView) view
								.findViewById(R.id.tv_guest_total);

						// 主队统计
						TextView tv_host_name = (TextView) view
								.findViewById(R.id.tv_host_name);
						TextView tv_host_q1 = (TextView) view
								.findViewById(R.id.tv_host_q1);
						TextView tv_host_q2 = (TextView) view
								.findViewById(R.id.tv_host_q2);
						TextView tv_host_q3 = (TextView) view
								.findViewById(R.id.tv_host_q3);
						TextView tv_host_q4 = (TextView) view
								.findViewById(R.id.tv_host_q4);
						TextView tv_host_ot = (TextView) view
								.findViewById(R.id.tv_host_ot);
						TextView tv_host_total = (TextView) view
								.findViewById(R.id.tv_host_total);

						TextView tv_jieshu = (TextView) view
								.findViewById(R.id.tv_jieshu);

						tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.name);
						// An empty race_time leaves the text from the layout. Otherwise its first
						// 16 characters, date plus hours and minutes, are shown.
						if (!dongtaiInfo.diaryInfo.race_time.equals("")) {
							tv_race_time
									.setText(dongtaiInfo.diaryInfo.race_time
											.substring(0, 16));
						}
						tv_chupan.setText("初：" + dongtaiInfo.diaryInfo.rangfen_handicap
								+ "/" + dongtaiInfo.diaryInfo.daxiao_handicap);

						// Comment counts are capped for display: 12000 shows as "9999+", while
						// 9999 shows as is.
						if (dongtaiInfo.diaryInfo.rcn > 9999) {
							tv_comment_count.setText("9999+");
						} else {
							tv_comment_count.setText(dongtaiInfo.diaryInfo.rcn + "");
						}

						if (dongtaiInfo.diaryInfo.is_faved == 1) {
							img_stat.setImageResource(R.drawable.star_activity);
						} else {
							img_stat.setImageResource(R.drawable.star_normal);
						}
						// 显示统计信息
						if (dongtaiInfo.diaryInfo.status_ml == 2) {
							tv_host_q1.setText(dongtaiInfo.diaryInfo.race_end.host_q1
									+ "");
							tv_guest_q1
									.setText(dongtaiInfo.diaryInfo.race_end.guest_q1
											+ "");
							tv_host_q2.setText(dongtaiInfo.diaryInfo.race_end.host_q2
									+ "");
							tv_guest_q2
									.setText(dongtaiInfo.diaryInfo.race_end.guest_q2
											+ "");
							// With no overtime on either side the q3 column is left blank and the
							// totals add just the two halves.
							if (dongtaiInfo.diaryInfo.race_end.host_ot <= 0
									&& dongtaiInfo.diaryInfo.race_end.guest_ot <= 0) {
								tv_host_q3.setText("");
								tv_guest_q3.setText("");
								tv_host_total
										.setText((dongtaiInfo.diaryInfo.race_end.host_q1 + dongtaiInfo.diaryInfo.race_end.host_q2)
												+ "");
								tv_guest_total
										.setText((dongtaiInfo.diaryInfo.race_end.guest_q1 + dongtaiInfo.diaryInfo.race_end.guest_q2)
												+ "");
							} else {
								tv_host_q3.setText(dongtaiInfo.diaryInfo.race_end.host_ot
										+ "");
								tv_guest_q3
										.setText(dongtaiInfo.diaryInfo.race_end.guest_ot
												+ "");
								tv_host_total
										.setText((dongtaiInfo.diaryInfo.race_end.host_q1 + dongtaiInfo.diaryInfo.race_end.host_q2 + dongtaiInfo.diaryInfo.race_end.host_ot)
												+ "");
								tv_guest_total
										.setText((dongtaiInfo.diaryInfo.race_end.guest_q1 + dongtaiInfo.diaryInfo.race_end.guest_q2 + dongtaiInfo.diaryInfo.race_end.guest_ot)
												+ "");
							}
							tv_host_q4.setText("");
							tv_guest_q4.setText("");
							tv_host_ot.setText("");
							tv_guest_ot.setText("");
						} else if (dongtaiInfo.diaryInfo.status_ml == 4) {
							tv_host_q1.setText(dongtaiInfo.diaryInfo.race_end.host_q1
									+ "");
							tv_guest_q1
									.setText(dongtaiInfo.diaryInfo.race_end.guest_q1
											+ "");
							tv_host_q2.setText(dongtaiInfo.diaryInfo.race_end.host_q2
									+ "");
							tv_guest_q2
									.setText(dongtaiInfo.diaryInfo.race_end.guest_q2
											+ "");
							tv_host_q3.setText(dongtaiInfo.diaryInfo.race_end.host_q3
									+ "");
							tv_guest_q3
									.setText(dongtaiInfo.diaryInfo.race_end.guest_q3
											+ "");
							tv_host_q4.setText(dongtaiInfo.diaryInfo.race_end.host_q4
									+ "");
							tv_guest_q4
									.setText(dongtaiInfo.diaryInfo.race_end.guest_q4
											+ "");
							if (dongtaiInfo.diaryInfo.race_end.host_ot <= 0
									&& dongtaiInfo.diaryInfo.race_end.guest_ot <= 0) {
								tv_host_ot.setText("");
								tv_guest_ot.setText("");
								tv_host_total
										.setText((dongtaiInfo.diaryInfo.race_end.host_q1 + dongtaiInfo.diaryInfo.race_end.host_q2 + dongtaiInfo.diaryInfo.race_end.host_q3 + dongtaiInfo.diaryInfo.race_end.host_q4)
												+ "");
								tv_guest_total
										.setText((dongtaiInfo.diaryInfo.race_end.guest_q1 + dongtaiInfo.diaryInfo.race_end.guest_q2 + dongtaiInfo.diaryInfo.race_end.guest_q3 + dongtaiInfo.diaryInfo.race_end.guest_q4)
												+ "");
							} else {
								tv_host_ot.setText(dongtaiInfo.diaryInfo.race_end.host_ot
										+ "");
								tv_guest_ot
										.setText(dongtaiInfo.diaryInfo.race_end.guest_ot
												+ "");
								tv_host_total
										.setText((dongtaiInfo.diaryInfo.race_end.host_q1 + dongtaiInfo.diaryInfo.race_end.host_q2 + dongtaiInfo.diaryInfo.race_end.host_q3 + dongtaiInfo.diaryInfo.race_end.host_q4 + dongtaiInfo.diaryInfo.race_end.host_ot)
												+ "");
								tv_guest_total
										.setText((dongtaiInfo.diaryInfo.race_end.guest_q1 + dongtaiInfo.diaryInfo.race_end.guest_q2 + dongtaiInfo.diaryInfo.race_end.guest_q3 + dongtaiInfo.diaryInfo.race_end.guest_q4 + dongtaiInfo.diaryInfo.race_end.guest_ot)
												+ "");
							}

						}

						// In each period the higher score is drawn fake-bold through the
						// TextView's paint, and a tie leaves both regular. Both sides are always
						// set, to true or false, so the result does not depend on any earlier
						// paint state.
						TextPaint tp_h, tp_g;
						if (dongtaiInfo.diaryInfo.race_end.host_q1 > dongtaiInfo.diaryInfo.race_end.guest_q1) {
							tp_h = tv_host_q1.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_q1.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (dongtaiInfo.diaryInfo.race_end.host_q1 < dongtaiInfo.diaryInfo.race_end.guest_q1) {
							tp_h = tv_host_q1.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q1.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_q1.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q1.getPaint();
							tp_g.setFakeBoldText(false);
						}

						if (dongtaiInfo.diaryInfo.race_end.host_q2 > dongtaiInfo.diaryInfo.race_end.guest_q2) {
							tp_h = tv_host_q2.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_q2.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (dongtaiInfo.diaryInfo.race_end.host_q2 < dongtaiInfo.diaryInfo.race_end.guest_q2) {
							tp_h = tv_host_q2.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q2.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_q2.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q2.getPaint();
							tp_g.setFakeBoldText(false);
						}

						if (dongtaiInfo.diaryInfo.race_end.host_q3 > dongtaiInfo.diaryInfo.race_end.guest_q3) {
							tp_h = tv_host_q3.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_q3.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (dongtaiInfo.diaryInfo.race_end.host_q3 < dongtaiInfo.diaryInfo.race_end.guest_q3) {
							tp_h = tv_host_q3.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q3.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_q3.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q3.getPaint();
							tp_g.setFakeBoldText(false);
						}

						if (dongtaiInfo.diaryInfo.race_end.host_q4 > dongtaiInfo.diaryInfo.race_end.guest_q4) {
							tp_h = tv_host_q4.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_q4.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (dongtaiInfo.diaryInfo.race_end.host_q4 < dongtaiInfo.diaryInfo.race_end.guest_q4) {
							tp_h = tv_host_q4.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q4.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_q4.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q4.getPaint();
							tp_g.setFakeBoldText(false);
						}

						if (dongtaiInfo.diaryInfo.race_end.host_ot > dongtaiInfo.diaryInfo.race_end.guest_ot) {
							tp_h = tv_host_ot.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_ot.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (dongtaiInfo.diaryInfo.race_end.host_ot < dongtaiInfo.diaryInfo.race_end.guest_ot) {
							tp_h = tv_host_ot.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_ot.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_ot.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_ot.getPaint();
							tp_g.setFakeBoldText(false);
						}

						// The total's bold compares the sums of all five stored fields, whatever
						// layout was used to show them.
						int total_host = dongtaiInfo.diaryInfo.race_end.host_q1 + dongtaiInfo.diaryInfo.race_end.host_q2 + dongtaiInfo.diaryInfo.race_end.host_q3
								+ dongtaiInfo.diaryInfo.race_end.host_q4 + dongtaiInfo.diaryInfo.race_end.host_ot;
						int total_guest = dongtaiInfo.diaryInfo.race_end.guest_q1 + dongtaiInfo.diaryInfo.race_end.guest_q2 + dongtaiInfo.diaryInfo.race_end.guest_q3
								+ dongtaiInfo.diaryInfo.race_end.guest_q4 + dongtaiInfo.diaryInfo.race_end.guest_ot;
						if (total_host > total_guest) {
							tp_h = tv_host_total.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_total.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (total_host < total_guest) {
							tp_h = tv_host_total.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_total.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_total.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_total.getPaint();
							tp_g.setFakeBoldText(false);
						}

						tv_host_name.setText(dongtaiInfo.diaryInfo.hostTeam.name);
						tv_guest_name.setText(dongtaiInfo.diaryInfo.guestTeam.name);

						// The star toggles following for the post's own race (diaryInfo), with the
						// same login prompt as the synced-race card.
						layout_stat.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (token != null
										&& !token.equals("")) {
									if (dongtaiInfo.diaryInfo.is_faved == 0) {
										Fav(dongtaiInfo.diaryInfo.id);
									} else if (dongtaiInfo.diaryInfo.is_faved == 1) {
										UnFav(dongtaiInfo.diaryInfo.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_DongTaiDetail.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton("取消",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton("登录",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_DongTaiDetail.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_DongTaiDetail");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

						// Opens the race detail screen with the race id and full league name.
						view.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(context,
										Activity_RaceInfo_New_L.class);
								intent.putExtra("raceid",
										dongtaiInfo.diaryInfo.id);
								intent.putExtra("leagueName",
										dongtaiInfo.diaryInfo.leaguesInfo.name);
								context.startActivity(intent);
							}
						});

						((ItemViewHolder) holder).layout_zhuanfapinglun
								.addView(view);

					} else if (dongtaiInfo.diaryInfo.status.equals("未")) {
						// Not-started card: league, both teams, start time, opening handicaps,
						// comment count and a live-video icon when live is non-zero. The in-game
						// clock row is hidden.
						view = _mInflater.inflate(
								R.layout.item_dongtai_race_jjks_l, null);
						TextView tv_leagueName = (TextView) view
								.findViewById(R.id.tv_leagueName);
						LinearLayout layout_stat = (LinearLayout) view
								.findViewById(R.id.layout_stat);
						ImageView img_stat = (ImageView) view
								.findViewById(R.id.img_stat);
						TextView tv_comment_count = (TextView) view
								.findViewById(R.id.tv_comment_count);
						TextView tv_guest_name = (TextView) view
								.findViewById(R.id.tv_guest_name);
						TextView tv_race_time = (TextView) view
								.findViewById(R.id.tv_race_time);
						TextView tv_host_name = (TextView) view
								.findViewById(R.id.tv_host_name);
						TextView tv_pankou = (TextView) view
								.findViewById(R.id.tv_pankou);
						ImageView img_live_video = (ImageView) view
								.findViewById(R.id.img_live_video);
						TextView tv_jieshu = (TextView) view
								.findViewById(R.id.tv_jieshu);
						TextView tv_time = (TextView) view
								.findViewById(R.id.tv_time);
						tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.name);
						if (dongtaiInfo.diaryInfo.rcn > 9999) {
							tv_comment_count.setText("9999+");
						} else {
							tv_comment_count.setText(dongtaiInfo.diaryInfo.rcn + "");
						}
						// More than 100 comments switches to the highlighted background and text
						// colour. Example: rcn 150 is highlighted, 100 is not.
						if (dongtaiInfo.diaryInfo.rcn > 100) {
							tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
							tv_comment_count.setTextColor(context.getResources()
									.getColor(R.color.yinglilv_zheng));
						} else {
							tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
							tv_comment_count.setTextColor(context.getResources()
									.getColor(R.color.gray_1));
						}
						if (dongtaiInfo.diaryInfo.is_faved == 1) {
							img_stat.setImageResource(R.drawable.star_activity);
						} else {
							img_stat.setImageResource(R.drawable.star_normal);
						}
						if (dongtaiInfo.diaryInfo.live == 0) {
							img_live_video.setVisibility(View.GONE);
						} else {
							img_live_video.setVisibility(View.VISIBLE);
						}
						// Opening handicaps, shown as "初：" followed by the rangfen and daxiao
						// values separated by a slash.
						tv_pankou.setText("初："
								+ dongtaiInfo.diaryInfo.rangfen_handicap + " / "
								+ dongtaiInfo.diaryInfo.daxiao_handicap);
						if ((dongtaiInfo.diaryInfo.race_time != null)
								&& (!dongtaiInfo.diaryInfo.race_time.equals(""))) {
							tv_race_time
									.setText(dongtaiInfo.diaryInfo.race_time
											.substring(0, 16));
						}
						// No clock before the game starts, so tv_time is hidden.
						tv_time.setVisibility(View.GONE);
						tv_host_name.setText(dongtaiInfo.diaryInfo.hostTeam.name);
						tv_guest_name.setText(dongtaiInfo.diaryInfo.guestTeam.name);

						layout_stat.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (token != null
										&& !token.equals("")) {
									if (dongtaiInfo.diaryInfo.is_faved == 0) {
										Fav(dongtaiInfo.diaryInfo.id);
									} else if (dongtaiInfo.diaryInfo.is_faved == 1) {
										UnFav(dongtaiInfo.diaryInfo.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_DongTaiDetail.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton("取消",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton("登录",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_DongTaiDetail.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_DongTaiDetail");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

						view.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(context,
										Activity_RaceInfo_New_L.class);
								intent.putExtra("raceid",
										dongtaiInfo.diaryInfo.id);
								intent.putExtra("leagueName",
										dongtaiInfo.diaryInfo.leaguesInfo.name);
								context.startActivity(intent);
							}
						});

						((ItemViewHolder) holder).layout_zhuanfapinglun
								.addView(view);

					} else {
						// Live card. The clock shows minutes:seconds formatted by
						// FormatLanQiuTime. The period label and the score columns filled depend
						// on status_ml (2 halves, 4 quarters) and status_md, the current period.
						view = _mInflater.inflate(
								R.layout.item_dongtai_race_zzjx_l, null);
						RelativeLayout layout_leagueName = (RelativeLayout) view
								.findViewById(R.id.layout_leagueName);
						TextView tv_leagueName = (TextView) view
								.findViewById(R.id.tv_leagueName);
						TextView tv_race_time = (TextView) view
								.findViewById(R.id.tv_race_time);
						TextView tv_chupan = (TextView) view
								.findViewById(R.id.tv_chupan);
						LinearLayout layout_stat = (LinearLayout) view
								.findViewById(R.id.layout_stat);
						ImageView img_stat = (ImageView) view
								.findViewById(R.id.img_stat);
						TextView tv_comment_count = (TextView) view
								.findViewById(R.id.tv_comment_count);

						// 客队统计
						TextView tv_guest_name = (TextView) view
								.findViewById(R.id.tv_guest_name);
						TextView tv_daxiao = (TextView) view
								.findViewById(R.id.tv_daxiao);
						TextView tv_guest_q1 = (TextView) view
								.findViewById(R.id.tv_guest_q1);
						TextView tv_guest_q2 = (TextView) view
								.findViewById(R.id.tv_guest_q2);
						TextView tv_guest_q3 = (TextView) view
								.findViewById(R.id.tv_guest_q3);
						TextView tv_guest_q4 = (TextView) view
								.findViewById(R.id.tv_guest_q4);
						TextView tv_guest_ot = (TextView) view
								.findViewById(R.id.tv_guest_ot);
						TextView tv_guest_total = (TextView) view
								.findViewById(R.id.tv_guest_total);

						// 主队统计
						TextView tv_host_name = (TextView) view
								.findViewById(R.id.tv_host_name);
						TextView tv_rangfen = (TextView) view
								.findViewById(R.id.tv_rangfen);
						TextView tv_host_q1 = (TextView) view
								.findViewById(R.id.tv_host_q1);
						TextView tv_host_q2 = (TextView) view
								.findViewById(R.id.tv_host_q2);
						TextView tv_host_q3 = (TextView) view
								.findViewById(R.id.tv_host_q3);
						TextView tv_host_q4 = (TextView) view
								.findViewById(R.id.tv_host_q4);
						TextView tv_host_ot = (TextView) view
								.findViewById(R.id.tv_host_ot);
						TextView tv_host_total = (TextView) view
								.findViewById(R.id.tv_host_total);
						ImageView img_live_video = (ImageView) view
								.findViewById(R.id.img_live_video);
						TextView tv_jieshu = (TextView) view
								.findViewById(R.id.tv_jieshu);
						TextView tv_time = (TextView) view
								.findViewById(R.id.tv_time);

						tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.name);
						if (!dongtaiInfo.diaryInfo.race_time.equals("")) {
							tv_race_time
									.setText(dongtaiInfo.diaryInfo.race_time
											.substring(0, 16));
						}
						tv_chupan.setText("初：" + dongtaiInfo.diaryInfo.rangfen_handicap
								+ "/" + dongtaiInfo.diaryInfo.daxiao_handicap);
						if (dongtaiInfo.diaryInfo.rcn > 9999) {
							tv_comment_count.setText("9999+");
						} else {
							tv_comment_count.setText(dongtaiInfo.diaryInfo.rcn + "");
						}
						if (dongtaiInfo.diaryInfo.rcn > 100) {
							tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
							tv_comment_count.setTextColor(context.getResources()
									.getColor(R.color.yinglilv_zheng));
						} else {
							tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
							tv_comment_count.setTextColor(context.getResources()
									.getColor(R.color.gray_1));
						}

						if (dongtaiInfo.diaryInfo.is_faved == 1) {
							img_stat.setImageResource(R.drawable.star_activity);
						} else {
							img_stat.setImageResource(R.drawable.star_normal);
						}
						if (dongtaiInfo.diaryInfo.live == 0) {
							img_live_video.setVisibility(View.GONE);
						} else {
							img_live_video.setVisibility(View.VISIBLE);
						}
						// Minutes and seconds come from status_tm and status_ts, each formatted
						// separately and joined with ":".
						tv_time.setText(MarketUtils.FormatLanQiuTime(dongtaiInfo.diaryInfo.status_tm)
								+ ":"
								+ MarketUtils.FormatLanQiuTime(dongtaiInfo.diaryInfo.status_ts));

						// status_md above the regular count, 2 for halves or 4 for quarters, is
						// labelled as overtime. Any status_ml other than 2 or 4 leaves the label
						// from the layout.
						if (dongtaiInfo.diaryInfo.status_ml == 2) {
							if (dongtaiInfo.diaryInfo.status_md == 1) {
								tv_jieshu.setText("上半场");
							} else if (dongtaiInfo.diaryInfo.status_md == 2) {
								tv_jieshu.setText("下半场");
							} else if (dongtaiInfo.diaryInfo.status_md > 2) {
								tv_jieshu.setText("加时");
							}
						} else if (dongtaiInfo.diaryInfo.status_ml == 4) {
							if (dongtaiInfo.diaryInfo.status_md == 1) {
								tv_jieshu.setText("第一节");
							} else if (dongtaiInfo.diaryInfo.status_md == 2) {
								tv_jieshu.setText("第二节");
							} else if (dongtaiInfo.diaryInfo.status_md == 3) {
								tv_jieshu.setText("第三节");
							} else if (dongtaiInfo.diaryInfo.status_md == 4) {
								tv_jieshu.setText("第四节");
							} else if (dongtaiInfo.diaryInfo.status_md > 4) {
								tv_jieshu.setText("加时");
							}
						}
						// 显示比分统计
						if (dongtaiInfo.diaryInfo.status_ml == 2) {
							if (dongtaiInfo.diaryInfo.status_md == 1) {
								tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
										+ "");
								tv_guest_q1
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
												+ "");
								tv_host_q2.setText("");
								tv_guest_q2.setText("");
								tv_host_q3.setText("");
								tv_guest_q3.setText("");
								tv_host_q4.setText("");
								tv_guest_q4.setText("");
								tv_host_ot.setText("");
								tv_guest_ot.setText("");

								tv_host_total
										.setText(dongtaiInfo.diaryInfo.race_data.host_q1
												+ "");
								tv_guest_total
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
												+ "");

							} else if (dongtaiInfo.diaryInfo.status_md == 2) {
								tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
										+ "");
								tv_guest_q1
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
												+ "");
								tv_host_q2.setText(dongtaiInfo.diaryInfo.race_data.host_q2
										+ "");
								tv_guest_q2
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
												+ "");
								tv_host_q3.setText("");
								tv_guest_q3.setText("");
								tv_host_q4.setText("");
								tv_guest_q4.setText("");
								tv_host_ot.setText("");
								tv_guest_ot.setText("");

								tv_host_total
										.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2)
												+ "");
								tv_guest_total
										.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2)
												+ "");

							} else if (dongtaiInfo.diaryInfo.status_md > 2) {
								// In the half layout, overtime is shown in the q3 column, as on
								// the finished card.
								tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
										+ "");
								tv_guest_q1
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
												+ "");
								tv_host_q2.setText(dongtaiInfo.diaryInfo.race_data.host_q2
										+ "");
								tv_guest_q2
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
												+ "");
								tv_host_q3.setText(dongtaiInfo.diaryInfo.race_data.host_ot
										+ "");
								tv_guest_q3
										.setText(dongtaiInfo.diaryInfo.race_data.guest_ot
												+ "");
								tv_host_q4.setText("");
								tv_guest_q4.setText("");
								tv_host_ot.setText("");
								tv_guest_ot.setText("");

								tv_host_total
										.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2 + dongtaiInfo.diaryInfo.race_data.host_ot)
												+ "");
								tv_guest_total
										.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2 + dongtaiInfo.diaryInfo.race_data.guest_ot)
												+ "");
							}
						} else if (dongtaiInfo.diaryInfo.status_ml == 4) {
							// Quarter layout: each step of status_md fills one more column, and
							// above 4 the ot column joins in.
							if (dongtaiInfo.diaryInfo.status_md == 1) {
								tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
										+ "");
								tv_guest_q1
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
												+ "");
								tv_host_q2.setText("");
								tv_guest_q2.setText("");
								tv_host_q3.setText("");
								tv_guest_q3.setText("");
								tv_host_q4.setText("");
								tv_guest_q4.setText("");
								tv_host_ot.setText("");
								tv_guest_ot.setText("");

								tv_host_total
										.setText(dongtaiInfo.diaryInfo.race_data.host_q1
												+ "");
								tv_guest_total
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
												+ "");

							} else if (dongtaiInfo.diaryInfo.status_md == 2) {
								tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
										+ "");
								tv_guest_q1
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
												+ "");
								tv_host_q2.setText(dongtaiInfo.diaryInfo.race_data.host_q2
										+ "");
								tv_guest_q2
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
												+ "");
								tv_host_q3.setText("");
								tv_guest_q3.setText("");
								tv_host_q4.setText("");
								tv_guest_q4.setText("");
								tv_host_ot.setText("");
								tv_guest_ot.setText("");

								tv_host_total
										.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2)
												+ "");
								tv_guest_total
										.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2)
												+ "");

							} else if (dongtaiInfo.diaryInfo.status_md == 3) {
								tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
										+ "");
								tv_guest_q1
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
												+ "");
								tv_host_q2.setText(dongtaiInfo.diaryInfo.race_data.host_q2
										+ "");
								tv_guest_q2
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
												+ "");
								tv_host_q3.setText(dongtaiInfo.diaryInfo.race_data.host_q3
										+ "");
								tv_guest_q3
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q3
												+ "");
								tv_host_q4.setText("");
								tv_guest_q4.setText("");
								tv_host_ot.setText("");
								tv_guest_ot.setText("");

								tv_host_total
										.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2 + dongtaiInfo.diaryInfo.race_data.host_q3)
												+ "");
								tv_guest_total
										.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2 + dongtaiInfo.diaryInfo.race_data.guest_q3)
												+ "");
							} else if (dongtaiInfo.diaryInfo.status_md == 4) {
								tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
										+ "");
								tv_guest_q1
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
												+ "");
								tv_host_q2.setText(dongtaiInfo.diaryInfo.race_data.host_q2
										+ "");
								tv_guest_q2
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
												+ "");
								tv_host_q3.setText(dongtaiInfo.diaryInfo.race_data.host_q3
										+ "");
								tv_guest_q3
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q3
												+ "");
								tv_host_q4.setText(dongtaiInfo.diaryInfo.race_data.host_q4
										+ "");
								tv_guest_q4
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q4
												+ "");
								tv_host_ot.setText("");
								tv_guest_ot.setText("");

								tv_host_total
										.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2 + dongtaiInfo.diaryInfo.race_data.host_q3
												+ dongtaiInfo.diaryInfo.race_data.host_q4)
												+ "");
								tv_guest_total
										.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2 + dongtaiInfo.diaryInfo.race_data.guest_q3
												+ dongtaiInfo.diaryInfo.race_data.guest_q4)
												+ "");
							} else if (dongtaiInfo.diaryInfo.status_md > 4) {
								tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
										+ "");
								tv_guest_q1
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
												+ "");
								tv_host_q2.setText(dongtaiInfo.diaryInfo.race_data.host_q2
										+ "");
								tv_guest_q2
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
												+ "");
								tv_host_q3.setText(dongtaiInfo.diaryInfo.race_data.host_q3
										+ "");
								tv_guest_q3
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q3
												+ "");
								tv_host_q4.setText(dongtaiInfo.diaryInfo.race_data.host_q4
										+ "");
								tv_guest_q4
										.setText(dongtaiInfo.diaryInfo.race_data.guest_q4
												+ "");
								tv_host_ot.setText(dongtaiInfo.diaryInfo.race_data.host_ot
										+ "");
								tv_guest_ot
										.setText(dongtaiInfo.diaryInfo.race_data.guest_ot
												+ "");

								tv_host_total
										.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2 + dongtaiInfo.diaryInfo.race_data.host_q3
												+ dongtaiInfo.diaryInfo.race_data.host_q4 + dongtaiInfo.diaryInfo.race_data.host_ot)
												+ "");
								tv_guest_total
										.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2 + dongtaiInfo.diaryInfo.race_data.guest_q3
												+ dongtaiInfo.diaryInfo.race_data.guest_q4 + dongtaiInfo.diaryInfo.race_data.guest_ot)
												+ "");
							}
						}

						// Bold is decided from race_data for every column, including columns left
						// blank for periods not yet played.
						TextPaint tp_h, tp_g;
						if (dongtaiInfo.diaryInfo.race_data.host_q1 > dongtaiInfo.diaryInfo.race_data.guest_q1) {
							tp_h = tv_host_q1.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_q1.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (dongtaiInfo.diaryInfo.race_data.host_q1 < dongtaiInfo.diaryInfo.race_data.guest_q1) {
							tp_h = tv_host_q1.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q1.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_q1.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q1.getPaint();
							tp_g.setFakeBoldText(false);
						}

						if (dongtaiInfo.diaryInfo.race_data.host_q2 > dongtaiInfo.diaryInfo.race_data.guest_q2) {
							tp_h = tv_host_q2.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_q2.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (dongtaiInfo.diaryInfo.race_data.host_q2 < dongtaiInfo.diaryInfo.race_data.guest_q2) {
							tp_h = tv_host_q2.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q2.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_q2.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q2.getPaint();
							tp_g.setFakeBoldText(false);
						}

						if (dongtaiInfo.diaryInfo.race_data.host_q3 > dongtaiInfo.diaryInfo.race_data.guest_q3) {
							tp_h = tv_host_q3.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_q3.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (dongtaiInfo.diaryInfo.race_data.host_q3 < dongtaiInfo.diaryInfo.race_data.guest_q3) {
							tp_h = tv_host_q3.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q3.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_q3.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q3.getPaint();
							tp_g.setFakeBoldText(false);
						}

						if (dongtaiInfo.diaryInfo.race_data.host_q4 > dongtaiInfo.diaryInfo.race_data.guest_q4) {
							tp_h = tv_host_q4.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_q4.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (dongtaiInfo.diaryInfo.race_data.host_q4 < dongtaiInfo.diaryInfo.race_data.guest_q4) {
							tp_h = tv_host_q4.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q4.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_q4.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_q4.getPaint();
							tp_g.setFakeBoldText(false);
						}

						if (dongtaiInfo.diaryInfo.race_data.host_ot > dongtaiInfo.diaryInfo.race_data.guest_ot) {
							tp_h = tv_host_ot.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_ot.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (dongtaiInfo.diaryInfo.race_data.host_ot < dongtaiInfo.diaryInfo.race_data.guest_ot) {
							tp_h = tv_host_ot.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_ot.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_ot.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_ot.getPaint();
							tp_g.setFakeBoldText(false);
						}

						int total_host = dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2 + dongtaiInfo.diaryInfo.race_data.host_q3
								+ dongtaiInfo.diaryInfo.race_data.host_q4 + dongtaiInfo.diaryInfo.race_data.host_ot;
						int total_guest = dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2 + dongtaiInfo.diaryInfo.race_data.guest_q3
								+ dongtaiInfo.diaryInfo.race_data.guest_q4 + dongtaiInfo.diaryInfo.race_data.guest_ot;
						if (total_host > total_guest) {
							tp_h = tv_host_total.getPaint();
							tp_h.setFakeBoldText(true);
							tp_g = tv_guest_total.getPaint();
							tp_g.setFakeBoldText(false);
						} else if (total_host < total_guest) {
							tp_h = tv_host_total.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_total.getPaint();
							tp_g.setFakeBoldText(true);
						} else {
							tp_h = tv_host_total.getPaint();
							tp_h.setFakeBoldText(false);
							tp_g = tv_guest_total.getPaint();
							tp_g.setFakeBoldText(false);
						}

						// The live card shows both handicaps in their own columns instead of the
						// single opening-line text.
						tv_rangfen.setText(dongtaiInfo.diaryInfo.rangfen_handicap);
						tv_daxiao.setText(dongtaiInfo.diaryInfo.daxiao_handicap);
						tv_host_name.setText(dongtaiInfo.diaryInfo.hostTeam.name);
						tv_guest_name.setText(dongtaiInfo.diaryInfo.guestTeam.name);

						layout_stat.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (token != null
										&& !token.equals("")) {
									if (dongtaiInfo.diaryInfo.is_faved == 0) {
										Fav(dongtaiInfo.diaryInfo.id);
									} else if (dongtaiInfo.diaryInfo.is_faved == 1) {
										UnFav(dongtaiInfo.diaryInfo.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_DongTaiDetail.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton("取消",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton("登录",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_DongTaiDetail.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_DongTaiDetail");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

						((ItemViewHolder) holder).layout_zhuanfapinglun
								.addView(view);

					}
					// Set after every branch, so each card here, including the deleted-race
					// placeholder, ends up with this one click handler. status_num -1 shows a
					// toast; anything else opens Activity_RaceInfo_New_L.
					view.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (dongtaiInfo.diaryInfo.status_num == -1) {
								Toast.makeText(Activity_DongTaiDetail.this,
										"该比赛已删除", Toast.LENGTH_SHORT).show();
							} else {
								Intent intent = new Intent();
								intent.setClass(Activity_DongTaiDetail.this,
										Activity_RaceInfo_New_L.class);
								intent.putExtra("raceid", dongtaiInfo.diaryInfo.id);
								intent.putExtra("leagueName",
										dongtaiInfo.diaryInfo.leaguesInfo.name);
								startActivity(intent);
							}
						}
					});

				} else if (dongtaiInfo.sync_type.equals("jingcai")) {
					((ItemViewHolder) holder).layout_zhuanfajingcai
							.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).layout_zhuanfapinglun
							.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_tupian
							.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfajingcai
							.removeAllViews();
					((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
					// In a jingcai post the reason text appears only when it is non-empty and the
					// viewer can already see the jingcai (can_view_jingcai 1). A purchase sets
					// that flag in handler case 3000, which redraws the header with the reason.
					if (dongtaiInfo.jingcaiInfo.reason.equals("")) {
						((ItemViewHolder) holder).tv_content
								.setVisibility(View.GONE);
					} else {
						if (dongtaiInfo.jingcaiInfo.can_view_jingcai == 1) {
							((ItemViewHolder) holder).tv_content
									.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).tv_content
									.setText(dongtaiInfo.jingcaiInfo.reason);
						} else {
							((ItemViewHolder) holder).tv_content
									.setVisibility(View.GONE);
						}
					}
					// 画竞猜
					LinearLayout layout_jingcai = new LinearLayout(
							Activity_DongTaiDetail.this);
					// A vertical wrapper that holds the jingcai card and then its race card, added
					// to layout_zhuanfajingcai, which was cleared above.
					layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					layout_jingcai.setOrientation(LinearLayout.VERTICAL);
					// MarketUtils draws the jingcai card itself; only its click behaviour is set
					// here.
					View view_jingcaiInfo = MarketUtils.DrawJingCaiView(
							Activity_DongTaiDetail.this, dongtaiInfo.jingcaiInfo);
					view_jingcaiInfo.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// A free jingcai (shoufei_coin 0), or one already viewable, opens its
							// detail directly. Otherwise the purchase flow starts.
							if (dongtaiInfo.jingcaiInfo.shoufei_coin == 0) {
								Intent intent = new Intent();
								intent.setClass(Activity_DongTaiDetail.this,
										Activity_JingCaiDetail.class);
								intent.putExtra("jingcai_id",
										dongtaiInfo.jingcaiInfo.id);
								intent.putExtra("from", "canturn");
								startActivity(intent);
							} else {
								if (dongtaiInfo.jingcaiInfo.can_view_jingcai == 1) {
									Intent intent = new Intent();
									intent.setClass(Activity_DongTaiDetail.this,
											Activity_JingCaiDetail.class);
									intent.putExtra("jingcai_id",
											dongtaiInfo.jingcaiInfo.id);
									intent.putExtra("from", "canturn");
									startActivity(intent);
								} else {
									// Buying needs a bound phone. With no mobile saved, the prompt
									// leads to Activity_BindPhone, unless the saved email contains
									// either of two fixed domain strings, in which case it leads
									// to Activity_BindAccount_1.
									String mobile = sp.getString("mobile", "");
									if (mobile.equals("")) {
										if (sp.getString("email", "").indexOf(
												"@football-app.example") < 0
												&& sp.getString("email", "")
														.indexOf(
																"@basketball-app.example") < 0) {
											Dialog_Model.Builder builder = new Dialog_Model.Builder(
													Activity_DongTaiDetail.this);
											builder.setCannel(true);
											builder.setMessage("购买竞猜需先绑定手机");
											builder.setNegativeButton(
													"取消",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													});
											builder.setPositiveButton(
													"确定",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															Intent intent = new Intent();
															intent.setClass(
																	Activity_DongTaiDetail.this,
																	Activity_BindPhone.class);
															intent.putExtra(
																	"type", 1);
															startActivity(intent);
															dialog.dismiss();
														}
													});
											builder.create().show();
										} else {
											Dialog_Model.Builder builder = new Dialog_Model.Builder(
													Activity_DongTaiDetail.this);
											builder.setCannel(true);
											builder.setMessage("购买竞猜需先绑定手机");
											builder.setNegativeButton(
													"取消",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													});
											builder.setPositiveButton(
													"确定",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															Intent intent = new Intent();
															intent.setClass(
																	Activity_DongTaiDetail.this,
																	Activity_BindAccount_1.class);
															intent.putExtra(
																	"type", 1);
															startActivity(intent);
															dialog.dismiss();
														}
													});
											builder.create().show();
										}
									} else {
										Dialog_Model.Builder builder = new Dialog_Model.Builder(
												Activity_DongTaiDetail.this);
										builder.setCannel(true);
										// With a mobile saved, the user confirms the price; for
										// example shoufei_coin 30 asks for 30 coins, and
										// confirming calls BuyJingCai.
										builder.setMessage("您需要支付"
												+ dongtaiInfo.jingcaiInfo.shoufei_coin
												+ "球币");
										builder.setNegativeButton(
												"取消",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												});
										builder.setPositiveButton(
												"确定",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														BuyJingCai(dongtaiInfo.jingcaiInfo);
														dialog.dismiss();
													}
												});
										builder.create().show();
									}
								}
							}
						}
					});
					layout_jingcai.addView(view_jingcaiInfo);
					// 画比赛
					View view;
					// The same race cards as the race-comment branch, placed under the jingcai
					// card inside layout_jingcai. The three table layouts hide the league row
					// here.
					if (dongtaiInfo.diaryInfo.status_num == -1) {
						view = _mInflater.inflate(
								R.layout.item_dongtai_race_wuxiao, null);
						TextView tv_content = (TextView) view
								.findViewById(R.id.tv_content);
						String leagueName = dongtaiInfo.diaryInfo.leaguesInfo.short_name;
						String hostName = dongtaiInfo.diaryInfo.hostTeam.name;
						String guestName = dongtaiInfo.diaryInfo.guestTeam.name;
						String time = dongtaiInfo.diaryInfo.race_time.substring(5, 10);
						tv_content.setText(leagueName + "  " + hostName
								+ " VS " + guestName + "  " + time);
						layout_jingcai.addView(view);
						((ItemViewHolder) holder).layout_zhuanfajingcai
								.addView(layout_jingcai);
					} else {
						// Finished, not-started and live cards follow, with the same status
						// strings and score rules as in the race-comment branch above.
						if (dongtaiInfo.diaryInfo.status.equals("全")) {
							view = _mInflater.inflate(
									R.layout.item_dongtai_race_yjjs_l, null);
							RelativeLayout layout_leagueName = (RelativeLayout) view
									.findViewById(R.id.layout_leagueName);
							TextView tv_leagueName = (TextView) view
									.findViewById(R.id.tv_leagueName);
							TextView tv_race_time = (TextView) view
									.findViewById(R.id.tv_race_time);
							TextView tv_chupan = (TextView) view
									.findViewById(R.id.tv_chupan);
							LinearLayout layout_stat = (LinearLayout) view
									.findViewById(R.id.layout_stat);
							ImageView img_stat = (ImageView) view
									.findViewById(R.id.img_stat);
							TextView tv_comment_count = (TextView) view
									.findViewById(R.id.tv_comment_count);

							// 客队统计
							TextView tv_guest_name = (TextView) view
									.findViewById(R.id.tv_guest_name);
							TextView tv_guest_q1 = (TextView) view
									.findViewById(R.id.tv_guest_q1);
							TextView tv_guest_q2 = (TextView) view
									.findViewById(R.id.tv_guest_q2);
							TextView tv_guest_q3 = (TextView) view
									.findViewById(R.id.tv_guest_q3);
							TextView tv_guest_q4 = (TextView) view
									.findViewById(R.id.tv_guest_q4);
							TextView tv_guest_ot = (TextView) view
									.findViewById(R.id.tv_guest_ot);
							TextView tv_guest_total = (TextView) view
									.findViewById(R.id.tv_guest_total);

							// 主队统计
							TextView tv_host_name = (TextView) view
									.findViewById(R.id.tv_host_name);
							TextView tv_host_q1 = (TextView) view
									.findViewById(R.id.tv_host_q1);
							TextView tv_host_q2 = (TextView) view
									.findViewById(R.id.tv_host_q2);
							TextView tv_host_q3 = (TextView) view
									.findViewById(R.id.tv_host_q3);
							TextView tv_host_q4 = (TextView) view
									.findViewById(R.id.tv_host_q4);
							TextView tv_host_ot = (TextView) view
									.findViewById(R.id.tv_host_ot);
							TextView tv_host_total = (TextView) view
									.findViewById(R.id.tv_host_total);

							TextView tv_jieshu = (TextView) view
									.findViewById(R.id.tv_jieshu);

							// The league row is hidden on the jingcai version of the card, and the
							// league name is not set.
							layout_leagueName.setVisibility(View.GONE);
							if (!dongtaiInfo.diaryInfo.race_time.equals("")) {
								tv_race_time
										.setText(dongtaiInfo.diaryInfo.race_time
												.substring(0, 16));
							}
							tv_chupan
									.setText("初：" + dongtaiInfo.diaryInfo.rangfen_handicap
											+ "/"
											+ dongtaiInfo.diaryInfo.daxiao_handicap);

							if (dongtaiInfo.diaryInfo.rcn > 9999) {
								tv_comment_count.setText("9999+");
							} else {
								tv_comment_count
										.setText(dongtaiInfo.diaryInfo.rcn + "");
							}
							if (dongtaiInfo.diaryInfo.is_faved == 1) {
								img_stat.setImageResource(R.drawable.star_activity);
							} else {
								img_stat.setImageResource(R.drawable.star_normal);
							}
							// 显示统计信息
							if (dongtaiInfo.diaryInfo.status_ml == 2) {
								tv_host_q1.setText(dongtaiInfo.diaryInfo.race_end.host_q1
										+ "");
								tv_guest_q1
										.setText(dongtaiInfo.diaryInfo.race_end.guest_q1
												+ "");
								tv_host_q2
										.setText(dongtaiInfo.diaryInfo.race_end.host_q2
												+ "");
								tv_guest_q2
										.setText(dongtaiInfo.diaryInfo.race_end.guest_q2
												+ "");
								if (dongtaiInfo.diaryInfo.race_end.host_ot <= 0
										&& dongtaiInfo.diaryInfo.race_end.guest_ot <= 0) {
									tv_host_q3.setText("");
									tv_guest_q3.setText("");
									tv_host_total
											.setText((dongtaiInfo.diaryInfo.race_end.host_q1 + dongtaiInfo.diaryInfo.race_end.host_q2)
													+ "");
									tv_guest_total
											.setText((dongtaiInfo.diaryInfo.race_end.guest_q1 + dongtaiInfo.diaryInfo.race_end.guest_q2)
													+ "");
								} else {
									tv_host_q3
											.setText(dongtaiInfo.diaryInfo.race_end.host_ot
													+ "");
									tv_guest_q3
											.setText(dongtaiInfo.diaryInfo.race_end.guest_ot
													+ "");
									tv_host_total
											.setText((dongtaiInfo.diaryInfo.race_end.host_q1 + dongtaiInfo.diaryInfo.race_end.host_q2 + dongtaiInfo.diaryInfo.race_end.host_ot)
													+ "");
									tv_guest_total
											.setText((dongtaiInfo.diaryInfo.race_end.guest_q1 + dongtaiInfo.diaryInfo.race_end.guest_q2 + dongtaiInfo.diaryInfo.race_end.guest_ot)
													+ "");
								}
								tv_host_q4.setText("");
								tv_guest_q4.setText("");
								tv_host_ot.setText("");
								tv_guest_ot.setText("");
							} else if (dongtaiInfo.diaryInfo.status_ml == 4) {
								tv_host_q1.setText(dongtaiInfo.diaryInfo.race_end.host_q1
										+ "");
								tv_guest_q1
										.setText(dongtaiInfo.diaryInfo.race_end.guest_q1
												+ "");
								tv_host_q2
										.setText(dongtaiInfo.diaryInfo.race_end.host_q2
												+ "");
								tv_guest_q2
										.setText(dongtaiInfo.diaryInfo.race_end.guest_q2
												+ "");
								tv_host_q3
										.setText(dongtaiInfo.diaryInfo.race_end.host_q3
												+ "");
								tv_guest_q3
										.setText(dongtaiInfo.diaryInfo.race_end.guest_q3
												+ "");
								tv_host_q4
										.setText(dongtaiInfo.diaryInfo.race_end.host_q4
												+ "");
								tv_guest_q4
										.setText(dongtaiInfo.diaryInfo.race_end.guest_q4
												+ "");
								if (dongtaiInfo.diaryInfo.race_end.host_ot <= 0
										&& dongtaiInfo.diaryInfo.race_end.guest_ot <= 0) {
									tv_host_ot.setText("");
									tv_guest_ot.setText("");
									tv_host_total
											.setText((dongtaiInfo.diaryInfo.race_end.host_q1 + dongtaiInfo.diaryInfo.race_end.host_q2 + dongtaiInfo.diaryInfo.race_end.host_q3 + dongtaiInfo.diaryInfo.race_end.host_q4)
													+ "");
									tv_guest_total
											.setText((dongtaiInfo.diaryInfo.race_end.guest_q1 + dongtaiInfo.diaryInfo.race_end.guest_q2 + dongtaiInfo.diaryInfo.race_end.guest_q3 + dongtaiInfo.diaryInfo.race_end.guest_q4)
													+ "");
								} else {
									tv_host_ot
											.setText(dongtaiInfo.diaryInfo.race_end.host_ot
													+ "");
									tv_guest_ot
											.setText(dongtaiInfo.diaryInfo.race_end.guest_ot
													+ "");
									tv_host_total
											.setText((dongtaiInfo.diaryInfo.race_end.host_q1 + dongtaiInfo.diaryInfo.race_end.host_q2 + dongtaiInfo.diaryInfo.race_end.host_q3 + dongtaiInfo.diaryInfo.race_end.host_q4 + dongtaiInfo.diaryInfo.race_end.host_ot)
													+ "");
									tv_guest_total
											.setText((dongtaiInfo.diaryInfo.race_end.guest_q1 + dongtaiInfo.diaryInfo.race_end.guest_q2 + dongtaiInfo.diaryInfo.race_end.guest_q3 + dongtaiInfo.diaryInfo.race_end.guest_q4 + dongtaiInfo.diaryInfo.race_end.guest_ot)
													+ "");
								}

							}

							TextPaint tp_h, tp_g;
							if (dongtaiInfo.diaryInfo.race_end.host_q1 > dongtaiInfo.diaryInfo.race_end.guest_q1) {
								tp_h = tv_host_q1.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_q1.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (dongtaiInfo.diaryInfo.race_end.host_q1 < dongtaiInfo.diaryInfo.race_end.guest_q1) {
								tp_h = tv_host_q1.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q1.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_q1.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q1.getPaint();
								tp_g.setFakeBoldText(false);
							}

							if (dongtaiInfo.diaryInfo.race_end.host_q2 > dongtaiInfo.diaryInfo.race_end.guest_q2) {
								tp_h = tv_host_q2.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_q2.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (dongtaiInfo.diaryInfo.race_end.host_q2 < dongtaiInfo.diaryInfo.race_end.guest_q2) {
								tp_h = tv_host_q2.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q2.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_q2.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q2.getPaint();
								tp_g.setFakeBoldText(false);
							}

							if (dongtaiInfo.diaryInfo.race_end.host_q3 > dongtaiInfo.diaryInfo.race_end.guest_q3) {
								tp_h = tv_host_q3.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_q3.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (dongtaiInfo.diaryInfo.race_end.host_q3 < dongtaiInfo.diaryInfo.race_end.guest_q3) {
								tp_h = tv_host_q3.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q3.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_q3.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q3.getPaint();
								tp_g.setFakeBoldText(false);
							}

							if (dongtaiInfo.diaryInfo.race_end.host_q4 > dongtaiInfo.diaryInfo.race_end.guest_q4) {
								tp_h = tv_host_q4.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_q4.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (dongtaiInfo.diaryInfo.race_end.host_q4 < dongtaiInfo.diaryInfo.race_end.guest_q4) {
								tp_h = tv_host_q4.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q4.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_q4.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q4.getPaint();
								tp_g.setFakeBoldText(false);
							}

							if (dongtaiInfo.diaryInfo.race_end.host_ot > dongtaiInfo.diaryInfo.race_end.guest_ot) {
								tp_h = tv_host_ot.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_ot.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (dongtaiInfo.diaryInfo.race_end.host_ot < dongtaiInfo.diaryInfo.race_end.guest_ot) {
								tp_h = tv_host_ot.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_ot.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_ot.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_ot.getPaint();
								tp_g.setFakeBoldText(false);
							}

							int total_host = dongtaiInfo.diaryInfo.race_end.host_q1 + dongtaiInfo.diaryInfo.race_end.host_q2 + dongtaiInfo.diaryInfo.race_end.host_q3
									+ dongtaiInfo.diaryInfo.race_end.host_q4 + dongtaiInfo.diaryInfo.race_end.host_ot;
							int total_guest = dongtaiInfo.diaryInfo.race_end.guest_q1 + dongtaiInfo.diaryInfo.race_end.guest_q2 + dongtaiInfo.diaryInfo.race_end.guest_q3
									+ dongtaiInfo.diaryInfo.race_end.guest_q4 + dongtaiInfo.diaryInfo.race_end.guest_ot;
							if (total_host > total_guest) {
								tp_h = tv_host_total.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_total.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (total_host < total_guest) {
								tp_h = tv_host_total.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_total.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_total.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_total.getPaint();
								tp_g.setFakeBoldText(false);
							}

							tv_host_name
									.setText(dongtaiInfo.diaryInfo.hostTeam.name);
							tv_guest_name
									.setText(dongtaiInfo.diaryInfo.guestTeam.name);

							layout_stat
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											if (token != null
													&& !token.equals("")) {
												if (dongtaiInfo.diaryInfo.is_faved == 0) {
													Fav(dongtaiInfo.diaryInfo.id);
												} else if (dongtaiInfo.diaryInfo.is_faved == 1) {
													UnFav(dongtaiInfo.diaryInfo.id);
												}
											} else {
												Dialog_Model.Builder builder = new Dialog_Model.Builder(
														Activity_DongTaiDetail.this);
												builder.setCannel(true);
												builder.setMessage("登录后才能添加关注的比赛");
												builder.setNegativeButton(
														"取消",
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																dialog.dismiss();
															}
														});
												builder.setPositiveButton(
														"登录",
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																Intent intent = new Intent();
																intent.setClass(
																		Activity_DongTaiDetail.this,
																		Activity_Login.class);
																intent.putExtra(
																		"from",
																		"Activity_DongTaiDetail");
																startActivity(intent);
																dialog.dismiss();
															}
														});
												builder.create().show();
											}
										}
									});

							layout_jingcai.addView(view);
							((ItemViewHolder) holder).layout_zhuanfajingcai
									.addView(layout_jingcai);

						} else if (dongtaiInfo.diaryInfo.status.equals("未")) {
							// Not-started card under a jingcai, with the same fields as in the
							// race-comment branch apart from the hidden league row.
							view = _mInflater.inflate(
									R.layout.item_dongtai_race_jjks_l, null);
							RelativeLayout layout_leagueName = (RelativeLayout) view
									.findViewById(R.id.layout_leagueName);
							TextView tv_leagueName = (TextView) view
									.findViewById(R.id.tv_leagueName);
							LinearLayout layout_stat = (LinearLayout) view
									.findViewById(R.id.layout_stat);
							ImageView img_stat = (ImageView) view
									.findViewById(R.id.img_stat);
							TextView tv_comment_count = (TextView) view
									.findViewById(R.id.tv_comment_count);
							TextView tv_guest_name = (TextView) view
									.findViewById(R.id.tv_guest_name);
							TextView tv_race_time = (TextView) view
									.findViewById(R.id.tv_race_time);
							TextView tv_host_name = (TextView) view
									.findViewById(R.id.tv_host_name);
							TextView tv_pankou = (TextView) view
									.findViewById(R.id.tv_pankou);
							ImageView img_live_video = (ImageView) view
									.findViewById(R.id.img_live_video);
							TextView tv_jieshu = (TextView) view
									.findViewById(R.id.tv_jieshu);
							TextView tv_time = (TextView) view
									.findViewById(R.id.tv_time);
							layout_leagueName.setVisibility(View.GONE);
							if (dongtaiInfo.diaryInfo.rcn > 9999) {
								tv_comment_count.setText("9999+");
							} else {
								tv_comment_count
										.setText(dongtaiInfo.diaryInfo.rcn + "");
							}
							if (dongtaiInfo.diaryInfo.rcn > 100) {
								tv_comment_count
										.setBackgroundResource(R.drawable.score_comment_bg_2);
								tv_comment_count.setTextColor(context
										.getResources().getColor(
												R.color.yinglilv_zheng));
							} else {
								tv_comment_count
										.setBackgroundResource(R.drawable.score_comment_bg);
								tv_comment_count.setTextColor(context
										.getResources().getColor(R.color.gray_1));
							}
							if (dongtaiInfo.diaryInfo.is_faved == 1) {
								img_stat.setImageResource(R.drawable.star_activity);
							} else {
								img_stat.setImageResource(R.drawable.star_normal);
							}
							if (dongtaiInfo.diaryInfo.live == 0) {
								img_live_video.setVisibility(View.GONE);
							} else {
								img_live_video.setVisibility(View.VISIBLE);
							}
							tv_pankou
									.setText("初：" + dongtaiInfo.diaryInfo.rangfen_handicap
											+ " / "
											+ dongtaiInfo.diaryInfo.daxiao_handicap);
							if (dongtaiInfo.diaryInfo.race_time != null
									&& !dongtaiInfo.diaryInfo.race_time.equals("")) {
								tv_race_time
										.setText(dongtaiInfo.diaryInfo.race_time
												.substring(0, 16));
							}
							tv_time.setVisibility(View.GONE);
							tv_host_name
									.setText(dongtaiInfo.diaryInfo.hostTeam.name);
							tv_guest_name
									.setText(dongtaiInfo.diaryInfo.guestTeam.name);

							layout_stat
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											if (token != null
													&& !token.equals("")) {
												if (dongtaiInfo.diaryInfo.is_faved == 0) {
													Fav(dongtaiInfo.diaryInfo.id);
												} else if (dongtaiInfo.diaryInfo.is_faved == 1) {
													UnFav(dongtaiInfo.diaryInfo.id);
												}
											} else {
												Dialog_Model.Builder builder = new Dialog_Model.Builder(
														Activity_DongTaiDetail.this);
												builder.setCannel(true);
												builder.setMessage("登录后才能添加关注的比赛");
												builder.setNegativeButton(
														"取消",
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																dialog.dismiss();
															}
														});
												builder.setPositiveButton(
														"登录",
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																Intent intent = new Intent();
																intent.setClass(
																		Activity_DongTaiDetail.this,
																		Activity_Login.class);
																intent.putExtra(
																		"from",
																		"Activity_DongTaiDetail");
																startActivity(intent);
																dialog.dismiss();
															}
														});
												builder.create().show();
											}
										}
									});
							layout_jingcai.addView(view);
							((ItemViewHolder) holder).layout_zhuanfajingcai
									.addView(layout_jingcai);

						} else {
							// Live card under a jingcai; the clock, period label, score columns
							// and bold rules match the race-comment live card.
							view = _mInflater.inflate(
									R.layout.item_dongtai_race_zzjx_l, null);
							RelativeLayout layout_leagueName = (RelativeLayout) view
									.findViewById(R.id.layout_leagueName);
							TextView tv_leagueName = (TextView) view
									.findViewById(R.id.tv_leagueName);
							TextView tv_race_time = (TextView) view
									.findViewById(R.id.tv_race_time);
							TextView tv_chupan = (TextView) view
									.findViewById(R.id.tv_chupan);
							LinearLayout layout_stat = (LinearLayout) view
									.findViewById(R.id.layout_stat);
							ImageView img_stat = (ImageView) view
									.findViewById(R.id.img_stat);
							TextView tv_comment_count = (TextView) view
									.findViewById(R.id.tv_comment_count);
							// 客队统计
							TextView tv_guest_name = (TextView) view
									.findViewById(R.id.tv_guest_name);
							TextView tv_daxiao = (TextView) view
									.findViewById(R.id.tv_daxiao);
							TextView tv_guest_q1 = (TextView) view
									.findViewById(R.id.tv_guest_q1);
							TextView tv_guest_q2 = (TextView) view
									.findViewById(R.id.tv_guest_q2);
							TextView tv_guest_q3 = (TextView) view
									.findViewById(R.id.tv_guest_q3);
							TextView tv_guest_q4 = (TextView) view
									.findViewById(R.id.tv_guest_q4);
							TextView tv_guest_ot = (TextView) view
									.findViewById(R.id.tv_guest_ot);
							TextView tv_guest_total = (TextView) view
									.findViewById(R.id.tv_guest_total);
							// 主队统计
							TextView tv_host_name = (TextView) view
									.findViewById(R.id.tv_host_name);
							TextView tv_rangfen = (TextView) view
									.findViewById(R.id.tv_rangfen);
							TextView tv_host_q1 = (TextView) view
									.findViewById(R.id.tv_host_q1);
							TextView tv_host_q2 = (TextView) view
									.findViewById(R.id.tv_host_q2);
							TextView tv_host_q3 = (TextView) view
									.findViewById(R.id.tv_host_q3);
							TextView tv_host_q4 = (TextView) view
									.findViewById(R.id.tv_host_q4);
							TextView tv_host_ot = (TextView) view
									.findViewById(R.id.tv_host_ot);
							TextView tv_host_total = (TextView) view
									.findViewById(R.id.tv_host_total);
							ImageView img_live_video = (ImageView) view
									.findViewById(R.id.img_live_video);

							TextView tv_jieshu = (TextView) view
									.findViewById(R.id.tv_jieshu);

							TextView tv_time = (TextView) view
									.findViewById(R.id.tv_time);
							layout_leagueName.setVisibility(View.GONE);
							if (!dongtaiInfo.diaryInfo.race_time.equals("")) {
								tv_race_time
										.setText(dongtaiInfo.diaryInfo.race_time
												.substring(0, 16));
							}
							tv_chupan
									.setText("初：" + dongtaiInfo.diaryInfo.rangfen_handicap
											+ "/"
											+ dongtaiInfo.diaryInfo.daxiao_handicap);
							if (dongtaiInfo.diaryInfo.rcn > 9999) {
								tv_comment_count.setText("9999+");
							} else {
								tv_comment_count
										.setText(dongtaiInfo.diaryInfo.rcn + "");
							}
							if (dongtaiInfo.diaryInfo.rcn > 100) {
								tv_comment_count
										.setBackgroundResource(R.drawable.score_comment_bg_2);
								tv_comment_count.setTextColor(context
										.getResources().getColor(
												R.color.yinglilv_zheng));
							} else {
								tv_comment_count
										.setBackgroundResource(R.drawable.score_comment_bg);
								tv_comment_count.setTextColor(context
										.getResources().getColor(R.color.gray_1));
							}
							if (dongtaiInfo.diaryInfo.is_faved == 1) {
								img_stat.setImageResource(R.drawable.star_activity);
							} else {
								img_stat.setImageResource(R.drawable.star_normal);
							}
							if (dongtaiInfo.diaryInfo.live == 0) {
								img_live_video.setVisibility(View.GONE);
							} else {
								img_live_video.setVisibility(View.VISIBLE);
							}
							tv_time.setText(MarketUtils.FormatLanQiuTime(dongtaiInfo.diaryInfo.status_tm)
									+ ":"
									+ MarketUtils.FormatLanQiuTime(dongtaiInfo.diaryInfo.status_ts));
							if (dongtaiInfo.diaryInfo.status_ml == 2) {
								if (dongtaiInfo.diaryInfo.status_md == 1) {
									tv_jieshu.setText("上半场");
								} else if (dongtaiInfo.diaryInfo.status_md == 2) {
									tv_jieshu.setText("下半场");
								} else if (dongtaiInfo.diaryInfo.status_md > 2) {
									tv_jieshu.setText("加时");
								}
							} else if (dongtaiInfo.diaryInfo.status_ml == 4) {
								if (dongtaiInfo.diaryInfo.status_md == 1) {
									tv_jieshu.setText("第一节");
								} else if (dongtaiInfo.diaryInfo.status_md == 2) {
									tv_jieshu.setText("第二节");
								} else if (dongtaiInfo.diaryInfo.status_md == 3) {
									tv_jieshu.setText("第三节");
								} else if (dongtaiInfo.diaryInfo.status_md == 4) {
									tv_jieshu.setText("第四节");
								} else if (dongtaiInfo.diaryInfo.status_md > 4) {
									tv_jieshu.setText("加时");
								}
							}
							// 显示比分统计
							if (dongtaiInfo.diaryInfo.status_ml == 2) {
								if (dongtaiInfo.diaryInfo.status_md == 1) {
									tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
											+ "");
									tv_guest_q1
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
													+ "");
									tv_host_q2.setText("");
									tv_guest_q2.setText("");
									tv_host_q3.setText("");
									tv_guest_q3.setText("");
									tv_host_q4.setText("");
									tv_guest_q4.setText("");
									tv_host_ot.setText("");
									tv_guest_ot.setText("");

									tv_host_total
											.setText(dongtaiInfo.diaryInfo.race_data.host_q1
													+ "");
									tv_guest_total
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
													+ "");

								} else if (dongtaiInfo.diaryInfo.status_md == 2) {
									tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
											+ "");
									tv_guest_q1
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
													+ "");
									tv_host_q2
											.setText(dongtaiInfo.diaryInfo.race_data.host_q2
													+ "");
									tv_guest_q2
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
													+ "");
									tv_host_q3.setText("");
									tv_guest_q3.setText("");
									tv_host_q4.setText("");
									tv_guest_q4.setText("");
									tv_host_ot.setText("");
									tv_guest_ot.setText("");

									tv_host_total
											.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2)
													+ "");
									tv_guest_total
											.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2)
													+ "");

								} else if (dongtaiInfo.diaryInfo.status_md > 2) {
									tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
											+ "");
									tv_guest_q1
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
													+ "");
									tv_host_q2
											.setText(dongtaiInfo.diaryInfo.race_data.host_q2
													+ "");
									tv_guest_q2
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
													+ "");
									tv_host_q3
											.setText(dongtaiInfo.diaryInfo.race_data.host_ot
													+ "");
									tv_guest_q3
											.setText(dongtaiInfo.diaryInfo.race_data.guest_ot
													+ "");
									tv_host_q4.setText("");
									tv_guest_q4.setText("");
									tv_host_ot.setText("");
									tv_guest_ot.setText("");

									tv_host_total
											.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2 + dongtaiInfo.diaryInfo.race_data.host_ot)
													+ "");
									tv_guest_total
											.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2 + dongtaiInfo.diaryInfo.race_data.guest_ot)
													+ "");
								}
							} else if (dongtaiInfo.diaryInfo.status_ml == 4) {
								if (dongtaiInfo.diaryInfo.status_md == 1) {
									tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
											+ "");
									tv_guest_q1
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
													+ "");
									tv_host_q2.setText("");
									tv_guest_q2.setText("");
									tv_host_q3.setText("");
									tv_guest_q3.setText("");
									tv_host_q4.setText("");
									tv_guest_q4.setText("");
									tv_host_ot.setText("");
									tv_guest_ot.setText("");

									tv_host_total
											.setText(dongtaiInfo.diaryInfo.race_data.host_q1
													+ "");
									tv_guest_total
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
													+ "");

								} else if (dongtaiInfo.diaryInfo.status_md == 2) {
									tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
											+ "");
									tv_guest_q1
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
													+ "");
									tv_host_q2
											.setText(dongtaiInfo.diaryInfo.race_data.host_q2
													+ "");
									tv_guest_q2
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
													+ "");
									tv_host_q3.setText("");
									tv_guest_q3.setText("");
									tv_host_q4.setText("");
									tv_guest_q4.setText("");
									tv_host_ot.setText("");
									tv_guest_ot.setText("");

									tv_host_total
											.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2)
													+ "");
									tv_guest_total
											.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2)
													+ "");

								} else if (dongtaiInfo.diaryInfo.status_md == 3) {
									tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
											+ "");
									tv_guest_q1
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
													+ "");
									tv_host_q2
											.setText(dongtaiInfo.diaryInfo.race_data.host_q2
													+ "");
									tv_guest_q2
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
													+ "");
									tv_host_q3
											.setText(dongtaiInfo.diaryInfo.race_data.host_q3
													+ "");
									tv_guest_q3
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q3
													+ "");
									tv_host_q4.setText("");
									tv_guest_q4.setText("");
									tv_host_ot.setText("");
									tv_guest_ot.setText("");

									tv_host_total
											.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2 + dongtaiInfo.diaryInfo.race_data.host_q3)
													+ "");
									tv_guest_total
											.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2 + dongtaiInfo.diaryInfo.race_data.guest_q3)
													+ "");
								} else if (dongtaiInfo.diaryInfo.status_md == 4) {
									tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
											+ "");
									tv_guest_q1
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
													+ "");
									tv_host_q2
											.setText(dongtaiInfo.diaryInfo.race_data.host_q2
													+ "");
									tv_guest_q2
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
													+ "");
									tv_host_q3
											.setText(dongtaiInfo.diaryInfo.race_data.host_q3
													+ "");
									tv_guest_q3
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q3
													+ "");
									tv_host_q4
											.setText(dongtaiInfo.diaryInfo.race_data.host_q4
													+ "");
									tv_guest_q4
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q4
													+ "");
									tv_host_ot.setText("");
									tv_guest_ot.setText("");

									tv_host_total
											.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2 + dongtaiInfo.diaryInfo.race_data.host_q3 + dongtaiInfo.diaryInfo.race_data.host_q4)
													+ "");
									tv_guest_total
											.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2 + dongtaiInfo.diaryInfo.race_data.guest_q3 + dongtaiInfo.diaryInfo.race_data.guest_q4)
													+ "");
								} else if (dongtaiInfo.diaryInfo.status_md > 4) {
									tv_host_q1.setText(dongtaiInfo.diaryInfo.race_data.host_q1
											+ "");
									tv_guest_q1
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q1
													+ "");
									tv_host_q2
											.setText(dongtaiInfo.diaryInfo.race_data.host_q2
													+ "");
									tv_guest_q2
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q2
													+ "");
									tv_host_q3
											.setText(dongtaiInfo.diaryInfo.race_data.host_q3
													+ "");
									tv_guest_q3
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q3
													+ "");
									tv_host_q4
											.setText(dongtaiInfo.diaryInfo.race_data.host_q4
													+ "");
									tv_guest_q4
											.setText(dongtaiInfo.diaryInfo.race_data.guest_q4
													+ "");
									tv_host_ot
											.setText(dongtaiInfo.diaryInfo.race_data.host_ot
													+ "");
									tv_guest_ot
											.setText(dongtaiInfo.diaryInfo.race_data.guest_ot
													+ "");

									tv_host_total
											.setText((dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2 + dongtaiInfo.diaryInfo.race_data.host_q3 + dongtaiInfo.diaryInfo.race_data.host_q4 + dongtaiInfo.diaryInfo.race_data.host_ot)
													+ "");
									tv_guest_total
											.setText((dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2 + dongtaiInfo.diaryInfo.race_data.guest_q3 + dongtaiInfo.diaryInfo.race_data.guest_q4 + dongtaiInfo.diaryInfo.race_data.guest_ot)
													+ "");
								}
							}

							TextPaint tp_h, tp_g;
							if (dongtaiInfo.diaryInfo.race_data.host_q1 > dongtaiInfo.diaryInfo.race_data.guest_q1) {
								tp_h = tv_host_q1.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_q1.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (dongtaiInfo.diaryInfo.race_data.host_q1 < dongtaiInfo.diaryInfo.race_data.guest_q1) {
								tp_h = tv_host_q1.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q1.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_q1.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q1.getPaint();
								tp_g.setFakeBoldText(false);
							}

							if (dongtaiInfo.diaryInfo.race_data.host_q2 > dongtaiInfo.diaryInfo.race_data.guest_q2) {
								tp_h = tv_host_q2.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_q2.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (dongtaiInfo.diaryInfo.race_data.host_q2 < dongtaiInfo.diaryInfo.race_data.guest_q2) {
								tp_h = tv_host_q2.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q2.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_q2.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q2.getPaint();
								tp_g.setFakeBoldText(false);
							}

							if (dongtaiInfo.diaryInfo.race_data.host_q3 > dongtaiInfo.diaryInfo.race_data.guest_q3) {
								tp_h = tv_host_q3.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_q3.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (dongtaiInfo.diaryInfo.race_data.host_q3 < dongtaiInfo.diaryInfo.race_data.guest_q3) {
								tp_h = tv_host_q3.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q3.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_q3.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q3.getPaint();
								tp_g.setFakeBoldText(false);
							}

							if (dongtaiInfo.diaryInfo.race_data.host_q4 > dongtaiInfo.diaryInfo.race_data.guest_q4) {
								tp_h = tv_host_q4.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_q4.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (dongtaiInfo.diaryInfo.race_data.host_q4 < dongtaiInfo.diaryInfo.race_data.guest_q4) {
								tp_h = tv_host_q4.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q4.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_q4.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_q4.getPaint();
								tp_g.setFakeBoldText(false);
							}

							if (dongtaiInfo.diaryInfo.race_data.host_ot > dongtaiInfo.diaryInfo.race_data.guest_ot) {
								tp_h = tv_host_ot.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_ot.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (dongtaiInfo.diaryInfo.race_data.host_ot < dongtaiInfo.diaryInfo.race_data.guest_ot) {
								tp_h = tv_host_ot.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_ot.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_ot.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_ot.getPaint();
								tp_g.setFakeBoldText(false);
							}

							int total_host = dongtaiInfo.diaryInfo.race_data.host_q1 + dongtaiInfo.diaryInfo.race_data.host_q2 + dongtaiInfo.diaryInfo.race_data.host_q3
									+ dongtaiInfo.diaryInfo.race_data.host_q4 + dongtaiInfo.diaryInfo.race_data.host_ot;
							int total_guest = dongtaiInfo.diaryInfo.race_data.guest_q1 + dongtaiInfo.diaryInfo.race_data.guest_q2 + dongtaiInfo.diaryInfo.race_data.guest_q3
									+ dongtaiInfo.diaryInfo.race_data.guest_q4 + dongtaiInfo.diaryInfo.race_data.guest_ot;
							if (total_host > total_guest) {
								tp_h = tv_host_total.getPaint();
								tp_h.setFakeBoldText(true);
								tp_g = tv_guest_total.getPaint();
								tp_g.setFakeBoldText(false);
							} else if (total_host < total_guest) {
								tp_h = tv_host_total.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_total.getPaint();
								tp_g.setFakeBoldText(true);
							} else {
								tp_h = tv_host_total.getPaint();
								tp_h.setFakeBoldText(false);
								tp_g = tv_guest_total.getPaint();
								tp_g.setFakeBoldText(false);
							}
							tv_rangfen
									.setText(dongtaiInfo.diaryInfo.rangfen_handicap);
							tv_daxiao
									.setText(dongtaiInfo.diaryInfo.daxiao_handicap);
							tv_host_name
									.setText(dongtaiInfo.diaryInfo.hostTeam.name);
							tv_guest_name
									.setText(dongtaiInfo.diaryInfo.guestTeam.name);

							layout_stat
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											if (token != null
													&& !token.equals("")) {
												if (dongtaiInfo.diaryInfo.is_faved == 0) {
													Fav(dongtaiInfo.diaryInfo.id);
												} else if (dongtaiInfo.diaryInfo.is_faved == 1) {
													UnFav(dongtaiInfo.diaryInfo.id);
												}
											} else {
												Dialog_Model.Builder builder = new Dialog_Model.Builder(
														Activity_DongTaiDetail.this);
												builder.setCannel(true);
												builder.setMessage("登录后才能添加关注的比赛");
												builder.setNegativeButton(
														"取消",
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																dialog.dismiss();
															}
														});
												builder.setPositiveButton(
														"登录",
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																Intent intent = new Intent();
																intent.setClass(
																		Activity_DongTaiDetail.this,
																		Activity_Login.class);
																intent.putExtra(
																		"from",
																		"Activity_DongTaiDetail");
																startActivity(intent);
																dialog.dismiss();
															}
														});
												builder.create().show();
											}
										}
									});

							layout_jingcai.addView(view);
							((ItemViewHolder) holder).layout_zhuanfajingcai
									.addView(layout_jingcai);

						}
					}
					// Every card under a jingcai gets this click: a deleted race (status_num -1)
					// shows a toast, and any other opens the race detail.
					view.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (dongtaiInfo.diaryInfo.status_num == -1) {
								Toast.makeText(Activity_DongTaiDetail.this,
										"该比赛已删除", Toast.LENGTH_SHORT).show();
							} else {
								Intent intent = new Intent();
								intent.setClass(Activity_DongTaiDetail.this,
										Activity_RaceInfo_New_L.class);
								intent.putExtra("raceid",
										dongtaiInfo.diaryInfo.id);
								intent.putExtra("leagueName",
										dongtaiInfo.diaryInfo.leaguesInfo.name);
								startActivity(intent);
							}
						}
					});

				} else {
					// Plain post: an HTML title when present, text content with mentions, and a
					// picture area. The race and jingcai areas are hidden.
					if (dongtaiInfo.title.equals("")) {
						((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
					} else {
						((ItemViewHolder) holder).tv_title
								.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_title.setText(Html
								.fromHtml(dongtaiInfo.title));
					}
					// Empty content hides the text view rather than leaving stale text from a
					// recycled header.
					if (dongtaiInfo.dongtai.equals("")) {
						((ItemViewHolder) holder).tv_content
								.setVisibility(View.GONE);
					} else {
						((ItemViewHolder) holder).tv_content
								.setVisibility(View.VISIBLE);
						String tempContent = dongtaiInfo.dongtai;
						// Each @username listed in at_userVec is wrapped in a blue font tag, and
						// replace() swaps every occurrence. Example: "hi @abc" with abc listed
						// becomes "hi <font color='#1B91EA'>@abc</font>". The result then passes
						// through MarketUtils.FormatString before Html.fromHtml.
						if (dongtaiInfo.at_userVec != null
								&& dongtaiInfo.at_userVec.size() > 0) {
							for (int i = 0; i < dongtaiInfo.at_userVec.size(); i++) {
								FollowerInfo model_at = dongtaiInfo.at_userVec
										.get(i);
								if (tempContent.indexOf("@" + model_at.username) >= 0) {
									tempContent = tempContent.replace("@"
											+ model_at.username, "<font color='#1B91EA'>@"
											+ model_at.username + "</font>");
								}
							}
						}
						((ItemViewHolder) holder).tv_content
								.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
					}

					((ItemViewHolder) holder).layout_zhuanfajingcai
							.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfapinglun
							.setVisibility(View.GONE);
					// Pictures are laid out by MarketUtils.SetPicture_DongTai_1 into a cleared
					// layout_tupian. With no pictures the area is hidden.
					if (dongtaiInfo.pictureVec != null
							&& dongtaiInfo.pictureVec.size() > 0) {
						((ItemViewHolder) holder).layout_tupian
								.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_tupian
								.removeAllViewsInLayout();
						MarketUtils.SetPicture_DongTai_1(ScreenWidth,
								dongtaiInfo, Activity_DongTaiDetail.this,
								Activity_DongTaiDetail.this,
								dongtaiInfo.pictureVec,
								((ItemViewHolder) holder).layout_tupian);
					} else {
						((ItemViewHolder) holder).layout_tupian
								.setVisibility(View.GONE);
					}

				}
				((ItemViewHolder) holder).tv_comment_count.setText("评论（"
						+ dongtaiInfo.comment_cnt + "）");
			} else if (holder instanceof ItemViewHolder_1) {
				// Comment rows start at position 1, so row p shows commentInfoVec element p - 1.
				final CommentInfo model = commentInfoVec.get(position - 1);

				((ItemViewHolder_1) holder).layout_item
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Opens the comment's action dialog with a code: 2 for the
								// viewer's own comment (only while comments are open), 3 for
								// someone else's comment when closed, 1 when open. The token is
								// passed only when the viewer wrote the post, and an empty string
								// otherwise.
								if (dongtaiInfo.user_id == sp.getInt("user_id", 0)) {
									if (model.user_id == sp.getInt("user_id", 0)) {
										if (dongtaiInfo.is_closed != 1) {
											com.jalvevik.dslanqiu.common.Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
													Activity_DongTaiDetail.this,
													Activity_DongTaiDetail.this,
													2, model, token);
											builder.setCannel(true);
											builder.create().show();
										}
									} else {
										if (dongtaiInfo.is_closed == 1) {
											Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
													Activity_DongTaiDetail.this,
													Activity_DongTaiDetail.this,
													3, model, token);
											builder.setCannel(true);
											builder.create().show();
										} else {
											Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
													Activity_DongTaiDetail.this,
													Activity_DongTaiDetail.this,
													1, model, token);
											builder.setCannel(true);
											builder.create().show();
										}
									}
								} else {
									// When the viewer did not write the post, the codes follow the
									// same rules but the dialog gets an empty token.
									if (model.user_id == sp.getInt("user_id", 0)) {
										if (dongtaiInfo.is_closed != 1) {
											com.jalvevik.dslanqiu.common.Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
													Activity_DongTaiDetail.this,
													Activity_DongTaiDetail.this,
													2, model, "");
											builder.setCannel(true);
											builder.create().show();
										}
									} else {
										if (dongtaiInfo.is_closed == 1) {
											Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
													Activity_DongTaiDetail.this,
													Activity_DongTaiDetail.this,
													3, model, "");
											builder.setCannel(true);
											builder.create().show();
										} else {
											Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
													Activity_DongTaiDetail.this,
													Activity_DongTaiDetail.this,
													1, model, "");
											builder.setCannel(true);
											builder.create().show();
										}
									}
								}

							}
						});

				// 绘制头像
				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder_1) holder).img_userhead);
				((ItemViewHolder_1) holder).img_userhead
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (token != null && !token.equals("")) {
									if (model.user_id != sp.getInt("user_id", 0)) {
										Intent intent = new Intent();
										intent.setClass(
												Activity_DongTaiDetail.this,
												Activity_YongHuZhuYe.class);
										intent.putExtra("userid", model.user_id);
										startActivity(intent);
									}
								} else {
									Intent intent = new Intent();
									intent.setClass(Activity_DongTaiDetail.this,
											Activity_Login.class);
									intent.putExtra("from",
											"Activity_DongTaiDetail");
									startActivity(intent);
								}

							}
						});

				((ItemViewHolder_1) holder).img_uservip
						.setVisibility(View.GONE);

				((ItemViewHolder_1) holder).tv_name.setText(model.username);
				((ItemViewHolder_1) holder).layout_user_level
						.setBackgroundResource(MarketUtils
								.GetUserLevelBgbyLevel(model.level));
				// Level 30 shows the extra max-level badge; every other level hides it.
				if (model.level == 30) {
					((ItemViewHolder_1) holder).img_level_max
							.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder_1) holder).img_level_max
							.setVisibility(View.GONE);
				}
				((ItemViewHolder_1) holder).tv_user_level.setText("Lv."
						+ model.level);
				// The level text uses an italic font loaded from the app's assets on each bind.
				Typeface tf = Typeface.createFromAsset(
						Activity_DongTaiDetail.this.getAssets(),
						"fonts/ChaparralPro_Italic.TTF");
				((ItemViewHolder_1) holder).tv_user_level.setTypeface(tf);
				// A commenter whose user_id is 5 gets the other name colour.
				if (model.user_id == 5) {
					((ItemViewHolder_1) holder).tv_name
							.setTextColor(getResources().getColor(
									R.color.yinglilv_zheng));
				} else {
					((ItemViewHolder_1) holder).tv_name
							.setTextColor(getResources().getColor(
									R.color.raceview_lishi_blue));
				}
				((ItemViewHolder_1) holder).tv_floor.setText(model.floor + "楼");
				// Same date rule as the header: the same day shows HH:mm, any other day shows
				// MM/dd.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				String todatDate = sdf.format(new java.util.Date());
				if (todatDate.substring(0, 10).equals(
						model.add_time.substring(0, 10))) {
					((ItemViewHolder_1) holder).tv_time.setText(model.add_time
							.substring(11, 16));
				} else {
					((ItemViewHolder_1) holder).tv_time.setText(model.add_time
							.substring(5, 10));
				}

				// A blocked comment shows a grey placeholder in place of its text, and its mention
				// and link handling is skipped.
				if (model.is_blocked == 1) {
					((ItemViewHolder_1) holder).tv_comment.setText(Html
							.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
				} else {
					// Mentions are highlighted first, then [url] tags are turned into links, then
					// the text is formatted and parsed as HTML.
					String tempContent = model.comment;
					if (model.at_userVec != null && model.at_userVec.size() > 0) {
						for (int i = 0; i < model.at_userVec.size(); i++) {
							FollowerInfo model_at = model.at_userVec.get(i);
							if (tempContent.indexOf("@" + model_at.username) >= 0) {
								tempContent = tempContent.replace("@"
										+ model_at.username, "<font color='#1B91EA'>@"
										+ model_at.username + "</font>");
							}
						}
					}
					// The address is taken from between the first [url] and [/url], and then every
					// tag pair is turned into an anchor with that address. Example: "see
					// [url]X[/url]" becomes "see <a href='X'>X</a>". LinkMovementMethod makes the
					// link tappable.
					int start = tempContent.indexOf("[url]");
					int end = tempContent.indexOf("[/url]");
					if (start >= 0 && end > 0) {
						String temp_url = tempContent.substring(start + 5, end);
						tempContent = tempContent.replace("[url]", "<a href='"
								+ temp_url + "'>");
						tempContent = tempContent.replace("[/url]", "</a>");
					}
					((ItemViewHolder_1) holder).tv_comment.setText(Html
							.fromHtml(MarketUtils.FormatString(tempContent)));
					((ItemViewHolder_1) holder).tv_comment
							.setMovementMethod(LinkMovementMethod.getInstance());
				}

				// A reply (reply_to > 0) shows the quoted comment, and a second nested quote
				// appears when that comment is itself a reply. Deeper levels are not drawn, and a
				// top-level comment hides the whole quote block.
				if (model.reply_to > 0) {
					((ItemViewHolder_1) holder).layout_comment
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_1) holder).tv_name_reply
							.setText(model.reply_commentInfo.username);
					((ItemViewHolder_1) holder).layout_user_level_reply
							.setBackgroundResource(MarketUtils
									.GetUserLevelBgbyLevel(model.reply_commentInfo.level));
					if (model.reply_commentInfo.level == 30) {
						((ItemViewHolder_1) holder).img_level_max_reply
								.setVisibility(View.VISIBLE);
					} else {
						((ItemViewHolder_1) holder).img_level_max_reply
								.setVisibility(View.GONE);
					}
					((ItemViewHolder_1) holder).tv_user_level_reply
							.setText("Lv." + model.reply_commentInfo.level);
					Typeface tf_reply = Typeface.createFromAsset(Activity_DongTaiDetail.this.getAssets(), "fonts/ChaparralPro_Italic.TTF");
					((ItemViewHolder_1) holder).tv_user_level_reply.setTypeface(tf_reply);
					if (model.reply_commentInfo.user_id == 5) {
						((ItemViewHolder_1) holder).tv_name_reply
								.setTextColor(getResources().getColor(
										R.color.yinglilv_zheng));
					} else {
						((ItemViewHolder_1) holder).tv_name_reply
								.setTextColor(getResources().getColor(
										R.color.yinglilv_fu));
					}
					// Quoted comments use the same date rule, comparing their own add_time with
					// today.
					if (todatDate.substring(0, 10).equals(
							model.reply_commentInfo.add_time.substring(0, 10))) {
						((ItemViewHolder_1) holder).tv_time_reply
								.setText(model.reply_commentInfo.add_time
										.substring(11, 16));
					} else {
						((ItemViewHolder_1) holder).tv_time_reply
								.setText(model.reply_commentInfo.add_time
										.substring(5, 10));
					}

					// Deleted takes precedence over blocked; either one replaces the quoted text
					// with a grey placeholder.
					if (model.reply_commentInfo.is_deleted == 1) {
						((ItemViewHolder_1) holder).tv_comment_reply
								.setText(Html
										.fromHtml("<font color='#909396'>此评论已被删除</font>"));
					} else if (model.reply_commentInfo.is_blocked == 1) {
						((ItemViewHolder_1) holder).tv_comment_reply
								.setText(Html
										.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
					} else {
						// The quoted text gets the same mention and [url] handling as the comment
						// itself.
						String tempContent_reply = model.reply_commentInfo.comment;
						if (model.reply_commentInfo.at_userVec != null
								&& model.reply_commentInfo.at_userVec.size() > 0) {
							for (int i = 0; i < model.reply_commentInfo.at_userVec
									.size(); i++) {
								FollowerInfo model_at = model.reply_commentInfo.at_userVec
										.get(i);
								if (tempContent_reply.indexOf("@"
										+ model_at.username) >= 0) {
									tempContent_reply = tempContent_reply
											.replace("@" + model_at.username,
													"<font color='#1B91EA'>@"
															+ model_at.username
															+ "</font>");
								}
							}
						}
						int start_reply = tempContent_reply.indexOf("[url]");
						int end_reply = tempContent_reply.indexOf("[/url]");
						if (start_reply >= 0 && end_reply > 0) {
							String temp_url = tempContent_reply.substring(
									start_reply + 5, end_reply);
							tempContent_reply = tempContent_reply.replace(
									"[url]", "<a href='" + temp_url + "'>");
							tempContent_reply = tempContent_reply.replace(
									"[/url]", "</a>");
						}
						((ItemViewHolder_1) holder).tv_comment_reply.setText(Html
								.fromHtml(MarketUtils
										.FormatString(tempContent_reply)));
						((ItemViewHolder_1) holder).tv_comment_reply
								.setMovementMethod(LinkMovementMethod
										.getInstance());

					}

					// The second quote level reads reply_reply_commentInfo, and is shown only when
					// the first quoted comment has a reply_to above 0.
					if (model.reply_commentInfo.reply_to > 0) {
						((ItemViewHolder_1) holder).layout_comment_reply
								.setVisibility(View.VISIBLE);
						((ItemViewHolder_1) holder).tv_name_reply_reply
								.setText(model.reply_reply_commentInfo.username);
						((ItemViewHolder_1) holder).layout_user_level_reply_reply
								.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_reply_commentInfo.level));
						// Level 30 shows the max badge on the innermost quote too.
						if (model.reply_reply_commentInfo.level == 30) {
							((ItemViewHolder_1) holder).img_level_max_reply_reply
							.setVisibility(View.VISIBLE);
						}else{
							((ItemViewHolder_1) holder).img_level_max_reply_reply
							.setVisibility(View.GONE);
						}
						((ItemViewHolder_1) holder).tv_user_level_reply_reply
								.setText("Lv." + model.reply_reply_commentInfo.level);
						Typeface tf_reply_reply = Typeface.createFromAsset(Activity_DongTaiDetail.this.getAssets(), "fonts/ChaparralPro_Italic.TTF");
						((ItemViewHolder_1) holder).tv_user_level_reply_reply.setTypeface(tf_reply_reply);
						if (model.reply_reply_commentInfo.user_id == 5) {
							((ItemViewHolder_1) holder).tv_name_reply_reply
									.setTextColor(getResources().getColor(
											R.color.yinglilv_zheng));
						} else {
							((ItemViewHolder_1) holder).tv_name_reply_reply
									.setTextColor(getResources().getColor(
											R.color.yinglilv_fu));
						}
						if (todatDate.substring(0, 10).equals(
								model.reply_reply_commentInfo.add_time.substring(
										0, 10))) {
							((ItemViewHolder_1) holder).tv_time_reply_reply
									.setText(model.reply_reply_commentInfo.add_time
											.substring(11, 16));
						} else {
							((ItemViewHolder_1) holder).tv_time_reply_reply
									.setText(model.reply_reply_commentInfo.add_time
											.substring(5, 10));
						}

						// The innermost quote uses the same placeholder order: deleted first, then
						// blocked.
						if (model.reply_reply_commentInfo.is_deleted == 1) {
							((ItemViewHolder_1) holder).tv_comment_reply_reply
									.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
						}else if (model.reply_reply_commentInfo.is_blocked == 1) {
							((ItemViewHolder_1) holder).tv_comment_reply_reply
									.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
						}else{
							String tempContent_reply_reply = model.reply_reply_commentInfo.comment;
							if (model.reply_reply_commentInfo.at_userVec != null
									&& model.reply_reply_commentInfo.at_userVec
											.size() > 0) {
								for (int i = 0; i < model.reply_reply_commentInfo.at_userVec
										.size(); i++) {
									FollowerInfo model_at = model.reply_reply_commentInfo.at_userVec
											.get(i);
									if (tempContent_reply_reply.indexOf("@"
											+ model_at.username) >= 0) {
										tempContent_reply_reply = tempContent_reply_reply
												.replace(
														"@" + model_at.username,
														"<font color='#1B91EA'>@"
																+ model_at.username
																+ "</font>");
									}
								}
							}
							int start_reply_reply = tempContent_reply_reply
									.indexOf("[url]");
							int end_reply_reply = tempContent_reply_reply
									.indexOf("[/url]");
							if (start_reply_reply >= 0 && end_reply_reply > 0) {
								String temp_url = tempContent_reply_reply
										.substring(start_reply_reply + 5,
												end_reply_reply);
								tempContent_reply_reply = tempContent_reply_reply
										.replace("[url]", "<a href='" + temp_url
												+ "'>");
								tempContent_reply_reply = tempContent_reply_reply
										.replace("[/url]", "</a>");
							}
							((ItemViewHolder_1) holder).tv_comment_reply_reply
									.setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply_reply)));
							((ItemViewHolder_1) holder).tv_comment_reply_reply
									.setMovementMethod(LinkMovementMethod.getInstance());

							
						}
						

					} else {
						((ItemViewHolder_1) holder).layout_comment_reply
								.setVisibility(View.GONE);
					}

				} else {
					((ItemViewHolder_1) holder).layout_comment
							.setVisibility(View.GONE);
				}
			}
		}

        /**
         * Holder for the post header, inflated from item_dongtai_1, which caches every view the
         * header bind touches.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView img_userhead;
            public ImageView img_uservip;
            public TextView tv_username;
            public TextView tv_time_1;
            public TextView tv_title;
            public TextView tv_content;
            public LinearLayout layout_tupian;
            public TextView tv_comment_count;
            public LinearLayout layout_zhuanfapinglun;
            public LinearLayout layout_zhuanfajingcai;
            public TextView tv_msg;
            public TextView tv_bangdan;
            public ImageView img_toutiao;
            public LinearLayout layout_tongbu_race;
            public TextView tv_dashang;
            public TextView tv_dashang_count;
            public MyGridView gridview_reward;
            public LinearLayout layout_zan;
            public ImageView img_zan;
            public TextView tv_zan_count;
            public LinearLayout layout_cai;
            public ImageView img_cai;
            public TextView tv_cai_count;
            public ImageView img_operation;

            public ItemViewHolder(View itemView) {
                super(itemView);
                img_userhead = (ImageView) itemView
                        .findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView
                        .findViewById(R.id.img_uservip);
                tv_username = (TextView) itemView
                        .findViewById(R.id.tv_username);
                // The field is named tv_time_1 but is bound to R.id.tv_time in the header layout.
                tv_time_1 = (TextView) itemView.findViewById(R.id.tv_time);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                layout_tupian = (LinearLayout) itemView
                        .findViewById(R.id.layout_tupian);
                tv_comment_count = (TextView) itemView
                        .findViewById(R.id.tv_comment_count);
                layout_zhuanfapinglun = (LinearLayout) itemView
                        .findViewById(R.id.layout_zhuanfapinglun);
                layout_zhuanfajingcai = (LinearLayout) itemView
                        .findViewById(R.id.layout_zhuanfajingcai);
                tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
                tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
                img_toutiao = (ImageView) itemView
                        .findViewById(R.id.img_toutiao);
                layout_tongbu_race = (LinearLayout) itemView
                        .findViewById(R.id.layout_tongbu_race);
                tv_dashang = (TextView) itemView.findViewById(R.id.tv_dashang);
                tv_dashang_count = (TextView) itemView
                        .findViewById(R.id.tv_dashang_count);
                gridview_reward = (MyGridView) itemView
                        .findViewById(R.id.gridview_reward);
                layout_zan = (LinearLayout) itemView
                        .findViewById(R.id.layout_zan);
                img_zan = (ImageView) itemView.findViewById(R.id.img_zan);
                tv_zan_count = (TextView) itemView
                        .findViewById(R.id.tv_zan_count);
                layout_cai = (LinearLayout) itemView
                        .findViewById(R.id.layout_cai);
                img_cai = (ImageView) itemView.findViewById(R.id.img_cai);
                tv_cai_count = (TextView) itemView
                        .findViewById(R.id.tv_cai_count);
                img_operation = (ImageView) itemView
                        .findViewById(R.id.img_operation);
            }
        }

        /**
         * Holder for one comment row (item_comment_1), with views for the comment and up to two
         * levels of quoted replies.
         */
        public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public ImageView img_userhead;
            public ImageView img_uservip;
            public TextView tv_name;
            public TextView tv_time;
            public TextView tv_floor;
            public TextView tv_comment;
            public LinearLayout layout_comment;
            public TextView tv_name_reply;
            public TextView tv_time_reply;
            public TextView tv_comment_reply;
            public LinearLayout layout_comment_reply;
            public TextView tv_name_reply_reply;
            public TextView tv_time_reply_reply;
            public TextView tv_comment_reply_reply;
            public LinearLayout layout_user_level;
            public ImageView img_level_max;
            public TextView tv_user_level;
            public LinearLayout layout_user_level_reply;
            public ImageView img_level_max_reply;
            public TextView tv_user_level_reply;
            public LinearLayout layout_user_level_reply_reply;
            public ImageView img_level_max_reply_reply;
            public TextView tv_user_level_reply_reply;

            /**
             * Looks up every view once per holder, so binds reuse the references instead of
             * searching the row each time.
             */
            public ItemViewHolder_1(View itemView) {
                super(itemView);
                layout_item = (LinearLayout) itemView
                        .findViewById(R.id.layout_item);
                img_userhead = (ImageView) itemView
                        .findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView
                        .findViewById(R.id.img_uservip);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_floor = (TextView) itemView.findViewById(R.id.tv_floor);
                tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
                layout_comment = (LinearLayout) itemView
                        .findViewById(R.id.layout_comment);
                tv_name_reply = (TextView) itemView
                        .findViewById(R.id.tv_name_reply);
                tv_time_reply = (TextView) itemView
                        .findViewById(R.id.tv_time_reply);
                tv_comment_reply = (TextView) itemView
                        .findViewById(R.id.tv_comment_reply);
                layout_comment_reply = (LinearLayout) itemView
                        .findViewById(R.id.layout_comment_reply);
                tv_name_reply_reply = (TextView) itemView
                        .findViewById(R.id.tv_name_reply_reply);
                tv_time_reply_reply = (TextView) itemView
                        .findViewById(R.id.tv_time_reply_reply);
                tv_comment_reply_reply = (TextView) itemView
                        .findViewById(R.id.tv_comment_reply_reply);
                layout_user_level = (LinearLayout) itemView
                        .findViewById(R.id.layout_user_level);
                img_level_max = (ImageView) itemView
                        .findViewById(R.id.img_level_max);
                tv_user_level = (TextView) itemView
                        .findViewById(R.id.tv_user_level);
                layout_user_level_reply = (LinearLayout) itemView
                        .findViewById(R.id.layout_user_level_reply);
                img_level_max_reply = (ImageView) itemView
                        .findViewById(R.id.img_level_max_reply);
                tv_user_level_reply = (TextView) itemView
                        .findViewById(R.id.tv_user_level_reply);
                layout_user_level_reply_reply = (LinearLayout) itemView
                        .findViewById(R.id.layout_user_level_reply_reply);
                img_level_max_reply_reply = (ImageView) itemView
                        .findViewById(R.id.img_level_max_reply_reply);
                tv_user_level_reply_reply = (TextView) itemView
                        .findViewById(R.id.tv_user_level_reply_reply);
            }

        }
	}
	
	/**
	 * Pull-down refresh: blocks list touches, clears the list's loading and complete flags, then
	 * reloads page 1 in mode 4, which replaces the list when it returns.
	 */
	@Override
	public void onRefresh()
	{
		mIsRefreshing=true;
		
		// Clearing isLoading and isComplete lets load-more run again after a refresh, even if the
		// list had been marked fully loaded.
		listview_comment.isLoading=false;
		
		if (myAdapter != null)
			myAdapter.isComplete=false;
	
		// Mode 4 bypasses the emptiness guard in QueryDongTaiComment and shows no loading dialog.
		flash_type_comment=4;
		page_comment=1;
		
		if (dongtai_id == 0)
		{
			QueryDongTaiComment(0);
		} else
		{
			QueryDongTaiComment(1);
		}
		
	}

	/**
	 * Load-more: if every comment is already loaded, the list is simply marked complete. Otherwise
	 * the next page is requested in mode 3. A failure comes back to case 999, which decrements the
	 * page again.
	 */
	@Override
	public void onUpLoad() {
		// Example: 40 of 40 loaded ends paging here without any request.
		if (commentInfoVec.size() >= total_comment)
		{
			listview_comment.completeAllLoad("");
		}else {
			flash_type_comment = 3;
			page_comment++;
			if (dongtai_id == 0)
			{
				QueryDongTaiComment(0);
			} else
			{
				QueryDongTaiComment(1);
			}
		}
		
	}
	
	
	/**
	 * Deletes one comment of the given post. Success posts 600, which refreshes the list from page
	 * 1.
	 */
	private void DeleteComment(final int dongtai_id, final int comment_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_DeleteComment request = new Request_DongTai_DeleteComment(
						Activity_DongTaiDetail.this, token, dongtai_id,comment_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 600;// 删除评论
					handler.sendMessage(message);
				} else
				{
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
	 * Sends a vote of 1 or -1 for the post. Success hands the vote to case 700, which updates the
	 * state and counts.
	 */
	private void OperateDongTaiVote(final int vote, final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTaiVote request = new Request_DongTaiVote(
						Activity_DongTaiDetail.this, token, dongtai_id, vote);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 700;// 动态投票
					// The vote travels in msg.obj so the handler can combine it with old_vote.
					message.obj = vote;
					handler.sendMessage(message);
				} else
				{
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
	 * Follows a user without a loading dialog. Success posts 2300 with the user id.
	 */
	private void FollowUser(final int userid)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_Follow request = new Request_Follow(
						Activity_DongTaiDetail.this, token,
						String.valueOf(userid));
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2300;// 关注用户
					message.obj = userid;
					handler.sendMessage(message);
				} else
				{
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
	 * Unfollows a user. Success posts 2400 with the user id.
	 */
	private void UnFollowUser(final int userid)
	{
		
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFollow request = new Request_UnFollow(
						Activity_DongTaiDetail.this, token, userid);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2400;// 解除关注用户
					message.obj = userid;
					handler.sendMessage(message);
				} else
				{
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
	 * Deletes the post. Success posts 2800, which broadcasts the id and closes the screen.
	 */
	private void DeleteDongTai(final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DeleteDongTai request = new Request_DeleteDongTai(
						Activity_DongTaiDetail.this, token,dongtai_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2800;// 删除动态
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else
				{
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
	 * Closes comments on the post. Success posts 5000.
	 */
	private void DongTai_Close_PingLun(final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_Closed request = new Request_DongTai_Closed(
						Activity_DongTaiDetail.this, token,dongtai_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 5000;// 动态评论关闭
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else
				{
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
	 * Reopens comments on the post. Success posts 5100.
	 */
	private void DongTai_UnClose_PingLun(final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_UnClosed request = new Request_DongTai_UnClosed(
						Activity_DongTaiDetail.this, token,dongtai_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 5100;// 动态评论被打开
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else
				{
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
	 * Reports the post. Success posts 4200, which only shows a toast.
	 */
	private void DongTai_Report(final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_Report request = new Request_DongTai_Report(
						Activity_DongTaiDetail.this, token,dongtai_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4200;// 动态被举报
					handler.sendMessage(message);
				} else
				{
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
	 * Blocks the post for this user. Success posts 4300, which broadcasts a refresh and closes the
	 * screen.
	 */
	private void DongTai_Block(final int dongtai_id)
	{
		if (dialog_load!=null){
			dialog_load.create().show();
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_DongTai_Block request = new Request_DongTai_Block(
						Activity_DongTaiDetail.this, token,dongtai_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4300;// 动态被屏蔽
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else
				{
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
	 * Handles the two views wired in initView; any other id falls through.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		
		case R.id.img_share:
			// A post without a title goes through the plain openShare overload. One with a title
			// shares a link made from a fixed address plus the post id, the first picture's
			// thumbnail if there is one, and a short excerpt.
			if(dongtaiInfo.title.equals("")){
				MarketUtils.openShare(Activity_DongTaiDetail.this,Activity_DongTaiDetail.this);
			}else {
				String share_url="https://www.sports-a.example/new_article/"+dongtaiInfo.id;
				String pic_url="";
				if(dongtaiInfo.pictureVec!=null&&dongtaiInfo.pictureVec.size()>0){
					pic_url=dongtaiInfo.pictureVec.get(0).picture_t;
				}
				String content="";
				// The excerpt is the whole content when it is empty or at most 20 characters, and
				// otherwise its first 20. Example: a 35-character post shares characters 0–19.
				if(dongtaiInfo.dongtai.equals("")||dongtaiInfo.dongtai.length()<=20){
					content=dongtaiInfo.dongtai;
				}else {
					content=dongtaiInfo.dongtai.substring(0,20);
				}
				MarketUtils.openShare(Activity_DongTaiDetail.this,
						Activity_DongTaiDetail.this,dongtaiInfo.title,content,
						share_url,pic_url);
			}


			break;
		case R.id.layout_fabiaopinglun:// 发表评论
			// Writing a comment needs a login and a bound phone. After that,
			// Activity_ReleaseComment opens with commentType 2, type 1 and this post's id.
			if (token == null || token.equals(""))
			{// 说明未登录
				Intent intent = new Intent();
				intent.setClass(Activity_DongTaiDetail.this,
						Activity_Login.class);
				intent.putExtra("from", "Activity_DongTaiDetail");
				startActivity(intent);
			} else
			{// 说明已经登录
				// No saved mobile means phone binding is required first.
				if (sp.getString("mobile", "").equals(""))
				{
	
					// An email containing either of two fixed domain strings leads to
					// Activity_BindAccount_1; any other leads to Activity_BindPhone. The jingcai
					// purchase and reply flows use the same split.
					if (sp.getString("email", "").indexOf("@football-app.example") >= 0
							|| sp.getString("email", "").indexOf("@basketball-app.example") >= 0)
					{
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_DongTaiDetail.this);
						builder.setCannel(true);
						builder.setMessage("发表评论需先绑定手机");
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
											int which)
									{
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
											int which)
									{
										Intent intent = new Intent();
										intent.setClass(
												Activity_DongTaiDetail.this,
												Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else
					{
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_DongTaiDetail.this);
						builder.setCannel(true);
						builder.setMessage("发表评论需先绑定手机");
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
											int which)
									{
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
											int which)
									{
										Intent intent = new Intent();
										intent.setClass(
												Activity_DongTaiDetail.this,
												Activity_BindPhone.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				} else
				{
					// Here the user is logged in with a bound phone, so the compose screen opens
					// directly.
					Intent intent = new Intent();
					intent.setClass(Activity_DongTaiDetail.this,
							Activity_ReleaseComment.class);
					intent.putExtra("commentType", 2);
					intent.putExtra("dongtai_id", dongtaiInfo.id);
					intent.putExtra("type", 1);
					startActivity(intent);
				}
			}

			break;
		default:
			break;
		}
		
		
	}

	/**
	 * The top-left button only closes the screen.
	 */
	@Override
	public void TopLeftButtonClick()
	{
		finish();
	}
	
	/**
	 * Passes the whole post as the "model" extra to Activity_ZhuanTi_PingLun.
	 */
	@Override
	public void TopRightButtonClick_2()
	{
		Intent intent = new Intent();
		intent.setClass(Activity_DongTaiDetail.this,
				Activity_ZhuanTi_PingLun.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", dongtaiInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	

	
	/**
	 * Back closes this screen directly and reports the key as handled. Every other key goes to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean tag;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			finish();
			tag = true;
			break;
		default:
			tag = super.onKeyDown(keyCode, event);
		}
		return tag;
	}

	/**
	 * Starts and pauses MobclickAgent analytics page tracking along with the activity lifecycle.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		MobclickAgent.onResume( this);
	}

	/**
	 * Pairs with onResume, so the analytics session stops while the screen is hidden.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause( this );
	}

	/**
	 * Forwards activity results to UMShareAPI, which needs them to finish share flows started by
	 * MarketUtils.openShare.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}


    // 接收广播的Reciver
    public class MyBroadcastReciver extends BroadcastReceiver {

        /**
         * One branch per action registered in onCreate; an action not listed here is ignored.
         */
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            // A new comment was posted, so the thread reloads as a refresh.
            if (action.equals("com.jalvevik.dslanqiu.fabiaopinglun_dongtai")) {
                onRefresh();
            } else if (action.equals("com.jalvevik.dslanqiu.comment_huifu")) {
                // Reply to a comment. It uses the same login and bound-phone checks as writing a
                // comment, then opens Activity_ReleaseComment with type 2 and the target comment's
                // post id, its id as reply_to and its author as reply_name.
                final CommentInfo model = (CommentInfo) intent
                        .getSerializableExtra("commentInfo");
                if (token == null || token.equals("")) {
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_DongTaiDetail.this,
                            Activity_Login.class);
                    intent1.putExtra("from", "Activity_DongTaiDetail");
                    startActivity(intent1);
                } else {
                    if (sp.getString("mobile", "").equals("")) {
                        if (sp.getString("email", "").indexOf("@football-app.example") < 0
                                && sp.getString("email", "").indexOf(
                                "@basketball-app.example") < 0) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                    Activity_DongTaiDetail.this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(
                                                    Activity_DongTaiDetail.this,
                                                    Activity_BindPhone.class);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                    Activity_DongTaiDetail.this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(
                                                    Activity_DongTaiDetail.this,
                                                    Activity_BindAccount_1.class);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }
                    } else {
                        Intent intent1 = new Intent();
                        intent1.setClass(Activity_DongTaiDetail.this,
                                Activity_ReleaseComment.class);
                        intent1.putExtra("commentType", 2);
                        intent1.putExtra("dongtai_id", model.dongtai_id);
                        intent1.putExtra("reply_to", model.id);
                        intent1.putExtra("reply_name", model.username);
                        intent1.putExtra("type", 2);
                        startActivity(intent1);
                    }
                }
            } else if (action.equals("com.jalvevik.dslanqiu.comment_sixin")) {
                // Private message to a commenter. Logged-out users go to login; otherwise
                // Activity_Message opens with the commenter's id and name.
                final CommentInfo model = (CommentInfo) intent
                        .getSerializableExtra("commentInfo");
                if (token == null || token.equals("")) {
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_DongTaiDetail.this,
                            Activity_Login.class);
                    intent1.putExtra("from", "Activity_DongTaiDetail");
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_DongTaiDetail.this,
                            Activity_Message.class);
                    intent1.putExtra("user_id", model.user_id);
                    intent1.putExtra("user_name", model.username);
                    startActivity(intent1);
                }
            } else if (action.equals("com.jalvevik.dslanqiu.comment_heimingdan")) {
                // Blacklisting a commenter needs a login and a confirmation; confirming calls
                // UserBlock with that commenter's user id.
                final CommentInfo model = (CommentInfo) intent
                        .getSerializableExtra("commentInfo");
                if (token == null || token.equals("")) {
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_DongTaiDetail.this,
                            Activity_Login.class);
                    intent1.putExtra("from", "Activity_DongTaiDetail");
                    startActivity(intent1);
                } else {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(
                            Activity_DongTaiDetail.this);
                    builder.setCannel(true);
                    builder.setMessage("确定把 " + model.username
                            + " 加入黑名单？加入后您将无法看到Ta的评论与动态。");
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    UserBlock(model.user_id);
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            } else if (action.equals("com.jalvevik.dslanqiu.comment_jubao")) {
                // Reporting a comment needs a login and a confirmation naming its author;
                // confirming calls CommentReport with the comment id.
                final CommentInfo model = (CommentInfo) intent
                        .getSerializableExtra("commentInfo");
                if (token == null || token.equals("")) {
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_DongTaiDetail.this,
                            Activity_Login.class);
                    intent1.putExtra("from", "Activity_DongTaiDetail");
                    startActivity(intent1);
                } else {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(
                            Activity_DongTaiDetail.this);
                    builder.setCannel(true);
                    builder.setMessage("确定举报 " + model.username + " 的此条评论?");
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    CommentReport(model.id);
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            } else if (action.equals("com.jalvevik.dslanqiu.rewarduser")) {
                // Someone rewarded the post, so only the reward list is reloaded.
                QueryRewardUser();
            } else if (action.equals("com.jalvevik.dslanqiu.comment_shanchu")) {
                // Deleting a comment asks for confirmation only, with no login check here. It
                // sends the comment's own dongtai_id and id.
                final CommentInfo model = (CommentInfo) intent
                        .getSerializableExtra("commentInfo");
                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                        Activity_DongTaiDetail.this);
                builder.setCannel(true);
                builder.setMessage("确定删除该条评论？");
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                DeleteComment(model.dongtai_id, model.id);
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } else if (action.equals("com.jalvevik.dslanqiu.dongtai_guanzhu")) {
                // Follows right away with no confirmation. A missing extra gives user id 0.
                int userid = intent.getIntExtra("user_id", 0);
                FollowUser(userid);
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu_detail")) {
                // Unfollowing asks first. The id is read from the captured intent only when the
                // user confirms.
                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                        Activity_DongTaiDetail.this);
                builder.setCannel(true);
                builder.setMessage("确定不再关注此人？");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // intent is the final parameter of onReceive, so the dialog
                                // callback can still read it after onReceive returns.
                                int userid = intent.getIntExtra("user_id", 0);
                                UnFollowUser(userid);
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_shanchu_detail")) {
                // Deleting the post asks first, and then sends the id carried in the broadcast.
                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                        Activity_DongTaiDetail.this);
                builder.setCannel(true);
                builder.setMessage("确定删除此动态？");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // A local that shadows the dongtai_id field; it comes from the
                                // broadcast, defaulting to 0.
                                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                                DeleteDongTai(dongtai_id);
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_close_pinglun_detail")) {
                // Closes comments at once, with no confirmation, for the id in the broadcast.
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                DongTai_Close_PingLun(dongtai_id);
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_unclose_pinglun_detail")) {
                // Reopens comments at once for the id in the broadcast.
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                DongTai_UnClose_PingLun(dongtai_id);
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_sixin_detail")) {
                // Private message to the post's author, using dongtaiInfo in place of broadcast
                // extras.
                Intent intent1 = new Intent();
                intent1.setClass(Activity_DongTaiDetail.this,
                        Activity_Message.class);
                intent1.putExtra("user_id", dongtaiInfo.user_id);
                intent1.putExtra("user_name", dongtaiInfo.username);
                startActivity(intent1);
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_jubao_detail")) {
                // Reports the post at once, with no confirmation.
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                DongTai_Report(dongtai_id);
            } else if (action
                    .equals("com.jalvevik.dslanqiu.dongtai_pingbi_detail")) {
                // Blocking the post asks for confirmation first.
                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                        Activity_DongTaiDetail.this);
                builder.setCannel(true);
                builder.setMessage("确定屏蔽此条动态？");
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Uses this screen's temp_id field, not an extra from the
                                // broadcast.
                                DongTai_Block(temp_id);
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        }
    }

    // 打赏用户
    public class RewardUserAdapter extends BaseAdapter {
        /**
         * Grid adapter for the reward avatars in the header, one cell per entry of rewardUserVec.
         */
        private LayoutInflater _mInflater;
        private Context context;
        private int tempW = 0;

        /**
         * Built during a header bind, only when rewardUserVec has entries.
         */
        public RewardUserAdapter() {
            this.context = Activity_DongTaiDetail.this;
            this._mInflater = LayoutInflater.from(Activity_DongTaiDetail.this);
            // Same cell size formula as the header's grid sizing, so each avatar fills exactly one
            // cell.
            tempW = (ScreenWidth - MarketUtils.dip2px(context, 68)) / 9;
        }

        /**
         * Reads the shared vector live, so it follows any later replacement of rewardUserVec until
         * the grid is rebound.
         */
        @Override
        public int getCount() {
            return rewardUserVec.size();
        }

        /**
         * Returns the position itself instead of the user; nothing here reads items through this
         * method.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh cell on every call rather than reusing convertView, then loads the
         * avatar as a tempW-square circle with the default head as placeholder.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflated with a null parent; the cell's size comes from the grid's column setup and
            // the resized image.
            View view = _mInflater.inflate(R.layout.item_rewarduser, null);
            UserInfo model = rewardUserVec.get(position);
            ImageView img_user = (ImageView) view.findViewById(R.id.img_user);
            Picasso.with(context).load(model.photo)
                    .placeholder(R.drawable.defaulthead)
                    .resize(tempW, tempW).transform(new CircleTransform())
                    .into(img_user);
            return view;
        }

    }
}
