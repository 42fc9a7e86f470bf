/*
 * Tests the league home screen: its race schedule, subscribing to the league, the standings tab
 * and starring a race from the list. league opens a screen for a league id and name, races waits
 * until its race list has rows, and star reads which drawable the first row's star shows. Leagues
 * 136 and 28 have races in the seed data, while 51 has neither races nor teams. Each check of
 * backend state opens a fresh screen, so the value comes from the server and not from the first
 * screen's memory.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** League home: the schedule, subscribing, the standings, a race faved from the list. */
public class Activity_LeagueZhuYe_LTest extends ScreenTest {

	private static Activity_LeagueZhuYe_L league(int id, String name) {
		Intent i = new Intent();
		i.putExtra("league_name", name);
		i.putExtra("league_id", id);
		return open(Activity_LeagueZhuYe_L.class, i);
	}

	private static RecyclerView races(Activity_LeagueZhuYe_L a) {
		RecyclerView list = (RecyclerView) a.findViewById(R.id.list_race);
		// Waits until the adapter is set and more than two rows are laid out, so getChildAt(0)
		// returns a row for callers.
		idleUntil("races listed", () -> list.getAdapter() != null && list.getChildCount() > 2);
		return list;
	}

	@Test
	public void scheduleListsTheLeagueRacesAndOpensOne() {
		Activity_LeagueZhuYe_L a = league(136, "美国职业篮球联赛");
		RecyclerView list = races(a);
		String s = shown(list);
		assertTrue(s, s.contains("洛杉矶湖人") && s.contains("金州勇士") && s.contains("丹佛掘金"));
		// layout_sub on the first row opens that race, passing its raceid and the league's name as
		// leagueName.
		list.getChildAt(0).findViewById(R.id.layout_sub).performClick();
		Intent race = next(a);
		assertEquals(Activity_RaceInfo_New_L.class.getName(), race.getComponent().getClassName());
		assertTrue(race.getIntExtra("raceid", 0) > 70000);
		assertEquals("美国职业篮球联赛", race.getStringExtra("leagueName"));

		// a league with no races shows the empty note
		Activity_LeagueZhuYe_L empty = league(51, "国际篮联篮球世界杯");
		idleUntil("no races note", () -> empty.findViewById(R.id.layout_saicheng_msg).getVisibility() == View.VISIBLE);
	}

	@Test
	public void subscribeAsksFirstThenUnsubscribeAtOnce() {
		signIn("13800000011", "联赛迷");
		Activity_LeagueZhuYe_L a = league(136, "美国职业篮球联赛");
		races(a);
		click(a, R.id.img_top_right);
		// Subscribing first shows a confirm dialog; its OK button sends the request.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitToast("订阅成功");
		// The subscription is announced by an app-wide broadcast, searched for among every intent
		// the application has broadcast.
		assertTrue("Main is told", shadowOf(a.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.jalvevik.dslanqiu.dingyue_league".equals(i.getAction())));

		Activity_LeagueZhuYe_L again = league(136, "美国职业篮球联赛");
		races(again);
		// The new screen reads 1 from the backend; the second tap then unsubscribes with no
		// dialog, going straight to the toast.
		assertEquals("the backend holds the subscription", 1, again.is_league_subscribed);
		click(again, R.id.img_top_right);
		waitToast("取消订阅成功");
		Activity_LeagueZhuYe_L third = league(136, "美国职业篮球联赛");
		races(third);
		// A third screen reads 0, so the unsubscribe reached the backend too.
		assertEquals(0, third.is_league_subscribed);
	}

	@Test
	public void standingsShowATablePerGroup() {
		Activity_LeagueZhuYe_L a = league(136, "美国职业篮球联赛");
		races(a);
		// layout_jifenbang switches to the standings, which load after the tap; the wait ends once
		// a known team is shown.
		click(a, R.id.layout_jifenbang);
		ViewGroup tables = (ViewGroup) a.findViewById(R.id.layout_jifen_content);
		idleUntil("standings", () -> shown(tables).contains("波士顿凯尔特人"));
		assertEquals("东部, 西部", 2, tables.getChildCount());
		assertTrue(shown(tables.getChildAt(1)).contains("洛杉矶湖人"));

		// a league without teams has no table
		Activity_LeagueZhuYe_L cup = league(51, "国际篮联篮球世界杯");
		// Waiting for the no-races note first lets the league's load end before the standings tab
		// is opened.
		idleUntil("no races note", () -> cup.findViewById(R.id.layout_saicheng_msg).getVisibility() == View.VISIBLE);
		click(cup, R.id.layout_jifenbang);
		// With no teams the standings show layout_jifen_noinfo instead of a table.
		assertEquals(View.VISIBLE, cup.findViewById(R.id.layout_jifen_noinfo).getVisibility());
	}

	@Test
	public void favRaceNeedsLogin() {
		Activity_LeagueZhuYe_L guest = league(28, "中国男子篮球职业联赛");
		// A guest tapping the first row's star gets a login prompt instead of a fav.
		races(guest).getChildAt(0).findViewById(R.id.layout_stat).performClick();
		assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录后才能添加关注的比赛"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		// Confirming opens login with from set to this screen, one of the callers the login screen
		// reopens after a successful login.
		assertEquals("Activity_LeagueZhuYe_L", next(guest).getStringExtra("from"));

		signIn("13800000012", "收藏迷");
		Activity_LeagueZhuYe_L a = league(28, "中国男子篮球职业联赛");
		races(a).getChildAt(0).findViewById(R.id.layout_stat).performClick();
		// The star drawable changes only once the fav request returns, hence the poll.
		idleUntil("star on", () -> star(a) == R.drawable.star_activity);
		// A new screen for the same league shows the star too, so the fav is stored on the
		// backend.
		assertEquals("the backend holds the fav", R.drawable.star_activity, star(league(28, "中国男子篮球职业联赛")));
	}

	/** The star drawn on the first row. */
	private static int star(Activity_LeagueZhuYe_L a) {
		// races waits for the list first, so this also works on a screen whose rows are still
		// loading.
		ImageView img = (ImageView) races(a).getChildAt(0).findViewById(R.id.img_stat);
		// The drawable's shadow tells which resource it was made from, so the star can be compared
		// with R.drawable.star_activity.
		return shadowOf(img.getDrawable()).getCreatedFromResId();
	}
}
