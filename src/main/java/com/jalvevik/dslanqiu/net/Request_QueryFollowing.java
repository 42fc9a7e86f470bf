/*
 * Builds the request for one page of the users a given user follows, and parses the reply into
 * FollowerInfo entries. DoBeforeSendData puts token, user_id, page and per_page into _requestJson.
 * DoResponseData then fills guanzhuVec and total, which callers read after it returns. Any failure
 * comes back as a ResultPacket marked as an error with code "99".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.PinyinUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询用户的关注
 * 
 */
public class Request_QueryFollowing extends RequsetBase {
	private String _token;
	private int _user_id;
	private int _page;
	private int _per_page;
	public Vector<FollowerInfo> guanzhuVec;
	public int total;

	public Request_QueryFollowing(Context context, String token, int user_id, int page,
			int per_page) {
		super(context);

		_token = token;
		_user_id = user_id;
		_page = page;
		_per_page = per_page;

		// The path is appended to the _url inherited from RequsetBase, so the address used is that
		// base value followed by this path.
		_url += "v3/user/following";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("user_id", _user_id);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {

		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket result = new ResultPacket();

		// The list is replaced on every call, so entries from an earlier response never mix with a
		// new one. After a non-200 status or a failure in the parsing below, it holds only what
		// was added before the failure, or nothing.
		guanzhuVec = new Vector<FollowerInfo>();

		try {
			JSONObject jsonObject = new JSONObject(response);

			int status = jsonObject.getInt("status");

			// A non-200 status returns early with the server's error text. In that case total is
			// not touched and keeps any value from an earlier call.
			if (status != 200) {
				result.setIsError(true);

				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error",
						""));

				return result;
			}

			total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
			// With total at 0 or below, the users array is not read and guanzhuVec stays empty. If
			// total is positive but users is absent, getJSONArray throws and the catch below turns
			// that into an error result.
			if (total > 0) {
				JSONArray users = jsonObject.getJSONArray("users");
				for (int i = 0; i < users.length(); i++) {
					JSONObject subJsonObject = users.getJSONObject(i);

					FollowerInfo model = new FollowerInfo();

					model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id",
							0);
					model.username = AndroidUtils.getJsonString(subJsonObject,
							"username", "");
					model.photo_url = AndroidUtils.getJsonString(subJsonObject,
							"photo_url", "");
					model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject,
							"dongtai_cnt", 0);
					model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject,
							"jingcai_cnt", 0);
					model.is_followed = AndroidUtils.getJsonInt(subJsonObject,
							"is_followed", 0);
					model.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
					model.is_subscribed = AndroidUtils.getJsonInt(subJsonObject,
							"is_subscribed", 0);

					// The initial comes from the first character of username. An empty username
					// gives an empty initial.
					String temp = PinyinUtils.getFirstSpell(model.username.substring(
							0, Math.min(1, model.username.length())));
					model.initial = temp.toUpperCase();

					guanzhuVec.add(model);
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
