/*
 * Posts a comment on a race over POST. The constructor stores the race id, comment text, reply
 * target, sync flag and at_ids string, and switches the method to POST; DoBeforeSendData sends
 * them with the token as JSON. On success, DoResponseData records the points total and the award,
 * and broadcasts the award when points were given. Other statuses become code 99 errors with the
 * server's text.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_FaBiaoPingLun extends RequsetBase {
	private String _token;
	private int _race_id;
	private String _comment;
	private int _reply_to;
	private int _sync_to_dongtai;
	private String _at_ids;

	public int jifen;
	public int jifen_added;

	/**
	 * Kept so DoResponseData can send the points broadcast.
	 */
	private Context context;

	public Request_FaBiaoPingLun(Context Context,String token, int race_id,
			String comment, int reply_to, int sync_to_dongtai, String at_ids) {
		super(Context);
		context = Context;
		_token = token;
		_race_id = race_id;
		_comment = comment;
		_reply_to = reply_to;
		_sync_to_dongtai = sync_to_dongtai;
		_at_ids = at_ids;
		_method = "POST";
		_url += "v6/race/comment";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("comment", _comment);
			_requestJson.put("reply_to", _reply_to);
			_requestJson.put("sync_to_dongtai", _sync_to_dongtai);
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
				// The broadcast is sent only for a positive award. For example, jifen_added 5
				// sends the jifen_added action with type "comment_race" and jifen 5, while 0 or a
				// missing key sends nothing. An exception thrown here is caught below and reported
				// as "ConnectException", even though the status was 200.
				if (jifen_added > 0) {
					final Intent intent_jifen = new Intent();
					intent_jifen.setAction("com.jalvevik.dslanqiu.jifen_added");
					intent_jifen.putExtra("type", "comment_race");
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
