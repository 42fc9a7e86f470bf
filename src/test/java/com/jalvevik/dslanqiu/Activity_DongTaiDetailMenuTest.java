/*
 * Checks the post menu that Activity_DongTaiDetail opens from the post row's img_operation button,
 * both by what the dialog shows and by what reaches the in-memory Store. Each test signs a
 * stranger in, or logs the seed author in, opens the detail for the seed post found by its text,
 * and waits until the comment list has laid out its post row. It then clicks the menu and answers
 * any Dialog_Model confirmation by its exact message. Which of the follow, unfollow, report and
 * delete items are visible tells a stranger's menu from the author's own.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * Activity_DongTaiDetail's post menu (img_operation, Dialog_OperateDongTai): follow and unfollow the
 * author, message, report and hide the post; the author deletes it or closes and reopens its comments.
 */
public class Activity_DongTaiDetailMenuTest extends ScreenTest {

	/** 篮球老王's post "今晚湖人让分盘看好…" (users.json). */
	private static int laoWangPost() {
		// Returns the first stored post whose text starts with the seed prefix. It throws when the
		// seed has no such post, so a changed users.json fails here instead of leaving a wrong id.
		for (Store.Post p : Store.I.posts.values()) {
			if (p.text.startsWith("今晚湖人")) {
				return p.id;
			}
		}
		throw new IllegalStateException("seed post");
	}

	/** Logs 篮球老王 (seed user, password 123456) in through the app's request and saves it as Activity_Login does. */
	private static void loginLaoWang() {
		Request_UserLogin login = seedLogin("13800000001");
		// Saving the login into the shared preferences makes the activity treat the author as the
		// current user; theAuthorDeletesThePost relies on this to get the author's menu.
		MarketUtils.SaveUserInfo_Login(sp(), login.userInfo);
	}

	private static Activity_DongTaiDetail detail(int id) {
		Intent i = new Intent();
		i.putExtra("dongtai_id", id);
		Activity_DongTaiDetail a = open(Activity_DongTaiDetail.class, i);
		SwipeRecyclerView list = (SwipeRecyclerView) a.findViewById(R.id.listview_comment);
		// The post is row 0 of the comment list, so the wait needs both an adapter and at least
		// one child before menu() can look up position 0.
		idleUntil("post shown", () -> list.getAdapter() != null && list.getChildCount() > 0);
		return a;
	}

	/** Opens the post menu from the post row; the menu dialog. */
	private static Dialog menu(Activity_DongTaiDetail a) {
		SwipeRecyclerView list = (SwipeRecyclerView) a.findViewById(R.id.listview_comment);
		// findViewByPosition(0) returns a view only once it is laid out, which the wait in
		// detail() ensures.
		list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_operation).performClick();
		// The newest dialog is taken as the menu, so nothing else may open a dialog during the
		// click.
		return ShadowDialog.getLatestDialog();
	}

	private static boolean visible(Dialog d, int id) {
		return d.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Answers the confirm dialog (Dialog_Model) showing message with its OK button. */
	private static void confirm(String message) {
		// Polls until the latest dialog shows exactly this message, because the confirmation can
		// appear after the menu dialog; clicking btn_ok earlier would hit the wrong dialog.
		idleUntil("confirm " + message, () -> message.equals(messageOf(ShadowDialog.getLatestDialog())));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
	}

	private static String messageOf(Dialog d) {
		// Null before any dialog is shown or when the dialog has no tv_message, as with the menu
		// itself; equals in confirm() is then false and polling goes on.
		TextView tv = d == null ? null : (TextView) d.findViewById(R.id.tv_message);
		return tv == null ? null : tv.getText().toString();
	}

	@Test
	public void theMenuNeedsLogin() {
		Activity_DongTaiDetail a = detail(laoWangPost());
		SwipeRecyclerView list = (SwipeRecyclerView) a.findViewById(R.id.listview_comment);
		list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_operation).performClick();
		// With no one logged in, the click leads to Activity_Login instead of a menu, and the from
		// extra names the screen to return to.
		Intent login = next(a);
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		assertEquals("Activity_DongTaiDetail", login.getStringExtra("from"));
	}

	@Test
	public void followsThenUnfollowsTheAuthor() {
		signIn("13900000401", "路人甲");
		Store.User me = Store.I.userById(sp().getInt("user_id", 0));
		Activity_DongTaiDetail a = detail(laoWangPost());

		Dialog d = menu(a);
		// A stranger's menu offers follow only, with unfollow and delete hidden.
		assertTrue(visible(d, R.id.tv_guanzhu) && !visible(d, R.id.tv_quxiaoguanzhu) && !visible(d, R.id.tv_shanchu));
		d.findViewById(R.id.tv_guanzhu).performClick();
		waitToast("关注成功");
		// 101 is the author's id, the same value messagesTheAuthor sees in the user_id extra.
		assertTrue(me.following.contains(101));

		// A fresh menu reflects the follow: unfollow now shows and follow is hidden.
		d = menu(a);
		assertTrue(visible(d, R.id.tv_quxiaoguanzhu) && !visible(d, R.id.tv_guanzhu));
		d.findViewById(R.id.tv_quxiaoguanzhu).performClick();
		// Unfollowing asks for confirmation first, while following took effect on a single click.
		confirm("确定不再关注此人？");
		waitToast("取消关注成功");
		assertFalse(me.following.contains(101));
	}

	@Test
	public void messagesTheAuthor() {
		signIn("13900000402", "路人乙");
		Activity_DongTaiDetail a = detail(laoWangPost());
		menu(a).findViewById(R.id.layout_sixin).performClick();
		Intent msg = next(a);
		assertEquals(Activity_Message.class.getName(), msg.getComponent().getClassName());
		assertEquals(101, msg.getIntExtra("user_id", 0));
		assertEquals("篮球老王", msg.getStringExtra("user_name"));
	}

	@Test
	public void reportsThePost() {
		signIn("13900000403", "路人丙");
		int post = laoWangPost();
		Activity_DongTaiDetail a = detail(post);
		menu(a).findViewById(R.id.layout_jubao).performClick();
		waitToast("举报成功");
		assertTrue(Store.I.posts.get(post).reports.contains(sp().getInt("user_id", 0)));
	}

	@Test
	public void hidesThePost() {
		signIn("13900000404", "路人丁");
		int post = laoWangPost();
		Activity_DongTaiDetail a = detail(post);
		menu(a).findViewById(R.id.layout_pingbi).performClick();
		confirm("确定屏蔽此条动态？");
		waitToast("屏蔽成功");
		// Hiding finishes the activity and records the post in the viewer's hiddenPosts.
		assertTrue(a.isFinishing());
		assertTrue(Store.I.userById(sp().getInt("user_id", 0)).hiddenPosts.contains(post));
	}

	@Test
	public void theAuthorDeletesThePost() {
		loginLaoWang();
		int post = laoWangPost();
		Activity_DongTaiDetail a = detail(post);
		Dialog d = menu(a);
		// The author's menu swaps report for delete and close-comments.
		assertTrue(visible(d, R.id.tv_shanchu) && visible(d, R.id.layout_close_pinglun) && !visible(d, R.id.layout_jubao));
		d.findViewById(R.id.tv_shanchu).performClick();
		confirm("确定删除此动态？");
		waitToast("删除成功");
		assertTrue(a.isFinishing());
		// Deleting sets deleted to 1 on the stored post and keeps it in Store.I.posts, which this
		// get relies on.
		assertEquals(1, Store.I.posts.get(post).deleted);
	}

	@Test
	public void theAuthorClosesAndReopensComments() {
		loginLaoWang();
		int post = laoWangPost();
		Activity_DongTaiDetail a = detail(post);
		Dialog d = menu(a);
		assertEquals("关闭评论", ((TextView) d.findViewById(R.id.tv_pinglun)).getText().toString());
		d.findViewById(R.id.layout_close_pinglun).performClick();
		waitToast("评论已关闭");
		// In the open activity, the comment bar's text follows the new state.
		assertEquals("评论已关闭", text(a, R.id.tv_fabiaopinglun));
		assertEquals(1, Store.I.posts.get(post).isClosed);
		// opened again later, the post shows its comments closed
		ActivityController<Activity_DongTaiDetail> again = Robolectric.buildActivity(Activity_DongTaiDetail.class,
				new Intent(ctx(), Activity_DongTaiDetail.class).putExtra("dongtai_id", post)).setup();
		// A separately built activity reads the closed state back from the store: the bar says
		// 评论已关闭 and layout_fabiaopinglun is not clickable.
		idleUntil("closed post shown", () -> text(again.get(), R.id.tv_fabiaopinglun).equals("评论已关闭"));
		assertFalse(again.get().findViewById(R.id.layout_fabiaopinglun).isClickable());
		// The second activity is paused, stopped and destroyed before the first one is used again.
		again.pause().stop().destroy();

		// The same item's label toggles between 关闭评论 and 打开评论, and each click flips isClosed
		// between 1 and 0.
		d = menu(a);
		assertEquals("打开评论", ((TextView) d.findViewById(R.id.tv_pinglun)).getText().toString());
		d.findViewById(R.id.layout_close_pinglun).performClick();
		waitToast("评论已打开");
		assertEquals("发表评论", text(a, R.id.tv_fabiaopinglun));
		assertEquals(0, Store.I.posts.get(post).isClosed);
	}
}
