/*
 * Sends a hongbao straight to one user identified by msg_to, then reads back the sender's balances
 * and the created hongbao. It works like the race hongbao request but without qty or race_id. It
 * uses the same integer-to-string type mapping, the same "100" code for NOT_ENOUGH_QIUBI, and "99"
 * for other errors or parse failures.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.HongBaoInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;
import com.jalvevik.dslanqiu.utils.JsonUtils;

import org.json.JSONObject;

public class Request_FaHongBaoToUser extends RequsetBase{

	private String _token;

	private int _msg_to;

	private int _type;

	private int _amount;

	private String _comment;

	public Request_FaHongBaoToUser(Context context,String token,int msg_to,int type,int amount,String comment){

		super(context);	

		_token = 	token;

		_msg_to = 	msg_to;

		_type = 	type;

		_amount = 	amount;

		_comment = 	comment;

		// The path is appended to the base _url; the method stays as the base constructor set it.
		_url+="v6/hb/pm_send";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		try {

			_requestJson = new JSONObject();	
			_requestJson.put("token", _token);

			_requestJson.put("msg_to", _msg_to);

			// A type of 1 sends "jifen" and 2 sends "qiubi"; other values send no type key.
			if(_type == 1)
				_requestJson.put("type", "jifen");
			else if(_type == 2)
				_requestJson.put("type", "qiubi");

			_requestJson.put("amount", _amount);
			_requestJson.put("comment", _comment);

		} catch (Exception ex) {	
		}
		return _requestJson;
	}

	public int jifen;
	public double chongzhi_qiubi;
	public double shouru_qiubi;

	/**
	 * Null until a successful response, then built from the nested hb object.
	 */
	public HongBaoInfo hongbaoInfo;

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
				// The hb object goes straight to JsonUtils.GetHongBaoInfoByJson. If that call
				// throws, the balances above are already set, but the packet still reports
				// "ConnectException".
				JSONObject jhb = AndroidUtils.getJsonObject(result, "hb");
				hongbaoInfo = JsonUtils.GetHongBaoInfoByJson(jhb);
			}			
		} catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}

		return packet;
	}

}
