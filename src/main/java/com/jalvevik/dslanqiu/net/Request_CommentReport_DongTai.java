/*
 * Reports one dongtai comment by id. The constructor stores the token and comment id and appends
 * v3/dongtai/comment/report to the inherited _url. DoBeforeSendData puts both values into
 * _requestJson, and DoResponseData reads only the reply's status.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_CommentReport_DongTai extends RequsetBase
{

	private String _token;
	private int _comment_id;

	public Request_CommentReport_DongTai(Context ctx, String token, int comment_id)
	{
		super(ctx);

		_token = token;
		_comment_id = comment_id;

		_url = _url + "v3/dongtai/comment/report";
	}

	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("comment_id", _comment_id);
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
			// Any status other than 200 becomes result code 99 with the server's error text. A 200
			// reply leaves the packet as constructed, with nothing else read.
			if (status != 200)
			{
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(vJson, "error", ""));
			}
		}
		catch (Exception ex)
		{
			// Malformed JSON or a missing status key also ends here as code 99, described as
			// ConnectException.
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}

}
