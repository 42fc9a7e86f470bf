package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.TrendInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import java.util.Vector;

/**
 * Race information activity. Handles clicks on the race page's tabs, buttons and comment controls.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
    private int show_hongbao = 1;
    private Context _context;
    private SharedPreferences sp;

    private TextView tv_bifen, tv_shijian, tv_fadongtai, tv_caibisai;
    private ImageView btn_sanheyi_banquan;

    //详细信息
    private LinearLayout layout_guest, layout_host;
    private RaceViewInfo_L raceViewInfo;
    private String token;

    //分析
    private int race_id;
    private int index = 5;
    private boolean is_show_duizhen = true;
    private LinearLayout layout_shuju_info, layout_lishi, layout_sanheyi, layout_jingcai, layout_comment, layout_zhibo;

    //历史
    private boolean isLoadShuJu_lishi = false;

    //三合一界面
    private int index_sanheyi = 2;
    private LinearLayout layout_sanheyi_sf, layout_sanheyi_rangfen, layout_sanheyi_daxiao, layout_sanheyi_userlogin, layout_sanheyi_userunlogin;
    private TextView tv_sanheyi_login;

    //三合一列表界面
    private ListView listview_sanheyi;
    private int sanheyi_banquan = 1;

    //变盘趋势
    private int sanheyizoushi_index = 0;
    private SanHeYiAdapter sanheyiAdapter_spf, sanheyiAdapter_rangqiu, sanheyiAdapter_daxiao;

    //趋势走势
    private Vector<TrendInfo> trendInfoVec;

    private boolean have_hongbao = false;
    private ImageView img_comment_hongbao, img_comment_report, img_refresh_comment, img_comment_follow;
    private LinearLayout layout_refresh_1;

    //评论
    private LinearLayout layout_fabiaopinglun;
    private SwipeRecyclerView listview_comment;
    private LinearLayout layout_comment_bottom, layout_comment_noinfo;
    private CommentAdapter commentAdapter;

    private int page_comment = 1, flash_type_comment = 1, min_comment_id = 0;
    private int comment_view_user_id = 0;                        //与‘全部’是否为互斥
    private boolean is_comment_login = false;
    private int is_comment_following = 0;
    private boolean is_load_comment = false, mIsRefreshing_comment = false;
    private Vector<CommentInfo> commentInfoVec;

    private TextView tv_comment_msg, tv_fabiaopinglun;

    //竞猜界面
    private int index_jingcai = 1, flash_type_shoufei = 1, flash_type_guanzhu = 1;
    private LinearLayout layout_jingcai_userlogin, layout_jingcai_userunlogin, layout_jingcai_mianfei, layout_jingcai_shoufei, layout_jingcai_guanzhu;
    private TextView tv_jingcai_login;

    /**
     * Every path that posts content (comment, quiz, feed post, red envelope) runs the same gate.
     * An empty or null token sends the user to login. An empty stored "mobile" shows a bind
     * dialog. Only after both checks pass does the target screen open.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_fabiaopinglun:
                // Stored values that are absent count as empty, because getString defaults to "".
                // So a logged-in user with no saved mobile always gets the bind dialog.
                if (token != null && !token.equals("")) {
                    if (sp.getString("mobile", "").equals("")) {
                        // The two dialogs differ only in their target. If the stored email
                        // contains either of the two listed domains, the user goes to
                        // Activity_BindAccount_1. Otherwise the user goes to Activity_BindPhone.
                        // Both dialogs pass type 1.
                        if (!(sp.getString("email", "").indexOf("@site-one.example") >= 0 || sp.getString("email", "").indexOf("@site-two.example") >= 0)) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        intent = new Intent();
                        intent.setClass(_context, Activity_ReleaseComment.class);
                        // Comment posting passes raceViewInfo.id, while the red-envelope path
                        // passes the race_id field. Keep both in mind if either value changes.
                        intent.putExtra("race_id", raceViewInfo.id);
                        intent.putExtra("type", 1);
                        intent.putExtra("race_type", 2);
                        startActivity(intent);
                    }
                } else {
                    // is_comment_login is set only on the comment and red-envelope login paths.
                    // The quiz, feed-post and tab login paths leave it unchanged.
                    is_comment_login = true;
                    intent = new Intent();
                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                    intent.putExtra("from", "Activity_RaceInfo_New_L");
                    startActivity(intent);
                }
                break;
            case R.id.layout_host:
                intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_L.this, Activity_RaceList_Team.class);
                intent.putExtra("teamName", raceViewInfo.hostTeamInfo.name);
                intent.putExtra("teamId", raceViewInfo.hostTeamInfo.id);
                startActivity(intent);
                break;
            case R.id.layout_guest:
                intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_L.this, Activity_RaceList_Team.class);
                intent.putExtra("teamName", raceViewInfo.guestTeamInfo.name);
                intent.putExtra("teamId", raceViewInfo.guestTeamInfo.id);
                startActivity(intent);
                break;

            //对阵信息
            case R.id.tv_bifen:
            // Tapping either the score or the time toggles the same match-detail panel.
            // is_show_duizhen must stay in step with the panel's visibility.
            case R.id.tv_shijian:
                if (is_show_duizhen == true) {
                    is_show_duizhen = false;
                    layout_shuju_info.setVisibility(View.GONE);
                } else {
                    is_show_duizhen = true;
                    layout_shuju_info.setVisibility(View.VISIBLE);
                }
                break;

            //2发布竞猜
            case R.id.tv_caibisai:
                // This branch does not set is_comment_login before opening login, unlike the
                // comment button.
                if (token != null && !token.equals("")) {
                    if (sp.getString("mobile", "").equals("")) {
                        if (!(sp.getString("email", "").indexOf("@site-one.example") >= 0 || sp.getString("email", "").indexOf("@site-two.example") >= 0)) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发布竞猜需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发布竞猜需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        // The whole raceViewInfo is passed as a Serializable extra, so it must
                        // stay serializable for quiz and feed-post launches.
                        intent = new Intent();
                        intent.setClass(_context, Activity_ReleaseQuiz.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", raceViewInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent();
                    intent.setClass(_context, Activity_Login.class);
                    intent.putExtra("from", "Activity_RaceInfo_New_L");
                    startActivity(intent);
                }
                break;
            case R.id.tv_fadongtai:
                if (token != null && !token.equals("")) {
                    if (sp.getString("mobile", "").equals("")) {
                        if (!(sp.getString("email", "").indexOf("@site-one.example") >= 0 || sp.getString("email", "").indexOf("@site-two.example") >= 0)) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
                            builder.setCannel(true);
                            builder.setMessage("发表动态需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(_context, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
                            builder.setCannel(true);
                            builder.setMessage("发表动态需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(_context, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        intent = new Intent();
                        intent.setClass(_context, Activity_FaBuDongTai.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", raceViewInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent();
                    intent.setClass(_context, Activity_Login.class);
                    intent.putExtra("from", "Activity_RaceInfo_New_1");
                    startActivity(intent);
                }
                break;

            // The main tab indexes are layout_lishi=1, layout_sanheyi=2, layout_comment=3,
            // layout_jingcai=4 and layout_zhibo=5. The field starts at 5, matching layout_zhibo.
            // Each case assigns index before calling setLayoutView().
            case R.id.layout_zhibo:
                index = 5;
                setLayoutView();
                initZhiBoTrendData();
                break;
            //3 分析
            case R.id.layout_lishi:
                index = 1;
                setLayoutView();
                setView_AD_FenXi();

                // The history view is built only while isLoadShuJu_lishi is false. The flag is set
                // below only when data exists, so an empty race rebuilds the view on every visit.
                if (isLoadShuJu_lishi == false) {
                    setView_shuju_lishi();
                }

                // History counts as loaded if either team list is non-empty. It also counts if
                // both the league list and the head-to-head list are non-empty. One of those two
                // alone is not enough.
                if ((raceViewInfo.host_all.size() > 0 || raceViewInfo.guest_all.size() > 0) || (raceViewInfo.league_all.size() > 0 && raceViewInfo.team_fight_all.size() > 0)) {
                    isLoadShuJu_lishi = true;
                }
                break;

            // index becomes 2 even when logged out. Logged-in users get setLayoutView_sanheyi()
            // plus a data load. Logged-out users get setLayoutView() and only the login prompt.
            case R.id.layout_sanheyi:
                index = 2;
                if (token != null && !token.equals("")) {
                    layout_sanheyi_userlogin.setVisibility(View.VISIBLE);
                    layout_sanheyi_userunlogin.setVisibility(View.GONE);

                    setLayoutView_sanheyi();
                    setView_AD_SanHeYi();
                    LoadData_sanheyi();
                } else {
                    setLayoutView();
                    layout_sanheyi_userlogin.setVisibility(View.GONE);
                    layout_sanheyi_userunlogin.setVisibility(View.VISIBLE);
                }
                break;

            //4 竞猜
            case R.id.layout_jingcai:
                index = 4;
                setLayoutView();
                if (token != null && !token.equals("")) {
                    layout_jingcai_userlogin.setVisibility(View.VISIBLE);
                    layout_jingcai_userunlogin.setVisibility(View.GONE);

                    setView_AD_JingCai();
                    setView_jingcai();
                    // index_jingcai picks the query: 1 loads stats, 2 loads the paid list and 3
                    // loads the followed list. Any other value shows the panel without loading.
                    if (index_jingcai == 1) {
                        QueryJingCaiStats();
                    } else if (index_jingcai == 2) {
                        QueryJingCaiList_shoufei();
                    } else if (index_jingcai == 3) {
                        QueryJingCaiList_guanzhu();
                    }
                } else {
                    layout_jingcai_userlogin.setVisibility(View.GONE);
                    layout_jingcai_userunlogin.setVisibility(View.VISIBLE);
                }
                break;

            //5 评论
            case R.id.layout_comment:
                index = 3;
                setLayoutView();
                // is_no_comments == 1 hides the whole comment area and skips the query. is_closed
                // == 1 below still loads comments but disables the post button.
                if (raceViewInfo.is_no_comments == 1) {
                    layout_comment_bottom.setVisibility(View.GONE);
                    img_refresh_comment.setVisibility(View.GONE);
                    layout_comment_noinfo.setVisibility(View.VISIBLE);
                    tv_comment_msg.setText("评论已关闭");
                    listview_comment.setVisibility(View.GONE);
                } else {
                    // The first visit queries with flash_type_comment 1. Later visits use 2, based
                    // on is_load_comment.
                    if (is_load_comment == true) {
                        flash_type_comment = 2;
                    } else {
                        flash_type_comment = 1;
                    }
                    QueryComment();

                    if (raceViewInfo.is_closed == 1) {
                        layout_fabiaopinglun.setClickable(false);
                        tv_fabiaopinglun.setText("评论已关闭");
                    }
                }
                break;

            case R.id.tv_sanheyi_login:
                intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                intent.putExtra("from", "Activity_RaceInfo_New_L");
                startActivity(intent);
                break;

            // The rangfen and daxiao tabs rebuild trend data before the list data; the sf tab does
            // not. Each tab switch installs a fresh adapter instead of reusing the old one.
            case R.id.layout_sanheyi_rangfen:
                index_sanheyi = 2;
                setLayoutView_sanheyi();
                initTrendData();
                initSanHeYiData();
                sanheyiAdapter_rangqiu = new SanHeYiAdapter();
                listview_sanheyi.setAdapter(sanheyiAdapter_rangqiu);
                break;
            case R.id.layout_sanheyi_daxiao:
                index_sanheyi = 3;
                setLayoutView_sanheyi();
                initTrendData();
                initSanHeYiData();
                sanheyiAdapter_daxiao = new SanHeYiAdapter();
                listview_sanheyi.setAdapter(sanheyiAdapter_daxiao);
                break;
            case R.id.layout_sanheyi_sf:
                index_sanheyi = 1;
                setLayoutView_sanheyi();
                initSanHeYiData();
                sanheyiAdapter_spf = new SanHeYiAdapter();
                listview_sanheyi.setAdapter(sanheyiAdapter_spf);
                break;

            case R.id.btn_sanheyi_banquan:
                // sanheyi_banquan cycles 1 → 2 → 3 → 1, and each step changes the button image.
                // Any other value leaves both unchanged but still reloads the data below.
                if (sanheyi_banquan == 1) {
                    sanheyi_banquan = 2;
                    btn_sanheyi_banquan.setImageResource(R.drawable.btn_banquan_ban_l);
                } else if (sanheyi_banquan == 2) {
                    sanheyi_banquan = 3;
                    btn_sanheyi_banquan.setImageResource(R.drawable.btn_banquan_dan_l);
                } else if (sanheyi_banquan == 3) {
                    sanheyi_banquan = 1;
                    btn_sanheyi_banquan.setImageResource(R.drawable.btn_banquan_quan_l);
                }

                // Trend data is rebuilt first because the clamp below reads trendInfoVec.size().
                // initSanHeYiData() then runs with the clamped index.
                initTrendData();

                /**点断走势做判断**/
                if (index_sanheyi == 2 || index_sanheyi == 3) {
                    // The new trend list can be shorter than before. The selected point is pulled
                    // back to the last index so it stays in range for tabs 2 and 3.
                    if (sanheyizoushi_index > trendInfoVec.size() - 1) {
                        sanheyizoushi_index = trendInfoVec.size() - 1;
                    }
                }

                initSanHeYiData();
                if (index_sanheyi == 1) {
                    sanheyiAdapter_spf = new SanHeYiAdapter();
                    listview_sanheyi.setAdapter(sanheyiAdapter_spf);
                } else if (index_sanheyi == 2) {
                    sanheyiAdapter_rangqiu = new SanHeYiAdapter();
                    listview_sanheyi.setAdapter(sanheyiAdapter_rangqiu);
                } else if (index_sanheyi == 3) {
                    sanheyiAdapter_daxiao = new SanHeYiAdapter();
                    listview_sanheyi.setAdapter(sanheyiAdapter_daxiao);
                }
                break;


            case R.id.tv_jingcai_login:
                intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                intent.putExtra("from", "Activity_RaceInfo_New_L");
                startActivity(intent);
                break;

            case R.id.layout_jingcai_mianfei:
                index_jingcai = 1;
                setView_jingcai();

                QueryJingCaiStats();
                break;

            // Switching to the paid or followed tab resets its flash type to 1 before querying.
            // The stats tab has no such flag.
            case R.id.layout_jingcai_shoufei:
                index_jingcai = 2;
                flash_type_shoufei = 1;
                setView_jingcai();

                QueryJingCaiList_shoufei();
                break;

            case R.id.layout_jingcai_guanzhu:
                index_jingcai = 3;
                flash_type_guanzhu = 1;
                setView_jingcai();

                QueryJingCaiList_guanzhu();
                break;

            case R.id.img_comment_report:
                Intent intent1 = new Intent();
                intent1.setClass(Activity_RaceInfo_New_L.this, Activity_Race_Report_L.class);
                intent1.putExtra("race_id", raceViewInfo.id);
                startActivity(intent1);
                break;

            case R.id.img_refresh_comment:
                // A refresh runs only when the list reports scroll state 0. Taps in any other
                // state are ignored.
                if (listview_comment.getScrollState() == 0) {
                    mIsRefreshing_comment = true;

                    RefreshBtnStart();

                    // Paging state is cleared on both the list and the adapter. Otherwise a
                    // pending load-more or "complete" flag would block the reloaded first page.
                    listview_comment.isLoading = false;

                    // commentAdapter can still be null if comments have never been loaded.
                    if (commentAdapter != null) {
                        commentAdapter.isComplete = false;
                    }

                    // Cursor, page, list and the have_hongbao flag are all reset before
                    // QueryComment(). The query then starts from the first page with flash type 2.
                    // The vector is replaced, not cleared, so earlier references keep the old
                    // items.
                    min_comment_id = 0;
                    flash_type_comment = 2;
                    page_comment = 1;
                    commentInfoVec = new Vector<CommentInfo>();
                    have_hongbao = false;

                    QueryComment();
                }
                break;
            // StartRound() runs before QueryRaceViewInfo() so the indicator is active while the
            // race data reloads.
            case R.id.layout_refresh_1:
                StartRound();
                QueryRaceViewInfo();
                break;
            case R.id.img_comment_hongbao: /*发红包*/
                if (token != null && !token.equals("")) {
                    if (sp.getString("mobile", "").equals("")) {
                        if (!(sp.getString("email", "").indexOf("@site-one.example") >= 0 || sp.getString("email", "").indexOf("@site-two.example") >= 0)) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发红包需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_L.this);
                            builder.setCannel(true);
                            builder.setMessage("发红包需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        // Logged-in, bound users can open the red-envelope screen only when
                        // show_hongbao is 1 and the race has is_hongbao_enabled == 1. Otherwise
                        // the toast "仅比赛进行中开放" is shown.
                        if (show_hongbao == 1 && raceViewInfo.is_hongbao_enabled == 1) {
                            Intent intent2 = new Intent();
                            intent2.setClass(Activity_RaceInfo_New_L.this, Activity_FaHongBao.class);
                            intent2.putExtra("race_id", race_id);
                            startActivity(intent2);
                        } else {
                            Toast.makeText(Activity_RaceInfo_New_L.this, "仅比赛进行中开放", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    is_comment_login = true;

                    intent = new Intent();
                    intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                    intent.putExtra("from", "Activity_RaceInfo_New_L");
                    startActivity(intent);
                }
                break;

            case R.id.img_comment_follow:
                // comment_view_user_id > 0 means a single-user filter is active. Tapping clears
                // the filter and forces following off, without requiring login. With no filter, a
                // logged-in tap toggles is_comment_following between 0 and 1.
                if (comment_view_user_id > 0) {
                    comment_view_user_id = 0;

                    is_comment_following = 0;
                    img_comment_follow.setImageResource(R.drawable.has_comment_follow_normal);

                    // Both branches reset the cursor, page and have_hongbao, then query with flash
                    // type 4. Unlike the refresh button, they keep the existing commentInfoVec.
                    min_comment_id = 0;
                    flash_type_comment = 4;
                    page_comment = 1;
                    have_hongbao = false;
                    QueryComment();
                } else {
                    if (token != null && !token.equals("")) {
                        if (is_comment_following == 0) {
                            is_comment_following = 1;
                            img_comment_follow.setImageResource(R.drawable.has_comment_follow_activity_l);
                        } else if (is_comment_following == 1) {
                            is_comment_following = 0;
                            img_comment_follow.setImageResource(R.drawable.has_comment_follow_normal);
                        }

                        min_comment_id = 0;
                        flash_type_comment = 4;
                        page_comment = 1;
                        have_hongbao = false;
                        QueryComment();
                    } else {
                        intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_L.this, Activity_Login.class);
                        intent.putExtra("from", "Activity_RaceInfo_New_L");
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
