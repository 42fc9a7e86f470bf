/*
 * Shows the matches between two teams whose ids and names come in through the launching Intent, in
 * a RecyclerView with pull-to-refresh. A background thread runs the list request and posts the
 * outcome to a main-thread Handler as a message code: 300 for the list, 999 for an error, 200 or
 * 201 for a follow change, and 202, which no case handles. On 300 the handler stores the list,
 * marks the first match of each league run and installs a new ScheduleLQAdapter. The adapter picks
 * one of three row layouts from each match's status string and binds scores, period labels,
 * comment counts and a follow star. A star tap calls Fav or UnFav when a token is stored, and
 * their replies change is_faved on the shared model objects before the list is redrawn.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_Race_Fight_L;
import com.jalvevik.dslanqiu.net.Request_UnFav;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * Implements SwipeRecyclerView.OnRefreshAndLoadListener, so the list's pull and load-more gestures
 * arrive in onRefresh and onUpLoad. Navigation bar setup, the top-button hooks, img_yejian and
 * mWorkerThread come from Activity_Base.
 */
public class Activity_RaceList_Team_Fight extends Activity_Base implements SwipeRecyclerView.OnRefreshAndLoadListener {
    /**
     * Pull-to-refresh container handed to list_race in initView. The handler stops its spinner on
     * both success (300) and error (999).
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private int ScreenWidth;
    /**
     * Login token from the "token" preference, read in onCreate and again in onRestart. It goes
     * with every request, and when it is null or empty a star tap shows the login prompt instead
     * of calling Fav or UnFav.
     */
    private String token;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * True from onRefresh until the handler receives 300 or 999. While it is true, the touch
     * listener set in initView consumes every touch on the list.
     */
    private boolean mIsRefreshing = false;
    private WrapContentLinearLayoutManager mLayoutManager;
    private SwipeRecyclerView list_race;
    private Dialog_Loading.Builder dialog_load;
    /**
     * raceVec_l is the list from the last successful request. initDiaryInfos_L builds
     * raceVec_l_show from it with the same model objects in the same order, so an index names the
     * same match in both lists, and a change to is_faved or isTag shows through either one.
     */
    private Vector<DiaryInfo_L> raceVec_l,raceVec_l_show;
    /**
     * Replaced by a new instance on every successful load. Cases 200 and 201 call
     * notifyDataSetChanged on it, so they rely on a list having loaded first.
     */
    private ScheduleLQAdapter myAdapter_l;
    /**
     * Only the value 1 makes QueryRaceList_Fight_L show the loading dialog. onRefresh sets it to 2
     * and nothing sets it back, so after the first pull only the swipe spinner shows that loading
     * is under way.
     */
    private int flash_type_l = 1;//1为初次加载，2为刷新
    /**
     * Filled by initParam. A missing extra gives 0 for an id and null for a name, and both ids are
     * sent with the list request.
     */
    private int host_id,guest_id;
    private String host_name,guest_name;
    /**
     * The order of steps matters here. initParam runs first because the title is built from
     * host_name and guest_name. requestWindowFeature must come before setContentView, or Android
     * rejects the feature request. initView must create the list and refresh views before the
     * first request can deliver data to them, and dialog_load is built before
     * QueryRaceList_Fight_L, which shows it on this first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initParam();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_racelist_team_fight);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.layout);
        this.SetContentLayout(contentLayout);

        // A missing name extra shows up as the text "null" in the title. For example, a null
        // host_name and a guest_name of "B" give "null V B".
        super.SetNavTitle(host_name+" V "+guest_name);
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(true);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.SetRightButtonBG(R.drawable.btn_share);
        super.onCreate(savedInstanceState);
        super.set_currentActivity(Activity_RaceList_Team_Fight.this);

        // This screen keeps its persistent state in the private "setting" preferences file: the
        // token, the xianshi_yejian flag read below and the isInMain flag written here.
        sp = getSharedPreferences("setting", MODE_PRIVATE);
        token = sp.getString("token", "");
        editor = sp.edit();
        editor.putBoolean("isInMain", false);//是否在首页
        // commit writes to storage synchronously, so the flag is saved before onCreate goes on.
        editor.commit();

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        ScreenWidth = wm.getDefaultDisplay().getWidth();

        // xianshi_yejian defaults to false. In this class it is read only during onCreate, so a
        // change made while the screen is open takes effect the next time the screen is created.
        boolean is_yejian = sp.getBoolean("xianshi_yejian",false);
        if (is_yejian == true){
            img_yejian.setVisibility(View.VISIBLE);
        }else{
            img_yejian.setVisibility(View.GONE);
        }

        // Must run before QueryRaceList_Fight_L, because the handler's 300 case uses
        // mSwipeRefreshWidget and list_race.
        initView();

        //加载Loading
        dialog_load = new Dialog_Loading.Builder(Activity_RaceList_Team_Fight.this);
        // The builder is kept in dialog_load, so the handler and onDestroy stop the same dialog
        // that QueryRaceList_Fight_L shows.
        dialog_load.setCannel(false);

        // flash_type_l is still 1 at this point, so this first load shows the loading dialog.
        QueryRaceList_Fight_L();
    }

    /**
     * The activity restarts when it comes back from another screen, such as the login screen
     * opened from the star prompt.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the token again, so a token saved to preferences while this screen was stopped is
        // used by later list, Fav and UnFav requests.
        token = sp.getString("token", "");
    }

    /**
     * The dialog is stopped and dialog_load set to null, so a handler message that arrives after
     * this point finds null and skips the dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }

        // The inherited mWorkerThread is told to exit and its reference dropped, after the base
        // class's onDestroy has run.
        mWorkerThread.exit();
        mWorkerThread = null;
    }


    /**
     * Reads both team ids (default 0) and names from the launching Intent. It must run before the
     * title is set and before any request, since both use these fields.
     */
    private void initParam(){
        host_id = getIntent().getIntExtra("host_id",0);
        host_name = getIntent().getStringExtra("host_name");
        guest_id = getIntent().getIntExtra("guest_id",0);
        guest_name = getIntent().getStringExtra("guest_name");
    }


    private void initView() {
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        list_race = (SwipeRecyclerView) findViewById(R.id.list_race);

        // The refresh spinner cycles through these four colours while it is shown.
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,R.color.color4);
        // The spinner moves from -50 px to 50 dp, which applyDimension converts to pixels using
        // the display density. For example, at density 2.0 the end offset is 100 px.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // Registers this activity as the listener, so a pull calls onRefresh and a load-more calls
        // onUpLoad.
        list_race.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);

        // 设置固定大小
        list_race.setHasFixedSize(true);
        // 创建一个线性布局管理器
        mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //　给RecyclerView设置布局管理器
        list_race.setLayoutManager(mLayoutManager);
        // 设置增加或删除条目的动画
        list_race.setItemAnimator(new DefaultItemAnimator());

        // Returning true while a refresh runs consumes the touch, so the list cannot be scrolled
        // or tapped until the handler clears mIsRefreshing. Returning false lets touches through
        // to normal handling.
        list_race.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing == true) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    //标记每个联赛分组的第一场比赛，用于显示联赛名
    private Vector<DiaryInfo_L> initDiaryInfos_L(Vector<DiaryInfo_L> dataVec){
        // Compares each league name only with the name just before it. A league that appears in
        // two separate runs is tagged twice: names A, A, B, A give isTag true, false, true, true.
        // The Vector returned is new, but it holds the same objects, so isTag is set on
        // raceVec_l's models as well. An empty input gives an empty Vector.
        Vector<DiaryInfo_L> vector = new Vector<DiaryInfo_L>();
        String tempName = "";
        for (int i=0;i<dataVec.size();i++){
            DiaryInfo_L model = dataVec.get(i);
            // A null leaguesInfo or a null name throws at this equals call.
            if (model.leaguesInfo.name.equals(tempName)){
                model.isTag = false;
            }else{
                model.isTag = true;
            }
            // tempName is updated after every model, tagged or not, so only neighbouring matches
            // are compared.
            tempName = model.leaguesInfo.name;
            vector.add(model);
        }

        return vector;
    }

    /**
     * Runs Request_Race_Fight_L on a new thread with the current token and both team ids, so the
     * network call stays off the main thread. On success the request's raceVec is sent as message
     * 300; on error the result's description is sent as 999. The results reach the views only
     * through handler.
     */
    private void QueryRaceList_Fight_L() {
        // The dialog shows only on the first load, and only while onDestroy has not cleared
        // dialog_load.
        if (flash_type_l == 1) {
            if (dialog_load != null) {
                dialog_load.create().show();
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket result = new ResultPacket();
                // token is read when the thread runs, so a value refreshed in onRestart applies to
                // any request started afterwards.
                Request_Race_Fight_L race_fight_l = new Request_Race_Fight_L(Activity_RaceList_Team_Fight.this, token, host_id,guest_id);
                result = race_fight_l.DealProcess();
                // Each branch sends one message, so the handler hears back once for each request
                // that DealProcess completes.
                if (result.getIsError() == false) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 300;
                    message.obj = race_fight_l.raceVec;
                    handler.sendMessage(message);
                } else {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 999;
                    message.obj = result.getDescription();
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Sends a follow request for raceid on a background thread. Success posts 200 with the raceid,
     * so the handler can find and mark the match. Failure posts 202 with no data; the handler has
     * no case for 202, so the star stays as it was.
     */
    private void Fav(final int raceid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket result = new ResultPacket();
                Request_Fav fav = new Request_Fav(Activity_RaceList_Team_Fight.this, token, raceid);
                result = fav.DealProcess();
                if (result.getIsError() == false) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 200;
                    // raceid is autoboxed to an Integer here. The handler turns it back into an
                    // int with String.valueOf and Integer.parseInt.
                    message.obj = raceid;
                    handler.sendMessage(message);
                } else {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 202;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Works like Fav but for unfollowing. Success posts 201 with the raceid, and the handler then
     * sets is_faved to 0. Failure posts 202, which the handler ignores, so the star keeps its
     * followed look.
     */
    private void UnFav(final int raceid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket result = new ResultPacket();
                Request_UnFav fav = new Request_UnFav(Activity_RaceList_Team_Fight.this, token, raceid);
                result = fav.DealProcess();
                if (result.getIsError() == false) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 201;
                    message.obj = raceid;
                    handler.sendMessage(message);
                } else {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 202;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }


    /**
     * Built on the main thread with the no-argument constructor, so it is bound to the main Looper
     * and handleMessage runs on the UI thread. All view and list changes triggered by the
     * background threads happen here. Codes with no case, such as 202, pass through the switch and
     * do nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 300:
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // Cleared before the new adapter is set, so touches on the list work again as
                    // soon as the rows appear.
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    // The unchecked cast relies on QueryRaceList_Fight_L being the only sender of
                    // 300, with the request's raceVec as the object.
                    Vector<DiaryInfo_L> vector_l = (Vector<DiaryInfo_L>) msg.obj;
                    raceVec_l = vector_l;
                    // Sets isTag on the same model objects that raceVec_l holds, before any row is
                    // bound.
                    raceVec_l_show = initDiaryInfos_L(raceVec_l);
                    // A new adapter is built and set on every load instead of notifying the old
                    // one. Every row is therefore created and bound again from raceVec_l_show.
                    myAdapter_l = new ScheduleLQAdapter();
                    list_race.setAdapter(myAdapter_l);

                    super.handleMessage(msg);
                    break;
                case 200:
                    // Searches raceVec_l by id and stops at the first match. raceVec_l_show holds
                    // the same objects, so the rebind sees is_faved as 1. If no match has the id,
                    // the list is only redrawn.
                    int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
                    for (int i = 0; i < raceVec_l.size(); i++) {
                        DiaryInfo_L model = raceVec_l.get(i);
                        if (model.id == raceid_fav) {
                            model.is_faved = 1;
                            break;
                        }
                    }
                    // notifyDataSetChanged rebinds the visible rows, and the star is redrawn from
                    // is_faved.
                    myAdapter_l.notifyDataSetChanged();

                    super.handleMessage(msg);
                    break;
                case 201:
                    // The same search as in case 200, but it sets is_faved back to 0 on the first
                    // match with this id.
                    int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
                    for (int i = 0; i < raceVec_l.size(); i++) {
                        DiaryInfo_L model = raceVec_l.get(i);
                        if (model.id == raceid_unfav) {
                            model.is_faved = 0;
                            break;
                        }
                    }
                    myAdapter_l.notifyDataSetChanged();

                    super.handleMessage(msg);
                    break;
                // The error path stops both loading indicators and turns touches back on, as case
                // 300 does, but the list already shown is kept.
                case 999:
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mSwipeRefreshWidget.setRefreshing(false);
                    mIsRefreshing = false;
                    // An empty description shows no toast. Otherwise the description is treated as
                    // an error code, and MarketUtils.GetErrorMessageByErrorCode turns it into the
                    // toast text.
                    if (!msg.obj.toString().equals("")) {
                        Toast.makeText(Activity_RaceList_Team_Fight.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Pull-to-refresh callback. It marks a refresh in progress, which blocks touches through
     * initView's listener, and sets flash_type_l to 2, so the reload shows the swipe spinner and
     * not the loading dialog.
     */
    public void onRefresh() {
        mIsRefreshing = true;
        flash_type_l = 2;
        QueryRaceList_Fight_L();
    }

    /**
     * Load-more callback. No further page is requested, and the load is marked complete at once
     * with an empty string.
     */
    public void onUpLoad() {
        list_race.completeAllLoad("");
    }

    /**
     * The top-left button closes this screen.
     */
    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    /**
     * The top-right button opens sharing through MarketUtils.openShare, with this activity passed
     * as both arguments.
     */
    @Override
    public void TopRightButtonClick() {
        MarketUtils.openShare(Activity_RaceList_Team_Fight.this, Activity_RaceList_Team_Fight.this);
    }

    /**
     * The hardware back key finishes the activity and reports the event as handled. Every other
     * key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * An inner, non-static adapter, so it reads the activity's raceVec_l, raceVec_l_show and token
     * and calls Fav and UnFav directly. Each match position maps to one of three row layouts by
     * status string, and the last position is a footer or an empty row, chosen by the inherited
     * isFullScreen flag. Rows are recycled, so a bind sets texts, styles and listeners again for
     * the match now shown.
     */
    public class ScheduleLQAdapter extends SwipeRecyclerViewAdapter {
        private Context context = Activity_RaceList_Team_Fight.this;
        /**
         * -1 and 1 are the view types of the trailing row, and 10 to 12 are the match rows. They
         * only need to be distinct, because onCreateItemViewHolder branches on them.
         */
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;

        protected static final int TYPE_ITEM_1 = 10;
        protected static final int TYPE_ITEM_2 = 11;
        protected static final int TYPE_ITEM_3 = 12;

        /**
         * Views of the row for status "全", inflated from item_diary_yjjs_l. It has period,
         * overtime and total cells for both teams but no live clock or video icon.
         */
        public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub, layout_stat;
            public RelativeLayout layout_leagueName;
            public TextView tv_leagueName, tv_host_name, tv_guest_name,  tv_chupan, tv_race_time;
            public TextView tv_host_q1, tv_host_q2, tv_host_q3, tv_host_q4, tv_host_ot, tv_host_total;
            public TextView tv_guest_q1, tv_guest_q2, tv_guest_q3, tv_guest_q4, tv_guest_ot, tv_guest_total;
            public TextView tv_jieshu;
            public ImageView img_country, img_stat;
            public TextView tv_comment_count;

            public ItemViewHolder_yjjs(View itemView) {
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

        /**
         * Row for any status other than "全" and "未". It adds a clock (tv_time), a period label
         * (tv_jieshu), two handicap cells and a video icon to the same score grid.
         */
        public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder {//正在进行
            public LinearLayout layout_sub, layout_stat;
            public RelativeLayout layout_leagueName;
            public TextView tv_leagueName, tv_host_name, tv_guest_name, tv_chupan, tv_daxiao, tv_rangfen, tv_race_time;
            public TextView tv_host_q1, tv_host_q2, tv_host_q3, tv_host_q4, tv_host_ot, tv_host_total;
            public TextView tv_guest_q1, tv_guest_q2, tv_guest_q3, tv_guest_q4, tv_guest_ot, tv_guest_total;
            public ImageView img_live_video;
            public TextView tv_jieshu, tv_time;
            public ImageView img_country, img_stat;
            public TextView tv_comment_count;

            public ItemViewHolder_zzjx(View itemView) {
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
                tv_daxiao = (TextView) itemView.findViewById(R.id.tv_daxiao);
                tv_guest_q1 = (TextView) itemView.findViewById(R.id.tv_guest_q1);
                tv_guest_q2 = (TextView) itemView.findViewById(R.id.tv_guest_q2);
                tv_guest_q3 = (TextView) itemView.findViewById(R.id.tv_guest_q3);
                tv_guest_q4 = (TextView) itemView.findViewById(R.id.tv_guest_q4);
                tv_guest_ot = (TextView) itemView.findViewById(R.id.tv_guest_ot);
                tv_guest_total = (TextView) itemView.findViewById(R.id.tv_guest_total);

                tv_host_name = (TextView) itemView.findViewById(R.id.tv_host_name);
                tv_rangfen = (TextView) itemView.findViewById(R.id.tv_rangfen);
                tv_host_q1 = (TextView) itemView.findViewById(R.id.tv_host_q1);
                tv_host_q2 = (TextView) itemView.findViewById(R.id.tv_host_q2);
                tv_host_q3 = (TextView) itemView.findViewById(R.id.tv_host_q3);
                tv_host_q4 = (TextView) itemView.findViewById(R.id.tv_host_q4);
                tv_host_ot = (TextView) itemView.findViewById(R.id.tv_host_ot);
                tv_host_total = (TextView) itemView.findViewById(R.id.tv_host_total);

                img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
                tv_jieshu = (TextView) itemView.findViewById(R.id.tv_jieshu);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            }
        }

        /**
         * Row for status "未". It has no score cells, only the team names, start time, the
         * tv_pankou handicap line and the video icon.
         */
        public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {//未开始
            public LinearLayout layout_sub, layout_stat;
            public RelativeLayout layout_leagueName;
            public TextView tv_leagueName, tv_host_name, tv_guest_name, tv_race_time, tv_pankou;
            public ImageView img_live_video;
            public TextView tv_jieshu, tv_time;
            public ImageView img_country, img_stat;
            public TextView tv_comment_count;

            public ItemViewHolder_jjks(View itemView) {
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

        /**
         * Number of match rows; an empty list gives 0. The adapter is created only in case 300,
         * after raceVec_l_show is assigned, so the field is set whenever this is called.
         */
        @Override
        public int GetItemCount() {
            return raceVec_l_show.size();
        }

        /**
         * The last position, counted by the inherited getItemCount, is the trailing row:
         * TYPE_FOOTER when isFullScreen is set, TYPE_NULL otherwise. Other positions read the
         * status from raceVec_l, which lines up index for index with the list that is bound. "全"
         * gives TYPE_ITEM_1, "未" gives TYPE_ITEM_2, and any other non-null status gives
         * TYPE_ITEM_3.
         */
        @Override
        public int getItemViewType(int position) {
            if (!isFullScreen && ((position + 1) == getItemCount())) {
                return TYPE_NULL;
            } else if (isFullScreen && ((position + 1) == getItemCount())) {
                return TYPE_FOOTER;
            } else {
                DiaryInfo_L model = raceVec_l.get(position);
                if (model.status.equals("全")) {
                    return TYPE_ITEM_1;
                } else if (model.status.equals("未")) {
                    return TYPE_ITEM_2;
                } else {
                    return TYPE_ITEM_3;
                }
            }
        }

        /**
         * Each view is inflated without a parent, so the root's XML layout params are not applied,
         * and MATCH_PARENT width with WRAP_CONTENT height is set explicitly instead. An unknown
         * view type returns null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder holder = null;
            if (i == TYPE_FOOTER) {
                View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.refresh_footer, null);
                footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new SwipeRecyclerViewAdapter.FooterViewHolder(footerView);
                // The footer holder is also stored in the inherited footerHolder field, besides
                // being returned.
                footerHolder = (SwipeRecyclerViewAdapter.FooterViewHolder) holder;
            } else if (i == TYPE_NULL) {
                // The placeholder for the trailing row when isFullScreen is off is a bare TextView
                // with no text.
                holder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(viewGroup.getContext()));
            } else if (i == TYPE_ITEM_1) {
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diary_yjjs_l, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_yjjs(itemView);
            } else if (i == TYPE_ITEM_2) {
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diary_jjks_l, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_jjks(itemView);
            } else if (i == TYPE_ITEM_3) {
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_race_zzjx_l, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zzjx(itemView);
            }

            return holder;
        }

        /**
         * Branches on the holder class rather than the view type. Each match branch reads
         * raceVec_l_show at position and fills its row, and the footer branch only hides
         * footerRiv.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                h.footerRiv.setVisibility(View.GONE);
            } else if (holder instanceof ItemViewHolder_yjjs) {//全场
                final DiaryInfo_L model_yjjs = raceVec_l_show.get(position);
                // This final reference is what the click listeners capture. New listeners are set
                // on every bind, so a recycled row acts on the match it now shows, not the one it
                // showed before.
                final DiaryInfo_L tempModel_yjjs = model_yjjs;

                // Only the first match of a league run (isTag) shows the league header with its
                // name and country flag. The other matches hide the header, so one header covers
                // the whole run.
                if (model_yjjs.isTag == false) {
                    ((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_leagueName.setText(model_yjjs.leaguesInfo.name);
                    // The flag path is built from the league's country_id. Picasso shows the
                    // guoqi_default_l drawable until the image has loaded.
                    String country_path = "http://s.imagehost.example/country/m/" + model_yjjs.leaguesInfo.country_id + ".png";
                    Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default_l).into(((ItemViewHolder_yjjs) holder).img_country);
                }

                // Shows the first 16 characters of race_time. A non-empty value shorter than 16
                // characters throws StringIndexOutOfBoundsException, and a null value throws here
                // because there is no null check. An empty value clears the text the recycled
                // view last showed.
                if (!model_yjjs.race_time.equals("")) {
                    ((ItemViewHolder_yjjs) holder).tv_race_time.setText(model_yjjs.race_time.substring(0, 16));
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_race_time.setText("");
                }

                ((ItemViewHolder_yjjs) holder).tv_chupan.setText("初：" + model_yjjs.rangfen_handicap + "/" + model_yjjs.daxiao_handicap);

                ((ItemViewHolder_yjjs) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
                    // A header tap opens Activity_LeagueZhuYe_L with the league name and id.
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceList_Team_Fight.this, Activity_LeagueZhuYe_L.class);
                        intent.putExtra("league_name", tempModel_yjjs.leaguesInfo.name);
                        intent.putExtra("league_id", tempModel_yjjs.leaguesInfo.id);
                        startActivity(intent);
                    }
                });

                ((ItemViewHolder_yjjs) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    // A tap on the row body opens Activity_RaceInfo_New_L with the race id and
                    // league name.
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceList_Team_Fight.this, Activity_RaceInfo_New_L.class);
                        intent.putExtra("raceid", tempModel_yjjs.id);
                        intent.putExtra("leagueName", tempModel_yjjs.leaguesInfo.name);
                        startActivity(intent);
                    }
                });


                // Counts above 9999 are capped in the text: 12000 shows "9999+", while 9999 shows
                // "9999".
                if (model_yjjs.rcn > 9999) {
                    ((ItemViewHolder_yjjs) holder).tv_comment_count.setText("9999+");
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_comment_count.setText(model_yjjs.rcn + "");
                }

                // is_faved 1 shows star_activity, and any other value shows star_normal.
                if (model_yjjs.is_faved == 1) {
                    ((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_activity);
                } else {
                    ((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_normal);
                }

                // status_ml 2 is the two-halves layout. q1 and q2 hold the halves, and overtime
                // goes in the q3 column when either side scored in it. For example, halves of
                // 30–28 and 25–27 with overtime 8–6 show 8 and 6 under q3 and totals of 63 and 61.
                // A status_ml other than 2 or 4 leaves the score cells as the recycled view had
                // them.
                if (model_yjjs.status_ml == 2) {//上下半场
                    ((ItemViewHolder_yjjs) holder).tv_host_q1.setText(model_yjjs.race_end.host_q1 + "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q1.setText(model_yjjs.race_end.guest_q1 + "");
                    ((ItemViewHolder_yjjs) holder).tv_host_q2.setText(model_yjjs.race_end.host_q2 + "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q2.setText(model_yjjs.race_end.guest_q2 + "");
                    if (model_yjjs.race_end.host_ot > 0 || model_yjjs.race_end.guest_ot > 0) {
                        ((ItemViewHolder_yjjs) holder).tv_host_q3.setText(model_yjjs.race_end.host_ot + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_q3.setText(model_yjjs.race_end.guest_ot + "");
                        ((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2 + model_yjjs.race_end.host_ot) + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2 + model_yjjs.race_end.guest_ot) + "");
                    } else {
                        ((ItemViewHolder_yjjs) holder).tv_host_q3.setText("");
                        ((ItemViewHolder_yjjs) holder).tv_guest_q3.setText("");
                        ((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2) + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2) + "");
                    }
                    ((ItemViewHolder_yjjs) holder).tv_host_q4.setText("");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q4.setText("");
                    ((ItemViewHolder_yjjs) holder).tv_host_ot.setText("");
                    ((ItemViewHolder_yjjs) holder).tv_guest_ot.setText("");
                } else if (model_yjjs.status_ml == 4) {//四节制
                    ((ItemViewHolder_yjjs) holder).tv_host_q1.setText(model_yjjs.race_end.host_q1 + "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q1.setText(model_yjjs.race_end.guest_q1 + "");
                    ((ItemViewHolder_yjjs) holder).tv_host_q2.setText(model_yjjs.race_end.host_q2 + "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q2.setText(model_yjjs.race_end.guest_q2 + "");
                    ((ItemViewHolder_yjjs) holder).tv_host_q3.setText(model_yjjs.race_end.host_q3 + "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q3.setText(model_yjjs.race_end.guest_q3 + "");
                    ((ItemViewHolder_yjjs) holder).tv_host_q4.setText(model_yjjs.race_end.host_q4 + "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q4.setText(model_yjjs.race_end.guest_q4 + "");
                    // In the four-quarter layout, all four quarters are shown. Overtime cells, and
                    // overtime points in the totals, appear only when either side's ot is above 0;
                    // for example, 20+25+22+18 with no overtime gives a total of 85 and blank ot
                    // cells.
                    if (model_yjjs.race_end.host_ot > 0 || model_yjjs.race_end.guest_ot > 0) {
                        ((ItemViewHolder_yjjs) holder).tv_host_ot.setText(model_yjjs.race_end.host_ot + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_ot.setText(model_yjjs.race_end.guest_ot + "");
                        ((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2 + model_yjjs.race_end.host_q3 + model_yjjs.race_end.host_q4 + model_yjjs.race_end.host_ot) + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2 + model_yjjs.race_end.guest_q3 + model_yjjs.race_end.guest_q4 + model_yjjs.race_end.guest_ot) + "");
                    } else {
                        ((ItemViewHolder_yjjs) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_yjjs) holder).tv_guest_ot.setText("");
                        ((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2 + model_yjjs.race_end.host_q3 + model_yjjs.race_end.host_q4) + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2 + model_yjjs.race_end.guest_q3 + model_yjjs.race_end.guest_q4) + "");
                    }
                }

                // Each period pair is compared on its own: the higher side is drawn fake-bold and
                // a tie clears bold on both sides. Both paints are set every time, because a
                // recycled row keeps the paint state of the match it showed before.
                if (model_yjjs.race_end.host_q1 > model_yjjs.race_end.guest_q1) {
                    ((ItemViewHolder_yjjs) holder).tv_host_q1.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
                } else if (model_yjjs.race_end.host_q1 < model_yjjs.race_end.guest_q1) {
                    ((ItemViewHolder_yjjs) holder).tv_host_q1.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q1.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_host_q1.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
                }

                if (model_yjjs.race_end.host_q2 > model_yjjs.race_end.guest_q2) {
                    ((ItemViewHolder_yjjs) holder).tv_host_q2.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
                } else if (model_yjjs.race_end.host_q2 < model_yjjs.race_end.guest_q2) {
                    ((ItemViewHolder_yjjs) holder).tv_host_q2.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q2.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_host_q2.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
                }
                if (model_yjjs.race_end.host_q3 > model_yjjs.race_end.guest_q3) {
                    ((ItemViewHolder_yjjs) holder).tv_host_q3.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
                } else if (model_yjjs.race_end.host_q3 < model_yjjs.race_end.guest_q3) {
                    ((ItemViewHolder_yjjs) holder).tv_host_q3.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q3.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_host_q3.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
                }
                if (model_yjjs.race_end.host_q4 > model_yjjs.race_end.guest_q4) {
                    ((ItemViewHolder_yjjs) holder).tv_host_q4.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
                } else if (model_yjjs.race_end.host_q4 < model_yjjs.race_end.guest_q4) {
                    ((ItemViewHolder_yjjs) holder).tv_host_q4.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q4.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_host_q4.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
                }
                if (model_yjjs.race_end.host_ot > model_yjjs.race_end.guest_ot) {
                    ((ItemViewHolder_yjjs) holder).tv_host_ot.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
                } else if (model_yjjs.race_end.host_ot < model_yjjs.race_end.guest_ot) {
                    ((ItemViewHolder_yjjs) holder).tv_host_ot.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_ot.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_host_ot.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
                }

                // Total bold compares the sum of all five stored fields for each side rather than
                // the displayed totals. For example, 85 to 80 bolds the host total.
                int total_host = model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2 + model_yjjs.race_end.host_q3 + model_yjjs.race_end.host_q4 + model_yjjs.race_end.host_ot;
                int total_guest = model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2 + model_yjjs.race_end.guest_q3 + model_yjjs.race_end.guest_q4 + model_yjjs.race_end.guest_ot;
                if (total_host > total_guest) {
                    ((ItemViewHolder_yjjs) holder).tv_host_total.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_total.getPaint().setFakeBoldText(false);
                } else if (total_host < total_guest) {
                    ((ItemViewHolder_yjjs) holder).tv_host_total.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_total.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_host_total.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_total.getPaint().setFakeBoldText(false);
                }

                ((ItemViewHolder_yjjs) holder).tv_host_name.setText(model_yjjs.hostTeam.name);
                ((ItemViewHolder_yjjs) holder).tv_guest_name.setText(model_yjjs.guestTeam.name);

                ((ItemViewHolder_yjjs) holder).layout_stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no token, the star opens a cancellable dialog whose login button
                        // starts Activity_Login with this class name in the "from" extra. With a
                        // token, is_faved 0 calls Fav, 1 calls UnFav, and any other value does
                        // nothing. is_faved changes only when the handler receives 200 or 201, so
                        // the star updates after the server replies.
                        if (token == null || token.equals("")) {
                            final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_Team_Fight.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton(
                                    "取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("登录",
                                    new android.content.DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_RaceList_Team_Fight.this,
                                                    Activity_Login.class);
                                            intent.putExtra("from", "Activity_RaceList_Team_Fight");
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });

                            builder.create().show();
                        } else {
                            if (tempModel_yjjs.is_faved == 0) {//未关注 则关注
                                Fav(tempModel_yjjs.id);
                            } else if (tempModel_yjjs.is_faved == 1) {//已关注 则取关
                                UnFav(tempModel_yjjs.id);
                            }
                        }
                    }
                });
            } else if (holder instanceof ItemViewHolder_jjks) {//未开始
                // The final copy is captured by this row's three listeners, which are set again on
                // every bind, as in the first branch.
                final DiaryInfo_L model_jjks = raceVec_l_show.get(position);
                final DiaryInfo_L tempModel_jjks = model_jjks;

                // The same league-header rule as the first branch: only the first match of a run
                // shows the header.
                if (model_jjks.isTag == false) {
                    ((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_jjks) holder).tv_leagueName.setText(model_jjks.leaguesInfo.name);
                    String country_path = "http://s.imagehost.example/country/m/" + model_jjks.leaguesInfo.country_id + ".png";
                    Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default_l).into(((ItemViewHolder_jjks) holder).img_country);
                }

                ((ItemViewHolder_jjks) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceList_Team_Fight.this, Activity_LeagueZhuYe_L.class);
                        intent.putExtra("league_name", tempModel_jjks.leaguesInfo.name);
                        intent.putExtra("league_id", tempModel_jjks.leaguesInfo.id);
                        startActivity(intent);
                    }
                });


                ((ItemViewHolder_jjks) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceList_Team_Fight.this, Activity_RaceInfo_New_L.class);
                        intent.putExtra("raceid", tempModel_jjks.id);
                        intent.putExtra("leagueName", tempModel_jjks.leaguesInfo.name);
                        startActivity(intent);
                    }
                });


                if (model_jjks.rcn > 9999) {
                    ((ItemViewHolder_jjks) holder).tv_comment_count.setText("9999+");
                } else {
                    ((ItemViewHolder_jjks) holder).tv_comment_count.setText(model_jjks.rcn + "");
                }

                // More than 100 comments switches the count to score_comment_bg_2 with the
                // yinglilv_zheng colour; 100 or fewer uses score_comment_bg with gray_1. Both
                // branches set the background and the colour, so a recycled row does not keep the
                // other style.
                if (model_jjks.rcn > 100) {
                    ((ItemViewHolder_jjks) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                    ((ItemViewHolder_jjks) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder_jjks) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                    ((ItemViewHolder_jjks) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
                }

                if (model_jjks.is_faved == 1) {
                    ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_activity);
                } else {
                    ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_normal);
                }

                // live 0 hides the video icon, and any other value shows it.
                if (model_jjks.live == 0) {
                    ((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.VISIBLE);
                }
                ((ItemViewHolder_jjks) holder).tv_pankou.setText("初：" + model_jjks.rangfen_handicap + " / " + model_jjks.daxiao_handicap);

                // A null or empty race_time shows as blank. Otherwise the first 16 characters are
                // shown.
                if (model_jjks.race_time != null && !model_jjks.race_time.equals("")) {
                    ((ItemViewHolder_jjks) holder).tv_race_time.setText(model_jjks.race_time.substring(0, 16));
                } else {
                    ((ItemViewHolder_jjks) holder).tv_race_time.setText("");
                }


                ((ItemViewHolder_jjks) holder).tv_time.setVisibility(View.GONE);

                ((ItemViewHolder_jjks) holder).tv_host_name.setText(model_jjks.hostTeam.name);
                ((ItemViewHolder_jjks) holder).tv_guest_name.setText(model_jjks.guestTeam.name);

                ((ItemViewHolder_jjks) holder).layout_stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same login-or-toggle logic as the star in the first branch, using
                        // this row's captured model.
                        if (token == null || token.equals("")) {
                            final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_Team_Fight.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton(
                                    "取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("登录",
                                    new android.content.DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_RaceList_Team_Fight.this,
                                                    Activity_Login.class);
                                            intent.putExtra("from", "Activity_RaceList_Team_Fight");
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });

                            builder.create().show();
                        } else {
                            if (tempModel_jjks.is_faved == 0) {//未关注 则关注
                                Fav(tempModel_jjks.id);
                            } else if (tempModel_jjks.is_faved == 1) {//已关注 则取关
                                UnFav(tempModel_jjks.id);
                            }
                        }
                    }
                });
            } else if (holder instanceof ItemViewHolder_zzjx) {//正在进行
                // The live row reads its scores from race_data instead of race_end, and fills only
                // the periods that status_md says have begun.
                final DiaryInfo_L model_zzjx = raceVec_l_show.get(position);
                final DiaryInfo_L tempModel_zzjx = model_zzjx;

                if (model_zzjx.isTag == false) {
                    ((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_leagueName.setText(model_zzjx.leaguesInfo.name);
                    String country_path = "http://s.imagehost.example/country/m/" + model_zzjx.leaguesInfo.country_id + ".png";
                    Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default_l).into(((ItemViewHolder_zzjx) holder).img_country);
                }

                if (!model_zzjx.race_time.equals("")) {
                    ((ItemViewHolder_zzjx) holder).tv_race_time.setText(model_zzjx.race_time.substring(0, 16));
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_race_time.setText("");
                }

                ((ItemViewHolder_zzjx) holder).tv_chupan.setText("初：" + model_zzjx.rangfen_handicap + "/" + model_zzjx.daxiao_handicap);

                ((ItemViewHolder_zzjx) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceList_Team_Fight.this, Activity_LeagueZhuYe_L.class);
                        intent.putExtra("league_name", tempModel_zzjx.leaguesInfo.name);
                        intent.putExtra("league_id", tempModel_zzjx.leaguesInfo.id);
                        startActivity(intent);
                    }
                });

                ((ItemViewHolder_zzjx) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceList_Team_Fight.this, Activity_RaceInfo_New_L.class);
                        intent.putExtra("raceid", tempModel_zzjx.id);
                        intent.putExtra("leagueName", tempModel_zzjx.leaguesInfo.name);
                        startActivity(intent);
                    }
                });

                if (model_zzjx.rcn > 9999) {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setText("9999+");
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setText(model_zzjx.rcn + "");
                }

                // The same comment-count styling rule as in the "未" branch: more than 100 switches
                // background and colour.
                if (model_zzjx.rcn > 100) {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
                }

                if (model_zzjx.is_faved == 1) {
                    ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_activity);
                } else {
                    ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_normal);
                }

                // live 0 hides the video icon, and any other value shows it.
                if (model_zzjx.live == 0) {
                    ((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder_zzjx) holder).tv_time.setText(MarketUtils.FormatLanQiuTime(model_zzjx.status_tm) + ":" + MarketUtils.FormatLanQiuTime(model_zzjx.status_ts));
                // tv_time shows status_tm and status_ts, each formatted by FormatLanQiuTime and
                // joined by a colon. status_tt 1 puts the pause text in place of the period label.
                // Otherwise status_md picks the label: 1, 2 or above 2 (overtime) with halves, and
                // 1 to 4 or above 4 (overtime) with quarters. A status_md such as 0, or a
                // status_ml other than 2 and 4, leaves tv_jieshu with its earlier text.
                if (model_zzjx.status_tt == 1) {
                    ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("暂停");
                } else {
                    if (model_zzjx.status_ml == 2) {//上下半场
                        if (model_zzjx.status_md == 1) {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("上半场");
                        } else if (model_zzjx.status_md == 2) {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("下半场");
                        } else if (model_zzjx.status_md > 2) {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("加时");
                        }
                    } else if (model_zzjx.status_ml == 4) {//四节制
                        if (model_zzjx.status_md == 1) {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第一节");
                        } else if (model_zzjx.status_md == 2) {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第二节");
                        } else if (model_zzjx.status_md == 3) {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第三节");
                        } else if (model_zzjx.status_md == 4) {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第四节");
                        } else if (model_zzjx.status_md > 4) {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("加时");
                        }
                    }
                }

                // With halves, period 1 shows q1 only, period 2 adds q2, and above 2 puts overtime
                // in the q3 column. Cells for periods not yet reached are blanked, and the total
                // sums only the shown periods. For example, status_md 2 with halves of 14–12 and
                // 10–15 gives totals of 24 and 27.
                if (model_zzjx.status_ml == 2) {//上下半场
                    if (model_zzjx.status_md == 1) {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");

                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText(model_zzjx.race_data.host_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText(model_zzjx.race_data.guest_q1 + "");
                    } else if (model_zzjx.status_md == 2) {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");

                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2) + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2) + "");
                    } else if (model_zzjx.status_md > 2) {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");

                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_ot + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_ot + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2 + model_zzjx.race_data.host_ot) + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2 + model_zzjx.race_data.guest_ot) + "");
                    }
                } else if (model_zzjx.status_ml == 4) {//四节制
                    // With quarters, each step of status_md fills one more quarter, and overtime
                    // appears only above 4. For example, status_md 3 with host quarters 25, 22 and
                    // 20 leaves q4 and ot blank and shows a total of 67. A status_md of 0 or below
                    // matches no branch, so the cells keep the recycled row's text.
                    if (model_zzjx.status_md == 1) {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");

                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText(model_zzjx.race_data.host_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText(model_zzjx.race_data.guest_q1 + "");
                    } else if (model_zzjx.status_md == 2) {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");

                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2) + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2) + "");
                    } else if (model_zzjx.status_md == 3) {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3 + "");

                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2 + model_zzjx.race_data.host_q3) + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2 + model_zzjx.race_data.guest_q3) + "");
                    } else if (model_zzjx.status_md == 4) {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText(model_zzjx.race_data.host_q4 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText(model_zzjx.race_data.guest_q4 + "");

                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");

                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2 + model_zzjx.race_data.host_q3 + model_zzjx.race_data.host_q4) + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2 + model_zzjx.race_data.guest_q3 + model_zzjx.race_data.guest_q4) + "");
                    } else if (model_zzjx.status_md > 4) {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText(model_zzjx.race_data.host_q4 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText(model_zzjx.race_data.guest_q4 + "");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText(model_zzjx.race_data.host_ot + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText(model_zzjx.race_data.guest_ot + "");

                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2 + model_zzjx.race_data.host_q3 + model_zzjx.race_data.host_q4 + model_zzjx.race_data.host_ot) + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2 + model_zzjx.race_data.guest_q3 + model_zzjx.race_data.guest_q4 + model_zzjx.race_data.guest_ot) + "");
                    }
                }

                // The same per-period bold rule as in the first branch, applied to the live
                // race_data values.
                if (model_zzjx.race_data.host_q1 > model_zzjx.race_data.guest_q1) {
                    ((ItemViewHolder_zzjx) holder).tv_host_q1.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
                } else if (model_zzjx.race_data.host_q1 < model_zzjx.race_data.guest_q1) {
                    ((ItemViewHolder_zzjx) holder).tv_host_q1.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q1.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_host_q1.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
                }

                if (model_zzjx.race_data.host_q2 > model_zzjx.race_data.guest_q2) {
                    ((ItemViewHolder_zzjx) holder).tv_host_q2.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
                } else if (model_zzjx.race_data.host_q2 < model_zzjx.race_data.guest_q2) {
                    ((ItemViewHolder_zzjx) holder).tv_host_q2.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q2.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_host_q2.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
                }
                if (model_zzjx.race_data.host_q3 > model_zzjx.race_data.guest_q3) {
                    ((ItemViewHolder_zzjx) holder).tv_host_q3.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
                } else if (model_zzjx.race_data.host_q3 < model_zzjx.race_data.guest_q3) {
                    ((ItemViewHolder_zzjx) holder).tv_host_q3.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q3.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_host_q3.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
                }
                if (model_zzjx.race_data.host_q4 > model_zzjx.race_data.guest_q4) {
                    ((ItemViewHolder_zzjx) holder).tv_host_q4.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
                } else if (model_zzjx.race_data.host_q4 < model_zzjx.race_data.guest_q4) {
                    ((ItemViewHolder_zzjx) holder).tv_host_q4.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q4.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_host_q4.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
                }
                if (model_zzjx.race_data.host_ot > model_zzjx.race_data.guest_ot) {
                    ((ItemViewHolder_zzjx) holder).tv_host_ot.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
                } else if (model_zzjx.race_data.host_ot < model_zzjx.race_data.guest_ot) {
                    ((ItemViewHolder_zzjx) holder).tv_host_ot.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_ot.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_host_ot.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
                }

                // Total bold compares all five race_data fields on each side, including periods
                // whose cells are blank.
                int total_host = model_zzjx.race_data.host_q1 + model_zzjx.race_data.host_q2 + model_zzjx.race_data.host_q3 + model_zzjx.race_data.host_q4 + model_zzjx.race_data.host_ot;
                int total_guest = model_zzjx.race_data.guest_q1 + model_zzjx.race_data.guest_q2 + model_zzjx.race_data.guest_q3 + model_zzjx.race_data.guest_q4 + model_zzjx.race_data.guest_ot;
                if (total_host > total_guest) {
                    ((ItemViewHolder_zzjx) holder).tv_host_total.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_total.getPaint().setFakeBoldText(false);
                } else if (total_host < total_guest) {
                    ((ItemViewHolder_zzjx) holder).tv_host_total.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_total.getPaint().setFakeBoldText(true);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_host_total.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_total.getPaint().setFakeBoldText(false);
                }

                ((ItemViewHolder_zzjx) holder).tv_rangfen.setText(model_zzjx.rangfen_handicap);
                ((ItemViewHolder_zzjx) holder).tv_daxiao.setText(model_zzjx.daxiao_handicap);

                ((ItemViewHolder_zzjx) holder).tv_host_name.setText(model_zzjx.hostTeam.name);
                ((ItemViewHolder_zzjx) holder).tv_guest_name.setText(model_zzjx.guestTeam.name);

                ((ItemViewHolder_zzjx) holder).layout_stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same login-or-toggle logic as the other two rows' stars: Fav when
                        // is_faved is 0, UnFav when it is 1.
                        if (token == null || token.equals("")) {
                            final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_Team_Fight.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton(
                                    "取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("登录",
                                    new android.content.DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_RaceList_Team_Fight.this,
                                                    Activity_Login.class);
                                            intent.putExtra("from", "Activity_RaceList_Team_Fight");
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });

                            builder.create().show();
                        } else {
                            if (tempModel_zzjx.is_faved == 0) {//未关注 则关注
                                Fav(tempModel_zzjx.id);
                            } else if (tempModel_zzjx.is_faved == 1) {//已关注 则取关
                                UnFav(tempModel_zzjx.id);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Reports this screen's resume to the Umeng MobclickAgent after the base class has resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(Activity_RaceList_Team_Fight.this);
    }

    /**
     * Reports the matching pause to MobclickAgent, so each onResume report is paired with a pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(Activity_RaceList_Team_Fight.this);
    }

}
