package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import java.util.Vector;

public class Activity_Main extends Activity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	/**
	 * Binds three row kinds: the load-more footer, finished-match rows from
	 * diaryInfoVec_end_l_show, and ad rows placed at positions given by PictureInfo.order_id.
	 */
	public class YiJingJieShuLQAdapter extends SwipeRecyclerViewAdapter {

		private Context context = Activity_Main.this;
		private Vector<PictureInfo> ad_vector;

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {

			public ImageView img_ad;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
			}
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// Once the shown list holds at least total_yjjs_l matches, the footer switches to
				// its completed message. Otherwise the spinner starts only when the footer is
				// visible and loading is not complete.
				if (diaryInfoVec_end_l_show.size() >= total_yjjs_l) {
					list_diary_yjjs_l.completeAllLoad("更多比赛请查看比赛日程");
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE
							&& !isComplete) {// 自动加载
						h.footerRiv.startRotate();
					}
				}
			} else if (holder instanceof ItemViewHolder) {

				DiaryInfo_L model; 
				if(ad_vector != null && ad_vector.size() > 0){
					// Match rows share adapter positions with ad rows, so the position is reduced
					// by the value GetbeforeAdCount returns before indexing the list. If it
					// returns 2 for position 8, the row shows element 6. With no ads, the position
					// is used unchanged.
					int tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
					model = diaryInfoVec_end_l_show.get(position - tempNum);
				}else{
					model = diaryInfoVec_end_l_show.get(position);
				}
				// model is assigned in two branches, so it cannot be captured by the click
				// listeners. This final copy is what they read.
				final DiaryInfo_L tempModel = model;
				// The league header is set to GONE on untagged rows, so a recycled holder does not
				// keep a header from another row.
				if (!model.isTag) {
					((ItemViewHolder) holder).layout_leagueName
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).layout_leagueName
							.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_leagueName
							.setText(model.leaguesInfo.name);

					// The flag image URL is built from country_id, and the default flag shows
					// while it loads.
					String country_path = "http://img.example/country/m/"
							+ model.leaguesInfo.country_id + ".png";
					Picasso.with(context)
							.load(country_path)
							.placeholder(R.drawable.guoqi_default_l)
							.into(((ItemViewHolder) holder).img_country);
				}

				// The time keeps its first 16 characters, so any non-empty race_time must be at
				// least that long or substring throws. An empty value skips the update.
				if (!model.race_time.equals("")) {
					((ItemViewHolder) holder).tv_race_time
							.setText(model.race_time.substring(0, 16));
				}
				((ItemViewHolder) holder).tv_chupan.setText("初："
						+ model.rangfen_handicap + "/"
						+ model.daxiao_handicap);
				((ItemViewHolder) holder).layout_leagueName
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main.this,
										Activity_LeagueZhuYe_L.class);
								intent.putExtra("league_name",
										tempModel.leaguesInfo.name);
								intent.putExtra("league_id",
										tempModel.leaguesInfo.id);
								startActivity(intent);
							}
						});
				((ItemViewHolder) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main.this,
										Activity_RaceInfo_New_L.class);
								intent.putExtra("raceid", tempModel.id);
								intent.putExtra("leagueName",
										tempModel.leaguesInfo.name);
								startActivity(intent);
							}
						});

				// 点评数量
				if (model.rcn > 9999) {
					((ItemViewHolder) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder) holder).tv_comment_count.setText(model.rcn
							+ "");
				}

				// Only is_faved equal to 1 shows the filled star; every other value shows the
				// normal one.
				if (model.is_faved == 1) {
					((ItemViewHolder) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_normal);
				}

				// In this state the third column shows overtime, not the third quarter, and the
				// total is q1 + q2 + ot. The fourth-quarter and overtime columns are blanked. For
				// example, 20+25 with ot 0 gives 45 and an empty third column.
				if (model.status_ml == 2) { // 上半场比分
					((ItemViewHolder) holder).tv_host_q1.setText(model.race_end.host_q1 + "");
					((ItemViewHolder) holder).tv_guest_q1.setText(model.race_end.guest_q1 + "");
					((ItemViewHolder) holder).tv_host_q2.setText(model.race_end.host_q2 + "");
					((ItemViewHolder) holder).tv_guest_q2.setText(model.race_end.guest_q2 + "");
					if (model.race_end.host_ot > 0 || model.race_end.guest_ot > 0) {
						((ItemViewHolder) holder).tv_host_q3.setText(model.race_end.host_ot + "");
						((ItemViewHolder) holder).tv_guest_q3.setText(model.race_end.guest_ot + "");
						((ItemViewHolder) holder).tv_host_total.setText((model.race_end.host_q1
														+ model.race_end.host_q2 + model.race_end.host_ot)
										+ "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.race_end.guest_q1
														+ model.race_end.guest_q2 + model.race_end.guest_ot)
										+ "");
					} else {
						((ItemViewHolder) holder).tv_host_q3.setText("");
						((ItemViewHolder) holder).tv_guest_q3.setText("");
						((ItemViewHolder) holder).tv_host_total
								.setText((model.race_end.host_q1
										+ model.race_end.host_q2 + 0) + "");
						((ItemViewHolder) holder).tv_guest_total
								.setText((model.race_end.guest_q1
										+ model.race_end.guest_q2 + 0) + "");
					}

					((ItemViewHolder) holder).tv_host_q4.setText("");
					((ItemViewHolder) holder).tv_guest_q4.setText("");
					((ItemViewHolder) holder).tv_host_ot.setText("");
					((ItemViewHolder) holder).tv_guest_ot.setText("");

				} else if (model.status_ml == 4) { // 最终比分

					((ItemViewHolder) holder).tv_host_q1.setText(model.race_end.host_q1 + "");
					((ItemViewHolder) holder).tv_guest_q1.setText(model.race_end.guest_q1 + "");
					((ItemViewHolder) holder).tv_host_q2.setText(model.race_end.host_q2 + "");
					((ItemViewHolder) holder).tv_guest_q2.setText(model.race_end.guest_q2 + "");
					((ItemViewHolder) holder).tv_host_q3.setText(model.race_end.host_q3 + "");
					((ItemViewHolder) holder).tv_guest_q3.setText(model.race_end.guest_q3 + "");
					((ItemViewHolder) holder).tv_host_q4.setText(model.race_end.host_q4 + "");
					((ItemViewHolder) holder).tv_guest_q4.setText(model.race_end.guest_q4 + "");

					// Overtime is shown and added only when either side scored in it. Otherwise
					// the OT column is blanked and the total covers four quarters, e.g.
					// 20+25+22+30 = 97.
					if (model.race_end.host_ot > 0 || model.race_end.guest_ot > 0) { // OT不为零
						((ItemViewHolder) holder).tv_host_ot.setText(model.race_end.host_ot + "");
						((ItemViewHolder) holder).tv_guest_ot.setText(model.race_end.guest_ot + "");
						((ItemViewHolder) holder).tv_host_total.setText((model.race_end.host_q1+ model.race_end.host_q2
																+ model.race_end.host_q3 + model.race_end.host_q4+ model.race_end.host_ot)
										+ "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.race_end.guest_q1+ model.race_end.guest_q2
																+ model.race_end.guest_q3 + model.race_end.guest_q4+ model.race_end.guest_ot)
										+ "");
					} else {
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.race_end.host_q1+ model.race_end.host_q2
																+ model.race_end.host_q3 + model.race_end.host_q4)
										+ "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.race_end.guest_q1+ model.race_end.guest_q2
																+ model.race_end.guest_q3 + model.race_end.guest_q4)
										+ "");
					}
				}

				// 比分较高一方加粗
				if (model.race_end.host_q1 > model.race_end.guest_q1) {
					// Each branch sets both paints, because a recycled holder would otherwise keep
					// bold text from the row it showed before. Equal scores leave both sides
					// plain.
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (model.race_end.host_q1 < model.race_end.guest_q1) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if (model.race_end.host_q2 > model.race_end.guest_q2) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (model.race_end.host_q2 < model.race_end.guest_q2) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if (model.race_end.host_q3 > model.race_end.guest_q3) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (model.race_end.host_q3 < model.race_end.guest_q3) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if (model.race_end.host_q4 > model.race_end.guest_q4) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (model.race_end.host_q4 < model.race_end.guest_q4) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if (model.race_end.host_ot > model.race_end.guest_ot) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (model.race_end.host_ot < model.race_end.guest_ot) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(false);
				}

				// These totals drive the bold styling only. They always add all five periods,
				// whatever status_ml is.
				int total_host = model.race_end.host_q1 + model.race_end.host_q2
						+ model.race_end.host_q3 + model.race_end.host_q4 + model.race_end.host_ot;
				int total_guest = model.race_end.guest_q1 + model.race_end.guest_q2
						+ model.race_end.guest_q3 + model.race_end.guest_q4 + model.race_end.guest_ot;
				if (total_host > total_guest) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (total_host < total_guest) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(false);
				}

				((ItemViewHolder) holder).tv_host_name
						.setText(model.hostTeam.name);
				((ItemViewHolder) holder).tv_guest_name
						.setText(model.guestTeam.name);

				((ItemViewHolder) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Without a token, the user is sent to login with "from" set to
								// this activity. With one, is_faved 0 favourites the match and 1
								// removes it; any other value does nothing.
								if (token == null || token.equals("")) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this,
											Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
								} else {
									if (tempModel.is_faved == 0) {
										Fav(tempModel.id);
									} else if (tempModel.is_faved == 1) {
										UnFav(tempModel.id);
									}
								}
							}
						});
			} else if (holder instanceof ItemViewHolder_ad) {
				String yijieshu_data = "";
				String temp_url = "";
				int temp_open = 0;
				String temp_title = "";
				if(ad_vector != null && ad_vector.size() > 0){
					for(int i=0; i<ad_vector.size(); i++){
						PictureInfo pic_model = ad_vector.get(i);
						// An ad row is matched by an order_id equal to the adapter position, and
						// the first match wins. If no entry matches, yijieshu_data stays empty and
						// the image is hidden below.
						if(pic_model.order_id == position){
							yijieshu_data = pic_model.pic;
							temp_url = pic_model.url;
							temp_open = pic_model.open_in_app;
							temp_title = pic_model.title;
							break;
						}
					}
				}
				
				// These final copies let the click listener capture values chosen inside the loop.
				final String yijieshu_url = temp_url;
				final int open_in_app = temp_open;
				final String ad_title = temp_title;
				
				// The image is hidden when there is no picture, or when is_vip in preferences is
				// above 0.
				if(yijieshu_data.equals("") || sp.getInt("is_vip", 0)>0){// 会员账号不显示广告
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
				}else{
					Glide.with(Activity_Main.this)
					.load(yijieshu_data)
					.placeholder(R.drawable.ad_default)
					.crossFade()
					.into(((ItemViewHolder_ad) holder).img_ad);
					
					((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// An ad with an empty url ignores taps.
							if(!yijieshu_url.equals("")){
								MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, yijieshu_url, ad_title);
							}
						}
					});
				}
			}

		}

	}

	/**
	 * Matches currently displayed. Adapter positions map onto it only after subtracting the ad
	 * rows that come before them.
	 */
	private Vector<DiaryInfo_L> diaryInfoVec_end_l_show;
	private SwipeRecyclerView list_diary_yjjs_l;

	// 已结束比赛（篮球）
	private int total_yjjs_l;

	private String token;

	private TextView tv_leagueName;

	/**
	 * Read for is_vip when deciding whether ad rows show an image.
	 */
	private SharedPreferences sp;

}
