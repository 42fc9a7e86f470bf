/*
 * Builds an action menu for one dongtai item and turns each tap into an app broadcast. The Builder
 * takes its ids and mode flags in the constructor. create() inflates the layout, widens the
 * window, picks the visible options from type and attaches a listener to each option. Each
 * listener picks an action string from delete_from (the comment toggle also checks is_closed),
 * adds user_id or dongtai_id as an extra, sends it through the stored activity and then dismisses
 * the dialog.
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

public class Dialog_OperateDongTai extends Dialog
{
	public Dialog_OperateDongTai(Context context)
	{
		super(context);
	}

	public Dialog_OperateDongTai(Context context, int theme)
	{
		super(context, theme);
	}

	public static class Builder
	{
		private Context context;
		/**
		 * Read only inside create(), so setCannel must be called before create() to have any
		 * effect; the default true lets the back key cancel the dialog.
		 */
		private boolean isCannel = true;
		/**
		 * Chooses the option set in create(): 1 shows follow plus message, report and block; 2
		 * shows unfollow plus the same three; 3 shows delete and the comment toggle; 4 shows
		 * delete alone. Any other value leaves every view at the visibility the layout file gives
		 * it.
		 */
		private int type;
		/**
		 * Sent only by the follow and unfollow entries, under the extra key "user_id".
		 */
		int user_id;
		/**
		 * Sent by every entry other than follow and unfollow, under the extra key "dongtai_id".
		 */
		int dongtai_id;
		/**
		 * Picks the action variant for each click: 1 sends the base action, 2 and 3 send the "_1"
		 * and "_2" delete variants, 4 sends the "_detail" variants and 5 sends the "_gerenzhuye"
		 * variants. When a listener has no branch for the current value, for example delete with 5
		 * or unfollow with 2, it sends nothing and only dismisses.
		 */
		int delete_from;
		/**
		 * When this is 0, the comment entry offers closing and sends the close actions. Any other
		 * value makes it offer reopening and send the unclose actions.
		 */
		int is_closed;
		/**
		 * All broadcasts go out through this activity, while context is used only for inflating
		 * the layout and sizing the window.
		 */
		Activity activity;

		/**
		 * Construct the builder for the dongtai operation dialog.
		 * 
		 * @param context
		 *            The parent context of the dialog.
		 */
		public Builder(Context context, Activity activity, int type,
				int user_id, int dongtai_id, int delete_from, int is_closed)
		{
			this.context = context;
			this.activity = activity;
			this.type = type;
			this.user_id = user_id;
			this.dongtai_id = dongtai_id;
			this.delete_from = delete_from;
			this.is_closed = is_closed;
		}

		/**
		 * Sets whether the dialog can be cancelled
		 */
		public void setCannel(boolean isCannel)
		{
			this.isCannel = isCannel;
		}

		public Dialog_OperateDongTai create()
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_OperateDongTai dialog = new Dialog_OperateDongTai(context, R.style.MyDialog);
			dialog.setCancelable(isCannel);// 是否可以取消窗口
			// 获得dialog的view进行相关设置
			View layout = inflater.inflate(R.layout.dialog_operatedongtai, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Casts context to Activity, so a builder given a non-Activity context throws
			// ClassCastException here.
			WindowManager wm = ((Activity)context).getWindowManager();
			Display d = wm.getDefaultDisplay();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams p = window.getAttributes(); 
			// The width is the display width minus 60 dp converted to pixels by
			// MarketUtils.dip2px. For example, on a 1080 px display where 60 dp converts to 180
			// px, the width is 900 px.
			p.width = d.getWidth()-MarketUtils.dip2px(context, 60);
			
			TextView tv_guanzhu = (TextView) layout.findViewById(R.id.tv_guanzhu);
			TextView tv_quxiaoguanzhu = (TextView) layout.findViewById(R.id.tv_quxiaoguanzhu);
			TextView tv_shanchu = (TextView) layout.findViewById(R.id.tv_shanchu);
			LinearLayout layout_close_pinglun = (LinearLayout) layout.findViewById(R.id.layout_close_pinglun);
			TextView tv_pinglun = (TextView) layout.findViewById(R.id.tv_pinglun);

			LinearLayout layout_sixin = (LinearLayout) layout.findViewById(R.id.layout_sixin);
			LinearLayout layout_jubao = (LinearLayout) layout.findViewById(R.id.layout_jubao);
			LinearLayout layout_pingbi = (LinearLayout) layout.findViewById(R.id.layout_pingbi);

			// The label follows the same is_closed test as the click listener, so the text shown
			// matches the action sent: 关闭评论 (close comments) for 0, 打开评论 (open comments)
			// otherwise.
			if (is_closed == 0)
			{
				tv_pinglun.setText("关闭评论");
			} else
			{
				tv_pinglun.setText("打开评论");
			}

			// Each of the four branches sets all seven option views explicitly, so for types 1–4
			// the result does not depend on the layout's defaults.
			if (type == 1)
			{
				// 关注,私信,举报,屏蔽
				tv_guanzhu.setVisibility(View.VISIBLE);
				layout_sixin.setVisibility(View.VISIBLE);
				layout_jubao.setVisibility(View.VISIBLE);
				layout_pingbi.setVisibility(View.VISIBLE);

				tv_quxiaoguanzhu.setVisibility(View.GONE);
				tv_shanchu.setVisibility(View.GONE);
				layout_close_pinglun.setVisibility(View.GONE);
			} else if (type == 2)
			{
				// 取消关注,私信,举报,屏蔽
				tv_guanzhu.setVisibility(View.GONE);
				tv_quxiaoguanzhu.setVisibility(View.VISIBLE);
				layout_sixin.setVisibility(View.VISIBLE);
				layout_jubao.setVisibility(View.VISIBLE);
				layout_pingbi.setVisibility(View.VISIBLE);

				tv_shanchu.setVisibility(View.GONE);
				layout_close_pinglun.setVisibility(View.GONE);
			} else if (type == 3)
			{
				// 删除，关闭评论
				tv_guanzhu.setVisibility(View.GONE);
				tv_quxiaoguanzhu.setVisibility(View.GONE);
				layout_sixin.setVisibility(View.GONE);
				layout_jubao.setVisibility(View.GONE);
				layout_pingbi.setVisibility(View.GONE);

				tv_shanchu.setVisibility(View.VISIBLE);
				layout_close_pinglun.setVisibility(View.VISIBLE);
			} else if (type == 4)
			{
				// 删除
				tv_guanzhu.setVisibility(View.GONE);
				tv_quxiaoguanzhu.setVisibility(View.GONE);
				layout_sixin.setVisibility(View.GONE);
				layout_jubao.setVisibility(View.GONE);
				layout_pingbi.setVisibility(View.GONE);

				tv_shanchu.setVisibility(View.VISIBLE);
				layout_close_pinglun.setVisibility(View.GONE);
			}

			// Listeners are attached whatever the visibility; a view set to GONE cannot be tapped,
			// so only the options chosen above can fire.
			tv_guanzhu.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// 关注
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.dongtai_guanzhu");
					intent.putExtra("user_id", user_id);
					activity.sendBroadcast(intent);

					dialog.dismiss();
				}
			});

			tv_quxiaoguanzhu.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// 取消关注
					if (delete_from == 1)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu");
						intent.putExtra("user_id", user_id);
						activity.sendBroadcast(intent);
					} else if (delete_from == 4)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu_detail");
						intent.putExtra("user_id", user_id);
						activity.sendBroadcast(intent);
					}else if (delete_from == 5)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_quxiaoguanzhu_gerenzhuye");
						intent.putExtra("user_id", user_id);
						activity.sendBroadcast(intent);
					}
					dialog.dismiss();
				}
			});

			tv_shanchu.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// 删除
					if (delete_from == 1)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_shanchu");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					} else if (delete_from == 2)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_shanchu_1");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					} else if (delete_from == 3)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_shanchu_2");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					} else if (delete_from == 4)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_shanchu_detail");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					}
					dialog.dismiss();
				}
			});

			layout_close_pinglun.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// This reads the same is_closed field that chose the label, so closing is sent
					// when 关闭评论 was shown and reopening when 打开评论 was shown.
					if (is_closed == 0)
					{
						// Only values 1 and 4 have comment-toggle actions; types 3 and 4 are the
						// only ones that show this entry.
						if (delete_from == 1)
						{
							// 关闭评论
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.dslanqiu.dongtai_close_pinglun");
							intent.putExtra("dongtai_id", dongtai_id);
							activity.sendBroadcast(intent);
						} 
						else if (delete_from == 4)
						{
							// 关闭评论
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.dslanqiu.dongtai_close_pinglun_detail");
							intent.putExtra("dongtai_id", dongtai_id);
							activity.sendBroadcast(intent);
						}
					}else
					{
						if (delete_from == 1)
						{
							// 打开评论
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.dslanqiu.dongtai_unclose_pinglun");
							intent.putExtra("dongtai_id", dongtai_id);
							activity.sendBroadcast(intent);
						} 
						else if (delete_from == 4)
						{
							// 打开评论
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.dslanqiu.dongtai_unclose_pinglun_detail");
							intent.putExtra("dongtai_id", dongtai_id);
							activity.sendBroadcast(intent);
						}
					}
					dialog.dismiss();
				}
			});

			layout_sixin.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// 私信
					if (delete_from == 1)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_sixin");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					} else if (delete_from == 4)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_sixin_detail");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					}else if (delete_from == 5)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_sixin_gerenzhuye");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					}
					dialog.dismiss();
				}
			});

			layout_jubao.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// 举报
					if (delete_from == 1)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_jubao");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					} else if (delete_from == 4)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_jubao_detail");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					}else if (delete_from == 5)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_jubao_gerenzhuye");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					}
					dialog.dismiss();
				}
			});

			layout_pingbi.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// 屏蔽
					if (delete_from == 1)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_pingbi");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					} else if (delete_from == 4)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_pingbi_detail");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					}else if (delete_from == 5)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.dongtai_pingbi_gerenzhuye");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					}
					dialog.dismiss();
				}
			});

			// Puts the inflated view in place as the dialog content before returning; the caller
			// still has to call show().
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
