/*
 * Tests Activity_Other's rows: the version check, the four info pages, feedback and share, plus
 * the title's place under the status-bar tint. AppApi.release sets the server's release before the
 * screen opens. The tests suggest its second argument sets the lowest version still allowed:
 * 1.0.0, the app's own version shown as V1.0.0, gives an optional update, and 1.0.1 forces one.
 * updateDialog() waits for the update dialog and checks its notes. nextService() and page() read
 * what Robolectric recorded.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvevik.dslanqiu.common.DownloadApkService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.AppApi;

/** Activity_Other (Main's 关于我们): the version check and the pages it opens. */
public class Activity_OtherTest extends ScreenTest {

	@Test
	public void upToDateAppSaysSo() {
		// No release is set, so the check reports the app is current and starts no download.
		Activity_Other o = open(Activity_Other.class, null);
		click(o, R.id.layout_checkversion);
		waitToast("当前已是最新版本");
		assertNull(nextService());
	}

	@Test
	public void optionalUpdateOffersTheDownload() throws Exception {
		AppApi.release("1.0.1", "1.0.0");
		Activity_Other o = open(Activity_Other.class, null);
		click(o, R.id.layout_checkversion);
		Dialog d = updateDialog();
		assertEquals("取消", ((TextView) d.findViewById(R.id.btn_cancel)).getText().toString());
		d.findViewById(R.id.btn_ok).performClick();
		assertEquals("下载中...", toast());
		// An optional update closes its dialog once the download starts.
		assertFalse(d.isShowing());
		assertEquals("http://127.0.0.1:18089/download/dslanqiu.apk", nextService().getStringExtra("apkUrl"));
	}

	@Test
	public void forcedUpdateOnlyLetsTheUserDownloadOrQuit() throws Exception {
		AppApi.release("1.0.1", "1.0.1");
		Activity_Other o = open(Activity_Other.class, null);
		click(o, R.id.layout_checkversion);
		Dialog d = updateDialog();
		// A forced update cannot be dismissed by back or an outside tap, and its cancel button
		// quits instead of cancelling.
		assertFalse(shadowOf(d).isCancelable());
		assertEquals("退出", ((TextView) d.findViewById(R.id.btn_cancel)).getText().toString());
		d.findViewById(R.id.btn_ok).performClick();
		// The dialog stays showing after the download starts, so the user can't get past it.
		assertTrue(d.isShowing());
		assertEquals(DownloadApkService.class.getName(), nextService().getComponent().getClassName());
	}

	@Test
	public void opensAboutHelpAgreementAndDisclaimer() {
		Activity_Other o = open(Activity_Other.class, null);
		click(o, R.id.layout_about);
		// Robolectric records the intent without starting the activity, so each page is opened
		// here from the recorded intent.
		Activity_About about = open(Activity_About.class, next(o));
		assertEquals("关于我们", text(about, R.id.tv_title));
		assertEquals("版本号：V1.0.0", text(about, R.id.tv_about_version));

		click(o, R.id.layout_bangzhu);
		Activity_Help help = open(Activity_Help.class, next(o));
		assertEquals("帮助中心", text(help, R.id.tv_title));
		assertEquals("https://www.basketball-app.example/api/bk_help.html", page(help));

		click(o, R.id.layout_xieyi);
		Activity_Agreement agreement = open(Activity_Agreement.class, next(o));
		assertEquals("用户协议", text(agreement, R.id.tv_title));
		// The agreement is shown as laid-out text rather than a web page; more than 100 characters
		// proves the body is there.
		assertTrue(shown(agreement.findViewById(R.id.layout_content)).length() > 100);

		click(o, R.id.layout_mianze);
		Activity_MianZe mianze = open(Activity_MianZe.class, next(o));
		assertEquals("免责声明", text(mianze, R.id.tv_title));
		assertEquals("https://www.basketballapp.example/api/bk_mian_ze.html", page(mianze));
	}

	@Test
	public void feedbackNeedsSignInAndShareOpensTheSharePanel() {
		Activity_Other guest = open(Activity_Other.class, null);
		click(guest, R.id.layout_fankui);
		Intent login = next(guest);
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		// The login intent carries the caller's name in "from".
		assertEquals("Activity_Other", login.getStringExtra("from"));
		click(guest, R.id.layout_share);
		waitToast("分享成功");

		signIn("13900000901", "提意见");
		// A new Activity_Other is opened after signIn, and feedback then goes straight to
		// Activity_Feedback.
		Activity_Other o = open(Activity_Other.class, null);
		click(o, R.id.layout_fankui);
		assertEquals(Activity_Feedback.class.getName(), next(o).getComponent().getClassName());
	}

	/** The status-bar tint is as tall as the window's top inset, so the title under it shows whole. */
	@Test
	public void theTitleShowsBelowTheStatusBarTint() {
		Activity_Other o = open(Activity_Other.class, null);
		View title = o.findViewById(R.id.tv_title);
		// View positions mean nothing before layout, so the test polls until the title has a
		// height.
		idleUntil("laid out", () -> title.getHeight() > 0);
		int[] at = new int[2];
		title.getLocationInWindow(at);
		ViewGroup decor = (ViewGroup) o.getWindow().getDecorView();
		for (int i = 1; i < decor.getChildCount(); i++) { // the content is the first child, the tints follow
			// The title's top y must be at or below the bottom of every tint view, or the tint
			// would cover it.
			assertTrue(at[1] >= decor.getChildAt(i).getBottom());
		}
	}

	private static Dialog updateDialog() {
		// Both checks must hold: a dialog may exist that is not the update dialog or has no
		// tv_message view.
		idleUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) d.findViewById(R.id.tv_message)).getText().toString().contains("修复已知问题"));
		return d;
	}

	/**
	 * Takes the oldest recorded service start and removes it, or returns null if there is none.
	 */
	private static Intent nextService() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
	}

	/**
	 * Returns the last URL the screen's WebView was told to load, since Robolectric loads no page.
	 */
	private static String page(android.app.Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
	}
}
