/*
 * Sends one subscribe_id with the token to v3/user/subscribe_league and reports only success or
 * failure through the returned ResultPacket; no response data is kept.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * 关注联赛
 *
 */
public class Request_League_Subscribe extends RequsetBase {
	
	private String _token;
	private int _subscribe_id;
	
	public Request_League_Subscribe(Context context, String token, int subscribe_id) {
		super(context);
		
		_token = token;
		_subscribe_id = subscribe_id;

		_url += "v3/user/subscribe_league";
		
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("subscribe_id", _subscribe_id);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket resultPacket = new ResultPacket();

		try {
			JSONObject jsonRootObject = new JSONObject(response);

			int status = jsonRootObject.getInt("status");
			// Success has no payload to read.
			if (status == 200) {
				
			} else {
				// Non-200 replies and parse failures both set result code "99"; only the
				// description tells them apart, as either the server's "error" text or
				// ConnectException.
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonRootObject, "error", ""));
			}
		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}

}
