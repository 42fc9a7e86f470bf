/*
 * Requests one league's standings from v7/league/jifen and turns each entry of "teams" into a
 * TeamInfo in teamInfoVec. The public flags is_multiview, has_jinqiu_data and
 * has_jingshengqiu_data are read from the root before the array, so they are already set if an
 * item later fails. All of these fields are filled only by DoResponseData; teamInfoVec is null
 * before it runs.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联赛积分
 */
public class Request_LeagueJifen extends RequsetBase {

	private String _token;
	private int _league_id = 0;

	/**
	 * Assigned only when the status is 200.
	 */
	public int is_multiview;
	public int has_jinqiu_data;
	public int has_jingshengqiu_data;
	
	public Vector<TeamInfo> teamInfoVec;

	public Request_LeagueJifen(Context context, String token, int league_id) {
		super(context);
		_token = token;
		_league_id = league_id;

		_url += "v7/league/jifen";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		
		try {
			_requestJson.put("token", _token);
			_requestJson.put("league_id", _league_id);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket resultPacket = new ResultPacket();

		teamInfoVec = new Vector<TeamInfo>();

		try {
			JSONObject jsonRootObject = new JSONObject(response);

			int status = jsonRootObject.getInt("status");
			if (status == 200) {
				is_multiview = AndroidUtils.getJsonInt(jsonRootObject, "is_multiview", 0);
				has_jinqiu_data = AndroidUtils.getJsonInt(jsonRootObject, "has_jinqiu_data", 0);
				has_jingshengqiu_data = AndroidUtils.getJsonInt(jsonRootObject, "has_jingshengqiu_data", 0);
				
				// An empty array leaves teamInfoVec empty without setting the error flag; a
				// missing key ends in the outer catch.
				JSONArray jsonArray = jsonRootObject.getJSONArray("teams");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					TeamInfo model = new TeamInfo();
					// If "team" is missing or not an object, getJSONObject throws. The inner catch
					// then fills all three names from betradar_team_name, so one such entry does
					// not abort the whole table.
					try
					{
						JSONObject teamJsonObject = jsonObject.getJSONObject("team");
						model.name = AndroidUtils.getJsonString(teamJsonObject, "name", "");
						model.st_name = AndroidUtils.getJsonString(teamJsonObject, "standard_name", "");
						model.sb_name = AndroidUtils.getJsonString(teamJsonObject, "sb_name", "");
					}
					catch(Exception e)
					{
						model.name = AndroidUtils.getJsonString(jsonObject, "betradar_team_name", "");
						model.st_name = AndroidUtils.getJsonString(jsonObject, "betradar_team_name", "");
						model.sb_name = AndroidUtils.getJsonString(jsonObject, "betradar_team_name", "");
					}
					
					// pm takes its value from the "position" key.
					model.pm = AndroidUtils.getJsonInt(jsonObject, "position", 0);
					model.win_count = AndroidUtils.getJsonInt(jsonObject, "win_count", 0);
					model.draw_count = AndroidUtils.getJsonInt(jsonObject, "draw_count", 0);
					model.lose_count = AndroidUtils.getJsonInt(jsonObject, "lose_count", 0);
					
					model.jinqiu = AndroidUtils.getJsonInt(jsonObject, "jinqiu", 0);
					model.shiqiu = AndroidUtils.getJsonInt(jsonObject, "shiqiu", 0);
					model.jingshengqiu = AndroidUtils.getJsonInt(jsonObject, "jingshengqiu", 0);
					
					model.jifen = AndroidUtils.getJsonInt(jsonObject, "jifen", 0);
					model.trend = AndroidUtils.getJsonInt(jsonObject, "trend", 0);
					model.title = AndroidUtils.getJsonString(jsonObject, "title", "");
					teamInfoVec.add(model);

				}

			} else {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonRootObject, "error", ""));
			}

		} catch (Exception e) {
			// Malformed JSON or a missing status or "teams" key ends here with ConnectException,
			// keeping any teams already added.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}

}
