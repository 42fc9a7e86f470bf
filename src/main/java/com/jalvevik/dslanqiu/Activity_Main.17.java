package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import java.util.Vector;

public class Activity_Main extends Activity implements
		View.OnClickListener ,SwipeRecyclerView.OnRefreshAndLoadListener{

	private int ScreenWidth;
	private Vector<DiaryInfo_L> diaryInfoVec_l_show;
	private int total_jjks_l;
	private RelativeLayout layout;
	private SwipeRecyclerView list_diary_jjks_l;
	private TextView tv_leagueName;

	private SharedPreferences sp;
	private String token;

	
	
	/**
	 * Adapter for the race list, mixing race rows, ad rows and one trailing footer or placeholder
	 * row.
	 */
	public class JiJiangKaiShiLQAdapter extends SwipeRecyclerViewAdapter {
		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		private static final int TYPE_FOOTER = 1;
		private Context context = Activity_Main.this;
		private Vector<PictureInfo> ad_vector;

		public JiJiangKaiShiLQAdapter(Vector<PictureInfo> ad_vector) {
			this.ad_vector = ad_vector;
		}

		@Override
		public int GetItemCount() {
			// Ads are interleaved with the diary rows, so the count is diary rows plus ad rows,
			// e.g. 20 diaries and 2 ads give 22.
			if (ad_vector != null && ad_vector.size() > 0) {
				return diaryInfoVec_l_show.size() + ad_vector.size();
			} else {
				return diaryInfoVec_l_show.size();
			}
		}

		@Override
		public int getItemViewType(int position) {
			// The last row is never a data row: it is the loading footer when isFullScreen is set,
			// otherwise an empty placeholder view.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else {
				if (isFullScreen && position + 1 == getItemCount()) {
					return TYPE_FOOTER;
				} else {
					if (ad_vector != null && ad_vector.size() > 0) {
						for (int i = 0; i < ad_vector.size(); i++) {
							// A row is an ad when its adapter position equals some ad's order_id,
							// so order_id counts positions including the ad rows themselves.
							if (position == ad_vector.get(i).order_id) {
								return TYPE_ITEM_2;
							}
						}
						return TYPE_ITEM_1;
					} else {
						return TYPE_ITEM_1;
					}

				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
				int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				// The footer holder is also kept in footerHolder, not only returned.
				footerHolder = new FooterViewHolder(view);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				View view = new TextView(parent.getContext());
				holder = new NullViewHolder(view);
			} else if (viewType == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_jjks_l, null);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				holder = new ItemViewHolder(view);
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_ad, null);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				holder = new ItemViewHolder_ad(view);
			}
			// An unknown view type returns null.
			return holder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
				final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = ((FooterViewHolder) holder);
				// Once the shown list holds at least total_jjks_l races, the list is told
				// everything is loaded instead of spinning the footer.
				if (diaryInfoVec_l_show.size() >= total_jjks_l) {
					list_diary_jjks_l.completeAllLoad("更多比赛请查看比赛日程");
				} else if (h.footerRiv.getVisibility() == View.VISIBLE
						&& !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder) {
				int op = position;
				DiaryInfo_L model;
				if (ad_vector != null && ad_vector.size() > 0) {
					// Diary index is the adapter position minus the MarketUtils.GetbeforeAdCount
					// result, e.g. position 6 with a result of 2 reads diary 4.
					int tempNum = MarketUtils.GetbeforeAdCount(op, ad_vector);
					model = diaryInfoVec_l_show.get(op - tempNum);
				} else {
					model = diaryInfoVec_l_show.get(op);
				}
				// A final copy is needed so the click listeners below can read this row's model.
				final DiaryInfo_L tempModel = model;
				// The league header shows only on rows with isTag set, but its click listener is
				// set on every row.
				if (!model.isTag) {
					((ItemViewHolder) holder).layout_leagueName.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.name);

					// The flag image URL is built from the league's country_id; the placeholder
					// shows until it loads.
					String country_path = "http://s.sample-cdn.example/country/m/" + model.leaguesInfo.country_id + ".png";
					Picasso.with(context)
							.load(country_path)
							.placeholder(R.drawable.guoqi_default_l)
							.into(((ItemViewHolder) holder).img_country);
				}
				((ItemViewHolder) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent();
						intent.setClass(Activity_Main.this,Activity_LeagueZhuYe_L.class);
						intent.putExtra("league_name",tempModel.leaguesInfo.name);
						intent.putExtra("league_id",tempModel.leaguesInfo.id);
						startActivity(intent);
					}
				});

				((ItemViewHolder) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent it = new Intent();
								it.setClass(Activity_Main.this,
										Activity_RaceInfo_New_L.class);
								it.putExtra("raceid", tempModel.id);
								it.putExtra("leagueName", tempModel.leaguesInfo.name);
								startActivity(it);

							}
						});
				// 设置评论数
				if (model.rcn > 9999) {
					((ItemViewHolder) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder) holder).tv_comment_count.setText(model.rcn
							+ "");
				}
				// More than 200 comments switches to the highlighted background and color; the
				// text itself is capped at "9999+" above.
				if (model.rcn > 200) {
					((ItemViewHolder) holder).tv_comment_count
							.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder) holder).tv_comment_count
							.setTextColor(getResources()
									.getColor(R.color.yinglilv_zheng));
				} else {
					((ItemViewHolder) holder).tv_comment_count
							.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder) holder).tv_comment_count
							.setTextColor(getResources().getColor(
									R.color.gray_1));
				}
				// 设置收藏状态
				if (model.is_faved == 1) {
					((ItemViewHolder) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				// 设置视频状态
				if (model.live == 0) {
					((ItemViewHolder) holder).img_live_video
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_live_video
							.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder) holder).tv_pankou
						.setText("初："+model.rangfen_handicap + " / "
								+ model.daxiao_handicap);
				// race_time must be at least 16 characters long here, or substring throws.
				if(model.race_time!=null&&!model.race_time.equals("")){
					((ItemViewHolder) holder).tv_race_time
							.setText(model.race_time.substring(0,16));
				}

				((ItemViewHolder) holder).tv_time
						.setVisibility(View.GONE);
				((ItemViewHolder) holder).tv_host_name
						.setText(model.hostTeam.name);
				((ItemViewHolder) holder).tv_guest_name
						.setText(model.guestTeam.name);
				((ItemViewHolder) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A null or empty token means a guest, who is sent to login with
								// "from" set so the login screen knows the caller.
								if (token==null||token.equals("")) {//游客状态
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this,
											Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
								} else {//实名状态
									// Only is_faved values 0 and 1 act; any other value ignores
									// the click.
									if (tempModel.is_faved == 0) {// 未添加
										Fav(tempModel.id);
									} else if (tempModel.is_faved == 1) {// 已添加
										UnFav(tempModel.id);
									}
								}
							}
						});
			} else if (holder instanceof ItemViewHolder_ad) {

				String weikaishi_data = "";
				String temp_url = "";
				int temp_open = 0;
				String	temp_title="";
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						PictureInfo pic_model = ad_vector.get(i);
						// Only the first ad whose order_id matches this position is used; with no
						// match the picture stays empty and the row is hidden.
						if (pic_model.order_id == position) {
							weikaishi_data = pic_model.pic;
							temp_url = pic_model.url;
							temp_open = pic_model.open_in_app;
							temp_title = pic_model.title;
							break;
						}
					}
				}

				final String weikaishi_url = temp_url;
				final int open_in_app = temp_open;
				final String ad_title = temp_title;
				// The ad image is hidden when there is no picture or the stored is_vip value is
				// above 0.
				if (weikaishi_data.equals("")
						|| (sp.getInt("is_vip", 0)>0)) {
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
				} else {
					Glide.with(Activity_Main.this)
							.load(weikaishi_data)
							.placeholder(R.drawable.ad_default)
							.crossFade()
							.into(((ItemViewHolder_ad) holder).img_ad);
					((ItemViewHolder_ad) holder).img_ad
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									// An ad with an empty url is shown but does nothing on click;
									// a click with a url is first logged as an analytics event.
									if(!weikaishi_url.equals("")){
										MobclickAgent.onEvent(Activity_Main.this,"ad_weikaishi_click");
										MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, weikaishi_url, ad_title);

									}
								}

							});
				}
			}

		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public TextView tv_jieshu;
			public TextView tv_guest_name;
			public TextView tv_host_name;
			public TextView tv_race_time;
			public TextView tv_pankou, tv_time;
			public ImageView img_live_video;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) itemView.findViewById(R.id.tv_guest_name);
				tv_race_time = (TextView) itemView.findViewById(R.id.tv_race_time);
				tv_host_name = (TextView) itemView.findViewById(R.id.tv_host_name);
				tv_pankou = (TextView) itemView.findViewById(R.id.tv_pankou);
				img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			}
		}

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
			}
		}

	}

	/**
	 * Grid adapter for hot leagues; each item shows the short name and a subscribed mark.
	 */
	public class HotLeagueAdapter extends BaseAdapter {
		private Context context = Activity_Main.this;
		private Vector<LeaguesInfo> leaguesInfoVec;
		private int tempW = 0;
		public HotLeagueAdapter(Vector<LeaguesInfo> leaguesInfoVec) {
			this.leaguesInfoVec = leaguesInfoVec;
			tempW = (ScreenWidth - MarketUtils.dip2px(context,40))/3;
		}

		private LayoutInflater _mInflater = LayoutInflater.from(Activity_Main.this);


		@Override
		public int getCount() {
			return leaguesInfoVec.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the league.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LeaguesInfo model = leaguesInfoVec.get(position);
			View view = _mInflater.inflate(R.layout.item_hotleagues, null);
			RelativeLayout layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);
			ImageView img_logo = (ImageView) view.findViewById(R.id.img_logo);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			ImageView img_dingyue = (ImageView) view.findViewById(R.id.img_dingyue);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout_item.setLayoutParams(params);
			tv_name.setText(model.short_name);
			// The subscribed mark is shown only when is_league_subscribed is exactly 1.
			if(model.is_league_subscribed == 1){
				img_dingyue.setVisibility(View.VISIBLE);
			}else {
				img_dingyue.setVisibility(View.GONE);
			}

			return view;
		}
	}
	
	
	/**
	 * Only the row holder is declared in this adapter.
	 */
	public class DongTaiMeAdapter extends SwipeRecyclerViewAdapter{
		
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public ImageView img_userhead;
			public ImageView img_uservip;
			public TextView tv_username;
			public TextView tv_content;
			public ImageView img_tupian;
			public TextView tv_commont_cnt,tv_bangdan;
			public ImageView img_operation;
			public TextView tv_title;
			public ImageView img_is_top;
			public TextView tv_time;
			public RelativeLayout layout_item;
			public LinearLayout layout_tupian,layout_zhuanfapinglun,layout_tongbu_race,layout_zhuanfajingcai;
			public ImageView img_toutiao;
			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				img_is_top = (ImageView) itemView.findViewById(R.id.img_is_top);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
				layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);
				layout_zhuanfajingcai = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
				tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
				layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);
				layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
			}

		}
	}
	
	

}
