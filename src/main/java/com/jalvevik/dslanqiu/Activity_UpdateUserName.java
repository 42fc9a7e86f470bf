/*
 * Takes one trimmed username and checks it locally with MarketUtils.CheckUserName. It then submits
 * the name through Request_UpdateUserName on a worker thread, which reports code 100 or 999 to the
 * main-thread handler. Success stores the name under username in settings before broadcasting
 * flashuserinfo. Every way out goes through TurnBack: success, the navigation back button and the
 * back key.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.net.Request_UpdateUserName;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改用户名: opened by Activity_Splash and Activity_Login when the server says the signed-in
 * user's name breaks the site rules (username_not_verified != 0). Sends Request_UpdateUserName; on success
 * stores the new name, broadcasts flashuserinfo and closes. Splash finishes itself after starting
 * this screen, so when nothing is left under it the main screen is opened.
 */
public class Activity_UpdateUserName extends Activity_Base implements View.OnClickListener {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	/**
	 * Set in onClick before the request starts; the worker and the success branch both use this
	 * same value.
	 */
	private String username;

	private EditText et_new_username;
	private TextView tv_update_username;

	private Dialog_Loading_2.Builder dialog_load;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// The name is saved before the broadcast, so receivers that read settings see the
				// new one.
				editor = sp.edit();
				editor.putString("username", username);
				editor.commit();
				Toast.makeText(Activity_UpdateUserName.this, "修改成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.flashuserinfo");
				sendBroadcast(intent);
				// TurnBack rather than finish, so that when this screen is the task root the user
				// still lands on the main screen.
				TurnBack();
				super.handleMessage(msg);
				break;
			case 999:
				// Failure keeps the screen open so another name can be tried.
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (msg.obj != null) {
					Toast.makeText(Activity_UpdateUserName.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_updateusername);
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(layout);
		super.SetNavTitle("修改用户名");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		// Clears isInMain with a synchronous commit, as the other screens here do.
		editor.putBoolean("isInMain", false);
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);

		et_new_username = (EditText) findViewById(R.id.et_new_username);
		tv_update_username = (TextView) findViewById(R.id.tv_update_username);
		tv_update_username.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the builder makes a late handler message skip the dialog.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void UpdateUserName() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// DealProcess blocks, hence the worker thread; token and username are read from
				// the fields as they are now.
				Request_UpdateUserName request = new Request_UpdateUserName(Activity_UpdateUserName.this, token, username);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * Closes this screen; when Splash opened it (and finished), the main screen comes next.
	 */
	private void TurnBack() {
		// isTaskRoot is true when no other activity of the task lies under this one; Activity_Main
		// is then started before finish, so the app does not simply close.
		if (isTaskRoot()) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Main.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_update_username:
			username = et_new_username.getEditableText().toString().trim();
			// Empty is rejected first, then the rule check. Per the toast's wording, a Chinese
			// character counts as 2, so a 3-character Chinese name has length 6 and fits the 4-16
			// range.
			if (username.equals("")) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			} else if (!MarketUtils.CheckUserName(username)) {
				Toast.makeText(this, "用户名要求长度4-16位(中文算2个长度)，只能用中文和 A-Za-z0-9", Toast.LENGTH_SHORT).show();
			} else {
				UpdateUserName();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void TopLeftButtonClick() {
		// The navigation back button takes the same path as success and the back key.
		TurnBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed here, so the default behaviour never runs.
			TurnBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
