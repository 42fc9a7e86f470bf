/*
 * Shows the leagues of one country, picked by the "country_id" and "name" extras of the launching
 * intent, and opens a league's page when a row is tapped. QueryLeague runs Request_League on a new
 * thread and posts its result to the handler, which runs on the main thread. The handler then
 * either builds a fresh SaiShiShuJuAdapter, shows the empty message, or shows a toast for the
 * error. The field mIsRefreshing is shared by onRefresh, the touch listener and the handler, and
 * it blocks touches on the list while a request is running.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_1;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.net.Request_League;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_CountryList extends Activity_Base implements SwipeRecyclerView.OnRefreshAndLoadListener {
    private SwipeRecyclerView listview;
    /**
     * Shown instead of the swipe layout when a query comes back with no leagues.
     */
    private TextView tv_msg;//没信息时
    private String token;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private WrapContentLinearLayoutManager mLayoutManager;
    private Dialog_Loading_1.Builder dialog_load = null;


    private Vector<LeaguesInfo> showVec;


    private int country_id;
    private String name;
    /**
     * Set to 1 for the first load, which shows the blocking loading dialog, and to 2 by onRefresh,
     * which uses only the swipe spinner. Nothing sets it back to 1, so after the first pull-down
     * no later query shows the dialog.
     */
    private int flash_type = 1;

    private SwipeRefreshLayout mSwipeRefreshWidget;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before the title is set, because SetNavTitle needs the name extra. country_id falls
        // back to 0 and name to null when the intent lacks them.
        initParam();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_countrylist);
        RelativeLayout container = (RelativeLayout) findViewById(R.id.layout);
        super.SetContentLayout(container);
        super.SetNavTitle(name);
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        super.set_currentActivity(this);
        // commit() writes "isInMain" = false at once, before the first query is started.
        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();

        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            super.img_yejian.setVisibility(View.VISIBLE);
        } else {
            super.img_yejian.setVisibility(View.GONE);
        }

        // An empty string is used when no token is stored, and it is passed to Request_League as
        // it is.
        token = sp.getString("token", "");
        initView();

        dialog_load = new Dialog_Loading_1.Builder(Activity_CountryList.this);
        // The dialog is built here but shown only by QueryLeague, and only while flash_type is 1.
        dialog_load.setCannel(false);
        this.QueryLeague();
    }

    private void initParam() {
        country_id = getIntent().getIntExtra("country_id", 0);
        name = getIntent().getStringExtra("name");
    }

    private void initView() {
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        listview = (SwipeRecyclerView) findViewById(R.id.listview);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // The spinner scales in and moves from -50 px to 50 dp turned into pixels. On a screen
        // with density 2.0, for example, it ends at 100 px.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // Pull-to-refresh gestures reach onRefresh through this listener.
        listview.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
        listview.setHasFixedSize(true);
        mLayoutManager = new WrapContentLinearLayoutManager(Activity_CountryList.this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);
        listview.setItemAnimator(new DefaultItemAnimator());
        // Returning true consumes the touch. So while mIsRefreshing is set, the list can neither
        // be scrolled nor tapped until the handler clears the flag.
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mIsRefreshing;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
        // mWorkerThread is not declared here, so it is a member of Activity_Base. It is shut down
        // and cleared after the dialog is stopped.
        mWorkerThread.exit();
        mWorkerThread = null;
    }

    private boolean mIsRefreshing = false;

    /**
     * Marks the list as refreshing before the request starts, so the touch block is already in
     * place while the old adapter is still shown.
     */
    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        mSwipeRefreshWidget.setRefreshing(true);
        flash_type = 2;
        this.QueryLeague();

    }

    @Override
    public void onUpLoad() {

    }

    /**
     * Each call starts a new thread. Two refreshes that overlap both post to the handler, and the
     * one that finishes last sets the adapter.
     */
    private void QueryLeague() {
        if (flash_type == 1)
            if (dialog_load != null)
                dialog_load.create().show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultPacket resultPacket = new ResultPacket();

                // Only token and country_id change between calls. The other arguments are fixed.
                Request_League request_country = new Request_League(Activity_CountryList.this, token, 0, 0, country_id, "");
                resultPacket = request_country.DealProcess();


                // Sends what 100 with the parsed league vector on success, or what 999 with the
                // error description. The handler's switch cases must match these codes.
                if (!resultPacket.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message message = new Message();
                    message.what = 100;
                    message.obj = request_country.leaguesVec;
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

    // 把查询结果赋值

    private Handler handler = new Handler() {
        // Runs on the main thread because the Handler is created while the activity is built. This
        // is why it may touch views that the worker thread must not touch.
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 100: {
                    if (dialog_load != null)
                        dialog_load.DialogStop();

                    // Both branches clear the refreshing state first, so the spinner stops and
                    // touches are accepted again whatever the result.
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    Vector<LeaguesInfo> more = (Vector<LeaguesInfo>) msg.obj;

                    // A null or empty vector hides the list and shows tv_msg, and the old adapter
                    // stays attached. A non-empty one replaces the adapter completely rather than
                    // appending to it.
                    if (more != null && more.size() > 0) {
                        mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                        tv_msg.setVisibility(View.GONE);
                        showVec = more;
                        SaiShiShuJuAdapter adapter_saishi = new SaiShiShuJuAdapter(more);
                        listview.setAdapter(adapter_saishi);
                    } else {
                        mSwipeRefreshWidget.setVisibility(View.GONE);
                        tv_msg.setVisibility(View.VISIBLE);
                    }

                    super.handleMessage(msg);
                }
                break;

                case 999:
                    if (dialog_load != null)
                        dialog_load.DialogStop();

                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    // No toast is shown when the description is empty. Any other text is first
                    // mapped to a message through MarketUtils.GetErrorMessageByErrorCode.
                    if (!msg.obj.toString().equals(""))
                        Toast.makeText(Activity_CountryList.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
                    super.handleMessage(msg);
                    break;


            }
        }
    };


    /**
     * Shows each league as a row, and shows a letter header above rows whose isTag is 1. The last
     * adapter position is kept for a footer or an empty placeholder.
     */
    public class SaiShiShuJuAdapter extends SwipeRecyclerViewAdapter {

        private Vector<LeaguesInfo> vector = new Vector<LeaguesInfo>();
        private Context context;

        protected static final int TYPE_ITEM = 10; // Normal Item View
        private static final int TYPE_NULL = -1; // Layout contain only NullViewHolder
        private static final int TYPE_FOOTER = 1; // Layout contain only FooterViewHolder

        /**
         * The field's starting empty Vector is replaced by the caller's vector. The handler only
         * builds this adapter with a non-null, non-empty vector.
         */
        public SaiShiShuJuAdapter(Vector<LeaguesInfo> vector) {
            context = Activity_CountryList.this;
            this.vector = vector;
        }


        @Override
        public int GetItemCount() {
            return vector.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The last position as counted by getItemCount() is a footer when isFullScreen is true
            // and an empty TextView holder otherwise. For example, if getItemCount() returns 5,
            // positions 0–3 are league rows and position 4 is the footer or placeholder.
            if (!isFullScreen && position + 1 == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }


        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                // The footer holder is also kept in footerHolder, the field the base adapter
                // holds.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.footerHolder = new FooterViewHolder(view);
                holder = this.footerHolder;
            } else if (viewType == TYPE_NULL) {
                holder = new NullViewHolder(new TextView(parent.getContext()));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saishi, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // The footer's footerRiv view is always hidden here, since onUpLoad loads nothing
            // more.
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                h.footerRiv.setVisibility(View.GONE);
            } else if (holder instanceof ItemViewHolder) {
                final LeaguesInfo model = vector.get(position);
                // isTag 1 marks the first league under a new initial, so its row shows that
                // initial as a section header. Other rows hide the tag, which also clears a header
                // left over from a recycled view.
                if (model.isTag == 1) {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_tag.setText(model.initial);
                } else {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).tv_name.setText(model.name);
                ((ItemViewHolder) holder).line.setVisibility(View.GONE);
                ((ItemViewHolder) holder).line_fenge.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_CountryList.this, Activity_LeagueZhuYe_L.class);
                        intent.putExtra("league_name", model.name);
                        intent.putExtra("league_id", model.id);
                        startActivity(intent);
                    }
                });
            }

        }

        /**
         * Holds the row views found once when the holder is made, so binding does not repeat
         * findViewById.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {


            public LinearLayout layout_item;
            public TextView tv_tag, tv_name;
            public View line, line_fenge;

            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                line = itemView.findViewById(R.id.line);
                line_fenge = itemView.findViewById(R.id.line_fenge);
            }
        }
    }

    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the activity the same way the top-left button does. Returning true
        // stops the base class from handling the key as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng analytics session is resumed here and paused in onPause, so each visible
        // period of this screen is counted.
        MobclickAgent.onResume(Activity_CountryList.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(Activity_CountryList.this);
    }
}
