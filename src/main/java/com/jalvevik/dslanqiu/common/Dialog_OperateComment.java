/*
 * Builds a comment action menu whose rows are shown or hidden according to the builder's type,
 * token and from values. A click on a row sends a broadcast through the given activity, using that
 * row's own action string and carrying the CommentInfo under the key "commentInfo". The row then
 * dismisses the dialog, so the actual work happens in whatever receivers are registered for those
 * actions. The three visibility checks are independent of each other, so their effects combine.
 */
package com.jalvevik.dslanqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.utils.MarketUtils;

public class Dialog_OperateComment extends Dialog {

	public Dialog_OperateComment(Context context) {
		super(context);
	}

	public Dialog_OperateComment(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private boolean isCannel = true;
		private String token;
		/**
		 * 1 is the default. Only 2 and 3 change row visibility; any other value leaves the
		 * affected rows as the layout defines them.
		 */
		private int type = 1;
		/**
		 * Only the value 1 shows layout_view_user. The five-argument constructor leaves this at 0,
		 * which hides that row.
		 */
		private int from = 0;
		/**
		 * Sent unchanged in every broadcast. putSerializable requires CommentInfo to be
		 * Serializable.
		 */
		CommentInfo commentInfo;

		/**
		 * Used only to send the broadcasts. context is used for inflation and window sizing, and
		 * it must itself be an Activity.
		 */
		Activity activity;

		public Builder(Context context, Activity activity, int type,
				CommentInfo commentInfo, String token) {
			this.context = context;
			this.activity = activity;
			this.type = type;
			this.commentInfo = commentInfo;
			this.token = token;
		}

		public Builder(Context context, Activity activity, int type,
				CommentInfo commentInfo, String token, int from) {
			this.context = context;
			this.activity = activity;
			this.type = type;
			this.commentInfo = commentInfo;
			this.token = token;
			this.from = from;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Dialog_OperateComment create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_OperateComment dialog = new Dialog_OperateComment(
					context, R.style.MyDialog);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_operatecomment, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Casting context to Activity throws ClassCastException if another kind of Context was
			// passed.
			WindowManager windowManager = ((Activity) context)
					.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// Width is the display width less dip2px(context, 60). For example, if that gives 180
			// on a 1080-pixel-wide screen, the dialog is 900 pixels wide.
			lp.width = display.getWidth() - MarketUtils.dip2px(context, 60);

			LinearLayout layout_huifu = (LinearLayout) layout
					.findViewById(R.id.layout_huifu);
			LinearLayout layout_heimingdan = (LinearLayout) layout
					.findViewById(R.id.layout_heimingdan);
			LinearLayout layout_jubao = (LinearLayout) layout
					.findViewById(R.id.layout_jubao);
			View view_line = layout.findViewById(R.id.view_line);
			LinearLayout layout_shanchu = (LinearLayout) layout
					.findViewById(R.id.layout_shanchu);
			LinearLayout layout_sixin = (LinearLayout) layout
					.findViewById(R.id.layout_sixin);
			LinearLayout layout_view_user = (LinearLayout) layout
					.findViewById(R.id.layout_view_user);

			/****************** from为1时显示查看用户 ***********************/
			if (from == 1) {
				layout_view_user.setVisibility(View.VISIBLE);
			} else {
				layout_view_user.setVisibility(View.GONE);
			}
			/*************** 如果token为空，则隐藏删除 ************** */
			if (token == null || token.equals("")) {
				layout_shanchu.setVisibility(View.GONE);
			} else {
				layout_shanchu.setVisibility(View.VISIBLE);
			}
			/*************** type为2时隐藏拉黑、举报、私信；type为3时隐藏回复 ********************/
			if (type == 2) {
				layout_heimingdan.setVisibility(View.GONE);
				layout_jubao.setVisibility(View.GONE);
				view_line.setVisibility(View.GONE);
				layout_sixin.setVisibility(View.GONE);
			} else if (type == 3) {
				layout_huifu.setVisibility(View.GONE);
				view_line.setVisibility(View.GONE);
			}

			/***************************** 回复 ********************************/
			layout_huifu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Every row listener follows this pattern and differs only in the action
					// string. Receivers must register for each action they handle.
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.comment_huifu");
					Bundle bundle = new Bundle();
					bundle.putSerializable("commentInfo", commentInfo);
					intent.putExtras(bundle);
					// sendBroadcast queues the intent and returns, so the dismiss below runs
					// before any receiver handles it.
					activity.sendBroadcast(intent);
					// The dialog closes whether or not any receiver handles the broadcast.
					dialog.dismiss();
				}
			});
			/***************************** 拉黑 ********************************/
			layout_heimingdan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.comment_heimingdan");
					Bundle bundle = new Bundle();
					bundle.putSerializable("commentInfo", commentInfo);
					intent.putExtras(bundle);
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});
			/***************************** 举报 ********************************/
			layout_jubao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.comment_jubao");
					Bundle bundle = new Bundle();
					bundle.putSerializable("commentInfo", commentInfo);
					intent.putExtras(bundle);
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});
			/***************************** 删除 ********************************/
			layout_shanchu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.comment_shanchu");
					Bundle bundle = new Bundle();
					bundle.putSerializable("commentInfo", commentInfo);
					intent.putExtras(bundle);
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});
			/***************************** 私信 ********************************/
			layout_sixin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.comment_sixin");
					Bundle bundle = new Bundle();
					bundle.putSerializable("commentInfo", commentInfo);
					intent.putExtras(bundle);
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});
			/***************************** 用户 ********************************/
			layout_view_user.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Reachable only when from is 1, because the row is hidden otherwise.
					intent.setAction("com.jalvevik.dslanqiu.comment_view_user");
					Bundle bundle = new Bundle();
					bundle.putSerializable("commentInfo", commentInfo);
					intent.putExtras(bundle);
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
