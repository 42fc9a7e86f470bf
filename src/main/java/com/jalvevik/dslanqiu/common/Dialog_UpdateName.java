/*
 * Builds a name-editing dialog with an HTML-formatted message, a text field and two buttons whose
 * labels and listeners come from the Builder. Setters only store values; create() inflates the
 * layout, applies them, and publishes the text field through et_name so the button listeners can
 * read what was typed. Neither button dismisses the dialog itself, leaving that to the listeners.
 */
package com.jalvevik.dslanqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

/**
 * 用户名修改
 */
public class Dialog_UpdateName extends Dialog {

    public Dialog_UpdateName(Context context) {
        super(context);
    }

    public Dialog_UpdateName(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private boolean isCannel = true;
        private String message;
        /**
         * A color resource id, not a color value; the default 0 keeps the layout's own color.
         */
        private int message_color;
        private String ok;
        private String cannle;
        OnClickListener positiveButtonClickListener;
        OnClickListener negativeButtonClickListener;
        /**
         * Null until create() runs; after that it points at the field in the dialog just built,
         * and a second create() replaces it.
         */
        public EditText et_name;

        public Builder(Context context) {
            this.context = context;
        }

        public void setCannel(boolean isCannel) {
            this.isCannel = isCannel;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.message_color = color;
            return this;
        }

        /**
         * Each button setter stores both a label and a listener, and create() uses both without
         * checks, so both setters must be called before create().
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.ok = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.cannle = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Dialog_UpdateName create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final Dialog_UpdateName dialog = new Dialog_UpdateName(context,
                    R.style.MyDialog);
            dialog.setCancelable(isCannel);
            View layout = inflater.inflate(R.layout.dialog_updatename, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog size
            WindowManager manager = ((Activity) context).getWindowManager();
            Display display = manager.getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = display.getWidth() - MarketUtils.dip2px(context, 60);
            TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
            // The message is parsed as HTML, so tags in it style the text; setMessage must be
            // called before create().
            tv_message.setText(Html.fromHtml(message));
            // Checking > 0 skips the unset default of 0, so only a set id is passed to getColor.
            if (message_color > 0) {
                tv_message.setTextColor(context.getResources().getColor(message_color));
            }
            et_name = (EditText) layout.findViewById(R.id.et_name);
            Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
            btn_cancel.setText(cannle);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing the dialog lets the listener dismiss it; which is BUTTON_NEGATIVE
                    // here and BUTTON_POSITIVE for the ok button, so one listener can serve both.
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
            btn_ok.setText(ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
