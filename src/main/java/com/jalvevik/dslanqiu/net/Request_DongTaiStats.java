/*
 * Sends token, action and related_id to v6/stats and does not evaluate the reply.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;

import org.json.JSONObject;

public class Request_DongTaiStats extends RequsetBase{

	private String _token;
	private String _action;
	private int _related_id;

	public Request_DongTaiStats(Context context, String token , String action ,int related_id) {
		super(context);
		_token = token;
		_action = action;
		_related_id = related_id;
		
		// The path is appended to the _url that super(context) left.
		_url = _url + "v6/stats";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("action",_action);
			_requestJson.put("related_id",_related_id);
			
		} catch (Exception e) {
		}
		// Any exception from put is swallowed, so a partial body is still returned.
		return _requestJson;
	}

	/**
	 * Returns null rather than a ResultPacket, so any code that reads this request's result must
	 * check for null before using it.
	 */
	@Override
	public ResultPacket DoResponseData(String respStr) {
		// The response of this report is not evaluated
		return null;

	}

}
