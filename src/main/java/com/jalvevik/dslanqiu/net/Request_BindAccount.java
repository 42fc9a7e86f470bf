/*
 * Sends the signup request for a user id and mobile number and, on success, can fill the public
 * userInfo from the reply. _step is not sent: it only decides, in DoResponseData, whether the
 * reply's account fields are parsed, and that happens only when it equals 2. The expires timestamp
 * is turned from epoch seconds into a local date string.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

//绑定账号
public class Request_BindAccount extends RequsetBase{

	private String _mobile,_code,_password,_username;
	/**
	 * _step only selects parsing; any value other than 2 leaves userInfo as a fresh, empty
	 * UserInfo even on success.
	 */
	private int _user_id,_step;
	public UserInfo userInfo;
	
	public Request_BindAccount(Context context,int user_id,String mobile,String code,String password,String username,int step){
		super(context);
		_user_id = user_id;
		_mobile = mobile;
		_code = code;
		_password = password;
		_username = username;
		_step =step;
		_url+="v6/user/signup";
	}
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("user_id", _user_id);
			_requestJson.put("mobile", _mobile);
			_requestJson.put("code", _code);
			// The password is passed through MarketUtils.encrypt before it goes into the body; the
			// other fields go in as given.
			_requestJson.put("password", MarketUtils.encrypt(_password));
			_requestJson.put("username", _username);
		} catch (Exception e) {
			
		}
		return _requestJson;
		
	}
	@Override
	public ResultPacket DoResponseData(String resultString) {
		ResultPacket resultPacket = new ResultPacket();
		// userInfo is replaced before parsing, so a caller never sees fields left over from an
		// earlier reply.
		userInfo = new UserInfo();
		JSONObject jsonData;
	
		try{
			jsonData= new JSONObject(resultString);
			
			int status_code =jsonData.getInt("status");
			
			if(status_code!=200){
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonData, "error", ""));
				return resultPacket;
			}
			if(_step==2){
				userInfo.userid  = AndroidUtils.getJsonInt(jsonData,"user_id" ,0);
				userInfo.username = AndroidUtils.getJsonString(jsonData,"username" ,"");
				userInfo.coin= AndroidUtils.getJsonInt(jsonData,"coin" ,0);
				userInfo.photo= AndroidUtils.getJsonString(jsonData,"photo" ,"");
				userInfo.mobile= AndroidUtils.getJsonString(jsonData,"mobile" ,"");
				userInfo.is_vip= AndroidUtils.getJsonInt(jsonData,"is_vip" ,0);
				userInfo.is_qiandao_done= AndroidUtils.getJsonInt(jsonData,"is_qiandao_done" ,0);
				
				// getJSONObject and getLong throw when access or expires is absent, which sends
				// control to the catch with code 99 even though status was 200; userInfo may then
				// be partly filled.
				JSONObject access = jsonData.getJSONObject("access");
				userInfo.token =AndroidUtils.getJsonString(access,"token" ,"");
				userInfo.secret = AndroidUtils.getJsonString(access,"secret" ,"");
				long time = access.getLong("expires");
				// An expires of 0 is stored as an empty string. Otherwise the seconds are
				// multiplied by 1000 for Date, so 1000 becomes 1,000,000 ms, which is formatted in
				// the device's default time zone as yyyy/MM/dd HH:mm:ss.
				if(time==0){
					userInfo.expires="";
				}else{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");	
					Date dt = new Date(time*1000);        
					userInfo.expires = sdf.format(dt);   
				}

			}
		}catch (Exception e) { 
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}

	

   
}
