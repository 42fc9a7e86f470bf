/*
 * Binds an Alipay account to the token's user. DoBeforeSendData sends the token, the account and
 * the account holder name, and DoResponseData only checks the status. Nothing is read from a
 * successful reply, so the returned ResultPacket and its error flag are the whole outcome.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

//绑定支付宝
public class Request_BindAlipay extends RequsetBase{

	private String _token,_alipay_account,_alipay_username;
	
	public Request_BindAlipay(Context context,String token,String alipay_account,String alipay_username){
		super(context);
		_token = token;
		_alipay_account = alipay_account;
		_alipay_username = alipay_username;
		_url+="v3/user/bind_alipay";
	}
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("alipay_account", _alipay_account);
			_requestJson.put("alipay_username", _alipay_username);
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
			
			// A non-200 status gives code 99 with the server's error text, while a reply that is
			// not JSON or lacks status gives code 99 with ConnectException.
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
