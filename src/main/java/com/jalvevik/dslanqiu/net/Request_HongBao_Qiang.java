/*
 * Takes a share of a hongbao. The body carries the token, the hongbao id and a sec value computed
 * from that id, and a successful reply leaves the string st for the caller. Non-200 replies keep
 * the server's error text under code "99", and a reply that cannot be parsed reports
 * "ConnectException".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_HongBao_Qiang extends RequsetBase{

	private String _token;

	private int _hongbao_id;

	public Request_HongBao_Qiang(Context context,String token,int hongbao_id){

		super(context);	

		_token = 	token;

		_hongbao_id = 	hongbao_id;

		_url+="v6/hb/qiang";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		try {

			_requestJson = new JSONObject();	
			_requestJson.put("token", _token);

			_requestJson.put("hongbao_id", _hongbao_id);
			
			// sec is MarketUtils.Bit32 applied to the id followed by "ds"; for id 42 the input is
			// "42ds".
			_requestJson.put("sec", MarketUtils.Bit32(_hongbao_id + "ds"));

		} catch (Exception ex) {	
		}
		return _requestJson;
	}

	/**
	 * A String here, unlike the integer st of the can_qiang check; it is empty when the key is
	 * absent.
	 */
	public String st;

	@Override
	public ResultPacket DoResponseData(String JsonStr) {

		ResultPacket packet = new ResultPacket();
		// 获取回调的json	

		JSONObject result;
		try {
			result = new JSONObject(JsonStr);

			int errCode = result.getInt("status");
			if(errCode != 200){
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(result, "error", ""));
			}else{
				
				st = AndroidUtils.getJsonString(result, "st", "");
			}			
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}

}
