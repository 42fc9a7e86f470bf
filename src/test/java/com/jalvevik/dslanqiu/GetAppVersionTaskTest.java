/*
 * Checks the version check that Activity_Main runs at start. After AppApi.release publishes a
 * newer release, Main shows a dialog with the release notes and a 下载 button; without that, no such
 * dialog appears. updateDialog treats any showing dialog that has a tv_message view as the update
 * prompt.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.AppApi;

/** common/GetAppVersionTask: Activity_Main's version check at start, in the background. */
public class GetAppVersionTaskTest extends ScreenTest {

	@Test
	public void mainOffersANewRelease() throws Exception {
		AppApi.release("1.0.1", "1.0.0");
		open(Activity_Main.class, null);
		idleUntil("update dialog", () -> updateDialog() != null);
		assertTrue(((TextView) updateDialog().findViewById(R.id.tv_message)).getText().toString().contains("修复已知问题"));
		assertEquals("下载", ((TextView) updateDialog().findViewById(R.id.btn_ok)).getText().toString());
	}

	@Test
	public void mainStaysQuietWhenUpToDate() {
		Activity_Main main = open(Activity_Main.class, null);
		SwipeRecyclerView live = (SwipeRecyclerView) main.findViewById(R.id.list_race_zzjx_l);
		idleUntil("live races listed", () -> live.getAdapter() != null && live.getAdapter().getItemCount() > 1);
		// The live list loading shows that Main's requests are answered; a further second of
		// waiting gives the version reply time to arrive before asserting no dialog.
		long end = System.currentTimeMillis() + 1000;
		idleUntil("a moment", () -> System.currentTimeMillis() > end);
		assertTrue(updateDialog() == null);
	}

	private static Dialog updateDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.tv_message) != null) {
				return d;
			}
		}
		return null;
	}
}
