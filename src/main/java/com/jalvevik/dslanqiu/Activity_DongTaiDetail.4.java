package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.Dialog_OperateComment;
import com.jalvevik.dslanqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Detail screen for a single post and its comment list. It implements the refresh/load callbacks
 * of SwipeRecyclerView and a shared click listener.
 */
public class Activity_DongTaiDetail extends Activity_Base implements
		SwipeRecyclerView.OnRefreshAndLoadListener, OnClickListener {
	/**
	 * The post shown in the header row. Every header binding reads from it, so it must be set
	 * before the adapter binds.
	 */
	private DongTaiInfo dongtaiInfo;
	private SharedPreferences sp;
	/**
	 * Session token. Null or empty is treated as logged out throughout the adapter.
	 */
	private String token;
	/**
	 * Comments loaded so far, in display order. Adapter rows after the header index into it.
	 */
	private Vector<CommentInfo> commentInfoVec;

	/**
	 * Screen width in pixels, used to size the reward grid, the synced race view and the pictures.
	 */
	private int ScreenWidth;
	/**
	 * Total comment count. The footer spinner hides once commentInfoVec reaches this size.
	 */
	private int total_comment = 0;
	private Drawable drawable = null;
	private int old_vote = 0;
	/**
	 * Users who rewarded the post. Null or empty hides the reward row.
	 */
	private Vector<UserInfo> rewardUserVec;

	/**
	 * Adapter with three row kinds: the footer spinner, the post header (ItemViewHolder) and one
	 * row per comment (ItemViewHolder_1).
	 */
	public class DongtaiDetailAdapter extends SwipeRecyclerViewAdapter {
		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_DongTaiDetail.this);
		private Context context = Activity_DongTaiDetail.this;

		/**
		 * Binds by holder type. Every branch sets each visibility and text it touches, because
		 * holders are recycled and would otherwise show stale state.
		 */
		@Override
		public void onBindItemViewHolder(
				final RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// Footer rule: once every comment has been loaded (commentInfoVec.size() reaches
				// total_comment) the loading spinner is hidden for good. Otherwise it spins only
				// if it is already visible and isComplete is false, so a finished load never
				// restarts it.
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
				// The circular avatar uses the default head as a placeholder until Picasso loads
				// photo_url.
				Picasso.with(context).load(dongtaiInfo.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_userhead
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// An empty or missing token means not logged in. Every protected
								// tap in this adapter sends the user to Activity_Login with from
								// "Activity_DongTaiDetail" in that case.
								if (token != null && !token.equals("")) {
									// This fixed user_id opens Activity_ZhuanTi_GuanFang with the
									// same id, bypassing the own-profile check below.
									if (dongtaiInfo.user_id == 142575) {
										Intent intent = new Intent();
										intent.setClass(
												Activity_DongTaiDetail.this,
												Activity_ZhuanTi_GuanFang.class);
										intent.putExtra("user_id", 142575);
										startActivity(intent);
									} else {
										// Tapping your own avatar does nothing. The stored user_id
										// defaults to 0 when absent, so a missing id never matches
										// a real poster.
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
								// The operations dialog mode depends on the viewer: 3 for the
								// poster, 2 when already following the poster, 1 otherwise. The
								// remaining arguments are the same in all three cases, with 4
								// always passed.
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
				// The same fixed user_id gets a different name colour and has tv_msg hidden; all
				// other posters show tv_msg.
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
								if (token != null && !token.equals("")) {
									// Rewarding your own post only shows a toast. Otherwise
									// Activity_DaShang opens with the poster's id, name and photo,
									// type 2 and the post id.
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
				// A null or empty reward list hides both the count and the avatar grid.
				if (rewardUserVec != null && rewardUserVec.size() > 0) {
					((ItemViewHolder) holder).tv_dashang_count
							.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).gridview_reward
							.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_dashang_count.setText(rewardUserVec.size()
							+ "人赞赏");
					// Nine is the column cap. Nine or more rewarders use 9 columns and keep the
					// grid's existing layout width.
					if (rewardUserVec.size() < 9) {
						// Each reward avatar cell is one ninth of the screen width left after a
						// fixed 68dp margin. Example at 1080px width, where 68dp and 6dp convert
						// to 204px and 18px: tempW = (1080 − 204) / 9 = 97.
						int tempW = (ScreenWidth - MarketUtils.dip2px(context,
								68)) / 9;
						((ItemViewHolder) holder).gridview_reward
								.setNumColumns(rewardUserVec.size());
						android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) ((ItemViewHolder) holder).gridview_reward
								.getLayoutParams();
						// With fewer than 9 rewarders the grid is shrunk to fit exactly n cells
						// plus n−1 gaps. Example with n = 3, tempW = 97 and a gap of 18px: 3 × (18
						// + 97) − 18 = 327px wide and 97px tall.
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
					// A fresh RewardUserAdapter is set on every bind so the grid reflects
					// rewardUserVec as it is now.
					RewardUserAdapter rewardUserAdapter = new RewardUserAdapter();
					((ItemViewHolder) holder).gridview_reward
							.setAdapter(rewardUserAdapter);
				} else {
					((ItemViewHolder) holder).tv_dashang_count
							.setVisibility(View.GONE);
					((ItemViewHolder) holder).gridview_reward
							.setVisibility(View.GONE);
				}

				// Vote state: 0 is none, 1 highlights zan, −1 highlights cai. Both buttons are
				// repainted in every case so a recycled row cannot keep the other one lit.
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
				// Remembers the vote state that was just drawn before a zan or cai tap changes it.
				// Only 0, 1 and −1 repaint the buttons above; any other status leaves whatever the
				// recycled views last showed.
				old_vote = dongtaiInfo.status;
				((ItemViewHolder) holder).tv_zan_count.setText("("
						+ dongtaiInfo.zan_num + ")");
				((ItemViewHolder) holder).tv_cai_count.setText("("
						+ dongtaiInfo.cai_num + ")");
				((ItemViewHolder) holder).layout_zan
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								
								// Both vote buttons call OperateDongTaiVote with the direction, 1
								// for zan and −1 for cai. The drawn state is refreshed from
								// dongtaiInfo.status on the next bind.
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

				// League-news posts show a tappable league tag. Other posts show the poster's
				// ranking label, coloured by MarketUtils.GetUserBangDanType.
				if (dongtaiInfo.is_liansaizixun == 1) {
					((ItemViewHolder) holder).tv_bangdan
							.setTextColor(getResources().getColor(
									R.color.dongtai_league_bg));
					// choise_name picks which league name variant is shown, defaulting to 1. A
					// value outside 1 to 3 leaves the previous text in place.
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
									// The league page receives the league's name field, not the
									// variant chosen for display.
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
					// The ranking label colour comes from GetUserBangDanType: true uses
					// yinglilv_zheng, false the standard blue.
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

				if (dongtaiInfo.sync_type.equals("bk_race_comment")) {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new java.util.Date());
					String show_time;
					// add_time must follow the same "yyyy/MM/dd HH:mm:ss" layout as sdf and be at
					// least 16 characters, or substring throws. [0,10) is the date, [11,16) is
					// "HH:mm" and [5,10) is "MM/dd".
					if (todayDate.substring(0, 10).equals(
							dongtaiInfo.add_time.substring(0, 10))) {
						// A post from today shows only "HH:mm". An older post in the comment-sync
						// case shows only "MM/dd".
						show_time = dongtaiInfo.add_time.substring(11, 16);
					} else {
						show_time = dongtaiInfo.add_time.substring(5, 10);
					}
					// An empty race_status means no race clock is available, so the time is shown
					// without the parenthesised suffix.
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
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new java.util.Date());
					String show_time;
					if (todayDate.substring(0, 10).equals(
							dongtaiInfo.add_time.substring(0, 10))) {
						show_time = dongtaiInfo.add_time.substring(11, 16);
					} else {
						// For other post types an older item shows "MM/dd HH:mm" (characters 5 to
						// 15), unlike the comment-sync branch, which drops the time.
						show_time = dongtaiInfo.add_time.substring(5, 16);
					}
					((ItemViewHolder) holder).tv_time_1.setText(show_time);
				}
				
				if (dongtaiInfo.is_have_tongbu_race) {
					// status_num −1 hides the synced race block entirely. Any other value draws it
					// with MarketUtils.DrawRaceView.
					if (dongtaiInfo.diaryInfo_tongbu_race.status_num == -1) {
						((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
					}else{
						((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
						View view = MarketUtils.DrawRaceView(Activity_DongTaiDetail.this, dongtaiInfo.diaryInfo_tongbu_race, ScreenWidth);
						LinearLayout layout_stat = (LinearLayout) view
								.findViewById(R.id.layout_stat);
						// The star area of the synced race toggles follow state. is_faved 0 calls
						// Fav and 1 calls UnFav; any other value does nothing. Logged-out users
						// get a login prompt instead.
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
				
				
				// Post body layout by sync_type. "bk_race_comment" shows the comment with its
				// race, "jingcai" shows the guess card with its race, and anything else shows
				// title, text and pictures. Each case hides the other two containers.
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
					// status_num −1 selects a compact placeholder row built from the short league
					// name, the team names and "MM/dd" taken from race_time. race_time must then
					// be at least 10 characters.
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
						// An empty race_time leaves tv_race_time with whatever text the layout
						// had. Any other value needs at least 16 characters.
						if (!dongtaiInfo.diaryInfo.race_time.equals("")) {
							tv_race_time
									.setText(dongtaiInfo.diaryInfo.race_time
											.substring(0, 16));
						}
						tv_chupan.setText("初：" + dongtaiInfo.diaryInfo.rangfen_handicap
								+ "/" + dongtaiInfo.diaryInfo.daxiao_handicap);

						// Counts above 9999 are capped to "9999+" so the badge keeps its width.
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
							// Overtime counts only when either side has a positive value. Then the
							// q3 column shows it and the total adds it. Example with halves of
							// 40+45 and ot 0: total 85; with ot 8: total 93.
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
							// Quarter mode shows overtime in its own ot column only when either
							// side scored in it. Example: 20+25+18+22 = 85, plus ot 6 = 91.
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

						TextPaint tp_h, tp_g;
						// Each column bolds the higher side and clears the other. On a tie both
						// are cleared, so a bold left from a previous value cannot remain.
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

						// Bolding of the totals compares the sum of all five stored periods,
						// independent of which periods the total column displays.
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

					} else if (dongtaiInfo.diaryInfo.status.equals("未")) {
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
						// More than 100 comments switches the badge to the highlighted background
						// and text colour; 100 or fewer uses the grey style.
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
						// The live-video icon shows for any non-zero live value.
						if (dongtaiInfo.diaryInfo.live == 0) {
							img_live_video.setVisibility(View.GONE);
						} else {
							img_live_video.setVisibility(View.VISIBLE);
						}
						tv_pankou.setText("初："
								+ dongtaiInfo.diaryInfo.rangfen_handicap + " / "
								+ dongtaiInfo.diaryInfo.daxiao_handicap);
						// The not-started layout also checks race_time for null. The other layouts
						// assume it is non-null and only test for an empty string. A non-empty
						// race_time must be at least 16 characters for substring(0, 16).
						if ((dongtaiInfo.diaryInfo.race_time != null)
								&& (!dongtaiInfo.diaryInfo.race_time.equals(""))) {
							tv_race_time
									.setText(dongtaiInfo.diaryInfo.race_time
											.substring(0, 16));
						}
						// The not-started layout has no match clock, so tv_time is hidden.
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
						// Same race_time guard as the finished layout: empty keeps the layout
						// text, anything else needs 16 characters.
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
						// The in-progress clock is shown as minutes and seconds formatted from
						// status_tm and status_ts.
						tv_time.setText(MarketUtils.FormatLanQiuTime(dongtaiInfo.diaryInfo.status_tm)
								+ ":"
								+ MarketUtils.FormatLanQiuTime(dongtaiInfo.diaryInfo.status_ts));

						// Period label for the in-progress layout. status_md counts the current
						// half or quarter. Any value above the last regular period (2 or 4) is
						// labelled overtime; status_md 0 or below leaves the label unchanged.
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

						TextPaint tp_h, tp_g;
						// Same bolding rule as the finished layout, applied to race_data instead
						// of race_end.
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

						// The live totals used for bolding always sum all five race_data fields.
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

						// Only the in-progress layout shows the two handicap values on their own;
						// the other layouts combine them into the "初：" line.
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
					// This listener is set after the three-way branch, so it covers every race
					// layout. For the finished and not-started layouts it replaces the listener
					// attached inside the branch, so this one decides what a tap does. Only the
					// placeholder layout (status_num -1) shows the deleted-race toast instead of
					// opening the race.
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
					// An empty reason hides the text. A non-empty reason is shown only when
					// can_view_jingcai is 1, so unpaid viewers never see it.
					if (dongtaiInfo.jingcaiInfo.reason.equals("")) {
						((ItemViewHolder) holder).tv_content
								.setVisibility(View.GONE);
					} else {
						// can_view_jingcai 1 is the only value that reveals the reason text.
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
					// A vertical wrapper holds the guess card above the race view, so it is
					// rebuilt on each bind after the container is cleared.
					layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					layout_jingcai.setOrientation(LinearLayout.VERTICAL);
					View view_jingcaiInfo = MarketUtils.DrawJingCaiView(
							Activity_DongTaiDetail.this, dongtaiInfo.jingcaiInfo);
					view_jingcaiInfo.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Open rule for the guess card. Free guesses (shoufei_coin 0) and paid
							// ones already viewable open the detail screen with from "canturn".
							// All others go through the purchase flow below.
							if (dongtaiInfo.jingcaiInfo.shoufei_coin == 0) {
								Intent intent = new Intent();
								intent.setClass(Activity_DongTaiDetail.this,
										Activity_JingCaiDetail.class);
								intent.putExtra("jingcai_id",
										dongtaiInfo.jingcaiInfo.id);
								intent.putExtra("from", "canturn");
								startActivity(intent);
							} else {
								// Paid guesses the viewer can already see open directly, without
								// any payment prompt.
								if (dongtaiInfo.jingcaiInfo.can_view_jingcai == 1) {
									Intent intent = new Intent();
									intent.setClass(Activity_DongTaiDetail.this,
											Activity_JingCaiDetail.class);
									intent.putExtra("jingcai_id",
											dongtaiInfo.jingcaiInfo.id);
									intent.putExtra("from", "canturn");
									startActivity(intent);
								} else {
									// Buying requires a bound mobile number. An empty stored
									// mobile stops the purchase and offers a binding screen
									// instead of the payment dialog.
									String mobile = sp.getString("mobile", "");
									if (mobile.equals("")) {
										// The binding screen depends on the stored email. If it
										// contains neither of the two fixed domain suffixes, the
										// user is sent to Activity_BindPhone; otherwise to
										// Activity_BindAccount_1. Both pass type 1.
										if (sp.getString("email", "").indexOf(
												"@sport-one.example") < 0
												&& sp.getString("email", "")
														.indexOf(
																"@sport-two.example") < 0) {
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
										// With a mobile number bound, the user confirms the coin
										// price and only the positive button calls BuyJingCai;
										// cancelling changes nothing.
										Dialog_Model.Builder builder = new Dialog_Model.Builder(
												Activity_DongTaiDetail.this);
										builder.setCannel(true);
										// The dialog states the coin amount from shoufei_coin so
										// the user confirms the exact price before BuyJingCai
										// runs.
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
					// The guess card is added first so it sits above the race view in the vertical
					// wrapper.
					layout_jingcai.addView(view_jingcaiInfo);
					// 画比赛
					View view;
					// Placeholder row for a guess whose race has status_num −1, built the same way
					// as in the comment-sync case.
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
						// Each branch adds the race view to the wrapper and then the wrapper to
						// the holder. A branch that skipped either step would leave the guess card
						// missing from the row.
						layout_jingcai.addView(view);
						((ItemViewHolder) holder).layout_zhuanfajingcai
								.addView(layout_jingcai);
					} else {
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

							// Inside a guess the league header is hidden, unlike the comment-sync
							// layouts, which show the league name.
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
							// League header hidden here too; tv_leagueName is looked up but not
							// filled.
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
							// Live icon shown for any non-zero live value.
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
							// Same hidden league header for the in-progress race inside a guess.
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
							// Live clock from status_tm and status_ts, as in the comment-sync
							// in-progress layout.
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

							// Bolding totals again sum all five race_data periods.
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
					// Same pattern as the comment-sync case. Set after the branch, it replaces any
					// earlier tap listener on the race view and opens the race page unless
					// status_num is -1.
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
					// Title and body are rendered through Html.fromHtml, so markup in them is
					// interpreted. An empty string hides the view instead of showing a blank line.
					if (dongtaiInfo.title.equals("")) {
						((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
					} else {
						((ItemViewHolder) holder).tv_title
								.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_title.setText(Html
								.fromHtml(dongtaiInfo.title));
					}
					// The body is passed through MarketUtils.FormatString after mention
					// highlighting, so the font tags added here are part of its input.
					if (dongtaiInfo.dongtai.equals("")) {
						((ItemViewHolder) holder).tv_content
								.setVisibility(View.GONE);
					} else {
						((ItemViewHolder) holder).tv_content
								.setVisibility(View.VISIBLE);
						String tempContent = dongtaiInfo.dongtai;
						if (dongtaiInfo.at_userVec != null
								&& dongtaiInfo.at_userVec.size() > 0) {
							for (int i = 0; i < dongtaiInfo.at_userVec.size(); i++) {
								FollowerInfo model_at = dongtaiInfo.at_userVec
										.get(i);
								// Each mentioned user's "@name" is wrapped in a blue font tag
								// before Html.fromHtml renders it. replace() catches every
								// occurrence, so a name mentioned twice is coloured twice. A name
								// not present in the text is skipped.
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
					// Pictures are redrawn from scratch each bind. The container is cleared first
					// and then filled by MarketUtils.SetPicture_DongTai_1; no pictures hides it.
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
				// Comment rows are shifted by one because the post itself occupies the first
				// adapter row: position 1 binds commentInfoVec[0]. Changing the header count means
				// changing this offset.
				final CommentInfo model = commentInfoVec.get(position - 1);

				((ItemViewHolder_1) holder).layout_item
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Comment actions depend on who owns the post and the comment.
								// Your own comment gets mode 2, but only while the post is open.
								// Others' comments get mode 3 when the post is closed and 1
								// otherwise.
								if (dongtaiInfo.user_id == sp.getInt("user_id", 0)) {
									if (model.user_id == sp.getInt("user_id", 0)) {
										// On a closed post, tapping your own comment opens
										// nothing.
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
									// Same modes when the viewer does not own the post, but the
									// token is passed as "" rather than the session token.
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
									// Tapping a commenter's avatar opens their profile unless it
									// is the viewer's own.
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
				// Level 30 is the only level that shows the max-level badge.
				if (model.level == 30) {
					((ItemViewHolder_1) holder).img_level_max
							.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder_1) holder).img_level_max
							.setVisibility(View.GONE);
				}
				((ItemViewHolder_1) holder).tv_user_level.setText("Lv."
						+ model.level);
				// The italic level font is loaded from assets on every bind of a comment row.
				Typeface tf = Typeface.createFromAsset(
						Activity_DongTaiDetail.this.getAssets(),
						"fonts/ChaparralPro_Italic.TTF");
				((ItemViewHolder_1) holder).tv_user_level.setTypeface(tf);
				// This fixed user_id gets the highlight name colour; every other commenter uses
				// the standard blue.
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
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				String todatDate = sdf.format(new java.util.Date());
				// Same today test as the post header. Comment times from today show "HH:mm", older
				// ones "MM/dd". add_time must be at least 16 characters.
				if (todatDate.substring(0, 10).equals(
						model.add_time.substring(0, 10))) {
					((ItemViewHolder_1) holder).tv_time.setText(model.add_time
							.substring(11, 16));
				} else {
					((ItemViewHolder_1) holder).tv_time.setText(model.add_time
							.substring(5, 10));
				}

				// A blocked comment shows a fixed grey notice. Its text, mentions and links are
				// never rendered, and the movement method is left as it was.
				if (model.is_blocked == 1) {
					((ItemViewHolder_1) holder).tv_comment.setText(Html
							.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
				} else {
					String tempContent = model.comment;
					// Mentions are only highlighted for users listed in at_userVec. Other "@" text
					// stays plain.
					if (model.at_userVec != null && model.at_userVec.size() > 0) {
						for (int i = 0; i < model.at_userVec.size(); i++) {
							FollowerInfo model_at = model.at_userVec.get(i);
							// Mention highlighting for the comment body, done before the [url]
							// rewrite so the url markers are still intact when they are searched.
							if (tempContent.indexOf("@" + model_at.username) >= 0) {
								tempContent = tempContent.replace("@"
										+ model_at.username, "<font color='#1B91EA'>@"
										+ model_at.username + "</font>");
							}
						}
					}
					// indexOf returns −1 when a marker is missing, so both markers must be present
					// for any link to be built.
					int start = tempContent.indexOf("[url]");
					int end = tempContent.indexOf("[/url]");
					// Only the first [url]…[/url] pair supplies the link target, but replace()
					// rewrites every marker. Example: "a [url]X[/url] b" becomes "a <a
					// href='X'>X</a> b". With two pairs, both anchors point at the first X.
					// substring assumes [/url] comes after [url].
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

				// A positive reply_to means this comment answers another. reply_commentInfo must
				// then be non-null, because its fields are read with no null check.
				if (model.reply_to > 0) {
					((ItemViewHolder_1) holder).layout_comment
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_1) holder).tv_name_reply
							.setText(model.reply_commentInfo.username);
					((ItemViewHolder_1) holder).layout_user_level_reply
							.setBackgroundResource(MarketUtils
									.GetUserLevelBgbyLevel(model.reply_commentInfo.level));
					// Same level-30 badge rule for the quoted comment.
					if (model.reply_commentInfo.level == 30) {
						((ItemViewHolder_1) holder).img_level_max_reply
								.setVisibility(View.VISIBLE);
					} else {
						((ItemViewHolder_1) holder).img_level_max_reply
								.setVisibility(View.GONE);
					}
					((ItemViewHolder_1) holder).tv_user_level_reply
							.setText("Lv." + model.reply_commentInfo.level);
					// The italic font is loaded again for the quoted level label, one more asset
					// read per bind.
					Typeface tf_reply = Typeface.createFromAsset(Activity_DongTaiDetail.this.getAssets(), "fonts/ChaparralPro_Italic.TTF");
					((ItemViewHolder_1) holder).tv_user_level_reply.setTypeface(tf_reply);
					// Quoted authors with this same fixed id get the highlight colour; all other
					// quoted names use yinglilv_fu rather than the blue of top-level names.
					if (model.reply_commentInfo.user_id == 5) {
						((ItemViewHolder_1) holder).tv_name_reply
								.setTextColor(getResources().getColor(
										R.color.yinglilv_zheng));
					} else {
						((ItemViewHolder_1) holder).tv_name_reply
								.setTextColor(getResources().getColor(
										R.color.yinglilv_fu));
					}
					// Reuses todatDate from the outer comment, so the quoted comment is judged
					// against the same clock reading.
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

					// Deleted is checked before blocked, so a quoted comment that is both shows
					// the deleted notice.
					if (model.reply_commentInfo.is_deleted == 1) {
						((ItemViewHolder_1) holder).tv_comment_reply
								.setText(Html
										.fromHtml("<font color='#909396'>此评论已被删除</font>"));
					} else if (model.reply_commentInfo.is_blocked == 1) {
						((ItemViewHolder_1) holder).tv_comment_reply
								.setText(Html
										.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
					} else {
						// The quoted comment goes through the same mention and [url] processing as
						// the main comment before rendering.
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
						// Same [url] rule as the comment body: the text between the first pair of
						// markers becomes the href of every anchor.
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

					// Nesting stops at two levels. A reply to a reply shows
					// reply_reply_commentInfo, which must be non-null when
					// reply_commentInfo.reply_to > 0.
					if (model.reply_commentInfo.reply_to > 0) {
						((ItemViewHolder_1) holder).layout_comment_reply
								.setVisibility(View.VISIBLE);
						((ItemViewHolder_1) holder).tv_name_reply_reply
								.setText(model.reply_reply_commentInfo.username);
						((ItemViewHolder_1) holder).layout_user_level_reply_reply
								.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_reply_commentInfo.level));
						// Same level-30 badge rule for the second-level quote.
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
						// Same fixed-id colour rule for the second-level quoted author.
						if (model.reply_reply_commentInfo.user_id == 5) {
							((ItemViewHolder_1) holder).tv_name_reply_reply
									.setTextColor(getResources().getColor(
											R.color.yinglilv_zheng));
						} else {
							((ItemViewHolder_1) holder).tv_name_reply_reply
									.setTextColor(getResources().getColor(
											R.color.yinglilv_fu));
						}
						// Same today test for the second-level quote, again against todatDate.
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

						// Same precedence for the second-level quote: deleted wins over blocked.
						if (model.reply_reply_commentInfo.is_deleted == 1) {
							((ItemViewHolder_1) holder).tv_comment_reply_reply
									.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
						}else if (model.reply_reply_commentInfo.is_blocked == 1) {
							((ItemViewHolder_1) holder).tv_comment_reply_reply
									.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
						}else{
							// Mentions and links are processed for the second-level quote exactly
							// as for the comment body.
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
							// Same [url] rule again for the second-level quoted comment.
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

	}

}
