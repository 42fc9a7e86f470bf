/*
 * On Main's schedule tab, tapping tomorrow in the calendar popup must close the popup. It must
 * also send exactly one choisedate broadcast with that date as yyyyMMdd, and replace today's races
 * in the list with tomorrow's.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.PopupWindow;

import com.jalvevik.dslanqiu.calendar.CalendarAdapter;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** Main's schedule tab: the month picker's day sends choisedate (yyyyMMdd) and Main lists that day. */
public class PopWindow_CalendarTest extends ScreenTest {

	@Test
	public void aTappedDayIsTheScheduleShown() {
		// startMain returns after the ad reply has switched Main to the live tab, so the schedule
		// tab click is not undone afterwards.
		Activity_Main main = Activity_MainLiveTest.startMain(); // after the ad data, whose reply turns Main to the live tab
		click(main, R.id.layout_bottom_item2);
		SwipeRecyclerView list = (SwipeRecyclerView) main.findViewById(R.id.list_schedule_l);
		idleUntil("today's schedule", () -> Activity_RaceFilter_LTest.rows(list).contains("巴塞罗那"));// 70043, live
		click(main, R.id.layout_top_right);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());

		LocalDate tomorrow = LocalDate.now().plusDays(1);
		// When tomorrow is the 1st, the picker first moves to the next month.
		if (tomorrow.getDayOfMonth() == 1) {
			pop.getContentView().findViewById(R.id.layout_right).performClick();
		}
		GridView grid = (GridView) pop.getContentView().findViewById(R.id.gridview);
		// The cell index is getStartPositon() - 7 + day - 1; with a start position of 10 and
		// tomorrow the 5th, that gives 10 - 7 + 4 = 7.
		int cell = ((CalendarAdapter) grid.getAdapter()).getStartPositon() - 7 + tomorrow.getDayOfMonth() - 1;
		grid.performItemClick(null, cell, cell);
		assertFalse(pop.isShowing());

		// tomorrow: 70014 湖人-掘金, 70030 上海-辽宁, 70044 巴斯克尼亚-皇马
		idleUntil("tomorrow's schedule", () -> Activity_RaceFilter_LTest.rows(list).contains("上海久事")
				&& Activity_RaceFilter_LTest.rows(list).contains("丹佛掘金") && Activity_RaceFilter_LTest.rows(list).contains("皇家马德里"));
		assertFalse(Activity_RaceFilter_LTest.rows(list).contains("巴塞罗那"));// 70043 巴萨-瓦伦西亚 is today's
		// BASIC_ISO_DATE gives the yyyyMMdd form the broadcast carries, and exactly one such
		// broadcast is expected for the tap.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.jalvevik.dslanqiu.choisedate".equals(i.getAction())
						&& tomorrow.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE).equals(i.getStringExtra("date")))
				.count());
	}
}
