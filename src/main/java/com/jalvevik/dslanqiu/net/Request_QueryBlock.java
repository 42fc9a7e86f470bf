/*
 * Fetches one page of the blocked-user list; the request carries the token, page and per_page.
 * DoResponseData fills heimingdanVec with FollowerInfo rows and records the server's total. A
 * non-200 status or a parse failure sets the ResultPacket's error flag and code "99".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryBlock extends RequsetBase {

	private String _token;
	private int _page;
	private int _per_page;

	public Vector<FollowerInfo> heimingdanVec;
	public int total;

	public Request_QueryBlock(Context Context, String token, int page, int per_page) {
		super(Context);
		this._token = token;
		this._page = page;
		this._per_page = per_page;
		this._url += "v3/user/block_list";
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
	public ResultPacket DoResponseData(String str) {
		ResultPacket packet = new ResultPacket();
		// A fresh vector is made before parsing, so after any call it is empty rather than null
		// when nothing was parsed.
		heimingdanVec = new Vector<FollowerInfo>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
				return packet;
			} else {
				// The users array is read only when total is positive. getJSONArray throws if the
				// key is then absent, and the catch reports that as a failure.
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				if (total > 0) {
					JSONArray users = jsonObject.getJSONArray("users");
					for (int i = 0; i < users.length(); i++) {
						JSONObject subJsonObject = users.getJSONObject(i);
						FollowerInfo model = new FollowerInfo();
						model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
						model.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
						model.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
						model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject, "dongtai_cnt", 0);
						model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject, "jingcai_cnt", 0);
						// is_followed is set to 1 for every row instead of being read from the
						// reply, and is_subscribed is never assigned here.
						model.is_followed = 1;
						model.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
						
						heimingdanVec.add(model);
					}
				}
			}
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}

}
