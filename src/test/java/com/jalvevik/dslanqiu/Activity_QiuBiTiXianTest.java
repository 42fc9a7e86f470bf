/*
 * Tests Activity_QiuBiTiXian's withdrawal rules. withdraw() types an amount and taps confirm. The
 * effect is checked in shared preferences and in Store's user and transaction records. Without a
 * bound account the screen sends the user to bind one first.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalvevik.dslanqiu.net.Request_BindAlipay;

import org.junit.Test;

import backend.Store;

/** 球币提现: at least 100, no more than the income coins, and an Alipay account bound. */
public class Activity_QiuBiTiXianTest extends WalletScreenTest {

	private void withdraw(Activity_QiuBiTiXian a, String amount) {
		((EditText) a.findViewById(R.id.et_money)).setText(amount);
		click(a, R.id.tv_ok);
	}

	@Test
	public void withoutAlipayItAsksToBindOne() {
		logIn("篮球老王"); // 260 income coins in users.json
		Activity_QiuBiTiXian a = open(Activity_QiuBiTiXian.class, null);
		assertEquals("可提现球币：260.0(1球币=1RMB)", text(a, R.id.tv_money));
		withdraw(a, "100");
		assertEquals("请绑定支付宝后再提现", message());
		// Confirming the message opens the bind screen, and the balance in Store stays at 260.
		confirm();
		assertEquals(Activity_Bind_AliPay.class.getName(), next(a).getComponent().getClassName());
		assertEquals(260, Store.I.userById(101).shouru_qiubi, 0.001);
	}

	@Test
	public void withdrawsAnAmountBetweenAHundredAndTheIncome() {
		logIn("篮球老王");
		// Binds the account by calling the request directly with the saved token; logging in again
		// then reloads the saved profile.
		ok(new Request_BindAlipay(ctx(), sp().getString("token", ""), "laowang@example.com", "王老").DealProcess());
		logIn("篮球老王");
		Activity_QiuBiTiXian a = open(Activity_QiuBiTiXian.class, null);
		// The checks run in order: empty, below 100, then above the 260 income, each with a toast
		// while the screen stays open.
		withdraw(a, "");
		assertEquals("提现球币不能为空", toast());
		withdraw(a, "99");
		assertEquals("提现球币不能小于100", toast());
		withdraw(a, "300");
		assertEquals("提现球币不能大于收入球币", toast());
		assertFalse(a.isFinishing());

		// Withdrawing 100 leaves 260 - 100 = 160 in both preferences and Store.
		withdraw(a, "100");
		waitToast("提交成功，请耐心等待工作人员处理");
		assertTrue(a.isFinishing());
		assertEquals(160f, sp().getFloat("shouru_qiubi", 0), 0.001);
		// Reads the last transaction, the one the withdrawal added, with status IN_PROGRESS.
		Store.Txn t = Store.I.txns.get(Store.I.txns.size() - 1);
		assertEquals("qiubi2cash", t.type);
		assertEquals("IN_PROGRESS", t.status);
		assertEquals(160, Store.I.userById(101).shouru_qiubi, 0.001);
	}
}
