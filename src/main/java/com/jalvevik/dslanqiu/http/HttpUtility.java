/*
 * Sends HTTP requests with the Apache client and returns the response body as a string. openUrl
 * builds either a POST with the form-encoded parameters in the body or a GET with them appended to
 * the URL. It adds the same app and device headers to both and runs the request on a fresh client
 * from getHttpClient. getParamStr turns the JSONObject into the parameter string, and read
 * collects the body, trying gunzip first. Failures before reading, unknown methods and status
 * codes that are not accepted give an empty string, while a failure inside read gives null.
 */
package com.jalvevik.dslanqiu.http;

import android.content.Context;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求工具类
 *
 */
public class HttpUtility {
	
	public final String HTTPMETHOD_POST="POST";
	public final String HTTPMETHOD_GET="GET";
	
	/**
	 * _method must equal HTTPMETHOD_POST or HTTPMETHOD_GET exactly. Any other value skips both
	 * branches and returns an empty string, and a null _method or null _params throws inside the
	 * try, which also gives an empty string.
	 */
	public String openUrl(Context _context, String _url, String _method, JSONObject _params) {
		String response="";
		try {
			HttpClient client=getHttpClient(_context);
			if(_method.equals(HTTPMETHOD_POST)){
				HttpPost post=new HttpPost(_url);
				ByteArrayOutputStream bos = new ByteArrayOutputStream(50 * 1024);
				
				// add request header
				post.setHeader("Content-Type",	"application/x-www-form-urlencoded");
				post.setHeader("User-Agent", "Android " + MarketUtils.GetClientVersion(_context) + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE);
				post.setHeader("Accept-Encoding", "gzip, deflate");
				post.addHeader("X-APP-TYPE", "7"); 
				post.addHeader("X-APP-PUSH", "2"); 
				post.addHeader("X-APP-CHANNEL", _context.getResources().getString(R.string.app_channel)); 
				// The version header drops the dots, so a client version of 1.2.3 is sent as 123.
				post.addHeader("X-APP-VERSION", MarketUtils.GetClientVersion(_context).replace(".", "")); 
				// The device id is read from the setting preferences under device_token and is
				// sent as an empty string when nothing has been stored.
				post.addHeader("X-DEVICE-ID", _context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("device_token","")); 
				post.addHeader("X-APP-DEVICE", MarketUtils.getTelImei(_context)); 
				
				// The encoded parameter string is sent as UTF-8 bytes; passing it through the 50
				// KB buffer gives back the same bytes, and the size only sets the buffer's initial
				// capacity.
				byte[] data = getParamStr(_params).getBytes("UTF-8");
				bos.write(data);
				data = bos.toByteArray();
				bos.close();

				HttpEntity formEntity = new ByteArrayEntity(data);
				post.setEntity(formEntity);
				HttpUriRequest httpRequest = post;

				HttpResponse res = client.execute(httpRequest);
				StatusLine statusLine = res.getStatusLine();
				// For POST, only status 200 has its body read; any other status leaves response
				// empty.
				if(statusLine.getStatusCode()==HttpStatus.SC_OK){
					response=read(res);
				}
			}else if(_method.equals(HTTPMETHOD_GET)){
				String postParam = getParamStr(_params);
				// 创建HttpGet对象，将要请求的URL通过构造方法传入
				HttpGet getReq = new HttpGet(_url + "?" + postParam);
				getReq.setHeader("User-Agent", "Android " + MarketUtils.GetClientVersion(_context) + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE);
				getReq.setHeader("Accept-Encoding", "gzip, deflate");
				getReq.addHeader("X-APP-TYPE", "7"); 
				getReq.addHeader("X-APP-PUSH", "2"); 
				getReq.addHeader("X-APP-CHANNEL", _context.getResources().getString(R.string.app_channel)); 
				getReq.addHeader("X-APP-VERSION", MarketUtils.GetClientVersion(_context).replace(".", "")); 
				getReq.addHeader("X-DEVICE-ID", _context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("device_token","")); 
				getReq.addHeader("X-APP-DEVICE", MarketUtils.getTelImei(_context)); 
				HttpUriRequest httpRequest = getReq;

				HttpResponse res = client.execute(httpRequest);
				StatusLine statusLine = res.getStatusLine();
				int res_code=statusLine.getStatusCode();
				// GET returns the body for 401 and 403 as well as for 200; any other status gives
				// an empty string.
				if (res_code== HttpStatus.SC_OK || res_code== HttpStatus.SC_UNAUTHORIZED || res_code== HttpStatus.SC_FORBIDDEN) {
					response = read(res);
				}
			}
		} catch (Exception e) {
			response="";
		}
		return response;
	}

	/**
	 * Builds a new client on each call with 10-second connect and read timeouts. The system
	 * default proxy is applied only when Wi-Fi is turned off, using port 80 when no port is set;
	 * when there is no proxy host, any proxy parameter is removed.
	 */
	public HttpClient getHttpClient(Context _context) {

		final HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, SET_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SET_SOCKET_TIMEOUT);

		HttpClient httpClient = new DefaultHttpClient(httpParams);

		// PROXY
		WifiManager wm = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
		// wifi是否开启 true 开启 false 未开启
		boolean wifianable = wm.isWifiEnabled();
		if (!wifianable) {
			String proxyname = Proxy.getDefaultHost();
			int proxyport;
			if (Proxy.getDefaultPort() == -1) {
				proxyport = 80;
			} else {
				proxyport = Proxy.getDefaultPort();
			}
			if (proxyname != null) {
				HttpHost proxy = new HttpHost(proxyname, proxyport, "http");
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			} else {
				httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
			}

		}

		return httpClient;
	}

	/**
	 * Reads the whole entity into memory in 512-byte chunks and then tries MarketUtils.gunzip on
	 * it. An empty gunzip result falls back to decoding the raw bytes with the platform default
	 * charset, and any exception returns null.
	 */
	private String read(HttpResponse response) {

		InputStream in = null;
		String unGzipString = null;
		HttpEntity htEntity = response.getEntity();

		try {
			in = htEntity.getContent();
			ByteArrayOutputStream content = new ByteArrayOutputStream();

			byte[] sBuffer = new byte[512];
			int readBytes = 0;
			while ((readBytes = in.read(sBuffer)) != -1) {
				content.write(sBuffer, 0, readBytes);
			}

			unGzipString = MarketUtils.gunzip(content.toByteArray());

			// 非gzip数据时按原始内容返回
			if (unGzipString.equals("")) {
				unGzipString = new String(content.toByteArray());
			}

		} catch (Exception e) {
			unGzipString = null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return unGzipString;
	}
	
	public static String getParamStr(JSONObject _params) {

		StringBuilder dataBfr = new StringBuilder();
		// Each pair becomes key=value, with both parts URL-encoded as UTF-8, and the pairs are
		// joined by &. For example, {page:2, q:"a b"} gives page=2&q=a+b, with the pairs in the
		// order the keys iterator returns them.
		Iterator it = _params.keys();
		
		while(it.hasNext()){
			String key=it.next().toString();
			if (dataBfr.length() != 0) {
				dataBfr.append('&');
			}
			
			Object params_vlaue=null;
			try {
				params_vlaue = _params.get(key);
				try {
					dataBfr.append(URLEncoder.encode(key.toString(), "UTF-8"));
					dataBfr.append('=').append(URLEncoder.encode(params_vlaue.toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		return dataBfr.toString();
	}
	
	/**
	 * Both timeouts are in milliseconds: 10 * 1000 = 10000 ms, which is 10 seconds.
	 */
	private static final int SET_CONNECTION_TIMEOUT = 10 * 1000;
	private static final int SET_SOCKET_TIMEOUT = 10 * 1000;
}
