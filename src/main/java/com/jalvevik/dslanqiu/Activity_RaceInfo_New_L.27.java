package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.DaXiaoSPInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.RangFenSPInfo;
import com.jalvevik.dslanqiu.model.SPFBetSPInfo;
import com.jalvevik.dslanqiu.model.TrendInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import java.text.DecimalFormat;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements
		View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener {
	private RaceViewInfo_L raceViewInfo;

	/**
	 * These vectors are indexed by list position minus one. Which vector is read depends on
	 * index_sanheyi.
	 */
	private Vector<SPFBetSPInfo> spfBetSPVec_show;
	private Vector<RangFenSPInfo> rangfenSPVec_show;
	private Vector<DaXiaoSPInfo> daxiaoSPVec_show;

	private SharedPreferences sp;
	
	private Vector<TrendInfo> trendInfoVec;
	
	private int index = 5;
	
	private SanHeYiAdapter sanheyiAdapter_rangqiu;
	private SanHeYiAdapter sanheyiAdapter_daxiao;
	//默认显示的是三合一falg=2
	private int index_sanheyi = 2;
	
	/**
	 * This is the selected trend page (0 to 4). It is kept on the activity so that it survives the
	 * rebinds that recreate the pager.
	 */
	private int sanheyizoushi_index = 0;
	
	// 1 = 胜负, 2 = 让分, 3 = 大小; view type 1 is a row, view type 2 is the trend chart pager
	public class SanHeYiAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater _mInflater;
		/**
		 * These are reassigned on every getView, so they always point at the most recently bound
		 * row of each type rather than at a particular row.
		 */
		private myHolder holder = new myHolder();
		private myHolder_2 holder_2 = new myHolder_2();
		
		public class myHolder{
			public LinearLayout layout_title;
			public TextView tv_race_sanheyi_1;
			public TextView tv_race_sanheyi_2;
			public TextView tv_race_sanheyi_3;
			
			public LinearLayout layout_sub;
			public TextView tv_1;
			public TextView tv_2;
			public TextView tv_3;
			public TextView tv_4;
			public TextView tv_5;
			public TextView tv_6;
		}
		
		public class myHolder_2{
			public ViewPager viewpager_pankouzoushi;
			public RelativeLayout layout_bottom;
			public LinearLayout layout_dian;
			
			public ImageView img_panlu_dian_1;
			public ImageView img_panlu_dian_2;
			public ImageView img_panlu_dian_3;
			public ImageView img_panlu_dian_4;
			public ImageView img_panlu_dian_5;
			
			public TextView tv_sanheyi_is_free;
			public ImageView img_sanheyi_vip;
		}
		
		/**
		 * This binds one list row. Type 1 is an odds row for the current mode (1 胜负, 2 让分, 3 大小),
		 * and type 2 is the trend pager with its page dots and VIP or free labels.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// ListView recycles views by type and requires getItemViewType to return values below
			// getViewTypeCount(). With types 1 and 2 in use, the count must be at least 3. Any
			// other type is never inflated and leaves convertView null.
			int type = getItemViewType(position);
			// A new view gets its holder stored as the tag. A recycled view of the same type
			// returns that holder, so the tag class must match the type.
			if (convertView == null) {
				switch (type) {
				case 1:
					convertView = _mInflater.inflate(R.layout.item_sanheyi_1, null);
					holder = new myHolder();
					holder.layout_title = (LinearLayout) convertView.findViewById(R.id.layout_title);
					holder.layout_sub = (LinearLayout) convertView.findViewById(R.id.layout_sub);
					holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
					holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
					holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
					holder.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
					holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
					holder.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
					holder.tv_race_sanheyi_1 = (TextView) convertView.findViewById(R.id.tv_race_sanheyi_1);
					holder.tv_race_sanheyi_2 = (TextView) convertView.findViewById(R.id.tv_race_sanheyi_2);
					holder.tv_race_sanheyi_3 = (TextView) convertView.findViewById(R.id.tv_race_sanheyi_3);
					convertView.setTag(holder);
					break;
				case 2:
					convertView = _mInflater.inflate(R.layout.item_sanheyi_2, null);
					holder_2 = new myHolder_2();
					holder_2.viewpager_pankouzoushi = (ViewPager) convertView.findViewById(R.id.viewpager_pankouzoushi);
					holder_2.layout_bottom = (RelativeLayout) convertView.findViewById(R.id.layout_bottom);
					holder_2.layout_dian = (LinearLayout) convertView.findViewById(R.id.layout_dian);
					holder_2.img_panlu_dian_1 = (ImageView) convertView.findViewById(R.id.img_panlu_dian_1);
					holder_2.img_panlu_dian_2 = (ImageView) convertView.findViewById(R.id.img_panlu_dian_2);
					holder_2.img_panlu_dian_3 = (ImageView) convertView.findViewById(R.id.img_panlu_dian_3);
					holder_2.img_panlu_dian_4 = (ImageView) convertView.findViewById(R.id.img_panlu_dian_4);
					holder_2.img_panlu_dian_5 = (ImageView) convertView.findViewById(R.id.img_panlu_dian_5);
					holder_2.tv_sanheyi_is_free = (TextView) convertView.findViewById(R.id.tv_sanheyi_is_free);
					holder_2.img_sanheyi_vip = (ImageView) convertView.findViewById(R.id.img_sanheyi_vip);
					convertView.setTag(holder_2);
					break;

				default:
					break;
				}
				
			}else {
				switch (type) {
				case 1:
					holder = (myHolder) convertView.getTag();
					break;
				case 2:
					holder_2 = (myHolder_2) convertView.getTag();
					break;

				default:
					break;
				}
			}
				
				
			switch (type) {
			case 1:
				if(index_sanheyi == 1){
					// Data rows start at position 1, so row p reads element p-1 of the vector for
					// the current mode. A type 1 row at position 0 would ask for index -1 and
					// throw.
					SPFBetSPInfo model = spfBetSPVec_show.get(position-1);
					
					// Only the first data row shows the column titles. The else branch must hide
					// them because a recycled row may still have them visible.
					if (position == 1) {
						holder.layout_title.setVisibility(View.VISIBLE);
						holder.tv_race_sanheyi_1.setText("胜");
						// 胜负 has no middle column. Modes 2 and 3 set this title VISIBLE again
						// because views are reused across mode switches.
						holder.tv_race_sanheyi_2.setVisibility(View.GONE);
						holder.tv_race_sanheyi_3.setText("负");
					}else {
						holder.layout_title.setVisibility(View.GONE);
					}
					
					// Time and score are shown only when passed_sec >= 0 and time_slot > 0. Any
					// other combination shows "-" in both columns.
					if(model.passed_sec >= 0 && model.time_slot >0){
						holder.tv_1.setText(MarketUtils.GetLQSanHeYiTime(raceViewInfo.status_ml, model.time_slot, model.passed_sec));
						holder.tv_2.setText(new StringBuilder().append(model.host_goal).append(":").append(model.guest_goal).toString());
					}else {
						holder.tv_1.setText("-");
						holder.tv_2.setText("-");
					}
					// tv_4 (the handicap column) is hidden in mode 1 and made visible again in
					// modes 2 and 3, for the same reason of view reuse.
					holder.tv_4.setVisibility(View.GONE);
					
					// "#.00" always prints two decimals and drops a leading zero. For example,
					// 1.856 becomes "1.86", 2 becomes "2.00" and 0.75 becomes ".75".
					DecimalFormat df = new DecimalFormat("#.00");
					// An odds value of 0 means no price and shows "-". Otherwise trend 1 adds " ↑"
					// on the up colour, -1 adds " ↓" on the down colour, and any other value shows
					// the plain number on a transparent background.
					if(model.win_sp == 0){
						holder.tv_3.setText("-");
					}else {
						if(model.trend == 1){
							holder.tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
							holder.tv_3.setText(new StringBuilder().append(df.format(model.win_sp)).append(" ↑").toString());
						}else if(model.trend == -1){
							holder.tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
							holder.tv_3.setText(new StringBuilder().append(df.format(model.win_sp)).append(" ↓").toString());
						}else {
							holder.tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
							holder.tv_3.setText(df.format(model.win_sp));
						}
					}
					
					if(model.lose_sp ==0){
						holder.tv_5.setText("-");
					}else {
						holder.tv_5.setText(df.format(model.lose_sp));
					}
					
					//add_time is "yyyy-MM-dd HH:mm:ss", only HH:mm is shown
					holder.tv_6.setText(model.add_time.substring(11, 16));
					
					// Rows alternate by position: even positions are white and odd positions use
					// raceview_bg.
					if(position%2 == 0){
						holder.layout_sub.setBackgroundColor(context.getResources().getColor(R.color.white));
					}else {
						holder.layout_sub.setBackgroundColor(context.getResources().getColor(R.color.raceview_bg));
					}
				}
				
				
				
				if(index_sanheyi == 2){
					RangFenSPInfo model = rangfenSPVec_show.get(position-1);
					
					if(position == 1){
						holder.layout_title.setVisibility(View.VISIBLE);
						// is_reverse_dir swaps only the 主队 and 客队 titles. host_sp still goes to
						// tv_3 and guest_sp to tv_5 in both cases.
						if(raceViewInfo.is_reverse_dir == 0){
							holder.tv_race_sanheyi_1.setText("主队");
							holder.tv_race_sanheyi_2.setVisibility(View.VISIBLE);
							holder.tv_race_sanheyi_2.setText("让分");
							holder.tv_race_sanheyi_3.setText("客队");
						}else {
							holder.tv_race_sanheyi_1.setText("客队");
							holder.tv_race_sanheyi_2.setVisibility(View.VISIBLE);
							holder.tv_race_sanheyi_2.setText("让分");
							holder.tv_race_sanheyi_3.setText("主队");
						}
					}else {
						holder.layout_title.setVisibility(View.GONE);
					}
					
					if(model.passed_sec >= 0 && model.time_slot > 0){
						holder.tv_1.setText(MarketUtils.GetLQSanHeYiTime(raceViewInfo.status_ml, model.time_slot, model.passed_sec));
						holder.tv_2.setText(new StringBuilder().append(model.host_goal).append(":").append(model.guest_goal).toString());
					}else {
						holder.tv_1.setText("-");
						holder.tv_2.setText("-");
					}
					
					holder.tv_4.setVisibility(View.VISIBLE);
					
					DecimalFormat df = new DecimalFormat("#.00");
					if(model.host_sp == 0){
						holder.tv_3.setText("-");
					}else {
						if(model.trend == 1){
							holder.tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
							holder.tv_3.setText(new StringBuilder().append(df.format(model.host_sp)).append(" ↑").toString());
						}else if(model.trend == -1){
							holder.tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
							holder.tv_3.setText(new StringBuilder().append(df.format(model.host_sp)).append(" ↓").toString());
						}else {
							holder.tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
							holder.tv_3.setText(df.format(model.host_sp));
						}
					}
					
					// handicap must be non-null because equals is called on it. An empty string
					// shows "-". Only a present handicap resets the text colour and background.
					if(model.handicap.equals("")){
						holder.tv_4.setText("-");
					}else {
						holder.tv_4.setText(model.handicap);
						holder.tv_4.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
						holder.tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
					}
					
					if(model.guest_sp ==0){
						holder.tv_5.setText("-");
					}else {
						holder.tv_5.setText(df.format(model.guest_sp));
					}
					
					// add_time must be at least 16 characters long, or substring throws
					// StringIndexOutOfBoundsException.
					holder.tv_6.setText(model.add_time.substring(11, 16));
					
					if(position%2 == 0){
						holder.layout_sub.setBackgroundColor(context.getResources().getColor(R.color.white));
					}else {
						holder.layout_sub.setBackgroundColor(context.getResources().getColor(R.color.raceview_bg));
					}
					
					
					
				}
				
				if(index_sanheyi == 3){
					DaXiaoSPInfo model = daxiaoSPVec_show.get(position-1);
					if(position == 1){
						holder.layout_title.setVisibility(View.VISIBLE);
						holder.tv_race_sanheyi_1.setText("大于");
						holder.tv_race_sanheyi_2.setVisibility(View.VISIBLE);
						holder.tv_race_sanheyi_2.setText("总分");
						holder.tv_race_sanheyi_3.setText("小于");
					}else {
						holder.layout_title.setVisibility(View.GONE);
					}
					
					if(model.passed_sec >= 0 && model.time_slot > 0){
						holder.tv_1.setText(MarketUtils.GetLQSanHeYiTime(raceViewInfo.status_ml, model.time_slot, model.passed_sec));
						holder.tv_2.setText(new StringBuilder().append(model.host_goal).append(":").append(model.guest_goal).toString());
					}else {
						holder.tv_1.setText("-");
						holder.tv_2.setText("-");
					}
					
					holder.tv_4.setVisibility(View.VISIBLE);
					
					DecimalFormat df = new DecimalFormat("#.00");

					//大小球
					if(model.up_sp == 0){
						holder.tv_3.setText("-");
					}else {
						if(model.trend == 1){
							holder.tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
							holder.tv_3.setText(new StringBuilder().append(df.format(model.up_sp)).append(" ↑").toString());
						}else if(model.trend == -1){
							holder.tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
							holder.tv_3.setText(new StringBuilder().append(df.format(model.up_sp)).append(" ↓").toString());
						}else {
							holder.tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
							holder.tv_3.setText(df.format(model.up_sp));
						}
					}
					
					if (model.handicap.equals("")) {
						holder.tv_4.setText("-");
					}else {
						holder.tv_4.setText(model.handicap);
						holder.tv_4.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
						holder.tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
					}
					
					if(model.low_sp == 0){
						holder.tv_5.setText("-");
					}else {
						holder.tv_5.setText(df.format(model.low_sp));
					}
					
					holder.tv_6.setText(model.add_time.substring(11, 16));
					if(position%2 == 0){
						holder.layout_sub.setBackgroundColor(context.getResources().getColor(R.color.white));
					}else {
						holder.layout_sub.setBackgroundColor(context.getResources().getColor(R.color.raceview_bg));
					}
					
				}
				break;
			case 2:
				// The 胜负 mode never shows the trend pager.
				if(index_sanheyi == 1){
					holder_2.viewpager_pankouzoushi.setVisibility(View.GONE);
					holder_2.layout_bottom.setVisibility(View.GONE);
				}else {
					// The trend pager and its bottom bar are hidden when status is "未" or
					// status_md is 0. status must be non-null.
					if(raceViewInfo.status.equals("未") || raceViewInfo.status_md == 0){
						holder_2.viewpager_pankouzoushi.setVisibility(View.GONE);
						holder_2.layout_bottom.setVisibility(View.GONE);
					}else {
						holder_2.viewpager_pankouzoushi.setVisibility(View.VISIBLE);
						holder_2.layout_bottom.setVisibility(View.VISIBLE);
						
						// A stored is_vip above 0 shows the VIP icon and hides the free label.
						// Otherwise the free label appears only when sanheyi_is_free is 1.
						if(sp.getInt("is_vip", 0) > 0){
							holder_2.img_sanheyi_vip.setVisibility(View.VISIBLE);
							holder_2.tv_sanheyi_is_free.setVisibility(View.GONE);
						}else {
							holder_2.img_sanheyi_vip.setVisibility(View.GONE);
							
							if(raceViewInfo.sanheyi_is_free == 1){//赛事免费
								holder_2.tv_sanheyi_is_free.setVisibility(View.VISIBLE);
							}else {//赛事不免费
								holder_2.tv_sanheyi_is_free.setVisibility(View.GONE);
							}
						}
						
						
						// One dot is shown per trend page for sizes 1 to 5. A size of 0 or above 5
						// matches no branch and leaves the dots as the recycled view had them.
						// trendInfoVec must be non-null.
						if (trendInfoVec.size() == 1) {
							holder_2.img_panlu_dian_1.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_2.setVisibility(View.GONE);
							holder_2.img_panlu_dian_3.setVisibility(View.GONE);
							holder_2.img_panlu_dian_4.setVisibility(View.GONE);
							holder_2.img_panlu_dian_5.setVisibility(View.GONE);
						}else if(trendInfoVec.size() == 2){
							holder_2.img_panlu_dian_1.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_2.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_3.setVisibility(View.GONE);
							holder_2.img_panlu_dian_4.setVisibility(View.GONE);
							holder_2.img_panlu_dian_5.setVisibility(View.GONE);
						}else if(trendInfoVec.size() == 3){
							holder_2.img_panlu_dian_1.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_2.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_3.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_4.setVisibility(View.GONE);
							holder_2.img_panlu_dian_5.setVisibility(View.GONE);
						}
						
						if(trendInfoVec.size() == 4){
							holder_2.img_panlu_dian_1.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_2.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_3.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_4.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_5.setVisibility(View.GONE);
						}
						
						if(trendInfoVec.size() == 5){
							holder_2.img_panlu_dian_1.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_2.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_3.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_4.setVisibility(View.VISIBLE);
							holder_2.img_panlu_dian_5.setVisibility(View.VISIBLE);
						}
						
						// The pager height is fixed at 210dp, converted to pixels for the device
						// density.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MarketUtils.dip2px(context, 210));
						holder_2.viewpager_pankouzoushi.setLayoutParams(params);
						
						// A fresh pager adapter is set on every bind, and setCurrentItem then
						// restores the last selected trend page.
						holder_2.viewpager_pankouzoushi.setAdapter(new SanHeYiZouShiAdapter());
						
						holder_2.viewpager_pankouzoushi.setCurrentItem(sanheyizoushi_index);
						
						// The selected page's dot uses panlu_dian_1 and all others use
						// panlu_dian_2. An index outside 0 to 4 leaves the dot images unchanged.
						if(sanheyizoushi_index == 0){
							holder_2.img_panlu_dian_1.setImageResource(R.drawable.panlu_dian_1);
							holder_2.img_panlu_dian_2.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_3.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_4.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_5.setImageResource(R.drawable.panlu_dian_2);
						}else if(sanheyizoushi_index == 1){
							holder_2.img_panlu_dian_1.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_2.setImageResource(R.drawable.panlu_dian_1);
							holder_2.img_panlu_dian_3.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_4.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_5.setImageResource(R.drawable.panlu_dian_2);
						}else if(sanheyizoushi_index == 2){
							holder_2.img_panlu_dian_1.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_2.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_3.setImageResource(R.drawable.panlu_dian_1);
							holder_2.img_panlu_dian_4.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_5.setImageResource(R.drawable.panlu_dian_2);
						}else if(sanheyizoushi_index == 3){
							holder_2.img_panlu_dian_1.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_2.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_3.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_4.setImageResource(R.drawable.panlu_dian_1);
							holder_2.img_panlu_dian_5.setImageResource(R.drawable.panlu_dian_2);
						}else if(sanheyizoushi_index == 4){
							holder_2.img_panlu_dian_1.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_2.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_3.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_4.setImageResource(R.drawable.panlu_dian_2);
							holder_2.img_panlu_dian_5.setImageResource(R.drawable.panlu_dian_1);
						}
						
						// The listener reads the adapter's holder_2 field when a page is selected,
						// not the holder bound here. So it recolours the dots of whichever pager
						// row getView bound most recently. Each bind replaces the previous
						// listener.
						holder_2.viewpager_pankouzoushi.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							
							@Override
							public void onPageSelected(int index) {
								if(index == 0){
									sanheyizoushi_index = 0;
									holder_2.img_panlu_dian_1.setImageResource(R.drawable.panlu_dian_1);
									holder_2.img_panlu_dian_2.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_3.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_4.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_5.setImageResource(R.drawable.panlu_dian_2);
									
								}else if(index == 1){
									sanheyizoushi_index = 1;
									holder_2.img_panlu_dian_1.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_2.setImageResource(R.drawable.panlu_dian_1);
									holder_2.img_panlu_dian_3.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_4.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_5.setImageResource(R.drawable.panlu_dian_2);
								}else if(index == 2){
									sanheyizoushi_index = 2;
									holder_2.img_panlu_dian_1.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_2.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_3.setImageResource(R.drawable.panlu_dian_1);
									holder_2.img_panlu_dian_4.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_5.setImageResource(R.drawable.panlu_dian_2);
								}else if(index == 3){
									sanheyizoushi_index = 3;
									holder_2.img_panlu_dian_1.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_2.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_3.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_4.setImageResource(R.drawable.panlu_dian_1);
									holder_2.img_panlu_dian_5.setImageResource(R.drawable.panlu_dian_2);
								}else if(index == 4){
									sanheyizoushi_index = 4;
									holder_2.img_panlu_dian_1.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_2.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_3.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_4.setImageResource(R.drawable.panlu_dian_2);
									holder_2.img_panlu_dian_5.setImageResource(R.drawable.panlu_dian_1);
								}
								
								// sanheyizoushi_index is updated before notifyDataSetChanged. The
								// rebind then creates a new pager adapter and calls setCurrentItem
								// with the page just chosen, so the pager does not jump back to
								// page 0. Mode 1 is not notified because its pager stays hidden.
								initSanHeYiData();
								
								if(index_sanheyi == 2){
									sanheyiAdapter_rangqiu.notifyDataSetChanged();
								}else if(index_sanheyi == 3){
									sanheyiAdapter_daxiao.notifyDataSetChanged();
								}
							}
							
							@Override
							public void onPageScrolled(int arg0, float arg1, int arg2) {
								
							}
							
							@Override
							public void onPageScrollStateChanged(int arg0) {
								
							}
						});
					}
				}
				
				break;
			}
			return convertView;
		}
		
	}

}
