/*
 * Follows another user and, when the server reports jifen earned for it, announces this through a
 * broadcast. The Context is kept in a field because DoResponseData needs it after construction to
 * call sendBroadcast. Errors follow the usual pattern: code "99" with the server's error string,
 * or "ConnectException" when the reply cannot be read.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_Follow extends RequsetBase{

	/**
	 * Used only for the broadcast sent from DoResponseData.
	 */
	private Context context;

	private String _token;

	private String _follow_id;

	public Request_Follow(Context context,String token,String follow_id){

		super(context);	

		this.context = context;

		_token = 	token;

		_follow_id = 	follow_id;

		_method = "POST";

		_url+="v6/user/follow";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		try {

			_requestJson = new JSONObject();	
			_requestJson.put("token", _token);

			_requestJson.put("follow_id", _follow_id);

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
				packet.setDescription(AndroidUtils.getJsonString(result, "error", ""));
			}else{


				// Example: a jifen_added of 5 sends a broadcast with jifen 5, while 0, a negative
				// value or a missing key sends nothing.
				int jifen = AndroidUtils.getJsonInt(result, "jifen_added", 0);	
				if(jifen > 0){

					Intent intent_jifen = new Intent();
					// A receiver registered for this action gets the string extra type
					// "following_reach" and the int extra jifen.
					intent_jifen.setAction("com.jalvevik.dslanqiu.jifen_added");
					intent_jifen.putExtra("type", "following_reach");
					intent_jifen.putExtra("jifen", jifen);	
					context.sendBroadcast(intent_jifen);
				}

			}			
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}

}
