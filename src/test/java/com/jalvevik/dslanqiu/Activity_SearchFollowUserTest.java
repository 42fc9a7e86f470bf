/*
 * Follows fixture users through Request_Follow with a new user's token, opens the picker with no
 * intent, and reads the list and sidebar as rendered text. The filter test types into et_searchkey
 * and clears it with img_del. The cache test follows a second user after the first open and
 * expects the list to stay without that user until onRefresh is called directly.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

import org.junit.Test;

/**
 * Activity_SearchFollowUser, the @-picker that Activity_FaBuDongTai and Activity_ReleaseComment open
 * (no extras): the people one follows grouped by initial, the filter, the cached list and its
 * re-sync. Picking a user is in Activity_FaBuDongTaiTest and Activity_ReleaseCommentTest.
 */
public class Activity_SearchFollowUserTest extends ScreenTest {

	private static SwipeRecyclerView list(Activity_SearchFollowUser a) {
		return (SwipeRecyclerView) a.findViewById(R.id.listview_guanzhu);
	}

	@Test
	public void listsThePeopleIFollowByInitialAndFilters() {
		String token = signIn("13900000901", "关注者").token;
		// Ids joined with '|' follow three users in one request.
		ok(new Request_Follow(ctx(), token, "101|102|103").DealProcess());
		Activity_SearchFollowUser a = open(Activity_SearchFollowUser.class, null);
		idleUntil("three people", () -> list(a).getChildCount() >= 3);
		String shown = shown(list(a));
		// Each group's initial is rendered on the line above its names, and the sidebar lists only
		// the initials that have people.
		assertTrue(shown, shown.contains("L\n篮球老王") && shown.contains("M\n明灯哥") && shown.contains("S\n三分王"));
		assertEquals("L\nM\nS\n", shown(a.findViewById(R.id.layout_sidebar)));

		((EditText) a.findViewById(R.id.et_searchkey)).setText("三分");
		// Filtering also shrinks the sidebar to the groups that remain.
		idleUntil("filtered", () -> !shown(list(a)).contains("篮球老王"));
		assertTrue(shown(list(a)).contains("三分王"));
		assertEquals("S\n", shown(a.findViewById(R.id.layout_sidebar)));

		click(a, R.id.img_del);
		idleUntil("all again", () -> shown(list(a)).contains("篮球老王") && shown(list(a)).contains("明灯哥"));
		// the letter jumps to its group
		((ViewGroup) a.findViewById(R.id.layout_sidebar)).getChildAt(2).performClick();
		idleUntil("group S shown", () -> shown(list(a)).contains("三分王"));
	}

	@Test
	public void followingNoOneShowsTheEmptyView() {
		signIn("13900000902", "独行侠");
		Activity_SearchFollowUser a = open(Activity_SearchFollowUser.class, null);
		// With no one followed, the empty view is shown in place of layout_userinfo.
		idleUntil("empty view", () -> a.findViewById(R.id.layout_userinfo_no).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.layout_userinfo).getVisibility());
	}

	@Test
	public void theCachedListIsResyncedByAPull() {
		String token = signIn("13900000903", "新关注").token;
		ok(new Request_Follow(ctx(), token, "101").DealProcess());
		Activity_SearchFollowUser first = open(Activity_SearchFollowUser.class, null);
		idleUntil("one person", () -> shown(list(first)).contains("篮球老王"));

		ok(new Request_Follow(ctx(), token, "102").DealProcess());
		// opened again: the list comes from the phone's cache
		Activity_SearchFollowUser a = open(Activity_SearchFollowUser.class, null);
		idleUntil("cached list", () -> shown(list(a)).contains("篮球老王"));
		assertTrue(!shown(list(a)).contains("三分王"));
		// onRefresh is called directly instead of a swipe; it must reload from the backend and add
		// the second user.
		a.onRefresh();
		idleUntil("re-synced", () -> shown(list(a)).contains("三分王") && shown(list(a)).contains("篮球老王"));
	}
}
