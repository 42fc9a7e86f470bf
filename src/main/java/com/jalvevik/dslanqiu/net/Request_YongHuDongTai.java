/*
 * Sends a request for one page of a user's activity posts and turns the JSON reply into
 * DongTaiInfo models. The constructor stores the query values and appends the endpoint path to the
 * inherited URL. DoBeforeSendData packs those values into the request body. DoResponseData parses
 * the reply text into the public total and dongtaiInfoVec fields, which callers read after it
 * returns, and reports failure through the returned ResultPacket. Each post gets shared base
 * fields first, then exactly one of three shapes chosen by sync_type: a betting pick with its
 * race, a race comment with its race, or photos plus an optional league.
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
 * One instance holds one request's query values and, after parsing, that request's results. A
 * second parse on the same instance replaces both public fields.
 */
public class Request_YongHuDongTai extends RequsetBase {

	// 定义传入参数
	private String _token;
	/**
	 * Id of the user whose posts are requested, sent as user_id.
	 */
	private int _userid;
	/**
	 * Page number, sent as is. No range check is made here.
	 */
	private int _page;
	/**
	 * Page size, sent as per_page.
	 */
	private int _per_page;
	
	// 解析结果
	public int total;
	/**
	 * Parsed posts in reply order. It is replaced with a new empty Vector at the start of every
	 * DoResponseData call. After a mid-parse exception it keeps the posts added before the
	 * failure.
	 */
	public Vector<DongTaiInfo> dongtaiInfoVec;

	/**
	 * Stores the arguments unchanged. Nothing is sent here.
	 */
	public Request_YongHuDongTai(Context Context,String token,int userid,int page,int per_page) {
		super(Context);
		_token = token;
		_userid = userid;
		_page = page;
		_per_page = per_page;
		
		// Appends the endpoint path to the base URL inherited through _url. A second append on the
		// same instance would repeat the path, so each request needs a new instance.
		_url = _url + "v7/user/dongtai";
	}

	/**
	 * Builds a fresh JSON body from the four stored values and also keeps it in the inherited
	 * _requestJson field.
	 */
	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();

		try {
			// JSONObject.put throws only for invalid keys or values such as non-finite numbers.
			// The empty catch means a failure leaves some keys out instead of stopping the send.
			_requestJson.put("token", _token);
			_requestJson.put("user_id", _userid);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {

		}
		// Returns the same object that was stored in _requestJson.
		return _requestJson;
	}

	/**
	 * Parses the raw reply text. On success it returns a ResultPacket with no error set. On status
	 * other than 200 it returns code 99 with the server's error text. On any exception it returns
	 * code 99 with the description ConnectException. Every post is built in full before it is
	 * added to dongtaiInfoVec.
	 */
	@Override
	public ResultPacket DoResponseData(String data) {
		// 解析Json结果
		ResultPacket result = new ResultPacket();
		// Reset before parsing, so a failed or non-200 reply leaves an empty list rather than the
		// previous page.
		dongtaiInfoVec = new Vector<DongTaiInfo>();
		try {
			// Malformed text throws here and lands in the outer catch as a ConnectException
			// result.
			JSONObject jsonObject = new JSONObject(data);
			// getInt throws if status is missing or not numeric, which is also treated as the
			// generic exception case.
			int errorCode = jsonObject.getInt("status");
			if (errorCode == 200) {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// When total is 0 or negative, the dongtai array is never read, so an empty list
				// is returned with no error even if the array has entries.
				if(total > 0){
					// A positive total with no dongtai array makes getJSONArray throw, which fails
					// the whole parse.
					JSONArray dongtai = jsonObject.getJSONArray("dongtai");
					for (int i = 0; i < dongtai.length(); i++) {

						JSONObject subJsonObject = dongtai.getJSONObject(i);
						DongTaiInfo model = new DongTaiInfo();
						model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
						model.title = AndroidUtils.getJsonString(subJsonObject, "title", "");
						model.dongtai = AndroidUtils.getJsonString(subJsonObject, "dongtai", "");
						model.summary = AndroidUtils.getJsonString(subJsonObject, "summary", "");
						// The local time variable is reused for up to four conversions in one
						// post, and each one reassigns it before use. A value of 0, including an
						// absent key, gives an empty string instead of a date.
						long time = AndroidUtils.getJsonLong(subJsonObject, "add_time", 0);
						if(time == 0){
							model.add_time = "";
						}else {
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");	
							// Subtracts 28800 seconds, then scales to milliseconds. For example,
							// 1500000000 becomes 1499971200 and then 1499971200000 ms, which is
							// formatted in the device's default time zone. The same steps are
							// repeated for every timestamp below.
							Date dt = new Date((time - 28800) * (long)1000);
							model.add_time = sdf.format(dt);
						}
						model.comment_cnt = AndroidUtils.getJsonInt(subJsonObject, "comment_cnt", 0);
						model.sync_type = AndroidUtils.getJsonString(subJsonObject, "sync_type", "");
						model.is_zhuanti = AndroidUtils.getJsonInt(subJsonObject, "is_zhuanti", 0);
						model.is_top = AndroidUtils.getJsonInt(subJsonObject, "is_top", 0);
						model.is_user_top = AndroidUtils.getJsonInt(subJsonObject, "is_user_top", 0);
						model.is_closed = AndroidUtils.getJsonInt(subJsonObject, "is_closed", 0);
						model.is_quiz = AndroidUtils.getJsonInt(subJsonObject, "is_quiz", 0);
						model.new_editor = AndroidUtils.getJsonInt(subJsonObject, "new_editor", 0);
						
						// Author fields are copied flat onto the post model. They are read again
						// later when a betting pick is built.
						JSONObject user = AndroidUtils.getJsonObject(subJsonObject, "user");
						model.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);
						model.username = AndroidUtils.getJsonString(user, "username", "");
						model.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
						model.is_followed = AndroidUtils.getJsonInt(user, "is_followed", 0);
						model.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
						model.bangdan_type = AndroidUtils.getJsonString(user, "bangdan_type", "");
						model.bangdan_order = AndroidUtils.getJsonInt(user, "bangdan_order", 0);
						
						// Each mentioned user keeps only an id and a name. The loop uses
						// getJSONObject, so an entry that is not an object throws and fails the
						// whole reply.
						JSONArray at_users = AndroidUtils.getJsonArray(subJsonObject, "at_users");
						Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
						for (int j = 0; j < at_users.length(); j++) {
							
							JSONObject sub_at_user = at_users.getJSONObject(j);
							FollowerInfo model_at_user = new FollowerInfo();
							model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
							model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");
							at_userVec.add(model_at_user);
						}
						model.at_userVec = at_userVec;
						
						// Vote fields go into model.status, zan_num and cai_num. This status is
						// the vote's, unrelated to the race status strings below.
						JSONObject vote = AndroidUtils.getJsonObject(subJsonObject, "vote");
						model.status = AndroidUtils.getJsonInt(vote, "status", 0);
						model.zan_num = AndroidUtils.getJsonInt(vote, "zan_num", 0);
						model.cai_num = AndroidUtils.getJsonInt(vote, "cai_num", 0);

			
						// Presence of the race key alone decides is_have_tongbu_race, whatever
						// sync_type says. So a post may carry both this race and a separate race
						// nested under jingcai or comment.
						if(subJsonObject.has("race")){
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
							// Unlike the jingcai and comment races below, race_time here is read
							// with a default, so a missing value gives an empty time instead of an
							// exception.
							time = AndroidUtils.getJsonLong(tongbu_race, "race_time", 0);
							if(time == 0){
								diaryInfo_tongbu_race.race_time = "";
							}else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");	
								Date dt = new Date((time - 28800) * (long)1000);
								diaryInfo_tongbu_race.race_time = sdf.format(dt);
							}
							diaryInfo_tongbu_race.is_faved = AndroidUtils.getJsonInt(tongbu_race, "is_faved", 0);
							// League fields map jing_cai, zu_cai and bei_dan onto jingcai, zucai
							// and danchang. The same mapping is repeated in every race block.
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
							// The reply's standard_name lands in st_name on TeamInfo, but in
							// standard_name on LeaguesInfo.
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
							
							JSONObject race_start = AndroidUtils.getJsonObject(tongbu_race, "race_start");
							// Handicaps default to "-" rather than empty, unlike the other string
							// fields.
							diaryInfo_tongbu_race.rangfen_handicap = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
							diaryInfo_tongbu_race.daxiao_handicap = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
							JSONObject ss = AndroidUtils.getJsonObject(tongbu_race, "ss");
							// ml and md from the ss object become status_ml and status_md.
							diaryInfo_tongbu_race.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);
							diaryInfo_tongbu_race.status_md = AndroidUtils.getJsonInt(ss, "md", 0);
							// race_data and race_end are parsed into the same score shape: four
							// quarters plus overtime for each side, each defaulting to 0.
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
							
							// Set only in this branch. Posts without a race key keep whatever
							// DongTaiInfo gives diaryInfo_tongbu_race by default.
							model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
						}
						else
							model.is_have_tongbu_race = false;
							
						
						// Exactly one of three branches runs. jingcai and bk_race_comment get a
						// race-backed detail; every other value, including empty, goes to the
						// photo and league branch.
						if(model.sync_type.equals("jingcai")){
							
							// getJSONObject is strict, so a jingcai post without a jingcai object
							// throws and the whole page fails with ConnectException.
							JSONObject jingcai = subJsonObject.getJSONObject("jingcai");
							JingCaiInfo jingcaiInfo = new JingCaiInfo();
							jingcaiInfo.id = AndroidUtils.getJsonInt(jingcai, "id", 0);
							jingcaiInfo.race_id = AndroidUtils.getJsonInt(jingcai, "race_id", 0);
							jingcaiInfo.type = AndroidUtils.getJsonString(jingcai, "type", "");
							jingcaiInfo.pankou = AndroidUtils.getJsonString(jingcai, "pankou", "");
							// The odds are read as a double, while all_peilv is kept as a raw
							// string.
							jingcaiInfo.peilv = AndroidUtils.getJsonDouble(jingcai, "peilv", 0);
							jingcaiInfo.peilv_all = AndroidUtils.getJsonString(jingcai, "all_peilv", "");
							jingcaiInfo.yazhu = AndroidUtils.getJsonString(jingcai, "yazhu", "");
							jingcaiInfo.yazhu_coin = AndroidUtils.getJsonInt(jingcai, "yazhu_coin", 0);
							jingcaiInfo.shoufei_coin = AndroidUtils.getJsonInt(jingcai, "shoufei_coin", 0);
							jingcaiInfo.jieguo = AndroidUtils.getJsonString(jingcai, "jieguo", "");
							jingcaiInfo.reason = AndroidUtils.getJsonString(jingcai, "reason", "");
							jingcaiInfo.is_hide_type = AndroidUtils.getJsonInt(jingcai, "is_hide_type", 0);
							time = AndroidUtils.getJsonLong(jingcai, "add_time", 0);
							if(time == 0){
								jingcaiInfo.add_time = "";
							}else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");	
								Date dt = new Date((time - 28800) * (long)1000);
								jingcaiInfo.add_time = sdf.format(dt);
							}
							jingcaiInfo.can_view_jingcai = AndroidUtils.getJsonInt(jingcai, "can_view_jingcai", 0);
							// Author fields are copied from the post model, so they must be filled
							// before this branch runs.
							jingcaiInfo.photo_url = model.photo_url;
							jingcaiInfo.user_id = model.user_id;
							jingcaiInfo.username = model.username;
							jingcaiInfo.is_vip = model.is_vip;
							
							JSONObject race = AndroidUtils.getJsonObject(jingcai, "race");
							DiaryInfo_L diaryInfo = new DiaryInfo_L();
							diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
							diaryInfo.league_id = AndroidUtils.getJsonInt(race, "league_id", 0);
							diaryInfo.host_id = AndroidUtils.getJsonInt(race, "host_id", 0);
							diaryInfo.guest_id = AndroidUtils.getJsonInt(race, "guest_id", 0);
							diaryInfo.status = AndroidUtils.getJsonString(race, "status", "");
							diaryInfo.live = AndroidUtils.getJsonInt(race, "lvc", 0);
							diaryInfo.status_num = AndroidUtils.getJsonInt(race, "status_num", 0);
							// race.getLong has no default. A missing race_time throws and fails
							// the whole reply, unlike the optional-race block above.
							time = race.getLong("race_time");
							if(time == 0){
								diaryInfo.race_time = "";
							}else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");	
								Date dt = new Date((time - 28800) * (long)1000);
								diaryInfo.race_time = sdf.format(dt);
							}
							// Copies the formatted string, not the raw seconds, so it is empty
							// when race_time was 0.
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
							// League and team names are copied as plain strings, so later edits to
							// leaguesInfo or the TeamInfo objects do not reach jingcaiInfo.
							jingcaiInfo.leagueName = leaguesInfo.name;
							jingcaiInfo.leagueName_standard =  leaguesInfo.standard_name;
							jingcaiInfo.leagueName_sb =  leaguesInfo.sb_name;
							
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
							jingcaiInfo.hostName_st =  hostTeam.st_name;
							jingcaiInfo.hostName_sb =  hostTeam.sb_name;
							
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
							jingcaiInfo.guestName_st =  guestTeam.st_name;
							jingcaiInfo.guestName_sb =  guestTeam.sb_name;
							
							JSONObject race_start = AndroidUtils.getJsonObject(race, "race_start");
							diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
							diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
							JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
							diaryInfo.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);
							diaryInfo.status_md = AndroidUtils.getJsonInt(ss, "md", 0);
							
							// is_reverse_dir is read from the race object, not from ss. race_ml
							// repeats the ss ml value already stored in diaryInfo.status_ml.
							jingcaiInfo.is_reverse_dir = AndroidUtils.getJsonInt(race, "is_reverse_dir", 0);
							jingcaiInfo.race_ml =  AndroidUtils.getJsonInt(ss, "ml", 0);
							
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
							// The same RealLiveInfo_L instance is set on both diaryInfo and
							// jingcaiInfo, so a change through one is seen through the other.
							jingcaiInfo.race_data = raceInfo_data;
							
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
							// race_end is likewise one shared instance between the two models.
							jingcaiInfo.race_end = raceInfo_end;
							
							model.jingcaiInfo = jingcaiInfo;
							// Both the pick and its race are kept on the post. pictureVec and
							// leagueInfo stay unset for this shape.
							model.diaryInfo = diaryInfo;
						}else if(model.sync_type.equals("bk_race_comment")){
							// Strict read, as in the jingcai branch: a missing comment object
							// fails the whole page.
							JSONObject comment = subJsonObject.getJSONObject("comment");
							CommentInfo commentInfo = new CommentInfo();
							commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
							commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
							commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
							commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
							commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
							commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
							commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
							// The comment's own add_time is formatted the same way as the post's.
							time = AndroidUtils.getJsonLong(comment, "add_time", 0);
							if(time == 0){
								commentInfo.add_time = "";
							}else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");	
								Date dt = new Date((time - 28800) * (long)1000);
								commentInfo.add_time = sdf.format(dt);
							}
							model.commentInfo = commentInfo;
							
							// The race nested under comment is parsed into diaryInfo with the same
							// field mapping as the other race blocks.
							JSONObject race = AndroidUtils.getJsonObject(comment, "race");
							DiaryInfo_L diaryInfo = new DiaryInfo_L();
							diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
							diaryInfo.league_id = AndroidUtils.getJsonInt(race, "league_id", 0);
							diaryInfo.host_id = AndroidUtils.getJsonInt(race, "host_id", 0);
							diaryInfo.guest_id = AndroidUtils.getJsonInt(race, "guest_id", 0);
							diaryInfo.status = AndroidUtils.getJsonString(race, "status", "");
							diaryInfo.live = AndroidUtils.getJsonInt(race, "lvc", 0);
							diaryInfo.status_num = AndroidUtils.getJsonInt(race, "status_num", 0);
							// Strict read again: a comment race without race_time aborts parsing
							// of the whole reply.
							time = race.getLong("race_time");
							if(time == 0){
								diaryInfo.race_time = "";
							}else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");	
								Date dt = new Date((time - 28800) * (long)1000);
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
							
							// Only diaryInfo and commentInfo are set for comment posts.
							// jingcaiInfo is not touched.
							model.diaryInfo = diaryInfo;
						}else{
						
						// Photo parsing has its own try, so a missing or malformed photos array
						// leaves a partial or empty list instead of failing the page.
						Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
						try{
							// Each photo keeps the f and t strings as picture_f and picture_t.
							JSONArray photos = subJsonObject.getJSONArray("photos");
							for (int j = 0; j < photos.length(); j++) {

								JSONObject tempJsonObject = photos.getJSONObject(j);
								PictureInfo pictureInfo = new PictureInfo();
								pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
								pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
								pictureVec.add(pictureInfo);
							}
						}catch (Exception e) {
						
						}
						model.pictureVec = pictureVec;
						// A league key marks the post with is_liansaizixun 1. Only id and the
						// three names are read here, not the lottery flags or country_id used in
						// race leagues.
						if(subJsonObject.has("league")){
							JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
							LeaguesInfo leaguesInfo = new LeaguesInfo();
							leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
							leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
							leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
							leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
							model.leagueInfo = leaguesInfo;
							model.is_liansaizixun = 1;
						}else{
							// Set to 0 explicitly, so the flag never depends on the model's
							// default.
							model.is_liansaizixun = 0;
						}
						
						}
						// Added only after every branch finishes, so an exception inside a post
						// drops that post and all later ones.
						dongtaiInfoVec.add(model);
					}
				}
			} else {
				// 出错
				result.setIsError(true);
				// A non-200 status uses code 99 with the server's error text, empty when absent,
				// so callers can tell it from the ConnectException case only by the description.
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
		} catch (Exception e) {
			// 出现异常信息的时候设置错误代码与提示信息
			result.setIsError(true);
			// Any exception, from malformed JSON to a missing required key, ends here with the
			// same code and fixed description, and parsed posts before the failure stay in
			// dongtaiInfoVec.
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		// The packet signals success or failure, while the parsed data stays in the public fields.
		return result;
	}

}
