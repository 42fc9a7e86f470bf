/*
 * Asks the server to block a user by id, posting the token and block_id and reporting only success
 * or failure through the ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UserBlock extends RequsetBase{
	public Request_UserBlock(Context context, String token, int block_id) {
		super(context);
		_token = token;
		_block_id = block_id;
		_url += "v3/user/block";		
	}
	private String _token;
	private int _block_id;
	
	@Override
	public JSONObject DoBeforeSendData() {
		// A fresh body is built on each call, and exceptions from put are swallowed.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("block_id", _block_id);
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
			// A non-200 status yields code 99 with the server's error text, and an unparsable
			// reply yields code 99 with ConnectException.
			if (statu != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(object, "error",""));
			}
		} catch (Exception e) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}
}
