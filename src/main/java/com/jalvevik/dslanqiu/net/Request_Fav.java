/*
 * Marks a race as a favourite for the token's user. The body carries only token and race_id, and
 * the reply is reduced to success or an error packet. A non-200 status copies the server's error
 * string with code "99", and a reply that cannot be parsed reports "ConnectException".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_Fav extends RequsetBase{

	private String _token;

	private int _race_id;

	public Request_Fav(Context context,String token,int race_id){

		super(context);	

		_token = 	token;

		_race_id = 	race_id;


		// Appended after the base constructor has set _url; no _method is set here.
		_url+="v3/race/fav";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		try {

			_requestJson = new JSONObject();	
			_requestJson.put("token", _token);

			_requestJson.put("race_id", _race_id);

		} catch (Exception ex) {	
		}
		return _requestJson;
	}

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
				// An absent error key gives an empty description.
				packet.setDescription(AndroidUtils.getJsonString(result, "error", ""));
			}			
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}

}
