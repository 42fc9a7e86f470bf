/*
 * Runs a league search screen: a keyword submitted from the keyboard starts a background thread
 * that calls Request_League, and the reply comes back through a Handler that fills a
 * SwipeRecyclerView through the inner LeagueDataAdapter. Choosing a league, whether a search
 * result, an entry from the DbChoiseLeague history list or the fixed layout_zonghezixun entry,
 * sends the com.jalvevik.dslanqiu.choise_league broadcast with an id and a name and then finishes
 * the activity. Picking a search result also inserts it into the history table, and history rows
 * can be deleted after a confirm dialog, which rebuilds the list. The worker thread hands its
 * result over in a Message, and leagueInfoVec is assigned only in the handler.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.dbutils.DbChoiseLeague;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.net.Request_League;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * Acts as its own click listener for the fixed entry and the clear button, and as the refresh and
 * load listener of listview_search.
 */
public class Activity_SearchLeague extends Activity_Base implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
    private LinearLayout layout_cancel, layout_zonghezixun, layout_history, layout_history_content;
    private LinearLayout layout_default;
    private EditText et_search_key;
    private SharedPreferences sp;
    private String token;
    private SharedPreferences.Editor editor;
    /**
     * Holds the latest successful search results and stays null until the first success reply. The
     * adapter reads this field directly, so replacing it is followed by installing a new adapter.
     */
    private Vector<LeaguesInfo> leagueInfoVec;
    private String searchKey;
    /**
     * Shown while a request runs and stopped by both handler branches; onDestroy sets it to null,
     * which is why every use checks for null first.
     */
    private Dialog_Loading_1.Builder dialog_load;

    private DbChoiseLeague dbChoiseLeague;

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private SwipeRecyclerView listview_search;
    private WrapContentLinearLayoutManager mLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Asks for the soft keyboard to be shown when the window opens, so the user can type a
        // keyword at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // requestWindowFeature must run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_searchleague);
        LinearLayout parent = (LinearLayout) findViewById(R.id.layout);
        super.SetContentLayout(parent);
        super.SetNavTitle("搜索");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);

        sp = getSharedPreferences("setting", 0);
        // The token defaults to an empty string and is passed unchanged into every Request_League
        // built in QueryLeague.
        token = sp.getString("token", "");

        super.set_currentActivity(this);
        editor = sp.edit();
        // commit writes the isInMain flag synchronously, so the stored value is false before this
        // screen finishes creating.
        editor.putBoolean("isInMain", false);
        editor.commit();
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        // The base-class overlay img_yejian is visible only when the xianshi_yejian preference is
        // true; it defaults to false.
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }
        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(false);

        dbChoiseLeague = new DbChoiseLeague(this);
        initView();
        // With the default of 0 for is_banzhu the fixed entry stays hidden; any nonzero value
        // shows it.
        if (sp.getInt("is_banzhu", 0) == 0) {
            layout_zonghezixun.setVisibility(View.GONE);
        } else
            layout_zonghezixun.setVisibility(View.VISIBLE);
        // Runs after initView because it fills layout_history and layout_history_content, which
        // initView looks up.
        setView_ChoiseLeague();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
        // Stops the base class worker thread after the loading dialog is dismissed.
        mWorkerThread.exit();
        mWorkerThread = null;
    }

    private void initView() {
        et_search_key = (EditText) findViewById(R.id.et_search_key);
        layout_cancel = (LinearLayout) findViewById(R.id.layout_cancel);
        layout_cancel.setOnClickListener(this);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        listview_search = (SwipeRecyclerView) findViewById(R.id.listview_search);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // The spinner moves from -50 px to 50 dp converted to pixels; on a density of 2.0 that end
        // offset is 100 px.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_search.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);

        listview_search.setHasFixedSize(true);
        mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_search.setLayoutManager(mLayoutManager);

        listview_search.setItemAnimator(new DefaultItemAnimator());
        // The pull-to-refresh gesture is turned off, so the list changes only when a search reply
        // arrives.
        mSwipeRefreshWidget.setEnabled(false);
        layout_default = (LinearLayout) findViewById(R.id.layout_default);
        layout_zonghezixun = (LinearLayout) findViewById(R.id.layout_zonghezixun);
        layout_history = (LinearLayout) findViewById(R.id.layout_history);
        layout_history_content = (LinearLayout) findViewById(R.id.layout_history_content);
        layout_zonghezixun.setOnClickListener(this);
        et_search_key.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear button visible only while the field holds text, so typing shows
                // it and clearing hides it.
                if (s.toString().equals("")) {
                    layout_cancel.setVisibility(View.GONE);
                } else {
                    layout_cancel.setVisibility(View.VISIBLE);
                }
            }
        });
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; every other action
                // returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = et_search_key.getEditableText().toString().trim();
                    // A keyword containing Chinese is searched at any length. Other keywords need
                    // at least two characters after trimming, so "a" shows a toast while "ab" is
                    // searched; the empty string is already covered by the length check.
                    if (MarketUtils.isContainsChinese(searchKey)) {//包含中文  直接查询
                        QueryLeague(searchKey);
                    } else {//不含中文  至少需要2个字符
                        if (searchKey.equals("") || searchKey.length() <= 1) {
                            Toast.makeText(Activity_SearchLeague.this, "输入的关键字过短", Toast.LENGTH_SHORT).show();
                        } else {
                            QueryLeague(searchKey);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void setView_ChoiseLeague() {
        // Rebuilds the whole history list from the database on each call; removeAllViewsInLayout
        // drops the old rows first, so calling it again after a delete does not duplicate entries.
        Vector<LeaguesInfo> dataVec = dbChoiseLeague.selectContacts();
        if (dataVec != null && dataVec.size() > 0) {
            layout_history.setVisibility(View.VISIBLE);
            layout_history_content.removeAllViewsInLayout();
            LayoutInflater _mInflater = LayoutInflater.from(this);
            for (int i = 0; i < dataVec.size(); i++) {
                final LeaguesInfo model = dataVec.get(i);
                // Inflating with a null parent drops the root's XML layout parameters, so each row
                // is added to the container with default parameters.
                View view = _mInflater.inflate(R.layout.item_choiseleague, null);
                LinearLayout layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                ImageView img_del = (ImageView) view.findViewById(R.id.img_del);
                tv_name.setText(model.name);
                layout_item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A history entry sends the same broadcast as a search result but is not
                        // inserted into the database again.
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dslanqiu.choise_league");
                        intent.putExtra("choise_id", model.id);
                        intent.putExtra("choise_name", model.name);
                        sendBroadcast(intent);
                        finish();
                    }
                });
                img_del.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_SearchLeague.this);
                        builder.setCannel(true);
                        builder.setMessage("确定删除？");

                        builder.setNegativeButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by league id and then rebuilds the list; when the last
                                // entry goes, the else branch hides the history section.
                                dbChoiseLeague.delContacts(model.id);
                                setView_ChoiseLeague();
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });
                layout_history_content.addView(view);
            }
        } else {
            layout_history.setVisibility(View.GONE);
        }
    }

    private void QueryLeague(final String search) {
        if (dialog_load != null) {
            // A dialog is created and shown on every search; the handler stops it whether the
            // request succeeds or fails.
            dialog_load.create().show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket _packet = new ResultPacket();
                // Built with three zero arguments and the search term; DealProcess is a blocking
                // call, which is why it runs on this new thread and not the main thread.
                Request_League _request = new Request_League(Activity_SearchLeague.this, token, 0, 0, 0, search);
                _packet = _request.DealProcess();
                if (!_packet.getIsError()) {
                    // interrupt only sets the thread's interrupt flag; the run still continues and
                    // the message below is still sent.
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    // Code 100 carries the result vector and code 999 carries the error
                    // description; the handler switches on these same two values.
                    msg.what = 100;
                    // The result vector travels in the message and is assigned to the field on
                    // the main thread, where the handler and the adapter read it.
                    msg.obj = _request.leaguesVec;
                    handler.sendMessage(msg);
                } else {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = _packet.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Reads the activity's leagueInfoVec live rather than keeping its own copy, so it must be
     * replaced whenever that field is reassigned.
     */
    public class LeagueDataAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
        protected static final int TYPE_ITEM = 10;  //说明是不带有header和footer的
        private static final int TYPE_NULL = -1;
        private Context context = Activity_SearchLeague.this;

        @Override
        public int GetItemCount() {
            // Reports only the league count; getItemViewType compares positions against
            // getItemCount from the base adapter.
            return leagueInfoVec.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only the position equal to getItemCount minus one is special: it is TYPE_NULL when
            // isFullScreen is false and TYPE_FOOTER when it is true. For example, with
            // getItemCount at 6, position 5 gets one of these types and positions 0 to 4 are
            // TYPE_ITEM.
            if (!isFullScreen && position + 1 == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                //最后一个,应该加载Footer
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is kept in the base adapter's footerHolder field, as well as
                // being returned.
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView serves as an empty placeholder row when the list does not fill
                // the screen.
                return new NullViewHolder(new TextView(parent.getContext()));
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saishi, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder mHolder = (FooterViewHolder) holder;
                // The footer's footerRiv is hidden because these results are never loaded page by
                // page.
                mHolder.footerRiv.setVisibility(View.GONE);
            } else if (holder instanceof ItemViewHolder) {
                // Item positions index leagueInfoVec directly, so item rows must line up one to
                // one with vector positions.
                final LeaguesInfo model = leagueInfoVec.get(position);
                // Rows with isTag equal to 1 show the initial above the name. Other rows hide the
                // tag view explicitly, because holders are recycled and could still show an
                // earlier tag.
                if (model.isTag == 1) {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_tag.setText(model.initial);
                } else {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).tv_name.setText(model.name);
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Saving the pick to history before the broadcast makes it appear in the
                        // history list the next time this screen opens.
                        dbChoiseLeague.insertLeagueInfoBySql(model);
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dslanqiu.choise_league");
                        intent.putExtra("choise_id", model.id);
                        intent.putExtra("choise_name", model.name);
                        sendBroadcast(intent);
                        finish();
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
     * Handler:跟新UI
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Assigned here on the main thread, after the worker thread has finished, so
                    // the adapter never sees a half-filled vector.
                    leagueInfoVec = (Vector<LeaguesInfo>) msg.obj;
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // A null or empty reply hides the list and shows layout_default with a toast
                    // instead of installing an adapter.
                    if (leagueInfoVec != null && leagueInfoVec.size() > 0) {
                        mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                        layout_default.setVisibility(View.GONE);
                        // A fresh adapter is set for each successful search, so no notify calls
                        // are needed when leagueInfoVec changes.
                        LeagueDataAdapter adapter_yejian = new LeagueDataAdapter();
                        listview_search.setAdapter(adapter_yejian);
                        listview_search.completeLoad();
                    } else {
                        mSwipeRefreshWidget.setVisibility(View.GONE);
                        layout_default.setVisibility(View.VISIBLE);
                        Toast.makeText(Activity_SearchLeague.this, "未查询到数据", Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
                case 999:
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // The description is mapped through GetErrorMessageByErrorCode before it is
                    // shown; a null description closes the dialog without a toast.
                    if (msg.obj != null) {
                        Toast.makeText(Activity_SearchLeague.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_zonghezixun:
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dslanqiu.choise_league");
                // The fixed entry sends the constant id 1881 with its name through the same
                // broadcast that list choices use.
                intent.putExtra("choise_id", 1881);
                intent.putExtra("choise_name", "综合资讯");
                sendBroadcast(intent);
                finish();
                break;
            case R.id.layout_cancel:
                // Setting empty text already fires afterTextChanged, which hides the button; the
                // explicit hide below repeats that.
                et_search_key.setText("");
                layout_cancel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpLoad() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes this screen directly and consumes the event, so the base class
        // never receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking; MobclickAgent.onResume here is paired with
        // MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
