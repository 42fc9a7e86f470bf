/*
 * Fetches a paged list of one user's jingcai entries and turns the reply into JingCaiInfo models.
 * The constructor stores the paging, user and filter values and appends the endpoint path to the
 * inherited _url. DoBeforeSendData packs some of these values into the request JSON.
 * DoResponseData parses the reply into total and jingcaiVec and reports the outcome through a
 * ResultPacket. The user name, photo URL and VIP flag are never sent; they are kept only so they
 * can be copied onto every parsed entry.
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

public class Request_MyJingCai extends RequsetBase {
	/**
	 * Count reported by the server, not the size of jingcaiVec, so it can exceed the number of
	 * entries on one page; it is reset to 0 at the start of each parse.
	 */
	public int total;
	public Vector<JingCaiInfo> jingcaiVec;
	
	private String _token;
	private int _page;
	private int _per_page;
	private int _user_id;
	private String _username;
	private String _photo_url;
	private int _is_vip;
	private int _is_inplay;

	public Request_MyJingCai(Context context, String token, int page, int per_page, int user_is, String username, String photo_url, int is_vip, int is_inplay) {
		super(context);
		
		_token = token;
		_page = page;
		_per_page = per_page;
		_user_id = user_is;
		_username = username;
		_photo_url = photo_url;
		_is_vip = is_vip;
		_is_inplay = is_inplay;
		
		_url += "v4/user/jingcai";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// A fresh object is built on each call, so repeated calls never carry over keys from an
		// earlier build; a failing put is swallowed and whatever was added so far is returned.
		_requestJson = new JSONObject();
		
		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			_requestJson.put("user_id", _user_id);
			_requestJson.put("is_inplay", _is_inplay);
			
		} catch (Exception e) {

		}
		return _requestJson;
	}
	
	@Override
	public ResultPacket DoResponseData( String json) {
		ResultPacket result = new ResultPacket();
		
		// Both outputs are reset before parsing, so a non-200 reply leaves an empty vector and a
		// total of 0 instead of results from an earlier call on this instance.
		jingcaiVec = new Vector<JingCaiInfo>();
		total = 0;
		
		try{
			JSONObject jsonObject = new JSONObject(json);
			// getInt throws when status is missing or not numeric, which lands in the catch below
			// and is reported as ConnectException rather than as a server error.
			int errorCode = jsonObject.getInt("status");

			// Any status other than 200 is reported with code 99 and the server's error text, with
			// an empty string as the default when there is no error field.
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				String error = AndroidUtils.getJsonString(jsonObject, "error", "");
				result.setDescription(error);
			} else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				
				// The array is read only when total is positive, and the loop is bounded by the
				// array length rather than by total, so total 45 still yields just the entries
				// this page returned.
				if(total > 0){
					JSONArray jingcai = jsonObject.getJSONArray("jingcai");
					
					for(int i=0;i<jingcai.length();i++){
						JSONObject subJsonObject = jingcai.getJSONObject(i); 
						
						JingCaiInfo model = new JingCaiInfo();
						
						model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
						model.can_view_jingcai= AndroidUtils.getJsonInt(subJsonObject, "can_view_jingcai", 0);
						model.type= AndroidUtils.getJsonString(subJsonObject, "type", "");
						model.pankou = AndroidUtils.getJsonString(subJsonObject, "pankou", "");
						model.peilv = AndroidUtils.getJsonDouble(subJsonObject, "peilv", 0);
						model.peilv_all = AndroidUtils.getJsonString(subJsonObject, "all_peilv", "");
						model.yazhu= AndroidUtils.getJsonString(subJsonObject, "yazhu", "");
						model.yazhu_coin = AndroidUtils.getJsonInt(subJsonObject, "yazhu_coin", 0);
						model.shoufei_coin= AndroidUtils.getJsonInt(subJsonObject, "shoufei_coin", 0);
						model.jieguo_coin = AndroidUtils.getJsonInt(subJsonObject, "jieguo_coin", 0);
						model.jieguo = AndroidUtils.getJsonString(subJsonObject, "jieguo", "");
						model.reason = AndroidUtils.getJsonString(subJsonObject, "reason", "");
						model.is_hide_type = AndroidUtils.getJsonInt(subJsonObject, "is_hide_type", 0);
						
						// add_time is a count of seconds, and 0, which is also the default for an
						// absent field, gives an empty string. Otherwise 28800 seconds (8 hours)
						// are subtracted before the value is converted to milliseconds: 1000000
						// becomes (1000000 - 28800) * 1000 = 971200000 ms. SimpleDateFormat then
						// renders that value in the device's default time zone.
						long time = AndroidUtils.getJsonLong(subJsonObject, "add_time", 0);
						if(time == 0){
							model.add_time = "";
						}else{
							SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");     
							Date date = new Date((time - 28800) * 1000);     
							model.add_time = formatter.format(date); 
						}
						
						// Race, team and league fields come from nested objects read through the
						// AndroidUtils helpers, and the default passed in each call stands in for
						// an absent key.
						JSONObject race = AndroidUtils.getJsonObject(subJsonObject, "race");
						model.race_id = AndroidUtils.getJsonInt(race, "id", 0);
						model.status = AndroidUtils.getJsonString(race, "status", "");
						
						JSONObject host = AndroidUtils.getJsonObject(race, "host");
						model.hostName = AndroidUtils.getJsonString(host, "name", "");
						model.hostName_st = AndroidUtils.getJsonString(host, "standard_name", "");
						model.hostName_sb = AndroidUtils.getJsonString(host, "sb_name", "");
						
						JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
						model.guestName = AndroidUtils.getJsonString(guest, "name", "");
						model.guestName_st = AndroidUtils.getJsonString(guest, "standard_name", "");
						model.guestName_sb = AndroidUtils.getJsonString(guest, "sb_name", "");
			
						JSONObject league = AndroidUtils.getJsonObject(race, "league");
						model.leagueName = AndroidUtils.getJsonString(league, "name", "");
						model.leagueName_standard = AndroidUtils.getJsonString(league, "standard_name", "");
						model.leagueName_sb = AndroidUtils.getJsonString(league, "sb_name", "");
						model.leagueName_short = AndroidUtils.getJsonString(league, "short_name", "");
						model.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);
						
						// race_time goes through the same zero check and 8-hour shift as add_time.
						time = AndroidUtils.getJsonLong(race, "race_time", 0);
						if(time == 0){
							model.raceTime = "";
						}else{
							SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");     
							Date date = new Date((time - 28800) * 1000);     
							model.raceTime = formatter.format(date); 
						}
						
						model.is_reverse_dir= AndroidUtils.getJsonInt(race, "is_reverse_dir", 0);
						
						JSONObject ss = AndroidUtils.getJsonObject(race, "ss");						
						model.race_ml = AndroidUtils.getJsonInt(ss, "ml", 0);
						
						JSONObject race_data = AndroidUtils.getJsonObject(race, "race_data");
						// race_data and race_end are parsed into separate RealLiveInfo_L objects
						// that use the same ten host and guest keys (q1 to q4 and ot); absent keys
						// become 0.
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
						// These four values come from the constructor, not the reply, so every
						// entry in one result carries the same user fields.
						model.photo_url = _photo_url;
						model.user_id = _user_id;
						model.username = _username;
						model.is_vip = _is_vip;
				
						jingcaiVec.add(model);
					}
				}
			}
		} catch (Exception e) {
			// Any exception while parsing, from malformed JSON to a missing jingcai array, ends
			// here with code 99 and the description ConnectException; entries added before the
			// exception stay in jingcaiVec.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		return result;
	}
	
	
}
