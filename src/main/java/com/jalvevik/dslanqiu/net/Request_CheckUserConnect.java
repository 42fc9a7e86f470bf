/*
 * Links or checks a third-party login. It sends the session token, provider name, the provider's
 * access token and a unique id to v3 user/connect, and on success builds a full UserInfo profile
 * from the reply. The profile covers access token and secret, regular and in-play ranking figures,
 * Alipay details and user settings. The settings are then handed to MarketUtils.UserSettings using
 * the context kept at construction. Callers tell an unlinked account apart by result code 98;
 * every other failure uses 99.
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

public class Request_CheckUserConnect extends RequsetBase {

	private String _token; 
	private String _provider; 
	private String _access_token;
	private String _uniq_id; 
	
	/**
	 * Kept only for the MarketUtils.UserSettings call at the end of a successful parse.
	 */
	private Context _context;
	/**
	 * Replaced by a new UserInfo on every DoResponseData call, even a failing one. Fields are
	 * filled in order, so an exception leaves only those set before it.
	 */
	public UserInfo userInfo;
	
	public Request_CheckUserConnect(Context context,String token,String provider,String access_token,String uniq_id) {
		super(context);
		_context=context;
		_token=token;
		_provider=provider;
		_access_token=access_token;
		_uniq_id=uniq_id;
		_url=_url+"v3/user/connect";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			// All four values go into one flat JSON object; a failing put is ignored and the
			// object is returned as built so far.
			_requestJson.put("token", _token);
			
			_requestJson.put("provider", _provider);
			_requestJson.put("access_token", _access_token);
			_requestJson.put("uniq_id", _uniq_id);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {

		ResultPacket result = new ResultPacket();
		userInfo=new UserInfo();
		try 
		{
			JSONObject jsonObject = new JSONObject(response);
			int errorCode=jsonObject.getInt("status");
			
			if(errorCode!=200)
			{
				String err_msg=AndroidUtils.getJsonString(jsonObject, "error","");
				// Only the exact error text ACCOUNT_NOT_CONNECTED gets code 98; any other non-200
				// status gets 99. Both carry the server's error text as the description.
				if(err_msg.equals("ACCOUNT_NOT_CONNECTED")){
					result.setIsError(true);
					result.setResultCode("98");
					result.setDescription((AndroidUtils.getJsonString(jsonObject, "error","")));
				}else{
					result.setIsError(true);
					result.setResultCode("99");
					result.setDescription((AndroidUtils.getJsonString(jsonObject, "error","")));
				}
			}
			else 
			{
				userInfo.userid=AndroidUtils.getJsonInt(jsonObject, "user_id",0);
				userInfo.username=AndroidUtils.getJsonString(jsonObject, "username","");
				userInfo.coin=AndroidUtils.getJsonInt(jsonObject, "coin",0);
				userInfo.photo=AndroidUtils.getJsonString(jsonObject, "photo","");
				userInfo.is_vip=AndroidUtils.getJsonInt(jsonObject, "is_vip",0);
				userInfo.is_qiandao_done=AndroidUtils.getJsonInt(jsonObject, "is_qiandao_done",0);
				
				userInfo.email=AndroidUtils.getJsonString(jsonObject, "email","");
				userInfo.mobile=AndroidUtils.getJsonString(jsonObject, "mobile","");
				
			    userInfo.username_not_verified=AndroidUtils.getJsonInt(jsonObject, "username_not_verified",0);
			    userInfo.has_unread_comment=AndroidUtils.getJsonInt(jsonObject, "has_unread_comment",0);
			    
			    userInfo.has_unread_notification=AndroidUtils.getJsonInt(jsonObject, "has_unread_notification",0);
			    userInfo.has_unread_site_notification=AndroidUtils.getJsonInt(jsonObject, "has_unread_site_notification",0);
			    
			    userInfo.has_unread_comment_at=AndroidUtils.getJsonInt(jsonObject, "has_unread_comment_at",0);
			    userInfo.has_unread_pm_message=AndroidUtils.getJsonInt(jsonObject, "has_unread_pm_message",0);
			    
			    userInfo.followers_count=AndroidUtils.getJsonInt(jsonObject, "followers_count",0);
			    userInfo.following_count=AndroidUtils.getJsonInt(jsonObject, "following_count",0);
			    userInfo.subscribe_count=AndroidUtils.getJsonInt(jsonObject, "subscribe_count",0);
			    
			    userInfo.is_username_changed=AndroidUtils.getJsonInt(jsonObject, "is_username_changed",0);
			    
			    userInfo.signature=AndroidUtils.getJsonString(jsonObject, "signature","");
			    
			    userInfo.is_vip_give_jifen=AndroidUtils.getJsonInt(jsonObject, "is_vip_give_jifen",0);
			    
			    userInfo.is_cai=AndroidUtils.getJsonInt(jsonObject, "is_cai",0);
			    userInfo.is_banzhu=AndroidUtils.getJsonInt(jsonObject, "is_banzhu",0);
			    
			    userInfo.caipiao_image=AndroidUtils.getJsonString(jsonObject, "caipiao_image","");
			    
			    // Level defaults to 1 rather than 0 when the key is absent.
			    userInfo.level=AndroidUtils.getJsonInt(jsonObject, "level",1);

			    
			    // A missing or zero vip_expire_time leaves expires as an empty string.
			    long time=AndroidUtils.getJsonLong(jsonObject, "vip_expire_time", 0);
			    if(time==0)
			    	userInfo.expires="";
			    else 
			    {
			    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			    	// 28800 is subtracted before scaling seconds to milliseconds: a value of 28800
			    	// gives Date(0), which is formatted in the device's default time zone.
			    	Date dt = new Date((time - 28800) * 1000 * 1L);
			    	userInfo.expires = sdf.format(dt);
			    }
			    
			    // Unlike the helper calls, getJSONObject throws when access is missing. Even on a
			    // 200 status that sends the reply to the catch block as code 99, leaving the
			    // fields above filled and skipping the settings sync.
			    JSONObject access=jsonObject.getJSONObject("access");
			    userInfo.token=AndroidUtils.getJsonString(access, "token","");
			    userInfo.secret=AndroidUtils.getJsonString(access, "secret","");
			    
			    //paihang
			    JSONObject paihang=AndroidUtils.getJsonObject(jsonObject, "paihang");
			    // Rate fields are kept as strings defaulting to "-", while the count and total
			    // fields below default to "0", so they can be shown as-is.
			    userInfo.week_yinglilv=AndroidUtils.getJsonString(paihang, "week_yinglilv", "-");
			    userInfo.month_yinglilv=AndroidUtils.getJsonString(paihang, "month_yinglilv", "-");
			    userInfo.quarter_yinglilv=AndroidUtils.getJsonString(paihang, "quarter_yinglilv", "-");
			    
			    userInfo.week_shenglv=AndroidUtils.getJsonString(paihang, "week_shenglv", "-");
			    userInfo.month_shenglv=AndroidUtils.getJsonString(paihang, "month_shenglv", "-");
			    userInfo.quarter_shenglv=AndroidUtils.getJsonString(paihang, "quarter_shenglv", "-");
			    
			    userInfo.total_cnt=AndroidUtils.getJsonString(paihang, "total_cnt", "0");
			    userInfo.win_cnt=AndroidUtils.getJsonString(paihang, "win_cnt", "0");
			    userInfo.draw_cnt=AndroidUtils.getJsonString(paihang, "draw_cnt", "0");
			    userInfo.lose_cnt=AndroidUtils.getJsonString(paihang, "lose_cnt", "0");
			    
			    userInfo.total_yinglilv=AndroidUtils.getJsonString(paihang, "total_yinglilv", "0");
			    userInfo.total_shenglv=AndroidUtils.getJsonString(paihang, "total_shenglv", "0");
			    
			    
			    JSONObject all_paihang=AndroidUtils.getJsonObject(jsonObject, "all_paihang");
			    // The board positions are read as ints from all_paihang and default to 0 when
			    // absent.
			    userInfo.zhuanjia_bangdan_zhou=AndroidUtils.getJsonInt(all_paihang, "zhuanjia_week_yinglilv", 0);
			    userInfo.zhuanjia_bangdan_yue=AndroidUtils.getJsonInt(all_paihang, "zhuanjia_month_yinglilv", 0);
			    userInfo.zhuanjia_bangdan_ji=AndroidUtils.getJsonInt(all_paihang, "zhuanjia_quarter_yinglilv", 0);
			    
			    userInfo.mingdeng_bangdan_zhou=AndroidUtils.getJsonInt(all_paihang, "mingdeng_week_yinglilv", 0);
			    userInfo.mingdeng_bangdan_yue=AndroidUtils.getJsonInt(all_paihang, "mingdeng_month_yinglilv", 0);
			    userInfo.mingdeng_bangdan_ji=AndroidUtils.getJsonInt(all_paihang, "mingdeng_quarter_yinglilv", 0);
			    
			    
			    
			    //滚球
			    JSONObject paihang_inplay=AndroidUtils.getJsonObject(jsonObject, "paihang_inplay");
			    // The same keys as paihang, read from paihang_inplay into the _gunqiu fields. The
			    // week, month and quarter counts here are ints instead of strings.
			    userInfo.week_yinglilv_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "week_yinglilv", "-");
			    userInfo.month_yinglilv_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "month_yinglilv", "-");
			    userInfo.quarter_yinglilv_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "quarter_yinglilv", "-");
			    
			    userInfo.week_shenglv_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "week_shenglv", "-");
			    userInfo.month_shenglv_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "month_shenglv", "-");
			    userInfo.quarter_shenglv_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "quarter_shenglv", "-");
			    
			    userInfo.week_cnt_gunqiu=AndroidUtils.getJsonInt(paihang_inplay, "week_cnt", 0);
			    userInfo.month_cnt_gunqiu=AndroidUtils.getJsonInt(paihang_inplay, "month_cnt", 0);
			    userInfo.quarter_cnt_gunqiu=AndroidUtils.getJsonInt(paihang_inplay, "quarter_cnt", 0);
			    
			    userInfo.total_cnt_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "total_cnt", "0");
			    userInfo.win_cnt_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "win_cnt", "0");
			    userInfo.draw_cnt_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "draw_cnt", "0");
			    userInfo.lose_cnt_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "lose_cnt", "0");
			    
			    userInfo.total_yinglilv_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "total_yinglilv", "0");
			    userInfo.total_shenglv_gunqiu=AndroidUtils.getJsonString(paihang_inplay, "total_shenglv", "0");
			    
			    JSONObject all_paihang_inplay=AndroidUtils.getJsonObject(jsonObject, "all_paihang_inplay");
			    userInfo.zhuanjia_bangdan_zhou_gunqiu=AndroidUtils.getJsonInt(all_paihang_inplay, "zhuanjia_week_yinglilv", 0);
			    userInfo.zhuanjia_bangdan_yue_gunqiu=AndroidUtils.getJsonInt(all_paihang_inplay, "zhuanjia_month_yinglilv", 0);
			    userInfo.zhuanjia_bangdan_ji_gunqiu=AndroidUtils.getJsonInt(all_paihang_inplay, "zhuanjia_quarter_yinglilv", 0);
			    
			    userInfo.mingdeng_bangdan_zhou_gunqiu=AndroidUtils.getJsonInt(all_paihang_inplay, "mingdeng_week_yinglilv", 0);
			    userInfo.mingdeng_bangdan_yue_gunqiu=AndroidUtils.getJsonInt(all_paihang_inplay, "mingdeng_month_yinglilv", 0);
			    userInfo.mingdeng_bangdan_ji_gunqiu=AndroidUtils.getJsonInt(all_paihang_inplay, "mingdeng_quarter_yinglilv", 0);
			    
			    // Alipay account and name default to empty strings when alipay_info or its keys
			    // are missing.
			    JSONObject alipay_info=AndroidUtils.getJsonObject(jsonObject, "alipay_info");
			    userInfo.alipay_account=AndroidUtils.getJsonString(alipay_info, "account", "");
			    userInfo.alipay_name=AndroidUtils.getJsonString(alipay_info, "username", "");
			    
			    JSONObject settings=AndroidUtils.getJsonObject(jsonObject, "settings");
			    
			    // The notice and push_on_fav flags default to 1 when absent; the other settings
			    // default to 0.
			    userInfo.race_sort_by=AndroidUtils.getJsonInt(settings, "race_sort_by", 0);
			    userInfo.goal_notice_shengyin=AndroidUtils.getJsonInt(settings, "goal_notice_shengyin", 1);
			    userInfo.goal_notice_zhendong=AndroidUtils.getJsonInt(settings, "goal_notice_zhendong", 1);
			    userInfo.goal_notice_tanchuang=AndroidUtils.getJsonInt(settings, "goal_notice_tanchuang", 1);
			    userInfo.goal_notice_only_faved=AndroidUtils.getJsonInt(settings, "goal_notice_only_faved", 1);
			    userInfo.push_on_fav=AndroidUtils.getJsonInt(settings, "push_on_fav", 1);
			    userInfo.display_half_handicap=AndroidUtils.getJsonInt(settings, "display_half_handicap", 0);
			    userInfo.display_corner_on_timeline=AndroidUtils.getJsonInt(settings, "display_corner_on_timeline", 0);
			    // The stored value is one more than the server's: 0 becomes 1, and a missing key
			    // also gives 1.
			    userInfo.display_name=AndroidUtils.getJsonInt(settings, "display_name", 0) + 1;
			    userInfo.push_on_qiangdui_lose=AndroidUtils.getJsonInt(settings, "push_on_qiangdui_lose", 0);
			    userInfo.bk_display_handicap=AndroidUtils.getJsonInt(settings, "bk_display_handicap", 0);
			    
			    // Reached only after every earlier field parsed without an exception. It passes
			    // the eleven settings in this fixed order, including the shifted display_name.
			    MarketUtils.UserSettings(_context,userInfo.race_sort_by,userInfo.goal_notice_shengyin,userInfo.goal_notice_zhendong,userInfo.goal_notice_tanchuang,userInfo.goal_notice_only_faved,userInfo.push_on_fav,
			    		userInfo.display_half_handicap,userInfo.display_corner_on_timeline,userInfo.display_name,userInfo.push_on_qiangdui_lose,userInfo.bk_display_handicap) ;
			}
		} 
		catch (Exception e) 
		{
			// Any exception, including non-JSON text or a missing status, yields code 99 with the
			// fixed description ConnectException.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;

	}

}
