/*
 * Sends a paged request for the user's comment and mention notifications and turns the JSON reply
 * into NotificationInfo objects. The constructor stores the token and paging values and extends
 * the inherited URL. DoBeforeSendData packs those values into the request body, and DoResponseData
 * parses the server's text into notificationInfoVec and total. Each notification's "type" decides
 * which nested objects are read. For "dongtai" items, the nested "sync_type" then picks one of
 * three sub-parsers. The outcome is reported through a ResultPacket: any status other than 200,
 * and any exception during parsing, both mark it as an error with code "99".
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
import com.jalvevik.dslanqiu.model.NotificationInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.RealLiveInfo_L;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request for one page of notifications. Results come back through the public fields, which
 * callers read after DoResponseData has run.
 */
public class Request_QueryComment_AtMe extends RequsetBase{

	/**
	 * The token and paging values are kept only so that DoBeforeSendData can copy them into the
	 * request JSON; nothing here checks their ranges.
	 */
	private String _token;
	private int _page;
	private int _per_page;
	/**
	 * Replaced by a fresh Vector on every DoResponseData call, so a reference taken before a later
	 * call does not see the new results. If an exception stops parsing, it keeps the notifications
	 * added before the failure.
	 */
	public Vector<NotificationInfo> notificationInfoVec;
	/**
	 * Assigned only on the status-200 path, so after an error reply it still holds the value from
	 * an earlier successful parse, or 0 if there was none.
	 */
	public int total;
	/**
	 * The token, page and per_page are stored as given, and the endpoint path is added to the URL
	 * prepared by the base constructor.
	 */
	public Request_QueryComment_AtMe(Context context,String token,int page,int per_page) {
		super(context);
		_token = token;
		_page = page;
		_per_page = per_page;
		// This is a plain append to whatever _url holds after super(context), so each new instance
		// adds the path exactly once.
		_url = _url + "v3/user/notification/comment_at";
	}
	
	/**
	 * Builds the request body from the three stored values. It also assigns it to the inherited
	 * _requestJson field, as well as returning it.
	 */
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		// The catch below is empty, so if a put fails, the object is returned holding only the
		// keys added before the failure.
		try{
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		}catch(Exception e)
		{
			
		}
		return _requestJson;
	}

	/**
	 * Parses the reply text into notificationInfoVec and total and returns a ResultPacket.
	 * Malformed JSON, a missing "status", or a missing key that is read with a throwing org.json
	 * getter all end in the outer catch. That path reports code "99" with description
	 * "ConnectException", so a parse failure cannot be told apart from a network failure by the
	 * packet alone.
	 */
	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// The Vector is created before any parsing, so callers get an empty, non-null collection
		// even when the reply is an error or fails to parse.
		notificationInfoVec = new Vector<NotificationInfo>();
		SimpleDateFormat sdf;
		JSONObject user_dongtai;
		try{
			
			JSONObject jsonObject = new JSONObject(data);
			// getInt throws if "status" is absent or is not a number, which sends control to the
			// outer catch rather than the status check below.
			int errorCode = jsonObject.getInt("status");
			if(errorCode!=200)
			{
				// A server-reported error also uses code "99", but its description comes from the
				// reply's "error" field, with an empty fallback.
				result.setIsError(true);
				result.setResultCode("99");
				String des = AndroidUtils.getJsonString(jsonObject,"error", "");
				result.setDescription(des);
			}
			else
			{
				long time;
				Date dt;
				// If "total" is 0 or missing, the "notifications" array is never read and the
				// Vector stays empty.
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				if(total>0)
				{
					// Unlike the helper reads, getJSONArray throws when "notifications" is
					// missing. When total is positive, that absence fails the whole response.
					JSONArray notifications = jsonObject.getJSONArray("notifications");
					// The loop runs over the array's actual length, not over total. Total is
					// stored only as a count and does not limit or check the items parsed.
					for(int i=0;i<notifications.length();i++)
					{
						NotificationInfo model = new NotificationInfo();
						JSONObject subObject = notifications.getJSONObject(i);
						model.id = AndroidUtils.getJsonInt(subObject, "id", 0);
						model.user_id = AndroidUtils.getJsonInt(subObject, "user_id", 0);
						model.type = AndroidUtils.getJsonString(subObject, "type", "");
						// Timestamps are read as seconds. A value of 0 (also the fallback when the
						// key is missing) becomes an empty string instead of a formatted date.
						time = AndroidUtils.getJsonLong(subObject, "add_time", 0);
						if(time==0)
						{
							model.add_time = "";
						}
						else
						{
							// SimpleDateFormat(String) uses the device's default time zone. For
							// example, add_time 86400 becomes (86400-28800)*1000 = 57,600,000 ms,
							// which a UTC device formats as 1970/01/01 16:00:00. The same
							// conversion is repeated for every timestamp below.
							sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							// timestamps are in seconds; shifted back 8 hours before formatting
							dt = new Date((time-28800)*1000);
							model.add_time = sdf.format(dt);
						}
						// Both comment types get a CommentInfo from the shared JsonUtils parser. A
						// "dongtai_at" notification gets no commentInfo, only the dongtai object
						// further down.
						if(model.type.equals("race_comment")||model.type.equals("dongtai_comment"))
						{
							CommentInfo commentInfo = JsonUtils.GetCommentInfoByJson(AndroidUtils.getJsonObject(subObject, "comment"));
							model.commentInfo = commentInfo;
						}
						// A "race_comment" notification carries a summary race object, of which
						// only ids and names are kept. No timestamp or score is read here.
						if(model.type.equals("race_comment"))
						{
							JSONObject race = AndroidUtils.getJsonObject(subObject, "race");
							ScoreInfo_L scoreInfo_L = new ScoreInfo_L();
							scoreInfo_L.id = AndroidUtils.getJsonInt(race, "id", 0);
							JSONObject league = AndroidUtils.getJsonObject(race, "league");
							scoreInfo_L.leagueId = AndroidUtils.getJsonInt(league, "id", 0);
							scoreInfo_L.leagueFullName = AndroidUtils.getJsonString(league, "name", "");
							scoreInfo_L.leagueName = AndroidUtils.getJsonString(league, "short_name", "");
							JSONObject host = AndroidUtils.getJsonObject(race, "host");
							scoreInfo_L.host_id = AndroidUtils.getJsonInt(host, "id", 0);
							scoreInfo_L.host_name = AndroidUtils.getJsonString(host, "name", "");
							JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
							scoreInfo_L.guest_id = AndroidUtils.getJsonInt(guest, "id", 0);
							scoreInfo_L.guest_name = AndroidUtils.getJsonString(guest, "name", "");
							model.scoreInfo_l = scoreInfo_L;
						}
						else if(model.type.equals("dongtai_comment")||model.type.equals("dongtai_at"))
						{
							// Shared by "dongtai_comment" and "dongtai_at". The nested object is
							// read with getJSONObject, so a notification of either type without
							// "dongtai" aborts the whole parse. Any other type leaves both
							// scoreInfo_l and dongtaiInfo unset.
							JSONObject dongtai = subObject.getJSONObject("dongtai");
							DongTaiInfo dongtaiInfo = new DongTaiInfo();
							dongtaiInfo.id = AndroidUtils.getJsonInt(dongtai, "id", 0);
							dongtaiInfo.title = AndroidUtils.getJsonString(dongtai, "title", "");
							dongtaiInfo.dongtai = AndroidUtils.getJsonString(dongtai, "dongtai", "");
							dongtaiInfo.is_deleted = AndroidUtils.getJsonInt(dongtai, "is_deleted", 0);
							dongtaiInfo.sync_type = AndroidUtils.getJsonString(dongtai, "sync_type", "");
							dongtaiInfo.is_quiz = AndroidUtils.getJsonInt(dongtai, "is_quiz", 0);
							
							dongtaiInfo.is_zhuanti = AndroidUtils.getJsonInt(dongtai, "is_zhuanti", 0);
							time = AndroidUtils.getJsonLong(dongtai, "add_time",0);
							if(time==0)
							{
								dongtaiInfo.add_time = "";
							}
							else
							{
								sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								dt = new Date((time-28800)*1000);
								dongtaiInfo.add_time = sdf.format(dt);
							}
							dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtai, "comment_cnt", 0);
							// The poster's "user" object is required in the same way. Its user_id,
							// username and photo_url must be read before the "jingcai" branch
							// copies them into jingcaiInfo.
							user_dongtai = dongtai.getJSONObject("user");
							dongtaiInfo.user_id = AndroidUtils.getJsonInt(user_dongtai, "user_id", 0);
							dongtaiInfo.username = AndroidUtils.getJsonString(user_dongtai, "username", "");
							dongtaiInfo.photo_url = AndroidUtils.getJsonString(user_dongtai, "photo_url", "");
							dongtaiInfo.is_followed = AndroidUtils.getJsonInt(user_dongtai, "is_followed", 0);
							dongtaiInfo.bangdan_type = AndroidUtils.getJsonString(user_dongtai, "bangdan_type", "");
							dongtaiInfo.bangdan_order = AndroidUtils.getJsonInt(user_dongtai, "bangdan_order", 0);
							
							// Each mentioned user keeps only user_id and username. The list is
							// built in array order and assigned whatever the sync_type.
							JSONArray at_users = AndroidUtils.getJsonArray(dongtai, "at_users");
							Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
							for(int j=0;j<at_users.length();j++)
							{
								JSONObject sub_at_user = at_users.getJSONObject(j);
								FollowerInfo model_at_user = new FollowerInfo();
								model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
								model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");
								at_userVec.add(model_at_user);
							}
							
							dongtaiInfo.at_userVec = at_userVec;
							// sync_type picks how much of the nested payload is parsed: "jingcai"
							// fills jingcaiInfo and diaryInfo, "race_comment" fills commentInfo
							// and diaryInfo, and anything else, including an empty value, only
							// collects photos.
							if(dongtaiInfo.sync_type.equals("jingcai"))
							{
								JSONObject jingcai = AndroidUtils.getJsonObject(dongtai, "jingcai");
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
								// The "jingcai" entry has its own add_time, converted with the
								// same rule as the notification's, so the two can differ.
								time = AndroidUtils.getJsonLong(jingcai, "add_time", 0);
								
								if(time==0)
								{
									jingcaiInfo.add_time = "";
								}
								else
								{
									sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									dt = new Date((time-28800)*1000);
									jingcaiInfo.add_time = sdf.format(dt);
								}
								
								jingcaiInfo.can_view_jingcai = AndroidUtils.getJsonInt(jingcai, "can_view_jingcai", 0);
								
								// jingcaiInfo is given the poster's identity taken from
								// dongtaiInfo. It is not read from the "jingcai" JSON, which lets
								// it show its author without a second lookup.
								jingcaiInfo.photo_url = dongtaiInfo.photo_url;
								jingcaiInfo.user_id = dongtaiInfo.user_id;
								jingcaiInfo.username = dongtaiInfo.username;
								
								JSONObject race = AndroidUtils.getJsonObject(jingcai, "race");
								DiaryInfo_L diaryInfo = new DiaryInfo_L();
								
								diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
								diaryInfo.league_id = AndroidUtils.getJsonInt(race, "league_id", 0);
								diaryInfo.host_id = AndroidUtils.getJsonInt(race, "host_id", 0);
								diaryInfo.guest_id = AndroidUtils.getJsonInt(race, "guest_id", 0);
								diaryInfo.status = AndroidUtils.getJsonString(race, "status", "");
								diaryInfo.live = AndroidUtils.getJsonInt(race, "lvc", 0);
								diaryInfo.status_num = AndroidUtils.getJsonInt(race, "status_num", 0);
								// Here race_time is read with getLong, which throws if the key is
								// missing. The "race_comment" branch reads the same field with a
								// fallback of 0 instead.
								time = race.getLong("race_time");
								if(time==0)
								{
									diaryInfo.race_time = "";
								}
								else
								{
									sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									dt = new Date((time-28800)*1000);
									diaryInfo.race_time = sdf.format(dt);
								}
								// Copied after the conversion above, so jingcaiInfo.raceTime
								// always matches diaryInfo.race_time, including the empty string
								// when the time is 0.
								jingcaiInfo.raceTime = diaryInfo.race_time;
								diaryInfo.is_faved = AndroidUtils.getJsonInt(race, "is_faved", 0);
								
								JSONObject league = AndroidUtils.getJsonObject(race, "league");
								LeaguesInfo leaguesInfo = new LeaguesInfo();
								leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
								leaguesInfo.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);
								leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
								leaguesInfo.short_name = AndroidUtils.getJsonString(league, "short_name", "");
								leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
								leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
								leaguesInfo.jingcai = AndroidUtils.getJsonInt(league, "jing_cai", 0);
								leaguesInfo.zucai = AndroidUtils.getJsonInt(league, "zu_cai", 0);
								leaguesInfo.danchang = AndroidUtils.getJsonInt(league, "bei_dan", 0);
								diaryInfo.leaguesInfo = leaguesInfo;
								// jingcaiInfo keeps its own copies of the league and team names in
								// three variants (name, standard, sb). It does not refer to
								// diaryInfo for them.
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
								
								// race_start must exist (getJSONObject throws). Within it, the two
								// handicap values fall back to "-" rather than to an empty string.
								JSONObject race_start = race.getJSONObject("race_start");
								diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
								diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
								
								// is_reverse_dir is read from the race object but stored on
								// jingcaiInfo, not diaryInfo. Likewise "ml" comes from the race's
								// "ss" sub-object.
								jingcaiInfo.is_reverse_dir = AndroidUtils.getJsonInt(race, "is_reverse_dir", 0);
								JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
								jingcaiInfo.race_ml = AndroidUtils.getJsonInt(ss, "ml", 0);
								
								// race_data and race_end hold the same ten per-quarter and
								// overtime fields. In this branch both are attached to
								// jingcaiInfo, whereas the "race_comment" branch attaches them to
								// diaryInfo.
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
								jingcaiInfo.race_end = raceInfo_end;
								// Both objects are attached only once all reads have succeeded, so
								// a throw part-way leaves this dongtaiInfo without jingcaiInfo or
								// diaryInfo. It is then discarded along with the rest of the
								// parse.
								dongtaiInfo.jingcaiInfo = jingcaiInfo;
								dongtaiInfo.diaryInfo = diaryInfo;
							}
							else if(dongtaiInfo.sync_type.equals("race_comment"))
							{
								// This branch parses the nested comment field by field instead of
								// through JsonUtils.GetCommentInfoByJson, keeping race_score and
								// race_status. getJSONObject makes "comment" mandatory here.
								JSONObject comment = dongtai.getJSONObject("comment");
								
								CommentInfo commentInfo = new CommentInfo(); 
								commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
								commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
								commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
								commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
								
								commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
								time = AndroidUtils.getJsonLong(comment, "add_time", 0);
								if(time==0)
								{
									commentInfo.add_time = "";
								}
								else
								{
									sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									dt = new Date((time-28800)*1000);
									commentInfo.add_time = sdf.format(dt);
								}
								commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
								commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
								dongtaiInfo.commentInfo = commentInfo;
								
								
								// The race lives inside the comment, not directly under the
								// dongtai. It is read into a DiaryInfo_L with the same field names
								// as the "jingcai" branch.
								JSONObject race = AndroidUtils.getJsonObject(comment, "race");
								DiaryInfo_L diaryInfo = new DiaryInfo_L();  
								
								diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
								diaryInfo.league_id = AndroidUtils.getJsonInt(race, "league_id", 0);
								diaryInfo.host_id = AndroidUtils.getJsonInt(race, "host_id", 0);
								diaryInfo.guest_id = AndroidUtils.getJsonInt(race, "guest_id", 0);
								
								diaryInfo.status = AndroidUtils.getJsonString(race, "status", "");
								diaryInfo.live = AndroidUtils.getJsonInt(race, "lvc", 0);
								

								diaryInfo.status_num = AndroidUtils.getJsonInt(race, "status_num", 0);
								// Missing race_time becomes 0 here and so an empty string, where
								// the "jingcai" branch would throw.
								time = AndroidUtils.getJsonLong(race, "race_time", 0);
								if(time==0)
								{
									diaryInfo.race_time = "";
								}
								else
								{
									sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									dt = new Date((time-28800)*1000);
									diaryInfo.race_time = sdf.format(dt);
								}
								
								diaryInfo.is_faved = AndroidUtils.getJsonInt(race, "is_faved", 0);
								
								// Compared with the "jingcai" branch, the league here skips
								// standard_name and sb_name, and the teams below skip the standard
								// and sb names.
								JSONObject league = AndroidUtils.getJsonObject(race, "league");
								LeaguesInfo leaguesInfo = new LeaguesInfo();
								leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
								leaguesInfo.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);
								leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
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
								hostTeam.initial = AndroidUtils.getJsonString(host, "initial", "");
								hostTeam.focus = AndroidUtils.getJsonInt(host, "focus", 0);
								diaryInfo.hostTeam = hostTeam;
								
								JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
								TeamInfo guestTeam = new TeamInfo();
								guestTeam.id = AndroidUtils.getJsonInt(guest, "id", 0);
								guestTeam.country_id = AndroidUtils.getJsonInt(guest, "country_id", 0);
								guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
								guestTeam.initial = AndroidUtils.getJsonString(guest, "initial", "");
								guestTeam.focus = AndroidUtils.getJsonInt(guest, "focus", 0);
								diaryInfo.guestTeam = guestTeam;
								
								JSONObject race_start = race.getJSONObject("race_start");
								diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
								diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
								
								// Quarter scores for the finished race (race_end) and for the live
								// data (race_data) are attached to diaryInfo, in that order.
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
								dongtaiInfo.diaryInfo = diaryInfo;
								
							}
							
							else
							{
								// The fallback branch covers every other sync_type. Its own try
								// means a bad or missing "photos" array never fails the
								// notification.
								JSONArray photos;
								Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
								// If an entry fails, the pictures parsed before it are kept and
								// the rest are silently dropped.
								try{
									photos = AndroidUtils.getJsonArray(dongtai, "photos");
									for(int j=0;j<photos.length();j++)
									{
										JSONObject tempJsonObject = photos.getJSONObject(j);
										PictureInfo pictureInfo = new PictureInfo();
										pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
										pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
										pictureVec.add(pictureInfo);
									}
								}catch(Exception e)
								{
									
								}
								// pictureVec is assigned even when empty, so for this sync_type it
								// is a non-null Vector.
								dongtaiInfo.pictureVec = pictureVec;
							}
							
							// dongtaiInfo is attached only after its sub-branch finishes, so a
							// notification never holds a half-built dongtai.
							model.dongtaiInfo = dongtaiInfo;					
						}
						
						// Notifications are added in reply order, and each one is added only after
						// all its nested reads have succeeded.
						notificationInfoVec.add(model);
					}
				}
			}
		}catch (Exception e)
		{
			// Reached by any exception in the parse, including ones from a single malformed
			// notification. It does not clear notificationInfoVec, so entries already added remain
			// available to the caller.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		
		// On success the packet is returned exactly as constructed, with only the error path
		// setting it. The parsed data is carried in the public fields, not in the packet.
		return result;
	}

}
