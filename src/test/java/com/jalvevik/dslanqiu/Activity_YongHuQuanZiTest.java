/*
 * Tests the circle screen, opened like Main does with a user id and a tab index, across its
 * following, followers and blacklist tabs. Tests unfollow and re-follow, subscribing to a
 * follower, opening a follower's page, unblocking and re-blocking, and the empty-list messages.
 * Each action is checked both in the Store's sets for user 101 and in the drawable shown, read
 * through drawn. Rows are fetched again through row inside every wait, because the list may rebind
 * them.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_UserBlock;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** My circle (Main's 关注/粉丝 entries): following, followers and the blacklist, with follow, subscribe and unblock. */
public class Activity_YongHuQuanZiTest extends ScreenTest {

	@Test
	public void followingAndFollowersWithFollowAndSubscribe() {
		UserInfo me = login("13800000001");// 篮球老王 follows 三分王 and the official account; 三分王 and 明灯哥 follow him
		Activity_YongHuQuanZi a = open(Activity_YongHuQuanZi.class, circle(me.userid, 1));
		RecyclerView following = (RecyclerView) a.findViewById(R.id.listview_quanzi_guanzhu);
		View sanfen = row(following, "三分王");
		// Both accounts the user follows are listed on this tab.
		assertTrue(shown(following).contains("DS篮球官方"));

		sanfen.findViewById(R.id.img_guanzhu).performClick();
		waitToast("取消关注成功");
		// The Store set loses 102, the id behind 三分王 in this test.
		assertFalse(Store.I.userById(101).following.contains(102));
		idleUntil("follow icon", () -> drawn(row(following, "三分王").findViewById(R.id.img_guanzhu), R.drawable.btn_guanzhu_no_1));
		row(following, "三分王").findViewById(R.id.img_guanzhu).performClick();
		// The re-follow toast is polled, because it shows only once the request answers.
		idleUntil("toast 关注成功", () -> "关注成功".equals(toast()));
		assertTrue(Store.I.userById(101).following.contains(102));

		// This header entry switches to followers; layout_top_mid_right_1 switches to the
		// blacklist.
		click(a, R.id.layout_top_mid_right);
		RecyclerView followers = (RecyclerView) a.findViewById(R.id.listview_quanzi_fensi);
		View mingdeng = row(followers, "明灯哥");
		assertTrue(shown(followers).contains("三分王"));
		mingdeng.findViewById(R.id.img_dingyue).performClick();
		// Subscribing asks for confirmation, and OK is pressed on the latest dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitToast("订阅成功");
		assertTrue(Store.I.userById(101).subscribed.contains(103));

		row(followers, "明灯哥").findViewById(R.id.img_userhead).performClick();
		Intent page = next(a);
		assertEquals(Activity_YongHuZhuYe.class.getName(), page.getComponent().getClassName());
		// The avatar opens that user's page with the follower's id, 103.
		assertEquals(103, page.getIntExtra("userid", 0));
	}

	@Test
	public void blacklistUnblocksAndBlocksAgain() {
		UserInfo me = login("13800000001");
		ok(new Request_UserBlock(ctx(), me.token, 103).DealProcess());
		// Both accounts are blocked through the request before the screen opens, so the blacklist
		// has two rows.
		ok(new Request_UserBlock(ctx(), me.token, 104).DealProcess());
		Activity_YongHuQuanZi a = open(Activity_YongHuQuanZi.class, circle(me.userid, 1));
		click(a, R.id.layout_top_mid_right_1);
		RecyclerView blocked = (RecyclerView) a.findViewById(R.id.listview_quanzi_heimingdan);
		row(blocked, "明灯哥");
		assertTrue(shown(blocked).contains("小李飞刀"));

		row(blocked, "小李飞刀").findViewById(R.id.tv_operate).performClick();
		// The first tap unblocks, and the button turns into the add picture; a second tap blocks
		// again.
		idleUntil("add button", () -> drawn(row(blocked, "小李飞刀").findViewById(R.id.tv_operate), R.drawable.heimingdan_add));
		assertFalse(Store.I.userById(101).blocked.contains(104));
		row(blocked, "小李飞刀").findViewById(R.id.tv_operate).performClick();
		idleUntil("remove button", () -> drawn(row(blocked, "小李飞刀").findViewById(R.id.tv_operate), R.drawable.heimingdan_quxiao));
		assertTrue(Store.I.userById(101).blocked.contains(104));
	}

	@Test
	public void emptyListsSayNothingIsThere() {
		UserInfo me = signIn("13900000111", "新来的");
		Activity_YongHuQuanZi a = open(Activity_YongHuQuanZi.class, circle(me.userid, 1));
		idleUntil("empty following", () -> text(a, R.id.tv_message).equals("暂未关注任何人"));
		click(a, R.id.layout_top_mid_right_1);
		idleUntil("empty blacklist", () -> text(a, R.id.tv_message).equals("暂无黑名单"));
		// With an empty tab, the no-info layout is shown and carries the message.
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_noinfo).getVisibility());
	}

	/** As Activity_Main starts it: the signed-in user's id and the tab. */
	private static Intent circle(int userid, int index) {
		// Extras are read as userid and index; tests pass index 1 and switch tabs by tapping the
		// header entries.
		Intent i = new Intent();
		i.putExtra("userid", userid);
		i.putExtra("index", index);
		return i;
	}

	private static UserInfo login(String mobile) {
		Request_UserLogin login = seedLogin(mobile);
		MarketUtils.SaveUserInfo_Login(sp(), login.userInfo);
		return login.userInfo;
	}

	/** Whether the view shows the drawable (an ImageView's picture, else the background). */
	private static boolean drawn(View v, int res) {
		// An ImageView is judged by its picture; any other view, such as a text button, by its
		// background.
		Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground();
		// A missing drawable counts as not showing the resource.
		return d != null && shadowOf(d).getCreatedFromResId() == res;
	}

	/** The shown row holding name, once the list has it. */
	private static View row(RecyclerView list, String name) {
		// A one-element array carries the found row out of the lambda; the scan runs again on each
		// idle step until a child shows the name.
		View[] got = new View[1];
		idleUntil("row " + name, () -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				if (shown(list.getChildAt(i)).contains(name)) {
					got[0] = list.getChildAt(i);
					return true;
				}
			}
			return false;
		});
		return got[0];
	}
}
