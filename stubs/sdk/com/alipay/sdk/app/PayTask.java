/*
 * Stand-in for the Alipay SDK's PayTask, not the vendor's code; the vendor's SDK pays through the
 * Alipay app and servers, which a run here has not. It plays the billing service: payV2 answers
 * unpaid (resultStatus "6001", the user cancelled) unless a test has called setPaid(true). When paid
 * it first tells the merchant's backend, as the payment provider would, with a GET to the order's
 * notify_url (out_trade_no, total_fee, trade_status=TRADE_SUCCESS), and only once that is answered
 * does it return "9000". Nothing else may set it paid: no start, setting or data file.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static volatile boolean paid = false;

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		if (!paid) {
			return answer("6001", "", "用户中途取消");
		}
		Map<String, String> order = parseOrder(orderInfo);
		String tradeNo = value(order, "out_trade_no");
		String fee = value(order, "total_fee");
		try {
			String notify = value(order, "notify_url");
			String url = notify + (notify.contains("?") ? "&" : "?")
					+ "out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8")
					+ "&total_fee=" + URLEncoder.encode(fee, "UTF-8")
					+ "&trade_status=TRADE_SUCCESS";
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int code = conn.getResponseCode();
			conn.disconnect();
			if (code / 100 != 2) {
				return answer("6002", "", "网络连接出错");
			}
		} catch (Exception e) {
			return answer("6002", "", "网络连接出错");
		}
		String result = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_fee\":\"" + fee
				+ "\",\"trade_status\":\"TRADE_SUCCESS\"}";
		return answer("9000", result, "");
	}

	// 订单串：key="value"&key="value"，引号可有可无；无引号的值按 URL 编码解码
	private static Map<String, String> parseOrder(String orderInfo) {
		Map<String, String> map = new HashMap<String, String>();
		if (orderInfo == null) {
			return map;
		}
		for (String pair : orderInfo.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			String v = pair.substring(eq + 1);
			if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
				v = v.substring(1, v.length() - 1);
			} else {
				try {
					v = URLDecoder.decode(v, "UTF-8");
				} catch (Exception e) {
				}
			}
			map.put(pair.substring(0, eq), v);
		}
		return map;
	}

	private static String value(Map<String, String> map, String key) {
		String v = map.get(key);
		return v == null ? "" : v;
	}

	private static Map<String, String> answer(String resultStatus, String result, String memo) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("resultStatus", resultStatus);
		map.put("result", result);
		map.put("memo", memo);
		return map;
	}
}
