/*
 * Lets the user choose which groups of records to keep visible, and sends that choice back as a
 * broadcast. onCreate reads the launch extras: type picks the record source held by
 * DSLQApplication, filter_type picks the starting tab, and filter_content lists the groups hidden
 * last time. It then simulates a tab click, so every tab is built through onClick. Each tab build
 * groups the records into the shared filterInfoVec, sorts it, binds a new FilterAdapter and
 * recomputes the hidden count, and layout_top_right turns the unchecked groups into "@tag#" text
 * for the broadcast.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.RaceSortComparator;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.FilterInfo;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Vector;

/**
 * Single screen that acts as its own click listener. The tab buttons, the sub-tab buttons, the
 * bottom toggles and both top-bar buttons all route through onClick, which keeps the tab state in
 * index_top and index_pankou.
 */
public class Activity_RaceFilter_L extends Activity implements
		View.OnClickListener
{
	/**
	 * The left button closes the screen without sending anything. The right button checks the
	 * current selection and, if it is valid, broadcasts it and closes.
	 */
	private LinearLayout layout_top_left,layout_top_right;
	/**
	 * The four tab buttons. A click on each one sets index_top to 1, 2, 3 or 4 in onClick and
	 * rebuilds that tab's groups.
	 */
	private LinearLayout layout_top_mid_saishi, layout_top_mid_pankou,
			layout_top_mid_guojia, layout_top_mid_shijian;
	/**
	 * Tab labels whose background and text color setView_top swaps to mark the selected tab.
	 */
	private TextView tv_top_mid_saishi, tv_top_mid_pankou,
			tv_top_mid_guojia, tv_top_mid_shijian;
	/**
	 * One content panel per tab. Each branch of setView_top makes one of them VISIBLE and sets the
	 * other three to GONE.
	 */
	private LinearLayout layout_content_saishi, layout_content_pankou,
			layout_content_guojia, layout_content_shijian;
	/**
	 * Grids for the tabs, with two for the pankou tab. They all share filterInfoVec and
	 * filterAdapter, so only the grid that onClick bound most recently shows current data.
	 */
	private GridView gridview_saishi,gridview_pankou_rangqiu,gridview_pankou_daxiao,gridview_pankou_guojia,gridview_pankou_shijian;
	/**
	 * layout_bottom toggles check-all and uncheck-all. layout_rangqiu and layout_daxiao switch
	 * between the two pankou grids.
	 */
	private LinearLayout layout_bottom,layout_rangqiu,layout_daxiao;
	/**
	 * Checks every group and then applies the result at once through the layout_top_right path.
	 */
	private RelativeLayout layout_choise_all;
	/**
	 * Icon that shows quanxuan_click_l when isAll is true and quanxuan_normal when it is false.
	 */
	private ImageView img_quanxuan;
	/**
	 * tv_yincang shows yincang_count and tv_total shows the size of the record source. tv_rangqiu
	 * and tv_daxiao are the pankou sub-tab labels.
	 */
	private TextView tv_yincang,tv_rangqiu,tv_daxiao,tv_total;
	/**
	 * Marker views. setView_type_pankou shows the one under the active pankou sub-tab and hides
	 * the other.
	 */
	private View img_rangqiu,img_daxiao;
	/**
	 * Shown only when the "xianshi_yejian" preference is true. onCreate checks this once.
	 */
	private ImageView img_yejian;
	/**
	 * Record source for type 1, taken from the application in onCreate. Every type 1 group build
	 * and count reads from it.
	 */
	private Vector<ScoreInfo_L> scoreInfoVec;
	/**
	 * filtertype is the launch code that initParam decodes into tab indexes. The same codes (1, 2,
	 * 3, 5, 6) go back out in the result broadcast.
	 */
	private int type=1,filtertype=1;//type=1 进行中的比赛，4 收藏的比赛
	/**
	 * index_top selects tab 1 to 4 and index_pankou selects pankou grid 1 or 2. When filter_type
	 * matches no case in initParam, both stay at 1.
	 */
	private int index_top=1,index_pankou=1;
	/**
	 * True only while every group in filterInfoVec is checked. The grid item handlers,
	 * setView_bottom and the layout_bottom toggle all recompute it.
	 */
	private boolean isAll=true;
	/**
	 * Number of records in unchecked groups. setView_bottom sets it in full, and grid item clicks
	 * change it by one group's size at a time.
	 */
	private int yincang_count=0;
	private String filter_content="";
	/**
	 * Groups for the current tab only. Each tab or sub-tab switch replaces it with a new Vector,
	 * and the sort methods replace it again.
	 */
	private Vector<FilterInfo> filterInfoVec;
	/**
	 * Adapter of the grid bound most recently. It is recreated after every rebuild of
	 * filterInfoVec and notified after every check change.
	 */
	private FilterAdapter filterAdapter;
	private SharedPreferences sp;
	/**
	 * Shared application object that holds the record vectors this screen groups.
	 */
	private DSLQApplication application;
	/**
	 * Editor on the "setting" preferences. onCreate uses it once to write "isInMain".
	 */
	private SharedPreferences.Editor editor;
	
	/**
	 * Record source for type 4. onCreate loads it, and the type 4 branches group and count from
	 * it.
	 */
	private Vector<com.jalvevik.dslanqiu.model.DiaryInfo_L> diaryInfoVec_shoucang;
	
	/**
	 * Builds the screen and opens the starting tab. requestWindowFeature runs before
	 * super.onCreate and setContentView, because window features must be requested before content
	 * is set. The record source must be loaded before the simulated tab click, since the initData
	 * methods read it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_racefilter_l);
        // FLAG_TRANSLUCENT_STATUS exists from API 19 onward, so the transparent status bar and its
        // tint apply only from that level.
        if (Build.VERSION.SDK_INT >= 19) {
			// 透明状态栏
			setTranslucentStatus(true);
			// 创建通知栏管理工具
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// 激活状态栏
			tintManager.setStatusBarTintEnabled(true);
			  tintManager.setStatusBarTintResource(R.color.top_bg_color_l);  
		}  
		// Private "setting" preferences. They supply "xianshi_yejian" here and receive "isInMain".
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		
		application = DSLQApplication.getInstance();
		// commit writes "isInMain" = false synchronously before the rest of onCreate runs.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// initParam has to run first, because type, index_top, index_pankou and filter_content
		// decide everything that follows.
		initParam();
		initView();
		
		// The img_yejian overlay follows the "xianshi_yejian" preference, which defaults to false
		// and so hides it.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian)
		{
			img_yejian.setVisibility(View.VISIBLE);
		}
		else
		{
			img_yejian.setVisibility(View.GONE);
		}
		
		// Picks the record source by type, and the total count shown comes from that source. For
		// example, 12 type 1 records show 12 in red in tv_total. Any other type loads no source.
		if (type==1)
		{
			scoreInfoVec = application.get_scoreInfoVec_l();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"+scoreInfoVec.size()+"</font> 场"));
		}
		else if (type==4)
		{
			// For type 4 the shijian tab is hidden, because initData_ShiJian and setView_top only
			// handle index_top 4 when type is 1.
			layout_top_mid_shijian.setVisibility(View.GONE);
			diaryInfoVec_shoucang=application.get_diaryInfoVec_shoucang_l();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"+diaryInfoVec_shoucang.size()+"</font> 场"));
		}
		
		// Reuses the tab click handlers to open the starting tab. This first build therefore runs
		// with the filter_content passed in the intent.
		if (index_top==1)
		{
			onClick(layout_top_mid_saishi);
		}
		else if (index_top==2)
		{
			onClick(layout_top_mid_pankou);
		}
		else if (index_top==3)
		{
			onClick(layout_top_mid_guojia);
		}
		else if (index_top==4)
		{
			onClick(layout_top_mid_shijian);
		}
		
		
	}
	
	/**
	 * Clears filter_content whenever the window gains focus. Focus arrives after onCreate has
	 * built the first tab, so the hidden groups from the intent only seed that first tab. Later
	 * tab switches start with every group checked.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
		{
			filter_content="";
		}
	}
	
	
	/**
	 * Decodes the intent extras into state. filter_type 1 opens tab 1, 2 opens tab 2 with sub-tab
	 * 1, 3 opens tab 2 with sub-tab 2, 5 opens tab 3, and 6 opens tab 4. For example, filter_type
	 * 3 sets index_top=2 and index_pankou=2, which opens the daxiao grid. Any other value keeps
	 * tab 1.
	 */
	private void initParam()
	{
		type=getIntent().getIntExtra("type", 1);
		filtertype=getIntent().getIntExtra("filter_type", 1);
		if (filtertype==1)
		{
			index_top=1;
		}
		else if (filtertype==2)
		{
			index_top=2;
			index_pankou=1;
		}
		else if (filtertype==3)
		{
			index_top=2;
			index_pankou=2;
		}
		else if (filtertype==5)
		{
			index_top=3;
		}
		else if (filtertype==6)
		{
			index_top=4;
		}
		// Hidden-group text in the form the initData methods search: "@tag#" per group, or "tag#"
		// for the time tab.
		filter_content=getIntent().getStringExtra("filter_content");
	}

	/**
	 * Looks up all views and wires the listeners. The five grids get item listeners with the same
	 * toggle logic, and each one acts on the shared filterInfoVec, filterAdapter and
	 * yincang_count.
	 */
	private void initView()
	{
		layout_top_left=(LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right=(LinearLayout) findViewById(R.id.layout_top_right);
		layout_top_mid_saishi=(LinearLayout) findViewById(R.id.layout_top_mid_saishi);
		layout_top_mid_pankou=(LinearLayout) findViewById(R.id.layout_top_mid_pankou);
		layout_top_mid_guojia=(LinearLayout) findViewById(R.id.layout_top_mid_guojia);
		layout_top_mid_shijian=(LinearLayout) findViewById(R.id.layout_top_mid_shijian);
		tv_top_mid_saishi=(TextView) findViewById(R.id.tv_top_mid_saishi);
		tv_top_mid_pankou=(TextView) findViewById(R.id.tv_top_mid_pankou);
		tv_top_mid_guojia=(TextView) findViewById(R.id.tv_top_mid_guojia);
		tv_top_mid_shijian=(TextView) findViewById(R.id.tv_top_mid_shijian);
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		layout_top_mid_saishi.setOnClickListener(this);
		layout_top_mid_pankou.setOnClickListener(this);
		layout_top_mid_guojia.setOnClickListener(this);
		layout_top_mid_shijian.setOnClickListener(this);
		layout_content_saishi=(LinearLayout) findViewById(R.id.layout_content_saishi);
		gridview_saishi=(GridView) findViewById(R.id.gridview_saishi);
		// Toggles one group on the saishi grid and adjusts the hidden count by that group's record
		// count.
		gridview_saishi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position maps straight into filterInfoVec, because FilterAdapter.getCount
				// returns its size.
				FilterInfo model=filterInfoVec.get(position);
				// Unchecking adds the group's size to the hidden count, and checking subtracts it.
				// For example, with 2 hidden, unchecking a group of 4 makes 6 and checking it
				// again returns to 2.
				if (model.isCheck)
				{
					model.isCheck=false;
					if (type==1)
					{
						yincang_count=yincang_count+model.dataVec_zzjx_l.size();
					}
					else if (type==4)
					{
						yincang_count=yincang_count+model.dataVec_shoucang_l.size();
					}
				}
				else
				{
					model.isCheck=true;
					if (type==1)
					{
						yincang_count=yincang_count-model.dataVec_zzjx_l.size();
					}
					else if (type==4)
					{
						yincang_count=yincang_count-model.dataVec_shoucang_l.size();
					}
				}
				// Redraws the grid so the toggled cell shows its new background and check icon.
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+yincang_count+"</font> 场"));
				
				// Rebuilds isAll by scanning every group and stops at the first unchecked one. The
				// select-all icon then follows the result.
				isAll=true;
				for (int i = 0; i < filterInfoVec.size(); i++)
				{
					FilterInfo temp=filterInfoVec.get(i);
					if (!temp.isCheck)
					{
						isAll=false;
						break;
					}
				}
				
				if (isAll)
				{
					img_quanxuan.setImageResource(R.drawable.quanxuan_click_l);
				}
				else
				{
					img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				}
			}
		});
		
		layout_bottom=(LinearLayout) findViewById(R.id.layout_bottom);
		img_quanxuan=(ImageView) findViewById(R.id.img_quanxuan);
		tv_yincang=(TextView) findViewById(R.id.tv_yincang);
		tv_total=(TextView) findViewById(R.id.tv_total);
		layout_choise_all=(RelativeLayout) findViewById(R.id.layout_choise_all);
		layout_bottom.setOnClickListener(this);
		layout_choise_all.setOnClickListener(this);
		
		layout_content_pankou=(LinearLayout) findViewById(R.id.layout_content_pankou);
		layout_rangqiu=(LinearLayout) findViewById(R.id.layout_rangqiu);
		tv_rangqiu=(TextView) findViewById(R.id.tv_rangqiu);
		img_rangqiu=findViewById(R.id.img_rangqiu);
		layout_daxiao=(LinearLayout) findViewById(R.id.layout_daxiao);
		tv_daxiao=(TextView) findViewById(R.id.tv_daxiao);
		img_daxiao=findViewById(R.id.img_daxiao);
		
		gridview_pankou_rangqiu=(GridView) findViewById(R.id.gridview_pankou_rangqiu);
		gridview_pankou_daxiao=(GridView) findViewById(R.id.gridview_pankou_daxiao);
		
		layout_rangqiu.setOnClickListener(this);
		layout_daxiao.setOnClickListener(this);
		
		img_yejian=(ImageView) findViewById(R.id.img_yejian);
		
		layout_content_guojia=(LinearLayout) findViewById(R.id.layout_content_guojia);
		gridview_pankou_guojia=(GridView) findViewById(R.id.gridview_pankou_guojia);
		
		layout_content_shijian=(LinearLayout) findViewById(R.id.layout_content_shijian);
		gridview_pankou_shijian=(GridView) findViewById(R.id.gridview_pankou_shijian);
		
		// Same toggle rule as the saishi grid, for the rangqiu pankou grid.
		gridview_pankou_rangqiu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FilterInfo model=filterInfoVec.get(position);
				if (model.isCheck)
				{
					model.isCheck=false;
					if (type==1)
					{
						yincang_count=yincang_count+model.dataVec_zzjx_l.size();
					}
					else if (type==4)
					{
						yincang_count=yincang_count+model.dataVec_shoucang_l.size();
					}
				}
				else
				{
					model.isCheck=true;
					
					if (type==1)
					{
						yincang_count=yincang_count-model.dataVec_zzjx_l.size();
					}
					else if (type==4)
					{
						yincang_count=yincang_count-model.dataVec_shoucang_l.size();
					}
				}
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+yincang_count+"</font> 场"));
				
				isAll=true;
				for (int i = 0; i < filterInfoVec.size(); i++)
				{
					FilterInfo temp=filterInfoVec.get(i);
					if (!temp.isCheck)
					{
						isAll=false;
						break;
					}
				}
				
				if (isAll)
				{
					img_quanxuan.setImageResource(R.drawable.quanxuan_click_l);
				}
				else
				{
					img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				}
			}
		});
		
		// Same toggle rule, for the daxiao pankou grid.
		gridview_pankou_daxiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FilterInfo model=filterInfoVec.get(position);
				if (model.isCheck)
				{
					model.isCheck=false;
					if (type==1)
					{
						yincang_count=yincang_count+model.dataVec_zzjx_l.size();
					}
					else if (type==4)
					{
						yincang_count=yincang_count+model.dataVec_shoucang_l.size();
					}
				}
				else
				{
					model.isCheck=true;
					if (type==1)
					{
						yincang_count=yincang_count-model.dataVec_zzjx_l.size();
					}
					else if (type==4)
					{
						yincang_count=yincang_count-model.dataVec_shoucang_l.size();
					}
				}
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+yincang_count+"</font> 场"));
				
				isAll=true;
				for (int i = 0; i < filterInfoVec.size(); i++)
				{
					FilterInfo temp=filterInfoVec.get(i);
					if (!temp.isCheck)
					{
						isAll=false;
						break;
					}
				}
				
				if (isAll)
				{
					img_quanxuan.setImageResource(R.drawable.quanxuan_click_l);
				}
				else
				{
					img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				}
			}
		});
		
		// Same toggle rule, for the guojia grid.
		gridview_pankou_guojia.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FilterInfo model=filterInfoVec.get(position);
				if (model.isCheck)
				{
					model.isCheck=false;
					if (type==1)
					{
						yincang_count=yincang_count+model.dataVec_zzjx_l.size();
					}
					else if (type==4)
					{
						yincang_count=yincang_count+model.dataVec_shoucang_l.size();
					}
				}
				else
				{
					model.isCheck=true;
					if (type==1)
					{
						yincang_count=yincang_count-model.dataVec_zzjx_l.size();
					}
					else if (type==4)
					{
						yincang_count=yincang_count-model.dataVec_shoucang_l.size();
					}
				}
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+yincang_count+"</font> 场"));
				
				isAll=true;
				for (int i = 0; i < filterInfoVec.size(); i++)
				{
					FilterInfo temp=filterInfoVec.get(i);
					if (!temp.isCheck)
					{
						isAll=false;
						break;
					}
				}
				
				if (isAll)
				{
					img_quanxuan.setImageResource(R.drawable.quanxuan_click_l);
				}
				else
				{
					img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				}
			}
		});
		
		// Same toggle rule, for the shijian grid. Here the groups come only from type 1 records.
		gridview_pankou_shijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FilterInfo model=filterInfoVec.get(position);
				if (model.isCheck)
				{
					model.isCheck=false;
					if (type==1)
					{
						yincang_count=yincang_count+model.dataVec_zzjx_l.size();
					}
					else if (type==4)
					{
						yincang_count=yincang_count+model.dataVec_shoucang_l.size();
					}
				}
				else
				{
					model.isCheck=true;
					if (type==1)
					{
						yincang_count=yincang_count-model.dataVec_zzjx_l.size();
					}
					else if (type==4)
					{
						yincang_count=yincang_count-model.dataVec_shoucang_l.size();
					}
				}
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+yincang_count+"</font> 场"));
				
				isAll=true;
				for (int i = 0; i < filterInfoVec.size(); i++)
				{
					FilterInfo temp=filterInfoVec.get(i);
					if (!temp.isCheck)
					{
						isAll=false;
						break;
					}
				}
				
				if (isAll)
				{
					img_quanxuan.setImageResource(R.drawable.quanxuan_click_l);
				}
				else
				{
					img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				}
			}
		});
		
		
		
		
	}
	
	/**
	 * Marks the tab chosen by index_top and shows its panel. Type 1 uses the main_top_item_bg
	 * highlight and type 4 uses main_top_item_bg_1. Type 4 has no index_top 4 branch because
	 * onCreate hides that tab, so such a call leaves the views unchanged.
	 */
	private void setView_top()
	{
		if (type==1)
		{
			if (index_top==1)
			{
				tv_top_mid_saishi.setBackgroundResource(R.drawable.main_top_item_bg);
				tv_top_mid_pankou.setBackgroundDrawable(null);
				tv_top_mid_guojia.setBackgroundDrawable(null);
				tv_top_mid_shijian.setBackgroundDrawable(null);
				
				tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_shijian.setTextColor(getResources().getColor(R.color.white));
				
				
				layout_content_saishi.setVisibility(View.VISIBLE);
				layout_content_pankou.setVisibility(View.GONE);
				layout_content_guojia.setVisibility(View.GONE);
				layout_content_shijian.setVisibility(View.GONE);
			}
			else if (index_top==2)
			{
				tv_top_mid_saishi.setBackgroundDrawable(null);
				tv_top_mid_pankou.setBackgroundResource(R.drawable.main_top_item_bg);
				tv_top_mid_guojia.setBackgroundDrawable(null);
				tv_top_mid_shijian.setBackgroundDrawable(null);
				
				tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_shijian.setTextColor(getResources().getColor(R.color.white));
				
				layout_content_saishi.setVisibility(View.GONE);
				layout_content_pankou.setVisibility(View.VISIBLE);
				layout_content_guojia.setVisibility(View.GONE);
				layout_content_shijian.setVisibility(View.GONE);
			}
			else if (index_top==3)
			{
				tv_top_mid_saishi.setBackgroundDrawable(null);
				tv_top_mid_pankou.setBackgroundDrawable(null);
				tv_top_mid_guojia.setBackgroundResource(R.drawable.main_top_item_bg);
				tv_top_mid_shijian.setBackgroundDrawable(null);
				
				tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_shijian.setTextColor(getResources().getColor(R.color.white));
				
				layout_content_saishi.setVisibility(View.GONE);
				layout_content_pankou.setVisibility(View.GONE);
				layout_content_guojia.setVisibility(View.VISIBLE);
				layout_content_shijian.setVisibility(View.GONE);
			}
			else if (index_top==4)
			{
				tv_top_mid_saishi.setBackgroundDrawable(null);
				tv_top_mid_pankou.setBackgroundDrawable(null);
				tv_top_mid_guojia.setBackgroundDrawable(null);
				tv_top_mid_shijian.setBackgroundResource(R.drawable.main_top_item_bg);
				
				tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_shijian.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				
				layout_content_saishi.setVisibility(View.GONE);
				layout_content_pankou.setVisibility(View.GONE);
				layout_content_guojia.setVisibility(View.GONE);
				layout_content_shijian.setVisibility(View.VISIBLE);
			}
		}
		else if (type==4)
		{
			if (index_top==1)
			{
				tv_top_mid_saishi.setBackgroundResource(R.drawable.main_top_item_bg_1);
				tv_top_mid_pankou.setBackgroundDrawable(null);
				tv_top_mid_guojia.setBackgroundDrawable(null);
				tv_top_mid_shijian.setBackgroundDrawable(null);
				
				tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_shijian.setTextColor(getResources().getColor(R.color.white));
				
				
				layout_content_saishi.setVisibility(View.VISIBLE);
				layout_content_pankou.setVisibility(View.GONE);
				layout_content_guojia.setVisibility(View.GONE);
				layout_content_shijian.setVisibility(View.GONE);
			}
			else if (index_top==2)
			{
				tv_top_mid_saishi.setBackgroundDrawable(null);
				tv_top_mid_pankou.setBackgroundResource(R.drawable.main_top_item_bg_1);
				tv_top_mid_guojia.setBackgroundDrawable(null);
				tv_top_mid_shijian.setBackgroundDrawable(null);
				
				tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_shijian.setTextColor(getResources().getColor(R.color.white));
				
				layout_content_saishi.setVisibility(View.GONE);
				layout_content_pankou.setVisibility(View.VISIBLE);
				layout_content_guojia.setVisibility(View.GONE);
				layout_content_shijian.setVisibility(View.GONE);
			}
			else if (index_top==3)
			{
				tv_top_mid_saishi.setBackgroundDrawable(null);
				tv_top_mid_pankou.setBackgroundDrawable(null);
				tv_top_mid_guojia.setBackgroundResource(R.drawable.main_top_item_bg_1);
				tv_top_mid_shijian.setBackgroundDrawable(null);
				
				tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_shijian.setTextColor(getResources().getColor(R.color.white));
				
				layout_content_saishi.setVisibility(View.GONE);
				layout_content_pankou.setVisibility(View.GONE);
				layout_content_guojia.setVisibility(View.VISIBLE);
				layout_content_shijian.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Colors the active pankou sub-tab label, shows its marker and shows its grid. The other
	 * sub-tab gets the dimmed color and is hidden. Values other than 1 or 2 change nothing.
	 */
	private void setView_type_pankou()
	{
		if (index_pankou==1)
		{
			tv_rangqiu.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_daxiao.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			
			img_rangqiu.setVisibility(View.VISIBLE);
			img_daxiao.setVisibility(View.GONE);
			
			gridview_pankou_rangqiu.setVisibility(View.VISIBLE);
			gridview_pankou_daxiao.setVisibility(View.GONE);
		}
		else if (index_pankou==2)
		{
			tv_rangqiu.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			tv_daxiao.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			
			img_rangqiu.setVisibility(View.GONE);
			img_daxiao.setVisibility(View.VISIBLE);
			
			gridview_pankou_rangqiu.setVisibility(View.GONE);
			gridview_pankou_daxiao.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Recomputes isAll, the select-all icon and yincang_count from the current groups. It adds up
	 * the sizes of the checked groups and subtracts that from the source total. For example, a
	 * total of 10 with checked groups of 4 and 3 gives count 7, so 3 are hidden and isAll is
	 * false.
	 */
	private void setView_bottom()
	{
		int count=0;
		if (type==1)
		{
			for (int i = 0; i < filterInfoVec.size(); i++)
			{
				FilterInfo model=filterInfoVec.get(i);
				if (model.isCheck)
				{
					count=count+model.dataVec_zzjx_l.size();
				}
			}
			
			// Count equals the total only when every group is checked. This holds because each
			// initData method puts every record into exactly one group.
			if (count==scoreInfoVec.size())
			{
				isAll=true;
				img_quanxuan.setImageResource(R.drawable.quanxuan_click_l);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+0+"</font> 场"));
			}
			else
			{
				isAll=false;
				img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+(scoreInfoVec.size()-count)+"</font> 场"));
			}
			
			// Stored so that later grid item clicks can adjust it up or down without a full
			// recount.
			yincang_count=scoreInfoVec.size()-count;
		}
		else if (type==4)
		{
			for (int i = 0; i < filterInfoVec.size(); i++)
			{
				FilterInfo model=filterInfoVec.get(i);
				if (model.isCheck)
				{
					count=count+model.dataVec_shoucang_l.size();
				}
			}
			
			if (count==diaryInfoVec_shoucang.size())
			{
				isAll=true;
				img_quanxuan.setImageResource(R.drawable.quanxuan_click_l);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+0+"</font> 场"));
			}
			else
			{
				isAll=false;
				img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+(diaryInfoVec_shoucang.size()-count)+"</font> 场"));
			}
			
			yincang_count=diaryInfoVec_shoucang.size()-count;
		}
	}
	
	
	
	
	
	/**
	 * Groups records by leagueName (type 1) or leaguesInfo.short_name (type 4), keeping the order
	 * in which groups are first seen, then sorts them. For example, records in leagues A, B, A
	 * give group A with 2 records and group B with 1.
	 */
	private void initData_saishi_1()
	{
		if (type==1)
		{
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < scoreInfoVec.size(); i++)
			{
				ScoreInfo_L model=scoreInfoVec.get(i);
				boolean ishave=false;
				FilterInfo temp=null;
				// Linear search over the groups built so far. On a match, temp is left pointing at
				// the matching group.
				for (int j = 0; j < filterInfoVec.size(); j++)
				{
					temp=filterInfoVec.get(j);
					if (temp.tag.equals(model.leagueName))
					{
						ishave=true;
						break;
					}
				}
				
				// Adds the record to an existing group. Otherwise it creates a new group seeded
				// with this record.
				if (ishave)
				{
					temp.dataVec_zzjx_l.add(model);
				}
				else
				{
					FilterInfo temp1=new FilterInfo();
					temp1.tag=model.leagueName;
					Vector<ScoreInfo_L> vec=new Vector<ScoreInfo_L>();
					vec.add(model);
					temp1.dataVec_zzjx_l=vec;
					// The group's weight comes from its first record. The adapter prints it before
					// the tag on this tab.
					temp1.weight=model.league_first;
					// A league group starts unchecked when "@tag#" appears anywhere in
					// filter_content.
					if (filter_content.indexOf("@"+temp1.tag+"#")>=0)
					{
						temp1.isCheck=false;
					}
					else
					{
						temp1.isCheck=true;
					}
					filterInfoVec.add(temp1);
				}
			}
			
			
			// Sorted with RaceSortComparator in mode 2 before the adapter is bound, so the grid
			// shows the sorted order.
			SortSaiShi();
		}
		else if (type==4)
		{
			// Type 4 follows the same steps using DiaryInfo_L. The key is leaguesInfo.short_name
			// and the weight is leaguesInfo.initial.
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_shoucang.size(); i++)
			{
				DiaryInfo_L model=diaryInfoVec_shoucang.get(i);
				boolean ishave=false;
				FilterInfo temp=null;
				for (int j = 0; j < filterInfoVec.size(); j++)
				{
					temp=filterInfoVec.get(j);
					if (temp.tag.equals(model.leaguesInfo.short_name))
					{
						ishave=true;
						break;
					}
				}
				
				if (ishave)
				{
					temp.dataVec_shoucang_l.add(model);
				}
				else
				{
					FilterInfo temp1=new FilterInfo();
					temp1.tag=model.leaguesInfo.short_name;
					Vector<DiaryInfo_L> vec=new Vector<DiaryInfo_L>();
					vec.add(model);
					temp1.dataVec_shoucang_l=vec;
					temp1.weight=model.leaguesInfo.initial;
					if (filter_content.indexOf("@"+temp1.tag+"#")>=0)
					{
						temp1.isCheck=false;
					}
					else
					{
						temp1.isCheck=true;
					}
					filterInfoVec.add(temp1);
				}
			}
			
			
			SortSaiShi();
		}
		
	}
	
	
	/**
	 * Groups records by country name (country_name for type 1, leaguesInfo.country_name for type
	 * 4). The weight comes from country_first or country_initial. The order and start-state logic
	 * are the same as initData_saishi_1.
	 */
	public void initData_guojia()
	{
		if (type==1)
		{
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < scoreInfoVec.size(); i++)
			{
				ScoreInfo_L model=scoreInfoVec.get(i);
				boolean ishave=false;
				FilterInfo temp=null;
				for (int j = 0; j < filterInfoVec.size(); j++)
				{
					temp=filterInfoVec.get(j);
					if (temp.tag.equals(model.country_name))
					{
						ishave=true;
						break;
					}
				}
				
				if (ishave)
				{
					temp.dataVec_zzjx_l.add(model);
				}
				else
				{
					FilterInfo temp1=new FilterInfo();
					temp1.tag=model.country_name;
					Vector<ScoreInfo_L> vec=new Vector<ScoreInfo_L>();
					vec.add(model);
					temp1.dataVec_zzjx_l=vec;
					temp1.weight=model.country_first;
					// When filter_content is "", indexOf would also return -1. Both paths
					// therefore give isCheck true, and the empty check only skips the search.
					if (filter_content.equals(""))
					{
						temp1.isCheck=true;
					}
					else
					{
						if (filter_content.indexOf("@"+temp1.tag+"#")<0)
						{
							temp1.isCheck=true;
						}
						else
						{
							temp1.isCheck=false;
						}
					}
					
					filterInfoVec.add(temp1);
				}
			}
			
			// Uses the same RaceSortComparator mode as the saishi tab.
			SortGuoJia();
		}
		else if (type==4)
		{
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_shoucang.size(); i++)
			{
				DiaryInfo_L model=diaryInfoVec_shoucang.get(i);
				boolean ishave=false;
				FilterInfo temp=null;
				for (int j = 0; j < filterInfoVec.size(); j++)
				{
					temp=filterInfoVec.get(j);
					if (temp.tag.equals(model.leaguesInfo.country_name))
					{
						ishave=true;
						break;
					}
				}
				
				if (ishave)
				{
					temp.dataVec_shoucang_l.add(model);
				}
				else
				{
					FilterInfo temp1=new FilterInfo();
					temp1.tag=model.leaguesInfo.country_name;
					Vector<DiaryInfo_L> vec=new Vector<DiaryInfo_L>();
					vec.add(model);
					temp1.dataVec_shoucang_l=vec;
					temp1.weight=model.leaguesInfo.country_initial;
					if (filter_content.equals(""))
					{
						temp1.isCheck=true;
					}
					else
					{
						if (filter_content.indexOf("@"+temp1.tag+"#")<0)
						{
							temp1.isCheck=true;
						}
						else
						{
							temp1.isCheck=false;
						}
					}
					
					filterInfoVec.add(temp1);
				}
			}
			
			SortGuoJia();
		}
		
	}
	
	
	/**
	 * Groups records by the key that MarketUtils.JiSuanLanQiuRangFenPanKou derives from hrf (type
	 * 1) or rangfen_handicap (type 4). SortPankou then needs every key to be "-" or text that
	 * Float.parseFloat accepts, otherwise parsing throws NumberFormatException.
	 */
	private void initData_pankou_rangqiu()
	{
		if (type==1)
		{
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < scoreInfoVec.size(); i++)
			{
				ScoreInfo_L model=scoreInfoVec.get(i);
				boolean ishave=false;
				FilterInfo temp=null;
				for (int j = 0; j < filterInfoVec.size(); j++)
				{
					temp=filterInfoVec.get(j);
					// The key is recomputed for each comparison. Two records share a group only
					// when their derived strings are equal.
					if (temp.tag.equals(MarketUtils.JiSuanLanQiuRangFenPanKou(model.startPanKouInfo_full.hrf)))
					{
						ishave=true;
						break;
					}
				}
				
				if (ishave)
				{
					temp.dataVec_zzjx_l.add(model);
				}
				else
				{
					FilterInfo temp1=new FilterInfo();
					temp1.tag=MarketUtils.JiSuanLanQiuRangFenPanKou(model.startPanKouInfo_full.hrf);
					Vector<ScoreInfo_L> vec=new Vector<ScoreInfo_L>();
					vec.add(model);
					temp1.dataVec_zzjx_l=vec;
					// Starts unchecked only if "@key#" appears in filter_content.
					if (filter_content.equals(""))
					{
						temp1.isCheck=true;
					}
					else
					{
						if (filter_content.indexOf("@"+temp1.tag+"#")<0)
						{
							temp1.isCheck=true;
						}
						else
						{
							temp1.isCheck=false;
						}
					}
					
					filterInfoVec.add(temp1);
				}
			}
			
			
			SortPankou();
		}
		else if (type==4)
		{
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_shoucang.size(); i++)
			{
				DiaryInfo_L model=diaryInfoVec_shoucang.get(i);
				boolean ishave=false;
				FilterInfo temp=null;
				for (int j = 0; j < filterInfoVec.size(); j++)
				{
					temp=filterInfoVec.get(j);
					if (temp.tag.equals(MarketUtils.JiSuanLanQiuRangFenPanKou(model.rangfen_handicap)))
					{
						ishave=true;
						break;
					}
				}
				
				if (ishave)
				{
					temp.dataVec_shoucang_l.add(model);
				}
				else
				{
					FilterInfo temp1=new FilterInfo();
					temp1.tag=MarketUtils.JiSuanLanQiuRangFenPanKou(model.rangfen_handicap);
					Vector<DiaryInfo_L> vec=new Vector<DiaryInfo_L>();
					vec.add(model);
					temp1.dataVec_shoucang_l=vec;
					if (filter_content.equals(""))
					{
						temp1.isCheck=true;
					}
					else
					{
						if (filter_content.indexOf("@"+temp1.tag+"#")<0)
						{
							temp1.isCheck=true;
						}
						else
						{
							temp1.isCheck=false;
						}
					}
					
					filterInfoVec.add(temp1);
				}
			}
			
			
			SortPankou();
		}
		
	}
	
	/**
	 * Same grouping as initData_pankou_rangqiu, but the key comes from
	 * MarketUtils.JiSuanLanQiuZongFenPanKou applied to hdx (type 1) or daxiao_handicap (type 4).
	 * The same SortPankou rule on key format applies.
	 */
	private void initData_pankou_daxiao()
	{
		if (type==1)
		{
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < scoreInfoVec.size(); i++)
			{
				ScoreInfo_L model=scoreInfoVec.get(i);
				boolean ishave=false;
				FilterInfo temp=null;
				for (int j = 0; j < filterInfoVec.size(); j++)
				{
					temp=filterInfoVec.get(j);
					if (temp.tag.equals(MarketUtils.JiSuanLanQiuZongFenPanKou(model.startPanKouInfo_full.hdx)))
					{
						ishave=true;
						break;
					}
				}
				
				if (ishave)
				{
					temp.dataVec_zzjx_l.add(model);
				}
				else
				{
					FilterInfo temp1=new FilterInfo();
					temp1.tag=MarketUtils.JiSuanLanQiuZongFenPanKou(model.startPanKouInfo_full.hdx);
					Vector<ScoreInfo_L> vec=new Vector<ScoreInfo_L>();
					vec.add(model);
					temp1.dataVec_zzjx_l=vec;
					if (filter_content.equals(""))
					{
						temp1.isCheck=true;
					}
					else
					{
						if (filter_content.indexOf("@"+temp1.tag+"#")<0)
						{
							temp1.isCheck=true;
						}
						else
						{
							temp1.isCheck=false;
						}
					}
					
					filterInfoVec.add(temp1);
				}
			}
			
			
			SortPankou();
		}
		else if (type==4)
		{
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < diaryInfoVec_shoucang.size(); i++)
			{
				DiaryInfo_L model=diaryInfoVec_shoucang.get(i);
				boolean ishave=false;
				FilterInfo temp=null;
				for (int j = 0; j < filterInfoVec.size(); j++)
				{
					temp=filterInfoVec.get(j);
					if (temp.tag.equals(MarketUtils.JiSuanLanQiuZongFenPanKou(model.daxiao_handicap)))
					{
						ishave=true;
						break;
					}
				}
				
				if (ishave)
				{
					temp.dataVec_shoucang_l.add(model);
				}
				else
				{
					FilterInfo temp1=new FilterInfo();
					temp1.tag=MarketUtils.JiSuanLanQiuZongFenPanKou(model.daxiao_handicap);
					Vector<DiaryInfo_L> vec=new Vector<DiaryInfo_L>();
					vec.add(model);
					temp1.dataVec_shoucang_l=vec;
					if (filter_content.equals(""))
					{
						temp1.isCheck=true;
					}
					else
					{
						if (filter_content.indexOf("@"+temp1.tag+"#")<0)
						{
							temp1.isCheck=true;
						}
						else
						{
							temp1.isCheck=false;
						}
					}
					
					filterInfoVec.add(temp1);
				}
			}
			
			
			SortPankou();
		}
		
	}
	
	/**
	 * Groups type 1 records by the key that MarketUtils.JiSuanShiJian_LQ derives from status,
	 * status_ml and status_md. SortShiJian needs each key to parse as an int. Type 4 builds
	 * nothing here.
	 */
	private void initData_ShiJian()
	{
		if (type==1)
		{
			filterInfoVec = new Vector<FilterInfo>();
			for (int i = 0; i < scoreInfoVec.size(); i++)
			{
				ScoreInfo_L model=scoreInfoVec.get(i);
				boolean ishave=false;
				FilterInfo temp=null;
				for (int j = 0; j < filterInfoVec.size(); j++)
				{
					temp=filterInfoVec.get(j);
					if (temp.tag.equals(MarketUtils.JiSuanShiJian_LQ(model.status, model.status_ml, model.status_md)))
					{
						ishave=true;
						break;
					}
				}
				
				if (ishave)
				{
					temp.dataVec_zzjx_l.add(model);
				}
				else
				{
					FilterInfo temp1=new FilterInfo();
					temp1.tag=MarketUtils.JiSuanShiJian_LQ(model.status, model.status_ml, model.status_md);
					Vector<ScoreInfo_L> vec=new Vector<ScoreInfo_L>();
					vec.add(model);
					temp1.dataVec_zzjx_l=vec;
					if (filter_content.equals(""))
					{
						temp1.isCheck=true;
					}
					else
					{
						// This tab searches for "tag#" without "@", the same form layout_top_right
						// writes for it. For example, "3#6#" makes the groups tagged "3" and "6"
						// start unchecked.
						if (filter_content.indexOf(temp1.tag+"#")<0)
						{
							temp1.isCheck=true;
						}
						else
						{
							temp1.isCheck=false;
						}
					}
					
					filterInfoVec.add(temp1);
				}
			}
			
			
			SortShiJian();
		}
		
		
	}
	
	
	/**
	 * Sorts the groups in place with RaceSortComparator constructed with mode 2. Collections.sort
	 * is stable, so groups that compare as equal keep the order in which they were first seen.
	 */
	private void SortSaiShi()
	{
		RaceSortComparator comparator = new RaceSortComparator(2);
		Collections.sort(filterInfoVec, comparator);
	}
	
	
	/**
	 * Same comparator and mode as SortSaiShi.
	 */
	private void SortGuoJia()
	{
		RaceSortComparator comparator = new RaceSortComparator(2);
		Collections.sort(filterInfoVec, comparator);
	}
	
	/**
	 * Sorts groups ascending by their numeric key, putting "-" last. For example, tags "-", "5.5"
	 * and "-3" become keys 10000, 5.5 and -3, sort to -3, 5.5, 10000, and produce the order "-3",
	 * "5.5", "-".
	 */
	private void SortPankou()
	{
		// "-" 表示没有盘口，排在最后
		float[] sortArr=new float[filterInfoVec.size()];
		for (int i = 0; i < filterInfoVec.size(); i++)
		{
			if (filterInfoVec.get(i).tag.equals("-"))
			{
				// 10000 is a fixed key for "-". It sorts last only while every real key is below
				// 10000.
				sortArr[i]=10000;
			}
			else
			sortArr[i]=Float.parseFloat(filterInfoVec.get(i).tag);
		}
		
		// Bubble sort on the key array only. After pass i, the largest i+1 keys are in their final
		// places.
		for (int i = 0; i < sortArr.length; i++)
		{
			for (int j = 0; j < sortArr.length-1-i; j++)
			{
				if (sortArr[j]>sortArr[j+1])
				{
					float temp=sortArr[j];
					sortArr[j]=sortArr[j+1];
					sortArr[j+1]=temp;
				}
			}
		}
		
		Vector<FilterInfo> vector=new Vector<FilterInfo>();
		
		// Rebuilds the group order by finding, for each sorted key, the groups whose tag gives
		// that key.
		for (int j = 0; j < sortArr.length; j++)
		{
			float temp=sortArr[j];
			for (int i = 0; i < filterInfoVec.size(); i++)
			{
				FilterInfo model=filterInfoVec.get(i);
				if (model.tag.equals("-")&&temp==10000) 
				{
					vector.add(model);
				}
				else if (!model.tag.equals("-")&&(Float.parseFloat(model.tag)==temp)) 
				{
					vector.add(model);
				}
			}
		}
		
		// Replaces the field itself. Callers bind a new FilterAdapter afterwards, so the grid
		// reads the new Vector.
		filterInfoVec=vector;
	}
	
	/**
	 * Same two-step sort as SortPankou, but on int keys and with no "-" case. For example, tags
	 * "5", "1" and "3" end up in the order "1", "3", "5".
	 */
	private void SortShiJian()
	{
		int[] sortArr=new int[filterInfoVec.size()];
		for (int i = 0; i < filterInfoVec.size(); i++)
		{
			sortArr[i]=Integer.parseInt(filterInfoVec.get(i).tag);
		}
		
		for (int i = 0; i < sortArr.length; i++)
		{
			for (int j = 0; j < sortArr.length-1-i; j++)
			{
				if (sortArr[j]>sortArr[j+1])
				{
					int temp=sortArr[j];
					sortArr[j]=sortArr[j+1];
					sortArr[j+1]=temp;
				}
			}
		}
		
		Vector<FilterInfo> vector=new Vector<FilterInfo>();
		
		for (int j = 0; j < sortArr.length; j++)
		{
			int temp=sortArr[j];
			for (int i = 0; i < filterInfoVec.size(); i++)
			{
				FilterInfo model=filterInfoVec.get(i);
				if ((Integer.parseInt(model.tag)==temp)) 
				{
					vector.add(model);
				}
			}
		}
		
		filterInfoVec=vector;
	}
	
	/**
	 * Central dispatcher for every clickable view wired in initView. onCreate also calls it
	 * directly to open the starting tab.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			// Closes without sending a broadcast, so the caller's filter stays as it was.
			finish();
			break;
		case R.id.layout_top_right:
			
			// Applies the saishi tab. Unchecked groups go into "@name#" text, and checked groups
			// are collected only to confirm at least one remains.
			if (index_top==1)
			{
				// These locals shadow the field, so building the result leaves the field
				// unchanged.
				String filter_content="";
				String choise_content="";
				for (int i = 0; i < filterInfoVec.size(); i++)
				{
					FilterInfo model=filterInfoVec.get(i);
					if (model.isCheck)
					{
						if (type==1)
						{
							// get(0) always exists, because each group is created holding one
							// record. The name read here equals the group's tag.
							choise_content=choise_content+model.dataVec_zzjx_l.get(0).leagueName+"#";
						}
						else if (type==4)
						{
							choise_content=choise_content+model.dataVec_shoucang_l.get(0).leaguesInfo.short_name+"#";
						}
					}
					else
					{
						if (type==1)
						{
							filter_content=filter_content+"@"+model.dataVec_zzjx_l.get(0).leagueName+"#";
						}
						else if (type==4)
						{
							filter_content=filter_content+"@"+model.dataVec_shoucang_l.get(0).leaguesInfo.short_name+"#";
						}
					}
				}
				
				// At least one group must stay checked. If none does, a toast is shown and the
				// screen stays open.
				if (choise_content.equals(""))
				{
					Toast.makeText(this, "至少要选择一个赛事", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// For example, with league A unchecked and league B checked, the broadcast
					// carries filter_type 1 and filter_content_saishi "@A#".
					Intent intent=new Intent();
					intent.setAction("com.jalvevik.dslanqiu.filter");
					intent.putExtra("filter_type", 1);
					intent.putExtra("filter_content_saishi", filter_content);
					sendBroadcast(intent);
					finish();
				}
			}
			else if (index_top==2)
			{
				String filter_content="";
				String choise_content="";
				// The pankou result depends on the active sub-tab. Sub-tab 1 sends filter_type 2
				// under filter_content_pankou_rangfeng, and sub-tab 2 sends filter_type 3 under
				// filter_content_pankou_daxiao.
				if (index_pankou==1)
				{
					for (int i = 0; i < filterInfoVec.size(); i++)
					{
						FilterInfo model=filterInfoVec.get(i);
						if (model.isCheck)
						{
							if (type==1)
							{
								// Recomputes the group key from the group's first record, which
								// gives the same string as its tag.
								choise_content=choise_content+MarketUtils.JiSuanLanQiuRangFenPanKou(model.dataVec_zzjx_l.get(0).startPanKouInfo_full.hrf)+"#";
							}
							else if (type==4)
							{
								choise_content=choise_content+MarketUtils.JiSuanLanQiuRangFenPanKou(model.dataVec_shoucang_l.get(0).rangfen_handicap)+"#";
							}
						}
						else
						{
							if (type==1)
							{
								filter_content=filter_content+"@"+MarketUtils.JiSuanLanQiuRangFenPanKou(model.dataVec_zzjx_l.get(0).startPanKouInfo_full.hrf)+"#";
							}
							else if (type==4)
							{
								filter_content=filter_content+"@"+MarketUtils.JiSuanLanQiuRangFenPanKou(model.dataVec_shoucang_l.get(0).rangfen_handicap)+"#";
							}
						}
					}
					
					if (choise_content.equals(""))
					{
						Toast.makeText(this, "至少要选择一个盘口", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Intent intent=new Intent();
						intent.setAction("com.jalvevik.dslanqiu.filter");
						intent.putExtra("filter_type", 2);
						intent.putExtra("filter_content_pankou_rangfeng", filter_content);
						sendBroadcast(intent);
						finish();
					}
				}
				else if (index_pankou==2)
				{
					for (int i = 0; i < filterInfoVec.size(); i++)
					{
						FilterInfo model=filterInfoVec.get(i);
						if (model.isCheck)
						{
							if (type==1)
							{
								choise_content=choise_content+MarketUtils.JiSuanLanQiuZongFenPanKou(model.dataVec_zzjx_l.get(0).startPanKouInfo_full.hdx)+"#";
							}
							else if (type==4)
							{
								choise_content=choise_content+MarketUtils.JiSuanLanQiuZongFenPanKou(model.dataVec_shoucang_l.get(0).daxiao_handicap)+"#";
							}
						}
						else
						{
							if (type==1)
							{
								filter_content=filter_content+"@"+MarketUtils.JiSuanLanQiuZongFenPanKou(model.dataVec_zzjx_l.get(0).startPanKouInfo_full.hdx)+"#";
							}
							else if (type==4)
							{
								filter_content=filter_content+"@"+MarketUtils.JiSuanLanQiuZongFenPanKou(model.dataVec_shoucang_l.get(0).daxiao_handicap)+"#";
							}
						}
					}
					
					if (choise_content.equals(""))
					{
						Toast.makeText(this, "至少要选择一个盘口", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Intent intent=new Intent();
						intent.setAction("com.jalvevik.dslanqiu.filter");
						intent.putExtra("filter_type", 3);
						intent.putExtra("filter_content_pankou_daxiao", filter_content);
						sendBroadcast(intent);
						finish();
					}
				}
				
			}
			else if (index_top==3)
			{
				// Applies the guojia tab with filter_type 5. The result uses country names in
				// "@name#" form.
				String filter_content="";
				String choise_content="";
				for (int i = 0; i < filterInfoVec.size(); i++)
				{
					FilterInfo model=filterInfoVec.get(i);
					if (model.isCheck)
					{
						if (type==1)
						{
							choise_content=choise_content+model.dataVec_zzjx_l.get(0).country_name+"#";
						}
						else if (type==4)
						{
							choise_content=choise_content+model.dataVec_shoucang_l.get(0).leaguesInfo.country_name+"#";
						}
					}
					else
					{
						if (type==1)
						{
							filter_content=filter_content+"@"+model.dataVec_zzjx_l.get(0).country_name+"#";
						}
						else if (type==4)
						{
							filter_content=filter_content+"@"+model.dataVec_shoucang_l.get(0).leaguesInfo.country_name+"#";
						}
					}
				}
				
				if (choise_content.equals(""))
				{
					Toast.makeText(this, "至少要选择一个国家", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Intent intent=new Intent();
					intent.setAction("com.jalvevik.dslanqiu.filter");
					intent.putExtra("filter_type", 5);
					intent.putExtra("filter_content_guojia", filter_content);
					sendBroadcast(intent);
					finish();
				}
			}
			else if (index_top==4)
			{
				// Applies the shijian tab with filter_type 6. Unchecked tags are written as "tag#"
				// without "@", the form initData_ShiJian searches for.
				String filter_content="";
				String choise_content="";
				for (int i = 0; i < filterInfoVec.size(); i++)
				{
					FilterInfo model=filterInfoVec.get(i);
					if (model.isCheck)
					{
						if (type==1)
						{
							choise_content=choise_content+model.tag+"#";
						}
					}
					else
					{
						filter_content=filter_content+model.tag+"#";
					}
				}
				
				if (choise_content.equals(""))
				{
					Toast.makeText(this, "至少要选择一个时间", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Intent intent=new Intent();
					intent.setAction("com.jalvevik.dslanqiu.filter");
					intent.putExtra("filter_type", 6);
					intent.putExtra("filter_content_shijian", filter_content);
					sendBroadcast(intent);
					finish();
				}
			}
			
			
			break;
			
			
		// Flips between all checked and none checked. Unchecking all makes the hidden count equal
		// to the full source size, and checking all sets it to 0.
		case R.id.layout_bottom:
			if (isAll)
			{
				isAll=false;
				img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				
				for (int i = 0; i < filterInfoVec.size(); i++)
				{
					FilterInfo model=filterInfoVec.get(i);
					model.isCheck=false;
				}
				
				if (type==1)
				{
					yincang_count=scoreInfoVec.size();
				}
				else if (type==4)
				{
					yincang_count=diaryInfoVec_shoucang.size();
				}
				
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+yincang_count+"</font> 场"));
			}
			else
			{
				isAll=true;
				img_quanxuan.setImageResource(R.drawable.quanxuan_click_l);
				
				for (int i = 0; i < filterInfoVec.size(); i++)
				{
					FilterInfo model=filterInfoVec.get(i);
					model.isCheck=true;
				}
				
				yincang_count=0;
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"+0+"</font> 场"));
			}
			break;
			
			
		// Every tab switch follows the same order: set the index, restyle the tabs, rebuild and
		// sort the groups, bind a new adapter, then let setView_bottom rebuild isAll and the
		// hidden count from the data.
		case R.id.layout_top_mid_saishi:
			index_top=1;
			setView_top();
			
			isAll=true;
			initData_saishi_1();
			filterAdapter=new FilterAdapter();
			gridview_saishi.setAdapter(filterAdapter);
			
			setView_bottom();
			
			break;
			
			
		// Opens the pankou tab on the sub-tab kept in index_pankou, so the last sub-tab chosen is
		// kept.
		case R.id.layout_top_mid_pankou:
			index_top=2;
			setView_top();
			
			isAll=true;		
			
			setView_type_pankou();
			
			if (index_pankou==1)
			{
				initData_pankou_rangqiu();
				filterAdapter=new FilterAdapter();
				gridview_pankou_rangqiu.setAdapter(filterAdapter);
			}
			else if (index_pankou==2)
			{
				initData_pankou_daxiao();
				filterAdapter=new FilterAdapter();
				gridview_pankou_daxiao.setAdapter(filterAdapter);
			}
			
			
			setView_bottom();
			
			break;
			
			
		case R.id.layout_top_mid_guojia:
			index_top=3;
			setView_top();
			
			isAll=true;
			
			initData_guojia();
			filterAdapter=new FilterAdapter();
			gridview_pankou_guojia.setAdapter(filterAdapter);
			
			setView_bottom();
			
			break;
			
			
		case R.id.layout_top_mid_shijian:
			index_top=4;
			setView_top();
			
			isAll=true;
			
			initData_ShiJian();
			filterAdapter=new FilterAdapter();
			gridview_pankou_shijian.setAdapter(filterAdapter);
			
			setView_bottom();
			
			break;
			
			
		// Checks every group and applies at once, so the broadcast carries an empty filter string.
		// If there are no groups, the apply step shows the toast instead.
		case R.id.layout_choise_all:
			for (int i = 0; i < filterInfoVec.size(); i++)
			{
				FilterInfo model=filterInfoVec.get(i);
				model.isCheck=true;
			}
			onClick(layout_top_right);
			break;
			
			
			
		// Switches to the rangqiu grid and rebuilds its groups from scratch.
		case R.id.layout_rangqiu:
			index_pankou=1;
			setView_type_pankou();
			
			isAll=true;
			initData_pankou_rangqiu();
			filterAdapter=new FilterAdapter();
			gridview_pankou_rangqiu.setAdapter(filterAdapter);
			
			setView_bottom();
			
			break;
			
			
		// Switches to the daxiao grid and rebuilds its groups from scratch.
		case R.id.layout_daxiao:
			index_pankou=2;
			setView_type_pankou();
			
			isAll=true;
			initData_pankou_daxiao();
			filterAdapter=new FilterAdapter();
			gridview_pankou_daxiao.setAdapter(filterAdapter);
			
			setView_bottom();
			
			break;

		default:
			break;
		}
	}
	/**
	 * Back closes the screen without a broadcast, the same as the left top button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	

	/**
	 * Grid adapter that reads the activity's current filterInfoVec on every call. A reassigned
	 * Vector is only shown after a new adapter is bound or notifyDataSetChanged runs.
	 */
	public class FilterAdapter extends BaseAdapter
	{
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceFilter_L.this);
		private myHolder holder = new myHolder();

		@Override
		public int getCount() {
			return filterInfoVec.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the FilterInfo. The item handlers look up
			// filterInfoVec themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FilterInfo model=filterInfoVec.get(position);
			// Inflates a cell only when there is no recycled view. Reused cells get their holder
			// back from the view tag.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_filter, null);
				holder = new myHolder();

				holder.layout_item = (RelativeLayout) convertView
						.findViewById(R.id.layout_item);
				
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				holder.img_check = (ImageView) convertView.findViewById(R.id.img_check);
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}
			
			// 10dp of padding is applied again after each background change, because setting a
			// background can reset a view's padding.
			int temp=MarketUtils.dip2px(Activity_RaceFilter_L.this, 10);
			if (model.isCheck)
			{
				holder.layout_item.setBackgroundResource(R.drawable.filter_item_bg_click_l);
				holder.tv_content.setTextColor(getResources().getColor(R.color.white));
				holder.img_check.setImageResource(R.drawable.filter_item_check_activity_l);
				holder.layout_item.setPadding(temp, temp, temp, temp);
			}
			else
			{
				holder.layout_item.setBackgroundResource(R.drawable.filter_item_bg_normal_l);
				holder.tv_content.setTextColor(getResources().getColor(R.color.top_bg_color_l));
				holder.img_check.setImageResource(R.drawable.filter_item_check_normal_l);
				holder.layout_item.setPadding(temp, temp, temp, temp);
			}
			
			
			// Text depends on the tab. Tabs 1 and 3 show weight, tag and count. Tab 2 shows the
			// pankou name from MarketUtils, or fixed text for the "-" key.
			if (index_top==1)
			{
				if (type==1)
				{
					holder.tv_content.setText(model.weight+" "+model.tag+"("+model.dataVec_zzjx_l.size()+"场)");
				}
				else if (type==4)
				{
					holder.tv_content.setText(model.weight+" "+model.tag+"("+model.dataVec_shoucang_l.size()+"场)");
				}
			}
			else if (index_top==2)
			{
				if (index_pankou==1)
				{
					if (model.tag.equals("-"))
					{
						if (type==1)
						{
							holder.tv_content.setText("没有盘口("+model.dataVec_zzjx_l.size()+"场)");
						}
						else if (type==4)
						{
							holder.tv_content.setText("没有盘口("+model.dataVec_shoucang_l.size()+"场)");
						}
					}
					else
					{
						if (type==1)
						{
							holder.tv_content.setText(MarketUtils.GetLQRangFenPanKouName(model.tag)+"("+model.dataVec_zzjx_l.size()+"场)");
						}
						else if (type==4)
						{
							holder.tv_content.setText(MarketUtils.GetLQRangFenPanKouName(model.tag)+"("+model.dataVec_shoucang_l.size()+"场)");
						}
					}
				}
				else if (index_pankou==2)
				{
					if (model.tag.equals("-"))
					{
						if (type==1)
						{
							holder.tv_content.setText("没有盘口("+model.dataVec_zzjx_l.size()+"场)");
						}
						else if (type==4)
						{
							holder.tv_content.setText("没有盘口("+model.dataVec_shoucang_l.size()+"场)");
						}
					}
					else
					{
						if (type==1)
						{
							holder.tv_content.setText(MarketUtils.GetLQZongFenPanKouName(model.tag)+"("+model.dataVec_zzjx_l.size()+"场)");
						}
						else if (type==4)
						{
							holder.tv_content.setText(MarketUtils.GetLQZongFenPanKouName(model.tag)+"("+model.dataVec_shoucang_l.size()+"场)");
						}
					}
				}
			}
			else if (index_top==3)
			{
				if (type==1)
				{
					holder.tv_content.setText(model.weight+" "+model.tag+"("+model.dataVec_zzjx_l.size()+"场)");
				}
				else if (type==4)
				{
					holder.tv_content.setText(model.weight+" "+model.tag+"("+model.dataVec_shoucang_l.size()+"场)");
				}
			}
			else if (index_top==4)
			{
				// Maps time tags "1" to "8" to fixed labels. Any other tag shows only the count.
				if (type==1)
				{
					String content="";
					if (model.tag.equals("1"))
					{
						content="未开赛";
					}
					else if (model.tag.equals("2"))
					{
						content="第一节";
					}
					else if (model.tag.equals("3"))
					{
						content="第二节";
					}
					else if (model.tag.equals("4"))
					{
						content="第三节";
					}
					else if (model.tag.equals("5"))
					{
						content="第四节";
					}
					else if (model.tag.equals("6"))
					{
						content="加时";
					}
					else if (model.tag.equals("7"))
					{
						content="上半场";
					}
					else if (model.tag.equals("8"))
					{
						content="下半场";
					}
					holder.tv_content.setText(content+"("+model.dataVec_zzjx_l.size()+"场)");
				}
			}
			
			
			return convertView;
		}

		/**
		 * Holder kept in the cell's tag so reused cells skip findViewById.
		 */
		public class myHolder {
			public RelativeLayout layout_item;
			public TextView tv_content;
			public ImageView img_check;
		}
	}
	
	/**
	 * Sets or clears the FLAG_TRANSLUCENT_STATUS bit with OR or AND-NOT, leaving the other window
	 * flags as they are, then writes the attributes back.
	 */
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		if (on) {
			winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		} else {
			winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		win.setAttributes(winParams);
	}

	
	

	/**
	 * Reports the resume to MobclickAgent so the analytics library can track this page's session.
	 */
	@Override
	public void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Reports the pause to MobclickAgent, paired with the onResume call.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
