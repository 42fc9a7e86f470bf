/*
 * Shows the user's VIP status from the stored settings and, below it, the VIP products fetched on
 * a background thread, one inflated row with a buy button per product. Each network call runs on a
 * new thread and reports to the main-thread handler by message code. The handler hides the loading
 * dialog and then renders the products, starts the chosen payment, or shows a mapped error. The
 * stored token decides whether buying goes to payment or to login, and onRestart rereads it. After
 * a jinbichongzhi broadcast the status line is redrawn from settings and flashuserinfo is sent on.
 */
package com.jalvevik.dslanqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Loading;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.PayInfo;
import com.jalvevik.dslanqiu.model.PurchaseInfo;
import com.jalvevik.dslanqiu.net.Request_Pay;
import com.jalvevik.dslanqiu.net.Request_VIPProducts;
import com.jalvevik.dslanqiu.utils.MarketUtils;
import com.jalvevik.dslanqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * 开通VIP: lists the VIP products (Request_VIPProducts) and buys one through Request_Pay and the
 * chosen payment (Alipay via MyPay, or WeChat Pay), as Activity_MyWealth does for coins. MyPay
 * reloads the user after a paid order and broadcasts jinbichongzhi; this screen then shows the new
 * VIP state and asks Activity_Main to reload the user (flashuserinfo). The extra "from" names the
 * opening screen and is handed to Activity_Login when buying needs a login.
 */
public class Activity_PayVIP extends Activity_Base {

	/**
	 * The shared "setting" preferences; token, is_vip, vip_expire_time and the night-mode flag are
	 * all read from here.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Empty when not signed in; setView_status and BuyVIP branch on it.
	 */
	private String token;
	private String from;

	private TextView tv_payvip_status;
	private LinearLayout layout_payvip_products;
	private LinearLayout layout_payvip_noinfo;

	/**
	 * Replaced as a whole by each products reply (code 100); until then it is null, which
	 * setView_products treats the same as an empty list.
	 */
	private Vector<PurchaseInfo> purchaseVec;
	/**
	 * Set on the main thread by the pay-type buttons before Pay runs; the 1100 branch of the
	 * handler switches on this field, not on Pay's own argument.
	 */
	private String solution_pay = "";
	private String orderString = "";// 支付宝回传字符串
	/**
	 * WeChat order data from Request_Pay; written only when the chosen solution is not alipay.
	 */
	private PayInfo payInfo;

	/**
	 * Non-cancelable loading dialog used by both requests; onDestroy nulls it, so every use checks
	 * for null first.
	 */
	private Dialog_Loading.Builder dialog_load;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
	 * because unregisterReceiver throws for a receiver that is not registered.
	 */
	private MyBroadcastReciver myReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, which Android enforces; the base
		// navigation bar is configured before super.onCreate.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.activity_payvip);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		super.SetContentLayout(container);
		super.SetNavTitle("开通VIP");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		// Clears isInMain with a synchronous commit, as each screen in this document does on
		// create.
		editor.putBoolean("isInMain", false);
		editor.commit();

		// img_yejian comes from Activity_Base and is shown only when the xianshi_yejian setting is
		// true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		from = getIntent().getStringExtra("from");
		// A missing or empty extra falls back to Activity_Main, so the login screen always
		// receives a value.
		if (from == null || from.equals("")) {
			from = "Activity_Main";
		}

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);

		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalvevik.dslanqiu.jinbichongzhi");
		this.registerReceiver(myReceiver, intentFilter);

		tv_payvip_status = (TextView) findViewById(R.id.tv_payvip_status);
		layout_payvip_products = (LinearLayout) findViewById(R.id.layout_payvip_products);
		layout_payvip_noinfo = (LinearLayout) findViewById(R.id.layout_payvip_noinfo);

		// Status is drawn from cached settings right away; the product request then shows the
		// loading dialog until code 100 or 999 arrives.
		setView_status();
		QueryVIPProducts();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The user may have logged in through Activity_Login.
		token = sp.getString("token", "");
		setView_status();
	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(myReceiver);
		super.onDestroy();
		// After this the field is null, so a handler message that arrives late skips the dialog
		// instead of touching a dead one.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void setView_status() {
		// Three states, checked in order: no token, then is_vip greater than 0 with its expiry,
		// otherwise not a member.
		if (token == null || token.equals("")) {
			tv_payvip_status.setText("登录后开通VIP会员");
		} else if (sp.getInt("is_vip", 0) > 0) {
			String expire = sp.getString("vip_expire_time", "");
			// Keeps the first 16 characters: a 19-character value loses its last 3, which are the
			// seconds if it is laid out as yyyy-MM-dd HH:mm:ss. Shorter strings, including empty,
			// stay as they are.
			if (expire.length() > 16) {
				expire = expire.substring(0, 16);
			}
			tv_payvip_status.setText("您已是VIP会员，到期：" + expire);
		} else {
			tv_payvip_status.setText("您还不是VIP会员");
		}
	}

	private void setView_products() {
		// Rows are rebuilt from scratch on every call; a null or empty list shows only the no-info
		// panel.
		layout_payvip_products.removeAllViews();
		if (purchaseVec == null || purchaseVec.size() <= 0) {
			layout_payvip_noinfo.setVisibility(View.VISIBLE);
			return;
		}
		layout_payvip_noinfo.setVisibility(View.GONE);
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < purchaseVec.size(); i++) {
			// Declared final so that each row's click listener captures its own product.
			final PurchaseInfo model = purchaseVec.get(i);
			View view = inflater.inflate(R.layout.item_payvip, null);
			TextView tv_vip_title = (TextView) view.findViewById(R.id.tv_vip_title);
			TextView tv_vip_jifen = (TextView) view.findViewById(R.id.tv_vip_jifen);
			TextView tv_vip_amount = (TextView) view.findViewById(R.id.tv_vip_amount);
			TextView tv_vip_buy = (TextView) view.findViewById(R.id.tv_vip_buy);
			tv_vip_title.setText(model.title);
			// jifen is dereferenced directly, so it must be non-null; an empty value or "0" hides
			// the bonus line.
			if (model.jifen.equals("") || model.jifen.equals("0")) {
				tv_vip_jifen.setVisibility(View.GONE);
			} else {
				tv_vip_jifen.setVisibility(View.VISIBLE);
				tv_vip_jifen.setText("赠送" + model.jifen + "积分");
			}
			// amount is shown as it arrives after a ￥ sign, with no number formatting.
			tv_vip_amount.setText("￥" + model.amount);
			tv_vip_buy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BuyVIP(model);
				}
			});
			layout_payvip_products.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	private void BuyVIP(final PurchaseInfo model) {
		// Without a token, the buy button opens login instead and passes from on to it.
		if (token == null || token.equals("")) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Login.class);
			intent.putExtra("from", from);
			startActivity(intent);
			return;
		}
		// Cancelable chooser: each button records its method in solution_pay, starts Pay, then
		// dismisses the dialog.
		Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(this);
		builder_pay.setCannel(true);
		builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				solution_pay = "alipay";
				Pay(model, solution_pay);
				dialog.dismiss();
			}
		});
		builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				solution_pay = "wechatpay";
				Pay(model, solution_pay);
				dialog.dismiss();
			}
		});
		builder_pay.create().show();
	}

	private void QueryVIPProducts() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_VIPProducts request = new Request_VIPProducts(Activity_PayVIP.this, token);
				// DealProcess blocks, which is why it runs on this thread; on success the list
				// travels to the handler in message.obj as purchaseVec_vip.
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					message.obj = request.purchaseVec_vip;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					// The failure description is mapped to readable text by
					// MarketUtils.GetErrorMessageByErrorCode in the handler, not here.
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * Orders the product: set is the product id (days stays empty). The order data is stored in a field
	 * before 1100 is posted, as Activity_MyWealth.BuyCoin does.
	 */
	private void Pay(final PurchaseInfo model, final String solution) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Pay request = new Request_Pay(Activity_PayVIP.this, token, model.id, "", solution);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 1100;
					// Only one of orderString and payInfo is written per call; the other keeps
					// whatever it held before.
					if (solution.equals("alipay")) {
						orderString = request.orderString;
					} else {
						payInfo = request.payInfo;
					}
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
	 * Codes: 100 products loaded, 1100 order created (start the payment), 999 failure.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Unchecked cast; obj is the Vector taken from Request_VIPProducts.
				purchaseVec = (Vector<PurchaseInfo>) msg.obj;
				setView_products();
				super.handleMessage(msg);
				break;
			case 1100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// A solution_pay value other than the two known ones starts no payment; only the
				// dialog is hidden.
				if (solution_pay.equals("alipay")) {
					MyPay pay = new MyPay(Activity_PayVIP.this, Activity_PayVIP.this);
					pay.Pay(orderString);
				} else if (solution_pay.equals("wechatpay")) {
					WeChatPay pay1 = new WeChatPay(Activity_PayVIP.this);
					pay1.Pay(payInfo);
				}
				super.handleMessage(msg);
				break;
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// A null description gives no toast; only the dialog is closed.
				if (msg.obj != null) {
					Toast.makeText(Activity_PayVIP.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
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
		// Closes without returning a result to the caller.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent page tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * jinbichongzhi: a payment went through and the user info is saved again.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs on the main thread, because registerReceiver was given no handler, so the
			// status view can be changed directly here.
			if (intent.getAction().equals("com.jalvevik.dslanqiu.jinbichongzhi")) {
				setView_status();
				Intent intent_flash = new Intent();
				intent_flash.setAction("com.jalvevik.dslanqiu.flashuserinfo");
				sendBroadcast(intent_flash);
			}
		}
	}
}
