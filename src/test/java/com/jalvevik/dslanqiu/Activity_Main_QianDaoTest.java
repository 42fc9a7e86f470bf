/*
 * Drives the "me" tab of the main screen through the points it pays. Each test signs in or logs in
 * a user and opens the tab with openMe. It then taps a control and checks both the saved
 * preferences and the user's record in Store. The check-in test taps twice to show that only the
 * first tap of a day changes jifen and qiandao_times. The other tests cover the bind-mobile prompt
 * a user without a mobile gets, and the points paid for a successful share of a quiz detail.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** The points of Activity_Main's "me" tab: the daily check-in, and the share task paid when a share succeeds. */
public class Activity_Main_QianDaoTest extends WalletScreenTest {

	private static Activity_Main openMe() {
		Activity_Main main = Activity_MainLiveTest.startMain(); // after the ad data, whose reply turns Main to the live tab
		click(main, R.id.layout_bottom_item4); // 我的
		return main;
	}

	@Test
	public void checksInOnceADay() {
		signIn("13900001401", "签到人");
		Activity_Main main = openMe();
		click(main, R.id.img_qiaodao);
		// The is_qiandao flag is awaited first because the points and the label are only
		// meaningful once the check-in reply has been stored. A new account goes from 0 to 10
		// jifen.
		idleUntil("checked in", () -> sp().getInt("is_qiandao", 0) == 1);
		assertEquals(10, sp().getInt("jifen", 0));
		assertEquals("10", text(main, R.id.tv_jifen_count));
		idleUntil("points popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(shown(pop.getContentView()), shown(pop.getContentView()).contains("[签到] 完成任务获取10积分"));

		click(main, R.id.img_qiaodao); // again the same day: nothing is sent
		// The predicate is true at once, so this only gives pending work a pass before Store is
		// read. jifen still 10 and qiandao_times still 1 show that the second tap changed nothing.
		idleUntil("a moment", () -> true);
		assertEquals(10, Store.I.userByName("签到人").jifen);
		assertEquals(1, Store.I.userByName("签到人").qiandao_times);
	}

	@Test
	public void checkingInNeedsABoundMobile() {
		logIn("小李飞刀"); // e-mail only in users.json
		Activity_Main main = openMe();
		click(main, R.id.img_qiaodao);
		assertEquals("请先绑定手机号码", message());
		confirm();
		Intent bind = next(main);
		assertEquals(Activity_BindPhone.class.getName(), bind.getComponent().getClassName());
		assertEquals(1, bind.getIntExtra("type", 0));
		// The e-mail-only user's 50 points stay as they were, because the refused check-in never
		// reaches Store.
		assertEquals(50, Store.I.userById(104).jifen);
	}

	@Test
	public void aShareEarnsTheShareTaskPoints() {
		signIn("13900001402", "分享人");
		openMe();
		Intent i = new Intent();
		i.putExtra("jingcai_id", quiz(70012, "三分王", 0).id);
		i.putExtra("from", "canturn");
		Activity_JingCaiDetail pick = open(Activity_JingCaiDetail.class, i);
		click(pick, R.id.img_top_right);
		waitToast("分享成功");
		// The Store value is read only after the saved jifen reaches 20, so both sides are
		// compared after the share reply.
		idleUntil("share points saved", () -> sp().getInt("jifen", 0) == 20);
		assertEquals(20, Store.I.userByName("分享人").jifen);
	}
}
