/*
 * Runs a search screen: the user picks a category (league, team, country or user), types a keyword
 * and presses the keyboard's search action, which starts a background request thread. Each thread
 * posts its outcome to the main-thread handler as a Message whose what code names the request
 * kind. The handler stores the returned vector in a field, builds the matching adapter and swaps
 * between the two list containers. User results are paged 30 at a time through the refresh and
 * load-more callbacks, which reuse the last submitted key. Each user row can follow, unfollow,
 * subscribe or unsubscribe, and its cached row changes only after the server confirms.
 */
package com.jalvevik.dslanqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.PopWindow_SearchType;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.net.Request_CountrySearch;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_League;
import com.jalvevik.dslanqiu.net.Request_SearchUser;
import com.jalvevik.dslanqiu.net.Request_TeamSearch;
import com.jalvevik.dslanqiu.net.Request_UnFollow;
import com.jalvevik.dslanqiu.net.Request_User_Subscribe;
import com.jalvevik.dslanqiu.net.Request_User_UnSubscribe;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView.OnRefreshAndLoadListener;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * Implements OnClickListener for the category and clear controls, and OnRefreshAndLoadListener for
 * both lists. listview_search holds league, team or country rows that arrive in a single request,
 * while listview_user holds paged user rows. Only one list container is visible at a time, and the
 * last successful response chooses which.
 */
public class Activity_Search extends Activity_Base implements OnClickListener, OnRefreshAndLoadListener {

    /**
     * Wraps listview_search; its swipe gesture is disabled in initView, so it only frames the
     * league, team and country results.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private SwipeRecyclerView listview_search;
    private RelativeLayout layout_search;
    private LinearLayout layout_search_type;
    private TextView tv_search_type;
    private EditText et_search_key;
    private LinearLayout layout_cancel;

    /**
     * Container for user results; handler case 400 shows it and cases 100, 200 and 300 hide it.
     * Its visibility also decides which branch onUpLoad takes.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget_user;
    private SwipeRecyclerView listview_user;

    /**
     * Shown for keyword searches and for the first user page, and set to null in onDestroy, so
     * every use checks it for null first.
     */
    private Dialog_Loading_1.Builder dialog_load;
    private SharedPreferences sp;
    private Editor editor;
    /**
     * Set from the launching intent's type extra and later from the category broadcast. It is read
     * only when the search action fires, so changing it does not rerun the current search.
     */
    private int searchType = 1;// 1:联赛,2:球队,3:国家,4:用户
    private int dataType = 1;// 1:联赛,2:球队,3:国家
    private MyBroadcastReciver myReceiver;
    /**
     * Replaced only by a non-empty response in handler case 100, so an empty result keeps the
     * previous rows and adapter on screen.
     */
    private Vector<LeaguesInfo> leagueInfoVec;//搜索联赛列表
    private Vector<TeamInfo> teamInfoVec;//搜索球队列表
    private Vector<LeaguesInfo> countryInfoVec;//搜索国家列表
    /**
     * Read from the setting preferences and re-read in onRestart, so a login finished on another
     * screen is picked up on return. An empty token makes the follow and subscribe buttons open
     * the login screen instead.
     */
    private String token;
    /**
     * Captured when the search action fires; refresh and paging reuse it even if the text box has
     * changed since.
     */
    private String searchKey;

    private SearchUserAdapter myAdapter;
    /**
     * 1-based page of user results: a new search or a refresh resets it to 1, onUpLoad raises it,
     * and handler case 999 steps it back when a load-more request fails.
     */
    private int page = 1;
    private int per_page = 30;
    /**
     * Accumulated user rows across pages; it is replaced on a first load or a refresh and appended
     * to on load-more.
     */
    private Vector<FollowerInfo> userInfoVec;
    /**
     * Server count of matching users, written by the request thread just before it posts message
     * 400. With 30 per page and a total of 75, the list is complete after page 3 (30 + 30 + 15).
     */
    private int total;
    private WrapContentLinearLayoutManager mLayoutManager;
    private WrapContentLinearLayoutManager mLayoutManager_user;
    /**
     * Set before each QueryUserInfo call and read again by handler case 400 to choose between
     * replacing and appending rows.
     */
    private int flash_type = 1;// 1:首次查询,2:下拉刷新,3:上拉加载
    /**
     * True while a pull-to-refresh of users is in flight. The user list's touch listener returns
     * it, so touches are swallowed until case 400 or 999 clears it.
     */
    private boolean mIsRefreshing = false;

    /**
     * Sets up the window and content, registers the category receiver, then reads the intent and
     * builds the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Asks for the soft keyboard to be visible when the screen opens, so typing can start at
        // once.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //加载内容布局文件
        setContentView(R.layout.activity_search);
        LinearLayout container = (LinearLayout) findViewById(R.id.layout);
        SetContentLayout(container);

        super.SetNavTitle("搜索");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back);


        super.onCreate(savedInstanceState);
        // The setting preferences hold the token, user_id, X-TYPE and display flags that are read
        // throughout this class.
        sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        token = sp.getString("token", "");

        super.set_currentActivity(this);
        editor = sp.edit();
        // commit() writes isInMain synchronously, before onCreate goes on.
        editor.putBoolean("isInMain", false);
        editor.commit();

        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }

        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(false);

        // Registered here and unregistered first in onDestroy, so category broadcasts reach it
        // only while the activity exists.
        myReceiver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvevik.dslanqiu.searchtype");
        registerReceiver(myReceiver, intentFilter);

        // Order matters: initParam sets searchType, initView wires the listeners, and setView then
        // colours the bar and writes the category label from searchType.
        initParam();
        initView();
        setView();
    }

    /**
     * The token is re-read whenever the activity comes back from the stopped state, such as after
     * the login screen that a follow button opened has finished.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        token = sp.getString("token", "");
    }

    /**
     * Releases the receiver, then dismisses the loading dialog and nulls it, so later handler
     * messages skip the dialog.
     */
    @Override
    protected void onDestroy() {
        //注销广播
        unregisterReceiver(myReceiver);

        super.onDestroy();

        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }


        mWorkerThread.exit();
        mWorkerThread = null;
    }

    /**
     * 初始化参数
     */
    private void initParam() {
        // Falls back to 1 (league) when the intent carries no type extra.
        searchType = getIntent().getIntExtra("type", 1);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        layout_search = (RelativeLayout) findViewById(R.id.layout_search);
        layout_search_type = (LinearLayout) findViewById(R.id.layout_search_type);
        tv_search_type = (TextView) findViewById(R.id.tv_search_type);
        et_search_key = (EditText) findViewById(R.id.et_search_key);
        layout_cancel = (LinearLayout) findViewById(R.id.layout_cancel);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        listview_search = (SwipeRecyclerView) findViewById(R.id.listview_search);

        // Both lists get the same four spinner colours and the same offset, so they look alike
        // while refreshing.
        mSwipeRefreshWidget.setColorSchemeResources(
                R.color.color1,
                R.color.color2,
                R.color.color3,
                R.color.color4
        );

        // The spinner moves from -50 px to 50 dp converted to pixels. At a density of 2.0,
        // applyDimension returns 100, so it rests 100 px below the top.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // Both lists report refresh and load-more to this activity, so onRefresh and onUpLoad have
        // to tell them apart.
        listview_search.setOnRefreshAndLoadListener(mSwipeRefreshWidget, Activity_Search.this);
        listview_search.setHasFixedSize(true);
        //实例化对象，并设置参数是否翻转，false正序
        mLayoutManager = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        //设置RecyclerView的布局方式为纵向布局
        listview_search.setLayoutManager(mLayoutManager);
        //使用默认的动画效果
        listview_search.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh is off for the league, team and country list, because those results come
        // back whole in one request.
        mSwipeRefreshWidget.setEnabled(false);


        mSwipeRefreshWidget_user = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_user);
        listview_user = (SwipeRecyclerView) findViewById(R.id.listview_user);

        mSwipeRefreshWidget_user.setColorSchemeResources(
                R.color.color1,
                R.color.color2,
                R.color.color3,
                R.color.color4
        );
        mSwipeRefreshWidget_user.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_user.setOnRefreshAndLoadListener(mSwipeRefreshWidget_user, Activity_Search.this);
        listview_user.setHasFixedSize(true);
        //实例化对象，并设置参数是否翻转，false正序
        mLayoutManager_user = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        //设置RecyclerView的布局方式为纵向布局
        listview_user.setLayoutManager(mLayoutManager_user);
        //使用默认的动画效果
        listview_user.setItemAnimator(new DefaultItemAnimator());
        // 刷新过程中屏蔽列表的触摸事件
        listview_user.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, which blocks scrolling and row taps while a
                // refresh runs; false lets touches through.
                return mIsRefreshing;
            }
        });


        layout_search_type.setOnClickListener(this);
        layout_cancel.setOnClickListener(this);
        // The clear button follows the text: it is hidden when the box is empty and shown
        // otherwise. This also applies after the clear button itself empties the box.
        et_search_key.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    layout_cancel.setVisibility(View.GONE);
                } else {
                    layout_cancel.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only the IME search action is handled. Returning true tells the editor the action was
        // consumed, and any other action returns false for default handling.
        et_search_key.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text is kept in searchKey, which QueryUserInfo reads later, so
                    // refresh and paging keep using this key.
                    searchKey = et_search_key.getEditableText().toString().trim();

                    // A key containing Chinese characters is accepted at any length, even a single
                    // character. Other keys need at least two characters, so "a" gets the
                    // too-short toast while "ab" searches, and an empty key reaching the else
                    // branch is rejected too.
                    if (MarketUtils.isContainsChinese(searchKey)) {
                        // 包含中文,不限制搜索关键字的长度
                        if (searchType == 1) {
                            QueryLeague(searchKey);
                        } else if (searchType == 2) {
                            QueryTeam(searchKey);
                        } else if (searchType == 3) {
                            QueryCountry(searchKey);
                        } else if (searchType == 4) {
                            // A new user search starts over at page 1 with flash_type 1, so case
                            // 400 replaces the old rows instead of appending.
                            flash_type = 1;
                            page = 1;
                            QueryUserInfo();
                        }
                    } else {
                        if (searchKey.equals("") || searchKey.length() <= 1) {
                            Toast.makeText(Activity_Search.this, "输入的关键字过短", Toast.LENGTH_SHORT).show();
                        } else {
                            if (searchType == 1) {
                                QueryLeague(searchKey);
                            } else if (searchType == 2) {
                                QueryTeam(searchKey);
                            } else if (searchType == 3) {
                                QueryCountry(searchKey);
                            } else if (searchType == 4) {
                                flash_type = 1;
                                page = 1;
                                QueryUserInfo();
                            }
                        }
                    }

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 加载界面内容
     */
    private void setView() {

        // X-TYPE defaults to 2, so only a stored 1 selects choise_bg_z for the search bar; any
        // other value selects choise_bg_l.
        if (sp.getInt("X-TYPE", 2) == 1) {
            layout_search.setBackgroundColor(getResources().getColor(R.color.choise_bg_z));
        } else {
            layout_search.setBackgroundColor(getResources().getColor(R.color.choise_bg_l));
        }

        // A value outside 1 to 4 leaves the label as the layout set it.
        if (searchType == 1) {
            tv_search_type.setText("联赛");
        } else if (searchType == 2) {
            tv_search_type.setText("球队");
        } else if (searchType == 3) {
            tv_search_type.setText("国家");
        } else if (searchType == 4) {
            tv_search_type.setText("用户");
        }

    }

    /**
     * 查询联赛
     *
     * @param search
     */
    private void QueryLeague(final String search) {
        // The dialog shown here is dismissed by handler case 100 on success or case 999 on
        // failure.
        if (dialog_load != null) {
            dialog_load.create().show();
        }

        // Each search starts a new thread, so repeated searches can run in parallel, and whichever
        // response the handler receives last decides the list.
        new Thread(new Runnable() {

            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                // DealProcess runs synchronously on this worker thread, and leaguesVec is read
                // from the request only after it reports no error.
                Request_League request = new Request_League(Activity_Search.this, token, 0, 0, 0, search);
                resultPacket = request.DealProcess();
                // On success the vector goes out as message 100. On failure the description goes
                // out as message 999, which the handler maps through
                // MarketUtils.GetErrorMessageByErrorCode into a toast.
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 100;
                    // The list travels in msg.obj, and case 100 stores it in the field on the
                    // main thread.
                    message.obj = request.leaguesVec;

                    handler.sendMessage(message);
                } else {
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
     * 查询球队
     *
     * @param search
     */
    private void QueryTeam(final String search) {
        // Follows the same pattern as QueryLeague: the dialog, a worker thread, then message 200
        // with teamInfoVec or message 999 with the error description.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                // Team search takes only the token and the keyword.
                Request_TeamSearch request = new Request_TeamSearch(Activity_Search.this, token, search);
                resultPacket = request.DealProcess();
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 200;
                    message.obj = request.teamInfoVec;

                    handler.sendMessage(message);
                } else {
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
     * 查询国家
     *
     * @param search
     */
    private void QueryCountry(final String search) {
        // Country results reuse LeaguesInfo and arrive as message 300.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                Request_CountrySearch request = new Request_CountrySearch(Activity_Search.this, token, search);
                resultPacket = request.DealProcess();
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 300;
                    message.obj = request.countryVec;

                    handler.sendMessage(message);
                } else {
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
     * 查询用户信息
     */
    private void QueryUserInfo() {
        // A new search (flash_type 1) shows the loading dialog, while refresh (2) and load-more
        // (3) rely on the list's own spinners. Both branches send the same request for the current
        // page, with per_page at 30.
        if (flash_type == 1) {
            if (flash_type == 1) {
                if (dialog_load != null) {
                    dialog_load.create().show();
                }
            }
            new Thread(new Runnable() {

                @Override
                public void run() {
                    ResultPacket resultPacket = new ResultPacket();
                    // page and searchKey are read when the thread runs, so they hold the values
                    // set just before QueryUserInfo was called.
                    Request_SearchUser request = new Request_SearchUser(Activity_Search.this, token, searchKey, page, per_page);
                    resultPacket = request.DealProcess();
                    if (!resultPacket.getIsError()) {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 400;
                        message.obj = request.userInfoVec;
                        // total is written on the worker thread before sendMessage, and case 400
                        // and onUpLoad read it on the main thread after the message arrives.
                        total = request.total;
                        handler.sendMessage(message);
                    } else {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 999;
                        message.obj = resultPacket.getDescription();
                        handler.sendMessage(message);
                    }
                }
            }).start();
        } else {
            // flash_type is copied at call time so that a failure message carries the request kind
            // in arg1.
            final int requestType = flash_type;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    ResultPacket resultPacket = new ResultPacket();
                    Request_SearchUser request = new Request_SearchUser(Activity_Search.this, token, searchKey, page, per_page);
                    resultPacket = request.DealProcess();
                    if (!resultPacket.getIsError()) {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 400;
                        message.obj = request.userInfoVec;
                        total = request.total;
                        handler.sendMessage(message);
                    } else {
                        Thread.currentThread().interrupt();
                        Message message = new Message();
                        message.what = 999;
                        message.arg1 = requestType;
                        message.obj = resultPacket.getDescription();
                        handler.sendMessage(message);
                    }
                }
            }).start();
        }
    }

    /**
     * 关注用户
     *
     * @param userid
     */
    private void FollowUser(final int userid) {
        // No loading dialog is shown here. On success the request posts message 2300 with the user
        // id boxed in obj, and the handler uses it to set is_followed on the matching row.
        new Thread(new Runnable() {

            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                // Request_Follow takes the id as a String, while the unfollow and subscribe
                // requests take the int.
                Request_Follow request = new Request_Follow(Activity_Search.this, token, String.valueOf(userid));
                resultPacket = request.DealProcess();
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.obj = userid;
                    message.what = 2300;

                    handler.sendMessage(message);
                } else {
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
     * 取消关注用户
     *
     * @param userid
     */
    private void UnFollowUser(final int userid) {
        // On success the request posts 2400, and the handler sets is_followed back to 0.
        new Thread(new Runnable() {

            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                Request_UnFollow request = new Request_UnFollow(Activity_Search.this, token, userid);
                resultPacket = request.DealProcess();
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.obj = userid;
                    message.what = 2400;

                    handler.sendMessage(message);
                } else {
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
     * 订阅用户
     *
     * @param userid
     */
    private void UserSubscribe(final int userid) {
        // Called only from the confirmation dialog's positive button. On success it posts 900, and
        // the handler sets is_subscribed to 1.
        new Thread(new Runnable() {

            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                Request_User_Subscribe request = new Request_User_Subscribe(Activity_Search.this, token, userid);
                resultPacket = request.DealProcess();
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.obj = userid;
                    message.what = 900;

                    handler.sendMessage(message);
                } else {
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
     * 取消订阅用户
     *
     * @param userid
     */
    private void UserUnSubscribe(final int userid) {
        // Runs straight from the click without confirmation; on success it posts 901.
        new Thread(new Runnable() {

            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();
                Request_User_UnSubscribe request = new Request_User_UnSubscribe(Activity_Search.this, token, userid);
                resultPacket = request.DealProcess();
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.obj = userid;
                    message.what = 901;

                    handler.sendMessage(message);
                } else {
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
     * 消息处理
     */
    private Handler handler = new Handler() {
        // A Handler built without a Looper argument binds to the thread that constructs it. This
        // field is set up while the activity is created on the main thread, so every case below
        // runs there and may touch views.
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 100, 200 and 300 carry keyword results, 400 carries a user page, 2300
            // and 2400 carry follow changes, 900 and 901 carry subscribe changes, and 999 carries
            // any failure.
            switch (msg.what) {
                case 100:
                    // 查询联赛列表
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // Keyword results show the main list container and hide the user one; cases
                    // 200 and 300 make the same swap.
                    mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                    mSwipeRefreshWidget_user.setVisibility(View.GONE);
                    Vector<LeaguesInfo> vector_league = (Vector<LeaguesInfo>) msg.obj;
                    // An empty or null result shows only a no-data toast and leaves the previous
                    // vector, adapter and dataType untouched.
                    if (vector_league != null && vector_league.size() > 0) {
                        leagueInfoVec = vector_league;
                        dataType = 1;
                        // A new adapter is built for each result set rather than notifying the old
                        // one.
                        LeagueDataAdapter adapter = new LeagueDataAdapter();
                        listview_search.setAdapter(adapter);
                        listview_search.completeLoad();
                    } else {
                        Toast.makeText(Activity_Search.this, "未查询到数据", Toast.LENGTH_SHORT).show();
                    }

                    super.handleMessage(msg);
                    break;
                case 200:
                    // 查询球队列表
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                    mSwipeRefreshWidget_user.setVisibility(View.GONE);
                    Vector<TeamInfo> vector_team = (Vector<TeamInfo>) msg.obj;
                    if (vector_team != null && vector_team.size() > 0) {
                        teamInfoVec = vector_team;
                        dataType = 2;
                        TeamDataAdapter adapter = new TeamDataAdapter();
                        listview_search.setAdapter(adapter);
                        listview_search.completeLoad();
                    } else {
                        Toast.makeText(Activity_Search.this, "未查询到数据", Toast.LENGTH_SHORT).show();
                    }

                    super.handleMessage(msg);
                    break;
                case 300:
                    // 查询国家列表
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                    mSwipeRefreshWidget_user.setVisibility(View.GONE);
                    Vector<LeaguesInfo> vector_country = (Vector<LeaguesInfo>) msg.obj;
                    if (vector_country != null && vector_country.size() > 0) {
                        countryInfoVec = vector_country;
                        dataType = 3;
                        CountryDataAdapter adapter = new CountryDataAdapter();
                        listview_search.setAdapter(adapter);
                        listview_search.completeLoad();
                    } else {
                        Toast.makeText(Activity_Search.this, "未查询到数据", Toast.LENGTH_SHORT).show();
                    }

                    super.handleMessage(msg);
                    break;
                case 400:
                    // 查询用户信息
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mSwipeRefreshWidget.setVisibility(View.GONE);
                    mSwipeRefreshWidget_user.setVisibility(View.VISIBLE);
                    // Clearing mIsRefreshing re-enables touches on the user list.
                    mIsRefreshing = false;
                    mSwipeRefreshWidget_user.setRefreshing(false);
                    Vector<FollowerInfo> vector_user = (Vector<FollowerInfo>) msg.obj;
                    // flash_type is read when the message is handled: 1 and 2 replace userInfoVec
                    // and rebuild the adapter, and 3 appends the page. For example, with 30 rows
                    // held, a 30-row page 2 grows the list to 60 and notifies the existing
                    // adapter.
                    if (flash_type == 1) {
                        userInfoVec = vector_user;
                        if (userInfoVec != null && userInfoVec.size() > 0) {
                            listview_user.setVisibility(View.VISIBLE);
                            myAdapter = new SearchUserAdapter();
                            listview_user.setAdapter(myAdapter);
                        } else {
                            // When no users are found, the list view is hidden while its container
                            // stays visible.
                            listview_user.setVisibility(View.GONE);
                            Toast.makeText(Activity_Search.this, "未查询到数据", Toast.LENGTH_SHORT).show();
                        }
                    } else if (flash_type == 2) {
                        userInfoVec = vector_user;
                        if (userInfoVec != null && userInfoVec.size() > 0) {
                            listview_user.setVisibility(View.VISIBLE);
                            myAdapter = new SearchUserAdapter();
                            listview_user.setAdapter(myAdapter);
                        } else {
                            listview_user.setVisibility(View.GONE);
                            Toast.makeText(Activity_Search.this, "未查询到数据", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Appending keeps the same vector that the adapter reads, so
                        // notifyDataSetChanged is enough to show the new rows.
                        for (int i = 0; i < vector_user.size(); i++) {
                            userInfoVec.add(vector_user.get(i));
                        }
                        listview_user.completeLoad();
                        // Once the held rows reach total, completeAllLoad ends further loading.
                        // For a total of 75, this happens when page 3 brings the count to 75.
                        if (userInfoVec.size() >= total) {
                            listview_user.completeAllLoad("");
                        }
                        myAdapter.notifyDataSetChanged();
                    }

                    super.handleMessage(msg);
                    break;
                case 2300:
                    // 关注成功
                    Toast.makeText(Activity_Search.this, "关注成功", Toast.LENGTH_SHORT).show();
                    // msg.obj holds a boxed Integer, and going through String.valueOf and parseInt
                    // yields the id that was followed.
                    int user_id1 = Integer.parseInt(String.valueOf(msg.obj));
                    // Only the first row with that id changes, because of the break, and the
                    // adapter is then notified so the follow image switches.
                    if (userInfoVec != null && userInfoVec.size() > 0) {
                        for (int i = 0; i < userInfoVec.size(); i++) {
                            FollowerInfo info = userInfoVec.get(i);
                            if (info.user_id == user_id1) {
                                info.is_followed = 1;
                                break;
                            }
                        }

                        myAdapter.notifyDataSetChanged();
                    }

                    super.handleMessage(msg);
                    break;
                case 2400:
                    // 取消关注成功
                    Toast.makeText(Activity_Search.this, "取消关注成功", Toast.LENGTH_SHORT).show();
                    // Mirrors case 2300 but sets is_followed to 0.
                    int user_id2 = Integer.parseInt(String.valueOf(msg.obj));
                    if (userInfoVec != null && userInfoVec.size() > 0) {
                        for (int i = 0; i < userInfoVec.size(); i++) {
                            FollowerInfo info = userInfoVec.get(i);
                            if (info.user_id == user_id2) {
                                info.is_followed = 0;
                                break;
                            }
                        }

                        myAdapter.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 900:
                    // 订阅用户成功
                    Toast.makeText(Activity_Search.this, "订阅成功", Toast.LENGTH_SHORT).show();
                    // Marks the first matching row as subscribed, so the next bind picks the
                    // subscribed image.
                    int user_id4 = Integer.parseInt(String.valueOf(msg.obj));
                    if (userInfoVec != null && userInfoVec.size() > 0) {
                        for (int i = 0; i < userInfoVec.size(); i++) {
                            FollowerInfo info = userInfoVec.get(i);
                            if (info.user_id == user_id4) {
                                info.is_subscribed = 1;
                                break;
                            }
                        }

                        myAdapter.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 901:
                    // 取消订阅用户成功
                    Toast.makeText(Activity_Search.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
                    // Mirrors case 900 but clears is_subscribed.
                    int user_id5 = Integer.parseInt(String.valueOf(msg.obj));
                    if (userInfoVec != null && userInfoVec.size() > 0) {
                        for (int i = 0; i < userInfoVec.size(); i++) {
                            FollowerInfo info = userInfoVec.get(i);
                            if (info.user_id == user_id5) {
                                info.is_subscribed = 0;
                                break;
                            }
                        }

                        myAdapter.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 999:// 请求出错
                    // Any failure, from any request, stops the dialog and the user list's spinner
                    // and clears mIsRefreshing.
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mSwipeRefreshWidget_user.setRefreshing(false);
                    mIsRefreshing = false;
                    // Only a failed load-more rolls back the page: if page 3 failed, page returns
                    // to 2, so the next onUpLoad asks for page 3 again. Messages from other
                    // requests leave arg1 at 0.
                    if (msg.arg1 == 3 && flash_type == 3) {
                        page = page - 1;
                        listview_user.completeLoad();
                    }
                    // A null description shows no toast at all.
                    if (msg.obj != null) {
                        Toast.makeText(Activity_Search.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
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
     * 广播接收器
     */
    public class MyBroadcastReciver extends BroadcastReceiver {

        /**
         * Updates searchType and its label from the searchtype extra, defaulting to 1. The current
         * results stay until the next search action.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, and the check keeps any other intent from
            // changing the type.
            if (intent.getAction().equals("com.jalvevik.dslanqiu.searchtype")) {
                // 监听选择搜索类别
                searchType = intent.getIntExtra("searchtype", 1);
                if (searchType == 1) {
                    tv_search_type.setText("联赛");
                } else if (searchType == 2) {
                    tv_search_type.setText("球队");
                } else if (searchType == 3) {
                    tv_search_type.setText("国家");
                } else if (searchType == 4) {
                    tv_search_type.setText("用户");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The category button opens PopWindow_SearchType anchored on layout_search, passing the
        // current type and the preferences. The clear button empties the key and hides itself.
        switch (v.getId()) {
            case R.id.layout_search_type:
                PopWindow_SearchType popwindow = new PopWindow_SearchType(this, this, searchType, sp);
                popwindow.showPopupWindow(layout_search);
                break;
            case R.id.layout_cancel:
                et_search_key.setText("");
                layout_cancel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and finishes the activity; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below, so the analytics library sees this screen's
        // session start and end.
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 联赛的数据适配器
     */
    public class LeagueDataAdapter extends SwipeRecyclerViewAdapter {

        /**
         * There are three view types: TYPE_NULL for an empty last slot, TYPE_FOOTER for the
         * load-more footer and TYPE_ITEM for data rows.
         */
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;
        //数据项的Type
        protected static final int TYPE_ITEM = 10;

        private Context context = Activity_Search.this;


        @Override
        public int GetItemCount() {
            // Reports the data rows from leagueInfoVec; the other three adapters differ mainly in
            // the vector they read.
            return leagueInfoVec.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The last adapter position is never a data row: it becomes the footer when
            // isFullScreen is set and an empty TextView otherwise. For getItemCount() of 6,
            // positions 0 to 4 are items and 5 is the footer or the null slot.
            if (!isFullScreen && position + 1 == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // The footer holder is also kept in footerHolder, and the null type gets a bare
            // TextView with no content.
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            } else if (viewType == TYPE_NULL) {
                TextView mTextView = new TextView(parent.getContext());
                return new NullViewHolder(mTextView);
            } else {
                // Inflating with a null parent drops the root's layout params, so full-width,
                // wrap-content params are set by hand.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saishi, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // The footer spinner starts rotating only while it is visible and loading is not
                // complete.
                if (h.footerRiv.getVisibility() == View.VISIBLE) {
                    if (!isComplete) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                final LeaguesInfo model = leagueInfoVec.get(position);

                // Visibility is set in both branches because RecyclerView reuses holders;
                // otherwise a recycled tag row would keep showing its old initial.
                if (model.isTag == 1) {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_tag.setText(model.initial);
                } else {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.GONE);
                }

                ((ItemViewHolder) holder).tv_name.setText(model.name);
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener is rebound on every bind, so a reused holder opens the
                        // league it now shows, passing its name and id to Activity_LeagueZhuYe_L.
                        Intent intent = new Intent();
                        intent.setClass(Activity_Search.this, Activity_LeagueZhuYe_L.class);
                        intent.putExtra("league_name", model.name);
                        intent.putExtra("league_id", model.id);

                        startActivity(intent);
                    }
                });
            }

        }

        /**
         * Caches the tag, name and clickable row from item_saishi, so binding does not search the
         * view tree each time.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView tv_tag, tv_name;
            public LinearLayout layout_item;

            public ItemViewHolder(View itemView) {
                super(itemView);

                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            }
        }
    }

    /**
     * 球队的数据适配器
     */
    public class TeamDataAdapter extends SwipeRecyclerViewAdapter {
        /**
         * Has the same structure as LeagueDataAdapter over teamInfoVec and reuses the item_saishi
         * row layout.
         */
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;
        //数据项的Type
        protected static final int TYPE_ITEM = 10;

        private Context context = Activity_Search.this;

        @Override
        public int GetItemCount() {
            return teamInfoVec.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (!isFullScreen && position + 1 == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            } else if (viewType == TYPE_NULL) {
                TextView mTextView = new TextView(parent.getContext());
                return new NullViewHolder(mTextView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saishi, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (h.footerRiv.getVisibility() == View.VISIBLE) {
                    if (!isComplete) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {

                final TeamInfo model = teamInfoVec.get(position);

                if (model.isTag == 1) {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_tag.setText(model.initial);
                } else {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.GONE);
                }

                ((ItemViewHolder) holder).tv_name.setText(model.name);
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Team rows open Activity_RaceList_Team with the teamName and teamId
                        // extras.
                        Intent intent = new Intent();
                        intent.setClass(Activity_Search.this, Activity_RaceList_Team.class);
                        intent.putExtra("teamName", model.name);
                        intent.putExtra("teamId", model.id);

                        startActivity(intent);
                    }
                });
            }

        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView tv_tag, tv_name;
            public LinearLayout layout_item;

            public ItemViewHolder(View itemView) {
                super(itemView);

                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            }
        }
    }

    /**
     * 国家的数据适配器
     */
    public class CountryDataAdapter extends SwipeRecyclerViewAdapter {
        /**
         * Has the same structure over countryInfoVec, whose entries are LeaguesInfo objects.
         */
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;
        //数据项的Type
        protected static final int TYPE_ITEM = 10;

        private Context context = Activity_Search.this;

        @Override
        public int GetItemCount() {
            return countryInfoVec.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (!isFullScreen && position + 1 == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            } else if (viewType == TYPE_NULL) {
                TextView mTextView = new TextView(parent.getContext());
                return new NullViewHolder(mTextView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saishi, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (h.footerRiv.getVisibility() == View.VISIBLE) {
                    if (!isComplete) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {

                final LeaguesInfo model = countryInfoVec.get(position);

                if (model.isTag == 1) {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_tag.setText(model.initial);
                } else {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.GONE);
                }

                ((ItemViewHolder) holder).tv_name.setText(model.name);
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Country rows open Activity_CountryList with the name and country_id
                        // extras.
                        Intent intent = new Intent();
                        intent.setClass(Activity_Search.this, Activity_CountryList.class);
                        intent.putExtra("name", model.name);
                        intent.putExtra("country_id", model.id);

                        startActivity(intent);
                    }
                });
            }

        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView tv_tag, tv_name;
            public LinearLayout layout_item;

            public ItemViewHolder(View itemView) {
                super(itemView);

                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            }
        }
    }

    /**
     * 搜索用户的数据适配器
     */
    public class SearchUserAdapter extends SwipeRecyclerViewAdapter {
        /**
         * Binds paged user rows from userInfoVec with an avatar, a name and follow and subscribe
         * buttons; its context field feeds Picasso.
         */
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;
        //数据项的Type
        protected static final int TYPE_ITEM = 10;

        private Context context = Activity_Search.this;

        @Override
        public int GetItemCount() {
            return userInfoVec.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (!isFullScreen && position + 1 == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            } else if (viewType == TYPE_NULL) {
                TextView mTextView = new TextView(parent.getContext());
                return new NullViewHolder(mTextView);
            } else {
                // User rows use item_quanzi_guanzhu, which carries the avatar and the two action
                // images.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quanzi_guanzhu, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (h.footerRiv.getVisibility() == View.VISIBLE) {
                    if (!isComplete) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {

                final FollowerInfo model = userInfoVec.get(position);

                // Rows alternate backgrounds: odd positions get item_paihang_bg and even ones
                // white, so position 0 is white and 1 is tinted. Both branches set the colour
                // because holders are reused.
                if (position % 2 == 1) {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
                } else {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
                }

                //显示图片
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).img_userhead.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A row whose user_id equals 142575 opens Activity_ZhuanTi_GuanFang with
                        // user_id. The signed-in user's own avatar does nothing, and any other
                        // user opens Activity_YongHuZhuYe with the userid extra.
                        if (model.user_id == 142575) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Search.this, Activity_ZhuanTi_GuanFang.class);
                            intent.putExtra("user_id", model.user_id);

                            startActivity(intent);
                        } else {
                            // The stored user_id defaults to 0 when absent, so then only a row
                            // with id 0 counts as the signed-in user.
                            if (model.user_id == sp.getInt("user_id", 0)) {
                                // 这是自己

                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_Search.this, Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", model.user_id);

                                startActivity(intent);
                            }
                        }
                    }
                });
                ((ItemViewHolder) holder).tv_username.setText(model.username);
                // For id 142575, both action buttons and the count are hidden. For everyone else,
                // the follow and subscribe images show unless the row is the signed-in user.
                if (model.user_id == 142575) {
                    ((ItemViewHolder) holder).img_guanzhu.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_dingyue.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_user_count.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_user_count.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_user_count.setVisibility(View.GONE);

                    if (model.user_id == sp.getInt("user_id", 0)) {
                        ((ItemViewHolder) holder).img_guanzhu.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).img_guanzhu.setVisibility(View.VISIBLE);
                        // An is_followed value other than 0 or 1 leaves whatever image the reused
                        // view last had. is_subscribed treats anything but 1 as not subscribed.
                        if (model.is_followed == 1) {
                            ((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
                        } else if (model.is_followed == 0) {
                            ((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
                        }
                    }

                    if (model.user_id == sp.getInt("user_id", 0)) {
                        ((ItemViewHolder) holder).img_dingyue.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).img_dingyue.setVisibility(View.VISIBLE);
                        if (model.is_subscribed == 1) {
                            ((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_yes_2);
                        } else {
                            ((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_no_1);
                        }
                    }
                }

                ((ItemViewHolder) holder).img_guanzhu.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Without a token, the click opens Activity_Login with from set to
                        // Activity_Search, and onRestart re-reads the token when the user comes
                        // back.
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Search.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_Search");
                            startActivity(intent);
                        } else {
                            // The current flag decides the direction, and the row changes only
                            // after the server confirms, through handler case 2300 or 2400.
                            if (model.is_followed == 1) {
                                // 取消关注
                                UnFollowUser(model.user_id);
                            } else {
                                // 关注
                                FollowUser(model.user_id);
                            }
                        }
                    }
                });
                ((ItemViewHolder) holder).img_dingyue.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Search.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_Search");
                            startActivity(intent);
                        } else {
                            // Unsubscribing runs straight away, while subscribing first asks for
                            // confirmation, where cancel only dismisses the dialog.
                            if (model.is_subscribed == 1) {
                                // 取消订阅
                                UserUnSubscribe(model.user_id);
                            } else {
                                // 订阅
                                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                        Activity_Search.this);
                                builder.setCannel(true);
                                builder.setMessage("接收该用户的新竞猜/新动态提醒");
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();


                                            }
                                        });

                                builder.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                // The request runs on its own thread, so the dialog
                                                // closes at once and the row changes when message
                                                // 900 arrives.
                                                UserSubscribe(model.user_id);
                                                dialog.dismiss();
                                            }
                                        });

                                builder.create().show();
                            }
                        }
                    }
                });
            }

        }

        /**
         * Holds the six views of item_quanzi_guanzhu that binding fills and wires.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView img_userhead;
            public TextView tv_username;
            public TextView tv_user_count;
            public LinearLayout layout_item;
            public ImageView img_guanzhu;
            public ImageView img_dingyue;

            public ItemViewHolder(View itemView) {
                super(itemView);

                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_user_count = (TextView) itemView.findViewById(R.id.tv_user_count);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                img_guanzhu = (ImageView) itemView.findViewById(R.id.img_guanzhu);
                img_dingyue = (ImageView) itemView.findViewById(R.id.img_dingyue);
            }
        }
    }

    /**
     * Shared by both lists, though the main list's swipe gesture is disabled. It reloads page 1 as
     * flash_type 2 when in user mode or when user rows exist; otherwise it only stops the user
     * spinner.
     */
    @Override
    public void onRefresh() {
        if (searchType == 4 || userInfoVec != null) {
            // mIsRefreshing blocks touches on the user list until case 400 or 999 resets it.
            mIsRefreshing = true;
            page = 1;
            flash_type = 2;
            QueryUserInfo();
        } else {
            mSwipeRefreshWidget_user.setRefreshing(false);
        }
    }

    @Override
    public void onUpLoad() {
        // Shared load-more for both lists, where the user container's visibility decides which
        // list asked.
        if (mSwipeRefreshWidget_user.getVisibility() == View.VISIBLE) {
            // For example, with a total of 75 and 60 rows held, page goes from 2 to 3 and
            // flash_type 3 makes case 400 append. At 75 rows, completeAllLoad stops further
            // requests.
            if (userInfoVec.size() >= total) {
                listview_user.completeAllLoad("");
            } else {
                page = page + 1;
                flash_type = 3;
                QueryUserInfo();
            }
        } else {
            // League, team and country results arrive in one response, so the main list's
            // load-more ends at once.
            listview_search.completeAllLoad("");
        }
    }
}
