/*
 * Drives the sports requests against the backend's race data and checks what each screen would
 * get. This covers the live board and its update, a live race's view with quarter scores and odds
 * history, schedules by day, paid race data, race chat, favourites, subscriptions and standings.
 * liveInDataFile reads the bundled sports.json directly so the live board is compared with the raw
 * data rather than fixed ids. Every test starts the backend and resets Store.I first, and several
 * rely on seeded accounts and their coin balances.
 */
package com.jalvevik.dslanqiu.net;

import static com.jalvevik.dslanqiu.net.UserAccountTest.ctx;
import static com.jalvevik.dslanqiu.net.UserAccountTest.login;
import static com.jalvevik.dslanqiu.net.UserAccountTest.ok;
import static com.jalvevik.dslanqiu.net.UserAccountTest.signup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.model.DiaryInfo_L;
import com.jalvevik.dslanqiu.model.RaceViewInfo_L;
import com.jalvevik.dslanqiu.model.ScoreInfo_L;
import com.jalvevik.dslanqiu.model.TeamInfo;
import com.jalvevik.dslanqiu.model.UserInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Sports data through the app's requests: live board, race view, schedules, buying race data, chat, favourites, standings. */
@RunWith(RobolectricTestRunner.class)
public class SportsRaceTest {

	@Before
	public void setUp() {
		Backend.start();
		Store.I.reset();
	}

	/** The races of the data file that started less than an hour ago (min -60..0): they are live now. */
	static Set<Integer> liveInDataFile() throws Exception {
		// The \A delimiter matches only at the start of input, so next() returns the whole file as
		// one token.
		try (InputStream in = SportsRaceTest.class.getResourceAsStream("/backend/sports.json")) {
			JSONArray races = new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next())
					.getJSONArray("races");
			Set<Integer> ids = new HashSet<Integer>();
			for (int i = 0; i < races.length(); i++) {
				JSONObject r = races.getJSONObject(i);
				// A race counts only when it has a min field strictly between -45 and 0; races
				// without min are skipped.
				if (r.has("min") && r.getInt("min") < 0 && r.getInt("min") > -45) ids.add(r.getInt("id"));
			}
			return ids;
		}
	}

	@Test
	public void liveBoardHoldsTheLiveRacesOfTheDataFile() throws Exception {
		// Marker 0 with no previous rows asks for the full board.
		Request_Score_L s = new Request_Score_L(ctx(), 0, "", null);
		ok(s.DealProcess());
		Set<Integer> live = new HashSet<Integer>();
		for (ScoreInfo_L x : s.scoreInfoVec) {
			// Rows not marked 未 count as started; none may be 全, and each must have a positive
			// status_md, so finished races stay off the board.
			if (!x.status.equals("未")) {
				assertNotEquals("全", x.status);
				assertTrue(x.status_md > 0);
				live.add(x.id);
			}
		}
		// containsAll rather than equality: the board may hold more started races than the -45..0
		// window picks out.
		assertTrue(live.containsAll(liveInDataFile()));
		assertFalse(live.contains(70009)); // finished 200 minutes ago

		// an update with the marker sends the live rows again (their clock moves), nothing else
		Request_Score_L u = new Request_Score_L(ctx(), s.newmt, "", s.scoreInfoVec);
		ok(u.DealProcess());
		for (ScoreInfo_L x : u.scoreInfoVec) assertTrue(live.contains(x.id));
	}

	@Test
	public void raceViewShowsQuarterScoresClockAndOddsOfALiveRace() {
		// 70010 tipped off 20 minutes ago: 12-minute quarters, 2-minute break, so the 2nd quarter is on
		Request_RaceView_L v = new Request_RaceView_L(ctx(), "", 70010);
		ok(v.DealProcess());
		RaceViewInfo_L r = v.model;
		// 20 minutes after tip-off, minus a 12-minute first quarter and a 2-minute break, is 6
		// minutes into the second quarter, so the clock reads at most 6:00.
		assertEquals("2", r.status);
		assertEquals(2, r.status_md);
		assertTrue(r.status_tm * 60 + r.status_ts <= 6 * 60);
		assertEquals(28, r.raceInfo_data.host_q1);
		assertTrue(r.raceInfo_data.host_q2 < 26);
		assertEquals(0, r.raceInfo_data.host_q3);
		// host_points is the sum of the quarters played so far; the third quarter is still 0.
		assertEquals(r.raceInfo_data.host_q1 + r.raceInfo_data.host_q2, r.host_points);
		assertTrue(r.rangfenSPVec.size() > 2);
		assertEquals(r.panKouInfo_full.hrf, r.rangfenSPVec.get(0).handicap); // newest first = current line
		// panKouInfo_full_first keeps the opening line, -1.5, while panKouInfo_full follows the
		// newest quote.
		assertEquals("-1.5", r.panKouInfo_full_first.hrf);
		assertEquals(1, r.is_hongbao_enabled);

		Request_RaceView_L up = new Request_RaceView_L(ctx(), "", 70010);
		ok(up.DealProcess());
		// Asking for updates after the newest time already seen returns no new handicap quotes.
		Request_RaceView_Update_L upd = new Request_RaceView_Update_L(ctx(), "", 70010, java.util.Collections.max(up.timeVec));
		ok(upd.DealProcess());
		assertTrue(upd.model.rangfenSPVec == null || upd.model.rangfenSPVec.isEmpty());
		// polled one round of quotes (4 minutes) earlier: the newest in-play half-time quotes, with their quarter
		Request_RaceView_Update_L last = new Request_RaceView_Update_L(ctx(), "", 70010, java.util.Collections.max(up.timeVec) - 240);
		ok(last.DealProcess());
		assertTrue(last.model.half_rangfenSPVec.get(0).time_slot > 0);
		assertTrue(last.model.half_daxiaoSPVec.get(0).time_slot > 0);
	}

	@Test
	public void schedulesByDayUpcomingAndFinished() {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		for (int d = -3; d <= 3; d++) {
			// Each day from three days back to three ahead, formatted yyyyMMdd from now plus d
			// times 86400000 ms, must hold at least one race.
			Request_Diary_L day = new Request_Diary_L(ctx(), "", "", f.format(new Date(System.currentTimeMillis() + d * 86400000L)), 1, 50, 0, "");
			ok(day.DealProcess());
			assertTrue("day " + d, day.total > 0);
		}
		// An empty date lists upcoming races only, all 未. With the second string argument set to 1
		// it lists finished races only, all 全, newest first.
		Request_Diary_L coming = new Request_Diary_L(ctx(), "", "", "", 1, 50, 0, "");
		ok(coming.DealProcess());
		for (DiaryInfo_L x : coming.diaryInfoVec) assertEquals("未", x.status);
		Request_Diary_L done = new Request_Diary_L(ctx(), "", "1", "", 1, 50, 0, "");
		ok(done.DealProcess());
		assertEquals(70009, done.diaryInfoVec.get(0).id); // latest result first
		for (DiaryInfo_L x : done.diaryInfoVec) assertEquals("全", x.status);
	}

	@Test
	public void raceDataCostsCoins() {
		UserInfo poor = signup("13900000101", "小白", "pw123456");
		// A new account has no coins, so buying race data is refused with code 100.
		ResultPacket p = new Request_BuyRace(ctx(), poor.token, 70010).DealProcess();
		assertEquals("100", p.getResultCode());

		Request_UserLogin l = login("三分王", "123456"); // 40 coins topped up
		ok(l.DealProcess());
		Request_BuyRace b = new Request_BuyRace(ctx(), l.userInfo.token, 70010);
		ok(b.DealProcess());
		// The seeded 40 coins drop to 38, so the race data costs 2 coins. The race view, read with
		// the same token, then reports sanheyi_is_can_view as 1.
		assertEquals(38, b.chongzhi_qiubi, 0.001);
		Request_RaceView_L v = new Request_RaceView_L(ctx(), l.userInfo.token, 70010);
		ok(v.DealProcess());
		assertEquals(1, v.model.sanheyi_is_can_view);
	}

	@Test
	public void commentAndReplyInTheRaceChat() {
		Request_UserLogin a = login("篮球老王", "123456");
		ok(a.DealProcess());
		Request_UserLogin b = login("三分王", "123456");
		ok(b.DealProcess());
		// Posts a top-level comment (reply target 0) on race 70027; the stored comment comes back
		// first with race_status 第1节.
		ok(new Request_FaBiaoPingLun(ctx(), a.userInfo.token, 70027, "广东今天防守很好", 0, 0, "").DealProcess());
		Request_QueryComment q = new Request_QueryComment(ctx(), "", 70027, 1, 20, 0, 0, 0, 0);
		ok(q.DealProcess());
		CommentInfo mine = q.commentInfoVec.get(0);
		assertEquals("广东今天防守很好", mine.comment);
		assertEquals("第1节", mine.race_status);

		// A reply passes the parent's id and then lists first, with reply_to and the embedded
		// reply_commentInfo pointing back to the parent.
		ok(new Request_FaBiaoPingLun(ctx(), b.userInfo.token, 70027, "同意", mine.id, 0, "").DealProcess());
		q = new Request_QueryComment(ctx(), "", 70027, 1, 20, 0, 0, 0, 0);
		ok(q.DealProcess());
		assertEquals(3, q.total);
		assertEquals(mine.id, q.commentInfoVec.get(0).reply_to);
		assertEquals("广东今天防守很好", q.commentInfoVec.get(0).reply_commentInfo.comment);

		// Race 70021 does not accept comments, so posting there fails with COMMENT_CLOSED.
		ResultPacket closed = new Request_FaBiaoPingLun(ctx(), a.userInfo.token, 70021, "x", 0, 0, "").DealProcess();
		assertEquals("COMMENT_CLOSED", closed.getDescription());
	}

	@Test
	public void favouritesAndTeamSubscriptions() {
		UserInfo u = signup("13900000102", "球迷", "pw123456");
		// The new account's only favourite is the first row of its favourites page, which holds up
		// to 200.
		ok(new Request_Fav(ctx(), u.token, 70014).DealProcess());
		Request_MyFav_L f = new Request_MyFav_L(ctx(), u.token, 1, 200);
		ok(f.DealProcess());
		assertEquals(70014, f.diaryInfoVec.get(0).id);

		ok(new Request_Team_Subscribe(ctx(), u.token, 21).DealProcess()); // 广东
		Request_QuerySubscribeRace_L s = new Request_QuerySubscribeRace_L(ctx(), u.token, 1, 40);
		ok(s.DealProcess());
		assertTrue(s.raceVec.size() > 0);
		// Every subscribed race must have team 21 as host or guest.
		for (DiaryInfo_L x : s.raceVec) assertTrue(x.host_id == 21 || x.guest_id == 21);
	}

	@Test
	public void standingsCountTheFinishedRaces() {
		// Standings of league 28 are checked against its race list: each finished race adds one
		// win and one loss, so both totals equal the number of races marked 全.
		Request_LeagueJifen j = new Request_LeagueJifen(ctx(), "", 28);
		ok(j.DealProcess());
		int wins = 0, losses = 0;
		for (TeamInfo t : j.teamInfoVec) {
			wins += t.win_count;
			losses += t.lose_count;
		}
		// Reads up to 100 races of league 28 on page 1; the comparison holds only while the whole
		// league fits in that page.
		Request_Race_L cba = new Request_Race_L(ctx(), "", 28, 0, 1, 100, 0);
		ok(cba.DealProcess());
		int finished = 0;
		for (DiaryInfo_L x : cba.raceVec) if (x.status.equals("全")) finished++;
		assertEquals(finished, wins);
		assertEquals(finished, losses);
	}
}
