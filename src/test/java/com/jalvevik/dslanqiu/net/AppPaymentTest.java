/*
 * Tests wallet and app-data requests against the backend. Coin orders from Request_BuyCoin are
 * paid with PayTask.payV2, whose result depends on the static switch set by PayTask.setPaid.
 * Balances are read back through Request_UserInfo in profile. The switch is cleared after every
 * test, so no test inherits a paid state. Login, signup, ctx and ok come from UserAccountTest.
 */
package com.jalvevik.dslanqiu.net;

import static com.jalvevik.dslanqiu.net.UserAccountTest.ctx;
import static com.jalvevik.dslanqiu.net.UserAccountTest.login;
import static com.jalvevik.dslanqiu.net.UserAccountTest.ok;
import static com.jalvevik.dslanqiu.net.UserAccountTest.signup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.model.BannerInfo;
import com.jalvevik.dslanqiu.model.PictureInfo;
import com.jalvevik.dslanqiu.model.UserInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Wallet and app data: top-ups credited only when the billing stand-in reports them paid, ads, banners, exchanges. */
@RunWith(RobolectricTestRunner.class)
public class AppPaymentTest {

	@Before
	public void setUp() {
		Backend.start();
		Store.I.reset();
	}

	@After
	public void tearDown() {
		// setPaid is static and lives across tests, so it is cleared here even when a test fails
		// midway.
		PayTask.setPaid(false);
	}

	/** Buys coins as the app does (Request_BuyCoin, then Alipay's payV2 on the order) with the billing stand-in set paid. */
	static void topUp(String token, int coins) {
		// The order comes first; the switch is on only around payV2, so later payV2 calls in the
		// same test report unpaid again.
		Request_BuyCoin b = new Request_BuyCoin(ctx(), token, coins, "alipay");
		ok(b.DealProcess());
		PayTask.setPaid(true);
		assertEquals("9000", new PayTask(null).payV2(b.orderString, true).get("resultStatus"));
		PayTask.setPaid(false);
	}

	static UserInfo profile(String token) {
		Request_UserInfo u = new Request_UserInfo(ctx(), token);
		ok(u.DealProcess());
		return u.userInfo;
	}

	@Test
	public void topUpIsCreditedOnlyWhenTheProviderReportsItPaid() {
		UserInfo u = signup("13900000201", "充值用户", "pw123456");
		Request_BuyCoin b = new Request_BuyCoin(ctx(), u.token, 30, "alipay");
		ok(b.DealProcess());
		// An order for 30 coins reports money 30.
		assertEquals(30, b.money, 0.001);

		// Before the switch is set, payV2 returns "6001" and the balance stays 0.
		Map<String, String> unpaid = new PayTask(null).payV2(b.orderString, true);
		assertEquals("6001", unpaid.get("resultStatus"));
		assertEquals(0, profile(u.token).chongzhi_qiubi, 0.001);

		PayTask.setPaid(true);
		assertEquals("9000", new PayTask(null).payV2(b.orderString, true).get("resultStatus"));
		assertEquals(30, profile(u.token).chongzhi_qiubi, 0.001);
		// Paying the same order twice leaves the balance at 30, not 60.
		new PayTask(null).payV2(b.orderString, true); // the same order again: credited once
		assertEquals(30, profile(u.token).chongzhi_qiubi, 0.001);
	}

	@Test
	public void weChatPayOrderGetsItsRequestButIsNeverCredited() {
		UserInfo u = signup("13900000202", "微信用户", "pw123456");
		Request_BuyCoin b = new Request_BuyCoin(ctx(), u.token, 30, "wechatpay");
		ok(b.DealProcess());
		// A WeChat Pay order comes back with a prepayId and a sign. No payment step follows, so
		// the balance stays 0.
		assertFalse(b.payInfo.prepayId.isEmpty());
		assertFalse(b.payInfo.sign.isEmpty());
		assertEquals(0, profile(u.token).chongzhi_qiubi, 0.001);
	}

	@Test
	public void adSlotsAndBannersComeWithPicturesServedHere() throws Exception {
		Request_QueryAdData a = new Request_QueryAdData(ctx(), "");
		ok(a.DealProcess());
		PictureInfo live = a.advertHashMap.get("live").get(0);
		// The picture URL lies under Backend.BASE, so openStream below reads the image from the
		// backend.
		assertTrue(live.pic.startsWith(Backend.BASE));
		try (InputStream in = new URL(live.pic).openStream()) {
			byte[] head = new byte[4];
			// Four bytes must actually arrive, not an empty body.
			assertEquals(4, in.read(head));
			assertEquals('P', head[1]);
		}
		Request_BannersPush p = new Request_BannersPush(ctx(), "");
		ok(p.DealProcess());
		boolean window = false;
		// Only one banner of type "window" is needed to pass.
		for (BannerInfo x : p.bannerInfoVec) window |= x.type.equals("window");
		assertTrue(window);

		Request_CheckVersion v = new Request_CheckVersion(ctx(), "");
		ok(v.DealProcess());
		assertEquals("1.0.0", v.appVersion.newVersion); // the release the app is: no update dialog
	}

	@Test
	public void coinsForPointsAtOneToHundred() {
		Request_UserLogin l = login("三分王", "123456"); // 40 coins, 300 points
		ok(l.DealProcess());
		// Exchanging 2 coins takes 40 coins down to 38 and raises 300 points by 200 to 500.
		Request_QiuBi2JiFen q = new Request_QiuBi2JiFen(ctx(), l.userInfo.token, 2);
		ok(q.DealProcess());
		assertEquals(38, q.chongzhi_qiubi, 0.001);
		assertEquals(500, q.jifen);
		// Asking for 100 coins when 38 are left fails with NOT_ENOUGH_QIUBI.
		assertEquals("NOT_ENOUGH_QIUBI", new Request_QiuBi2JiFen(ctx(), l.userInfo.token, 100).DealProcess().getDescription());
	}
}
