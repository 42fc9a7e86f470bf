/*
 * Requests one page of comments for a single post from the "v3/dongtai/comment" endpoint and turns
 * the JSON reply into model objects held in public fields. DoBeforeSendData builds the request
 * body from the constructor arguments, and DoResponseData parses the reply in a fixed order: the
 * paged comments with up to two levels of quoted replies, then the reward users, then, only when
 * need_dongtai is 1, the post itself with its attached race, betting entry, race comment, pictures
 * and league. The returned ResultPacket carries only the error state. Callers read total,
 * commentInfoVec, rewardUserVec and dongtaiInfo once parsing has finished.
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
 * Builds on RequsetBase, from which it uses the _url and _requestJson fields. Parsed data is
 * handed back through the public fields below, not through the ResultPacket.
 */
public class Request_QueryComment_DongTai extends RequsetBase {

	/**
	 * Request parameters, stored unchanged by the constructor and copied into the JSON body on
	 * each DoBeforeSendData call.
	 */
	private String _token;
	private int _dongtai_id;
	private int _page;
	private int _per_page;
	/**
	 * Besides being sent to the server, this value decides in DoResponseData whether the "dongtai"
	 * block is parsed at all; only the exact value 1 triggers it.
	 */
	private int _need_dongtai;
	
	/**
	 * Comment count reported by the server, written only when status is 200. It keeps its previous
	 * value on an error reply. Comments are parsed only when it is above zero, so a reply with
	 * total 0 yields an empty commentInfoVec even if it contains a "comments" array.
	 */
	public int 		total;	
	/**
	 * Replaced with a fresh vector at the start of every DoResponseData call, so a vector obtained
	 * from an earlier call is not modified by later parses.
	 */
	public Vector<CommentInfo> commentInfoVec;
	/**
	 * Users from the "reward" block, rebuilt on every parse in the same way as commentInfoVec.
	 */
	public Vector<UserInfo> rewardUserVec;
	/**
	 * Assigned only when _need_dongtai is 1 and the status is 200. It is never cleared, so
	 * otherwise it keeps whatever it held before, which is null on a new instance.
	 */
	public DongTaiInfo dongtaiInfo;
	
	/**
	 * Only stores its arguments and extends the URL; no network work happens here.
	 */
	public Request_QueryComment_DongTai(Context context, String token, int dongtai_id, int page, int per_page, int need_dongtai){
		super(context);
		_token=token;
		_dongtai_id=dongtai_id;
		_page = page;
		_per_page=per_page;
		_need_dongtai=need_dongtai;
		// Appends the endpoint path to the base URL that super(context) left in _url, so the full
		// address depends on how RequsetBase sets that prefix.
		_url = _url + "v3/dongtai/comment"; 
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);	
			_requestJson.put("need_dongtai", _need_dongtai);	
			// need_reward is always sent as 1, whatever the caller passed. DoResponseData matches
			// this by reading the "reward" block on every successful reply.
			_requestJson.put("need_reward", 1);	
		} catch (Exception e) {
		}
		// Any exception thrown while filling the body is swallowed, so the object is returned with
		// whatever keys had been added before the failure.
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// Both vectors are created before anything is parsed. If parsing fails partway, they keep
		// the entries already added before the exception and the error packet is returned
		// alongside them.
		commentInfoVec = new Vector<CommentInfo>();
		rewardUserVec = new Vector<UserInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			// getInt throws when "status" is absent or not numeric, which sends control to the
			// outer catch instead of the else branch that reads "error".
			int errorCode = jsonObject.getInt("status");
			if (errorCode == 200) {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				//如果评论总数大于0才解析分页评论
				if(total>0)
				{
					// getJSONArray is the org.json call that throws when the key is missing. A
					// reply with total above zero must therefore include "comments", or the whole
					// response is treated as failed.
					JSONArray comments = jsonObject.getJSONArray("comments");
					for(int i=0;i<comments.length();i++)
					{
						CommentInfo model = new CommentInfo();
						JSONObject subObject = comments.getJSONObject(i);
						
						//基本信息赋值
						model.id = AndroidUtils.getJsonInt(subObject, "id", 0);
						model.is_deleted = AndroidUtils.getJsonInt(subObject, "is_deleted", 0);
						model.dongtai_id = AndroidUtils.getJsonInt(subObject, "dongtai_id", 0);
						model.reply_to = AndroidUtils.getJsonInt(subObject, "reply_to", 0);
						model.floor = AndroidUtils.getJsonInt(subObject, "floor", 0);
						model.comment = AndroidUtils.getJsonString(subObject, "comment","");
						// A time of 0 is kept as an empty string so that no date is formatted for
						// it. Any other value is treated as seconds and converted in the else
						// branch.
						long time = AndroidUtils.getJsonLong(subObject, "add_time",0);
						if(time==0)
							model.add_time = "";
						else
						{
							// A new SimpleDateFormat is created at each use. It formats in the
							// device's default time zone.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							// Subtracts 28800 seconds (eight hours) and multiplies by 1000 because
							// Date takes milliseconds. For example, 1000000000 becomes (1000000000
							// - 28800) * 1000 = 999971200000 ms before formatting. The same
							// conversion is repeated for every timestamp in this method.
							Date dt = new Date((time-28800)*1000);
							model.add_time = sdf.format(dt);
						}
						
						//发表评论者个人信息
						JSONObject user = AndroidUtils.getJsonObject(subObject, "user");
						// Author fields come from the nested "user" object. is_vip is read here
						// but not for the authors of quoted replies further down.
						model.photo_url = AndroidUtils.getJsonString(user, "photo_url","");
						model.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);
						model.username = AndroidUtils.getJsonString(user, "username","");
						model.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
						model.is_blocked = AndroidUtils.getJsonInt(user, "is_blocked", 0);
						model.level = AndroidUtils.getJsonInt(user, "level", 0);
						
						//@个人信息
						JSONArray at_users = AndroidUtils.getJsonArray(subObject, "at_users");
						// A new vector is built for each comment, so mentions never leak from one
						// comment to the next. An empty "at_users" array yields an empty vector.
						Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
						for(int j=0;j<at_users.length();j++)
						{
							JSONObject sub_at_user = at_users.getJSONObject(j);
							FollowerInfo model_at_user = new FollowerInfo();
							model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id",0);
							model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");
							at_userVec.add(model_at_user);
						}
						model.at_userVec = at_userVec;
						
						// A positive reply_to means the comment quotes another one. Its quoted
						// comment is then parsed into reply_commentInfo, and reply_commentInfo
						// stays untouched when reply_to is 0 or negative.
						if(model.reply_to>0)
						{
							//回复的评论赋值
							CommentInfo reply_commentInfo = new CommentInfo();
							// getJSONObject throws when "reply_to_comment" is missing. A comment
							// with reply_to above zero but no embedded quote therefore fails the
							// whole response through the outer catch.
							JSONObject reply_to_comment = subObject.getJSONObject("reply_to_comment");
							
							//回复的评论基本信息
							reply_commentInfo.id = AndroidUtils.getJsonInt(reply_to_comment, "id", 0);
							reply_commentInfo.is_deleted = AndroidUtils.getJsonInt(reply_to_comment, "is_deleted", 0);
							reply_commentInfo.dongtai_id = AndroidUtils.getJsonInt(reply_to_comment, "dongtai_id", 0);
							reply_commentInfo.reply_to = AndroidUtils.getJsonInt(reply_to_comment, "reply_to", 0);
							reply_commentInfo.comment = AndroidUtils.getJsonString(reply_to_comment, "comment","");
							time = AndroidUtils.getJsonLong(reply_to_comment, "add_time",0);
							if(time==0)
								reply_commentInfo.add_time = "";
							else
							{
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time-28800)*1000);
								reply_commentInfo.add_time = sdf.format(dt);
							}
							
							//回复评论的个人信息
							JSONObject user_reply = AndroidUtils.getJsonObject(reply_to_comment, "user");
							// The quoted comment's author is read from its own "user" object,
							// independent of the outer comment's author.
							reply_commentInfo.photo_url = AndroidUtils.getJsonString(user_reply, "photo_url","");
							reply_commentInfo.user_id = AndroidUtils.getJsonInt(user_reply, "user_id", 0);
							reply_commentInfo.username = AndroidUtils.getJsonString(user_reply, "username","");
							reply_commentInfo.is_blocked = AndroidUtils.getJsonInt(user_reply, "is_blocked", 0);
							reply_commentInfo.level = AndroidUtils.getJsonInt(user_reply, "level", 0);
							
							//@个人信息
							JSONArray at_users_reply = AndroidUtils.getJsonArray(reply_to_comment, "at_users");
							// Mentions of the quoted comment are collected into their own vector,
							// separate from the outer comment's at_userVec.
							Vector<FollowerInfo> at_userVec_reply = new Vector<FollowerInfo>();
							for(int j=0;j<at_users_reply.length();j++)
							{
								JSONObject sub_at_user = at_users_reply.getJSONObject(j);
								FollowerInfo model_at_user = new FollowerInfo();
								model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
								model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");
								at_userVec_reply.add(model_at_user);
							}
							reply_commentInfo.at_userVec = at_userVec_reply;
							
							//保存回复的评论
							model.reply_commentInfo = reply_commentInfo;
							
							// The second level is followed only when the quoted comment itself has
							// a positive reply_to. A reply_to on this second quoted comment is not
							// followed, so the chain stops at two levels.
							if(model.reply_commentInfo.reply_to>0)
							{
								//回复的回复的评论赋值
								CommentInfo reply_reply_commentInfo = new CommentInfo();
								// The second quote is nested inside the first one's
								// "reply_to_comment", not inside the top-level comment. Like the
								// first level, a missing object here fails the whole parse.
								JSONObject reply_reply_to_comment = reply_to_comment.getJSONObject("reply_to_comment");
								
								//回复的回复的评论基本信息
								reply_reply_commentInfo.id = AndroidUtils.getJsonInt(reply_reply_to_comment, "id", 0);
								reply_reply_commentInfo.is_deleted = AndroidUtils.getJsonInt(reply_reply_to_comment, "is_deleted", 0);
								reply_reply_commentInfo.dongtai_id = AndroidUtils.getJsonInt(reply_reply_to_comment, "dongtai_id", 0);
								reply_reply_commentInfo.reply_to = AndroidUtils.getJsonInt(reply_reply_to_comment, "reply_to", 0);
								reply_reply_commentInfo.comment = AndroidUtils.getJsonString(reply_reply_to_comment, "comment","");
								time = AndroidUtils.getJsonLong(reply_reply_to_comment, "add_time",0);
								if(time==0)
									reply_reply_commentInfo.add_time = "";
								else
								{
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Date dt = new Date((time-28800)*1000);
									reply_reply_commentInfo.add_time = sdf.format(dt);
								}
								
								//回复评论的个人信息
								JSONObject user_reply_reply = AndroidUtils.getJsonObject(reply_reply_to_comment, "user");
								reply_reply_commentInfo.photo_url = AndroidUtils.getJsonString(user_reply_reply, "photo_url","");
								reply_reply_commentInfo.user_id = AndroidUtils.getJsonInt(user_reply_reply, "user_id", 0);
								reply_reply_commentInfo.username = AndroidUtils.getJsonString(user_reply_reply, "username","");
								reply_reply_commentInfo.is_blocked = AndroidUtils.getJsonInt(user_reply_reply, "is_blocked", 0);
								reply_reply_commentInfo.level = AndroidUtils.getJsonInt(user_reply_reply, "level", 0);
								
								//@个人信息
								JSONArray at_users_reply_reply = AndroidUtils.getJsonArray(reply_reply_to_comment, "at_users");
								Vector<FollowerInfo> at_userVec_reply_reply = new Vector<FollowerInfo>();
								for(int j=0;j<at_users_reply_reply.length();j++)
								{
									JSONObject sub_at_user = at_users_reply_reply.getJSONObject(j);
									FollowerInfo model_at_user = new FollowerInfo();
									model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
									model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");
									at_userVec_reply_reply.add(model_at_user);
								}
								reply_reply_commentInfo.at_userVec = at_userVec_reply_reply;
								
								// Attached to the top-level comment directly, so a consumer reads
								// both levels from model and not through reply_commentInfo.
								model.reply_reply_commentInfo = reply_reply_commentInfo;
							}
						}
						// A comment is added only after all its nested parts are parsed. If a
						// nested read throws, that comment is not added, but earlier ones stay in
						// the vector.
						commentInfoVec.add(model);	
					}
				}
				
				// The reward block is read even when total is 0, matching the need_reward flag
				// that DoBeforeSendData always sends.
				JSONObject reward = AndroidUtils.getJsonObject(jsonObject, "reward");
				JSONArray users = AndroidUtils.getJsonArray(reward, "users");
				for (int i = 0; i < users.length(); i++) {
					UserInfo userInfo = new UserInfo();
					JSONObject subJsonObject = users.getJSONObject(i);
					// The reward user's id lands in UserInfo.userid and the picture in photo. Both
					// names differ from the JSON keys "user_id" and "photo_url".
					userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
					userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
					userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
					userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
					userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);		
					rewardUserVec.add(userInfo);
				}
								
				// The post is parsed only for the exact value 1. Any other value leaves
				// dongtaiInfo as it was and ends the parse with the success packet.
				if(_need_dongtai==1)
				{
					//动态信息
					JSONObject dongtai = AndroidUtils.getJsonObject(jsonObject, "dongtai");
					// A fresh DongTaiInfo is created on each parse, so fields from an earlier post
					// are not carried over.
					dongtaiInfo = new DongTaiInfo();
					dongtaiInfo.id = AndroidUtils.getJsonInt(dongtai, "id", 0);
					dongtaiInfo.title = AndroidUtils.getJsonString(dongtai, "title", "");
					dongtaiInfo.dongtai = AndroidUtils.getJsonString(dongtai, "dongtai", "");
					// Carriage returns are turned into newlines first, and then each pair of
					// newlines is collapsed in one left-to-right pass. For example, "a\r\nb"
					// becomes "a\n\nb" and then "a\nb", while three newlines in a row become two.
					dongtaiInfo.dongtai = dongtaiInfo.dongtai.replace("\r", "\n");
					dongtaiInfo.dongtai = dongtaiInfo.dongtai.replace("\n\n", "\n");
					dongtaiInfo.summary = AndroidUtils.getJsonString(dongtai, "summary", "");	
					// A new local time variable for the post. The race and sync blocks below reuse
					// it by reassignment.
					long time = AndroidUtils.getJsonLong(dongtai, "add_time", 0);
					if(time==0)
						dongtaiInfo.add_time="";
					else
					{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time-28800)*1000);
						dongtaiInfo.add_time = sdf.format(dt);
					}
					dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtai, "comment_cnt", 0);
					dongtaiInfo.is_top = AndroidUtils.getJsonInt(dongtai, "is_top", 0);
					dongtaiInfo.is_toutiao = AndroidUtils.getJsonInt(dongtai, "is_toutiao", 0);
					dongtaiInfo.sync_type = AndroidUtils.getJsonString(dongtai, "sync_type", "");
					dongtaiInfo.is_closed = AndroidUtils.getJsonInt(dongtai, "is_closed", 0);
					dongtaiInfo.is_zhuanti = AndroidUtils.getJsonInt(dongtai, "is_zhuanti", 0);
					dongtaiInfo.is_quiz = AndroidUtils.getJsonInt(dongtai, "is_quiz", 0);
					
					//动态发表用户信息
					JSONObject user = AndroidUtils.getJsonObject(dongtai, "user");
					// The post author's fields are read before the sync branches, and the
					// "jingcai" branch copies them into the betting entry.
					dongtaiInfo.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);
					dongtaiInfo.username = AndroidUtils.getJsonString(user, "username", "");
					dongtaiInfo.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
					dongtaiInfo.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
					dongtaiInfo.is_followed = AndroidUtils.getJsonInt(user, "is_followed", 0);
					dongtaiInfo.bangdan_type = AndroidUtils.getJsonString(user, "bangdan_type", "");
					dongtaiInfo.bangdan_order = AndroidUtils.getJsonInt(user, "bangdan_order", 0);
					dongtaiInfo.bangdan_is_inplay = AndroidUtils.getJsonInt(user, "bangdan_is_inplay", 0);
					
					//@个人信息
					JSONArray at_users = AndroidUtils.getJsonArray(dongtai, "at_users");
					// Mentions for the post itself are parsed with the same mapping as for
					// comments.
					Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
					for(int j=0;j<at_users.length();j++)
					{
						JSONObject sub_at_user = at_users.getJSONObject(j);
						FollowerInfo model_at_user = new FollowerInfo();
						model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id",0);
						model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");
						at_userVec.add(model_at_user);
					}
					dongtaiInfo.at_userVec = at_userVec;
					
					//投票状态
					JSONObject vote = AndroidUtils.getJsonObject(dongtai, "vote");
					// Vote status and counts come from a nested "vote" object, with 0 as the
					// fallback value for each.
					dongtaiInfo.status = AndroidUtils.getJsonInt(vote, "status", 0);
					dongtaiInfo.zan_num = AndroidUtils.getJsonInt(vote, "zan_num", 0);
					dongtaiInfo.cai_num = AndroidUtils.getJsonInt(vote, "cai_num", 0);
					
					//同步比赛
					if(dongtai.has("race"))
					{
						// The flag records whether a "race" key was present, so consumers can
						// check it before using diaryInfo_tongbu_race, which is left unassigned
						// when the key is absent.
						dongtaiInfo.is_have_tongbu_race = true;
						JSONObject tongbu_race = AndroidUtils.getJsonObject(dongtai, "race");
						DiaryInfo_L diaryInfo_tongbu_race =  new DiaryInfo_L();
						diaryInfo_tongbu_race.id = AndroidUtils.getJsonInt(tongbu_race, "id", 0);
						diaryInfo_tongbu_race.league_id = AndroidUtils.getJsonInt(tongbu_race, "league_id", 0);
						diaryInfo_tongbu_race.host_id = AndroidUtils.getJsonInt(tongbu_race, "host_id", 0);
						diaryInfo_tongbu_race.guest_id = AndroidUtils.getJsonInt(tongbu_race, "guest_id", 0);
						diaryInfo_tongbu_race.status = AndroidUtils.getJsonString(tongbu_race, "status", "");
						// The value under the JSON key "lvc" is stored in the live field.
						diaryInfo_tongbu_race.live = AndroidUtils.getJsonInt(tongbu_race, "lvc", 0);
						diaryInfo_tongbu_race.status_num = AndroidUtils.getJsonInt(tongbu_race, "status_num", 0);
						time = AndroidUtils.getJsonLong(tongbu_race, "race_time",0);
						if(time==0)
							diaryInfo_tongbu_race.race_time = "";
						else
						{
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time-28800)*1000);
							diaryInfo_tongbu_race.race_time = sdf.format(dt);
						}
						diaryInfo_tongbu_race.is_faved = AndroidUtils.getJsonInt(tongbu_race, "is_faved", 0);
						
						// The league, host and guest objects are each parsed into new instances
						// that belong only to this race.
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
						hostTeam.st_name = AndroidUtils.getJsonString(host, "standard_name", "");
						hostTeam.sb_name = AndroidUtils.getJsonString(host, "sb_name", "");
						hostTeam.initial = AndroidUtils.getJsonString(host, "initial", "");
						hostTeam.focus= AndroidUtils.getJsonInt(host, "focus", 0);	
						diaryInfo_tongbu_race.hostTeam = hostTeam;
						
						JSONObject guest = AndroidUtils.getJsonObject(tongbu_race, "guest");
						TeamInfo guestTeam = new TeamInfo();
						guestTeam.id = AndroidUtils.getJsonInt(guest, "id", 0);
						guestTeam.country_id = AndroidUtils.getJsonInt(guest, "country_id", 0);
						guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
						guestTeam.st_name = AndroidUtils.getJsonString(guest, "standard_name", "");
						guestTeam.sb_name = AndroidUtils.getJsonString(guest, "sb_name", "");
						guestTeam.initial = AndroidUtils.getJsonString(guest, "initial", "");
						guestTeam.focus= AndroidUtils.getJsonInt(guest, "focus", 0);	
						diaryInfo_tongbu_race.guestTeam = guestTeam;

						JSONObject race_start = AndroidUtils.getJsonObject(tongbu_race, "race_start");
						// The handicap strings fall back to "-" and not to an empty string, unlike
						// the other string fields here.
						diaryInfo_tongbu_race.rangfen_handicap = AndroidUtils.getJsonString(race_start,
								"rangfen_handicap", "-");
						diaryInfo_tongbu_race.daxiao_handicap = AndroidUtils.getJsonString(race_start,
								"daxiao_handicap", "-");
						
						// status_ml and status_md are read from the nested "ss" object under the
						// keys "ml" and "md".
						JSONObject ss = AndroidUtils.getJsonObject(tongbu_race, "ss");
						diaryInfo_tongbu_race.status_ml = AndroidUtils.getJsonInt(ss, "ml", 0);
						diaryInfo_tongbu_race.status_md = AndroidUtils.getJsonInt(ss, "md", 0);

						// Final and live scores go into two separate RealLiveInfo_L objects, each
						// with quarter and overtime values for host and guest.
						JSONObject race_end = AndroidUtils.getJsonObject(tongbu_race, "race_end");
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
						diaryInfo_tongbu_race.race_end = raceInfo_end;

						JSONObject race_data = AndroidUtils
								.getJsonObject(tongbu_race, "race_data");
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
						diaryInfo_tongbu_race.race_data = raceInfo_data;
													
						dongtaiInfo.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
					}
					else
					{
						// Set explicitly so that the flag is defined on either path.
						dongtaiInfo.is_have_tongbu_race = false;
					}
					
					// The sync type chooses one of three paths. "jingcai" and "bk_race_comment"
					// each return early, so for them the closing league check that sets
					// is_liansaizixun never runs and pictureVec is not filled. Every other value,
					// including an empty string, goes to the picture path.
					if(dongtaiInfo.sync_type.equals("jingcai"))
					{
						//同步竞彩
						JSONObject jingcai = dongtai.getJSONObject("jingcai");
						// The "jingcai" object itself is read with getJSONObject, so it must be
						// present whenever sync_type is "jingcai". Its nested objects are read
						// through the AndroidUtils helpers.
						JingCaiInfo jingcaiInfo = new JingCaiInfo();
						jingcaiInfo.id = AndroidUtils.getJsonInt(jingcai, "id", 0);
						jingcaiInfo.race_id = AndroidUtils.getJsonInt(jingcai, "race_id", 0);
						jingcaiInfo.type = AndroidUtils.getJsonString(jingcai, "type", "");
						jingcaiInfo.pankou = AndroidUtils.getJsonString(jingcai, "pankou", "");
						// peilv is read as a double, while all_peilv is kept as a raw string in
						// peilv_all.
						jingcaiInfo.peilv = AndroidUtils.getJsonDouble(jingcai, "peilv", 0);
						jingcaiInfo.peilv_all =  AndroidUtils.getJsonString(jingcai, "all_peilv", "");
						jingcaiInfo.yazhu = AndroidUtils.getJsonString(jingcai, "yazhu", "");
						jingcaiInfo.yazhu_coin = AndroidUtils.getJsonInt(jingcai, "yazhu_coin", 0);
						jingcaiInfo.shoufei_coin = AndroidUtils.getJsonInt(jingcai, "shoufei_coin", 0);
						jingcaiInfo.jieguo = AndroidUtils.getJsonString(jingcai, "jieguo", "");
						jingcaiInfo.reason = AndroidUtils.getJsonString(jingcai, "reason", "");
						jingcaiInfo.is_hide_type = AndroidUtils.getJsonInt(jingcai, "is_hide_type", 0);
						time = AndroidUtils.getJsonLong(jingcai, "add_time",0);
						if(time==0)	
							jingcaiInfo.add_time="";
						else
						{
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time-28800)*1000);
							jingcaiInfo.add_time = sdf.format(dt);
						}
						jingcaiInfo.can_view_jingcai = AndroidUtils.getJsonInt(jingcai, "can_view_jingcai", 0);
						// Author fields are copied from dongtaiInfo, which is why the post's
						// "user" block has to be parsed before this branch.
						jingcaiInfo.photo_url = dongtaiInfo.photo_url;
						jingcaiInfo.user_id  = dongtaiInfo.user_id;
						jingcaiInfo.username = dongtaiInfo.username;
						jingcaiInfo.is_vip = dongtaiInfo.is_vip;

						// The race here is nested inside "jingcai", not taken from the post's
						// "race" key parsed above, so the two race objects are independent.
						JSONObject race = AndroidUtils.getJsonObject(jingcai, "race");
						DiaryInfo_L diaryInfo = new DiaryInfo_L();
						diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
						diaryInfo.league_id = AndroidUtils.getJsonInt(race,
								"league_id", 0);
						diaryInfo.host_id = AndroidUtils
								.getJsonInt(race, "host_id", 0);
						diaryInfo.guest_id = AndroidUtils.getJsonInt(race,
								"guest_id", 0);
						diaryInfo.status = AndroidUtils.getJsonString(race,
								"status", "");
						diaryInfo.live = AndroidUtils.getJsonInt(race, "lvc", 0);
						diaryInfo.status_num = AndroidUtils.getJsonInt(race,
								"status_num", 0);
						time = AndroidUtils.getJsonLong(race, "race_time",0);
						if(time==0)
							diaryInfo.race_time="";
						else
						{
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time-28800)*1000);
							diaryInfo.race_time = sdf.format(dt);
						}
						// Copied only after the formatting above, so raceTime holds the same
						// formatted text, or the empty string when race_time was 0.
						jingcaiInfo.raceTime = diaryInfo.race_time;
						diaryInfo.is_faved = AndroidUtils.getJsonInt(race,
								"is_faved", 0);

						JSONObject league = AndroidUtils.getJsonObject(race,
								"league");
						LeaguesInfo leaguesInfo = new LeaguesInfo();
						leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
						leaguesInfo.country_id = AndroidUtils.getJsonInt(league,
								"country_id", 0);
						leaguesInfo.name = AndroidUtils.getJsonString(league,
								"name", "");
						leaguesInfo.standard_name = AndroidUtils.getJsonString(
								league, "standard_name", "");
						leaguesInfo.sb_name = AndroidUtils.getJsonString(league,
								"sb_name", "");
						leaguesInfo.short_name = AndroidUtils.getJsonString(
								league, "short_name", "");
						leaguesInfo.jingcai = AndroidUtils.getJsonInt(league,
								"jing_cai", 0);
						leaguesInfo.zucai = AndroidUtils.getJsonInt(league,
								"zu_cai", 0);
						leaguesInfo.danchang = AndroidUtils.getJsonInt(league,
								"bei_dan", 0);
						diaryInfo.leaguesInfo = leaguesInfo;
						// League names are copied onto the betting entry as plain strings, so
						// later changes to leaguesInfo do not reach jingcaiInfo.
						jingcaiInfo.leagueName = leaguesInfo.name;
						jingcaiInfo.leagueName_standard = leaguesInfo.standard_name;
						jingcaiInfo.leagueName_sb = leaguesInfo.sb_name;

						JSONObject host = AndroidUtils.getJsonObject(race, "host");
						TeamInfo hostTeam = new TeamInfo();
						hostTeam.id = AndroidUtils.getJsonInt(host, "id", 0);
						hostTeam.country_id = AndroidUtils.getJsonInt(host, "country_id",
								0);
						hostTeam.name = AndroidUtils.getJsonString(host, "name",
								"");
						hostTeam.st_name = AndroidUtils.getJsonString(host,
								"standard_name", "");
						hostTeam.sb_name = AndroidUtils.getJsonString(host,
								"sb_name", "");
						hostTeam.initial = AndroidUtils.getJsonString(host,
								"initial", "");
						hostTeam.focus = AndroidUtils.getJsonInt(host, "focus", 0);
						diaryInfo.hostTeam = hostTeam;
						// Host names are copied the same way, as plain strings taken from the
						// just-built TeamInfo.
						jingcaiInfo.hostName = hostTeam.name;
						jingcaiInfo.hostName_st = hostTeam.st_name;
						jingcaiInfo.hostName_sb = hostTeam.sb_name;

						JSONObject guest = AndroidUtils
								.getJsonObject(race, "guest");
						TeamInfo guestTeam = new TeamInfo();
						guestTeam.id = AndroidUtils.getJsonInt(guest, "id", 0);
						guestTeam.country_id = AndroidUtils.getJsonInt(guest, "country_id",
								0);
						guestTeam.name = AndroidUtils.getJsonString(guest,
								"name", "");
						guestTeam.st_name = AndroidUtils.getJsonString(guest,
								"standard_name", "");
						guestTeam.sb_name = AndroidUtils.getJsonString(guest,
								"sb_name", "");
						guestTeam.initial = AndroidUtils.getJsonString(guest,
								"initial", "");
						guestTeam.focus = AndroidUtils.getJsonInt(guest, "focus", 0);
						diaryInfo.guestTeam = guestTeam;
						jingcaiInfo.guestName = guestTeam.name;
						jingcaiInfo.guestName_st = guestTeam.st_name;
						jingcaiInfo.guestName_sb = guestTeam.sb_name;

						JSONObject race_start = AndroidUtils.getJsonObject(race,
								"race_start");
						diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(
								race_start, "rangfen_handicap", "-");
						diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(
								race_start, "daxiao_handicap", "-");

						JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
						diaryInfo.status_ml = AndroidUtils.getJsonInt(ss, "ml",
								0);
						diaryInfo.status_md = AndroidUtils.getJsonInt(ss, "md",
								0);

						// is_reverse_dir is read from the race object, not from "jingcai".
						jingcaiInfo.is_reverse_dir = AndroidUtils.getJsonInt(race, "is_reverse_dir", 0);
						// race_ml reads the same "ss"."ml" value that was stored in
						// diaryInfo.status_ml.
						jingcaiInfo.race_ml = AndroidUtils.getJsonInt(ss, "ml", 0);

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
						// diaryInfo and jingcaiInfo hold the same RealLiveInfo_L instance, so
						// changing one changes what the other sees. The same sharing applies to
						// race_end below.
						jingcaiInfo.race_data = raceInfo_data;
						
						JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");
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
						
						diaryInfo.race_end = raceInfo_end;
						jingcaiInfo.race_end = raceInfo_end;
												
						dongtaiInfo.jingcaiInfo = jingcaiInfo;
						dongtaiInfo.diaryInfo = diaryInfo;
						// Returns the success packet straight away. The post is complete here, and
						// the league check after the branches is skipped.
						return result;
					}
					else if(dongtaiInfo.sync_type.equals("bk_race_comment"))
					{
						//同步比赛评论
						JSONObject comment = dongtai.getJSONObject("comment");
						// The "comment" object must be present for this sync type, because it is
						// read with getJSONObject and throws when missing.
						CommentInfo commentInfo = new CommentInfo();
						commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
						commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
						// A synced race comment carries race_id, race_status and race_score
						// instead of the dongtai_id used by post comments.
						commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
						commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
						commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
						commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
						commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
						time = AndroidUtils.getJsonLong(comment, "add_time",0);
						if(time==0)
							commentInfo.add_time = "";
						else
						{
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time-28800)*1000);
							commentInfo.add_time = sdf.format(dt);
						}
						// Assigned before the race is parsed. If a later read throws, dongtaiInfo
						// still holds this comment while the outer catch reports the error.
						dongtaiInfo.commentInfo = commentInfo;
						
						// The race is nested inside the comment object and filled with the same
						// mapping as the other race blocks.
						JSONObject race = AndroidUtils.getJsonObject(comment, "race");
						
						DiaryInfo_L diaryInfo = new DiaryInfo_L();
						diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
						diaryInfo.league_id = AndroidUtils.getJsonInt(race,
								"league_id", 0);
						diaryInfo.host_id = AndroidUtils
								.getJsonInt(race, "host_id", 0);
						diaryInfo.guest_id = AndroidUtils.getJsonInt(race,
								"guest_id", 0);
						diaryInfo.status = AndroidUtils.getJsonString(race,
								"status", "");
						diaryInfo.live = AndroidUtils.getJsonInt(race, "lvc", 0);
						diaryInfo.status_num = AndroidUtils.getJsonInt(race,
								"status_num", 0);
						time = AndroidUtils.getJsonLong(race, "race_time",0);
						if(time==0)
							diaryInfo.race_time="";
						else
						{
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date dt = new Date((time-28800)*1000);
							diaryInfo.race_time = sdf.format(dt);
						}
						diaryInfo.is_faved = AndroidUtils.getJsonInt(race,
								"is_faved", 0);

						JSONObject league = AndroidUtils.getJsonObject(race,
								"league");
						LeaguesInfo leaguesInfo = new LeaguesInfo();
						leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
						leaguesInfo.country_id = AndroidUtils.getJsonInt(league,
								"country_id", 0);
						leaguesInfo.name = AndroidUtils.getJsonString(league,
								"name", "");
						leaguesInfo.standard_name = AndroidUtils.getJsonString(
								league, "standard_name", "");
						leaguesInfo.sb_name = AndroidUtils.getJsonString(league,
								"sb_name", "");
						leaguesInfo.short_name = AndroidUtils.getJsonString(
								league, "short_name", "");
						leaguesInfo.jingcai = AndroidUtils.getJsonInt(league,
								"jing_cai", 0);
						leaguesInfo.zucai = AndroidUtils.getJsonInt(league,
								"zu_cai", 0);
						leaguesInfo.danchang = AndroidUtils.getJsonInt(league,
								"bei_dan", 0);
						diaryInfo.leaguesInfo = leaguesInfo;

						JSONObject host = AndroidUtils.getJsonObject(race, "host");
						TeamInfo hostTeam = new TeamInfo();
						hostTeam.id = AndroidUtils.getJsonInt(host, "id", 0);
						hostTeam.country_id = AndroidUtils.getJsonInt(host, "country_id",
								0);
						hostTeam.name = AndroidUtils.getJsonString(host, "name",
								"");
						hostTeam.st_name = AndroidUtils.getJsonString(host,
								"standard_name", "");
						hostTeam.sb_name = AndroidUtils.getJsonString(host,
								"sb_name", "");
						hostTeam.initial = AndroidUtils.getJsonString(host,
								"initial", "");
						hostTeam.focus = AndroidUtils.getJsonInt(host, "focus", 0);
						diaryInfo.hostTeam = hostTeam;

						JSONObject guest = AndroidUtils
								.getJsonObject(race, "guest");
						TeamInfo guestTeam = new TeamInfo();
						guestTeam.id = AndroidUtils.getJsonInt(guest, "id", 0);
						guestTeam.country_id = AndroidUtils.getJsonInt(guest, "country_id",
								0);
						guestTeam.name = AndroidUtils.getJsonString(guest,
								"name", "");
						guestTeam.st_name = AndroidUtils.getJsonString(guest,
								"standard_name", "");
						guestTeam.sb_name = AndroidUtils.getJsonString(guest,
								"sb_name", "");
						guestTeam.initial = AndroidUtils.getJsonString(guest,
								"initial", "");
						guestTeam.focus = AndroidUtils.getJsonInt(guest, "focus", 0);
						diaryInfo.guestTeam = guestTeam;

						JSONObject race_start = AndroidUtils.getJsonObject(race,
								"race_start");
						diaryInfo.rangfen_handicap = AndroidUtils.getJsonString(
								race_start, "rangfen_handicap", "-");
						diaryInfo.daxiao_handicap = AndroidUtils.getJsonString(
								race_start, "daxiao_handicap", "-");

						JSONObject ss = AndroidUtils.getJsonObject(race, "ss");
						diaryInfo.status_ml = AndroidUtils.getJsonInt(ss, "ml",
								0);
						diaryInfo.status_md = AndroidUtils.getJsonInt(ss, "md",
								0);
						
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
						// Unlike the "jingcai" branch, the race data is stored only on diaryInfo.
						diaryInfo.race_data = raceInfo_data;
						
						JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");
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
						
						diaryInfo.race_end = raceInfo_end;						
						dongtaiInfo.diaryInfo = diaryInfo;
						// Early return with the success packet, like the "jingcai" branch, so
						// is_liansaizixun and pictureVec stay unset for this sync type.
						return result;
					}				
					else
					{
						//图片集
						Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
						try {
							JSONArray photos = AndroidUtils.getJsonArray(dongtai, "photos");
							for(int j=0;j<photos.length();j++)
							{
								JSONObject tempJsonObject = photos.getJSONObject(j);
								PictureInfo pictureInfo = new PictureInfo();
								// Each picture keeps the strings under the keys "f" and "t"
								// unchanged.
								pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
								pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");	
								pictureVec.add(pictureInfo);
							}
						} catch (Exception e) {
							
						}
						// Always assigned on this path, even when the list is empty.
						dongtaiInfo.pictureVec = pictureVec;
					}
					
					if(dongtai.has("league"))
					{
						//如果是联赛资讯
						JSONObject league = AndroidUtils.getJsonObject(dongtai, "league");
						// Only four league fields are read here, fewer than in the race blocks.
						LeaguesInfo leaguesInfo = new LeaguesInfo();
						leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
						leaguesInfo.name = AndroidUtils.getJsonString(league,"name", "");
						leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
						leaguesInfo.sb_name = AndroidUtils.getJsonString(league,"sb_name", "");	
						dongtaiInfo.leagueInfo=leaguesInfo;
						// Set to 1 when a "league" key exists and to 0 otherwise. This is reached
						// only on the picture path.
						dongtaiInfo.is_liansaizixun = 1;
					}else
						dongtaiInfo.is_liansaizixun = 0;
				}				
			} else {
				// Any status other than 200 is reported as code "99", with the server's "error"
				// text as the description. Total and dongtaiInfo keep their previous values, while
				// both vectors are already empty.
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
		} catch (Exception e) {
			// Every exception in the parse, including a missing required key or a non-JSON body,
			// is reported with code "99" and the fixed description "ConnectException".
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		// Reached on success paths without an early return and after either error path. Only
		// isError distinguishes success from failure for the caller.
		return result;
	}

}
