/*
 * Builds a two-option dialog for a message screen. One entry broadcasts a report action and the
 * other a blacklist toggle; each then dismisses the dialog. The Builder stores the context and the
 * block state; create() inflates the layout, widens the window, labels the blacklist entry from
 * is_blocked and attaches both listeners. Neither broadcast carries extras, so a receiver gets
 * only the action string.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

public class Dialog_OperateMessage extends Dialog
{

	public Dialog_OperateMessage(Context context)
	{
		super(context);
	}

	public Dialog_OperateMessage(Context context, int theme)
	{
		super(context, theme);
	}

	public static class Builder
	{
		Context context;
		private boolean isCannel=true;
		/**
		 * A value of 1 labels the entry 取消黑名单 (remove from blacklist) and any other value labels
		 * it 加入黑名单 (add to blacklist). The click sends the same action either way.
		 */
		private int is_blocked;

		/**
		 * Construct the builder for the message operation dialog.
		 * 
		 * @param context
		 *            The parent context of the dialog.
		 */
		public Builder(Context context,int is_blocked)
		{
			this.context = context;
			this.is_blocked=is_blocked;
		}
		
		/**
		 * Sets whether the dialog can be cancelled
		 */
		public void setCannel(boolean isCannel){
			this.isCannel=isCannel;
		}

		public Dialog_OperateMessage create()
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_OperateMessage dialog = new Dialog_OperateMessage(context, R.style.MyDialog);
			dialog.setCancelable(isCannel);// 是否可以取消窗口
			// 获得dialog的view进行相关设置
			View layout = inflater.inflate(R.layout.dialog_operatemessage, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Casts context to Activity, so a non-Activity context throws ClassCastException here.
			WindowManager wm = ((Activity) context).getWindowManager();
			Display d = wm.getDefaultDisplay();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
			// The width is the display width minus 60 dp in pixels, the same sizing rule the other
			// operation dialogs use.
			p.width = d.getWidth() - MarketUtils.dip2px(context, 60);
			LinearLayout layout_jubao = (LinearLayout) layout.findViewById(R.id.layout_jubao);
			LinearLayout layout_heimingdan = (LinearLayout) layout.findViewById(R.id.layout_heimingdan);
			TextView tv_heimingdan = (TextView) layout.findViewById(R.id.tv_heimingdan);
			if (is_blocked == 1)
			{
				tv_heimingdan.setText("取消黑名单");
			}else
			{
				tv_heimingdan.setText("加入黑名单");
			}

			layout_jubao.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// 举报
					Intent intent=new Intent();
					intent.setAction("com.jalvevik.dslanqiu.message_jubao");
					// This builder has no separate activity field, so the broadcast goes through
					// the same context that was used for inflating.
					context.sendBroadcast(intent);
					dialog.dismiss();
				}
			});

			layout_heimingdan.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// 加入或取消黑名单
					Intent intent=new Intent();
					intent.setAction("com.jalvevik.dslanqiu.message_heimingdan");
					context.sendBroadcast(intent);
					dialog.dismiss();
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
