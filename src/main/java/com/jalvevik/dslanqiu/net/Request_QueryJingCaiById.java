/*
 * Requests the full detail of one jingcai by id and flattens the nested reply into a single
 * JingCaiInfo (the jingcai, its race with teams, league, live and final scores, and its user). It
 * also fills two UserInfo lists with their totals, from the reward and buyers objects.
 * DoBeforeSendData sends token and jingcai_id. DoResponseData must run on the reply before the
 * public fields are read, and any exception ends parsing with an error result.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.RealLiveInfo_L;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通过ID查询竞猜详情
 * 
 * 
 */
public class Request_QueryJingCaiById extends RequsetBase {
	private String _token;
	private int _jingcai_id;
	public JingCaiInfo model;
	public Vector<UserInfo> rewardUserVec;
	public Vector<UserInfo> buyerVec;

	public int total_reward;
	public int total_buyer;

	public Request_QueryJingCaiById(Context context, String token, int jingcai_id) {
		super(context);
		_token = token;
		_jingcai_id = jingcai_id;

		_url += "v3/jingcai/info";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("jingcai_id", _jingcai_id);
		} catch (Exception e) {

		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket result = new ResultPacket();

		// model and both lists are replaced on every call. After an early return or a failure,
		// they hold only what this response supplied up to that point.
		model = new JingCaiInfo();
		rewardUserVec = new Vector<UserInfo>();
		buyerVec = new Vector<UserInfo>();

		try {
			JSONObject jsonObject = new JSONObject(response);

			int status = jsonObject.getInt("status");

			// A non-200 status returns the server's error text. In that case total_reward and
			// total_buyer keep any values from an earlier call.
			if (status != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error",
						""));
				return result;
			}

			// jingcai对象
			JSONObject jingcai = AndroidUtils.getJsonObject(jsonObject, "jingcai");
			model.id = AndroidUtils.getJsonInt(jingcai, "id", 0);
			model.type = AndroidUtils.getJsonString(jingcai, "type", "");
			model.pankou = AndroidUtils.getJsonString(jingcai, "pankou", "");
			model.peilv = AndroidUtils.getJsonDouble(jingcai, "peilv", 0);
			model.peilv_all = AndroidUtils.getJsonString(jingcai, "all_peilv", "");
			model.yazhu = AndroidUtils.getJsonString(jingcai, "yazhu", "");
			model.yazhu_coin = AndroidUtils.getJsonInt(jingcai, "yazhu_coin", 0);
			model.shoufei_coin = AndroidUtils.getJsonInt(jingcai, "shoufei_coin", 0);
			model.jieguo = AndroidUtils.getJsonString(jingcai, "jieguo", "");
			model.reason = AndroidUtils.getJsonString(jingcai, "reason", "");
			model.is_hide_type = AndroidUtils
					.getJsonInt(jingcai, "is_hide_type", 0);
			long time = AndroidUtils.getJsonLong(jingcai, "add_time", 0);
			// add_time is in seconds. 28800 seconds (eight hours) are subtracted before scaling to
			// milliseconds, and the Date is then formatted in the device's default time zone. For
			// example, add_time 28800 gives new Date(0), the epoch instant. A value of 0 is shown
			// as an empty string.
			if (time == 0) {
				model.add_time = "";
			} else {
				SimpleDateFormat dateformat = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				Date dt = new Date((time - 28800) * 1000);
				model.add_time = dateformat.format(dt);
			}
			model.can_view_jingcai = AndroidUtils.getJsonInt(jingcai,
					"can_view_jingcai", 0);

			// race
			JSONObject race = AndroidUtils.getJsonObject(jingcai, "race");
			model.race_id = AndroidUtils.getJsonInt(race, "id", 0);
			model.status = AndroidUtils.getJsonString(race, "status", "");

			// host, guest and league are read with JSONObject.getJSONObject, which throws
			// JSONException when the key is missing. The catch then reports an error while model
			// keeps the fields already set above.
			JSONObject host = race.getJSONObject("host");
			model.hostName = AndroidUtils.getJsonString(host, "name", "");
			model.hostName_st = AndroidUtils.getJsonString(host, "standard_name", "");
			model.hostName_sb = AndroidUtils.getJsonString(host, "sb_name", "");

			JSONObject guest = race.getJSONObject("guest");
			model.guestName = AndroidUtils.getJsonString(guest, "name", "");
			model.guestName_st = AndroidUtils.getJsonString(guest, "standard_name",
					"");
			model.guestName_sb = AndroidUtils.getJsonString(guest, "sb_name", "");

			JSONObject league = race.getJSONObject("league");
			model.leagueId = AndroidUtils.getJsonInt(league, "id", 0);
			model.leagueName = AndroidUtils.getJsonString(league, "name", "");
			model.leagueName_standard = AndroidUtils.getJsonString(league,
					"standard_name", "");
			model.leagueName_sb = AndroidUtils.getJsonString(league, "sb_name", "");
			model.leagueName_short = AndroidUtils.getJsonString(league, "short_name",
					"");
			model.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);

			// race_time goes through the same conversion as add_time. 0 becomes an empty string;
			// any other value is shifted back by 28800 seconds, multiplied by 1000 and formatted
			// with the same pattern.
			time = AndroidUtils.getJsonLong(race, "race_time", 0);
			if (time == 0) {
				model.raceTime = "";
			} else {
				SimpleDateFormat dateformat = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				Date dt = new Date((time - 28800) * 1000);
				model.raceTime = dateformat.format(dt);
			}

			model.is_reverse_dir = AndroidUtils.getJsonInt(race, "is_reverse_dir", 0);

			JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
			model.race_ml = AndroidUtils.getJsonInt(ss, "ml", 0);

			// 即时比分
			JSONObject race_data = AndroidUtils.getJsonObject(race, "race_data");
			// race_data and race_end are parsed into two separate RealLiveInfo_L objects that use
			// the same quarter and overtime keys. Every field has 0 as the default passed to
			// getJsonInt.
			RealLiveInfo_L raceInfo_data = new RealLiveInfo_L();
			raceInfo_data.host_q1 = AndroidUtils.getJsonInt(race_data, "host_q1", 0);
			raceInfo_data.guest_q1 = AndroidUtils.getJsonInt(race_data, "guest_q1",
					0);
			raceInfo_data.host_q2 = AndroidUtils.getJsonInt(race_data, "host_q2", 0);
			raceInfo_data.guest_q2 = AndroidUtils.getJsonInt(race_data, "guest_q2",
					0);
			raceInfo_data.host_q3 = AndroidUtils.getJsonInt(race_data, "host_q3", 0);
			raceInfo_data.guest_q3 = AndroidUtils.getJsonInt(race_data, "guest_q3",
					0);

			raceInfo_data.host_q4 = AndroidUtils.getJsonInt(race_data, "host_q4", 0);
			raceInfo_data.guest_q4 = AndroidUtils.getJsonInt(race_data, "guest_q4",
					0);

			raceInfo_data.host_ot = AndroidUtils.getJsonInt(race_data, "host_ot", 0);
			raceInfo_data.guest_ot = AndroidUtils.getJsonInt(race_data, "guest_ot", 0);

			model.race_data = raceInfo_data;

			// race_end
			JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");
			// Same keys as race_data, with the values stored in model.race_end.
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

			model.race_end = raceInfo_end;

			// user
			JSONObject user = AndroidUtils.getJsonObject(jingcai, "user");
			model.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
			model.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);
			model.username = AndroidUtils.getJsonString(user, "username", "");
			model.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
			model.bangdan_type = AndroidUtils.getJsonString(user, "bangdan_type", "");
			model.bangdan_order = AndroidUtils.getJsonInt(user, "bangdan_order", 0);

			// 奖励榜
			JSONObject reward = AndroidUtils.getJsonObject(jsonObject, "reward");

			// total_reward is read separately from the users array, so nothing here makes it equal
			// to rewardUserVec.size().
			total_reward = AndroidUtils.getJsonInt(reward, "total", 0);
			JSONArray users = AndroidUtils.getJsonArray(reward, "users");
			// Each entry becomes a UserInfo with id, name, photo, VIP flag and amount. A
			// non-object element makes getJSONObject throw, which ends parsing with the error
			// result, including for the buyers list below.
			for (int i = 0; i < users.length(); i++) {
				UserInfo userInfo = new UserInfo();
				JSONObject subJsonObject = users.getJSONObject(i);

				userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username",
						"");
				userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url",
						"");
				userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);

				userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);

				this.rewardUserVec.add(userInfo);
			}

			// 购买榜
			JSONObject buyers = AndroidUtils.getJsonObject(jsonObject, "buyers");
			// Buyers are parsed exactly like the reward list, into total_buyer and buyerVec.
			total_buyer = AndroidUtils.getJsonInt(buyers, "total", 0);
			JSONArray users_buyer = AndroidUtils.getJsonArray(buyers, "users");
			for (int i = 0; i < users_buyer.length(); i++) {
				UserInfo userInfo = new UserInfo();
				JSONObject subJsonObject = users_buyer.getJSONObject(i);

				userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username",
						"");
				userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url",
						"");
				userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);

				userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);

				this.buyerVec.add(userInfo);
			}

		} catch (Exception ex) {
			// Any exception, including a response that is not JSON, is reported with the fixed
			// description "ConnectException". The public fields keep whatever was filled before
			// the failure.
			result.setIsError(true);

			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;
	}
}
