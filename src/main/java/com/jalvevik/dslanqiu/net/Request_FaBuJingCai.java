/*
 * Publishes a jingcai entry for a race over POST. The constructor stores the pankou, peilv, yazhu
 * and shoufei values with their flags, and DoBeforeSendData sends them as JSON. DoResponseData
 * handles three outcomes. Success records the points and may broadcast the award. A changed or
 * suspended error reads the latest full and half figures from race_start into two public
 * PanKouInfo_L objects and returns code 100. Any other error returns code 99.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.PanKouInfo_L;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_FaBuJingCai extends RequsetBase {
	private String _token;
	private int _race_id;
	private String _type;
	private String _pankou;
	/**
	 * Sent as a JSON number. org.json's put rejects a NaN or infinite double with an exception,
	 * which the catch swallows, so such a value leaves peilv and every later key out of the body.
	 */
	private double _peilv;
	private String _yazhu;
	private int _yazhu_coin;
	private int _shoufei;
	private int _shoufei_coin;
	private String _reason;
	private int _sync_to_dongtai;
	private int _is_hide_type;
	private int _is_inplay;

	public int jifen;
	public int jifen_added;

	/**
	 * Filled only in the code 100 case. Otherwise they stay null on a fresh request, or keep the
	 * objects from an earlier reply.
	 */
	public PanKouInfo_L panKouInfo_full;
	public PanKouInfo_L panKouInfo_half;

	private Context context;

	public Request_FaBuJingCai(Context Context,String token, int race_id, String type,
			String pankou, double peilv, String yazhu, int yazhu_coin,
			int shoufei, int shoufei_coin, String reason, int sync_to_dongtai,
			int is_hide_type, int is_inplay) {
		super(Context);
		context = Context;
		_token = token;
		_race_id = race_id;
		_type = type;
		_pankou = pankou;
		_peilv = peilv;
		_yazhu = yazhu;
		_yazhu_coin = yazhu_coin;
		_shoufei = shoufei;
		_shoufei_coin = shoufei_coin;
		_reason = reason;
		_sync_to_dongtai = sync_to_dongtai;
		_is_hide_type = is_hide_type;
		_is_inplay = is_inplay;
		_method = "POST";
		_url += "v13/jingcai/post";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("type", _type);
			_requestJson.put("pankou", _pankou);
			_requestJson.put("peilv", _peilv);
			_requestJson.put("yazhu", _yazhu);
			_requestJson.put("yazhu_coin", _yazhu_coin);
			_requestJson.put("shoufei", _shoufei);
			_requestJson.put("shoufei_coin", _shoufei_coin);
			_requestJson.put("reason", _reason);
			_requestJson.put("sync_to_dongtai", _sync_to_dongtai);
			_requestJson.put("is_hide_type", _is_hide_type);
			_requestJson.put("is_inplay", _is_inplay);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket rp = new ResultPacket();
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("status") == 200) {
				jifen = AndroidUtils.getJsonInt(json, "jifen", 0);
				jifen_added = AndroidUtils.getJsonInt(json, "jifen_added", 0);
				// This is the same points broadcast as the comment requests, tagged "fabujingcai".
				// Nothing is broadcast when jifen_added is 0 or absent.
				if (jifen_added > 0) {
					final Intent intent_jifen = new Intent();
					intent_jifen.setAction("com.jalvevik.dslanqiu.jifen_added");
					intent_jifen.putExtra("type", "fabujingcai");
					intent_jifen.putExtra("jifen", jifen_added);
					context.sendBroadcast(intent_jifen);
				}
			} else {
				// A missing "error" key yields an empty string, which matches neither special
				// value and falls through to code 99.
				String error = AndroidUtils.getJsonString(json, "error", "");

				// The odds changed or were suspended: hand back the current ones with code 100
				if (error.equals("JINGCAI_DATA_CHANGED")
						|| error.equals("JINGCAI_DATA_SUSPENDED")) {
					// getJSONObject throws when race_start is missing. The catch then reports
					// "ConnectException" with code 99, and neither PanKouInfo_L is built.
					JSONObject race_start = json.getJSONObject("race_start");
					// The full-game figures use the unprefixed keys. An absent handicap becomes
					// "-", and an absent sp value becomes 0.0.
					panKouInfo_full = new PanKouInfo_L();
					panKouInfo_full.hrf = AndroidUtils.getJsonString(race_start,
							"rangfen_handicap", "-");		
					panKouInfo_full.hrfsp = AndroidUtils.getJsonDouble(
							race_start, "rangfen_host_sp", 0.00);
					panKouInfo_full.grfsp = AndroidUtils.getJsonDouble(
							race_start, "rangfen_guest_sp", 0.00);
					panKouInfo_full.hdx = AndroidUtils.getJsonString(race_start,
							"daxiao_handicap", "-");
					panKouInfo_full.hdxsp = AndroidUtils.getJsonDouble(
							race_start, "daxiao_up_sp", 0.00);
					panKouInfo_full.gdxsp = AndroidUtils.getJsonDouble(
							race_start, "daxiao_low_sp", 0.00);
					panKouInfo_full.host_win = AndroidUtils.getJsonDouble(
							race_start, "host_sp", 0.00);
					panKouInfo_full.guest_win = AndroidUtils.getJsonDouble(
							race_start, "guest_sp", 0.00);

					// The half figures read the same fields with a "half_" prefix, for example
					// half_rangfen_handicap for hrf.
					panKouInfo_half = new PanKouInfo_L();
					panKouInfo_half.hrf = AndroidUtils.getJsonString(
							race_start, "half_rangfen_handicap", "-");		
					panKouInfo_half.hrfsp = AndroidUtils.getJsonDouble(
							race_start, "half_rangfen_host_sp", 0.00);
					panKouInfo_half.grfsp = AndroidUtils.getJsonDouble(
							race_start, "half_rangfen_guest_sp", 0.00);
					panKouInfo_half.hdx = AndroidUtils.getJsonString(
							race_start, "half_daxiao_handicap", "-");
					panKouInfo_half.hdxsp = AndroidUtils.getJsonDouble(
							race_start, "half_daxiao_up_sp", 0.00);
					panKouInfo_half.gdxsp = AndroidUtils.getJsonDouble(
							race_start, "half_daxiao_low_sp", 0.00);
					panKouInfo_half.host_win = AndroidUtils.getJsonDouble(
							race_start, "half_host_sp", 0.00);
					panKouInfo_half.guest_win = AndroidUtils.getJsonDouble(
							race_start, "half_guest_sp", 0.00);

					// Code 100, unlike 99, marks that the odds fields above were refreshed. The
					// description carries the raw error string.
					rp.setIsError(true);
					rp.setResultCode("100");
					rp.setDescription(error);
				} else {
					rp.setIsError(true);
					rp.setResultCode("99");
					rp.setDescription(error);
				}
			}

		} catch (Exception e) {
			rp.setIsError(true);
			rp.setResultCode("99");
			rp.setDescription("ConnectException");
		}
		return rp;
	}

}
