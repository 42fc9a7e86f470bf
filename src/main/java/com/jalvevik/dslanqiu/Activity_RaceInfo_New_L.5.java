package com.jalvevik.dslanqiu;
import android.view.View;
import com.jalvevik.dslanqiu.model.DaXiaoSPInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.RangFenSPInfo;
import com.jalvevik.dslanqiu.model.TrendInfo;
import com.jalvevik.dslanqiu.model.TrendInfo_Sub;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import java.util.Vector;

/**
 * Race detail screen. This part turns the raw handicap rows held in raceViewInfo into per-period
 * trend series for the chart.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener {
    /**
     * Source of every row read by initTrendData. It must be set before that method runs, or the
     * first field access throws NullPointerException.
     */
    private RaceViewInfo_L raceViewInfo;
    /**
     * A new Vector is assigned on every initTrendData call, so code still holding the previous
     * reference keeps the old series. Entries are added in period order. Periods with no points
     * and no placeholder are left out, so read each entry's time_slot rather than its position in
     * this list.
     */
    private Vector<TrendInfo> trendInfoVec;
    /**
     * Picks the source rows. 2 reads the rangfen vectors and 3 reads the daxiao vectors. Any other
     * value leaves trendInfoVec empty.
     */
    private int index_sanheyi = 2;
    /**
     * Picks the span. 1 reads rangfenSPVec/daxiaoSPVec, 2 reads the half_ vectors and 3 reads the
     * quarter_ vectors. Any other value leaves trendInfoVec empty.
     */
    private int sanheyi_banquan = 1;

    /**
     * Rebuilds trendInfoVec from raceViewInfo based on status_ml, sanheyi_banquan and
     * index_sanheyi. Rows whose handicap is "" or "-" are skipped. Any other handicap must parse
     * as a double, and in rangfen mode guest_goal and host_goal must parse as ints. Otherwise a
     * NumberFormatException escapes and trendInfoVec is left partly filled. A null handicap throws
     * NullPointerException at the equals check. A status_ml other than 2 or 4 leaves the list
     * empty.
     */
    private void initTrendData() {
        trendInfoVec = new Vector<TrendInfo>();
        // Under status_ml 2, rows are split into three buckets, and the last bucket takes every
        // time_slot above 2. The status_ml 4 branch below uses five buckets, and its last bucket
        // takes every time_slot above 4.
        if (raceViewInfo.status_ml == 2) {
            if (sanheyi_banquan == 1) { // 全场
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    // Holds the last accepted passed_sec. All three buckets share it, and it is
                    // reset only when a bucket takes its first row. Within a bucket, points must
                    // therefore arrive with strictly rising passed_sec, and a row with the same or
                    // an earlier time is dropped. If rows of different slots arrive interleaved,
                    // each row is checked against the time most recently accepted by any bucket.
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.rangfenSPVec.get(i);
                        // A new model is made for each row because the bucket keeps a reference to
                        // it; reusing one object would make every point in the bucket identical.
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            // The handicap line value. It is plotted and also feeds the y-range
                            // computed below.
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            // Score difference, guest minus host: guest 50 and host 56 give -6. It
                            // is plotted beside the handicap, so the range below covers both
                            // lines.
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // Only slot 1 rejects rows at passed_sec 0 or below. Slots 2 and 3
                            // accept them.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.passed_sec > 0) {
                                // The first row of a bucket is always taken, and the time check
                                // restarts from that row's passed_sec.
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot > 2) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // An empty bucket adds no entry in this branch. The half and quarter branches
                    // add an empty placeholder instead.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        // Both bounds are seeded from the first point rather than from 0, so the
                        // range is exactly the span of the data before rounding.
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            // The first point only seeds the bounds and never sets pankou_star or
                            // x_max. If the bucket holds a single point, neither field is set
                            // here.
                            if (i == 0) {
                                // Seeds max and min with the larger and the smaller of handicap
                                // and score difference. For example, count 4.5 and real -2 give
                                // max 4.5 and min -2.
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                // pankou_star and x_max come from the last point, which has the
                                // latest passed_sec in the bucket. x_max is that time turned into
                                // whole minutes through DoubleUtils.div and Math.ceil.
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        // Rounds outward to whole numbers: max 4.5 becomes 5, and min -2.5 becomes
                        // -3. Math.floor is used, not an int cast, so negative values round down
                        // instead of toward zero.
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    // Same reduction for slot 2. pankou_star again comes from this bucket's own
                    // last point.
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    // The catch-all bucket is stored as time_slot 3, whatever raw slot numbers its
                    // rows had.
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                } else if (index_sanheyi == 3) { // 大小
                    // daxiao rows carry no score, so model.real is never set here and the ranges
                    // below use count only. temp_time follows the same shared rule as in the
                    // rangfen loop.
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            // As in rangfen mode, only slot 1 requires passed_sec above 0.
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot > 2) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // The range comes from count alone. For example, counts 210.5 and 214.5 give
                    // pankou_min 210 and pankou_max 215.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            // The first point seeds both bounds. With a single point, pankou_star
                            // and x_max are not set.
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                // The last point supplies pankou_star and x_max, as in the rangfen
                                // branch.
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    // The catch-all daxiao bucket is likewise stored as time_slot 3.
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                }
            } else if (sanheyi_banquan == 2) { // 半场
                // The half view under status_ml 2 keeps only time_slot 1 rows. Rows of every other
                // slot in half_rangfenSPVec are ignored.
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.half_rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.half_rangfenSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // Rows at passed_sec 0 or below are skipped here as well.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // Same max/min and last-point reduction as the full-game rangfen buckets.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else { // 无数据时按比赛进度补一个空走势
                        // The empty series is added only once status_md has reached at least 1.
                        // pankou_star, the bounds and x_max are not set on it.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                } else if (index_sanheyi == 3) { // 大小
                    int temp_time = 0;
                    // Same single-bucket rule applies to half_daxiaoSPVec: only time_slot 1 rows
                    // are kept.
                    for (int i = 0; i < raceViewInfo.half_daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.half_daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // The range uses count only, because daxiao rows set no score difference.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else { // 无数据时按比赛进度补一个空走势
                        // Same status_md threshold of 1 as the half rangfen placeholder.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                }
            } else if (sanheyi_banquan == 3) { // 单节
                // In the quarter view, rows are bucketed by time_slot and q_num together.
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.quarter_rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.quarter_rangfenSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // A row must match on both time_slot and q_num. A row whose two
                            // numbers disagree goes into no bucket.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.q_num == 1 && rangFenSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 2 && rangFenSPInfo.q_num == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot > 2 && rangFenSPInfo.q_num > 2) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            }
                        }
                    }
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        // Here pankou_star comes from hrf_dan_1 instead of the last point, and it
                        // is left unset when hrf_dan_1 is empty. A non-numeric value throws
                        // NumberFormatException. The bounds below are not widened to include this
                        // value.
                        if (!raceViewInfo.hrf_dan_1.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_1); // 胆值
                        }
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                // Only x_max is taken from the last point, because pankou_star
                                // already holds the dan value.
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else { // 无数据时按比赛进度补一个空走势
                        // Same status_md threshold of 1 for the slot 1 placeholder.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        // The slot 2 dan value comes from hrf_dan_2, under the same empty-string
                        // rule.
                        if (!raceViewInfo.hrf_dan_2.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_2); // 胆值
                        }
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 2 placeholder needs status_md of 2 or more.
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        // The slot 3 dan value comes from hrf_dan_3, which also covers rows above
                        // slot 3.
                        if (!raceViewInfo.hrf_dan_3.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_3); // 胆值
                        }
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The check is strict here: status_md 2 adds no slot 3 placeholder, only
                        // values above 2 do.
                        if (raceViewInfo.status_md > 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 3;
                            trendInfo.trendVec_pankou = trendVec_3;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                } else if (index_sanheyi == 3) { // 大小
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.quarter_daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.quarter_daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            // daxiao rows follow the same time_slot and q_num pairing as the
                            // rangfen rows above.
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.q_num == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 2 && daxiaoSPInfo.q_num == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot > 2 && daxiaoSPInfo.q_num > 2) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // The range uses count only, seeded from the first point.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        if (!raceViewInfo.hdx_dan_1.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_1); // 胆值
                        }
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else { // 无数据时按比赛进度补一个空走势
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        // pankou_star comes from hdx_dan_2. No point in this bucket overwrites it.
                        if (!raceViewInfo.hdx_dan_2.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_2); // 胆值
                        }
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 2 placeholder needs status_md of 2 or more.
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        if (!raceViewInfo.hdx_dan_3.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_3); // 胆值
                        }
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // A strict check, as in the rangfen quarter branch.
                        if (raceViewInfo.status_md > 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 3;
                            trendInfo.trendVec_pankou = trendVec_3;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                }
            }
        } else if (raceViewInfo.status_ml == 4) {
            // status_ml 4 uses five buckets. Slots 1 to 4 match exactly, and the fifth bucket
            // takes every time_slot above 4.
            if (sanheyi_banquan == 1) { // 全场
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_4 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_5 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    // One passed_sec tracker is shared by all five buckets and reset only on each
                    // bucket's first row, the same as under status_ml 2.
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.rangfenSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // Only slot 1 rejects rows at passed_sec 0 or below.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 3) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 4) {
                                if (trendVec_4.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_4.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_4.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot > 4) {
                                if (trendVec_5.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_5.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_5.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // An empty bucket adds no entry in this branch, so trendInfoVec may hold fewer
                    // than five series.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                // pankou_star and x_max come from the last point only when the
                                // bucket has at least two points.
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        // Rounds outward. For example, max 6.5 becomes 7 and min -1.5 becomes -2.
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_4.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 4;
                        trendInfo.trendVec_pankou = trendVec_4;
                        for (int i = 0; i < trendVec_4.size(); i++) {
                            TrendInfo_Sub model = trendVec_4.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_4.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    // The catch-all bucket is stored as time_slot 5.
                    if (trendVec_5.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 5;
                        trendInfo.trendVec_pankou = trendVec_5;
                        for (int i = 0; i < trendVec_5.size(); i++) {
                            TrendInfo_Sub model = trendVec_5.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_5.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                } else if (index_sanheyi == 3) { // 大小
                    // daxiao mode leaves model.real unset, so the ranges below use count only.
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 3) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 4) {
                                if (trendVec_4.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_4.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_4.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot > 4) {
                                if (trendVec_5.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_5.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_5.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // Seeds from the first point. The last point supplies pankou_star and x_max
                    // when there are two or more points.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_3.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    if (trendVec_4.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 4;
                        trendInfo.trendVec_pankou = trendVec_4;
                        for (int i = 0; i < trendVec_4.size(); i++) {
                            TrendInfo_Sub model = trendVec_4.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_4.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                    // The daxiao catch-all bucket is also stored as time_slot 5.
                    if (trendVec_5.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 5;
                        trendInfo.trendVec_pankou = trendVec_5;
                        for (int i = 0; i < trendVec_5.size(); i++) {
                            TrendInfo_Sub model = trendVec_5.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_5.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    }
                }
            } else if (sanheyi_banquan == 2) { // 半场
                // The half view under status_ml 4 keeps time_slot 1 and 2 rows in separate
                // buckets. Rows of any other slot are ignored.
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.half_rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.half_rangfenSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // Only slot 1 requires passed_sec above 0. Slot 2 rows at 0 are kept.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            }
                        }
                    }
                    // Same reduction as the full-game buckets, with pankou_star taken from the
                    // last point.
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 1 placeholder needs status_md of at least 1.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                if (model.count > model.real) {
                                    temp_max = model.count;
                                } else {
                                    temp_max = model.real;
                                }
                                if (model.count < model.real) {
                                    temp_min = model.count;
                                } else {
                                    temp_min = model.real;
                                }
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = 0;
                                if (model.count > model.real) {
                                    temp = model.count;
                                } else {
                                    temp = model.real;
                                }
                                double temp_low = 0;
                                if (model.count < model.real) {
                                    temp_low = model.count;
                                } else {
                                    temp_low = model.real;
                                }
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp_low < temp_min) {
                                    temp_min = temp_low;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 2 placeholder needs status_md of at least 2.
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                } else if (index_sanheyi == 3) { // 大小
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.half_daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.half_daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            // Only slot 1 requires passed_sec above 0 here too.
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            }
                        }
                    }
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_1.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // Same status_md thresholds as the rangfen half view: 1 for slot 1 and 2
                        // for slot 2.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == 0) {
                                temp_max = model.count;
                                temp_min = model.count;
                            } else {
                                if (i == (trendVec_2.size() - 1)) {
                                    trendInfo.pankou_star = model.count;
                                    trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                                }
                                double temp = model.count;
                                if (temp > temp_max) {
                                    temp_max = temp;
                                }
                                if (temp < temp_min) {
                                    temp_min = temp;
                                }
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                }
            } else if (sanheyi_banquan == 3) { // 单节
                // Five quarter buckets. A row needs time_slot and q_num to match, and the fifth
                // bucket takes rows where both are above 4.
                Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_4 = new Vector<TrendInfo_Sub>();
                Vector<TrendInfo_Sub> trendVec_5 = new Vector<TrendInfo_Sub>();
                if (index_sanheyi == 2) { // 让分
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.quarter_rangfenSPVec.size(); i++) {
                        RangFenSPInfo rangFenSPInfo = raceViewInfo.quarter_rangfenSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!rangFenSPInfo.handicap.equals("") && !rangFenSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(rangFenSPInfo.handicap);
                            model.real = Integer.parseInt(rangFenSPInfo.guest_goal)
                                    - Integer.parseInt(rangFenSPInfo.host_goal);
                            model.time = rangFenSPInfo.passed_sec;
                            // A row whose time_slot and q_num differ is dropped.
                            if (rangFenSPInfo.time_slot == 1 && rangFenSPInfo.q_num == 1 && rangFenSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 2 && rangFenSPInfo.q_num == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 3 && rangFenSPInfo.q_num == 3) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot == 4 && rangFenSPInfo.q_num == 4) {
                                if (trendVec_4.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_4.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_4.add(model);
                                    }
                                }
                            } else if (rangFenSPInfo.time_slot > 4 && rangFenSPInfo.q_num > 4) {
                                if (trendVec_5.size() == 0) {
                                    temp_time = rangFenSPInfo.passed_sec;
                                    trendVec_5.add(model);
                                } else {
                                    if (rangFenSPInfo.passed_sec > temp_time) {
                                        temp_time = rangFenSPInfo.passed_sec;
                                        trendVec_5.add(model);
                                    }
                                }
                            }
                        }
                    }
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        // The dan value seeds both bounds, so the range always includes it. If
                        // hrf_dan_1 is empty, the bounds start at 0 and the range always reaches
                        // 0. For example, dan -3.5 with points between -2 and 1 gives pankou_min
                        // -4 and pankou_max 1.
                        if (!raceViewInfo.hrf_dan_1.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_1); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        // Unlike the status_ml 2 quarter branch, every point goes through the same
                        // path, including the first. A single point therefore still sets x_max and
                        // widens the range.
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == (trendVec_1.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            // The larger of handicap and score difference is used for the upper
                            // bound, and the smaller for the lower bound.
                            double temp = 0;
                            if (model.count > model.real) {
                                temp = model.count;
                            } else {
                                temp = model.real;
                            }
                            double temp_low = 0;
                            if (model.count < model.real) {
                                temp_low = model.count;
                            } else {
                                temp_low = model.real;
                            }
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp_low < temp_min) {
                                temp_min = temp_low;
                            }
                        }
                        // Rounds outward. For example, min -3.5 gives -4 and max 0.5 gives 1.
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 1 placeholder needs status_md of at least 1.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        // The slot 2 dan value seeds the range the same way.
                        if (!raceViewInfo.hrf_dan_2.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_2); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == (trendVec_2.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = 0;
                            if (model.count > model.real) {
                                temp = model.count;
                            } else {
                                temp = model.real;
                            }
                            double temp_low = 0;
                            if (model.count < model.real) {
                                temp_low = model.count;
                            } else {
                                temp_low = model.real;
                            }
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp_low < temp_min) {
                                temp_min = temp_low;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 2 placeholder needs status_md of at least 2.
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        if (!raceViewInfo.hrf_dan_3.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_3); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == (trendVec_3.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = 0;
                            if (model.count > model.real) {
                                temp = model.count;
                            } else {
                                temp = model.real;
                            }
                            double temp_low = 0;
                            if (model.count < model.real) {
                                temp_low = model.count;
                            } else {
                                temp_low = model.real;
                            }
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp_low < temp_min) {
                                temp_min = temp_low;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 3 placeholder needs status_md of at least 3. Under status_ml 2,
                        // this check was strict instead.
                        if (raceViewInfo.status_md >= 3) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 3;
                            trendInfo.trendVec_pankou = trendVec_3;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_4.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 4;
                        trendInfo.trendVec_pankou = trendVec_4;
                        if (!raceViewInfo.hrf_dan_4.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_4); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_4.size(); i++) {
                            TrendInfo_Sub model = trendVec_4.get(i);
                            if (i == (trendVec_4.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = 0;
                            if (model.count > model.real) {
                                temp = model.count;
                            } else {
                                temp = model.real;
                            }
                            double temp_low = 0;
                            if (model.count < model.real) {
                                temp_low = model.count;
                            } else {
                                temp_low = model.real;
                            }
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp_low < temp_min) {
                                temp_min = temp_low;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 4 placeholder needs status_md of at least 4.
                        if (raceViewInfo.status_md >= 4) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 4;
                            trendInfo.trendVec_pankou = trendVec_4;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_5.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 5;
                        trendInfo.trendVec_pankou = trendVec_5;
                        // hrf_dan_5 seeds the catch-all bucket, which holds every quarter above 4.
                        if (!raceViewInfo.hrf_dan_5.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hrf_dan_5); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_5.size(); i++) {
                            TrendInfo_Sub model = trendVec_5.get(i);
                            if (i == (trendVec_5.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = 0;
                            if (model.count > model.real) {
                                temp = model.count;
                            } else {
                                temp = model.real;
                            }
                            double temp_low = 0;
                            if (model.count < model.real) {
                                temp_low = model.count;
                            } else {
                                temp_low = model.real;
                            }
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp_low < temp_min) {
                                temp_min = temp_low;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // A strict check: status_md 4 adds no slot 5 placeholder.
                        if (raceViewInfo.status_md > 4) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 5;
                            trendInfo.trendVec_pankou = trendVec_5;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                } else if (index_sanheyi == 3) { // 大小
                    int temp_time = 0;
                    for (int i = 0; i < raceViewInfo.quarter_daxiaoSPVec.size(); i++) {
                        DaXiaoSPInfo daxiaoSPInfo = raceViewInfo.quarter_daxiaoSPVec.get(i);
                        TrendInfo_Sub model = new TrendInfo_Sub();
                        if (!daxiaoSPInfo.handicap.equals("") && !daxiaoSPInfo.handicap.equals("-")) {
                            model.count = Double.parseDouble(daxiaoSPInfo.handicap);
                            model.time = daxiaoSPInfo.passed_sec;
                            // daxiao quarter rows need matching time_slot and q_num, and only slot
                            // 1 requires passed_sec above 0.
                            if (daxiaoSPInfo.time_slot == 1 && daxiaoSPInfo.q_num == 1 && daxiaoSPInfo.passed_sec > 0) {
                                if (trendVec_1.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_1.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_1.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 2 && daxiaoSPInfo.q_num == 2) {
                                if (trendVec_2.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_2.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_2.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 3 && daxiaoSPInfo.q_num == 3) {
                                if (trendVec_3.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_3.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_3.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot == 4 && daxiaoSPInfo.q_num == 4) {
                                if (trendVec_4.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_4.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_4.add(model);
                                    }
                                }
                            } else if (daxiaoSPInfo.time_slot > 4 && daxiaoSPInfo.q_num > 4) {
                                if (trendVec_5.size() == 0) {
                                    temp_time = daxiaoSPInfo.passed_sec;
                                    trendVec_5.add(model);
                                } else {
                                    if (daxiaoSPInfo.passed_sec > temp_time) {
                                        temp_time = daxiaoSPInfo.passed_sec;
                                        trendVec_5.add(model);
                                    }
                                }
                            }
                        }
                    }
                    if (trendVec_1.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 1;
                        trendInfo.trendVec_pankou = trendVec_1;
                        // hdx_dan_1 seeds both bounds when present. When it is empty the bounds
                        // start at 0, so the range always reaches 0. For example, counts 210.5 to
                        // 214.5 with an empty dan give pankou_min 0 and pankou_max 215.
                        if (!raceViewInfo.hdx_dan_1.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_1); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        // Every point, including the first, updates the bounds, and the last point
                        // sets x_max.
                        for (int i = 0; i < trendVec_1.size(); i++) {
                            TrendInfo_Sub model = trendVec_1.get(i);
                            if (i == (trendVec_1.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = model.count;
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp < temp_min) {
                                temp_min = temp;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 1 placeholder needs status_md of at least 1.
                        if (raceViewInfo.status_md >= 1) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 1;
                            trendInfo.trendVec_pankou = trendVec_1;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_2.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 2;
                        trendInfo.trendVec_pankou = trendVec_2;
                        if (!raceViewInfo.hdx_dan_2.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_2); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_2.size(); i++) {
                            TrendInfo_Sub model = trendVec_2.get(i);
                            if (i == (trendVec_2.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = model.count;
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp < temp_min) {
                                temp_min = temp;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 2 placeholder needs status_md of at least 2.
                        if (raceViewInfo.status_md >= 2) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 2;
                            trendInfo.trendVec_pankou = trendVec_2;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_3.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 3;
                        trendInfo.trendVec_pankou = trendVec_3;
                        if (!raceViewInfo.hdx_dan_3.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_3); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_3.size(); i++) {
                            TrendInfo_Sub model = trendVec_3.get(i);
                            if (i == (trendVec_3.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = model.count;
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp < temp_min) {
                                temp_min = temp;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 3 placeholder needs status_md of at least 3.
                        if (raceViewInfo.status_md >= 3) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 3;
                            trendInfo.trendVec_pankou = trendVec_3;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_4.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 4;
                        trendInfo.trendVec_pankou = trendVec_4;
                        if (!raceViewInfo.hdx_dan_4.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_4); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_4.size(); i++) {
                            TrendInfo_Sub model = trendVec_4.get(i);
                            if (i == (trendVec_4.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = model.count;
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp < temp_min) {
                                temp_min = temp;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // The slot 4 placeholder needs status_md of at least 4.
                        if (raceViewInfo.status_md >= 4) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 4;
                            trendInfo.trendVec_pankou = trendVec_4;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                    if (trendVec_5.size() > 0) {
                        TrendInfo trendInfo = new TrendInfo();
                        double temp_max = 0;
                        double temp_min = 0;
                        trendInfo.time_slot = 5;
                        trendInfo.trendVec_pankou = trendVec_5;
                        // hdx_dan_5 seeds the catch-all bucket for every quarter above 4.
                        if (!raceViewInfo.hdx_dan_5.equals("")) {
                            trendInfo.pankou_star = Double.parseDouble(raceViewInfo.hdx_dan_5); // 胆值
                            temp_max = trendInfo.pankou_star;
                            temp_min = trendInfo.pankou_star;
                        }
                        for (int i = 0; i < trendVec_5.size(); i++) {
                            TrendInfo_Sub model = trendVec_5.get(i);
                            if (i == (trendVec_5.size() - 1)) {
                                trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(model.time, 60.0));
                            }
                            double temp = model.count;
                            if (temp > temp_max) {
                                temp_max = temp;
                            }
                            if (temp < temp_min) {
                                temp_min = temp;
                            }
                        }
                        trendInfo.pankou_max = (int) Math.ceil(temp_max);
                        trendInfo.pankou_min = (int) Math.floor(temp_min);
                        trendInfoVec.add(trendInfo);
                    } else {
                        // A strict check, so slot 5 needs status_md above 4.
                        if (raceViewInfo.status_md > 4) {
                            TrendInfo trendInfo = new TrendInfo();
                            trendInfo.time_slot = 5;
                            trendInfo.trendVec_pankou = trendVec_5;
                            trendInfoVec.add(trendInfo);
                        }
                    }
                }
            }
        }
    }
}
