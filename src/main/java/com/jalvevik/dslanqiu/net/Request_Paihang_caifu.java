/*
 * Requests one page of the caifu ranking and parses each listed user into a UserInfo_PaiHang
 * holding coin, jifen, follow and VIP values. DoBeforeSendData sends the token and paging values.
 * DoResponseData fills total and userInfoVec and reports errors through a ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo_PaiHang;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Paihang_caifu extends RequsetBase {
	public Vector<UserInfo_PaiHang> userInfoVec;
	public int total;
	
	private String _token;
	private int _page;
	private int _per_page;

	public Request_Paihang_caifu(Context context, String token, int page, int per_page) {
		super(context);
		
		_token = token;
		_page = page;
		_per_page = per_page;
		
		_url = _url + "v3/paihang/caifu";
	}

	@Override
	public JSONObject DoBeforeSendData() {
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
	public ResultPacket DoResponseData( String json) {
		ResultPacket result = new ResultPacket();
		
		// Only the vector is reset here. When the status is not 200, or parsing fails before total
		// is read, total keeps its value from an earlier parse on this instance.
		userInfoVec = new Vector<UserInfo_PaiHang>();
				
		try{
			JSONObject jsonObject = new JSONObject(json);
			int errorCode = jsonObject.getInt("status");

			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				String error = AndroidUtils.getJsonString(jsonObject, "error", "");
				result.setDescription(error);
			} else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				
				// users is read only when total is positive, and the loop follows the array
				// length, so the vector holds just this page's entries.
				if(total > 0){
					JSONArray users = jsonObject.getJSONArray("users");
					
					for(int i=0;i<users.length();i++){
						JSONObject subJsonObject = users.getJSONObject(i); 
						
						UserInfo_PaiHang model = new UserInfo_PaiHang();
						
						model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
						model.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
						model.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
						model.isFollow = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
										
						model.coin = AndroidUtils.getJsonInt(subJsonObject, "coin", 0);
						model.jifen= AndroidUtils.getJsonInt(subJsonObject, "jifen", 0);
						
						model.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
						userInfoVec.add(model);
					}
				}
			}
		} catch (Exception e) {
			// Malformed JSON, a missing status or a missing users array all end here with code 99
			// and the description ConnectException.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		return result;
	}
}
