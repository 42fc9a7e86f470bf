/*
 * Fetches one page of system notifications and converts the JSON reply into NotificationInfo
 * objects. The constructor stores the token and paging values and appends the endpoint path to the
 * inherited _url. DoBeforeSendData packs those values into _requestJson. DoResponseData fills the
 * public notificationInfoVec and total fields and returns a ResultPacket that flags errors.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.FollowerInfo;
import com.jalvevik.dslanqiu.model.NotificationInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询消息(系统消息)
 * 
 */
public class Request_QueryTongZhi_XiTong extends RequsetBase {
	
	
	private String _token;
    private int _page;
    private int _per_page;
    
    public Vector<NotificationInfo> notificationInfoVec;
    public int total;
    private SharedPreferences sp;
	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public Request_QueryTongZhi_XiTong(Context context,String token,int page,int per_page) {
		super(context);
		_token=token;
        _page = page;
        _per_page=per_page;
        sp =context.getSharedPreferences("setting", context.MODE_PRIVATE);
		_url +="v3/user/notification/site";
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
	public ResultPacket DoResponseData(String result) {
		ResultPacket resultPacket = new ResultPacket();
		// A new Vector is made on every call, so a previous page's entries are dropped rather than
		// appended.
		notificationInfoVec = new Vector<NotificationInfo>();
		try {
			JSONObject response = new JSONObject(result);
			int status = response.getInt("status");
			if(status!=200)
			{
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(response,"error", ""));
			}
			else
			{
				total=AndroidUtils.getJsonInt(response, "total", 0);
				// With total 0 the array is never read. With a positive total but no notifications
				// array, getJSONArray throws into the catch block.
				if(total>0)
				{
					JSONArray jArr=response.getJSONArray("notifications");
					for(int i=0;i<jArr.length();i++)
					{
						NotificationInfo notificationInfo = new NotificationInfo();
						JSONObject tmp= jArr.getJSONObject(i);
						notificationInfo.id=AndroidUtils.getJsonInt(tmp, "id", 0);
						notificationInfo.user_id=AndroidUtils.getJsonInt(tmp, "user_id", 0);
						notificationInfo.type=AndroidUtils.getJsonString(tmp, "type", "");
						long addTime=AndroidUtils.getJsonLong(tmp, "add_time", 0);
						if(addTime==0)notificationInfo.add_time="";
						else
						{
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			                // Seconds minus 28800, times 1000, give the milliseconds Date expects:
			                // add_time 28801 yields Date(1000), which is then formatted in the
			                // device's default time zone.
			                Date dt = new Date((addTime-28800)*1000);
			                String stime = sdf.format(dt);
			                notificationInfo.add_time=stime; 
						}
						
						
						FollowerInfo xitongxiaoxi = new FollowerInfo();
						// A missing site_notification throws here, which ends the loop with the
						// earlier entries left in the list.
						JSONObject site_notification = tmp.getJSONObject("site_notification");
						xitongxiaoxi.content=AndroidUtils.getJsonString(site_notification, "content", "");
						notificationInfo.xitongxiaoxi=xitongxiaoxi;
						
						notificationInfoVec.add(notificationInfo);
						
					}
				}
			}

		} catch (Exception e) {
			// Bad JSON, a missing status and missing members all share code 99 with server errors;
			// only this description tells them apart.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}

		return resultPacket;
	}
}
