/*
 * Builds a login request and turns the server's reply into a UserInfo. The constructor appends the
 * login path to the base URL set by RequsetBase. DoBeforeSendData packs user, pass, nonce and a
 * fixed app_type into _requestJson. DoResponseData parses the reply, fills the public userInfo
 * field and passes the account settings to MarketUtils.UserSettings. Callers should check the
 * returned ResultPacket before reading userInfo, because each call replaces userInfo and a failure
 * part-way leaves it only partly filled.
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

public class Request_UserLogin extends RequsetBase {

	/**
	 * Saved so that DoResponseData can pass it to MarketUtils.UserSettings; it is the only later
	 * use of the context in this class.
	 */
	private Context _context = null;
	private String _user;
	private String _pass;
	/**
	 * Goes into the body as a JSON number, not as a string.
	 */
	private long _nonce;

	/**
	 * A fresh UserInfo is assigned at the start of every DoResponseData call, so it holds only the
	 * most recent reply.
	 */
	public UserInfo userInfo;

	public Request_UserLogin(Context Context, String user, String pass,
			long nonce) {
		super(Context);
		_context = Context;
		_user = user;
		_pass = pass;
		_nonce = nonce;

		// Appends to the _url that the super constructor has just set, so it must follow
		// super(Context). The path has no leading slash, so it relies on the base URL ending with
		// one.
		_url += "v3/user/login";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// Rebuilt on every call, so keys from an earlier call never carry over.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("user", _user);
			_requestJson.put("pass", _pass);
			_requestJson.put("nonce", _nonce);
			// app_type is the constant 2 on every login sent by this class.
			_requestJson.put("app_type", 2);
		} catch (Exception e) {
		}
		// If a put throws, the exception is dropped and the object is returned with only the keys
		// put before the failure.
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		// The success path never changes this packet, so a good login returns it with its
		// defaults.
		ResultPacket result = new ResultPacket();
		userInfo = new UserInfo();

		try {
			JSONObject jsonObject = new JSONObject(data);
			// getInt throws if status is missing or not numeric; the catch below then reports code
			// 99 with the text ConnectException.
			int errorCode = jsonObject.getInt("status");

			// Any status other than 200 is a failure: code 99 with the server's error text, or the
			// empty string if the reply has none.
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject,
						"error", ""));
			} else {
				// The last argument of each AndroidUtils getter is its default value: 0 or the
				// empty string for these top-level fields.
				userInfo.userid = AndroidUtils.getJsonInt(jsonObject,
						"user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(jsonObject,
						"username", "");
				userInfo.coin = AndroidUtils.getJsonInt(jsonObject, "coin", 0);
				userInfo.photo = AndroidUtils.getJsonString(jsonObject, "photo",
						"");
				userInfo.is_vip = AndroidUtils.getJsonInt(jsonObject, "is_vip",
						0);
				userInfo.is_qiandao_done = AndroidUtils.getJsonInt(jsonObject,
						"is_qiandao_done", 0);
				userInfo.email = AndroidUtils.getJsonString(jsonObject, "email",
						"");
				userInfo.mobile = AndroidUtils.getJsonString(jsonObject,
						"mobile", "");
				userInfo.username_not_verified = AndroidUtils.getJsonInt(jsonObject,
						"username_not_verified", 0);
				userInfo.has_unread_comment = AndroidUtils.getJsonInt(
						jsonObject, "has_unread_comment", 0);
				userInfo.has_unread_notification = AndroidUtils.getJsonInt(
						jsonObject, "has_unread_notification", 0);
				userInfo.has_unread_site_notification = AndroidUtils.getJsonInt(
						jsonObject, "has_unread_site_notification", 0);
				userInfo.has_unread_comment_at = AndroidUtils.getJsonInt(
						jsonObject, "has_unread_comment_at", 0);
				userInfo.has_unread_pm_message = AndroidUtils.getJsonInt(
						jsonObject, "has_unread_pm_message", 0);
				userInfo.followers_count = AndroidUtils.getJsonInt(jsonObject,
						"followers_count", 0);
				userInfo.following_count = AndroidUtils.getJsonInt(jsonObject,
						"following_count", 0);
				userInfo.subscribe_count = AndroidUtils.getJsonInt(jsonObject,
						"subscribe_count", 0);
				userInfo.jifen = AndroidUtils.getJsonInt(jsonObject, "jifen", 0);
				// These two balances are the only values read as doubles; the other numeric fields
				// are ints.
				userInfo.chongzhi_qiubi = AndroidUtils.getJsonDouble(jsonObject,
						"chongzhi_qiubi", 0);
				userInfo.shouru_qiubi = AndroidUtils.getJsonDouble(jsonObject,
						"shouru_qiubi", 0);
				userInfo.has_undo_task = AndroidUtils.getJsonInt(jsonObject,
						"has_undo_task", 0);
				userInfo.has_new_app_mall = AndroidUtils.getJsonInt(jsonObject,
						"has_new_app_mall", 0);
				userInfo.has_new_top_dongtai = AndroidUtils.getJsonInt(
						jsonObject, "has_new_top_dongtai", 0);
				userInfo.is_username_changed = AndroidUtils.getJsonInt(
						jsonObject, "is_username_changed", 0);
				userInfo.signature = AndroidUtils.getJsonString(jsonObject,
						"signature", "");
				userInfo.is_vip_give_jifen = AndroidUtils.getJsonInt(
						jsonObject, "is_vip_give_jifen", 0);
				userInfo.is_cai = AndroidUtils.getJsonInt(jsonObject, "is_cai",
						0);
				userInfo.is_banzhu = AndroidUtils.getJsonInt(jsonObject,
						"is_banzhu", 0);
				userInfo.caipiao_image = AndroidUtils.getJsonString(jsonObject,
						"caipiao_image", "");
				// level defaults to 1, not 0 like the other ints.
				userInfo.level = AndroidUtils.getJsonInt(jsonObject, "level", 1);

				// A value of 0 means there is no expiry date and leaves expires as the empty
				// string.
				long time = AndroidUtils.getJsonLong(jsonObject,
						"vip_expire_time", 0);
				if (time == 0) {
					userInfo.expires = "";
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					// Subtracts 28800 seconds, which is eight hours, and then scales seconds to
					// milliseconds. For example, 32400 becomes (32400 - 28800) * 1000 = 3600000
					// ms. The formatter then shows that instant in the device's default time zone.
					Date dt = new Date((time - 28800) * 1000); // eastern eight
					userInfo.expires = sdf.format(dt);
				}

				// Unlike the other nested objects, access is read with getJSONObject, which throws
				// if the key is missing. The catch then marks the whole login as failed even
				// though status was 200, and userInfo keeps the fields already set.
				JSONObject access = jsonObject.getJSONObject("access");
				userInfo.token = AndroidUtils.getJsonString(access, "token", "");
				userInfo.secret = AndroidUtils.getJsonString(access, "secret",
						"");

				// 战绩
				JSONObject paihang = AndroidUtils.getJsonObject(jsonObject,
						"paihang");
				// The period rate and win strings default to "-", while the total_* strings below
				// default to "0".
				userInfo.week_yinglilv = AndroidUtils.getJsonString(paihang,
						"week_yinglilv", "-");
				userInfo.month_yinglilv = AndroidUtils.getJsonString(paihang,
						"month_yinglilv", "-");
				userInfo.quarter_yinglilv = AndroidUtils.getJsonString(paihang,
						"quarter_yinglilv", "-");
				userInfo.week_shenglv = AndroidUtils.getJsonString(paihang,
						"week_shenglv", "-");
				userInfo.month_shenglv = AndroidUtils.getJsonString(paihang,
						"month_shenglv", "-");
				userInfo.quarter_shenglv = AndroidUtils.getJsonString(paihang,
						"quarter_shenglv", "-");
				// The period counts are read as ints, but the totals that follow are kept as
				// strings.
				userInfo.week_cnt = AndroidUtils.getJsonInt(paihang,
						"week_cnt", 0);
				userInfo.month_cnt = AndroidUtils.getJsonInt(paihang,
						"month_cnt", 0);
				userInfo.quarter_cnt = AndroidUtils.getJsonInt(paihang,
						"quarter_cnt", 0);

				userInfo.total_cnt = AndroidUtils.getJsonString(paihang,
						"total_cnt", "0");
				userInfo.win_cnt = AndroidUtils.getJsonString(paihang,
						"win_cnt", "0");
				userInfo.draw_cnt = AndroidUtils.getJsonString(paihang,
						"draw_cnt", "0");
				userInfo.lose_cnt = AndroidUtils.getJsonString(paihang,
						"lose_cnt", "0");
				userInfo.total_yinglilv = AndroidUtils.getJsonString(paihang,
						"total_yinglilv", "0");
				userInfo.total_shenglv = AndroidUtils.getJsonString(paihang,
						"total_shenglv", "0");

				JSONObject all_paihang = AndroidUtils.getJsonObject(jsonObject,
						"all_paihang");
				// The keys ending in _yinglilv are stored in the differently named *_bangdan_*
				// fields as ints with default 0. Search by the JSON key when tracing a value.
				userInfo.zhuanjia_bangdan_zhou = AndroidUtils.getJsonInt(
						all_paihang, "zhuanjia_week_yinglilv", 0);
				userInfo.zhuanjia_bangdan_yue = AndroidUtils.getJsonInt(
						all_paihang, "zhuanjia_month_yinglilv", 0);
				userInfo.zhuanjia_bangdan_ji = AndroidUtils.getJsonInt(
						all_paihang, "zhuanjia_quarter_yinglilv", 0);
				userInfo.mingdeng_bangdan_zhou = AndroidUtils.getJsonInt(
						all_paihang, "mingdeng_week_yinglilv", 0);
				userInfo.mingdeng_bangdan_yue = AndroidUtils.getJsonInt(
						all_paihang, "mingdeng_month_yinglilv", 0);
				userInfo.mingdeng_bangdan_ji = AndroidUtils.getJsonInt(
						all_paihang, "mingdeng_quarter_yinglilv", 0);
				// end 战绩

				// 滚球战绩
				JSONObject paihang_inplay = AndroidUtils.getJsonObject(
						jsonObject, "paihang_inplay");
				// Reads the same keys as the paihang block, but from paihang_inplay and into the
				// _gunqiu fields. A key changed in one block has to be changed in the other as
				// well.
				userInfo.week_yinglilv_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "week_yinglilv", "-");
				userInfo.month_yinglilv_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "month_yinglilv", "-");
				userInfo.quarter_yinglilv_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "quarter_yinglilv", "-");
				userInfo.week_shenglv_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "week_shenglv", "-");
				userInfo.month_shenglv_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "month_shenglv", "-");
				userInfo.quarter_shenglv_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "quarter_shenglv", "-");
				userInfo.week_cnt_gunqiu = AndroidUtils.getJsonInt(
						paihang_inplay, "week_cnt", 0);
				userInfo.month_cnt_gunqiu = AndroidUtils.getJsonInt(
						paihang_inplay, "month_cnt", 0);
				userInfo.quarter_cnt_gunqiu = AndroidUtils.getJsonInt(
						paihang_inplay, "quarter_cnt", 0);

				userInfo.total_cnt_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "total_cnt", "0");
				userInfo.win_cnt_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "win_cnt", "0");
				userInfo.draw_cnt_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "draw_cnt", "0");
				userInfo.lose_cnt_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "lose_cnt", "0");
				userInfo.total_yinglilv_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "total_yinglilv", "0");
				userInfo.total_shenglv_gunqiu = AndroidUtils.getJsonString(
						paihang_inplay, "total_shenglv", "0");

				JSONObject all_paihang_inplay = AndroidUtils.getJsonObject(
						jsonObject, "all_paihang_inplay");
				// Mirrors the all_paihang mapping field for field, with the _gunqiu suffix on
				// every target.
				userInfo.zhuanjia_bangdan_zhou_gunqiu = AndroidUtils
						.getJsonInt(all_paihang_inplay,
								"zhuanjia_week_yinglilv", 0);
				userInfo.zhuanjia_bangdan_yue_gunqiu = AndroidUtils.getJsonInt(
						all_paihang_inplay, "zhuanjia_month_yinglilv", 0);
				userInfo.zhuanjia_bangdan_ji_gunqiu = AndroidUtils.getJsonInt(
						all_paihang_inplay, "zhuanjia_quarter_yinglilv", 0);
				userInfo.mingdeng_bangdan_zhou_gunqiu = AndroidUtils.getJsonInt(
						all_paihang_inplay, "mingdeng_week_yinglilv", 0);
				userInfo.mingdeng_bangdan_yue_gunqiu = AndroidUtils.getJsonInt(
						all_paihang_inplay, "mingdeng_month_yinglilv", 0);
				userInfo.mingdeng_bangdan_ji_gunqiu = AndroidUtils.getJsonInt(
						all_paihang_inplay, "mingdeng_quarter_yinglilv", 0);
				// end 滚球战绩

				// 支付宝
				JSONObject alipay_info = AndroidUtils.getJsonObject(jsonObject,
						"alipay_info");
				// The alipay object's username key fills alipay_name, not the account username.
				userInfo.alipay_account = AndroidUtils.getJsonString(
						alipay_info, "account", "");
				userInfo.alipay_name = AndroidUtils.getJsonString(alipay_info,
						"username", "");
				// end 支付宝

				// 设置
				JSONObject settings = AndroidUtils.getJsonObject(jsonObject,
						"settings");
				// The settings defaults differ by key: race_sort_by and the display and bk fields
				// default to 0, while the goal notices, push_on_fav and only_faved default to 1.
				userInfo.race_sort_by = AndroidUtils.getJsonInt(settings,
						"race_sort_by", 0);
				userInfo.goal_notice_shengyin = AndroidUtils.getJsonInt(
						settings, "goal_notice_shengyin", 1);
				userInfo.goal_notice_zhendong = AndroidUtils.getJsonInt(
						settings, "goal_notice_zhendong", 1);
				userInfo.goal_notice_tanchuang = AndroidUtils.getJsonInt(
						settings, "goal_notice_tanchuang", 1);
				userInfo.goal_notice_only_faved = AndroidUtils.getJsonInt(
						settings, "goal_notice_only_faved", 1);
				userInfo.push_on_fav = AndroidUtils.getJsonInt(settings,
						"push_on_fav", 1);
				userInfo.display_half_handicap = AndroidUtils.getJsonInt(
						settings, "display_half_handicap", 0);
				userInfo.display_corner_on_timeline = AndroidUtils.getJsonInt(
						settings, "display_corner_on_timeline", 0);
				// Stored one higher than the server value, so 0 becomes 1 and 2 becomes 3. A
				// missing key also gives 1.
				userInfo.display_name = AndroidUtils.getJsonInt(settings,
						"display_name", 0) + 1;
				userInfo.push_on_qiangdui_lose = AndroidUtils.getJsonInt(
						settings, "push_on_qiangdui_lose", 0);
				userInfo.bk_display_handicap = AndroidUtils.getJsonInt(settings,
						"bk_display_handicap", 0);

				// Reached only after a 200 status and after every earlier read has succeeded. It
				// passes the context saved in the constructor together with the values just
				// parsed, with display_name already shifted by one.
				MarketUtils.UserSettings(_context, userInfo.race_sort_by,
						userInfo.goal_notice_shengyin,
						userInfo.goal_notice_zhendong,
						userInfo.goal_notice_tanchuang,
						userInfo.goal_notice_only_faved, userInfo.push_on_fav,
						userInfo.display_half_handicap,
						userInfo.display_corner_on_timeline,
						userInfo.display_name, userInfo.push_on_qiangdui_lose,
						userInfo.bk_display_handicap);
				// end 设置
			}
		} catch (Exception ex) {
			// Invalid JSON, a missing status or access object, and any exception thrown inside
			// UserSettings all end here with code 99 and the text ConnectException.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
