/*
 * Reports a race. The constructor stores the token, race id and reason and appends the endpoint
 * path to the inherited _url. DoBeforeSendData packs those values into _requestJson, and
 * DoResponseData checks only the reply's status.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * 举报比赛
 * 
 */
public class Request_RaceReport extends RequsetBase {
	
	
	private String _token;
    private int _race_id;
    private String _reason;
    
	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public Request_RaceReport(Context context,String token,int race_id,String reason) {
		super(context);
		_token=token;
        _race_id = race_id;
        _reason=reason;
		_url +="v3/race/report";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("reason", _reason);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket resultPacket = new ResultPacket();
		try {
			JSONObject response = new JSONObject(result);
			int status = response.getInt("status");
			// Only the status is read. A 200 reply returns the packet untouched, and any other
			// status gives code 99 with the server's error text.
			if(status!=200)
			{
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(response,"error", ""));
			}

		} catch (Exception e) {
			// Unparsable text or a missing status ends here with the ConnectException description.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		return resultPacket;
	}
}
