/*
 * Fetches one page of the user's purchased guesses and turns each JSON entry into a JingCaiInfo
 * carrying race, team, league, score and buyer details. The constructor stores the paging and
 * filter values and appends the endpoint to _url, and DoBeforeSendData packs them into
 * _requestJson. DoResponseData parses the reply and fills the public jingcaiVec and total, which
 * callers read after it returns. Strict getters are used for the nested race, host, guest, league
 * and user objects, so a missing one aborts the whole parse into the "ConnectException" error.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.RealLiveInfo_L;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取购买竞猜列表
 * 
 */
public class Request_MyBuyJingCai extends RequsetBase {
	private String _token;
	/**
	 * Sent unchanged as page, per_page and is_inplay; no range check is made here.
	 */
	private int _page, _per_page, _is_inplay;

	/**
	 * Rebuilt empty on every DoResponseData call, so it holds only the latest reply. On a parse
	 * failure it keeps the entries added before the exception.
	 */
	public Vector<JingCaiInfo> jingcaiVec;
	/**
	 * Server-reported count from "total", not jingcaiVec.size(). It gates whether the jingcai
	 * array is read at all, and it keeps its previous value when status is not 200.
	 */
	public int total;

	public Request_MyBuyJingCai(Context context, String token, int page,
			int per_page, int is_inplay) {
		super(context);

		_token = token;
		_page = page;
		_per_page = per_page;
		_is_inplay = is_inplay;

		_url += "v4/user/jingcai/buy_list";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			_requestJson.put("is_inplay", _is_inplay);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {

		ResultPacket resultPacket = new ResultPacket();

		jingcaiVec = new Vector<JingCaiInfo>();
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

				// With total at 0 or below, the jingcai array is never touched, so the list stays
				// empty even if entries were sent. With total above 0, a missing array throws and
				// falls into the catch.
				if (total > 0) {
					JSONArray jingcai = jsonObject.getJSONArray("jingcai");
					// The loop runs over the array's own length, which can differ from total, e.g.
					// total 57 with 10 entries on this page.
					for (int i = 0; i < jingcai.length(); i++) {
						JSONObject subJsonObject = jingcai.getJSONObject(i);
						JingCaiInfo jingCaiInfo_model = new JingCaiInfo();
						jingCaiInfo_model.id = AndroidUtils.getJsonInt(
								subJsonObject, "id", 0);
						jingCaiInfo_model.type = AndroidUtils.getJsonString(
								subJsonObject, "type", "");
						jingCaiInfo_model.pankou = AndroidUtils.getJsonString(
								subJsonObject, "pankou", "");
						jingCaiInfo_model.peilv = AndroidUtils.getJsonDouble(
								subJsonObject, "peilv", 0);
						jingCaiInfo_model.peilv_all = AndroidUtils
								.getJsonString(subJsonObject, "all_peilv", "");
						jingCaiInfo_model.yazhu = AndroidUtils.getJsonString(
								subJsonObject, "yazhu", "");
						jingCaiInfo_model.yazhu_coin = AndroidUtils
								.getJsonInt(subJsonObject, "yazhu_coin", 0);
						jingCaiInfo_model.shoufei_coin = AndroidUtils
								.getJsonInt(subJsonObject, "shoufei_coin", 0);
						jingCaiInfo_model.jieguo = AndroidUtils.getJsonString(
								subJsonObject, "jieguo", "");
						jingCaiInfo_model.reason = AndroidUtils.getJsonString(
								subJsonObject, "reason", "");
						jingCaiInfo_model.is_hide_type = AndroidUtils
								.getJsonInt(subJsonObject, "is_hide_type", 0);

						// A zero add_time, which is also the fallback value passed to the helper,
						// becomes an empty string rather than a 1970 date.
						long add_time = AndroidUtils.getJsonLong(
								subJsonObject, "add_time", 0);
						if (0 == add_time) {
							jingCaiInfo_model.add_time = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							// The seconds value is shifted back 8 hours (28800 s) and then turned
							// into milliseconds: add_time 1000028800 gives 1000000000000 ms,
							// formatted in the device's default time zone.
							Date dt = new Date((add_time - 3600 * 8) * 1000);
							jingCaiInfo_model.add_time = sdf.format(dt);
						}

						// Because this getter throws on a missing "race", one incomplete entry
						// also stops every entry after it from being added.
						JSONObject race = subJsonObject.getJSONObject("race");
						jingCaiInfo_model.race_id = AndroidUtils.getJsonInt(
								race, "id", 0);

						JSONObject host = race.getJSONObject("host");
						jingCaiInfo_model.hostName = AndroidUtils.getJsonString(
								host, "name", "");
						jingCaiInfo_model.hostName_st = AndroidUtils
								.getJsonString(host, "standard_name", "");
						jingCaiInfo_model.hostName_sb = AndroidUtils
								.getJsonString(host, "sb_name", "");

						JSONObject guest = race.getJSONObject("guest");
						jingCaiInfo_model.guestName = AndroidUtils
								.getJsonString(guest, "name", "");
						jingCaiInfo_model.guestName_st = AndroidUtils
								.getJsonString(guest, "standard_name", "");
						jingCaiInfo_model.guestName_sb = AndroidUtils
								.getJsonString(guest, "sb_name", "");

						JSONObject league = race.getJSONObject("league");
						jingCaiInfo_model.leagueName = AndroidUtils
								.getJsonString(league, "name", "");
						jingCaiInfo_model.leagueName_standard = AndroidUtils
								.getJsonString(league, "standard_name", "");
						jingCaiInfo_model.leagueName_sb = AndroidUtils
								.getJsonString(league, "sb_name", "");
						jingCaiInfo_model.leagueName_short = AndroidUtils
								.getJsonString(league, "short_name", "");
						jingCaiInfo_model.country_id = AndroidUtils
								.getJsonInt(league, "country_id", 0);

						// Same zero-to-empty rule and 8-hour shift as add_time, applied to the
						// race start time.
						long race_time = AndroidUtils.getJsonLong(race,
								"race_time", 0);
						if (0 == race_time) {
							jingCaiInfo_model.raceTime = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((race_time - 3600 * 8) * 1000);
							jingCaiInfo_model.raceTime = sdf.format(dt);
						}

						jingCaiInfo_model.is_reverse_dir = AndroidUtils
								.getJsonInt(race, "is_reverse_dir", 0);
						// ss, race_data and race_end are read through the helper rather than the
						// strict getter, unlike race, host, guest, league and user.
						JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
						jingCaiInfo_model.race_ml = AndroidUtils.getJsonInt(ss,
								"ml", 0);
						JSONObject race_data = AndroidUtils.getJsonObject(race,
								"race_data");
						// race_data and race_end fill separate RealLiveInfo_L instances with the
						// same ten per-quarter and overtime keys, each score defaulting to 0.
						RealLiveInfo_L raceInfo_data = new RealLiveInfo_L();
						raceInfo_data.host_q1 = AndroidUtils.getJsonInt(
								race_data, "host_q1", 0);
						raceInfo_data.guest_q1 = AndroidUtils.getJsonInt(
								race_data, "guest_q1", 0);
						raceInfo_data.host_q2 = AndroidUtils.getJsonInt(
								race_data, "host_q2", 0);
						raceInfo_data.guest_q2 = AndroidUtils.getJsonInt(
								race_data, "guest_q2", 0);
						raceInfo_data.host_q3 = AndroidUtils.getJsonInt(
								race_data, "host_q3", 0);
						raceInfo_data.guest_q3 = AndroidUtils.getJsonInt(
								race_data, "guest_q3", 0);
						raceInfo_data.host_q4 = AndroidUtils.getJsonInt(
								race_data, "host_q4", 0);
						raceInfo_data.guest_q4 = AndroidUtils.getJsonInt(
								race_data, "guest_q4", 0);
						raceInfo_data.host_ot = AndroidUtils.getJsonInt(
								race_data, "host_ot", 0);
						raceInfo_data.guest_ot = AndroidUtils.getJsonInt(
								race_data, "guest_ot", 0);
						jingCaiInfo_model.race_data = raceInfo_data;
						JSONObject race_end = AndroidUtils.getJsonObject(race,
								"race_end");
						RealLiveInfo_L raceInfo_end = new RealLiveInfo_L();
						raceInfo_end.host_q1 = AndroidUtils.getJsonInt(
								race_end, "host_q1", 0);
						raceInfo_end.guest_q1 = AndroidUtils.getJsonInt(
								race_end, "guest_q1", 0);
						raceInfo_end.host_q2 = AndroidUtils.getJsonInt(
								race_end, "host_q2", 0);
						raceInfo_end.guest_q2 = AndroidUtils.getJsonInt(
								race_end, "guest_q2", 0);
						raceInfo_end.host_q3 = AndroidUtils.getJsonInt(
								race_end, "host_q3", 0);
						raceInfo_end.guest_q3 = AndroidUtils.getJsonInt(
								race_end, "guest_q3", 0);
						raceInfo_end.host_q4 = AndroidUtils.getJsonInt(
								race_end, "host_q4", 0);
						raceInfo_end.guest_q4 = AndroidUtils.getJsonInt(
								race_end, "guest_q4", 0);
						raceInfo_end.host_ot = AndroidUtils.getJsonInt(
								race_end, "host_ot", 0);
						raceInfo_end.guest_ot = AndroidUtils.getJsonInt(
								race_end, "guest_ot", 0);
						jingCaiInfo_model.race_end = raceInfo_end;

						// user also uses the strict getter, so an entry without a user object ends
						// the parse.
						JSONObject user = subJsonObject.getJSONObject("user");
						jingCaiInfo_model.photo_url = AndroidUtils
								.getJsonString(user, "photo_url", "");
						jingCaiInfo_model.user_id = AndroidUtils.getJsonInt(
								user, "user_id", 0);
						jingCaiInfo_model.username = AndroidUtils
								.getJsonString(user, "username", "");
						jingCaiInfo_model.is_vip = AndroidUtils.getJsonInt(
								user, "is_vip", 0);

						// Entries are appended in array order, so jingcaiVec matches the server's
						// ordering.
						jingcaiVec.add(jingCaiInfo_model);
					}
				}
			}
		} catch (Exception e) {
			// Any throw, from bad JSON to a missing nested object, is reported with code "99" and
			// the fixed text "ConnectException", the same code used for a non-200 status.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}
}
