/*
 * Drives the recommended-users list: following and unfollowing a row, subscribing after a confirm
 * dialog, following all, the rule dialog, and opening the official account and a user's page. row
 * finds a list entry by its shown text, idling until a visible child contains the name. drawn
 * checks which drawable resource an icon was built from, so state changes show up as icon swaps.
 * The store's following and subscribed sets confirm the backend side of the same changes.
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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Store;

/** Recommended users (Main's 推荐关注, no extras): follow, unfollow, follow all, subscribe, the official account. */
public class Activity_HuoYueYongHuTest extends ScreenTest {

	@Test
	public void followsSubscribesAndFollowsAll() {
		UserInfo me = signIn("13900000601", "新来的");
		Store.User mine = Store.I.userById(me.userid);
		Activity_HuoYueYongHu a = open(Activity_HuoYueYongHu.class, null);
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_tuijianguanzhu);
		// Waits for the list to load before any row is clicked.
		row(list, "三分王");

		// The same icon toggles: the first click follows and the second unfollows. Each state is
		// checked on both the icon and the store.
		row(list, "篮球老王").findViewById(R.id.img_guanzhu).performClick();
		idleUntil("followed icon", () -> drawn(row(list, "篮球老王").findViewById(R.id.img_guanzhu), R.drawable.btn_guanzhu_yes_1));
		assertTrue(mine.following.contains(101));
		row(list, "篮球老王").findViewById(R.id.img_guanzhu).performClick();
		idleUntil("unfollowed icon", () -> drawn(row(list, "篮球老王").findViewById(R.id.img_guanzhu), R.drawable.btn_guanzhu_no_1));
		assertFalse(mine.following.contains(101));

		// Subscribing asks for confirmation in a dialog before it succeeds.
		row(list, "三分王").findViewById(R.id.img_dingyue).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitToast("订阅成功");
		assertTrue(mine.subscribed.contains(102));

		click(a, R.id.tv_top_right_2);// 一键关注
		// Follow-all covers every listed user, including the official account opened below. The
		// icons flip after the store changes, so both are waited on.
		idleUntil("all followed", () -> mine.following.containsAll(Arrays.asList(101, 102, 103, 104, 142575)));
		idleUntil("icons flipped", () -> drawn(row(list, "三分王").findViewById(R.id.img_guanzhu), R.drawable.btn_guanzhu_yes_1));

		click(a, R.id.img_top_right);// the feed-filler rule
		assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("随机填充朋友圈内容"));
		ShadowDialog.getLatestDialog().dismiss();

		// The official account has its own layout in the list and opens the official topic screen
		// with its user id.
		list.findViewById(R.id.layout_guanfang).performClick();
		Intent official = next(a);
		assertEquals(Activity_ZhuanTi_GuanFang.class.getName(), official.getComponent().getClassName());
		assertEquals(142575, official.getIntExtra("user_id", 0));
	}

	@Test
	public void signedOutFollowAsksToLogIn() {
		// No one is signed in, so following leads to login with this screen named in from.
		Activity_HuoYueYongHu a = open(Activity_HuoYueYongHu.class, null);
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_tuijianguanzhu);
		row(list, "篮球老王").findViewById(R.id.img_guanzhu).performClick();
		Intent login = next(a);
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		assertEquals("Activity_HuoYueYongHu", login.getStringExtra("from"));
	}

	private static boolean drawn(View v, int res) {
		Drawable d = ((ImageView) v).getDrawable();
		// The shadow records the resource id a drawable was created from. A null drawable counts
		// as not drawn.
		return d != null && shadowOf(d).getCreatedFromResId() == res;
	}

	private static View row(RecyclerView list, String name) {
		// A one-slot array lets the lambda hand the found view back.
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

	@Test
	public void avatarOpensTheUsersPage() {
		Activity_HuoYueYongHu a = open(Activity_HuoYueYongHu.class, null);
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_tuijianguanzhu);
		// The avatar opens that user's page, passing their id as userid.
		row(list, "三分王").findViewById(R.id.img_userhead).performClick();
		Intent page = next(a);
		assertEquals(Activity_YongHuZhuYe.class.getName(), page.getComponent().getClassName());
		assertEquals(102, page.getIntExtra("userid", 0));
	}
}
