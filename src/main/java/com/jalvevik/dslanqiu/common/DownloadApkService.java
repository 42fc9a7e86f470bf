package com.jalvevik.dslanqiu.common;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK at extra "apkUrl" in a worker thread, into the app's external files folder (the
 * cache folder when there is no external storage), and then hands it to the package installer.
 * Extra "appName" is the text shown when the download starts ("正在下载" when absent). Being a
 * service, the download goes on after the screen that started it closes.
 */
public class DownloadApkService extends Service {

	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String apkUrl = intent == null ? null : intent.getStringExtra("apkUrl");
		if (apkUrl == null || apkUrl.equals("")) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		String appName = intent.getStringExtra("appName");
		Toast.makeText(this, appName == null ? "正在下载" : appName, Toast.LENGTH_SHORT).show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File apk = download(apkUrl);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (apk != null) {
							install(apk);
						} else {
							Toast.makeText(DownloadApkService.this, "下载失败", Toast.LENGTH_SHORT).show();
						}
						stopSelf(startId);
					}
				});
			}
		}).start();
		return START_NOT_STICKY;
	}

	/**
	 * @return the downloaded file, or null when the server does not answer 200 or the transfer fails
	 */
	private File download(String apkUrl) {
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getCacheDir();
		}
		String name = Uri.parse(apkUrl).getLastPathSegment();
		if (name == null || !name.endsWith(".apk")) {
			name = "dslanqiu.apk";
		}
		File apk = new File(dir, name);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
			return apk;
		} catch (Exception e) {
			e.printStackTrace();
			apk.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 调用系统安装程序
	 */
	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
