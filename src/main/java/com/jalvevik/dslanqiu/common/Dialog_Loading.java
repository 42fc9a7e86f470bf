/*
 * Builds the loading dialog: create() inflates dialog_loading with theme MyDialog_1, starts a
 * rotation on its image and keeps the dialog in the builder so DialogStop can dismiss it later.
 * The caller shows the returned dialog itself.
 */
package com.jalvevik.dslanqiu.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalvevik.dslanqiu.R;

/**
 * The blocking "loading" dialog: a spinning image and a short text, theme MyDialog_1.
 */
public class Dialog_Loading extends Dialog {

	public Dialog_Loading(Context context) {
		super(context);
	}

	public Dialog_Loading(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		/**
		 * Holds only the newest dialog; one from an earlier create() that is still showing can no
		 * longer be dismissed through DialogStop.
		 */
		private Dialog_Loading dialog;
		private boolean isCannel = true;

		public Builder(Context context) {
			this.context = context;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		/**
		 * Each call builds a new dialog and replaces the one DialogStop will dismiss.
		 */
		public Dialog_Loading create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new Dialog_Loading(context, R.style.MyDialog_1);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_loading, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			/*************************** 加载动画 ***********************************/
			ImageView img_round = (ImageView) layout.findViewById(R.id.img_round);
			Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.turnaround);
			// Replaces whatever interpolator the turnaround resource sets, so the image turns at a
			// constant rate.
			operatingAnim.setInterpolator(new LinearInterpolator());
			img_round.startAnimation(operatingAnim);

			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Does nothing if create() was never called.
		 */
		public void DialogStop() {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}
}
