/*
 * Loads leagues from v3/league, filtered by the important flag, continent, country and a search
 * string. It asks for up to 10000 per page, so one call is meant to return the whole list.
 * DoBeforeSendData builds the body from the values the constructor stored. DoResponseData fills
 * leaguesVec and sets isTag = 1 on each league whose initial differs from the one just before it.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_League extends RequsetBase {

	private String _token;
	private int _important;
	private int _continent_id;
	private int _country_id;
	private String _search;
	
	public Vector<LeaguesInfo> leaguesVec;

	public Request_League(Context context, String token,int important, int continent_id, int country_id, String search) {
		super(context);

		_token = token;
		_important = important;
		_continent_id = continent_id;
		_country_id = country_id;
		_search = search;
		
		_url += "v3/league";

	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("important", _important);
			_requestJson.put("continent_id", _continent_id);
			_requestJson.put("country_id", _country_id);
			_requestJson.put("search", _search);
			// Fixed page size rather than a constructor argument; no page number is sent.
			_requestJson.put("per_page", 10000);
			
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket resultPacket = new ResultPacket();

		// Replaced on every parse; it stays empty when the status is not 200.
		leaguesVec = new Vector<LeaguesInfo>();

		try {
			JSONObject jsonRootObject = new JSONObject(response);

			int status = jsonRootObject.getInt("status");
			if (status == 200) {

				// Read without any count check; a missing "leagues" key throws into the catch,
				// giving ConnectException.
				JSONArray jsonArray = jsonRootObject.getJSONArray("leagues");

				// Holds the previous item's initial so each new item can be compared with it.
				String tempTag = "";
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					LeaguesInfo model = new LeaguesInfo();
					model.id = AndroidUtils.getJsonInt(jsonObject, "id", 0);
					model.country_id = AndroidUtils.getJsonInt(jsonObject,
							"country_id", 0);
					model.name = AndroidUtils.getJsonString(jsonObject, "name",
							"");
					model.standard_name = AndroidUtils.getJsonString(jsonObject, "standard_name",
							"");
					model.sb_name = AndroidUtils.getJsonString(jsonObject, "sb_name",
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
					
					model.is_zhuanti = AndroidUtils.getJsonInt(jsonObject, "is_zhuanti", 0);
					
					// Only adjacent items are compared, so the tags follow the server's order:
					// initials A, A, B, A give isTag 1, 0, 1, 1.
					if(!model.initial.equals(tempTag))
					{
						model.isTag = 1;
					}
					else
					{
						model.isTag = 0;
					}
					tempTag = model.initial;
					
					leaguesVec.add(model);

				}

			} else {
				// Non-200 replies carry the server's "error" text as the description.
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonRootObject, "error", ""));
			}

		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}

}
