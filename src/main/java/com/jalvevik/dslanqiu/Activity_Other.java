/*
 * Handles taps on a list of settings rows: most rows start another activity, the feedback row
 * routes to login when no token is stored, and the version row runs a background request. The
 * request thread stores the returned AppVersion in a field and posts code 100 or 999 to the
 * handler, which closes the loading dialog and then either compares versions or shows an error
 * toast. When an update applies, showDialog offers a download that hands the URL to
 * DownloadApkService. The token from the "setting" preferences is used by both the request and the
 * feedback routing, and is read again on restart.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.DownloadApkService;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.AppVersion;
import com.jalvevik.dslanqiu.net.Request_CheckVersion;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Settings screen that opens the about, help, agreement and disclaimer pages, feedback (after
 * login) and the share panel, and runs the version check.
 */
public class Activity_Other extends Activity_Base implements
		android.view.View.OnClickListener {

	private RelativeLayout layout_about, layout_checkversion, layout_xieyi,
			layout_fankui, layout_share, layout_mianze, layout_bangzhu;
	/**
	 * Written by the request thread just before message 100 is posted, and read by the handler
	 * when that message arrives.
	 */
	private AppVersion appVersion;
	/**
	 * Empty string when no token is stored; onClick treats that as logged out.
	 */
	private String token;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Loading dialog shown by CheckVersion and closed by both handler branches; setCannel(false)
	 * is applied once in onCreate.
	 */
	private Dialog_Loading_2.Builder dialog_load_2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView is called.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_other);
		LinearLayout l_layout = (LinearLayout) findViewById(R.id.layout);
		this.SetContentLayout(l_layout);
		super.SetNavTitle("关于我们");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		// Stores false under "isInMain" in the shared preferences; commit writes synchronously
		// before the screen continues.
		editor.putBoolean("isInMain", false);
		editor.commit();
		// Shows or hides img_yejian according to the stored flag, which defaults to false when the
		// key is unset.
		Boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		dialog_load_2 = new Dialog_Loading_2.Builder(Activity_Other.this);
		dialog_load_2.setCannel(false);
		initView();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Read again because the stored token may change while this activity is stopped, for
		// example after the feedback row opens Activity_Login.
		token = sp.getString("token", "");
	}

	private void initView() {
		layout_about = (RelativeLayout) this.findViewById(R.id.layout_about);
		layout_checkversion = (RelativeLayout) this
				.findViewById(R.id.layout_checkversion);
		layout_xieyi = (RelativeLayout) this.findViewById(R.id.layout_xieyi);
		layout_fankui = (RelativeLayout) this.findViewById(R.id.layout_fankui);
		layout_share = (RelativeLayout) this.findViewById(R.id.layout_share);
		layout_mianze = (RelativeLayout) this.findViewById(R.id.layout_mianze);
		layout_bangzhu = (RelativeLayout) this
				.findViewById(R.id.layout_bangzhu);

		layout_about.setOnClickListener(this);
		layout_checkversion.setOnClickListener(this);
		layout_xieyi.setOnClickListener(this);
		layout_fankui.setOnClickListener(this);
		layout_share.setOnClickListener(this);
		layout_mianze.setOnClickListener(this);
		layout_bangzhu.setOnClickListener(this);
	}

	@Override
	public void TopLeftButtonClick() {
		Activity_Other.this.finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly and reports the key as consumed; every other key goes
		// to the base class.
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the Umeng analytics library can track this
		// page.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Shows the loading dialog, then runs the blocking network request on a new thread; results
	 * reach the UI only through handler.
	 */
	private void CheckVersion() {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket packet = new ResultPacket();
				Request_CheckVersion request = new Request_CheckVersion(
						Activity_Other.this, token);
				// DealProcess returns the result packet; on success the parsed version is left in
				// request.appVersion.
				packet = request.DealProcess();
				if (!packet.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 100;
					// Assigned before sendMessage so the value is already set when the handler
					// processes code 100.
					appVersion = request.appVersion;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					// The packet description travels as an error code that the handler turns into
					// text through GetErrorMessageByErrorCode.
					msg.obj = packet.getDescription();
					handler.sendMessage(msg);
				}

			}
		}).start();
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs on the UI thread where
	 * dialogs and toasts can be shown.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				// 程序返回的版本号
				String msgnewVersion = appVersion.newVersion;
				String localVersion = MarketUtils.GetClientVersion(Activity_Other.this);
				// Only the local version has its dots removed, for example "2.1.0" becomes "210";
				// the server value is compared as received. A true result from CompareString opens
				// the update dialog, and false shows the up-to-date toast.
				localVersion = localVersion.replace(".", "");
				if(MarketUtils.CompareString(localVersion, msgnewVersion)) {
					showDialog(appVersion);
				} else {
					Toast t = Toast.makeText(Activity_Other.this, "当前已是最新版本", Toast.LENGTH_SHORT);
					t.show();
				}
				
				super.handleMessage(msg);
				break;
			case 999:
				if (dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				if (msg.obj != null) {
					Toast t = Toast.makeText(Activity_Other.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT);
					t.show();
				}
				super.handleMessage(msg);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_about:
			Intent intent_about = new Intent();
			intent_about.setClass(this, Activity_About.class);
			this.startActivity(intent_about);
			break;
		case R.id.layout_checkversion:
			CheckVersion();
			break;
		case R.id.layout_bangzhu:
            Intent intent_bangzhu = new Intent();
            intent_bangzhu.setClass(this, Activity_Help.class);
            this.startActivity(intent_bangzhu);
            break;
		case R.id.layout_xieyi:
			Intent intent_xieyi = new Intent();
			intent_xieyi.setClass(this, Activity_Agreement.class);
			this.startActivity(intent_xieyi);
			break;
		case R.id.layout_mianze:
            Intent intent_mianze = new Intent();
            intent_mianze.setClass(this, Activity_MianZe.class);
            this.startActivity(intent_mianze);
            break;
		case R.id.layout_fankui:
			Intent intent_fankui = new Intent();
			// An empty token opens Activity_Login instead of Activity_Feedback; the "from" extra
			// is added in both cases.
			intent_fankui.setClass(this, token.equals("") ? Activity_Login.class : Activity_Feedback.class);
			intent_fankui.putExtra("from", "Activity_Other");
			this.startActivity(intent_fankui);
			break;
		case R.id.layout_share:
			// Passes this activity both as the context and as the second argument to openShare.
			MarketUtils.openShare(this, this);
			break;
		}
	}

	/**
	 * Only versionCanUse values 0 and 1 produce a dialog; any other value shows nothing. Both
	 * dialogs use setCannel(false) and show the server message left-aligned.
	 */
	private void showDialog(final AppVersion version) {
		if (version.versionCanUse == 0) {
			final Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(false);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setMessage(version.verMessage);
			// With versionCanUse 0 the only alternative to downloading is this button, which
			// dismisses the dialog and then ends the process with System.exit(0).
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					System.exit(0);
				}
			});
			// Unlike the branch for value 1, this download button does not dismiss the dialog, so
			// it stays on screen after the download starts.
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Toast t = Toast.makeText(
							Activity_Other.this, "下载中...",
							Toast.LENGTH_SHORT);
					t.show();
					String d_url = version.downloadURL;
					goToDownloadApk(d_url);
				}
			});
			builder.create().show();
		} else if (version.versionCanUse == 1) {
			final Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(false);
			builder.setMessage(version.verMessage);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Toast t = Toast.makeText(
							Activity_Other.this, "下载中...",
							Toast.LENGTH_SHORT);
					t.show();
					String d_url = version.downloadURL;
					goToDownloadApk(d_url);
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}

	/**
	 * Passes the URL to DownloadApkService under the extra key "apkUrl"; the download itself runs
	 * in the service, not in this activity.
	 */
	private void goToDownloadApk(final String downloadString) {
		Intent intent = new Intent(this, DownloadApkService.class);
		intent.putExtra("apkUrl", downloadString);
		startService(intent);
	}

}
