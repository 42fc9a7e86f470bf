/*
 * Lets the user report a problem with one race. Three rows toggle a checkmark each: two fixed
 * reasons and an "other" reason that goes with free text. The top-right submit button joins the
 * checked rows into `content` and starts `RaceReport`. `RaceReport` sends the report on a new
 * thread using the stored token and the `race_id` intent extra. The thread posts code 100 or 999
 * to `handler`, which closes the loading dialog, shows a toast and, on success, finishes the
 * screen.
 */
package com.jalvevik.dslanqiu;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.net.Request_RaceReport;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_Race_Report_L extends Activity_Base implements
		OnClickListener {
	private LinearLayout layout_1;
	private LinearLayout layout_2;
	private LinearLayout layout_6;
	private ImageView img_1;
	private ImageView img_2;
	private ImageView img_6;
	private EditText et_content;

	/**
	 * Rebuilt from scratch on each valid submit and then read by the worker thread. For example,
	 * rows 1 and 6 checked with text "abc" give "比分有误;其他：abc".
	 */
	private String content = "";

	private SharedPreferences sp;
	private Editor editor;
	private String token;
	private int race_id;

	/**
	 * Each flag holds 0 or 1 and matches its row's checkmark image. onClick toggles them, the text
	 * watcher can set is_choise_6, and TopRightButtonClick_2 reads all three.
	 */
	private int is_choise_1 = 0;
	private int is_choise_2 = 0;
	private int is_choise_6 = 0;
	private Dialog_Loading_2.Builder dialog_load;

	// 100: report succeeded, 999: report failed (obj holds the error code)
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The no-argument Handler is created during field setup on the activity's thread, so
			// the toasts and finish() here run there rather than on the worker.
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_Race_Report_L.this, "反馈成功", 0).show();
				finish();
				super.handleMessage(msg);
				break;

			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// An empty description shows no toast. Any other value is passed through
				// MarketUtils to get the message text.
				if (!msg.obj.toString().equals("")) {
					Toast.makeText(Activity_Race_Report_L.this,MarketUtils.GetErrorMessageByErrorCode( msg.obj.toString()), 0).show();
				}

				super.handleMessage(msg);
				break;
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		// Android needs window features requested before setContentView, so this call must stay
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_race_report_l);

		LinearLayout v = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(v);
		super.SetNavTitle("我要报错");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton_2(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", 0);
		// An empty token is sent as-is if no login stored one.
		token = sp.getString("token", "");
		super.set_currentActivity(this);

		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		// commit() writes the isInMain flag synchronously before the screen continues.
		editor.commit();

		super.setView_top(2);
		super.ShowRightButtonSetText_2(true, "提交", R.drawable.btn_fabu_bg,
				R.color.bottom_color_on_l);

		// The xianshi_yejian preference decides whether the inherited img_yejian view is shown.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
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
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initParam() {
		// A missing extra yields race id 0, which is still submitted.
		race_id = getIntent().getIntExtra("race_id", 0);
	}

	private void initView() {
		layout_1 = (LinearLayout) findViewById(R.id.layout_1);
		layout_2 = (LinearLayout) findViewById(R.id.layout_2);
		layout_6 = (LinearLayout) findViewById(R.id.layout_6);
		img_1 = (ImageView) findViewById(R.id.img_1);
		img_2 = (ImageView) findViewById(R.id.img_2);
		img_6 = (ImageView) findViewById(R.id.img_6);
		et_content = (EditText) findViewById(R.id.et_content);

		layout_1.setOnClickListener(this);
		layout_2.setOnClickListener(this);
		layout_6.setOnClickListener(this);

		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing anything checks the "other" row. Clearing the text later does not uncheck
				// it.
				if (!s.toString().equals("")) {
					is_choise_6 = 1;
					img_6.setImageResource(R.drawable.tongbu_click);
				}
			}
		});

	}

	/**
	 * Shows the loading dialog, then performs the blocking DealProcess call on a new thread so the
	 * UI thread stays free. The dialog is closed again only by the handler.
	 */
	private void RaceReport() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@SuppressWarnings("static-access")
			@Override
			public void run() {
				ResultPacket resultpacket = new ResultPacket();
				Request_RaceReport create = new Request_RaceReport(Activity_Race_Report_L.this, token, race_id,content);
				resultpacket = create.DealProcess();
				if (!resultpacket.getIsError()) {
					// This only sets the interrupt flag on a thread that ends right after posting.
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 100;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultpacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick_2() {
		String et_msg = et_content.getEditableText().toString().trim();
		// The empty-text check applies only when "other" is the sole checked reason. With row 1
		// also checked and no text, content becomes "比分有误;其他：" and is still sent.
		if (is_choise_6 == 1 && is_choise_1 == 0 && is_choise_2 == 0
				&& et_msg.equals("")) {
			Toast.makeText(this, "内容不能为空", 0).show();
		} else {
			// Reset so that reasons from an earlier submit do not build up.
			content = "";
			if (is_choise_1 == 1) {
				content += "比分有误;";
			}
			if (is_choise_2 == 1) {
				content += "数据传输延迟;";
			}
			if (is_choise_6 == 1) {
				content += "其他：" + et_msg;
			}
			// Empty content here means no row is checked.
			if (content.equals("")) {
				Toast.makeText(this, "请选择原因", 0).show();
			} else {
				RaceReport();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ifSuper = false;
		// Back closes the screen and consumes the key. Other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ifSuper = true;
		} else {
			ifSuper = super.onKeyDown(keyCode, event);
		}
		return ifSuper;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The Umeng onResume and onPause calls are paired so the analytics library can track this
		// screen's sessions.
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
		// Each case flips its flag between 0 and 1 and swaps the row image to match.
		case R.id.layout_1:
			if (is_choise_1 == 0) {
				is_choise_1 = 1;
				img_1.setImageResource(R.drawable.tongbu_click);
			} else {
				is_choise_1 = 0;
				img_1.setImageResource(R.drawable.tongbu_normal);
			}

			break;
		case R.id.layout_2:
			if (is_choise_2 == 0) {
				is_choise_2 = 1;
				img_2.setImageResource(R.drawable.tongbu_click);
			} else {
				is_choise_2 = 0;
				img_2.setImageResource(R.drawable.tongbu_normal);
			}
			break;
		case R.id.layout_6:
			if (is_choise_6 == 0) {
				is_choise_6 = 1;
				img_6.setImageResource(R.drawable.tongbu_click);
			} else {
				is_choise_6 = 0;
				img_6.setImageResource(R.drawable.tongbu_normal);
			}
			break;
		}
	}
}
