/*
 * Opens the "my posts" list for the user id in its extra. login seeds a backend login and saves
 * its result to prefs, which is how the screen sees a signed-in user. post finds a Store post by
 * author and text prefix so its fields can be checked, row waits until a row showing the text is
 * laid out, and menu opens that row's operation dialog. One test pins, unpins and deletes a post;
 * another shows the empty page for a new user.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** My posts (Main's 我的动态, userid = me): pin, unpin and delete through Dialog_OperateSelfDongTai. */
public class Activity_YongHuDongTaiTest extends ScreenTest {

	@Test
	public void pinsUnpinsAndDeletesMyPosts() {
		UserInfo me = login("13800000001");// 篮球老王 has two posts
		Store.Post review = post(101, "这个月大分走得很顺");
		Activity_YongHuDongTai a = open(Activity_YongHuDongTai.class, mine(me.userid));
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_wodedongtai);
		// Waits for the first post to be listed before reading the second row.
		row(list, "今晚湖人让分盘看好");
		assertEquals(View.GONE, row(list, "本月复盘").findViewById(R.id.img_is_top).getVisibility());

		menu(list, "本月复盘").findViewById(R.id.layout_zhiding).performClick();
		waitToast("置顶成功");
		// The pin is checked directly on the Store post once the toast shows.
		assertEquals(1, review.isUserTop);
		// The row is looked up again inside the wait, because the list may rebind it after the
		// change.
		idleUntil("pin shown", () -> row(list, "本月复盘").findViewById(R.id.img_is_top).getVisibility() == View.VISIBLE);

		menu(list, "本月复盘").findViewById(R.id.layout_quxiaozhiding).performClick();
		waitToast("取消置顶成功");
		assertEquals(0, review.isUserTop);

		menu(list, "本月复盘").findViewById(R.id.tv_shanchu).performClick();
		// The wait needs this exact message on a showing dialog, since the menu dialog may still
		// be the latest one.
		idleUntil("delete asked", () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			TextView tv = (TextView) d.findViewById(R.id.tv_message);
			return tv != null && d.isShowing() && tv.getText().toString().equals("确定删除此动态？");
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitToast("删除成功");
		// Deleting marks the post as deleted in the Store, and the row then leaves the list while
		// the other post stays.
		assertEquals(1, review.deleted);
		idleUntil("row gone", () -> !shown(list).contains("本月复盘"));
		assertTrue(shown(list).contains("今晚湖人让分盘看好"));
	}

	@Test
	public void noPostsShowsTheEmptyPage() {
		UserInfo me = signIn("13900000501", "新来的");
		Activity_YongHuDongTai a = open(Activity_YongHuDongTai.class, mine(me.userid));
		idleUntil("empty page", () -> a.findViewById(R.id.layout_wodedongtai_noinfo).getVisibility() == View.VISIBLE);
		// With no posts, the refresh list is hidden in favour of the empty page.
		assertEquals(View.GONE, a.findViewById(R.id.swipe_refresh_widget_wodedongtai).getVisibility());
	}

	private static Intent mine(int userid) {
		Intent i = new Intent();
		i.putExtra("userid", userid);
		return i;
	}

	private static UserInfo login(String mobile) {
		// seedLogin signs in against the Store; saving its user info to prefs is what the screens
		// read as the current user.
		Request_UserLogin login = seedLogin(mobile);
		MarketUtils.SaveUserInfo_Login(sp(), login.userInfo);
		return login.userInfo;
	}

	private static Store.Post post(int userId, String text) {
		for (Store.Post p : Store.I.posts.values()) {
			// Returns the first post by this author whose text starts with the prefix; no match
			// fails the test.
			if (p.userId == userId && p.text.startsWith(text)) {
				return p;
			}
		}
		throw new AssertionError("no post " + text);
	}

	private static View menu(RecyclerView list, String text) {
		row(list, text).findViewById(R.id.img_operation).performClick();
		// The operation menu is the latest dialog, and its decor view is returned for finding its
		// entries.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	private static View row(RecyclerView list, String name) {
		// A one-element array lets the lambda hand the found row out; the loop runs again on each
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
