/*
 * Asks the server whether a hongbao can be taken, sending the token and the hongbao id, and stores
 * the integer st from a successful reply. Error handling matches the other requests: code "99"
 * with the server's error text, or "ConnectException" when the reply cannot be parsed.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_HongBao_Check extends RequsetBase{

	private String _token;

	private int _hongbao_id;

	public Request_HongBao_Check(Context context,String token,int hongbao_id){

		super(context);	

		_token = 	token;

		_hongbao_id = 	hongbao_id;

		_url+="v6/hb/can_qiang";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		try {

			_requestJson = new JSONObject();	
			_requestJson.put("token", _token);

			_requestJson.put("hongbao_id", _hongbao_id);

		} catch (Exception ex) {	
		}
		return _requestJson;
	}

	/**
	 * Set only on status 200, and 0 when the key is absent; interpreting its value is left to the
	 * caller.
	 */
	public int st;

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
				
				st = AndroidUtils.getJsonInt(result, "st", 0);
			}			
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}

}
