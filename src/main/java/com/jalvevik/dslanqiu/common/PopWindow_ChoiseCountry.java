/*
 * Shows a drop-down list of four regions (中国, 香港, 澳门, 台湾) under an anchor view, marks the one
 * passed in as current, and reports a different choice by broadcast. The constructor stores the
 * current code and builds the whole window at once through initPopupWindows, so the highlighted
 * row is fixed for the life of the object and a new instance is needed to show a new selection.
 * Each row's click handler compares its own code, 1 to 4, with choisetype. Only a change sends an
 * intent with action com.jalvevik.dslanqiu.choisecountry and the new code in the int extra
 * choisetype. showPopupWindow toggles the window between shown and dismissed.
 */
package com.jalvevik.dslanqiu.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

/**
 * 选择国家/地区对话框
 *
 */
public class PopWindow_ChoiseCountry {

	/**
	 * Context used to inflate the layout and read colour resources; the Activity below is used
	 * only to send the broadcasts.
	 */
	private Context _Context;
	private Activity _activity;
	private PopupWindow popupWindow;
	/**
	 * Currently selected region code: 1 中国, 2 香港, 3 澳门, 4 台湾, the same values each row broadcasts.
	 * Any other value leaves every row as the layout defines it, with nothing highlighted by code.
	 */
	private int choisetype;
	public PopWindow_ChoiseCountry(Context _context, Activity _activity, int type) {
		this._Context = _context;
		this._activity = _activity;
		this.choisetype = type;
		initPopupWindows();
	}

	/** 初始化 */
	@SuppressLint("InflateParams")
	private void initPopupWindows() {
		// Inflated without a parent because the PopupWindow becomes its container; it is made
		// focusable in touch mode so it can receive the back key in the listener below.
		View popupWindow_view = LayoutInflater.from(_Context).inflate(
				R.layout.pop_choisecountry, null);
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);

		RelativeLayout layout_zhongguo = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_zhongguo);
		TextView tv_zhongguo = (TextView) popupWindow_view.findViewById(R.id.tv_zhongguo);
		ImageView img_zhongguo_check = (ImageView) popupWindow_view.findViewById(R.id.img_zhongguo_check);
		RelativeLayout layout_xianggang = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_xianggang);
		TextView tv_xianggang = (TextView) popupWindow_view.findViewById(R.id.tv_xianggang);
		ImageView img_xianggang_check = (ImageView) popupWindow_view.findViewById(R.id.img_xianggang_check);
		RelativeLayout layout_aomen = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_aomen);
		TextView tv_aomen = (TextView) popupWindow_view.findViewById(R.id.tv_aomen);
		ImageView img_aomen_check = (ImageView) popupWindow_view.findViewById(R.id.img_aomen_check);
		RelativeLayout layout_taiwan = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_taiwan);
		TextView tv_taiwan = (TextView) popupWindow_view.findViewById(R.id.tv_taiwan);
		ImageView img_taiwan_check = (ImageView) popupWindow_view.findViewById(R.id.img_taiwan_check);
		
		// The width comes from MarketUtils.dip2px with 150 and the height wraps the four rows; the
		// final true makes the window focusable, so key events reach popupWindow_view.
		popupWindow = new PopupWindow(popupWindow_view, MarketUtils.dip2px(_Context, 150), LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		popupWindow.setFocusable(true);
		// A background drawable is set so that, together with setOutsideTouchable, a touch outside
		// the list dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow_view.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true consumes the back key, so it closes only the popup and is not
				// passed on to the Activity.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					return true;
				} else
					return false;
			}
		});
		
		// Exactly one row is highlighted: its text gets bottom_color_on_l and its check icon is
		// shown, while the other three get bottom_color_off_l and hidden icons. For example,
		// choisetype 3 highlights only 澳门.
		if(choisetype == 1){
			tv_zhongguo.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on_l));
			img_zhongguo_check.setVisibility(View.VISIBLE);
			tv_xianggang.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_xianggang_check.setVisibility(View.GONE);
			tv_aomen.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_aomen_check.setVisibility(View.GONE);
			tv_taiwan.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_taiwan_check.setVisibility(View.GONE);
		}else if(choisetype == 2){
			tv_zhongguo.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_zhongguo_check.setVisibility(View.GONE);
			tv_xianggang.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on_l));
			img_xianggang_check.setVisibility(View.VISIBLE);
			tv_aomen.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_aomen_check.setVisibility(View.GONE);
			tv_taiwan.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_taiwan_check.setVisibility(View.GONE);
		}else if(choisetype == 3){
			tv_zhongguo.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_zhongguo_check.setVisibility(View.GONE);
			tv_xianggang.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_xianggang_check.setVisibility(View.GONE);
			tv_aomen.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on_l));
			img_aomen_check.setVisibility(View.VISIBLE);
			tv_taiwan.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_taiwan_check.setVisibility(View.GONE);
		}else if(choisetype == 4){
			tv_zhongguo.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_zhongguo_check.setVisibility(View.GONE);
			tv_xianggang.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_xianggang_check.setVisibility(View.GONE);
			tv_aomen.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_aomen_check.setVisibility(View.GONE);
			tv_taiwan.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on_l));
			img_taiwan_check.setVisibility(View.VISIBLE);
		}
		
		
		// 中国
		layout_zhongguo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the row that is already selected just closes the window without a
				// broadcast, so a broadcast is sent only when the choice changes.
				if(choisetype == 1){
					popupWindow.dismiss();
				}else{
					// 发送广播
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.choisecountry");
					intent.putExtra("choisetype", 1);
					// This window never updates choisetype itself; the new code travels only in
					// the broadcast extra, and the window is closed right after sending.
					_activity.sendBroadcast(intent);
					popupWindow.dismiss();
				}
				
			}
		});
		// 香港
		layout_xianggang.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same pattern as the 中国 row, with 2 as this row's code.
				if(choisetype == 2){
					popupWindow.dismiss();
				}else{
					// 发送广播
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.choisecountry");
					intent.putExtra("choisetype", 2);
					_activity.sendBroadcast(intent);
					popupWindow.dismiss();
				}
			}
		});
		// 澳门
		layout_aomen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern, with 3 as this row's code.
				if(choisetype == 3){
					popupWindow.dismiss();
				}else{
					// 发送广播
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.choisecountry");
					intent.putExtra("choisetype", 3);
					_activity.sendBroadcast(intent);
					popupWindow.dismiss();
				}
			}
		});
		// 台湾
		layout_taiwan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern, with 4 as this row's code.
				if(choisetype == 4){
					popupWindow.dismiss();
				}else{
					// 发送广播
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dslanqiu.choisecountry");
					intent.putExtra("choisetype", 4);
					_activity.sendBroadcast(intent);
					popupWindow.dismiss();
				}
				
			}
		});
	}


	/** 是否显示 */
	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	/** 显示 */
	public void showPopupWindow(View view) {
		// Acts as a toggle: a second call while the list is open closes it instead of showing it
		// again.
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(view);
		} else {
			popupWindow.dismiss();
		}
	}
}
