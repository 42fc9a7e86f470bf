/*
 * Lets the user send a text report about one jingcai entry. onCreate sets up the Activity_Base
 * frame before calling super.onCreate and reads the token, and initParam reads jingcai_id from the
 * intent. Tapping btn_tijiao trims the input, and if it is not empty, JingCaiReport sends it with
 * Request_JingCaiReport on a worker thread. The handler then shows a thanks toast and closes the
 * screen on 100, or shows the mapped error on 999.
 */
package com.jalvevik.dslanqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.net.Request_JingCaiReport;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_JingCaiReport extends Activity_Base implements
		View.OnClickListener {
	private EditText et_content;
	private Button btn_tijiao;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading_2.Builder dialog_load;
	private String token;
	/**
	 * Intent extra jingcai_id, 0 when absent, sent with the report.
	 */
	private int jingcai_id;
	/**
	 * Trimmed text from et_content, set in onClick just before JingCaiReport starts; the worker
	 * thread reads it from here.
	 */
	private String content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jingcaireport);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("错误反馈");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			// img_yejian is not declared in this class, so it comes from Activity_Base and is used
			// only after super.onCreate has run above.
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);
		initParam();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		// mWorkerThread is inherited from Activity_Base; it is exited and cleared after the
		// dialog.
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam() {
		jingcai_id = getIntent().getIntExtra("jingcai_id", 0);
	}

	private void initView() {
		et_content = (EditText) findViewById(R.id.et_content);
		btn_tijiao = (Button) findViewById(R.id.btn_tijiao);

		btn_tijiao.setOnClickListener(this);
	}

	// 100: report sent, 999: request failed
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_JingCaiReport.this,
						"感谢您的反馈，我们会尽快核实并修改", Toast.LENGTH_SHORT).show();
				// On success the screen closes right after the toast.
				finish();
				super.handleMessage(msg);
				break;
			}
			case 999: {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// A blank description shows no toast; otherwise it is mapped as an error code by
				// MarketUtils.
				if (!msg.obj.toString().equals("")) {
					Toast.makeText(
							Activity_JingCaiReport.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
			}
		}
	};

	private void JingCaiReport() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_JingCaiReport request = new Request_JingCaiReport(
						Activity_JingCaiReport.this, token, jingcai_id, content);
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

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes directly and returns true, so the base class never handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent session calls are paired, with onResume here and onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tijiao: {
			// Whitespace-only input trims to empty and is refused before any request or dialog.
			content = et_content.getEditableText().toString().trim();
			if (content.equals("")) {
				Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			JingCaiReport();
			break;
		}
		}
	}
}
