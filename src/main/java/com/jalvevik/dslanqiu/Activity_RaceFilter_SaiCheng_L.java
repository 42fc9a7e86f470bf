/*
 * Lets the user hide or show groups of matches by league, by one of two handicap-line lists, or by
 * country, then broadcasts the choice back and closes. onCreate reads the section type and the
 * starting filter from the intent, loads four DiaryFilterInfo vectors for that section from
 * DSLQApplication, and then simulates a click on the starting tab. Each tab click sets isCheck on
 * every item from filter_content, recounts the totals, and binds a fresh FilterAdapter to that
 * tab's grid. Grid taps toggle isCheck and adjust yincang_count. The confirm button turns the
 * checked and unchecked ids into two strings, sends them in a broadcast whose action depends on
 * type, and finishes.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.RaceSortComparator_1;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.model.DiaryFilterInfo;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Vector;

public class Activity_RaceFilter_SaiCheng_L extends Activity implements View.OnClickListener {

	private LinearLayout layout_top_left;// 顶部左按钮
	private LinearLayout layout_top_right;// 顶部右按钮
	private LinearLayout layout_top_mid_saishi;// 顶部中间按钮1=赛事
	private LinearLayout layout_top_mid_pankou;// 顶部中间按钮2=盘口
	private LinearLayout layout_top_mid_guojia;// 顶部中间按钮3=国家

	private TextView tv_top_mid_saishi;
	private TextView tv_top_mid_pankou;
	private TextView tv_top_mid_guojia;

	private LinearLayout layout_content_saishi;// 类型1的内容
	private LinearLayout layout_bottom;// 底部1
	private ImageView img_quanxuan;// 底部全选图片
	private TextView tv_yincang;// 底部隐藏场数
	private TextView tv_total;// 底部总场数
	private RelativeLayout layout_choise_all;

	private LinearLayout layout_content_pankou;// 类型2的内容
	private LinearLayout layout_rangqiu;// 让球按钮
	private TextView tv_rangqiu;
	private View img_rangqiu;
	private LinearLayout layout_daxiao;// 大小按钮
	private TextView tv_daxiao;
	private View img_daxiao;
	private GridView gridview_pankou_rangqiu;// 让球按钮下面的赛事GridView
	private GridView gridview_pankou_daxiao;

	private LinearLayout layout_content_guojia;
	private GridView gridview_pankou_guojia;
	
	private GridView gridview_saishi;// 赛事GridView

	private SharedPreferences sp;
	private Editor editor;
	/**
	 * Read from the "filter_type" extra in initParam. Only 1, 2, 3 and 5 are mapped; 4 sets
	 * index_pankou to 3. The same numbers are sent back as "filter_type" in the broadcast, so
	 * reopening the screen with them restores the same tab.
	 */
	private int filtertype = 1;// 1是赛事、2是让球、3是大小、5是国家
	private int index_top = 1;// 1是赛事、2是盘口、3是国家
	private int index_pankou = 1;// 1是让球、2是大小球
	/**
	 * Read from the "type" extra, defaulting to 1. It picks which four application vectors are
	 * loaded in onCreate and which broadcast action is used on confirm.
	 */
	private int type;// 1、赛程 2、竞技看点 3、要闻集锦
	private DSLQApplication application;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_league;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_country;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_rangfen;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_daxiao;
	private FilterAdapter filterAdapter;
	/**
	 * True while every item of the visible vector is checked. The bottom toggle reads it to decide
	 * whether to uncheck or check everything, and the image on img_quanxuan mirrors it.
	 */
	private boolean isAll = true;
	/**
	 * Sum of count over the visible vector, checked or not. It is reset and recomputed by each
	 * initData_* method and by the uncheck-all branch, because all tabs share this one field.
	 */
	private int all_total = 0;
	/**
	 * Match count of the unchecked items in the visible vector. Tapping an item moves it up or
	 * down by that item's count, and setView_bottom and the bottom toggle reset it.
	 */
	private int yincang_count = 0;
	private String filter_content = "";
	private ImageView img_yejian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_racefilter_saicheng_l);

		// 设置透明通知栏
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color_l);
		}

		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		application = DSLQApplication.getInstance();
		editor = sp.edit();
		// Records in the "setting" preferences that the main screen is not the current one. commit
		// writes synchronously before the rest of setup runs.
		editor.putBoolean("isInMain", false);
		editor.commit();

		// initParam must run first, because it fills index_top, used at the end of onCreate to
		// pick the starting tab.
		initParam();
		initView();

		// The img_yejian overlay is shown only when the "xianshi_yejian" preference is true, and
		// it defaults to hidden.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		if (type == 1) {
			diaryFilterInfoVec_league = application
					.get_diaryFilterInfoVec_league_l();
			diaryFilterInfoVec_country = application
					.get_diaryFilterInfoVec_country_l();
			diaryFilterInfoVec_rangfen = application
					.get_diaryFilterInfoVec_rangfen_l();
			diaryFilterInfoVec_daxiao = application
					.get_diaryFilterInfoVec_daxiao_l();

		} else if (type == 2) {
			diaryFilterInfoVec_league = application
					.get_diaryFilterInfoVec_jjks_league_l();
			diaryFilterInfoVec_country = application
					.get_diaryFilterInfoVec_jjks_country_l();
			diaryFilterInfoVec_rangfen = application
					.get_diaryFilterInfoVec_jjks_rangfen_l();
			diaryFilterInfoVec_daxiao = application
					.get_diaryFilterInfoVec_jjks_daxiao_l();
		} else if (type == 3) {

			diaryFilterInfoVec_league = application
					.get_diaryFilterInfoVec_yjjs_league_l();
			diaryFilterInfoVec_country = application
					.get_diaryFilterInfoVec_yjjs_country_l();
			diaryFilterInfoVec_rangfen = application
					.get_diaryFilterInfoVec_yjjs_rangfen_l();
			diaryFilterInfoVec_daxiao = application
					.get_diaryFilterInfoVec_yjjs_daxiao_l();
		}

		// A type outside 1 to 3 loads nothing, and the application may return null. Replacing each
		// null with an empty vector keeps the later size loops and adapters from throwing.
		if (diaryFilterInfoVec_league == null) {
			diaryFilterInfoVec_league = new Vector<DiaryFilterInfo>();
		}
		if (diaryFilterInfoVec_country == null) {
			diaryFilterInfoVec_country = new Vector<DiaryFilterInfo>();
		}
		if (diaryFilterInfoVec_rangfen == null) {
			diaryFilterInfoVec_rangfen = new Vector<DiaryFilterInfo>();
		}
		if (diaryFilterInfoVec_daxiao == null) {
			diaryFilterInfoVec_daxiao = new Vector<DiaryFilterInfo>();
		}

		// Reuses the tab click handlers, so the first display goes through the same init, count
		// and adapter steps as a user tap. This runs before the window gains focus, so the
		// incoming filter_content is still set here.
		if (index_top == 1) {
			onClick(layout_top_mid_saishi);
		} else if (index_top == 2) {
			onClick(layout_top_mid_pankou);
		} else if (index_top == 3) {
			onClick(layout_top_mid_guojia);
		}
	}

	/**
	 * Clears the incoming filter once the window gains focus. The starting tab uses the filter
	 * passed in, but any later tab switch finds filter_content empty and starts with every item
	 * checked.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			filter_content = "";
		}
	}

	/**
	 * Maps the incoming filter_type to a tab: 1 gives index_top 1; 2 gives tab 2 with index_pankou
	 * 1; 3 gives tab 2 with index_pankou 2; 5 gives tab 3. Any other value leaves the defaults of
	 * tab 1 and handicap list 1.
	 */
	private void initParam() {
		type = getIntent().getIntExtra("type", 1);
		filtertype = getIntent().getIntExtra("filter_type", 1);
		if (filtertype == 1) {
			index_top = 1;
		} else if (filtertype == 2) {
			index_top = 2;
			index_pankou = 1;
		} else if (filtertype == 3) {
			index_top = 2;
			index_pankou = 2;
		} else if (filtertype == 4) {
			index_top = 2;
			index_pankou = 3;
		} else if (filtertype == 5) {
			index_top = 3;
		}
		// A missing extra becomes "", so the indexOf and equals calls in the initData_* methods
		// never see null.
		filter_content = getIntent().getStringExtra("filter_content");
		if (filter_content == null) {
			filter_content = "";
		}
	}

	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		layout_top_mid_saishi = (LinearLayout) findViewById(R.id.layout_top_mid_saishi);
		layout_top_mid_pankou = (LinearLayout) findViewById(R.id.layout_top_mid_pankou);
		layout_top_mid_guojia = (LinearLayout) findViewById(R.id.layout_top_mid_guojia);

		tv_top_mid_saishi = (TextView) findViewById(R.id.tv_top_mid_saishi);
		tv_top_mid_pankou = (TextView) findViewById(R.id.tv_top_mid_pankou);
		tv_top_mid_guojia = (TextView) findViewById(R.id.tv_top_mid_guojia);

		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		layout_top_mid_saishi.setOnClickListener(this);
		layout_top_mid_pankou.setOnClickListener(this);
		layout_top_mid_guojia.setOnClickListener(this);

		layout_content_saishi = (LinearLayout) findViewById(R.id.layout_content_saishi);
		layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
		img_quanxuan = (ImageView) findViewById(R.id.img_quanxuan);
		tv_yincang = (TextView) findViewById(R.id.tv_yincang);
		tv_total = (TextView) findViewById(R.id.tv_total);
		layout_choise_all = (RelativeLayout) findViewById(R.id.layout_choise_all);

		layout_bottom.setOnClickListener(this);
		layout_choise_all.setOnClickListener(this);

		layout_content_pankou = (LinearLayout) findViewById(R.id.layout_content_pankou);
		layout_rangqiu = (LinearLayout) findViewById(R.id.layout_rangqiu);
		tv_rangqiu = (TextView) findViewById(R.id.tv_rangqiu);
		img_rangqiu = findViewById(R.id.img_rangqiu);
		layout_daxiao = (LinearLayout) findViewById(R.id.layout_daxiao);
		tv_daxiao = (TextView) findViewById(R.id.tv_daxiao);
		img_daxiao = findViewById(R.id.img_daxiao);

		gridview_pankou_rangqiu = (GridView) findViewById(R.id.gridview_pankou_rangqiu);
		gridview_pankou_daxiao = (GridView) findViewById(R.id.gridview_pankou_daxiao);

		layout_rangqiu.setOnClickListener(this);
		layout_daxiao.setOnClickListener(this);

		layout_content_guojia = (LinearLayout) findViewById(R.id.layout_content_guojia);
		gridview_pankou_guojia = (GridView) findViewById(R.id.gridview_pankou_guojia);

		img_yejian = (ImageView) findViewById(R.id.img_yejian);
		gridview_saishi = (GridView) findViewById(R.id.gridview_saishi);
		// One of four near-identical tap handlers, each bound to its own vector. position indexes
		// straight into that vector, which is valid because the adapter for this grid was built
		// over the same vector after any sorting.
		gridview_saishi.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DiaryFilterInfo model = diaryFilterInfoVec_league.get(position);
				// Example: yincang_count is 0 and a checked item has count 5. The tap unchecks it
				// and yincang_count becomes 5; tapping it again checks it and brings the count
				// back to 0.
				if (model.isCheck == true) {// 选中变为未选中,说明隐藏，隐藏场数加上
					model.isCheck = false;
					yincang_count = yincang_count + model.count;
				} else {// 未选中变为选中,说明取消隐藏，隐藏场数减去
					model.isCheck = true;
					yincang_count = yincang_count - model.count;
				}
				// filterAdapter always holds the adapter created by the last tab switch, which is
				// the one bound to the visible grid.
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));

				// 判断是否是全部都选中，如果某一个没有选中，全选都显示正常
				isAll = true;
				for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
					DiaryFilterInfo temp = diaryFilterInfoVec_league.get(i);
					if (temp.isCheck == false) {
						isAll = false;
						break;
					}
				}
				if (isAll) {
					img_quanxuan.setImageResource(R.drawable.quanxuan_click_l);
				} else {
					img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				}
			}
		});
		
		// Same toggle and recount as the league grid, applied to the first handicap vector,
		// diaryFilterInfoVec_rangfen.
		gridview_pankou_rangqiu = (GridView) findViewById(R.id.gridview_pankou_rangqiu);
		gridview_pankou_rangqiu
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						DiaryFilterInfo model = diaryFilterInfoVec_rangfen
								.get(position);
						if (model.isCheck == true) {// 选中变为未选中,说明隐藏，隐藏场数加上
							model.isCheck = false;
							yincang_count = yincang_count + model.count;
						} else {// 未选中变为选中,说明取消隐藏，隐藏场数减去
							model.isCheck = true;
							yincang_count = yincang_count - model.count;
						}
						filterAdapter.notifyDataSetChanged();
						tv_yincang.setText(Html
								.fromHtml("隐藏 <font color='#E45050'>"
										+ yincang_count + "</font> 场"));

						// 判断是否是全部都选中，如果某一个没有选中，全选都显示正常
						isAll = true;
						for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
							DiaryFilterInfo temp = diaryFilterInfoVec_rangfen
									.get(i);
							if (temp.isCheck == false) {
								isAll = false;
								break;
							}
						}
						if (isAll) {
							img_quanxuan
									.setImageResource(R.drawable.quanxuan_click_l);
						} else {
							img_quanxuan
									.setImageResource(R.drawable.quanxuan_normal);
						}
					}
				});
		// Same toggle and recount, applied to the second handicap vector,
		// diaryFilterInfoVec_daxiao.
		gridview_pankou_daxiao = (GridView) findViewById(R.id.gridview_pankou_daxiao);
		gridview_pankou_daxiao
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						DiaryFilterInfo model = diaryFilterInfoVec_daxiao
								.get(position);
						if (model.isCheck == true) {// 选中变为未选中,说明隐藏，隐藏场数加上
							model.isCheck = false;
							yincang_count = yincang_count + model.count;
						} else {// 未选中变为选中,说明取消隐藏，隐藏场数减去
							model.isCheck = true;
							yincang_count = yincang_count - model.count;
						}
						filterAdapter.notifyDataSetChanged();
						tv_yincang.setText(Html
								.fromHtml("隐藏 <font color='#E45050'>"
										+ yincang_count + "</font> 场"));

						// 判断是否是全部都选中，如果某一个没有选中，全选都显示正常
						isAll = true;
						for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
							DiaryFilterInfo temp = diaryFilterInfoVec_daxiao
									.get(i);
							if (temp.isCheck == false) {
								isAll = false;
								break;
							}
						}
						if (isAll) {
							img_quanxuan
									.setImageResource(R.drawable.quanxuan_click_l);
						} else {
							img_quanxuan
									.setImageResource(R.drawable.quanxuan_normal);
						}
					}
				});

		// Same toggle and recount, applied to the country vector.
		gridview_pankou_guojia = (GridView) findViewById(R.id.gridview_pankou_guojia);
		gridview_pankou_guojia
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						DiaryFilterInfo model = diaryFilterInfoVec_country
								.get(position);
						if (model.isCheck == true) {// 选中变为未选中,说明隐藏，隐藏场数加上
							model.isCheck = false;
							yincang_count = yincang_count + model.count;
						} else {// 未选中变为选中,说明取消隐藏，隐藏场数减去
							model.isCheck = true;
							yincang_count = yincang_count - model.count;
						}
						filterAdapter.notifyDataSetChanged();
						tv_yincang.setText(Html
								.fromHtml("隐藏 <font color='#E45050'>"
										+ yincang_count + "</font> 场"));

						// 判断是否是全部都选中，如果某一个没有选中，全选都显示正常
						isAll = true;
						for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
							DiaryFilterInfo temp = diaryFilterInfoVec_country
									.get(i);
							if (temp.isCheck == false) {
								isAll = false;
								break;
							}
						}
						if (isAll) {
							img_quanxuan
									.setImageResource(R.drawable.quanxuan_click_l);
						} else {
							img_quanxuan
									.setImageResource(R.drawable.quanxuan_normal);
						}
					}
				});

	}

	// 设置中间按钮的状态
	private void setView_top() {
		// Highlights the selected tab label with the background and the accent color, resets the
		// other two to white text with no background, and shows only the matching content panel.
		if (index_top == 1) {
			tv_top_mid_saishi.setBackgroundResource(R.drawable.main_top_item_bg_1);
			tv_top_mid_pankou.setBackgroundDrawable(null);
			tv_top_mid_guojia.setBackgroundDrawable(null);
			tv_top_mid_saishi
					.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
			tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.white));

			layout_content_saishi.setVisibility(View.VISIBLE);
			layout_content_pankou.setVisibility(View.GONE);
			layout_content_guojia.setVisibility(View.GONE);

		} else if (index_top == 2) {
			tv_top_mid_saishi.setBackgroundDrawable(null);
			tv_top_mid_pankou.setBackgroundResource(R.drawable.main_top_item_bg_1);
			tv_top_mid_guojia.setBackgroundDrawable(null);
			tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_pankou
					.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
			tv_top_mid_guojia.setTextColor(getResources().getColor(R.color.white));

			layout_content_saishi.setVisibility(View.GONE);
			layout_content_pankou.setVisibility(View.VISIBLE);
			layout_content_guojia.setVisibility(View.GONE);

		} else if (index_top == 3) {
			tv_top_mid_saishi.setBackgroundDrawable(null);
			tv_top_mid_pankou.setBackgroundDrawable(null);
			tv_top_mid_guojia.setBackgroundResource(R.drawable.main_top_item_bg_1);
			tv_top_mid_saishi.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_pankou.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_guojia
					.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));

			layout_content_saishi.setVisibility(View.GONE);
			layout_content_pankou.setVisibility(View.GONE);
			layout_content_guojia.setVisibility(View.VISIBLE);
		}
	}

	// 设置盘口里让球/大小的切换状态
	private void setView_type_pankou() {
		// Inside the handicap tab, shows the underline, the accent text color and the grid for the
		// selected list only. Values other than 1 and 2 change nothing.
		if (index_pankou == 1) {
			tv_rangqiu.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_daxiao
					.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			img_rangqiu.setVisibility(View.VISIBLE);
			img_daxiao.setVisibility(View.GONE);

			gridview_pankou_rangqiu.setVisibility(View.VISIBLE);
			gridview_pankou_daxiao.setVisibility(View.GONE);

		} else if (index_pankou == 2) {
			tv_rangqiu.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			tv_daxiao.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			img_rangqiu.setVisibility(View.GONE);
			img_daxiao.setVisibility(View.VISIBLE);

			gridview_pankou_rangqiu.setVisibility(View.GONE);
			gridview_pankou_daxiao.setVisibility(View.VISIBLE);

		}
	}

	private void setView_bottom() {
		// Sums count over the checked items of the visible vector. all_total must already have
		// been set for that same vector by the matching initData_* call, or the hidden number
		// below is wrong.
		int count = 0;
		if (index_top == 1) {
			for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
				DiaryFilterInfo model = diaryFilterInfoVec_league.get(i);
				if (model.isCheck) {
					count += model.count;
				}
			}
		} else if (index_top == 2) {
			if (index_pankou == 1) {
				for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_rangfen.get(i);
					if (model.isCheck) {
						count += model.count;
					}
				}
			} else if (index_pankou == 2) {
				for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_daxiao.get(i);
					if (model.isCheck) {
						count += model.count;
					}
				}
			}
		} else if (index_top == 3) {
			for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
				DiaryFilterInfo model = diaryFilterInfoVec_country.get(i);
				if (model.isCheck) {
					count += model.count;
				}
			}
		}

		// Example: all_total is 20 and the checked items sum to 15. isAll becomes false and the
		// label shows 5 hidden. An empty vector gives 0 == 0, so isAll stays true.
		if (count == all_total) {
			isAll = true;
			img_quanxuan.setImageResource(R.drawable.quanxuan_click_l);
			tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>0</font> 场"));
		} else {
			isAll = false;
			img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
			tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
					+ (all_total - count) + "</font> 场"));
		}
		yincang_count = all_total - count;
	}

	private void initData_saishi() {
		all_total = 0;
		for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
			DiaryFilterInfo model = diaryFilterInfoVec_league.get(i);
			all_total += model.count;
			if (filter_content.indexOf("@" + model.id + "#") >= 0) {
				model.isCheck = false;
			} else {
				model.isCheck = true;
			}
		}

		// Sorting happens after marking and before the adapter is bound, so grid positions and
		// vector indexes stay in the same order. The order itself is defined by
		// RaceSortComparator_1.
		RaceSortComparator_1 comparator = new RaceSortComparator_1();
		Collections.sort(diaryFilterInfoVec_league, comparator);
	}

	private void initData_pankou_rangqiu() {
		all_total = 0;
		for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
			DiaryFilterInfo model = diaryFilterInfoVec_rangfen.get(i);
			all_total += model.count;

			if (filter_content.equals("")) {
				model.isCheck = true;
			} else {
				if (filter_content.indexOf("@" + model.id + "#") < 0) {
					model.isCheck = true;
				} else {
					model.isCheck = false;
				}
			}
		}
	}

	/**
	 * Marks items of the second handicap list the same way and sums their counts into all_total.
	 * This list is not sorted either.
	 */
	private void initData_pankou_daxiao() {
		all_total = 0;
		for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
			DiaryFilterInfo model = diaryFilterInfoVec_daxiao.get(i);
			all_total += model.count;
			if (filter_content.equals("")) {
				model.isCheck = true;
			} else {
				if (filter_content.indexOf("@" + model.id + "#") < 0) {
					model.isCheck = true;
				} else {
					model.isCheck = false;
				}
			}
		}
	}

	/**
	 * Marks the countries and sums their counts the same way, then sorts them with the same
	 * comparator as the leagues before the adapter is built.
	 */
	private void initData_guojia() {
		all_total = 0;
		for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
			DiaryFilterInfo model = diaryFilterInfoVec_country.get(i);
			all_total += model.count;
			if (filter_content.equals("")) {
				model.isCheck = true;
			} else {
				if (filter_content.indexOf("@" + model.id + "#") < 0) {
					model.isCheck = true;
				} else {
					model.isCheck = false;
				}
			}
		}
		RaceSortComparator_1 comparator = new RaceSortComparator_1();
		Collections.sort(diaryFilterInfoVec_country, comparator);
	}

	/**
	 * Sums count over every item whatever its check state, which gives the same number as
	 * all_total. It feeds the "共 … 场" total label.
	 */
	private int JiSuanTotal(Vector<DiaryFilterInfo> data) {
		int ret = 0;
		for (int i = 0; i < data.size(); i++) {
			ret += data.get(i).count;
		}
		return ret;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		// Confirm. For the visible list, checked ids are joined with '|' and unchecked ids are
		// written as "@id#". The local filter_content shadows the field, which is left unchanged.
		case R.id.layout_top_right:
			if (index_top == 1) {
				String filter_content = "";
				String choise_content = "";
				for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_league.get(i);
					if (model.isCheck) {
						// Example: ids 3 and 8 checked and id 5 unchecked give choise_content
						// "3|8|", trimmed to "3|8", and filter_content "@5#".
						choise_content += model.id + "|";
					} else {
						filter_content += "@" + model.id + "#";
					}
				}
				// With nothing checked, a toast asks for at least one league and the screen stays
				// open with no broadcast.
				if (choise_content.equals("")) {
					Toast.makeText(Activity_RaceFilter_SaiCheng_L.this, "至少要选择一个赛事",
							Toast.LENGTH_SHORT).show();
				} else {
					choise_content = choise_content.substring(0,
							choise_content.length() - 1);
					Intent intent = new Intent();
					// The action follows the section type. Receivers for these actions read
					// filter_type, filter_content and choise_content. A type outside 1 to 3 sends
					// an intent with no action.
					if (type == 1) {
						intent.setAction("com.jalvevik.dslanqiu.filter_saicheng");
					} else if (type == 2) {
						intent.setAction("com.jalvevik.dslanqiu.filter_jjks");
					}else if(type == 3){
						intent.setAction("com.jalvevik.dslanqiu.filter_yjjs");
					}
					intent.putExtra("filter_type", 1);
					intent.putExtra("filter_content", filter_content);
					intent.putExtra("choise_content", choise_content);
					sendBroadcast(intent);
					finish();
				}
			} else if (index_top == 2) {
				// The handicap tab sends filter_type 2 for the first list and 3 for the second,
				// matching the values initParam maps back to the same list.
				if (index_pankou == 1) {
					String filter_content = "";
					String choise_content = "";
					for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_rangfen
								.get(i);
						if (model.isCheck) {
							choise_content += model.id + "|";
						} else {
							filter_content += "@" + model.id + "#";
						}
					}

					if (choise_content.equals("")) {
						Toast.makeText(Activity_RaceFilter_SaiCheng_L.this,
								"至少要选择一个盘口", Toast.LENGTH_SHORT).show();
					} else {
						choise_content = choise_content.substring(0,
								choise_content.length() - 1);
						Intent intent = new Intent();
						if (type == 1) {
							intent.setAction("com.jalvevik.dslanqiu.filter_saicheng");
						} else if (type == 2) {
							intent.setAction("com.jalvevik.dslanqiu.filter_jjks");
						}else if(type == 3){
							intent.setAction("com.jalvevik.dslanqiu.filter_yjjs");
						}
						intent.putExtra("filter_type", 2);
						intent.putExtra("filter_content", filter_content);
						intent.putExtra("choise_content", choise_content);
						sendBroadcast(intent);
						finish();
					}
				} else if (index_pankou == 2) {
					String filter_content = "";
					String choise_content = "";
					for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_daxiao
								.get(i);
						if (model.isCheck) {
							choise_content += model.id + "|";
						} else {
							filter_content += "@" + model.id + "#";
						}
					}
					if (choise_content.equals("")) {
						Toast.makeText(Activity_RaceFilter_SaiCheng_L.this,
								"至少要选择一个盘口", Toast.LENGTH_SHORT).show();
					} else {
						choise_content = choise_content.substring(0,
								choise_content.length() - 1);
						Intent intent = new Intent();
						if (type == 1) {
							intent.setAction("com.jalvevik.dslanqiu.filter_saicheng");
						} else if (type == 2) {
							intent.setAction("com.jalvevik.dslanqiu.filter_jjks");
						}else if(type == 3){
							intent.setAction("com.jalvevik.dslanqiu.filter_yjjs");
						}
						intent.putExtra("filter_type", 3);
						intent.putExtra("filter_content", filter_content);
						intent.putExtra("choise_content", choise_content);
						sendBroadcast(intent);
						finish();
					}
				}
			} else if (index_top == 3) {
				String filter_content = "";
				String choise_content = "";
				for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_country.get(i);
					if (model.isCheck) {
						choise_content += model.id + "|";
					} else {
						filter_content += "@" + model.id + "#";
					}
				}
				if (choise_content.equals("")) {
					Toast.makeText(Activity_RaceFilter_SaiCheng_L.this, "至少要选择一个国家",
							Toast.LENGTH_SHORT).show();
				} else {
					choise_content = choise_content.substring(0,
							choise_content.length() - 1);
					Intent intent = new Intent();
					if (type == 1) {
						intent.setAction("com.jalvevik.dslanqiu.filter_saicheng");
					} else if (type == 2) {
						intent.setAction("com.jalvevik.dslanqiu.filter_jjks");
					}else if(type == 3){
						intent.setAction("com.jalvevik.dslanqiu.filter_yjjs");
					}
					intent.putExtra("filter_type", 5);
					intent.putExtra("filter_content", filter_content);
					intent.putExtra("choise_content", choise_content);
					sendBroadcast(intent);
					finish();
				}
			}
			break;
		// Bottom toggle. If everything is checked, it unchecks all of the visible vector and
		// counts all of it as hidden. Otherwise it checks all and sets the hidden count to 0.
		case R.id.layout_bottom:
			if (isAll) {
				isAll = false;
				img_quanxuan.setImageResource(R.drawable.quanxuan_normal);
				// all_total is recomputed here while unchecking, so the hidden count equals the
				// full count even if all_total was stale.
				all_total = 0;
				if (index_top == 1) {
					for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_league
								.get(i);
						model.isCheck = false;
						all_total += model.count;
					}
					yincang_count = all_total;
				} else if (index_top == 2) {
					if (index_pankou == 1) {
						for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
							DiaryFilterInfo model = diaryFilterInfoVec_rangfen
									.get(i);
							model.isCheck = false;
							all_total += model.count;
						}
						yincang_count = all_total;
					}
					if (index_pankou == 2) {
						for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
							DiaryFilterInfo model = diaryFilterInfoVec_daxiao
									.get(i);
							model.isCheck = false;
							all_total += model.count;
						}
						yincang_count = all_total;
					}
				} else if (index_top == 3) {
					for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_country
								.get(i);
						model.isCheck = false;
						all_total += model.count;
					}
					yincang_count = all_total;
				}
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));
			} else {
				isAll = true;
				img_quanxuan.setImageResource(R.drawable.quanxuan_click_l);
				if (index_top == 1) {
					for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_league
								.get(i);
						model.isCheck = true;
					}
				} else if (index_top == 2) {
					if (index_pankou == 1) {
						for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
							DiaryFilterInfo model = diaryFilterInfoVec_rangfen
									.get(i);
							model.isCheck = true;
						}
					}
					if (index_pankou == 2) {
						for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
							DiaryFilterInfo model = diaryFilterInfoVec_daxiao
									.get(i);
							model.isCheck = true;
						}
					}
				} else if (index_top == 3) {
					for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_country
								.get(i);
						model.isCheck = true;
					}
				}
				yincang_count = 0;
				filterAdapter.notifyDataSetChanged();
				tv_yincang.setText(Html.fromHtml("隐藏 <font color='#E45050'>"
						+ yincang_count + "</font> 场"));
			}
			break;

		// Order matters: index_top is set before setView_top; initData_saishi fills all_total and
		// the check states before setView_bottom reads them; the new adapter replaces
		// filterAdapter so grid taps refresh this grid.
		case R.id.layout_top_mid_saishi:// 顶部中间赛事按钮
			index_top = 1;
			setView_top();
			isAll = true;
			initData_saishi();
			setView_bottom();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"
					+ JiSuanTotal(diaryFilterInfoVec_league) + "</font> 场"));
			filterAdapter = new FilterAdapter(diaryFilterInfoVec_league);
			gridview_saishi.setAdapter(filterAdapter);
			break;
		// Reopens whichever handicap list was last selected. setView_bottom runs after initData so
		// it compares against that list's all_total.
		case R.id.layout_top_mid_pankou:// 顶部中间盘口按钮
			index_top = 2;
			setView_top();
			isAll = true;
			setView_type_pankou();
			if (index_pankou == 1) {
				initData_pankou_rangqiu();
				tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"
						+ JiSuanTotal(diaryFilterInfoVec_rangfen)
						+ "</font> 场"));
				filterAdapter = new FilterAdapter(diaryFilterInfoVec_rangfen);
				gridview_pankou_rangqiu.setAdapter(filterAdapter);
			} else if (index_pankou == 2) {
				initData_pankou_daxiao();
				tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"
						+ JiSuanTotal(diaryFilterInfoVec_daxiao) + "</font> 场"));
				filterAdapter = new FilterAdapter(diaryFilterInfoVec_daxiao);
				gridview_pankou_daxiao.setAdapter(filterAdapter);
			}
			setView_bottom();
			break;
		// Same sequence as the league tab, using the country vector and grid.
		case R.id.layout_top_mid_guojia: // 顶部中间国家按钮
			index_top = 3;
			setView_top();
			isAll = true;
			initData_guojia();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"
					+ JiSuanTotal(diaryFilterInfoVec_country) + "</font> 场"));

			filterAdapter = new FilterAdapter(diaryFilterInfoVec_country);
			gridview_pankou_guojia.setAdapter(filterAdapter);
			setView_bottom();
			break;

		// Checks every item of the visible list, then reuses the confirm path, so the broadcast
		// carries all ids and an empty filter_content. If the list is empty, the confirm path
		// shows its "at least one" toast instead.
		case R.id.layout_choise_all:// 全部选中后提交
			if (index_top == 1) {
				for (int i = 0; i < diaryFilterInfoVec_league.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_league.get(i);
					model.isCheck = true;
				}
			} else if (index_top == 2) {
				if (index_pankou == 1) {
					for (int i = 0; i < diaryFilterInfoVec_rangfen.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_rangfen
								.get(i);
						model.isCheck = true;
					}
				}
				if (index_pankou == 2) {
					for (int i = 0; i < diaryFilterInfoVec_daxiao.size(); i++) {
						DiaryFilterInfo model = diaryFilterInfoVec_daxiao
								.get(i);
						model.isCheck = true;
					}
				}
			} else if (index_top == 3) {
				for (int i = 0; i < diaryFilterInfoVec_country.size(); i++) {
					DiaryFilterInfo model = diaryFilterInfoVec_country.get(i);
					model.isCheck = true;
				}
			}
			onClick(layout_top_right);
			break;

		// Switching handicap lists recomputes the check states and all_total for the newly
		// selected vector and binds a fresh adapter to its grid.
		case R.id.layout_rangqiu:// 让球按钮
			index_pankou = 1;
			setView_type_pankou();
			isAll = true;
			initData_pankou_rangqiu();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"
					+ JiSuanTotal(diaryFilterInfoVec_rangfen) + "</font> 场"));
			filterAdapter = new FilterAdapter(diaryFilterInfoVec_rangfen);
			gridview_pankou_rangqiu.setAdapter(filterAdapter);
			setView_bottom();
			break;
		case R.id.layout_daxiao:// 大小按钮
			index_pankou = 2;
			setView_type_pankou();
			isAll = true;
			initData_pankou_daxiao();
			tv_total.setText(Html.fromHtml("共 <font color='#E45050'>"
					+ JiSuanTotal(diaryFilterInfoVec_daxiao) + "</font> 场"));

			filterAdapter = new FilterAdapter(diaryFilterInfoVec_daxiao);
			gridview_pankou_daxiao.setAdapter(filterAdapter);
			setView_bottom();
			break;
		}
	}

	/**
	 * Renders one vector as check tiles. It holds the vector by reference, so tap handlers change
	 * isCheck on the same objects and then call notifyDataSetChanged to redraw.
	 */
	public class FilterAdapter extends BaseAdapter {
		/**
		 * The holder field is replaced on every getView call. It only carries the views for the
		 * row currently being bound.
		 */
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_RaceFilter_SaiCheng_L.this);
		private Vector<DiaryFilterInfo> vector;

		public FilterAdapter(Vector<DiaryFilterInfo> vec) {
			vector = vec;
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the model, so callers of getItem get an index, not
			// a DiaryFilterInfo.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DiaryFilterInfo model = vector.get(position);
			// New rows inflate item_filter and cache their three views in a holder tag. Recycled
			// rows reuse the tag, so every visual property must be set again below for the current
			// model.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_filter, null);
				holder = new myHolder();
				holder.layout_item = (RelativeLayout) convertView
						.findViewById(R.id.layout_item);
				holder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.img_check = (ImageView) convertView
						.findViewById(R.id.img_check);
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			// temp is the padding computed by MarketUtils.dip2px from 10.0F. It is applied in both
			// branches.
			int temp = MarketUtils.dip2px(Activity_RaceFilter_SaiCheng_L.this,
					10.0F);
			if (model.isCheck) {
				holder.layout_item
						.setBackgroundResource(R.drawable.filter_item_bg_click_l);
				holder.tv_content.setTextColor(getResources().getColor(
						R.color.white));
				holder.img_check
						.setImageResource(R.drawable.filter_item_check_activity_l);
				// Padding is set after the background change because setting a background resource
				// can replace the view's padding with the drawable's.
				holder.layout_item.setPadding(temp, temp, temp, temp);
			} else {
				holder.layout_item
						.setBackgroundResource(R.drawable.filter_item_bg_normal_l);
				holder.tv_content.setTextColor(getResources().getColor(
						R.color.top_bg_color_l));
				holder.img_check
						.setImageResource(R.drawable.filter_item_check_normal_l);
				holder.layout_item.setPadding(temp, temp, temp, temp);
			}
			// Tile text is the initial, a space, the name, then the match count in parentheses,
			// for example "A Name(12场)".
			holder.tv_content.setText(model.initial + " " + model.name + "("
					+ model.count + "场)");

			return convertView;
		}

		public class myHolder {
			public RelativeLayout layout_item;
			public TextView tv_content;
			public ImageView img_check;
		}
	}

	/**
	 * Back closes the screen without broadcasting, so the caller keeps its previous filter. The
	 * event is consumed by returning true, and all other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Reports the screen's resume to the Umeng analytics agent. It is paired with the onPause call
	 * below.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	// 设置透明
		private void setTranslucentStatus(boolean on) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if (on) {
				winParams.flags |= bits;
			} else {
				winParams.flags &= ~bits;
			}
			win.setAttributes(winParams);
		}
}
