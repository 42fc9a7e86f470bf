/*
 * Checks the three password fields on the main thread, then sends Request_UpdatePwd from a
 * background thread and routes the outcome to the handler as code 100 or 999. onClick fills the
 * oldpwd, newpwd and newpwd1 fields before UpdatePwd starts. The worker thread and the success
 * branch read those fields rather than the inputs. On failure the screen stays open and shows a
 * mapped error toast.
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
import com.jalvevik.dslanqiu.net.Request_UpdatePwd;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改密码 (from Activity_UserInfo): old password, new password twice. Checks run in order and only
 * the first failure shows, as in Activity_UserReg. On success the stored login password (kept by
 * Activity_Login to fill its form) follows the change, flashuserinfo is broadcast and the screen
 * closes.
 */
public class Activity_UpdatePwd extends Activity_Base implements View.OnClickListener {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	/**
	 * Trimmed input captured at click time; newpwd is also the value written to loginpwd on
	 * success.
	 */
	private String oldpwd, newpwd, newpwd1;

	private EditText et_oldpwd, et_newpwd, et_newpwd1;
	private TextView tv_updatepwd;

	/**
	 * Non-cancelable, and nulled in onDestroy, so each use checks for null.
	 */
	private Dialog_Loading_2.Builder dialog_load;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Overwrites loginpwd only when one is already stored; when nothing was saved, the
				// new password is not saved either.
				if (!sp.getString("loginpwd", "").equals("")) {
					editor = sp.edit();
					editor.putString("loginpwd", newpwd);
					editor.commit();
				}
				// The broadcast goes out before finish, so listeners reload the user while this
				// screen closes.
				Toast.makeText(Activity_UpdatePwd.this, "修改成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dslanqiu.flashuserinfo");
				sendBroadcast(intent);
				finish();
				super.handleMessage(msg);
				break;
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (msg.obj != null) {
					Toast.makeText(Activity_UpdatePwd.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.activity_updatepwd);
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(layout);
		super.SetNavTitle("修改密码");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		// Marks that the main screen is not in front, committed synchronously.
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

		et_oldpwd = (EditText) findViewById(R.id.et_oldpwd);
		et_newpwd = (EditText) findViewById(R.id.et_newpwd);
		et_newpwd1 = (EditText) findViewById(R.id.et_newpwd1);
		tv_updatepwd = (TextView) findViewById(R.id.tv_updatepwd);
		tv_updatepwd.setOnClickListener(this);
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

	private void UpdatePwd() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// Uses the oldpwd and newpwd fields as onClick left them; DealProcess blocks,
				// hence the worker thread.
				Request_UpdatePwd request = new Request_UpdatePwd(Activity_UpdatePwd.this, token, oldpwd, newpwd);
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
					// The description is mapped to readable text in the handler through
					// MarketUtils.GetErrorMessageByErrorCode.
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_updatepwd:
			// Each check stops at the first problem. Values are trimmed, so leading or trailing
			// spaces never count toward a password.
			oldpwd = et_oldpwd.getEditableText().toString().trim();
			if (oldpwd.equals("")) {
				Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			newpwd = et_newpwd.getEditableText().toString().trim();
			if (newpwd.equals("")) {
				Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			newpwd1 = et_newpwd1.getEditableText().toString().trim();
			if (newpwd1.equals("")) {
				Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!newpwd.equals(newpwd1)) {
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
				et_newpwd.setText("");
				et_newpwd1.setText("");
			} else if (newpwd.length() < 6 || newpwd.length() > 16) {
				Toast.makeText(this, "密码位数6-16位", Toast.LENGTH_SHORT).show();
				et_newpwd.setText("");
				et_newpwd1.setText("");
			} else {
				UpdatePwd();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back simply closes the screen; nothing is saved.
			finish();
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
