/*
 * Fetches one page of the user's race comments. The constructor stores the token and paging values
 * and appends the endpoint path to the inherited _url. DoBeforeSendData packs those values into
 * _requestJson, and DoResponseData parses the reply into total and raceCommentVec. Each comment
 * comes from JsonUtils.GetCommentInfoByJson and then gets a ScoreInfo_L built from the nested
 * race, league, host and guest objects. The public fields hold data only after DoResponseData has
 * run.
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

public class Request_QueryMyComment extends RequsetBase {

	private String _token;
	private int _page,_per_page;
	
	public int total;
	public Vector<CommentInfo> raceCommentVec;
	
	public Request_QueryMyComment(Context context,String token,int page,int per_page) {
		super(context);
		_token = token;
		_page=page;
		_per_page=per_page;

		_url += "v8/user/race/comment";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		// A new object is built on every call, so a repeated send never carries keys left over
		// from an earlier one.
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
	public ResultPacket DoResponseData(String responseText) {

		ResultPacket result = new ResultPacket();

		// This list is replaced on every parse, so a failed reply keeps nothing from a previous
		// call. An exception partway through the loop still leaves the comments added before it.
		raceCommentVec = new Vector<CommentInfo>();
		try {
			JSONObject jsonObject = new JSONObject(responseText);

			int errorCode = jsonObject.getInt("status");
			
			if (errorCode == 200) {
				
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// When total is 0 or missing, the comments array is never read, so a reply without
				// one still succeeds with an empty list.
				if(total>0)
				{
					//返回值不为空
					JSONArray comments = jsonObject.getJSONArray("comments");
				
					for (int i = 0; i < comments.length(); i++) 
					{			
						JSONObject subJsonObject = comments.getJSONObject(i);
							
						CommentInfo model = JsonUtils.GetCommentInfoByJson(subJsonObject);
						
						JSONObject race=AndroidUtils.getJsonObject(subJsonObject, "race");
		    			
		    			ScoreInfo_L scoreInfo_L=new ScoreInfo_L();
		    			
		    			scoreInfo_L.id = AndroidUtils.getJsonInt(race, "id", 0);
		    			
		    			JSONObject league = AndroidUtils.getJsonObject(race, "league");
		    			
		    			scoreInfo_L.leagueId = AndroidUtils.getJsonInt(league, "id", 0);
		    			scoreInfo_L.leagueFullName = AndroidUtils.getJsonString(league, "name", "");
		    			scoreInfo_L.leagueName = AndroidUtils.getJsonString(league, "short_name", "");
		    			
		    			JSONObject host = AndroidUtils.getJsonObject(race, "host");
		    			
		    			scoreInfo_L.host_id = AndroidUtils.getJsonInt(host, "id", 0);
		    			scoreInfo_L.host_name = AndroidUtils.getJsonString(host, "name", "");
		    			
		    			JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
		    			
		    			scoreInfo_L.guest_id = AndroidUtils.getJsonInt(guest, "id", 0);
		    			scoreInfo_L.guest_name = AndroidUtils.getJsonString(guest, "name", "");
		    							
		    			model.scoreInfo_l=scoreInfo_L;
						
						raceCommentVec.add(model);
					}
				}
				
			} else {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
			
		} 
		catch (Exception e) {
			// Any parse failure lands here, including a missing status key or a missing comments
			// array, and is reported with code "99" and a fixed description.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;

	}
}
