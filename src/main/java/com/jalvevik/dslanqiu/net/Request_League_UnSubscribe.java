/*
 * Sends a league unsubscription for one subscription id and reports whether the server accepted
 * it. The constructor stores the token and id and appends the endpoint path to the inherited _url.
 * DoBeforeSendData copies both values into _requestJson. DoResponseData returns a ResultPacket
 * that is flagged as an error unless the reply's "status" is 200.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * 取消联赛订阅
 * 
 */
public class Request_League_UnSubscribe extends RequsetBase {
	private String _token;
	private int _subscribe_id;

	public Request_League_UnSubscribe(Context context, String token,
			int subscribe_id) {
		super(context);

		_token = token;
		_subscribe_id = subscribe_id;

		_url += "v3/user/unsubscribe_league";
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
			// Unparseable text or a missing or non-integer "status" ends up here. It shares code
			// "99" with server-side errors but gets a fixed description.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}

}
