/*
 * Checks the tap-through Dialog_YongHuYinDao guides on Activity_Main and Activity_RaceInfo_New_L.
 * Each tap on the layout_item page shows the next image and the last tap dismisses the dialog.
 * Dismissing sets a boolean in the shared preferences, and once that flag is set the guide no
 * longer appears.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.jalvevik.dslanqiu.common.Dialog_YongHuYinDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The tap-through guides Activity_Main shows once: the live-score guide (3 pages) and the community tab's (1 page). */
public class Dialog_YongHuYinDaoTest extends ScreenTest {

	@Test
	public void liveGuidePagesThroughAndIsNotShownAgain() {
		Activity_Main main = open(Activity_Main.class, null);
		// The live guide shows when the window gains focus, so the test calls that callback
		// directly.
		main.onWindowFocusChanged(true);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof Dialog_YongHuYinDao);
		assertTrue(d.isShowing());
		View page = d.findViewById(R.id.layout_item);
		page.performClick();
		assertTrue(d.findViewById(R.id.imageView_2).isShown());
		page.performClick();
		assertTrue(d.findViewById(R.id.imageView_3).isShown());
		page.performClick();
		assertFalse(d.isShowing());
		// Three taps: two move to images 2 and 3, and the third closes the dialog and stores the
		// flag.
		assertTrue(sp().getBoolean("is_show_yindao_zzjx_l", false));

		// Clearing the recorded dialogs lets a null below prove that the second Main showed none.
		ShadowDialog.reset();
		Activity_Main again = open(Activity_Main.class, null);
		again.onWindowFocusChanged(true);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void communityGuideShowsOnTheFifthTabOnce() {
		// The live guide's flag is set first, so the dialog that appears is the community tab's
		// one-page guide.
		sp().edit().putBoolean("is_show_yindao_zzjx_l", true).commit();
		Activity_Main main = open(Activity_Main.class, null);
		click(main, R.id.layout_bottom_item5);
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		d.findViewById(R.id.layout_item).performClick();
		assertFalse(d.isShowing());
		assertTrue(sp().getBoolean("is_show_yindao_pyq", false));
	}

	@Test
	public void raceGuideShowsOnTheRaceScreenOnce() {
		// The race screen is opened the way Main opens it; its guide has two pages.
		Activity_RaceInfo_New_L race = Activity_RaceInfo_New_LTest.opened(70014).get(); // as Main opens it
		race.onWindowFocusChanged(true);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof Dialog_YongHuYinDao);
		View page = d.findViewById(R.id.layout_item);
		page.performClick();
		assertTrue(d.findViewById(R.id.imageView_2).isShown());
		page.performClick();
		assertFalse(d.isShowing());
		assertTrue(sp().getBoolean("is_show_yindao_raceview_l", false));

		race.onWindowFocusChanged(true);
		// The latest dialog is still the old one, so a second focus gain showed no new guide.
		assertTrue(ShadowDialog.getLatestDialog() == d);
		Activity_RaceInfo_New_LTest.closeAll();
	}
}
