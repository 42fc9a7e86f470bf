/*
 * Posts a comment on a dongtai post over POST. The post id, comment text, reply target and at_ids
 * string go out with the token as JSON. A successful reply stores the points total and the award,
 * and broadcasts the award when it is positive. A non-200 status gives code 99 with the server's
 * "error" text, and parse failures give "ConnectException".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_FaBiaoPingLun_DongTai extends RequsetBase {
	private String _token;
	private int _dongtai_id;
	private String _comment;
	private int _reply_to;
	private String _at_ids;
	/**
	 * Held so DoResponseData can send the points broadcast.
	 */
	private Context context;

	public int jifen;
	public int jifen_added;

	public Request_FaBiaoPingLun_DongTai(Context Context,String token, int dongtai_id,
			String comment, int reply_to, String at_ids) {
		super(Context);
		context = Context;
		_token = token;
		_dongtai_id = dongtai_id;
		_comment = comment;
		_reply_to = reply_to;
		_at_ids = at_ids;
		_method = "POST";
		_url += "v6/dongtai/comment";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);
			_requestJson.put("comment", _comment);
			_requestJson.put("reply_to", _reply_to);
			_requestJson.put("at_ids", _at_ids);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket rp = new ResultPacket();
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("status") == 200) {
				jifen = AndroidUtils.getJsonInt(json, "jifen", 0);
				jifen_added = AndroidUtils.getJsonInt(json, "jifen_added", 0);
				// The type "comment_dongtai" lets receivers of the shared jifen_added action tell
				// this award apart from race comments. For example, jifen_added 3 broadcasts jifen
				// 3, and 0 sends nothing.
				if (jifen_added > 0) {
					final Intent intent_jifen = new Intent();
					intent_jifen.setAction("com.jalvevik.dslanqiu.jifen_added");
					intent_jifen.putExtra("type", "comment_dongtai");
					intent_jifen.putExtra("jifen", jifen_added);
					context.sendBroadcast(intent_jifen);
				}
			} else {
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
