/*
 * Robolectric tests drive Activity_Main through its live, upcoming, finished and favourite lists,
 * its schedule tab, the filter and settings screens, banners, ads, pushes and notification taps,
 * checking the Intents it starts and the text it binds. The static helpers share one
 * ActivityController in mainCtl. startMain builds and focuses the activity and waits for the live
 * list. cover pauses it, opens another screen and stops it, and back restarts and resumes it, so
 * cover and back only make sense after a startMain in the same test. rows binds every adapter
 * position into fresh holders so that text off screen can be searched, and rowsText, row and
 * shownBefore build on it.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.jalvevik.dslanqiu.common.ALiMessageReceiver;
import com.jalvevik.dslanqiu.common.Dialog_YongHuYinDao;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.SportsApi;
import backend.Store;

/** Activity_Main, tab 1 (live, upcoming, finished, favourites) and tab 2 (schedule). */
public class Activity_MainLiveTest extends ScreenTest {

	/**
	 * Controller of the Activity_Main that startMain created last; each startMain replaces it. It
	 * is static so that cover and back, which Activity_MainMeTest also imports, act on that same
	 * instance.
	 */
	private static ActivityController<Activity_Main> mainCtl;

	/** Activity_Main as Splash and Guide open it, on its live list. */
	static Activity_Main startMain() {
		return startMain(new Intent(ctx(), Activity_Main.class));
	}

	/** Activity_Main started with this Intent, its window focused. */
	static Activity_Main startMain(Intent intent) {
		// setup() runs create, start, resume and visible, and windowFocusChanged(true) then
		// reports window focus, so the activity is fully in front before the test taps anything.
		mainCtl = Robolectric.buildActivity(Activity_Main.class, intent).setup().windowFocusChanged(true);
		Activity_Main main = mainCtl.get();
		RecyclerView live = main.findViewById(R.id.list_race_zzjx_l);
		// More than one item is needed because rows stops before the last position, so with a
		// count of 1 there would be no row to search.
		idleUntil("live races listed", () -> live.getAdapter() != null && live.getAdapter().getItemCount() > 1);
		return main;
	}

	/** Opens the screen Activity_Main started, over Activity_Main (which pauses and stops). */
	static <T extends android.app.Activity> T cover(Class<T> cls, Intent started) {
		// Pausing before the new screen opens and stopping after it follows the lifecycle order of
		// a real activity being covered.
		mainCtl.pause();
		T screen = open(cls, started);
		mainCtl.stop();
		return screen;
	}

	/** The user is back on Activity_Main. */
	static void back() {
		// restart() runs onRestart and onStart, and resume() follows, so Activity_Main comes back
		// through the same callbacks as when a covering screen closes; this is what lets it pick
		// up results such as a changed filter or sort.
		mainCtl.restart().resume();
	}

	/** Every row of the list, bound as the list binds it (rows off screen too). */
	static List<View> rows(RecyclerView list) {
		List<View> rows = new ArrayList<>();
		// Unchecked cast so that createViewHolder and bindViewHolder accept the holder type.
		RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
		// The i + 1 < count bound leaves out the last position: with 5 items, positions 0 to 3 are
		// bound.
		for (int i = 0; i + 1 < a.getItemCount(); i++) {
			// Each position gets a new holder of its own view type instead of the list's attached
			// views, so rows off screen are bound too and one row's binding never overwrites
			// another's.
			RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
			a.bindViewHolder(h, i);
			rows.add(h.itemView);
		}
		return rows;
	}

	static String rowsText(RecyclerView list) {
		StringBuilder b = new StringBuilder();
		for (View r : rows(list)) {
			// The "----" line keeps rows apart in assertion messages, and shownBefore compares
			// indexOf positions in this joined text.
			b.append(shown(r)).append("----\n");
		}
		return b.toString();
	}

	/** The row showing text. */
	static View row(RecyclerView list, String text) {
		// The first row whose text contains text wins, so a text shared by several rows picks the
		// earliest.
		for (View r : rows(list)) {
			if (shown(r).contains(text)) {
				return r;
			}
		}
		throw new AssertionError("no row with " + text + " in\n" + rowsText(list));
	}

	static Intent started(Activity_Main main, Class<?> cls) {
		// next(main) gives the Intent main started, and the component class must match cls
		// exactly; the Intent is returned so the caller can check its extras.
		Intent i = next(main);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	static RecyclerView list(Activity_Main main, int id) {
		return main.findViewById(id);
	}

	@Test
	public void liveRacesByLeagueOpenTheirRaceAndLeague() {
		// Tapping a race row's body opens the race with raceid and leagueName, and tapping a
		// league header opens that league's page with league_id.
		Activity_Main main = startMain();
		RecyclerView live = list(main, R.id.list_race_zzjx_l);
		String all = rowsText(live);
		assertTrue(all, all.contains("中国男子篮球职业联赛") && all.contains("洛杉矶湖人") && all.contains("广东宏远"));

		View lakers = row(live, "洛杉矶湖人");
		lakers.findViewById(R.id.layout_sub).performClick();
		Intent race = started(main, Activity_RaceInfo_New_L.class);
		assertEquals(70010, race.getIntExtra("raceid", 0));
		assertEquals("美国职业篮球联赛", race.getStringExtra("leagueName"));

		row(live, "中国男子篮球职业联赛").findViewById(R.id.layout_leagueName).performClick();
		Intent league = started(main, Activity_LeagueZhuYe_L.class);
		assertEquals(28, league.getIntExtra("league_id", 0));
	}

	@Test
	public void quickFiltersNeedSignInThenShowOneLeague() {
		Activity_Main main = startMain();
		// Signed out, a quick filter opens Activity_Login with from set to "Activity_Main" instead
		// of filtering.
		click(main, R.id.layout_zzjx_nba);
		assertEquals("Activity_Main", started(main, Activity_Login.class).getStringExtra("from"));

		signIn("13900000011", "快筛用户");
		// A new Activity_Main is started after signIn instead of reusing the first one.
		main = startMain();
		RecyclerView live = list(main, R.id.list_race_zzjx_l);
		click(main, R.id.layout_zzjx_nba);
		String nba = rowsText(live);
		assertTrue(nba, nba.contains("洛杉矶湖人") && !nba.contains("广东宏远"));
		click(main, R.id.layout_zzjx_cba);
		String cba = rowsText(live);
		assertTrue(cba, cba.contains("广东宏远") && !cba.contains("洛杉矶湖人"));
		// With nothing followed, the favourites filter shows the empty message text and makes it
		// visible.
		click(main, R.id.layout_zzjx_guanzhu_l);
		assertEquals("未关注任何进行中的比赛", text(main, R.id.tv_zzjx_msg_l));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_zzjx_msg_l).getVisibility());
	}

	@Test
	public void starringARaceNeedsSignInThenListsItInFavourites() {
		Activity_Main main = startMain();
		RecyclerView live = list(main, R.id.list_race_zzjx_l);
		row(live, "洛杉矶湖人").findViewById(R.id.layout_stat).performClick();
		assertEquals("Activity_Main", started(main, Activity_Login.class).getStringExtra("from"));
		// The favourites tab sends a signed-out user to sign in as well.
		click(main, R.id.layout_top_mid_right_1);
		assertEquals("Activity_Main", started(main, Activity_Login.class).getStringExtra("from"));

		// The user record lets faved ask the backend directly whether each race is starred.
		Store.User me = Store.I.userById(signIn("13900000012", "收藏用户").userid);
		Activity_Main signedIn = startMain();
		click(signedIn, R.id.layout_top_mid_right_1);
		idleUntil("no favourites", () -> signedIn.findViewById(R.id.layout_nofav_l).getVisibility() == View.VISIBLE);

		click(signedIn, R.id.layout_top_mid_left);
		RecyclerView live2 = list(signedIn, R.id.list_race_zzjx_l);
		View lakers = row(live2, "洛杉矶湖人");
		// The lakers row is the one just bound, so its star button acts on the current data.
		lakers.findViewById(R.id.layout_stat).performClick();
		row(live2, "广东宏远").findViewById(R.id.layout_stat).performClick();
		// The wait checks the backend's is_faved for both races, not the icons, so it passes only
		// once both taps reached the server.
		idleUntil("both starred", () -> faved(me, 70010) && faved(me, 70027));
		// The row is bound again after starring, because the lakers view above still holds the
		// binding from before the tap.
		ImageView star = row(live2, "洛杉矶湖人").findViewById(R.id.img_stat);
		assertEquals(R.drawable.star_activity, shadowOf(star.getDrawable()).getCreatedFromResId());

		click(signedIn, R.id.layout_top_mid_right_1);
		RecyclerView fav = list(signedIn, R.id.list_shoucangjia_l);
		idleUntil("favourites listed", () -> fav.getAdapter() != null && fav.getAdapter().getItemCount() > 2);
		String favs = rowsText(fav);
		// Only starred races are listed: 皇家马德里 was never starred and must be absent.
		assertTrue(favs, favs.contains("洛杉矶湖人") && favs.contains("广东宏远") && !favs.contains("皇家马德里"));
	}

	@Test
	public void liveListRefreshesItselfEveryTenSeconds() {
		Activity_Main main = startMain();
		RecyclerView live = list(main, R.id.list_race_zzjx_l);
		String before = shown(row(live, "洛杉矶湖人"));
		// Up to 15 seconds of real time are allowed for the row's text to change.
		long end = System.currentTimeMillis() + 15000;
		String now = before;
		while (now.equals(before) && System.currentTimeMillis() < end) {
			// One idleUntil pass, whose condition holds at once, runs queued work; the real
			// one-second sleep then lets wall-clock time advance before the row is bound again.
			idleUntil("a second", () -> true);
			sleep(1000);
			now = shown(row(live, "洛杉矶湖人"));
		}
		// Fails if the row's text never changed within the 15 seconds.
		assertTrue("the running clock moved on: " + before + " / " + now, !now.equals(before));
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// The InterruptedException is wrapped as unchecked so that callers need no throws
			// clause.
			throw new RuntimeException(e);
		}
	}

	@Test
	public void upcomingAndFinishedRacesListed() {
		Activity_Main main = startMain();
		// layout_top_mid_mid switches to the upcoming list and layout_top_mid_right to the
		// finished list; each is waited on until it holds more than two items.
		click(main, R.id.layout_top_mid_mid);
		RecyclerView up = list(main, R.id.list_diary_jjks_l);
		idleUntil("upcoming listed", () -> up.getAdapter() != null && up.getAdapter().getItemCount() > 2);
		String upcoming = rowsText(up);
		assertTrue(upcoming, upcoming.contains("金州勇士") && upcoming.contains("上海久事") && !upcoming.contains("巴塞罗那"));

		click(main, R.id.layout_top_mid_right);
		RecyclerView done = list(main, R.id.list_diary_yjjs_l);
		idleUntil("finished listed", () -> done.getAdapter() != null && done.getAdapter().getItemCount() > 2);
		String finished = rowsText(done);
		// A finished race shows its final scores, 111 and 102.
		assertTrue(finished, finished.contains("波士顿凯尔特人") && finished.contains("111") && finished.contains("102"));
		// Scrolling to the last position makes the RecyclerView bind that item itself; rows never
		// binds it, so shown(done) on the attached views is used to find the closing text.
		done.scrollToPosition(done.getAdapter().getItemCount() - 1);
		idleUntil("end of the list", () -> shown(done).contains("更多比赛请查看比赛日程"));
	}

	/** Unticks the group showing text in a filter screen's grid and confirms. */
	static void untick(android.app.Activity filter, int gridId, String text) {
		// untick waits for more than one choice, taps the first cell whose text contains text,
		// then confirms with the screen's top-right button; when no cell matches it throws.
		GridView grid = filter.findViewById(gridId);
		idleUntil("filter choices", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
		ListAdapter a = grid.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			// getView with no convertView builds a fresh cell for each position, so its text is
			// that position's own.
			View v = a.getView(i, null, grid);
			if (shown(v).contains(text)) {
				grid.performItemClick(v, i, a.getItemId(i));
				click(filter, R.id.layout_top_right);
				return;
			}
		}
		throw new AssertionError("no choice " + text);
	}

	@Test
	public void filtersOpenWithTheCurrentChoiceAndApplyTheResult() {
		Activity_Main main = startMain();
		RecyclerView live = list(main, R.id.list_race_zzjx_l);
		click(main, R.id.layout_top_left);
		Intent f = started(main, Activity_RaceFilter_L.class);
		// The live tab opens the race filter with type 1 and filter_type 1.
		assertEquals(1, f.getIntExtra("type", 0));
		assertEquals(1, f.getIntExtra("filter_type", 0));
		untick(cover(Activity_RaceFilter_L.class, f), R.id.gridview_saishi, "NBA");
		back();
		// The filter result reaches the list only after back() resumes Activity_Main, so the wait
		// comes after it.
		idleUntil("NBA hidden", () -> !rowsText(live).contains("洛杉矶湖人"));
		assertTrue(rowsText(live).contains("广东宏远"));
		click(main, R.id.layout_top_left);
		// The next open carries the unticked group as filter_content "@NBA#", so the filter screen
		// opens with the current choice.
		assertEquals("@NBA#", started(main, Activity_RaceFilter_L.class).getStringExtra("filter_content"));

		click(main, R.id.layout_top_mid_mid);
		RecyclerView up = list(main, R.id.list_diary_jjks_l);
		idleUntil("upcoming listed", () -> up.getAdapter() != null && rowsText(up).contains("上海久事"));
		click(main, R.id.layout_top_left);
		// With the upcoming list shown, the same top-left button opens the schedule filter
		// instead, with type 2.
		Intent s = started(main, Activity_RaceFilter_SaiCheng_L.class);
		assertEquals(2, s.getIntExtra("type", 0));
		untick(cover(Activity_RaceFilter_SaiCheng_L.class, s), R.id.gridview_saishi, "CBA");
		back();
		idleUntil("CBA hidden", () -> !rowsText(up).contains("上海久事"));
		assertTrue(rowsText(up).contains("金州勇士"));
		click(main, R.id.layout_top_left);
		// For the schedule filter the unticked group comes back as a number, "@28#", not as a
		// name.
		assertEquals("@28#", started(main, Activity_RaceFilter_SaiCheng_L.class).getStringExtra("filter_content"));
	}

	/** Chooses 按联赛 in the settings that the live tab's top right opens, and comes back. */
	private static void sortByLeagueInTheSettings(Activity_Main main) {
		click(main, R.id.layout_top_right);
		// Clicks top right, checks that Activity_Setting was started, covers Activity_Main with it
		// and taps the league sort option.
		click(cover(Activity_Setting.class, started(main, Activity_Setting.class)), R.id.layout_sort_leagueName);
		back();
	}

	/** Whether the list's row showing first comes before the one showing second. */
	private static boolean shownBefore(RecyclerView list, String first, String second) {
		String t = rowsText(list);
		// indexOf gives -1 for absent text, so when first is missing and second is listed this
		// returns true; the callers use texts that are both listed.
		return t.indexOf(first) < t.indexOf(second);
	}

	@Test
	public void sortByLeagueFromTheSettings() {
		Activity_Main main = startMain();
		RecyclerView live = list(main, R.id.list_race_zzjx_l);
		// Before sorting, 辽宁本钢 is listed ahead of 洛杉矶湖人; after sorting by league the order flips.
		assertTrue(rowsText(live), shownBefore(live, "辽宁本钢", "洛杉矶湖人"));
		sortByLeagueInTheSettings(main);
		idleUntil("grouped by league", () -> shownBefore(live, "洛杉矶湖人", "辽宁本钢"));
	}

	@Test
	public void sortByLeagueRegroupsTheShownUpcomingList() {
		Activity_Main main = startMain();
		click(main, R.id.layout_top_mid_mid);
		RecyclerView up = list(main, R.id.list_diary_jjks_l);
		idleUntil("upcoming listed", () -> up.getAdapter() != null && up.getAdapter().getItemCount() > 2);
		// The upcoming list starts with 浙江稠州 ahead of 迈阿密热火, and sorting by league must reorder
		// the list that is already shown.
		assertTrue(rowsText(up), shownBefore(up, "浙江稠州", "迈阿密热火"));
		sortByLeagueInTheSettings(main);
		idleUntil("grouped by league", () -> shownBefore(up, "迈阿密热火", "浙江稠州"));
	}

	@Test
	public void scheduleByDayAndAnEmptyDayFromTheCalendar() {
		Activity_Main main = startMain();
		// layout_bottom_item2 opens the schedule tab, whose date strip marks today with 今日.
		click(main, R.id.layout_bottom_item2);
		RecyclerView day = list(main, R.id.list_schedule_l);
		idleUntil("today's races", () -> day.getAdapter() != null && day.getAdapter().getItemCount() > 2);
		assertTrue(shown(main.findViewById(R.id.layout_top_saicheng)).contains("今日"));

		ViewGroup strip = main.findViewById(R.id.layout_top_saicheng);
		strip.getChildAt(3).findViewById(R.id.layout_item).performClick(); // tomorrow
		idleUntil("tomorrow's races", () -> rowsText(day).contains("上海久事"));

		click(main, R.id.layout_top_right);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Target is ten days from now: from the 25th of a 31-day month that is the 4th of the next
		// month, so the calendar is first moved on with layout_right.
		Calendar target = Calendar.getInstance();
		target.add(Calendar.DAY_OF_YEAR, 10);
		if (target.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
			pop.getContentView().findViewById(R.id.layout_right).performClick();
		}
		GridView grid = pop.getContentView().findViewById(R.id.gridview);
		int d = target.get(Calendar.DAY_OF_MONTH), at = -1;
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// A day number can appear twice when the grid also shows days of the next or previous
			// month. For d up to 14 only the first match is kept (at < 0), and for d above 14 each
			// later match overwrites it: the 4th keeps the early cell, while the 28th keeps the
			// later one.
			if (shown(grid.getAdapter().getView(i, null, grid)).trim().equals(String.valueOf(d)) && (at < 0 || d > 14)) {
				at = i;
			}
		}
		// The grid item click is given no view, only the chosen position.
		grid.performItemClick(null, at, 0);
		idleUntil("no races that day", () -> main.findViewById(R.id.layout_schedule_noinfo).getVisibility() == View.VISIBLE);
	}

	@Test
	public void liveTabEntriesOpenSettingsAndTheSisterApp() {
		Activity_Main main = startMain();
		// The settings entry opens Activity_Setting, and the share entry opens Activity_DefaultWeb
		// with a fixed title and url.
		click(main, R.id.layout_top_right);
		started(main, Activity_Setting.class);
		click(main, R.id.layout_zzjx_share_l);
		Intent web = started(main, Activity_DefaultWeb.class);
		assertEquals("DS篮球", web.getStringExtra("title"));
		assertEquals("http://www.football-app.example/share", web.getStringExtra("url"));
	}

	@Test
	public void windowBannerPopsUpOnceAndOpensTheSchedule() {
		Activity_Main main = startMain();
		// Shortly after start the window banner appears; tapping its image hides it and shows
		// layout_second, where the schedule list loads.
		idleUntil("window banner", () -> main.findViewById(R.id.layout_pushwindow).getVisibility() == View.VISIBLE);
		click(main, R.id.img_push);
		assertEquals(View.GONE, main.findViewById(R.id.layout_pushwindow).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_second).getVisibility());
		RecyclerView day = list(main, R.id.list_schedule_l);
		idleUntil("schedule listed", () -> day.getAdapter() != null && day.getAdapter().getItemCount() > 1);

		// A second start of Activity_Main keeps the banner hidden.
		Activity_Main again = startMain();
		assertEquals(View.GONE, again.findViewById(R.id.layout_pushwindow).getVisibility());
	}

	private static View liveTopBanner(RecyclerView live) {
		for (View r : rows(live)) {
			// The top banner row is the one with a close button (img_ad_close), which separates it
			// from list ads.
			if (r.findViewById(R.id.img_ad_close) != null) {
				return r;
			}
		}
		// null means no such row, which lets tests assert that the banner is gone.
		return null;
	}

	@Test
	public void liveTopBannerOpensItsTargetOnce() {
		Activity_Main main = startMain();
		View banner = liveTopBanner(list(main, R.id.list_race_zzjx_l));
		banner.findViewById(R.id.layout_item).performClick(); // "renwu": the tasks, after signing in
		assertEquals("Activity_Main", started(main, Activity_Login.class).getStringExtra("from"));

		// A fresh start after the tap shows no top banner.
		assertNull(liveTopBanner(list(startMain(), R.id.list_race_zzjx_l)));
	}

	@Test
	public void liveTopBannerCloses() {
		Activity_Main main = startMain();
		RecyclerView live = list(main, R.id.list_race_zzjx_l);
		// Closing removes the banner row at once, while the race rows stay.
		liveTopBanner(live).findViewById(R.id.img_ad_close).performClick();
		assertNull(liveTopBanner(live));
		assertTrue(rowsText(live).contains("洛杉矶湖人"));
	}

	@Test
	public void listAdOpensItsPage() {
		Activity_Main main = startMain();
		for (View r : rows(list(main, R.id.list_race_zzjx_l))) {
			// A list ad has an img_ad but no close button; the first such row is tapped.
			if (r.findViewById(R.id.img_ad) != null && r.findViewById(R.id.img_ad_close) == null) {
				r.findViewById(R.id.img_ad).performClick();
				break;
			}
		}
		Intent web = started(main, Activity_DefaultWeb.class);
		assertEquals("直播专区", web.getStringExtra("title"));
		assertEquals("http://127.0.0.1:18089/page/live", web.getStringExtra("url"));
	}

	@Test
	public void outdatedAppIsOfferedTheNewVersion() {
		// The installed versionName is set to "0.9.0" through the package manager shadow before
		// startMain, so the start-up version check sees an older app.
		shadowOf(ctx().getPackageManager()).getInternalMutablePackageInfo(ctx().getPackageName()).versionName = "0.9.0";
		Activity_Main main = startMain();
		Dialog d = dialogWith("比赛直播数据更稳定");
		// The update dialog offers 退出 as its cancel choice, and OK starts the download.
		assertEquals("退出", ((TextView) d.findViewById(R.id.btn_cancel)).getText().toString());
		d.findViewById(R.id.btn_ok).performClick();
		assertEquals("下载中...", toast());
		// The download runs as a started service that carries the apk address in apkUrl.
		Intent download = shadowOf(main).getNextStartedService();
		assertEquals("http://127.0.0.1:18089/download/dslanqiu.apk", download.getStringExtra("apkUrl"));
	}

	/** The shown dialog with this text, waiting for it. */
	static Dialog dialogWith(String text) {
		// A one-element array, because the lambda can only capture effectively final locals.
		final Dialog[] got = new Dialog[1];
		idleUntil("dialog " + text, () -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				// Only dialogs still showing count, and their whole decor view text is searched;
				// the first match is taken.
				if (d.isShowing() && shown(d.getWindow().getDecorView()).contains(text)) {
					got[0] = d;
					return true;
				}
			}
			return false;
		});
		return got[0];
	}

	/** A push from the push service, as its SDK hands it to the app. */
	static void push(String json) {
		// The JSON goes in as the message content and onMessage is called directly, as the push
		// SDK would call it.
		CPushMessage m = new CPushMessage();
		m.setContent(json);
		new ALiMessageReceiver().onMessage(ctx(), m);
	}

	static String racePush(String type) {
		// The push names race 70012; time is the current epoch seconds plus 8 * 3600 = 28800.
		return "{\"push_type\":\"" + type + "\",\"race_id\":70012,\"league_name\":\"美国职业篮球联赛\",\"host_name\":\"金州勇士\","
				+ "\"guest_name\":\"密尔沃基雄鹿\",\"host_goal\":2,\"guest_goal\":0,\"is_goal\":1,\"text\":\"金州勇士 vs 密尔沃基雄鹿\","
				+ "\"time\":" + (System.currentTimeMillis() / 1000 + 8 * 3600) + "}";
	}

	@Test
	public void matchPushShowsABannerThatOpensTheRace() {
		Activity_Main main = startMain();
		push(racePush("goal")); // goals are already on the live list
		idleUntil("a moment", () -> true);
		// A goal push shows no banner on the live tab.
		assertEquals(View.GONE, main.findViewById(R.id.layout_push).getVisibility());

		push(racePush("race_begin"));
		// A race_begin push shows the push banner with 比赛即将开始 and the home team, and tapping it
		// opens race 70012.
		idleUntil("push banner", () -> main.findViewById(R.id.layout_push).getVisibility() == View.VISIBLE);
		String banner = shown(main.findViewById(R.id.layout_push));
		assertTrue(banner, banner.contains("比赛即将开始") && banner.contains("金州勇士"));
		click(main, R.id.layout_push);
		assertEquals(70012, started(main, Activity_RaceInfo_New_L.class).getIntExtra("raceid", 0));
	}

	@Test
	public void cornerPushOnAnotherTabSoundsAndShowsItsBanner() {
		Activity_Main main = startMain();
		// The push is sent while the third bottom tab is shown, to check that the banner still
		// appears off the live tab.
		click(main, R.id.layout_bottom_item3);
		// passed on in the app as ALiMessageReceiver passes on a match push
		ctx().sendBroadcast(new Intent("com.jalvevik.dslanqiu.pushmsg").setPackage(ctx().getPackageName()).putExtra("data", racePush("corner")));
		idleUntil("push banner", () -> main.findViewById(R.id.layout_push).getVisibility() == View.VISIBLE);
	}

	@Test
	public void backKeyGoesHomeAndANotificationTapOpensItsTarget() {
		Activity_Main main = startMain();
		// isInApp is true while Activity_Main is in front; the back key then starts the home
		// screen without finishing the activity and sets isInApp to false.
		assertTrue(sp().getBoolean("isInApp", false));
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent home = next(main);
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(main.isFinishing());
		assertFalse(sp().getBoolean("isInApp", true));

		push(racePush("race_begin"));
		// With the app in the background the push becomes exactly one system notification.
		List<Notification> shown = shadowOf((NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, shown.size());
		try {
			// Sending the notification's contentIntent stands for the user's tap;
			// PendingIntent.send throws a checked exception, which is wrapped.
			shown.get(0).contentIntent.send();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// The tap sets click_notification, and the app next starts Activity_Splash.
		idleUntil("tap delivered", () -> sp().getBoolean("click_notification", false));
		Intent toSplash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity_Splash splash = open(Activity_Splash.class, toSplash);
		// Splash passes on to Activity_Main, which opens the pushed race and then clears
		// click_notification.
		Activity_Main again = startMain(next(splash));
		Intent race = started(again, Activity_RaceInfo_New_L.class);
		assertEquals(70012, race.getIntExtra("raceid", 0));
		assertEquals("美国职业篮球联赛", race.getStringExtra("leagueName"));
		assertFalse(sp().getBoolean("click_notification", true));
	}

	@Test
	public void firstRunGuideShowsOnceAndSiteNoticesLightTheBell() {
		signIn("13900000013", "提醒用户");
		Activity_Main main = startMain();
		Dialog guide = null;
		// The loop keeps the last showing Dialog_YongHuYinDao in the shown-dialogs list.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof Dialog_YongHuYinDao && d.isShowing()) {
				guide = d;
			}
		}
		for (int page = 0; page < 3; page++) { // three pages, a tap each
			guide.findViewById(R.id.layout_item).performClick();
		}
		assertFalse(guide.isShowing());
		// Closing the guide records is_show_yindao_zzjx_l, which keeps it from showing again.
		assertTrue(sp().getBoolean("is_show_yindao_zzjx_l", false));

		click(main, R.id.layout_bottom_item4);
		long loaded = System.currentTimeMillis() + 2000; // the tab reloads the profile first
		idleUntil("profile reloaded", () -> System.currentTimeMillis() > loaded);
		// The unread count is taken as a baseline so the check expects exactly one more after the
		// site_notification push.
		int unread = sp().getInt("has_unread_site_notification", 0);
		push("{\"push_type\":\"site_notification\",\"text\":\"系统通知\",\"time\":" + (System.currentTimeMillis() / 1000 + 8 * 3600) + "}");
		idleUntil("badge counted", () -> sp().getInt("has_unread_site_notification", 0) == unread + 1);
		ImageView bell = main.findViewById(R.id.img_top_right);
		// The count lights the bell with notice_yes_normal and shows the img_notice_tishi dot.
		assertEquals(R.drawable.notice_yes_normal, shadowOf(bell.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, main.findViewById(R.id.img_notice_tishi).getVisibility());

		// Only dialogs shown after this index, that is by the next start, are checked for the
		// guide.
		int guides = ShadowDialog.getShownDialogs().size();
		startMain();
		for (Dialog d : ShadowDialog.getShownDialogs().subList(guides, ShadowDialog.getShownDialogs().size())) {
			assertFalse(d instanceof Dialog_YongHuYinDao);
		}
	}

	static boolean faved(Store.User u, int raceId) {
		try {
			// Asks the backend for the race as this user and tests is_faved == 1; any exception
			// becomes unchecked.
			return SportsApi.raceL(raceId, u).getInt("is_faved") == 1;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The stand-in's splash ad made a race ad (its data file has only one that links out), until the next reset. */
	private static void raceSplashAd() throws Exception {
		// Reflection reaches backend.SportsData: its private static sync() runs first, then the
		// static data JSONObject is read and its first banner is changed to open race 70010 of
		// 美国职业篮球联赛 inside the app.
		Class<?> data = Class.forName("backend.SportsData");
		Method sync = data.getDeclaredMethod("sync");
		sync.setAccessible(true);
		sync.invoke(null);
		Field f = data.getDeclaredField("data");
		f.setAccessible(true);
		((JSONObject) f.get(null)).getJSONArray("banners").getJSONObject(0).put("click_operation", "inside")
				.put("click_value", "bk_race").put("race_id", 70010).put("league_name", "美国职业篮球联赛");
	}

	@Test
	public void splashAdOfARaceOpensTheRace() throws Exception {
		raceSplashAd();
		open(Activity_Main.class, null); // fetches and stores the splash ad for the next start
		// The stored first_screen preference must be non-empty before Activity_Splash can show the
		// ad.
		idleUntil("splash ad stored", () -> !sp().getString("first_screen", "").equals(""));
		Activity_Splash splash = open(Activity_Splash.class, null);
		// Tapping the splash image passes the race on to Activity_Main, which opens it and clears
		// first_screen_user_click.
		click(splash, R.id.img_screen);
		Activity_Main main = startMain(next(splash));
		Intent race = started(main, Activity_RaceInfo_New_L.class);
		assertEquals(70010, race.getIntExtra("raceid", 0));
		assertEquals("美国职业篮球联赛", race.getStringExtra("leagueName"));
		assertFalse(sp().getBoolean("first_screen_user_click", true));
	}

	@Test
	public void aMessageNotificationTapOpensTheChat() {
		// The seed user's token sends the message, and the signed-in user's id from the
		// preferences is the receiver.
		String wang = Activity_MainMeTest.loginAs("篮球老王").token;
		signIn("13900000014", "私信用户");
		ok(new com.jalvevik.dslanqiu.net.Request_SendMessage(ctx(), wang, sp().getInt("user_id", 0), "今晚看球吗").DealProcess());
		// The newest private message in the store is the one just sent; its plid is used in the
		// push and in the chat check.
		Store.Pm pm = Store.I.pms.get(Store.I.pms.size() - 1);
		Activity_Main main = startMain();
		// Going home puts the app in the background so that the new_pm push becomes a
		// notification.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(next(main).hasCategory(Intent.CATEGORY_HOME)); // away
		push("{\"push_type\":\"new_pm\",\"plid\":" + pm.plid + ",\"from_user_id\":101,\"from_user\":\"篮球老王\","
				+ "\"text\":\"篮球老王：今晚看球吗\",\"time\":" + (System.currentTimeMillis() / 1000 + 8 * 3600) + "}");
		try {
			shadowOf((NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).contentIntent.send();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		idleUntil("tap delivered", () -> sp().getBoolean("click_notification", false));
		Activity_Splash splash = open(Activity_Splash.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The chat opens with the message's plid, the sender's id 101 and the sender's name.
		Intent chat = started(startMain(next(splash)), Activity_Message.class);
		assertEquals(pm.plid, chat.getIntExtra("plid", 0));
		assertEquals(101, chat.getIntExtra("user_id", 0));
		assertEquals("篮球老王", chat.getStringExtra("user_name"));
	}
}
