/*
 * Fetches one page of the current user's conversation list and turns each entry into a MessageInfo
 * in messageVec, with total taken from the reply. DoBeforeSendData sends token, page and per_page.
 * DoResponseData must run on the reply before messageVec and total are read, and any failure marks
 * the result as an error with code "99".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.MessageInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取我的消息列表
 * 
 */
public class Request_QueryMessage extends RequsetBase {
	private String _token;
	private int _page;
	private int _per_page;
	public Vector<MessageInfo> messageVec;
	public int total;

	public Request_QueryMessage(Context context, String token, int page, int per_page) {
		super(context);

		_token = token;
		_page = page;
		_per_page = per_page;

		_url += "v3/pm/list";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);

		} catch (Exception e) {

		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket result = new ResultPacket();

		messageVec = new Vector<MessageInfo>();

		try {
			JSONObject jsonObject = new JSONObject(response);

			int status = jsonObject.getInt("status");

			if (status != 200) {
				result.setIsError(true);

				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error",
						""));

				return result;
			}

			total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
			// When total is 0 or less, the list is skipped and messageVec stays empty.
			if (total > 0) {
				JSONArray list = AndroidUtils.getJsonArray(jsonObject, "list");

				for (int i = 0; i < list.length(); i++) {
					JSONObject subJsonObject = list.getJSONObject(i);

					MessageInfo model = new MessageInfo();

					model.plid = AndroidUtils.getJsonInt(subJsonObject, "plid", 0);
					model.isnew = AndroidUtils.getJsonInt(subJsonObject, "isnew", 0);

					long time = AndroidUtils.getJsonLong(subJsonObject, "lastupdate", 0);
					// A lastupdate of 0 gives an empty string. Otherwise 28800 seconds are
					// subtracted and the rest is scaled to milliseconds. For example, 28800
					// becomes new Date(0), which is then formatted in the default time zone.
					if (time == 0) {
						model.lastupdate = "";
					} else {
						SimpleDateFormat dateformat = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time - 28800) * 1000);
						model.lastupdate = dateformat.format(dt);
					}

					// Each conversation keeps only its latest message text and the other user's
					// id, name and photo, taken from lastmessage and to_user.
					JSONObject lastmessage = AndroidUtils.getJsonObject(subJsonObject,
							"lastmessage");
					model.message = AndroidUtils.getJsonString(lastmessage, "message", "");

					JSONObject to_user = AndroidUtils.getJsonObject(subJsonObject,
							"to_user");
					model.user_id = AndroidUtils.getJsonInt(to_user, "user_id", 0);
					model.username = AndroidUtils.getJsonString(to_user, "username", "");
					model.photo_url = AndroidUtils.getJsonString(to_user, "photo_url", "");

					this.messageVec.add(model);
				}

			}
		} catch (Exception ex) {
			// A failure partway leaves messageVec with the conversations parsed so far, while the
			// result is marked as an error.
			result.setIsError(true);

			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;
	}
}
