package com.jalvevik.dslanqiu;
import android.view.View;
import com.jalvevik.dslanqiu.model.DaXiaoSPInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.RangFenSPInfo;
import com.jalvevik.dslanqiu.model.ZhiBoDataInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import java.util.Vector;

/**
 * Screen for one race's details. The period odds summary shown here is built from raceViewInfo,
 * which must be loaded before initZhiBoDataInfo runs.
 */
public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener {
    /**
     * Read without null checks. Its six odds lists, its status string and the raceInfo_end or
     * raceInfo_data object that the status selects must all be non-null before initZhiBoDataInfo
     * is called.
     */
    private RaceViewInfo_L raceViewInfo;
    // Collects the odds of the given period; in each list the last entry gives the "chupan" line, the first the "gunqiu" line.
    private ZhiBoDataInfo initZhiBoDataInfo(int quarter){
        // The filtered lists keep the order of raceViewInfo's lists. The first and last picks
        // further down depend on that order.
        Vector<RangFenSPInfo> rangfenSPVec_danjie=new Vector<RangFenSPInfo>();
        Vector<RangFenSPInfo> rangfenSPVec_banchang=new Vector<RangFenSPInfo>();
        Vector<RangFenSPInfo> rangfenSPVec_quanchang=new Vector<RangFenSPInfo>();
        Vector<DaXiaoSPInfo> daxiaoSPVec_danjie=new Vector<DaXiaoSPInfo>();
        Vector<DaXiaoSPInfo> daxiaoSPVec_banchang=new Vector<DaXiaoSPInfo>();
        Vector<DaXiaoSPInfo> daxiaoSPVec_quanchang=new Vector<DaXiaoSPInfo>();
        // A new object on every call. If quarter is 0 or negative, no entry matches, so every
        // handicap becomes "-" and only the full-game goal fields are set, all to 0.
        ZhiBoDataInfo zhibodataInfo=new ZhiBoDataInfo();
        // time_slot 0 counts as period 1. Under status_ml 2, every slot from 3 up is pooled for
        // quarter 3 and above. Under status_ml 4, periods 1 to 4 stay separate and slots from 5 up
        // are pooled. Any other status_ml collects nothing. The quarter tests exclude each other,
        // so an entry is added at most once.
        for(int i=0;i<raceViewInfo.rangfenSPVec.size();i++){
            RangFenSPInfo model=raceViewInfo.rangfenSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter > 2 && model.time_slot > 2) {
                    rangfenSPVec_quanchang.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter == 3 && model.time_slot == 3) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter == 4 && model.time_slot == 4) {
                    rangfenSPVec_quanchang.add(model);
                }
                if (quarter > 4 && model.time_slot > 4) {
                    rangfenSPVec_quanchang.add(model);
                }
            }
        }
        // Half entries exist only for period 1 under status_ml 2, and for periods 1 and 2 under
        // status_ml 4. Later quarters get an empty list and show "-".
        for(int i=0;i<raceViewInfo.half_rangfenSPVec.size();i++){
            RangFenSPInfo model=raceViewInfo.half_rangfenSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    rangfenSPVec_banchang.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    rangfenSPVec_banchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    rangfenSPVec_banchang.add(model);
                }
            }
        }
        // The per-period lists are matched on q_num, not time_slot. q_num 0 is again treated as
        // period 1.
        for(int i=0;i<raceViewInfo.quarter_rangfenSPVec.size();i++){
            RangFenSPInfo model=raceViewInfo.quarter_rangfenSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.q_num == 1 || model.q_num == 0)) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter == 2 && model.q_num == 2) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter > 2 && model.q_num > 2) {
                    rangfenSPVec_danjie.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.q_num == 1 || model.q_num == 0)) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter == 2 && model.q_num == 2) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter == 3 && model.q_num == 3) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter == 4 && model.q_num == 4) {
                    rangfenSPVec_danjie.add(model);
                }
                if (quarter > 4 && model.q_num > 4) {
                    rangfenSPVec_danjie.add(model);
                }
            }
        }
        for(int i=0;i<raceViewInfo.daxiaoSPVec.size();i++){
            DaXiaoSPInfo model=raceViewInfo.daxiaoSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter ==3 && model.time_slot > 2) {
                    daxiaoSPVec_quanchang.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter == 3 && model.time_slot == 3) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter == 4 && model.time_slot == 4) {
                    daxiaoSPVec_quanchang.add(model);
                }
                if (quarter > 4 && model.time_slot > 4) {
                    daxiaoSPVec_quanchang.add(model);
                }
            }
        }
        // Same period rule as the half handicap list above.
        for(int i=0;i<raceViewInfo.half_daxiaoSPVec.size();i++){
            DaXiaoSPInfo model=raceViewInfo.half_daxiaoSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    daxiaoSPVec_banchang.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.time_slot == 1 || model.time_slot == 0)) {
                    daxiaoSPVec_banchang.add(model);
                }
                if (quarter == 2 && model.time_slot == 2) {
                    daxiaoSPVec_banchang.add(model);
                }
            }
        }
        // Same q_num rule as the per-period handicap list above.
        for(int i=0;i<raceViewInfo.quarter_daxiaoSPVec.size();i++){
            DaXiaoSPInfo model=raceViewInfo.quarter_daxiaoSPVec.get(i);
            if(this.raceViewInfo.status_ml==2) {
                if (quarter == 1 && (model.q_num == 1 || model.q_num == 0)) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter == 2 && model.q_num == 2) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter > 2 && model.q_num > 2) {
                    daxiaoSPVec_danjie.add(model);
                }
            }
            else if(this.raceViewInfo.status_ml==4){
                if (quarter == 1 && (model.q_num == 1 || model.q_num == 0)) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter == 2 && model.q_num == 2) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter == 3 && model.q_num == 3) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter == 4 && model.q_num == 4) {
                    daxiaoSPVec_danjie.add(model);
                }
                if (quarter > 4 && model.q_num > 4) {
                    daxiaoSPVec_danjie.add(model);
                }
            }
        }
        // For the full game, the chupan goals are the score before the requested period starts and
        // the gunqiu goals are the current score. Both are assigned only when status_ml is 2 or 4.
        if(rangfenSPVec_quanchang.size()>0) {
            RangFenSPInfo model_1 = rangfenSPVec_quanchang.get(rangfenSPVec_quanchang.size() - 1);
            RangFenSPInfo model_2 = rangfenSPVec_quanchang.get(0);
            zhibodataInfo.hrf_chupan_quanchang = model_1.handicap;
            zhibodataInfo.hrf_gunqiu_quanchang = model_2.handicap;
            if (this.raceViewInfo.status_ml == 2) {
                // Under status_ml 2, period 1 reads the half points as its current score. Every
                // later period reads the full host_points and guest_points.
                if (quarter == 1) {
                    zhibodataInfo.host_goal_quanchang_chupan = 0;
                    zhibodataInfo.guest_goal_quanchang_chupan = 0;
                    zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_half_points;
                    zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_half_points;
                } else if (quarter == 2) {
                    // The status string chooses the score source: "全" reads raceInfo_end, any
                    // other value reads raceInfo_data. A null status throws here.
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                } else if (quarter > 2) {
                    if(raceViewInfo.status.equals("全")) {
                        // The score before period 3 is the sum of the first two periods. For
                        // example, host_q1 25 and host_q2 30 give 55.
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                }
            } else if (this.raceViewInfo.status_ml == 4) {
                // Under status_ml 4, period 1 starts from 0 and reads the full current score.
                if (quarter == 1) {
                    zhibodataInfo.host_goal_quanchang_chupan = 0;
                    zhibodataInfo.guest_goal_quanchang_chupan = 0;
                    zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                    zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                } else if (quarter == 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                } else if (quarter == 3) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                } else if (quarter == 4) {
                    if(raceViewInfo.status.equals("全")) {
                        // The score before period 4 adds three periods. For example, 20 + 25 + 22
                        // gives 67.
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2 + raceViewInfo.raceInfo_end.host_q3;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2 + raceViewInfo.raceInfo_end.guest_q3;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2 + raceViewInfo.raceInfo_data.host_q3;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2 + raceViewInfo.raceInfo_data.guest_q3;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                } else if (quarter > 4) {
                    if(raceViewInfo.status.equals("全")) {
                        // Past period 4 the chupan base is the four regular periods. The overtime
                        // fields are not added.
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2 + raceViewInfo.raceInfo_end.host_q3 + raceViewInfo.raceInfo_end.host_q4;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2 + raceViewInfo.raceInfo_end.guest_q3 + raceViewInfo.raceInfo_end.guest_q4;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                    else {
                        zhibodataInfo.host_goal_quanchang_chupan = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2 + raceViewInfo.raceInfo_data.host_q3 + raceViewInfo.raceInfo_data.host_q4;
                        zhibodataInfo.guest_goal_quanchang_chupan = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2 + raceViewInfo.raceInfo_data.guest_q3 + raceViewInfo.raceInfo_data.guest_q4;
                        zhibodataInfo.host_goal_quanchang_gunqiu = raceViewInfo.host_points;
                        zhibodataInfo.guest_goal_quanchang_gunqiu = raceViewInfo.guest_points;
                    }
                }
            }
        }
        else{
            // With no full-game odds, both handicaps show "-" and all four full-game goal fields
            // are reset to 0.
            zhibodataInfo.hrf_chupan_quanchang="-";
            zhibodataInfo.hrf_gunqiu_quanchang="-";
            zhibodataInfo.host_goal_quanchang_chupan=0;
            zhibodataInfo.guest_goal_quanchang_chupan=0;
            zhibodataInfo.host_goal_quanchang_gunqiu=0;
            zhibodataInfo.guest_goal_quanchang_gunqiu=0;
        }
        // For the half, chupan and gunqiu goals follow different rules for each status_ml. Some
        // are running totals and some are single-period scores.
        if(rangfenSPVec_banchang.size()>0) {
            RangFenSPInfo model_2 = rangfenSPVec_banchang.get(0);
            RangFenSPInfo model_1 = rangfenSPVec_banchang.get(rangfenSPVec_banchang.size() - 1);
            zhibodataInfo.hrf_chupan_banchang = model_1.handicap;
            zhibodataInfo.hrf_gunqiu_banchang = model_2.handicap;
            if (this.raceViewInfo.status_ml == 2) {
                // Under status_ml 2, period 1 compares 0 with the period 1 score. Every later
                // quarter compares the period 1 score with the period 2 score, not cumulative
                // totals.
                if (quarter == 1) {
                    zhibodataInfo.host_goal_banchang_chupan = 0;
                    zhibodataInfo.guest_goal_banchang_chupan = 0;
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else{
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter >= 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_end.guest_q1;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.guest_q2;
                    }
                    else{
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_data.guest_q1;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.guest_q2;
                    }
                }
            } else if (this.raceViewInfo.status_ml == 4) {
                // Under status_ml 4, period 1 compares 0 with the period 1 score.
                if (quarter == 1) {
                    zhibodataInfo.host_goal_banchang_chupan = 0;
                    zhibodataInfo.guest_goal_banchang_chupan = 0;
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else{
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter == 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_end.guest_q1;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.host_half_points;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.guest_half_points;
                    }
                    else{
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_data.guest_q1;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.host_half_points;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.guest_half_points;
                    }
                } else if (quarter >= 3) {
                    if(raceViewInfo.status.equals("全")) {
                        // From quarter 3 on, the chupan base is the first two periods combined.
                        // For example, 25 + 30 gives 55.
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.host_half_points;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.guest_half_points;
                    }
                    else{
                        zhibodataInfo.host_goal_banchang_chupan = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_banchang_chupan = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2;
                        zhibodataInfo.host_goal_banchang_gunqiu = raceViewInfo.host_half_points;
                        zhibodataInfo.guest_goal_banchang_gunqiu = raceViewInfo.guest_half_points;
                    }
                }
            }
        }
        else{
            // With no half odds, only the handicaps are set to "-". The half goal fields are not
            // assigned on this path.
            zhibodataInfo.hrf_chupan_banchang="-";
            zhibodataInfo.hrf_gunqiu_banchang="-";
        }
        if(rangfenSPVec_danjie.size()>0) {
            RangFenSPInfo model_2 = rangfenSPVec_danjie.get(0);
            RangFenSPInfo model_1 = rangfenSPVec_danjie.get(rangfenSPVec_danjie.size() - 1);

            // Under status_ml 2, the per-period handicaps always show "-", even when matching
            // entries exist. The chupan goal fields are not assigned.
            if (this.raceViewInfo.status_ml == 2) {
                zhibodataInfo.hrf_chupan_danjie = "-";
                zhibodataInfo.hrf_gunqiu_danjie = "-";
                // The gunqiu goal is that single period's own score. Quarter 2 and every later
                // quarter read the period 2 fields.
                if (quarter == 1) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter >= 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q2;
                    }
                    else{
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q2;
                    }
                }
            } else if (this.raceViewInfo.status_ml == 4) {
                // Under status_ml 4, the per-period handicaps come from the list. The chupan goals
                // start at 0 because each period is scored on its own.
                zhibodataInfo.hrf_chupan_danjie = model_1.handicap;
                zhibodataInfo.hrf_gunqiu_danjie = model_2.handicap;
                zhibodataInfo.host_goal_danjie_chupan = 0;
                zhibodataInfo.guest_goal_danjie_chupan = 0;
                // The gunqiu goal is the requested period's own score, not a running total.
                if (quarter == 1) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter == 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q2;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q2;
                    }
                } else if (quarter == 3) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q3;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q3;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q3;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q3;
                    }
                } else if (quarter == 4) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q4;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q4;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q4;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q4;
                    }
                } else if (quarter > 4) {
                    // Any quarter past 4 reads the overtime score fields.
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_ot;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_ot;
                    }
                    else{
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_ot;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_ot;
                    }
                }
            }
        }
        else{
            // With no per-period odds, the handicaps show "-". The period score is still filled
            // in, using the same rules as the branch above, so the score stays visible without
            // odds.
            zhibodataInfo.hrf_chupan_danjie="-";
            zhibodataInfo.hrf_gunqiu_danjie="-";
            if (this.raceViewInfo.status_ml == 2) {
                if (quarter == 1) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter >= 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q2;
                    }
                    else{
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q2;
                    }
                }
            }
            else if (this.raceViewInfo.status_ml == 4) {
                // The chupan goals are reset to 0 here too, matching the branch with odds.
                zhibodataInfo.host_goal_danjie_chupan = 0;
                zhibodataInfo.guest_goal_danjie_chupan = 0;
                if (quarter == 1) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q1;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q1;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q1;
                    }
                } else if (quarter == 2) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q2;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q2;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q2;
                    }
                } else if (quarter == 3) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q3;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q3;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q3;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q3;
                    }
                } else if (quarter == 4) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_q4;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_q4;
                    }
                    else {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_q4;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_q4;
                    }
                } else if (quarter > 4) {
                    if(raceViewInfo.status.equals("全")) {
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.host_ot;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_end.guest_ot;
                    }
                    else{
                        zhibodataInfo.host_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.host_ot;
                        zhibodataInfo.guest_goal_danjie_gunqiu = raceViewInfo.raceInfo_data.guest_ot;
                    }
                }
            }
        }
        // The over/under blocks set only the two handicap strings for each scope. No goal field is
        // touched here. An empty list shows "-".
        if(daxiaoSPVec_quanchang.size()>0) {
            DaXiaoSPInfo model_2 = daxiaoSPVec_quanchang.get(0);
            DaXiaoSPInfo model_1 = daxiaoSPVec_quanchang.get(daxiaoSPVec_quanchang.size() - 1);
            zhibodataInfo.hdx_chupan_quanchang = model_1.handicap;
            zhibodataInfo.hdx_gunqiu_quanchang = model_2.handicap;
        }
        else{
            zhibodataInfo.hdx_chupan_quanchang="-";
            zhibodataInfo.hdx_gunqiu_quanchang="-";
        }
        if(daxiaoSPVec_banchang.size()>0) {
            DaXiaoSPInfo model_2 = daxiaoSPVec_banchang.get(0);
            DaXiaoSPInfo model_1 = daxiaoSPVec_banchang.get(daxiaoSPVec_banchang.size() - 1);
            zhibodataInfo.hdx_chupan_banchang = model_1.handicap;
            zhibodataInfo.hdx_gunqiu_banchang = model_2.handicap;
        }
        else{
            zhibodataInfo.hdx_chupan_banchang="-";
            zhibodataInfo.hdx_gunqiu_banchang="-";
        }
        if(daxiaoSPVec_danjie.size()>0) {
            DaXiaoSPInfo model_2 = daxiaoSPVec_danjie.get(0);
            DaXiaoSPInfo model_1 = daxiaoSPVec_danjie.get(daxiaoSPVec_danjie.size() - 1);
            zhibodataInfo.hdx_chupan_danjie = model_1.handicap;
            zhibodataInfo.hdx_gunqiu_danjie = model_2.handicap;
        }
        else{
            zhibodataInfo.hdx_chupan_danjie="-";
            zhibodataInfo.hdx_gunqiu_danjie="-";
        }
        // The caller receives a new object and nothing is stored on the activity. Goal fields not
        // assigned on the paths above are left as the new object holds them.
        return zhibodataInfo;
    }
}
