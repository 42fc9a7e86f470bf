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
import android.widget.Button;
import android.widget.EditText;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

/**
 * 充值球币：输入数量的对话框。The caller reads the amount from builder.et_coin in its positive
 * listener, checks it (at least 10) and dismisses the dialog itself. A tap calls its listener
 * directly, so both buttons need one before create().
 */
public class Dialog_BuyCoin extends Dialog {

	public Dialog_BuyCoin(Context context) {
		super(context);
	}

	public Dialog_BuyCoin(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		/** Amount filled in when the dialog opens; 0 leaves the field empty. */
		private double coin;
		private boolean isCannel = true;
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;
		/** 球币数量输入框, set by create() */
		public EditText et_coin;

		public Builder(Context context, double coin) {
			this.context = context;
			this.coin = coin;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public void setPositiveButton(DialogInterface.OnClickListener listener) {
			this.positiveButtonClickListener = listener;
		}

		public void setNegativeButton(DialogInterface.OnClickListener listener) {
			this.negativeButtonClickListener = listener;
		}

		public Dialog_BuyCoin create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_BuyCoin dialog = new Dialog_BuyCoin(context, R.style.MyDialog);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_buycoin, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Same width as Dialog_Model: screen width minus 100dp. The context must be an Activity.
			WindowManager windowManager = ((Activity) context).getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = display.getWidth() - MarketUtils.dip2px(context, 100);

			et_coin = (EditText) layout.findViewById(R.id.et_coin);
			if (coin > 0) {
				et_coin.setText(String.valueOf((int) coin));
			}
			Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
