/*
 * Loads one hongbao by id together with the list of users who took a share of it. DoResponseData
 * first resets hongbaoInfo and hongbaoGet. It then parses the hongbao object through JsonUtils and
 * walks its gets array into HongBaoInfo entries carrying amount, time and user fields. Server
 * errors keep the error text under code "99". Any exception, including one partway through the
 * list, reports "ConnectException" and leaves the entries added so far in hongbaoGet.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.HongBaoInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_HongBaoDetail extends RequsetBase{

	private String _token;

	private int _hongbao_id;

	public Request_HongBaoDetail(Context context,String token,int hongbao_id){

		super(context);	

		_token = 	token;

		_hongbao_id = 	hongbao_id;

		_url+="v6/hb/info";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		try {

			_requestJson = new JSONObject();	
			_requestJson.put("token", _token);

			_requestJson.put("hongbao_id", _hongbao_id);

		} catch (Exception ex) {	
		}
		return _requestJson;
	}

	public HongBaoInfo hongbaoInfo;
	/**
	 * Holds one entry per element of gets, in array order.
	 */
	public Vector<HongBaoInfo> hongbaoGet;

	@Override
	public ResultPacket DoResponseData(String JsonStr) {

		ResultPacket packet = new ResultPacket();
		// 获取回调的json	
		hongbaoInfo = new HongBaoInfo();
		// Both outputs are replaced on every call, so a failed response never shows the previous
		// hongbao's list.
		hongbaoGet = new Vector<HongBaoInfo>();
		JSONObject result;
		try {
			result = new JSONObject(JsonStr);
			int errCode = result.getInt("status");
			if(errCode != 200){
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(result, "error", ""));
			}else{


				JSONObject jhb = AndroidUtils.getJsonObject(result, "hongbao");

				hongbaoInfo = JsonUtils.GetHongBaoInfoByJson(jhb);

				
				// The list is read from inside the hongbao object, not from the top level of the
				// reply.
				JSONArray gets = AndroidUtils.getJsonArray(jhb, "gets");
				for (int i = 0; i < gets.length(); i++) {
					JSONObject subJsonObject = gets.getJSONObject(i);

					HongBaoInfo model = new HongBaoInfo();
					model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);		
					model.amount = AndroidUtils.getJsonDouble(subJsonObject, "amount", 0);	

					// getLong throws when created_at is missing, which aborts the rest of the
					// list; a value of 0 is stored as an empty string.
					long time = subJsonObject.getLong("created_at");
					if (time == 0) {
						model.created_at = "";
					} else {
						// 转换成yyyy/MM/dd HH:mm:ss的格式
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						// The seconds value is reduced by 28800 before being converted to
						// milliseconds. For example, 28860 becomes Date(60000), one minute past
						// the epoch, which is then formatted in the device's default time zone.
						java.util.Date dt = new Date((time - 28800) * 1000);
						model.created_at = sdf.format(dt);
					}					
					
					// User fields come from a nested user object within each entry.
					JSONObject user = AndroidUtils.getJsonObject(subJsonObject, "user");
					model.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
					model.username = AndroidUtils.getJsonString(user, "username", "");
					model.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);

					hongbaoGet.add(model);
				}
			}			
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}

}
