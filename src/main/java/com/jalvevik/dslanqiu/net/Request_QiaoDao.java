/*
 * Sends a sign-in request that carries only the token. On a status 200 reply it stores the
 * returned points total and the points just added; any other status or a parse failure sets the
 * error fields of the returned ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_QiaoDao extends RequsetBase {
	private String _token;
	
	public int jifen_added;
	public int jifen;
	
	public Request_QiaoDao(Context Context, String token){
		super(Context);
		this._token = token;
		this._url += "v6/user/qiandao";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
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
				// Both reads pass 0 as the default, so a jifen_added of 0 does not by itself show
				// whether the key was present.
				jifen = AndroidUtils.getJsonInt(jsonObject, "jifen", 0);
				jifen_added = AndroidUtils.getJsonInt(jsonObject, "jifen_added", 0);
			}
		}
		catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}
}
