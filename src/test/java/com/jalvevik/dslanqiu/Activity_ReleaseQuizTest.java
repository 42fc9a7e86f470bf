/*
 * Opens the pick publisher for race 70013 with the race model loaded by Request_RaceView_L using
 * the saved token. It waits for the dialogs shown on opening to close, then sets the market, odds,
 * stake, fee, reason and expert-group controls. Results are read from toasts, SharedPreferences,
 * broadcasts and the backend Store, and quiz reads a published pick back. The tests cover who may
 * charge, the stake limits, the odds limits for paid and group picks, and the reason length.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.net.Request_RaceView_L;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Store;

/** 初盘竞猜: eligibility for a paid pick, composing, publishing (alone or to an expert group) and the rules. */
public class Activity_ReleaseQuizTest extends WalletScreenTest {

	/** Opens the screen for upcoming race 70013 with the race as the race screen's tv_caibisai passes it. */
	private Activity_ReleaseQuiz openRelease() {
		// Loads the race the same way the race screen does, so the publisher gets the same
		// serialized model.
		Request_RaceView_L race = new Request_RaceView_L(ctx(), sp().getString("token", ""), 70013);
		ok(race.DealProcess());
		Intent i = new Intent();
		i.putExtra("model", race.model);
		Activity_ReleaseQuiz a = open(Activity_ReleaseQuiz.class, i);
		// Waits until no recorded dialog is still showing, which the test takes as the end of the
		// eligibility check run on opening.
		idleUntil("eligibility checked", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
		return a;
	}

	private static void publish(Activity_ReleaseQuiz a) {
		click(a, R.id.tv_top_right_2);
	}

	private static void stake(Activity_ReleaseQuiz a, String points) {
		((EditText) a.findViewById(R.id.et_benjin)).setText(points);
	}

	@Test
	public void publishesAPaidPickSyncedToTheFeed() {
		logIn("篮球老王"); // 820 points, a bound mobile: may charge for picks
		Activity_ReleaseQuiz a = openRelease();
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_shoufeijine).getVisibility());
		assertEquals("账户剩余820积分，", text(a, R.id.tv_yue));
		publish(a);
		assertEquals("请选择竞猜内容", toast());

		click(a, R.id.layout_daxiao);
		click(a, R.id.layout_peilv_1);
		assertTrue(text(a, R.id.tv_peilv_1).startsWith("大于 209.5("));
		// A quarter of 820 points gives a stake of 205. The expected return is matched only as a
		// three-digit number starting with 3, so the exact odds do not matter.
		click(a, R.id.layout_benjin_4); // a quarter of the points
		assertEquals("205", text(a, R.id.et_benjin));
		assertTrue(text(a, R.id.tv_fanhuan).matches("预期返还3\\d\\d积分"));
		click(a, R.id.layout_shoufei_1); // 10 球币
		click(a, R.id.img_tongbu);
		((EditText) a.findViewById(R.id.et_des)).setText("两队节奏都快");
		publish(a);
		waitToast("发布成功");
		assertTrue(a.isFinishing());
		// 820 minus the 205 stake leaves 615 in preferences.
		assertEquals(615, sp().getInt("jifen", 0));
		assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(b -> "com.jalvevik.dslanqiu.fabujingcai".equals(b.getAction())));
		JingCaiInfo posted = quiz(70013, "篮球老王", 1);
		assertEquals("daxiao", posted.type);
		assertEquals(10, posted.shoufei_coin);
		assertEquals(205, posted.yazhu_coin);
		// The pick's id must appear on a feed post by user 101, because img_tongbu was turned on.
		assertTrue(Store.I.posts.values().stream().anyMatch(p -> p.userId == 101 && p.jingcaiId == posted.id));
	}

	@Test
	public void refusesAPaidPickWithoutAMobileAndAStakeBeyondThePoints() {
		logIn("小李飞刀"); // 50 points, no mobile
		Activity_ReleaseQuiz a = openRelease();
		assertEquals(View.GONE, a.findViewById(R.id.layout_shoufeijine).getVisibility());
		click(a, R.id.img_shoufei);
		assertEquals("您不具备收费资格", toast());

		click(a, R.id.layout_peilv_1);
		publish(a);
		// The empty stake and 99 are both under the 100 minimum. 100 passes that check but exceeds
		// the 50 points held, so the screen offers the task screen instead.
		assertEquals("本金最少不低于100积分", toast());
		stake(a, "99");
		publish(a);
		assertEquals("本金最少不低于100积分", toast());
		stake(a, "100");
		publish(a);
		assertEquals("积分不足，免费领取", message());
		confirm();
		assertEquals(Activity_Task.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void aPaidPickNeedsOddsAbove1_6AndAShortReason() {
		logIn("篮球老王");
		Activity_ReleaseQuiz a = openRelease();
		// Odds under 1.6 hide the fee panel, and turning the fee on anyway is refused only when
		// publishing.
		click(a, R.id.layout_peilv_2); // 客胜 at about 1.46: the fee panel closes
		assertEquals(View.GONE, a.findViewById(R.id.layout_shoufeijine).getVisibility());
		click(a, R.id.img_shoufei);
		stake(a, "100");
		publish(a);
		assertEquals("赔率低于1.6不能发收费竞猜", toast());

		click(a, R.id.img_shoufei); // free again
		// 1001 characters is one over the limit; because publishing stopped, the points stay at
		// 820.
		char[] longReason = new char[1001];
		Arrays.fill(longReason, '长');
		((EditText) a.findViewById(R.id.et_des)).setText(new String(longReason));
		publish(a);
		assertEquals("竞猜理由最多1000字", toast());
		assertFalse(a.isFinishing());
		assertEquals(820, Store.I.userById(101).jifen);

		click(a, R.id.layout_peilv_1); // 主胜 above 1.6: the fee panel opens again, and the user turns it off
		click(a, R.id.img_shoufei);
		((EditText) a.findViewById(R.id.et_des)).setText("主队状态更好");
		publish(a);
		waitToast("发布成功");
		assertEquals(0, quiz(70013, "篮球老王", 0).shoufei_coin); // a free pick
	}

	@Test
	public void publishesToAPeriodOfTheExpertGroup() {
		logIn("篮球老王"); // leads 老王NBA专家团
		Activity_ReleaseQuiz a = openRelease();
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_zhuanjiatuan).getVisibility());
		click(a, R.id.img_zhuanjiatuan);
		View periods = a.findViewById(R.id.layout_zhuanjiatuan_qi_info);
		String shown = shown(periods);
		assertTrue(shown, shown.contains("老王NBA专家团") && shown.contains("第1期") && shown.contains("第2期"));

		// A group pick needs a period first and odds of at least 1.5, so the away win at about
		// 1.46 is refused even after a period is chosen.
		click(a, R.id.layout_peilv_2); // 客胜 at about 1.46
		publish(a);
		assertEquals("请选择要发布的期", toast());
		periods.findViewById(R.id.layout_item).performClick(); // 第1期
		publish(a);
		assertEquals("专家团不能发布赔率低于1.5的推荐", toast());

		// The handicap market's first odds pass the group limit, so the pick is published.
		click(a, R.id.layout_rangfen);
		click(a, R.id.layout_peilv_1);
		publish(a);
		waitToast("发布成功");
		assertTrue(a.isFinishing());
		JingCaiInfo posted = quiz(70013, "篮球老王", 1);
		assertEquals("rangfen", posted.type);
		assertEquals(30, posted.shoufei_coin); // the period's price
		assertEquals(820, Store.I.userById(101).jifen); // no stake for a group pick
	}

	@Test
	public void theRulesLinkOpensTheRules() {
		logIn("篮球老王");
		Activity_ReleaseQuiz a = openRelease();
		// The rules link passes type jingcai_rule to Activity_JingCaiRule.
		click(a, R.id.layout_jingcai_rule);
		Intent rules = next(a);
		assertEquals(Activity_JingCaiRule.class.getName(), rules.getComponent().getClassName());
		assertEquals("jingcai_rule", rules.getStringExtra("type"));
	}
}
