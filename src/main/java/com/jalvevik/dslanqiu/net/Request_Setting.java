/*
 * Saves the user's display and notification settings on the server and, after the server accepts
 * them, copies the same values into local storage through MarketUtils.UserSettings. The
 * constructor keeps the context, the token and twelve int flags, and DoBeforeSendData writes them
 * into the request body. DoResponseData does the local save only on a 200 status, so a rejected or
 * failed request leaves the stored settings unchanged.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_Setting extends RequsetBase {
	/**
	 * Kept because DoResponseData needs a context for the local save after the reply arrives.
	 */
	private Context _context;
	private String _token;
	private int _race_sort_by;
	private int _goal_notice_shengyin;
	private int _goal_notice_zhendong;
	private int _goal_notice_tanchuang;
	private int _goal_notice_only_faved;
	private int _push_on_fav;
	private int _display_half_handicap;
	private int _display_corner_on_timeline;
	private int _display_name;
	private int _push_on_qiangdui_lose;
	private int _push_on_corner;
	private int _bk_display_handicap;
	
	public Request_Setting(Context context, String token, int race_sort_by,
			int goal_notice_shengyin, int goal_notice_zhendong,
			int goal_notice_tanchuang, int goal_notice_only_faved,
			int push_on_fav, int display_half_handicap,
			int display_corner_on_timeline, int display_name,
			int push_on_qiangdui_lose, int push_on_corner,
			int bk_display_handicap) {
		super(context);
		
		_context = context;
		_token = token;
		_race_sort_by = race_sort_by;
		_goal_notice_shengyin = goal_notice_shengyin;
		_goal_notice_zhendong = goal_notice_zhendong;
		_goal_notice_tanchuang = goal_notice_tanchuang;
		_goal_notice_only_faved = goal_notice_only_faved;
		_push_on_fav = push_on_fav;
		_display_half_handicap = display_half_handicap;
		_display_corner_on_timeline = display_corner_on_timeline;
		_display_name = display_name;;
		_push_on_qiangdui_lose = push_on_qiangdui_lose;
		_push_on_corner = push_on_corner;
		_bk_display_handicap = bk_display_handicap;
		
		_url = _url + "v3/user/settings/";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		// A failed put is swallowed and the keys after it are skipped, so the body goes out with
		// only the keys written so far.
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_sort_by", _race_sort_by);
			_requestJson.put("goal_notice_shengyin", _goal_notice_shengyin);
			_requestJson.put("goal_notice_zhendong", _goal_notice_zhendong);
			_requestJson.put("goal_notice_tanchuang", _goal_notice_tanchuang);
			_requestJson.put("goal_notice_only_faved", _goal_notice_only_faved);
			_requestJson.put("push_on_fav", _push_on_fav);
			_requestJson.put("display_half_handicap", _display_half_handicap);
			_requestJson.put("display_corner_on_timeline", _display_corner_on_timeline);
			// The value is sent one lower than it is held. A _display_name of 2 goes out as 1,
			// while the local save below gets the unshifted 2.
			_requestJson.put("display_name", _display_name-1);
			_requestJson.put("push_on_qiangdui_lose", _push_on_qiangdui_lose);
			_requestJson.put("push_on_corner", _push_on_corner);
			_requestJson.put("bk_display_handicap", _bk_display_handicap);
		} catch (Exception localException) {
		}

		return _requestJson;
	}

	@Override
	public com.jalvevik.dslanqiu.common.ResultPacket DoResponseData(String josn) {
		ResultPacket resultPack = new ResultPacket();
		try {
			JSONObject jsonObj = new JSONObject(josn);
			// The status check gates the local save: on any value but 200 the server's error text
			// is returned and nothing is stored.
			if(jsonObj.getInt("status")!=200){
				resultPack.setIsError(true);
				resultPack.setResultCode("99");
				resultPack.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
			}else{
				// Runs inside the try, so an exception thrown by the save is also reported as code
				// 99 with the text ConnectException.
				MarketUtils.UserSettings(_context,_race_sort_by,
						_goal_notice_shengyin,_goal_notice_zhendong,
						_goal_notice_tanchuang,_goal_notice_only_faved,_push_on_fav,
						_display_half_handicap,_display_corner_on_timeline,
					_display_name,_push_on_qiangdui_lose,_bk_display_handicap);
			}
		} catch (Exception localException) {
			resultPack.setIsError(true);
			resultPack.setResultCode("99");
			resultPack.setDescription("ConnectException");
		}
		return resultPack;
	}
}
