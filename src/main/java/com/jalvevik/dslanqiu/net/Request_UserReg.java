/*
 * Sends a sign-up request and, on the step-2 reply, reads the new account into userInfo. The
 * constructor stores the form fields and appends the sign-up path. DoBeforeSendData builds the
 * body, passing the password through MarketUtils.encrypt. DoResponseData turns a non-200 status
 * into code 99 and fills userInfo only when _step is 2.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Request_UserReg extends RequsetBase {

	private String _mobile;
	private String _code;
	private String _password;
	private String _username;
	/**
	 * Not sent to the server; it only decides whether DoResponseData parses account data.
	 */
	private int _step;
	private String _mobile_country;

	public UserInfo userInfo;

	public Request_UserReg(Context Context, String mobile, String code,
			String password, String username, int step, String mobile_country) {
		super(Context);
		_mobile = mobile;
		_code = code;
		_password = password;
		_username = username;
		_step = step;
		_mobile_country = mobile_country;

		_url += "v6/user/signup";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("mobile", _mobile);
			_requestJson.put("code", _code);
			// The password is the only field encrypted before sending; the others go as given.
			_requestJson.put("password", MarketUtils.encrypt(_password));
			_requestJson.put("username", _username);
			_requestJson.put("mobile_country", _mobile_country);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		userInfo = new UserInfo();

		try {
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");

			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject,
						"error", ""));
			} else if (_step == 2) {
				userInfo.userid = AndroidUtils.getJsonInt(jsonObject,
						"user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(jsonObject,
						"username", "");
				userInfo.coin = AndroidUtils.getJsonInt(jsonObject, "coin", 0);
				userInfo.photo = AndroidUtils.getJsonString(jsonObject, "photo",
						"");

				userInfo.mobile = AndroidUtils.getJsonString(jsonObject,
						"mobile", "");
				userInfo.is_vip = AndroidUtils.getJsonInt(jsonObject, "is_vip",
						0);
				userInfo.is_qiandao_done = AndroidUtils.getJsonInt(jsonObject,
						"is_qiandao_done", 0);

				// getJSONObject and getLong throw if access or its expires key is missing, which
				// reports ConnectException even though status was 200.
				JSONObject access = jsonObject.getJSONObject("access");
				userInfo.token = AndroidUtils.getJsonString(access, "token", "");
				userInfo.secret = AndroidUtils.getJsonString(access, "secret",
						"");
				long time = access.getLong("expires");
				if (time == 0) {
					userInfo.expires = "";
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					// Only scales seconds to milliseconds, with no eight-hour subtraction as in
					// the login reply. For example, 3600 becomes 3600000 ms, formatted in the
					// device's default time zone.
					Date dt = new Date((time) * 1000);
					userInfo.expires = sdf.format(dt);
				}
			}
		} catch (Exception ex) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
