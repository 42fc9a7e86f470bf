/*
 * Sends a race id and token to the race-view endpoint, then turns the JSON reply into one
 * RaceViewInfo_L plus a list of timestamps. DoBeforeSendData builds the request body from the
 * values given to the constructor. DoResponseData parses the reply in a fixed order: the race
 * header, the opening odds, the scores, then the match-history lists and finally nine odds-history
 * arrays. While it parses, it fills the public fields model and timeVec, so callers should read
 * those fields only after DoResponseData has returned. Every failure, including a parse error
 * partway through, is reported through the returned ResultPacket rather than thrown.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.DaXiaoSPInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.model.PanKouInfo_L;
import com.jalvevik.dslanqiu.model.RacePlus_L;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.RangFenSPInfo;
import com.jalvevik.dslanqiu.model.RealLiveInfo_L;
import com.jalvevik.dslanqiu.model.SPFBetSPInfo;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Per-request state lives in instance fields, so each race view needs its own instance. The two
 * public fields are output; the two private fields are the input captured at construction.
 */
public class Request_RaceView_L extends RequsetBase {

	/**
	 * Filled only by DoResponseData and replaced by a new object on every call. If parsing throws
	 * partway, it keeps the values assigned before the failure and leaves the rest unset, so check
	 * the returned packet before trusting it.
	 */
	public RaceViewInfo_L model;
	/**
	 * Sent unchanged as the "token" member of the request body.
	 */
	private String _token;
	/**
	 * Sent as the "race_id" member of the request body; it is not checked against the id the
	 * server returns in race.id.
	 */
	private int _race_id;

	/**
	 * Collects the raw add_time seconds of the first entry of each non-empty odds-history array,
	 * in the order the arrays are parsed. There are nine arrays, so it holds between zero and nine
	 * values. Empty arrays add nothing, so a position in the vector does not map to a fixed array
	 * kind.
	 */
	public Vector<Long> timeVec;

	/**
	 * Only stores the inputs and extends the endpoint path; no network or JSON work happens here.
	 */
	public Request_RaceView_L(Context Context, String token, int race_id) {
		super(Context);
		_token = token;
		_race_id = race_id;
		// Appends the endpoint path to whatever _url the base constructor set up. Constructing the
		// object twice starts from the base value each time, so the path is not doubled.
		_url += "v9/race/view";
	}

	/**
	 * Builds the request body as a JSON object with exactly two members. It rebuilds _requestJson
	 * on each call, so a repeated send reflects the current token and race id.
	 */
	@Override
	public JSONObject DoBeforeSendData() {
		// A new object replaces any earlier body, so stale members from a previous call cannot
		// leak into this request.
		_requestJson = new JSONObject();
		// The put calls can throw only for invalid keys or values. Any exception is swallowed, and
		// the possibly partial object is still returned.
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
		} catch (Exception err) {

		}
		// The same reference is also kept in the inherited _requestJson field.
		return _requestJson;
	}

	/**
	 * Parses the server reply, fills model and timeVec, and reports the outcome. A status of 200
	 * leaves the packet untouched. Any other status sets code "100" for RACE_DELETED and "99" for
	 * everything else. Any exception, including malformed JSON or a missing required key, sets
	 * code "99" with the description "ConnectException".
	 */
	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// Reset before parsing so a second call never mixes data from two replies. A failed parse
		// still leaves a new, partly filled model.
		model = new RaceViewInfo_L();
		// Reset together with model. This vector only gets values from the odds-history loops near
		// the end.
		timeVec = new Vector<Long>();
		try {
			// A body that is not a JSON object throws here and goes straight to the catch block,
			// which reports code "99".
			JSONObject jsonObject = new JSONObject(data);
			// getInt throws when "status" is missing or not numeric, which also ends in the
			// generic "99" failure.
			int errorCode = jsonObject.getInt("status");
			// Only 200 counts as success. Every other status, including other 2xx values, takes
			// the error branch below.
			if (errorCode == 200) {
				// 是否开通红包功能
				model.is_hongbao_enabled = AndroidUtils.getJsonInt(jsonObject,
						"is_hongbao_enabled", 0);

				// The race object supplies the header, scores and opening odds. Several flags
				// (is_faved, is_no_comments, can_view_race, is_graph_open, race_plus and the
				// lists) are read from the top-level object instead, so keep the two sources apart
				// when adding fields.
				JSONObject race = AndroidUtils.getJsonObject(jsonObject, "race");
				model.id = AndroidUtils.getJsonInt(race, "id", 0);
				// Defaults to an empty string, so status is never null and the equals check before
				// the score section cannot throw. An empty status does not equal "未", so scores
				// are still parsed.
				model.status = AndroidUtils.getJsonString(race, "status", "");

				// 服务器时间减去8小时偏移后格式化
				long time = race.getLong("race_time");
				// Zero is treated as "no time" and becomes an empty string rather than a formatted
				// epoch date.
				if (time == 0) {
					model.race_time = "";
				} else {
					// Without an explicit locale or time zone, SimpleDateFormat formats in the
					// device's default zone. The displayed text therefore depends on both the
					// 8-hour shift below and the phone's own setting.
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					// Seconds become milliseconds after the shift. For example, race_time
					// 1500028800 gives 1500000000 seconds, which is 1500000000000 ms, and that
					// instant is then formatted as text.
					Date dt = new Date((time - 28800) * 1000);
					model.race_time = sdf.format(dt);
				}

				// Read from the top-level reply, not from the race object.
				model.is_faved = AndroidUtils
						.getJsonInt(jsonObject, "is_faved", 0);

				// 是否不看评论
				model.is_no_comments = AndroidUtils.getJsonInt(jsonObject,
						"is_no_comments", 0);

				// is_closed and is_reverse_dir sit inside the race object, unlike the neighbouring
				// top-level flags.
				model.is_closed = AndroidUtils.getJsonInt(race, "is_closed", 0);
				model.is_reverse_dir = AndroidUtils.getJsonInt(race,
						"is_reverse_dir", 0);

				// The JSON key differs from the field name: can_view_race is stored as
				// sanheyi_is_can_view.
				model.sanheyi_is_can_view = AndroidUtils.getJsonInt(jsonObject,
						"can_view_race", 0);
				// Likewise, is_graph_open is stored as sanheyi_is_free, with 0 passed as the
				// fallback.
				model.sanheyi_is_free = AndroidUtils.getJsonInt(jsonObject,
						"is_graph_open", 0);

				// 三合一胆皆
				JSONObject q_all = AndroidUtils.getJsonObject(race, "q_all");

				// q_all is keyed by the strings "1" to "5", not by an array index. Each entry
				// supplies one hrf and one hdx string, each with an empty-string fallback.
				JSONObject pankou_danjie_1 = AndroidUtils.getJsonObject(q_all,
						"1");
				model.hrf_dan_1 = AndroidUtils.getJsonString(pankou_danjie_1,
						"hrf", "");
				model.hdx_dan_1 = AndroidUtils.getJsonString(pankou_danjie_1,
						"hdx", "");

				// Same pattern as entry "1"; only the key and the target fields change.
				JSONObject pankou_danjie_2 = AndroidUtils.getJsonObject(q_all,
						"2");
				model.hrf_dan_2 = AndroidUtils.getJsonString(pankou_danjie_2,
						"hrf", "");
				model.hdx_dan_2 = AndroidUtils.getJsonString(pankou_danjie_2,
						"hdx", "");

				// Entry "3" of q_all, using the same two keys.
				JSONObject pankou_danjie_3 = AndroidUtils.getJsonObject(q_all,
						"3");
				model.hrf_dan_3 = AndroidUtils.getJsonString(pankou_danjie_3,
						"hrf", "");
				model.hdx_dan_3 = AndroidUtils.getJsonString(pankou_danjie_3,
						"hdx", "");

				// Entry "4" of q_all, using the same two keys.
				JSONObject pankou_danjie_4 = AndroidUtils.getJsonObject(q_all,
						"4");
				model.hrf_dan_4 = AndroidUtils.getJsonString(pankou_danjie_4,
						"hrf", "");
				model.hdx_dan_4 = AndroidUtils.getJsonString(pankou_danjie_4,
						"hdx", "");

				// Entry "5" of q_all, the last of the five, using the same two keys.
				JSONObject pankou_danjie_5 = AndroidUtils.getJsonObject(q_all,
						"5");
				model.hrf_dan_5 = AndroidUtils.getJsonString(pankou_danjie_5,
						"hrf", "");
				model.hdx_dan_5 = AndroidUtils.getJsonString(pankou_danjie_5,
						"hdx", "");

				// The ss object supplies five integer status fields (tm, ts, md, tt, ml), each
				// with 0 passed as the fallback. The history loops read the same five keys from
				// each item.
				JSONObject ss_all = AndroidUtils.getJsonObject(race, "ss");
				model.status_tm = AndroidUtils.getJsonInt(ss_all, "tm", 0);
				model.status_ts = AndroidUtils.getJsonInt(ss_all, "ts", 0);
				model.status_md = AndroidUtils.getJsonInt(ss_all, "md", 0);
				model.status_tt = AndroidUtils.getJsonInt(ss_all, "tt", 0);
				model.status_ml = AndroidUtils.getJsonInt(ss_all, "ml", 0);

				// Full-time and half-time points are read as ints here. In the odds-history
				// entries, host_points and guest_points are read as strings instead.
				model.host_points = AndroidUtils.getJsonInt(race,
						"host_points", 0);
				model.guest_points = AndroidUtils.getJsonInt(race,
						"guest_points", 0);
				model.host_half_points = AndroidUtils.getJsonInt(race,
						"host_half_points", 0);
				model.guest_half_points = AndroidUtils.getJsonInt(race,
						"guest_half_points", 0);

				// The main race's league fills standard_name and sb_name. The history items below
				// fill country_name and country_initial instead, so the two LeaguesInfo shapes are
				// not interchangeable.
				JSONObject league = AndroidUtils.getJsonObject(race, "league");
				LeaguesInfo leaguesInfo = new LeaguesInfo();
				leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
				leaguesInfo.country_id = AndroidUtils.getJsonInt(league,
						"country_id", 0);
				leaguesInfo.name = AndroidUtils
						.getJsonString(league, "name", "");
				leaguesInfo.standard_name = AndroidUtils.getJsonString(league,
						"standard_name", "");
				leaguesInfo.sb_name = AndroidUtils.getJsonString(league,
						"sb_name", "");
				leaguesInfo.short_name = AndroidUtils.getJsonString(league,
						"short_name", "");
				leaguesInfo.initial = AndroidUtils.getJsonString(league,
						"initial", "");
				model.leaguesInfo = leaguesInfo;

				// The JSON key standard_name is stored in the st_name field. The guest block below
				// uses the same mapping.
				JSONObject host = AndroidUtils.getJsonObject(race, "host");
				TeamInfo hostTeam = new TeamInfo();
				hostTeam.id = AndroidUtils.getJsonInt(host, "id", 0);
				hostTeam.country_id = AndroidUtils.getJsonInt(host,
						"country_id", 0);
				hostTeam.name = AndroidUtils.getJsonString(host, "name", "");
				hostTeam.st_name = AndroidUtils.getJsonString(host,
						"standard_name", "");
				hostTeam.sb_name = AndroidUtils
						.getJsonString(host, "sb_name", "");
				hostTeam.initial = AndroidUtils.getJsonString(host, "initial",
						"");
				model.hostTeamInfo = hostTeam;

				// Same field mapping as the host team, read from the guest object.
				JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
				TeamInfo guestTeam = new TeamInfo();
				guestTeam.id = AndroidUtils.getJsonInt(guest, "id", 0);
				guestTeam.country_id = AndroidUtils.getJsonInt(guest,
						"country_id", 0);
				guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
				guestTeam.st_name = AndroidUtils.getJsonString(guest,
						"standard_name", "");
				guestTeam.sb_name = AndroidUtils
						.getJsonString(guest, "sb_name", "");
				guestTeam.initial = AndroidUtils.getJsonString(guest, "initial",
						"");
				model.guestTeamInfo = guestTeam;

				// Handicap strings fall back to "-" and odds fall back to 0.00, so a missing entry
				// shows as a dash with zero odds rather than null.
				JSONObject race_start = AndroidUtils.getJsonObject(race,
						"race_start");
				PanKouInfo_L panKouInfo_full = new PanKouInfo_L();
				// The rangfen_* keys fill hrf, hrfsp and grfsp, and the daxiao_* keys fill hdx,
				// hdxsp and gdxsp. The "up" odds go to hdxsp and the "low" odds to gdxsp.
				panKouInfo_full.hrf = AndroidUtils.getJsonString(race_start,
						"rangfen_handicap", "-");
				panKouInfo_full.hrfsp = AndroidUtils.getJsonDouble(race_start,
						"rangfen_host_sp", 0.00);
				panKouInfo_full.grfsp = AndroidUtils.getJsonDouble(race_start,
						"rangfen_guest_sp", 0.00);
				panKouInfo_full.hdx = AndroidUtils.getJsonString(race_start,
						"daxiao_handicap", "-");
				panKouInfo_full.hdxsp = AndroidUtils.getJsonDouble(race_start,
						"daxiao_up_sp", 0.00);
				panKouInfo_full.gdxsp = AndroidUtils.getJsonDouble(race_start,
						"daxiao_low_sp", 0.00);
				// host_sp and guest_sp become host_win and guest_win on the same object.
				panKouInfo_full.host_win = AndroidUtils.getJsonDouble(
						race_start, "host_sp", 0.00);
				panKouInfo_full.guest_win = AndroidUtils.getJsonDouble(
						race_start, "guest_sp", 0.00);
				model.panKouInfo_full = panKouInfo_full;

				// Half-time odds come from the same race_start object, under the same key names
				// with a half_ prefix.
				PanKouInfo_L panKouInfo_half = new PanKouInfo_L();
				panKouInfo_half.hrf = AndroidUtils.getJsonString(race_start,
						"half_rangfen_handicap", "-");
				panKouInfo_half.hrfsp = AndroidUtils.getJsonDouble(race_start,
						"half_rangfen_host_sp", 0.00);
				panKouInfo_half.grfsp = AndroidUtils.getJsonDouble(race_start,
						"half_rangfen_guest_sp", 0.00);
				panKouInfo_half.hdx = AndroidUtils.getJsonString(race_start,
						"half_daxiao_handicap", "-");
				panKouInfo_half.hdxsp = AndroidUtils.getJsonDouble(race_start,
						"half_daxiao_up_sp", 0.00);
				panKouInfo_half.gdxsp = AndroidUtils.getJsonDouble(race_start,
						"half_daxiao_low_sp", 0.00);
				panKouInfo_half.host_win = AndroidUtils.getJsonDouble(
						race_start, "half_host_sp", 0.00);
				panKouInfo_half.guest_win = AndroidUtils.getJsonDouble(
						race_start, "half_guest_sp", 0.00);
				model.panKouInfo_half = panKouInfo_half;

				// race_start_first uses exactly the same key layout as race_start. The full-time
				// and half-time blocks below mirror the two above, with only the source object
				// changing.
				JSONObject race_start_first = AndroidUtils.getJsonObject(race,
						"race_start_first");
				PanKouInfo_L panKouInfo_full_first = new PanKouInfo_L();
				panKouInfo_full_first.hrf = AndroidUtils.getJsonString(
						race_start_first, "rangfen_handicap", "-");
				panKouInfo_full_first.hrfsp = AndroidUtils.getJsonDouble(
						race_start_first, "rangfen_host_sp", 0.00);
				panKouInfo_full_first.grfsp = AndroidUtils.getJsonDouble(
						race_start_first, "rangfen_guest_sp", 0.00);
				panKouInfo_full_first.hdx = AndroidUtils.getJsonString(
						race_start_first, "daxiao_handicap", "-");
				panKouInfo_full_first.hdxsp = AndroidUtils.getJsonDouble(
						race_start_first, "daxiao_up_sp", 0.00);
				panKouInfo_full_first.gdxsp = AndroidUtils.getJsonDouble(
						race_start_first, "daxiao_low_sp", 0.00);
				panKouInfo_full_first.host_win = AndroidUtils.getJsonDouble(
						race_start_first, "host_sp", 0.00);
				panKouInfo_full_first.guest_win = AndroidUtils.getJsonDouble(
						race_start_first, "guest_sp", 0.00);
				model.panKouInfo_full_first = panKouInfo_full_first;

				// Half-time counterpart built from race_start_first, again using the half_
				// prefixed keys.
				PanKouInfo_L panKouInfo_half_first = new PanKouInfo_L();
				panKouInfo_half_first.hrf = AndroidUtils.getJsonString(
						race_start_first, "half_rangfen_handicap", "-");
				panKouInfo_half_first.hrfsp = AndroidUtils.getJsonDouble(
						race_start_first, "half_rangfen_host_sp", 0.00);
				panKouInfo_half_first.grfsp = AndroidUtils.getJsonDouble(
						race_start_first, "half_rangfen_guest_sp", 0.00);
				panKouInfo_half_first.hdx = AndroidUtils.getJsonString(
						race_start_first, "half_daxiao_handicap", "-");
				panKouInfo_half_first.hdxsp = AndroidUtils.getJsonDouble(
						race_start_first, "half_daxiao_up_sp", 0.00);
				panKouInfo_half_first.gdxsp = AndroidUtils.getJsonDouble(
						race_start_first, "half_daxiao_low_sp", 0.00);
				panKouInfo_half_first.host_win = AndroidUtils.getJsonDouble(
						race_start_first, "half_host_sp", 0.00);
				panKouInfo_half_first.guest_win = AndroidUtils.getJsonDouble(
						race_start_first, "half_guest_sp", 0.00);
				model.panKouInfo_half_first = panKouInfo_half_first;

				// 未开赛的比赛没有比分数据
				if (!model.status.equals("未")) {
					// Runs only when status is not "未". In that case raceInfo_end, raceInfo_data
					// and racePlus are never assigned here and keep whatever a fresh
					// RaceViewInfo_L holds, so callers must allow for those values.
					JSONObject race_end = AndroidUtils.getJsonObject(race,
							"race_end");
					// The per-period points host_q1 to q4 and ot, with the matching guest keys,
					// are read as ints with a 0 fallback. Ten values in all.
					RealLiveInfo_L raceInfo_end = new RealLiveInfo_L();
					raceInfo_end.host_q1 = AndroidUtils.getJsonInt(race_end,
							"host_q1", 0);
					raceInfo_end.guest_q1 = AndroidUtils.getJsonInt(race_end,
							"guest_q1", 0);
					raceInfo_end.host_q2 = AndroidUtils.getJsonInt(race_end,
							"host_q2", 0);
					raceInfo_end.guest_q2 = AndroidUtils.getJsonInt(race_end,
							"guest_q2", 0);
					raceInfo_end.host_q3 = AndroidUtils.getJsonInt(race_end,
							"host_q3", 0);
					raceInfo_end.guest_q3 = AndroidUtils.getJsonInt(race_end,
							"guest_q3", 0);
					raceInfo_end.host_q4 = AndroidUtils.getJsonInt(race_end,
							"host_q4", 0);
					raceInfo_end.guest_q4 = AndroidUtils.getJsonInt(race_end,
							"guest_q4", 0);
					raceInfo_end.host_ot = AndroidUtils.getJsonInt(race_end,
							"host_ot", 0);
					raceInfo_end.guest_ot = AndroidUtils.getJsonInt(race_end,
							"guest_ot", 0);
					model.raceInfo_end = raceInfo_end;

					// 比赛数据
					JSONObject race_data = AndroidUtils.getJsonObject(race,
							"race_data");
					// race_data has the same ten keys as race_end and is parsed into a separate
					// RealLiveInfo_L, so the two snapshots do not share one object.
					RealLiveInfo_L raceInfo_data = new RealLiveInfo_L();
					raceInfo_data.host_q1 = AndroidUtils.getJsonInt(race_data,
							"host_q1", 0);
					raceInfo_data.guest_q1 = AndroidUtils.getJsonInt(race_data,
							"guest_q1", 0);
					raceInfo_data.host_q2 = AndroidUtils.getJsonInt(race_data,
							"host_q2", 0);
					raceInfo_data.guest_q2 = AndroidUtils.getJsonInt(race_data,
							"guest_q2", 0);
					raceInfo_data.host_q3 = AndroidUtils.getJsonInt(race_data,
							"host_q3", 0);
					raceInfo_data.guest_q3 = AndroidUtils.getJsonInt(race_data,
							"guest_q3", 0);
					raceInfo_data.host_q4 = AndroidUtils.getJsonInt(race_data,
							"host_q4", 0);
					raceInfo_data.guest_q4 = AndroidUtils.getJsonInt(race_data,
							"guest_q4", 0);
					raceInfo_data.host_ot = AndroidUtils.getJsonInt(race_data,
							"host_ot", 0);
					raceInfo_data.guest_ot = AndroidUtils.getJsonInt(race_data,
							"guest_ot", 0);
					model.raceInfo_data = raceInfo_data;

					// 比赛附加数据
					JSONObject race_plus = AndroidUtils.getJsonObject(jsonObject,
							"race_plus");
					// race_plus is taken from the top-level reply, not from the race object, even
					// though it is only read for races that have started.
					RacePlus_L racePlus = new RacePlus_L();
					// Fourteen paired host/guest counters are read as ints with 0 fallbacks. The
					// foul_rate keys are parsed as ints as well.
					racePlus.host_2points = AndroidUtils.getJsonInt(race_plus,
							"host_2points", 0);
					racePlus.guest_2points = AndroidUtils.getJsonInt(race_plus,
							"guest_2points", 0);
					racePlus.host_3points = AndroidUtils.getJsonInt(race_plus,
							"host_3points", 0);
					racePlus.guest_3points = AndroidUtils.getJsonInt(race_plus,
							"guest_3points", 0);
					racePlus.host_foul = AndroidUtils.getJsonInt(race_plus,
							"host_foul", 0);
					racePlus.guest_foul = AndroidUtils.getJsonInt(race_plus,
							"guest_foul", 0);
					racePlus.host_freethrow = AndroidUtils.getJsonInt(race_plus,
							"host_freethrow", 0);
					racePlus.guest_freethrow = AndroidUtils.getJsonInt(race_plus,
							"guest_freethrow", 0);
					racePlus.host_pause = AndroidUtils.getJsonInt(race_plus,
							"host_pause", 0);
					racePlus.guest_pause = AndroidUtils.getJsonInt(race_plus,
							"guest_pause", 0);
					racePlus.host_foul_rate = AndroidUtils.getJsonInt(race_plus,
							"host_foul_rate", 0);
					racePlus.guest_foul_rate = AndroidUtils.getJsonInt(race_plus,
							"guest_foul_rate", 0);
					racePlus.host_bonus = AndroidUtils.getJsonInt(race_plus,
							"host_bonus", 0);
					racePlus.guest_bonus = AndroidUtils.getJsonInt(race_plus,
							"guest_bonus", 0);
					model.racePlus = racePlus;

				}

				// 交锋记录
				JSONArray team_fight_all = AndroidUtils.getJsonArray(jsonObject,
						"team_fight_all");
				// Each of the four match-history arrays (team_fight_all, host_all, guest_all,
				// league_all) is parsed by an identical loop body into a Vector of DiaryInfo_L. A
				// change to one loop has to be repeated in the other three.
				Vector<DiaryInfo_L> team_fight_allVec = new Vector<DiaryInfo_L>();
				for (int i = 0; i < team_fight_all.length(); i++) {
					// getJSONObject throws if an element is not an object. That aborts the whole
					// parse into the "99" failure, and the lists after this one stay unset.
					JSONObject subJsonObject = team_fight_all.getJSONObject(i);
					DiaryInfo_L diaryInfo = new DiaryInfo_L();

					diaryInfo.id = AndroidUtils
							.getJsonInt(subJsonObject, "id", 0);
					diaryInfo.league_id = AndroidUtils.getJsonInt(subJsonObject,
							"league_id", 0);
					diaryInfo.host_id = AndroidUtils.getJsonInt(subJsonObject,
							"host_id", 0);
					diaryInfo.guest_id = AndroidUtils.getJsonInt(subJsonObject,
							"guest_id", 0);
					diaryInfo.status = AndroidUtils.getJsonString(subJsonObject,
							"status", "");
					// The JSON key lvc is stored in the live field.
					diaryInfo.live = AndroidUtils
							.getJsonInt(subJsonObject, "lvc", 0);
					diaryInfo.rcn = AndroidUtils.getJsonInt(subJsonObject,
							"rcn", 0);

					// Reuses the outer time variable, which is safe because the main race time was
					// already formatted. getLong throws when an item lacks race_time, which fails
					// the whole response.
					time = subJsonObject.getLong("race_time");
					if (time == 0) {
						diaryInfo.race_time = "";
					} else {
						// Same zero check, 8-hour shift and default-zone formatting as the main
						// race time. For example, 28800 plus 60 gives 60 seconds, which is 60000
						// ms.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time - 28800) * 1000);
						diaryInfo.race_time = sdf.format(dt);
					}

					diaryInfo.is_faved = AndroidUtils
							.getJsonInt(subJsonObject, "is_faved", 0);

					// Each history item carries its own ss object with the same five status keys
					// as the main race.
					JSONObject ss = AndroidUtils
							.getJsonObject(subJsonObject, "ss");
					diaryInfo.status_tm = AndroidUtils.getJsonInt(ss, "tm", 0);
					diaryInfo.status_ts = AndroidUtils.getJsonInt(ss, "ts", 0);
					diaryInfo.status_md = AndroidUtils.getJsonInt(ss, "md", 0);
					diaryInfo.status_tt = AndroidUtils.getJsonInt(ss, "tt", 0);
					diaryInfo.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);

					// History leagues fill country_name and country_initial and skip standard_name
					// and sb_name, unlike the main race's league.
					JSONObject league_item = AndroidUtils.getJsonObject(
							subJsonObject, "league");
					LeaguesInfo leaguesInfo_item = new LeaguesInfo();
					leaguesInfo_item.id = AndroidUtils.getJsonInt(league_item, "id",
							0);
					leaguesInfo_item.name = AndroidUtils.getJsonString(league_item,
							"name", "");
					leaguesInfo_item.short_name = AndroidUtils.getJsonString(
							league_item, "short_name", "");
					leaguesInfo_item.initial = AndroidUtils.getJsonString(
							league_item, "initial", "");
					leaguesInfo_item.country_id = AndroidUtils.getJsonInt(
							league_item, "country_id", 0);
					leaguesInfo_item.country_name = AndroidUtils.getJsonString(
							league_item, "country_name", "");
					leaguesInfo_item.country_initial = AndroidUtils
							.getJsonString(league_item, "country_initial", "");
					diaryInfo.leaguesInfo = leaguesInfo_item;

					// Team objects use the same key-to-field mapping as the main race, with
					// standard_name stored in st_name.
					JSONObject host_item = AndroidUtils.getJsonObject(subJsonObject,
							"host");
					TeamInfo hostTeam_item = new TeamInfo();
					hostTeam_item.id = AndroidUtils.getJsonInt(host_item, "id", 0);
					hostTeam_item.country_id = AndroidUtils.getJsonInt(host_item,
							"country_id", 0);
					hostTeam_item.name = AndroidUtils
							.getJsonString(host_item, "name", "");
					hostTeam_item.st_name = AndroidUtils.getJsonString(host_item,
							"standard_name", "");
					hostTeam_item.sb_name = AndroidUtils.getJsonString(host_item,
							"sb_name", "");
					hostTeam_item.initial = AndroidUtils.getJsonString(host_item,
							"initial", "");
					diaryInfo.hostTeam = hostTeam_item;

					JSONObject guest_item = AndroidUtils.getJsonObject(subJsonObject,
							"guest");
					TeamInfo guestTeam_item = new TeamInfo();
					guestTeam_item.id = AndroidUtils.getJsonInt(guest_item, "id", 0);
					guestTeam_item.country_id = AndroidUtils.getJsonInt(guest_item,
							"country_id", 0);
					guestTeam_item.name = AndroidUtils.getJsonString(guest_item,
							"name", "");
					guestTeam_item.st_name = AndroidUtils.getJsonString(guest_item,
							"standard_name", "");
					guestTeam_item.sb_name = AndroidUtils.getJsonString(guest_item,
							"sb_name", "");
					guestTeam_item.initial = AndroidUtils.getJsonString(guest_item,
							"initial", "");
					diaryInfo.guestTeam = guestTeam_item;

					// History items keep only the four opening handicap strings, each defaulting
					// to "-". No odds values are read for them.
					JSONObject race_start_item = AndroidUtils.getJsonObject(
							subJsonObject, "race_start");
					diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(
							race_start_item, "rangfen_handicap", "-");
					diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(
							race_start_item, "daxiao_handicap", "-");
					diaryInfo.half_rangfen_handicap = AndroidUtils
							.getJsonString(race_start_item, "half_rangfen_handicap",
									"-");
					diaryInfo.half_daxiao_handicap = AndroidUtils.getJsonString(
							race_start_item, "half_daxiao_handicap", "-");

					// Only the final per-period score is kept for a history item; there is no
					// race_data snapshot for it.
					JSONObject race_end = AndroidUtils.getJsonObject(
							subJsonObject, "race_end");
					RealLiveInfo_L raceInfo_end = new RealLiveInfo_L();
					raceInfo_end.host_q1 = AndroidUtils.getJsonInt(race_end,
							"host_q1", 0);
					raceInfo_end.guest_q1 = AndroidUtils.getJsonInt(race_end,
							"guest_q1", 0);
					raceInfo_end.host_q2 = AndroidUtils.getJsonInt(race_end,
							"host_q2", 0);
					raceInfo_end.guest_q2 = AndroidUtils.getJsonInt(race_end,
							"guest_q2", 0);
					raceInfo_end.host_q3 = AndroidUtils.getJsonInt(race_end,
							"host_q3", 0);
					raceInfo_end.guest_q3 = AndroidUtils.getJsonInt(race_end,
							"guest_q3", 0);
					raceInfo_end.host_q4 = AndroidUtils.getJsonInt(race_end,
							"host_q4", 0);
					raceInfo_end.guest_q4 = AndroidUtils.getJsonInt(race_end,
							"guest_q4", 0);
					raceInfo_end.host_ot = AndroidUtils.getJsonInt(race_end,
							"host_ot", 0);
					raceInfo_end.guest_ot = AndroidUtils.getJsonInt(race_end,
							"guest_ot", 0);
					diaryInfo.race_end = raceInfo_end;

					// Items are appended in server order, and no sorting or deduplication takes
					// place.
					team_fight_allVec.add(diaryInfo);

				}
				// An array with zero elements still produces an empty, non-null Vector on the
				// model.
				model.team_fight_all = team_fight_allVec;

				// 主队战绩
				JSONArray host_all = AndroidUtils.getJsonArray(jsonObject,
						"host_all");
				// Same per-item parsing as the head-to-head loop. Here the DiaryInfo_L is created
				// before the element is fetched, which does not change the result.
				Vector<DiaryInfo_L> host_allVec = new Vector<DiaryInfo_L>();
				for (int i = 0; i < host_all.length(); i++) {
					DiaryInfo_L diaryInfo = new DiaryInfo_L();
					JSONObject subJsonObject = host_all.getJSONObject(i);
					diaryInfo.id = AndroidUtils
							.getJsonInt(subJsonObject, "id", 0);
					diaryInfo.league_id = AndroidUtils.getJsonInt(subJsonObject,
							"league_id", 0);
					diaryInfo.host_id = AndroidUtils.getJsonInt(subJsonObject,
							"host_id", 0);
					diaryInfo.guest_id = AndroidUtils.getJsonInt(subJsonObject,
							"guest_id", 0);
					diaryInfo.status = AndroidUtils.getJsonString(subJsonObject,
							"status", "");
					diaryInfo.live = AndroidUtils
							.getJsonInt(subJsonObject, "lvc", 0);
					diaryInfo.rcn = AndroidUtils.getJsonInt(subJsonObject,
							"rcn", 0);

					// Same shift-and-format rule. A missing race_time throws and abandons all
					// later lists and odds arrays.
					time = subJsonObject.getLong("race_time");
					if (time == 0) {
						diaryInfo.race_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time - 28800) * 1000);
						diaryInfo.race_time = sdf.format(dt);
					}

					diaryInfo.is_faved = AndroidUtils
							.getJsonInt(subJsonObject, "is_faved", 0);

					// Status block of the host-history item, with the same five keys.
					JSONObject ss = AndroidUtils
							.getJsonObject(subJsonObject, "ss");
					diaryInfo.status_tm = AndroidUtils.getJsonInt(ss, "tm", 0);
					diaryInfo.status_ts = AndroidUtils.getJsonInt(ss, "ts", 0);
					diaryInfo.status_md = AndroidUtils.getJsonInt(ss, "md", 0);
					diaryInfo.status_tt = AndroidUtils.getJsonInt(ss, "tt", 0);
					diaryInfo.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);

					// Same reduced league shape as the head-to-head items.
					JSONObject league_item = AndroidUtils.getJsonObject(
							subJsonObject, "league");
					LeaguesInfo leaguesInfo_item = new LeaguesInfo();
					leaguesInfo_item.id = AndroidUtils.getJsonInt(league_item, "id",
							0);
					leaguesInfo_item.name = AndroidUtils.getJsonString(league_item,
							"name", "");
					leaguesInfo_item.short_name = AndroidUtils.getJsonString(
							league_item, "short_name", "");
					leaguesInfo_item.initial = AndroidUtils.getJsonString(
							league_item, "initial", "");
					leaguesInfo_item.country_id = AndroidUtils.getJsonInt(
							league_item, "country_id", 0);
					leaguesInfo_item.country_name = AndroidUtils.getJsonString(
							league_item, "country_name", "");
					leaguesInfo_item.country_initial = AndroidUtils
							.getJsonString(league_item, "country_initial", "");
					diaryInfo.leaguesInfo = leaguesInfo_item;

					JSONObject host_item = AndroidUtils.getJsonObject(subJsonObject,
							"host");
					TeamInfo hostTeam_item = new TeamInfo();
					hostTeam_item.id = AndroidUtils.getJsonInt(host_item, "id", 0);
					hostTeam_item.country_id = AndroidUtils.getJsonInt(host_item,
							"country_id", 0);
					hostTeam_item.name = AndroidUtils
							.getJsonString(host_item, "name", "");
					hostTeam_item.st_name = AndroidUtils.getJsonString(host_item,
							"standard_name", "");
					hostTeam_item.sb_name = AndroidUtils.getJsonString(host_item,
							"sb_name", "");
					hostTeam_item.initial = AndroidUtils.getJsonString(host_item,
							"initial", "");
					diaryInfo.hostTeam = hostTeam_item;

					JSONObject guest_item = AndroidUtils.getJsonObject(subJsonObject,
							"guest");
					TeamInfo guestTeam_item = new TeamInfo();
					guestTeam_item.id = AndroidUtils.getJsonInt(guest_item, "id", 0);
					guestTeam_item.country_id = AndroidUtils.getJsonInt(guest_item,
							"country_id", 0);
					guestTeam_item.name = AndroidUtils.getJsonString(guest_item,
							"name", "");
					guestTeam_item.st_name = AndroidUtils.getJsonString(guest_item,
							"standard_name", "");
					guestTeam_item.sb_name = AndroidUtils.getJsonString(guest_item,
							"sb_name", "");
					guestTeam_item.initial = AndroidUtils.getJsonString(guest_item,
							"initial", "");
					diaryInfo.guestTeam = guestTeam_item;

					// The handicaps again fall back to "-" when missing.
					JSONObject race_start_item = AndroidUtils.getJsonObject(
							subJsonObject, "race_start");
					diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(
							race_start_item, "rangfen_handicap", "-");
					diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(
							race_start_item, "daxiao_handicap", "-");
					diaryInfo.half_rangfen_handicap = AndroidUtils
							.getJsonString(race_start_item, "half_rangfen_handicap",
									"-");
					diaryInfo.half_daxiao_handicap = AndroidUtils.getJsonString(
							race_start_item, "half_daxiao_handicap", "-");

					// Final score of a host-history item, with ten int fields.
					JSONObject race_end = AndroidUtils.getJsonObject(
							subJsonObject, "race_end");
					RealLiveInfo_L raceInfo_end = new RealLiveInfo_L();
					raceInfo_end.host_q1 = AndroidUtils.getJsonInt(race_end,
							"host_q1", 0);
					raceInfo_end.guest_q1 = AndroidUtils.getJsonInt(race_end,
							"guest_q1", 0);
					raceInfo_end.host_q2 = AndroidUtils.getJsonInt(race_end,
							"host_q2", 0);
					raceInfo_end.guest_q2 = AndroidUtils.getJsonInt(race_end,
							"guest_q2", 0);
					raceInfo_end.host_q3 = AndroidUtils.getJsonInt(race_end,
							"host_q3", 0);
					raceInfo_end.guest_q3 = AndroidUtils.getJsonInt(race_end,
							"guest_q3", 0);
					raceInfo_end.host_q4 = AndroidUtils.getJsonInt(race_end,
							"host_q4", 0);
					raceInfo_end.guest_q4 = AndroidUtils.getJsonInt(race_end,
							"guest_q4", 0);
					raceInfo_end.host_ot = AndroidUtils.getJsonInt(race_end,
							"host_ot", 0);
					raceInfo_end.guest_ot = AndroidUtils.getJsonInt(race_end,
							"guest_ot", 0);
					diaryInfo.race_end = raceInfo_end;

					// Host-history items also keep server order.
					host_allVec.add(diaryInfo);
				}
				model.host_all = host_allVec;

				// 客队战绩
				JSONArray guest_all = AndroidUtils.getJsonArray(jsonObject,
						"guest_all");
				// Away-team history, parsed exactly like host_all.
				Vector<DiaryInfo_L> guest_allVec = new Vector<DiaryInfo_L>();
				for (int i = 0; i < guest_all.length(); i++) {

					DiaryInfo_L diaryInfo = new DiaryInfo_L();
					JSONObject subJsonObject = guest_all.getJSONObject(i);
					diaryInfo.id = AndroidUtils
							.getJsonInt(subJsonObject, "id", 0);
					diaryInfo.league_id = AndroidUtils.getJsonInt(subJsonObject,
							"league_id", 0);
					diaryInfo.host_id = AndroidUtils.getJsonInt(subJsonObject,
							"host_id", 0);
					diaryInfo.guest_id = AndroidUtils.getJsonInt(subJsonObject,
							"guest_id", 0);
					diaryInfo.status = AndroidUtils.getJsonString(subJsonObject,
							"status", "");
					diaryInfo.live = AndroidUtils
							.getJsonInt(subJsonObject, "lvc", 0);
					diaryInfo.rcn = AndroidUtils.getJsonInt(subJsonObject,
							"rcn", 0);

					// The shift and zero rule are the same as for every other race time in this
					// method.
					time = subJsonObject.getLong("race_time");
					if (time == 0) {
						diaryInfo.race_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time - 28800) * 1000);
						diaryInfo.race_time = sdf.format(dt);
					}

					diaryInfo.is_faved = AndroidUtils
							.getJsonInt(subJsonObject, "is_faved", 0);

					JSONObject ss = AndroidUtils
							.getJsonObject(subJsonObject, "ss");
					diaryInfo.status_tm = AndroidUtils.getJsonInt(ss, "tm", 0);
					diaryInfo.status_ts = AndroidUtils.getJsonInt(ss, "ts", 0);
					diaryInfo.status_md = AndroidUtils.getJsonInt(ss, "md", 0);
					diaryInfo.status_tt = AndroidUtils.getJsonInt(ss, "tt", 0);
					diaryInfo.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);

					// League fields follow the history-item shape, including country_name.
					JSONObject league_item = AndroidUtils.getJsonObject(
							subJsonObject, "league");
					LeaguesInfo leaguesInfo_item = new LeaguesInfo();
					leaguesInfo_item.id = AndroidUtils.getJsonInt(league_item, "id",
							0);
					leaguesInfo_item.name = AndroidUtils.getJsonString(league_item,
							"name", "");
					leaguesInfo_item.short_name = AndroidUtils.getJsonString(
							league_item, "short_name", "");
					leaguesInfo_item.initial = AndroidUtils.getJsonString(
							league_item, "initial", "");
					leaguesInfo_item.country_id = AndroidUtils.getJsonInt(
							league_item, "country_id", 0);
					leaguesInfo_item.country_name = AndroidUtils.getJsonString(
							league_item, "country_name", "");
					leaguesInfo_item.country_initial = AndroidUtils
							.getJsonString(league_item, "country_initial", "");
					diaryInfo.leaguesInfo = leaguesInfo_item;

					JSONObject host_item = AndroidUtils.getJsonObject(subJsonObject,
							"host");
					TeamInfo hostTeam_item = new TeamInfo();
					hostTeam_item.id = AndroidUtils.getJsonInt(host_item, "id", 0);
					hostTeam_item.country_id = AndroidUtils.getJsonInt(host_item,
							"country_id", 0);
					hostTeam_item.name = AndroidUtils
							.getJsonString(host_item, "name", "");
					hostTeam_item.st_name = AndroidUtils.getJsonString(host_item,
							"standard_name", "");
					hostTeam_item.sb_name = AndroidUtils.getJsonString(host_item,
							"sb_name", "");
					hostTeam_item.initial = AndroidUtils.getJsonString(host_item,
							"initial", "");
					diaryInfo.hostTeam = hostTeam_item;

					JSONObject guest_item = AndroidUtils.getJsonObject(subJsonObject,
							"guest");
					TeamInfo guestTeam_item = new TeamInfo();
					guestTeam_item.id = AndroidUtils.getJsonInt(guest_item, "id", 0);
					guestTeam_item.country_id = AndroidUtils.getJsonInt(guest_item,
							"country_id", 0);
					guestTeam_item.name = AndroidUtils.getJsonString(guest_item,
							"name", "");
					guestTeam_item.st_name = AndroidUtils.getJsonString(guest_item,
							"standard_name", "");
					guestTeam_item.sb_name = AndroidUtils.getJsonString(guest_item,
							"sb_name", "");
					guestTeam_item.initial = AndroidUtils.getJsonString(guest_item,
							"initial", "");
					diaryInfo.guestTeam = guestTeam_item;

					// Only handicap strings are kept, with "-" as the fallback.
					JSONObject race_start_item = AndroidUtils.getJsonObject(
							subJsonObject, "race_start");
					diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(
							race_start_item, "rangfen_handicap", "-");
					diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(
							race_start_item, "daxiao_handicap", "-");
					diaryInfo.half_rangfen_handicap = AndroidUtils
							.getJsonString(race_start_item, "half_rangfen_handicap",
									"-");
					diaryInfo.half_daxiao_handicap = AndroidUtils.getJsonString(
							race_start_item, "half_daxiao_handicap", "-");

					// Final per-period score of an away-history item.
					JSONObject race_end = AndroidUtils.getJsonObject(
							subJsonObject, "race_end");
					RealLiveInfo_L raceInfo_end = new RealLiveInfo_L();
					raceInfo_end.host_q1 = AndroidUtils.getJsonInt(race_end,
							"host_q1", 0);
					raceInfo_end.guest_q1 = AndroidUtils.getJsonInt(race_end,
							"guest_q1", 0);
					raceInfo_end.host_q2 = AndroidUtils.getJsonInt(race_end,
							"host_q2", 0);
					raceInfo_end.guest_q2 = AndroidUtils.getJsonInt(race_end,
							"guest_q2", 0);
					raceInfo_end.host_q3 = AndroidUtils.getJsonInt(race_end,
							"host_q3", 0);
					raceInfo_end.guest_q3 = AndroidUtils.getJsonInt(race_end,
							"guest_q3", 0);
					raceInfo_end.host_q4 = AndroidUtils.getJsonInt(race_end,
							"host_q4", 0);
					raceInfo_end.guest_q4 = AndroidUtils.getJsonInt(race_end,
							"guest_q4", 0);
					raceInfo_end.host_ot = AndroidUtils.getJsonInt(race_end,
							"host_ot", 0);
					raceInfo_end.guest_ot = AndroidUtils.getJsonInt(race_end,
							"guest_ot", 0);
					diaryInfo.race_end = raceInfo_end;

					guest_allVec.add(diaryInfo);
				}
				// Stored even when empty, so model.guest_all is set whenever parsing reaches this
				// point.
				model.guest_all = guest_allVec;

				JSONArray league_all = AndroidUtils.getJsonArray(jsonObject,
						"league_all");
				// league_all uses the same element layout as the other three lists and is stored
				// on model.league_all.
				Vector<DiaryInfo_L> league_allVec = new Vector<DiaryInfo_L>();
				for (int i = 0; i < league_all.length(); i++) {

					DiaryInfo_L diaryInfo = new DiaryInfo_L();
					JSONObject subJsonObject = league_all.getJSONObject(i);
					diaryInfo.id = AndroidUtils
							.getJsonInt(subJsonObject, "id", 0);
					diaryInfo.league_id = AndroidUtils.getJsonInt(subJsonObject,
							"league_id", 0);
					diaryInfo.host_id = AndroidUtils.getJsonInt(subJsonObject,
							"host_id", 0);
					diaryInfo.guest_id = AndroidUtils.getJsonInt(subJsonObject,
							"guest_id", 0);
					diaryInfo.status = AndroidUtils.getJsonString(subJsonObject,
							"status", "");
					diaryInfo.live = AndroidUtils
							.getJsonInt(subJsonObject, "lvc", 0);
					diaryInfo.rcn = AndroidUtils.getJsonInt(subJsonObject,
							"rcn", 0);

					// Same time handling. An item without race_time ends the parse before any odds
					// arrays are read.
					time = subJsonObject.getLong("race_time");
					if (time == 0) {
						diaryInfo.race_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time - 28800) * 1000);
						diaryInfo.race_time = sdf.format(dt);
					}

					diaryInfo.is_faved = AndroidUtils
							.getJsonInt(subJsonObject, "is_faved", 0);

					JSONObject ss = AndroidUtils
							.getJsonObject(subJsonObject, "ss");
					diaryInfo.status_tm = AndroidUtils.getJsonInt(ss, "tm", 0);
					diaryInfo.status_ts = AndroidUtils.getJsonInt(ss, "ts", 0);
					diaryInfo.status_md = AndroidUtils.getJsonInt(ss, "md", 0);
					diaryInfo.status_tt = AndroidUtils.getJsonInt(ss, "tt", 0);
					diaryInfo.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);

					// League object of a league_all item.
					JSONObject league_item = AndroidUtils.getJsonObject(
							subJsonObject, "league");
					LeaguesInfo leaguesInfo_item = new LeaguesInfo();
					leaguesInfo_item.id = AndroidUtils.getJsonInt(league_item, "id",
							0);
					leaguesInfo_item.name = AndroidUtils.getJsonString(league_item,
							"name", "");
					leaguesInfo_item.short_name = AndroidUtils.getJsonString(
							league_item, "short_name", "");
					leaguesInfo_item.initial = AndroidUtils.getJsonString(
							league_item, "initial", "");
					leaguesInfo_item.country_id = AndroidUtils.getJsonInt(
							league_item, "country_id", 0);
					leaguesInfo_item.country_name = AndroidUtils.getJsonString(
							league_item, "country_name", "");
					leaguesInfo_item.country_initial = AndroidUtils
							.getJsonString(league_item, "country_initial", "");
					diaryInfo.leaguesInfo = leaguesInfo_item;

					JSONObject host_item = AndroidUtils.getJsonObject(subJsonObject,
							"host");
					TeamInfo hostTeam_item = new TeamInfo();
					hostTeam_item.id = AndroidUtils.getJsonInt(host_item, "id", 0);
					hostTeam_item.country_id = AndroidUtils.getJsonInt(host_item,
							"country_id", 0);
					hostTeam_item.name = AndroidUtils
							.getJsonString(host_item, "name", "");
					hostTeam_item.st_name = AndroidUtils.getJsonString(host_item,
							"standard_name", "");
					hostTeam_item.sb_name = AndroidUtils.getJsonString(host_item,
							"sb_name", "");
					hostTeam_item.initial = AndroidUtils.getJsonString(host_item,
							"initial", "");
					diaryInfo.hostTeam = hostTeam_item;

					JSONObject guest_item = AndroidUtils.getJsonObject(subJsonObject,
							"guest");
					TeamInfo guestTeam_item = new TeamInfo();
					guestTeam_item.id = AndroidUtils.getJsonInt(guest_item, "id", 0);
					guestTeam_item.country_id = AndroidUtils.getJsonInt(guest_item,
							"country_id", 0);
					guestTeam_item.name = AndroidUtils.getJsonString(guest_item,
							"name", "");
					guestTeam_item.st_name = AndroidUtils.getJsonString(guest_item,
							"standard_name", "");
					guestTeam_item.sb_name = AndroidUtils.getJsonString(guest_item,
							"sb_name", "");
					guestTeam_item.initial = AndroidUtils.getJsonString(guest_item,
							"initial", "");
					diaryInfo.guestTeam = guestTeam_item;

					// Opening handicaps for a league_all item.
					JSONObject race_start_item = AndroidUtils.getJsonObject(
							subJsonObject, "race_start");
					diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(
							race_start_item, "rangfen_handicap", "-");
					diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(
							race_start_item, "daxiao_handicap", "-");
					diaryInfo.half_rangfen_handicap = AndroidUtils
							.getJsonString(race_start_item, "half_rangfen_handicap",
									"-");
					diaryInfo.half_daxiao_handicap = AndroidUtils.getJsonString(
							race_start_item, "half_daxiao_handicap", "-");

					// Final score of a league_all item.
					JSONObject race_end = AndroidUtils.getJsonObject(
							subJsonObject, "race_end");
					RealLiveInfo_L raceInfo_end = new RealLiveInfo_L();
					raceInfo_end.host_q1 = AndroidUtils.getJsonInt(race_end,
							"host_q1", 0);
					raceInfo_end.guest_q1 = AndroidUtils.getJsonInt(race_end,
							"guest_q1", 0);
					raceInfo_end.host_q2 = AndroidUtils.getJsonInt(race_end,
							"host_q2", 0);
					raceInfo_end.guest_q2 = AndroidUtils.getJsonInt(race_end,
							"guest_q2", 0);
					raceInfo_end.host_q3 = AndroidUtils.getJsonInt(race_end,
							"host_q3", 0);
					raceInfo_end.guest_q3 = AndroidUtils.getJsonInt(race_end,
							"guest_q3", 0);
					raceInfo_end.host_q4 = AndroidUtils.getJsonInt(race_end,
							"host_q4", 0);
					raceInfo_end.guest_q4 = AndroidUtils.getJsonInt(race_end,
							"guest_q4", 0);
					raceInfo_end.host_ot = AndroidUtils.getJsonInt(race_end,
							"host_ot", 0);
					raceInfo_end.guest_ot = AndroidUtils.getJsonInt(race_end,
							"guest_ot", 0);
					diaryInfo.race_end = raceInfo_end;

					league_allVec.add(diaryInfo);
				}
				// The last of the four history lists. The odds-history section follows.
				model.league_all = league_allVec;

				// 盘口数据
				JSONObject sp = AndroidUtils.getJsonObject(jsonObject, "sp");
				// 让分
				JSONArray rangfen = AndroidUtils.getJsonArray(sp, "rangfen");
				// Each rangfen entry gives a handicap string (default "-"), host and guest odds
				// (default 0.00), a trend int, passed_sec, add_time, the score at that moment as
				// strings, and time_slot.
				Vector<RangFenSPInfo> rangfenSPVec = new Vector<RangFenSPInfo>();
				for (int i = 0; i < rangfen.length(); i++) {
					RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();
					JSONObject subJsonObject = rangfen.getJSONObject(i);
					rangFenSPInfo.handicap = AndroidUtils.getJsonString(
							subJsonObject, "handicap", "-");
					rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "host_sp", 0.00);
					rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "guest_sp", 0.00);
					rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject,
							"trend", 0);
					rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(
							subJsonObject, "passed_sec", 0);

					// getLong throws if an entry lacks add_time, which fails the whole reply.
					long time1 = subJsonObject.getLong("add_time");
					// Only the first entry of each array is recorded. For example, with rangfen of
					// 3 entries, an empty half_rangfen and quarter_rangfen of 2 entries, timeVec
					// becomes [rangfen[0].add_time, quarter_rangfen[0].add_time].
					if (i == 0) {
						timeVec.add(time1);
					}
					// Zero again becomes an empty string, while the raw value, zero included, was
					// already added to timeVec above.
					if (time1 == 0) {
						rangFenSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						// Same 28800-second shift as the race times. Example: 1600028800 gives
						// 1600000000 seconds, which is 1600000000000 ms.
						Date dt = new Date((time1 - 28800) * 1000);
						rangFenSPInfo.add_time = sdf.format(dt);
					}
					// Unlike the race header, the scores here are read as strings with an
					// empty-string fallback and stored in host_goal and guest_goal.
					rangFenSPInfo.host_goal = AndroidUtils.getJsonString(
							subJsonObject, "host_points", "");
					rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(
							subJsonObject, "guest_points", "");
					rangFenSPInfo.time_slot = AndroidUtils.getJsonInt(
							subJsonObject, "time_slot", 0);
					rangfenSPVec.add(rangFenSPInfo);
				}
				model.rangfenSPVec = rangfenSPVec;

				// 半场让分
				JSONArray half_rangfen = AndroidUtils.getJsonArray(sp,
						"half_rangfen");
				// Half-time handicap history uses the same entry shape and contributes its first
				// add_time to timeVec.
				Vector<RangFenSPInfo> half_rangfenSPVec = new Vector<RangFenSPInfo>();
				for (int i = 0; i < half_rangfen.length(); i++) {
					RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();
					JSONObject subJsonObject = half_rangfen.getJSONObject(i);
					rangFenSPInfo.handicap = AndroidUtils.getJsonString(
							subJsonObject, "handicap", "-");
					rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "host_sp", 0.00);
					rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "guest_sp", 0.00);
					rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject,
							"trend", 0);
					rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(
							subJsonObject, "passed_sec", 0);

					// Second possible slot in timeVec, present only if half_rangfen has at least
					// one entry.
					long time1 = subJsonObject.getLong("add_time");
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						rangFenSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1 - 28800) * 1000);
						rangFenSPInfo.add_time = sdf.format(dt);
					}
					rangFenSPInfo.host_goal = AndroidUtils.getJsonString(
							subJsonObject, "host_points", "");
					rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(
							subJsonObject, "guest_points", "");
					rangFenSPInfo.time_slot = AndroidUtils.getJsonInt(
							subJsonObject, "time_slot", 0);
					half_rangfenSPVec.add(rangFenSPInfo);
				}
				model.half_rangfenSPVec = half_rangfenSPVec;

				// 节让分
				JSONArray quarter_rangfen = AndroidUtils.getJsonArray(sp,
						"quarter_rangfen");
				// Per-quarter handicap history, which also reads q_num.
				Vector<RangFenSPInfo> quarter_rangfenSPVec = new Vector<RangFenSPInfo>();
				for (int i = 0; i < quarter_rangfen.length(); i++) {
					RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();
					JSONObject subJsonObject = quarter_rangfen.getJSONObject(i);
					rangFenSPInfo.handicap = AndroidUtils.getJsonString(
							subJsonObject, "handicap", "-");
					rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "host_sp", 0.00);
					rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "guest_sp", 0.00);
					rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject,
							"trend", 0);
					rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(
							subJsonObject, "passed_sec", 0);

					// Third array whose first add_time may be recorded.
					long time1 = subJsonObject.getLong("add_time");
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						rangFenSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1 - 28800) * 1000);
						rangFenSPInfo.add_time = sdf.format(dt);
					}
					rangFenSPInfo.host_goal = AndroidUtils.getJsonString(
							subJsonObject, "host_points", "");
					rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(
							subJsonObject, "guest_points", "");
					rangFenSPInfo.time_slot = AndroidUtils.getJsonInt(
							subJsonObject, "time_slot", 0);
					// Only the quarter arrays read q_num. The other arrays leave that field unset.
					rangFenSPInfo.q_num = AndroidUtils.getJsonInt(subJsonObject,
							"q_num", 0);
					quarter_rangfenSPVec.add(rangFenSPInfo);
				}
				model.quarter_rangfenSPVec = quarter_rangfenSPVec;

				// 大小盘
				JSONArray daxiao = AndroidUtils.getJsonArray(sp, "daxiao");
				// Over/under history: up_sp and low_sp replace the host and guest odds keys, and
				// the other fields match the handicap entries.
				Vector<DaXiaoSPInfo> daxiaoSPVec = new Vector<DaXiaoSPInfo>();
				for (int i = 0; i < daxiao.length(); i++) {
					DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();
					JSONObject subJsonObject = daxiao.getJSONObject(i);
					daxiaoSpInfo.handicap = AndroidUtils.getJsonString(
							subJsonObject, "handicap", "-");
					daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "up_sp", 0.00);
					daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "low_sp", 0.00);
					daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject,
							"trend", 0);
					daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(
							subJsonObject, "passed_sec", 0);

					// Fourth possible timeVec value.
					long time1 = subJsonObject.getLong("add_time");
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						daxiaoSpInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1 - 28800) * 1000);
						daxiaoSpInfo.add_time = sdf.format(dt);
					}
					// Scores at the time of the entry, stored as strings.
					daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(
							subJsonObject, "host_points", "");
					daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(
							subJsonObject, "guest_points", "");
					daxiaoSpInfo.time_slot = AndroidUtils.getJsonInt(
							subJsonObject, "time_slot", 0);
					daxiaoSPVec.add(daxiaoSpInfo);
				}
				model.daxiaoSPVec = daxiaoSPVec;

				// 半场大小
				JSONArray half_daxiao = AndroidUtils.getJsonArray(sp,
						"half_daxiao");
				// Half-time over/under history, same shape as daxiao.
				Vector<DaXiaoSPInfo> half_daxiaoSPVec = new Vector<DaXiaoSPInfo>();
				for (int i = 0; i < half_daxiao.length(); i++) {
					DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();
					JSONObject subJsonObject = half_daxiao.getJSONObject(i);
					daxiaoSpInfo.handicap = AndroidUtils.getJsonString(
							subJsonObject, "handicap", "-");
					daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "up_sp", 0.00);
					daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "low_sp", 0.00);
					daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject,
							"trend", 0);
					daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(
							subJsonObject, "passed_sec", 0);

					// Fifth possible timeVec value.
					long time1 = subJsonObject.getLong("add_time");
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						daxiaoSpInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1 - 28800) * 1000);
						daxiaoSpInfo.add_time = sdf.format(dt);
					}
					daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(
							subJsonObject, "host_points", "");
					daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(
							subJsonObject, "guest_points", "");
					daxiaoSpInfo.time_slot = AndroidUtils.getJsonInt(
							subJsonObject, "time_slot", 0);
					half_daxiaoSPVec.add(daxiaoSpInfo);
				}
				model.half_daxiaoSPVec = half_daxiaoSPVec;

				// 节大小
				JSONArray quarter_daxiao = AndroidUtils.getJsonArray(sp,
						"quarter_daxiao");
				// Per-quarter over/under history, with q_num added.
				Vector<DaXiaoSPInfo> quarter_daxiaoSPVec = new Vector<DaXiaoSPInfo>();
				for (int i = 0; i < quarter_daxiao.length(); i++) {
					DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();
					JSONObject subJsonObject = quarter_daxiao.getJSONObject(i);
					daxiaoSpInfo.handicap = AndroidUtils.getJsonString(
							subJsonObject, "handicap", "-");
					daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "up_sp", 0.00);
					daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "low_sp", 0.00);
					daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject,
							"trend", 0);
					daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(
							subJsonObject, "passed_sec", 0);

					// Sixth possible timeVec value.
					long time1 = subJsonObject.getLong("add_time");
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						daxiaoSpInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1 - 28800) * 1000);
						daxiaoSpInfo.add_time = sdf.format(dt);
					}
					daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(
							subJsonObject, "host_points", "");
					daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(
							subJsonObject, "guest_points", "");
					daxiaoSpInfo.time_slot = AndroidUtils.getJsonInt(
							subJsonObject, "time_slot", 0);
					// q_num defaults to 0 when absent.
					daxiaoSpInfo.q_num = AndroidUtils.getJsonInt(subJsonObject,
							"q_num", 0);
					quarter_daxiaoSPVec.add(daxiaoSpInfo);
				}
				model.quarter_daxiaoSPVec = quarter_daxiaoSPVec;

				// 胜平负
				JSONArray spfbet = AndroidUtils.getJsonArray(sp, "bet");
				// Win/lose history reads no handicap. host_sp is stored in win_sp and guest_sp in
				// lose_sp.
				Vector<SPFBetSPInfo> spfBetSPVec = new Vector<SPFBetSPInfo>();
				for (int i = 0; i < spfbet.length(); i++) {
					SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();
					JSONObject subJsonObject = spfbet.getJSONObject(i);
					spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "host_sp", 0.00);
					spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "guest_sp", 0.00);
					spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject,
							"trend", 0);
					spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(
							subJsonObject, "passed_sec", 0);

					// Seventh possible timeVec value.
					long time1 = subJsonObject.getLong("add_time");
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						spfBetSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1 - 28800) * 1000);
						spfBetSPInfo.add_time = sdf.format(dt);
					}
					// Scores at that moment, read as strings.
					spfBetSPInfo.host_goal = AndroidUtils.getJsonString(
							subJsonObject, "host_points", "");
					spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(
							subJsonObject, "guest_points", "");
					spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(
							subJsonObject, "time_slot", 0);
					spfBetSPVec.add(spfBetSPInfo);
				}
				model.spfBetSPVec = spfBetSPVec;

				// 半场胜平负
				JSONArray half_spfbet = AndroidUtils.getJsonArray(sp,
						"half_bet");
				// Half-time win/lose history, same shape as bet.
				Vector<SPFBetSPInfo> half_spfBetSPVec = new Vector<SPFBetSPInfo>();
				for (int i = 0; i < half_spfbet.length(); i++) {
					SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();
					JSONObject subJsonObject = half_spfbet.getJSONObject(i);
					spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "host_sp", 0.00);
					spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "guest_sp", 0.00);
					spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject,
							"trend", 0);
					spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(
							subJsonObject, "passed_sec", 0);

					// Eighth possible timeVec value.
					long time1 = subJsonObject.getLong("add_time");
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						spfBetSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1 - 28800) * 1000);
						spfBetSPInfo.add_time = sdf.format(dt);
					}
					spfBetSPInfo.host_goal = AndroidUtils.getJsonString(
							subJsonObject, "host_points", "");
					spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(
							subJsonObject, "guest_points", "");
					spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(
							subJsonObject, "time_slot", 0);
					half_spfBetSPVec.add(spfBetSPInfo);
				}
				model.half_spfBetSPVec = half_spfBetSPVec;

				// 节胜平负
				JSONArray quarter_spfbet = AndroidUtils.getJsonArray(sp,
						"quarter_bet");
				// Per-quarter win/lose history with q_num. This is the last array, so it yields
				// the ninth and final possible timeVec value.
				Vector<SPFBetSPInfo> quarter_spfBetSPVec = new Vector<SPFBetSPInfo>();
				for (int i = 0; i < quarter_spfbet.length(); i++) {
					SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();
					JSONObject subJsonObject = quarter_spfbet.getJSONObject(i);
					spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "host_sp", 0.00);
					spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(
							subJsonObject, "guest_sp", 0.00);
					spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject,
							"trend", 0);
					spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(
							subJsonObject, "passed_sec", 0);

					long time1 = subJsonObject.getLong("add_time");
					if (i == 0) {
						// When this array is non-empty, its first add_time is always the last
						// element of timeVec.
						timeVec.add(time1);
					}
					if (time1 == 0) {
						spfBetSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1 - 28800) * 1000);
						spfBetSPInfo.add_time = sdf.format(dt);
					}
					spfBetSPInfo.host_goal = AndroidUtils.getJsonString(
							subJsonObject, "host_points", "");
					spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(
							subJsonObject, "guest_points", "");
					spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(
							subJsonObject, "time_slot", 0);
					spfBetSPInfo.q_num = AndroidUtils.getJsonInt(subJsonObject,
							"q_num", 0);
					quarter_spfBetSPVec.add(spfBetSPInfo);
				}
				// After this assignment the success path ends without touching result, so the
				// packet keeps its constructed defaults.
				model.quarter_spfBetSPVec = quarter_spfBetSPVec;

			} else {
				// The server's error text becomes the packet description in both branches, with an
				// empty string if it is missing.
				String error = AndroidUtils.getJsonString(jsonObject, "error",
						"");
				// A deleted race is the only error given its own code, "100", so callers can tell
				// it apart from other server-side failures.
				if (error.equals("RACE_DELETED")) {
					result.setIsError(true);
					result.setResultCode("100");
					result.setDescription(error);
				} else {
					result.setIsError(true);
					// Every other non-200 status, including one with no error text, is reported as
					// "99".
					result.setResultCode("99");
					result.setDescription(error);
				}
			}
		} catch (Exception err) {
			// Reached for any exception, including a JSONException from getLong or getJSONObject
			// during parsing, not only network problems. The description is always the literal
			// "ConnectException".
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		// Always returns a packet; this method never propagates an exception to the caller.
		return result;
	}
}
