/*
 * A seed user sends a packet on race 70010, paid from income coins. The race chat, read without a
 * token, must show it as a packet comment. Five users each grab once, get "ALREADY" on a second
 * try, and a sixth finds it "EMPTY". The packet detail must then show five positive shares that
 * add up to the packet total. A second test covers a sender without coins and a race that refuses
 * packets.
 */
package com.jalvevik.dslanqiu.net;

import static com.jalvevik.dslanqiu.net.AppPaymentTest.profile;
import static com.jalvevik.dslanqiu.net.QuizBuyTest.user;
import static com.jalvevik.dslanqiu.net.UserAccountTest.ctx;
import static com.jalvevik.dslanqiu.net.UserAccountTest.ok;
import static com.jalvevik.dslanqiu.net.UserAccountTest.signup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvevik.dslanqiu.model.HongBaoInfo;
import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Red packets in a live race's chat: paid by the sender, split among grabbers, each once. */
@RunWith(RobolectricTestRunner.class)
public class HongBaoGrabTest {

	@Before
	public void setUp() {
		Backend.start();
		Store.I.reset();
	}

	@Test
	public void packetCoinsAreSplitAmongTheGrabbers() {
		UserInfo sender = user("篮球老王"); // 260 income coins
		// The packet holds 10 coins in 5 shares, as left_qty 5 and the sum of 10 below confirm.
		Request_FaHongBao send = new Request_FaHongBao(ctx(), sender.token, 70010, 2, 5, 10, "");
		ok(send.DealProcess());
		// 260 income coins minus the 10 in the packet leaves 250.
		assertEquals(250, send.shouru_qiubi, 0.001);

		Request_QueryComment chat = new Request_QueryComment(ctx(), "", 70010, 1, 20, 0, 0, 0, 0);
		ok(chat.DealProcess());
		assertTrue(chat.have_hongbao);
		// The packet shows in the chat as a comment with type_id 3.
		assertEquals(3, chat.hongbao_commentInfo.type_id);
		int id = chat.hongbao_commentInfo.hongbaoInfo.id;
		assertEquals(5, chat.hongbao_commentInfo.hongbaoInfo.left_qty);

		UserInfo[] grabbers = {user("三分王"), user("明灯哥"), user("小李飞刀"),
				signup("13900000401", "路人甲", "pw123456"), signup("13900000402", "路人乙", "pw123456")};
		// Each grabber is checked first (st 1), then grabs with "OK"; a second grab by the same
		// user returns "ALREADY".
		for (UserInfo g : grabbers) {
			Request_HongBao_Check c = new Request_HongBao_Check(ctx(), g.token, id);
			ok(c.DealProcess());
			assertEquals(1, c.st);
			Request_HongBao_Qiang q = new Request_HongBao_Qiang(ctx(), g.token, id);
			ok(q.DealProcess());
			assertEquals("OK", q.st);
			q = new Request_HongBao_Qiang(ctx(), g.token, id);
			ok(q.DealProcess());
			assertEquals("ALREADY", q.st);
		}
		UserInfo late = signup("13900000403", "路人丙", "pw123456");
		Request_HongBao_Qiang q = new Request_HongBao_Qiang(ctx(), late.token, id);
		ok(q.DealProcess());
		// All five shares are gone, so a sixth user gets "EMPTY".
		assertEquals("EMPTY", q.st);

		Request_HongBaoDetail d = new Request_HongBaoDetail(ctx(), sender.token, id);
		ok(d.DealProcess());
		assertEquals(0, d.hongbaoInfo.left_qty);
		double sum = 0;
		for (HongBaoInfo g : d.hongbaoGet) {
			assertTrue(g.amount > 0);
			sum += g.amount;
			// grabbers[3] is a fresh account, so its income balance equals its share exactly.
			if (g.user_id == grabbers[3].userid) assertEquals(g.amount, profile(grabbers[3].token).shouru_qiubi, 0.001);
		}
		assertEquals(5, d.hongbaoGet.size());
		// The shares add up to the packet's 10 coins.
		assertEquals(10, sum, 0.001);
	}

	@Test
	public void sendingNeedsCoinsAndALiveRace() {
		UserInfo poor = signup("13900000404", "没钱", "pw123456");
		// A fresh account without coins gets result code "100".
		assertEquals("100", new Request_FaHongBao(ctx(), poor.token, 70010, 2, 5, 10, "").DealProcess().getResultCode());
		UserInfo rich = user("篮球老王");
		// The arguments match the successful send except for the race id.
		assertEquals("HONGBAO_DISABLED",
				new Request_FaHongBao(ctx(), rich.token, 70009, 2, 5, 10, "").DealProcess().getDescription());
	}
}
