/*
 * Sends token and dongtai_id to v6/dongtai/set_closed and reports only whether the server replied
 * with status 200.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DongTai_Closed extends RequsetBase {

	private String _token;
	private int _dongtai_id;

	public Request_DongTai_Closed(Context context, String token,int dongtai_id) {
		super(context);
		_token = token;
		_dongtai_id = dongtai_id;
		
		// The path is appended to the _url that super(context) left, and _method is left as the
		// base class sets it.
		_url = _url + "v6/dongtai/set_closed";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);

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
