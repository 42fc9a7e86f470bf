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
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.UserInfo_PaiHang;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.squareup.picasso.Picasso;
import java.util.Vector;

/**
 * Home screen that holds the wealth ranking list. The token and the "user_id" stored in sp decide
 * whether profile and follow taps need a login first.
 */
public class Activity_Main extends Activity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	private String token;
	private SharedPreferences sp;
	private RelativeLayout layout;

	/**
	 * Ranking rows in display order; index i is shown as rank i + 1.
	 */
	private Vector<UserInfo_PaiHang> userinfoVec_caifu;/*财富排行榜*/

	private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;

	private int jifen;																		// 积分

	/**
	 * Adapter over dongtaiInfoVec_wgzd using item_dongtai rows and the same footer rules as
	 * CaifuBangAdapter.
	 */
	public class DongTaiMeAdapter extends SwipeRecyclerViewAdapter {
		private LayoutInflater _mInflater;
		private Context context = Activity_Main.this;

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;

		public DongTaiMeAdapter() {
			_mInflater = LayoutInflater.from(Activity_Main.this);
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				// The view is inflated without a parent, so the root's XML layout params are
				// dropped. Setting them here keeps the row full width.
				View footerView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.refresh_footer, null);
				footerView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Also stored in footerHolder so the base adapter can reach the current footer.
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(
						footerView);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else {
				View convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_dongtai, null);
				convertView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				holder = new ItemViewHolder(convertView);
			}
			return holder;
		}

		@Override
		public int GetItemCount() {
			return dongtaiInfoVec_wgzd.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The last adapter position is never a data row: it becomes the loading footer when
			// isFullScreen is set, otherwise an empty placeholder. Every earlier position is a
			// data item.
			if (!isFullScreen && (position + 1) == getItemCount()) {
				return TYPE_NULL;
			}
			if (isFullScreen && (position + 1) == getItemCount()) {
				return TYPE_FOOTER;
			}
			return TYPE_ITEM;
		}

	}

	/**
	 * Adapter for the wealth ranking. Each row shows rank, avatar, name, the jifen value and a
	 * follow button.
	 */
	public class CaifuBangAdapter extends SwipeRecyclerViewAdapter {
		private Context context = Activity_Main.this;

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				View footerView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.refresh_footer, null);
				footerView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(
						footerView);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else {
				View convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_caifubang, null);
				convertView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				holder = new ItemViewHolder(convertView);
			}
			return holder;
		}

		@Override
		public int GetItemCount() {
			return userinfoVec_caifu.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The last position is reserved the same way as in DongTaiMeAdapter: the footer when
			// isFullScreen, an empty placeholder otherwise.
			if (!isFullScreen && (position + 1) == getItemCount()) {
				return TYPE_NULL;
			}
			if (isFullScreen && (position + 1) == getItemCount()) {
				return TYPE_FOOTER;
			}
			return TYPE_ITEM;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

			if (holder instanceof FooterViewHolder) {// 加载更多
				FooterViewHolder footerHolder = (FooterViewHolder) holder;
				footerHolder.footerRiv.setVisibility(View.GONE);
			} else if (holder instanceof ItemViewHolder) {
				// The row model is final so the click listeners below capture this row's data.
				final UserInfo_PaiHang model = userinfoVec_caifu
						.get(position);
				// Both branches must set a colour because holders are recycled. Odd positions get
				// the stripe colour and even ones white, so position 3 is striped and position 4
				// is white.
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.white));
				}

				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) holder).img_userhead);

				((ItemViewHolder) holder).img_userhead
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// A null or empty token means not logged in. The login screen is
								// told it was opened from "Activity_Main".
								if (token == null || token.equals("")) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this,
											Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
								} else {
									// 已登录
									// 点击自己时发送个人主页广播；点击别人，跳转到别人的主页。
									if (model.user_id == sp
											.getInt("user_id", 0)) {
										Intent intent = new Intent();
										intent.setAction("com.jalvevik.dslanqiu.gerenzhuye");
										sendBroadcast(intent);
									} else {
										Intent yonghuzhuye = new Intent();
										yonghuzhuye.setClass(
												Activity_Main.this,
												Activity_YongHuZhuYe.class);
										yonghuzhuye.putExtra("userid",
												model.user_id);
										startActivity(yonghuzhuye);
									}
								}

							}

						});

				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);

				((ItemViewHolder) holder).tv_no.setText((position + 1) + "");
				// The shown rank is position + 1, so position 0 shows "1". The first three ranks
				// get their own colours and the rest share paihang_no_4. A colour is always set so
				// a recycled holder does not keep a top-three colour.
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

				((ItemViewHolder) holder).tv_caifuzhi.setText(model.jifen + "");

				// 关注按钮
				if (model.user_id == sp.getInt("user_id", 0)) {
					((ItemViewHolder) holder).img_guanzhu
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_guanzhu
							.setVisibility(View.VISIBLE);
					// The follow button is hidden on your own row. Otherwise its image follows
					// isFollow, where 1 means followed and 0 means not.
					if (model.isFollow == 1) {
						((ItemViewHolder) holder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_yes_1);
					} else if (model.isFollow == 0) {
						((ItemViewHolder) holder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}

				((ItemViewHolder) holder).img_guanzhu
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (token == null || token.equals("")) {
									// 未登录
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main.this);
									// The dialog can be cancelled. "取消" only dismisses it, and
									// "登录" opens the login screen before dismissing.
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注");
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
									// 已登录
									if (model.isFollow == 1)// 取消关注
									{
										UnFollowUser(model.user_id);
									} else// 添加关注
									{
										FollowUser(model.user_id);
									}
								}

							}

						});
			}
		}

		/**
		 * Holds the views of one item_caifubang row, looked up once so binding does not search
		 * again.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public ItemViewHolder(View itemView) {
				super(itemView);
				// 财富排行榜
				layout_item = (LinearLayout) itemView
						.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView
						.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView
						.findViewById(R.id.img_uservip);
				tv_no = (TextView) itemView.findViewById(R.id.tv_no);
				tv_username = (TextView) itemView
						.findViewById(R.id.tv_username);
				tv_caifuzhi = (TextView) itemView
						.findViewById(R.id.tv_caifuzhi);
				img_guanzhu = (ImageView) itemView
						.findViewById(R.id.img_guanzhu);
			}

			// 财富排行榜
			public LinearLayout layout_item;
			public ImageView img_userhead, img_uservip, img_guanzhu;
			public TextView tv_no, tv_username, tv_caifuzhi;
		}

	}
}
