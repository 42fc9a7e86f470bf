/*
 * Checks the manifest's Application class. After launch it must be reachable through getInstance
 * and have stored a 32-character "device_token" in the "setting" preferences. Calling exit must
 * finish open Activities and kill the process, which Robolectric records instead of ending the
 * test run.
 */
package com.jalvevik.dslanqiu.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The manifest's Application: every request sends the push device id it stored at launch, and
 * "back twice" in the main screen closes every open screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DSLQApplicationTest {

	@Test
	public void launchStoresPushDeviceId() {
		DSLQApplication app = (DSLQApplication) RuntimeEnvironment.getApplication();
		assertSame(app, DSLQApplication.getInstance());
		String token = app.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("device_token", "");
		// Only the length is checked, because the id's value differs from one launch to the next.
		assertEquals(32, token.length());
	}

	@Test
	public void exitClosesOpenScreens() {
		// Only first is passed to addActivity, yet the test expects second to be finishing too
		// after exit.
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		DSLQApplication.getInstance().addActivity(first);
		DSLQApplication.getInstance().exit();
		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
		// ShadowProcess records the kill, so the assertion can run after it.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
