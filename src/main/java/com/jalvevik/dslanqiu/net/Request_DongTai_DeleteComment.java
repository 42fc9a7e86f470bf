/*
 * Deletes one comment from a dongtai post. The constructor fixes the token, post id and comment
 * id, and appends the endpoint path to whatever base URL is already in _url. DoBeforeSendData
 * packs those values into a fresh JSON body, and DoResponseData turns the reply's status into a
 * ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DongTai_DeleteComment extends RequsetBase {
	private String _token;
	private int _dongtai_id;
	private int _comment_id;
	
	public Request_DongTai_DeleteComment(Context Context,String token,int dongtai_id,int comment_id) {
		super(Context);
		_token = token;
		_dongtai_id = dongtai_id;
		_comment_id = comment_id;
		_url += "v6/dongtai/delete_comment";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);
			_requestJson.put("comment_id", _comment_id);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket rp = new ResultPacket();
		try {
			JSONObject json = new JSONObject(result);
			// Any status other than 200 gives error code 99 with the server's "error" text, or an
			// empty string if that key is absent. An unparsable reply or a missing "status" lands
			// in the catch instead and is reported as "ConnectException".
			if (json.getInt("status") != 200) {
				rp.setIsError(true);
				rp.setResultCode("99");
				rp.setDescription(AndroidUtils.getJsonString(json, "error", ""));
			}
		} catch (Exception e) {
			rp.setIsError(true);
			rp.setResultCode("99");
			rp.setDescription("ConnectException");
		}
		return rp;
	}

}
