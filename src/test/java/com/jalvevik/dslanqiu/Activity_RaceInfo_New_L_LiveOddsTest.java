/*
 * Robolectric tests for the race screen's live and odds tabs. They open a race through
 * Activity_RaceInfo_New_LTest, find quarter rows and trend pages by layout and shown text, and
 * check locks, purchase dialogs and started Intents. The live tab is read as alternating data and
 * chart rows, and a locked quarter is a data row whose layout_canview is gone. A purchase runs
 * through a confirmation dialog and then either a top-up offer or a success toast, with balances
 * read from backend.Store and shared preferences. One test sets PayTask's paid flag, and it is
 * reset after every test.
 */
package com.jalvevik.dslanqiu;

import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.LIVE;
import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.component;
import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.imageRes;
import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.race;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.chart.ChartView;
import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * The race screen's live tab (per-quarter charts and data rows, locked after the first quarter), buying the
 * race's data (refused when short of coins, then paid after a top-up) and the odds tab (三合一) with its trend
 * pager.
 */
@Config(qualifiers = "w360dp-h800dp")
public class Activity_RaceInfo_New_L_LiveOddsTest extends ScreenTest {

	@After
	public void closeRaces() {
		Activity_RaceInfo_New_LTest.closeAll();
	}


	@After
	public void unpaid() {
		// Without this reset, the flag set by one test would carry into the next and let it pay.
		PayTask.setPaid(false);
	}

	/** The rows of the live tab: item_zhibo_data rows and item_zhibo charts, newest quarter first. */
	private static ViewGroup live(Activity_RaceInfo_New_L a) {
		ViewGroup rows = (ViewGroup) a.findViewById(R.id.layout_zhibo_content);
		// Asserts that the live data layout is visible before returning its rows, so callers fail
		// early if the live tab is not showing.
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_zhibo_data).getVisibility());
		return rows;
	}

	/** The data row of a quarter on the live tab (the rows hold data, chart, data, chart... newest first). */
	private static View quarterRow(Activity_RaceInfo_New_L a, String label) {
		ViewGroup rows = live(a);
		// Steps by two so that only data rows are visited, skipping the chart that follows each
		// one.
		for (int i = 0; i < rows.getChildCount(); i += 2) {
			View row = rows.getChildAt(i);
			// A null label asks for the first locked row. An open row is matched by the start of
			// its shown text, such as 第一节. A locked row never matches a label, and an open row
			// never matches null.
			if (row.findViewById(R.id.layout_canview).getVisibility() == View.GONE) {
				if (label == null) {
					return row;
				}
			} else if (shown(row).startsWith(label)) {
				return row;
			}
		}
		throw new AssertionError("no row " + label + " in\n" + shown(rows));
	}

	private static Dialog dialog(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		// The null check comes first, so a missing dialog fails the assertion instead of throwing
		// on getWindow.
		assertTrue(d != null && d.isShowing());
		String s = shown(d.getWindow().getDecorView());
		assertTrue(s, s.contains(text));
		return d;
	}

	private static void tapBuyAndConfirm(Activity_RaceInfo_New_L a) {
		// The buy button sits in the first locked quarter row.
		quarterRow(a, null).findViewById(R.id.img_zhibo_buyrace).performClick();
		dialog("确定购买本场数据？").findViewById(R.id.btn_ok).performClick();
	}

	@Test
	public void theLiveTabChartsEachQuarterAndLocksTheLaterOnes() {
		Activity_RaceInfo_New_L a = race(LIVE); // in the second quarter
		ViewGroup rows = live(a);
		assertEquals(4, rows.getChildCount()); // Q2 data + chart, Q1 data + chart
		assertTrue(shown(rows.getChildAt(1)).contains("第二节 得分"));
		assertTrue(shown(rows.getChildAt(3)).contains("第一节 得分"));
		// The Q2 chart row holds exactly one chart view.
		assertTrue(((ViewGroup) rows.getChildAt(1).findViewById(R.id.layout_point_chart)).getChildCount() == 1);
		View q1 = quarterRow(a, "第一节");
		assertTrue(shown(q1), shown(q1).contains("初盘") && shown(q1).contains("滚球"));
		// live quarter line -2.5 at 3 points behind (guest minus host -3): -3 - (-2.5) still needed
		assertEquals("-0.5/-0.5", ((TextView) q1.findViewById(R.id.tv_gunqiu_daide_danjie)).getText().toString());
		View locked = quarterRow(a, null);
		assertTrue(shown(locked).contains("购买本场数据或开通VIP后查看"));
	}

	@Test
	public void aGuestBuyingRaceDataIsSentToLogIn() {
		Activity_RaceInfo_New_L a = race(LIVE);
		quarterRow(a, null).findViewById(R.id.img_zhibo_buyrace).performClick();
		assertEquals(Activity_Login.class.getName(), component(next(a)));
	}

	@Test
	public void buyingRaceDataIsRefusedWhenShortOfCoins() {
		// This new user has no coins, so confirming offers a top-up and the quarter stays locked.
		signIn("13900000011", "没钱的");
		Activity_RaceInfo_New_L a = race(LIVE);
		tapBuyAndConfirm(a);
		idleUntil("top-up offered", () -> ShadowDialog.getLatestDialog() != null
				&& shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("球币不足，立即充值"));
		assertTrue(shown(quarterRow(a, null)).contains("购买本场数据或开通VIP后查看"));
	}

	@Test
	public void buyingRaceDataAfterATopUpUnlocksTheQuartersAndTheTrends() {
		UserInfo me = signIn("13900000012", "充了钱的");
		// With paying switched on, the Alipay step below succeeds.
		PayTask.setPaid(true);
		Activity_RaceInfo_New_L a = race(LIVE);
		tapBuyAndConfirm(a);
		idleUntil("top-up offered", () -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("球币不足，立即充值"));
		// OK on the top-up offer opens the amount dialog. An amount of 5 is below the minimum of
		// 10 and is refused with a toast; 20 goes on to the payment choice.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		Dialog buy = ShadowDialog.getLatestDialog();
		EditText coins = (EditText) buy.findViewById(R.id.et_coin);
		coins.setText("5");
		buy.findViewById(R.id.btn_ok).performClick();
		assertEquals("最少购买10球币", toast());
		coins.setText("20");
		buy.findViewById(R.id.btn_ok).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_alipay).performClick();
		waitToast("支付成功");
		// The test waits for the new balance of 20 to reach shared preferences before it buys
		// again.
		idleUntil("balance saved", () -> sp().getFloat("chongzhi_qiubi", 0) == 20f);

		tapBuyAndConfirm(a);
		waitToast("购买成功");
		// The purchase costs 2 coins: 20 - 2 = 18 in the store.
		assertEquals(18.0, Store.I.userById(me.userid).chongzhi_qiubi, 0.001);
		// The race is unlocked once every data row's layout_canview is visible.
		idleUntil("all quarters open", () -> {
			ViewGroup rows = live(a);
			for (int i = 0; i < rows.getChildCount(); i += 2) {
				if (rows.getChildAt(i).findViewById(R.id.layout_canview).getVisibility() != View.VISIBLE) {
					return false;
				}
			}
			return true;
		});
		// The purchase also opens trend page 2.
		View page2 = trendPage(odds(a), 1);
		assertEquals(View.VISIBLE, page2.findViewById(R.id.layout_can).getVisibility());
		assertEquals(View.GONE, page2.findViewById(R.id.layout_can_not).getVisibility());
	}

	/** The odds tab, signed in, its list laid out (the matchup stats folded away). */
	private static ListView odds(Activity_RaceInfo_New_L a) {
		// tv_bifen toggles the stats, so it is tapped only when they are showing; a tap at any
		// other time would unfold them.
		if (a.findViewById(R.id.layout_shuju_info).getVisibility() == View.VISIBLE) {
			click(a, R.id.tv_bifen);
		}
		click(a, R.id.layout_sanheyi);
		ListView list = (ListView) a.findViewById(R.id.listview_sanheyi);
		// More than two children means the list has laid out rows past its first ones.
		idleUntil("odds rows", () -> list.getChildCount() > 2);
		return list;
	}

	/** A page of the trend pager in the odds list's first row. */
	private static View trendPage(ListView list, int page) {
		ViewPager pager = (ViewPager) list.getChildAt(0).findViewById(R.id.viewpager_pankouzoushi);
		pager.setCurrentItem(page);
		// Waits until the pager has created enough children for the page.
		idleUntil("page " + page, () -> pager.getChildCount() > page);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View v = pager.getChildAt(i);
			// The page is found by position rather than by child index: it is the child whose left
			// edge lies within 2 px of the pager's scroll offset.
			if (Math.abs(v.getLeft() - pager.getScrollX()) < 2) {
				return v;
			}
		}
		throw new AssertionError("page " + page + " not shown");
	}

	@Test
	public void theOddsTabAsksAGuestToLogIn() {
		Activity_RaceInfo_New_L a = race(LIVE);
		click(a, R.id.layout_sanheyi);
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_sanheyi_userunlogin).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.layout_sanheyi_userlogin).getVisibility());
		click(a, R.id.tv_sanheyi_login);
		assertEquals(Activity_Login.class.getName(), component(next(a)));
	}

	@Test
	public void theOddsTabListsTheMovesPerMarketAndPeriod() {
		signIn("13900000013", "看盘的");
		Activity_RaceInfo_New_L a = race(LIVE);
		ListView list = odds(a);
		// This row count is kept so it can be compared with the count after switching to
		// layout_sanheyi_daxiao.
		int handicapRows = list.getAdapter().getCount();
		assertTrue(handicapRows > 2);
		// Row 1 must show a time as two digits, a colon and two digits. The (?s) flag lets .*
		// cross line breaks in the shown text.
		assertTrue(shown(list.getChildAt(1)), shown(list.getChildAt(1)).matches("(?s).*\\d\\d:\\d\\d.*"));

		click(a, R.id.layout_sanheyi_daxiao);
		assertEquals(handicapRows, ((ListView) a.findViewById(R.id.listview_sanheyi)).getAdapter().getCount());
		ImageView banquan = (ImageView) a.findViewById(R.id.btn_sanheyi_banquan);
		// The period button cycles through three drawables and comes back to the first after three
		// taps.
		assertEquals(R.drawable.btn_banquan_quan_l, imageRes(banquan));
		banquan.performClick(); // 全 -> 半
		assertEquals(R.drawable.btn_banquan_ban_l, imageRes(banquan));
		banquan.performClick(); // 半 -> 节
		assertEquals(R.drawable.btn_banquan_dan_l, imageRes(banquan));
		banquan.performClick(); // 节 -> 全
		assertEquals(R.drawable.btn_banquan_quan_l, imageRes(banquan));
	}

	@Test
	public void theTrendPagerIsLockedPastTheFirstPageUntilBought() {
		signIn("13900000014", "看走势的");
		Activity_RaceInfo_New_L a = race(LIVE);
		ListView list = odds(a);
		View head = list.getChildAt(0);
		// The first row marks the free first page.
		assertEquals(View.VISIBLE, head.findViewById(R.id.tv_sanheyi_is_free).getVisibility());
		View first = trendPage(list, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.layout_can).getVisibility());
		// The open first page's chart holder has a ChartView as its first child.
		assertTrue(((ViewGroup) first.findViewById(R.id.layout_zoushi_chart)).getChildAt(0) instanceof ChartView);
		View second = trendPage(list, 1);
		assertEquals(View.VISIBLE, second.findViewById(R.id.layout_can_not).getVisibility());
		// Tapping buy on the locked page only opens the confirmation dialog, which the test does
		// not accept.
		second.findViewById(R.id.img_sanheyi_buyrace).performClick();
		dialog("确定购买本场曲线？");
	}

	@Test
	public void goingVipFromALockedQuarterOrTrendOpensTheVipScreen() {
		signIn("13900000015", "想开VIP的");
		Activity_RaceInfo_New_L a = race(LIVE);
		quarterRow(a, null).findViewById(R.id.img_zhibo_vip).performClick();
		Intent i = next(a);
		assertEquals(Activity_PayVIP.class.getName(), component(i));
		assertEquals("Activity_RaceInfo_New_L", i.getStringExtra("from"));
		// The odds helper folds the stats only if they are still showing, and the VIP button on
		// the locked page starts Activity_PayVIP just as the quarter's button does.
		trendPage(odds(a), 1).findViewById(R.id.img_sanheyi_vip).performClick();
		i = next(a);
		assertEquals(Activity_PayVIP.class.getName(), component(i));
		assertEquals("Activity_RaceInfo_New_L", i.getStringExtra("from"));
	}
}
