/*
 * Drives the race picker for a new feed post under Robolectric. One test reaches the picker from
 * the post editor after choosing a league, checks the league extras it receives, picks the first
 * race and waits for that race to appear on the post. One test opens a league that has no coming
 * races and expects the note. One test taps the favourite star first as a guest, which leads to
 * login, and then signed in, where the star stays on when a fresh picker reads it back. tongbu
 * builds the league extras the editor sends, and races waits for the list before rows are read by
 * index.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Choosing the race of a new feed post, from Activity_FaBuDongTai once a league is chosen. */
public class Activity_TongBu_RaceTest extends ScreenTest {

	private static RecyclerView races(Activity_TongBu_Race a) {
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview);
		// The wait needs an adapter and more than two laid-out children, because callers read row
		// 0 right after; a league returning fewer than three rows makes this wait fail.
		idleUntil("races listed", () -> list.getAdapter() != null && list.getChildCount() > 2);
		return list;
	}

	private static Activity_TongBu_Race tongbu(int leagueId, String name) {
		Intent i = new Intent();
		i.putExtra("league_id", leagueId);
		i.putExtra("league_name", name);
		return open(Activity_TongBu_Race.class, i);
	}

	@Test
	public void pickedRaceGoesToThePost() {
		Activity_FaBuDongTai post = open(Activity_FaBuDongTai.class, null);
		Activity_SearchLeagueTest.pick(Activity_SearchLeagueTest.fromPost(post), "NBA", "美国职业篮球联赛");
		idleUntil("league on the post", () -> post.findViewById(R.id.layout_tongbu_race).getVisibility() == View.VISIBLE);
		click(post, R.id.layout_tongbu_race);
		Intent i = next(post);
		// The editor must forward the picked league's id and name under the same keys that tongbu
		// fills by hand in the other tests.
		assertEquals(136, i.getIntExtra("league_id", 0));
		assertEquals("美国职业篮球联赛", i.getStringExtra("league_name"));

		Activity_TongBu_Race a = open(Activity_TongBu_Race.class, i);
		RecyclerView list = races(a);
		// The adapter holds one item beyond the races, so six items mean five races.
		assertEquals("the 5 coming races, none played", 5, list.getAdapter().getItemCount() - 1);
		assertTrue(shown(list).contains("未开始"));
		View row = list.getChildAt(0);
		// The expected label is built from the row's own host and guest names joined by "vs", so
		// the test holds whatever race the backend lists first.
		String picked = ((TextView) row.findViewById(R.id.tv_host_name)).getText() + "vs"
				+ ((TextView) row.findViewById(R.id.tv_guest_name)).getText();
		row.findViewById(R.id.layout_sub).performClick();
		// The pick closes the picker at once, but the post's label is updated later, hence the
		// wait that follows.
		assertTrue(a.isFinishing());
		idleUntil("race on the post", () -> text(post, R.id.tv_tongbu_race).equals(picked));
	}

	@Test
	public void leagueWithoutComingRaces() {
		Activity_TongBu_Race a = tongbu(51, "国际篮联篮球世界杯");
		idleUntil("no races note", () -> a.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
	}

	@Test
	public void favRaceNeedsLogin() {
		Activity_TongBu_Race guest = tongbu(28, "中国男子篮球职业联赛");
		// As a guest, tapping the star opens a login prompt instead of changing the favourite.
		races(guest).getChildAt(0).findViewById(R.id.layout_stat).performClick();
		assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录后才能添加关注的比赛"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		// OK on the prompt starts login with a from extra naming this screen.
		assertEquals("Activity_TongBu_Race", next(guest).getStringExtra("from"));

		signIn("13800000041", "同步迷");
		Activity_TongBu_Race a = tongbu(28, "中国男子篮球职业联赛");
		races(a).getChildAt(0).findViewById(R.id.layout_stat).performClick();
		idleUntil("star on", () -> Activity_RaceList_TeamTest.drawn(star(a)) == R.drawable.star_activity);
		// A fresh picker that loads from the backend still shows the star on, so the favourite was
		// stored and not only drawn locally.
		assertEquals("the backend holds the fav", R.drawable.star_activity,
				Activity_RaceList_TeamTest.drawn(star(tongbu(28, "中国男子篮球职业联赛"))));
	}

	private static android.widget.ImageView star(Activity_TongBu_Race a) {
		// Waits for the list through races, then takes the first row's star image.
		return (android.widget.ImageView) races(a).getChildAt(0).findViewById(R.id.img_stat);
	}
}
