/*
 * Requests a username change through the pay_change_username endpoint, which, unlike the plain
 * change, returns two balances. On success, chongzhi_qiubi and shouru_qiubi are filled from the
 * reply for the caller to read. On failure, the ResultPacket code tells a NOT_ENOUGH_QIUBI refusal
 * apart from other errors.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UpdateUserName_1 extends RequsetBase{
	public Request_UpdateUserName_1(Context context,String token,String username) {
		super(context);
		_token=token;
		_username=username;
		_url+= "v3/user/pay_change_username";
	}
	private String _token;
	private String _username;
	
	/**
	 * Both are set only on a 200 reply and default to 0.0 when a key is missing; otherwise they
	 * keep their previous values.
	 */
	public double chongzhi_qiubi;
	public double shouru_qiubi;
	
	@Override
	public JSONObject DoBeforeSendData() {		
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("username", _username);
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
			if (statu != 200) {
				String error = AndroidUtils.getJsonString(object, "error", "");
				// This error alone gets code 100, keeping it distinct from the rest; every other
				// error text, including an empty one, gets code 99.
				if(error.equals("NOT_ENOUGH_QIUBI"))
				{
					packet.setIsError(true);
					packet.setResultCode("100");
					packet.setDescription(error);	
				}
				else
				{
					packet.setIsError(true);
					packet.setResultCode("99");
					packet.setDescription(error);	
				}				
			} else {		
				chongzhi_qiubi=AndroidUtils.getJsonDouble(object, "chongzhi_qiubi", 0.0);
				shouru_qiubi=AndroidUtils.getJsonDouble(object, "shouru_qiubi", 0.0);
			}
		} catch (Exception e) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}	
}
