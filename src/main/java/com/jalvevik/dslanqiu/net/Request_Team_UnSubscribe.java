/*
 * Unsubscribes the user from the team given by subscribe_id. The token and id go to the
 * unsubscribe_team endpoint, and the reply is checked only for a 200 status.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_Team_UnSubscribe extends RequsetBase {
	private String _token;
	private int _subscribe_id;
	
	public Request_Team_UnSubscribe(Context context, String token,int subscribe_id) {
		super(context);
		_token = token;
		_subscribe_id = subscribe_id;
		
		_url = _url+"v3/user/unsubscribe_team";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("subscribe_id", _subscribe_id);
		} catch (Exception localException) {
		}

		return _requestJson;
	}

	@Override
	public com.jalvevik.dslanqiu.common.ResultPacket DoResponseData(String josn) {
		ResultPacket resultPack = new ResultPacket();
		try {
			JSONObject jsonObj = new JSONObject(josn);
			// No data is read on success, so a packet left at its defaults means the server
			// answered 200. A non-200 or unparsable reply becomes code 99.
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
