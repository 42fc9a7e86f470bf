/*
 * Turns server values into display text and filter groups (error codes, relative times, period
 * names, handicap buckets, ranking labels), stores and clears the signed-in user's data in
 * SharedPreferences, and builds the race, quiz and picture views used in feeds. The handicap
 * helpers build on each other: JiSuanPankou turns handicap text into a number, CheckPankou and the
 * bucket functions go through it, and GetJingCaiContentByType uses CheckPankou. The ad helpers
 * work as a pair: GetRealityShowAd picks the ads that fit rowCount data rows, and GetbeforeAdCount
 * maps a list position back to a data index for that same ad list. User data goes in through
 * SaveUserInfo_Login or SaveUserInfo and out through ClearUserInfo. The only shared state is the
 * error table, which is written only in its static block.
 */
package com.jalvevik.dslanqiu.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.Activity_DefaultWeb;
import com.jalvevik.dslanqiu.Activity_RaceInfo_New_L;
import com.jalvevik.dslanqiu.Activity_ShowPicture;
import com.jalvevik.dslanqiu.Activity_ZhuanTi_Detail;
import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.PushMsgInfo;
import com.jalvevik.dslanqiu.model.RealLiveInfo_L;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/**
 * 公共工具方法：文字与时间格式、盘口计算、用户信息保存、广告、分享、网络、加密、gunzip、绘制比赛/竞猜卡片。
 * 全部为静态方法。
 */
public final class MarketUtils {

	/**
	 * Private so the class, which has only static members, cannot be instantiated.
	 */
	private MarketUtils() {
	}

	// ------------------------------------------------------------------ 加密

	/**
	 * 注册、重置/修改密码、绑定时发送的密码：UTF-8 字节的 Base64（NO_WRAP），由服务端解码。
	 */
	public static String encrypt(String password) throws Exception {
		// NO_WRAP leaves out the line breaks the default flags insert every 76 characters and the
		// trailing newline, so the value goes into a single request field unchanged.
		return Base64.encodeToString(password.getBytes("UTF-8"), Base64.NO_WRAP);
	}

	/**
	 * 32 位小写十六进制 MD5，例如抢红包的 sec = Bit32(hongbao_id + "ds")。
	 */
	public static String Bit32(String s) {
		return MD5.getMD5(s);
	}

	/**
	 * 解压 gzip 数据为 UTF-8 文本；不是 gzip 数据（或解压失败）时返回 ""，从不返回 null。
	 */
	public static String gunzip(byte[] data) {
		// Null input, input shorter than two bytes and input not starting with the gzip magic
		// number all return "" at once, before GZIPInputStream is opened and could throw.
		if (data == null || data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
			return "";
		}
		try {
			GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			// Copies in 1 KB chunks until read returns -1; truncated or corrupt data raises an
			// IOException here, which ends in the "" branch.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// All bytes are decoded at once after decompression, so a multi-byte UTF-8 character
			// split across two chunks is still read correctly.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	// ------------------------------------------------------------------ 设备与网络

	/**
	 * 当前有已连接的网络时返回 true。
	 */
	public static boolean checkNetWorkStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when no network is up, and a missing service is guarded
		// too, so both cases give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 当前网络类型："TYPE_WIFI"、"TYPE_MOBILE"，没有网络或其他类型时为 ""。
	 */
	public static String checkNetworkConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "";
		}
		// Only Wi-Fi and mobile are named; any other connected type, such as Ethernet, falls
		// through to "".
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "TYPE_WIFI";
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return "TYPE_MOBILE";
		}
		return "";
	}

	/**
	 * 客户端版本名（manifest 的 versionName，例如 "1.0.0"），取不到时为 ""。
	 */
	public static String GetClientVersion(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// versionName is optional in the manifest, so a null becomes "" just like the
			// not-found case.
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 请求头 X-APP-DEVICE 用的设备标识（ANDROID_ID），取不到时为 ""。
	 */
	public static String getTelImei(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null from Settings becomes "", so the caller never gets null.
		return id == null ? "" : id;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 5 dp
		// at density 1.5 is 7.5 + 0.5 = 8 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 推送提醒时震动 0.5 秒。
	 */
	public static void LocalVibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			// One 500 ms pulse; when no vibrator service is returned nothing happens.
			vibrator.vibrate(500);
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Only the lookup matters: getPackageInfo throws NameNotFoundException for an absent
			// package, which becomes false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 按包名启动另一个应用的启动页；没有启动页时什么也不做。
	 */
	public static void doStartApplicationWithPackageName(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// NEW_TASK is needed when context is not an Activity, such as an application context,
			// where startActivity without it throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 读取本地图片用于上传，长边缩小到不超过 1024 像素；读不到时返回 1x1 的空图，不返回 null。
	 */
	public static Bitmap decodeBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the size: with inJustDecodeBounds no pixels are allocated and
		// outWidth/outHeight are filled in, or left at -1 when the file cannot be read.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample until the long side divided by it is at most 1024: a 4000x3000 photo
		// goes 4000, 2000, 1000 and decodes with sample 4 at about 1000x750. For an unreadable
		// file the sizes are -1, the loop never runs and the second decode fails as well.
		while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// A 1x1 blank bitmap on failure lets callers compress or upload without a null check.
		return bitmap != null ? bitmap : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	}

	// ------------------------------------------------------------------ 文字

	private static final HashMap<String, String> ERROR_MESSAGES = new HashMap<String, String>();
	static {
		// Keys are matched exactly and case-sensitively against the text passed to
		// GetErrorMessageByErrorCode; several keys share one message, such as INVALID_TOKEN and
		// TOKEN_INVALID.
		ERROR_MESSAGES.put("ConnectException", "连接失败，请检查网络是否正常");
		ERROR_MESSAGES.put("Network interrupt", "网络连接中断，请检查网络设置");
		ERROR_MESSAGES.put("SERVER_ERROR", "服务器繁忙，请稍后再试");
		ERROR_MESSAGES.put("INVALID_PARAMS", "参数错误");
		ERROR_MESSAGES.put("NOT_FOUND", "内容不存在或已被删除");
		ERROR_MESSAGES.put("INVALID_TOKEN", "登录已失效，请重新登录");
		ERROR_MESSAGES.put("TOKEN_INVALID", "登录已失效，请重新登录");
		ERROR_MESSAGES.put("TOKEN_EXPIRED", "登录已过期，请重新登录");
		ERROR_MESSAGES.put("USER_BANNED", "您的账号已被封禁");
		ERROR_MESSAGES.put("NOT_LOGGED_IN", "请先登录");
		ERROR_MESSAGES.put("LOGIN_FAILED", "用户名或密码错误");
		ERROR_MESSAGES.put("WRONG_PASSWORD", "密码错误");
		ERROR_MESSAGES.put("PASSWORD_EMPTY", "密码不能为空");
		ERROR_MESSAGES.put("USER_NOT_FOUND", "用户不存在");
		ERROR_MESSAGES.put("USERNAME_EMPTY", "用户名不能为空");
		ERROR_MESSAGES.put("USERNAME_EXISTS", "用户名已存在");
		ERROR_MESSAGES.put("USERNAME_CHANGED_ALREADY", "用户名已经修改过了");
		ERROR_MESSAGES.put("INVALID_CODE", "验证码错误");
		ERROR_MESSAGES.put("MOBILE_EMPTY", "手机号不能为空");
		ERROR_MESSAGES.put("MOBILE_EXISTS", "该手机号已被注册");
		ERROR_MESSAGES.put("MOBILE_ALREADY_BOUND", "已经绑定过手机号");
		ERROR_MESSAGES.put("EMAIL_EMPTY", "邮箱不能为空");
		ERROR_MESSAGES.put("EMAIL_EXISTS", "该邮箱已被使用");
		ERROR_MESSAGES.put("PHOTO_EMPTY", "请选择头像图片");
		ERROR_MESSAGES.put("ACCOUNT_NOT_CONNECTED", "该账号尚未绑定");
		ERROR_MESSAGES.put("ACCOUNT_ALREADY_CONNECTED", "该第三方账号已绑定其他用户");
		ERROR_MESSAGES.put("NOT_ENOUGH_QIUBI", "球币不足，请先充值");
		ERROR_MESSAGES.put("JINGCAI_NOT_ENOUGH_QIUBI", "球币不足，请先充值");
		ERROR_MESSAGES.put("NOT_ENOUGH_SHOURU_QIUBI", "可提现的球币不足");
		ERROR_MESSAGES.put("TIXIAN_MIN_100", "提现金额不能少于100球币");
		ERROR_MESSAGES.put("ALIPAY_EMPTY", "支付宝账号不能为空");
		ERROR_MESSAGES.put("ALIPAY_NOT_BOUND", "请先绑定支付宝账号");
		ERROR_MESSAGES.put("JINGCAI_DATA_CHANGED", "盘口已变化，请重新选择");
		ERROR_MESSAGES.put("JINGCAI_DATA_SUSPENDED", "盘口已暂停，请稍后再试");
		ERROR_MESSAGES.put("RACE_DELETED", "该比赛已被删除");
		ERROR_MESSAGES.put("QIANDAO_DONE", "今天已经签到过了");
		ERROR_MESSAGES.put("CANNOT_FOLLOW_SELF", "不能关注自己");
		ERROR_MESSAGES.put("CANNOT_BLOCK_SELF", "不能屏蔽自己");
		ERROR_MESSAGES.put("CANNOT_SUBSCRIBE_SELF", "不能订阅自己");
		ERROR_MESSAGES.put("CANNOT_MESSAGE_SELF", "不能给自己发私信");
		ERROR_MESSAGES.put("PM_BLOCKED", "对方已将你屏蔽，无法发送私信");
		ERROR_MESSAGES.put("MESSAGE_EMPTY", "私信内容不能为空");
		ERROR_MESSAGES.put("CONTENT_EMPTY", "内容不能为空");
		ERROR_MESSAGES.put("TITLE_TOO_LONG", "标题过长");
		ERROR_MESSAGES.put("COMMENT_EMPTY", "评论内容不能为空");
		ERROR_MESSAGES.put("COMMENT_TOO_LONG", "评论内容过长");
		ERROR_MESSAGES.put("COMMENT_CLOSED", "该动态已关闭评论");
		ERROR_MESSAGES.put("COMMENT_NOT_FOUND", "评论不存在或已被删除");
		ERROR_MESSAGES.put("DONGTAI_NOT_FOUND", "动态不存在或已被删除");
		ERROR_MESSAGES.put("NOT_OWNER", "只能操作自己发布的内容");
		ERROR_MESSAGES.put("NOT_BANZHU", "只有版主可以进行此操作");
		ERROR_MESSAGES.put("PHOTO_INVALID", "图片格式不正确");
		ERROR_MESSAGES.put("RACE_NOT_FOUND", "比赛不存在");
		ERROR_MESSAGES.put("LEAGUE_NOT_FOUND", "赛事不存在");
		ERROR_MESSAGES.put("JINGCAI_NOT_FOUND", "竞猜不存在");
		ERROR_MESSAGES.put("JINGCAI_TYPE_INVALID", "竞猜类型不正确");
		ERROR_MESSAGES.put("TYPE_INVALID", "类型不正确");
		ERROR_MESSAGES.put("PEILV_TOO_LOW", "赔率过低，不能发布");
		ERROR_MESSAGES.put("YAZHU_OUT_OF_RANGE", "押注积分超出范围");
		ERROR_MESSAGES.put("REASON_EMPTY", "请填写分析理由");
		ERROR_MESSAGES.put("REASON_TOO_LONG", "分析理由不能超过1000字");
		ERROR_MESSAGES.put("SHOUFEI_INVALID", "收费金额不正确");
		ERROR_MESSAGES.put("CANNOT_SHOUFEI", "你还不能发布收费竞猜");
		ERROR_MESSAGES.put("FEE_MISMATCH", "支付金额与订单不符");
		ERROR_MESSAGES.put("TUAN_QI_NOT_FOUND", "专家团期数不存在");
		ERROR_MESSAGES.put("HONGBAO_NOT_FOUND", "红包不存在");
		ERROR_MESSAGES.put("HONGBAO_DISABLED", "这场比赛现在不能发红包");
		ERROR_MESSAGES.put("AMOUNT_INVALID", "金额不正确");
		ERROR_MESSAGES.put("AMOUNT_OUT_OF_RANGE", "金额超出范围");
		ERROR_MESSAGES.put("QTY_TOO_LARGE", "红包个数过多");
		ERROR_MESSAGES.put("NOT_ENOUGH_JIFEN", "积分不足");
		ERROR_MESSAGES.put("CANNOT_EXCHANGE_VIP", "积分不足，不能兑换VIP");
		ERROR_MESSAGES.put("PRODUCT_NOT_FOUND", "商品不存在");
		ERROR_MESSAGES.put("ORDER_NOT_FOUND", "订单不存在");
		ERROR_MESSAGES.put("NOT_PAID", "订单尚未支付");
	}

	/**
	 * 把服务端的错误码转成提示文字；不认识的内容原样返回（调用方据此判断是否改用通用提示）。
	 */
	public static String GetErrorMessageByErrorCode(String code) {
		// HashMap.get accepts null, so a null code finds no entry and null comes back as the code
		// itself.
		String message = ERROR_MESSAGES.get(code);
		return message != null ? message : code;
	}

	/**
	 * 长度：中文（及其他非 ASCII 字符）算 2，其余算 1，例如 "ab中" 为 4。
	 */
	public static int GetStringLength(String str) {
		int length = 0;
		for (int i = 0; i < str.length(); i++) {
			// Counts UTF-16 chars, so a character outside the basic plane such as an emoji is two
			// chars and counts 4; "ab中" is 1 + 1 + 2 = 4.
			length += str.charAt(i) < 128 ? 1 : 2;
		}
		return length;
	}

	/**
	 * 用户名：只能是中文和 A-Za-z0-9，长度 4-16（中文算 2 个长度）。
	 */
	public static boolean CheckUserName(String username) {
		// The pattern allows only the common CJK ideograph range plus ASCII letters and digits, so
		// a space, underscore or punctuation fails before the length is checked; username must not
		// be null.
		if (!username.matches("[\\u4e00-\\u9fa5A-Za-z0-9]+")) {
			return false;
		}
		int length = GetStringLength(username);
		// Uses the weighted length: "ab中" (4) passes, "abc" (3) fails, eight Chinese characters
		// (16) pass and nine (18) fail.
		return length >= 4 && length <= 16;
	}

	public static boolean isContainsChinese(String str) {
		// Null gives false; matches must cover the whole string, hence .* on both sides.
		return str != null && str.matches(".*[\\u4e00-\\u9fa5].*");
	}

	/**
	 * 正文交给 Html.fromHtml 前的处理：换行转为 &lt;br&gt;，已有的标签（@用户的 font、链接）保持不变。
	 */
	public static String FormatString(String str) {
		// \r\n is replaced first so a CRLF break becomes one <br>; in the other order a stray \r
		// would stay in front of each <br>.
		return str.replace("\r\n", "<br>").replace("\n", "<br>");
	}

	/**
	 * 过长的队名截断为前 8 个字加 "..."。
	 */
	public static String InterceptString(String str) {
		// Counts chars, not the weighted length of GetStringLength, so eight Chinese characters
		// and eight letters both pass unchanged; null is returned as is.
		if (str == null || str.length() <= 8) {
			return str;
		}
		return str.substring(0, 8) + "...";
	}

	/**
	 * 版本比较：服务端版本比本地新时返回 true。都带点时逐段比较（"1.2.0" &lt; "1.10.0"），
	 * 否则去掉点后按数字比较（"100" &lt; "1.0.1"）。
	 */
	public static boolean CompareString(String localVersion, String serverVersion) {
		if (localVersion == null || serverVersion == null) {
			return false;
		}
		try {
			// Segment mode needs a dot in both strings; segments compare as numbers, so "1.10.0"
			// is newer than "1.2.0", and a missing segment counts as 0, so "1.2" equals "1.2.0"
			// and gives false.
			if (localVersion.contains(".") && serverVersion.contains(".")) {
				String[] l = localVersion.split("\\.");
				String[] s = serverVersion.split("\\.");
				for (int i = 0; i < Math.max(l.length, s.length); i++) {
					long lv = i < l.length ? Long.parseLong(l[i].trim()) : 0;
					long sv = i < s.length ? Long.parseLong(s[i].trim()) : 0;
					if (lv != sv) {
						return sv > lv;
					}
				}
				return false;
			}
			// Without dots on both sides the dots are removed and the rest compared as one number:
			// server "1.0.1" becomes 101 against local 100, so true.
			return Long.parseLong(serverVersion.replace(".", "").trim()) > Long
					.parseLong(localVersion.replace(".", "").trim());
		} catch (NumberFormatException e) {
			// Only when some part is not a number does plain String order decide, so server "1.0b"
			// counts as newer than local "1.0a".
			return serverVersion.compareTo(localVersion) > 0;
		}
	}

	// ------------------------------------------------------------------ 时间

	/**
	 * 两个时间之差（end - begin），单位 "d" 天、"h" 小时、"mi" 分钟、"s" 秒，其他为毫秒。
	 */
	public static long dateDiff(String unit, Calendar begin, Calendar end) {
		// Integer division truncates toward zero: 119 seconds in "mi" is 1 and -119 seconds is -1;
		// an unknown unit returns the raw milliseconds.
		long ms = end.getTimeInMillis() - begin.getTimeInMillis();
		if ("d".equals(unit)) {
			return ms / (24 * 60 * 60 * 1000);
		} else if ("h".equals(unit)) {
			return ms / (60 * 60 * 1000);
		} else if ("mi".equals(unit)) {
			return ms / (60 * 1000);
		} else if ("s".equals(unit)) {
			return ms / 1000;
		}
		return ms;
	}

	/**
	 * "yyyy/MM/dd HH:mm:ss" 转为相对时间：刚刚、N分钟前、今天 HH:mm、昨天 HH:mm、MM/dd HH:mm，
	 * 不是今年的为 yyyy/MM/dd HH:mm；解析不了时原样返回。
	 */
	public static String CompareDate(String time) {
		Date date;
		try {
			// A new formatter per call, in the default time zone; text in any other form, or null,
			// lands in the catch and is shown unchanged.
			date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(time);
		} catch (Exception e) {
			return time;
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		long minutes = dateDiff("mi", then, now);
		// Under a minute is 刚刚 and under an hour counts minutes (90 seconds ago is 1分钟前); a future
		// time gives negative minutes, skips both and is handled by the day rules below.
		if (minutes >= 0 && minutes < 1) {
			return "刚刚";
		} else if (minutes >= 0 && minutes < 60) {
			return minutes + "分钟前";
		}
		String hm = new SimpleDateFormat("HH:mm").format(date);
		if (isSameDay(then, now)) {
			return "今天 " + hm;
		}
		// Yesterday is now minus one calendar day through Calendar.add, which rolls across month
		// and year ends, so the comparison still holds on the first day of a month or year.
		Calendar yesterday = (Calendar) now.clone();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		if (isSameDay(then, yesterday)) {
			return "昨天 " + hm;
		}
		if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM/dd HH:mm").format(date);
		}
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date);
	}

	private static boolean isSameDay(Calendar a, Calendar b) {
		// Year plus day-of-year identifies one calendar day; both Calendars use the default time
		// zone.
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * "yyyyMMdd" 是今天时返回 true（赛程日期条显示"今日"）。
	 */
	public static boolean CompareDate_1(String yyyyMMdd) {
		// Plain string equality, so the argument must be exactly the eight-digit form the
		// formatter produces; any other form never matches.
		return new SimpleDateFormat("yyyyMMdd").format(new Date()).equals(yyyyMMdd);
	}

	/**
	 * 比赛时钟的分或秒，补足两位：5 为 "05"，负数为 "00"。
	 */
	public static String FormatLanQiuTime(int value) {
		// Negative clock values are clamped to 0; values of 100 or more are not cut, so 123 stays
		// "123".
		if (value < 0) {
			value = 0;
		}
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/**
	 * 当前节的名称：status_ml 为 2 时分上/下半场，为 4 时分第一到第四节；超出的为"加时"，0 及以下为 ""。
	 */
	private static String GetJieShu(int status_ml, int status_md) {
		// Period 0 or below means not started and gives "".
		if (status_md <= 0) {
			return "";
		}
		// Any status_ml other than 2 is read as four quarters, and a period past the last one is
		// overtime: (2, 3) and (4, 5) both give 加时.
		if (status_ml == 2) {
			return status_md == 1 ? "上半场" : status_md == 2 ? "下半场" : "加时";
		}
		String[] names = { "第一节", "第二节", "第三节", "第四节" };
		return status_md <= 4 ? names[status_md - 1] : "加时";
	}

	/**
	 * 比赛筛选的时间分组：1 未开赛，2-5 第一到第四节，6 加时，7 上半场，8 下半场。
	 */
	public static String JiSuanShiJian_LQ(String status, int status_ml, int status_md) {
		// Not started wins over every other field: status "未" gives "1" even when status_md is
		// positive.
		if ("未".equals(status) || status_md <= 0) {
			return "1";
		}
		if (status_ml == 2) {
			// Halves map to 7 and 8, and any later period shares the overtime group 6 with
			// quarters.
			return status_md == 1 ? "7" : status_md == 2 ? "8" : "6";
		}
		return JiSuanShiJian_L(status_md);
	}

	/**
	 * 只按 status_md 分组（按节计）：0 及以下为 "1"（未开赛），1-4 为 "2"-"5"，更大的为 "6"（加时）。
	 */
	public static String JiSuanShiJian_L(int status_md) {
		if (status_md <= 0) {
			return "1";
		}
		// Quarter n maps to n + 1, so 3 gives "4"; periods 5 and up all give "6".
		return status_md <= 4 ? String.valueOf(status_md + 1) : "6";
	}

	/**
	 * 三合一走势的时间列：节名加本节已过的 分:秒，例如 (4, 2, 330) 为 "第二节 05:30"。
	 */
	public static String GetLQSanHeYiTime(int status_ml, int time_slot, int passed_sec) {
		// Division and remainder split the seconds: 330 is 5 minutes and 30 seconds. With
		// time_slot 0 or below the period name is "" and the text starts with a space.
		return GetJieShu(status_ml, time_slot) + " " + FormatLanQiuTime(passed_sec / 60) + ":"
				+ FormatLanQiuTime(passed_sec % 60);
	}

	/**
	 * 评论时的比赛状态与比分，例如 ("F-12", "1:0,3") 为 "上半场12' 1:0"，("x-全", "98:95") 为 "赛后 98:95"。
	 */
	public static String GetCommentTime(String race_status, String race_score) {
		String text = race_status;
		// Only a status with exactly one dash is translated; any other text is shown unchanged.
		// race_status must not be null.
		String[] statusArr = race_status.split("-");
		if (statusArr.length == 2) {
			String second = statusArr[1].trim();
			// The second part is checked first: 未, 半 and 全 win over the first part, so "F-全" is
			// 赛后; only then does an F or S first part add the minute.
			if (second.equals("未")) {
				text = "赛前";
			} else if (second.equals("半")) {
				text = "中场";
			} else if (second.equals("全")) {
				text = "赛后";
			} else if (statusArr[0].trim().equals("F")) {
				text = "上半场" + second + "'";
			} else if (statusArr[0].trim().equals("S")) {
				text = "下半场" + second + "'";
			}
		}
		// Only the part before the first comma is the score, so "1:0,3" gives "1:0"; a null or
		// empty score leaves the status without a trailing space.
		String score = race_score == null ? "" : race_score.split(",")[0].trim();
		return score.equals("") ? text : text + " " + score;
	}

	// ------------------------------------------------------------------ 盘口

	/**
	 * 盘口文字转为数字文字，"+" 去掉，"a/b" 取平均，例如 "-1.75" 为 "-1.75"、"200/200.5" 为 "200.25"；
	 * 不是数字时为 "0"。
	 */
	public static String JiSuanPankou(String pankou) {
		try {
			// The plus sign is dropped before splitting, so "+3.5" reads as 3.5.
			String[] parts = pankou.replace("+", "").trim().split("/");
			if (parts.length == 2) {
				double a = Double.parseDouble(parts[0]);
				double b = Double.parseDouble(parts[1]);
				// "-1.5/2" 表示 -1.5 与 -2 的平均
				if (a < 0 && b > 0) {
					b = -b;
				}
				// Averages the two halves: "-1.5/2" gives (-1.5 + -2) / 2 = -1.75 and "200/200.5"
				// gives 200.25.
				return String.valueOf((a + b) / 2);
			}
			// A single value comes back in Double text form, so "3" gives "3.0"; with three or
			// more slash parts only the first is used.
			return String.valueOf(Double.parseDouble(parts[0]));
		} catch (Exception e) {
			// Any text that is not a number, including null, gives "0".
			return "0";
		}
	}

	/**
	 * 由主队盘口得到客队一方的盘口：符号取反，例如 "-5.5" 为 "+5.5"、"3.5" 为 "-3.5"；"0"、""、"-" 不变。
	 */
	public static String CheckPankou(String pankou) {
		if (pankou == null) {
			return "";
		}
		String p = pankou.trim();
		if (p.equals("") || p.equals("-")) {
			return p;
		}
		try {
			// Level lines keep their text; because JiSuanPankou returns "0" for text it cannot
			// read, such text also comes back unchanged, so "abc" stays "abc".
			if (Double.parseDouble(JiSuanPankou(p)) == 0) {
				return p;
			}
		} catch (NumberFormatException e) {
			return p;
		}
		// Flips the sign on the text itself, keeping its digits and any slash: "-1.5/2" becomes
		// "+1.5/2", and unsigned "3.5" becomes "-3.5".
		if (p.startsWith("-")) {
			return "+" + p.substring(1);
		} else if (p.startsWith("+")) {
			return "-" + p.substring(1);
		}
		return "-" + p;
	}

	private static boolean isNoPankou(String pankou) {
		// Only the part before any slash must be a number: "-1.5/2" counts as a handicap, while
		// "-" and blank text do not.
		if (pankou == null || pankou.trim().equals("") || pankou.trim().equals("-")) {
			return true;
		}
		try {
			Double.parseDouble(pankou.replace("+", "").split("/")[0].trim());
			return false;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	/**
	 * 让分盘口的筛选分组（整数文字，每 5 分一组）：主让为负、客让为正、平手为 "0"，没有盘口为 "-"。
	 * 例如 "-5.5" 为 "-2"（主让5-10分），"-5" 为 "-1"，"3.5" 为 "1"（客让0-5分）。
	 */
	public static String JiSuanLanQiuRangFenPanKou(String hrf) {
		if (isNoPankou(hrf)) {
			return "-";
		}
		double v = Double.parseDouble(JiSuanPankou(hrf));
		// Only an exact zero is level; 0.5 already falls into group 1.
		if (v == 0) {
			return "0";
		}
		// ceil(|v| / 5) makes each group cover (5k-5, 5k]: -5.5 gives ceil(1.1) = 2 so "-2", -5
		// gives exactly 1 so "-1", 3.5 gives ceil(0.7) = 1 so "1". A slash line like "-1.5/2" is
		// grouped by its average -1.75, giving "-1".
		int k = (int) Math.ceil(Math.abs(v) / 5);
		return String.valueOf(v < 0 ? -k : k);
	}

	/**
	 * 让分分组的名称，例如 "-2" 为 "主让5-10分"、"1" 为 "客让0-5分"、"0" 为 "平手"。
	 */
	public static String GetLQRangFenPanKouName(String tag) {
		int k = Integer.parseInt(tag);
		if (k == 0) {
			return "平手";
		}
		int a = Math.abs(k);
		// k reads back as the range (|k|-1)*5 to |k|*5: -2 gives 主让5-10分 and 1 gives 客让0-5分. The
		// tag must be an integer string, so the "-" group is not a valid argument for
		// Integer.parseInt.
		return (k < 0 ? "主让" : "客让") + (a - 1) * 5 + "-" + a * 5 + "分";
	}

	/**
	 * 总分盘口的筛选分组（每 10 分一组，取组的起点），例如 "205.5" 为 "200"；没有盘口为 "-"。
	 */
	public static String JiSuanLanQiuZongFenPanKou(String hdx) {
		if (isNoPankou(hdx)) {
			return "-";
		}
		double v = Double.parseDouble(JiSuanPankou(hdx));
		// floor(v / 10) * 10 gives the start of the ten-point group: 205.5 gives 200, 199.5 gives
		// 190, and "200/200.5" averages to 200.25, giving 200.
		return String.valueOf((int) Math.floor(v / 10) * 10);
	}

	/**
	 * 总分分组的名称，例如 "200" 为 "总分200-210"。
	 */
	public static String GetLQZongFenPanKouName(String tag) {
		int start = Integer.parseInt(tag);
		// The range runs from start to start + 10, matching the ten-point groups.
		return "总分" + start + "-" + (start + 10);
	}

	/**
	 * 直播数据里的盘口差值，带符号，整数不带小数，例如 1.5 为 "+1.5"、-2.0 为 "-2"、0 为 "0"。
	 */
	public static String JiSuanZhiBoData(double value) {
		// A whole value is printed through long to drop ".0": -2.0 gives "-2" while 1.5 keeps
		// "1.5"; only positive values get a "+".
		String text = value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
		return value > 0 ? "+" + text : text;
	}

	/**
	 * 比分差，带符号，例如 2 为 "+2"、-3 为 "-3"、0 为 "0"。
	 */
	public static String JiSuanZhiBoData_2(int value) {
		return value > 0 ? "+" + value : String.valueOf(value);
	}

	// ------------------------------------------------------------------ 竞猜、榜单、等级

	/**
	 * 竞猜内容文字。yazhu "gt" 为主队/大于/主胜一方，"lt" 为客队/小于/客胜一方；
	 * is_reverse_dir 不为 0 时主客互换。例如全场让分 -5.5 押 gt 为 "全场 主队 -5.5(1.85)"。
	 */
	public static String GetJingCaiContentByType(JingCaiInfo model, int is_reverse_dir) {
		// Only "gt" picks the host side; any other yazhu, including null, counts as the lt side.
		boolean gt = "gt".equals(model.yazhu);
		String host = is_reverse_dir == 0 ? "主队" : "客队";
		String guest = is_reverse_dir == 0 ? "客队" : "主队";
		String type = model.type == null ? "" : model.type;
		String pankou = model.pankou == null ? "" : model.pankou;
		String content;
		if (type.endsWith("rangfen")) {
			// The guest side shows the negated line through CheckPankou: host -5.5 with gt is "主队
			// -5.5", with lt "客队 +5.5"; totals show the line as given.
			content = gt ? host + " " + pankou : guest + " " + CheckPankou(pankou);
		} else if (type.endsWith("daxiao")) {
			content = (gt ? "大于 " : "小于 ") + pankou;
		} else if (type.endsWith("win_lose")) {
			content = (gt ? host : guest) + "胜";
		} else {
			// A type with none of the three endings returns "" with no half/full prefix and no
			// odds.
			return "";
		}
		// Odds of 0 or less are left out, others use two decimals: "half_daxiao", gt, "105.5" and
		// 1.9 give "半场 大于 105.5(1.90)".
		String peilv = model.peilv > 0 ? "(" + new DecimalFormat("0.00").format(model.peilv) + ")" : "";
		return (type.startsWith("half_") ? "半场 " : "全场 ") + content + peilv;
	}

	/**
	 * 我发布的竞猜按比赛时间从新到旧排序（返回新的 Vector）。
	 */
	public static Vector<JingCaiInfo> SortJingCaiVec(Vector<JingCaiInfo> vector) {
		// Sorts a copy, so the caller's Vector keeps its order.
		Vector<JingCaiInfo> sorted = new Vector<JingCaiInfo>(vector);
		Collections.sort(sorted, new Comparator<JingCaiInfo>() {
			@Override
			public int compare(JingCaiInfo a, JingCaiInfo b) {
				String ta = a.raceTime == null ? "" : a.raceTime;
				String tb = b.raceTime == null ? "" : b.raceTime;
				// Comparing b with a gives newest first in plain text order, which matches time
				// order only for fixed-width times such as yyyy/MM/dd HH:mm; a null time counts as
				// "" and sorts last.
				return tb.compareTo(ta);
			}
		});
		return sorted;
	}

	private static String BangDanName(String type) {
		if (type == null) {
			return "";
		}
		// The period is found anywhere in the type, then the prefix picks the board:
		// "mingdeng_month_yinglilv" gives 月明灯榜; a type without week, month or quarter gives ""
		// whatever its prefix.
		String period = type.contains("_week_") ? "周" : type.contains("_month_") ? "月"
				: type.contains("_quarter_") ? "季" : "";
		if (period.equals("")) {
			return "";
		}
		if (type.startsWith("zhuanjia_")) {
			return period + "专家榜";
		} else if (type.startsWith("mingdeng_")) {
			return period + "明灯榜";
		}
		return "";
	}

	/**
	 * 竞猜列表的专家榜排名文字，例如 ("zhuanjia_week_yinglilv", 3, 1) 为 "滚球周专家榜第3名"；
	 * 只认专家榜，其他为 ""。
	 */
	public static String GetUserBangDan(String type, int order, int is_inplay) {
		// Filters to expert boards before the shared formatting, so a mingdeng type gives "" here
		// while GetUserBangDan_All names it.
		if (type == null || !type.startsWith("zhuanjia_")) {
			return "";
		}
		return GetUserBangDan_All(type, order, is_inplay);
	}

	/**
	 * 动态里的榜单排名文字，专家榜与明灯榜都认，例如 ("mingdeng_month_yinglilv", 5, 0) 为
	 * "初盘月明灯榜第5名"；没有排名时为 ""。
	 */
	public static String GetUserBangDan_All(String type, int order, int is_inplay) {
		String name = BangDanName(type);
		// order 0 or below means unranked and gives ""; any is_inplay other than 1 reads as 初盘.
		if (name.equals("") || order <= 0) {
			return "";
		}
		return (is_inplay == 1 ? "滚球" : "初盘") + name + "第" + order + "名";
	}

	/**
	 * 明灯榜为 false（蓝色），其他（专家榜）为 true（红色）。
	 */
	public static boolean GetUserBangDanType(String type) {
		// Null counts as an expert board and gets the red style.
		return type == null || !type.startsWith("mingdeng_");
	}

	/**
	 * 等级背景：1-9、10-19、20-29、30 及以上各一种。
	 */
	public static int GetUserLevelBgbyLevel(int level) {
		// Checked from the top down, so each range needs only a lower bound; 0 and negative levels
		// get the first background.
		if (level >= 30) {
			return R.drawable.user_level_4;
		} else if (level >= 20) {
			return R.drawable.user_level_3;
		} else if (level >= 10) {
			return R.drawable.user_level_2;
		}
		return R.drawable.user_level_1;
	}

	/**
	 * 等级任务的说明文字（Activity_MyLevel 的各行）。
	 */
	public static String GetLevelDesByENName(String name) {
		// Unknown names, including null, fall through to 其他.
		if ("qiandao_level".equals(name)) {
			return "每日签到";
		} else if ("buy_vip".equals(name)) {
			return "购买VIP";
		} else if ("buy_qiubi".equals(name)) {
			return "充值球币";
		} else if ("post_comment".equals(name)) {
			return "发表评论";
		} else if ("post_jingcai".equals(name)) {
			return "发布竞猜";
		} else if ("post_dongtai".equals(name)) {
			return "发布动态";
		} else if ("has_email".equals(name)) {
			return "绑定邮箱";
		} else if ("has_connects".equals(name)) {
			return "绑定第三方账号";
		} else if ("has_following".equals(name)) {
			return "关注其他用户";
		} else if ("has_follower".equals(name)) {
			return "拥有粉丝";
		} else if ("has_share".equals(name)) {
			return "分享到社交网络";
		}
		return "其他";
	}

	// ------------------------------------------------------------------ 推送

	/**
	 * 解析比赛推送（race_begin/race_end/goal/qiangdui_lose）的 JSON；不是 JSON 时返回 null。
	 */
	public static PushMsgInfo GetpushmsgInfo(String json) {
		try {
			// Any exception in this block, such as malformed JSON, a null string or a JSON array,
			// gives null and never a partly filled model, so callers must check for null.
			JSONObject obj = new JSONObject(json);
			PushMsgInfo model = new PushMsgInfo();
			model.push_type = AndroidUtils.getJsonString(obj, "push_type", "");
			model.race_id = AndroidUtils.getJsonInt(obj, "race_id", 0);
			model.status = AndroidUtils.getJsonString(obj, "status", "");
			model.leagueName = AndroidUtils.getJsonString(obj, "league_name", "");
			model.hostName = AndroidUtils.getJsonString(obj, "host_name", "");
			model.guestName = AndroidUtils.getJsonString(obj, "guest_name", "");
			model.host_goal = AndroidUtils.getJsonInt(obj, "host_goal", 0);
			model.guest_goal = AndroidUtils.getJsonInt(obj, "guest_goal", 0);
			model.is_goal = AndroidUtils.getJsonInt(obj, "is_goal", 0);
			return model;
		} catch (Exception e) {
			return null;
		}
	}

	// ------------------------------------------------------------------ 用户信息

	/** 账号相关的 key（SaveUserInfo_Login 写入，ClearUserInfo 删除） */
	private static final String[] ACCOUNT_KEYS = { "token", "secret", "user_id", "username", "email", "photo",
			"mobile", "signature", "caipiao_image", "coin", "jifen", "is_vip", "is_qiandao", "level",
			"following_count", "followers_count", "is_cai", "is_banzhu", "is_username_changed",
			"has_unread_comment", "has_unread_comment_at", "has_unread_notification",
			"has_unread_site_notification", "has_unread_pm_message", "has_new_top_dongtai", "has_new_app_mall",
			"has_undo_task", "week_cnt", "month_cnt", "quarter_cnt", "week_shenglv", "month_shenglv",
			"quarter_shenglv", "week_yinglilv", "month_yinglilv", "quarter_yinglilv", "total_cnt",
			"mingdeng_bangdan_zhou", "mingdeng_bangdan_yue", "mingdeng_bangdan_ji", "zhuanjia_bangdan_zhou",
			"zhuanjia_bangdan_yue", "zhuanjia_bangdan_ji", "vip_expire_time", "vip_give_jifen",
			"chongzhi_qiubi", "shouru_qiubi", "alipay_account", "alipay_username" };

	private static String emptyIfNull(String s) {
		return s == null ? "" : s;
	}

	/**
	 * 保存 v3/user 返回的用户资料（不含 token/secret）。
	 */
	public static void SaveUserInfo(SharedPreferences sp, UserInfo u) {
		// Leaves token and secret untouched, so a profile refresh keeps the session stored by
		// SaveUserInfo_Login.
		SharedPreferences.Editor e = sp.edit();
		putUserInfo(e, u);
		// commit writes synchronously, so the values are stored when the method returns.
		e.commit();
	}

	/**
	 * 登录、注册、绑定后保存：token/secret 加上全部用户资料。
	 */
	public static void SaveUserInfo_Login(SharedPreferences sp, UserInfo u) {
		SharedPreferences.Editor e = sp.edit();
		// A null token or secret is stored as "", so later getString calls get text rather than
		// null.
		e.putString("token", emptyIfNull(u.token));
		e.putString("secret", emptyIfNull(u.secret));
		putUserInfo(e, u);
		e.commit();
	}

	private static void putUserInfo(SharedPreferences.Editor e, UserInfo u) {
		// Each key keeps one type: ints with putInt, text with putString, the two qiubi amounts as
		// floats. Readers must use the matching getter, since SharedPreferences throws
		// ClassCastException for a key stored with another type.
		e.putInt("user_id", u.userid);
		e.putString("username", emptyIfNull(u.username));
		e.putString("email", emptyIfNull(u.email));
		e.putString("photo", emptyIfNull(u.photo));
		e.putString("mobile", emptyIfNull(u.mobile));
		e.putString("signature", emptyIfNull(u.signature));
		e.putString("caipiao_image", emptyIfNull(u.caipiao_image));
		e.putInt("coin", u.coin);
		e.putInt("jifen", u.jifen);
		e.putInt("is_vip", u.is_vip);
		// Key names do not always match field names: is_qiandao_done is stored as is_qiandao, and
		// likewise expires, is_vip_give_jifen and alipay_name below go under other keys.
		e.putInt("is_qiandao", u.is_qiandao_done);
		e.putInt("level", u.level);
		e.putInt("following_count", u.following_count);
		e.putInt("followers_count", u.followers_count);
		e.putInt("is_cai", u.is_cai);
		e.putInt("is_banzhu", u.is_banzhu);
		e.putInt("is_username_changed", u.is_username_changed);
		e.putInt("has_unread_comment", u.has_unread_comment);
		e.putInt("has_unread_comment_at", u.has_unread_comment_at);
		e.putInt("has_unread_notification", u.has_unread_notification);
		e.putInt("has_unread_site_notification", u.has_unread_site_notification);
		e.putInt("has_unread_pm_message", u.has_unread_pm_message);
		e.putInt("has_new_top_dongtai", u.has_new_top_dongtai);
		e.putInt("has_new_app_mall", u.has_new_app_mall);
		e.putInt("has_undo_task", u.has_undo_task);
		e.putInt("week_cnt", u.week_cnt);
		e.putInt("month_cnt", u.month_cnt);
		e.putInt("quarter_cnt", u.quarter_cnt);
		e.putString("week_shenglv", emptyIfNull(u.week_shenglv));
		e.putString("month_shenglv", emptyIfNull(u.month_shenglv));
		e.putString("quarter_shenglv", emptyIfNull(u.quarter_shenglv));
		e.putString("week_yinglilv", emptyIfNull(u.week_yinglilv));
		e.putString("month_yinglilv", emptyIfNull(u.month_yinglilv));
		e.putString("quarter_yinglilv", emptyIfNull(u.quarter_yinglilv));
		// Unlike the other text fields, a null total_cnt is stored as "0" rather than "".
		e.putString("total_cnt", u.total_cnt == null ? "0" : u.total_cnt);
		e.putInt("mingdeng_bangdan_zhou", u.mingdeng_bangdan_zhou);
		e.putInt("mingdeng_bangdan_yue", u.mingdeng_bangdan_yue);
		e.putInt("mingdeng_bangdan_ji", u.mingdeng_bangdan_ji);
		e.putInt("zhuanjia_bangdan_zhou", u.zhuanjia_bangdan_zhou);
		e.putInt("zhuanjia_bangdan_yue", u.zhuanjia_bangdan_yue);
		e.putInt("zhuanjia_bangdan_ji", u.zhuanjia_bangdan_ji);
		e.putString("vip_expire_time", emptyIfNull(u.expires));
		e.putInt("vip_give_jifen", u.is_vip_give_jifen);
		// The double amounts are narrowed to float here and must be read back with getFloat.
		e.putFloat("chongzhi_qiubi", (float) u.chongzhi_qiubi);
		e.putFloat("shouru_qiubi", (float) u.shouru_qiubi);
		e.putString("alipay_account", emptyIfNull(u.alipay_account));
		e.putString("alipay_username", emptyIfNull(u.alipay_name));
	}

	/**
	 * 本地退出登录：删除账号相关的 key，应用设置（提示、显示、排序等）保留。
	 */
	public static void ClearUserInfo(SharedPreferences sp) {
		SharedPreferences.Editor e = sp.edit();
		// Removes exactly the ACCOUNT_KEYS, which hold token, secret and every key putUserInfo
		// writes; a new key saved there must also be added to that list or it survives logout.
		for (String key : ACCOUNT_KEYS) {
			e.remove(key);
		}
		e.commit();
	}

	/**
	 * 保存服务端的用户设置（参数顺序见 net/Request_UserInfo），display_name 已加 1。
	 * display_half_handicap 在篮球里没有对应的本地设置。
	 */
	public static void UserSettings(Context context, int race_sort_by, int goal_notice_shengyin,
			int goal_notice_zhendong, int goal_notice_tanchuang, int goal_notice_only_faved, int push_on_fav,
			int display_half_handicap, int display_corner_on_timeline, int display_name,
			int push_on_qiangdui_lose, int bk_display_handicap) {
		// Writes to the "setting" preferences file; each int flag becomes a boolean that is true
		// for any nonzero value, so 2 counts as on.
		SharedPreferences.Editor e = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
		e.putInt("sorttype", race_sort_by);
		e.putBoolean("tishi_shengyin", goal_notice_shengyin != 0);
		e.putBoolean("tishi_zhendong", goal_notice_zhendong != 0);
		e.putBoolean("tishi_hengfu", goal_notice_tanchuang != 0);
		e.putBoolean("tishi_woguanzhu", goal_notice_only_faved != 0);
		e.putBoolean("tuisong", push_on_fav != 0);
		e.putBoolean("xianshi_jiaoqiu", display_corner_on_timeline != 0);
		// display_name and bk_display_handicap are stored as given, as ints.
		e.putInt("choise_name", display_name);
		e.putBoolean("tuisong_qiangdui_lose", push_on_qiangdui_lose != 0);
		e.putInt("bk_xianshi_sanheyi", bk_display_handicap);
		e.commit();
	}

	// ------------------------------------------------------------------ 广告

	/**
	 * 真正能显示的广告：按 order_id 升序，order_id 是插入后在列表中的位置，
	 * 第 k 个广告（从 0 计）的位置不能超过 rowCount + k，否则列表里没有它的位置；重复位置只留一个。
	 * 没有数据行时不显示广告。
	 */
	public static Vector<PictureInfo> GetRealityShowAd(Vector<PictureInfo> ads, int rowCount) {
		// Sorting a copy leaves the caller's Vector in its order.
		Vector<PictureInfo> sorted = new Vector<PictureInfo>(ads);
		Collections.sort(sorted, new Comparator<PictureInfo>() {
			@Override
			public int compare(PictureInfo a, PictureInfo b) {
				return a.order_id < b.order_id ? -1 : a.order_id == b.order_id ? 0 : 1;
			}
		});
		Vector<PictureInfo> result = new Vector<PictureInfo>();
		// With no data rows the result is empty before any ad is checked.
		if (rowCount <= 0) {
			return result;
		}
		for (PictureInfo ad : sorted) {
			boolean duplicate = result.size() > 0 && result.lastElement().order_id == ad.order_id;
			// The k-th kept ad may sit at most at rowCount + k, because the k ads before it
			// already lengthen the list. With order_ids 5, 1, 1, 20 and rowCount 3 the sorted ids
			// are 1, 1, 5, 20: the first 1 is kept, the second is a duplicate, and 5 and 20 exceed
			// 3 + 1, so one ad shows. Negative ids are dropped.
			if (ad.order_id >= 0 && !duplicate && ad.order_id <= rowCount + result.size()) {
				result.add(ad);
			}
		}
		return result;
	}

	/**
	 * 列表中 position 之前的广告行数（order_id 小于 position 的广告），
	 * 数据下标 = position - 返回值，例如广告在 1、3 时 position 6 为 2，读第 4 条数据。
	 */
	public static int GetbeforeAdCount(int position, Vector<PictureInfo> ads) {
		int count = 0;
		for (PictureInfo ad : ads) {
			// Only strictly smaller ids count, so at an ad's own position that ad is not included.
			if (ad.order_id < position) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 打开广告：open_in_app 为 1 时在 Activity_DefaultWeb 中打开（extra title、url），否则交给浏览器。
	 */
	public static void OpenAdByType(Activity activity, int open_in_app, String url, String title) {
		// Any value other than 1 opens the link outside the app.
		if (open_in_app == 1) {
			Intent intent = new Intent(activity, Activity_DefaultWeb.class);
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			activity.startActivity(intent);
		} else {
			try {
				// When no app handles the URL, startActivity throws ActivityNotFoundException,
				// which becomes a toast.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity, "没有可以打开该链接的浏览器", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// ------------------------------------------------------------------ 分享

	/**
	 * 分享应用（标题、内容、链接取自 R.string.share_title/share_content/share_url），成功后广播 share_sns。
	 */
	public static void openShare(Activity activity, Context context) {
		// The empty pic makes share use the launcher icon as thumbnail.
		share(activity, context, context.getString(R.string.share_title), context.getString(R.string.share_content),
				context.getString(R.string.share_url), "", "com.jalvevik.dslanqiu.share_sns");
	}

	/**
	 * 分享指定内容，成功后广播 share_sns；从专题详情分享时再广播 share_zhuanti_dongtai。
	 */
	public static void openShare(Activity activity, Context context, String title, String content, String url,
			String pic) {
		// Decided by the activity's class, so sharing from any other screen sends only share_sns.
		if (activity instanceof Activity_ZhuanTi_Detail) {
			share(activity, context, title, content, url, pic, "com.jalvevik.dslanqiu.share_sns",
					"com.jalvevik.dslanqiu.share_zhuanti_dongtai");
		} else {
			share(activity, context, title, content, url, pic, "com.jalvevik.dslanqiu.share_sns");
		}
	}

	/**
	 * 分享竞猜问答，成功后广播 share_quiz。
	 */
	public static void openShare_quiz(Activity activity, Context context, String title, String content, String url) {
		share(activity, context, title, content, url, "", "com.jalvevik.dslanqiu.share_quiz");
	}

	private static void share(Activity activity, final Context context, String title, String content, String url,
			String pic, final String... actions) {
		UMWeb web = new UMWeb(url);
		web.setTitle(title);
		web.setDescription(content);
		// A null or empty pic uses the launcher icon, so the link card always has a thumbnail.
		if (pic != null && !pic.equals("")) {
			web.setThumb(new UMImage(context, pic));
		} else {
			web.setThumb(new UMImage(context, R.drawable.ic_launcher));
		}
		// The panel offers five targets; open shows it and the outcome arrives later through the
		// listener.
		new ShareAction(activity)
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE)
				.withText(content).withMedia(web).setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {
					}

					@Override
					public void onResult(SHARE_MEDIA platform) {
						// Broadcasts go out only after a success callback; cancel sends nothing
						// and error only shows a toast.
						Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
						for (String action : actions) {
							Intent intent = new Intent(action);
							// setPackage limits each broadcast to receivers in this app.
							intent.setPackage(context.getPackageName());
							context.sendBroadcast(intent);
						}
					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
					}
				}).open();
	}

	// ------------------------------------------------------------------ 卡片与图片

	private static void setText(View view, int id, CharSequence text) {
		// Ids missing from the inflated layout are skipped, so one code path can fill all race
		// layouts even where some views exist in only some of them.
		TextView tv = (TextView) view.findViewById(id);
		if (tv != null) {
			tv.setText(text);
		}
	}

	/**
	 * 同步比赛的卡片：按比赛状态选用 item_dongtai_race_wuxiao（status_num -1）、_yjjs_l（"全"）、
	 * _jjks_l（"未"）或 _zzjx_l（进行中），内容与动态详情里的比赛卡片相同；点击打开比赛页。
	 * 调用方在 R.id.layout_stat 上设置关注。
	 */
	public static View DrawRaceView(final Activity activity, final DiaryInfo_L model, int screenWidth) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		String leagueName = model.leaguesInfo == null ? "" : emptyIfNull(model.leaguesInfo.name);
		String hostName = model.hostTeam == null ? "" : emptyIfNull(model.hostTeam.name);
		String guestName = model.guestTeam == null ? "" : emptyIfNull(model.guestTeam.name);
		String raceTime = emptyIfNull(model.race_time);
		// A status_num of -1 gets a one-line card with the league short name, the teams and
		// characters 5 to 9 of race_time (month and day for a yyyy/MM/dd time), and returns early,
		// so this card gets no click listener.
		if (model.status_num == -1) {
			View view = inflater.inflate(R.layout.item_dongtai_race_wuxiao, null);
			String shortName = model.leaguesInfo == null ? "" : emptyIfNull(model.leaguesInfo.short_name);
			setText(view, R.id.tv_content, shortName + "  " + hostName + " VS " + guestName + "  "
					+ (raceTime.length() >= 10 ? raceTime.substring(5, 10) : raceTime));
			return view;
		}
		View view;
		String chupan = "初：" + emptyIfNull(model.rangfen_handicap) + "/" + emptyIfNull(model.daxiao_handicap);
		if ("全".equals(model.status)) {
			view = inflater.inflate(R.layout.item_dongtai_race_yjjs_l, null);
			setText(view, R.id.tv_chupan, chupan);
			// A finished race passes status_ml + 1 periods so an overtime column can show;
			// fillScore drops it again when neither side scored in overtime. Final scores come
			// from race_end.
			fillScore(view, model.race_end, model.status_ml, model.status_ml + 1, true);
		} else if ("未".equals(model.status)) {
			view = inflater.inflate(R.layout.item_dongtai_race_jjks_l, null);
			// Upcoming races show only the opening lines and hide the clock.
			setText(view, R.id.tv_pankou, "初：" + emptyIfNull(model.rangfen_handicap) + " / " + emptyIfNull(model.daxiao_handicap));
			View tv_time = view.findViewById(R.id.tv_time);
			if (tv_time != null) {
				tv_time.setVisibility(View.GONE);
			}
		} else {
			view = inflater.inflate(R.layout.item_dongtai_race_zzjx_l, null);
			setText(view, R.id.tv_chupan, chupan);
			// In-play cards show the clock from status_tm and status_ts, and 暂停 replaces the
			// period name while status_tt is 1; scores come from race_data up to the current
			// period.
			setText(view, R.id.tv_time, FormatLanQiuTime(model.status_tm) + ":" + FormatLanQiuTime(model.status_ts));
			setText(view, R.id.tv_jieshu, model.status_tt == 1 ? "暂停" : GetJieShu(model.status_ml, model.status_md));
			setText(view, R.id.tv_rangfen, emptyIfNull(model.rangfen_handicap));
			setText(view, R.id.tv_daxiao, emptyIfNull(model.daxiao_handicap));
			fillScore(view, model.race_data, model.status_ml, model.status_md, false);
		}
		setText(view, R.id.tv_leagueName, leagueName);
		setText(view, R.id.tv_host_name, hostName);
		setText(view, R.id.tv_guest_name, guestName);
		// Cut to the first 16 characters, the minutes for a yyyy/MM/dd HH:mm time; a shorter time
		// leaves the layout's own text.
		if (raceTime.length() >= 16) {
			setText(view, R.id.tv_race_time, raceTime.substring(0, 16));
		}
		TextView tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
		if (tv_comment_count != null) {
			// Counts above 9999 show as 9999+, and above 100 the badge changes background and
			// color.
			tv_comment_count.setText(model.rcn > 9999 ? "9999+" : String.valueOf(model.rcn));
			tv_comment_count.setBackgroundResource(model.rcn > 100 ? R.drawable.score_comment_bg_2
					: R.drawable.score_comment_bg);
			tv_comment_count.setTextColor(activity.getResources().getColor(
					model.rcn > 100 ? R.color.yinglilv_zheng : R.color.gray_1));
		}
		ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
		if (img_stat != null) {
			img_stat.setImageResource(model.is_faved == 1 ? R.drawable.star_activity : R.drawable.star_normal);
		}
		View img_live_video = view.findViewById(R.id.img_live_video);
		if (img_live_video != null) {
			img_live_video.setVisibility(model.live == 0 ? View.GONE : View.VISIBLE);
		}
		final String name = leagueName;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, Activity_RaceInfo_New_L.class);
				// Opens the race screen with extras raceid and leagueName.
				intent.putExtra("raceid", model.id);
				intent.putExtra("leagueName", name);
				activity.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * 比分表：status_ml 为 2 时 q1、q2 为上下半场，加时放在 q3 列；为 4 时 q1-q4 为四节，加时放在 ot 列。
	 * shown 为显示到第几节（超过 ml 表示含加时）；完场时只在有加时得分时显示加时。每列高的一方加粗。
	 */
	private static void fillScore(View view, RealLiveInfo_L d, int ml, int shown, boolean finished) {
		if (d == null) {
			// A null score object is replaced by a fresh model, so the table is still filled.
			d = new RealLiveInfo_L();
		}
		// Halves use three slots, q1, q2 and overtime, so overtime lands in the q3 column by
		// index; quarters use five slots with overtime in ot.
		int[] host = ml == 2 ? new int[] { d.host_q1, d.host_q2, d.host_ot }
				: new int[] { d.host_q1, d.host_q2, d.host_q3, d.host_q4, d.host_ot };
		int[] guest = ml == 2 ? new int[] { d.guest_q1, d.guest_q2, d.guest_ot }
				: new int[] { d.guest_q1, d.guest_q2, d.guest_q3, d.guest_q4, d.guest_ot };
		int periods = ml == 2 ? 2 : 4;
		// A finished game with no overtime points shows only the regular periods.
		if (finished && d.host_ot <= 0 && d.guest_ot <= 0) {
			shown = periods;
		}
		// Capped at one overtime column: status_md 6 in a four-quarter game still shows q1 to ot.
		shown = Math.min(shown, periods + 1);
		int[] hostIds = { R.id.tv_host_q1, R.id.tv_host_q2, R.id.tv_host_q3, R.id.tv_host_q4, R.id.tv_host_ot };
		int[] guestIds = { R.id.tv_guest_q1, R.id.tv_guest_q2, R.id.tv_guest_q3, R.id.tv_guest_q4, R.id.tv_guest_ot };
		int hostTotal = 0, guestTotal = 0;
		for (int i = 0; i < hostIds.length; i++) {
			// Columns past the shown periods, and q4/ot in a game of halves, get "", and only
			// shown columns count toward the totals: a four-quarter game in quarter 2 shows q1 and
			// q2 and totals those two.
			boolean show = i < host.length && i < shown;
			setText(view, hostIds[i], show ? String.valueOf(host[i]) : "");
			setText(view, guestIds[i], show ? String.valueOf(guest[i]) : "");
			if (show) {
				hostTotal += host[i];
				guestTotal += guest[i];
				bold(view, hostIds[i], guestIds[i], host[i], guest[i]);
			}
		}
		setText(view, R.id.tv_host_total, String.valueOf(hostTotal));
		setText(view, R.id.tv_guest_total, String.valueOf(guestTotal));
		bold(view, R.id.tv_host_total, R.id.tv_guest_total, hostTotal, guestTotal);
	}

	private static void bold(View view, int hostId, int guestId, int host, int guest) {
		TextView tv_host = (TextView) view.findViewById(hostId);
		TextView tv_guest = (TextView) view.findViewById(guestId);
		if (tv_host != null && tv_guest != null) {
			// Bold marks the higher side; equal scores leave both plain.
			tv_host.getPaint().setFakeBoldText(host > guest);
			tv_guest.getPaint().setFakeBoldText(guest > host);
		}
	}

	/**
	 * 动态里转发的竞猜卡片（item_wofabude）：比赛、类型、结果、收费与内容；
	 * 收费且不可见时内容显示"需付费查看"。点击由调用方设置。
	 */
	public static View DrawJingCaiView(Activity activity, JingCaiInfo model) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_wofabude, null);
		String raceTime = emptyIfNull(model.raceTime);
		setText(view, R.id.tv_tag, emptyIfNull(model.leagueName) + " - " + emptyIfNull(model.hostName) + " v " + emptyIfNull(model.guestName)
				+ (raceTime.length() >= 16 ? " - " + raceTime.substring(0, 16) : ""));
		String type = emptyIfNull(model.type);
		// Any type not ending in rangfen or daxiao is shown as 胜负, with the matching icon below.
		String typeName = type.endsWith("rangfen") ? "让分" : type.endsWith("daxiao") ? "总分" : "胜负";
		setText(view, R.id.tv_type, "类型：" + (type.startsWith("half_") ? "半场" : "全场") + " - " + typeName);
		ImageView img_type = (ImageView) view.findViewById(R.id.img_type);
		if (img_type != null) {
			img_type.setImageResource(type.endsWith("rangfen") ? R.drawable.jingcai_type_rangfen
					: type.endsWith("daxiao") ? R.drawable.jingcai_type_daxiao : R.drawable.jingcai_type_spf);
		}
		String jieguo = emptyIfNull(model.jieguo);
		String jieguoText = jieguo.equals("-50") ? "取消" : jieguo.equals("-10") ? "输" : jieguo.equals("-5") ? "输半"
				: jieguo.equals("0") ? "走" : jieguo.equals("5") ? "赢半" : jieguo.equals("10") ? "赢" : "";
		setText(view, R.id.tv_jieguo, jieguoText);
		TextView tv_shoufei = (TextView) view.findViewById(R.id.tv_shoufei);
		if (tv_shoufei != null) {
			tv_shoufei.setVisibility(model.shoufei_coin == 0 ? View.GONE : View.VISIBLE);
			// The fee text is set even when the view is hidden.
			tv_shoufei.setText("收费：" + model.shoufei_coin + "球币");
		}
		// Content shows for a free quiz or when can_view_jingcai is 1; otherwise the paid
		// placeholder replaces it.
		boolean canView = model.shoufei_coin == 0 || model.can_view_jingcai == 1;
		setText(view, R.id.tv_neirong, "内容：" + (canView ? GetJingCaiContentByType(model, model.is_reverse_dir)
				: "需付费查看"));
		View tv_gunqiu = view.findViewById(R.id.tv_gunqiu);
		if (tv_gunqiu != null) {
			// The in-play tag is always hidden on this card.
			tv_gunqiu.setVisibility(View.GONE);
		}
		View img_fenxi = view.findViewById(R.id.img_fenxi);
		if (img_fenxi != null) {
			img_fenxi.setVisibility(emptyIfNull(model.reason).equals("") ? View.GONE : View.VISIBLE);
		}
		return view;
	}

	/**
	 * 动态列表里的图片：每行最多 3 张方形缩略图（只有 1 张时放大为宽度的 2/3）。
	 */
	public static void SetPicture_DongTai(int screenWidth, DongTaiInfo model, Activity activity, Context context,
			Vector<PictureInfo> pictures, LinearLayout layout) {
		layout.setOrientation(LinearLayout.VERTICAL);
		int space = dip2px(context, 5);
		// Content width is the screen minus 30 dp, never below 90 dp.
		int width = Math.max(screenWidth - dip2px(context, 30), dip2px(context, 90));
		// Three tiles share two 5 dp gaps: on a 1080 px screen at density 3 the width is 1080 - 90
		// = 990, so each tile is (990 - 30) / 3 = 320 px; a single picture gets 990 * 2 / 3 = 660
		// px.
		int size = pictures.size() == 1 ? width * 2 / 3 : (width - space * 2) / 3;
		LinearLayout row = null;
		for (int i = 0; i < pictures.size(); i++) {
			// A new row starts at every third picture, so five pictures give rows of three and
			// two; rows after the first get a 5 dp top margin, and tiles after the first in a row
			// a 5 dp left margin.
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.topMargin = i == 0 ? 0 : space;
				layout.addView(row, lp);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = i % 3 == 0 ? 0 : space;
			// The feed uses the thumbnail URL, picture_t.
			row.addView(PictureView(activity, context, model, pictures.get(i).picture_t, i, size, size), lp);
		}
	}

	/**
	 * 动态详情里的图片：每张占满宽度，按图片宽高比显示大图。
	 */
	public static void SetPicture_DongTai_1(int screenWidth, DongTaiInfo model, Activity activity, Context context,
			Vector<PictureInfo> pictures, LinearLayout layout) {
		layout.setOrientation(LinearLayout.VERTICAL);
		int width = Math.max(screenWidth - dip2px(context, 30), dip2px(context, 90));
		for (int i = 0; i < pictures.size(); i++) {
			PictureInfo picture = pictures.get(i);
			// Height follows the picture's aspect, with length as its height: 990 wide for an
			// 800x600 picture gives 990 * 600 / 800 = 742; without both sizes a 4:3 box is used.
			int height = picture.width > 0 && picture.length > 0 ? width * picture.length / picture.width
					: width * 3 / 4;
			// Prefers the full picture_f and falls back to the thumbnail.
			String url = emptyIfNull(picture.picture_f).equals("") ? picture.picture_t : picture.picture_f;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
			lp.topMargin = i == 0 ? 0 : dip2px(context, 5);
			layout.addView(PictureView(activity, context, model, url, i, width, height), lp);
		}
	}

	/**
	 * 一张图片（Picasso 加载，占位图 dongtai_default），点击打开 Activity_ShowPicture（extra index、model）。
	 */
	private static ImageView PictureView(final Activity activity, Context context, final DongTaiInfo model, String url,
			final int index, int width, int height) {
		ImageView img = new ImageView(context);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Without a URL the placeholder is set directly, since Picasso rejects an empty path.
		if (url == null || url.equals("")) {
			img.setImageResource(R.drawable.dongtai_default);
		} else {
			// Resizing to the exact view size with centerCrop keeps the decoded bitmap no larger
			// than what is drawn.
			Picasso.with(context).load(url).placeholder(R.drawable.dongtai_default).resize(width, height)
					.centerCrop().into(img);
		}
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, Activity_ShowPicture.class);
				intent.putExtra("index", index);
				// Passes the tapped index together with the whole model.
				intent.putExtra("model", model);
				activity.startActivity(intent);
			}
		});
		return img;
	}
}
