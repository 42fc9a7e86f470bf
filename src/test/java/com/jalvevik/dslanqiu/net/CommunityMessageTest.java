/*
 * Signs up two fresh accounts and sends one private message. The recipient's profile must then
 * carry the unread flag, and the thread with the sender must hold the message with its sender id.
 * After the recipient blocks the sender, the next send fails with PM_BLOCKED.
 */
package com.jalvevik.dslanqiu.net;

import static com.jalvevik.dslanqiu.net.UserAccountTest.ctx;
import static com.jalvevik.dslanqiu.net.UserAccountTest.ok;
import static com.jalvevik.dslanqiu.net.UserAccountTest.signup;
import static org.junit.Assert.assertEquals;

import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Private messages: delivered, counted unread, refused once the recipient blocks the sender. */
@RunWith(RobolectricTestRunner.class)
public class CommunityMessageTest {

	@Before
	public void setUp() {
		Backend.start();
		Store.I.reset();
	}

	@Test
	public void messageArrivesUnreadAndBlockStopsTheNext() {
		UserInfo a = signup("13944440001", "寄信人", "pass1234");
		UserInfo b = signup("13944440002", "收信人", "pass1234");
		ok(new Request_SendMessage(ctx(), a.token, b.userid, "你好").DealProcess());

		Request_UserInfo info = new Request_UserInfo(ctx(), b.token);
		ok(info.DealProcess());
		// has_unread_pm_message is read from the recipient's own profile, which is why b's token
		// is used.
		assertEquals(1, info.userInfo.has_unread_pm_message);

		Request_QueryMessageByUser view = new Request_QueryMessageByUser(ctx(), b.token, 0, a.userid, 1, 30);
		ok(view.DealProcess());
		// The thread reports one message, and that message is still counted unread.
		assertEquals(1, view.total);
		assertEquals(1, view.pm_unread);
		assertEquals("你好", view.messageVec.get(0).message);
		assertEquals(a.userid, view.messageVec.get(0).user_id);

		// The block is made from b's side against a's id; the refused send is a's next request.
		ok(new Request_UserBlock(ctx(), b.token, a.userid).DealProcess());
		assertEquals("PM_BLOCKED", new Request_SendMessage(ctx(), a.token, b.userid, "还在吗").DealProcess().getDescription());
	}
}
