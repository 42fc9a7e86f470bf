/*
 * Posts a new user signature, with the token and text as the JSON body, and reports only success
 * or failure. A non-200 status gives code 99 with the server's error text. A reply that cannot be
 * parsed gives code 99 with ConnectException. A success leaves the packet as it was created.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UserSign extends RequsetBase {

	private String _token;
	private String _text;

	public Request_UserSign(Context Context, String token, String text) {
		super(Context);
		_token = token;
		_text = text;
		// The only request in these classes that sets _method itself; the others keep whatever
		// RequsetBase assigns.
		_method = "POST";
		_url += "v6/user/signature";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("text", _text);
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
