/*
 * Asks the server for past meetings between two teams and turns the reply into a list of
 * DiaryInfo_L records. The constructor stores the token and the two team ids and adds the endpoint
 * path. DoBeforeSendData packs those values into the request JSON. DoResponseData parses the reply
 * into raceVec and returns a ResultPacket that flags any error. Read raceVec only after
 * DoResponseData has returned, because each call replaces it.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.model.RealLiveInfo_L;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Race_Fight_L extends RequsetBase {
	
	private String _token;
	private int _host_id;
	private int _guest_id;
	
	/**
	 * Filled by DoResponseData, which replaces it with a new empty Vector at the start of every
	 * call. It stays empty after a non-200 status and holds only the races parsed so far if a read
	 * throws partway through.
	 */
	public Vector<DiaryInfo_L> raceVec;
	
	
	/**
	 * The arguments are stored as given, with no checks.
	 */
	public Request_Race_Fight_L(Context context,String token,int host_id,int guest_id){
		super(context);
		this._token = token;
		this._host_id = host_id;
		this._guest_id = guest_id;
		
		// Java runs super(context) first, so this path is appended to whatever _url holds after
		// the superclass constructor.
		_url = _url + "v3/race/view/fight_history";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		// A fresh JSONObject on each call, so a second call does not keep keys from an earlier
		// build.
		this._requestJson = new JSONObject();
		
		// Any exception from put is swallowed. If one put fails, the object is returned without
		// that key and any keys after it.
		try{
			_requestJson.put("token", _token);
			_requestJson.put("host_id", _host_id);
			_requestJson.put("guest_id", _guest_id);
	    	
		}
		catch(Exception e){}
		
		return _requestJson;
	}
	
	@Override
	public ResultPacket DoResponseData(String response) {
		ResultPacket result = new ResultPacket();
		
		// Reset before parsing, so a failed or partial parse never mixes with races from a
		// previous call.
		raceVec = new Vector<DiaryInfo_L>();
		
		try{
			JSONObject requestJson = new JSONObject(response);
			// status is a field inside the JSON body, not the HTTP code. If the body is not valid
			// JSON or lacks this field, control goes to the catch block.
			int status = requestJson.getInt("status");
			
			// Any status other than 200 gives code "99" with the server's "error" text ("" as
			// fallback), and raceVec stays empty.
			if(status!=200){
				
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(requestJson, "error", ""));
			}
			else
			{
				// getJSONArray throws if "races" is missing or is not an array, which also ends in
				// the catch block.
				JSONArray jsonArrRace = requestJson.getJSONArray("races");
				
				// These locals are declared once and reassigned for each race. Each pass still
				// creates new DiaryInfo_L, LeaguesInfo, TeamInfo and RealLiveInfo_L objects, so no
				// two entries share model objects.
				JSONObject tmpJson;
				DiaryInfo_L tmpDiaryInfo;
				JSONObject tmpLeague,tmpHost,tmpGuest,ssJson;
				LeaguesInfo tmpLeagueModel;
				TeamInfo tmpHostTeamInfo,tmpGuestTeamInfo;
				JSONObject race_json;
				RealLiveInfo_L rangLiveInfo_end,rangLiveInfo_data;
				int id,league_id,host_id,guest_id,live,rcn,is_faved,status_tm,status_ts,status_md,status_tt,status_ml;
				long race_time_long;
				SimpleDateFormat timeFormat;
				Date date;
				String status_str,race_time,rangfen_handicap,daxiao_handicap,half_rangfen_handicap,half_daxiao_handicap;
				for(int i=0;i<jsonArrRace.length();i++){
					tmpJson = jsonArrRace.getJSONObject(i);
					tmpDiaryInfo = new DiaryInfo_L();
					id = AndroidUtils.getJsonInt(tmpJson, "id", 0);
					league_id = AndroidUtils.getJsonInt(tmpJson, "league_id", 0);
					host_id = AndroidUtils.getJsonInt(tmpJson, "host_id", 0);
					guest_id = AndroidUtils.getJsonInt(tmpJson, "guest_id", 0);
					status_str = AndroidUtils.getJsonString(tmpJson, "status", "");
					live = AndroidUtils.getJsonInt(tmpJson, "lvc", 0);
					rcn = AndroidUtils.getJsonInt(tmpJson, "rcn", 0);
					// Unlike the other fields, race_time is read with getLong and has no fallback.
					// A missing or non-numeric value throws and stops the loop at this race.
					race_time_long = tmpJson.getLong("race_time");
					// A value of 0 gives an empty string instead of a formatted time.
					if(race_time_long==0)
						race_time = "";
					else{
						
						timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
				        // 28800 is subtracted from the seconds before they are turned into
				        // milliseconds. For example, 1000028800 becomes 1000000000 s, then new
				        // Date(1000000000000L). SimpleDateFormat then formats it in the device's
				        // default time zone with a 24-hour clock.
				        date = new Date((race_time_long-28800)*1000);
				        race_time = timeFormat.format(date);
					}
					is_faved =  AndroidUtils.getJsonInt(tmpJson, "is_faved", 0);
					// The nested "ss" object supplies the five status_* integers, each with 0 as
					// fallback.
					ssJson = AndroidUtils.getJsonObject(tmpJson, "ss");
					status_tm = AndroidUtils.getJsonInt(ssJson, "tm", 0);
					status_ts = AndroidUtils.getJsonInt(ssJson, "ts", 0);
					status_md = AndroidUtils.getJsonInt(ssJson, "md", 0);
					status_tt = AndroidUtils.getJsonInt(ssJson, "tt", 0);
					status_ml = AndroidUtils.getJsonInt(ssJson, "ml", 0);
					// The league object is read into a separate LeaguesInfo. Its id is read
					// independently of the race's own league_id field.
					tmpLeague = AndroidUtils.getJsonObject(tmpJson, "league");
					tmpLeagueModel = new LeaguesInfo();
					tmpLeagueModel.id = AndroidUtils.getJsonInt(tmpLeague, "id", 0);
					tmpLeagueModel.name = AndroidUtils.getJsonString(tmpLeague,"name","");
					tmpLeagueModel.short_name = AndroidUtils.getJsonString(tmpLeague, "short_name", "");
					tmpLeagueModel.initial = AndroidUtils.getJsonString(tmpLeague, "initial", "");
					tmpLeagueModel.country_id = AndroidUtils.getJsonInt(tmpLeague, "country_id", 0);
					tmpLeagueModel.country_name = AndroidUtils.getJsonString(tmpLeague, "country_name", "");
					tmpLeagueModel.country_initial = AndroidUtils.getJsonString(tmpLeague, "country_initial", "");
					
					tmpHost = AndroidUtils.getJsonObject(tmpJson, "host");
					
					tmpHostTeamInfo = new TeamInfo();
					tmpHostTeamInfo.id = AndroidUtils.getJsonInt(tmpHost, "id", 0);
					tmpHostTeamInfo.country_id = AndroidUtils.getJsonInt(tmpHost, "country_id", 0);
					tmpHostTeamInfo.name = AndroidUtils.getJsonString(tmpHost, "name", "");
					tmpHostTeamInfo.st_name = AndroidUtils.getJsonString(tmpHost, "standard_name", "");
					tmpHostTeamInfo.sb_name = AndroidUtils.getJsonString(tmpHost, "sb_name", "");
					tmpHostTeamInfo.initial = AndroidUtils.getJsonString(tmpHost, "initial", "");
					
					tmpGuest = AndroidUtils.getJsonObject(tmpJson, "guest");
					tmpGuestTeamInfo = new TeamInfo();
					tmpGuestTeamInfo.id = AndroidUtils.getJsonInt(tmpGuest, "id", 0);
					tmpGuestTeamInfo.country_id = AndroidUtils.getJsonInt(tmpGuest, "country_id", 0);
					tmpGuestTeamInfo.name = AndroidUtils.getJsonString(tmpGuest, "name", "");
					tmpGuestTeamInfo.st_name = AndroidUtils.getJsonString(tmpGuest, "standard_name", "");
					tmpGuestTeamInfo.sb_name = AndroidUtils.getJsonString(tmpGuest, "sb_name", "");
					tmpGuestTeamInfo.initial = AndroidUtils.getJsonString(tmpGuest, "initial", "");
					
					race_json = AndroidUtils.getJsonObject(tmpJson,"race_start");
					// The handicap strings from "race_start" fall back to "-" instead of the ""
					// used for other strings.
					rangfen_handicap = AndroidUtils.getJsonString(race_json, "rangfen_handicap", "-");
					daxiao_handicap = AndroidUtils.getJsonString(race_json, "daxiao_handicap", "-");
					half_rangfen_handicap = AndroidUtils.getJsonString(race_json,"half_rangfen_handicap","-");
					half_daxiao_handicap = AndroidUtils.getJsonString(race_json,"half_daxiao_handicap","-");
					
					// race_json is reused for "race_end". This loses nothing, because the
					// race_start values were already copied into strings above.
					race_json = AndroidUtils.getJsonObject(tmpJson,"race_end");

					rangLiveInfo_end = new RealLiveInfo_L();
					rangLiveInfo_end.host_q1 = AndroidUtils.getJsonInt(race_json, "host_q1", 0);
					rangLiveInfo_end.guest_q1 = AndroidUtils.getJsonInt(race_json, "guest_q1", 0);
					rangLiveInfo_end.host_q2 = AndroidUtils.getJsonInt(race_json, "host_q2", 0);
					rangLiveInfo_end.guest_q2 = AndroidUtils.getJsonInt(race_json, "guest_q2", 0);
					rangLiveInfo_end.host_q3 = AndroidUtils.getJsonInt(race_json, "host_q3", 0);
					rangLiveInfo_end.guest_q3 = AndroidUtils.getJsonInt(race_json, "guest_q3", 0);
					rangLiveInfo_end.host_q4 = AndroidUtils.getJsonInt(race_json, "host_q4", 0);
					rangLiveInfo_end.guest_q4 = AndroidUtils.getJsonInt(race_json, "guest_q4", 0);
					rangLiveInfo_end.host_ot = AndroidUtils.getJsonInt(race_json, "host_ot", 0);
					rangLiveInfo_end.guest_ot = AndroidUtils.getJsonInt(race_json, "guest_ot", 0);
					
					// "race_data" has the same ten per-period keys as "race_end". It goes into a
					// second RealLiveInfo_L, so the two score sets stay apart.
					race_json = AndroidUtils.getJsonObject(tmpJson,"race_data");

					rangLiveInfo_data= new RealLiveInfo_L();
					rangLiveInfo_data.host_q1 = AndroidUtils.getJsonInt(race_json, "host_q1", 0);
					rangLiveInfo_data.guest_q1 = AndroidUtils.getJsonInt(race_json, "guest_q1", 0);
					rangLiveInfo_data.host_q2 = AndroidUtils.getJsonInt(race_json, "host_q2", 0);
					rangLiveInfo_data.guest_q2 = AndroidUtils.getJsonInt(race_json, "guest_q2", 0);
					rangLiveInfo_data.host_q3 = AndroidUtils.getJsonInt(race_json, "host_q3", 0);
					rangLiveInfo_data.guest_q3 = AndroidUtils.getJsonInt(race_json, "guest_q3", 0);
					rangLiveInfo_data.host_q4 = AndroidUtils.getJsonInt(race_json, "host_q4", 0);
					rangLiveInfo_data.guest_q4 = AndroidUtils.getJsonInt(race_json, "guest_q4", 0);
					rangLiveInfo_data.host_ot = AndroidUtils.getJsonInt(race_json, "host_ot", 0);
					rangLiveInfo_data.guest_ot = AndroidUtils.getJsonInt(race_json, "guest_ot", 0);
					
					// The ids copied here come from the race object itself, not from the nested
					// league, host and guest objects. The two sources are never compared.
					tmpDiaryInfo.id = id;
					tmpDiaryInfo.league_id = league_id;
					tmpDiaryInfo.host_id = host_id;
					tmpDiaryInfo.guest_id = guest_id;
					tmpDiaryInfo.status = status_str;
					tmpDiaryInfo.live = live;
					tmpDiaryInfo.rcn = rcn;
					tmpDiaryInfo.race_time = race_time;
					tmpDiaryInfo.is_faved = is_faved;
					tmpDiaryInfo.status_tm = status_tm;
					tmpDiaryInfo.status_ts = status_ts;
					tmpDiaryInfo.status_md = status_md;
					tmpDiaryInfo.status_tt = status_tt;
					tmpDiaryInfo.status_ml = status_ml;
					tmpDiaryInfo.leaguesInfo = tmpLeagueModel;
					tmpDiaryInfo.hostTeam = tmpHostTeamInfo;
					tmpDiaryInfo.guestTeam = tmpGuestTeamInfo;
					tmpDiaryInfo.rangfen_handicap = rangfen_handicap;
					tmpDiaryInfo.daxiao_handicap = daxiao_handicap;
					tmpDiaryInfo.half_rangfen_handicap = half_rangfen_handicap;
					tmpDiaryInfo.half_daxiao_handicap = half_daxiao_handicap;
					
	        		tmpDiaryInfo.race_end = rangLiveInfo_end;
	        		tmpDiaryInfo.race_data = rangLiveInfo_data;
	        		
	        		// Races are appended in array order, so raceVec keeps the server's order.
	        		raceVec.add(tmpDiaryInfo);
				}
				
			}
			
		}
		catch(Exception e){
			// Any exception, whether from parsing the body or from a field read, lands here with
			// code "99" and the fixed text "ConnectException". This is the same code as a server
			// error, so only the description tells the two apart.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		
		// On success, none of the result's setters have been called.
		return result;
	}

}
