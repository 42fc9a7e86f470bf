/*
 * Logs the user out by sending only the session token to the logout endpoint and mapping the JSON
 * reply to a ResultPacket. A "status" of 200 leaves the packet as constructed. Any other value
 * flags it with code "99" and the server's "error" text, and unreadable replies get the
 * description "ConnectException".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * 注销
 * 
 */
public class Request_LoginOut extends RequsetBase {
	private String _token;

	public Request_LoginOut(Context context, String token) {
		super(context);

		_token = token;

		_url += "v3/user/logout";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		// put declares JSONException, so the call is wrapped; a failure is swallowed and the
		// method still returns the object as built so far.
		try {
			_requestJson.put("token", _token);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket resultPacket = new ResultPacket();

		try {
			JSONObject jsonObject = new JSONObject(result);

			int errorCode = jsonObject.getInt("status");
			if (errorCode != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(
						jsonObject, "error", ""));
			}
		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}

}
