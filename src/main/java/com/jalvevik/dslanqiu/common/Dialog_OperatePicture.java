/*
 * Builds a single-option dialog for a picture. Tapping the save entry broadcasts an action
 * carrying the picture's file path and then dismisses the dialog. The Builder holds the context,
 * the activity and the path; create() inflates the layout, widens the window and attaches the one
 * listener.
 */
package com.jalvevik.dslanqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

public class Dialog_OperatePicture extends Dialog
{

	public Dialog_OperatePicture(Context context)
	{
		super(context);
	}

	public Dialog_OperatePicture(Context context, int theme)
	{
		super(context, theme);
	}

	public static class Builder
	{
		private Context context;
		Activity activity;
		/**
		 * Passed unchanged as the "filePath" extra; this class neither checks it for null nor
		 * reads the file.
		 */
		String filePath;
		private boolean isCannel = true;

		/**
		 * Construct the builder for the picture operation dialog.
		 * 
		 * @param context
		 *            The parent context of the dialog.
		 */
		public Builder(Context context, Activity activity, String filePath)
		{
			this.context = context;
			this.activity = activity;
			this.filePath = filePath;
		}

		/**
		 * Sets whether the dialog can be cancelled
		 */
		public void setCannel(boolean isCannel)
		{
			this.isCannel = isCannel;
		}

		public Dialog_OperatePicture create()
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_OperatePicture dialog = new Dialog_OperatePicture(context, R.style.MyDialog);
			dialog.setCancelable(isCannel);// 是否可以取消窗口
			// 获得dialog的view进行相关设置
			View layout = inflater.inflate(R.layout.dialog_operatepicture, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Casts context to Activity, so a non-Activity context throws ClassCastException even
			// though an activity is passed separately.
			WindowManager wm = ((Activity) context).getWindowManager();
			Display d = wm.getDefaultDisplay();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
			// The width is the display width minus 60 dp converted to pixels; for example, 1080 px
			// minus 180 px gives 900 px.
			p.width = d.getWidth() - MarketUtils.dip2px(context, 60);

			TextView tv_shoucang = (TextView) layout.findViewById(R.id.tv_shoucang);
			tv_shoucang.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// 保存图片
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.baocuntupian");
					intent.putExtra("filePath", filePath);
					// Sent through the separately passed activity rather than context, as in the
					// dongtai dialog.
					activity.sendBroadcast(intent);

					dialog.dismiss();
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
