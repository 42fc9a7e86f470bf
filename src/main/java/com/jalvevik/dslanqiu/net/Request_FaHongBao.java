/*
 * Sends a hongbao post for a race and, on success, keeps the sender's updated jifen and qiubi
 * figures in public fields. The integer type picks the value sent on the wire. The reply is split
 * three ways: NOT_ENOUGH_QIUBI gets code "100", other server errors get "99", and replies that
 * cannot be parsed get "ConnectException".
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_FaHongBao extends RequsetBase{

	private String _token;

	private int _race_id;

	private int _type;

	private int _qty;

	private int _amount;

	private String _comment;



	public Request_FaHongBao(Context context,String token ,int race_id ,int type,int qty,int amount,String comment){

		super(context);	

		_token = 	token;

		_race_id = 	race_id;

		_type = 	type;

		_qty = 	qty;

		_amount = 	amount;

		_comment = 	comment;

		// No _method is set here, so the request uses whatever value the base constructor left.
		_url+="v6/hb/post";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		try {

			_requestJson = new JSONObject();	
			_requestJson.put("token", _token);

			_requestJson.put("race_id", _race_id);

			// A type of 1 sends "jifen" and 2 sends "qiubi"; any other value omits the type key
			// entirely.
			if(_type == 1)
				_requestJson.put("type", "jifen");
			else if(_type == 2)
				_requestJson.put("type", "qiubi");

			_requestJson.put("qty", _qty);
			_requestJson.put("amount", _amount);
			_requestJson.put("comment", _comment);

		} catch (Exception ex) {	
		}
		return _requestJson;
	}

	/**
	 * Filled only on status 200; after an error they keep earlier values, or their default of 0.
	 */
	public int jifen;
	public double chongzhi_qiubi;
	public double shouru_qiubi;

	@Override
	public ResultPacket DoResponseData(String JsonStr) {

		ResultPacket packet = new ResultPacket();
		// 获取回调的json	

		JSONObject result;
		try {
			result = new JSONObject(JsonStr);
			int errCode = result.getInt("status");
			if(errCode != 200){
				String error = AndroidUtils.getJsonString(result, "error", "");
				// Code "100" separates a shortage of qiubi from other failures, whose server
				// string still goes into the description.
				if(error.equals("NOT_ENOUGH_QIUBI")){
					
					packet.setIsError(true);
					packet.setResultCode("100");
					packet.setDescription(error);
					
				}else{
					packet.setIsError(true);
					packet.setResultCode("99");
					packet.setDescription(error);
				}
			}else{
				jifen = AndroidUtils.getJsonInt(result, "jifen", 0);
				chongzhi_qiubi = AndroidUtils.getJsonDouble(result, "chongzhi_qiubi", 0);
				shouru_qiubi = AndroidUtils.getJsonDouble(result, "shouru_qiubi", 0);
			}			
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}

}
