/*
 * Tests Activity_RaceInfo_New_L on a fixed 360x800 dp screen. opened() starts each race screen
 * through a controller and records it, so closeRaces() can destroy every one after each test.
 * race() also waits for the header to fill. The helpers compare star icons by the resource they
 * were loaded from, read favourites from the backend and from the Application's list, and drive
 * pull-to-refresh with raw touch events. Other race test classes reuse them.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.jalvevik.dslanqiu.common.DSLQApplication;
import com.jalvevik.dslanqiu.common.Dialog_YongHuYinDao;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_Fav;
import com.jalvevik.dslanqiu.net.Request_MyFav_L;
import com.jalvevik.dslanqiu.net.Request_QueryAdData;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.refreshview.XRefreshView;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The race screen as Activity_Main's race rows open it (extras raceid, leagueName): the header, the live
 * auto-update, the matchup stats, team schedules, favourites, share, pull-to-refresh and the history tab.
 * Race 70010 (洛杉矶湖人 v 波士顿凯尔特人) is live in the stand-in's data, in its second quarter; 70008 is the two
 * teams' last game. The other race classes share the helpers here.
 */
@Config(qualifiers = "w360dp-h800dp")
public class Activity_RaceInfo_New_LTest extends ScreenTest {

	/**
	 * The live race used by most tests.
	 */
	static final int LIVE = 70010;

	/**
	 * Static and shared across tests, so closeAll must clear it after each one.
	 */
	private static final List<ActivityController<Activity_RaceInfo_New_L>> opened = new ArrayList<>();

	/** Opens the race screen with Main's extras and waits for the race to show. */
	static Activity_RaceInfo_New_L race(int id) {
		Activity_RaceInfo_New_L a = opened(id).get();
		// The host-team text is empty until the race loads, so polling on it marks the screen as
		// ready.
		idleUntil("race shown", () -> text(a, R.id.tv_hostteam).length() > 0);
		return a;
	}

	/** Starts the race screen with Main's extras; closeRaces() closes it after the test. */
	static ActivityController<Activity_RaceInfo_New_L> opened(int id) {
		Intent i = new Intent(ctx(), Activity_RaceInfo_New_L.class);
		i.putExtra("raceid", id);
		i.putExtra("leagueName", "美国职业篮球联赛");
		// setup runs create, start and resume together.
		ActivityController<Activity_RaceInfo_New_L> c = Robolectric.buildActivity(Activity_RaceInfo_New_L.class, i).setup();
		opened.add(c);
		return c;
	}

	/** Closes the race screens the test opened, so their 10 s refresh timers stop. */
	static void closeAll() {
		for (ActivityController<Activity_RaceInfo_New_L> c : opened) {
			c.destroy();
		}
		opened.clear();
	}

	@After
	public void closeRaces() {
		closeAll();
	}

	/** Logs a seed user in (password 123456) as Activity_Login does. */
	static UserInfo logIn(String user) {
		Request_UserLogin login = seedLogin(user);
		// Stores the logged-in user in shared preferences, as the login screen does.
		MarketUtils.SaveUserInfo_Login(sp(), login.userInfo);
		return login.userInfo;
	}

	static int imageRes(ImageView v) {
		// Returns the resource id the drawable was loaded from, so the star's state can be
		// compared with R.drawable ids.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** The favourites Activity_Main holds (it hands them to the Application for the other screens). */
	private static List<Integer> mainFavs() {
		List<Integer> ids = new ArrayList<>();
		// Null until Main has handed the list over, which gives an empty result.
		Vector<DiaryInfo_L> v = DSLQApplication.getInstance().get_diaryInfoVec_shoucang_l();
		if (v != null) {
			for (DiaryInfo_L d : v) {
				ids.add(d.id);
			}
		}
		return ids;
	}

	/** The races the signed-in user has faved, as the backend holds them. */
	private static List<Integer> favIds() {
		// Asks the backend directly with the saved token, so the result does not depend on any
		// screen.
		Request_MyFav_L r = new Request_MyFav_L(ctx(), sp().getString("token", ""), 1, 200);
		ok(r.DealProcess());
		List<Integer> ids = new ArrayList<>();
		for (DiaryInfo_L d : r.diaryInfoVec) {
			ids.add(d.id);
		}
		return ids;
	}

	static String component(Intent i) {
		return i.getComponent().getClassName();
	}

	@Test
	public void loadsTheRaceIntoTheHeader() {
		Activity_RaceInfo_New_L a = race(LIVE);
		assertEquals("美国职业篮球联赛", text(a, R.id.tv_title));
		assertEquals("洛杉矶湖人", text(a, R.id.tv_hostteam));
		assertEquals("波士顿凯尔特人", text(a, R.id.tv_guestteam));
		// The score must read as two numbers joined by " - ".
		assertTrue(text(a, R.id.tv_bifen), text(a, R.id.tv_bifen).matches("\\d+ - \\d+"));
		assertTrue(text(a, R.id.tv_chupan), text(a, R.id.tv_chupan).startsWith("初："));
		assertEquals(View.GONE, a.findViewById(R.id.layout_refresh_1).getVisibility());
	}

	@Test
	public void aDeletedRaceSaysSoAndCloses() {
		// An id missing from the data gives a toast and closes the screen; opened() is used
		// because the header never fills.
		Activity_RaceInfo_New_L a = opened(99999).get();
		waitToast("该比赛已被删除");
		assertTrue(a.isFinishing());
	}

	@Test
	public void aLiveRaceUpdatesItselfEveryTenSeconds() {
		Activity_RaceInfo_New_L a = race(LIVE);
		String clock = text(a, R.id.tv_shijian);
		assertTrue(clock, clock.matches("\\d\\d:\\d\\d"));
		idleUntil("the clock moves on", () -> !text(a, R.id.tv_shijian).equals(clock));
	}

	@Test
	public void theScoreTogglesTheMatchupStats() {
		Activity_RaceInfo_New_L a = race(LIVE);
		View stats = a.findViewById(R.id.layout_shuju_info);
		assertEquals(View.VISIBLE, stats.getVisibility());
		assertTrue(shown(stats), shown(stats).contains("两分"));
		click(a, R.id.tv_bifen);
		// A tap on the score hides the stats, and a tap on the clock shows them again.
		assertEquals(View.GONE, stats.getVisibility());
		click(a, R.id.tv_shijian);
		assertEquals(View.VISIBLE, stats.getVisibility());
	}

	@Test
	public void aTeamOpensItsSchedule() {
		Activity_RaceInfo_New_L a = race(LIVE);
		click(a, R.id.layout_guest);
		Intent i = next(a);
		assertEquals(Activity_RaceList_Team.class.getName(), component(i));
		assertEquals("波士顿凯尔特人", i.getStringExtra("teamName"));
		// 14 is the guest team's id, the same guest_id the head-to-head list receives below.
		assertEquals(14, i.getIntExtra("teamId", 0));
	}

	@Test
	public void theStarFavesTheRaceAndMainHearsOfIt() {
		signIn("13900000001", "看球的");
		// Main is opened first so it is alive to learn of the new favourite.
		Activity_Main main = open(Activity_Main.class, null);
		Activity_RaceInfo_New_L a = race(LIVE);
		ImageView star = (ImageView) a.findViewById(R.id.img_top_right);
		assertEquals(R.drawable.race_star_normal, imageRes(star));

		star.performClick();
		idleUntil("star on", () -> imageRes(star) == R.drawable.race_star_activity);
		assertTrue(favIds().contains(LIVE));
		// Polled, because Main learns of the change later than the star does.
		idleUntil("Main's favourites list the race", () -> mainFavs().contains(LIVE));
		assertEquals(View.GONE, main.findViewById(R.id.layout_nofav_l).getVisibility());

		star.performClick();
		idleUntil("star off", () -> imageRes(star) == R.drawable.race_star_normal);
		idleUntil("Main's favourites empty", () -> main.findViewById(R.id.layout_nofav_l).getVisibility() == View.VISIBLE);
		assertFalse(favIds().contains(LIVE));
	}

	@Test
	public void theStarAsksAGuestToLogIn() {
		Activity_RaceInfo_New_L a = race(LIVE);
		click(a, R.id.img_top_right);
		Intent i = next(a);
		assertEquals(Activity_Login.class.getName(), component(i));
		assertEquals("Activity_RaceInfo_New_L", i.getStringExtra("from"));
	}

	@Test
	public void shareReportsSuccess() {
		Activity_RaceInfo_New_L a = race(LIVE);
		click(a, R.id.img_top_right_1);
		waitToast("分享成功");
	}

	/** Drags the pull-to-refresh from y0 down to y1 in 20 px steps and lets go. */
	private static void pull(XRefreshView v, int y0, int y1) {
		long t = SystemClock.uptimeMillis();
		// Every event shares down time t; the MOVE events step 20 px, so 100 to 140 sends moves at
		// 120 and 140, then UP at 140.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
		for (int y = y0 + 20; y <= y1; y += 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, y1, 0));
	}

	@Test
	public void pullingDownReloadsTheRace() {
		signIn("13900000002", "拉一拉");
		Activity_RaceInfo_New_L a = race(LIVE);
		click(a, R.id.layout_lishi);
		ImageView star = (ImageView) a.findViewById(R.id.img_top_right);
		// the race was faved elsewhere (another phone of the same user)
		ok(new Request_Fav(ctx(), sp().getString("token", ""), LIVE).DealProcess());
		XRefreshView refresh = (XRefreshView) a.findViewById(R.id.layout_refresh);

		pull(refresh, 100, 140); // too short: springs back
		// Half a second of looper time lets the short pull spring back; the star still off proves
		// no reload ran.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(R.drawable.race_star_normal, imageRes(star));
		assertFalse(refresh.mPullRefreshing);

		// A 500 px pull is long enough to trigger the reload that picks up the favourite.
		pull(refresh, 100, 600);
		idleUntil("reloaded", () -> imageRes(star) == R.drawable.race_star_activity);
		idleUntil("refresh ends", () -> !refresh.mPullRefreshing);
	}

	/** The history tab, the matchup stats folded away (a tap on the score) to give the list room. */
	private static ExpandableListView history(Activity_RaceInfo_New_L a) {
		// The score tap comes first, as the toggle test shows it hides the stats.
		click(a, R.id.tv_bifen);
		click(a, R.id.layout_lishi);
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.listview_shuju_lishi);
		// More than two children means the group header and game rows are laid out.
		idleUntil("history rows", () -> list.getChildCount() > 2);
		return list;
	}

	@Test
	public void theHistoryTabListsPastGamesAndOpensOne() {
		Activity_RaceInfo_New_L a = race(LIVE);
		ExpandableListView list = history(a);
		String screen = shown(list);
		assertTrue(screen, screen.contains("交战历史") && screen.contains("洛杉矶湖人") && screen.contains("波士顿凯尔特人"));
		assertEquals(4, list.getExpandableListAdapter().getGroupCount()); // 交战, 主队, 客队, 联赛

		// Child 1 is the first game under the head-to-head group.
		list.performItemClick(list.getChildAt(1), 1, 0); // the head-to-head game
		Intent i = next(a);
		assertEquals(Activity_RaceInfo_New_L.class.getName(), component(i));
		assertEquals(70008, i.getIntExtra("raceid", 0));
		assertEquals("美国职业篮球联赛", i.getStringExtra("leagueName"));
	}

	@Test
	public void aHistoryGroupHeaderOpensTheHeadToHeadList() {
		Activity_RaceInfo_New_L a = race(LIVE);
		ExpandableListView list = history(a);
		// The header's layout view opens the full head-to-head list for the two teams.
		list.getChildAt(0).findViewById(R.id.layout).performClick();
		Intent i = next(a);
		assertEquals(Activity_RaceList_Team_Fight.class.getName(), component(i));
		assertEquals("洛杉矶湖人", i.getStringExtra("host_name"));
		assertEquals(14, i.getIntExtra("guest_id", 0));
	}

	@Test
	public void aHistoryGameCanBeFaved() {
		signIn("13900000003", "翻旧账");
		Activity_RaceInfo_New_L a = race(LIVE);
		ExpandableListView list = history(a);
		list.getChildAt(1).findViewById(R.id.layout_stat).performClick();
		// The row's star changes icon once the favourite is saved, and the backend then lists
		// 70008.
		idleUntil("row starred", () -> imageRes((ImageView) list.getChildAt(1).findViewById(R.id.img_stat)) == R.drawable.star_activity);
		assertTrue(favIds().contains(70008));
	}

	@Test
	public void aGuestFavingAHistoryGameIsAskedToLogIn() {
		Activity_RaceInfo_New_L a = race(LIVE);
		ExpandableListView list = history(a);
		list.getChildAt(1).findViewById(R.id.layout_stat).performClick();
		// A guest gets a login prompt dialog instead of a favourite.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(shown(d.getWindow().getDecorView()).contains("登录后才能添加关注的比赛"));
		d.findViewById(R.id.btn_ok).performClick();
		assertEquals(Activity_Login.class.getName(), component(next(a)));
	}

	@Test
	public void theHistoryAdOpensItsPage() {
		// Ad data is fetched with an empty token and handed to the Application before the race
		// opens.
		Request_QueryAdData ads = new Request_QueryAdData(ctx(), "");
		ok(ads.DealProcess());
		DSLQApplication.getInstance().set_advertHashMap(ads.advertHashMap); // as Activity_Main does on start
		Activity_RaceInfo_New_L a = race(LIVE);
		history(a);
		click(a, R.id.img_ad_fenxi);
		Intent i = next(a);
		assertEquals(Activity_DefaultWeb.class.getName(), component(i));
		assertEquals("历史数据", i.getStringExtra("title"));
		assertEquals("http://127.0.0.1:18089/page/history", i.getStringExtra("url"));
	}

	@Test
	public void theRaceGuideShowsOnce() {
		Activity_RaceInfo_New_L a = race(LIVE);
		// Called by hand to make the screen react as if it had gained window focus.
		a.onWindowFocusChanged(true);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof Dialog_YongHuYinDao && d.isShowing());
		View page = d.findViewById(R.id.layout_item);
		// The first tap moves to the second guide image, and the second closes the guide.
		page.performClick();
		assertTrue(d.findViewById(R.id.imageView_2).isShown());
		page.performClick();
		assertFalse(d.isShowing());
		assertTrue(sp().getBoolean("is_show_yindao_raceview_l", false));

		// Clearing Robolectric's dialog record means a null below proves no new guide was shown.
		ShadowDialog.reset();
		a.onWindowFocusChanged(true);
		assertEquals(null, ShadowDialog.getLatestDialog());
	}
}
