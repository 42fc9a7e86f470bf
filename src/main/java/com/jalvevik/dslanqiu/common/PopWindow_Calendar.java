/*
 * Shows a full-screen month calendar in a PopupWindow and broadcasts the tapped day as a yyyyMMdd
 * string before closing. CalendarAdapter builds the grid from today's year, month and day plus a
 * month offset. The left and right areas change that offset and replace the adapter, and the title
 * is redrawn from the adapter's shown year and month. The offsets are static, so every instance
 * shares them, and each constructor resets them to zero. The back key, a tap on the shade layout,
 * or a second showPopupWindow call closes the window.
 */
package com.jalvevik.dslanqiu.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.calendar.CalendarAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PopWindow_Calendar {

	private PopupWindow popupWindow; // 弹出窗口
	private Context _Context; // 上下文
	private Activity _activity; // 上下文

	private TextView tv_title;
	private GridView gridview;
	private LinearLayout layout_left, layout_right;

	private CalendarAdapter calV = null; // 日历gridview的adapter

	/**
	 * Static, so a left or right tap in one instance also shifts the month that any other instance
	 * uses at its next rebuild; jumpYear is only ever set to 0 here.
	 */
	private static int jumpMonth = 0; // 每次滑动，增加或减去一个月,默认为0（当前月）
	private static int jumpYear = 0; // 年份偏移,默认为0(本年)

	/**
	 * Today's date, fixed when the window is built; every adapter rebuild counts its offset from
	 * these values.
	 */
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	
	/**
	 * 构造函数
	 */
	@SuppressWarnings("deprecation")
	public PopWindow_Calendar(Context context, Activity activity) {
		_Context = context;
		_activity = activity;

		jumpMonth = 0;
		jumpYear = 0;

		initPopupWindows(); // 初始化
	}

	/**
	 * 初始化窗口
	 */
	@SuppressLint("SimpleDateFormat")
	private void initPopupWindows() {
		
		View popupWindow_view = LayoutInflater.from(_Context).inflate(R.layout.pop_calendar, null, false); // 获取弹出窗口视图
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);

		LinearLayout layout_zhegai = (LinearLayout) popupWindow_view.findViewById(R.id.layout_zhegai);
		tv_title = (TextView) popupWindow_view.findViewById(R.id.tv_title);
		layout_left = (LinearLayout) popupWindow_view.findViewById(R.id.layout_left);
		layout_right = (LinearLayout) popupWindow_view.findViewById(R.id.layout_right);
		gridview = (GridView) popupWindow_view.findViewById(R.id.gridview);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 获取选中位置,startposition,endposition

				int scheduleDay = 0, scheduleMonth = 0, scheduleYear = 0;

				// The grid also shows days of the neighbouring months. The tapped position is
				// compared with the adapter's start and end positions, with a margin of 7 cells,
				// to decide whether it belongs to the shown month, the month before or the month
				// after.
				int startPosition = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				if (startPosition <= position + 7 && position <= endPosition - 7) {
					scheduleDay = Integer.parseInt(calV.getDateByClickItem(position)); // 这一天的阳历
					scheduleYear = Integer.parseInt(calV.getShowYear());
					scheduleMonth = Integer.parseInt(calV.getShowMonth());
				} else if (startPosition > position + 7) {
					// 选定的是上个月的
					scheduleDay = Integer.parseInt(calV.getDateByClickItem(position));
					scheduleYear = Integer.parseInt(calV.getShowYear());
					scheduleMonth = Integer.parseInt(calV.getShowMonth());
					// Going back from January wraps: month 1 of year Y becomes month 12 of year
					// Y-1.
					if (scheduleMonth == 1) {
						scheduleYear = scheduleYear - 1;
						scheduleMonth = 12;
					} else {
						scheduleMonth = scheduleMonth - 1;
					}
				} else if (position > endPosition - 7) {
					// 选定的是下个月的
					scheduleDay = Integer.parseInt(calV.getDateByClickItem(position));
					scheduleYear = Integer.parseInt(calV.getShowYear());
					scheduleMonth = Integer.parseInt(calV.getShowMonth());
					// Going forward from December wraps to month 1 of the next year.
					if (scheduleMonth == 12) {
						scheduleYear = scheduleYear + 1;
						scheduleMonth = 1;
					} else {
						scheduleMonth = scheduleMonth + 1;
					}
				}
				
				// Month and day are padded to two digits, so month 3 and day 5 become "03" and
				// "05", and the broadcast value for year Y is Y followed by "0305".
				String tempM = String.valueOf(scheduleMonth);
				if(tempM.length()==1)
				{
					tempM = "0" + tempM;
				}
				String tempD = String.valueOf(scheduleDay);
				if(tempD.length()==1)
				{
					tempD = "0" + tempD;
				}
				
				// 更新UI界面
				Intent intent = new Intent();
				// Any receiver registered for this action gets the chosen date in the "date"
				// extra.
				intent.setAction("com.jalvevik.dslanqiu.choisedate");
				intent.putExtra("date", scheduleYear+tempM+tempD);
				_activity.sendBroadcast(intent);
				
				// 取消弹出窗口
				popupWindow.dismiss();

				
			}
		});

		/**
		 * 设置弹出窗体的宽和高 你set的是多少它就显示多大，但是不能超过屏幕的高度和宽度
		 */
		popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity); // 设置加载动画
		popupWindow.setFocusable(true);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		/** 设置可以触摸弹出框以外的区域 */

		popupWindow.setOutsideTouchable(true);

		/** 设置按下返回键让窗口消失 */

		popupWindow_view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;// 默认为false,表示PopupWindow会传递后续事件,
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// 在PopupWindow中按下了返回键
					popupWindow.dismiss();
					// Returning true consumes the back key, so it does not also reach the
					// activity.
					flag = true;
				}
				return flag;
			}
		});

		layout_zhegai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		Date date = new Date();
		// Unpadded fields are fine here because the string is only split on "-" and each part is
		// parsed as an int.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		String currentDate = sdf.format(date); // 当期日期
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);

		// The first adapter uses the offsets the constructor just reset, so the current month is
		// shown first.
		calV = new CalendarAdapter(_Context, _Context.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
		gridview.setAdapter(calV);
		addTextToTopTextView(tv_title);

		layout_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new adapter is built with the changed offset, and the title is redrawn from it
				// so the grid and the title agree.
				jumpMonth--; // 减一个月

				calV = new CalendarAdapter(_Context, _Context.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
				gridview.setAdapter(calV);
				addTextToTopTextView(tv_title);
			}
		});
		layout_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jumpMonth++; // 加一个月

				calV = new CalendarAdapter(_Context, _Context.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
				gridview.setAdapter(calV);
				addTextToTopTextView(tv_title);
			}
		});

	}

	/**
	 * 返回是否处于显示状态
	 */
	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	/**
	 * 弹窗显示
	 * 
	 * @param view
	 *            在这个view下弹出
	 */
	public void showPopupWindow(View view) {
		// Acts as a toggle: calling it while the window is showing dismisses it instead of showing
		// it again.
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(view); // 以view的左下角为参照位置
		} else {
			popupWindow.dismiss();
		}
	}

	/**
	 * 在顶部显示日期
	 */
	public void addTextToTopTextView(TextView view) {
		StringBuffer textDate = new StringBuffer();
		// Reads year and month from the current adapter, so it must be called after calV is
		// replaced.
		textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月");
		view.setText(textDate);
		view.setTypeface(Typeface.DEFAULT_BOLD);
	}

}
