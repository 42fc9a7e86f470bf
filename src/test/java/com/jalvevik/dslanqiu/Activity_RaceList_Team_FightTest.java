/*
 * Opens the head-to-head list for two fixed team ids and names and waits for at least two rows. It
 * checks the title, both scores, what a row's race and league areas start, the fav flow for a
 * guest and a signed-in user, and the share button. Star icons are compared with drawn from the
 * team schedule test.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Head-to-head of two teams, as the race page's "交战历史" header starts it. */
public class Activity_RaceList_Team_FightTest extends ScreenTest {

	private static Activity_RaceList_Team_Fight fight() {
		Intent i = new Intent();
		i.putExtra("host_id", 11);
		i.putExtra("guest_id", 12);
		i.putExtra("host_name", "洛杉矶湖人");
		i.putExtra("guest_name", "金州勇士");
		return open(Activity_RaceList_Team_Fight.class, i);
	}

	private static RecyclerView races(Activity_RaceList_Team_Fight a) {
		RecyclerView list = (RecyclerView) a.findViewById(R.id.list_race);
		// Waits for at least two laid-out children, one for each meeting of the pair.
		idleUntil("races listed", () -> list.getAdapter() != null && list.getChildCount() >= 2);
		return list;
	}

	@Test
	public void bothMeetingsListedAndOneOpens() {
		Activity_RaceList_Team_Fight a = fight();
		assertEquals("洛杉矶湖人 V 金州勇士", text(a, R.id.tv_title));
		RecyclerView list = races(a);
		assertTrue(shown(list).contains("110"));// 70001: 110-103
		assertTrue(shown(list).contains("117"));// 70002: 117-109
		// The first row must open race 70002, not 70001, so this test depends on that row order.
		list.getChildAt(0).findViewById(R.id.layout_sub).performClick();
		Intent race = next(a);
		assertEquals(Activity_RaceInfo_New_L.class.getName(), race.getComponent().getClassName());
		assertEquals(70002, race.getIntExtra("raceid", 0));
		list.getChildAt(0).findViewById(R.id.layout_leagueName).performClick();
		assertEquals(136, next(a).getIntExtra("league_id", 0));
	}

	@Test
	public void favRaceNeedsLogin() {
		Activity_RaceList_Team_Fight guest = fight();
		races(guest).getChildAt(0).findViewById(R.id.layout_stat).performClick();
		assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录后才能添加关注的比赛"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals("Activity_RaceList_Team_Fight", next(guest).getStringExtra("from"));

		signIn("13800000031", "交战迷");
		Activity_RaceList_Team_Fight a = fight();
		races(a).getChildAt(0).findViewById(R.id.layout_stat).performClick();
		idleUntil("star on", () -> Activity_RaceList_TeamTest.drawn(star(a)) == R.drawable.star_activity);
		// fight() opens a new screen, so its star reflects the fav the backend stored, not the
		// view just tapped.
		assertEquals("the backend holds the fav", R.drawable.star_activity, Activity_RaceList_TeamTest.drawn(star(fight())));
	}

	@Test
	public void shareReportsSuccess() {
		Activity_RaceList_Team_Fight a = fight();
		races(a);
		// Sharing must report success by toast with no further step.
		click(a, R.id.img_top_right);
		waitToast("分享成功");
	}

	private static android.widget.ImageView star(Activity_RaceList_Team_Fight a) {
		return (android.widget.ImageView) races(a).getChildAt(0).findViewById(R.id.img_stat);
	}
}
