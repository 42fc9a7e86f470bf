package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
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
import com.umeng.analytics.MobclickAgent;
import java.util.Vector;

public class Activity_Main extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{
	private SharedPreferences sp;
	private TextView tv_leagueName;
	
	/**
	 * The total item count compared with the loaded list size to decide whether the footer spinner
	 * is still needed.
	 */
	private int total_schedule_l = 0;
	
	/**
	 * Items in display order, without ad rows; adapter positions map onto this list after
	 * subtracting ads.
	 */
	private Vector<DiaryInfo_L> diaryInfoVec_schedule_l;
	
	/**
	 * A null or empty value is treated as not logged in by the favourite handlers.
	 */
	private String token;
	
	/**
	 * Binds a mixed list: ad rows and three kinds of schedule rows plus a footer, each chosen by
	 * holder type. The finished-row branch reads race_end, the live branch reads race_data, and
	 * the third branch shows no score.
	 */
	public class ScheduleLQAdapter extends SwipeRecyclerViewAdapter{
		private Context context = Activity_Main.this;
		/**
		 * A null or empty ad_vector means no ad rows, so positions map one to one onto
		 * diaryInfoVec_schedule_l.
		 */
		private Vector<PictureInfo> ad_vector;

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder,final int position) {
			if(holder instanceof FooterViewHolder){
				FooterViewHolder h = (FooterViewHolder) holder;
				// The footer spinner is hidden once the loaded items reach total_schedule_l. While
				// total_schedule_l is still 0, this is always true.
				if(diaryInfoVec_schedule_l.size()>=total_schedule_l){
					h.footerRiv.setVisibility(View.GONE);
				}else{
					// The spinner is restarted only while it is still visible and isComplete is
					// false.
					if(h.footerRiv.getVisibility() == View.VISIBLE){
						if(isComplete == false){
							h.footerRiv.startRotate();
						}
					}
				}
			}
			else if(holder instanceof ItemViewHolder_yjjs){
				int tempNum = 0;
				DiaryInfo_L model_yjjs;
				// With no ads (null or empty ad_vector) the position is used directly as the list
				// index.
				if(ad_vector != null && ad_vector.size()>0){
					// The list holds only schedule items, so the adapter position is shifted back
					// by the count MarketUtils.GetbeforeAdCount returns for it. For example, if it
					// returns 2 at position 5, the item shown is index 3. This lookup must agree
					// with the ad rows the adapter inserts, or get() reads the wrong item or goes
					// past the end.
					tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_yjjs = diaryInfoVec_schedule_l.get(position-tempNum);
				}else{
					model_yjjs = diaryInfoVec_schedule_l.get(position);
				}
				// A final copy is needed so the click listeners below can capture this row's item.
				final DiaryInfo_L tempModel_yjjs = model_yjjs;
				// Only rows with isTag show the league header with its name and flag; the rest
				// hide it.
				if(!model_yjjs.isTag){
					((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.GONE);
				}else{
					((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs)holder).tv_leagueName.setText(model_yjjs.leaguesInfo.name);
					// The flag URL is built from country_id, and the default flag is shown while
					// it loads.
					String country_path = "http://static.example/country/m/"+model_yjjs.leaguesInfo.country_id+".png";
			     	int defaultResId = R.drawable.guoqi_default_l;
					Picasso.with(context).load(country_path).placeholder(defaultResId).into(((ItemViewHolder_yjjs) holder).img_country);
				}
				
				// Only the first 16 characters of race_time are shown. race_time must not be null
				// here, and a non-empty value shorter than 16 characters throws
				// StringIndexOutOfBoundsException.
				if(!model_yjjs.race_time.equals("")){
					((ItemViewHolder_yjjs) holder).tv_race_time.setText(model_yjjs.race_time.substring(0,16));
				}
				
				
				((ItemViewHolder_yjjs)holder).tv_chupan.setText("初："+model_yjjs.rangfen_handicap+"/"+model_yjjs.daxiao_handicap);
				
				
				((ItemViewHolder_yjjs)holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						// Opens the league page with the league name and id taken from this row's
						// item.
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
						intent.putExtra("league_name",tempModel_yjjs.leaguesInfo.name);
						intent.putExtra("league_id",tempModel_yjjs.leaguesInfo.id);
						startActivity(intent);
					}
				});
				
				((ItemViewHolder_yjjs)holder).layout_sub.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						// Opens the race detail with the race id and league name of this row's
						// item.
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
						intent.putExtra("raceid",tempModel_yjjs.id);
						intent.putExtra("leagueName", tempModel_yjjs.leaguesInfo.name);
						startActivity(intent);
					}
				});
				
				
				// Counts above 9999 are shown as "9999+", so 10000 displays as "9999+" and 9999 as
				// "9999".
				if(model_yjjs.rcn > 9999){
					((ItemViewHolder_yjjs)holder).tv_comment_count.setText("9999+");
				}else{
	            	((ItemViewHolder_yjjs)holder).tv_comment_count.setText(model_yjjs.rcn+"");
	            }
				
				// Only is_faved 1 shows the active star; any other value shows the normal one.
				if(model_yjjs.is_faved == 1){
		            ((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_activity);
		        }else{
		            ((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_normal);
				}
				
				// status_ml 2 is the two-half format, whose period labels below are first half,
				// second half and overtime. The q1 and q2 columns hold the halves and the q3
				// column is reused for overtime, so q4 and ot are blanked. For any status_ml other
				// than 2 or 4, no score text is set here.
				if(model_yjjs.status_ml == 2){
					((ItemViewHolder_yjjs) holder).tv_host_q1.setText(model_yjjs.race_end.host_q1+"");
					((ItemViewHolder_yjjs) holder).tv_guest_q1.setText(model_yjjs.race_end.guest_q1+"");
					
					((ItemViewHolder_yjjs) holder).tv_host_q2.setText(model_yjjs.race_end.host_q2+"");
					((ItemViewHolder_yjjs) holder).tv_guest_q2.setText(model_yjjs.race_end.guest_q2+"");
					
					// The overtime figures are shown, and added to the total, only if either side
					// scored in overtime. For example, 40+38+6 gives a host total of 84.
					if(model_yjjs.race_end.host_ot > 0 || model_yjjs.race_end.guest_ot > 0){
						((ItemViewHolder_yjjs) holder).tv_host_q3.setText(model_yjjs.race_end.host_ot+"");
						((ItemViewHolder_yjjs) holder).tv_guest_q3.setText(model_yjjs.race_end.guest_ot+"");
						
						((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1+model_yjjs.race_end.host_q2+model_yjjs.race_end.host_ot+""));
						((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1+model_yjjs.race_end.guest_q2+model_yjjs.race_end.guest_ot+""));
					}else{
						((ItemViewHolder_yjjs) holder).tv_host_q3.setText("");
						((ItemViewHolder_yjjs) holder).tv_guest_q3.setText("");
						
						((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1+model_yjjs.race_end.host_q2+""));
						((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1+model_yjjs.race_end.guest_q2+""));
					}
					((ItemViewHolder_yjjs) holder).tv_host_q4.setText("");
					((ItemViewHolder_yjjs) holder).tv_guest_q4.setText("");
					
					((ItemViewHolder_yjjs) holder).tv_host_ot.setText("");
					((ItemViewHolder_yjjs) holder).tv_guest_ot.setText("");	
				}else if(model_yjjs.status_ml == 4){
					((ItemViewHolder_yjjs) holder).tv_host_q1.setText(model_yjjs.race_end.host_q1+"");
					((ItemViewHolder_yjjs) holder).tv_guest_q1.setText(model_yjjs.race_end.guest_q1+"");
					
					((ItemViewHolder_yjjs) holder).tv_host_q2.setText(model_yjjs.race_end.host_q2+"");
					((ItemViewHolder_yjjs) holder).tv_guest_q2.setText(model_yjjs.race_end.guest_q2+"");
					
					((ItemViewHolder_yjjs) holder).tv_host_q3.setText(model_yjjs.race_end.host_q3+"");
					((ItemViewHolder_yjjs) holder).tv_guest_q3.setText(model_yjjs.race_end.guest_q3+"");
					
					((ItemViewHolder_yjjs) holder).tv_host_q4.setText(model_yjjs.race_end.host_q4+"");
					((ItemViewHolder_yjjs) holder).tv_guest_q4.setText(model_yjjs.race_end.guest_q4+"");
					
					if(model_yjjs.race_end.host_ot > 0 || model_yjjs.race_end.guest_ot > 0){
						((ItemViewHolder_yjjs) holder).tv_host_ot.setText(model_yjjs.race_end.host_ot+"");
						((ItemViewHolder_yjjs) holder).tv_guest_ot.setText(model_yjjs.race_end.guest_ot+"");
						
						((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1+model_yjjs.race_end.host_q2+model_yjjs.race_end.host_q3+model_yjjs.race_end.host_q4+model_yjjs.race_end.host_ot+""));
						((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1+model_yjjs.race_end.guest_q2+model_yjjs.race_end.guest_q3+model_yjjs.race_end.guest_q4+model_yjjs.race_end.guest_ot+""));
					}else{
						((ItemViewHolder_yjjs) holder).tv_host_ot.setText("");
						((ItemViewHolder_yjjs) holder).tv_guest_ot.setText("");
						
						((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1+model_yjjs.race_end.host_q2+model_yjjs.race_end.host_q3+model_yjjs.race_end.host_q4+""));
						((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1+model_yjjs.race_end.guest_q2+model_yjjs.race_end.guest_q3+model_yjjs.race_end.guest_q4+""));
					}
				}
				
				
				// Each column bolds the higher side and unbolds the other. A tie unbolds both, so
				// every branch sets both views and no bold state carries over from a reused
				// holder.
				if(model_yjjs.race_end.host_q1>model_yjjs.race_end.guest_q1){
					((ItemViewHolder_yjjs)holder).tv_host_q1.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_q1.getPaint().setFakeBoldText(false);
				}else if(model_yjjs.race_end.host_q1<model_yjjs.race_end.guest_q1){
					((ItemViewHolder_yjjs)holder).tv_host_q1.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q1.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_q1.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q1.getPaint().setFakeBoldText(false);
				}
				if(model_yjjs.race_end.host_q2>model_yjjs.race_end.guest_q2){
					((ItemViewHolder_yjjs)holder).tv_host_q2.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				}else if(model_yjjs.race_end.host_q2<model_yjjs.race_end.guest_q2){
					((ItemViewHolder_yjjs)holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q2.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				}
				if(model_yjjs.race_end.host_q3>model_yjjs.race_end.guest_q3){
					((ItemViewHolder_yjjs)holder).tv_host_q3.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				}else if(model_yjjs.race_end.host_q3<model_yjjs.race_end.guest_q3){
					((ItemViewHolder_yjjs)holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q3.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				}
				if(model_yjjs.race_end.host_q4>model_yjjs.race_end.guest_q4){
					((ItemViewHolder_yjjs)holder).tv_host_q4.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				}else if(model_yjjs.race_end.host_q4<model_yjjs.race_end.guest_q4){
					((ItemViewHolder_yjjs)holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q4.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				}
				if(model_yjjs.race_end.host_ot>model_yjjs.race_end.guest_ot){
					((ItemViewHolder_yjjs)holder).tv_host_ot.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				}else if(model_yjjs.race_end.host_ot<model_yjjs.race_end.guest_ot){
					((ItemViewHolder_yjjs)holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_ot.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				}
				
				// The totals bolding always sums all five fields, whatever status_ml is. For
				// example, host 50+45+0+0+5 = 100 against guest 98 bolds the host total.
				int total_host = model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2 + model_yjjs.race_end.host_q3 + model_yjjs.race_end.host_q4 + model_yjjs.race_end.host_ot;
				int total_guest = model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2 + model_yjjs.race_end.guest_q3 + model_yjjs.race_end.guest_q4 + model_yjjs.race_end.guest_ot;
				if(total_host>total_guest){
					((ItemViewHolder_yjjs)holder).tv_host_total.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_total.getPaint().setFakeBoldText(false);
				}else if(total_host<total_guest){
					((ItemViewHolder_yjjs)holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_total.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_total.getPaint().setFakeBoldText(false);
				}
				
				((ItemViewHolder_yjjs) holder).tv_host_name.setText(model_yjjs.hostTeam.name);
				((ItemViewHolder_yjjs) holder).tv_guest_name.setText(model_yjjs.guestTeam.name);
				
				
				((ItemViewHolder_yjjs) holder).layout_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A null or empty token counts as logged out and opens the login screen,
						// tagged with where it came from. Only is_faved 0 or 1 toggles; any other
						// value does nothing.
						if(token != null && !token.equals("")){
							if(tempModel_yjjs.is_faved==0){
								Fav(tempModel_yjjs.id);
							}else if(tempModel_yjjs.is_faved==1){
								UnFav(tempModel_yjjs.id);
							}
						}else{
							Intent intent = new Intent();
							intent.setClass(Activity_Main.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}
					}
				});
			}else if(holder instanceof ItemViewHolder_jjks){
				int tempNum = 0;
				DiaryInfo_L model_jjks;
				if(ad_vector != null && ad_vector.size()>0){
					tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_jjks = diaryInfoVec_schedule_l.get(position-tempNum);
				}else{
					model_jjks = diaryInfoVec_schedule_l.get(position);
				}
				final DiaryInfo_L tempModel_jjks = model_jjks;
				if(!model_jjks.isTag){
					((ItemViewHolder_jjks)holder).layout_leagueName.setVisibility(View.GONE);
				}else{
					((ItemViewHolder_jjks)holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks)holder).tv_leagueName.setText(model_jjks.leaguesInfo.name);
					String country_path = "http://static.example/country/m/"+model_jjks.leaguesInfo.country_id+".png";
			     	int defaultResId = R.drawable.guoqi_default_l;
					Picasso.with(context).load(country_path).placeholder(defaultResId).into(((ItemViewHolder_jjks) holder).img_country);
				}
				((ItemViewHolder_jjks)holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
						intent.putExtra("league_name",tempModel_jjks.leaguesInfo.name);
						intent.putExtra("league_id",tempModel_jjks.leaguesInfo.id);
						startActivity(intent);
					}
				});
				
				((ItemViewHolder_jjks)holder).layout_sub.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
						intent.putExtra("raceid",tempModel_jjks.id);
						intent.putExtra("leagueName", tempModel_jjks.leaguesInfo.name);
						startActivity(intent);
					}
				});
				
				if(model_jjks.rcn > 9999){
					((ItemViewHolder_jjks)holder).tv_comment_count.setText("9999+");
				}else{
					((ItemViewHolder_jjks)holder).tv_comment_count.setText(model_jjks.rcn+"");
				}
				// More than 100 comments switches to the highlighted background and colour. Both
				// branches set both, so a reused view does not keep the other style.
				if(model_jjks.rcn > 100){
					((ItemViewHolder_jjks)holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder_jjks)holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					((ItemViewHolder_jjks)holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder_jjks)holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}
				
				
				if(model_jjks.is_faved == 1){
		            ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_activity);
		        }else{
		            ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_normal);
				}
				
				//是否是视频直播
				if(model_jjks.live == 0){
					((ItemViewHolder_jjks)holder).img_live_video.setVisibility(View.GONE);
				}else{
					((ItemViewHolder_jjks)holder).img_live_video.setVisibility(View.VISIBLE);
				}
				
				((ItemViewHolder_jjks)holder).tv_pankou.setText("初："+model_jjks.rangfen_handicap+" / "+model_jjks.daxiao_handicap);
				
				// Same 16-character cut, but a null race_time is skipped as well as an empty one.
				if(model_jjks.race_time!= null && !model_jjks.race_time.equals("")){
					((ItemViewHolder_jjks)holder).tv_race_time.setText(model_jjks.race_time.substring(0,16));
				}
				
				((ItemViewHolder_jjks) holder).tv_time.setVisibility(View.GONE);
				((ItemViewHolder_jjks) holder).tv_host_name.setText(model_jjks.hostTeam.name);
				((ItemViewHolder_jjks) holder).tv_guest_name.setText(model_jjks.guestTeam.name);
				
				((ItemViewHolder_jjks) holder).layout_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(token != null && !token.equals("")){
							if(tempModel_jjks.is_faved==0){
								Fav(tempModel_jjks.id);
							}else if(tempModel_jjks.is_faved==1){
								UnFav(tempModel_jjks.id);
							}
						}else{
							Intent intent = new Intent();
							intent.setClass(Activity_Main.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}
					}
				});
			}
			else if(holder instanceof ItemViewHolder_zzjx){
				int tempNum = 0;
				DiaryInfo_L model_zzjx;
				if(ad_vector != null && ad_vector.size()>0){
					tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_zzjx = diaryInfoVec_schedule_l.get(position-tempNum);
				}else{
					model_zzjx = diaryInfoVec_schedule_l.get(position);
				}
				
				final DiaryInfo_L tempModel_zzjx = model_zzjx;
				if(!model_zzjx.isTag){
					((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.GONE);
				}else{
					((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx)holder).tv_leagueName.setText(model_zzjx.leaguesInfo.name);
					String country_path = "http://static.example/country/m/"+model_zzjx.leaguesInfo.country_id+".png";
			     	int defaultResId = R.drawable.guoqi_default_l;
					Picasso.with(context).load(country_path).placeholder(defaultResId).into(((ItemViewHolder_zzjx) holder).img_country);
				}
				
				if(!model_zzjx.race_time.equals("")){
					((ItemViewHolder_zzjx) holder).tv_race_time.setText(model_zzjx.race_time.substring(0,16));
				}
				
				
				((ItemViewHolder_zzjx)holder).tv_chupan.setText("初："+model_zzjx.rangfen_handicap+"/"+model_zzjx.daxiao_handicap);
				
				
				((ItemViewHolder_zzjx)holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
						intent.putExtra("league_name",tempModel_zzjx.leaguesInfo.name);
						intent.putExtra("league_id",tempModel_zzjx.leaguesInfo.id);
						startActivity(intent);
					}
				});
				
				((ItemViewHolder_zzjx)holder).layout_sub.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
						intent.putExtra("raceid",tempModel_zzjx.id);
						intent.putExtra("leagueName", tempModel_zzjx.leaguesInfo.name);
						startActivity(intent);
					}
				});
				
				
				if(model_zzjx.rcn > 9999){
					((ItemViewHolder_zzjx)holder).tv_comment_count.setText("9999+");
				}else{
	            	((ItemViewHolder_zzjx)holder).tv_comment_count.setText(model_zzjx.rcn+"");
	            }
				if(model_zzjx.rcn > 100){
					((ItemViewHolder_zzjx)holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder_zzjx)holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					((ItemViewHolder_zzjx)holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder_zzjx)holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}
				
				if(model_zzjx.is_faved == 1){
		            ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_activity);
		        }else{
		            ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_normal);
				}
				
				//是否是视频直播
				if(model_zzjx.live == 0){
					((ItemViewHolder_zzjx)holder).img_live_video.setVisibility(View.GONE);
				}else{
					((ItemViewHolder_zzjx)holder).img_live_video.setVisibility(View.VISIBLE);
				}
				
				((ItemViewHolder_zzjx) holder).tv_time.setText(MarketUtils.FormatLanQiuTime(model_zzjx.status_tm)+":"+MarketUtils.FormatLanQiuTime(model_zzjx.status_ts));
				// A pause (status_tt 1) replaces the period label. Otherwise the label follows
				// status_ml and status_md, and an unmatched combination leaves the label
				// unchanged.
				if(model_zzjx.status_tt == 1){
					((ItemViewHolder_zzjx) holder).tv_jieshu.setText("暂停");
				}else if(model_zzjx.status_ml == 2){
					
					// In the two-half format, md 1 and 2 are the halves and anything above 2 is
					// overtime.
					if(model_zzjx.status_md == 1){
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("上半场");
					}else if(model_zzjx.status_md == 2){
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("下半场");
					}else if(model_zzjx.status_md > 2){
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("加时");
					}
				}else if(model_zzjx.status_ml == 4){
					// In the four-period format, md 1 to 4 are the quarters and anything above 4
					// is overtime.
					if(model_zzjx.status_md == 1){
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第一节");
					}else if(model_zzjx.status_md == 2){
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第二节");
					}else if(model_zzjx.status_md == 3){
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第三节");
					}else if(model_zzjx.status_md == 4){
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第四节");
					}else if(model_zzjx.status_md > 4){
						((ItemViewHolder_zzjx) holder).tv_jieshu.setText("加时");
					}
				}
				// Live scores fill columns only up to the current period, status_md, and later
				// columns are blanked. For example, at md 3 in the four-period format, q1 to q3
				// are filled and the total is q1+q2+q3. A status_md of 0 or less sets no score
				// text.
				if(model_zzjx.status_ml == 2){
					if(model_zzjx.status_md == 1){
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");	
						
						((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+""));
						((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+""));
					}else if(model_zzjx.status_md == 2){
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");	
						
						((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2+""));
						((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2+""));
					}else if(model_zzjx.status_md > 2){
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_ot+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_ot+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");	
						
						((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2+model_zzjx.race_data.host_ot+""));
						((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2+model_zzjx.race_data.guest_ot+""));
					}
				}else if(model_zzjx.status_ml == 4){
					if(model_zzjx.status_md == 1){
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");	
						
						((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+""));
						((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+""));
					}else if(model_zzjx.status_md == 2){
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");	
						
						((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2+""));
						((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2+""));
					}else if(model_zzjx.status_md == 3){
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
						
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");	
						
						((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2+model_zzjx.race_data.host_q3+""));
						((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2+model_zzjx.race_data.guest_q3+""));
					}else if(model_zzjx.status_md == 4){
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText(model_zzjx.race_data.host_q4+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText(model_zzjx.race_data.guest_q4+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");	
						
						((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2+model_zzjx.race_data.host_q3+ model_zzjx.race_data.host_q4+""));
						((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2+model_zzjx.race_data.guest_q3+model_zzjx.race_data.guest_q4+""));
					}else if(model_zzjx.status_md > 4){
						((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_q4.setText(model_zzjx.race_data.host_q4+"");
						((ItemViewHolder_zzjx) holder).tv_guest_q4.setText(model_zzjx.race_data.guest_q4+"");
						
						((ItemViewHolder_zzjx) holder).tv_host_ot.setText(model_zzjx.race_data.host_ot+"");
						((ItemViewHolder_zzjx) holder).tv_guest_ot.setText(model_zzjx.race_data.guest_ot+"");	
						
						((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2+model_zzjx.race_data.host_q3+ model_zzjx.race_data.host_q4+model_zzjx.race_data.host_ot+""));
						((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2+model_zzjx.race_data.guest_q3+model_zzjx.race_data.guest_q4+model_zzjx.race_data.guest_ot+""));
					}
				}
				
				
				// The live bolding uses race_data, the same values shown above, with the same tie
				// rule as the finished rows.
				if(model_zzjx.race_data.host_q1 > model_zzjx.race_data.guest_q1){
					((ItemViewHolder_zzjx)holder).tv_host_q1.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx)holder).tv_guest_q1.getPaint().setFakeBoldText(false);
				}else if(model_zzjx.race_data.host_q1 < model_zzjx.race_data.guest_q1){
					((ItemViewHolder_zzjx)holder).tv_host_q1.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q1.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_zzjx)holder).tv_host_q1.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q1.getPaint().setFakeBoldText(false);
				}
				if(model_zzjx.race_data.host_q2>model_zzjx.race_data.guest_q2){
					((ItemViewHolder_zzjx)holder).tv_host_q2.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx)holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				}else if(model_zzjx.race_data.host_q2<model_zzjx.race_data.guest_q2){
					((ItemViewHolder_zzjx)holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q2.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_zzjx)holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				}
				if(model_zzjx.race_data.host_q3>model_zzjx.race_data.guest_q3){
					((ItemViewHolder_zzjx)holder).tv_host_q3.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx)holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				}else if(model_zzjx.race_data.host_q3<model_zzjx.race_data.guest_q3){
					((ItemViewHolder_zzjx)holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q3.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_zzjx)holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				}
				if(model_zzjx.race_data.host_q4>model_zzjx.race_data.guest_q4){
					((ItemViewHolder_zzjx)holder).tv_host_q4.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx)holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				}else if(model_zzjx.race_data.host_q4<model_zzjx.race_data.guest_q4){
					((ItemViewHolder_zzjx)holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q4.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_zzjx)holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				}
				if(model_zzjx.race_data.host_ot>model_zzjx.race_data.guest_ot){
					((ItemViewHolder_zzjx)holder).tv_host_ot.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx)holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				}else if(model_zzjx.race_data.host_ot<model_zzjx.race_data.guest_ot){
					((ItemViewHolder_zzjx)holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_ot.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_zzjx)holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				}
				// As for finished rows, all five live fields are summed, so unplayed periods must
				// be 0 for the comparison to hold.
				int total_host = model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2 + model_zzjx.race_data.host_q3 + model_zzjx.race_data.host_q4 + model_zzjx.race_data.host_ot;
				int total_guest = model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2 + model_zzjx.race_data.guest_q3 + model_zzjx.race_data.guest_q4 + model_zzjx.race_data.guest_ot;
				if(total_host>total_guest){
					((ItemViewHolder_zzjx)holder).tv_host_total.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx)holder).tv_guest_total.getPaint().setFakeBoldText(false);
				}else if(total_host<total_guest){
					((ItemViewHolder_zzjx)holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_total.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_zzjx)holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_total.getPaint().setFakeBoldText(false);
				}
				
				
				((ItemViewHolder_zzjx) holder).tv_rangfen.setText(model_zzjx.rangfen_handicap);
				((ItemViewHolder_zzjx) holder).tv_daxiao.setText(model_zzjx.daxiao_handicap);
				
				((ItemViewHolder_zzjx) holder).tv_host_name.setText(model_zzjx.hostTeam.name);
				((ItemViewHolder_zzjx) holder).tv_guest_name.setText(model_zzjx.guestTeam.name);
				
				((ItemViewHolder_zzjx) holder).layout_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(token != null && !token.equals("")){
							if(tempModel_zzjx.is_faved==0){
								Fav(tempModel_zzjx.id);
							}else if(tempModel_zzjx.is_faved==1){
								UnFav(tempModel_zzjx.id);
							}
						}else{
							Intent intent = new Intent();
							intent.setClass(Activity_Main.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}
					}
				});
			}
			else if(holder instanceof ItemViewHolder_ad){
				// An ad row takes the first ad whose order_id equals this adapter position. If
				// none matches, the picture stays empty and the image is hidden below.
				String saicheng_data = "";
				String temp_url = "";
				int temp_open = 0;
				String temp_title = "";
				if(ad_vector != null && ad_vector.size()>0){
					PictureInfo pic_model;
					// This is a linear scan over all ads for each bound ad row.
					for(int i=0;i<ad_vector.size();i++){
						pic_model = ad_vector.get(i);
						if(pic_model.order_id == position){
							saicheng_data = pic_model.pic;
							temp_url = pic_model.url;
							temp_open = pic_model.open_in_app;
							temp_title = pic_model.title;
							break;
						}
					}
				}
				final String saicheng_url = temp_url;
				final int open_in_app = temp_open;
				final String ad_title = temp_title;
				
				// The ad is shown only when a picture is set and is_vip is 0 or less. A missing
				// is_vip key reads as 0, so such users see the ad.
				if(!saicheng_data.equals("") && sp.getInt("is_vip", 0)<=0){//加载赛程广告
					Glide.with(Activity_Main.this).load(saicheng_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad)holder).img_ad);
					((ItemViewHolder_ad)holder).img_ad.setOnClickListener(new View.OnClickListener() {	
						@Override
						public void onClick(View v) {
							// A click does nothing when the ad has no url. Otherwise the analytics
							// event is sent first, and then the ad is opened by its open_in_app
							// type.
							if(!saicheng_url.equals("")){
								MobclickAgent.onEvent(Activity_Main.this, "ad_saicheng_clcik");
								MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, saicheng_url,ad_title);
							}
						}
					});
				}else{
					((ItemViewHolder_ad)holder).img_ad.setVisibility(View.GONE);
				}
			}
		}
		
		/**
		 * Holder for an ad row, which carries a single image.
		 */
		public class ItemViewHolder_ad extends RecyclerView.ViewHolder{
			public ImageView img_ad;
			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
			}
		}
	}
	
	
}
