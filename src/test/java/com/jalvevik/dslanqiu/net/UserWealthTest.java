/*
 * Walks a withdrawal for the seeded author account: it is refused until an Alipay account is
 * bound, refused above the income part, then accepted and recorded.
 */
package com.jalvevik.dslanqiu.net;

import static com.jalvevik.dslanqiu.net.UserAccountTest.ctx;
import static com.jalvevik.dslanqiu.net.UserAccountTest.login;
import static com.jalvevik.dslanqiu.net.UserAccountTest.ok;
import static org.junit.Assert.assertEquals;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Withdrawals: only the income part (shouru_qiubi) can be taken out, to a bound Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class UserWealthTest {

	@Before
	public void setUp() {
		Backend.start();
		Store.I.reset();
	}

	@Test
	public void withdrawRefusedAboveIncomeAndAllowedWithin() {
		Request_UserLogin l = login("篮球老王", "123456");
		ok(l.DealProcess());
		UserInfo u = l.userInfo;
		// Takes the starting income from the login reply so the limits below follow the seeded
		// value rather than a fixed number.
		double income = u.shouru_qiubi;

		ResultPacket p = new Request_TiXian(ctx(), u.token, 100.0).DealProcess();
		assertEquals("ALIPAY_NOT_BOUND", p.getDescription());
		ok(new Request_BindAlipay(ctx(), u.token, "wang@alipay.example", "王五").DealProcess());

		// One coin more than the income is refused with NOT_ENOUGH_SHOURU_QIUBI.
		p = new Request_TiXian(ctx(), u.token, income + 1).DealProcess();
		assertEquals("NOT_ENOUGH_SHOURU_QIUBI", p.getDescription());

		Request_TiXian t = new Request_TiXian(ctx(), u.token, 100.0);
		ok(t.DealProcess());
		// From the seeded 260 income, a withdrawal of 100 leaves 160.
		assertEquals(income - 100, t.shouru_qiubi, 0.001);

		Request_TransactionRecords r = new Request_TransactionRecords(ctx(), u.token, 1, 30);
		ok(r.DealProcess());
		// The withdrawal is the newest transaction and is still pending as IN_PROGRESS.
		assertEquals("qiubi2cash", r.vector.get(0).tran_type);
		assertEquals("IN_PROGRESS", r.vector.get(0).status);
	}
}
