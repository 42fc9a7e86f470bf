package com.jalvevik.dslanqiu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;

public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private RaceViewInfo_L raceViewInfo;

	private TextView tv_hostteam;
	private TextView tv_guestteam;

	private TextView tv_guest_p;
	private TextView tv_host_p;
	private TextView tv_bifen;
	private TextView tv_shijian;

	private TextView tv_chupan;
	private TextView tv_jishipan;

	private TextView tv_host_foul;
	private TextView tv_host_jiafa;
	private TextView tv_host_pause;
	private TextView tv_guest_foul;
	private TextView tv_guest_jiafa;
	private TextView tv_guest_pause;

	private LinearLayout layout_bifen;
	private LinearLayout layout_foul_pause;
	private LinearLayout layout_duizhen;
	private LinearLayout layout_duizhen_noinfo;
	private TextView tv_duizheng_noinfo_msg;

	/*
	 * Fills in the header, score, clock, handicap and foul views of the race
	 * screen from the race data.
	 */
	private void setView() {

		// Any is_faved value other than 0 or 1 leaves the star button's background as it was.
		if (raceViewInfo.is_faved == 1) {
			super.ShowRightButtonSetBG(true, R.drawable.race_star_activity);
		} else if (raceViewInfo.is_faved == 0) {
			super.ShowRightButtonSetBG(true, R.drawable.race_star_normal);
		}
		super.ShowRightButtonSetBG_1(true, R.drawable.btn_share);

		tv_hostteam.setText(MarketUtils.InterceptString(raceViewInfo.hostTeamInfo.name));
		tv_guestteam.setText(raceViewInfo.guestTeamInfo.name);

		// Any nonzero is_reverse_dir swaps the two side labels.
		if (raceViewInfo.is_reverse_dir == 0) {
			tv_host_p.setText("(主)");
			tv_guest_p.setText("(客)");
		} else {
			tv_host_p.setText("(客)");
			tv_guest_p.setText("(主)");
		}

		// The not-started test (status "未" or status_md == 0) recurs at the clock and layout steps
		// below; keep all copies identical so the score, clock and panels agree.
		if (raceViewInfo.status.equals("未") || raceViewInfo.status_md == 0) {
			tv_bifen.setText("0 - 0");
		} else {
			if (raceViewInfo.status.equals("全")) {

				// A finished race sums raceInfo_end, e.g. 25+30+22+28 with 0 overtime gives 105.
				int host_total = raceViewInfo.raceInfo_end.host_q1 + raceViewInfo.raceInfo_end.host_q2 + raceViewInfo.raceInfo_end.host_q3 + raceViewInfo.raceInfo_end.host_q4
						+ raceViewInfo.raceInfo_end.host_ot;
				int guest_total = raceViewInfo.raceInfo_end.guest_q1 + raceViewInfo.raceInfo_end.guest_q2 + raceViewInfo.raceInfo_end.guest_q3 + raceViewInfo.raceInfo_end.guest_q4
						+ raceViewInfo.raceInfo_end.guest_ot;

				tv_bifen.setText(host_total + " - " + guest_total);
			} else {
				// A running race sums the live raceInfo_data instead.
				int host_total = raceViewInfo.raceInfo_data.host_q1 + raceViewInfo.raceInfo_data.host_q2 + raceViewInfo.raceInfo_data.host_q3 + raceViewInfo.raceInfo_data.host_q4
						+ raceViewInfo.raceInfo_data.host_ot;
				int guest_total = raceViewInfo.raceInfo_data.guest_q1 + raceViewInfo.raceInfo_data.guest_q2 + raceViewInfo.raceInfo_data.guest_q3 + raceViewInfo.raceInfo_data.guest_q4
						+ raceViewInfo.raceInfo_data.guest_ot;

				tv_bifen.setText(host_total + " - " + guest_total);
			}
		}

		if (raceViewInfo.status.equals("未") || raceViewInfo.status_md == 0) {
			tv_shijian.setText("未");
			tv_shijian.setTextColor(getResources().getColor(R.color.lanqiu_time_wei));
		} else if (raceViewInfo.status.equals("全")) {
			tv_shijian.setText("全");

			tv_shijian.setTextColor(getResources().getColor(R.color.gray_1));
		} else {
			// The colour is not set on this branch, so the view keeps its previous colour.
			tv_shijian.setText(MarketUtils.FormatLanQiuTime(raceViewInfo.status_tm) + ":" + MarketUtils.FormatLanQiuTime(raceViewInfo.status_ts));
		}

		// Before the start and after "全", the second odds line shows the race time instead of live
		// lines.
		if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全") || raceViewInfo.status_md == 0) {
			tv_chupan.setText("初：" + raceViewInfo.panKouInfo_full.hrf + " / " + raceViewInfo.panKouInfo_full.hdx);
			if (!raceViewInfo.race_time.equals("")) {
				// This needs race_time to be at least 16 characters long; an empty value is
				// skipped.
				tv_jishipan.setText(raceViewInfo.race_time.substring(0, 16));
			}
		} else {

			tv_chupan.setText("初：" + raceViewInfo.panKouInfo_full.hrf + " / " + raceViewInfo.panKouInfo_full.hdx);

			String jishi_rangfen = "-";
			String jishi_daxiao = "-";

			// Only the first entry is shown, and "-" appears when the list is null or empty.
			if (raceViewInfo.rangfenSPVec != null && raceViewInfo.rangfenSPVec.size() > 0) {
				jishi_rangfen = raceViewInfo.rangfenSPVec.get(0).handicap;
			}
			if (raceViewInfo.daxiaoSPVec != null && raceViewInfo.daxiaoSPVec.size() > 0) {
				jishi_daxiao = raceViewInfo.daxiaoSPVec.get(0).handicap;
			}

			tv_jishipan.setText("即： " + jishi_rangfen + " / " + jishi_daxiao);

		}

		if (raceViewInfo.status.equals("未") || raceViewInfo.status_md == 0) {
			layout_bifen.setVisibility(View.GONE);
			layout_duizhen.setVisibility(View.GONE);
			layout_duizhen_noinfo.setVisibility(View.VISIBLE);
			tv_duizheng_noinfo_msg.setText("比赛尚未开始");
		} else {
			layout_bifen.setVisibility(View.VISIBLE);
			layout_duizhen.setVisibility(View.VISIBLE);
			layout_duizhen_noinfo.setVisibility(View.GONE);

			// The score and matchup sub-views are only filled once the race has started.
			setView_bifen();
			setView_duizhen();
			if (raceViewInfo.status.equals("全")) {
				layout_foul_pause.setVisibility(View.GONE);
			} else {
				layout_foul_pause.setVisibility(View.VISIBLE);

				tv_host_foul.setText(raceViewInfo.racePlus.host_foul + "");
				// The bonus marker shows only when the flag equals 1.
				if (raceViewInfo.racePlus.host_bonus == 1) {
					tv_host_jiafa.setVisibility(View.VISIBLE);
				} else {
					tv_host_jiafa.setVisibility(View.GONE);
				}
				tv_host_pause.setText(raceViewInfo.racePlus.host_pause + "");
				tv_guest_foul.setText(raceViewInfo.racePlus.guest_foul + "");
				if (raceViewInfo.racePlus.guest_bonus == 1) {
					tv_guest_jiafa.setVisibility(View.VISIBLE);
				} else {
					tv_guest_jiafa.setVisibility(View.GONE);
				}
				tv_guest_pause.setText(raceViewInfo.racePlus.guest_pause + "");
			}
		}
	}

}
