package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dslanqiu.utils.CircleTransform;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Feed screen. It handles clicks and refresh or load-more through SwipeRecyclerView, and builds
 * its rows in DongTaiMeAdapter.
 */
public class Activity_Main extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
    /**
     * Width passed to MarketUtils.DrawRaceView and MarketUtils.SetPicture_DongTai for sizing race
     * and picture views.
     */
    private int ScreenWidth;
    /**
     * Loaded feed items, indexed directly by adapter position.
     */
    private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;
    private RelativeLayout layout;
    private SharedPreferences sp;
    private String token;
    /**
     * Total item count; once dongtaiInfoVec_wgzd reaches it, the footer spinner is hidden.
     */
    private int total_wgzd;
    private TextView tv_leagueName;
    /**
     * Race or jingcai views built once per dongtai id and reattached on later binds instead of
     * being rebuilt.
     */
    private HashMap<Integer, View> dongtaiHashMap_me = new HashMap<>();

    /**
     * Binds the footer spinner and each feed row. A row's lower block depends on sync_type: race
     * comment, jingcai, or plain post with pictures.
     */
    public class DongTaiMeAdapter extends SwipeRecyclerViewAdapter {
        private LayoutInflater _mInflater;
        /**
         * The adapter holds the activity itself as its context, so every intent and resource
         * lookup here uses the activity.
         */
        private Context context = Activity_Main.this;
        public DongTaiMeAdapter() {
            _mInflater = LayoutInflater.from(Activity_Main.this);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // Once every item counted by total_wgzd is loaded, the footer spinner is hidden.
                // This method never makes it visible again. An empty vector with a total of zero
                // also hides it.
                if (dongtaiInfoVec_wgzd.size() >= total_wgzd) {
                    h.footerRiv.setVisibility(View.GONE);
                } else {
                    // Rotation starts only if the spinner is still visible and isComplete is
                    // false, so a hidden footer never spins.
                    if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                // position indexes dongtaiInfoVec_wgzd directly. Item rows therefore have to come
                // before the footer, with no header offset.
                final DongTaiInfo model = dongtaiInfoVec_wgzd.get(position);
                // The avatar is loaded with a circular transform, and defaulthead is shown until
                // the image arrives.
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty token counts as logged out. Every listener in this
                        // adapter uses this same test before any action that needs an account.
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_Main");
                            startActivity(intent);
                        } else {
                            // The own-user test runs first, so the logged-in user always gets the
                            // broadcast, even if their id is 142575. sp.getInt falls back to 0, so
                            // an author with user_id 0 would match a user with no stored id.
                            if (model.user_id == sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setAction("com.jalvevik.dslanqiu.gerenzhuye");
                                sendBroadcast(intent);
                            } else if (model.user_id == 142575) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_Main.this, Activity_ZhuanTi_GuanFang.class);
                                intent.putExtra("user_id", 142575);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_Main.this, Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", model.user_id);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // new_editor 1 posts open Activity_ZhuanTi_Detail and all others open
                        // Activity_DongTaiDetail. Both receive the same "dongtai_id" extra.
                        if (model.new_editor == 1) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        }
                    }
                });
                ((ItemViewHolder) holder).tv_username.setText(model.username);
                // A league post shows "#" plus the league name in the league colour and opens that
                // league's page. Other posts show the ranking text from
                // MarketUtils.GetUserBangDan_All instead.
                if (model.is_liansaizixun == 1) {
                    ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.dongtai_league_bg));
                    ((ItemViewHolder) holder).tv_bangdan.setText("#" + model.leagueInfo.name);
                    ((ItemViewHolder) holder).tv_bangdan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_LeagueZhuYe_L.class);
                            intent.putExtra("league_name", model.leagueInfo.name);
                            intent.putExtra("league_id", model.leagueInfo.id);
                            startActivity(intent);
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).tv_bangdan.setText(MarketUtils.GetUserBangDan_All(model.bangdan_type, model.bangdan_order, model.bangdan_is_inplay));
                    // The colour depends only on the boolean from MarketUtils.GetUserBangDanType:
                    // true gives yinglilv_zheng and false gives raceview_lishi_blue.
                    if (MarketUtils.GetUserBangDanType(model.bangdan_type)) {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                    }
                }
                // The pin icon is set both ways, so a recycled holder never keeps the previous
                // item's icon.
                if (model.is_user_top == 1) {
                    ((ItemViewHolder) holder).img_is_top.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).img_is_top.setVisibility(View.GONE);
                }
                if (model.sync_type.equals("bk_race_comment")) {
                    // add_time is expected in the same "yyyy/MM/dd HH:mm:ss" shape as this
                    // formatter. The slices rely on fixed positions: 0 to 10 is the date, 11 to 16
                    // is HH:mm, and 5 to 10 is MM/dd.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String todayDate = sdf.format(new Date());
                    String show_time = "";
                    // "Today" is a text compare against the device clock in its default time zone.
                    // An add_time shorter than 16 characters throws
                    // StringIndexOutOfBoundsException. An add_time using other separators never
                    // matches today, so it always shows the dated form.
                    if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
                        show_time = model.add_time.substring(11, 16);
                    } else {
                        // For race comments an older post shows only MM/dd, because the race clock
                        // may be appended in brackets after it. Other posts show MM/dd HH:mm
                        // instead.
                        show_time = model.add_time.substring(5, 10);
                    }
                    // An empty race_status shows the bare time. Otherwise the text from
                    // MarketUtils.GetCommentTime for that status and score is added in brackets.
                    if (model.commentInfo.race_status.equals("")) {
                        ((ItemViewHolder) holder).tv_time.setText(show_time);
                    } else {
                        ((ItemViewHolder) holder).tv_time.setText(show_time + "(" + MarketUtils.GetCommentTime(model.commentInfo.race_status, model.commentInfo.race_score) + ")");
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String todayDate = sdf.format(new Date());
                    String show_time = "";
                    if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
                        show_time = model.add_time.substring(11, 16);
                    } else {
                        // Unlike the race comment branch, older posts keep the hour and minute, so
                        // the slice runs from 5 to 16.
                        show_time = model.add_time.substring(5, 16);
                    }
                    ((ItemViewHolder) holder).tv_time.setText(show_time);
                }
                ((ItemViewHolder) holder).tv_commont_cnt.setText(model.comment_cnt + "");
                ((ItemViewHolder) holder).img_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Main.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_Main");
                            startActivity(intent);
                        } else {
                            if (model.user_id == sp.getInt("user_id", 0)) {
                                // The third builder argument depends on the viewer: 4 for the
                                // user's own post, 2 for a followed author, 1 otherwise. The sixth
                                // argument is always 1 here, and is_closed is passed through
                                // unchanged.
                                Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_Main.this, Activity_Main.this, 4, model.user_id, model.id, 1, model.is_closed);
                                builder.setCannel(true);
                                builder.create().show();
                            } else {
                                // Only an is_followed value of exactly 1 selects mode 2. Any other
                                // value falls to mode 1.
                                if (model.is_followed == 1) {
                                    Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_Main.this, Activity_Main.this, 2, model.user_id, model.id, 1, model.is_closed);
                                    builder.setCannel(true);
                                    builder.create().show();
                                } else {
                                    Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_Main.this, Activity_Main.this, 1, model.user_id, model.id, 1, model.is_closed);
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            }

                        }

                    }
                });
                // Unlike the comment and jingcai race views, this synced race view is rebuilt on
                // every bind, so it always reflects the current diaryInfo_tongbu_race. A
                // status_num of -1 hides the block entirely.
                if (model.is_have_tongbu_race) {
                    if (model.diaryInfo_tongbu_race.status_num == -1) {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
                        View view = MarketUtils.DrawRaceView(Activity_Main.this, model.diaryInfo_tongbu_race, ScreenWidth);
                        // The view returned by DrawRaceView must contain R.id.layout_stat,
                        // otherwise setting the listener throws NullPointerException.
                        LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                        layout_stat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A logged-out tap opens a confirm dialog (log in to follow
                                // matches) instead of going straight to login. Cancel only
                                // dismisses it.
                                if (token == null || token.equals("")) {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Login is started before the dismiss. The "from"
                                            // extra tells Activity_Login which screen sent it.
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_Main.this, Activity_Login.class);
                                            intent.putExtra("from", "Activity_Main");
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    // An is_faved of 0 follows the race and 1 unfollows it. Any
                                    // other value does nothing. The value is read when the star is
                                    // tapped, not when the row is built.
                                    if (model.diaryInfo_tongbu_race.is_faved == 0) {
                                        Fav(model.diaryInfo_tongbu_race.id);
                                    } else if (model.diaryInfo_tongbu_race.is_faved == 1) {
                                        UnFav(model.diaryInfo_tongbu_race.id);
                                    }
                                }
                            }
                        });
                        ((ItemViewHolder) holder).layout_tongbu_race.addView(view);
                    }
                } else {
                    ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                }
                // Every visibility is set explicitly in each sync_type branch, because holders are
                // recycled. A row that showed pictures or a jingcai card must not keep them.
                if (model.sync_type.equals("bk_race_comment")) {
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.removeAllViewsInLayout();
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content.setText(model.commentInfo.comment);
                    View view;
                    // Reuse the race view already built for this item
                    if (dongtaiHashMap_me.containsKey(model.id)) {
                        view = dongtaiHashMap_me.get(model.id);
                        // A View can have only one parent, and addView throws
                        // IllegalStateException while it still has one. The cached view may still
                        // sit in the container of another recycled holder, so that container is
                        // emptied first. removeAllViews clears every child of that old parent, not
                        // only this view.
                        ViewGroup temp = (ViewGroup) view.getParent();
                        if (temp != null) {
                            temp.removeAllViews();
                        }
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                    } else {

                        // A status_num of -1 marks a deleted race. It uses a one-line layout with
                        // the league short name, the teams and MM/dd in place of a score board.
                        if (model.diaryInfo.status_num == -1) {
                            // Inflating with a null root drops the layout params from the XML
                            // root. The view gets default params when it is added to its parent.
                            view = _mInflater.inflate(R.layout.item_dongtai_race_wuxiao, null);
                            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                            String leagueName = model.diaryInfo.leaguesInfo.short_name;
                            String hostName = model.diaryInfo.hostTeam.name;
                            String guestName = model.diaryInfo.guestTeam.name;
                            // The slice from 5 to 10 is MM/dd and needs race_time to be at least
                            // 10 characters long.
                            String time = model.diaryInfo.race_time.substring(5, 10);
                            tv_content.setText(leagueName + "  " + hostName + " VS " + guestName + "  " + time);
                            ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                        } else {
                            // The status "全" uses the item_dongtai_race_yjjs_l layout and scores
                            // from race_end. "未" uses item_dongtai_race_jjks_l with no scores. Any
                            // other status uses item_dongtai_race_zzjx_l with race_data and the
                            // live clock.
                            if (model.diaryInfo.status.equals("全")) {
                                view = _mInflater.inflate(R.layout.item_dongtai_race_yjjs_l, null);
                                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
                                TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
                                TextView tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
                                TextView tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
                                TextView tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
                                TextView tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
                                TextView tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
                                TextView tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
                                TextView tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
                                TextView tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
                                TextView tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
                                TextView tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
                                TextView view1 = (TextView) view.findViewById(R.id.tv_jieshu);

                                tv_leagueName.setText(model.diaryInfo.leaguesInfo.name);
                                // An empty race_time leaves the inflated text in place. A
                                // non-empty one must have at least 16 characters, giving
                                // "yyyy/MM/dd HH:mm".
                                if (!model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                // The two opening handicaps are joined with "/" here. The "未"
                                // layout uses " / " with spaces instead.
                                tv_chupan.setText("初：" + model.diaryInfo.rangfen_handicap + "/" + model.diaryInfo.daxiao_handicap);
                                // The comment count is capped for display: 10000 shows "9999+" and
                                // 9999 shows as is. This layout does not get the highlight used
                                // for counts above 100 in the others.
                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                // status_ml 2 lays the score out as two halves: q1 and q2 are the
                                // halves, any overtime is shown in the q3 column, and the q4 and
                                // ot columns are blanked. When status_ml is neither 2 nor 4, no
                                // score text is set and the layout's own text stays.
                                if (model.diaryInfo.status_ml == 2) {
                                    tv_host_q1.setText(model.diaryInfo.race_end.host_q1 + "");
                                    tv_guest_q1.setText(model.diaryInfo.race_end.guest_q1 + "");
                                    tv_host_q2.setText(model.diaryInfo.race_end.host_q2 + "");
                                    tv_guest_q2.setText(model.diaryInfo.race_end.guest_q2 + "");
                                    // Overtime appears only when either side has scored more than
                                    // zero in it, so a 0 to 0 overtime stays blank. Example for
                                    // the half layout: 40 + 45 + 8 shows a total of 93.
                                    if (model.diaryInfo.race_end.host_ot > 0 || model.diaryInfo.race_end.guest_ot > 0) {
                                        tv_host_q3.setText(model.diaryInfo.race_end.host_ot + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_end.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_ot) + "");
                                    } else {
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2) + "");
                                    }
                                    tv_host_q4.setText("");
                                    tv_guest_q4.setText("");
                                    tv_host_ot.setText("");
                                    tv_guest_ot.setText("");
                                } else if (model.diaryInfo.status_ml == 4) {
                                    tv_host_q1.setText(model.diaryInfo.race_end.host_q1 + "");
                                    tv_guest_q1.setText(model.diaryInfo.race_end.guest_q1 + "");
                                    tv_host_q2.setText(model.diaryInfo.race_end.host_q2 + "");
                                    tv_guest_q2.setText(model.diaryInfo.race_end.guest_q2 + "");
                                    tv_host_q3.setText(model.diaryInfo.race_end.host_q3 + "");
                                    tv_guest_q3.setText(model.diaryInfo.race_end.guest_q3 + "");
                                    tv_host_q4.setText(model.diaryInfo.race_end.host_q4 + "");
                                    tv_guest_q4.setText(model.diaryInfo.race_end.guest_q4 + "");
                                    if (model.diaryInfo.race_end.host_ot > 0 || model.diaryInfo.race_end.guest_ot > 0) {
                                        tv_host_ot.setText(model.diaryInfo.race_end.host_ot + "");
                                        tv_guest_ot.setText(model.diaryInfo.race_end.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4 + model.diaryInfo.race_end.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4 + model.diaryInfo.race_end.guest_ot) + "");
                                    } else {
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4) + "");
                                    }
                                }
                                // Bolding goes through the TextView's paint directly, which does
                                // not invalidate the view. It takes effect here only because the
                                // view is freshly inflated and has not been drawn yet. Each column
                                // pair compares the raw ints: the higher side is bold and a tie
                                // leaves both normal, so an unplayed 0 to 0 column stays plain.
                                TextPaint tp_h, tp_g;
                                if (model.diaryInfo.race_end.host_q1 > model.diaryInfo.race_end.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q1 < model.diaryInfo.race_end.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q2 > model.diaryInfo.race_end.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q2 < model.diaryInfo.race_end.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q3 > model.diaryInfo.race_end.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q3 < model.diaryInfo.race_end.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q4 > model.diaryInfo.race_end.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q4 < model.diaryInfo.race_end.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_ot > model.diaryInfo.race_end.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_ot < model.diaryInfo.race_end.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                // The totals used for bolding always sum all five fields, whatever
                                // status_ml is. Example: host 25+22+28+20+0 = 95 against guest
                                // 24+26+21+23+0 = 94 makes the host total bold.
                                int total_host = model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4 + model.diaryInfo.race_end.host_ot;
                                int total_guest = model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4 + model.diaryInfo.race_end.guest_ot;
                                if (total_host > total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (total_host < total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, Activity_RaceInfo_New_L.class);
                                        intent.putExtra("raceid", model.diaryInfo.id);
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                        context.startActivity(intent);

                                    }
                                });
                                ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                            } else if (model.diaryInfo.status.equals("未")) {
                                view = _mInflater.inflate(R.layout.item_dongtai_race_jjks_l, null);
                                TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_pankou = (TextView) view.findViewById(R.id.tv_pankou);
                                ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                                TextView view1 = (TextView) view.findViewById(R.id.tv_jieshu);
                                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                                tv_leagueName.setText(model.diaryInfo.leaguesInfo.name);

                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                // A count above 100 switches to the highlighted background and
                                // colour. Exactly 100 stays normal. Both cases are set, so the
                                // pair always matches.
                                if (model.diaryInfo.rcn > 100) {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.yinglilv_zheng));
                                } else {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.gray_1));
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                // Any non-zero live value shows the video icon. Only 0 hides it.
                                if (model.diaryInfo.live == 0) {
                                    img_live_video.setVisibility(View.GONE);
                                } else {
                                    img_live_video.setVisibility(View.VISIBLE);
                                }
                                tv_pankou.setText("初：" + model.diaryInfo.rangfen_handicap + " / " + model.diaryInfo.daxiao_handicap);
                                // This branch also guards against a null race_time before slicing.
                                if (model.diaryInfo.race_time != null && !model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                tv_time.setVisibility(View.GONE);
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, Activity_RaceInfo_New_L.class);
                                        intent.putExtra("raceid", model.diaryInfo.id);
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                        context.startActivity(intent);

                                    }
                                });
                                ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                            } else {
                                view = _mInflater.inflate(R.layout.item_dongtai_race_zzjx_l, null);
                                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
                                TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_daxiao = (TextView) view.findViewById(R.id.tv_daxiao);
                                TextView tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
                                TextView tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
                                TextView tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
                                TextView tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
                                TextView tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
                                TextView tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_rangfen = (TextView) view.findViewById(R.id.tv_rangfen);
                                TextView tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
                                TextView tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
                                TextView tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
                                TextView tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
                                TextView tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
                                TextView tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
                                ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                                TextView tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
                                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);

                                tv_leagueName.setText(model.diaryInfo.leaguesInfo.name);
                                if (!model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                tv_chupan.setText("初：" + model.diaryInfo.rangfen_handicap + "/" + model.diaryInfo.daxiao_handicap);
                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                if (model.diaryInfo.rcn > 100) {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.yinglilv_zheng));
                                } else {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.gray_1));
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                if (model.diaryInfo.live == 0) {
                                    img_live_video.setVisibility(View.GONE);
                                } else {
                                    img_live_video.setVisibility(View.VISIBLE);
                                }
                                // The clock is built as two parts, status_tm then status_ts, each
                                // formatted by MarketUtils.FormatLanQiuTime and joined with a
                                // colon.
                                tv_time.setText(MarketUtils.FormatLanQiuTime(model.diaryInfo.status_tm) + ":" + MarketUtils.FormatLanQiuTime(model.diaryInfo.status_ts));
                                // The period label follows the same two layouts. In the half
                                // layout, status_md 1, 2 and above 2 give first half, second half
                                // and overtime. In the quarter layout, status_md 1 to 4 give the
                                // first to fourth quarter and above 4 gives overtime. Any other
                                // value leaves the label as inflated.
                                if (model.diaryInfo.status_ml == 2) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_jieshu.setText("上半场");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_jieshu.setText("下半场");
                                    } else if (model.diaryInfo.status_md > 2) {
                                        tv_jieshu.setText("加时");
                                    }
                                } else if (model.diaryInfo.status_ml == 4) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_jieshu.setText("第一节");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_jieshu.setText("第二节");
                                    } else if (model.diaryInfo.status_md == 3) {
                                        tv_jieshu.setText("第三节");
                                    } else if (model.diaryInfo.status_md == 4) {
                                        tv_jieshu.setText("第四节");
                                    } else if (model.diaryInfo.status_md > 4) {
                                        tv_jieshu.setText("加时");
                                    }
                                }
                                // For the live score, only periods up to status_md are filled and
                                // later columns are blanked, so a match in its second period shows
                                // two columns. The total sums just the columns shown. A status_md
                                // of zero or below sets no score text at all.
                                if (model.diaryInfo.status_ml == 2) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText("");
                                        tv_guest_q2.setText("");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1) + "");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2) + "");
                                    } else if (model.diaryInfo.status_md > 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_ot + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_ot + "");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_ot) + "");
                                    }
                                } else if (model.diaryInfo.status_ml == 4) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText("");
                                        tv_guest_q2.setText("");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1) + "");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2) + "");
                                    } else if (model.diaryInfo.status_md == 3) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3) + "");
                                    } else if (model.diaryInfo.status_md == 4) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText(model.diaryInfo.race_data.host_q4 + "");
                                        tv_guest_q4.setText(model.diaryInfo.race_data.guest_q4 + "");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4) + "");
                                    } else if (model.diaryInfo.status_md > 4) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText(model.diaryInfo.race_data.host_q4 + "");
                                        tv_guest_q4.setText(model.diaryInfo.race_data.guest_q4 + "");
                                        tv_host_ot.setText(model.diaryInfo.race_data.host_ot + "");
                                        tv_guest_ot.setText(model.diaryInfo.race_data.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4 + model.diaryInfo.race_data.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4 + model.diaryInfo.race_data.guest_ot) + "");
                                    }
                                }
                                TextPaint tp_h, tp_g;
                                if (model.diaryInfo.race_data.host_q1 > model.diaryInfo.race_data.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q1 < model.diaryInfo.race_data.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q2 > model.diaryInfo.race_data.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q2 < model.diaryInfo.race_data.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q3 > model.diaryInfo.race_data.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q3 < model.diaryInfo.race_data.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q4 > model.diaryInfo.race_data.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q4 < model.diaryInfo.race_data.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_ot > model.diaryInfo.race_data.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_ot < model.diaryInfo.race_data.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                int total_host = model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4 + model.diaryInfo.race_data.host_ot;
                                int total_guest = model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4 + model.diaryInfo.race_data.guest_ot;
                                if (total_host > total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (total_host < total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                // The handicaps are shown as received, in their own columns, in
                                // addition to the combined opening line.
                                tv_rangfen.setText(model.diaryInfo.rangfen_handicap);
                                tv_daxiao.setText(model.diaryInfo.daxiao_handicap);
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                            }
                        }
                        // This is set after the status branches, so it covers all four layouts,
                        // including the deleted one. A view keeps a single click listener, so this
                        // replaces any listener set on the same view inside a branch. status_num
                        // is read at click time, not at build time.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (model.diaryInfo.status_num == -1) {
                                    Toast.makeText(Activity_Main.this, "该比赛已删除", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
                                    intent.putExtra("raceid", model.diaryInfo.id);
                                    intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                    Activity_Main.this.startActivity(intent);
                                }

                            }
                        });
                        // Only the race view is cached here. The comment text above it is rebound
                        // on every pass, but this view is built only on the first bind of this
                        // dongtai id.
                        dongtaiHashMap_me.put(model.id, view);
                    }

                } else if (model.sync_type.equals("jingcai")) {
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.removeAllViews();
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    // The reason text is shown only when it is non-empty and can_view_jingcai is
                    // 1. Either condition failing hides the content line.
                    if (model.jingcaiInfo.reason.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        if (model.jingcaiInfo.can_view_jingcai == 1) {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tv_content.setText(model.jingcaiInfo.reason);
                        } else {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        }

                    }
                    View view;
                    // Same cache and parent detach as the comment branch. Here the cached value is
                    // the whole layout_jingcai wrapper, so the jingcai card and its race are
                    // reattached together.
                    if (dongtaiHashMap_me.containsKey(model.id)) {
                        view = dongtaiHashMap_me.get(model.id);
                        ViewGroup temp = (ViewGroup) view.getParent();
                        if (temp != null) {
                            temp.removeAllViews();
                        }
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(view);
                    } else {
                        // The vertical wrapper puts the jingcai card first and the race below it.
                        // This wrapper is what goes into the holder and the cache.
                        LinearLayout layout_jingcai = new LinearLayout(Activity_Main.this);
                        layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        layout_jingcai.setOrientation(LinearLayout.VERTICAL);
                        View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_Main.this, model.jingcaiInfo);
                        view_jingcaiInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A free jingcai (shoufei_coin 0) or one already viewable opens
                                // Activity_JingCaiDetail with from "canturn". Only a paid, not yet
                                // viewable one reaches the purchase path.
                                if (model.jingcaiInfo.shoufei_coin == 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                                    intent.putExtra("jingcai_id", model.jingcaiInfo.id);
                                    intent.putExtra("from", "canturn");
                                    startActivity(intent);
                                } else {
                                    if (model.jingcaiInfo.can_view_jingcai == 1) {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_Main.this, Activity_JingCaiDetail.class);
                                        intent.putExtra("jingcai_id", model.jingcaiInfo.id);
                                        intent.putExtra("from", "canturn");
                                        startActivity(intent);
                                    } else {
                                        // A stored mobile number is required before any payment
                                        // prompt, so the purchase dialog is never shown while
                                        // "mobile" is empty in preferences. Both dialogs on this
                                        // path ask the user to bind a phone first.
                                        if (sp.getString("mobile", "").equals("")) {
                                            // Emails on neither of the two checked domains go to
                                            // Activity_BindPhone. Emails on either domain go to
                                            // Activity_BindAccount_1. Both get type 1 and show the
                                            // same message.
                                            if (sp.getString("email", "").indexOf("@sports-one.example") < 0 && sp.getString("email", "").indexOf("@sports-two.example") < 0) {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                                builder.setCannel(true);
                                                builder.setMessage("购买竞猜需先绑定手机");
                                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(Activity_Main.this, Activity_BindPhone.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.create().show();
                                            } else {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                                builder.setCannel(true);
                                                builder.setMessage("购买竞猜需先绑定手机");
                                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(Activity_Main.this, Activity_BindAccount_1.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.create().show();
                                            }
                                        } else {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            // The price comes from shoufei_coin and is shown in
                                            // the app's coin unit before anything is charged.
                                            builder.setMessage("您需要支付" + model.jingcaiInfo.shoufei_coin + "球币");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The purchase runs only from the positive button,
                                                    // and the dialog is dismissed after the call is
                                                    // made.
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
                        layout_jingcai.addView(view_jingcaiInfo);
                        // A deleted race inside a jingcai gets the same one-line layout as in the
                        // comment branch, with the jingcai background so it matches the card
                        // above.
                        if (model.diaryInfo.status_num == -1) {
                            view = _mInflater.inflate(R.layout.item_dongtai_race_wuxiao, null);
                            LinearLayout layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
                            layout_sub.setBackgroundResource(R.drawable.dongtai_bg_1);
                            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                            String leagueName = model.diaryInfo.leaguesInfo.short_name;
                            String hostName = model.diaryInfo.hostTeam.name;
                            String guestName = model.diaryInfo.guestTeam.name;
                            String time = model.diaryInfo.race_time.substring(5, 10);
                            tv_content.setText(leagueName + "  " + hostName + " VS " + guestName + "  " + time);
                            // The wrapper holds the jingcai card and the deleted-race line. It is
                            // added to the holder here because this branch skips the status
                            // layouts.
                            layout_jingcai.addView(view);
                            ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                        } else {
                            if (model.diaryInfo.status.equals("全")) {
                                view = _mInflater.inflate(R.layout.item_dongtai_race_yjjs_l, null);
                                LinearLayout layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
                                RelativeLayout layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
                                TextView view1 = (TextView) view.findViewById(R.id.tv_leagueName);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
                                TextView tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
                                TextView tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
                                TextView tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
                                TextView tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
                                TextView tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
                                TextView tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
                                TextView tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
                                TextView tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
                                TextView tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
                                TextView tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
                                TextView view2 = (TextView) view.findViewById(R.id.tv_jieshu);
                                // Inside a jingcai the league header is hidden and the background
                                // swapped, because the race sits under the jingcai card. The
                                // scoring rules are the same as in the standalone finished layout.
                                layout_leagueName.setVisibility(View.GONE);
                                layout_sub.setBackgroundResource(R.drawable.dongtai_bg_1);
                                if (!model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                tv_chupan.setText("初：" + model.diaryInfo.rangfen_handicap + "/" + model.diaryInfo.daxiao_handicap);
                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                // Same two-half and four-quarter layout as the standalone finished
                                // race: halves put overtime in the q3 column, and quarters use the
                                // ot column only when overtime is non-zero.
                                if (model.diaryInfo.status_ml == 2) {
                                    tv_host_q1.setText(model.diaryInfo.race_end.host_q1 + "");
                                    tv_guest_q1.setText(model.diaryInfo.race_end.guest_q1 + "");
                                    tv_host_q2.setText(model.diaryInfo.race_end.host_q2 + "");
                                    tv_guest_q2.setText(model.diaryInfo.race_end.guest_q2 + "");
                                    if (model.diaryInfo.race_end.host_ot > 0 || model.diaryInfo.race_end.guest_ot > 0) {
                                        tv_host_q3.setText(model.diaryInfo.race_end.host_ot + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_end.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_ot) + "");
                                    } else {
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2) + "");
                                    }
                                    tv_host_q4.setText("");
                                    tv_guest_q4.setText("");
                                    tv_host_ot.setText("");
                                    tv_guest_ot.setText("");
                                } else if (model.diaryInfo.status_ml == 4) {
                                    tv_host_q1.setText(model.diaryInfo.race_end.host_q1 + "");
                                    tv_guest_q1.setText(model.diaryInfo.race_end.guest_q1 + "");
                                    tv_host_q2.setText(model.diaryInfo.race_end.host_q2 + "");
                                    tv_guest_q2.setText(model.diaryInfo.race_end.guest_q2 + "");
                                    tv_host_q3.setText(model.diaryInfo.race_end.host_q3 + "");
                                    tv_guest_q3.setText(model.diaryInfo.race_end.guest_q3 + "");
                                    tv_host_q4.setText(model.diaryInfo.race_end.host_q4 + "");
                                    tv_guest_q4.setText(model.diaryInfo.race_end.guest_q4 + "");
                                    if (model.diaryInfo.race_end.host_ot > 0 || model.diaryInfo.race_end.guest_ot > 0) {
                                        tv_host_ot.setText(model.diaryInfo.race_end.host_ot + "");
                                        tv_guest_ot.setText(model.diaryInfo.race_end.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4 + model.diaryInfo.race_end.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4 + model.diaryInfo.race_end.guest_ot) + "");
                                    } else {
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4) + "");
                                    }
                                }
                                TextPaint tp_h, tp_g;
                                if (model.diaryInfo.race_end.host_q1 > model.diaryInfo.race_end.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q1 < model.diaryInfo.race_end.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q2 > model.diaryInfo.race_end.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q2 < model.diaryInfo.race_end.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q3 > model.diaryInfo.race_end.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q3 < model.diaryInfo.race_end.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_q4 > model.diaryInfo.race_end.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_q4 < model.diaryInfo.race_end.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_end.host_ot > model.diaryInfo.race_end.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_end.host_ot < model.diaryInfo.race_end.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                int total_host = model.diaryInfo.race_end.host_q1 + model.diaryInfo.race_end.host_q2 + model.diaryInfo.race_end.host_q3 + model.diaryInfo.race_end.host_q4 + model.diaryInfo.race_end.host_ot;
                                int total_guest = model.diaryInfo.race_end.guest_q1 + model.diaryInfo.race_end.guest_q2 + model.diaryInfo.race_end.guest_q3 + model.diaryInfo.race_end.guest_q4 + model.diaryInfo.race_end.guest_ot;
                                if (total_host > total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (total_host < total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                // The race goes into the wrapper, and the wrapper goes into the
                                // holder. Only the wrapper is ever a direct child of
                                // layout_zhuanfajingcai.
                                layout_jingcai.addView(view);
                                ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                            } else if (model.diaryInfo.status.equals("未")) {
                                // Same as the standalone "未" layout, with the header hidden and
                                // the jingcai background. The league name is not set because its
                                // header is hidden.
                                view = _mInflater.inflate(R.layout.item_dongtai_race_jjks_l, null);
                                LinearLayout layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
                                RelativeLayout layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
                                TextView view1 = (TextView) view.findViewById(R.id.tv_leagueName);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_pankou = (TextView) view.findViewById(R.id.tv_pankou);
                                ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                                TextView view2 = (TextView) view.findViewById(R.id.tv_jieshu);
                                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                                layout_leagueName.setVisibility(View.GONE);
                                layout_sub.setBackgroundResource(R.drawable.dongtai_bg_1);
                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                if (model.diaryInfo.rcn > 100) {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.yinglilv_zheng));
                                } else {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.gray_1));
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                if (model.diaryInfo.live == 0) {
                                    img_live_video.setVisibility(View.GONE);
                                } else {
                                    img_live_video.setVisibility(View.VISIBLE);
                                }
                                tv_pankou.setText("初：" + model.diaryInfo.rangfen_handicap + " / " + model.diaryInfo.daxiao_handicap);
                                if (model.diaryInfo.race_time != null && !model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                tv_time.setVisibility(View.GONE);
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                layout_jingcai.addView(view);
                                ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                            } else {
                                // Same live layout as the standalone one, with the header hidden.
                                // Period labels, blanked future columns and bolding follow the
                                // same rules.
                                view = _mInflater.inflate(R.layout.item_dongtai_race_zzjx_l, null);
                                LinearLayout layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
                                RelativeLayout layout_leagueName = (RelativeLayout) view.findViewById(R.id.layout_leagueName);
                                TextView view1 = (TextView) view.findViewById(R.id.tv_leagueName);
                                TextView tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
                                TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                                LinearLayout layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
                                final ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
                                TextView tv_guest_name = (TextView) view.findViewById(R.id.tv_guest_name);
                                TextView tv_daxiao = (TextView) view.findViewById(R.id.tv_daxiao);
                                TextView tv_guest_q1 = (TextView) view.findViewById(R.id.tv_guest_q1);
                                TextView tv_guest_q2 = (TextView) view.findViewById(R.id.tv_guest_q2);
                                TextView tv_guest_q3 = (TextView) view.findViewById(R.id.tv_guest_q3);
                                TextView tv_guest_q4 = (TextView) view.findViewById(R.id.tv_guest_q4);
                                TextView tv_guest_ot = (TextView) view.findViewById(R.id.tv_guest_ot);
                                TextView tv_guest_total = (TextView) view.findViewById(R.id.tv_guest_total);
                                TextView tv_host_name = (TextView) view.findViewById(R.id.tv_host_name);
                                TextView tv_rangfen = (TextView) view.findViewById(R.id.tv_rangfen);
                                TextView tv_host_q1 = (TextView) view.findViewById(R.id.tv_host_q1);
                                TextView tv_host_q2 = (TextView) view.findViewById(R.id.tv_host_q2);
                                TextView tv_host_q3 = (TextView) view.findViewById(R.id.tv_host_q3);
                                TextView tv_host_q4 = (TextView) view.findViewById(R.id.tv_host_q4);
                                TextView tv_host_ot = (TextView) view.findViewById(R.id.tv_host_ot);
                                TextView tv_host_total = (TextView) view.findViewById(R.id.tv_host_total);
                                ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                                TextView tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
                                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                                layout_leagueName.setVisibility(View.GONE);
                                layout_sub.setBackgroundResource(R.drawable.dongtai_bg_1);
                                if (!model.diaryInfo.race_time.equals("")) {
                                    tv_race_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                }
                                tv_chupan.setText("初：" + model.diaryInfo.rangfen_handicap + "/" + model.diaryInfo.daxiao_handicap);
                                if (model.diaryInfo.rcn > 9999) {
                                    tv_comment_count.setText("9999+");
                                } else {
                                    tv_comment_count.setText(model.diaryInfo.rcn + "");
                                }
                                if (model.diaryInfo.rcn > 100) {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.yinglilv_zheng));
                                } else {
                                    tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                                    tv_comment_count.setTextColor(context.getResources().getColor(R.color.gray_1));
                                }
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                if (model.diaryInfo.live == 0) {
                                    img_live_video.setVisibility(View.GONE);
                                } else {
                                    img_live_video.setVisibility(View.VISIBLE);
                                }
                                tv_time.setText(MarketUtils.FormatLanQiuTime(model.diaryInfo.status_tm) + ":" + MarketUtils.FormatLanQiuTime(model.diaryInfo.status_ts));
                                if (model.diaryInfo.status_ml == 2) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_jieshu.setText("上半场");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_jieshu.setText("下半场");
                                    } else if (model.diaryInfo.status_md > 2) {
                                        tv_jieshu.setText("加时");
                                    }
                                } else if (model.diaryInfo.status_ml == 4) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_jieshu.setText("第一节");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_jieshu.setText("第二节");
                                    } else if (model.diaryInfo.status_md == 3) {
                                        tv_jieshu.setText("第三节");
                                    } else if (model.diaryInfo.status_md == 4) {
                                        tv_jieshu.setText("第四节");
                                    } else if (model.diaryInfo.status_md > 4) {
                                        tv_jieshu.setText("加时");
                                    }
                                }
                                if (model.diaryInfo.status_ml == 2) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText("");
                                        tv_guest_q2.setText("");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1) + "");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2) + "");
                                    } else if (model.diaryInfo.status_md > 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_ot + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_ot + "");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_ot) + "");
                                    }
                                } else if (model.diaryInfo.status_ml == 4) {
                                    if (model.diaryInfo.status_md == 1) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText("");
                                        tv_guest_q2.setText("");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1) + "");
                                    } else if (model.diaryInfo.status_md == 2) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText("");
                                        tv_guest_q3.setText("");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2) + "");
                                    } else if (model.diaryInfo.status_md == 3) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText("");
                                        tv_guest_q4.setText("");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3) + "");
                                    } else if (model.diaryInfo.status_md == 4) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText(model.diaryInfo.race_data.host_q4 + "");
                                        tv_guest_q4.setText(model.diaryInfo.race_data.guest_q4 + "");
                                        tv_host_ot.setText("");
                                        tv_guest_ot.setText("");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4) + "");
                                    } else if (model.diaryInfo.status_md > 4) {
                                        tv_host_q1.setText(model.diaryInfo.race_data.host_q1 + "");
                                        tv_guest_q1.setText(model.diaryInfo.race_data.guest_q1 + "");
                                        tv_host_q2.setText(model.diaryInfo.race_data.host_q2 + "");
                                        tv_guest_q2.setText(model.diaryInfo.race_data.guest_q2 + "");
                                        tv_host_q3.setText(model.diaryInfo.race_data.host_q3 + "");
                                        tv_guest_q3.setText(model.diaryInfo.race_data.guest_q3 + "");
                                        tv_host_q4.setText(model.diaryInfo.race_data.host_q4 + "");
                                        tv_guest_q4.setText(model.diaryInfo.race_data.guest_q4 + "");
                                        tv_host_ot.setText(model.diaryInfo.race_data.host_ot + "");
                                        tv_guest_ot.setText(model.diaryInfo.race_data.guest_ot + "");
                                        tv_host_total.setText((model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4 + model.diaryInfo.race_data.host_ot) + "");
                                        tv_guest_total.setText((model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4 + model.diaryInfo.race_data.guest_ot) + "");
                                    }
                                }
                                TextPaint tp_h, tp_g;
                                if (model.diaryInfo.race_data.host_q1 > model.diaryInfo.race_data.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q1 < model.diaryInfo.race_data.guest_q1) {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q1.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q1.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q2 > model.diaryInfo.race_data.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q2 < model.diaryInfo.race_data.guest_q2) {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q2.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q2.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q3 > model.diaryInfo.race_data.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q3 < model.diaryInfo.race_data.guest_q3) {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q3.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q3.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_q4 > model.diaryInfo.race_data.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_q4 < model.diaryInfo.race_data.guest_q4) {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_q4.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_q4.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                if (model.diaryInfo.race_data.host_ot > model.diaryInfo.race_data.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (model.diaryInfo.race_data.host_ot < model.diaryInfo.race_data.guest_ot) {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_ot.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_ot.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                int total_host = model.diaryInfo.race_data.host_q1 + model.diaryInfo.race_data.host_q2 + model.diaryInfo.race_data.host_q3 + model.diaryInfo.race_data.host_q4 + model.diaryInfo.race_data.host_ot;
                                int total_guest = model.diaryInfo.race_data.guest_q1 + model.diaryInfo.race_data.guest_q2 + model.diaryInfo.race_data.guest_q3 + model.diaryInfo.race_data.guest_q4 + model.diaryInfo.race_data.guest_ot;
                                if (total_host > total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(true);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                } else if (total_host < total_guest) {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(true);
                                } else {
                                    tp_h = tv_host_total.getPaint();
                                    tp_h.setFakeBoldText(false);
                                    tp_g = tv_guest_total.getPaint();
                                    tp_g.setFakeBoldText(false);
                                }
                                tv_rangfen.setText(model.diaryInfo.rangfen_handicap);
                                tv_daxiao.setText(model.diaryInfo.daxiao_handicap);
                                tv_host_name.setText(model.diaryInfo.hostTeam.name);
                                tv_guest_name.setText(model.diaryInfo.guestTeam.name);
                                layout_stat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (token == null || token.equals("")) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
                                            builder.setCannel(true);
                                            builder.setMessage("登录后才能添加关注的比赛");
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_Main.this, Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            if (model.diaryInfo.is_faved == 0) {
                                                Fav(model.diaryInfo.id);
                                            } else if (model.diaryInfo.is_faved == 1) {
                                                UnFav(model.diaryInfo.id);
                                            }
                                        }

                                    }
                                });
                                layout_jingcai.addView(view);
                                ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                            }
                        }
                        // This sits on the race view inside the wrapper, not on the jingcai card.
                        // The card keeps its own purchase and detail listener. A deleted race
                        // (status_num -1) only shows a toast saying the match was deleted.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (model.diaryInfo.status_num == -1) {
                                    Toast.makeText(Activity_Main.this, "该比赛已删除", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_Main.this, Activity_RaceInfo_New_L.class);
                                    intent.putExtra("raceid", model.diaryInfo.id);
                                    intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                    Activity_Main.this.startActivity(intent);
                                }

                            }
                        });
                        // The wrapper is cached, not the race view, so a later bind re-adds the
                        // jingcai card and the race as one unit. The comment branch stores its
                        // race view in this same map, also keyed by model.id.
                        dongtaiHashMap_me.put(model.id, layout_jingcai);
                    }


                } else {
                    // The title is parsed as HTML, so markup in it is rendered rather than shown.
                    // An empty title hides the view.
                    if (model.title.equals("")) {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(model.title));
                    }
                    // new_editor 1 posts always show the summary, even when it is empty. Other
                    // posts show dongtai and hide the view when it is empty.
                    if (model.new_editor == 1) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        // Line breaks are dropped before HTML parsing, so consecutive lines are
                        // joined with no separator.
                        String tempContent = model.summary.replace("\n", "");
                        ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                    } else {
                        if (model.dongtai.equals("")) {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        } else {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                            String tempContent = model.dongtai.replace("\n", "");
                            // Each mentioned user found in the text is wrapped in a blue font tag.
                            // replace changes every occurrence of that "@name", and names missing
                            // from the text are skipped.
                            if (model.at_userVec != null && model.at_userVec.size() > 0) {
                                for (int i = 0; i < model.at_userVec.size(); i++) {
                                    FollowerInfo model_at = model.at_userVec.get(i);
                                    if (tempContent.indexOf("@" + model_at.username) >= 0) {
                                        tempContent = tempContent.replace("@" + model_at.username,
                                                "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                    }
                                }
                            }
                            ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                        }

                    }
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    // With no text (dongtai empty) the pictures get their full layout from
                    // MarketUtils.SetPicture_DongTai. With text, only the first picture is shown
                    // as a thumbnail beside it.
                    if (model.pictureVec != null && model.pictureVec.size() > 0) {
                        // This tests dongtai even for new_editor 1 posts, whose visible text comes
                        // from summary.
                        if (model.dongtai.equals("")) {
                            ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_tupian.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).layout_tupian.removeAllViewsInLayout();
                            MarketUtils.SetPicture_DongTai(ScreenWidth, model, Activity_Main.this, Activity_Main.this, model.pictureVec, ((ItemViewHolder) holder).layout_tupian);
                        } else {
                            ((ItemViewHolder) holder).img_tupian.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                            // Only the first picture's picture_f is loaded. The rest of pictureVec
                            // is not shown in this mode.
                            PictureInfo pictureInfo = model.pictureVec.get(0);
                            String path = pictureInfo.picture_f;
                            // The thumbnail is resized to 100 by 70 dp, converted for this screen,
                            // and center-cropped, so every row's thumbnail is the same size
                            // whatever the source shape.
                            int temp_100 = MarketUtils.dip2px(context, 100.0F);
                            int temp_70 = MarketUtils.dip2px(context, 70.0F);
                            Picasso.with(context).load(path)
                                    .placeholder(R.drawable.zhuanti_default).resize(temp_100, temp_70).centerCrop()
                                    .into(((ItemViewHolder) holder).img_tupian);
                        }
                    } else {
                        ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

}
