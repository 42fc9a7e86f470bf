/*
 * Fetches the basketball score list from the "v6/score" endpoint and turns the JSON reply into a
 * vector of ScoreInfo_L models. The constructor fixes the request mode: a positive mt together
 * with a non-empty previous list asks for an incremental update, and anything else is sent as mt 0
 * for a full list. DoBeforeSendData builds the request body from those two fields. DoResponseData
 * parses the reply into scoreInfoVec and newmt, and reports failures through the returned
 * ResultPacket. In incremental mode, each returned match is merged over its earlier copy, matched
 * by id.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.PanKouInfo_L;
import com.jalvevik.dslanqiu.model.RealLiveInfo_L;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request for the score list. The parsed output is held in the public fields scoreInfoVec and
 * newmt, so read them only after DoResponseData has run.
 */
public class Request_Score_L extends RequsetBase {
	/*
	 请求数据示例
	 * {
	 *	 "token": "<token>",
	    "mt": 0
	 * }
	 */

	public Vector<ScoreInfo_L> scoreInfoVec;
	/**
	 * Set from the reply's "mt" value only when the status is 200. Otherwise it keeps whatever
	 * value it had before.
	 */
	public long newmt;

	/**
	 * Request mode. A value above 0 selects the merge path in DoResponseData, 0 selects the
	 * full-list path, and a negative value selects neither, so the result list stays empty.
	 */
	private long _mt;
	private String _token;
	/**
	 * Earlier list that incremental entries are merged against. It is only read, never changed,
	 * and it is searched by id for every returned entry.
	 */
	private Vector<ScoreInfo_L> scoreInfoVec_old;

	/**
	 * The previous list decides whether the requested mt can be used. An incremental reply needs
	 * old rows to merge into, so without them a full list is forced.
	 */
	public Request_Score_L(Context context, long mt, String token,
			Vector<ScoreInfo_L> previousDates) {
		super(context);
		this._mt = mt;
		this._token = token;
		scoreInfoVec_old = previousDates;
		// Example: mt 1500 with a null or empty previousDates is sent as 0. The reply is then
		// parsed as a full list, and the merge loop never touches the null list.
		if (scoreInfoVec_old == null || scoreInfoVec_old.size() <= 0) {
			_mt = 0;
		}
		// Appends the endpoint path to the base URL inherited from RequsetBase.
		_url += "v6/score";
	}

	/**
	 * Builds the request body {"mt": _mt, "token": _token}. A fresh object is created on every
	 * call, so a changed _mt or _token only takes effect through a new call. If the puts throw,
	 * the body may be partly filled.
	 */
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("mt", _mt);
			_requestJson.put("token", _token);
		} catch (Exception e) {

		}
		return _requestJson;
	}

	/**
	 * Parses the server reply. On success, scoreInfoVec holds the matches and newmt holds the
	 * server's mt. On a non-200 status or a parse exception, the packet is flagged as error code
	 * "99". An empty reply returns the packet untouched with an empty list.
	 */
	@Override
	public ResultPacket DoResponseData(String responseStr) {

		ResultPacket result = new ResultPacket();
		// Recreated on every call, so earlier results are dropped, even when the reply turns out
		// to be empty or an error.
		scoreInfoVec = new Vector<ScoreInfo_L>();

		if (!responseStr.equals("")) {
			try {
				JSONObject jo = new JSONObject(responseStr);

				int status = jo.getInt("status");

				// An error reply carries its message in "error", which becomes the packet
				// description. Both scoreInfoVec and newmt are left untouched.
				if (status != 200) {
					result.setIsError(true);
					result.setResultCode("99");
					result.setDescription(AndroidUtils.getJsonString(jo,
							"error", ""));
				} else {

					newmt = jo.getLong("mt");

					JSONArray ja = jo.getJSONArray("rs");

					// mt > 0 为增量更新，与旧数据合并；mt == 0 为全量数据
					if (_mt > 0) {
						// Merge path. The output holds only the matches listed in "rs", in the
						// server's order, so a previous entry whose id is absent from the reply
						// does not appear in scoreInfoVec.
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jo1 = ja.getJSONObject(i);
							int race_id = AndroidUtils
									.getJsonInt(jo1, "id", 0);
							Boolean ishave = false;
							ScoreInfo_L old = null;
							// Linear search by id, costing previous-size steps for each returned
							// entry. When no match is found, old ends on the last element, but
							// ishave stays false, so old is never used.
							for (int j = 0; j < scoreInfoVec_old.size(); j++) {
								old = scoreInfoVec_old.get(j);
								if (old.id == race_id) {
									ishave = true;
									break;
								}
							}
							// Known match: start from a copy of the old fields, then replace only
							// the groups whose keys appear in jo1. Example: a reply carrying just
							// "id" and "rcn" keeps every old value except rcn.
							if (ishave) {
								/*
								 * 已有此比赛：先沿用之前的数据，再用新数据中存在的字段覆盖
								 */
								ScoreInfo_L model = new ScoreInfo_L();
								// 固定数据
								model.id = old.id;
								model.leagueId = old.leagueId;
								model.leagueName = old.leagueName;
								model.leagueFullName = old.leagueFullName;
								model.league_first = old.league_first;
								model.country_id = old.country_id;
								model.country_name = old.country_name;
								model.country_first = old.country_first;
								model.host_id = old.host_id;
								model.host_name = old.host_name;
								model.guest_id = old.guest_id;
								model.guest_name = old.guest_name;

								model.status = old.status;

								model.status_tm = old.status_tm;
								model.status_ts = old.status_ts;
								model.status_md = old.status_md;
								model.status_tt = old.status_tt;
								model.status_ml = old.status_ml;

								model.is_faved = old.is_faved;

								// Plain reference assignments. Unless replaced below, the new
								// model shares the same PanKouInfo_L and RealLiveInfo_L objects
								// with the old one, so mutating one affects both.
								model.startPanKouInfo_half = old.startPanKouInfo_half;
								model.startPanKouInfo_full = old.startPanKouInfo_full;
								model.startPanKouInfo_dan = old.startPanKouInfo_dan;

								model.livePanKouInfo_half = old.livePanKouInfo_half;
								model.livePanKouInfo_full = old.livePanKouInfo_full;
								model.livePanKouInfo_dan = old.livePanKouInfo_dan;

								model.realLiveInfo = old.realLiveInfo;

								// live ("lvc") and race_time are never re-read in the merge
								// branch, so they keep their first-seen values.
								model.live = old.live;

								model.rcn = old.rcn;

								model.race_time = old.race_time;
								// 波动数据 直接从新的数据取得

								if (jo1.has("sd")) {
									// When "sd" is present, all three opening-line groups are
									// rebuilt. A missing inner "h", "f" or "q" is handled by
									// AndroidUtils, with "-" as the string default.
									JSONObject sd = AndroidUtils.getJsonObject(
											jo1, "sd");

									JSONObject sd_h = AndroidUtils
											.getJsonObject(sd, "h");
									// h 半场 f 全场 q 单节
									PanKouInfo_L pankouinfo = new PanKouInfo_L();
									pankouinfo.hrf = AndroidUtils.getJsonString(
											sd_h, "hrf", "-");
									pankouinfo.hdx = AndroidUtils.getJsonString(
											sd_h, "hdx", "-");
									model.startPanKouInfo_half = pankouinfo;

									JSONObject sd_f = AndroidUtils
											.getJsonObject(sd, "f");
									PanKouInfo_L pankouinfo_f = new PanKouInfo_L();
									pankouinfo_f.hrf = AndroidUtils.getJsonString(
											sd_f, "hrf", "-");
									pankouinfo_f.hdx = AndroidUtils.getJsonString(
											sd_f, "hdx", "-");
									model.startPanKouInfo_full = pankouinfo_f;

									JSONObject sd_q = AndroidUtils
											.getJsonObject(sd, "q");
									PanKouInfo_L pankouinfo_q = new PanKouInfo_L();
									pankouinfo_q.hrf = AndroidUtils.getJsonString(
											sd_q, "hrf", "-");
									pankouinfo_q.hdx = AndroidUtils.getJsonString(
											sd_q, "hdx", "-");
									model.startPanKouInfo_dan = pankouinfo_q;
								}

								// has() checks keep old values when a key is absent, whereas the
								// new-match branch falls back to 0 or "" defaults.
								if (jo1.has("rcn")) {
									model.rcn = AndroidUtils.getJsonInt(jo1,
											"rcn", 0);
								}

								if (jo1.has("is_faved")) {
									model.is_faved = AndroidUtils.getJsonInt(
											jo1, "is_faved", 0);
								}

								// Unlike the full-list path, a status of "-1" is not filtered out
								// here, so such matches stay in the merged list.
								if (jo1.has("status")) {
									model.status = AndroidUtils.getJsonString(
											jo1, "status", "");
								}

								// Each live-line group (half, full, quarter) is replaced on its
								// own, so a reply may update only one of them.
								if (jo1.has("h_ld")) {
									JSONObject h_ld = AndroidUtils
											.getJsonObject(jo1, "h_ld");
									PanKouInfo_L pankouinfo = new PanKouInfo_L();
									pankouinfo.hrf = AndroidUtils.getJsonString(
											h_ld, "hrf", "-");
									pankouinfo.hdx = AndroidUtils.getJsonString(
											h_ld, "hdx", "-");
									model.livePanKouInfo_half = pankouinfo;
								}

								if (jo1.has("f_ld")) {
									JSONObject f_ld = AndroidUtils
											.getJsonObject(jo1, "f_ld");
									PanKouInfo_L pankouinfo_f = new PanKouInfo_L();
									pankouinfo_f.hrf = AndroidUtils.getJsonString(
											f_ld, "hrf", "-");
									pankouinfo_f.hdx = AndroidUtils.getJsonString(
											f_ld, "hdx", "-");
									model.livePanKouInfo_full = pankouinfo_f;
								}

								if (jo1.has("q_ld")) {
									JSONObject q_ld = AndroidUtils
											.getJsonObject(jo1, "q_ld");
									PanKouInfo_L pankouinfo_q = new PanKouInfo_L();
									pankouinfo_q.hrf = AndroidUtils.getJsonString(
											q_ld, "hrf", "-");
									pankouinfo_q.hdx = AndroidUtils.getJsonString(
											q_ld, "hdx", "-");
									model.livePanKouInfo_dan = pankouinfo_q;
								}

								// All five ss counters are replaced together. Any counter missing
								// inside "ss" becomes 0 rather than keeping its old value.
								if (jo1.has("ss")) {
									JSONObject ss = AndroidUtils.getJsonObject(
											jo1, "ss");
									model.status_tm = AndroidUtils.getJsonInt(
											ss, "tm", 0);
									model.status_ts = AndroidUtils.getJsonInt(
											ss, "ts", 0);
									model.status_md = AndroidUtils.getJsonInt(
											ss, "md", 0);
									model.status_tt = AndroidUtils.getJsonInt(
											ss, "tt", 0);
									model.status_ml = AndroidUtils.getJsonInt(
											ss, "ml", 0);
								}

								// Score breakdown (four quarters plus "ot" for both sides) is
								// rebuilt as a whole new object. Any period missing inside "rd"
								// reads as 0.
								if (jo1.has("rd")) {
									RealLiveInfo_L rl = new RealLiveInfo_L();
									JSONObject rd = AndroidUtils.getJsonObject(
											jo1, "rd");
									rl.host_q1 = AndroidUtils.getJsonInt(rd,
											"host_q1", 0);
									rl.guest_q1 = AndroidUtils.getJsonInt(rd,
											"guest_q1", 0);
									rl.host_q2 = AndroidUtils.getJsonInt(rd,
											"host_q2", 0);
									rl.guest_q2 = AndroidUtils.getJsonInt(rd,
											"guest_q2", 0);
									rl.host_q3 = AndroidUtils.getJsonInt(rd,
											"host_q3", 0);
									rl.guest_q3 = AndroidUtils.getJsonInt(rd,
											"guest_q3", 0);
									rl.host_q4 = AndroidUtils.getJsonInt(rd,
											"host_q4", 0);
									rl.guest_q4 = AndroidUtils.getJsonInt(rd,
											"guest_q4", 0);
									rl.host_ot = AndroidUtils.getJsonInt(rd,
											"host_ot", 0);
									rl.guest_ot = AndroidUtils.getJsonInt(rd,
											"guest_ot", 0);
									model.realLiveInfo = rl;
								}

								// A merged match is always kept, even though the host and guest
								// names come from the old entry without being checked.
								scoreInfoVec.add(model);
							} else {
								// Id not in the previous list: parse every field as in the
								// full-list path, with defaults of 0, "" or "-" for missing keys.
								ScoreInfo_L model = new ScoreInfo_L();

								model.id = AndroidUtils.getJsonInt(jo1, "id", 0);
								model.status = AndroidUtils.getJsonString(jo1,
										"status", "");
								model.live = AndroidUtils.getJsonInt(jo1, "lvc",
										0);
								model.rcn = AndroidUtils
										.getJsonInt(jo1, "rcn", 0);
								model.is_faved = AndroidUtils.getJsonInt(jo1,
										"is_faved", 0);

								long race_time = AndroidUtils.getJsonLong(jo1,
										"race_time", 0);

								// A race_time of 0 or absent gives an empty string instead of a
								// date.
								if (race_time == 0) {
									model.race_time = "";
								} else {
									SimpleDateFormat sdf = new SimpleDateFormat(
											"yyyy/MM/dd HH:mm:ss");

									// Seconds are shifted back by 28800 (8 hours) and converted to
									// milliseconds. Example: race_time 28800 gives Date(0), which
									// SimpleDateFormat prints in the device's default time zone.
									Date dt = new Date(
											(race_time - 28800) * 1000);

									model.race_time = sdf.format(dt);
								}

								JSONObject league = AndroidUtils.getJsonObject(
										jo1, "league");
								model.leagueId = AndroidUtils.getJsonInt(
										league, "i", 0);
								model.leagueName = AndroidUtils.getJsonString(
										league, "n", "");
								model.leagueFullName = AndroidUtils
										.getJsonString(league, "fn", "");
								model.league_first = AndroidUtils
										.getJsonString(league, "ls", "");
								model.country_id = AndroidUtils.getJsonInt(
										league, "ci", 0);
								model.country_name = AndroidUtils
										.getJsonString(league, "cn", "");
								model.country_first = AndroidUtils
										.getJsonString(league, "cs", "");

								JSONObject host = AndroidUtils.getJsonObject(
										jo1, "host");
								model.host_id = AndroidUtils.getJsonInt(host,
										"i", 0);
								model.host_name = AndroidUtils.getJsonString(
										host, "n", "");

								JSONObject guest = AndroidUtils.getJsonObject(
										jo1, "guest");
								model.guest_id = AndroidUtils.getJsonInt(guest,
										"i", 0);
								model.guest_name = AndroidUtils.getJsonString(
										guest, "n", "");

								JSONObject ss = AndroidUtils.getJsonObject(jo1,
										"ss");
								model.status_tm = AndroidUtils.getJsonInt(ss,
										"tm", 0);
								model.status_ts = AndroidUtils.getJsonInt(ss,
										"ts", 0);
								model.status_md = AndroidUtils.getJsonInt(ss,
										"md", 0);
								model.status_tt = AndroidUtils.getJsonInt(ss,
										"tt", 0);
								model.status_ml = AndroidUtils.getJsonInt(ss,
										"ml", 0);

								JSONObject sd = AndroidUtils.getJsonObject(jo1,
										"sd");

								JSONObject h = AndroidUtils.getJsonObject(sd,
										"h");
								// h 半场 f 全场 q 单节
								PanKouInfo_L pankouinfo = new PanKouInfo_L();
								pankouinfo.hrf = AndroidUtils.getJsonString(h,
										"hrf", "-");
								pankouinfo.hdx = AndroidUtils.getJsonString(h,
										"hdx", "-");
								model.startPanKouInfo_half = pankouinfo;

								JSONObject f = AndroidUtils.getJsonObject(sd,
										"f");
								PanKouInfo_L pankouinfo_f = new PanKouInfo_L();
								pankouinfo_f.hrf = AndroidUtils.getJsonString(
										f, "hrf", "-");
								pankouinfo_f.hdx = AndroidUtils.getJsonString(
										f, "hdx", "-");
								model.startPanKouInfo_full = pankouinfo_f;

								JSONObject q = AndroidUtils.getJsonObject(sd,
										"q");
								PanKouInfo_L pankouinfo_q = new PanKouInfo_L();
								pankouinfo_q.hrf = AndroidUtils.getJsonString(
										q, "hrf", "-");
								pankouinfo_q.hdx = AndroidUtils.getJsonString(
										q, "hdx", "-");
								model.startPanKouInfo_dan = pankouinfo_q;

								JSONObject h_ld = AndroidUtils.getJsonObject(
										jo1, "h_ld");
								PanKouInfo_L pankouinfo_live = new PanKouInfo_L();
								pankouinfo_live.hrf = AndroidUtils
										.getJsonString(h_ld, "hrf", "-");
								pankouinfo_live.hdx = AndroidUtils
										.getJsonString(h_ld, "hdx", "-");
								model.livePanKouInfo_half = pankouinfo_live;

								JSONObject f_ld = AndroidUtils.getJsonObject(
										jo1, "f_ld");
								PanKouInfo_L pankouinfo_f_live = new PanKouInfo_L();
								pankouinfo_f_live.hrf = AndroidUtils
										.getJsonString(f_ld, "hrf", "-");
								pankouinfo_f_live.hdx = AndroidUtils
										.getJsonString(f_ld, "hdx", "-");
								model.livePanKouInfo_full = pankouinfo_f_live;

								JSONObject q_ld = AndroidUtils.getJsonObject(
										jo1, "q_ld");
								PanKouInfo_L pankouinfo_q_live = new PanKouInfo_L();
								pankouinfo_q_live.hrf = AndroidUtils
										.getJsonString(q_ld, "hrf", "-");
								pankouinfo_q_live.hdx = AndroidUtils
										.getJsonString(q_ld, "hdx", "-");
								model.livePanKouInfo_dan = pankouinfo_q_live;

								RealLiveInfo_L rl = new RealLiveInfo_L();
								JSONObject rd = AndroidUtils.getJsonObject(jo1,
										"rd");
								rl.host_q1 = AndroidUtils.getJsonInt(rd,
										"host_q1", 0);
								rl.guest_q1 = AndroidUtils.getJsonInt(rd,
										"guest_q1", 0);
								rl.host_q2 = AndroidUtils.getJsonInt(rd,
										"host_q2", 0);
								rl.guest_q2 = AndroidUtils.getJsonInt(rd,
										"guest_q2", 0);
								rl.host_q3 = AndroidUtils.getJsonInt(rd,
										"host_q3", 0);
								rl.guest_q3 = AndroidUtils.getJsonInt(rd,
										"guest_q3", 0);
								rl.host_q4 = AndroidUtils.getJsonInt(rd,
										"host_q4", 0);
								rl.guest_q4 = AndroidUtils.getJsonInt(rd,
										"guest_q4", 0);
								rl.host_ot = AndroidUtils.getJsonInt(rd,
										"host_ot", 0);
								rl.guest_ot = AndroidUtils.getJsonInt(rd,
										"guest_ot", 0);
								model.realLiveInfo = rl;
								// Matches without both team names are dropped. This check applies
								// only to newly seen ids, not to merged ones.
								if (!model.host_name.equals("")
										&& !model.guest_name.equals("")) {
									scoreInfoVec.add(model);
								}
							}

						}
					} else if (_mt == 0) {

						// Full-list path: every entry is parsed from scratch, and the previous
						// list is ignored.
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jo1 = ja.getJSONObject(i);

							ScoreInfo_L model = new ScoreInfo_L();

							model.id = AndroidUtils.getJsonInt(jo1, "id", 0);
							model.status = AndroidUtils.getJsonString(jo1,
									"status", "");

							// status 为 -1 的比赛不加入列表
							if (model.status.equals("-1")) {
								// A match whose status string is exactly "-1" is skipped before
								// any other field is read.
								continue;
							}

							model.live = AndroidUtils.getJsonInt(jo1, "lvc", 0);
							model.rcn = AndroidUtils.getJsonInt(jo1, "rcn", 0);
							model.is_faved = AndroidUtils.getJsonInt(jo1,
									"is_faved", 0);

							long race_time = AndroidUtils.getJsonLong(jo1,
									"race_time", 0);

							if (race_time == 0) {
								model.race_time = "";
							} else {
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy/MM/dd HH:mm:ss");

								// Same conversion as the merge branch: subtract 28800 seconds,
								// then multiply by 1000 to get milliseconds.
								Date dt = new Date((race_time - 28800) * 1000);

								model.race_time = sdf.format(dt);
							}

							JSONObject league = AndroidUtils.getJsonObject(jo1,
									"league");
							model.leagueId = AndroidUtils.getJsonInt(league,
									"i", 0);
							model.leagueName = AndroidUtils.getJsonString(league,
									"n", "");
							model.leagueFullName = AndroidUtils.getJsonString(
									league, "fn", "");
							model.league_first = AndroidUtils.getJsonString(
									league, "ls", "");
							model.country_id = AndroidUtils.getJsonInt(league,
									"ci", 0);
							model.country_name = AndroidUtils.getJsonString(
									league, "cn", "");
							model.country_first = AndroidUtils.getJsonString(
									league, "cs", "");

							JSONObject host = AndroidUtils.getJsonObject(jo1,
									"host");
							model.host_id = AndroidUtils.getJsonInt(host, "i",
									0);
							model.host_name = AndroidUtils.getJsonString(host,
									"n", "");

							JSONObject guest = AndroidUtils.getJsonObject(jo1,
									"guest");
							model.guest_id = AndroidUtils
									.getJsonInt(guest, "i", 0);
							model.guest_name = AndroidUtils.getJsonString(guest,
									"n", "");

							JSONObject ss = AndroidUtils.getJsonObject(jo1,
									"ss");
							model.status_tm = AndroidUtils.getJsonInt(ss, "tm",
									0);
							model.status_ts = AndroidUtils.getJsonInt(ss, "ts",
									0);
							model.status_md = AndroidUtils.getJsonInt(ss, "md",
									0);
							model.status_tt = AndroidUtils.getJsonInt(ss, "tt",
									0);
							model.status_ml = AndroidUtils.getJsonInt(ss, "ml",
									0);

							JSONObject sd = AndroidUtils.getJsonObject(jo1,
									"sd");

							JSONObject h = AndroidUtils.getJsonObject(sd, "h");
							// h 半场 f 全场 q 单节
							PanKouInfo_L pankouinfo = new PanKouInfo_L();
							pankouinfo.hrf = AndroidUtils.getJsonString(h,
									"hrf", "-");
							pankouinfo.hdx = AndroidUtils.getJsonString(h,
									"hdx", "-");
							model.startPanKouInfo_half = pankouinfo;

							JSONObject f = AndroidUtils.getJsonObject(sd, "f");
							PanKouInfo_L pankouinfo_f = new PanKouInfo_L();
							pankouinfo_f.hrf = AndroidUtils.getJsonString(f,
									"hrf", "-");
							pankouinfo_f.hdx = AndroidUtils.getJsonString(f,
									"hdx", "-");
							model.startPanKouInfo_full = pankouinfo_f;

							JSONObject q = AndroidUtils.getJsonObject(sd, "q");
							PanKouInfo_L pankouinfo_q = new PanKouInfo_L();
							pankouinfo_q.hrf = AndroidUtils.getJsonString(q,
									"hrf", "-");
							pankouinfo_q.hdx = AndroidUtils.getJsonString(q,
									"hdx", "-");
							model.startPanKouInfo_dan = pankouinfo_q;

							JSONObject h_ld = AndroidUtils.getJsonObject(jo1,
									"h_ld");
							PanKouInfo_L pankouinfo_live = new PanKouInfo_L();
							pankouinfo_live.hrf = AndroidUtils.getJsonString(
									h_ld, "hrf", "-");
							pankouinfo_live.hdx = AndroidUtils.getJsonString(
									h_ld, "hdx", "-");
							model.livePanKouInfo_half = pankouinfo_live;

							JSONObject f_ld = AndroidUtils.getJsonObject(jo1,
									"f_ld");
							PanKouInfo_L pankouinfo_f_live = new PanKouInfo_L();
							pankouinfo_f_live.hrf = AndroidUtils.getJsonString(
									f_ld, "hrf", "-");
							pankouinfo_f_live.hdx = AndroidUtils.getJsonString(
									f_ld, "hdx", "-");
							model.livePanKouInfo_full = pankouinfo_f_live;

							JSONObject q_ld = AndroidUtils.getJsonObject(jo1,
									"q_ld");
							PanKouInfo_L pankouinfo_q_live = new PanKouInfo_L();
							pankouinfo_q_live.hrf = AndroidUtils.getJsonString(
									q_ld, "hrf", "-");
							pankouinfo_q_live.hdx = AndroidUtils.getJsonString(
									q_ld, "hdx", "-");
							model.livePanKouInfo_dan = pankouinfo_q_live;

							RealLiveInfo_L rl = new RealLiveInfo_L();
							JSONObject rd = AndroidUtils.getJsonObject(jo1,
									"rd");
							rl.host_q1 = AndroidUtils.getJsonInt(rd,
									"host_q1", 0);
							rl.guest_q1 = AndroidUtils.getJsonInt(rd,
									"guest_q1", 0);
							rl.host_q2 = AndroidUtils.getJsonInt(rd,
									"host_q2", 0);
							rl.guest_q2 = AndroidUtils.getJsonInt(rd,
									"guest_q2", 0);
							rl.host_q3 = AndroidUtils.getJsonInt(rd,
									"host_q3", 0);
							rl.guest_q3 = AndroidUtils.getJsonInt(rd,
									"guest_q3", 0);
							rl.host_q4 = AndroidUtils.getJsonInt(rd,
									"host_q4", 0);
							rl.guest_q4 = AndroidUtils.getJsonInt(rd,
									"guest_q4", 0);
							rl.host_ot = AndroidUtils.getJsonInt(rd, "host_ot",
									0);
							rl.guest_ot = AndroidUtils.getJsonInt(rd,
									"guest_ot", 0);
							model.realLiveInfo = rl;
							// Entries missing either team name are left out. Example: host "A"
							// with an empty guest name is skipped.
							if (!model.host_name.equals("")
									&& !model.guest_name.equals("")) {
								scoreInfoVec.add(model);
							}
						}

					}
				}
			} catch (Exception e) {
				// Any exception while parsing, such as malformed JSON or a missing "status", "mt"
				// or "rs", is reported as "ConnectException". Entries already added before the
				// failure remain in scoreInfoVec.
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription("ConnectException");
			}
		}

		// Callers check the packet's error flag before reading scoreInfoVec and newmt.
		return result;

	}

}
