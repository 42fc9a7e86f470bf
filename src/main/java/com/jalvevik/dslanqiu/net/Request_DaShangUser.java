/*
 * Sends a reward of qiubi_count to user_id, tied either to a jingcai item or a dongtai item, to
 * v9/user/reward. On success the reply's chongzhi_qiubi and shouru_qiubi values are stored in
 * public fields. On failure the ResultPacket's code separates a shortage of qiubi from other
 * errors.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DaShangUser extends RequsetBase
{
	private String _token;
	private int _user_id = 0;
	private int _qiubi_count = 0;
	private int _type = 0;
	private int _type_id = 0;

	public double chongzhi_qiubi;
	public double shouru_qiubi;

	public Request_DaShangUser(Context ctx, String token, int user_id, int qiubi_count, int type, int type_id)
	{
		super(ctx);
		_token = token;
		_user_id = user_id;
		_qiubi_count = qiubi_count;
		_type = type;
		_type_id = type_id;
		_url = _url + "v9/user/reward";
	}

	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("user_id", _user_id);
			_requestJson.put("qiubi_count", _qiubi_count);
			// A _type of 1 sends _type_id as jingcai_id. Every other value, including 0, sends it
			// as dongtai_id, so exactly one of the two keys is present.
			if(_type == 1)
			{
				_requestJson.put("jingcai_id", _type_id);
			}
			else
			{
				_requestJson.put("dongtai_id", _type_id);
			}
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
			if (status != 200)
			{
				String error = AndroidUtils.getJsonString(vJson, "error", "");
				// NOT_ENOUGH_QIUBI gets its own code 100, distinct from the code 99 used for other
				// server errors and for parse failures. Both cases keep the server's error text as
				// the description.
				if (error.equals("NOT_ENOUGH_QIUBI"))
				{
					packet.setIsError(true);
					packet.setResultCode("100");
					packet.setDescription(error);
				}
				else
				{
					packet.setIsError(true);
					packet.setResultCode("99");
					packet.setDescription(error);
				}
			}
			else
			{
				// Both values are doubles that default to 0.0. After an error reply they keep
				// their earlier values, because only this branch assigns them.
				chongzhi_qiubi = AndroidUtils.getJsonDouble(vJson, "chongzhi_qiubi", 0.0);
				shouru_qiubi = AndroidUtils.getJsonDouble(vJson, "shouru_qiubi", 0.0);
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
