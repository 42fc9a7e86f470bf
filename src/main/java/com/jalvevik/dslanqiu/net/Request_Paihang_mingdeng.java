/*
 * Requests one page of the mingdeng ranking for a chosen period and sort key. Each entry's week,
 * month and quarter figures, plus its nested user, are parsed into a UserInfo_PaiHang. The
 * constructor stores the options, and DoBeforeSendData turns the numeric type and sort codes into
 * request keys. DoResponseData fills total and userInfoVec and reports errors through a
 * ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo_PaiHang;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Paihang_mingdeng extends RequsetBase {
	 public Vector<UserInfo_PaiHang> userInfoVec;
	 public int total;
	
	/*type:
	  1: week
	  2: month
	  3: quarter*/
	
	/*paihang_sort:
	  *1: yinglilv
	  *2: shenglv*/
	
	private String _token;
	private int _type;
	private int _page;
	private int _per_page;
	private int _paihangsort;
	private int _is_inplay;

	public Request_Paihang_mingdeng(Context context, String token, int type, int page, int per_page, int paihangsort, int is_inplay) {
		super(context);
		
		_token = token;
		_type = type;
		_page = page;
		_per_page = per_page;
		_paihangsort = paihangsort;
		_is_inplay = is_inplay;
		
		_url += "v3/paihang/mingdeng";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		
		try {
			_requestJson.put("token", _token);	
			
			// The period is sent as a flag key set to 1 rather than as a value, so type 2 adds
			// "month": 1. A type other than 1, 2 or 3 sends no period key at all.
			if(_type == 1)
				_requestJson.put("week", 1);
			else if(_type == 2)
				_requestJson.put("month", 1);
			else if(_type == 3)
				_requestJson.put("quarter", 1);
						
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			
			// Sort codes map the same way: 1 gives "yinglilv", 2 gives "shenglv", and any other
			// code leaves sort out. For example, type 2 with paihangsort 1 sends token, month 1,
			// page, per_page, sort "yinglilv" and is_inplay.
			if(_paihangsort == 1)
				_requestJson.put("sort", "yinglilv");
			else if(_paihangsort == 2){
				_requestJson.put("sort", "shenglv");
			}
			
			_requestJson.put("is_inplay", _is_inplay);
		} catch (Exception e) {

		}
		return _requestJson;
	}
	
	@Override
	public ResultPacket DoResponseData( String json) {
		ResultPacket result = new ResultPacket();
		
		// Only the vector is reset here; total keeps its earlier value unless a 200 reply sets it.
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
				
				if(total > 0){
					JSONArray users = jsonObject.getJSONArray("users");
					
					for(int i=0;i<users.length();i++){
						JSONObject subJsonObject = users.getJSONObject(i); 
						
						UserInfo_PaiHang model = new UserInfo_PaiHang();
						
						// All three periods are read for every entry whatever type was requested.
						// Rates are read as doubles and counts as ints, and absent keys become 0.
						model.week_yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "week_yinglilv", 0);
						model.week_cnt = AndroidUtils.getJsonInt(subJsonObject, "week_cnt", 0);
						model.week_shenglv = AndroidUtils.getJsonDouble(subJsonObject, "week_shenglv", 0);
						
						model.month_yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "month_yinglilv", 0);
						model.month_cnt = AndroidUtils.getJsonInt(subJsonObject, "month_cnt", 0);
						model.month_shenglv = AndroidUtils.getJsonDouble(subJsonObject, "month_shenglv", 0);
						
						model.quarter_yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "quarter_yinglilv", 0);
						model.quarter_cnt = AndroidUtils.getJsonInt(subJsonObject, "quarter_cnt", 0);
						model.quarter_shenglv = AndroidUtils.getJsonDouble(subJsonObject, "quarter_shenglv", 0);
											
						// user is read with getJSONObject, so an entry without it throws and the
						// whole reply is reported as ConnectException. The vector then keeps only
						// the entries parsed before that entry.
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
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		return result;
	}
}
