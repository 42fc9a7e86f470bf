/*
 * Fetches one page of the followers of a given user; the request carries the token, the user_id
 * whose list is wanted, page and per_page. DoResponseData turns each entry of "users" into a
 * FollowerInfo in guanzhuVec. A non-200 status copies the server's "error" text into the
 * ResultPacket, while any exception gives the fixed "ConnectException" description; both use code
 * "99".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryFollower extends RequsetBase {
	private String _token;
	private int _user_id;
	private int _page;
	private int _per_page;
	
	public Vector<FollowerInfo> guanzhuVec;
	public int total;
	
	public Request_QueryFollower(Context Context, String token, int user_id, int page, int per_page){
		super(Context);
		this._token = token;
		this._user_id = user_id;
		this._page = page;
		this._per_page = per_page;
		this._url += "v3/user/followers";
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
	public ResultPacket DoResponseData(String str) {
		ResultPacket packet = new ResultPacket();
		// Replaced before parsing, so each call starts from an empty list. A failed call leaves it
		// empty or holding only the entries read before the failure.
		guanzhuVec = new Vector<FollowerInfo>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
				return packet;
			} else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// With total at 0 the users key is never read, so the reply may omit it. When
				// total is positive, a missing users array throws and is reported as a failure.
				if(total > 0){
					JSONArray users = jsonObject.getJSONArray("users");
					for (int i = 0; i < users.length(); i++) {
						JSONObject subJsonObject = users.getJSONObject(i);
						FollowerInfo model = new FollowerInfo();
						model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
						model.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
						model.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
						model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject, "dongtai_cnt", 0);
						model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject, "jingcai_cnt", 0);
						// Unlike the block list, is_followed and is_subscribed are both read from
						// each entry, with 0 passed as the default.
						model.is_followed = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
						model.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
						model.is_subscribed = AndroidUtils.getJsonInt(subJsonObject, "is_subscribed", 0);
						
						guanzhuVec.add(model);
					}
				}
			}
		}
		catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}
}
