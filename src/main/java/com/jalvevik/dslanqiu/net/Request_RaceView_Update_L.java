/*
 * Builds the request body for one race's view endpoint and turns the JSON reply into a
 * RaceViewInfo_L model plus a list of timestamps. The constructor stores the token, race id and
 * update marker and appends the endpoint path to the inherited _url. DoBeforeSendData packs those
 * three values into _requestJson. DoResponseData parses a reply into the public model and timeVec
 * fields, and rebuilds both on every call. A status-200 reply fills the race header, quarter
 * lines, scores, opening lines, the statistics of a started race and then nine SP series; any
 * other status, or any exception while parsing, yields an error ResultPacket with result code 100
 * or 99.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.DaXiaoSPInfo;
import com.jalvevik.dslanqiu.model.PanKouInfo_L;
import com.jalvevik.dslanqiu.model.RacePlus_L;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.RangFenSPInfo;
import com.jalvevik.dslanqiu.model.RealLiveInfo_L;
import com.jalvevik.dslanqiu.model.SPFBetSPInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The two overrides are the RequsetBase hooks for building the body and reading the reply. model
 * and timeVec only hold usable data after DoResponseData returns a packet with no error flag,
 * because both are recreated at the start of each parse and keep partial data if parsing stops
 * early.
 */
public class Request_RaceView_Update_L extends RequsetBase{

	/**
	 * The three constructor arguments are stored as given and copied into the body only by
	 * DoBeforeSendData; nothing checks them, so a zero race id or update marker is sent as is.
	 */
	private String _token;
	private int _race_id;
	private long _get_updates;
	/**
	 * The path is appended to whatever _url holds once super(Context) has returned, so the base
	 * address must already be set there.
	 */
	public Request_RaceView_Update_L(Context Context,String token,int race_id,long get_updates) {
		super(Context);
		_token = token;
		_race_id = race_id;
		_get_updates = get_updates;
		
		_url = _url + "v9/race/view";
	}
	
	/**
	 * A new RaceViewInfo_L is assigned before any parsing, so a failed parse leaves an empty or
	 * half-filled model, not the result of the previous call.
	 */
	public RaceViewInfo_L model;
	/**
	 * Raw add_time seconds from index 0 of each non-empty SP array, in the fixed order rangfen,
	 * half_rangfen, quarter_rangfen, daxiao, half_daxiao, quarter_daxiao, bet, half_bet,
	 * quarter_bet. It holds zero to nine values and an empty array adds nothing, so a position
	 * does not tell which array a value came from. Unlike the add_time strings, these values are
	 * not shifted by 28800.
	 */
	public Vector<Long> timeVec;
	
	@Override
	public JSONObject DoBeforeSendData() {
		// A new body object is built on each call, so a second call never carries keys from an
		// earlier one.
		_requestJson = new JSONObject();
		// Any exception from put is swallowed, and the body is returned with whatever keys were
		// added before the failure.
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("get_updates", _get_updates);
		} catch (Exception e) {
		}
		
		// The same object is also left in _requestJson, so the returned value and the field refer
		// to one body.
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		// On the success path nothing below touches this packet; only the error branch and the
		// catch block set error state on it. The parsed data travels through model and timeVec
		// instead.
		ResultPacket result = new ResultPacket();
		model = new RaceViewInfo_L();
		timeVec = new Vector<Long>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			// getInt throws when status is missing or not numeric, and that ends in the catch
			// block with code 99.
			int errorCode = jsonObject.getInt("status");

			if (errorCode == 200) {

				// Unlike the AndroidUtils helpers used elsewhere, getJSONObject throws when race
				// is absent, so a 200 reply with no race object is reported as an error.
				JSONObject race = jsonObject.getJSONObject("race");

				model.id = AndroidUtils.getJsonInt(race, "id", 0);
				model.status = AndroidUtils.getJsonString(race, "status", "");

				// race_time is read with getLong and so is required: a missing or non-numeric
				// value aborts the whole parse into the catch block.
				long time = race.getLong("race_time");

				// Zero means no time and gives an empty string instead of a formatted date.
				if (time == 0) {
					model.race_time = "";
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					// The value is in seconds. 28800 is subtracted before multiplying by 1000 to
					// get milliseconds, so race_time 1000000 becomes Date(971200000).
					// SimpleDateFormat then formats it in the device's default time zone.
					Date dt = new Date((time-28800) * 1000);
					model.race_time = sdf.format(dt);
				}

				// is_faved and is_no_comments are read from the top level of the reply, not from
				// race, and default to 0 when absent.
				model.is_faved = AndroidUtils.getJsonInt(jsonObject, "is_faved",
						0);
				model.is_no_comments = AndroidUtils.getJsonInt(jsonObject,
						"is_no_comments", 0);
				model.is_closed = AndroidUtils.getJsonInt(race, "is_closed", 0);
				
				// Each of the five ss reads passes 0 as its fallback, so absent counters come out
				// as 0.
				JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
				model.status_tm = AndroidUtils.getJsonInt(ss, "tm", 0);
				model.status_ts = AndroidUtils.getJsonInt(ss, "ts", 0);
				model.status_md = AndroidUtils.getJsonInt(ss, "md", 0);
				model.status_tt = AndroidUtils.getJsonInt(ss, "tt", 0);
				model.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);

				// q_all is indexed by the string keys 1 to 5. Each entry gives an hrf and an hdx
				// string with an empty-string fallback, and the five pairs map one-to-one onto the
				// numbered model fields.
				JSONObject q_all = AndroidUtils.getJsonObject(race, "q_all");
				JSONObject pankou_danjie_1 = AndroidUtils.getJsonObject(q_all, "1");
				model.hrf_dan_1 = AndroidUtils.getJsonString(pankou_danjie_1, "hrf", "");
				model.hdx_dan_1 = AndroidUtils.getJsonString(pankou_danjie_1, "hdx", "");
				
				JSONObject pankou_danjie_2 = AndroidUtils.getJsonObject(q_all, "2");
				model.hrf_dan_2 = AndroidUtils.getJsonString(pankou_danjie_2, "hrf", "");
				model.hdx_dan_2 = AndroidUtils.getJsonString(pankou_danjie_2, "hdx", "");
				
				JSONObject pankou_danjie_3 = AndroidUtils.getJsonObject(q_all, "3");
				model.hrf_dan_3 = AndroidUtils.getJsonString(pankou_danjie_3, "hrf", "");
				model.hdx_dan_3 = AndroidUtils.getJsonString(pankou_danjie_3, "hdx", "");
				
				JSONObject pankou_danjie_4 = AndroidUtils.getJsonObject(q_all, "4");
				model.hrf_dan_4 = AndroidUtils.getJsonString(pankou_danjie_4, "hrf", "");
				model.hdx_dan_4 = AndroidUtils.getJsonString(pankou_danjie_4, "hdx", "");
				
				JSONObject pankou_danjie_5 = AndroidUtils.getJsonObject(q_all, "5");
				model.hrf_dan_5 = AndroidUtils.getJsonString(pankou_danjie_5, "hrf", "");
				model.hdx_dan_5 = AndroidUtils.getJsonString(pankou_danjie_5, "hdx", "");
				
				
				// 实时直播信息
				model.host_points = AndroidUtils.getJsonInt(race, "host_points", 0);
				// All four score totals fall back to 0, so a race with no scores yet reads as 0 to
				// 0.
				model.guest_points = AndroidUtils.getJsonInt(race, "guest_points", 0);
				model.host_half_points = AndroidUtils.getJsonInt(race, "host_half_points", 0);
				model.guest_half_points = AndroidUtils.getJsonInt(race, "guest_half_points", 0);
				
				
				// 开始信息
				JSONObject race_start = AndroidUtils.getJsonObject(race, "race_start");
				
				// 全场
				PanKouInfo_L panKouInfo_full = new PanKouInfo_L();
				// Opening full-game lines. Handicap strings fall back to a dash and every SP value
				// falls back to 0, so a missing handicap shows as a dash and not as blank.
				panKouInfo_full.hrf = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
				panKouInfo_full.hrfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_host_sp", 0);
				panKouInfo_full.grfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_guest_sp", 0);
				
				panKouInfo_full.hdx = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
				panKouInfo_full.hdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_up_sp", 0);
				panKouInfo_full.gdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_low_sp", 0);
				
				// Only two win prices are read here, into host_win and guest_win.
				panKouInfo_full.host_win = AndroidUtils.getJsonDouble(race_start, "host_sp", 0);
				panKouInfo_full.guest_win = AndroidUtils.getJsonDouble(race_start, "guest_sp", 0);
				
				model.panKouInfo_full = panKouInfo_full;
				
				// 半场
				PanKouInfo_L panKouInfo_half = new PanKouInfo_L();
				// Same shape as the full-game block, with half_-prefixed keys, read from the same
				// race_start object.
				panKouInfo_half.hrf = AndroidUtils.getJsonString(race_start, "half_rangfen_handicap", "-");
				panKouInfo_half.hrfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_host_sp", 0);
				panKouInfo_half.grfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_guest_sp", 0);
				
				panKouInfo_half.hdx = AndroidUtils.getJsonString(race_start, "half_daxiao_handicap", "-");
				panKouInfo_half.hdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_up_sp", 0);
				panKouInfo_half.gdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_low_sp", 0);
				
				panKouInfo_half.host_win = AndroidUtils.getJsonDouble(race_start, "half_host_sp", 0);
				panKouInfo_half.guest_win = AndroidUtils.getJsonDouble(race_start, "half_guest_sp", 0);
				
				model.panKouInfo_half = panKouInfo_half;
				
				// 比赛已开始
				if (!model.status.equals("未")) {
					// Entered for any status other than the single literal compared here,
					// including the empty string given when status is missing. raceInfo_end,
					// raceInfo_data and racePlus are assigned only inside this branch, so for that
					// literal this call leaves them as RaceViewInfo_L initialised them.
					JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");
					// race_end and race_data go into separate RealLiveInfo_L objects with the same
					// ten keys: four quarter scores and an overtime score for each side, all
					// defaulting to 0.
					RealLiveInfo_L raceInfo_end = new RealLiveInfo_L();
					
					raceInfo_end.host_q1 = AndroidUtils.getJsonInt(race_end, "host_q1", 0);
					raceInfo_end.guest_q1 = AndroidUtils.getJsonInt(race_end, "guest_q1", 0);
					
					raceInfo_end.host_q2 = AndroidUtils.getJsonInt(race_end, "host_q2", 0);
					raceInfo_end.guest_q2 = AndroidUtils.getJsonInt(race_end, "guest_q2", 0);
					
					raceInfo_end.host_q3 = AndroidUtils.getJsonInt(race_end, "host_q3", 0);
					raceInfo_end.guest_q3 = AndroidUtils.getJsonInt(race_end, "guest_q3", 0);
					
					raceInfo_end.host_q4 = AndroidUtils.getJsonInt(race_end, "host_q4", 0);
					raceInfo_end.guest_q4 = AndroidUtils.getJsonInt(race_end, "guest_q4", 0);
					
					raceInfo_end.host_ot = AndroidUtils.getJsonInt(race_end, "host_ot", 0);
					raceInfo_end.guest_ot = AndroidUtils.getJsonInt(race_end, "guest_ot", 0);
					
					model.raceInfo_end = raceInfo_end;
					
					
					// Same ten keys as race_end, read from race_data instead.
					JSONObject race_data = AndroidUtils.getJsonObject(race, "race_data");
					RealLiveInfo_L raceInfo_data = new RealLiveInfo_L();
					
					raceInfo_data.host_q1 = AndroidUtils.getJsonInt(race_data, "host_q1", 0);
					raceInfo_data.guest_q1 = AndroidUtils.getJsonInt(race_data, "guest_q1", 0);
					
					raceInfo_data.host_q2 = AndroidUtils.getJsonInt(race_data, "host_q2", 0);
					raceInfo_data.guest_q2 = AndroidUtils.getJsonInt(race_data, "guest_q2", 0);
					
					raceInfo_data.host_q3 = AndroidUtils.getJsonInt(race_data, "host_q3", 0);
					raceInfo_data.guest_q3 = AndroidUtils.getJsonInt(race_data, "guest_q3", 0);
					
					raceInfo_data.host_q4 = AndroidUtils.getJsonInt(race_data, "host_q4", 0);
					raceInfo_data.guest_q4 = AndroidUtils.getJsonInt(race_data, "guest_q4", 0);
					
					raceInfo_data.host_ot = AndroidUtils.getJsonInt(race_data, "host_ot", 0);
					raceInfo_data.guest_ot = AndroidUtils.getJsonInt(race_data, "guest_ot", 0);
					
					model.raceInfo_data = raceInfo_data;
					
					
					// race_plus comes from the top level of the reply, not from race. Its fourteen
					// counters, seven per side, all default to 0.
					JSONObject race_plus = AndroidUtils.getJsonObject(jsonObject, "race_plus");
					RacePlus_L racePlus = new RacePlus_L();
					
					racePlus.host_2points = AndroidUtils.getJsonInt(race_plus, "host_2points", 0);
					racePlus.guest_2points = AndroidUtils.getJsonInt(race_plus, "guest_2points", 0);
					
					racePlus.host_3points = AndroidUtils.getJsonInt(race_plus, "host_3points", 0);
					racePlus.guest_3points = AndroidUtils.getJsonInt(race_plus, "guest_3points", 0);
					
					racePlus.host_foul = AndroidUtils.getJsonInt(race_plus, "host_foul", 0);
					racePlus.guest_foul = AndroidUtils.getJsonInt(race_plus, "guest_foul", 0);
					
					racePlus.host_freethrow = AndroidUtils.getJsonInt(race_plus, "host_freethrow", 0);
					racePlus.guest_freethrow = AndroidUtils.getJsonInt(race_plus, "guest_freethrow", 0);
					
					racePlus.host_pause = AndroidUtils.getJsonInt(race_plus, "host_pause", 0);
					racePlus.guest_pause = AndroidUtils.getJsonInt(race_plus, "guest_pause", 0);
					
					racePlus.host_foul_rate = AndroidUtils.getJsonInt(race_plus, "host_foul_rate", 0);
					racePlus.guest_foul_rate = AndroidUtils.getJsonInt(race_plus, "guest_foul_rate", 0);
					
					racePlus.host_bonus = AndroidUtils.getJsonInt(race_plus, "host_bonus", 0);
					racePlus.guest_bonus = AndroidUtils.getJsonInt(race_plus, "guest_bonus", 0);
					
					model.racePlus = racePlus;
				}
				
				// sp holds nine arrays: three for handicap lines, three for totals and three for
				// win prices. Each array gets its own new Vector, so the model never shares a list
				// between calls.
				JSONObject sp = AndroidUtils.getJsonObject(jsonObject, "sp");
				
				JSONArray rangfen = AndroidUtils.getJsonArray(sp, "rangfen");
				Vector<RangFenSPInfo> rangfenSPVec = new Vector<RangFenSPInfo>();
				
				// An empty array gives an empty vector and adds nothing to timeVec.
				for (int i = 0; i < rangfen.length(); i++) {
					RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();
					// getJSONObject(i) throws if an element is not an object, and that ends the
					// whole parse.
					JSONObject subJsonObject = rangfen.getJSONObject(i);

					rangFenSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
					rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
					rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
					rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
					// passed_sec and trend fall back to 0, while handicap falls back to a dash,
					// just as in race_start.
					rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					// add_time is required in every entry: getLong throws when it is missing,
					// unlike the defaulted fields around it.
					long time1 = subJsonObject.getLong("add_time");
					
					// Only index 0 feeds timeVec, and it stores the raw seconds before the 28800
					// shift used for the display string.
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						rangFenSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						// Same conversion as race_time. For example, add_time 28800 gives Date(0),
						// the epoch instant, shown in the default time zone.
						Date dt = new Date((time1-28800) * 1000);
						rangFenSPInfo.add_time = sdf.format(dt);
					}
					
					// host_points and guest_points are read as strings into host_goal and
					// guest_goal, with an empty string as fallback rather than 0.
					rangFenSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_points", "");
					rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_points", "");
					rangFenSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					rangfenSPVec.add(rangFenSPInfo);
				}

				model.rangfenSPVec = rangfenSPVec;
				
				// half_rangfen and quarter_rangfen repeat the rangfen loop field for field; only
				// the source key and the target vector differ.
				JSONArray half_rangfen = AndroidUtils.getJsonArray(sp, "half_rangfen");

				Vector<RangFenSPInfo> half_rangfenSPVec = new Vector<RangFenSPInfo>();

				for (int i = 0; i < half_rangfen.length(); i++) {
					RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();
					JSONObject subJsonObject = half_rangfen.getJSONObject(i);

					rangFenSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
					rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
					rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
					rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
					rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long time1 = subJsonObject.getLong("add_time");
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						rangFenSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1-28800) * 1000);
						rangFenSPInfo.add_time = sdf.format(dt);
					}
					rangFenSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_points", "");
					rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_points", "");
					
					rangFenSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					half_rangfenSPVec.add(rangFenSPInfo);
				}

				model.half_rangfenSPVec = half_rangfenSPVec;
				
				// Third handicap series. Its first timestamp is the third value appended to
				// timeVec when all three handicap arrays are non-empty.
				JSONArray quarter_rangfen = AndroidUtils.getJsonArray(sp, "quarter_rangfen");

				Vector<RangFenSPInfo> quarter_rangfenSPVec = new Vector<RangFenSPInfo>();

				for (int i = 0; i < quarter_rangfen.length(); i++) {
					RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();
					JSONObject subJsonObject = quarter_rangfen.getJSONObject(i);

					rangFenSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
					rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
					rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
					rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
					rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long time1 = subJsonObject.getLong("add_time");
					
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						rangFenSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1-28800) * 1000);
						rangFenSPInfo.add_time = sdf.format(dt);
					}
					rangFenSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_points", "");
					rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_points", "");
					rangFenSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					
					quarter_rangfenSPVec.add(rangFenSPInfo);
				}

				model.quarter_rangfenSPVec = quarter_rangfenSPVec;

				
				// daxiao entries use up_sp and low_sp in place of host_sp and guest_sp. The
				// handicap, trend, passed_sec, add_time, points and time_slot handling is the same
				// as for rangfen.
				JSONArray daxiao = AndroidUtils.getJsonArray(sp, "daxiao");

				Vector<DaXiaoSPInfo> daxiaoSPVec = new Vector<DaXiaoSPInfo>();

				for (int i = 0; i < daxiao.length(); i++) {
					DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();
					JSONObject subJsonObject = daxiao.getJSONObject(i);

					daxiaoSpInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
					daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0);
					daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0);
					daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
					daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long time1 = subJsonObject.getLong("add_time");
					
					if (i == 0) {
						timeVec.add(time1);
					}
					
					if (time1 == 0) {
						daxiaoSpInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1-28800) * 1000);
						daxiaoSpInfo.add_time = sdf.format(dt);
					}
					daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_points", "");
					daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_points", "");
					daxiaoSpInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					
					daxiaoSPVec.add(daxiaoSpInfo);
				}

				model.daxiaoSPVec = daxiaoSPVec;

				// Same loop as daxiao over half_daxiao, into half_daxiaoSPVec.
				JSONArray half_daxiao = AndroidUtils.getJsonArray(sp, "half_daxiao");

				Vector<DaXiaoSPInfo> half_daxiaoSPVec = new Vector<DaXiaoSPInfo>();

				for (int i = 0; i < half_daxiao.length(); i++) {
					DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();
					JSONObject subJsonObject = half_daxiao.getJSONObject(i);

					daxiaoSpInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
					daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0);
					daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0);
					daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
					daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long time1 = subJsonObject.getLong("add_time");
					
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						daxiaoSpInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1-28800) * 1000);
						daxiaoSpInfo.add_time = sdf.format(dt);
					}
					daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_points", "");
					daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_points", "");

					daxiaoSpInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					half_daxiaoSPVec.add(daxiaoSpInfo);
				}

				model.half_daxiaoSPVec = half_daxiaoSPVec;
				
				// Same loop over quarter_daxiao; its index-0 time follows those of the other
				// totals arrays in timeVec.
				JSONArray quarter_daxiao = AndroidUtils.getJsonArray(sp, "quarter_daxiao");

				Vector<DaXiaoSPInfo> quarter_daxiaoSPVec = new Vector<DaXiaoSPInfo>();

				for (int i = 0; i < quarter_daxiao.length(); i++) {
					DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();
					JSONObject subJsonObject = quarter_daxiao.getJSONObject(i);

					daxiaoSpInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
					daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0);
					daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0);
					daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
					daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long time1 = subJsonObject.getLong("add_time");
					
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						daxiaoSpInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1-28800) * 1000);
						daxiaoSpInfo.add_time = sdf.format(dt);
					}
					daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_points", "");
					daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_points", "");
					daxiaoSpInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);

					quarter_daxiaoSPVec.add(daxiaoSpInfo);
				}

				model.quarter_daxiaoSPVec = quarter_daxiaoSPVec;
				
				// The bet arrays store host_sp as win_sp and guest_sp as lose_sp, and read no
				// handicap field.
				JSONArray spfbet = AndroidUtils.getJsonArray(sp, "bet");

				Vector<SPFBetSPInfo> spfBetSPVec = new Vector<SPFBetSPInfo>();

				for (int i = 0; i < spfbet.length(); i++) {
					SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();
					JSONObject subJsonObject = spfbet.getJSONObject(i);

					spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
					spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
					spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
					spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long time1 = subJsonObject.getLong("add_time");
					
					// The index-0 times from the three bet arrays are the last values that can be
					// appended to timeVec.
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						spfBetSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1-28800) * 1000);
						spfBetSPInfo.add_time = sdf.format(dt);
					}
					spfBetSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_points", "");
					spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_points", "");
					spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);

					spfBetSPVec.add(spfBetSPInfo);
				}

				model.spfBetSPVec = spfBetSPVec;

				// half_bet and quarter_bet repeat the bet loop, differing only in source key and
				// target vector.
				JSONArray half_spfbet = AndroidUtils.getJsonArray(sp, "half_bet");

				Vector<SPFBetSPInfo> half_spfBetSPVec = new Vector<SPFBetSPInfo>();

				for (int i = 0; i < half_spfbet.length(); i++) {
					SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();
					JSONObject subJsonObject = half_spfbet.getJSONObject(i);

					spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
					spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
					spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
					spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long time1 = subJsonObject.getLong("add_time");
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						spfBetSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1-28800) * 1000);
						spfBetSPInfo.add_time = sdf.format(dt);
					}
					spfBetSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_points", "");
					spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_points", "");
					spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					
					half_spfBetSPVec.add(spfBetSPInfo);
				}

				model.half_spfBetSPVec = half_spfBetSPVec;
				
				JSONArray quarter_spfbet = AndroidUtils.getJsonArray(sp, "quarter_bet");

				Vector<SPFBetSPInfo> quarter_spfBetSPVec = new Vector<SPFBetSPInfo>();

				for (int i = 0; i < quarter_spfbet.length(); i++) {
					SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();
					JSONObject subJsonObject = quarter_spfbet.getJSONObject(i);

					spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
					spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
					spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
					spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long time1 = subJsonObject.getLong("add_time");
					if (i == 0) {
						timeVec.add(time1);
					}
					if (time1 == 0) {
						spfBetSPInfo.add_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time1-28800) * 1000);
						spfBetSPInfo.add_time = sdf.format(dt);
					}
					spfBetSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_points", "");
					spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_points", "");
					spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					
					quarter_spfBetSPVec.add(spfBetSPInfo);
				}

				// This is the last assignment of the success path; reaching it means every
				// required getLong and getJSONObject call succeeded.
				model.quarter_spfBetSPVec = quarter_spfBetSPVec;

				
			
			} else {				
				// For a non-200 status, the server's error text becomes the description, or an
				// empty string if it is absent.
				String error = AndroidUtils.getJsonString(jsonObject, "error", "");
				// RACE_DELETED is the only error given its own result code, 100. Every other
				// non-200 reply, including one with no error text, gets 99.
				if (error.equals("RACE_DELETED")) {
					result.setIsError(true);
					result.setResultCode("100");
					result.setDescription(error);
				}else{
					result.setIsError(true);
					result.setResultCode("99");
					result.setDescription(error);
				}
			}
		} catch (Exception e) {
			// Every exception, whether from malformed JSON, a missing required key or a non-object
			// array element, is reported with code 99 and the fixed description ConnectException,
			// so the real cause is not passed on. model and timeVec keep whatever was parsed
			// before the throw.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		// A successful parse returns the packet as ResultPacket constructed it, so callers tell
		// success from failure only by the fields the error paths set.
		return result;
	}

}
