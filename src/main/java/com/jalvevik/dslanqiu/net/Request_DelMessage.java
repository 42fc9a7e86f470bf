/*
 * Asks the server at v3/pm/delete to delete the item identified by plid. The token and plid form
 * the request body, and DoResponseData reads only the reply's status into a ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DelMessage extends RequsetBase
{

	private String _token;
	private int _plid;

	public Request_DelMessage(Context ctx, String token, int plid)
	{
		super(ctx);
		_token = token;
		_plid = plid;
		_url = _url + "v3/pm/delete";
	}

	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("plid", _plid);
		}
		catch (Exception e)
		{

		}
		return _requestJson;
	}

	public ResultPacket DoResponseData(String data)
	{
		ResultPacket packet = new ResultPacket();

		try
		{
			JSONObject vJson = new JSONObject(data);
			int status = vJson.getInt("status");
			// A status other than 200 maps to code 99 with the server's error text. Malformed JSON
			// or a missing status also gives 99, described as ConnectException.
			if (status != 200)
			{
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(vJson, "error", ""));
			}
		}
		catch (Exception ex)
		{
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}
}
