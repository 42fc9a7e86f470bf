/*
 * Sends a token and a qiubi amount to the qiubi_tixian endpoint. On a 200 reply it stores the
 * returned shouru_qiubi in a public field, which callers read after DoResponseData.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_TiXian extends RequsetBase {
	private String _token;
	private double _qiubi;
	/**
	 * Stays 0 until a successful reply is parsed, and defaults to 0.0 when the reply lacks the
	 * key, so 0 alone does not tell a missing value from a real zero.
	 */
	public double shouru_qiubi;
	public Request_TiXian(Context context, String token,double qiubi) {
		super(context);
        this._token = token;
        this._qiubi = qiubi;
        _url = _url+"v3/user/qiubi_tixian";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			// JSONObject rejects NaN and infinite doubles with an exception, which the empty catch
			// swallows, so such an amount is left out of the body.
			_requestJson.put("qiubi", this._qiubi);
		} catch (Exception localException) {
		}

		return _requestJson;
	}

	@Override
	public com.jalvevik.dslanqiu.common.ResultPacket DoResponseData(String josn) {
		ResultPacket resultPack = new ResultPacket();
		try {
			JSONObject jsonObj = new JSONObject(josn);
			if(jsonObj.getInt("status")!=200){
				resultPack.setIsError(true);
				resultPack.setResultCode("99");
				resultPack.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
			}else{
				shouru_qiubi = AndroidUtils.getJsonDouble(jsonObj,"shouru_qiubi",0.0);
			}
		} catch (Exception localException) {
			resultPack.setIsError(true);
			resultPack.setResultCode("99");
			resultPack.setDescription("ConnectException");
		}
		return resultPack;
	}
}
