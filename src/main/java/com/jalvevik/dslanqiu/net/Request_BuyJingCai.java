/*
 * Buys one jingcai item by id for the token's user and, on success, stores the chongzhi_qiubi and
 * shouru_qiubi values from the reply as doubles, each defaulting to 0. Errors are split by result
 * code so that callers can single out one server error.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

//购买竞猜
public class Request_BuyJingCai extends RequsetBase{

	private String _token;
	private int _jingcai_id;
	public double chongzhi_qiubi;
	public double shouru_qiubi;
	
	public Request_BuyJingCai(Context context,String token,int jingcai_id){
		super(context);
		_token = token;
		_jingcai_id = jingcai_id;
		_url+="v3/jingcai/buy";
	}
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("jingcai_id", _jingcai_id);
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
				// Result code 100 is given only for the exact error JINGCAI_NOT_ENOUGH_QIUBI, and
				// any other non-200 error gets 99; in both cases the error text becomes the
				// description. For example, status 400 with JINGCAI_NOT_ENOUGH_QIUBI gives code
				// 100.
				if(error.equals("JINGCAI_NOT_ENOUGH_QIUBI")){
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
