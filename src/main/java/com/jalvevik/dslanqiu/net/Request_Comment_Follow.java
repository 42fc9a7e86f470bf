/*
 * Fetches one page of comments on followed races. The token, page and per_page go to
 * v11/race/comment/follows. Each returned comment becomes a CommentInfo whose scoreInfo_l is
 * filled from its nested race object. Results land in the public commentInfoVec and total fields,
 * which a caller reads after DoResponseData returns its ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Comment_Follow extends RequsetBase
{
	private String _token;
	private int _page;
	private int _per_page;
	/**
	 * Recreated empty at the start of every DoResponseData call, so pages never mix. If parsing
	 * fails partway, it keeps the comments added before the exception.
	 */
	public Vector<CommentInfo> commentInfoVec;
	/**
	 * Assigned only on a 200 reply, with 0 when the key is absent. After an error reply it keeps
	 * whatever value it had before.
	 */
	public int total;

	public Request_Comment_Follow(Context ctx, String token, int page, int per_page)
	{
		super(ctx);
		_token = token;
		_page = page;
		_per_page = per_page;
		_url = _url + "v11/race/comment/follows";
	}

	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		}
		catch (Exception e)
		{

		}
		return _requestJson;
	}

	public ResultPacket DoResponseData(String data)
	{
		ResultPacket packet = new ResultPacket();

		commentInfoVec = new Vector<CommentInfo>();
		try
		{
			JSONObject vJson = new JSONObject(data);
			int status = vJson.getInt("status");
			if (status != 200)
			{
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(vJson, "error", ""));
			}
			else
			{
				total = AndroidUtils.getJsonInt(vJson, "total", 0);
				// The comments array is read only when total is positive. With total 0 the vector
				// stays empty even if the reply holds entries.
				if (total > 0)
				{
					JSONArray comments = AndroidUtils.getJsonArray(vJson, "comments");
					JSONObject subObject, race;
					for (int i = 0; i < comments.length(); i++)
					{
						CommentInfo model;
						subObject = comments.getJSONObject(i);
						model = JsonUtils.GetCommentInfoByJson(subObject);
						// The comment's own fields come from JsonUtils.GetCommentInfoByJson. Only
						// the race id and the league, host and guest ids and names are copied here
						// into a new ScoreInfo_L, each defaulting to 0 or an empty string.
						race = AndroidUtils.getJsonObject(subObject, "race");
						ScoreInfo_L scoreInfo_l = new ScoreInfo_L();
						scoreInfo_l.id = AndroidUtils.getJsonInt(race, "id", 0);
						JSONObject league = AndroidUtils.getJsonObject(race, "league");
						scoreInfo_l.leagueId = AndroidUtils.getJsonInt(league, "id", 0);
						scoreInfo_l.leagueFullName = AndroidUtils.getJsonString(league, "name", "");
						scoreInfo_l.leagueName = AndroidUtils.getJsonString(league, "short_name", "");
						// 主队
						JSONObject host = AndroidUtils.getJsonObject(race, "host");
						scoreInfo_l.host_id = AndroidUtils.getJsonInt(host, "id", 0);
						scoreInfo_l.host_name = AndroidUtils.getJsonString(host, "name", "");
						// 客队
						JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
						scoreInfo_l.guest_id = AndroidUtils.getJsonInt(guest, "id", 0);
						scoreInfo_l.guest_name = AndroidUtils.getJsonString(guest, "name", "");
						model.scoreInfo_l = scoreInfo_l;
						commentInfoVec.add(model);
					}

				}
			}
		}
		catch (Exception ex)
		{
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}
}
