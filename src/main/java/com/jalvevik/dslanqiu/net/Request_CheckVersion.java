/*
 * Asks the server whether the installed app version may still be used. The constructor appends
 * v3/app/check_version to the inherited _url. DoBeforeSendData builds the request body, holding
 * only the token, in the inherited _requestJson. DoResponseData parses the reply into the public
 * appVersion field and returns a ResultPacket that flags errors.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.AppVersion;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_CheckVersion extends RequsetBase
{
	private String _token;

	// 版本信息
	public AppVersion appVersion;

	public Request_CheckVersion(Context ctx, String token)
	{
		super(ctx);
		_token = token;
		_url = _url + "v3/app/check_version";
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
		// appVersion is replaced before parsing starts, so after an error it holds a freshly
		// constructed AppVersion rather than the previous reply.
		appVersion = new AppVersion();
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
				// The third argument of each AndroidUtils getter is the fallback used for that
				// key: 0 for can_use and an empty string for the text fields.
				appVersion.versionCanUse = AndroidUtils.getJsonInt(vJson, "can_use", 0);
				appVersion.newVersion = AndroidUtils.getJsonString(vJson, "new_version", "");
				appVersion.verMessage = AndroidUtils.getJsonString(vJson, "version_message", "");
				appVersion.downloadURL = AndroidUtils.getJsonString(vJson, "download_url", "");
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
