/*
 * Exchanges points for VIP time. The request body carries the token and a fixed day count. A
 * successful reply fills the three public jifen_for_vip_* fields, each with 0 passed as the
 * fallback for a missing key. Any other status, or an unparsable reply, becomes a code 99 error.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_ExchangeVip extends RequsetBase {
	private String _token;
	public int jifen_for_vip_per_day;
	public int jifen_for_vip_days;
	public int jifen_for_vip_can;
	
	public Request_ExchangeVip(Context Context, String token) {
		super(Context);
		_token = token;
		_url += "v3/app/exchange_vip";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			// The day count is always 1. The constructor takes no days parameter, so sending
			// another count means changing this line.
			_requestJson.put("days", 1);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket rp = new ResultPacket();
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("status") == 200) {
				jifen_for_vip_per_day = AndroidUtils.getJsonInt(json, "jifen_for_vip_per_day", 0);
				jifen_for_vip_days = AndroidUtils.getJsonInt(json, "jifen_for_vip_days", 0);
				jifen_for_vip_can = AndroidUtils.getJsonInt(json, "jifen_for_vip_can", 0);
			} else {
				rp.setIsError(true);
				rp.setResultCode("99");
				rp.setDescription(AndroidUtils.getJsonString(json, "error", ""));
			}
		} catch (Exception e) {
			rp.setIsError(true);
			rp.setResultCode("99");
			rp.setDescription("ConnectException");
		}
		return rp;
	}

}
