/*
 * Sends a connect request carrying a username to create, a provider name, that provider's access
 * token and a unique id, then parses the reply into a UserInfo. The constructor only stores these
 * values and appends the endpoint path to _url. DoBeforeSendData packs them into _requestJson.
 * DoResponseData fills the public userInfo field and returns a ResultPacket whose code tells the
 * caller how the call ended.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Request_NewAccount extends RequsetBase {
	public UserInfo userInfo;
	
	private String _create_username;
	private String _provider;
	private String _access_token;
	private String _uniq_id;

	public Request_NewAccount(Context context, String create_username, String provider, String access_token, String uniq_id) {
		super(context);
		
		_create_username = create_username;
		_provider = provider;
		_access_token= access_token;
		_uniq_id = uniq_id;
		
		_url += "v3/user/connect";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		
		try {
			_requestJson.put("create_username", _create_username);
			_requestJson.put("provider", _provider);
			_requestJson.put("access_token", _access_token);
			_requestJson.put("uniq_id", _uniq_id);
		} catch (Exception e) {

		}
		return _requestJson;
	}
	
	@Override
	public ResultPacket DoResponseData( String json) {
		ResultPacket result = new ResultPacket();
		// userInfo is created before parsing, so it is non-null after every call, even on error;
		// in that case it holds only what was set before the failure.
		userInfo = new UserInfo();
		
		try{
			JSONObject jsonObject = new JSONObject(json);
			int errorCode = jsonObject.getInt("status");

			if (errorCode != 200) {
				String str = AndroidUtils.getJsonString(jsonObject, "error", "");
				
				// ACCOUNT_NOT_CONNECTED gets its own code 98, which lets a caller tell it apart
				// from every other server error, since those get 99. Both cases keep the server's
				// error text as the description.
				if(str.equals("ACCOUNT_NOT_CONNECTED")){
					result.setIsError(true);
					result.setResultCode("98");
					String error = AndroidUtils.getJsonString(jsonObject, "error", "");
					result.setDescription(error);
				}else{
					result.setIsError(true);
					result.setResultCode("99");
					String error = AndroidUtils.getJsonString(jsonObject, "error", "");
					result.setDescription(error);
				}
			} else {
				userInfo.userid = AndroidUtils.getJsonInt(jsonObject, "user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(jsonObject, "username", "");
				userInfo.coin = AndroidUtils.getJsonInt(jsonObject, "coin", 0);
				userInfo.photo = AndroidUtils.getJsonString(jsonObject, "photo", "");
				userInfo.is_vip = AndroidUtils.getJsonInt(jsonObject, "is_vip", 0);
				userInfo.is_qiandao_done = AndroidUtils.getJsonInt(jsonObject, "is_qiandao_done", 0);
				userInfo.email= AndroidUtils.getJsonString(jsonObject, "email", "");
				userInfo.mobile= AndroidUtils.getJsonString(jsonObject, "mobile", "");
				
				
				userInfo.username_not_verified = AndroidUtils.getJsonInt(jsonObject, "username_not_verified", 0);
				
				userInfo.has_unread_comment = AndroidUtils.getJsonInt(jsonObject, "has_unread_comment", 0);
				userInfo.has_unread_notification = AndroidUtils.getJsonInt(jsonObject, "has_unread_notification", 0);
				userInfo.followers_count = AndroidUtils.getJsonInt(jsonObject, "followers_count", 0);
				userInfo.following_count = AndroidUtils.getJsonInt(jsonObject, "following_count", 0);
				
				// vip_expire_time is in seconds and is converted straight to milliseconds, without
				// the 8-hour shift used in Request_MyJingCai; a value of 0, or an absent field,
				// gives an empty string.
				long time = AndroidUtils.getJsonLong(jsonObject, "vip_expire_time", 0);
				if(time == 0){
					userInfo.expires = "";
				}else{
					SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");     
					Date date = new Date((time ) * 1000);     
					userInfo.expires = formatter.format(date); 
				}
				
				// Unlike the other fields, access is read with getJSONObject, so a reply without
				// it throws and the whole call is reported as ConnectException with code 99, even
				// though status was 200.
				JSONObject access = jsonObject.getJSONObject("access"); 
				userInfo.token = AndroidUtils.getJsonString(access, "token", "");
				userInfo.secret = AndroidUtils.getJsonString(access, "secret", "");
							
				// Ranking figures are kept as strings and default to "-" when absent.
				JSONObject paihang = AndroidUtils.getJsonObject(jsonObject, "paihang");
				userInfo.week_yinglilv = AndroidUtils.getJsonString(paihang, "week_yinglilv", "-");
				userInfo.month_yinglilv = AndroidUtils.getJsonString(paihang, "month_yinglilv", "-");
				userInfo.quarter_yinglilv = AndroidUtils.getJsonString(paihang, "quarter_yinglilv", "-");
				
				userInfo.week_shenglv = AndroidUtils.getJsonString(paihang, "week_shenglv", "-");
				userInfo.month_shenglv = AndroidUtils.getJsonString(paihang, "month_shenglv", "-");
				userInfo.quarter_shenglv= AndroidUtils.getJsonString(paihang, "quarter_shenglv", "-");
			}
		} catch (Exception e) {
			// Parse failures of any kind end here with code 99 and the description
			// ConnectException.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		return result;
	}
}
