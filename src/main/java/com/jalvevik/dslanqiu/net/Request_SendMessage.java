/*
 * Sends a private message. The token, recipient id and text go into the request body, the request
 * is switched to POST, and the reply is checked only for a 200 status.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_SendMessage extends RequsetBase {
	private String _token;
	private int _msg_to;
    private String _message;
	
	public Request_SendMessage(Context context, String token, int msg_to,String message) {
		super(context);
		
		_token = token;
		_msg_to = msg_to;
		_message = message;
		// Overrides the base class's method, which the other request classes here leave as it is.
		_method = "POST";
		_url = _url+"v3/pm/send";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("msg_to", _msg_to);
			_requestJson.put("message", _message);
		} catch (Exception localException) {
		}

		return this._requestJson;
	}

	@Override
	public com.jalvevik.dslanqiu.common.ResultPacket DoResponseData(String josn) {
		ResultPacket resultPack = new ResultPacket();
		
		try {
			JSONObject jsonObj = new JSONObject(josn);
			// A success reply carries nothing to read, so the returned packet stays at its
			// defaults. A missing status or an unparsable body falls into the catch as code 99.
			if(jsonObj.getInt("status")!=200){
				resultPack.setIsError(true);
				resultPack.setResultCode("99");
				resultPack.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
			}
		}catch (Exception localException) {
			resultPack.setIsError(true);
			resultPack.setResultCode("99");
			resultPack.setDescription("ConnectException");
		}
		return resultPack;
	}
}
