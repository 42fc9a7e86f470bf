/*
 * Posts the token and an is_inplay flag to the reset_jingcai endpoint. On a 200 status it reads
 * two balances, chongzhi_qiubi and shouru_qiubi, into public fields. Errors are returned in a
 * ResultPacket, with a separate code for NOT_ENOUGH_QIUBI.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_ReSetJingCai extends RequsetBase {
	
	private String _token;
	private int _is_inplay;
	
	/**
	 * Set only on a 200 status, with 0 as fallback. After a failed call they keep their earlier
	 * values.
	 */
	public double chongzhi_qiubi;
	public double shouru_qiubi;
	
	public Request_ReSetJingCai(Context context,String token,int is_inplay){
		super(context);
		this._token = token;
		this._is_inplay = is_inplay;
		
		_url = _url + "v8/user/reset_jingcai";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		this._requestJson = new JSONObject();
		
		// An exception from put is swallowed, so the request may go out without is_inplay.
		try{
			_requestJson.put("token", _token);
			_requestJson.put("is_inplay",_is_inplay);
			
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
			
			if(status!=200){
				
				String errorResult = AndroidUtils.getJsonString(requestJson, "error", "");
				// NOT_ENOUGH_QIUBI gets code "100" so callers can tell it apart from other
				// failures, which use "99". In both cases the raw error text becomes the
				// description.
				if(errorResult.equals("NOT_ENOUGH_QIUBI")){
					result.setIsError(true);
					result.setResultCode("100");
					result.setDescription(errorResult);
				}
				else
				{
					result.setIsError(true);
					result.setResultCode("99");
					result.setDescription(errorResult);
				}
			}
			else
			{
				
				chongzhi_qiubi = AndroidUtils.getJsonDouble(requestJson,"chongzhi_qiubi",0);
				shouru_qiubi = AndroidUtils.getJsonDouble(requestJson,"shouru_qiubi",0);
				
			}
			
		}
		catch(Exception e){
			// Exceptions from parsing share code "99" with server errors, so callers see the fixed
			// text "ConnectException".
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		
		return result;
	}

}
