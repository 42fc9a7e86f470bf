/*
 * Fetches one page of the user's subscribed teams. The token, page and per_page go into the body.
 * DoResponseData fills dingyueVec with TeamInfo entries and sets total to the server's count. Both
 * public fields are valid only after DoResponseData, which starts each call with a fresh empty
 * vector.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Subscribe_Team extends RequsetBase {
	private String _token;
	private int _page;
	private int _per_page;
	public int total;
	/**
	 * Not null after a parse; it is empty on an error reply or when total is 0.
	 */
	public Vector<TeamInfo> dingyueVec;
	
	public Request_Subscribe_Team(Context context, String token,int page,int per_page) {
		super(context);
		
		this._token = token;
		this._page = page;
		this._per_page = per_page;
		_url = _url+"v3/user/subscribe_team/list";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception localException) {
		}

		return _requestJson;
	}

	@Override
	public com.jalvevik.dslanqiu.common.ResultPacket DoResponseData(String josn) {
		ResultPacket resultPack = new ResultPacket();
		dingyueVec = new Vector<TeamInfo>();
		try {
			JSONObject jsonObj = new JSONObject(josn);
			if(jsonObj.getInt("status")!=200){
				resultPack.setIsError(true);
				resultPack.setResultCode("99");
				resultPack.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
			}else{
				total = AndroidUtils.getJsonInt(jsonObj, "total", 0);
				// The teams array is read only when total is positive. In that case it must exist,
				// or getJSONArray throws into the catch and the packet reports code 99.
				if(total>0){
				   JSONArray jsonArr = jsonObj.getJSONArray("teams");
				   for(int i=0; i< jsonArr.length();i++){
					   JSONObject subJsonObject = jsonArr.getJSONObject(i);
					   TeamInfo model = new TeamInfo();
					   model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
					   model.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
					   // The reply's standard_name key is stored in the st_name field.
					   model.st_name = AndroidUtils.getJsonString(subJsonObject, "standard_name", "");
					   model.sb_name = AndroidUtils.getJsonString(subJsonObject, "sb_name", "");
					   // Set for every entry without reading the reply, because this list holds
					   // only subscribed teams.
					   model.is_subscribed = 1;
					   dingyueVec.add(model);
				   }
				}
			}
		} catch (Exception localException) {
			resultPack.setIsError(true);
			resultPack.setResultCode("99");
			resultPack.setDescription("ConnectException");
		}
		return resultPack;
	}
}
