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

/**
 * The activity is itself both the click listener and the refresh/load listener for every
 * SwipeRecyclerView here, so its callbacks must tell the source view apart.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener
{
	private int ScreenWidth;
	private DSLQApplication application;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private Context _context;

	private RaceViewInfo_L raceViewInfo;
	private int race_id;

	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;

	private RelativeLayout container;

	private String token;
	private int favState = 1;
	/**
	 * The timer task reads this flag from its own thread. While it is false, ticks produce no
	 * refresh message.
	 */
	private boolean isInActivity = false;
	private int show_hongbao = 1;
	private double shouru_qiubi;
	private double chongzhi_qiubi;
	private boolean is_first = true;
	private int index = 5;
	private boolean is_load_raceinfo = false;//是否已经加载到比赛信息
	private boolean is_show_duizhen = true;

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
	private Vector<Vector<DiaryInfo_L>> childVec;
	private int groupIndex = 0;
	/**
	 * This map is created with the object, unlike the other collections. It starts empty and can
	 * be used before the first load.
	 */
	private HashMap<Integer, View> lishiHashMap = new HashMap<>();
	private boolean isLoadShuJu_lishi = false;
	private ImageView img_round;
	private ScrollView scrollview_zhibo;

	private TextView tv_sanheyi_daxiao;
	private TextView tv_sanheyi_sf;
	private TextView tv_sanheyi_rangfen;

	private Vector<DaXiaoSPInfo> daxiaoSPVec_show;
	private Vector<SPFBetSPInfo> spfBetSPVec_show;
	private Vector<RangFenSPInfo> rangfenSPVec_show;

	private SanHeYiAdapter sanheyiAdapter_spf,
			sanheyiAdapter_rangqiu, sanheyiAdapter_daxiao;

	private LinearLayout layout_sanheyi, layout_sanheyi_sf, layout_sanheyi_rangfen,
			layout_sanheyi_daxiao, layout_sanheyi_noinfo,
			layout_sanheyi_userlogin, layout_sanheyi_userunlogin,
			layout_sanheyi_data;
	private TextView tv_sanheyi_login;
	private ImageView btn_sanheyi_banquan;

	// 红包页相关
	private LinearLayout layout_hongbao;

	private ImageView img_hongbao_head, img_hongbao_close,
			img_hongbao_kai;

	private LinearLayout layout_hongbao_more;
	private TextView tv_hongbao_comment, tv_hongbao_name, tv_hongbao_type;

	private CommentInfo hongbao_commentInfo;

	private MyBroadcastReciver myReceiver;

	private MyTimerTask myTask;

	private String orderString = "";
	private PayInfo payInfo;

	private Vector<JingCaiInfo> jingcaiVec_shoufei;
	private Vector<JingCaiInfo> jingcaiVec_guanzhu;

	private long update_time;

	private int index_sanheyi = 2;
	private int sanheyi_banquan = 1;
	private int sanheyizoushi_index = 0;

	private TextView tv_comment_msg;
	private TextView tv_fabiaopinglun;
	private ImageView img_comment_report;
	private ImageView img_comment_hongbao;
	private ImageView img_comment_follow;
	private XRefreshView layout_refresh;
	private LinearLayout layout_refresh_1;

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
	/**
	 * These are comment paging values. Pages count from 1 with 20 per page, and total_comment
	 * stays 0 until a result is known.
	 */
	private int page_comment = 1;
	private int per_page_comment = 20;
	private int total_comment = 0;
	private int flash_type_comment = 1;
	/**
	 * This starts at 0 until comments have been loaded.
	 */
	private int min_comment_id = 0;
	private boolean is_comment_login = false;
	private int is_comment_type = 0; // 表示是否进入比赛后，点击的是评论
	private int is_comment_following = 0;
	private int comment_view_user_id = 0;
	private Vector<CommentInfo> commentInfoVec;


	private boolean is_load_comment = false;
	private boolean mIsRefreshing_comment = false;
	private Vector<TrendInfo> trendInfoVec;

	private int index_jingcai = 1;
	private int total_jingcai_guanzhu;

	private LinearLayout layout_comment;
	private RelativeLayout layout_comment_data;
	private boolean have_hongbao;

	private String solution_pay = "";

	/**
	 * The host figures stay 0 until data arrives, so a read before loading shows zeros rather than
	 * failing.
	 */
	private int host_count = 0;
	private double host_shenglv = 0;
	private double host_daqiulv = 0;
	private double host_rangqiushenglv = 0;
	private double host_danlv = 0;

	/**
	 * The guest figures follow the same rule and default to 0.
	 */
	private int guest_count = 0;
	private double guest_shenglv = 0;
	private double guest_daqiulv = 0;
	private double guest_rangqiushenglv = 0;
	private double guest_danlv = 0;

	private ImageView img_refresh_comment;

	private int total_jingcai_shoufei;
	/**
	 * These are paging values for the paid list, with pages from 1 and 30 per page.
	 */
	private int page_shoufei = 1;
	private int per_page_shoufei = 30;
	private int flash_type_shoufei = 1;

	/**
	 * The followed list uses the same paging rule as the paid list, with pages from 1 and 30 per
	 * page.
	 */
	private int page_guanzhu = 1;
	private int per_page_guanzhu = 30;
	private int flash_type_guanzhu = 1;

	private ImageView img_ad;
	private ImageView img_ad_fenxi;
	private ImageView img_ad_jingcai;
	private ImageView img_ad_sanheyi;
	private LinearLayout layout_bifen;
	private LinearLayout layout_bifen_1;
	private LinearLayout layout_bifen_2;
	private LinearLayout layout_bifen_3;
	private LinearLayout layout_bifen_4;
	private LinearLayout layout_bifen_5;
	private LinearLayout layout_bifen_6;

	private int flash_type_jingcaiStat = 1;

	private HashMap<String,Vector<PictureInfo>> advertHashMap;

	private JingCaiStatAdapter jingcaistatAdapter;
	private Vector<JingCaiStatInfo> jingcaiStatVec;



	// 比赛进行中时定时通知刷新
	private class MyTimerTask extends TimerTask {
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
}
