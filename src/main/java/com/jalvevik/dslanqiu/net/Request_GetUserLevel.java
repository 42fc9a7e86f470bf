/*
 * Fetches the user's level data and copies each counter from the reply into a UserLevelInfo. The
 * model is replaced at the start of every DoResponseData call, so after an error it is a fresh
 * UserLevelInfo rather than null or the previous result. A non-200 status keeps the server's error
 * text under code "99", and a reply that cannot be parsed reports "ConnectException".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserLevelInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_GetUserLevel extends RequsetBase{

	private String _token;

	public Request_GetUserLevel(Context context,String token){

		super(context);	

		_token = 	token;

		// Only the path is set here; the method stays as the base constructor left it.
		_url+="v7/user/level";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		try {

			_requestJson = new JSONObject();	
			_requestJson.put("token", _token);

		} catch (Exception ex) {	
		}
		return _requestJson;
	}	
	
	/**
	 * Null before the first response; the caller reads it after DoResponseData.
	 */
	public UserLevelInfo model;

	@Override
	public ResultPacket DoResponseData(String JsonStr) {

		ResultPacket packet = new ResultPacket();
		model = new UserLevelInfo();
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
				
				// Each key falls back to 0 when absent, so a partial reply still yields a complete
				// model, with zeros for the missing counters.
				model.qiandao_times = AndroidUtils.getJsonInt(result, "qiandao_times", 0);
				model.buy_vip = AndroidUtils.getJsonInt(result, "buy_vip", 0);
				model.buy_qiubi = AndroidUtils.getJsonInt(result, "buy_qiubi", 0);
				model.post_comment = AndroidUtils.getJsonInt(result, "post_comment", 0);
				
				model.post_jingcai = AndroidUtils.getJsonInt(result, "post_jingcai", 0);
				model.post_dongtai = AndroidUtils.getJsonInt(result, "post_dongtai", 0);
				model.has_email = AndroidUtils.getJsonInt(result, "has_email", 0);
				model.has_connects = AndroidUtils.getJsonInt(result, "has_connects", 0);
				model.has_following = AndroidUtils.getJsonInt(result, "has_following", 0);
				model.has_follower = AndroidUtils.getJsonInt(result, "has_follower", 0);
				model.has_share = AndroidUtils.getJsonInt(result, "has_share", 0);
				model.has_other = AndroidUtils.getJsonInt(result, "has_other", 0);
				
				// As with the counters, a 0 in either level value cannot be told apart from a
				// missing key.
				model.qiandao_level = AndroidUtils.getJsonInt(result, "qiandao_level", 0);
				model.level = AndroidUtils.getJsonInt(result, "level", 0);
								
			}			
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}

}
