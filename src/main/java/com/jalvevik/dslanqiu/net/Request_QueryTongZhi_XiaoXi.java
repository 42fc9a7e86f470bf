/*
 * Fetches one page of the user's mixed notifications and converts each JSON entry into a
 * NotificationInfo whose extra fields depend on its type string. The constructor stores the token
 * and paging values, opens the "setting" SharedPreferences and appends the endpoint path to the
 * inherited _url. DoBeforeSendData packs token, page and per_page into _requestJson.
 * DoResponseData parses the reply into the public notificationInfoVec and total fields and returns
 * a ResultPacket that flags errors. The SharedPreferences handle is read only for jingcai-type
 * entries, where the current user's stored profile fills the bet's owner fields.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.NotificationInfo;
import com.jalvevik.dslanqiu.model.RealLiveInfo_L;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询消息
 * 
 */
public class Request_QueryTongZhi_XiaoXi extends RequsetBase {
	
	
	private String _token;
    private int _page;
    private int _per_page;
    
    /**
     * This is replaced by a new empty Vector at the start of each DoResponseData call, so it never
     * accumulates across pages. After a parse failure it holds the entries added before the
     * failure.
     */
    public Vector<NotificationInfo> notificationInfoVec;
    /**
     * This is written only when the status is 200; an error reply leaves the value from any
     * earlier call untouched.
     */
    public int total;
    /**
     * Opened in the constructor and read in DoResponseData for the photo, user_id, username and
     * is_vip keys.
     */
    private SharedPreferences sp;
	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public Request_QueryTongZhi_XiaoXi(Context context,String token,int page,int per_page) {
		super(context);
		_token=token;
        _page = page;
        _per_page=per_page;
        sp =context.getSharedPreferences("setting", context.MODE_PRIVATE);
		// The endpoint path is added to whatever prefix _url holds after super(context) has run.
		_url +="v11/user/notification";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		// A fresh JSONObject is made on each call, so calling again rebuilds the same three keys
		// instead of adding to an old body.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket resultPacket = new ResultPacket();
		notificationInfoVec = new Vector<NotificationInfo>();
		try {
			JSONObject response = new JSONObject(result);
			int status = response.getInt("status");
			// Any status other than 200 is reported with code 99 and the server's error text, or
			// an empty string when there is no error field. In that case the entries are not
			// parsed.
			if(status!=200)
			{
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(response,"error", ""));
			}
			else
			{
				total=AndroidUtils.getJsonInt(response, "total", 0);
				// With total 0 the notifications array is never read and the list stays empty. A
				// positive total with no array makes getJSONArray throw into the catch block.
				if(total>0)
				{
					JSONArray jArr=response.getJSONArray("notifications");
					for(int i=0;i<jArr.length();i++)
					{
						NotificationInfo notificationInfo = new NotificationInfo();
						JSONObject tmp= jArr.getJSONObject(i);
						notificationInfo.id=AndroidUtils.getJsonInt(tmp, "id", 0);
						notificationInfo.user_id=AndroidUtils.getJsonInt(tmp, "user_id", 0);
						// type defaults to an empty string, so the equals chain below never sees
						// null. An entry whose type matches no branch is still added, with only
						// id, user_id, type and add_time set.
						notificationInfo.type=AndroidUtils.getJsonString(tmp, "type", "");
						long addTime=AndroidUtils.getJsonLong(tmp, "add_time", 0);
						if(addTime==0)notificationInfo.add_time="";
						else
						{
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			                // The seconds value minus 28800, times 1000, gives the milliseconds
			                // Date expects: add_time 28801 becomes Date(1000), which is then
			                // formatted in the device's default time zone. A value of 0 counts as
			                // absent and gives an empty string.
			                Date dt = new Date((addTime-28800)*1000);
			                String stime = sdf.format(dt);
			                notificationInfo.add_time=stime; 
						}
						// Each type fills a different field of notificationInfo and leaves the
						// others unset. follow sets followerInfo, and site_notification sets
						// xitongxiaoxi. post_jingcai and post_dongtai set dingyueInfo, and
						// get_reward sets rewardUser. jingcai_end and sell_jingcai set
						// jingCaiInfo, and race_end and race_begin set scoreInfo_l.
						if(notificationInfo.type.equals("follow")){
							JSONObject follower = AndroidUtils.getJsonObject(tmp, "follower");
							FollowerInfo followerInfo = new FollowerInfo();
							followerInfo.user_id=AndroidUtils.getJsonInt(follower, "user_id", 0);
							followerInfo.username=AndroidUtils.getJsonString(follower, "username", "");
							followerInfo.photo_url=AndroidUtils.getJsonString(follower, "photo_url", "");
							followerInfo.is_vip=AndroidUtils.getJsonInt(follower, "is_vip", 0);
							notificationInfo.followerInfo=followerInfo;
						}else if(notificationInfo.type.equals("site_notification")){
							FollowerInfo xitongxiaoxi = new FollowerInfo();
							JSONObject site_notification = AndroidUtils.getJsonObject(tmp, "site_notification");
							xitongxiaoxi.content=AndroidUtils.getJsonString(site_notification, "content", "");
							notificationInfo.xitongxiaoxi=xitongxiaoxi;
						}else if(notificationInfo.type.equals("post_jingcai")){
							JSONObject user = AndroidUtils.getJsonObject(tmp, "user");
							FollowerInfo dingyueInfo = new FollowerInfo();
							// is_inplay is read from the notification entry itself, not from its
							// user object, unlike the other fields in this branch.
							dingyueInfo.is_inplay=AndroidUtils.getJsonInt(tmp, "is_inplay", 0);
							dingyueInfo.user_id=AndroidUtils.getJsonInt(user, "user_id", 0);
							dingyueInfo.username=AndroidUtils.getJsonString(user, "username", "");
							dingyueInfo.photo_url=AndroidUtils.getJsonString(user, "photo_url", "");
							dingyueInfo.is_vip=AndroidUtils.getJsonInt(user, "is_vip", 0);
							notificationInfo.dingyueInfo=dingyueInfo;
						}else if(notificationInfo.type.equals("post_dongtai")){
							JSONObject user = AndroidUtils.getJsonObject(tmp, "user");
							FollowerInfo dingyueInfo = new FollowerInfo();
							dingyueInfo.user_id=AndroidUtils.getJsonInt(user, "user_id", 0);
							dingyueInfo.username=AndroidUtils.getJsonString(user, "username", "");
							dingyueInfo.photo_url=AndroidUtils.getJsonString(user, "photo_url", "");
							dingyueInfo.is_vip=AndroidUtils.getJsonInt(user, "is_vip", 0);
							notificationInfo.dingyueInfo=dingyueInfo;
						}else if(notificationInfo.type.equals("get_reward")){
							JSONObject reward = AndroidUtils.getJsonObject(tmp, "reward");
							UserInfo rewardUser = new UserInfo();
							// The reward's sender id comes from from_user_id and is stored in
							// userid. jingcai_id and dongtai_id default to 0 when absent.
							rewardUser.userid=AndroidUtils.getJsonInt(reward, "from_user_id", 0);
							rewardUser.username=AndroidUtils.getJsonString(reward, "username", "");
							rewardUser.amount=AndroidUtils.getJsonInt(reward, "amount", 0);
							rewardUser.jingcai_id=AndroidUtils.getJsonInt(reward, "jingcai_id", 0);
							rewardUser.dongtai_id=AndroidUtils.getJsonInt(reward, "dongtai_id", 0);
							notificationInfo.rewardUser=rewardUser;
						}else if(notificationInfo.type.equals("jingcai_end")||notificationInfo.type.equals("sell_jingcai")){
							JSONObject jingcai=AndroidUtils.getJsonObject(tmp, "jingcai");
							JingCaiInfo jingcaiInfo=new JingCaiInfo();
							jingcaiInfo.id=AndroidUtils.getJsonInt(jingcai, "id", 0);
							jingcaiInfo.type=AndroidUtils.getJsonString(jingcai, "type", "");
							jingcaiInfo.pankou=AndroidUtils.getJsonString(jingcai, "pankou","");
							// peilv is parsed as a double, while all_peilv is kept as a string in
							// peilv_all.
							jingcaiInfo.peilv=AndroidUtils.getJsonDouble(jingcai, "peilv", 0);
							jingcaiInfo.peilv_all=AndroidUtils.getJsonString(jingcai, "all_peilv", "");
							jingcaiInfo.yazhu=AndroidUtils.getJsonString(jingcai, "yazhu", "");
							jingcaiInfo.yazhu_coin=AndroidUtils.getJsonInt(jingcai, "yazhu_coin", 0);
							jingcaiInfo.shoufei_coin=AndroidUtils.getJsonInt(jingcai, "shoufei_coin", 0);
							jingcaiInfo.jieguo_coin=AndroidUtils.getJsonInt(jingcai, "jieguo_coin", 0);
							jingcaiInfo.jieguo=AndroidUtils.getJsonString(jingcai, "jieguo", "");
							jingcaiInfo.reason=AndroidUtils.getJsonString(jingcai, "reason", "");
							jingcaiInfo.is_hide_type=AndroidUtils.getJsonInt(jingcai, "is_hide_type", 0);
							long add_time=AndroidUtils.getJsonLong(jingcai, "add_time", 0);
							if(add_time==0)jingcaiInfo.add_time="";
							else{
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				                // This uses the same time conversion as the notification's
				                // add_time, and race_time below uses it too.
				                Date dt = new Date((add_time-28800)*1000);
				                String add_time_str = sdf.format(dt);
								jingcaiInfo.add_time=add_time_str;
							}
							JSONObject race =AndroidUtils.getJsonObject(jingcai, "race");
							jingcaiInfo.race_id=AndroidUtils.getJsonInt(race, "id", 0);
							jingcaiInfo.status=AndroidUtils.getJsonString(race, "status", "");
							// JSONObject.getJSONObject throws when host is missing, and the same
							// holds for guest and league below. Any such throw aborts the whole
							// page into the catch block.
							JSONObject host=race.getJSONObject("host");
							jingcaiInfo.hostName=AndroidUtils.getJsonString(host, "name", "");
							jingcaiInfo.hostName_st=AndroidUtils.getJsonString(host, "standard_name", "");
							jingcaiInfo.hostName_sb=AndroidUtils.getJsonString(host, "sb_name", "");
							JSONObject guest=race.getJSONObject("guest");
							jingcaiInfo.guestName=AndroidUtils.getJsonString(guest, "name", "");
							jingcaiInfo.guestName_st=AndroidUtils.getJsonString(guest, "standard_name", "");
							jingcaiInfo.guestName_sb=AndroidUtils.getJsonString(guest, "sb_name", "");
							JSONObject league =race.getJSONObject("league");
							jingcaiInfo.leagueName=AndroidUtils.getJsonString(league, "name", "");
							jingcaiInfo.leagueName_standard=AndroidUtils.getJsonString(league, "standard_name", "");
							jingcaiInfo.leagueName_sb=AndroidUtils.getJsonString(league, "sb_name", "");
							long raceTime=AndroidUtils.getJsonLong(race, "race_time", 0);
							if(raceTime==0)jingcaiInfo.raceTime="";
							else{
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				                Date dt = new Date((raceTime-28800)*1000);
				                String raceTime_str = sdf.format(dt);
								jingcaiInfo.raceTime=raceTime_str;
							}
							JSONObject ss=AndroidUtils.getJsonObject(race, "ss");
							jingcaiInfo.race_ml=AndroidUtils.getJsonInt(ss, "ml", 0);
							// is_reverse_dir sits on the race object, while ml comes from its
							// nested ss object.
							jingcaiInfo.is_reverse_dir=AndroidUtils.getJsonInt(race, "is_reverse_dir", 0);
							
							// race_data and race_end are parsed the same way into separate
							// RealLiveInfo_L objects. Each holds per-quarter and overtime scores
							// for host and guest, with 0 for any missing key.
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
							jingcaiInfo.race_data=raceInfo_data;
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
							jingcaiInfo.race_end=raceInfo_end;
							// These owner fields come from the locally stored profile, not from
							// the reply. So every jingcai entry shows the current user's photo,
							// id, name and vip flag.
							jingcaiInfo.photo_url=sp.getString("photo", "");
							jingcaiInfo.user_id=sp.getInt("user_id", 0);
							jingcaiInfo.username=sp.getString("username", "");
							jingcaiInfo.is_vip=sp.getInt("is_vip", 0);
							notificationInfo.jingCaiInfo=jingcaiInfo;
							// from_user is read from the entry itself and is set only for the two
							// jingcai types.
							notificationInfo.from_user=AndroidUtils.getJsonString(tmp, "from_user", "");
						}else if(notificationInfo.type.equals("race_end")){
							JSONObject race = AndroidUtils.getJsonObject(tmp, "race");
							ScoreInfo_L scoreInfo_L = new ScoreInfo_L();
							scoreInfo_L.id=AndroidUtils.getJsonInt(race, "id", 0);
							JSONObject league = AndroidUtils.getJsonObject(race, "league");
							scoreInfo_L.leagueId=AndroidUtils.getJsonInt(league, "id", 0);
							scoreInfo_L.leagueFullName=AndroidUtils.getJsonString(league, "name", "");
							// short_name goes to leagueName, and name goes to leagueFullName.
							scoreInfo_L.leagueName=AndroidUtils.getJsonString(league, "short_name", "");
							JSONObject host = AndroidUtils.getJsonObject(race, "host");
							scoreInfo_L.host_id=AndroidUtils.getJsonInt(host, "id", 0);
							scoreInfo_L.host_name=AndroidUtils.getJsonString(host, "name", "");
							JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
							scoreInfo_L.guest_id=AndroidUtils.getJsonInt(guest, "id", 0);
							scoreInfo_L.guest_name=AndroidUtils.getJsonString(guest, "name", "");
							// Only race_end entries carry a final score. race_begin below fills
							// the same race, league and team fields without realLiveInfo.
							RealLiveInfo_L realLiveInfo_L = new RealLiveInfo_L();
							JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");
							realLiveInfo_L.host_q1=AndroidUtils.getJsonInt(race_end, "host_q1", 0);
							realLiveInfo_L.host_q2=AndroidUtils.getJsonInt(race_end, "host_q2", 0);
							realLiveInfo_L.host_q3=AndroidUtils.getJsonInt(race_end, "host_q3", 0);
							realLiveInfo_L.host_q4=AndroidUtils.getJsonInt(race_end, "host_q4", 0);
							realLiveInfo_L.host_ot=AndroidUtils.getJsonInt(race_end, "host_ot", 0);
							realLiveInfo_L.guest_q1=AndroidUtils.getJsonInt(race_end, "guest_q1", 0);
							realLiveInfo_L.guest_q2=AndroidUtils.getJsonInt(race_end, "guest_q2", 0);
							realLiveInfo_L.guest_q3=AndroidUtils.getJsonInt(race_end, "guest_q3", 0);
							realLiveInfo_L.guest_q4=AndroidUtils.getJsonInt(race_end, "guest_q4", 0);
							realLiveInfo_L.guest_ot=AndroidUtils.getJsonInt(race_end, "guest_ot", 0);
							scoreInfo_L.realLiveInfo=realLiveInfo_L;
							notificationInfo.scoreInfo_l=scoreInfo_L;
						}else if(notificationInfo.type.equals("race_begin")){
							JSONObject race = AndroidUtils.getJsonObject(tmp, "race");
							ScoreInfo_L scoreInfo_L = new ScoreInfo_L();
							scoreInfo_L.id=AndroidUtils.getJsonInt(race, "id", 0);
							JSONObject league = AndroidUtils.getJsonObject(race, "league");
							scoreInfo_L.leagueId=AndroidUtils.getJsonInt(league, "id", 0);
							scoreInfo_L.leagueFullName=AndroidUtils.getJsonString(league, "name", "");
							scoreInfo_L.leagueName=AndroidUtils.getJsonString(league, "short_name", "");
							JSONObject host = AndroidUtils.getJsonObject(race, "host");
							scoreInfo_L.host_id=AndroidUtils.getJsonInt(host, "id", 0);
							scoreInfo_L.host_name=AndroidUtils.getJsonString(host, "name", "");
							JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
							scoreInfo_L.guest_id=AndroidUtils.getJsonInt(guest, "id", 0);
							scoreInfo_L.guest_name=AndroidUtils.getJsonString(guest, "name", "");
							notificationInfo.scoreInfo_l=scoreInfo_L;
						}
						
						notificationInfoVec.add(notificationInfo);
						
					}
				}
			}

		} catch (Exception e) {
			// Bad JSON, a missing status, a missing notifications array, or a missing host, guest
			// or league all share code 99 with server errors. Only the ConnectException
			// description tells them apart.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}
}
