/*
 * Builds a loading dialog from the dialog_loading_1 layout and starts the turnaround animation,
 * with a linear interpolator, on its img_round image. It can also move the window down by a given
 * vertical offset. Callers make a Builder, optionally call setCannel, then call create and show
 * the returned dialog. The builder keeps that dialog so DialogStop can dismiss it later.
 */
package com.jalvevik.dslanqiu.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalvevik.dslanqiu.R;

public class Dialog_Loading_1 extends Dialog {

	public Dialog_Loading_1(Context context) {
		super(context);
	}

	public Dialog_Loading_1(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private Dialog_Loading_1 dialog;
		private boolean isCannel = true;
		/**
		 * Vertical window offset. Zero or a negative value leaves the window position alone.
		 */
		private int deviation_y = 0;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder(Context context, int y) {
			this.context = context;
			this.deviation_y = y;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		/**
		 * Each call builds a new dialog and replaces the stored reference, so DialogStop only
		 * reaches the dialog from the most recent call.
		 */
		public Dialog_Loading_1 create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new Dialog_Loading_1(context, R.style.MyDialog_1);
			dialog.setCancelable(isCannel);
			/*************************** 设置偏移 *******************************/
			if (deviation_y > 0) {
				Window win = dialog.getWindow();
				// A fresh params object is used rather than the window's current attributes, so
				// only x and y are set explicitly here. For example, with y = 40 the window gets x
				// 0 and y 40.
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.x = 0;
				params.y = deviation_y;
				win.setAttributes(params);
			}
			/*************************** 设置偏移 *******************************/
			View layout = inflater.inflate(R.layout.dialog_loading_1, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			/*************************** 定义加载动画效果 ***********************************/
			ImageView img_round = (ImageView) layout
					.findViewById(R.id.img_round);
			Animation operatingAnim = AnimationUtils.loadAnimation(context,
					R.anim.turnaround);
			LinearInterpolator lin = new LinearInterpolator();
			operatingAnim.setInterpolator(lin);
			img_round.startAnimation(operatingAnim);
			/*************************** 定义加载动画效果 ***********************************/

			dialog.setContentView(layout);

			return dialog;
		}

		/**
		 * Does nothing before create has been called, because dialog is still null then.
		 */
		public void DialogStop() {
			if (dialog != null) {
				dialog.dismiss();
			}
		}

	}
}
