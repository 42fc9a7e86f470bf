package com.jalvevik.dslanqiu;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import com.jalvevik.dslanqiu.common.JingCaiComparator;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.JingCaiStatInfo;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_RaceView_L;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import java.util.Collections;
import java.util.Vector;

public class Activity_RaceInfo_New_L extends Activity_Base implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {

	private int host_count = 0;
	/**
	 * The rate fields hold percentages from 0 to 100, rounded to one decimal.
	 */
	private double host_shenglv = 0;// 主队胜率
	private double host_daqiulv = 0;// 主队大球率
	private double host_rangqiushenglv = 0;// 主队让球胜率
	private double host_danlv = 0;// 主队单数率
	private int guest_count = 0;
	private double guest_shenglv = 0;// 客队胜率
	private double guest_daqiulv = 0;// 客队大球率
	private double guest_rangqiushenglv = 0;// 客队让球胜率
	private double guest_danlv = 0;// 客队单数率

	private int sanheyizoushi_index = 0;// 三合一走势

	/*
	 * 直播比赛数据相关变量
	 */
	private int race_id;// 比赛id
	private String token;
	private RaceViewInfo_L raceViewInfo;// 比赛基础数据

	private Vector<JingCaiStatInfo> jingcaiStatVec;// 竞猜统计数据

	/**
	 * Holds the largest value of the last fetched timeVec.
	 */
	private long update_time;// 数据更新时间
	private boolean is_load_raceinfo = false;// 是否已经加载比赛详细数据

	/**
	 * Set to 0 when the status is "未" or "全", and to 1 otherwise.
	 */
	private int show_hongbao = 1;

	private boolean have_hongbao;
	private CommentInfo hongbao_commentInfo;
	private ImageView img_round;
	private ImageView img_refresh_comment;

	/**
	 * Merges entries sharing type and pankou into one stat row, with yazhu choosing the gt, eq or
	 * lt slot, and then sorts the rows with JingCaiComparator. A null vector throws, and an empty
	 * one gives an empty list.
	 */
	private void initData_jingcaiStat(Vector<JingCaiInfo> vector) {
		jingcaiStatVec = new Vector<JingCaiStatInfo>();

		for (int i = 0; i < vector.size(); i++) {
			JingCaiInfo model = vector.get(i);
			boolean ishave = false;
			JingCaiStatInfo tempModel = null;
			for (int j = 0; j < jingcaiStatVec.size(); j++) {
				tempModel = jingcaiStatVec.get(j);
				if (model.type.equals(tempModel.type) && model.pankou.equals(tempModel.pankou)) {
					if (model.yazhu.equals("gt")) {
						// This is an assignment, not a sum: a later entry for the same side
						// replaces the earlier one.
						tempModel.gt_count = model.shoufei_coin;
						tempModel.gt_jieguo = model.jieguo;
					} else if (model.yazhu.equals("eq")) {
						tempModel.eq_count = model.shoufei_coin;
						tempModel.eq_jieguo = model.jieguo;
					} else if (model.yazhu.equals("lt")) {
						tempModel.lt_count = model.shoufei_coin;
						tempModel.lt_jieguo = model.jieguo;
					}
					ishave = true;
					break;
				}
			}

			if (!ishave) {
				tempModel = new JingCaiStatInfo();
				tempModel.type = model.type;
				tempModel.pankou = model.pankou;
				if (model.yazhu.equals("gt")) {
					tempModel.gt_count = model.shoufei_coin;
					tempModel.gt_jieguo = model.jieguo;
				} else if (model.yazhu.equals("eq")) {
					tempModel.eq_count = model.shoufei_coin;
					tempModel.eq_jieguo = model.jieguo;

				} else if (model.yazhu.equals("lt")) {
					tempModel.lt_count = model.shoufei_coin;
					tempModel.lt_jieguo = model.jieguo;
				}

				// The weight is set only when a row is created, and a type not listed here leaves
				// it unset.
				if (model.type.equals("half_rangfen"))
					tempModel.weight = "7";
				else if (model.type.equals("rangfen"))
					tempModel.weight = "6";
				else if (model.type.equals("half_daxiao"))
					tempModel.weight = "5";
				else if (model.type.equals("daxiao"))
					tempModel.weight = "4";
				else if (model.type.equals("win_lose"))
					tempModel.weight = "8";
				else if (model.type.equals("half_win_lose"))
					tempModel.weight = "9";
				jingcaiStatVec.add(tempModel);
			}
		}

		JingCaiComparator comparator = new JingCaiComparator();
		Collections.sort(jingcaiStatVec, comparator);
	}

	/**
	 * Fills the host and guest rate fields from raceViewInfo.host_all and guest_all. Each side's
	 * fields stay unchanged when its list is null or empty.
	 */
	private void JiSuanLiShiTongJi() {
		if (raceViewInfo.host_all != null && raceViewInfo.host_all.size() > 0) {
			int win_count = 0;
			int dan_count = 0;
			double daxiao_count = 0;
			double rangqiu_count = 0;
			int no_pankou_daxiao = 0;
			int no_pankou_rangqiu = 0;
			for (int i = 0; i < raceViewInfo.host_all.size(); i++) {
				DiaryInfo_L model = raceViewInfo.host_all.get(i);
				String daxiao_handicap = model.daxiao_handicap;
				String rangfen_handicap = model.rangfen_handicap;
				// Totals include overtime, so the odd-total count and the over/under comparison
				// both use the final score.
				int host_goal = model.race_end.host_q1 + model.race_end.host_q2 + model.race_end.host_q3
						+ model.race_end.host_q4 + model.race_end.host_ot;
				int guest_goal = model.race_end.guest_q1 + model.race_end.guest_q2 + model.race_end.guest_q3
						+ model.race_end.guest_q4 + model.race_end.guest_ot;
				if ((host_goal + guest_goal) % 2 == 1) {
					dan_count++;
				}
				if (model.host_id == raceViewInfo.hostTeamInfo.id) {
					if (host_goal > guest_goal) {
						win_count++;
					}

					if (rangfen_handicap.equals("") || rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));
						// The handicap is added to the host score, so 100:98 with -1.75 gives 0.25
						// and counts as a half win. A margin of 0.5 or more counts as a full win,
						// and anything else counts as nothing.
						double tempPankou = host_goal + pankou - guest_goal;
						if (tempPankou >= 0.5) {
							rangqiu_count++;
						} else if (tempPankou == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (model.guest_id == raceViewInfo.hostTeamInfo.id) {
					if (guest_goal > host_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("") || rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));
						// Here the team is the guest, so the host-side handicap is subtracted. For
						// example, 98:100 with 1.75 gives 100-98-1.75 = 0.25, a half win.
						double tempPankou = guest_goal - host_goal - pankou;
						if (tempPankou >= 0.5) {
							rangqiu_count++;
						} else if (tempPankou == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (daxiao_handicap.equals("") || daxiao_handicap.equals("-")) {
					no_pankou_daxiao++;
				} else {
					double tempPankou = (double) (host_goal + guest_goal);
					double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.daxiao_handicap));
					// A total beating the line by 0.5 or more is a full over, and exactly 0.25 is
					// half an over. For example, 201 against 200.75 adds 0.5.
					if (tempPankou - pankou >= 0.5) {
						daxiao_count++;
					} else if (tempPankou - pankou == 0.25) {
						daxiao_count += 0.5;
					}
				}
			}
			host_count = raceViewInfo.host_all.size();
			// The win and odd rates divide by every listed game, including games where the team id
			// matches neither side. For example, 7 wins in 10 games gives 70.0.
			host_shenglv = (DoubleUtils.round(DoubleUtils.div(win_count, host_count) * 100, 1));
			// The over and handicap rates divide only by games that had a line, so games marked ""
			// or "-" are left out. For example, 3.5 over out of 10 games with 2 unlined gives
			// 3.5/8 = 43.8.
			host_daqiulv = (DoubleUtils.round(DoubleUtils.div(daxiao_count, host_count - no_pankou_daxiao) * 100, 1));
			host_rangqiushenglv = (DoubleUtils.round(
					DoubleUtils.div(rangqiu_count, host_count - no_pankou_rangqiu) * 100, 1));
			host_danlv = (DoubleUtils.round(DoubleUtils.div(dan_count, host_count) * 100, 1));
		}
		if (raceViewInfo.guest_all != null && raceViewInfo.guest_all.size() > 0) {
			int win_count = 0;
			int dan_count = 0;
			double daxiao_count = 0;
			double rangqiu_count = 0;
			int no_pankou_daxiao = 0;
			int no_pankou_rangqiu = 0;
			for (int i = 0; i < raceViewInfo.guest_all.size(); i++) {
				DiaryInfo_L model = raceViewInfo.guest_all.get(i);
				String daxiao_handicap = model.daxiao_handicap;
				String rangfen_handicap = model.rangfen_handicap;
				int host_goal = model.race_end.host_q1 + model.race_end.host_q2 + model.race_end.host_q3
						+ model.race_end.host_q4 + model.race_end.host_ot;
				int guest_goal = model.race_end.guest_q1 + model.race_end.guest_q2 + model.race_end.guest_q3
						+ model.race_end.guest_q4 + model.race_end.guest_ot;
				if ((host_goal + guest_goal) % 2 == 1) {
					dan_count++;
				}
				if (model.host_id == raceViewInfo.guestTeamInfo.id) {
					if (host_goal > guest_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("") || rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));
						if (host_goal + pankou - guest_goal >= 0.5) {
							rangqiu_count++;
						} else if (host_goal + pankou - guest_goal == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (model.guest_id == raceViewInfo.guestTeamInfo.id) {
					if (guest_goal > host_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("") || rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));
						if (guest_goal - host_goal - pankou >= 0.5) {
							rangqiu_count++;
						} else if (guest_goal - host_goal - pankou == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (daxiao_handicap.equals("") || daxiao_handicap.equals("-")) {
					no_pankou_daxiao++;
				} else {
					double tempPankou = (double) (host_goal + guest_goal);
					double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.daxiao_handicap));
					if (tempPankou - pankou >= 0.5) {
						daxiao_count++;
					} else if (tempPankou - pankou == 0.25) {
						daxiao_count += 0.5;
					}
				}
			}
			guest_count = raceViewInfo.guest_all.size();
			guest_shenglv = (DoubleUtils.round(DoubleUtils.div(win_count, guest_count) * 100, 1));
			guest_daqiulv = (DoubleUtils.round(DoubleUtils.div(daxiao_count, guest_count - no_pankou_daxiao) * 100, 1));
			guest_rangqiushenglv = (DoubleUtils.round(
					DoubleUtils.div(rangqiu_count, guest_count - no_pankou_rangqiu) * 100, 1));
			guest_danlv = (DoubleUtils.round(DoubleUtils.div(dan_count, guest_count) * 100, 1));
		}
	}

	/**
	 * Returns the largest value by bubble-sorting ascending and taking the last element, so [5, 3,
	 * 9] gives 9. An empty vector keeps the current update_time.
	 */
	private long GetUpdateTime(Vector<Long> vector) {
		if (vector.size() > 0) {
			long[] tempArr = new long[vector.size()];
			long temp;
			for (int i = 0; i < vector.size(); i++) {
				tempArr[i] = vector.get(i);
			}
			for (int i = 0; i < tempArr.length; i++) {
				for (int j = 0; j < tempArr.length - 1 - i; j++) {
					if (tempArr[j] > tempArr[j + 1]) // 大小比较
					{
						temp = tempArr[j];
						tempArr[j] = tempArr[j + 1];
						tempArr[j + 1] = temp;
					}
				}
			}
			return tempArr[vector.size() - 1];
		} else {
			return update_time;
		}
	}

	/**
	 * Copies the live fields of a newly fetched model into raceViewInfo and leaves the other
	 * fields of raceViewInfo as they were.
	 */
	private void DisposeData(RaceViewInfo_L model) {
		raceViewInfo.status = model.status;
		raceViewInfo.raceInfo_end = model.raceInfo_end;
		raceViewInfo.raceInfo_data = model.raceInfo_data;
		raceViewInfo.racePlus = model.racePlus;
		raceViewInfo.status_md = model.status_md;
		raceViewInfo.status_ml = model.status_ml;
		raceViewInfo.status_tm = model.status_tm;
		raceViewInfo.status_ts = model.status_ts;
		raceViewInfo.status_tt = model.status_tt;
		raceViewInfo.host_points = model.host_points;
		raceViewInfo.guest_points = model.guest_points;
		raceViewInfo.host_half_points = model.host_half_points;
		raceViewInfo.guest_half_points = model.guest_half_points;

		// Uses the same status rule as in QueryRaceViewInfo, so the red-packet flag follows every
		// refresh.
		if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全")) {
			show_hongbao = 0;
		} else {
			show_hongbao = 1;
		}

		// The fresh entries come first and the previously held entries are appended after them,
		// and then the fresh vector replaces the old one. If the old vector is non-empty, the new
		// model's vector must be non-null.
		if (raceViewInfo.rangfenSPVec != null && raceViewInfo.rangfenSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.rangfenSPVec.size(); i++)
				model.rangfenSPVec.add(raceViewInfo.rangfenSPVec.get(i));
			raceViewInfo.rangfenSPVec = model.rangfenSPVec;
		} else {
			raceViewInfo.rangfenSPVec = model.rangfenSPVec;
		}
		if (raceViewInfo.half_rangfenSPVec != null && raceViewInfo.half_rangfenSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.half_rangfenSPVec.size(); i++)
				model.half_rangfenSPVec.add(raceViewInfo.half_rangfenSPVec.get(i));
			raceViewInfo.half_rangfenSPVec = model.half_rangfenSPVec;
		} else {
			raceViewInfo.half_rangfenSPVec = model.half_rangfenSPVec;
		}
		if (raceViewInfo.quarter_rangfenSPVec != null && raceViewInfo.quarter_rangfenSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.quarter_rangfenSPVec.size(); i++)
				model.quarter_rangfenSPVec.add(raceViewInfo.quarter_rangfenSPVec.get(i));
			raceViewInfo.quarter_rangfenSPVec = model.quarter_rangfenSPVec;
		} else {
			raceViewInfo.quarter_rangfenSPVec = model.quarter_rangfenSPVec;
		}
		if (raceViewInfo.daxiaoSPVec != null && raceViewInfo.daxiaoSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.daxiaoSPVec.size(); i++)
				model.daxiaoSPVec.add(raceViewInfo.daxiaoSPVec.get(i));
			raceViewInfo.daxiaoSPVec = model.daxiaoSPVec;
		} else {
			raceViewInfo.daxiaoSPVec = model.daxiaoSPVec;
		}
		if (raceViewInfo.half_daxiaoSPVec != null && raceViewInfo.half_daxiaoSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.half_daxiaoSPVec.size(); i++)
				model.half_daxiaoSPVec.add(raceViewInfo.half_daxiaoSPVec.get(i));
			raceViewInfo.half_daxiaoSPVec = model.half_daxiaoSPVec;
		} else {
			raceViewInfo.half_daxiaoSPVec = model.half_daxiaoSPVec;
		}
		if (raceViewInfo.quarter_daxiaoSPVec != null && raceViewInfo.quarter_daxiaoSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.quarter_daxiaoSPVec.size(); i++)
				model.quarter_daxiaoSPVec.add(raceViewInfo.quarter_daxiaoSPVec.get(i));
			raceViewInfo.quarter_daxiaoSPVec = model.quarter_daxiaoSPVec;
		} else {
			raceViewInfo.quarter_daxiaoSPVec = model.quarter_daxiaoSPVec;
		}
		if (raceViewInfo.spfBetSPVec != null && raceViewInfo.spfBetSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.spfBetSPVec.size(); i++)
				model.spfBetSPVec.add(raceViewInfo.spfBetSPVec.get(i));
			raceViewInfo.spfBetSPVec = model.spfBetSPVec;
		} else {
			raceViewInfo.spfBetSPVec = model.spfBetSPVec;
		}
		if (raceViewInfo.half_spfBetSPVec != null && raceViewInfo.half_spfBetSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.half_spfBetSPVec.size(); i++)
				model.half_spfBetSPVec.add(raceViewInfo.half_spfBetSPVec.get(i));
			raceViewInfo.half_spfBetSPVec = model.half_spfBetSPVec;
		} else {
			raceViewInfo.half_spfBetSPVec = model.half_spfBetSPVec;
		}
		if (raceViewInfo.quarter_spfBetSPVec != null && raceViewInfo.quarter_spfBetSPVec.size() > 0) {
			for (int i = 0; i < raceViewInfo.quarter_spfBetSPVec.size(); i++)
				model.quarter_spfBetSPVec.add(raceViewInfo.quarter_spfBetSPVec.get(i));
			raceViewInfo.quarter_spfBetSPVec = model.quarter_spfBetSPVec;
		} else {
			raceViewInfo.quarter_spfBetSPVec = model.quarter_spfBetSPVec;
		}
	}

	/**
	 * Moves the red-packet comment to index 0. Only the first entry with the same id is removed,
	 * so it is not listed twice. dataVec is modified in place and then returned.
	 */
	private Vector<CommentInfo> initCommentData(Vector<CommentInfo> dataVec) {

		if (have_hongbao && hongbao_commentInfo != null) {
			for (int i = 0; i < dataVec.size(); i++) {
				CommentInfo model = dataVec.get(i);
				if (model.id == hongbao_commentInfo.id) {
					dataVec.remove(model);
					break;
				}
			}
			dataVec.add(0, hongbao_commentInfo);
			return dataVec;
		} else {
			return dataVec;
		}
	}

	private void StartRound() {
		/*
		 * 显示旋转动画
		 */
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.turnaround);
		LinearInterpolator lin = new LinearInterpolator();
		// A linear interpolator keeps the spin at constant speed instead of easing at each turn.
		operatingAnim.setInterpolator(lin);
		img_round.startAnimation(operatingAnim);
	}

	private void CloseRound() {
		// Clears the spin started by StartRound.
		img_round.clearAnimation();
	}

	private void RefreshBtnStart() {
		/*
		 * 显示旋转动画
		 */
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.turnaround);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		img_refresh_comment.startAnimation(operatingAnim);
	}

	private void RefreshBtnClose() {
		img_refresh_comment.clearAnimation();
	}

	/**
	 * Runs the request off the UI thread and reports back only through handler messages.
	 */
	private void QueryRaceViewInfo() {
		/*
		 * 执行查询比赛查看信息的后台请求
		 */
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket packet = new ResultPacket();

				Request_RaceView_L request = new Request_RaceView_L(Activity_RaceInfo_New_L.this, token, race_id);
				packet = request.DealProcess();

				if (!packet.getIsError()) {
					is_load_raceinfo = true;
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					// These fields are written on the worker thread before sendMessage, so the
					// handler for what 100 reads the new values.
					raceViewInfo = request.model;
					update_time = GetUpdateTime(request.timeVec);
					// Shifts status_md down by one, so status_md 1 gives index 0.
					sanheyizoushi_index = raceViewInfo.status_md - 1;
					if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全")) {
						show_hongbao = 0;
					} else {
						show_hongbao = 1;
					}
					handler.sendMessage(message);
				} else {
					// A result code of "100" is reported as what 998, and every other failure as
					// what 997, both carrying the description.
					if (packet.getResultCode().equals("100")) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 998;
						message.obj = packet.getDescription();
						handler.sendMessage(message);
					} else {
						// 错误提示
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 997;
						message.obj = packet.getDescription();
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}

	/**
	 * On success, sends what 200 with the race id in obj, and otherwise sends what 999 with the
	 * description.
	 */
	private void Fav(final int raceid) {
		/*
		 * 收藏比赛
		 */
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket packet = new ResultPacket();

				Request_Fav request = new Request_Fav(Activity_RaceInfo_New_L.this, token, raceid);
				packet = request.DealProcess();

				if (!packet.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					// 错误提示
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = packet.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

}
