/*
 * Fetches a page of jingcai entries for a race from the same v4/jingcai/list endpoint as the
 * filtered list request, but sends follow = 1 in place of the type, pankou and shoufei filters.
 * Construction stores the arguments, and DoBeforeSendData builds the JSON body from them.
 * DoResponseData fills the public total and jingcaiVec fields, which stay unset until it runs.
 * Each reply item, together with its nested user object, is copied field by field into a
 * JingCaiInfo.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Jingcai_Follow extends RequsetBase {

	private String _token;
	private int _race_id = 0;
	private int _page = 0;
	private int _per_page;

	/**
	 * Assigned only on status 200; a value of 0 or less means the "jingcai" array is never read.
	 */
	public int total;
	public Vector<JingCaiInfo> jingcaiVec;

	public Request_Jingcai_Follow(Context context, String token, int race_id,
			int page, int per_page) {
		super(context);

		_token = token;
		_race_id = race_id;
		_page = page;
		_per_page = per_page;

		_url += "v4/jingcai/list";

	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			// Hardcoded to 1 on every request; no constructor argument controls it.
			_requestJson.put("follow", 1);

		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket resultPacket = new ResultPacket();

		// Replaced on every parse, so items from an earlier reply on a reused instance are
		// dropped.
		jingcaiVec = new Vector<JingCaiInfo>();

		try {
			JSONObject jsonRootObject = new JSONObject(response);

			int status = jsonRootObject.getInt("status");
			if (status == 200) {
				total = AndroidUtils.getJsonInt(jsonRootObject, "total", 0);
				// The item count comes from the array length, not from total, so the two can
				// differ.
				if (total > 0) {
					JSONArray jsonArray = jsonRootObject
							.getJSONArray("jingcai");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						JingCaiInfo model = new JingCaiInfo();
						model.id = AndroidUtils.getJsonInt(jsonObject, "id", 0);
						model.race_id = AndroidUtils.getJsonInt(jsonObject,
								"race_id", 0);
						model.type = AndroidUtils.getJsonString(jsonObject,
								"type", "");
						model.pankou = AndroidUtils.getJsonString(jsonObject,
								"pankou", "");
						model.peilv = AndroidUtils.getJsonDouble(jsonObject,
								"peilv", 0.0);
						model.peilv_all = AndroidUtils.getJsonString(
								jsonObject, "all_peilv", "");
						model.yazhu = AndroidUtils.getJsonString(jsonObject,
								"yazhu", "");
						model.yazhu_coin = AndroidUtils.getJsonInt(jsonObject,
								"yazhu_coin", 0);
						model.shoufei_coin = AndroidUtils.getJsonInt(
								jsonObject, "shoufei_coin", 0);
						model.jieguo = AndroidUtils.getJsonString(jsonObject,
								"jieguo", "");
						model.reason = AndroidUtils.getJsonString(jsonObject,
								"reason", "");
						model.is_hide_type = AndroidUtils.getJsonInt(
								jsonObject, "is_hide_type", 0);

						long Unixtime = AndroidUtils.getJsonLong(jsonObject,
								"add_time", 0L);

						// A zero add_time gives an empty string instead of a formatted date.
						if (Unixtime == 0) {
							model.add_time = "";
						} else {
							SimpleDateFormat formatter = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							// Seconds minus 28800, then times 1000 for milliseconds. For example,
							// 1000028800 gives 1000000000000 ms, which is formatted in the
							// device's default time zone.
							Date d = new Date((Unixtime - 8 * 3600) * 1000);
							String timetemp = formatter.format(d);
							model.add_time = timetemp;
						}

						model.can_view_jingcai = AndroidUtils.getJsonInt(
								jsonObject, "can_view_jingcai", 0);

						// Throws when "user" is absent or not an object, ending the parse in the
						// outer catch while keeping any items already added.
						JSONObject userJsonObject = jsonObject
								.getJSONObject("user");
						{
							model.photo_url = AndroidUtils.getJsonString(
									userJsonObject, "photo_url",
									"");
							model.user_id = AndroidUtils.getJsonInt(
									userJsonObject, "user_id", 0);
							model.username = AndroidUtils.getJsonString(
									userJsonObject, "username",
									"");
							model.is_vip = AndroidUtils.getJsonInt(
									userJsonObject, "is_vip", 0);
							model.bangdan_type = AndroidUtils.getJsonString(
									userJsonObject, "bangdan_type",
									"");
							model.bangdan_order = AndroidUtils.getJsonInt(
									userJsonObject, "bangdan_order", 0);
							model.bangdan_is_inplay = AndroidUtils.getJsonInt(
									userJsonObject, "bangdan_is_inplay", 0);
						}

						jingcaiVec.add(model);

					}
				}

			} else {
				// A non-200 status leaves jingcaiVec empty and uses the server's "error" text as
				// the description.
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(
						jsonRootObject, "error", ""));
			}

		} catch (Exception e) {
			// Every parse failure is reported with the same fixed description, ConnectException.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}
}
