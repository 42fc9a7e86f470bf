/*
 * Builds a themed dialog offering two reset choices, then hands the work to whatever receiver
 * listens for the broadcast it sends. Both choices send the same action with an integer "type"
 * extra, 0 for layout_reset_chupan and 1 for layout_reset_gunqiu, and then dismiss the dialog. The
 * Builder keeps the cancelable flag until create() assembles the view, sizes the window and wires
 * both clicks.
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

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

public class Dialog_OperateReSetJingCai extends Dialog {
    public Dialog_OperateReSetJingCai(Context context) {
        super(context);
    }

    public Dialog_OperateReSetJingCai(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        Context context;
        /**
         * Defaults to true, so back press and outside taps close the dialog unless
         * setCannel(false) is called before create().
         */
        private boolean isCannel = true;

        public Builder(Context context) {
            this.context = context;
        }

        public void setCannel(boolean isCannel) {
            this.isCannel = isCannel;
        }

        /**
         * The context must be an Activity, because the window manager is read through a cast; any
         * other Context throws ClassCastException here.
         */
        public Dialog_OperateReSetJingCai create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final Dialog_OperateReSetJingCai dialog = new Dialog_OperateReSetJingCai(context,
                    R.style.MyDialog);
            dialog.setCancelable(isCannel);
            View layout = inflater.inflate(R.layout.dialog_operateresetjingcai, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog size
            WindowManager manager = ((Activity) context).getWindowManager();
            Display display = manager.getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Width is the screen width less a 60 dp margin; for example, on a 1080 px wide
            // display where dip2px returns 180, the dialog gets 900 px.
            params.width = display.getWidth() - MarketUtils.dip2px(context, 60);
            LinearLayout layout_reset_chupan = (LinearLayout) layout
                    .findViewById(R.id.layout_reset_chupan);
            LinearLayout layout_reset_gunqiu = (LinearLayout) layout
                    .findViewById(R.id.layout_reset_gunqiu);
            layout_reset_chupan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Receivers tell the two options apart only by the type extra, so the two
                    // values must stay distinct.
                    intent.setAction("com.jalvevik.dslanqiu.resetjingcai");
                    intent.putExtra("type", 0);
                    context.sendBroadcast(intent);
                    // Dismissing right after sending means the dialog closes without waiting for
                    // any receiver to act on the broadcast.
                    dialog.dismiss();
                }
            });
            layout_reset_gunqiu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dslanqiu.resetjingcai");
                    intent.putExtra("type", 1);
                    context.sendBroadcast(intent);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
