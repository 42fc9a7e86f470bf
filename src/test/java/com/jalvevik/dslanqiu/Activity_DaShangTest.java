/*
 * Tips 三分王 for a pick on race 70012. openTip starts the screen with the extras
 * Activity_JingCaiDetail sends and keeps the amount grid in the grid field for tip(). Without
 * coins the screen offers a top-up, which validates the amount and pays through PayTask. PayTask
 * stays unpaid until setPaid(true), so only the second test gets coins and completes the tip.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.model.JingCaiInfo;

import org.junit.Test;

import backend.Store;

/** 打赏: the tip amounts, a tip refused for want of coins with its top-up, and a tip after a paid top-up. */
public class Activity_DaShangTest extends WalletScreenTest {

	/**
	 * Set by openTip and used by tip(), so openTip must run first in each test.
	 */
	private GridView grid;

	/** Opens the tip screen for 三分王's pick on race 70012 as Activity_JingCaiDetail does. */
	private Activity_DaShang openTip() {
		JingCaiInfo pick = quiz(70012, "三分王", 0);
		Intent i = new Intent();
		i.putExtra("user_id", pick.user_id);
		i.putExtra("user_name", pick.username);
		i.putExtra("photo", pick.photo_url);
		i.putExtra("type", 1);
		i.putExtra("type_id", pick.id);
		Activity_DaShang a = open(Activity_DaShang.class, i);
		grid = (GridView) a.findViewById(R.id.gridview_dashang);
		idleUntil("tip amounts", () -> grid.getAdapter() != null);
		return a;
	}

	private void tip(int position) {
		// Builds a fresh row view for the position and clicks it; position 2 is the 5-coin amount.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.layout_item).performClick();
	}

	@Test
	public void showsTheAmountsAndRefusesATipWithoutCoins() {
		signIn("13900000501", "没钱的");
		Activity_DaShang a = openTip();
		assertEquals("打赏 三分王", text(a, R.id.tv_title));
		assertEquals(6, grid.getAdapter().getCount());
		// The grid offers six amounts, and the third shows 5.
		assertEquals("5", ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.tv_count)).getText().toString());

		tip(2);
		assertEquals("确定打赏 三分王 5球币?", message());
		confirm();
		idleUntil("top-up offered", () -> "球币不足，立即充值".equals(message()));
		confirm();
		buyCoins("");
		assertEquals("球币数量不能为空", toast());
		buyCoins("9");
		// The top-up checks the amount: empty is refused, and 9 is below the minimum of 10.
		assertEquals("最少购买10球币", toast());
		buyCoins("10");
		payWith(R.id.tv_alipay);
		// PayTask has not been set to paid in this test, so the payment fails and the coin balance
		// stays 0.
		waitToast("支付失败"); // the billing stand-in as it starts: unpaid
		assertEquals(0, Store.I.userByName("没钱的").coin, 0.001);
		assertFalse(a.isFinishing());
	}

	@Test
	public void tipsAfterAPaidTopUp() {
		signIn("13900000502", "打赏人");
		Activity_DaShang a = openTip();
		tip(2);
		confirm();
		idleUntil("top-up offered", () -> "球币不足，立即充值".equals(message()));
		confirm();
		PayTask.setPaid(true);
		buyCoins("10");
		payWith(R.id.tv_alipay);
		waitToast("支付成功");
		// After the paid top-up the local balance becomes 10, and the same 5-coin tip is tried
		// again.
		idleUntil("coins saved", () -> sp().getFloat("chongzhi_qiubi", 0) == 10f);

		tip(2);
		confirm();
		waitToast("打赏成功");
		assertTrue(a.isFinishing());
		// 10 − 5 leaves 5 coins both locally and in the backend, and the pick's author (user 102)
		// gains 5 coins of income.
		assertEquals(5f, sp().getFloat("chongzhi_qiubi", 0), 0.001);
		assertEquals(5, Store.I.userByName("打赏人").coin, 0.001);
		assertEquals(5, Store.I.userById(102).shouru_qiubi, 0.001);
	}

	@Test
	public void backClosesWithoutTipping() {
		signIn("13900000503", "不打赏");
		Activity_DaShang a = openTip();
		click(a, R.id.layout_top_left);
		assertTrue(a.isFinishing());
		// Closing with the back button sends nothing, so user 102's income is still 0.
		assertEquals(0, Store.I.userById(102).shouru_qiubi, 0.001);
	}
}
