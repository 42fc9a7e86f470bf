package com.jalvevik.dslanqiu.calendar;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * PopWindow_Calendar maps a tapped cell to a date with getStartPositon/getEndPosition (cell + 7),
 * getDateByClickItem and the shown year and month.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private CalendarAdapter month(int jumpMonth) {
		// "today" is 2024-03-15
		return new CalendarAdapter(context, context.getResources(), jumpMonth, 0, 2024, 3, 15);
	}

	@Test
	public void march2024StartsOnFridayCellAndEndsOnCell35() {
		CalendarAdapter calV = month(0);
		assertEquals("2024", calV.getShowYear());
		assertEquals("3", calV.getShowMonth());
		assertEquals(42, calV.getCount());
		// 1 March 2024 is a Friday: cell 5
		assertEquals(5 + 7, calV.getStartPositon());
		assertEquals("1", calV.getDateByClickItem(5));
		// 31 March: cell 35
		assertEquals(35 + 7, calV.getEndPosition());
		assertEquals("31", calV.getDateByClickItem(35));
		// the cells around them belong to February (leap year) and April
		assertEquals("29", calV.getDateByClickItem(4));
		assertEquals("25", calV.getDateByClickItem(0));
		assertEquals("1", calV.getDateByClickItem(36));
		assertEquals("6", calV.getDateByClickItem(41));
	}

	@Test
	public void jumpingBackAcrossTheYear() {
		// three months before March 2024: December 2023, whose 1st is a Friday and 31st a Sunday
		CalendarAdapter calV = month(-3);
		assertEquals("2023", calV.getShowYear());
		assertEquals("12", calV.getShowMonth());
		assertEquals(5 + 7, calV.getStartPositon());
		assertEquals(35 + 7, calV.getEndPosition());
		assertEquals("30", calV.getDateByClickItem(4));

		// September 2024 starts on a Sunday: cell 0; it has 30 days
		CalendarAdapter sep = month(6);
		assertEquals("9", sep.getShowMonth());
		assertEquals(0 + 7, sep.getStartPositon());
		assertEquals(29 + 7, sep.getEndPosition());
		assertEquals("1", sep.getDateByClickItem(0));
		assertEquals("1", sep.getDateByClickItem(30));
	}
}
