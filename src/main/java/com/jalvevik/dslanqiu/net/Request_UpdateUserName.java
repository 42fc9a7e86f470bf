/*
 * Sends a new username with the user's token to the change_username endpoint and reports failure
 * through the returned ResultPacket; no fields are read from a successful reply.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UpdateUserName extends RequsetBase{
	public Request_UpdateUserName(Context context,String token,String username) {
		super(context);
		_token=token;
		_username=username;		
		_url+= "v3/user/change_username";
	}
	private String _token;
	private String _username;
	
	
	@Override
	public JSONObject DoBeforeSendData() {				
		// Rebuilt into the inherited _requestJson on every call; a put failure is ignored and
		// leaves a partial body.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("username", _username);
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
			// A non-200 status becomes code 99 with the server's error string, while parse errors
			// in the catch below become ConnectException.
			if (statu != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(object, "error", ""));
			}
		} catch (Exception e) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}	
}
