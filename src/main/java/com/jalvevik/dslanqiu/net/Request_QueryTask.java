/*
 * Loads the user's task list together with three jifen_for_vip values. DoBeforeSendData sends the
 * token and the caller's task_version. DoResponseData fills the three ints, plus one TaskInfo for
 * each entry of the tasks array, and reports failures through the returned ResultPacket.
 */
package com.jalvevik.dslanqiu.net;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.TaskInfo;
import com.jalvevik.dslanqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryTask extends RequsetBase {

	private String _token;
	private int _task_version;
	
	public Vector<TaskInfo> taskInfoVec;
	public int jifen_for_vip_per_day,jifen_for_vip_days,jifen_for_vip_can;
	
	public Request_QueryTask(Context context,String token,int task_version) {
		super(context);
		_token = token;
		// This value is sent unchanged as task_version, and the reply handling reads no version
		// back.
		_task_version=task_version;
		
		_url += "v3/user/tasks";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("task_version", _task_version);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseText) {

		ResultPacket result = new ResultPacket();

		// The list is reset before parsing, but the three int fields are not. After a failed reply
		// they keep values from an earlier successful one.
		taskInfoVec = new Vector<TaskInfo>();
		try {
			JSONObject jsonObject = new JSONObject(responseText);

			int statusCode = jsonObject.getInt("status");
			
			if (statusCode == 200) 
			{

				// These are read before the tasks array. A reply that is missing tasks therefore
				// still updates all three before the exception is caught.
				jifen_for_vip_per_day=AndroidUtils.getJsonInt(jsonObject, "jifen_for_vip_per_day", 0);
				jifen_for_vip_days=AndroidUtils.getJsonInt(jsonObject, "jifen_for_vip_days", 0);
				jifen_for_vip_can=AndroidUtils.getJsonInt(jsonObject, "jifen_for_vip_can", 0);
				
				JSONArray tasks = jsonObject.getJSONArray("tasks");
				for (int i = 0; i < tasks.length(); i++) 
				{
					JSONObject subJsonObject = tasks.getJSONObject(i);
					TaskInfo model=new TaskInfo();
					model.user_done_count=AndroidUtils.getJsonInt(subJsonObject, "user_done_count", 0);
					model.user_finished=AndroidUtils.getJsonInt(subJsonObject, "user_finished", 0);
					model.id_code=AndroidUtils.getJsonString(subJsonObject, "id_code", "");
					model.title=AndroidUtils.getJsonString(subJsonObject, "title", "");
					model.desc=AndroidUtils.getJsonString(subJsonObject, "desc", "");
					model.is_daily=AndroidUtils.getJsonInt(subJsonObject, "is_daily", 0);
					model.jifen_plus=AndroidUtils.getJsonInt(subJsonObject, "jifen_plus", 0);
					model.max_times_finish=AndroidUtils.getJsonInt(subJsonObject, "max_times_finish", 0);

					taskInfoVec.add(model);
				}
				
			} 
			else {
				// A non-200 status copies the server's error text, and taskInfoVec stays empty.
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}

		} 
		catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;

	}
}
