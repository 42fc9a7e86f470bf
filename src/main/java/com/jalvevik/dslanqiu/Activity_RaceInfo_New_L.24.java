package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Detail screen listing the paid picks (jingcaiVec_shoufei) for one race, with pull-to-refresh and
 * load-more callbacks.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener {

    private Vector<JingCaiInfo> jingcaiVec_shoufei;

    private SharedPreferences sp;

    /**
     * Selects which ranking-label helper the list uses: 2 uses MarketUtils.GetUserBangDan with the
     * in-play flag, any other value uses the adapter's own GetUserBangDan.
     */
    private int index_jingcai = 1;

    private RaceViewInfo_L raceViewInfo;

    private String token;

    /**
     * Holds two row layouts: ItemViewHolder_1 has a host/guest pair of rate bars, ItemViewHolder_2
     * has a win/level/lose triple.
     */
    public class JingCaiStatAdapter extends SwipeRecyclerViewAdapter {
        public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
            public View view_host, view_guest;
            public TextView tv_host_rate, tv_host_text, tv_guest_rate, tv_guest_text,
                    tv_mid_text, tv_host_jiegou, tv_guest_jiegou;
            public LinearLayout layout_item, layout_host, layout_guest;

            public ItemViewHolder_1(View v) {
                super(v);

                layout_item = (LinearLayout) v.findViewById(R.id.layout_item);
                view_host = v.findViewById(R.id.view_host);
                view_guest = v.findViewById(R.id.view_guest);
                tv_host_rate = (TextView) v.findViewById(R.id.tv_host_rate);
                tv_host_text = (TextView) v.findViewById(R.id.tv_host_text);
                tv_guest_rate = (TextView) v.findViewById(R.id.tv_guest_rate);
                tv_guest_text = (TextView) v.findViewById(R.id.tv_guest_text);
                tv_mid_text = (TextView) v.findViewById(R.id.tv_mid_text);
                layout_host = (LinearLayout) v.findViewById(R.id.layout_host);
                layout_guest = (LinearLayout) v.findViewById(R.id.layout_guest);
                tv_host_jiegou = (TextView) v.findViewById(R.id.tv_host_jiegou);
                tv_guest_jiegou = (TextView) v.findViewById(R.id.tv_guest_jiegou);
            }
        }

        public class ItemViewHolder_2 extends RecyclerView.ViewHolder {
            public View view_win, view_level, view_lose;
            public TextView tv_win_rate, tv_level_rate, tv_lose_rate, tv_win_jieguo,
                    tv_level_jieguo, tv_lose_jieguo, tv_mid_text, tv_win_text, tv_level_text,
                    tv_lose_text;
            public LinearLayout layout_item, layout_win, layout_level, layout_lose;

            public ItemViewHolder_2(View v) {
                super(v);

                layout_item = (LinearLayout) v.findViewById(R.id.layout_item);
                view_win = v.findViewById(R.id.view_win);
                view_level = v.findViewById(R.id.view_level);
                view_lose = v.findViewById(R.id.view_lose);
                layout_win = (LinearLayout) v.findViewById(R.id.layout_win);
                layout_level = (LinearLayout) v.findViewById(R.id.layout_level);
                layout_lose = (LinearLayout) v.findViewById(R.id.layout_lose);
                tv_win_rate = (TextView) v.findViewById(R.id.tv_win_rate);
                tv_level_rate = (TextView) v.findViewById(R.id.tv_level_rate);
                tv_lose_rate = (TextView) v.findViewById(R.id.tv_lose_rate);
                tv_win_jieguo = (TextView) v.findViewById(R.id.tv_win_jieguo);
                tv_level_jieguo = (TextView) v.findViewById(R.id.tv_level_jieguo);
                tv_lose_jieguo = (TextView) v.findViewById(R.id.tv_lose_jieguo);
                tv_mid_text = (TextView) v.findViewById(R.id.tv_mid_text);
                tv_win_text = (TextView) v.findViewById(R.id.tv_win_text);
                tv_level_text = (TextView) v.findViewById(R.id.tv_level_text);
                tv_lose_text = (TextView) v.findViewById(R.id.tv_lose_text);
            }
        }
    }

    /**
     * Adapter for the pick rows. The last adapter position is never a pick: it is either the
     * loading footer or an empty placeholder.
     */
    public class JingcaiAdapter extends SwipeRecyclerViewAdapter {

        protected static final int TYPE_ITEM = 10;
        private final static int TYPE_FOOTER = 1;
        /**
         * Negative so it can never collide with TYPE_ITEM or TYPE_FOOTER.
         */
        private final static int TYPE_NULL = -1;

        /**
         * Bound to the enclosing activity when the adapter is created, so Picasso loads are tied
         * to that activity.
         */
        private Context context = Activity_RaceInfo_New_L.this;

        // 根据榜单类型返回排名文字
        public String GetUserBangDan(String type, int order) {
            if (type.equals("zhuanjia_week_yinglilv"))
                return "周专家榜第" + order + "名";
            else if (type.equals("zhuanjia_month_yinglilv"))
                return "月专家榜第" + order + "名";
            else if (type.equals("zhuanjia_quarter_yinglilv"))
                return "季专家榜第" + order + "名";
            else
                return "";
        }

        @Override
        public int GetItemCount() {
            // Counts picks only. The footer or placeholder row is handled through getItemCount()
            // and getItemViewType.
            return jingcaiVec_shoufei.size();
        }

        @Override
        public int getItemViewType(int position) {
            // When the list does not fill the screen, the last row is an empty TextView, so no
            // loading footer is drawn.
            if (!isFullScreen && position + 1 == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                // 刷新脚布局获取
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is also kept in footerHolder, not only returned.
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                TextView tv = new TextView(parent.getContext());
                holder = new NullViewHolder(tv);
            } else {
                // item布局获取
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_jingcai_shijian_1, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder viewHolder = (FooterViewHolder) holder;
                if (viewHolder.footerRiv.getVisibility() == View.VISIBLE) {
                    // The spinner only starts while the footer is visible and loading is not
                    // complete, so a finished list shows no spinning footer.
                    if (!isComplete) {
                        viewHolder.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                final JingCaiInfo model = jingcaiVec_shoufei.get(position);
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).layout_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing or empty token means the user is not logged in. The "from"
                        // extra tells the login screen where the user came from.
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_L.this,
                                    Activity_Login.class);
                            intent.putExtra("from", "Activity_RaceInfo_New_L");
                            startActivity(intent);
                        } else {
                            // Tapping your own entry does nothing. If "user_id" is absent, the
                            // fallback is 0.
                            if (model.user_id != sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_L.this,
                                        Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", model.user_id);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the race's current data, end state, status and direction onto the
                        // pick on every tap, before any branch runs. The detail screen is then
                        // opened with only the pick id.
                        model.race_data = raceViewInfo.raceInfo_data;
                        model.race_end = raceViewInfo.raceInfo_end;
                        model.race_ml = raceViewInfo.status_ml;
                        model.is_reverse_dir = raceViewInfo.is_reverse_dir;
                        // A free pick (0 coins), or a paid one already unlocked (can_view_jingcai
                        // == 1), opens the detail directly. Otherwise the user must bind a phone
                        // or confirm payment.
                        if (model.shoufei_coin == 0) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_L.this,
                                    Activity_JingCaiDetail.class);
                            intent.putExtra("jingcai_id", model.id);
                            intent.putExtra("from", "");
                            startActivity(intent);
                        } else {
                            if (model.can_view_jingcai == 1) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_L.this,
                                        Activity_JingCaiDetail.class);
                                intent.putExtra("jingcai_id", model.id);
                                intent.putExtra("from", "");
                                startActivity(intent);
                            } else {
                                // With no bound mobile, payment is blocked. An email containing
                                // either listed domain is sent to Activity_BindAccount_1, any
                                // other email to Activity_BindPhone, both with type 1.
                                if (sp.getString("mobile", "").equals("")) {
                                    if (sp.getString("email", "").indexOf("@football-site.example") >= 0
                                            || sp.getString("email", "").indexOf("@basketball-site.example") >= 0) {
                                        final Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                                Activity_RaceInfo_New_L.this);
                                        builder.setCannel(true);
                                        builder.setMessage("购买竞猜需先绑定手机");
                                        builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(
                                                                Activity_RaceInfo_New_L.this,
                                                                Activity_BindAccount_1.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    } else {
                                        final Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                                Activity_RaceInfo_New_L.this);
                                        builder.setCannel(true);
                                        builder.setMessage("购买竞猜需先绑定手机");
                                        builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(
                                                                Activity_RaceInfo_New_L.this,
                                                                Activity_BindPhone.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    }

                                } else {
                                    final Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                            Activity_RaceInfo_New_L.this);
                                    builder.setCannel(true);
                                    builder.setMessage("您需要支付" + model.shoufei_coin + "球币");
                                    builder.setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // BuyJingCai runs before the dialog is dismissed.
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
                ((ItemViewHolder) holder).tv_username.setText(model.username);

                // Built for each bind in the device's default time zone. add_time is expected in
                // the same "yyyy/MM/dd HH:mm:ss" layout and at least 16 characters long, otherwise
                // substring throws.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // Characters 0–10 are the date. A pick added today shows "HH:mm" (chars 11–16),
                // any other day shows "MM/dd" (chars 5–10).
                if (sdf.format(new Date()).substring(0, 10)
                        .equals(model.add_time.substring(0, 10))) {
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 10));
                }

                // A type not in this chain leaves tv_type and img_type as they were, so a recycled
                // row keeps its previous values. The half-time variants reuse the full-time icons.
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 让分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 总分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 胜负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 让分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 总分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("half_win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 胜负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                }

                // With status "全", the settlement code in jieguo is shown. The codes are -50
                // cancelled, -10 lose, -5 lose half, 0 push, 5 win half and 10 win. "-100" shows
                // no result and falls back to the rank label.
                if (raceViewInfo.status.equals("全")) {
                    // Only the settled codes set a 14sp size, so this branch keeps whatever size
                    // the row already had.
                    if (model.jieguo.equals("-100")) {
                        if (model.shoufei_coin > 0) {
                            // The rank label appears only for paid picks whose type is non-empty
                            // and whose order is non-zero. Every other case clears the text.
                            if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
                                ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources()
                                        .getColor(R.color.siheyi_textcolor));
                                ((ItemViewHolder) holder).tv_jieguo.setText(GetUserBangDan(
                                        model.bangdan_type, model.bangdan_order));
                            } else {
                                ((ItemViewHolder) holder).tv_jieguo.setText("");
                            }
                        } else {
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                        }
                    } else if (model.jieguo.equals("-50")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("取消");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("-10")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("-5")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输半");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("0")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("走");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("5")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢半");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_1));
                    } else if (model.jieguo.equals("10")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14f);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢");
                        ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(
                                R.color.jingcai_jieguo_1));
                    }
                } else {
                    // Before status "全", there is never a result, only the same rank-label rule as
                    // the "-100" case.
                    if (model.shoufei_coin > 0) {
                        if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
                            ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources()
                                    .getColor(R.color.siheyi_textcolor));
                            // index_jingcai == 2 passes bangdan_is_inplay to the MarketUtils
                            // helper. Other values use the three-type local helper.
                            if (index_jingcai == 2) {
                                ((ItemViewHolder) holder).tv_jieguo.setText(MarketUtils
                                        .GetUserBangDan(model.bangdan_type, model.bangdan_order,
                                                model.bangdan_is_inplay));
                            } else {
                                ((ItemViewHolder) holder).tv_jieguo.setText(GetUserBangDan(
                                        model.bangdan_type, model.bangdan_order));
                            }
                        } else {
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                        }
                    } else {
                        ((ItemViewHolder) holder).tv_jieguo.setText("");
                    }
                }

                // The price line is hidden for free picks. For paid ones the coin amount is
                // wrapped in a red font tag rendered through Html.fromHtml.
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html
                            .fromHtml("收费：<font color='#E45050'>" + model.shoufei_coin
                                    + "球币</font>"));
                }

                // With status "全", content is always shown, even for paid picks not yet bought.
                // Before that, only free or already-bought picks show their content.
                boolean showlayout = true;
                if (raceViewInfo.status.equals("全")) {
                    showlayout = true;
                } else {
                    if (model.shoufei_coin == 0) {
                        // 无需收费的竞猜
                        showlayout = true;
                    } else {
                        // 需要收费的竞猜
                        if (model.can_view_jingcai == 1) {
                            // 已经购买过了
                            showlayout = true;
                        } else {
                            // 没有购买过
                            showlayout = false;
                        }
                    }
                }
                if (showlayout) {
                    // The direction flag is passed so the content text follows the race's
                    // is_reverse_dir.
                    String neirong = MarketUtils.GetJingCaiContentByType(model, raceViewInfo.is_reverse_dir);
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：" + neirong);
                } else {
                    // Runs after the type chain above, so when is_hide_type is 1 this type text
                    // and icon replace it. If is_hide_type is not 1, the real type stays visible
                    // while the content is hidden.
                    if (model.is_hide_type == 1) {
                        ((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
                        ((ItemViewHolder) holder).img_type
                                .setImageResource(R.drawable.jingcai_type_shoufei);
                    }
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
                }

                // reason must be non-null. Only an empty string hides the analysis icon.
                if (model.reason.equals("")) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
