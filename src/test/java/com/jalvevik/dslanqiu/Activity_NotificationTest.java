/*
 * Tests the message centre. Two seed users act on a new account through request classes: they
 * comment on its post, mention it, follow it and send private messages. Activity_Notification is
 * then opened, and each tab's RecyclerView is awaited until the expected text shows. token gets
 * another seed user's session. row waits for a laid-out child whose text contains a name and
 * returns it. A thread row opens Activity_Message with user_id, user_name and plid, and a long
 * click deletes a thread for the current user only.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_FaBiaoPingLun_DongTai;
import com.jalvevik.dslanqiu.net.Request_FaBuDongTai;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_SendMessage;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** The message centre (Main's bell, with the unread counts): comments, @me, notifications, system, private threads. */
public class Activity_NotificationTest extends ScreenTest {

	@Test
	public void listsWhatOthersDidToMe() {
		UserInfo me = signIn("13900000701", "新来的");
		ok(new Request_FaBuDongTai(ctx(), me.token, "", "我的第一条动态", 0, null, 0, "", 0, 0).DealProcess());
		// The account is new, so the first post in Store with my userid is the one just published.
		int mine = Store.I.posts.values().stream().filter(p -> p.userId == me.userid).findFirst().get().id;
		String[] others = {token("13800000001"), token("13800000002")};
		String[] said = {"写得好", "同意"};
		for (int i = 0; i < 2; i++) {
			ok(new Request_FaBiaoPingLun_DongTai(ctx(), others[i], mine, said[i], 0, "").DealProcess());
			// Each other user comments, posts a mention passing my userid, and follows me, so the
			// comment, mention and notification tabs each get two entries.
			ok(new Request_FaBuDongTai(ctx(), others[i], "", "@新来的 看这场" + i, 0, null, 0, "" + me.userid, 0, 0).DealProcess());
			ok(new Request_Follow(ctx(), others[i], "" + me.userid).DealProcess());
		}
		Intent bell = new Intent();
		bell.putExtra("has_unread_comment", 4);
		bell.putExtra("has_unread_notification", 2);
		Activity_Notification a = open(Activity_Notification.class, bell);

		RecyclerView comments = (RecyclerView) a.findViewById(R.id.listview_notice_1);
		idleUntil("comments", () -> shown(comments).contains("写得好") && shown(comments).contains("同意"));
		click(a, R.id.layout_notice_tab_2);
		RecyclerView atMe = (RecyclerView) a.findViewById(R.id.listview_notice_2);
		idleUntil("mentions", () -> shown(atMe).contains("看这场0") && shown(atMe).contains("看这场1"));
		click(a, R.id.layout_notice_tab_4);
		RecyclerView system = (RecyclerView) a.findViewById(R.id.listview_notice_4);
		idleUntil("welcome", () -> shown(system).contains("欢迎加入DS篮球"));

		click(a, R.id.layout_notice_tab_3);
		RecyclerView notices = (RecyclerView) a.findViewById(R.id.listview_notice_3);
		// Two occurrences of 关注了你 followed by more text split into 3 pieces. String.split drops a
		// trailing empty piece, which this count relies on.
		idleUntil("follows", () -> shown(notices).split("关注了你").length == 3);
		// Opening the notification tab hides its dot, although the bell intent gave 2 unread
		// notifications.
		assertEquals(View.GONE, a.findViewById(R.id.tv_notice_dot_tongzhi).getVisibility());
		row(notices, "三分王").findViewById(R.id.layout_item).performClick();
		Intent page = next(a);
		assertEquals(Activity_YongHuZhuYe.class.getName(), page.getComponent().getClassName());
		assertEquals(102, page.getIntExtra("userid", 0));
	}

	@Test
	public void opensAndDeletesPrivateThreads() {
		UserInfo me = signIn("13900000702", "新来的");
		ok(new Request_SendMessage(ctx(), token("13800000001"), me.userid, "晚上看球吗").DealProcess());
		ok(new Request_SendMessage(ctx(), token("13800000002"), me.userid, "三分雨来了").DealProcess());
		Activity_Notification a = open(Activity_Notification.class, null);
		click(a, R.id.layout_notice_tab_5);
		RecyclerView threads = (RecyclerView) a.findViewById(R.id.listview_notice_5);
		row(threads, "晚上看球吗");
		assertTrue(shown(threads).contains("三分雨来了"));

		row(threads, "篮球老王").findViewById(R.id.layout_item).performClick();
		Intent chat = next(a);
		assertEquals(Activity_Message.class.getName(), chat.getComponent().getClassName());
		assertEquals(101, chat.getIntExtra("user_id", 0));
		assertEquals("篮球老王", chat.getStringExtra("user_name"));
		// The thread's plid is the one Store gave the first private message.
		assertEquals(Store.I.pms.get(0).plid, chat.getIntExtra("plid", 0));
		ok(new Request_SendMessage(ctx(), token("13800000001"), me.userid, "八点开打").DealProcess());
		open(Activity_Message.class, chat);
		// Opening the chat after a newer message arrived brings the thread list back with 八点开打 as
		// its preview.
		idleUntil("thread shows the newest message", () -> shown(threads).contains("八点开打"));

		// A long click, then OK in the dialog, deletes the second thread. Store keeps the message
		// but lists me in its deletedFor.
		row(threads, "三分王").findViewById(R.id.layout_item).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitToast("删除成功");
		idleUntil("thread gone", () -> !shown(threads).contains("三分雨来了"));
		assertTrue(Store.I.pms.get(1).deletedFor.contains(me.userid));
	}

	@Test
	public void signedOutGoesToLogin() {
		Activity_Notification a = open(Activity_Notification.class, null);
		Intent login = next(a);
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	/** Another seed user's session (password 123456). */
	private static String token(String mobile) {
		Request_UserLogin login = seedLogin(mobile);
		return login.userInfo.token;
	}

	private static View row(RecyclerView list, String name) {
		// got is a one-element array so the lambda can hand the matching child back. Only children
		// currently laid out are searched, and the first match wins.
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
