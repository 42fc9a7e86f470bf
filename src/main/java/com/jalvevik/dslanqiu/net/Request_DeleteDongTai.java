/*
 * Deletes one dongtai by id. The token and dongtai_id are sent to v3/dongtai/delete, and
 * DoResponseData turns the reply's status into a ResultPacket. A 200 reply leaves the packet
 * unchanged.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DeleteDongTai extends RequsetBase
{

	private String _token;
	private int _dongtai_id;

	public Request_DeleteDongTai(Context ctx, String token, int dongtai_id)
	{
		super(ctx);
		_token = token;
		_dongtai_id = dongtai_id;
		_url = _url + "v3/dongtai/delete";
	}

	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);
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
			// A status other than 200 maps to code 99 with the server's error text. An unparsable
			// reply or a missing status key falls to the catch and yields 99 with
			// ConnectException.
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
