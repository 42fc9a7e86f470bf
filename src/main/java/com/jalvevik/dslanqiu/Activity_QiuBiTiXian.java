/*
 * Sends a withdrawal request for an amount the user enters. setView shows the balance cached under
 * "shouru_qiubi" in the "setting" preferences, and onClick validates the input before QiuBiTiXian
 * sends it on a background thread. The thread stores the returned balance and posts code 100 or
 * 999 to the handler. On success the handler writes that balance back to preferences and finishes
 * the screen; on failure it shows an error toast. The fields qiubi and shouru_qiubi are used by
 * the click checks, the request thread and the handler.
 */
package com.jalvevik.dslanqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.common.Dialog_Loading_2;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.net.Request_TiXian;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_QiuBiTiXian extends Activity_Base implements
		android.view.View.OnClickListener {

	private TextView tv_money, tv_ok;
	private EditText et_money;
	/**
	 * qiubi holds the amount parsed from the input and sent with the request; shouru_qiubi holds
	 * the withdrawable balance, first read from preferences and later replaced by the value the
	 * request returns.
	 */
	private double shouru_qiubi, qiubi;
	private String token;
	private Dialog_Loading_2.Builder dialog_load;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_qiubitixian);
		LinearLayout l_layout = (LinearLayout) findViewById(R.id.layout);
		this.SetContentLayout(l_layout);
		super.SetNavTitle("球币提现");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);
		initView();
		Boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		setView();
	}
	
	/**
	 * Closes any open loading dialog and sets the builder to null, so later handler messages skip
	 * their dialog calls through the null checks.
	 */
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

	private void initView() {
		tv_money = (TextView) findViewById(R.id.tv_money);
		et_money = (EditText) findViewById(R.id.et_money);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(this);
	}

	private void setView() {
		// The balance is stored as a float, so it is read with getFloat (default 0) and widened to
		// double; with nothing stored the label shows 0.0.
		shouru_qiubi = sp.getFloat("shouru_qiubi", 0);
		String html = "可提现球币：" + "<font color='#E45050'>" + shouru_qiubi
				+ "</font>" + "(1球币=1RMB)";
		tv_money.setText(Html.fromHtml(html));
	}

	private void QiuBiTiXian() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// Runs the request off the UI thread; onClick sets qiubi immediately before calling this
		// method.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket packet = new ResultPacket();
				Request_TiXian request_tixian = new Request_TiXian(
						Activity_QiuBiTiXian.this, token, qiubi);
				packet = request_tixian.DealProcess();
				if (!packet.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 100;
					// Assigned before sendMessage so the handler writes the updated balance on
					// code 100.
					shouru_qiubi = request_tixian.shouru_qiubi;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = packet.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Created with the activity on the main thread, so toasts, dialog calls and finish run on the
	 * UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast t = Toast.makeText(Activity_QiuBiTiXian.this, "提交成功，请耐心等待工作人员处理",
						Toast.LENGTH_LONG);
				t.show();
				editor = sp.edit();
				// Narrowed back to float to match how setView reads it, so the next visit to this
				// screen shows the new balance.
				editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
				editor.commit();
				Activity_QiuBiTiXian.this.finish();
				super.handleMessage(msg);
				break;
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (msg.obj != null) {
					Toast tt = Toast.makeText(
							Activity_QiuBiTiXian.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT);
					tt.show();
				}
				super.handleMessage(msg);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void TopLeftButtonClick() {
		Activity_QiuBiTiXian.this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the account and the user name must be non-empty. If either is empty, a cancellable
		// dialog offers to open Activity_Bind_AliPay and the withdrawal stops here.
		case R.id.tv_ok:
			// 判断用户是否绑定了支付宝
			if (sp.getString("alipay_account", "").equals("")
					|| sp.getString("alipay_username", "").equals("")) {
				final Dialog_Model.Builder builder = new Dialog_Model.Builder(
						Activity_QiuBiTiXian.this);
				builder.setCannel(true);
				builder.setMessage("请绑定支付宝后再提现");
				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent();
								intent.setClass(Activity_QiuBiTiXian.this,
										Activity_Bind_AliPay.class);
								Activity_QiuBiTiXian.this.startActivity(intent);
								dialog.dismiss();
							}
						});
				builder.create().show();
				return;
			}
			String str_money = et_money.getEditableText().toString().trim();
			// 判断提现金额是否为空
			if (str_money.equals("")) {
				Toast t = Toast.makeText(Activity_QiuBiTiXian.this,
						"提现球币不能为空", Toast.LENGTH_SHORT);
				t.show();
				return;
			}
			// 判断提现金额值
			qiubi = Double.parseDouble(str_money);
			// The checks run in order: empty input, below 100, then above the cached balance. For
			// example, with a balance of 250.5, an entry of 80 fails the first bound, 300 fails
			// the second, and 150 passes on to QiuBiTiXian.
			if (qiubi < 100) {
				Toast t = Toast.makeText(Activity_QiuBiTiXian.this,
						"提现球币不能小于100", Toast.LENGTH_SHORT);
				t.show();
				return;
			}
			if (qiubi > shouru_qiubi) {
				Toast t = Toast.makeText(Activity_QiuBiTiXian.this,
						"提现球币不能大于收入球币", Toast.LENGTH_SHORT);
				t.show();
				return;
			}
			QiuBiTiXian();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call below for Umeng analytics page tracking.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
