/*
 * Builds a revoke-token request carrying the current token and secret, and reads the reply into a
 * replacement token, secret and readable expiry time. DoBeforeSendData supplies the JSON body;
 * DoResponseData fills the public fields only when the reply status is 200.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Request_RevokeToken extends RequsetBase {
	public Request_RevokeToken(Context context, String token, String secret) {
		super(context);
		_token = token;
		_secret = secret;
		// Appends the endpoint path to the base URL set up by RequsetBase.
		_url += "v3/user/revoke_token";
	}

	private String _token;
	private String _secret;
	public String newToken;
	public String newSecret;
	public String expires;

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("secret", _secret);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseData) {
		ResultPacket res = new ResultPacket();
		try {
			JSONObject jsonObject = new JSONObject(responseData);
			// Any other status is reported as code "99" with the server's "error" text.
			if (jsonObject.getInt("status") != 200) {
				res.setIsError(true);
				res.setResultCode("99");
				res.setDescription(
						AndroidUtils.getJsonString(jsonObject, "error", ""));
			} else {
				JSONObject accessJsonObject = jsonObject.getJSONObject("access");
				newToken = AndroidUtils.getJsonString(accessJsonObject, "token", "");
				newSecret = AndroidUtils.getJsonString(accessJsonObject, "secret", "");
				long accessExpires = accessJsonObject.getLong("expires");
				// Zero means no expiry and yields an empty string.
				if (accessExpires == 0) {
					expires = "";
				} else {
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					// Expires is in seconds, so 1700000000 becomes 1700000000000 ms before
					// formatting in the device's default time zone.
					Date curDate = new Date(accessExpires * 1000);
					expires = formatter.format(curDate);
				}
			}
		} catch (Exception e) {
			// Malformed JSON or a missing "access" or "expires" lands here; newToken and newSecret
			// may already be set.
			res.setIsError(true);
			res.setResultCode("99");
			res.setDescription("ConnectException");
		}

		return res;
	}

}
