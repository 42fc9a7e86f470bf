/*
 * Shows a full-screen selector for the ranking period (week, month, quarter) of one of two
 * leaderboards, and broadcasts the period the user picks. paihang_type picks both the row labels
 * and which broadcast is sent. With 1, the action is com.jalvevik.dslanqiu.zhuanjiatype with extra
 * type_zhuanjiabang; with 2, it is com.jalvevik.dslanqiu.mingdengtype with extra
 * type_mingdengbang. type marks the current period. The constructor builds everything once through
 * initPopupWindows, and showPopupWindow toggles the window open or closed.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;

/**
 * 排行榜类型选择（专家榜/明灯榜）
 *
 */
public class PopWindow_PaiHangType {

	private Context _Context;
	private Activity _activity;
	private PopupWindow popupWindow;
	/**
	 * Values other than 1 or 2 leave the row labels as the layout defines them. A tap on a
	 * non-current row then neither broadcasts nor closes the window.
	 */
	private int paihang_type;//1--专家榜 2--明灯榜
	/**
	 * Tapping the row that matches this value only dismisses the window.
	 */
	private int type;//1-周排行 2-月排行 3-季排行
	public PopWindow_PaiHangType(Context _context, Activity _activity, int paihang_type, int type) {
		this._Context = _context;
		this._activity = _activity;
		this.paihang_type = paihang_type;
		this.type = type;
		initPopupWindows();
	}

	/** 初始化 */
	@SuppressLint("InflateParams")
	private void initPopupWindows() {
		View popupWindow_view = LayoutInflater.from(_Context).inflate(
				R.layout.pop_paihangtype, null);
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);

		RelativeLayout layout_week = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_week);
		TextView tv_week = (TextView) popupWindow_view.findViewById(R.id.tv_week);
		ImageView img_week_check = (ImageView) popupWindow_view.findViewById(R.id.img_week_check);
		RelativeLayout layout_month = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_month);
		TextView tv_month = (TextView) popupWindow_view.findViewById(R.id.tv_month);
		ImageView img_month_check = (ImageView) popupWindow_view.findViewById(R.id.img_month_check);
		RelativeLayout layout_quarter = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_quarter);
		TextView tv_quarter = (TextView) popupWindow_view.findViewById(R.id.tv_quarter);
		ImageView img_quarter_check = (ImageView) popupWindow_view.findViewById(R.id.img_quarter_check);
		// layout_zhegai is the covering area around the rows. The window fills its parent, so a
		// tap there is not an outside touch; its own click handler at the end closes the window
		// instead.
		LinearLayout layout_zhegai = (LinearLayout) popupWindow_view.findViewById(R.id.layout_zhegai);
		// The window covers the whole parent; the final true makes it focusable, so the back key
		// reaches popupWindow_view.
		popupWindow = new PopupWindow(popupWindow_view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		popupWindow.setFocusable(true);
		// The background drawable lets setOutsideTouchable take effect for touches outside the
		// window's bounds.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow_view.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consuming the back key closes only the popup and keeps the event from the
				// Activity.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					return true;
				} else
					return false;
			}
		});
		
		// Labels and highlighting are set once here and stay fixed for this instance.
		if(paihang_type == 1){
			tv_week.setText("周专家榜");
			tv_month.setText("月专家榜");
			tv_quarter.setText("季专家榜");
		}else if(paihang_type == 2){
			tv_week.setText("周明灯榜");
			tv_month.setText("月明灯榜");
			tv_quarter.setText("季明灯榜");
		}
		
		// One row is highlighted: the on colour and a visible check for the current period, and
		// the off colour and a hidden check for the others. A type outside 1 to 3 changes none of
		// them.
		if(type == 1){
			tv_week.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on_l));
			img_week_check.setVisibility(View.VISIBLE);
			tv_month.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_month_check.setVisibility(View.GONE);
			tv_quarter.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_quarter_check.setVisibility(View.GONE);
		}else if(type == 2){
			tv_week.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_week_check.setVisibility(View.GONE);
			tv_month.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on_l));
			img_month_check.setVisibility(View.VISIBLE);
			tv_quarter.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_quarter_check.setVisibility(View.GONE);
		}else if(type == 3){
			tv_week.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_week_check.setVisibility(View.GONE);
			tv_month.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off_l));
			img_month_check.setVisibility(View.GONE);
			tv_quarter.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on_l));
			img_quarter_check.setVisibility(View.VISIBLE);
		}
		
		
		// 周排行
		layout_week.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Choosing the current period closes the window with no broadcast. Otherwise the
				// extra carries this row's period code, 1, under the action that belongs to
				// paihang_type. For example, paihang_type 2 with a tap here sends mingdengtype
				// with type_mingdengbang = 1.
				if(type == 1){
					popupWindow.dismiss();
				}else{
					
					if(paihang_type == 1){
						// 发送广播
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.zhuanjiatype");
						intent.putExtra("type_zhuanjiabang", 1);//1-周专家榜
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					}else if(paihang_type == 2){
						// 发送广播
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.mingdengtype");
						intent.putExtra("type_mingdengbang", 1);//1-周明灯榜
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					}
					
				}
				
				
			}
		});
		// 月排行
		layout_month.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same logic as the week row, with period code 2.
				if(type == 2){
					popupWindow.dismiss();
				}else{
					if(paihang_type == 1){
						// 发送广播
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.zhuanjiatype");
						intent.putExtra("type_zhuanjiabang", 2);//2-月专家榜
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					}else if(paihang_type == 2){
						// 发送广播
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.mingdengtype");
						intent.putExtra("type_mingdengbang", 2);//2-月明灯榜
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					}
				}
			}
		});
		// 季排行
		layout_quarter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same logic as the week row, with period code 3.
				if(type == 3){
					popupWindow.dismiss();
				}else{
					if(paihang_type == 1){
						// 发送广播
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.zhuanjiatype");
						intent.putExtra("type_zhuanjiabang", 3);//3-季专家榜
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					}else if(paihang_type == 2){
						// 发送广播
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dslanqiu.mingdengtype");
						intent.putExtra("type_mingdengbang", 3);//3-季明灯榜
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					}
				}
			}
		});
		layout_zhegai.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the covered area closes the window without a broadcast, whatever type
				// is.
				popupWindow.dismiss();
			}
		});
	}


	/** 是否显示 */
	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	/** 显示 */
	public void showPopupWindow(View view) {
		// Acts as a toggle: a second call while the window is open closes it instead of showing it
		// again.
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(view);
		} else {
			popupWindow.dismiss();
		}
	}
}
