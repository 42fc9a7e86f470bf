package com.jalvevik.dslanqiu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.jalvevik.dslanqiu.chart.ChartView_ZhiBo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.TrendInfo;
import com.jalvevik.dslanqiu.model.ZhiBoDataInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private RaceViewInfo_L raceViewInfo;

	// 直播
	private ScrollView scrollview_zhibo;
	private LinearLayout layout_zhibo_noinfo, layout_zhibo_content;
	private int ScreenWidth;

	/**
	 * A null or empty vector shows only the no-info panel and leaves old content in place.
	 */
	private void setView_zhibo(Vector<TrendInfo> zhiboTrendInfoVec) {
		if (zhiboTrendInfoVec == null || zhiboTrendInfoVec.size() <= 0) {
			scrollview_zhibo.setVisibility(View.GONE);
			layout_zhibo_noinfo.setVisibility(View.VISIBLE);

		} else {
			scrollview_zhibo.setVisibility(View.VISIBLE);
			layout_zhibo_noinfo.setVisibility(View.GONE);

			// Cleared first so repeated calls rebuild the list instead of appending duplicate
			// periods.
			layout_zhibo_content.removeAllViewsInLayout();
			LayoutInflater _mInflater = LayoutInflater.from(this);
			// 从最新一节倒序添加
			for (int i = zhiboTrendInfoVec.size() - 1; i >= 0; i--) {
				TrendInfo model = zhiboTrendInfoVec.get(i);
				// Each period adds its data view before its chart item, so the data sits above the
				// chart.
				ZhiBoDataInfo zhibodataInfo = initZhiBoDataInfo(model.time_slot);
				View view_zhibodata = setView_zhibodata(model.time_slot,
						zhibodataInfo);
				layout_zhibo_content.addView(view_zhibodata);

				/*********************************布局****************************************/
				View view = _mInflater.inflate(R.layout.item_zhibo, null);

				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_host_name = (TextView) view
						.findViewById(R.id.tv_host_name);
				TextView tv_guest_name = (TextView) view
						.findViewById(R.id.tv_guest_name);

				LinearLayout layout_point_chart = (LinearLayout) view
						.findViewById(R.id.layout_point_chart);

				View view_fenge = view.findViewById(R.id.view_fenge);

				// status_ml 2 gives half labels, with slot 3 and up as overtime. 4 gives quarter
				// labels, with slot 5 and up as overtime. Any other status, or a slot of 0 or
				// below, leaves tv_time as inflated.
				if (raceViewInfo.status_ml == 2) {
					if (model.time_slot == 1) {
						tv_time.setText("上半场 得分");
					} else if (model.time_slot == 2) {
						tv_time.setText("下半场 得分");
					} else if (model.time_slot > 2) {
						tv_time.setText("加时 得分");
					}
				} else if (raceViewInfo.status_ml == 4) {
					if (model.time_slot == 1) {
						tv_time.setText("第一节 得分");
					} else if (model.time_slot == 2) {
						tv_time.setText("第二节 得分");
					} else if (model.time_slot == 3) {
						tv_time.setText("第三节 得分");
					} else if (model.time_slot == 4) {
						tv_time.setText("第四节 得分");
					} else if (model.time_slot > 4) {
						tv_time.setText("加时 得分");
					}
				}

				tv_host_name.setText(raceViewInfo.hostTeamInfo.name);
				tv_guest_name.setText(raceViewInfo.guestTeamInfo.name);

				// The chart spans the screen width less 35dp, at a fixed 110dp height. For
				// example, 1080px at density 3 gives 1080 - 105 = 975px.
				int Xlength = ScreenWidth - MarketUtils.dip2px(this, 35.0F);
				int Ylength = MarketUtils.dip2px(this, 110.0F);

				ChartView_ZhiBo myView = new ChartView_ZhiBo(this);
				myView.SetInfo(model, Xlength, Ylength);
				layout_point_chart.addView(myView);

				view_fenge.setVisibility(View.GONE);
				layout_zhibo_content.addView(view);
			}
		}
	}
}
