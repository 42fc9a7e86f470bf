/*
 * Requests one page of races filtered by league, team and a not-started flag. The reply becomes a
 * list of DiaryInfo_L records plus four summary integers. The constructor stores the filters and
 * adds the endpoint path. DoBeforeSendData turns them into request keys. DoResponseData fills
 * raceVec and the public summary fields and returns a ResultPacket that flags errors. Per-race
 * parsing matches Request_Race_Fight_L field for field.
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

public class Request_Race_L extends RequsetBase {
	
	private String _token;
	private int _league_id;
	private int _team_id;
	private int _page;
	private int _pagenum;
	private int _is_not_started;
	
	/**
	 * Replaced with a new empty Vector at the start of every DoResponseData call. It stays empty
	 * on a non-200 status and is partial if a read throws mid-loop.
	 */
	public Vector<DiaryInfo_L> raceVec;
	
	/**
	 * These four top-level values are assigned only when status is 200. After a failed call they
	 * keep the values from an earlier successful call, or 0 on a new instance.
	 */
	public int total;
	public int has_jifen;
	public int is_team_subscribed;
	public int is_league_subscribed;
	
	/**
	 * page and pagenum are passed through unchanged; nothing here checks their range.
	 */
	public Request_Race_L(Context context,String token,int league_id,int team_id,int page,int pagenum,int is_not_started){
		super(context);
		this._token = token;
		this._league_id = league_id;
		this._team_id = team_id;
		this._page = page;
		this._pagenum = pagenum;
		this._is_not_started = is_not_started;
		
		// Appended after super(context) has run, so it extends the _url left by the superclass.
		_url = _url + "v7/race";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		// A new object per call, so keys from an earlier build are not carried over.
		this._requestJson = new JSONObject();
		
		// An exception from any put is swallowed, and later keys are then left out of the returned
		// object.
		try{
			_requestJson.put("token", _token);
			_requestJson.put("league_id",_league_id);
			_requestJson.put("team_id",_team_id);
			_requestJson.put("page", _page);
			// The field _pagenum goes out under the key "per_page".
			_requestJson.put("per_page", _pagenum);
			_requestJson.put("is_not_started", _is_not_started);
		}
		catch(Exception e){}
		
		return _requestJson;
	}
	
	@Override
	public ResultPacket DoResponseData(String response) {
		ResultPacket result = new ResultPacket();
		
		raceVec = new Vector<DiaryInfo_L>();
		
		try{
			JSONObject requestJson = new JSONObject(response);
			// status comes from the JSON body. A missing field or unparsable body throws into the
			// catch block.
			int status = requestJson.getInt("status");
			
			// A non-200 status reports code "99" with the server's "error" text. The summary
			// fields and races are left untouched.
			if(status!=200){
				
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(requestJson, "error", ""));
			}
			else
			{
				// The fallback 0 is used when a key is absent or unreadable, so a 0 total does not
				// show whether the server sent it.
				total = AndroidUtils.getJsonInt(requestJson,"total", 0);
				has_jifen = AndroidUtils.getJsonInt(requestJson,"has_jifen", 0);
				is_team_subscribed = AndroidUtils.getJsonInt(requestJson,"is_team_subscribed", 0);
				is_league_subscribed = AndroidUtils.getJsonInt(requestJson,"is_league_subscribed", 0);
				
				// A missing or non-array "races" throws after the summary fields have already been
				// updated.
				JSONArray jsonArrRace = requestJson.getJSONArray("races");
				
				JSONObject tmpJson;
				DiaryInfo_L tmpDiaryInfo;
				JSONObject tmpLeague,tmpHost,tmpGuest,ssJson;
				LeaguesInfo tmpLeagueModel;
				TeamInfo tmpHostTeamInfo,tmpGuestTeamInfo;
				// Unlike the single reused race_json in Request_Race_Fight_L, each section has its
				// own variable.
				JSONObject race_start,race_end,race_data;
				RealLiveInfo_L rangLiveInfo_race_end,rangLiveInfo_race_data;
				int id,league_id,host_id,guest_id,live,rcn,is_faved,status_tm,status_ts,status_md,status_tt,status_ml;
				long race_time_long;
				SimpleDateFormat timeFormat;
				Date date;
				String status_str,race_time,rangfen_handicap,daxiao_handicap,half_rangfen_handicap,half_daxiao_handicap;
				// Each pass builds new model objects, so entries in raceVec share none of them.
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
					// getLong has no fallback. A race without a numeric race_time throws and
					// leaves raceVec holding only the earlier races.
					race_time_long = tmpJson.getLong("race_time");
					// 0 is taken as no time and gives an empty string.
					if(race_time_long==0)
						race_time = "";
					else{
						
						timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
				        // Subtracts 28800 from the seconds, then scales to milliseconds. For
				        // example, 1000028800 becomes 1000000000 s, then 1000000000000 ms.
				        // SimpleDateFormat then formats this with the device's default time zone.
				        date = new Date((race_time_long-28800)*1000);
				        race_time = timeFormat.format(date);
					}
					is_faved =  AndroidUtils.getJsonInt(tmpJson, "is_faved", 0);
					// The five status_* integers come from the nested "ss" object, each falling
					// back to 0.
					ssJson = AndroidUtils.getJsonObject(tmpJson, "ss");
					status_tm = AndroidUtils.getJsonInt(ssJson, "tm", 0);
					status_ts = AndroidUtils.getJsonInt(ssJson, "ts", 0);
					status_md = AndroidUtils.getJsonInt(ssJson, "md", 0);
					status_tt = AndroidUtils.getJsonInt(ssJson, "tt", 0);
					status_ml = AndroidUtils.getJsonInt(ssJson, "ml", 0);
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
					
					race_start = AndroidUtils.getJsonObject(tmpJson,"race_start");
					// Handicaps fall back to "-", while other string fields fall back to "".
					rangfen_handicap = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
					daxiao_handicap = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
					half_rangfen_handicap = AndroidUtils.getJsonString(race_start,"half_rangfen_handicap","-");
					half_daxiao_handicap = AndroidUtils.getJsonString(race_start,"half_daxiao_handicap","-");
					
					race_end = AndroidUtils.getJsonObject(tmpJson,"race_end");

					// Ten per-period scores (four quarters plus ot for each side) are read from
					// "race_end", each falling back to 0.
					rangLiveInfo_race_end = new RealLiveInfo_L();
					rangLiveInfo_race_end.host_q1 = AndroidUtils.getJsonInt(race_end, "host_q1", 0);
					rangLiveInfo_race_end.guest_q1 = AndroidUtils.getJsonInt(race_end, "guest_q1", 0);
					rangLiveInfo_race_end.host_q2 = AndroidUtils.getJsonInt(race_end, "host_q2", 0);
					rangLiveInfo_race_end.guest_q2 = AndroidUtils.getJsonInt(race_end, "guest_q2", 0);
					rangLiveInfo_race_end.host_q3 = AndroidUtils.getJsonInt(race_end, "host_q3", 0);
					rangLiveInfo_race_end.guest_q3 = AndroidUtils.getJsonInt(race_end, "guest_q3", 0);
					rangLiveInfo_race_end.host_q4 = AndroidUtils.getJsonInt(race_end, "host_q4", 0);
					rangLiveInfo_race_end.guest_q4 = AndroidUtils.getJsonInt(race_end, "guest_q4", 0);
					rangLiveInfo_race_end.host_ot = AndroidUtils.getJsonInt(race_end, "host_ot", 0);
					rangLiveInfo_race_end.guest_ot = AndroidUtils.getJsonInt(race_end, "guest_ot", 0);
					
					race_data = AndroidUtils.getJsonObject(tmpJson,"race_data");

					// "race_data" uses the same keys but fills a separate RealLiveInfo_L, so the
					// two score sets never share an object.
					rangLiveInfo_race_data = new RealLiveInfo_L();
					rangLiveInfo_race_data.host_q1 = AndroidUtils.getJsonInt(race_data, "host_q1", 0);
					rangLiveInfo_race_data.guest_q1 = AndroidUtils.getJsonInt(race_data, "guest_q1", 0);
					rangLiveInfo_race_data.host_q2 = AndroidUtils.getJsonInt(race_data, "host_q2", 0);
					rangLiveInfo_race_data.guest_q2 = AndroidUtils.getJsonInt(race_data, "guest_q2", 0);
					rangLiveInfo_race_data.host_q3 = AndroidUtils.getJsonInt(race_data, "host_q3", 0);
					rangLiveInfo_race_data.guest_q3 = AndroidUtils.getJsonInt(race_data, "guest_q3", 0);
					rangLiveInfo_race_data.host_q4 = AndroidUtils.getJsonInt(race_data, "host_q4", 0);
					rangLiveInfo_race_data.guest_q4 = AndroidUtils.getJsonInt(race_data, "guest_q4", 0);
					rangLiveInfo_race_data.host_ot = AndroidUtils.getJsonInt(race_data, "host_ot", 0);
					rangLiveInfo_race_data.guest_ot = AndroidUtils.getJsonInt(race_data, "guest_ot", 0);
					
					// The top-level ids are copied as read and are never compared with the ids
					// inside the nested league, host or guest objects.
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
					
	        		tmpDiaryInfo.race_end = rangLiveInfo_race_end;
	        		tmpDiaryInfo.race_data = rangLiveInfo_race_data;
	        		
	        		// Appended in array order, so raceVec keeps the server's ordering for this
	        		// page.
	        		raceVec.add(tmpDiaryInfo);
				}
				
			}
			
		}
		catch(Exception e){
			// Any exception gives code "99" and the fixed description "ConnectException". That is
			// the same code as a server error, so only the description separates the two.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		
		return result;
	}

}
