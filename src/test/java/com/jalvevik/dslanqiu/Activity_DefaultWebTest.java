/*
 * Opens an in-app web page with a title and URL, as ad links do, while a user is signed in. Checks
 * the page title, the URL actually loaded with the app type and the user's token appended, and
 * that a download started from the page is passed to an ACTION_VIEW intent.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** Activity_DefaultWeb (an ad opened in the app by MarketUtils.OpenAdByType, extras title and url). */
public class Activity_DefaultWebTest extends ScreenTest {

	@Test
	public void showsThePageForTheSignedInUserAndHandsDownloadsOn() {
		UserInfo u = signIn("13911110011", "网页用户");
		Intent i = new Intent();
		i.putExtra("title", "直播专区");
		i.putExtra("url", "http://127.0.0.1:18089/page/live");
		Activity_DefaultWeb w = open(Activity_DefaultWeb.class, i);
		assertEquals("直播专区", text(w, R.id.tv_title));
		// The Tencent WebView wraps a platform WebView; getView() returns it so Robolectric's
		// shadow can report what was loaded.
		ShadowWebView page = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) w.findViewById(R.id.tencent_webview)).getView());
		// The screen appends "?&X-APP-TYPE=2&token=" plus the signed-in user's token to the given
		// URL.
		assertEquals("http://127.0.0.1:18089/page/live?&X-APP-TYPE=2&token=" + u.token, page.getLastLoadedUrl());

		page.getDownloadListener().onDownloadStart("http://127.0.0.1:18089/download/dslanqiu.apk", "", "",
				"application/vnd.android.package-archive", 22);
		// The download is not fetched in the app; it is passed to whatever handles ACTION_VIEW for
		// that URL.
		Intent view = next(w);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://127.0.0.1:18089/download/dslanqiu.apk"), view.getData());
	}
}
