/*
 * Changes the account password. Both the old and new passwords pass through MarketUtils.encrypt
 * before they are put in the request. The reply is reduced to a ResultPacket carrying code 99 on
 * any failure.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_UpdatePwd extends RequsetBase{
	public Request_UpdatePwd(Context context,String token,String oldpwd,String newpwd) {
		super(context);
		_token=token;
		_oldpwd=oldpwd;
		_newpwd=newpwd;
		
		_url+= "v3/user/change_password";
	}
	private String _token;
	private String _oldpwd;
	private String _newpwd;
	
	
	@Override
	public JSONObject DoBeforeSendData() {				
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			// If encrypt throws, the catch swallows it and the request goes out with only the keys
			// already added, such as the token alone.
			_requestJson.put("old_password", MarketUtils.encrypt(_oldpwd));
			_requestJson.put("new_password", MarketUtils.encrypt(_newpwd));
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket packet = new ResultPacket();
		try {
			JSONObject object = new JSONObject(data);
			int statu = object.getInt("status");
			// Only the status is checked; a 200 reply carries no data that this class reads.
			if (statu != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(object, "error", ""));
			}
		} catch (Exception e) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}	
}
