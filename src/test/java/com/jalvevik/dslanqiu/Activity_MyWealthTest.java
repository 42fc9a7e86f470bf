/*
 * Tests the wealth screen: the coin and income balances, the ledger, the withdraw hint and the
 * mall button. The top-up test walks through Dialog_BuyCoin's amount checks. It then pays once
 * with Alipay unpaid, once with WeChat and once with Alipay paid, and only the last changes the
 * balance in Store. The withdraw test moves one seed user from having no Alipay account to having
 * one bound.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.net.Request_BindAlipay;

import org.junit.Test;

import backend.Store;

/** 我的财富: balances, the ledger, withdrawing, topping up coins (Dialog_BuyCoin, Dialog_ChoisePayType) and the mall. */
public class Activity_MyWealthTest extends WalletScreenTest {

	@Test
	public void aTopUpNeedsAnAmountOfTenAndStaysUnpaidUntilPaid() {
		signIn("13900000701", "充值人");
		Activity_MyWealth a = open(Activity_MyWealth.class, null);
		idleUntil("empty ledger", () -> a.findViewById(R.id.layout_noinfo).getVisibility() == View.VISIBLE);
		assertEquals("0.0", text(a, R.id.tv_qiubi_count));

		click(a, R.id.tv_chongzhiqiubi);
		// An empty amount and 9 are refused by toasts before any payment choice. 30 passes the
		// minimum of 10.
		buyCoins("");
		assertEquals("球币数量不能为空", toast());
		buyCoins("9");
		assertEquals("最少购买10球币", toast());
		buyCoins("30");
		payWith(R.id.tv_alipay);
		waitToast("支付失败");
		assertEquals("0.0", text(a, R.id.tv_qiubi_count));

		click(a, R.id.tv_chongzhiqiubi);
		buyCoins("30");
		payWith(R.id.tv_wechatpay); // WeChat is absent: sendReq answers false and nothing is paid
		long end = System.currentTimeMillis() + 1000;
		// A fixed one-second wait, since a WeChat send that fails leaves nothing to wait for.
		// Afterwards no toast starting with 异常 and 0 coins show the failed send raised no error.
		idleUntil("the order sent to WeChat", () -> System.currentTimeMillis() > end);
		assertFalse(toast(), toast().startsWith("异常"));
		assertEquals(0, Store.I.userByName("充值人").coin, 0.001);

		PayTask.setPaid(true);
		click(a, R.id.tv_chongzhiqiubi);
		buyCoins("30");
		payWith(R.id.tv_alipay);
		waitToast("支付成功");
		// The balance label is redrawn after the paid order, and the Store side records 30 as
		// chongzhi_qiubi.
		idleUntil("balance redrawn", () -> text(a, R.id.tv_qiubi_count).equals("30.0"));
		assertEquals(30, Store.I.userByName("充值人").chongzhi_qiubi, 0.001);
	}

	@Test
	public void listsTheLedger() {
		signIn("13900000702", "记账人");
		Activity_MyWealth first = open(Activity_MyWealth.class, null);
		topUp(first, 30);
		topUp(first, 20);
		// Top-ups of 30 and 20 make 50. A second screen is opened so the balance and both ledger
		// rows are loaded after the two payments.
		Activity_MyWealth a = open(Activity_MyWealth.class, null);
		assertEquals("50.0", text(a, R.id.tv_qiubi_count));
		View list = a.findViewById(R.id.list_records);
		idleUntil("two records", () -> list.getVisibility() == View.VISIBLE && shown(list).contains("+20金币"));
		String rows = shown(list);
		assertTrue(rows, rows.contains("购买金币") && rows.contains("数量：+30金币") && rows.contains("余额：50金币"));
	}

	@Test
	public void withdrawingNeedsAHundredIncomeCoinsAndAnAlipayAccount() {
		signIn("13900000703", "新手");
		Activity_MyWealth a = open(Activity_MyWealth.class, null);
		click(a, R.id.layout_tishi);
		// A new user with no income coins gets the 100-coin rule. The seed user with 260 is sent
		// to bind Alipay first.
		assertEquals("收入球币满100可提现", message());

		logIn("篮球老王"); // 260 income coins in users.json
		Activity_MyWealth b = open(Activity_MyWealth.class, null);
		assertEquals("260.0", text(b, R.id.tv_shouruqiubi_count));
		click(b, R.id.layout_tishi);
		assertEquals("请绑定支付宝后再提现", message());
		confirm();
		assertEquals(Activity_Bind_AliPay.class.getName(), next(b).getComponent().getClassName());

		ok(new Request_BindAlipay(ctx(), sp().getString("token", ""), "laowang@example.com", "王老").DealProcess());
		// Logging in again reloads the user, so the bound account is in the saved session. The
		// same tap then opens Activity_QiuBiTiXian.
		logIn("篮球老王");
		Activity_MyWealth c = open(Activity_MyWealth.class, null);
		click(c, R.id.layout_tishi);
		assertEquals(Activity_QiuBiTiXian.class.getName(), next(c).getComponent().getClassName());
	}

	@Test
	public void redeemOpensTheMall() {
		signIn("13900000704", "逛商城");
		Activity_MyWealth a = open(Activity_MyWealth.class, null);
		click(a, R.id.tv_duihuanshangpin);
		Intent mall = next(a);
		assertEquals(Activity_Mall.class.getName(), mall.getComponent().getClassName());
	}
}
