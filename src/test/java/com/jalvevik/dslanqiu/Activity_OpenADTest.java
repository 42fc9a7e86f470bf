/*
 * Tests Activity_OpenAD by opening it with the extras from ad() and driving its WebView by hand.
 * The test calls the WebViewClient callbacks itself because Robolectric's ShadowWebView loads no
 * page and fires no callbacks. An intercepted package link raises a confirm dialog. Accepting it
 * records a start of DownloadApkService, and the test runs that recorded intent through a service
 * controller to reach the installer intent. The "from" extra decides where the top-left back
 * button leads.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvevik.dslanqiu.common.DownloadApkService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

/** Activity_OpenAD (the splash ad's page: extras url, title, from=1 from Activity_Splash). */
public class Activity_OpenADTest extends ScreenTest {

	private static final String AD = "http://127.0.0.1:18089/page/season";
	private static final String APK = "http://127.0.0.1:18089/download/dslanqiu.apk";

	@Test
	public void adPageDownloadsTheAppItOffersAndBackGoesToMain() {
		Activity_OpenAD a = open(Activity_OpenAD.class, ad(1));
		assertEquals("新赛季开打", text(a, R.id.tv_title));
		WebView web = (WebView) a.findViewById(R.id.webView);
		ShadowWebView page = shadowOf(web);
		assertEquals(AD, page.getLastLoadedUrl());
		// The tv_url text is filled only from onPageFinished, so the test fires it before checking
		// that text.
		page.getWebViewClient().onPageFinished(web, AD);
		assertEquals(AD, text(a, R.id.tv_url));

		// Passing the package URL here acts as a tap on a download link inside the page.
		page.getWebViewClient().shouldOverrideUrlLoading(web, APK);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("立即下载安装", ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
		d.findViewById(R.id.btn_ok).performClick();
		assertEquals("下载中,请稍候", toast());
		// getNextStartedService takes the oldest recorded start and removes it, so the service
		// does not run until the test runs it below.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DownloadApkService.class.getName(), service.getComponent().getClassName());
		assertEquals(APK, service.getStringExtra("apkUrl"));

		// the service runs, as Android runs it, and hands the package to the installer
		Robolectric.buildService(DownloadApkService.class, service).create().startCommand(0, 1);
		// A one-element array lets the lambda store its result, since a lambda can only capture
		// effectively final locals.
		final Intent[] install = new Intent[1];
		// Polls rather than checking right after startCommand, because the installer start is
		// recorded only later.
		idleUntil("installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The file named by the installer intent's data path must hold exactly 22 bytes, which the
		// test expects of the downloaded package.
		assertEquals(22, new File(install[0].getData().getPath()).length());

		click(a, R.id.layout_top_left);
		assertEquals(Activity_Main.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void cancelledDownloadStartsNothingAndBackJustCloses() {
		// With from 0, back finishes the screen and starts nothing, as the final assertNull
		// checks.
		Activity_OpenAD a = open(Activity_OpenAD.class, ad(0));
		WebView web = (WebView) a.findViewById(R.id.webView);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, APK);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		// Cancel records no service start, so the next started service is null.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		click(a, R.id.img_top_right);
		assertEquals(Activity_MianZe.class.getName(), next(a).getComponent().getClassName());
		click(a, R.id.layout_top_left);
		assertTrue(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/**
	 * Builds the three extras the ad page reads; the tests pass from as 1 or 0 to pick the back
	 * target.
	 */
	private static Intent ad(int from) {
		Intent i = new Intent();
		i.putExtra("url", AD);
		i.putExtra("title", "新赛季开打");
		i.putExtra("from", from);
		return i;
	}
}
