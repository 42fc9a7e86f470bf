package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.MyGridView;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.AppVersion;
import com.jalvevik.dslanqiu.model.BannerInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.PushMsgInfo;
import com.jalvevik.dslanqiu.model.ScoreInfo_1;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.model.UserInfo_PaiHang;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.Vector;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.Toast;
import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import com.jalvevik.dslanqiu.common.GetAppVersionTask;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import com.jalvevik.dslanqiu.common.Dialog_YongHuYinDao;
import com.umeng.analytics.MobclickAgent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import java.text.DecimalFormat;
import java.util.Calendar;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.util.Base64;
import com.jalvevik.dslanqiu.common.ImageService;
import com.jalvevik.dslanqiu.net.Request_Diary_L;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_Score_L;
import com.jalvevik.dslanqiu.net.Request_UnFav;
import java.io.IOException;
import com.jalvevik.dslanqiu.net.Request_BannersPush;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_DongTai_me;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_League;
import com.jalvevik.dslanqiu.net.Request_League_Hot;
import com.jalvevik.dslanqiu.net.Request_LoginOut;
import com.jalvevik.dslanqiu.net.Request_MyFav_L;
import com.jalvevik.dslanqiu.net.Request_QiaoDao;
import com.jalvevik.dslanqiu.net.Request_QueryAdData;
import com.jalvevik.dslanqiu.net.Request_RevokeToken;
import com.jalvevik.dslanqiu.net.Request_ShareSNS;
import com.jalvevik.dslanqiu.net.Request_UnFollow;
import com.jalvevik.dslanqiu.net.Request_UploadHead;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.net.Request_BuyJingCai;
import com.jalvevik.dslanqiu.net.Request_DeleteDongTai;
import com.jalvevik.dslanqiu.net.Request_DongTai_Block;
import com.jalvevik.dslanqiu.net.Request_DongTai_Closed;
import com.jalvevik.dslanqiu.net.Request_DongTai_Report;
import com.jalvevik.dslanqiu.net.Request_DongTai_UnClosed;
import com.jalvevik.dslanqiu.net.Request_Paihang_caifu;
import com.jalvevik.dslanqiu.net.Request_Paihang_mingdeng;
import com.jalvevik.dslanqiu.net.Request_Paihang_zhuanjia;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePicture;
import com.jalvevik.dslanqiu.common.PopWindow_Calendar;
import com.jalvevik.dslanqiu.common.PopWindow_PaiHangType;
import java.io.File;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import com.jalvevik.dslanqiu.common.DownloadApkService;
import com.umeng.socialize.UMShareAPI;
import java.io.ByteArrayOutputStream;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import android.text.Html;
import android.text.TextPaint;
import com.jalvevik.dslanqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import android.widget.BaseAdapter;
import com.jalvevik.dslanqiu.common.PopWindow_JiFenTiShi;
import android.os.Looper;

/**
 * One activity holds every bottom tab's lists, adapters and paging state. Because it implements
 * both listener interfaces, this class itself has to supply onClick and the SwipeRecyclerView
 * refresh and load callbacks.
 */
public class Activity_Main extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private SwipeRefreshLayout mSwipeRefreshWidget_mingdeng;
	private SwipeRefreshLayout mSwipeRefreshWidget_caifu;
	private SwipeRefreshLayout mSwipeRefreshWidget_zhuanjia;
	private SwipeRefreshLayout mSwipeRefreshWidget_woguanzhude;
	private SwipeRefreshLayout mSwipeRefreshWidget_jjks_l;
	private SwipeRefreshLayout mSwipeRefreshWidget_yjjs_l;
	private SwipeRefreshLayout mSwipeRefreshWidget_shoucangjia_l;
	private SwipeRefreshLayout mSwipeRefreshWidget_schedule_l;
	private MingdengBangAdapter paihangAdapter_mingdeng;
	private CaifuBangAdapter paihangAdapter_caifu;
	private ZhuanJiaBangAdapter paihangAdapter_zhuanjia;

	private WrapContentLinearLayoutManager mLayoutManager_caifu;
	private WrapContentLinearLayoutManager mLayoutManager_jjks_l;
	private WrapContentLinearLayoutManager mLayoutManager_mingdeng;
	private WrapContentLinearLayoutManager mLayoutManager_schedule_l;
	private WrapContentLinearLayoutManager mLayoutManager_shoucangjia_l;
	private WrapContentLinearLayoutManager mLayoutManager_woguanzhude;
	private WrapContentLinearLayoutManager mLayoutManager_yjjs_l;
	private WrapContentLinearLayoutManager mLayoutManager_zhuanjia;
	private WrapContentLinearLayoutManager mLayoutManager_zzjx_l;

	//竞技快士控件
	//业界解说控件
	//赛程列表
	// 关注列表
	private SwipeRecyclerView list_diary_jjks_l, list_diary_yjjs_l, list_race_zzjx_l, list_schedule_l, list_shoucangjia_l;
	private SwipeRecyclerView listview_caifu, listview_mingdeng, listview_woguanzhude, listview_zhuanjia;

	private int ScreenHeight;
	//屏幕宽度
	/**
	 * Width passed to MarketUtils.DrawRaceView and MarketUtils.SetPicture_DongTai for sizing race
	 * and picture views.
	 */
	private int ScreenWidth;
	private AppVersion appVersion;
	/**
	 * Receives the full match list at the start of every filtersort_zzjx_l call.
	 */
	private DSLQApplication application;
	/**
	 * Shown while a guess is being bought.
	 */
	//加载对话框
	private Dialog_Loading.Builder dialog_load;
	/**
	 * Used only by the three board queries, and only for refresh type 1.
	 */
	//加载对话框
	private Dialog_Loading_1.Builder dialog_load_1;
	/**
	 * Shown by delete, close, reopen, report and block on a feed item.
	 */
	//加载对话框
	private Dialog_Loading_2.Builder dialog_load_2;
	//0.全局
	/**
	 * The is_vip value is read from here when deciding whether ad rows show an image.
	 */
	/**
	 * Read for is_vip when deciding whether ad rows show an image.
	 */
	/**
	 * Read for "user_id" to tell the signed-in user's own rows apart from everyone else's.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> spMap;
	private boolean isExit;
	private PayInfo payInfo;
	private MyBroadcastReciver myReceiver;
	private MyTimerTask_L myTask_l;
	//9.多线程处理
	public WorkerThread mWorkerThread;
	private Handler mMainHandler;

	/**
	 * These stay null until a banner is assigned, so every reader has to check for null first.
	 */
	private BannerInfo bannerInfo_first_screen = null;
	private BannerInfo bannerInfo_window = null;
	// 顶部横幅广告
	/**
	 * bannerInfo_live_top is set to null once the banner has been clicked or closed.
	 */
	private BannerInfo bannerInfo_live_top = null;

	private boolean is_show_yindao_l = false;

	// 牛人总数量
	private int total_zhuanjia;
	/**
	 * Page size sent with every diary request, for both lists.
	 */
	// 赛程
	private int per_page = 20;
	/**
	 * Selected bottom tab, 1 to 5. Any other value makes ShowLayout and setView_top change
	 * nothing, so the screen keeps whatever it showed last.
	 */
	/**
	 * Values 1 and 2 select which filter state setView_top_filter reads.
	 */
	// ++++++++++++++++++++++++++++++++++传递参数+++++++++++++++++++++++++++++++++++++++++++
	// 底部按钮
	// 当前主页面
	/**
	 * Bottom-tab selector: 1 gates push filtering and 4 triggers the "me" refresh.
	 */
	/**
	 * index and index_first_l both start at 1, so the timer task's condition holds from the start
	 * until either one changes.
	 */
	private int index = 1;
	/**
	 * 0：按时间排序
	 * 1：按联赛排序
	 */
	// 排序方式(0：按时间 1：按联赛分组)
	private int sorttype = 0;
	private boolean isShowLoad = true;
	//2.动态加载
	/**
	 * Read by WorkerThread on its own thread. Vector synchronizes each call on its own.
	 */
	/**
	 * This starts as an empty Vector, unlike the other Vector fields, which stay null until they
	 * are assigned. It can be read or appended to before any data has loaded.
	 */
	private Vector<PushMsgInfo> pushdataVec = new Vector<>();

	//token
	// 个人中心
	/**
	 * A null or empty token means no login, and tapping the star then opens the login screen.
	 */
	/**
	 * A null or empty value is treated as not logged in by the favourite handlers.
	 */
	/**
	 * A null or empty value means no user is signed in. Every follow and avatar action checks this
	 * first.
	 */
	private String token;
	private String secret;
	/**
	 * Both balances are written by the BuyJingCai worker thread before it sends message 3000.
	 */
	private double chongzhi_qiubi, shouru_qiubi;
	// 名灯总数
	private int total_mingdeng;
	/**
	 * Set by the check-in response before message 900 is posted; it stays 0 until then.
	 */
	// 积分
	/**
	 * Only jifen_added is set explicitly, but jifen also starts at 0 as an int field default.
	 */
	private int jifen, jifen_added = 0;
	// 总共多少个人
	private int total_caifu;
	/**
	 * True selects the up arrow in setView_me_sign, false the down arrow.
	 */
	/**
	 * Set back to true on every usersign broadcast before the sign view is redrawn.
	 */
	private boolean sign_is_show_all = true;
	private String solution_pay = "";
	private Bitmap bitmap_tanchuang;
	//个人设置有广告
	private boolean have_ad_me = false;

	// -------------- 名灯榜相关 END ------------------
	// -------------- 财富榜相关 BEGIN ------------------
	// 当前显示的财富榜页码
	// 彩富榜
	/**
	 * Page numbers start at 1 here. At 50 per page, page 3 would cover entries 101 to 150.
	 */
	private int page_caifu = 1;
	// 财富榜的Item的个数
	private int per_page_caifu = 50;
	// 财富榜的刷新方式
	private int flash_type_caifu = 1;
	private boolean mIsRefreshing_caifu = false;

	private boolean mIsRefreshing_mingdeng = false;
	// 名灯榜的Item的个数
	private int per_page_mingdeng = 50;
	// 当前显示的名灯榜页码
	// 明灯榜
	private int page_mingdeng = 1;
	// 名灯榜的刷新方式
	private int flash_type_mingdeng = 1;
	/**
	 * Same scheme as type_zhuanjiabang: 1 week, 2 month, 3 quarter, per the labels set in
	 * setView_faxian_paihang.
	 */
	// -------------- 牛人榜相关 END ------------------
	// -------------- 名灯榜相关 BEGIN ------------------
	// 名灯榜类型
	// 1:周排行 2:月排行 3:季排行
	private int type_mingdengbang = 1;

	private boolean mIsRefreshing_zhuanjia = false;
	// 牛人榜的Item个数
	private int per_page_zhuanjia = 50;
	// 当前显示的牛人榜页码
	// 专家榜
	private int page_zhuanjia = 1;
	// 牛人榜刷新方式
	private int flash_type_zhuanjia = 1;
	// 1周2月3季
	// -------------- 牛人榜相关 BEGIN ------------------
	// 牛人榜类型
	/**
	 * Starts at 1, so the ranking first shows weekly figures.
	 */
	private int type_zhuanjiabang = 1;

	// 财富用户数据列表
	/*财富排行榜*/
	/**
	 * Ranking rows in display order; index i is shown as rank i + 1.
	 */
	private Vector<UserInfo_PaiHang> userinfoVec_caifu;
	// 名灯用户数据列表
	private Vector<UserInfo_PaiHang> userinfoVec_mingdeng;
	// 牛人用户数据列表
	//排行榜
	private Vector<UserInfo_PaiHang> userinfoVec_zhuanjia;

	private int paihang_is_inplay = 0;
	/**
	 * Sort order and in-play filter are shared by the expert and mingdeng board requests. The
	 * caifu request does not send them.
	 */
	private int paihangsort = 1;
	//1专家榜2财富榜3明灯榜
	// 榜单
	private int index_fifth_paihang = 1;
	/**
	 * Filled only by an "alipay" purchase; other payment types fill payInfo instead.
	 */
	private String orderString = "";
	/**
	 * Sub-tab of tab 5: 1 shows the dongtai layout, 2 shows the paihang layout.
	 */
	// ////////////////////////////////////////////////////////////////
	// 个人中心当前子项
	/**
	 * index_fifth selects the sub-page of the fifth tab. Banner clicks set it to 1 or 2.
	 */
	private int index_fifth = 1;
	/**
	 * The dynamics list starts at page 1 with 10 entries per page.
	 */
	// 个人中心我的动态
	private int page_wgzd = 1;
	private int per_page_wgzd = 10;
	private int flash_type_wgzd = 1;
	// 我的动态的视图缓存
	/**
	 * Race or jingcai views built once per dongtai id and reattached on later binds instead of
	 * being rebuilt.
	 */
	/**
	 * Cached item views keyed by position; replaced with an empty map on refresh.
	 */
	/**
	 * These view maps are created empty at construction, so lookups never hit a null map. A key
	 * that was never put still returns null.
	 */
	private HashMap<Integer, View> dongtaiHashMap_me = new HashMap<Integer, View>();
	private boolean dongtai_goto_login = false;
	private boolean mIsRefreshing_wgzd = false;
	private DongTaiMeAdapter dongtaiAdapter_wgzd;
	// 我的中心
	/**
	 * Loaded feed items, indexed directly by adapter position.
	 */
	private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;

	/**
	 * Sub-tab of tab 1, 1 to 4. It picks one of the four top labels (left, mid, right, right_1)
	 * and one of the four content layouts (zzjx, jjks, yjjs, shoucangjia) in that order.
	 */
	//--------------------------筛选----------------------------
	/**
	 * Sub-list shown on tab 1, from 1 to 4. Favourites (4) require login.
	 */
	// 第一页当前子项
	//6.筛选方式
	//1.篮球部分
	//1.1 赛程及赛果之赛程
	//是否首次进入赛程
	private int index_first_l = 1;
	private boolean isShowLoad_l = true;

	private SwipeRefreshLayout mSwipeRefreshWidget_zzjx_l;
	/**
	 * Null until filtersort_zzjx_l first has a result to show; it is created there at most once.
	 */
	// 创建适配器
	private ZhengzaiJinxingLQAdapter adapter_zzjx_l;
	private JiJiangKaiShiLQAdapter adapter_jjks_l;
	private ScheduleLQAdapter adapter_schedule_l;
	private MyFavLQAdapter adapter_shoucang_l;
	private YiJingJieShuLQAdapter adapter_yjjs_l;
	private HotLeagueAdapter hotLeagueAdapter_l;

	private Vector<PictureInfo> ad_vector_zzjx;
	private Vector<DiaryInfo_L> diaryInfoVec_end_l;
	// 要展示的数据源
	/**
	 * It has no initializer, and YiJingJieShuLQAdapter dereferences it when counting items, so it
	 * must be assigned before that adapter is used.
	 */
	/**
	 * Matches currently displayed. Adapter positions map onto it only after subtracting the ad
	 * rows that come before them.
	 */
	private Vector<DiaryInfo_L> diaryInfoVec_end_l_show;
	////////////////////////comman objects//////////////////////////
	private Vector<DiaryInfo_L> diaryInfoVec_l;
	// 晒单数据
	// 要展示的数据源
	private Vector<DiaryInfo_L> diaryInfoVec_l_show;
	// 赛程
	/**
	 * Items in display order, without ad rows; adapter positions map onto this list after
	 * subtracting ads.
	 */
	private Vector<DiaryInfo_L> diaryInfoVec_schedule_l = null;
	// 收藏
	// 原始数据源
	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l;
	// 要展示的数据源
	/**
	 * This list holds the matches shown, without ads. Adapter positions map into it through the ad
	 * offset in onBindItemViewHolder.
	 */
	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l_show;
	//--------------------------------------------------------------
	/*
	 * 数据部分
	 */
	//热门联赛数据
	private Vector<LeaguesInfo> leaguesInfoVec_Hot_l;
	/**
	 * Full match list. Filtering only reads it and copies kept matches into new vectors.
	 */
	////////////////////////////zzjx_l////////////////////////
	private Vector<ScoreInfo_L> scoreInfoVec_l;
	// 比分
	private Vector<ScoreInfo_1> scoreInfoVec_l_show;
	//--------------------------排程，直播赛事----------------------------
	//选择的日期
	private String choiseDay_l;

	private int second_index_l = 1;
	/**
	 * Marker sent to Request_Score_L. It starts at 0 and advances only when a response returns
	 * rows.
	 */
	// 联赛
	// 最新最详
	private long mt_zzjx_l = 0L;

	private int flashtype_zzjx_l = 1;
	private boolean mIsRefreshing_zzjx_l = false;

	//总数
	/**
	 * The total item count compared with the loaded list size to decide whether the footer spinner
	 * is still needed.
	 */
	// 已结束比赛（篮球）
	private int total_jjks_l, total_yjjs_l, total_schedule_l = 0;

	/**
	 * 是否仅显示CBA比赛
	 */
	private int is_cba = 0;
	/**
	 * 是否仅显示NBA比赛
	 */
	private int is_nba = 0;
	/**
	 * 是否仅显示关注的比赛
	 */
	private int is_fav_l = 0;
	////////////////////////////jjks_l////////////////////////
	// 竞技看法
	/**
	 * Page counters start at 1 and are reset to 1 whenever a filter or sort restarts a list.
	 */
	private int page_jjks_l = 1;

	private int flashtype_jjks_l = 1;
	private boolean mIsRefreshing_jjks_l = false;

	private HashMap<Integer, View> yjjsHashMap_l = new HashMap<Integer, View>();

    private boolean mIsRefreshing_yjjs_l = false;

	////////////////////////////yjjs_l////////////////////////
	// 已结结算
	private int page_yjjs_l = 1;

	private int flashtype_yjjs_l = 1;

	private HashMap<Integer, View> shoucangHashMap_l = new HashMap<Integer, View>();
	private boolean mIsRefreshing_shoucang_l = false;

	// 我的收藏
	private int flashtype_shoucang_l = 1;

	private boolean mIsRefreshing_schedule_l = false;
	//页数
	private int page_schedule_l = 1;
	//刷新类型
	// 赛程-联动
	private int flashtype_schedule_l = 1;

    /**
     * Filter types 1, 2, 3, 5 and 6 each have their own content string, and an empty string means
     * no filter is set. The same holds for the collection filters without type 6.
     */
    /**
     * 过滤类型
     */
    /**
     * Selects which of the five filter strings below is passed to the filter screen.
     */
    private int filter_type_l = 1;

    private int filter_type_jjks_l = 1;

	private String filter_content_jjks_l="";

	private String choise_content_jjks_l="", choise_content_yjjs_l="";
	private String filter_content_yjjs_l="";
	private int filter_type_yjjs_l = 1;

	// 选中的筛选类型
	private int filter_type_shoucang_l = 1;

	/**
	 * 过滤条件 联赛过滤类型
	 */
	private String filter_content_saishi_zzjx_l="";
	/**
	 * 过滤条件 让分过滤类型
	 */
	private String filter_content_rangfeng_zzjx_l="";
	/**
	 * 过滤条件 大小分过滤类型
	 */
	private String filter_content_daxiao_zzjx_l="";
	/**
	 * 过滤条件 国家过滤类型
	 */
	private String filter_content_guojia_zzjx_l="";
	/**
	 * 过滤条件 时间过滤类型
	 */
	private String filter_content_shijian_zzjx_l="";

	// 选中的筛选赛事
	/**
	 * Filter strings for favourites. They start empty and are sent by `filter_type_shoucang_l`
	 * values 1 and 2.
	 */
	private String filter_content_saishi_shoucang_l="";
	// 选中的筛选让分盘
	private String filter_content_rangfeng_shoucang_l="";
	// 选中的筛选大小盘
	private String filter_content_daxiao_shoucang_l="";
	// 选中的筛选国家
	private String filter_content_guojia_shoucang_l="";

	private int filter_type_saicheng_l = 1;
	//赛程选择的内容
	private String choise_content_saicheng_l="";
	//筛选的内容
	private String filter_content_saicheng_l="";

    /**
     * This stays null until photo bytes are assigned. A null value and an empty array are
     * different states for any reader.
     */
    private byte[] headphoto;

    /**
     * Total item count; once dongtaiInfoVec_wgzd reaches it, the footer spinner is hidden.
     */
    private int total_wgzd;

	private TextView tv_status, tv_leagueName, tv_hostName, tv_hostgoal, tv_guestName, tv_guestgoal;
	private TextView tv_sign, tv_mingdengbang;
	private TextView tv_zhuanjiabang, tv_caifubang;
	private TextView tv_shuju_dayangzhou, tv_shuju_feizhou, tv_shuju_ouzhou, tv_shuju_meizhou, tv_shuju_yazhou, tv_shuju_guoji;
	private TextView tv_bottom_1, tv_bottom_2, tv_bottom_3, tv_bottom_4, tv_bottom_5;
	private TextView tv_dongtai_msg, tv_dongtai_woguanzhude_login;
	//积分、球币布局
	private LinearLayout layout_me_jifen;
	private LinearLayout layout_paihang_mingdeng;
	//专家排行榜  财富排行榜 名登排行榜
	private LinearLayout layout_paihang_zhuanjia, layout_paihang_caifu;
	//专家排行榜没有数据
	//财富排行榜没有数据
	//名登排行榜没有数据
	private LinearLayout layout_paihang_mingdeng_noinfo, layout_paihang_zhuanjia_noinfo, layout_paihang_caifu_noinfo;
	/// 没有赛程的界面控件
	private LinearLayout layout_schedule_noinfo;
	//专家榜
	//财富榜
	//名登榜
	private LinearLayout layout_zhuanjiabang, layout_mingdengbang, layout_caifubang;
	//专家榜 规则 箭头
	//名登榜 规则 箭头
	private ImageView img_arrow_mingdengbang, img_arrow_zhuanjiabang;
	//VIP按钮
	private RelativeLayout layout_vip;
	//vip标识
	private ImageView img_vip, img_linghongbao;
	private ImageView img_schedule_noinfo;
	//积分按钮、球币按钮  关注数、粉丝数按钮
	private LinearLayout layout_qiubi, layout_guanzhu, layout_fensi, layout_jifen;
	//5.我
	private TextView tv_qiubi_count, tv_vip_time, tv_guanzhu_count, tv_fensi_count, tv_jifen_count;
	private LinearLayout layout_user_level;
    //排行榜类型布局
    private LinearLayout layout_paihang_type;

	private TextView tv_user_level;
	//收藏家控件
	//没有收藏的信息布局
	private LinearLayout layout_nofav_l;

	private TextView tv_top_mid_right_1, tv_top_mid_mid, tv_top_mid_left, tv_top_mid_right, tv_top_mid;
    //顶部左边按钮布局
    //中间动态布局
    //中间左边布局
    //中间第二个布局
    //中间第三个布局
    //中间第四个布局
    private LinearLayout layout_top_left, layout_top_mid, layout_top_mid_left, layout_top_mid_mid, layout_top_mid_right, layout_top_mid_right_1;
    //顶部右边按钮布局
    //顶部赛程布局
    private LinearLayout layout_top_right, layout_top_saicheng;
    //顶部菜单栏布局
    //顶部布局
    // =========================================================top=================================
    private RelativeLayout layout_top;
    //顶部左边按钮
    //顶部右边按钮
    private ImageView img_top_right, img_top_left;

    private TextView tv_user_name;
	//--------------------------------------------------------------
	//我的界面控件
	//头像控件
	//关闭广告案例
	private ImageView img_user_head, img_ad_me_close, img_vip_give_jifen;
	//中间广告位
	//赛程界面的广告控件
	//广告案例
	//排行榜广告条
	//-------------------------广告位内容------------------------------
	//广告位
	private ImageView img_ad_me, img_ad_paihangbang, img_ad_schedule, img_ad_shuju;
	//夜间模式
	//签到
	//广告条
	// 刷新按钮
	//5.界面布局变量
	private ImageView img_banner, img_qiaodao, img_yejian, img_zzjx_refresh_l;
	private ImageView img_bottom_1, img_bottom_2, img_bottom_3, img_bottom_4, img_bottom_5;
	//动态发布图标
	//我关注的人动态中有新消息
	private ImageView img_dongtai_add, img_dongtai_msg;
	private ImageView img_shop_tishi;//商店红点
	//签名箭头
	private ImageView img_sign_arrow;
	private ImageView img_renwu_tishi;//任务红点
	private ImageView img_penyouquan_tishi;//朋友圈红点
	private ImageView img_notice_tishi;//公告红点
	//关闭推送窗口
	//亚盘欧盘类型
	//主队队标
	//客队队标
	//退出按钮
	private ImageView img_push, img_push_host, img_push_guest, img_push_type, img_exit;

	//基本面控件布局
	//热门联赛
	private MyGridView gridview_hot_l;

	//--------------------------------------------------------------
	//全局控件
	//最底层布局
	private RelativeLayout layout;
	//底部菜单栏布局
	private LinearLayout layout_bottom;
	// =========================================================定义内容==============================================
	/**
	 * These bottom tabs are also used as click targets when a banner routes inside the app.
	 */
	private RelativeLayout layout_bottom_item1, layout_bottom_item2, layout_bottom_item3, layout_bottom_item4, layout_bottom_item5;
	//王冠按钮
	private RelativeLayout layout_crown;
	//我关注的人动态没登陆的时候的界面
	private LinearLayout layout_dongtai_woguanzhude_unlogin;
	private LinearLayout layout_exit;
	//--------------------------------------------------------------
	//发现界面控件
	private RelativeLayout layout_faxian_dongtai;
	private LinearLayout layout_faxian_paihang;
	//关于我们按钮
	private RelativeLayout layout_guanyuwom;
	//竞技快士控件
	//业界解说控件
	//收藏家控件
	private LinearLayout layout_jjks_l, layout_yjjs_l, layout_shoucangjia_l;
	//签名布局
	//我的竞猜按钮
	//商城按钮
	//我的动态按钮
	//任务按钮
	//用户反馈按钮
	private RelativeLayout layout_mall, layout_myjingcai, layout_renwu, layout_sign, layout_userinfo, layout_wodedongtai, layout_yonghufankui;
	//推送窗口内的布局
	private LinearLayout layout_push, layout_push_content;
	//推送消息窗口
	//顶部推送窗口布局
	private RelativeLayout layout_pushwindow;

	//专家精选控件
	//cba按钮
	//nba按钮
	private LinearLayout layout_zzjx_cba, layout_zzjx_nba, layout_zzjx_guanzhu_l, layout_zzjx_share_l;
	//专家精选控件
	private RelativeLayout layout_zzjx_l;
	private RelativeLayout layout_zzjx_noinfo_l;
	private TextView tv_zzjx_msg_l, tv_zzjx_noinfo_l;
	//--------------------------------------------------------------
	//联赛快讯控件
	//第一层菜单
	//赛程界面控件
	//第二层菜单
	private RelativeLayout layout_first_lanqiu, layout_second_lanqiu;
	//第一层菜单
	private RelativeLayout layout_first;
	//第二层菜单
	//第三层菜单
	//第四层菜单
	//第五层菜单
	private LinearLayout layout_second, layout_third, layout_forth, layout_fifth;
	//财富榜颜色标识
	private View img_caifubang;
	//名登榜颜色标识
	private View img_mingdengbang;
	/**
	 * Declared as View rather than ImageView, so only the base View API is used and the layout
	 * element may be any view type.
	 */
	//专家榜颜色标识
	private View img_zhuanjiabang;
	private View view_fenge;

	//----------------------广告位内容
	//存放所有的广告版位
	/**
	 * Kept public and replaced wholesale by QueryAdData. On failure it becomes an empty map, never
	 * null.
	 */
	/**
	 * This is public and created empty, so other classes can read it before any advert list is
	 * stored. Calling get with a key that has no entry returns null, not an empty Vector.
	 */
	public HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<>();

    /**
     * This runs on the timer thread, so it only posts message 10002 to handler and leaves the
     * UI work to that handler. It fires only when index is 1, this is the first entry to the
     * schedule, and "isInMain" is true. A missing key counts as true, and sp must be set
     * before the timer starts.
     */
    // Posts message 10002 while the first page and its first tab are shown.
    private class MyTimerTask_L extends TimerTask {
        @Override
        public void run() {
            // This runs on the Timer's own thread, not the UI thread, so it only posts a message
            // and leaves all view work to the handler. A missing "isInMain" key reads as true, so
            // ticks keep posting until that flag is written as false. Both index and index_first_l
            // must still be 1 when the tick fires.
            if ((index == 1) && (index_first_l == 1) && (sp.getBoolean("isInMain", true) == true))
            {
                // A new Message is built on every tick because a Message still waiting in the
                // queue must not be sent again. Reusing one instance across ticks would throw as
                // soon as a tick came before the handler had taken the previous one.
                Message message = new Message();
                message.what = 10002;
                handler.sendMessage(message);
            }
        }
    }

	/**
	 * Main screen. Worker threads never touch views directly; they post results to the handler below,
	 * and msg.what picks which list, dialog or stored value gets updated.
	 */
	
	/**
	 * Runs on the thread that created the activity, so every view and adapter update happens here.
	 * Each case stops the loading dialog that its request started, clears the matching refreshing
	 * flag, and then applies msg.obj.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A race was favourited. msg.obj is the race id; String.valueOf lets it arrive as an
			// Integer or a String, and a null obj becomes "null" and makes parseInt throw. Only
			// the list of the visible tab (index, then index_first_l or index_fifth) is updated.
			// Other tabs keep the old flag until they reload.
			case 200: {
				int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
				if (index == 1) {
					if (index_first_l == 1) {
						if (scoreInfoVec_l != null && scoreInfoVec_l.size() > 0) {
							for (int i = 0; i < scoreInfoVec_l.size(); i++) {
								ScoreInfo_L model = scoreInfoVec_l.get(i);
								if (model.id == raceid_fav) {
									model.is_faved = 1;
								}
							}
							
							adapter_zzjx_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 2) {
						if (diaryInfoVec_l != null && diaryInfoVec_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_l.get(i);
								if (model.id == raceid_fav) {
									model.is_faved = 1;
								}
							}
							
							adapter_jjks_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 3) {
						if (diaryInfoVec_end_l != null && diaryInfoVec_end_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_end_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_end_l.get(i);
								if (model.id == raceid_fav) {
									model.is_faved = 1;
								}
							}
							
							adapter_yjjs_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 4) {
						if (diaryInfoVec_shoucang_l != null && diaryInfoVec_shoucang_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_shoucang_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_shoucang_l.get(i);
								if (model.id == raceid_fav) {
									model.is_faved = 1;
								}
							}
							
							adapter_shoucang_l.notifyDataSetChanged();
						}
					}
				} else if (index == 5) {
					// A feed item carries its race either as diaryInfo_tongbu_race or as
					// diaryInfo, chosen by is_have_tongbu_race. The loop stops at the first match,
					// so only one item is changed even if the same race appears in several posts.
					if (index_fifth == 1) {
						if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
							for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
								DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
								if (model.is_have_tongbu_race) {
									if (model.diaryInfo_tongbu_race != null) {
										if (model.diaryInfo_tongbu_race.id == raceid_fav) {
											model.diaryInfo_tongbu_race.is_faved = 1;
											break;
										}
									}
								} else {
									// Only this branch drops the item's entry from
									// dongtaiHashMap_me; the tongbu branch does not.
									if (model.diaryInfo != null) {
										if (model.diaryInfo.id == raceid_fav) {
											model.diaryInfo.is_faved = 1;
											dongtaiHashMap_me.remove(model.id);
											break;
										}
									}
								}
							}
							
							dongtaiAdapter_wgzd.notifyDataSetChanged();
						}
					}
				}
				
				break;
			}
			// Mirror of case 200 for un-favouriting: the same lookup, but is_faved is set to 0.
			case 201: {
				int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
				if (index == 1) {
					if (index_first_l == 1) {
						if (scoreInfoVec_l != null && scoreInfoVec_l.size() > 0) {
							for (int i = 0; i < scoreInfoVec_l.size(); i++) {
								ScoreInfo_L model = scoreInfoVec_l.get(i);
								if (model.id == raceid_unfav) {
									model.is_faved = 0;
								}
							}
							
							adapter_zzjx_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 2) {
						if (diaryInfoVec_l != null && diaryInfoVec_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_l.get(i);
								if (model.id == raceid_unfav) {
									model.is_faved = 0;
								}
							}
							
							adapter_jjks_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 3) {
						if (diaryInfoVec_end_l != null && diaryInfoVec_end_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_end_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_end_l.get(i);
								if (model.id == raceid_unfav) {
									model.is_faved = 0;
								}
							}
							
							adapter_yjjs_l.notifyDataSetChanged();
						}
					} else if (index_first_l == 4) {
						if (diaryInfoVec_shoucang_l != null && diaryInfoVec_shoucang_l.size() > 0) {
							for (int i = 0; i < diaryInfoVec_shoucang_l.size(); i++) {
								DiaryInfo_L model = diaryInfoVec_shoucang_l.get(i);
								if (model.id == raceid_unfav) {
									model.is_faved = 0;
								}
							}
							
							adapter_shoucang_l.notifyDataSetChanged();
						}
					}
				} else if (index == 5) {
					if (index_fifth == 1) {
						if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
							if (index_fifth == 1) {
								if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
									for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
										DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
										if (model.is_have_tongbu_race) {
											if (model.diaryInfo_tongbu_race != null) {
												if (model.diaryInfo_tongbu_race.id == raceid_unfav) {
													model.diaryInfo_tongbu_race.is_faved = 0;
													break;
												}
											}
										} else {
											if (model.diaryInfo != null) {
												if (model.diaryInfo.id == raceid_unfav) {
													model.diaryInfo.is_faved = 0;
													dongtaiHashMap_me.remove(model.id);
													break;
												}
											}
										}
									}
									
									dongtaiAdapter_wgzd.notifyDataSetChanged();
								}
							}
						}
					}
				}
				
				break;
			}
			// Order data is ready. solution_pay is set by the pay-type buttons before BuyCoin is
			// called, so it names the SDK the user chose. Any value other than "alipay" or
			// "wechatpay" starts no payment.
			case 1100: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				if (solution_pay.equals("alipay")) {
					MyPay mypay = new MyPay(Activity_Main.this, Activity_Main.this);
					mypay.Pay(orderString);
				} else if (solution_pay.equals("wechatpay")) {
					WeChatPay wechatPay = new WeChatPay(Activity_Main.this);
					wechatPay.Pay(payInfo);
				}
				
				break;
			}
			// The auto-refresh call is made on the handler's thread, so AutoRefresh_L may touch
			// views.
			case 10002: {
				AutoRefresh_L();
				break;
			}
			// Live-score results. The list is merged in place rather than replaced, so rows keep
			// their positions between polls. Status "F" or "-1" removes a game, and such games are
			// never added.
			case 10000: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				// The refresh icon animation is only cleared when the load dialog was not shown.
				if (!isShowLoad_l) {
					img_zzjx_refresh_l.clearAnimation();
				}
				
				mIsRefreshing_zzjx_l = false;
				
				flashtype_zzjx_l = 1;
				
				mSwipeRefreshWidget_zzjx_l.setRefreshing(false);
				Vector<ScoreInfo_L> zzjxList = (Vector<ScoreInfo_L>) msg.obj;
				// Merge example: the current list is [A, B] and the incoming list is [B with
				// status "F", C]. B is removed at its index, C is appended, and the result is [A,
				// C]. Each removal is followed by break, so the shifted indexes are never read
				// again.
				if (scoreInfoVec_l.size() > 0) {
					for (int i = 0; i < zzjxList.size(); i++) {
						ScoreInfo_L model = zzjxList.get(i);
						boolean ishave = false;
						for (int j = 0; j < scoreInfoVec_l.size(); j++) {
							ScoreInfo_L temp = scoreInfoVec_l.get(j);
							if (temp.id == model.id) {
								ishave = true;
								if (!model.status.equals("F") && !model.status.equals("-1")) {
									scoreInfoVec_l.remove(j);
									scoreInfoVec_l.add(j, model);
								} else {
									scoreInfoVec_l.remove(j);
								}
								
								break;
							}
						}
						
						if (!ishave) {
							if (!model.status.equals("F") && !model.status.equals("-1")) {
								scoreInfoVec_l.add(model);
							}
						}
					}
					
					// Every game may have finished during the poll, so emptiness is checked again
					// after the merge.
					if (scoreInfoVec_l.size() <= 0) {
						mSwipeRefreshWidget_zzjx_l.setVisibility(View.GONE);
						layout_zzjx_noinfo_l.setVisibility(View.VISIBLE);
					} else {
						mSwipeRefreshWidget_zzjx_l.setVisibility(View.VISIBLE);
						layout_zzjx_noinfo_l.setVisibility(View.GONE);
						filtersort_zzjx_l();
					}
					
				} else {
					// First load: plain filtered copy, with no id matching needed.
					for (int i = 0; i < zzjxList.size(); i++) {
						ScoreInfo_L model = zzjxList.get(i);
						if (!model.status.equals("-1") && !model.status.equals("F")) {
							scoreInfoVec_l.add(model);
						}
					}
					
					if (scoreInfoVec_l.size() <= 0) {
						mSwipeRefreshWidget_zzjx_l.setVisibility(View.GONE);
						tv_zzjx_msg_l.setVisibility(View.GONE);
						layout_zzjx_noinfo_l.setVisibility(View.VISIBLE);
					} else {
						mSwipeRefreshWidget_zzjx_l.setVisibility(View.VISIBLE);
						layout_zzjx_noinfo_l.setVisibility(View.GONE);
						filtersort_zzjx_l();
					}
				}
				
				// Only one polling task may run. The old task is cancelled before a new one is
				// made, otherwise each successful poll would add another 10-second task. Each poll
				// also creates its own daemon Timer; Timer(true) does not keep the process alive.
				if (myTask_l == null) {
					myTask_l = new MyTimerTask_L();
				} else {
					myTask_l.cancel();
					myTask_l = new MyTimerTask_L();
				}
				
				Timer timer_l = new Timer(true);
				timer_l.schedule(myTask_l, 10000, 10000);
				
				break;
			}
			// Live-score failure. The current list is kept. The error text goes into the empty
			// panel when nothing is shown, and into a toast otherwise.
			case 10001: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				img_zzjx_refresh_l.clearAnimation();
				
				mSwipeRefreshWidget_zzjx_l.setRefreshing(false);
				
				if (scoreInfoVec_l.size() <= 0) {
					mSwipeRefreshWidget_zzjx_l.setVisibility(View.GONE);
					layout_zzjx_noinfo_l.setVisibility(View.VISIBLE);
					if (msg.obj != null) {
						tv_zzjx_noinfo_l.setText(MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()));
					}
				} else {
					if (msg.obj != null) {
						Toast.makeText(Activity_Main.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
					}
				}
				
				break;
			}
			// Upcoming games. flashtype 1, 2 and 4 replace the whole list and rebuild the adapter.
			// Any other value appends a loaded page to the existing list.
			case 10301: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				mIsRefreshing_jjks_l = false;
				
				mSwipeRefreshWidget_jjks_l.setRefreshing(false);
				Vector<DiaryInfo_L> jjksList = (Vector<DiaryInfo_L>) msg.obj;
				if ((flashtype_jjks_l == 1) || (flashtype_jjks_l == 2) || (flashtype_jjks_l == 4)) {
					diaryInfoVec_l = jjksList;
					if (diaryInfoVec_l != null && diaryInfoVec_l.size() > 0) {
						mSwipeRefreshWidget_jjks_l.setVisibility(View.VISIBLE);
						
						// sorttype 0 keeps time order and builds diaryInfoVec_l_show as a side
						// effect. sorttype 1 groups by league and returns the shown list.
						if (sorttype == 0) {
							//表示按照时间
							initDiaryInfos_shijian_l(diaryInfoVec_l);
							
							// A missing ad list is swapped for an empty one, so GetRealityShowAd
							// always gets a non-null vector together with the count of shown rows.
							Vector<PictureInfo> advertVec = advertHashMap.get("upcoming");
							if (advertVec == null) {
								advertVec = new Vector<PictureInfo>();
							}
							
							adapter_jjks_l = new JiJiangKaiShiLQAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_l_show.size()));
							list_diary_jjks_l.setAdapter(adapter_jjks_l);
						} else if (sorttype == 1) {
							//表示按照联赛
							diaryInfoVec_l_show = initDiaryInfos_l(diaryInfoVec_l);
							
							Vector<PictureInfo> advertVec = advertHashMap.get("upcoming");
							if (advertVec == null) {
								advertVec = new Vector<PictureInfo>();
							}
							
							adapter_jjks_l = new JiJiangKaiShiLQAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_l_show.size()));
							list_diary_jjks_l.setAdapter(adapter_jjks_l);
						}
					} else {
						mSwipeRefreshWidget_jjks_l.setVisibility(View.GONE);
					}
					
				} else {
					list_diary_jjks_l.completeLoad();
					if (sorttype == 0) {
						for (int i = 0; i < jjksList.size(); i++) {
							diaryInfoVec_l.add(jjksList.get(i));
						}
						
						initDiaryInfos_shijian_l(diaryInfoVec_l);
						adapter_jjks_l.notifyDataSetChanged();
					} else if (sorttype == 1) {
						// In league order, only the new page is grouped, and the result is
						// appended to both the shown list and the base list.
						Vector<DiaryInfo_L> groupedJjksPage = initDiaryInfos_l(jjksList);
						for (int i = 0; i < groupedJjksPage.size(); i++) {
							diaryInfoVec_l_show.add(groupedJjksPage.get(i));
							diaryInfoVec_l.add(groupedJjksPage.get(i));
						}
						
						adapter_jjks_l.notifyDataSetChanged();
					}
					
					// Load-more stops once the loaded count reaches the server total.
					if (diaryInfoVec_l.size() >= total_jjks_l) {
						list_diary_jjks_l.completeAllLoad("更多比赛请查看比赛日程");
					}
				}
				
				break;
			}
			
			// Finished games, the same replace-or-append rules as case 10301, with the "finished"
			// ad slot.
			case 10302: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				mIsRefreshing_yjjs_l = false;
				
				mSwipeRefreshWidget_yjjs_l.setRefreshing(false);
				Vector<DiaryInfo_L> yjjsList = (Vector<DiaryInfo_L>) msg.obj;
				if ((flashtype_yjjs_l == 1) || (flashtype_yjjs_l == 2) || (flashtype_yjjs_l == 4)) {
					diaryInfoVec_end_l = yjjsList;
					if (diaryInfoVec_end_l != null && diaryInfoVec_end_l.size() > 0) {
						mSwipeRefreshWidget_yjjs_l.setVisibility(View.VISIBLE);
						if (sorttype == 0) {
							initDiaryInfos_end_shijian_l(diaryInfoVec_end_l);
							
							Vector<PictureInfo> advertVec = advertHashMap.get("finished");
							if (advertVec == null) {
								advertVec = new Vector<PictureInfo>();
							}
							
							adapter_yjjs_l = new YiJingJieShuLQAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_end_l_show.size()));
							list_diary_yjjs_l.setAdapter(adapter_yjjs_l);
						} else if (sorttype == 1) {
							diaryInfoVec_end_l_show = initDiaryInfos_end_l(diaryInfoVec_end_l);
							
							Vector<PictureInfo> advertVec = advertHashMap.get("finished");
							if (advertVec == null) {
								advertVec = new Vector<PictureInfo>();
							}
							
							adapter_yjjs_l = new YiJingJieShuLQAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_end_l_show.size()));
							list_diary_yjjs_l.setAdapter(adapter_yjjs_l);
						}
					} else {
						mSwipeRefreshWidget_yjjs_l.setVisibility(View.GONE);
					}
					
				} else {
					list_diary_yjjs_l.completeLoad();
					if (sorttype == 0) {
						for (int i = 0; i < yjjsList.size(); i++) {
							diaryInfoVec_end_l.add(yjjsList.get(i));
						}
						
						initDiaryInfos_end_shijian_l(diaryInfoVec_end_l);
						adapter_yjjs_l.notifyDataSetChanged();
					} else if (sorttype == 1) {
						Vector<DiaryInfo_L> groupedYjjsPage = initDiaryInfos_end_l(yjjsList);
						for (int i = 0; i < groupedYjjsPage.size(); i++) {
							diaryInfoVec_end_l_show.add(groupedYjjsPage.get(i));
							diaryInfoVec_end_l.add(groupedYjjsPage.get(i));
						}
						
						adapter_yjjs_l.notifyDataSetChanged();
					}
					
					if (diaryInfoVec_end_l.size() >= total_yjjs_l) {
						list_diary_yjjs_l.completeAllLoad("更多比赛请查看比赛日程");
					}
				}
				
				break;
			}
			
			// Favourites are always replaced, never paged. The list is also handed to the
			// application object so other screens see the same favourites.
			case 10303: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				mIsRefreshing_shoucang_l = false;
				
				mSwipeRefreshWidget_shoucangjia_l.setRefreshing(false);
				Vector<DiaryInfo_L> shoucangList = (Vector<DiaryInfo_L>) msg.obj;
				if (shoucangList != null && shoucangList.size() > 0) {
					mSwipeRefreshWidget_shoucangjia_l.setVisibility(View.VISIBLE);
					layout_nofav_l.setVisibility(View.GONE);
					diaryInfoVec_shoucang_l = shoucangList;
					application.set_diaryInfoVec_shoucang_l(diaryInfoVec_shoucang_l);
					filtersort_shoucang_l();
				} else {
					// An empty result resets the list to an empty vector rather than null, so the
					// fav/unfav loops and the filter work on a valid list.
					diaryInfoVec_shoucang_l = new Vector<DiaryInfo_L>();
					mSwipeRefreshWidget_shoucangjia_l.setVisibility(View.GONE);
					layout_nofav_l.setVisibility(View.VISIBLE);
				}
				
				break;
			}
			
			case 10501: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				mIsRefreshing_schedule_l = false;
				
				mSwipeRefreshWidget_schedule_l.setRefreshing(false);
				Vector<DiaryInfo_L> scheduleList = (Vector<DiaryInfo_L>) msg.obj;
				// Schedule. flashtype 3 is the only append path here; 1, 2 and 4 rebuild the
				// adapter.
				if ((flashtype_schedule_l == 1) || (flashtype_schedule_l == 2) || (flashtype_schedule_l == 4)) {
					diaryInfoVec_schedule_l = scheduleList;
					if (diaryInfoVec_schedule_l != null && diaryInfoVec_schedule_l.size() > 0) {
						layout_second_lanqiu.setVisibility(View.VISIBLE);
						layout_schedule_noinfo.setVisibility(View.GONE);
					} else {
						layout_second_lanqiu.setVisibility(View.GONE);
						layout_schedule_noinfo.setVisibility(View.VISIBLE);
					}
					
					// This runs before the adapter is built, even when the list is empty or null.
					initSchedule_shijian_l(diaryInfoVec_schedule_l);
					
					Vector<PictureInfo> advertVec = advertHashMap.get("schedule");
					if (advertVec == null) {
						advertVec = new Vector<PictureInfo>();
					}
					
					adapter_schedule_l = new ScheduleLQAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_schedule_l.size()));
					list_schedule_l.setAdapter(adapter_schedule_l);
				} else if (flashtype_schedule_l == 3) {
					for (int i = 0; i < scheduleList.size(); i++) {
						diaryInfoVec_schedule_l.add(scheduleList.get(i));
					}
					
					list_schedule_l.completeLoad();
					if (diaryInfoVec_schedule_l.size() >= total_schedule_l) {
						list_schedule_l.completeAllLoad("");
					}
					
					initSchedule_shijian_l(diaryInfoVec_schedule_l);
					
					Vector<PictureInfo> advertVec = advertHashMap.get("schedule");
					if (advertVec == null) {
						advertVec = new Vector<PictureInfo>();
					}
					
					adapter_schedule_l.notifyDataSetChanged();
				}
				
				break;
			}
			
			// Generic failure for the basketball lists, the rankings and the feed. It stops all
			// three dialogs and every refreshing flag, but leaves list contents untouched.
			case 999: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				mSwipeRefreshWidget_zzjx_l.setRefreshing(false);
				mSwipeRefreshWidget_jjks_l.setRefreshing(false);
				mSwipeRefreshWidget_yjjs_l.setRefreshing(false);
				mSwipeRefreshWidget_shoucangjia_l.setRefreshing(false);
				mSwipeRefreshWidget_schedule_l.setRefreshing(false);
				mSwipeRefreshWidget_zhuanjia.setRefreshing(false);
				mSwipeRefreshWidget_mingdeng.setRefreshing(false);
				mSwipeRefreshWidget_caifu.setRefreshing(false);
				mSwipeRefreshWidget_woguanzhude.setRefreshing(false);
				
				mIsRefreshing_zzjx_l = false;
				mIsRefreshing_jjks_l = false;
				mIsRefreshing_yjjs_l = false;
				mIsRefreshing_shoucang_l = false;
				mIsRefreshing_schedule_l = false;
				mIsRefreshing_zhuanjia = false;
				mIsRefreshing_mingdeng = false;
				mIsRefreshing_caifu = false;
				mIsRefreshing_wgzd = false;
				
				// A failed load-more (tagged with its list's code) gives its page back.
				if (msg.arg1 == 10301 && flashtype_jjks_l == 3) {
					page_jjks_l--;
					list_diary_jjks_l.completeLoad();
				} else if (msg.arg1 == 10302 && flashtype_yjjs_l == 3) {
					page_yjjs_l--;
					list_diary_yjjs_l.completeLoad();
				} else if (msg.arg1 == 10501 && flashtype_schedule_l == 3) {
					page_schedule_l--;
					list_schedule_l.completeLoad();
				} else if (msg.arg1 == 2700 && flash_type_wgzd == 3) {
					page_wgzd--;
					listview_woguanzhude.completeLoad();
				}
				
				if (msg.obj != null) {
					Toast.makeText(Activity_Main.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				
				break;
			}
			
			// Fresh user info is stored first, so setView_me and setView_notice_tishi read current
			// values. The profile view is rebuilt only while tab 4 is shown.
			case 1200: {
				UserInfo userInfo = (UserInfo) msg.obj;
				MarketUtils.SaveUserInfo(sp, userInfo);
				
				if (index == 4) {
					setView_me();
				}
				
				setView_notice_tishi();
				
				break;
			}
			
			// Sign-in succeeded. msg.obj is the new point total. The day is stored with the
			// "yyyy/MM/dd" pattern in the device's default time zone.
			case 900: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				jifen = Integer.parseInt(String.valueOf(msg.obj));
				
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				String qiandao_time = sdf.format(new Date());
				
				editor = sp.edit();
				editor.putInt("is_qiandao", 1);
				editor.putInt("jifen", jifen);
				editor.putString("qiandao_time", qiandao_time);
				editor.commit();
				
				setView_me();
				
				// jifen_added is set outside this handler. The broadcast is only sent for a
				// positive gain.
				if (jifen_added > 0) {
					Intent intent_jifen = new Intent();
					intent_jifen.setAction("com.jalvevik.dslanqiu.jifen_added");
					intent_jifen.putExtra("type", "qiandao");
					intent_jifen.putExtra("jifen", jifen_added);
					sendBroadcast(intent_jifen);
				}
				
				break;
			}
			
			case 700: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				String photoUrl = (String) msg.obj;
				
				editor = sp.edit();
				editor.putString("photo", photoUrl);
				editor.commit();
				setView_me();
				break;
			}
			
			// Logout. Stored user data is cleared, then onRestart is called directly so the screen
			// is rebuilt as logged out.
			case 600: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				MarketUtils.ClearUserInfo(sp);
				
				onRestart();
				break;
			}
			
			case 12900: {
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				hotLeagueAdapter_l = new HotLeagueAdapter(leaguesInfoVec_Hot_l);
				gridview_hot_l.setAdapter(hotLeagueAdapter_l);
				break;
			}
			
			// Clears the stored user info whether or not there is an error text to show. An empty
			// text shows no toast.
			case 1204: {
				if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
					Toast.makeText(Activity_Main.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_LONG).show();
				}
				
				MarketUtils.ClearUserInfo(sp);
				
				break;
			}
			
			// Expert ranking, the same replace-or-append pattern as the game lists, driven by
			// flash_type_zhuanjia.
			case 2000: {
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				mIsRefreshing_zhuanjia = false;
				
				mSwipeRefreshWidget_zhuanjia.setRefreshing(false);
				
				Vector<UserInfo_PaiHang> zhuanjiaList = (Vector<UserInfo_PaiHang>) msg.obj;
				if (flash_type_zhuanjia == 1 || flash_type_zhuanjia == 2 || flash_type_zhuanjia == 4) {
					userinfoVec_zhuanjia = zhuanjiaList;
					if (userinfoVec_zhuanjia != null && userinfoVec_zhuanjia.size() > 0) {
						mSwipeRefreshWidget_zhuanjia.setVisibility(View.VISIBLE);
						layout_paihang_zhuanjia_noinfo.setVisibility(View.GONE);
						paihangAdapter_zhuanjia = new ZhuanJiaBangAdapter();
						listview_zhuanjia.setAdapter(paihangAdapter_zhuanjia);
					} else {
						mSwipeRefreshWidget_zhuanjia.setVisibility(View.GONE);
						layout_paihang_zhuanjia_noinfo.setVisibility(View.VISIBLE);
					}
					
				} else {
					for (int i = 0; i < zhuanjiaList.size(); i++) {
						userinfoVec_zhuanjia.add(zhuanjiaList.get(i));
					}
					
					listview_zhuanjia.completeLoad();
					
					if (userinfoVec_zhuanjia.size() >= total_zhuanjia) {
						listview_zhuanjia.completeAllLoad("");
					}
					
					paihangAdapter_zhuanjia.notifyDataSetChanged();
				}
				
				break;
			}
			
			case 2100: {
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				mIsRefreshing_mingdeng = false;
				
				mSwipeRefreshWidget_mingdeng.setRefreshing(false);
				
				Vector<UserInfo_PaiHang> mingdengList = (Vector<UserInfo_PaiHang>) msg.obj;
				if (flash_type_mingdeng == 1 || flash_type_mingdeng == 2 || flash_type_mingdeng == 4) {
					userinfoVec_mingdeng = mingdengList;
					if (userinfoVec_mingdeng != null && userinfoVec_mingdeng.size() > 0) {
						mSwipeRefreshWidget_mingdeng.setVisibility(View.VISIBLE);
						layout_paihang_mingdeng_noinfo.setVisibility(View.GONE);
						paihangAdapter_mingdeng = new MingdengBangAdapter();
						listview_mingdeng.setAdapter(paihangAdapter_mingdeng);
					} else {
						mSwipeRefreshWidget_mingdeng.setVisibility(View.GONE);
						layout_paihang_mingdeng_noinfo.setVisibility(View.VISIBLE);
					}
					
				} else {
					for (int i = 0; i < mingdengList.size(); i++) {
						userinfoVec_mingdeng.add(mingdengList.get(i));
					}
					
					listview_mingdeng.completeLoad();
					
					if (userinfoVec_mingdeng.size() >= total_mingdeng) {
						listview_mingdeng.completeAllLoad("");
					}
					
					paihangAdapter_mingdeng.notifyDataSetChanged();
				}
				
				break;
			}
			
			
			case 2200: {
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				mIsRefreshing_caifu = false;
				
				mSwipeRefreshWidget_caifu.setRefreshing(false);
				
				Vector<UserInfo_PaiHang> caifuList = (Vector<UserInfo_PaiHang>) msg.obj;
				if (flash_type_caifu == 1 || flash_type_caifu == 2 || flash_type_caifu == 4) {
					userinfoVec_caifu = caifuList;
					if (userinfoVec_caifu != null && userinfoVec_caifu.size() > 0) {
						mSwipeRefreshWidget_caifu.setVisibility(View.VISIBLE);
						layout_paihang_caifu_noinfo.setVisibility(View.GONE);
						paihangAdapter_caifu = new CaifuBangAdapter();
						listview_caifu.setAdapter(paihangAdapter_caifu);
					} else {
						mSwipeRefreshWidget_caifu.setVisibility(View.GONE);
						layout_paihang_caifu_noinfo.setVisibility(View.VISIBLE);
					}
					
				} else {
					for (int i = 0; i < caifuList.size(); i++) {
						userinfoVec_caifu.add(caifuList.get(i));
					}
					
					listview_caifu.completeLoad();
					
					if (userinfoVec_caifu.size() >= total_caifu) {
						listview_caifu.completeAllLoad("");
					}
					
					paihangAdapter_caifu.notifyDataSetChanged();
				}
				
				break;
			}
			
			// A paid prediction was unlocked. The balances held in the fields are saved as floats,
			// which narrows the doubles. The feed item is marked viewable and its detail opens,
			// but only while the feed sub-tab (index_fifth == 1) is active.
			case 3000: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
				editor.commit();
				
				if (index_fifth == 1) {
					DongTaiInfo tempModel = (DongTaiInfo) msg.obj;
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.jingcaiInfo != null) {
							// The break stops at the first item with a matching jingcai id.
							if (model.jingcaiInfo.id == tempModel.jingcaiInfo.id) {
								model.jingcaiInfo.can_view_jingcai = 1;
								dongtaiHashMap_me.remove(model.id);
								break;
							}
						}
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
					
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
					intent.putExtra("jingcai_id", tempModel.jingcaiInfo.id);
					intent.putExtra("from", "canturn");
					startActivity(intent);
				}
				
				break;
			}
			
			// Followed-users feed. For an empty result, the message depends on the stored
			// following_count: none followed, or followed users with no posts.
			case 2700: {
				if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
				
				mIsRefreshing_wgzd = false;
				
				mSwipeRefreshWidget_woguanzhude.setRefreshing(false);
				
				Vector<DongTaiInfo> wgzdList = (Vector<DongTaiInfo>) msg.obj;
				if (flash_type_wgzd == 1 || flash_type_wgzd == 2 || flash_type_wgzd == 4) {
					dongtaiInfoVec_wgzd = wgzdList;
					if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
						layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
						mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
						dongtaiAdapter_wgzd= new DongTaiMeAdapter();
						listview_woguanzhude.setAdapter(dongtaiAdapter_wgzd);
					} else {
						mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
						layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
						int following_count = sp.getInt("following_count", 0);
						if (following_count == 0) {
							img_dongtai_msg.setImageResource(R.drawable.img_dongtai_user);
							tv_dongtai_woguanzhude_login.setText("添加关注");
							tv_dongtai_msg.setText("您还未关注任何人");
						} else {
							img_dongtai_msg.setImageResource(R.drawable.img_dongtai_wenzhang);
							tv_dongtai_woguanzhude_login.setText("添加关注");
							tv_dongtai_msg.setText("您关注的人暂未发布动态");
						}
					}
				} else {
					for (int i = 0; i < wgzdList.size(); i++) {
						dongtaiInfoVec_wgzd.add(wgzdList.get(i));
					}
					
					listview_woguanzhude.completeLoad();
					
					if (dongtaiInfoVec_wgzd.size() >= total_wgzd) {
						listview_woguanzhude.completeAllLoad("");
					}
					
					Vector<PictureInfo> advertVec = advertHashMap.get("moments");
					if (advertVec == null) {
						advertVec = new Vector<PictureInfo>();
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
				
				break;
			}
			
			// Revoke_token runs on this thread.
			case 1201: {
				Revoke_token();
				break;
			}
			
			// Deliberately ignored.
			case 1301: {
				break;
			}
			
			// The new token pair is written before GetUserInfo runs, so anything read from
			// preferences during that call sees the new pair.
			case 1300: {
				editor = sp.edit();
				editor.putString("token", token);
				editor.putString("secret", secret);
				editor.commit();
				
				GetUserInfo();
				break;
			}
			
			// The followed user id goes out in a broadcast so that other screens can update their
			// follow state.
			case 2300: {
				Toast.makeText(Activity_Main.this, "关注成功", Toast.LENGTH_SHORT).show();
				
				int tempuserid = Integer.parseInt(String.valueOf(msg.obj));
				
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.followuser");
				intent.putExtra("user_id", tempuserid);
				sendBroadcast(intent);
				break;
			}
			
			case 2400: {
				Toast.makeText(Activity_Main.this, "取消关注成功", Toast.LENGTH_SHORT).show();
				
				int tempuserid1 = Integer.parseInt(String.valueOf(msg.obj));
				
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.unfollowuser");
				intent.putExtra("user_id", tempuserid1);
				sendBroadcast(intent);
				break;
			}
			
			// Deleted post. total_wgzd is lowered with the list so that the load-more check in
			// case 2700 still compares like with like.
			case 2800: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				int dongtai_id = Integer.parseInt(String.valueOf(msg.obj));
				
				if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.id == dongtai_id) {
							dongtaiInfoVec_wgzd.remove(model);
							total_wgzd -= 1;
							break;
						}
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
				
				break;
			}
			
			// Comments reopened. Only the matching post's flag changes; the list order is kept.
			case 4100: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				Toast.makeText(Activity_Main.this, "评论已打开", Toast.LENGTH_SHORT).show();
				
				int dongtai_id_unclose = Integer.parseInt(String.valueOf(msg.obj));
				
				if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.id == dongtai_id_unclose) {
							model.is_closed = 0;
							break;
						}
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
				
				break;
			}
			case 4000: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				Toast.makeText(Activity_Main.this, "评论已关闭", Toast.LENGTH_SHORT).show();
				
				int dongtai_id_close = Integer.parseInt(String.valueOf(msg.obj));
				
				if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.id == dongtai_id_close) {
							model.is_closed = 1;
							break;
						}
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
				
				break;
			}
			case 4200: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				Toast.makeText(Activity_Main.this, "举报成功", Toast.LENGTH_SHORT).show();
				break;
			}
			// Blocked post. It is removed from the list and the total exactly as for a deletion.
			case 4300: {
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				
				Toast.makeText(Activity_Main.this, "屏蔽成功", Toast.LENGTH_SHORT).show();
				
				int dongtai_id_block = Integer.parseInt(String.valueOf(msg.obj));
				
				if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.id == dongtai_id_block) {
							dongtaiInfoVec_wgzd.remove(model);
							total_wgzd -= 1;
							break;
						}
					}
					
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
				
				break;
			}
			
			// Not enough coins. The confirm dialog opens the buy-coin dialog, which opens the
			// pay-type dialog. Each dialog dismisses itself after opening the next.
			case 3001: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
				builder.setCannel(true);
				builder.setMessage("球币不足，立即充值");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 0.0 is passed straight to Dialog_BuyCoin.Builder.
						Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_Main.this, 0.0);
						builder_buycoin.setCannel(true);
						builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog_buy, int which) {
								dialog_buy.dismiss();
							}
						});
						builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog_buy, int which) {
								String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
								if (temp.equals("")) {
									Toast.makeText(Activity_Main.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
								} else {
									// Integer.parseInt throws NumberFormatException for text that
									// is not a whole number or is outside the int range. Amounts
									// below 10 are rejected here.
									final int tempNum = Integer.parseInt(temp);
									if (tempNum < 10) {
										Toast.makeText(Activity_Main.this, "最少购买10球币", Toast.LENGTH_SHORT).show();
									} else {
										Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_Main.this);
										builder_pay.setCannel(true);
										builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
										    	// solution_pay must be set before BuyCoin, because
										    	// case 1100 reads it when the order comes back.
										    	solution_pay = "alipay";
										    	BuyCoin(tempNum, solution_pay);
										    	
										    	dialog.dismiss();
											}
										});
										
										builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												solution_pay = "wechatpay";
										    	BuyCoin(tempNum, solution_pay);
										    	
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
				break;
			}
			
			// msg.obj holds the raw image bytes. decodeByteArray is static and returns null when
			// the bytes cannot be decoded, so SetPushWindow can get null.
			case 3400: {
				byte[] tempData = (byte[]) msg.obj;
				BitmapFactory bmp = new BitmapFactory();
				bitmap_tanchuang = bmp.decodeByteArray(tempData, 0, tempData.length);
				
				SetPushWindow(bitmap_tanchuang);
				
				break;
			}
			
			case 3200: {
				OperateBannerPush((Vector<BannerInfo>) msg.obj);
				break;
			}
			
			// Acts as a tap on the first bottom tab.
			case 3201: {
				onClick(layout_bottom_item1);
				break;
			}
			
			case 3300: {
				GetUserInfo();
				break;
			}
			default:
				break;
			}

		};
	};

	/**
	 * Main screen. The single myReceiver instance is registered for every app action below, each under
	 * its own filter, and an update check runs at start.
	 */

	/**
	 * Clears isExit when the delayed message from exit() arrives. This closes the two-second
	 * window for the second back press.
	 */
	/**
	 * Any message delivered to this handler clears isExit, whatever its content.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	// Marks the app as left when the home key is pressed
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
		// The system puts the cause of ACTION_CLOSE_SYSTEM_DIALOGS in the "reason" extra.
		// "homekey" marks a home press and "recentapps" the recent apps key.
		String SYSTEM_REASON = "reason";
		String SYSTEM_HOME_KEY = "homekey";
		String SYSTEM_HOME_KEY_LONG = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				// The reason extra may be absent, and TextUtils.equals treats null as unequal
				// rather than throwing.
				if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
					// Leaving by the home key sets isInApp and isInMain back to false after
					// onCreate set them true. It also stops the timer task, which may never have
					// been created, hence the null check.
					editor = sp.edit();
					editor.putBoolean("isInApp", false);
					editor.putBoolean("isInMain", false);
					editor.commit();
					if (myTask_l != null)
						myTask_l.cancel();
				} else {
					TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content is set. Keep this ahead of
		// setContentView, or the call throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the display on while this window is visible.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// A missing token or secret reads as an empty string, and a missing sorttype as 0.
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);

		token = sp.getString("token", "");
		secret = sp.getString("secret", "");

		sorttype = sp.getInt("sorttype", 0);

		application = DSLQApplication.getInstance();

		// These flags are written on every creation of this activity. commit writes synchronously,
		// so other readers see the values as soon as it returns.
		editor = sp.edit();
		editor.putBoolean("isInMain", true);
		editor.putBoolean("isInApp", true);
		editor.putBoolean("xianshi_yejian", false);
		editor.commit();

		scoreInfoVec_l = new Vector<ScoreInfo_L>();

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load_1 = new Dialog_Loading_1.Builder(this);
		dialog_load_2 = new Dialog_Loading_2.Builder(this);

		dialog_load.setCannel(true);
		dialog_load_1.setCannel(true);
		dialog_load_2.setCannel(true);


		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Pixel size of the default display at creation time.
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		ScreenHeight = wm.getDefaultDisplay().getHeight();

		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_choisedate = new IntentFilter();
		intentFilter_choisedate.addAction("com.jalvevik.dslanqiu.choisedate");
		registerAppReceiver(myReceiver, intentFilter_choisedate);
		IntentFilter intentFilter_sorttype = new IntentFilter();
		intentFilter_sorttype.addAction("com.jalvevik.dslanqiu.sorttype");
		registerAppReceiver(myReceiver, intentFilter_sorttype);

		IntentFilter intentFilter_pushclientid = new IntentFilter();
		intentFilter_pushclientid
				.addAction("com.jalvevik.dslanqiu.pushclientid");
		registerAppReceiver(myReceiver, intentFilter_pushclientid);

		IntentFilter intentFilter_pushmsg = new IntentFilter();
		intentFilter_pushmsg.addAction("com.jalvevik.dslanqiu.pushmsg");
		registerAppReceiver(myReceiver, intentFilter_pushmsg);

		IntentFilter intentFilter_xitongxiaoxi = new IntentFilter();
		intentFilter_xitongxiaoxi
				.addAction("com.jalvevik.dslanqiu.xitongxiaoxi");
		registerAppReceiver(myReceiver, intentFilter_xitongxiaoxi);

		IntentFilter filter_ACTION_SCREEN_OFF = new IntentFilter();
		filter_ACTION_SCREEN_OFF.addAction("android.intent.action.SCREEN_OFF");
		registerAppReceiver(myReceiver, filter_ACTION_SCREEN_OFF);

		IntentFilter intentFilter_xianshi_siheyi = new IntentFilter();
		intentFilter_xianshi_siheyi
				.addAction("com.jalvevik.dslanqiu.xianshi_siheyi");
		registerAppReceiver(myReceiver, intentFilter_xianshi_siheyi);

		IntentFilter intentFilter_myfav = new IntentFilter();
		intentFilter_myfav.addAction("com.jalvevik.dslanqiu.myfav");
		registerAppReceiver(myReceiver, intentFilter_myfav);

		IntentFilter intentFilter_filter = new IntentFilter();
		intentFilter_filter.addAction("com.jalvevik.dslanqiu.filter");
		registerAppReceiver(myReceiver, intentFilter_filter);

		IntentFilter intentFilter_followuser = new IntentFilter();
		intentFilter_followuser.addAction("com.jalvevik.dslanqiu.followuser");
		registerAppReceiver(myReceiver, intentFilter_followuser);

		IntentFilter intentFilter_unfollowuser = new IntentFilter();
		intentFilter_unfollowuser
				.addAction("com.jalvevik.dslanqiu.unfollowuser");
		registerAppReceiver(myReceiver, intentFilter_unfollowuser);

		IntentFilter intentFilter_gerenzhuye = new IntentFilter();
		intentFilter_gerenzhuye.addAction("com.jalvevik.dslanqiu.gerenzhuye");
		registerAppReceiver(myReceiver, intentFilter_gerenzhuye);

		IntentFilter intentFilter_yejian = new IntentFilter();
		intentFilter_yejian.addAction("com.jalvevik.dslanqiu.xianshi_yejian");
		registerAppReceiver(myReceiver, intentFilter_yejian);

		IntentFilter intentFilter_filter_saicheng = new IntentFilter();
		intentFilter_filter_saicheng
				.addAction("com.jalvevik.dslanqiu.filter_saicheng");
		registerAppReceiver(myReceiver, intentFilter_filter_saicheng);
		IntentFilter intentFilter_filter_jjks = new IntentFilter();
		intentFilter_filter_jjks
				.addAction("com.jalvevik.dslanqiu.filter_jjks");
		registerAppReceiver(myReceiver, intentFilter_filter_jjks);
		IntentFilter intentFilter_filter_yjjs = new IntentFilter();
		intentFilter_filter_yjjs
				.addAction("com.jalvevik.dslanqiu.filter_yjjs");
		registerAppReceiver(myReceiver, intentFilter_filter_yjjs);

		IntentFilter intentFilter_share_sns = new IntentFilter();
		intentFilter_share_sns
				.addAction("com.jalvevik.dslanqiu.share_sns");
		registerAppReceiver(myReceiver, intentFilter_share_sns);

		IntentFilter intentFilter_flash_userinfo = new IntentFilter();
		intentFilter_flash_userinfo
				.addAction("com.jalvevik.dslanqiu.flashuserinfo");
		registerAppReceiver(myReceiver, intentFilter_flash_userinfo);

		IntentFilter intentFilter_filter_bisai = new IntentFilter();
		intentFilter_filter_bisai
				.addAction("com.jalvevik.dslanqiu.filter_bisai");
		registerAppReceiver(myReceiver, intentFilter_filter_bisai);

		IntentFilter intentFilter_dingyue_league = new IntentFilter();
		intentFilter_dingyue_league
				.addAction("com.jalvevik.dslanqiu.dingyue_league");
		registerAppReceiver(myReceiver, intentFilter_dingyue_league);

		IntentFilter intentFilter_userlogin = new IntentFilter();
		intentFilter_userlogin
				.addAction("com.jalvevik.dslanqiu.userlogin");
		registerAppReceiver(myReceiver, intentFilter_userlogin);

		IntentFilter intentFilter_usersign = new IntentFilter();
		intentFilter_usersign
				.addAction("com.jalvevik.dslanqiu.usersign");
		registerAppReceiver(myReceiver, intentFilter_usersign);

		IntentFilter intentFilter_get_reward = new IntentFilter();
		intentFilter_get_reward
				.addAction("com.jalvevik.dslanqiu.get_reward");
		registerAppReceiver(myReceiver, intentFilter_get_reward);

		IntentFilter intentFilter_sixin = new IntentFilter();
		intentFilter_sixin
				.addAction("com.jalvevik.dslanqiu.sixin");
		registerAppReceiver(myReceiver, intentFilter_sixin);

		IntentFilter intentFilter_jinbichongzhi = new IntentFilter();
		intentFilter_jinbichongzhi
				.addAction("com.jalvevik.dslanqiu.jinbichongzhi");
		registerAppReceiver(myReceiver, intentFilter_jinbichongzhi);

		IntentFilter intentFilter_jifen_added = new IntentFilter();
		intentFilter_jifen_added
				.addAction("com.jalvevik.dslanqiu.jifen_added");
		registerAppReceiver(myReceiver, intentFilter_jifen_added);

		IntentFilter intentFilter_zhuanjiatype = new IntentFilter();
		intentFilter_zhuanjiatype
				.addAction("com.jalvevik.dslanqiu.zhuanjiatype");
		registerAppReceiver(myReceiver, intentFilter_zhuanjiatype);

		IntentFilter intentFilter_mingdengtype = new IntentFilter();
		intentFilter_mingdengtype
				.addAction("com.jalvevik.dslanqiu.mingdengtype");
		registerAppReceiver(myReceiver, intentFilter_mingdengtype);

		IntentFilter intentFilter_dongtai_guanzhu = new IntentFilter();
		intentFilter_dongtai_guanzhu
				.addAction("com.jalvevik.dslanqiu.dongtai_guanzhu");
		registerAppReceiver(myReceiver, intentFilter_dongtai_guanzhu);

		IntentFilter intentFilter_dongtai_quxiaoguanzhu = new IntentFilter();
		intentFilter_dongtai_quxiaoguanzhu
				.addAction("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu");
		registerAppReceiver(myReceiver, intentFilter_dongtai_quxiaoguanzhu);

		IntentFilter intentFilter_dongtai_shanchu = new IntentFilter();
		intentFilter_dongtai_shanchu
				.addAction("com.jalvevik.dslanqiu.dongtai_shanchu");
		registerAppReceiver(myReceiver, intentFilter_dongtai_shanchu);

		IntentFilter intentFilter_dongtai_close_pinglun = new IntentFilter();
		intentFilter_dongtai_close_pinglun
				.addAction("com.jalvevik.dslanqiu.dongtai_close_pinglun");
		registerAppReceiver(myReceiver, intentFilter_dongtai_close_pinglun);

		IntentFilter intentFilter_dongtai_unclose_pinglun = new IntentFilter();
		intentFilter_dongtai_unclose_pinglun
				.addAction("com.jalvevik.dslanqiu.dongtai_unclose_pinglun");
		registerAppReceiver(myReceiver, intentFilter_dongtai_unclose_pinglun);

		IntentFilter intentFilter_dongtai_sixin = new IntentFilter();
		intentFilter_dongtai_sixin
				.addAction("com.jalvevik.dslanqiu.dongtai_sixin");
		registerAppReceiver(myReceiver, intentFilter_dongtai_sixin);

		IntentFilter intentFilter_dongtai_jubao = new IntentFilter();
		intentFilter_dongtai_jubao
				.addAction("com.jalvevik.dslanqiu.dongtai_jubao");
		registerAppReceiver(myReceiver, intentFilter_dongtai_jubao);

		IntentFilter intentFilter_dongtai_pingbi = new IntentFilter();
		intentFilter_dongtai_pingbi
				.addAction("com.jalvevik.dslanqiu.dongtai_pingbi");
		registerAppReceiver(myReceiver, intentFilter_dongtai_pingbi);

		IntentFilter intentFilter_dongtai_refresh = new IntentFilter();
		intentFilter_dongtai_refresh
				.addAction("com.jalvevik.dslanqiu.dongtai_refresh");
		intentFilter_dongtai_refresh.addAction("com.jalvevik.dslanqiu.fabudongtai");
		registerAppReceiver(myReceiver, intentFilter_dongtai_refresh);

		registerAppReceiver(mHomeKeyEventReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		// This receiver acts only on ACTION_CLOSE_SYSTEM_DIALOGS, so a screen-off broadcast
		// reaching it changes nothing. Screen off is also delivered to myReceiver, registered
		// above.
		registerAppReceiver(mHomeKeyEventReceiver, new IntentFilter(
				Intent.ACTION_SCREEN_OFF));
		initView();
		InitSound();

		final GetAppVersionTask getAppVersionTask = new GetAppVersionTask(this, token);
		getAppVersionTask
				.setListener(new GetAppVersionTask.OnPostExecuteListener() {

					@Override
					public void onEnd(ResultPacket result) {
						if (!result.getIsError()) {
							AppVersion appVer = getAppVersionTask
									.getAppVersion();

							String localVersion = MarketUtils
									.GetClientVersion(Activity_Main.this);
							// The dialog is shown and appVersion stored only when the versions
							// differ and CompareString returns true. Otherwise appVersion stays
							// null.
							if (!localVersion.equals(appVer.newVersion)) {
								boolean needUpdate = MarketUtils
										.CompareString(localVersion,
												appVer.newVersion);
								if (needUpdate) {
									appVersion = appVer;
									showDialog(appVer);
								}
							}
						}
					}

				});
		// execute takes varargs, and the empty array passes no parameters to the task.
		getAppVersionTask.execute(new Integer[0]);

		// Created on the main thread, so handleMessage runs there. Only a msg.obj that is a
		// PushMsgInfo is shown.
		mMainHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.obj instanceof PushMsgInfo) {
					PushMsgInfo model = (PushMsgInfo) msg.obj;
					ShowPushView(model);
				}
			}
		};
		mWorkerThread = new WorkerThread();

		// Today's day as eight digits (year, month, day) in the default time zone. It is assigned
		// before ShowLayout and the setView calls run.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date currentDate = new Date();
		choiseDay_l = sdf.format(currentDate);

		ShowLayout();


		setView_top();
		setView_top_mid();
		setView_zhibo();

		QueryAdData();
		setView_notice_tishi();
		QueryBannerPush();

		// layout_top and layout_schedule_noinfo are not assigned in onCreate itself, so these
		// calls must stay after the setup calls above.
		layout_top.setBackgroundColor(getResources().getColor(
				R.color.bottom_color_on_l));

		layout_schedule_noinfo.setBackgroundResource(R.drawable.login_back_l);

		// Translucent status bars exist from API 19. The tint manager then colours the area behind
		// the status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color_l);
		}

	}

	private void registerAppReceiver(BroadcastReceiver receiver,
			IntentFilter filter) {
		// RECEIVER_NOT_EXPORTED exists only from API 33. With it, this receiver gets the app's own
		// actions only from this app, while system broadcasts such as screen off still arrive.
		// Older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= 33) {
			this.registerReceiver(receiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(receiver, filter);
		}
	}

    /**
     * Main screen. When it gains focus or receives a new intent, it acts on a pending notification or
     * first-screen click stored in SharedPreferences, routing by post_type to the matching detail
     * screen.
     */

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {

            if (!is_show_yindao_l) {
                // A missing X-TYPE counts as type 2, so the guide check applies by default.
                int client_type = sp.getInt("X-TYPE", 2);

                if (client_type == 2) {
                    boolean is_show_yindao_zzjx_l = sp.getBoolean("is_show_yindao_zzjx_l", false);

                    if (!is_show_yindao_zzjx_l) {
                        // This is set before showing the dialog, so the guide appears at most once
                        // per activity instance. Without it, dismissing the dialog would regain
                        // focus and show it again. The stored is_show_yindao_zzjx_l is only read
                        // here.
                        is_show_yindao_l = true;

                        Dialog_YongHuYinDao.Builder build_yinadao = new Dialog_YongHuYinDao.Builder(Activity_Main.this, 2);
                        build_yinadao.setCannel(false);
                        build_yinadao.create().show();

                    }

                }
            }


            boolean click_notification = sp.getBoolean("click_notification", false);

            if (click_notification) {
                String post_type = sp.getString("post_type", "");

                if (post_type.equals("jingcai")) {//推荐了晶彩推送到个人主页

                    int post_user_id = sp.getInt("jingcai_user_id", 0);

                    // A pending "jingcai" click is acted on only with a non-empty token. Without
                    // one, all its keys stay set, so it is tried again on the next focus gain or
                    // new intent.
                    if (post_user_id > 0 && !token.equals("")) {
                        // This block runs on every focus gain, so each branch clears its own keys
                        // and click_notification before starting the screen. Otherwise, returning
                        // to this window would open the same target again.
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("jingcai_user_id", 0);
                        editor.putInt("is_inplay", 0);
                        editor.putBoolean("click_notification", false);
                        // commit() writes synchronously, so the keys are already cleared when the
                        // started activity takes focus and control later returns here.
                        editor.commit();

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
                        // With CLEAR_TOP plus SINGLE_TOP, an existing Activity_YongHuZhuYe in the
                        // task is reused and its onNewIntent is called, instead of stacking a
                        // second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("userid", post_user_id);
                        intent.putExtra("index", 2);
                        startActivity(intent);


                    }

                } else if (post_type.equals("post_dongtai")) {

                    int user_id = sp.getInt("dongtai_user_id", 0);

                    if (user_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_user_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("userid", user_id);
                        intent.putExtra("index", 1);
                        startActivity(intent);

                    }

                } else if (post_type.equals("get_reward")) {
                    int jingcai_id = sp.getInt("reward_jingcai_id", 0);
                    int dongtai_id = sp.getInt("reward_dongtai_id", 0);

                    // The two reward checks are independent. If both ids are set, both screens
                    // start, and the dongtai detail ends up on top.
                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                        intent.putExtra("jingcai_id", jingcai_id);
                        intent.putExtra("from", "canturn");
                        startActivity(intent);

                    }


                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_dongtai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
                        intent.putExtra("dongtai_id", dongtai_id);
                        startActivity(intent);
                    }


                } else if (post_type.equals("sell_jingcai")) {
                    int jingcai_id = sp.getInt("sell_jingcai_id", 0);

                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("sell_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                        intent.putExtra("jingcai_id", jingcai_id);
                        intent.putExtra("from", "canturn");
                        startActivity(intent);
                    }

                } else if (post_type.equals("dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    int is_zhuanti = sp.getInt("is_zhuanti", 0);


                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putInt("is_zhuanti", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        if (is_zhuanti == 0) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent);
                        }

                    }


                } else if (post_type.equals("race")) {
                    int post_race_id = sp.getInt("race_id", 0);
                    String post_league_name = sp.getString("league_name", "");

                    // Only click_notification is cleared here, not post_type. That is enough to
                    // stop re-entry, because every branch is gated on that flag.
                    if (post_race_id > 0) {
                        editor = sp.edit();
                        editor.putInt("race_id", 0);
                        editor.putString("league_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
                        intent.putExtra("raceid", post_race_id);
                        intent.putExtra("leagueName", post_league_name);
                        startActivity(intent);

                    }


                } else if (post_type.equals("new_pm")) {
                    int plid = sp.getInt("sixin_plid", 0);
                    int user_id = sp.getInt("sixin_user_id", 0);
                    String user_name = sp.getString("sixin_user_name", "");

                    // Both a user id and a non-empty name are required. plid may still be 0 and is
                    // passed through unchanged.
                    if (user_id > 0 && !user_name.equals("")) {
                        editor = sp.edit();
                        editor.putInt("sixin_plid", 0);
                        editor.putInt("sixin_user_id", 0);
                        editor.putString("sixin_user_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_Message.class);
                        intent.putExtra("plid", plid);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("user_name", user_name);
                        startActivity(intent);

                    }

                }
            }


            boolean first_screen_user_click = sp.getBoolean("first_screen_user_click", false);
            if (first_screen_user_click) {
                // The flag is cleared before the value is checked, so it is consumed once even
                // when the value is not "bk_race" or the race id is 0.
                editor = sp.edit();
                editor.putBoolean("first_screen_user_click", false);
                editor.commit();

                String first_screen_click_value = sp.getString("first_screen_click_value", "");

                if (first_screen_click_value.equals("bk_race")) {
                    int race_id = sp.getInt("first_screen_race_id", 0);
                    String league_name = sp.getString("first_screen_league_name", "");

                    if (race_id > 0) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
                        intent.putExtra("raceid", race_id);
                        intent.putExtra("leagueName", league_name);
                        startActivity(intent);

                    }

                }

            }

        }

    }

    /**
     * This repeats the focus handler's dispatch. Whichever of the two runs first clears the keys,
     * and the other then finds click_notification false and does nothing. Any exception thrown
     * during dispatch is caught here and not rethrown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            // This makes later getIntent() calls return this newest intent instead of the one that
            // first launched the activity.
            setIntent(intent);

            boolean click_notification = sp.getBoolean("click_notification", false);

            if (click_notification) {
                String post_type = sp.getString("post_type", "");

                if (post_type.equals("jingcai")) {//推荐了晶彩推送到个人主页

                    int post_user_id = sp.getInt("jingcai_user_id", 0);

                    if (post_user_id > 0 && !token.equals("")) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("jingcai_user_id", 0);
                        editor.putInt("is_inplay", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
                        intent_1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent_1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent_1.putExtra("userid", post_user_id);
                        intent_1.putExtra("index", 2);
                        startActivity(intent_1);

                    }

                } else if (post_type.equals("post_dongtai")) {

                    int user_id = sp.getInt("dongtai_user_id", 0);

                    if (user_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_user_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
                        intent_1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent_1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent_1.putExtra("userid", user_id);
                        intent_1.putExtra("index", 1);
                        startActivity(intent_1);

                    }

                } else if (post_type.equals("get_reward")) {
                    int jingcai_id = sp.getInt("reward_jingcai_id", 0);
                    int dongtai_id = sp.getInt("reward_dongtai_id", 0);

                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                        intent_1.putExtra("jingcai_id", jingcai_id);
                        intent_1.putExtra("from", "canturn");
                        startActivity(intent_1);

                    }


                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_dongtai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
                        intent_1.putExtra("dongtai_id", dongtai_id);
                        startActivity(intent_1);
                    }


                } else if (post_type.equals("sell_jingcai")) {
                    int jingcai_id = sp.getInt("sell_jingcai_id", 0);

                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("sell_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                        intent_1.putExtra("jingcai_id", jingcai_id);
                        intent_1.putExtra("from", "canturn");
                        startActivity(intent_1);

                    }

                } else if (post_type.equals("dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    int is_zhuanti = sp.getInt("is_zhuanti", 0);


                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putInt("is_zhuanti", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        if (is_zhuanti == 0) {
                            Intent intent_1 = new Intent();
                            intent_1.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
                            intent_1.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent_1);
                        } else {
                            Intent intent_1 = new Intent();
                            intent_1.setClass(Activity_Main.this, Activity_ZhuanTi_Detail.class);
                            intent_1.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent_1);
                        }

                    }


                } else if (post_type.equals("race")) {
                    int post_race_id = sp.getInt("race_id", 0);
                    String post_league_name = sp.getString("league_name", "");

                    if (post_race_id > 0) {
                        editor = sp.edit();
                        editor.putInt("race_id", 0);
                        editor.putString("league_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();

                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
                        intent_1.putExtra("raceid", post_race_id);
                        intent_1.putExtra("leagueName", post_league_name);
                        startActivity(intent_1);

                    }


                } else if (post_type.equals("new_pm")) {
                    int plid = sp.getInt("sixin_plid", 0);
                    int user_id = sp.getInt("sixin_user_id", 0);
                    String user_name = sp.getString("sixin_user_name", "");

                    if (user_id > 0 && !user_name.equals("")) {
                        editor = sp.edit();
                        editor.putInt("sixin_plid", 0);
                        editor.putInt("sixin_user_id", 0);
                        editor.putString("sixin_user_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();


                        Intent intent_1 = new Intent();
                        intent_1.setClass(Activity_Main.this, Activity_Message.class);
                        intent_1.putExtra("plid", plid);
                        intent_1.putExtra("user_id", user_id);
                        intent_1.putExtra("user_name", user_name);
                        startActivity(intent_1);

                    }

                }
            }

        } catch (Exception e) {

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The token is read again on every restart, so changes made while this activity was
        // stopped are picked up.
        token = sp.getString("token", "");

        boolean isInApp = sp.getBoolean("isInApp", false);

        // User info is fetched only while isInApp is false. isInApp is then set to true, so later
        // restarts skip the fetch until something else resets it.
        if (!isInApp) {
            GetUserInfo();
        }

        editor = sp.edit();
        editor.putBoolean("isInApp", true);
        editor.putBoolean("isInMain", true);
        editor.commit();

        setView_notice_tishi();

        // On restart, the current bottom tab is clicked again. index and flashtype_zzjx_l are set
        // before the click, so onClick sees the adjusted values.
        if (index == 1) {


            if (index_first_l == 1) {
                index = 4;
                flashtype_zzjx_l = 2;
                onClick(layout_bottom_item1);
            }


        } else if (index == 4) {

            onClick(layout_bottom_item4);

        } else if (index == 5) {

            if (index_fifth == 1) {

                // Tab 5 is clicked again only when a token is present, and index is set to 1
                // first.
                if (token != null && !token.equals("")) {
                    index = 1;
                    onClick(layout_bottom_item5);
                }

            }

        }

    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * so myReceiver must be registered before this runs.
     */
    @Override
    protected void onDestroy() {
        //注销广播
        unregisterReceiver(myReceiver);
        mWorkerThread.exit();
        soundPool.release();

        super.onDestroy();

        // Each loading builder may never have been created, so each one is stopped only if
        // non-null and then dropped.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }

        if (dialog_load_1 != null) {
            dialog_load_1.DialogStop();
            dialog_load_1 = null;
        }

        if (dialog_load_2 != null) {
            dialog_load_2.DialogStop();
            dialog_load_2 = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume must be paired with onPause below to keep session statistics
        // balanced.
        MobclickAgent.onResume(this);    //友盟用户数据统计

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);    //友盟用户数据统计

    }

    /**
     * This builds a pool of at most 5 simultaneous streams on the music stream (legacy type 3 is
     * AudioManager.STREAM_MUSIC). spMap maps keys 1 to 4 to the ids returned by load(). Loading is
     * asynchronous, so a play right after InitSound may be silent.
     */
    public void InitSound() {
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(5);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(3);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            // This is the pre-21 constructor with the same 5 streams and the music stream. The
            // last argument (sample-rate quality) is 0.
            soundPool = new SoundPool(5, 3, 0);
        }
        spMap = new HashMap<>();
        spMap.put(1, soundPool.load(this, R.raw.sound, 1));
        spMap.put(2, soundPool.load(this, R.raw.sound_g, 1));
        spMap.put(3, soundPool.load(this, R.raw.sound_qiangdui_lose, 1));
        spMap.put(4, soundPool.load(this, R.raw.sound_corner_h, 1));
    }

    // plays at the current music-stream volume relative to its maximum
    public void playSound(int sound, int number) {
        // "audio" is the value of Context.AUDIO_SERVICE.
        AudioManager am = (AudioManager) getSystemService("audio");
        float audioMaxVolumn = am.getStreamMaxVolume(3);
        float volumnCurrent = am.getStreamVolume(3);
        // The current music volume becomes a 0–1 gain. For example, a current volume of 9 with a
        // maximum of 15 gives 0.6 for both channels. A current volume of 0 plays silently.
        float volumnRatio = volumnCurrent / audioMaxVolumn;
        // InitSound must have run first, and sound must be 1 to 4; any other key unboxes null
        // and throws. number is the loop count: 0 plays once, n plays n+1 times, and -1 loops
        // until stopped. Priority is 1 and the rate of 1.0 is normal speed.
        soundPool.play(spMap.get(sound).intValue(), volumnRatio, volumnRatio, 1, number, 1.0F);
    }

	/**
	 * One activity holds five menu layers and every list inside them. It is the only click listener
	 * and the only refresh/load listener passed to the views set up below, so onClick and the refresh
	 * callbacks must tell their source apart by view or by list.
	 */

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
		list_race_zzjx_l.setOnRefreshAndLoadListener(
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
		list_diary_jjks_l.setOnRefreshAndLoadListener(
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
		list_diary_yjjs_l.setOnRefreshAndLoadListener(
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
		list_shoucangjia_l.setOnRefreshAndLoadListener(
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
		list_schedule_l.setOnRefreshAndLoadListener(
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
		view_fenge = findViewById(R.id.view_fenge);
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
		img_zhuanjiabang = findViewById(R.id.img_zhuanjiabang);

		layout_caifubang = (LinearLayout)findViewById(R.id.layout_caifubang);
		tv_caifubang = (TextView)findViewById(R.id.tv_caifubang);
		img_caifubang = findViewById(R.id.img_caifubang);

		layout_mingdengbang = (LinearLayout)findViewById(R.id.layout_mingdengbang);
		tv_mingdengbang = (TextView)findViewById(R.id.tv_mingdengbang);
		img_mingdengbang = findViewById(R.id.img_mingdengbang);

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
		listview_zhuanjia.setOnRefreshAndLoadListener(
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
		listview_mingdeng.setOnRefreshAndLoadListener(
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
		listview_caifu.setOnRefreshAndLoadListener(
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
		listview_woguanzhude.setOnRefreshAndLoadListener(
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

	/**
	 * Main screen with five bottom tabs. The selected tab and its sub-tabs live in plain int fields,
	 * and the private setView methods turn them into view visibility, text and colours.
	 */

	/**
	 * Shows the content layout for the selected tab and hides the other four. Each branch also
	 * resets all five bottom icons and label colours, so the result does not depend on which tab
	 * was shown before.
	 */
	private void ShowLayout() {
		if (index == 1) {
			layout_first.setVisibility(View.VISIBLE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			layout_first_lanqiu.setVisibility(View.VISIBLE);
			
			// The selected tab gets the drawable ending in 3 and the others the one ending in 2.
			// For example, tab 3 uses main_bottom_33 and every other slot uses its _2 variant.
			img_bottom_1.setImageResource(R.drawable.main_bottom_13);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			
			tv_bottom_1.setTextColor(getResources().getColor(R.color.choise_bg_l));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
		} else if (index == 2) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.VISIBLE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			layout_second_lanqiu.setVisibility(View.VISIBLE);
			
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_23);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.choise_bg_l));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
		} else if (index == 3) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.VISIBLE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			gridview_hot_l.setVisibility(View.VISIBLE);
			
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_33);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.choise_bg_l));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
		} else if (index == 4) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.VISIBLE);
			layout_fifth.setVisibility(View.GONE);

			
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_43);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.choise_bg_l));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
		} else if (index == 5) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.VISIBLE);
			
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_53);
			
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_l));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.choise_bg_l));
		}

	}

	/**
	 * Sets up the title bar for the selected tab. Branches set only the views they need, so a view
	 * a branch does not touch keeps the state the previous tab gave it.
	 */
	private void setView_top() {
		if (index == 1) {
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.VISIBLE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			layout_top_mid_right_1.setVisibility(View.VISIBLE);
			// These four labels line up with the index_first_l values 1 to 4.
			tv_top_mid_left.setText("进行中");
			tv_top_mid_mid.setText("未开始");
			tv_top_mid_right.setText("已结束");
			tv_top_mid_right_1.setText("收藏夹");
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(R.drawable.btn_main_user_top);
		} else if (index == 2) {
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.VISIBLE);
			layout_top_right.setVisibility(View.VISIBLE);
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(R.drawable.btn_main_schedule_top);
		} else if (index == 3) {
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.VISIBLE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			tv_top_mid.setText("数据");
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
		} else if (index == 4) {
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.VISIBLE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			tv_top_mid.setText("我的");
			img_top_right.setVisibility(View.VISIBLE);

		} else if (index == 5) {
			// Tab 5 reuses the tab 1 label strip with only two entries.
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.VISIBLE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			// The left and right_1 labels are emptied, not hidden, so the two entries keep the mid
			// and right slots. setView_top_mid relies on this when index_fifth is 1 or 2.
			tv_top_mid_left.setText("");
			tv_top_mid_mid.setText("朋友圈");
			tv_top_mid_right.setText("排行榜");
			tv_top_mid_right_1.setText("");
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
		}
	}

	/**
	 * Highlights the selected label in the title strip. Only tabs 1 and 5 have a strip; other tabs
	 * are left alone. Every branch clears the background on all other labels, so exactly one label
	 * keeps main_top_item_bg.
	 */
	private void setView_top_mid() {
		if (index == 1) {
			if (index_first_l == 1) {
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_item_bg);
				// A null background removes the highlight a previous selection left behind.
				tv_top_mid_mid.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundDrawable(null);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			} else if (index_first_l == 2) {
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_item_bg);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundDrawable(null);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			} else if (index_first_l == 3) {
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_mid.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_item_bg);
				tv_top_mid_right_1.setBackgroundDrawable(null);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			} else if (index_first_l == 4) {
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_mid.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_item_bg);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
			}
		}else if(index==5){
			// The offset is intentional: index_fifth 1 highlights the mid label and 2 highlights
			// the right label, matching the slots filled in setView_top for tab 5.
			if(index_fifth==1){
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_item_bg);
				tv_top_mid_right.setBackgroundDrawable(null);
				tv_top_mid_right_1.setBackgroundDrawable(null);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			}else if(index_fifth==2){
				tv_top_mid_left.setBackgroundDrawable(null);
				tv_top_mid_mid.setBackgroundDrawable(null);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_item_bg);
				tv_top_mid_right_1.setBackgroundDrawable(null);

				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			}
		}
	}

	/**
	 * Shows only the tab 1 content layout that matches index_first_l. Values outside 1 to 4 leave
	 * the current layout in place.
	 */
	private void setView_zhibo() {
		if (index_first_l == 1) {
			layout_zzjx_l.setVisibility(View.VISIBLE);
			layout_jjks_l.setVisibility(View.GONE);
			layout_yjjs_l.setVisibility(View.GONE);
			layout_shoucangjia_l.setVisibility(View.GONE);
		} else if (index_first_l == 2) {
			layout_zzjx_l.setVisibility(View.GONE);
			layout_jjks_l.setVisibility(View.VISIBLE);
			layout_yjjs_l.setVisibility(View.GONE);
			layout_shoucangjia_l.setVisibility(View.GONE);
		} else if (index_first_l == 3) {
			layout_zzjx_l.setVisibility(View.GONE);
			layout_jjks_l.setVisibility(View.GONE);
			layout_yjjs_l.setVisibility(View.VISIBLE);
			layout_shoucangjia_l.setVisibility(View.GONE);
		} else if (index_first_l == 4) {
			layout_zzjx_l.setVisibility(View.GONE);
			layout_jjks_l.setVisibility(View.GONE);
			layout_yjjs_l.setVisibility(View.GONE);
			layout_shoucangjia_l.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Switches tab 5 between its two content layouts. Values other than 1 and 2 change nothing.
	 */
	private void setView_faxian(){
		if(index_fifth==1){
			layout_faxian_dongtai.setVisibility(View.VISIBLE);
			layout_faxian_paihang.setVisibility(View.GONE);
		}else if(index_fifth==2){
			layout_faxian_dongtai.setVisibility(View.GONE);
			layout_faxian_paihang.setVisibility(View.VISIBLE);
			
		}
	}

	/**
	 * Draws the ranking header and list for index_fifth_paihang. Every branch recolours all three
	 * titles, sets both arrows and shows one underline view and one list layout, so switching
	 * boards needs no separate reset.
	 */
	private void setView_faxian_paihang(){
		if(index_fifth_paihang==1){
			tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_caifubang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			tv_mingdengbang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			
			// Only the zhuanjia and mingdeng boards have a period arrow. The caifu board has none,
			// and it gets no period label.
			img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_click);
			img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_normal);
			img_zhuanjiabang.setVisibility(View.VISIBLE);
			img_caifubang.setVisibility(View.GONE);
			img_mingdengbang.setVisibility(View.GONE);
			
			layout_paihang_zhuanjia.setVisibility(View.VISIBLE);
			layout_paihang_caifu.setVisibility(View.GONE);
			layout_paihang_mingdeng.setVisibility(View.GONE);
			// The period label is rewritten only while its own board is selected. A type value
			// outside 1 to 3 keeps the previous label text.
			if(type_zhuanjiabang==1){
				tv_zhuanjiabang.setText("周专家榜");
			}else if(type_zhuanjiabang==2){
				tv_zhuanjiabang.setText("月专家榜");
			}else if(type_zhuanjiabang==3){
				tv_zhuanjiabang.setText("季专家榜");
			}
		}else if(index_fifth_paihang==2){
			// Selecting the caifu board sets both arrows to normal, so neither period board still
			// appears active.
			tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			tv_caifubang.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			tv_mingdengbang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			
			img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_normal);
			img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_normal);
			img_zhuanjiabang.setVisibility(View.GONE);
			img_caifubang.setVisibility(View.VISIBLE);
			img_mingdengbang.setVisibility(View.GONE);
			
			layout_paihang_zhuanjia.setVisibility(View.GONE);
			layout_paihang_caifu.setVisibility(View.VISIBLE);
			layout_paihang_mingdeng.setVisibility(View.GONE);
		}else if(index_fifth_paihang==3){
			tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			tv_caifubang.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
			tv_mingdengbang.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
			
			img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_normal);
			img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_click);
			img_zhuanjiabang.setVisibility(View.GONE);
			img_caifubang.setVisibility(View.GONE);
			img_mingdengbang.setVisibility(View.VISIBLE);
			
			layout_paihang_zhuanjia.setVisibility(View.GONE);
			layout_paihang_caifu.setVisibility(View.GONE);
			layout_paihang_mingdeng.setVisibility(View.VISIBLE);
			// The mingdeng label follows the same week, month and quarter order as the zhuanjia
			// label.
			if(type_mingdengbang==1){
				tv_mingdengbang.setText("周明灯榜");
			}else if(type_mingdengbang==2){
				tv_mingdengbang.setText("月明灯榜");
			}else if(type_mingdengbang==3){
				tv_mingdengbang.setText("季明灯榜");
			}
		}
		
	}

	/**
	 * This is the main screen. It keeps filter, schedule and ad state for its tabs and rebuilds the
	 * personal and notice views from values in SharedPreferences.
	 */

	//********************************设置顶部赛程*************************************************
	private void setView_top_saicheng() {
		layout_second_lanqiu.setVisibility(View.VISIBLE);
		Vector<Date> dateVec=new Vector<Date>();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
		try {
			// choiseDay_l must be in yyyyMMdd form. If it is null or fails to parse, the exception
			// is swallowed and dateVec stays empty. The strip below is then cleared and left with
			// no day items.
			Date currentDate=sdf.parse(choiseDay_l);
			Calendar cal_last2=Calendar.getInstance();										//日历
			cal_last2.setTime(currentDate);													//设置初始日期
			cal_last2.add(Calendar.DAY_OF_YEAR, -2);										//前天
			Date date_last2=cal_last2.getTime();
			Calendar cal_last1=Calendar.getInstance();										//日历
			cal_last1.setTime(currentDate);													//设置初始日期
			cal_last1.add(Calendar.DAY_OF_YEAR, -1);										//昨天
			Date date_last1=cal_last1.getTime();
			Calendar cal_next1=Calendar.getInstance();										//日历
			cal_next1.setTime(currentDate);													//设置初始日期
			cal_next1.add(Calendar.DAY_OF_YEAR, 1);											//明天
			Date date_next1=cal_next1.getTime();
			Calendar cal_next2=Calendar.getInstance();										//日历
			cal_next2.setTime(currentDate);													//设置初始日期
			cal_next2.add(Calendar.DAY_OF_YEAR, 2);											//后天
			Date date_next2=cal_next2.getTime();
			dateVec.add(date_last2);
			dateVec.add(date_last1);
			// The order matters: index 2 is always the chosen day, and the loop below highlights
			// only i==2. The strip therefore shows the chosen day centred between two earlier and
			// two later days; for example, choosing 20240510 gives the 8th, 9th, 10th, 11th and
			// 12th.
			dateVec.add(currentDate);
			dateVec.add(date_next1);
			dateVec.add(date_next2);
		} catch (Exception e) {
		}

		/**
		 * 顶部适配
		 */
		layout_top_saicheng.removeAllViewsInLayout();
		// Views are removed before the date check, so an empty dateVec leaves the strip blank
		// rather than stale.
		for(int i=0;i<dateVec.size();i++){
			// The item is inflated with a null parent, so layout parameters from its XML root are
			// not applied. That is why layout_item gets explicit LinearLayout params below.
			View view=LayoutInflater.from(Activity_Main.this).inflate(R.layout.item_top_saicheng, null);
			RelativeLayout layout_item=(RelativeLayout) view.findViewById(R.id.layout_item);
			ImageView img_top_saicheng=(ImageView) view.findViewById(R.id.img_top_saicheng);
			final TextView tv_top_saicheng=(TextView) view.findViewById(R.id.tv_top_saicheng);
			final Date date=dateVec.get(i);
			if(i==2){
				img_top_saicheng.setVisibility(View.VISIBLE);
				tv_top_saicheng.setTextColor(getResources().getColor(R.color.saicheng_top_text_color_l));
			}else{
				img_top_saicheng.setVisibility(View.GONE);
				tv_top_saicheng.setTextColor(getResources().getColor(R.color.white));
			}
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			int haoshu=cal.get(Calendar.DAY_OF_MONTH);
			// When MarketUtils.CompareDate_1 accepts this date in yyyyMMdd form, the label reads
			// "今日" instead of the day of the month, and a different background is used.
			if(MarketUtils.CompareDate_1(sdf.format(date))){
				tv_top_saicheng.setText("今日");
				img_top_saicheng.setImageResource(R.drawable.schedule_bg_l);
			}else{
				tv_top_saicheng.setText(haoshu+"");
				img_top_saicheng.setImageResource(R.drawable.schedule_bg_1_l);
			}
			//排列
			LinearLayout.LayoutParams ll_paihang=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
			layout_item.setLayoutParams(ll_paihang);
			layout_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clicking a day makes it the chosen day and rebuilds the strip around it, so
					// the five-day window moves with each click. The schedule choice and filter
					// are cleared, paging restarts at page 1 with flashtype 2, and the day is
					// queried again.
					choiseDay_l=sdf.format(date);
					second_index_l=0;
					// This rebuild removes and re-inflates every item, including the one just
					// clicked. Any state kept on the old item views is lost.
					setView_top_saicheng();
					choise_content_saicheng_l="";
					filter_content_saicheng_l="";
					page_schedule_l=1;
					flashtype_schedule_l=2;
					QueryDiary_day_new_l(choiseDay_l,page_schedule_l);//查询赛事信息
				}
			});
			layout_top_saicheng.addView(view);
		}
	}

	//************************************显示广告-排行榜*********************************************
	private void setView_AD_PaiHangBang() {
		if(advertHashMap != null) {
			String paihangbang_data = "";
			String temp_url = "";
			int temp_open = 0;
			String temp_title = "";
			Vector<PictureInfo> ad_vector = advertHashMap.get("rank");
			if(ad_vector != null && ad_vector.size() > 0) {
				PictureInfo model = ad_vector.get(0);
				paihangbang_data = model.pic;
				temp_url	= model.url;
				temp_open = model.open_in_app;
				temp_title = model.title;
			}
			// The values are copied into finals so the click listener keeps the ad that was
			// current when this ran.
			final String paihangbang_url = temp_url;
			final int open_in_app = temp_open;
			final String ad_title = temp_title;
			// Only the first PictureInfo under "rank" is used. The ad is hidden when there is no
			// entry, when its picture is empty, or when is_vip is above 0.
			if(!paihangbang_data.equals("")&&sp.getInt("is_vip", 0)<=0){//有广告
				img_ad_paihangbang.setVisibility(View.VISIBLE);
				Glide.with(Activity_Main.this)
				.load(paihangbang_data)
				.placeholder(R.drawable.ad_default)
				.into(img_ad_paihangbang);
				img_ad_paihangbang.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, paihangbang_url, ad_title);
					}
				});
			}else{
				img_ad_paihangbang.setVisibility(View.GONE);
			}
		}
	}

	//************************************显示广告-数据*********************************************
	private void setView_AD_ShuJu() {
		if(advertHashMap != null) {
			String shuju_data = "";
			String temp_url = "";
			int temp_open = 0;
			String temp_title = "";
			Vector<PictureInfo> ad_vector = advertHashMap.get("data");
			if(ad_vector != null && ad_vector.size() > 0) {
				PictureInfo model = ad_vector.get(0);
				shuju_data = model.pic;
				temp_url	= model.url;
				temp_open = model.open_in_app;
				temp_title = model.title;
			}
			final String shuju_url = temp_url;
			final int open_in_app = temp_open;
			final String ad_title = temp_title;
			if(!shuju_data.equals("")&&sp.getInt("is_vip", 0)<=0){//有广告
				img_ad_shuju.setVisibility(View.VISIBLE);
				Glide.with(Activity_Main.this)
				.load(shuju_data)
				.placeholder(R.drawable.ad_default)
				.into(img_ad_shuju);
				img_ad_shuju.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, shuju_url, ad_title);
					}
				});
			}else{
				img_ad_shuju.setVisibility(View.GONE);
			}
		}
	}

	//************************************显示广告-排程，直播赛事*********************************************
	private void setView_AD_Schedule() {
		if(advertHashMap != null) {
			String shuju_data = "";
			String temp_url = "";
			int temp_open = 0;
			String temp_title = "";
			Vector<PictureInfo> ad_vector = advertHashMap.get("schedule_top");
			if(ad_vector != null && ad_vector.size() > 0) {
				PictureInfo model = ad_vector.get(0);
				shuju_data = model.pic;
				temp_url	= model.url;
				temp_open = model.open_in_app;
				temp_title = model.title;
			}
			final String shuju_url = temp_url;
			final int open_in_app = temp_open;
			final String ad_title = temp_title;
			if(!shuju_data.equals("")&&sp.getInt("is_vip", 0)<=0){//有广告
				img_ad_schedule.setVisibility(View.VISIBLE);
				Glide.with(Activity_Main.this)
				.load(shuju_data)
				.placeholder(R.drawable.ad_default)
				.into(img_ad_schedule);
				img_ad_schedule.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, shuju_url, ad_title);
					}
				});
			}else{
				img_ad_schedule.setVisibility(View.GONE);
			}
		}
	}


	//************************************显示VIP-签到---广告*********************************************
	private void setView_AD_Me() {
		if(advertHashMap != null) {
			String shuju_data = "";
			String temp_url = "";
			int temp_open = 0;
			String temp_title = "";
			Vector<PictureInfo> ad_vector = advertHashMap.get("me");
			if(ad_vector != null && ad_vector.size() > 0) {
				PictureInfo model = ad_vector.get(0);
				shuju_data = model.pic;
				temp_url	= model.url;
				temp_open = model.open_in_app;
				temp_title = model.title;
			}
			final String shuju_url = temp_url;
			final int open_in_app = temp_open;
			final String ad_title = temp_title;
			// The "me" ad is shown only when its first picture URL is non-empty and is_vip is 0 or
			// less. have_ad_me records the result for setView_me, which reads it to decide the
			// separator. Run this method before setView_me, or the separator follows the previous
			// value.
			if(!shuju_data.equals("")&&sp.getInt("is_vip", 0)<=0){//有广告
				img_ad_me.setVisibility(View.VISIBLE);
				img_ad_me_close.setVisibility(View.VISIBLE);
				have_ad_me=true;
				Glide.with(Activity_Main.this)
				.load(shuju_data)
				.placeholder(R.drawable.ad_default)
				.into(img_ad_me);
				img_ad_me.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, shuju_url, ad_title);
					}
				});
				// The close button does not hide the ad. It only opens a dialog that offers the
				// VIP purchase page.
				img_ad_me_close.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Main.this);
						builder.setCannel(true);
						builder.setMessage("VIP会员可关闭");
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent=new Intent();
								intent.setClass(Activity_Main.this, Activity_PayVIP.class);
								startActivity(intent);
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				});
			}else{
				img_ad_me.setVisibility(View.GONE);
				img_ad_me_close.setVisibility(View.GONE);
				have_ad_me=false;
			}
		}
	}

	//*************************************************设置顶部筛选的图片*****************************************
	private void setView_top_filter() {
		// The filter icon switches to its active image when the filter text for the current tab
		// and sub-tab is non-empty. Any index, index_first_l or filter type not listed here leaves
		// the icon unchanged.
		if(index==1){
			if(index_first_l==1){
				if(filter_type_l==1){
					if(filter_content_saishi_zzjx_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_l==2){
					if(filter_content_rangfeng_zzjx_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_l==3){
					if(filter_content_daxiao_zzjx_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_l==5){
					if(filter_content_guojia_zzjx_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_l==6){
					if(filter_content_shijian_zzjx_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}
			}else if(index_first_l==2){
				if(filter_content_jjks_l.equals("")){
					img_top_left.setImageResource(R.drawable.btn_filter);
				}else{
					img_top_left.setImageResource(R.drawable.btn_filter_l);
				}
			}else if(index_first_l==3){
				if(filter_content_yjjs_l.equals("")){
					img_top_left.setImageResource(R.drawable.btn_filter);
				}else{
					img_top_left.setImageResource(R.drawable.btn_filter_l);
				}
			}else if(index_first_l==4){//收藏筛选
				if(filter_type_shoucang_l==1){
					if(filter_content_saishi_shoucang_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_shoucang_l==2){
					if(filter_content_rangfeng_shoucang_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_shoucang_l==3){
					if(filter_content_daxiao_shoucang_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}else if(filter_type_shoucang_l==5){
					if(filter_content_guojia_shoucang_l.equals("")){
						img_top_left.setImageResource(R.drawable.btn_filter);
					}else{
						img_top_left.setImageResource(R.drawable.btn_filter_l);
					}
				}
			}
		}else if(index==2){
			if(filter_content_saicheng_l.equals("")){//排程筛选
				img_top_left.setImageResource(R.drawable.btn_filter);
			}else{
				img_top_left.setImageResource(R.drawable.btn_filter_l);
			}
		}
	}

	//**************************************设置提示**************************************************************
	private void setView_notice_tishi(){
		if(token==null||token.equals("")){
			img_notice_tishi.setVisibility(View.GONE);
			img_penyouquan_tishi.setVisibility(View.GONE);
		}else{
			int count_1=sp.getInt("has_unread_comment", 0);		//-------评论
			int count_2=sp.getInt("has_unread_notification", 0);//------比赛提醒
			int count_3=sp.getInt("has_unread_site_notification", 0);//---通知
			int count_4=sp.getInt("has_unread_comment_at", 0);	//------@我的
			int count_5=sp.getInt("has_unread_pm_message", 0);	//------聊天内容
			int count_6=sp.getInt("has_undo_task", 0);	        //------系统任务
			int count_7=sp.getInt("has_new_app_mall", 0);	    //------系统商城

			// The notice dot is shown when any of the seven counts is positive. Without a token,
			// both dots are always hidden.
			if(count_1+count_2+count_3+count_4+count_5<=0&&count_6<=0&&count_7<=0){
				img_notice_tishi.setVisibility(View.GONE);
			}else{
				img_notice_tishi.setVisibility(View.VISIBLE);
			}
			//---朋友圈提醒
			int has_new_top_dongtai=sp.getInt("has_new_top_dongtai", 0);

			if(has_new_top_dongtai==0){
				img_penyouquan_tishi.setVisibility(View.GONE);
			}else{
				img_penyouquan_tishi.setVisibility(View.VISIBLE);
			}
		}
	}

	//****************************************设置个人********************************************************

	private void setView_me() {
		// The logged-out state resets every personal view, so a later login relies on the other
		// branch to show them again.
		if(token==null||token.equals("")){
			img_vip.setVisibility(View.GONE);
			tv_vip_time.setVisibility(View.GONE);
			tv_user_name.setText("未登录");
			tv_user_level.setVisibility(View.GONE);
			img_qiaodao.setImageResource(R.drawable.qiandao_login);
			layout_me_jifen.setVisibility(View.GONE);
			layout_sign.setVisibility(View.GONE);
			img_top_right.setImageResource(R.drawable.btn_notice_no);
			img_banner.setVisibility(View.GONE);
			view_fenge.setVisibility(View.GONE);
			layout_exit.setVisibility(View.GONE);
			img_user_head.setImageResource(R.drawable.me_default_head);
			img_shop_tishi.setVisibility(View.GONE);
			img_renwu_tishi.setVisibility(View.GONE);
			img_vip_give_jifen.setVisibility(View.GONE);
		}else{
			if(sp.getInt("is_vip", 0)>0){//是VIP
				img_vip.setVisibility(View.VISIBLE);
				tv_vip_time.setVisibility(View.VISIBLE);
				// Only the first 16 characters of vip_expire_time are shown. A stored value
				// shorter than 16 characters throws StringIndexOutOfBoundsException here.
				tv_vip_time.setText("VIP到期："+sp.getString("vip_expire_time", "").substring(0, 16));
			}else{
				tv_vip_time.setVisibility(View.GONE);
				img_vip.setVisibility(View.GONE);
			}
			tv_user_name.setText(sp.getString("username", ""));
			tv_user_level.setVisibility(View.VISIBLE);
			tv_user_level.setText("Lv."+sp.getInt("level", 1));
			// The font is loaded from assets on every call to this method.
			Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/ChaparralPro_Italic.TTF");
			tv_user_level.setTypeface(tf);
			String photo=sp.getString("photo", "");
			// An empty photo leaves the head image as it was, so the default head shows only if it
			// was set earlier.
			if(!photo.equals("")){
				Picasso.with(this)
				.load(photo)
				.placeholder(R.drawable.me_default_head)
				.transform(new CircleTransform())
				.into(img_user_head);
			}
			//是否是签到
			if(sp.getInt("is_qiandao", 0)==1){
				img_qiaodao.setImageResource(R.drawable.qiandao_yes);
			}else{
				img_qiaodao.setImageResource(R.drawable.qiandao_no);
			}
			layout_sign.setVisibility(View.VISIBLE);
			layout_exit.setVisibility(View.VISIBLE);
			setView_me_sign();//设置签到
			//********************************顶部消息
			int count_1=sp.getInt("has_unread_comment", 0);		//-------评论
			int count_2=sp.getInt("has_unread_notification", 0);//------比赛提醒
			int count_3=sp.getInt("has_unread_site_notification", 0);//---通知
			int count_4=sp.getInt("has_unread_comment_at", 0);	//------@我的
			int count_5=sp.getInt("has_unread_pm_message", 0);	//------聊天内容
			// Only the five message counts switch this icon. Unread tasks and mall news are
			// reported by separate markers below, unlike setView_notice_tishi, which folds all
			// seven into one dot.
			if(count_1+count_2+count_3+count_4+count_5>0){
				img_top_right.setImageResource(R.drawable.notice_yes_normal);
			}else{
				img_top_right.setImageResource(R.drawable.btn_notice_no);
			}

			//积分数据
			layout_me_jifen.setVisibility(View.VISIBLE);
			tv_jifen_count.setText(sp.getInt("jifen", 0)+"");
			//球币
			DecimalFormat df=new DecimalFormat("0.0");
			// The two stored balances are added and shown with one decimal place. For example,
			// 12.34 plus 0.5 gives 12.84, displayed as "12.8".
			double qiubi=sp.getFloat("chongzhi_qiubi", 0)+sp.getFloat("shouru_qiubi", 0);
			tv_qiubi_count.setText(df.format(qiubi)+"");
			//关注和粉丝
			tv_guanzhu_count.setText(sp.getInt("following_count", 0)+"");
			tv_fensi_count.setText(sp.getInt("followers_count", 0)+"");
			if(sp.getInt("is_cai", 0)>0){//有数据
				img_banner.setVisibility(View.VISIBLE);
				String caipiao_image=sp.getString("caipiao_image", "");
				if(!caipiao_image.equals("")){
					int w=ScreenWidth;
					double h=375.0;
					// The banner height is DoubleUtils.div(w, 375.0) multiplied by 44, then cut to
					// an int by the cast. The image is resized to the screen width and that
					// height.
					int tempH=(int) (DoubleUtils.div(w, h)*44.0);
					Picasso.with(Activity_Main.this)
					.load(caipiao_image)
					.resize(w, tempH)
					.into(img_banner);
				}
				// The separator is hidden whenever the banner or the "me" ad occupies that space.
				// It is shown only when neither does.
				view_fenge.setVisibility(View.GONE);
			}else{//无数据
				img_banner.setVisibility(View.GONE);
				if(have_ad_me){
					view_fenge.setVisibility(View.GONE);
				}else{
					view_fenge.setVisibility(View.VISIBLE);
				}
			}

			if(sp.getInt("has_new_app_mall", 0)==0){
				img_shop_tishi.setVisibility(View.GONE);
			}else{
				img_shop_tishi.setVisibility(View.VISIBLE);
			}
			if(sp.getInt("has_undo_task", 0)==0){
				img_renwu_tishi.setVisibility(View.GONE);
			}else{
				img_renwu_tishi.setVisibility(View.VISIBLE);
			}
			//是否显示会员赠送积分
			if(sp.getInt("vip_give_jifen", 0)==0){
				img_vip_give_jifen.setVisibility(View.GONE);
			}else{
				img_vip_give_jifen.setVisibility(View.VISIBLE);
			}
		}
	}

    /**
     * Main screen: shows the user's signature and a filtered, sorted match list with pull-to-refresh
     * through SwipeRecyclerView.
     */

    /**
     * Shows the stored signature or a placeholder. A missing "signature" key reads as "", which
     * gives the placeholder with the arrow INVISIBLE.
     */
    private void setView_me_sign() {
        String str_me_sign = sp.getString("signature", "");
        if (str_me_sign.equals("")) {
            img_sign_arrow.setVisibility(View.INVISIBLE);
            tv_sign.setText("点击填写您的个人介绍");
            tv_sign.setTextColor(getResources()
                    .getColor(R.color.white));
        } else {
            // Overridden just below by the length check.
            img_sign_arrow.setVisibility(View.VISIBLE);
            tv_sign.setText(str_me_sign);
            tv_sign.setTextColor(getResources()
                    .getColor(R.color.white));
            // The arrow shows only for text longer than 50 as GetStringLength counts it. Exactly
            // 50 hides it with GONE, which frees its layout space, unlike the INVISIBLE used for
            // the placeholder.
            if (MarketUtils.GetStringLength(str_me_sign) > 50) {
                img_sign_arrow.setVisibility(View.VISIBLE);
            } else {
                img_sign_arrow.setVisibility(View.GONE);
            }
        }

        // The icon is set even while the arrow is hidden, so it already matches sign_is_show_all
        // when the arrow next shows.
        if (sign_is_show_all) {
            img_sign_arrow.setImageResource(R.drawable.sign_arrow_up);
        } else {
            img_sign_arrow.setImageResource(R.drawable.sign_arrow_down);
        }
    }

    /**
     * Rebuilds the shown list from scoreInfoVec_l. At most one of the CBA, NBA and favourite modes
     * applies, checked in that order, so is_cba wins when several flags are 1. Every filter is an
     * exclusion list: a match is kept only when its key is not found in the filter string, and a
     * null or empty filter keeps everything. Only filter_type_l 1, 2, 3, 5 and 6 have branches;
     * any other value adds no match at all.
     */
    private void filtersort_zzjx_l() {

        // Publishes the full unfiltered list before filtering, so the application holds every
        // match, not the shown subset, even when the list is empty.
        application.set_scoreInfoVec_l(scoreInfoVec_l);

        Vector<ScoreInfo_L> temp_scoreInfoVec_show = new Vector<ScoreInfo_L>();

        // With an empty source list nothing below runs, so the message text, visibility, refresh
        // widget and adapter all keep their previous state.
        if (scoreInfoVec_l.size() > 0) {
            tv_zzjx_msg_l.setVisibility(View.GONE);
            list_race_zzjx_l.setVisibility(View.VISIBLE);

            if (is_cba == 1) {

                for (int i = 0; i < scoreInfoVec_l.size(); i++) {
                    ScoreInfo_L model = scoreInfoVec_l.get(i);

                    // Only leagueId 28 passes while is_cba is 1; the filter type then decides
                    // among those.
                    if (model.leagueId == 28) {

                        if (filter_type_l == 1) {
                            if (filter_content_saishi_zzjx_l == null
                                    || filter_content_saishi_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                // The key is "@" + leagueName + "#", so only a whole excluded
                                // entry hides the match: "@AB#" does not hide league "B".
                                if (filter_content_saishi_zzjx_l
                                        .indexOf("@" + model.leagueName + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 2) {
                            if (filter_content_rangfeng_zzjx_l == null
                                    || filter_content_rangfeng_zzjx_l
                                    .equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                // In the CBA, NBA and favourite modes the raw hrf value is
                                // matched, while the unfiltered modes first convert it with
                                // JiSuanLanQiuRangFenPanKou. The filter string must hold the form
                                // used by the active mode.
                                if (filter_content_rangfeng_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hrf
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 3) {
                            if (filter_content_daxiao_zzjx_l == null
                                    || filter_content_daxiao_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_daxiao_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hdx
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 5) {
                            if (filter_content_guojia_zzjx_l == null
                                    || filter_content_guojia_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                // Example: with the filter "@X#@Y#", country_name "Y" builds
                                // "@Y#", which is found, so the match is dropped; "Z" is kept.
                                if (filter_content_guojia_zzjx_l
                                        .indexOf("@" + model.country_name + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 6) {
                            if (filter_content_shijian_zzjx_l == null
                                    || filter_content_shijian_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {
                                // The time key is searched with no "@" or "#" around it, so it
                                // also matches inside a longer entry. This mode derives it from
                                // status_md alone; the unfiltered modes use JiSuanShiJian_LQ with
                                // status, status_ml and status_md.
                                if (filter_content_shijian_zzjx_l.indexOf(MarketUtils
                                        .JiSuanShiJian_L(model.status_md)) < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        }

                    }
                }
                // 排序前
                if (temp_scoreInfoVec_show.size() > 0) {
                    // Enabled again here because an earlier pass with an empty result disables it
                    // in the else branch below.
                    mSwipeRefreshWidget_zzjx_l.setEnabled(true);
                    tv_zzjx_msg_l.setVisibility(View.GONE);
                    list_race_zzjx_l.setVisibility(View.VISIBLE);
                    // A sorttype other than 0 or 1 leaves the list visible but neither
                    // reinitialises the data nor touches the adapter.
                    if (sorttype == 0) {// 按时间排序
                        // Must run before the adapter is created or notified: the adapter is built
                        // with no arguments and is given no list here.
                        initScoreInfos_shijian_l(temp_scoreInfoVec_show);

                        // The adapter is created and attached once, on the first result that gets
                        // this far; later passes only notify it, so one instance serves every
                        // mode.
                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }

                    } else if (sorttype == 1) {
                        initScoreInfos_l(temp_scoreInfoVec_show);
                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }
                    }// 排序结束

                } else {
                    // Pull-to-refresh is turned off while nothing matches, and the message names
                    // the active mode.
                    mSwipeRefreshWidget_zzjx_l.setEnabled(false);
                    tv_zzjx_msg_l.setVisibility(View.VISIBLE);
                    list_race_zzjx_l.setVisibility(View.GONE);
                    tv_zzjx_msg_l.setText("暂无CBA比赛");
                }

            } else if (is_nba == 1) {
                for (int i = 0; i < scoreInfoVec_l.size(); i++) {
                    ScoreInfo_L model = scoreInfoVec_l.get(i);

                    // Only leagueId 136 passes while is_nba is 1.
                    if (model.leagueId == 136) {

                        if (filter_type_l == 1) {
                            if (filter_content_saishi_zzjx_l == null
                                    || filter_content_saishi_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_saishi_zzjx_l
                                        .indexOf("@" + model.leagueName + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 2) {
                            if (filter_content_rangfeng_zzjx_l == null
                                    || filter_content_rangfeng_zzjx_l
                                    .equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_rangfeng_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hrf
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 3) {
                            if (filter_content_daxiao_zzjx_l == null
                                    || filter_content_daxiao_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_daxiao_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hdx
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 5) {
                            if (filter_content_guojia_zzjx_l == null
                                    || filter_content_guojia_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_guojia_zzjx_l
                                        .indexOf("@" + model.country_name + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 6) {
                            if (filter_content_shijian_zzjx_l == null
                                    || filter_content_shijian_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {
                                if (filter_content_shijian_zzjx_l.indexOf(MarketUtils
                                        .JiSuanShiJian_L(model.status_md)) < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        }

                    }
                }
                // 排序前
                if (temp_scoreInfoVec_show.size() > 0) {
                    mSwipeRefreshWidget_zzjx_l.setEnabled(true);
                    tv_zzjx_msg_l.setVisibility(View.GONE);
                    list_race_zzjx_l.setVisibility(View.VISIBLE);

                    if (sorttype == 0) {
                        initScoreInfos_shijian_l(temp_scoreInfoVec_show);

                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }

                    } else if (sorttype == 1) {
                        // 按联赛排序
                        initScoreInfos_l(temp_scoreInfoVec_show);
                        // 联赛排序后显示
                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }

                    }// 排序结束

                } else {
                    mSwipeRefreshWidget_zzjx_l.setEnabled(false);
                    tv_zzjx_msg_l.setVisibility(View.VISIBLE);
                    list_race_zzjx_l.setVisibility(View.GONE);
                    tv_zzjx_msg_l.setText("暂无NBA比赛");
                }

            } else if (is_fav_l == 1) {
                // 显示关注的比赛
                for (int i = 0; i < scoreInfoVec_l.size(); i++) {
                    ScoreInfo_L model = scoreInfoVec_l.get(i);

                    // Only matches with is_faved equal to 1 pass.
                    if (model.is_faved == 1) {

                        if (filter_type_l == 1) {
                            if (filter_content_saishi_zzjx_l == null
                                    || filter_content_saishi_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_saishi_zzjx_l
                                        .indexOf("@" + model.leagueName + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 2) {
                            if (filter_content_rangfeng_zzjx_l == null
                                    || filter_content_rangfeng_zzjx_l
                                    .equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_rangfeng_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hrf
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 3) {
                            if (filter_content_daxiao_zzjx_l == null
                                    || filter_content_daxiao_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_daxiao_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hdx
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 5) {
                            if (filter_content_guojia_zzjx_l == null
                                    || filter_content_guojia_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_guojia_zzjx_l
                                        .indexOf("@" + model.country_name + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 6) {
                            if (filter_content_shijian_zzjx_l == null
                                    || filter_content_shijian_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {
                                if (filter_content_shijian_zzjx_l.indexOf(MarketUtils
                                        .JiSuanShiJian_L(model.status_md)) < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        }

                    }
                }
                // 排序前
                if (temp_scoreInfoVec_show.size() > 0) {
                    mSwipeRefreshWidget_zzjx_l.setEnabled(true);
                    tv_zzjx_msg_l.setVisibility(View.GONE);
                    list_race_zzjx_l.setVisibility(View.VISIBLE);

                    if (sorttype == 0) {
                        initScoreInfos_shijian_l(temp_scoreInfoVec_show);

                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }

                    } else if (sorttype == 1) {
                        // 按联赛排序
                        initScoreInfos_l(temp_scoreInfoVec_show);
                        // 联赛排序后显示
                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }
                    }// 排序结束

                } else {

                    mSwipeRefreshWidget_zzjx_l.setEnabled(false);
                    tv_zzjx_msg_l.setVisibility(View.VISIBLE);
                    list_race_zzjx_l.setVisibility(View.GONE);
                    tv_zzjx_msg_l.setText("未关注任何进行中的比赛");
                }

            } else {
                // 正常逻辑
                if (sorttype == 0) {

                    for (int i = 0; i < scoreInfoVec_l.size(); i++) {
                        ScoreInfo_L model = scoreInfoVec_l.get(i);

                        if (filter_type_l == 1) {
                            if (filter_content_saishi_zzjx_l == null
                                    || filter_content_saishi_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_saishi_zzjx_l
                                        .indexOf("@" + model.leagueName + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 2) {
                            if (filter_content_rangfeng_zzjx_l == null
                                    || filter_content_rangfeng_zzjx_l
                                    .equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {
                                // The handicap is converted before matching, so filter entries
                                // must be "@" plus the converted value plus "#".
                                String str_rangfen = MarketUtils
                                        .JiSuanLanQiuRangFenPanKou(model.startPanKouInfo_full.hrf);

                                if (filter_content_rangfeng_zzjx_l
                                        .indexOf("@" + str_rangfen + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 3) {
                            if (filter_content_daxiao_zzjx_l == null
                                    || filter_content_daxiao_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                // Same rule as the handicap: entries must hold the value returned
                                // by JiSuanLanQiuZongFenPanKou, not raw hdx.
                                String str_daxiaofen = MarketUtils
                                        .JiSuanLanQiuZongFenPanKou(model.startPanKouInfo_full.hdx);

                                if (filter_content_daxiao_zzjx_l
                                        .indexOf("@" + str_daxiaofen + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 5) {
                            if (filter_content_guojia_zzjx_l == null
                                    || filter_content_guojia_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_guojia_zzjx_l
                                        .indexOf("@" + model.country_name + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 6) {
                            if (filter_content_shijian_zzjx_l == null
                                    || filter_content_shijian_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {
                                if (filter_content_shijian_zzjx_l.indexOf(MarketUtils
                                        .JiSuanShiJian_LQ(model.status,
                                                model.status_ml, model.status_md)) < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        }
                    }
                    // Called even when no match passed the filter.
                    initScoreInfos_shijian_l(temp_scoreInfoVec_show);
                    if (adapter_zzjx_l == null) {

                        adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                        list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                    } else {
                        adapter_zzjx_l.notifyDataSetChanged();
                    }
                    // 排序结束
                } else if (sorttype == 1) {

                    // A new vector each pass, like temp_scoreInfoVec_show; scoreInfoVec_l itself
                    // is never modified by filtering.
                    Vector<ScoreInfo_L> tempVec = new Vector<ScoreInfo_L>();
                    // 按联赛排序
                    for (int i = 0; i < scoreInfoVec_l.size(); i++) {
                        ScoreInfo_L model = scoreInfoVec_l.get(i);
                        if (filter_type_l == 1) {
                            if (filter_content_saishi_zzjx_l == null
                                    || filter_content_saishi_zzjx_l.equals("")) {
                                tempVec.add(model);
                            } else {

                                // Only a whole excluded entry hides the match: "@AB#" does not
                                // hide league "B".
                                if (filter_content_saishi_zzjx_l
                                        .indexOf("@" + model.leagueName + "#") < 0) {
                                    tempVec.add(model);
                                }
                            }
                        } else if (filter_type_l == 2) {
                            if (filter_content_rangfeng_zzjx_l == null
                                    || filter_content_rangfeng_zzjx_l
                                    .equals("")) {
                                tempVec.add(model);
                            } else {
                                String str_rangfen = MarketUtils
                                        .JiSuanLanQiuRangFenPanKou(model.startPanKouInfo_full.hrf);

                                if (filter_content_rangfeng_zzjx_l
                                        .indexOf("@" + str_rangfen + "#") < 0) {
                                    tempVec.add(model);
                                }
                            }
                        } else if (filter_type_l == 3) {
                            if (filter_content_daxiao_zzjx_l == null
                                    || filter_content_daxiao_zzjx_l.equals("")) {
                                tempVec.add(model);
                            } else {

                                String str_daxiaofen = MarketUtils
                                        .JiSuanLanQiuZongFenPanKou(model.startPanKouInfo_full.hdx);

                                if (filter_content_daxiao_zzjx_l
                                        .indexOf("@" + str_daxiaofen + "#") < 0) {
                                    tempVec.add(model);
                                }
                            }
                        } else if (filter_type_l == 5) {
                            if (filter_content_guojia_zzjx_l == null
                                    || filter_content_guojia_zzjx_l.equals("")) {
                                tempVec.add(model);
                            } else {

                                if (filter_content_guojia_zzjx_l
                                        .indexOf("@" + model.country_name + "#") < 0) {
                                    tempVec.add(model);
                                }
                            }
                        } else if (filter_type_l == 6) {
                            if (filter_content_shijian_zzjx_l == null
                                    || filter_content_shijian_zzjx_l.equals("")) {
                                tempVec.add(model);
                            } else {
                                if (filter_content_shijian_zzjx_l.indexOf(MarketUtils
                                        .JiSuanShiJian_LQ(model.status,
                                                model.status_ml, model.status_md)) < 0) {
                                    tempVec.add(model);
                                }
                            }
                        }
                    }
                    // 正常状态下过滤

                    initScoreInfos_l(tempVec);

                    if (adapter_zzjx_l == null) {

                        adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                        list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                    } else {
                        adapter_zzjx_l.notifyDataSetChanged();
                    }

                }// 排序结束
            }
        }
    }

	/***
	 * 筛选+排序_收藏
	 */
	private void filtersort_shoucang_l() {
		// 筛选（排除已选中的条件）
		diaryInfoVec_shoucang_l_show = new Vector<DiaryInfo_L>();
		for (int i = 0; i < diaryInfoVec_shoucang_l.size(); i++) {
			DiaryInfo_L model = diaryInfoVec_shoucang_l.get(i);
			// An empty or null selection keeps every item for that filter type.
			if (filter_type_shoucang_l == 1) {
				if (filter_content_saishi_shoucang_l != null
						&& !filter_content_saishi_shoucang_l.equals("")) {
					// Selected values are stored as "@value#" pieces joined together. Wrapping the
					// value in the same markers means only whole values match. For example,
					// "@A#@B#" drops short_name "A" and "B" but keeps "AB".
					if (filter_content_saishi_shoucang_l.indexOf("@"
							+ model.leaguesInfo.short_name + "#") < 0) {
						diaryInfoVec_shoucang_l_show.add(model);
					}
				} else {
					diaryInfoVec_shoucang_l_show.add(model);
				}
			} else if (filter_type_shoucang_l == 2) {
				if (filter_content_rangfeng_shoucang_l != null
						&& !filter_content_rangfeng_shoucang_l.equals("")) {

					if (filter_content_rangfeng_shoucang_l.indexOf("@"
							+ MarketUtils
									.JiSuanLanQiuRangFenPanKou(model.rangfen_handicap)
							+ "#") < 0) {
						diaryInfoVec_shoucang_l_show.add(model);
					}
				} else {
					diaryInfoVec_shoucang_l_show.add(model);
				}
			} else if (filter_type_shoucang_l == 3) {
				if (filter_content_daxiao_shoucang_l != null
						&& !filter_content_daxiao_shoucang_l.equals("")) {
					if (filter_content_daxiao_shoucang_l.indexOf("@"
							+ MarketUtils
									.JiSuanLanQiuZongFenPanKou(model.daxiao_handicap)
							+ "#") < 0) {
						diaryInfoVec_shoucang_l_show.add(model);
					}
				} else {
					diaryInfoVec_shoucang_l_show.add(model);
				}
			} 
			else if (filter_type_shoucang_l == 5) {
				if (filter_content_guojia_shoucang_l != null
						&& !filter_content_guojia_shoucang_l.equals("")) {
					if (filter_content_guojia_shoucang_l.indexOf("@"
							+ model.leaguesInfo.country_name + "#") < 0) {
						diaryInfoVec_shoucang_l_show.add(model);
					}
				} else {
					diaryInfoVec_shoucang_l_show.add(model);
				}
			} 
		}
		// 排序
		if (sorttype == 0) {
			// This replaces diaryInfoVec_shoucang_l_show with a new vector holding the same items
			// with isTag set. The argument is the vector built above, so it is read while the
			// field is reassigned.
			initDiaryInfos_shoucang_shijian_l(diaryInfoVec_shoucang_l_show);

			Vector<PictureInfo> advertVec = advertHashMap.get("favourite");
			if (advertVec == null) {
				advertVec = new Vector<PictureInfo>();
			}
			// The ads are chosen from the number of items left after filtering. The count must
			// therefore be taken after the filter and sort steps.
			adapter_shoucang_l = new MyFavLQAdapter(MarketUtils
					.GetRealityShowAd(advertVec,
							diaryInfoVec_shoucang_l_show.size()));
			list_shoucangjia_l.setAdapter(adapter_shoucang_l);
		} else if (sorttype == 1) {
			// 按联赛分组显示
			diaryInfoVec_shoucang_l_show= initDiaryInfos_end_l(diaryInfoVec_shoucang_l_show);
			
			Vector<PictureInfo> advertVec = advertHashMap.get("favourite");
			if (advertVec == null) {
				advertVec = new Vector<PictureInfo>();
			}
			adapter_shoucang_l = new MyFavLQAdapter(MarketUtils
					.GetRealityShowAd(advertVec,
							diaryInfoVec_shoucang_l_show.size()));
			list_shoucangjia_l.setAdapter(adapter_shoucang_l);
		}
	}

	// 初始化比分数据（按联赛分组）
	private void initScoreInfos_l(Vector<ScoreInfo_L> dataVec) {

		scoreInfoVec_l_show = new Vector<ScoreInfo_1>();
		Vector<ScoreInfo_L> temp_scoreInfoVec_show = new Vector<ScoreInfo_L>();
		Vector<ScoreInfo_L> dataVec_jxz = new Vector<ScoreInfo_L>();// 已开始的数据
		Vector<ScoreInfo_L> dataVec_wks = new Vector<ScoreInfo_L>();// 未开始的数据
		int i;
		for (i = 0; i < dataVec.size(); i++) {
			ScoreInfo_L model = dataVec.get(i);
			if (model.status_md == 0) {
				dataVec_wks.add(model);
			} else {
				dataVec_jxz.add(model);
			}
		}
		// 先显示已开始的数据
		if (dataVec_jxz != null && dataVec_jxz.size() > 0) {
			HashMap<String, Vector<ScoreInfo_L>> hashMap = new HashMap<String, Vector<ScoreInfo_L>>();
			Vector<String> leagueNameVec = new Vector<String>();
			for (i = 0; i < dataVec_jxz.size(); i++) {
				ScoreInfo_L model = dataVec_jxz.get(i);
				// isTag is true only on the first item of each league group, which marks where a
				// header goes. It is written onto the shared model, so the last method run over an
				// item decides its tag.
				if (hashMap.containsKey(model.leagueName)) {
					Vector<ScoreInfo_L> tempVec = hashMap.get(model.leagueName);
					model.isTag = false;
					tempVec.add(model);
					hashMap.put(model.leagueName, tempVec);
				} else {
					Vector<ScoreInfo_L> tempVec = new Vector<ScoreInfo_L>();
					model.isTag = true;
					tempVec.add(model);
					hashMap.put(model.leagueName, tempVec);
					// HashMap keeps no order, so leagueNameVec holds the order in which leagues
					// first appeared, and the groups are output in that order.
					leagueNameVec.add(model.leagueName);
				}
			}
			for (i = 0; i < leagueNameVec.size(); i++) {
				String leagueName = leagueNameVec.get(i);
				Vector<ScoreInfo_L> tempVec = hashMap.get(leagueName);
				for (int j = 0; j < tempVec.size(); j++) {
					temp_scoreInfoVec_show.add(tempVec.get(j));
				}
			}
		}
		// 再显示未开始的数据
		if (dataVec_wks != null && dataVec_wks.size() > 0) {
			HashMap<String, Vector<ScoreInfo_L>> hashMap = new HashMap<String, Vector<ScoreInfo_L>>();
			Vector<String> leagueNameVec = new Vector<String>();
			for (i = 0; i < dataVec_wks.size(); i++) {
				ScoreInfo_L model = dataVec_wks.get(i);
				if (hashMap.containsKey(model.leagueName)) {
					Vector<ScoreInfo_L> tempVec = hashMap.get(model.leagueName);
					model.isTag = false;
					tempVec.add(model);
					hashMap.put(model.leagueName, tempVec);
				} else {
					Vector<ScoreInfo_L> tempVec = new Vector<ScoreInfo_L>();
					model.isTag = true;
					tempVec.add(model);
					hashMap.put(model.leagueName, tempVec);
					leagueNameVec.add(model.leagueName);
				}
			}
			for (i = 0; i < leagueNameVec.size(); i++) {
				String leagueName = leagueNameVec.get(i);
				Vector<ScoreInfo_L> tempVec = hashMap.get(leagueName);
				for (int j = 0; j < tempVec.size(); j++) {
					temp_scoreInfoVec_show.add(tempVec.get(j));
				}
			}
		}
		for (i = 0; i < temp_scoreInfoVec_show.size(); i++) {
			ScoreInfo_1 model = new ScoreInfo_1();
			model.type = "score";
			model.scoreInfo = temp_scoreInfoVec_show.get(i);
			scoreInfoVec_l_show.add(model);
		}

		// 添加横幅数据
		if (bannerInfo_live_top != null) {
			ScoreInfo_1 model = new ScoreInfo_1();
			model.type = "banner";
			model.bannerInfo_live_top = bannerInfo_live_top;
			scoreInfoVec_l_show.add(0, model);
		}
		// 插入广告图片数据
		Vector<PictureInfo> advertVec=advertHashMap.get("live");
		if(advertVec==null){
			advertVec=new Vector<PictureInfo>();
		}
		// The ads are chosen against the number of score rows only, not counting the banner.
		Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(advertVec,
				temp_scoreInfoVec_show.size());
		if (tempAdVec != null && tempAdVec.size() > 0) {
			for (i = 0; i < tempAdVec.size(); i++) {
				PictureInfo pictureInfo = tempAdVec.get(i);
				ScoreInfo_1 model = new ScoreInfo_1();
				model.type = "picture";
				model.pictureInfo = pictureInfo;
				// Each ad is inserted at its order_id in the list as it stands, including earlier
				// ads and the banner. An order_id below 0 or above the current size makes
				// Vector.add throw.
				scoreInfoVec_l_show.add(pictureInfo.order_id, model);
			}
		}

	}

	/***
	 * 比分数据(按时间排序)
	 * 
	 * @param dataVec
	 */
	private void initScoreInfos_shijian_l(Vector<ScoreInfo_L> dataVec) {

		scoreInfoVec_l_show = new Vector<ScoreInfo_1>();
		Vector<ScoreInfo_L> temp_scoreInfoVec_show = new Vector<ScoreInfo_L>();
		Vector<ScoreInfo_L> dataVec_jxz = new Vector<ScoreInfo_L>();// 已开始的数据
		Vector<ScoreInfo_L> dataVec_wks = new Vector<ScoreInfo_L>();// 未开始的数据
		int i;
		for (i = 0; i < dataVec.size(); i++) {
			ScoreInfo_L model = dataVec.get(i);
			if (model.status_md == 0) {
				dataVec_wks.add(model);
			} else {
				dataVec_jxz.add(model);
			}
		}
		// 先显示已开始的数据
		if (dataVec_jxz != null && dataVec_jxz.size() > 0) {
			// The previous league is reset for each part, so the first not-started match always
			// gets a header.
			String temp = "";
			for (i = 0; i < dataVec_jxz.size(); i++) {
				ScoreInfo_L model = dataVec_jxz.get(i);
				// A null leagueName throws here.
				if (model.leagueName.equals(temp)) {
					model.isTag = false;
				} else {
					model.isTag = true;
				}
				temp = model.leagueName;
				temp_scoreInfoVec_show.add(model);
			}
		}
		// 再显示未开始的数据
		if (dataVec_wks != null && dataVec_wks.size() > 0) {
			String temp = "";
			for (i = 0; i < dataVec_wks.size(); i++) {
				ScoreInfo_L model = dataVec_wks.get(i);
				if (model.leagueName.equals(temp)) {
					model.isTag = false;
				} else {
					model.isTag = true;
				}
				temp = model.leagueName;
				temp_scoreInfoVec_show.add(model);
			}
		}
		for (i = 0; i < temp_scoreInfoVec_show.size(); i++) {
			ScoreInfo_1 model = new ScoreInfo_1();
			model.type = "score";
			model.scoreInfo = temp_scoreInfoVec_show.get(i);
			scoreInfoVec_l_show.add(model);
		}
		// 添加横幅数据
		if (bannerInfo_live_top != null) {
			ScoreInfo_1 model = new ScoreInfo_1();
			model.type = "banner";
			model.bannerInfo_live_top = bannerInfo_live_top;
			scoreInfoVec_l_show.add(0, model);
		}
		// 插入广告图片数据
		Vector<PictureInfo> advertVec=advertHashMap.get("live");
		if(advertVec==null){
			advertVec=new Vector<PictureInfo>();
		}
		Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(advertVec,
				temp_scoreInfoVec_show.size());
		if (tempAdVec != null && tempAdVec.size() > 0) {
			for (i = 0; i < tempAdVec.size(); i++) {
				PictureInfo pictureInfo = tempAdVec.get(i);
				ScoreInfo_1 model = new ScoreInfo_1();
				model.type = "picture";
				model.pictureInfo = pictureInfo;
				scoreInfoVec_l_show.add(pictureInfo.order_id, model);
			}
		}
	}


	/***
	 * 晒单数据(按时间排序)
	 * 
	 * @param dataVec
	 */
	private void initDiaryInfos_shijian_l(Vector<DiaryInfo_L> dataVec) {
		diaryInfoVec_l_show = new Vector<DiaryInfo_L>();
		String temp = "";
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);
			if (model.leaguesInfo.name.equals(temp)) {
				model.isTag = false;
			} else {
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_l_show.add(model);
		}
	}

	/***
	 * 晒单数据(按联赛分组)
	 * 
	 * @param dataVec
	 */
	private Vector<DiaryInfo_L> initDiaryInfos_l(Vector<DiaryInfo_L> dataVec) {
		Vector<DiaryInfo_L> data = new Vector<DiaryInfo_L>();
		HashMap<String, Vector<DiaryInfo_L>> hashMap = new HashMap<String, Vector<DiaryInfo_L>>();
		Vector<String> leagueNameVec = new Vector<String>();
		int i;
		for (i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);

			if (hashMap.containsKey(model.leaguesInfo.name)) {
				Vector<DiaryInfo_L> tempVec = hashMap
						.get(model.leaguesInfo.name);
				model.isTag = false;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
			} else {
				Vector<DiaryInfo_L> tempVec = new Vector<DiaryInfo_L>();
				model.isTag = true;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
				leagueNameVec.add(model.leaguesInfo.name);
			}
		}
		for (i = 0; i < leagueNameVec.size(); i++) {
			String leagueName = leagueNameVec.get(i);
			Vector<DiaryInfo_L> tempVec = hashMap.get(leagueName);
			for (int j = 0; j < tempVec.size(); j++) {
				data.add(tempVec.get(j));
			}

		}
		return data;
	}

	/***
	 * 收藏晒单数据
	 * 
	 * @param dataVec
	 */
	private void initDiaryInfos_shoucang_shijian_l(Vector<DiaryInfo_L> dataVec) {
		diaryInfoVec_shoucang_l_show = new Vector<DiaryInfo_L>();
		String temp = "";
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);
			if (model.leaguesInfo.name.equals(temp)) {
				model.isTag = false;
			} else {
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_shoucang_l_show.add(model);
		}
	}

	/***
	 * 晒单数据(按时间排序)
	 * 
	 * @param dataVec
	 */
	private void initDiaryInfos_end_shijian_l(Vector<DiaryInfo_L> dataVec) {
		diaryInfoVec_end_l_show = new Vector<DiaryInfo_L>();
		String temp = "";
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);
			if (model.leaguesInfo.name.equals(temp)) {
				model.isTag = false;
			} else {
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_end_l_show.add(model);
		}
	}

	/***
	 * 晒单数据(按联赛分组)
	 * 
	 * @param dataVec
	 */
	private Vector<DiaryInfo_L> initDiaryInfos_end_l(Vector<DiaryInfo_L> dataVec) {
		Vector<DiaryInfo_L> data = new Vector<DiaryInfo_L>();
		HashMap<String, Vector<DiaryInfo_L>> hashMap = new HashMap<String, Vector<DiaryInfo_L>>();
		Vector<String> leagueNameVec = new Vector<String>();
		int i;
		for (i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);

			if (hashMap.containsKey(model.leaguesInfo.name)) {
				Vector<DiaryInfo_L> tempVec = hashMap
						.get(model.leaguesInfo.name);
				model.isTag = false;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
			} else {
				Vector<DiaryInfo_L> tempVec = new Vector<DiaryInfo_L>();
				model.isTag = true;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
				leagueNameVec.add(model.leaguesInfo.name);
			}
		}
		for (i = 0; i < leagueNameVec.size(); i++) {
			String leagueName = leagueNameVec.get(i);
			Vector<DiaryInfo_L> tempVec = hashMap.get(leagueName);
			for (int j = 0; j < tempVec.size(); j++) {
				data.add(tempVec.get(j));
			}

		}
		return data;
	}

	/***
	 * 赛程数据
	 * 
	 * @param dataVec
	 */
	private void initSchedule_shijian_l(Vector<DiaryInfo_L> dataVec) {
		diaryInfoVec_schedule_l = new Vector<DiaryInfo_L>();
		String temp = "";
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo_L model = dataVec.get(i);
			if (model.leaguesInfo.name.equals(temp)) {
				model.isTag = false;
			} else {
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_schedule_l.add(model);
		}
	}

	// 刷新按钮开始旋转
	private void TurnStart_L() {
		// The LinearInterpolator keeps the rotation at a steady speed instead of speeding up and
		// slowing down.
		Animation operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.turnaround);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		img_zzjx_refresh_l.startAnimation(operatingAnim);
	}
	
	private void OperateBannerPush(Vector<BannerInfo> bannerInfoVec)
	{
		boolean is_first_screen = false; 
		boolean is_window = false;
		boolean is_live_top = false;
		
		// If a type appears more than once, the later entry wins for that slot. A banner whose
		// type matches none of the three is ignored.
		for (int i = 0; i < bannerInfoVec.size(); i++)
		{
			BannerInfo model = bannerInfoVec.get(i);
			if(model.type.equals("first_screen"))
			{
				is_first_screen = true;
				bannerInfo_first_screen = model;
			}
			if(model.type.equals("window"))
			{
				is_window = true;
				bannerInfo_window = model;
			}
			if(model.type.equals("live_top"))
			{
				is_live_top = true;
				bannerInfo_live_top = model;
			}
		}	
		
		if(is_first_screen)
		{
			String first_screen_path = sp.getString("first_screen_path", "");
			// The image is downloaded again only when the stored path differs from the new
			// banner's path. When the path is the same, the else branch refreshes the metadata and
			// keeps the cached image.
			if(!first_screen_path.equals(bannerInfo_first_screen.bannerPath))
			{
				new Thread(new Runnable() 
				{
					@Override
					public void run() 
					{

						byte[] data = null;
						try
						{
							data = ImageService.getImage(bannerInfo_first_screen.bannerPath);
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						// A failed or empty download writes nothing, not even the new path. The
						// stored path therefore still differs from the banner, and the next call
						// retries the download.
						if (data!=null && data.length!=0) 
						{
							// The image bytes are stored as Base64 text under "first_screen",
							// because SharedPreferences holds no raw byte arrays.
							String data_base64 = Base64.encodeToString(data, Base64.DEFAULT);
							editor = sp.edit();
							editor.putInt("first_screen_id", bannerInfo_first_screen.id);
							editor.putInt("first_screen_skip_vip", bannerInfo_first_screen.skip_vip);
							editor.putString("first_screen", data_base64);
							editor.putString("first_screen_url", bannerInfo_first_screen.url);
							editor.putString("first_screen_title", bannerInfo_first_screen.title);
							editor.putString("first_screen_path", bannerInfo_first_screen.bannerPath);
							
							editor.putString("first_screen_click_operation", bannerInfo_first_screen.click_operation);
							editor.putString("first_screen_click_value", bannerInfo_first_screen.click_value);
							
							editor.putInt("first_screen_race_id", bannerInfo_first_screen.race_id);
							editor.putString("first_screen_league_name", bannerInfo_first_screen.league_name);
							editor.putInt("first_screen_dongtai_id", bannerInfo_first_screen.dongtai_id);
							editor.putLong("first_screen_start_time", bannerInfo_first_screen.start_time);
							editor.putLong("first_screen_end_time", bannerInfo_first_screen.end_time);
							
							editor.commit();	
						}

					}
				}).start();
			}
			else
			{
				editor = sp.edit();
				editor.putInt("first_screen_id", bannerInfo_first_screen.id);
				editor.putInt("first_screen_skip_vip", bannerInfo_first_screen.skip_vip);
				editor.putString("first_screen_url", bannerInfo_first_screen.url);
				editor.putString("first_screen_title", bannerInfo_first_screen.title);
				editor.putString("first_screen_path", bannerInfo_first_screen.bannerPath);
				
				editor.putString("first_screen_click_operation", bannerInfo_first_screen.click_operation);
				editor.putString("first_screen_click_value", bannerInfo_first_screen.click_value);
				
				editor.putInt("first_screen_race_id", bannerInfo_first_screen.race_id);
				editor.putString("first_screen_league_name", bannerInfo_first_screen.league_name);
				editor.putInt("first_screen_dongtai_id", bannerInfo_first_screen.dongtai_id);
				editor.putLong("first_screen_start_time", bannerInfo_first_screen.start_time);
				editor.putLong("first_screen_end_time", bannerInfo_first_screen.end_time);

				editor.commit();
			}
		}else 
		{
			// With no first_screen banner in the list, every first_screen key is reset to "" or 0.
			// A previously cached splash image is dropped as well.
			editor = sp.edit();
			editor.putInt("first_screen_id", 0);
			editor.putString("first_screen", "");
			editor.putString("first_screen_url", "");
			editor.putString("first_screen_title", "");
			editor.putString("first_screen_path", "");
			
			editor.putInt("first_screen_skip_vip", 0);
			editor.putString("first_screen_click_operation", "");
			editor.putString("first_screen_click_value", "");
			
			editor.putInt("first_screen_race_id",0);
			editor.putString("first_screen_league_name","");
			editor.putInt("first_screen_dongtai_id", 0);
			editor.putLong("first_screen_start_time", 0);
			editor.putLong("first_screen_end_time", 0);
			
			editor.commit();
		}
		
		if(is_live_top)
		{
			int live_top_id = sp.getInt("live_top_id", 0);
			String live_top_bannerPath = sp.getString("live_top_bannerPath", "");
			// The live_top banner stays set only when its id or its path differs from what is
			// stored. A match on both nulls the field.
			if( live_top_id ==bannerInfo_live_top.id && live_top_bannerPath.equals(bannerInfo_live_top.bannerPath))
			{
				bannerInfo_live_top = null;
			}
		}
		
		if(is_window)
		{
			int window_id = sp.getInt("window_id", 0);
			// A window banner is shown at most once per id: any id equal to the stored window_id
			// is hidden.
			if( window_id ==bannerInfo_window.id)
			{
				layout_pushwindow.setVisibility(View.GONE);
			}
			else
			{
				// Times are compared in epoch seconds, and both ends are inclusive. A banner
				// outside [start_time, end_time] leaves the layout in its current visibility.
				long current = System.currentTimeMillis()/1000;
				if(current >= bannerInfo_window.start_time && current <= bannerInfo_window.end_time)
				{
					// The id is recorded before the image download starts. A window whose download
					// then fails still counts as shown.
					editor = sp.edit();
					editor.putInt("window_id", bannerInfo_window.id);	
					editor.commit();
					
					new Thread(new Runnable() 
					{
						@Override
						public void run() 
						{
							
							byte[] data = null;
							try
							{
								data = ImageService.getImage(bannerInfo_window.bannerPath);
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}
							if (data!=null && data.length!=0) 
							{
								Thread.currentThread().interrupt();
								Message message = new Message();
								// Code 3400 hands the raw image bytes to the handler, which builds
								// the bitmap on the UI thread.
								message.what = 3400;
								message.obj = data;
								handler.sendMessage(message);
							}
						}
					}).start();
				}
			}
		}
		else 
		{
			layout_pushwindow.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fits the bitmap inside the screen less 40dp of width and 200dp of height, keeping its aspect
	 * ratio, and centres it.
	 */
	private void SetPushWindow(Bitmap bitmap)
	{
		layout_pushwindow.setVisibility(View.VISIBLE);
		
		int margin_w = MarketUtils.dip2px(this, 40.0F);
		int margin_h = MarketUtils.dip2px(this, 200.0F);
		
		int tempW = ScreenWidth - margin_w;
		int tempH = ScreenHeight - margin_h;
		
		double ScreenScale = DoubleUtils.div(tempW, tempH);
		
		
		int bitmap_w = bitmap.getWidth();
		int bitmap_h = bitmap.getHeight();
		double bitmapScale = DoubleUtils.div(bitmap_w, bitmap_h);
		
		
		// A bitmap relatively wider than the free area fills the width; otherwise it fills the
		// height. Example: with 1000x1600 free (ratio 0.625), an 800x600 image (1.33) becomes
		// 1000x750. A 400x1000 image (0.4) becomes 640x1600.
		if(bitmapScale >= ScreenScale)
		{
			double t = DoubleUtils.div(tempW, bitmap_w);
			int temp = (int) (t * bitmap_h);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tempW, temp);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			img_push.setLayoutParams(params);
			img_push.setImageBitmap(bitmap);
		}
		else
		{
			double t = DoubleUtils.div(tempH, bitmap_h);
			int temp = (int) (t * bitmap_w);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(temp, tempH);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			img_push.setLayoutParams(params);
			img_push.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * flashtype 2 always hits the network, passing mt_zzjx_l as the marker for the update. Other
	 * flashtypes reuse a non-empty scoreInfoVec_l and only re-filter it locally.
	 */
	private void QueryScore_L()
	{
		if(flashtype_zzjx_l == 2)
		{
			new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					ResultPacket resultPacket = new ResultPacket();
					Request_Score_L request = new Request_Score_L(Activity_Main.this,mt_zzjx_l, token,scoreInfoVec_l);
					resultPacket = request.DealProcess();
					if(!resultPacket.getIsError())
					{//success
						Thread.currentThread().interrupt();
						Message message = new Message();
						// 10000 carries the score list and 10001 the error text; both go to the
						// handler.
						message.what = 10000;
						message.obj = request.scoreInfoVec;
						// An empty result leaves mt_zzjx_l unchanged, so the next poll asks from
						// the same marker.
						if(request.scoreInfoVec.size() > 0)
						{
							mt_zzjx_l = request.newmt;
						}
						// After a flashtype 2 success the field gets a fresh empty vector. The
						// rows just fetched travel only in message.obj.
						scoreInfoVec_l = new Vector<ScoreInfo_L>();
						handler.sendMessage(message);
					}
					else
					{//fail
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 10001;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
		else
		{
			if(scoreInfoVec_l.size() > 0)
			{
				filtersort_zzjx_l();
			}
			else
			{
				// The loading dialog appears only for a full load with isShowLoad_l set and a
				// loading builder present.
				if(isShowLoad_l &&flashtype_zzjx_l != 2 &&  dialog_load != null)dialog_load.create().show();
				new Thread(new Runnable() 
				{
					@Override
					public void run() 
					{
						ResultPacket resultPacket = new ResultPacket();
						Request_Score_L request = new Request_Score_L(Activity_Main.this,mt_zzjx_l, token,scoreInfoVec_l);
						resultPacket = request.DealProcess();
						if(!resultPacket.getIsError())
						{//success
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 10000;
							message.obj = request.scoreInfoVec;
							if(request.scoreInfoVec.size() > 0)
							{
								mt_zzjx_l = request.newmt;
							}
							handler.sendMessage(message);
						}
						else
						{//fail
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 10001;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
			}
		}
	}
	
	/**
	 * On success, the race id is posted with code 200 (201 in UnFav). Any failure posts code 999
	 * with the server description.
	 */
	private void Fav(final int raceid)
	{
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_Fav request = new Request_Fav(Activity_Main.this,token, raceid);
				resultPacket = request.DealProcess();
				if(!resultPacket.getIsError())
				{//success
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					message.obj = raceid;
					handler.sendMessage(message);
				}
				else
				{//fail
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	private void UnFav(final int raceid)
	{
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFav request = new Request_UnFav(Activity_Main.this,token, raceid);
				resultPacket = request.DealProcess();
				if(!resultPacket.getIsError())
				{//success
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 201;
					message.obj = raceid;
					handler.sendMessage(message);
				}
				else
				{//fail
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	/**
	 * The request reads page_jjks_l, not the page argument, so callers set that field first. With
	 * flashtype 1 or 2, a non-empty diaryInfoVec_l is kept and no request is made. Any other
	 * flashtype always fetches.
	 */
	private void QueryDiary_L(int page)
	{
		if(flashtype_jjks_l ==1 || flashtype_jjks_l ==2)
		{
			if(diaryInfoVec_l != null && diaryInfoVec_l.size() > 0)
			{//data is exist
				
			}
			else
			{//data not exist
				// Only flashtype 1 shows the loading dialog; flashtype 2 loads without it.
				if( flashtype_jjks_l ==1)if(dialog_load != null)dialog_load.create().show();
				new Thread(new Runnable() 
				{
					@Override
					public void run() 
					{
						ResultPacket resultPacket = new ResultPacket();
						Request_Diary_L request = new Request_Diary_L(Activity_Main.this,token,"","",page_jjks_l,per_page,filter_type_jjks_l,choise_content_jjks_l);
						
						resultPacket = request.DealProcess();
						if(!resultPacket.getIsError())
						{//success
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 10301;
							message.obj = request.diaryInfoVec;
							// total_jjks_l and the application's filter lists are set before
							// sendMessage. The handler running message 10301 therefore already
							// sees them.
							total_jjks_l = request.total;
							
							application.set_diaryFilterInfoVec_jjks_league_l(request.diaryFilterInfoVec_league);
							application.set_diaryFilterInfoVec_jjks_country_l(request.diaryFilterInfoVec_country);
							
							application.set_diaryFilterInfoVec_jjks_rangfen_l(request.diaryFilterInfoVec_rangfen);
							application.set_diaryFilterInfoVec_jjks_daxiao_l(request.diaryFilterInfoVec_daxiao);
							
							handler.sendMessage(message);
						}
						else
						{//fail
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
			}
		}
		else
		{
			new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					ResultPacket resultPacket = new ResultPacket();
					Request_Diary_L request = new Request_Diary_L(Activity_Main.this,token,"","",page_jjks_l,per_page,filter_type_jjks_l,choise_content_jjks_l);

					resultPacket = request.DealProcess();
					if(!resultPacket.getIsError())
					{//success
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 10301;
						message.obj = request.diaryInfoVec;
						total_jjks_l = request.total;
						
						application.set_diaryFilterInfoVec_jjks_league_l(request.diaryFilterInfoVec_league);
						application.set_diaryFilterInfoVec_jjks_country_l(request.diaryFilterInfoVec_country);
						
						application.set_diaryFilterInfoVec_jjks_rangfen_l(request.diaryFilterInfoVec_rangfen);
						application.set_diaryFilterInfoVec_jjks_daxiao_l(request.diaryFilterInfoVec_daxiao);
						
						handler.sendMessage(message);
					}
					else
					{//fail
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.arg1 = 10301;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}

	/**
	 * This mirrors QueryDiary_L but uses the yjjs fields, passes "1" as the third request argument
	 * and reports with code 10302. It also reads page_yjjs_l rather than the page argument.
	 */
	private void QueryDiary_End_L(int page)
	{
		if(flashtype_yjjs_l ==1 || flashtype_yjjs_l ==2)
		{
			if(diaryInfoVec_end_l != null &&diaryInfoVec_end_l.size() > 0)
			{//data is exist

			}
			else
			{//data not exist
				if( flashtype_yjjs_l ==1)if(dialog_load != null)dialog_load.create().show();
				new Thread(new Runnable() 
				{
					@Override
					public void run() 
					{
						ResultPacket resultPacket = new ResultPacket();
						Request_Diary_L request = new Request_Diary_L(Activity_Main.this,token,"1","",page_yjjs_l,per_page,filter_type_yjjs_l,choise_content_yjjs_l);
						
						resultPacket = request.DealProcess();
						if(!resultPacket.getIsError())
						{//success
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 10302;
							message.obj = request.diaryInfoVec;
							// total_yjjs_l and the yjjs filter lists are updated before the
							// message is posted, so the handler sees them.
							total_yjjs_l = request.total;
							
							application.set_diaryFilterInfoVec_yjjs_league_l(request.diaryFilterInfoVec_league);
							application.set_diaryFilterInfoVec_yjjs_country_l(request.diaryFilterInfoVec_country);
							
							application.set_diaryFilterInfoVec_yjjs_rangfen_l(request.diaryFilterInfoVec_rangfen);
							application.set_diaryFilterInfoVec_yjjs_daxiao_l(request.diaryFilterInfoVec_daxiao);
							
							handler.sendMessage(message);
						}
						else
						{//fail
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
			}
		}	
		else
		{
			new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					ResultPacket resultPacket = new ResultPacket();
					Request_Diary_L request = new Request_Diary_L(Activity_Main.this,token,"1","",page_yjjs_l,per_page,filter_type_yjjs_l,choise_content_yjjs_l);

					resultPacket = request.DealProcess();
					if(!resultPacket.getIsError())
					{//success
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 10302;
						message.obj = request.diaryInfoVec;
						total_yjjs_l = request.total;
						
						application.set_diaryFilterInfoVec_yjjs_league_l(request.diaryFilterInfoVec_league);
						application.set_diaryFilterInfoVec_yjjs_country_l(request.diaryFilterInfoVec_country);
						
						application.set_diaryFilterInfoVec_yjjs_rangfen_l(request.diaryFilterInfoVec_rangfen);
						application.set_diaryFilterInfoVec_yjjs_daxiao_l(request.diaryFilterInfoVec_daxiao);
						
						handler.sendMessage(message);
					}
					else
					{//fail
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.arg1 = 10302;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}

	/**
	 * Main screen. Each query runs its request on a new thread and reports back through handler.
	 * Message.what selects the case, and msg.obj holds the payload or an error text.
	 */
	
	private void QueryMyFav_L() {

		// With flashtype_shoucang_l == 1 the favourites are fetched only while the list is empty.
		// Any other type refetches every time and shows no dialog. Both paths ask for page 1 with
		// 200 items.
		if (flashtype_shoucang_l == 1) {
			// Only load on first open, when nothing has been fetched yet
			if (Activity_Main.this.diaryInfoVec_shoucang_l == null
					|| Activity_Main.this.diaryInfoVec_shoucang_l.size() <= 0) {
				if (dialog_load != null) {
					dialog_load.create().show();
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						Request_MyFav_L _request = new Request_MyFav_L(
								Activity_Main.this, Activity_Main.this.token, 1, 200);
						resultPacket = _request.DealProcess();
						if (!resultPacket.getIsError()) {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 10303;
							msg.obj = _request.diaryInfoVec;
							handler.sendMessage(msg);
						} else {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 999;
							// Every failure path posts 999 with the server description as its
							// payload.
							msg.obj = resultPacket.getDescription();
							handler.sendMessage(msg);
						}
					}
				}).start();
			}
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_MyFav_L _request = new Request_MyFav_L(
							Activity_Main.this, Activity_Main.this.token, 1, 200);
					resultPacket = _request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 10303;
						msg.obj = _request.diaryInfoVec;
						handler.sendMessage(msg);
					} else {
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

	private void QueryDiary_day_new_l(final String keywords, final int page) {
		// Which dialog to show depends on the state. With an empty list the full loading dialog is
		// shown. With data already present, only flashtype_schedule_l == 2 shows dialog_load_2,
		// and any other type loads with no dialog.
		if (diaryInfoVec_schedule_l != null
				&& diaryInfoVec_schedule_l.size() > 0) {
			if (flashtype_schedule_l == 2) {
				if (dialog_load_2 != null) {
					dialog_load_2.create().show();
				}
			}
		} else {
			if (dialog_load != null) {
				dialog_load.create().show();
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Diary_L _request = new Request_Diary_L(
						Activity_Main.this, Activity_Main.this.token, "", keywords,
						page, per_page, filter_type_saicheng_l,
						choise_content_saicheng_l);
				resultPacket = _request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 10501;
					msg.obj = _request.diaryInfoVec;
					// total_schedule_l and the four filter vectors in the application are set
					// before the message is posted, so the handler can read them with the list.
					total_schedule_l = _request.total;
					application
							.set_diaryFilterInfoVec_league_l(_request.diaryFilterInfoVec_league);
					application
							.set_diaryFilterInfoVec_country_l(_request.diaryFilterInfoVec_country);
					application
							.set_diaryFilterInfoVec_rangfen_l(_request.diaryFilterInfoVec_rangfen);
					application
							.set_diaryFilterInfoVec_daxiao_l(_request.diaryFilterInfoVec_daxiao);
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.arg1 = 10501;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}	

	private void QueryLeague(final int important, final int continent_id,
			final int country_id, final String queryspeed) {
		// QueryLeague shows the loading dialog on every call, with no check for cached data.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_League _request = new Request_League(Activity_Main.this,
						Activity_Main.this.token, important, continent_id,
						country_id, queryspeed);
				resultPacket = _request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 400;
					msg.obj = _request.leaguesVec;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void GetUserInfo() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserInfo _reqquest = new Request_UserInfo(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1200;
					msg.obj = _reqquest.userInfo;
					handler.sendMessage(msg);

				} else {
					// Each of these result codes maps to its own message, and only "96" carries
					// the server description. Any other error code sends nothing.
					if (resultPacket.getResultCode().equals("98")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1201;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("99")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1202;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("97")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1203;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("96")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1204;
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}
			}
		}).start();

	}

	private void Revoke_token() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_RevokeToken _reqquest = new Request_RevokeToken(
						Activity_Main.this, Activity_Main.this.token, Activity_Main.this.secret);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1300;
					// The new token and secret are written on the worker thread before message
					// 1300 is posted, so the handler already sees them. On failure the old pair is
					// kept and 1301 is sent with no payload.
					Activity_Main.this.token = _reqquest.newToken;
					Activity_Main.this.secret = _reqquest.newSecret;
					handler.sendMessage(msg);

				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1301;
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	private void UpLoadHead() {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UploadHead _request = new Request_UploadHead(
						Activity_Main.this, Activity_Main.this.token, Base64.encodeToString(
								headphoto, Base64.DEFAULT), "");
				resultPacket = _request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 700;
					msg.obj = _request.newPhoto;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void AutoRefresh_L() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Score_L _request = new Request_Score_L(
						Activity_Main.this, Activity_Main.this.mt_zzjx_l, Activity_Main.this.token,
						Activity_Main.this.scoreInfoVec_l);
				resultPacket = _request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 10000;
					msg.obj = _request.scoreInfoVec;
					// The timestamp mt_zzjx_l only advances when the response held at least one
					// score. An empty reply leaves it unchanged, so the next call asks from the
					// same point.
					if (_request.scoreInfoVec.size() > 0) {
						Activity_Main.this.mt_zzjx_l = _request.newmt;
					}
					// Errors send no message at all, so a failed auto refresh is silent.
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void FollowUser(final int userid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Follow _reqquest = new Request_Follow(
						Activity_Main.this, Activity_Main.this.token, String.valueOf(userid));
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 2300;
					msg.obj = userid;
					handler.sendMessage(msg);

				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	private void UnFollowUser(final int userid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFollow _reqquest = new Request_UnFollow(
						Activity_Main.this, Activity_Main.this.token, userid);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 2400;
					msg.obj = userid;
					handler.sendMessage(msg);

				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	private void QueryHotLeague_L() {
		if (leaguesInfoVec_Hot_l == null || leaguesInfoVec_Hot_l.size() <= 0) {
			if (dialog_load_1 != null) {
				dialog_load_1.create().show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_League_Hot _request = new Request_League_Hot(
							Activity_Main.this, Activity_Main.this.token);
					resultPacket = _request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 12900;
						// The hot leagues go into the field, not msg.obj, so message 12900 carries
						// no payload and the handler reads leaguesInfoVec_Hot_l. The fetch happens
						// only while that list is null or empty.
						leaguesInfoVec_Hot_l = _request.leaguesVec;
						handler.sendMessage(msg);
					} else {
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

	private void UserLoginOut() {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_LoginOut _reqquest = new Request_LoginOut(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				Thread.currentThread().interrupt();
				Message msg = new Message();
				msg.what = 600;
				// Message 600 is sent whatever the logout request returned, so the handler runs
				// the same path on success and failure.
				handler.sendMessage(msg);
			}
		}).start();

	}

	private void QueryBannerPush() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_BannersPush _reqquest = new Request_BannersPush(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				// A failed banner request sends no message, so the handler never sees 3200 in that
				// case.
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 3200;
					msg.obj = _reqquest.bannerInfoVec;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}	

	private void QueryAdData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_QueryAdData _reqquest = new Request_QueryAdData(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 3201;
					// The whole map is replaced, not merged, and the same instance is handed to
					// the application.
					Activity_Main.this.advertHashMap = _reqquest.advertHashMap;
					// HashMap.get returns null when the "live" key is absent, so ad_vector_zzjx
					// can be null after a successful fetch.
					Activity_Main.this.ad_vector_zzjx = Activity_Main.this.advertHashMap
							.get("live");
					application.set_advertHashMap(Activity_Main.this.advertHashMap);
					handler.sendMessage(msg);
				} else {
					// On failure, fall back to empty ad data and report the same message
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 3201;
					Activity_Main.this.advertHashMap = new HashMap<String, Vector<PictureInfo>>();
					Activity_Main.this.ad_vector_zzjx = new Vector<PictureInfo>();
					application.set_advertHashMap(Activity_Main.this.advertHashMap);
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void ShareSNS() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_ShareSNS _reqquest = new Request_ShareSNS(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				// A failed share sends no message.
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 3300;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void UserQiaoDao() {

		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_QiaoDao _reqquest = new Request_QiaoDao(
						Activity_Main.this, Activity_Main.this.token);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 900;
					msg.obj = _reqquest.jifen;
					// jifen_added is set on the field before posting; the new jifen total travels
					// in msg.obj.
					jifen_added = _reqquest.jifen_added;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void BuyCoin(final int coin, final String type) {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_BuyCoin _reqquest = new Request_BuyCoin(Activity_Main.this,
						Activity_Main.this.token, coin, type);
				resultPacket = _reqquest.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1100;
					// type is compared with equals, so it must not be null. "alipay" stores
					// orderString, and every other type stores payInfo. Message 1100 itself
					// carries no payload.
					if (type.equals("alipay")) {
						Activity_Main.this.orderString = _reqquest.orderString;
					} else {
						Activity_Main.this.payInfo = _reqquest.payInfo;
					}
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void QueryDongTai_Me() {
		// Flash types other than 1 and 2 always fetch the page in page_wgzd.
		if (flash_type_wgzd != 1 && flash_type_wgzd != 2) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
					Request_DongTai_me _request = new Request_DongTai_me(
							Activity_Main.this, Activity_Main.this.token, Activity_Main.this.page_wgzd,
							Activity_Main.this.per_page_wgzd);
					resultPacket = _request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 2700;
						msg.obj = _request.dongtaiInfoVec;
						// total_wgzd is written on the worker thread before the page is posted.
						total_wgzd = _request.total;
						handler.sendMessage(msg);
					} else {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.arg1 = 2700;
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}
			}).start();
		} else {
			// For types 1 and 2 a non-empty cached list is only redrawn and no request is made.
			// Only type 1 shows a dialog when the list is empty.
			if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
				dongtaiAdapter_wgzd.notifyDataSetChanged();
			} else {
				if (flash_type_wgzd == 1) {
					if (dialog_load_1 != null) {
						dialog_load_1.create().show();
					}
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
						Request_DongTai_me _request = new Request_DongTai_me(
								Activity_Main.this, Activity_Main.this.token, Activity_Main.this.page_wgzd,
								Activity_Main.this.per_page_wgzd);
						resultPacket = _request.DealProcess();
						if (!resultPacket.getIsError()) {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 2700;
							msg.obj = _request.dongtaiInfoVec;
							total_wgzd = _request.total;
							handler.sendMessage(msg);
						} else {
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
	}

	/**
	 * Activity that holds the three leaderboards and the feed actions. Every network call runs on its
	 * own new thread and reports back only through handler messages. The codes are 2000, 2100 and 2200
	 * for the boards, 3000 and 3001 for buying, and 2800, 4000, 4100, 4200 and 4300 for feed actions.
	 * Code 999 marks any error and carries the description text.
	 */

	// 查询牛人榜
	private void QueryZhuanJiaBang() {
		// Refresh types 1 and 2 load only when the list is still null or empty, so a board that
		// already has data is not fetched again. Any other type always fetches.
		if (flash_type_zhuanjia == 1 || flash_type_zhuanjia == 2) {
			if (null != userinfoVec_zhuanjia && userinfoVec_zhuanjia.size() > 0) {
				return;
			}

			// Only type 1 shows the loading dialog; type 2 loads without one.
			if (flash_type_zhuanjia == 1) {
                if(dialog_load_1!=null)
				dialog_load_1.create().show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					// The thread reads token, the page fields, sort and in-play when it runs, not
					// when the query was called. Changing them right after the call still changes
					// this request.
					Request_Paihang_zhuanjia request = new Request_Paihang_zhuanjia(
							Activity_Main.this, token, type_zhuanjiabang,
							page_zhuanjia, per_page_zhuanjia, paihangsort,
							paihang_is_inplay);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						// This only sets the worker thread's own interrupt flag. The message below
						// is still built and sent.
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2000;
						message.obj = request.userInfoVec;
						// The total is assigned before sendMessage, so the handler already sees
						// the new count when it handles 2000.
						total_zhuanjia = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		} else {

			// Other refresh types skip both the filled-list check and the dialog.
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					Request_Paihang_zhuanjia request = new Request_Paihang_zhuanjia(
							Activity_Main.this, token, type_zhuanjiabang,
							page_zhuanjia, per_page_zhuanjia, paihangsort,
							paihang_is_inplay);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2000;
						message.obj = request.userInfoVec;
						total_zhuanjia = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}
	
	// 查询名灯榜
	private void QueryMingdengBang() {
		// Same refresh rules as the expert board; results arrive as 2100 and total_mingdeng is set
		// first.
		if (flash_type_mingdeng == 1 || flash_type_mingdeng == 2) {
			if (null != userinfoVec_mingdeng && userinfoVec_mingdeng.size() > 0) {
				return;
			}

			if (flash_type_mingdeng == 1) {
                if(dialog_load_1!=null)
				dialog_load_1.create().show();
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					Request_Paihang_mingdeng request = new Request_Paihang_mingdeng(
							Activity_Main.this, token, type_mingdengbang,
							page_mingdeng, per_page_mingdeng, paihangsort,
							paihang_is_inplay);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2100;
						message.obj = request.userInfoVec;
						total_mingdeng = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					Request_Paihang_mingdeng request = new Request_Paihang_mingdeng(
							Activity_Main.this, token, type_mingdengbang,
							page_mingdeng, per_page_mingdeng, paihangsort,
							paihang_is_inplay);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2100;
						message.obj = request.userInfoVec;
						total_mingdeng = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}
	
	// 查询财富榜
	private void QueryCaifuBang() {
		// Same refresh rules as the other boards, but this request takes no sort or in-play
		// arguments. Results arrive as 2200.
		if (flash_type_caifu == 1 || flash_type_caifu == 2) {
			if (null != userinfoVec_caifu && userinfoVec_caifu.size() > 0) {
				return;
			}

			if (flash_type_caifu == 1) {
                if(dialog_load_1!=null)
				dialog_load_1.create().show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					Request_Paihang_caifu request = new Request_Paihang_caifu(
							Activity_Main.this, token, page_caifu,
							per_page_caifu);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2200;
						message.obj = request.userInfoVec;
						total_caifu = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket rp = new ResultPacket();

					Request_Paihang_caifu request = new Request_Paihang_caifu(
							Activity_Main.this, token, page_caifu,
							per_page_caifu);
					rp = request.DealProcess();

					if (!rp.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 2200;
						message.obj = request.userInfoVec;
						total_caifu = request.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = rp.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}

	// -------------- 财富榜相关 END ------------------
	
	// -------------- 购买竞猜相关 BEGIN ------------------
	private void BuyJingCai(final DongTaiInfo model) {
		// Each call builds and shows a new dialog from the builder.
		if (dialog_load != null)
			dialog_load.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				// model.jingcaiInfo must be non-null, because its id is read here on the worker
				// thread.
				Request_BuyJingCai request = new Request_BuyJingCai(
						Activity_Main.this, token, model.jingcaiInfo.id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 3000;
					// The same model object goes back to the handler, so it knows which item was
					// bought.
					message.obj = model;
					// Both balances are stored before 3000 is sent, so the handler reads the
					// updated values.
					chongzhi_qiubi = request.chongzhi_qiubi;
					shouru_qiubi = request.shouru_qiubi;
					handler.sendMessage(message);
				} else if (rp.getResultCode().equals("100")) {
					// 结果码 "100" 单独交给 handler 处理
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 3001;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private void DeleteDongTai(final int dongtai_id) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				Request_DeleteDongTai request = new Request_DeleteDongTai(
						Activity_Main.this, token, dongtai_id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 2800;
					// The id is boxed to an Integer for message.obj, so the handler knows which
					// item was deleted.
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private void DongTai_Close_PingLun(final int dongtai_id) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				Request_DongTai_Closed request = new Request_DongTai_Closed(
						Activity_Main.this, token, dongtai_id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4000;
					// The handler gets the id of the item whose comments were closed.
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private void DongTai_UnClose_PingLun(final int dongtai_id) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				Request_DongTai_UnClosed request = new Request_DongTai_UnClosed(
						Activity_Main.this, token, dongtai_id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4100;
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private void DongTai_Report(final int dongtai_id) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				Request_DongTai_Report request = new Request_DongTai_Report(
						Activity_Main.this, token, dongtai_id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					// A successful report sends 4200 with no obj, unlike the other feed actions,
					// which pass the id.
					message.what = 4200;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private void DongTai_Block(final int dongtai_id) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket rp = new ResultPacket();

				Request_DongTai_Block request = new Request_DongTai_Block(
						Activity_Main.this, token, dongtai_id);
				rp = request.DealProcess();

				if (!rp.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 4300;
					message.obj = dongtai_id;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = rp.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * Main screen with five bottom tabs. `index` (1 to 5) records the active tab. Each tab's
	 * sub-selection (`index_first_l`, `index_fifth`, `index_fifth_paihang`) decides what the shared
	 * top buttons do. Every view's clicks go through the single onClick switch.
	 */
	

	/**
	 * The same view id can mean different things depending on `index`, so the current tab and
	 * sub-tab must be set before the views that read them are used. Tapping a bottom tab that is
	 * already active refreshes its list instead of switching.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			if (index == 1) {
				// 左上角的"筛选"按钮
				if (index_first_l == 1) {
					// The filter opens only when scores are loaded. With a null or empty list, the
					// tap is ignored.
					if (scoreInfoVec_l != null && scoreInfoVec_l.size() > 0) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this,Activity_RaceFilter_L.class);
						intent.putExtra("filter_type", filter_type_l);
						// `filter_content` is picked by `filter_type_l`. Types 1, 2, 3, 5 and 6
						// each have their own saved string. Any other type sends no
						// `filter_content` extra at all.
						if(filter_type_l==1){
							intent.putExtra("filter_content", filter_content_saishi_zzjx_l);
						}else if(filter_type_l==2){
							intent.putExtra("filter_content", filter_content_rangfeng_zzjx_l);
						}else if(filter_type_l==3){
							intent.putExtra("filter_content", filter_content_daxiao_zzjx_l);
						}else if(filter_type_l==5){
							intent.putExtra("filter_content", filter_content_guojia_zzjx_l);
						}else if(filter_type_l==6){
							intent.putExtra("filter_content", filter_content_shijian_zzjx_l);
						}
						// "type" tells the filter screen which list opened it. The values are 1
						// for sub-list 1, 2 and 3 for sub-lists 2 and 3, and 4 for favourites. Tab
						// 2 also sends 1, but to the SaiCheng filter screen.
						intent.putExtra("type", 1);
						startActivity(intent);
					}
				} else if (index_first_l == 2) {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_RaceFilter_SaiCheng_L.class);
					intent.putExtra("type", 2);
					intent.putExtra("filter_type", filter_type_jjks_l);
					intent.putExtra("filter_content", filter_content_jjks_l);
					startActivity(intent);
				} else if (index_first_l == 3) {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_RaceFilter_SaiCheng_L.class);
					intent.putExtra("type", 3);
					intent.putExtra("filter_type", filter_type_yjjs_l);
					intent.putExtra("filter_content", filter_content_yjjs_l);
					startActivity(intent);
				}else if (index_first_l == 4) {
					// Same rule for favourites: no filter screen until there is at least one
					// entry. Types 1, 2, 3 and 5 carry content here, and type 6 sends none.
					if(diaryInfoVec_shoucang_l!=null&&diaryInfoVec_shoucang_l.size()>0){
						Intent intent = new Intent();
						intent.setClass(Activity_Main.this,Activity_RaceFilter_L.class);
						intent.putExtra("filter_type", filter_type_shoucang_l);
						if(filter_type_shoucang_l==1){
							intent.putExtra("filter_content", filter_content_saishi_shoucang_l);
						}else if(filter_type_shoucang_l==2){
							intent.putExtra("filter_content", filter_content_rangfeng_shoucang_l);
						}else if(filter_type_shoucang_l==3){
							intent.putExtra("filter_content", filter_content_daxiao_shoucang_l);
						}else if(filter_type_shoucang_l==5){
							intent.putExtra("filter_content", filter_content_guojia_shoucang_l);
						}
						intent.putExtra("type", 4);
						startActivity(intent);
					}
				}
			}else if (index == 2) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this,Activity_RaceFilter_SaiCheng_L.class);
				intent.putExtra("type", 1);
				intent.putExtra("filter_type", filter_type_saicheng_l);
				intent.putExtra("filter_content", filter_content_saicheng_l);
				startActivity(intent);
			} else if (index == 4) {
				// Tabs 3 and 4 share this left-button behaviour. A null or empty token both count
				// as logged out and lead to login; otherwise subscription management opens.
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_DingYueGuanLi.class);
					startActivity(intent);
				}
			}else if (index == 3) {
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_DingYueGuanLi.class);
					startActivity(intent);
				}
			}else if (index == 5) {
				if (index_fifth == 1) {
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_HuoYueYongHu.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.layout_top_right:
			if (index == 1) {
				// 在直播比分中的按钮
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this,Activity_Setting.class);
				startActivity(intent);
			} else if (index == 2) {
				// 赛程中的按钮
				PopWindow_Calendar popWindow=new PopWindow_Calendar(Activity_Main.this,Activity_Main.this);
				popWindow.showPopupWindow(layout_top);
			}else if (index == 4) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Notification.class);
				// The comment count passed on is the sum of the two comment counters. For example,
				// 2 and 1 give 3. Missing prefs count as 0.
				intent.putExtra("has_unread_comment", sp.getInt("has_unread_comment", 0)+sp.getInt("has_unread_comment_at", 0));
				intent.putExtra("has_unread_notification", sp.getInt("has_unread_notification", 0));
				startActivity(intent);
			}else if (index == 3) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this,Activity_Search.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else if (index == 5) {
				if(index_fifth==1){
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this,Activity_Search.class);
					intent.putExtra("type", 4);
					startActivity(intent);
				}else if(index_fifth==2){
					MarketUtils.openShare(Activity_Main.this, Activity_Main.this);
				}
			}
			break;
		case R.id.layout_top_mid_left:
			if (index == 1) {
				index_first_l = 1;
				// Entering sub-list 1 always shows the loading state. `flashtype_zzjx_l` becomes 2
				// only when rows are already shown; otherwise it keeps its previous value.
				// `mt_zzjx_l` is reset to 0 before every fresh QueryScore_L, here and in the
				// tab-switch path below.
				isShowLoad_l=true;
				setView_zhibo();
				if(scoreInfoVec_l_show!=null&&scoreInfoVec_l_show.size()>0){
					flashtype_zzjx_l=2;
				}
				mt_zzjx_l=0;
				QueryScore_L();
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			} 
			// This runs for every tab, even when neither branch above matched, so the top tab
			// highlight is always redrawn.
			setView_top_mid();
			break;
		case R.id.layout_top_mid_mid:
			if (index == 1) {
				index_first_l = 2;
				flashtype_jjks_l=1;
				setView_zhibo();
				QueryDiary_L(page_jjks_l);
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			} else if (index == 5) {
				index_fifth = 1;
				img_top_left.setVisibility(View.VISIBLE);
				img_top_left.setImageResource(R.drawable.btn_main_guanzhu_top);
				img_top_right.setVisibility(View.VISIBLE);
				img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
				setView_faxian();
				if (token == null || token.equals("")) {
					layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
					tv_dongtai_woguanzhude_login.setVisibility(View.VISIBLE);
					tv_dongtai_msg.setText("未登录，请先登录");
					mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
				} else {
					layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
					mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
					flash_type_wgzd=1;
					QueryDongTai_Me();
				}
				
			}
			setView_top_mid();
			break;
		case R.id.layout_top_mid_right:
			if (index == 1) {
				index_first_l = 3;
				flashtype_yjjs_l=1;
				setView_zhibo();
				QueryDiary_End_L(page_yjjs_l);
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			} else if (index == 5) {
				index_fifth = 2;
				img_top_left.setVisibility(View.INVISIBLE);
				img_top_right.setVisibility(View.VISIBLE);
				img_top_right.setImageResource(R.drawable.btn_share);
				setView_faxian();
				setView_faxian_paihang();
				setView_AD_PaiHangBang();
				if(index_fifth_paihang==1){
					flash_type_zhuanjia=1;
					QueryZhuanJiaBang();
				}
			}
			setView_top_mid();
			break;
		case R.id.layout_top_mid_right_1:
			// Favourites need a token. Without one, the login screen opens, and neither the
			// sub-tab nor the highlight changes.
			if (token == null || token.equals("")) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			} else {
				if (index == 1) {
					index_first_l = 4;
					flashtype_shoucang_l=1;
					setView_zhibo();
					QueryMyFav_L();
					layout_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
				}
				setView_top_mid();
			}
			break;
		case R.id.layout_bottom_item1:
			if (index == 1) {
				// 再次点击当前页签时刷新当前列表
				if (index_first_l == 1) {
					// Re-tapping tab 1 on sub-list 1 drops both the list and the adapter, so
					// onRefresh rebuilds them from scratch. The spinner is started before
					// onRefresh so the indicator shows for this manual reload.
					scoreInfoVec_l = new Vector<ScoreInfo_L>();
					adapter_zzjx_l = null;
					mSwipeRefreshWidget_zzjx_l.setRefreshing(true);
				} else if (index_first_l == 2) {
					mSwipeRefreshWidget_jjks_l.setRefreshing(true);
				} else if (index_first_l == 3) {
					mSwipeRefreshWidget_yjjs_l.setRefreshing(true);
				}else if (index_first_l == 4) {
					mSwipeRefreshWidget_shoucangjia_l.setRefreshing(true);
				}
				onRefresh();
			} else {
				index=1;
				ShowLayout();
				setView_top();
				setView_top_mid();
				setView_zhibo();
				// Returning to tab 1 re-queries sub-lists 1 to 3. Sub-list 4 only restores the top
				// buttons and keeps its current data.
				if (index_first_l == 1) {
					layout_top_left.setVisibility(View.VISIBLE);
					img_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
					isShowLoad_l = true;
					
					if(scoreInfoVec_l_show!=null&&scoreInfoVec_l_show.size()>0){
						flashtype_zzjx_l=2;
					}
					mt_zzjx_l=0;
					QueryScore_L();
				} else if (index_first_l == 2) {
					layout_top_left.setVisibility(View.VISIBLE);
					img_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
					flashtype_jjks_l = 1;
					QueryDiary_L(page_jjks_l);
				} else if (index_first_l == 3) {
					layout_top_left.setVisibility(View.VISIBLE);
					img_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
					flashtype_yjjs_l = 1;
					QueryDiary_End_L(page_yjjs_l);
				}else if (index_first_l == 4) {
					layout_top_left.setVisibility(View.VISIBLE);
					img_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
				}
			}
			break;
		case R.id.layout_bottom_item2:
			if (index == 2) {
				mSwipeRefreshWidget_schedule_l.setRefreshing(true);
				onRefresh();
			} else {
				index=2;
				ShowLayout();
				setView_top();
				setView_top_saicheng();
				setView_AD_Schedule();
				img_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
				// Switching to tab 2 always restarts the schedule at page 1 for `choiseDay_l`.
				page_schedule_l=1;
				flashtype_schedule_l=1;
				QueryDiary_day_new_l(choiseDay_l, page_schedule_l);
			}
			break;
		case R.id.layout_bottom_item5:
			if (index == 5) {
				if (index_fifth == 1) {
					mSwipeRefreshWidget_woguanzhude.setRefreshing(true);
				}else if (index_fifth == 2) {
					if(index_fifth_paihang==1){
						mSwipeRefreshWidget_zhuanjia.setRefreshing(true);
					}else if(index_fifth_paihang==2){
						mSwipeRefreshWidget_caifu.setRefreshing(true);
					}else if(index_fifth_paihang==3){
						mSwipeRefreshWidget_mingdeng.setRefreshing(true);
					}
				} 
				onRefresh();
			} else {
				index=5;
				
				// The guide dialog shows each time tab 5 is entered while "is_show_yindao_pyq" is
				// false. It cannot be cancelled by tapping outside.
				if(!sp.getBoolean("is_show_yindao_pyq", false)){
					Dialog_YongHuYinDao.Builder builder=new Dialog_YongHuYinDao.Builder(Activity_Main.this, 6);
					builder.setCannel(false);
					builder.create().show();
				}
				
				ShowLayout();
				setView_top();
				setView_top_mid();
				setView_faxian();
				// When the user is not logged in, the unlogin panel replaces the list and no query
				// runs. `flash_type_wgzd` is reset to 1 before every QueryDongTai_Me call.
				if (index_fifth == 1) {
					img_top_left.setVisibility(View.VISIBLE);
					img_top_left.setImageResource(R.drawable.btn_main_guanzhu_top);
					img_top_right.setVisibility(View.VISIBLE);
					img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
					if (token == null || token.equals("")) {
						layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
						tv_dongtai_woguanzhude_login.setVisibility(View.VISIBLE);
						tv_dongtai_msg.setText("未登录，请先登录");
						tv_dongtai_woguanzhude_login.setText("登录");
						listview_woguanzhude.setVisibility(View.GONE);
					} else {
						layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
						listview_woguanzhude.setVisibility(View.VISIBLE);
						flash_type_wgzd=1;
						QueryDongTai_Me();
					}
					
				}else if(index_fifth==2){
					img_top_left.setVisibility(View.INVISIBLE);
					img_top_right.setVisibility(View.VISIBLE);
					img_top_left.setImageResource(R.drawable.btn_share);
					setView_AD_PaiHangBang();
					if(index_fifth_paihang==1){
						flash_type_zhuanjia=1;
						QueryZhuanJiaBang();
					}else if(index_fifth_paihang==2){
						flash_type_caifu=1;
						QueryCaifuBang();
					}else if(index_fifth_paihang==3){
						flash_type_mingdeng=1;
						QueryMingdengBang();
					}
				}
			}
			break;
		// Tabs 3 and 4 have no re-tap branch. Every tap reruns the full setup and query.
		case R.id.layout_bottom_item3:
			index=3;
			ShowLayout();
			setView_top();
			img_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(R.drawable.btn_dingyueguanli);
			setView_AD_ShuJu();
			QueryHotLeague_L();
			break;
		case R.id.layout_bottom_item4:
			index=4;
			img_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(R.drawable.btn_dingyueguanli);
			ShowLayout();
			setView_top();
			setView_me();
			setView_AD_Me();
			setView_notice_tishi();
			// User info is fetched only when logged in. Otherwise tab 4 shows whatever setView_me
			// draws.
			if (token != null && !token.equals("")) {
				GetUserInfo();
			}
			break;
		case R.id.layout_zzjx_nba:
			if (token == null || token.equals("")) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				// NBA、CBA、关注三个筛选互斥
				if(is_nba==0){
					is_nba=1;
					layout_zzjx_nba.setBackgroundResource(R.drawable.zzjx_filter_left_click);
					if(is_cba==1){
						is_cba=0;
						layout_zzjx_cba.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
					}
					if(is_fav_l==1){
						is_fav_l=0;
						layout_zzjx_guanzhu_l.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
					}
				}else{
					is_nba=0;
					layout_zzjx_nba.setBackgroundResource(R.drawable.zzjx_filter_left_normal);
				}
				filtersort_zzjx_l();
			}
			
			break;
		case R.id.layout_zzjx_cba:
			if (token == null || token.equals("")) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				if(is_cba==0){
					is_cba=1;
					layout_zzjx_cba.setBackgroundResource(R.drawable.zzjx_filter_mid_click_1);
					if(is_nba==1){
						is_nba=0;
						layout_zzjx_nba.setBackgroundResource(R.drawable.zzjx_filter_left_normal);
					}
					if(is_fav_l==1){
						is_fav_l=0;
						layout_zzjx_guanzhu_l.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
					}
				}else{
					is_cba=0;
					layout_zzjx_cba.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
				}
				filtersort_zzjx_l();
			}
			
			break;
		case R.id.layout_zzjx_guanzhu_l:
			if (token == null || token.equals("")) {
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				if(is_fav_l==0){
					is_fav_l=1;
					layout_zzjx_guanzhu_l.setBackgroundResource(R.drawable.zzjx_filter_mid_click_2);
					if(is_cba==1){
						is_cba=0;
						layout_zzjx_cba.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
					}
					if(is_nba==1){
						is_nba=0;
						layout_zzjx_nba.setBackgroundResource(R.drawable.zzjx_filter_left_normal);
					}
				}else{
					is_fav_l=0;
					layout_zzjx_guanzhu_l.setBackgroundResource(R.drawable.zzjx_filter_mid_normal);
				}
				filtersort_zzjx_l();
			}
			
			break;
		case R.id.layout_zzjx_share_l:
			// Opens the companion app by package name when it is installed. Otherwise it falls
			// back to the web page in Activity_DefaultWeb.
			if (MarketUtils.isAppInstalled(Activity_Main.this,"com.jalvevik.dszuqiu")) {
				MarketUtils.doStartApplicationWithPackageName(Activity_Main.this,"com.jalvevik.dszuqiu");
 			} else {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_DefaultWeb.class);
				intent.putExtra("title", "DS篮球");
				intent.putExtra("url", "http://www.football-app.example/share");
				startActivity(intent);
			}
			break;
		case R.id.layout_zzjx_noinfo_l:
			// TurnStart_L runs before the query. This reload is done with the loading indicator
			// turned off.
			TurnStart_L();
			isShowLoad_l=false;
			QueryScore_L();
			break;
		case R.id.layout_pushwindow:
			layout_pushwindow.setVisibility(View.GONE);
			// The popup bitmap is recycled as soon as the window is hidden, so it cannot be drawn
			// again.
			bitmap_tanchuang.recycle();
		break;
		case R.id.img_push:
			layout_pushwindow.setVisibility(View.GONE);
			bitmap_tanchuang.recycle();
			// With a null `bannerInfo_window` the tap only closes the window. "inside" reuses the
			// bottom-tab handling by calling onClick with that tab's view: "sai_cheng" opens tab 2
			// and "user" opens tab 4. Any other value does nothing. "out" opens `url` with
			// ACTION_VIEW.
			if(bannerInfo_window!=null){
				if(bannerInfo_window.click_operation.equals("inside")){
					if(bannerInfo_window.click_value.equals("sai_cheng")){
						onClick(layout_bottom_item2);
					}else if(bannerInfo_window.click_value.equals("user")){
						onClick(layout_bottom_item4);
					}
				}else if(bannerInfo_window.click_operation.equals("out")){
					Intent intent_push=new Intent();
					intent_push.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(bannerInfo_window.url);
					intent_push.setData(content_url);
					startActivity(intent_push);
				}
			}
		break;
		// This entry sends "country_id", while the other regions send "continent_id". The
		// receiving screen gets a different key, not just a different number.
		case R.id.tv_shuju_guoji:
			Intent intent2=new Intent();
			intent2.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent2.putExtra("country_id", 4);
			intent2.putExtra("name", "国际");
			startActivity(intent2);
		break;
		case R.id.tv_shuju_ouzhou:
			Intent intent3=new Intent();
			intent3.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent3.putExtra("continent_id", 3);
			intent3.putExtra("name", "欧洲");
			startActivity(intent3);
		break;
		case R.id.tv_shuju_yazhou:
			Intent intent4=new Intent();
			intent4.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent4.putExtra("continent_id", 2);
			intent4.putExtra("name", "亚洲");
			startActivity(intent4);
		break;
		case R.id.tv_shuju_meizhou:
			Intent intent5=new Intent();
			intent5.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent5.putExtra("continent_id", 6);
			intent5.putExtra("name", "美洲");
			startActivity(intent5);
		break;
		case R.id.tv_shuju_feizhou:
			Intent intent6=new Intent();
			intent6.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent6.putExtra("continent_id", 4);
			intent6.putExtra("name", "非洲");
			startActivity(intent6);
		break;
		case R.id.tv_shuju_dayangzhou:
			Intent intent7=new Intent();
			intent7.setClass(Activity_Main.this, Activity_ShuJuList.class);
			intent7.putExtra("continent_id", 10);
			intent7.putExtra("name", "大洋洲");
			startActivity(intent7);
		break;
		// Changing the avatar is silently ignored when logged out.
		case R.id.img_user_head:
			if (token == null || token.equals("")) {
				break;
			}
			Dialog_ChoisePicture.Builder builder_choisepic=new Dialog_ChoisePicture.Builder(Activity_Main.this);
			builder_choisepic.setCannel(true);
			builder_choisepic.setCameraButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The camera always writes to the same file, userhead.jpg under dslanqiu/photo
					// on external storage, so each shot overwrites the last. The directory is
					// created first if needed. Request code 0 means camera and 1 means gallery;
					// results are told apart by this code.
					File dir = new File(Environment.getExternalStorageDirectory() + "/dslanqiu/photo/");
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					File f = new File(dir, "userhead.jpg");
					Uri u = Uri.fromFile(f);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intent, 0);
					dialog.dismiss();
				}
			});
			builder_choisepic.setLocalPicButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					/* 开启Pictures画面Type设定为image */
					intent.setType("image/*");
					/* 使用Intent.ACTION_GET_CONTENT这个Action */
					intent.setAction(Intent.ACTION_GET_CONTENT);
					/* 取得相片后返回本画面 */
					startActivityForResult(intent, 1);
					dialog.dismiss();
				}
			});
			builder_choisepic.create().show();
		break;
		case R.id.tv_user_name:
			if (token == null || token.equals("")) {
				Intent intent_login=new Intent();
				intent_login.setClass(Activity_Main.this, Activity_Login.class);
				intent_login.putExtra("from", "Activity_Main");
				startActivity(intent_login);
			}
		break;
		case R.id.layout_user_level:
			Intent intent_level=new Intent();
			intent_level.setClass(Activity_Main.this, Activity_MyLevel.class);
			startActivity(intent_level);
		break;
		case R.id.img_qiaodao:
			if (token == null || token.equals("")) {
				Intent intent_login=new Intent();
				intent_login.setClass(Activity_Main.this, Activity_Login.class);
				intent_login.putExtra("from", "Activity_Main");
				startActivity(intent_login);
			}else{
				// Signing in needs a bound mobile number. If the email contains either app-issued
				// domain, the user must bind an account (Activity_BindAccount_1). Other users bind
				// a phone instead. Both dialogs show the same message.
				if(sp.getString("mobile", "").equals("")){
					// 系统分配的邮箱账号需先绑定账号，其余账号绑定手机
					if(sp.getString("email", "").indexOf("@football-app.example")>=0||sp.getString("email", "").indexOf("@basketball-app.example")>=0){
						Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Main.this);
						builder.setCannel(true);
						builder.setMessage("请先绑定手机号码");
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent=new Intent();
								intent.setClass(Activity_Main.this, Activity_BindAccount_1.class);
								intent.putExtra("type", 1);
								startActivity(intent);
								dialog.dismiss();
							}
						});
						builder.create().show();
					}else{
						Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Main.this);
						builder.setCannel(true);
						builder.setMessage("请先绑定手机号码");
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent=new Intent();
								intent.setClass(Activity_Main.this, Activity_BindPhone.class);
								intent.putExtra("type", 1);
								startActivity(intent);
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				}else{
					// The sign-in request is sent only while "is_qiandao" is 0, so later taps do
					// nothing.
					if(sp.getInt("is_qiandao", 0)==0){
						UserQiaoDao();
					}
				}
			}
		break;
		case R.id.layout_sign:
			Intent intent_sign=new Intent();
			intent_sign.setClass(Activity_Main.this, Activity_UserSign.class);
			startActivity(intent_sign);
		break;
		case R.id.img_sign_arrow:
			// Toggles the sign text between one line and full length, then redraws it.
			if(sign_is_show_all){
				sign_is_show_all=false;
				tv_sign.setSingleLine(true);
			}else{
				sign_is_show_all=true;
				tv_sign.setSingleLine(false);
			}
			setView_me_sign();
		break;
		// Both entries open the same wealth screen.
		case R.id.layout_jifen:
		case R.id.layout_qiubi:
			Intent intent_wealth=new Intent();
			intent_wealth.setClass(Activity_Main.this, Activity_MyWealth.class);
			startActivity(intent_wealth);
		break;
		case R.id.layout_guanzhu:
			Intent intent_dongtai1=new Intent();
			intent_dongtai1.setClass(Activity_Main.this, Activity_YongHuQuanZi.class);
			intent_dongtai1.putExtra("userid", sp.getInt("user_id", 0));
			intent_dongtai1.putExtra("index", 1);
			startActivity(intent_dongtai1);
		break;
		case R.id.layout_fensi:
			Intent intent_dongtai2=new Intent();
			intent_dongtai2.setClass(Activity_Main.this, Activity_YongHuQuanZi.class);
			intent_dongtai2.putExtra("userid", sp.getInt("user_id", 0));
			intent_dongtai2.putExtra("index", 2);
			startActivity(intent_dongtai2);
		break;
		case R.id.layout_vip:
			Intent intent_buy_vip=new Intent();
			intent_buy_vip.setClass(Activity_Main.this, Activity_PayVIP.class);
			intent_buy_vip.putExtra("from", "Activity_Main");
			startActivity(intent_buy_vip);
		break;
		case R.id.layout_crown:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				// The coin dialog starts with an amount of 0.0. It stays open when the input is
				// rejected.
				final Dialog_BuyCoin.Builder builder_buycoin=new Dialog_BuyCoin.Builder(Activity_Main.this,0.0);
				builder_buycoin.setCannel(true);
				builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String temp=builder_buycoin.et_coin.getEditableText().toString().trim();
						// An empty amount is rejected, and so is anything below 10. For example, 9
						// gives a toast, while 10 opens the payment choice and closes this dialog.
						if(temp.equals("")){
							Toast.makeText(Activity_Main.this, "球币数量不能为空", 0).show();
						}else{
							int tempNum=Integer.parseInt(temp);
							if(tempNum<10){
								Toast.makeText(Activity_Main.this, "最少购买10球币", 0).show();
							}else{
								Dialog_ChoisePayType.Builder builder_pay=new Dialog_ChoisePayType.Builder(Activity_Main.this);
								builder_pay.setCannel(true);
								builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// `solution_pay` is set before BuyCoin so the chosen
										// method is kept in the field as well as passed in.
										solution_pay="alipay";
										BuyCoin(tempNum,solution_pay);
										dialog.dismiss();
									}
								});
								builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										solution_pay="wechatpay";
										BuyCoin(tempNum,solution_pay);
										dialog.dismiss();
									}
								});
								builder_pay.create().show();
								dialog.dismiss();
							}
						}
					}
				});
				builder_buycoin.create().show();
			}
		break;
		case R.id.layout_mall:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Mall.class);
				startActivity(intent);
			}
		break;
		case R.id.layout_userinfo:
			// Opens the login screen when there is no token, and the user info screen otherwise.
			if (token.equals("")||token==null||token.equals("")||token==null) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_UserInfo.class);
				startActivity(intent);
			}
		break;
		case R.id.layout_wodedongtai:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_YongHuDongTai.class);
				intent.putExtra("userid", sp.getInt("user_id", 0));
				startActivity(intent);
			}
		break;
		case R.id.layout_myjingcai:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_MyJingCai.class);
				startActivity(intent);
			}
		break;
		case R.id.layout_renwu:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Task.class);
				startActivity(intent);
			}
		break;
		case R.id.layout_yonghufankui:
			if (token == null || token.equals("")) {
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}else{
				// 反馈需要用户自己的邮箱以便回复
				if(sp.getString("email", "").indexOf("@football-app.example")<0&&sp.getString("email", "").indexOf("@basketball-app.example")<0&&!sp.getString("email", "").equals("")){
					Intent intent=new Intent();
					intent.setClass(Activity_Main.this, Activity_Feedback.class);
					startActivity(intent);
				}else{
					Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Main.this);
					builder.setCannel(true);
					builder.setMessage("请先绑定邮箱，以便我们能回复您的反馈");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent=new Intent();
							intent.setClass(Activity_Main.this, Activity_BindPhone.class);
							intent.putExtra("type", 2);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
				
			}
		break;
		case R.id.layout_guanyuwom:
			Intent intent_guanyuwom=new Intent();
			intent_guanyuwom.setClass(Activity_Main.this, Activity_Other.class);
			startActivity(intent_guanyuwom);
		break;
		case R.id.img_exit:
			Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_Main.this);
			builder.setCannel(true);
			builder.setMessage("确定退出?");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UserLoginOut();
					dialog.dismiss();
				}
			});
			builder.create().show();
		break;
		case R.id.tv_dongtai_woguanzhude_login:
			if(token!=null&&!token.equals("")){
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_HuoYueYongHu.class);
				startActivity(intent);
			}else{
				// `dongtai_goto_login` is set only on this path, just before the login screen
				// opens.
				dongtai_goto_login=true;
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
		break;
		case R.id.img_dongtai_add:
			Intent intent_faedongtai=new Intent();
			intent_faedongtai.setClass(Activity_Main.this, Activity_FaBuDongTai.class);
			startActivity(intent_faedongtai);
		break;
		case R.id.layout_zhuanjiabang:
			// Tapping an already selected expert list opens the type popup with
			// `type_zhuanjiabang`. Otherwise it selects that list and queries with
			// `flash_type_zhuanjia` 4, while the tab-entry path uses 1.
			if(index_fifth_paihang==1){
				PopWindow_PaiHangType pop=new PopWindow_PaiHangType(Activity_Main.this,Activity_Main.this,1,type_zhuanjiabang);
				pop.showPopupWindow(layout_paihang_type);
			}else{
				index_fifth_paihang = 1;
				setView_faxian_paihang();
				flash_type_zhuanjia=4;
				QueryZhuanJiaBang();
			}
		break;
		case R.id.layout_caifubang:
			// The wealth list has no type popup. Every tap reselects it and queries with
			// `flash_type_caifu` 1.
			index_fifth_paihang = 2;
			setView_faxian_paihang();
			flash_type_caifu=1;
			QueryCaifuBang();
		break;
		case R.id.layout_mingdengbang:
			// Same rule as the expert list: re-tapping opens the popup with mode 2, and a first
			// tap queries with `flash_type_mingdeng` 4.
			if(index_fifth_paihang==3){
				PopWindow_PaiHangType pop=new PopWindow_PaiHangType(Activity_Main.this,Activity_Main.this,2,type_mingdengbang);
				pop.showPopupWindow(layout_paihang_type);
			}else{
				index_fifth_paihang = 3;
				setView_faxian_paihang();
				flash_type_mingdeng=4;
				QueryMingdengBang();
			}
		break;
		default:
			break;
		}
	}

	/**
	 * Main screen that dispatches pull-to-refresh and load-more by the current page (index) and its
	 * sub-tab (index_first_l, index_fifth, index_fifth_paihang). Each list keeps its own page,
	 * flashtype and mIsRefreshing fields, so a new list needs all three set in both listeners.
	 */

	/**
	 * 上拉监听
	 */
	@Override
	public void onUpLoad() {

		// Load-more raises the page before querying, so the next page is requested. Refresh below
		// resets it to 1. Tabs without a branch here ignore pull-up.
		if (index == 1) {
			if (index_first_l == 2) {
				// 竞技看法
				flashtype_jjks_l = 3;
				page_jjks_l++;
				QueryDiary_L(page_jjks_l);
			} else if (index_first_l == 3) {
				// 已结结算
				flashtype_yjjs_l = 3;
				page_yjjs_l++;
				QueryDiary_End_L(page_yjjs_l);
			}
		} else if (index == 2) {
			// Schedule paging stops once the loaded count reaches the server total. Otherwise the
			// list is told all data is loaded instead of asking for another page.
			if(diaryInfoVec_schedule_l.size()>=total_schedule_l){
				list_schedule_l.completeAllLoad("");
			}else{
			// 任务指南 -赛程
			flashtype_schedule_l=3;
			page_schedule_l++;
			QueryDiary_day_new_l(choiseDay_l, page_schedule_l);
			}
		} else if (index == 5) {
			// 个人中心
			if (index_fifth == 1) {
				// 我的动态
				flash_type_wgzd = 3;
				page_wgzd++;
				QueryDongTai_Me();
			}
		}
	}

	/**
	 * 刷新监听
	 */
	@Override
	public void onRefresh() {

		if (index == 1) {
			if (index_first_l == 1) {
				// 最新最详
				mIsRefreshing_zzjx_l = true;
				// Reset to 0 together with flashtype 2 before re-querying the 最新最详 list.
				mt_zzjx_l = 0;
				flashtype_zzjx_l = 2;
				isShowLoad_l = true;
				QueryScore_L();
			} else if (index_first_l == 2) {
				// 竞技看法
				mIsRefreshing_jjks_l = true;
				page_jjks_l = 1;
				flashtype_jjks_l = 4;
				QueryDiary_L(page_jjks_l);
			} else if (index_first_l == 3) {
				// 已结结算
				mIsRefreshing_yjjs_l = true;
				page_yjjs_l = 1;
				flashtype_yjjs_l = 4;
				QueryDiary_End_L(page_yjjs_l);
			}else if(index_first_l == 4){
				//我的收藏
				mIsRefreshing_shoucang_l = true;
				flashtype_shoucang_l=2;
				QueryMyFav_L();
			}
		} else if (index == 2) {
			// 任务指南--赛程
			mIsRefreshing_schedule_l = true;
			page_schedule_l = 1;
			flashtype_schedule_l = 1;
			QueryDiary_day_new_l(choiseDay_l, page_schedule_l);
		} else if (index == 5) {
			// 个人中心
			if (index_fifth == 1) {
				// 我的动态
				mIsRefreshing_wgzd = true;
				// A fresh map drops the cached 我的动态 views, so the refreshed page rebuilds them.
				dongtaiHashMap_me = new HashMap<Integer, View>();
				flash_type_wgzd = 4;
				page_wgzd = 1;
				QueryDongTai_Me();
			} else if (index_fifth == 2) {
				if (index_fifth_paihang == 1) {
					// 专家榜
					mIsRefreshing_zhuanjia = true;
					flash_type_zhuanjia = 4;
					page_zhuanjia = 1;
					QueryZhuanJiaBang();
				} else if (index_fifth_paihang == 3) {
					// 明灯榜
					mIsRefreshing_mingdeng = true;
					flash_type_mingdeng = 4;
					page_mingdeng = 1;
					QueryMingdengBang();
				} else if (index_fifth_paihang == 2) {
					// 彩富榜
					mIsRefreshing_caifu = true;
					flash_type_caifu = 4;
					page_caifu = 1;
					QueryCaifuBang();
				}
			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnIntent);
		// Forwarded to the share SDK first, whatever the result code, so its callbacks still get
		// the result.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, imageReturnIntent);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 0 reads the photo from a fixed path on external storage and crops it only if
			// the file exists.
			case 0:
				String path = Environment.getExternalStorageDirectory()
						+ "/dslanqiu/photo/userhead.jpg";
				File file = new File(path);
				if (file.exists()) {
					startPicCut(Uri.fromFile(file));
				}
				break;
			case 1:
				startPicCut(imageReturnIntent.getData());
				break;
			// Request 3 is the crop started in startPicCut. The cropped bitmap comes back in the
			// result extras.
			case 3:
				if (imageReturnIntent != null) {
					setPicToView(imageReturnIntent);
				}
				break;
			}
		}
	}

	private void setPicToView_1(Bitmap m) {
		try {
			if (m != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Starts at quality 100 and lowers it by 10 until the JPEG is at most 100 KB by
				// integer division. The loop runs while the length is at least 102400 bytes, so
				// 102399 bytes passes. A 250 KB image steps down through 90, 80 and so on.
				m.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				int options = 100;
				while (baos.toByteArray().length / 1024 > 100) {
					baos.reset();
					options -= 10;
					m.compress(Bitmap.CompressFormat.JPEG, options, baos);
				}
				headphoto = baos.toByteArray();
				UpLoadHead();
			}
		} catch (Exception e) {
		}
	}

	public void startPicCut(Uri uri) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;
		// Square 1:1 crop scaled to 300x300. return-data makes the cropper put the bitmap in the
		// "data" extra that setPicToView reads.
		Intent intentCarema = new Intent("com.android.camera.action.CROP");
		intentCarema.setDataAndType(uri, "image/*");
		intentCarema.putExtra("crop", true);
		intentCarema.putExtra("aspectX", 1);
		intentCarema.putExtra("aspectY", 1);
		intentCarema.putExtra("outputX", 300);
		intentCarema.putExtra("outputY", 300);
		intentCarema.putExtra("return-data", true);
		startActivityForResult(intentCarema, 3);
	}

	private void setPicToView(Intent picData) {
		Bundle bundle = picData.getExtras();
		if (bundle != null) {
			// The bitmap is taken from the "data" extra requested by return-data in startPicCut.
			Bitmap bitmap = bundle.getParcelable("data");
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				int options = 100;
				while (baos.toByteArray().length / 1024 > 100) {
					baos.reset();
					options -= 10;
					bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				}
				headphoto = baos.toByteArray();
				UpLoadHead();
			} catch (Exception e) {
			}
		}
	}

	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Only the translucent-status bit is set or cleared, and the other window flags are kept.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Vibration, sound and banner each follow their own preference, and each defaults to on when
	 * unset.
	 */
	private void ShowPushView(final PushMsgInfo model) {
		if (sp.getBoolean("tishi_zhendong", true)) {
			MarketUtils.LocalVibrate(this);
		}
		if (sp.getBoolean("tishi_shengyin", true)) {
			if (model.push_type.equals("goal")) {
				// 进球
				if (model.is_goal == 1) {
					playSound(1, 0);
				} else if (model.is_goal == 2) {
					playSound(2, 0);
				}
			} else if (model.push_type.equals("qiangdui_lose")) {
				// 强队输了
				playSound(3, 0);
			} else if (model.push_type.equals("corner")) {
				// 角球
				playSound(4, 0);
			}
		}
		if (sp.getBoolean("tishi_hengfu", true)) {
			tv_leagueName.setText(model.leagueName);
			tv_hostName.setText(model.hostName);
			tv_guestName.setText(model.guestName);
			tv_hostgoal.setText(new StringBuilder().append(model.host_goal)
					.toString());
			tv_guestgoal.setText(new StringBuilder()
					.append(model.guest_goal).toString());
			layout_push_content.setBackgroundResource(R.drawable.push_bg_l);
			if (model.push_type.equals("race_begin")) {
				tv_status.setText("比赛即将开始");
				// 8 is View.GONE and 0 is View.VISIBLE. Kick-off hides the scores and team logos.
				tv_hostgoal.setVisibility(8);
				tv_guestgoal.setVisibility(8);
				img_push_type.setVisibility(0);
				img_push_type.setImageResource(R.drawable.push_basketball);
				img_push_host.setVisibility(8);
				img_push_guest.setVisibility(8);
			} else if (model.push_type.equals("race_end")) {
				tv_status.setText("比赛结束");
				tv_hostgoal.setVisibility(0);
				tv_guestgoal.setVisibility(0);
				img_push_type.setVisibility(0);
				img_push_type.setImageResource(R.drawable.push_basketball);
				img_push_host.setVisibility(8);
				img_push_guest.setVisibility(8);
				tv_hostName.setTextColor(getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_guestName.setTextColor(getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_hostgoal.setTextColor(getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_guestgoal.setTextColor(getResources().getColor(
						R.color.pushmsg_text_color_d));
			}
			layout_push.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent_1 = new Intent();
					intent_1.setClass(Activity_Main.this,
							Activity_RaceInfo_New_L.class);
					intent_1.putExtra("raceid", model.race_id);
					intent_1.putExtra("leagueName", model.leagueName);
					startActivity(intent_1);
				}
			});
			layout_push.setVisibility(View.VISIBLE);
			// 透明度，从0到1
			final Animation alpha = new AlphaAnimation(0f, 1f);
			alpha.setDuration(1000);
			// 重复次数
			alpha.setRepeatCount(0);

			alpha.setFillAfter(true);

			layout_push.setAnimation(alpha);
			// 这里设置动画监听器
			alpha.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// 动画开始
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					// 动画重复
				}

				// 动画结束
				@Override
				public void onAnimationEnd(Animation animation) {
					// 透明度，从1到0
					final Animation alpha_1 = new AlphaAnimation(1f, 0f);
					alpha_1.setDuration(1000);
					// 重复次数
					alpha_1.setRepeatCount(0);

					alpha_1.setFillAfter(true);
					alpha_1.setStartOffset(4000);
					layout_push.startAnimation(alpha_1);
					// 这里设置动画监听器
					alpha_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							// 动画开始
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
							// 动画重复
						}

						// 动画结束
						@Override
						public void onAnimationEnd(Animation animation) {
							// Once faded out, the banner is made unclickable and removed from
							// layout so it no longer takes taps.
							layout_push.setClickable(false);
							layout_push.setVisibility(View.GONE);
						}
					});

				}
			});
		}
	}

	/**
	 * Back does not finish the activity. It clears the isInApp/isInMain flags, cancels the timer
	 * task, and sends the user to the home screen. The key is reported as not consumed after that.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			editor = sp.edit();
			editor.putBoolean("isInApp", false);
			editor.putBoolean("isInMain", false);
			editor.commit();

			if (myTask_l != null) {
				myTask_l.cancel();
			}
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	/**
	 * The first call only arms isExit and shows a hint. A second call within 2000 ms clears the
	 * flags and exits the whole application.
	 */
	public void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出DS篮球",
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送消息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			editor = sp.edit();
			editor.putBoolean("isInApp", false);
			editor.putBoolean("isInMain", false);
			editor.commit();
			DSLQApplication.getInstance().exit();
		}
	}

	/**
	 * versionCanUse 0 forces an update. The dialog cannot be cancelled and 退出 kills the process. 1
	 * offers an optional update. Any other value shows no dialog.
	 */
	private void showDialog(final AppVersion version) {
		if (version.versionCanUse == 0) {
			// 必须更新
			Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(false);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setMessage(version.verMessage);
			builder.setNegativeButton("退出", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									System.exit(0);

								}
							});

			// In the forced case the dialog is not dismissed after download starts, so the user
			// cannot get past it.
			builder.setPositiveButton("下载", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Toast.makeText(Activity_Main.this, "下载中...",
											Toast.LENGTH_SHORT).show();
									// 下载app
									String downloadString = version.downloadURL;
									goToDownloadApk(downloadString);
									return;
								}
							});
			builder.create().show();
		} else if (version.versionCanUse == 1) {
			// 可选择更新
			Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(false);
			builder.setMessage(version.verMessage);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton("下载", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(Activity_Main.this, "下载中...",
									Toast.LENGTH_SHORT).show();
							// 下载app
							String downloadString = version.downloadURL;
							goToDownloadApk(downloadString);
							dialog.dismiss();
						}
					});
			builder.create().show();
		}

	}

	// 调用服务 下载apk
	private void goToDownloadApk(String downloadUrl) {
		Intent intent = new Intent(this, DownloadApkService.class);
		intent.putExtra("apkUrl", downloadUrl);
		startService(intent);
	}

	/**
	 * Home screen that holds the wealth ranking list. The token and the "user_id" stored in sp decide
	 * whether profile and follow taps need a login first.
	 */

	/**
	 * Binds the footer spinner and each feed row. A row's lower block depends on sync_type: race
	 * comment, jingcai, or plain post with pictures.
	 */
	/**
	 * Only the row holder is declared in this adapter.
	 */
	/**
	 * Adapter over dongtaiInfoVec_wgzd using item_dongtai rows and the same footer rules as
	 * CaifuBangAdapter.
	 */
	public class DongTaiMeAdapter extends SwipeRecyclerViewAdapter {
		private LayoutInflater _mInflater;
		/**
		 * The adapter holds the activity itself as its context, so every intent and resource
		 * lookup here uses the activity.
		 */
		private Context context = Activity_Main.this;

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;

		public DongTaiMeAdapter() {
			_mInflater = LayoutInflater.from(Activity_Main.this);
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				// The view is inflated without a parent, so the root's XML layout params are
				// dropped. Setting them here keeps the row full width.
				View footerView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.refresh_footer, null);
				footerView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Also stored in footerHolder so the base adapter can reach the current footer.
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(
						footerView);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else {
				View convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_dongtai, null);
				convertView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				holder = new ItemViewHolder(convertView);
			}
			return holder;
		}

		@Override
		public int GetItemCount() {
			return dongtaiInfoVec_wgzd.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The last adapter position is never a data row: it becomes the loading footer when
			// isFullScreen is set, otherwise an empty placeholder. Every earlier position is a
			// data item.
			if (!isFullScreen && (position + 1) == getItemCount()) {
				return TYPE_NULL;
			}
			if (isFullScreen && (position + 1) == getItemCount()) {
				return TYPE_FOOTER;
			}
			return TYPE_ITEM;
		}

        /**
         * Feed screen. It handles clicks and refresh or load-more through SwipeRecyclerView, and builds
         * its rows in DongTaiMeAdapter.
         */

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // Once every item counted by total_wgzd is loaded, the footer spinner is hidden.
                // This method never makes it visible again. An empty vector with a total of zero
                // also hides it.
                if (dongtaiInfoVec_wgzd.size() >= total_wgzd) {
                    h.footerRiv.setVisibility(View.GONE);
                } else {
                    // Rotation starts only if the spinner is still visible and isComplete is
                    // false, so a hidden footer never spins.
                    if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                // position indexes dongtaiInfoVec_wgzd directly. Item rows therefore have to come
                // before the footer, with no header offset.
                final DongTaiInfo model = dongtaiInfoVec_wgzd.get(position);
                // The avatar is loaded with a circular transform, and defaulthead is shown until
                // the image arrives.
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty token counts as logged out. Every listener in this
                        // adapter uses this same test before any action that needs an account.
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_Main");
                            startActivity(intent);
                        } else {
                            // The own-user test runs first, so the logged-in user always gets the
                            // broadcast, even if their id is 142575. sp.getInt falls back to 0, so
                            // an author with user_id 0 would match a user with no stored id.
                            if (model.user_id == sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setAction("com.jalvevik.dslanqiu.gerenzhuye");
                                sendBroadcast(intent);
                            } else if (model.user_id == 142575) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_Main.this, Activity_ZhuanTi_GuanFang.class);
                                intent.putExtra("user_id", 142575);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", model.user_id);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // new_editor 1 posts open Activity_ZhuanTi_Detail and all others open
                        // Activity_DongTaiDetail. Both receive the same "dongtai_id" extra.
                        if (model.new_editor == 1) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        }
                    }
                });
                ((ItemViewHolder) holder).tv_username.setText(model.username);
                // A league post shows "#" plus the league name in the league colour and opens that
                // league's page. Other posts show the ranking text from
                // MarketUtils.GetUserBangDan_All instead.
                if (model.is_liansaizixun == 1) {
                    ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.dongtai_league_bg));
                    ((ItemViewHolder) holder).tv_bangdan.setText("#" + model.leagueInfo.name);
                    ((ItemViewHolder) holder).tv_bangdan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
                            intent.putExtra("league_name", model.leagueInfo.name);
                            intent.putExtra("league_id", model.leagueInfo.id);
                            startActivity(intent);
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).tv_bangdan.setText(MarketUtils.GetUserBangDan_All(model.bangdan_type, model.bangdan_order, model.bangdan_is_inplay));
                    // The colour depends only on the boolean from MarketUtils.GetUserBangDanType:
                    // true gives yinglilv_zheng and false gives raceview_lishi_blue.
                    if (MarketUtils.GetUserBangDanType(model.bangdan_type)) {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                    }
                }
                // The pin icon is set both ways, so a recycled holder never keeps the previous
                // item's icon.
                if (model.is_user_top == 1) {
                    ((ItemViewHolder) holder).img_is_top.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).img_is_top.setVisibility(View.GONE);
                }
                if (model.sync_type.equals("bk_race_comment")) {
                    // add_time is expected in the same "yyyy/MM/dd HH:mm:ss" shape as this
                    // formatter. The slices rely on fixed positions: 0 to 10 is the date, 11 to 16
                    // is HH:mm, and 5 to 10 is MM/dd.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String todayDate = sdf.format(new Date());
                    String show_time = "";
                    // "Today" is a text compare against the device clock in its default time zone.
                    // An add_time shorter than 16 characters throws
                    // StringIndexOutOfBoundsException. An add_time using other separators never
                    // matches today, so it always shows the dated form.
                    if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
                        show_time = model.add_time.substring(11, 16);
                    } else {
                        // For race comments an older post shows only MM/dd, because the race clock
                        // may be appended in brackets after it. Other posts show MM/dd HH:mm
                        // instead.
                        show_time = model.add_time.substring(5, 10);
                    }
                    // An empty race_status shows the bare time. Otherwise the text from
                    // MarketUtils.GetCommentTime for that status and score is added in brackets.
                    if (model.commentInfo.race_status.equals("")) {
                        ((ItemViewHolder) holder).tv_time.setText(show_time);
                    } else {
                        ((ItemViewHolder) holder).tv_time.setText(show_time + "(" + MarketUtils.GetCommentTime(model.commentInfo.race_status, model.commentInfo.race_score) + ")");
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String todayDate = sdf.format(new Date());
                    String show_time = "";
                    if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
                        show_time = model.add_time.substring(11, 16);
                    } else {
                        // Unlike the race comment branch, older posts keep the hour and minute, so
                        // the slice runs from 5 to 16.
                        show_time = model.add_time.substring(5, 16);
                    }
                    ((ItemViewHolder) holder).tv_time.setText(show_time);
                }
                ((ItemViewHolder) holder).tv_commont_cnt.setText(model.comment_cnt + "");
                ((ItemViewHolder) holder).img_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_Main");
                            startActivity(intent);
                        } else {
                            if (model.user_id == sp.getInt("user_id", 0)) {
                                // The third builder argument depends on the viewer: 4 for the
                                // user's own post, 2 for a followed author, 1 otherwise. The sixth
                                // argument is always 1 here, and is_closed is passed through
                                // unchanged.
                                Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_Main.this, Activity_Main.this, 4, model.user_id, model.id, 1, model.is_closed);
                                builder.setCannel(true);
                                builder.create().show();
                            } else {
                                // Only an is_followed value of exactly 1 selects mode 2. Any other
                                // value falls to mode 1.
                                if (model.is_followed == 1) {
                                    Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_Main.this, Activity_Main.this, 2, model.user_id, model.id, 1, model.is_closed);
                                    builder.setCannel(true);
                                    builder.create().show();
                                } else {
                                    Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_Main.this, Activity_Main.this, 1, model.user_id, model.id, 1, model.is_closed);
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            }

                        }

                    }
                });
                // Unlike the comment and jingcai race views, this synced race view is rebuilt on
                // every bind, so it always reflects the current diaryInfo_tongbu_race. A
                // status_num of -1 hides the block entirely.
                if (model.is_have_tongbu_race) {
                    if (model.diaryInfo_tongbu_race.status_num == -1) {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
                        View view = MarketUtils.DrawRaceView(Activity_Main.this, model.diaryInfo_tongbu_race, ScreenWidth);
                        // The view returned by DrawRaceView must contain R.id.layout_stat,
                        // otherwise setting the listener throws NullPointerException.
                        LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                        layout_stat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A logged-out tap opens a confirm dialog (log in to follow
                                // matches) instead of going straight to login. Cancel only
                                // dismisses it.
                                if (token == null || token.equals("")) {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Login is started before the dismiss. The "from"
                                            // extra tells Activity_Login which screen sent it.
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_Main.this, Activity_Login.class);
                                            intent.putExtra("from", "Activity_Main");
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    // An is_faved of 0 follows the race and 1 unfollows it. Any
                                    // other value does nothing. The value is read when the star is
                                    // tapped, not when the row is built.
                                    if (model.diaryInfo_tongbu_race.is_faved == 0) {
                                        Fav(model.diaryInfo_tongbu_race.id);
                                    } else if (model.diaryInfo_tongbu_race.is_faved == 1) {
                                        UnFav(model.diaryInfo_tongbu_race.id);
                                    }
                                }
                            }
                        });
                        ((ItemViewHolder) holder).layout_tongbu_race.addView(view);
                    }
                } else {
                    ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                }
                // Every visibility is set explicitly in each sync_type branch, because holders are
                // recycled. A row that showed pictures or a jingcai card must not keep them.
                if (model.sync_type.equals("bk_race_comment")) {
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.removeAllViewsInLayout();
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content.setText(model.commentInfo.comment);
                    View view;
                    // Reuse the race view already built for this item
                    if (dongtaiHashMap_me.containsKey(model.id)) {
                        view = dongtaiHashMap_me.get(model.id);
                        // A View can have only one parent, and addView throws
                        // IllegalStateException while it still has one. The cached view may still
                        // sit in the container of another recycled holder, so that container is
                        // emptied first. removeAllViews clears every child of that old parent, not
                        // only this view.
                        ViewGroup temp = (ViewGroup) view.getParent();
                        if (temp != null) {
                            temp.removeAllViews();
                        }
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                    } else {

                        // A status_num of -1 marks a deleted race. It uses a one-line layout with
                        // the league short name, the teams and MM/dd in place of a score board.
                        if (model.diaryInfo.status_num == -1) {
                            // Inflating with a null root drops the layout params from the XML
                            // root. The view gets default params when it is added to its parent.
                            view = _mInflater.inflate(R.layout.item_dongtai_race_wuxiao, null);
                            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                            String leagueName = model.diaryInfo.leaguesInfo.short_name;
                            String hostName = model.diaryInfo.hostTeam.name;
                            String guestName = model.diaryInfo.guestTeam.name;
                            // The slice from 5 to 10 is MM/dd and needs race_time to be at least
                            // 10 characters long.
                            String time = model.diaryInfo.race_time.substring(5, 10);
                            tv_content.setText(leagueName + "  " + hostName + " VS " + guestName + "  " + time);
                            ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                        } else {
                            // The status "全" uses the item_dongtai_race_yjjs_l layout and scores
                            // from race_end. "未" uses item_dongtai_race_jjks_l with no scores. Any
                            // other status uses item_dongtai_race_zzjx_l with race_data and the
                            // live clock.
                            if (model.diaryInfo.status.equals("全")) {
                                view = _mInflater.inflate(R.layout.item_dongtai_race_yjjs_l, null);
                                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
                                TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
                                TextView tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
                                TextView tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
                                TextView tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
                                TextView tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
                                TextView tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
                                TextView tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
                                TextView tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
                                TextView tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
                                TextView tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
                                TextView tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
                                TextView view1 = (TextView) view.findViewById(R.id.tv_jieshu);

                                tv_leagueName.setText(model.diaryInfo.leaguesInfo.name);
                                // An empty race_time leaves the inflated text in place. A
                                // non-empty one must have at least 16 characters, giving
                                // "yyyy/MM/dd HH:mm".
                                if (!model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                // The two opening handicaps are joined with "/" here. The "未"
                                // layout uses " / " with spaces instead.
                                tv_chupan.setText("初：" + model.diaryInfo.rangfen_handicap + "/" + model.diaryInfo.daxiao_handicap);
                                // The comment count is capped for display: 10000 shows "9999+" and
                                // 9999 shows as is. This layout does not get the highlight used
                                // for counts above 100 in the others.
                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                // status_ml 2 lays the score out as two halves: q1 and q2 are the
                                // halves, any overtime is shown in the q3 column, and the q4 and
                                // ot columns are blanked. When status_ml is neither 2 nor 4, no
                                // score text is set and the layout's own text stays.
                                if (model.diaryInfo.status_ml == 2) {
                                    tv_host_q1.setText(model.diaryInfo.race_end.host_q1 + "");
                                    tv_guest_q1.setText(model.diaryInfo.race_end.guest_q1 + "");
                                    tv_host_q2.setText(model.diaryInfo.race_end.host_q2 + "");
                                    tv_guest_q2.setText(model.diaryInfo.race_end.guest_q2 + "");
                                    // Overtime appears only when either side has scored more than
                                    // zero in it, so a 0 to 0 overtime stays blank. Example for
                                    // the half layout: 40 + 45 + 8 shows a total of 93.
                                    if (model.diaryInfo.race_end.host_ot > 0 || model.diaryInfo.race_end.guest_ot > 0) {
                                        tv_host_q3.setText(model.diaryInfo.race_end.host_ot + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_end.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_ot) + "");
                                    } else {
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2) + "");
                                    }
                                    tv_host_q4.setText("");
                                    tv_guest_q4.setText("");
                                    tv_host_ot.setText("");
                                    tv_guest_ot.setText("");
                                } else if (model.diaryInfo.status_ml == 4) {
                                    tv_host_q1.setText(model.diaryInfo.race_end.host_q1 + "");
                                    tv_guest_q1.setText(model.diaryInfo.race_end.guest_q1 + "");
                                    tv_host_q2.setText(model.diaryInfo.race_end.host_q2 + "");
                                    tv_guest_q2.setText(model.diaryInfo.race_end.guest_q2 + "");
                                    tv_host_q3.setText(model.diaryInfo.race_end.host_q3 + "");
                                    tv_guest_q3.setText(model.diaryInfo.race_end.guest_q3 + "");
                                    tv_host_q4.setText(model.diaryInfo.race_end.host_q4 + "");
                                    tv_guest_q4.setText(model.diaryInfo.race_end.guest_q4 + "");
                                    if (model.diaryInfo.race_end.host_ot > 0 || model.diaryInfo.race_end.guest_ot > 0) {
                                        tv_host_ot.setText(model.diaryInfo.race_end.host_ot + "");
                                        tv_guest_ot.setText(model.diaryInfo.race_end.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4 + model.diaryInfo.race_end.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4 + model.diaryInfo.race_end.guest_ot) + "");
                                    } else {
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4) + "");
                                    }
                                }
                                // Bolding goes through the TextView's paint directly, which does
                                // not invalidate the view. It takes effect here only because the
                                // view is freshly inflated and has not been drawn yet. Each column
                                // pair compares the raw ints: the higher side is bold and a tie
                                // leaves both normal, so an unplayed 0 to 0 column stays plain.
                                TextPaint tp_h, tp_g;
                                if (model.diaryInfo.race_end.host_q1 > model.diaryInfo.race_end.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q1 < model.diaryInfo.race_end.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q2 > model.diaryInfo.race_end.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q2 < model.diaryInfo.race_end.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q3 > model.diaryInfo.race_end.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q3 < model.diaryInfo.race_end.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q4 > model.diaryInfo.race_end.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q4 < model.diaryInfo.race_end.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_ot > model.diaryInfo.race_end.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_ot < model.diaryInfo.race_end.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                // The totals used for bolding always sum all five fields, whatever
                                // status_ml is. Example: host 25+22+28+20+0 = 95 against guest
                                // 24+26+21+23+0 = 94 makes the host total bold.
                                int total_host = model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4 + model.diaryInfo.race_end.host_ot;
                                int total_guest = model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4 + model.diaryInfo.race_end.guest_ot;
                                if (total_host > total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (total_host < total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, Activity_RaceInfo_New_L.class);
                                        intent.putExtra("raceid", model.diaryInfo.id);
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                        context.startActivity(intent);

                                    }
                                });
                                ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                            } else if (model.diaryInfo.status.equals("未")) {
                                view = _mInflater.inflate(R.layout.item_dongtai_race_jjks_l, null);
                                TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_pankou = (TextView) view.findViewById(R.id.tv_pankou);
                                ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                                TextView view1 = (TextView) view.findViewById(R.id.tv_jieshu);
                                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                                tv_leagueName.setText(model.diaryInfo.leaguesInfo.name);

                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                // A count above 100 switches to the highlighted background and
                                // colour. Exactly 100 stays normal. Both cases are set, so the
                                // pair always matches.
                                if (model.diaryInfo.rcn > 100) {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.yinglilv_zheng));
                                } else {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.gray_1));
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                // Any non-zero live value shows the video icon. Only 0 hides it.
                                if (model.diaryInfo.live == 0) {
                                    img_live_video.setVisibility(View.GONE);
                                } else {
                                    img_live_video.setVisibility(View.VISIBLE);
                                }
                                tv_pankou.setText("初：" + model.diaryInfo.rangfen_handicap + " / " + model.diaryInfo.daxiao_handicap);
                                // This branch also guards against a null race_time before slicing.
                                if (model.diaryInfo.race_time != null && !model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                tv_time.setVisibility(View.GONE);
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, Activity_RaceInfo_New_L.class);
                                        intent.putExtra("raceid", model.diaryInfo.id);
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                        context.startActivity(intent);

                                    }
                                });
                                ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                            } else {
                                view = _mInflater.inflate(R.layout.item_dongtai_race_zzjx_l, null);
                                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
                                TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_daxiao = (TextView) view.findViewById(R.id.tv_daxiao);
                                TextView tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
                                TextView tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
                                TextView tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
                                TextView tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
                                TextView tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
                                TextView tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_rangfen = (TextView) view.findViewById(R.id.tv_rangfen);
                                TextView tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
                                TextView tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
                                TextView tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
                                TextView tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
                                TextView tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
                                TextView tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
                                ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                                TextView tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
                                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);

                                tv_leagueName.setText(model.diaryInfo.leaguesInfo.name);
                                if (!model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                tv_chupan.setText("初：" + model.diaryInfo.rangfen_handicap + "/" + model.diaryInfo.daxiao_handicap);
                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                if (model.diaryInfo.rcn > 100) {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.yinglilv_zheng));
                                } else {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.gray_1));
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                if (model.diaryInfo.live == 0) {
                                    img_live_video.setVisibility(View.GONE);
                                } else {
                                    img_live_video.setVisibility(View.VISIBLE);
                                }
                                // The clock is built as two parts, status_tm then status_ts, each
                                // formatted by MarketUtils.FormatLanQiuTime and joined with a
                                // colon.
                                tv_time.setText(MarketUtils.FormatLanQiuTime(model.diaryInfo.status_tm) + ":" + MarketUtils.FormatLanQiuTime(model.diaryInfo.status_ts));
                                // The period label follows the same two layouts. In the half
                                // layout, status_md 1, 2 and above 2 give first half, second half
                                // and overtime. In the quarter layout, status_md 1 to 4 give the
                                // first to fourth quarter and above 4 gives overtime. Any other
                                // value leaves the label as inflated.
                                if (model.diaryInfo.status_ml == 2) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_jieshu.setText("上半场");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_jieshu.setText("下半场");
                                    } else if (model.diaryInfo.status_md > 2) {
                                        tv_jieshu.setText("加时");
                                    }
                                } else if (model.diaryInfo.status_ml == 4) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_jieshu.setText("第一节");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_jieshu.setText("第二节");
                                    } else if (model.diaryInfo.status_md == 3) {
                                        tv_jieshu.setText("第三节");
                                    } else if (model.diaryInfo.status_md == 4) {
                                        tv_jieshu.setText("第四节");
                                    } else if (model.diaryInfo.status_md > 4) {
                                        tv_jieshu.setText("加时");
                                    }
                                }
                                // For the live score, only periods up to status_md are filled and
                                // later columns are blanked, so a match in its second period shows
                                // two columns. The total sums just the columns shown. A status_md
                                // of zero or below sets no score text at all.
                                if (model.diaryInfo.status_ml == 2) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText("");
                                        tv_guest_q2.setText("");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1) + "");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2) + "");
                                    } else if (model.diaryInfo.status_md > 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_ot + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_ot + "");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_ot) + "");
                                    }
                                } else if (model.diaryInfo.status_ml == 4) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText("");
                                        tv_guest_q2.setText("");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1) + "");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2) + "");
                                    } else if (model.diaryInfo.status_md == 3) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3) + "");
                                    } else if (model.diaryInfo.status_md == 4) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText(model.diaryInfo.race_data.host_q4 + "");
                                        tv_guest_q4.setText(model.diaryInfo.race_data.guest_q4 + "");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4) + "");
                                    } else if (model.diaryInfo.status_md > 4) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText(model.diaryInfo.race_data.host_q4 + "");
                                        tv_guest_q4.setText(model.diaryInfo.race_data.guest_q4 + "");
                                        tv_host_ot.setText(model.diaryInfo.race_data.host_ot + "");
                                        tv_guest_ot.setText(model.diaryInfo.race_data.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4 + model.diaryInfo.race_data.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4 + model.diaryInfo.race_data.guest_ot) + "");
                                    }
                                }
                                TextPaint tp_h, tp_g;
                                if (model.diaryInfo.race_data.host_q1 > model.diaryInfo.race_data.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q1 < model.diaryInfo.race_data.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q2 > model.diaryInfo.race_data.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q2 < model.diaryInfo.race_data.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q3 > model.diaryInfo.race_data.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q3 < model.diaryInfo.race_data.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q4 > model.diaryInfo.race_data.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q4 < model.diaryInfo.race_data.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_ot > model.diaryInfo.race_data.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_ot < model.diaryInfo.race_data.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                int total_host = model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4 + model.diaryInfo.race_data.host_ot;
                                int total_guest = model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4 + model.diaryInfo.race_data.guest_ot;
                                if (total_host > total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (total_host < total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                // The handicaps are shown as received, in their own columns, in
                                // addition to the combined opening line.
                                tv_rangfen.setText(model.diaryInfo.rangfen_handicap);
                                tv_daxiao.setText(model.diaryInfo.daxiao_handicap);
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                            }
                        }
                        // This is set after the status branches, so it covers all four layouts,
                        // including the deleted one. A view keeps a single click listener, so this
                        // replaces any listener set on the same view inside a branch. status_num
                        // is read at click time, not at build time.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (model.diaryInfo.status_num == -1) {
                                    Toast.makeText(Activity_Main.this, "该比赛已删除", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
                                    intent.putExtra("raceid", model.diaryInfo.id);
                                    intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                    Activity_Main.this.startActivity(intent);
                                }

                            }
                        });
                        // Only the race view is cached here. The comment text above it is rebound
                        // on every pass, but this view is built only on the first bind of this
                        // dongtai id.
                        dongtaiHashMap_me.put(model.id, view);
                    }

                } else if (model.sync_type.equals("jingcai")) {
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.removeAllViews();
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    // The reason text is shown only when it is non-empty and can_view_jingcai is
                    // 1. Either condition failing hides the content line.
                    if (model.jingcaiInfo.reason.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        if (model.jingcaiInfo.can_view_jingcai == 1) {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tv_content.setText(model.jingcaiInfo.reason);
                        } else {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        }

                    }
                    View view;
                    // Same cache and parent detach as the comment branch. Here the cached value is
                    // the whole layout_jingcai wrapper, so the jingcai card and its race are
                    // reattached together.
                    if (dongtaiHashMap_me.containsKey(model.id)) {
                        view = dongtaiHashMap_me.get(model.id);
                        ViewGroup temp = (ViewGroup) view.getParent();
                        if (temp != null) {
                            temp.removeAllViews();
                        }
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(view);
                    } else {
                        // The vertical wrapper puts the jingcai card first and the race below it.
                        // This wrapper is what goes into the holder and the cache.
                        LinearLayout layout_jingcai = new LinearLayout(Activity_Main.this);
                        layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        layout_jingcai.setOrientation(LinearLayout.VERTICAL);
                        View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_Main.this, model.jingcaiInfo);
                        view_jingcaiInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A free jingcai (shoufei_coin 0) or one already viewable opens
                                // Activity_JingCaiDetail with from "canturn". Only a paid, not yet
                                // viewable one reaches the purchase path.
                                if (model.jingcaiInfo.shoufei_coin == 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                                    intent.putExtra("jingcai_id", model.jingcaiInfo.id);
                                    intent.putExtra("from", "canturn");
                                    startActivity(intent);
                                } else {
                                    if (model.jingcaiInfo.can_view_jingcai == 1) {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                                        intent.putExtra("jingcai_id", model.jingcaiInfo.id);
                                        intent.putExtra("from", "canturn");
                                        startActivity(intent);
                                    } else {
                                        // A stored mobile number is required before any payment
                                        // prompt, so the purchase dialog is never shown while
                                        // "mobile" is empty in preferences. Both dialogs on this
                                        // path ask the user to bind a phone first.
                                        if (sp.getString("mobile", "").equals("")) {
                                            // Emails on neither of the two checked domains go to
                                            // Activity_BindPhone. Emails on either domain go to
                                            // Activity_BindAccount_1. Both get type 1 and show the
                                            // same message.
                                            if (sp.getString("email", "").indexOf("@football-app.example") < 0 && sp.getString("email", "").indexOf("@basketball-app.example") < 0) {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                                builder.setCannel(true);
                                                builder.setMessage("购买竞猜需先绑定手机");
                                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(Activity_Main.this, Activity_BindPhone.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.create().show();
                                            } else {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                                builder.setCannel(true);
                                                builder.setMessage("购买竞猜需先绑定手机");
                                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(Activity_Main.this, Activity_BindAccount_1.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.create().show();
                                            }
                                        } else {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            // The price comes from shoufei_coin and is shown in
                                            // the app's coin unit before anything is charged.
                                            builder.setMessage("您需要支付" + model.jingcaiInfo.shoufei_coin + "球币");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The purchase runs only from the positive button,
                                                    // and the dialog is dismissed after the call is
                                                    // made.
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
                        layout_jingcai.addView(view_jingcaiInfo);
                        // A deleted race inside a jingcai gets the same one-line layout as in the
                        // comment branch, with the jingcai background so it matches the card
                        // above.
                        if (model.diaryInfo.status_num == -1) {
                            view = _mInflater.inflate(R.layout.item_dongtai_race_wuxiao, null);
                            LinearLayout layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
                            layout_sub.setBackgroundResource(R.drawable.dongtai_bg_1);
                            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                            String leagueName = model.diaryInfo.leaguesInfo.short_name;
                            String hostName = model.diaryInfo.hostTeam.name;
                            String guestName = model.diaryInfo.guestTeam.name;
                            String time = model.diaryInfo.race_time.substring(5, 10);
                            tv_content.setText(leagueName + "  " + hostName + " VS " + guestName + "  " + time);
                            // The wrapper holds the jingcai card and the deleted-race line. It is
                            // added to the holder here because this branch skips the status
                            // layouts.
                            layout_jingcai.addView(view);
                            ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                        } else {
                            if (model.diaryInfo.status.equals("全")) {
                                view = _mInflater.inflate(R.layout.item_dongtai_race_yjjs_l, null);
                                LinearLayout layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
                                RelativeLayout layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
                                TextView view1 = (TextView) view.findViewById(R.id.tv_leagueName);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
                                TextView tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
                                TextView tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
                                TextView tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
                                TextView tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
                                TextView tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
                                TextView tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
                                TextView tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
                                TextView tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
                                TextView tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
                                TextView tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
                                TextView view2 = (TextView) view.findViewById(R.id.tv_jieshu);
                                // Inside a jingcai the league header is hidden and the background
                                // swapped, because the race sits under the jingcai card. The
                                // scoring rules are the same as in the standalone finished layout.
                                layout_leagueName.setVisibility(View.GONE);
                                layout_sub.setBackgroundResource(R.drawable.dongtai_bg_1);
                                if (!model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                tv_chupan.setText("初：" + model.diaryInfo.rangfen_handicap + "/" + model.diaryInfo.daxiao_handicap);
                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                // Same two-half and four-quarter layout as the standalone finished
                                // race: halves put overtime in the q3 column, and quarters use the
                                // ot column only when overtime is non-zero.
                                if (model.diaryInfo.status_ml == 2) {
                                    tv_host_q1.setText(model.diaryInfo.race_end.host_q1 + "");
                                    tv_guest_q1.setText(model.diaryInfo.race_end.guest_q1 + "");
                                    tv_host_q2.setText(model.diaryInfo.race_end.host_q2 + "");
                                    tv_guest_q2.setText(model.diaryInfo.race_end.guest_q2 + "");
                                    if (model.diaryInfo.race_end.host_ot > 0 || model.diaryInfo.race_end.guest_ot > 0) {
                                        tv_host_q3.setText(model.diaryInfo.race_end.host_ot + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_end.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_ot) + "");
                                    } else {
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2) + "");
                                    }
                                    tv_host_q4.setText("");
                                    tv_guest_q4.setText("");
                                    tv_host_ot.setText("");
                                    tv_guest_ot.setText("");
                                } else if (model.diaryInfo.status_ml == 4) {
                                    tv_host_q1.setText(model.diaryInfo.race_end.host_q1 + "");
                                    tv_guest_q1.setText(model.diaryInfo.race_end.guest_q1 + "");
                                    tv_host_q2.setText(model.diaryInfo.race_end.host_q2 + "");
                                    tv_guest_q2.setText(model.diaryInfo.race_end.guest_q2 + "");
                                    tv_host_q3.setText(model.diaryInfo.race_end.host_q3 + "");
                                    tv_guest_q3.setText(model.diaryInfo.race_end.guest_q3 + "");
                                    tv_host_q4.setText(model.diaryInfo.race_end.host_q4 + "");
                                    tv_guest_q4.setText(model.diaryInfo.race_end.guest_q4 + "");
                                    if (model.diaryInfo.race_end.host_ot > 0 || model.diaryInfo.race_end.guest_ot > 0) {
                                        tv_host_ot.setText(model.diaryInfo.race_end.host_ot + "");
                                        tv_guest_ot.setText(model.diaryInfo.race_end.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4 + model.diaryInfo.race_end.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4 + model.diaryInfo.race_end.guest_ot) + "");
                                    } else {
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4) + "");
                                    }
                                }
                                TextPaint tp_h, tp_g;
                                if (model.diaryInfo.race_end.host_q1 > model.diaryInfo.race_end.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q1 < model.diaryInfo.race_end.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q2 > model.diaryInfo.race_end.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q2 < model.diaryInfo.race_end.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q3 > model.diaryInfo.race_end.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q3 < model.diaryInfo.race_end.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q4 > model.diaryInfo.race_end.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q4 < model.diaryInfo.race_end.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_ot > model.diaryInfo.race_end.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_ot < model.diaryInfo.race_end.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                int total_host = model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4 + model.diaryInfo.race_end.host_ot;
                                int total_guest = model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4 + model.diaryInfo.race_end.guest_ot;
                                if (total_host > total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (total_host < total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                // The race goes into the wrapper, and the wrapper goes into the
                                // holder. Only the wrapper is ever a direct child of
                                // layout_zhuanfajingcai.
                                layout_jingcai.addView(view);
                                ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                            } else if (model.diaryInfo.status.equals("未")) {
                                // Same as the standalone "未" layout, with the header hidden and
                                // the jingcai background. The league name is not set because its
                                // header is hidden.
                                view = _mInflater.inflate(R.layout.item_dongtai_race_jjks_l, null);
                                LinearLayout layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
                                RelativeLayout layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
                                TextView view1 = (TextView) view.findViewById(R.id.tv_leagueName);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_pankou = (TextView) view.findViewById(R.id.tv_pankou);
                                ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                                TextView view2 = (TextView) view.findViewById(R.id.tv_jieshu);
                                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                                layout_leagueName.setVisibility(View.GONE);
                                layout_sub.setBackgroundResource(R.drawable.dongtai_bg_1);
                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                if (model.diaryInfo.rcn > 100) {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.yinglilv_zheng));
                                } else {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.gray_1));
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                if (model.diaryInfo.live == 0) {
                                    img_live_video.setVisibility(View.GONE);
                                } else {
                                    img_live_video.setVisibility(View.VISIBLE);
                                }
                                tv_pankou.setText("初：" + model.diaryInfo.rangfen_handicap + " / " + model.diaryInfo.daxiao_handicap);
                                if (model.diaryInfo.race_time != null && !model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                tv_time.setVisibility(View.GONE);
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                layout_jingcai.addView(view);
                                ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                            } else {
                                // Same live layout as the standalone one, with the header hidden.
                                // Period labels, blanked future columns and bolding follow the
                                // same rules.
                                view = _mInflater.inflate(R.layout.item_dongtai_race_zzjx_l, null);
                                LinearLayout layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
                                RelativeLayout layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
                                TextView view1 = (TextView) view.findViewById(R.id.tv_leagueName);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_daxiao = (TextView) view.findViewById(R.id.tv_daxiao);
                                TextView tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
                                TextView tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
                                TextView tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
                                TextView tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
                                TextView tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
                                TextView tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_rangfen = (TextView) view.findViewById(R.id.tv_rangfen);
                                TextView tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
                                TextView tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
                                TextView tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
                                TextView tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
                                TextView tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
                                TextView tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
                                ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                                TextView tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
                                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                                layout_leagueName.setVisibility(View.GONE);
                                layout_sub.setBackgroundResource(R.drawable.dongtai_bg_1);
                                if (!model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                tv_chupan.setText("初：" + model.diaryInfo.rangfen_handicap + "/" + model.diaryInfo.daxiao_handicap);
                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                if (model.diaryInfo.rcn > 100) {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.yinglilv_zheng));
                                } else {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.gray_1));
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                if (model.diaryInfo.live == 0) {
                                    img_live_video.setVisibility(View.GONE);
                                } else {
                                    img_live_video.setVisibility(View.VISIBLE);
                                }
                                tv_time.setText(MarketUtils.FormatLanQiuTime(model.diaryInfo.status_tm) + ":" + MarketUtils.FormatLanQiuTime(model.diaryInfo.status_ts));
                                if (model.diaryInfo.status_ml == 2) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_jieshu.setText("上半场");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_jieshu.setText("下半场");
                                    } else if (model.diaryInfo.status_md > 2) {
                                        tv_jieshu.setText("加时");
                                    }
                                } else if (model.diaryInfo.status_ml == 4) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_jieshu.setText("第一节");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_jieshu.setText("第二节");
                                    } else if (model.diaryInfo.status_md == 3) {
                                        tv_jieshu.setText("第三节");
                                    } else if (model.diaryInfo.status_md == 4) {
                                        tv_jieshu.setText("第四节");
                                    } else if (model.diaryInfo.status_md > 4) {
                                        tv_jieshu.setText("加时");
                                    }
                                }
                                if (model.diaryInfo.status_ml == 2) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText("");
                                        tv_guest_q2.setText("");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1) + "");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2) + "");
                                    } else if (model.diaryInfo.status_md > 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_ot + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_ot + "");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_ot) + "");
                                    }
                                } else if (model.diaryInfo.status_ml == 4) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText("");
                                        tv_guest_q2.setText("");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1) + "");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2) + "");
                                    } else if (model.diaryInfo.status_md == 3) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3) + "");
                                    } else if (model.diaryInfo.status_md == 4) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText(model.diaryInfo.race_data.host_q4 + "");
                                        tv_guest_q4.setText(model.diaryInfo.race_data.guest_q4 + "");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4) + "");
                                    } else if (model.diaryInfo.status_md > 4) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText(model.diaryInfo.race_data.host_q4 + "");
                                        tv_guest_q4.setText(model.diaryInfo.race_data.guest_q4 + "");
                                        tv_host_ot.setText(model.diaryInfo.race_data.host_ot + "");
                                        tv_guest_ot.setText(model.diaryInfo.race_data.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4 + model.diaryInfo.race_data.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4 + model.diaryInfo.race_data.guest_ot) + "");
                                    }
                                }
                                TextPaint tp_h, tp_g;
                                if (model.diaryInfo.race_data.host_q1 > model.diaryInfo.race_data.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q1 < model.diaryInfo.race_data.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q2 > model.diaryInfo.race_data.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q2 < model.diaryInfo.race_data.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q3 > model.diaryInfo.race_data.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q3 < model.diaryInfo.race_data.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q4 > model.diaryInfo.race_data.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q4 < model.diaryInfo.race_data.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_ot > model.diaryInfo.race_data.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_ot < model.diaryInfo.race_data.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                int total_host = model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4 + model.diaryInfo.race_data.host_ot;
                                int total_guest = model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4 + model.diaryInfo.race_data.guest_ot;
                                if (total_host > total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (total_host < total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                tv_rangfen.setText(model.diaryInfo.rangfen_handicap);
                                tv_daxiao.setText(model.diaryInfo.daxiao_handicap);
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                layout_jingcai.addView(view);
                                ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                            }
                        }
                        // This sits on the race view inside the wrapper, not on the jingcai card.
                        // The card keeps its own purchase and detail listener. A deleted race
                        // (status_num -1) only shows a toast saying the match was deleted.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (model.diaryInfo.status_num == -1) {
                                    Toast.makeText(Activity_Main.this, "该比赛已删除", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
                                    intent.putExtra("raceid", model.diaryInfo.id);
                                    intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                    Activity_Main.this.startActivity(intent);
                                }

                            }
                        });
                        // The wrapper is cached, not the race view, so a later bind re-adds the
                        // jingcai card and the race as one unit. The comment branch stores its
                        // race view in this same map, also keyed by model.id.
                        dongtaiHashMap_me.put(model.id, layout_jingcai);
                    }


                } else {
                    // The title is parsed as HTML, so markup in it is rendered rather than shown.
                    // An empty title hides the view.
                    if (model.title.equals("")) {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(model.title));
                    }
                    // new_editor 1 posts always show the summary, even when it is empty. Other
                    // posts show dongtai and hide the view when it is empty.
                    if (model.new_editor == 1) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        // Line breaks are dropped before HTML parsing, so consecutive lines are
                        // joined with no separator.
                        String tempContent = model.summary.replace("\n", "");
                        ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                    } else {
                        if (model.dongtai.equals("")) {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        } else {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                            String tempContent = model.dongtai.replace("\n", "");
                            // Each mentioned user found in the text is wrapped in a blue font tag.
                            // replace changes every occurrence of that "@name", and names missing
                            // from the text are skipped.
                            if (model.at_userVec != null && model.at_userVec.size() > 0) {
                                for (int i = 0; i < model.at_userVec.size(); i++) {
                                    FollowerInfo model_at = model.at_userVec.get(i);
                                    if (tempContent.indexOf("@" + model_at.username) >= 0) {
                                        tempContent = tempContent.replace("@" + model_at.username,
                                                "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                    }
                                }
                            }
                            ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                        }

                    }
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    // With no text (dongtai empty) the pictures get their full layout from
                    // MarketUtils.SetPicture_DongTai. With text, only the first picture is shown
                    // as a thumbnail beside it.
                    if (model.pictureVec != null && model.pictureVec.size() > 0) {
                        // This tests dongtai even for new_editor 1 posts, whose visible text comes
                        // from summary.
                        if (model.dongtai.equals("")) {
                            ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_tupian.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).layout_tupian.removeAllViewsInLayout();
                            MarketUtils.SetPicture_DongTai(ScreenWidth, model, Activity_Main.this, Activity_Main.this, model.pictureVec, ((ItemViewHolder) holder).layout_tupian);
                        } else {
                            ((ItemViewHolder) holder).img_tupian.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                            // Only the first picture's picture_f is loaded. The rest of pictureVec
                            // is not shown in this mode.
                            PictureInfo pictureInfo = model.pictureVec.get(0);
                            String path = pictureInfo.picture_f;
                            // The thumbnail is resized to 100 by 70 dp, converted for this screen,
                            // and center-cropped, so every row's thumbnail is the same size
                            // whatever the source shape.
                            int temp_100 = MarketUtils.dip2px(context, 100.0F);
                            int temp_70 = MarketUtils.dip2px(context, 70.0F);
                            Picasso.with(context).load(path)
                                    .placeholder(R.drawable.zhuanti_default).resize(temp_100, temp_70).centerCrop()
                                    .into(((ItemViewHolder) holder).img_tupian);
                        }
                    } else {
                        ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    }

                }
            }
        }
		
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public ImageView img_userhead;
			public ImageView img_uservip;
			public TextView tv_username;
			public TextView tv_content;
			public ImageView img_tupian;
			public TextView tv_commont_cnt,tv_bangdan;
			public ImageView img_operation;
			public TextView tv_title;
			public ImageView img_is_top;
			public TextView tv_time;
			public RelativeLayout layout_item;
			public LinearLayout layout_tupian,layout_zhuanfapinglun,layout_tongbu_race,layout_zhuanfajingcai;
			public ImageView img_toutiao;
			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				img_is_top = (ImageView) itemView.findViewById(R.id.img_is_top);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
				layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);
				layout_zhuanfajingcai = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
				tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
				layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);
				layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
			}

		}

	}

	/**
	 * Adapter for the wealth ranking. Each row shows rank, avatar, name, the jifen value and a
	 * follow button.
	 */
	public class CaifuBangAdapter extends SwipeRecyclerViewAdapter {
		private Context context = Activity_Main.this;

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				View footerView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.refresh_footer, null);
				footerView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(
						footerView);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else {
				View convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_caifubang, null);
				convertView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				holder = new ItemViewHolder(convertView);
			}
			return holder;
		}

		@Override
		public int GetItemCount() {
			return userinfoVec_caifu.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The last position is reserved the same way as in DongTaiMeAdapter: the footer when
			// isFullScreen, an empty placeholder otherwise.
			if (!isFullScreen && (position + 1) == getItemCount()) {
				return TYPE_NULL;
			}
			if (isFullScreen && (position + 1) == getItemCount()) {
				return TYPE_FOOTER;
			}
			return TYPE_ITEM;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

			if (holder instanceof FooterViewHolder) {// 加载更多
				FooterViewHolder footerHolder = (FooterViewHolder) holder;
				footerHolder.footerRiv.setVisibility(View.GONE);
			} else if (holder instanceof ItemViewHolder) {
				// The row model is final so the click listeners below capture this row's data.
				final UserInfo_PaiHang model = userinfoVec_caifu
						.get(position);
				// Both branches must set a colour because holders are recycled. Odd positions get
				// the stripe colour and even ones white, so position 3 is striped and position 4
				// is white.
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.white));
				}

				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) holder).img_userhead);

				((ItemViewHolder) holder).img_userhead
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// A null or empty token means not logged in. The login screen is
								// told it was opened from "Activity_Main".
								if (token == null || token.equals("")) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this,
											Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
								} else {
									// 已登录
									// 点击自己时发送个人主页广播；点击别人，跳转到别人的主页。
									if (model.user_id == sp
											.getInt("user_id", 0)) {
										Intent intent = new Intent();
										intent.setAction("com.jalvevik.dslanqiu.gerenzhuye");
										sendBroadcast(intent);
									} else {
										Intent yonghuzhuye = new Intent();
										yonghuzhuye.setClass(
												Activity_Main.this,
												Activity_YongHuZhuYe.class);
										yonghuzhuye.putExtra("userid",
												model.user_id);
										startActivity(yonghuzhuye);
									}
								}

							}

						});

				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);

				((ItemViewHolder) holder).tv_no.setText((position + 1) + "");
				// The shown rank is position + 1, so position 0 shows "1". The first three ranks
				// get their own colours and the rest share paihang_no_4. A colour is always set so
				// a recycled holder does not keep a top-three colour.
				if (position == 0) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_1));
				} else if (position == 1) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_2));
				} else if (position == 2) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_3));
				} else {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_4));
				}

				((ItemViewHolder) holder).tv_username.setText(model.username);

				((ItemViewHolder) holder).tv_caifuzhi.setText(model.jifen + "");

				// 关注按钮
				if (model.user_id == sp.getInt("user_id", 0)) {
					((ItemViewHolder) holder).img_guanzhu
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_guanzhu
							.setVisibility(View.VISIBLE);
					// The follow button is hidden on your own row. Otherwise its image follows
					// isFollow, where 1 means followed and 0 means not.
					if (model.isFollow == 1) {
						((ItemViewHolder) holder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_yes_1);
					} else if (model.isFollow == 0) {
						((ItemViewHolder) holder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}

				((ItemViewHolder) holder).img_guanzhu
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (token == null || token.equals("")) {
									// 未登录
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main.this);
									// The dialog can be cancelled. "取消" only dismisses it, and
									// "登录" opens the login screen before dismissing.
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注");
									builder.setNegativeButton("取消",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton("登录",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_Main.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_Main");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								} else {
									// 已登录
									if (model.isFollow == 1)// 取消关注
									{
										UnFollowUser(model.user_id);
									} else// 添加关注
									{
										FollowUser(model.user_id);
									}
								}

							}

						});
			}
		}

		/**
		 * Holds the views of one item_caifubang row, looked up once so binding does not search
		 * again.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public ItemViewHolder(View itemView) {
				super(itemView);
				// 财富排行榜
				layout_item = (LinearLayout) itemView
						.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView
						.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView
						.findViewById(R.id.img_uservip);
				tv_no = (TextView) itemView.findViewById(R.id.tv_no);
				tv_username = (TextView) itemView
						.findViewById(R.id.tv_username);
				tv_caifuzhi = (TextView) itemView
						.findViewById(R.id.tv_caifuzhi);
				img_guanzhu = (ImageView) itemView
						.findViewById(R.id.img_guanzhu);
			}

			// 财富排行榜
			public LinearLayout layout_item;
			public ImageView img_userhead, img_uservip, img_guanzhu;
			public TextView tv_no, tv_username, tv_caifuzhi;
		}

	}

	
	
	/**
	 * Adapter for the race list, mixing race rows, ad rows and one trailing footer or placeholder
	 * row.
	 */
	public class JiJiangKaiShiLQAdapter extends SwipeRecyclerViewAdapter {
		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		private static final int TYPE_FOOTER = 1;
		private Context context = Activity_Main.this;
		private Vector<PictureInfo> ad_vector;

		public JiJiangKaiShiLQAdapter(Vector<PictureInfo> ad_vector) {
			this.ad_vector = ad_vector;
		}

		@Override
		public int GetItemCount() {
			// Ads are interleaved with the diary rows, so the count is diary rows plus ad rows,
			// e.g. 20 diaries and 2 ads give 22.
			if (ad_vector != null && ad_vector.size() > 0) {
				return diaryInfoVec_l_show.size() + ad_vector.size();
			} else {
				return diaryInfoVec_l_show.size();
			}
		}

		@Override
		public int getItemViewType(int position) {
			// The last row is never a data row: it is the loading footer when isFullScreen is set,
			// otherwise an empty placeholder view.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else {
				if (isFullScreen && position + 1 == getItemCount()) {
					return TYPE_FOOTER;
				} else {
					if (ad_vector != null && ad_vector.size() > 0) {
						for (int i = 0; i < ad_vector.size(); i++) {
							// A row is an ad when its adapter position equals some ad's order_id,
							// so order_id counts positions including the ad rows themselves.
							if (position == ad_vector.get(i).order_id) {
								return TYPE_ITEM_2;
							}
						}
						return TYPE_ITEM_1;
					} else {
						return TYPE_ITEM_1;
					}

				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
				int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				// The footer holder is also kept in footerHolder, not only returned.
				footerHolder = new FooterViewHolder(view);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				View view = new TextView(parent.getContext());
				holder = new NullViewHolder(view);
			} else if (viewType == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_jjks_l, null);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				holder = new ItemViewHolder(view);
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_ad, null);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				holder = new ItemViewHolder_ad(view);
			}
			// An unknown view type returns null.
			return holder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
				final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = ((FooterViewHolder) holder);
				// Once the shown list holds at least total_jjks_l races, the list is told
				// everything is loaded instead of spinning the footer.
				if (diaryInfoVec_l_show.size() >= total_jjks_l) {
					list_diary_jjks_l.completeAllLoad("更多比赛请查看比赛日程");
				} else if (h.footerRiv.getVisibility() == View.VISIBLE
						&& !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder) {
				int op = position;
				DiaryInfo_L model;
				if (ad_vector != null && ad_vector.size() > 0) {
					// Diary index is the adapter position minus the MarketUtils.GetbeforeAdCount
					// result, e.g. position 6 with a result of 2 reads diary 4.
					int tempNum = MarketUtils.GetbeforeAdCount(op, ad_vector);
					model = diaryInfoVec_l_show.get(op - tempNum);
				} else {
					model = diaryInfoVec_l_show.get(op);
				}
				// A final copy is needed so the click listeners below can read this row's model.
				final DiaryInfo_L tempModel = model;
				// The league header shows only on rows with isTag set, but its click listener is
				// set on every row.
				if (!model.isTag) {
					((ItemViewHolder) holder).layout_leagueName.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.name);

					// The flag image URL is built from the league's country_id; the placeholder
					// shows until it loads.
					String country_path = "http://s.sample-cdn.example/country/m/" + model.leaguesInfo.country_id + ".png";
					Picasso.with(context)
							.load(country_path)
							.placeholder(R.drawable.guoqi_default_l)
							.into(((ItemViewHolder) holder).img_country);
				}
				((ItemViewHolder) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent();
						intent.setClass(Activity_Main.this,Activity_LeagueZhuYe_L.class);
						intent.putExtra("league_name",tempModel.leaguesInfo.name);
						intent.putExtra("league_id",tempModel.leaguesInfo.id);
						startActivity(intent);
					}
				});

				((ItemViewHolder) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent it = new Intent();
								it.setClass(Activity_Main.this,
										Activity_RaceInfo_New_L.class);
								it.putExtra("raceid", tempModel.id);
								it.putExtra("leagueName", tempModel.leaguesInfo.name);
								startActivity(it);

							}
						});
				// 设置评论数
				if (model.rcn > 9999) {
					((ItemViewHolder) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder) holder).tv_comment_count.setText(model.rcn
							+ "");
				}
				// More than 200 comments switches to the highlighted background and color; the
				// text itself is capped at "9999+" above.
				if (model.rcn > 200) {
					((ItemViewHolder) holder).tv_comment_count
							.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder) holder).tv_comment_count
							.setTextColor(getResources()
									.getColor(R.color.yinglilv_zheng));
				} else {
					((ItemViewHolder) holder).tv_comment_count
							.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder) holder).tv_comment_count
							.setTextColor(getResources().getColor(
									R.color.gray_1));
				}
				// 设置收藏状态
				if (model.is_faved == 1) {
					((ItemViewHolder) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				// 设置视频状态
				if (model.live == 0) {
					((ItemViewHolder) holder).img_live_video
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_live_video
							.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder) holder).tv_pankou
						.setText("初："+model.rangfen_handicap + " / "
								+ model.daxiao_handicap);
				// race_time must be at least 16 characters long here, or substring throws.
				if(model.race_time!=null&&!model.race_time.equals("")){
					((ItemViewHolder) holder).tv_race_time
							.setText(model.race_time.substring(0,16));
				}

				((ItemViewHolder) holder).tv_time
						.setVisibility(View.GONE);
				((ItemViewHolder) holder).tv_host_name
						.setText(model.hostTeam.name);
				((ItemViewHolder) holder).tv_guest_name
						.setText(model.guestTeam.name);
				((ItemViewHolder) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A null or empty token means a guest, who is sent to login with
								// "from" set so the login screen knows the caller.
								if (token==null||token.equals("")) {//游客状态
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this,
											Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
								} else {//实名状态
									// Only is_faved values 0 and 1 act; any other value ignores
									// the click.
									if (tempModel.is_faved == 0) {// 未添加
										Fav(tempModel.id);
									} else if (tempModel.is_faved == 1) {// 已添加
										UnFav(tempModel.id);
									}
								}
							}
						});
			} else if (holder instanceof ItemViewHolder_ad) {

				String weikaishi_data = "";
				String temp_url = "";
				int temp_open = 0;
				String	temp_title="";
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						PictureInfo pic_model = ad_vector.get(i);
						// Only the first ad whose order_id matches this position is used; with no
						// match the picture stays empty and the row is hidden.
						if (pic_model.order_id == position) {
							weikaishi_data = pic_model.pic;
							temp_url = pic_model.url;
							temp_open = pic_model.open_in_app;
							temp_title = pic_model.title;
							break;
						}
					}
				}

				final String weikaishi_url = temp_url;
				final int open_in_app = temp_open;
				final String ad_title = temp_title;
				// The ad image is hidden when there is no picture or the stored is_vip value is
				// above 0.
				if (weikaishi_data.equals("")
						|| (sp.getInt("is_vip", 0)>0)) {
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
				} else {
					Glide.with(Activity_Main.this)
							.load(weikaishi_data)
							.placeholder(R.drawable.ad_default)
							.crossFade()
							.into(((ItemViewHolder_ad) holder).img_ad);
					((ItemViewHolder_ad) holder).img_ad
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									// An ad with an empty url is shown but does nothing on click;
									// a click with a url is first logged as an analytics event.
									if(!weikaishi_url.equals("")){
										MobclickAgent.onEvent(Activity_Main.this,"ad_weikaishi_click");
										MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, weikaishi_url, ad_title);

									}
								}

							});
				}
			}

		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public TextView tv_jieshu;
			public TextView tv_guest_name;
			public TextView tv_host_name;
			public TextView tv_race_time;
			public TextView tv_pankou, tv_time;
			public ImageView img_live_video;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) itemView.findViewById(R.id.tv_guest_name);
				tv_race_time = (TextView) itemView.findViewById(R.id.tv_race_time);
				tv_host_name = (TextView) itemView.findViewById(R.id.tv_host_name);
				tv_pankou = (TextView) itemView.findViewById(R.id.tv_pankou);
				img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			}
		}

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
			}
		}

	}

	/**
	 * Grid adapter for hot leagues; each item shows the short name and a subscribed mark.
	 */
	public class HotLeagueAdapter extends BaseAdapter {
		private Context context = Activity_Main.this;
		private Vector<LeaguesInfo> leaguesInfoVec;
		private int tempW = 0;
		public HotLeagueAdapter(Vector<LeaguesInfo> leaguesInfoVec) {
			this.leaguesInfoVec = leaguesInfoVec;
			tempW = (ScreenWidth - MarketUtils.dip2px(context,40))/3;
		}

		private LayoutInflater _mInflater = LayoutInflater.from(Activity_Main.this);


		@Override
		public int getCount() {
			return leaguesInfoVec.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the league.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LeaguesInfo model = leaguesInfoVec.get(position);
			View view = _mInflater.inflate(R.layout.item_hotleagues, null);
			RelativeLayout layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);
			ImageView img_logo = (ImageView) view.findViewById(R.id.img_logo);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			ImageView img_dingyue = (ImageView) view.findViewById(R.id.img_dingyue);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout_item.setLayoutParams(params);
			tv_name.setText(model.short_name);
			// The subscribed mark is shown only when is_league_subscribed is exactly 1.
			if(model.is_league_subscribed == 1){
				img_dingyue.setVisibility(View.VISIBLE);
			}else {
				img_dingyue.setVisibility(View.GONE);
			}

			return view;
		}
	}

	// 排名榜Adapter
	public class MingdengBangAdapter extends SwipeRecyclerViewAdapter {

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;// 正常条目
		private Context context = Activity_Main.this;
		
		@Override
		public int GetItemCount() {
			// Counts only ranking entries and excludes the footer row, so userinfoVec_mingdeng
			// must be non-null before the list binds.
			return userinfoVec_mingdeng.size();
		}
		
		@Override
		public int getItemViewType(int position) {
			// The adapter's last position is always reserved for a non-data row: a loading footer
			// when isFullScreen is true, otherwise an empty placeholder. Every earlier position is
			// a ranking entry.
			if(!isFullScreen && position + 1 == getItemCount())
				return TYPE_NULL;// 隐藏布局
			else if(isFullScreen && position + 1 == getItemCount())
				return TYPE_FOOTER ;// footer view
			else
				return TYPE_ITEM ;// item view

		}
		
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				// The view was inflated without a parent, which drops the XML root's layout
				// params. Without this, the footer would not stretch to full width.
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(view);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// A bare TextView fills the reserved last row without showing anything.
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mingdengbang, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			}
			return holder;
		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_userhead,img_uservip;
			public TextView tv_no,tv_username,tv_jingcai_count,tv_shenglv,tv_yinglilv;
			public ImageView img_guanzhu;
			
			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_no = (TextView)itemView.findViewById(R.id.tv_no);
				tv_username = (TextView)itemView.findViewById(R.id.tv_username);
				tv_jingcai_count = (TextView)itemView.findViewById(R.id.tv_jingcai_count);
				tv_shenglv = (TextView)itemView.findViewById(R.id.tv_shenglv);
				tv_yinglilv = (TextView)itemView.findViewById(R.id.tv_yinglilv);
				img_guanzhu = (ImageView) itemView.findViewById(R.id.img_guanzhu);
			}
		}
		
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder vholder,
				final int position) {
			if (vholder instanceof FooterViewHolder) {
				FooterViewHolder holder = (FooterViewHolder) vholder;
				holder.footerRiv.setVisibility(View.GONE);
			}else if(vholder instanceof ItemViewHolder){
				final UserInfo_PaiHang model = userinfoVec_mingdeng.get(position);
				final ItemViewHolder holder = (ItemViewHolder)vholder;
				
				// Both branches are needed because holders are recycled. Odd positions (the 2nd,
				// 4th, … rows) get item_paihang_bg and even ones get white.
				if(position % 2==1){
					((ItemViewHolder) vholder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
				}else{
					((ItemViewHolder) vholder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
				}
				
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(holder.img_userhead);
				// Listeners are set again on every bind so that they capture this row's model and
				// not the one from a recycled holder.
				holder.img_userhead.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A null or empty token counts as logged out, so the user is sent to
						// login, tagged with where the request came from.
						if(token==null||token.equals("")){
							Intent intent = new Intent();
							intent.setClass(Activity_Main.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}else{
							// 进入用户主页或个人主页
							if(model.user_id==sp.getInt("user_id", 0)){
								Intent intent = new Intent();
								intent.setAction("com.jalvevik.dslanqiu.gerenzhuye");
								sendBroadcast(intent);
							}else{
								Intent intent = new Intent();
								intent.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
								intent.putExtra("userid", model.user_id);
								startActivity(intent); 
							}
						}
					}
				});
				
				// The VIP badge is hidden for every row.
				holder.img_uservip.setVisibility(View.GONE);
				
				// 显示排名和用户名
				holder.tv_no.setText(position + 1 + "");
				if(position == 0){
					holder.tv_no.setTextColor(getResources().getColor(R.color.paihang_no_1));
				}else if(position == 1){
					holder.tv_no.setTextColor(getResources().getColor(R.color.paihang_no_2));
				}else if(position == 2){
					holder.tv_no.setTextColor(getResources().getColor(R.color.paihang_no_3));
				}else{
					holder.tv_no.setTextColor(getResources().getColor(R.color.paihang_no_4));
				}
				holder.tv_username.setText(model.username);
				
				// 竞猜次数、胜率和盈利率
				if(type_mingdengbang==1){
					holder.tv_jingcai_count.setText("竞猜" + model.week_cnt + "次");
					holder.tv_shenglv.setText(model.week_shenglv + "%");
					holder.tv_yinglilv.setText(model.week_yinglilv + "%");
				}else if(type_mingdengbang==2){
					holder.tv_jingcai_count.setText("竞猜" + model.month_cnt + "次");
					holder.tv_shenglv.setText( model.month_shenglv + "%");
					holder.tv_yinglilv.setText(model.month_yinglilv + "%");
				}else if(type_mingdengbang==3){
					holder.tv_jingcai_count.setText("竞猜" + model.quarter_cnt + "次");
					holder.tv_shenglv.setText(model.quarter_shenglv + "%");
					holder.tv_yinglilv.setText(model.quarter_yinglilv + "%");
				}
				
				//是否显示关注按钮
				if(model.user_id==sp.getInt("user_id", 0)){
					holder.img_guanzhu.setVisibility(View.GONE);
				}else{
					holder.img_guanzhu.setVisibility(View.VISIBLE);
					if(model.isFollow==1)
						holder.img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
					else if(model.isFollow==0)
						holder.img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
				}
				
				// 关注按钮
				holder.img_guanzhu.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(token==null||token.equals("")){
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注");
							builder.setNegativeButton("取消", 
									new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("登录", 
									new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {								
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}else{
							// Only isFollow == 1 unfollows. Any other value follows.
							if(model.isFollow==1){
								UnFollowUser(model.user_id);
							}else{
								FollowUser(model.user_id);
							}
						}
					}
				});
			}
		}

	}

	/**
	 * One receiver for every app broadcast this screen listens to; each branch matches one action
	 * string and updates the fields of the enclosing activity.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();

			if(action.equals("com.jalvevik.dslanqiu.choisedate"))
			{
				// A new date clears the schedule filter and starts again from page 1, with flash
				// type 2.
				choiseDay_l =intent.getStringExtra("date");
				//更新title
				choise_content_saicheng_l="";
				filter_content_saicheng_l="";
				setView_top_saicheng();
				page_schedule_l=1;
				flashtype_schedule_l=2;
				QueryDiary_day_new_l(choiseDay_l, page_schedule_l);
			}
			else if(action.equals("com.jalvevik.dslanqiu.sorttype"))
			{
				sorttype=intent.getIntExtra("sorttype", 0);
				// Sort change: sub-tab 1 always queries again, sub-tabs 2 and 3 empty their rows
				// and query page 1 again only if they already hold rows, and sub-tab 4 re-sorts
				// its list locally without a request.
				if(index_first_l==1)
				{
					isShowLoad_l=true;
					QueryScore_L();
				}
				else if(index_first_l==2)
				{
					if(diaryInfoVec_l!=null && diaryInfoVec_l.size()>0)
					{
						flashtype_jjks_l=1;
						page_jjks_l=1;
						diaryInfoVec_l = new Vector<DiaryInfo_L>();
						QueryDiary_L(1);
					}
				}
				else if(index_first_l==3)
				{
					if(diaryInfoVec_end_l!=null && diaryInfoVec_end_l.size()>0)
					{
						flashtype_yjjs_l=1;
						page_yjjs_l=1;
						diaryInfoVec_end_l = new Vector<DiaryInfo_L>();
						QueryDiary_End_L(1);
					}
				}
				else if(index_first_l==4)
				{
					if(diaryInfoVec_shoucang_l!=null && diaryInfoVec_shoucang_l.size()>0)
					{
						filtersort_shoucang_l();
					}
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.pushmsg"))
			{
				// A null model or an exception while parsing skips the push and leaves pushdataVec
				// as it was.
				try{
					String data = intent.getStringExtra("data");
					PushMsgInfo model = MarketUtils.GetpushmsgInfo(data);
					if(model!=null)
					{
						// A missing isInMain key counts as true, so pushes show until something
						// stores false, as the screen-off branch does.
						if(sp.getBoolean("isInMain", true))
						{
							if(index==1 && index_first_l==1)
							{
								// On the first main tab with its first sub-tab, goal and corner
								// pushes are dropped; every other screen forwards all push types
								// to the worker.
								if(!model.push_type.equals("goal") && !model.push_type.equals("corner")){
									// The vector is replaced, not appended to, so only the newest
									// push is pending when executeTask runs.
									pushdataVec = new Vector<PushMsgInfo>();
									pushdataVec.add(model);
									mWorkerThread.executeTask("");
								}
								
							}
							else
							{
								pushdataVec = new Vector<PushMsgInfo>();
								pushdataVec.add(model);
								mWorkerThread.executeTask("");
							}
						}
					}
				}
				catch(Exception e)
				{

				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.xitongxiaoxi"))
			{
				// A missing counter reads as 0, so the first notification stores 1; each broadcast
				// adds one.
				int has_unread_site_notification_incr=sp.getInt("has_unread_site_notification", 0)+1;
				editor=sp.edit();
				editor.putInt("has_unread_site_notification", has_unread_site_notification_incr);
				editor.commit();
				if(index==4)
				{
					setView_me();
				}
				setView_notice_tishi();
			}
			else if(Intent.ACTION_SCREEN_OFF.equals(action))
			{
				// After the screen turns off, both flags are false, so pushmsg and jifen_added
				// broadcasts are ignored until the flags are set again.
				editor=sp.edit();
				editor.putBoolean("isInApp", false);//程序退出了
				editor.putBoolean("isInMain",false); //主页面退出了
				editor.commit();
				if(myTask_l!=null){
					myTask_l.cancel();
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.filter_saicheng"))
			{
				// The int extra defaults to 1, but a missing string extra leaves these fields null
				// instead of empty.
				filter_type_saicheng_l=intent.getIntExtra("filter_type", 1);
				choise_content_saicheng_l=intent.getStringExtra("choise_content");
				filter_content_saicheng_l=intent.getStringExtra("filter_content");
				setView_top_filter();
				page_schedule_l=1;
				flashtype_schedule_l=2;
				QueryDiary_day_new_l(choiseDay_l, page_schedule_l);
			}
			else if(action.equals("com.jalvevik.dslanqiu.filter_jjks"))
			{
				filter_type_jjks_l=intent.getIntExtra("filter_type", 1);
				choise_content_jjks_l=intent.getStringExtra("choise_content");
				filter_content_jjks_l=intent.getStringExtra("filter_content");
				setView_top_filter();
				page_jjks_l=1;
				flashtype_jjks_l=2;
				// Clearing the list before asking for page 1 keeps new rows from being appended to
				// results from the old filter.
				diaryInfoVec_l = new Vector<DiaryInfo_L>();
				QueryDiary_L(page_jjks_l);
			}
			else if(action.equals("com.jalvevik.dslanqiu.filter_yjjs"))
			{
				filter_type_yjjs_l=intent.getIntExtra("filter_type", 1);
				choise_content_yjjs_l=intent.getStringExtra("choise_content");
				filter_content_yjjs_l=intent.getStringExtra("filter_content");
				setView_top_filter();
				page_yjjs_l=1;
				flashtype_yjjs_l=2;
				diaryInfoVec_end_l = new Vector<DiaryInfo_L>();
				QueryDiary_End_L(page_yjjs_l);
			}
			else if(action.equals("com.jalvevik.dslanqiu.filter"))
			{
				// Only sub-tabs 1 and 4 react; any other sub-tab ignores this broadcast. Type 4
				// has no content extra, and type 6 (time) exists only for sub-tab 1.
				if(index_first_l==1)
				{
					filter_type_l=intent.getIntExtra("filter_type", 1);
					if(filter_type_l==1)
					{
						filter_content_saishi_zzjx_l=intent.getStringExtra("filter_content_saishi");
					}
					else if(filter_type_l==2)
					{
						filter_content_rangfeng_zzjx_l=intent.getStringExtra("filter_content_pankou_rangfeng");
					}
					else if(filter_type_l==3)
					{
						filter_content_daxiao_zzjx_l=intent.getStringExtra("filter_content_pankou_daxiao");
					}
					else if(filter_type_l==5)
					{
						filter_content_guojia_zzjx_l=intent.getStringExtra("filter_content_guojia");
					}
					else if(filter_type_l==6)
					{
						filter_content_shijian_zzjx_l=intent.getStringExtra("filter_content_shijian");
					}
					// Sub-tab 1 only redraws the filter header here and sends no new request.
					setView_top_filter();
				}
				else if(index_first_l==4)
				{
					filter_type_shoucang_l=intent.getIntExtra("filter_type", 1);
					if(filter_type_shoucang_l==1)
					{
						filter_content_saishi_shoucang_l=intent.getStringExtra("filter_content_saishi");
					}
					else if(filter_type_shoucang_l==2)
					{
						filter_content_rangfeng_shoucang_l=intent.getStringExtra("filter_content_pankou_rangfeng");
					}
					else if(filter_type_shoucang_l==3)
					{
						filter_content_daxiao_shoucang_l=intent.getStringExtra("filter_content_pankou_daxiao");
					}
					else if(filter_type_shoucang_l==5)
					{
						filter_content_guojia_shoucang_l=intent.getStringExtra("filter_content_guojia");
					}
					setView_top_filter();
					// The saved list is filtered locally after the header shows the new filter.
					filtersort_shoucang_l();
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.xianshi_yejian"))
			{
				// A missing key means the overlay stays hidden.
				boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
				if(is_yejian)
				{
					img_yejian.setVisibility(View.VISIBLE);
				}
				else
				{
					img_yejian.setVisibility(View.GONE);
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.flashuserinfo"))
			{
				GetUserInfo();
			}
			else if(action.equals("com.jalvevik.dslanqiu.myfav"))
			{
				// 比赛页收藏、取消收藏后，重新读取收藏夹
				token=sp.getString("token", "");
				flashtype_shoucang_l=2;
				QueryMyFav_L();
			}
			else if(action.equals("com.jalvevik.dslanqiu.sixin"))
			{
				// 收到私信推送，未读私信数加一
				editor=sp.edit();
				editor.putInt("has_unread_pm_message", sp.getInt("has_unread_pm_message", 0)+1);
				editor.commit();
				setView_notice_tishi();
			}
			else if(action.equals("com.jalvevik.dslanqiu.dingyue_league"))
			{
				// Subscriptions changed: the hot-league cache is emptied and loaded again at once.
				leaguesInfoVec_Hot_l = new Vector<LeaguesInfo>();
				QueryHotLeague_L();
			}
			else if(action.equals("com.jalvevik.dslanqiu.userlogin"))
			{
				// A login empties the hot-league cache and loads it again with the new token.
				leaguesInfoVec_Hot_l = new Vector<LeaguesInfo>();
				token=sp.getString("token", "");
				QueryHotLeague_L();
			}
			else if(action.equals("com.jalvevik.dslanqiu.get_reward"))
			{
				GetUserInfo();
			}
			else if(action.equals("com.jalvevik.dslanqiu.share_sns"))
			{
				ShareSNS();
			}
			else if(action.equals("com.jalvevik.dslanqiu.jinbichongzhi"))
			{
				// Recharge and income coins are added as floats and shown with one decimal, e.g.
				// 10 and 2.5 show as "12.5", and 3 and 0 show as "3.0".
				DecimalFormat df = new DecimalFormat("0.0");
				double qiubi=sp.getFloat("chongzhi_qiubi",0)+sp.getFloat("shouru_qiubi", 0);
				tv_qiubi_count.setText(df.format(qiubi)+"");
			}
			else if(action.equals("com.jalvevik.dslanqiu.usersign"))
			{
				//是不是展开
				sign_is_show_all=true;
				setView_me_sign();
			}
			else if(action.equals("com.jalvevik.dslanqiu.jifen_added"))
			{
				if(sp.getBoolean("isInMain", true))
				{
					String type=intent.getStringExtra("type");
					// This local hides the jifen field; the field is not changed by this
					// broadcast.
					int jifen=intent.getIntExtra("jifen", 0);
					//弹出显示框
					PopWindow_JiFenTiShi pop = new PopWindow_JiFenTiShi(Activity_Main.this,type,jifen);
					pop.showPopupWindow(layout_bottom);
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.gerenzhuye"))
			{
				// Acts as if the user tapped the fourth bottom item.
				onClick(layout_bottom_item4);
			}
			else if(action.equals("com.jalvevik.dslanqiu.followuser"))
			{
				int tempuserid=intent.getIntExtra("user_id", 0);
				// A user appears at most once per ranking list, so the loop stops at the first
				// match. The adapter is refreshed only when the list is non-empty.
				if(userinfoVec_zhuanjia!=null && userinfoVec_zhuanjia.size()>0)
				{
					for(int i=0;i<userinfoVec_zhuanjia.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_zhuanjia.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=1;
							break;
						}
					}
					paihangAdapter_zhuanjia.notifyDataSetChanged();
				}
				if(userinfoVec_mingdeng!=null && userinfoVec_mingdeng.size()>0)
				{
					for(int i=0;i<userinfoVec_mingdeng.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_mingdeng.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=1;
							break;
						}
					}
					paihangAdapter_mingdeng.notifyDataSetChanged();
				}
				if(userinfoVec_caifu!=null && userinfoVec_caifu.size()>0)
				{
					for(int i=0;i<userinfoVec_caifu.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_caifu.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=1;
							break;
						}
					}
					paihangAdapter_caifu.notifyDataSetChanged();
				}
				// One user can own several posts, so every matching post is updated with no early
				// break. This runs only while the fifth tab shows sub-tab 1.
				if(index_fifth==1 && dongtaiInfoVec_wgzd!=null && dongtaiInfoVec_wgzd.size()>0)
				{
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++)
					{
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if(model.user_id==tempuserid)
						{
							model.is_followed=1;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.unfollowuser"))
			{
				int tempuserid=intent.getIntExtra("user_id", 0);
				if(userinfoVec_zhuanjia!=null && userinfoVec_zhuanjia.size()>0)
				{
					for(int i=0;i<userinfoVec_zhuanjia.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_zhuanjia.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=0;
							break;
						}
					}
					paihangAdapter_zhuanjia.notifyDataSetChanged();
				}
				if(userinfoVec_mingdeng!=null && userinfoVec_mingdeng.size()>0)
				{
					for(int i=0;i<userinfoVec_mingdeng.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_mingdeng.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=0;
							break;
						}
					}
					paihangAdapter_mingdeng.notifyDataSetChanged();
				}
				if(userinfoVec_caifu!=null && userinfoVec_caifu.size()>0)
				{
					for(int i=0;i<userinfoVec_caifu.size();i++)
					{
						UserInfo_PaiHang model = userinfoVec_caifu.get(i);
						if(model.user_id==tempuserid)
						{
							model.isFollow=0;
							break;
						}
					}
					paihangAdapter_caifu.notifyDataSetChanged();
				}
				
				if(index_fifth==1 && dongtaiInfoVec_wgzd!=null && dongtaiInfoVec_wgzd.size()>0)
				{
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++)
					{
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if(model.user_id==tempuserid)
						{
							model.is_followed=0;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.zhuanjiatype"))
			{
				int temp=intent.getIntExtra("type_zhuanjiabang", 1);
				// The list is reset and queried again even when the type is unchanged.
				if(temp!=type_zhuanjiabang)
				{
					type_zhuanjiabang=temp;
				}
				setView_faxian_paihang();
				flash_type_zhuanjia=1;
				userinfoVec_zhuanjia = new Vector<UserInfo_PaiHang>();
				QueryZhuanJiaBang();
			}
			else if(action.equals("com.jalvevik.dslanqiu.mingdengtype"))
			{
				int temp=intent.getIntExtra("type_mingdengbang", 1);
				if(temp!=type_mingdengbang)
				{
					type_mingdengbang=temp;
				}
				setView_faxian_paihang();
				flash_type_mingdeng=1;
				userinfoVec_mingdeng = new Vector<UserInfo_PaiHang>();
				QueryMingdengBang();
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_guanzhu"))
			{
				final int userid=intent.getIntExtra("user_id", 0);
				FollowUser(userid);
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu"))
			{
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
				builder.setCannel(true);
				builder.setMessage("确定不再关注此人？");
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The id is read only on confirm; cancelling sends no request.
						int userid=intent.getIntExtra("user_id", 0);
						UnFollowUser(userid);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_shanchu"))
			{
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
				builder.setCannel(true);
				builder.setMessage("确定删除此动态？");
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int dongtai_id=intent.getIntExtra("dongtai_id", 0);
						DeleteDongTai(dongtai_id);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_close_pinglun"))
			{
				int dongtai_id=intent.getIntExtra("dongtai_id", 0);
				DongTai_Close_PingLun(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_unclose_pinglun"))
			{
				int dongtai_id=intent.getIntExtra("dongtai_id", 0);
				DongTai_UnClose_PingLun(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_jubao"))
			{
				int dongtai_id=intent.getIntExtra("dongtai_id", 0);
				DongTai_Report(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_pingbi"))
			{
				final int dongtai_id=intent.getIntExtra("dongtai_id", 0);
				// Blocking needs a login token; without one, the login screen opens with from set
				// to Activity_Main.
				if(token!=null &&!token.equals(""))
				{
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
					builder.setCannel(true);
					builder.setMessage("确定屏蔽此条动态？");
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DongTai_Block(dongtai_id);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
				else
				{
					Intent intent1 = new Intent();
					intent1.setClass(Activity_Main.this, Activity_Login.class);
					intent1.putExtra("from", "Activity_Main");
					startActivity(intent1);
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_refresh") || action.equals("com.jalvevik.dslanqiu.fabudongtai"))
			{
				// A refresh is done only if posts are already loaded. It restarts at page 1 with
				// flash type 4 and drops the cached item views so they are rebuilt.
				if(dongtaiInfoVec_wgzd!=null &&dongtaiInfoVec_wgzd.size()>0)
				{
					mIsRefreshing_wgzd=true;
					dongtaiHashMap_me = new HashMap<Integer, View>();
					flash_type_wgzd = 4;
					page_wgzd = 1;
					QueryDongTai_Me();
				}
			}
			else if(action.equals("com.jalvevik.dslanqiu.dongtai_sixin"))
			{
				final int dongtai_id=intent.getIntExtra("dongtai_id", 0);
				// Opens a private message to the author of the matching post. Nothing happens if
				// the id is not found or sub-tab 1 is not shown.
				if(index_fifth==1 && dongtaiInfoVec_wgzd!=null && dongtaiInfoVec_wgzd.size()>0)
				{
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++)
					{
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if(model.id==dongtai_id)
						{
							Intent intent1 = new Intent();
							intent1.setClass(Activity_Main.this, Activity_Message.class);
							intent1.putExtra("user_id", model.user_id);
							intent1.putExtra("user_name", model.username);
							startActivity(intent1);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * This is the adapter for the favourites list. Match rows come from
	 * diaryInfoVec_shoucang_l_show. Ad rows from ad_vector sit at the adapter positions given by
	 * each ad's order_id. ItemViewHolder_yjjs rows show race_end scores, ItemViewHolder_jjks rows
	 * show no scores, and ItemViewHolder_zzjx rows show race_data scores with a clock and period
	 * label.
	 */
	//1.2 赛程及赛果之我的
	//我的赛程适配器
	// RecyclerView适配器
	public class MyFavLQAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * View type codes must stay distinct, since each selects one layout and holder.
		 */
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		protected static final int TYPE_ITEM_3 = 12;
		protected static final int TYPE_ITEM_4 = 13;

		/**
		 * As an inner class, the adapter uses the enclosing activity as the context for image
		 * loading.
		 */
		private Context context = Activity_Main.this;
		private Vector<PictureInfo> ad_vector;

		public MyFavLQAdapter(Vector<PictureInfo> ad_vector) {
			this.context = Activity_Main.this;
			this.ad_vector = ad_vector;
		}

		/**
		 * This holder is for an ad row and holds only the ad image.
		 */
		//构造广告viewholder
		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
			}
		}

		@Override
		public int GetItemCount() {
			// A null or empty ad list means no ads, so the count is just the data rows.
			if (ad_vector != null && ad_vector.size() > 0) {
				return (diaryInfoVec_shoucang_l_show.size() + ad_vector.size());
			} else {
				return diaryInfoVec_shoucang_l_show.size();
			}
		}

		@Override
		public int getItemViewType(int position) {
			int item_type;

			// The last position is never a data row: it is a footer when isFullScreen is set and
			// an empty placeholder otherwise.
			if (!isFullScreen && position + 1 == getItemCount()) {
				item_type = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) { // footerView
				item_type = TYPE_FOOTER;
			} else { // item
				item_type = TYPE_ITEM_1;
				DiaryInfo_L model;
				boolean is_have = false;
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						// A position equal to an ad's order_id shows that ad; the first match
						// wins, so duplicate order_ids give one ad row.
						if (position == ad_vector.get(i).order_id) {
							item_type = TYPE_ITEM_4;
							is_have = true;
							break;
						}
					}

					if (!is_have) {
						// Data rows are shifted back by the ads counted before them. If
						// GetbeforeAdCount returns 2 at position 6, the row shows data index 4.
						int temp_num = MarketUtils.GetbeforeAdCount(position,
								ad_vector);
						model = diaryInfoVec_shoucang_l_show.get(position
								- temp_num);

						// Status "全" selects TYPE_ITEM_1, "未" selects TYPE_ITEM_2, and any other
						// value selects TYPE_ITEM_3. A null status throws here.
						if (model.status.equals("全")) {
							item_type = TYPE_ITEM_1;
						} else if (model.status.equals("未")) {
							item_type = TYPE_ITEM_2;
						} else {
							item_type = TYPE_ITEM_3;
						}
					}
				} else {
					model = diaryInfoVec_shoucang_l_show.get(position);

					if (model.status.equals("全")) {
						item_type = TYPE_ITEM_1;
					} else if (model.status.equals("未")) {
						item_type = TYPE_ITEM_2;
					} else {
						item_type = TYPE_ITEM_3;
					}
				}
			}

			return item_type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

			RecyclerView.ViewHolder viewholder = null;

			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// Each footer inflation replaces the holder kept in footerHolder.
				footerHolder = new FooterViewHolder(view);
				viewholder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				viewholder = new NullViewHolder(new TextView(
						parent.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_yjjs_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				viewholder = new ItemViewHolder_yjjs(view);
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_jjks_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				viewholder = new ItemViewHolder_jjks(view);
			} else if (viewType == TYPE_ITEM_3) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_race_zzjx_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				viewholder = new ItemViewHolder_zzjx(view);
			} else if (viewType == TYPE_ITEM_4) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				viewholder = new ItemViewHolder_ad(view);
			}

			// An unmatched viewType returns null.
			return viewholder;
		}

		/**
		 * This activity hosts the favourites list and receives refresh and load callbacks from
		 * SwipeRecyclerView.
		 */
		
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
				else
					((ItemViewHolder_yjjs)holder).tv_race_time.setText("");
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
	
				} else {
					((ItemViewHolder_jjks)holder).tv_race_time.setText("");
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
				else
					((ItemViewHolder_zzjx)holder).tv_race_time.setText("");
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
		    
		    //构造赛程viewholder
		    public class ItemViewHolder_jjks extends RecyclerView.ViewHolder{
		    	public LinearLayout layout_sub;
		    	public RelativeLayout layout_leagueName;
		        public TextView tv_leagueName;
		        public ImageView img_country;
		        public LinearLayout layout_stat;
		        public ImageView img_stat;
		        public TextView tv_comment_count;
		        public TextView tv_host_name,tv_guest_name,tv_race_time,tv_pankou;
		        public ImageView img_live_video;
		        public TextView tv_jieshu;
		        public TextView tv_time;
		        /**
		         * Each lookup gives null if the inflated layout lacks that id, so the layout and
		         * the holder must keep the same ids.
		         */
		        public ItemViewHolder_jjks(final View v) {
		            super(v); 
		            layout_sub=(LinearLayout)v.findViewById(R.id.layout_sub);
		            layout_leagueName=(RelativeLayout)v.findViewById(R.id.layout_leagueName);
		            tv_leagueName=(TextView) v.findViewById(R.id.tv_leagueName);
		            img_country=(ImageView)v.findViewById(R.id.img_country);
		            layout_stat=(LinearLayout)v.findViewById(R.id.layout_stat);
		            img_stat=(ImageView)v.findViewById(R.id.img_stat);
		            tv_comment_count=(TextView) v.findViewById(R.id.tv_comment_count);
		            tv_guest_name=(TextView) v.findViewById(R.id.tv_guest_name);
		            tv_race_time=(TextView) v.findViewById(R.id.tv_race_time);
		            tv_host_name=(TextView) v.findViewById(R.id.tv_host_name);
		            tv_pankou=(TextView) v.findViewById(R.id.tv_pankou);
		            img_live_video=(ImageView)v.findViewById(R.id.img_live_video);
		            tv_jieshu=(TextView) v.findViewById(R.id.tv_jieshu);
		            tv_time=(TextView) v.findViewById(R.id.tv_time);
		        }
		    }
		  
		    //构造赛果viewholder
		    public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder{
		    	public LinearLayout layout_sub;
		    	public RelativeLayout layout_leagueName;
		        public TextView tv_leagueName;
		        public ImageView img_country;
		        public TextView tv_race_time;
		        public TextView tv_chupan;
		        public LinearLayout layout_stat;
		        public ImageView img_stat;
		        public TextView tv_comment_count;
		        
		        public TextView tv_guest_name;
		        public TextView tv_guest_q1;
		        public TextView tv_guest_q2;
		        public TextView tv_guest_q3;
		        public TextView tv_guest_q4;
		        public TextView tv_guest_ot;
		        public TextView tv_guest_total;
		        public TextView tv_host_name,tv_host_q1,tv_host_q2,tv_host_q3,tv_host_q4,tv_host_ot,tv_host_total;
		          
		        public TextView tv_jieshu;
		        public ItemViewHolder_yjjs(final View v) {
		            super(v); 
		            layout_sub=(LinearLayout)v.findViewById(R.id.layout_sub);
		            layout_leagueName=(RelativeLayout)v.findViewById(R.id.layout_leagueName);
		            tv_leagueName=(TextView) v.findViewById(R.id.tv_leagueName);
		            img_country=(ImageView)v.findViewById(R.id.img_country);
		            tv_race_time=(TextView) v.findViewById(R.id.tv_race_time);
		            tv_chupan=(TextView) v.findViewById(R.id.tv_chupan);
		            layout_stat=(LinearLayout)v.findViewById(R.id.layout_stat);
		            img_stat=(ImageView)v.findViewById(R.id.img_stat);
		            tv_comment_count=(TextView) v.findViewById(R.id.tv_comment_count);
		            
		            tv_guest_name=(TextView) v.findViewById(R.id.tv_guest_name);
		            tv_guest_q1=(TextView) v.findViewById(R.id.tv_guest_q1);
		            tv_guest_q2=(TextView) v.findViewById(R.id.tv_guest_q2);
		            tv_guest_q3=(TextView) v.findViewById(R.id.tv_guest_q3);
		            tv_guest_q4=(TextView) v.findViewById(R.id.tv_guest_q4);
		            tv_guest_ot=(TextView) v.findViewById(R.id.tv_guest_ot);
		            tv_guest_total=(TextView) v.findViewById(R.id.tv_guest_total);
		            
		            tv_host_name=(TextView) v.findViewById(R.id.tv_host_name);
		            tv_host_q1=(TextView) v.findViewById(R.id.tv_host_q1);
		            tv_host_q2=(TextView) v.findViewById(R.id.tv_host_q2);
		            tv_host_q3=(TextView) v.findViewById(R.id.tv_host_q3);
		            tv_host_q4=(TextView) v.findViewById(R.id.tv_host_q4);
		            tv_host_ot=(TextView) v.findViewById(R.id.tv_host_ot);
		            tv_host_total=(TextView) v.findViewById(R.id.tv_host_total);
		            
		            tv_jieshu=(TextView) v.findViewById(R.id.tv_jieshu);
		        }
		    } 

		    //构造直播viewholder
		    public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder{
		    	public LinearLayout layout_sub;
		    	public RelativeLayout layout_leagueName;
		        public TextView tv_leagueName;
		        public ImageView img_country;
		        public TextView tv_race_time;
		        public TextView tv_chupan;
		        public LinearLayout layout_stat;
		        public ImageView img_stat;
		        public TextView tv_comment_count;
		        
		        public TextView tv_guest_name;
		        public TextView tv_daxiao;
		        public TextView tv_guest_q1;
		        public TextView tv_guest_q2;
		        public TextView tv_guest_q3;
		        public TextView tv_guest_q4;
		        public TextView tv_guest_ot;
		        public TextView tv_guest_total;
		        public TextView tv_host_name,tv_rangfen,tv_host_q1,tv_host_q2,tv_host_q3,tv_host_q4,tv_host_ot,tv_host_total;
		       
		        public ImageView img_live_video;
		        public TextView tv_jieshu;
		        public TextView tv_time;
		        public ItemViewHolder_zzjx(final View v) {
		            super(v); 
		            layout_sub=(LinearLayout)v.findViewById(R.id.layout_sub);
		            layout_leagueName=(RelativeLayout)v.findViewById(R.id.layout_leagueName);
		            tv_leagueName=(TextView) v.findViewById(R.id.tv_leagueName);
		            img_country=(ImageView)v.findViewById(R.id.img_country);
		            tv_race_time=(TextView) v.findViewById(R.id.tv_race_time);
		            tv_chupan=(TextView) v.findViewById(R.id.tv_chupan);
		            layout_stat=(LinearLayout)v.findViewById(R.id.layout_stat);
		            img_stat=(ImageView)v.findViewById(R.id.img_stat);
		            tv_comment_count=(TextView) v.findViewById(R.id.tv_comment_count);
		            
		            tv_guest_name=(TextView) v.findViewById(R.id.tv_guest_name);
		            tv_daxiao=(TextView) v.findViewById(R.id.tv_daxiao);
		            tv_guest_q1=(TextView) v.findViewById(R.id.tv_guest_q1);
		            tv_guest_q2=(TextView) v.findViewById(R.id.tv_guest_q2);
		            tv_guest_q3=(TextView) v.findViewById(R.id.tv_guest_q3);
		            tv_guest_q4=(TextView) v.findViewById(R.id.tv_guest_q4);
		            tv_guest_ot=(TextView) v.findViewById(R.id.tv_guest_ot);
		            tv_guest_total=(TextView) v.findViewById(R.id.tv_guest_total);
		            
		            tv_host_name=(TextView) v.findViewById(R.id.tv_host_name);
		            tv_rangfen=(TextView) v.findViewById(R.id.tv_rangfen);
		            tv_host_q1=(TextView) v.findViewById(R.id.tv_host_q1);
		            tv_host_q2=(TextView) v.findViewById(R.id.tv_host_q2);
		            tv_host_q3=(TextView) v.findViewById(R.id.tv_host_q3);
		            tv_host_q4=(TextView) v.findViewById(R.id.tv_host_q4);
		            tv_host_ot=(TextView) v.findViewById(R.id.tv_host_ot);
		            tv_host_total=(TextView) v.findViewById(R.id.tv_host_total);
		             
		            img_live_video=(ImageView)v.findViewById(R.id.img_live_video);
		            tv_jieshu=(TextView) v.findViewById(R.id.tv_jieshu);
		            tv_time=(TextView) v.findViewById(R.id.tv_time);
		        }
		    } 

	}

		/**
		 * Binds a mixed list: ad rows and three kinds of schedule rows plus a footer, each chosen by
		 * holder type. The finished-row branch reads race_end, the live branch reads race_data, and
		 * the third branch shows no score.
		 */
		/**
		 * 赛程的适配器
		 * */
		public class ScheduleLQAdapter extends SwipeRecyclerViewAdapter{
		    private Context context = Activity_Main.this;
		    /**
		     * A null or empty ad_vector means no ad rows, so positions map one to one onto
		     * diaryInfoVec_schedule_l.
		     */
		    private Vector<PictureInfo> ad_vector;

		    /**
		     * Item types start at 10 so they never clash with TYPE_FOOTER (1) or TYPE_NULL (-1).
		     */
		    protected static final int TYPE_ITEM_1 =10; //比赛已结束
		    protected static final int TYPE_ITEM_2 =11; //比赛未开始
		    protected static final int TYPE_ITEM_3 =12; //比赛进行中
		    protected static final int TYPE_ITEM_4 =13; //本地广告
		    private final static int TYPE_FOOTER = 1;
		    private final static int TYPE_NULL = -1; 
		    
		    
		    
		    public ScheduleLQAdapter(final Vector<PictureInfo> _ad_vector) {
				super();
				// The adapter is an inner class of the activity, so the activity itself serves as
				// the context.
				context=Activity_Main.this;
				this.ad_vector=_ad_vector;
			}
		    /**
		     * Holder for an ad row, which carries a single image.
		     */
		    //构造广告viewholder
		    public class ItemViewHolder_ad extends  RecyclerView.ViewHolder{ 
		        public ImageView img_ad;
		        public ItemViewHolder_ad(final View v) {
		            super(v); 
		            img_ad=(ImageView)v.findViewById(R.id.img_ad);
		        }
		    }
		    
		    /**
		     * This count covers matches plus ads only. getItemViewType treats the slot at
		     * getItemCount() - 1 as the end row.
		     */
		    @Override
		    public int GetItemCount() {  
		    	// Null or empty ad lists count as zero ads, so the total is just the matches plus
		    	// the ads that are present.
		    	int len_ad=ad_vector==null?0:ad_vector.size();
		    	if(ad_vector==null || ad_vector.size()<=0){
		    		len_ad=0;
		    	}
		    	// diaryInfoVec_schedule_l starts out null and must be assigned before the list
		    	// asks for its size.
		        return diaryInfoVec_schedule_l.size()+len_ad;
		    }
		     
		    @Override
		    public int getItemViewType(final int position) {

		    	DiaryInfo_L model;
		    
		    	// The last adapter position is always the extra end row rather than a match: a
		    	// loading footer when isFullScreen is true, or an empty placeholder when the list
		    	// does not fill the screen.
		    	if(ScheduleLQAdapter.this.isFullScreen==false && position+1==getItemCount()) {
		    		return TYPE_NULL;
		    	}else if(ScheduleLQAdapter.this.isFullScreen==true && position+1==getItemCount()){
		    		return TYPE_FOOTER;
		    	}else {//未达末尾
		    		int type=TYPE_ITEM_1;
		    		
		    		//本地广告位置
		    		boolean is_have=false;
		    		if(ad_vector!=null && ad_vector.size()>0){//正常广告
		    			
		                for(int i=0;i<ad_vector.size();i++){
		                    // order_id is compared with the adapter position, so it gives the ad's
		                    // final slot in the mixed list, not a slot among the matches.
		                    if(position==ad_vector.get(i).order_id){
		                    	type=TYPE_ITEM_4;
		                    	is_have=true;
		                        break;
		                    }
		                }	
		                
		    			if(is_have==false){
		    				//原位置
		    				int tempNum=MarketUtils.GetbeforeAdCount(position,ad_vector);
		    				model=diaryInfoVec_schedule_l.get(position-tempNum);
		    				// "全" gives the finished layout and "未" the not-started layout. Any
		    				// other status value gives the in-progress layout, and a null status
		    				// throws here.
		    				if(model.status.equals("全")){
		    					type=TYPE_ITEM_1;
		    				}else if(model.status.equals("未")){
		    					type=TYPE_ITEM_2;
		    				}else{
		    					type=TYPE_ITEM_3;
		    				}	
		    			}
		    			return type;
		    		}
		    		//无广告时按原位置取
		    		model=diaryInfoVec_schedule_l.get(position);
		    		if(model.status.equals("全")){
		    			type=TYPE_ITEM_1;
		    		}else if(model.status.equals("未")){
		    			type=TYPE_ITEM_2;
		    		}else{
		    			type=TYPE_ITEM_3;
		    		}
		    		return type;
		    	}
		    }
		    @Override
		    public RecyclerView.ViewHolder onCreateItemViewHolder( final ViewGroup parent,final int _type) {
		    	RecyclerView.ViewHolder holder=null;
		    	if(_type==TYPE_FOOTER) {
		    	       // The view is inflated without a parent, so its root layout params are not
		    	       // applied. Width and height are set by hand so the row fills the list
		    	       // width.
		    	       View foot=LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer,null);
		    	       ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		    	       foot.setLayoutParams(lp1); 
		    	       // The footer holder is also kept in footerHolder so the base adapter can
		    	       // reach the footer later.
		    	       footerHolder=new FooterViewHolder(foot);
		    	       holder=footerHolder;
		    	}else if(_type==TYPE_NULL){
		    		// A bare TextView fills the end slot when the list is short, so no footer
		    		// shows.
		    		holder=new NullViewHolder(new TextView(parent.getContext()));
		    	}else if(_type==TYPE_ITEM_1){
			        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_yjjs_l,null);
			        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				    v.setLayoutParams(lp1); 
			        holder=new ItemViewHolder_yjjs(v); 
			    }else if(_type==TYPE_ITEM_2){
			        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_l, null);
			        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				    v.setLayoutParams(lp1); 
			        holder=new ItemViewHolder_jjks(v);
			    }else if(_type==TYPE_ITEM_3){
			        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race_zzjx_l, null);
			        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				    v.setLayoutParams(lp1); 
			        holder=new ItemViewHolder_zzjx(v);
			    }else if(_type==TYPE_ITEM_4){
			        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad,null);
			        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			        v.setLayoutParams(lp1); 
			        holder=new ItemViewHolder_ad(v); 
			    } 
		        // A view type that matches none of the branches above returns null.
		        return holder;
		    } 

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
				} else {
					((ItemViewHolder_yjjs) holder).tv_race_time.setText("");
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
				} else {
					((ItemViewHolder_jjks)holder).tv_race_time.setText("");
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
				} else {
					((ItemViewHolder_zzjx) holder).tv_race_time.setText("");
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

		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public TextView tv_guest_name;
			public TextView tv_race_time;
			public TextView tv_host_name;
			public TextView tv_pankou;
			public ImageView img_live_video;
			public TextView tv_jieshu;
			public TextView tv_time;

			public ItemViewHolder_jjks(View view) {
				super(view);
				layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) view.findViewById(R.id.img_country);
				layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
				img_stat = (ImageView) view.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
				tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
				tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
				tv_pankou = (TextView) view.findViewById(R.id.tv_pankou);
				img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
				tv_time = (TextView) view.findViewById(R.id.tv_time);
			}

		}

		public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder {

			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public TextView tv_race_time;
			public TextView tv_chupan;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public TextView tv_guest_name;
			public TextView tv_guest_q1;
			public TextView tv_guest_q2;
			public TextView tv_guest_q3;
			public TextView tv_guest_q4;
			public TextView tv_guest_ot;
			public TextView tv_guest_total;
			public TextView tv_host_name;
			public TextView tv_host_q1;
			public TextView tv_host_q2;
			public TextView tv_host_q3;
			public TextView tv_host_q4;
			public TextView tv_host_ot;
			public TextView tv_host_total;
			public TextView tv_jieshu;

			public ItemViewHolder_yjjs(View view) {
				super(view);
				layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) view.findViewById(R.id.img_country);
				tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
				tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
				img_stat = (ImageView) view.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
				tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
				tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
				tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
				tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
			}

		}
		
		public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder {

			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public TextView tv_race_time;
			public TextView tv_chupan;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public TextView tv_guest_name;
			public TextView tv_daxiao;
			public TextView tv_guest_q1;
			public TextView tv_guest_q2;
			public TextView tv_guest_q3;
			public TextView tv_guest_q4;
			public TextView tv_guest_ot;
			public TextView tv_guest_total;
			public TextView tv_host_name;
			public TextView tv_rangfen;
			public TextView tv_host_q1;
			public TextView tv_host_q2;
			public TextView tv_host_q3;
			public TextView tv_host_q4;
			public TextView tv_host_ot;
			public TextView tv_host_total;
			public ImageView img_live_video;
			public TextView tv_jieshu;
			public TextView tv_time;

			public ItemViewHolder_zzjx(View view) {
				super(view);
				layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) view.findViewById(R.id.img_country);
				tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
				tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
				img_stat = (ImageView) view.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
				tv_daxiao = (TextView) view.findViewById(R.id.tv_daxiao);
				tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
				tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
				tv_rangfen = (TextView) view.findViewById(R.id.tv_rangfen);
				tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
				img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
				tv_time = (TextView) view.findViewById(R.id.tv_time);
			}

		}
		    
		    
		}

	public class WorkerThread extends Thread {

		private Looper mLooper;
		private Handler mHandler;

		/**
		 * Starts the thread from the constructor. mLooper and mHandler are set only once run()
		 * executes on the new thread, so an executeTask call made before then goes to the else
		 * branch.
		 */
		public WorkerThread() {
			start();
		}

		@Override
		public void run() {
			Looper.prepare();
			mLooper = Looper.myLooper();

			mHandler = new Handler(mLooper) {

				// Forwards each queued push message to the main handler, six seconds apart
				@Override
				public void handleMessage(Message msg) {
					// Every incoming message replays the whole of pushdataVec from index 0, and
					// the message itself is never read. size() is re-read on each pass, so entries
					// added meanwhile are sent too.
					for (int i = 0; i < pushdataVec.size(); i++) {
						PushMsgInfo model = pushdataVec.get(i);
						Message newMsg = Message.obtain();
						newMsg.obj = model;
						// mMainHandler receives PushMsgInfo objects here but a String from
						// executeTask, so its handler has to check the type of obj.
						mMainHandler.sendMessage(newMsg);
						try {
							// Sleeping blocks this looper, so later messages wait their turn. With
							// 3 entries one pass takes about 18 seconds, including the pause after
							// the last send. An interrupt is only logged, and the loop goes on.
							WorkerThread.sleep(6000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

			};

			Looper.loop();
		}

		public void exit() {
			if (mLooper != null) {
				// Quitting drops any pending messages. Clearing mLooper makes later executeTask
				// calls report out of service.
				mLooper.quit();
				mLooper = null;
			}
		}

		public void executeTask(String uri) {
			// Both must be set. mHandler is null only before run() gets this far, and mLooper is
			// null then or after exit().
			if (mLooper != null && mHandler != null) {
				Message msg = Message.obtain();
				msg.obj = "";
				mHandler.sendMessage(msg);
			} else {
				Message msg = Message.obtain();
				msg.obj = "Sorry man, it is out of service";
				mMainHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Binds three row kinds: the load-more footer, finished-match rows from
	 * diaryInfoVec_end_l_show, and ad rows placed at positions given by PictureInfo.order_id.
	 */
	public class YiJingJieShuLQAdapter extends SwipeRecyclerViewAdapter {

		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;

			public ItemViewHolder_ad(View view) {
				super(view);
				img_ad = (ImageView) view.findViewById(R.id.img_ad);
			}
		}

		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;

		private Context context = Activity_Main.this;
		private Vector<PictureInfo> ad_vector;

		public YiJingJieShuLQAdapter(Vector<PictureInfo> ad_vector) {
			this.ad_vector = ad_vector;
		}

		@Override
		public int GetItemCount() {
			if (ad_vector != null && ad_vector.size() > 0) {
				// Diary rows plus ads: for example, 20 diaries and 2 ads give 22. A null or empty
				// ad_vector adds nothing.
				return diaryInfoVec_end_l_show.size() + ad_vector.size();
			} else {
				return diaryInfoVec_end_l_show.size();
			}

		}

		@Override
		public int getItemViewType(int position) {
			int type = TYPE_ITEM_1;
			// The last position is never an ad or diary row. It becomes the footer when
			// isFullScreen is set and an empty placeholder otherwise, so an ad whose order_id
			// equals that position is not shown.
			if (!isFullScreen && position + 1 == getItemCount()) {
				type = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				type = TYPE_FOOTER;
			} else {
				// Positions listed as an ad's order_id show an ad instead of a diary item
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						// order_id is matched against the adapter position directly, with earlier
						// ads and diary rows both counted. If two ads share a position, the first
						// one in ad_vector wins.
						if (position == ad_vector.get(i).order_id) {
							type = TYPE_ITEM_2;
							return type;
						}
					}
					return type;
				} else {
					return type;
				}
			}
			return type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
			RecyclerView.ViewHolder holder = null;
			if (type == TYPE_FOOTER) {
				// Inflating with a null parent drops the root's layout params, so they are set
				// here to make the row fill the width.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
				footerHolder = (SwipeRecyclerViewAdapter.FooterViewHolder) holder;
			} else if (type == TYPE_NULL) {
				// A bare TextView stands in as an empty row.
				holder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
			} else if (type == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_yjjs_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			} else if (type == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_ad(view);
			}
			// Any type other than the four handled above yields a null holder.
			return holder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// Once the shown list holds at least total_yjjs_l matches, the footer switches to
				// its completed message. Otherwise the spinner starts only when the footer is
				// visible and loading is not complete.
				if (diaryInfoVec_end_l_show.size() >= total_yjjs_l) {
					list_diary_yjjs_l.completeAllLoad("更多比赛请查看比赛日程");
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE
							&& !isComplete) {// 自动加载
						h.footerRiv.startRotate();
					}
				}
			} else if (holder instanceof ItemViewHolder) {

				DiaryInfo_L model; 
				if(ad_vector != null && ad_vector.size() > 0){
					// Match rows share adapter positions with ad rows, so the position is reduced
					// by the value GetbeforeAdCount returns before indexing the list. If it
					// returns 2 for position 8, the row shows element 6. With no ads, the position
					// is used unchanged.
					int tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
					model = diaryInfoVec_end_l_show.get(position - tempNum);
				}else{
					model = diaryInfoVec_end_l_show.get(position);
				}
				// model is assigned in two branches, so it cannot be captured by the click
				// listeners. This final copy is what they read.
				final DiaryInfo_L tempModel = model;
				// The league header is set to GONE on untagged rows, so a recycled holder does not
				// keep a header from another row.
				if (!model.isTag) {
					((ItemViewHolder) holder).layout_leagueName
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).layout_leagueName
							.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_leagueName
							.setText(model.leaguesInfo.name);

					// The flag image URL is built from country_id, and the default flag shows
					// while it loads.
					String country_path = "http://img.example/country/m/"
							+ model.leaguesInfo.country_id + ".png";
					Picasso.with(context)
							.load(country_path)
							.placeholder(R.drawable.guoqi_default_l)
							.into(((ItemViewHolder) holder).img_country);
				}

				// The time keeps its first 16 characters, so any non-empty race_time must be at
				// least that long or substring throws. An empty value skips the update.
				if (!model.race_time.equals("")) {
					((ItemViewHolder) holder).tv_race_time
							.setText(model.race_time.substring(0, 16));
				}
				((ItemViewHolder) holder).tv_chupan.setText("初："
						+ model.rangfen_handicap + "/"
						+ model.daxiao_handicap);
				((ItemViewHolder) holder).layout_leagueName
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main.this,
										Activity_LeagueZhuYe_L.class);
								intent.putExtra("league_name",
										tempModel.leaguesInfo.name);
								intent.putExtra("league_id",
										tempModel.leaguesInfo.id);
								startActivity(intent);
							}
						});
				((ItemViewHolder) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main.this,
										Activity_RaceInfo_New_L.class);
								intent.putExtra("raceid", tempModel.id);
								intent.putExtra("leagueName",
										tempModel.leaguesInfo.name);
								startActivity(intent);
							}
						});

				// 点评数量
				if (model.rcn > 9999) {
					((ItemViewHolder) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder) holder).tv_comment_count.setText(model.rcn
							+ "");
				}

				// Only is_faved equal to 1 shows the filled star; every other value shows the
				// normal one.
				if (model.is_faved == 1) {
					((ItemViewHolder) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_normal);
				}

				// In this state the third column shows overtime, not the third quarter, and the
				// total is q1 + q2 + ot. The fourth-quarter and overtime columns are blanked. For
				// example, 20+25 with ot 0 gives 45 and an empty third column.
				if (model.status_ml == 2) { // 上半场比分
					((ItemViewHolder) holder).tv_host_q1.setText(model.race_end.host_q1 + "");
					((ItemViewHolder) holder).tv_guest_q1.setText(model.race_end.guest_q1 + "");
					((ItemViewHolder) holder).tv_host_q2.setText(model.race_end.host_q2 + "");
					((ItemViewHolder) holder).tv_guest_q2.setText(model.race_end.guest_q2 + "");
					if (model.race_end.host_ot > 0 || model.race_end.guest_ot > 0) {
						((ItemViewHolder) holder).tv_host_q3.setText(model.race_end.host_ot + "");
						((ItemViewHolder) holder).tv_guest_q3.setText(model.race_end.guest_ot + "");
						((ItemViewHolder) holder).tv_host_total.setText((model.race_end.host_q1
														+ model.race_end.host_q2 + model.race_end.host_ot)
										+ "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.race_end.guest_q1
														+ model.race_end.guest_q2 + model.race_end.guest_ot)
										+ "");
					} else {
						((ItemViewHolder) holder).tv_host_q3.setText("");
						((ItemViewHolder) holder).tv_guest_q3.setText("");
						((ItemViewHolder) holder).tv_host_total
								.setText((model.race_end.host_q1
										+ model.race_end.host_q2 + 0) + "");
						((ItemViewHolder) holder).tv_guest_total
								.setText((model.race_end.guest_q1
										+ model.race_end.guest_q2 + 0) + "");
					}

					((ItemViewHolder) holder).tv_host_q4.setText("");
					((ItemViewHolder) holder).tv_guest_q4.setText("");
					((ItemViewHolder) holder).tv_host_ot.setText("");
					((ItemViewHolder) holder).tv_guest_ot.setText("");

				} else if (model.status_ml == 4) { // 最终比分

					((ItemViewHolder) holder).tv_host_q1.setText(model.race_end.host_q1 + "");
					((ItemViewHolder) holder).tv_guest_q1.setText(model.race_end.guest_q1 + "");
					((ItemViewHolder) holder).tv_host_q2.setText(model.race_end.host_q2 + "");
					((ItemViewHolder) holder).tv_guest_q2.setText(model.race_end.guest_q2 + "");
					((ItemViewHolder) holder).tv_host_q3.setText(model.race_end.host_q3 + "");
					((ItemViewHolder) holder).tv_guest_q3.setText(model.race_end.guest_q3 + "");
					((ItemViewHolder) holder).tv_host_q4.setText(model.race_end.host_q4 + "");
					((ItemViewHolder) holder).tv_guest_q4.setText(model.race_end.guest_q4 + "");

					// Overtime is shown and added only when either side scored in it. Otherwise
					// the OT column is blanked and the total covers four quarters, e.g.
					// 20+25+22+30 = 97.
					if (model.race_end.host_ot > 0 || model.race_end.guest_ot > 0) { // OT不为零
						((ItemViewHolder) holder).tv_host_ot.setText(model.race_end.host_ot + "");
						((ItemViewHolder) holder).tv_guest_ot.setText(model.race_end.guest_ot + "");
						((ItemViewHolder) holder).tv_host_total.setText((model.race_end.host_q1+ model.race_end.host_q2
																+ model.race_end.host_q3 + model.race_end.host_q4+ model.race_end.host_ot)
										+ "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.race_end.guest_q1+ model.race_end.guest_q2
																+ model.race_end.guest_q3 + model.race_end.guest_q4+ model.race_end.guest_ot)
										+ "");
					} else {
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.race_end.host_q1+ model.race_end.host_q2
																+ model.race_end.host_q3 + model.race_end.host_q4)
										+ "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.race_end.guest_q1+ model.race_end.guest_q2
																+ model.race_end.guest_q3 + model.race_end.guest_q4)
										+ "");
					}
				}

				// 比分较高一方加粗
				if (model.race_end.host_q1 > model.race_end.guest_q1) {
					// Each branch sets both paints, because a recycled holder would otherwise keep
					// bold text from the row it showed before. Equal scores leave both sides
					// plain.
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (model.race_end.host_q1 < model.race_end.guest_q1) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if (model.race_end.host_q2 > model.race_end.guest_q2) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (model.race_end.host_q2 < model.race_end.guest_q2) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if (model.race_end.host_q3 > model.race_end.guest_q3) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (model.race_end.host_q3 < model.race_end.guest_q3) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if (model.race_end.host_q4 > model.race_end.guest_q4) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (model.race_end.host_q4 < model.race_end.guest_q4) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if (model.race_end.host_ot > model.race_end.guest_ot) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (model.race_end.host_ot < model.race_end.guest_ot) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(false);
				}

				// These totals drive the bold styling only. They always add all five periods,
				// whatever status_ml is.
				int total_host = model.race_end.host_q1 + model.race_end.host_q2
						+ model.race_end.host_q3 + model.race_end.host_q4 + model.race_end.host_ot;
				int total_guest = model.race_end.guest_q1 + model.race_end.guest_q2
						+ model.race_end.guest_q3 + model.race_end.guest_q4 + model.race_end.guest_ot;
				if (total_host > total_guest) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(true);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(false);
				} else if (total_host < total_guest) {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(true);
				} else {
					TextPaint tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(false);
					TextPaint tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(false);
				}

				((ItemViewHolder) holder).tv_host_name
						.setText(model.hostTeam.name);
				((ItemViewHolder) holder).tv_guest_name
						.setText(model.guestTeam.name);

				((ItemViewHolder) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Without a token, the user is sent to login with "from" set to
								// this activity. With one, is_faved 0 favourites the match and 1
								// removes it; any other value does nothing.
								if (token == null || token.equals("")) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this,
											Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
								} else {
									if (tempModel.is_faved == 0) {
										Fav(tempModel.id);
									} else if (tempModel.is_faved == 1) {
										UnFav(tempModel.id);
									}
								}
							}
						});
			} else if (holder instanceof ItemViewHolder_ad) {
				String yijieshu_data = "";
				String temp_url = "";
				int temp_open = 0;
				String temp_title = "";
				if(ad_vector != null && ad_vector.size() > 0){
					for(int i=0; i<ad_vector.size(); i++){
						PictureInfo pic_model = ad_vector.get(i);
						// An ad row is matched by an order_id equal to the adapter position, and
						// the first match wins. If no entry matches, yijieshu_data stays empty and
						// the image is hidden below.
						if(pic_model.order_id == position){
							yijieshu_data = pic_model.pic;
							temp_url = pic_model.url;
							temp_open = pic_model.open_in_app;
							temp_title = pic_model.title;
							break;
						}
					}
				}
				
				// These final copies let the click listener capture values chosen inside the loop.
				final String yijieshu_url = temp_url;
				final int open_in_app = temp_open;
				final String ad_title = temp_title;
				
				// The image is hidden when there is no picture, or when is_vip in preferences is
				// above 0.
				if(yijieshu_data.equals("") || sp.getInt("is_vip", 0)>0){// 会员账号不显示广告
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
				}else{
					Glide.with(Activity_Main.this)
					.load(yijieshu_data)
					.placeholder(R.drawable.ad_default)
					.crossFade()
					.into(((ItemViewHolder_ad) holder).img_ad);
					
					((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// An ad with an empty url ignores taps.
							if(!yijieshu_url.equals("")){
								MarketUtils.OpenAdByType(Activity_Main.this, open_in_app, yijieshu_url, ad_title);
							}
						}
					});
				}
			}

		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {


			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public TextView tv_race_time;
			public TextView tv_chupan;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;

			public TextView tv_guest_name;
			public TextView tv_guest_total;
			public TextView tv_guest_ot;
			public TextView tv_guest_q4;
			public TextView tv_guest_q3;
			public TextView tv_guest_q2;
			public TextView tv_guest_q1;

			public TextView tv_host_name;
			public TextView tv_host_total;
			public TextView tv_host_ot;
			public TextView tv_host_q4;
			public TextView tv_host_q3;
			public TextView tv_host_q2;
			public TextView tv_host_q1;

			public TextView tv_jieshu;

			public ItemViewHolder(View itemView) {

				super(itemView);
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				tv_race_time = (TextView) itemView.findViewById(R.id.tv_race_time);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);

				tv_guest_name = (TextView) itemView.findViewById(R.id.tv_guest_name);
				tv_guest_q1 = (TextView) itemView.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) itemView.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) itemView.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) itemView.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) itemView.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) itemView.findViewById(R.id.tv_guest_total);

				tv_host_name = (TextView) itemView.findViewById(R.id.tv_host_name);
				tv_host_q1 = (TextView) itemView.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) itemView.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) itemView.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) itemView.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) itemView.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) itemView.findViewById(R.id.tv_host_total);

				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);

			}

		}

	}

	
    /**
     * This adapter binds scoreInfoVec_l_show by holder type. Score rows read the entry's
     * scoreInfo, ad rows read pictureInfo, and banner rows read bannerInfo_live_top.
     */
    /** 正在进行的列表Adapter */
    /**
     * Maps each row of scoreInfoVec_l_show to a layout by its type and, for score rows, its
     * status; the last adapter position is reserved for the footer or an empty placeholder.
     */
    public class ZhengzaiJinxingLQAdapter extends SwipeRecyclerViewAdapter
	{
		/**
		 * Row view types are 10 to 13, so they can never collide with TYPE_FOOTER (1) or TYPE_NULL
		 * (-1).
		 */
		protected static final int TYPE_ITEM_1 = 10;

		protected static final int TYPE_ITEM_2 = 11;

		protected static final int TYPE_ITEM_3 = 12;

		protected static final int TYPE_ITEM_4 = 13;

		private static final int TYPE_FOOTER = 1;

		private static final int TYPE_NULL = -1;

		private Context context = Activity_Main.this;

		@Override
		public int getItemViewType(int position) {
			int flag = TYPE_ITEM_1;

			// The last position never reads scoreInfoVec_l_show: it becomes the loading footer
			// only when isFullScreen is set, and an empty placeholder otherwise.
			if (!isFullScreen&&position + 1 == getItemCount()) {
				flag = TYPE_NULL;
			} else if (isFullScreen&&position + 1 == getItemCount()) { // 满屏时，footer的类型
				flag = TYPE_FOOTER;
			} else {
				// Every row's type, and the status of every score row, must be non-null, or
				// equals() throws here. A type other than score, banner or picture falls back to
				// TYPE_ITEM_1.
				if (scoreInfoVec_l_show.get(position).type.equals("score")) {
					// Only the exact status "未" uses the separate jjks layout; every other status
					// uses the TYPE_ITEM_1 layout.
					if (scoreInfoVec_l_show.get(position).scoreInfo.status.equals("未")) {
						flag = TYPE_ITEM_2;
					} else {
						flag = TYPE_ITEM_1;

					}
				} else if (scoreInfoVec_l_show.get(position).type.equals("banner")) {
					flag = TYPE_ITEM_4;
				} else if (scoreInfoVec_l_show.get(position).type.equals("picture")) {
					flag = TYPE_ITEM_3;
				}

			}

			return flag;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder vh = null;

			View view;

			if (viewType == TYPE_FOOTER) {
				// Inflating with a null parent drops the root layout params from the XML, so they
				// are set by hand: -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				vh = new FooterViewHolder(view);

				// Keeps a reference to the footer so its state can be changed after it is bound.
				footerHolder = (FooterViewHolder) vh;
			} else if (viewType == TYPE_NULL) {
				// A bare TextView takes the last slot, so no footer shows when the list does not
				// fill the screen.
				vh = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race_zzjx_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				vh = new ItemViewHolder(view);
			} else if (viewType == TYPE_ITEM_2) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_l, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				vh = new ItemViewHolder_jjks(view);
			} else if (viewType == TYPE_ITEM_3) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				vh = new ItemViewHolder_ad(view);
			} else if (viewType == TYPE_ITEM_4) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				vh = new ItemViewHolder_ad_1(view);
			}

			// Stays null for any view type not handled above.
			return vh;
		}

	@Override
	public int GetItemCount() {

		// Counts only data rows, without the reserved last slot.
		return scoreInfoVec_l_show.size();
	}


	/**
	 * This holder is for an image-only ad row, with no close button.
	 */
	/** 广告的ItemViewHolder类 */
	public class ItemViewHolder_ad extends RecyclerView.ViewHolder {

		public ImageView img_ad;
		public ItemViewHolder_ad(View itemView) {
			super(itemView);

			img_ad = (ImageView) itemView.findViewById(R.id.img_ad);


		}

	}

	/**
	 * This holder is for the top banner row, whose close button dismisses the banner.
	 */
	/** adview_1的ItemViewHolder類 */
	public class ItemViewHolder_ad_1 extends RecyclerView.ViewHolder {

		public RelativeLayout layout_item;
		public ImageView img_ad;
		public ImageView img_ad_close;
		public ItemViewHolder_ad_1(View itemView) {
			super(itemView);


			layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
			img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
			img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);


		}

	}

		/**
		 * This is the main screen. It hosts the score list and receives its refresh and load callbacks.
		 */

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if(holder instanceof FooterViewHolder) {
				FooterViewHolder  holder1 = (FooterViewHolder)holder;
				// Binding the footer marks loading as complete and sets the footer text.
				list_race_zzjx_l.completeAllLoad("DS篮球官方网站\nwww.basketball-portal.example");
			}
			else if(holder instanceof ItemViewHolder){
				final ScoreInfo_L tempModel = scoreInfoVec_l_show.get(position).scoreInfo;
				ScoreInfo_L model = tempModel;
				// Only rows with isTag set show the league header, so one header stands above a
				// run of matches from the same league.
				if(!model.isTag){
					((ItemViewHolder) holder).layout_leagueName.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder) holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_leagueName.setText(model.leagueFullName);
					
					// The flag URL is built from country_id. The placeholder stays visible until
					// the image loads and if it fails.
					String country_path = "http://s.cdn-host.example/country/m/" + model.country_id + ".png";
					Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default_l).into(((ItemViewHolder) holder).img_country);
				}
				
				// Only the first 16 characters of race_time are shown. A non-empty string shorter
				// than 16 characters throws StringIndexOutOfBoundsException.
				if(!model.race_time.equals("")){
					((ItemViewHolder) holder).tv_race_time.setText(model.race_time.substring(0, 16));
				} else {
					((ItemViewHolder) holder).tv_race_time.setText("");
				}
				
				((ItemViewHolder) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
	                    intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
	                    intent.putExtra("league_name", tempModel.leagueName);
	                    intent.putExtra("league_id", tempModel.leagueId);
	                    startActivity(intent);
					}
				});
				((ItemViewHolder) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
	                    intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
	                    intent.putExtra("raceid", tempModel.id);
	                    intent.putExtra("leagueName", tempModel.leagueFullName);
	                    startActivity(intent);
					}
				});
				
				// The count is capped in the display, so 10000 and above shows "9999+".
				if(model.rcn > 9999){
					((ItemViewHolder) holder).tv_comment_count.setText("9999+");
				}
				else{
					((ItemViewHolder) holder).tv_comment_count.setText(model.rcn + "");
				}
				// Above 200 comments the count gets the highlighted style. The other row type
				// switches at 100.
				if(model.rcn > 200){
					((ItemViewHolder) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}
				else{
					((ItemViewHolder) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}
				// Only is_faved == 1 shows the filled star, and every other value shows the empty
				// star.
				if(model.is_faved == 1){
					((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_activity);
				}
				else{
					((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_normal);
				}

				// The live-video icon is shown for any non-zero live value.
				if(model.live == 0){
					((ItemViewHolder) holder).img_live_video.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder) holder).img_live_video.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder) holder).tv_time.setText(MarketUtils.FormatLanQiuTime(model.status_tm) + ":" + MarketUtils.FormatLanQiuTime(model.status_ts));
				// status_ml is taken as the number of regular periods (2 or 4) and status_md as
				// the current one, so any status_md beyond status_ml is labelled as overtime. Any
				// other status_ml or status_md value writes no label here.
				if(model.status_ml == 2){
					if(model.status_md == 1){
						((ItemViewHolder) holder).tv_jieshu.setText("上半场");
					}
					else if(model.status_md == 2){
						((ItemViewHolder) holder).tv_jieshu.setText("下半场");
					}
					else if(model.status_md > 2){
						((ItemViewHolder) holder).tv_jieshu.setText("加时");
					}	
				}
				else if(model.status_ml == 4){
					if(model.status_md == 1){
						((ItemViewHolder) holder).tv_jieshu.setText("第一节");
					}
					else if(model.status_md == 2){
						((ItemViewHolder) holder).tv_jieshu.setText("第二节");
					}
					else if(model.status_md == 3){
						((ItemViewHolder) holder).tv_jieshu.setText("第三节");
					}
					else if(model.status_md == 4){
						((ItemViewHolder) holder).tv_jieshu.setText("第四节");
					}
					else if(model.status_md > 4){
						((ItemViewHolder) holder).tv_jieshu.setText("加时");
					}	
				}
				
				// Scores are filled up to the current period and every later column is blanked, so
				// a recycled row never shows stale numbers. For a two-half match, overtime goes
				// into the q3 column. For example, halves of 45 and 50 with 8 in overtime show 45,
				// 50, 8 and a total of 103.
				if(model.status_ml == 2){
					if(model.status_md == 1){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText("");
						((ItemViewHolder) holder).tv_guest_q2.setText("");
						((ItemViewHolder) holder).tv_host_q3.setText("");
						((ItemViewHolder) holder).tv_guest_q3.setText("");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_total.setText(model.realLiveInfo.guest_q1 + "");
					}
					else if(model.status_md == 2){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText("");
						((ItemViewHolder) holder).tv_guest_q3.setText("");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2) + "");
					}
					else if(model.status_md > 2){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText(model.realLiveInfo.host_ot + "");
						((ItemViewHolder) holder).tv_guest_q3.setText(model.realLiveInfo.guest_ot + "");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2 + model.realLiveInfo.host_ot) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2 + model.realLiveInfo.guest_ot) + "");
					}
				}
				else if(model.status_ml == 4){
					// For the four-period format, the total is the sum of the columns shown so
					// far. For example, 20+25+22 in period 3 gives 67.
					if(model.status_md == 1){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText("");
						((ItemViewHolder) holder).tv_guest_q2.setText("");
						((ItemViewHolder) holder).tv_host_q3.setText("");
						((ItemViewHolder) holder).tv_guest_q3.setText("");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_total.setText(model.realLiveInfo.guest_q1 + "");
					}
					else if(model.status_md == 2){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText("");
						((ItemViewHolder) holder).tv_guest_q3.setText("");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2) + "");
					}
					else if(model.status_md == 3){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText(model.realLiveInfo.host_q3 + "");
						((ItemViewHolder) holder).tv_guest_q3.setText(model.realLiveInfo.guest_q3 + "");
						((ItemViewHolder) holder).tv_host_q4.setText("");
						((ItemViewHolder) holder).tv_guest_q4.setText("");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2 + model.realLiveInfo.host_q3) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2 + model.realLiveInfo.guest_q3) + "");
					}
					else if(model.status_md == 4){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText(model.realLiveInfo.host_q3 + "");
						((ItemViewHolder) holder).tv_guest_q3.setText(model.realLiveInfo.guest_q3 + "");
						((ItemViewHolder) holder).tv_host_q4.setText(model.realLiveInfo.host_q4 + "");
						((ItemViewHolder) holder).tv_guest_q4.setText(model.realLiveInfo.guest_q4 + "");
						((ItemViewHolder) holder).tv_host_ot.setText("");
						((ItemViewHolder) holder).tv_guest_ot.setText("");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2 + model.realLiveInfo.host_q3 + model.realLiveInfo.host_q4) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2 + model.realLiveInfo.guest_q3 + model.realLiveInfo.guest_q4) + "");
					}
					else if(model.status_md > 4){
						((ItemViewHolder) holder).tv_host_q1.setText(model.realLiveInfo.host_q1 + "");
						((ItemViewHolder) holder).tv_guest_q1.setText(model.realLiveInfo.guest_q1 + "");
						((ItemViewHolder) holder).tv_host_q2.setText(model.realLiveInfo.host_q2 + "");
						((ItemViewHolder) holder).tv_guest_q2.setText(model.realLiveInfo.guest_q2 + "");
						((ItemViewHolder) holder).tv_host_q3.setText(model.realLiveInfo.host_q3 + "");
						((ItemViewHolder) holder).tv_guest_q3.setText(model.realLiveInfo.guest_q3 + "");
						((ItemViewHolder) holder).tv_host_q4.setText(model.realLiveInfo.host_q4 + "");
						((ItemViewHolder) holder).tv_guest_q4.setText(model.realLiveInfo.guest_q4 + "");
						((ItemViewHolder) holder).tv_host_ot.setText(model.realLiveInfo.host_ot + "");
						((ItemViewHolder) holder).tv_guest_ot.setText(model.realLiveInfo.guest_ot + "");
						((ItemViewHolder) holder).tv_host_total.setText((model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2 + model.realLiveInfo.host_q3 + model.realLiveInfo.host_q4 + model.realLiveInfo.host_ot) + "");
						((ItemViewHolder) holder).tv_guest_total.setText((model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2 + model.realLiveInfo.guest_q3 + model.realLiveInfo.guest_q4 + model.realLiveInfo.guest_ot) + "");
					}
				}

				// Each column is bolded for the side with the higher value, and both sides are set
				// in every branch because a recycled row keeps the bold state of its earlier bind.
				// A tie, including 0 to 0 in an unplayed column, leaves both sides plain.
				TextPaint tp_h,tp_g;
				if(model.realLiveInfo.host_q1 > model.realLiveInfo.guest_q1){
					tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(model.realLiveInfo.host_q1 < model.realLiveInfo.guest_q1){
					tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_q1.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q1.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if(model.realLiveInfo.host_q2 > model.realLiveInfo.guest_q2){
					tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(model.realLiveInfo.host_q2 < model.realLiveInfo.guest_q2){
					tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_q2.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q2.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if(model.realLiveInfo.host_q3 > model.realLiveInfo.guest_q3){
					tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(model.realLiveInfo.host_q3 < model.realLiveInfo.guest_q3){
					tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_q3.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q3.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if(model.realLiveInfo.host_q4 > model.realLiveInfo.guest_q4){
					tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(model.realLiveInfo.host_q4 < model.realLiveInfo.guest_q4){
					tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_q4.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_q4.getPaint();
					tp_g.setFakeBoldText(false);
				}
				if(model.realLiveInfo.host_ot > model.realLiveInfo.guest_ot){
					tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(model.realLiveInfo.host_ot < model.realLiveInfo.guest_ot){
					tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_ot.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_ot.getPaint();
					tp_g.setFakeBoldText(false);
				}
				// This total always adds all five score fields, whatever status_ml and status_md
				// say, so the bolding decision can use fields that are not shown in the row.
				int total_host = model.realLiveInfo.host_q1 + model.realLiveInfo.host_q2 + model.realLiveInfo.host_q3 + model.realLiveInfo.host_q4 + model.realLiveInfo.host_ot;
				int total_guest = model.realLiveInfo.guest_q1 + model.realLiveInfo.guest_q2 + model.realLiveInfo.guest_q3 + model.realLiveInfo.guest_q4 + model.realLiveInfo.guest_ot;
				if(total_host > total_guest){
					tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(true);
					tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(false);
				}
				else if(total_host < total_guest){
					tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(true);
				}
				else{
					tp_h = ((ItemViewHolder) holder).tv_host_total.getPaint();
					tp_h.setFakeBoldText(false);
					tp_g = ((ItemViewHolder) holder).tv_guest_total.getPaint();
					tp_g.setFakeBoldText(false);
				}
				
				// The odds mode is read from preferences on every bind, so a change takes effect
				// on the next redraw. 0 selects full, 1 half and 2 dan, and a missing key defaults
				// to 0. Any other value leaves these views as they were.
				if(sp.getInt("bk_xianshi_sanheyi", 0) == 0){
					((ItemViewHolder) holder).tv_chupan.setText("全初：" + model.startPanKouInfo_full.hrf + "/" + model.startPanKouInfo_full.hdx);
					((ItemViewHolder) holder).tv_rangfen.setText(model.livePanKouInfo_full.hrf);
					((ItemViewHolder) holder).tv_daxiao.setText(model.livePanKouInfo_full.hdx);
				}
				else if(sp.getInt("bk_xianshi_sanheyi", 0) == 1){
					((ItemViewHolder) holder).tv_chupan.setText("半初：" + model.startPanKouInfo_half.hrf + "/" + model.startPanKouInfo_half.hdx);
					((ItemViewHolder) holder).tv_rangfen.setText(model.livePanKouInfo_half.hrf);
					((ItemViewHolder) holder).tv_daxiao.setText(model.livePanKouInfo_half.hdx);
				}
				else if(sp.getInt("bk_xianshi_sanheyi", 0) == 2){
					((ItemViewHolder) holder).tv_chupan.setText("单初：" + model.startPanKouInfo_dan.hrf + "/" + model.startPanKouInfo_dan.hdx);
					((ItemViewHolder) holder).tv_rangfen.setText(model.livePanKouInfo_dan.hrf);
					((ItemViewHolder) holder).tv_daxiao.setText(model.livePanKouInfo_dan.hdx);
				}
				
				((ItemViewHolder) holder).tv_host_name.setText(model.host_name);
				((ItemViewHolder) holder).tv_guest_name.setText(model.guest_name);
				
				((ItemViewHolder)holder).layout_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Favouriting requires a login. A null or empty token opens the login
						// screen and passes the caller name.
						if(token == null || token.equals("")){
				        	Intent intent = new Intent();
			                intent.setClass(Activity_Main.this, Activity_Login.class);
			                intent.putExtra("from", "Activity_Main");
			                startActivity(intent);    
				        }
				        else{
				        	// tempModel is captured at bind time, so the toggle acts on that
				        	// match. is_faved 0 adds it, 1 removes it, and any other value does
				        	// nothing.
				        	if(tempModel.is_faved == 0){
				        		Fav(tempModel.id);
				         	}
				         	else if(tempModel.is_faved == 1){
				         		UnFav(tempModel.id);
				         	}	        	
				        }
					}
				});
			}
			else if(holder instanceof ItemViewHolder_jjks){
				// This row type shows league, opening odds, start time and an optional clock, but
				// no period scores.
				final ScoreInfo_L tempModel = scoreInfoVec_l_show.get(position).scoreInfo;
				ScoreInfo_L model = tempModel;
				if(!model.isTag){
					((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_leagueName.setText(model.leagueFullName);
					
					String country_path = "http://s.cdn-host.example/country/m/" + model.country_id + ".png";
					Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default_l).into(((ItemViewHolder_jjks) holder).img_country);
				}
				((ItemViewHolder_jjks) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
	                    intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
	                    intent.putExtra("league_name", tempModel.leagueName);
	                    intent.putExtra("league_id", tempModel.leagueId);
	                    startActivity(intent);
					}
				});
				((ItemViewHolder_jjks) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
	                    intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
	                    intent.putExtra("raceid", tempModel.id);
	                    intent.putExtra("leagueName", tempModel.leagueFullName);
	                    startActivity(intent);
					}
				});
				if(model.rcn > 9999){
					((ItemViewHolder_jjks) holder).tv_comment_count.setText("9999+");
				}
				else{
					((ItemViewHolder_jjks) holder).tv_comment_count.setText(model.rcn + "");
				}
				// This row type highlights above 100 comments, not 200.
				if(model.rcn > 100){
					((ItemViewHolder_jjks) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					((ItemViewHolder_jjks) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}
				else{
					((ItemViewHolder_jjks) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					((ItemViewHolder_jjks) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}
				if(model.is_faved == 1){
					((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_activity);
				}
				else{
					((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_normal);
				}
				
				if(model.live == 0){
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.VISIBLE);
				}
				
				// This row uses the same odds mode key as the row type above, but shows only the
				// opening line.
				if(sp.getInt("bk_xianshi_sanheyi", 0) == 0){
					((ItemViewHolder_jjks) holder).tv_pankou.setText("全初：" + model.startPanKouInfo_full.hrf + "/" + model.startPanKouInfo_full.hdx);
				}
				else if(sp.getInt("bk_xianshi_sanheyi", 0) == 1){
					((ItemViewHolder_jjks) holder).tv_pankou.setText("半初：" + model.startPanKouInfo_half.hrf + "/" + model.startPanKouInfo_half.hdx);
				}
				else if(sp.getInt("bk_xianshi_sanheyi", 0) == 2){
					((ItemViewHolder_jjks) holder).tv_pankou.setText("单初：" + model.startPanKouInfo_dan.hrf + "/" + model.startPanKouInfo_dan.hdx);
				}
				
				// This row type also accepts a null race_time. The 16-character cut still needs at
				// least 16 characters.
				if(model.race_time != null && !model.race_time.equals("")){
					((ItemViewHolder_jjks) holder).tv_race_time.setText(model.race_time.substring(0, 16));
				} else {
					((ItemViewHolder_jjks) holder).tv_race_time.setText("");
				}
				
				// The clock is shown only when both minutes and seconds are above zero. For
				// example, 5 minutes and 0 seconds hides it.
				if(model.status_tm > 0 && model.status_ts > 0){
					((ItemViewHolder_jjks) holder).tv_time.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_time.setText(MarketUtils.FormatLanQiuTime(model.status_tm) + ":" + MarketUtils.FormatLanQiuTime(model.status_ts));
				}
				else{
					((ItemViewHolder_jjks) holder).tv_time.setVisibility(View.GONE);
				}
				((ItemViewHolder_jjks) holder).tv_host_name.setText(model.host_name);
				((ItemViewHolder_jjks) holder).tv_guest_name.setText(model.guest_name);
				
				((ItemViewHolder_jjks)holder).layout_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(token == null || token.equals("")){
				        	Intent intent = new Intent();
			                intent.setClass(Activity_Main.this, Activity_Login.class);
			                intent.putExtra("from", "Activity_Main");
			                startActivity(intent);    
				        }
				        else{
				        	if(tempModel.is_faved == 0){
				        		Fav(tempModel.id);
				         	}
				         	else if(tempModel.is_faved == 1){
				         		UnFav(tempModel.id);
				         	}	        	
				        }
					}
				});	
			}
			else if(holder instanceof ItemViewHolder_ad){
				// The ad fields are read once here. Only the url, open mode and title are used on
				// click.
				PictureInfo pic_model = scoreInfoVec_l_show.get(position).pictureInfo;
				String zhibo_data = pic_model.pic;
				String temp_url = pic_model.url;
				int temp_open = pic_model.open_in_app;
				String temp_title = pic_model.title;
				// These final copies let the click listener capture the values the row had at bind
				// time.
				final String zhibo_url = temp_url;
				final int open_in_app = temp_open;
				final String ad_title = temp_title;
				// The ad is hidden when there is no image or when is_vip is above 0. A missing
				// is_vip key counts as 0, so the ad is shown.
				if(!zhibo_data.equals("") && sp.getInt("is_vip", 0) <= 0){
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
					
					Glide.with(Activity_Main.this).load(zhibo_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);
					((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A click with an empty url does nothing and logs no analytics event.
							if(!zhibo_url.equals("")){
								MobclickAgent.onEvent(Activity_Main.this, "ad_zzjx_click");
								MarketUtils.OpenAdByType(Activity_Main.this,open_in_app,zhibo_url,ad_title);
							}
						}
					});
				}
				else{
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
				}
			}
			else if(holder instanceof ItemViewHolder_ad_1){
				// This row takes bannerInfo_live_top from the list entry, not from the activity
				// field. An empty bannerPath hides the whole row.
				final BannerInfo bannerInfo = scoreInfoVec_l_show.get(position).bannerInfo_live_top;
				if(bannerInfo.bannerPath.equals("")){
					((ItemViewHolder_ad_1) holder).layout_item.setVisibility(View.GONE);
				}
				else{
					((ItemViewHolder_ad_1) holder).layout_item.setVisibility(View.VISIBLE);
					Picasso.with(Activity_Main.this).load(bannerInfo.bannerPath).placeholder(R.drawable.ad_default).into(((ItemViewHolder_ad_1) holder).img_ad);
					
					((ItemViewHolder_ad_1) holder).layout_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// "inside" values route within the app, and an unmatched click_value
							// opens nothing. "outside" hands bannerInfo.url to any app that
							// handles ACTION_VIEW. Any other click_operation only records the
							// banner.
							if(bannerInfo.click_operation.equals("inside")){
								if(bannerInfo.click_value.equals("peng_you_quan")){
									// index_fifth must be set before the fifth tab is triggered,
									// so that the tab opens on the chosen sub-page (1 or 2).
									index_fifth = 1;
									Activity_Main.this.onClick(layout_bottom_item5);
								}
								else if(bannerInfo.click_value.equals("pai_hang_bang")){
									index_fifth = 2;
									Activity_Main.this.onClick(layout_bottom_item5);
								}
								else if(bannerInfo.click_value.equals("sai_cheng")){
									Activity_Main.this.onClick(layout_bottom_item2);
								}
								else if(bannerInfo.click_value.equals("user")){
									Activity_Main.this.onClick(layout_bottom_item4);
								}
								else if(bannerInfo.click_value.equals("vip")){
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_PayVIP.class);
									intent.putExtra("from", "Activity_Main");
					                startActivity(intent);
								}
								else if(bannerInfo.click_value.equals("jifen_shangcheng")){
									Intent intent = new Intent();
					                intent.setClass(Activity_Main.this, Activity_Mall.class);
					                startActivity(intent);
								}
								else if(bannerInfo.click_value.equals("renwu")){
									// The task page also requires a login, and without one the
									// login screen opens.
									if(token == null || token.equals("")){
							        	Intent intent = new Intent();
						                intent.setClass(Activity_Main.this, Activity_Login.class);
						                intent.putExtra("from", "Activity_Main");
						                startActivity(intent);    
							        }
							        else{
							        	Intent intent = new Intent();
						                intent.setClass(Activity_Main.this, Activity_Task.class);
						                startActivity(intent); 
							        }
								}
								else if(bannerInfo.click_value.equals("url")){
									Intent intent = new Intent();
					                intent.setClass(Activity_Main.this, Activity_DefaultWeb.class);
					                intent.putExtra("title", bannerInfo.title);
					                intent.putExtra("url", bannerInfo.url);
					                startActivity(intent);
								}
								else if(bannerInfo.click_value.equals("race")){
									Intent intent = new Intent();
					                intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
					                intent.putExtra("raceid", bannerInfo.race_id);
					                intent.putExtra("leagueName", bannerInfo.league_name);
					                startActivity(intent);
								}
								else if(bannerInfo.click_value.equals("dongtai")){
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
					                intent.putExtra("dongtai_id", bannerInfo.dongtai_id);
					                startActivity(intent);
								}
								else if(bannerInfo.click_value.equals("jingcai")){
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_ZhuanTi_Detail.class);
					                intent.putExtra("dongtai_id", bannerInfo.dongtai_id);
					                startActivity(intent);
								}
							}
							else if(bannerInfo.click_operation.equals("outside")){
								Intent intent = new Intent();        
					            intent.setAction("android.intent.action.VIEW");    
					            Uri content_url = Uri.parse(bannerInfo.url);   
					            intent.setData(content_url);  
					            startActivity(intent);
							}
							
							// Any banner click, inside or outside, stores the banner's id and path
							// and clears the held banner. The list is refiltered only by the close
							// button below.
							editor=sp.edit();
					        editor.putInt("live_top_id", bannerInfo.id);
					        editor.putString("live_top_bannerPath",bannerInfo.bannerPath);
					    	editor.commit();
					    	
					    	bannerInfo_live_top = null;
						}
					});
					
					((ItemViewHolder_ad_1) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Closing stores the same id and path as a click does. It then
							// refilters the list so this banner row disappears straight away.
							editor=sp.edit();
					        editor.putInt("live_top_id", bannerInfo.id);
					        editor.putString("live_top_bannerPath",bannerInfo.bannerPath);
					    	editor.commit();
					    	
					    	bannerInfo_live_top = null;
					    	filtersort_zzjx_l();
						}
					});
				}
			}
		}

		/** jjks类型的ItemViewHolder类 */
		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public TextView tv_time;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public ImageView img_live_video;
			public TextView tv_host_name;
			public TextView tv_guest_name;
			public TextView tv_jieshu;
			public TextView tv_race_time;
			public TextView tv_pankou;

			public ItemViewHolder_jjks(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView
						.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView
						.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView
						.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView
						.findViewById(R.id.img_country);
				layout_stat = (LinearLayout) itemView
						.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView
						.findViewById(R.id.tv_comment_count);
				tv_guest_name = (TextView) itemView
						.findViewById(R.id.tv_guest_name);
				tv_race_time = (TextView) itemView
						.findViewById(R.id.tv_race_time);
				tv_host_name = (TextView) itemView
						.findViewById(R.id.tv_host_name);
				tv_pankou = (TextView) itemView.findViewById(R.id.tv_pankou);

				img_live_video = (ImageView) itemView
						.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);

				tv_time = (TextView) itemView.findViewById(R.id.tv_time);

			}
		}

		/** 正在进行的ItemViewHolder类 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
			public TextView tv_time;
			public TextView tv_chupan;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_comment_count;
			public ImageView img_live_video;
			public TextView tv_rangfen;
			public TextView tv_guest_name;
			public TextView tv_daxiao;
			public TextView tv_host_name;
			public TextView tv_jieshu;
			public TextView tv_race_time;
			/**
			 * Guest per-quarter, overtime and total score views. The host set below mirrors them
			 * one for one.
			 */
			public TextView tv_guest_q1;
			public TextView tv_guest_q2;
			public TextView tv_guest_q3;
			public TextView tv_guest_q4;
			public TextView tv_guest_ot;
			public TextView tv_guest_total;

			public TextView tv_host_q1;
			public TextView tv_host_q2;
			public TextView tv_host_q3;
			public TextView tv_host_q4;
			public TextView tv_host_ot;
			public TextView tv_host_total;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView
						.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView
						.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView
						.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView
						.findViewById(R.id.img_country);

				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);

				layout_stat = (LinearLayout) itemView
						.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_comment_count = (TextView) itemView
						.findViewById(R.id.tv_comment_count);

				tv_rangfen = (TextView) itemView.findViewById(R.id.tv_rangfen);
				tv_daxiao = (TextView) itemView.findViewById(R.id.tv_daxiao);

				tv_guest_name = (TextView) itemView
						.findViewById(R.id.tv_guest_name);
				tv_guest_q1 = (TextView) itemView.findViewById(R.id.tv_guest_q1);
				tv_guest_q2 = (TextView) itemView.findViewById(R.id.tv_guest_q2);
				tv_guest_q3 = (TextView) itemView.findViewById(R.id.tv_guest_q3);
				tv_guest_q4 = (TextView) itemView.findViewById(R.id.tv_guest_q4);
				tv_guest_ot = (TextView) itemView.findViewById(R.id.tv_guest_ot);
				tv_guest_total = (TextView) itemView
						.findViewById(R.id.tv_guest_total);

				tv_host_name = (TextView) itemView
						.findViewById(R.id.tv_host_name);
				tv_host_q1 = (TextView) itemView.findViewById(R.id.tv_host_q1);
				tv_host_q2 = (TextView) itemView.findViewById(R.id.tv_host_q2);
				tv_host_q3 = (TextView) itemView.findViewById(R.id.tv_host_q3);
				tv_host_q4 = (TextView) itemView.findViewById(R.id.tv_host_q4);
				tv_host_ot = (TextView) itemView.findViewById(R.id.tv_host_ot);
				tv_host_total = (TextView) itemView
						.findViewById(R.id.tv_host_total);

				tv_race_time = (TextView) itemView
						.findViewById(R.id.tv_race_time);
				img_live_video = (ImageView) itemView
						.findViewById(R.id.img_live_video);
				tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);

				tv_time = (TextView) itemView.findViewById(R.id.tv_time);

			}
		}

		}

	/** 专家榜的Adapter */
	public class ZhuanJiaBangAdapter extends SwipeRecyclerViewAdapter {
		protected static final int TYPE_ITEM = 10; // 正常的
		private static final int TYPE_NULL = -1; // 空
		private static final int TYPE_FOOTER = 1; // 頁尾
		/**
		 * Used for Picasso loads so image requests are tied to the activity.
		 */
		private Context context = Activity_Main.this;

		@Override
		public int getItemViewType(int position) {
			// The last adapter position is a reserved extra row. It becomes the footer only when
			// isFullScreen is set, and an empty placeholder otherwise. Every earlier position is a
			// ranking row.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			}
			return TYPE_ITEM;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup parent, int type) {
			if (type == TYPE_FOOTER) {
				// The view is inflated without a parent, so its XML root layout params are
				// dropped. Full width and wrap-content height are set explicitly here and for item
				// rows.
				View v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(v);
				return footerHolder;
			}else if (type == TYPE_NULL) {
				// A bare TextView gives the reserved last row an empty view when the footer is not
				// in use.
				return  new NullViewHolder(new TextView(parent.getContext()));
			}

			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_zhuanjiabang, null);
			v.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(v);

		}

		@Override
		public int GetItemCount() {
			// Counts only the ranking entries. The extra last row is not part of this number.
			return userinfoVec_zhuanjia.size();
		}

		@Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
				// The footer's footerRiv view is hidden whenever the footer is bound in this list.
				footerViewHolder.footerRiv.setVisibility(View.GONE);
			} else if (holder instanceof ItemViewHolder) {

				// Positions index userinfoVec_zhuanjia directly, so there is no header offset.
				// Item rows must stay in the same order as the vector.
				final UserInfo_PaiHang model = userinfoVec_zhuanjia.get(position);
				// Rows alternate backgrounds: odd positions use item_paihang_bg and even positions
				// white. Both branches set a colour so recycled holders never keep the wrong one.
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.white));
				}

				// Shows the default head while loading or when the URL yields no image, and crops
				// the result to a circle.
				Picasso.with(context)
						.load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_userhead
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// A null or empty token is treated as signed out. Both click
								// handlers then route to Activity_Login with "from" set to
								// Activity_Main.
								if (token == null || token.equals("")) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this,
											Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
								} else {
									int user_id = model.user_id;
									int user_id_my = sp.getInt("user_id", 0);
									// Tapping your own avatar sends the gerenzhuye broadcast
									// instead of opening a profile page. Other users open
									// Activity_YongHuZhuYe with their id.
									if (user_id == user_id_my) {
										Intent intent = new Intent();
										intent.setAction("com.jalvevik.dslanqiu.gerenzhuye");
										sendBroadcast(intent);
									} else {
										Intent intent = new Intent();
										intent.setClass(Activity_Main.this,
												Activity_YongHuZhuYe.class);
										intent.putExtra("userid",
												model.user_id);
										startActivity(intent);

									}
								}

							}
						});
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				((ItemViewHolder) holder).tv_no.setText(position + 1 + "");
				// The rank shown is position + 1, so position 0 displays "1". The top three ranks
				// get their own colours and all later ranks share paihang_no_4.
				if (position == 0) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_1));
				} else if (position == 1) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_2));
				} else if (position == 2) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_3));
				} else {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_4));
				}
				((ItemViewHolder) holder).tv_username.setText(model.username);

				// Selects which statistics period fills the three texts: 1 is week, 2 is month and
				// 3 is quarter. Any other value leaves the texts from the holder's previous
				// binding.
				if (type_zhuanjiabang == 1) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜"
							+ model.week_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv
							.setText(model.week_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv
							.setText(model.week_yinglilv + "%");
				} else if (type_zhuanjiabang == 2) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜"
							+ model.month_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv
							.setText(model.month_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv
							.setText(model.month_yinglilv + "%");

				} else if (type_zhuanjiabang == 3) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜"
							+ model.quarter_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv
							.setText(model.quarter_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv
							.setText(model.quarter_yinglilv + "%");
				}

				int user_id_my = sp.getInt("user_id", 0);
				// The signed-in user's own row hides the follow button. The stored id falls back
				// to 0 when none is saved.
				if (model.user_id == user_id_my) {
					((ItemViewHolder) holder).img_guanzhu
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_guanzhu
							.setVisibility(View.VISIBLE);
					int isFollow = model.isFollow;
					// Only 1 and 0 set an image. Any other value keeps whatever image the recycled
					// holder showed for its previous row.
					if (isFollow == 1) {
						((ItemViewHolder) holder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_yes_1);
					} else if (isFollow == 0) {
						((ItemViewHolder) holder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}

				((ItemViewHolder) holder).img_guanzhu
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// A signed-out user gets a confirm dialog rather than a direct
								// jump. Cancel only dismisses it, and 登录 opens the login screen
								// before dismissing.
								if (token == null || "".equals(token)) {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注");
									builder.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton(
											"登录",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_Main.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_Main");
													startActivity(intent);
													dialog.dismiss();

												}
											});
									builder.create().show();
								} else {
									// The click reads isFollow from the bound model, so the action
									// flips the current state: 1 unfollows and any other value
									// follows.
									if (model.isFollow == 1) {
										UnFollowUser(model.user_id);
									} else {
										FollowUser(model.user_id);
									}
								}
							}
						});

			}

		}

		/** 专家榜的ItemViewHolder类 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_userhead;
			public ImageView img_uservip;
			public TextView tv_no;
			public TextView tv_username;
			public TextView tv_jingcai_count;
			public TextView tv_shenglv;
			public TextView tv_yinglilv;
			public ImageView img_guanzhu;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView
						.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView
						.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView
						.findViewById(R.id.img_uservip);
				tv_no = (TextView) itemView.findViewById(R.id.tv_no);
				tv_username = (TextView) itemView
						.findViewById(R.id.tv_username);
				tv_jingcai_count = (TextView) itemView
						.findViewById(R.id.tv_jingcai_count);
				tv_shenglv = (TextView) itemView.findViewById(R.id.tv_shenglv);
				tv_yinglilv = (TextView) itemView
						.findViewById(R.id.tv_yinglilv);
				img_guanzhu = (ImageView) itemView
						.findViewById(R.id.img_guanzhu);

			}

		}

	}

}
