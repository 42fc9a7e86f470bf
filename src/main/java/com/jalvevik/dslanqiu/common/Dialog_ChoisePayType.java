/*
 * Builds the payment-method chooser: create() inflates dialog_choisepaytype into a
 * Dialog_ChoisePayType with theme MyDialog, sets its width from the screen and wires the two text
 * rows to the listeners stored by the setters. The builder only holds settings until create()
 * reads them, so setCannel and both setters take effect only when called before it, and each
 * create() returns a new dialog.
 */
package com.jalvevik.dslanqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

/**
 * 选择支付方式：支付宝 / 微信支付. Each listener gets the dialog and dismisses it itself; a tap
 * calls its listener directly, so both must be set before create().
 */
public class Dialog_ChoisePayType extends Dialog {

	public Dialog_ChoisePayType(Context context) {
		super(context);
	}

	public Dialog_ChoisePayType(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private boolean isCannel = true;
		/**
		 * Both listeners receive BUTTON_POSITIVE as the button argument, so a caller tells Alipay
		 * from WeChat Pay by which listener runs, not by that number.
		 */
		DialogInterface.OnClickListener alipayButtonClickListener;
		DialogInterface.OnClickListener wechatpayButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public void setAlipayButton(DialogInterface.OnClickListener listener) {
			this.alipayButtonClickListener = listener;
		}

		public void setWechatpayButton(DialogInterface.OnClickListener listener) {
			this.wechatpayButtonClickListener = listener;
		}

		public Dialog_ChoisePayType create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_ChoisePayType dialog = new Dialog_ChoisePayType(context, R.style.MyDialog);
			// With the default true, back closes the dialog without calling either listener;
			// setCannel(false) must come before create() to stop that.
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_choisepaytype, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Screen width minus 60dp, as the other choice dialogs. The context must be an Activity.
			WindowManager wm = ((Activity) context).getWindowManager();
			Display d = wm.getDefaultDisplay();
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
			// Changes the window's attributes object in place before the dialog is shown; for
			// example, if dip2px gives 180 for 60dp, a 1080-pixel-wide screen yields a
			// 900-pixel-wide dialog.
			p.width = d.getWidth() - MarketUtils.dip2px(context, 60);

			TextView tv_alipay = (TextView) layout.findViewById(R.id.tv_alipay);
			tv_alipay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					alipayButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			TextView tv_wechatpay = (TextView) layout.findViewById(R.id.tv_wechatpay);
			tv_wechatpay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					wechatpayButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
