/*
 * Static helpers for an Android app: measuring text width with a Paint, reading typed values from
 * org.json objects with a caller-supplied fallback, URL-encoding a string, and reading a meta-data
 * string from the app's own manifest entry. The JSON getters catch every exception, so a missing
 * key, a mistyped value or a null object gives the default instead of throwing. Callers can
 * therefore chain lookups without try blocks.
 */
package com.jalvevik.dslanqiu.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AndroidUtils {
	/**
	 * 获取字符串的显示长度
	 *
	 * @param fontSize
	 * @param str
	 * @return
	 */
	public static int getStringWidth(float fontSize, String str) {
		// A fresh Paint with only the text size set measures with the default typeface, and the
		// int cast truncates the float width, so 37.8 pixels becomes 37.
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		return (int) paint.measureText(str);
	}

	/**
	 * 获取jsonObject字符串，且防空
	 *
	 * @param jsonObject
	 * @param str_name
	 * @return
	 */
	public static String getJsonString(JSONObject jsonObject, String str_name, String str_default) {
		String str_obj = str_default;
		try {
			// A value that reads as the text "null" is treated like a missing key and also falls
			// back to str_default.
			if (jsonObject.getString(str_name).equals("null")) {
				str_obj = str_default;
			} else {
				str_obj = jsonObject.getString(str_name);
			}
		} catch (Exception e) {
			str_obj = str_default;
		}
		return str_obj;
	}

	/**
	 * 获取jsonObject int,且防空
	 *
	 * @param jsonObject
	 * @param str_name
	 * @return
	 */
	public static int getJsonInt(JSONObject jsonObject, String str_name, int int_default) {
		int int_obj;
		try {
			// Any failure here, including a null jsonObject, returns int_default; getJsonDouble
			// and getJsonLong below follow the same pattern.
			int_obj = jsonObject.getInt(str_name);
		} catch (Exception e) {
			int_obj = int_default;
		}
		return int_obj;
	}

	/**
	 * 获取jsonObject double,且防空
	 *
	 * @param jsonObject
	 * @param str_name
	 * @return
	 */
	public static double getJsonDouble(JSONObject jsonObject, String str_name, double double_default) {
		double double_obj;
		try {
			double_obj = jsonObject.getDouble(str_name);
		} catch (Exception e) {
			double_obj = double_default;
		}

		return double_obj;
	}

	/**
	 * 获取jsonObject long,且防空
	 *
	 * @param jsonObject
	 * @param str_name
	 * @return
	 */
	public static long getJsonLong(JSONObject jsonObject, String str_name, long long_default) {
		long long_obj;
		try {
			long_obj = jsonObject.getLong(str_name);
		} catch (Exception e) {
			long_obj = long_default;
		}

		return long_obj;
	}

	public static JSONObject getJsonObject(JSONObject jsonObject, String sub_jsonObject_name) {
		JSONObject sub_jsonObject = new JSONObject();
		try {
			// The empty object returned on failure lets callers keep calling the getters on it and
			// simply receive their defaults.
			sub_jsonObject = jsonObject.getJSONObject(sub_jsonObject_name);
		} catch (Exception e) {
			sub_jsonObject = new JSONObject();
		}
		return sub_jsonObject;
	}

	public static JSONArray getJsonArray(JSONObject jsonObject, String sub_jsonArray_name) {
		JSONArray sub_jsonArray = new JSONArray();
		try {
			sub_jsonArray = jsonObject.getJSONArray(sub_jsonArray_name);
		} catch (Exception e) {
			sub_jsonArray = new JSONArray();
		}
		return sub_jsonArray;
	}
	public static String urlEncode(String url_value) {
		// The one-argument encode uses the platform default charset and turns spaces into plus
		// signs.
		return URLEncoder.encode(url_value);
	}

	/**
	 * 获取 AndroidManifest 中 meta-data 的值
	 *
	 * @param context
	 * @param metaKey
	 * @return
	 */
	public static String getMetaValue(Context context, String metaKey) {
		Bundle metaData = null;
		String apiKey = null;
		// Null is also returned when the package lookup throws, when the app has no meta-data
		// bundle, and when the key is absent or its value is not a string.
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(metaKey);
			}
		} catch (Exception e) {

		}
		return apiKey;
	}
}
