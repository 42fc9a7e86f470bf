/*
 * Tests Activity_PayVIP through WalletScreenTest's payWith. openVip() opens the screen as if from
 * Activity_Main, keeps the product list in a field and waits until rows appear. buy() taps a row's
 * buy button, so openVip must run first. The outcome is read from the screen's status text and
 * from Store's user record.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;

import backend.Store;

/** 开通VIP: the products, a purchase that stays unpaid (Alipay as it starts, WeChat absent), a paid one, no login. */
public class Activity_PayVIPTest extends WalletScreenTest {

	/**
	 * Set by openVip; buy reads it.
	 */
	private LinearLayout products;

	private Activity_PayVIP openVip() {
		Intent i = new Intent();
		i.putExtra("from", "Activity_Main");
		Activity_PayVIP a = open(Activity_PayVIP.class, i);
		products = (LinearLayout) a.findViewById(R.id.layout_payvip_products);
		idleUntil("products listed", () -> products.getChildCount() > 0);
		return a;
	}

	private void buy(int row) {
		products.getChildAt(row).findViewById(R.id.tv_vip_buy).performClick();
	}

	@Test
	public void listsTheProductsAndAnUnpaidOrderLeavesTheUserWithoutVip() {
		signIn("13900000601", "想开VIP");
		Activity_PayVIP a = openVip();
		assertEquals(3, products.getChildCount());
		String shown = shown(products);
		// The shown text is the failure message, so a mismatch prints what the list actually held.
		assertTrue(shown, shown.contains("VIP会员 30天") && shown.contains("赠送3000积分") && shown.contains("￥298"));
		assertEquals("您还不是VIP会员", text(a, R.id.tv_payvip_status));

		buy(0);
		// PayTask has not been set to paid here, so this purchase reports failure.
		payWith(R.id.tv_alipay);
		waitToast("支付失败");
		buy(0);
		payWith(R.id.tv_wechatpay); // WeChat is absent: the request goes nowhere
		// The second payment option gives no callback to wait for, so the test just idles a
		// second.
		shadowIdle();
		assertEquals("您还不是VIP会员", text(a, R.id.tv_payvip_status));
		assertEquals(0, Store.I.userByName("想开VIP").is_vip);
	}

	@Test
	public void aPaidOrderMakesTheUserVip() {
		signIn("13900000602", "开了VIP");
		Activity_PayVIP a = openVip();
		// Setting PayTask to paid makes the next payment report success.
		PayTask.setPaid(true);
		buy(0);
		payWith(R.id.tv_alipay);
		waitToast("支付成功");
		idleUntil("VIP shown", () -> text(a, R.id.tv_payvip_status).startsWith("您已是VIP会员，到期："));
		assertEquals(1, Store.I.userByName("开了VIP").is_vip);
		// Buying row 0 leaves the user with 3000 points, the bonus the product text lists.
		assertEquals(3000, Store.I.userByName("开了VIP").jifen);
	}

	@Test
	public void buyingAsksForLoginFirst() {
		Activity_PayVIP a = openVip();
		assertEquals("登录后开通VIP会员", text(a, R.id.tv_payvip_status));
		buy(1);
		Intent login = next(a);
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		// The login intent passes on the "from" given to openVip.
		assertEquals("Activity_Main", login.getStringExtra("from"));
		assertEquals(View.VISIBLE, products.getVisibility());
	}

	/**
	 * Runs the looper for one wall-clock second, for cases with nothing to poll.
	 */
	private static void shadowIdle() {
		long end = System.currentTimeMillis() + 1000;
		idleUntil("a second", () -> System.currentTimeMillis() > end);
	}
}
