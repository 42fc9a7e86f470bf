/*
 * Fetches one user's profile page from the "v7/user/info" endpoint and turns the JSON reply into
 * model objects. DoBeforeSendData packs the constructor arguments into the request body.
 * DoResponseData always fills userInfo from the top-level, ranking and in-play ranking sections.
 * The _more argument then picks at most one list to parse: "dongtai" fills dongtaiInfoVec with
 * feed items, and "jingcai" fills jingcaiVec with bet records. Callers read the public fields only
 * after DoResponseData returns; each call replaces the vectors and userInfo but not total.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.RealLiveInfo_L;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance carries a fixed set of request parameters from its constructor, so a different
 * user, page or section needs a new instance.
 */
public class Request_GetUserInfoById extends RequsetBase {

	/**
	 * Item count reported by the server for the selected list, not the size of the parsed vector.
	 * It is not reset at the start of DoResponseData, so it keeps an earlier value when neither
	 * list branch runs or the reply is an error.
	 */
	public int total;

	/**
	 * Feed items for the "dongtai" section. Replaced by a new empty vector on every DoResponseData
	 * call and left empty unless _more is "dongtai" and the server reports a positive total.
	 */
	public Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * Bet records for the "jingcai" section. Replaced on every parse and filled only when _more is
	 * "jingcai" and total is positive.
	 */
	public Vector<JingCaiInfo> jingcaiVec;
	/**
	 * Profile of the requested user. Recreated on every parse, so after an error reply it holds
	 * the model's defaults.
	 */
	public UserInfo userInfo;

	/**
	 * Sent unchanged in the request body and not read anywhere else in this class.
	 */
	private String _token;
	private int _user_id;
	/**
	 * Selects the list section in both directions. It is sent to the server as "more", and
	 * DoResponseData compares it case-sensitively against "dongtai" and "jingcai". Any other value
	 * parses only the profile, and a null value throws inside the parse try block, which reports
	 * the whole result as an error.
	 */
	private String _more;
	// 页码，每页数量，是否滚球
	private int _page;
	private int _per_page;
	/**
	 * Passed through as an int flag and never interpreted locally. The response parsing reads both
	 * the normal and the in-play rankings regardless of its value.
	 */
	private int _is_inplay;

	/**
	 * Only stores the arguments. No network or JSON work happens until the request methods are
	 * called.
	 */
	public Request_GetUserInfoById(Context Context, String token, int user_id, String more, int page, int per_page, int is_inplay) {
		super(Context);
		_token = token;
		_user_id = user_id;
		_more = more;
		_page = page;
		_per_page = per_page;
		_is_inplay = is_inplay;
		// Appends the endpoint path to the URL inherited from the superclass. Running the
		// constructor again on the same object is not possible, so the path is added exactly once
		// per instance.
		_url += "v7/user/info";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// A new JSONObject is built on every call and also stored in the inherited _requestJson
		// field, so the returned object and that field are the same instance.
		_requestJson = new JSONObject();
		// Any exception while filling the body is swallowed, which would leave a partly filled
		// object. With org.json, putting a null String value removes that key, so a null token or
		// more is simply absent from the body.
		try {
			_requestJson.put("token", _token);
			_requestJson.put("user_id", _user_id);
			_requestJson.put("more", _more);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			_requestJson.put("is_inplay", _is_inplay);
		} catch (Exception e) {
		}
		// The six keys sent are token, user_id, more, page, per_page and is_inplay. For example,
		// user 42, page 1, 20 per page and not in-play gives
		// {"user_id":42,"page":1,"per_page":20,"is_inplay":0,...}.
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		// Parses the raw response text and reports the outcome through the returned ResultPacket;
		// the parsed data itself goes into the public fields. The packet starts in its default
		// state and is only marked as an error on a non-200 status or an exception.
		ResultPacket result = new ResultPacket();

		// Both vectors are reset before parsing, so a caller never sees items from a previous
		// response mixed with new ones.
		dongtaiInfoVec = new Vector<DongTaiInfo>();
		jingcaiVec = new Vector<JingCaiInfo>();

		userInfo = new UserInfo();

		try {
			// org.json throws on text that is not a JSON object, such as an empty string or an
			// HTML error page. The catch at the end turns that into the "ConnectException" error
			// result.
			JSONObject jsonObject = new JSONObject(data);

			// The server's own status field, not the HTTP code, decides success. getInt throws if
			// the key is missing and converts a numeric string such as "200" to an int.
			int errorCode = jsonObject.getInt("status");

			if (errorCode != 200) {
				// 失败
				result.setIsError(true);
				// Both the server-error path and the exception path use result code "99". Only the
				// description tells them apart: the server's "error" text (or "") here, and the
				// fixed "ConnectException" below.
				result.setResultCode("99");
				String errorMessage = AndroidUtils.getJsonString(jsonObject, "error", "");
				result.setDescription(errorMessage);
			} else {
				// 成功
				userInfo.userid = AndroidUtils.getJsonInt(jsonObject, "user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(jsonObject, "username", "");
				userInfo.photo = AndroidUtils.getJsonString(jsonObject, "photo", "");
				userInfo.is_vip = AndroidUtils.getJsonInt(jsonObject, "is_vip", 0);
				userInfo.is_followed = AndroidUtils.getJsonInt(jsonObject, "is_followed", 0);
				userInfo.following_count = AndroidUtils.getJsonInt(jsonObject, "following_count", 0);
				userInfo.followers_count = AndroidUtils.getJsonInt(jsonObject, "followers_count", 0);
				userInfo.is_subscribed = AndroidUtils.getJsonInt(jsonObject, "is_subscribed", 0);
				userInfo.signature = AndroidUtils.getJsonString(jsonObject, "signature", "");
				userInfo.level = AndroidUtils.getJsonInt(jsonObject, "level", 0);

				// 赛事的排行榜
				JSONObject paihang = AndroidUtils.getJsonObject(jsonObject, "paihang");
				// Ranking values are read as strings so the server's formatted text is kept.
				// Missing rates fall back to "-" and a missing total to "0", while the period
				// counts below default to the int 0.
				userInfo.total_cnt = AndroidUtils.getJsonString(paihang, "total_cnt", "0");
				userInfo.week_yinglilv = AndroidUtils.getJsonString(paihang, "week_yinglilv", "-");
				userInfo.month_yinglilv = AndroidUtils.getJsonString(paihang, "month_yinglilv", "-");
				userInfo.quarter_yinglilv = AndroidUtils.getJsonString(paihang, "quarter_yinglilv", "-");
				userInfo.week_shenglv = AndroidUtils.getJsonString(paihang, "week_shenglv", "-");
				userInfo.month_shenglv = AndroidUtils.getJsonString(paihang, "month_shenglv", "-");
				userInfo.quarter_shenglv = AndroidUtils.getJsonString(paihang, "quarter_shenglv", "-");
				// The week, month and quarter counts are ints, unlike the string totals above.
				userInfo.week_cnt = AndroidUtils.getJsonInt(paihang, "week_cnt", 0);
				userInfo.month_cnt = AndroidUtils.getJsonInt(paihang, "month_cnt", 0);
				userInfo.quarter_cnt = AndroidUtils.getJsonInt(paihang, "quarter_cnt", 0);

				// 赛事榜单的专家和名登
				JSONObject all_paihang = AndroidUtils.getJsonObject(jsonObject, "all_paihang");
				// The expert and ranking-list positions for each period are read as ints that
				// default to 0 when the key or the all_paihang object is absent.
				userInfo.zhuanjia_bangdan_zhou = AndroidUtils.getJsonInt(all_paihang, "zhuanjia_week_yinglilv", 0);
				userInfo.zhuanjia_bangdan_yue = AndroidUtils.getJsonInt(all_paihang, "zhuanjia_month_yinglilv", 0);
				userInfo.zhuanjia_bangdan_ji = AndroidUtils.getJsonInt(all_paihang, "zhuanjia_quarter_yinglilv", 0);
				userInfo.mingdeng_bangdan_zhou = AndroidUtils.getJsonInt(all_paihang, "mingdeng_week_yinglilv", 0);
				userInfo.mingdeng_bangdan_yue = AndroidUtils.getJsonInt(all_paihang, "mingdeng_month_yinglilv", 0);
				userInfo.mingdeng_bangdan_ji = AndroidUtils.getJsonInt(all_paihang, "mingdeng_quarter_yinglilv", 0);

				// 滚球的排行榜
				JSONObject paihang_inplay = AndroidUtils.getJsonObject(jsonObject, "paihang_inplay");
				// The in-play section uses exactly the same key names as "paihang", so only the
				// destination fields carrying the _gunqiu suffix distinguish the two rankings.
				userInfo.total_cnt_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "total_cnt", "0");
				userInfo.week_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "week_yinglilv", "-");
				userInfo.month_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "month_yinglilv", "-");
				userInfo.quarter_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "quarter_yinglilv", "-");
				userInfo.week_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "week_shenglv", "-");
				userInfo.month_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "month_shenglv", "-");
				userInfo.quarter_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "quarter_shenglv", "-");
				userInfo.week_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay, "week_cnt", 0);
				userInfo.month_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay, "month_cnt", 0);
				userInfo.quarter_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay, "quarter_cnt", 0);

				// 滚球榜单的专家和名登
				JSONObject all_paihang_inplay = AndroidUtils.getJsonObject(jsonObject, "all_paihang_inplay");
				// The in-play copy of the all_paihang block, with the same keys and int defaults,
				// stored in the _gunqiu fields.
				userInfo.zhuanjia_bangdan_zhou_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay, "zhuanjia_week_yinglilv", 0);
				userInfo.zhuanjia_bangdan_yue_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay, "zhuanjia_month_yinglilv", 0);
				userInfo.zhuanjia_bangdan_ji_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay, "zhuanjia_quarter_yinglilv", 0);
				userInfo.mingdeng_bangdan_zhou_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay, "mingdeng_week_yinglilv", 0);
				userInfo.mingdeng_bangdan_yue_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay, "mingdeng_month_yinglilv", 0);
				userInfo.mingdeng_bangdan_ji_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay, "mingdeng_quarter_yinglilv", 0);

				// 动态：赛事的和资讯的
				if (_more.equals("dongtai")) {
					JSONObject dongtai = AndroidUtils.getJsonObject(jsonObject, "dongtai");
					// The server's total gates the parse. With total 0 the array is not touched
					// even if it is present, and dongtaiInfoVec stays empty.
					total = AndroidUtils.getJsonInt(dongtai, "total", 0);
					if (total > 0) {
						// Unlike the AndroidUtils helpers, org.json's getJSONArray throws when
						// "dongtai" is missing or not an array. That aborts the rest of the parse
						// and marks the result as an error.
						JSONArray dongtai_array = dongtai.getJSONArray("dongtai");
						// Iterates over the array's real length, which may differ from total. An
						// exception inside one item stops the loop, leaves earlier items in the
						// vector, and never adds the failing item, because the add happens at the
						// end of the body.
						for (int i = 0; i < dongtai_array.length(); i++) {
							JSONObject subJsonObject = dongtai_array.getJSONObject(i);
							DongTaiInfo model = new DongTaiInfo();
							model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
							model.title = AndroidUtils.getJsonString(subJsonObject, "title", "");
							model.dongtai = AndroidUtils.getJsonString(subJsonObject, "dongtai", "");
							model.summary = AndroidUtils.getJsonString(subJsonObject, "summary", "");
							// Missing or zero add_time becomes an empty string rather than a
							// formatted date.
							long time = AndroidUtils.getJsonLong(subJsonObject, "add_time", 0);
							if (time == 0) {
								model.add_time = "";
							} else {
								// A new formatter is built for each conversion. It formats in the
								// device's default time zone and locale, so the same timestamp
								// shows differently on devices set to different zones.
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								// The seconds value is shifted back 8 * 3600 = 28800 seconds and
								// then scaled to milliseconds in long arithmetic. For example,
								// 1000000 becomes Date(971200000), and a value of 28800 maps to
								// the epoch instant.
								Date dt = new Date((time - 8 * 3600) * 1000);
								model.add_time = sdf.format(dt);
							}

							// sync_type is kept as a string with "" as the default, and later
							// selects which attachment block is parsed for this item.
							model.comment_cnt = AndroidUtils.getJsonInt(subJsonObject, "comment_cnt", 0);
							model.sync_type = AndroidUtils.getJsonString(subJsonObject, "sync_type", "");
							model.is_zhuanti = AndroidUtils.getJsonInt(subJsonObject, "is_zhuanti", 0);
							model.is_top = AndroidUtils.getJsonInt(subJsonObject, "is_top", 0);
							model.is_user_top = AndroidUtils.getJsonInt(subJsonObject, "is_user_top", 0);
							model.is_closed = AndroidUtils.getJsonInt(subJsonObject, "is_closed", 0);
							model.is_quiz = AndroidUtils.getJsonInt(subJsonObject, "is_quiz", 0);
							model.new_editor = AndroidUtils.getJsonInt(subJsonObject, "new_editor", 0);

							// 当前用户的信息
							JSONObject user = AndroidUtils.getJsonObject(subJsonObject, "user");
							// The author block of the item, which can be a different user from the
							// profile owner in userInfo. These values are copied into the bet
							// record in the jingcai branch.
							model.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);
							model.username = AndroidUtils.getJsonString(user, "username", "");
							model.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
							model.is_followed = AndroidUtils.getJsonInt(user, "is_followed", 0);
							model.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
							model.bangdan_type = AndroidUtils.getJsonString(user, "bangdan_type", "");
							model.bangdan_order = AndroidUtils.getJsonInt(user, "bangdan_order", 0);

							// @位用户
							JSONArray at_users = AndroidUtils.getJsonArray(subJsonObject, "at_users");
							// A fresh vector is assigned to every item, so items with no mentions
							// carry an empty list rather than one shared with another item.
							Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
							for (int j = 0; j < at_users.length(); j++) {
								JSONObject sub_at_user = at_users.getJSONObject(j);
								FollowerInfo model_at_user = new FollowerInfo();
								model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
								model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");
								at_userVec.add(model_at_user);
							}
							model.at_userVec = at_userVec;

							// 话题同步赛事：race
							if (subJsonObject.has("race")) {
								model.is_have_tongbu_race = true;
								JSONObject tongbu_race = AndroidUtils.getJsonObject(subJsonObject, "race");
								DiaryInfo_L diaryInfo_tongbu_race = new DiaryInfo_L();
								diaryInfo_tongbu_race.id = AndroidUtils.getJsonInt(tongbu_race, "id", 0);
								diaryInfo_tongbu_race.league_id = AndroidUtils.getJsonInt(tongbu_race, "league_id", 0);
								diaryInfo_tongbu_race.host_id = AndroidUtils.getJsonInt(tongbu_race, "host_id", 0);
								diaryInfo_tongbu_race.guest_id = AndroidUtils.getJsonInt(tongbu_race, "guest_id", 0);
								diaryInfo_tongbu_race.status = AndroidUtils.getJsonString(tongbu_race, "status", "");
								diaryInfo_tongbu_race.live = AndroidUtils.getJsonInt(tongbu_race, "lvc", 0);
								diaryInfo_tongbu_race.status_num = AndroidUtils.getJsonInt(tongbu_race, "status_num", 0);

								// Uses org.json's strict getLong, unlike the other timestamps. A
								// race object without race_time throws and ends the whole parse
								// instead of yielding "".
								time = tongbu_race.getLong("race_time");
								if (time == 0) {
									diaryInfo_tongbu_race.race_time = "";
								} else {
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Date dt = new Date((time - 8 * 3600) * 1000);
									diaryInfo_tongbu_race.race_time = sdf.format(dt);
								}

								diaryInfo_tongbu_race.is_faved = AndroidUtils.getJsonInt(tongbu_race, "is_faved", 0);

								// The league object is mapped the same way in the synced race, the
								// bet race and the comment race, including the key renames
								// jing_cai to jingcai, zu_cai to zucai and bei_dan to danchang.
								JSONObject league = AndroidUtils.getJsonObject(tongbu_race, "league");
								LeaguesInfo leaguesInfo = new LeaguesInfo();
								leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
								leaguesInfo.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);
								leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
								leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
								leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
								leaguesInfo.short_name = AndroidUtils.getJsonString(league, "short_name", "");
								leaguesInfo.jingcai = AndroidUtils.getJsonInt(league, "jing_cai", 0);
								leaguesInfo.zucai = AndroidUtils.getJsonInt(league, "zu_cai", 0);
								leaguesInfo.danchang = AndroidUtils.getJsonInt(league, "bei_dan", 0);
								diaryInfo_tongbu_race.leaguesInfo = leaguesInfo;

								JSONObject host = AndroidUtils.getJsonObject(tongbu_race, "host");
								TeamInfo hostTeam = new TeamInfo();
								hostTeam.id = AndroidUtils.getJsonInt(host, "id", 0);
								hostTeam.country_id = AndroidUtils.getJsonInt(host, "country_id", 0);
								hostTeam.name = AndroidUtils.getJsonString(host, "name", "");
								// The server key standard_name is stored in st_name on teams,
								// while leagues keep the name standard_name.
								hostTeam.st_name = AndroidUtils.getJsonString(host, "standard_name", "");
								hostTeam.sb_name = AndroidUtils.getJsonString(host, "sb_name", "");
								hostTeam.initial = AndroidUtils.getJsonString(host, "initial", "");
								hostTeam.focus = AndroidUtils.getJsonInt(host, "focus", 0);
								diaryInfo_tongbu_race.hostTeam = hostTeam;

								JSONObject guest = AndroidUtils.getJsonObject(tongbu_race, "guest");
								TeamInfo guestTeam = new TeamInfo();
								guestTeam.id = AndroidUtils.getJsonInt(guest, "id", 0);
								guestTeam.country_id = AndroidUtils.getJsonInt(guest, "country_id", 0);
								guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
								guestTeam.st_name = AndroidUtils.getJsonString(guest, "standard_name", "");
								guestTeam.sb_name = AndroidUtils.getJsonString(guest, "sb_name", "");
								guestTeam.initial = AndroidUtils.getJsonString(guest, "initial", "");
								guestTeam.focus = AndroidUtils.getJsonInt(guest, "focus", 0);
								diaryInfo_tongbu_race.guestTeam = guestTeam;

								// Opening handicaps default to "-" rather than "" so that a
								// missing line displays as a dash.
								JSONObject race_start = AndroidUtils.getJsonObject(tongbu_race, "race_start");
								diaryInfo_tongbu_race.rangfen_handicap = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
								diaryInfo_tongbu_race.daxiao_handicap = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");

								// Only "ml" and "md" are taken from "ss" and stored as status_ml
								// and status_md.
								JSONObject ss = AndroidUtils.getJsonObject(tongbu_race, "ss");
								diaryInfo_tongbu_race.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);
								diaryInfo_tongbu_race.status_md = AndroidUtils.getJsonInt(ss, "md", 0);

								// 拿到比赛结果数据，存到分数信息中
								JSONObject race_end = AndroidUtils.getJsonObject(tongbu_race, "race_end");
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
								diaryInfo_tongbu_race.race_end = raceInfo_end;

								// race_data and race_end use the same quarter and overtime keys
								// but are parsed into separate RealLiveInfo_L objects, so they
								// hold independent score sets.
								JSONObject race_data = AndroidUtils.getJsonObject(tongbu_race, "race_data");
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
								diaryInfo_tongbu_race.race_data = raceInfo_data;

								model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
							} else {
								model.is_have_tongbu_race = false;
							}

							// The string match is exact and case-sensitive. "jingcai" attaches a
							// bet, "bk_race_comment" attaches a comment, and any other value,
							// including the "" default, takes the photo and league path. A missing
							// key therefore falls through to that third path.
							if (model.sync_type.equals("jingcai")) {
								// 下注信息	
								JSONObject jingcai = AndroidUtils.getJsonObject(subJsonObject, "jingcai");
								// This bet record belongs to the feed item and is never added to
								// jingcaiVec, which is filled only by the jingcai list branch.
								JingCaiInfo jingcaiInfo = new JingCaiInfo();
								jingcaiInfo.id = AndroidUtils.getJsonInt(jingcai, "id", 0);
								jingcaiInfo.race_id = AndroidUtils.getJsonInt(jingcai, "race_id", 0);
								jingcaiInfo.type = AndroidUtils.getJsonString(jingcai, "type", "");
								jingcaiInfo.pankou = AndroidUtils.getJsonString(jingcai, "pankou", "");
								jingcaiInfo.peilv = AndroidUtils.getJsonDouble(jingcai, "peilv", 0);
								jingcaiInfo.peilv_all = AndroidUtils.getJsonString(jingcai, "all_peilv", "");
								jingcaiInfo.yazhu = AndroidUtils.getJsonString(jingcai, "yazhu", "");
								jingcaiInfo.yazhu_coin = AndroidUtils.getJsonInt(jingcai, "yazhu_coin", 0);
								jingcaiInfo.shoufei_coin = AndroidUtils.getJsonInt(jingcai, "shoufei_coin", 0);
								jingcaiInfo.jieguo = AndroidUtils.getJsonString(jingcai, "jieguo", "");
								jingcaiInfo.reason = AndroidUtils.getJsonString(jingcai, "reason", "");
								jingcaiInfo.is_hide_type = AndroidUtils.getJsonInt(jingcai, "is_hide_type", 0);

								// The local time variable from the item's add_time is reused for
								// each later timestamp, and each later read overwrites it before
								// use.
								time = AndroidUtils.getJsonLong(jingcai, "add_time", 0);
								if (time == 0) {
									jingcaiInfo.add_time = "";
								} else {
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Date dt = new Date((time - 8 * 3600) * 1000);
									jingcaiInfo.add_time = sdf.format(dt);
								}

								// 可以查看价格的类型
								jingcaiInfo.can_view_jingcai = AndroidUtils.getJsonInt(jingcai, "can_view_jingcai", 0);

								// The bet is labelled with the item author's identity parsed just
								// above from the "user" block, so this copy must stay after that
								// block.
								jingcaiInfo.photo_url = model.photo_url;
								jingcaiInfo.user_id = model.user_id;
								jingcaiInfo.username = model.username;
								jingcaiInfo.is_vip = model.is_vip;

								// 当前交易对应的赛事信息
								JSONObject race = AndroidUtils.getJsonObject(jingcai, "race");
								DiaryInfo_L diaryInfo = new DiaryInfo_L();
								diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
								diaryInfo.league_id = AndroidUtils.getJsonInt(race, "league_id", 0);
								diaryInfo.host_id = AndroidUtils.getJsonInt(race, "host_id", 0);
								diaryInfo.guest_id = AndroidUtils.getJsonInt(race, "guest_id", 0);
								diaryInfo.status = AndroidUtils.getJsonString(race, "status", "");
								diaryInfo.live = AndroidUtils.getJsonInt(race, "lvc", 0);
								diaryInfo.status_num = AndroidUtils.getJsonInt(race, "status_num", 0);

								time = AndroidUtils.getJsonLong(race, "race_time", 0);
								if (time == 0) {
									diaryInfo.race_time = "";
								} else {
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Date dt = new Date((time - 8 * 3600) * 1000);
									diaryInfo.race_time = sdf.format(dt);
								}

								// Copied after race_time is formatted, so the bet shows the same
								// string, including "" when race_time is 0 or missing.
								jingcaiInfo.raceTime = diaryInfo.race_time;

								diaryInfo.is_faved = AndroidUtils.getJsonInt(race, "is_faved", 0);

								JSONObject league = AndroidUtils.getJsonObject(race, "league");
								LeaguesInfo leaguesInfo = new LeaguesInfo();
								leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
								leaguesInfo.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);
								leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
								leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
								leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
								leaguesInfo.short_name = AndroidUtils.getJsonString(league, "short_name", "");
								leaguesInfo.jingcai = AndroidUtils.getJsonInt(league, "jing_cai", 0);
								leaguesInfo.zucai = AndroidUtils.getJsonInt(league, "zu_cai", 0);
								leaguesInfo.danchang = AndroidUtils.getJsonInt(league, "bei_dan", 0);
								diaryInfo.leaguesInfo = leaguesInfo;

								// League and team names are copied into flat fields on the bet as
								// well as kept in the nested diaryInfo. Later edits to one copy do
								// not affect the other, because strings are immutable.
								jingcaiInfo.leagueName = leaguesInfo.name;
								jingcaiInfo.leagueName_standard = leaguesInfo.standard_name;
								jingcaiInfo.leagueName_sb = leaguesInfo.sb_name;

								JSONObject host = AndroidUtils.getJsonObject(race, "host");
								TeamInfo hostTeam = new TeamInfo();
								hostTeam.id = AndroidUtils.getJsonInt(host, "id", 0);
								hostTeam.country_id = AndroidUtils.getJsonInt(host, "country_id", 0);
								hostTeam.name = AndroidUtils.getJsonString(host, "name", "");
								hostTeam.st_name = AndroidUtils.getJsonString(host, "standard_name", "");
								hostTeam.sb_name = AndroidUtils.getJsonString(host, "sb_name", "");
								hostTeam.initial = AndroidUtils.getJsonString(host, "initial", "");
								hostTeam.focus = AndroidUtils.getJsonInt(host, "focus", 0);
								diaryInfo.hostTeam = hostTeam;

								jingcaiInfo.hostName = hostTeam.name;
								jingcaiInfo.hostName_st = hostTeam.st_name;
								jingcaiInfo.hostName_sb = hostTeam.sb_name;

								JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
								TeamInfo guestTeam = new TeamInfo();
								guestTeam.id = AndroidUtils.getJsonInt(guest, "id", 0);
								guestTeam.country_id = AndroidUtils.getJsonInt(guest, "country_id", 0);
								guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
								guestTeam.st_name = AndroidUtils.getJsonString(guest, "standard_name", "");
								guestTeam.sb_name = AndroidUtils.getJsonString(guest, "sb_name", "");
								guestTeam.initial = AndroidUtils.getJsonString(guest, "initial", "");
								guestTeam.focus = AndroidUtils.getJsonInt(guest, "focus", 0);
								diaryInfo.guestTeam = guestTeam;

								jingcaiInfo.guestName = guestTeam.name;
								jingcaiInfo.guestName_st = guestTeam.st_name;
								jingcaiInfo.guestName_sb = guestTeam.sb_name;

								JSONObject race_start = AndroidUtils.getJsonObject(race, "race_start");
								diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
								diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");

								JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
								diaryInfo.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);
								diaryInfo.status_md = AndroidUtils.getJsonInt(ss, "md", 0);

								// is_reverse_dir is read from the race object, but race_ml is read
								// from "ss" again, so it always equals diaryInfo.status_ml.
								jingcaiInfo.is_reverse_dir = AndroidUtils.getJsonInt(race, "is_reverse_dir", 0);
								jingcaiInfo.race_ml = AndroidUtils.getJsonInt(ss, "ml", 0);

								// 拿到比赛的数据，存到分数信息中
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
								diaryInfo.race_data = raceInfo_data;
								// The same RealLiveInfo_L instance is assigned to both diaryInfo
								// and jingcaiInfo, so changing scores through one reference is
								// visible through the other. The same applies to race_end below.
								jingcaiInfo.race_data = raceInfo_data;

								// 拿到比赛结果数据，存到分数信息中
								JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");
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
								diaryInfo.race_end = raceInfo_end;
								jingcaiInfo.race_end = raceInfo_end;

								// 将交易信息和赛况信息赋给model
								model.jingcaiInfo = jingcaiInfo;
								model.diaryInfo = diaryInfo;
							} else if (model.sync_type.equals("bk_race_comment")) {
								// 评论信息	
								JSONObject comment = subJsonObject.getJSONObject("comment");
								CommentInfo commentInfo = new CommentInfo();
								commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
								commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
								commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
								commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
								commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
								commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
								commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");

								time = AndroidUtils.getJsonLong(comment, "add_time", 0);
								if (time == 0) {
									commentInfo.add_time = "";
								} else {
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Date dt = new Date((time - 8 * 3600) * 1000);
									commentInfo.add_time = sdf.format(dt);
								}
								// The comment is attached to the model before its race is parsed.
								// If the race parse throws, the model is never added to the
								// vector, so this partial state is not visible to callers.
								model.commentInfo = commentInfo;

								JSONObject race = AndroidUtils.getJsonObject(comment, "race");
								DiaryInfo_L diaryInfo = new DiaryInfo_L();
								diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
								diaryInfo.league_id = AndroidUtils.getJsonInt(race, "league_id", 0);

								diaryInfo.host_id = AndroidUtils.getJsonInt(race, "host_id", 0);
								diaryInfo.guest_id = AndroidUtils.getJsonInt(race, "guest_id", 0);
								diaryInfo.status = AndroidUtils.getJsonString(race, "status", "");
								diaryInfo.live = AndroidUtils.getJsonInt(race, "lvc", 0);
								diaryInfo.status_num = AndroidUtils.getJsonInt(race, "status_num", 0);

								// Another strict getLong. A comment race without race_time aborts
								// parsing, while the same key in the bet race defaults to 0.
								time = race.getLong("race_time");
								if (time == 0) {
									diaryInfo.race_time = "";
								} else {
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Date dt = new Date((time - 8 * 3600) * 1000);
									diaryInfo.race_time = sdf.format(dt);
								}

								diaryInfo.is_faved = AndroidUtils.getJsonInt(race, "is_faved", 0);

								JSONObject league = AndroidUtils.getJsonObject(race, "league");
								LeaguesInfo leaguesInfo = new LeaguesInfo();
								leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
								leaguesInfo.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);
								leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
								leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
								leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
								leaguesInfo.short_name = AndroidUtils.getJsonString(league, "short_name", "");
								leaguesInfo.jingcai = AndroidUtils.getJsonInt(league, "jing_cai", 0);
								leaguesInfo.zucai = AndroidUtils.getJsonInt(league, "zu_cai", 0);
								leaguesInfo.danchang = AndroidUtils.getJsonInt(league, "bei_dan", 0);
								diaryInfo.leaguesInfo = leaguesInfo;

								JSONObject host = AndroidUtils.getJsonObject(race, "host");
								TeamInfo hostTeam = new TeamInfo();
								hostTeam.id = AndroidUtils.getJsonInt(host, "id", 0);
								hostTeam.country_id = AndroidUtils.getJsonInt(host, "country_id", 0);
								hostTeam.name = AndroidUtils.getJsonString(host, "name", "");
								hostTeam.st_name = AndroidUtils.getJsonString(host, "standard_name", "");
								hostTeam.sb_name = AndroidUtils.getJsonString(host, "sb_name", "");
								hostTeam.initial = AndroidUtils.getJsonString(host, "initial", "");
								hostTeam.focus = AndroidUtils.getJsonInt(host, "focus", 0);
								diaryInfo.hostTeam = hostTeam;

								JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
								TeamInfo guestTeam = new TeamInfo();
								guestTeam.id = AndroidUtils.getJsonInt(guest, "id", 0);
								guestTeam.country_id = AndroidUtils.getJsonInt(guest, "country_id", 0);
								guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
								guestTeam.st_name = AndroidUtils.getJsonString(guest, "standard_name", "");
								guestTeam.sb_name = AndroidUtils.getJsonString(guest, "sb_name", "");
								guestTeam.initial = AndroidUtils.getJsonString(guest, "initial", "");
								guestTeam.focus = AndroidUtils.getJsonInt(guest, "focus", 0);
								diaryInfo.guestTeam = guestTeam;

								JSONObject race_start = AndroidUtils.getJsonObject(race, "race_start");
								diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
								diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");

								JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
								diaryInfo.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);
								diaryInfo.status_md = AndroidUtils.getJsonInt(ss, "md", 0);

								// 拿到比赛的数据，存到分数信息中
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
								diaryInfo.race_data = raceInfo_data;

								// 拿到比赛结果数据，存到分数信息中
								JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");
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
								diaryInfo.race_end = raceInfo_end;

								model.diaryInfo = diaryInfo;

							} else {
								// 该话题对应的图片灯信息
								Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
								// The photo parse has its own catch. A missing or malformed photos
								// array leaves pictureVec empty or truncated instead of failing
								// the feed item or the response.
								try {
									JSONArray photos = subJsonObject.getJSONArray("photos");
									for (int j = 0; j < photos.length(); j++) {
										JSONObject tempJsonObject = photos.getJSONObject(j);
										PictureInfo pictureInfo = new PictureInfo();
										// Each photo keeps only the "f" and "t" strings,
										// defaulting to "".
										pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
										pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
										pictureVec.add(pictureInfo);
									}
								} catch (Exception e) {
								}
								model.pictureVec = pictureVec;

								// 联赛的资讯：league
								if (subJsonObject.has("league")) {
									JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
									LeaguesInfo leaguesInfo = new LeaguesInfo();
									leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
									leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
									leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
									leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
									model.leagueInfo = leaguesInfo;
									model.is_liansaizixun = 1;
								} else {
									model.is_liansaizixun = 0;
								}
							}
							// Items are appended in the server's array order only after every
							// block for the item has parsed.
							dongtaiInfoVec.add(model);
						}

					}
				} else if (_more.equals("jingcai")) {
					// 交易
					JSONObject jingcai = AndroidUtils.getJsonObject(jsonObject, "jingcai");
					total = AndroidUtils.getJsonInt(jingcai, "total", 0);
					if (total > 0) {
						// As with the feed list, the array is read only when the server's total is
						// positive, and a missing or non-array "jingcai" key throws into the error
						// path.
						JSONArray jingcai_array = jingcai.getJSONArray("jingcai");
						for (int i = 0; i < jingcai_array.length(); i++) {
							JSONObject subJsonObject = jingcai_array.getJSONObject(i);
							JingCaiInfo model = new JingCaiInfo();
							model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
							model.can_view_jingcai = AndroidUtils.getJsonInt(subJsonObject, "can_view_jingcai", 0);
							model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
							model.pankou = AndroidUtils.getJsonString(subJsonObject, "pankou", "");
							model.peilv = AndroidUtils.getJsonDouble(subJsonObject, "peilv", 0);
							model.peilv_all = AndroidUtils.getJsonString(subJsonObject, "all_peilv", "");
							model.yazhu = AndroidUtils.getJsonString(subJsonObject, "yazhu", "");
							model.yazhu_coin = AndroidUtils.getJsonInt(subJsonObject, "yazhu_coin", 0);
							model.shoufei_coin = AndroidUtils.getJsonInt(subJsonObject, "shoufei_coin", 0);
							// jieguo_coin is read here, but the bet attached to a feed item above
							// does not read it and keeps the model's default.
							model.jieguo_coin = AndroidUtils.getJsonInt(subJsonObject, "jieguo_coin", 0);

							model.jieguo = AndroidUtils.getJsonString(subJsonObject, "jieguo", "");
							model.reason = AndroidUtils.getJsonString(subJsonObject, "reason", "");
							model.is_hide_type = AndroidUtils.getJsonInt(subJsonObject, "is_hide_type", 0);

							// Same zero-or-missing rule and 28800-second shift as the feed
							// timestamps.
							long time = AndroidUtils.getJsonLong(subJsonObject, "add_time", 0);
							if (time == 0) {
								model.add_time = "";
							} else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 8 * 3600) * 1000);
								model.add_time = sdf.format(dt);
							}

							JSONObject race = AndroidUtils.getJsonObject(subJsonObject, "race");
							model.race_id = AndroidUtils.getJsonInt(race, "id", 0);
							model.status = AndroidUtils.getJsonString(race, "status", "");
							// host, guest and league use strict getJSONObject, so a race missing
							// any of them throws, stops the loop, and marks the result as an
							// error.
							JSONObject host = race.getJSONObject("host");
							model.hostName = AndroidUtils.getJsonString(host, "name", "");
							model.hostName_st = AndroidUtils.getJsonString(host, "standard_name", "");
							model.hostName_sb = AndroidUtils.getJsonString(host, "sb_name", "");
							JSONObject guest = race.getJSONObject("guest");
							model.guestName = AndroidUtils.getJsonString(guest, "name", "");
							model.guestName_st = AndroidUtils.getJsonString(guest, "standard_name", "");
							model.guestName_sb = AndroidUtils.getJsonString(guest, "sb_name", "");
							JSONObject league = race.getJSONObject("league");
							model.leagueName = AndroidUtils.getJsonString(league, "name", "");
							model.leagueName_standard = AndroidUtils.getJsonString(league, "standard_name", "");
							model.leagueName_sb = AndroidUtils.getJsonString(league, "sb_name", "");
							model.leagueName_short = AndroidUtils.getJsonString(league, "short_name", "");
							// country_id is taken from the league object, not from either team.
							model.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);

							// Uses the lenient helper, so a missing race_time yields "" here.
							time = AndroidUtils.getJsonLong(race, "race_time", 0);
							if (time == 0) {
								model.raceTime = "";
							} else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 8 * 3600) * 1000);
								model.raceTime = sdf.format(dt);
							}

							model.is_reverse_dir = AndroidUtils.getJsonInt(race, "is_reverse_dir", 0);
							// ml is the only value taken from "ss" in this branch. md is not
							// stored on bet records.
							JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
							model.race_ml = AndroidUtils.getJsonInt(ss, "ml", 0);

							model.is_reverse_dir = AndroidUtils.getJsonInt(race, "is_reverse_dir", 0);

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
							model.race_data = raceInfo_data;

							// Unlike the feed item's bet, these score objects belong only to this
							// record and are not shared with any DiaryInfo_L.
							JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");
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

							// Every bet in the list is stamped with the profile owner's photo,
							// name and VIP flag parsed into userInfo earlier in this call, plus
							// the constructor's _user_id. This works only because the profile
							// block runs first.
							model.photo_url = userInfo.photo;
							model.user_id = _user_id;
							model.username = userInfo.username;
							model.is_vip = userInfo.is_vip;

							jingcaiVec.add(model);
						}
					}
				}
			}
		} catch (Exception e) {
			// Reached by malformed JSON, a missing status, a null _more, or any strict getter
			// failing. The description is always "ConnectException" whatever the cause, and
			// userInfo and the vectors keep whatever was filled before the exception.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		// The same packet object is returned on every path. The parsed data is read from the
		// public fields rather than from the packet.
		return result;
	}
}
