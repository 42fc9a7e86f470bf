/*
 * Builds the request for the followed-users activity feed and turns the server's JSON reply into a
 * list of DongTaiInfo entries. The constructor stores the token and paging values and appends the
 * endpoint path to the inherited _url. DoBeforeSendData packs those values into _requestJson.
 * DoResponseData parses a response string into the public dongtaiInfoVec and total fields and
 * reports success or failure through a ResultPacket. Each entry gets common fields, author,
 * mentioned users and vote counts, then a branch on sync_type attaches either a betting record, a
 * race comment, or photos and league data.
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
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclass of RequsetBase whose own work is the constructor plus two overridden methods: one
 * builds the outgoing JSON and one parses the reply into this object's public fields.
 */
public class Request_DongTai_me extends RequsetBase {
	
	/**
	 * Session token copied into the request under "token"; it is set once in the constructor and
	 * never changed afterwards.
	 */
	private String _token;
	/**
	 * Page number passed through unchanged; no range check is made here, so values such as 0 or
	 * negatives reach the request as given.
	 */
	private int _page;
	/**
	 * Page size, sent as "per_page" exactly as supplied, with no check here.
	 */
	private int _per_page;
	
	/**
	 * Result list, null until the first DoResponseData call, then replaced by a fresh Vector on
	 * every call; entries are appended in the order of the "dongtai" array.
	 */
	public Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * Count read from the reply's "total" key; it gates parsing, since at 0 or below nothing is
	 * read from the array. It is assigned only on a status 200 reply, so after an error reply it
	 * keeps the value from an earlier call (0 on a new object).
	 */
	public int total;
	
	/**
	 * Only stores the arguments and extends the URL; nothing is sent or parsed at construction
	 * time.
	 */
	public Request_DongTai_me(Context Context, String token, int page, int per_page) {
		super(Context);
		this._token = token;
		this._page = page;
		this._per_page = per_page;
		
		// Appends rather than assigns, so the final address is whatever prefix the base
		// constructor left in _url followed by this path.
		_url += "v9/dongtai/follows";
		
	}
	
	/**
	 * Rebuilds the body from scratch on every call, so repeated calls yield the same four keys and
	 * never carry over keys from an earlier body.
	 */
	@Override
	public JSONObject DoBeforeSendData() {
		
		// Replaces the inherited _requestJson field; the method returns that same object rather
		// than a separate copy.
		_requestJson = new JSONObject();
		
		// The try is there because JSONObject.put declares JSONException; the catch is empty, so
		// on a failure the object is returned holding only the keys put before it.
		try {
			_requestJson.put("token", _token);
			// set_as_read is always the constant 1; callers of this class cannot change it.
			_requestJson.put("set_as_read", 1);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {
		}
		
		// The returned object and the _requestJson field are the same instance, so later changes
		// to one show in the other.
		return _requestJson;
		
	}
	
	/**
	 * Parses the full reply in one pass: the status check first, then the total gate, then one
	 * DongTaiInfo per array element with branch-specific sub-objects. Errors are reported through
	 * the returned packet, while the data lands in dongtaiInfoVec and total.
	 */
	@Override
	public ResultPacket DoResponseData(String responseString) {
		
		// The packet keeps its default state unless a failure path sets its fields, so a
		// successful parse returns it untouched.
		ResultPacket dataPacket = new ResultPacket();
		
		// Reset before parsing so entries from an earlier response never mix with this one; on
		// failure the caller sees an empty or partly filled list.
		dongtaiInfoVec = new Vector<DongTaiInfo>();
		
		try {
			// The constructor throws on text that is not a JSON object, which ends in the outer
			// catch with the description "ConnectException".
			JSONObject jsonObject = new JSONObject(responseString);
			// getInt throws when "status" is missing or not numeric, which also ends in the outer
			// catch.
			int status = jsonObject.getInt("status"); // 获取返回值中的状态码
			if(status != 200){ // 除200以外是错误代码
				dataPacket.setIsError(true);
				dataPacket.setResultCode("99"); // 自定义错误码
				// The server's "error" text becomes the description, with "" as the fallback; the
				// list stays empty in this case.
				dataPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}else{ // 成功返回
				// Read before the array so that its value decides whether the array is touched at
				// all.
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0); // 读取返回值中的整型值
				// With total 0 or negative, this empty branch skips the array entirely, so even a
				// non-empty "dongtai" array is ignored.
				if (total <= 0) {
					
				}else{
					// Unlike the AndroidUtils lookups, org.json getJSONArray throws when "dongtai"
					// is missing although total is positive, and the whole response is then marked
					// as failed.
					JSONArray jsonArray = jsonObject.getJSONArray("dongtai");
					// If entry i throws, the loop stops: entries 0 to i-1 stay in dongtaiInfoVec
					// while the packet reports an error.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject subJsonObject = jsonArray.getJSONObject(i);
						DongTaiInfo dongtaiInfo = new DongTaiInfo();
						// Each scalar field is read through an AndroidUtils getter with an
						// explicit fallback argument: 0 for numbers and "" for text.
						dongtaiInfo.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
						dongtaiInfo.title = AndroidUtils.getJsonString(subJsonObject, "title", "");
						dongtaiInfo.dongtai = AndroidUtils.getJsonString(subJsonObject, "dongtai", "");
						dongtaiInfo.summary = AndroidUtils.getJsonString(subJsonObject, "summary", "");
						// Every timestamp in this parser follows the same pattern: read as a long,
						// treat 0 as absent and store "", otherwise shift and format.
						long long_add_time = AndroidUtils.getJsonLong(subJsonObject, "add_time", 0);
						// A zero value gives an empty string, so no near-epoch instant is ever
						// formatted for a missing time.
						if (long_add_time == 0) {
							dongtaiInfo.add_time = "";
						}else{
							// A new formatter is built each time; the pattern yields zero-padded
							// year/month/day followed by 24-hour time with seconds, in the
							// device's default time zone.
							SimpleDateFormat formatBuilder = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
							// The shift is 28800 seconds, which is 8 hours, and the result is then
							// converted to milliseconds. Example: add_time 1500028800 becomes
							// 1500000000 s and then 1500000000000 ms. The arithmetic is done in
							// long, so it does not overflow int.
							Date date = new Date((long_add_time-28800)*1000);
							dongtaiInfo.add_time = formatBuilder.format(date);
						}
						dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(subJsonObject, "comment_cnt", 0);
						dongtaiInfo.is_top = AndroidUtils.getJsonInt(subJsonObject, "is_top", 0);
						dongtaiInfo.is_toutiao = AndroidUtils.getJsonInt(subJsonObject, "is_toutiao", 0);
						dongtaiInfo.sync_type = AndroidUtils.getJsonString(subJsonObject, "sync_type", "");
						dongtaiInfo.is_closed = AndroidUtils.getJsonInt(subJsonObject, "is_closed", 0);
						dongtaiInfo.is_zhuanti = AndroidUtils.getJsonInt(subJsonObject, "is_zhuanti", 0);
						dongtaiInfo.is_quiz = AndroidUtils.getJsonInt(subJsonObject, "is_quiz", 0);
						dongtaiInfo.new_editor = AndroidUtils.getJsonInt(subJsonObject, "new_editor", 0);
															
						// The author's fields come from the "user" sub-object. They must be filled
						// before the jingcai branch below, which copies user_id, username,
						// photo_url and is_vip from dongtaiInfo.
						JSONObject userJsonObject = AndroidUtils.getJsonObject(subJsonObject, "user");
						dongtaiInfo.user_id = AndroidUtils.getJsonInt(userJsonObject, "user_id", 0);
						dongtaiInfo.username = AndroidUtils.getJsonString(userJsonObject, "username", "");
						dongtaiInfo.photo_url = AndroidUtils.getJsonString(userJsonObject, "photo_url", "");
						dongtaiInfo.is_vip = AndroidUtils.getJsonInt(userJsonObject, "is_vip", 0);
						dongtaiInfo.is_followed = AndroidUtils.getJsonInt(userJsonObject, "is_followed", 0);
						dongtaiInfo.bangdan_type = AndroidUtils.getJsonString(userJsonObject, "bangdan_type", "");
						dongtaiInfo.bangdan_order = AndroidUtils.getJsonInt(userJsonObject, "bangdan_order", 0);
						dongtaiInfo.bangdan_is_inplay = AndroidUtils.getJsonInt(userJsonObject, "bangdan_is_inplay", 0);
						
						// Mentioned users keep only user_id and username, in array order;
						// getJSONObject(j) throws on an element that is not an object, and that
						// aborts the whole parse.
						JSONArray atUserJsonArray = AndroidUtils.getJsonArray(subJsonObject, "at_users");
						// A fresh Vector is made for each entry, even when it stays empty, so no
						// two entries share a list.
						Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
						for (int j = 0; j < atUserJsonArray.length(); j++) {
							JSONObject sub_at_user_JsonObject = atUserJsonArray.getJSONObject(j);
							FollowerInfo followerInfo_at_user = new FollowerInfo();
							followerInfo_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user_JsonObject, "user_id", 0);
							followerInfo_at_user.username = AndroidUtils.getJsonString(sub_at_user_JsonObject, "username", "");
							at_userVec.add(followerInfo_at_user);
						}
						dongtaiInfo.at_userVec = at_userVec;
						
						// Vote data is stored flat on dongtaiInfo; the vote object's "status" goes
						// into dongtaiInfo.status, not into any race status.
						JSONObject voteJsonObject = AndroidUtils.getJsonObject(subJsonObject, "vote");
						dongtaiInfo.status = AndroidUtils.getJsonInt(voteJsonObject, "status", 0);
						dongtaiInfo.zan_num = AndroidUtils.getJsonInt(voteJsonObject, "zan_num", 0);
						dongtaiInfo.cai_num = AndroidUtils.getJsonInt(voteJsonObject, "cai_num", 0);
						
						// The presence of "race" sets the synced-race flag independently of
						// sync_type, so an entry can carry both diaryInfo_tongbu_race and the
						// diaryInfo filled in the branches below.
						if (subJsonObject.has("race")) {
							dongtaiInfo.is_have_tongbu_race = true;
							
							// This race block is repeated almost unchanged in the jingcai and
							// comment branches; only the parent object and the target field
							// differ.
							JSONObject race_JsonObject = AndroidUtils.getJsonObject(subJsonObject, "race");
							DiaryInfo_L diaryInfo = new DiaryInfo_L();
							
							diaryInfo.id = AndroidUtils.getJsonInt(race_JsonObject, "id", 0);
							diaryInfo.league_id = AndroidUtils.getJsonInt(race_JsonObject, "league_id", 0);
							diaryInfo.host_id = AndroidUtils.getJsonInt(race_JsonObject, "host_id", 0);
							diaryInfo.guest_id = AndroidUtils.getJsonInt(race_JsonObject, "guest_id", 0);
							diaryInfo.status = AndroidUtils.getJsonString(race_JsonObject, "status", "");
							// The JSON key "lvc" is stored in the field named live.
							diaryInfo.live = AndroidUtils.getJsonInt(race_JsonObject, "lvc", 0);
							diaryInfo.status_num = AndroidUtils.getJsonInt(race_JsonObject, "status_num", 0);
							// Race time uses the same zero-means-empty rule and the same
							// 28800-second shift as add_time.
							long long_race_time = AndroidUtils.getJsonLong(race_JsonObject, "race_time", 0);
							if (long_race_time == 0) {
								diaryInfo.race_time = "";
							}else{
								SimpleDateFormat formatBuilder = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
								Date date = new Date((long_race_time-28800)*1000);
								diaryInfo.race_time = formatBuilder.format(date);
							}
							diaryInfo.is_faved = AndroidUtils.getJsonInt(race_JsonObject, "is_faved", 0);
							
							// League sub-object of the race: nine fields, with jing_cai, zu_cai
							// and bei_dan mapped to jingcai, zucai and danchang.
							JSONObject leagueInfoJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "league");
							LeaguesInfo leaguesInfo = new LeaguesInfo();
							leaguesInfo.id = AndroidUtils.getJsonInt(leagueInfoJsonObject, "id", 0);
							leaguesInfo.country_id = AndroidUtils.getJsonInt(leagueInfoJsonObject, "country_id", 0);
							leaguesInfo.name = AndroidUtils.getJsonString(leagueInfoJsonObject, "name", "");
							leaguesInfo.standard_name = AndroidUtils.getJsonString(leagueInfoJsonObject, "standard_name", "");
							leaguesInfo.sb_name = AndroidUtils.getJsonString(leagueInfoJsonObject, "sb_name", "");
							leaguesInfo.short_name = AndroidUtils.getJsonString(leagueInfoJsonObject, "short_name", "");
							leaguesInfo.jingcai = AndroidUtils.getJsonInt(leagueInfoJsonObject, "jing_cai", 0);
							leaguesInfo.zucai = AndroidUtils.getJsonInt(leagueInfoJsonObject, "zu_cai", 0);
							leaguesInfo.danchang = AndroidUtils.getJsonInt(leagueInfoJsonObject, "bei_dan", 0);
							diaryInfo.leaguesInfo = leaguesInfo;
							
							// Host and guest teams are parsed identically; standard_name is stored
							// into the TeamInfo field st_name.
							JSONObject hostJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "host");
							TeamInfo teamInfo1 = new TeamInfo();
							teamInfo1.id = AndroidUtils.getJsonInt(hostJsonObject, "id", 0);
							teamInfo1.country_id = AndroidUtils.getJsonInt(hostJsonObject, "country_id", 0);
							teamInfo1.name = AndroidUtils.getJsonString(hostJsonObject, "name", "");
							teamInfo1.st_name = AndroidUtils.getJsonString(hostJsonObject, "standard_name", "");
							teamInfo1.sb_name = AndroidUtils.getJsonString(hostJsonObject, "sb_name", "");
							teamInfo1.initial = AndroidUtils.getJsonString(hostJsonObject, "initial", "");
							teamInfo1.focus = AndroidUtils.getJsonInt(hostJsonObject, "focus", 0);
							diaryInfo.hostTeam = teamInfo1;
							
							JSONObject guestJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "guest");
							TeamInfo teamInfo2 = new TeamInfo();
							teamInfo2.id = AndroidUtils.getJsonInt(guestJsonObject, "id", 0);
							teamInfo2.country_id = AndroidUtils.getJsonInt(guestJsonObject, "country_id", 0);
							teamInfo2.name = AndroidUtils.getJsonString(guestJsonObject, "name", "");
							teamInfo2.st_name = AndroidUtils.getJsonString(guestJsonObject, "standard_name", "");
							teamInfo2.sb_name = AndroidUtils.getJsonString(guestJsonObject, "sb_name", "");
							teamInfo2.initial = AndroidUtils.getJsonString(guestJsonObject, "initial", "");
							teamInfo2.focus = AndroidUtils.getJsonInt(guestJsonObject, "focus", 0);
							diaryInfo.guestTeam = teamInfo2;
							
							JSONObject race_startJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "race_start");
							// Handicap strings fall back to "-" instead of "", the only non-empty
							// text fallback in this parser.
							diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_startJsonObject, "rangfen_handicap", "-");
							diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_startJsonObject, "daxiao_handicap", "-");
							
							// The "ss" object supplies ml and md, stored as status_ml and
							// status_md.
							JSONObject ssJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "ss");
							diaryInfo.status_ml = AndroidUtils.getJsonInt(ssJsonObject, "ml", 0);
							diaryInfo.status_md = AndroidUtils.getJsonInt(ssJsonObject, "md", 0);
							
							// race_data and race_end become two separate RealLiveInfo_L objects,
							// each with host and guest values for q1 to q4 and ot; missing keys
							// become 0.
							JSONObject race_dataJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "race_data");
							RealLiveInfo_L raceInfo_race_data = new RealLiveInfo_L();
							raceInfo_race_data.host_q1 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q1", 0);
							raceInfo_race_data.guest_q1 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q1", 0);
							raceInfo_race_data.host_q2 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q2", 0);
							raceInfo_race_data.guest_q2 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q2", 0);
							raceInfo_race_data.host_q3 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q3", 0);
							raceInfo_race_data.guest_q3 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q3", 0);
							raceInfo_race_data.host_q4 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q4", 0);
							raceInfo_race_data.guest_q4 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q4", 0);
							raceInfo_race_data.host_ot = AndroidUtils.getJsonInt(race_dataJsonObject, "host_ot", 0);
							raceInfo_race_data.guest_ot = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_ot", 0);
							diaryInfo.race_data = raceInfo_race_data;
							
							JSONObject race_endJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "race_end");
							RealLiveInfo_L raceInfo_race_end = new RealLiveInfo_L();
							raceInfo_race_end.host_q1 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q1", 0);
							raceInfo_race_end.guest_q1 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q1", 0);
							raceInfo_race_end.host_q2 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q2", 0);
							raceInfo_race_end.guest_q2 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q2", 0);
							raceInfo_race_end.host_q3 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q3", 0);
							raceInfo_race_end.guest_q3 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q3", 0);
							raceInfo_race_end.host_q4 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q4", 0);
							raceInfo_race_end.guest_q4 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q4", 0);
							raceInfo_race_end.host_ot = AndroidUtils.getJsonInt(race_endJsonObject, "host_ot", 0);
							raceInfo_race_end.guest_ot = AndroidUtils.getJsonInt(race_endJsonObject, "guest_ot", 0);
							diaryInfo.race_end = raceInfo_race_end;
							
							// Set only in this branch; without "race" the field keeps whatever a
							// new DongTaiInfo starts with.
							dongtaiInfo.diaryInfo_tongbu_race = diaryInfo;
							
						}else{
							// Explicit false so the flag matches the has("race") check in both
							// directions.
							dongtaiInfo.is_have_tongbu_race = false;
						}
						
						// sync_type selects exactly one of three attachments: "jingcai",
						// "bk_race_comment", or any other value, including "", which gets photos
						// and league data.
						if (dongtaiInfo.sync_type.equals("jingcai")) {
							
							// The betting record comes from the "jingcai" object, and its race is
							// read from inside that object rather than from the entry's own
							// "race".
							JSONObject jingcaiJsonObject = AndroidUtils.getJsonObject(subJsonObject, "jingcai");
							JingCaiInfo jingcaiInfo = new JingCaiInfo();
							jingcaiInfo.id = AndroidUtils.getJsonInt(jingcaiJsonObject, "id", 0);
							jingcaiInfo.race_id = AndroidUtils.getJsonInt(jingcaiJsonObject, "race_id", 0);
							jingcaiInfo.type = AndroidUtils.getJsonString(jingcaiJsonObject, "type", "");
							jingcaiInfo.pankou = AndroidUtils.getJsonString(jingcaiJsonObject, "pankou", "");
							// peilv is read as a double; peilv_all comes from the differently
							// named key "all_peilv".
							jingcaiInfo.peilv = AndroidUtils.getJsonDouble(jingcaiJsonObject, "peilv", 0);
							jingcaiInfo.peilv_all = AndroidUtils.getJsonString(jingcaiJsonObject, "all_peilv", "");
							jingcaiInfo.yazhu = AndroidUtils.getJsonString(jingcaiJsonObject, "yazhu", "");
							jingcaiInfo.yazhu_coin = AndroidUtils.getJsonInt(jingcaiJsonObject, "yazhu_coin", 0);
							jingcaiInfo.shoufei_coin = AndroidUtils.getJsonInt(jingcaiJsonObject, "shoufei_coin", 0);
							jingcaiInfo.jieguo = AndroidUtils.getJsonString(jingcaiJsonObject, "jieguo", "");
							jingcaiInfo.reason = AndroidUtils.getJsonString(jingcaiJsonObject, "reason", ""); 
							jingcaiInfo.is_hide_type = AndroidUtils.getJsonInt(jingcaiJsonObject, "is_hide_type", 0);
							// The record's own add_time uses the same zero check and 28800-second
							// shift as the entry time.
							long long_jingcai_add_time = AndroidUtils.getJsonLong(jingcaiJsonObject, "add_time", 0);
							if (long_jingcai_add_time == 0) {
								jingcaiInfo.add_time = "";
							}else{
								SimpleDateFormat formatBuilder = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
								Date date = new Date((long_jingcai_add_time-28800)*1000);
								jingcaiInfo.add_time = formatBuilder.format(date);
							}
							jingcaiInfo.can_view_jingcai = AndroidUtils.getJsonInt(jingcaiJsonObject, "can_view_jingcai", 0);
							// These four copies depend on the user block earlier in this iteration
							// having already filled dongtaiInfo.
							jingcaiInfo.photo_url = dongtaiInfo.photo_url;
							jingcaiInfo.user_id = dongtaiInfo.user_id;
							jingcaiInfo.username = dongtaiInfo.username;
							jingcaiInfo.is_vip = dongtaiInfo.is_vip;
							
							// The race is parsed into a new DiaryInfo_L and, in parallel,
							// flattened into display fields on jingcaiInfo.
							JSONObject race_JsonObject = AndroidUtils.getJsonObject(jingcaiJsonObject, "race");
							DiaryInfo_L diaryInfo = new DiaryInfo_L();
							
							diaryInfo.id = AndroidUtils.getJsonInt(race_JsonObject, "id", 0);
							diaryInfo.league_id = AndroidUtils.getJsonInt(race_JsonObject, "league_id", 0);
							diaryInfo.host_id = AndroidUtils.getJsonInt(race_JsonObject, "host_id", 0);
							diaryInfo.guest_id = AndroidUtils.getJsonInt(race_JsonObject, "guest_id", 0);
							diaryInfo.status = AndroidUtils.getJsonString(race_JsonObject, "status", "");
							diaryInfo.live = AndroidUtils.getJsonInt(race_JsonObject, "lvc", 0);
							diaryInfo.status_num = AndroidUtils.getJsonInt(race_JsonObject, "status_num", 0);
							long long_race_time = AndroidUtils.getJsonLong(race_JsonObject, "race_time", 0);
							if (long_race_time == 0) {
								diaryInfo.race_time = "";
							}else{
								SimpleDateFormat formatBuilder = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
								Date date = new Date((long_race_time-28800)*1000);
								diaryInfo.race_time = formatBuilder.format(date);
							}
							// raceTime receives the already formatted string, so it is "" whenever
							// race_time was 0.
							jingcaiInfo.raceTime = diaryInfo.race_time;
							diaryInfo.is_faved = AndroidUtils.getJsonInt(race_JsonObject, "is_faved", 0);
							
							JSONObject leagueInfoJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "league");
							LeaguesInfo leaguesInfo = new LeaguesInfo();
							leaguesInfo.id = AndroidUtils.getJsonInt(leagueInfoJsonObject, "id", 0);
							leaguesInfo.country_id = AndroidUtils.getJsonInt(leagueInfoJsonObject, "country_id", 0);
							leaguesInfo.name = AndroidUtils.getJsonString(leagueInfoJsonObject, "name", "");
							leaguesInfo.standard_name = AndroidUtils.getJsonString(leagueInfoJsonObject, "standard_name", "");
							leaguesInfo.sb_name = AndroidUtils.getJsonString(leagueInfoJsonObject, "sb_name", "");
							leaguesInfo.short_name = AndroidUtils.getJsonString(leagueInfoJsonObject, "short_name", "");
							leaguesInfo.jingcai = AndroidUtils.getJsonInt(leagueInfoJsonObject, "jing_cai", 0);
							leaguesInfo.zucai = AndroidUtils.getJsonInt(leagueInfoJsonObject, "zu_cai", 0);
							leaguesInfo.danchang = AndroidUtils.getJsonInt(leagueInfoJsonObject, "bei_dan", 0);
							diaryInfo.leaguesInfo = leaguesInfo;
							// The league names are copied as strings, so jingcaiInfo holds the
							// same string references as leaguesInfo.
							jingcaiInfo.leagueName = leaguesInfo.name;
							jingcaiInfo.leagueName_standard = leaguesInfo.standard_name;
							jingcaiInfo.leagueName_sb = leaguesInfo.sb_name;
							
							JSONObject hostJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "host");
							TeamInfo teamInfo1 = new TeamInfo();
							teamInfo1.id = AndroidUtils.getJsonInt(hostJsonObject, "id", 0);
							teamInfo1.country_id = AndroidUtils.getJsonInt(hostJsonObject, "country_id", 0);
							teamInfo1.name = AndroidUtils.getJsonString(hostJsonObject, "name", "");
							teamInfo1.st_name = AndroidUtils.getJsonString(hostJsonObject, "standard_name", "");
							teamInfo1.sb_name = AndroidUtils.getJsonString(hostJsonObject, "sb_name", "");
							teamInfo1.initial = AndroidUtils.getJsonString(hostJsonObject, "initial", "");
							teamInfo1.focus = AndroidUtils.getJsonInt(hostJsonObject, "focus", 0);
							diaryInfo.hostTeam = teamInfo1;
							// The host names are copied here and the guest names below, mirroring
							// the TeamInfo fields.
							jingcaiInfo.hostName = teamInfo1.name;
							jingcaiInfo.hostName_st = teamInfo1.st_name;
							jingcaiInfo.hostName_sb = teamInfo1.sb_name;
							
							JSONObject guestJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "guest");
							TeamInfo teamInfo2 = new TeamInfo();
							teamInfo2.id = AndroidUtils.getJsonInt(guestJsonObject, "id", 0);
							teamInfo2.country_id = AndroidUtils.getJsonInt(guestJsonObject, "country_id", 0);
							teamInfo2.name = AndroidUtils.getJsonString(guestJsonObject, "name", "");
							teamInfo2.st_name = AndroidUtils.getJsonString(guestJsonObject, "standard_name", "");
							teamInfo2.sb_name = AndroidUtils.getJsonString(guestJsonObject, "sb_name", "");
							teamInfo2.initial = AndroidUtils.getJsonString(guestJsonObject, "initial", "");
							teamInfo2.focus = AndroidUtils.getJsonInt(guestJsonObject, "focus", 0);
							diaryInfo.guestTeam = teamInfo2;
							jingcaiInfo.guestName = teamInfo2.name;
							jingcaiInfo.guestName_st = teamInfo2.st_name;
							jingcaiInfo.guestName_sb = teamInfo2.sb_name;
							
							JSONObject race_startJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "race_start");
							diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_startJsonObject, "rangfen_handicap", "-");
							diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_startJsonObject, "daxiao_handicap", "-");
							
							JSONObject ssJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "ss");
							diaryInfo.status_ml = AndroidUtils.getJsonInt(ssJsonObject, "ml", 0);
							diaryInfo.status_md = AndroidUtils.getJsonInt(ssJsonObject, "md", 0);
							
							// is_reverse_dir is read from the race object itself, not from "ss";
							// race_ml reads ss.ml a second time, so it always equals
							// diaryInfo.status_ml.
							jingcaiInfo.is_reverse_dir = AndroidUtils.getJsonInt(race_JsonObject, "is_reverse_dir", 0);
							jingcaiInfo.race_ml = AndroidUtils.getJsonInt(ssJsonObject, "ml", 0);
							
							JSONObject race_dataJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "race_data");
							RealLiveInfo_L raceInfo_race_data = new RealLiveInfo_L();
							raceInfo_race_data.host_q1 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q1", 0);
							raceInfo_race_data.guest_q1 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q1", 0);
							raceInfo_race_data.host_q2 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q2", 0);
							raceInfo_race_data.guest_q2 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q2", 0);
							raceInfo_race_data.host_q3 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q3", 0);
							raceInfo_race_data.guest_q3 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q3", 0);
							raceInfo_race_data.host_q4 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q4", 0);
							raceInfo_race_data.guest_q4 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q4", 0);
							raceInfo_race_data.host_ot = AndroidUtils.getJsonInt(race_dataJsonObject, "host_ot", 0);
							raceInfo_race_data.guest_ot = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_ot", 0);
							diaryInfo.race_data = raceInfo_race_data;
							// The same object is assigned to both holders, so a later change made
							// through either one is visible through the other; race_end is shared
							// the same way below.
							jingcaiInfo.race_data = raceInfo_race_data;
							
							JSONObject race_endJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "race_end");
							RealLiveInfo_L raceInfo_race_end = new RealLiveInfo_L();
							raceInfo_race_end.host_q1 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q1", 0);
							raceInfo_race_end.guest_q1 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q1", 0);
							raceInfo_race_end.host_q2 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q2", 0);
							raceInfo_race_end.guest_q2 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q2", 0);
							raceInfo_race_end.host_q3 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q3", 0);
							raceInfo_race_end.guest_q3 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q3", 0);
							raceInfo_race_end.host_q4 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q4", 0);
							raceInfo_race_end.guest_q4 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q4", 0);
							raceInfo_race_end.host_ot = AndroidUtils.getJsonInt(race_endJsonObject, "host_ot", 0);
							raceInfo_race_end.guest_ot = AndroidUtils.getJsonInt(race_endJsonObject, "guest_ot", 0);
							diaryInfo.race_end = raceInfo_race_end;
							jingcaiInfo.race_end = raceInfo_race_end;
							
							// In this branch the race goes into diaryInfo, not
							// diaryInfo_tongbu_race, and jingcaiInfo carries the shared score
							// objects.
							dongtaiInfo.jingcaiInfo = jingcaiInfo;
							dongtaiInfo.diaryInfo = diaryInfo;
							
						}else if (dongtaiInfo.sync_type.equals("bk_race_comment")) {
							
							// org.json getJSONObject throws when "comment" is missing or not an
							// object, so such an entry ends the whole parse in the outer catch
							// instead of falling back to defaults.
							JSONObject commnetJsonObject = subJsonObject.getJSONObject("comment");
							CommentInfo commentInfo = new CommentInfo();
							commentInfo.id = AndroidUtils.getJsonInt(commnetJsonObject, "id", 0);
							commentInfo.is_deleted = AndroidUtils.getJsonInt(commnetJsonObject, "is_deleted", 0);
							commentInfo.race_id = AndroidUtils.getJsonInt(commnetJsonObject, "race_id", 0);
							commentInfo.reply_to = AndroidUtils.getJsonInt(commnetJsonObject, "reply_to", 0);
							commentInfo.comment = AndroidUtils.getJsonString(commnetJsonObject, "comment", "");
							commentInfo.race_status = AndroidUtils.getJsonString(commnetJsonObject, "race_status", "");			
							commentInfo.race_score = AndroidUtils.getJsonString(commnetJsonObject, "race_score", "");
							// The comment's add_time follows the same zero-means-empty rule and
							// 28800-second shift.
							long long_comment_add_time = AndroidUtils.getJsonLong(commnetJsonObject, "add_time", 0);
							if (long_comment_add_time == 0) {
								commentInfo.add_time = "";
							}else{
								SimpleDateFormat formatBuilder = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
								Date date = new Date((long_comment_add_time-28800)*1000);
								commentInfo.add_time = formatBuilder.format(date);
							}
							// Attached before its race is parsed; if the race parse throws, the
							// entry is still never added, because the add happens only at the end
							// of the loop body.
							dongtaiInfo.commentInfo = commentInfo;
							
							// For comments the race sits inside the comment object; it is parsed
							// with the same block as above and stored in diaryInfo.
							JSONObject race_JsonObject = AndroidUtils.getJsonObject(commnetJsonObject, "race");
							DiaryInfo_L diaryInfo = new DiaryInfo_L();
							
							diaryInfo.id = AndroidUtils.getJsonInt(race_JsonObject, "id", 0);
							diaryInfo.league_id = AndroidUtils.getJsonInt(race_JsonObject, "league_id", 0);
							diaryInfo.host_id = AndroidUtils.getJsonInt(race_JsonObject, "host_id", 0);
							diaryInfo.guest_id = AndroidUtils.getJsonInt(race_JsonObject, "guest_id", 0);
							diaryInfo.status = AndroidUtils.getJsonString(race_JsonObject, "status", "");
							diaryInfo.live = AndroidUtils.getJsonInt(race_JsonObject, "lvc", 0);
							diaryInfo.status_num = AndroidUtils.getJsonInt(race_JsonObject, "status_num", 0);
							long long_race_time = AndroidUtils.getJsonLong(race_JsonObject, "race_time", 0);
							if (long_race_time == 0) {
								diaryInfo.race_time = "";
							}else{
								SimpleDateFormat formatBuilder = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
								Date date = new Date((long_race_time-28800)*1000);
								diaryInfo.race_time = formatBuilder.format(date);
							}
							diaryInfo.is_faved = AndroidUtils.getJsonInt(race_JsonObject, "is_faved", 0);
							
							JSONObject leagueInfoJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "league");
							LeaguesInfo leaguesInfo = new LeaguesInfo();
							leaguesInfo.id = AndroidUtils.getJsonInt(leagueInfoJsonObject, "id", 0);
							leaguesInfo.country_id = AndroidUtils.getJsonInt(leagueInfoJsonObject, "country_id", 0);
							leaguesInfo.name = AndroidUtils.getJsonString(leagueInfoJsonObject, "name", "");
							leaguesInfo.standard_name = AndroidUtils.getJsonString(leagueInfoJsonObject, "standard_name", "");
							leaguesInfo.sb_name = AndroidUtils.getJsonString(leagueInfoJsonObject, "sb_name", "");
							leaguesInfo.short_name = AndroidUtils.getJsonString(leagueInfoJsonObject, "short_name", "");
							leaguesInfo.jingcai = AndroidUtils.getJsonInt(leagueInfoJsonObject, "jing_cai", 0);
							leaguesInfo.zucai = AndroidUtils.getJsonInt(leagueInfoJsonObject, "zu_cai", 0);
							leaguesInfo.danchang = AndroidUtils.getJsonInt(leagueInfoJsonObject, "bei_dan", 0);
							diaryInfo.leaguesInfo = leaguesInfo;
							
							JSONObject hostJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "host");
							TeamInfo teamInfo1 = new TeamInfo();
							teamInfo1.id = AndroidUtils.getJsonInt(hostJsonObject, "id", 0);
							teamInfo1.country_id = AndroidUtils.getJsonInt(hostJsonObject, "country_id", 0);
							teamInfo1.name = AndroidUtils.getJsonString(hostJsonObject, "name", "");
							teamInfo1.st_name = AndroidUtils.getJsonString(hostJsonObject, "standard_name", "");
							teamInfo1.sb_name = AndroidUtils.getJsonString(hostJsonObject, "sb_name", "");
							teamInfo1.initial = AndroidUtils.getJsonString(hostJsonObject, "initial", "");
							teamInfo1.focus = AndroidUtils.getJsonInt(hostJsonObject, "focus", 0);
							diaryInfo.hostTeam = teamInfo1;
							
							JSONObject guestJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "guest");
							TeamInfo teamInfo2 = new TeamInfo();
							teamInfo2.id = AndroidUtils.getJsonInt(guestJsonObject, "id", 0);
							teamInfo2.country_id = AndroidUtils.getJsonInt(guestJsonObject, "country_id", 0);
							teamInfo2.name = AndroidUtils.getJsonString(guestJsonObject, "name", "");
							teamInfo2.st_name = AndroidUtils.getJsonString(guestJsonObject, "standard_name", "");
							teamInfo2.sb_name = AndroidUtils.getJsonString(guestJsonObject, "sb_name", "");
							teamInfo2.initial = AndroidUtils.getJsonString(guestJsonObject, "initial", "");
							teamInfo2.focus = AndroidUtils.getJsonInt(guestJsonObject, "focus", 0);
							diaryInfo.guestTeam = teamInfo2;
							
							JSONObject race_startJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "race_start");
							diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_startJsonObject, "rangfen_handicap", "-");
							diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_startJsonObject, "daxiao_handicap", "-");
							
							JSONObject ssJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "ss");
							diaryInfo.status_ml = AndroidUtils.getJsonInt(ssJsonObject, "ml", 0);
							diaryInfo.status_md = AndroidUtils.getJsonInt(ssJsonObject, "md", 0);
							
							JSONObject race_dataJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "race_data");
							RealLiveInfo_L raceInfo_race_data = new RealLiveInfo_L();
							raceInfo_race_data.host_q1 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q1", 0);
							raceInfo_race_data.guest_q1 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q1", 0);
							raceInfo_race_data.host_q2 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q2", 0);
							raceInfo_race_data.guest_q2 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q2", 0);
							raceInfo_race_data.host_q3 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q3", 0);
							raceInfo_race_data.guest_q3 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q3", 0);
							raceInfo_race_data.host_q4 = AndroidUtils.getJsonInt(race_dataJsonObject, "host_q4", 0);
							raceInfo_race_data.guest_q4 = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_q4", 0);
							raceInfo_race_data.host_ot = AndroidUtils.getJsonInt(race_dataJsonObject, "host_ot", 0);
							raceInfo_race_data.guest_ot = AndroidUtils.getJsonInt(race_dataJsonObject, "guest_ot", 0);
							diaryInfo.race_data = raceInfo_race_data;
							
							JSONObject race_endJsonObject = AndroidUtils.getJsonObject(race_JsonObject, "race_end");
							RealLiveInfo_L raceInfo_race_end = new RealLiveInfo_L();
							raceInfo_race_end.host_q1 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q1", 0);
							raceInfo_race_end.guest_q1 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q1", 0);
							raceInfo_race_end.host_q2 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q2", 0);
							raceInfo_race_end.guest_q2 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q2", 0);
							raceInfo_race_end.host_q3 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q3", 0);
							raceInfo_race_end.guest_q3 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q3", 0);
							raceInfo_race_end.host_q4 = AndroidUtils.getJsonInt(race_endJsonObject, "host_q4", 0);
							raceInfo_race_end.guest_q4 = AndroidUtils.getJsonInt(race_endJsonObject, "guest_q4", 0);
							raceInfo_race_end.host_ot = AndroidUtils.getJsonInt(race_endJsonObject, "host_ot", 0);
							raceInfo_race_end.guest_ot = AndroidUtils.getJsonInt(race_endJsonObject, "guest_ot", 0);
							diaryInfo.race_end = raceInfo_race_end;
							
							dongtaiInfo.diaryInfo = diaryInfo;
							
						}else{ // 非jingcai、非bk_race_comment
							// The photos list is built before the try, so it exists even if
							// reading the photos fails on the first element.
							Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
							// The inner try limits photo failures: a bad element stops photo
							// reading but keeps the pictures already parsed, and the entry goes
							// on.
							try {
								// Each photo element contributes its "f" and "t" strings, with ""
								// when a key is absent.
								JSONArray photosArray = AndroidUtils.getJsonArray(subJsonObject, "photos");
								for (int j = 0; j < photosArray.length(); j++) {
									JSONObject tempJsonObject = photosArray.getJSONObject(j);
									PictureInfo pictureInfo = new PictureInfo();
									pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
									pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
									pictureVec.add(pictureInfo);
								}
							} catch (Exception e) {
							}
							// Always assigned in this branch, possibly as an empty list.
							dongtaiInfo.pictureVec = pictureVec;
							
							// The league here is a reduced form: only id, name, standard_name and
							// sb_name are read, with no country or lottery flags.
							if (subJsonObject.has("league")) {
								
								JSONObject leagueInfoJsonObject = AndroidUtils.getJsonObject(subJsonObject, "league");
								LeaguesInfo leaguesInfo = new LeaguesInfo();
								leaguesInfo.id = AndroidUtils.getJsonInt(leagueInfoJsonObject, "id", 0);
								leaguesInfo.name = AndroidUtils.getJsonString(leagueInfoJsonObject, "name", "");
								leaguesInfo.standard_name = AndroidUtils.getJsonString(leagueInfoJsonObject, "standard_name", "");
								leaguesInfo.sb_name = AndroidUtils.getJsonString(leagueInfoJsonObject, "sb_name", "");
								dongtaiInfo.leagueInfo = leaguesInfo;
								
								// is_liansaizixun is 1 when the league object is present and 0
								// otherwise; entries in the other two branches never set it.
								dongtaiInfo.is_liansaizixun = 1;
								
							}else{
								dongtaiInfo.is_liansaizixun = 0;
							}
						}
						
						// Added only after every step for the entry has succeeded, so the list
						// never holds a half-parsed entry.
						dongtaiInfoVec.add(dongtaiInfo);
						
					}
					
				}
				
			}
			
		} catch (Exception e) {
			// Any exception from the parse ends here with code "99", the same code as a non-200
			// status; callers can tell the two apart only by the description.
			dataPacket.setIsError(true);
			dataPacket.setResultCode("99"); // 自定义错误码
			dataPacket.setDescription("ConnectException");
		}
		
		// The packet only signals success or failure; the parsed data is read from dongtaiInfoVec
		// and total on this object.
		return dataPacket;

	}

}
