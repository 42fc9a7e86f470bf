/*
 * Tests the points-mall web screen and the bridge object its script calls. openMall opens
 * Activity_Mall and keeps a shadow of its WebView in web. page then looks up the js2client object
 * on that shadow and calls it on a separate thread. The tests check the loaded URL with and
 * without a token, which links stay in the WebView and which leave as an ACTION_VIEW intent. They
 * also cover the exchange, login, bind-phone, refresh-user and go-back calls. web is reassigned by
 * every openMall, so page always targets the most recently opened mall.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.jalvevik.dslanqiu.common.JSInvokeClass;
import com.jalvevik.dslanqiu.net.Request_QiaoDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import backend.Store;

/** 积分商城: the mall page and the calls its script makes on js2client (common/JSInvokeClass). */
public class Activity_MallTest extends WalletScreenTest {

	/**
	 * Set by openMall and read by page, so openMall must run before any page call in a test.
	 */
	private ShadowWebView web;

	private Activity_Mall openMall() {
		Activity_Mall a = open(Activity_Mall.class, null);
		web = shadowOf((WebView) a.findViewById(R.id.webView));
		return a;
	}

	/** Runs a call on the page's bridge object off the main thread, as the WebView does. */
	private void page(JsCall call) throws InterruptedException {
		JSInvokeClass js = (JSInvokeClass) web.getJavascriptInterface("js2client");
		Thread t = new Thread(() -> call.on(js));
		t.start();
		// join makes the bridge call return before the test goes on. Anything the call posts back
		// to the main thread still has to be awaited, as the waitToast and idleUntil calls after
		// page do.
		t.join();
	}

	private interface JsCall {
		void on(JSInvokeClass js);
	}

	@Test
	public void showsTheMallOfTheSignedInUser() {
		String token = signIn("13900000901", "逛商城").token;
		// The flag is set to 1 so the assert after onPageFinished shows that the finished page
		// clears it to 0.
		sp().edit().putInt("has_new_app_mall", 1).commit();
		Activity_Mall a = openMall();
		assertEquals("积分商城", text(a, R.id.tv_title));
		assertEquals("https://m.footballapp.example/app/mall?X-APP-TYPE=7&token=" + token, web.getLastLoadedUrl());
		WebView view = (WebView) a.findViewById(R.id.webView);
		web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl()); // the page has loaded
		assertEquals(0, sp().getInt("has_new_app_mall", 1));

		// A URL on the mall's own host is loaded in the same WebView. The foreign host on the next
		// call instead goes out as an ACTION_VIEW intent carrying that exact URL.
		web.getWebViewClient().shouldOverrideUrlLoading(view, "https://m.footballapp.example/app/mall/p_cap");
		assertEquals("https://m.footballapp.example/app/mall/p_cap", web.getLastLoadedUrl()); // the mall's own links stay
		web.getWebViewClient().shouldOverrideUrlLoading(view, "http://shop.example/cap");
		Intent out = next(a);
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("http://shop.example/cap", out.getDataString());
	}

	@Test
	public void exchangesAProductOnlyWithTheCoinsForIt() throws Exception {
		signIn("13900000902", "换商品");
		Activity_Mall a = openMall();
		// The first exchange runs with the new account's zero coins and is refused. After topUp(a,
		// 50) the same product is bought, leaving 0 coins both in Store and in the saved
		// chongzhi_qiubi.
		page(js -> js.ExchangeProduct("p_cap"));
		waitToast("球币不足，请先充值");

		topUp(a, 50);
		page(js -> js.ExchangeProduct("p_cap"));
		waitToast("兑换成功");
		assertEquals(0, Store.I.userByName("换商品").coin, 0.001);
		assertEquals(0f, sp().getFloat("chongzhi_qiubi", -1), 0.001);
	}

	@Test
	public void withoutLoginThePageSendsTheUserToLogin() throws Exception {
		Activity_Mall a = openMall();
		// With no token saved, the URL carries only the X-APP-TYPE parameter.
		assertEquals("https://m.footballapp.example/app/mall?X-APP-TYPE=7", web.getLastLoadedUrl());
		page(js -> js.ExchangeProduct("p_cap"));
		Intent login = next(a);
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		// The "from" extra tells the two login paths apart: a refused exchange sends
		// Activity_Mall, while GotoLogin sends jingcai.
		assertEquals("Activity_Mall", login.getStringExtra("from"));
		page(JSInvokeClass::GotoLogin);
		assertEquals("jingcai", next(a).getStringExtra("from"));
	}

	@Test
	public void bindPhoneOnlyForUsersWithoutOne() throws Exception {
		signIn("13900000903", "有手机");
		Activity_Mall withPhone = openMall();
		page(JSInvokeClass::BindPhone);
		// A user signed in by mobile gets no intent at all. Only the e-mail-only user is sent to
		// Activity_BindPhone with type 1.
		assertNull(shadowOf(withPhone).getNextStartedActivity());

		logIn("小李飞刀"); // e-mail only in users.json
		Activity_Mall a = openMall();
		page(JSInvokeClass::BindPhone);
		Intent bind = next(a);
		assertEquals(Activity_BindPhone.class.getName(), bind.getComponent().getClassName());
		assertEquals(1, bind.getIntExtra("type", 0));
	}

	@Test
	public void refreshesTheUserAndGoesBackToTheApp() throws Exception {
		String token = signIn("13900000904", "回到应用").token;
		Activity_Mall a = openMall();
		// The check-in goes straight through Request_QiaoDao, not through the page. So the saved
		// jifen stays 0 until RefreshUserSession fetches the user again and saves 10.
		ok(new Request_QiaoDao(ctx(), token).DealProcess()); // points got elsewhere meanwhile
		assertEquals(0, sp().getInt("jifen", -1));
		page(JSInvokeClass::RefreshUserSession);
		idleUntil("user saved again", () -> sp().getInt("jifen", 0) == 10);
		page(JSInvokeClass::GoBackApp);
		// GoBackApp finishes the mall activity.
		assertTrue(a.isFinishing());
	}
}
