package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DaXiaoSPInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.JingCaiStatInfo;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.RangFenSPInfo;
import com.jalvevik.dslanqiu.model.SPFBetSPInfo;
import com.jalvevik.dslanqiu.model.TrendInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.refreshview.XRefreshView;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.Vector;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;
import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import java.util.Timer;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import com.jalvevik.dslanqiu.common.Dialog_YongHuYinDao;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.TypedValue;
import android.view.MotionEvent;
import com.jalvevik.dslanqiu.refreshview.XRefreshContentViewBase;
import com.jalvevik.dslanqiu.refreshview.XRefreshViewState;
import com.jalvevik.dslanqiu.model.TrendInfo_Sub;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import com.jalvevik.dslanqiu.model.ZhiBoDataInfo;
import android.view.LayoutInflater;
import com.jalvevik.dslanqiu.chart.ChartView_ZhiBo;
import com.bumptech.glide.Glide;
import android.text.Html;
import com.jalvevik.dslanqiu.model.HongBaoInfo;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.squareup.picasso.Picasso;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import com.jalvevik.dslanqiu.common.JingCaiComparator;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_RaceView_L;
import java.util.Collections;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_BuyJingCai;
import com.jalvevik.dslanqiu.net.Request_CommentReport_Race;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_JingCaiList;
import com.jalvevik.dslanqiu.net.Request_Jingcai_Follow;
import com.jalvevik.dslanqiu.net.Request_QueryComment;
import com.jalvevik.dslanqiu.net.Request_QueryJingCaiStats;
import com.jalvevik.dslanqiu.net.Request_RaceView_Update_L;
import com.jalvevik.dslanqiu.net.Request_UnFav;
import com.jalvevik.dslanqiu.net.Request_UnFollow;
import com.jalvevik.dslanqiu.net.Request_UserBlock;
import android.view.KeyEvent;
import com.jalvevik.dslanqiu.net.Request_BuyRace;
import com.jalvevik.dslanqiu.net.Request_HongBao_Check;
import com.jalvevik.dslanqiu.net.Request_HongBao_Qiang;
import com.umeng.analytics.MobclickAgent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import com.jalvevik.dslanqiu.common.Dialog_OperateComment;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.widget.BaseExpandableListAdapter;
import android.content.BroadcastReceiver;
import android.support.v4.view.ViewPager;
import android.widget.BaseAdapter;
import java.text.DecimalFormat;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import com.jalvevik.dslanqiu.chart.ChartView;

/**
 * The activity is itself both the click listener and the refresh/load listener for every
 * SwipeRecyclerView here, so its callbacks must tell the source view apart.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener
{
	/**
	 * Used as the full pixel width of a win/lose bar; a row's bar width is this times that row's
	 * share of the counts.
	 */
	private int ScreenWidth;
	private DSLQApplication application;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	// 成员变量
	private Context _context;

	/**
	 * Source of every row read by initTrendData. It must be set before that method runs, or the
	 * first field access throws NullPointerException.
	 */
	/**
	 * Must be set before either init method runs, because both read it without a null check.
	 */
	/**
	 * Read without null checks. Its six odds lists, its status string and the raceInfo_end or
	 * raceInfo_data object that the status selects must all be non-null before initZhiBoDataInfo
	 * is called.
	 */
	/**
	 * Must be set before setView_bifen runs. The method reads it without a null check.
	 */
	// 比赛基础数据
	//比赛信息
	private RaceViewInfo_L raceViewInfo;
	/*
	 * 直播比赛数据相关变量
	 */
	// 比赛id
	/**
	 * Used only by AutoRefresh_New. The comment, stats and jingcai queries send raceViewInfo.id
	 * instead, so raceViewInfo must be set before any of them is called, or the worker thread
	 * fails when it reads .id.
	 */
	//分析
	//比赛ID
	private int race_id;

	/**
	 * Shown by user actions (block, report, buy) and by jingcai reloads whose flash type is
	 * neither 1, 2 nor 4.
	 */
	// 对话框
	private Dialog_Loading.Builder dialog_load;
	/**
	 * Shown only on first loads, when the target list is still null or empty.
	 */
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;

	private RelativeLayout container;

	// token
	private String token;
	// 1：详情页面收藏、2：历史列表收藏
	// 1只是刷新
	private int favState = 1;
	//页面是否活跃
	/**
	 * The timer task reads this flag from its own thread. While it is false, ticks produce no
	 * refresh message.
	 */
	private boolean isInActivity = false;
	/**
	 * Set to 0 when the status is "未" or "全", and to 1 otherwise.
	 */
	private int show_hongbao = 1;
	// 收入球币
	private double shouru_qiubi;
	// 充值球币
	// 投注球币
	private double chongzhi_qiubi;
	private boolean is_first = true;
	// 1:历史 、2：数据、3：评论、4：竞猜、5：直播
	/**
	 * This is the selected tab for setLayoutView, 1 to 5. It starts at 5, the zhibo tab.
	 */
	private int index = 5;
	// 是否已经加载比赛详细数据
	private boolean is_load_raceinfo = false;//是否已经加载到比赛信息
	private boolean is_show_duizhen = true;

	//头部信息
	//对阵
	//底部
	//详细信息
	// 比赛信息相关
	private LinearLayout layout_host, layout_guest, layout_duizhen,
			layout_zhibo, layout_foul_pause, layout_lishi;
	private View img_zhibo, img_jingcai, img_lishi, img_comment, img_sanheyi;

	private View view_host_freethrow_rate, view_guest_freethrow_rate,
			view_host_freethrow, view_guest_freethrow, view_host_2point,
			view_guest_2point, view_host_3point, view_guest_3point;

	private TextView tv_hostteam, tv_guestteam;
	private TextView tv_host_pause, tv_guest_pause, tv_host_foul,
			tv_guest_foul, tv_host_freethrow_rate, tv_guest_freethrow_rate,
			tv_host_p, tv_guest_p, tv_host_3point, tv_guest_3point,
			tv_host_2point, tv_guest_2point, tv_host_freethrow,
			tv_guest_freethrow, tv_host_jiafa, tv_guest_jiafa,
			tv_jishipan, tv_caibisai, tv_chupan, tv_jieshu_1,
			tv_jieshu_2, tv_jieshu_3, tv_jieshu_4, tv_jieshu_5,
			tv_jieshu_6, tv_shijian, tv_bifen, tv_fadongtai,
			tv_jingcai, tv_duizheng_noinfo_msg,
			tv_zhibo, tv_lishi, tv_comment, tv_sanheyi, tv_message;

	private TextView tv_bifen_1, tv_bifen_2, tv_bifen_3, tv_bifen_4,
			tv_bifen_5, tv_bifen_6;

	//直播
	//历史
	//竞猜
	//评论
	// 布局内容
	private LinearLayout layout_zhibo_data, // 文字直播布局
			layout_jingcai_data,
			layout_lishi_data,
			layout_fabiaopinglun,
			layout_jingcai_noinfo,
			layout_jingcai_userlogin,
			layout_jingcai_userunlogin,
			layout_zhibo_noinfo,
			layout_jingcai_mianfei_data,
			layout_shuju_lishi_noinfo;

	private LinearLayout layout_zhibo_content, // 文字直播-内容布局
			layout_duizhen_noinfo, // 对阵情况-没数据-布局
			layout_shuju_info, // 数据内容布局
			layout_shuju_lishi_info; // 数据-历史交锋内容布局
	private LinearLayout layout_comment_noinfo,
			layout_comment_bottom;
	private RelativeLayout layout_sanheyi_info;

	//三合一列表界面
	private ListView listview_sanheyi;
	private ExpandableListView listview_shuju_lishi;

	// 竞彩页相关
	private LinearLayout layout_jingcai, layout_jingcai_mianfei,
			layout_jingcai_shoufei, layout_jingcai_guanzhu,
			layout_jingcai_shoufei_data, layout_jingcai_guanzhu_data;
	private TextView tv_jingcai_mianfei, tv_jingcai_shoufei, tv_jingcai_guanzhu,
			tv_jingcai_msg,tv_jingcai_login;

	private WrapContentLinearLayoutManager mLayoutManager_jingcai_guanzhu;

	private JingcaiAdapter myjingcaiAdapter_shoufei;
	private JingcaiGuanZhuAdapter myjingcaiAdapter_guanzhu;

	private String leagueName;


	// 历史交锋页数据相关
	private ExpandableAdapter lishiAdapter;
	/**
	 * groupVec and childVec are filled side by side. childVec holds one Vector<DiaryInfo_L> for
	 * each group entry.
	 */
	private Vector<String> groupVec;
	/**
	 * Outer vector is indexed by group position, each inner vector by child position within that
	 * group.
	 */
	private Vector<Vector<DiaryInfo_L>> childVec;
	// 当前历史分组位置
	// 2请求了关注或取消关注
	private int groupIndex = 0;
	/**
	 * This map is created with the object, unlike the other collections. It starts empty and can
	 * be used before the first load.
	 */
	private HashMap<Integer, View> lishiHashMap = new HashMap<>();
	//历史
	private boolean isLoadShuJu_lishi = false;
	private ImageView img_round;
	// 直播
	private ScrollView scrollview_zhibo;

	private TextView tv_sanheyi_daxiao;
	private TextView tv_sanheyi_sf;
	private TextView tv_sanheyi_rangfen;

	// 显示大小分数据
	private Vector<DaXiaoSPInfo> daxiaoSPVec_show;
	// 显示胜平负数据
	/**
	 * These vectors are indexed by list position minus one. Which vector is read depends on
	 * index_sanheyi.
	 */
	private Vector<SPFBetSPInfo> spfBetSPVec_show;
	// 显示让分数据
	private Vector<RangFenSPInfo> rangfenSPVec_show;

	/**
	 * One adapter per market: rangqiu for index 2, daxiao for 3, spf for 1. Each stays null until
	 * its tab is first loaded.
	 */
	private SanHeYiAdapter sanheyiAdapter_spf,
			sanheyiAdapter_rangqiu, sanheyiAdapter_daxiao;

	//三合一
	private LinearLayout layout_sanheyi, layout_sanheyi_sf, layout_sanheyi_rangfen,
			layout_sanheyi_daxiao, layout_sanheyi_noinfo,
			layout_sanheyi_userlogin, layout_sanheyi_userunlogin,
			layout_sanheyi_data;
	private TextView tv_sanheyi_login;
	private ImageView btn_sanheyi_banquan;

	//红包
	// 红包页相关
	private LinearLayout layout_hongbao;

	private ImageView img_hongbao_head, img_hongbao_close,
			img_hongbao_kai;

	private LinearLayout layout_hongbao_more;
	private TextView tv_hongbao_comment, tv_hongbao_name, tv_hongbao_type;

	/**
	 * Written by the comment worker thread together with have_hongbao and total_comment, just
	 * before message 700 is posted.
	 */
	private CommentInfo hongbao_commentInfo;

	private MyBroadcastReciver myReceiver;

	private MyTimerTask myTask;

	// 支付宝订单信息
	// 支付宝买币订单串
	private String orderString = "";
	// 微信支付订单信息
	// 买币支付参数
	private PayInfo payInfo = null;

	// 收费竞猜
	// 收费竞猜列表
	private Vector<JingCaiInfo> jingcaiVec_shoufei;
	// 关注竞猜
	// 关注比赛的竞猜列表
	private Vector<JingCaiInfo> jingcaiVec_guanzhu;

	/**
	 * Holds the largest value of the last fetched timeVec.
	 */
	// 数据更新时间
	/**
	 * Sent with each auto-refresh and replaced after a successful one with
	 * GetUpdateTime(request.timeVec). A failed refresh leaves it unchanged, so the next refresh
	 * sends the same value again.
	 */
	private long update_time;

	/**
	 * Picks the source rows. 2 reads the rangfen vectors and 3 reads the daxiao vectors. Any other
	 * value leaves trendInfoVec empty.
	 */
	// 1胜平负,2让分,3大小分
	// 三合一
	//三合一界面
	//默认显示的是三合一falg=2
	private int index_sanheyi = 2;
	/**
	 * Picks the span. 1 reads rangfenSPVec/daxiaoSPVec, 2 reads the half_ vectors and 3 reads the
	 * quarter_ vectors. Any other value leaves trendInfoVec empty.
	 */
	// 1全场,2半场,3节
	/**
	 * 1 selects full-game vectors, 2 the half_ vectors, 3 the quarter_ vectors. The button images
	 * are btn_banquan_quan_l, ban_l and dan_l in that order.
	 */
	private int sanheyi_banquan = 1;
	/**
	 * Selected period tab. Its valid range depends on status_ml: 0 to 2 for status_ml 2, and 0 to
	 * 4 for status_ml 4.
	 */
	// 三合一走势
	//变盘趋势
	/**
	 * This is the selected trend page (0 to 4). It is kept on the activity so that it survives the
	 * rebinds that recreate the pager.
	 */
	private int sanheyizoushi_index = 0;

	private TextView tv_comment_msg;
	private TextView tv_fabiaopinglun;
	private ImageView img_comment_report;
	private ImageView img_comment_hongbao;
	private ImageView img_comment_follow;
	private XRefreshView layout_refresh;
	private LinearLayout layout_refresh_1;

	//评论相关
	/**
	 * Each list pairs with the SwipeRefreshLayout and layout manager of the same suffix declared
	 * below.
	 */
	private SwipeRecyclerView listview_comment,
			listview_jingcai_mianfei, // 免费版竞彩
			listview_jingcai_guanzhu, // 竞彩关注
			listview_jingcai_shoufei; // 收费版竞彩

	private LinearLayoutManager mLayoutManager_comment;
	private WrapContentLinearLayoutManager mLayoutManager_jingcai_mianfei, mLayoutManager_jingcai_shoufei;

	private SwipeRefreshLayout mSwipeRefreshWidget_comment,
			mSwipeRefreshWidget_jingcai_shoufei,
			mSwipeRefreshWidget_jingcai_guanzhu,
			mSwipeRefreshWidget_jingcai_mianfei;
	private CommentAdapter commentAdapter;
	/* 比赛评论 */
	// 比赛评论已读取页码
	//评论页码
	/**
	 * These are comment paging values. Pages count from 1 with 20 per page, and total_comment
	 * stays 0 until a result is known.
	 */
	private int page_comment = 1;
	// 比赛评论每页读取条数
	private int per_page_comment = 20;
	// 比赛评论总数
	private int total_comment = 0;
	// 刷新类型（1、2、4：重新加载集合，3：加载下一页集合）
	// 比赛评论读取方式，1、2-首次加载时读取；3、4-每次都读取
	// 刷新类型：1：正在显示第一页，2：下拉进行刷新，回到第一页 ，3：上拉加载下一页
	//评论更新方式
	private int flash_type_comment = 1;
	// 最小id
	// 最小ID
	/**
	 * This starts at 0 until comments have been loaded.
	 */
	private int min_comment_id = 0;
	/**
	 * Set to true whenever comments are reloaded after this user posts one.
	 */
	// 判断 是否该评论区内容是否是登录状态下加载的
	private boolean is_comment_login = false;
	//评论类型
	/**
	 * These three filters go to Request_QueryComment unchanged on every comment query, first load
	 * or reload.
	 */
	private int is_comment_type = 0; // 表示是否进入比赛后，点击的是评论
	//是否只看关注
	private int is_comment_following = 0;
	//与‘全部’是否为互斥
	private int comment_view_user_id = 0;
	// 比赛评论列表
	// 评论
	private Vector<CommentInfo> commentInfoVec;


	// 数据是否加载成功
	private boolean is_load_comment = false;
	//标记当前是否正在刷新	
	private boolean mIsRefreshing_comment = false;
	/**
	 * A new Vector is assigned on every initTrendData call, so code still holding the previous
	 * reference keeps the old series. Entries are added in period order. Periods with no points
	 * and no placeholder are left out, so read each entry's time_slot rather than its position in
	 * this list.
	 */
	//趋势走势
	private Vector<TrendInfo> trendInfoVec = null;

	// 竞猜TAB
	// 竞猜
	// 1：竞猜说明，2：出手记录，3：跟注排行
	//竞猜界面
	/**
	 * Selects which ranking-label helper the list uses: 2 uses MarketUtils.GetUserBangDan with the
	 * in-play flag, any other value uses the adapter's own GetUserBangDan.
	 */
	/**
	 * Starts at 1. A value of 2 makes paid rows use the MarketUtils rank label.
	 */
	//竞猜相关
	private int index_jingcai = 1;
	// 关注比赛的竞猜总数
	private int total_jingcai_guanzhu;

	private LinearLayout layout_comment;
	//讨论
	private RelativeLayout layout_comment_data;
	// 是否有红包，true有，false无
	//是否有红包
	private boolean have_hongbao = false;

	// 支付方式
	private String solution_pay = "";

	/**
	 * Summary figures shown above the first row of the "主队历史" group (host_*) and the "客队历史" group
	 * (guest_*). The rates are printed as given, followed by "%".
	 */
	/**
	 * The host figures stay 0 until data arrives, so a read before loading shows zeros rather than
	 * failing.
	 */
	private int host_count = 0;
	/**
	 * The rate fields hold percentages from 0 to 100, rounded to one decimal.
	 */
	// 主队胜率
	private double host_shenglv = 0;
	// 主队大球率
	private double host_daqiulv = 0;
	// 主队让球胜率
	private double host_rangqiushenglv = 0;
	// 主队单数率
	private double host_danlv = 0;

	/**
	 * The guest figures follow the same rule and default to 0.
	 */
	private int guest_count = 0;
	// 客队胜率
	private double guest_shenglv = 0;
	// 客队大球率
	private double guest_daqiulv = 0;
	// 客队让球胜率
	private double guest_rangqiushenglv = 0;
	// 客队单数率
	private double guest_danlv = 0;

	private ImageView img_refresh_comment;

	// 收费竞猜总数
	private int total_jingcai_shoufei;
	/* 竞猜收费 */
	// 收费竞猜已读取页码
	/**
	 * These are paging values for the paid list, with pages from 1 and 30 per page.
	 */
	private int page_shoufei = 1;
	// 收费竞猜每页读取条数
	private int per_page_shoufei = 30;
	/**
	 * 收费竞猜列表刷新类型 1、2、4：重新加载集合，其他：加载下一页集合
	 */
	// 收费竞猜读取方式
	// 刷新类型：1：正在显示第一页，2：下拉进行刷新，回到第一页 ，3：上拉加载下一页
	private int flash_type_shoufei = 1;

	/* 竞猜关注 */
	// 关注比赛的竞猜已读取页码
	/**
	 * The followed list uses the same paging rule as the paid list, with pages from 1 and 30 per
	 * page.
	 */
	private int page_guanzhu = 1;
	// 关注比赛的竞猜每页读取条数
	private int per_page_guanzhu = 30;
	/**
	 * 关注竞猜列表刷新类型 1、2、4：重新加载集合，其他：加载下一页集合
	 */
	// 关注比赛的竞猜读取方式
	// 刷新类型：1：正在显示第一页，2：下拉进行刷新，回到第一页 ，3：上拉加载下一页
	private int flash_type_guanzhu = 1;

	private ImageView img_ad;
	//广告
	private ImageView img_ad_fenxi;
	private ImageView img_ad_jingcai;
	private ImageView img_ad_sanheyi;
	private LinearLayout layout_bifen;
	/**
	 * Rows 1 to 6 each pair a label (tv_jieshu_n) with a score (tv_bifen_n). Showing or hiding the
	 * layout hides both together.
	 */
	private LinearLayout layout_bifen_1;
	private LinearLayout layout_bifen_2;
	private LinearLayout layout_bifen_3;
	private LinearLayout layout_bifen_4;
	private LinearLayout layout_bifen_5;
	private LinearLayout layout_bifen_6;

	/**
	 * 竞猜统计刷新类型
	 */
	/* 比赛竞猜统计 */
	// 比赛竞猜统计读取方式，1-首次加载时读取，其他-每次都读取
	private int flash_type_jingcaiStat = 1;

	private HashMap<String,Vector<PictureInfo>> advertHashMap;

	private JingCaiStatAdapter jingcaistatAdapter;
	// 竞猜统计
	// 竞猜统计数据
	// 比赛竞猜统计列表
	/**
	 * Indexed directly by adapter position, so item rows must come before the footer and keep the
	 * same order as this vector.
	 */
	private Vector<JingCaiStatInfo> jingcaiStatVec;



	/**
	 * Runs on the Timer's background thread, so it only posts message 2000 and leaves all view
	 * work to the handler. It polls only while the race status is neither 未 nor 全 and isInActivity
	 * is true.
	 */
	//比赛进行中时定时发送刷新消息
	// 比赛进行中时定时通知刷新
	private class MyTimerTask extends TimerTask {
		// raceViewInfo must already be set here. The task is scheduled only from case 100,
		// which has already read raceViewInfo.status.
		// Posts to the handler instead of touching views, because TimerTask.run executes on
		// the timer's thread. Message 2000 is sent only while the page is active and the
		// status is neither of the two listed values; raceViewInfo must already be set when
		// the timer fires.
		@Override
		public void run() {// 实现抽象中的抽象方法
			// This runs on the Timer thread, not the UI thread. It does no view work, only posts
			// to handler. raceViewInfo must be assigned before the task is first scheduled, or
			// this throws on the timer thread.
			if (!raceViewInfo.status.equals("未")
					&& !raceViewInfo.status.equals("全") && isInActivity) {
				// A new Message is built on every tick because a Message cannot be sent twice.
				Message message = new Message();
				// The handler must match this what code of 2000. Change both together, or ticks
				// are ignored.
				message.what = 2000;
				handler.sendMessage(message);
			}

		}
	}
	
	/**
	 * Receives the results of background requests on the main thread. Each what code is one
	 * request outcome, and branches may update views and adapters directly.
	 */
	private Handler handler = new Handler() {
		Intent intent = null;
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			// 100: first full load of the race. Stops the loading UI, shows the content and hides
			// the retry layout before the tabs are rebuilt.
			case 100:
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}		
				layout_refresh.stopRefresh();
				layout_refresh.setVisibility(View.VISIBLE);
				CloseRound();//关闭轮询的视图
				layout_refresh_1.setVisibility(View.GONE);
				
				setView();
				
				//构建走势列表
				initTrendData();	
				
				// Only on the first load of a race whose status is 未 does the default tab move
				// from 5 (live) to 1 (history). is_first keeps later reloads from overriding a tab
				// the user picked.
				if(raceViewInfo.status.equals("未")&&is_first){
					is_first = false;
					index = 1;
				}
				setLayoutView();
				
				// Re-clicking the current tab redraws it with the new data. Tab 3 (comments) is
				// not re-clicked, so its list keeps its state.
				if(index==1){
					onClick(layout_lishi);
				}else if(index==2){
					onClick(layout_sanheyi);
				}else if(index==4){
					onClick(layout_jingcai);
				}else if(index==5){
					onClick(layout_zhibo);
				}
				
				//定时刷新数据
				if(myTask==null){
					myTask = new MyTimerTask();
				}else{
					myTask.cancel();
					myTask = new MyTimerTask();
				}
				Timer timer = new Timer(true);
				// The first tick comes 10 s after the load, then every 10 s. Timer(true) runs as a
				// daemon thread, so it does not keep the process alive.
				timer.schedule(myTask, 10000, 10000); //延时10000ms后执行，每10000ms执行一次
				
				super.handleMessage(msg);
				break;
			case 101:
				// 101: result of a timer-driven refresh. Only tabs 1 and 5 are redrawn, while the
				// data tab is always reloaded through LoadData_sanheyi.
				RaceViewInfo_L temp_raceViewInfo = (RaceViewInfo_L)msg.obj;
				DisposeData(temp_raceViewInfo);
				setView();
				//构建走势列表
				initTrendData();
				setLayoutView();
				
				if(index==1){
					onClick(layout_lishi);
				}else if(index==5){
					onClick(layout_zhibo);
				}
							
				LoadData_sanheyi();
				super.handleMessage(msg);
				break;
			// 200: favourite succeeded. favState chooses the target. 1 is the race on this page,
			// which is also broadcast to other screens. 2 is a history row whose race id is in
			// msg.obj.
			case 200:
				//收藏成功
				if(favState==1){
					raceViewInfo.is_faved = 1;
					setTopRightView();//收藏、取消收藏按钮显示
					
					intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.myfav");
					intent.putExtra("race_id", raceViewInfo.id);
					intent.putExtra("is_faved", 1);
					sendBroadcast(intent);//通知收藏
				}else if(favState==2){
					// msg.obj must print as an int; otherwise parseInt throws
					// NumberFormatException.
					int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
					// Only the group at groupIndex is searched, and only its first row with that
					// id is changed.
					Vector<DiaryInfo_L> dataVec = childVec.get(groupIndex);
					for(int i=0;i<dataVec.size();i++){
						DiaryInfo_L model = dataVec.get(i);
						if(model.id==raceid_fav){
							model.is_faved = 1;
							break;
						}					
					}
					lishiAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			case 201:
				//取消收藏成功
				if(favState==1){
					raceViewInfo.is_faved = 0;
					setTopRightView();//收藏、取消收藏按钮显示
					intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.myfav");
					intent.putExtra("race_id", raceViewInfo.id);
					intent.putExtra("is_faved", 0);
					sendBroadcast(intent);//通知收藏
				}else if(favState==2){
					int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
					Vector<DiaryInfo_L> dataVec = childVec.get(groupIndex);
					for(int i=0;i<dataVec.size();i++){
						DiaryInfo_L model = dataVec.get(i);
						if(model.id==raceid_fav){
							model.is_faved = 0;
							break;
						}					
					}
					lishiAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			case 300:
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				// 300: purchase succeeded. chongzhi_qiubi and shouru_qiubi must already hold the
				// new balances. They are narrowed to float for the preferences, and race info is
				// then reloaded to show the purchase.
				Toast.makeText(Activity_RaceInfo_New_L.this, "购买成功", Toast.LENGTH_SHORT).show();
				//更新球币
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);	
				editor.commit();
				QueryRaceViewInfo();
				super.handleMessage(msg);
				break;
			case 400:
				// 收费竞猜列表
				if(dialog_load_1!=null){
					dialog_load_1.DialogStop();						
				}
				mSwipeRefreshWidget_jingcai_shoufei.setRefreshing(false);
				
				Vector<JingCaiInfo> vector = (Vector<JingCaiInfo>)msg.obj;
				// Types 1, 2 and 4 replace the list and build a new adapter. Any other type
				// appends a page, which assumes an earlier replace left jingcaiVec_shoufei and its
				// adapter non-null.
				if(flash_type_shoufei==1||flash_type_shoufei==2||flash_type_shoufei==4){
					jingcaiVec_shoufei = vector;
					
					if(jingcaiVec_shoufei!=null&&jingcaiVec_shoufei.size()>0){	//有赛事否则，暂无竞猜数据
						layout_jingcai_shoufei_data.setVisibility(View.VISIBLE);
						layout_jingcai_noinfo.setVisibility(View.GONE);	
						myjingcaiAdapter_shoufei = new JingcaiAdapter();
						listview_jingcai_shoufei.setAdapter(myjingcaiAdapter_shoufei);    //设置适配器
					}else{
						layout_jingcai_shoufei_data.setVisibility(View.GONE);
						layout_jingcai_noinfo.setVisibility(View.VISIBLE);	
						tv_jingcai_msg.setText("无收费竞猜");
					}		
				}else{ //加载下一页
					for(int i=0;i<vector.size();i++){
						jingcaiVec_shoufei.add(vector.get(i));
					}					
					listview_jingcai_shoufei.completeLoad();
					// Once the number of items held reaches the server total, the list is marked
					// fully loaded and stops asking for pages.
					if(jingcaiVec_shoufei.size()>=total_jingcai_shoufei){
						listview_jingcai_shoufei.completeAllLoad("");
					}
					myjingcaiAdapter_shoufei.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;			
			case 401:
				//我关注的的竞猜列表
				if(dialog_load_1!=null){
					dialog_load_1.DialogStop();						
				}
				mSwipeRefreshWidget_jingcai_guanzhu.setRefreshing(false);
				
				Vector<JingCaiInfo> vector_guanzhu = (Vector<JingCaiInfo>)msg.obj;
				// Same replace/append rules as case 400, for the followed-users list.
				if(flash_type_guanzhu==1||flash_type_guanzhu==2||flash_type_guanzhu==4){
					jingcaiVec_guanzhu = vector_guanzhu;
					
					if(jingcaiVec_guanzhu!=null&&jingcaiVec_guanzhu.size()>0){	//有赛事否则，暂无竞猜数据
						layout_jingcai_guanzhu_data.setVisibility(View.VISIBLE);
						layout_jingcai_noinfo.setVisibility(View.GONE);
						myjingcaiAdapter_guanzhu = new JingcaiGuanZhuAdapter();
						listview_jingcai_guanzhu.setAdapter(myjingcaiAdapter_guanzhu);    //设置适配器	
					}else{
						layout_jingcai_guanzhu_data.setVisibility(View.GONE);
						layout_jingcai_noinfo.setVisibility(View.VISIBLE);
						tv_jingcai_msg.setText("您和您关注的用户均未发布竞猜");
					}		
				}else{ //加载下一页
					for(int i=0;i<vector_guanzhu.size();i++){
						jingcaiVec_guanzhu.add(vector_guanzhu.get(i));
					}					
					listview_jingcai_guanzhu.completeLoad();
					if(jingcaiVec_guanzhu.size()>=total_jingcai_guanzhu){
						//已经加载全部
						listview_jingcai_guanzhu.completeAllLoad("");
					}
					myjingcaiAdapter_guanzhu.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;		
			case 500:
				// 查询竞猜信息后返回
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				
				//更新球币
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);				
				editor.commit();
				
				// 500: the user may now view a paid prediction. can_view_jingcai is set on the
				// first matching item in the lists of the current tab only. That is both
				// prediction lists for tab 4, or the predictions attached to comments for tab 3.
				// Other tabs keep the old flag until reloaded.
				JingCaiInfo tempModel = (JingCaiInfo) msg.obj;
				if(index==4){								
					if(jingcaiVec_shoufei!=null&&jingcaiVec_shoufei.size()>0){
						for(int i=0;i<jingcaiVec_shoufei.size();i++){
							JingCaiInfo model = jingcaiVec_shoufei.get(i);
							if(model.id==tempModel.id){
								model.can_view_jingcai = 1;								
								break;
							}
						}
						myjingcaiAdapter_shoufei.notifyDataSetChanged();
					}
								
					if(jingcaiVec_guanzhu!=null&&jingcaiVec_guanzhu.size()>0){
						for(int i=0;i<jingcaiVec_guanzhu.size();i++){
							JingCaiInfo model = jingcaiVec_guanzhu.get(i);
							if(model.id==tempModel.id){
								model.can_view_jingcai = 1;								
								break;
							}
						}
						myjingcaiAdapter_guanzhu.notifyDataSetChanged();
					}
					
				}else if(index==3){	
					if(commentInfoVec!=null&&commentInfoVec.size()>0){
						for(int i=0;i<commentInfoVec.size();i++){
							JingCaiInfo model = commentInfoVec.get(i).jingcaiInfo;
							if(model!=null){
								if(model.id==tempModel.id){
									model.can_view_jingcai = 1;									
									break;
								}
							}						
						}
						commentAdapter.notifyDataSetChanged();
					}
				}	
									
				intent= new Intent();
				intent.setClass(Activity_RaceInfo_New_L.this, Activity_JingCaiDetail.class);
				intent.putExtra("jingcai_id", tempModel.id);
				intent.putExtra("from", "");
				startActivity(intent);
				super.handleMessage(msg);
				break;
			case 501:
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				// 501: balance too low. Opens a chain of dialogs: confirm, enter amount, then
				// choose payment type.
				Dialog_Model.Builder builder = new Dialog_Model.Builder(
						Activity_RaceInfo_New_L.this);
				builder.setCannel(true);
				builder.setMessage("球币不足，立即充值");
				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
										Activity_RaceInfo_New_L.this, 0.0);
								builder_buycoin.setCannel(true);
								builder_buycoin
										.setNegativeButton(new android.content.DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog_buy, int which) {
												dialog_buy.dismiss();
											}
										});
								builder_buycoin
										.setPositiveButton(new android.content.DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog_buy, int which) {
												String temp = builder_buycoin.et_coin
														.getEditableText()
														.toString().trim();
												if (temp.equals("")) {
													Toast.makeText(
															Activity_RaceInfo_New_L.this,
															"球币数量不能为空",
															Toast.LENGTH_SHORT).show();
												} else {
													
													// Blank input is rejected above. Text that is not an
													// int makes parseInt throw.
													final int tempNum = Integer.parseInt(temp);
													// The minimum purchase is 10 coins. For example, 9
													// shows a toast and dialog_buy is not dismissed.
													if (tempNum < 10) {
														Toast.makeText(
																Activity_RaceInfo_New_L.this,
																"最少购买10球币",
																Toast.LENGTH_SHORT)
																.show();
													} else {
														
														Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
																Activity_RaceInfo_New_L.this);
														builder_pay.setCannel(true);
														builder_pay.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog, int which) {																
																// Stored in a field because case 600 reads it to
																// choose the payment SDK when the order request
																// returns.
																solution_pay="alipay";
																BuyCoin(tempNum,solution_pay);
																dialog.dismiss();										
															}
														});
														builder_pay.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog, int which) {																
																solution_pay="wechatpay";
																BuyCoin(tempNum,solution_pay);
																dialog.dismiss();
															}
														});

														builder_pay.create().show();
														dialog_buy.dismiss();
													}
												}

											}
										});
								builder_buycoin.create().show();
								dialog.dismiss();
							}
						});
				builder.create().show();
				super.handleMessage(msg);
				break;
			case 600: 
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				// 600: order created. orderString must be filled for alipay and payInfo for
				// wechatpay. Any other solution_pay value starts no payment.
				if(solution_pay.equals("alipay")){
					MyPay mypay = new MyPay(Activity_RaceInfo_New_L.this,Activity_RaceInfo_New_L.this);
					mypay.Pay(orderString);
				}else if(solution_pay.equals("wechatpay")){
					WeChatPay wechatPay = new WeChatPay(Activity_RaceInfo_New_L.this);
					wechatPay.Pay(payInfo);
				}
				super.handleMessage(msg);
				break;
			case 700:
				//评论数据加载成功
				if(dialog_load_1!=null){
					dialog_load_1.DialogStop();						
				}
				
				RefreshBtnClose();//关闭刷新
				
				mIsRefreshing_comment = false;
				mSwipeRefreshWidget_comment.setRefreshing(false);
				
				Vector<CommentInfo> vector2 = (Vector<CommentInfo>)msg.obj;
				// Types 1, 2 and 4 replace the comment list, 3 appends a page, and any other type
				// changes nothing.
				if (flash_type_comment == 1 || flash_type_comment == 2|| flash_type_comment == 4) {
					commentInfoVec = vector2;
					commentInfoVec = initCommentData(commentInfoVec);
					if(commentInfoVec != null&&commentInfoVec.size()>0){
						is_load_comment = true;//标记已加载数据
															
						// min_comment_id is taken from the last comment held after every load, and
						// set back to 0 when a reload starts.
						min_comment_id = commentInfoVec.get(commentInfoVec.size()-1).id;
						
						mSwipeRefreshWidget_comment.setVisibility(View.VISIBLE);
						layout_comment_noinfo.setVisibility(View.GONE);
						
						//评论广告
						
						Vector<PictureInfo> advertVec = advertHashMap.get("comments");
						// A missing "comments" entry becomes an empty vector, so GetRealityShowAd
						// never receives null.
						if(advertVec==null){
							advertVec = new Vector<PictureInfo>();
						}
						
						commentAdapter = new CommentAdapter(MarketUtils.GetRealityShowAd(advertVec,commentInfoVec.size()));
						listview_comment.setAdapter(commentAdapter);
						
											
					}else{
						mSwipeRefreshWidget_comment.setVisibility(View.GONE);
						layout_comment_noinfo.setVisibility(View.VISIBLE);		
						
						// Only the two type-0 filters set a message. Other filter combinations
						// keep the text already shown.
						if(is_comment_type==0&&is_comment_following==0){ //全部评论
							tv_comment_msg.setText("暂无评论");
						}else if(is_comment_type==0&&is_comment_following==1){ // 全部只看关注
							tv_comment_msg.setText("您关注的人暂无评论");
						}
					}
				} else if (flash_type_comment == 3) {
					for (int i = 0; i < vector2.size(); i++) {
						commentInfoVec.add(vector2.get(i));
					}
					listview_comment.completeLoad();
					if (commentInfoVec.size() >= total_comment) {
						// 已经加载全部
						listview_comment.completeAllLoad("");
					}

					min_comment_id = commentInfoVec.get(commentInfoVec.size()-1).id;

					// 评论广告
					Vector<PictureInfo> advertVec = advertHashMap.get("comments");
					if(advertVec==null){
						advertVec = new Vector<PictureInfo>();
					}
					commentAdapter.notifyDataSetChanged();	
				}
				super.handleMessage(msg);
				break;
			case 997:
				// 网络请求出现错误
				try{
				// 997: before race info has loaded, the error fills the full-page message.
				// Afterwards it is only a toast. When GetErrorMessageByErrorCode returns its input
				// unchanged, a generic connection message is shown instead. A null msg.obj throws
				// here and is caught, so the message is dropped.
				if (!is_load_raceinfo) {
					String error_msg = msg.obj.toString();
					String error_msg_turn = MarketUtils.GetErrorMessageByErrorCode(msg.obj
							.toString());
					if (error_msg.equals(error_msg_turn)) {
						tv_message.setText("连接失败，请检查网络是否正常");
					} else {
						tv_message.setText(error_msg_turn);
					}
					CloseRound();//关闭轮询的视图
				} else {	
					layout_refresh.stopRefresh();
					Toast.makeText(
							Activity_RaceInfo_New_L.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),Toast.LENGTH_SHORT).show();
				}
				}catch(Exception e){
					
				}
				super.handleMessage(msg);
				break;
			case 998:
				// 网络请求失败
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				if (msg.obj != null&! String.valueOf(msg.obj).equals("")) {
					Toast.makeText(Activity_RaceInfo_New_L.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
							Toast.LENGTH_SHORT).show();			
				}
				finish();
				super.handleMessage(msg);
				break;		
			case 999:
				// 网络请求失败
				if(dialog_load!=null){
					dialog_load.DialogStop();						
				}
				if(dialog_load_1!=null){
					dialog_load_1.DialogStop();						
				}
				layout_refresh.stopRefresh();
				RefreshBtnClose();//关闭刷新
				mIsRefreshing_comment = false;
				// A failed load-more (tagged with its list's code) gives its page back.
				if (msg.arg1 == 700 && flash_type_comment == 3) {
					page_comment--;
					listview_comment.completeLoad();
				} else if (msg.arg1 == 400 && flash_type_shoufei == 3) {
					page_shoufei--;
					listview_jingcai_shoufei.completeLoad();
				} else if (msg.arg1 == 401 && flash_type_guanzhu == 3) {
					page_guanzhu--;
					listview_jingcai_guanzhu.completeLoad();
				}
				if (msg.obj != null&! String.valueOf(msg.obj).equals("")) {
					Toast.makeText(Activity_RaceInfo_New_L.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
							Toast.LENGTH_SHORT).show();			
				}
				super.handleMessage(msg);
				break;
			case 1000:
				// 竞猜统计数据加载成功
				if(dialog_load_1!=null){
					dialog_load_1.DialogStop();						
				}
				
				// 1000: free prediction stats loaded.
				Vector<JingCaiInfo> vector_stat = (Vector<JingCaiInfo>) msg.obj;
				initData_jingcaiStat(vector_stat);
				
				if(jingcaiStatVec!=null&&jingcaiStatVec.size()>0){	//有赛事否则，暂无竞猜数据
					layout_jingcai_mianfei_data.setVisibility(View.VISIBLE);
					layout_jingcai_noinfo.setVisibility(View.GONE);
					jingcaistatAdapter = new JingCaiStatAdapter();
					listview_jingcai_mianfei.setAdapter(jingcaistatAdapter);    //设置适配器
				}else{
					layout_jingcai_mianfei_data.setVisibility(View.GONE);
					layout_jingcai_noinfo.setVisibility(View.VISIBLE);	
					tv_jingcai_msg.setText("无免费竞猜");
				}		
				// Reset to 1 so the next stats load replaces the data.
				flash_type_jingcaiStat =1;
				super.handleMessage(msg);
				break;				
			case 1100:
				// 加入黑名单成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_RaceInfo_New_L.this, "加入黑名单成功",
						Toast.LENGTH_SHORT).show();
				listview_comment.isLoading = false;
				if (commentAdapter != null) {
					commentAdapter.isComplete = false;
				}
				min_comment_id = 0;
				flash_type_comment = 1;
				page_comment = 1;
				commentInfoVec = new Vector<CommentInfo>();
				
				have_hongbao = false;
				QueryComment();//重新加载评论数据
				super.handleMessage(msg);
				break;
			case 1200:
				// 举报成功
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_RaceInfo_New_L.this, "举报成功",
						Toast.LENGTH_SHORT).show();
				super.handleMessage(msg);
				break;	
			case 1500:
				// 查看红包数据
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();						
				}			
				CommentInfo commentInfo = (CommentInfo) msg.obj;
				setView_hongbao(commentInfo);//更新红包视图

				super.handleMessage(msg);
				break;
			case 1600:
				// 抢红包回调
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();						
				}
				CommentInfo commentInfo2 = (CommentInfo) msg.obj;	
				
				// 1600: OK means claimed. State 2 is set and comments are reloaded with type 4, so
				// the list is replaced. ALREADY sets state 2 without a reload, and EMPTY sets
				// state 0. Any other st_qiang leaves the view as it was.
				if (commentInfo2.hongbaoInfo.st_qiang.equals("OK")) {
					commentInfo2.hongbaoInfo.state = 2;
					setView_hongbao(commentInfo2);//更新红包视图
					
					flash_type_comment = 4;
					page_comment = 1;			
					min_comment_id = 0;
					have_hongbao = false;
					QueryComment();//重新加载评论数据
				}else if(commentInfo2.hongbaoInfo.st_qiang.equals("ALREADY")){
					commentInfo2.hongbaoInfo.state = 2;
					setView_hongbao(commentInfo2);//更新红包视图
				}else if(commentInfo2.hongbaoInfo.st_qiang.equals("EMPTY")){
					commentInfo2.hongbaoInfo.state = 0;
					setView_hongbao(commentInfo2);//更新红包视图
				}
				
				super.handleMessage(msg);
				break;		
			case 2000:
				AutoRefresh_New();
				super.handleMessage(msg);
				break;
			case 2300:
				// 关注成功回调
				Toast.makeText(Activity_RaceInfo_New_L.this, "关注成功",
						Toast.LENGTH_SHORT).show();
				// 2300: marks only the first comment by that user, so other comments by the same
				// user keep their old flag. commentAdapter must exist whenever commentInfoVec is
				// non-empty.
				int tempuserid = Integer.parseInt(String.valueOf(msg.obj));
				if (commentInfoVec != null && commentInfoVec.size() > 0) {
					for (int i = 0; i < commentInfoVec.size(); i++) {
						CommentInfo model = commentInfoVec.get(i);
						if (model.user_id == tempuserid) {
							model.is_followed = 1;
							break;
						}
					}
					commentAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;		
			case 2400:
				// 取消关注成功回调
				Toast.makeText(Activity_RaceInfo_New_L.this, "取消关注成功",
						Toast.LENGTH_SHORT).show();
				// 2400: same single-match rule as case 2300, clearing is_followed.
				int tempuserid_1 = Integer.parseInt(String.valueOf(msg.obj));
				if (commentInfoVec != null && commentInfoVec.size() > 0) {
					for (int i = 0; i < commentInfoVec.size(); i++) {
						CommentInfo model = commentInfoVec.get(i);
						if (model.user_id == tempuserid_1) {
							model.is_followed = 0;
							break;
						}
					}
					commentAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;				
			}
		}
	};	

	/**
	 * 界面初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate because leagueName is passed to SetNavTitle before the base
		// class is created.
		initParam();//参数初始化 

		// Window features must be requested before setContentView, otherwise Android throws at
		// runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_raceinfo_new_l);
		container = (RelativeLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		// 设置标题栏的名称
		super.SetNavTitle(leagueName);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		super.setView_top(2);
		_context = this;

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);

		token = sp.getString("token", "");
		application = DSLQApplication.getInstance();
		advertHashMap = application.get_advertHashMap();
		// Falls back to an empty map so later lookups never run on null.
		if (advertHashMap == null) {
			advertHashMap = new HashMap<String, Vector<PictureInfo>>();
		}

		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		// commit writes synchronously, so isInMain is already false when this method goes on.
		editor.commit();

		isInActivity = true;

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Width in pixels of the default display.
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		myReceiver = new MyBroadcastReciver();

		IntentFilter intentFilter_fabujingcai = new IntentFilter();
		intentFilter_fabujingcai
				.addAction("com.jalvevik.dslanqiu.fabujingcai");
		registerReceiver(myReceiver, intentFilter_fabujingcai);

		IntentFilter intentFilter_fabiaopinglun = new IntentFilter();
		intentFilter_fabiaopinglun
				.addAction("com.jalvevik.dslanqiu.fabiaopinglun");
		registerReceiver(myReceiver, intentFilter_fabiaopinglun);

		IntentFilter intentFilter_comment_huifu = new IntentFilter();
		intentFilter_comment_huifu
				.addAction("com.jalvevik.dslanqiu.comment_huifu");
		registerReceiver(myReceiver, intentFilter_comment_huifu);
		IntentFilter intentFilter_comment_heimingdan = new IntentFilter();
		intentFilter_comment_heimingdan
				.addAction("com.jalvevik.dslanqiu.comment_heimingdan");
		registerReceiver(myReceiver, intentFilter_comment_heimingdan);
		IntentFilter intentFilter_comment_jubao = new IntentFilter();
		intentFilter_comment_jubao
				.addAction("com.jalvevik.dslanqiu.comment_jubao");
		registerReceiver(myReceiver, intentFilter_comment_jubao);
		IntentFilter intentFilter_comment_sixin = new IntentFilter();
		intentFilter_comment_sixin
				.addAction("com.jalvevik.dslanqiu.comment_sixin");
		registerReceiver(myReceiver, intentFilter_comment_sixin);
		IntentFilter intentFilter_comment_view_user = new IntentFilter();
		intentFilter_comment_view_user
				.addAction("com.jalvevik.dslanqiu.comment_view_user");
		registerReceiver(myReceiver, intentFilter_comment_view_user);

		IntentFilter intentFilter_fahongbao = new IntentFilter();
		intentFilter_fahongbao
				.addAction("com.jalvevik.dslanqiu.fahongbao");
		registerReceiver(myReceiver, intentFilter_fahongbao);

		initView();

		dialog_load = new Dialog_Loading.Builder(
				Activity_RaceInfo_New_L.this);
		dialog_load.setCannel(true);
		dialog_load_1 = new Dialog_Loading_1.Builder(Activity_RaceInfo_New_L.this,
				MarketUtils.dip2px(Activity_RaceInfo_New_L.this, 100.0F));
		dialog_load_1.setCannel(true);
		dialog_load_2 = new Dialog_Loading_2.Builder(Activity_RaceInfo_New_L.this);
		dialog_load_2.setCannel(true);

		StartRound();

		QueryRaceViewInfo();//请求服务器获得比赛页面信息 
	}

	/**
	 * 窗口获得焦点后事件
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// 尚未显示过用户引导时显示引导对话框
			boolean is_show_yindao_raceview_l = sp.getBoolean("is_show_yindao_raceview_l", false);
			// This method never sets the flag, so the guide appears each time focus returns until
			// the flag is stored as true.
			if (!is_show_yindao_raceview_l) {
				Dialog_YongHuYinDao.Builder builder = new Dialog_YongHuYinDao.Builder(this, 4);
				builder.setCannel(false);
				builder.create().show();
			}
		}
	}

	/**
	 * Activity从Stop状态变为Start状态时回调
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-read on every restart because the stored token may have changed while this screen was
		// stopped.
		token = sp.getString("token", "");
		isInActivity = true;
		QueryRaceViewInfo();//再次请求服务器获得比赛页面信息

		if (index == 3) {
			// Reloads comments only on the comment tab (index 3) after a login started from there.
			// Paging restarts from page 1 and min_comment_id 0 so the list is rebuilt rather than
			// appended.
			if (is_comment_login) {
				min_comment_id = 0;// 最小comment_id
				flash_type_comment = 4;
				page_comment = 1;
				have_hongbao = false;
				onClick(layout_comment);
			}

			// Cleared whenever the comment tab is shown on restart, so a later restart does not
			// reload again.
			is_comment_login = false;
		}
	}

	/**
	 * 销毁界面
	 */
	@Override
	protected void onDestroy() {
		// All eight actions were registered on this one receiver instance, so a single unregister
		// removes every registration.
		unregisterReceiver(myReceiver);
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		if (dialog_load_1 != null) {
			dialog_load_1.DialogStop();
			dialog_load_1 = null;
		}

		if (myTask != null) {
			myTask.cancel();
		}

		mWorkerThread.exit();
		mWorkerThread = null;
	}

	/**
	 * 读取启动参数
	 */
	private void initParam() {
		// race_id is 0 and leagueName is null when the starting Intent omits these extras.
		race_id = getIntent().getIntExtra("raceid", 0);
		leagueName = getIntent().getStringExtra("leagueName");
	}

    /**
     * 比赛详情界面
     */

    /**
     * Every findViewById call here needs the layout to be set first, or the lookups return null
     * and the listener calls fail. Listeners are attached right after their views are found.
     */
    private void initView()
    {
        layout_refresh_1 = (LinearLayout) findViewById(R.id.layout_refresh_1);
        tv_message = (TextView) findViewById(R.id.tv_message);
        img_round = (ImageView) findViewById(R.id.img_round);
        layout_refresh_1.setOnClickListener(this);
        layout_refresh = (XRefreshView) findViewById(R.id.layout_refresh);
        // Only pull-down refresh is used on this view. Load-more at the bottom is disabled, and
        // nothing refreshes by itself on start.
        layout_refresh.setPullLoadEnable(false);
        layout_refresh.setAutoRefresh(false);
        // The drag is handled here rather than left to the view alone. This listener updates the
        // header from raw screen Y, decides on release whether to refresh, and then still passes
        // the event to the view's own handler at the end.
        layout_refresh.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // The finger's raw Y is recorded on press, so the first move measures its
                        // distance from the touch-down point rather than from an older value.
                        layout_refresh.mLastY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        layout_refresh.mLastY = event.getRawY();

                        // A refresh starts only when none is already running, pull refresh is
                        // enabled, and the header has been dragged past its full height. A shorter
                        // pull just springs back.
                        if (!layout_refresh.mPullRefreshing && layout_refresh.mEnablePullRefresh
                                && layout_refresh.headY > layout_refresh.mHeaderViewHeight)
                        {
                            // The flag is raised before the listener is called. Another release
                            // during the refresh therefore fails the check above and cannot start
                            // a second load.
                            layout_refresh.mPullRefreshing = true;
                            layout_refresh.mHeaderView.setState(XRefreshViewState.STATE_REFRESHING);
                            if (layout_refresh.mRefreshViewListener != null)
                            {
                                layout_refresh.mRefreshViewListener.onRefresh();
                            }
                        }
                        // This runs on every release, whether or not a refresh started. The header
                        // either shrinks back or settles at its refreshing height.
                        layout_refresh.resetHeaderHeight();
                        // Clearing the last Y ends the gesture, so the next one starts only from
                        // its own press.
                        layout_refresh.mLastY = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // drag distance is damped before growing the header
                        float deltaY = event.getRawY() - layout_refresh.mLastY;
                        layout_refresh.mLastY = event.getRawY();
                        // With the header fully hidden, only a downward drag opens it. Upward
                        // moves leave it at zero, and the event still reaches the content below.
                        if (layout_refresh.headY == 0)
                        {
                            if (deltaY > 0)
                            {
                                layout_refresh.updateHeaderHeight(deltaY / 1.8f);
                            }
                        } else
                        {
                            // Once the header is showing, both directions change it, so dragging
                            // up shrinks it again before release.
                            layout_refresh.updateHeaderHeight(deltaY / 1.8f);
                        }
                        break;
                }
                // The return value of the view's own handler decides whether the touch is
                // consumed. The header logic above does not change that result.
                return layout_refresh.onTouchEvent(event);
            }
        });
        // This tells the refresh view when its content is scrolled to the top, which is the only
        // state in which a pull opens the header.
        layout_refresh.setRefreshBase(new XRefreshContentViewBase()
        {
            @Override
            public boolean isTop()
            {
                // The answer depends on the index field. For 1 it checks the history list, for 3
                // the comment list, and every other value returns false. Those pages can never
                // start a pull refresh from here.
                if (Activity_RaceInfo_New_L.this.index == 1)
                {
                    // This counts as the top as soon as row 0 is visible, even if that row is
                    // partly scrolled out.
                    if (listview_shuju_lishi.getFirstVisiblePosition() == 0)
                    {
                        return true;
                    } else
                    {
                        return false;
                    }
                } else if (Activity_RaceInfo_New_L.this.index == 2)
                {
                    return false;
                } else if (Activity_RaceInfo_New_L.this.index == 3)
                {
                    // The comment list uses the first completely visible item instead. A
                    // half-hidden first row does not count as the top, and the method returns
                    // false.
                    int firstItem = mLayoutManager_comment.findFirstCompletelyVisibleItemPosition();
                    if (firstItem == 0)
                    {
                        return true;
                    } else
                    {
                        return false;
                    }
                } else
                {
                    return false;
                }
            }

            @Override
            public boolean isBottom()
            {
                // The bottom is never reported, so a pull-up load never begins. This matches pull
                // load being disabled above.
                return false;
            }
        });
        // Pulling past the header height reloads the race information through QueryRaceViewInfo.
        // onLoadMore stays empty because loading more is switched off.
        layout_refresh.setXRefreshViewListener(new XRefreshView.XRefreshViewListener()
        {

            @Override
            public void onRefresh()
            {
                QueryRaceViewInfo();
            }

            @Override
            public void onLoadMore()
            {

            }
        });

        layout_host = (LinearLayout) findViewById(R.id.layout_host);
        layout_guest = (LinearLayout) findViewById(R.id.layout_guest);

        tv_hostteam = (TextView) findViewById(R.id.tv_hostteam);
        tv_guestteam = (TextView) findViewById(R.id.tv_guestteam);

        tv_host_p = (TextView) findViewById(R.id.tv_host_p);
        tv_guest_p = (TextView) findViewById(R.id.tv_guest_p);

        tv_bifen = (TextView) findViewById(R.id.tv_bifen);
        tv_shijian = (TextView) findViewById(R.id.tv_shijian);
        tv_chupan = (TextView) findViewById(R.id.tv_chupan);
        tv_jishipan = (TextView) findViewById(R.id.tv_jishipan);

        layout_host.setOnClickListener(this);
        layout_guest.setOnClickListener(this);
        tv_bifen.setOnClickListener(this);
        tv_shijian.setOnClickListener(this);

        layout_bifen = (LinearLayout) findViewById(R.id.layout_bifen);
        layout_bifen_1 = (LinearLayout) findViewById(R.id.layout_bifen_1);
        layout_bifen_2 = (LinearLayout) findViewById(R.id.layout_bifen_2);
        layout_bifen_3 = (LinearLayout) findViewById(R.id.layout_bifen_3);
        layout_bifen_4 = (LinearLayout) findViewById(R.id.layout_bifen_4);
        layout_bifen_5 = (LinearLayout) findViewById(R.id.layout_bifen_5);
        layout_bifen_6 = (LinearLayout) findViewById(R.id.layout_bifen_6);

        tv_jieshu_1 = (TextView) findViewById(R.id.tv_jieshu_1);
        tv_jieshu_2 = (TextView) findViewById(R.id.tv_jieshu_2);
        tv_jieshu_3 = (TextView) findViewById(R.id.tv_jieshu_3);
        tv_jieshu_4 = (TextView) findViewById(R.id.tv_jieshu_4);
        tv_jieshu_5 = (TextView) findViewById(R.id.tv_jieshu_5);
        tv_jieshu_6 = (TextView) findViewById(R.id.tv_jieshu_6);

        tv_bifen_1 = (TextView) findViewById(R.id.tv_bifen_1);
        tv_bifen_2 = (TextView) findViewById(R.id.tv_bifen_2);
        tv_bifen_3 = (TextView) findViewById(R.id.tv_bifen_3);
        tv_bifen_4 = (TextView) findViewById(R.id.tv_bifen_4);
        tv_bifen_5 = (TextView) findViewById(R.id.tv_bifen_5);
        tv_bifen_6 = (TextView) findViewById(R.id.tv_bifen_6);

        tv_host_2point = (TextView) findViewById(R.id.tv_host_2point);
        tv_guest_2point = (TextView) findViewById(R.id.tv_guest_2point);
        tv_host_3point = (TextView) findViewById(R.id.tv_host_3point);
        tv_guest_3point = (TextView) findViewById(R.id.tv_guest_3point);
        tv_host_freethrow = (TextView) findViewById(R.id.tv_host_freethrow);
        tv_guest_freethrow = (TextView) findViewById(R.id.tv_guest_freethrow);
        tv_host_freethrow_rate = (TextView) findViewById(R.id.tv_host_freethrow_rate);
        tv_guest_freethrow_rate = (TextView) findViewById(R.id.tv_guest_freethrow_rate);

        view_host_2point = findViewById(R.id.view_host_2point);
        view_guest_2point = findViewById(R.id.view_guest_2point);
        view_host_3point = findViewById(R.id.view_host_3point);
        view_guest_3point = findViewById(R.id.view_guest_3point);
        view_host_freethrow = findViewById(R.id.view_host_freethrow);
        view_guest_freethrow = findViewById(R.id.view_guest_freethrow);
        view_host_freethrow_rate = findViewById(R.id.view_host_freethrow_rate);
        view_guest_freethrow_rate = findViewById(R.id.view_guest_freethrow_rate);

        layout_foul_pause = (LinearLayout) findViewById(R.id.layout_foul_pause);
        tv_host_foul = (TextView) findViewById(R.id.tv_host_foul);
        tv_host_jiafa = (TextView) findViewById(R.id.tv_host_jiafa);
        tv_host_pause = (TextView) findViewById(R.id.tv_host_pause);
        tv_guest_foul = (TextView) findViewById(R.id.tv_guest_foul);
        tv_guest_jiafa = (TextView) findViewById(R.id.tv_guest_jiafa);
        tv_guest_pause = (TextView) findViewById(R.id.tv_guest_pause);

        layout_shuju_info = (LinearLayout) findViewById(R.id.layout_shuju_info);
        layout_duizhen = (LinearLayout) findViewById(R.id.layout_duizhen);
        layout_duizhen_noinfo = (LinearLayout) findViewById(R.id.layout_duizhen_noinfo);
        tv_duizheng_noinfo_msg = (TextView) findViewById(R.id.tv_duizheng_noinfo_msg);

        tv_caibisai = (TextView) findViewById(R.id.tv_caibisai);
        tv_fadongtai = (TextView) findViewById(R.id.tv_fadongtai);

        tv_caibisai.setOnClickListener(this);
        tv_fadongtai.setOnClickListener(this);

        layout_zhibo = (LinearLayout) findViewById(R.id.layout_zhibo);
        layout_lishi = (LinearLayout) findViewById(R.id.layout_lishi);
        layout_sanheyi = (LinearLayout) findViewById(R.id.layout_sanheyi);
        layout_jingcai = (LinearLayout) findViewById(R.id.layout_jingcai);
        layout_comment = (LinearLayout) findViewById(R.id.layout_comment);

        tv_zhibo = (TextView) findViewById(R.id.tv_zhibo);
        tv_lishi = (TextView) findViewById(R.id.tv_lishi);
        tv_sanheyi = (TextView) findViewById(R.id.tv_sanheyi);
        tv_jingcai = (TextView) findViewById(R.id.tv_jingcai);
        tv_comment = (TextView) findViewById(R.id.tv_comment);

        img_zhibo = findViewById(R.id.img_zhibo);
        img_lishi = findViewById(R.id.img_lishi);
        img_sanheyi = findViewById(R.id.img_sanheyi);
        img_jingcai = findViewById(R.id.img_jingcai);
        img_comment = findViewById(R.id.img_comment);

        layout_zhibo.setOnClickListener(this);
        layout_lishi.setOnClickListener(this);
        layout_sanheyi.setOnClickListener(this);
        layout_jingcai.setOnClickListener(this);
        layout_comment.setOnClickListener(this);

        layout_zhibo_data = (LinearLayout) findViewById(R.id.layout_zhibo_data);
        layout_lishi_data = (LinearLayout) findViewById(R.id.layout_lishi_data);
        layout_sanheyi_data = (LinearLayout) findViewById(R.id.layout_sanheyi_data);
        layout_jingcai_data = (LinearLayout) findViewById(R.id.layout_jingcai_data);
        layout_comment_data = (RelativeLayout) findViewById(R.id.layout_comment_data);

        //直播
        scrollview_zhibo = (ScrollView) findViewById(R.id.scrollview_zhibo);
        layout_zhibo_content = (LinearLayout) findViewById(R.id.layout_zhibo_content);
        layout_zhibo_noinfo = (LinearLayout) findViewById(R.id.layout_zhibo_noinfo);
        //历史
        listview_shuju_lishi = (ExpandableListView) findViewById(R.id.listview_shuju_lishi);
        // Passing null removes the default expand and collapse arrow from the history list groups.
        listview_shuju_lishi.setGroupIndicator(null);
        layout_shuju_lishi_noinfo = (LinearLayout) findViewById(R.id.layout_shuju_lishi_noinfo);
        layout_shuju_lishi_info = (LinearLayout) findViewById(R.id.layout_shuju_lishi_info);
        listview_shuju_lishi.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id)
            {
                // childVec is indexed by group position, then child position. It has to hold the
                // same groups and children the list adapter shows, or a tap reads the wrong game
                // or goes out of range.
                DiaryInfo_L model = childVec.get(groupPosition).get(childPosition);
                Intent intent = new Intent();
                // The tapped game opens in a new instance of this same screen, stacked on top of
                // the current one. Only the race id and league name are passed along.
                intent.setClass(Activity_RaceInfo_New_L.this, Activity_RaceInfo_New_L.class);
                intent.putExtra("raceid", model.id);
                // The tapped item's leaguesInfo must be non-null. Otherwise reading its name
                // throws before the screen opens.
                intent.putExtra("leagueName", model.leaguesInfo.name);
                startActivity(intent);
                // Returning false reports the child click as not handled.
                return false;
            }
        });

        //三合一
        layout_sanheyi_rangfen = (LinearLayout) findViewById(R.id.layout_sanheyi_rangfen);
        layout_sanheyi_daxiao = (LinearLayout) findViewById(R.id.layout_sanheyi_daxiao);
        layout_sanheyi_sf = (LinearLayout) findViewById(R.id.layout_sanheyi_sf);
        tv_sanheyi_rangfen = (TextView) findViewById(R.id.tv_sanheyi_rangfen);
        tv_sanheyi_daxiao = (TextView) findViewById(R.id.tv_sanheyi_daxiao);
        tv_sanheyi_sf = (TextView) findViewById(R.id.tv_sanheyi_sf);

        layout_sanheyi_userlogin = (LinearLayout) findViewById(R.id.layout_sanheyi_userlogin);
        layout_sanheyi_info = (RelativeLayout) findViewById(R.id.layout_sanheyi_info);
        layout_sanheyi_noinfo = (LinearLayout) findViewById(R.id.layout_sanheyi_noinfo);
        btn_sanheyi_banquan = (ImageView) findViewById(R.id.btn_sanheyi_banquan);
        btn_sanheyi_banquan.setOnClickListener(this);

        layout_sanheyi_userunlogin = (LinearLayout) findViewById(R.id.layout_sanheyi_userunlogin);
        tv_sanheyi_login = (TextView) findViewById(R.id.tv_sanheyi_login);
        tv_sanheyi_login.setOnClickListener(this);

        layout_sanheyi_rangfen.setOnClickListener(this);
        layout_sanheyi_daxiao.setOnClickListener(this);
        layout_sanheyi_sf.setOnClickListener(this);

        listview_sanheyi = (ListView) findViewById(R.id.listview_sanheyi);
        //讨论
        layout_fabiaopinglun = (LinearLayout) findViewById(R.id.layout_fabiaopinglun);
        layout_fabiaopinglun.setOnClickListener(this);
        layout_comment_bottom = (LinearLayout) findViewById(R.id.layout_comment_bottom);
        tv_fabiaopinglun = (TextView) findViewById(R.id.tv_fabiaopinglun);

        layout_comment_noinfo = (LinearLayout) findViewById(R.id.layout_comment_noinfo);
        tv_comment_msg = (TextView) findViewById(R.id.tv_comment_msg);

        img_refresh_comment = (ImageView) findViewById(R.id.img_refresh_comment);
        img_comment_report = (ImageView) findViewById(R.id.img_comment_report);
        img_comment_follow = (ImageView) findViewById(R.id.img_comment_follow);
        img_comment_hongbao = (ImageView) findViewById(R.id.img_comment_hongbao);

        img_refresh_comment.setOnClickListener(this);
        img_comment_report.setOnClickListener(this);
        img_comment_follow.setOnClickListener(this);
        img_comment_hongbao.setOnClickListener(this);

        mSwipeRefreshWidget_comment = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_comment);
        listview_comment = (SwipeRecyclerView) findViewById(R.id.listview_comment);
        // The refresh spinner cycles through these four colors. The same set is used for the
        // comment list and all three guessing lists.
        mSwipeRefreshWidget_comment.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        // The spinner's start offset of -50 is in raw pixels, while the end is 50 dp converted for
        // the screen. At a density of 3 the end is 150 px, but the start stays at -50 px.
        mSwipeRefreshWidget_comment.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                        .getDisplayMetrics()));
        // The activity itself is the refresh and load listener, for this list and also for the
        // three guessing lists below. All four share the same callbacks.
        listview_comment.setOnRefreshAndLoadListener(mSwipeRefreshWidget_comment, this);
        // Fixed size means item changes do not resize the RecyclerView itself. Its size comes from
        // the layout, not from the number of rows.
        listview_comment.setHasFixedSize(true);
        mLayoutManager_comment = new LinearLayoutManager(this);
        listview_comment.setLayoutManager(mLayoutManager_comment);
        listview_comment.setItemAnimator(new DefaultItemAnimator());
        // The swipe gesture starts out disabled. Refreshing this list stays off until something
        // enables the widget again.
        mSwipeRefreshWidget_comment.setEnabled(false);
        // swallow touches while the comment list is refreshing
        listview_comment.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning true consumes every touch, so the list cannot be scrolled or tapped
                // while mIsRefreshing_comment is set. If the flag is not cleared when loading
                // ends, the list stays frozen.
                return mIsRefreshing_comment;
            }
        });

        //广告
        img_ad_fenxi = (ImageView) findViewById(R.id.img_ad_fenxi);
        img_ad_sanheyi = (ImageView) findViewById(R.id.img_ad_sanheyi);
        img_ad_jingcai = (ImageView) findViewById(R.id.img_ad_jingcai);

        //竞猜
        layout_jingcai_mianfei = (LinearLayout) findViewById(R.id.layout_jingcai_mianfei);
        layout_jingcai_shoufei = (LinearLayout) findViewById(R.id.layout_jingcai_shoufei);
        layout_jingcai_guanzhu = (LinearLayout) findViewById(R.id.layout_jingcai_guanzhu);
        tv_jingcai_mianfei = (TextView) findViewById(R.id.tv_jingcai_mianfei);
        tv_jingcai_shoufei = (TextView) findViewById(R.id.tv_jingcai_shoufei);
        tv_jingcai_guanzhu = (TextView) findViewById(R.id.tv_jingcai_guanzhu);

        layout_jingcai_mianfei_data = (LinearLayout) findViewById(R.id.layout_jingcai_mianfei_data);
        layout_jingcai_shoufei_data = (LinearLayout) findViewById(R.id.layout_jingcai_shoufei_data);
        layout_jingcai_guanzhu_data = (LinearLayout) findViewById(R.id.layout_jingcai_guanzhu_data);

        //免费竞猜
        mSwipeRefreshWidget_jingcai_mianfei = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai_mianfei);
        listview_jingcai_mianfei = (SwipeRecyclerView) findViewById(R.id.listview_jingcai_mianfei);
        mSwipeRefreshWidget_jingcai_mianfei.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_jingcai_mianfei.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                        .getDisplayMetrics()));
        listview_jingcai_mianfei.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai_mianfei, this);
        listview_jingcai_mianfei.setHasFixedSize(true);
        mLayoutManager_jingcai_mianfei = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_jingcai_mianfei.setLayoutManager(mLayoutManager_jingcai_mianfei);
        listview_jingcai_mianfei.setItemAnimator(new DefaultItemAnimator());
        // As with comments, the swipe gesture on this list is off at start.
        mSwipeRefreshWidget_jingcai_mianfei.setEnabled(false);

        // One tab each for free, paid and followed guesses, all handled in the activity's onClick.
        layout_jingcai_mianfei.setOnClickListener(this);
        layout_jingcai_shoufei.setOnClickListener(this);
        layout_jingcai_guanzhu.setOnClickListener(this);

        //收费竞猜
        mSwipeRefreshWidget_jingcai_shoufei = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai);
        listview_jingcai_shoufei = (SwipeRecyclerView) findViewById(R.id.listview_jingcai);
        mSwipeRefreshWidget_jingcai_shoufei.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_jingcai_shoufei.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                        .getDisplayMetrics()));
        listview_jingcai_shoufei.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai_shoufei, this);
        listview_jingcai_shoufei.setHasFixedSize(true);
        mLayoutManager_jingcai_shoufei = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_jingcai_shoufei.setLayoutManager(mLayoutManager_jingcai_shoufei);
        listview_jingcai_shoufei.setItemAnimator(new DefaultItemAnimator());
        mSwipeRefreshWidget_jingcai_shoufei.setEnabled(false);

        layout_jingcai_noinfo = (LinearLayout) findViewById(R.id.layout_jingcai_noinfo);
        tv_jingcai_msg = (TextView) findViewById(R.id.tv_jingcai_msg);

        //关注
        mSwipeRefreshWidget_jingcai_guanzhu = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai_guanzhu);
        listview_jingcai_guanzhu = (SwipeRecyclerView) findViewById(R.id.listview_jingcai_guanzhu);
        mSwipeRefreshWidget_jingcai_guanzhu.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_jingcai_guanzhu.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                        .getDisplayMetrics()));
        listview_jingcai_guanzhu.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai_guanzhu, this);
        listview_jingcai_guanzhu.setHasFixedSize(true);
        mLayoutManager_jingcai_guanzhu = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_jingcai_guanzhu.setLayoutManager(mLayoutManager_jingcai_guanzhu);
        listview_jingcai_guanzhu.setItemAnimator(new DefaultItemAnimator());
        // All three guessing lists share this activity as their listener, so a callback is not
        // tied to one list by its registration.
        mSwipeRefreshWidget_jingcai_guanzhu.setEnabled(false);

        layout_jingcai_userlogin = (LinearLayout) findViewById(R.id.layout_jingcai_userlogin);
        layout_jingcai_userunlogin = (LinearLayout) findViewById(R.id.layout_jingcai_userunlogin);
        tv_jingcai_login = (TextView) findViewById(R.id.tv_jingcai_login);
        tv_jingcai_login.setOnClickListener(this);

        //红包
        layout_hongbao = (LinearLayout) findViewById(R.id.layout_hongbao);
        img_hongbao_close = (ImageView) findViewById(R.id.img_hongbao_close);
        img_hongbao_head = (ImageView) findViewById(R.id.img_hongbao_head);
        tv_hongbao_name = (TextView) findViewById(R.id.tv_hongbao_name);
        tv_hongbao_type = (TextView) findViewById(R.id.tv_hongbao_type);
        tv_hongbao_comment = (TextView) findViewById(R.id.tv_hongbao_comment);
        layout_hongbao_more = (LinearLayout) findViewById(R.id.layout_hongbao_more);
        img_hongbao_kai = (ImageView) findViewById(R.id.img_hongbao_kai);
    }

    /**
     * Race detail screen. This part turns the raw handicap rows held in raceViewInfo into per-period
     * trend series for the chart.
     */

    /**
     * Rebuilds trendInfoVec from raceViewInfo based on status_ml, sanheyi_banquan and
     * index_sanheyi. Rows whose handicap is "" or "-" are skipped. Any other handicap must parse
     * as a double, and in rangfen mode guest_goal and host_goal must parse as ints. Otherwise a
     * NumberFormatException escapes and trendInfoVec is left partly filled. A null handicap throws
     * NullPointerException at the equals check. A status_ml other than 2 or 4 leaves the list
     * empty.
     */
    private void initTrendData() {
        trendInfoVec = new Vector<TrendInfo>();
        // Under status_ml 2, rows are split into three buckets, and the last bucket takes every
        // time_slot above 2. The status_ml 4 branch below uses five buckets, and its last bucket
        // takes every time_slot above 4.
        if (raceViewInfo.status_ml == 2) {
            if (sanheyi_banquan == 1) { // 全场
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    // Holds the last accepted passed_sec. All three buckets share it, and it is
                    // reset only when a bucket takes its first row. Within a bucket, points must
                    // therefore arrive with strictly rising passed_sec, and a row with the same or
                    // an earlier time is dropped. If rows of different slots arrive interleaved,
                    // each row is checked against the time most recently accepted by any bucket.
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.rangfenSPVec.get(i);
                        // A new model is made for each row because the bucket keeps a reference to
                        // it; reusing one object would make every point in the bucket identical.
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            // The handicap line value. It is plotted and also feeds the y-range
                            // computed below.
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            // Score difference, guest minus host: guest 50 and host 56 give -6. It
                            // is plotted beside the handicap, so the range below covers both
                            // lines.
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // Only slot 1 rejects rows at passed_sec 0 or below. Slots 2 and 3
                            // accept them.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.passed_sec > 0) {
                                // The first row of a bucket is always taken, and the time check
                                // restarts from that row's passed_sec.
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot > 2) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // An empty bucket adds no entry in this branch. The half and quarter branches
                    // add an empty placeholder instead.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        // Both bounds are seeded from the first point rather than from 0, so the
                        // range is exactly the span of the data before rounding.
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            // The first point only seeds the bounds and never sets pankou_star or
                            // x_max. If the bucket holds a single point, neither field is set
                            // here.
                            if (i == 0) {
                                // Seeds max and min with the larger and the smaller of handicap
                                // and score difference. For example, count 4.5 and real -2 give
                                // max 4.5 and min -2.
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                // pankou_star and x_max come from the last point, which has the
                                // latest passed_sec in the bucket. x_max is that time turned into
                                // whole minutes through DoubleUtils.div and Math.ceil.
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        // Rounds outward to whole numbers: max 4.5 becomes 5, and min -2.5 becomes
                        // -3. Math.floor is used, not an int cast, so negative values round down
                        // instead of toward zero.
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    // Same reduction for slot 2. pankou_star again comes from this bucket's own
                    // last point.
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    // The catch-all bucket is stored as time_slot 3, whatever raw slot numbers its
                    // rows had.
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                } else if (index_sanheyi == 3) { // 大小
                    // daxiao rows carry no score, so model.real is never set here and the ranges
                    // below use count only. temp_time follows the same shared rule as in the
                    // rangfen loop.
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            // As in rangfen mode, only slot 1 requires passed_sec above 0.
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot > 2) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // The range comes from count alone. For example, counts 210.5 and 214.5 give
                    // pankou_min 210 and pankou_max 215.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            // The first point seeds both bounds. With a single point, pankou_star
                            // and x_max are not set.
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                // The last point supplies pankou_star and x_max, as in the rangfen
                                // branch.
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    // The catch-all daxiao bucket is likewise stored as time_slot 3.
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                }
            } else if (sanheyi_banquan == 2) { // 半场
                // The half view under status_ml 2 keeps only time_slot 1 rows. Rows of every other
                // slot in half_rangfenSPVec are ignored.
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.half_rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.half_rangfenSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // Rows at passed_sec 0 or below are skipped here as well.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // Same max/min and last-point reduction as the full-game rangfen buckets.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else { // 无数据时按比赛进度补一个空走势
                        // The empty series is added only once status_md has reached at least 1.
                        // pankou_star, the bounds and x_max are not set on it.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                } else if (index_sanheyi == 3) { // 大小
                    int temp_time = 0;
                    // Same single-bucket rule applies to half_daxiaoSPVec: only time_slot 1 rows
                    // are kept.
                    for (int i = 0; i < raceViewInfo.half_daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.half_daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // The range uses count only, because daxiao rows set no score difference.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else { // 无数据时按比赛进度补一个空走势
                        // Same status_md threshold of 1 as the half rangfen placeholder.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                }
            } else if (sanheyi_banquan == 3) { // 单节
                // In the quarter view, rows are bucketed by time_slot and q_num together.
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.quarter_rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.quarter_rangfenSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // A row must match on both time_slot and q_num. A row whose two
                            // numbers disagree goes into no bucket.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.q_num == 1 && rangFenSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 2 && rangFenSPInfo.q_num == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot > 2 && rangFenSPInfo.q_num > 2) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            }
                        }
                    }
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        // Here pankou_star comes from hrf_dan_1 instead of the last point, and it
                        // is left unset when hrf_dan_1 is empty. A non-numeric value throws
                        // NumberFormatException. The bounds below are not widened to include this
                        // value.
                        if (!raceViewInfo.hrf_dan_1.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_1); // 胆值
                        }
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                // Only x_max is taken from the last point, because pankou_star
                                // already holds the dan value.
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else { // 无数据时按比赛进度补一个空走势
                        // Same status_md threshold of 1 for the slot 1 placeholder.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        // The slot 2 dan value comes from hrf_dan_2, under the same empty-string
                        // rule.
                        if (!raceViewInfo.hrf_dan_2.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_2); // 胆值
                        }
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 2 placeholder needs status_md of 2 or more.
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        // The slot 3 dan value comes from hrf_dan_3, which also covers rows above
                        // slot 3.
                        if (!raceViewInfo.hrf_dan_3.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_3); // 胆值
                        }
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The check is strict here: status_md 2 adds no slot 3 placeholder, only
                        // values above 2 do.
                        if (raceViewInfo.status_md > 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 3;
                            trendInfo.trendVec_pankou = trendVec_3;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                } else if (index_sanheyi == 3) { // 大小
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.quarter_daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.quarter_daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            // daxiao rows follow the same time_slot and q_num pairing as the
                            // rangfen rows above.
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.q_num == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 2 && daxiaoSPInfo.q_num == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot > 2 && daxiaoSPInfo.q_num > 2) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // The range uses count only, seeded from the first point.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        if (!raceViewInfo.hdx_dan_1.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_1); // 胆值
                        }
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else { // 无数据时按比赛进度补一个空走势
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        // pankou_star comes from hdx_dan_2. No point in this bucket overwrites it.
                        if (!raceViewInfo.hdx_dan_2.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_2); // 胆值
                        }
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 2 placeholder needs status_md of 2 or more.
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        if (!raceViewInfo.hdx_dan_3.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_3); // 胆值
                        }
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // A strict check, as in the rangfen quarter branch.
                        if (raceViewInfo.status_md > 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 3;
                            trendInfo.trendVec_pankou = trendVec_3;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                }
            }
        } else if (raceViewInfo.status_ml == 4) {
            // status_ml 4 uses five buckets. Slots 1 to 4 match exactly, and the fifth bucket
            // takes every time_slot above 4.
            if (sanheyi_banquan == 1) { // 全场
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_4 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_5 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    // One passed_sec tracker is shared by all five buckets and reset only on each
                    // bucket's first row, the same as under status_ml 2.
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.rangfenSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // Only slot 1 rejects rows at passed_sec 0 or below.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 3) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 4) {
                                if (trendVec_4.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_4.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_4.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot > 4) {
                                if (trendVec_5.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_5.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_5.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // An empty bucket adds no entry in this branch, so trendInfoVec may hold fewer
                    // than five series.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                // pankou_star and x_max come from the last point only when the
                                // bucket has at least two points.
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        // Rounds outward. For example, max 6.5 becomes 7 and min -1.5 becomes -2.
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_4.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 4;
                        trendInfo.trendVec_pankou = trendVec_4;
                        for (int i = 0; i < trendVec_4.size(); i++) {
                            TrendInfo_Sub model = trendVec_4.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_4.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    // The catch-all bucket is stored as time_slot 5.
                    if (trendVec_5.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 5;
                        trendInfo.trendVec_pankou = trendVec_5;
                        for (int i = 0; i < trendVec_5.size(); i++) {
                            TrendInfo_Sub model = trendVec_5.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_5.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                } else if (index_sanheyi == 3) { // 大小
                    // daxiao mode leaves model.real unset, so the ranges below use count only.
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 3) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 4) {
                                if (trendVec_4.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_4.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_4.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot > 4) {
                                if (trendVec_5.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_5.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_5.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // Seeds from the first point. The last point supplies pankou_star and x_max
                    // when there are two or more points.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_4.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 4;
                        trendInfo.trendVec_pankou = trendVec_4;
                        for (int i = 0; i < trendVec_4.size(); i++) {
                            TrendInfo_Sub model = trendVec_4.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_4.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    // The daxiao catch-all bucket is also stored as time_slot 5.
                    if (trendVec_5.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 5;
                        trendInfo.trendVec_pankou = trendVec_5;
                        for (int i = 0; i < trendVec_5.size(); i++) {
                            TrendInfo_Sub model = trendVec_5.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_5.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                }
            } else if (sanheyi_banquan == 2) { // 半场
                // The half view under status_ml 4 keeps time_slot 1 and 2 rows in separate
                // buckets. Rows of any other slot are ignored.
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.half_rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.half_rangfenSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // Only slot 1 requires passed_sec above 0. Slot 2 rows at 0 are kept.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // Same reduction as the full-game buckets, with pankou_star taken from the
                    // last point.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 1 placeholder needs status_md of at least 1.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 2 placeholder needs status_md of at least 2.
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                } else if (index_sanheyi == 3) { // 大小
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.half_daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.half_daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            // Only slot 1 requires passed_sec above 0 here too.
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            }
                        }
                    }
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // Same status_md thresholds as the rangfen half view: 1 for slot 1 and 2
                        // for slot 2.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                }
            } else if (sanheyi_banquan == 3) { // 单节
                // Five quarter buckets. A row needs time_slot and q_num to match, and the fifth
                // bucket takes rows where both are above 4.
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_4 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_5 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.quarter_rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.quarter_rangfenSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // A row whose time_slot and q_num differ is dropped.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.q_num == 1 && rangFenSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 2 && rangFenSPInfo.q_num == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 3 && rangFenSPInfo.q_num == 3) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 4 && rangFenSPInfo.q_num == 4) {
                                if (trendVec_4.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_4.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_4.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot > 4 && rangFenSPInfo.q_num > 4) {
                                if (trendVec_5.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_5.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_5.add(model);
                                    }
                                }
                            }
                        }
                    }
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        // The dan value seeds both bounds, so the range always includes it. If
                        // hrf_dan_1 is empty, the bounds start at 0 and the range always reaches
                        // 0. For example, dan -3.5 with points between -2 and 1 gives pankou_min
                        // -4 and pankou_max 1.
                        if (!raceViewInfo.hrf_dan_1.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_1); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        // Unlike the status_ml 2 quarter branch, every point goes through the same
                        // path, including the first. A single point therefore still sets x_max and
                        // widens the range.
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == (trendVec_1.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            // The larger of handicap and score difference is used for the upper
                            // bound, and the smaller for the lower bound.
                            double temp = 0;
                            if (model.count > model.real) {
                                temp = model.count;
                            } else {
                                temp = model.real;
                            }
                            double temp_low = 0;
                            if (model.count < model.real) {
                                temp_low = model.count;
                            } else {
                                temp_low = model.real;
                            }
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp_low < temp_min) {
                                temp_min = temp_low;
                            }
                        }
                        // Rounds outward. For example, min -3.5 gives -4 and max 0.5 gives 1.
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 1 placeholder needs status_md of at least 1.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        // The slot 2 dan value seeds the range the same way.
                        if (!raceViewInfo.hrf_dan_2.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_2); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == (trendVec_2.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = 0;
                            if (model.count > model.real) {
                                temp = model.count;
                            } else {
                                temp = model.real;
                            }
                            double temp_low = 0;
                            if (model.count < model.real) {
                                temp_low = model.count;
                            } else {
                                temp_low = model.real;
                            }
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp_low < temp_min) {
                                temp_min = temp_low;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 2 placeholder needs status_md of at least 2.
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        if (!raceViewInfo.hrf_dan_3.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_3); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == (trendVec_3.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = 0;
                            if (model.count > model.real) {
                                temp = model.count;
                            } else {
                                temp = model.real;
                            }
                            double temp_low = 0;
                            if (model.count < model.real) {
                                temp_low = model.count;
                            } else {
                                temp_low = model.real;
                            }
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp_low < temp_min) {
                                temp_min = temp_low;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 3 placeholder needs status_md of at least 3. Under status_ml 2,
                        // this check was strict instead.
                        if (raceViewInfo.status_md >= 3) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 3;
                            trendInfo.trendVec_pankou = trendVec_3;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_4.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 4;
                        trendInfo.trendVec_pankou = trendVec_4;
                        if (!raceViewInfo.hrf_dan_4.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_4); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_4.size(); i++) {
                            TrendInfo_Sub model = trendVec_4.get(i);
                            if (i == (trendVec_4.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = 0;
                            if (model.count > model.real) {
                                temp = model.count;
                            } else {
                                temp = model.real;
                            }
                            double temp_low = 0;
                            if (model.count < model.real) {
                                temp_low = model.count;
                            } else {
                                temp_low = model.real;
                            }
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp_low < temp_min) {
                                temp_min = temp_low;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 4 placeholder needs status_md of at least 4.
                        if (raceViewInfo.status_md >= 4) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 4;
                            trendInfo.trendVec_pankou = trendVec_4;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_5.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 5;
                        trendInfo.trendVec_pankou = trendVec_5;
                        // hrf_dan_5 seeds the catch-all bucket, which holds every quarter above 4.
                        if (!raceViewInfo.hrf_dan_5.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_5); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_5.size(); i++) {
                            TrendInfo_Sub model = trendVec_5.get(i);
                            if (i == (trendVec_5.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = 0;
                            if (model.count > model.real) {
                                temp = model.count;
                            } else {
                                temp = model.real;
                            }
                            double temp_low = 0;
                            if (model.count < model.real) {
                                temp_low = model.count;
                            } else {
                                temp_low = model.real;
                            }
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp_low < temp_min) {
                                temp_min = temp_low;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // A strict check: status_md 4 adds no slot 5 placeholder.
                        if (raceViewInfo.status_md > 4) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 5;
                            trendInfo.trendVec_pankou = trendVec_5;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                } else if (index_sanheyi == 3) { // 大小
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.quarter_daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.quarter_daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            // daxiao quarter rows need matching time_slot and q_num, and only slot
                            // 1 requires passed_sec above 0.
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.q_num == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 2 && daxiaoSPInfo.q_num == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 3 && daxiaoSPInfo.q_num == 3) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 4 && daxiaoSPInfo.q_num == 4) {
                                if (trendVec_4.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_4.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_4.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot > 4 && daxiaoSPInfo.q_num > 4) {
                                if (trendVec_5.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_5.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_5.add(model);
                                    }
                                }
                            }
                        }
                    }
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        // hdx_dan_1 seeds both bounds when present. When it is empty the bounds
                        // start at 0, so the range always reaches 0. For example, counts 210.5 to
                        // 214.5 with an empty dan give pankou_min 0 and pankou_max 215.
                        if (!raceViewInfo.hdx_dan_1.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_1); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        // Every point, including the first, updates the bounds, and the last point
                        // sets x_max.
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == (trendVec_1.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = model.count;
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp < temp_min) {
                                temp_min = temp;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 1 placeholder needs status_md of at least 1.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        if (!raceViewInfo.hdx_dan_2.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_2); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == (trendVec_2.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = model.count;
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp < temp_min) {
                                temp_min = temp;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 2 placeholder needs status_md of at least 2.
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        if (!raceViewInfo.hdx_dan_3.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_3); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == (trendVec_3.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = model.count;
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp < temp_min) {
                                temp_min = temp;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 3 placeholder needs status_md of at least 3.
                        if (raceViewInfo.status_md >= 3) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 3;
                            trendInfo.trendVec_pankou = trendVec_3;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_4.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 4;
                        trendInfo.trendVec_pankou = trendVec_4;
                        if (!raceViewInfo.hdx_dan_4.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_4); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_4.size(); i++) {
                            TrendInfo_Sub model = trendVec_4.get(i);
                            if (i == (trendVec_4.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = model.count;
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp < temp_min) {
                                temp_min = temp;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 4 placeholder needs status_md of at least 4.
                        if (raceViewInfo.status_md >= 4) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 4;
                            trendInfo.trendVec_pankou = trendVec_4;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_5.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 5;
                        trendInfo.trendVec_pankou = trendVec_5;
                        // hdx_dan_5 seeds the catch-all bucket for every quarter above 4.
                        if (!raceViewInfo.hdx_dan_5.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_5); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_5.size(); i++) {
                            TrendInfo_Sub model = trendVec_5.get(i);
                            if (i == (trendVec_5.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = model.count;
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp < temp_min) {
                                temp_min = temp;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // A strict check, so slot 5 needs status_md above 4.
                        if (raceViewInfo.status_md > 4) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 5;
                            trendInfo.trendVec_pankou = trendVec_5;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                }
            }
        }
    }

	/**
	 * Builds the lists shown for the selected bet type, scope and period tab.
	 */
	private void initSanHeYiData() {
		// All three lists are reset on every call, and only the one picked by index_sanheyi is
		// filled. An unknown index_sanheyi or sanheyi_banquan value leaves all three empty.
		spfBetSPVec_show = new Vector<SPFBetSPInfo>();
		rangfenSPVec_show = new Vector<RangFenSPInfo>();
		daxiaoSPVec_show = new Vector<DaXiaoSPInfo>();
		// Started matches are filtered by period tab; in any other state the whole source vector
		// is shown.
		if (!raceViewInfo.status.equals("未") && raceViewInfo.status_md != 0) {// 开赛
			if (index_sanheyi == 1) {// 胜平负
				if (sanheyi_banquan == 1) {
					// As in the not-started case, the 胜平负 list is shown whole and is not filtered
					// by sanheyizoushi_index.
					spfBetSPVec_show = raceViewInfo.spfBetSPVec;
				} else if (sanheyi_banquan == 2) {
					spfBetSPVec_show = raceViewInfo.half_spfBetSPVec;
				} else if (sanheyi_banquan == 3) {
					spfBetSPVec_show = raceViewInfo.quarter_spfBetSPVec;
				}
			} else if (index_sanheyi == 2) {// 让分
				if (sanheyi_banquan == 1) {
					for (int i = 0; i < raceViewInfo.rangfenSPVec.size(); i++) {
						RangFenSPInfo model = raceViewInfo.rangfenSPVec.get(i);
						// With status_ml 2 the tabs run from 0 to 2, and with status_ml 4 from 0
						// to 4. Tab 0 also takes time_slot 0, and the last tab takes every slot
						// beyond the regular ones. Any other status_ml value leaves the list
						// empty.
						if (raceViewInfo.status_ml == 2) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.time_slot > 2)) {
								rangfenSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.time_slot == 3)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 3 && (model.time_slot == 4)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 4 && (model.time_slot > 4)) {
								rangfenSPVec_show.add(model);
							}
						}
					}
				} else if (sanheyi_banquan == 2) {
					for (int i = 0; i < raceViewInfo.half_rangfenSPVec.size(); i++) {
						RangFenSPInfo model = raceViewInfo.half_rangfenSPVec.get(i);
						// For halves, status_ml 2 has only tab 0 and status_ml 4 only tabs 0 and
						// 1. Higher tab indexes give an empty list.
						if (raceViewInfo.status_ml == 2) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								rangfenSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								rangfenSPVec_show.add(model);
							}
						}
					}
				} else if (sanheyi_banquan == 3) {
					for (int i = 0; i < raceViewInfo.quarter_rangfenSPVec.size(); i++) {
						RangFenSPInfo model = raceViewInfo.quarter_rangfenSPVec.get(i);
						if (raceViewInfo.status_ml == 2) {
							// Quarter data is matched on q_num instead of time_slot, with the same
							// tab mapping.
							if (sanheyizoushi_index == 0 && (model.q_num == 1 || model.q_num == 0)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.q_num == 2)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.q_num > 2)) {
								rangfenSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.q_num == 1 || model.q_num == 0)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.q_num == 2)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.q_num == 3)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 3 && (model.q_num == 4)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 4 && (model.q_num > 4)) {
								rangfenSPVec_show.add(model);
							}
						}
					}
				}
			} else if (index_sanheyi == 3) {// 大小分
				if (sanheyi_banquan == 1) {
					for (int i = 0; i < raceViewInfo.daxiaoSPVec.size(); i++) {
						DaXiaoSPInfo model = raceViewInfo.daxiaoSPVec.get(i);
						if (raceViewInfo.status_ml == 2) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.time_slot > 2)) {
								daxiaoSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.time_slot == 3)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 3 && (model.time_slot == 4)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 4 && (model.time_slot > 4)) {
								daxiaoSPVec_show.add(model);
							}
						}
					}
				} else if (sanheyi_banquan == 2) {
					for (int i = 0; i < raceViewInfo.half_daxiaoSPVec.size(); i++) {
						DaXiaoSPInfo model = raceViewInfo.half_daxiaoSPVec.get(i);
						if (raceViewInfo.status_ml == 2) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								daxiaoSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								daxiaoSPVec_show.add(model);
							}
						}
					}
				} else if (sanheyi_banquan == 3) {
					for (int i = 0; i < raceViewInfo.quarter_daxiaoSPVec.size(); i++) {
						DaXiaoSPInfo model = raceViewInfo.quarter_daxiaoSPVec.get(i);
						if (raceViewInfo.status_ml == 2) {
							if (sanheyizoushi_index == 0 && (model.q_num == 1 || model.q_num == 0)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.q_num == 2)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.q_num > 2)) {
								daxiaoSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.q_num == 1 || model.q_num == 0)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.q_num == 2)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.q_num == 3)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 3 && (model.q_num == 4)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 4 && (model.q_num > 4)) {
								daxiaoSPVec_show.add(model);
							}
						}
					}
				}
			}
		} else {// 未开赛
			if (index_sanheyi == 1) {// 胜平负
				if (sanheyi_banquan == 1) {
					spfBetSPVec_show = raceViewInfo.spfBetSPVec;
				} else if (sanheyi_banquan == 2) {
					spfBetSPVec_show = raceViewInfo.half_spfBetSPVec;
				} else if (sanheyi_banquan == 3) {
					spfBetSPVec_show = raceViewInfo.quarter_spfBetSPVec;
				}
			} else if (index_sanheyi == 2) {// 让分
				if (sanheyi_banquan == 1) {
					// Shows raceViewInfo's own vector rather than a copy, so any change to the
					// shown list also changes the source.
					rangfenSPVec_show = raceViewInfo.rangfenSPVec;
				} else if (sanheyi_banquan == 2) {
					rangfenSPVec_show = raceViewInfo.half_rangfenSPVec;
				} else if (sanheyi_banquan == 3) {
					rangfenSPVec_show = raceViewInfo.quarter_rangfenSPVec;
				}
			} else if (index_sanheyi == 3) {// 大小分
				if (sanheyi_banquan == 1) {
					daxiaoSPVec_show = raceViewInfo.daxiaoSPVec;
				} else if (sanheyi_banquan == 2) {
					daxiaoSPVec_show = raceViewInfo.half_daxiaoSPVec;
				} else if (sanheyi_banquan == 3) {
					daxiaoSPVec_show = raceViewInfo.quarter_daxiaoSPVec;
				}
			}
		}
	}

	/**
	 * Builds the per-period goal-jump charts from rangfenSPVec and passes them to setView_zhibo.
	 */
	private void initZhiBoTrendData() {
		Vector<TrendInfo> zhiboTrendInfoVec = new Vector<TrendInfo>();

		// Only status_ml 2 and 4 build trends; any other value passes an empty vector to
		// setView_zhibo. The trend always reads the full-game rangfenSPVec, whatever index_sanheyi
		// or sanheyi_banquan is set to.
		if (raceViewInfo.status_ml == 2) {
			Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();

			boolean first_time_1 = false;
			boolean first_time_2 = false;
			boolean first_time_3 = false;
			int max_time_1 = 0;
			int max_time_2 = 0;
			int max_time_3 = 0;

			// Walks from the end down to index 1 and compares each entry with the one before it (i
			// - 1). Index 0 only ever serves as model_1, so a list with fewer than two entries
			// produces no trend at all.
			for (int i = raceViewInfo.rangfenSPVec.size() - 1; i >= 0; i--) {
				if (i > 0) {
					RangFenSPInfo model = raceViewInfo.rangfenSPVec.get(i);
					RangFenSPInfo model_1 = raceViewInfo.rangfenSPVec.get(i - 1);

					// Because the scan runs backwards, the first entry met in each slot fixes
					// max_time for that slot, and the first_time flags ignore later matches.
					// Entries with time_slot 0 never set a max time and never land in a bucket.
					if (model.time_slot == 1 && !first_time_1) {
						max_time_1 = model.passed_sec;
						first_time_1 = true;
					}
					if (model.time_slot == 2 && !first_time_2) {
						max_time_2 = model.passed_sec;
						first_time_2 = true;
					}
					if (model.time_slot > 2 && !first_time_3) {
						max_time_3 = model.passed_sec;
						first_time_3 = true;
					}

					TrendInfo_Sub sub = new TrendInfo_Sub();
					// A point is recorded only when the lower-indexed entry has more goals than
					// the higher one; zero or negative differences add nothing. The difference is
					// capped at 4 to match pankou_max, so a jump of 6 is drawn as 4 and a jump of
					// 2 as 2. host_goal and guest_goal must be integer strings, otherwise parseInt
					// throws NumberFormatException.
					int host = Integer.parseInt(model_1.host_goal) - Integer.parseInt(model.host_goal);
					if (host > 0) {
						if (host > 3) {
							sub.host = 4;
							sub.time = model_1.passed_sec;
						} else {
							sub.host = host;
							sub.time = model_1.passed_sec;
						}
					}

					int guest = Integer.parseInt(model_1.guest_goal) - Integer.parseInt(model.guest_goal);
					if (guest > 0) {
						if (guest > 3) {
							sub.guest = 4;
							sub.time = model_1.passed_sec;
						} else {
							sub.guest = guest;
							sub.time = model_1.passed_sec;
						}
					}

					// The sub is filed by the time_slot of model (index i), while its time comes
					// from model_1.
					if (host > 0 || guest > 0) {
						if (model.time_slot == 1) {
							trendVec_1.add(sub);
						} else if (model.time_slot == 2) {
							trendVec_2.add(sub);
						} else if (model.time_slot > 2) {
							trendVec_3.add(sub);
						}
					}
				}
			}

			// Empty slots are left out, so zhiboTrendInfoVec can skip periods. The time_slot set
			// on each TrendInfo, not its position in the vector, identifies the period.
			if (trendVec_1.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 1;
				trendInfo.trendVec_pankou = trendVec_1;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				// Axis length in whole minutes, rounded up. For example, 725 seconds gives 12.08,
				// which becomes 13.
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_1, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_2.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 2;
				trendInfo.trendVec_pankou = trendVec_2;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_2, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_3.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 3;
				trendInfo.trendVec_pankou = trendVec_3;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_3, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}

		} else if (raceViewInfo.status_ml == 4) {
			Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_4 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_5 = new Vector<TrendInfo_Sub>();

			boolean first_time_1 = false;
			boolean first_time_2 = false;
			boolean first_time_3 = false;
			boolean first_time_4 = false;
			boolean first_time_5 = false;
			int max_time_1 = 0;
			int max_time_2 = 0;
			int max_time_3 = 0;
			int max_time_4 = 0;
			int max_time_5 = 0;

			for (int i = raceViewInfo.rangfenSPVec.size() - 1; i >= 0; i--) {
				if (i > 0) {
					RangFenSPInfo model = raceViewInfo.rangfenSPVec.get(i);
					RangFenSPInfo model_1 = raceViewInfo.rangfenSPVec.get(i - 1);

					// Unlike the status_ml 2 branch, entries with passed_sec 0 are skipped here. A
					// slot whose entries all have 0 keeps max_time 0 and so gets x_max 0.
					if (model.time_slot == 1 && model.passed_sec != 0 && !first_time_1) {
						max_time_1 = model.passed_sec;
						first_time_1 = true;
					}
					if (model.time_slot == 2 && model.passed_sec != 0 && !first_time_2) {
						max_time_2 = model.passed_sec;
						first_time_2 = true;
					}
					if (model.time_slot == 3 && model.passed_sec != 0 && !first_time_3) {
						max_time_3 = model.passed_sec;
						first_time_3 = true;
					}
					if (model.time_slot == 4 && model.passed_sec != 0 && !first_time_4) {
						max_time_4 = model.passed_sec;
						first_time_4 = true;
					}
					if (model.time_slot > 4 && model.passed_sec != 0 && !first_time_5) {
						max_time_5 = model.passed_sec;
						first_time_5 = true;
					}

					TrendInfo_Sub sub = new TrendInfo_Sub();
					int host = Integer.parseInt(model_1.host_goal) - Integer.parseInt(model.host_goal);
					if (host > 0) {
						if (host > 3) {
							sub.host = 4;
							sub.time = model_1.passed_sec;
						} else {
							sub.host = host;
							sub.time = model_1.passed_sec;
						}
					}

					int guest = Integer.parseInt(model_1.guest_goal) - Integer.parseInt(model.guest_goal);
					if (guest > 0) {
						if (guest > 3) {
							sub.guest = 4;
							sub.time = model_1.passed_sec;
						} else {
							sub.guest = guest;
							sub.time = model_1.passed_sec;
						}
					}

					if (host > 0 || guest > 0) {
						if (model.time_slot == 1) {
							trendVec_1.add(sub);
						} else if (model.time_slot == 2) {
							trendVec_2.add(sub);
						} else if (model.time_slot == 3) {
							trendVec_3.add(sub);
						} else if (model.time_slot == 4) {
							trendVec_4.add(sub);
						} else if (model.time_slot > 4) {
							trendVec_5.add(sub);
						}
					}
				}
			}

			if (trendVec_1.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 1;
				trendInfo.trendVec_pankou = trendVec_1;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_1, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_2.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 2;
				trendInfo.trendVec_pankou = trendVec_2;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_2, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_3.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 3;
				trendInfo.trendVec_pankou = trendVec_3;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_3, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_4.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 4;
				trendInfo.trendVec_pankou = trendVec_4;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_4, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_5.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 5;
				trendInfo.trendVec_pankou = trendVec_5;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_5, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
		}

		setView_zhibo(zhiboTrendInfoVec);
	}

    /**
     * Screen for one race's details. The period odds summary shown here is built from raceViewInfo,
     * which must be loaded before initZhiBoDataInfo runs.
     */

    // Collects the odds of the given period; in each list the last entry gives the "chupan" line, the first the "gunqiu" line.
    private ZhiBoDataInfo initZhiBoDataInfo(int quarter){
        // The filtered lists keep the order of raceViewInfo's lists. The first and last picks
        // further down depend on that order.
        Vector<RangFenSPInfo> rangfenSPVec_danjie=new Vector<RangFenSPInfo>();
        Vector<RangFenSPInfo> rangfenSPVec_banchang=new Vector<RangFenSPInfo>();
        Vector<RangFenSPInfo> rangfenSPVec_quanchang=new Vector<RangFenSPInfo>();
        Vector<DaXiaoSPInfo> daxiaoSPVec_danjie=new Vector<DaXiaoSPInfo>();
        Vector<DaXiaoSPInfo> daxiaoSPVec_banchang=new Vector<DaXiaoSPInfo>();
        Vector<DaXiaoSPInfo> daxiaoSPVec_quanchang=new Vector<DaXiaoSPInfo>();
        // A new object on every call. If quarter is 0 or negative, no entry matches, so every
        // handicap becomes "-" and only the full-game goal fields are set, all to 0.
        ZhiBoDataInfo zhibodataInfo=new ZhiBoDataInfo();
        // time_slot 0 counts as period 1. Under status_ml 2, every slot from 3 up is pooled for
        // quarter 3 and above. Under status_ml 4, periods 1 to 4 stay separate and slots from 5 up
        // are pooled. Any other status_ml collects nothing. The quarter tests exclude each other,
        // so an entry is added at most once.
        for(int i=0;i<raceViewInfo.rangfenSPVec.size();i++){
            RangFenSPInfo model=raceViewInfo.rangfenSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter > 2 && model.time_slot > 2) {
                    rangfenSPVec_quanchang.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter == 3 && model.time_slot == 3) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter == 4 && model.time_slot == 4) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter > 4 && model.time_slot > 4) {
                    rangfenSPVec_quanchang.add(model);
                }
            }
        }
        // Half entries exist only for period 1 under status_ml 2, and for periods 1 and 2 under
        // status_ml 4. Later quarters get an empty list and show "-".
        for(int i=0;i<raceViewInfo.half_rangfenSPVec.size();i++){
            RangFenSPInfo model=raceViewInfo.half_rangfenSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    rangfenSPVec_banchang.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    rangfenSPVec_banchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    rangfenSPVec_banchang.add(model);
                }
            }
        }
        // The per-period lists are matched on q_num, not time_slot. q_num 0 is again treated as
        // period 1.
        for(int i=0;i<raceViewInfo.quarter_rangfenSPVec.size();i++){
            RangFenSPInfo model=raceViewInfo.quarter_rangfenSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.q_num == 1 || model.q_num == 0)) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter == 2 && model.q_num == 2) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter > 2 && model.q_num > 2) {
                    rangfenSPVec_danjie.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.q_num == 1 || model.q_num == 0)) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter == 2 && model.q_num == 2) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter == 3 && model.q_num == 3) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter == 4 && model.q_num == 4) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter > 4 && model.q_num > 4) {
                    rangfenSPVec_danjie.add(model);
                }
            }
        }
        for(int i=0;i<raceViewInfo.daxiaoSPVec.size();i++){
            DaXiaoSPInfo model=raceViewInfo.daxiaoSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter ==3 && model.time_slot > 2) {
                    daxiaoSPVec_quanchang.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter == 3 && model.time_slot == 3) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter == 4 && model.time_slot == 4) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter > 4 && model.time_slot > 4) {
                    daxiaoSPVec_quanchang.add(model);
                }
            }
        }
        // Same period rule as the half handicap list above.
        for(int i=0;i<raceViewInfo.half_daxiaoSPVec.size();i++){
            DaXiaoSPInfo model=raceViewInfo.half_daxiaoSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    daxiaoSPVec_banchang.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    daxiaoSPVec_banchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    daxiaoSPVec_banchang.add(model);
                }
            }
        }
        // Same q_num rule as the per-period handicap list above.
        for(int i=0;i<raceViewInfo.quarter_daxiaoSPVec.size();i++){
            DaXiaoSPInfo model=raceViewInfo.quarter_daxiaoSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.q_num == 1 || model.q_num == 0)) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter == 2 && model.q_num == 2) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter > 2 && model.q_num > 2) {
                    daxiaoSPVec_danjie.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.q_num == 1 || model.q_num == 0)) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter == 2 && model.q_num == 2) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter == 3 && model.q_num == 3) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter == 4 && model.q_num == 4) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter > 4 && model.q_num > 4) {
                    daxiaoSPVec_danjie.add(model);
                }
            }
        }
        // For the full game, the chupan goals are the score before the requested period starts and
        // the gunqiu goals are the current score. Both are assigned only when status_ml is 2 or 4.
        if(rangfenSPVec_quanchang.size()>0) {
            RangFenSPInfo model_1 = rangfenSPVec_quanchang.get(rangfenSPVec_quanchang.size() - 1);
            RangFenSPInfo model_2 = rangfenSPVec_quanchang.get(0);
            zhibodataInfo.hrf_chupan_quanchang = model_1.handicap;
            zhibodataInfo.hrf_gunqiu_quanchang = model_2.handicap;
            if (this.raceViewInfo.status_ml == 2) {
                // Under status_ml 2, period 1 reads the half points as its current score. Every
                // later period reads the full host_points and guest_points.
                if (quarter == 1) {
                    zhibodataInfo.host_goal_quanchang_chupan = 0;
                    zhibodataInfo.guest_goal_quanchang_chupan = 0;
                    zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_half_points;
                    zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_half_points;
                } else if (quarter == 2) {
                    // The status string chooses the score source: "全" reads raceInfo_end, any
                    // other value reads raceInfo_data. A null status throws here.
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                } else if (quarter > 2) {
                    if(raceViewInfo.status.equals("全")) {
                        // The score before period 3 is the sum of the first two periods. For
                        // example, host_q1 25 and host_q2 30 give 55.
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                }
            } else if (this.raceViewInfo.status_ml == 4) {
                // Under status_ml 4, period 1 starts from 0 and reads the full current score.
                if (quarter == 1) {
                    zhibodataInfo.host_goal_quanchang_chupan = 0;
                    zhibodataInfo.guest_goal_quanchang_chupan = 0;
                    zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                    zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                } else if (quarter == 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                } else if (quarter == 3) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                } else if (quarter == 4) {
                    if(raceViewInfo.status.equals("全")) {
                        // The score before period 4 adds three periods. For example, 20 + 25 + 22
                        // gives 67.
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2 + raceViewInfo.raceInfo_end.host_q3;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2 + raceViewInfo.raceInfo_end.guest_q3;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2 + raceViewInfo.raceInfo_data.host_q3;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2 + raceViewInfo.raceInfo_data.guest_q3;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                } else if (quarter > 4) {
                    if(raceViewInfo.status.equals("全")) {
                        // Past period 4 the chupan base is the four regular periods. The overtime
                        // fields are not added.
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2 + raceViewInfo.raceInfo_end.host_q3 + raceViewInfo.raceInfo_end.host_q4;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2 + raceViewInfo.raceInfo_end.guest_q3 + raceViewInfo.raceInfo_end.guest_q4;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2 + raceViewInfo.raceInfo_data.host_q3 + raceViewInfo.raceInfo_data.host_q4;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2 + raceViewInfo.raceInfo_data.guest_q3 + raceViewInfo.raceInfo_data.guest_q4;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                }
            }
        }
        else{
            // With no full-game odds, both handicaps show "-" and all four full-game goal fields
            // are reset to 0.
            zhibodataInfo.hrf_chupan_quanchang="-";
            zhibodataInfo.hrf_gunqiu_quanchang="-";
            zhibodataInfo.host_goal_quanchang_chupan=0;
            zhibodataInfo.guest_goal_quanchang_chupan=0;
            zhibodataInfo.host_goal_quanchang_gunqiu=0;
            zhibodataInfo.guest_goal_quanchang_gunqiu=0;
        }
        // For the half, chupan and gunqiu goals follow different rules for each status_ml. Some
        // are running totals and some are single-period scores.
        if(rangfenSPVec_banchang.size()>0) {
            RangFenSPInfo model_2 = rangfenSPVec_banchang.get(0);
            RangFenSPInfo model_1 = rangfenSPVec_banchang.get(rangfenSPVec_banchang.size() - 1);
            zhibodataInfo.hrf_chupan_banchang = model_1.handicap;
            zhibodataInfo.hrf_gunqiu_banchang = model_2.handicap;
            if (this.raceViewInfo.status_ml == 2) {
                // Under status_ml 2, period 1 compares 0 with the period 1 score. Every later
                // quarter compares the period 1 score with the period 2 score, not cumulative
                // totals.
                if (quarter == 1) {
                    zhibodataInfo.host_goal_banchang_chupan = 0;
                    zhibodataInfo.guest_goal_banchang_chupan = 0;
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else{
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter >= 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_end.guest_q1;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.guest_q2;
                    }
                    else{
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_data.guest_q1;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.guest_q2;
                    }
                }
            } else if (this.raceViewInfo.status_ml == 4) {
                // Under status_ml 4, period 1 compares 0 with the period 1 score.
                if (quarter == 1) {
                    zhibodataInfo.host_goal_banchang_chupan = 0;
                    zhibodataInfo.guest_goal_banchang_chupan = 0;
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else{
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter == 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_end.guest_q1;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.host_half_points;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.guest_half_points;
                    }
                    else{
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_data.guest_q1;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.host_half_points;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.guest_half_points;
                    }
                } else if (quarter >= 3) {
                    if(raceViewInfo.status.equals("全")) {
                        // From quarter 3 on, the chupan base is the first two periods combined.
                        // For example, 25 + 30 gives 55.
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.host_half_points;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.guest_half_points;
                    }
                    else{
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.host_half_points;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.guest_half_points;
                    }
                }
            }
        }
        else{
            // With no half odds, only the handicaps are set to "-". The half goal fields are not
            // assigned on this path.
            zhibodataInfo.hrf_chupan_banchang="-";
            zhibodataInfo.hrf_gunqiu_banchang="-";
        }
        if(rangfenSPVec_danjie.size()>0) {
            RangFenSPInfo model_2 = rangfenSPVec_danjie.get(0);
            RangFenSPInfo model_1 = rangfenSPVec_danjie.get(rangfenSPVec_danjie.size() - 1);

            // Under status_ml 2, the per-period handicaps always show "-", even when matching
            // entries exist. The chupan goal fields are not assigned.
            if (this.raceViewInfo.status_ml == 2) {
                zhibodataInfo.hrf_chupan_danjie = "-";
                zhibodataInfo.hrf_gunqiu_danjie = "-";
                // The gunqiu goal is that single period's own score. Quarter 2 and every later
                // quarter read the period 2 fields.
                if (quarter == 1) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter >= 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q2;
                    }
                    else{
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q2;
                    }
                }
            } else if (this.raceViewInfo.status_ml == 4) {
                // Under status_ml 4, the per-period handicaps come from the list. The chupan goals
                // start at 0 because each period is scored on its own.
                zhibodataInfo.hrf_chupan_danjie = model_1.handicap;
                zhibodataInfo.hrf_gunqiu_danjie = model_2.handicap;
                zhibodataInfo.host_goal_danjie_chupan = 0;
                zhibodataInfo.guest_goal_danjie_chupan = 0;
                // The gunqiu goal is the requested period's own score, not a running total.
                if (quarter == 1) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter == 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q2;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q2;
                    }
                } else if (quarter == 3) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q3;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q3;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q3;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q3;
                    }
                } else if (quarter == 4) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q4;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q4;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q4;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q4;
                    }
                } else if (quarter > 4) {
                    // Any quarter past 4 reads the overtime score fields.
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_ot;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_ot;
                    }
                    else{
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_ot;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_ot;
                    }
                }
            }
        }
        else{
            // With no per-period odds, the handicaps show "-". The period score is still filled
            // in, using the same rules as the branch above, so the score stays visible without
            // odds.
            zhibodataInfo.hrf_chupan_danjie="-";
            zhibodataInfo.hrf_gunqiu_danjie="-";
            if (this.raceViewInfo.status_ml == 2) {
                if (quarter == 1) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter >= 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q2;
                    }
                    else{
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q2;
                    }
                }
            }
            else if (this.raceViewInfo.status_ml == 4) {
                // The chupan goals are reset to 0 here too, matching the branch with odds.
                zhibodataInfo.host_goal_danjie_chupan = 0;
                zhibodataInfo.guest_goal_danjie_chupan = 0;
                if (quarter == 1) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter == 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q2;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q2;
                    }
                } else if (quarter == 3) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q3;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q3;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q3;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q3;
                    }
                } else if (quarter == 4) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q4;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q4;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q4;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q4;
                    }
                } else if (quarter > 4) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_ot;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_ot;
                    }
                    else{
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_ot;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_ot;
                    }
                }
            }
        }
        // The over/under blocks set only the two handicap strings for each scope. No goal field is
        // touched here. An empty list shows "-".
        if(daxiaoSPVec_quanchang.size()>0) {
            DaXiaoSPInfo model_2 = daxiaoSPVec_quanchang.get(0);
            DaXiaoSPInfo model_1 = daxiaoSPVec_quanchang.get(daxiaoSPVec_quanchang.size() - 1);
            zhibodataInfo.hdx_chupan_quanchang = model_1.handicap;
            zhibodataInfo.hdx_gunqiu_quanchang = model_2.handicap;
        }
        else{
            zhibodataInfo.hdx_chupan_quanchang="-";
            zhibodataInfo.hdx_gunqiu_quanchang="-";
        }
        if(daxiaoSPVec_banchang.size()>0) {
            DaXiaoSPInfo model_2 = daxiaoSPVec_banchang.get(0);
            DaXiaoSPInfo model_1 = daxiaoSPVec_banchang.get(daxiaoSPVec_banchang.size() - 1);
            zhibodataInfo.hdx_chupan_banchang = model_1.handicap;
            zhibodataInfo.hdx_gunqiu_banchang = model_2.handicap;
        }
        else{
            zhibodataInfo.hdx_chupan_banchang="-";
            zhibodataInfo.hdx_gunqiu_banchang="-";
        }
        if(daxiaoSPVec_danjie.size()>0) {
            DaXiaoSPInfo model_2 = daxiaoSPVec_danjie.get(0);
            DaXiaoSPInfo model_1 = daxiaoSPVec_danjie.get(daxiaoSPVec_danjie.size() - 1);
            zhibodataInfo.hdx_chupan_danjie = model_1.handicap;
            zhibodataInfo.hdx_gunqiu_danjie = model_2.handicap;
        }
        else{
            zhibodataInfo.hdx_chupan_danjie="-";
            zhibodataInfo.hdx_gunqiu_danjie="-";
        }
        // The caller receives a new object and nothing is stored on the activity. Goal fields not
        // assigned on the paths above are left as the new object holds them.
        return zhibodataInfo;
    }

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

	/**
	 * Builds one live-data row for segment `index`, counted from 1. `sp` and `raceViewInfo` must
	 * already be set, or this throws a NullPointerException.
	 */
	private View setView_zhibodata(int index, ZhiBoDataInfo model) {

		LayoutInflater _mInflater = LayoutInflater.from(this);
		// The row is inflated with a null parent, so the item layout's root layout params are not
		// applied. The caller adds the view to its container.
		View view = _mInflater.inflate(R.layout.item_zhibo_data, null);

		// 已购买时显示得数据
		LinearLayout layout_canview = (LinearLayout) view.findViewById(R.id.layout_canview);
		TextView tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
		TextView tv_chupan_danjie = (TextView) view.findViewById(R.id.tv_chupan_danjie);
		TextView tv_chupan_banchang = (TextView) view.findViewById(R.id.tv_chupan_banchang);
		TextView tv_chupan_quanchang = (TextView) view.findViewById(R.id.tv_chupan_quanchang);
		ImageView img_vip_logo = (ImageView) view.findViewById(R.id.img_vip_logo);
		TextView tv_chupan_dangqian_danjie = (TextView) view.findViewById(R.id.tv_chupan_dangqian_danjie);
		TextView tv_chupan_dangqian_banchang = (TextView) view.findViewById(R.id.tv_chupan_dangqian_banchang);
		TextView tv_chupan_dangqian_quanchang = (TextView) view.findViewById(R.id.tv_chupan_dangqian_quanchang);
		TextView tv_chupan_daide_danjie = (TextView) view.findViewById(R.id.tv_chupan_daide_danjie);
		TextView tv_chupan_daide_banchang = (TextView) view.findViewById(R.id.tv_chupan_daide_banchang);
		TextView tv_chupan_daide_quanchang = (TextView) view.findViewById(R.id.tv_chupan_daide_quanchang);

		TextView tv_gunqiu_danjie = (TextView) view.findViewById(R.id.tv_gunqiu_danjie);
		TextView tv_gunqiu_banchang = (TextView) view.findViewById(R.id.tv_gunqiu_banchang);
		TextView tv_gunqiu_quanchang = (TextView) view.findViewById(R.id.tv_gunqiu_quanchang);
		TextView tv_gunqiu_dangqian_danjie = (TextView) view.findViewById(R.id.tv_gunqiu_dangqian_danjie);
		TextView tv_gunqiu_dangqian_banchang = (TextView) view.findViewById(R.id.tv_gunqiu_dangqian_banchang);
		TextView tv_gunqiu_dangqian_quanchang = (TextView) view.findViewById(R.id.tv_gunqiu_dangqian_quanchang);
		TextView tv_gunqiu_daide_danjie = (TextView) view.findViewById(R.id.tv_gunqiu_daide_danjie);
		TextView tv_gunqiu_daide_banchang = (TextView) view.findViewById(R.id.tv_gunqiu_daide_banchang);
		TextView tv_gunqiu_daide_quanchang = (TextView) view.findViewById(R.id.tv_gunqiu_daide_quanchang);


		// 未购买时显示得控件
		LinearLayout layout_not_canview = (LinearLayout) view.findViewById(R.id.layout_not_canview);
		ImageView img_zhibo_buyrace = (ImageView) view.findViewById(R.id.img_zhibo_buyrace); // 购买本场数据
		ImageView img_zhibo_vip = (ImageView) view.findViewById(R.id.img_zhibo_vip); // 开通VIP

		// Segment 1 is always unlocked. Every other index is shown only when `sanheyi_is_can_view`
		// is 1; otherwise the buy/VIP panel appears instead.
		if( raceViewInfo.sanheyi_is_can_view == 1 || index == 1 ){
			layout_canview.setVisibility(View.VISIBLE);
			layout_not_canview.setVisibility(View.GONE);

			// `status_ml` 2 labels halves and 4 labels quarters. With any other value, or index 0,
			// `tv_jieshu` keeps the layout's own text. Indexes past the last regular segment all
			// read "加时".
			if( raceViewInfo.status_ml == 2 ){
				if( index == 1 ){
					tv_jieshu.setText("上半场");
				}else if( index == 2 ){
					tv_jieshu.setText("下半场");
				}else if( index > 2 ){
					tv_jieshu.setText("加时");
				}
			}else if( raceViewInfo.status_ml == 4 ){
				if( index == 1 ){
					tv_jieshu.setText("第一节");
				}else if( index == 2 ){
					tv_jieshu.setText("第二节");
				}else if( index == 3 ){
					tv_jieshu.setText("第三节");
				}else if( index == 4 ){
					tv_jieshu.setText("第四节");
				}else if( index > 4 ){
					tv_jieshu.setText("加时");
				}
			}

			// A missing `is_vip` key counts as 0, so the logo stays hidden.
			if( sp.getInt("is_vip", 0) > 0){
				img_vip_logo.setVisibility(View.VISIBLE);
			}else{
				img_vip_logo.setVisibility(View.GONE);
			}

			// Each cell is "first/second": the `hrf` check below writes the part before "/", and
			// the `hdx` check appends the part after it.
			String temp_chupan_danjie;
			String temp_chupan_dangqian;
			String temp_chupan_daide;

			// "-" is the only non-numeric value allowed. Any other text must parse as a double, or
			// `parseDouble` throws and no row is built. A null field throws a NullPointerException
			// here.
			if( model.hrf_chupan_danjie.equals("-") ){
				temp_chupan_danjie="-/";
				// For the single segment, the current score difference is still shown when `hrf`
				// is "-".
				temp_chupan_dangqian = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_danjie_chupan-model.host_goal_danjie_chupan)+"/";
				temp_chupan_daide="-/";
			}else{
				temp_chupan_danjie = model.hrf_chupan_danjie+"/";
				temp_chupan_dangqian = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_danjie_chupan-model.host_goal_danjie_chupan)+"/";
				if( Double.parseDouble(model.hrf_chupan_danjie) >= 0 ){
					// For example, `hrf` 3.5 with guest 20 and host 18 gives 3.5 - 2 = 1.5, which
					// is passed to `JiSuanZhiBoData`.
					temp_chupan_daide = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_chupan_danjie)-(model.guest_goal_danjie_chupan-model.host_goal_danjie_chupan))+"/";
				}else{
					// For a negative line the operands swap. With `hrf` -3.5 and guest 20, host
					// 18, the argument is 2 - (-3.5) = 5.5.
					temp_chupan_daide = MarketUtils.JiSuanZhiBoData((model.guest_goal_danjie_chupan-model.host_goal_danjie_chupan)-Double.parseDouble(model.hrf_chupan_danjie))+"/";
				}
			}
			if( model.hdx_chupan_danjie.equals("-") ){
				temp_chupan_danjie += "-";
				// The current total is shown even when the `hdx` line is "-".
				temp_chupan_dangqian += String.valueOf(model.host_goal_danjie_chupan+model.guest_goal_danjie_chupan);
				temp_chupan_daide += "-";
			}else{
				temp_chupan_danjie += model.hdx_chupan_danjie;
				temp_chupan_dangqian += String.valueOf(model.host_goal_danjie_chupan+model.guest_goal_danjie_chupan);
				// This value is concatenated as a raw double, not passed through
				// `JiSuanZhiBoData`. With `hdx` 40.5 and 18 + 20 goals it appends "2.5"; with 40
				// it appends "2.0".
				temp_chupan_daide += Double.parseDouble(model.hdx_chupan_danjie)-(model.host_goal_danjie_chupan+model.guest_goal_danjie_chupan);
			}
			tv_chupan_danjie.setText(temp_chupan_danjie);
			tv_chupan_dangqian_danjie.setText(temp_chupan_dangqian);
			tv_chupan_daide_danjie.setText(temp_chupan_daide);

			// 半场的
			String temp_chupan_banchang;
			String temp_chupan_dangqian_banchang;
			String temp_chupan_daide_banchang;

			// Unlike the single segment, a "-" here blanks all three half-game cells, including
			// the current score difference.
			if( model.hrf_chupan_banchang.equals("-") ){
				temp_chupan_banchang="-/";
				temp_chupan_dangqian_banchang="-/";
				temp_chupan_daide_banchang="-/";
			}else{
				temp_chupan_banchang = model.hrf_chupan_banchang+"/";
				temp_chupan_dangqian_banchang = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_banchang_chupan-model.host_goal_banchang_chupan)+"/";
				if( Double.parseDouble(model.hrf_chupan_banchang) >= 0 ){
					temp_chupan_daide_banchang = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_chupan_banchang)-(model.guest_goal_banchang_chupan-model.host_goal_banchang_chupan))+"/";
				}else{
					temp_chupan_daide_banchang = MarketUtils.JiSuanZhiBoData((model.guest_goal_banchang_chupan-model.host_goal_banchang_chupan)-Double.parseDouble(model.hrf_chupan_banchang))+"/";
				}
			}
			if( model.hdx_chupan_banchang.equals("-") ){
				temp_chupan_banchang += "-";
				// For the half game, a "-" `hdx` also blanks the current total.
				temp_chupan_dangqian_banchang += "-";
				temp_chupan_daide_banchang += "-";
			}else{
				temp_chupan_banchang += model.hdx_chupan_banchang;
				temp_chupan_dangqian_banchang += String.valueOf(model.host_goal_banchang_chupan+model.guest_goal_banchang_chupan);
				temp_chupan_daide_banchang += Double.parseDouble(model.hdx_chupan_banchang)-(model.host_goal_banchang_chupan+model.guest_goal_banchang_chupan);
			}
			tv_chupan_banchang.setText(temp_chupan_banchang);
			tv_chupan_dangqian_banchang.setText(temp_chupan_dangqian_banchang);
			tv_chupan_daide_banchang.setText(temp_chupan_daide_banchang);


			// 全场的
			String temp_chupan_quanchang;
			String temp_chupan_dangqian_quanchang;
			String temp_chupan_daide_quanchang;

			// The full game follows the same rules as the half game: a "-" blanks the cell's whole
			// half.
			if( model.hrf_chupan_quanchang.equals("-") ){
				temp_chupan_quanchang="-/";
				temp_chupan_dangqian_quanchang="-/";
				temp_chupan_daide_quanchang="-/";
			}else{
				temp_chupan_quanchang = model.hrf_chupan_quanchang+"/";
				temp_chupan_dangqian_quanchang = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_quanchang_chupan-model.host_goal_quanchang_chupan)+"/";
				if( Double.parseDouble(model.hrf_chupan_quanchang) >= 0 ){
					temp_chupan_daide_quanchang = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_chupan_quanchang)-(model.guest_goal_quanchang_chupan-model.host_goal_quanchang_chupan))+"/";
				}else{
					temp_chupan_daide_quanchang = MarketUtils.JiSuanZhiBoData((model.guest_goal_quanchang_chupan-model.host_goal_quanchang_chupan)-Double.parseDouble(model.hrf_chupan_quanchang))+"/";
				}
			}
			if( model.hdx_chupan_quanchang.equals("-") ){
				temp_chupan_quanchang += "-";
				temp_chupan_dangqian_quanchang += "-";
				temp_chupan_daide_quanchang += "-";
			}else{
				temp_chupan_quanchang += model.hdx_chupan_quanchang;
				temp_chupan_dangqian_quanchang += String.valueOf(model.host_goal_quanchang_chupan+model.guest_goal_quanchang_chupan);
				temp_chupan_daide_quanchang += Double.parseDouble(model.hdx_chupan_quanchang)-(model.host_goal_quanchang_chupan+model.guest_goal_quanchang_chupan);
			}
			tv_chupan_quanchang.setText(temp_chupan_quanchang);
			tv_chupan_dangqian_quanchang.setText(temp_chupan_dangqian_quanchang);
			tv_chupan_daide_quanchang.setText(temp_chupan_daide_quanchang);


			/**
			 * 滚球
			 */
			// 单节的
			String temp_gunqiu_danjie;
			// The live section repeats the first section's layout and rules, using the `_gunqiu`
			// goal fields and lines.
			String temp_gunqiu_dangqian;
			String temp_gunqiu_daide;

			if( model.hrf_gunqiu_danjie.equals("-") ){
				temp_gunqiu_danjie="-/";
				temp_gunqiu_dangqian = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_danjie_gunqiu-model.host_goal_danjie_gunqiu)+"/";
				temp_gunqiu_daide="-/";
			}else{
				temp_gunqiu_danjie = model.hrf_gunqiu_danjie+"/";
				temp_gunqiu_dangqian = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_danjie_gunqiu-model.host_goal_danjie_gunqiu)+"/";
				if( Double.parseDouble(model.hrf_gunqiu_danjie) >= 0 ){
					temp_gunqiu_daide = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_gunqiu_danjie)-(model.guest_goal_danjie_gunqiu-model.host_goal_danjie_gunqiu))+"/";
				}else{
					temp_gunqiu_daide = MarketUtils.JiSuanZhiBoData((model.guest_goal_danjie_gunqiu-model.host_goal_danjie_gunqiu)-Double.parseDouble(model.hrf_gunqiu_danjie))+"/";
				}
			}
			if( model.hdx_gunqiu_danjie.equals("-") ){
				temp_gunqiu_danjie += "-";
				temp_gunqiu_dangqian += String.valueOf(model.host_goal_danjie_gunqiu+model.guest_goal_danjie_gunqiu);
				temp_gunqiu_daide += "-";
			}else{
				temp_gunqiu_danjie += model.hdx_gunqiu_danjie;
				temp_gunqiu_dangqian += String.valueOf(model.host_goal_danjie_gunqiu+model.guest_goal_danjie_gunqiu);
				temp_gunqiu_daide += Double.parseDouble(model.hdx_gunqiu_danjie)-(model.host_goal_danjie_gunqiu+model.guest_goal_danjie_gunqiu);
			}
			tv_gunqiu_danjie.setText(temp_gunqiu_danjie);
			tv_gunqiu_dangqian_danjie.setText(temp_gunqiu_dangqian);
			tv_gunqiu_daide_danjie.setText(temp_gunqiu_daide);

			// 半场的
			String temp_gunqiu_banchang;
			String temp_gunqiu_dangqian_banchang;
			String temp_gunqiu_daide_banchang;

			// A "-" here blanks all three cells, the same as in the first half-game section.
			if( model.hrf_gunqiu_banchang.equals("-") ){
				temp_gunqiu_banchang="-/";
				temp_gunqiu_dangqian_banchang="-/";
				temp_gunqiu_daide_banchang="-/";
			}else{
				temp_gunqiu_banchang = model.hrf_gunqiu_banchang+"/";
				temp_gunqiu_dangqian_banchang = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_banchang_gunqiu-model.host_goal_banchang_gunqiu)+"/";
				if( Double.parseDouble(model.hrf_gunqiu_banchang) >= 0 ){
					temp_gunqiu_daide_banchang = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_gunqiu_banchang)-(model.guest_goal_banchang_gunqiu-model.host_goal_banchang_gunqiu))+"/";
				}else{
					temp_gunqiu_daide_banchang = MarketUtils.JiSuanZhiBoData((model.guest_goal_banchang_gunqiu-model.host_goal_banchang_gunqiu)-Double.parseDouble(model.hrf_gunqiu_banchang))+"/";
				}
			}
			if( model.hdx_gunqiu_banchang.equals("-") ){
				temp_gunqiu_banchang += "-";
				temp_gunqiu_dangqian_banchang += "-";
				temp_gunqiu_daide_banchang += "-";
			}else{
				temp_gunqiu_banchang += model.hdx_gunqiu_banchang;
				temp_gunqiu_dangqian_banchang += String.valueOf(model.host_goal_banchang_gunqiu+model.guest_goal_banchang_gunqiu);
				temp_gunqiu_daide_banchang += Double.parseDouble(model.hdx_gunqiu_banchang)-(model.host_goal_banchang_gunqiu+model.guest_goal_banchang_gunqiu);
			}
			tv_gunqiu_banchang.setText(temp_gunqiu_banchang);
			tv_gunqiu_dangqian_banchang.setText(temp_gunqiu_dangqian_banchang);
			tv_gunqiu_daide_banchang.setText(temp_gunqiu_daide_banchang);


			// 全场的
			String temp_gunqiu_quanchang;
			String temp_gunqiu_dangqian_quanchang;
			String temp_gunqiu_daide_quanchang;

			if( model.hrf_gunqiu_quanchang.equals("-") ){
				temp_gunqiu_quanchang="-/";
				temp_gunqiu_dangqian_quanchang="-/";
				temp_gunqiu_daide_quanchang="-/";
			}else{
				temp_gunqiu_quanchang = model.hrf_gunqiu_quanchang+"/";
				temp_gunqiu_dangqian_quanchang = MarketUtils.JiSuanZhiBoData_2(model.guest_goal_quanchang_gunqiu-model.host_goal_quanchang_gunqiu)+"/";
				if( Double.parseDouble(model.hrf_gunqiu_quanchang) >= 0 ){
					temp_gunqiu_daide_quanchang = MarketUtils.JiSuanZhiBoData(Double.parseDouble(model.hrf_gunqiu_quanchang)-(model.guest_goal_quanchang_gunqiu-model.host_goal_quanchang_gunqiu))+"/";
				}else{
					temp_gunqiu_daide_quanchang = MarketUtils.JiSuanZhiBoData((model.guest_goal_quanchang_gunqiu-model.host_goal_quanchang_gunqiu)-Double.parseDouble(model.hrf_gunqiu_quanchang))+"/";
				}
			}
			if( model.hdx_gunqiu_quanchang.equals("-") ){
				temp_gunqiu_quanchang += "-";
				temp_gunqiu_dangqian_quanchang += "-";
				temp_gunqiu_daide_quanchang += "-";
			}else{
				temp_gunqiu_quanchang += model.hdx_gunqiu_quanchang;
				temp_gunqiu_dangqian_quanchang += String.valueOf(model.host_goal_quanchang_gunqiu+model.guest_goal_quanchang_gunqiu);
				temp_gunqiu_daide_quanchang += Double.parseDouble(model.hdx_gunqiu_quanchang)-(model.host_goal_quanchang_gunqiu+model.guest_goal_quanchang_gunqiu);
			}
			tv_gunqiu_quanchang.setText(temp_gunqiu_quanchang);
			tv_gunqiu_dangqian_quanchang.setText(temp_gunqiu_dangqian_quanchang);
			tv_gunqiu_daide_quanchang.setText(temp_gunqiu_daide_quanchang);

		}else{
			// The purchase listeners are attached only while the row is locked. An unlocked row
			// has no click handlers from this method.
			layout_canview.setVisibility(View.GONE);
			layout_not_canview.setVisibility(View.VISIBLE);

			img_zhibo_buyrace.setOnClickListener(new View.OnClickListener() { // 购买本场数据
						@Override
						public void onClick(View v) {

							// A null or empty token is treated as logged out and opens the login
							// screen instead of the purchase dialog.
							if( token != null && !token.equals("") ){
								Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
								// `setCannel(true)` is passed to `Dialog_Model`'s builder as it
								// stands.
								builder.setCannel(true);
								builder.setMessage("确定购买本场数据？");
								builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}

								});
								builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,	int which) {
										// `BuyRace` is called before the dialog is dismissed.
										BuyRace();
										dialog.dismiss();
									}
								});
								builder.create().show();

							}else{
								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
								// The "from" extra names this screen to the opened activity.
								intent.putExtra("from", "Activity_RaceInfo_New_L");
								startActivity(intent);
							}
						}
					});

			// Opening the VIP screen does not check the token.
			img_zhibo_vip.setOnClickListener(new View.OnClickListener() { // 开通VIP
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(Activity_RaceInfo_New_L.this, Activity_PayVIP.class);
							intent.putExtra("from", "Activity_RaceInfo_New_L");
							startActivity(intent);
						}
					});

		}

		return view;

	}

	/*
	 * Fills in the header, score, clock, handicap and foul views of the race
	 * screen from the race data.
	 */
	private void setView() {

		// Any is_faved value other than 0 or 1 leaves the star button's background as it was.
		if (raceViewInfo.is_faved == 1) {
			super.ShowRightButtonSetBG(true, R.drawable.race_star_activity);
		} else if (raceViewInfo.is_faved == 0) {
			super.ShowRightButtonSetBG(true, R.drawable.race_star_normal);
		}
		super.ShowRightButtonSetBG_1(true, R.drawable.btn_share);

		tv_hostteam.setText(MarketUtils.InterceptString(raceViewInfo.hostTeamInfo.name));
		tv_guestteam.setText(raceViewInfo.guestTeamInfo.name);

		// Any nonzero is_reverse_dir swaps the two side labels.
		if (raceViewInfo.is_reverse_dir == 0) {
			tv_host_p.setText("(主)");
			tv_guest_p.setText("(客)");
		} else {
			tv_host_p.setText("(客)");
			tv_guest_p.setText("(主)");
		}

		// The not-started test (status "未" or status_md == 0) recurs at the clock and layout steps
		// below; keep all copies identical so the score, clock and panels agree.
		if (raceViewInfo.status.equals("未") || raceViewInfo.status_md == 0) {
			tv_bifen.setText("0 - 0");
		} else {
			if (raceViewInfo.status.equals("全")) {

				// A finished race sums raceInfo_end, e.g. 25+30+22+28 with 0 overtime gives 105.
				int host_total = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2 + raceViewInfo.raceInfo_end.host_q3 + raceViewInfo.raceInfo_end.host_q4
						+ raceViewInfo.raceInfo_end.host_ot;
				int guest_total = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2 + raceViewInfo.raceInfo_end.guest_q3 + raceViewInfo.raceInfo_end.guest_q4
						+ raceViewInfo.raceInfo_end.guest_ot;

				tv_bifen.setText(host_total + " - " + guest_total);
			} else {
				// A running race sums the live raceInfo_data instead.
				int host_total = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2 + raceViewInfo.raceInfo_data.host_q3 + raceViewInfo.raceInfo_data.host_q4
						+ raceViewInfo.raceInfo_data.host_ot;
				int guest_total = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2 + raceViewInfo.raceInfo_data.guest_q3 + raceViewInfo.raceInfo_data.guest_q4
						+ raceViewInfo.raceInfo_data.guest_ot;

				tv_bifen.setText(host_total + " - " + guest_total);
			}
		}

		if (raceViewInfo.status.equals("未") || raceViewInfo.status_md == 0) {
			tv_shijian.setText("未");
			tv_shijian.setTextColor(getResources().getColor(R.color.lanqiu_time_wei));
		} else if (raceViewInfo.status.equals("全")) {
			tv_shijian.setText("全");

			tv_shijian.setTextColor(getResources().getColor(R.color.gray_1));
		} else {
			// The colour is not set on this branch, so the view keeps its previous colour.
			tv_shijian.setText(MarketUtils.FormatLanQiuTime(raceViewInfo.status_tm) + ":" + MarketUtils.FormatLanQiuTime(raceViewInfo.status_ts));
		}

		// Before the start and after "全", the second odds line shows the race time instead of live
		// lines.
		if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全") || raceViewInfo.status_md == 0) {
			tv_chupan.setText("初：" + raceViewInfo.panKouInfo_full.hrf + " / " + raceViewInfo.panKouInfo_full.hdx);
			if (!raceViewInfo.race_time.equals("")) {
				// This needs race_time to be at least 16 characters long; an empty value is
				// skipped.
				tv_jishipan.setText(raceViewInfo.race_time.substring(0, 16));
			}
		} else {

			tv_chupan.setText("初：" + raceViewInfo.panKouInfo_full.hrf + " / " + raceViewInfo.panKouInfo_full.hdx);

			String jishi_rangfen = "-";
			String jishi_daxiao = "-";

			// Only the first entry is shown, and "-" appears when the list is null or empty.
			if (raceViewInfo.rangfenSPVec != null && raceViewInfo.rangfenSPVec.size() > 0) {
				jishi_rangfen = raceViewInfo.rangfenSPVec.get(0).handicap;
			}
			if (raceViewInfo.daxiaoSPVec != null && raceViewInfo.daxiaoSPVec.size() > 0) {
				jishi_daxiao = raceViewInfo.daxiaoSPVec.get(0).handicap;
			}

			tv_jishipan.setText("即： " + jishi_rangfen + " / " + jishi_daxiao);

		}

		if (raceViewInfo.status.equals("未") || raceViewInfo.status_md == 0) {
			layout_bifen.setVisibility(View.GONE);
			layout_duizhen.setVisibility(View.GONE);
			layout_duizhen_noinfo.setVisibility(View.VISIBLE);
			tv_duizheng_noinfo_msg.setText("比赛尚未开始");
		} else {
			layout_bifen.setVisibility(View.VISIBLE);
			layout_duizhen.setVisibility(View.VISIBLE);
			layout_duizhen_noinfo.setVisibility(View.GONE);

			// The score and matchup sub-views are only filled once the race has started.
			setView_bifen();
			setView_duizhen();
			if (raceViewInfo.status.equals("全")) {
				layout_foul_pause.setVisibility(View.GONE);
			} else {
				layout_foul_pause.setVisibility(View.VISIBLE);

				tv_host_foul.setText(raceViewInfo.racePlus.host_foul + "");
				// The bonus marker shows only when the flag equals 1.
				if (raceViewInfo.racePlus.host_bonus == 1) {
					tv_host_jiafa.setVisibility(View.VISIBLE);
				} else {
					tv_host_jiafa.setVisibility(View.GONE);
				}
				tv_host_pause.setText(raceViewInfo.racePlus.host_pause + "");
				tv_guest_foul.setText(raceViewInfo.racePlus.guest_foul + "");
				if (raceViewInfo.racePlus.guest_bonus == 1) {
					tv_guest_jiafa.setVisibility(View.VISIBLE);
				} else {
					tv_guest_jiafa.setVisibility(View.GONE);
				}
				tv_guest_pause.setText(raceViewInfo.racePlus.guest_pause + "");
			}
		}
	}

    /**
     * Race detail screen for basketball (the _L variant). setView_bifen fills up to six score rows
     * from raceViewInfo. Row 3 doubles as the OT row in the two-half layout and as the derived
     * half-time row in the four-quarter layout.
     */

    /**
     * Fills the score rows and their section labels and colours for a basketball race,
     * based on the race status and the period scores.
     */
    private void setView_bifen() {
        // status "全" selects the finished layout, which reads raceInfo_end. Every other status
        // reads raceInfo_data as a game in progress. status must be non-null here or equals
        // throws, and the record the branch reads must be non-null too.
        if (raceViewInfo.status.equals("全")) {
            // status_ml == 2 picks the two-half layout, where q1 and q2 are labelled as halves and
            // q3/q4 are never read. Any other value picks the four-quarter layout, which has a
            // derived half-time row.
            if (raceViewInfo.status_ml == 2) {
                // The OT row appears only when either side has overtime points. A 0 : 0 overtime
                // stays hidden.
                if (raceViewInfo.raceInfo_end.host_ot > 0 || raceViewInfo.raceInfo_end.guest_ot > 0) {
                    // Every branch sets all six visibilities, so moving between layouts never
                    // leaves a row from the previous layout showing.
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.GONE);
                    layout_bifen_5.setVisibility(View.GONE);
                    layout_bifen_6.setVisibility(View.GONE);

                    // The finished branches set no text colours. Rows keep whatever colours an
                    // earlier live pass applied.
                    tv_jieshu_1.setText("上半场");
                    tv_jieshu_2.setText("下半场");
                    tv_jieshu_3.setText("OT");

                    // Scores are joined as "host : guest". Host comes first in every row of both
                    // layouts.
                    tv_bifen_1.setText(raceViewInfo.raceInfo_end.host_q1 + " : " + raceViewInfo.raceInfo_end.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_end.host_q2 + " : " + raceViewInfo.raceInfo_end.guest_q2);
                    tv_bifen_3.setText(raceViewInfo.raceInfo_end.host_ot + " : " + raceViewInfo.raceInfo_end.guest_ot);
                } else {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.GONE);
                    layout_bifen_4.setVisibility(View.GONE);
                    layout_bifen_5.setVisibility(View.GONE);
                    layout_bifen_6.setVisibility(View.GONE);

                    tv_jieshu_1.setText("上半场");
                    tv_jieshu_2.setText("下半场");

                    tv_bifen_1.setText(raceViewInfo.raceInfo_end.host_q1 + " : " + raceViewInfo.raceInfo_end.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_end.host_q2 + " : " + raceViewInfo.raceInfo_end.guest_q2);
                }
            } else {
                // The OT row is row 6 here because row 3 holds the half-time total.
                if (raceViewInfo.raceInfo_end.host_ot > 0 || raceViewInfo.raceInfo_end.guest_ot > 0) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.VISIBLE);

                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");
                    tv_jieshu_6.setText("OT");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_end.host_q1 + " : " + raceViewInfo.raceInfo_end.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_end.host_q2 + " : " + raceViewInfo.raceInfo_end.guest_q2);
                    // The parentheses make the sums numeric before string concatenation. Without
                    // them 25 and 30 would print as "2530" instead of 55. With host q1=25, q2=30
                    // and guest q1=20, q2=28, this row shows "55 : 48".
                    tv_bifen_3.setText((raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2) + " : " + (raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2));
                    tv_bifen_4.setText(raceViewInfo.raceInfo_end.host_q3 + " : " + raceViewInfo.raceInfo_end.guest_q3);
                    tv_bifen_5.setText(raceViewInfo.raceInfo_end.host_q4 + " : " + raceViewInfo.raceInfo_end.guest_q4);
                    tv_bifen_6.setText(raceViewInfo.raceInfo_end.host_ot + " : " + raceViewInfo.raceInfo_end.guest_ot);
                } else {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.GONE);

                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_end.host_q1 + " : " + raceViewInfo.raceInfo_end.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_end.host_q2 + " : " + raceViewInfo.raceInfo_end.guest_q2);
                    tv_bifen_3.setText((raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2) + " : " + (raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2));
                    tv_bifen_4.setText(raceViewInfo.raceInfo_end.host_q3 + " : " + raceViewInfo.raceInfo_end.guest_q3);
                    tv_bifen_5.setText(raceViewInfo.raceInfo_end.host_q4 + " : " + raceViewInfo.raceInfo_end.guest_q4);

                }

            }
        } else {
            // Live branches mark the current period, given by status_md, with
            // lanqiu_danjie_bifen_on on both label and score. Other rows get lanqiu_danjie_bifen
            // labels and white scores. Periods not yet reached show "- : -".
            if (raceViewInfo.status_ml == 2) {
                // status_md values not matched by any branch, such as 0 or negatives, change
                // nothing. Whatever the views showed before stays on screen.
                if (raceViewInfo.status_md == 1) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.GONE);
                    layout_bifen_4.setVisibility(View.GONE);
                    layout_bifen_5.setVisibility(View.GONE);
                    layout_bifen_6.setVisibility(View.GONE);

                    tv_jieshu_1.setText("上半场");
                    tv_jieshu_2.setText("下半场");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    // The second half has not started, so a placeholder replaces the score rather
                    // than showing 0 : 0.
                    tv_bifen_2.setText("- : -");

                    // The highlight colour goes on both the label and the score of the running
                    // period. The other rows are reset explicitly, so a previous highlight does
                    // not linger when the period advances.
                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));
                } else if (raceViewInfo.status_md == 2) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.GONE);
                    layout_bifen_4.setVisibility(View.GONE);
                    layout_bifen_5.setVisibility(View.GONE);
                    layout_bifen_6.setVisibility(View.GONE);


                    tv_jieshu_1.setText("上半场");
                    tv_jieshu_2.setText("下半场");

                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);


                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                } else if (raceViewInfo.status_md > 2) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    // Live overtime shows the OT row for any status_md above 2 without checking
                    // for points. Unlike the finished branch, a 0 : 0 overtime is displayed.
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.GONE);
                    layout_bifen_5.setVisibility(View.GONE);
                    layout_bifen_6.setVisibility(View.GONE);

                    tv_jieshu_1.setText("上半场");
                    tv_jieshu_2.setText("下半场");
                    tv_jieshu_3.setText("OT");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);
                    tv_bifen_3.setText(raceViewInfo.raceInfo_data.host_ot + " : " + raceViewInfo.raceInfo_data.guest_ot);


                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));

                }

            } else {
                // Four-quarter live layout. status_md 1 to 4 is the running quarter, and above 4
                // means overtime.
                if (raceViewInfo.status_md == 1) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.GONE);


                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText("- : -");
                    // During the first quarter the half-time row repeats q1 instead of a sum,
                    // because q2 has not been played.
                    tv_bifen_3.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_4.setText("- : -");
                    tv_bifen_5.setText("- : -");


                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_4.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_5.setTextColor(getResources().getColor(R.color.white));
                } else if (raceViewInfo.status_md == 2) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.GONE);


                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);
                    // The half-time row is a derived total and is never highlighted. While quarter
                    // 2 runs it updates along with row 2.
                    tv_bifen_3.setText((raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2) + " : " + (raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2));
                    // Quarters 3 and 4 have not started, so they show placeholders whatever q3/q4
                    // hold.
                    tv_bifen_4.setText("- : -");
                    tv_bifen_5.setText("- : -");

                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_4.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_5.setTextColor(getResources().getColor(R.color.white));
                } else if (raceViewInfo.status_md == 3) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.GONE);


                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);
                    tv_bifen_3.setText((raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2) + " : " + (raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2));
                    tv_bifen_4.setText(raceViewInfo.raceInfo_data.host_q3 + " : " + raceViewInfo.raceInfo_data.guest_q3);
                    // Only quarter 4 is still pending at this point.
                    tv_bifen_5.setText("- : -");

                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));

                    tv_jieshu_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_5.setTextColor(getResources().getColor(R.color.white));
                } else if (raceViewInfo.status_md == 4) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    layout_bifen_6.setVisibility(View.GONE);


                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);
                    tv_bifen_3.setText((raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2) + " : " + (raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2));
                    tv_bifen_4.setText(raceViewInfo.raceInfo_data.host_q3 + " : " + raceViewInfo.raceInfo_data.guest_q3);
                    tv_bifen_5.setText(raceViewInfo.raceInfo_data.host_q4 + " : " + raceViewInfo.raceInfo_data.guest_q4);

                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_4.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                } else if (raceViewInfo.status_md > 4) {
                    layout_bifen_1.setVisibility(View.VISIBLE);
                    layout_bifen_2.setVisibility(View.VISIBLE);
                    layout_bifen_3.setVisibility(View.VISIBLE);
                    layout_bifen_4.setVisibility(View.VISIBLE);
                    layout_bifen_5.setVisibility(View.VISIBLE);
                    // Row 6 and its label are set only in the overtime branches. In the other
                    // branches it is hidden, so any stale text there is not visible.
                    layout_bifen_6.setVisibility(View.VISIBLE);


                    tv_jieshu_1.setText("1");
                    tv_jieshu_2.setText("2");
                    tv_jieshu_3.setText("半场");
                    tv_jieshu_4.setText("3");
                    tv_jieshu_5.setText("4");
                    tv_jieshu_6.setText("OT");


                    tv_bifen_1.setText(raceViewInfo.raceInfo_data.host_q1 + " : " + raceViewInfo.raceInfo_data.guest_q1);
                    tv_bifen_2.setText(raceViewInfo.raceInfo_data.host_q2 + " : " + raceViewInfo.raceInfo_data.guest_q2);
                    tv_bifen_3.setText((raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2) + " : " + (raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2));
                    tv_bifen_4.setText(raceViewInfo.raceInfo_data.host_q3 + " : " + raceViewInfo.raceInfo_data.guest_q3);
                    tv_bifen_5.setText(raceViewInfo.raceInfo_data.host_q4 + " : " + raceViewInfo.raceInfo_data.guest_q4);
                    // Live OT reads raceInfo_data, whereas the finished layout reads raceInfo_end.
                    tv_bifen_6.setText(raceViewInfo.raceInfo_data.host_ot + " : " + raceViewInfo.raceInfo_data.guest_ot);

                    tv_jieshu_1.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_1.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_2.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_2.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_3.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_3.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_4.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_4.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_5.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen));
                    tv_bifen_5.setTextColor(getResources().getColor(R.color.white));

                    tv_jieshu_6.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                    tv_bifen_6.setTextColor(getResources().getColor(R.color.lanqiu_danjie_bifen_on));
                }

            }
        }

    }

    private void setView_duizhen() {
        // This is the bar thickness, 3.5dp converted to pixels for the screen density. All eight
        // bars share it.
        int tempH = MarketUtils.dip2px(this, 3.5f);

        // The count is turned into a string first, because TextView.setText with a bare int looks
        // it up as a string resource id.
        tv_host_2point.setText(new StringBuilder().append(raceViewInfo.racePlus.host_2points).toString());
        tv_guest_2point.setText(new StringBuilder().append(raceViewInfo.racePlus.guest_2points).toString());
        tv_host_3point.setText(new StringBuilder().append(raceViewInfo.racePlus.host_3points).toString());
        tv_guest_3point.setText(new StringBuilder().append(raceViewInfo.racePlus.guest_3points).toString());
        //罚球
        tv_host_freethrow.setText(new StringBuilder().append(raceViewInfo.racePlus.host_freethrow).toString());
        tv_guest_freethrow.setText(new StringBuilder().append(raceViewInfo.racePlus.guest_freethrow).toString());

        // The rate is shown as given with a percent sign appended, so it is expected to already be
        // a percentage; nothing is scaled here.
        tv_host_freethrow_rate.setText(new StringBuilder().append(raceViewInfo.racePlus.host_foul_rate).append("%").toString());
        tv_guest_freethrow_rate.setText(new StringBuilder().append(raceViewInfo.racePlus.guest_foul_rate).append("%").toString());

        //2分
        if (raceViewInfo.racePlus.host_2points != 0 && raceViewInfo.racePlus.guest_2points != 0) {
            view_host_2point.setVisibility(View.VISIBLE);
            view_guest_2point.setVisibility(View.VISIBLE);
            // Both bars have MATCH_PARENT width, so in a horizontal LinearLayout the row is
            // over-full and the shortfall is taken from each bar in proportion to its weight. Each
            // bar's final width therefore follows the other bar's weight, so the host bar gets the
            // guest count as its weight. Example: host 30 and guest 10 in a row of width W give a
            // host bar of W*30/40 = 3W/4 and a guest bar of W/4.
            view_host_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.guest_2points));
            view_guest_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.host_2points));
        } else if (raceViewInfo.racePlus.host_2points != 0 && raceViewInfo.racePlus.guest_2points == 0) {
            // Only the host side has a value. The guest bar is removed and the host bar, at weight
            // 1, fills the row alone. Only the guest bar's visibility is set in this branch.
            view_host_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_2point.setVisibility(View.GONE);
        } else if (raceViewInfo.racePlus.host_2points == 0 && raceViewInfo.racePlus.guest_2points != 0) {
            view_host_2point.setVisibility(View.GONE);
            view_guest_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        } else {
            // With both sides zero, both bars are shown at weight 1 and split the row evenly
            // rather than leaving it empty.
            view_host_2point.setVisibility(View.VISIBLE);
            view_guest_2point.setVisibility(View.VISIBLE);
            view_host_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_2point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        }

        //3分
        if (raceViewInfo.racePlus.host_3points != 0 && raceViewInfo.racePlus.guest_3points != 0) {
            view_host_3point.setVisibility(View.VISIBLE);
            view_guest_3point.setVisibility(View.VISIBLE);
            view_host_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.guest_3points));
            view_guest_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.host_3points));
        } else if (raceViewInfo.racePlus.host_3points != 0 && raceViewInfo.racePlus.guest_3points == 0) {
            view_host_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_3point.setVisibility(View.GONE);
        } else if (raceViewInfo.racePlus.host_3points == 0 && raceViewInfo.racePlus.guest_3points != 0) {
            view_host_3point.setVisibility(View.GONE);
            view_guest_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        } else {
            view_host_3point.setVisibility(View.VISIBLE);
            view_guest_3point.setVisibility(View.VISIBLE);
            view_host_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_3point.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        }

        //罚球
        if (raceViewInfo.racePlus.host_freethrow != 0 && raceViewInfo.racePlus.guest_freethrow != 0) {
            view_host_freethrow.setVisibility(View.VISIBLE);
            view_guest_freethrow.setVisibility(View.VISIBLE);
            view_host_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.guest_freethrow));
            view_guest_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.host_freethrow));
        } else if (raceViewInfo.racePlus.host_freethrow != 0 && raceViewInfo.racePlus.guest_freethrow == 0) {
            view_host_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_freethrow.setVisibility(View.GONE);
        } else if (raceViewInfo.racePlus.host_freethrow == 0 && raceViewInfo.racePlus.guest_freethrow != 0) {
            view_host_freethrow.setVisibility(View.GONE);
            view_guest_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        } else {
            view_host_freethrow.setVisibility(View.VISIBLE);
            view_guest_freethrow.setVisibility(View.VISIBLE);
            view_host_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_freethrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        }

        //罚球率
        if (raceViewInfo.racePlus.host_foul_rate != 0 && raceViewInfo.racePlus.guest_foul_rate != 0) {
            view_host_freethrow_rate.setVisibility(View.VISIBLE);
            view_guest_freethrow_rate.setVisibility(View.VISIBLE);
            view_host_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.guest_foul_rate));
            view_guest_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) raceViewInfo.racePlus.host_foul_rate));
        } else if (raceViewInfo.racePlus.host_foul_rate != 0 && raceViewInfo.racePlus.guest_foul_rate == 0) {
            view_host_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_freethrow_rate.setVisibility(View.GONE);
        } else if (raceViewInfo.racePlus.host_foul_rate == 0 && raceViewInfo.racePlus.guest_foul_rate != 0) {
            view_host_freethrow_rate.setVisibility(View.GONE);
            view_guest_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        } else {
            view_host_freethrow_rate.setVisibility(View.VISIBLE);
            view_guest_freethrow_rate.setVisibility(View.VISIBLE);
            view_host_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
            view_guest_freethrow_rate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempH, (float) 1.0));
        }
    }

	/**
	 * Shows exactly one of five tabs: 1 lishi, 2 sanheyi, 3 comment, 4 jingcai, 5 zhibo. The
	 * chosen tab gets the highlight colour, its indicator image and its content panel. The other
	 * four are dimmed and their image and panel set GONE. Any other index changes nothing.
	 */
	private void setLayoutView(){
		if (index == 1) {
			tv_lishi.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_sanheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_comment.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));

			img_lishi.setVisibility(View.VISIBLE);
			img_sanheyi.setVisibility(View.GONE);
			img_comment.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_zhibo.setVisibility(View.GONE);

			layout_lishi_data.setVisibility(View.VISIBLE);
			layout_sanheyi_data.setVisibility(View.GONE);
			layout_comment_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
		} else if (index == 2) {
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_sanheyi.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_comment.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));

			img_lishi.setVisibility(View.GONE);
			img_sanheyi.setVisibility(View.VISIBLE);
			img_comment.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_zhibo.setVisibility(View.GONE);

			layout_lishi_data.setVisibility(View.GONE);
			layout_sanheyi_data.setVisibility(View.VISIBLE);
			layout_comment_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
		} else if (index == 3) {
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_sanheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_comment.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));

			img_lishi.setVisibility(View.GONE);
			img_sanheyi.setVisibility(View.GONE);
			img_comment.setVisibility(View.VISIBLE);
			img_jingcai.setVisibility(View.GONE);
			img_zhibo.setVisibility(View.GONE);

			layout_lishi_data.setVisibility(View.GONE);
			layout_sanheyi_data.setVisibility(View.GONE);
			layout_comment_data.setVisibility(View.VISIBLE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
		} else if (index == 4) {
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_sanheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_comment.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));

			img_lishi.setVisibility(View.GONE);
			img_sanheyi.setVisibility(View.GONE);
			img_comment.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.VISIBLE);
			img_zhibo.setVisibility(View.GONE);

			layout_lishi_data.setVisibility(View.GONE);
			layout_sanheyi_data.setVisibility(View.GONE);
			layout_comment_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.VISIBLE);
			layout_zhibo_data.setVisibility(View.GONE);
		} else if (index == 5) {
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_sanheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_comment.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_zhibo.setTextColor(getResources().getColor(R.color.bottom_color_on_l));

			img_lishi.setVisibility(View.GONE);
			img_sanheyi.setVisibility(View.GONE);
			img_comment.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			img_zhibo.setVisibility(View.VISIBLE);

			layout_lishi_data.setVisibility(View.GONE);
			layout_sanheyi_data.setVisibility(View.GONE);
			layout_comment_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * is_faved 1 shows the active star and 0 the normal one. Any other value leaves the right
	 * button as it is.
	 */
	private void setTopRightView(){
		if (raceViewInfo.is_faved == 1) {
			super.ShowRightButtonSetBG(true, R.drawable.race_star_activity);
		} else if (raceViewInfo.is_faved == 0) {
			super.ShowRightButtonSetBG(true, R.drawable.race_star_normal);
		}
	}

	/**
	 * Shows the first ad stored under key "history". The banner is hidden when that list is
	 * missing or empty, when its picture is empty, or when the stored is_vip flag is above 0. A
	 * missing flag counts as 0, so the ad is shown.
	 */
	private void setView_AD_FenXi(){
        String raceinfo_fenxi_data = "";
        String temp_url = "";
        int temp_open = 0;
        String temp_title = "";
        Vector<PictureInfo> ad_vector = advertHashMap.get("history");
        if (ad_vector != null && ad_vector.size() > 0) {
            PictureInfo model = ad_vector.get(0);
            raceinfo_fenxi_data = model.pic;
            temp_url = model.url;
            temp_open = model.open_in_app;
            temp_title = model.title;
        }
        // These are copied into final locals so the click listener below can capture them.
        final String raceinfo_fenxi_url = temp_url;
        final int open_in_app = temp_open;
        final String ad_title = temp_title;

        if (!raceinfo_fenxi_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
            img_ad_fenxi.setVisibility(View.VISIBLE);
            Glide.with(this).load(raceinfo_fenxi_data).placeholder(R.drawable.ad_default).into(img_ad_fenxi);

            img_ad_fenxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ad with a picture but an empty url is shown yet does nothing when tapped.
                    if (!raceinfo_fenxi_url.equals("")) {
                            MarketUtils.OpenAdByType(Activity_RaceInfo_New_L.this, open_in_app, raceinfo_fenxi_url, ad_title);
                    }
                }
            });
        } else {
            img_ad_fenxi.setVisibility(View.GONE);
        }
    }

	/**
	 * Same rules as setView_AD_FenXi, for the "fourinone" key and img_ad_sanheyi.
	 */
	private void setView_AD_SanHeYi(){
        String raceinfo_siheyi_data = "";
        String temp_url = "";
        int temp_open = 0;
        String temp_title = "";
        Vector<PictureInfo> ad_vector = advertHashMap.get("fourinone");
        if (ad_vector != null && ad_vector.size() > 0) {
            PictureInfo model = ad_vector.get(0);
            raceinfo_siheyi_data = model.pic;
            temp_url = model.url;
            temp_open = model.open_in_app;
            temp_title = model.title;
        }
        final String raceinfo_siheyi_url = temp_url;
        final int open_in_app = temp_open;
        final String ad_title = temp_title;

        if (!raceinfo_siheyi_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
            img_ad_sanheyi.setVisibility(View.VISIBLE);
            Glide.with(this).load(raceinfo_siheyi_data).placeholder(R.drawable.ad_default).into(img_ad_sanheyi);

            img_ad_sanheyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!raceinfo_siheyi_url.equals("")) {
                            MarketUtils.OpenAdByType(Activity_RaceInfo_New_L.this, open_in_app, raceinfo_siheyi_url, ad_title);
                    }
                }
            });
        } else {
            img_ad_sanheyi.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as setView_AD_FenXi, for the "pickandwin" key and img_ad_jingcai.
     */
    private void setView_AD_JingCai() {
        String raceinfo_jingcai_data = "";
        String temp_url = "";
        int temp_open = 0;
        String temp_title = "";
        Vector<PictureInfo> ad_vector = advertHashMap.get("pickandwin");
        if (ad_vector != null && ad_vector.size() > 0) {
            PictureInfo model = ad_vector.get(0);
            raceinfo_jingcai_data = model.pic;
            temp_url = model.url;
            temp_open = model.open_in_app;
            temp_title = model.title;
        }
        final String raceinfo_jingcai_url = temp_url;
        final int open_in_app = temp_open;
        final String ad_title = temp_title;

        if (!raceinfo_jingcai_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
            img_ad_jingcai.setVisibility(View.VISIBLE);
            Glide.with(this).load(raceinfo_jingcai_data).placeholder(R.drawable.ad_default).into(img_ad_jingcai);

            img_ad_jingcai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!raceinfo_jingcai_url.equals("")) {
                            MarketUtils.OpenAdByType(Activity_RaceInfo_New_L.this, open_in_app, raceinfo_jingcai_url, ad_title);
                    }
                }
            });
        } else {
            img_ad_jingcai.setVisibility(View.GONE);
        }
    }

	/**
	 * Fills the history list, or shows the no-info panel when all four history lists are empty.
	 */
	private void setView_shuju_lishi() {
		if (raceViewInfo.host_all.size() <= 0 && raceViewInfo.guest_all.size() <= 0
				&& raceViewInfo.league_all.size() <= 0
				&& raceViewInfo.team_fight_all.size() <= 0) {
			layout_shuju_lishi_info.setVisibility(View.GONE);
			layout_shuju_lishi_noinfo.setVisibility(View.VISIBLE);
		} else {
			layout_shuju_lishi_info.setVisibility(View.VISIBLE);
			layout_shuju_lishi_noinfo.setVisibility(View.GONE);

			// Both vectors are built fresh on every call, so repeated calls do not stack duplicate
			// groups.
			groupVec = new Vector<String>();
			childVec = new Vector<Vector<DiaryInfo_L>>();

			// groupVec and childVec grow together, so group i's title and its rows share index i.
			// The order is fixed: head-to-head, host, guest, league. Empty lists are skipped, so a
			// category's position can shift; with no head-to-head rows, for example, host history
			// becomes group 0.
			if (raceViewInfo.team_fight_all.size() > 0) {
				groupVec.add("交战历史");
				childVec.add(raceViewInfo.team_fight_all);
			}
			if (raceViewInfo.host_all.size() > 0) {
				groupVec.add("主队历史");
				childVec.add(raceViewInfo.host_all);
			}
			if (raceViewInfo.guest_all.size() > 0) {
				groupVec.add("客队历史");
				childVec.add(raceViewInfo.guest_all);
			}
			if (raceViewInfo.league_all.size() > 0) {
				groupVec.add("联赛历史");
				childVec.add(raceViewInfo.league_all);
			}

			// Runs once both vectors are complete and before the adapter is created.
			JiSuanLiShiTongJi();

			lishiAdapter = new ExpandableAdapter();
			listview_shuju_lishi.setAdapter(lishiAdapter);
			// Groups are expanded only after setAdapter, since they exist only once the adapter is
			// attached. Every group starts open.
			for (int i = 0; i < lishiAdapter.getGroupCount(); i++) {
				listview_shuju_lishi.expandGroup(i);
			}
		}
	}

	/**
	 * Race detail screen with three-way odds tabs, guessing tabs and a red-packet overlay.
	 * raceViewInfo must be set before any sanheyi method runs.
	 */

	/**
	 * Highlights the selected sanheyi tab and shows either the info or the no-info layout. It
	 * calls setLayoutView() first. When there is no data, btn_sanheyi_banquan visibility is not
	 * touched.
	 */
	private void setLayoutView_sanheyi() {
		setLayoutView();
		// index_sanheyi 1 is the sf tab and takes the right-hand drawable; 2 is rangfen (left) and
		// 3 is daxiao (mid). The tab order on screen differs from the numeric order.
		if (index_sanheyi == 1) {
			layout_sanheyi_rangfen
					.setBackgroundResource(R.drawable.race_left_normal_l);
			layout_sanheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_normal_l);
			layout_sanheyi_sf
					.setBackgroundResource(R.drawable.race_right_activity_l);
			tv_sanheyi_sf.setTextColor(getResources().getColor(R.color.white));
			tv_sanheyi_rangfen.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_sanheyi_daxiao.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));

			// For sf, the data check follows sanheyi_banquan: 1 reads spfBetSPVec, 2 reads
			// half_spfBetSPVec, 3 reads quarter_spfBetSPVec. Any other value leaves both layouts
			// as they were.
			if (sanheyi_banquan == 1) {
				if (raceViewInfo.spfBetSPVec != null
						&& raceViewInfo.spfBetSPVec.size() > 0) {
					layout_sanheyi_info.setVisibility(View.VISIBLE);
					layout_sanheyi_noinfo.setVisibility(View.GONE);
					btn_sanheyi_banquan.setVisibility(View.VISIBLE);
				} else {
					layout_sanheyi_info.setVisibility(View.GONE);
					layout_sanheyi_noinfo.setVisibility(View.VISIBLE);
				}
			} else if (sanheyi_banquan == 2) {
				if (raceViewInfo.half_spfBetSPVec != null
						&& raceViewInfo.half_spfBetSPVec.size() > 0) {
					layout_sanheyi_info.setVisibility(View.VISIBLE);
					layout_sanheyi_noinfo.setVisibility(View.GONE);
					btn_sanheyi_banquan.setVisibility(View.VISIBLE);
				} else {
					layout_sanheyi_info.setVisibility(View.GONE);
					layout_sanheyi_noinfo.setVisibility(View.VISIBLE);
				}
			} else if (sanheyi_banquan == 3) {
				if (raceViewInfo.quarter_spfBetSPVec != null
						&& raceViewInfo.quarter_spfBetSPVec.size() > 0) {
					layout_sanheyi_info.setVisibility(View.VISIBLE);
					layout_sanheyi_noinfo.setVisibility(View.GONE);
					btn_sanheyi_banquan.setVisibility(View.VISIBLE);
				} else {
					layout_sanheyi_info.setVisibility(View.GONE);
					layout_sanheyi_noinfo.setVisibility(View.VISIBLE);
				}
			}
		} else if (index_sanheyi == 2) {
			layout_sanheyi_rangfen
					.setBackgroundResource(R.drawable.race_left_activity_l);
			layout_sanheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_normal_l);
			layout_sanheyi_sf
					.setBackgroundResource(R.drawable.race_right_normal_l);
			tv_sanheyi_sf.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_sanheyi_rangfen
					.setTextColor(getResources().getColor(R.color.white));
			tv_sanheyi_daxiao.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));

			// Only the full-game rangfenSPVec decides info versus no-info here, whatever
			// sanheyi_banquan holds. The same goes for daxiaoSPVec below.
			if (raceViewInfo.rangfenSPVec != null
					&& raceViewInfo.rangfenSPVec.size() > 0) {
				layout_sanheyi_info.setVisibility(View.VISIBLE);
				layout_sanheyi_noinfo.setVisibility(View.GONE);
				btn_sanheyi_banquan.setVisibility(View.VISIBLE);
			} else {
				layout_sanheyi_info.setVisibility(View.GONE);
				layout_sanheyi_noinfo.setVisibility(View.VISIBLE);
			}
		} else if (index_sanheyi == 3) {
			layout_sanheyi_rangfen
					.setBackgroundResource(R.drawable.race_left_normal_l);
			layout_sanheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_activity_l);
			layout_sanheyi_sf
					.setBackgroundResource(R.drawable.race_right_normal_l);
			tv_sanheyi_sf.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_sanheyi_rangfen.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_sanheyi_daxiao
					.setTextColor(getResources().getColor(R.color.white));
			if (raceViewInfo.daxiaoSPVec != null
					&& raceViewInfo.daxiaoSPVec.size() > 0) {
				layout_sanheyi_info.setVisibility(View.VISIBLE);
				layout_sanheyi_noinfo.setVisibility(View.GONE);
				btn_sanheyi_banquan.setVisibility(View.VISIBLE);
			} else {
				layout_sanheyi_info.setVisibility(View.GONE);
				layout_sanheyi_noinfo.setVisibility(View.VISIBLE);
			}
		}
	}

	// 竞猜TAB
	private void setView_jingcai() {
		// Exactly one of the three data layouts is visible: 1 mianfei (left), 2 shoufei (mid), 3
		// guanzhu (right). Any other value changes nothing.
		if (index_jingcai == 1) {
			layout_jingcai_mianfei
					.setBackgroundResource(R.drawable.race_left_activity_l);
			layout_jingcai_shoufei
					.setBackgroundResource(R.drawable.race_mid_normal_l);
			layout_jingcai_guanzhu
					.setBackgroundResource(R.drawable.race_right_normal_l);
			tv_jingcai_mianfei
					.setTextColor(getResources().getColor(R.color.white));
			tv_jingcai_shoufei.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_jingcai_guanzhu.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));

			layout_jingcai_mianfei_data.setVisibility(View.VISIBLE);
			layout_jingcai_shoufei_data.setVisibility(View.GONE);
			layout_jingcai_guanzhu_data.setVisibility(View.GONE);
		} else if (index_jingcai == 2) {
			layout_jingcai_mianfei
					.setBackgroundResource(R.drawable.race_left_normal_l);
			layout_jingcai_shoufei
					.setBackgroundResource(R.drawable.race_mid_activity_l);
			layout_jingcai_guanzhu
					.setBackgroundResource(R.drawable.race_right_normal_l);
			tv_jingcai_mianfei.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_jingcai_shoufei
					.setTextColor(getResources().getColor(R.color.white));
			tv_jingcai_guanzhu.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));

			layout_jingcai_mianfei_data.setVisibility(View.GONE);
			layout_jingcai_shoufei_data.setVisibility(View.VISIBLE);
			layout_jingcai_guanzhu_data.setVisibility(View.GONE);
		} else if (index_jingcai == 3) {
			layout_jingcai_mianfei
					.setBackgroundResource(R.drawable.race_left_normal_l);
			layout_jingcai_shoufei
					.setBackgroundResource(R.drawable.race_mid_normal_l);
			layout_jingcai_guanzhu
					.setBackgroundResource(R.drawable.race_right_activity_l);
			tv_jingcai_mianfei.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_jingcai_shoufei.setTextColor(getResources().getColor(
					R.color.bottom_color_on_l));
			tv_jingcai_guanzhu
					.setTextColor(getResources().getColor(R.color.white));

			layout_jingcai_mianfei_data.setVisibility(View.GONE);
			layout_jingcai_shoufei_data.setVisibility(View.GONE);
			layout_jingcai_guanzhu_data.setVisibility(View.VISIBLE);
		}

	}

    /**
     * Shows the red-packet overlay for commentInfo.hongbaoInfo. State 1 can be opened, state 0 is
     * used up, and state 2 goes straight to the detail screen. hongbaoInfo must not be null.
     */
    private void setView_hongbao(final CommentInfo commentInfo){
        final HongBaoInfo hongbaoInfo = commentInfo.hongbaoInfo;

        layout_hongbao.setVisibility(View.VISIBLE);
        // Swallow clicks so they don't reach views beneath the overlay
        layout_hongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // State 1: fill in the sender details and show the open button.
        if (hongbaoInfo.state == 1){

            // If photo_url is empty, img_hongbao_head keeps whatever image it showed before. A
            // null photo_url throws here.
            if(!hongbaoInfo.photo_url.equals("")){
                Picasso.with(this)
                        .load(hongbaoInfo.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(img_hongbao_head);
            }

            tv_hongbao_name.setText(hongbaoInfo.username);

            // Only "jifen" and "qiubi" set a text. Any other type leaves the previous text in
            // tv_hongbao_type, and a null type throws.
            if(hongbaoInfo.type.equals("jifen")){
                tv_hongbao_type.setText("发了一个积分红包，金额随机");
            }
            else if(hongbaoInfo.type.equals("qiubi")){
                tv_hongbao_type.setText("发了一个球币红包，金额随机");
            }

            // The comment is rendered as HTML markup, not as plain text.
            tv_hongbao_comment.setText(Html.fromHtml(hongbaoInfo.comment));

            img_hongbao_kai.setVisibility(View.VISIBLE);
            img_hongbao_kai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole commentInfo is passed on, not just the packet.
                    HongBaoQiang(commentInfo);
                }
            });
        }
        else if (hongbaoInfo.state == 0) {

            if(!hongbaoInfo.photo_url.equals("")){
                Picasso.with(this)
                        .load(hongbaoInfo.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(img_hongbao_head);
            }

            tv_hongbao_name.setText(hongbaoInfo.username);

            if(hongbaoInfo.type.equals("jifen")){
                tv_hongbao_type.setText("发了一个积分红包，金额随机");
            }
            else if(hongbaoInfo.type.equals("qiubi")){
                tv_hongbao_type.setText("发了一个球币红包，金额随机");
            }

            // State 0: same header, but a fixed sold-out message, and the open button is hidden so
            // it cannot be tapped.
            tv_hongbao_comment.setText("手慢了，红包派完了");

            img_hongbao_kai.setVisibility(View.GONE);
        }
        else if (hongbaoInfo.state == 2){
            // State 2: the overlay is hidden and the detail screen opens at once, keyed by
            // hongbaoInfo.id.
            layout_hongbao.setVisibility(View.GONE);

            Intent intent = new Intent();
            intent.setClass(this,Activity_HongBaoDetail.class);
            intent.putExtra("hongbao_id",hongbaoInfo.id);
            startActivity(intent);
        }

        // The close and more listeners are set in every state, including 2 where the overlay is
        // already hidden.
        img_hongbao_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_hongbao.setVisibility(View.GONE);
            }
        });

        layout_hongbao_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen first, then hides the overlay.
                Intent intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_L.this,Activity_HongBaoDetail.class);
                intent.putExtra("hongbao_id",hongbaoInfo.id);
                startActivity(intent);

                layout_hongbao.setVisibility(View.GONE);
            }
        });
    }

	/**
	 * Fits sanheyi_banquan to the data of the current tab, then rebuilds the list. A half or
	 * quarter choice with null or empty data falls back to 1 (full game). Any value other than 2
	 * or 3 is reset to 1.
	 */
	private void LoadData_sanheyi() {

		if (index_sanheyi == 1) {
			if (sanheyi_banquan == 2) {
				if (raceViewInfo.half_spfBetSPVec == null
						|| raceViewInfo.half_spfBetSPVec.size() <= 0) {

					sanheyi_banquan = 1;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan_l);
				} else {
					sanheyi_banquan = 2;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban_l);
				}
				// initSanHeYiData runs before the adapter is attached or notified, so the list
				// redraws after the rows are rebuilt.
				initSanHeYiData();
				// Each market has its own adapter. It is created and attached to listview_sanheyi
				// only on first use; after that it is only notified.
				if (sanheyiAdapter_spf == null) {
					sanheyiAdapter_spf = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_spf);
				} else {
					// requestLayout is called before notifyDataSetChanged so the ListView measures
					// again for a row count that may have changed.
					listview_sanheyi.requestLayout();
					sanheyiAdapter_spf.notifyDataSetChanged();
				}
			} else if (sanheyi_banquan == 3) {
				if (raceViewInfo.quarter_spfBetSPVec == null
						|| raceViewInfo.quarter_spfBetSPVec.size() <= 0) {
					sanheyi_banquan = 1;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan_l);
				} else {
					sanheyi_banquan = 3;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_dan_l);
				}

				initSanHeYiData();

				if (sanheyiAdapter_spf == null) {
					sanheyiAdapter_spf = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_spf);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_spf.notifyDataSetChanged();
				}
			} else {
				sanheyi_banquan = 1;
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_quan_l);

				initSanHeYiData();

				if (sanheyiAdapter_spf == null) {
					sanheyiAdapter_spf = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_spf);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_spf.notifyDataSetChanged();
				}
			}
		} else if (index_sanheyi == 2) {
			if (sanheyi_banquan == 2) {
				if (raceViewInfo.half_rangfenSPVec == null
						|| raceViewInfo.half_rangfenSPVec.size() <= 0) {
					sanheyi_banquan = 1;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan_l);
				} else {
					sanheyi_banquan = 2;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban_l);
				}

				initSanHeYiData();

				if (sanheyiAdapter_rangqiu == null) {
					sanheyiAdapter_rangqiu = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_rangqiu);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_rangqiu.notifyDataSetChanged();
				}
			} else if (sanheyi_banquan == 3) {
				// With no quarter_rangfenSPVec data, nothing in this branch runs. sanheyi_banquan
				// stays 3, it does not fall back to 1, and the list is neither rebuilt nor
				// notified.
				if (raceViewInfo.quarter_rangfenSPVec != null
						&& raceViewInfo.quarter_rangfenSPVec.size() > 0) {
					sanheyi_banquan = 3;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_dan_l);

					initSanHeYiData();

					if (sanheyiAdapter_rangqiu == null) {
						sanheyiAdapter_rangqiu = new SanHeYiAdapter();
						listview_sanheyi.setAdapter(sanheyiAdapter_rangqiu);
					} else {
						listview_sanheyi.requestLayout();
						sanheyiAdapter_rangqiu.notifyDataSetChanged();
					}
				}
			} else {
				sanheyi_banquan = 1;
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_quan_l);

				initSanHeYiData();

				if (sanheyiAdapter_rangqiu == null) {
					sanheyiAdapter_rangqiu = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_rangqiu);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_rangqiu.notifyDataSetChanged();
				}
			}
		} else if (index_sanheyi == 3) {
			// The button image is set first from the current sanheyi_banquan. In the quarter case
			// with no data, this is the only update the image gets.
			if (sanheyi_banquan == 1) {
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_quan_l);
			} else if (sanheyi_banquan == 2) {
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_ban_l);
			} else if (sanheyi_banquan == 3) {
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_dan_l);
			}

			if (sanheyi_banquan == 2) {
				if (raceViewInfo.half_daxiaoSPVec == null
						|| raceViewInfo.half_daxiaoSPVec.size() <= 0) {
					sanheyi_banquan = 1;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan_l);
				} else {
					sanheyi_banquan = 2;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban_l);
				}

				initSanHeYiData();
				if (sanheyiAdapter_daxiao == null) {
					sanheyiAdapter_daxiao = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_daxiao);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_daxiao.notifyDataSetChanged();
				}
			} else if (sanheyi_banquan == 3) {
				// Same as for rangfen: with empty quarter_daxiaoSPVec, sanheyi_banquan stays 3 and
				// the list is left as it was.
				if (raceViewInfo.quarter_daxiaoSPVec != null
						&& raceViewInfo.quarter_daxiaoSPVec.size() > 0) {
					sanheyi_banquan = 3;
					btn_sanheyi_banquan
							.setImageResource(R.drawable.btn_banquan_dan_l);

					initSanHeYiData();
					if (sanheyiAdapter_daxiao == null) {
						sanheyiAdapter_daxiao = new SanHeYiAdapter();
						listview_sanheyi.setAdapter(sanheyiAdapter_daxiao);
					} else {
						listview_sanheyi.requestLayout();
						sanheyiAdapter_daxiao.notifyDataSetChanged();
					}
				}
			} else {
				sanheyi_banquan = 1;
				btn_sanheyi_banquan
						.setImageResource(R.drawable.btn_banquan_quan_l);

				initSanHeYiData();
				if (sanheyiAdapter_daxiao == null) {
					sanheyiAdapter_daxiao = new SanHeYiAdapter();
					listview_sanheyi.setAdapter(sanheyiAdapter_daxiao);
				} else {
					listview_sanheyi.requestLayout();
					sanheyiAdapter_daxiao.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Merges entries sharing type and pankou into one stat row, with yazhu choosing the gt, eq or
	 * lt slot, and then sorts the rows with JingCaiComparator. A null vector throws, and an empty
	 * one gives an empty list.
	 */
	private void initData_jingcaiStat(Vector<JingCaiInfo> vector) {
		jingcaiStatVec = new Vector<JingCaiStatInfo>();

		for (int i = 0; i < vector.size(); i++) {
			JingCaiInfo model = vector.get(i);
			boolean ishave = false;
			JingCaiStatInfo tempModel = null;
			for (int j = 0; j < jingcaiStatVec.size(); j++) {
				tempModel = jingcaiStatVec.get(j);
				if (model.type.equals(tempModel.type) && model.pankou.equals(tempModel.pankou)) {
					if (model.yazhu.equals("gt")) {
						// This is an assignment, not a sum: a later entry for the same side
						// replaces the earlier one.
						tempModel.gt_count = model.shoufei_coin;
						tempModel.gt_jieguo = model.jieguo;
					} else if (model.yazhu.equals("eq")) {
						tempModel.eq_count = model.shoufei_coin;
						tempModel.eq_jieguo = model.jieguo;
					} else if (model.yazhu.equals("lt")) {
						tempModel.lt_count = model.shoufei_coin;
						tempModel.lt_jieguo = model.jieguo;
					}
					ishave = true;
					break;
				}
			}

			if (!ishave) {
				tempModel = new JingCaiStatInfo();
				tempModel.type = model.type;
				tempModel.pankou = model.pankou;
				if (model.yazhu.equals("gt")) {
					tempModel.gt_count = model.shoufei_coin;
					tempModel.gt_jieguo = model.jieguo;
				} else if (model.yazhu.equals("eq")) {
					tempModel.eq_count = model.shoufei_coin;
					tempModel.eq_jieguo = model.jieguo;

				} else if (model.yazhu.equals("lt")) {
					tempModel.lt_count = model.shoufei_coin;
					tempModel.lt_jieguo = model.jieguo;
				}

				// The weight is set only when a row is created, and a type not listed here leaves
				// it unset.
				if (model.type.equals("half_rangfen"))
					tempModel.weight = "7";
				else if (model.type.equals("rangfen"))
					tempModel.weight = "6";
				else if (model.type.equals("half_daxiao"))
					tempModel.weight = "5";
				else if (model.type.equals("daxiao"))
					tempModel.weight = "4";
				else if (model.type.equals("win_lose"))
					tempModel.weight = "8";
				else if (model.type.equals("half_win_lose"))
					tempModel.weight = "9";
				jingcaiStatVec.add(tempModel);
			}
		}

		JingCaiComparator comparator = new JingCaiComparator();
		Collections.sort(jingcaiStatVec, comparator);
	}

	/**
	 * Fills the host and guest rate fields from raceViewInfo.host_all and guest_all. Each side's
	 * fields stay unchanged when its list is null or empty.
	 */
	private void JiSuanLiShiTongJi() {
		if (raceViewInfo.host_all != null && raceViewInfo.host_all.size() > 0) {
			int win_count = 0;
			int dan_count = 0;
			double daxiao_count = 0;
			double rangqiu_count = 0;
			int no_pankou_daxiao = 0;
			int no_pankou_rangqiu = 0;
			for (int i = 0; i < raceViewInfo.host_all.size(); i++) {
				DiaryInfo_L model = raceViewInfo.host_all.get(i);
				String daxiao_handicap = model.daxiao_handicap;
				String rangfen_handicap = model.rangfen_handicap;
				// Totals include overtime, so the odd-total count and the over/under comparison
				// both use the final score.
				int host_goal = model.race_end.host_q1 + model.race_end.host_q2 + model.race_end.host_q3
						+ model.race_end.host_q4 + model.race_end.host_ot;
				int guest_goal = model.race_end.guest_q1 + model.race_end.guest_q2 + model.race_end.guest_q3
						+ model.race_end.guest_q4 + model.race_end.guest_ot;
				if ((host_goal + guest_goal) % 2 == 1) {
					dan_count++;
				}
				if (model.host_id == raceViewInfo.hostTeamInfo.id) {
					if (host_goal > guest_goal) {
						win_count++;
					}

					if (rangfen_handicap.equals("") || rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));
						// The handicap is added to the host score, so 100:98 with -1.75 gives 0.25
						// and counts as a half win. A margin of 0.5 or more counts as a full win,
						// and anything else counts as nothing.
						double tempPankou = host_goal + pankou - guest_goal;
						if (tempPankou >= 0.5) {
							rangqiu_count++;
						} else if (tempPankou == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (model.guest_id == raceViewInfo.hostTeamInfo.id) {
					if (guest_goal > host_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("") || rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));
						// Here the team is the guest, so the host-side handicap is subtracted. For
						// example, 98:100 with 1.75 gives 100-98-1.75 = 0.25, a half win.
						double tempPankou = guest_goal - host_goal - pankou;
						if (tempPankou >= 0.5) {
							rangqiu_count++;
						} else if (tempPankou == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (daxiao_handicap.equals("") || daxiao_handicap.equals("-")) {
					no_pankou_daxiao++;
				} else {
					double tempPankou = (double) (host_goal + guest_goal);
					double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.daxiao_handicap));
					// A total beating the line by 0.5 or more is a full over, and exactly 0.25 is
					// half an over. For example, 201 against 200.75 adds 0.5.
					if (tempPankou - pankou >= 0.5) {
						daxiao_count++;
					} else if (tempPankou - pankou == 0.25) {
						daxiao_count += 0.5;
					}
				}
			}
			host_count = raceViewInfo.host_all.size();
			// The win and odd rates divide by every listed game, including games where the team id
			// matches neither side. For example, 7 wins in 10 games gives 70.0.
			host_shenglv = (DoubleUtils.round(DoubleUtils.div(win_count, host_count) * 100, 1));
			// The over and handicap rates divide only by games that had a line, so games marked ""
			// or "-" are left out. For example, 3.5 over out of 10 games with 2 unlined gives
			// 3.5/8 = 43.8.
			host_daqiulv = (DoubleUtils.round(DoubleUtils.div(daxiao_count, host_count - no_pankou_daxiao) * 100, 1));
			host_rangqiushenglv = (DoubleUtils.round(
					DoubleUtils.div(rangqiu_count, host_count - no_pankou_rangqiu) * 100, 1));
			host_danlv = (DoubleUtils.round(DoubleUtils.div(dan_count, host_count) * 100, 1));
		}
		if (raceViewInfo.guest_all != null && raceViewInfo.guest_all.size() > 0) {
			int win_count = 0;
			int dan_count = 0;
			double daxiao_count = 0;
			double rangqiu_count = 0;
			int no_pankou_daxiao = 0;
			int no_pankou_rangqiu = 0;
			for (int i = 0; i < raceViewInfo.guest_all.size(); i++) {
				DiaryInfo_L model = raceViewInfo.guest_all.get(i);
				String daxiao_handicap = model.daxiao_handicap;
				String rangfen_handicap = model.rangfen_handicap;
				int host_goal = model.race_end.host_q1 + model.race_end.host_q2 + model.race_end.host_q3
						+ model.race_end.host_q4 + model.race_end.host_ot;
				int guest_goal = model.race_end.guest_q1 + model.race_end.guest_q2 + model.race_end.guest_q3
						+ model.race_end.guest_q4 + model.race_end.guest_ot;
				if ((host_goal + guest_goal) % 2 == 1) {
					dan_count++;
				}
				if (model.host_id == raceViewInfo.guestTeamInfo.id) {
					if (host_goal > guest_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("") || rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));
						if (host_goal + pankou - guest_goal >= 0.5) {
							rangqiu_count++;
						} else if (host_goal + pankou - guest_goal == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (model.guest_id == raceViewInfo.guestTeamInfo.id) {
					if (guest_goal > host_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("") || rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));
						if (guest_goal - host_goal - pankou >= 0.5) {
							rangqiu_count++;
						} else if (guest_goal - host_goal - pankou == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (daxiao_handicap.equals("") || daxiao_handicap.equals("-")) {
					no_pankou_daxiao++;
				} else {
					double tempPankou = (double) (host_goal + guest_goal);
					double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.daxiao_handicap));
					if (tempPankou - pankou >= 0.5) {
						daxiao_count++;
					} else if (tempPankou - pankou == 0.25) {
						daxiao_count += 0.5;
					}
				}
			}
			guest_count = raceViewInfo.guest_all.size();
			guest_shenglv = (DoubleUtils.round(DoubleUtils.div(win_count, guest_count) * 100, 1));
			guest_daqiulv = (DoubleUtils.round(DoubleUtils.div(daxiao_count, guest_count - no_pankou_daxiao) * 100, 1));
			guest_rangqiushenglv = (DoubleUtils.round(
					DoubleUtils.div(rangqiu_count, guest_count - no_pankou_rangqiu) * 100, 1));
			guest_danlv = (DoubleUtils.round(DoubleUtils.div(dan_count, guest_count) * 100, 1));
		}
	}

	/**
	 * Returns the largest value by bubble-sorting ascending and taking the last element, so [5, 3,
	 * 9] gives 9. An empty vector keeps the current update_time.
	 */
	private long GetUpdateTime(Vector<Long> vector) {
		if (vector.size() > 0) {
			long[] tempArr = new long[vector.size()];
			long temp;
			for (int i = 0; i < vector.size(); i++) {
				tempArr[i] = vector.get(i);
			}
			for (int i = 0; i < tempArr.length; i++) {
				for (int j = 0; j < tempArr.length - 1 - i; j++) {
					if (tempArr[j] > tempArr[j + 1]) // 大小比较
					{
						temp = tempArr[j];
						tempArr[j] = tempArr[j + 1];
						tempArr[j + 1] = temp;
					}
				}
			}
			return tempArr[vector.size() - 1];
		} else {
			return update_time;
		}
	}

	/**
	 * Copies the live fields of a newly fetched model into raceViewInfo and leaves the other
	 * fields of raceViewInfo as they were.
	 */
	private void DisposeData(RaceViewInfo_L model) {
		raceViewInfo.status = model.status;
		raceViewInfo.raceInfo_end = model.raceInfo_end;
		raceViewInfo.raceInfo_data = model.raceInfo_data;
		raceViewInfo.racePlus = model.racePlus;
		raceViewInfo.status_md = model.status_md;
		raceViewInfo.status_ml = model.status_ml;
		raceViewInfo.status_tm = model.status_tm;
		raceViewInfo.status_ts = model.status_ts;
		raceViewInfo.status_tt = model.status_tt;
		raceViewInfo.host_points = model.host_points;
		raceViewInfo.guest_points = model.guest_points;
		raceViewInfo.host_half_points = model.host_half_points;
		raceViewInfo.guest_half_points = model.guest_half_points;

		// Uses the same status rule as in QueryRaceViewInfo, so the red-packet flag follows every
		// refresh.
		if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全")) {
			show_hongbao = 0;
		} else {
			show_hongbao = 1;
		}

		// The fresh entries come first and the previously held entries are appended after them,
		// and then the fresh vector replaces the old one. If the old vector is non-empty, the new
		// model's vector must be non-null.
		if (raceViewInfo.rangfenSPVec != null && raceViewInfo.rangfenSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.rangfenSPVec.size(); i++)
				model.rangfenSPVec.add(raceViewInfo.rangfenSPVec.get(i));
			raceViewInfo.rangfenSPVec = model.rangfenSPVec;
		} else {
			raceViewInfo.rangfenSPVec = model.rangfenSPVec;
		}
		if (raceViewInfo.half_rangfenSPVec != null && raceViewInfo.half_rangfenSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.half_rangfenSPVec.size(); i++)
				model.half_rangfenSPVec.add(raceViewInfo.half_rangfenSPVec.get(i));
			raceViewInfo.half_rangfenSPVec = model.half_rangfenSPVec;
		} else {
			raceViewInfo.half_rangfenSPVec = model.half_rangfenSPVec;
		}
		if (raceViewInfo.quarter_rangfenSPVec != null && raceViewInfo.quarter_rangfenSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.quarter_rangfenSPVec.size(); i++)
				model.quarter_rangfenSPVec.add(raceViewInfo.quarter_rangfenSPVec.get(i));
			raceViewInfo.quarter_rangfenSPVec = model.quarter_rangfenSPVec;
		} else {
			raceViewInfo.quarter_rangfenSPVec = model.quarter_rangfenSPVec;
		}
		if (raceViewInfo.daxiaoSPVec != null && raceViewInfo.daxiaoSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.daxiaoSPVec.size(); i++)
				model.daxiaoSPVec.add(raceViewInfo.daxiaoSPVec.get(i));
			raceViewInfo.daxiaoSPVec = model.daxiaoSPVec;
		} else {
			raceViewInfo.daxiaoSPVec = model.daxiaoSPVec;
		}
		if (raceViewInfo.half_daxiaoSPVec != null && raceViewInfo.half_daxiaoSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.half_daxiaoSPVec.size(); i++)
				model.half_daxiaoSPVec.add(raceViewInfo.half_daxiaoSPVec.get(i));
			raceViewInfo.half_daxiaoSPVec = model.half_daxiaoSPVec;
		} else {
			raceViewInfo.half_daxiaoSPVec = model.half_daxiaoSPVec;
		}
		if (raceViewInfo.quarter_daxiaoSPVec != null && raceViewInfo.quarter_daxiaoSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.quarter_daxiaoSPVec.size(); i++)
				model.quarter_daxiaoSPVec.add(raceViewInfo.quarter_daxiaoSPVec.get(i));
			raceViewInfo.quarter_daxiaoSPVec = model.quarter_daxiaoSPVec;
		} else {
			raceViewInfo.quarter_daxiaoSPVec = model.quarter_daxiaoSPVec;
		}
		if (raceViewInfo.spfBetSPVec != null && raceViewInfo.spfBetSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.spfBetSPVec.size(); i++)
				model.spfBetSPVec.add(raceViewInfo.spfBetSPVec.get(i));
			raceViewInfo.spfBetSPVec = model.spfBetSPVec;
		} else {
			raceViewInfo.spfBetSPVec = model.spfBetSPVec;
		}
		if (raceViewInfo.half_spfBetSPVec != null && raceViewInfo.half_spfBetSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.half_spfBetSPVec.size(); i++)
				model.half_spfBetSPVec.add(raceViewInfo.half_spfBetSPVec.get(i));
			raceViewInfo.half_spfBetSPVec = model.half_spfBetSPVec;
		} else {
			raceViewInfo.half_spfBetSPVec = model.half_spfBetSPVec;
		}
		if (raceViewInfo.quarter_spfBetSPVec != null && raceViewInfo.quarter_spfBetSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.quarter_spfBetSPVec.size(); i++)
				model.quarter_spfBetSPVec.add(raceViewInfo.quarter_spfBetSPVec.get(i));
			raceViewInfo.quarter_spfBetSPVec = model.quarter_spfBetSPVec;
		} else {
			raceViewInfo.quarter_spfBetSPVec = model.quarter_spfBetSPVec;
		}
	}

	/**
	 * Moves the red-packet comment to index 0. Only the first entry with the same id is removed,
	 * so it is not listed twice. dataVec is modified in place and then returned.
	 */
	private Vector<CommentInfo> initCommentData(Vector<CommentInfo> dataVec) {

		if (have_hongbao && hongbao_commentInfo != null) {
			for (int i = 0; i < dataVec.size(); i++) {
				CommentInfo model = dataVec.get(i);
				if (model.id == hongbao_commentInfo.id) {
					dataVec.remove(model);
					break;
				}
			}
			dataVec.add(0, hongbao_commentInfo);
			return dataVec;
		} else {
			return dataVec;
		}
	}

	private void StartRound() {
		/*
		 * 显示旋转动画
		 */
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.turnaround);
		LinearInterpolator lin = new LinearInterpolator();
		// A linear interpolator keeps the spin at constant speed instead of easing at each turn.
		operatingAnim.setInterpolator(lin);
		img_round.startAnimation(operatingAnim);
	}

	private void CloseRound() {
		// Clears the spin started by StartRound.
		img_round.clearAnimation();
	}

	private void RefreshBtnStart() {
		/*
		 * 显示旋转动画
		 */
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.turnaround);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		img_refresh_comment.startAnimation(operatingAnim);
	}

	private void RefreshBtnClose() {
		img_refresh_comment.clearAnimation();
	}

	/**
	 * Runs the request off the UI thread and reports back only through handler messages.
	 */
	private void QueryRaceViewInfo() {
		/*
		 * 执行查询比赛查看信息的后台请求
		 */
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket packet = new ResultPacket();

				Request_RaceView_L request = new Request_RaceView_L(Activity_RaceInfo_New_L.this, token, race_id);
				packet = request.DealProcess();

				if (!packet.getIsError()) {
					is_load_raceinfo = true;
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					// These fields are written on the worker thread before sendMessage, so the
					// handler for what 100 reads the new values.
					raceViewInfo = request.model;
					update_time = GetUpdateTime(request.timeVec);
					// Shifts status_md down by one, so status_md 1 gives index 0.
					sanheyizoushi_index = raceViewInfo.status_md - 1;
					if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全")) {
						show_hongbao = 0;
					} else {
						show_hongbao = 1;
					}
					handler.sendMessage(message);
				} else {
					// A result code of "100" is reported as what 998, and every other failure as
					// what 997, both carrying the description.
					if (packet.getResultCode().equals("100")) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 998;
						message.obj = packet.getDescription();
						handler.sendMessage(message);
					} else {
						// 错误提示
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 997;
						message.obj = packet.getDescription();
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}

	/**
	 * On success, sends what 200 with the race id in obj, and otherwise sends what 999 with the
	 * description.
	 */
	private void Fav(final int raceid) {
		/*
		 * 收藏比赛
		 */
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket packet = new ResultPacket();

				Request_Fav request = new Request_Fav(Activity_RaceInfo_New_L.this, token, raceid);
				packet = request.DealProcess();

				if (!packet.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					// 错误提示
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = packet.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

    /**
     * Race detail screen for the "_L" race view. Every network call runs on its own worker thread and
     * reports back through handler with a message code in msg.what: 999 always carries the error
     * description string, and each success has its own code. Fields named in a method's comment are
     * written by the worker before it posts the message, so the handler can read them as results.
     */

    /**
     * 取消关注比赛
     *
     * @param raceid raceid
     */
    private void UnFav(final int raceid)
    {
        // On success posts 201 with raceid in obj, so the handler knows which race was removed; on
        // failure posts 999.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_UnFav req = new Request_UnFav(Activity_RaceInfo_New_L.this, token, raceid);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    // This only sets the interrupt flag of this worker thread. run() keeps going
                    // and still posts the message; the same pattern repeats in every worker below.
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    msg.what = 201;
                    msg.obj = raceid;
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 查询比赛评论列表
     */
    private void QueryComment()
    {
        // Types 1 and 2 fetch only while the list is null or empty, so once comments are loaded a
        // further call does nothing; types 3 and 4 fetch every time. Any other value sends no
        // request at all.
        if (flash_type_comment == 1 || flash_type_comment == 2)
        {
            // 比赛评论第一次加载
            if (commentInfoVec == null || commentInfoVec.size() <= 0)
            {
                // Type 2 is the silent variant of the first load: the request still goes out, but
                // no dialog is shown.
                if (flash_type_comment == 1 && dialog_load_1 != null)
                {
                    dialog_load_1.create().show();
                }

                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ResultPacket resultPacket = new ResultPacket();

                        // 请求
                        Request_QueryComment req = new Request_QueryComment(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_comment, per_page_comment, min_comment_id, is_comment_type, is_comment_following, comment_view_user_id);
                        resultPacket = req.DealProcess();

                        if (!resultPacket.getIsError())
                        {
                            Thread.currentThread().interrupt();

                            Message msg = new Message();
                            msg.what = 700;
                            msg.obj = req.commentInfoVec;
                            // total_comment, have_hongbao and hongbao_commentInfo are fields, not
                            // part of msg, so they must be assigned before sendMessage for the 700
                            // handler to see this reply's values.
                            total_comment = req.total;
                            have_hongbao = req.have_hongbao;
                            hongbao_commentInfo = req.hongbao_commentInfo;
                            handler.sendMessage(msg);
                        }
                        else
                        {
                            Thread.currentThread().interrupt();
                            Message msg = new Message();
                            msg.what = 999;
                            msg.obj = resultPacket.getDescription();
                            handler.sendMessage(msg);
                        }
                    }
                }).start();
            }
        }
        else if (flash_type_comment == 3 || flash_type_comment == 4)
        {
            // Reload path: no loading dialog for either type 3 or type 4, and the request is the
            // same as on first load, with the same page and filter fields.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    ResultPacket resultPacket = new ResultPacket();

                    // 请求
                    Request_QueryComment req = new Request_QueryComment(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_comment, per_page_comment, min_comment_id, is_comment_type, is_comment_following, comment_view_user_id);
                    resultPacket = req.DealProcess();

                    if (!resultPacket.getIsError())
                    {
                        Thread.currentThread().interrupt();

                        Message msg = new Message();
                        msg.what = 700;
                        msg.obj = req.commentInfoVec;
                        total_comment = req.total;
                        have_hongbao = req.have_hongbao;
                        hongbao_commentInfo = req.hongbao_commentInfo;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 999;
                        msg.arg1 = 700;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * 自动刷新
     */
    private void AutoRefresh_New()
    {
        // Only success is reported (101 with request.model). A failed refresh posts nothing, so
        // the screen stays as it was and no error is shown.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                Request_RaceView_Update_L request = new Request_RaceView_Update_L(Activity_RaceInfo_New_L.this, token, race_id, update_time);
                resultPacket = request.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    msg.what = 101;
                    msg.obj = request.model;
                    // The new update_time is taken before the message is posted, so a refresh
                    // triggered from the 101 handler already asks only for changes after this
                    // reply.
                    update_time = GetUpdateTime(request.timeVec);
                    handler.sendMessage(msg);

                }

            }
        }).start();
    }

    /**
     * 屏蔽用户
     *
     * @param block_id
     */
    private void UserBlock(final int block_id)
    {
        // Uses _context rather than the activity, unlike the follow and buy requests; _context
        // must therefore be set before blocking or reporting.
        if (dialog_load != null)
        {
            dialog_load.create().show();
        }

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_UserBlock req = new Request_UserBlock(_context, token, block_id);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    // 1100 carries no obj. The handler gets no block_id back, so any follow-up
                    // that needs the user must come from state kept elsewhere.
                    msg.what = 1100;
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }

            }
        }).start();

    }

    /**
     * 评论举报
     *
     * @param comment_id
     */
    private void CommentReport(final int comment_id)
    {
        if (dialog_load != null)
        {
            dialog_load.create().show();
        }

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_CommentReport_Race req = new Request_CommentReport_Race(_context, token, comment_id);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    // 1200 likewise carries no comment id.
                    msg.what = 1200;
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }

            }
        }).start();

    }

    /**
     * 关注用户
     *
     * @param userid
     */
    private void FollowUser(final int userid)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_Follow req = new Request_Follow(Activity_RaceInfo_New_L.this, token, String.valueOf(userid));
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    // 2300 and 2400 (UnFollowUser) put the int user id in obj, boxed as Integer.
                    msg.what = 2300;
                    msg.obj = userid;
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 取消关注用户
     *
     * @param userid
     */
    private void UnFollowUser(final int userid)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_UnFollow req = new Request_UnFollow(Activity_RaceInfo_New_L.this, token, userid);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();

                    Message msg = new Message();
                    msg.what = 2400;
                    msg.obj = userid;
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();


    }

    /**
     * 竞猜，买竞猜
     *
     * @param model
     */
    private void BuyJingCai(final JingCaiInfo model)
    {
        // Three outcomes: 500 with the bought model in obj, 501 for result code "100" with its
        // description, and 999 for any other error.
        if (dialog_load != null)
        {
            dialog_load.create().show();
        }

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_BuyJingCai req = new Request_BuyJingCai(Activity_RaceInfo_New_L.this, token, model.id);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 500;
                    msg.obj = model;
                    // Both balances come from the purchase reply and are stored before 500 is
                    // posted; the message itself carries only the model.
                    chongzhi_qiubi = req.chongzhi_qiubi;
                    shouru_qiubi = req.shouru_qiubi;
                    handler.sendMessage(msg);
                }
                else
                {
                    // Result code "100" is routed to its own message, 501, so the handler can
                    // treat it apart from the generic 999 error. The description text is passed on
                    // the same way in both cases.
                    if (resultPacket.getResultCode().equals("100"))
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 501;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 999;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * 买币
     */
    private void BuyCoin(final int coinCount, final String solution)
    {
        // Pass "alipay" to get an order string back in orderString. Any other solution value
        // stores req.payInfo instead. In both cases message 600 has an empty obj, so the handler
        // must read the field that matches the solution it asked for.
        if (dialog_load != null)
        {
            dialog_load.create().show();
        }

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ResultPacket resultPacket = new ResultPacket();

                // 请求
                Request_BuyCoin req = new Request_BuyCoin(Activity_RaceInfo_New_L.this, token, coinCount, solution);
                resultPacket = req.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 600;
                    // Only one of orderString and payInfo is refreshed per call. The other keeps
                    // the value from an earlier purchase.
                    if (solution.equals("alipay"))
                    {
                        orderString = req.orderString;
                    }
                    else
                    {
                        payInfo = req.payInfo;
                    }
                    handler.sendMessage(msg);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resultPacket.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }


    /**
     * 加载比赛竞猜统计数据
     */
    private void QueryJingCaiStats()
    {
        // Only type 1 is gated on an empty jingcaiStatVec and shows dialog_load_1. Every other
        // value reloads unconditionally and shows no dialog.
        if (flash_type_jingcaiStat == 1)
        {
            // 比赛竞猜统计第一次加载
            if (jingcaiStatVec == null || jingcaiStatVec.size() <= 0)
            {
                if (dialog_load_1 != null)
                {
                    dialog_load_1.create().show();
                }

                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ResultPacket resultPacket = new ResultPacket();

                        // 请求
                        Request_QueryJingCaiStats req = new Request_QueryJingCaiStats(Activity_RaceInfo_New_L.this, token, raceViewInfo.id);
                        resultPacket = req.DealProcess();

                        if (!resultPacket.getIsError())
                        {
                            Thread.currentThread().interrupt();

                            Message msg = new Message();
                            msg.what = 1000;
                            msg.obj = req.jingcaiStatVec;
                            handler.sendMessage(msg);
                        }
                        else
                        {
                            Thread.currentThread().interrupt();
                            Message msg = new Message();
                            msg.what = 999;
                            msg.obj = resultPacket.getDescription();
                            handler.sendMessage(msg);
                        }
                    }
                }).start();
            }
        }
        else
        {
            // Reload path for stats: same request and same 1000 message as the first load, without
            // a loading dialog.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    ResultPacket resultPacket = new ResultPacket();

                    // 请求
                    Request_QueryJingCaiStats req = new Request_QueryJingCaiStats(Activity_RaceInfo_New_L.this, token, raceViewInfo.id);
                    resultPacket = req.DealProcess();

                    if (!resultPacket.getIsError())
                    {
                        Thread.currentThread().interrupt();

                        Message msg = new Message();
                        msg.what = 1000;
                        msg.obj = req.jingcaiStatVec;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 999;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * 加载收费竞猜数据
     */
    private void QueryJingCaiList_shoufei()
    {
        // Paid jingcai list. Types 1 and 2 fetch only while jingcaiVec_shoufei is null or empty
        // and both show dialog_load_1, unlike comments, where type 2 shows nothing. Every other
        // type always fetches.
        if (flash_type_shoufei == 1 || flash_type_shoufei == 2)
        {
            // 比赛竞猜第一次加载
            if (jingcaiVec_shoufei == null || jingcaiVec_shoufei.size() <= 0)
            {
                if (dialog_load_1 != null)
                {
                    dialog_load_1.create().show();
                }

                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ResultPacket resultPacket = new ResultPacket();

                        // 请求
                        Request_JingCaiList req = new Request_JingCaiList(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_shoufei, per_page_shoufei, "", "", 1);
                        // The trailing "", "" and 1 are the same on both paths.
                        // total_jingcai_shoufei is set before 400 is posted, and only the page and
                        // page size change between calls.
                        resultPacket = req.DealProcess();

                        if (!resultPacket.getIsError())
                        {
                            Thread.currentThread().interrupt();

                            Message msg = new Message();
                            msg.what = 400;
                            msg.obj = req.jingcaiVec;
                            total_jingcai_shoufei = req.total;
                            handler.sendMessage(msg);
                        }
                        else
                        {
                            Thread.currentThread().interrupt();
                            Message msg = new Message();
                            msg.what = 999;
                            msg.obj = resultPacket.getDescription();
                            handler.sendMessage(msg);
                        }
                    }
                }).start();
            }
        }
        else
        {
            // Type 4 reloads silently. Any other reload type, 3 included, shows dialog_load.
            if (flash_type_shoufei != 4 && dialog_load != null)
            {
                dialog_load.create().show();
            }

            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    ResultPacket resultPacket = new ResultPacket();

                    // 请求
                    Request_JingCaiList req = new Request_JingCaiList(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_shoufei, per_page_shoufei, "", "", 1);
                    resultPacket = req.DealProcess();

                    if (!resultPacket.getIsError())
                    {
                        Thread.currentThread().interrupt();

                        Message msg = new Message();
                        msg.what = 400;
                        msg.obj = req.jingcaiVec;
                        total_jingcai_shoufei = req.total;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 999;
                        msg.arg1 = 400;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                }
            }).start();

        }

    }

    /**
     * 加载关注比赛的竞猜数据
     */
    private void QueryJingCaiList_guanzhu()
    {
        // Same gating as the paid list, using jingcaiVec_guanzhu, message 401 and
        // total_jingcai_guanzhu.
        if (flash_type_guanzhu == 1 || flash_type_guanzhu == 2)
        {
            // 比赛竞猜第一次加载
            if (jingcaiVec_guanzhu == null || jingcaiVec_guanzhu.size() <= 0)
            {
                if (dialog_load_1 != null)
                {
                    dialog_load_1.create().show();
                }

                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ResultPacket resultPacket = new ResultPacket();

                        // 请求
                        Request_Jingcai_Follow req = new Request_Jingcai_Follow(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_guanzhu, per_page_guanzhu);
                        resultPacket = req.DealProcess();

                        if (!resultPacket.getIsError())
                        {
                            Thread.currentThread().interrupt();

                            Message msg = new Message();
                            msg.what = 401;
                            msg.obj = req.jingcaiVec;
                            total_jingcai_guanzhu = req.total;
                            handler.sendMessage(msg);
                        }
                        else
                        {
                            Thread.currentThread().interrupt();
                            Message msg = new Message();
                            msg.what = 999;
                            msg.obj = resultPacket.getDescription();
                            handler.sendMessage(msg);
                        }
                    }
                }).start();
            }
        }
        else
        {
            // Type 4 reloads silently, as in the paid list; every other reload type shows
            // dialog_load.
            if (flash_type_guanzhu != 4 && dialog_load != null)
            {
                dialog_load.create().show();
            }

            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    ResultPacket resultPacket = new ResultPacket();

                    // 请求
                    Request_Jingcai_Follow req = new Request_Jingcai_Follow(Activity_RaceInfo_New_L.this, token, raceViewInfo.id, page_guanzhu, per_page_guanzhu);
                    resultPacket = req.DealProcess();

                    if (!resultPacket.getIsError())
                    {
                        Thread.currentThread().interrupt();

                        Message msg = new Message();
                        msg.what = 401;
                        msg.obj = req.jingcaiVec;
                        total_jingcai_guanzhu = req.total;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Thread.currentThread().interrupt();
                        Message msg = new Message();
                        msg.what = 999;
                        msg.arg1 = 401;
                        msg.obj = resultPacket.getDescription();
                        handler.sendMessage(msg);
                    }
                }
            }).start();

        }
    }

	
	/**
	 * Buys this race on a worker thread. The handler gets 300 on success, 501 with a message for
	 * the user, or 999 for any other failure.
	 */
	private void BuyRace() {
		if (null != dialog_load) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_BuyRace request=new Request_BuyRace(Activity_RaceInfo_New_L.this,token,race_id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {// 处理正常
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 300;
					// Both balances are stored before sendMessage so the handler already sees them
					// when it processes message 300.
					chongzhi_qiubi=request.chongzhi_qiubi;
					shouru_qiubi=request.shouru_qiubi;
					handler.sendMessage(message);
				} else {
					// Only result code "100" carries a reason meant to be shown to the user; every
					// other error is reported as 999.
					if (resultPacket.getResultCode().equals("100")) {// 前端显示错误原因
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 501;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					} else {// 前端显示服务器有误...
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj=resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}

	
	/**
	 * Asks for the red packet's state in the background and reports it to the handler as 1500, or
	 * 999 on error.
	 */
	private void HongBaoCheck(final CommentInfo commentInfo) {
		if (null != dialog_load_2) {
			dialog_load_2.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_HongBao_Check request=new Request_HongBao_Check(Activity_RaceInfo_New_L.this, token, commentInfo.hongbaoInfo.id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {// 处理正常
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 1500;
					// The new state is written into the shared CommentInfo before it is posted, so
					// the handler reads the updated value from message.obj.
					commentInfo.hongbaoInfo.state =request.st;
					message.obj = commentInfo;
					handler.sendMessage(message);
				} else {// 前端显示服务器有误...
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj=resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	
	private void HongBaoQiang(final CommentInfo commentInfo) {
		if (null != dialog_load_2) {
			dialog_load_2.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_HongBao_Qiang request=new Request_HongBao_Qiang(_context, token, commentInfo.hongbaoInfo.id);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {// 处理正常
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 1600;					
					// The grab result goes into st_qiang, not state, and is posted to the handler
					// as message 1600.
					commentInfo.hongbaoInfo.st_qiang =request.st;
					message.obj = commentInfo;
					handler.sendMessage(message);
				} else {// 前端显示服务器有误...
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj=resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	
	@Override
	public void TopLeftButtonClick() {
		this.finish();
	}

	@Override
	public void TopRightButtonClick() {
		// A null or empty token means the user is not logged in. The "from" extra tells the login
		// screen which page opened it.
		if (token == null || token.equals("")) {
			// 没登陆
			Intent intent = new Intent();
			intent.setClass(this, Activity_Login.class);
			// 跳转时候携带from字段，标记
			intent.putExtra("from", "Activity_RaceInfo_New_L");
			startActivity(intent);
		} else {
			favState = 1;
			// Only is_faved values 0 and 1 trigger a call; any other value does nothing.
			if (raceViewInfo.is_faved == 0) {
				Fav(race_id);
			} else if (raceViewInfo.is_faved == 1) {
				UnFav(race_id);
			}
		}
	}

	@Override
	public void TopRightButtonClick_1() {
		MarketUtils.openShare(Activity_RaceInfo_New_L.this,
				Activity_RaceInfo_New_L.this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so it always closes this page.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟
	}

	@Override
	public void onPause() {
		super.onPause();
		isInActivity = false;
		MobclickAgent.onPause(this); // 友盟
	}

	// listView加载事件
	@Override
	public void onRefresh() {
	}

	/**
	 * Only tab 3 (comments) and tab 4 (jingcai sub-tabs 2 and 3) load more pages; other tabs
	 * ignore the pull-up.
	 */
	@Override
	public void onUpLoad() {
		if (index == 3) {// 点评记录
			// Paging stops once the loaded count reaches the server total. For example, with a
			// total of 25 and 25 loaded, no request is made.
			if (commentInfoVec.size() >= total_comment) {// 加载完毕
				// 没有更多
				listview_comment.completeAllLoad("");// 加载完毕，该控件会显示“加载完毕”
				return;
			}
			// The type is set to 3 and the page is advanced before the query, so the request
			// fetches the next page and appends it.
			flash_type_comment = 3;
			page_comment++;
			QueryComment();
		} else if (index == 4) {
			if (index_jingcai == 2) {// 出手记录
				if (jingcaiVec_shoufei.size() >= total_jingcai_shoufei) {// 加载完毕
					// 没有更多
					listview_jingcai_shoufei.completeAllLoad("");// 加载完毕，该控件会显示“加载完毕”
					return;
				}
				flash_type_shoufei = 3;
				page_shoufei++;
				QueryJingCaiList_shoufei();
			} else if (index_jingcai == 3) {// 跟注排行
				if (jingcaiVec_guanzhu.size() >= total_jingcai_guanzhu) {// 加载完毕
					// 没有更多
					listview_jingcai_guanzhu.completeAllLoad("");// 加载完毕，该控件会显示“加载完毕”
					return;
				}
				flash_type_guanzhu = 3;
				page_guanzhu++;
				QueryJingCaiList_guanzhu();
			}
		}
	}

    /**
     * Race information activity. Handles clicks on the race page's tabs, buttons and comment controls.
     */

    /**
     * Every path that posts content (comment, quiz, feed post, red envelope) runs the same gate.
     * An empty or null token sends the user to login. An empty stored "mobile" shows a bind
     * dialog. Only after both checks pass does the target screen open.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_fabiaopinglun:
                // Stored values that are absent count as empty, because getString defaults to "".
                // So a logged-in user with no saved mobile always gets the bind dialog.
                if (token != null && !token.equals("")) {
                    if (sp.getString("mobile", "").equals("")) {
                        // The two dialogs differ only in their target. If the stored email
                        // contains either of the two listed domains, the user goes to
                        // Activity_BindAccount_1. Otherwise the user goes to Activity_BindPhone.
                        // Both dialogs pass type 1.
                        if (!(sp.getString("email", "").indexOf("@site-one.example") >= 0 || sp.getString("email", "").indexOf("@site-two.example") >= 0)) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        intent = new Intent();
                        intent.setClass(_context, Activity_ReleaseComment.class);
                        // Comment posting passes raceViewInfo.id, while the red-envelope path
                        // passes the race_id field. Keep both in mind if either value changes.
                        intent.putExtra("race_id", raceViewInfo.id);
                        intent.putExtra("type", 1);
                        intent.putExtra("race_type", 2);
                        startActivity(intent);
                    }
                } else {
                    // is_comment_login is set only on the comment and red-envelope login paths.
                    // The quiz, feed-post and tab login paths leave it unchanged.
                    is_comment_login = true;
                    intent = new Intent();
                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                    intent.putExtra("from", "Activity_RaceInfo_New_L");
                    startActivity(intent);
                }
                break;
            case R.id.layout_host:
                intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_L.this, Activity_RaceList_Team.class);
                intent.putExtra("teamName", raceViewInfo.hostTeamInfo.name);
                intent.putExtra("teamId", raceViewInfo.hostTeamInfo.id);
                startActivity(intent);
                break;
            case R.id.layout_guest:
                intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_L.this, Activity_RaceList_Team.class);
                intent.putExtra("teamName", raceViewInfo.guestTeamInfo.name);
                intent.putExtra("teamId", raceViewInfo.guestTeamInfo.id);
                startActivity(intent);
                break;

            //对阵信息
            case R.id.tv_bifen:
            // Tapping either the score or the time toggles the same match-detail panel.
            // is_show_duizhen must stay in step with the panel's visibility.
            case R.id.tv_shijian:
                if (is_show_duizhen == true) {
                    is_show_duizhen = false;
                    layout_shuju_info.setVisibility(View.GONE);
                } else {
                    is_show_duizhen = true;
                    layout_shuju_info.setVisibility(View.VISIBLE);
                }
                break;

            //2发布竞猜
            case R.id.tv_caibisai:
                // This branch does not set is_comment_login before opening login, unlike the
                // comment button.
                if (token != null && !token.equals("")) {
                    if (sp.getString("mobile", "").equals("")) {
                        if (!(sp.getString("email", "").indexOf("@site-one.example") >= 0 || sp.getString("email", "").indexOf("@site-two.example") >= 0)) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发布竞猜需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发布竞猜需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        // The whole raceViewInfo is passed as a Serializable extra, so it must
                        // stay serializable for quiz and feed-post launches.
                        intent = new Intent();
                        intent.setClass(_context, Activity_ReleaseQuiz.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", raceViewInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent();
                    intent.setClass(_context, Activity_Login.class);
                    intent.putExtra("from", "Activity_RaceInfo_New_L");
                    startActivity(intent);
                }
                break;
            case R.id.tv_fadongtai:
                if (token != null && !token.equals("")) {
                    if (sp.getString("mobile", "").equals("")) {
                        if (!(sp.getString("email", "").indexOf("@site-one.example") >= 0 || sp.getString("email", "").indexOf("@site-two.example") >= 0)) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
                            builder.setCannel(true);
                            builder.setMessage("发表动态需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(_context, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
                            builder.setCannel(true);
                            builder.setMessage("发表动态需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(_context, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        intent = new Intent();
                        intent.setClass(_context, Activity_FaBuDongTai.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", raceViewInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent();
                    intent.setClass(_context, Activity_Login.class);
                    intent.putExtra("from", "Activity_RaceInfo_New_L");
                    startActivity(intent);
                }
                break;

            // The main tab indexes are layout_lishi=1, layout_sanheyi=2, layout_comment=3,
            // layout_jingcai=4 and layout_zhibo=5. The field starts at 5, matching layout_zhibo.
            // Each case assigns index before calling setLayoutView().
            case R.id.layout_zhibo:
                index = 5;
                setLayoutView();
                initZhiBoTrendData();
                break;
            //3 分析
            case R.id.layout_lishi:
                index = 1;
                setLayoutView();
                setView_AD_FenXi();

                // The history view is built only while isLoadShuJu_lishi is false. The flag is set
                // below only when data exists, so an empty race rebuilds the view on every visit.
                if (isLoadShuJu_lishi == false) {
                    setView_shuju_lishi();
                }

                // History counts as loaded if either team list is non-empty. It also counts if
                // both the league list and the head-to-head list are non-empty. One of those two
                // alone is not enough.
                if ((raceViewInfo.host_all.size() > 0 || raceViewInfo.guest_all.size() > 0) || (raceViewInfo.league_all.size() > 0 && raceViewInfo.team_fight_all.size() > 0)) {
                    isLoadShuJu_lishi = true;
                }
                break;

            // index becomes 2 even when logged out. Logged-in users get setLayoutView_sanheyi()
            // plus a data load. Logged-out users get setLayoutView() and only the login prompt.
            case R.id.layout_sanheyi:
                index = 2;
                if (token != null && !token.equals("")) {
                    layout_sanheyi_userlogin.setVisibility(View.VISIBLE);
                    layout_sanheyi_userunlogin.setVisibility(View.GONE);

                    setLayoutView_sanheyi();
                    setView_AD_SanHeYi();
                    LoadData_sanheyi();
                } else {
                    setLayoutView();
                    layout_sanheyi_userlogin.setVisibility(View.GONE);
                    layout_sanheyi_userunlogin.setVisibility(View.VISIBLE);
                }
                break;

            //4 竞猜
            case R.id.layout_jingcai:
                index = 4;
                setLayoutView();
                if (token != null && !token.equals("")) {
                    layout_jingcai_userlogin.setVisibility(View.VISIBLE);
                    layout_jingcai_userunlogin.setVisibility(View.GONE);

                    setView_AD_JingCai();
                    setView_jingcai();
                    // index_jingcai picks the query: 1 loads stats, 2 loads the paid list and 3
                    // loads the followed list. Any other value shows the panel without loading.
                    if (index_jingcai == 1) {
                        QueryJingCaiStats();
                    } else if (index_jingcai == 2) {
                        QueryJingCaiList_shoufei();
                    } else if (index_jingcai == 3) {
                        QueryJingCaiList_guanzhu();
                    }
                } else {
                    layout_jingcai_userlogin.setVisibility(View.GONE);
                    layout_jingcai_userunlogin.setVisibility(View.VISIBLE);
                }
                break;

            //5 评论
            case R.id.layout_comment:
                index = 3;
                setLayoutView();
                // is_no_comments == 1 hides the whole comment area and skips the query. is_closed
                // == 1 below still loads comments but disables the post button.
                if (raceViewInfo.is_no_comments == 1) {
                    layout_comment_bottom.setVisibility(View.GONE);
                    img_refresh_comment.setVisibility(View.GONE);
                    layout_comment_noinfo.setVisibility(View.VISIBLE);
                    tv_comment_msg.setText("评论已关闭");
                    listview_comment.setVisibility(View.GONE);
                } else {
                    // The first visit queries with flash_type_comment 1. Later visits use 2, based
                    // on is_load_comment.
                    if (is_load_comment == true) {
                        flash_type_comment = 2;
                    } else {
                        flash_type_comment = 1;
                    }
                    QueryComment();

                    if (raceViewInfo.is_closed == 1) {
                        layout_fabiaopinglun.setClickable(false);
                        tv_fabiaopinglun.setText("评论已关闭");
                    }
                }
                break;

            case R.id.tv_sanheyi_login:
                intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                intent.putExtra("from", "Activity_RaceInfo_New_L");
                startActivity(intent);
                break;

            // The rangfen and daxiao tabs rebuild trend data before the list data; the sf tab does
            // not. Each tab switch installs a fresh adapter instead of reusing the old one.
            case R.id.layout_sanheyi_rangfen:
                index_sanheyi = 2;
                setLayoutView_sanheyi();
                initTrendData();
                initSanHeYiData();
                sanheyiAdapter_rangqiu = new SanHeYiAdapter();
                listview_sanheyi.setAdapter(sanheyiAdapter_rangqiu);
                break;
            case R.id.layout_sanheyi_daxiao:
                index_sanheyi = 3;
                setLayoutView_sanheyi();
                initTrendData();
                initSanHeYiData();
                sanheyiAdapter_daxiao = new SanHeYiAdapter();
                listview_sanheyi.setAdapter(sanheyiAdapter_daxiao);
                break;
            case R.id.layout_sanheyi_sf:
                index_sanheyi = 1;
                setLayoutView_sanheyi();
                initSanHeYiData();
                sanheyiAdapter_spf = new SanHeYiAdapter();
                listview_sanheyi.setAdapter(sanheyiAdapter_spf);
                break;

            case R.id.btn_sanheyi_banquan:
                // sanheyi_banquan cycles 1 → 2 → 3 → 1, and each step changes the button image.
                // Any other value leaves both unchanged but still reloads the data below.
                if (sanheyi_banquan == 1) {
                    sanheyi_banquan = 2;
                    btn_sanheyi_banquan.setImageResource(R.drawable.btn_banquan_ban_l);
                } else if (sanheyi_banquan == 2) {
                    sanheyi_banquan = 3;
                    btn_sanheyi_banquan.setImageResource(R.drawable.btn_banquan_dan_l);
                } else if (sanheyi_banquan == 3) {
                    sanheyi_banquan = 1;
                    btn_sanheyi_banquan.setImageResource(R.drawable.btn_banquan_quan_l);
                }

                // Trend data is rebuilt first because the clamp below reads trendInfoVec.size().
                // initSanHeYiData() then runs with the clamped index.
                initTrendData();

                /**点断走势做判断**/
                if (index_sanheyi == 2 || index_sanheyi == 3) {
                    // The new trend list can be shorter than before. The selected point is pulled
                    // back to the last index so it stays in range for tabs 2 and 3.
                    if (sanheyizoushi_index > trendInfoVec.size() - 1) {
                        sanheyizoushi_index = trendInfoVec.size() - 1;
                    }
                }

                initSanHeYiData();
                if (index_sanheyi == 1) {
                    sanheyiAdapter_spf = new SanHeYiAdapter();
                    listview_sanheyi.setAdapter(sanheyiAdapter_spf);
                } else if (index_sanheyi == 2) {
                    sanheyiAdapter_rangqiu = new SanHeYiAdapter();
                    listview_sanheyi.setAdapter(sanheyiAdapter_rangqiu);
                } else if (index_sanheyi == 3) {
                    sanheyiAdapter_daxiao = new SanHeYiAdapter();
                    listview_sanheyi.setAdapter(sanheyiAdapter_daxiao);
                }
                break;


            case R.id.tv_jingcai_login:
                intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                intent.putExtra("from", "Activity_RaceInfo_New_L");
                startActivity(intent);
                break;

            case R.id.layout_jingcai_mianfei:
                index_jingcai = 1;
                setView_jingcai();

                QueryJingCaiStats();
                break;

            // Switching to the paid or followed tab resets its flash type to 1 before querying.
            // The stats tab has no such flag.
            case R.id.layout_jingcai_shoufei:
                index_jingcai = 2;
                flash_type_shoufei = 1;
                setView_jingcai();

                QueryJingCaiList_shoufei();
                break;

            case R.id.layout_jingcai_guanzhu:
                index_jingcai = 3;
                flash_type_guanzhu = 1;
                setView_jingcai();

                QueryJingCaiList_guanzhu();
                break;

            case R.id.img_comment_report:
                Intent intent1 = new Intent();
                intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Race_Report_L.class);
                intent1.putExtra("race_id", raceViewInfo.id);
                startActivity(intent1);
                break;

            case R.id.img_refresh_comment:
                // A refresh runs only when the list reports scroll state 0. Taps in any other
                // state are ignored.
                if (listview_comment.getScrollState() == 0) {
                    mIsRefreshing_comment = true;

                    RefreshBtnStart();

                    // Paging state is cleared on both the list and the adapter. Otherwise a
                    // pending load-more or "complete" flag would block the reloaded first page.
                    listview_comment.isLoading = false;

                    // commentAdapter can still be null if comments have never been loaded.
                    if (commentAdapter != null) {
                        commentAdapter.isComplete = false;
                    }

                    // Cursor, page, list and the have_hongbao flag are all reset before
                    // QueryComment(). The query then starts from the first page with flash type 2.
                    // The vector is replaced, not cleared, so earlier references keep the old
                    // items.
                    min_comment_id = 0;
                    flash_type_comment = 2;
                    page_comment = 1;
                    commentInfoVec = new Vector<CommentInfo>();
                    have_hongbao = false;

                    QueryComment();
                }
                break;
            // StartRound() runs before QueryRaceViewInfo() so the indicator is active while the
            // race data reloads.
            case R.id.layout_refresh_1:
                StartRound();
                QueryRaceViewInfo();
                break;
            case R.id.img_comment_hongbao: /*发红包*/
                if (token != null && !token.equals("")) {
                    if (sp.getString("mobile", "").equals("")) {
                        if (!(sp.getString("email", "").indexOf("@site-one.example") >= 0 || sp.getString("email", "").indexOf("@site-two.example") >= 0)) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发红包需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发红包需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        // Logged-in, bound users can open the red-envelope screen only when
                        // show_hongbao is 1 and the race has is_hongbao_enabled == 1. Otherwise
                        // the toast "仅比赛进行中开放" is shown.
                        if (show_hongbao == 1 && raceViewInfo.is_hongbao_enabled == 1) {
                            Intent intent2 = new Intent();
                            intent2.setClass(Activity_RaceInfo_New_L.this, Activity_FaHongBao.class);
                            intent2.putExtra("race_id", race_id);
                            startActivity(intent2);
                        } else {
                            Toast.makeText(Activity_RaceInfo_New_L.this, "仅比赛进行中开放", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    is_comment_login = true;

                    intent = new Intent();
                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                    intent.putExtra("from", "Activity_RaceInfo_New_L");
                    startActivity(intent);
                }
                break;

            case R.id.img_comment_follow:
                // comment_view_user_id > 0 means a single-user filter is active. Tapping clears
                // the filter and forces following off, without requiring login. With no filter, a
                // logged-in tap toggles is_comment_following between 0 and 1.
                if (comment_view_user_id > 0) {
                    comment_view_user_id = 0;

                    is_comment_following = 0;
                    img_comment_follow.setImageResource(R.drawable.has_comment_follow_normal);

                    // Both branches reset the cursor, page and have_hongbao, then query with flash
                    // type 4. Unlike the refresh button, they keep the existing commentInfoVec.
                    min_comment_id = 0;
                    flash_type_comment = 4;
                    page_comment = 1;
                    have_hongbao = false;
                    QueryComment();
                } else {
                    if (token != null && !token.equals("")) {
                        if (is_comment_following == 0) {
                            is_comment_following = 1;
                            img_comment_follow.setImageResource(R.drawable.has_comment_follow_activity_l);
                        } else if (is_comment_following == 1) {
                            is_comment_following = 0;
                            img_comment_follow.setImageResource(R.drawable.has_comment_follow_normal);
                        }

                        min_comment_id = 0;
                        flash_type_comment = 4;
                        page_comment = 1;
                        have_hongbao = false;
                        QueryComment();
                    } else {
                        intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                        intent.putExtra("from", "Activity_RaceInfo_New_L");
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

	public class CommentAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * Holder for ad rows, which show only a single image.
		 */
		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
			}
		}

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_3 = 12;
		private String temp_race_status = "";
		private String temp_race_score = "";
		private String show_time = "";

		private Context context = Activity_RaceInfo_New_L.this;
		private Vector<PictureInfo> ad_vector;

		public CommentAdapter(Vector<PictureInfo> vec) {
			this.ad_vector = vec;
		}

		public void GetRaceInfo(String race_score, String race_status) {
			// Both fields are cleared first, so input that fails to parse leaves them empty rather
			// than keeping the previous race's text.
			temp_race_status = "";
			temp_race_score = "";
			// The status is expected as two parts joined by "-". A "未", "半" or "全" marker in the
			// second part wins over the F/S half prefix in the first part.
			String[] statusArr = race_status.split("-");
			if (statusArr.length == 2) {
				if (statusArr[1].trim().equals("未")) {
					temp_race_status = "赛前";
				} else if (statusArr[1].trim().equals("半")) {
					temp_race_status = "中场";
				} else if (statusArr[1].trim().equals("全")) {
					temp_race_status = "赛后";
				} else if (statusArr[0].trim().equals("F")) {
					temp_race_status = "上半场" + statusArr[1].trim() + "'";
				} else if (statusArr[0].trim().equals("S")) {
					temp_race_status = "下半场" + statusArr[1].trim() + "'";
				}
			}
			// The score is only formatted when it has exactly two comma-separated parts.
			String[] scoreArr = race_score.split(",");
			if (scoreArr.length == 2) {
				temp_race_score = "比分" + scoreArr[0] + ", 角球" + scoreArr[1];
			}
		}

		public String GetUserBangDan(String type, int order, int is_play) {
			String content = "";
			// is_play == 1 selects the first label set, and any other value selects the second. An
			// unrecognised type gives an empty string.
			if (is_play == 1) {
				if (type.equals("zhuanjia_week_yinglilv")) {
					content = " [滚球周专家榜第" + order + "名]";
				} else if (type.equals("zhuanjia_month_yinglilv")) {
					content = " [滚球月专家榜第" + order + "名]";
				} else if (type.equals("zhuanjia_quarter_yinglilv")) {
					content = " [滚球季专家榜第" + order + "名]";
				} else if (type.equals("mingdeng_week_yinglilv")) {
					content = " [滚球周明灯榜第" + order + "名]";
				} else if (type.equals("mingdeng_month_yinglilv")) {
					content = " [滚球月明灯榜第" + order + "名]";
				} else if (type.equals("mingdeng_quarter_yinglilv")) {
					content = " [滚球季明灯榜第" + order + "名]";
				}
			} else {
				if (type.equals("zhuanjia_week_yinglilv")) {
					content = " [初盘周专家榜第" + order + "名]";
				} else if (type.equals("zhuanjia_month_yinglilv")) {
					content = " [初盘月专家榜第" + order + "名]";
				} else if (type.equals("zhuanjia_quarter_yinglilv")) {
					content = " [初盘季专家榜第" + order + "名]";
				} else if (type.equals("mingdeng_week_yinglilv")) {
					content = " [初盘周明灯榜第" + order + "名]";
				} else if (type.equals("mingdeng_month_yinglilv")) {
					content = " [初盘月明灯榜第" + order + "名]";
				} else if (type.equals("mingdeng_quarter_yinglilv")) {
					content = " [初盘季明灯榜第" + order + "名]";
				}
			}

			return content;
		}

		/**
		 * This returns false only for the three mingdeng types. Unrecognised types return true,
		 * the same as the zhuanjia types.
		 */
		public boolean GetUserBangDanType(String type) {
			if (type.equals("zhuanjia_week_yinglilv")
					|| type.equals("zhuanjia_month_yinglilv")
					|| type.equals("zhuanjia_quarter_yinglilv")) {
				return true;
			} else if (type.equals("mingdeng_week_yinglilv")
					|| type.equals("mingdeng_month_yinglilv")
					|| type.equals("mingdeng_quarter_yinglilv")) {
				return false;
			} else {
				return true;
			}

		}

		@Override
		public int GetItemCount() {
			// The merged list holds every comment plus every ad. A null or empty ad_vector leaves
			// only the comments.
			if (ad_vector != null && ad_vector.size() > 0) {
				return commentInfoVec.size() + ad_vector.size();
			} else {
				return commentInfoVec.size();
			}

		}

		@Override
		public int getItemViewType(int position) {
			// The last position is reserved: a footer view when isFullScreen is set, otherwise an
			// empty placeholder.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			} else {
				int item_view_type = TYPE_ITEM_1;
				boolean is_have = false;
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						// Ad order_id values are positions in the merged list, not indexes into
						// commentInfoVec.
						if (position == ad_vector.get(i).order_id) {
							item_view_type = TYPE_ITEM_3;
							is_have = true;
							break;
						}
					}
					if (!is_have) {
						// skip the ad slots that come before this position
						int tempNum = MarketUtils.GetbeforeAdCount(position,
								ad_vector);
						CommentInfo model = commentInfoVec.get(position
								- tempNum);

						if (model.type_id != 1 && model.type_id != 2) {
							item_view_type = TYPE_ITEM_1;
						}
					}
					return item_view_type;
				} else {
					CommentInfo model = commentInfoVec.get(position);

					if (model.type_id != 1 && model.type_id != 2) {
						item_view_type = TYPE_ITEM_1;
					}
					return item_view_type;
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
				int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				// Inflating with a null parent drops the layout's root params, so full width is
				// set explicitly here.
				View v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new FooterViewHolder(v);
				// The footer holder is kept so the adapter can update it later.
				footerHolder = (FooterViewHolder) holder;
			} else if (viewType == TYPE_NULL) {
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} 
			 else if (viewType == TYPE_ITEM_1) {
				 View view = LayoutInflater
						.from(parent.getContext()).inflate(R.layout.item_comment, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			}
			else if (viewType == TYPE_ITEM_3) {
				View view = LayoutInflater
						.from(parent.getContext()).inflate(R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_ad(view);
			}
			// A view type not handled above gets a null holder.
			return holder;
		}


		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
										 int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				if (commentInfoVec.size() >= total_comment) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE) {
						if (!isComplete) {
							h.footerRiv.startRotate();
						}
					}
				}
			} else if (holder instanceof ItemViewHolder) {
				final CommentInfo model;
				int tempNum = 0;
				if (ad_vector != null && ad_vector.size() > 0) {
					// Skip the ad rows placed before this position
					tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
					model = commentInfoVec.get(position - tempNum);
				} else {
					model = commentInfoVec.get(position);
				}
				final CommentInfo tempModel = model;
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(token != null && !token.equals("")){
							if(tempModel.user_id != sp.getInt("user_id", 0)){
								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_L.this, Activity_YongHuZhuYe.class);
								intent.putExtra("userid",tempModel.user_id);
								startActivity(intent);
							}
						}else{
							Intent intent = new Intent();
							intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
							intent.putExtra("from","Activity_RaceInfo_New_L");
							startActivity(intent);
						}

					}
				});
				((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (tempModel.type_id == 0 || tempModel.type_id == 3) {
							if (tempModel.user_id == sp.getInt("user_id", 0)) {
								if (raceViewInfo.is_closed != 1) {
									Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
											Activity_RaceInfo_New_L.this, Activity_RaceInfo_New_L.this, 2, tempModel, "",1);
									builder.setCannel(true);
									builder.create().show();
								}
							} else {
								if (raceViewInfo.is_closed == 1) {
									Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
											Activity_RaceInfo_New_L.this, Activity_RaceInfo_New_L.this, 3, tempModel, "",1);
									builder.setCannel(true);
									builder.create().show();
								} else {
									Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
											Activity_RaceInfo_New_L.this, Activity_RaceInfo_New_L.this, 1, tempModel, "",1);
									builder.setCannel(true);
									builder.create().show();
								}

							}
						} else {
							if (tempModel.user_id != sp.getInt("user_id", 0)) {
								Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(
										Activity_RaceInfo_New_L.this, Activity_RaceInfo_New_L.this, 3, tempModel, "",1);
								builder.setCannel(true);
								builder.create().show();
							}
						}

					}
				});
				((ItemViewHolder) holder).tv_name.setText(model.username);

				((ItemViewHolder) holder).layout_user_level
						.setBackgroundResource(MarketUtils
								.GetUserLevelBgbyLevel(model.level));
				if (model.level == 30) {
					((ItemViewHolder) holder).img_level_max.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder) holder).img_level_max.setVisibility(View.GONE);
                }
				((ItemViewHolder) holder).tv_user_level.setText("Lv." + model.level);

				Typeface tf = Typeface.createFromAsset(getAssets(),
						"fonts/ChaparralPro_Italic.TTF");
				((ItemViewHolder) holder).tv_user_level.setTypeface(tf);

				if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
					((ItemViewHolder) holder).tv_bangdan.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_bangdan.setText(GetUserBangDan(model.bangdan_type,
							model.bangdan_order, model.bangdan_is_inplay));
					if (GetUserBangDanType(model.bangdan_type)) {
						((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
					} else {
						((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
					}
				 } else {
                    ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.GONE);
				 }


				((ItemViewHolder) holder).tv_floor.setText(model.floor
                		+ "楼");

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				show_time = "";
				if (todayDate.substring(0, 10).equals(
						model.add_time.substring(0, 10))) {
					show_time = model.add_time.substring(11, 16);
				} else {
					show_time = model.add_time.substring(5, 16);
				}

				((ItemViewHolder) holder).tv_time.setText(show_time);
				if (model.race_status.equals("")) {
					((ItemViewHolder) holder).tv_time.setText(show_time);
				} else {
					((ItemViewHolder) holder).tv_time.setText(show_time + "("
							+ MarketUtils.GetCommentTime(model.race_status, model.race_score) + ")");
				}


				if (model.type_id == 3) {
					((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_hongbao.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).layout_hongbao.removeAllViewsInLayout();

					View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_L.this)
							.inflate(R.layout.item_hongbao, null);

					LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
					RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
					ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
					TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
					TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
					TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);

					HongBaoInfo hongbaoInfo = model.hongbaoInfo;

					if (hongbaoInfo.type.equals("jifen")) {
						if (hongbaoInfo.is_qiang_done == 0) {
							layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
							img_type.setImageResource(R.drawable.hongbao_type_jifen);
						} else if (hongbaoInfo.is_qiang_done == 1) {
							layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
							img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
						}
						tv_type.setText("积分红包");
					} else if (hongbaoInfo.type.equals("qiubi")) {
						if (hongbaoInfo.is_qiang_done == 0) {
							layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
							img_type.setImageResource(R.drawable.hongbao_type_qiubi);
						} else if (hongbaoInfo.is_qiang_done == 1) {
							layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
							img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
						}
						tv_type.setText("球币红包");
					}

					tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));

					if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
						tv_lingqu.setText("查看红包");
					} else {
						tv_lingqu.setText("领取红包");
					}

					layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(token != null && !token.equals("")){
								if(sp.getString("mobile", "").equals("")){
									if(sp.getString("email","").indexOf("@accounts.example") >= 0){
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
										builder.setCannel(true);
										builder.setMessage("抢红包需先绑定手机");
										builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
													}
												});
										builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
														intent.putExtra("type",1);
										                startActivity(intent);
														dialog.dismiss();
													}
												});
										builder.create().show();
									}else{
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
										builder.setCannel(true);
										builder.setMessage("抢红包需先绑定手机");
										builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
													}
												});
										builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
														intent.putExtra("type", 1);
														startActivity(intent);
														dialog.dismiss();
													}
												});
										builder.create().show();
									}
								}else{
									HongBaoCheck(tempModel);
								}
							}else{
								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
								intent.putExtra("from","Activity_RaceInfo_New_L");
								startActivity(intent);
							}

						}
					});

					((ItemViewHolder) holder).layout_hongbao.addView(view_hongbao);
				} else {
					((ItemViewHolder) holder).tv_comment.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).layout_hongbao.setVisibility(View.GONE);
					String tempContent = model.comment;
					if (model.at_userVec != null && model.at_userVec.size() > 0) {
						FollowerInfo model_at;
						for (int i = 0; i < model.at_userVec.size(); i++) {
							model_at = model.at_userVec.get(i);
							if (tempContent.indexOf("@" + model_at.username) >= 0) {
								tempContent = tempContent.replace("@"
										+ model_at.username, "<font color='#1B91EA'>@"
										+ model_at.username + "</font>");
							}
						}
					}
					int start = tempContent.indexOf("[url]");
					int end = tempContent.indexOf("[/url]");
					if (start >= 0 && end > 0) {
						String temp_url = tempContent.substring(start + 5, end);
						tempContent = tempContent.replace("[url]", "<a href='" + temp_url + "'>");
						tempContent = tempContent.replace("[/url]", "</a>");
					}

					((ItemViewHolder) holder).tv_comment.setText
                            (Html.fromHtml(MarketUtils.FormatString(tempContent)));
					((ItemViewHolder) holder).tv_comment.setMovementMethod(
							LinkMovementMethod.getInstance());
					if (model.is_blocked == 1) {
						((ItemViewHolder) holder).tv_comment.setText(Html
                                .fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
					}
				}


				if (model.reply_to > 0) {
					((ItemViewHolder) holder).layout_comment.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_name_reply.setText(model.reply_commentInfo.username);
					((ItemViewHolder) holder).layout_user_level_reply
							.setBackgroundResource(MarketUtils
									.GetUserLevelBgbyLevel(model.reply_commentInfo.level));
					if (model.reply_commentInfo.level == 30) {
						((ItemViewHolder) holder).img_level_max_reply.setVisibility(View.VISIBLE);
					} else {
						((ItemViewHolder) holder).img_level_max_reply.setVisibility(View.GONE);
					}
					((ItemViewHolder) holder).tv_user_level_reply.setText("Lv." + model.reply_commentInfo.level);

					Typeface tf_reply = Typeface.createFromAsset(getAssets(),
							"fonts/ChaparralPro_Italic.TTF");
					((ItemViewHolder) holder).tv_user_level_reply.setTypeface(tf_reply);


					if (!model.reply_commentInfo.bangdan_type.equals("")
							&& model.reply_commentInfo.bangdan_order != 0) {
						((ItemViewHolder) holder).tv_bangdan_reply.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_bangdan_reply.setText(
								GetUserBangDan(model.reply_commentInfo.bangdan_type,
										model.reply_commentInfo.bangdan_order, model.bangdan_is_inplay));
						if (GetUserBangDanType(model.reply_commentInfo.bangdan_type)) {
							((ItemViewHolder) holder).tv_bangdan_reply.setTextColor(getResources().getColor(
									R.color.yinglilv_zheng));
						} else {
							((ItemViewHolder) holder).tv_bangdan_reply.setTextColor(getResources().getColor(
									R.color.raceview_lishi_blue));
						}

					} else {
						((ItemViewHolder) holder).tv_bangdan_reply.setVisibility(View.GONE);
                    }


					show_time = "";
					if (todayDate.substring(0, 10).equals(
							model.reply_commentInfo.add_time.substring(0, 10))) {
						show_time = model.reply_commentInfo.add_time.substring(11, 16);
					} else {
						show_time = model.reply_commentInfo.add_time.substring(5, 16);
					}
					((ItemViewHolder) holder).tv_time_reply.setText(show_time);

					if (model.reply_commentInfo.race_status.equals("")) {
						((ItemViewHolder) holder).tv_time_reply.setText(show_time);
					} else {
						((ItemViewHolder) holder).tv_time_reply.setText(show_time + "("
								+ MarketUtils.GetCommentTime(model.reply_commentInfo.race_status, model.reply_commentInfo.race_score) + ")");
					}


					if(model.reply_commentInfo.type_id == 3){
						((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
						((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_hongbao_reply.removeAllViewsInLayout();

						View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_L.this)
								.inflate(R.layout.item_hongbao, null);

						LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
						RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
						ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
						TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
						TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
						TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);

						HongBaoInfo hongbaoInfo = model.reply_commentInfo.hongbaoInfo;

						if (hongbaoInfo.type.equals("jifen")) {
							if (hongbaoInfo.is_qiang_done == 0) {
								layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
								img_type.setImageResource(R.drawable.hongbao_type_jifen);
							} else if (hongbaoInfo.is_qiang_done == 1) {
								layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
								img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
							}
							tv_type.setText("积分红包");
						} else if (hongbaoInfo.type.equals("qiubi")) {
							if (hongbaoInfo.is_qiang_done == 0) {
								layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
								img_type.setImageResource(R.drawable.hongbao_type_qiubi);
							} else if (hongbaoInfo.is_qiang_done == 1) {
								layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
								img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
							}
							tv_type.setText("球币红包");
						}

						tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));

						if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
							tv_lingqu.setText("查看红包");
						} else {
							tv_lingqu.setText("领取红包");
						}

						layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(token != null && !token.equals("")){
									if(sp.getString("mobile", "").equals("")){
										if(sp.getString("email","").indexOf("@accounts.example") >= 0){
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
											builder.setCannel(true);
											builder.setMessage("抢红包需先绑定手机");
											builder.setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
														}
													});
											builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															Intent intent = new Intent();
															intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
															intent.putExtra("type",1);
															startActivity(intent);
															dialog.dismiss();
														}
													});
											builder.create().show();
										}else{
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
											builder.setCannel(true);
											builder.setMessage("抢红包需先绑定手机");
											builder.setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
														}
													});
											builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															Intent intent = new Intent();
															intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
															intent.putExtra("type", 1);
															startActivity(intent);
															dialog.dismiss();
														}
													});
											builder.create().show();
										}
									}else{
										HongBaoCheck(tempModel.reply_commentInfo);
									}
								}else{
									Intent intent = new Intent();
									intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
									intent.putExtra("from","Activity_RaceInfo_New_L");
									startActivity(intent);
								}

							}
						});

						((ItemViewHolder) holder).layout_hongbao_reply.addView(view_hongbao);
					}else{
						((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.GONE);
						if (model.reply_commentInfo.is_deleted == 1) {
							((ItemViewHolder) holder).tv_comment_reply.setText(Html
                                    .fromHtml("<font color='#909396'>此评论已被删除</font>"));
						} else if (model.reply_commentInfo.is_blocked == 1) {
							((ItemViewHolder) holder).tv_comment_reply.setText(Html
                                    .fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
						} else {
							String tempContent_reply = model.reply_commentInfo.comment;
							if (model.reply_commentInfo.at_userVec != null
									&& model.reply_commentInfo.at_userVec.size() > 0) {
								FollowerInfo model_at;
								for (int i = 0; i < model.reply_commentInfo.at_userVec.size(); i++) {
									model_at = model.reply_commentInfo.at_userVec.get(i);
									if (tempContent_reply.indexOf("@" + model_at.username) >= 0) {
										tempContent_reply = tempContent_reply.replace("@"
												+ model_at.username, "<font color='#1B91EA'>@"
												+ model_at.username + "</font>");
									}
								}
							}
							int start_reply = tempContent_reply.indexOf("[url]");
							int end_reply = tempContent_reply.indexOf("[/url]");
							if (start_reply >= 0 && end_reply > 0) {
								String temp_url = tempContent_reply.substring(start_reply + 5,
										end_reply);
								tempContent_reply = tempContent_reply.replace("[url]", "<a href='" + temp_url + "'>");
								tempContent_reply = tempContent_reply.replace("[/url]", "</a>");
							}
							((ItemViewHolder) holder).tv_comment_reply
                                    .setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply)));
							((ItemViewHolder) holder).tv_comment_reply.setMovementMethod(
									LinkMovementMethod.getInstance());

						}
					}


					if (model.reply_commentInfo.reply_to > 0) {
						((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_name_reply_reply
								.setText(model.reply_reply_commentInfo.username);

						((ItemViewHolder) holder).tv_name_reply_reply
								.setText(model.reply_reply_commentInfo.username);
						((ItemViewHolder) holder).layout_user_level_reply_reply
								.setBackgroundResource(MarketUtils
										.GetUserLevelBgbyLevel(model.reply_reply_commentInfo.level));
						if (model.reply_reply_commentInfo.level == 30) {
							((ItemViewHolder) holder).img_level_max_reply_reply.setVisibility(View.VISIBLE);
						} else {
							((ItemViewHolder) holder).img_level_max_reply_reply.setVisibility(View.GONE);
						}
						((ItemViewHolder) holder).tv_user_level_reply_reply.setText("Lv."
								+ model.reply_reply_commentInfo.level);
						Typeface tf_reply_reply = Typeface.createFromAsset(
								getAssets(), "fonts/ChaparralPro_Italic.TTF");
						((ItemViewHolder) holder).tv_user_level_reply_reply
								.setTypeface(tf_reply_reply);

						if (!model.reply_reply_commentInfo.bangdan_type.equals("")
								&& model.reply_reply_commentInfo.bangdan_order != 0) {
							((ItemViewHolder) holder).tv_bangdan_reply_reply.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).tv_bangdan_reply_reply.setText(
									GetUserBangDan(model.reply_reply_commentInfo.bangdan_type,
											model.reply_reply_commentInfo.bangdan_order, model.bangdan_is_inplay));
							if (GetUserBangDanType(model.reply_reply_commentInfo.bangdan_type)) {
								((ItemViewHolder) holder).tv_bangdan_reply_reply.setTextColor(getResources().getColor(
										R.color.yinglilv_zheng));
							} else {
								((ItemViewHolder) holder).tv_bangdan_reply_reply.setTextColor(getResources().getColor(
										R.color.raceview_lishi_blue));
							}

						} else {
							((ItemViewHolder) holder).tv_bangdan_reply_reply.setVisibility(View.GONE);
                        }

						show_time = "";
						if (todayDate.substring(0, 10).equals(
								model.reply_reply_commentInfo.add_time.substring(0, 10))) {
							show_time = model.reply_reply_commentInfo.add_time.substring(11, 16);
						} else {
							show_time = model.reply_reply_commentInfo.add_time.substring(5, 16);
						}

						((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time);
						if (model.reply_reply_commentInfo.race_status.equals("")) {
							((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time);
						} else {
							((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time + "("
									+ MarketUtils.GetCommentTime(model.reply_reply_commentInfo.race_status,
									model.reply_reply_commentInfo.race_score) + ")");
						}


						if(model.reply_reply_commentInfo.type_id == 3){
							((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
							((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).layout_hongbao_reply_reply.removeAllViewsInLayout();

							View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_L.this)
									.inflate(R.layout.item_hongbao, null);

							LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
							RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
							ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
							TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
							TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
							TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);

							HongBaoInfo hongbaoInfo = model.reply_reply_commentInfo.hongbaoInfo;

							if (hongbaoInfo.type.equals("jifen")) {
								if (hongbaoInfo.is_qiang_done == 0) {
									layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
									img_type.setImageResource(R.drawable.hongbao_type_jifen);
								} else if (hongbaoInfo.is_qiang_done == 1) {
									layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
									img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
								}
								tv_type.setText("积分红包");
							} else if (hongbaoInfo.type.equals("qiubi")) {
								if (hongbaoInfo.is_qiang_done == 0) {
									layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
									img_type.setImageResource(R.drawable.hongbao_type_qiubi);
								} else if (hongbaoInfo.is_qiang_done == 1) {
									layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
									img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
								}
								tv_type.setText("球币红包");
							}

							tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));

							if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
								tv_lingqu.setText("查看红包");
							} else {
								tv_lingqu.setText("领取红包");
							}

							layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(token != null && !token.equals("")){
										if(sp.getString("mobile", "").equals("")){
											if(sp.getString("email","").indexOf("@accounts.example") >= 0){
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
												builder.setCannel(true);
												builder.setMessage("抢红包需先绑定手机");
												builder.setNegativeButton("取消",
                                                        new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
															}
														});
												builder.setPositiveButton("确定",
                                                        new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																Intent intent = new Intent();
																intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
																intent.putExtra("type",1);
																startActivity(intent);
																dialog.dismiss();
															}
														});
												builder.create().show();
											}else{
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
												builder.setCannel(true);
												builder.setMessage("抢红包需先绑定手机");
												builder.setNegativeButton("取消",
                                                        new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
															}
														});
												builder.setPositiveButton("确定",
                                                        new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																Intent intent = new Intent();
																intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
																intent.putExtra("type", 1);
																startActivity(intent);
																dialog.dismiss();
															}
														});
												builder.create().show();
											}
										}else{
											HongBaoCheck(tempModel.reply_reply_commentInfo);
										}
									}else{
										Intent intent = new Intent();
										intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
										intent.putExtra("from", "Activity_RaceInfo_New_L");
										startActivity(intent);
									}

								}
							});

							((ItemViewHolder) holder).layout_hongbao_reply_reply.addView(view_hongbao);
						}else{
							((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.GONE);
							if (model.reply_reply_commentInfo.is_deleted == 1) {
								((ItemViewHolder) holder).tv_comment_reply_reply
										.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
							} else if (model.reply_reply_commentInfo.is_blocked == 1) {
								((ItemViewHolder) holder).tv_comment_reply_reply
										.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
							} else {
								String tempContent_reply_reply = model.reply_reply_commentInfo.comment;
								if (model.reply_reply_commentInfo.at_userVec != null
										&& model.reply_reply_commentInfo.at_userVec.size() > 0) {
									FollowerInfo model_at;
									for (int i = 0; i < model.reply_reply_commentInfo.at_userVec
											.size(); i++) {
										model_at = model.reply_reply_commentInfo.at_userVec
												.get(i);
										if (tempContent_reply_reply
												.indexOf("@" + model_at.username) >= 0) {
											tempContent_reply_reply = tempContent_reply_reply
													.replace("@" + model_at.username,
															"<font color='#1B91EA'>@"
																	+ model_at.username + "</font>");
										}
									}
								}
								int start_reply_reply = tempContent_reply_reply.indexOf("[url]");
								int end_reply_reply = tempContent_reply_reply.indexOf("[/url]");
								if (start_reply_reply >= 0 && end_reply_reply > 0) {
									String temp_url = tempContent_reply_reply.substring(start_reply_reply + 5,
											end_reply_reply);
									tempContent_reply_reply = tempContent_reply_reply.replace("[url]", "<a href='" + temp_url + "'>");
								    tempContent_reply_reply = tempContent_reply_reply.replace("[/url]", "</a>");
								}
								((ItemViewHolder) holder).tv_comment_reply_reply
										.setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply_reply)));
								((ItemViewHolder) holder).tv_comment_reply_reply.setMovementMethod(
										LinkMovementMethod.getInstance());
							}
						}


					} else {
						((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.GONE);
                    }

				} else {
					((ItemViewHolder) holder).layout_comment.setVisibility(View.GONE);
                }

			} else if (holder instanceof ItemViewHolder_ad) {
				String comment_data = "";
				String temp_url = "";
				int temp_open = 0;
				String temp_title = "";
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						PictureInfo pic_model = ad_vector.get(i);
						if (pic_model.order_id == position) {
							comment_data = pic_model.pic;
							temp_url = pic_model.url;
							temp_open = pic_model.open_in_app;
							temp_title = pic_model.title;
							break;
						}
					}
				}
				final String comment_url = temp_url;
				final int open_in_app = temp_open;
				final String ad_title = temp_title;
				if (!comment_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
					Glide.with(Activity_RaceInfo_New_L.this).load(
							comment_data).placeholder(R.drawable.ad_default).into(
									((ItemViewHolder_ad) holder).img_ad);
					((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!comment_url.equals("")) {
								MarketUtils.OpenAdByType(Activity_RaceInfo_New_L.this, open_in_app, comment_url, ad_title);
							}
						}
					});
				} else {
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
                }
			}
		}

        /**
         * Fields come in three sets (plain, _reply, _reply_reply), one per nesting level of a
         * comment row.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder{

            public LinearLayout layout_item;
            public ImageView img_userhead;
            public TextView  tv_name,tv_time,tv_floor,tv_comment,tv_name_reply,tv_time_reply,tv_comment_reply,tv_name_reply_reply,tv_time_reply_reply,tv_comment_reply_reply,tv_bangdan,tv_bangdan_reply,tv_bangdan_reply_reply;
            public LinearLayout layout_comment,layout_comment_reply;

            public LinearLayout layout_user_level,layout_user_level_reply,layout_user_level_reply_reply;
            public ImageView img_level_max,img_level_max_reply,img_level_max_reply_reply;
            public TextView tv_user_level,tv_user_level_reply,tv_user_level_reply_reply;
            public LinearLayout layout_hongbao,layout_hongbao_reply,layout_hongbao_reply_reply;

            /**
             * Each lookup returns null when the inflated layout has no view with that id, leaving
             * that field null.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_item=(LinearLayout)itemView.findViewById(R.id.layout_item);
                img_userhead=(ImageView)itemView.findViewById(R.id.img_userhead);
                tv_name=(TextView)itemView.findViewById(R.id.tv_name);
                tv_time=(TextView)itemView.findViewById(R.id.tv_time);
                tv_floor=(TextView)itemView.findViewById(R.id.tv_floor);
                tv_comment=(TextView)itemView.findViewById(R.id.tv_comment);
                layout_comment=(LinearLayout)itemView.findViewById(R.id.layout_comment);
                tv_name_reply=(TextView)itemView.findViewById(R.id.tv_name_reply);
                tv_time_reply=(TextView)itemView.findViewById(R.id.tv_time_reply);
                tv_comment_reply=(TextView)itemView.findViewById(R.id.tv_comment_reply);
                layout_comment_reply=(LinearLayout)itemView.findViewById(R.id.layout_comment_reply);
                tv_name_reply_reply=(TextView)itemView.findViewById(R.id.tv_name_reply_reply);
                tv_time_reply_reply=(TextView)itemView.findViewById(R.id.tv_time_reply_reply);
                tv_comment_reply_reply=(TextView)itemView.findViewById(R.id.tv_comment_reply_reply);
                tv_bangdan=(TextView)itemView.findViewById(R.id.tv_bangdan);
                tv_bangdan_reply=(TextView)itemView.findViewById(R.id.tv_bangdan_reply);
                tv_bangdan_reply_reply=(TextView)itemView.findViewById(R.id.tv_bangdan_reply_reply);

                layout_user_level=(LinearLayout)itemView.findViewById(R.id.layout_user_level);
                img_level_max=(ImageView)itemView.findViewById(R.id.img_level_max);
                tv_user_level=(TextView)itemView.findViewById(R.id.tv_user_level);
                layout_user_level_reply=(LinearLayout)itemView.findViewById(R.id.layout_user_level_reply);
                img_level_max_reply=(ImageView)itemView.findViewById(R.id.img_level_max_reply);
                tv_user_level_reply=(TextView)itemView.findViewById(R.id.tv_user_level_reply);
                layout_user_level_reply_reply=(LinearLayout)itemView.findViewById(R.id.layout_user_level_reply_reply);
                img_level_max_reply_reply=(ImageView)itemView.findViewById(R.id.img_level_max_reply_reply);
                tv_user_level_reply_reply=(TextView)itemView.findViewById(R.id.tv_user_level_reply_reply);
                layout_hongbao=(LinearLayout)itemView.findViewById(R.id.layout_hongbao);
                layout_hongbao_reply=(LinearLayout)itemView.findViewById(R.id.layout_hongbao_reply);
                layout_hongbao_reply_reply=(LinearLayout)itemView.findViewById(R.id.layout_hongbao_reply_reply);
            }
        }

	}

    /**
     * Groups come straight from groupVec, so that vector and raceViewInfo must be set before the
     * list is shown.
     */
    public class ExpandableAdapter extends BaseExpandableListAdapter {
        /**
         * This one holder is reused: getChildView replaces it with a new holder or with the
         * recycled view's tag on every call.
         */
        private myHolder holder = new myHolder();
        private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_RaceInfo_New_L.this);
        private Context context = Activity_RaceInfo_New_L.this;
        public ExpandableAdapter() {
            super();
            // A single holder is created per adapter and shared, not one per row view.
            holder=new myHolder();
            context=Activity_RaceInfo_New_L.this;
            // Inflater and context are taken from the enclosing activity, so this adapter lives
            // only as long as that activity.
            _mInflater = LayoutInflater.from(Activity_RaceInfo_New_L.this);
        }
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Outer index is the group and inner index the child; an index past either size makes
            // Vector throw ArrayIndexOutOfBoundsException.
            return ((Vector)childVec.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The id is the child's position, so ids repeat across groups and change whenever a
            // child moves within its group.
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Needs a non-null inner vector for every group position the list asks about, or this
            // throws.
            return ((Vector)childVec.get(groupPosition)).size();
        }

		/**
		 * Screen for one race, with history rows grouped in an expandable list. groupVec holds the group
		 * titles and childVec holds each group's rows at the same index.
		 */

		/**
		 * Binds one history row. Team-name colours depend on the group title and on
		 * raceViewInfo.is_reverse_dir. Scores are laid out by status_ml, and the higher side of
		 * each score pair is drawn bold.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			final DiaryInfo_L model = childVec.get(groupPosition).get(
					childPosition);
			if (convertView == null) {
				convertView = _mInflater.inflate(
						R.layout.item_raceview_lishi_l, null);

				holder = new myHolder();

				holder.layout_leagueName = (RelativeLayout) convertView
						.findViewById(R.id.layout_leagueName);
				holder.tv_leagueName = (TextView) convertView
						.findViewById(R.id.tv_leagueName);
				holder.img_country = (ImageView) convertView
						.findViewById(R.id.img_country);
				holder.tv_race_time = (TextView) convertView
						.findViewById(R.id.tv_race_time);
				holder.tv_chupan = (TextView) convertView
						.findViewById(R.id.tv_chupan);

				holder.layout_stat = (LinearLayout) convertView
						.findViewById(R.id.layout_stat);
				holder.img_stat = (ImageView) convertView
						.findViewById(R.id.img_stat);
				holder.tv_comment_count = (TextView) convertView
						.findViewById(R.id.tv_comment_count);

				holder.tv_guest_name = (TextView) convertView
						.findViewById(R.id.tv_guest_name);
				holder.tv_guest_q1 = (TextView) convertView
						.findViewById(R.id.tv_guest_q1);
				holder.tv_guest_q2 = (TextView) convertView
						.findViewById(R.id.tv_guest_q2);
				holder.tv_guest_q3 = (TextView) convertView
						.findViewById(R.id.tv_guest_q3);
				holder.tv_guest_q4 = (TextView) convertView
						.findViewById(R.id.tv_guest_q4);
				holder.tv_guest_ot = (TextView) convertView
						.findViewById(R.id.tv_guest_ot);
				holder.tv_guest_total = (TextView) convertView
						.findViewById(R.id.tv_guest_total);

				holder.tv_host_name = (TextView) convertView
						.findViewById(R.id.tv_host_name);
				holder.tv_host_q1 = (TextView) convertView
						.findViewById(R.id.tv_host_q1);
				holder.tv_host_q2 = (TextView) convertView
						.findViewById(R.id.tv_host_q2);
				holder.tv_host_q3 = (TextView) convertView
						.findViewById(R.id.tv_host_q3);
				holder.tv_host_q4 = (TextView) convertView
						.findViewById(R.id.tv_host_q4);
				holder.tv_host_ot = (TextView) convertView
						.findViewById(R.id.tv_host_ot);
				holder.tv_host_total = (TextView) convertView
						.findViewById(R.id.tv_host_total);

				holder.tv_jieshu = (TextView) convertView
						.findViewById(R.id.tv_jieshu);
				holder.layout_tongji = (LinearLayout) convertView
						.findViewById(R.id.layout_tongji);
				holder.tv_race_count = (TextView) convertView
						.findViewById(R.id.tv_race_count);
				holder.tv_shenglv = (TextView) convertView
						.findViewById(R.id.tv_shenglv);
				holder.tv_daqiulv = (TextView) convertView
						.findViewById(R.id.tv_daqiulv);
				holder.tv_rangqiushenglv = (TextView) convertView
						.findViewById(R.id.tv_rangqiushenglv);
				holder.tv_danlv = (TextView) convertView
						.findViewById(R.id.tv_danlv);

				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			// The league-name header is hidden on every row of this list.
			holder.layout_leagueName.setVisibility(View.GONE);
			// Keeps the first 16 characters, so a non-empty race_time shorter than 16 characters
			// throws. An empty value clears the text.
			if (!model.race_time.equals(""))
				holder.tv_race_time.setText(model.race_time.substring(0, 16));
			else
				holder.tv_race_time.setText("");
			holder.tv_chupan.setText("初：" + model.rangfen_handicap + "/"
					+ model.daxiao_handicap);

			// Groups are told apart by their exact title strings. A title matching none of the
			// four branches leaves name colours and the stats block as the recycled view had them.
			if (groupVec.get(groupPosition).equals("交战历史")) {
				// When is_reverse_dir is 0, this race's host team is red and its guest team is
				// blue. Any other value swaps the two colours in every group.
				if (raceViewInfo.is_reverse_dir == 0) {
					// These four checks are independent, so a row whose teams are both in this
					// race gets both names coloured.
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.hostTeam.name))// 主队在初赔中为主
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.guestTeam.name))// 主队在初赔中为客
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.hostTeam.name))// 客队在初赔中为主
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.guestTeam.name))// 客队在初赔中为客
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
				} else {
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.hostTeam.name))// 主队在初赔中为主
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.guestTeam.name))// 主队在初赔中为客
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.hostTeam.name))// 客队在初赔中为主
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.guestTeam.name))// 客队在初赔中为客
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
				}
				holder.layout_tongji.setVisibility(View.GONE);
			} else if (groupVec.get(groupPosition).equals("联赛历史")) {
				if (raceViewInfo.is_reverse_dir == 0) {
					// Teams other than the two in this race get siheyi_textcolor. Otherwise the
					// red/blue rule of is_reverse_dir applies.
					if (!(model.hostTeam.name.equals(raceViewInfo.hostTeamInfo.name) || model.hostTeam.name
							.equals(raceViewInfo.guestTeamInfo.name)))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					else if (model.hostTeam.name
							.equals(raceViewInfo.hostTeamInfo.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else if (model.hostTeam.name
							.equals(raceViewInfo.guestTeamInfo.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));

					if (!(model.guestTeam.name
							.equals(raceViewInfo.hostTeamInfo.name) || model.guestTeam.name
							.equals(raceViewInfo.guestTeamInfo.name)))
						holder.tv_guest_name.setTextColor(context
								.getResources().getColor(
										R.color.siheyi_textcolor));
					else if (model.guestTeam.name
							.equals(raceViewInfo.hostTeamInfo.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else if (model.guestTeam.name
							.equals(raceViewInfo.guestTeamInfo.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
				} else {
					if (!(model.hostTeam.name
							.equals(raceViewInfo.hostTeamInfo.name) || model.hostTeam.name
							.equals(raceViewInfo.guestTeamInfo.name)))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					else if (model.hostTeam.name
							.equals(raceViewInfo.hostTeamInfo.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else if (model.hostTeam.name
							.equals(raceViewInfo.guestTeamInfo.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));

					if (!(model.guestTeam.name
							.equals(raceViewInfo.hostTeamInfo.name) || model.guestTeam.name
							.equals(raceViewInfo.guestTeamInfo.name)))
						holder.tv_guest_name.setTextColor(context
								.getResources().getColor(
										R.color.siheyi_textcolor));
					else if (model.guestTeam.name
							.equals(raceViewInfo.hostTeamInfo.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else if (model.guestTeam.name
							.equals(raceViewInfo.guestTeamInfo.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
				}
				holder.layout_tongji.setVisibility(View.GONE);
			} else if (groupVec.get(groupPosition).equals("主队历史")) {
				// Only this race's host team is highlighted here. Every other name is reset to
				// siheyi_textcolor.
				if (raceViewInfo.is_reverse_dir == 0) {
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.hostTeam.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.guestTeam.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
				} else {
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.hostTeam.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					if (raceViewInfo.hostTeamInfo.name
							.equals(model.guestTeam.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
				}
				// The stats block appears only on the group's first row. Every other row hides it,
				// so a recycled view does not carry the block down the list.
				if (childPosition == 0) {
					holder.layout_tongji.setVisibility(View.VISIBLE);
					// The count is wrapped in a font tag, so it must go through Html.fromHtml to
					// be coloured.
					holder.tv_race_count.setText(Html
							.fromHtml("最近<font color='#E45050'>" + host_count
									+ "</font>场"));
					holder.tv_shenglv.setText(Html
							.fromHtml("胜率："
									+ "<font color='#E45050'>"
									+ host_shenglv
									+ "%</font>"));
					holder.tv_daqiulv.setText(Html
							.fromHtml("大分："
									+ "<font color='#E45050'>"
									+ host_daqiulv
									+ "%</font>"));
					holder.tv_rangqiushenglv.setText(Html
							.fromHtml("让分赢盘："
									+ "<font color='#E45050'>"
									+ host_rangqiushenglv
									+ "%</font>"));
				} else
					holder.layout_tongji.setVisibility(View.GONE);
			} else if (groupVec.get(groupPosition).equals("客队历史")) {
				// Only this race's guest team is highlighted: blue when is_reverse_dir is 0, red
				// otherwise.
				if (raceViewInfo.is_reverse_dir == 0) {
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.hostTeam.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.guestTeam.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_blue));
					else
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
				} else {
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.hostTeam.name))
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else
						holder.tv_host_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
					if (raceViewInfo.guestTeamInfo.name
							.equals(model.guestTeam.name))
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.raceview_lishi_red));
					else
						holder.tv_guest_name.setTextColor(context.getResources()
								.getColor(R.color.siheyi_textcolor));
				}
				if (childPosition == 0) {
					holder.layout_tongji.setVisibility(View.VISIBLE);
					holder.tv_race_count.setText(Html
							.fromHtml("最近<font color='#E45050'>" + guest_count
									+ "</font>场"));
					holder.tv_shenglv.setText(Html
							.fromHtml("胜率："
									+ "<font color='#E45050'>"
									+ guest_shenglv
									+ "%</font>"));
					holder.tv_daqiulv.setText(Html
							.fromHtml("大分："
									+ "<font color='#E45050'>"
									+ guest_daqiulv
									+ "%</font>"));
					holder.tv_rangqiushenglv.setText(Html
							.fromHtml("让分赢盘："
									+ "<font color='#E45050'>"
									+ guest_rangqiushenglv
									+ "%</font>"));
				} else
					holder.layout_tongji.setVisibility(View.GONE);
			}
			// Counts above 9999 are shown as "9999+". Exactly 9999 is still shown as digits.
			if (model.rcn > 9999)
				holder.tv_comment_count.setText("9999+");
			else
				holder.tv_comment_count.setText(model.rcn + "");

			// is_faved 1 shows the filled star. Any other value shows the normal star.
			if (model.is_faved == 1)
				holder.img_stat.setImageResource(R.drawable.star_activity);
			else
				holder.img_stat.setImageResource(R.drawable.star_normal);

			// status_ml 2 is a two-period layout. Overtime goes in the q3 column, and the q4 and
			// ot columns are blanked. Example: host 40 and 38 with 5 overtime shows 5 in q3 and a
			// total of 83.
			if (model.status_ml == 2) {
				holder.tv_host_q1.setText(model.race_end.host_q1 + "");
				holder.tv_guest_q1.setText(model.race_end.guest_q1 + "");
				holder.tv_host_q2.setText(model.race_end.host_q2 + "");
				holder.tv_guest_q2.setText(model.race_end.guest_q2 + "");
				// Overtime is shown only if at least one side has a positive value. Otherwise the
				// q3 column is blanked and the total is just the two periods.
				if (model.race_end.host_ot <= 0 && model.race_end.guest_ot <= 0) {
					holder.tv_host_q3.setText("");
					holder.tv_guest_q3.setText("");
					holder.tv_host_total.setText((model.race_end.host_q1
							+ model.race_end.host_q2) + "");
					holder.tv_guest_total.setText((model.race_end.guest_q1
							+ model.race_end.guest_q2) + "");
				} else {

					holder.tv_host_q3.setText(model.race_end.host_ot + "");
					holder.tv_guest_q3.setText(model.race_end.guest_ot + "");
					holder.tv_host_total.setText((model.race_end.host_q1
							+ model.race_end.host_q2 + model.race_end.host_ot)
							+ "");
					holder.tv_guest_total.setText((model.race_end.guest_q1
							+ model.race_end.guest_q2 + model.race_end.guest_ot)
							+ "");
				}
				holder.tv_host_q4.setText("");
				holder.tv_guest_q4.setText("");
				holder.tv_host_ot.setText("");
				holder.tv_guest_ot.setText("");
			} else if (model.status_ml == 4) {
				holder.tv_host_q1.setText(model.race_end.host_q1 + "");
				holder.tv_guest_q1.setText(model.race_end.guest_q1 + "");
				holder.tv_host_q2.setText(model.race_end.host_q2 + "");
				holder.tv_guest_q2.setText(model.race_end.guest_q2 + "");
				holder.tv_host_q3.setText(model.race_end.host_q3 + "");
				holder.tv_guest_q3.setText(model.race_end.guest_q3 + "");
				holder.tv_host_q4.setText(model.race_end.host_q4 + "");
				holder.tv_guest_q4.setText(model.race_end.guest_q4 + "");

				if (model.race_end.host_ot <= 0 && model.race_end.guest_ot <= 0) {
					holder.tv_host_ot.setText("");
					holder.tv_guest_ot.setText("");
					holder.tv_host_total.setText((model.race_end.host_q1
							+ model.race_end.host_q2 + model.race_end.host_q3 + model.race_end.host_q4)
							+ "");
					holder.tv_guest_total.setText((model.race_end.guest_q1
							+ model.race_end.guest_q2 + model.race_end.guest_q3 + model.race_end.guest_q4)
							+ "");
				} else {
					holder.tv_host_ot.setText(model.race_end.host_ot + "");
					holder.tv_guest_ot.setText(model.race_end.guest_ot + "");
					holder.tv_host_total.setText((model.race_end.host_q1
							+ model.race_end.host_q2 + model.race_end.host_q3 + model.race_end.host_q4 + model.race_end.host_ot)
							+ "");
					holder.tv_guest_total.setText((model.race_end.guest_q1
							+ model.race_end.guest_q2 + model.race_end.guest_q3 + model.race_end.guest_q4 + model.race_end.guest_ot)
							+ "");
				}

			}
			// Each score pair bolds the higher side and clears the other. A tie clears both, so no
			// bold state carries over from a recycled view.
			if (model.race_end.host_q1 > model.race_end.guest_q1) {
				holder.tv_host_q1.getPaint().setFakeBoldText(true);
				holder.tv_guest_q1.getPaint().setFakeBoldText(false);
			} else if (model.race_end.host_q1 < model.race_end.guest_q1) {
				holder.tv_host_q1.getPaint().setFakeBoldText(false);
				holder.tv_guest_q1.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_q1.getPaint().setFakeBoldText(false);
				holder.tv_guest_q1.getPaint().setFakeBoldText(false);
			}

			if (model.race_end.host_q2 > model.race_end.guest_q2) {
				holder.tv_host_q2.getPaint().setFakeBoldText(true);
				holder.tv_guest_q2.getPaint().setFakeBoldText(false);
			} else if (model.race_end.host_q2 < model.race_end.guest_q2) {
				holder.tv_host_q2.getPaint().setFakeBoldText(false);
				holder.tv_guest_q2.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_q2.getPaint().setFakeBoldText(false);
				holder.tv_guest_q2.getPaint().setFakeBoldText(false);
			}

			if (model.race_end.host_q3 > model.race_end.guest_q3) {
				holder.tv_host_q3.getPaint().setFakeBoldText(true);
				holder.tv_guest_q3.getPaint().setFakeBoldText(false);
			} else if (model.race_end.host_q3 < model.race_end.guest_q3) {
				holder.tv_host_q3.getPaint().setFakeBoldText(false);
				holder.tv_guest_q3.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_q3.getPaint().setFakeBoldText(false);
				holder.tv_guest_q3.getPaint().setFakeBoldText(false);
			}

			if (model.race_end.host_q4 > model.race_end.guest_q4) {
				holder.tv_host_q4.getPaint().setFakeBoldText(true);
				holder.tv_guest_q4.getPaint().setFakeBoldText(false);
			} else if (model.race_end.host_q4 < model.race_end.guest_q4) {
				holder.tv_host_q4.getPaint().setFakeBoldText(false);
				holder.tv_guest_q4.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_q4.getPaint().setFakeBoldText(false);
				holder.tv_guest_q4.getPaint().setFakeBoldText(false);
			}

			if (model.race_end.host_ot > model.race_end.guest_ot) {
				holder.tv_host_ot.getPaint().setFakeBoldText(true);
				holder.tv_guest_ot.getPaint().setFakeBoldText(false);
			} else if (model.race_end.host_ot < model.race_end.guest_ot) {
				holder.tv_host_ot.getPaint().setFakeBoldText(false);
				holder.tv_guest_ot.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_ot.getPaint().setFakeBoldText(false);
				holder.tv_guest_ot.getPaint().setFakeBoldText(false);
			}
			// This total always adds all five fields, whatever status_ml is, and is used only for
			// bolding. Example: 20+25+22+18+5 = 90 against 88 bolds the host total.
			int total_host = model.race_end.host_q1 + model.race_end.host_q2
					+ model.race_end.host_q3 + model.race_end.host_q4
					+ model.race_end.host_ot;
			int total_guest = model.race_end.guest_q1 + model.race_end.guest_q2
					+ model.race_end.guest_q3 + model.race_end.guest_q4
					+ model.race_end.guest_ot;
			if (total_host > total_guest) {
				holder.tv_host_total.getPaint().setFakeBoldText(true);
				holder.tv_guest_total.getPaint().setFakeBoldText(false);
			} else if (total_host < total_guest) {
				holder.tv_host_total.getPaint().setFakeBoldText(false);
				holder.tv_guest_total.getPaint().setFakeBoldText(true);
			} else {
				holder.tv_host_total.getPaint().setFakeBoldText(false);
				holder.tv_guest_total.getPaint().setFakeBoldText(false);
			}

			holder.tv_host_name.setText(model.hostTeam.name);
			holder.tv_guest_name.setText(model.guestTeam.name);

			// The listener is set again on every bind, so it always acts on the row's current
			// model and groupPosition, not those of an earlier row.
			holder.layout_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A null or empty token counts as logged out. The user gets a login prompt
					// instead of a follow request.
					if (token == null || token.equals("")) {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_RaceInfo_New_L.this);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("登录",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent();
										intent.setClass(
												Activity_RaceInfo_New_L.this,
												Activity_Login.class);
										// The "from" extra tells the login screen which screen
										// opened it.
										intent.putExtra("from",
												"Activity_RaceInfo_New_L");
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else {
						// Both fields are set before Fav/UnFav is called, marking the request as a
						// follow change and recording which group the click came from.
						favState = 2;
						groupIndex = groupPosition;
						// is_faved 0 sends Fav and 1 sends UnFav. Any other value sends nothing.
						if (model.is_faved == 0)
							Fav(model.id);
						else if (model.is_faved == 1)
							UnFav(model.id);
					}
				}
			});

			return convertView;

		}

        @Override
        public Object getGroup(int groupPosition) {
            return groupVec.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupVec.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which is why hasStableIds reports false.
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is never reused, so the click
            // listener below always belongs to a fresh view.
            View _view = _mInflater.inflate(R.layout.item_group_lishi_l, null);
            TextView tv_group = (TextView) _view.findViewById(R.id.tv_group);
            LinearLayout layout = (LinearLayout) _view.findViewById(R.id.layout);
            // The group label picks the header text and color. Host and guest groups show the team
            // name instead of the label, and an unknown label keeps the layout's defaults.
            if (groupVec.get(groupPosition).equals("主队历史")) {
                tv_group.setText(raceViewInfo.hostTeamInfo.name);
                layout.setBackgroundColor(getResources().getColor(
                        R.color.group_lishi_zhudui));
            } else if (groupVec.get(groupPosition).equals("客队历史")) {
                tv_group.setText(raceViewInfo.guestTeamInfo.name);
                layout.setBackgroundColor(getResources().getColor(
                        R.color.group_lishi_kedui));
            } else if (groupVec.get(groupPosition).equals("联赛历史")) {
                tv_group.setText("联赛历史");
                layout.setBackgroundColor(getResources().getColor(
                        R.color.group_lishi_liansai));
            } else if (groupVec.get(groupPosition).equals("交战历史")) {
                tv_group.setText("交战历史");
                layout.setBackgroundColor(getResources().getColor(
                        R.color.group_lishi_jiaozhan));
            }

            // The click target follows the same labels as the header. Each screen expects its own
            // extra keys, for example "teamId" for team lists and "league_id" for the league page.
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (groupVec.get(groupPosition).equals("主队历史")) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_L.this,
                                Activity_RaceList_Team.class);
                        intent.putExtra("teamName", raceViewInfo.hostTeamInfo.name);
                        intent.putExtra("teamId", raceViewInfo.hostTeamInfo.id);
                        startActivity(intent);
                    } else if (groupVec.get(groupPosition).equals("客队历史")) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_L.this,
                                Activity_RaceList_Team.class);
                        intent.putExtra("teamName", raceViewInfo.guestTeamInfo.name);
                        intent.putExtra("teamId", raceViewInfo.guestTeamInfo.id);
                        startActivity(intent);
                    } else if (groupVec.get(groupPosition).equals("联赛历史")) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_L.this,
                                Activity_LeagueZhuYe_L.class);
                        intent.putExtra("league_name", raceViewInfo.leaguesInfo.name);
                        intent.putExtra("league_id", raceViewInfo.leaguesInfo.id);
                        startActivity(intent);
                    } else if (groupVec.get(groupPosition).equals("交战历史")) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_L.this,
                                Activity_RaceList_Team_Fight.class);
                        intent.putExtra("host_name", raceViewInfo.hostTeamInfo.name);
                        intent.putExtra("guest_name", raceViewInfo.guestTeamInfo.name);
                        intent.putExtra("host_id", raceViewInfo.hostTeamInfo.id);
                        intent.putExtra("guest_id", raceViewInfo.guestTeamInfo.id);
                        startActivity(intent);
                    }

                }
            });
            return _view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public class myHolder {

            public TextView tv_leagueName;
            public TextView tv_daqiulv, tv_shenglv, tv_rangqiushenglv,
                    tv_race_count;
            public ImageView img_country;
            public RelativeLayout layout_leagueName;
            public TextView tv_race_time;
            public TextView tv_danlv;
            public TextView tv_jieshu, tv_chupan;
            public TextView tv_host_name;
            public TextView tv_guest_name;
            public TextView tv_host_ot, tv_guest_ot;
            public TextView tv_host_total, tv_guest_total;
            public TextView tv_host_q1, tv_guest_q1;
            public TextView tv_host_q2, tv_guest_q2;
            public TextView tv_host_q3, tv_guest_q3;
            public TextView tv_host_q4, tv_guest_q4;
            public LinearLayout layout_stat;
            public LinearLayout layout_tongji;
            public TextView tv_comment_count;
            public ImageView img_stat;
        }

    }


    /**
     * Binds two row layouts. ItemViewHolder_1 rows split counts two ways (handicap or total,
     * gt_count against lt_count). ItemViewHolder_2 rows use gt_count, lt_count and eq_count, with
     * eq_count only counted in the denominator.
     */
    /**
     * Holds two row layouts: ItemViewHolder_1 has a host/guest pair of rate bars, ItemViewHolder_2
     * has a win/level/lose triple.
     */
    /**
     * Rows are built from jingcaiStatVec. The adapter chooses a view type per position and creates
     * matching holders.
     */
    public class JingCaiStatAdapter extends SwipeRecyclerViewAdapter {
        private final static int TYPE_FOOTER = 1;
        private final static int TYPE_NULL = -1;

        /**
         * Item types 10 and 11 must stay distinct from TYPE_FOOTER (1) and TYPE_NULL (-1), because
         * onCreateItemViewHolder dispatches on these values alone.
         */
        protected final static int TYPE_ITEM_1 = 10;
        protected final static int TYPE_ITEM_2 = 11;

        private Context context = Activity_RaceInfo_New_L.this;

        //这个是RecycleView中的项数
        @Override
        public int GetItemCount() {
            // This is the data size only. The extra last slot is handled through getItemCount in
            // getItemViewType.
            return jingcaiStatVec.size();
        }

        //这里的位置是每个item项的position下标
        @Override
        public int getItemViewType(int position) {
            int itemType;
            // The last position never reads jingcaiStatVec: it becomes a footer when isFullScreen
            // is set, otherwise an empty placeholder. Reordering these branches would send that
            // position into the data lookup below.
            if (!isFullScreen && position + 1 == getItemCount()) {
                itemType = TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                itemType = TYPE_FOOTER;
            } else {
                JingCaiStatInfo model = jingcaiStatVec.get(position);
                // Only "win_lose" and "half_win_lose" use the second layout; every other type
                // falls back to layout 1. A null type throws here.
                if (model.type.equals("win_lose")
                        || model.type.equals("half_win_lose")) {
                    itemType = TYPE_ITEM_2;
                } else {
                    itemType = TYPE_ITEM_1;
                }
            }
            return itemType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_FOOTER) {
                View footer = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                // Inflating with a null parent drops the root's XML layout params, so full width
                // and wrap height are set here explicitly.
                footer.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is also kept in footerHolder, so the adapter can reach the
                // footer after it has been created.
                footerHolder = new FooterViewHolder(footer);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView fills the last slot when there is no footer, so that position
                // still gets a holder.
                View nullView = new TextView(parent.getContext());
                holder = new NullViewHolder(nullView);

            } else if (viewType == TYPE_ITEM_1) {
                View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingcai_mianfei_1, null);
                itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_1(itemLayout);
            } else if (viewType == TYPE_ITEM_2) {
                View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingcai_mianfei_2, null);
                itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_2(itemLayout);
            }

            // A viewType outside the four known values leaves holder null.
            return holder;
        }

		/**
		 * Screen that shows one race's details; the list below is bound by JingCaiStatAdapter, one row per
		 * JingCaiStatInfo.
		 */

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

        /**
         * Detail screen listing the paid picks (jingcaiVec_shoufei) for one race, with pull-to-refresh and
         * load-more callbacks.
         */

        public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
            public View view_host, view_guest;
            public TextView tv_host_rate, tv_host_text, tv_guest_rate, tv_guest_text,
                    tv_mid_text, tv_host_jiegou, tv_guest_jiegou;
            public LinearLayout layout_item, layout_host, layout_guest;

            public ItemViewHolder_1(View v) {
                super(v);

                layout_item = (LinearLayout) v.findViewById(R.id.layout_item);
                view_host = v.findViewById(R.id.view_host);
                view_guest = v.findViewById(R.id.view_guest);
                tv_host_rate = (TextView) v.findViewById(R.id.tv_host_rate);
                tv_host_text = (TextView) v.findViewById(R.id.tv_host_text);
                tv_guest_rate = (TextView) v.findViewById(R.id.tv_guest_rate);
                tv_guest_text = (TextView) v.findViewById(R.id.tv_guest_text);
                tv_mid_text = (TextView) v.findViewById(R.id.tv_mid_text);
                layout_host = (LinearLayout) v.findViewById(R.id.layout_host);
                layout_guest = (LinearLayout) v.findViewById(R.id.layout_guest);
                tv_host_jiegou = (TextView) v.findViewById(R.id.tv_host_jiegou);
                tv_guest_jiegou = (TextView) v.findViewById(R.id.tv_guest_jiegou);
            }
        }

        public class ItemViewHolder_2 extends RecyclerView.ViewHolder {
            public View view_win, view_level, view_lose;
            public TextView tv_win_rate, tv_level_rate, tv_lose_rate, tv_win_jieguo,
                    tv_level_jieguo, tv_lose_jieguo, tv_mid_text, tv_win_text, tv_level_text,
                    tv_lose_text;
            public LinearLayout layout_item, layout_win, layout_level, layout_lose;

            public ItemViewHolder_2(View v) {
                super(v);

                layout_item = (LinearLayout) v.findViewById(R.id.layout_item);
                view_win = v.findViewById(R.id.view_win);
                view_level = v.findViewById(R.id.view_level);
                view_lose = v.findViewById(R.id.view_lose);
                layout_win = (LinearLayout) v.findViewById(R.id.layout_win);
                layout_level = (LinearLayout) v.findViewById(R.id.layout_level);
                layout_lose = (LinearLayout) v.findViewById(R.id.layout_lose);
                tv_win_rate = (TextView) v.findViewById(R.id.tv_win_rate);
                tv_level_rate = (TextView) v.findViewById(R.id.tv_level_rate);
                tv_lose_rate = (TextView) v.findViewById(R.id.tv_lose_rate);
                tv_win_jieguo = (TextView) v.findViewById(R.id.tv_win_jieguo);
                tv_level_jieguo = (TextView) v.findViewById(R.id.tv_level_jieguo);
                tv_lose_jieguo = (TextView) v.findViewById(R.id.tv_lose_jieguo);
                tv_mid_text = (TextView) v.findViewById(R.id.tv_mid_text);
                tv_win_text = (TextView) v.findViewById(R.id.tv_win_text);
                tv_level_text = (TextView) v.findViewById(R.id.tv_level_text);
                tv_lose_text = (TextView) v.findViewById(R.id.tv_lose_text);
            }
        }

    }

    /**
     * Declares only a row holder with the same views as the holder in JingcaiGuanZhuAdapter.
     */
    /**
     * Adapter for the pick rows. The last adapter position is never a pick: it is either the
     * loading footer or an empty placeholder.
     */
    public class JingcaiAdapter extends SwipeRecyclerViewAdapter {

        protected static final int TYPE_ITEM = 10;
        private final static int TYPE_FOOTER = 1;
        /**
         * Negative so it can never collide with TYPE_ITEM or TYPE_FOOTER.
         */
        private final static int TYPE_NULL = -1;

        /**
         * Bound to the enclosing activity when the adapter is created, so Picasso loads are tied
         * to that activity.
         */
        private Context context = Activity_RaceInfo_New_L.this;

        // 根据榜单类型返回排名文字
        public String GetUserBangDan(String type, int order) {
            if (type.equals("zhuanjia_week_yinglilv"))
                return "周专家榜第" + order + "名";
            else if (type.equals("zhuanjia_month_yinglilv"))
                return "月专家榜第" + order + "名";
            else if (type.equals("zhuanjia_quarter_yinglilv"))
                return "季专家榜第" + order + "名";
            else
                return "";
        }

        @Override
        public int GetItemCount() {
            // Counts picks only. The footer or placeholder row is handled through getItemCount()
            // and getItemViewType.
            return jingcaiVec_shoufei.size();
        }

        @Override
        public int getItemViewType(int position) {
            // When the list does not fill the screen, the last row is an empty TextView, so no
            // loading footer is drawn.
            if (!isFullScreen && position + 1 == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                // 刷新脚布局获取
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is also kept in footerHolder, not only returned.
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                TextView tv = new TextView(parent.getContext());
                holder = new NullViewHolder(tv);
            } else {
                // item布局获取
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_jingcai_shijian_1, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder viewHolder = (FooterViewHolder) holder;
                if (viewHolder.footerRiv.getVisibility() == View.VISIBLE) {
                    // The spinner only starts while the footer is visible and loading is not
                    // complete, so a finished list shows no spinning footer.
                    if (!isComplete) {
                        viewHolder.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                final JingCaiInfo model = jingcaiVec_shoufei.get(position);
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).layout_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing or empty token means the user is not logged in. The "from"
                        // extra tells the login screen where the user came from.
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_L.this,
                                    Activity_Login.class);
                            intent.putExtra("from", "Activity_RaceInfo_New_L");
                            startActivity(intent);
                        } else {
                            // Tapping your own entry does nothing. If "user_id" is absent, the
                            // fallback is 0.
                            if (model.user_id != sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_L.this,
                                        Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", model.user_id);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the race's current data, end state, status and direction onto the
                        // pick on every tap, before any branch runs. The detail screen is then
                        // opened with only the pick id.
                        model.race_data = raceViewInfo.raceInfo_data;
                        model.race_end = raceViewInfo.raceInfo_end;
                        model.race_ml = raceViewInfo.status_ml;
                        model.is_reverse_dir = raceViewInfo.is_reverse_dir;
                        // A free pick (0 coins), or a paid one already unlocked (can_view_jingcai
                        // == 1), opens the detail directly. Otherwise the user must bind a phone
                        // or confirm payment.
                        if (model.shoufei_coin == 0) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_L.this,
                                    Activity_JingCaiDetail.class);
                            intent.putExtra("jingcai_id", model.id);
                            intent.putExtra("from", "");
                            startActivity(intent);
                        } else {
                            if (model.can_view_jingcai == 1) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_L.this,
                                        Activity_JingCaiDetail.class);
                                intent.putExtra("jingcai_id", model.id);
                                intent.putExtra("from", "");
                                startActivity(intent);
                            } else {
                                // With no bound mobile, payment is blocked. An email containing
                                // either listed domain is sent to Activity_BindAccount_1, any
                                // other email to Activity_BindPhone, both with type 1.
                                if (sp.getString("mobile", "").equals("")) {
                                    if (sp.getString("email", "").indexOf("@football-site.example") >= 0
                                            || sp.getString("email", "").indexOf("@basketball-site.example") >= 0) {
                                        final Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                                Activity_RaceInfo_New_L.this);
                                        builder.setCannel(true);
                                        builder.setMessage("购买竞猜需先绑定手机");
                                        builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(
                                                                Activity_RaceInfo_New_L.this,
                                                                Activity_BindAccount_1.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    } else {
                                        final Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                                Activity_RaceInfo_New_L.this);
                                        builder.setCannel(true);
                                        builder.setMessage("购买竞猜需先绑定手机");
                                        builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(
                                                                Activity_RaceInfo_New_L.this,
                                                                Activity_BindPhone.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    }

                                } else {
                                    final Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                            Activity_RaceInfo_New_L.this);
                                    builder.setCannel(true);
                                    builder.setMessage("您需要支付" + model.shoufei_coin + "球币");
                                    builder.setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // BuyJingCai runs before the dialog is dismissed.
                                                    BuyJingCai(model);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                }
                            }
                        }
                    }
                });
                ((ItemViewHolder) holder).tv_username.setText(model.username);

                // Built for each bind in the device's default time zone. add_time is expected in
                // the same "yyyy/MM/dd HH:mm:ss" layout and at least 16 characters long, otherwise
                // substring throws.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // Characters 0–10 are the date. A pick added today shows "HH:mm" (chars 11–16),
                // any other day shows "MM/dd" (chars 5–10).
                if (sdf.format(new Date()).substring(0, 10)
                        .equals(model.add_time.substring(0, 10))) {
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 10));
                }

                // A type not in this chain leaves tv_type and img_type as they were, so a recycled
                // row keeps its previous values. The half-time variants reuse the full-time icons.
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 让分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 总分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 胜负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 让分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 总分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("half_win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 胜负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                }

                // With status "全", the settlement code in jieguo is shown. The codes are -50
                // cancelled, -10 lose, -5 lose half, 0 push, 5 win half and 10 win. "-100" shows
                // no result and falls back to the rank label.
                if (raceViewInfo.status.equals("全")) {
                    // Only the settled codes set a 14sp size, so this branch keeps whatever size
                    // the row already had.
                    if (model.jieguo.equals("-100")) {
                        if (model.shoufei_coin > 0) {
                            // The rank label appears only for paid picks whose type is non-empty
                            // and whose order is non-zero. Every other case clears the text.
                            if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
                                ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources()
                                        .getColor(R.color.siheyi_textcolor));
                                ((ItemViewHolder) holder).tv_jieguo.setText(GetUserBangDan(
                                        model.bangdan_type, model.bangdan_order));
                            } else {
                                ((ItemViewHolder) holder).tv_jieguo.setText("");
                            }
                        } else {
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                        }
                    } else if (model.jieguo.equals("-50")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("取消");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("-10")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("-5")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输半");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("0")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("走");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("5")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢半");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_1));
                    } else if (model.jieguo.equals("10")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_1));
                    }
                } else {
                    // Before status "全", there is never a result, only the same rank-label rule as
                    // the "-100" case.
                    if (model.shoufei_coin > 0) {
                        if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
                            ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources()
                                    .getColor(R.color.siheyi_textcolor));
                            // index_jingcai == 2 passes bangdan_is_inplay to the MarketUtils
                            // helper. Other values use the three-type local helper.
                            if (index_jingcai == 2) {
                                ((ItemViewHolder) holder).tv_jieguo.setText(MarketUtils
                                        .GetUserBangDan(model.bangdan_type, model.bangdan_order,
                                                model.bangdan_is_inplay));
                            } else {
                                ((ItemViewHolder) holder).tv_jieguo.setText(GetUserBangDan(
                                        model.bangdan_type, model.bangdan_order));
                            }
                        } else {
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                        }
                    } else {
                        ((ItemViewHolder) holder).tv_jieguo.setText("");
                    }
                }

                // The price line is hidden for free picks. For paid ones the coin amount is
                // wrapped in a red font tag rendered through Html.fromHtml.
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html
                            .fromHtml("收费：<font color='#E45050'>" + model.shoufei_coin
                                    + "球币</font>"));
                }

                // With status "全", content is always shown, even for paid picks not yet bought.
                // Before that, only free or already-bought picks show their content.
                boolean showlayout = true;
                if (raceViewInfo.status.equals("全")) {
                    showlayout = true;
                } else {
                    if (model.shoufei_coin == 0) {
                        // 无需收费的竞猜
                        showlayout = true;
                    } else {
                        // 需要收费的竞猜
                        if (model.can_view_jingcai == 1) {
                            // 已经购买过了
                            showlayout = true;
                        } else {
                            // 没有购买过
                            showlayout = false;
                        }
                    }
                }
                if (showlayout) {
                    // The direction flag is passed so the content text follows the race's
                    // is_reverse_dir.
                    String neirong = MarketUtils.GetJingCaiContentByType(model, raceViewInfo.is_reverse_dir);
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：" + neirong);
                } else {
                    // Runs after the type chain above, so when is_hide_type is 1 this type text
                    // and icon replace it. If is_hide_type is not 1, the real type stays visible
                    // while the content is hidden.
                    if (model.is_hide_type == 1) {
                        ((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
                        ((ItemViewHolder) holder).img_type
                                .setImageResource(R.drawable.jingcai_type_shoufei);
                    }
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
                }

                // reason must be non-null. Only an empty string hides the analysis icon.
                if (model.reason.equals("")) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public ImageView img_userhead, img_uservip, img_type;
            public TextView tv_username, tv_type, tv_time, tv_jieguo, tv_shoufei, tv_neirong;
            public LinearLayout layout_user;
            public ImageView img_fenxi;

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);

                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);

                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);

                layout_user = (LinearLayout) itemView.findViewById(R.id.layout_user);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
            }
        }
    }

    /**
     * Shows picks for one race. Login checks read token, and the purchase flow reads the stored mobile
     * and email from sp.
     */

    /**
     * Lists picks from jingcaiVec_guanzhu using the item_jingcai_shijian_1 row layout. The last
     * slot is a footer or an empty view depending on isFullScreen.
     */
    public class JingcaiGuanZhuAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM = 10;
        private Context context = Activity_RaceInfo_New_L.this;

        private static final int TYPE_NULL = -1;

        @Override
        public int GetItemCount() {
            // Counts only the entries in jingcaiVec_guanzhu.
            return jingcaiVec_guanzhu.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public ImageView img_userhead, img_uservip, img_type;
            public TextView tv_username, tv_type, tv_time, tv_jieguo, tv_shoufei, tv_neirong;
            public LinearLayout layout_user;
            public ImageView img_fenxi;

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);

                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);

                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);

                layout_user = (LinearLayout) itemView.findViewById(R.id.layout_user);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
            }
        }

        /**
         * Maps the three ranking types to a week, month or quarter label with the rank. For
         * example, ("zhuanjia_month_yinglilv", 3) gives "月专家榜第3名". Any other type gives an empty
         * string.
         */
        public String GetUserBangDan(String type, int order) {
            if (type.equals("zhuanjia_week_yinglilv"))
                return "周专家榜第" + order + "名";
            else if (type.equals("zhuanjia_month_yinglilv"))
                return "月专家榜第" + order + "名";
            else if (type.equals("zhuanjia_quarter_yinglilv"))
                return "季专家榜第" + order + "名";
            else
                return "";
        }

        @Override
        public int getItemViewType(int position) {
            if (isFullScreen)// 全屏显示
            {
                // The last adapter position is never a data row. In full-screen mode it gets the
                // loading footer, otherwise an empty holder. Only earlier positions reach
                // jingcaiVec_guanzhu.get(position) in onBindItemViewHolder.
                if (position + 1 == getItemCount())
                    return TYPE_FOOTER;
            } else {
                if (position + 1 == getItemCount())
                    return TYPE_NULL;
            }

            return TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                // Inflating with a null parent drops the root's XML layout params, so full width
                // and wrapped height are set here.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is kept in footerHolder as well as returned.
                footerHolder = new FooterViewHolder(itemView);
                return footerHolder;
            }
            else if (viewType == TYPE_NULL) {
                // A bare TextView with no content fills the reserved last slot when not in
                // full-screen mode.
                return new NullViewHolder(new TextView(parent.getContext()));
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_jingcai_shijian_1, null);
                // Same as for the footer: the null-parent inflate needs explicit params to fill
                // the row width.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder footer = (FooterViewHolder) holder;
                // The spinner is started only when the footer is visible and loading has not
                // finished.
                if (footer.footerRiv.getVisibility() == View.VISIBLE) {
                    if (!isComplete) {
                        footer.footerRiv.startRotate();
                    }
                }
            }
            else if (holder instanceof ItemViewHolder) {
                final JingCaiInfo model = jingcaiVec_guanzhu.get(position);

                // The avatar shows the default head until Picasso loads photo_url, then it is
                // cropped to a circle.
                Picasso.with(context).load(model.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(((ItemViewHolder) holder).img_userhead);

                ((ItemViewHolder) holder).layout_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty token means the user is not logged in, so the login
                        // screen opens, tagged with this activity's name in "from".
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_RaceInfo_New_L");
                            startActivity(intent);
                        } else {
                            // Tapping your own avatar does nothing; only other users' pages are
                            // opened. A missing stored user_id reads as 0.
                            if (model.user_id != sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_L.this, Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", model.user_id);
                                startActivity(intent);
                            }
                        }
                    }
                });

                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);

                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The race's fields are copied onto the shared model before any branch
                        // runs. This way the model carries them whether the detail page opens or
                        // BuyJingCai is called from the dialog.
                        model.race_data = raceViewInfo.raceInfo_data;
                        model.race_end = raceViewInfo.raceInfo_end;
                        model.race_ml = raceViewInfo.status_ml;
                        model.is_reverse_dir = raceViewInfo.is_reverse_dir;
                        // Free picks open the detail page directly. Paid picks open it only when
                        // can_view_jingcai is 1; otherwise the purchase path below runs.
                        if (model.shoufei_coin == 0) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_L.this,
                                    Activity_JingCaiDetail.class);
                            intent.putExtra("jingcai_id", model.id);

                            intent.putExtra("from", "");
                            startActivity(intent);
                        } else {
                            if (model.can_view_jingcai == 1) {
                                Intent intent = new Intent();
                                intent.setClass(
                                        Activity_RaceInfo_New_L.this,
                                        Activity_JingCaiDetail.class);
                                intent.putExtra("jingcai_id", model.id);
                                intent.putExtra("from", "");
                                startActivity(intent);
                                return;
                            }
                            // 购买竞猜
                            if (sp.getString("mobile", "").equals("")) {
                                // accounts with one of these email domains bind an account, others bind a phone
                                if (sp.getString("email", "").indexOf("@mail-a.example") >= 0
                                        || sp.getString("email", "").indexOf("@mail-b.example") >= 0) {
                                    // Both bind dialogs show the same message and differ only in
                                    // the screen the confirm button opens. Both pass type 1.
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                            Activity_RaceInfo_New_L.this);
                                    builder.setCannel(true);
                                    builder.setMessage("购买竞猜需先绑定手机");
                                    builder.setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_RaceInfo_New_L.this,
                                                            Activity_BindAccount_1.class);
                                                    intent.putExtra("type", 1);
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                                    builder.setCannel(true);
                                    builder.setMessage("购买竞猜需先绑定手机");
                                    builder.setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(
                                                            Activity_RaceInfo_New_L.this,
                                                            Activity_BindPhone.class);
                                                    intent.putExtra("type", 1);
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                }
                            } else {
                                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                        Activity_RaceInfo_New_L.this);
                                builder.setCannel(true);
                                // The confirm dialog states the price in 球币, taken from
                                // shoufei_coin.
                                builder.setMessage("您需要支付" + model.shoufei_coin + "球币");
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                // BuyJingCai runs only after the user confirms the price shown in
                                // the message. Cancelling just closes the dialog.
                                builder.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                BuyJingCai(model);
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }
                        }
                    }
                });

                ((ItemViewHolder) holder).tv_username.setText(model.username);

                // The pattern matches the add_time layout, so the two 10-character date prefixes
                // can be compared directly.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // add_time must follow the same "yyyy/MM/dd HH:mm:ss" layout and be at least 16
                // characters long, or substring throws. The first 10 characters are the date.
                // Picks made today show substring(11, 16), i.e. "HH:mm"; older ones show
                // substring(5, 10), i.e. "MM/dd". "Today" is taken in the device's default time
                // zone.
                if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10)))
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
                else
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 10));

                // Half-game types reuse the full-game icons; only the text says 半场. yazhu_coin is
                // shown in brackets as 积分.
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 让分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 总分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 胜负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 让分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 总分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("half_win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 胜负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                }

                // With status "全" the result code in jieguo decides the text and colour. Code
                // "-100" instead falls back to the rank label for paid picks, the same as the
                // other status branch.
                if (raceViewInfo.status.equals("全")) {
                    if (model.jieguo.equals("-100")) {
                        if (model.shoufei_coin > 0) {
                            // A rank label is shown only when both a ranking type and a non-zero
                            // order are present. Otherwise the result text is cleared.
                            if (model.bangdan_type.equals("") || model.bangdan_order == 0) {
                                ((ItemViewHolder) holder).tv_jieguo.setText("");
                            } else {
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setTextColor(getResources().getColor(
                                                R.color.siheyi_textcolor));
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(GetUserBangDan(model.bangdan_type,
                                                model.bangdan_order));
                            }
                        } else
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                    } else if (model.jieguo.equals("-50")) // 取消
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("取消");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("-10")) // 输
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("-5")) // 输半
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输半");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("0")) // 走
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("走");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("5")) // 赢半
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢半");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                    } else if (model.jieguo.equals("10")) // 赢
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                    }
                } else {
                    // Outside status "全" no result is shown. Paid picks may show a rank label, and
                    // free picks get empty text.
                    if (model.shoufei_coin > 0) {
                        if (model.bangdan_type.equals("") || model.bangdan_order == 0) {
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                        } else {
                            ((ItemViewHolder) holder).tv_jieguo
                                    .setTextColor(getResources().getColor(
                                            R.color.siheyi_textcolor));
                            // index_jingcai equal to 2 switches to the MarketUtils label, which
                            // also takes bangdan_is_inplay. Any other value uses this adapter's
                            // GetUserBangDan.
                            if (index_jingcai == 2)
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(MarketUtils.GetUserBangDan(model.bangdan_type,
                                                model.bangdan_order, model.bangdan_is_inplay));
                            else
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(GetUserBangDan(model.bangdan_type,
                                                model.bangdan_order));
                        }
                    } else
                        ((ItemViewHolder) holder).tv_jieguo.setText("");
                }

                // Visibility is set in both branches because holders are reused between rows. For
                // example, shoufei_coin 20 shows "收费：20球币" with the amount in red.
                if (model.shoufei_coin == 0)
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
                else {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>"
                            + model.shoufei_coin + "球币</font>"));
                }

                // The pick content is revealed when status is "全", when the pick is free, or when
                // can_view_jingcai is 1. In every other case both lines read "需付费查看".
                boolean showlayout = false;
                if (raceViewInfo.status.equals("全"))
                    showlayout = true;
                else {
                    if (model.shoufei_coin == 0)
                        showlayout = true;
                    else {
                        if (model.can_view_jingcai == 1)
                            showlayout = true;
                    }
                }

                if (showlayout) {
                    String content = MarketUtils.GetJingCaiContentByType(model,
                            raceViewInfo.is_reverse_dir);
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：" + content);
                } else {
                    // This runs after the type line was filled in above, so for hidden-type picks
                    // the paid placeholder replaces the real type text and icon.
                    if (model.is_hide_type == 1) {
                        ((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
                        ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
                    }
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
                }
                // The analysis icon appears only when the pick has a non-empty reason.
                if (model.reason.equals(""))
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                else
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
            }
        }

    }

	/**
	 * Match detail page: a timer refreshes it while the match is in progress, and a receiver reloads
	 * comments and guesses after actions done on other pages.
	 */

	//接收评论等操作的广播
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			//发表评论
			if(action.equals("com.jalvevik.dslanqiu.fabiaopinglun")){
				// Clearing isLoading and isComplete lets the list load more pages again after the
				// reload. page_comment and min_comment_id go back to the start so the query
				// fetches from the first page.
				listview_comment.isLoading=false;
				if(commentAdapter!=null){
					commentAdapter.isComplete=false;
				}
				flash_type_comment=4;
				page_comment=1;
				min_comment_id=0;
				is_comment_login = true;
				have_hongbao=false;
				QueryComment();
			}
			//竞猜
			if(action.equals("com.jalvevik.dslanqiu.fabujingcai")) {
				// Only marks the guess tabs to reload from page 1. No query is started here.
				index = 4;
				index_jingcai = 3;
				flash_type_guanzhu = 4;
				page_guanzhu = 1;
				flash_type_shoufei = 4;
				page_shoufei = 1;
				flash_type_jingcaiStat = 2;
			} else if(action.equals("com.jalvevik.dslanqiu.fahongbao")){
				listview_comment.isLoading=false;
				if(commentAdapter!=null){
					commentAdapter.isComplete=false;
				}
				flash_type_comment=4;
				page_comment=1;
				min_comment_id=0;
				is_comment_login = true;
				have_hongbao=false;
				QueryComment();
			}	//回复
			else if(action.equals("com.jalvevik.dslanqiu.comment_huifu")){
				// Declared final so the dialog click listeners can use it. The same applies to the
				// blacklist and report branches.
				final CommentInfo model=(CommentInfo) intent.getSerializableExtra("commentInfo");
				// Every comment action except "view user" sends a user without a token to login,
				// passing this page as "from".
				if(token==null||token.equals("")){
					Intent intent1=new Intent();
					intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
					intent1.putExtra("from", "Activity_RaceInfo_New_L");
					startActivity(intent1);
				}else{
					if(sp.getString("mobile", "").equals("")){
						// With no mobile bound, an email containing either listed domain is sent
						// to account binding, and any other user to phone binding.
						if ((sp.getString("email","").indexOf("@site-a.example")<0)&&(sp.getString("email","").indexOf("@site-b.example")<0)) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
							builder.setCannel(true);
							builder.setMessage("发表评论需先绑定手机");
							builder.setNegativeButton("取消",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});

							builder.setPositiveButton("确定",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
											intent.putExtra("type", 1);
											startActivity(intent);
											dialog.dismiss();
										}
									});

							builder.create().show();
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
							builder.setCannel(true);
							builder.setMessage("发表评论需先绑定手机");
							builder.setNegativeButton("取消",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});

							builder.setPositiveButton("确定",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
											intent.putExtra("type", 1);
											startActivity(intent);
											dialog.dismiss();
										}
									});

							builder.create().show();
						}
					}else{
						Intent intent1=new Intent();
						intent1.setClass(Activity_RaceInfo_New_L.this,Activity_ReleaseComment.class);
						intent1.putExtra("race_id", model.race_id);
						intent1.putExtra("reply_to", model.id);
						intent1.putExtra("reply_name", model.username);
						// Passes type 2 with reply_to and reply_name, so the release page answers
						// this comment rather than posting a new one.
						intent1.putExtra("type", 2);
						intent1.putExtra("race_type", 2);
						startActivity(intent1);
					}
				}
			}//拉黑
			else if(action.equals("com.jalvevik.dslanqiu.comment_heimingdan")){
				final CommentInfo model=(CommentInfo)intent.getSerializableExtra("commentInfo");
				if(token==null||token.equals("")){
					Intent intent1=new Intent();
					intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
					intent1.putExtra("from", "Activity_RaceInfo_New_L");
					startActivity(intent1);
				}else{
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
					builder.setCannel(true);
					builder.setMessage("确定把 "+model.username+" 加入黑名单？加入后您将无法看到Ta的评论。");
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// Blacklisting goes by the author's user_id, while reporting
									// below goes by the comment's own id.
									UserBlock(model.user_id);
									dialog.dismiss();
								}
							});

					builder.create().show();
				}
			}//举报
			else if(action.equals("com.jalvevik.dslanqiu.comment_jubao")){
				final CommentInfo model=(CommentInfo)intent.getSerializableExtra("commentInfo");
				if(token==null||token.equals("")){
					Intent intent1=new Intent();
					intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
					intent1.putExtra("from", "Activity_RaceInfo_New_L");
					startActivity(intent1);
				}else{
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
					builder.setCannel(true);
					builder.setMessage("确定举报 "+model.username+" 的此条评论?");
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									CommentReport(model.id);
									dialog.dismiss();
								}
							});

					builder.create().show();
				}
			}//私信
			else if(action.equals("com.jalvevik.dslanqiu.comment_sixin")){
				CommentInfo model=(CommentInfo)intent.getSerializableExtra("commentInfo");
				if(token==null||token.equals("")){
					Intent intent1=new Intent();
					intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
					intent1.putExtra("from", "Activity_RaceInfo_New_L");
					startActivity(intent1);
				}else{
					Intent intent1=new Intent();
					intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Message.class);
					intent1.putExtra("user_id", model.user_id);
					intent1.putExtra("user_name", model.username);
					startActivity(intent1);
				}
			}//只看Ta
			else if(action.equals("com.jalvevik.dslanqiu.comment_view_user")){
				CommentInfo model=(CommentInfo)intent.getSerializableExtra("commentInfo");
				// Limits the comment list to this user and restarts it from the first page. The
				// follow icon is switched to show the filter is on.
				comment_view_user_id=model.user_id;
				img_comment_follow.setImageResource(R.drawable.has_comment_follow_activity_l);
				min_comment_id=0;
				flash_type_comment=4;
				page_comment=1;
				have_hongbao=false;
				QueryComment();
			}
		}

	}

	// 1 = 胜负, 2 = 让分, 3 = 大小; view type 1 is a row, view type 2 is the trend chart pager
	//三合一
	public class SanHeYiAdapter extends  BaseAdapter {

		public class myHolder {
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


		public class myHolder_2 {
			//盘路走势
			public ViewPager viewpager_pankouzoushi;
			public RelativeLayout layout_bottom;
			public LinearLayout layout_dian;
			public ImageView img_panlu_dian_1,img_panlu_dian_2,img_panlu_dian_3,img_panlu_dian_4,img_panlu_dian_5;
			public TextView tv_sanheyi_is_free;
			public ImageView img_sanheyi_vip;
		}

		/**
		 * These are reassigned on every getView, so they always point at the most recently bound
		 * row of each type rather than at a particular row.
		 */
		private myHolder holder = new myHolder();
		private myHolder_2 holder_2 = new myHolder_2();

		/**
		 * Values 1 and 2 are the two row layouts returned by getItemViewType.
		 */
		private final int TYPE_1 = 1;//两种不同布局的视图标志
		private final int TYPE_2 = 2;

		private LayoutInflater _mInflater;
		private Context context;

		public SanHeYiAdapter() {
			super();
			_mInflater = LayoutInflater.from(Activity_RaceInfo_New_L.this);
			this.context = Activity_RaceInfo_New_L.this;
		}

		@Override
		public int getItemViewType(int position) {

			// Position 0 is always the header layout (myHolder_2); every other position is a data
			// row (myHolder).
			if (position == 0) {
				return TYPE_2;
			} else {
				return TYPE_1;
			}

		}

		@Override
		public int getViewTypeCount() {
			// Adapter view types must lie in 0..getViewTypeCount()-1, so both TYPE_1 (1) and
			// TYPE_2 (2) have to stay below this value.
			return 3;
		}

		@Override
		public int getCount() {
			// One extra row for the position 0 header; e.g. 4 rangfen entries give 5 rows. Any
			// index_sanheyi other than 1, 2 or 3 yields 0 rows.
			int count = 0;
			if (index_sanheyi == 1) {
				count = spfBetSPVec_show.size() + 1;
			} else if (index_sanheyi == 2) {
				count = rangfenSPVec_show.size() + 1;
			}else if (index_sanheyi == 3) {
				count = daxiaoSPVec_show.size() + 1;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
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
