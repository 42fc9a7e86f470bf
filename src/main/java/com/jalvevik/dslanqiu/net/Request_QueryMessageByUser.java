/*
 * Fetches one page of messages in a single conversation, identified by plid and the other user's
 * id. The messages go into messageVec, and the reply's is_blocked, pm_unread, photo_url and total
 * values go into public fields. DoBeforeSendData builds the request body, and DoResponseData fills
 * those fields; a non-200 status or any exception marks the result as an error with code "99".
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
 * 获取与某用户的消息列表
 * 
 */
public class Request_QueryMessageByUser extends RequsetBase {
	private String _token;
	private int _plid;
	private int _page;
	private int _per_page;
	private int _user_id;
	public Vector<MessageInfo> messageVec;
	public int total;
	public int is_blocked;
	public String photo_url = "";
	public int pm_unread;

	public Request_QueryMessageByUser(Context context, String token, int plid,
			int user_id, int page, int per_page) {
		super(context);

		_token = token;
		_plid = plid;
		_user_id = user_id;
		_page = page;
		_per_page = per_page;

		_url += "v3/pm/view";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("plid", _plid);
			// The other user's id is sent under the key msg_to, not user_id.
			_requestJson.put("msg_to", _user_id);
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

			// These four values are read before the list, so they stay set even if parsing a later
			// message fails.
			is_blocked = AndroidUtils.getJsonInt(jsonObject, "is_blocked", 0);
			pm_unread = AndroidUtils.getJsonInt(jsonObject, "pm_unread", 0);
			photo_url = AndroidUtils.getJsonString(jsonObject, "photo_url", "");
			total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
			if (total > 0) {
				JSONArray list = AndroidUtils.getJsonArray(jsonObject, "list");

				for (int i = 0; i < list.length(); i++) {
					JSONObject subJsonObject = list.getJSONObject(i);

					MessageInfo model = new MessageInfo();

					// addtime uses the same conversion as the other timestamps here. 0 gives an
					// empty string; otherwise 28800 becomes new Date(0) before formatting with
					// yyyy/MM/dd HH:mm:ss.
					long time = AndroidUtils.getJsonLong(subJsonObject, "addtime", 0);
					if (time == 0) {
						model.addtime = "";
					} else {
						SimpleDateFormat dateformat = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((time - 28800) * 1000);
						model.addtime = dateformat.format(dt);
					}
					// Each message keeps just its user_id, its time and its text.
					model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
					model.message = AndroidUtils.getJsonString(subJsonObject, "message",
							"");

					this.messageVec.add(model);
				}

			}
		} catch (Exception ex) {
			// After a failure, messageVec holds the messages parsed before it, and the
			// conversation fields keep whatever was read.
			result.setIsError(true);

			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;
	}
}
