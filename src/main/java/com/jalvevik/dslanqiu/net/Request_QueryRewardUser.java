/*
 * Looks up the users who rewarded and the users who bought, filtered by whichever of the user,
 * jingcai and dongtai ids are positive. DoResponseData reads two parallel sections, reward and
 * buyers. Each has a total and a users array and is mapped the same way into
 * total_reward/rewardUserVec and total_buyer/buyerVec. Both vectors are recreated before parsing,
 * so after a failure they are empty or hold only the entries parsed before the error.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryRewardUser extends RequsetBase {

	private String _token;
	private int _user_id,_jingcai_id,_dongtai_id;
	
	public int total_reward,total_buyer;
	public Vector<UserInfo> rewardUserVec,buyerVec;
	
	public Request_QueryRewardUser(Context context,String token,int user_id,int jingcai_id,int dongtai_id) {
		super(context);
		_token = token;
		_user_id=user_id;
		_jingcai_id=jingcai_id;
		_dongtai_id=dongtai_id;

		_url += "v10/user/reward_by";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {

			_requestJson.put("token", _token);
			
			// Ids of 0 or below are left out of the request entirely, so the caller passes 0 for a
			// filter it does not want. For example, (0, 12, 0) sends only token and jingcai_id.
			if(_user_id>0)
				_requestJson.put("user_id", _user_id);
			
			if(_jingcai_id>0)
				_requestJson.put("jingcai_id", _jingcai_id);
			
			if(_dongtai_id>0)
				_requestJson.put("dongtai_id", _dongtai_id);

		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseText) {

		ResultPacket result = new ResultPacket();

		rewardUserVec = new Vector<UserInfo>();
		buyerVec=new Vector<UserInfo>();
		try {
			JSONObject jsonObject = new JSONObject(responseText);

			int statusCode = jsonObject.getInt("status");
			
			if (statusCode == 200) {

				// The reward section is read in full before buyers. An exception in the reward
				// loop therefore leaves buyerVec empty and total_buyer at whatever it held before.
				JSONObject reward= AndroidUtils.getJsonObject(jsonObject, "reward");
				
				total_reward=AndroidUtils.getJsonInt(reward, "total", 0);
				
				JSONArray users = AndroidUtils.getJsonArray(reward, "users");
				for (int i = 0; i < users.length(); i++) 
				{
					UserInfo userInfo=new UserInfo();
					
					JSONObject subJsonObject = users.getJSONObject(i);
					
					userInfo.userid=AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
					userInfo.username=AndroidUtils.getJsonString(subJsonObject, "username", "");
					userInfo.photo=AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
					userInfo.is_vip=AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
					userInfo.amount=AndroidUtils.getJsonInt(subJsonObject, "amount", 0);
					
					rewardUserVec.add(userInfo);
				}
				
				JSONObject buyers= AndroidUtils.getJsonObject(jsonObject, "buyers");
				
				total_buyer=AndroidUtils.getJsonInt(buyers, "total", 0);
				
				JSONArray users_buyer = AndroidUtils.getJsonArray(buyers, "users");
				for (int i = 0; i < users_buyer.length(); i++) 
				{
					// This uses the same field mapping as the reward loop; amount here is taken
					// from each buyer entry.
					UserInfo userInfo=new UserInfo();
					
					JSONObject subJsonObject = users_buyer.getJSONObject(i);
					
					userInfo.userid=AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
					userInfo.username=AndroidUtils.getJsonString(subJsonObject, "username", "");
					userInfo.photo=AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
					userInfo.is_vip=AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
					userInfo.amount=AndroidUtils.getJsonInt(subJsonObject, "amount", 0);
					
					buyerVec.add(userInfo);
				}
				
				
			} else {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}

		} 
		catch (Exception e) {
			// Reached on malformed JSON or a missing status key. The description is a fixed string
			// rather than the exception's message.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;

	}
}
