package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.chart.ChartView;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.TrendInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	
	private int ScreenWidth;

	private Context _context;

	private RaceViewInfo_L raceViewInfo;
	private Vector<TrendInfo> trendInfoVec = null;

	
	private RelativeLayout container;
	
	private int index_sanheyi = 2;
	private int sanheyi_banquan = 1;
	
	//三合一
	public class SanHeYiAdapter extends BaseAdapter {
		
		public class myHolder {
			public TextView tv_1;
			public TextView tv_2;
			public TextView tv_3;
			public TextView tv_4;
			public TextView tv_5;
			public TextView tv_6;
	
			public TextView tv_race_sanheyi_1;
			public TextView tv_race_sanheyi_2;
			public TextView tv_race_sanheyi_3;
	
			public LinearLayout layout_title;
			public LinearLayout layout_sub;

		}

		public class myHolder_2 {
			public ImageView img_panlu_dian_1, img_panlu_dian_2, img_panlu_dian_3, img_panlu_dian_4, img_panlu_dian_5;

			public ViewPager viewpager_pankouzoushi;//盘路走势
			public RelativeLayout layout_bottom;
			public LinearLayout layout_dian;

			public ImageView img_sanheyi_vip;

			public TextView tv_sanheyi_is_free;
		}
	}


	public class SanHeYiZouShiAdapter extends PagerAdapter {

		
		/**
		 * One holder is shared by every page, so its fields only point at the page most recently
		 * built in instantiateItem and must not be read after that call returns.
		 */
		private myHolder holder = new myHolder();
		
		private LayoutInflater _mInflater = null;
		
			
		 public SanHeYiZouShiAdapter() {
			 _mInflater = LayoutInflater.from(Activity_RaceInfo_New_L.this);
		}
		 
		@Override
		public int getCount() {
			// trendInfoVec starts out null, so it must be set before this adapter is attached to a
			// ViewPager, or this call throws.
			return trendInfoVec.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View itemView = _mInflater.inflate(R.layout.item_sanheyi_zoushi, null);
			
			holder.layout_can = (LinearLayout) itemView.findViewById(R.id.layout_can);
			holder.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			holder.layout_shiji = (LinearLayout) itemView.findViewById(R.id.layout_shiji);
			
			holder.layout_zoushi_chart = (LinearLayout) itemView.findViewById(R.id.layout_zoushi_chart);
			holder.layout_zoushi_noinfo = (LinearLayout) itemView.findViewById(R.id.layout_zoushi_noinfo);
			holder.layout_can_not = (LinearLayout) itemView.findViewById(R.id.layout_can_not);
			
			holder.img_sanheyi_buyrace = (ImageView) itemView.findViewById(R.id.img_sanheyi_buyrace);
			holder.img_sanheyi_vip = (ImageView) itemView.findViewById(R.id.img_sanheyi_vip);
			
			TrendInfo model = trendInfoVec.get(position);
			
			// index_sanheyi 2 gives handicap (让分) titles and shows layout_shiji, and 3 gives
			// total-points (总分) titles and hides it. Any other value leaves both as the layout
			// inflated them.
			if(index_sanheyi == 2)
			{
				holder.layout_shiji.setVisibility(View.VISIBLE);
				
				//全场让分
				if(sanheyi_banquan == 1)
				{
					// status_ml 2 labels time_slot as halves and 4 labels it as quarters. A slot
					// past the last regular period is labelled overtime (加时).
					if(raceViewInfo.status_ml == 2)
					{
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("全场让分（上半场）");
						}else if(model.time_slot == 2)
						{
							holder.tv_title.setText("全场让分（下半场）");
						}else if(model.time_slot > 2)
						{
							holder.tv_title.setText("全场让分（加时）");
						}
					}else if(raceViewInfo.status_ml == 4)
					{
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("全场让分（第一节）");
						}else if(model.time_slot == 2)
						{
							holder.tv_title.setText("全场让分（第二节）");
						}else if(model.time_slot == 3)
						{
							holder.tv_title.setText("全场让分（第三节）");
						}else if(model.time_slot == 4)
						{
							holder.tv_title.setText("全场让分（第四节）");
						}else if(model.time_slot > 4)
						{
							holder.tv_title.setText("全场让分（加时）");
						}
					}
				}else if(sanheyi_banquan == 2)
				{
					//半场让分
					if(raceViewInfo.status_ml == 2)
					{
						// The half-game line covers only the first half: slot 1 when play is in
						// halves, slots 1 and 2 when it is in quarters. Other slots keep the title
						// from the layout.
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("半场让分（上半场）");
						}
					}else if(raceViewInfo.status_ml == 4)
					{
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("半场让分（第一节）");
						}else if(model.time_slot == 2)
						{
							holder.tv_title.setText("半场让分（第二节）");
						}
					}
				}else if(sanheyi_banquan == 3)
				{
					//单节让分
					if(raceViewInfo.status_ml == 2)
					{
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("单节让分（上半场）");
						}else if(model.time_slot == 2)
						{
							holder.tv_title.setText("单节让分（下半场）");
						}else if(model.time_slot > 2)
						{
							holder.tv_title.setText("单节让分（加时）");
						}
					}else if(raceViewInfo.status_ml == 4)
					{
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("单节让分（第一节）");
						}else if(model.time_slot == 2)
						{
							holder.tv_title.setText("单节让分（第二节）");
						}else if(model.time_slot == 3)
						{
							holder.tv_title.setText("单节让分（第三节）");
						}else if(model.time_slot == 4)
						{
							holder.tv_title.setText("单节让分（第四节）");
						}else if(model.time_slot > 4)
						{
							holder.tv_title.setText("单节让分（加时）");
						}
					}
				}
			}else if(index_sanheyi == 3)
			{
				holder.layout_shiji.setVisibility(View.GONE);
				
				//全场大小球 ， 1=全场  2=半场 3=单节
				if(sanheyi_banquan == 1)
				{
					if(raceViewInfo.status_ml == 2)
					{
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("全场总分（上半场）");
						}else if(model.time_slot == 2)
						{
							holder.tv_title.setText("全场总分（下半场）");
						}else if(model.time_slot > 2)
						{
							holder.tv_title.setText("全场总分（加时）");
						}
					}else if(raceViewInfo.status_ml == 4)
					{
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("全场总分（第一节）");
						}else if(model.time_slot == 2)
						{
							holder.tv_title.setText("全场总分（第二节）");
						}else if(model.time_slot == 3)
						{
							holder.tv_title.setText("全场总分（第三节）");
						}else if(model.time_slot == 4)
						{
							holder.tv_title.setText("全场总分（第四节）");
						}else if(model.time_slot > 4)
						{
							holder.tv_title.setText("全场总分（加时）");
						}
					}
				}else if(sanheyi_banquan == 2)
				{
					//半场总分
					if(raceViewInfo.status_ml == 2)
					{
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("半场总分（上半场）");
						}
					}else if(raceViewInfo.status_ml == 4)
					{
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("半场总分（第一节）");
						}else if(model.time_slot == 2)
						{
							holder.tv_title.setText("半场总分（第二节）");
						}
					}
				}else if(sanheyi_banquan == 3)
				{
					//单节总分
					if(raceViewInfo.status_ml == 2)
					{
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("单节总分（上半场）");
						}else if(model.time_slot == 2)
						{
							holder.tv_title.setText("单节总分（下半场）");
						}else if(model.time_slot > 2)
						{
							holder.tv_title.setText("单节总分（加时）");
						}
					}else if(raceViewInfo.status_ml == 4)
					{
						if(model.time_slot == 1)
						{
							holder.tv_title.setText("单节总分（第一节）");
						}else if(model.time_slot == 2)
						{
							holder.tv_title.setText("单节总分（第二节）");
						}else if(model.time_slot == 3)
						{
							holder.tv_title.setText("单节总分（第三节）");
						}else if(model.time_slot == 4)
						{
							holder.tv_title.setText("单节总分（第四节）");
						}else if(model.time_slot > 4)
						{
							holder.tv_title.setText("单节总分（加时）");
						}
					}
				}
			}
			
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// This local shadows the ScreenWidth field and is read again for every page.
			int ScreenWidth = wm.getDefaultDisplay().getWidth();
			
			//可以查看走势图
			if(raceViewInfo.sanheyi_is_can_view == 1)
			{
				// When the chart may be viewed but a slot has no trend points, the no-info panel
				// is shown in place of an empty chart.
				if(model.trendVec_pankou != null && model.trendVec_pankou.size() > 0)
				{
					holder.layout_zoushi_chart.setVisibility(View.VISIBLE);
					holder.layout_zoushi_noinfo.setVisibility(View.GONE);
					
					// The chart is 35 dp narrower than the screen and a fixed 165 dp tall.
					int Xlength = ScreenWidth - MarketUtils.dip2px(_context, 35);
					int Ylength = MarketUtils.dip2px(_context, 165);
					// Clearing first keeps exactly one ChartView in the container.
					holder.layout_zoushi_chart.removeAllViewsInLayout();
					ChartView myView = new ChartView(_context);
					myView.SetInfo(model,Xlength,Ylength,index_sanheyi);
					holder.layout_zoushi_chart.addView(myView);
				}else
				{
					holder.layout_zoushi_chart.setVisibility(View.GONE);
					holder.layout_zoushi_noinfo.setVisibility(View.VISIBLE);
				}
			}else
			{
				// Without view rights only the first page draws its chart. Every later page shows
				// layout_can_not with the buy and VIP buttons. This branch draws without checking
				// whether trendVec_pankou is empty.
				if(position == 0)
				{
					holder.layout_can.setVisibility(View.VISIBLE);
					holder.layout_can_not.setVisibility(View.GONE);
					
					int Xlength = ScreenWidth - MarketUtils.dip2px(_context, 35);
					int Ylength = MarketUtils.dip2px(_context, 165);
					holder.layout_zoushi_chart.removeAllViewsInLayout();
					ChartView myView = new ChartView(_context);
					myView.SetInfo(model,Xlength,Ylength,index_sanheyi);
					holder.layout_zoushi_chart.addView(myView);
				}else
				{
					holder.layout_can.setVisibility(View.GONE);
					holder.layout_can_not.setVisibility(View.VISIBLE);
				}
				
			}
			
			
			holder.img_sanheyi_buyrace.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
					builder.setCannel(true);
					builder.setMessage("确定购买本场曲线？");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The dialog closes only after BuyRace() has been called.
							BuyRace();
							
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			});
			
			holder.img_sanheyi_vip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(Activity_RaceInfo_New_L.this,Activity_PayVIP.class);
					// The "from" extra tells Activity_PayVIP which screen opened it.
					intent.putExtra("from", "Activity_RaceInfo_New_L");
					startActivity(intent);
				}
			});
			
			
			((ViewPager) container).addView(itemView);
			return itemView;		
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		public class myHolder {
			public LinearLayout layout_can;
			public TextView tv_title;
			public LinearLayout layout_shiji;
			public LinearLayout layout_zoushi_chart;
			public LinearLayout layout_zoushi_noinfo;
			public LinearLayout layout_can_not;
			public ImageView img_sanheyi_vip;//vip
			
			public ImageView img_sanheyi_buyrace;
		}
	}
}
