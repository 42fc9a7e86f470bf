package com.jalvevik.dslanqiu;

import android.view.View;
import com.jalvevik.dslanqiu.model.DaXiaoSPInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.RangFenSPInfo;
import com.jalvevik.dslanqiu.model.SPFBetSPInfo;
import com.jalvevik.dslanqiu.model.TrendInfo;
import com.jalvevik.dslanqiu.model.TrendInfo_Sub;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private int index_sanheyi = 2; // 1胜平负,2让分,3大小分
	private int sanheyi_banquan = 1; // 1全场,2半场,3节
	private Vector<SPFBetSPInfo> spfBetSPVec_show; // 显示胜平负数据
	private Vector<RangFenSPInfo> rangfenSPVec_show; // 显示让分数据
	private Vector<DaXiaoSPInfo> daxiaoSPVec_show; // 显示大小分数据
	/**
	 * Selected period tab. Its valid range depends on status_ml: 0 to 2 for status_ml 2, and 0 to
	 * 4 for status_ml 4.
	 */
	private int sanheyizoushi_index = 0;

	/**
	 * Must be set before either init method runs, because both read it without a null check.
	 */
	private RaceViewInfo_L raceViewInfo;

	/**
	 * Builds the lists shown for the selected bet type, scope and period tab.
	 */
	private void initSanHeYiData() {
		// All three lists are reset on every call, and only the one picked by index_sanheyi is
		// filled. An unknown index_sanheyi or sanheyi_banquan value leaves all three empty.
		spfBetSPVec_show = new Vector<SPFBetSPInfo>();
		rangfenSPVec_show = new Vector<RangFenSPInfo>();
		daxiaoSPVec_show = new Vector<DaXiaoSPInfo>();
		// Started matches are filtered by period tab; in any other state the whole source vector
		// is shown.
		if (!raceViewInfo.status.equals("未") && raceViewInfo.status_md != 0) {// 开赛
			if (index_sanheyi == 1) {// 胜平负
				if (sanheyi_banquan == 1) {
					// As in the not-started case, the 胜平负 list is shown whole and is not filtered
					// by sanheyizoushi_index.
					spfBetSPVec_show = raceViewInfo.spfBetSPVec;
				} else if (sanheyi_banquan == 2) {
					spfBetSPVec_show = raceViewInfo.half_spfBetSPVec;
				} else if (sanheyi_banquan == 3) {
					spfBetSPVec_show = raceViewInfo.quarter_spfBetSPVec;
				}
			} else if (index_sanheyi == 2) {// 让分
				if (sanheyi_banquan == 1) {
					for (int i = 0; i < raceViewInfo.rangfenSPVec.size(); i++) {
						RangFenSPInfo model = raceViewInfo.rangfenSPVec.get(i);
						// With status_ml 2 the tabs run from 0 to 2, and with status_ml 4 from 0
						// to 4. Tab 0 also takes time_slot 0, and the last tab takes every slot
						// beyond the regular ones. Any other status_ml value leaves the list
						// empty.
						if (raceViewInfo.status_ml == 2) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.time_slot > 2)) {
								rangfenSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.time_slot == 3)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 3 && (model.time_slot == 4)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 4 && (model.time_slot > 4)) {
								rangfenSPVec_show.add(model);
							}
						}
					}
				} else if (sanheyi_banquan == 2) {
					for (int i = 0; i < raceViewInfo.half_rangfenSPVec.size(); i++) {
						RangFenSPInfo model = raceViewInfo.half_rangfenSPVec.get(i);
						// For halves, status_ml 2 has only tab 0 and status_ml 4 only tabs 0 and
						// 1. Higher tab indexes give an empty list.
						if (raceViewInfo.status_ml == 2) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								rangfenSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								rangfenSPVec_show.add(model);
							}
						}
					}
				} else if (sanheyi_banquan == 3) {
					for (int i = 0; i < raceViewInfo.quarter_rangfenSPVec.size(); i++) {
						RangFenSPInfo model = raceViewInfo.quarter_rangfenSPVec.get(i);
						if (raceViewInfo.status_ml == 2) {
							// Quarter data is matched on q_num instead of time_slot, with the same
							// tab mapping.
							if (sanheyizoushi_index == 0 && (model.q_num == 1 || model.q_num == 0)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.q_num == 2)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.q_num > 2)) {
								rangfenSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.q_num == 1 || model.q_num == 0)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.q_num == 2)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.q_num == 3)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 3 && (model.q_num == 4)) {
								rangfenSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 4 && (model.q_num > 4)) {
								rangfenSPVec_show.add(model);
							}
						}
					}
				}
			} else if (index_sanheyi == 3) {// 大小分
				if (sanheyi_banquan == 1) {
					for (int i = 0; i < raceViewInfo.daxiaoSPVec.size(); i++) {
						DaXiaoSPInfo model = raceViewInfo.daxiaoSPVec.get(i);
						if (raceViewInfo.status_ml == 2) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.time_slot > 2)) {
								daxiaoSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.time_slot == 3)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 3 && (model.time_slot == 4)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 4 && (model.time_slot > 4)) {
								daxiaoSPVec_show.add(model);
							}
						}
					}
				} else if (sanheyi_banquan == 2) {
					for (int i = 0; i < raceViewInfo.half_daxiaoSPVec.size(); i++) {
						DaXiaoSPInfo model = raceViewInfo.half_daxiaoSPVec.get(i);
						if (raceViewInfo.status_ml == 2) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								daxiaoSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.time_slot == 1 || model.time_slot == 0)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.time_slot == 2)) {
								daxiaoSPVec_show.add(model);
							}
						}
					}
				} else if (sanheyi_banquan == 3) {
					for (int i = 0; i < raceViewInfo.quarter_daxiaoSPVec.size(); i++) {
						DaXiaoSPInfo model = raceViewInfo.quarter_daxiaoSPVec.get(i);
						if (raceViewInfo.status_ml == 2) {
							if (sanheyizoushi_index == 0 && (model.q_num == 1 || model.q_num == 0)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.q_num == 2)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.q_num > 2)) {
								daxiaoSPVec_show.add(model);
							}
						} else if (raceViewInfo.status_ml == 4) {
							if (sanheyizoushi_index == 0 && (model.q_num == 1 || model.q_num == 0)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 1 && (model.q_num == 2)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 2 && (model.q_num == 3)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 3 && (model.q_num == 4)) {
								daxiaoSPVec_show.add(model);
							}
							if (sanheyizoushi_index == 4 && (model.q_num > 4)) {
								daxiaoSPVec_show.add(model);
							}
						}
					}
				}
			}
		} else {// 未开赛
			if (index_sanheyi == 1) {// 胜平负
				if (sanheyi_banquan == 1) {
					spfBetSPVec_show = raceViewInfo.spfBetSPVec;
				} else if (sanheyi_banquan == 2) {
					spfBetSPVec_show = raceViewInfo.half_spfBetSPVec;
				} else if (sanheyi_banquan == 3) {
					spfBetSPVec_show = raceViewInfo.quarter_spfBetSPVec;
				}
			} else if (index_sanheyi == 2) {// 让分
				if (sanheyi_banquan == 1) {
					// Shows raceViewInfo's own vector rather than a copy, so any change to the
					// shown list also changes the source.
					rangfenSPVec_show = raceViewInfo.rangfenSPVec;
				} else if (sanheyi_banquan == 2) {
					rangfenSPVec_show = raceViewInfo.half_rangfenSPVec;
				} else if (sanheyi_banquan == 3) {
					rangfenSPVec_show = raceViewInfo.quarter_rangfenSPVec;
				}
			} else if (index_sanheyi == 3) {// 大小分
				if (sanheyi_banquan == 1) {
					daxiaoSPVec_show = raceViewInfo.daxiaoSPVec;
				} else if (sanheyi_banquan == 2) {
					daxiaoSPVec_show = raceViewInfo.half_daxiaoSPVec;
				} else if (sanheyi_banquan == 3) {
					daxiaoSPVec_show = raceViewInfo.quarter_daxiaoSPVec;
				}
			}
		}
	}

	/**
	 * Builds the per-period goal-jump charts from rangfenSPVec and passes them to setView_zhibo.
	 */
	private void initZhiBoTrendData() {
		Vector<TrendInfo> zhiboTrendInfoVec = new Vector<TrendInfo>();

		// Only status_ml 2 and 4 build trends; any other value passes an empty vector to
		// setView_zhibo. The trend always reads the full-game rangfenSPVec, whatever index_sanheyi
		// or sanheyi_banquan is set to.
		if (raceViewInfo.status_ml == 2) {
			Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();

			boolean first_time_1 = false;
			boolean first_time_2 = false;
			boolean first_time_3 = false;
			int max_time_1 = 0;
			int max_time_2 = 0;
			int max_time_3 = 0;

			// Walks from the end down to index 1 and compares each entry with the one before it (i
			// - 1). Index 0 only ever serves as model_1, so a list with fewer than two entries
			// produces no trend at all.
			for (int i = raceViewInfo.rangfenSPVec.size() - 1; i >= 0; i--) {
				if (i > 0) {
					RangFenSPInfo model = raceViewInfo.rangfenSPVec.get(i);
					RangFenSPInfo model_1 = raceViewInfo.rangfenSPVec.get(i - 1);

					// Because the scan runs backwards, the first entry met in each slot fixes
					// max_time for that slot, and the first_time flags ignore later matches.
					// Entries with time_slot 0 never set a max time and never land in a bucket.
					if (model.time_slot == 1 && !first_time_1) {
						max_time_1 = model.passed_sec;
						first_time_1 = true;
					}
					if (model.time_slot == 2 && !first_time_2) {
						max_time_2 = model.passed_sec;
						first_time_2 = true;
					}
					if (model.time_slot > 2 && !first_time_3) {
						max_time_3 = model.passed_sec;
						first_time_3 = true;
					}

					TrendInfo_Sub sub = new TrendInfo_Sub();
					// A point is recorded only when the lower-indexed entry has more goals than
					// the higher one; zero or negative differences add nothing. The difference is
					// capped at 4 to match pankou_max, so a jump of 6 is drawn as 4 and a jump of
					// 2 as 2. host_goal and guest_goal must be integer strings, otherwise parseInt
					// throws NumberFormatException.
					int host = Integer.parseInt(model_1.host_goal) - Integer.parseInt(model.host_goal);
					if (host > 0) {
						if (host > 3) {
							sub.host = 4;
							sub.time = model_1.passed_sec;
						} else {
							sub.host = host;
							sub.time = model_1.passed_sec;
						}
					}

					int guest = Integer.parseInt(model_1.guest_goal) - Integer.parseInt(model.guest_goal);
					if (guest > 0) {
						if (guest > 3) {
							sub.guest = 4;
							sub.time = model_1.passed_sec;
						} else {
							sub.guest = guest;
							sub.time = model_1.passed_sec;
						}
					}

					// The sub is filed by the time_slot of model (index i), while its time comes
					// from model_1.
					if (host > 0 || guest > 0) {
						if (model.time_slot == 1) {
							trendVec_1.add(sub);
						} else if (model.time_slot == 2) {
							trendVec_2.add(sub);
						} else if (model.time_slot > 2) {
							trendVec_3.add(sub);
						}
					}
				}
			}

			// Empty slots are left out, so zhiboTrendInfoVec can skip periods. The time_slot set
			// on each TrendInfo, not its position in the vector, identifies the period.
			if (trendVec_1.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 1;
				trendInfo.trendVec_pankou = trendVec_1;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				// Axis length in whole minutes, rounded up. For example, 725 seconds gives 12.08,
				// which becomes 13.
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_1, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_2.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 2;
				trendInfo.trendVec_pankou = trendVec_2;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_2, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_3.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 3;
				trendInfo.trendVec_pankou = trendVec_3;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_3, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}

		} else if (raceViewInfo.status_ml == 4) {
			Vector<TrendInfo_Sub> trendVec_1 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_2 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_3 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_4 = new Vector<TrendInfo_Sub>();
			Vector<TrendInfo_Sub> trendVec_5 = new Vector<TrendInfo_Sub>();

			boolean first_time_1 = false;
			boolean first_time_2 = false;
			boolean first_time_3 = false;
			boolean first_time_4 = false;
			boolean first_time_5 = false;
			int max_time_1 = 0;
			int max_time_2 = 0;
			int max_time_3 = 0;
			int max_time_4 = 0;
			int max_time_5 = 0;

			for (int i = raceViewInfo.rangfenSPVec.size() - 1; i >= 0; i--) {
				if (i > 0) {
					RangFenSPInfo model = raceViewInfo.rangfenSPVec.get(i);
					RangFenSPInfo model_1 = raceViewInfo.rangfenSPVec.get(i - 1);

					// Unlike the status_ml 2 branch, entries with passed_sec 0 are skipped here. A
					// slot whose entries all have 0 keeps max_time 0 and so gets x_max 0.
					if (model.time_slot == 1 && model.passed_sec != 0 && !first_time_1) {
						max_time_1 = model.passed_sec;
						first_time_1 = true;
					}
					if (model.time_slot == 2 && model.passed_sec != 0 && !first_time_2) {
						max_time_2 = model.passed_sec;
						first_time_2 = true;
					}
					if (model.time_slot == 3 && model.passed_sec != 0 && !first_time_3) {
						max_time_3 = model.passed_sec;
						first_time_3 = true;
					}
					if (model.time_slot == 4 && model.passed_sec != 0 && !first_time_4) {
						max_time_4 = model.passed_sec;
						first_time_4 = true;
					}
					if (model.time_slot > 4 && model.passed_sec != 0 && !first_time_5) {
						max_time_5 = model.passed_sec;
						first_time_5 = true;
					}

					TrendInfo_Sub sub = new TrendInfo_Sub();
					int host = Integer.parseInt(model_1.host_goal) - Integer.parseInt(model.host_goal);
					if (host > 0) {
						if (host > 3) {
							sub.host = 4;
							sub.time = model_1.passed_sec;
						} else {
							sub.host = host;
							sub.time = model_1.passed_sec;
						}
					}

					int guest = Integer.parseInt(model_1.guest_goal) - Integer.parseInt(model.guest_goal);
					if (guest > 0) {
						if (guest > 3) {
							sub.guest = 4;
							sub.time = model_1.passed_sec;
						} else {
							sub.guest = guest;
							sub.time = model_1.passed_sec;
						}
					}

					if (host > 0 || guest > 0) {
						if (model.time_slot == 1) {
							trendVec_1.add(sub);
						} else if (model.time_slot == 2) {
							trendVec_2.add(sub);
						} else if (model.time_slot == 3) {
							trendVec_3.add(sub);
						} else if (model.time_slot == 4) {
							trendVec_4.add(sub);
						} else if (model.time_slot > 4) {
							trendVec_5.add(sub);
						}
					}
				}
			}

			if (trendVec_1.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 1;
				trendInfo.trendVec_pankou = trendVec_1;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_1, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_2.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 2;
				trendInfo.trendVec_pankou = trendVec_2;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_2, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_3.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 3;
				trendInfo.trendVec_pankou = trendVec_3;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_3, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_4.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 4;
				trendInfo.trendVec_pankou = trendVec_4;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_4, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
			if (trendVec_5.size() > 0) {
				TrendInfo trendInfo = new TrendInfo();
				trendInfo.time_slot = 5;
				trendInfo.trendVec_pankou = trendVec_5;
				trendInfo.pankou_min = 0;
				trendInfo.pankou_max = 4;
				trendInfo.x_max = (int) Math.ceil(DoubleUtils.div(max_time_5, 60.0));
				zhiboTrendInfoVec.add(trendInfo);
			}
		}

		setView_zhibo(zhiboTrendInfoVec);
	}
}
