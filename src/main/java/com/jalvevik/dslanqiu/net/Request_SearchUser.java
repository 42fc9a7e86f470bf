/*
 * Searches users one page at a time. The constructor fixes the token, search text, page and page
 * size, and appends the search path to the base URL. DoBeforeSendData packs those four values into
 * the request JSON, and DoResponseData turns the reply into FollowerInfo entries. The public
 * fields userInfoVec and total are filled only once DoResponseData has run, and each call to it
 * replaces the previous vector.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_SearchUser extends RequsetBase {
	/**
	 * Recreated empty at the start of every DoResponseData, so it is not null after a parse and
	 * holds only the current reply's entries; on a non-200 reply it stays empty.
	 */
	public Vector<FollowerInfo> userInfoVec;

	private String _token;
	private String _search;
	private int _page;
	private int _per_page;
	/**
	 * This is the count the server reports, not the size of userInfoVec: with total 25 and a page
	 * of 10 the vector gets 10 entries.
	 */
	public int total;

	public Request_SearchUser(Context context, String token, String search, int page, int per_page) {
		super(context);
		_token = token;
		_search = search;
		_page = page;
		_per_page = per_page;

		_url = _url + "v3/user/search";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		// A failed put is swallowed and the keys after it are skipped, so the body goes out partly
		// filled instead of the request failing.
		try {
			_requestJson.put("token", _token);
			_requestJson.put("search", _search);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception localException) {
		}

		return _requestJson;
	}

	@Override
	public com.jalvevik.dslanqiu.common.ResultPacket DoResponseData(String josn) {
		ResultPacket resultPack = new ResultPacket();
		userInfoVec = new Vector<FollowerInfo>();
		try {
			JSONObject jsonObj = new JSONObject(josn);
			// getInt throws when status is missing or not a number, which lands in the catch; any
			// value other than 200 returns code 99 with the reply's error text, or an empty string
			// if there is none.
			if(jsonObj.getInt("status")!=200){
				resultPack.setIsError(true);
				resultPack.setResultCode("99");
				resultPack.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
			}else{
				total = AndroidUtils.getJsonInt(jsonObj, "total", 0);
				// With total 0 the users array is not read, so such a reply may omit it. With a
				// positive total the array must exist, or getJSONArray throws into the catch,
				// leaving total set and the vector holding only entries parsed so far.
				if(total>0){
				   JSONArray jsonArr = jsonObj.getJSONArray("users");
				   for(int i=0; i< jsonArr.length();i++){
					   JSONObject subJsonObject = jsonArr.getJSONObject(i);
					   FollowerInfo model = new FollowerInfo();
					   model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
					   model.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
					   model.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
					   model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject, "dongtai_cnt", 0);
					   model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject, "jingcai_cnt", 0);
					   model.is_followed = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
					   model.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
					   model.is_subscribed = AndroidUtils.getJsonInt(subJsonObject, "is_subscribed", 0);
					   userInfoVec.add(model);
				   }
				}
			}
		} catch (Exception localException) {
			// Every exception, including malformed JSON, gets the same code 99 and the fixed text
			// ConnectException.
			resultPack.setIsError(true);
			resultPack.setResultCode("99");
			resultPack.setDescription("ConnectException");
		}
		return resultPack;
	}
}
