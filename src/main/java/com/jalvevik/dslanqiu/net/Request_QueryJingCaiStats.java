/*
 * Requests the jingcai statistics for one race and turns each entry of the reply's jingcai array
 * into a JingCaiInfo in jingcaiStatVec. DoBeforeSendData sends token and race_id. DoResponseData
 * checks the status first, then reads the list.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取比赛的竞猜统计
 * 
 */
public class Request_QueryJingCaiStats extends RequsetBase {
	private String _token;
	private int _race_id;

	public Vector<JingCaiInfo> jingcaiStatVec;

	public Request_QueryJingCaiStats(Context context, String token, int race_id) {
		super(context);

		_token = token;
		_race_id = race_id;

		_url += "v4/jingcai/list/stats";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
		} catch (Exception e) {

		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket result = new ResultPacket();

		jingcaiStatVec = new Vector<JingCaiInfo>();

		// The variable is declared outside the first try so the second block can use it. The first
		// block returns on any failure, so the object is always parsed by the time it reaches the
		// second block.
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(response);

			int status = jsonObject.getInt("status");

			if (status != 200) {
				result.setIsError(true);

				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error",
						""));

				return result;
			}
		} catch (Exception ex) {
			result.setIsError(true);

			result.setResultCode("99");
			result.setDescription("ConnectException");

			return result;
		}

		// Errors in this second block are swallowed. The result stays non-error, and
		// jingcaiStatVec keeps the entries parsed before the failure, or none if jingcai is
		// missing.
		try {
			JSONArray jingcai = jsonObject.getJSONArray("jingcai");
			for (int i = 0; i < jingcai.length(); i++) {
				JSONObject subJsonObject = jingcai.getJSONObject(i);

				JingCaiInfo model = new JingCaiInfo();

				model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
				model.pankou = AndroidUtils.getJsonString(subJsonObject, "pankou", "");
				model.yazhu = AndroidUtils.getJsonString(subJsonObject, "yazhu", "");
				// The entry's count is stored in shoufei_coin, and callers read it from there.
				model.shoufei_coin = AndroidUtils.getJsonInt(subJsonObject, "count", 0);
				model.jieguo = AndroidUtils.getJsonString(subJsonObject, "jieguo", "");

				jingcaiStatVec.add(model);

			}
		} catch (Exception ex) {

		}

		return result;
	}
}
