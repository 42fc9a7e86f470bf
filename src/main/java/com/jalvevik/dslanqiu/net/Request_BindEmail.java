/*
 * Changes the bound email for the token's user, sending the email, code and username along with
 * the password passed through MarketUtils.encrypt. When the reply has status 200 and a positive
 * jifen_added value, it broadcasts an Intent with action com.jalvevik.dslanqiu.jifen_added that
 * carries type bind_email and the amount, so receivers elsewhere can react. That broadcast relies
 * on the Context kept at construction.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.json.JSONObject;

//绑定邮箱
public class Request_BindEmail extends RequsetBase{

	/**
	 * Kept here because the broadcast in DoResponseData needs a Context to send through.
	 */
	private Context context;
	private String _token;
	private String _email,_code,_password,_username;
	
	public Request_BindEmail(Context context,String token,String email,String code,String password,String username){
		super(context);
		this.context=context;
		_token = token;
		_email = email;
		_code = code;
		_password = password;
		_username = username;
		_url+="v4/user/change_email";
	}
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("email", _email);
			_requestJson.put("code", _code);
			_requestJson.put("password", MarketUtils.encrypt(_password));
			_requestJson.put("username", _username);
		} catch (Exception e) {
			
		}
		return _requestJson;
		
	}
	@Override
	public ResultPacket DoResponseData(String resultString) {
		ResultPacket resultPacket = new ResultPacket();
		JSONObject jsonData;
	
		try{
			jsonData= new JSONObject(resultString);
			
			int status_code =jsonData.getInt("status");
			
			if(status_code!=200){
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonData, "error", ""));
				return resultPacket;
			}
			int jifen = AndroidUtils.getJsonInt(jsonData,"jifen_added" ,0);
			// Only a positive amount triggers the broadcast; a value of 0, or a missing key that
			// falls back to the 0 default, sends nothing.
			if(jifen>0){
				Intent intent_jifen = new Intent();
				intent_jifen.setAction("com.jalvevik.dslanqiu.jifen_added");
				intent_jifen.putExtra("type", "bind_email");
				intent_jifen.putExtra("jifen", jifen);
				context.sendBroadcast(intent_jifen);//发送积分增加的广播
			}

		}catch (Exception e) { 
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}

	

   
}
