/*
 * Buys the race given by race_id for the token's user, following the same flow as the jingcai
 * purchase but against its own endpoint. On success it stores chongzhi_qiubi and shouru_qiubi from
 * the reply, each defaulting to 0.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

//购买比赛
public class Request_BuyRace extends RequsetBase{

	private String _token;
	private int _race_id;
	public double chongzhi_qiubi;
	public double shouru_qiubi;
	
	public Request_BuyRace(Context context,String token,int race_id){
		super(context);
		_token = token;
		_race_id = race_id;
		_url+="v6/race/buy";
	}
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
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
				String error = AndroidUtils.getJsonString(jsonData, "error", "");
				// Here the special-cased error is NOT_ENOUGH_QIUBI rather than the JINGCAI_
				// prefixed text, so the two purchase classes map different strings to result code
				// 100; every other non-200 error is code 99.
				if(error.equals("NOT_ENOUGH_QIUBI")){
					resultPacket.setIsError(true);
					resultPacket.setResultCode("100");
					resultPacket.setDescription(error);
				}else{
					resultPacket.setIsError(true);
					resultPacket.setResultCode("99");
					resultPacket.setDescription(error);
				}
				return resultPacket;
			}
			chongzhi_qiubi = AndroidUtils.getJsonDouble(jsonData, "chongzhi_qiubi",0);
			shouru_qiubi = AndroidUtils.getJsonDouble(jsonData, "shouru_qiubi",0);

		}catch (Exception e) { 
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}

	

   
}
