/*
 * Opens a country's league list with the extras the data tab passes (name, country_id), waits for
 * the backend's leagues to load, and checks that tapping one opens that league's home page with
 * its id and name.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

/** A country's leagues, as the data tab's country list starts it (name, country_id). */
public class Activity_CountryListTest extends ScreenTest {

	@Test
	public void leaguesOfACountryOpenALeague() {
		Intent i = new Intent();
		i.putExtra("name", "意大利");
		i.putExtra("country_id", 6);
		Activity_CountryList a = open(Activity_CountryList.class, i);
		assertEquals("意大利", text(a, R.id.tv_title));
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview);
		// Rows load asynchronously, so the test waits for one league and then checks that another
		// is there too.
		idleUntil("leagues", () -> Activity_RaceFilter_LTest.rows(list).contains("意大利篮球杯"));
		assertTrue(Activity_RaceFilter_LTest.rows(list).contains("意大利篮球甲级联赛"));
		Activity_RaceFilter_LTest.tapRow(list, "意大利篮球甲级联赛", R.id.layout_item);
		Intent league = next(a);
		assertEquals(Activity_LeagueZhuYe_L.class.getName(), league.getComponent().getClassName());
		// Italy's 意大利篮球甲级联赛 has league id 61 in the backend data.
		assertEquals(61, league.getIntExtra("league_id", 0));
		assertEquals("意大利篮球甲级联赛", league.getStringExtra("league_name"));
	}
}
