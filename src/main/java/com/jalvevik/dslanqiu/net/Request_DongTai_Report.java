/*
 * Reports a dongtai post by id. The constructor appends the endpoint path to _url, and
 * DoBeforeSendData sends the token and post id as JSON. DoResponseData only checks for success,
 * since no data is read from the reply.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DongTai_Report extends RequsetBase {
	private String _token;
	private int _dongtai_id;

	public Request_DongTai_Report(Context Context,String token,int dongtai_id) {
		super(Context);
		_token = token;
		_dongtai_id = dongtai_id;
		_url += "v3/dongtai/report";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);
		} catch (Exception e) {
		}
		return _requestJson;
	}


	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket rp = new ResultPacket();
		try {
			JSONObject json = new JSONObject(result);
			// A non-200 status gives code 99 with the server's "error" text, or an empty string if
			// it is absent. Parse failures and a missing "status" give "ConnectException".
			if (json.getInt("status") != 200) {
				rp.setIsError(true);
				rp.setResultCode("99");
				rp.setDescription(AndroidUtils.getJsonString(json, "error", ""));
			}
		} catch (Exception e) {
			rp.setIsError(true);
			rp.setResultCode("99");
			rp.setDescription("ConnectException");
		}
		return rp;
	}

}
