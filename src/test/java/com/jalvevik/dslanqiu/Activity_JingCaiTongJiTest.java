/*
 * Tests the free-pick statistics screen for the 总分 (daxiao) line of race 70013. threePicks has
 * three seed users each post a pick through the app's own requests. openStats queries the stats
 * with the token held in the prefs and folds them into a JingCaiStatInfo passed in the intent, and
 * names reads the author names of a list's rows. The tests then check the header percentages, the
 * two side lists, that a row opens its author's home page, and that the signed-in user's own row
 * opens nothing.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.JingCaiStatInfo;
import com.jalvevik.dslanqiu.model.PanKouInfo_L;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_FaBuJingCai;
import com.jalvevik.dslanqiu.net.Request_QueryJingCaiStats;
import com.jalvevik.dslanqiu.net.Request_RaceView_L;

import org.junit.Test;

/** 竞猜统计: who took which side of a free pick's line, and their home pages. */
public class Activity_JingCaiTongJiTest extends WalletScreenTest {

	/** Three free 总分 picks on race 70013 (two over, one under), each posted by its author through the app's request. */
	private static void threePicks() {
		// Each pair holds the author and the side string posted as yazhu; every pass logs its own
		// author in and reads the race's full lines before posting.
		for (String[] p : new String[][] { { "篮球老王", "gt" }, { "三分王", "lt" }, { "明灯哥", "gt" } }) {
			UserInfo u = logIn(p[0]);
			Request_RaceView_L race = new Request_RaceView_L(ctx(), u.token, 70013);
			ok(race.DealProcess());
			PanKouInfo_L l = race.model.panKouInfo_full;
			// The line posted is always the home over/under line hdx, while the odds argument
			// follows the side: hdxsp for gt, gdxsp for lt.
			ok(new Request_FaBuJingCai(ctx(), u.token, 70013, "daxiao", l.hdx, p[1].equals("gt") ? l.hdxsp : l.gdxsp,
					p[1], 100, 0, 0, "", 0, 0, 0).DealProcess());
		}
	}

	/** Opens the stats of the 总分 line as the race screen's free-stats row does. */
	private static Activity_JingCaiTongJi openStats() {
		// The token comes from the prefs, so the stats are fetched as whoever was signed in last,
		// not necessarily one of the pickers.
		Request_QueryJingCaiStats stats = new Request_QueryJingCaiStats(ctx(), sp().getString("token", ""), 70013);
		ok(stats.DealProcess());
		JingCaiStatInfo stat = new JingCaiStatInfo();
		stat.type = "daxiao";
		stat.weight = "4";
		// Every daxiao entry sets pankou and then fills the gt or lt pair from its shoufei_coin
		// and jieguo; anything not gt goes to the lt side, and a later entry for one side
		// overwrites an earlier one.
		for (JingCaiInfo s : stats.jingcaiStatVec) {
			if (s.type.equals("daxiao")) {
				stat.pankou = s.pankou;
				if (s.yazhu.equals("gt")) {
					stat.gt_count = s.shoufei_coin;
					stat.gt_jieguo = s.jieguo;
				} else {
					stat.lt_count = s.shoufei_coin;
					stat.lt_jieguo = s.jieguo;
				}
			}
		}
		Intent i = new Intent();
		i.putExtra("race_id", 70013);
		i.putExtra("raceinfo", "NBA - 迈阿密热火 v 波士顿凯尔特人");
		Bundle b = new Bundle();
		b.putSerializable("jingcaiStatInfo", stat);
		i.putExtras(b);
		return open(Activity_JingCaiTongJi.class, i);
	}

	/**
	 * Joins the tv_name text of every adapter row with spaces, building each row fresh through
	 * getView so the list need not be laid out; an empty adapter gives an empty string.
	 */
	private static String names(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name)).getText()).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void listsThePickersOfEachSide() {
		threePicks();
		signIn("13900001101", "看统计");
		Activity_JingCaiTongJi a = openStats();
		String head = shown(a.findViewById(R.id.layout_jingcai_tongji));
		// With two over and one under, 2 / 3 shows as 66.7%(2人) and 1 / 3 as 33.3%(1人).
		assertTrue(head, head.contains("全场 - 总分") && head.contains("大于209.5") && head.contains("66.7%(2人)")
				&& head.contains("33.3%(1人)"));
		ListView over = (ListView) a.findViewById(R.id.listview_host);
		ListView under = (ListView) a.findViewById(R.id.listview_guest);
		// Both adapters are set only after a load, so the test polls until each list has one
		// before counting rows.
		idleUntil("pickers listed", () -> over.getAdapter() != null && under.getAdapter() != null);
		assertEquals(2, over.getAdapter().getCount());
		assertTrue(names(over), names(over).contains("篮球老王") && names(over).contains("明灯哥"));
		assertEquals("三分王", names(under));

		// Tapping the single under row, 三分王's, must open that user's home page with userid 102.
		under.getAdapter().getView(0, null, under).findViewById(R.id.layout_item).performClick();
		Intent home = next(a);
		assertEquals(Activity_YongHuZhuYe.class.getName(), home.getComponent().getClassName());
		assertEquals(102, home.getIntExtra("userid", 0));

		// The top-right icon shares the stats; success is reported by toast.
		click(a, R.id.img_top_right);
		waitToast("分享成功");
	}

	@Test
	public void ownRowOpensNothing() {
		threePicks(); // signed in as 明灯哥 last
		Activity_JingCaiTongJi a = openStats();
		ListView over = (ListView) a.findViewById(R.id.listview_host);
		idleUntil("pickers listed", () -> over.getAdapter() != null);
		for (int i = 0; i < over.getAdapter().getCount(); i++) {
			View row = over.getAdapter().getView(i, null, over);
			if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals("明灯哥")) {
				row.findViewById(R.id.layout_item).performClick();
			}
		}
		// Idling the main looper runs anything the click posted, so an empty started-activity
		// queue means the own row started nothing.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
