/*
 * Sends the session token to the v13 jingcai can_shoufei endpoint and turns the reply into a
 * can_shoufei flag plus a list of ZhuanJiaTuanInfo groups. RequsetBase holds _url and
 * _requestJson. DoBeforeSendData builds the request body, and DoResponseData parses the reply text
 * into public fields that the caller reads after checking the returned ResultPacket. Each group
 * carries its leader as a UserInfo and, from its qi array, at most one next period and one current
 * period.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dslanqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_CheckShouFei extends RequsetBase {
	private String _token; 
	/**
	 * Written only when the status is 200 and is never reset, so after a failed reply it keeps
	 * whatever value it held before (0 on a fresh object).
	 */
	public int can_shoufei;
	/**
	 * Replaced by a new empty Vector on every DoResponseData call, so after a failure it holds
	 * only the groups finished before the exception.
	 */
	public Vector<ZhuanJiaTuanInfo> zhuanjiatuanVec;
	public Request_CheckShouFei(Context context,String token) {
		super(context);
		_token=token;
		
		// Appended to the base URL that the super constructor set up, which is why super(context)
		// has to run first.
		_url=_url+"v13/jingcai/can_shoufei";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			// A failing put is ignored and the object is returned as built so far.
			_requestJson.put("token", _token);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket result = new ResultPacket();
		zhuanjiatuanVec=new Vector<ZhuanJiaTuanInfo>();
		try 
		{
			JSONObject jsonObject = new JSONObject(response);
			// getInt throws when status is missing or not numeric, which routes the reply to the
			// catch block as a ConnectException error.
			int errorCode=jsonObject.getInt("status");
			
			// On a non-200 status the result gets code 99 and the server's error text (empty when
			// absent), and no fields are parsed.
			if(errorCode!=200)
			{
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription((AndroidUtils.getJsonString(jsonObject, "error","")));
			}
			else 
			{
				can_shoufei=AndroidUtils.getJsonInt(jsonObject, "can_shoufei",0);
				
				JSONArray tuan=AndroidUtils.getJsonArray(jsonObject, "tuan");
				
				// Each tuan element becomes one ZhuanJiaTuanInfo with default values (0 or "") for
				// any missing key.
				for (int i = 0; i < tuan.length(); ++i) {
					ZhuanJiaTuanInfo model=new ZhuanJiaTuanInfo();
					JSONObject subJsonObject=tuan.getJSONObject(i);
					
					model.id=AndroidUtils.getJsonInt(subJsonObject, "id", 0);
					model.name=AndroidUtils.getJsonString(subJsonObject, "name", "");
					model.cover_image=AndroidUtils.getJsonString(subJsonObject, "cover_image", "");
					model.desc=AndroidUtils.getJsonString(subJsonObject, "desc", "");
					model.rules=AndroidUtils.getJsonString(subJsonObject, "rules", "");
					model.yinglilv=AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0);
					model.buy_count=AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
					
					
					JSONObject user=AndroidUtils.getJsonObject(subJsonObject, "user");
					UserInfo userInfo=new UserInfo();
					userInfo.userid=AndroidUtils.getJsonInt(user, "user_id", 0);
					userInfo.photo=AndroidUtils.getJsonString(user, "photo_url", "");
					userInfo.username=AndroidUtils.getJsonString(user, "username", "");
					userInfo.is_vip=AndroidUtils.getJsonInt(user, "is_vip", 0);
					model.user_tuanzhang=userInfo;
					
					
					// Only time_status 0 (next) and 1 (current) are kept; other statuses are
					// skipped. If two entries share a status, the later one overwrites the
					// earlier, and have_next or have_dangqian becomes true only when a matching
					// entry exists.
					JSONArray qi=AndroidUtils.getJsonArray(subJsonObject, "qi");
					for(int j=0;j<qi.length();j++)
					{
						JSONObject subObject=qi.getJSONObject(j);
						int time_status=AndroidUtils.getJsonInt(subObject, "time_status", 0);
						if(time_status==0)   //下期
						{
							ZhuanJiaTuan_Qi tempModel=new ZhuanJiaTuan_Qi();
							tempModel.id=AndroidUtils.getJsonInt(subObject, "id", 0);
							tempModel.tuan_id=AndroidUtils.getJsonInt(subObject, "tuan_id", 0);
							long time=AndroidUtils.getJsonLong(subObject, "start_time", 0);
							// A missing or zero timestamp becomes an empty string instead of a
							// formatted date.
							if(time==0)
								tempModel.start_time="";
							else 
							{
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								// The seconds value has 28800 removed before it is scaled to
								// milliseconds, so start_time 28800 gives Date(0), which
								// SimpleDateFormat then prints in the device's default time zone.
								// The arithmetic is all long, so it cannot overflow int.
								Date dt = new Date((time - 28800) * 1000 * 1L);
								tempModel.start_time= sdf.format(dt);
							}
							time=AndroidUtils.getJsonLong(subObject, "end_time", 0);
							if(time==0)
								tempModel.end_time="";
							else 
							{
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 28800) * 1000 * 1L);
								tempModel.end_time= sdf.format(dt);
							}
							tempModel.qishu=AndroidUtils.getJsonString(subObject, "qishu", "");
							tempModel.shoufei_qiubi=AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);
							tempModel.yinglilv=AndroidUtils.getJsonDouble(subObject, "yinglilv", 0);
							tempModel.shenglv=AndroidUtils.getJsonDouble(subObject, "shenglv", 0);
							// Re-reads time_status, which is always 0 in this branch.
							tempModel.time_status=AndroidUtils.getJsonInt(subObject, "time_status", 0);
							tempModel.is_bought=AndroidUtils.getJsonInt(subObject, "is_bought", 0);
							tempModel.buy_count=AndroidUtils.getJsonInt(subObject, "buy_count", 0);
							
							model.zhuanjiatuan_next=tempModel;
							model.have_next=true;
						}
						else if(time_status==1)   //当前期 
						{
							// Parsing is identical to the next-period branch; only the target
							// field and flag differ.
							ZhuanJiaTuan_Qi tempModel=new ZhuanJiaTuan_Qi();
							tempModel.id=AndroidUtils.getJsonInt(subObject, "id", 0);
							tempModel.tuan_id=AndroidUtils.getJsonInt(subObject, "tuan_id", 0);
							long time=AndroidUtils.getJsonLong(subObject, "start_time", 0);
							if(time==0)
								tempModel.start_time="";
							else 
							{
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 28800) * 1000 * 1L);
								tempModel.start_time= sdf.format(dt);
							}
							time=AndroidUtils.getJsonLong(subObject, "end_time", 0);
							if(time==0)
								tempModel.end_time="";
							else 
							{
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 28800) * 1000 * 1L);
								tempModel.end_time= sdf.format(dt);
							}
							tempModel.qishu=AndroidUtils.getJsonString(subObject, "qishu", "");
							tempModel.shoufei_qiubi=AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);
							tempModel.yinglilv=AndroidUtils.getJsonDouble(subObject, "yinglilv", 0);
							tempModel.shenglv=AndroidUtils.getJsonDouble(subObject, "shenglv", 0);
							tempModel.time_status=AndroidUtils.getJsonInt(subObject, "time_status", 0);
							tempModel.is_bought=AndroidUtils.getJsonInt(subObject, "is_bought", 0);
							tempModel.buy_count=AndroidUtils.getJsonInt(subObject, "buy_count", 0);
							
							model.zhuanjiatuan_dangqian=tempModel;
							model.have_dangqian=true;
						}
					}
					// A group is added only after all of its qi entries are processed, so an
					// exception partway through drops that whole group.
					zhuanjiatuanVec.add(model);
				}
			}
		} 
		catch (Exception e) 
		{
			// Any exception, including a reply that is not JSON, yields code 99 with the fixed
			// description ConnectException.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;

	}

}
