/*
 * Starts a top-up order for an amount through the payment solution the caller names. On a 200
 * reply it stores the transaction id and the rmb amount. For solution alipay it keeps orderString
 * as a plain string; for any other solution it reads orderString as an object and copies its
 * fields into payInfo. Callers read orderString or payInfo according to the solution they passed.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

//充值
public class Request_BuyCoin extends RequsetBase{

	private String _token,_solution;
	private int _amount;
	public String trx_id;
	public double money;
	/**
	 * Stays null unless the solution is alipay and the reply succeeds.
	 */
	public String orderString;
	/**
	 * Recreated on every DoResponseData call but filled only on the non-alipay branch.
	 */
	public PayInfo payInfo;
	
	public Request_BuyCoin(Context context,String token,int amount,String solution){
		super(context);
		_token = token;
		_amount = amount;
		_solution = solution;
		_url+="v7/app/alipay_topup";
	}
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("amount", _amount);
			_requestJson.put("solution", _solution);
		} catch (Exception e) {
			
		}
		return _requestJson;
		
	}
	@Override
	public ResultPacket DoResponseData(String resultString) {
		ResultPacket resultPacket = new ResultPacket();
		payInfo = new PayInfo();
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
			trx_id =AndroidUtils.getJsonString(jsonData, "trx_id", "");
			money = AndroidUtils.getJsonDouble(jsonData, "rmb", 0);
			// The comparison is case-sensitive, so a solution of Alipay takes the object branch; a
			// null _solution throws here and is reported as ConnectException.
			if(_solution.equals("alipay")){
				orderString = AndroidUtils.getJsonString(jsonData, "orderString", "");
			}else{
				// This local orderString shadows the String field of the same name, so this branch
				// leaves the field untouched.
				JSONObject orderString = AndroidUtils.getJsonObject(jsonData, "orderString");
				payInfo.appId = AndroidUtils.getJsonString(orderString, "appid", "");
				payInfo.partnerId = AndroidUtils.getJsonString(orderString, "partnerid", "");
				payInfo.prepayId = AndroidUtils.getJsonString(orderString, "prepayid", "");
				payInfo.nonceStr = AndroidUtils.getJsonString(orderString, "noncestr", "");
				payInfo.timeStamp = AndroidUtils.getJsonString(orderString, "timestamp", "");
				payInfo.packageValue = AndroidUtils.getJsonString(orderString, "package", "");
				payInfo.sign = AndroidUtils.getJsonString(orderString, "sign", "");
			}

		}catch (Exception e) { 
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}

	

   
}
