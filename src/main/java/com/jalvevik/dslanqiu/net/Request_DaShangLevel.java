/*
 * Fetches the list of qiubi amounts offered before a reward. Only the token is posted, to
 * v9/user/reward/prepare. Each integer of the reply's qiubi_count array is copied, in order, into
 * the public qiubiVec, and DoResponseData reports failures through its ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_DaShangLevel extends RequsetBase
{

	private String _token;
	public Vector<Integer> qiubiVec;

	public Request_DaShangLevel(Context ctx, String token)
	{
		super(ctx);
		_token = token;
		_url = _url + "v9/user/reward/prepare";
	}

	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
		}
		catch (Exception e)
		{

		}

		return _requestJson;
	}

	public ResultPacket DoResponseData(String data)
	{
		ResultPacket packet = new ResultPacket();

		// qiubiVec is rebuilt on each call and stays empty when the reply's status is not 200.
		qiubiVec = new Vector<Integer>();

		try
		{
			JSONObject vJson = new JSONObject(data);
			int status = vJson.getInt("status");
			if (status != 200)
			{
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(vJson, "error", ""));
			}
			else
			{
				JSONArray qiubi_count = AndroidUtils.getJsonArray(vJson, "qiubi_count");
				for (int i = 0; i < qiubi_count.length(); i++)
				{
					// getInt throws on an element it cannot read as a number. That ends the loop
					// with code 99 and keeps the values already added.
					int num = qiubi_count.getInt(i);
					qiubiVec.add(num);
				}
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
