/*
 * Asks the server to convert a given qiubi amount into jifen; the request carries the token and
 * the amount. A status 200 reply updates the two qiubi balances and the jifen total in the public
 * fields. Failures are reported through the ResultPacket's error flag, code "99" and description.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_QiuBi2JiFen extends RequsetBase {

	private String _token;
	private int _qiubi;
	
	/**
	 * These three fields are assigned only on success, so after a failed call they still hold
	 * whatever an earlier call set, or 0 on a new instance.
	 */
	public double chongzhi_qiubi;
	public double shouru_qiubi;
	public int jifen;

	public Request_QiuBi2JiFen(Context Context, String token, int qiubi) {
		super(Context);
		this._token = token;
		this._qiubi = qiubi;
		this._url += "v3/app/qiubi2jifen";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("qiubi", _qiubi);
		} catch (Exception e) {

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String str) {
		ResultPacket packet = new ResultPacket();
		try {
			JSONObject jsonObject = new JSONObject(str);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
				return packet;
			} else {
				chongzhi_qiubi = AndroidUtils.getJsonDouble(jsonObject, "chongzhi_qiubi", 0);
				shouru_qiubi = AndroidUtils.getJsonDouble(jsonObject, "shouru_qiubi", 0);
				jifen = AndroidUtils.getJsonInt(jsonObject, "jifen", 0);
			}
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}

}
