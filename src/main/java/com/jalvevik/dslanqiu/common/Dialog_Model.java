/*
 * Builds a message dialog with up to two buttons. The builder collects an HTML message, its
 * gravity, and the text and listener for each button. create inflates dialog_model, sizes the
 * window against the display and wires up the buttons. A button whose text was never set is hidden
 * together with the divider line, so passing only a positive button gives a single-button dialog.
 * The buttons do not dismiss the dialog themselves; the listeners receive the dialog and must
 * close it.
 */
package com.jalvevik.dslanqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

public class Dialog_Model extends Dialog {

	public Dialog_Model(Context context) {
		super(context);
	}

	public Dialog_Model(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String message;
		private String ok;
		private String cannle;
		/**
		 * These listeners are called without a null check, so each one must be set whenever its
		 * button text is set.
		 */
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;
		/**
		 * Centered unless setMessageGravity supplies another Gravity value.
		 */
		private int msg_gravity = Gravity.CENTER;
		private boolean isCannel = true;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Returns void rather than the builder, so it cannot be chained with the setters below.
		 */
		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessageGravity(int msg_gravity) {
			this.msg_gravity = msg_gravity;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.ok = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.cannle = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Dialog_Model create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_Model dialog = new Dialog_Model(context,
					R.style.MyDialog);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_model, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// The context must be an Activity here, or the cast throws ClassCastException.
			WindowManager windowManager = ((Activity) context)
					.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// Width is the display width less dip2px(context, 100). For example, if that
			// conversion gives 300 on a 1080-pixel-wide screen, the dialog is 780 pixels wide.
			lp.width = display.getWidth() - MarketUtils.dip2px(context, 100);

			TextView tv_message = (TextView) layout
					.findViewById(R.id.tv_message);
			// The message is parsed as HTML, so tags in it are rendered rather than shown as text.
			tv_message.setText(Html.fromHtml(message));
			tv_message.setGravity(msg_gravity);
			final View view_line = layout.findViewById(R.id.view_line);
			Button btn_left = (Button) layout.findViewById(R.id.btn_cancel);
			btn_left.setText(cannle);
			btn_left.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					negativeButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});
			/**************** 如果cannle为null *****************/
			if (cannle == null) {
				// The divider is shared by both buttons, so hiding either button also hides it.
				view_line.setVisibility(View.GONE);
				btn_left.setVisibility(View.GONE);
			}
			Button btn_right = (Button) layout.findViewById(R.id.btn_ok);
			btn_right.setText(ok);
			btn_right.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					positiveButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_POSITIVE);
				}
			});
			/**************** 如果ok为null *****************/
			if (ok == null) {
				view_line.setVisibility(View.GONE);
				btn_right.setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
