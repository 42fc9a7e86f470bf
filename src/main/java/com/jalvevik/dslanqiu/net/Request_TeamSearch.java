/*
 * Searches teams by name in a single request and marks where each group of results with the same
 * initial begins. DoBeforeSendData sends the token and name with a fixed page size. DoResponseData
 * builds teamInfoVec from the teams array in the order the server returns, so that order decides
 * where the group starts fall.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_TeamSearch extends RequsetBase {
	private String _token;
	private String _name;
	public Vector<TeamInfo> teamInfoVec;
	
	public Request_TeamSearch(Context context, String token,String name) {
		super(context);
		
		this._token = token;
		this._name = name;
		_url = _url+"v3/team/search";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
			_requestJson.put("name", _name);
			// No page is sent and per_page is fixed at 10000, so the whole result is asked for at
			// once.
			_requestJson.put("per_page", 10000);
		} catch (Exception localException) {
		}

		return _requestJson;
	}

	@Override
	public com.jalvevik.dslanqiu.common.ResultPacket DoResponseData(String josn) {
		ResultPacket resultPack = new ResultPacket();
		teamInfoVec = new Vector<TeamInfo>();
		try {
			JSONObject jsonObj = new JSONObject(josn);
			if(jsonObj.getInt("status")!=200){
				resultPack.setIsError(true);
				resultPack.setResultCode("99");
				resultPack.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
			}else{
				
				// There is no total check here: a 200 reply without a teams array throws into the
				// catch and returns code 99.
				JSONArray jsonArr = jsonObj.getJSONArray("teams");
				String tempTag = "";
				for(int i=0; i< jsonArr.length();i++){
					   JSONObject subObject = jsonArr.getJSONObject(i);
					   TeamInfo model = new TeamInfo();
					   model.id = AndroidUtils.getJsonInt(subObject, "id", 0);
					   model.name = AndroidUtils.getJsonString(subObject, "name", "");
					   model.st_name = AndroidUtils.getJsonString(subObject, "standard_name", "");
					   model.sb_name = AndroidUtils.getJsonString(subObject, "sb_name", "");
					   model.initial = AndroidUtils.getJsonString(subObject, "initial", "");
					   // isTag is 1 on the first entry of each run of equal initials: initials A,
					   // A, B, A give 1, 0, 1, 1. An empty initial on the first entry matches the
					   // starting empty tempTag and gets 0.
					   if(!model.initial.equals(tempTag)){
						   model.isTag = 1;
					   }else{
						   model.isTag = 0;
					   }
					   tempTag = model.initial;
					   teamInfoVec.add(model);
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
