/*
 * Fetches the banner list. The constructor appends the endpoint path to the inherited _url,
 * DoBeforeSendData builds a body holding only the token, and DoResponseData turns the reply into
 * BannerInfo objects stored in the public bannerInfoVec. Failures are reported through the
 * returned ResultPacket rather than thrown, so callers check the packet's error flag before
 * reading bannerInfoVec.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.BannerInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

//获取广告
public class Request_BannersPush extends RequsetBase{

	private String _token;
	/**
	 * Recreated empty on each DoResponseData call, so it holds only the latest reply's banners;
	 * after a parse error it may be empty or hold the banners read before the failure.
	 */
	public Vector<BannerInfo> bannerInfoVec;
	
	public Request_BannersPush(Context context,String token){
		super(context);
		_token = token;
		_url+="v5/app/banners_push";
	}
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
		} catch (Exception e) {
			
		}
		return _requestJson;
		
	}
	@Override
	public ResultPacket DoResponseData(String resultString) {
		ResultPacket resultPacket = new ResultPacket();
		bannerInfoVec  = new Vector<BannerInfo>();
		JSONObject jsonData;
	
		try{
			jsonData= new JSONObject(resultString);
			
			int status_code =jsonData.getInt("status");
			
			// Any status other than 200 yields result code 99 with the server's error text as the
			// description, using the "" default given to the helper; e.g. status 401 with error
			// BAD_TOKEN gives code 99 and description BAD_TOKEN.
			if(status_code!=200){
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonData, "error", ""));
				return resultPacket;
			}
			
			// getJSONArray throws when banners is missing, which ends in the catch as a
			// ConnectException result; the fields of each entry are instead read with defaults of
			// 0 or "" passed to the AndroidUtils helpers.
			JSONArray banners = jsonData.getJSONArray("banners");
			for(int i=0;i<banners.length();i++){
				JSONObject subJsonObject = banners.getJSONObject(i);
				BannerInfo model = new BannerInfo();
				model.id = AndroidUtils.getJsonInt(subJsonObject,"id" ,0);
				model.type = AndroidUtils.getJsonString(subJsonObject,"type" ,"");
				model.bannerPath = AndroidUtils.getJsonString(subJsonObject,"photo" ,"");
				model.click_value = AndroidUtils.getJsonString(subJsonObject,"click_value" ,"");
				model.click_operation = AndroidUtils.getJsonString(subJsonObject,"click_operation" ,"");
				model.url = AndroidUtils.getJsonString(subJsonObject,"url" ,"");
				model.skip_vip= AndroidUtils.getJsonInt(subJsonObject,"skip_vip" ,0);
				model.race_id = AndroidUtils.getJsonInt(subJsonObject,"race_id" ,0);
				model.league_name = AndroidUtils.getJsonString(subJsonObject,"league_name" ,"");
				model.dongtai_id = AndroidUtils.getJsonInt(subJsonObject, "dongtai_id", 0);
				model.start_time= AndroidUtils.getJsonLong(subJsonObject,"start_time" ,0);
				model.end_time = AndroidUtils.getJsonLong(subJsonObject,"end_time" ,0);
				// The title comes from the data key, not from a title key.
				model.title = AndroidUtils.getJsonString(subJsonObject,"data" ,"");
				bannerInfoVec.add(model);
			}
		}catch (Exception e) { 
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}

	

   
}
