/*
 * Tests tab 5 of the main screen: the friends feed and the rankings boards. feed starts the main
 * screen on that tab and feedList waits for its rows, while the list, row, dialog and login
 * helpers come from the main live and me tests. The feed tests cover the guest and empty states, a
 * failed pull, opening posts and authors, the per-post menu, and buying a paid quiz shown in the
 * feed, which postPaidQuiz and tapQuizCard set up. The ranking tests cover the period menus chosen
 * through pick, following from a board, and the points earned by sharing.
 */
package com.jalvevik.dslanqiu;

import static com.jalvevik.dslanqiu.Activity_MainLiveTest.dialogWith;
import static com.jalvevik.dslanqiu.Activity_MainLiveTest.list;
import static com.jalvevik.dslanqiu.Activity_MainLiveTest.row;
import static com.jalvevik.dslanqiu.Activity_MainLiveTest.rowsText;
import static com.jalvevik.dslanqiu.Activity_MainLiveTest.startMain;
import static com.jalvevik.dslanqiu.Activity_MainLiveTest.started;
import static com.jalvevik.dslanqiu.Activity_MainMeTest.dialogHaving;
import static com.jalvevik.dslanqiu.Activity_MainMeTest.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalvevik.dslanqiu.common.Dialog_YongHuYinDao;
import com.jalvevik.dslanqiu.model.PanKouInfo_L;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_FaBuJingCai;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Activity_Main, tab 5: the friends feed (朋友圈) and the rankings (排行榜). */
public class Activity_MainFeedTest extends ScreenTest {

	static Activity_Main feed() {
		Activity_Main main = startMain();
		click(main, R.id.layout_bottom_item5);
		return main;
	}

	static RecyclerView feedList(Activity_Main main) {
		RecyclerView list = list(main, R.id.listview_woguanzhude);
		// Waits for at least two items before callers read any rows.
		idleUntil("feed listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
		return list;
	}

	@Test
	public void feedNeedsSignInThenListsTheFollowedPosts() {
		Activity_Main guest = feed();
		Dialog guide = null; // the first-use guide of the feed, the last one shown
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only showing guides count, and the loop keeps the last one found.
			if (d instanceof Dialog_YongHuYinDao && d.isShowing()) {
				guide = d;
			}
		}
		// Tapping the guide must record is_show_yindao_pyq in the prefs.
		guide.findViewById(R.id.layout_item).performClick();
		assertTrue(sp().getBoolean("is_show_yindao_pyq", false));
		assertEquals("未登录，请先登录", text(guest, R.id.tv_dongtai_msg));
		// As a guest, the button under the message opens login with from set to Activity_Main.
		click(guest, R.id.tv_dongtai_woguanzhude_login);
		assertEquals("Activity_Main", started(guest, Activity_Login.class).getStringExtra("from"));

		// A freshly signed-in user follows nobody, so the same button turns into 添加关注 and opens
		// the active-users list.
		signIn("13900000031", "新来的");
		Activity_Main alone = feed();
		idleUntil("empty feed", () -> text(alone, R.id.tv_dongtai_msg).equals("您还未关注任何人"));
		assertEquals("添加关注", text(alone, R.id.tv_dongtai_woguanzhude_login));
		click(alone, R.id.tv_dongtai_woguanzhude_login);
		started(alone, Activity_HuoYueYongHu.class);

		// 篮球老王 follows authors in the seed data, 三分王 (102) among them, so his feed has posts; 又黑了
		// must stay out of it.
		loginAs("篮球老王");
		String posts = rowsText(feedList(feed()));
		assertTrue(posts, posts.contains("三分雨来了") && posts.contains("季后赛前瞻") && posts.contains("今晚湖人让分盘看好"));
		assertFalse(posts, posts.contains("又黑了"));
	}

	@Test
	public void aFailedPullOfTheFeedLetsGoOfTheList() {
		UserInfo me = loginAs("篮球老王");
		Activity_Main main = feed();
		RecyclerView list = feedList(main);
		SwipeRefreshLayout pull = main.findViewById(R.id.swipe_refresh_widget_woguanzhude);
		// Dropping the token from the backend makes the next request fail as if the session had
		// ended.
		Store.I.tokens.remove(me.token); // the server refuses the session
		pull.setRefreshing(true);
		main.onRefresh(); // the feed pulled down
		waitToast("请先登录");
		// After the failure the spinner must stop.
		assertFalse(pull.isRefreshing());
		// An ACTION_DOWN given to the list's touch listener returns false, so the list is no
		// longer kept from taking touches.
		assertFalse(shadowOf(list).getOnTouchListener().onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
	}

	@Test
	public void feedItemOpensThePostAndItsAuthor() {
		loginAs("篮球老王");
		Activity_Main main = feed();
		RecyclerView list = feedList(main);
		// A plain post opens its detail, while 季后赛前瞻 is a topic and opens the topic detail
		// instead.
		row(list, "三分雨来了").findViewById(R.id.layout_item).performClick();
		assertTrue(started(main, Activity_DongTaiDetail.class).getIntExtra("dongtai_id", 0) > 0);
		row(list, "季后赛前瞻").findViewById(R.id.layout_item).performClick();
		assertTrue(started(main, Activity_ZhuanTi_Detail.class).getIntExtra("dongtai_id", 0) > 0);
		// Heads open by author kind: a home page for 三分王 (102), the official page for the topic's
		// author (142575), and for the viewer's own post the me tab in place of a new screen.
		row(list, "三分雨来了").findViewById(R.id.img_userhead).performClick();
		assertEquals(102, started(main, Activity_YongHuZhuYe.class).getIntExtra("userid", 0));
		row(list, "季后赛前瞻").findViewById(R.id.img_userhead).performClick();
		assertEquals(142575, started(main, Activity_ZhuanTi_GuanFang.class).getIntExtra("user_id", 0));
		row(list, "今晚湖人让分盘看好").findViewById(R.id.img_userhead).performClick();
		idleUntil("my own page: the me tab", () -> main.findViewById(R.id.layout_forth).getVisibility() == View.VISIBLE);
	}

	@Test
	public void feedItemMenuFollowsReportsBlocksAndDeletes() {
		UserInfo me = loginAs("篮球老王");
		Store.User wang = Store.I.userById(me.userid);
		Activity_Main main = feed();
		RecyclerView list = feedList(main);

		// Each action below starts by opening the row's menu again.
		row(list, "三分雨来了").findViewById(R.id.img_operation).performClick();
		dialogHaving(R.id.tv_quxiaoguanzhu).findViewById(R.id.tv_quxiaoguanzhu).performClick();
		// Unfollowing asks for confirmation; afterwards 102 is gone from 篮球老王's following list in
		// the store.
		dialogWith("确定不再关注此人？").findViewById(R.id.btn_ok).performClick();
		waitToast("取消关注成功");
		assertFalse(wang.following.contains(102));

		row(list, "三分雨来了").findViewById(R.id.img_operation).performClick();
		Dialog menu = dialogHaving(R.id.tv_guanzhu);
		// With the author no longer followed, the menu offers tv_guanzhu, and following again
		// needs no confirmation.
		assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_guanzhu).getVisibility());
		menu.findViewById(R.id.tv_guanzhu).performClick();
		// Polls for both the backend change and the toast, since the request finishes later.
		idleUntil("followed again", () -> wang.following.contains(102) && "关注成功".equals(toast()));

		row(list, "三分雨来了").findViewById(R.id.img_operation).performClick();
		dialogHaving(R.id.layout_sixin).findViewById(R.id.layout_sixin).performClick();
		// The private-message entry opens messaging with the author's id and name.
		Intent dm = started(main, Activity_Message.class);
		assertEquals(102, dm.getIntExtra("user_id", 0));
		assertEquals("三分王", dm.getStringExtra("user_name"));

		row(list, "三分雨来了").findViewById(R.id.img_operation).performClick();
		dialogHaving(R.id.layout_jubao).findViewById(R.id.layout_jubao).performClick();
		waitToast("举报成功");

		row(list, "三分雨来了").findViewById(R.id.img_operation).performClick();
		dialogHaving(R.id.layout_pingbi).findViewById(R.id.layout_pingbi).performClick();
		// Blocking needs confirmation, removes the row from the list and adds one entry to
		// hiddenPosts.
		dialogWith("确定屏蔽此条动态？").findViewById(R.id.btn_ok).performClick();
		waitToast("屏蔽成功");
		assertFalse(rowsText(list).contains("三分雨来了"));
		assertEquals(1, wang.hiddenPosts.size());

		// 本月复盘 is 篮球老王's own post: its menu hides follow and offers delete.
		row(list, "本月复盘").findViewById(R.id.img_operation).performClick();
		Dialog own = dialogHaving(R.id.tv_shanchu);
		assertEquals(View.GONE, own.findViewById(R.id.tv_guanzhu).getVisibility());
		own.findViewById(R.id.tv_shanchu).performClick();
		dialogWith("确定删除此动态？").findViewById(R.id.btn_ok).performClick();
		idleUntil("post deleted", () -> !rowsText(list).contains("本月复盘"));
		// A deleted post may remain in Store.I.posts with deleted set, so the check passes only
		// when no post with that text has deleted == 0.
		boolean gone = true;
		for (Store.Post p : Store.I.posts.values()) {
			if (p.text.contains("这个月大分走得很顺") && p.deleted == 0) {
				gone = false;
			}
		}
		assertTrue(gone);
	}

	/** The author posts a paid quiz (10 coins) on a race not started yet, synced to the feed, as the quiz screen does. */
	private static void postPaidQuiz(UserInfo author) {
		// This first request is sent with an empty line and zero odds, and its outcome is not
		// checked with ok; it only supplies panKouInfo_full.
		Request_FaBuJingCai probe = new Request_FaBuJingCai(ctx(), author.token, 70013, "rangfen", "", 0, "gt", 100, 1, 10, "热火主场必胜", 1, 0, 0);
		probe.DealProcess(); // answers the lines on offer now
		PanKouInfo_L lines = probe.panKouInfo_full;
		// The real post uses the home handicap line hrf and its odds hrfsp, keeping every other
		// argument of the first request.
		ok(new Request_FaBuJingCai(ctx(), author.token, 70013, "rangfen", lines.hrf, lines.hrfsp, "gt", 100, 1, 10, "热火主场必胜", 1, 0, 0).DealProcess());
	}

	private static void tapQuizCard(View row) {
		// The card's first child's first child is the view whose tap starts buying the quiz.
		ViewGroup card = row.findViewById(R.id.layout_zhuanfajingcai);
		((ViewGroup) card.getChildAt(0)).getChildAt(0).performClick();
	}

	@Test
	public void paidQuizInTheFeedIsBoughtThenOpened() {
		postPaidQuiz(loginAs("篮球老王"));

		loginAs("明灯哥"); // follows 篮球老王, has no coins
		Activity_Main poor = feed();
		tapQuizCard(row(feedList(poor), "收费：10球币"));
		// Confirming the 10-coin payment with no coins leads to the recharge prompt instead of the
		// quiz.
		dialogWith("您需要支付10球币").findViewById(R.id.btn_ok).performClick();
		dialogWith("球币不足，立即充值");

		UserInfo buyer = loginAs("三分王"); // follows 篮球老王, 40 coins
		Activity_Main main = feed();
		tapQuizCard(row(feedList(main), "收费：10球币"));
		dialogWith("您需要支付10球币").findViewById(R.id.btn_ok).performClick();
		Intent detail = started(main, Activity_JingCaiDetail.class);
		assertTrue(detail.getIntExtra("jingcai_id", 0) > 0);
		assertEquals("canturn", detail.getStringExtra("from"));
		// 40 coins less the 10 paid leaves 30, in the store and in the prefs copy alike.
		assertEquals(30.0, Store.I.userById(buyer.userid).chongzhi_qiubi, 0.001);
		assertEquals(30.0, sp().getFloat("chongzhi_qiubi", 0), 0.001);
	}

	@Test
	public void feedEntriesOpenActiveUsersPostingAndSearch() {
		loginAs("篮球老王");
		Activity_Main main = feed();
		click(main, R.id.layout_top_left);
		started(main, Activity_HuoYueYongHu.class);
		click(main, R.id.img_dongtai_add);
		started(main, Activity_FaBuDongTai.class);
		click(main, R.id.layout_top_right);
		// The feed's search opens Activity_Search with type 4.
		assertEquals(4, started(main, Activity_Search.class).getIntExtra("type", 0));
	}

	/**
	 * Clicks an entry in the most recent popup window, the period menu that tapping a board's
	 * title opens.
	 */
	private static void pick(int id) {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(id).performClick();
	}

	@Test
	public void rankingsByWeekMonthAndQuarter() {
		Activity_Main main = feed();
		// layout_top_mid_right switches from the feed to the rankings, which open on the weekly
		// expert board.
		click(main, R.id.layout_top_mid_right);
		RecyclerView experts = list(main, R.id.listview_zhuanjia);
		idleUntil("weekly experts", () -> experts.getAdapter() != null && experts.getAdapter().getItemCount() > 2);
		assertEquals("周专家榜", text(main, R.id.tv_zhuanjiabang));
		String week = rowsText(experts);
		assertTrue(week, week.contains("篮球老王"));

		click(main, R.id.layout_zhuanjiabang);
		pick(R.id.layout_quarter);
		// The quarterly board must change both the title and the rows, so a title swap over the
		// old rows would not pass.
		idleUntil("quarterly experts", () -> text(main, R.id.tv_zhuanjiabang).equals("季专家榜") && !rowsText(experts).equals(week));

		click(main, R.id.layout_mingdengbang);
		RecyclerView lamps = list(main, R.id.listview_mingdeng);
		idleUntil("weekly lamps", () -> lamps.getAdapter() != null && lamps.getAdapter().getItemCount() > 1);
		assertTrue(rowsText(lamps).contains("明灯哥"));
		// Tapping the lamp board's title opens its period menu.
		click(main, R.id.layout_mingdengbang);
		pick(R.id.layout_month);
		idleUntil("monthly lamps", () -> text(main, R.id.tv_mingdengbang).equals("月明灯榜"));

		click(main, R.id.layout_caifubang);
		RecyclerView rich = list(main, R.id.listview_caifu);
		idleUntil("wealth board", () -> rich.getAdapter() != null && rich.getAdapter().getItemCount() > 2);
		// Order is checked by first index: each earlier name must appear before the later one.
		String wealth = rowsText(rich);
		assertTrue(wealth, wealth.indexOf("篮球老王") < wealth.indexOf("三分王")
				&& wealth.indexOf("明灯哥") < wealth.indexOf("小李飞刀")); // 120 and 50 points, 0 and 15 coins
	}

	@Test
	public void followFromTheBoardNeedsSignIn() {
		Activity_Main guest = feed();
		click(guest, R.id.layout_top_mid_right);
		RecyclerView experts = list(guest, R.id.listview_zhuanjia);
		idleUntil("experts", () -> experts.getAdapter() != null && experts.getAdapter().getItemCount() > 2);
		// A guest's follow tap turns into a login prompt.
		row(experts, "三分王").findViewById(R.id.img_guanzhu).performClick();
		dialogWith("登录后才能添加关注").findViewById(R.id.btn_ok).performClick();
		assertEquals("Activity_Main", started(guest, Activity_Login.class).getStringExtra("from"));

		UserInfo me = signIn("13900000032", "关注用户");
		Activity_Main main = feed();
		click(main, R.id.layout_top_mid_right);
		RecyclerView list = list(main, R.id.listview_zhuanjia);
		idleUntil("experts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
		row(list, "三分王").findViewById(R.id.img_guanzhu).performClick();
		idleUntil("followed", () -> Store.I.userById(me.userid).following.contains(102) && "关注成功".equals(toast()));
		// The same icon toggles, so a second tap unfollows.
		row(list, "三分王").findViewById(R.id.img_guanzhu).performClick();
		waitToast("取消关注成功");
		assertFalse(Store.I.userById(me.userid).following.contains(102));
	}

	@Test
	public void shareTheRankingsEarnsTheSharePoints() {
		UserInfo me = loginAs("三分王");
		// Points are read before sharing, so the later wait needs only a rise, not a set amount.
		int before = Store.I.userById(me.userid).jifen;
		Activity_Main main = feed();
		click(main, R.id.layout_top_mid_right);
		click(main, R.id.layout_top_right);
		waitToast("分享成功");
		idleUntil("points for sharing", () -> Store.I.userById(me.userid).jifen > before);
		// The prefs copy of the points must catch up with the store's value.
		idleUntil("points saved", () -> sp().getInt("jifen", 0) == Store.I.userById(me.userid).jifen);
	}
}
