/*
 * Binds a mobile number and its country value to the token's user; the body also carries the code
 * and the password passed through MarketUtils.encrypt. DoResponseData reads nothing from a
 * successful reply, so success is simply a ResultPacket without the error flag set.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.json.JSONObject;

//绑定
public class Request_BindPhone extends RequsetBase{

	private String _token;
	private String _mobile,_code,_password,_mobile_country;
	
	public Request_BindPhone(Context context,String token,String mobile,String code,String password,String mobile_country){
		super(context);
		_token = token;
		_mobile = mobile;
		_code = code;
		_password = password;
		_mobile_country = mobile_country;
		_url+="v6/user/bind_mobile";
	}
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("mobile", _mobile);
			_requestJson.put("code", _code);
			_requestJson.put("password", MarketUtils.encrypt(_password));
			_requestJson.put("mobile_country", _mobile_country);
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
			
			// A non-200 status maps to code 99 with the server's error text, while unparseable
			// JSON or a missing status maps to code 99 with ConnectException, so only the
			// description tells the two apart.
			if(status_code!=200){
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonData, "error", ""));
				return resultPacket;
			}

		}catch (Exception e) { 
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}

	

   
}
