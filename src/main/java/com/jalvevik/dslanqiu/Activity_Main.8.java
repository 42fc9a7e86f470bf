package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.util.Vector;

/**
 * Main screen: shows the user's signature and a filtered, sorted match list with pull-to-refresh
 * through SwipeRecyclerView.
 */
public class Activity_Main extends Activity implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener {

    /**
     * Receives the full match list at the start of every filtersort_zzjx_l call.
     */
    private DSLQApplication application;
    private SharedPreferences sp;

    private TextView tv_sign;
    private ImageView img_sign_arrow;

    private TextView tv_zzjx_msg_l;

    /**
     * Null until filtersort_zzjx_l first has a result to show; it is created there at most once.
     */
    private ZhengzaiJinxingLQAdapter adapter_zzjx_l;
    private SwipeRecyclerView list_race_zzjx_l;
    private SwipeRefreshLayout mSwipeRefreshWidget_zzjx_l;

    /**
     * 0：按时间排序
     * 1：按联赛排序
     */
    private int sorttype = 0;

    /**
     * 是否仅显示CBA比赛
     */
    private int is_cba = 0;
    /**
     * 是否仅显示NBA比赛
     */
    private int is_nba = 0;
    /**
     * 是否仅显示关注的比赛
     */
    private int is_fav_l = 0;

    /**
     * 过滤类型
     */
    private int filter_type_l = 1;

    /**
     * 过滤条件 联赛过滤类型
     */
    private String filter_content_saishi_zzjx_l = "";

    /**
     * 过滤条件 让分过滤类型
     */
    private String filter_content_rangfeng_zzjx_l = "";

    /**
     * 过滤条件 大小分过滤类型
     */
    private String filter_content_daxiao_zzjx_l = "";

    /**
     * 过滤条件 国家过滤类型
     */
    private String filter_content_guojia_zzjx_l = "";

    /**
     * 过滤条件 时间过滤类型
     */
    private String filter_content_shijian_zzjx_l = "";

    /**
     * Full match list. Filtering only reads it and copies kept matches into new vectors.
     */
    private Vector<ScoreInfo_L> scoreInfoVec_l;

    /**
     * True selects the up arrow in setView_me_sign, false the down arrow.
     */
    private boolean sign_is_show_all = true;

    /**
     * Shows the stored signature or a placeholder. A missing "signature" key reads as "", which
     * gives the placeholder with the arrow INVISIBLE.
     */
    private void setView_me_sign() {
        String str_me_sign = sp.getString("signature", "");
        if (str_me_sign.equals("")) {
            img_sign_arrow.setVisibility(View.INVISIBLE);
            tv_sign.setText("点击填写您的个人介绍");
            tv_sign.setTextColor(getResources()
                    .getColor(R.color.white));
        } else {
            // Overridden just below by the length check.
            img_sign_arrow.setVisibility(View.VISIBLE);
            tv_sign.setText(str_me_sign);
            tv_sign.setTextColor(getResources()
                    .getColor(R.color.white));
            // The arrow shows only for text longer than 50 as GetStringLength counts it. Exactly
            // 50 hides it with GONE, which frees its layout space, unlike the INVISIBLE used for
            // the placeholder.
            if (MarketUtils.GetStringLength(str_me_sign) > 50) {
                img_sign_arrow.setVisibility(View.VISIBLE);
            } else {
                img_sign_arrow.setVisibility(View.GONE);
            }
        }

        // The icon is set even while the arrow is hidden, so it already matches sign_is_show_all
        // when the arrow next shows.
        if (sign_is_show_all) {
            img_sign_arrow.setImageResource(R.drawable.sign_arrow_up);
        } else {
            img_sign_arrow.setImageResource(R.drawable.sign_arrow_down);
        }
    }

    /**
     * Rebuilds the shown list from scoreInfoVec_l. At most one of the CBA, NBA and favourite modes
     * applies, checked in that order, so is_cba wins when several flags are 1. Every filter is an
     * exclusion list: a match is kept only when its key is not found in the filter string, and a
     * null or empty filter keeps everything. Only filter_type_l 1, 2, 3, 5 and 6 have branches;
     * any other value adds no match at all.
     */
    private void filtersort_zzjx_l() {

        // Publishes the full unfiltered list before filtering, so the application holds every
        // match, not the shown subset, even when the list is empty.
        application.set_scoreInfoVec_l(scoreInfoVec_l);

        Vector<ScoreInfo_L> temp_scoreInfoVec_show = new Vector<ScoreInfo_L>();

        // With an empty source list nothing below runs, so the message text, visibility, refresh
        // widget and adapter all keep their previous state.
        if (scoreInfoVec_l.size() > 0) {
            tv_zzjx_msg_l.setVisibility(View.GONE);
            list_race_zzjx_l.setVisibility(View.VISIBLE);

            if (is_cba == 1) {

                for (int i = 0; i < scoreInfoVec_l.size(); i++) {
                    ScoreInfo_L model = scoreInfoVec_l.get(i);

                    // Only leagueId 28 passes while is_cba is 1; the filter type then decides
                    // among those.
                    if (model.leagueId == 28) {

                        if (filter_type_l == 1) {
                            if (filter_content_saishi_zzjx_l == null
                                    || filter_content_saishi_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                // The key is leagueName plus "#" with no leading "@", so any
                                // excluded entry that ends in this name also hides the match.
                                // Example: with "@AB#" excluded, league "B" gives "B#", found at
                                // index 2, so the match is dropped.
                                if (filter_content_saishi_zzjx_l
                                        .indexOf(model.leagueName + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 2) {
                            if (filter_content_rangfeng_zzjx_l == null
                                    || filter_content_rangfeng_zzjx_l
                                    .equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                // In the CBA, NBA and favourite modes the raw hrf value is
                                // matched, while the unfiltered modes first convert it with
                                // JiSuanLanQiuRangFenPanKou. The filter string must hold the form
                                // used by the active mode.
                                if (filter_content_rangfeng_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hrf
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 3) {
                            if (filter_content_daxiao_zzjx_l == null
                                    || filter_content_daxiao_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_daxiao_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hdx
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 5) {
                            if (filter_content_guojia_zzjx_l == null
                                    || filter_content_guojia_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                // Example: with the filter "@X#@Y#", country_name "Y" builds
                                // "@Y#", which is found, so the match is dropped; "Z" is kept.
                                if (filter_content_guojia_zzjx_l
                                        .indexOf("@" + model.country_name + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 6) {
                            if (filter_content_shijian_zzjx_l == null
                                    || filter_content_shijian_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {
                                // The time key is searched with no "@" or "#" around it, so it
                                // also matches inside a longer entry. This mode derives it from
                                // status_md alone; the unfiltered modes use JiSuanShiJian_LQ with
                                // status, status_ml and status_md.
                                if (filter_content_shijian_zzjx_l.indexOf(MarketUtils
                                        .JiSuanShiJian_L(model.status_md)) < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        }

                    }
                }
                // 排序前
                if (temp_scoreInfoVec_show.size() > 0) {
                    // Enabled again here because an earlier pass with an empty result disables it
                    // in the else branch below.
                    mSwipeRefreshWidget_zzjx_l.setEnabled(true);
                    tv_zzjx_msg_l.setVisibility(View.GONE);
                    list_race_zzjx_l.setVisibility(View.VISIBLE);
                    // A sorttype other than 0 or 1 leaves the list visible but neither
                    // reinitialises the data nor touches the adapter.
                    if (sorttype == 0) {// 按时间排序
                        // Must run before the adapter is created or notified: the adapter is built
                        // with no arguments and is given no list here.
                        initScoreInfos_shijian_l(temp_scoreInfoVec_show);

                        // The adapter is created and attached once, on the first result that gets
                        // this far; later passes only notify it, so one instance serves every
                        // mode.
                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }

                    } else if (sorttype == 1) {
                        initScoreInfos_l(temp_scoreInfoVec_show);
                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }
                    }// 排序结束

                } else {
                    // Pull-to-refresh is turned off while nothing matches, and the message names
                    // the active mode.
                    mSwipeRefreshWidget_zzjx_l.setEnabled(false);
                    tv_zzjx_msg_l.setVisibility(View.VISIBLE);
                    list_race_zzjx_l.setVisibility(View.GONE);
                    tv_zzjx_msg_l.setText("暂无CBA比赛");
                }

            } else if (is_nba == 1) {
                for (int i = 0; i < scoreInfoVec_l.size(); i++) {
                    ScoreInfo_L model = scoreInfoVec_l.get(i);

                    // Only leagueId 136 passes while is_nba is 1.
                    if (model.leagueId == 136) {

                        if (filter_type_l == 1) {
                            if (filter_content_saishi_zzjx_l == null
                                    || filter_content_saishi_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_saishi_zzjx_l
                                        .indexOf(model.leagueName + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 2) {
                            if (filter_content_rangfeng_zzjx_l == null
                                    || filter_content_rangfeng_zzjx_l
                                    .equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_rangfeng_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hrf
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 3) {
                            if (filter_content_daxiao_zzjx_l == null
                                    || filter_content_daxiao_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_daxiao_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hdx
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 5) {
                            if (filter_content_guojia_zzjx_l == null
                                    || filter_content_guojia_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_guojia_zzjx_l
                                        .indexOf("@" + model.country_name + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 6) {
                            if (filter_content_shijian_zzjx_l == null
                                    || filter_content_shijian_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {
                                if (filter_content_shijian_zzjx_l.indexOf(MarketUtils
                                        .JiSuanShiJian_L(model.status_md)) < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        }

                    }
                }
                // 排序前
                if (temp_scoreInfoVec_show.size() > 0) {
                    mSwipeRefreshWidget_zzjx_l.setEnabled(true);
                    tv_zzjx_msg_l.setVisibility(View.GONE);
                    list_race_zzjx_l.setVisibility(View.VISIBLE);

                    if (sorttype == 0) {
                        initScoreInfos_shijian_l(temp_scoreInfoVec_show);

                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }

                    } else if (sorttype == 1) {
                        // 按联赛排序
                        initScoreInfos_l(temp_scoreInfoVec_show);
                        // 联赛排序后显示
                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }

                    }// 排序结束

                } else {
                    mSwipeRefreshWidget_zzjx_l.setEnabled(false);
                    tv_zzjx_msg_l.setVisibility(View.VISIBLE);
                    list_race_zzjx_l.setVisibility(View.GONE);
                    tv_zzjx_msg_l.setText("暂无NBA比赛");
                }

            } else if (is_fav_l == 1) {
                // 显示关注的比赛
                for (int i = 0; i < scoreInfoVec_l.size(); i++) {
                    ScoreInfo_L model = scoreInfoVec_l.get(i);

                    // Only matches with is_faved equal to 1 pass.
                    if (model.is_faved == 1) {

                        if (filter_type_l == 1) {
                            if (filter_content_saishi_zzjx_l == null
                                    || filter_content_saishi_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_saishi_zzjx_l
                                        .indexOf(model.leagueName + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 2) {
                            if (filter_content_rangfeng_zzjx_l == null
                                    || filter_content_rangfeng_zzjx_l
                                    .equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_rangfeng_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hrf
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 3) {
                            if (filter_content_daxiao_zzjx_l == null
                                    || filter_content_daxiao_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_daxiao_zzjx_l
                                        .indexOf("@"
                                                + model.startPanKouInfo_full.hdx
                                                + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 5) {
                            if (filter_content_guojia_zzjx_l == null
                                    || filter_content_guojia_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_guojia_zzjx_l
                                        .indexOf("@" + model.country_name + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 6) {
                            if (filter_content_shijian_zzjx_l == null
                                    || filter_content_shijian_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {
                                if (filter_content_shijian_zzjx_l.indexOf(MarketUtils
                                        .JiSuanShiJian_L(model.status_md)) < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        }

                    }
                }
                // 排序前
                if (temp_scoreInfoVec_show.size() > 0) {
                    mSwipeRefreshWidget_zzjx_l.setEnabled(true);
                    tv_zzjx_msg_l.setVisibility(View.GONE);
                    list_race_zzjx_l.setVisibility(View.VISIBLE);

                    if (sorttype == 0) {
                        initScoreInfos_shijian_l(temp_scoreInfoVec_show);

                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }

                    } else if (sorttype == 1) {
                        // 按联赛排序
                        initScoreInfos_l(temp_scoreInfoVec_show);
                        // 联赛排序后显示
                        if (adapter_zzjx_l == null) {

                            adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                            list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                        } else {
                            adapter_zzjx_l.notifyDataSetChanged();
                        }
                    }// 排序结束

                } else {

                    mSwipeRefreshWidget_zzjx_l.setEnabled(false);
                    tv_zzjx_msg_l.setVisibility(View.VISIBLE);
                    list_race_zzjx_l.setVisibility(View.GONE);
                    tv_zzjx_msg_l.setText("未关注任何进行中的比赛");
                }

            } else {
                // 正常逻辑
                if (sorttype == 0) {

                    for (int i = 0; i < scoreInfoVec_l.size(); i++) {
                        ScoreInfo_L model = scoreInfoVec_l.get(i);

                        if (filter_type_l == 1) {
                            if (filter_content_saishi_zzjx_l == null
                                    || filter_content_saishi_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_saishi_zzjx_l
                                        .indexOf(model.leagueName + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 2) {
                            if (filter_content_rangfeng_zzjx_l == null
                                    || filter_content_rangfeng_zzjx_l
                                    .equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {
                                // The handicap is converted before matching, so filter entries
                                // must be "@" plus the converted value plus "#".
                                String str_rangfen = MarketUtils
                                        .JiSuanLanQiuRangFenPanKou(model.startPanKouInfo_full.hrf);

                                if (filter_content_rangfeng_zzjx_l
                                        .indexOf("@" + str_rangfen + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 3) {
                            if (filter_content_daxiao_zzjx_l == null
                                    || filter_content_daxiao_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                // Same rule as the handicap: entries must hold the value returned
                                // by JiSuanLanQiuZongFenPanKou, not raw hdx.
                                String str_daxiaofen = MarketUtils
                                        .JiSuanLanQiuZongFenPanKou(model.startPanKouInfo_full.hdx);

                                if (filter_content_daxiao_zzjx_l
                                        .indexOf("@" + str_daxiaofen + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 5) {
                            if (filter_content_guojia_zzjx_l == null
                                    || filter_content_guojia_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {

                                if (filter_content_guojia_zzjx_l
                                        .indexOf("@" + model.country_name + "#") < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        } else if (filter_type_l == 6) {
                            if (filter_content_shijian_zzjx_l == null
                                    || filter_content_shijian_zzjx_l.equals("")) {
                                temp_scoreInfoVec_show.add(model);
                            } else {
                                if (filter_content_shijian_zzjx_l.indexOf(MarketUtils
                                        .JiSuanShiJian_LQ(model.status,
                                                model.status_ml, model.status_md)) < 0) {
                                    temp_scoreInfoVec_show.add(model);
                                }
                            }
                        }
                    }
                    // Called even when no match passed the filter.
                    initScoreInfos_shijian_l(temp_scoreInfoVec_show);
                    if (adapter_zzjx_l == null) {

                        adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                        list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                    } else {
                        adapter_zzjx_l.notifyDataSetChanged();
                    }
                    // 排序结束
                } else if (sorttype == 1) {

                    // A new vector each pass, like temp_scoreInfoVec_show; scoreInfoVec_l itself
                    // is never modified by filtering.
                    Vector<ScoreInfo_L> tempVec = new Vector<ScoreInfo_L>();
                    // 按联赛排序
                    for (int i = 0; i < scoreInfoVec_l.size(); i++) {
                        ScoreInfo_L model = scoreInfoVec_l.get(i);
                        if (filter_type_l == 1) {
                            if (filter_content_saishi_zzjx_l == null
                                    || filter_content_saishi_zzjx_l.equals("")) {
                                tempVec.add(model);
                            } else {

                                // Unlike the other league checks this key has the leading "@", so
                                // only a whole excluded entry hides the match: "@AB#" does not
                                // hide league "B" here.
                                if (filter_content_saishi_zzjx_l
                                        .indexOf("@" + model.leagueName + "#") < 0) {
                                    tempVec.add(model);
                                }
                            }
                        } else if (filter_type_l == 2) {
                            if (filter_content_rangfeng_zzjx_l == null
                                    || filter_content_rangfeng_zzjx_l
                                    .equals("")) {
                                tempVec.add(model);
                            } else {
                                String str_rangfen = MarketUtils
                                        .JiSuanLanQiuRangFenPanKou(model.startPanKouInfo_full.hrf);

                                if (filter_content_rangfeng_zzjx_l
                                        .indexOf("@" + str_rangfen + "#") < 0) {
                                    tempVec.add(model);
                                }
                            }
                        } else if (filter_type_l == 3) {
                            if (filter_content_daxiao_zzjx_l == null
                                    || filter_content_daxiao_zzjx_l.equals("")) {
                                tempVec.add(model);
                            } else {

                                String str_daxiaofen = MarketUtils
                                        .JiSuanLanQiuZongFenPanKou(model.startPanKouInfo_full.hdx);

                                if (filter_content_daxiao_zzjx_l
                                        .indexOf("@" + str_daxiaofen + "#") < 0) {
                                    tempVec.add(model);
                                }
                            }
                        } else if (filter_type_l == 5) {
                            if (filter_content_guojia_zzjx_l == null
                                    || filter_content_guojia_zzjx_l.equals("")) {
                                tempVec.add(model);
                            } else {

                                if (filter_content_guojia_zzjx_l
                                        .indexOf("@" + model.country_name + "#") < 0) {
                                    tempVec.add(model);
                                }
                            }
                        } else if (filter_type_l == 6) {
                            if (filter_content_shijian_zzjx_l == null
                                    || filter_content_shijian_zzjx_l.equals("")) {
                                tempVec.add(model);
                            } else {
                                if (filter_content_shijian_zzjx_l.indexOf(MarketUtils
                                        .JiSuanShiJian_LQ(model.status,
                                                model.status_ml, model.status_md)) < 0) {
                                    tempVec.add(model);
                                }
                            }
                        }
                    }
                    // 正常状态下过滤

                    initScoreInfos_l(tempVec);

                    if (adapter_zzjx_l == null) {

                        adapter_zzjx_l = new ZhengzaiJinxingLQAdapter();
                        list_race_zzjx_l.setAdapter(adapter_zzjx_l);
                    } else {
                        adapter_zzjx_l.notifyDataSetChanged();
                    }

                }// 排序结束
            }
        }
    }

}
