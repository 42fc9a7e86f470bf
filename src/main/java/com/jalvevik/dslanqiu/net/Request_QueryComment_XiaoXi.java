/*
 * Builds a paged request for the user's comment notifications and turns the server's JSON reply
 * into NotificationInfo objects. The constructor stores the token, page and page size and appends
 * the endpoint path to the inherited _url. DoBeforeSendData packs those three values into
 * _requestJson. DoResponseData parses a reply string, fills the public notificationInfoVec and
 * total fields, and returns a ResultPacket whose error flag marks failure. Each notification holds
 * a comment plus, by its type, either a race summary or a dongtai post, and the post may in turn
 * embed a jingcai entry, a race comment with race data, or photos.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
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

//消息列表

public class Request_QueryComment_XiaoXi extends RequsetBase
{
	/**
	 * Session token sent as the "token" request field; it is stored as given and never checked
	 * here.
	 */
	private String _token;
	/**
	 * Page number sent as "page"; the server decides whether pages count from 0 or 1.
	 */
	private int _page;
	/**
	 * Number of notifications asked for per page, sent as "per_page".
	 */
	private int _per_page;
	/**
	 * Parsed notifications in the order the server's array lists them. It stays null until
	 * DoResponseData runs, and each call replaces it with a new vector.
	 */
	public 	Vector<NotificationInfo> notificationInfoVec;	
	/**
	 * Notification count reported by the server's "total" field, or 0 when that field is absent.
	 * This can be larger than the number of items on one page.
	 */
	public int total;	
	
	/**
	 * Stores the paging arguments for DoBeforeSendData and builds the endpoint URL. No request is
	 * sent here.
	 */
	public Request_QueryComment_XiaoXi(Context Context,String token,int page,int per_page)
	{
		super(Context);
		_token = token;
		_page = page;
		_per_page = per_page;
		// Appends the path to whatever base the superclass put in _url, so the base must end with
		// a slash for the path to join correctly.
		_url = _url + "v3/user/notification/comment";
	}
	

	/**
	 * Builds a new request body on every call from the values saved by the constructor and returns
	 * that same object, which is also kept in _requestJson.
	 */
	@Override
	public JSONObject DoBeforeSendData() 
	{
		
		_requestJson = new JSONObject();
		// Any exception from put is ignored, so the object is returned holding whichever keys were
		// added before the failure.
		try{
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		}catch(Exception e){
			
		}

		return _requestJson;
	}
	

	/**
	 * Parses one response string. A status other than 200 returns an error packet carrying the
	 * server's "error" text. Any exception during parsing returns an error packet described as
	 * "ConnectException". On success the packet is returned without its error flag being set here,
	 * and notificationInfoVec holds the items.
	 */
	@Override
	public ResultPacket DoResponseData(String responseStr) 
	{
		ResultPacket result = new ResultPacket();
		// Created before parsing starts, so even a failed call leaves an empty vector rather than
		// the previous call's results.
		notificationInfoVec = new Vector<NotificationInfo>();
		Date dt;
		SimpleDateFormat sdf;
		try
		{
			JSONObject json = new JSONObject(responseStr);
			// getInt throws when "status" is missing or not numeric, and the outer catch turns
			// that into the generic error packet.
			int errorCode = json.getInt("status");

			
			// Result code "99" is used for both server-reported errors and parse failures; only
			// the description tells them apart.
			if (errorCode != 200)
			{
				result.setIsError(true);
				result.setResultCode("99");
				String error =  AndroidUtils.getJsonString(json,"error", "");						
				result.setDescription(error);
				return result;
			}
			else
			{
				// total gates the loop: when it is 0 the array is not read at all, and the vector
				// stays empty even if "notifications" has entries.
				total = AndroidUtils.getJsonInt(json,"total", 0);
				
				if (total > 0)
				{
					//返回了记录
					JSONArray jsonArray = AndroidUtils.getJsonArray(json,"notifications");

					// Items are appended in array order. An exception on any item aborts the whole
					// parse, and the items already added stay in the vector while the method still
					// returns the error packet.
					for (int i = 0; i < jsonArray.length(); i++)
					{
						NotificationInfo model = new NotificationInfo();
						JSONObject subObject = jsonArray.getJSONObject(i);
						
						// Missing numeric fields default to 0 and missing strings to "", so
						// callers cannot tell an absent value from a real zero or empty value.
						model.id = AndroidUtils.getJsonInt(subObject,"id", 0);
						model.user_id = AndroidUtils.getJsonInt(subObject,"user_id", 0);
						model.type = AndroidUtils.getJsonString(subObject,"type", "");  	
												
						//时间戳减去8小时(28800秒)后格式化
						long time = AndroidUtils.getJsonLong(subObject,"add_time", 0);
						// A zero timestamp, including a missing "add_time", is shown as an empty
						// string instead of a 1970 date.
						if (time == 0)
						{
							model.add_time = "";
						}
						else
						{			
							// A new formatter is made for each timestamp and formats in the
							// device's default time zone.
							sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							// Seconds become milliseconds after the shift. For example, time
							// 1000028800 gives (1000028800 - 28800) * 1000 = 1000000000000 ms.
							dt = new Date((time - 28800) * 1000);
							model.add_time = sdf.format(dt);
						}
						
						// The top-level comment is decoded by the shared JsonUtils helper for
						// every notification type, not only for the two types handled below.
						CommentInfo commentInfo = JsonUtils.GetCommentInfoByJson(AndroidUtils.getJsonObject(subObject,"comment"));
						model.commentInfo = commentInfo;
						// Only "race_comment" and "dongtai_comment" attach extra data. Any other
						// type keeps only id, user_id, type, time and comment, and both
						// scoreInfo_l and dongtaiInfo are left unset.
						if(model.type.equals("race_comment"))
						{
							JSONObject race = AndroidUtils.getJsonObject(subObject,"race");
							ScoreInfo_L scoreInfo_L = new ScoreInfo_L();
							// Only ids and names are read for the race, league and teams here;
							// scores and times are not part of this summary.
							scoreInfo_L.id = AndroidUtils.getJsonInt(race,"id", 0);						
										
							JSONObject league = AndroidUtils.getJsonObject(race,"league");
							scoreInfo_L.leagueId = AndroidUtils.getJsonInt(league, "id", 0);
							scoreInfo_L.leagueFullName = AndroidUtils.getJsonString(league, "name", "");
							// The league's short_name fills leagueName, and its full name goes to
							// leagueFullName.
							scoreInfo_L.leagueName = AndroidUtils.getJsonString(league, "short_name", ""); 	
									
							JSONObject host = AndroidUtils.getJsonObject(race,"host");
							scoreInfo_L.host_id = AndroidUtils.getJsonInt(host, "id", 0);
							scoreInfo_L.host_name = AndroidUtils.getJsonString(host, "name", "");
							
							JSONObject guest = AndroidUtils.getJsonObject(race,"guest");
							scoreInfo_L.guest_id = AndroidUtils.getJsonInt(guest, "id", 0);
							scoreInfo_L.guest_name = AndroidUtils.getJsonString(guest, "name", "");
							// The summary is attached only after all of its fields have been read,
							// so a failure part way through never leaves a half-filled race on the
							// model.
							model.scoreInfo_l = scoreInfo_L;
						}
						else if(model.type.equals("dongtai_comment"))
						{
							// The post's sync_type chooses what else is decoded below: a jingcai
							// entry, a race comment, or a photo list for any other value,
							// including an empty one.
							JSONObject dongtai = AndroidUtils.getJsonObject(subObject,"dongtai");
							DongTaiInfo dongtaiInfo = new DongTaiInfo();
							
							dongtaiInfo.id = AndroidUtils.getJsonInt(dongtai,"id", 0);
							dongtaiInfo.title = AndroidUtils.getJsonString(dongtai,"title", "");
							dongtaiInfo.dongtai = AndroidUtils.getJsonString(dongtai,"dongtai", "");						
							dongtaiInfo.is_deleted = AndroidUtils.getJsonInt(dongtai,"is_deleted", 0);
							dongtaiInfo.sync_type = AndroidUtils.getJsonString(dongtai,"sync_type", "");	
							dongtaiInfo.is_quiz = AndroidUtils.getJsonInt(dongtai,"is_quiz", 0);   
							dongtaiInfo.is_zhuanti = AndroidUtils.getJsonInt(dongtai,"is_zhuanti", 0);   
												
							// The shared time variable is reused for each nested timestamp, so
							// each one must be read fresh right before its own zero check.
							time = AndroidUtils.getJsonLong(dongtai,"add_time", 0);
							if (time == 0)
							{
								dongtaiInfo.add_time = "";
							}
							else
							{			
								sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								dt = new Date((time - 28800) * 1000);
								dongtaiInfo.add_time = sdf.format(dt);
							}
							
							dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtai,"comment_cnt", 0);
							
							JSONObject user_dongtai = AndroidUtils.getJsonObject(dongtai,"user");
							// Author fields come from the nested "user" object rather than from
							// the post itself.
							dongtaiInfo.user_id = AndroidUtils.getJsonInt(user_dongtai,"user_id", 0);
							dongtaiInfo.username = AndroidUtils.getJsonString(user_dongtai,"username", "");
							dongtaiInfo.photo_url = AndroidUtils.getJsonString(user_dongtai,"photo_url", "");
							dongtaiInfo.is_followed = AndroidUtils.getJsonInt(user_dongtai,"is_followed", 0);
							dongtaiInfo.bangdan_type = AndroidUtils.getJsonString(user_dongtai,"bangdan_type", "");
							dongtaiInfo.bangdan_order = AndroidUtils.getJsonInt(user_dongtai,"bangdan_order", 0);
						
							
							// String.equals is used on sync_type, which is safe only because a
							// missing value defaults to "" and is never null.
							if(dongtaiInfo.sync_type.equals("jingcai"))
							{
								JSONObject jingcai = AndroidUtils.getJsonObject(dongtai,"jingcai");
								JingCaiInfo jingcaiInfo = new JingCaiInfo();
								
								jingcaiInfo.id = AndroidUtils.getJsonInt(jingcai,"id", 0);
								jingcaiInfo.race_id = AndroidUtils.getJsonInt(jingcai,"race_id", 0);
								jingcaiInfo.type = AndroidUtils.getJsonString(jingcai,"type", "");
								
								jingcaiInfo.pankou = AndroidUtils.getJsonString(jingcai,"pankou", "");
								// peilv is read as a double, while the full odds list all_peilv is
								// kept as a raw string.
								jingcaiInfo.peilv = AndroidUtils.getJsonDouble(jingcai,"peilv", 0.0);
								jingcaiInfo.peilv_all = AndroidUtils.getJsonString(jingcai,"all_peilv", "");
								jingcaiInfo.yazhu = AndroidUtils.getJsonString(jingcai,"yazhu", "");
								jingcaiInfo.yazhu_coin = AndroidUtils.getJsonInt(jingcai,"yazhu_coin", 0);
								jingcaiInfo.shoufei_coin = AndroidUtils.getJsonInt(jingcai,"shoufei_coin", 0);
								jingcaiInfo.jieguo = AndroidUtils.getJsonString(jingcai,"jieguo", "");
								jingcaiInfo.reason = AndroidUtils.getJsonString(jingcai,"reason", "");
								jingcaiInfo.is_hide_type = AndroidUtils.getJsonInt(jingcai,"is_hide_type", 0); 
								
								time = AndroidUtils.getJsonLong(jingcai,"add_time", 0);
								if (time == 0)
								{
									jingcaiInfo.add_time = "";
								}
								else
								{			
									sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									dt = new Date((time - 28800) * 1000);
									jingcaiInfo.add_time = sdf.format(dt);
								}
								
								jingcaiInfo.can_view_jingcai = AndroidUtils.getJsonInt(jingcai,"can_view_jingcai", 0);
								
								// The jingcai entry has no author fields of its own, so it copies
								// them from the post just decoded; this must stay after the user
								// fields are read.
								jingcaiInfo.photo_url = dongtaiInfo.photo_url;
								jingcaiInfo.user_id = dongtaiInfo.user_id;
								jingcaiInfo.username = dongtaiInfo.username;
								
								//race
								JSONObject race = AndroidUtils.getJsonObject(jingcai,"race");
								
								// Race details are built into a DiaryInfo_L and attached to the
								// post, and some of them are also copied as flat strings onto
								// jingcaiInfo.
								DiaryInfo_L diaryInfo = new DiaryInfo_L();
								diaryInfo.id = AndroidUtils.getJsonInt(race,"id", 0);
								
								diaryInfo.league_id = AndroidUtils.getJsonInt(race,"league_id", 0);
								diaryInfo.host_id = AndroidUtils.getJsonInt(race,"host_id", 0);
								diaryInfo.guest_id = AndroidUtils.getJsonInt(race,"guest_id", 0);
								diaryInfo.status = AndroidUtils.getJsonString(race,"status", "");
								diaryInfo.live = AndroidUtils.getJsonInt(race,"lvc", 0);
								diaryInfo.status_num = AndroidUtils.getJsonInt(race,"status_num", 0);
								
								// race_time is read with a 0 default here, so a missing value
								// gives an empty string rather than an exception.
								time = AndroidUtils.getJsonLong(race,"race_time", 0);		
								if (time == 0)
								{
									diaryInfo.race_time = "";
								}
								else
								{			
									sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									dt = new Date((time - 28800) * 1000);
									diaryInfo.race_time = sdf.format(dt);
								}
								// Copied only after race_time has been formatted, so the two
								// fields always hold the same text.
								jingcaiInfo.raceTime = diaryInfo.race_time;//消息列表中赛事时间
								
								diaryInfo.is_faved = AndroidUtils.getJsonInt(race,"is_faved", 0);
								
								//league
								JSONObject league = AndroidUtils.getJsonObject(race,"league");
								LeaguesInfo leaguesInfo = new LeaguesInfo();
								leaguesInfo.id = AndroidUtils.getJsonInt(league,"id", 0);
								leaguesInfo.country_id = AndroidUtils.getJsonInt(league,"country_id", 0);
								leaguesInfo.name = AndroidUtils.getJsonString(league,"name", "");
								leaguesInfo.short_name = AndroidUtils.getJsonString(league,"short_name", "");
								leaguesInfo.standard_name = AndroidUtils.getJsonString(league,"standard_name", "");
								leaguesInfo.sb_name = AndroidUtils.getJsonString(league,"sb_name", "");
								
								// The JSON keys jing_cai, zu_cai and bei_dan map to the fields
								// jingcai, zucai and danchang.
								leaguesInfo.jingcai = AndroidUtils.getJsonInt(league,"jing_cai", 0);
								leaguesInfo.zucai = AndroidUtils.getJsonInt(league,"zu_cai", 0);
								leaguesInfo.danchang = AndroidUtils.getJsonInt(league,"bei_dan", 0);
								
								diaryInfo.leaguesInfo = leaguesInfo;
								// League and team names are copied in three name forms so
								// jingcaiInfo can be shown without going through diaryInfo.
								jingcaiInfo.leagueName = leaguesInfo.name;
								jingcaiInfo.leagueName_standard = leaguesInfo.standard_name;
								jingcaiInfo.leagueName_sb = leaguesInfo.sb_name;
								
								//host
								JSONObject host = AndroidUtils.getJsonObject(race,"host");
								TeamInfo hostTeam = new TeamInfo();
								hostTeam.id = AndroidUtils.getJsonInt(host,"id", 0);
								hostTeam.country_id = AndroidUtils.getJsonInt(host,"country_id", 0);
								hostTeam.name = AndroidUtils.getJsonString(host,"name", "");
								hostTeam.st_name = AndroidUtils.getJsonString(host,"standard_name", "");
								hostTeam.sb_name = AndroidUtils.getJsonString(host,"sb_name", "");
								hostTeam.initial = AndroidUtils.getJsonString(host,"initial", "");	
								hostTeam.focus  = AndroidUtils.getJsonInt(host,"focus", 0);
								diaryInfo.hostTeam = hostTeam;
								jingcaiInfo.hostName = hostTeam.name;
								jingcaiInfo.hostName_st = hostTeam.st_name;
								jingcaiInfo.hostName_sb = hostTeam.sb_name;//消息列表中赛事球队所有简称信息
								
								//guest
								JSONObject guest = AndroidUtils.getJsonObject(race,"guest");
								TeamInfo guestTeam = new TeamInfo();
								guestTeam.id = AndroidUtils.getJsonInt(guest,"id", 0);
								guestTeam.country_id  = AndroidUtils.getJsonInt(guest,"country_id", 0);
								guestTeam.name = AndroidUtils.getJsonString(guest,"name", "");		
								guestTeam.st_name = AndroidUtils.getJsonString(guest,"standard_name", "");
								guestTeam.sb_name  = AndroidUtils.getJsonString(guest,"sb_name", "");	
								guestTeam.initial = AndroidUtils.getJsonString(guest,"initial", "");	
								guestTeam.focus  = AndroidUtils.getJsonInt(guest,"focus", 0);
								diaryInfo.guestTeam = guestTeam;
								jingcaiInfo.guestName = guestTeam.name;
								jingcaiInfo.guestName_st = guestTeam.st_name;
								jingcaiInfo.guestName_sb = guestTeam.sb_name;//消息列表中赛事球队所有简称信息
								
								//race_start
								JSONObject race_start = AndroidUtils.getJsonObject(race,"race_start");						
								// Handicaps default to "-" instead of "", so a missing value shows
								// as a dash.
								diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_start,"rangfen_handicap", "-");  //让球
								diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_start,"daxiao_handicap", "-"); 	//大小球
								
								// is_reverse_dir is read from the race object but stored on
								// jingcaiInfo, not on diaryInfo.
								jingcaiInfo.is_reverse_dir = AndroidUtils.getJsonInt(race,"is_reverse_dir", 0);
														
								//ss
								JSONObject ss = AndroidUtils.getJsonObject(race,"ss");	
								// Only "ml" is read from the "ss" object.
								jingcaiInfo.race_ml = AndroidUtils.getJsonInt(ss,"ml", 0);
													
								//race_data
								JSONObject race_data = AndroidUtils.getJsonObject(race,"race_data");
								// Two score sets are decoded with the same keys: race_data from
								// "race_data" and race_end from "race_end". Each holds four
								// quarters plus overtime per side, with any missing value read as
								// 0.
								RealLiveInfo_L raceInfo_data = new RealLiveInfo_L();
								raceInfo_data.host_q1 = AndroidUtils.getJsonInt(race_data,"host_q1", 0);
								raceInfo_data.guest_q1 = AndroidUtils.getJsonInt(race_data,"guest_q1", 0);
								raceInfo_data.host_q2 = AndroidUtils.getJsonInt(race_data,"host_q2", 0);
								raceInfo_data.guest_q2 = AndroidUtils.getJsonInt(race_data,"guest_q2", 0);
								raceInfo_data.host_q3 = AndroidUtils.getJsonInt(race_data,"host_q3", 0);
								raceInfo_data.guest_q3 = AndroidUtils.getJsonInt(race_data,"guest_q3", 0);
								raceInfo_data.host_q4 = AndroidUtils.getJsonInt(race_data,"host_q4", 0);
								raceInfo_data.guest_q4 = AndroidUtils.getJsonInt(race_data,"guest_q4", 0);
								raceInfo_data.host_ot = AndroidUtils.getJsonInt(race_data,"host_ot", 0);
								raceInfo_data.guest_ot = AndroidUtils.getJsonInt(race_data,"guest_ot", 0);
								jingcaiInfo.race_data = raceInfo_data;
									
								//race_end
								JSONObject race_end = AndroidUtils.getJsonObject(race,"race_end");
								RealLiveInfo_L raceInfo_end = new RealLiveInfo_L();
								raceInfo_end.host_q1 = AndroidUtils.getJsonInt(race_end,"host_q1", 0);
								raceInfo_end.guest_q1 = AndroidUtils.getJsonInt(race_end,"guest_q1", 0);
								raceInfo_end.host_q2 = AndroidUtils.getJsonInt(race_end,"host_q2", 0);
								raceInfo_end.guest_q2 = AndroidUtils.getJsonInt(race_end,"guest_q2", 0);
								raceInfo_end.host_q3 = AndroidUtils.getJsonInt(race_end,"host_q3", 0);
								raceInfo_end.guest_q3 = AndroidUtils.getJsonInt(race_end,"guest_q3", 0);
								raceInfo_end.host_q4 = AndroidUtils.getJsonInt(race_end,"host_q4", 0);
								raceInfo_end.guest_q4 = AndroidUtils.getJsonInt(race_end,"guest_q4", 0);
								raceInfo_end.host_ot = AndroidUtils.getJsonInt(race_end,"host_ot", 0);
								raceInfo_end.guest_ot = AndroidUtils.getJsonInt(race_end,"guest_ot", 0);
								jingcaiInfo.race_end = raceInfo_end;
								
								
								// Both objects are attached only at the end, so the jingcai branch
								// sets jingcaiInfo and diaryInfo and leaves commentInfo and
								// pictureVec unset.
								dongtaiInfo.jingcaiInfo = jingcaiInfo;
								dongtaiInfo.diaryInfo = diaryInfo;
							}
							else if(dongtaiInfo.sync_type.equals("race_comment"))
							{
								// A race comment embedded in a post is decoded field by field here
								// instead of through JsonUtils, and it is stored on the post,
								// apart from the notification's own comment.
								JSONObject comment = AndroidUtils.getJsonObject(dongtai,"comment");
								CommentInfo raceCommentInfo = new CommentInfo();
								raceCommentInfo.id = AndroidUtils.getJsonInt(comment,"id", 0);	
								raceCommentInfo.is_deleted = AndroidUtils.getJsonInt(comment,"is_deleted", 0);
								raceCommentInfo.race_id = AndroidUtils.getJsonInt(comment,"race_id", 0);
								raceCommentInfo.reply_to = AndroidUtils.getJsonInt(comment,"reply_to", 0);

								raceCommentInfo.comment = AndroidUtils.getJsonString(comment,"comment", "");
								time = AndroidUtils.getJsonLong(comment,"add_time", 0);
								if (time == 0)
								{
									raceCommentInfo.add_time = "";
								}
								else
								{			
									sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									dt = new Date((time - 28800) * 1000);
									raceCommentInfo.add_time = sdf.format(dt);
								}	
								
								// race_score and race_status are kept as the server's strings,
								// with no parsing.
								raceCommentInfo.race_score = AndroidUtils.getJsonString(comment,"race_score", "");
								raceCommentInfo.race_status = AndroidUtils.getJsonString(comment,"race_status", "");
								dongtaiInfo.commentInfo = raceCommentInfo;
								
								
								// The race is read from inside the comment object, not from the
								// post.
								JSONObject race = AndroidUtils.getJsonObject(comment,"race");
								DiaryInfo_L diaryInfo = new DiaryInfo_L();
								diaryInfo.id = AndroidUtils.getJsonInt(race,"id", 0);
								
								diaryInfo.league_id = AndroidUtils.getJsonInt(race,"league_id", 0);
								diaryInfo.host_id = AndroidUtils.getJsonInt(race,"host_id", 0);
								diaryInfo.guest_id = AndroidUtils.getJsonInt(race,"guest_id", 0);
								diaryInfo.status = AndroidUtils.getJsonString(race,"status", "");
								diaryInfo.live = AndroidUtils.getJsonInt(race,"lvc", 0);
								diaryInfo.status_num = AndroidUtils.getJsonInt(race,"status_num", 0);
								
								// This read uses getLong directly with no default, so a missing or
								// non-numeric race_time throws and makes the whole response an
								// error packet.
								time = race.getLong("race_time");
								if (time == 0)
								{
									diaryInfo.race_time = "";
								}
								else
								{			
									sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									dt = new Date((time - 28800) * 1000);
									diaryInfo.race_time = sdf.format(dt);
								}
								
								diaryInfo.is_faved = AndroidUtils.getJsonInt(race,"is_faved", 0);
								
								//league
								JSONObject league = AndroidUtils.getJsonObject(race,"league");
								// Unlike the jingcai branch, this branch reads no standard_name or
								// sb_name for the league or the teams, and copies no names onto
								// flat fields.
								LeaguesInfo leaguesInfo = new LeaguesInfo();
								leaguesInfo.id = AndroidUtils.getJsonInt(league,"id", 0);
								leaguesInfo.country_id = AndroidUtils.getJsonInt(league,"country_id", 0);
								leaguesInfo.name = AndroidUtils.getJsonString(league,"name", "");
								leaguesInfo.short_name = AndroidUtils.getJsonString(league,"short_name", "");
								
								leaguesInfo.jingcai = AndroidUtils.getJsonInt(league,"jing_cai", 0);
								leaguesInfo.zucai = AndroidUtils.getJsonInt(league,"zu_cai", 0);
								leaguesInfo.danchang = AndroidUtils.getJsonInt(league,"bei_dan", 0);
								
								diaryInfo.leaguesInfo = leaguesInfo;
								
								//host
								JSONObject host = AndroidUtils.getJsonObject(race,"host");
								TeamInfo hostTeam = new TeamInfo();
								hostTeam.id = AndroidUtils.getJsonInt(host,"id", 0);
								hostTeam.country_id = AndroidUtils.getJsonInt(host,"country_id", 0);
								hostTeam.name = AndroidUtils.getJsonString(host,"name", "");
								hostTeam.initial = AndroidUtils.getJsonString(host,"initial", "");	
								hostTeam.focus  = AndroidUtils.getJsonInt(host,"focus", 0);
								diaryInfo.hostTeam = hostTeam;
								
								//guest
								JSONObject guest = AndroidUtils.getJsonObject(race,"guest");
								TeamInfo guestTeam = new TeamInfo();
								guestTeam.id = AndroidUtils.getJsonInt(guest,"id", 0);
								guestTeam.country_id  = AndroidUtils.getJsonInt(guest,"country_id", 0);
								guestTeam.name = AndroidUtils.getJsonString(guest,"name", "");
								guestTeam.initial = AndroidUtils.getJsonString(guest,"initial", "");	
								guestTeam.focus  = AndroidUtils.getJsonInt(guest,"focus", 0);
								diaryInfo.guestTeam = guestTeam;
								
								//race_start
								JSONObject race_start = AndroidUtils.getJsonObject(race,"race_start");						
								diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(race_start,"rangfen_handicap", "-");  //让球
								diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(race_start,"daxiao_handicap", "-"); 	//大小球
								
								//race_end
								JSONObject race_end = AndroidUtils.getJsonObject(race,"race_end");
								RealLiveInfo_L raceInfo_end = new RealLiveInfo_L();
								raceInfo_end.host_q1 = AndroidUtils.getJsonInt(race_end,"host_q1", 0);
								raceInfo_end.guest_q1 = AndroidUtils.getJsonInt(race_end,"guest_q1", 0);
								raceInfo_end.host_q2 = AndroidUtils.getJsonInt(race_end,"host_q2", 0);
								raceInfo_end.guest_q2 = AndroidUtils.getJsonInt(race_end,"guest_q2", 0);
								raceInfo_end.host_q3 = AndroidUtils.getJsonInt(race_end,"host_q3", 0);
								raceInfo_end.guest_q3 = AndroidUtils.getJsonInt(race_end,"guest_q3", 0);
								raceInfo_end.host_q4 = AndroidUtils.getJsonInt(race_end,"host_q4", 0);
								raceInfo_end.guest_q4 = AndroidUtils.getJsonInt(race_end,"guest_q4", 0);
								raceInfo_end.host_ot = AndroidUtils.getJsonInt(race_end,"host_ot", 0);
								raceInfo_end.guest_ot = AndroidUtils.getJsonInt(race_end,"guest_ot", 0);
								// Here the scores go onto diaryInfo, whereas the jingcai branch
								// stores them on jingcaiInfo.
								diaryInfo.race_end = raceInfo_end;
								
								//race_data
								JSONObject race_data = AndroidUtils.getJsonObject(race,"race_data");
								RealLiveInfo_L raceInfo_data = new RealLiveInfo_L();
								raceInfo_data.host_q1 = AndroidUtils.getJsonInt(race_data,"host_q1", 0);
								raceInfo_data.guest_q1 = AndroidUtils.getJsonInt(race_data,"guest_q1", 0);
								raceInfo_data.host_q2 = AndroidUtils.getJsonInt(race_data,"host_q2", 0);
								raceInfo_data.guest_q2 = AndroidUtils.getJsonInt(race_data,"guest_q2", 0);
								raceInfo_data.host_q3 = AndroidUtils.getJsonInt(race_data,"host_q3", 0);
								raceInfo_data.guest_q3 = AndroidUtils.getJsonInt(race_data,"guest_q3", 0);
								raceInfo_data.host_q4 = AndroidUtils.getJsonInt(race_data,"host_q4", 0);
								raceInfo_data.guest_q4 = AndroidUtils.getJsonInt(race_data,"guest_q4", 0);
								raceInfo_data.host_ot = AndroidUtils.getJsonInt(race_data,"host_ot", 0);
								raceInfo_data.guest_ot = AndroidUtils.getJsonInt(race_data,"guest_ot", 0);
								diaryInfo.race_data = raceInfo_data;
								
								
								// This branch leaves jingcaiInfo and pictureVec unset on the post.
								dongtaiInfo.diaryInfo = diaryInfo;
								
								
							}
							else
							{
								// Photos are collected in their own try block, so a bad or missing
								// "photos" array yields whatever entries were read before the
								// failure rather than failing the whole response.
								Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
								try{
									JSONArray picuturesJson = AndroidUtils.getJsonArray(dongtai,"photos");
									for(int j =0 ;j<picuturesJson.length();j++)
									{
										JSONObject tempJsonObject = picuturesJson.getJSONObject(j);
										PictureInfo pictureInfo = new PictureInfo();
										// Each photo keeps its "f" and "t" strings, with "" for a
										// missing key.
										pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject,"f", "");
										pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject,"t", "");
										pictureVec.add(pictureInfo);
									}
								}catch(Exception e){
									
								}
								// Always assigned, so posts in this branch get a vector, possibly
								// an empty one, never null.
								dongtaiInfo.pictureVec = pictureVec;
							}
							
							// Attached after all nested parsing, so a failure inside the post
							// leaves this model out of the vector.
							model.dongtaiInfo = dongtaiInfo;
						}
											
						// Added only after every field and branch for this item has been parsed.
						notificationInfoVec.add(model);
					}
				}
			}

		}
		catch (Exception ex)
		{
			// Any exception, including malformed JSON, a non-object item or a failed race_time
			// read, ends up here with the same code and description as a network failure.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			return result;
		}

		// Reached with total set and the vector filled, including the case where total is 0 and
		// the vector is empty.
		return result;
	}
	

}
