/*
 * Opens Activity_Task for a signed-in user and checks the task list, the coin-to-points exchange,
 * the VIP day bought with points, the video task and the mall button. openTasks stores the list in
 * a field once its adapter is set, and status then builds each row from that adapter to find a row
 * by title, so openTasks must run before status. topUp, message and confirm come from
 * WalletScreenTest; the VIP test runs the exchange first so that points exist before the claim,
 * and each test checks preferences and the backend Store afterwards.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** 我的任务: the task list, coins to points, a VIP day for points, the video task, the mall. */
public class Activity_TaskTest extends WalletScreenTest {

	private ListView list;

	/**
	 * Overwrites list, so after a second Activity_Task is opened the helpers read the newer
	 * screen's list.
	 */
	private Activity_Task openTasks() {
		Activity_Task a = open(Activity_Task.class, null);
		list = (ListView) a.findViewById(R.id.listview_task);
		idleUntil("tasks listed", () -> list.getAdapter() != null);
		return a;
	}

	/** The status button of the task row with this title. */
	private View status(String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// The title must match exactly, and a missing title throws AssertionError instead of
			// returning null.
			if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
				return row.findViewById(R.id.tv_status);
			}
		}
		throw new AssertionError("no task " + title);
	}

	@Test
	public void listsTheTasksAndTheVipOffer() {
		signIn("13900000801", "做任务");
		// Seeds a non-zero count so the test can see that opening the list resets it to 0.
		sp().edit().putInt("has_undo_task", 3).commit();
		Activity_Task a = openTasks();
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("未完成", ((TextView) status("每日签到")).getText().toString());
		// Position 7, the last of the eight rows, shows the exchange rate.
		View exchange = list.getAdapter().getView(7, null, list);
		assertEquals("+1000积分/10球币", ((TextView) exchange.findViewById(R.id.tv_jifen)).getText().toString());
		assertEquals("消耗1000积分领取1天VIP会员服务，每24小时领取一次", text(a, R.id.tv_jiangli_content));
		assertEquals(0, sp().getInt("has_undo_task", -1));
	}

	@Test
	public void swapsCoinsForPointsOnlyWithCoins() {
		signIn("13900000802", "换积分");
		Activity_Task a = openTasks();
		status("球币兑换积分").performClick();
		assertEquals("球币不足,请购买球币", toast());

		// After a top-up of 10 coins, the same tap asks for confirmation instead of refusing.
		topUp(a, 10);
		status("球币兑换积分").performClick();
		assertEquals("确定使用10球币兑换1000积分？", message());
		confirm();
		waitToast("兑换成功");
		assertEquals(1000, sp().getInt("jifen", 0));
		// 10 coins become 1000 points, which leaves the phone's coin balance at 0 and the server's
		// points at 1000.
		assertEquals(0f, sp().getFloat("chongzhi_qiubi", -1), 0.001);
		assertEquals(1000, Store.I.userByName("换积分").jifen);
	}

	@Test
	public void aVipDayForAThousandPoints() {
		signIn("13900000803", "领VIP");
		Activity_Task poor = openTasks();
		assertEquals("领取VIP", text(poor, R.id.tv_jiangli_status)); // never claimed
		click(poor, R.id.layout_status); // no points yet: nothing to claim
		// Counts showing dialogs that have a message view, which is the kind confirm answers; a
		// count of 0 means no confirmation was asked.
		assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_message) != null).count());

		topUp(poor, 10);
		status("球币兑换积分").performClick();
		confirm();
		waitToast("兑换成功");
		// A fresh task screen is opened after the exchange, and the VIP claim is made there.
		Activity_Task a = openTasks();
		assertEquals("领取VIP", text(a, R.id.tv_jiangli_status));
		click(a, R.id.layout_status);
		assertEquals("确定领取1天VIP？领取后立即生效", message());
		confirm();
		waitToast("领取VIP成功");
		assertEquals("已领取", text(a, R.id.tv_jiangli_status));
		assertEquals(1, sp().getInt("is_vip", 0));
		assertEquals(1, Store.I.userByName("领VIP").is_vip);
		// The 1000 points pay for the VIP day, so the server balance is back to 0.
		assertEquals(0, Store.I.userByName("领VIP").jifen);
	}

	@Test
	public void watchingTheVideoEarnsPoints() {
		signIn("13900000804", "看视频");
		openTasks();
		View video = status("看视频");
		assertEquals("观看", ((TextView) video).getText().toString()); // the phone is not on Wi-Fi
		video.performClick();
		assertEquals("您现在不是WIFI网络，看视频将会消耗较多流量，确定继续?", message());
		confirm();
		// After the confirmation the status turns to 播放 once the ad is ready; tapping it then
		// plays the ad and credits 10 points.
		idleUntil("the ad is ready", () -> ((TextView) status("看视频")).getText().toString().equals("播放"));
		status("看视频").performClick();
		waitToast("增加 10 积分");
		assertEquals(10, Store.I.userByName("看视频").jifen);
	}

	@Test
	public void theMallButtonOpensTheMall() {
		signIn("13900000805", "逛商城");
		Activity_Task a = openTasks();
		click(a, R.id.img_mall);
		assertEquals(Activity_Mall.class.getName(), next(a).getComponent().getClassName());
	}
}
