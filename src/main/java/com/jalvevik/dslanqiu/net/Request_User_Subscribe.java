/*
 * Subscribes the user holding token to subscribe_id and reports only whether the server accepted
 * it. DoBeforeSendData packs the two values into a fresh JSON body. DoResponseData sets code 99
 * with the server's error text for any status other than 200, or code 99 with ConnectException
 * when the reply cannot be parsed.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_User_Subscribe extends RequsetBase {

	private String _token;
	private int _subscribe_id;

	public Request_User_Subscribe(Context Context, String token,
			int subscribe_id) {
		super(Context);
		_token = token;
		_subscribe_id = subscribe_id;
		// No _method override, unlike the signature request; RequsetBase decides the method.
		_url += "v3/user/subscribe";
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
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();

		try {
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");

			// A 200 status leaves the packet untouched, so success is the packet's default state.
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject,
						"error", ""));
			}
		} catch (Exception ex) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}

}
