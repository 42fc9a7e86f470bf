/*
 * Fetches ad slots and groups their pictures by slot. The request sends just the token.
 * DoResponseData walks the "ad" array, builds a PictureInfo list from each entry's "photo_array"
 * and files it in advertHashMap under that entry's "str" value.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryAdData extends RequsetBase {
	private String _token;
	
	/**
	 * Recreated on each DoResponseData call before parsing, so callers see an empty map rather
	 * than null after a failure.
	 */
	public HashMap<String, Vector<PictureInfo>> advertHashMap;
	
	public Request_QueryAdData(Context Context, String token){
		super(Context);
		this._token = token;
		this._url += "v10/app/ad";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
		} catch (Exception e) {
			
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String str) {
		ResultPacket packet = new ResultPacket();
		advertHashMap = new HashMap<String, Vector<PictureInfo>>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
				return packet;
			} else {
				JSONArray ad_array = AndroidUtils.getJsonArray(jsonObject, "ad");
				for (int i = 0; i < ad_array.length(); i++) {
					JSONObject subJsonObject = ad_array.getJSONObject(i);
					// Entries that share the same "str" overwrite one another, and the last one in
					// the array wins through HashMap.put. An entry without "str" is stored under
					// the passed default "".
					String position = AndroidUtils.getJsonString(subJsonObject, "str", "");
					JSONArray pic_array = AndroidUtils.getJsonArray(subJsonObject, "photo_array");
					Vector<PictureInfo> pictureInfoVec = new Vector<PictureInfo>();
					for (int j = 0; j < pic_array.length(); j++) {
						JSONObject subObject = pic_array.getJSONObject(j);
						PictureInfo tempModel = new PictureInfo();
						tempModel.order_id = AndroidUtils.getJsonInt(subObject, "order_id", 0);
						tempModel.pic = AndroidUtils.getJsonString(subObject, "pic", "");
						tempModel.url = AndroidUtils.getJsonString(subObject, "url", "");
						tempModel.width = AndroidUtils.getJsonInt(subObject, "pic_width", 0);
						tempModel.length = AndroidUtils.getJsonInt(subObject, "pic_length", 0);
						// open_in_app is the one field given a default of 1 rather than 0; width
						// and length come from the "pic_width" and "pic_length" keys.
						tempModel.open_in_app = AndroidUtils.getJsonInt(subObject, "open_in_app", 1);
						tempModel.title = AndroidUtils.getJsonString(subObject, "title", "");
						pictureInfoVec.add(tempModel);
					}
					// An entry with an empty photo_array still gets a key, mapped to an empty
					// list.
					advertHashMap.put(position, pictureInfoVec);
				}
			}
		}
		catch (Exception ex) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}
}
