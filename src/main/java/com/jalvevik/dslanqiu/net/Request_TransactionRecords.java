/*
 * Fetches one page of the user's transaction history and turns the JSON reply into
 * TransactionRecordsInfo models. The constructor fixes the token, page and page size and appends
 * the endpoint to the inherited base URL. DoBeforeSendData packs those values into the request
 * body. DoResponseData parses the reply into the public total and vector fields, which callers
 * read once the request finishes. Failures come back in the returned ResultPacket rather than as
 * exceptions.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.TransactionRecordsInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_TransactionRecords extends RequsetBase{
	public Request_TransactionRecords(Context context,String token,int page,int pagenum) {
		super(context);
		_token=token;
		_page=page;
		_pagenum=pagenum;		
		_url+= "v3/user/transaction";
	}
	private String _token;
	private int _page;
	private int _pagenum;

	/**
	 * Total count reported by the server; it is set only on a 200 reply, so after an error it
	 * keeps whatever the previous response left.
	 */
	public int total;
	/**
	 * Records from the latest response, replaced by a new empty Vector at the start of every
	 * DoResponseData call.
	 */
	public Vector<TransactionRecordsInfo> vector;
	
	
	@Override
	public JSONObject DoBeforeSendData() {			
		// A new JSONObject is built on each call and stored in the inherited _requestJson before
		// being returned; a failing put is swallowed, so the body then holds only the keys added
		// so far.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);	
			_requestJson.put("page", _page);			
			_requestJson.put("per_page", _pagenum);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket packet = new ResultPacket();
		// Created before parsing, so the field is not null after a response even when the reply is
		// an error or unparsable; if parsing fails midway it keeps the records read up to that
		// point.
		vector = new Vector<TransactionRecordsInfo>();
		try {
			JSONObject object = new JSONObject(data);
			int statu = object.getInt("status");
			// Any status other than 200 becomes code 99 with the server's error text, or an empty
			// string if there is none.
			if (statu != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(object, "error", ""));
			} else {				
				total = AndroidUtils.getJsonInt(object, "total", 0);				
				// A total of zero skips the loop, and the transactions key is not read at all in
				// that case.
				if (total > 0) {
					JSONArray tradings_Array = object.getJSONArray("transactions");
			        // One formatter is shared by all rows and formats in the device's default time
			        // zone.
			        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			        String dateString = "";
					for (int i = 0; i < tradings_Array.length(); i++) {
						
						TransactionRecordsInfo model = new TransactionRecordsInfo();						
						JSONObject sub_object = tradings_Array.getJSONObject(i);
						
						model.id = AndroidUtils.getJsonString(sub_object,"id","");
						model.status = AndroidUtils.getJsonString(sub_object,"status","");
						model.user_id = AndroidUtils.getJsonInt(sub_object,"user_id",0);
						model.tran_type = AndroidUtils.getJsonString(sub_object,"tran_type","");
						
						model.balance = AndroidUtils.getJsonString(sub_object,"balance","-");
						model.jifen_balance = AndroidUtils.getJsonString(sub_object,"jifen_balance","-");
						model.chongzhi_qiubi_balance = AndroidUtils.getJsonString(sub_object,"chongzhi_qiubi_balance","-");
						model.shouru_qiubi_balance = AndroidUtils.getJsonString(sub_object,"shouru_qiubi_balance","-");								
						
						model.rmb = AndroidUtils.getJsonInt(sub_object,"rmb",0);
						model.amount = AndroidUtils.getJsonInt(sub_object,"amount",0);
						model.jifen = AndroidUtils.getJsonInt(sub_object,"jifen",0);
						model.chongzhi_qiubi = AndroidUtils.getJsonInt(sub_object,"chongzhi_qiubi",0);
						model.shouru_qiubi = AndroidUtils.getJsonDouble(sub_object,"shouru_qiubi",0.0);
						
						// Each of the three timestamps is handled the same way: zero yields an
						// empty string, otherwise the seconds value is moved back by 28800 and
						// multiplied by 1000 for Date. For example, 1000028800 becomes 1000000000,
						// then 1000000000000 ms, before formatting as yyyy/MM/dd HH:mm.
						long time = AndroidUtils.getJsonLong(sub_object,"add_time",0);
						if(time==0)
						{
							dateString="";
						}
						else
						{
							time-=28800;
							time*=1000;
							Date dateNow= new Date(time);
							dateString = simpleDateFormat.format(dateNow).toString();							
						}
						model.add_time =dateString;

						time = AndroidUtils.getJsonLong(sub_object,"vip_from_time",0);
						if(time==0)
						{
							dateString="";
						}
						else
						{
							time-=28800;
							time*=1000;
							Date dateNow= new Date(time);
							dateString = simpleDateFormat.format(dateNow).toString();							
						}
						model.vip_from_time =dateString;
						
						time = AndroidUtils.getJsonLong(sub_object,"vip_to_time",0);
						if(time==0)
						{
							dateString="";
						}
						else
						{
							time-=28800;
							time*=1000;
							Date dateNow= new Date(time);
							dateString = simpleDateFormat.format(dateNow).toString();							
						}
						model.vip_to_time =dateString;
														
						// Only these race-related transaction types read the nested race object,
						// taking host, guest and league names in three variants each; other rows
						// leave those fields as the model sets them.
						if(model.tran_type.equals("buy_race")||model.tran_type.equals("post_jingcai")||model.tran_type.equals("buy_jingcai")||model.tran_type.equals("sell_jingcai")||model.tran_type.equals("jingcai_return")||model.tran_type.equals("jingcai_yazhu_return")||model.tran_type.equals("sell_jingcai_return"))
						{
							JSONObject race = AndroidUtils.getJsonObject(sub_object,"race");
							JSONObject host = AndroidUtils.getJsonObject(race,"host");							
							model.hostName =AndroidUtils.getJsonString(host, "name","");
							model.hostName_st =AndroidUtils.getJsonString(host, "standard_name","");
							model.hostName_sb =AndroidUtils.getJsonString(host, "sb_name","");
							
							JSONObject guest = AndroidUtils.getJsonObject(race,"guest");	
							model.guestName =AndroidUtils.getJsonString(guest, "name","");
							model.guestName_st =AndroidUtils.getJsonString(guest, "standard_name","");
							model.guestName_sb =AndroidUtils.getJsonString(guest, "sb_name","");
							
							JSONObject league = AndroidUtils.getJsonObject(race,"league");	
							model.leagueName =AndroidUtils.getJsonString(league, "name","");
							model.leagueName_st =AndroidUtils.getJsonString(league, "standard_name","");
							model.leagueName_sb =AndroidUtils.getJsonString(league, "sb_name","");							
						}
						else if(model.tran_type.equals("exchange_product")||model.tran_type.equals("exchange_product_by_zl"))
						{
							model.productName = AndroidUtils.getJsonString(sub_object,"product_name","");						
						}						
												
						vector.add(model);	
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as malformed JSON or a missing status or transactions key,
			// reports code 99 with the fixed description ConnectException.
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}	
}
