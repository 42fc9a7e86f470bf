/*
 * Drives Activity_Search through each search type set by the intent's "type" extra, types a key
 * through Activity_SearchLeagueTest.search, waits until the results list shows the expected names,
 * then taps a row and checks the intent of the next screen. The helpers chain together: search
 * opens the screen, found runs the search and polls the list text through
 * Activity_RaceFilter_LTest.rows, and opened checks the class of the next started activity and
 * returns its intent for the extras. The user tests change follow and subscribe state in the
 * backend Store and read it back by the signed-in user's id, so the order of taps within a test
 * matters.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** Search by league (Main's data tab), team (subscriptions), country (PopWindow_SearchType) and user. */
public class Activity_SearchTest extends ScreenTest {

	/**
	 * The tests pass 1 for leagues, 2 for teams and 4 for users; countries are reached by
	 * switching the type in the popup.
	 */
	private static Activity_Search search(int type) {
		Intent i = new Intent();
		i.putExtra("type", type);
		return open(Activity_Search.class, i);
	}

	/** Searches and waits until the list shows the names. */
	private static RecyclerView found(Activity_Search a, int listId, String key, String... names) {
		Activity_SearchLeagueTest.search(a, key);
		RecyclerView list = (RecyclerView) a.findViewById(listId);
		// Results come back asynchronously, so this polls instead of checking once; the label
		// reads names[0], so at least one name must be given.
		idleUntil("found " + names[0], () -> {
			String s = Activity_RaceFilter_LTest.rows(list);
			// Every name must appear somewhere in the list's text; a substring match is enough.
			for (String n : names) {
				if (!s.contains(n)) {
					return false;
				}
			}
			return true;
		});
		return list;
	}

	private static Intent opened(Activity_Search a, Class<?> cls) {
		// Assumes the tap started an explicit intent, since getComponent is read without a null
		// check.
		Intent i = next(a);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void leaguesOpenTheLeague() {
		Activity_Search a = search(1);
		assertEquals("联赛", text(a, R.id.tv_search_type));
		RecyclerView list = found(a, R.id.listview_search, "篮球", "美国职业篮球联赛", "西班牙篮球甲级联赛");
		Activity_RaceFilter_LTest.tapRow(list, "西班牙篮球甲级联赛", R.id.layout_item);
		assertEquals(31, opened(a, Activity_LeagueZhuYe_L.class).getIntExtra("league_id", 0));
		Activity_SearchLeagueTest.search(a, "冰球");// nothing found: the leagues shown stay
		waitToast("未查询到数据");
		// The same list object is read after the empty answer, which shows the earlier rows were
		// not cleared.
		String rows = Activity_RaceFilter_LTest.rows(list);
		assertTrue(rows, rows.contains("西班牙篮球甲级联赛"));
	}

	@Test
	public void teamsOpenTheTeamSchedule() {
		Activity_Search a = search(2);
		RecyclerView list = found(a, R.id.listview_search, "巴", "巴塞罗那", "巴斯克尼亚");
		Activity_RaceFilter_LTest.tapRow(list, "巴塞罗那", R.id.layout_item);
		Intent team = opened(a, Activity_RaceList_Team.class);
		assertEquals(32, team.getIntExtra("teamId", 0));
		assertEquals("巴塞罗那", team.getStringExtra("teamName"));
	}

	@Test
	public void countriesAfterSwitchingTheType() {
		Activity_Search a = search(1);
		click(a, R.id.layout_search_type);
		// Robolectric keeps the last popup window the application showed; tapping the type bar
		// opened it.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.layout_guojia).performClick();
		// The label changes only after the click is processed, so the test waits for it before
		// checking that the popup closed.
		idleUntil("type label", () -> text(a, R.id.tv_search_type).equals("国家"));
		assertTrue(!pop.isShowing());
		RecyclerView list = found(a, R.id.listview_search, "利", "意大利", "澳大利亚");
		Activity_RaceFilter_LTest.tapRow(list, "意大利", R.id.layout_item);
		Intent country = opened(a, Activity_CountryList.class);
		assertEquals(6, country.getIntExtra("country_id", 0));
	}

	@Test
	public void usersFollowedAndSubscribed() {
		UserInfo me = signIn("13800000061", "搜索者");
		Activity_Search a = search(4);
		RecyclerView list = found(a, R.id.listview_user, "王", "篮球老王", "三分王");
		// Tapping the follow icon in the 三分王 row puts user 102 into the searcher's following set
		// on the backend.
		Activity_RaceFilter_LTest.tapRow(list, "三分王", R.id.img_guanzhu);
		waitToast("关注成功");
		assertTrue(Store.I.userById(me.userid).following.contains(102));

		Activity_RaceFilter_LTest.tapRow(list, "三分王", R.id.img_dingyue);
		// Subscribing first asks for confirmation in a dialog, and only its OK button sends the
		// request.
		assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("接收该用户的新竞猜/新动态提醒"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitToast("订阅成功");
		assertTrue(Store.I.userById(me.userid).subscribed.contains(102));

		// Tapping each icon again undoes it, and after both undos the following and subscribed
		// sets are empty.
		Activity_RaceFilter_LTest.tapRow(list, "三分王", R.id.img_guanzhu);
		waitToast("取消关注成功");
		Activity_RaceFilter_LTest.tapRow(list, "三分王", R.id.img_dingyue);// no question asked
		waitToast("取消订阅成功");
		assertTrue(Store.I.userById(me.userid).following.isEmpty() && Store.I.userById(me.userid).subscribed.isEmpty());

		Activity_RaceFilter_LTest.tapRow(list, "篮球老王", R.id.img_userhead);
		assertEquals(101, opened(a, Activity_YongHuZhuYe.class).getIntExtra("userid", 0));
		// the official account opens its own page
		RecyclerView again = found(a, R.id.listview_user, "篮球", "DS篮球官方");
		// The official account row opens Activity_ZhuanTi_GuanFang with the extra user_id, while
		// an ordinary user row opens Activity_YongHuZhuYe with userid.
		Activity_RaceFilter_LTest.tapRow(again, "DS篮球官方", R.id.img_userhead);
		assertEquals(142575, opened(a, Activity_ZhuanTi_GuanFang.class).getIntExtra("user_id", 0));
	}

	@Test
	public void followNeedsLogin() {
		// There is no signIn here, so following runs as a guest and leads to Activity_Login tagged
		// with the calling screen.
		Activity_Search a = search(4);
		RecyclerView list = found(a, R.id.listview_user, "王", "三分王");
		Activity_RaceFilter_LTest.tapRow(list, "三分王", R.id.img_guanzhu);
		assertEquals("Activity_Search", opened(a, Activity_Login.class).getStringExtra("from"));
	}

	@Test
	public void shortOrUnknownKeys() {
		Activity_Search a = search(2);
		// A one-character key is refused at once with a toast, so toast() is read without waiting;
		// the two-character 冰球 goes to the server and finds nothing.
		Activity_SearchLeagueTest.search(a, "a");
		assertEquals("输入的关键字过短", toast());
		Activity_SearchLeagueTest.search(a, "冰球");
		waitToast("未查询到数据");
		// With no earlier results to keep, the empty answer leaves the list without any adapter.
		assertNull(((RecyclerView) a.findViewById(R.id.listview_search)).getAdapter());
	}
}
