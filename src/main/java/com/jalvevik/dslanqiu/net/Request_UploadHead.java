/*
 * Uploads a profile photo as base64 image data, as a base64 URL, or both, and returns the server's
 * new photo value in newPhoto. Of these requests, only this one sets _method to POST in its
 * constructor.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UploadHead extends RequsetBase{
	public Request_UploadHead(Context context, String token,String photo,String profile_photo_url) {
		super(context);
		_token = token;
		_photo=photo;
		_profile_photo_url=profile_photo_url;
		_method="POST";
		_url+= "v3/user/profile_photo";		
	}
	private String _token;
	private String _photo;
	private String _profile_photo_url;
	public String newPhoto;
	public int jifen_added;
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			// An empty string means that form was not supplied, so its key is left out of the body
			// entirely.
			if(!_photo.equals(""))
				_requestJson.put("profile_photo_base64", _photo);
			// Newlines are removed from the encoded URL before sending, so a line-wrapped base64
			// string goes out as one line.
			if(!_profile_photo_url.equals(""))
				_requestJson.put("profile_photo_url_base64", _profile_photo_url.replace("\n", ""));
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket packet = new ResultPacket();
		try {
			JSONObject object = new JSONObject(data);
			int statu = object.getInt("status");
			if (statu != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(object, "error",""));
			} else {
				// newPhoto is assigned only on a 200 reply and becomes an empty string if the
				// photo key is absent.
				newPhoto = AndroidUtils.getJsonString(object, "photo", "");
			}
		} catch (Exception e) {
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}
}
