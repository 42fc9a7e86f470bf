/*
 * Requests one user's profile with a token and turns the JSON reply into a UserInfo and a
 * ResultPacket. The constructor appends the endpoint path to the inherited base URL.
 * DoBeforeSendData puts the token into the request JSON. DoResponseData maps the reply's status to
 * a result code and, on status 200, copies top-level fields and several nested objects into the
 * public userInfo field. On success it also passes the settings block to MarketUtils.UserSettings,
 * so callers should read userInfo only after DoResponseData has returned.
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

public class Request_UserInfo extends RequsetBase {
	
	/**
	 * Replaced by a new UserInfo at the start of every DoResponseData call, even when the reply is
	 * an error, so stale data from an earlier call never survives.
	 */
	public UserInfo userInfo;
	/**
	 * Kept only so DoResponseData can hand the parsed settings to MarketUtils.UserSettings.
	 */
	private Context _context;
	private String _token;
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public Request_UserInfo(Context context, String token) {
		super(context);
		_context = context;
		_token = token;
		// Relies on the superclass constructor having already set _url, so each instance's URL is
		// that base followed by "v3/user".
		_url = _url + "v3/user";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// A new object on each call, so a resend never carries fields left over from an earlier
		// request.
		_requestJson = new JSONObject();
		try {
			// If put throws, the empty catch swallows it and the object is returned without the
			// token.
			_requestJson.put("token", _token);
		} catch (Exception e) {

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response) {
		ResultPacket result = new ResultPacket();

		userInfo = new UserInfo();

		try {
			JSONObject json = new JSONObject(response);
			// getInt throws when "status" is missing or not numeric, which jumps to the catch
			// below and yields code "99" with "ConnectException".
			int status = json.getInt("status");
			// Status-to-code mapping: 401 gives "98", 403 gives "96", 777 gives "97", and any
			// other non-200 value gives "99". Each error case copies the reply's "error" text, or
			// "" if absent.
			if (status == 401) {
				result.setIsError(true);
				result.setResultCode("98");
				result.setDescription(AndroidUtils.getJsonString(json,
						"error", ""));
			} else if (status == 403) {
				result.setIsError(true);
				result.setResultCode("96");
				result.setDescription(AndroidUtils.getJsonString(json,
						"error", ""));
			} else if (status == 777) {
				result.setIsError(true);
				result.setResultCode("97");
				result.setDescription(AndroidUtils.getJsonString(json,
						"error", ""));
			} else if (status != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(json,
						"error", ""));
			} else {
				// Each getter supplies a default when the key is absent, so a sparse 200 reply
				// still fills every field, mostly with 0 or "".
				userInfo.userid = AndroidUtils.getJsonInt(json, "user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(json,
						"username", "");
				userInfo.coin = AndroidUtils.getJsonInt(json, "coin", 0);
				userInfo.photo = AndroidUtils.getJsonString(json, "photo", "");
				userInfo.is_vip = AndroidUtils.getJsonInt(json, "is_vip", 0);
				userInfo.is_qiandao_done = AndroidUtils.getJsonInt(json, "is_qiandao_done", 0);
				userInfo.email = AndroidUtils.getJsonString(json, "email", "");
				userInfo.mobile = AndroidUtils.getJsonString(json, "mobile", "");
				userInfo.username_not_verified = AndroidUtils.getJsonInt(json, "username_not_verified", 0);
				userInfo.has_unread_comment = AndroidUtils.getJsonInt(json, "has_unread_comment", 0);
				userInfo.has_unread_notification = AndroidUtils.getJsonInt(json, "has_unread_notification", 0);
				userInfo.has_unread_site_notification = AndroidUtils.getJsonInt(json, "has_unread_site_notification", 0);
				userInfo.has_unread_comment_at = AndroidUtils.getJsonInt(json, "has_unread_comment_at", 0);
				userInfo.has_unread_pm_message = AndroidUtils.getJsonInt(json, "has_unread_pm_message", 0);
				userInfo.followers_count = AndroidUtils.getJsonInt(json, "followers_count", 0);
				userInfo.following_count = AndroidUtils.getJsonInt(json, "following_count", 0);
				userInfo.subscribe_count = AndroidUtils.getJsonInt(json, "subscribe_count", 0);
				userInfo.jifen = AndroidUtils.getJsonInt(json, "jifen", 0);
				userInfo.chongzhi_qiubi = AndroidUtils.getJsonDouble(json, "chongzhi_qiubi", 0.0);
				userInfo.shouru_qiubi = AndroidUtils.getJsonDouble(json, "shouru_qiubi", 0.0);
				userInfo.has_undo_task = AndroidUtils.getJsonInt(json, "has_undo_task", 0);
				userInfo.has_new_app_mall = AndroidUtils.getJsonInt(json, "has_new_app_mall", 0);
				userInfo.has_new_top_dongtai = AndroidUtils.getJsonInt(json, "has_new_top_dongtai", 0);
				userInfo.is_username_changed = AndroidUtils.getJsonInt(json, "is_username_changed", 0);
				userInfo.signature = AndroidUtils.getJsonString(json, "signature", "");
				userInfo.is_vip_give_jifen = AndroidUtils.getJsonInt(json, "is_vip_give_jifen", 0);
				userInfo.is_cai = AndroidUtils.getJsonInt(json, "is_cai", 0);
				userInfo.is_banzhu = AndroidUtils.getJsonInt(json, "is_banzhu", 0);
				userInfo.caipiao_image = AndroidUtils.getJsonString(json, "caipiao_image", "");
				// Unlike the other numeric fields, level falls back to 1 rather than 0.
				userInfo.level = AndroidUtils.getJsonInt(json, "level", 1);
				// A missing or zero expiry time gives an empty expires string instead of a
				// formatted date.
				long vip_date = AndroidUtils.getJsonLong(json, "vip_expire_time", 0L);
				if (vip_date == 0){
					userInfo.expires="";
				}else{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					// The seconds value is moved back by 28800 before being converted to
					// milliseconds. For example, 1000000 becomes (1000000 - 28800) * 1000 =
					// 971200000 ms. SimpleDateFormat then renders it in the device's default time
					// zone.
					Date dt = new Date((vip_date - 28800)*1000);
					userInfo.expires = sdf.format(dt);
				}
				// In this block, rate fields default to "-" while totals default to "0". The win,
				// draw and lose counts are kept as strings, whereas the week, month and quarter
				// counts are ints.
				JSONObject paihang = AndroidUtils.getJsonObject(json, "paihang");
				userInfo.week_yinglilv = AndroidUtils.getJsonString(paihang, "week_yinglilv", "-");
				userInfo.month_yinglilv = AndroidUtils.getJsonString(paihang, "month_yinglilv", "-");
				userInfo.quarter_yinglilv = AndroidUtils.getJsonString(paihang, "quarter_yinglilv", "-");
				userInfo.week_shenglv = AndroidUtils.getJsonString(paihang, "week_shenglv", "-");
				userInfo.month_shenglv = AndroidUtils.getJsonString(paihang, "month_shenglv", "-");
				userInfo.quarter_shenglv = AndroidUtils.getJsonString(paihang, "quarter_shenglv", "-");
				userInfo.week_cnt = AndroidUtils.getJsonInt(paihang, "week_cnt", 0);
				userInfo.month_cnt = AndroidUtils.getJsonInt(paihang, "month_cnt", 0);
				userInfo.quarter_cnt = AndroidUtils.getJsonInt(paihang, "quarter_cnt", 0);
				userInfo.total_cnt = AndroidUtils.getJsonString(paihang, "total_cnt", "0");
				userInfo.win_cnt = AndroidUtils.getJsonString(paihang, "win_cnt", "0");
				userInfo.draw_cnt = AndroidUtils.getJsonString(paihang, "draw_cnt", "0");
				userInfo.lose_cnt = AndroidUtils.getJsonString(paihang, "lose_cnt", "0");
				userInfo.total_yinglilv = AndroidUtils.getJsonString(paihang, "total_yinglilv", "0");
				userInfo.total_shenglv = AndroidUtils.getJsonString(paihang, "total_shenglv", "0");
								
				// Six int fields read from "all_paihang", with keys prefixed "zhuanjia_" or
				// "mingdeng_" and covering week, month and quarter.
				JSONObject all_paihang = AndroidUtils.getJsonObject(json,"all_paihang");
				userInfo.zhuanjia_bangdan_zhou = AndroidUtils.getJsonInt(all_paihang,"zhuanjia_week_yinglilv",0);
				userInfo.zhuanjia_bangdan_yue = AndroidUtils.getJsonInt(all_paihang,"zhuanjia_month_yinglilv",0);
				userInfo.zhuanjia_bangdan_ji = AndroidUtils.getJsonInt(all_paihang,"zhuanjia_quarter_yinglilv",0);
				userInfo.mingdeng_bangdan_zhou = AndroidUtils.getJsonInt(all_paihang,"mingdeng_week_yinglilv",0);
				userInfo.mingdeng_bangdan_yue = AndroidUtils.getJsonInt(all_paihang,"mingdeng_month_yinglilv",0);
				userInfo.mingdeng_bangdan_ji = AndroidUtils.getJsonInt(all_paihang,"mingdeng_quarter_yinglilv",0);
				
				// Uses the same keys and defaults as "paihang" but fills the parallel _gunqiu
				// fields.
				JSONObject paihang_inplay = AndroidUtils.getJsonObject(json, "paihang_inplay");
				userInfo.week_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "week_yinglilv", "-");
				userInfo.month_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "month_yinglilv", "-");
				userInfo.quarter_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "quarter_yinglilv", "-");
				userInfo.week_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "week_shenglv", "-");
				userInfo.month_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "month_shenglv", "-");
				userInfo.quarter_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "quarter_shenglv", "-");
				userInfo.week_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay, "week_cnt", 0);
				userInfo.month_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay, "month_cnt", 0);
				userInfo.quarter_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay, "quarter_cnt", 0);
				userInfo.total_cnt_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "total_cnt", "0");
				userInfo.win_cnt_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "win_cnt", "0");
				userInfo.draw_cnt_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "draw_cnt", "0");
				userInfo.lose_cnt_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "lose_cnt", "0");
				userInfo.total_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "total_yinglilv", "0");
				userInfo.total_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "total_shenglv", "0");
				
				// Mirrors the all_paihang block for the _gunqiu fields.
				JSONObject all_paihang_inplay = AndroidUtils.getJsonObject(json,"all_paihang_inplay");
				userInfo.zhuanjia_bangdan_zhou_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"zhuanjia_week_yinglilv",0);
				userInfo.zhuanjia_bangdan_yue_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"zhuanjia_month_yinglilv",0);
				userInfo.zhuanjia_bangdan_ji_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"zhuanjia_quarter_yinglilv",0);
				userInfo.mingdeng_bangdan_zhou_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"mingdeng_week_yinglilv",0);
				userInfo.mingdeng_bangdan_yue_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"mingdeng_month_yinglilv",0);
				userInfo.mingdeng_bangdan_ji_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay,"mingdeng_quarter_yinglilv",0);
				
				// The server key "alipay_username" is stored in alipay_name.
				JSONObject alipay_info = AndroidUtils.getJsonObject(json,"alipay_info");
				userInfo.alipay_account = AndroidUtils.getJsonString(alipay_info, "alipay_account","");
				userInfo.alipay_name = AndroidUtils.getJsonString(alipay_info, "alipay_username","");
				
				// Several notice and push settings default to 1 when absent, unlike the display
				// settings, which default to 0.
				JSONObject setting = AndroidUtils.getJsonObject(json, "settings");
				userInfo.race_sort_by = AndroidUtils.getJsonInt(setting, "race_sort_by", 0);
				userInfo.goal_notice_shengyin = AndroidUtils.getJsonInt(setting, "goal_notice_shengyin", 1);
				userInfo.goal_notice_zhendong = AndroidUtils.getJsonInt(setting, "goal_notice_zhendong", 1);
				userInfo.goal_notice_tanchuang = AndroidUtils.getJsonInt(setting, "goal_notice_tanchuang", 1);
				userInfo.goal_notice_only_faved = AndroidUtils.getJsonInt(setting, "goal_notice_only_faved", 1);
				userInfo.push_on_fav = AndroidUtils.getJsonInt(setting, "push_on_fav", 1);
				userInfo.display_half_handicap = AndroidUtils.getJsonInt(setting, "display_half_handicap", 0);
				userInfo.display_corner_on_timeline = AndroidUtils.getJsonInt(setting, "display_corner_on_timeline", 0);
				// The stored value is one above the server's. For example, a server 0 becomes 1
				// and a missing key also becomes 1.
				userInfo.display_name = AndroidUtils.getJsonInt(setting, "display_name", 0) + 1;
				userInfo.push_on_qiangdui_lose = AndroidUtils.getJsonInt(setting, "push_on_qiangdui_lose", 0);
				userInfo.bk_display_handicap = AndroidUtils.getJsonInt(setting, "bk_display_handicap", 0);
				
				// Runs only on a 200 reply, after every settings field has been parsed. The eleven
				// arguments are positional, so their order must match UserSettings.
				MarketUtils.UserSettings(_context, userInfo.race_sort_by,
						userInfo.goal_notice_shengyin,
						userInfo.goal_notice_zhendong,
						userInfo.goal_notice_tanchuang,
						userInfo.goal_notice_only_faved,
						userInfo.push_on_fav,
						userInfo.display_half_handicap,
						userInfo.display_corner_on_timeline,
						userInfo.display_name,
						userInfo.push_on_qiangdui_lose,
						userInfo.bk_display_handicap);
			} 
		} catch (Exception e) {
			// Catches any exception from parsing, from the getters or from UserSettings. A failure
			// midway can leave userInfo partly filled. The description is always the fixed text
			// "ConnectException", whatever the real cause was.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		// A ResultPacket is returned on every path. On success, no error fields are set here.
		return result;
	}

}
