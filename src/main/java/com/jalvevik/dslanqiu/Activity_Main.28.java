package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.model.UserInfo_PaiHang;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.squareup.picasso.Picasso;
import java.util.Vector;

public class Activity_Main extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	/**
	 * A null or empty value means no user is signed in. Every follow and avatar action checks this
	 * first.
	 */
	private String token;
	/**
	 * Read for "user_id" to tell the signed-in user's own rows apart from everyone else's.
	 */
	private SharedPreferences sp;

	/** 正在进行的列表Adapter */
	public class ZhengzaiJinxingLQAdapter extends SwipeRecyclerViewAdapter {

		/** 广告的ItemViewHolder类 */
		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);

			}
		}

		/** adview_1的ItemViewHolder類 */
		public class ItemViewHolder_ad_1 extends RecyclerView.ViewHolder {
			public RelativeLayout layout_item;
			public ImageView img_ad;
			public ImageView img_ad_close;

			public ItemViewHolder_ad_1(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView
						.findViewById(R.id.layout_item);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) itemView
						.findViewById(R.id.img_ad_close);
			}
		}
		/** jjks类型的ItemViewHolder类 */
		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public TextView tv_time;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public ImageView img_live_video;
			public TextView tv_host_name;
			public TextView tv_guest_name;
			public TextView tv_jieshu;
			public TextView tv_race_time;
			public TextView tv_pankou;

			public ItemViewHolder_jjks(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView
						.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView
						.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView
						.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView
						.findViewById(R.id.img_country);
				layout_stat = (LinearLayout) itemView
						.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView
						.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) itemView
						.findViewById(R.id.tv_guest_name);
				tv_race_time = (TextView) itemView
						.findViewById(R.id.tv_race_time);
				tv_host_name = (TextView) itemView
						.findViewById(R.id.tv_host_name);
				tv_pankou = (TextView) itemView.findViewById(R.id.tv_pankou);

				img_live_video = (ImageView) itemView
						.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);

				tv_time = (TextView) itemView.findViewById(R.id.tv_time);

			}
		}
		/** 正在进行的ItemViewHolder类 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public TextView tv_time;
			public TextView tv_chupan;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public ImageView img_live_video;
			public TextView tv_rangfen;
			public TextView tv_guest_name;
			public TextView tv_daxiao;
			public TextView tv_host_name;
			public TextView tv_jieshu;
			public TextView tv_race_time;
			/**
			 * Guest per-quarter, overtime and total score views. The host set below mirrors them
			 * one for one.
			 */
			public TextView tv_guest_q1;
			public TextView tv_guest_q2;
			public TextView tv_guest_q3;
			public TextView tv_guest_q4;
			public TextView tv_guest_ot;
			public TextView tv_guest_total;

			public TextView tv_host_q1;
			public TextView tv_host_q2;
			public TextView tv_host_q3;
			public TextView tv_host_q4;
			public TextView tv_host_ot;
			public TextView tv_host_total;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView
						.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView
						.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView
						.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView
						.findViewById(R.id.img_country);

				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);

				layout_stat = (LinearLayout) itemView
						.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView
						.findViewById(R.id.tv_comment_count);

				tv_rangfen = (TextView) itemView.findViewById(R.id.tv_rangfen);
				tv_daxiao = (TextView) itemView.findViewById(R.id.tv_daxiao);

				tv_guest_name = (TextView) itemView
						.findViewById(R.id.tv_guest_name);
				tv_guest_q1 = (TextView) itemView.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) itemView.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) itemView.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) itemView.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) itemView.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) itemView
						.findViewById(R.id.tv_guest_total);

				tv_host_name = (TextView) itemView
						.findViewById(R.id.tv_host_name);
				tv_host_q1 = (TextView) itemView.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) itemView.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) itemView.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) itemView.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) itemView.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) itemView
						.findViewById(R.id.tv_host_total);

				tv_race_time = (TextView) itemView
						.findViewById(R.id.tv_race_time);
				img_live_video = (ImageView) itemView
						.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);

				tv_time = (TextView) itemView.findViewById(R.id.tv_time);

			}
		}

	}

	/** 专家榜的Adapter */
	public class ZhuanJiaBangAdapter extends SwipeRecyclerViewAdapter {
		protected static final int TYPE_ITEM = 10; // 正常的
		private static final int TYPE_NULL = -1; // 空
		private static final int TYPE_FOOTER = 1; // 頁尾
		/**
		 * Used for Picasso loads so image requests are tied to the activity.
		 */
		private Context context = Activity_Main.this;

		@Override
		public int getItemViewType(int position) {
			// The last adapter position is a reserved extra row. It becomes the footer only when
			// isFullScreen is set, and an empty placeholder otherwise. Every earlier position is a
			// ranking row.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			}
			return TYPE_ITEM;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup parent, int type) {
			if (type == TYPE_FOOTER) {
				// The view is inflated without a parent, so its XML root layout params are
				// dropped. Full width and wrap-content height are set explicitly here and for item
				// rows.
				View v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(v);
				return footerHolder;
			}else if (type == TYPE_NULL) {
				// A bare TextView gives the reserved last row an empty view when the footer is not
				// in use.
				return  new NullViewHolder(new TextView(parent.getContext()));
			}

			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_zhuanjiabang, null);
			v.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(v);

		}

		@Override
		public int GetItemCount() {
			// Counts only the ranking entries. The extra last row is not part of this number.
			return userinfoVec_zhuanjia.size();
		}

		@Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
				// The footer's footerRiv view is hidden whenever the footer is bound in this list.
				footerViewHolder.footerRiv.setVisibility(View.GONE);
			} else if (holder instanceof ItemViewHolder) {

				// Positions index userinfoVec_zhuanjia directly, so there is no header offset.
				// Item rows must stay in the same order as the vector.
				final UserInfo_PaiHang model = userinfoVec_zhuanjia.get(position);
				// Rows alternate backgrounds: odd positions use item_paihang_bg and even positions
				// white. Both branches set a colour so recycled holders never keep the wrong one.
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.white));
				}

				// Shows the default head while loading or when the URL yields no image, and crops
				// the result to a circle.
				Picasso.with(context)
						.load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_userhead
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// A null or empty token is treated as signed out. Both click
								// handlers then route to Activity_Login with "from" set to
								// Activity_Main.
								if (token == null || token.equals("")) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this,
											Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
								} else {
									int user_id = model.user_id;
									int user_id_my = sp.getInt("user_id", 0);
									// Tapping your own avatar sends the gerenzhuye broadcast
									// instead of opening a profile page. Other users open
									// Activity_YongHuZhuYe with their id.
									if (user_id == user_id_my) {
										Intent intent = new Intent();
										intent.setAction("com.jalvevik.dslanqiu.gerenzhuye");
										sendBroadcast(intent);
									} else {
										Intent intent = new Intent();
										intent.setClass(Activity_Main.this,
												Activity_YongHuZhuYe.class);
										intent.putExtra("userid",
												model.user_id);
										startActivity(intent);

									}
								}

							}
						});
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				((ItemViewHolder) holder).tv_no.setText(position + 1 + "");
				// The rank shown is position + 1, so position 0 displays "1". The top three ranks
				// get their own colours and all later ranks share paihang_no_4.
				if (position == 0) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_1));
				} else if (position == 1) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_2));
				} else if (position == 2) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_3));
				} else {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_4));
				}
				((ItemViewHolder) holder).tv_username.setText(model.username);

				// Selects which statistics period fills the three texts: 1 is week, 2 is month and
				// 3 is quarter. Any other value leaves the texts from the holder's previous
				// binding.
				if (type_zhuanjiabang == 1) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜"
							+ model.week_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv
							.setText(model.week_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv
							.setText(model.week_yinglilv + "%");
				} else if (type_zhuanjiabang == 2) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜"
							+ model.month_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv
							.setText(model.month_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv
							.setText(model.month_yinglilv + "%");

				} else if (type_zhuanjiabang == 3) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜"
							+ model.quarter_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv
							.setText(model.quarter_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv
							.setText(model.quarter_yinglilv + "%");
				}

				int user_id_my = sp.getInt("user_id", 0);
				// The signed-in user's own row hides the follow button. The stored id falls back
				// to 0 when none is saved.
				if (model.user_id == user_id_my) {
					((ItemViewHolder) holder).img_guanzhu
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_guanzhu
							.setVisibility(View.VISIBLE);
					int isFollow = model.isFollow;
					// Only 1 and 0 set an image. Any other value keeps whatever image the recycled
					// holder showed for its previous row.
					if (isFollow == 1) {
						((ItemViewHolder) holder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_yes_1);
					} else if (isFollow == 0) {
						((ItemViewHolder) holder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}

				((ItemViewHolder) holder).img_guanzhu
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// A signed-out user gets a confirm dialog rather than a direct
								// jump. Cancel only dismisses it, and 登录 opens the login screen
								// before dismissing.
								if (token == null || "".equals(token)) {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注");
									builder.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton(
											"登录",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_Main.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_Main");
													startActivity(intent);
													dialog.dismiss();

												}
											});
									builder.create().show();
								} else {
									// The click reads isFollow from the bound model, so the action
									// flips the current state: 1 unfollows and any other value
									// follows.
									if (model.isFollow == 1) {
										UnFollowUser(model.user_id);
									} else {
										FollowUser(model.user_id);
									}
								}
							}
						});

			}

		}

		/** 专家榜的ItemViewHolder类 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_userhead;
			public ImageView img_uservip;
			public TextView tv_no;
			public TextView tv_username;
			public TextView tv_jingcai_count;
			public TextView tv_shenglv;
			public TextView tv_yinglilv;
			public ImageView img_guanzhu;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView
						.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView
						.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView
						.findViewById(R.id.img_uservip);
				tv_no = (TextView) itemView.findViewById(R.id.tv_no);
				tv_username = (TextView) itemView
						.findViewById(R.id.tv_username);
				tv_jingcai_count = (TextView) itemView
						.findViewById(R.id.tv_jingcai_count);
				tv_shenglv = (TextView) itemView.findViewById(R.id.tv_shenglv);
				tv_yinglilv = (TextView) itemView
						.findViewById(R.id.tv_yinglilv);
				img_guanzhu = (ImageView) itemView
						.findViewById(R.id.img_guanzhu);

			}

		}

	}

	private RelativeLayout layout;

	private Vector<UserInfo_PaiHang> userinfoVec_zhuanjia;

	/**
	 * Starts at 1, so the ranking first shows weekly figures.
	 */
	private int type_zhuanjiabang = 1;

}
