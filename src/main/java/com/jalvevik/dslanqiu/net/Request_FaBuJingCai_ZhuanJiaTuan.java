/*
 * Builds and interprets the request that posts a jingcai pick for a tuan period. The constructor
 * fixes the POST method and the path, DoBeforeSendData turns the stored fields into the JSON body,
 * and DoResponseData reads the server reply into a ResultPacket. When the server rejects the pick
 * with JINGCAI_DATA_CHANGED or JINGCAI_DATA_SUSPENDED, the full and half-time handicap data from
 * race_start is left in panKouInfo_full and panKouInfo_half, where the caller can read it after
 * getting result code "100".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.PanKouInfo_L;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_FaBuJingCai_ZhuanJiaTuan extends RequsetBase{

	private String _token;
	/**
	* 比赛id
	*/	
	private int _race_id;
	/**
	* 类型
	*/	
	private String _type;
	/**
	* 盘口
	*/	
	private String _pankou;
	/**
	* 押注
	*/	
	private String _yazhu;
	/**
	* 赔率
	*/	
	private double _peilv;

	private int _tuan_qi_id;
	/**
	* 理由
	*/	
	private String _reason;
	
	public Request_FaBuJingCai_ZhuanJiaTuan(Context context,String token,int race_id,String type,String pankou,double peilv,String yazhu,int tuan_qi_id,String reason){

		super(context);

		_token = token;
		_race_id = race_id;
		_type = type;
		_pankou = pankou;
		_yazhu = yazhu;
		_peilv = peilv;
		_tuan_qi_id = tuan_qi_id;
		_reason = reason;
		_method = "POST";

		// Appended to whatever _url holds after super(context), so the base constructor has to run
		// before this line.
		_url+="v7/tuan/post_jingcai";
		
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		try {	
			
			// A new object is built on every call, so any field values set before sending are
			// picked up.
			_requestJson = new JSONObject();	

			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("type", _type);
			_requestJson.put("pankou", _pankou);
			_requestJson.put("peilv", _peilv);
			_requestJson.put("yazhu", _yazhu);
			_requestJson.put("reason", _reason);
			_requestJson.put("tuan_qi_id", _tuan_qi_id);
			
		} catch (Exception ex) {	
		}
		return _requestJson;
	}

	/**
	 * These stay null unless a response carried one of the two data-changed errors, and later
	 * responses never clear them.
	 */
	public PanKouInfo_L panKouInfo_full;
	public PanKouInfo_L panKouInfo_half;

	@Override
	public ResultPacket DoResponseData(String JsonStr) {

		ResultPacket packet = new ResultPacket();
		// 获取回调的json
				
		JSONObject result;
		try {
			result = new JSONObject(JsonStr);

			// getInt throws when status is absent or not numeric, which lands in the catch and
			// reports "ConnectException".
			int errCode = result.getInt("status");
			if(errCode != 200){
				
				String error = AndroidUtils.getJsonString(result, "error", "");
				if(error.equals("JINGCAI_DATA_CHANGED") || error.equals("JINGCAI_DATA_SUSPENDED")){
					// If race_start is missing, getJSONObject throws before either PanKouInfo_L is
					// created, and the packet falls back to code "99".
					JSONObject racestart = result.getJSONObject("race_start");	
					panKouInfo_full =  new PanKouInfo_L();
					// Each missing key falls back to "-" for handicap strings and 0 for odds, so a
					// sparse race_start still fills both objects.
					panKouInfo_full.hrf = AndroidUtils.getJsonString(racestart, "rangfen_handicap", "-");
					panKouInfo_full.hrfsp = AndroidUtils.getJsonDouble(racestart, "rangfen_host_sp", 0);
					panKouInfo_full.grfsp = AndroidUtils.getJsonDouble(racestart, "rangfen_guest_sp", 0);
					panKouInfo_full.hdx = AndroidUtils.getJsonString(racestart, "daxiao_handicap", "-");
					panKouInfo_full.hdxsp = AndroidUtils.getJsonDouble(racestart, "daxiao_up_sp", 0);
					panKouInfo_full.gdxsp = AndroidUtils.getJsonDouble(racestart, "daxiao_low_sp", 0);
					panKouInfo_full.host_win = AndroidUtils.getJsonDouble(racestart, "host_sp", 0);
					panKouInfo_full.guest_win = AndroidUtils.getJsonDouble(racestart, "guest_sp", 0);

					// The half-time block reads the same keys with a half_ prefix.
					panKouInfo_half = new PanKouInfo_L();	
					panKouInfo_half.hrf = AndroidUtils.getJsonString(racestart, "half_rangfen_handicap", "-");
					panKouInfo_half.hrfsp = AndroidUtils.getJsonDouble(racestart, "half_rangfen_host_sp", 0);
					panKouInfo_half.grfsp = AndroidUtils.getJsonDouble(racestart, "half_rangfen_guest_sp", 0);
					panKouInfo_half.hdx = AndroidUtils.getJsonString(racestart, "half_daxiao_handicap", "-");
					panKouInfo_half.hdxsp = AndroidUtils.getJsonDouble(racestart, "half_daxiao_up_sp", 0);
					panKouInfo_half.gdxsp = AndroidUtils.getJsonDouble(racestart, "half_daxiao_low_sp", 0);
					panKouInfo_half.host_win = AndroidUtils.getJsonDouble(racestart, "half_host_sp", 0);
					panKouInfo_half.guest_win = AndroidUtils.getJsonDouble(racestart, "half_guest_sp", 0);
				
					// Code "100" marks the case where both PanKouInfo_L fields were filled; every
					// other error string gets "99".
					packet.setIsError(true);
					packet.setResultCode("100");
					packet.setDescription(error);	
				}else{
					packet.setIsError(true);
					packet.setResultCode("99");
					packet.setDescription(error);
				}
			}			
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		// On status 200 the packet is returned as constructed, with no setter called on it.
		return packet;
	}
	
}
