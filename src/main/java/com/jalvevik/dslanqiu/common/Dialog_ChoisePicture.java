/*
 * Builds the picture-source chooser: create() inflates dialog_choisepicture into a
 * Dialog_ChoisePicture with theme MyDialog, sizes the window from the screen and hooks the camera
 * and local-picture rows to the listeners the setters stored. Settings are read only inside
 * create(), so they must be set before it, and each call returns a new dialog.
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
 * 选择头像图片来源：拍照 / 本地图片. Each listener gets the dialog and dismisses it itself; a tap
 * calls its listener directly, so both must be set before create().
 */
public class Dialog_ChoisePicture extends Dialog {

	public Dialog_ChoisePicture(Context context) {
		super(context);
	}

	public Dialog_ChoisePicture(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private boolean isCannel = true;
		/**
		 * The camera listener receives BUTTON_POSITIVE and the local-picture listener
		 * BUTTON_NEGATIVE, so a caller passing one listener for both can branch on that argument.
		 */
		DialogInterface.OnClickListener cameraButtonClickListener;
		DialogInterface.OnClickListener localPicButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public void setCameraButton(DialogInterface.OnClickListener listener) {
			this.cameraButtonClickListener = listener;
		}

		public void setLocalPicButton(DialogInterface.OnClickListener listener) {
			this.localPicButtonClickListener = listener;
		}

		public Dialog_ChoisePicture create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_ChoisePicture dialog = new Dialog_ChoisePicture(context, R.style.MyDialog);
			// With the default true, back dismisses the dialog and neither listener runs.
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_choisepicture, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Screen width minus 60dp, as the other choice dialogs. The context must be an Activity.
			WindowManager wm = ((Activity) context).getWindowManager();
			Display d = wm.getDefaultDisplay();
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
			// Written into the window's attributes before show(), so it applies when the dialog
			// appears; for example, 720 − 120 = 600 pixels if dip2px turns 60dp into 120.
			p.width = d.getWidth() - MarketUtils.dip2px(context, 60);

			TextView tv_camera = (TextView) layout.findViewById(R.id.tv_camera);
			tv_camera.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					cameraButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			TextView tv_localpic = (TextView) layout.findViewById(R.id.tv_localpic);
			tv_localpic.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					localPicButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
