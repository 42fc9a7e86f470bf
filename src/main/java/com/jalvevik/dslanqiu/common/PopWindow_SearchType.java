/*
 * Builds a full-screen popup that offers four search choices, highlights the one matching the type
 * (1 to 4) given to the constructor, and announces a different choice by broadcast. The
 * constructor stores its arguments and builds the whole window at once, so the type passed in
 * fixes the highlighted row for the life of the object. Tapping the already-selected row only
 * closes the popup. Tapping another row sends an Intent with action
 * "com.jalvevik.dslanqiu.searchtype" and an int extra "searchtype" from 1 to 4, then closes.
 * Callers open and close the popup through showPopupWindow, which toggles it.
 */
package com.jalvevik.dslanqiu.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;

public class PopWindow_SearchType {

    private Context _Context;
    private Activity _activity;
    private SharedPreferences _sp;
    private PopupWindow popupWindow;
    /**
     * Current search type. initPopupWindows reads it to pick the highlighted row, and each row's
     * click listener reads it to decide whether to broadcast. Nothing changes it after
     * construction.
     */
    private int sorttype;

    public PopWindow_SearchType(Context con, Activity activity, int type, SharedPreferences sp) {
        _Context = con;
        _activity = activity;
        sorttype = type;
        _sp = sp;
        // Runs last, so sorttype is already set when the rows are styled and when the listeners
        // compare against it.
        initPopupWindows();
    }

    @SuppressWarnings("deprecation")
    private void initPopupWindows() {
        // Inflated with a null parent, so the root's own layout params are dropped and its size
        // comes from the PopupWindow created below.
        View popupWindow_view = LayoutInflater.from(_Context)
                .inflate(R.layout.pop_searchtype, null);
        // The content view must be focusable to receive key events, which the back-key listener
        // below relies on.
        popupWindow_view.setFocusable(true);
        popupWindow_view.setFocusableInTouchMode(true);

        RelativeLayout layout_league = (RelativeLayout) popupWindow_view
                .findViewById(R.id.layout_league);
        TextView tv_league = (TextView) popupWindow_view
                .findViewById(R.id.tv_league);
        ImageView img_league_check = (ImageView) popupWindow_view
                .findViewById(R.id.img_league_check);

        RelativeLayout layout_team = (RelativeLayout) popupWindow_view
                .findViewById(R.id.layout_team);
        TextView tv_team = (TextView) popupWindow_view
                .findViewById(R.id.tv_team);
        ImageView img_team_check = (ImageView) popupWindow_view
                .findViewById(R.id.img_team_check);

        RelativeLayout layout_guojia = (RelativeLayout) popupWindow_view
                .findViewById(R.id.layout_guojia);
        TextView tv_guojia = (TextView) popupWindow_view
                .findViewById(R.id.tv_guojia);
        ImageView img_guojia_check = (ImageView) popupWindow_view
                .findViewById(R.id.img_guojia_check);

        RelativeLayout layout_yonghu = (RelativeLayout) popupWindow_view
                .findViewById(R.id.layout_yonghu);
        TextView tv_yonghu = (TextView) popupWindow_view
                .findViewById(R.id.tv_yonghu);
        ImageView img_yonghu_check = (ImageView) popupWindow_view
                .findViewById(R.id.img_yonghu_check);

        LinearLayout layout_zhegai = (LinearLayout) popupWindow_view
                .findViewById(R.id.layout_zhegai);

        /**** 创建 PopupWindow对象 ****/
        popupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, true);
        // 设置动画效果
        popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
        // A focusable popup takes key input, so the back key reaches the view's key listener
        // rather than the activity behind it.
        popupWindow.setFocusable(true);
        // An empty background drawable is set so that the outside-touch setting on the next line
        // can dismiss the window on platform versions that ignore it without a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        popupWindow_view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns true only for the back key, which marks that key as handled. Any other
                // key returns false and is passed on.
                boolean flag = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    popupWindow.dismiss();
                    flag = true;
                }
                return flag;
            }
        });

        // Tapping this area closes the popup without sending any broadcast.
        layout_zhegai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // All four rows get the same check image. Only the visibility set below shows which row is
        // selected.
        img_league_check.setImageResource(R.drawable.checkmark_l);
        img_team_check.setImageResource(R.drawable.checkmark_l);
        img_guojia_check.setImageResource(R.drawable.checkmark_l);
        img_yonghu_check.setImageResource(R.drawable.checkmark_l);

        // Exactly one row gets the "on" text color and a visible check mark. For example, sorttype
        // 3 highlights the guojia row and hides the other three marks. A value outside 1 to 4
        // matches no branch, so the texts and marks stay as the layout defines them.
        if (sorttype == 1) {
            tv_league.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_on_l));
            img_league_check.setVisibility(View.VISIBLE);
            tv_team.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_team_check.setVisibility(View.GONE);
            tv_guojia.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_guojia_check.setVisibility(View.GONE);
            tv_yonghu.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_yonghu_check.setVisibility(View.GONE);
        } else if (sorttype == 2) {
            tv_league.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_league_check.setVisibility(View.GONE);
            tv_team.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_on_l));
            img_team_check.setVisibility(View.VISIBLE);
            tv_guojia.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_guojia_check.setVisibility(View.GONE);
            tv_yonghu.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_yonghu_check.setVisibility(View.GONE);
        }else if (sorttype == 3) {
            tv_league.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_league_check.setVisibility(View.GONE);
            tv_team.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_team_check.setVisibility(View.GONE);
            tv_guojia.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_on_l));
            img_guojia_check.setVisibility(View.VISIBLE);
            tv_yonghu.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_yonghu_check.setVisibility(View.GONE);
        }else if (sorttype == 4) {
            tv_league.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_league_check.setVisibility(View.GONE);
            tv_team.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_team_check.setVisibility(View.GONE);
            tv_guojia.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_off_l));
            img_guojia_check.setVisibility(View.GONE);
            tv_yonghu.setTextColor(_Context.getResources().getColor(
                    R.color.bottom_color_on_l));
            img_yonghu_check.setVisibility(View.VISIBLE);
        }

        layout_league.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-choosing the current type sends no broadcast, so receivers only hear about
                // real changes. The popup is dismissed in both branches.
                if(sorttype==1)
                {
                    popupWindow.dismiss();
                }else{
                    Intent i = new Intent();
                    i.setAction("com.jalvevik.dslanqiu.searchtype");
                    // The value 1 sent here is the same sorttype value that highlights this row
                    // when the popup is built again.
                    i.putExtra("searchtype", 1);
                    _activity.sendBroadcast(i);
                    popupWindow.dismiss();
                }

            }
        });

        // Same pattern as the league row, using value 2.
        layout_team.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(sorttype==2)
                {
                    popupWindow.dismiss();
                }else{
                    Intent i = new Intent();
                    i.setAction("com.jalvevik.dslanqiu.searchtype");
                    i.putExtra("searchtype", 2);
                    _activity.sendBroadcast(i);
                    popupWindow.dismiss();
                }

            }
        });
        // Same pattern, using value 3.
        layout_guojia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(sorttype==3)
                {
                    popupWindow.dismiss();
                }else{
                    Intent i = new Intent();
                    i.setAction("com.jalvevik.dslanqiu.searchtype");
                    i.putExtra("searchtype", 3);
                    _activity.sendBroadcast(i);
                    popupWindow.dismiss();
                }

            }
        });
        // Same pattern, using value 4.
        layout_yonghu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(sorttype==4)
                {
                    popupWindow.dismiss();
                }else{
                    Intent i = new Intent();
                    i.setAction("com.jalvevik.dslanqiu.searchtype");
                    i.putExtra("searchtype", 4);
                    _activity.sendBroadcast(i);
                    popupWindow.dismiss();
                }

            }
        });
    }

    public boolean isShowing() {
        // popupWindow is assigned in the constructor, so it is always set by the time this can be
        // called.
        return popupWindow.isShowing();
    }

    @SuppressWarnings("deprecation")
    public void showPopupWindow(View v) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(v);
        } else {
            popupWindow.dismiss();
        }
    }

}
