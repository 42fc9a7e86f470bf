/*
 * Tests the schedule filter that Main's upcoming tab opens. upcoming() opens Main, switches to the
 * middle tab and waits for both an NBA and a CBA team in the list. The filter is opened from
 * Main's recorded intent. Main is not paused here; the test just polls its list after the filter
 * closes. The row and grid helpers come from Activity_RaceFilter_LTest.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

import org.junit.Test;

/** The schedule filter: Main's upcoming list opens it (type 2), Main asks again for the leagues left ticked. */
public class Activity_RaceFilter_SaiCheng_LTest extends ScreenTest {

	private static Activity_Main upcoming() {
		Activity_Main main = open(Activity_Main.class, null);
		click(main, R.id.layout_top_mid_mid);
		SwipeRecyclerView list = (SwipeRecyclerView) main.findViewById(R.id.list_diary_jjks_l);
		// Both teams must show before the filter is used, or a later "gone" check could pass
		// before any data arrived.
		idleUntil("upcoming races", () -> Activity_RaceFilter_LTest.rows(list).contains("金州勇士") && Activity_RaceFilter_LTest.rows(list).contains("上海久事"));
		return main;
	}

	@Test
	public void untickedLeagueLeavesTheUpcomingList() {
		Activity_Main main = upcoming();
		click(main, R.id.layout_top_left);
		Intent toFilter = next(main);
		assertEquals(Activity_RaceFilter_SaiCheng_L.class.getName(), toFilter.getComponent().getClassName());
		// Main passes type 2 for the upcoming list.
		assertEquals(2, toFilter.getIntExtra("type", 0));

		Activity_RaceFilter_SaiCheng_L filter = open(Activity_RaceFilter_SaiCheng_L.class, toFilter);
		GridView grid = (GridView) filter.findViewById(R.id.gridview_saishi);
		// Unlike the live filter test, the counts stay in the compared text.
		assertEquals("by initial (RaceSortComparator_1)", "A 澳NBL(2场)|M NBA(5场)|X 西篮甲(1场)|Z CBA(3场)",
				Activity_RaceFilter_LTest.cells(grid));
		Activity_RaceFilter_LTest.tap(grid, "NBA");
		click(filter, R.id.layout_top_right);
		assertTrue(filter.isFinishing());

		SwipeRecyclerView list = (SwipeRecyclerView) main.findViewById(R.id.list_diary_jjks_l);
		// NBA's team must be gone while CBA's stays, so an empty list cannot pass.
		idleUntil("NBA races gone", () -> !Activity_RaceFilter_LTest.rows(list).contains("金州勇士")
				&& Activity_RaceFilter_LTest.rows(list).contains("上海久事"));

		// reopened with NBA hidden; 全选 asks again for every league
		click(main, R.id.layout_top_left);
		Intent again = next(main);
		// Main passes the hidden entry as "@136#" here, not by name as the live list does.
		assertEquals("@136#", again.getStringExtra("filter_content"));
		Activity_RaceFilter_SaiCheng_L second = open(Activity_RaceFilter_SaiCheng_L.class, again);
		// Five hidden races match the 5 counted for NBA in the grid.
		assertEquals("隐藏 5 场", text(second, R.id.tv_yincang));
		click(second, R.id.layout_choise_all);
		// Select-all closes the filter, and Main's list shows the NBA team again.
		idleUntil("NBA races back", () -> Activity_RaceFilter_LTest.rows(list).contains("金州勇士"));
	}

	@Test
	public void atLeastOneLeagueMustStay() {
		Activity_Main main = upcoming();
		click(main, R.id.layout_top_left);
		Activity_RaceFilter_SaiCheng_L filter = open(Activity_RaceFilter_SaiCheng_L.class, next(main));
		// Same rule as the live filter: with nothing ticked, confirming is refused.
		click(filter, R.id.layout_bottom);
		click(filter, R.id.layout_top_right);
		assertEquals("至少要选择一个赛事", toast());
		assertFalse(filter.isFinishing());
	}

	@Test
	public void untickedCountryLeavesTheUpcomingList() {
		Activity_Main main = upcoming();
		click(main, R.id.layout_top_left);
		Activity_RaceFilter_SaiCheng_L filter = open(Activity_RaceFilter_SaiCheng_L.class, next(main));
		click(filter, R.id.layout_top_mid_guojia);
		GridView grid = (GridView) filter.findViewById(R.id.gridview_pankou_guojia);
		Activity_RaceFilter_LTest.tap(grid, "美国");
		click(filter, R.id.layout_top_right);
		assertTrue(filter.isFinishing());

		SwipeRecyclerView list = (SwipeRecyclerView) main.findViewById(R.id.list_diary_jjks_l);
		idleUntil("US races gone", () -> !Activity_RaceFilter_LTest.rows(list).contains("金州勇士")
				&& Activity_RaceFilter_LTest.rows(list).contains("上海久事"));
		click(main, R.id.layout_top_left);
		Intent again = next(main);
		// After a country was unticked, the reopened filter gets filter_type 5.
		assertEquals(5, again.getIntExtra("filter_type", 0));
	}
}
