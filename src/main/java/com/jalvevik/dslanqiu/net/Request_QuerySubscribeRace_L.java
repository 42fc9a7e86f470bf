/*
 * Fetches one page of the races the user has subscribed to and flattens each into a DiaryInfo_L.
 * The constructor stores the token and paging values and appends the endpoint to the inherited
 * _url, and DoBeforeSendData sends them. DoResponseData reads total and walks the races array. For
 * each race it copies the top-level ids and status, formats race_time into a display string, and
 * builds nested models from the ss, league, host, guest, race_start, race_end and race_data
 * objects. race_end and race_data share one quarter-by-quarter layout, RealLiveInfo_L.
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

public class Request_QuerySubscribeRace_L extends RequsetBase {

	private String _token;
	private int _page,_per_page;
	
	/**
	 * This is the count reported by the server, separate from raceVec.size(), which holds only the
	 * current page. It is assigned only on a 200 reply.
	 */
	public int total;
	public Vector<DiaryInfo_L> raceVec;
	
	public Request_QuerySubscribeRace_L(final Context context,final String token,final int page,final int per_page) {
		super(context);
		_token = token;
		_page=page;
		_per_page=per_page;

		_url += "v3/user/subscribe_race/list";
	}

	@Override
	public JSONObject DoBeforeSendData() {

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
	public ResultPacket DoResponseData(String responseText) {

		ResultPacket result = new ResultPacket();

		// This list is recreated on each parse. If one race throws, the races already added stay
		// and the rest are dropped.
		raceVec = new Vector<DiaryInfo_L>();
		try {
			JSONObject jsonObject = new JSONObject(responseText);

			int errorCode = jsonObject.getInt("status");
			
			if (errorCode == 200) {
				
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				
				JSONArray races = jsonObject.getJSONArray("races");
				for (int i = 0; i < races.length(); i++) 
				{			
					JSONObject subJsonObject = races.getJSONObject(i);
					DiaryInfo_L model=new DiaryInfo_L();
					model.id=AndroidUtils.getJsonInt(subJsonObject, "id", 0);
					model.league_id=AndroidUtils.getJsonInt(subJsonObject, "league_id", 0);
					model.host_id=AndroidUtils.getJsonInt(subJsonObject, "host_id", 0);
					model.guest_id=AndroidUtils.getJsonInt(subJsonObject, "guest_id", 0);
					model.status=AndroidUtils.getJsonString(subJsonObject, "status", "");
					// The reply key lvc is stored in the model field live.
					model.live=AndroidUtils.getJsonInt(subJsonObject, "lvc", 0);
					model.rcn=AndroidUtils.getJsonInt(subJsonObject, "rcn", 0);
					// getLong throws when race_time is absent. That aborts the whole parse and
					// reports a failure rather than skipping this one race.
					long time=subJsonObject.getLong("race_time");
					 // A zero timestamp yields an empty string instead of a formatted epoch date.
					 if(time == 0)
					 {
						 model.race_time="";
					 }
					 else
					 {
						 // A new formatter is made for each race, and it formats in the device's
						 // default time zone.
						 SimpleDateFormat sdf = new SimpleDateFormat(
							     "yyyy/MM/dd HH:mm:ss");
						 // race_time is in seconds; 28800 is subtracted before multiplying by 1000
						 // for the millisecond Date constructor. For example, 1500028800 becomes
						 // 1500000000 and then 1500000000000 ms.
						 long seconds=time-28800;
					     Date dt = new Date(seconds*1000);
					     model.race_time=sdf.format(dt);
					 }
					model.is_faved=AndroidUtils.getJsonInt(subJsonObject, "is_faved", 0);
					      
					// The five ss values are copied as plain ints into status_tm through
					// status_ml, and the code gives them no further meaning.
					JSONObject ss = AndroidUtils.getJsonObject(subJsonObject, "ss");
					model.status_tm=AndroidUtils.getJsonInt(ss, "tm", 0);
					model.status_ts=AndroidUtils.getJsonInt(ss, "ts", 0);
					model.status_md=AndroidUtils.getJsonInt(ss, "md", 0);
					model.status_tt=AndroidUtils.getJsonInt(ss, "tt", 0);
					model.status_ml=AndroidUtils.getJsonInt(ss, "ml", 0);
					
					// League, host and guest each go into their own new model object, so no two
					// races share a nested instance.
					JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
					LeaguesInfo leaguesInfo=new LeaguesInfo();
					leaguesInfo.id=AndroidUtils.getJsonInt(league, "id", 0);
					leaguesInfo.name=AndroidUtils.getJsonString(league, "name", "");
					leaguesInfo.short_name=AndroidUtils.getJsonString(league, "short_name", "");
					leaguesInfo.initial=AndroidUtils.getJsonString(league, "initial", "");
					leaguesInfo.country_id=AndroidUtils.getJsonInt(league, "country_id", 0);
					leaguesInfo.country_name=AndroidUtils.getJsonString(league, "country_name", "");
					leaguesInfo.country_initial=AndroidUtils.getJsonString(league, "country_initial", "");			
					model.leaguesInfo=leaguesInfo;
					
					JSONObject host = AndroidUtils.getJsonObject(subJsonObject, "host");
					TeamInfo hostTeam=new TeamInfo();
					hostTeam.id=AndroidUtils.getJsonInt(host, "id", 0);
					hostTeam.country_id=AndroidUtils.getJsonInt(host, "country_id", 0);
					hostTeam.name=AndroidUtils.getJsonString(host, "name", "");
					// The reply key standard_name is stored in st_name.
					hostTeam.st_name=AndroidUtils.getJsonString(host, "standard_name", "");
					hostTeam.sb_name=AndroidUtils.getJsonString(host, "sb_name", "");
					hostTeam.initial=AndroidUtils.getJsonString(host, "initial", "");
					model.hostTeam=hostTeam;
					
					JSONObject guest = AndroidUtils.getJsonObject(subJsonObject, "guest");
					TeamInfo guestTeam=new TeamInfo();
					guestTeam.id=AndroidUtils.getJsonInt(guest, "id", 0);
					guestTeam.country_id=AndroidUtils.getJsonInt(guest, "country_id", 0);
					guestTeam.name=AndroidUtils.getJsonString(guest, "name", "");
					guestTeam.st_name=AndroidUtils.getJsonString(guest, "standard_name", "");
					guestTeam.sb_name=AndroidUtils.getJsonString(guest, "sb_name", "");
					guestTeam.initial=AndroidUtils.getJsonString(guest, "initial", "");
					model.guestTeam=guestTeam;
					
					JSONObject race_start=AndroidUtils.getJsonObject(subJsonObject, "race_start");
					// The four handicap strings fall back to "-" rather than the empty string used
					// for the other text fields.
					model.rangfen_handicap=AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
					model.daxiao_handicap=AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
					model.half_rangfen_handicap=AndroidUtils.getJsonString(race_start, "half_rangfen_handicap", "-");
					model.half_daxiao_handicap=AndroidUtils.getJsonString(race_start, "half_daxiao_handicap", "-");
					

					
					// These are the per-quarter and overtime scores for host and guest. race_data
					// below is read with identical keys into a separate RealLiveInfo_L instance.
					JSONObject race_end=AndroidUtils.getJsonObject(subJsonObject, "race_end");
					RealLiveInfo_L raceInfo_end=new RealLiveInfo_L();
					raceInfo_end.host_q1=AndroidUtils.getJsonInt(race_end, "host_q1", 0);
					raceInfo_end.guest_q1=AndroidUtils.getJsonInt(race_end, "guest_q1", 0);
					raceInfo_end.host_q2=AndroidUtils.getJsonInt(race_end, "host_q2", 0);
					raceInfo_end.guest_q2=AndroidUtils.getJsonInt(race_end, "guest_q2", 0);
					raceInfo_end.host_q3=AndroidUtils.getJsonInt(race_end, "host_q3", 0);
					raceInfo_end.guest_q3=AndroidUtils.getJsonInt(race_end, "guest_q3", 0);
					raceInfo_end.host_q4=AndroidUtils.getJsonInt(race_end, "host_q4", 0);
					raceInfo_end.guest_q4=AndroidUtils.getJsonInt(race_end, "guest_q4", 0);
					raceInfo_end.host_ot=AndroidUtils.getJsonInt(race_end, "host_ot", 0);
					raceInfo_end.guest_ot=AndroidUtils.getJsonInt(race_end, "guest_ot", 0);	
					model.race_end=raceInfo_end;
					
					JSONObject race_data=AndroidUtils.getJsonObject(subJsonObject, "race_data");
					RealLiveInfo_L raceInfo_data=new RealLiveInfo_L();
					raceInfo_data.host_q1=AndroidUtils.getJsonInt(race_data, "host_q1", 0);
					raceInfo_data.guest_q1=AndroidUtils.getJsonInt(race_data, "guest_q1", 0);
					raceInfo_data.host_q2=AndroidUtils.getJsonInt(race_data, "host_q2", 0);
					raceInfo_data.guest_q2=AndroidUtils.getJsonInt(race_data, "guest_q2", 0);
					raceInfo_data.host_q3=AndroidUtils.getJsonInt(race_data, "host_q3", 0);
					raceInfo_data.guest_q3=AndroidUtils.getJsonInt(race_data, "guest_q3", 0);
					raceInfo_data.host_q4=AndroidUtils.getJsonInt(race_data, "host_q4", 0);
					raceInfo_data.guest_q4=AndroidUtils.getJsonInt(race_data, "guest_q4", 0);
					raceInfo_data.host_ot=AndroidUtils.getJsonInt(race_data, "host_ot", 0);
					raceInfo_data.guest_ot=AndroidUtils.getJsonInt(race_data, "guest_ot", 0);	
					model.race_data=raceInfo_data;
					
					raceVec.add(model);
				}
			} else {
				// A non-200 status copies the server's error text, and raceVec stays empty.
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
		} 
		catch (Exception e) {
			// Any thrown exception ends here with code "99", whether from parsing, a missing races
			// array or a missing race_time.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;

	}
}
