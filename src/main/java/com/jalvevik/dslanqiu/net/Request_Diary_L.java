/*
 * Fetches one page of diary entries from the v6/diary endpoint and turns the reply into public
 * fields that callers read afterwards. DoBeforeSendData builds the POST body from the
 * constructor's arguments. DoResponseData parses the reply, filling total, diaryInfoVec with one
 * DiaryInfo_L per entry of races, and five filter lists from stats. The returned ResultPacket only
 * reports success or failure. The data itself lives in the fields, so they are meaningful only
 * after a DoResponseData call that got status 200.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.DiaryFilterInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.model.RealLiveInfo_L;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Diary_L extends RequsetBase {

	private String _token;
	private String _last;
	private String _day;
	/**
	 * _page and _pagenum go out as page and per_page.
	 */
	private int _page;
	private int _pagenum;
	/**
	 * Selects which request key carries _filterStr: 1 sends league_ids, 2 rangfens, 3 daxiaos, 5
	 * country_ids, and any other value sends no filter key.
	 */
	private int _type;
	/**
	 * Passed through as a single string; an empty string means no filter key is sent, whatever
	 * _type is.
	 */
	private String _filterStr;

	/**
	 * Taken from the reply's total with 0 as the default, and set only when status is 200, so a
	 * failed call leaves the previous value in place.
	 */
	public int total;
	/**
	 * Replaced with a new empty vector at the start of every DoResponseData, so after a failure it
	 * is empty or holds only the races parsed before the exception.
	 */
	public Vector<DiaryInfo_L> diaryInfoVec;
	/**
	 * Each filter list is reassigned only while parsing a status 200 reply; after a failed call it
	 * still holds what an earlier call set, or null if none got that far.
	 */
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_league;
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_country;
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_rangfen;
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_daxiao;
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_corner;

	/**
	 * Stores the arguments for DoBeforeSendData; the endpoint path is appended to whatever _url
	 * holds once super(context) has run.
	 */
	public Request_Diary_L(Context context, String token, String last,
			String day, int page, int pagenum, int type, String filterStr) {
		super(context);

		_token = token;
		_last = last;
		_day = day;
		_page = page;
		_pagenum = pagenum;
		_type = type;
		_filterStr = filterStr;

		// POST is set explicitly here, while the other requests shown here leave _method as the
		// base class sets it.
		_method = "POST";
		_url = _url + "v6/diary";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// A fresh object is built on each call, so a resend never carries keys left over from an
		// earlier body.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("last", _last);
			_requestJson.put("day", _day);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _pagenum);
			// A null _filterStr throws here and is caught below, so the body keeps only the five
			// paging fields already put.
			if (!_filterStr.equals("")) {
				// Example: type 2 with filter "x" adds rangfens = "x", while type 4 with the same
				// filter adds nothing.
				if (_type == 1) {
					_requestJson.put("league_ids", _filterStr);
				} else if (_type == 2) {
					_requestJson.put("rangfens", _filterStr);
				} else if (_type == 3) {
					_requestJson.put("daxiaos", _filterStr);
				} else if (_type == 5) {
					_requestJson.put("country_ids", _filterStr);
				}
			}
		} catch (Exception e) {
		}
		// Exceptions from put are swallowed, so the body returned may lack keys instead of
		// stopping the send.
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String respStr) {
		ResultPacket pkt = new ResultPacket();
		diaryInfoVec = new Vector<DiaryInfo_L>();
		try {

			JSONObject jsonObj = new JSONObject(respStr);
			// getInt throws when status is missing or not numeric; that, like malformed JSON,
			// lands in the catch at the bottom and is reported as ConnectException rather than as
			// a server error.
			int code = jsonObj.getInt("status");

			if (code == 200) {
				total = AndroidUtils.getJsonInt(jsonObj, "total", 0);
				// races is read with getJSONArray, which throws when the key is absent, failing
				// the whole reply instead of giving an empty list.
				JSONArray races = jsonObj.getJSONArray("races");
				for (int i = 0; i < races.length(); i++) {
					JSONObject subObj = races.getJSONObject(i);
					DiaryInfo_L diaryInfo = new DiaryInfo_L();
					diaryInfo.id = AndroidUtils.getJsonInt(subObj, "id", 0);
					diaryInfo.league_id = AndroidUtils.getJsonInt(subObj,
							"league_id", 0);
					diaryInfo.host_id = AndroidUtils.getJsonInt(subObj,
							"host_id", 0);
					diaryInfo.guest_id = AndroidUtils.getJsonInt(subObj,
							"guest_id", 0);
					diaryInfo.status = AndroidUtils.getJsonString(subObj,
							"status", "");
					// The reply's lvc value is stored in the live field.
					diaryInfo.live = AndroidUtils.getJsonInt(subObj, "lvc", 0);
					diaryInfo.rcn = AndroidUtils.getJsonInt(subObj, "rcn", 0);
					// Read with getLong rather than the defaulting helper, so one race without
					// race_time aborts parsing of the entire reply.
					long time = subObj.getLong("race_time");
					// A zero timestamp means no time and yields an empty string instead of a
					// formatted date.
					if (time == 0) {
						diaryInfo.race_time = "";
					} else {
						SimpleDateFormat simpleFormat = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						// The seconds value is lowered by 28800 before conversion to milliseconds;
						// for example 1000028800 becomes Date(1000000000000), which is then
						// formatted in the device's default time zone.
						Date dt = new Date((time - 28800) * 1000);
						diaryInfo.race_time = simpleFormat.format(dt);
					}
					diaryInfo.is_faved = AndroidUtils.getJsonInt(subObj,
							"is_faved", 0);

					// The nested ss object supplies the five status_ fields, each read with 0
					// passed as the default.
					JSONObject statusObj = AndroidUtils.getJsonObject(subObj,
							"ss");
					diaryInfo.status_tm = AndroidUtils.getJsonInt(statusObj,
							"tm", 0);
					diaryInfo.status_ts = AndroidUtils.getJsonInt(statusObj,
							"ts", 0);
					diaryInfo.status_md = AndroidUtils.getJsonInt(statusObj,
							"md", 0);
					diaryInfo.status_tt = AndroidUtils.getJsonInt(statusObj,
							"tt", 0);
					diaryInfo.status_ml = AndroidUtils.getJsonInt(statusObj,
							"ml", 0);

					// League details are copied into a new LeaguesInfo attached to this race.
					JSONObject leagueObj = AndroidUtils.getJsonObject(subObj,
							"league");
					LeaguesInfo leaguesInfo = new LeaguesInfo();
					leaguesInfo.id = AndroidUtils
							.getJsonInt(leagueObj, "id", 0);
					leaguesInfo.name = AndroidUtils.getJsonString(leagueObj,
							"name", "");
					leaguesInfo.short_name = AndroidUtils.getJsonString(
							leagueObj, "short_name", "");
					leaguesInfo.initial = AndroidUtils.getJsonString(leagueObj,
							"initial", "");
					leaguesInfo.country_id = AndroidUtils.getJsonInt(leagueObj,
							"country_id", 0);
					leaguesInfo.country_name = AndroidUtils.getJsonString(
							leagueObj, "country_name", "");
					leaguesInfo.country_initial = AndroidUtils.getJsonString(
							leagueObj, "country_initial", "");
					diaryInfo.leaguesInfo = leaguesInfo;

					// Host and guest are parsed the same way into separate TeamInfo objects; the
					// standard_name key is stored in st_name.
					JSONObject hostObj = AndroidUtils.getJsonObject(subObj,
							"host");
					TeamInfo hostTeam = new TeamInfo();
					hostTeam.id = AndroidUtils.getJsonInt(hostObj, "id", 0);
					hostTeam.country_id = AndroidUtils.getJsonInt(hostObj,
							"country_id", 0);
					hostTeam.name = AndroidUtils.getJsonString(hostObj, "name",
							"");
					hostTeam.st_name = AndroidUtils.getJsonString(hostObj,
							"standard_name", "");
					hostTeam.sb_name = AndroidUtils.getJsonString(hostObj,
							"sb_name", "");
					hostTeam.initial = AndroidUtils.getJsonString(hostObj,
							"initial", "");
					diaryInfo.hostTeam = hostTeam;

					JSONObject guestObj = AndroidUtils.getJsonObject(subObj,
							"guest");
					TeamInfo guestTeam = new TeamInfo();
					guestTeam.id = AndroidUtils.getJsonInt(guestObj, "id", 0);
					guestTeam.country_id = AndroidUtils.getJsonInt(guestObj,
							"country_id", 0);
					guestTeam.name = AndroidUtils.getJsonString(guestObj,
							"name", "");
					guestTeam.st_name = AndroidUtils.getJsonString(guestObj,
							"standard_name", "");
					guestTeam.sb_name = AndroidUtils.getJsonString(guestObj,
							"sb_name", "");
					guestTeam.initial = AndroidUtils.getJsonString(guestObj,
							"initial", "");
					diaryInfo.guestTeam = guestTeam;

					// The four handicap strings pass "-" as their default instead of the empty
					// string used for other text fields, so a missing value comes through as a
					// dash.
					JSONObject maiObj = AndroidUtils.getJsonObject(subObj,
							"race_start");
					diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(
							maiObj, "rangfen_handicap", "-");
					diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(
							maiObj, "daxiao_handicap", "-");
					diaryInfo.half_rangfen_handicap = AndroidUtils
							.getJsonString(maiObj, "half_rangfen_handicap",
									"-");
					diaryInfo.half_daxiao_handicap = AndroidUtils
							.getJsonString(maiObj, "half_daxiao_handicap", "-");

					// race_end and race_data are parsed identically into two RealLiveInfo_L
					// objects, each holding host and guest values for q1 to q4 plus ot, with 0 as
					// the default.
					JSONObject endObj = AndroidUtils.getJsonObject(subObj,
							"race_end");
					RealLiveInfo_L raceInfo_end = new RealLiveInfo_L();
					raceInfo_end.host_q1 = AndroidUtils.getJsonInt(endObj,
							"host_q1", 0);
					raceInfo_end.guest_q1 = AndroidUtils.getJsonInt(endObj,
							"guest_q1", 0);
					raceInfo_end.host_q2 = AndroidUtils.getJsonInt(endObj,
							"host_q2", 0);
					raceInfo_end.guest_q2 = AndroidUtils.getJsonInt(endObj,
							"guest_q2", 0);
					raceInfo_end.host_q3 = AndroidUtils.getJsonInt(endObj,
							"host_q3", 0);
					raceInfo_end.guest_q3 = AndroidUtils.getJsonInt(endObj,
							"guest_q3", 0);
					raceInfo_end.host_q4 = AndroidUtils.getJsonInt(endObj,
							"host_q4", 0);
					raceInfo_end.guest_q4 = AndroidUtils.getJsonInt(endObj,
							"guest_q4", 0);
					raceInfo_end.host_ot = AndroidUtils.getJsonInt(endObj,
							"host_ot", 0);
					raceInfo_end.guest_ot = AndroidUtils.getJsonInt(endObj,
							"guest_ot", 0);
					diaryInfo.race_end = raceInfo_end;

					JSONObject dataObj = AndroidUtils.getJsonObject(subObj,
							"race_data");
					RealLiveInfo_L raceInfo_data = new RealLiveInfo_L();
					raceInfo_data.host_q1 = AndroidUtils.getJsonInt(dataObj,
							"host_q1", 0);
					raceInfo_data.guest_q1 = AndroidUtils.getJsonInt(dataObj,
							"guest_q1", 0);
					raceInfo_data.host_q2 = AndroidUtils.getJsonInt(dataObj,
							"host_q2", 0);
					raceInfo_data.guest_q2 = AndroidUtils.getJsonInt(dataObj,
							"guest_q2", 0);
					raceInfo_data.host_q3 = AndroidUtils.getJsonInt(dataObj,
							"host_q3", 0);
					raceInfo_data.guest_q3 = AndroidUtils.getJsonInt(dataObj,
							"guest_q3", 0);
					raceInfo_data.host_q4 = AndroidUtils.getJsonInt(dataObj,
							"host_q4", 0);
					raceInfo_data.guest_q4 = AndroidUtils.getJsonInt(dataObj,
							"guest_q4", 0);
					raceInfo_data.host_ot = AndroidUtils.getJsonInt(dataObj,
							"host_ot", 0);
					raceInfo_data.guest_ot = AndroidUtils.getJsonInt(dataObj,
							"guest_ot", 0);
					diaryInfo.race_data = raceInfo_data;

					// A race is added only after all its fields parse, so an exception mid-race
					// keeps earlier races in the vector but drops this one.
					diaryInfoVec.add(diaryInfo);
				}

				// The five stats arrays below go through identical loops into DiaryFilterInfo
				// lists, with id read as a string and count as an int.
				JSONObject statsBoj = AndroidUtils.getJsonObject(jsonObj,
						"stats");

				JSONArray leagueAry = AndroidUtils.getJsonArray(statsBoj,
						"league");
				diaryFilterInfoVec_league = new Vector<DiaryFilterInfo>();
				// Each list gets a new vector just before its loop, so if parsing stops partway,
				// the lists not yet reached keep their earlier values.
				for (int i = 0; i < leagueAry.length(); i++) {
					JSONObject leagueObj = leagueAry.getJSONObject(i);
					DiaryFilterInfo filterInfo = new DiaryFilterInfo();
					filterInfo.id = AndroidUtils.getJsonString(leagueObj, "id",
							"");
					filterInfo.name = AndroidUtils.getJsonString(leagueObj,
							"name", "");
					filterInfo.initial = AndroidUtils.getJsonString(leagueObj,
							"initial", "");
					filterInfo.count = AndroidUtils.getJsonInt(leagueObj,
							"count", 0);
					diaryFilterInfoVec_league.add(filterInfo);
				}

				JSONArray countryAry = AndroidUtils.getJsonArray(statsBoj,
						"country");
				diaryFilterInfoVec_country = new Vector<DiaryFilterInfo>();
				for (int i = 0; i < countryAry.length(); i++) {
					JSONObject countryObj = countryAry.getJSONObject(i);
					DiaryFilterInfo filterInfo = new DiaryFilterInfo();
					filterInfo.id = AndroidUtils.getJsonString(countryObj,
							"id", "");
					filterInfo.name = AndroidUtils.getJsonString(countryObj,
							"name", "");
					filterInfo.initial = AndroidUtils.getJsonString(countryObj,
							"initial", "");
					filterInfo.count = AndroidUtils.getJsonInt(countryObj,
							"count", 0);
					diaryFilterInfoVec_country.add(filterInfo);
				}

				JSONArray rangfenAry = AndroidUtils.getJsonArray(statsBoj,
						"rangfen");
				diaryFilterInfoVec_rangfen = new Vector<DiaryFilterInfo>();
				for (int i = 0; i < rangfenAry.length(); i++) {
					JSONObject rangfenObj = rangfenAry.getJSONObject(i);
					DiaryFilterInfo filterInfo = new DiaryFilterInfo();
					filterInfo.id = AndroidUtils.getJsonString(rangfenObj,
							"id", "");
					filterInfo.name = AndroidUtils.getJsonString(rangfenObj,
							"name", "");
					filterInfo.initial = AndroidUtils.getJsonString(rangfenObj,
							"initial", "");
					filterInfo.count = AndroidUtils.getJsonInt(rangfenObj,
							"count", 0);
					diaryFilterInfoVec_rangfen.add(filterInfo);
				}

				JSONArray daxiaoAry = AndroidUtils.getJsonArray(statsBoj,
						"daxiao");
				diaryFilterInfoVec_daxiao = new Vector<DiaryFilterInfo>();
				for (int i = 0; i < daxiaoAry.length(); i++) {
					JSONObject daxiaoObj = daxiaoAry.getJSONObject(i);
					DiaryFilterInfo filterInfo = new DiaryFilterInfo();
					filterInfo.id = AndroidUtils.getJsonString(daxiaoObj, "id",
							"");
					filterInfo.name = AndroidUtils.getJsonString(daxiaoObj,
							"name", "");
					filterInfo.initial = AndroidUtils.getJsonString(daxiaoObj,
							"initial", "");
					filterInfo.count = AndroidUtils.getJsonInt(daxiaoObj,
							"count", 0);
					diaryFilterInfoVec_daxiao.add(filterInfo);
				}
				
				// corner is parsed into its own list even though DoBeforeSendData has no _type
				// that sends a corner filter.
				JSONArray cornerAry = AndroidUtils.getJsonArray(statsBoj,
						"corner");
				diaryFilterInfoVec_corner = new Vector<DiaryFilterInfo>();
				for (int i = 0; i < cornerAry.length(); i++) {
					JSONObject cornerObj = cornerAry.getJSONObject(i);
					DiaryFilterInfo filterInfo = new DiaryFilterInfo();
					filterInfo.id = AndroidUtils.getJsonString(cornerObj, "id",
							"");
					filterInfo.name = AndroidUtils.getJsonString(cornerObj,
							"name", "");
					filterInfo.initial = AndroidUtils.getJsonString(cornerObj,
							"initial", "");
					filterInfo.count = AndroidUtils.getJsonInt(cornerObj,
							"count", 0);
					diaryFilterInfoVec_corner.add(filterInfo);
				}
			} else {
				// A well-formed reply with a status other than 200 is an error; the server's error
				// text, or an empty string, becomes the description, and the filter lists stay as
				// they were.
				pkt.setIsError(true);
				pkt.setResultCode("99");
				String errorInfo = AndroidUtils.getJsonString(jsonObj, "error",
						"");
				pkt.setDescription(errorInfo);
				return pkt;
			}
		} catch (Exception e) {
			// Parse failures of any kind, including missing required keys, share code 99 with
			// server errors and differ only by the ConnectException description.
			pkt.setIsError(true);
			pkt.setResultCode("99");
			pkt.setDescription("ConnectException");
			return pkt;
		}

		// On success the packet comes back as constructed, with no error flag set here.
		return pkt;
	}
}
