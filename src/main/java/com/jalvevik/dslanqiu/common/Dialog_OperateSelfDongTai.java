/*
 * Builds the action menu for one dongtai item: pinning or unpinning, deleting, and closing or
 * reopening comments. Each choice is reported as a broadcast carrying dongtai_id and is followed
 * by dismissing the dialog. The constructor fixes every input up front, and create() reads type to
 * show one of the pin rows and is_closed to choose the comment label and which broadcast that row
 * sends. The context inflates and sizes the view while the activity sends the broadcasts, so both
 * must be supplied.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

public class Dialog_OperateSelfDongTai extends Dialog {
    public Dialog_OperateSelfDongTai(Context context) {
        super(context);
    }

    public Dialog_OperateSelfDongTai(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        Activity activity;
        private boolean isCannel = true;
        private int type;// 1 置顶 2 取消置顶
        private int user_id;
        /**
         * Identifies the item; every click handler sends it as the dongtai_id extra.
         */
        int dongtai_id;
        /**
         * 0 means comments are open and any other value means closed; it picks both the label and
         * the broadcast of the comment row.
         */
        int is_closed;

        public Builder(Context context, Activity activity, int type, int user_id, int dongtai_id,
                       int is_closed) {
            this.context = context;
            this.activity = activity;
            this.type = type;
            this.user_id = user_id;
            this.dongtai_id = dongtai_id;
            this.is_closed = is_closed;
        }

        public void setCannel(boolean isCannel) {
            this.isCannel = isCannel;
        }

        /**
         * The context must be an Activity, since its window manager is read by cast below.
         */
        public Dialog_OperateSelfDongTai create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final Dialog_OperateSelfDongTai dialog = new Dialog_OperateSelfDongTai(context,
                    R.style.MyDialog);
            dialog.setCancelable(isCannel);
            View layout = inflater.inflate(R.layout.dialog_operateselfdongtai, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog size
            WindowManager manager = ((Activity) context).getWindowManager();
            Display display = manager.getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Same 60 dp margin as the reset dialog: a 1080 px display with dip2px giving 180
            // yields 900 px.
            params.width = display.getWidth() - MarketUtils.dip2px(context, 60);
            LinearLayout layout_zhiding = (LinearLayout) layout
                    .findViewById(R.id.layout_zhiding);
            LinearLayout layout_quxiaozhiding = (LinearLayout) layout
                    .findViewById(R.id.layout_quxiaozhiding);
            TextView tv_shanchu = (TextView) layout.findViewById(R.id.tv_shanchu);
            LinearLayout layout_pinglun = (LinearLayout) layout.findViewById(R.id.layout_pinglun);
            TextView tv_pinglun = (TextView) layout.findViewById(R.id.tv_pinglun);
            // The comment row is hidden here, so its label and click handler below only matter if
            // the row is made visible again.
            layout_pinglun.setVisibility(View.GONE);
            if (is_closed == 0) {
                tv_pinglun.setText("关闭评论");
            } else {
                tv_pinglun.setText("打开评论");
            }
            // Only one pin row is shown; for a type other than 1 or 2 neither branch runs and both
            // rows keep the visibility set in the layout.
            if (type == 1) {
                layout_zhiding.setVisibility(View.VISIBLE);
                layout_quxiaozhiding.setVisibility(View.GONE);
            } else if (type == 2) {
                layout_zhiding.setVisibility(View.GONE);
                layout_quxiaozhiding.setVisibility(View.VISIBLE);
            }
            layout_zhiding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.zhiding");
                    intent.putExtra("dongtai_id", dongtai_id);
                    // Broadcasts go through the activity passed in, not the context field, so a
                    // null activity fails only when a row is tapped.
                    activity.sendBroadcast(intent);
                    dialog.dismiss();
                }
            });
            layout_quxiaozhiding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.quxiaozhiding");
                    intent.putExtra("dongtai_id", dongtai_id);
                    activity.sendBroadcast(intent);
                    dialog.dismiss();
                }
            });

            tv_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The delete action is sent at once from this dialog, with no confirmation
                    // step inside it.
                    intent.setAction("com.jalvevik.dslanqiu.dongtai_shanchu_1");
                    intent.putExtra("dongtai_id", dongtai_id);
                    activity.sendBroadcast(intent);
                    dialog.dismiss();
                }
            });
            layout_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the current state: is_closed 0 sends the close action,
                    // anything else sends the unclose action, matching the label chosen above.
                    if (is_closed == 0) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dslanqiu.dongtai_close_pinglun");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dslanqiu.dongtai_unclose_pinglun");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                    }

                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
