/*
 * Asks the server to lift the block identified by block_id for the user holding token. The
 * constructor appends the unblock path, and DoBeforeSendData packs token and block_id.
 * DoResponseData maps a non-200 status to code 99 with the server's error text, and any parse
 * failure to code 99 with ConnectException. A success leaves the packet as created.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UserUnBlock extends RequsetBase {

	private String _token;
	private int _block_id;

	public Request_UserUnBlock(Context Context, String token, int block_id) {
		super(Context);
		_token = token;
		_block_id = block_id;

		// _method is not set here, so the HTTP method is whatever RequsetBase chooses.
		_url += "v3/user/unblock";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("block_id", _block_id);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();

		try {
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");

			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject,
						"error", ""));
			}
		} catch (Exception ex) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
