/*
 * Searches countries by a text term. The token, search and a fixed per_page of 1000 go to the same
 * v3/country path used by Request_Country. The reply is parsed exactly as there: each country
 * becomes a LeaguesInfo in countryVec, with isTag set where the initial changes from the previous
 * entry.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.LeaguesInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_CountrySearch extends RequsetBase
{

	private String _search;
	private String _token;

	public Vector<LeaguesInfo> countryVec;

	public Request_CountrySearch(Context ctx, String token, String search)
	{
		super(ctx);
		_search = search;
		_token = token;
		_url = _url + "v3/country";
	}

	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			// The search term is sent as given, and no continent_id is included. A null term is
			// passed to put unchanged.
			_requestJson.put("search", _search);
			_requestJson.put("per_page", 1000);
		}
		catch (Exception e)
		{

		}

		return _requestJson;
	}

	public ResultPacket DoResponseData(String data)
	{
		ResultPacket packet = new ResultPacket();
		// Rebuilt on every call. After an error reply it stays empty; after a parse failure it
		// keeps the entries read so far.
		countryVec = new Vector<LeaguesInfo>();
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
				// A missing countries array throws and is reported as ConnectException with code
				// 99.
				JSONArray countries = vJson.getJSONArray("countries");
				JSONObject subJsonObject;
				LeaguesInfo model;
				String tempTag = "";
				for (int i = 0; i < countries.length(); i++)
				{
					subJsonObject = countries.getJSONObject(i);
					model = new LeaguesInfo();
					model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
					model.continent_id = AndroidUtils.getJsonInt(subJsonObject, "continent_id", 0);
					model.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
					model.initial = AndroidUtils.getJsonString(subJsonObject, "initial", "");

					model.tw_name = AndroidUtils.getJsonString(subJsonObject, "tw_name", "");
					model.tw_initial = AndroidUtils.getJsonString(subJsonObject, "tw_initial", "");
					model.en_name = AndroidUtils.getJsonString(subJsonObject, "en_name", "");
					model.en_initial = AndroidUtils.getJsonString(subJsonObject, "en_initial", "");

					// For initials C, C, D the flags come out 1, 0, 1. An entry with an empty
					// initial at the start gets 0, because tempTag begins empty.
					if (!model.initial.equals(tempTag))
					{
						model.isTag = 1;
					}
					else
					{
						model.isTag = 0;
					}
					tempTag = model.initial;

					countryVec.add(model);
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
