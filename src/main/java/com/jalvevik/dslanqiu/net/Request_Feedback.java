/*
 * Posts user feedback text and an email address along with the token. The reply becomes a
 * ResultPacket that carries nothing beyond success or failure. Server errors keep their error
 * string under code "99", and replies that cannot be parsed or lack a status become
 * "ConnectException".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_Feedback extends RequsetBase{

	private String _token;

	private String _content;

	private String _email;

	public Request_Feedback(Context context,String token,String content,String email){

		super(context);	

		_token = 	token;

		_content = 	content;

		_email = 	email;

		// Feedback is sent with POST; requests that leave _method alone keep the base class's
		// value.
		_method = "POST";

		_url+="v3/user/feedback";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		try {

			_requestJson = new JSONObject();	
			_requestJson.put("token", _token);

			_requestJson.put("content", _content);

			_requestJson.put("email", _email);

		} catch (Exception ex) {	
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String JsonStr) {

		ResultPacket packet = new ResultPacket();
		// 获取回调的json	

		JSONObject result;
		try {
			result = new JSONObject(JsonStr);

			int errCode = result.getInt("status");
			if(errCode != 200){
				packet.setIsError(true);
				packet.setResultCode("99");
				// An absent error key yields an empty description rather than null.
				packet.setDescription(AndroidUtils.getJsonString(result, "error", ""));
			}			
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}

}
