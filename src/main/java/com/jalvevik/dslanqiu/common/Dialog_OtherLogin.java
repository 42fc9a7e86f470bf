/*
 * Builds a dialog with two choices, tv_bind and tv_new, that only forward their clicks to
 * listeners supplied through the Builder. The dialog does not dismiss itself, so each listener
 * decides whether to close it. Set both listeners and the cancelable flag before calling create(),
 * which inflates the layout, sizes the window and wires the clicks.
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

public class Dialog_OtherLogin extends Dialog {

    public Dialog_OtherLogin(Context context) {
        super(context);
    }

    public Dialog_OtherLogin(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private boolean isCannel = true;
        OnClickListener bindButtonClickListener;
        OnClickListener newButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setCannel(boolean isCannel) {
            this.isCannel = isCannel;
        }

        /**
         * Returns the builder so setters can be chained.
         */
        public Builder setBindButton(OnClickListener listener) {
            this.bindButtonClickListener = listener;
            return this;
        }

        public Builder setNewButton(OnClickListener listener) {
            this.newButtonClickListener = listener;
            return this;
        }

        /**
         * The context must be an Activity for the window-manager cast below, or a
         * ClassCastException is thrown.
         */
        public Dialog_OtherLogin create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final Dialog_OtherLogin dialog = new Dialog_OtherLogin(context,
                    R.style.MyDialog);
            dialog.setCancelable(isCannel);
            View layout = inflater.inflate(R.layout.dialog_otherlogin, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // set the dialog size
            WindowManager manager = ((Activity) context).getWindowManager();
            Display display = manager.getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Uses a 100 dp margin, wider than the 60 dp of the other dialogs: with dip2px
            // returning 300 on a 1080 px screen the width is 780 px.
            params.width = display.getWidth() - MarketUtils.dip2px(context, 100);
            TextView tv_bind = (TextView) layout.findViewById(R.id.tv_bind);
            TextView tv_new = (TextView) layout.findViewById(R.id.tv_new);
            tv_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both taps report BUTTON_NEGATIVE, so the listeners are told apart by which
                    // one is registered, not by the which argument; a listener left unset throws
                    // NullPointerException on tap.
                    bindButtonClickListener
                            .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            tv_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newButtonClickListener
                            .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

    }

}
