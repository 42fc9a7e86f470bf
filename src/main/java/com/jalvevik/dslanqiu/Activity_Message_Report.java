/*
 * Lets the user report a message by ticking any of five reason rows, with a text box tied to the
 * fifth reason. Each row flips an is_choise_N flag between 0 and 1 and swaps its tick image, and
 * typing any text forces the fifth flag on. The nav-bar submit button builds a content string from
 * the ticked reasons. If that string is non-empty, MessageReport sends it on a background thread
 * together with the token, user_id and plid. The worker posts what 100 on success, or 999 with the
 * error description, to handler. handler closes the loading dialog, then either shows a success
 * toast and finishes or shows the mapped error.
 */
package com.jalvevik.dslanqiu;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.jalvevik.dslanqiu.net.Request_MessageReport;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息举报
 * 
 */
public class Activity_Message_Report extends Activity_Base implements
		OnClickListener {

	/**
	 * Both ids come from intent extras and are 0 when the extra is absent.
	 */
	private int user_id, plid;
	/**
	 * token is "" when none is stored; content is rebuilt from the flags on every submit.
	 */
	private String token, content = "";
	private SharedPreferences sp;
	private Editor editor;
	private Dialog_Loading_2.Builder dialog_load;
	private LinearLayout layout_1, layout_2, layout_3, layout_4, layout_5;
	private ImageView img_1, img_2, img_3, img_4, img_5;
	private EditText et_content;
	/**
	 * Each flag is 0 for not ticked or 1 for ticked. onClick toggles all five, and
	 * afterTextChanged can only set the fifth.
	 */
	private int is_choise_1 = 0, is_choise_2 = 0, is_choise_3 = 0,
			is_choise_4 = 0, is_choise_5 = 0;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_report);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		SetContentLayout(container);
		// 设置标题
		super.SetNavTitle("举报");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton_2(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");

		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		// This text button stands in for the right button, and its clicks arrive in
		// TopRightButtonClick_2.
		super.ShowRightButtonSetText_2(true, "提交", R.drawable.btn_fabu_bg,
				R.color.bottom_color_on_l);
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
		user_id = getIntent().getIntExtra("user_id", 0);
		plid = getIntent().getIntExtra("plid", 0);
	}

	private void initView() {
		layout_1 = (LinearLayout) findViewById(R.id.layout_1);
		layout_2 = (LinearLayout) findViewById(R.id.layout_2);
		layout_3 = (LinearLayout) findViewById(R.id.layout_3);
		layout_4 = (LinearLayout) findViewById(R.id.layout_4);
		layout_5 = (LinearLayout) findViewById(R.id.layout_5);
		img_1 = (ImageView) findViewById(R.id.img_1);
		img_2 = (ImageView) findViewById(R.id.img_2);
		img_3 = (ImageView) findViewById(R.id.img_3);
		img_4 = (ImageView) findViewById(R.id.img_4);
		img_5 = (ImageView) findViewById(R.id.img_5);
		et_content = (EditText) findViewById(R.id.et_content);
		layout_1.setOnClickListener(this);
		layout_2.setOnClickListener(this);
		layout_3.setOnClickListener(this);
		layout_4.setOnClickListener(this);
		layout_5.setOnClickListener(this);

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
				// Only turns reason five on; clearing the text later leaves it ticked.
				if (!s.toString().equals("")) {
					is_choise_5 = 1;
					img_5.setImageResource(R.drawable.tongbu_click);
				}
			}
		});
	}

	private void MessageReport() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}

		// The request runs off the main thread, and its result reaches the UI only through handler
		// messages.
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_MessageReport api = new Request_MessageReport(
						Activity_Message_Report.this, token, user_id, plid,
						content);
				// DealProcess runs the request on this worker thread and returns a packet whose
				// error flag picks the message code.
				resultPacket = api.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					handler.sendMessage(message);

				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					// The description can be empty, in which case handler shows no toast.
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();

	}

	/**
	 * Built on the main thread, so handleMessage runs there and can touch the dialog, toasts and
	 * the activity.
	 */
	private Handler handler = new Handler() {

		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_Message_Report.this, "举报成功",
						Toast.LENGTH_SHORT).show();
				// The screen closes only on success; after a failure it stays open so the report
				// can be sent again.
				finish();
				super.handleMessage(msg);
				break;

			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// An empty description shows nothing; any other text is passed through
				// MarketUtils.GetErrorMessageByErrorCode before it is shown.
				if (!msg.obj.toString().equals("")) {
					Toast.makeText(
							Activity_Message_Report.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
		}
	};

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick_2() {
		String et_msg = et_content.getEditableText().toString().trim();
		// Blocks the submit only when reason five is the sole ticked row and its text is blank.
		// Example: only row 5 ticked with an empty box shows "内容不能为空" and sends nothing. Rows 1
		// and 5 with an empty box pass this test and give "恶意攻击谩骂;其他：".
		if (is_choise_5 == 1 && is_choise_1 == 0 && is_choise_2 == 0
				&& is_choise_3 == 0 && is_choise_4 == 0 && et_msg.equals("")) {
			Toast.makeText(Activity_Message_Report.this, "内容不能为空",
					Toast.LENGTH_SHORT).show();
		} else {
			// Reasons are appended in row order, each ending in ";", with the typed text last.
			// Example: rows 2 and 5 with text "spam" give "营销广告;其他：spam".
			content = "";
			if (is_choise_1 == 1) {
				content += "恶意攻击谩骂;";
			}
			if (is_choise_2 == 1) {
				content += "营销广告;";
			}
			if (is_choise_3 == 1) {
				content += "淫秽色情;";
			}
			if (is_choise_4 == 1) {
				content += "政治反动;";
			}
			if (is_choise_5 == 1) {
				content += "其他：" + et_msg;
			}
			// content can be empty here only when no row is ticked at all.
			if (content.equals("")) {
				Toast.makeText(Activity_Message_Report.this, "请选择原因",
						Toast.LENGTH_SHORT).show();
			} else {
				MessageReport();
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back closes the screen at once, even while a report is still being sent.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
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

	@Override
	public void onClick(View v) {
		// Each row toggles its own flag and switches its image between tongbu_click when ticked
		// and tongbu_normal when not.
		switch (v.getId()) {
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
		case R.id.layout_3:
			if (is_choise_3 == 0) {
				is_choise_3 = 1;
				img_3.setImageResource(R.drawable.tongbu_click);
			} else {
				is_choise_3 = 0;
				img_3.setImageResource(R.drawable.tongbu_normal);
			}
			break;
		case R.id.layout_4:
			if (is_choise_4 == 0) {
				is_choise_4 = 1;
				img_4.setImageResource(R.drawable.tongbu_click);
			} else {
				is_choise_4 = 0;
				img_4.setImageResource(R.drawable.tongbu_normal);
			}
			break;
		case R.id.layout_5:
			if (is_choise_5 == 0) {
				is_choise_5 = 1;
				img_5.setImageResource(R.drawable.tongbu_click);
			} else {
				is_choise_5 = 0;
				img_5.setImageResource(R.drawable.tongbu_normal);
			}
			break;

		default:
			break;
		}
	}
}
