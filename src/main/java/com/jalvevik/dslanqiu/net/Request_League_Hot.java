/*
 * Fetches the hot leagues list by sending hot = 1 to v6/league. Each entry of "leagues" is mapped
 * into a LeaguesInfo in leaguesVec, including its has_jifen and is_league_subscribed flags. The
 * token is the only value taken from the caller, and leaguesVec is filled only by DoResponseData.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热门联赛
 */
public class Request_League_Hot extends RequsetBase {

	private String _token;

	public Vector<LeaguesInfo> leaguesVec;

	public Request_League_Hot(Context context, String token) {
		super(context);

		_token = token;

		_url += "v6/league";

	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			// Hardcoded; no paging or filter keys are sent, so the reply's array is taken whole.
			_requestJson.put("hot", 1);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket resultPacket = new ResultPacket();

		// Replaced on every parse; it remains empty if the status is not 200.
		leaguesVec = new Vector<LeaguesInfo>();

		try {
			JSONObject jsonRootObject = new JSONObject(response);

			int status = jsonRootObject.getInt("status");
			if (status == 200) {

				// A missing "leagues" key throws here and ends in the catch with ConnectException.
				JSONArray jsonArray = jsonRootObject.getJSONArray("leagues");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					LeaguesInfo model = new LeaguesInfo();
					model.id = AndroidUtils.getJsonInt(jsonObject, "id", 0);
					model.country_id = AndroidUtils.getJsonInt(jsonObject,
							"country_id", 0);
					model.name = AndroidUtils.getJsonString(jsonObject, "name",
							"");
					model.short_name = AndroidUtils.getJsonString(jsonObject,
							"short_name", "");
					model.initial = AndroidUtils.getJsonString(jsonObject,
							"initial", "");
					
					model.tw_name = AndroidUtils.getJsonString(jsonObject, "tw_name",
							"");
					
					model.tw_initial = AndroidUtils.getJsonString(jsonObject, "tw_initial",
							"");
					
					model.en_name = AndroidUtils.getJsonString(jsonObject,
							"en_name", "");
					model.en_initial = AndroidUtils.getJsonString(jsonObject,
							"en_initial", "");
					
					model.focus = AndroidUtils.getJsonInt(jsonObject,
							"focus", 0);
					model.important = AndroidUtils.getJsonInt(jsonObject,
							"important", 0);
					
					model.has_jifen = AndroidUtils.getJsonInt(jsonObject, "has_jifen", 0);
					model.is_league_subscribed = AndroidUtils.getJsonInt(jsonObject, "is_league_subscribed", 0);
					
					// Items are kept in the order the server sends them, and no isTag grouping is
					// computed.
					leaguesVec.add(model);

				}

			} else {
				// Non-200 replies use the server's "error" text as the description.
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(
						jsonRootObject, "error", ""));
			}
		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}

}
