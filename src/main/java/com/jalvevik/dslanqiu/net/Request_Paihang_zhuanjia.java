/*
 * Builds the request for a paged expert ranking list and turns the JSON reply into
 * UserInfo_PaiHang rows. The constructor stores the query options and appends the endpoint path to
 * the inherited _url. DoBeforeSendData maps those options to request keys. DoResponseData fills
 * userInfoVec and total, and returns a ResultPacket whose error flag marks a failure.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo_PaiHang;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Paihang_zhuanjia extends RequsetBase {
	private String _token;
	private int _type;
	private int _page;
	private int _per_page;
	private int _paihangsort;
	private int _is_inplay;

	/**
	 * Rebuilt at the start of each DoResponseData call, before parsing, so after a call it is
	 * never null; it is empty on error or when total is 0.
	 */
	public Vector<UserInfo_PaiHang> userInfoVec;
	public int total;
	
	public Request_Paihang_zhuanjia(Context Context, String token, int type, int page, int per_page, int paihangsort, int is_inplay) {
		super(Context);
		this._token = token;
		this._type = type;
		this._page = page;
		this._per_page = per_page;
		this._paihangsort = paihangsort;
		this._is_inplay = is_inplay;
		this._url += "v3/paihang/zhuanjia";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			// The period is sent as a flag key set to 1: type 2 yields "month":1, and a type
			// outside 1 to 3 sends no period key at all.
			if(_type == 1){
				_requestJson.put("week", 1);
			}else if(_type == 2){
				_requestJson.put("month", 1);
			}else if(_type == 3){
				_requestJson.put("quarter", 1);
			}
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			// Sort 1 sends "sort":"yinglilv", 2 sends "shenglv", and any other value omits the
			// key. For example, type 1, sort 2, page 1 and per_page 20 give token, week 1, page 1,
			// per_page 20, sort shenglv and is_inplay.
			if(_paihangsort == 1){
				_requestJson.put("sort", "yinglilv");
			}else if(_paihangsort == 2){
				_requestJson.put("sort", "shenglv");
			}
			_requestJson.put("is_inplay", _is_inplay);
		} catch (Exception e) {

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String str) {
		ResultPacket packet = new ResultPacket();
		userInfoVec = new Vector<UserInfo_PaiHang>();
		
		try {
			JSONObject jsonObject = new JSONObject(str);
			int status = jsonObject.getInt("status");
			// Any status other than 200 returns early with code "99" and the server's "error" text
			// as the description.
			if (status != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
				return packet;
			} else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// The users array is read only when total is positive; getJSONArray throws if it
				// is missing, which lands in the catch below.
				if (total > 0) {
					JSONArray users = jsonObject.getJSONArray("users");
					for (int i = 0; i < users.length(); i++) {
						JSONObject subJsonObject = users.getJSONObject(i);
						UserInfo_PaiHang model = new UserInfo_PaiHang();
						// The stats for all three periods are copied for each entry, whatever
						// _type was requested.
						model.week_yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "week_yinglilv", 0);
						model.week_cnt = AndroidUtils.getJsonInt(subJsonObject, "week_cnt", 0);
						model.week_shenglv = AndroidUtils.getJsonDouble(subJsonObject, "week_shenglv", 0);
						model.month_yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "month_yinglilv", 0);
						model.month_cnt = AndroidUtils.getJsonInt(subJsonObject, "month_cnt", 0);
						model.month_shenglv = AndroidUtils.getJsonDouble(subJsonObject, "month_shenglv", 0);
						model.quarter_yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "quarter_yinglilv", 0);
						model.quarter_cnt = AndroidUtils.getJsonInt(subJsonObject, "quarter_cnt", 0);
						model.quarter_shenglv = AndroidUtils.getJsonDouble(subJsonObject, "quarter_shenglv", 0);
						
						// getJSONObject throws when an entry lacks "user", so one malformed entry
						// ends the loop and leaves the rows parsed so far in userInfoVec.
						JSONObject user = subJsonObject.getJSONObject("user");
						model.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);
						model.username = AndroidUtils.getJsonString(user, "username", "");
						model.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
						model.isFollow = AndroidUtils.getJsonInt(user, "is_followed", 0);
						model.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
						
						userInfoVec.add(model);
					}
				}
			}
		} catch (Exception ex) {
			// Parse failures of any kind get the same code "99" as a server error and are told
			// apart only by this fixed description.
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}
}
