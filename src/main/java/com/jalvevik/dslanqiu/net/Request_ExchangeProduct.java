/*
 * Exchanges a product, identified by a string id, for coins. The token and product id go out as
 * JSON. On status 200, DoResponseData stores the server's "coin" value in the public coin field,
 * where the caller reads it from this request object; other replies become code 99 errors.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_ExchangeProduct extends RequsetBase {
	private String _token;
	private String _product_id;
	/**
	 * Written only on status 200, with 0 passed as the fallback for a missing key. After an error
	 * reply it keeps its previous value, which is 0 for a fresh request.
	 */
	public int coin;
	
	public Request_ExchangeProduct(Context Context, String token, String product_id) {
		super(Context);
		_token = token;
		_product_id = product_id;
		_url += "v8/app/exchange_product";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("product_id", _product_id);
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
				coin = AndroidUtils.getJsonInt(json,"coin",0);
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
