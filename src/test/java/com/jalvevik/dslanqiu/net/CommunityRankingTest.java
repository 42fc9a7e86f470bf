/*
 * Adds settled quiz results straight into Store for two fresh users. One staked 100 and got 190
 * back; the other staked 100 and got nothing back. The expert board must list the winner first
 * with a week profit rate of 90 and one quiz. The "famous lamps" board must list the loser first,
 * and both boards must report the same total.
 */
package com.jalvevik.dslanqiu.net;

import static com.jalvevik.dslanqiu.net.UserAccountTest.ctx;
import static com.jalvevik.dslanqiu.net.UserAccountTest.ok;
import static com.jalvevik.dslanqiu.net.UserAccountTest.signup;
import static org.junit.Assert.assertEquals;

import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Ranking boards computed from settled quizzes: experts best first, "famous lamps" worst first. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRankingTest {

	@Before
	public void setUp() {
		Backend.start();
		Store.I.reset();
	}

	@Test
	public void boardsFollowTheWeeksProfitRate() {
		UserInfo star = signup("13955550001", "常胜将军", "pass1234");
		UserInfo lamp = signup("13955550002", "反指灯", "pass1234");
		// quizzes settled this week: 100 staked, 190 back (+90%) and 100 staked, nothing back (-100%)
		Store.I.addQuizResult(Store.I.userById(star.userid), 0, 100, 190);
		// Store.I.userById finds the store's record behind each signed-up account.
		Store.I.addQuizResult(Store.I.userById(lamp.userid), 0, 100, 0);

		// Both boards are queried with the same arguments, so their totals can be compared.
		Request_Paihang_zhuanjia experts = new Request_Paihang_zhuanjia(ctx(), star.token, 1, 1, 50, 1, 0);
		ok(experts.DealProcess());
		assertEquals(star.userid, experts.userInfoVec.get(0).user_id);
		// The rate is a percentage: (190 - 100) / 100 gives 90.0, not 0.9.
		assertEquals(90.0, experts.userInfoVec.get(0).week_yinglilv, 0.001);
		assertEquals(1, experts.userInfoVec.get(0).week_cnt);

		Request_Paihang_mingdeng lamps = new Request_Paihang_mingdeng(ctx(), star.token, 1, 1, 50, 1, 0);
		ok(lamps.DealProcess());
		assertEquals(lamp.userid, lamps.userInfoVec.get(0).user_id);
		// Equal totals mean both boards rank the same set of users.
		assertEquals(experts.total, lamps.total);
	}
}
