/*
 * Runs a version-check request on an AsyncTask worker thread and passes its ResultPacket to a
 * listener on the UI thread; on success the parsed AppVersion is kept for getAppVersion().
 */
package com.jalvevik.dslanqiu.common;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvevik.dslanqiu.model.AppVersion;
import com.jalvevik.dslanqiu.net.Request_CheckVersion;

public class GetAppVersionTask extends AsyncTask<Integer,Integer,ResultPacket>{

	//上下文
	private Context _context;
	//当前用户token
	private String _token;
	//结束事件
	private OnPostExecuteListener _listener;
	
	private AppVersion appVersion;
	
	public GetAppVersionTask(Context context, String token)
	{
		_context = context;
		_token = token;
		appVersion = null;
	}
	
	public AppVersion getAppVersion()
	{
		return appVersion;
	}
	
	@Override
	protected ResultPacket doInBackground(Integer... params) {
		ResultPacket resultPacket = null;
		
		try{
			resultPacket = new ResultPacket();
			Request_CheckVersion request = new Request_CheckVersion(_context, _token);
			resultPacket = request.DealProcess();
			if(!resultPacket.getIsError())
			{
				appVersion = request.appVersion;
			}
		}
		catch(Exception e)
		{
			resultPacket = null;
		}
		
		return resultPacket;
	}
    
	@Override
	protected void onPostExecute(ResultPacket result)
	{
		// The listener given to setListener is called here, so it has to be set before execute().
		_listener.onEnd(result);
	}
	
	public void setListener(OnPostExecuteListener Listener)
	{
		this._listener = Listener;
	}
	
	public interface OnPostExecuteListener
	{
		void onEnd(ResultPacket result);
	}
	
}
