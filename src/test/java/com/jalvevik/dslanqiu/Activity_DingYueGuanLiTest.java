/*
 * Covers the subscription manager's three tabs: teams, leagues, and the races of both.
 * subscribed() signs up a user and subscribes through the app's own requests before the screen
 * opens. listed() waits until every expected name is on a tab's list. Tests toggle a subscription
 * and check the icon and the backend, open a team, league or race from its row, and check each
 * tab's message when there is nothing to show.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.jalvevik.dslanqiu.net.Request_League_Subscribe;
import com.jalvevik.dslanqiu.net.Request_Team_Subscribe;

import org.junit.Test;

/** My subscriptions (Main's subscription tabs open it, signed in): teams, leagues, their races. */
public class Activity_DingYueGuanLiTest extends ScreenTest {

	/** Signs in and subscribes through the app's requests. */
	private static void subscribed(String mobile, int[] teams, int[] leagues) {
		// mobile.substring(9) keeps the last two digits, so "13800000051" gives the user name
		// 订阅迷51.
		signIn(mobile, "订阅迷" + mobile.substring(9));
		String token = sp().getString("token", "");
		for (int t : teams) {
			// The requests run synchronously on the test thread, and ok() fails the test if the
			// backend refuses one.
			ok(new Request_Team_Subscribe(ctx(), token, t).DealProcess());
		}
		for (int l : leagues) {
			ok(new Request_League_Subscribe(ctx(), token, l).DealProcess());
		}
	}

	private static RecyclerView listed(Activity_DingYueGuanLi a, int id, String... names) {
		RecyclerView list = (RecyclerView) a.findViewById(id);
		// Polls until every name is present, because the rows arrive from asynchronous loads.
		idleUntil("rows", () -> {
			String s = Activity_RaceFilter_LTest.rows(list);
			for (String n : names) {
				if (!s.contains(n)) {
					return false;
				}
			}
			return true;
		});
		return list;
	}

	@Test
	public void teamsTabTogglesAndOpens() {
		subscribed("13800000051", new int[] {11, 21}, new int[0]);
		Activity_DingYueGuanLi a = open(Activity_DingYueGuanLi.class, null);
		RecyclerView list = listed(a, R.id.listview_dingyue_team_l, "洛杉矶湖人", "广东宏远");
		ImageView sub = (ImageView) list.getChildAt(0).findViewById(R.id.img_dingyue);
		sub.performClick();
		idleUntil("unsubscribed icon", () -> Activity_RaceList_TeamTest.drawn(sub) == R.drawable.btn_dingyue_no_1);
		// A second, fresh screen shows only team 21, which proves the click removed team 11
		// (洛杉矶湖人) in the backend and not just its icon.
		String again = Activity_RaceFilter_LTest.rows(listed(open(Activity_DingYueGuanLi.class, null), R.id.listview_dingyue_team_l, "广东宏远"));
		assertFalse("the backend dropped it", again.contains("洛杉矶湖人"));

		list.getChildAt(1).findViewById(R.id.layout_item).performClick();
		Intent team = next(a);
		assertEquals(Activity_RaceList_Team.class.getName(), team.getComponent().getClassName());
		// The second row is team 21 (广东宏远), and its id is passed as "teamId".
		assertEquals(21, team.getIntExtra("teamId", 0));
		click(a, R.id.layout_top_right);
		Intent add = next(a);
		assertEquals(Activity_Search.class.getName(), add.getComponent().getClassName());
		// The add button opens search with type 2 on the teams tab; on the leagues tab it passes
		// 1.
		assertEquals(2, add.getIntExtra("type", 0));
	}

	@Test
	public void leaguesTabTogglesAndOpens() {
		subscribed("13800000052", new int[0], new int[] {31, 41});
		Activity_DingYueGuanLi a = open(Activity_DingYueGuanLi.class, null);
		// The middle tab switches to leagues.
		click(a, R.id.layout_top_mid_mid);
		RecyclerView list = listed(a, R.id.listview_dingyue_league_l, "西班牙篮球甲级联赛", "澳大利亚国家篮球联赛");
		ImageView sub = (ImageView) list.getChildAt(0).findViewById(R.id.img_dingyue);
		sub.performClick();
		idleUntil("unsubscribed icon", () -> Activity_RaceList_TeamTest.drawn(sub) == R.drawable.btn_dingyue_no_1);

		list.getChildAt(1).findViewById(R.id.layout_item).performClick();
		Intent league = next(a);
		assertEquals(Activity_LeagueZhuYe_L.class.getName(), league.getComponent().getClassName());
		assertEquals(41, league.getIntExtra("league_id", 0));
		click(a, R.id.layout_top_right);
		assertEquals(1, next(a).getIntExtra("type", 0));
	}

	@Test
	public void racesTabListsRacesOfBothAndFavs() {
		subscribed("13800000053", new int[] {11}, new int[] {31});
		Activity_DingYueGuanLi a = open(Activity_DingYueGuanLi.class, null);
		click(a, R.id.layout_top_mid_right);
		RecyclerView list = listed(a, R.id.listview_dingyue_race_l, "洛杉矶湖人", "皇家马德里");
		ImageView star = (ImageView) list.getChildAt(0).findViewById(R.id.img_stat);
		// Clicking the row's star area favourites the race, and the star changes to the active
		// drawable.
		list.getChildAt(0).findViewById(R.id.layout_stat).performClick();
		idleUntil("star on", () -> Activity_RaceList_TeamTest.drawn(star) == R.drawable.star_activity);
		list.getChildAt(0).findViewById(R.id.layout_sub).performClick();
		Intent race = next(a);
		assertEquals(Activity_RaceInfo_New_L.class.getName(), race.getComponent().getClassName());
		// Race ids in the backend data are above 70000.
		assertTrue(race.getIntExtra("raceid", 0) > 70000);
	}

	@Test
	public void nothingSubscribedYet() {
		subscribed("13800000054", new int[0], new int[0]);
		Activity_DingYueGuanLi a = open(Activity_DingYueGuanLi.class, null);
		// Each tab has its own empty message: no teams, no leagues, and "暂无数据" for races.
		idleUntil("no teams note", () -> text(a, R.id.tv_msg).equals("未订阅任何球队"));
		click(a, R.id.layout_top_mid_mid);
		idleUntil("no leagues note", () -> text(a, R.id.tv_msg).equals("未订阅任何联赛"));
		click(a, R.id.layout_top_mid_right);
		idleUntil("no races note", () -> text(a, R.id.tv_msg).equals("暂无数据"));
	}
}
