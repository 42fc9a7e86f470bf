/*
 * Shows the signed-in user's own guesses in two tabs, index 2 for the wofabude list and index 3
 * for the wogoumaide list, each a paged SwipeRecyclerView fed by its own request class. Every
 * network call runs on a new Thread and reports back by posting a Message with a numeric code to
 * the single handler, which then updates views, vectors, paging counters and SharedPreferences on
 * the UI thread. The flash_* fields record why a query was issued (first open, pull refresh or
 * load more), so the handler knows whether to replace the list or append to it. A top-right button
 * resets the guesses through Request_ReSetJingCai, and when the balance is too low the handler
 * leads the user through a coin purchase that ends in MyPay or WeChatPay. The statistics above the
 * wofabude list are read from the "setting" preferences, not fetched here.
 */
package com.jalvevik.dslanqiu;

import android.annotation.SuppressLint;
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
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_MyBuyJingCai;
import com.jalvevik.dslanqiu.net.Request_MyJingCai;
import com.jalvevik.dslanqiu.net.Request_ReSetJingCai;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * The activity is its own listener twice over: both SwipeRecyclerViews report pull-to-refresh and
 * load-more to onRefresh and onUpLoad, which use index to pick the list, and both tab layouts
 * report taps to onClick.
 */
@SuppressLint({ "ShowToast", "HandlerLeak" })
public class Activity_MyJingCai extends Activity_Base implements SwipeRecyclerView.OnRefreshAndLoadListener,
        View.OnClickListener {
    // Container of the wofabude list; the handler hides it and shows layout_msg when a refresh
    // returns no rows.
    private LinearLayout layout_jingcai_data;
    // Container of the wogoumaide list, swapped with layout_wogoumaide's counterpart above by
    // setView, and hidden by the handler when that tab's refresh is empty.
    private LinearLayout layout_jingcai_data_wogoumaide;
    // The "setting" preferences supply the token, the user fields sent with each query and the
    // cached statistics that setView_tongji draws, and they receive the reset results and
    // refreshed user info.
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    // True while a pull refresh of the wofabude list is in flight; the list's touch listener
    // returns it, so touches are consumed until the handler clears it on success (code 100) or on
    // any error (code 999).
    private boolean mIsRefreshing_wofabude = false;
    // Same role as mIsRefreshing_wofabude for the wogoumaide list, cleared on code 200 or 999.
    private boolean mIsRefreshing_wogoumaide = false;
    private SwipeRefreshLayout mSwipeRefreshWidget_wofabude;
    private SwipeRefreshLayout mSwipeRefreshWidget_wogoumaide;
    private WrapContentLinearLayoutManager mLayoutManager_wofabude;
    private WrapContentLinearLayoutManager mLayoutManager_wogoumaide;
    private SwipeRecyclerView listview_wofabude;
    private SwipeRecyclerView listview_wogoumaide;

    /**
     * 无数据信息
     */
    private LinearLayout layout_msg;
    private TextView tv_msg;

    private String token;

    private LinearLayout layout_jingcai_tongji;
    private TextView tv_jingcai_tongji;

    // 用户已有统计信息
    private LinearLayout layout_user_yinglilv;
    private TextView tv_yinglilv_zhou;
    private TextView tv_yinglilv_yue;
    private TextView tv_yinglilv_ji;
    private TextView tv_shenglv_zhou;
    private TextView tv_shenglv_yue;
    private TextView tv_shenglv_ji;
    private TextView tv_cnt_zhou;
    private TextView tv_cnt_yue;
    private TextView tv_cnt_ji;
    private TextView tv_bangdan_zhou;
    private TextView tv_bangdan_yue;
    private TextView tv_bangdan_ji;

    private TextView tv_wodejingcai;
    private TextView tv_wogoumaide;
    private View img_wodejingcai;
    private View img_wogoumaide;
    private LinearLayout layout_wodejingcai;
    private LinearLayout layout_wogoumaide;

    // 记录重置球币使用
    private double chongzhi_qiubi;
    private double shouru_qiubi;

    // Selects the visible tab and is read by setView, setView_top, onRefresh, onUpLoad,
    // TopRightButtonClick_2 and the reset handler; onClick sets it to 2 or 3.
    private int index = 2;// 2:我发布的，3我购买的

    // Shared loading dialog: started before first loads and coin purchases, stopped by each
    // handler case, and set to null in onDestroy so that later messages skip it through their null
    // checks.
    private Dialog_Loading.Builder dialog_load;

    // Raw rows of the wofabude tab in server order, used for paging counts; null until the first
    // reply arrives, and replaced on refresh or appended to on load more.
    private Vector<JingCaiInfo> wofabudeVec;
    // Grouped copy of wofabudeVec built by initData; the adapter reads positions and counts only
    // from this vector, so it must be rebuilt whenever wofabudeVec changes.
    private Vector<JingCaiInfo> wofabudeVec_show;

    // Raw rows of the wogoumaide tab, treated like wofabudeVec.
    private Vector<JingCaiInfo> wogoumaideVec;
    // Grouped display copy for WoGouMaideAdapter, rebuilt from wogoumaideVec after every reply.
    private Vector<JingCaiInfo> wogoumaideVec_show;

    private WoFaBudeAdapter wofabudeAdapter;
    private WoGouMaideAdapter wogoumaideAdapter;

    // Server-reported total row count for the wofabude tab, written by the worker thread and
    // compared with wofabudeVec.size() to decide whether more pages exist.
    private int total_wofabude;
    private int total_wogoumaide;

    // 1-based page number of the next wofabude request; onRefresh resets it to 1, onUpLoad
    // increments it, and a failed load more decrements it again.
    private int page_wofabude = 1;
    // Rows asked for per page. With 30 per page and a total of 75, pages 1, 2 and 3 give 30, 60
    // and 75 rows, and only after the third does size reach total and end loading.
    private int per_page = 30;
    // Reason for the pending wofabude query: 1 is a tab open with the loading dialog, 2 is the
    // same path without the dialog, 3 is load more (append), and 4 is a pull refresh (always
    // re-query and replace).
    private int flash_wofabude = 1;

    // Page counter for the wogoumaide tab, handled like page_wofabude.
    private int page_wogoumaide = 1;
    private int flash_wogoumaide = 1;

    // Payment method picked in the pay-type dialog ("alipay" or "wechatpay"); the code-400 handler
    // reads it to choose which payment class receives the order.
    private String solution_pay = "";

    // Filled by BuyCoin's worker with the order string when the method is "alipay"; otherwise
    // payInfo is filled. Only one of the two is refreshed per purchase.
    private String orderString = "";
    private PayInfo payInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before setContentView, because Android accepts
        // requestWindowFeature only before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_myjingcai);
        LinearLayout container = (LinearLayout) findViewById(R.id.layout);
        // The title, button and layout setters of the base class are all called before
        // super.onCreate below, so the base already has them when its own setup runs.
        SetContentLayout(container);

        super.SetNavTitle("我的竞猜");// 设置标题栏标题
        super.SetIsShowLeftButton(true);// 是否显示左边按钮
        super.SetIsShowRightButton(true);// 是否显示右边按钮

        super.SetLeftButtonBG(R.drawable.btn_back);// 设置左边按钮背景
        super.SetRightButtonBG(R.drawable.btn_rule);// 设置右边按钮背景

        super.onCreate(savedInstanceState);

        // 读取系统设置
        sp = getSharedPreferences("setting", Activity_MyJingCai.MODE_PRIVATE);
        // An empty token is still sent with every request; nothing here checks for it.
        token = sp.getString("token", "");

        editor = sp.edit();// 获得编辑器
        // Records in the shared preferences that the current screen is not the main one.
        editor.putBoolean("isInMain", false);
        editor.commit();

        initView();

        // img_yejian is a view of the base class, shown only when the "xianshi_yejian" preference
        // is true.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }

        dialog_load = new Dialog_Loading.Builder(this);
        // The loading dialog can be cancelled by the user, so a query may finish while no dialog
        // is showing; DialogStop is still called in each handler case.
        dialog_load.setCannel(true);

        // Simulates a tap on the wofabude tab, which sets index to 2, draws the tab and starts its
        // first query with flash 1.
        onClick(layout_wodejingcai);
    }

    @Override
    protected void onDestroy() {
        // The dialog is stopped and nulled after the base teardown, so late handler messages from
        // still-running worker threads find dialog_load null and skip it.
        super.onDestroy();
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }

        // Stops the worker thread held by the base class and drops the reference.
        mWorkerThread.exit();
        mWorkerThread = null;
    }

    // Finds every view and wires the two lists the same way; must run before setView, the queries
    // or any handler message, since all of them use these fields without null checks.
    private void initView() {
        layout_jingcai_data = (LinearLayout) findViewById(R.id.layout_jingcai_data);
        layout_jingcai_data_wogoumaide = (LinearLayout) findViewById(R.id.layout_jingcai_data_wogoumaide);

        layout_wodejingcai = (LinearLayout) findViewById(R.id.layout_wodejingcai);
        tv_wodejingcai = (TextView) findViewById(R.id.tv_wodejingcai);
        img_wodejingcai = findViewById(R.id.img_wodejingcai);
        layout_wogoumaide = (LinearLayout) findViewById(R.id.layout_wogoumaide);
        tv_wogoumaide = (TextView) findViewById(R.id.tv_wogoumaide);
        img_wogoumaide = findViewById(R.id.img_wogoumaide);

        mSwipeRefreshWidget_wofabude = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_wofabude);
        listview_wofabude = (SwipeRecyclerView) findViewById(R.id.listview_wofabude);
        mSwipeRefreshWidget_wofabude.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        // The refresh spinner starts 50 px above the top and settles 50 dp below it;
        // applyDimension turns the dp value into pixels for the current screen density.
        mSwipeRefreshWidget_wofabude.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // Registers this activity as the listener for both pull-to-refresh and load-more on this
        // list; the same callbacks serve both lists and index picks which one they act on.
        listview_wofabude.setOnRefreshAndLoadListener(mSwipeRefreshWidget_wofabude, this);
        // setHasFixedSize tells the RecyclerView that content changes don't change its size, so it
        // may skip re-measuring itself.
        listview_wofabude.setHasFixedSize(true);
        mLayoutManager_wofabude = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_wofabude.setLayoutManager(mLayoutManager_wofabude);
        listview_wofabude.setItemAnimator(new DefaultItemAnimator());
        listview_wofabude.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 当前正在刷新数据的时候禁止RecyclerView自身的触摸事件
                return mIsRefreshing_wofabude;
            }
        });

        // Wired exactly like the wofabude list above, but with its own refresh flag and layout
        // manager.
        mSwipeRefreshWidget_wogoumaide = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_wogoumaide);
        listview_wogoumaide = (SwipeRecyclerView) findViewById(R.id.listview_wogoumaide);
        mSwipeRefreshWidget_wogoumaide.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_wogoumaide.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_wogoumaide.setOnRefreshAndLoadListener(mSwipeRefreshWidget_wogoumaide, this);
        listview_wogoumaide.setHasFixedSize(true);
        mLayoutManager_wogoumaide = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_wogoumaide.setLayoutManager(mLayoutManager_wogoumaide);
        listview_wogoumaide.setItemAnimator(new DefaultItemAnimator());
        listview_wogoumaide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 当前正在刷新数据的时候禁止RecyclerView自身的触摸事件
                return mIsRefreshing_wogoumaide;
            }
        });

        layout_msg = (LinearLayout) findViewById(R.id.layout_msg);
        tv_msg = (TextView) findViewById(R.id.tv_msg);

        layout_jingcai_tongji = (LinearLayout) findViewById(R.id.layout_jingcai_tongji);
        tv_jingcai_tongji = (TextView) findViewById(R.id.tv_jingcai_tongji);

        // 用户已有统计信息
        layout_user_yinglilv = (LinearLayout) findViewById(R.id.layout_user_yinglilv);
        tv_yinglilv_zhou = (TextView) findViewById(R.id.tv_yinglilv_zhou);
        tv_yinglilv_yue = (TextView) findViewById(R.id.tv_yinglilv_yue);
        tv_yinglilv_ji = (TextView) findViewById(R.id.tv_yinglilv_ji);
        tv_shenglv_zhou = (TextView) findViewById(R.id.tv_shenglv_zhou);
        tv_shenglv_yue = (TextView) findViewById(R.id.tv_shenglv_yue);
        tv_shenglv_ji = (TextView) findViewById(R.id.tv_shenglv_ji);
        tv_cnt_zhou = (TextView) findViewById(R.id.tv_cnt_zhou);
        tv_cnt_yue = (TextView) findViewById(R.id.tv_cnt_yue);
        tv_cnt_ji = (TextView) findViewById(R.id.tv_cnt_ji);
        tv_bangdan_zhou = (TextView) findViewById(R.id.tv_bangdan_zhou);
        tv_bangdan_yue = (TextView) findViewById(R.id.tv_bangdan_yue);
        tv_bangdan_ji = (TextView) findViewById(R.id.tv_bangdan_ji);

        layout_wodejingcai.setOnClickListener(this);
        layout_wogoumaide.setOnClickListener(this);
    }

    // Redraws the tab strip for the current index: highlight colour and underline on the chosen
    // tab, its data container visible and the other hidden. layout_msg is hidden first, so an
    // earlier empty message disappears until a new reply shows it again.
    private void setView() {
        setView_top();
        layout_msg.setVisibility(View.GONE);
        if (index == 2) {
            tv_wodejingcai.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
            tv_wogoumaide.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
            img_wodejingcai.setVisibility(View.VISIBLE);
            img_wogoumaide.setVisibility(View.GONE);

            // Only the wofabude tab shows the statistics block; the wogoumaide branch leaves it as
            // it was.
            setView_tongji();

            layout_jingcai_data.setVisibility(View.VISIBLE);
            layout_jingcai_data_wogoumaide.setVisibility(View.GONE);
        } else if (index == 3) {
            tv_wodejingcai.setTextColor(getResources().getColor(R.color.filter_type_textcolor_d));
            tv_wogoumaide.setTextColor(getResources().getColor(R.color.bottom_color_on_l));
            img_wodejingcai.setVisibility(View.GONE);
            img_wogoumaide.setVisibility(View.VISIBLE);

            layout_jingcai_data.setVisibility(View.GONE);
            layout_jingcai_data_wogoumaide.setVisibility(View.VISIBLE);
        }
    }

    private void setView_tongji() {
        // total_cnt is stored as a string; parseInt would throw on any non-numeric value. A value
        // of 0 hides the statistics block entirely.
        int total_cnt = Integer.parseInt(sp.getString("total_cnt", "0"));
        if (total_cnt == 0) {
            layout_user_yinglilv.setVisibility(View.GONE);
        } else {
            layout_user_yinglilv.setVisibility(View.VISIBLE);

            // A profit rate shows "-" when the preference is missing ("-" default) or empty;
            // otherwise it is parsed as a double, so "12.5" shows "12.5%" in the positive colour
            // and "-3" shows "-3.0%" in the negative colour, since appending a double adds ".0".
            if (sp.getString("week_yinglilv", "-").equals("-") || sp.getString("week_yinglilv", "-").equals("")) {
                tv_yinglilv_zhou.setText("-");
            } else {
                double yll_zhou = Double.parseDouble(sp.getString("week_yinglilv", "-"));
                tv_yinglilv_zhou.setText(yll_zhou + "%");
                if (yll_zhou >= 0) {
                    tv_yinglilv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    tv_yinglilv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
            }
            // The win rate is shown as stored plus "%", without parsing, and always in the
            // positive colour; only the exact "-" placeholder is shown bare.
            if (!sp.getString("week_shenglv", "-").equals("-")) {
                tv_shenglv_zhou.setText(sp.getString("week_shenglv", "-") + "%");
                tv_shenglv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else {
                tv_shenglv_zhou.setText(sp.getString("week_shenglv", "-"));
            }

            // Same rule as the weekly rate, for the monthly value.
            if (sp.getString("month_yinglilv", "-").equals("-") || sp.getString("month_yinglilv", "-").equals("")) {
                tv_yinglilv_yue.setText("-");
            } else {
                double yll_yue = Double.parseDouble(sp.getString("month_yinglilv", "-"));
                tv_yinglilv_yue.setText(yll_yue + "%");
                if (yll_yue >= 0) {
                    tv_yinglilv_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    tv_yinglilv_yue.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
            }
            if (!sp.getString("month_shenglv", "-").equals("-")) {
                tv_shenglv_yue.setText(sp.getString("month_shenglv", "-") + "%");
                tv_shenglv_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else {
                tv_shenglv_yue.setText(sp.getString("month_shenglv", "-"));
            }

            // Same rule again, for the quarterly value.
            if (sp.getString("quarter_yinglilv", "-").equals("-") || sp.getString("quarter_yinglilv", "-").equals("")) {
                tv_yinglilv_ji.setText("-");
            } else {
                double yll_ji = Double.parseDouble(sp.getString("quarter_yinglilv", "-"));
                tv_yinglilv_ji.setText(yll_ji + "%");
                if (yll_ji >= 0) {
                    tv_yinglilv_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    tv_yinglilv_ji.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
            }
            if (!sp.getString("quarter_shenglv", "-").equals("-")) {
                tv_shenglv_ji.setText(sp.getString("quarter_shenglv", "-") + "%");
                tv_shenglv_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else {
                tv_shenglv_ji.setText(sp.getString("quarter_shenglv", "-"));
            }

            // Counts are stored as ints and shown with the "次" suffix; missing keys give "0次".
            tv_cnt_zhou.setText(sp.getInt("week_cnt", 0) + "次");
            tv_cnt_yue.setText(sp.getInt("month_cnt", 0) + "次");
            tv_cnt_ji.setText(sp.getInt("quarter_cnt", 0) + "次");

            // The zhuanjia ranking wins over the mingdeng ranking: a positive zhuanjia value is
            // shown in the positive colour, otherwise a positive mingdeng value is shown in blue.
            // When both are 0 the text view is not touched and keeps its layout text.
            if (sp.getInt("zhuanjia_bangdan_zhou", 0) > 0) {
                tv_bangdan_zhou.setText("专家榜" + sp.getInt("zhuanjia_bangdan_zhou", 0));
                tv_bangdan_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else if (sp.getInt("mingdeng_bangdan_zhou", 0) > 0) {
                tv_bangdan_zhou.setText("明灯榜" + sp.getInt("mingdeng_bangdan_zhou", 0));
                tv_bangdan_zhou.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
            }

            if (sp.getInt("zhuanjia_bangdan_yue", 0) > 0) {
                tv_bangdan_yue.setText("专家榜" + sp.getInt("zhuanjia_bangdan_yue", 0));
                tv_bangdan_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else if (sp.getInt("mingdeng_bangdan_yue", 0) > 0) {
                tv_bangdan_yue.setText("明灯榜" + sp.getInt("mingdeng_bangdan_yue", 0));
                tv_bangdan_yue.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
            }

            if (sp.getInt("zhuanjia_bangdan_ji", 0) > 0) {
                tv_bangdan_ji.setText("专家榜" + sp.getInt("zhuanjia_bangdan_ji", 0));
                tv_bangdan_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else if (sp.getInt("mingdeng_bangdan_ji", 0) > 0) {
                tv_bangdan_ji.setText("明灯榜" + sp.getInt("mingdeng_bangdan_ji", 0));
                tv_bangdan_ji.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
            }
        }
    }

    // The second right button, with the "重置" label, is shown only on the wofabude tab; on the
    // other tab it is hidden.
    private void setView_top() {
        if (index == 2) {
            super.ShowRightButtonSetText_2(true, "重置", R.drawable.btn_fabu_bg, R.color.bottom_color_on_l);
        } else {
            super.ShowRightButtonSetText_2(false, "", R.drawable.btn_fabu_bg, R.color.bottom_color_on_l);
        }
    }

    // Loads one page of the wofabude tab on a new thread. With flash 1 or 2 it queries only when
    // no rows are held yet, so switching back to the tab reuses the loaded list; any other flash
    // value (3 load more, 4 refresh) always queries.
    private void QueryWofabude() {
        if (flash_wofabude == 1 || flash_wofabude == 2) {
            // 已有数据时不重新查询
            if (wofabudeVec == null || wofabudeVec.size() <= 0) {
                // Only a tab open (flash 1) shows the loading dialog; flash 2 takes the same path
                // silently.
                if (flash_wofabude == 1 && dialog_load != null) {
                    dialog_load.create().show();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ResultPacket resultPacket = new ResultPacket();
                        // The request sends the token, the paging values and the user_id,
                        // username, photo and is_vip read from preferences; missing keys give 0 or
                        // "".
                        Request_MyJingCai request = new Request_MyJingCai(Activity_MyJingCai.this, token,
                                page_wofabude, per_page, sp.getInt("user_id", 0), sp.getString("username", ""),
                                sp.getString("photo", ""), sp.getInt("is_vip", 0), 0);
                        resultPacket = request.DealProcess();
                        if (!resultPacket.getIsError()) {
                            Thread.currentThread().interrupt();
                            Message message = new Message();
                            message.what = 100;// 成功
                            message.obj = request.jingcaiVec;
                            // total is copied into the field on the worker thread before the
                            // message is sent, so the handler sees the new total when it runs.
                            total_wofabude = request.total;
                            handler.sendMessage(message);
                        } else {
                            Thread.currentThread().interrupt();
                            Message message = new Message();
                            message.what = 999;// 错误code
                            message.obj = resultPacket.getDescription();
                            handler.sendMessage(message);
                        }
                    }
                }).start();
            }
        } else {
            // Load-more and refresh path. It never shows the loading dialog, because the list's
            // own footer or refresh spinner shows progress.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ResultPacket resultPacket = new ResultPacket();
                    Request_MyJingCai request = new Request_MyJingCai(Activity_MyJingCai.this, token, page_wofabude,
                            per_page, sp.getInt("user_id", 0), sp.getString("username", ""), sp.getString("photo", ""),
                            sp.getInt("is_vip", 0), 0);
                    resultPacket = request.DealProcess();
                    if (!resultPacket.getIsError()) {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 100;// 成功
                        message.obj = request.jingcaiVec;
                        total_wofabude = request.total;
                        handler.sendMessage(message);
                    } else {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 999;// 错误code
                        // arg1 2 marks the failure as a wofabude request, so the error handler can
                        // decrement page_wofabude when the failed call was a load more.
                        message.arg1 = 2;
                        message.obj = resultPacket.getDescription();
                        handler.sendMessage(message);
                    }
                }
            }).start();
        }
    }

    // Same flow as QueryWofabude for the wogoumaide tab, using Request_MyBuyJingCai (token, page,
    // per_page and 0) and success code 200.
    private void QueryWoGouMaide() {
        if (flash_wogoumaide == 1 || flash_wogoumaide == 2) {
            // 已有数据时不重新查询
            if (wogoumaideVec == null || wogoumaideVec.size() <= 0) {
                if (flash_wogoumaide == 1 && dialog_load != null) {
                    dialog_load.create().show();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ResultPacket resultPacket = new ResultPacket();
                        Request_MyBuyJingCai request = new Request_MyBuyJingCai(Activity_MyJingCai.this, token,
                                page_wogoumaide, per_page, 0);
                        resultPacket = request.DealProcess();
                        if (!resultPacket.getIsError()) {
                            Thread.currentThread().interrupt();
                            Message message = new Message();
                            message.what = 200;// 成功
                            message.obj = request.jingcaiVec;
                            total_wogoumaide = request.total;
                            handler.sendMessage(message);
                        } else {
                            Thread.currentThread().interrupt();
                            Message message = new Message();
                            message.what = 999;// 错误code
                            message.obj = resultPacket.getDescription();
                            handler.sendMessage(message);
                        }
                    }
                }).start();
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ResultPacket resultPacket = new ResultPacket();
                    Request_MyBuyJingCai request = new Request_MyBuyJingCai(Activity_MyJingCai.this, token,
                            page_wogoumaide, per_page, 0);
                    resultPacket = request.DealProcess();
                    if (!resultPacket.getIsError()) {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 200;// 成功
                        message.obj = request.jingcaiVec;
                        total_wogoumaide = request.total;
                        handler.sendMessage(message);
                    } else {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 999;// 错误code
                        // arg1 3 lets the error handler undo page_wogoumaide++ when this failed
                        // call was a load more.
                        message.arg1 = 3;
                        message.obj = resultPacket.getDescription();
                        handler.sendMessage(message);
                    }
                }
            }).start();
        }
    }

    // Asks the server to reset the guesses; is_play is 0 from the wofabude tab. Success stores the
    // two returned coin values in fields before posting 500, since the message itself carries no
    // data.
    private void ReSetJingCai(final int is_play) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                Request_ReSetJingCai request = new Request_ReSetJingCai(Activity_MyJingCai.this, token, is_play);
                resultPacket = request.DealProcess();
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 500;// 成功
                    chongzhi_qiubi = request.chongzhi_qiubi;
                    shouru_qiubi = request.shouru_qiubi;
                    handler.sendMessage(message);
                } else if (resultPacket.getResultCode().equals("100")) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 501;// 余额不足
                    message.obj = resultPacket.getDescription();
                    handler.sendMessage(message);
                } else {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 999;// 错误code
                    message.obj = resultPacket.getDescription();
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    // Creates a coin order for coinCount coins with the chosen method on a new thread. The loading
    // dialog is started here on the UI thread, and the 400 or 999 handler stops it.
    private void BuyCoin(final int coinCount, final String solution) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                Request_BuyCoin request = new Request_BuyCoin(Activity_MyJingCai.this, token, coinCount, solution);
                resultPacket = request.DealProcess();
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 400;// 成功

                    // Which field receives the order depends on the method string: "alipay" fills
                    // orderString, and any other value fills payInfo, which the 400 handler passes
                    // on only for "wechatpay".
                    if (solution.equals("alipay")) {
                        orderString = request.orderString;
                    } else {
                        payInfo = request.payInfo;
                    }

                    handler.sendMessage(message);
                } else {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 999;// 错误code
                    message.obj = resultPacket.getDescription();
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    // Reloads the user profile after a reset so the cached fields match the server; 700 saves it
    // and 701 matches no case, so a failure is silently ignored.
    private void GetUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                Request_UserInfo request = new Request_UserInfo(Activity_MyJingCai.this, token);
                resultPacket = request.DealProcess();
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 700;// 成功
                    message.obj = request.userInfo;
                    handler.sendMessage(message);
                } else {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 701;// 获取用户信息失败，不做处理
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 按比赛分组重排数据，每组第一条标记isTag，用于显示比赛标题
     */
    private Vector<JingCaiInfo> initData(Vector<JingCaiInfo> dataVec) {

        // A new vector is built on every call and returned, and the caller stores it in the show
        // vector of its own tab. Neither show field is touched here.
        Vector<JingCaiInfo> showVec = new Vector<JingCaiInfo>();

        // Each race_id maps to its rows in arrival order, and raceIdVec keeps the order in which
        // race ids were first seen, so groups appear in first-seen order rather than hash order.
        HashMap<Integer, Vector<JingCaiInfo>> hashMap = new HashMap<Integer, Vector<JingCaiInfo>>();
        Vector<Integer> raceIdVec = new Vector<Integer>();

        for (int i = 0; i < dataVec.size(); i++) {
            JingCaiInfo model = dataVec.get(i);
            // The isTag flag is written into the model objects themselves, so the input vector's
            // rows are changed too. For input race ids 7, 9, 7 (rows A, B, C) the result is A
            // (tag), C, B (tag).
            if (hashMap.containsKey(model.race_id)) {
                Vector<JingCaiInfo> tempVec = hashMap.get(model.race_id);
                model.isTag = false;
                tempVec.add(model);
                // The put is redundant for an existing key, since tempVec is the same object
                // already stored.
                hashMap.put(model.race_id, tempVec);
            } else {
                Vector<JingCaiInfo> tempVec = new Vector<JingCaiInfo>();
                model.isTag = true;
                tempVec.add(model);
                hashMap.put(model.race_id, tempVec);
                raceIdVec.add(model.race_id);
            }
        }

        // 重组 showVec
        for (int i = 0; i < raceIdVec.size(); i++) {
            Vector<JingCaiInfo> tempVec = hashMap.get(raceIdVec.get(i));
            for (int j = 0; j < tempVec.size(); j++) {
                showVec.add(tempVec.get(j));
            }
        }

        return showVec;
    }

    /**
     * 响应点击左上角按钮
     */
    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    /**
     * 响应点击右上角第二按钮
     */
    @Override
    public void TopRightButtonClick_2() {
        // Shows a confirm dialog before resetting. index 1 sends is_play 1 and index 2 sends
        // is_play 0; with index 3 nothing happens, which matches setView_top hiding this button on
        // that tab.
        if (index == 1) {
            final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_MyJingCai.this);
            builder.setCannel(true);
            builder.setMessage("确定花费10球币重置滚球竞猜?");
            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The reset request starts before the dialog is dismissed, and its result
                    // arrives later through codes 500, 501 or 999.
                    ReSetJingCai(1);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else if (index == 2) {
            final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_MyJingCai.this);
            builder.setCannel(true);
            builder.setMessage("确定花费10球币重置初盘竞猜?");
            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ReSetJingCai(0);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyUp = false;
        // Back closes the activity directly and reports the key as handled; other keys go to the
        // base.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            isKeyUp = true;
        } else {
            isKeyUp = super.onKeyDown(keyCode, event);
        }
        return isKeyUp;
    }

    /**
     * 响应点击右上角按钮
     */
    @Override
    public void TopRightButtonClick() {
        // Opens the rules screen, passing the type extra "jingcai_rule".
        Intent intent = new Intent();
        intent.setClass(Activity_MyJingCai.this, Activity_JingCaiRule.class);
        intent.putExtra("type", "jingcai_rule");
        startActivity(intent);
    }

    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be paired on each activity.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // A pull refresh always re-queries the current tab from page 1 (flash 4) and blocks list
        // touches until the reply or an error clears the flag.
        if (index == 2) {
            mIsRefreshing_wofabude = true;
            flash_wofabude = 4;
            page_wofabude = 1;
            QueryWofabude();
        } else if (index == 3) {
            mIsRefreshing_wogoumaide = true;
            flash_wogoumaide = 4;
            page_wogoumaide = 1;
            QueryWoGouMaide();
        }
    }

    /**
     * 上拉加载,请求下一页数据
     */
    @Override
    public void onUpLoad() {
        if (index == 2) {
            // wofabudeVec is dereferenced here, so this relies on a first reply having set it.
            // When all rows are loaded (for example 75 of 75) the footer is switched to its
            // finished state instead of asking for another page.
            if (wofabudeVec.size() >= total_wofabude) {
                listview_wofabude.completeAllLoad("");
            } else {
                // flash 3 makes the handler append; if the request fails, the 999 case decrements
                // the page again so the next attempt asks for the same page.
                flash_wofabude = 3;
                page_wofabude++;
                QueryWofabude();
            }
        } else if (index == 3) {
            if (wogoumaideVec.size() >= total_wogoumaide) {
                listview_wogoumaide.completeAllLoad("");
            } else {
                flash_wogoumaide = 3;
                page_wogoumaide++;
                QueryWoGouMaide();
            }
        }
    }

    // Receives every worker result on the UI thread (the Handler is created with the activity, so
    // it binds to its looper). Codes: 100 and 200 list pages, 400 order ready, 500 reset done, 501
    // too few coins, 700 user info, and 999 any failure; 701 falls to default.
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 100:// 获取我发布的竞猜信息成功
                // Stopping the dialog and the refresh spinner is done for every flash value, so a
                // refresh, first load or load more all end the same way.
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                mIsRefreshing_wofabude = false;
                mSwipeRefreshWidget_wofabude.setRefreshing(false);
                Vector<JingCaiInfo> vector = (Vector<JingCaiInfo>) msg.obj;
                // For flash 1, 2 and 4 the reply replaces the rows and a new adapter is set; a
                // null or empty reply swaps the list for layout_msg with the empty-list text.
                if (flash_wofabude == 1 || flash_wofabude == 2 || flash_wofabude == 4) {
                    // 刷新，重新查询数据
                    wofabudeVec = vector;
                    if (wofabudeVec == null || wofabudeVec.size() <= 0) {
                        // 判断是否为空的adapter,是则做空列表数据显示
                        layout_jingcai_data.setVisibility(View.GONE);
                        layout_msg.setVisibility(View.VISIBLE);
                        tv_msg.setText("暂无我发布的初盘竞猜");
                    } else {
                        layout_jingcai_data.setVisibility(View.VISIBLE);
                        layout_msg.setVisibility(View.GONE);
                        // Rows are sorted by MarketUtils.SortJingCaiVec before grouping, so the
                        // headers follow that sort order; the wogoumaide tab groups the server
                        // order unsorted.
                        wofabudeVec_show = initData(MarketUtils.SortJingCaiVec(wofabudeVec));
                        wofabudeAdapter = new WoFaBudeAdapter();
                        // 设置adpater
                        listview_wofabude.setAdapter(wofabudeAdapter);
                    }
                } else if (flash_wofabude == 3) {
                    // 加载更多
                    for (int i = 0; i < vector.size(); i++) {
                        // Load more appends the new page to the raw rows; duplicates from an
                        // overlapping page would be kept.
                        wofabudeVec.add(vector.get(i));

                    }
                    // completeLoad ends the footer's loading state; completeAllLoad then marks the
                    // end when the held rows reach the server total.
                    listview_wofabude.completeLoad();
                    if (wofabudeVec.size() >= total_wofabude) {
                        listview_wofabude.completeAllLoad("");
                    }
                    // 更新adapter 数据 ,刷新Adapter
                    wofabudeVec_show = initData(MarketUtils.SortJingCaiVec(wofabudeVec));
                    // The adapter reads wofabudeVec_show directly, so reassigning the field and
                    // then notifying is enough for it to use the new grouping.
                    wofabudeAdapter.notifyDataSetChanged();
                }
                super.handleMessage(msg);
                break;
            case 200:// 获取我购买的竞猜信息成功
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                mIsRefreshing_wogoumaide = false;
                mSwipeRefreshWidget_wogoumaide.setRefreshing(false);
                Vector<JingCaiInfo> vector2 = (Vector<JingCaiInfo>) msg.obj;
                // Same as case 100 for the wogoumaide tab, except that the else branch treats
                // every other flash value as load more and no sort is applied before grouping.
                if (flash_wogoumaide == 1 || flash_wogoumaide == 2 || flash_wogoumaide == 4) {
                    // 刷新，重新查询数据
                    wogoumaideVec = vector2;
                    if (wogoumaideVec == null || wogoumaideVec.size() <= 0) {
                        // 判断是否为空的adapter,是则做空列表数据显示
                        layout_jingcai_data_wogoumaide.setVisibility(View.GONE);
                        layout_msg.setVisibility(View.VISIBLE);
                        tv_msg.setText("暂无我购买的竞猜");
                    } else {
                        layout_jingcai_data_wogoumaide.setVisibility(View.VISIBLE);
                        layout_msg.setVisibility(View.GONE);
                        wogoumaideVec_show = initData(wogoumaideVec);
                        wogoumaideAdapter = new WoGouMaideAdapter();
                        // 设置adpater
                        listview_wogoumaide.setAdapter(wogoumaideAdapter);
                    }
                } else {
                    // 加载更多
                    for (int i = 0; i < vector2.size(); i++) {
                        // Appends the new page, then rebuilds the grouped view from the whole
                        // vector so rows of the same race from different pages share one header.
                        wogoumaideVec.add(vector2.get(i));
                    }
                    listview_wogoumaide.completeLoad();
                    if (wogoumaideVec.size() >= total_wogoumaide) {
                        listview_wogoumaide.completeAllLoad("");
                    }
                    // 更新adapter 数据 ,刷新Adapter
                    wogoumaideVec_show = initData(wogoumaideVec);
                    wogoumaideAdapter.notifyDataSetChanged();
                }
                super.handleMessage(msg);
                break;
            case 400:// 购买球币
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // solution_pay was set by the pay-type button before BuyCoin ran, and chooses
                // between handing orderString to MyPay and payInfo to WeChatPay.
                if (solution_pay.equals("alipay")) {// 支付宝
                    MyPay pay = new MyPay(Activity_MyJingCai.this, Activity_MyJingCai.this);
                    pay.Pay(orderString);
                } else if (solution_pay.equals("wechatpay")) {// 微信
                    WeChatPay pay = new WeChatPay(Activity_MyJingCai.this);
                    pay.Pay(payInfo);
                }
                super.handleMessage(msg);
                break;
            case 500:// 重置竞猜
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // The reset's coin values are saved as floats, so the doubles from the request are
                // narrowed to float precision.
                editor = sp.edit();
                editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
                editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                editor.commit();

                // 获取用户信息
                GetUserInfo();

                Toast.makeText(Activity_MyJingCai.this, "重置成功", Toast.LENGTH_SHORT).show();

                // Only on the wofabude tab: setting total_cnt to "0" makes setView hide the
                // statistics block, the emptied show vector blanks the list at once, and onRefresh
                // then reloads page 1 with flash 4.
                if (index == 2) {
                    editor = sp.edit();
                    editor.putString("total_cnt", "0");
                    editor.commit();
                    setView();

                    wofabudeVec_show = new Vector<JingCaiInfo>();
                    if (wofabudeAdapter != null) {
                        wofabudeAdapter.notifyDataSetChanged();
                    }
                    onRefresh();
                }
                super.handleMessage(msg);
                break;
            case 501:// 余额不足，提示充值
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // Offers a recharge. Confirming opens the coin-amount dialog, which opens the
                // pay-type dialog, which calls BuyCoin; each step dismisses its own dialog after
                // opening the next.
                final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_MyJingCai.this);
                builder.setCannel(true);
                builder.setMessage("球币不足，立即充值");
                builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
                                Activity_MyJingCai.this, 0.0);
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
                                // An empty entry only shows a toast and leaves the dialog open.
                                // parseInt would throw on a value that isn't a whole number.
                                String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                if (temp.equals("")) {
                                    Toast.makeText(Activity_MyJingCai.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    final int tempNum = Integer.parseInt(temp);
                                    // Amounts below 10 are refused with a toast; 10 or more moves
                                    // on to the payment choice.
                                    if (tempNum < 10) {
                                        Toast.makeText(Activity_MyJingCai.this, "最少购买10球币", Toast.LENGTH_SHORT).show();
                                    } else {
                                        final Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
                                                Activity_MyJingCai.this);
                                        builder_pay.setCannel(true);
                                        builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The method is stored in the field before BuyCoin,
                                                // because the code-400 handler reads it later to
                                                // choose the payment class.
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
                super.handleMessage(msg);
                break;
            case 700:// 获取用户信息成功
                // The fetched profile is written to preferences by MarketUtils.SaveUserInfo;
                // nothing on screen is redrawn here.
                UserInfo userInfo = (UserInfo) msg.obj;
                MarketUtils.SaveUserInfo(sp, userInfo);
                super.handleMessage(msg);
                break;
            case 999:// 错误code
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // An error may come from any request, so both refresh spinners and both
                // touch-blocking flags are cleared no matter which list asked.
                mSwipeRefreshWidget_wofabude.setRefreshing(false);
                mSwipeRefreshWidget_wogoumaide.setRefreshing(false);
                mIsRefreshing_wofabude = false;
                mIsRefreshing_wogoumaide = false;
                // Only a failed load more (arg1 2 with flash 3) rolls the page back. For example,
                // page_wofabude goes from 2 to 3 in onUpLoad, the request fails, and it returns to
                // 2.
                if (msg.arg1 == 2 && flash_wofabude == 3) {
                    page_wofabude--;
                    listview_wofabude.completeLoad();
                }
                if (msg.arg1 == 3 && flash_wogoumaide == 3) {
                    page_wogoumaide--;
                    listview_wogoumaide.completeLoad();
                }

                // The error code text is mapped to a message by
                // MarketUtils.GetErrorMessageByErrorCode; a null or empty description shows no
                // toast.
                if (msg.obj != null && !msg.obj.toString().equals("")) {
                    Toast.makeText(Activity_MyJingCai.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
                            Toast.LENGTH_SHORT).show();
                }
                super.handleMessage(msg);
                break;
            default:
                break;
            }
        }
    };

    /**
     * 我发布的竞猜适配器、
     */
    public class WoFaBudeAdapter extends SwipeRecyclerViewAdapter {
        /**
         * Adapter for the wofabude tab, reading rows from wofabudeVec_show and paging state from
         * wofabudeVec and total_wofabude. The base class SwipeRecyclerViewAdapter supplies
         * isFullScreen, isComplete and footerHolder.
         */
        private static final int TYPE_FOOTER = 1; // 说明是带有Footer的
        protected static final int TYPE_ITEM = 10; // 说明是不带有header和footer的
        private static final int TYPE_NULL = -1; // 说明是显示暂无数据的
        private Context context;

        public WoFaBudeAdapter() {
            super();
            context = Activity_MyJingCai.this;
        }

        /**
         * 获取数据的数量
         */
        @Override
        public int GetItemCount() {
            // Counts only the grouped rows. Since this reads wofabudeVec_show, the field must be
            // set before the adapter is attached, as case 100 does.
            return wofabudeVec_show.size();
        }

        /**
         * 重写这个方法，很重要，是加入Footer的关键，我们通过判断item的类型，从而绑定不同的view
         *
         */
        @Override
        public int getItemViewType(int position) {
            // Only the last position is special: TYPE_NULL when isFullScreen is false, TYPE_FOOTER
            // when it is true; every other position is TYPE_ITEM. With getItemCount() at 5, only
            // position 4 is the footer or null row.
            return (!isFullScreen && (position + 1 == getItemCount())) ? TYPE_NULL
                    : (isFullScreen && (position + 1 == getItemCount())) ? TYPE_FOOTER : TYPE_ITEM;

        }

        /**
         * 重写这个方法 很重要，是加入Footer的关键，我们通过判断item的类型，从而绑定不同的view
         * onCreateItemViewHolder方法相当于listview的getview方法，但是返回值不同，listview是每次都创建新的view，
         * 而recycleview强制了我们必须使用viewholder
         *
         */
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            // Inflating with a null parent drops the layout's own root parameters, so match-width
            // and wrap-height are set by hand.
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The base adapter's footerHolder is replaced each time a footer is created, so it
                // always points at the latest footer.
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView fills the last slot when the list does not fill the screen.
                TextView view = new TextView(parent.getContext());
                holder = new NullViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wofabude, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }

            return holder;
        }

        /**
         * 对RecyclerView的item进行绑定，这个方法中，基本上与listview的adapter的getview方法是一样的，没有什么区别
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // The footer spinner is hidden once every server row is held, and otherwise spins
                // only while visible and the base reports loading as not complete.
                if (wofabudeVec.size() >= total_wofabude) {
                    h.footerRiv.setVisibility(View.GONE);
                } else {
                    if ((h.footerRiv.getVisibility() == View.VISIBLE) && (!isComplete)) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                // Positions index the grouped vector, so headers appear on the first row of each
                // race.
                final JingCaiInfo model = wofabudeVec_show.get(position);

                // raceTime must have at least 16 characters, since its first 16 are shown in the
                // header; tapping the header opens the race screen with race_id and leagueName.
                if (model.isTag) {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName + " v "
                            + model.guestName + " - " + model.raceTime.subSequence(0, 16));

                    // The flag image path is built from country_id, and Picasso shows the
                    // placeholder until it loads.
                    String country_path = "http://s.app.example/country/m/" + model.country_id + ".png";
                    Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default_l)
                            .into(((ItemViewHolder) holder).img_country);

                    ((ItemViewHolder) holder).layout_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_MyJingCai.this, Activity_RaceInfo_New_L.class);
                            intent.putExtra("raceid", model.race_id);
                            intent.putExtra("leagueName", model.leagueName);
                            startActivity(intent);
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.GONE);
                }

                // Each of the six type codes sets the label and icon, with the half-match codes
                // reusing the full-match icons; another code sets nothing, so a recycled holder
                // keeps its previous text.
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 让分 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 总分 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 胜负 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 让分 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 总分 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("half_win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 胜负 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                }

                // The result code picks a label and background: -50 and 0 share one background,
                // -10 and -5 another, and 5 and 10 a third; -100 clears both text and background.
                if (model.jieguo.equals("-100")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundDrawable(null);
                } else if (model.jieguo.equals("-50")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("取消");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
                } else if (model.jieguo.equals("-10")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("输");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
                } else if (model.jieguo.equals("-5")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("输半");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
                } else if (model.jieguo.equals("0")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("走");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
                } else if (model.jieguo.equals("5")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("赢半");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
                } else if (model.jieguo.equals("10")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("赢");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
                }

                // The fee line is shown only for a non-zero shoufei_coin, with the amount coloured
                // through Html.fromHtml.
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：" + "<font color=" + "'#E45050'" + ">"
                            + model.shoufei_coin + "球币" + "</font>"));
                }

                // The content text comes from MarketUtils.GetJingCaiContentByType, which is given
                // the model and its is_reverse_dir flag.
                String content = MarketUtils.GetJingCaiContentByType(model, model.is_reverse_dir);
                ((ItemViewHolder) holder).tv_neirong.setText("内容：" + content);
                ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.GONE);

                // The analysis icon is shown only when reason is not empty; reason must not be
                // null.
                if (model.reason.equals("")) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for this guess by id, with the "from" extra set
                        // to "canturn".
                        Intent intent = new Intent();
                        intent.setClass(Activity_MyJingCai.this, Activity_JingCaiDetail.class);
                        intent.putExtra("jingcai_id", model.id);
                        intent.putExtra("from", "canturn");
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * Item的ViewHolder
         *
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public RelativeLayout layout_tag;
            public ImageView img_country;
            public TextView tv_tag;
            public ImageView img_type;
            public TextView tv_type;
            public TextView tv_jieguo;
            public TextView tv_shoufei;
            public TextView tv_neirong;
            public TextView tv_gunqiu;
            public ImageView img_fenxi;

            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                layout_tag = (RelativeLayout) itemView.findViewById(R.id.layout_tag);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);
                tv_gunqiu = (TextView) itemView.findViewById(R.id.tv_gunqiu);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
            }
        }

    }

    /**
     * 我购买的竞猜适配器、
     */
    public class WoGouMaideAdapter extends SwipeRecyclerViewAdapter {
        /**
         * Adapter for the wogoumaide tab, built like WoFaBudeAdapter but with an item layout that
         * also shows the publisher's avatar, name and time.
         */
        private static final int TYPE_FOOTER = 1; // 说明是带有Footer的
        protected static final int TYPE_ITEM = 10; // 说明是不带有header和footer的
        private static final int TYPE_NULL = -1; // 说明是显示暂无数据的
        private Context context;

        public WoGouMaideAdapter() {
            super();
            context = Activity_MyJingCai.this;
        }

        /**
         * 获取数据的数量
         */
        @Override
        public int GetItemCount() {
            // Counts the grouped wogoumaide rows, so wogoumaideVec_show must be set before this
            // adapter is attached.
            return wogoumaideVec_show.size();
        }

        /**
         * 重写这个方法，很重要，是加入Footer的关键，我们通过判断item的类型，从而绑定不同的view
         *
         */
        @Override
        public int getItemViewType(int position) {
            // Same last-position rule as the other adapter: a null row or a footer depending on
            // isFullScreen.
            return (!isFullScreen && (position + 1 == getItemCount())) ? TYPE_NULL
                    : (isFullScreen && (position + 1 == getItemCount())) ? TYPE_FOOTER : TYPE_ITEM;

        }

        /**
         * 重写这个方法 很重要，是加入Footer的关键，我们通过判断item的类型，从而绑定不同的view
         * onCreateItemViewHolder方法相当于listview的getview方法，但是返回值不同，listview是每次都创建新的view，
         * 而recycleview强制了我们必须使用viewholder
         *
         */
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                TextView view = new TextView(parent.getContext());
                holder = new NullViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wogoumaide, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }

            return holder;
        }

        /**
         * 对RecyclerView的item进行绑定，这个方法中，基本上与listview的adapter的getview方法是一样的，没有什么区别
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // The spinner follows the same rule, compared with wogoumaideVec and
                // total_wogoumaide.
                if (wogoumaideVec.size() >= total_wogoumaide) {
                    h.footerRiv.setVisibility(View.GONE);
                } else {
                    if ((h.footerRiv.getVisibility() == View.VISIBLE) && (!isComplete)) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                // Header rows are decided by initData's isTag, as in the other adapter.
                final JingCaiInfo model = wogoumaideVec_show.get(position);

                if (model.isTag) {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName + " v "
                            + model.guestName + " - " + model.raceTime.subSequence(0, 16));

                    String country_path = "http://s.app.example/country/m/" + model.country_id + ".png";
                    Picasso.with(Activity_MyJingCai.this).load(country_path).placeholder(R.drawable.guoqi_default_l)
                            .into(((ItemViewHolder) holder).img_country);

                    ((ItemViewHolder) holder).layout_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_MyJingCai.this, Activity_RaceInfo_New_L.class);
                            intent.putExtra("raceid", model.race_id);
                            intent.putExtra("leagueName", model.leagueName);
                            startActivity(intent);
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.GONE);
                }

                // The avatar is loaded from photo_url, cropped by CircleTransform, with a default
                // head as placeholder.
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);

                // 设置是否显示用户等级
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);

                ((ItemViewHolder) holder).tv_username.setText(model.username);

                // add_time must be in "yyyy/MM/dd HH:mm:ss" form: its first 10 characters are
                // compared with today's date in the same format, so a same-day row shows
                // characters 11 to 16 (hour and minute) and an older row shows characters 5 to 10
                // (month and day).
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))) {// 今天
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 10));
                }

                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 让分 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 总分 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 胜负 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 让分 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 总分 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("half_win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 胜负 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                }

                // This list colours the result text instead of setting a background: 5 and 10 use
                // jingcai_jieguo_1, -50 and 0 use _2, and -10 and -5 use _3; -100 clears only the
                // text.
                if (model.jieguo.equals("-100")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("");
                } else if (model.jieguo.equals("-50")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("取消");
                    ((ItemViewHolder) holder).tv_jieguo
                            .setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                } else if (model.jieguo.equals("-10")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("输");
                    ((ItemViewHolder) holder).tv_jieguo
                            .setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                } else if (model.jieguo.equals("-5")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("输半");
                    ((ItemViewHolder) holder).tv_jieguo
                            .setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                } else if (model.jieguo.equals("0")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("走");
                    ((ItemViewHolder) holder).tv_jieguo
                            .setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                } else if (model.jieguo.equals("5")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("赢半");
                    ((ItemViewHolder) holder).tv_jieguo
                            .setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                } else if (model.jieguo.equals("10")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("赢");
                    ((ItemViewHolder) holder).tv_jieguo
                            .setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                }

                // The fee line shows only for a non-zero shoufei_coin, exactly as in the other
                // adapter.
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：" + "<font color=" + "'#E45050'" + ">"
                            + model.shoufei_coin + "球币" + "</font>"));
                }
                String content = MarketUtils.GetJingCaiContentByType(model, model.is_reverse_dir);
                ((ItemViewHolder) holder).tv_neirong.setText("内容：" + content);
                ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.GONE);

                // The analysis icon depends on reason being empty or not.
                if (model.reason.equals("")) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on layout_sub open the same detail screen, with the same "canturn"
                        // source extra.
                        Intent intent = new Intent();
                        intent.setClass(Activity_MyJingCai.this, Activity_JingCaiDetail.class);
                        intent.putExtra("jingcai_id", model.id);
                        intent.putExtra("from", "canturn");
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * Item的ViewHolder
         *
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds every view of one wogoumaide row; ids are looked up once, when the holder is
             * created.
             */
            public LinearLayout layout_sub;
            public RelativeLayout layout_tag;
            public ImageView img_country;
            public TextView tv_tag;
            public ImageView img_type;
            public TextView tv_username;
            public TextView tv_type;
            public TextView tv_time;
            public TextView tv_jieguo;
            public TextView tv_shoufei;
            public TextView tv_neirong;
            public ImageView img_uservip;
            public TextView tv_gunqiu;
            public ImageView img_userhead;
            public ImageView img_fenxi;

            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
                layout_tag = (RelativeLayout) itemView.findViewById(R.id.layout_tag);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                tv_gunqiu = (TextView) itemView.findViewById(R.id.tv_gunqiu);
                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Switching tabs sets index, redraws, and asks for data with flash 1; QueryWofabude skips
        // the request when rows are already held, so returning to a tab keeps its loaded pages.
        case R.id.layout_wodejingcai:
            index = 2;
            setView();

            flash_wofabude = 1;
            QueryWofabude();
            break;
        case R.id.layout_wogoumaide:
            index = 3;
            setView();

            // flash 1 means a wogoumaide reply replaces the list, and the loading dialog shows
            // only if no rows were held.
            flash_wogoumaide = 1;
            QueryWoGouMaide();
            break;

        default:
            break;
        }
    }

}
