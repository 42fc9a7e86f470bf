/*
 * Sends token and provider to v3/user/disconnect and reports only whether the server answered with
 * status 200.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * 解绑帐号
 * 
 * @param context
 *           上下文句柄
 * @param token
 *           用户令牌
 * @param provider
 *           要解绑的类型
 * */

public class Request_Disconnect extends RequsetBase {

	private String _token;
	private String _provider;

	public Request_Disconnect(Context context, String token, String provider) {
		super(context);
		_token = token;
		_provider = provider;
		// No _method is set here, so the request goes out with whatever method the base class
		// sets.
		_url = _url + "v3/user/disconnect";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("provider", _provider);
		} catch (Exception e) {
		}
		// Exceptions from put are swallowed, so the object is returned with whatever keys were
		// added before the failure.
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String respStr) {
		ResultPacket pkt = new ResultPacket();
		try {

			JSONObject jsonObj = new JSONObject(respStr);
			// getInt throws when status is missing, which the catch reports as ConnectException
			// instead of a server error.
			int code = jsonObj.getInt("status");

			// Any other status is an error carrying the server's error text, with the same code 99
			// as parse failures.
			if (code != 200) {
				pkt.setIsError(true);
				pkt.setResultCode("99");
				String errorInfo = AndroidUtils.getJsonString(jsonObj, "error",
						"");
				pkt.setDescription(errorInfo);
				return pkt;
			}
		} catch (Exception e) {
			pkt.setIsError(true);
			pkt.setResultCode("99");
			pkt.setDescription("ConnectException");
			return pkt;
		}
		// Success returns the packet as constructed, with no error flag set here.
		return pkt;
	}
}
