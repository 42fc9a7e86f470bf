/*
 * Tells the v6 quiz_shared endpoint that the quiz for a given dongtai_id was shared, sending the
 * token and that id. The reply is checked only for a 200 status, and no data is read back.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_ShareQuiz extends RequsetBase {
	private String _token;
	private int _dongtai_id;
	
	public Request_ShareQuiz(Context context, String token, int dongtai_id) {
		super(context);
		
		_token = token;
		_dongtai_id = dongtai_id;
		
		_url = _url + "v6/dongtai/quiz_shared";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);
		} catch (Exception localException) {
		}

		return _requestJson;
	}

	@Override
	public com.jalvevik.dslanqiu.common.ResultPacket DoResponseData(String josn) {
		ResultPacket resultPack = new ResultPacket();
		try {
			JSONObject jsonObj = new JSONObject(josn);
			// A non-200 status returns code 99 with the server's error text. A missing status or
			// bad JSON goes to the catch with the fixed text ConnectException.
			if(jsonObj.getInt("status")!=200){
				resultPack.setIsError(true);
				resultPack.setResultCode("99");
				resultPack.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
			}
		} catch (Exception localException) {
			resultPack.setIsError(true);
			resultPack.setResultCode("99");
			resultPack.setDescription("ConnectException");
		}
		return resultPack;
	}
}
