/*
 * Shows three tabs of lists: teams, leagues and races. Each tab is a paged pull-to-refresh list
 * whose rows can toggle a subscription (teams and leagues) or a follow star (races). Every server
 * call runs on a new thread that calls one request class's DealProcess with the stored token and
 * posts the outcome as a Message, and the main-thread handler then updates the shared Vectors,
 * flags and adapters. Each tab keeps its own state: a page number, a total count, a flash type
 * code that tells the handler whether to replace or append a page, and a refreshing flag that
 * blocks touches on that list. The race tab also keeps a regrouped copy of its rows, built by
 * initData_L, which is what its adapter reads, and index_top decides which tab onRefresh, onUpLoad
 * and the search button act on.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Model.Builder;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.SystemBarTintManager;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_League_Subscribe;
import com.jalvevik.dslanqiu.net.Request_League_UnSubscribe;
import com.jalvevik.dslanqiu.net.Request_QuerySubscribeRace_L;
import com.jalvevik.dslanqiu.net.Request_Subscribe_League;
import com.jalvevik.dslanqiu.net.Request_Subscribe_Team;
import com.jalvevik.dslanqiu.net.Request_Team_Subscribe;
import com.jalvevik.dslanqiu.net.Request_Team_UnSubscribe;
import com.jalvevik.dslanqiu.net.Request_UnFav;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView.OnRefreshAndLoadListener;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * The activity is both the click listener for the header buttons and the single refresh and
 * load-more listener for all three lists, so every callback branches on index_top to find the tab
 * it concerns.
 */
public class Activity_DingYueGuanLi extends Activity implements OnClickListener,OnRefreshAndLoadListener{
    private int ScreenWidth;
    
    /**
     * One loading dialog builder is shared by every request that shows a dialog. It is nulled in
     * onDestroy, which is why every use checks it for null first.
     */
    private Dialog_Loading_1.Builder dialog_load;
    /**
     * Preferences file "setting", opened once in onCreate and used for the token, the isInMain
     * flag and the xianshi_yejian switch.
     */
    private SharedPreferences sp;
    /**
     * Read once in onCreate and then reused by every worker request and by the race star buttons'
     * login check.
     */
    private String token;
    /**
     * Editor kept from onCreate, where it writes isInMain before committing.
     */
    private SharedPreferences.Editor editor;
    
    /**
     * Selected tab: 1 is teams, 2 is leagues, 3 is races. setView_top, setView_type, onRefresh,
     * onUpLoad and the search button all read it, and the middle header buttons change it.
     */
    private int index_top=1;
    private RelativeLayout layout_top;
    private LinearLayout layout_top_left;
    private LinearLayout layout_top_right;
    /**
     * The three middle layouts are the tab buttons, and the matching tv_top_mid_* labels are the
     * views whose background and colour setView_top swaps to mark the selected tab.
     */
    private LinearLayout layout_top_mid_left;
    private LinearLayout layout_top_mid_mid;
    private LinearLayout layout_top_mid_right;
    private TextView tv_top_mid_left;
    private TextView tv_top_mid_mid;
    private TextView tv_top_mid_right;
    
    /**
     * Container for the team list. setView_top toggles its visibility by tab, and case 1400 hides
     * it when the first page comes back empty.
     */
    private LinearLayout layout_dingyue_team;
    /**
     * A single empty-state view shared by all three tabs. Each tab's handler case sets its text
     * and visibility, so it reflects whichever tab last received an empty first page.
     */
    private LinearLayout layout_msg;
    private TextView tv_msg;
    /**
     * Team list. Its touch listener swallows touches while mIsRefreshing_team_l is true.
     */
    private SwipeRecyclerView listview_dingyue_team_l;
    private WrapContentLinearLayoutManager mLayoutManager_team_l;
    private SwipeRefreshLayout mSwipeRefreshWidget_team_l;
    /**
     * 1-based page to request next. onRefresh resets it to 1, and onUpLoad derives it from the
     * number of rows already loaded.
     */
    private int page_dingyue_team_l=1;
    /**
     * Total row count reported by the last team response. It is written on the worker thread just
     * before the result message is posted.
     */
    private int total_dingyue_team_l;
    /**
     * Page size sent with each team request. onUpLoad also divides by it to find the next page.
     */
    private int per_page_dingyue_team_l=20;
    /**
     * Replaced by a new instance every time a first page or refresh result arrives in case 1400.
     */
    private DingYueTeamAdapter dingyueteamAdapter_l;
    /**
     * Flash type codes: 1 is a first show or tab switch with the loading dialog, 2 is a switch
     * back to cached rows, 3 is a load-more append, and 4 is a pull-to-refresh replace.
     */
    private int flash_type_dingyue_team_l=1;
    /**
     * True from onRefresh until the handler gets 1400 or 999. While true, the list consumes every
     * touch.
     */
    private boolean mIsRefreshing_team_l=false;
    /**
     * Null until the first team page arrives. Case 1400 replaces it with the worker's Vector or
     * appends to it.
     */
    private Vector<TeamInfo> dingyue_teamVec_l;
    
    /**
     * The league fields mirror the team fields one for one, with message code 1600 instead of
     * 1400.
     */
    private LinearLayout layout_dingyue_league;
    private SwipeRecyclerView listview_dingyue_league_l;
    private WrapContentLinearLayoutManager mLayoutManager_league_l;
    private SwipeRefreshLayout mSwipeRefreshWidget_league_l;
    private int page_dingyue_league_l=1;
    private int total_dingyue_league_l;
    private int per_page_dingyue_league_l=20;
    private DingYueLuagueAdapter dingyueleagueAdapter_l;
    private int flash_type_dingyue_league_l=1;
    private boolean mIsRefreshing_league_l=false;
    private Vector<LeaguesInfo> dingyue_leagueVec_l;
    
    private LinearLayout layout_dingyue_race;
    private SwipeRecyclerView listview_dingyue_race_l;
    private WrapContentLinearLayoutManager mLayoutManager_race_l;
    private SwipeRefreshLayout mSwipeRefreshWidget_race_l;
    private int page_dingyue_race_l=1;
    private int total_dingyue_race_l;
    /**
     * Race pages hold 40 rows rather than 20, so onUpLoad's page arithmetic for races divides by
     * 40.
     */
    private int per_page_dingyue_race_l=40;
    private ScheduleLQAdapter dingyueraceAdapter_l;
    private int flash_type_dingyue_race_l=1;
    /**
     * Race rows in the order the server sent them. Fav and unfav results are written into these
     * objects.
     */
    private Vector<DiaryInfo_L> dingyue_raceVec_l;
    /**
     * Grouped view of dingyue_raceVec_l that ScheduleLQAdapter counts and binds. It starts as an
     * empty Vector so the adapter can count before any data arrives, and it holds the same model
     * objects as the raw list.
     */
    private Vector<DiaryInfo_L> dingyue_raceVec_l_show=new Vector<DiaryInfo_L>();
    private boolean mIsRefreshing_race_l=false;
    
    /**
     * Shown or hidden once in onCreate from the xianshi_yejian preference.
     */
    private ImageView img_yejian;
    
    /**
     * A Handler made with no Looper while the activity field initialises is tied to the main
     * thread. Every worker result is applied to views and lists here. The message codes are:
     * 200/201 for team subscribe and unsubscribe, 500/501 for league subscribe and unsubscribe,
     * 800/801 for race fav and unfav, 802 for a fav or unfav error, 999 for an error, and
     * 1400/1600/1700 for team, league and
     * race pages.
     */
    private Handler handler=new Handler()
    {
        @Override
        public void handleMessage (Message msg)
        {//处理消息
            // msg.what selects the case. A code not listed here passes through the switch with no
            // effect.
            switch (msg.what)
            {
                // Team subscribe succeeded. msg.obj holds the boxed teamId the worker set, so
                // toString then parseInt recovers it: Integer 57 becomes "57", then 57.
                case 200://订阅球队成功
                {
                    if (dialog_load!=null)
                    {
                        dialog_load.DialogStop();
                    }
                    int teamId=Integer.parseInt(msg.obj.toString());
                    // Linear scan that stops at the first row whose id matches. If no row matches,
                    // nothing changes but the list is still redrawn.
                    for (int i = 0; i < dingyue_teamVec_l.size(); i++)
                    {
                        TeamInfo model=dingyue_teamVec_l.get(i);
                        if (model.id==teamId)
                        {
                            model.is_subscribed=1;
                            break;
                        }
                    }
                    // Redraws visible rows so the button image follows the new is_subscribed
                    // value. The row's click listener reads the model at click time, so the next
                    // tap sends the opposite request.
                    dingyueteamAdapter_l.notifyDataSetChanged();
                    
                    super.handleMessage(msg);
                }
                break;
                // Team unsubscribe succeeded. It matches the same way as case 200 but clears
                // is_subscribed to 0.
                case 201://取消订阅球队成功
                {
                    if (dialog_load!=null)
                    {
                        dialog_load.DialogStop();
                    }
                    int teamId=Integer.parseInt(msg.obj.toString());
                    for (int i = 0; i < dingyue_teamVec_l.size(); i++)
                    {
                        TeamInfo model=dingyue_teamVec_l.get(i);
                        if (model.id==teamId)
                        {
                            model.is_subscribed=0;
                            break;
                        }
                    }
                    dingyueteamAdapter_l.notifyDataSetChanged();
                    
                    super.handleMessage(msg);
                }
                break;
                // League subscribe succeeded. It sets is_league_subscribed on the first row with
                // the matching id.
                case 500://订阅联赛成功
                {
                    if (dialog_load!=null)
                    {
                        dialog_load.DialogStop();
                    }
                    int leagueId=Integer.parseInt(msg.obj.toString());
                    for (int i = 0; i < dingyue_leagueVec_l.size(); i++)
                    {
                        LeaguesInfo model=dingyue_leagueVec_l.get(i);
                        if (model.id==leagueId)
                        {
                            model.is_league_subscribed=1;
                            break;
                        }
                    }
                    dingyueleagueAdapter_l.notifyDataSetChanged();
                    
                    /****发送广播*****/
                    Intent intent=new Intent();
                    // After the local flag flips, a broadcast with this action and no extras is
                    // sent. Any receiver registered for the action learns only that something
                    // changed, not which league.
                    intent.setAction("com.jalvevik.dslanqiu.dingyue_league");
                    sendBroadcast(intent);
                    /****发送广播*****/
                    
                    super.handleMessage(msg);
                }
                break;
                // League unsubscribe succeeded. It clears is_league_subscribed and sends the same
                // broadcast as case 500.
                case 501://取消订阅联赛成功
                {
                    if (dialog_load!=null)
                    {
                        dialog_load.DialogStop();
                    }
                    int leagueId=Integer.parseInt(msg.obj.toString());
                    for (int i = 0; i < dingyue_leagueVec_l.size(); i++)
                    {
                        LeaguesInfo model=dingyue_leagueVec_l.get(i);
                        if (model.id==leagueId)
                        {
                            model.is_league_subscribed=0;
                            break;
                        }
                    }
                    dingyueleagueAdapter_l.notifyDataSetChanged();
                    
                    /****发送广播*****/
                    Intent intent=new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.dingyue_league");
                    sendBroadcast(intent);
                    /****发送广播*****/
                    
                    super.handleMessage(msg);
                }
                break;
                // Fav and UnFav never show the loading dialog, so the race cases have none to
                // stop. The row updated here is the same object held in dingyue_raceVec_l_show, so
                // the adapter sees the new is_faved without regrouping.
                case 800:// 关注了比赛
                {
                    int raceid = Integer.parseInt(String.valueOf(msg.obj));
                    for (int i = 0; i < dingyue_raceVec_l.size(); i++)
                    {
                        DiaryInfo_L model = dingyue_raceVec_l.get(i);
                        if (model.id == raceid)
                        {
                            model.is_faved = 1;
                            break;
                        }
                    }
                    dingyueraceAdapter_l.notifyDataSetChanged();
                    
                    super.handleMessage(msg);
                }
                break;
                // Unfav succeeded. It clears is_faved on the first raw row with that id, which the
                // grouped list shares.
                case 801:// 取消关注了比赛
                {
                    int raceid = Integer.parseInt(String.valueOf(msg.obj));
                    for (int i = 0; i < dingyue_raceVec_l.size(); i++)
                    {
                        DiaryInfo_L model = dingyue_raceVec_l.get(i);
                        if (model.id == raceid)
                        {
                            model.is_faved = 0;
                            break;
                        }
                    }
                    dingyueraceAdapter_l.notifyDataSetChanged();
                    
                    super.handleMessage(msg);
                }
                break;
                // Fav and unfav failures use their own code so they only show a toast. The refresh
                // and load-more state of the lists is left alone, unlike case 999.
                case 802:// 关注或取消关注比赛失败
                    if (msg.obj != null)
                    {
                        Toast.makeText(
                                Activity_DingYueGuanLi.this,
                                MarketUtils.GetErrorMessageByErrorCode(msg.obj
                                        .toString()), Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
                case 999://错误消息
                    if (dialog_load!=null)
                    {
                        dialog_load.DialogStop();
                    }
                    // An error message does not say which tab it came from, so all three spinners,
                    // refresh flags and load-more states are cleared. Otherwise a tab could stay
                    // locked by its touch listener.
                    mSwipeRefreshWidget_team_l.setRefreshing(false);
                    mSwipeRefreshWidget_league_l.setRefreshing(false);
                    mSwipeRefreshWidget_race_l.setRefreshing(false);
                    mIsRefreshing_team_l=false;
                    mIsRefreshing_league_l=false;
                    mIsRefreshing_race_l=false;
                    listview_dingyue_team_l.completeLoad();
                    listview_dingyue_league_l.completeLoad();
                    listview_dingyue_race_l.completeLoad();
                    if (msg.obj != null)
                    {
                        Toast.makeText(
                                Activity_DingYueGuanLi.this,
                                MarketUtils.GetErrorMessageByErrorCode(msg.obj
                                        .toString()), Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
                // A page of teams arrived. total_dingyue_team_l was set by the worker before it
                // sent the message, so the completeness check below uses this response's total.
                case 1400:
                {
                    if (dialog_load!=null)
                    {
                        dialog_load.DialogStop();
                    }
                    // Clearing the flag first unlocks the list's touches and stops the pull
                    // spinner, whichever branch follows.
                    mIsRefreshing_team_l=false;
                    mSwipeRefreshWidget_team_l.setRefreshing(false);
                    @SuppressWarnings("unchecked")
                    Vector<TeamInfo> teamList=(Vector<TeamInfo>) msg.obj;
                    // Types 1, 2 and 4 replace the whole list with the returned page. Only type 3,
                    // set by onUpLoad, appends.
                    if (flash_type_dingyue_team_l==1 ||flash_type_dingyue_team_l==2||flash_type_dingyue_team_l==4)//第一次进去或者下拉刷新
                    {
                        // The worker's Vector itself becomes the list, so later appends grow that
                        // same object.
                        dingyue_teamVec_l=teamList;
                        if (dingyue_teamVec_l.size()>0)
                        {
                            layout_dingyue_team.setVisibility(View.VISIBLE);
                            layout_msg.setVisibility(View.GONE);
                            // A new adapter is attached on every replace, so the footer and scroll
                            // state start fresh. An empty page hides the team container and shows
                            // the shared message view with the team-tab text.
                            dingyueteamAdapter_l=new DingYueTeamAdapter();
                            listview_dingyue_team_l.setAdapter(dingyueteamAdapter_l);
                        }
                        else
                        {
                            layout_dingyue_team.setVisibility(View.GONE);
                            layout_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText("未订阅任何球队");
                        }
                    }
                    else
                    {
                        // Appending a page: rows are added in order and completeLoad ends the
                        // footer's loading state. When the count reaches the total, for example 40
                        // + 5 = 45 of 45, completeAllLoad marks the list as fully loaded.
                        for(int i=0;i<teamList.size();i++){
                            dingyue_teamVec_l.add(teamList.get(i));
                        }
                        listview_dingyue_team_l.completeLoad();
                        if (dingyue_teamVec_l.size()>=total_dingyue_team_l)
                        {
                            listview_dingyue_team_l.completeAllLoad("");
                        }
                        dingyueteamAdapter_l.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                }
                break;
                // League page. The replace and append rules are the same as case 1400, keyed on
                // flash_type_dingyue_league_l and total_dingyue_league_l.
                case 1600:
                {
                    if (dialog_load!=null)
                    {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_league_l=false;
                    mSwipeRefreshWidget_league_l.setRefreshing(false);
                    @SuppressWarnings("unchecked")
                    Vector<LeaguesInfo> leagueList=(Vector<LeaguesInfo>) msg.obj;
                    if (flash_type_dingyue_league_l==1 ||flash_type_dingyue_league_l==2||flash_type_dingyue_league_l==4)//第一次进去或者下拉刷新
                    {
                        dingyue_leagueVec_l=leagueList;
                        if (dingyue_leagueVec_l.size()>0)
                        {
                            layout_dingyue_league.setVisibility(View.VISIBLE);
                            layout_msg.setVisibility(View.GONE);
                            dingyueleagueAdapter_l=new DingYueLuagueAdapter();
                            listview_dingyue_league_l.setAdapter(dingyueleagueAdapter_l);
                        }
                        else
                        {
                            layout_dingyue_league.setVisibility(View.GONE);
                            layout_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText("未订阅任何联赛");
                        }
                    }
                    else
                    {
                        for(int i=0;i<leagueList.size();i++){
                            dingyue_leagueVec_l.add(leagueList.get(i));
                        }
                        listview_dingyue_league_l.completeLoad();
                        if (dingyue_leagueVec_l.size()>=total_dingyue_league_l)
                        {
                            listview_dingyue_league_l.completeAllLoad("");
                        }
                        dingyueleagueAdapter_l.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                }
                break;
                // Race page. Besides the raw list, the grouped list that ScheduleLQAdapter reads
                // must be rebuilt in both branches, because the bucket order and the isTag headers
                // depend on the whole list.
                case 1700:
                {
                    if (dialog_load!=null)
                    {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_race_l=false;
                    mSwipeRefreshWidget_race_l.setRefreshing(false);
                    @SuppressWarnings("unchecked")
                    Vector<DiaryInfo_L> raceList=(Vector<DiaryInfo_L>) msg.obj;
                    if (flash_type_dingyue_race_l==1 ||flash_type_dingyue_race_l==2||flash_type_dingyue_race_l==4)//第一次进去或者下拉刷新
                    {
                        dingyue_raceVec_l=raceList;
                        if (dingyue_raceVec_l.size()>0)
                        {
                            layout_dingyue_race.setVisibility(View.VISIBLE);
                            layout_msg.setVisibility(View.GONE);
                            // initData_L must run before the adapter is attached, because the
                            // adapter counts and binds dingyue_raceVec_l_show, not the raw list.
                            dingyue_raceVec_l_show=initData_L(dingyue_raceVec_l);
                            dingyueraceAdapter_l=new ScheduleLQAdapter();
                            listview_dingyue_race_l.setAdapter(dingyueraceAdapter_l);
                        }
                        else
                        {
                            layout_dingyue_race.setVisibility(View.GONE);
                            layout_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText("暂无数据");
                        }
                    }
                    else
                    {
                        // New rows go into the raw list first. The grouped list is then rebuilt
                        // from scratch rather than extended, because a new page can add rows to
                        // any status bucket.
                        for(int i=0;i<raceList.size();i++){
                            dingyue_raceVec_l.add(raceList.get(i));
                        }
                        listview_dingyue_race_l.completeLoad();
                        if (dingyue_raceVec_l.size()>=total_dingyue_race_l)
                        {
                            listview_dingyue_race_l.completeAllLoad("");
                        }
                        // Regrouping after an append can move rows between positions and recompute
                        // isTag. Only after this does notifyDataSetChanged redraw.
                        dingyue_raceVec_l_show=initData_L(dingyue_raceVec_l);
                        dingyueraceAdapter_l.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                }
                break;
            }
        }
    };
    /**
     * @category 界面初始化
     */
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        // requestWindowFeature has to come before setContentView, because the window refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyueguanli);
        
        // Mode 0 opens the "setting" preferences file as private to the app.
        sp=getSharedPreferences("setting", 0);
        token=sp.getString("token", "");
        editor=sp.edit();
        // commit writes isInMain=false synchronously before onCreate carries on.
        editor.putBoolean("isInMain", false);
        editor.commit();
        /****获取当前手机分辨率*****/
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        ScreenWidth=wm.getDefaultDisplay().getWidth();
        
        // The loading dialog is configured once, with setCannel(false), and shown later by each
        // request method.
        dialog_load=new Dialog_Loading_1.Builder(Activity_DingYueGuanLi.this);
        dialog_load.setCannel(false);
        
        // initView must run before the status bar, colour and img_yejian steps below, since they
        // use the views it looks up.
        initView();
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so on older devices only layout_top receives
        // the top_bg_color_l colour.
        if (Build.VERSION.SDK_INT >= 19)
        {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.top_bg_color_l);// 通知栏所需颜色
        }
        layout_top.setBackgroundColor(getResources().getColor(R.color.top_bg_color_l));
        
        // The xianshi_yejian preference is read once here. Changing it later does not affect an
        // open instance.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian)
        {
            img_yejian.setVisibility(View.VISIBLE);
        }
        else
        {
            img_yejian.setVisibility(View.GONE);
        }
        // index_top starts at 1, so the team tab is highlighted. Its flash type also starts at 1,
        // so setView_type fetches the first team page with the loading dialog.
        setView_top();
        setView_type();
    }
    @Override
    protected void onDestroy ()
    {
        // The dialog is stopped and the field nulled, so the handler's null checks skip it when a
        // worker finishes after the activity is gone.
        super.onDestroy();
        if (dialog_load!=null)
        {
            dialog_load.DialogStop();
            dialog_load=null;
        }
    }
    /**
     * @category 初始化view
     */
    private void initView ()
    {
        // Looks up the header views and wires their clicks to onClick. It then sets up the three
        // list and refresh pairs identically, differing only in view ids and in the refreshing
        // flag each touch listener reads.
        layout_top=(RelativeLayout) findViewById(R.id.layout_top);
        layout_top_left=(LinearLayout) findViewById(R.id.layout_top_left);
        layout_top_right=(LinearLayout) findViewById(R.id.layout_top_right);
        layout_top_mid_left=(LinearLayout) findViewById(R.id.layout_top_mid_left);
        layout_top_mid_mid=(LinearLayout) findViewById(R.id.layout_top_mid_mid);
        layout_top_mid_right=(LinearLayout) findViewById(R.id.layout_top_mid_right);
        tv_top_mid_left=(TextView) findViewById(R.id.tv_top_mid_left);
        tv_top_mid_mid=(TextView) findViewById(R.id.tv_top_mid_mid);
        tv_top_mid_right=(TextView) findViewById(R.id.tv_top_mid_right);
        
        layout_top_left.setOnClickListener(this);
        layout_top_right.setOnClickListener(this);
        layout_top_mid_left.setOnClickListener(this);
        layout_top_mid_mid.setOnClickListener(this);
        layout_top_mid_right.setOnClickListener(this);
        
        layout_dingyue_team=(LinearLayout) findViewById(R.id.layout_dingyue_team);
        layout_dingyue_league=(LinearLayout) findViewById(R.id.layout_dingyue_league);
        layout_dingyue_race=(LinearLayout) findViewById(R.id.layout_dingyue_race);
        mSwipeRefreshWidget_team_l=(SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_team_l);
        listview_dingyue_team_l=(SwipeRecyclerView) findViewById(R.id.listview_dingyue_team_l);
        // The refresh spinner cycles through four colours.
        mSwipeRefreshWidget_team_l.setColorSchemeResources(R.color.color1, R.color.color2,R.color.color3, R.color.color4);
        // The spinner moves from -50 raw pixels to 50 dp. applyDimension converts the 50 dp to
        // pixels, for example 100 px at density 2.0.
        mSwipeRefreshWidget_team_l.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // The same listener, this activity, is registered for all three lists. That is why
        // onRefresh and onUpLoad pick the tab from index_top rather than from the caller.
        listview_dingyue_team_l.setOnRefreshAndLoadListener(mSwipeRefreshWidget_team_l, this);
        // setHasFixedSize lets RecyclerView skip relaying out its own bounds when the adapter
        // contents change.
        listview_dingyue_team_l.setHasFixedSize(true);
        mLayoutManager_team_l = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_dingyue_team_l.setLayoutManager(mLayoutManager_team_l);
        listview_dingyue_team_l.setItemAnimator(new DefaultItemAnimator());
        // Returning true consumes the event. While mIsRefreshing_team_l is set, the team list
        // therefore ignores scrolls and taps until the handler clears the flag on 1400 or 999.
        listview_dingyue_team_l.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch (View v, MotionEvent event)
            {
                return mIsRefreshing_team_l;
            }
        });
        
        // The league list is set up the same way and is locked by mIsRefreshing_league_l.
        mSwipeRefreshWidget_league_l=(SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_league_l);
        listview_dingyue_league_l=(SwipeRecyclerView) findViewById(R.id.listview_dingyue_league_l);
        mSwipeRefreshWidget_league_l.setColorSchemeResources(R.color.color1, R.color.color2,R.color.color3, R.color.color4);
        mSwipeRefreshWidget_league_l.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_dingyue_league_l.setOnRefreshAndLoadListener(mSwipeRefreshWidget_league_l, this);
        listview_dingyue_league_l.setHasFixedSize(true);
        mLayoutManager_league_l = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_dingyue_league_l.setLayoutManager(mLayoutManager_league_l);
        listview_dingyue_league_l.setItemAnimator(new DefaultItemAnimator());
        listview_dingyue_league_l.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch (View v, MotionEvent event)
            {
                return mIsRefreshing_league_l;
            }
        });
        
        // The race list is set up the same way and is locked by mIsRefreshing_race_l.
        mSwipeRefreshWidget_race_l=(SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_race_l);
        listview_dingyue_race_l=(SwipeRecyclerView) findViewById(R.id.listview_dingyue_race_l);
        mSwipeRefreshWidget_race_l.setColorSchemeResources(R.color.color1, R.color.color2,R.color.color3, R.color.color4);
        mSwipeRefreshWidget_race_l.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_dingyue_race_l.setOnRefreshAndLoadListener(mSwipeRefreshWidget_race_l, this);
        listview_dingyue_race_l.setHasFixedSize(true);
        mLayoutManager_race_l = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_dingyue_race_l.setLayoutManager(mLayoutManager_race_l);
        listview_dingyue_race_l.setItemAnimator(new DefaultItemAnimator());
        listview_dingyue_race_l.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch (View v, MotionEvent event)
            {
                return mIsRefreshing_race_l;
            }
        });
        
        // A single message view serves all tabs. Each handler case sets its own text when a first
        // page comes back empty.
        layout_msg=(LinearLayout) findViewById(R.id.layout_msg);
        tv_msg=(TextView) findViewById(R.id.tv_msg);
        img_yejian=(ImageView) findViewById(R.id.img_yejian);
    }
    /**
     * @category 修改view
     */
    private void setView_top ()
    {
        // Marks the tab chosen by index_top: its label gets main_top_item_bg and
        // main_top_textcolor_l, the other two labels get no background and white text, and only
        // its list container is shown. Values outside 1 to 3 change nothing.
        if (index_top==1)
        {
            tv_top_mid_left
                    .setBackgroundResource(R.drawable.main_top_item_bg);
            // A null background removes the highlight left by the previously selected tab.
            tv_top_mid_mid.setBackgroundDrawable(null);
            tv_top_mid_right.setBackgroundDrawable(null);
            tv_top_mid_left
                    .setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
            tv_top_mid_mid.setTextColor(getResources().getColor(
                    R.color.white));
            tv_top_mid_right.setTextColor(getResources().getColor(
                    R.color.white));
            // Only container visibility changes here. Data loading happens separately in
            // setView_type.
            layout_dingyue_team.setVisibility(View.VISIBLE);
            layout_dingyue_league.setVisibility(View.GONE);
            layout_dingyue_race.setVisibility(View.GONE);
        }
        else if (index_top==2)
        {
            tv_top_mid_left.setBackgroundDrawable(null);
            tv_top_mid_mid
                    .setBackgroundResource(R.drawable.main_top_item_bg);
            tv_top_mid_right.setBackgroundDrawable(null);
            
            tv_top_mid_left.setTextColor(getResources().getColor(
                    R.color.white));
            tv_top_mid_mid
                    .setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
            tv_top_mid_right.setTextColor(getResources().getColor(
                    R.color.white));
            
            layout_dingyue_team.setVisibility(View.GONE);
            layout_dingyue_league.setVisibility(View.VISIBLE);
            layout_dingyue_race.setVisibility(View.GONE);
        }
        else if (index_top==3)
        {
            tv_top_mid_left.setBackgroundDrawable(null);
            tv_top_mid_mid.setBackgroundDrawable(null);
            tv_top_mid_right
                    .setBackgroundResource(R.drawable.main_top_item_bg);
            tv_top_mid_left.setTextColor(getResources().getColor(
                    R.color.white));
            tv_top_mid_mid.setTextColor(getResources().getColor(
                    R.color.white));
            tv_top_mid_right
                    .setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
            
            layout_dingyue_team.setVisibility(View.GONE);
            layout_dingyue_league.setVisibility(View.GONE);
            layout_dingyue_race.setVisibility(View.VISIBLE);
        }
    }
    /**
     * @category 按当前标签加载数据
     */
    private void setView_type()
    {
        if (index_top == 1)
        {
            // The tab's SwipeRefreshLayout is made visible. If rows are already cached, the flash
            // type becomes 2 and the query below just shows them without a request or dialog.
            mSwipeRefreshWidget_team_l.setVisibility(View.VISIBLE);
            if (dingyue_teamVec_l != null && dingyue_teamVec_l.size() > 0)
            {
                flash_type_dingyue_team_l = 2;
            }
            QueryDingYueTeam_L();
        }
        else if (index_top == 2)
        {
            // League counterpart: with league rows cached, type 2 skips the request.
            mSwipeRefreshWidget_league_l.setVisibility(View.VISIBLE);
            if (dingyue_leagueVec_l != null && dingyue_leagueVec_l.size() > 0)
            {
                flash_type_dingyue_league_l = 2;
            }
            QueryDingYueLeague_L();
        }
        else if (index_top == 3)
        {
            // Race counterpart: with race rows cached, type 2 skips the request.
            mSwipeRefreshWidget_race_l.setVisibility(View.VISIBLE);
            if (dingyue_raceVec_l != null && dingyue_raceVec_l.size() > 0)
            {
                flash_type_dingyue_race_l = 2;
            }
            QueryDingYueRace_L();
        }
    }
    /**
     * 根据传进来的Vector<DiaryInfo_L>重新整理成新的Vector<DiaryInfo_L>
     */
    private Vector<DiaryInfo_L> initData_L (Vector<DiaryInfo_L> dataVec)
    {
        // Splits the rows into three buckets by exact status string and concatenates them. Rows
        // matching neither literal come first (dataVec_zzjx), then "未" (dataVec_jjks), then "全"
        // (dataVec_yjjs), each keeping server order. For example, statuses [A, 未, 全, B], where A
        // and B are other values, become [A, B, 未, 全].
        Vector<DiaryInfo_L> vector = new Vector<DiaryInfo_L>();
        Vector<DiaryInfo_L> dataVec_zzjx = new Vector<DiaryInfo_L>();
        Vector<DiaryInfo_L> dataVec_jjks = new Vector<DiaryInfo_L>();
        Vector<DiaryInfo_L> dataVec_yjjs = new Vector<DiaryInfo_L>();
        for (int i = 0; i < dataVec.size(); i++)
        {
            DiaryInfo_L model = dataVec.get(i);
            // These equality tests match those in ScheduleLQAdapter.getItemViewType, so each
            // bucket lands on one row layout.
            if (model.status.equals("全"))
            {
                dataVec_yjjs.add(model);
            }
            else if (model.status.equals("未"))
            {
                dataVec_jjks.add(model);
            }
            else
            {
                dataVec_zzjx.add(model);
            }
        }
        // Each bucket is tagged separately by initDiaryInfos_L, so a league whose races fall in
        // two buckets gets a header in each. Empty buckets are skipped.
        if (dataVec_zzjx.size() > 0)
        {
            Vector<DiaryInfo_L> temp = initDiaryInfos_L(dataVec_zzjx);
            for (int i = 0; i < temp.size(); i++)
            {
                vector.add(temp.get(i));
            }
        }
        if (dataVec_jjks.size() > 0)
        {
            Vector<DiaryInfo_L> temp = initDiaryInfos_L(dataVec_jjks);
            for (int i = 0; i < temp.size(); i++)
            {
                vector.add(temp.get(i));
            }
        }
        if (dataVec_yjjs.size() > 0)
        {
            Vector<DiaryInfo_L> temp = initDiaryInfos_L(dataVec_yjjs);
            for (int i = 0; i < temp.size(); i++)
            {
                vector.add(temp.get(i));
            }
        }
        // The result holds the same model objects as dataVec, not copies, which is how the fav
        // changes made in the handler reach the grouped list.
        return vector;
    }
    /**
     * @category 遍历整理同一个联赛的DiaryInfo
     */
    private Vector<DiaryInfo_L> initDiaryInfos_L (Vector<DiaryInfo_L> dataVec)
    {
        // Sets isTag on each row of one bucket, true when its league name differs from the row
        // before. For example, a run A, A, B, A gives the second A no header, B a header and the
        // final A a header again, since only the previous row is compared.
        Vector<DiaryInfo_L> vector = new Vector<DiaryInfo_L>();
        String tempName = "";
        for (int i = 0; i < dataVec.size(); i++)
        {
            DiaryInfo_L model = dataVec.get(i);
            // The comparison looks only at the previous row, so non-adjacent rows of one league
            // each start a new header.
            if (model.leaguesInfo.name.equals(tempName))
            {
                model.isTag = false;
            }
            else
            {
                model.isTag = true;
            }
            // tempName is updated after every row, whether or not it matched. The models are
            // changed in place and returned in the same order.
            tempName = model.leaguesInfo.name;
            vector.add(model);
        }
        return vector;
    }
    /**
     * @category 订阅球队
     */
    private void TeamSubscribe(final int teamId)
    {
        // Shows the loading dialog, then runs the request's DealProcess on a new thread. Results
        // reach the views only through handler messages, because views may be touched only on the
        // main thread.
        if (dialog_load!=null)
        {
            dialog_load.create().show();
        }

        new Thread(new Runnable()
        {
            @Override
            public void run ()
            {
                ResultPacket resultPacket = new ResultPacket();
                // teamId is final so the anonymous Runnable can capture it. token is read from the
                // field when the thread runs.
                Request_Team_Subscribe request = new Request_Team_Subscribe(
                        Activity_DingYueGuanLi.this, token, teamId);
                resultPacket = request.DealProcess();

                // Success posts 200 with the boxed teamId so the handler can find the row. Failure
                // posts 999 with the result's description, which the handler turns into a toast
                // through MarketUtils.GetErrorMessageByErrorCode.
                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 200;
                    message.obj = teamId;
                    handler.sendMessage(message);
                }
                else
                {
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
     * @category 取消订阅球队
     */
    private void TeamUnSubscribe(final int teamId)
    {
        // Same as TeamSubscribe with the unsubscribe request. Success posts 201, which clears the
        // row's is_subscribed, and failure posts 999.
        if (dialog_load!=null)
        {
            dialog_load.create().show();
        }

        new Thread(new Runnable()
        {
            @Override
            public void run ()
            {
                ResultPacket resultPacket = new ResultPacket();
                Request_Team_UnSubscribe request = new Request_Team_UnSubscribe(
                        Activity_DingYueGuanLi.this, token, teamId);
                resultPacket = request.DealProcess();

                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 201;
                    message.obj = teamId;
                    handler.sendMessage(message);
                }
                else
                {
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
     * @category 订阅联赛
     */
    private void LeagueSubscribe(final int leagueId)
    {
        // Same pattern for leagues. Success posts 500 with leagueId, which sets
        // is_league_subscribed and sends the league broadcast, and failure posts 999.
        if (dialog_load!=null)
        {
            dialog_load.create().show();
        }
        
        new Thread(new Runnable()
        {
            @Override
            public void run ()
            {
                ResultPacket resultPacket = new ResultPacket();
                Request_League_Subscribe request = new Request_League_Subscribe(
                        Activity_DingYueGuanLi.this, token, leagueId);
                resultPacket = request.DealProcess();
                
                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 500;
                    message.obj = leagueId;
                    handler.sendMessage(message);
                }
                else
                {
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
     * @category 取消订阅联赛
     */
    private void LeagueUnSubscribe(final int leagueId)
    {
        // Same pattern for leagues. Success posts 501, which clears is_league_subscribed and
        // broadcasts, and failure posts 999.
        if (dialog_load!=null)
        {
            dialog_load.create().show();
        }
        
        new Thread(new Runnable()
        {
            @Override
            public void run ()
            {
                ResultPacket resultPacket = new ResultPacket();
                Request_League_UnSubscribe request = new Request_League_UnSubscribe(
                        Activity_DingYueGuanLi.this, token, leagueId);
                resultPacket = request.DealProcess();
                
                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 501;
                    message.obj = leagueId;
                    handler.sendMessage(message);
                }
                else
                {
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
     * @category 查询订阅的球队
     */
    private void QueryDingYueTeam_L()
    {
        // Takes one of three paths by flash type. With type 1 or 2 and rows cached, it only shows
        // the list. With type 1 or 2 and no rows, it fetches a page. Any other type, 3 or 4,
        // always fetches, without the dialog, leaving the pull spinner or footer to show progress.
        if (flash_type_dingyue_team_l==1 ||flash_type_dingyue_team_l==2)//第一次进去或者切换回来
        {
            if (dingyue_teamVec_l!=null && dingyue_teamVec_l.size()>0)
            {
                layout_dingyue_team.setVisibility(View.VISIBLE);
                layout_msg.setVisibility(View.GONE);
            }
            else
            {
                // Only a first show, type 1, puts up the blocking dialog.
                if (flash_type_dingyue_team_l==1 && dialog_load!=null)
                {
                    dialog_load.create().show();
                }
                new Thread(new Runnable()
                {
                    @Override
                    public void run ()
                    {
                        ResultPacket resultPacket = new ResultPacket();
                        // page_dingyue_team_l and per_page_dingyue_team_l are read when the thread
                        // runs. onRefresh and onUpLoad set them just before calling, for example
                        // page 1 for a refresh.
                        Request_Subscribe_Team request = new Request_Subscribe_Team(
                        		Activity_DingYueGuanLi.this, token, page_dingyue_team_l, per_page_dingyue_team_l);
                        resultPacket = request.DealProcess();
                        if (!resultPacket.getIsError())
                        {
                            Thread.currentThread().interrupt();
                            Message message = new Message();
                            message.what = 1400;
                            message.obj = request.dingyueVec;
                            // The total is written on the worker thread before sendMessage, so
                            // case 1400 and a later onUpLoad compare against this response's
                            // total.
                            total_dingyue_team_l=request.total;
                            handler.sendMessage(message);
                        }
                        else
                        {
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
            // Refresh and load-more path: the same request without the dialog. The flash type
            // still set on the field tells case 1400 whether to replace or append.
            new Thread(new Runnable()
            {
                @Override
                public void run ()
                {
                    ResultPacket resultPacket = new ResultPacket();
                    Request_Subscribe_Team request = new Request_Subscribe_Team(
                    		Activity_DingYueGuanLi.this, token, page_dingyue_team_l, per_page_dingyue_team_l);
                    resultPacket = request.DealProcess();
                    if (!resultPacket.getIsError())
                    {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 1400;
                        message.obj = request.dingyueVec;
                        total_dingyue_team_l=request.total;
                        handler.sendMessage(message);
                    }
                    else
                    {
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
    /**
     * @category 查询订阅的联赛
     */
    private void QueryDingYueLeague_L()
    {
        // League counterpart of QueryDingYueTeam_L with the same three paths. It posts 1600 with
        // request.dingyueVec and stores request.total.
        if (flash_type_dingyue_league_l==1 ||flash_type_dingyue_league_l==2)//第一次进去或者切换回来
        {
            if (dingyue_leagueVec_l!=null && dingyue_leagueVec_l.size()>0)
            {
                layout_dingyue_league.setVisibility(View.VISIBLE);
                layout_msg.setVisibility(View.GONE);
            }
            else
            {
                if (flash_type_dingyue_league_l==1 && dialog_load!=null)
                {
                    dialog_load.create().show();
                }
                new Thread(new Runnable()
                {
                    @Override
                    public void run ()
                    {
                        ResultPacket resultPacket = new ResultPacket();
                        Request_Subscribe_League request = new Request_Subscribe_League(
                        		Activity_DingYueGuanLi.this, token, page_dingyue_league_l, per_page_dingyue_league_l);
                        resultPacket = request.DealProcess();
                        if (!resultPacket.getIsError())
                        {
                            Thread.currentThread().interrupt();
                            Message message = new Message();
                            message.what = 1600;
                            message.obj = request.dingyueVec;
                            total_dingyue_league_l=request.total;
                            handler.sendMessage(message);
                        }
                        else
                        {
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
                public void run ()
                {
                    ResultPacket resultPacket = new ResultPacket();
                    Request_Subscribe_League request = new Request_Subscribe_League(
                    		Activity_DingYueGuanLi.this, token, page_dingyue_league_l, per_page_dingyue_league_l);
                    resultPacket = request.DealProcess();
                    if (!resultPacket.getIsError())
                    {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 1600;
                        message.obj = request.dingyueVec;
                        total_dingyue_league_l=request.total;
                        handler.sendMessage(message);
                    }
                    else
                    {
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
    /**
     * @category 查询订阅的比赛
     */
    private void QueryDingYueRace_L()
    {
        // Race counterpart. It posts 1700 with request.raceVec rather than dingyueVec, and
        // requests 40 rows per page.
        if (flash_type_dingyue_race_l==1 ||flash_type_dingyue_race_l==2)//第一次进去或者切换回来
        {
            if (dingyue_raceVec_l!=null && dingyue_raceVec_l.size()>0)
            {
                layout_dingyue_race.setVisibility(View.VISIBLE);
                layout_msg.setVisibility(View.GONE);
            }
            else
            {
                if (flash_type_dingyue_race_l==1 && dialog_load!=null)
                {
                    dialog_load.create().show();
                }
                new Thread(new Runnable()
                {
                    @Override
                    public void run ()
                    {
                        ResultPacket resultPacket = new ResultPacket();
                        Request_QuerySubscribeRace_L request = new Request_QuerySubscribeRace_L(
                        		Activity_DingYueGuanLi.this, token, page_dingyue_race_l, per_page_dingyue_race_l);
                        resultPacket = request.DealProcess();
                        if (!resultPacket.getIsError())
                        {
                            Thread.currentThread().interrupt();
                            Message message = new Message();
                            message.what = 1700;
                            message.obj = request.raceVec;
                            total_dingyue_race_l=request.total;
                            handler.sendMessage(message);
                        }
                        else
                        {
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
                public void run ()
                {
                    ResultPacket resultPacket = new ResultPacket();
                    Request_QuerySubscribeRace_L request = new Request_QuerySubscribeRace_L(
                    		Activity_DingYueGuanLi.this, token, page_dingyue_race_l, per_page_dingyue_race_l);
                    resultPacket = request.DealProcess();
                    if (!resultPacket.getIsError())
                    {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 1700;
                        message.obj = request.raceVec;
                        total_dingyue_race_l = request.total;
                        handler.sendMessage(message);
                    }
                    else
                    {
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
    /**
     * @category 关注比赛
     */
    private void Fav(final int raceid)
    {
        // Sends the follow request for one race with no loading dialog. Success posts 800 with
        // raceid. Failure posts 802, which only shows a toast and leaves the star unchanged.
        new Thread(new Runnable()
        {
            @Override
            public void run ()
            {
                ResultPacket resultPacket = new ResultPacket();
                Request_Fav request = new Request_Fav(
                		Activity_DingYueGuanLi.this, token, raceid);
                resultPacket = request.DealProcess();
                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 800;
                    message.obj = raceid;
                    handler.sendMessage(message);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 802;
                    message.obj = resultPacket.getDescription();
                    handler.sendMessage(message);
                }
            }
        }).start();
    }
    /**
     * @category 取消关注比赛
     */
    private void UnFav(final int raceid)
    {
        // Same as Fav with the unfollow request. Success posts 801, which clears is_faved on the
        // row, and failure posts 802.
        new Thread(new Runnable()
        {
            @Override
            public void run ()
            {
                ResultPacket resultPacket = new ResultPacket();
                Request_UnFav request = new Request_UnFav(
                		Activity_DingYueGuanLi.this, token, raceid);
                resultPacket = request.DealProcess();
                if (!resultPacket.getIsError())
                {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 801;
                    message.obj = raceid;
                    handler.sendMessage(message);
                }
                else
                {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 802;
                    message.obj = resultPacket.getDescription();
                    handler.sendMessage(message);
                }
            }
        }).start();
    }
    /**
     * @category 下拉刷新
     */
    @Override
    public void onRefresh ()
    {
        // Called by whichever list was pulled, with the tab taken from index_top. The refreshing
        // flag locks that list's touches, the page goes back to 1, and flash type 4 makes the
        // handler replace the list with that first page.
        if (index_top==1)
        {
            mIsRefreshing_team_l=true;
            page_dingyue_team_l=1;
            flash_type_dingyue_team_l=4;
            QueryDingYueTeam_L();
        }
        else if (index_top==2)
        {
            mIsRefreshing_league_l=true;
            page_dingyue_league_l=1;
            flash_type_dingyue_league_l=4;
            QueryDingYueLeague_L();
        }
        else if (index_top==3)
        {
            mIsRefreshing_race_l=true;
            page_dingyue_race_l=1;
            flash_type_dingyue_race_l=4;
            QueryDingYueRace_L();
        }
        
    }
    /**
     * @category 加载更多
     */
    @Override
    public void onUpLoad ()
    {
        // Called when a list wants more rows. If every row is already loaded, the footer is marked
        // complete and no request is sent.
        if (index_top==1)
        {
            // For example, 45 rows against a total of 45 stops here. The comparison uses the total
            // stored by the last team response.
            if (dingyue_teamVec_l.size()>=total_dingyue_team_l)
            {
                listview_dingyue_team_l.completeAllLoad("");
            }
            else
            {
                // The next page is worked out from the rows already loaded before the request
                // starts, and the worker reads the field when it builds the request.
                page_dingyue_team_l=dingyue_teamVec_l.size()/per_page_dingyue_team_l+1;
                // Flash type 3 makes case 1400 append the page and recheck completeness.
                flash_type_dingyue_team_l=3;
                QueryDingYueTeam_L();
            }
        }
        else if (index_top==2)
        {
            if (dingyue_leagueVec_l.size()>=total_dingyue_league_l)
            {
                listview_dingyue_league_l.completeAllLoad("");
            }
            else
            {
                // For example, 40 league rows at 20 per page gives 40 / 20 + 1 = 3. Integer
                // division drops any remainder, so 45 rows also asks for page 3.
                page_dingyue_league_l=dingyue_leagueVec_l.size()/per_page_dingyue_league_l+1;
                flash_type_dingyue_league_l=3;
                QueryDingYueLeague_L();
            }
        }
        else if (index_top==3)
        {
            if (dingyue_raceVec_l.size()>=total_dingyue_race_l)
            {
                listview_dingyue_race_l.completeAllLoad("");
            }
            else
            {
                // Race pages hold 40 rows, so 80 loaded races ask for page 80 / 40 + 1 = 3.
                page_dingyue_race_l=dingyue_raceVec_l.size()/per_page_dingyue_race_l+1;
                flash_type_dingyue_race_l=3;
                QueryDingYueRace_L();
            }
        }
    }
    /**
     * @category 返回键
     */
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        // Back finishes the activity and reports the key as handled. Every other key goes to the
        // default handling.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            ret = true;
        }
        else
        {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
    @Override
    public void onResume ()
    {
        super.onResume();
        // Reports this screen's resume to the Umeng MobclickAgent, paired with the onPause call
        // below.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause ()
    {
        super.onPause();
        // Pause report for the MobclickAgent. It follows super.onPause, matching the resume order.
        MobclickAgent.onPause(this);
    }
    
    /**
     * 设置沉浸状态栏
     */
    private void setTranslucentStatus (boolean on)
    {
        // Reads the window's attributes, sets or clears only FLAG_TRANSLUCENT_STATUS, and writes
        // them back. The only call, from onCreate, passes true.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on)
        {
            // OR sets the translucent bit and leaves the other window flags as they were.
            winParams.flags |= bits;
        }
        else
        {
            // AND with the complement clears just that bit.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * @category 点击事件
     */
    @Override
    public void onClick (View v)
    {
        // Header clicks: the left button finishes, the right button opens Activity_Search with a
        // type extra chosen by tab, and the three middle buttons switch tabs.
        switch (v.getId())
        {
            case R.id.layout_top_left:
            {
                finish();
            }
            break;
            case R.id.layout_top_right:
            {
                // The team tab sends type 2. The league and race tabs, below, both send type 1.
                if (index_top==1)
                {
                    Intent intent = new Intent();
                    intent.setClass(Activity_DingYueGuanLi.this,Activity_Search.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                else if (index_top==2 || index_top==3)
                {
                    Intent intent = new Intent();
                    intent.setClass(Activity_DingYueGuanLi.this,Activity_Search.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
            break;
            case R.id.layout_top_mid_left:
            {
                // Clicking the current tab does nothing. Otherwise the new tab's flash type is
                // reset to 1 before index_top changes, so setView_type either shows cached rows
                // (switching to type 2) or loads the first page with the dialog.
                if (index_top!=1)
                {
                    flash_type_dingyue_team_l=1;
                    index_top=1;
                    setView_top();
                    setView_type();
                }
            }
            break;
            case R.id.layout_top_mid_mid:
            {
                if (index_top!=2)
                {
                    flash_type_dingyue_league_l=1;
                    index_top=2;
                    setView_top();
                    setView_type();
                }
            }
            break;
            case R.id.layout_top_mid_right:
            {
                if (index_top!=3)
                {
                    flash_type_dingyue_race_l=1;
                    index_top=3;
                    setView_top();
                    setView_type();
                }
            }
            break;
            default:
            {
            }
            break;
        }
    }
    /**
     * Binds dingyue_teamVec_l rows, each with a name and a subscribe toggle. The footer and null
     * holders and the isFullScreen and isComplete flags come from SwipeRecyclerViewAdapter.
     */
    public class DingYueTeamAdapter extends SwipeRecyclerViewAdapter
    {
        
        /** 脚布局 */
        private static final int TYPE_FOOTER = 1;
        /**
         * Item布局
         */
        protected static final int TYPE_ITEM = 10;
        /**
         * null布局
         */
        private static final int TYPE_NULL = -1;
        private Context context = Activity_DingYueGuanLi.this;
        /**
         * Holds the name label, the row layout used for striping and clicks, and the subscribe
         * image.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder
        {
            public TextView tv_teamname;
            public RelativeLayout layout_item;
            public ImageView img_dingyue;

            public ItemViewHolder (View itemView)
            {
                super(itemView);
                tv_teamname=(TextView) itemView.findViewById(R.id.tv_teamname);
                layout_item=(RelativeLayout) itemView.findViewById(R.id.layout_item);
                img_dingyue=(ImageView) itemView.findViewById(R.id.img_dingyue);
            }
        }
        @Override
        public int GetItemCount ()
        {
            // Reads the activity's list field on each call, so rows appended in case 1400 are
            // counted once notifyDataSetChanged runs.
            return Activity_DingYueGuanLi.this.dingyue_teamVec_l.size();
        }
        /**
         * The last position, as counted by the base class's getItemCount, is a footer when
         * isFullScreen is true and an empty null row otherwise. Every other position is a data
         * row; for example, with a count of 21, position 20 is the footer or null row.
         */
        @Override
        public int getItemViewType (int position)
        {
            // 设置类型
            return !isFullScreen && position + 1 == getItemCount() ? TYPE_NULL
                    // isFullScreen==true 进行此处理
                    : isFullScreen && position + 1 == getItemCount() ? TYPE_FOOTER
                            : TYPE_ITEM;
        }
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder (ViewGroup parent,int viewType)
        {
            // The footer holder is also stored in the inherited footerHolder field before it is
            // returned.
            if (viewType == TYPE_FOOTER)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
                return footerHolder;
            }
            // The null row is a bare empty TextView, so the last position shows nothing.
            if (viewType == TYPE_NULL)
            {
                return new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
            }
            // Inflating with a null parent drops the XML root's layout attributes, so full width
            // and wrapped height are set here by hand.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingyue_team,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }
        @Override
        public void onBindItemViewHolder (RecyclerView.ViewHolder holder,final int position)
        {
            // The footer spinner starts only while it is visible and loading has not been marked
            // complete.
            if (holder instanceof SwipeRecyclerViewAdapter.FooterViewHolder)
            {
                SwipeRecyclerViewAdapter.FooterViewHolder h = (SwipeRecyclerViewAdapter.FooterViewHolder) holder;
                if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete)
                {
                    h.footerRiv.startRotate();
                }
            }
            else if (holder instanceof ItemViewHolder)
            {
                // position indexes the list directly. This holds because only the last position is
                // not a data row.
                final TeamInfo model=dingyue_teamVec_l.get(position);
                
                // Odd positions get item_paihang_bg and even ones white, so positions 0, 1, 2 give
                // white, stripe, white. Both branches set a colour, so a recycled row never keeps
                // an old stripe.
                if (position%2==1)
                {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
                }
                else
                {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
                }
                
                ((ItemViewHolder) holder).tv_teamname.setText(model.name);
                ((ItemViewHolder) holder).tv_teamname.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
                // is_subscribed 1 shows btn_dingyue_yes_2, and any other value shows
                // btn_dingyue_no_1.
                if (model.is_subscribed==1)
                {
                    ((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_yes_2);
                }
                else
                {
                    ((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_no_1);
                }
                
                ((ItemViewHolder) holder).img_dingyue.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        // The choice is made at click time from the captured model, so once the
                        // handler flips the flag, the same button sends the opposite request.
                        if (model.is_subscribed==1)
                        {
                            TeamUnSubscribe(model.id);
                        }
                        else
                        {
                            TeamSubscribe(model.id);
                        }
                    }
                });
                
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        // Opens Activity_RaceList_Team with the team's name and id as teamName and
                        // teamId.
                        Intent intent = new Intent();
                        intent.setClass(Activity_DingYueGuanLi.this,Activity_RaceList_Team.class);
                        intent.putExtra("teamName", model.name);
                        intent.putExtra("teamId", model.id);
                        startActivity(intent);
                    }
                });
            }
        }
    }
    /**
     * Same structure as DingYueTeamAdapter over dingyue_leagueVec_l. It reads is_league_subscribed
     * and reuses the item_dingyue_team layout.
     */
    public class DingYueLuagueAdapter extends SwipeRecyclerViewAdapter
    {
        
        /** 脚布局 */
        private static final int TYPE_FOOTER = 1;
        /**
         * Item布局
         */
        protected static final int TYPE_ITEM = 10;
        /**
         * null布局
         */
        private static final int TYPE_NULL = -1;
        private Context context = Activity_DingYueGuanLi.this;
        public class ItemViewHolder extends RecyclerView.ViewHolder
        {
            public TextView tv_teamname;
            public RelativeLayout layout_item;
            public ImageView img_dingyue;

            public ItemViewHolder (View itemView)
            {
                super(itemView);
                tv_teamname=(TextView) itemView.findViewById(R.id.tv_teamname);
                layout_item=(RelativeLayout) itemView.findViewById(R.id.layout_item);
                img_dingyue=(ImageView) itemView.findViewById(R.id.img_dingyue);
            }
        }
        @Override
        public int GetItemCount ()
        {
            // Counts the league list read from the activity field.
            return Activity_DingYueGuanLi.this.dingyue_leagueVec_l.size();
        }
        /**
         * The footer or null row sits at the last position, as in the team adapter.
         */
        @Override
        public int getItemViewType (int position)
        {
            // 设置类型
            return !isFullScreen && position + 1 == getItemCount() ? TYPE_NULL
                    // isFullScreen==true 进行此处理
                    : isFullScreen && position + 1 == getItemCount() ? TYPE_FOOTER
                            : TYPE_ITEM;
        }
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder (ViewGroup parent,int viewType)
        {
            if (viewType == TYPE_FOOTER)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
                return footerHolder;
            }
            if (viewType == TYPE_NULL)
            {
                return new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingyue_team,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }
        @Override
        public void onBindItemViewHolder (RecyclerView.ViewHolder holder,final int position)
        {
            if (holder instanceof SwipeRecyclerViewAdapter.FooterViewHolder)
            {
                SwipeRecyclerViewAdapter.FooterViewHolder h = (SwipeRecyclerViewAdapter.FooterViewHolder) holder;
                if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete)
                {
                    h.footerRiv.startRotate();
                }
            }
            else if (holder instanceof ItemViewHolder)
            {
                // position indexes dingyue_leagueVec_l directly. The striping below follows the
                // same odd and even rule.
                final LeaguesInfo model=dingyue_leagueVec_l.get(position);
                
                if (position%2==1)
                {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
                }
                else
                {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
                }
                
                ((ItemViewHolder) holder).tv_teamname.setText(model.name);
                ((ItemViewHolder) holder).tv_teamname.setTextColor(getResources().getColor(R.color.main_top_textcolor_l));
                // is_league_subscribed 1 shows the yes image, and any other value shows the no
                // image.
                if (model.is_league_subscribed==1)
                {
                    ((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_yes_2);
                }
                else
                {
                    ((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_no_1);
                }
                
                ((ItemViewHolder) holder).img_dingyue.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        // Toggles at click time. The 500 or 501 reply updates the row and sends
                        // the league broadcast.
                        if (model.is_league_subscribed==1)
                        {
                            LeagueUnSubscribe(model.id);
                        }
                        else
                        {
                            LeagueSubscribe(model.id);
                        }
                    }
                });
                
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        Intent intent = new Intent();
                        // Opens Activity_LeagueZhuYe_L with the league_name and league_id extras,
                        // the same extras the race rows' league headers send.
                        intent.setClass(Activity_DingYueGuanLi.this,Activity_LeagueZhuYe_L.class);
                        intent.putExtra("league_name", model.name);
                        intent.putExtra("league_id", model.id);
                        startActivity(intent);
                    }
                });
            }
        }
    }
    /**
     * Binds dingyue_raceVec_l_show with three row layouts chosen by each race's status. Each data
     * row shows its league header only when isTag is set, and has a follow star that calls Fav or
     * UnFav once a token exists.
     */
    public class ScheduleLQAdapter extends SwipeRecyclerViewAdapter
    {
        
        /** 脚布局 */
        private static final int TYPE_FOOTER = 1;
        /**
         * Item布局: 已经结束
         */
        protected static final int TYPE_ITEM_1 = 10;
        /**
         * Item布局: 即将开赛
         */
        protected static final int TYPE_ITEM_2 = 11;
        /**
         * Item布局: 正在进行
         */
        protected static final int TYPE_ITEM_3 = 12;
        
        /**
         * null布局
         */
        private static final int TYPE_NULL = -1;
        /**
         * Used as the context for the Picasso flag loads in every race row.
         */
        private Context context = Activity_DingYueGuanLi.this;

        /**
         * Holder for item_diary_yjjs_l rows, status "全". Their score columns are filled from
         * race_end.
         */
        public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder
        {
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

            /**
             * The lookups are done once per holder, so binding a recycled row only sets text and
             * listeners.
             */
            public ItemViewHolder_yjjs (View itemView)
            {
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
         * @category 即将开赛
         */
        public class ItemViewHolder_jjks extends RecyclerView.ViewHolder
        {
            /**
             * Holder for item_diary_jjks_l rows, status "未". These have no score columns, only
             * names, start time, handicap, comment count, star and live icon.
             */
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

            public ItemViewHolder_jjks (View itemView)
            {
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
         * @category 正在进行
         */
        public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder
        {
            /**
             * Holder for item_race_zzjx_l rows, any other status. These add live scores from
             * race_data, a clock, a period label and the two handicap labels.
             */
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

            public ItemViewHolder_zzjx (View itemView)
            {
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
        @Override
        public int GetItemCount ()
        {
            // Counts the grouped list, not the raw one.
            return dingyue_raceVec_l_show.size();
        }
        @Override
        public int getItemViewType (int position)
        {
            // 设置类型
            int type;
            // The last position is the footer or null row, as in the other adapters. Every other
            // position gets a layout from its row's status.
            if (!isFullScreen && position + 1 == getItemCount())
            {
                type = TYPE_NULL;
            }
            else if (isFullScreen && position + 1 == getItemCount())
            {
                type = TYPE_FOOTER;
            }
            else
            {
                // Uses the same status tests as initData_L, so the three buckets map onto the
                // three row layouts.
                DiaryInfo_L model=dingyue_raceVec_l_show.get(position);
                if (model.status.equals("全"))
                    type = TYPE_ITEM_1;
                else if (model.status.equals("未"))
                    type = TYPE_ITEM_2;
                else
                    type = TYPE_ITEM_3;
            }
            return type;
        }
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder (ViewGroup parent,int viewType)
        {
            // holder stays null only for an unknown view type. getItemViewType produces only the
            // five types handled below.
            RecyclerView.ViewHolder holder = null;
            
            if (viewType == TYPE_FOOTER)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
                holder = footerHolder;
            }
            else if (viewType == TYPE_NULL)
            {
                holder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
            }
            else if (viewType == TYPE_ITEM_1)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_diary_yjjs_l, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_yjjs(view);
            }
            else if (viewType == TYPE_ITEM_2)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_diary_jjks_l, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_jjks(view);
            }
            else if (viewType == TYPE_ITEM_3)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_race_zzjx_l, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zzjx(view);
            }
            // Each layout is inflated with a null parent and given full width and wrapped height
            // by hand, as in the other adapters.
            return holder;
        }
        @Override
        public void onBindItemViewHolder (RecyclerView.ViewHolder holder,final int position)
        {
            if (holder instanceof SwipeRecyclerViewAdapter.FooterViewHolder)
            {
                SwipeRecyclerViewAdapter.FooterViewHolder h = (SwipeRecyclerViewAdapter.FooterViewHolder) holder;
                // Unlike the other adapters, this footer hides its spinner once the grouped list
                // holds total_dingyue_race_l rows, for example 80 of 80. Otherwise the spinner
                // turns while visible and not complete.
                if (dingyue_raceVec_l_show.size()>=total_dingyue_race_l)
                {
                    h.footerRiv.setVisibility(View.GONE);
                }
                else
                {
                    if (h.footerRiv.getVisibility() == View.VISIBLE
                            && !isComplete)
                    {
                        h.footerRiv.startRotate();
                    }
                }
            }
            else if (holder instanceof ItemViewHolder_yjjs)
            {
                // tempModel_yjjs is a final alias of the row's model, so the click listeners can
                // capture it.
                DiaryInfo_L model_yjjs = dingyue_raceVec_l_show.get(position);
                final DiaryInfo_L tempModel_yjjs=model_yjjs;

                // Both branches set the header's visibility, so a recycled header does not show on
                // a row without isTag.
                if (!model_yjjs.isTag)
                {
                    ((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.GONE);
                }
                else
                {
                    ((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_leagueName.setText(model_yjjs.leaguesInfo.name);
                    // The flag image address is built from leaguesInfo.country_id. Picasso loads
                    // it asynchronously into img_country, showing guoqi_default_l until it
                    // arrives.
                    String country_path = "http://s.flags.example/country/m/"
                            + model_yjjs.leaguesInfo.country_id + ".png";
                    Picasso.with(context)
                            .load(country_path)
                            .placeholder(R.drawable.guoqi_default_l)
                            .into(((ItemViewHolder_yjjs) holder).img_country);
                }
                
                // Keeps only the first 16 characters of race_time, so any non-empty race_time must
                // be at least 16 characters long. An empty time clears the text the recycled view
                // had.
                if (!model_yjjs.race_time.equals(""))
                {
                    ((ItemViewHolder_yjjs) holder).tv_race_time.setText(model_yjjs.race_time.substring(0, 16));
                }
                else
                {
                    ((ItemViewHolder_yjjs) holder).tv_race_time.setText("");
                }
                ((ItemViewHolder_yjjs) holder).tv_chupan.setText("初："+ model_yjjs.rangfen_handicap + "/"+ model_yjjs.daxiao_handicap);
                
                ((ItemViewHolder_yjjs) holder).layout_leagueName.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        Intent intent = new Intent();
                        intent.setClass(Activity_DingYueGuanLi.this, Activity_LeagueZhuYe_L.class);
                        intent.putExtra("league_name", tempModel_yjjs.leaguesInfo.name);
                        intent.putExtra("league_id", tempModel_yjjs.leaguesInfo.id);
                        startActivity(intent);
                    }
                });
                
                ((ItemViewHolder_yjjs) holder).layout_sub.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        Intent intent = new Intent();
                        intent.setClass(Activity_DingYueGuanLi.this,Activity_RaceInfo_New_L.class);
                        intent.putExtra("raceid", tempModel_yjjs.id);
                        intent.putExtra("leagueName", tempModel_yjjs.leaguesInfo.name);
                        startActivity(intent);
                    }
                });
                
                // Comment counts above 9999 are capped, so 10000 shows "9999+" and 9999 shows as
                // is.
                if (model_yjjs.rcn > 9999)
                {
                    ((ItemViewHolder_yjjs) holder).tv_comment_count.setText("9999+");
                }
                else
                {
                    ((ItemViewHolder_yjjs) holder).tv_comment_count.setText(model_yjjs.rcn + "");
                }
                // is_faved 1 shows star_activity, and any other value shows star_normal.
                if (model_yjjs.is_faved == 1)
                {
                    ((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_activity);
                }
                else
                {
                    ((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_normal);
                }
                // status_ml 2 uses a two-period layout: q1 and q2 hold the two periods, any
                // overtime moves into the q3 column, and q4 and ot are blanked. For example, host
                // 40 and 45 with 6 in overtime shows 40, 45, 6 and a total of 91.
                if (model_yjjs.status_ml == 2)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q1.setText(model_yjjs.race_end.host_q1 + "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q1.setText(model_yjjs.race_end.guest_q1 + "");
                    ((ItemViewHolder_yjjs) holder).tv_host_q2.setText(model_yjjs.race_end.host_q2 + "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q2.setText(model_yjjs.race_end.guest_q2 + "");
                    // Overtime appears only when either side scored in it. Otherwise the q3 column
                    // is blanked and the totals add just the two periods.
                    if (model_yjjs.race_end.host_ot > 0|| model_yjjs.race_end.guest_ot > 0)
                    {
                        ((ItemViewHolder_yjjs) holder).tv_host_q3.setText(model_yjjs.race_end.host_ot + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_q3.setText(model_yjjs.race_end.guest_ot+ "");
                        ((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2 + model_yjjs.race_end.host_ot) + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1+ model_yjjs.race_end.guest_q2 + model_yjjs.race_end.guest_ot)+ "");
                    }
                    else
                    {
                        ((ItemViewHolder_yjjs) holder).tv_host_q3.setText("");
                        ((ItemViewHolder_yjjs) holder).tv_guest_q3.setText("");
                        ((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2) + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1 + model_yjjs.race_end.guest_q2) + "");
                        
                    }

                    ((ItemViewHolder_yjjs) holder).tv_host_q4.setText("");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q4.setText("");
                    ((ItemViewHolder_yjjs) holder).tv_host_ot.setText("");
                    ((ItemViewHolder_yjjs) holder).tv_guest_ot.setText("");
                }
                else if (model_yjjs.status_ml == 4)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q1.setText(model_yjjs.race_end.host_q1+ "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q1.setText(model_yjjs.race_end.guest_q1+ "");
                    ((ItemViewHolder_yjjs) holder).tv_host_q2.setText(model_yjjs.race_end.host_q2+ "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q2.setText(model_yjjs.race_end.guest_q2+ "");
                    ((ItemViewHolder_yjjs) holder).tv_host_q3.setText(model_yjjs.race_end.host_q3+ "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q3.setText(model_yjjs.race_end.guest_q3+ "");
                    ((ItemViewHolder_yjjs) holder).tv_host_q4.setText(model_yjjs.race_end.host_q4+ "");
                    ((ItemViewHolder_yjjs) holder).tv_guest_q4.setText(model_yjjs.race_end.guest_q4+ "");
                    
                    // status_ml 4 fills four quarters, plus the ot column when either side scored
                    // in overtime. For example, 20, 25, 22 and 18 with no overtime totals 85.
                    // Other status_ml values set no score text here.
                    if (model_yjjs.race_end.host_ot > 0|| model_yjjs.race_end.guest_ot > 0)
                    {
                        ((ItemViewHolder_yjjs) holder).tv_host_ot.setText(model_yjjs.race_end.host_ot + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_ot.setText(model_yjjs.race_end.guest_ot+ "");
                        ((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2 + model_yjjs.race_end.host_q3 + model_yjjs.race_end.host_q4 + model_yjjs.race_end.host_ot) + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1+ model_yjjs.race_end.guest_q2+ model_yjjs.race_end.guest_q3+ model_yjjs.race_end.guest_q4+ model_yjjs.race_end.guest_ot)+ "");
                    }
                    else
                    {
                        ((ItemViewHolder_yjjs) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_yjjs) holder).tv_guest_ot.setText("");
                        ((ItemViewHolder_yjjs) holder).tv_host_total.setText((model_yjjs.race_end.host_q1 + model_yjjs.race_end.host_q2+ model_yjjs.race_end.host_q3+ model_yjjs.race_end.host_q4) + "");
                        ((ItemViewHolder_yjjs) holder).tv_guest_total.setText((model_yjjs.race_end.guest_q1+ model_yjjs.race_end.guest_q2+ model_yjjs.race_end.guest_q3+ model_yjjs.race_end.guest_q4) + "");
                    }
                }
                // Each period pair is compared: the higher side's text is drawn fake bold, and a
                // tie clears both. This also removes bold left on a recycled view.
                if (model_yjjs.race_end.host_q1 > model_yjjs.race_end.guest_q1)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q1.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
                }
                else if (model_yjjs.race_end.host_q1 < model_yjjs.race_end.guest_q1)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q1.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q1.getPaint().setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q1.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
                }
                // Second-period comparison, same rule.
                if (model_yjjs.race_end.host_q2 > model_yjjs.race_end.guest_q2)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q2.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
                }
                else if (model_yjjs.race_end.host_q2 < model_yjjs.race_end.guest_q2)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q2.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q2.getPaint().setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q2.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
                }
                // Third-period comparison on race_end's q3 fields, same rule.
                if (model_yjjs.race_end.host_q3 > model_yjjs.race_end.guest_q3)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q3.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
                }
                else if (model_yjjs.race_end.host_q3 < model_yjjs.race_end.guest_q3)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q3.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q3.getPaint().setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q3.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
                }
                // Fourth-period comparison, same rule.
                if (model_yjjs.race_end.host_q4 > model_yjjs.race_end.guest_q4)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q4.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
                }
                else if (model_yjjs.race_end.host_q4 < model_yjjs.race_end.guest_q4)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q4.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q4.getPaint().setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_q4.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
                }
                // Overtime comparison, same rule.
                if (model_yjjs.race_end.host_ot > model_yjjs.race_end.guest_ot)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_ot.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
                }
                else if (model_yjjs.race_end.host_ot < model_yjjs.race_end.guest_ot)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_ot.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_ot.getPaint().setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_ot.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
                }
                // The totals used for bolding always add all five race_end fields, whatever
                // status_ml is. For example, 85 against 80 bolds the host total.
                int total_host = model_yjjs.race_end.host_q1
                        + model_yjjs.race_end.host_q2
                        + model_yjjs.race_end.host_q3
                        + model_yjjs.race_end.host_q4
                        + model_yjjs.race_end.host_ot;
                int total_guest = model_yjjs.race_end.guest_q1
                        + model_yjjs.race_end.guest_q2
                        + model_yjjs.race_end.guest_q3
                        + model_yjjs.race_end.guest_q4
                        + model_yjjs.race_end.guest_ot;
                if (total_host > total_guest)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_total.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_yjjs) holder).tv_guest_total.getPaint().setFakeBoldText(false);
                }
                else if (total_host < total_guest)
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_total.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_total.getPaint().setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_yjjs) holder).tv_host_total.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_yjjs) holder).tv_guest_total.getPaint().setFakeBoldText(false);
                }
                ((ItemViewHolder_yjjs) holder).tv_host_name.setText(model_yjjs.hostTeam.name);
                ((ItemViewHolder_yjjs) holder).tv_guest_name.setText(model_yjjs.guestTeam.name);
                /**
                 * 点击"关注"
                 */
                ((ItemViewHolder_yjjs) holder).layout_stat
                .setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        // Without a token, a dialog offers cancel or login, and login opens
                        // Activity_Login with from set to Activity_DingYueGuanLi. With a token,
                        // the star toggles by is_faved.
                        if (token == null|| token.equals(""))
                        {
                            // Builder here is the imported Dialog_Model.Builder, not the loading
                            // dialog's builder.
                            Builder builder = new Builder(
                                    Activity_DingYueGuanLi.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton("取消",
                                    new android.content.DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick (
                                                DialogInterface dialog,
                                                int which)
                                        {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("登录",
                                    new android.content.DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick (
                                                DialogInterface dialog,
                                                int which)
                                        {
                                            Intent intent = new Intent();
                                            intent.setClass(
                                                    Activity_DingYueGuanLi.this,
                                                    Activity_Login.class);
                                            intent.putExtra("from","Activity_DingYueGuanLi");
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }
                        else
                        {
                            // is_faved 0 calls Fav and 1 calls UnFav. Any other value does
                            // nothing, and the model is read at click time, after any 800 or 801
                            // update.
                            if (tempModel_yjjs.is_faved == 0)
                            {
                                Fav(tempModel_yjjs.id);
                            }
                            else if (tempModel_yjjs.is_faved == 1)
                            {
                                UnFav(tempModel_yjjs.id);
                            }
                        }
                    }
                });
            }
            else if (holder instanceof ItemViewHolder_jjks)
            {
                // jjks row: header, clicks, comment count, star, live icon, opening handicap and
                // start time. There are no score columns.
                DiaryInfo_L model_jjks = dingyue_raceVec_l_show.get(position);
                
                final DiaryInfo_L tempModel_jjks=model_jjks;
                if (!model_jjks.isTag)
                {
                    ((ItemViewHolder_jjks) holder).layout_leagueName
                            .setVisibility(View.GONE);
                }
                else
                {
                    ((ItemViewHolder_jjks) holder).layout_leagueName
                            .setVisibility(View.VISIBLE);
                    ((ItemViewHolder_jjks) holder).tv_leagueName
                            .setText(model_jjks.leaguesInfo.name);
                    String country_path = "http://s.flags.example/country/m/"
                            + model_jjks.leaguesInfo.country_id + ".png";
                    Picasso.with(context)
                            .load(country_path)
                            .placeholder(R.drawable.guoqi_default_l)
                            .into(((ItemViewHolder_jjks) holder).img_country);
                }
                
                ((ItemViewHolder_jjks) holder).layout_leagueName
                        .setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick (View v)
                            {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DingYueGuanLi.this, Activity_LeagueZhuYe_L.class);
                                intent.putExtra("league_name",tempModel_jjks.leaguesInfo.name);
                                intent.putExtra("league_id", tempModel_jjks.leaguesInfo.id);
                                startActivity(intent);
                            }
                        });
                
                ((ItemViewHolder_jjks) holder).layout_sub
                        .setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick (View v)
                            {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DingYueGuanLi.this,Activity_RaceInfo_New_L.class);
                                intent.putExtra("raceid", tempModel_jjks.id);
                                intent.putExtra("leagueName",tempModel_jjks.leaguesInfo.name);
                                startActivity(intent);
                            }
                        });
                
                // The same 9999 cap as the other layouts.
                if (model_jjks.rcn > 9999)
                {
                    ((ItemViewHolder_jjks) holder).tv_comment_count
                            .setText("9999+");
                }
                else
                {
                    ((ItemViewHolder_jjks) holder).tv_comment_count
                            .setText(model_jjks.rcn + "");
                }
                // More than 100 comments switches to score_comment_bg_2 with yinglilv_zheng text,
                // and 100 or fewer gets score_comment_bg with gray_1. So 101 is highlighted and
                // 100 is not, and both branches reset recycled styling.
                if (model_jjks.rcn > 100)
                {
                    ((ItemViewHolder_jjks) holder).tv_comment_count
                            .setBackgroundResource(R.drawable.score_comment_bg_2);
                    ((ItemViewHolder_jjks) holder).tv_comment_count
                            .setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                }
                else
                {
                    ((ItemViewHolder_jjks) holder).tv_comment_count
                            .setBackgroundResource(R.drawable.score_comment_bg);
                    ((ItemViewHolder_jjks) holder).tv_comment_count
                            .setTextColor(getResources().getColor(R.color.gray_1));
                }
                if (model_jjks.is_faved == 1)
                {
                    ((ItemViewHolder_jjks) holder).img_stat
                            .setImageResource(R.drawable.star_activity);
                }
                else
                {
                    ((ItemViewHolder_jjks) holder).img_stat
                            .setImageResource(R.drawable.star_normal);
                }
                
                // live 0 hides img_live_video, and any other value shows it.
                if (model_jjks.live == 0)
                {
                    ((ItemViewHolder_jjks) holder).img_live_video
                            .setVisibility(View.GONE);
                }
                else
                {
                    ((ItemViewHolder_jjks) holder).img_live_video
                            .setVisibility(View.VISIBLE);
                }
                
                ((ItemViewHolder_jjks) holder).tv_pankou.setText("初："
                        + model_jjks.rangfen_handicap + " / "
                        + model_jjks.daxiao_handicap);
                // race_time is checked for null and empty before substring(0, 16), which still
                // needs at least 16 characters. tv_time is always hidden in this layout.
                if (model_jjks.race_time != null
                        && !model_jjks.race_time.equals(""))
                {
                    ((ItemViewHolder_jjks) holder).tv_race_time
                            .setText(model_jjks.race_time.substring(0, 16));
                }
                ((ItemViewHolder_jjks) holder).tv_time.setVisibility(View.GONE);
                
                ((ItemViewHolder_jjks) holder).tv_host_name.setText(model_jjks.hostTeam.name);
                ((ItemViewHolder_jjks) holder).tv_guest_name.setText(model_jjks.guestTeam.name);
                
                /**
                 * 点击"关注"
                 */
                ((ItemViewHolder_jjks) holder).layout_stat
                        .setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick (View v)
                            {
                                 // Same login gate and is_faved toggle as the yjjs row.
                                 if (token == null|| token.equals(""))
                                 {
                                     Builder  builder = new Builder(
                                             Activity_DingYueGuanLi.this);
                                     builder.setCannel(true);
                                     builder.setMessage("登录后才能添加关注的比赛");
                                     builder.setNegativeButton("取消",
                                             new android.content.DialogInterface.OnClickListener()
                                             {
                                                 @Override
                                                 public void onClick (
                                                         DialogInterface dialog,
                                                         int which)
                                                 {
                                                     dialog.dismiss();
                                                 }
                                             });
                                     builder.setPositiveButton("登录",
                                             new android.content.DialogInterface.OnClickListener()
                                             {
                                                 @Override
                                                 public void onClick (
                                                         DialogInterface dialog,
                                                         int which)
                                                 {
                                                     Intent intent = new Intent();
                                                     intent.setClass(
                                                             Activity_DingYueGuanLi.this,
                                                             Activity_Login.class);
                                                     intent.putExtra("from","Activity_DingYueGuanLi");
                                                     startActivity(intent);
                                                     dialog.dismiss();
                                                 }
                                             });
                                     builder.create().show();
                                 }
                                 else
                                 {
                                     if (tempModel_jjks.is_faved == 0)
                                     {
                                     	Fav(tempModel_jjks.id);
                                     }
                                     else if (tempModel_jjks.is_faved == 1)
                                     {
                                     	UnFav(tempModel_jjks.id);
                                     }
                                 }
                            }
                        });
            }
            else if (holder instanceof ItemViewHolder_zzjx)
            {
                // zzjx row: header, clicks, counts, star, live icon, clock, period label, revealed
                // scores and the two handicap labels.
                DiaryInfo_L model_zzjx = dingyue_raceVec_l_show.get(position);
                final DiaryInfo_L tempModel_zzjx=model_zzjx;
                if (!model_zzjx.isTag)
                {
                    ((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.GONE);
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_leagueName.setText(model_zzjx.leaguesInfo.name);
                    String country_path = "http://s.flags.example/country/m/"
                            + model_zzjx.leaguesInfo.country_id + ".png";
                    Picasso.with(context)
                            .load(country_path)
                            .placeholder(R.drawable.guoqi_default_l)
                            .into(((ItemViewHolder_zzjx) holder).img_country);
                }
                // An empty race_time clears the label. Otherwise the first 16 characters are
                // shown, as in the yjjs row.
                if (!model_zzjx.race_time.equals(""))
                {
                    ((ItemViewHolder_zzjx) holder).tv_race_time.setText(model_zzjx.race_time.substring(0, 16));
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).tv_race_time.setText("");
                }
                ((ItemViewHolder_zzjx) holder).tv_chupan.setText("初：" + model_zzjx.rangfen_handicap + "/"+ model_zzjx.daxiao_handicap);
                
                
                ((ItemViewHolder_zzjx) holder).layout_leagueName.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        Intent intent = new Intent();
                        intent.setClass(Activity_DingYueGuanLi.this,Activity_LeagueZhuYe_L.class);
                        intent.putExtra("league_name",tempModel_zzjx.leaguesInfo.name);
                        intent.putExtra("league_id", tempModel_zzjx.leaguesInfo.id);
                        startActivity(intent);
                    }
                });
                
                ((ItemViewHolder_zzjx) holder).layout_sub
                        .setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick (View v)
                            {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DingYueGuanLi.this,Activity_RaceInfo_New_L.class);
                                intent.putExtra("raceid", tempModel_zzjx.id);
                                intent.putExtra("leagueName",tempModel_zzjx.leaguesInfo.name);
                                startActivity(intent);
                            }
                        });
                
                // The same 9999 cap.
                if (model_zzjx.rcn > 9999)
                {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setText("9999+");
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setText(model_zzjx.rcn + "");
                }
                // The same above-100 highlight as the jjks row.
                if (model_zzjx.rcn > 100)
                {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
                }
                if (model_zzjx.is_faved == 1)
                {
                    ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_activity);
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_normal);
                }
                
                // live 0 hides the video icon. Right after this, the clock label joins the two
                // MarketUtils.FormatLanQiuTime results for status_tm and status_ts with a colon.
                if (model_zzjx.live == 0)
                {
                    ((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.GONE);
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.VISIBLE);
                }
                ((ItemViewHolder_zzjx) holder).tv_time.setText(MarketUtils.FormatLanQiuTime(model_zzjx.status_tm)+":"+ MarketUtils.FormatLanQiuTime(model_zzjx.status_ts));
                // status_tt 1 shows the pause label. Otherwise the label comes from status_ml and
                // status_md: with 2, md 1 or 2 names a half and above 2 means overtime; with 4, md
                // 1 to 4 names a quarter and above 4 means overtime.
                if (model_zzjx.status_tt==1)
                {
                    ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("暂停");
                }
                else
                {
                    if (model_zzjx.status_ml == 2)
                    {
                        if (model_zzjx.status_md == 1)
                        {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("上半场");
                        }
                        else if (model_zzjx.status_md == 2)
                        {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("下半场");
                        }
                        else if (model_zzjx.status_md > 2)
                        {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("加时");
                        }
                    }
                    else if (model_zzjx.status_ml == 4)
                    {
                        if (model_zzjx.status_md == 1)
                        {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第一节");
                        }
                        else if (model_zzjx.status_md == 2)
                        {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第二节");
                        }
                        else if (model_zzjx.status_md == 3)
                        {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第三节");
                        }
                        else if (model_zzjx.status_md == 4)
                        {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("第四节");
                        }
                        else if (model_zzjx.status_md > 4)
                        {
                            ((ItemViewHolder_zzjx) holder).tv_jieshu.setText("加时");
                        }
                    }
                }
                
                // Scores come from race_data and are revealed up to the current period md, with
                // later columns blanked and the total adding only revealed periods. With status_ml
                // 2, md above 2 puts overtime into the q3 column, matching the yjjs two-period
                // layout.
                if (model_zzjx.status_ml == 2)
                {
                    // First half: only q1 is shown, and the total equals q1, for example 48 to 44.
                    if (model_zzjx.status_md == 1)
                    {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1 + "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText(model_zzjx.race_data.host_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText(model_zzjx.race_data.guest_q1+ "");
                    }
                    else if (model_zzjx.status_md == 2)
                    {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+ model_zzjx.race_data.host_q2)+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+ model_zzjx.race_data.guest_q2)+ "");
                    }
                    else if (model_zzjx.status_md > 2)
                    {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_ot+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_ot+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+ model_zzjx.race_data.host_q2+ model_zzjx.race_data.host_ot)+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+ model_zzjx.race_data.guest_q2+ model_zzjx.race_data.guest_ot)+ "");
                    }
                }
                else if (model_zzjx.status_ml == 4)
                {
                    // Four-quarter layout. For example, md 3 with host 25, 30 and 20 shows those
                    // three and a total of 75, blanking q4 and ot. md above 4 also fills ot and
                    // adds it to the total.
                    if (model_zzjx.status_md == 1)
                    {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText(model_zzjx.race_data.host_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText(model_zzjx.race_data.guest_q1+ "");
                    }
                    else if (model_zzjx.status_md == 2)
                    {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+ model_zzjx.race_data.host_q2)+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+ model_zzjx.race_data.guest_q2)+ "");
                    }
                    else if (model_zzjx.status_md == 3)
                    {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+ model_zzjx.race_data.host_q2+ model_zzjx.race_data.host_q3)+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+ model_zzjx.race_data.guest_q2+ model_zzjx.race_data.guest_q3)+ "");
                    }
                    else if (model_zzjx.status_md == 4)
                    {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText(model_zzjx.race_data.host_q4+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText(model_zzjx.race_data.guest_q4+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText("");
                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+ model_zzjx.race_data.host_q2+ model_zzjx.race_data.host_q3+ model_zzjx.race_data.host_q4)+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+ model_zzjx.race_data.guest_q2+ model_zzjx.race_data.guest_q3+ model_zzjx.race_data.guest_q4)+ "");
                    }
                    else if (model_zzjx.status_md > 4)
                    {
                        ((ItemViewHolder_zzjx) holder).tv_host_q1.setText(model_zzjx.race_data.host_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q1.setText(model_zzjx.race_data.guest_q1+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q2.setText(model_zzjx.race_data.host_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q2.setText(model_zzjx.race_data.guest_q2+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q3.setText(model_zzjx.race_data.host_q3+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q3.setText(model_zzjx.race_data.guest_q3+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_q4.setText(model_zzjx.race_data.host_q4+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_q4.setText(model_zzjx.race_data.guest_q4+ "");
                        ((ItemViewHolder_zzjx) holder).tv_host_ot.setText(model_zzjx.race_data.host_ot+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_ot.setText(model_zzjx.race_data.guest_ot+ "");

                        ((ItemViewHolder_zzjx) holder).tv_host_total.setText((model_zzjx.race_data.host_q1+ model_zzjx.race_data.host_q2+ model_zzjx.race_data.host_q3+ model_zzjx.race_data.host_q4+ model_zzjx.race_data.host_ot)+ "");
                        ((ItemViewHolder_zzjx) holder).tv_guest_total.setText((model_zzjx.race_data.guest_q1+ model_zzjx.race_data.guest_q2+ model_zzjx.race_data.guest_q3+ model_zzjx.race_data.guest_q4+ model_zzjx.race_data.guest_ot)+ "");
                    }
                }
                
                // Bolding compares every race_data pair, revealed or not, and a tie clears both
                // sides.
                if (model_zzjx.race_data.host_q1 > model_zzjx.race_data.guest_q1)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q1.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
                }
                else if (model_zzjx.race_data.host_q1 < model_zzjx.race_data.guest_q1)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q1.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q1.getPaint().setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q1.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q1.getPaint().setFakeBoldText(false);
                }
                
                if (model_zzjx.race_data.host_q2 > model_zzjx.race_data.guest_q2)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q2.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
                }
                else if (model_zzjx.race_data.host_q2 < model_zzjx.race_data.guest_q2)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q2.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q2.getPaint().setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q2.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q2.getPaint().setFakeBoldText(false);
                }
                
                if (model_zzjx.race_data.host_q3 > model_zzjx.race_data.guest_q3)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q3.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
                }
                else if (model_zzjx.race_data.host_q3 < model_zzjx.race_data.guest_q3)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q3.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q3.getPaint().setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q3.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q3.getPaint().setFakeBoldText(false);
                }
                
                if (model_zzjx.race_data.host_q4 > model_zzjx.race_data.guest_q4)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q4.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
                }
                else if (model_zzjx.race_data.host_q4 < model_zzjx.race_data.guest_q4)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q4.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q4.getPaint().setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_q4.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_q4.getPaint().setFakeBoldText(false);
                }
                
                if (model_zzjx.race_data.host_ot > model_zzjx.race_data.guest_ot)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_ot.getPaint().setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
                }
                else if (model_zzjx.race_data.host_ot < model_zzjx.race_data.guest_ot)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_ot.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_ot.getPaint().setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_ot.getPaint().setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_ot.getPaint().setFakeBoldText(false);
                }
                
                // The totals for bolding add all five race_data fields regardless of md, so they
                // can differ from the total shown when later fields are non-zero.
                int total_host = model_zzjx.race_data.host_q1
                        + model_zzjx.race_data.host_q2
                        + model_zzjx.race_data.host_q3
                        + model_zzjx.race_data.host_q4
                        + model_zzjx.race_data.host_ot;
                int total_guest = model_zzjx.race_data.guest_q1
                        + model_zzjx.race_data.guest_q2
                        + model_zzjx.race_data.guest_q3
                        + model_zzjx.race_data.guest_q4
                        + model_zzjx.race_data.guest_ot;
                
                // The higher total is drawn fake bold, and equal totals clear both.
                if (total_host > total_guest)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_total.getPaint()
                            .setFakeBoldText(true);
                    ((ItemViewHolder_zzjx) holder).tv_guest_total.getPaint()
                            .setFakeBoldText(false);
                }
                else if (total_host < total_guest)
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_total.getPaint()
                            .setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_total.getPaint()
                            .setFakeBoldText(true);
                }
                else
                {
                    ((ItemViewHolder_zzjx) holder).tv_host_total.getPaint()
                            .setFakeBoldText(false);
                    ((ItemViewHolder_zzjx) holder).tv_guest_total.getPaint()
                            .setFakeBoldText(false);
                }
                
                ((ItemViewHolder_zzjx) holder).tv_rangfen.setText(model_zzjx.rangfen_handicap);
                ((ItemViewHolder_zzjx) holder).tv_daxiao.setText(model_zzjx.daxiao_handicap);
                
                ((ItemViewHolder_zzjx) holder).tv_host_name.setText(model_zzjx.hostTeam.name);
                ((ItemViewHolder_zzjx) holder).tv_guest_name.setText(model_zzjx.guestTeam.name);
                
                /**
                 * 点击"关注"
                 */
                ((ItemViewHolder_zzjx) holder).layout_stat
                .setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        // Same login gate as the other race layouts. The dialog's login button
                        // passes the same from extra.
                        if (token == null|| token.equals(""))
                        {
                            Builder builder = new Builder(
                                    Activity_DingYueGuanLi.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton("取消",
                                    new android.content.DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick (
                                                DialogInterface dialog,
                                                int which)
                                        {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("登录",
                                    new android.content.DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick (
                                                DialogInterface dialog,
                                                int which)
                                        {
                                            Intent intent = new Intent();
                                            intent.setClass(
                                                    Activity_DingYueGuanLi.this,
                                                    Activity_Login.class);
                                            intent.putExtra("from","Activity_DingYueGuanLi");
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }
                        else
                        {
                            // Toggles by is_faved read at click time. Values other than 0 and 1
                            // send nothing.
                            if (tempModel_zzjx.is_faved == 0)
                            {
                                Fav(tempModel_zzjx.id);
                            }
                            else if (tempModel_zzjx.is_faved == 1)
                            {
                                UnFav(tempModel_zzjx.id);
                            }
                        }
                    }
                });
            }
        }
    }
}
