/*
 * Reports a message to the server: the token, recipient id msg_to, plid and a free-text reason are
 * packed into _requestJson. The reply's "status" decides whether the returned ResultPacket is
 * flagged as an error with code "99".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * 举报短消息
 */
public class Request_MessageReport extends RequsetBase {
	private String _token;
	private int _msg_to;
	private int _plid;
	private String _reason;

	public Request_MessageReport(Context context, String token, int msg_to,
			int plid, String reason) {
		super(context);

		_token = token;
		_msg_to = msg_to;
		_plid = plid;
		_reason = reason;

		// Replaces the inherited _method value with "POST"; the other requests in this package
		// leave it at whatever the base constructor set.
		_method = "POST";
		_url += "v3/pm/report";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("msg_to", _msg_to);
			_requestJson.put("plid", _plid);
			// A null reason removes the key instead of storing it, so the body then lacks
			// "reason".
			_requestJson.put("reason", _reason);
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
