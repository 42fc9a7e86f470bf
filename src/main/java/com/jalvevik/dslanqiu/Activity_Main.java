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

	private SwipeRecyclerView list_diary_jjks_l, list_diary_yjjs_l, list_race_zzjx_l, list_schedule_l, list_shoucangjia_l;
	private SwipeRecyclerView listview_caifu, listview_mingdeng, listview_woguanzhude, listview_zhuanjia;

	private int ScreenHeight;
	private int ScreenWidth;
	private AppVersion appVersion;
	private DSLQApplication application;
	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> spMap;
	private boolean isExit;
	private PayInfo payInfo;
	private MyBroadcastReciver myReceiver;
	private MyTimerTask_L myTask_l;
	public WorkerThread mWorkerThread;
	private Handler mMainHandler;

	/**
	 * These stay null until a banner is assigned, so every reader has to check for null first.
	 */
	private BannerInfo bannerInfo_first_screen = null;
	private BannerInfo bannerInfo_window = null;
	private BannerInfo bannerInfo_live_top = null;

	private boolean is_show_yindao_l = false;

	private int total_zhuanjia;
	private int per_page = 20;
	/**
	 * index and index_first_l both start at 1, so the timer task's condition holds from the start
	 * until either one changes.
	 */
	private int index = 1;
	private int sorttype = 0;
	private boolean isShowLoad = true;
	/**
	 * This starts as an empty Vector, unlike the other Vector fields, which stay null until they
	 * are assigned. It can be read or appended to before any data has loaded.
	 */
	private Vector<PushMsgInfo> pushdataVec = new Vector<>();

	private String token;
	private String secret;
	private double chongzhi_qiubi, shouru_qiubi;
	private int total_mingdeng;
	/**
	 * Only jifen_added is set explicitly, but jifen also starts at 0 as an int field default.
	 */
	private int jifen, jifen_added = 0;
	private int total_caifu;
	private boolean sign_is_show_all = true;
	private String solution_pay = "";
	private Bitmap bitmap_tanchuang;
	private boolean have_ad_me = false;

	/**
	 * Page numbers start at 1 here. At 50 per page, page 3 would cover entries 101 to 150.
	 */
	private int page_caifu = 1;
	private int per_page_caifu = 50;
	private int flash_type_caifu = 1;
	private boolean mIsRefreshing_caifu = false;

	private boolean mIsRefreshing_mingdeng = false;
	private int per_page_mingdeng = 50;
	private int page_mingdeng = 1;
	private int flash_type_mingdeng = 1;
	private int type_mingdengbang = 1;

	private boolean mIsRefreshing_zhuanjia = false;
	private int per_page_zhuanjia = 50;
	private int page_zhuanjia = 1;
	private int flash_type_zhuanjia = 1;
	private int type_zhuanjiabang = 1;

	private Vector<UserInfo_PaiHang> userinfoVec_caifu;
	private Vector<UserInfo_PaiHang> userinfoVec_mingdeng;
	private Vector<UserInfo_PaiHang> userinfoVec_zhuanjia;

	private int paihang_is_inplay = 0;
	private int paihangsort = 1;
	private int index_fifth_paihang = 1;
	private String orderString = "";
	private int index_fifth = 1;
	private int page_wgzd = 1;
	private int per_page_wgzd = 10;
	private int flash_type_wgzd = 1;
	/**
	 * These view maps are created empty at construction, so lookups never hit a null map. A key
	 * that was never put still returns null.
	 */
	private HashMap<Integer, View> dongtaiHashMap_me = new HashMap<Integer, View>();
	private boolean dongtai_goto_login = false;
	private boolean mIsRefreshing_wgzd = false;
	private DongTaiMeAdapter dongtaiAdapter_wgzd;
	private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;

	private int index_first_l = 1;
	private boolean isShowLoad_l = true;

	private SwipeRefreshLayout mSwipeRefreshWidget_zzjx_l;
	private ZhengzaiJinxingLQAdapter adapter_zzjx_l;
	private JiJiangKaiShiLQAdapter adapter_jjks_l;
	private ScheduleLQAdapter adapter_schedule_l;
	private MyFavLQAdapter adapter_shoucang_l;
	private YiJingJieShuLQAdapter adapter_yjjs_l;
	private HotLeagueAdapter hotLeagueAdapter_l;

	private Vector<PictureInfo> ad_vector_zzjx;
	private Vector<DiaryInfo_L> diaryInfoVec_end_l;
	private Vector<DiaryInfo_L> diaryInfoVec_end_l_show;
	private Vector<DiaryInfo_L> diaryInfoVec_l;
	private Vector<DiaryInfo_L> diaryInfoVec_l_show;
	private Vector<DiaryInfo_L> diaryInfoVec_schedule_l;
	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l;
	private Vector<DiaryInfo_L> diaryInfoVec_shoucang_l_show;
	private Vector<LeaguesInfo> leaguesInfoVec_Hot_l;
	private Vector<ScoreInfo_L> scoreInfoVec_l;
	private Vector<ScoreInfo_1> scoreInfoVec_l_show;
	private String choiseDay_l;

	private int second_index_l = 1;
	private long mt_zzjx_l = 0L;

	private int flashtype_zzjx_l = 1;
	private boolean mIsRefreshing_zzjx_l = false;

	private int total_jjks_l, total_yjjs_l, total_schedule_l;

	private int is_cba = 0;
	private int is_nba = 0;
	private int is_fav_l = 0;
	private int page_jjks_l = 1;

	private int flashtype_jjks_l = 1;
	private boolean mIsRefreshing_jjks_l = false;

	private HashMap<Integer, View> yjjsHashMap_l = new HashMap<Integer, View>();

    private boolean mIsRefreshing_yjjs_l = false;

	private int page_yjjs_l = 1;

	private int flashtype_yjjs_l = 1;

	private HashMap<Integer, View> shoucangHashMap_l = new HashMap<Integer, View>();
	private boolean mIsRefreshing_shoucang_l = false;

	private int flashtype_shoucang_l = 1;

	private boolean mIsRefreshing_schedule_l = false;
	private int page_schedule_l = 1;
	private int flashtype_schedule_l = 1;

    private int filter_type_l = 1;

    private int filter_type_jjks_l = 1;

	private String filter_content_jjks_l="";

	private String choise_content_jjks_l="", choise_content_yjjs_l="";
	private String filter_content_yjjs_l="";
	private int filter_type_yjjs_l = 1;

	private int filter_type_shoucang_l = 1;

	private String filter_content_saishi_zzjx_l="";
	private String filter_content_rangfeng_zzjx_l="";
	private String filter_content_daxiao_zzjx_l="";
	private String filter_content_guojia_zzjx_l="";
	private String filter_content_shijian_zzjx_l="";

	private String filter_content_saishi_shoucang_l="";
	private String filter_content_rangfeng_shoucang_l="";
	private String filter_content_daxiao_shoucang_l="";
	private String filter_content_guojia_shoucang_l="";

	private int filter_type_saicheng_l = 1;
	private String choise_content_saicheng_l="";
	private String filter_content_saicheng_l="";

    /**
     * This stays null until photo bytes are assigned. A null value and an empty array are
     * different states for any reader.
     */
    private byte[] headphoto;

    private int total_wgzd;

	private TextView tv_status, tv_leagueName, tv_hostName, tv_hostgoal, tv_guestName, tv_guestgoal;
	private TextView tv_sign, tv_mingdengbang;
	private TextView tv_zhuanjiabang, tv_caifubang;
	private TextView tv_shuju_dayangzhou, tv_shuju_feizhou, tv_shuju_ouzhou, tv_shuju_meizhou, tv_shuju_yazhou, tv_shuju_guoji;
	private TextView tv_bottom_1, tv_bottom_2, tv_bottom_3, tv_bottom_4, tv_bottom_5;
	private TextView tv_dongtai_msg, tv_dongtai_woguanzhude_login;
	private LinearLayout layout_me_jifen;
	private LinearLayout layout_paihang_mingdeng;
	private LinearLayout layout_paihang_zhuanjia, layout_paihang_caifu;
	private LinearLayout layout_paihang_mingdeng_noinfo, layout_paihang_zhuanjia_noinfo, layout_paihang_caifu_noinfo;
	private LinearLayout layout_schedule_noinfo;
	private LinearLayout layout_zhuanjiabang, layout_mingdengbang, layout_caifubang;
	private ImageView img_arrow_mingdengbang, img_arrow_zhuanjiabang;
	private RelativeLayout layout_vip;
	private ImageView img_vip, img_linghongbao;
	private ImageView img_schedule_noinfo;
	private LinearLayout layout_qiubi, layout_guanzhu, layout_fensi, layout_jifen;
	private TextView tv_qiubi_count, tv_vip_time, tv_guanzhu_count, tv_fensi_count, tv_jifen_count;
	private LinearLayout layout_user_level;
    private LinearLayout layout_paihang_type;

	private TextView tv_user_level;
	private LinearLayout layout_nofav_l;

	private TextView tv_top_mid_right_1, tv_top_mid_mid, tv_top_mid_left, tv_top_mid_right, tv_top_mid;
    private LinearLayout layout_top_left, layout_top_mid, layout_top_mid_left, layout_top_mid_mid, layout_top_mid_right, layout_top_mid_right_1;
    private LinearLayout layout_top_right, layout_top_saicheng;
    private RelativeLayout layout_top;
    private ImageView img_top_right, img_top_left;

    private TextView tv_user_name;
	private ImageView img_user_head, img_ad_me_close, img_vip_give_jifen;
	private ImageView img_ad_me, img_ad_paihangbang, img_ad_schedule, img_ad_shuju;
	private ImageView img_banner, img_qiaodao, img_yejian, img_zzjx_refresh_l;
	private ImageView img_bottom_1, img_bottom_2, img_bottom_3, img_bottom_4, img_bottom_5;
	private ImageView img_dongtai_add, img_dongtai_msg;
	private ImageView img_shop_tishi;//商店红点
	private ImageView img_sign_arrow;
	private ImageView img_renwu_tishi;//任务红点
	private ImageView img_penyouquan_tishi;//朋友圈红点
	private ImageView img_notice_tishi;//公告红点
	private ImageView img_push, img_push_host, img_push_guest, img_push_type, img_exit;

	private MyGridView gridview_hot_l;

	private RelativeLayout layout;
	private LinearLayout layout_bottom;
	private RelativeLayout layout_bottom_item1, layout_bottom_item2, layout_bottom_item3, layout_bottom_item4, layout_bottom_item5;
	private RelativeLayout layout_crown;
	private LinearLayout layout_dongtai_woguanzhude_unlogin;
	private LinearLayout layout_exit;
	private RelativeLayout layout_faxian_dongtai;
	private LinearLayout layout_faxian_paihang;
	private RelativeLayout layout_guanyuwom;
	private LinearLayout layout_jjks_l, layout_yjjs_l, layout_shoucangjia_l;
	private RelativeLayout layout_mall, layout_myjingcai, layout_renwu, layout_sign, layout_userinfo, layout_wodedongtai, layout_yonghufankui;
	private LinearLayout layout_push, layout_push_content;
	private RelativeLayout layout_pushwindow;

	private LinearLayout layout_zzjx_cba, layout_zzjx_nba, layout_zzjx_guanzhu_l, layout_zzjx_share_l;
	private RelativeLayout layout_zzjx_l;
	private RelativeLayout layout_zzjx_noinfo_l;
	private TextView tv_zzjx_msg_l, tv_zzjx_noinfo_l;
	private RelativeLayout layout_first_lanqiu, layout_second_lanqiu;
	private RelativeLayout layout_first;
	private LinearLayout layout_second, layout_third, layout_forth, layout_fifth;
	private View img_caifubang;
	private View img_mingdengbang;
	private View img_zhuanjiabang;
	private View view_fenge;

	/**
	 * This is public and created empty, so other classes can read it before any advert list is
	 * stored. Calling get with a key that has no entry returns null, not an empty Vector.
	 */
	public HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<>();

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

}
