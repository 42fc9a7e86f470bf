/*
 * Exercises comments on a post's detail screen. Commenting requires login and then a bound phone;
 * an account from a social sign-in is sent to Activity_BindAccount_1 and an e-mail account to
 * Activity_BindPhone. The comment menu shows reply, blacklist, report, message and delete
 * according to who is looking. Helpers seed posts and comments through the app's requests against
 * the backend Store, open the screen, scroll rows into view, and answer confirmation dialogs by
 * their message. List positions start with the post at 0, so the first comment is row 1.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_DeleteDongTai;
import com.jalvevik.dslanqiu.net.Request_FaBiaoPingLun_DongTai;
import com.jalvevik.dslanqiu.net.Request_NewAccount;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/**
 * Activity_DongTaiDetail's comments: writing one (login and bound-phone gates, Activity_ReleaseComment)
 * and the comment menu (Dialog_OperateComment): reply, blacklist, report, message, and delete by the
 * post's author.
 */
public class Activity_DongTaiDetailCommentTest extends ScreenTest {

	/** 篮球老王's post "今晚湖人让分盘看好…" (users.json). */
	private static int laoWangPost() {
		// Finds the seed post by its text prefix; an IllegalStateException means the seed data
		// lacks it.
		for (Store.Post p : Store.I.posts.values()) {
			if (p.text.startsWith("今晚湖人")) {
				return p.id;
			}
		}
		throw new IllegalStateException("seed post");
	}

	/** Logs a seed user in (by mobile or e-mail, password 123456) through the app's request. */
	private static UserInfo seedUser(String user) {
		Request_UserLogin login = seedLogin(user);
		return login.userInfo;
	}

	/** 三分王 comments on the post; the comment's id. */
	private static int sanFenComments(int post, String text) {
		// 三分王 (13800000002) logs in and comments with reply id 0, meaning a top-level comment.
		ok(new Request_FaBiaoPingLun_DongTai(ctx(), seedUser("13800000002").token, post, text, 0, "").DealProcess());
		int id = 0;
		// Takes the id of the comment the map yields last; the tests rely on this being the
		// comment just added.
		for (Store.Comment c : Store.I.comments.values()) {
			id = c.id;
		}
		return id;
	}

	private static Activity_DongTaiDetail detail(int id) {
		Intent i = new Intent();
		i.putExtra("dongtai_id", id);
		Activity_DongTaiDetail a = open(Activity_DongTaiDetail.class, i);
		SwipeRecyclerView list = (SwipeRecyclerView) a.findViewById(R.id.listview_comment);
		// The screen is ready once the adapter is set and the post's row is laid out.
		idleUntil("post shown", () -> list.getAdapter() != null && list.getChildCount() > 0);
		return a;
	}

	/** The list row at position n (the post is 0, comments from 1), scrolled into view. */
	private static View row(Activity_DongTaiDetail a, int n) {
		SwipeRecyclerView list = (SwipeRecyclerView) a.findViewById(R.id.listview_comment);
		View[] v = new View[1];
		// scrolled again while waiting: a reload puts a new adapter at the top
		idleUntil("row " + n, () -> {
			// Scrolling again on each poll is needed because a reload puts a new adapter back at
			// the top.
			list.scrollToPosition(n);
			return (v[0] = list.getLayoutManager().findViewByPosition(n)) != null;
		});
		return v[0];
	}

	/** Taps comment n; the comment menu. */
	private static Dialog menu(Activity_DongTaiDetail a, int n) {
		row(a, n).findViewById(R.id.layout_item).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static boolean visible(Dialog d, int id) {
		return d.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Answers the dialog (Dialog_Model) showing message with its OK button. */
	private static void confirm(String message) {
		// Waits for the dialog with exactly this message, so an earlier dialog still on screen is
		// not answered by mistake.
		idleUntil("dialog " + message, () -> message.equals(messageOf(ShadowDialog.getLatestDialog())));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
	}

	private static String messageOf(Dialog d) {
		// With no dialog, or one without tv_message, this yields null, and the wait keeps polling
		// instead of failing.
		TextView tv = d == null ? null : (TextView) d.findViewById(R.id.tv_message);
		return tv == null ? null : tv.getText().toString();
	}

	private static Intent started(Activity_DongTaiDetail a, Class<?> cls) {
		Intent i = next(a);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void writesACommentThatShowsInTheList() {
		signIn("13900000501", "评论员");
		int post = laoWangPost();
		Activity_DongTaiDetail a = detail(post);
		click(a, R.id.layout_fabiaopinglun);
		Intent edit = started(a, Activity_ReleaseComment.class);
		// A top-level comment on a post: commentType 2, the post's id, and type 1 (a reply uses
		// type 2).
		assertEquals(2, edit.getIntExtra("commentType", 0));
		assertEquals(post, edit.getIntExtra("dongtai_id", 0));
		assertEquals(1, edit.getIntExtra("type", 0));

		Activity_ReleaseComment editor = open(Activity_ReleaseComment.class, edit);
		assertEquals("发表评论", text(editor, R.id.tv_title));
		((TextView) editor.findViewById(R.id.et_comment)).setText("湖人今晚必胜");
		click(editor, R.id.layout_top_right);
		waitToast("发送成功");
		assertTrue(editor.isFinishing());
		// This is the only comment in the Store, so the first value is the new one.
		Store.Comment c = Store.I.comments.values().iterator().next();
		assertEquals("湖人今晚必胜", c.text);
		assertEquals(post, c.postId);

		// The detail screen reloads once the comment is sent, and the count in its title becomes
		// 1.
		idleUntil("list refreshed", () -> text(a, R.id.tv_top_right_2).equals("1条评论"));
		assertTrue(shown(row(a, 1)).contains("湖人今晚必胜"));
		// one's own comment: reply only
		Dialog d = menu(a, 1);
		assertTrue(visible(d, R.id.layout_huifu) && !visible(d, R.id.layout_jubao) && !visible(d, R.id.layout_heimingdan)
				&& !visible(d, R.id.layout_sixin) && !visible(d, R.id.layout_shanchu));
	}

	@Test
	public void commentingNeedsLoginThenABoundPhone() {
		// Built through a controller with no user signed in, so the test can later cycle the same
		// screen through its lifecycle.
		ActivityController<Activity_DongTaiDetail> c = Robolectric.buildActivity(Activity_DongTaiDetail.class,
				new Intent(ctx(), Activity_DongTaiDetail.class).putExtra("dongtai_id", laoWangPost())).setup();
		Activity_DongTaiDetail a = c.get();
		idleUntil("post shown", () -> text(a, R.id.tv_top_right_2).equals("0条评论"));
		click(a, R.id.layout_fabiaopinglun);
		Intent toLogin = started(a, Activity_Login.class);
		assertEquals("Activity_DongTaiDetail", toLogin.getStringExtra("from"));
		// 三分王 logs in and comes back to the post
		Activity_Login login = open(Activity_Login.class, toLogin);
		((TextView) login.findViewById(R.id.et_loginname)).setText("13800000002");
		((TextView) login.findViewById(R.id.et_loginpwd)).setText("123456");
		click(login, R.id.tv_login);
		idleUntil("logged in", () -> login.isFinishing());
		// Running the screen through pause and resume makes it pick up the login that happened
		// meanwhile.
		c.pause().stop().restart().start().resume();
		click(a, R.id.layout_fabiaopinglun);
		assertEquals(laoWangPost(), started(a, Activity_ReleaseComment.class).getIntExtra("dongtai_id", 0));

		// 小李飞刀 signed up by e-mail and has no phone
		MarketUtils.SaveUserInfo_Login(sp(), seedUser("xiaoli@example.com"));
		Activity_DongTaiDetail b = detail(laoWangPost());
		click(b, R.id.layout_fabiaopinglun);
		confirm("发表评论需先绑定手机");
		assertEquals(1, started(b, Activity_BindPhone.class).getIntExtra("type", 0));
	}

	@Test
	public void anAccountFromASocialSignInBindsItFirst() {
		int post = laoWangPost();
		sanFenComments(post, "同意，湖人主场稳");
		// An account created from a WeChat sign-in has no phone either, but it is sent to
		// Activity_BindAccount_1 instead of Activity_BindPhone.
		Request_NewAccount weixin = new Request_NewAccount(ctx(), "微信球迷", "weixin", "wx-token", "wx_user_9");
		ok(weixin.DealProcess());
		MarketUtils.SaveUserInfo_Login(sp(), weixin.userInfo);
		Activity_DongTaiDetail a = detail(post);
		click(a, R.id.layout_fabiaopinglun);
		confirm("发表评论需先绑定手机");
		assertEquals(1, started(a, Activity_BindAccount_1.class).getIntExtra("type", 0));

		// Replying from the comment menu goes through the same phone gate as writing a comment.
		menu(a, 1).findViewById(R.id.layout_huifu).performClick();
		confirm("发表评论需先绑定手机");
		assertEquals(1, started(a, Activity_BindAccount_1.class).getIntExtra("type", 0));
	}

	@Test
	public void repliesToAComment() {
		int post = laoWangPost();
		int first = sanFenComments(post, "同意，湖人主场稳");
		signIn("13900000502", "回复者");
		Activity_DongTaiDetail a = detail(post);
		Dialog d = menu(a, 1);
		// On someone else's comment, reply and report are offered, but delete is not.
		assertTrue(visible(d, R.id.layout_huifu) && visible(d, R.id.layout_jubao) && !visible(d, R.id.layout_shanchu));
		d.findViewById(R.id.layout_huifu).performClick();
		Intent edit = started(a, Activity_ReleaseComment.class);
		// A reply passes the comment's id as reply_to and type 2; the editor then shows the "回复"
		// title and names the author in its hint.
		assertEquals(first, edit.getIntExtra("reply_to", 0));
		assertEquals(2, edit.getIntExtra("type", 0));

		Activity_ReleaseComment editor = open(Activity_ReleaseComment.class, edit);
		assertEquals("回复评论", text(editor, R.id.tv_title));
		assertEquals("回复 @三分王：", ((TextView) editor.findViewById(R.id.et_comment)).getHint().toString());
		((TextView) editor.findViewById(R.id.et_comment)).setText("主场也会输");
		click(editor, R.id.layout_top_right);
		waitToast("发送成功");

		idleUntil("reply listed", () -> text(a, R.id.tv_top_right_2).equals("2条评论"));
		String reply = shown(row(a, 2));
		// The reply's row quotes the original comment and its author.
		assertTrue(reply, reply.contains("主场也会输") && reply.contains("三分王") && reply.contains("同意，湖人主场稳"));
	}

	@Test
	public void blacklistsACommenter() {
		int post = laoWangPost();
		sanFenComments(post, "同意，湖人主场稳");
		signIn("13900000503", "拉黑者");
		Activity_DongTaiDetail a = detail(post);
		menu(a, 1).findViewById(R.id.layout_heimingdan).performClick();
		confirm("确定把 三分王 加入黑名单？加入后您将无法看到Ta的评论与动态。");
		waitToast("加入黑名单成功");
		// The blacklist is stored on the signed-in user in the backend; 102 is 三分王.
		assertTrue(Store.I.userById(sp().getInt("user_id", 0)).blocked.contains(102));
		// After the block the reload shows the comment as hidden instead of removing it.
		idleUntil("comment hidden", () -> shown(row(a, 1)).contains("此评论已被屏蔽"));
	}

	@Test
	public void reportsAComment() {
		int post = laoWangPost();
		int id = sanFenComments(post, "加群带你赢");
		signIn("13900000504", "举报者");
		Activity_DongTaiDetail a = detail(post);
		menu(a, 1).findViewById(R.id.layout_jubao).performClick();
		confirm("确定举报 三分王 的此条评论?");
		waitToast("举报成功");
		// The report is recorded on the comment in the backend under the reporter's user id.
		assertTrue(Store.I.comments.get(id).reports.contains(sp().getInt("user_id", 0)));
	}

	@Test
	public void messagesACommenter() {
		int post = laoWangPost();
		sanFenComments(post, "同意，湖人主场稳");
		signIn("13900000505", "私信者");
		Activity_DongTaiDetail a = detail(post);
		menu(a, 1).findViewById(R.id.layout_sixin).performClick();
		Intent msg = started(a, Activity_Message.class);
		// Messaging opens Activity_Message with the commenter's id (102) and name.
		assertEquals(102, msg.getIntExtra("user_id", 0));
		assertEquals("三分王", msg.getStringExtra("user_name"));
	}

	@Test
	public void theCommentMenuNeedsLogin() {
		int post = laoWangPost();
		sanFenComments(post, "同意，湖人主场稳");
		Activity_DongTaiDetail a = detail(post);
		menu(a, 1).findViewById(R.id.layout_heimingdan).performClick();
		// With no one signed in, a menu action such as blacklist goes to the login screen and says
		// where it came from.
		assertEquals("Activity_DongTaiDetail", started(a, Activity_Login.class).getStringExtra("from"));
	}

	@Test
	public void pullingDownAfterAFailedLoadTriesAgain() {
		int post = laoWangPost();
		// The author deletes the post first, so the screen's first load fails with the "deleted"
		// toast.
		ok(new Request_DeleteDongTai(ctx(), seedUser("13800000001").token, post).DealProcess());
		Activity_DongTaiDetail a = open(Activity_DongTaiDetail.class, new Intent().putExtra("dongtai_id", post));
		waitToast("动态不存在或已被删除");
		a.onRefresh();// pulling the list down
		// onRefresh loads again, and the same failure raises a second toast, which shows the retry
		// happened.
		idleUntil("tried again", () -> ShadowToast.shownToastCount() == 2);
	}

	@Test
	public void thePostsAuthorDeletesAComment() {
		int post = laoWangPost();
		sanFenComments(post, "第一条");
		int second = sanFenComments(post, "要删的这条");
		// Signed in as the post's author, 篮球老王; his view of the menu on row 2 includes delete.
		MarketUtils.SaveUserInfo_Login(sp(), seedUser("13800000001"));
		Activity_DongTaiDetail a = detail(post);
		assertEquals("2条评论", text(a, R.id.tv_top_right_2));
		Dialog d = menu(a, 2);
		assertTrue(visible(d, R.id.layout_shanchu));
		d.findViewById(R.id.layout_shanchu).performClick();
		confirm("确定删除该条评论？");
		idleUntil("comment gone", () -> text(a, R.id.tv_top_right_2).equals("1条评论"));
		// Deleting marks the comment with deleted = 1 in the backend, and the count in the title
		// drops to 1.
		assertEquals(1, Store.I.comments.get(second).deleted);
	}
}
