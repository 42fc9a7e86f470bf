package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.BannerInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.ScoreInfo_1;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import java.util.Vector;

/**
 * This is the main screen. It hosts the score list and receives its refresh and load callbacks.
 */
public class Activity_Main extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener{

	/**
	 * These bottom tabs are also used as click targets when a banner routes inside the app.
	 */
	private RelativeLayout layout_bottom_item2,layout_bottom_item4,layout_bottom_item5;
	
	private SwipeRecyclerView list_race_zzjx_l;
	/**
	 * index_fifth selects the sub-page of the fifth tab. Banner clicks set it to 1 or 2.
	 */
	private int index_fifth = 1;
	
	private Vector<ScoreInfo_1> scoreInfoVec_l_show;
	
	private String token;
	
	/**
	 * bannerInfo_live_top is set to null once the banner has been clicked or closed.
	 */
	private BannerInfo bannerInfo_live_top = null;
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	private TextView tv_leagueName;
	
	/**
	 * This adapter binds scoreInfoVec_l_show by holder type. Score rows read the entry's
	 * scoreInfo, ad rows read pictureInfo, and banner rows read bannerInfo_live_top.
	 */
	public class ZhengzaiJinxingLQAdapter extends SwipeRecyclerViewAdapter {
		private Context context = Activity_Main.this;

		/**
		 * This holder is for an image-only ad row, with no close button.
		 */
		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;
			
			public ItemViewHolder_ad(View itemView) {
	            super(itemView);
	            img_ad = (ImageView)itemView.findViewById(R.id.img_ad);
	        }
		}
		
		/**
		 * This holder is for the top banner row, whose close button dismisses the banner.
		 */
		public class ItemViewHolder_ad_1 extends RecyclerView.ViewHolder {
			public RelativeLayout layout_item;
			public ImageView img_ad;
			public ImageView img_ad_close;
			
			public ItemViewHolder_ad_1(View itemView) {
	            super(itemView);
	            layout_item = (RelativeLayout)itemView.findViewById(R.id.layout_item);
	            img_ad = (ImageView)itemView.findViewById(R.id.img_ad);
	            img_ad_close = (ImageView)itemView.findViewById(R.id.img_ad_close);
	        }
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if(holder instanceof FooterViewHolder) {
				FooterViewHolder  holder1 = (FooterViewHolder)holder;
				// Binding the footer marks loading as complete and sets the footer text.
				list_race_zzjx_l.completeAllLoad("DS篮球官方网站\nwww.basketball-portal.example");
			}
			else if(holder instanceof ItemViewHolder){
				final ScoreInfo_L tempModel = scoreInfoVec_l_show.get(position).scoreInfo;
				ScoreInfo_L model = tempModel;
				// Only rows with isTag set show the league header, so one header stands above a
				// run of matches from the same league.
				if(!model.isTag){
					((ItemViewHolder) holder).layout_leagueName.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder) holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_leagueName.setText(model.leagueFullName);
					
					// The flag URL is built from country_id. The placeholder stays visible until
					// the image loads and if it fails.
					String country_path = "http://s.cdn-host.example/country/m/" + model.country_id + ".png";
					Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default_l).into(((ItemViewHolder) holder).img_country);
				}
				
				// Only the first 16 characters of race_time are shown. A non-empty string shorter
				// than 16 characters throws StringIndexOutOfBoundsException.
				if(!model.race_time.equals("")){
					((ItemViewHolder) holder).tv_race_time.setText(model.race_time.substring(0, 16));
				}
				
				((ItemViewHolder) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
	                    intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
	                    intent.putExtra("league_name", tempModel.leagueName);
	                    intent.putExtra("league_id", tempModel.leagueId);
	                    startActivity(intent);
					}
				});
				((ItemViewHolder) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
	                    intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
	                    intent.putExtra("raceid", tempModel.id);
	                    intent.putExtra("leagueName", tempModel.leagueFullName);
	                    startActivity(intent);
					}
				});
				
				// The count is capped in the display, so 10000 and above shows "9999+".
				if(model.rcn > 9999){
					((ItemViewHolder) holder).tv_comment_count.setText("9999+");
				}
				else{
					((ItemViewHolder) holder).tv_comment_count.setText(model.rcn + "");
				}
				// Above 200 comments the count gets the highlighted style. The other row type
				// switches at 100.
				if(model.rcn > 200){
					((ItemViewHolder) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}
				else{
					((ItemViewHolder) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}
				// Only is_faved == 1 shows the filled star, and every other value shows the empty
				// star.
				if(model.is_faved == 1){
					((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_activity);
				}
				else{
					((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_normal);
				}

				// The live-video icon is shown for any non-zero live value.
				if(model.live == 0){
					((ItemViewHolder) holder).img_live_video.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder) holder).img_live_video.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder) holder).tv_time.setText(MarketUtils.FormatLanQiuTime(model.status_tm) + ":" + MarketUtils.FormatLanQiuTime(model.status_ts));
				// status_ml is taken as the number of regular periods (2 or 4) and status_md as
				// the current one, so any status_md beyond status_ml is labelled as overtime. Any
				// other status_ml or status_md value writes no label here.
				if(model.status_ml == 2){
					if(model.status_md == 1){
						((ItemViewHolder) holder).tv_jieshu.setText("上半场");
					}
					else if(model.status_md == 2){
						((ItemViewHolder) holder).tv_jieshu.setText("下半场");
					}
					else if(model.status_md > 2){
						((ItemViewHolder) holder).tv_jieshu.setText("加时");
					}	
				}
				else if(model.status_ml == 4){
					if(model.status_md == 1){
						((ItemViewHolder) holder).tv_jieshu.setText("第一节");
					}
					else if(model.status_md == 2){
						((ItemViewHolder) holder).tv_jieshu.setText("第二节");
					}
					else if(model.status_md == 3){
						((ItemViewHolder) holder).tv_jieshu.setText("第三节");
					}
					else if(model.status_md == 4){
						((ItemViewHolder) holder).tv_jieshu.setText("第四节");
					}
					else if(model.status_md > 4){
						((ItemViewHolder) holder).tv_jieshu.setText("加时");
					}	
				}
				
				// Scores are filled up to the current period and every later column is blanked, so
				// a recycled row never shows stale numbers. For a two-half match, overtime goes
				// into the q3 column. For example, halves of 45 and 50 with 8 in overtime show 45,
				// 50, 8 and a total of 103.
				if(model.status_ml == 2){
					if(model.status_md == 1){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText("");
						((ItemViewHolder) holder).tv_guest_q2.setText("");
						((ItemViewHolder) holder).tv_host_q3.setText("");
						((ItemViewHolder) holder).tv_guest_q3.setText("");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_total.setText(model.realLiveInfo.guest_q1 + "");
					}
					else if(model.status_md == 2){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText("");
						((ItemViewHolder) holder).tv_guest_q3.setText("");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2) + "");
					}
					else if(model.status_md > 2){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText(model.realLiveInfo.host_ot + "");
						((ItemViewHolder) holder).tv_guest_q3.setText(model.realLiveInfo.guest_ot + "");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2 + model.realLiveInfo.host_ot) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2 + model.realLiveInfo.guest_ot) + "");
					}
				}
				else if(model.status_ml == 4){
					// For the four-period format, the total is the sum of the columns shown so
					// far. For example, 20+25+22 in period 3 gives 67.
					if(model.status_md == 1){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText("");
						((ItemViewHolder) holder).tv_guest_q2.setText("");
						((ItemViewHolder) holder).tv_host_q3.setText("");
						((ItemViewHolder) holder).tv_guest_q3.setText("");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_total.setText(model.realLiveInfo.guest_q1 + "");
					}
					else if(model.status_md == 2){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText("");
						((ItemViewHolder) holder).tv_guest_q3.setText("");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2) + "");
					}
					else if(model.status_md == 3){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText(model.realLiveInfo.host_q3 + "");
						((ItemViewHolder) holder).tv_guest_q3.setText(model.realLiveInfo.guest_q3 + "");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2 + model.realLiveInfo.host_q3) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2 + model.realLiveInfo.guest_q3) + "");
					}
					else if(model.status_md == 4){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText(model.realLiveInfo.host_q3 + "");
						((ItemViewHolder) holder).tv_guest_q3.setText(model.realLiveInfo.guest_q3 + "");
						((ItemViewHolder) holder).tv_host_q4.setText(model.realLiveInfo.host_q4 + "");
						((ItemViewHolder) holder).tv_guest_q4.setText(model.realLiveInfo.guest_q4 + "");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2 + model.realLiveInfo.host_q3 + model.realLiveInfo.host_q4) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2 + model.realLiveInfo.guest_q3 + model.realLiveInfo.guest_q4) + "");
					}
					else if(model.status_md > 4){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText(model.realLiveInfo.host_q3 + "");
						((ItemViewHolder) holder).tv_guest_q3.setText(model.realLiveInfo.guest_q3 + "");
						((ItemViewHolder) holder).tv_host_q4.setText(model.realLiveInfo.host_q4 + "");
						((ItemViewHolder) holder).tv_guest_q4.setText(model.realLiveInfo.guest_q4 + "");
						((ItemViewHolder) holder).tv_host_ot.setText(model.realLiveInfo.host_ot + "");
						((ItemViewHolder) holder).tv_guest_ot.setText(model.realLiveInfo.guest_ot + "");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2 + model.realLiveInfo.host_q3 + model.realLiveInfo.host_q4 + model.realLiveInfo.host_ot) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2 + model.realLiveInfo.guest_q3 + model.realLiveInfo.guest_q4 + model.realLiveInfo.guest_ot) + "");
					}
				}

				// Each column is bolded for the side with the higher value, and both sides are set
				// in every branch because a recycled row keeps the bold state of its earlier bind.
				// A tie, including 0 to 0 in an unplayed column, leaves both sides plain.
				TextPaint tp_h,tp_g;
				if(model.realLiveInfo.host_q1 > model.realLiveInfo.guest_q1){
					tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(model.realLiveInfo.host_q1 < model.realLiveInfo.guest_q1){
					tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if(model.realLiveInfo.host_q2 > model.realLiveInfo.guest_q2){
					tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(model.realLiveInfo.host_q2 < model.realLiveInfo.guest_q2){
					tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if(model.realLiveInfo.host_q3 > model.realLiveInfo.guest_q3){
					tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(model.realLiveInfo.host_q3 < model.realLiveInfo.guest_q3){
					tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if(model.realLiveInfo.host_q4 > model.realLiveInfo.guest_q4){
					tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(model.realLiveInfo.host_q4 < model.realLiveInfo.guest_q4){
					tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if(model.realLiveInfo.host_ot > model.realLiveInfo.guest_ot){
					tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(model.realLiveInfo.host_ot < model.realLiveInfo.guest_ot){
					tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(false);
				}
				// This total always adds all five score fields, whatever status_ml and status_md
				// say, so the bolding decision can use fields that are not shown in the row.
				int total_host = model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2 + model.realLiveInfo.host_q3 + model.realLiveInfo.host_q4 + model.realLiveInfo.host_ot;
				int total_guest = model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2 + model.realLiveInfo.guest_q3 + model.realLiveInfo.guest_q4 + model.realLiveInfo.guest_ot;
				if(total_host > total_guest){
					tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(total_host < total_guest){
					tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(false);
				}
				
				// The odds mode is read from preferences on every bind, so a change takes effect
				// on the next redraw. 0 selects full, 1 half and 2 dan, and a missing key defaults
				// to 0. Any other value leaves these views as they were.
				if(sp.getInt("bk_xianshi_sanheyi", 0) == 0){
					((ItemViewHolder) holder).tv_chupan.setText("全初：" + model.startPanKouInfo_full.hrf + "/" + model.startPanKouInfo_full.hdx);
					((ItemViewHolder) holder).tv_rangfen.setText(model.livePanKouInfo_full.hrf);
					((ItemViewHolder) holder).tv_daxiao.setText(model.livePanKouInfo_full.hdx);
				}
				else if(sp.getInt("bk_xianshi_sanheyi", 0) == 1){
					((ItemViewHolder) holder).tv_chupan.setText("半初：" + model.startPanKouInfo_half.hrf + "/" + model.startPanKouInfo_half.hdx);
					((ItemViewHolder) holder).tv_rangfen.setText(model.livePanKouInfo_half.hrf);
					((ItemViewHolder) holder).tv_daxiao.setText(model.livePanKouInfo_half.hdx);
				}
				else if(sp.getInt("bk_xianshi_sanheyi", 0) == 2){
					((ItemViewHolder) holder).tv_chupan.setText("单初：" + model.startPanKouInfo_dan.hrf + "/" + model.startPanKouInfo_dan.hdx);
					((ItemViewHolder) holder).tv_rangfen.setText(model.livePanKouInfo_dan.hrf);
					((ItemViewHolder) holder).tv_daxiao.setText(model.livePanKouInfo_dan.hdx);
				}
				
				((ItemViewHolder) holder).tv_host_name.setText(model.host_name);
				((ItemViewHolder) holder).tv_guest_name.setText(model.guest_name);
				
				((ItemViewHolder)holder).layout_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Favouriting requires a login. A null or empty token opens the login
						// screen and passes the caller name.
						if(token == null || token.equals("")){
				        	Intent intent = new Intent();
			                intent.setClass(Activity_Main.this, Activity_Login.class);
			                intent.putExtra("from", "Activity_Main");
			                startActivity(intent);    
				        }
				        else{
				        	// tempModel is captured at bind time, so the toggle acts on that
				        	// match. is_faved 0 adds it, 1 removes it, and any other value does
				        	// nothing.
				        	if(tempModel.is_faved == 0){
				        		Fav(tempModel.id);
				         	}
				         	else if(tempModel.is_faved == 1){
				         		UnFav(tempModel.id);
				         	}	        	
				        }
					}
				});
			}
			else if(holder instanceof ItemViewHolder_jjks){
				// This row type shows league, opening odds, start time and an optional clock, but
				// no period scores.
				final ScoreInfo_L tempModel = scoreInfoVec_l_show.get(position).scoreInfo;
				ScoreInfo_L model = tempModel;
				if(!model.isTag){
					((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_leagueName.setText(model.leagueFullName);
					
					String country_path = "http://s.cdn-host.example/country/m/" + model.country_id + ".png";
					Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default_l).into(((ItemViewHolder_jjks) holder).img_country);
				}
				((ItemViewHolder_jjks) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
	                    intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
	                    intent.putExtra("league_name", tempModel.leagueName);
	                    intent.putExtra("league_id", tempModel.leagueId);
	                    startActivity(intent);
					}
				});
				((ItemViewHolder_jjks) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
	                    intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
	                    intent.putExtra("raceid", tempModel.id);
	                    intent.putExtra("leagueName", tempModel.leagueFullName);
	                    startActivity(intent);
					}
				});
				if(model.rcn > 9999){
					((ItemViewHolder_jjks) holder).tv_comment_count.setText("9999+");
				}
				else{
					((ItemViewHolder_jjks) holder).tv_comment_count.setText(model.rcn + "");
				}
				// This row type highlights above 100 comments, not 200.
				if(model.rcn > 100){
					((ItemViewHolder_jjks) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder_jjks) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}
				else{
					((ItemViewHolder_jjks) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder_jjks) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}
				if(model.is_faved == 1){
					((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_activity);
				}
				else{
					((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_normal);
				}
				
				if(model.live == 0){
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.VISIBLE);
				}
				
				// This row uses the same odds mode key as the row type above, but shows only the
				// opening line.
				if(sp.getInt("bk_xianshi_sanheyi", 0) == 0){
					((ItemViewHolder_jjks) holder).tv_pankou.setText("全初：" + model.startPanKouInfo_full.hrf + "/" + model.startPanKouInfo_full.hdx);
				}
				else if(sp.getInt("bk_xianshi_sanheyi", 0) == 1){
					((ItemViewHolder_jjks) holder).tv_pankou.setText("半初：" + model.startPanKouInfo_half.hrf + "/" + model.startPanKouInfo_half.hdx);
				}
				else if(sp.getInt("bk_xianshi_sanheyi", 0) == 2){
					((ItemViewHolder_jjks) holder).tv_pankou.setText("单初：" + model.startPanKouInfo_dan.hrf + "/" + model.startPanKouInfo_dan.hdx);
				}
				
				// This row type also accepts a null race_time. The 16-character cut still needs at
				// least 16 characters.
				if(model.race_time != null && !model.race_time.equals("")){
					((ItemViewHolder_jjks) holder).tv_race_time.setText(model.race_time.substring(0, 16));
				}
				
				// The clock is shown only when both minutes and seconds are above zero. For
				// example, 5 minutes and 0 seconds hides it.
				if(model.status_tm > 0 && model.status_ts > 0){
					((ItemViewHolder_jjks) holder).tv_time.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_time.setText(MarketUtils.FormatLanQiuTime(model.status_tm) + ":" + MarketUtils.FormatLanQiuTime(model.status_ts));
				}
				else{
					((ItemViewHolder_jjks) holder).tv_time.setVisibility(View.GONE);
				}
				((ItemViewHolder_jjks) holder).tv_host_name.setText(model.host_name);
				((ItemViewHolder_jjks) holder).tv_guest_name.setText(model.guest_name);
				
				((ItemViewHolder_jjks)holder).layout_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(token == null || token.equals("")){
				        	Intent intent = new Intent();
			                intent.setClass(Activity_Main.this, Activity_Login.class);
			                intent.putExtra("from", "Activity_Main");
			                startActivity(intent);    
				        }
				        else{
				        	if(tempModel.is_faved == 0){
				        		Fav(tempModel.id);
				         	}
				         	else if(tempModel.is_faved == 1){
				         		UnFav(tempModel.id);
				         	}	        	
				        }
					}
				});	
			}
			else if(holder instanceof ItemViewHolder_ad){
				// The ad fields are read once here. Only the url, open mode and title are used on
				// click.
				PictureInfo pic_model = scoreInfoVec_l_show.get(position).pictureInfo;
				String zhibo_data = pic_model.pic;
				String temp_url = pic_model.url;
				int temp_open = pic_model.open_in_app;
				String temp_title = pic_model.title;
				// These final copies let the click listener capture the values the row had at bind
				// time.
				final String zhibo_url = temp_url;
				final int open_in_app = temp_open;
				final String ad_title = temp_title;
				// The ad is hidden when there is no image or when is_vip is above 0. A missing
				// is_vip key counts as 0, so the ad is shown.
				if(!zhibo_data.equals("") && sp.getInt("is_vip", 0) <= 0){
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
					
					Glide.with(Activity_Main.this).load(zhibo_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);
					((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A click with an empty url does nothing and logs no analytics event.
							if(!zhibo_url.equals("")){
								MobclickAgent.onEvent(Activity_Main.this, "ad_zzjx_click");
								MarketUtils.OpenAdByType(Activity_Main.this,open_in_app,zhibo_url,ad_title);
							}
						}
					});
				}
				else{
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
				}
			}
			else if(holder instanceof ItemViewHolder_ad_1){
				// This row takes bannerInfo_live_top from the list entry, not from the activity
				// field. An empty bannerPath hides the whole row.
				final BannerInfo bannerInfo = scoreInfoVec_l_show.get(position).bannerInfo_live_top;
				if(bannerInfo.bannerPath.equals("")){
					((ItemViewHolder_ad_1) holder).layout_item.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder_ad_1) holder).layout_item.setVisibility(View.VISIBLE);
					Picasso.with(Activity_Main.this).load(bannerInfo.bannerPath).placeholder(R.drawable.ad_default).into(((ItemViewHolder_ad_1) holder).img_ad);
					
					((ItemViewHolder_ad_1) holder).layout_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// "inside" values route within the app, and an unmatched click_value
							// opens nothing. "outside" hands bannerInfo.url to any app that
							// handles ACTION_VIEW. Any other click_operation only records the
							// banner.
							if(bannerInfo.click_operation.equals("inside")){
								if(bannerInfo.click_value.equals("peng_you_quan")){
									// index_fifth must be set before the fifth tab is triggered,
									// so that the tab opens on the chosen sub-page (1 or 2).
									index_fifth = 1;
									Activity_Main.this.onClick(layout_bottom_item5);
								}
								else if(bannerInfo.click_value.equals("pai_hang_bang")){
									index_fifth = 2;
									Activity_Main.this.onClick(layout_bottom_item5);
								}
								else if(bannerInfo.click_value.equals("sai_cheng")){
									Activity_Main.this.onClick(layout_bottom_item2);
								}
								else if(bannerInfo.click_value.equals("user")){
									Activity_Main.this.onClick(layout_bottom_item4);
								}
								else if(bannerInfo.click_value.equals("vip")){
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_PayVIP.class);
									intent.putExtra("from", "Activity_Main");
					                startActivity(intent);
								}
								else if(bannerInfo.click_value.equals("jifen_shangcheng")){
									Intent intent = new Intent();
					                intent.setClass(Activity_Main.this, Activity_Mall.class);
					                startActivity(intent);
								}
								else if(bannerInfo.click_value.equals("renwu")){
									// The task page also requires a login, and without one the
									// login screen opens.
									if(token == null || token.equals("")){
							        	Intent intent = new Intent();
						                intent.setClass(Activity_Main.this, Activity_Login.class);
						                intent.putExtra("from", "Activity_Main");
						                startActivity(intent);    
							        }
							        else{
							        	Intent intent = new Intent();
						                intent.setClass(Activity_Main.this, Activity_Task.class);
						                startActivity(intent); 
							        }
								}
								else if(bannerInfo.click_value.equals("url")){
									Intent intent = new Intent();
					                intent.setClass(Activity_Main.this, Activity_DefaultWeb.class);
					                intent.putExtra("title", bannerInfo.title);
					                intent.putExtra("url", bannerInfo.url);
					                startActivity(intent);
								}
								else if(bannerInfo.click_value.equals("race")){
									Intent intent = new Intent();
					                intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
					                intent.putExtra("raceid", bannerInfo.race_id);
					                intent.putExtra("leagueName", bannerInfo.league_name);
					                startActivity(intent);
								}
								else if(bannerInfo.click_value.equals("dongtai")){
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
					                intent.putExtra("dongtai_id", bannerInfo.dongtai_id);
					                startActivity(intent);
								}
								else if(bannerInfo.click_value.equals("jingcai")){
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_ZhuanTi_Detail.class);
					                intent.putExtra("dongtai_id", bannerInfo.dongtai_id);
					                startActivity(intent);
								}
							}
							else if(bannerInfo.click_operation.equals("outside")){
								Intent intent = new Intent();        
					            intent.setAction("android.intent.action.VIEW");    
					            Uri content_url = Uri.parse(bannerInfo.url);   
					            intent.setData(content_url);  
					            startActivity(intent);
							}
							
							// Any banner click, inside or outside, stores the banner's id and path
							// and clears the held banner. The list is refiltered only by the close
							// button below.
							editor=sp.edit();
					        editor.putInt("live_top_id", bannerInfo.id);
					        editor.putString("live_top_bannerPath",bannerInfo.bannerPath);
					    	editor.commit();
					    	
					    	bannerInfo_live_top = null;
						}
					});
					
					((ItemViewHolder_ad_1) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Closing stores the same id and path as a click does. It then
							// refilters the list so this banner row disappears straight away.
							editor=sp.edit();
					        editor.putInt("live_top_id", bannerInfo.id);
					        editor.putString("live_top_bannerPath",bannerInfo.bannerPath);
					    	editor.commit();
					    	
					    	bannerInfo_live_top = null;
					    	filtersort_zzjx_l();
						}
					});
				}
			}
		}
	}
}
