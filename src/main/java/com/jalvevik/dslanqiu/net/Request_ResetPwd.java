/*
 * Sends a mobile number, code, new password and mobile_country to the reset_password endpoint. It
 * reads nothing from a successful reply and only reports failure through the returned
 * ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_ResetPwd extends RequsetBase {
	
	private String _mobile;
	private String _code;
	private String _password;
	private String _mobile_country;
	
	public Request_ResetPwd(Context context,String mobile,String code,String password,String mobile_country){
		super(context);
		this._mobile = mobile;
		this._code = code;
		this._password = password;
		this._mobile_country = mobile_country;
		
		_url = _url + "v6/user/reset_password";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		this._requestJson = new JSONObject();
		
		try{
			_requestJson.put("mobile", _mobile);
			_requestJson.put("code", _code);
			// The password goes through MarketUtils.encrypt before sending, while the other fields
			// go as given. If encrypt throws, the catch swallows it and mobile_country is never
			// put.
			_requestJson.put("password", MarketUtils.encrypt(_password));
			_requestJson.put("mobile_country",_mobile_country);
		}
		catch(Exception e){}
		
		return _requestJson;
	}
	
	@Override
	public ResultPacket DoResponseData(String response) {
		ResultPacket result = new ResultPacket();
		
		try{
			JSONObject requestJson = new JSONObject(response);
			int status = requestJson.getInt("status");
			
			// A successful reply carries nothing this class reads, so only the non-200 branch
			// touches the result.
			if(status!=200){
				
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(requestJson, "error", ""));
			}
			
		}
		catch(Exception e){
			// A malformed body or missing status ends here with code "99" and "ConnectException".
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		
		return result;
	}

}
