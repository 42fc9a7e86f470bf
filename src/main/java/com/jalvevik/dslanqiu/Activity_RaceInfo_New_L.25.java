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
import android.widget.ImageView;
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
 * Shows picks for one race. Login checks read token, and the purchase flow reads the stored mobile
 * and email from sp.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener {
    private SharedPreferences sp;
    private String token;
    /**
     * Starts at 1. A value of 2 makes paid rows use the MarketUtils rank label.
     */
    private int index_jingcai = 1;
    private RaceViewInfo_L raceViewInfo;
    private Vector<JingCaiInfo> jingcaiVec_guanzhu;

    /**
     * Lists picks from jingcaiVec_guanzhu using the item_jingcai_shijian_1 row layout. The last
     * slot is a footer or an empty view depending on isFullScreen.
     */
    public class JingcaiGuanZhuAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM = 10;
        private Context context = Activity_RaceInfo_New_L.this;

        private static final int TYPE_NULL = -1;

        @Override
        public int GetItemCount() {
            // Counts only the entries in jingcaiVec_guanzhu.
            return jingcaiVec_guanzhu.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public ImageView img_userhead, img_uservip, img_type;
            public TextView tv_username, tv_type, tv_time, tv_jieguo, tv_shoufei, tv_neirong;
            public LinearLayout layout_user;
            public ImageView img_fenxi;

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);

                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);

                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);

                layout_user = (LinearLayout) itemView.findViewById(R.id.layout_user);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
            }
        }

        /**
         * Maps the three ranking types to a week, month or quarter label with the rank. For
         * example, ("zhuanjia_month_yinglilv", 3) gives "月专家榜第3名". Any other type gives an empty
         * string.
         */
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
        public int getItemViewType(int position) {
            if (isFullScreen)// 全屏显示
            {
                // The last adapter position is never a data row. In full-screen mode it gets the
                // loading footer, otherwise an empty holder. Only earlier positions reach
                // jingcaiVec_guanzhu.get(position) in onBindItemViewHolder.
                if (position + 1 == getItemCount())
                    return TYPE_FOOTER;
            } else {
                if (position + 1 == getItemCount())
                    return TYPE_NULL;
            }

            return TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                // Inflating with a null parent drops the root's XML layout params, so full width
                // and wrapped height are set here.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is kept in footerHolder as well as returned.
                footerHolder = new FooterViewHolder(itemView);
                return footerHolder;
            }
            else if (viewType == TYPE_NULL) {
                // A bare TextView with no content fills the reserved last slot when not in
                // full-screen mode.
                return new NullViewHolder(new TextView(parent.getContext()));
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_jingcai_shijian_1, null);
                // Same as for the footer: the null-parent inflate needs explicit params to fill
                // the row width.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder footer = (FooterViewHolder) holder;
                // The spinner is started only when the footer is visible and loading has not
                // finished.
                if (footer.footerRiv.getVisibility() == View.VISIBLE) {
                    if (!isComplete) {
                        footer.footerRiv.startRotate();
                    }
                }
            }
            else if (holder instanceof ItemViewHolder) {
                final JingCaiInfo model = jingcaiVec_guanzhu.get(position);

                // The avatar shows the default head until Picasso loads photo_url, then it is
                // cropped to a circle.
                Picasso.with(context).load(model.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into((ImageView) ((ItemViewHolder) holder).img_userhead);

                ((ItemViewHolder) holder).layout_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty token means the user is not logged in, so the login
                        // screen opens, tagged with this activity's name in "from".
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_RaceInfo_New_L");
                            startActivity(intent);
                        } else {
                            // Tapping your own avatar does nothing; only other users' pages are
                            // opened. A missing stored user_id reads as 0.
                            if (model.user_id != sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_L.this, Activity_YongHuZhuYe.class);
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
                        // The race's fields are copied onto the shared model before any branch
                        // runs. This way the model carries them whether the detail page opens or
                        // BuyJingCai is called from the dialog.
                        model.race_data = raceViewInfo.raceInfo_data;
                        model.race_end = raceViewInfo.raceInfo_end;
                        model.race_ml = raceViewInfo.status_ml;
                        model.is_reverse_dir = raceViewInfo.is_reverse_dir;
                        // Free picks open the detail page directly. Paid picks open it only when
                        // can_view_jingcai is 1; otherwise the purchase path below runs.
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
                                intent.setClass(
                                        Activity_RaceInfo_New_L.this,
                                        Activity_JingCaiDetail.class);
                                intent.putExtra("jingcai_id", model.id);
                                intent.putExtra("from", "");
                                startActivity(intent);
                                return;
                            }
                            // 购买竞猜
                            if (sp.getString("mobile", "").equals("")) {
                                // accounts with one of these email domains bind an account, others bind a phone
                                if (sp.getString("email", "").indexOf("@mail-a.example") >= 0
                                        || sp.getString("email", "").indexOf("@mail-b.example") >= 0) {
                                    // Both bind dialogs show the same message and differ only in
                                    // the screen the confirm button opens. Both pass type 1.
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(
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
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_RaceInfo_New_L.this,
                                                            Activity_BindAccount_1.class);
                                                    intent.putExtra("type", 1);
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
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
                                                public void onClick(
                                                        DialogInterface dialog,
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
                                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                        Activity_RaceInfo_New_L.this);
                                builder.setCannel(true);
                                // The confirm dialog states the price in 球币, taken from
                                // shoufei_coin.
                                builder.setMessage("您需要支付" + model.shoufei_coin + "球币");
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                // BuyJingCai runs only after the user confirms the price shown in
                                // the message. Cancelling just closes the dialog.
                                builder.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                BuyJingCai(model);
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }
                        }
                    }
                });

                ((ItemViewHolder) holder).tv_username.setText(model.username);

                // The pattern matches the add_time layout, so the two 10-character date prefixes
                // can be compared directly.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // add_time must follow the same "yyyy/MM/dd HH:mm:ss" layout and be at least 16
                // characters long, or substring throws. The first 10 characters are the date.
                // Picks made today show substring(11, 16), i.e. "HH:mm"; older ones show
                // substring(5, 10), i.e. "MM/dd". "Today" is taken in the device's default time
                // zone.
                if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10)))
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
                else
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 10));

                // Half-game types reuse the full-game icons; only the text says 半场. yazhu_coin is
                // shown in brackets as 积分.
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 让分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 总分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 胜负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 让分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 总分 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("half_win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 胜负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                }

                // With status "全" the result code in jieguo decides the text and colour. Code
                // "-100" instead falls back to the rank label for paid picks, the same as the
                // other status branch.
                if (raceViewInfo.status.equals("全")) {
                    if (model.jieguo.equals("-100")) {
                        if (model.shoufei_coin > 0) {
                            // A rank label is shown only when both a ranking type and a non-zero
                            // order are present. Otherwise the result text is cleared.
                            if (model.bangdan_type.equals("") || model.bangdan_order == 0) {
                                ((ItemViewHolder) holder).tv_jieguo.setText("");
                            } else {
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setTextColor(getResources().getColor(
                                                R.color.siheyi_textcolor));
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(GetUserBangDan(model.bangdan_type,
                                                model.bangdan_order));
                            }
                        } else
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                    } else if (model.jieguo.equals("-50")) // 取消
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("取消");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("-10")) // 输
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("-5")) // 输半
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输半");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("0")) // 走
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("走");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("5")) // 赢半
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢半");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                    } else if (model.jieguo.equals("10")) // 赢
                    {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                    }
                } else {
                    // Outside status "全" no result is shown. Paid picks may show a rank label, and
                    // free picks get empty text.
                    if (model.shoufei_coin > 0) {
                        if (model.bangdan_type.equals("") || model.bangdan_order == 0) {
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                        } else {
                            ((ItemViewHolder) holder).tv_jieguo
                                    .setTextColor(getResources().getColor(
                                            R.color.siheyi_textcolor));
                            // index_jingcai equal to 2 switches to the MarketUtils label, which
                            // also takes bangdan_is_inplay. Any other value uses this adapter's
                            // GetUserBangDan.
                            if (index_jingcai == 2)
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(MarketUtils.GetUserBangDan(model.bangdan_type,
                                                model.bangdan_order, model.bangdan_is_inplay));
                            else
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(GetUserBangDan(model.bangdan_type,
                                                model.bangdan_order));
                        }
                    } else
                        ((ItemViewHolder) holder).tv_jieguo.setText("");
                }

                // Visibility is set in both branches because holders are reused between rows. For
                // example, shoufei_coin 20 shows "收费：20球币" with the amount in red.
                if (model.shoufei_coin == 0)
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
                else {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>"
                            + model.shoufei_coin + "球币</font>"));
                }

                // The pick content is revealed when status is "全", when the pick is free, or when
                // can_view_jingcai is 1. In every other case both lines read "需付费查看".
                boolean showlayout = false;
                if (raceViewInfo.status.equals("全"))
                    showlayout = true;
                else {
                    if (model.shoufei_coin == 0)
                        showlayout = true;
                    else {
                        if (model.can_view_jingcai == 1)
                            showlayout = true;
                    }
                }

                if (showlayout) {
                    String content = MarketUtils.GetJingCaiContentByType(model,
                            raceViewInfo.is_reverse_dir);
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：" + content);
                } else {
                    // This runs after the type line was filled in above, so for hidden-type picks
                    // the paid placeholder replaces the real type text and icon.
                    if (model.is_hide_type == 1) {
                        ((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
                        ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
                    }
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
                }
                // The analysis icon appears only when the pick has a non-empty reason.
                if (model.reason.equals(""))
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                else
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Declares only a row holder with the same views as the holder in JingcaiGuanZhuAdapter.
     */
    public class JingcaiAdapter extends SwipeRecyclerViewAdapter {
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public ImageView img_userhead, img_uservip, img_type;
            public TextView tv_username, tv_type, tv_time, tv_jieguo, tv_shoufei, tv_neirong;
            public LinearLayout layout_user;
            public ImageView img_fenxi;

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);

                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);

                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);

                layout_user = (LinearLayout) itemView.findViewById(R.id.layout_user);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
            }
        }
    }

}
