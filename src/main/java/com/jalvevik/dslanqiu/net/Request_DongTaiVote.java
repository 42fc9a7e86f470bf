/*
 * Sends token, dongtai_id and a vote value to v6/dongtai/vote/ and reports only whether the server
 * replied with status 200.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DongTaiVote extends RequsetBase {

	private String _token;
	private int _dongtai_id;
	private int _vote;

	public Request_DongTaiVote(Context context, String token,
			int dongtai_id, int vote) {
		super(context);
		_token = token;
		_dongtai_id = dongtai_id;
		// vote is stored as given, with no range check, and goes into the body unchanged.
		_vote = vote;

		// The path is appended to the _url that super(context) left, and _method is left as the
		// base class sets it.
		_url = _url + "v6/dongtai/vote/";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);
			_requestJson.put("vote", _vote);

		} catch (Exception e) {
		}
		// Any exception from put is swallowed and the partly built object is still returned.
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String respStr) {
		ResultPacket pkt = new ResultPacket();
		try {
			JSONObject jsonObj = new JSONObject(respStr);
			// A missing or non-numeric status throws into the catch and is reported as
			// ConnectException.
			int code = jsonObj.getInt("status");
			// Any other status is an error carrying the server's error text, both paths using code
			// 99.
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
		// Success returns the packet unchanged.
		return pkt;

	}

}
