package com.jalvevik.dslanqiu;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.refreshview.XRefreshContentViewBase;
import com.jalvevik.dslanqiu.refreshview.XRefreshView;
import com.jalvevik.dslanqiu.refreshview.XRefreshViewState;
import java.util.Vector;

/**
 * 比赛详情界面
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener
{

    private XRefreshView layout_refresh;
    private LinearLayout layout_refresh_1;
    private ImageView img_round;
    private TextView tv_message;

    //头部信息
    private LinearLayout layout_host;
    private LinearLayout layout_guest;
    private TextView tv_bifen;
    private LinearLayout layout_bifen;
    private LinearLayout layout_bifen_1;
    private LinearLayout layout_bifen_2;
    private LinearLayout layout_bifen_3;
    private LinearLayout layout_bifen_4;
    private LinearLayout layout_bifen_5;
    private LinearLayout layout_bifen_6;
    private TextView tv_bifen_1;
    private TextView tv_bifen_2;
    private TextView tv_bifen_3;
    private TextView tv_bifen_4;
    private TextView tv_bifen_5;
    private TextView tv_bifen_6;
    private TextView tv_guest_2point;
    private TextView tv_guest_3point;
    private TextView tv_guest_freethrow;
    private TextView tv_guest_freethrow_rate;
    private TextView tv_guest_foul;

    private LinearLayout layout_foul_pause;

    private LinearLayout layout_shuju_info;
    //对阵
    private LinearLayout layout_duizhen;
    private LinearLayout layout_duizhen_noinfo;
    private TextView tv_duizheng_noinfo_msg;
    private TextView tv_caibisai;
    private TextView tv_fadongtai;
    private TextView tv_chupan;
    //底部
    private LinearLayout layout_zhibo;
    private LinearLayout layout_lishi;
    private LinearLayout layout_sanheyi;
    private LinearLayout layout_jingcai;
    private LinearLayout layout_comment;
    private TextView tv_comment;
    private View img_zhibo;
    private View img_lishi;
    private View img_sanheyi;
    private View img_jingcai;
    private View img_comment;

    //直播
    private LinearLayout layout_zhibo_data;
    private ScrollView scrollview_zhibo;
    private LinearLayout layout_zhibo_content;
    private LinearLayout layout_zhibo_noinfo;
    private ExpandableListView listview_shuju_lishi;
    private LinearLayout layout_shuju_lishi_noinfo;
    private LinearLayout layout_shuju_lishi_info;
    private Vector<Vector<DiaryInfo_L>> childVec;
    //历史
    private LinearLayout layout_lishi_data;
    //三合一
    private LinearLayout layout_sanheyi_data;
    private LinearLayout layout_sanheyi_rangfen;
    private LinearLayout layout_sanheyi_daxiao;
    private LinearLayout layout_sanheyi_sf;
    private LinearLayout layout_sanheyi_userlogin;
    private RelativeLayout layout_sanheyi_info;
    private LinearLayout layout_sanheyi_noinfo;
    private ImageView btn_sanheyi_banquan;

    private LinearLayout layout_sanheyi_userunlogin;

    private ListView listview_sanheyi;
    //讨论
    private RelativeLayout layout_comment_data;
    private LinearLayout layout_fabiaopinglun;
    private LinearLayout layout_comment_bottom;
    private TextView tv_fabiaopinglun;
    private LinearLayout layout_comment_noinfo;
    private TextView tv_comment_msg;
    private ImageView img_refresh_comment;
    private ImageView img_comment_report;
    private ImageView img_comment_follow;
    private ImageView img_comment_hongbao;
    private SwipeRefreshLayout mSwipeRefreshWidget_comment;
    private SwipeRecyclerView listview_comment;
    private LinearLayoutManager mLayoutManager_comment;

    //广告
    private ImageView img_ad_fenxi;
    private ImageView img_ad_sanheyi;
    private ImageView img_ad_jingcai;

    //竞猜
    private LinearLayout layout_jingcai_data;

    private LinearLayout layout_jingcai_mianfei;
    private LinearLayout layout_jingcai_shoufei;
    private LinearLayout layout_jingcai_guanzhu;

    private LinearLayout layout_jingcai_mianfei_data;
    private LinearLayout layout_jingcai_shoufei_data;
    private LinearLayout layout_jingcai_guanzhu_data;

    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai_mianfei;
    private SwipeRecyclerView listview_jingcai_mianfei;
    private WrapContentLinearLayoutManager mLayoutManager_jingcai_mianfei;

    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai_shoufei;
    private SwipeRecyclerView listview_jingcai_shoufei;
    private WrapContentLinearLayoutManager mLayoutManager_jingcai_shoufei;

    private LinearLayout layout_jingcai_noinfo;

    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai_guanzhu;
    private SwipeRecyclerView listview_jingcai_guanzhu;
    private WrapContentLinearLayoutManager mLayoutManager_jingcai_guanzhu;

    private LinearLayout layout_jingcai_userlogin;
    private LinearLayout layout_jingcai_userunlogin;

    //红包
    private LinearLayout layout_hongbao;
    private ImageView img_hongbao_close;
    private ImageView img_hongbao_head;
    private LinearLayout layout_hongbao_more;
    private ImageView img_hongbao_kai;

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

        view_host_2point = (View) findViewById(R.id.view_host_2point);
        view_guest_2point = (View) findViewById(R.id.view_guest_2point);
        view_host_3point = (View) findViewById(R.id.view_host_3point);
        view_guest_3point = (View) findViewById(R.id.view_guest_3point);
        view_host_freethrow = (View) findViewById(R.id.view_host_freethrow);
        view_guest_freethrow = (View) findViewById(R.id.view_guest_freethrow);
        view_host_freethrow_rate = (View) findViewById(R.id.view_host_freethrow_rate);
        view_guest_freethrow_rate = (View) findViewById(R.id.view_guest_freethrow_rate);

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

        img_zhibo = (View) findViewById(R.id.img_zhibo);
        img_lishi = (View) findViewById(R.id.img_lishi);
        img_sanheyi = (View) findViewById(R.id.img_sanheyi);
        img_jingcai = (View) findViewById(R.id.img_jingcai);
        img_comment = (View) findViewById(R.id.img_comment);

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

}
