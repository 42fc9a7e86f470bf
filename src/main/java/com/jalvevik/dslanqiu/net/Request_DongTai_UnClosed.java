/*
 * Clears the closed state of a dongtai post. The token and post id go out as JSON to the
 * unset_closed path appended to _url, and the reply is reduced to success, code 99 with the
 * server's error text, or "ConnectException" when it cannot be parsed.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DongTai_UnClosed extends RequsetBase {
	private String _token;
	private int _dongtai_id;
	
	public Request_DongTai_UnClosed(Context Context,String token,int dongtai_id) {
		super(Context);
		_token = token;
		_dongtai_id = dongtai_id;
		_url += "v6/dongtai/unset_closed";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// A new JSONObject is built on each call, so calling this again rebuilds the body instead
		// of adding to an old one.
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
