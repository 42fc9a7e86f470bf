/*
 * Opens a team's schedule with a fixed teamName and teamId, waits for the race list to lay out,
 * and checks what a row or the top-right button starts or changes. The subscribe and fav tests
 * open the screen again and check the icon there, so the change must have been stored in the
 * backend and not just drawn on the tapped view. drawn reads which drawable resource an ImageView
 * was set from, and the head-to-head test reuses it.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A team's schedule: its races, opening a race or its league, subscribing the team, faving a race. */
public class Activity_RaceList_TeamTest extends ScreenTest {

	/** As the race page's host/guest header starts it. */
	private static Activity_RaceList_Team team() {
		Intent i = new Intent();
		i.putExtra("teamName", "洛杉矶湖人");
		i.putExtra("teamId", 11);
		return open(Activity_RaceList_Team.class, i);
	}

	private static RecyclerView races(Activity_RaceList_Team a) {
		RecyclerView list = (RecyclerView) a.findViewById(R.id.list_race);
		// getChildCount counts only laid-out views, so this waits for the rows to be drawn, not
		// just for the adapter to be set.
		idleUntil("races listed", () -> list.getAdapter() != null && list.getChildCount() > 2);
		return list;
	}

	@Test
	public void teamRacesOpenARaceAndTheLeague() {
		Activity_RaceList_Team a = team();
		RecyclerView list = races(a);
		String s = shown(list);
		assertTrue(s, s.contains("美国职业篮球联赛") && s.contains("波士顿凯尔特人") && s.contains("丹佛掘金"));
		list.getChildAt(0).findViewById(R.id.layout_sub).performClick();
		Intent race = next(a);
		assertEquals(Activity_RaceInfo_New_L.class.getName(), race.getComponent().getClassName());
		// Any fixture race id above 70000 is accepted, because the test does not depend on which
		// race comes first.
		assertTrue(race.getIntExtra("raceid", 0) > 70000);
		list.getChildAt(0).findViewById(R.id.layout_leagueName).performClick();
		Intent league = next(a);
		assertEquals(Activity_LeagueZhuYe_L.class.getName(), league.getComponent().getClassName());
		assertEquals(136, league.getIntExtra("league_id", 0));
		assertEquals("美国职业篮球联赛", league.getStringExtra("league_name"));
	}

	@Test
	public void subscribeAsksFirstThenUnsubscribeAtOnce() {
		signIn("13800000021", "湖人迷");
		Activity_RaceList_Team a = team();
		races(a);
		// Subscribing asks for confirmation in a dialog; unsubscribing further down toasts at once
		// with no dialog.
		click(a, R.id.img_top_right);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitToast("订阅成功");

		// A second instance reads the subscription from the backend, so the yes icon proves it was
		// stored.
		Activity_RaceList_Team again = team();
		races(again);
		assertEquals("the backend holds it", R.drawable.btn_dingyue_team_yes, drawn((ImageView) again.findViewById(R.id.img_top_right)));
		click(again, R.id.img_top_right);
		waitToast("取消订阅成功");
		assertEquals(R.drawable.btn_dingyue_team_no, drawn((ImageView) again.findViewById(R.id.img_top_right)));
	}

	@Test
	public void favRaceNeedsLogin() {
		// A guest's tap on the star shows a login prompt; confirming it starts login with from set
		// to this screen's class name.
		Activity_RaceList_Team guest = team();
		races(guest).getChildAt(0).findViewById(R.id.layout_stat).performClick();
		assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录后才能添加关注的比赛"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals("Activity_RaceList_Team", next(guest).getStringExtra("from"));

		signIn("13800000022", "收藏迷");
		Activity_RaceList_Team a = team();
		races(a).getChildAt(0).findViewById(R.id.layout_stat).performClick();
		idleUntil("star on", () -> star(a) == R.drawable.star_activity);
		// star(team()) opens yet another screen, so the fav is read back from the backend.
		assertEquals("the backend holds the fav", R.drawable.star_activity, star(team()));
	}

	private static int star(Activity_RaceList_Team a) {
		return drawn((ImageView) races(a).getChildAt(0).findViewById(R.id.img_stat));
	}

	/**
	 * getCreatedFromResId is Robolectric's record of the resource a drawable came from, which lets
	 * icons be compared by R.drawable id.
	 */
	static int drawn(ImageView img) {
		return shadowOf(img.getDrawable()).getCreatedFromResId();
	}
}
