/*
 * Tests the live-list filter together with Activity_Main. Main is driven through a controller: it
 * is paused and stopped while the filter is in front, then restarted and resumed to pick up the
 * change. The filter is opened from the intent Main recorded, and each test polls Main's list
 * until the right rows come and go. The static helpers rows, tapRow, cells and tap are also used
 * by the schedule filter tests.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The live-list filter: Main's live tab opens it, a league unticked there leaves Main's live list. */
public class Activity_RaceFilter_LTest extends ScreenTest {

	@Test
	public void untickedLeagueLeavesTheLiveList() {
		// A controller rather than open() lets the test run Main's lifecycle as if the filter had
		// covered it.
		ActivityController<Activity_Main> c = Robolectric.buildActivity(Activity_Main.class,
				new Intent(ctx(), Activity_Main.class)).setup();
		Activity_Main main = c.get();
		SwipeRecyclerView live = (SwipeRecyclerView) main.findViewById(R.id.list_race_zzjx_l);
		idleUntil("live races", () -> rows(live).contains("洛杉矶湖人") && rows(live).contains("广东宏远"));
		click(main, R.id.layout_top_left);
		Intent toFilter = next(main);
		assertEquals(Activity_RaceFilter_L.class.getName(), toFilter.getComponent().getClassName());
		c.pause().stop();

		Activity_RaceFilter_L filter = open(Activity_RaceFilter_L.class, toFilter);
		GridView grid = (GridView) filter.findViewById(R.id.gridview_saishi);
		// The regex strips the "(N场)" counts, so "M NBA(5场)" becomes "M NBA" and only order and
		// names are compared.
		assertEquals("leagues A-Z (RaceSortComparator)", "A 澳NBL|M NBA|X 西篮甲|Z CBA", cells(grid).replaceAll("\\(\\d+场\\)", ""));
		tap(grid, "NBA");
		// The top-right button confirms the selection and closes the filter.
		click(filter, R.id.layout_top_right);
		assertTrue(filter.isFinishing());

		// Restart and resume stand for coming back from the filter, when Main applies the new
		// selection.
		c.restart().resume();
		idleUntil("NBA races gone", () -> !rows(live).contains("洛杉矶湖人"));
		assertTrue(rows(live).contains("广东宏远"));

		// reopened, the filter shows NBA hidden; 全选 brings it back
		click(main, R.id.layout_top_left);
		Intent again = next(main);
		// Main passes the current hidden entry back as filter_content, here NBA between "@" and
		// "#".
		assertEquals("@NBA#", again.getStringExtra("filter_content"));
		c.pause().stop();
		Activity_RaceFilter_L second = open(Activity_RaceFilter_L.class, again);
		// The hidden-count label must not read zero while NBA is unticked; the label itself is the
		// failure message.
		assertTrue(text(second, R.id.tv_yincang), !text(second, R.id.tv_yincang).equals("隐藏 0 场"));
		// The select-all row ticks every league and closes the filter.
		click(second, R.id.layout_choise_all);
		assertTrue(second.isFinishing());
		c.restart().resume();
		idleUntil("NBA races back", () -> rows(live).contains("洛杉矶湖人"));
	}

	@Test
	public void atLeastOneLeagueMustStay() {
		ActivityController<Activity_Main> c = Robolectric.buildActivity(Activity_Main.class,
				new Intent(ctx(), Activity_Main.class)).setup();
		SwipeRecyclerView live = (SwipeRecyclerView) c.get().findViewById(R.id.list_race_zzjx_l);
		idleUntil("live races", () -> rows(live).contains("广东宏远"));
		click(c.get(), R.id.layout_top_left);
		Activity_RaceFilter_L filter = open(Activity_RaceFilter_L.class, next(c.get()));
		// With no league left ticked, confirming is refused with a toast and the filter stays
		// open.
		click(filter, R.id.layout_bottom);
		click(filter, R.id.layout_top_right);
		assertEquals("至少要选择一个赛事", toast());
		assertFalse(filter.isFinishing());
	}

	/** What every row of a list shows, the rows off screen too. */
	@SuppressWarnings("unchecked")
	static String rows(RecyclerView list) {
		// Binds a new ViewHolder for each adapter position, so rows off screen are read too; a
		// null adapter gives "".
		RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
		StringBuilder b = new StringBuilder();
		for (int i = 0; a != null && i < a.getItemCount(); i++) {
			RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
			a.bindViewHolder(h, i);
			b.append(shown(h.itemView));
		}
		return b.toString();
	}

	/** Taps the view id in the first row (on screen or not) that shows the given text. */
	@SuppressWarnings("unchecked")
	static void tapRow(RecyclerView list, String part, int id) {
		RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
		// Has no null-adapter guard, and throws AssertionError when no row matches.
		for (int i = 0; i < a.getItemCount(); i++) {
			RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
			a.bindViewHolder(h, i);
			if (shown(h.itemView).contains(part)) {
				// The click reaches the listener the adapter set while binding this fresh holder.
				h.itemView.findViewById(id).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + part);
	}

	/** The grid's cells, joined by "|". */
	static String cells(GridView grid) {
		StringBuilder b = new StringBuilder();
		// Passing a null convertView makes the adapter build each cell anew, so every cell is
		// read; for example "A 澳NBL(2场)|M NBA(5场)".
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			b.append(i > 0 ? "|" : "").append(((TextView) cell.findViewById(R.id.tv_content)).getText());
		}
		return b.toString();
	}

	/** Taps the grid cell whose text contains the given part. */
	static void tap(GridView grid, String part) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (((TextView) cell.findViewById(R.id.tv_content)).getText().toString().contains(part)) {
				// Passes the position as the id as well and fires the grid's item-click listener.
				grid.performItemClick(cell, i, i);
				return;
			}
		}
		throw new AssertionError("no cell " + part);
	}

	@Test
	public void untickedCountryOrHandicapLeavesTheLiveList() {
		ActivityController<Activity_Main> c = Robolectric.buildActivity(Activity_Main.class,
				new Intent(ctx(), Activity_Main.class)).setup();
		Activity_Main main = c.get();
		SwipeRecyclerView live = (SwipeRecyclerView) main.findViewById(R.id.list_race_zzjx_l);
		idleUntil("live races", () -> rows(live).contains("洛杉矶湖人") && rows(live).contains("广东宏远"));
		click(main, R.id.layout_top_left);
		c.pause().stop();
		Activity_RaceFilter_L filter = open(Activity_RaceFilter_L.class, next(main));
		click(filter, R.id.layout_top_mid_guojia);
		GridView countries = (GridView) filter.findViewById(R.id.gridview_pankou_guojia);
		// Counts are kept here, so each country's race total is checked too.
		assertEquals("A 澳大利亚(1场)|M 美国(4场)|X 西班牙(1场)|Z 中国(3场)", cells(countries));
		tap(countries, "美国");
		click(filter, R.id.layout_top_right);
		assertTrue(filter.isFinishing());
		c.restart().resume();
		idleUntil("US races gone", () -> !rows(live).contains("洛杉矶湖人"));
		// The race with the -5.5/193.5 line is not a US race, so it stays.
		assertTrue(rows(live).contains("全初：-5.5/193.5"));

		click(main, R.id.layout_top_left);
		c.pause().stop();
		Activity_RaceFilter_L second = open(Activity_RaceFilter_L.class, next(main));
		click(second, R.id.layout_top_mid_pankou);
		GridView lines = (GridView) second.findViewById(R.id.gridview_pankou_rangqiu);
		assertEquals("主让5-10分(1场)|主让0-5分(6场)|客让0-5分(2场)", cells(lines));
		tap(lines, "主让5-10分"); // 广东宏远 -5.5
		click(second, R.id.layout_top_right);
		assertTrue(second.isFinishing());
		c.restart().resume();
		idleUntil("广东宏远's live race gone", () -> !rows(live).contains("全初：-5.5/193.5"));
		assertTrue(rows(live).contains("洛杉矶湖人")); // the handicap filter replaces the country one
	}
}
