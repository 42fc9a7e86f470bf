/*
 * Reports one jingcai entry by id, with a reason string, through v3/jingcai/report. The
 * constructor stores the values, DoBeforeSendData packs them into the JSON body, and
 * DoResponseData only checks the status.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * 举报竞彩
 */
public class Request_JingCaiReport extends RequsetBase {

	private String _token;
	private int _jingcai_id = 0;
	private String _reason;

	public Request_JingCaiReport(Context context, String token,
			int jingcai_id, String reason) {
		super(context);

		_token = token;
		_jingcai_id = jingcai_id;
		_reason = reason;

		_url += "v3/jingcai/report";

	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("jingcai_id", _jingcai_id);
			_requestJson.put("reason", _reason);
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
			// Success carries no payload, so the packet is returned with nothing set.
			if (status == 200) {
				
			} else {
				// Any status other than 200 is flagged with the server's "error" text; unparseable
				// replies fall to the catch below with ConnectException.
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(
						jsonRootObject, "error", ""));
			}

		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}
}
