/*
 * Sends the session token to the v3 user/connects endpoint and reads which qq, weibo and weixin
 * accounts are bound. Each one is stored as an int flag in a public field, defaulting to 0 when
 * its key is absent. A non-200 status returns code 99 with the server's error text, and any
 * exception returns code 99 with ConnectException.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_CheckUserBind extends RequsetBase {

	private String _token; 
	public int isbind_weibo;
	public int isbind_weixin;
	public int isbind_qq;
	
	public Request_CheckUserBind(Context context,String token) {
		super(context);
		_token=token;
		
		_url=_url+"v3/user/connects";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket result = new ResultPacket();
		try 
		{
			JSONObject jsonObject = new JSONObject(response);
			int errorCode=jsonObject.getInt("status");
			
			if(errorCode!=200)
			{
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription((AndroidUtils.getJsonString(jsonObject, "error","")));
			}
			else 
			{
				// The three flags are set only on a 200 reply, so on any error path they keep
				// their previous values.
				JSONObject connects=AndroidUtils.getJsonObject(jsonObject, "connects");
				
				isbind_qq=AndroidUtils.getJsonInt(connects, "qq", 0);
				isbind_weibo=AndroidUtils.getJsonInt(connects, "weibo", 0);
				isbind_weixin=AndroidUtils.getJsonInt(connects, "weixin", 0);
				
			}
		} 
		catch (Exception e) 
		{
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;

	}

}
