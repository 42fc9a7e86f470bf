/*
 * Tests Activity_OpenScreenAD, which shows what Activity_Main cached under "first_screen" in
 * shared preferences. Each test first calls cachedAd(), which opens Activity_Main and polls until
 * that preference is non-empty. The tests then cover the countdown, a tap on the image and the
 * skip label, and leaving before the countdown ends.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Activity_OpenScreenAD: the full-screen ad Activity_Main cached from the server's first_screen banner. */
public class Activity_OpenScreenADTest extends ScreenTest {

	@Test
	public void cachedAdCountsDownToMain() {
		Activity_OpenScreenAD ad = open(Activity_OpenScreenAD.class, cachedAd());
		assertNotNull(((ImageView) ad.findViewById(R.id.img_screen)).getDrawable());
		idleUntil("countdown", () -> text(ad, R.id.tv_tiaoguo).equals("3秒跳过"));
		// Once the countdown has run, Activity_Main is the next started activity and the ad
		// finishes itself.
		assertEquals(Activity_Main.class.getName(), next(ad).getComponent().getClassName());
		assertTrue(ad.isFinishing());
	}

	@Test
	public void tappingTheAdOpensItsLinkAndSkipGoesToMain() {
		Activity_OpenScreenAD ad = open(Activity_OpenScreenAD.class, cachedAd());
		// A tap on the image sends an ACTION_VIEW intent for the ad's link, and the ad stays open.
		click(ad, R.id.img_screen);
		Intent link = next(ad);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse("http://127.0.0.1:18089/page/season"), link.getData());
		click(ad, R.id.tv_tiaoguo);
		assertEquals(Activity_Main.class.getName(), next(ad).getComponent().getClassName());
		assertTrue(ad.isFinishing());
	}

	@Test
	public void leavingDuringTheCountdownOpensNothing() {
		// A controller is built directly so the test can drive pause, stop and destroy itself.
		ActivityController<Activity_OpenScreenAD> c = Robolectric.buildActivity(Activity_OpenScreenAD.class, cachedAd()).setup();
		c.get().onBackPressed();
		c.pause().stop().destroy();
		long end = System.currentTimeMillis() + 5000;// past the 4-second countdown
		// Polls on wall-clock time instead of a condition, so the looper keeps running queued
		// tasks until that moment.
		idleUntil("countdown over", () -> System.currentTimeMillis() > end);
		// No recorded start means a countdown that ends after destroy launches nothing.
		assertNull(shadowOf(c.get()).getNextStartedActivity());
	}

	/** Lets Activity_Main fetch the banners and cache the first-screen ad, as it does at every start. */
	private static Intent cachedAd() {
		open(Activity_Main.class, null);
		idleUntil("first-screen ad cached", () -> !sp().getString("first_screen", "").equals(""));
		// The ad is opened with no extras; what it shows comes from the cached preference.
		return null;
	}
}
