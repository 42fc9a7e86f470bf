/*
 * Requests a purchase order and reads back what the client needs to start payment.
 * DoBeforeSendData sends the token, set, days, solution and a fixed give_jifen of 1.
 * DoResponseData reads the buy status, transaction id and amount. It then takes the order either
 * as a single string or as separate fields in payInfo, depending on _solution.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_Pay extends RequsetBase {
	private String _token;
	private String _set;
	private String _days;
	private String _solution;
	
	/**
	 * These are filled only by a successful DoResponseData, so they keep their earlier values when
	 * a later call fails.
	 */
	public String buy_status;
	public String trx_id;
	public float amount;
	public PayInfo payInfo;
	public String orderString;
	
	public Request_Pay(Context Context, String token, String set, String days, String solution) {
		super(Context);
		this._token = token;
		this._set = set;
		this._days = days;
		this._solution = solution;
		this._url += "v7/app/alipay_phurcase/";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("set", _set);
			_requestJson.put("days", _days);
			_requestJson.put("give_jifen", 1);
			_requestJson.put("solution", _solution);
		} catch (Exception e) {

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String str) {
		ResultPacket packet = new ResultPacket();
		// payInfo is replaced on every call, so its fields stay unset in the "alipay" branch and
		// after errors.
		payInfo = new PayInfo();
		
		try {
			JSONObject jsonObject = new JSONObject(str);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
				return packet;
			} else {
				buy_status = AndroidUtils.getJsonString(jsonObject, "buy_status", "");
				trx_id = AndroidUtils.getJsonString(jsonObject, "trx_id", "");
				// The integer "rmb" value is widened into the float amount, so a reply of 30
				// yields 30.0.
				amount = AndroidUtils.getJsonInt(jsonObject, "rmb", 0);
				// With "alipay" the server's orderString is kept as raw text. Any other solution
				// expects an object under the same key and copies its appid, partnerid, prepayid,
				// noncestr, timestamp, package and sign into payInfo.
				if(_solution.equals("alipay")){
					orderString = AndroidUtils.getJsonString(jsonObject, "orderString", "");
				}else{
					JSONObject orderstring = AndroidUtils.getJsonObject(jsonObject, "orderString");
					payInfo.appId = AndroidUtils.getJsonString(orderstring, "appid", "");
					payInfo.partnerId = AndroidUtils.getJsonString(orderstring, "partnerid", "");
					payInfo.prepayId = AndroidUtils.getJsonString(orderstring, "prepayid", "");
					payInfo.nonceStr = AndroidUtils.getJsonString(orderstring, "noncestr", "");
					payInfo.timeStamp = AndroidUtils.getJsonString(orderstring, "timestamp", "");
					payInfo.packageValue = AndroidUtils.getJsonString(orderstring, "package", "");
					payInfo.sign = AndroidUtils.getJsonString(orderstring, "sign", "");
				}
			}
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}
}
