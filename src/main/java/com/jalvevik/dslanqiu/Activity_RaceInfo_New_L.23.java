package com.jalvevik.dslanqiu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import com.jalvevik.dslanqiu.model.JingCaiStatInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.util.Vector;

/**
 * Screen that shows one race's details; the list below is bound by JingCaiStatAdapter, one row per
 * JingCaiStatInfo.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener{
	private RaceViewInfo_L raceViewInfo;
	/**
	 * Used as the full pixel width of a win/lose bar; a row's bar width is this times that row's
	 * share of the counts.
	 */
	private int ScreenWidth;
	private LinearLayout layout_host,layout_guest;
	/**
	 * Indexed directly by adapter position, so item rows must come before the footer and keep the
	 * same order as this vector.
	 */
	private Vector<JingCaiStatInfo> jingcaiStatVec;
	
	/**
	 * Binds two row layouts. ItemViewHolder_1 rows split counts two ways (handicap or total,
	 * gt_count against lt_count). ItemViewHolder_2 rows use gt_count, lt_count and eq_count, with
	 * eq_count only counted in the denominator.
	 */
	public class JingCaiStatAdapter extends SwipeRecyclerViewAdapter {
		@Override
        public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof SwipeRecyclerViewAdapter.FooterViewHolder) {
				SwipeRecyclerViewAdapter.FooterViewHolder footViewHolder = (SwipeRecyclerViewAdapter.FooterViewHolder) holder;
			    // The footer's loading indicator is never shown, since this list does not page.
			    footViewHolder.footerRiv.setVisibility(View.GONE);
			}else if(holder instanceof ItemViewHolder_1){
				// Position is used as the vector index unchanged, so the header count must be
				// zero.
				final JingCaiStatInfo model = jingcaiStatVec.get(position);
				
				((ItemViewHolder_1)holder).layout_item.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_RaceInfo_New_L.this, Activity_JingCaiTongJi.class);
						intent.putExtra("race_id", raceViewInfo.id);
						// substring(5) drops the first five characters of race_time and throws if
						// race_time is shorter than five characters.
						intent.putExtra("raceinfo", new StringBuilder().append(raceViewInfo.leaguesInfo.short_name).append(" - ").append(raceViewInfo.hostTeamInfo.name).append(" v ").append(raceViewInfo.guestTeamInfo.name).append(" - ").append(raceViewInfo.race_time.substring(5)).toString());
						Bundle bundle = new Bundle();
						// The row's model goes to the stats screen as a Serializable extra under
						// "jingcaiStatInfo", with the race id and label alongside.
						bundle.putSerializable("jingcaiStatInfo", model);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				
				// An unrecognised type leaves the three labels as the recycled view last had them;
				// a null type throws.
				if(model.type.equals("rangfen")){
					((ItemViewHolder_1)holder).tv_mid_text.setText("全场让分");
					// When is_reverse_dir is non-zero the side labels swap: the host column is
					// captioned as the guest and the reverse. The guest side shows the line passed
					// through MarketUtils.CheckPankou.
					if(raceViewInfo.is_reverse_dir==0){
						((ItemViewHolder_1)holder).tv_host_text.setText("主队"+model.pankou);
						((ItemViewHolder_1)holder).tv_guest_text.setText("客队"+MarketUtils.CheckPankou(model.pankou));
					}else{
						((ItemViewHolder_1)holder).tv_host_text.setText("客队"+model.pankou);
						((ItemViewHolder_1)holder).tv_guest_text.setText("主队"+MarketUtils.CheckPankou(model.pankou));
					}
				}else if(model.type.equals("daxiao")){
					((ItemViewHolder_1)holder).tv_mid_text.setText("全场总分");
					((ItemViewHolder_1)holder).tv_host_text.setText("大于"+model.pankou);
					((ItemViewHolder_1)holder).tv_guest_text.setText("小于"+model.pankou);
				}else if(model.type.equals("half_rangfen")){
					((ItemViewHolder_1)holder).tv_mid_text.setText("半场让分");
					if(raceViewInfo.is_reverse_dir==0){
						((ItemViewHolder_1)holder).tv_host_text.setText("主队"+model.pankou);
						((ItemViewHolder_1)holder).tv_guest_text.setText("客队"+MarketUtils.CheckPankou(model.pankou));
					}else{
						((ItemViewHolder_1)holder).tv_host_text.setText("客队"+model.pankou);
						((ItemViewHolder_1)holder).tv_guest_text.setText("主队"+MarketUtils.CheckPankou(model.pankou));
					}
				}else if(model.type.equals("half_daxiao")){
					((ItemViewHolder_1)holder).tv_mid_text.setText("半场总分");
					((ItemViewHolder_1)holder).tv_host_text.setText("大于"+model.pankou);
					((ItemViewHolder_1)holder).tv_guest_text.setText("小于"+model.pankou);
				}
				
				// Both counts are positive here, so the division is safe. Widths are MATCH_PARENT
				// with weights, which makes each view shrink by its own weight share. That is why
				// view_host gets lt_count. Example: gt 3, lt 1 gives host W*(1-1/4)=3/4 W and
				// guest 1/4 W, with labels "75.0%(3人)" and "25.0%(1人)". When both counts are 0 no
				// branch runs and the row keeps its previous contents.
				if(model.gt_count>0 && model.lt_count>0){
					((ItemViewHolder_1)holder).tv_host_rate.setText(new StringBuilder().append(DoubleUtils.round(DoubleUtils.div(model.gt_count, model.gt_count+model.lt_count)*100,1)).append("%(").append(model.gt_count).append("人)").toString());
					((ItemViewHolder_1)holder).tv_guest_rate.setText(new StringBuilder().append(DoubleUtils.round(DoubleUtils.div(model.lt_count, model.gt_count+model.lt_count)*100,1)).append("%(").append(model.lt_count).append("人)").toString());
					((ItemViewHolder_1)holder).view_host.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,model.lt_count));
					((ItemViewHolder_1)holder).view_guest.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,model.gt_count));
					((ItemViewHolder_1)holder).layout_host.setVisibility(View.VISIBLE);
					((ItemViewHolder_1)holder).layout_guest.setVisibility(View.VISIBLE);
					// Result labels appear only when status equals "全"; otherwise they are hidden.
					// The codes map as follows: "-100" hides the label, "-50" and "0" use
					// jingcai_jieguo_2, "-10" and "-5" use jingcai_jieguo_3, "5" and "10" use
					// jingcai_jieguo_1. Any other code leaves the label unchanged.
					if(raceViewInfo.status.equals("全")){
						if(model.gt_jieguo.equals("-100")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setVisibility(View.GONE);
						}else if(model.gt_jieguo.equals("-50")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("取消");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
						}else if(model.gt_jieguo.equals("-10")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("输");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
						}else if(model.gt_jieguo.equals("-5")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("输半");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
						}else if(model.gt_jieguo.equals("0")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("走");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
						}else if(model.gt_jieguo.equals("5")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("赢半");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
						}else if(model.gt_jieguo.equals("10")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("赢");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
						}
					}else{
						((ItemViewHolder_1)holder).tv_host_jiegou.setVisibility(View.GONE);
					}
					// Same code table as the host side, applied to lt_jieguo.
					if(raceViewInfo.status.equals("全")){
						if(model.lt_jieguo.equals("-100")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setVisibility(View.GONE);
						}else if(model.lt_jieguo.equals("-50")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("取消");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
						}else if(model.lt_jieguo.equals("-10")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("输");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
						}else if(model.lt_jieguo.equals("-5")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("输半");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
						}else if(model.lt_jieguo.equals("0")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("走");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
						}else if(model.lt_jieguo.equals("5")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("赢半");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
						}else if(model.lt_jieguo.equals("10")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("赢");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
						}
					}else{
						((ItemViewHolder_1)holder).tv_guest_jiegou.setVisibility(View.GONE);
					}
				}else if(model.gt_count==0 && model.lt_count>0){
					((ItemViewHolder_1)holder).tv_guest_rate.setText("100%("+model.lt_count+"人)");
					((ItemViewHolder_1)holder).view_guest.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1.0f));
					((ItemViewHolder_1)holder).view_host.setVisibility(View.GONE);
					((ItemViewHolder_1)holder).layout_host.setVisibility(View.GONE);
					((ItemViewHolder_1)holder).layout_guest.setVisibility(View.VISIBLE);
					
					// Only the guest side is shown at 100%, so only lt_jieguo is mapped.
					if(raceViewInfo.status.equals("全")){
						if(model.lt_jieguo.equals("-100")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setVisibility(View.GONE);
						}else if(model.lt_jieguo.equals("-50")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("取消");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
						}else if(model.lt_jieguo.equals("-10")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("输");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
						}else if(model.lt_jieguo.equals("-5")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("输半");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
						}else if(model.lt_jieguo.equals("0")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("走");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
						}else if(model.lt_jieguo.equals("5")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("赢半");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
						}else if(model.lt_jieguo.equals("10")){
							((ItemViewHolder_1)holder).tv_guest_jiegou.setText("赢");
							((ItemViewHolder_1)holder).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
						}
					}else{
						((ItemViewHolder_1)holder).tv_guest_jiegou.setVisibility(View.GONE);
					}
					
				}else if(model.gt_count>0 && model.lt_count==0){
					((ItemViewHolder_1)holder).tv_host_rate.setText("100%("+model.gt_count+"人)");
					((ItemViewHolder_1)holder).view_host.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1));
					((ItemViewHolder_1)holder).view_guest.setVisibility(View.GONE);
					((ItemViewHolder_1)holder).layout_host.setVisibility(View.VISIBLE);
					((ItemViewHolder_1)holder).layout_guest.setVisibility(View.GONE);
					
					// Only the host side is shown at 100%, so only gt_jieguo is mapped.
					if(raceViewInfo.status.equals("全")){
						if(model.gt_jieguo.equals("-100")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setVisibility(View.GONE);
						}else if(model.gt_jieguo.equals("-50")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("取消");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
						}else if(model.gt_jieguo.equals("-10")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("输");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
						}else if(model.gt_jieguo.equals("-5")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("输半");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
						}else if(model.gt_jieguo.equals("0")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("走");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
						}else if(model.gt_jieguo.equals("5")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("赢半");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
						}else if(model.gt_jieguo.equals("10")){
							((ItemViewHolder_1)holder).tv_host_jiegou.setText("赢");
							((ItemViewHolder_1)holder).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
						}
					}else{
						((ItemViewHolder_1)holder).tv_host_jiegou.setVisibility(View.GONE);
					}
					
				}
			}else if(holder instanceof ItemViewHolder_2){
				// Same position-to-index rule as ItemViewHolder_1 rows.
				final JingCaiStatInfo model = jingcaiStatVec.get(position);
				
				((ItemViewHolder_2)holder).layout_item.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_RaceInfo_New_L.this, Activity_JingCaiTongJi.class);
						intent.putExtra("race_id", raceViewInfo.id);
						intent.putExtra("raceinfo", new StringBuilder().append(raceViewInfo.leaguesInfo.short_name).append(" - ").append(raceViewInfo.hostTeamInfo.name).append(" v ").append(raceViewInfo.guestTeamInfo.name).append(" - ").append(raceViewInfo.race_time.substring(5)).toString());
						Bundle bundle = new Bundle();
						bundle.putSerializable("jingcaiStatInfo", model);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				
                // With no gt votes the win column is hidden and the division below is skipped. In
                // the else branch gt_count > 0, so the total is never zero.
                if (model.gt_count == 0) {
                	((ItemViewHolder_2)holder).view_win.setVisibility(View.GONE);
                	((ItemViewHolder_2)holder).layout_win.setVisibility(View.GONE);
                } else {
                	((ItemViewHolder_2)holder).view_win.setVisibility(View.VISIBLE);
                	((ItemViewHolder_2)holder).layout_win.setVisibility(View.VISIBLE);
                	// The first column is captioned as the host win, or as the guest win when
                	// is_reverse_dir is non-zero. A type other than the two handled keeps the old
                	// caption.
                	if(raceViewInfo.is_reverse_dir==0){
                		if(model.type.equals("win_lose")){
                    		((ItemViewHolder_2)holder).tv_win_text.setText("全场主胜");
                    	}else if(model.type.equals("half_win_lose")){
                    		((ItemViewHolder_2)holder).tv_win_text.setText("半场主胜");
                    	}
    				}else{
    					if(model.type.equals("win_lose")){
                    		((ItemViewHolder_2)holder).tv_win_text.setText("全场客胜");
                    	}else if(model.type.equals("half_win_lose")){
                    		((ItemViewHolder_2)holder).tv_win_text.setText("半场客胜");
                    	}
    				}
                    
                    // The bar width is this column's share of all three counts times ScreenWidth,
                    // rounded to whole pixels. Example: gt 2, lt 1, eq 1 and ScreenWidth 1080 give
                    // 2/4*1080 = 540 px, shown as "50.0%(2人)".
                    double num = DoubleUtils.round(DoubleUtils.div(model.gt_count, model.gt_count + model.lt_count + model.eq_count)*ScreenWidth, 0);
                    ((ItemViewHolder_2)holder).view_win.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int)num, LinearLayout.LayoutParams.MATCH_PARENT));
                    ((ItemViewHolder_2)holder).tv_win_rate.setText(new StringBuilder().append(DoubleUtils.round(DoubleUtils.div(model.gt_count, model.gt_count + model.lt_count + model.eq_count)*100, 1)).append("%(").append(model.gt_count).append("人)").toString());
                    // Same result code table as the handicap rows, for gt_jieguo on the win
                    // column.
                    if(raceViewInfo.status.equals("全")){
    					if(model.gt_jieguo.equals("-100")){
    						((ItemViewHolder_2)holder).tv_win_jieguo.setVisibility(View.GONE);
    					}else if(model.gt_jieguo.equals("-50")){
    						((ItemViewHolder_2)holder).tv_win_jieguo.setText("取消");
    						((ItemViewHolder_2)holder).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
    					}else if(model.gt_jieguo.equals("-10")){
    						((ItemViewHolder_2)holder).tv_win_jieguo.setText("输");
    						((ItemViewHolder_2)holder).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
    					}else if(model.gt_jieguo.equals("-5")){
    						((ItemViewHolder_2)holder).tv_win_jieguo.setText("输半");
    						((ItemViewHolder_2)holder).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
    					}else if(model.gt_jieguo.equals("0")){
    						((ItemViewHolder_2)holder).tv_win_jieguo.setText("走");
    						((ItemViewHolder_2)holder).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
    					}else if(model.gt_jieguo.equals("5")){
    						((ItemViewHolder_2)holder).tv_win_jieguo.setText("赢半");
    						((ItemViewHolder_2)holder).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
    					}else if(model.gt_jieguo.equals("10")){
    						((ItemViewHolder_2)holder).tv_win_jieguo.setText("赢");
    						((ItemViewHolder_2)holder).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
    					}
                	}else{
                		((ItemViewHolder_2)holder).tv_win_jieguo.setVisibility(View.GONE);
                	}
                }

                ((ItemViewHolder_2)holder).view_level.setVisibility(View.GONE);
            	((ItemViewHolder_2)holder).layout_level.setVisibility(View.GONE);
                // The draw column above is always hidden, even when eq_count > 0. Its count still
                // takes part of the denominator, so the win and lose bars can sum to less than
                // ScreenWidth. With no lt votes the lose column is hidden; otherwise lt_count > 0
                // keeps the division below safe.
                if (model.lt_count == 0) {
                	((ItemViewHolder_2)holder).view_lose.setVisibility(View.GONE);
                	((ItemViewHolder_2)holder).layout_lose.setVisibility(View.GONE);
                } else {
                	((ItemViewHolder_2)holder).view_lose.setVisibility(View.VISIBLE);
                	((ItemViewHolder_2)holder).layout_lose.setVisibility(View.VISIBLE);
                	// Captions are the mirror of the win column, swapped again when is_reverse_dir
                	// is non-zero.
                	if(raceViewInfo.is_reverse_dir==0){
                		if(model.type.equals("win_lose")){
                    		((ItemViewHolder_2)holder).tv_lose_text.setText("全场客胜");
                    	}else if(model.type.equals("half_win_lose")){
                    		((ItemViewHolder_2)holder).tv_lose_text.setText("半场客胜");
                    	}
    				}else{
    					if(model.type.equals("win_lose")){
                    		((ItemViewHolder_2)holder).tv_lose_text.setText("全场主胜");
                    	}else if(model.type.equals("half_win_lose")){
                    		((ItemViewHolder_2)holder).tv_lose_text.setText("半场主胜");
                    	}
    				}
                	
                    
                    // Example: gt 2, lt 1, eq 1 and ScreenWidth 1080 give 1/4*1080 = 270 px, shown
                    // as "25.0%(1人)".
                    double num = DoubleUtils.round(DoubleUtils.div(model.lt_count, model.gt_count + model.lt_count + model.eq_count)*ScreenWidth, 0);
                    ((ItemViewHolder_2)holder).view_lose.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int)num, LinearLayout.LayoutParams.MATCH_PARENT));
                    ((ItemViewHolder_2)holder).tv_lose_rate.setText(new StringBuilder().append(DoubleUtils.round(DoubleUtils.div(model.lt_count, model.gt_count + model.lt_count + model.eq_count)*100, 1)).append("%(").append(model.lt_count).append("人)").toString());
                    // Same result code table, for lt_jieguo on the lose column.
                    if(raceViewInfo.status.equals("全")){
    					if(model.lt_jieguo.equals("-100")){
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setVisibility(View.GONE);
    					}else if(model.lt_jieguo.equals("-50")){
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setText("取消");
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
    					}else if(model.lt_jieguo.equals("-10")){
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setText("输");
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
    					}else if(model.lt_jieguo.equals("-5")){
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setText("输半");
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
    					}else if(model.lt_jieguo.equals("0")){
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setText("走");
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
    					}else if(model.lt_jieguo.equals("5")){
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setText("赢半");
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
    					}else if(model.lt_jieguo.equals("10")){
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setText("赢");
    						((ItemViewHolder_2)holder).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
    					}
                	}else{
                		((ItemViewHolder_2)holder).tv_lose_jieguo.setVisibility(View.GONE);
                	}
                }

                // The middle caption shows only when there are no draw votes.
                if(model.eq_count>0){
                	((ItemViewHolder_2)holder).tv_mid_text.setVisibility(View.GONE);
                }else{
                	((ItemViewHolder_2)holder).tv_mid_text.setVisibility(View.VISIBLE);
                	// Any other type leaves the middle caption as the recycled view had it.
                	if(model.type.equals("win_lose")){
                		((ItemViewHolder_2)holder).tv_mid_text.setText("全场胜负");
                	}else if(model.type.equals("half_win_lose")){
                		((ItemViewHolder_2)holder).tv_mid_text.setText("半场胜负");
                	}
                }
			}
        }
    }
}
