/*
 * Asks the server to remove a race from the user's favourites, sending the token and race id, and
 * reports the outcome only through the returned ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UnFav extends RequsetBase{
	public Request_UnFav(Context context, String token, int race_id) {
		super(context);
		_token = token;
		_race_id = race_id;
		_url += "v3/race/unfav";		
	}
	private String _token;
	private int _race_id;
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket packet = new ResultPacket();
		try {
			JSONObject object = new JSONObject(data);
			int statu = object.getInt("status");
			// A non-200 status gives code 99 with the server's error text; on 200 nothing else in
			// the body is read.
			if (statu != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(object, "error",""));
			}
		} catch (Exception e) {
			// Parse failures and a missing status key share code 99 with the fixed text
			// ConnectException.
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}
}
