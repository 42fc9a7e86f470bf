package com.jalvevik.dslanqiu.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;

import java.util.Calendar;

/**
 * 日历 GridView 的 adapter: one month in 42 cells, 6 weeks of 7 days starting on Sunday. The cells
 * before the 1st show the end of the previous month and those after the last day the start of the
 * next one, in grey; today is marked.
 * <p>
 * getStartPositon/getEndPosition are the cells of the month's first and last day plus 7 (as if a
 * row of week-day titles came first); PopWindow_Calendar compares the tapped cell + 7 with them.
 * For example March 2024 starts on a Friday: its 1st is cell 5, so getStartPositon() is 12, and
 * its 31st is cell 35, so getEndPosition() is 42.
 */
public class CalendarAdapter extends BaseAdapter {

	private static final int CELLS = 42;

	private Context context;
	/** 每格显示的日 */
	private String[] dayNumber = new String[CELLS];
	/** 本月1号是星期几，0 为星期日，也是1号所在的格 */
	private int dayOfWeek;
	/** 本月天数 */
	private int daysOfMonth;
	private int showYear;
	private int showMonth;
	/** 今天所在的格，-1 表示今天不在本月 */
	private int currentFlag = -1;

	/**
	 * @param rs        not needed: the cell colours are fixed
	 * @param jumpMonth months from today's month (negative for earlier months)
	 * @param jumpYear  years from today's year
	 * @param year_c    today's year
	 * @param month_c   today's month, 1-12
	 * @param day_c     today's day of the month
	 */
	public CalendarAdapter(Context context, Resources rs, int jumpMonth, int jumpYear, int year_c,
			int month_c, int day_c) {
		this.context = context;
		int year = year_c + jumpYear;
		int month = month_c + jumpMonth;
		while (month > 12) {
			month -= 12;
			year++;
		}
		while (month < 1) {
			month += 12;
			year--;
		}
		showYear = year;
		showMonth = month;

		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		daysOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		c.add(Calendar.MONTH, -1);
		int lastDaysOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);

		for (int i = 0; i < CELLS; i++) {
			int day;
			if (i < dayOfWeek) {
				// 上个月
				day = lastDaysOfMonth - dayOfWeek + 1 + i;
			} else if (i < dayOfWeek + daysOfMonth) {
				day = i - dayOfWeek + 1;
				if (year == year_c && month == month_c && day == day_c) {
					currentFlag = i;
				}
			} else {
				// 下个月
				day = i - dayOfWeek - daysOfMonth + 1;
			}
			dayNumber[i] = String.valueOf(day);
		}
	}

	@Override
	public int getCount() {
		return CELLS;
	}

	@Override
	public Object getItem(int position) {
		return dayNumber[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
		}
		TextView tv_text = (TextView) convertView.findViewById(R.id.tv_calendar_day);
		tv_text.setText(dayNumber[position]);
		boolean inMonth = position >= dayOfWeek && position < dayOfWeek + daysOfMonth;
		if (position == currentFlag) {
			// 今天
			tv_text.setBackgroundColor(Color.parseColor("#FF3A8EE6"));
			tv_text.setTextColor(Color.WHITE);
		} else {
			tv_text.setBackgroundColor(Color.TRANSPARENT);
			tv_text.setTextColor(inMonth ? Color.parseColor("#FF333333") : Color.parseColor("#FFBBBBBB"));
		}
		return convertView;
	}

	/**
	 * 点击的格子的日
	 */
	public String getDateByClickItem(int position) {
		return dayNumber[position];
	}

	/**
	 * 本月1号所在的格 + 7
	 */
	public int getStartPositon() {
		return dayOfWeek + 7;
	}

	/**
	 * 本月最后一天所在的格 + 7
	 */
	public int getEndPosition() {
		return dayOfWeek + daysOfMonth + 7 - 1;
	}

	public String getShowYear() {
		return String.valueOf(showYear);
	}

	public String getShowMonth() {
		return String.valueOf(showMonth);
	}
}
