/*
 * Exercises quiz tips end to end through the app's request classes: an author posts a tip at a
 * race's current line, a buyer sees it locked, buys it with coins and then sees the pick, and a
 * fan rewards an author. Every test starts the backend and resets Store.I first, then checks
 * against seeded balances, so the expected numbers depend on that reset. The helpers user and
 * lines log in a seeded account and fetch a race's full current line, whose handicap and quote a
 * post must repeat or be refused.
 */
package com.jalvevik.dslanqiu.net;

import static com.jalvevik.dslanqiu.net.AppPaymentTest.profile;
import static com.jalvevik.dslanqiu.net.AppPaymentTest.topUp;
import static com.jalvevik.dslanqiu.net.UserAccountTest.ctx;
import static com.jalvevik.dslanqiu.net.UserAccountTest.login;
import static com.jalvevik.dslanqiu.net.UserAccountTest.ok;
import static com.jalvevik.dslanqiu.net.UserAccountTest.signup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.PanKouInfo_L;
import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Quizzes (tips): posted at the race's current line, paid tips bought with coins, stats, rewards. */
@RunWith(RobolectricTestRunner.class)
public class QuizBuyTest {

	@Before
	public void setUp() {
		Backend.start();
		Store.I.reset();
	}

	@After
	public void tearDown() {
		// Clears PayTask's paid flag after every test so a value set during one test does not
		// carry into the next.
		PayTask.setPaid(false);
	}

	static UserInfo user(String name) {
		// The seeded accounts used here all log in with 123456; ok fails the test on any error
		// packet, so an unknown account stops the test at this line.
		Request_UserLogin l = login(name, "123456");
		ok(l.DealProcess());
		return l.userInfo;
	}

	static PanKouInfo_L lines(int raceId) {
		// Reads the race view with an empty token; panKouInfo_full holds the current lines that a
		// tip has to quote exactly.
		Request_RaceView_L v = new Request_RaceView_L(ctx(), "", raceId);
		ok(v.DealProcess());
		return v.model.panKouInfo_full;
	}

	@Test
	public void aBoughtTipMovesCoinsFromBuyerToAuthor() {
		UserInfo author = user("篮球老王"); // 260 income coins, 820 points
		PanKouInfo_L l = lines(70013);
		// Posts an over/under tip at the current total and quote with a 200-point stake. The price
		// is 10 coins, as the buyer's 30 falling to 20 below shows, and 820 points minus the stake
		// leaves the 620 checked next.
		Request_FaBuJingCai post = new Request_FaBuJingCai(ctx(), author.token, 70013, "daxiao", l.hdx, l.hdxsp, "gt",
				200, 1, 10, "两队节奏快", 0, 0, 0);
		ok(post.DealProcess());
		assertEquals(620, post.jifen); // the stake is in points

		UserInfo buyer = signup("13900000301", "买家", "pw123456");
		Request_JingCaiList list = new Request_JingCaiList(ctx(), buyer.token, 70013, 1, 30, "", "", 1);
		ok(list.DealProcess());
		JingCaiInfo tip = list.jingcaiVec.get(0);
		// Before buying, the tip is locked: can_view_jingcai is 0 and the pick yazhu comes back
		// empty.
		assertEquals(0, tip.can_view_jingcai);
		assertEquals("", tip.yazhu);

		ResultPacket p = new Request_BuyJingCai(ctx(), buyer.token, tip.id).DealProcess();
		assertEquals("100", p.getResultCode()); // JINGCAI_NOT_ENOUGH_QIUBI: new users have no coins

		// After a 30-coin top-up the 10-coin price leaves 20, and the author's income rises from
		// 260 to 270.
		topUp(buyer.token, 30);
		Request_BuyJingCai buy = new Request_BuyJingCai(ctx(), buyer.token, tip.id);
		ok(buy.DealProcess());
		assertEquals(20, buy.chongzhi_qiubi, 0.001);
		assertEquals(270, profile(author.token).shouru_qiubi, 0.001);

		// The list is fetched again because the tip read earlier still holds the locked view.
		list = new Request_JingCaiList(ctx(), buyer.token, 70013, 1, 30, "", "", 1);
		ok(list.DealProcess());
		assertEquals(1, list.jingcaiVec.get(0).can_view_jingcai);
		assertEquals("gt", list.jingcaiVec.get(0).yazhu);
	}

	@Test
	public void aTipMustTakeTheCurrentLineBeforeTipOff() {
		UserInfo author = user("篮球老王");
		PanKouInfo_L l = lines(70013);
		// A quote 0.2 away from the current one is refused as JINGCAI_DATA_CHANGED. Race 70010 has
		// already tipped off, so even its exact current line is refused as JINGCAI_DATA_SUSPENDED.
		ResultPacket changed = new Request_FaBuJingCai(ctx(), author.token, 70013, "rangfen", l.hrf, l.hrfsp + 0.2, "gt",
				100, 0, 0, "", 0, 0, 0).DealProcess();
		assertEquals("100", changed.getResultCode());
		assertEquals("JINGCAI_DATA_CHANGED", changed.getDescription());
		PanKouInfo_L live = lines(70010);
		ResultPacket started = new Request_FaBuJingCai(ctx(), author.token, 70010, "rangfen", live.hrf, live.hrfsp, "gt",
				100, 0, 0, "", 0, 0, 0).DealProcess();
		assertEquals("JINGCAI_DATA_SUSPENDED", started.getDescription());
	}

	@Test
	public void freeTipStatsAreCountedFromTheTips() {
		Request_QueryJingCaiStats s = new Request_QueryJingCaiStats(ctx(), "", 70012);
		ok(s.DealProcess());
		int before = count(s, "daxiao", "lt");
		assertEquals(1, before); // one free "under" tip in the data file

		UserInfo u = user("明灯哥");
		PanKouInfo_L l = lines(70012);
		// One more free under tip raises the tally by exactly one, so the stats follow the tips
		// posted rather than a fixed figure.
		ok(new Request_FaBuJingCai(ctx(), u.token, 70012, "daxiao", l.hdx, l.gdxsp, "lt", 100, 0, 0, "", 0, 0, 0).DealProcess());
		s = new Request_QueryJingCaiStats(ctx(), "", 70012);
		ok(s.DealProcess());
		assertEquals(before + 1, count(s, "daxiao", "lt"));
	}

	/**
	 * Adds shoufei_coin over the rows matching type and pick; the test reads that sum as the
	 * number of tips for that pair.
	 */
	private static int count(Request_QueryJingCaiStats s, String type, String yazhu) {
		int n = 0;
		for (JingCaiInfo x : s.jingcaiStatVec) if (x.type.equals(type) && x.yazhu.equals(yazhu)) n += x.shoufei_coin;
		return n;
	}

	@Test
	public void aRewardMovesCoinsToTheAuthor() {
		UserInfo fan = user("三分王"); // 40 coins
		// Lists tips on race 70029 filtered to daxiao and takes the first, whose author is the
		// seeded account whose income is read below.
		Request_JingCaiList list = new Request_JingCaiList(ctx(), fan.token, 70029, 1, 30, "daxiao", "", 0);
		ok(list.DealProcess());
		JingCaiInfo tip = list.jingcaiVec.get(0);
		// A 5-coin reward takes the fan from 40 to 35 coins and the author's income from 260 to
		// 265.
		Request_DaShangUser r = new Request_DaShangUser(ctx(), fan.token, tip.user_id, 5, 1, tip.id);
		ok(r.DealProcess());
		assertEquals(35, r.chongzhi_qiubi, 0.001);
		assertEquals(265, profile(user("篮球老王").token).shouru_qiubi, 0.001);
		Request_QueryRewardUser by = new Request_QueryRewardUser(ctx(), fan.token, 0, tip.id, 0);
		ok(by.DealProcess());
		assertEquals(fan.userid, by.rewardUserVec.get(0).userid);
		// A second reward of 50 is more than the 35 coins left, so it is refused with result code
		// 100.
		assertTrue(new Request_DaShangUser(ctx(), fan.token, tip.user_id, 50, 1, tip.id).DealProcess().getResultCode().equals("100"));
	}
}
