/*
 * Fetches one page of the races the user follows and converts each entry into a DiaryInfo_L with
 * league, both teams, status codes, opening handicaps and two sets of quarter scores. The
 * constructor stores the token and paging values and appends the endpoint to _url.
 * DoBeforeSendData sends them, mapping _pagenum to the "per_page" key. DoResponseData rebuilds the
 * public diaryInfoVec and sets total, which callers read after it returns. Unlike the
 * purchased-guess list, the races array is read regardless of total.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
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

/**
 * 获取关注 列表 支持直播图标显示
 * 
 */
public class Request_MyFav_L extends RequsetBase {
	private String _token;
	/**
	 * _pagenum is the page size; it is sent under the key "per_page", not "pagenum".
	 */
	private int _page, _pagenum;

	/**
	 * Recreated empty at the start of every DoResponseData call; after a failure it holds only the
	 * entries parsed before the throw.
	 */
	public Vector<DiaryInfo_L> diaryInfoVec;
	/**
	 * Copied from the reply's "total"; it is only set on a 200 status and otherwise keeps its
	 * earlier value.
	 */
	public int total;

	public Request_MyFav_L(Context context, String token, int page, int pagenum) {
		super(context);

		_token = token;
		_page = page;
		_pagenum = pagenum;

		_url += "v6/user/fav";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _pagenum);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {

		ResultPacket resultPacket = new ResultPacket();

		diaryInfoVec = new Vector<DiaryInfo_L>();
		try {
			JSONObject jsonObject = new JSONObject(result);

			int errorCode = jsonObject.getInt("status");
			if (errorCode != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(
						jsonObject, "error", ""));
			} else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);

				// getJSONArray is called without checking total, so a 200 reply lacking "races"
				// throws and is reported as "ConnectException".
				JSONArray races = jsonObject.getJSONArray("races");
				for (int i = 0; i < races.length(); i++) {
					JSONObject subJsonObject = races.getJSONObject(i);

					DiaryInfo_L diaryInfo_model = new DiaryInfo_L();
					diaryInfo_model.id = AndroidUtils.getJsonInt(subJsonObject,
							"id", 0);
					diaryInfo_model.league_id = AndroidUtils.getJsonInt(
							subJsonObject, "league_id", 0);
					diaryInfo_model.host_id = AndroidUtils.getJsonInt(
							subJsonObject, "host_id", 0);
					diaryInfo_model.guest_id = AndroidUtils.getJsonInt(
							subJsonObject, "guest_id", 0);
					diaryInfo_model.status = AndroidUtils.getJsonString(
							subJsonObject, "status", "");

					// The live indicator comes from the "lvc" key, not "live".
					diaryInfo_model.live = AndroidUtils.getJsonInt(
							subJsonObject, "lvc", 0);
					diaryInfo_model.rcn = AndroidUtils.getJsonInt(
							subJsonObject, "rcn", 0);

					// race_time uses the strict getLong, so an entry without it aborts parsing;
					// the other fields here go through the defaulting helpers.
					long race_time = subJsonObject.getLong("race_time");
					if (0 == race_time) {
						diaryInfo_model.race_time = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						// The value is treated as seconds, moved back 28800 s (8 hours), then
						// scaled to milliseconds: 28800 gives Date(0), shown in the device's
						// default time zone. A value of 0 itself is kept as an empty string
						// instead.
						Date dt = new Date((race_time - 3600 * 8) * 1000);
						diaryInfo_model.race_time = sdf.format(dt);
					}

					// Every race in this list is marked as followed; no per-entry flag is read
					// from the reply.
					diaryInfo_model.is_faved = 1;

					// ss carries the numeric status fields tm, ts, md, tt and ml, each defaulting
					// to 0.
					JSONObject ss = AndroidUtils.getJsonObject(subJsonObject,
							"ss");
					diaryInfo_model.status_tm = AndroidUtils.getJsonInt(ss,
							"tm", 0);
					diaryInfo_model.status_ts = AndroidUtils.getJsonInt(ss,
							"ts", 0);
					diaryInfo_model.status_md = AndroidUtils.getJsonInt(ss,
							"md", 0);
					diaryInfo_model.status_tt = AndroidUtils.getJsonInt(ss,
							"tt", 0);
					diaryInfo_model.status_ml = AndroidUtils.getJsonInt(ss,
							"ml", 0);

					// league, host and guest use the helper rather than strict getters, unlike
					// race_time and the races array.
					JSONObject league = AndroidUtils.getJsonObject(
							subJsonObject, "league");
					LeaguesInfo leaguesInfo = new LeaguesInfo();
					leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
					leaguesInfo.name = AndroidUtils.getJsonString(league,
							"name", "");
					leaguesInfo.short_name = AndroidUtils.getJsonString(league,
							"short_name", "");
					leaguesInfo.initial = AndroidUtils.getJsonString(league,
							"initial", "");
					leaguesInfo.country_id = AndroidUtils.getJsonInt(league,
							"country_id", 0);
					leaguesInfo.country_name = AndroidUtils.getJsonString(
							league, "country_name", "");
					leaguesInfo.country_initial = AndroidUtils.getJsonString(
							league, "country_initial", "");
					diaryInfo_model.leaguesInfo = leaguesInfo;

					JSONObject host = AndroidUtils.getJsonObject(subJsonObject,
							"host");
					TeamInfo hostTeam = new TeamInfo();
					hostTeam.id = AndroidUtils.getJsonInt(host, "id", 0);
					hostTeam.country_id = AndroidUtils.getJsonInt(host,
							"country_id", 0);
					hostTeam.name = AndroidUtils.getJsonString(host, "name", "");
					hostTeam.st_name = AndroidUtils.getJsonString(host,
							"standard_name", "");
					hostTeam.sb_name = AndroidUtils.getJsonString(host,
							"sb_name", "");
					hostTeam.initial = AndroidUtils.getJsonString(host,
							"initial", "");
					diaryInfo_model.hostTeam = hostTeam;

					JSONObject guest = AndroidUtils.getJsonObject(subJsonObject,
							"guest");
					TeamInfo guestTeam = new TeamInfo();
					guestTeam.id = AndroidUtils.getJsonInt(guest, "id", 0);
					guestTeam.country_id = AndroidUtils.getJsonInt(guest,
							"country_id", 0);
					guestTeam.name = AndroidUtils.getJsonString(guest, "name",
							"");
					guestTeam.st_name = AndroidUtils.getJsonString(guest,
							"standard_name", "");
					guestTeam.sb_name = AndroidUtils.getJsonString(guest,
							"sb_name", "");
					guestTeam.initial = AndroidUtils.getJsonString(guest,
							"initial", "");
					diaryInfo_model.guestTeam = guestTeam;

					JSONObject race_start = AndroidUtils.getJsonObject(
							subJsonObject, "race_start");
					// Opening handicaps fall back to "-" rather than 0 or "", so a missing value
					// becomes a dash string.
					diaryInfo_model.rangfen_handicap = AndroidUtils
							.getJsonString(race_start, "rangfen_handicap", "-");
					diaryInfo_model.daxiao_handicap = AndroidUtils
							.getJsonString(race_start, "daxiao_handicap", "-");
					diaryInfo_model.half_rangfen_handicap = AndroidUtils
							.getJsonString(race_start, "half_rangfen_handicap",
									"-");
					diaryInfo_model.half_daxiao_handicap = AndroidUtils
							.getJsonString(race_start, "half_daxiao_handicap",
									"-");

					// Final and live scores are parsed into two separate RealLiveInfo_L objects
					// with the same ten keys: four quarters plus overtime for each side, each
					// defaulting to 0.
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
					diaryInfo_model.race_end = raceInfo_end;

					JSONObject race_data = AndroidUtils.getJsonObject(
							subJsonObject, "race_data");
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
					diaryInfo_model.race_data = raceInfo_data;

					// Entries are appended in the server's order; the vector length can be less
					// than total when results are paged.
					diaryInfoVec.add(diaryInfo_model);
				}
			}
		} catch (Exception e) {
			// This catch covers unparseable text, a missing status, races array or race_time, and
			// any other throw. All are reported as code "99" with the text "ConnectException".
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}
}
