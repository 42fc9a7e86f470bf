/*
 * Requests one feed post by id and turns the JSON reply into a DongTaiInfo held in the public
 * model field. The constructor fixes the token, the post id and the endpoint path,
 * DoBeforeSendData packs the token and id into the request body, and DoResponseData parses the
 * reply. Parsing first fills the fields common to every post: the author, the mentioned users and
 * an optional synced race. It then branches on sync_type: "jingcai" adds a JingCaiInfo with its
 * race, "bk_race_comment" adds a CommentInfo with its race, and any other value reads the photo
 * list. The returned ResultPacket is marked as an error with code "99" when the status is not 200
 * or when parsing throws.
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
 * Only the request body and the response parsing are defined here; the endpoint is built on the
 * _url that RequsetBase provides.
 */
public class Request_QueryDongTaiById extends RequsetBase {

	/**
	 * Session token, sent unchanged as the "token" field of the request body.
	 */
	private String _token;
	/**
	 * Id of the post to load, sent as "dongtai_id"; it is never compared with the id that comes
	 * back in the reply.
	 */
	private int _dongtai_id;
	/**
	 * Result of the latest DoResponseData call. It is replaced by a fresh DongTaiInfo at the start
	 * of each call, so a reference taken earlier keeps the old data. After a parse that throws, it
	 * holds only the fields set before the exception.
	 */
	public DongTaiInfo model;
	
	public Request_QueryDongTaiById(Context context, String token, int dongtai_id) {
		super(context);
		_token = token;
		_dongtai_id = dongtai_id;
		
		// Appends the path to the inherited _url, so the full endpoint depends on the base value
		// that RequsetBase sets.
		_url +="v3/dongtai";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		// A new body object is built on every call, so fields from an earlier request are not
		// carried over.
		_requestJson = new JSONObject();
		try {
			// org.json removes the key when put is given a null value, so a null token sends a
			// body without "token". Any JSONException is swallowed and the partly filled object is
			// still returned.
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);

		} catch (Exception e) {

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		// Only the non-200 branch and the outer catch call setIsError(true); every status-200 path
		// returns this packet untouched.
		ResultPacket result = new ResultPacket();
		this.model = new DongTaiInfo();
		
		try {
			JSONObject jsonObject = new JSONObject(data);
			// org.json getInt throws when "status" is missing or not numeric, which ends in the
			// outer catch, not in the non-200 branch.
			int errorCode = jsonObject.getInt("status");

			if(errorCode==200){
				// Everything from here down to the sync_type checks is parsed for every post type.
				JSONObject subJsonObject = AndroidUtils.getJsonObject(jsonObject, "dongtai");	
				model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
				model.title = AndroidUtils.getJsonString(subJsonObject, "title", "");
				model.dongtai = AndroidUtils.getJsonString(subJsonObject, "dongtai", "");
				model.summary = AndroidUtils.getJsonString(subJsonObject, "summary", "");
				
				// add_time comes in seconds, and 0 becomes an empty string. Any other value is
				// shifted back 28800 seconds, multiplied by 1000 for the millisecond Date
				// constructor and formatted in the device's default time zone. For example, 28860
				// gives Date(60000), which is one minute after the epoch, shown in local time.
				long time = AndroidUtils.getJsonLong(subJsonObject, "add_time", 0);
				if(time==0){
					model.add_time="";
				}else{
					// Each conversion creates its own SimpleDateFormat; that class is not
					// thread-safe, and a local instance shares no state between calls.
					SimpleDateFormat  sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
					Date dt = new Date((time-28800)*1000);  
					model.add_time = sdf.format(dt);
				}
				
				model.comment_cnt = AndroidUtils.getJsonInt(subJsonObject, "comment_cnt", 0);
				model.is_top = AndroidUtils.getJsonInt(subJsonObject, "is_top", 0);
				model.is_toutiao = AndroidUtils.getJsonInt(subJsonObject, "is_toutiao", 0);
				model.sync_type = AndroidUtils.getJsonString(subJsonObject, "sync_type", "");
				model.is_closed = AndroidUtils.getJsonInt(subJsonObject, "is_closed", 0);
				model.is_zhuanti = AndroidUtils.getJsonInt(subJsonObject, "is_zhuanti", 0);
				model.is_quiz = AndroidUtils.getJsonInt(subJsonObject, "is_quiz", 0);

				
				//user
				JSONObject user = subJsonObject.getJSONObject("user");
				// The "user" object above is fetched with org.json getJSONObject, which throws
				// when the key is absent, so a reply without it ends in the "ConnectException"
				// error result.
				model.user_id = AndroidUtils.getJsonInt(user, "user_id",0);
				model.username = AndroidUtils.getJsonString(user, "username", "");
				model.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
				model.is_vip = AndroidUtils.getJsonInt(user, "is_vip",0);
				model.is_followed = AndroidUtils.getJsonInt(user, "is_followed",0);
				model.bangdan_type = AndroidUtils.getJsonString(user, "bangdan_type", "");
				model.bangdan_order = AndroidUtils.getJsonInt(user, "bangdan_order", 0);
				model.bangdan_is_inplay = AndroidUtils.getJsonInt(user, "bangdan_is_inplay", 0);
				
				//at_users
				JSONArray at_users = AndroidUtils.getJsonArray(subJsonObject, "at_users");
				// Only user_id and username are kept for each mentioned user, in the order of the
				// JSON array; an empty array yields an empty Vector.
				Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
				for (int j = 0; j < at_users.length(); j++) {
					JSONObject sub_at_user = at_users.getJSONObject(j);
					FollowerInfo model_at_user = new FollowerInfo();
					model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id",0);
					model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");
					at_userVec.add(model_at_user);
				}
				// The list is assigned even when empty, so at_userVec is set on every status-200
				// path that gets this far.
				model.at_userVec = at_userVec;
				

				// org.json has() checks only that the key exists, so a "race" key holding JSON
				// null still takes this branch.
				if(subJsonObject.has("race")){
					// The flag is set before the race is parsed and the race itself is stored
					// last, so if a nested read throws, the flag stays true while
					// diaryInfo_tongbu_race is left unset.
					model.is_have_tongbu_race = true;
					
					JSONObject tongbu_race = AndroidUtils.getJsonObject(subJsonObject, "race");
					DiaryInfo_L diaryInfo_tongbu_race = new DiaryInfo_L();
					diaryInfo_tongbu_race.id = AndroidUtils.getJsonInt(tongbu_race, "id", 0);
					diaryInfo_tongbu_race.league_id =  AndroidUtils.getJsonInt(tongbu_race, "league_id", 0);
					diaryInfo_tongbu_race.host_id =  AndroidUtils.getJsonInt(tongbu_race, "host_id", 0);
					diaryInfo_tongbu_race.guest_id =  AndroidUtils.getJsonInt(tongbu_race, "guest_id", 0);
					diaryInfo_tongbu_race.status = AndroidUtils.getJsonString(tongbu_race, "status", "");
					// The JSON key "lvc" fills the field live.
					diaryInfo_tongbu_race.live =  AndroidUtils.getJsonInt(tongbu_race, "lvc", 0);
					diaryInfo_tongbu_race.status_num = AndroidUtils.getJsonInt(tongbu_race, "status_num", 0);
					
					// Reuses the time variable with the same seconds-to-text rule as add_time: 0
					// becomes "", otherwise (t − 28800) × 1000 milliseconds, formatted.
					time = AndroidUtils.getJsonLong(tongbu_race, "race_time", 0);
					if(time==0){
						diaryInfo_tongbu_race.race_time="";
					}else{
						SimpleDateFormat  sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
						Date dt = new Date((time-28800)*1000);  
						diaryInfo_tongbu_race.race_time = sdf.format(dt);
					}
					
					diaryInfo_tongbu_race.is_faved = AndroidUtils.getJsonInt(tongbu_race, "is_faved", 0);
					
					//tongbu_race_league
					JSONObject league = AndroidUtils.getJsonObject(tongbu_race, "league");
					LeaguesInfo leaguesInfo = new LeaguesInfo();
					leaguesInfo.id=AndroidUtils.getJsonInt(league, "id", 0);
					leaguesInfo.country_id=AndroidUtils.getJsonInt(league, "country_id", 0);
					leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
					leaguesInfo.standard_name=AndroidUtils.getJsonString(league, "standard_name", "");
					leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
					leaguesInfo.short_name = AndroidUtils.getJsonString(league, "short_name", "");
					// The keys jing_cai, zu_cai and bei_dan fill the fields jingcai, zucai and
					// danchang, so their names differ from the JSON.
					leaguesInfo.jingcai = AndroidUtils.getJsonInt(league, "jing_cai", 0);
					leaguesInfo.zucai = AndroidUtils.getJsonInt(league, "zu_cai", 0);
					leaguesInfo.danchang = AndroidUtils.getJsonInt(league, "bei_dan", 0);
					diaryInfo_tongbu_race.leaguesInfo = leaguesInfo;
					
					
					//tongbu_race_hostTeam
					JSONObject host = AndroidUtils.getJsonObject(tongbu_race, "host");
					TeamInfo hostTeam = new TeamInfo();
					hostTeam.id = AndroidUtils.getJsonInt(host,"id", 0);
					hostTeam.country_id = AndroidUtils.getJsonInt(host,"country_id", 0);
					hostTeam.name = AndroidUtils.getJsonString(host, "name", "");
					// TeamInfo stores "standard_name" in st_name, while LeaguesInfo keeps the name
					// standard_name.
					hostTeam.st_name=AndroidUtils.getJsonString(host, "standard_name", "");
					hostTeam.sb_name=AndroidUtils.getJsonString(host, "sb_name", "");
					hostTeam.initial=AndroidUtils.getJsonString(host, "initial", "");
					hostTeam.focus=AndroidUtils.getJsonInt(host,"focus", 0);
					diaryInfo_tongbu_race.hostTeam = hostTeam;
					
					
					//tongbu_race_guestTeam
					JSONObject guest = AndroidUtils.getJsonObject(tongbu_race, "guest");
					TeamInfo guestTeam = new TeamInfo();
					guestTeam.id = AndroidUtils.getJsonInt(guest,"id", 0);
					guestTeam.country_id = AndroidUtils.getJsonInt(guest,"country_id", 0);
					guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
					guestTeam.st_name=AndroidUtils.getJsonString(guest, "standard_name", "");
					guestTeam.sb_name=AndroidUtils.getJsonString(guest, "sb_name", "");
					guestTeam.initial=AndroidUtils.getJsonString(guest, "initial", "");
					guestTeam.focus=AndroidUtils.getJsonInt(guest,"focus", 0);
					diaryInfo_tongbu_race.guestTeam = guestTeam;
					
					
					//tongbu_race_race_start
					JSONObject race_start = AndroidUtils.getJsonObject(tongbu_race, "race_start");
					// The handicaps fall back to "-", not the "" used for the other strings.
					diaryInfo_tongbu_race.rangfen_handicap = AndroidUtils.getJsonString(race_start,"rangfen_handicap", "-");
					diaryInfo_tongbu_race.daxiao_handicap = AndroidUtils.getJsonString(race_start,"daxiao_handicap", "-");
				
					//ss
					JSONObject ss = AndroidUtils.getJsonObject(tongbu_race, "ss");
					// The keys ml and md from "ss" fill status_ml and status_md.
					diaryInfo_tongbu_race.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);
					diaryInfo_tongbu_race.status_md = AndroidUtils.getJsonInt(ss, "md", 0);
					 
					//tongbu_race_race_data
					JSONObject race_data = AndroidUtils.getJsonObject(tongbu_race, "race_data");
					// race_data and race_end go into two separate RealLiveInfo_L objects that read
					// the same ten keys: the host and guest scores for q1 to q4 and for overtime.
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
					
					//tongbu_race_race_end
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
					
					// The race is attached only after every nested section has been read without
					// throwing.
					model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
				}else{
					// The flag is set explicitly on the fresh model, so callers can check it
					// instead of testing diaryInfo_tongbu_race for null.
					model.is_have_tongbu_race = false;
				}		
				//竞猜
				if(model.sync_type.equals("jingcai")){		
					JSONObject jingcai = AndroidUtils.getJsonObject(subJsonObject, "jingcai");	
					JingCaiInfo jingcaiInfo = new JingCaiInfo();
					jingcaiInfo.id = AndroidUtils.getJsonInt(jingcai, "id", 0);
					jingcaiInfo.race_id = AndroidUtils.getJsonInt(jingcai, "race_id", 0);
					jingcaiInfo.type = AndroidUtils.getJsonString(jingcai, "type", "");
					jingcaiInfo.pankou = AndroidUtils.getJsonString(jingcai, "pankou", "");
					jingcaiInfo.peilv = AndroidUtils.getJsonDouble(jingcai, "peilv", 0);
					jingcaiInfo.peilv_all = AndroidUtils.getJsonString(jingcai, "all_peilv", "");
					jingcaiInfo.yazhu=AndroidUtils.getJsonString(jingcai, "yazhu", "");
					jingcaiInfo.yazhu_coin = AndroidUtils.getJsonInt(jingcai, "yazhu_coin", 0);
					jingcaiInfo.shoufei_coin = AndroidUtils.getJsonInt(jingcai, "shoufei_coin", 0);
					jingcaiInfo.jieguo =AndroidUtils.getJsonString(jingcai, "jieguo", "");
					jingcaiInfo.reason =AndroidUtils.getJsonString(jingcai, "reason", "");
					jingcaiInfo.is_hide_type = AndroidUtils.getJsonInt(jingcai, "is_hide_type", 0);
					// Same seconds-to-text rule as add_time, applied to the prediction's own
					// add_time.
					time = AndroidUtils.getJsonLong(jingcai, "add_time", 0);
					if(time==0){
						jingcaiInfo.add_time="";
					}else{
						SimpleDateFormat  sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
						Date dt = new Date((time-28800)*1000);  
						jingcaiInfo.add_time = sdf.format(dt);
					}
					
					jingcaiInfo.can_view_jingcai = AndroidUtils.getJsonInt(jingcai, "can_view_jingcai", 0);
					// Copies author values already read from "user", so the user section has to
					// stay ahead of this branch.
					jingcaiInfo.photo_url = model.photo_url;
					jingcaiInfo.user_id = model.user_id;
					jingcaiInfo.username = model.username;
					jingcaiInfo.is_vip = model.is_vip;
					
					//竞猜的比赛
					JSONObject race = AndroidUtils.getJsonObject(jingcai, "race");
					DiaryInfo_L diaryInfo = new DiaryInfo_L();
					diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
					diaryInfo.league_id =  AndroidUtils.getJsonInt(race, "league_id", 0);
					diaryInfo.host_id =  AndroidUtils.getJsonInt(race, "host_id", 0);
					diaryInfo.guest_id =  AndroidUtils.getJsonInt(race, "guest_id", 0);
					diaryInfo.status = AndroidUtils.getJsonString(race, "status", "");
					diaryInfo.live =  AndroidUtils.getJsonInt(race, "lvc", 0);
					diaryInfo.status_num = AndroidUtils.getJsonInt(race, "status_num", 0);
					
					// Same conversion rule; a race_time of 0 leaves race_time, and so raceTime
					// below, as "".
					time = AndroidUtils.getJsonLong(race, "race_time", 0);
					if(time==0){
						diaryInfo.race_time="";
					}else{
						SimpleDateFormat  sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
						Date dt = new Date((time-28800)*1000);  
						diaryInfo.race_time = sdf.format(dt);
					}
					// Copies the formatted string, not the raw seconds.
					jingcaiInfo.raceTime = diaryInfo.race_time;
					
					diaryInfo.is_faved = AndroidUtils.getJsonInt(race, "is_faved", 0);
					
					//league
					JSONObject league = AndroidUtils.getJsonObject(race, "league");
					LeaguesInfo leaguesInfo = new LeaguesInfo();
					leaguesInfo.id=AndroidUtils.getJsonInt(league, "id", 0);
					leaguesInfo.country_id=AndroidUtils.getJsonInt(league, "country_id", 0);
					leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
					leaguesInfo.standard_name=AndroidUtils.getJsonString(league, "standard_name", "");
					leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
					leaguesInfo.short_name = AndroidUtils.getJsonString(league, "short_name", "");
					leaguesInfo.jingcai = AndroidUtils.getJsonInt(league, "jing_cai", 0);
					leaguesInfo.zucai = AndroidUtils.getJsonInt(league, "zu_cai", 0);
					leaguesInfo.danchang = AndroidUtils.getJsonInt(league, "bei_dan", 0);
					diaryInfo.leaguesInfo = leaguesInfo;
					// The league names are copied only after leaguesInfo is filled, so moving
					// these lines above the league reads would copy defaults.
					jingcaiInfo.leagueName = leaguesInfo.name;             //联赛名
					jingcaiInfo.leagueName_standard = leaguesInfo.standard_name;
					jingcaiInfo.leagueName_sb = leaguesInfo.sb_name;
					
					
					//hostTeam
					JSONObject host = AndroidUtils.getJsonObject(race, "host");
					TeamInfo hostTeam = new TeamInfo();
					hostTeam.id = AndroidUtils.getJsonInt(host,"id", 0);
					hostTeam.country_id = AndroidUtils.getJsonInt(host,"country_id", 0);
					hostTeam.name = AndroidUtils.getJsonString(host, "name", "");
					hostTeam.st_name=AndroidUtils.getJsonString(host, "standard_name", "");
					hostTeam.sb_name=AndroidUtils.getJsonString(host, "sb_name", "");
					hostTeam.initial=AndroidUtils.getJsonString(host, "initial", "");
					hostTeam.focus=AndroidUtils.getJsonInt(host,"focus", 0);
					diaryInfo.hostTeam = hostTeam;
					// The host names are copied after the host team is parsed, for the same reason
					// as the league names.
					jingcaiInfo.hostName = hostTeam.name;                  //主队队名
					jingcaiInfo.hostName_st = hostTeam.st_name;
					jingcaiInfo.hostName_sb = hostTeam.sb_name;
					
					//guestTeam
					JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
					TeamInfo guestTeam = new TeamInfo();
					guestTeam.id = AndroidUtils.getJsonInt(guest,"id", 0);
					guestTeam.country_id = AndroidUtils.getJsonInt(guest,"country_id", 0);
					guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
					guestTeam.st_name=AndroidUtils.getJsonString(guest, "standard_name", "");
					guestTeam.sb_name=AndroidUtils.getJsonString(guest, "sb_name", "");
					guestTeam.initial=AndroidUtils.getJsonString(guest, "initial", "");
					guestTeam.focus=AndroidUtils.getJsonInt(guest,"focus", 0);
					diaryInfo.guestTeam = guestTeam;
					jingcaiInfo.guestName = guestTeam.name;               //客队队名
					jingcaiInfo.guestName_st = guestTeam.st_name;
					jingcaiInfo.guestName_sb = guestTeam.sb_name;
					
					//race_start
					JSONObject race_start = AndroidUtils.getJsonObject(race, "race_start");
					diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_start,"rangfen_handicap", "-");
					diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_start,"daxiao_handicap", "-");
				
					//ss
					JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
					diaryInfo.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);
					diaryInfo.status_md = AndroidUtils.getJsonInt(ss, "md", 0);
					
					// is_reverse_dir is read from the race object but stored on jingcaiInfo, not
					// on diaryInfo.
					jingcaiInfo.is_reverse_dir = AndroidUtils.getJsonInt(race, "is_reverse_dir", 0);
					 
					//race_data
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
					// diaryInfo and jingcaiInfo get the same RealLiveInfo_L instance, so a change
					// made through one shows through the other; race_end below is shared the same
					// way.
					jingcaiInfo.race_data = raceInfo_data;
					
					//race_end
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
					
					// The prediction path stores jingcaiInfo and diaryInfo but never sets
					// commentInfo or pictureVec.
					model.jingcaiInfo = jingcaiInfo;
					model.diaryInfo = diaryInfo;
					// Returns early, so the comment and photo sections are skipped for this type.
					return result;	
				}
				
				//评论
				if(model.sync_type.equals("bk_race_comment")){		
					// org.json getJSONObject throws when "comment" is absent, turning the whole
					// reply into the "ConnectException" error result.
					JSONObject comment = subJsonObject.getJSONObject("comment");	
					CommentInfo commentInfo = new CommentInfo();
					commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);	
					commentInfo.is_deleted =  AndroidUtils.getJsonInt(comment, "is_deleted", 0);
					commentInfo.race_id =  AndroidUtils.getJsonInt(comment, "race_id", 0);
					commentInfo.reply_to =  AndroidUtils.getJsonInt(comment, "reply_to", 0);
					commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
					commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
					commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");

					// Same seconds-to-text rule, applied to the comment's add_time.
					time = AndroidUtils.getJsonLong(comment, "add_time", 0);
					if(time==0){
						commentInfo.add_time="";
					}else{
						SimpleDateFormat  sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
						Date dt = new Date((time-28800)*1000);  
						commentInfo.add_time = sdf.format(dt);
					}
					// commentInfo is stored before its race is read, so a failure in the race
					// leaves commentInfo set but diaryInfo unset.
					model.commentInfo = commentInfo;
							
					//评论的比赛
					JSONObject race = AndroidUtils.getJsonObject(comment, "race");
					// Same race layout as the prediction branch, but nothing is copied to another
					// object and is_reverse_dir is not read.
					DiaryInfo_L diaryInfo = new DiaryInfo_L();
					diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
					diaryInfo.league_id =  AndroidUtils.getJsonInt(race, "league_id", 0);
					diaryInfo.host_id =  AndroidUtils.getJsonInt(race, "host_id", 0);
					diaryInfo.guest_id =  AndroidUtils.getJsonInt(race, "guest_id", 0);
					diaryInfo.status = AndroidUtils.getJsonString(race, "status", "");
					diaryInfo.live =  AndroidUtils.getJsonInt(race, "lvc", 0);
					diaryInfo.status_num = AndroidUtils.getJsonInt(race, "status_num", 0);
					
					// Same conversion rule for the commented race's start time.
					time = AndroidUtils.getJsonLong(race, "race_time", 0);
					if(time==0){
						diaryInfo.race_time="";
					}else{
						SimpleDateFormat  sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
						Date dt = new Date((time-28800)*1000);  
						diaryInfo.race_time = sdf.format(dt);
					}
					diaryInfo.is_faved = AndroidUtils.getJsonInt(race, "is_faved", 0);
					
					//league
					JSONObject league = AndroidUtils.getJsonObject(race, "league");
					LeaguesInfo leaguesInfo = new LeaguesInfo();
					leaguesInfo.id=AndroidUtils.getJsonInt(league, "id", 0);
					leaguesInfo.country_id=AndroidUtils.getJsonInt(league, "country_id", 0);
					leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
					leaguesInfo.standard_name=AndroidUtils.getJsonString(league, "standard_name", "");
					leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
					leaguesInfo.short_name = AndroidUtils.getJsonString(league, "short_name", "");
					leaguesInfo.jingcai = AndroidUtils.getJsonInt(league, "jing_cai", 0);
					leaguesInfo.zucai = AndroidUtils.getJsonInt(league, "zu_cai", 0);
					leaguesInfo.danchang = AndroidUtils.getJsonInt(league, "bei_dan", 0);
					diaryInfo.leaguesInfo = leaguesInfo;
					
					//hostTeam
					JSONObject host = AndroidUtils.getJsonObject(race, "host");
					TeamInfo hostTeam = new TeamInfo();
					hostTeam.id = AndroidUtils.getJsonInt(host,"id", 0);
					hostTeam.country_id = AndroidUtils.getJsonInt(host,"country_id", 0);
					hostTeam.name = AndroidUtils.getJsonString(host, "name", "");
					hostTeam.st_name=AndroidUtils.getJsonString(host, "standard_name", "");
					hostTeam.sb_name=AndroidUtils.getJsonString(host, "sb_name", "");
					hostTeam.initial=AndroidUtils.getJsonString(host, "initial", "");
					hostTeam.focus=AndroidUtils.getJsonInt(host,"focus", 0);
					diaryInfo.hostTeam = hostTeam;
					
					
					//guestTeam
					JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
					TeamInfo guestTeam = new TeamInfo();
					guestTeam.id = AndroidUtils.getJsonInt(guest,"id", 0);
					guestTeam.country_id = AndroidUtils.getJsonInt(guest,"country_id", 0);
					guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
					guestTeam.st_name=AndroidUtils.getJsonString(guest, "standard_name", "");
					guestTeam.sb_name=AndroidUtils.getJsonString(guest, "sb_name", "");
					guestTeam.initial=AndroidUtils.getJsonString(guest, "initial", "");
					guestTeam.focus=AndroidUtils.getJsonInt(guest,"focus", 0);
					diaryInfo.guestTeam = guestTeam;
					
					//race_start
					JSONObject race_start = AndroidUtils.getJsonObject(race, "race_start");
					diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_start,"rangfen_handicap", "-");
					diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_start,"daxiao_handicap", "-");
				
					//ss
					JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
					diaryInfo.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);
					diaryInfo.status_md = AndroidUtils.getJsonInt(ss, "md", 0);
					
					
					//race_data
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
					// race_data here belongs to diaryInfo alone; no other object references it.
					diaryInfo.race_data = raceInfo_data;
					
					//race_end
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
					
					// The comment path sets commentInfo and diaryInfo, leaving jingcaiInfo and
					// pictureVec unset.
					model.diaryInfo = diaryInfo;
					
					// Returns early, so photos are parsed only for posts that match neither
					// branch.
					return result;	
				}
				
				//正常的动态
				//pictures
				Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();

				// The photo loop has its own try, so a bad entry stops the loop but keeps the
				// pictures read before it, and the call still succeeds. For example, if the third
				// of three entries is not an object, pictureVec holds two items and no error is
				// reported.
				try {
					JSONArray photos = AndroidUtils.getJsonArray(subJsonObject, "photos");
					for (int j = 0; j < photos.length(); j++) {
						JSONObject tempJsonObject = photos.getJSONObject(j);
						PictureInfo pictureInfo = new PictureInfo();
						// The keys "f" and "t" fill picture_f and picture_t.
						pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
						pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
						pictureVec.add(pictureInfo);
					}			
				} catch (Exception e) {
				}
				
				// Assigned even when empty or partly filled, so pictureVec is set on this path.
				model.pictureVec = pictureVec;
				return result;			
			}else{
				// Any status other than 200 is reported with code "99" and the server's "error"
				// text. model keeps the empty DongTaiInfo created at the start.
				result.setIsError(true);
       		 	result.setResultCode("99");
       		 	result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
			
		} catch (Exception e) {
			// Any exception in the outer try, such as malformed JSON, a missing status, or a
			// missing user or comment object, gives code "99" with the fixed text
			// "ConnectException". This is the same code as a server error, so only the description
			// tells the two apart.
			result.setIsError(true);
       		result.setResultCode("99");
       		result.setDescription("ConnectException");
		}
		// Reached only from the non-200 branch or the catch, because every status-200 path has
		// already returned.
		return result;
	}
}
