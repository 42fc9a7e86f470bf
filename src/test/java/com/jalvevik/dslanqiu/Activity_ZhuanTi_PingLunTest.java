/*
 * Reaches Activity_ZhuanTi_PingLun the way a user does. commentList opens Activity_DongTaiDetail
 * for a seed post, taps its count button, checks that the started intent carries that post as
 * "model", and opens it. Comments are posted beforehand through Request_FaBiaoPingLun_DongTai with
 * seed users' tokens, so the list loads them from the Store. row() scrolls to a position until it
 * is laid out, and that also drives paging. Further tests cover the empty message and the editor's
 * return to the list. They also cover the login and bound-phone gates, the commenter's page and
 * sharing.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_FaBiaoPingLun_DongTai;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * Activity_ZhuanTi_PingLun, a post's full comment list, opened from Activity_DongTaiDetail's "N条评论"
 * (extra model): the comments and their pages, writing one (login and bound-phone gates, back to
 * this list), the commenter's page and sharing.
 */
public class Activity_ZhuanTi_PingLunTest extends ScreenTest {

	/** 篮球老王's post "今晚湖人让分盘看好…" (users.json). */
	private static int laoWangPost() {
		// First Store post whose text has this prefix; throws if the seed data lacks it.
		for (Store.Post p : Store.I.posts.values()) {
			if (p.text.startsWith("今晚湖人")) {
				return p.id;
			}
		}
		throw new IllegalStateException("seed post");
	}

	/** A seed user (by mobile or e-mail, password 123456), logged in through the app's request. */
	private static UserInfo seedUser(String user) {
		Request_UserLogin login = seedLogin(user);
		return login.userInfo;
	}

	/** Opens the post, then its full comment list from the "N条评论" button. */
	private static Activity_ZhuanTi_PingLun commentList(int post) {
		// The detail screen is opened by id. Its own list must have a row before the count button
		// is tapped, so the post has loaded first.
		Activity_DongTaiDetail d = open(Activity_DongTaiDetail.class, new Intent().putExtra("dongtai_id", post));
		SwipeRecyclerView rows = (SwipeRecyclerView) d.findViewById(R.id.listview_comment);
		idleUntil("post shown", () -> rows.getChildCount() > 0);
		click(d, R.id.tv_top_right_2);
		Intent all = next(d);
		assertEquals(Activity_ZhuanTi_PingLun.class.getName(), all.getComponent().getClassName());
		assertEquals(post, ((DongTaiInfo) all.getSerializableExtra("model")).id);
		return open(Activity_ZhuanTi_PingLun.class, all);
	}

	private static SwipeRecyclerView list(Activity_ZhuanTi_PingLun a) {
		return (SwipeRecyclerView) a.findViewById(R.id.listview_comment);
	}

	/** The list row at position n, scrolled into view. */
	private static View row(Activity_ZhuanTi_PingLun a, int n) {
		View[] v = new View[1];
		// scrolled again while waiting: a reload puts a new adapter at the top
		idleUntil("row " + n, () -> {
			list(a).scrollToPosition(n);
			// The assignment keeps the found view for the caller; null means the row is not laid
			// out yet, so the poll tries again.
			return (v[0] = list(a).getLayoutManager().findViewByPosition(n)) != null;
		});
		return v[0];
	}

	private static String messageOf(Dialog d) {
		// A missing dialog or message view gives null, so a poll may call this before the dialog
		// exists.
		TextView tv = d == null ? null : (TextView) d.findViewById(R.id.tv_message);
		return tv == null ? null : tv.getText().toString();
	}

	@Test
	public void listsTheCommentsPageByPage() {
		int post = laoWangPost();
		String token = seedUser("13800000002").token;
		// 35 comments make two pages.
		for (int n = 1; n <= 35; n++) {
			ok(new Request_FaBiaoPingLun_DongTai(ctx(), token, post, "评论" + n, 0, "").DealProcess());
		}
		Activity_ZhuanTi_PingLun a = commentList(post);
		assertEquals("评论", text(a, R.id.tv_title));
		// The first page shows 31 items for 30 comments, one item more than the comments; after
		// the second page, 35 comments give 36.
		idleUntil("first page", () -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 31);
		// The oldest comment comes first, with its author's name.
		assertTrue(shown(row(a, 0)).contains("评论1") && shown(row(a, 0)).contains("三分王"));
		// Scrolling to position 30, the last item of the first page, makes the list fetch the next
		// page.
		row(a, 30);
		idleUntil("second page", () -> list(a).getAdapter().getItemCount() == 36);
		assertTrue(shown(row(a, 34)).contains("评论35"));
	}

	@Test
	public void noCommentsYetShowsTheMessage() {
		Activity_ZhuanTi_PingLun a = commentList(laoWangPost());
		idleUntil("message", () -> a.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
		// With no comments, the message shows and the refresh layout is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.swipe_refresh_widget).getVisibility());
	}

	@Test
	public void writesACommentAndComesBackToTheList() {
		signIn("13900001101", "专题评论");
		int post = laoWangPost();
		Activity_ZhuanTi_PingLun a = commentList(post);
		click(a, R.id.layout_fabiaopinglun);
		Intent edit = next(a);
		assertEquals(Activity_ReleaseComment.class.getName(), edit.getComponent().getClassName());
		assertEquals(1, edit.getIntExtra("is_zhuanti", 0));
		assertEquals(post, edit.getIntExtra("dongtai_id", 0));

		Activity_ReleaseComment editor = open(Activity_ReleaseComment.class, edit);
		((TextView) editor.findViewById(R.id.et_comment)).setText("专题写得好");
		click(editor, R.id.layout_top_right);
		waitToast("发送成功");
		// After sending, the editor starts a new comment list for the same post.
		Intent back = next(editor);
		assertEquals(Activity_ZhuanTi_PingLun.class.getName(), back.getComponent().getClassName());
		assertEquals(post, ((DongTaiInfo) back.getSerializableExtra("model")).id);
		// The list opened first also shows the new comment; polling allows for its reload.
		idleUntil("comment listed", () -> list(a).getAdapter() != null && shown(list(a)).contains("专题写得好"));
		assertEquals(1, Store.I.comments.size());
	}

	@Test
	public void commentingNeedsLoginThenABoundPhone() {
		Activity_ZhuanTi_PingLun a = commentList(laoWangPost());
		click(a, R.id.layout_fabiaopinglun);
		Intent login = next(a);
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		// The login screen is told it was opened from this list.
		assertEquals("Activity_ZhuanTi_PingLun", login.getStringExtra("from"));

		// 小李飞刀 signed up by e-mail and has no phone
		MarketUtils.SaveUserInfo_Login(sp(), seedUser("xiaoli@example.com"));
		Activity_ZhuanTi_PingLun b = commentList(laoWangPost());
		click(b, R.id.layout_fabiaopinglun);
		idleUntil("phone needed", () -> "发表评论需先绑定手机".equals(messageOf(ShadowDialog.getLatestDialog())));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		Intent bind = next(b);
		assertEquals(Activity_BindPhone.class.getName(), bind.getComponent().getClassName());
		// The bind-phone screen is opened with type 1.
		assertEquals(1, bind.getIntExtra("type", 0));
	}

	@Test
	public void theCommentersPageNeedsLoginThenOpens() {
		int post = laoWangPost();
		// The comment is written by the seed user 13800000003, whose page (userid 103) is expected
		// later, not the reader's.
		ok(new Request_FaBiaoPingLun_DongTai(ctx(), seedUser("13800000003").token, post, "我反着买", 0, "").DealProcess());
		Activity_ZhuanTi_PingLun a = commentList(post);
		idleUntil("comment", () -> list(a).getAdapter() != null);
		row(a, 0).findViewById(R.id.img_userhead).performClick();
		// As a guest, tapping the avatar goes to login instead of the user's page.
		assertEquals(Activity_Login.class.getName(), next(a).getComponent().getClassName());

		signIn("13900001102", "看主页");
		Activity_ZhuanTi_PingLun b = commentList(post);
		idleUntil("comment", () -> list(b).getAdapter() != null);
		row(b, 0).findViewById(R.id.img_userhead).performClick();
		Intent page = next(b);
		assertEquals(Activity_YongHuZhuYe.class.getName(), page.getComponent().getClassName());
		assertEquals(103, page.getIntExtra("userid", 0));
	}

	@Test
	public void sharesTheApp() {
		Activity_ZhuanTi_PingLun a = commentList(laoWangPost());
		click(a, R.id.img_share);
		waitToast("分享成功");
	}
}
