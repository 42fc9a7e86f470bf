/*
 * Opens Activity_ZhuanTi_GuanFang with a user_id extra and checks what the official account's list
 * does. Rows are found by their shown text once they are laid out. A click on a row starts
 * Activity_ZhuanTi_Detail or Activity_DongTaiDetail, depending on the post, and the test checks
 * which extra (dongtai_id or a DongTaiInfo model) it carries. The tests also cover the top-right
 * share, the empty-account message and the back button.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvevik.dslanqiu.model.DongTaiInfo;

import org.junit.Test;

import backend.Store;

/** The official account's posts (opened from its avatar with user_id 142575). */
public class Activity_ZhuanTi_GuanFangTest extends ScreenTest {

	@Test
	public void listsOfficialPostsOpensThemAndShares() {
		Activity_ZhuanTi_GuanFang a = open(Activity_ZhuanTi_GuanFang.class, account(142575));
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_dongtai);
		// Waits until the list has loaded before any row is clicked.
		row(list, "竞猜规则更新");

		row(list, "季后赛前瞻").findViewById(R.id.layout_item).performClick();
		Intent article = next(a);
		assertEquals(Activity_ZhuanTi_Detail.class.getName(), article.getComponent().getClassName());
		// This post opens the article screen by id; the next row below opens the ordinary post
		// screen instead.
		assertEquals(post("季后赛前瞻").id, article.getIntExtra("dongtai_id", 0));

		row(list, "竞猜规则更新").findViewById(R.id.layout_item).performClick();
		Intent detail = next(a);
		assertEquals(Activity_DongTaiDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(post("竞猜规则更新").id, detail.getIntExtra("dongtai_id", 0));

		click(a, R.id.layout_top_right);
		waitToast("分享成功");
	}

	@Test
	public void accountWithoutPostsShowsTheEmptyMessage() {
		// Account 104 has no posts in the seed data, so the list's message layout is expected to
		// become visible.
		Activity_ZhuanTi_GuanFang a = open(Activity_ZhuanTi_GuanFang.class, account(104));
		idleUntil("empty message", () -> a.findViewById(R.id.layout_msg).getVisibility() == View.VISIBLE);
	}

	private static Intent account(int userId) {
		Intent i = new Intent();
		i.putExtra("user_id", userId);
		return i;
	}

	/**
	 * Matches by title prefix and returns the first hit in the Store map's order; fails the test
	 * when nothing matches.
	 */
	private static Store.Post post(String title) {
		for (Store.Post p : Store.I.posts.values()) {
			if (p.title.startsWith(title)) {
				return p;
			}
		}
		throw new AssertionError("no post " + title);
	}

	/**
	 * Polls the currently laid-out children until one shows the name; the one-element array lets
	 * the lambda hand the view back out.
	 */
	private static View row(RecyclerView list, String name) {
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
	public void aTopicRowOpensTheArticleWithItsPost() {
		// Set before the screen opens so the list sees it; a topic row passes the whole post as
		// "model" instead of a dongtai_id.
		post("竞猜规则更新").isZhuanti = 1; // an older topic, not from the new editor
		Activity_ZhuanTi_GuanFang a = open(Activity_ZhuanTi_GuanFang.class, account(142575));
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_dongtai);
		row(list, "竞猜规则更新").findViewById(R.id.layout_item).performClick();
		Intent topic = next(a);
		assertEquals(Activity_ZhuanTi_Detail.class.getName(), topic.getComponent().getClassName());
		assertEquals(post("竞猜规则更新").id, ((DongTaiInfo) topic.getSerializableExtra("model")).id);
	}

	@Test
	public void backCloses() {
		Activity_ZhuanTi_GuanFang a = open(Activity_ZhuanTi_GuanFang.class, account(142575));
		click(a, R.id.layout_top_left);
		assertTrue(a.isFinishing());
	}
}
