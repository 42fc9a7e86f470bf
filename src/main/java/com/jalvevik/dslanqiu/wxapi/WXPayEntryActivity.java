/*
 * Shows WeChat pay results in a dialog that cannot be cancelled. On success, pressing OK fetches
 * fresh user info on a background thread using the saved token. The main-thread handler then
 * stores that info in the "setting" preferences, sends a fixed broadcast and closes the activity.
 * Failure, cancel or a failed fetch only close it. Both onCreate and onNewIntent pass their intent
 * to handleIntent, so a result sent to an already open instance is also handled.
 */
package com.jalvevik.dslanqiu.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";// 填写自己的APPid

	private IWXAPI api;

	private SharedPreferences sp;

	private Dialog_Loading.Builder dialog_load;

	private String token;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This must run before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);

		sp = getSharedPreferences("setting", MODE_PRIVATE);
		// If no token has been saved, this is "" and GetUserInfo sends it unchanged.
		token = sp.getString("token", "");

		dialog_load = new Dialog_Loading.Builder(this);
		// One loading builder, shown by GetUserInfo and stopped by the handler or onDestroy.
		dialog_load.setCannel(false);

		api = WXAPIFactory.createWXAPI(this, APP_ID);
		// handleIntent parses the SDK result in the intent and calls back onResp on this activity.
		api.handleIntent(getIntent(), this);
	}

	/** 释放资源 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (dialog_load != null) {
			dialog_load.DialogStop();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest result, not the one that
		// started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 最后的支付结果都需要在这里面调用回调通知
	 */
	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are handled; any other command type is ignored.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			int code = resp.errCode;
			// The SDK uses 0 for success, -1 for a general error and -2 for user cancel; any other
			// code shows no dialog and leaves the activity open.
			if (code == 0) {

				Dialog_Model.Builder dialog_model = new Dialog_Model.Builder(
						WXPayEntryActivity.this);
				dialog_model.setCannel(false);
				dialog_model.setMessage("支付成功");
				dialog_model.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// No finish here; the handler closes the activity once the fetch
								// completes.
								GetUserInfo();
								dialog.dismiss();
							}
						});
				dialog_model.create().show();

			} else if (code == -1) {
				Dialog_Model.Builder dialog_model = new Dialog_Model.Builder(
						WXPayEntryActivity.this);
				dialog_model.setCannel(false);
				dialog_model.setMessage("支付失败");
				dialog_model.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
								dialog.dismiss();
							}
						});
				dialog_model.create().show();
			} else if (code == -2) {
				Dialog_Model.Builder dialog_model = new Dialog_Model.Builder(
						WXPayEntryActivity.this);
				dialog_model.setCannel(false);
				dialog_model.setMessage("支付取消");
				dialog_model.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
								dialog.dismiss();
							}
						});
				dialog_model.create().show();
			}
		}
	}

	/** 获得最新的个人信息 */
	private void GetUserInfo() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// The network request runs off the main thread, and its result is posted to the handler so
		// that dialogs and finish run on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {

				new ResultPacket();
				Request_UserInfo request = new Request_UserInfo(
						WXPayEntryActivity.this, token);

				// On success the user info goes out as message 100; on error message 999 is sent
				// without obj, so the handler closes the activity without a toast.
				if (request.DealProcess().getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 100;
					msg.obj = request.userInfo;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					handler.sendMessage(msg);
				}

			}
		}).start();

	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the main thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				UserInfo user = (UserInfo) msg.obj;
				// Writes to the same "setting" preferences that the token was read from.
				MarketUtils.SaveUserInfo(sp, user);

				Intent it = new Intent();
				// Sent with an action and no extras, so any receiver registered for this action
				// can reload the saved user info.
				it.setAction("com.jalvevik.dslanqiu.jinbichongzhi");
				sendBroadcast(it);

				finish();
				super.handleMessage(msg);
				break;
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (msg.obj != null) {
					Toast.makeText(
							WXPayEntryActivity.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}
				finish();
				super.handleMessage(msg);
				break;
			// Message codes other than 100 and 999 are ignored and leave the activity open.
			default:
				break;
			}
		}
	};
}
