/*
 * Opens Activity_ShuJuList with either a continent_id or a country_id extra plus a title name,
 * waits until the list adapter holds the expected count, and checks the rows, the letter side bar
 * and the screen each row opens. listed polls because the rows arrive only after a server answer,
 * and row renders a fresh row view from the adapter to read its text. A continent without
 * countries is expected to leave the list with no adapter and the bar empty.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Main's data tab: the countries of a continent, or the leagues of 国际; the A-Z bar. */
public class Activity_ShuJuListTest extends ScreenTest {

	/**
	 * The key decides what the id means: with continent_id the screen lists countries, and with
	 * country_id it lists leagues.
	 */
	private static Activity_ShuJuList shuju(String key, int id, String name) {
		Intent i = new Intent();
		i.putExtra(key, id);
		i.putExtra("name", name);
		return open(Activity_ShuJuList.class, i);
	}

	private static ListView listed(Activity_ShuJuList a, int rows) {
		ListView list = (ListView) a.findViewById(R.id.listview_shuju);
		idleUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list;
	}

	private static String row(ListView list, int i) {
		// Builds a new row view from the adapter instead of reading an on-screen child, so the
		// rows need not be laid out.
		return shown(list.getAdapter().getView(i, null, list));
	}

	@Test
	public void countriesOfAContinentOpenACountry() {
		Activity_ShuJuList a = shuju("continent_id", 3, "欧洲");
		assertEquals("欧洲", text(a, R.id.tv_title));
		ListView list = listed(a, 2);
		assertTrue(row(list, 0).contains("西班牙") && row(list, 1).contains("意大利"));

		// the letter bar holds X and Y; Y goes to 意大利
		LinearLayout bar = (LinearLayout) a.findViewById(R.id.layout_sidebar);
		assertEquals("X\nY\n", shown(bar));
		// The second bar entry, Y, selects list position 1.
		bar.getChildAt(1).performClick();
		assertEquals(1, list.getSelectedItemPosition());

		list.performItemClick(null, 1, 1);
		Intent country = next(a);
		assertEquals(Activity_CountryList.class.getName(), country.getComponent().getClassName());
		assertEquals(6, country.getIntExtra("country_id", 0));
		assertEquals("意大利", country.getStringExtra("name"));
	}

	@Test
	public void leaguesOfInternationalOpenALeague() {
		Activity_ShuJuList a = shuju("country_id", 4, "国际");
		ListView list = listed(a, 2);
		assertTrue(row(list, 0).contains("国际篮联") && row(list, 1).contains("国际篮联"));
		list.performItemClick(null, 0, 0);
		Intent league = next(a);
		assertEquals(Activity_LeagueZhuYe_L.class.getName(), league.getComponent().getClassName());
		// Both rows show 国际篮联, so either of the two league ids is accepted for the first row.
		assertTrue(league.getIntExtra("league_id", 0) == 51 || league.getIntExtra("league_id", 0) == 52);
	}

	@Test
	public void continentWithoutCountriesListsNothing() {
		Activity_ShuJuList a = shuju("continent_id", 4, "非洲");
		ListView list = (ListView) a.findViewById(R.id.listview_shuju);
		// There is no count to wait for here, so the closing loading dialog marks that the answer
		// has been handled.
		idleUntil("answer in, loading closed", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(list.getAdapter());
		assertEquals(0, ((LinearLayout) a.findViewById(R.id.layout_sidebar)).getChildCount());
	}
}
