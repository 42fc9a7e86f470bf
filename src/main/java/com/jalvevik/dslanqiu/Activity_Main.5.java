package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.MyGridView;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import java.util.Vector;

/**
 * One activity holds five menu layers and every list inside them. It is the only click listener
 * and the only refresh/load listener passed to the views set up below, so onClick and the refresh
 * callbacks must tell their source apart by view or by list.
 */
public class Activity_Main extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{


	//--------------------------------------------------------------
	//全局控件

	//--------------------------------------------------------------

	private RelativeLayout  layout;//最底层布局
	private ImageView img_yejian;//夜间模式
	private RelativeLayout layout_first;//第一层菜单
	private LinearLayout layout_second;//第二层菜单
	private LinearLayout layout_third;//第三层菜单
	private LinearLayout layout_forth;//第四层菜单
	private LinearLayout layout_fifth;//第五层菜单

	//底部菜单栏布局
	private LinearLayout layout_bottom;//底部菜单栏布局
	private RelativeLayout layout_bottom_item1;
	private RelativeLayout layout_bottom_item2;
	private RelativeLayout layout_bottom_item3;
	private RelativeLayout layout_bottom_item4;
	private RelativeLayout layout_bottom_item5;
	private ImageView img_bottom_1;
	private ImageView img_bottom_2;
	private ImageView img_bottom_3;
	private ImageView img_bottom_4;
	private ImageView img_bottom_5;
	private TextView tv_bottom_1;
	private ImageView img_notice_tishi;
	private ImageView img_penyouquan_tishi;
	private ImageView img_shop_tishi;
	private ImageView img_renwu_tishi;

	//顶部菜单栏布局
	private RelativeLayout layout_top;//顶部布局
	private LinearLayout layout_top_left;//顶部左边按钮布局
	private LinearLayout layout_top_right;//顶部右边按钮布局
	private ImageView img_top_left;//顶部左边按钮
	private ImageView img_top_right;//顶部右边按钮
	private LinearLayout layout_top_mid;//中间动态布局
	private LinearLayout layout_top_mid_left;//中间左边布局
	private LinearLayout layout_top_mid_mid;//中间第二个布局
	private LinearLayout layout_top_mid_right;//中间第三个布局
	private LinearLayout layout_top_mid_right_1;//中间第四个布局

	private LinearLayout layout_top_saicheng;//顶部赛程布局

	//推送消息窗口
	private RelativeLayout layout_pushwindow;//顶部推送窗口布局
	private ImageView img_push;//关闭推送窗口
	private LinearLayout layout_push;//推送窗口内的布局
	private LinearLayout layout_push_content;
	private ImageView img_push_type;//亚盘欧盘类型
	private ImageView img_push_host;//主队队标
	private ImageView img_push_guest;//客队队标

	//--------------------------------------------------------------
	//联赛快讯控件
	private RelativeLayout layout_first_lanqiu;//第一层菜单
	private RelativeLayout layout_zzjx_l;//专家精选控件
	private LinearLayout layout_jjks_l;//竞技快士控件
	private LinearLayout layout_yjjs_l;//业界解说控件
	private LinearLayout layout_shoucangjia_l;//收藏家控件
	//专家精选控件
	private LinearLayout layout_zzjx_cba;//cba按钮
	private LinearLayout layout_zzjx_nba;//nba按钮
	private LinearLayout layout_zzjx_share_l;
	private LinearLayout layout_zzjx_guanzhu_l;
	private RelativeLayout layout_zzjx_noinfo_l;
	private ImageView img_zzjx_refresh_l;
	private SwipeRecyclerView list_race_zzjx_l;
	//竞技快士控件
	private SwipeRecyclerView list_diary_jjks_l;
	//业界解说控件
	private SwipeRecyclerView list_diary_yjjs_l;
	//收藏家控件
	private LinearLayout layout_nofav_l;//没有收藏的信息布局
	//基本面控件布局
	private MyGridView gridview_hot_l;//热门联赛
	private ImageView img_ad_shuju;//中间广告位
	//--------------------------------------------------------------
	//赛程界面控件
	private RelativeLayout layout_second_lanqiu;//第二层菜单
	private SwipeRecyclerView list_schedule_l;//赛程列表
	private LinearLayout layout_schedule_noinfo;/// 没有赛程的界面控件
	private ImageView img_schedule_noinfo;
	private ImageView img_ad_schedule;//赛程界面的广告控件
	//--------------------------------------------------------------
	//我的界面控件
	private ImageView img_user_head;//头像控件
	private ImageView img_vip;//vip标识
	private ImageView img_qiaodao;//签到
	private LinearLayout layout_user_level;
	private RelativeLayout layout_sign;//签名布局
	private ImageView img_sign_arrow;//签名箭头
	private ImageView img_banner;//广告条
	private ImageView img_ad_me;//广告案例
	private ImageView img_ad_me_close;//关闭广告案例
	private LinearLayout layout_me_jifen;//积分、球币布局
	private LinearLayout layout_jifen;//积分按钮、球币按钮  关注数、粉丝数按钮
	private LinearLayout layout_qiubi;
	private LinearLayout layout_guanzhu;
	private LinearLayout layout_fensi;
	private RelativeLayout layout_userinfo;
	private RelativeLayout layout_myjingcai;//我的竞猜按钮
	private RelativeLayout layout_vip;//VIP按钮
	private RelativeLayout layout_crown;//王冠按钮
	private RelativeLayout layout_mall;//商城按钮
	private RelativeLayout layout_wodedongtai;//我的动态按钮
	private RelativeLayout layout_renwu;//任务按钮
	private RelativeLayout layout_yonghufankui;//用户反馈按钮
	private RelativeLayout layout_guanyuwom;//关于我们按钮
	private LinearLayout layout_exit;
	private ImageView img_exit;//退出按钮
	private ImageView img_vip_give_jifen;

	//--------------------------------------------------------------
	//发现界面控件
	private RelativeLayout layout_faxian_dongtai;
	private LinearLayout layout_faxian_paihang;
	private ImageView img_ad_paihangbang;//排行榜广告条
	private LinearLayout layout_paihang_type;//排行榜类型布局
	private LinearLayout layout_zhuanjiabang;//专家榜
	/**
	 * Declared as View rather than ImageView, so only the base View API is used and the layout
	 * element may be any view type.
	 */
	private View img_zhuanjiabang;//专家榜颜色标识
	private LinearLayout layout_caifubang;//财富榜
	private View img_caifubang;//财富榜颜色标识
	private LinearLayout layout_mingdengbang;//名登榜
	private View img_mingdengbang;//名登榜颜色标识
	private ImageView img_arrow_zhuanjiabang;//专家榜 规则 箭头
	private ImageView img_arrow_mingdengbang;//名登榜 规则 箭头

	private LinearLayout layout_paihang_zhuanjia;//专家排行榜  财富排行榜 名登排行榜
	private LinearLayout layout_paihang_caifu;
	private LinearLayout layout_paihang_mingdeng;
	private LinearLayout layout_paihang_zhuanjia_noinfo;//专家排行榜没有数据
	private LinearLayout layout_paihang_caifu_noinfo;//财富排行榜没有数据
	private LinearLayout layout_paihang_mingdeng_noinfo;//名登排行榜没有数据

	private ImageView img_dongtai_add;//动态发布图标
	private LinearLayout layout_dongtai_woguanzhude_unlogin;//我关注的人动态没登陆的时候的界面
	private ImageView img_dongtai_msg;//我关注的人动态中有新消息

	//--------------------------------------------------------------
	/*
	 * 数据部分
	 */
	//热门联赛数据
	private Vector<LeaguesInfo> leaguesInfoVec_Hot_l;

	/*
	 * 初始化布局
	 */
	private void initView(){
		// Must run after the content view is set. Before that, findViewById returns null and the
		// first setOnClickListener call below throws.
		layout = (RelativeLayout)findViewById(R.id.layout);
		img_yejian = (ImageView)findViewById(R.id.img_yejian);
		// Each cast must match the element type in the layout: layout_first is a RelativeLayout
		// while the other layers are LinearLayout. A mismatch throws ClassCastException here.
		layout_first = (RelativeLayout)findViewById(R.id.layout_first);
		layout_second = (LinearLayout)findViewById(R.id.layout_second);
		layout_third = (LinearLayout)findViewById(R.id.layout_third);
		layout_forth = (LinearLayout)findViewById(R.id.layout_forth);
		layout_fifth = (LinearLayout)findViewById(R.id.layout_fifth);

		//底部主菜单栏
		layout_bottom = (LinearLayout)findViewById(R.id.layout_bottom);

		layout_bottom_item1 = (RelativeLayout)findViewById(R.id.layout_bottom_item1);
		layout_bottom_item2 = (RelativeLayout)findViewById(R.id.layout_bottom_item2);
		layout_bottom_item3 = (RelativeLayout)findViewById(R.id.layout_bottom_item3);
		layout_bottom_item4 = (RelativeLayout)findViewById(R.id.layout_bottom_item4);
		layout_bottom_item5 = (RelativeLayout)findViewById(R.id.layout_bottom_item5);

		img_bottom_1 = (ImageView)findViewById(R.id.img_bottom_1);
		img_bottom_2 = (ImageView)findViewById(R.id.img_bottom_2);
		img_bottom_3 = (ImageView)findViewById(R.id.img_bottom_3);
		img_bottom_4 = (ImageView)findViewById(R.id.img_bottom_4);
		img_bottom_5 = (ImageView)findViewById(R.id.img_bottom_5);
		tv_bottom_1 = (TextView)findViewById(R.id.tv_bottom_1);
		tv_bottom_2 = (TextView)findViewById(R.id.tv_bottom_2);
		tv_bottom_3 = (TextView)findViewById(R.id.tv_bottom_3);
		tv_bottom_4 = (TextView)findViewById(R.id.tv_bottom_4);
		tv_bottom_5 = (TextView)findViewById(R.id.tv_bottom_5);
		img_notice_tishi = (ImageView)findViewById(R.id.img_notice_tishi);//消息提示
		img_penyouquan_tishi = (ImageView)findViewById(R.id.img_penyouquan_tishi);
		img_shop_tishi = (ImageView)findViewById(R.id.img_shop_tishi);
		img_renwu_tishi = (ImageView)findViewById(R.id.img_renwu_tishi);

		// All five bottom tabs route to the same onClick, which must switch on the tapped view.
		layout_bottom_item1.setOnClickListener(this);
		layout_bottom_item2.setOnClickListener(this);
		layout_bottom_item3.setOnClickListener(this);
		layout_bottom_item4.setOnClickListener(this);
		layout_bottom_item5.setOnClickListener(this);
		//顶部主菜单栏
		layout_top = (RelativeLayout)findViewById(R.id.layout_top);
		layout_top_left = (LinearLayout)findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout)findViewById(R.id.layout_top_right);
		img_top_left = (ImageView)findViewById(R.id.img_top_left);
		img_top_right = (ImageView)findViewById(R.id.img_top_right);
		tv_top_mid = (TextView)findViewById(R.id.tv_top_mid);
		layout_top_mid = (LinearLayout)findViewById(R.id.layout_top_mid);
		layout_top_mid_left = (LinearLayout)findViewById(R.id.layout_top_mid_left);
		tv_top_mid_left = (TextView)findViewById(R.id.tv_top_mid_left);
		layout_top_mid_mid = (LinearLayout)findViewById(R.id.layout_top_mid_mid);
		tv_top_mid_mid = (TextView)findViewById(R.id.tv_top_mid_mid);
		layout_top_mid_right = (LinearLayout)findViewById(R.id.layout_top_mid_right);
		tv_top_mid_right = (TextView)findViewById(R.id.tv_top_mid_right);
		layout_top_mid_right_1 = (LinearLayout)findViewById(R.id.layout_top_mid_right_1);
		tv_top_mid_right_1 = (TextView)findViewById(R.id.tv_top_mid_right_1);

		// The top bar buttons share the same onClick as the bottom tabs, so their ids must stay
		// distinct from every other registered view.
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		layout_top_mid_left.setOnClickListener(this);
		layout_top_mid_mid.setOnClickListener(this);
		layout_top_mid_right.setOnClickListener(this);
		layout_top_mid_right_1.setOnClickListener(this);

		layout_top_saicheng = (LinearLayout)findViewById(R.id.layout_top_saicheng);
		//推送消息窗口
		layout_pushwindow = (RelativeLayout)findViewById(R.id.layout_pushwindow);
		// Both the push window and its close image are registered. onClick receives them as
		// separate views and must handle each one.
		layout_pushwindow.setOnClickListener(this);
		img_push = (ImageView)findViewById(R.id.img_push);
		img_push.setOnClickListener(this);
		layout_push = (LinearLayout)findViewById(R.id.layout_push);
		layout_push_content = (LinearLayout)findViewById(R.id.layout_push_content);
		tv_leagueName = (TextView)findViewById(R.id.tv_leagueName);
		tv_status = (TextView)findViewById(R.id.tv_status);
		img_push_type = (ImageView)findViewById(R.id.img_push_type);
		img_push_host = (ImageView)findViewById(R.id.img_push_host);
		tv_hostName = (TextView)findViewById(R.id.tv_hostName);
		tv_hostgoal = (TextView)findViewById(R.id.tv_hostgoal);
		img_push_guest = (ImageView)findViewById(R.id.img_push_guest);
		tv_guestgoal = (TextView)findViewById(R.id.tv_guestgoal);
		tv_guestName = (TextView)findViewById(R.id.tv_guestName);

		//界面控件初始化
		//第一层菜单
		layout_first_lanqiu = (RelativeLayout)findViewById(R.id.layout_first_lanqiu);
		layout_zzjx_l = (RelativeLayout)findViewById(R.id.layout_zzjx_l);
		layout_jjks_l = (LinearLayout)findViewById(R.id.layout_jjks_l);
		layout_yjjs_l = (LinearLayout)findViewById(R.id.layout_yjjs_l);
		layout_shoucangjia_l = (LinearLayout)findViewById(R.id.layout_shoucangjia_l);

		layout_zzjx_cba = (LinearLayout)findViewById(R.id.layout_zzjx_cba);//专家精选按钮
		layout_zzjx_nba = (LinearLayout)findViewById(R.id.layout_zzjx_nba);
		layout_zzjx_share_l = (LinearLayout)findViewById(R.id.layout_zzjx_share_l);
		layout_zzjx_guanzhu_l = (LinearLayout)findViewById(R.id.layout_zzjx_guanzhu_l);
		// The league buttons, share and follow controls all go to the shared onClick.
		layout_zzjx_cba.setOnClickListener(this);
		layout_zzjx_nba.setOnClickListener(this);
		layout_zzjx_share_l.setOnClickListener(this);
		layout_zzjx_guanzhu_l.setOnClickListener(this);
		tv_zzjx_msg_l = (TextView)findViewById(R.id.tv_zzjx_msg_l);
		layout_zzjx_noinfo_l = (RelativeLayout)findViewById(R.id.layout_zzjx_noinfo_l);
		img_zzjx_refresh_l = (ImageView)findViewById(R.id.img_zzjx_refresh_l);
		tv_zzjx_noinfo_l = (TextView)findViewById(R.id.tv_zzjx_noinfo_l);
		// The whole empty-state panel is registered, so a tap anywhere on it reaches onClick, not
		// only the refresh image inside it.
		layout_zzjx_noinfo_l.setOnClickListener(this);
		mSwipeRefreshWidget_zzjx_l = (SwipeRefreshLayout)
				findViewById(R.id.swipe_refresh_widget_zzjx_l);//专家精选
		list_race_zzjx_l = (SwipeRecyclerView) findViewById(R.id.list_race_zzjx_l);
		// The refresh spinner cycles through these four colors in this order.
		mSwipeRefreshWidget_zzjx_l.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// The start offset -50 is raw pixels, while the end offset is 50dp converted to pixels, so
		// the two only mirror each other at density 1.0. Example: at density 3.0 the spinner
		// travels from -50 px to 150 px; at density 1.5 it ends at 75 px. The float from
		// applyDimension is truncated by the int cast. Passing true makes the spinner scale in as
		// it appears.
		mSwipeRefreshWidget_zzjx_l.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
								.getDisplayMetrics()));
		mSwipeRefreshWidget_zzjx_l.setSize(SwipeRefreshLayout.DEFAULT);
		((SwipeRecyclerView)list_race_zzjx_l).setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_zzjx_l, this);
		// Lets RecyclerView skip a full relayout of itself when adapter contents change. This is
		// only correct while the list's own size does not depend on how many items it holds.
		list_race_zzjx_l.setHasFixedSize(true);
		// Each list gets its own layout manager, because one RecyclerView layout manager cannot be
		// attached to two lists at the same time.
		mLayoutManager_zzjx_l = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		list_race_zzjx_l.setLayoutManager(mLayoutManager_zzjx_l);
		list_race_zzjx_l.setItemAnimator(new DefaultItemAnimator());
		list_race_zzjx_l.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch on this list while mIsRefreshing_zzjx_l is
				// set, so the user cannot scroll or tap items during a refresh. When the flag is
				// false, the event falls through to the RecyclerView's normal handling. The flag
				// must be cleared once loading ends, or the list stays frozen.
				return mIsRefreshing_zzjx_l;
			}
		});

		mSwipeRefreshWidget_jjks_l = (SwipeRefreshLayout)
				findViewById(R.id.swipe_refresh_widget_jjks_l);
		list_diary_jjks_l = (SwipeRecyclerView) findViewById(R.id.list_diary_jjks_l);
		mSwipeRefreshWidget_jjks_l.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// Same offsets as the expert list: -50 px start, 50dp end converted for the screen
		// density.
		mSwipeRefreshWidget_jjks_l.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
								.getDisplayMetrics()));
		mSwipeRefreshWidget_jjks_l.setSize(SwipeRefreshLayout.DEFAULT);
		((SwipeRecyclerView)list_diary_jjks_l).setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_jjks_l, this);
		list_diary_jjks_l.setHasFixedSize(true);
		mLayoutManager_jjks_l = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		list_diary_jjks_l.setLayoutManager(mLayoutManager_jjks_l);
		list_diary_jjks_l.setItemAnimator(new DefaultItemAnimator());
		list_diary_jjks_l.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Same rule as the expert list: touches are consumed while mIsRefreshing_jjks_l is
				// true, and the flag must be cleared after loading.
				return mIsRefreshing_jjks_l;
			}
		});

		mSwipeRefreshWidget_yjjs_l = (SwipeRefreshLayout)
				findViewById(R.id.swipe_refresh_widget_yjjs_l);
		list_diary_yjjs_l = (SwipeRecyclerView) findViewById(R.id.list_diary_yjjs_l);
		mSwipeRefreshWidget_yjjs_l.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidget_yjjs_l.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
								.getDisplayMetrics()));
		mSwipeRefreshWidget_yjjs_l.setSize(SwipeRefreshLayout.DEFAULT);
		((SwipeRecyclerView)list_diary_yjjs_l).setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_yjjs_l, this);
		list_diary_yjjs_l.setHasFixedSize(true);
		mLayoutManager_yjjs_l = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		list_diary_yjjs_l.setLayoutManager(mLayoutManager_yjjs_l);
		list_diary_yjjs_l.setItemAnimator(new DefaultItemAnimator());
		list_diary_yjjs_l.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches are consumed while mIsRefreshing_yjjs_l is true. The flag must be
				// cleared after loading or this list stops responding.
				return mIsRefreshing_yjjs_l;
			}
		});

		layout_nofav_l = (LinearLayout)findViewById(R.id.layout_nofav_l);//没有关注的赛事
		mSwipeRefreshWidget_shoucangjia_l = (SwipeRefreshLayout)
				findViewById(R.id.swipe_refresh_widget_shoucangjia_l);
		list_shoucangjia_l = (SwipeRecyclerView) findViewById(R.id.list_shoucangjia_l);
		mSwipeRefreshWidget_shoucangjia_l.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidget_shoucangjia_l.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
								.getDisplayMetrics()));
		mSwipeRefreshWidget_shoucangjia_l.setSize(SwipeRefreshLayout.DEFAULT);
		((SwipeRecyclerView)list_shoucangjia_l).setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_shoucangjia_l, this);
		list_shoucangjia_l.setHasFixedSize(true);
		mLayoutManager_shoucangjia_l = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		list_shoucangjia_l.setLayoutManager(mLayoutManager_shoucangjia_l);
		list_shoucangjia_l.setItemAnimator(new DefaultItemAnimator());
		list_shoucangjia_l.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This list is guarded by mIsRefreshing_shoucang_l, not a shoucangjia-named field,
				// so code that tracks this list's refresh state must set that exact field.
				return mIsRefreshing_shoucang_l;
			}
		});

		tv_shuju_ouzhou = (TextView)findViewById(R.id.tv_shuju_ouzhou);
		tv_shuju_meizhou = (TextView)findViewById(R.id.tv_shuju_meizhou);
		tv_shuju_yazhou = (TextView)findViewById(R.id.tv_shuju_yazhou);
		tv_shuju_dayangzhou = (TextView)findViewById(R.id.tv_shuju_dayangzhou);
		tv_shuju_feizhou = (TextView)findViewById(R.id.tv_shuju_feizhou);
		tv_shuju_guoji = (TextView)findViewById(R.id.tv_shuju_guoji);
		gridview_hot_l = (MyGridView)findViewById(R.id.gridview_hot_l);
		img_ad_shuju = (ImageView)findViewById(R.id.img_ad_shuju);//广告位

		// Each region label is clickable on its own and is told apart in onClick by its view.
		tv_shuju_ouzhou.setOnClickListener(this);
		tv_shuju_meizhou.setOnClickListener(this);
		tv_shuju_yazhou.setOnClickListener(this);
		tv_shuju_dayangzhou.setOnClickListener(this);
		tv_shuju_feizhou.setOnClickListener(this);
		tv_shuju_guoji.setOnClickListener(this);
		// Uses an anonymous listener because the activity implements View.OnClickListener, not
		// AdapterView.OnItemClickListener.
		gridview_hot_l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position indexes straight into leaguesInfoVec_Hot_l. The vector must
				// be non-null and hold the same items, in the same order, as the grid's adapter,
				// or a tap throws or opens the wrong league.
				LeaguesInfo model = leaguesInfoVec_Hot_l.get(position);
				Intent i = new Intent();
				i.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
				// The receiving activity must read these exact extra keys. Name and id come from
				// the same LeaguesInfo entry, so they always describe one league.
				i.putExtra("league_name",model.name);
				i.putExtra("league_id",model.id);
				startActivity(i);
			}
		});

		//第二层菜单
		layout_second_lanqiu = (RelativeLayout)findViewById(R.id.layout_second_lanqiu);
		mSwipeRefreshWidget_schedule_l = (SwipeRefreshLayout)
				findViewById(R.id.swipe_refresh_widget_schedule_l);
		list_schedule_l = (SwipeRecyclerView) findViewById(R.id.list_schedule_l);
		mSwipeRefreshWidget_schedule_l.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// Same spinner setup as the other lists. The schedule list reports refresh and load
		// through the shared activity callback.
		mSwipeRefreshWidget_schedule_l.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
								.getDisplayMetrics()));
		mSwipeRefreshWidget_schedule_l.setSize(SwipeRefreshLayout.DEFAULT);
		((SwipeRecyclerView)list_schedule_l).setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_schedule_l,this);
		list_schedule_l.setHasFixedSize(true);
		mLayoutManager_schedule_l = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		list_schedule_l.setLayoutManager(mLayoutManager_schedule_l);
		list_schedule_l.setItemAnimator(new DefaultItemAnimator());
		list_schedule_l.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches are consumed while mIsRefreshing_schedule_l is true. The flag must be
				// cleared after loading or the schedule list stops responding.
				return mIsRefreshing_schedule_l;
			}
		});
		layout_schedule_noinfo = (LinearLayout)findViewById(R.id.layout_schedule_noinfo);
		img_schedule_noinfo = (ImageView)findViewById(R.id.img_schedule_noinfo);
		img_ad_schedule = (ImageView)findViewById(R.id.img_ad_schedule);


		//第三层菜单
		img_user_head = (ImageView)findViewById(R.id.img_user_head);//用户头像
		img_vip = (ImageView)findViewById(R.id.img_vip);//VIP标签
		tv_user_name = (TextView)findViewById(R.id.tv_user_name);//用户名
		tv_vip_time = (TextView)findViewById(R.id.tv_vip_time);//VIP到期时间
		img_qiaodao = (ImageView)findViewById(R.id.img_qiaodao);//签到标识
		layout_user_level = (LinearLayout)findViewById(R.id.layout_user_level);
		tv_user_level = (TextView)findViewById(R.id.tv_user_level);
		// The level row is a click target on its own, separate from the user info row registered
		// below.
		layout_user_level.setOnClickListener(this);
		layout_sign = (RelativeLayout)findViewById(R.id.layout_sign);
		img_sign_arrow = (ImageView)findViewById(R.id.img_sign_arrow);
		tv_sign = (TextView)findViewById(R.id.tv_sign);
		layout_sign.setOnClickListener(this);
		// The arrow and the signature row are both registered. If they should act alike, onClick
		// must treat both views the same way.
		img_sign_arrow.setOnClickListener(this);
		tv_user_name.setOnClickListener(this);

		img_banner = (ImageView)findViewById(R.id.img_banner);
		view_fenge = (View)findViewById(R.id.view_fenge);
		img_ad_me = (ImageView)findViewById(R.id.img_ad_me);
		img_ad_me_close = (ImageView)findViewById(R.id.img_ad_me_close);
		// Only the banner is registered here. The ad image and its close image found just above
		// get no listener in this method.
		img_banner.setOnClickListener(this);


		layout_me_jifen = (LinearLayout)findViewById(R.id.layout_me_jifen);
		tv_jifen_count = (TextView)findViewById(R.id.tv_jifen_count);
		tv_qiubi_count = (TextView)findViewById(R.id.tv_qiubi_count);
		tv_guanzhu_count = (TextView)findViewById(R.id.tv_guanzhu_count);
		tv_fensi_count = (TextView)findViewById(R.id.tv_fensi_count);
		layout_jifen = (LinearLayout)findViewById(R.id.layout_jifen);
		layout_qiubi = (LinearLayout)findViewById(R.id.layout_qiubi);
		layout_guanzhu = (LinearLayout)findViewById(R.id.layout_guanzhu);
		layout_fensi = (LinearLayout)findViewById(R.id.layout_fensi);
		// The points, coins, follow and fan rows each reach onClick as a separate view.
		layout_jifen.setOnClickListener(this);
		layout_qiubi.setOnClickListener(this);
		layout_guanzhu.setOnClickListener(this);
		layout_fensi.setOnClickListener(this);


		//多个按钮
		layout_userinfo = (RelativeLayout)findViewById(R.id.layout_userinfo);
		layout_myjingcai = (RelativeLayout)findViewById(R.id.layout_myjingcai);
		layout_vip = (RelativeLayout)findViewById(R.id.layout_vip);
		layout_crown = (RelativeLayout)findViewById(R.id.layout_crown);
		layout_mall = (RelativeLayout)findViewById(R.id.layout_mall);
		layout_wodedongtai = (RelativeLayout)findViewById(R.id.layout_wodedongtai);
		layout_renwu = (RelativeLayout)findViewById(R.id.layout_renwu);
		layout_yonghufankui = (RelativeLayout)findViewById(R.id.layout_yonghufankui);
		layout_guanyuwom = (RelativeLayout)findViewById(R.id.layout_guanyuwom);
		layout_exit = (LinearLayout)findViewById(R.id.layout_exit);
		img_exit = (ImageView)findViewById(R.id.img_exit);
		img_vip_give_jifen = (ImageView)findViewById(R.id.img_vip_give_jifen);
		// Every menu row on the "me" layer shares the activity's onClick, so adding a row means
		// adding a case there too.
		img_user_head.setOnClickListener(this);
		img_qiaodao.setOnClickListener(this);
		layout_userinfo.setOnClickListener(this);
		layout_vip.setOnClickListener(this);
		layout_myjingcai.setOnClickListener(this);
		layout_crown.setOnClickListener(this);
		layout_mall.setOnClickListener(this);
		layout_wodedongtai.setOnClickListener(this);
		layout_yonghufankui.setOnClickListener(this);
		layout_guanyuwom.setOnClickListener(this);
		img_exit.setOnClickListener(this);
		layout_renwu.setOnClickListener(this);

		layout_faxian_dongtai = (RelativeLayout)findViewById(R.id.layout_faxian_dongtai);
		layout_faxian_paihang = (LinearLayout)findViewById(R.id.layout_faxian_paihang);
		img_ad_paihangbang = (ImageView)findViewById(R.id.img_ad_paihangbang);

		layout_paihang_type = (LinearLayout)findViewById(R.id.layout_paihang_type);

		layout_zhuanjiabang = (LinearLayout)findViewById(R.id.layout_zhuanjiabang);
		tv_zhuanjiabang = (TextView)findViewById(R.id.tv_zhuanjiabang);
		// A plain View cast, so the color mark can be any element type in the layout without a
		// ClassCastException.
		img_zhuanjiabang = (View)findViewById(R.id.img_zhuanjiabang);

		layout_caifubang = (LinearLayout)findViewById(R.id.layout_caifubang);
		tv_caifubang = (TextView)findViewById(R.id.tv_caifubang);
		img_caifubang = (View)findViewById(R.id.img_caifubang);

		layout_mingdengbang = (LinearLayout)findViewById(R.id.layout_mingdengbang);
		tv_mingdengbang = (TextView)findViewById(R.id.tv_mingdengbang);
		img_mingdengbang = (View)findViewById(R.id.img_mingdengbang);

		img_arrow_zhuanjiabang = (ImageView)findViewById(R.id.img_arrow_zhuanjiabang);
		img_arrow_mingdengbang = (ImageView)findViewById(R.id.img_arrow_mingdengbang);

		layout_paihang_zhuanjia = (LinearLayout)findViewById(R.id.layout_paihang_zhuanjia);
		layout_paihang_caifu = (LinearLayout)findViewById(R.id.layout_paihang_caifu);
		layout_paihang_mingdeng = (LinearLayout)findViewById(R.id.layout_paihang_mingdeng);

		layout_paihang_zhuanjia_noinfo = (LinearLayout)findViewById(R.id.layout_paihang_zhuanjia_noinfo);
		layout_paihang_caifu_noinfo = (LinearLayout)findViewById(R.id.layout_paihang_caifu_noinfo);
		layout_paihang_mingdeng_noinfo = (LinearLayout)findViewById(R.id.layout_paihang_mingdeng_noinfo);

		//下拉刷新控件

		mSwipeRefreshWidget_zhuanjia = (SwipeRefreshLayout)
				this.findViewById(R.id.swipe_refresh_widget_zhuanjia);//专家榜
		listview_zhuanjia = (SwipeRecyclerView) findViewById(R.id.listview_zhuanjia);
		mSwipeRefreshWidget_zhuanjia.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// The three ranking lists repeat this setup. Each has its own refresh widget, layout
		// manager and refreshing flag, so they refresh independently.
		mSwipeRefreshWidget_zhuanjia.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
								.getDisplayMetrics()));
		mSwipeRefreshWidget_zhuanjia.setSize(SwipeRefreshLayout.DEFAULT);
		((SwipeRecyclerView)listview_zhuanjia).setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_zhuanjia, this);
		listview_zhuanjia.setHasFixedSize(true);
		mLayoutManager_zhuanjia = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		listview_zhuanjia.setLayoutManager(mLayoutManager_zhuanjia);
		listview_zhuanjia.setItemAnimator(new DefaultItemAnimator());
		listview_zhuanjia.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches are consumed while mIsRefreshing_zhuanjia is true. The flag must be
				// cleared after loading.
				return mIsRefreshing_zhuanjia;
			}
		});

		mSwipeRefreshWidget_mingdeng = (SwipeRefreshLayout)
				this.findViewById(R.id.swipe_refresh_widget_mingdeng);//名登榜
		listview_mingdeng = (SwipeRecyclerView) findViewById(R.id.listview_mingdeng);
		mSwipeRefreshWidget_mingdeng.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidget_mingdeng.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
								.getDisplayMetrics()));
		mSwipeRefreshWidget_mingdeng.setSize(SwipeRefreshLayout.DEFAULT);
		((SwipeRecyclerView)listview_mingdeng).setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_mingdeng,this);
		listview_mingdeng.setHasFixedSize(true);
		mLayoutManager_mingdeng = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		listview_mingdeng.setLayoutManager(mLayoutManager_mingdeng);
		listview_mingdeng.setItemAnimator(new DefaultItemAnimator());
		listview_mingdeng.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches are consumed while mIsRefreshing_mingdeng is true. The flag must be
				// cleared after loading.
				return mIsRefreshing_mingdeng;
			}
		});

		mSwipeRefreshWidget_caifu = (SwipeRefreshLayout)
				this.findViewById(R.id.swipe_refresh_widget_caifu);//财富榜
		listview_caifu = (SwipeRecyclerView) findViewById(R.id.listview_caifu);
		mSwipeRefreshWidget_caifu.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidget_caifu.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
								.getDisplayMetrics()));
		mSwipeRefreshWidget_caifu.setSize(SwipeRefreshLayout.DEFAULT);
		((SwipeRecyclerView)listview_caifu).setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_caifu, this);
		listview_caifu.setHasFixedSize(true);
		mLayoutManager_caifu = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		listview_caifu.setLayoutManager(mLayoutManager_caifu);
		listview_caifu.setItemAnimator(new DefaultItemAnimator());
		listview_caifu.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches are consumed while mIsRefreshing_caifu is true. The flag must be cleared
				// after loading.
				return mIsRefreshing_caifu;
			}
		});

		// The three ranking tabs share onClick, which decides which ranking list and color mark to
		// show.
		layout_zhuanjiabang.setOnClickListener(this);
		layout_caifubang.setOnClickListener(this);
		layout_mingdengbang.setOnClickListener(this);

		//我的动态 按钮
		img_dongtai_add = (ImageView)findViewById(R.id.img_dongtai_add);
		layout_dongtai_woguanzhude_unlogin = (LinearLayout)
				findViewById(R.id.layout_dongtai_woguanzhude_unlogin);
		tv_dongtai_woguanzhude_login = (TextView)
				findViewById(R.id.tv_dongtai_woguanzhude_login);
		tv_dongtai_msg = (TextView)findViewById(R.id.tv_dongtai_msg);
		img_dongtai_msg = (ImageView)findViewById(R.id.img_dongtai_msg);
		// The add icon and the login prompt both go to onClick. The login prompt sits inside the
		// not-logged-in layout for followed-user posts.
		img_dongtai_add.setOnClickListener(this);
		tv_dongtai_woguanzhude_login.setOnClickListener(this);
		mSwipeRefreshWidget_woguanzhude = (SwipeRefreshLayout)
				findViewById(R.id.swipe_refresh_widget_woguanzhude);
		listview_woguanzhude = (SwipeRecyclerView) findViewById(R.id.listview_woguanzhude);
		mSwipeRefreshWidget_woguanzhude.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidget_woguanzhude.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
								.getDisplayMetrics()));
		mSwipeRefreshWidget_woguanzhude.setSize(SwipeRefreshLayout.DEFAULT);
		((SwipeRecyclerView)listview_woguanzhude).setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_woguanzhude, this);
		listview_woguanzhude.setHasFixedSize(true);
		mLayoutManager_woguanzhude = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		listview_woguanzhude.setLayoutManager(mLayoutManager_woguanzhude);
		listview_woguanzhude.setItemAnimator(new DefaultItemAnimator());
		listview_woguanzhude.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This list is guarded by mIsRefreshing_wgzd. Whatever refreshes it must set and
				// clear that field, or touches stay blocked.
				return mIsRefreshing_wgzd;
			}
		});

	}
}
