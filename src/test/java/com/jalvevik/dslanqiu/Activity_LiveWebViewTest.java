/*
 * Tests the live-stream screen opened with a url extra. The activity is built through a kept
 * ActivityController so the same instance can later take a configuration change. The test checks
 * the title, the shown URL, the WebView's load and settings, that the reload icon spins only until
 * the next page finish, and that landscape hides the title bar and the URL line.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Activity_LiveWebView (视频直播间, extra url): the stream page, its reload, and landscape. */
public class Activity_LiveWebViewTest extends ScreenTest {

	/**
	 * The page is never fetched: Robolectric's WebView only records the URL it was asked to load.
	 */
	private static final String URL = "http://127.0.0.1:18089/page/live";

	@Test
	public void showsTheStreamReloadsItAndFillsTheScreenInLandscape() {
		ActivityController<Activity_LiveWebView> c = Robolectric.buildActivity(Activity_LiveWebView.class,
				new Intent(ctx(), Activity_LiveWebView.class).putExtra("url", URL)).setup();
		Activity_LiveWebView l = c.get();
		assertEquals("视频直播间", text(l, R.id.tv_title));
		assertEquals(URL, text(l, R.id.tv_url));
		WebView web = (WebView) l.findViewById(R.id.webview);
		ShadowWebView page = shadowOf(web);
		assertEquals(URL, page.getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getDomStorageEnabled());
		// No page finishes on its own under Robolectric, so the client's onPageFinished is called
		// by hand to end the first load.
		page.getWebViewClient().onPageFinished(web, URL);

		click(l, R.id.img_top_right); // reload: the icon spins until the page is in again
		assertNotNull(l.img_top_right.getAnimation());
		page.getWebViewClient().onPageFinished(web, URL);
		// The finish after the reload clears the animation, which ties the spin to page loads.
		assertNull(l.img_top_right.getAnimation());

		RuntimeEnvironment.setQualifiers("+land");
		// setQualifiers switches the resources to landscape and configurationChange delivers that
		// to the live instance, whose handling must hide layout_top and tv_url.
		c.configurationChange(new Configuration(l.getResources().getConfiguration()));
		assertEquals(View.GONE, l.layout_top.getVisibility());
		assertEquals(View.GONE, l.findViewById(R.id.tv_url).getVisibility());
	}
}
