/*
 * Asks the server to stop following another user by id, sending the token and follow_id; only the
 * status is checked in the reply, so the returned ResultPacket is the whole result.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UnFollow extends RequsetBase{
	public Request_UnFollow(Context context, String token, int follow_id) {
		super(context);
		_token = token;
		_follow_id = follow_id;
		_url += "v3/user/unfollow";		
	}
	private String _token;
	private int _follow_id;
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("follow_id", _follow_id);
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
			// Statuses other than 200 map to code 99 with the error field, which defaults to an
			// empty string.
			if (statu != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(object, "error",""));
			}
		} catch (Exception e) {
			// Exceptions from an unparsable body are folded into code 99 with the description
			// ConnectException.
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}
}
