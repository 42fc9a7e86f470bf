/*
 * Asks the message endpoint to refresh one conversation for the token holder, identified by the
 * recipient id msg_to and the plid value. Those three values go into _requestJson. The reply
 * carries no parsed payload here, only a status that DoResponseData turns into either success or a
 * code "99" error.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * 刷新短消息
 */
public class Request_MessageRefresh extends RequsetBase {
	private String _token;
	private int _msg_to;
	private int _plid;

	public Request_MessageRefresh(Context context, String token, int msg_to,
			int plid) {
		super(context);

		_token = token;
		_msg_to = msg_to;
		_plid = plid;

		_url += "v3/pm/refresh";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("msg_to", _msg_to);
			_requestJson.put("plid", _plid);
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
			// Only exactly 200 counts as success; the server's "error" field, with "" as the
			// fallback, becomes the description.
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
