/*
 * Launches Activity_Splash under different stored sessions and backend states, then checks which
 * screen it starts next and what it leaves in preferences. Each test first prepares the Store or
 * preferences, for example by signing in, expiring or revoking a token, banning the user or
 * lowering the version name, and then opens the splash and reads the next started activity or the
 * dialog shown. In these tests, a signed-out or refused session ends with an empty token in
 * preferences and Activity_Main started next. The ad tests open Activity_Main once so it stores
 * the splash ad, then open the splash again, which shows the ad with a countdown, a skip button
 * and a clickable image.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.jalvevik.dslanqiu.common.DownloadApkService;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_LoginOut;
import com.jalvevik.dslanqiu.net.Request_NewAccount;
import com.jalvevik.dslanqiu.net.Request_QiaoDao;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Activity_Splash: routing on launch, session restore (renewal, ban, forced update) and the splash ad. */
public class Activity_SplashTest extends ScreenTest {

	private static String nextScreen(Activity_Splash splash) {
		return next(splash).getComponent().getClassName();
	}

	private static Dialog dialog() {
		// The dialog can appear only after the session check answers, so the test polls for one
		// that is showing.
		idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void signedInStartRestoresTheSessionThenMain() {
		UserInfo me = signIn("13900000001", "开场用户");
		ok(new Request_QiaoDao(ctx(), me.token).DealProcess()); // checked in on another phone
		// Checking in through the request alone leaves the local flag at 0, so the 1 seen later
		// comes from the splash's session restore.
		assertEquals(0, sp().getInt("is_qiandao", 0));

		Activity_Splash splash = open(Activity_Splash.class, null);
		assertEquals(Activity_Main.class.getName(), nextScreen(splash));
		assertEquals(1, sp().getInt("is_qiandao", 0));
		// A session that is still valid keeps its token unchanged.
		assertEquals(me.token, sp().getString("token", ""));
	}

	@Test
	public void unverifiedNameAsksForANewNameOrSignsOut() {
		// A social sign-up whose wished name is taken gets a name the site has not verified.
		Request_NewAccount reg = new Request_NewAccount(ctx(), "篮球老王", "weixin", "at1", "wx-uniq-1");
		ok(reg.DealProcess());
		// Saves the login the way the app does, so the splash finds this session on launch.
		MarketUtils.SaveUserInfo_Login(sp(), reg.userInfo);

		Activity_Splash splash = open(Activity_Splash.class, null);
		Dialog d = dialog();
		assertTrue(shown(d.getWindow().getDecorView()).contains("不符合网站规定"));
		// OK leads to renaming; the second launch below takes cancel instead, which drops the
		// token and continues to Main.
		d.findViewById(R.id.btn_ok).performClick();
		assertEquals(Activity_UpdateUserName.class.getName(), nextScreen(splash));

		splash = open(Activity_Splash.class, null);
		d = dialog();
		d.findViewById(R.id.btn_cancel).performClick();
		assertEquals(Activity_Main.class.getName(), nextScreen(splash));
		assertEquals("", sp().getString("token", ""));
	}

	@Test
	public void expiredTokenIsRenewed() {
		UserInfo me = signIn("13900000002", "过期用户");
		Store.I.tokens.get(me.token).expires = Store.now() - 1; // thirty days later

		Activity_Splash splash = open(Activity_Splash.class, null);
		assertEquals(Activity_Main.class.getName(), nextScreen(splash));
		String renewed = sp().getString("token", "");
		// Renewal issues a new token, and the Store maps it to the same user name.
		assertNotEquals(me.token, renewed);
		assertEquals("过期用户", Store.I.tokens.get(renewed).username);
	}

	@Test
	public void tokenSignedOutElsewhereContinuesAsGuest() {
		UserInfo me = signIn("13900000003", "别处退出");
		// Signing out through the request revokes the token on the server while the phone still
		// holds it.
		ok(new Request_LoginOut(ctx(), me.token).DealProcess());

		Activity_Splash splash = open(Activity_Splash.class, null);
		assertEquals(Activity_Main.class.getName(), nextScreen(splash));
		assertEquals("", sp().getString("token", ""));
	}

	@Test
	public void bannedAccountIsRefused() {
		UserInfo me = signIn("13900000004", "违规用户");
		Store.I.userById(me.userid).banned = 1;

		Activity_Splash splash = open(Activity_Splash.class, null);
		assertEquals(Activity_Main.class.getName(), nextScreen(splash));
		assertEquals("您的账号已被封禁", toast());
		assertEquals("", sp().getString("token", ""));
	}

	@Test
	public void outdatedAppIsOfferedTheForcedUpdate() {
		signIn("13900000005", "旧版用户");
		// Lowering the installed version name makes the splash's version check find the app
		// outdated.
		shadowOf(ctx().getPackageManager()).getInternalMutablePackageInfo(ctx().getPackageName()).versionName = "0.9.0";

		Activity_Splash splash = open(Activity_Splash.class, null);
		Dialog d = dialog();
		assertTrue(shown(d.getWindow().getDecorView()).contains("比赛直播数据更稳定"));
		d.findViewById(R.id.btn_ok).performClick();
		// OK starts DownloadApkService with the APK URL from the test backend, not an activity.
		Intent download = shadowOf(splash).getNextStartedService();
		assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18089/download/dslanqiu.apk", download.getStringExtra("apkUrl"));
	}

	/** The first start fetches the splash ad (Activity_Main's OperateBannerPush stores it); the next start shows it. */
	private static Activity_Splash startWithTheAd() {
		open(Activity_Main.class, null);
		// The ad is fetched in the background, so the test polls; an empty first_screen means
		// nothing has been stored yet.
		idleUntil("splash ad stored", () -> !sp().getString("first_screen", "").equals(""));
		Activity_Splash splash = open(Activity_Splash.class, null);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_guanggao).getVisibility());
		return splash;
	}

	@Test
	public void splashAdCountsDownToMainOrIsSkipped() {
		Activity_Splash splash = startWithTheAd();
		// Once the label reaches 3 seconds, the splash goes on to Main by itself.
		idleUntil("countdown", () -> text(splash, R.id.tv_tiaoguo).equals("3秒跳过"));
		assertEquals(Activity_Main.class.getName(), nextScreen(splash));

		Activity_Splash again = open(Activity_Splash.class, null);
		click(again, R.id.tv_tiaoguo);
		// Skip starts Main at once and finishes the splash.
		assertEquals(Activity_Main.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void backDuringTheAdOpensNothing() {
		Activity_Splash splash = startWithTheAd();
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		long end = System.currentTimeMillis() + 5000;// past the 4-second countdown
		idleUntil("countdown over", () -> System.currentTimeMillis() > end);
		// Back finished the splash, and the countdown does not start Main afterwards.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void splashAdClickOpensItsPage() {
		Activity_Splash splash = startWithTheAd();
		click(splash, R.id.img_screen);
		Intent browser = next(splash);
		// Clicking the ad opens its link through a view intent.
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1:18089/page/season", browser.getDataString());
		assertEquals(Activity_Main.class.getName(), nextScreen(splash)); // the countdown runs on
	}
}
