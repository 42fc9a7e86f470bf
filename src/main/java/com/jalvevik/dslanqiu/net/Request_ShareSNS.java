/*
 * Requests the jifen for the share_sns task, sending only the token. A successful reply fills the
 * public jifen and jifen_added fields. When jifen_added is positive, the response handler also
 * broadcasts an intent, so receivers can react without holding this request object.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_ShareSNS extends RequsetBase {
	public int jifen;
	public int jifen_added;
	
	private String _token;
	/**
	 * Kept so DoResponseData can send the broadcast; it is the same context passed to the base
	 * constructor.
	 */
	private Context context;
	public Request_ShareSNS(Context context,String token) {
		super(context);
        this.context = context;
        this._token = token;
        _url = _url+"v6/user/get_jifen_by_task_share_sns";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();

		try {
			_requestJson.put("token", _token);
		} catch (Exception localException) {
		}

		return _requestJson;
	}

	@Override
	public com.jalvevik.dslanqiu.common.ResultPacket DoResponseData(String josn) {
		ResultPacket resultPack = new ResultPacket();
		try {
			JSONObject jsonObj = new JSONObject(josn);
			if(jsonObj.getInt("status")!=200){
				resultPack.setIsError(true);
				resultPack.setResultCode("99");
				resultPack.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
			}else{
				// Both values default to 0 when absent, so a reply without jifen_added sends no
				// broadcast.
				jifen = AndroidUtils.getJsonInt(jsonObj, "jifen", 0);
				jifen_added = AndroidUtils.getJsonInt(jsonObj, "jifen_added", 0);
				
				if(jifen_added>0){
					//发送积分增加通知
					Intent intent_jifen = new Intent();
					// Receivers of this action get the source in the type extra and the added
					// amount, not the new total, in the jifen extra.
					intent_jifen.setAction("com.jalvevik.dslanqiu.jifen_added");
					intent_jifen.putExtra("type", "share_sns");
					intent_jifen.putExtra("jifen", jifen_added);
					context.sendBroadcast(intent_jifen);
				}
			}
		} catch (Exception localException) {
			resultPack.setIsError(true);
			resultPack.setResultCode("99");
			resultPack.setDescription("ConnectException");
		}
		return resultPack;
	}
}
