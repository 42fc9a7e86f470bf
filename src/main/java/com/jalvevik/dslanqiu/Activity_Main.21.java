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
import java.util.Vector;

/**
 * This activity hosts the favourites list and receives refresh and load callbacks from
 * SwipeRecyclerView.
 */
public class Activity_Main extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{

	
	
	/**
	 * The is_vip value is read from here when deciding whether ad rows show an image.
	 */
	private SharedPreferences sp;
	/**
	 * This list holds the matches shown, without ads. Adapter positions map into it through the ad
	 * offset in onBindItemViewHolder.
	 */
	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l_show;
	/**
	 * A null or empty token means no login, and tapping the star then opens the login screen.
	 */
	private String token;
	private TextView tv_leagueName;
     /**
      * This is the adapter for the favourites list. Match rows come from
      * diaryInfoVec_shoucang_l_show. Ad rows from ad_vector sit at the adapter positions given by
      * each ad's order_id. ItemViewHolder_yjjs rows show race_end scores, ItemViewHolder_jjks rows
      * show no scores, and ItemViewHolder_zzjx rows show race_data scores with a clock and period
      * label.
      */
     public class MyFavLQAdapter extends SwipeRecyclerViewAdapter{
    	
    	/**
    	 * As an inner class, the adapter uses the enclosing activity as the context for image
    	 * loading.
    	 */
    	private Context context = Activity_Main.this;
    	private Vector<PictureInfo> ad_vector;
    	
    	/**
    	 * This holder is for an ad row and holds only the ad image.
    	 */
    	public class ItemViewHolder_ad extends RecyclerView.ViewHolder{
    		public ImageView img_ad;
    		
    		public ItemViewHolder_ad(View itemView){
    			super(itemView);
    			img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
    		}
    	}
		
		/**
		 * Binds by holder type. View state touched in a branch is set in all of its cases, because
		 * holders are recycled across rows.
		 */
		@Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			// The footer hides footerRiv and shows a fixed notice about favourite limits instead.
			if (holder instanceof FooterViewHolder) {
				final FooterViewHolder h = (FooterViewHolder) holder;
				h.footerRiv.setVisibility(View.GONE);
				h.footerTv.setVisibility(View.VISIBLE);
				h.footerTv.setText("普通用户最多收藏100场比赛，VIP用户200场\n新收藏将会代替旧收藏，超过一周自动清除");
			}else if (holder instanceof ItemViewHolder_yjjs) {
				DiaryInfo_L model_yjjs;
				if(ad_vector !=null && ad_vector.size()>0){
					// The count returned for this position is subtracted to turn the adapter
					// position into an index in diaryInfoVec_shoucang_l_show, so ad rows take no
					// slot in the data list. With a result of 1 at position 5, element 4 is bound.
					// A wrong count binds a neighbouring match or makes Vector.get throw
					// ArrayIndexOutOfBoundsException.
					int tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_yjjs = diaryInfoVec_shoucang_l_show.get(position - tempNum);
				}else{
					model_yjjs = diaryInfoVec_shoucang_l_show.get(position);
				}
				// The final copy lets the click listeners below reach this row's match. They read
				// it when tapped, not when bound.
				final DiaryInfo_L tempModel_yjjs = model_yjjs;
				
				// isTag marks the row that carries the league header. Only that row shows the
				// league name and flag.
				if(!model_yjjs.isTag){
					((ItemViewHolder_yjjs)holder).layout_leagueName.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder_yjjs)holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs)holder).tv_leagueName.setText(model_yjjs.leaguesInfo.name);
					// The flag address is built from country_id. Picasso shows the default flag
					// drawable until the image loads.
					String country_path = "http://img.example/country/m/"+model_yjjs.leaguesInfo.country_id+".png";		
					Picasso
					.with(context)
					.load(country_path)
					.placeholder(R.drawable.guoqi_default_l)
					.into(((ItemViewHolder_yjjs)holder).img_country);
				}
				
				// race_time must be non-null here. When it is non-empty it must hold at least 16
				// characters, or substring throws StringIndexOutOfBoundsException.
				if(!model_yjjs.race_time.equals(""))
					((ItemViewHolder_yjjs)holder).tv_race_time.setText(model_yjjs.race_time.substring(0, 16));
				((ItemViewHolder_yjjs)holder).tv_chupan.setText("初："+model_yjjs.rangfen_handicap+"/"+model_yjjs.daxiao_handicap);	
				((ItemViewHolder_yjjs)holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
						// The league screen receives both name and id, under "league_name" and
						// "league_id".
						intent.putExtra("league_name", tempModel_yjjs.leaguesInfo.name);
						intent.putExtra("league_id", tempModel_yjjs.leaguesInfo.id);
						startActivity(intent);
					}
				});
				
				((ItemViewHolder_yjjs)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
						// The race detail screen is keyed by "raceid", with the league name under
						// "leagueName", a different key from the one the league screen uses.
						intent.putExtra("raceid", tempModel_yjjs.id);
						intent.putExtra("leagueName", tempModel_yjjs.leaguesInfo.name);
						startActivity(intent);
					}
				});
				
				// Counts above 9999 are capped: 12000 shows "9999+", while 9999 shows "9999".
				if(model_yjjs.rcn >9999){
					((ItemViewHolder_yjjs)holder).tv_comment_count.setText("9999+");
				}else{
					((ItemViewHolder_yjjs)holder).tv_comment_count.setText(model_yjjs.rcn+"");
				}
				
				// is_faved 1 shows the active star. Every other value, including 0, shows the
				// normal star.
				if(model_yjjs.is_faved == 1)
					((ItemViewHolder_yjjs)holder).img_stat.setImageResource(R.drawable.star_activity);
				else
					((ItemViewHolder_yjjs)holder).img_stat.setImageResource(R.drawable.star_normal);	
				// For a two-half game, the q4 and overtime columns are cleared after this block. A
				// recycled holder may still carry text from a four-period row.
				if(model_yjjs.status_ml == 2){//上下半场
					((ItemViewHolder_yjjs)holder).tv_host_q1.setText(model_yjjs.race_end.host_q1+"");
					((ItemViewHolder_yjjs)holder).tv_guest_q1.setText(model_yjjs.race_end.guest_q1+"");
					((ItemViewHolder_yjjs)holder).tv_host_q2.setText(model_yjjs.race_end.host_q2+"");
					((ItemViewHolder_yjjs)holder).tv_guest_q2.setText(model_yjjs.race_end.guest_q2+"");
					// Overtime counts as absent only when both sides are 0 or below. In that case
					// the third column is blanked and the total is q1+q2, e.g. 50+48 = 98.
					// Otherwise overtime goes in the third column of the half-format row and joins
					// the total, e.g. 50+48+10 = 108.
					if(model_yjjs.race_end.host_ot <= 0 && model_yjjs.race_end.guest_ot <= 0){
						((ItemViewHolder_yjjs)holder).tv_host_q3.setText("");
						((ItemViewHolder_yjjs)holder).tv_guest_q3.setText("");			
						((ItemViewHolder_yjjs)holder).tv_host_total.setText((model_yjjs.race_end.host_q1+model_yjjs.race_end.host_q2)+"");
						((ItemViewHolder_yjjs)holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1+model_yjjs.race_end.guest_q2)+"");
						
					}else{
						((ItemViewHolder_yjjs)holder).tv_host_q3.setText(model_yjjs.race_end.host_ot+"");
						((ItemViewHolder_yjjs)holder).tv_guest_q3.setText(model_yjjs.race_end.guest_ot+"");		
						((ItemViewHolder_yjjs)holder).tv_host_total.setText((model_yjjs.race_end.host_q1+model_yjjs.race_end.host_q2+model_yjjs.race_end.host_ot)+"");
						((ItemViewHolder_yjjs)holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1+model_yjjs.race_end.guest_q2+model_yjjs.race_end.guest_ot)+"");				
						
					
					}
					((ItemViewHolder_yjjs)holder).tv_host_q4.setText("");
					((ItemViewHolder_yjjs)holder).tv_guest_q4.setText("");
					((ItemViewHolder_yjjs)holder).tv_host_ot.setText("");
					((ItemViewHolder_yjjs)holder).tv_guest_ot.setText("");
				
					
				}else if(model_yjjs.status_ml == 4){//四节
					((ItemViewHolder_yjjs)holder).tv_host_q1.setText(model_yjjs.race_end.host_q1+"");
					((ItemViewHolder_yjjs)holder).tv_guest_q1.setText(model_yjjs.race_end.guest_q1+"");
					((ItemViewHolder_yjjs)holder).tv_host_q2.setText(model_yjjs.race_end.host_q2+"");
					((ItemViewHolder_yjjs)holder).tv_guest_q2.setText(model_yjjs.race_end.guest_q2+"");
					((ItemViewHolder_yjjs)holder).tv_host_q3.setText(model_yjjs.race_end.host_q3+"");
					((ItemViewHolder_yjjs)holder).tv_guest_q3.setText(model_yjjs.race_end.guest_q3+"");
					((ItemViewHolder_yjjs)holder).tv_host_q4.setText(model_yjjs.race_end.host_q4+"");
					((ItemViewHolder_yjjs)holder).tv_guest_q4.setText(model_yjjs.race_end.guest_q4+"");
					// Without overtime the total is the four periods, e.g. 25+30+22+28 = 105. With
					// overtime on either side it is added, e.g. 105+12 = 117.
					if(model_yjjs.race_end.host_ot <= 0 && model_yjjs.race_end.guest_ot <= 0){//没有加时赛的时候总分是4节分数	
						((ItemViewHolder_yjjs)holder).tv_host_ot.setText("");
						((ItemViewHolder_yjjs)holder).tv_guest_ot.setText("");
						((ItemViewHolder_yjjs)holder).tv_host_total.setText((model_yjjs.race_end.host_q1+model_yjjs.race_end.host_q2+model_yjjs.race_end.host_q3+model_yjjs.race_end.host_q4)+"");
						((ItemViewHolder_yjjs)holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1+model_yjjs.race_end.guest_q2+model_yjjs.race_end.guest_q3+model_yjjs.race_end.guest_q4)+"");
					}else{
						((ItemViewHolder_yjjs)holder).tv_host_ot.setText(model_yjjs.race_end.host_ot+"");
						((ItemViewHolder_yjjs)holder).tv_guest_ot.setText(model_yjjs.race_end.guest_ot+"");
						((ItemViewHolder_yjjs)holder).tv_host_total.setText((model_yjjs.race_end.host_q1+model_yjjs.race_end.host_q2+model_yjjs.race_end.host_q3+model_yjjs.race_end.host_q4+model_yjjs.race_end.host_ot)+"");
						((ItemViewHolder_yjjs)holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1+model_yjjs.race_end.guest_q2+model_yjjs.race_end.guest_q3+model_yjjs.race_end.guest_q4+model_yjjs.race_end.guest_ot)+"");
					}
				}
			
				
				/** 比较主客队每节得分，获胜的显示为粗体**/
				if(model_yjjs.race_end.host_q1 > model_yjjs.race_end.guest_q1){
					((ItemViewHolder_yjjs)holder).tv_host_q1.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_q1.getPaint().setFakeBoldText(false);
				}else if(model_yjjs.race_end.host_q1 < model_yjjs.race_end.guest_q1){
					((ItemViewHolder_yjjs)holder).tv_host_q1.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q1.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_q1.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q1.getPaint().setFakeBoldText(false);
				}
				
				// Each period pair sets both flags in every branch, including ties. Holders are
				// reused, so a bold flag from an earlier row would otherwise remain.
				if(model_yjjs.race_end.host_q2 > model_yjjs.race_end.guest_q2){
					((ItemViewHolder_yjjs)holder).tv_host_q2.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				}else if(model_yjjs.race_end.host_q2 < model_yjjs.race_end.guest_q2){
					((ItemViewHolder_yjjs)holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q2.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				}
				
				if(model_yjjs.race_end.host_q3 > model_yjjs.race_end.guest_q3){
					((ItemViewHolder_yjjs)holder).tv_host_q3.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				}else if(model_yjjs.race_end.host_q3 < model_yjjs.race_end.guest_q3){
					((ItemViewHolder_yjjs)holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q3.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				}
				
				if(model_yjjs.race_end.host_q4 > model_yjjs.race_end.guest_q4){
					((ItemViewHolder_yjjs)holder).tv_host_q4.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				}else if(model_yjjs.race_end.host_q4 < model_yjjs.race_end.guest_q4){
					((ItemViewHolder_yjjs)holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q4.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				}
				
				if(model_yjjs.race_end.host_ot > model_yjjs.race_end.guest_ot){
					((ItemViewHolder_yjjs)holder).tv_host_ot.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				}else if(model_yjjs.race_end.host_ot < model_yjjs.race_end.guest_ot){
					((ItemViewHolder_yjjs)holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_ot.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				}
				
				// These sums cover all five period fields whatever status_ml is. They decide only
				// which total is drawn bold. The displayed totals come from the format-specific
				// sums above.
				int total_host = model_yjjs.race_end.host_q1+model_yjjs.race_end.host_q2+model_yjjs.race_end.host_q3+model_yjjs.race_end.host_q4+model_yjjs.race_end.host_ot;
				int total_guest = model_yjjs.race_end.guest_q1+model_yjjs.race_end.guest_q2+model_yjjs.race_end.guest_q3+model_yjjs.race_end.guest_q4+model_yjjs.race_end.guest_ot;
				if(total_host > total_guest){
					((ItemViewHolder_yjjs)holder).tv_host_total.getPaint().setFakeBoldText(true);
					((ItemViewHolder_yjjs)holder).tv_guest_total.getPaint().setFakeBoldText(false);
				}else if(total_host < total_guest){
					((ItemViewHolder_yjjs)holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_total.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_yjjs)holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_yjjs)holder).tv_guest_total.getPaint().setFakeBoldText(false);
				}
				((ItemViewHolder_yjjs)holder).tv_host_name.setText(model_yjjs.hostTeam.name);
				((ItemViewHolder_yjjs)holder).tv_guest_name.setText(model_yjjs.guestTeam.name);										
				((ItemViewHolder_yjjs)holder).layout_stat.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Favouriting needs a non-null, non-empty token. is_faved 0 favourites, 1
						// unfavourites, and any other value does nothing. Without a token the
						// login screen opens, told through "from" that it came from this activity.
						if(token != null &&!token.equals("")){
							if(tempModel_yjjs.is_faved == 0){
								Fav(tempModel_yjjs.id);
							}
							else if(tempModel_yjjs.is_faved == 1){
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
			} else if (holder instanceof ItemViewHolder_jjks) {
				DiaryInfo_L model_jjks;
				if(ad_vector !=null &&  ad_vector.size()>0){
					// This is the same position-to-data mapping as the race_end branch. A change
					// to how ad rows are counted must be made in all three match branches
					// together.
					int tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_jjks = diaryInfoVec_shoucang_l_show.get(position - tempNum );
				}else{
					model_jjks = diaryInfoVec_shoucang_l_show.get(position);
				}
				final DiaryInfo_L tempModel_jjks = model_jjks;	
							
				if(!model_jjks.isTag){//不是开头比赛
					((ItemViewHolder_jjks)holder).layout_leagueName.setVisibility(View.GONE);

				}
				else{
					((ItemViewHolder_jjks)holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks)holder).tv_leagueName.setText(model_jjks.leaguesInfo.name);
					String country_path = "http://img.example/country/m/"+model_jjks.leaguesInfo.country_id+".png";						
					Picasso
					.with(context)
					.load(country_path)
					.placeholder(R.drawable.guoqi_default_l)
					.into(((ItemViewHolder_jjks)holder).img_country);
				}
				((ItemViewHolder_jjks)holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
						intent.putExtra("league_name", tempModel_jjks.leaguesInfo.name);
						intent.putExtra("league_id", tempModel_jjks.leaguesInfo.id);
						startActivity(intent);
					}
				});
				
				((ItemViewHolder_jjks)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
						intent.putExtra("raceid", tempModel_jjks.id);
						intent.putExtra("leagueName", tempModel_jjks.leaguesInfo.name);
						startActivity(intent);
					}
				});
				
				if(model_jjks.rcn >9999){
					((ItemViewHolder_jjks)holder).tv_comment_count.setText("9999+");
				}else{
					((ItemViewHolder_jjks)holder).tv_comment_count.setText(model_jjks.rcn+"");
				}
				// More than 100 comments switches to the highlighted background and colour: 101 is
				// highlighted, 100 is not. Both branches set both properties, so reused holders do
				// not keep the other style.
				if(model_jjks.rcn >100){
					((ItemViewHolder_jjks)holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder_jjks)holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					((ItemViewHolder_jjks)holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder_jjks)holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}
				
				if(model_jjks.is_faved == 1)
					((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_activity);
				else
					((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_normal);
				// live 0 hides the video icon; any other value shows it.
				if(model_jjks.live == 0)
					((ItemViewHolder_jjks)holder).img_live_video.setVisibility(View.GONE);
				else
					((ItemViewHolder_jjks)holder).img_live_video.setVisibility(View.VISIBLE);
				
				((ItemViewHolder_jjks)holder).tv_pankou.setText("初："+model_jjks.rangfen_handicap+" / "+model_jjks.daxiao_handicap);
			
				// This branch also tolerates a null race_time. A non-empty value still needs at
				// least 16 characters for substring(0, 16).
				if(model_jjks.race_time != null && !model_jjks.race_time.equals("")){
					((ItemViewHolder_jjks)holder).tv_race_time.setText(model_jjks.race_time.substring(0, 16));
	
				}
				((ItemViewHolder_jjks)holder).tv_time.setVisibility(View.GONE);
				((ItemViewHolder_jjks)holder).tv_host_name.setText(model_jjks.hostTeam.name);
				((ItemViewHolder_jjks)holder).tv_guest_name.setText(model_jjks.guestTeam.name);
				((ItemViewHolder_jjks)holder).layout_stat.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The same token and is_faved rules as the race_end branch apply.
						if(token != null && !token.equals("")){
							if(tempModel_jjks.is_faved == 0){
								Fav(tempModel_jjks.id);
							}
							else if(tempModel_jjks.is_faved == 1){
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
			} else if (holder instanceof ItemViewHolder_zzjx) {
				DiaryInfo_L model_zzjx;
				if(ad_vector !=null &&  ad_vector.size()>0){
					// This is the same ad-offset mapping as the other two match branches. Keep all
					// three in step.
					int tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_zzjx = diaryInfoVec_shoucang_l_show.get(position - tempNum);
				}else{
					model_zzjx = diaryInfoVec_shoucang_l_show.get(position);
				}
				final DiaryInfo_L tempModel_zzjx = model_zzjx;
				
				if(!model_zzjx.isTag){//不是开头比赛
					((ItemViewHolder_zzjx)holder).layout_leagueName.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder_zzjx)holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx)holder).tv_leagueName.setText(model_zzjx.leaguesInfo.name);
					String country_path = "http://img.example/country/m/"+model_zzjx.leaguesInfo.country_id+".png";		
					Picasso
					.with(context)
					.load(country_path)
					.placeholder(R.drawable.guoqi_default_l)
					.into(((ItemViewHolder_zzjx)holder).img_country);
				}		
				// race_time must be non-null, and when non-empty must be at least 16 characters
				// long.
				if(!model_zzjx.race_time.equals(""))
					((ItemViewHolder_zzjx)holder).tv_race_time.setText(model_zzjx.race_time.substring(0, 16));
				((ItemViewHolder_zzjx)holder).tv_chupan.setText("初："+model_zzjx.rangfen_handicap+"/"+model_zzjx.daxiao_handicap);
				((ItemViewHolder_zzjx)holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
						intent.putExtra("league_name", tempModel_zzjx.leaguesInfo.name);
						intent.putExtra("league_id", tempModel_zzjx.leaguesInfo.id);
						startActivity(intent);
					}
				});
				
				((ItemViewHolder_zzjx)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
						intent.putExtra("raceid", tempModel_zzjx.id);
						intent.putExtra("leagueName", tempModel_zzjx.leaguesInfo.name);
						startActivity(intent);
					
					}
				});
				
				if(model_zzjx.rcn >9999){
					((ItemViewHolder_zzjx)holder).tv_comment_count.setText("9999+");
				}else{
					((ItemViewHolder_zzjx)holder).tv_comment_count.setText(model_zzjx.rcn+"");
				}
				// The same over-100 highlight rule applies here, with both properties set in each
				// branch.
				if(model_zzjx.rcn >100){
					((ItemViewHolder_zzjx)holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder_zzjx)holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					((ItemViewHolder_zzjx)holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder_zzjx)holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}		
				
				if(model_zzjx.is_faved == 1)
					((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_activity);
				else
					((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_normal);
				if(model_zzjx.live == 0)
					((ItemViewHolder_zzjx)holder).img_live_video.setVisibility(View.GONE);
				else
					((ItemViewHolder_zzjx)holder).img_live_video.setVisibility(View.VISIBLE);
	
				((ItemViewHolder_zzjx)holder).tv_time.setText(MarketUtils.FormatLanQiuTime(model_zzjx.status_tm)+":"+MarketUtils.FormatLanQiuTime(model_zzjx.status_ts));
				
				// A timeout (status_tt 1) overrides the period label. Otherwise the label follows
				// status_ml and status_md, and a status_md of 0 or below sets no label.
				if(model_zzjx.status_tt == 1)
					((ItemViewHolder_zzjx)holder).tv_jieshu.setText("暂停");
				else if(model_zzjx.status_ml == 2){//半场
					// In the two-half format, any status_md above 2 is labelled as overtime.
					if(model_zzjx.status_md == 1)
						((ItemViewHolder_zzjx)holder).tv_jieshu.setText("上半场");
					else if(model_zzjx.status_md == 2)
						((ItemViewHolder_zzjx)holder).tv_jieshu.setText("下半场");
					else if(model_zzjx.status_md >2)
						((ItemViewHolder_zzjx)holder).tv_jieshu.setText("加时");
					
				}
				else if(model_zzjx.status_ml == 4){//四节
					// In the four-period format, any status_md above 4 is labelled as overtime,
					// however many overtime periods have been played.
					if(model_zzjx.status_md == 1)
						((ItemViewHolder_zzjx)holder).tv_jieshu.setText("第一节");
					else if(model_zzjx.status_md == 2)
						((ItemViewHolder_zzjx)holder).tv_jieshu.setText("第二节");
					else if(model_zzjx.status_md == 3)
						((ItemViewHolder_zzjx)holder).tv_jieshu.setText("第三节");
					else if(model_zzjx.status_md == 4)
						((ItemViewHolder_zzjx)holder).tv_jieshu.setText("第四节");
					else if(model_zzjx.status_md >4)
						((ItemViewHolder_zzjx)holder).tv_jieshu.setText("加时");	
				}
				// Live scores fill the columns up to the current period and blank the rest, so a
				// reused holder shows no later-period text. The total is the sum of the filled
				// columns, e.g. in the third period 25+30+22 = 77.
				if(model_zzjx.status_ml == 2){//半场
					// In halves, overtime is shown in the third column while the q4 and overtime
					// columns stay blank, matching the race_end layout.
					if(model_zzjx.status_md == 1){//上半场
						((ItemViewHolder_zzjx)holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						((ItemViewHolder_zzjx)holder).tv_host_q2.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q2.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q3.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_ot.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_total.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx)holder).tv_guest_total.setText(model_zzjx.race_data.guest_q1+"");
						
					}else if(model_zzjx.status_md == 2){//下半场
						((ItemViewHolder_zzjx)holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						((ItemViewHolder_zzjx)holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						((ItemViewHolder_zzjx)holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q3.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_ot.setText("");	
						((ItemViewHolder_zzjx)holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2)+"");
						((ItemViewHolder_zzjx)holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2)+"");
						
	
					}else if(model_zzjx.status_md > 2){
						((ItemViewHolder_zzjx)holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						((ItemViewHolder_zzjx)holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						((ItemViewHolder_zzjx)holder).tv_host_q3.setText(model_zzjx.race_data.host_ot+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q3.setText(model_zzjx.race_data.guest_ot+"");		
						((ItemViewHolder_zzjx)holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_ot.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2+model_zzjx.race_data.host_ot)+"");
						((ItemViewHolder_zzjx)holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2+model_zzjx.race_data.guest_ot)+"");				
						
					
					}	
				
				}else if(model_zzjx.status_ml == 4){//四节
					if(model_zzjx.status_md == 1){//第一节
						((ItemViewHolder_zzjx)holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						((ItemViewHolder_zzjx)holder).tv_host_q2.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q2.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q3.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_ot.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_total.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx)holder).tv_guest_total.setText(model_zzjx.race_data.guest_q1+"");
					}else if(model_zzjx.status_md == 2){//第二节
						((ItemViewHolder_zzjx)holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						((ItemViewHolder_zzjx)holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						((ItemViewHolder_zzjx)holder).tv_host_q3.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q3.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_ot.setText("");	
						((ItemViewHolder_zzjx)holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2)+"");
						((ItemViewHolder_zzjx)holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2)+"");
					}else if(model_zzjx.status_md == 3){//第三节
						((ItemViewHolder_zzjx)holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						((ItemViewHolder_zzjx)holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						((ItemViewHolder_zzjx)holder).tv_host_q3.setText(model_zzjx.race_data.host_q3+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3+"");	
						((ItemViewHolder_zzjx)holder).tv_host_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_q4.setText("");
						((ItemViewHolder_zzjx)holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_ot.setText("");	
						((ItemViewHolder_zzjx)holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2+model_zzjx.race_data.host_q3)+"");
						((ItemViewHolder_zzjx)holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2+model_zzjx.race_data.guest_q3)+"");
						
					}else if(model_zzjx.status_md == 4){//第四节
						((ItemViewHolder_zzjx)holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						((ItemViewHolder_zzjx)holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						((ItemViewHolder_zzjx)holder).tv_host_q3.setText(model_zzjx.race_data.host_q3+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3+"");	
						((ItemViewHolder_zzjx)holder).tv_host_q4.setText(model_zzjx.race_data.host_q4+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q4.setText(model_zzjx.race_data.guest_q4+"");	
						((ItemViewHolder_zzjx)holder).tv_host_ot.setText("");
						((ItemViewHolder_zzjx)holder).tv_guest_ot.setText("");	
						((ItemViewHolder_zzjx)holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2+model_zzjx.race_data.host_q3+model_zzjx.race_data.host_q4)+"");
						((ItemViewHolder_zzjx)holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2+model_zzjx.race_data.guest_q3+model_zzjx.race_data.guest_q4)+"");
					}else if(model_zzjx.status_md > 4){//加时
						((ItemViewHolder_zzjx)holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+"");
						((ItemViewHolder_zzjx)holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+"");
						((ItemViewHolder_zzjx)holder).tv_host_q3.setText(model_zzjx.race_data.host_q3+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3+"");	
						((ItemViewHolder_zzjx)holder).tv_host_q4.setText(model_zzjx.race_data.host_q4+"");
						((ItemViewHolder_zzjx)holder).tv_guest_q4.setText(model_zzjx.race_data.guest_q4+"");	
						((ItemViewHolder_zzjx)holder).tv_host_ot.setText(model_zzjx.race_data.host_ot+"");
						((ItemViewHolder_zzjx)holder).tv_guest_ot.setText(model_zzjx.race_data.guest_ot+"");	
						((ItemViewHolder_zzjx)holder).tv_host_total.setText((model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2+model_zzjx.race_data.host_q3+model_zzjx.race_data.host_q4+model_zzjx.race_data.host_ot)+"");
						((ItemViewHolder_zzjx)holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2+model_zzjx.race_data.guest_q3+model_zzjx.race_data.guest_q4+model_zzjx.race_data.guest_ot)+"");
					}	
				}
				
				/** 比较主客队每节得分，获胜的显示为粗体**/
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
				
				if(model_zzjx.race_data.host_q2 > model_zzjx.race_data.guest_q2){
					((ItemViewHolder_zzjx)holder).tv_host_q2.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx)holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				}else if(model_zzjx.race_data.host_q2 < model_zzjx.race_data.guest_q2){
					((ItemViewHolder_zzjx)holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q2.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_zzjx)holder).tv_host_q2.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q2.getPaint().setFakeBoldText(false);
				}
				
				if(model_zzjx.race_data.host_q3 > model_zzjx.race_data.guest_q3){
					((ItemViewHolder_zzjx)holder).tv_host_q3.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx)holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				}else if(model_zzjx.race_data.host_q3 < model_zzjx.race_data.guest_q3){
					((ItemViewHolder_zzjx)holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q3.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_zzjx)holder).tv_host_q3.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q3.getPaint().setFakeBoldText(false);
				}
				
				if(model_zzjx.race_data.host_q4 > model_zzjx.race_data.guest_q4){
					((ItemViewHolder_zzjx)holder).tv_host_q4.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx)holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				}else if(model_zzjx.race_data.host_q4 < model_zzjx.race_data.guest_q4){
					((ItemViewHolder_zzjx)holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q4.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_zzjx)holder).tv_host_q4.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_q4.getPaint().setFakeBoldText(false);
				}
				
				if(model_zzjx.race_data.host_ot > model_zzjx.race_data.guest_ot){
					((ItemViewHolder_zzjx)holder).tv_host_ot.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx)holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				}else if(model_zzjx.race_data.host_ot < model_zzjx.race_data.guest_ot){
					((ItemViewHolder_zzjx)holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_ot.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_zzjx)holder).tv_host_ot.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_ot.getPaint().setFakeBoldText(false);
				}
				
				// As in the race_end branch, these sums of all five race_data fields only choose
				// the bold total.
				int total_host = model_zzjx.race_data.host_q1+model_zzjx.race_data.host_q2+model_zzjx.race_data.host_q3+model_zzjx.race_data.host_q4+model_zzjx.race_data.host_ot;
				int total_guest = model_zzjx.race_data.guest_q1+model_zzjx.race_data.guest_q2+model_zzjx.race_data.guest_q3+model_zzjx.race_data.guest_q4+model_zzjx.race_data.guest_ot;
				if(total_host > total_guest){
					((ItemViewHolder_zzjx)holder).tv_host_total.getPaint().setFakeBoldText(true);
					((ItemViewHolder_zzjx)holder).tv_guest_total.getPaint().setFakeBoldText(false);
				}else if(total_host < total_guest){
					((ItemViewHolder_zzjx)holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_total.getPaint().setFakeBoldText(true);
				}else{
					((ItemViewHolder_zzjx)holder).tv_host_total.getPaint().setFakeBoldText(false);
					((ItemViewHolder_zzjx)holder).tv_guest_total.getPaint().setFakeBoldText(false);
				}
				((ItemViewHolder_zzjx)holder).tv_rangfen.setText(model_zzjx.rangfen_handicap);
				((ItemViewHolder_zzjx)holder).tv_daxiao.setText(model_zzjx.daxiao_handicap);

				((ItemViewHolder_zzjx)holder).tv_host_name.setText(model_zzjx.hostTeam.name);
				((ItemViewHolder_zzjx)holder).tv_guest_name.setText(model_zzjx.guestTeam.name);										
				((ItemViewHolder_zzjx)holder).layout_stat.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The same token and is_faved rules as the other match branches apply.
						if(token != null && !token.equals("")){
							if(tempModel_zzjx.is_faved == 0){
								Fav(tempModel_zzjx.id);
							}
							else if(tempModel_zzjx.is_faved == 1){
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
			} else if (holder instanceof ItemViewHolder_ad) {
			     // These values stay empty unless an ad with a matching order_id is found.
			     String shoucangjia_data = "";
			     String temp_url = "";
			     int temp_open = 0;
			     String temp_title ="";
			     if(ad_vector!=null && ad_vector.size()>0){
			    	 for(int i = 0; i< ad_vector.size();i++){
			    		 PictureInfo pic_model = ad_vector.get(i);
			    		 // An ad belongs to the adapter position equal to its order_id. The first
			    		 // PictureInfo with that order_id wins. With no match, the fields stay
			    		 // empty and the row is hidden below.
			    		 if(pic_model.order_id == position){
			    			 shoucangjia_data = pic_model.pic; 
			    			 temp_url = pic_model.url;
			    			 temp_open = pic_model.open_in_app;
			    			 temp_title = pic_model.title;
			    			 break;
			    		 }
			    	 }
			     }
			     final String shoucangjia_url = temp_url;
			     final int open_in_app = temp_open;
			     final String ad_title = temp_title;
			     // The ad image loads only when a picture address was found and the stored is_vip
			     // value is 0 or less. A missing key reads as 0, so users without the flag see
			     // ads.
			     if(!shoucangjia_data.equals("") && sp.getInt("is_vip", 0) <=0){
			    	 Glide.with(Activity_Main.this).load(shoucangjia_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad)holder).img_ad);			    	
			    	 ((ItemViewHolder_ad)holder).img_ad.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// A tap does nothing when the matched ad has an empty url.
								// open_in_app and the title are passed unchanged to
								// MarketUtils.OpenAdByType.
								if(!shoucangjia_url.equals("")){
									MarketUtils.OpenAdByType(Activity_Main.this,open_in_app, shoucangjia_url, ad_title);
								}
							}
						});
			     }else{
			    	 ((ItemViewHolder_ad)holder).img_ad.setVisibility(View.GONE);
			     }
				
			}

		}
		
	}






	
}
