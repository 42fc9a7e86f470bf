/*
 * Publishes a new dongtai post over POST. The constructor keeps the title, text, photo list,
 * at_ids, race id, league id and toutiao flag. DoBeforeSendData flattens the photos into numbered
 * keys alongside the other values, and DoResponseData only reports whether the status was 200.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONObject;

public class Request_FaBuDongTai extends RequsetBase {
	private String _token;
	private String _title;
	private String _text;
	private int _photo_cnt;
	private Vector<String> _photoArr;
	private int _league_id;
	private String _at_ids;
	private int _race_id;
	private int _is_toutiao;

	public Request_FaBuDongTai(Context Context,String token, String title,
			String text, int photo_cnt, Vector<String> photoArr, int league_id,
			String at_ids, int race_id, int is_toutiao) {
		super(Context);
		_token = token;
		_title = title;
		_text = text;
		_photo_cnt = photo_cnt;
		_photoArr = photoArr;
		_league_id = league_id;
		_at_ids = at_ids;
		_race_id = race_id;
		_is_toutiao = is_toutiao;
		_method = "POST";
		_url += "v9/dongtai/post";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("title", _title);
			_requestJson.put("text", _text);

			_requestJson.put("photo_cnt", _photo_cnt);
			// Photos become keys photo_1 to photo_N, taken from list indices 0 to N-1. For
			// example, photo_cnt 2 gives photo_1 = _photoArr[0] and photo_2 = _photoArr[1]. If the
			// list holds fewer than photo_cnt entries, get throws, the catch swallows the
			// exception, and at_ids, race_id, toutiao and league_id are left out of the body.
			if (_photo_cnt > 0) {
				for (int i = 1; i <= _photo_cnt; i++) {
					_requestJson.put("photo_" + i, _photoArr.get(i - 1));
				}
			}

			_requestJson.put("at_ids", _at_ids);
			_requestJson.put("race_id", _race_id);

			_requestJson.put("toutiao", _is_toutiao);

			// league_id is sent only when the toutiao flag is positive; with 0, the stored league
			// id is dropped.
			if (_is_toutiao > 0) {
				_requestJson.put("league_id", _league_id);
			}
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket rp = new ResultPacket();
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("status") != 200) {
				rp.setIsError(true);
				rp.setResultCode("99");
				rp.setDescription(AndroidUtils.getJsonString(json, "error", ""));
			}
		} catch (Exception e) {
			rp.setIsError(true);
			rp.setResultCode("99");
			rp.setDescription("ConnectException");
		}
		return rp;
	}

}
