/*
 * Drives the race screen's predictions tab through Robolectric against the in-process backend.
 * Each test signs in a new user, logs in an existing one or stays a guest, then opens the race
 * with helpers shared with Activity_RaceInfo_New_LTest. It clicks through to a sub-tab or button
 * and checks the next started Intent, a dialog's text or the backend Store. picks waits for a
 * sub-tab to load, and dialog checks the latest shown dialog. The @After hook closes the race
 * screens after each test so they do not remain for the next.
 */
package com.jalvevik.dslanqiu;

import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.component;
import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.logIn;
import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.opened;
import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.race;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * The race screen's predictions tab (竞猜: free picks' stats, paid picks, picks of people I follow), buying a paid
 * pick, publishing a prediction (Activity_ReleaseQuiz) and posting about the race (Activity_FaBuDongTai).
 * Race 70012 (金州勇士 v 密尔沃基雄鹿, upcoming) holds 篮球老王's paid 让分 pick (10 coins), 三分王's free 大小 pick
 * and 明灯哥's free 胜负 pick.
 */
@Config(qualifiers = "w360dp-h800dp")
public class Activity_RaceInfo_New_L_QuizTest extends ScreenTest {

	/**
	 * Runs after each test, through the shared race test's closeAll, so race screens opened by
	 * race or opened do not carry over into the next test's intents and dialogs.
	 */
	@After
	public void closeRaces() {
		Activity_RaceInfo_New_LTest.closeAll();
	}


	/**
	 * The race whose picks the class comment lists; 70013 is used where a race with no picks is
	 * needed.
	 */
	static final int UPCOMING = 70012;

	/** Opens the predictions tab on the given sub-tab and waits until it shows its rows or its empty text. */
	private static SwipeRecyclerView picks(Activity_RaceInfo_New_L a, int subTab, int listId, int rows) {
		// When layout_shuju_info is visible, tv_bifen is clicked before layout_jingcai. Only
		// non-free sub-tabs get a second click, because layout_jingcai alone lands on the free
		// one.
		if (a.findViewById(R.id.layout_shuju_info).getVisibility() == View.VISIBLE) {
			click(a, R.id.tv_bifen);
		}
		click(a, R.id.layout_jingcai);
		if (subTab != R.id.layout_jingcai_mianfei) {
			click(a, subTab);
		}
		SwipeRecyclerView list = (SwipeRecyclerView) a.findViewById(listId);
		// The adapter holds one more item than there are picks, so rows 2 waits for getItemCount()
		// of 3 and more than one child laid out. For rows 0 it waits on layout_jingcai_noinfo
		// instead of the adapter.
		idleUntil(rows + " picks", () -> rows == 0
				? a.findViewById(R.id.layout_jingcai_noinfo).getVisibility() == View.VISIBLE
				: list.getAdapter() != null && list.getAdapter().getItemCount() - 1 == rows && list.getChildCount() > 1);
		return list;
	}

	/**
	 * Takes the latest dialog Robolectric recorded and fails, printing its text, unless it is
	 * showing and its decor view's text contains the phrase. Callers press btn_ok on the returned
	 * dialog.
	 */
	private static Dialog dialog(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		String s = shown(d.getWindow().getDecorView());
		assertTrue(s, d.isShowing() && s.contains(text));
		return d;
	}

	@Test
	public void thePredictionsTabAsksAGuestToLogIn() {
		// No sign-in, so the tab shows layout_jingcai_userunlogin, and its login link starts
		// Activity_Login.
		Activity_RaceInfo_New_L a = race(UPCOMING);
		click(a, R.id.layout_jingcai);
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_jingcai_userunlogin).getVisibility());
		click(a, R.id.tv_jingcai_login);
		assertEquals(Activity_Login.class.getName(), component(next(a)));
	}

	@Test
	public void theFreePicksAreCountedByMarketAndOpenTheirPickers() {
		signIn("13900000031", "看竞猜的");
		Activity_RaceInfo_New_L a = race(UPCOMING);
		// Two rows for three picks: the paid pick is not on this sub-tab, and the free picks are
		// shown one row per market.
		SwipeRecyclerView list = picks(a, R.id.layout_jingcai_mianfei, R.id.listview_jingcai_mianfei, 2);
		String screen = shown(list);
		assertTrue(screen, screen.contains("全场总分") && screen.contains("全场胜负"));

		// The first row starts the stats screen with race_id, a raceinfo line that begins with the
		// league and both teams, and the serialized stats.
		list.getChildAt(0).findViewById(R.id.layout_item).performClick();
		Intent i = next(a);
		assertEquals(Activity_JingCaiTongJi.class.getName(), component(i));
		assertEquals(UPCOMING, i.getIntExtra("race_id", 0));
		assertTrue(i.getStringExtra("raceinfo"), i.getStringExtra("raceinfo").startsWith("NBA - 金州勇士 v 密尔沃基雄鹿 - "));
		assertNotNull(i.getSerializableExtra("jingcaiStatInfo"));
	}

	@Test
	public void aRaceWithoutPicksSaysSoOnEachSubTab() {
		signIn("13900000032", "空的");
		// Each sub-tab writes its own message into the shared tv_jingcai_msg. The paid and
		// followed messages are polled because the previous sub-tab's text stays until that
		// sub-tab has loaded.
		Activity_RaceInfo_New_L a = race(70013);
		picks(a, R.id.layout_jingcai_mianfei, R.id.listview_jingcai_mianfei, 0);
		assertEquals("无免费竞猜", text(a, R.id.tv_jingcai_msg));
		picks(a, R.id.layout_jingcai_shoufei, R.id.listview_jingcai, 0);
		idleUntil("paid empty", () -> text(a, R.id.tv_jingcai_msg).equals("无收费竞猜"));
		picks(a, R.id.layout_jingcai_guanzhu, R.id.listview_jingcai_guanzhu, 0);
		idleUntil("followed empty", () -> text(a, R.id.tv_jingcai_msg).equals("您和您关注的用户均未发布竞猜"));
	}

	@Test
	public void thePicksOfPeopleIFollowIncludeMine() {
		logIn("13800000003"); // 明灯哥 follows 篮球老王
		Activity_RaceInfo_New_L a = race(UPCOMING);
		// Two rows: the followed user's paid pick and the viewer's own free pick. The unfollowed
		// author's pick must be absent.
		SwipeRecyclerView list = picks(a, R.id.layout_jingcai_guanzhu, R.id.listview_jingcai_guanzhu, 2);
		String screen = shown(list);
		assertTrue(screen, screen.contains("篮球老王") && screen.contains("明灯哥") && !screen.contains("三分王"));
	}

	@Test
	public void buyingAPaidPickOpensIt() {
		UserInfo me = logIn("13800000002"); // 三分王 holds 40 coins
		Activity_RaceInfo_New_L a = race(UPCOMING);
		SwipeRecyclerView list = picks(a, R.id.layout_jingcai_shoufei, R.id.listview_jingcai, 1);
		assertTrue(shown(list), shown(list).contains("篮球老王"));
		list.getChildAt(0).findViewById(R.id.layout_item).performClick();
		// Confirming the 10-coin dialog buys the pick, so the Store balance goes from 40 to 30.
		// The detail screen starts with a positive jingcai_id and an empty from extra.
		dialog("您需要支付10球币").findViewById(R.id.btn_ok).performClick();
		Intent i = next(a);
		assertEquals(Activity_JingCaiDetail.class.getName(), component(i));
		assertTrue(i.getIntExtra("jingcai_id", 0) > 0);
		assertEquals("", i.getStringExtra("from"));
		assertEquals(30.0, Store.I.userById(me.userid).chongzhi_qiubi, 0.001);
	}

	@Test
	public void buyingAPaidPickIsRefusedWhenShortOfCoins() {
		// The new user is expected to lack the 10 coins, so confirming leads to a second dialog
		// offering a top-up instead of opening the pick.
		signIn("13900000033", "没钱的");
		Activity_RaceInfo_New_L a = race(UPCOMING);
		SwipeRecyclerView list = picks(a, R.id.layout_jingcai_shoufei, R.id.listview_jingcai, 1);
		list.getChildAt(0).findViewById(R.id.layout_item).performClick();
		dialog("您需要支付10球币").findViewById(R.id.btn_ok).performClick();
		idleUntil("top-up offered", () -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("球币不足，立即充值"));
	}

	@Test
	public void aPublishedPredictionShowsUnderPeopleIFollowOnReturn() {
		logIn("13800000003"); // 明灯哥: 120 points
		// opened returns the controller, so the test can stop the race screen while the publisher
		// runs and then restart and resume it as a return would.
		ActivityController<Activity_RaceInfo_New_L> c = opened(UPCOMING);
		Activity_RaceInfo_New_L a = c.get();
		// tv_caibisai is clicked only after the host team is shown, because its intent must carry
		// the loaded race as the model extra.
		idleUntil("race shown", () -> text(a, R.id.tv_hostteam).length() > 0);
		click(a, R.id.tv_caibisai);
		Intent i = next(a);
		assertEquals(Activity_ReleaseQuiz.class.getName(), component(i));
		RaceViewInfo_L model = (RaceViewInfo_L) i.getSerializableExtra("model");
		assertEquals(UPCOMING, model.id);
		c.pause().stop();

		Activity_ReleaseQuiz quiz = open(Activity_ReleaseQuiz.class, i);
		idleUntil("odds shown", () -> shown(quiz.getWindow().getDecorView()).contains("金州勇士"));
		// Chooses the first odds and stakes 100 of the user's 120 points.
		click(quiz, R.id.layout_peilv_1);
		((EditText) quiz.findViewById(R.id.et_benjin)).setText("100");
		click(quiz, R.id.tv_top_right_2);
		waitToast("发布成功");

		// On resume the screen must come back on the people-I-follow sub-tab without any click. It
		// then lists three rows, the two earlier picks plus the new one, with the viewer's first.
		c.restart().resume();
		SwipeRecyclerView list = (SwipeRecyclerView) a.findViewById(R.id.listview_jingcai_guanzhu);
		idleUntil("predictions tab, people I follow, mine on top", () -> list.getAdapter() != null
				&& list.getAdapter().getItemCount() - 1 == 3 && list.getChildCount() > 1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_jingcai_data).getVisibility());
		assertTrue(shown(list.getChildAt(0)), shown(list.getChildAt(0)).contains("明灯哥"));
	}

	@Test
	public void publishingWithoutABoundPhoneAsksToBindOne() {
		// This account has no bound phone, so tv_caibisai shows a bind dialog instead of starting
		// Activity_ReleaseQuiz.
		logIn("xiaoli@example.com");
		Activity_RaceInfo_New_L a = race(UPCOMING);
		click(a, R.id.tv_caibisai);
		dialog("发布竞猜需先绑定手机").findViewById(R.id.btn_ok).performClick();
		assertEquals(Activity_BindPhone.class.getName(), component(next(a)));
	}

	@Test
	public void postingAboutTheRaceOpensTheEditorWithIt() {
		signIn("13900000034", "发动态的");
		Activity_RaceInfo_New_L a = race(UPCOMING);
		// tv_fadongtai passes the race as the model extra; the editor is then opened with that
		// intent to check that it shows the host team.
		click(a, R.id.tv_fadongtai);
		Intent i = next(a);
		assertEquals(Activity_FaBuDongTai.class.getName(), component(i));
		assertEquals(UPCOMING, ((RaceViewInfo_L) i.getSerializableExtra("model")).id);
		Activity_FaBuDongTai post = open(Activity_FaBuDongTai.class, i);
		assertTrue(shown(post.getWindow().getDecorView()).contains("金州勇士"));
	}

	@Test
	public void postingAboutTheRaceAsksAGuestToLogIn() {
		// As a guest, the same button starts Activity_Login with from set to the race screen's
		// class name.
		Activity_RaceInfo_New_L a = race(UPCOMING);
		click(a, R.id.tv_fadongtai);
		Intent i = next(a);
		assertEquals(Activity_Login.class.getName(), component(i));
		assertEquals("Activity_RaceInfo_New_L", i.getStringExtra("from"));
	}
}
