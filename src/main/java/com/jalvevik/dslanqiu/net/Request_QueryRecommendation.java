/*
 * Fetches recommended users for a token. DoBeforeSendData sends only the token. DoResponseData
 * turns each entry of the reply's users array into a FollowerInfo in guanzhuVec and reports
 * failures through the returned ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryRecommendation extends RequsetBase {

	private String _token;
	
	public Vector<FollowerInfo> guanzhuVec;
	
	public Request_QueryRecommendation(Context context,String token) {
		super(context);
		_token = token;

		_url += "v3/user/recommendation";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseText) {

		ResultPacket result = new ResultPacket();

		// This list is reset on each parse, so old results never mix with new ones. Entries parsed
		// before an exception stay in the list.
		guanzhuVec = new Vector<FollowerInfo>();
		try {
			JSONObject jsonObject = new JSONObject(responseText);

			int errorCode = jsonObject.getInt("status");
			
			if (errorCode == 200) {

				// There is no total or paging here, and the whole users array is read. A missing
				// users array throws and is reported through the catch block below.
				JSONArray users = jsonObject.getJSONArray("users");
				for (int i = 0; i < users.length(); i++) {
					JSONObject subJsonObject = users.getJSONObject(i);
					FollowerInfo model=new FollowerInfo();
					model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
					model.username=AndroidUtils.getJsonString(subJsonObject, "username", "");
					model.photo_url=AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
					
					model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject, "dongtai_cnt", 0);
					model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject, "jingcai_cnt", 0);
					
					// This is set to 0 for every entry whatever the reply says; only is_subscribed
					// comes from the server.
					model.is_followed = 0;
					model.is_subscribed=AndroidUtils.getJsonInt(subJsonObject, "is_subscribed", 0);

					guanzhuVec.add(model);
				}
				
			} else {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
			
		} catch (Exception e) {
			// Malformed JSON and a missing status key both end here with code "99", and the
			// exception's own message is not kept.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;

	}
}
