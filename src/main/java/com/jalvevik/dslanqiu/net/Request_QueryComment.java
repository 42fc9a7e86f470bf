/*
 * Loads one page of comments for a race, plus an optional hongbao comment. The constructor stores
 * the filters and paging values, and DoBeforeSendData sends them all under matching keys.
 * DoResponseData turns each JSON comment into a CommentInfo through
 * JsonUtils.GetCommentInfoByJson. Results land in commentInfoVec, total, have_hongbao and
 * hongbao_commentInfo.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryComment extends RequsetBase {
	private String _token;
	private int _race_id;
	private int _page;
	private int _per_page;
	private int _min_comment_id;
	private int _is_inplay;
	private int _view_user_id;
	private int _following;

	public Vector<CommentInfo> commentInfoVec;
	/**
	 * Set to true only when a reply has hongbao_comment, and nothing here sets it back to false. A
	 * reused instance therefore keeps the flag and hongbao_commentInfo from an earlier reply.
	 */
	public boolean have_hongbao;
	public CommentInfo hongbao_commentInfo;
	public int total;

	/**
	 * The parameter list puts following before view_user_id, the reverse of the field order, so
	 * callers must pass them in this order.
	 */
	public Request_QueryComment(Context Context, String token, int race_id,
			int page, int per_page, int min_comment_id, int is_inplay,
			int following, int view_user_id) {
		super(Context);
		this._token = token;
		this._race_id = race_id;
		this._page = page;
		this._per_page = per_page;
		this._min_comment_id = min_comment_id;
		this._is_inplay = is_inplay;
		this._following = following;
		this._view_user_id = view_user_id;
		this._url += "v11/race/comment";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			_requestJson.put("min_comment_id", _min_comment_id);
			_requestJson.put("is_inplay", _is_inplay);
			_requestJson.put("following", _following);
			_requestJson.put("view_user_id", _view_user_id);
		} catch (Exception e) {

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String str) {
		ResultPacket packet = new ResultPacket();
		commentInfoVec = new Vector<CommentInfo>();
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
				// The comments array is read only when total is positive.
				if (total > 0) {
					JSONArray comments = AndroidUtils.getJsonArray(jsonObject, "comments");
					for (int i = 0; i < comments.length(); i++) {
						JSONObject subObject = comments.getJSONObject(i);
						CommentInfo model = JsonUtils.GetCommentInfoByJson(subObject);
						commentInfoVec.add(model);
					}
				}

				// The hongbao comment is checked even when total is 0, so a reply can carry it
				// alongside an empty list.
				if (jsonObject.has("hongbao_comment")) {
					have_hongbao = true;
					JSONObject hongbao_comment = AndroidUtils.getJsonObject(jsonObject, "hongbao_comment");
					hongbao_commentInfo = JsonUtils.GetCommentInfoByJson(hongbao_comment);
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
