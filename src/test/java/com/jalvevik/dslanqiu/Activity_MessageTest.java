/*
 * Tests the private chat screen against Store. Messages are planted with Request_SendMessage from
 * another seed user's session, got through token. Activity_Message is then opened with the user_id
 * and user_name extras built by chat. The tests cover loading a thread, buying VIP with a paid
 * Alipay order, sending a reply and feeding a push through ALiMessageReceiver. They also cover
 * paging older messages, retrying a refused pull, the empty-text and non-VIP stops, and the menu's
 * blacklist, unblock and report items. PayTask's paid flag is static, so unpaid resets it after
 * each test.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.common.ALiMessageReceiver;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_Pay;
import com.jalvevik.dslanqiu.net.Request_SendMessage;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** The private chat with one user (user_id, user_name; plid from the message list). */
public class Activity_MessageTest extends ScreenTest {

	@After
	public void unpaid() {
		// Resetting after every test stops a paid flag set in one test from making payments
		// succeed in the next.
		PayTask.setPaid(false);
	}

	@Test
	public void loadsSendsAndReceivesAPush() throws Exception {
		UserInfo me = signIn("13900000301", "小张");
		String wang = token("13800000001");
		ok(new Request_SendMessage(ctx(), wang, me.userid, "你好，在吗").DealProcess());
		ok(new Request_SendMessage(ctx(), wang, me.userid, "今晚一起看球").DealProcess());
		Activity_Message a = open(Activity_Message.class, chat(101, "篮球老王"));
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_message);
		idleUntil("two messages", () -> shown(list).contains("你好，在吗") && shown(list).contains("今晚一起看球"));

		// Sending is for VIP members: buy 30 days with a paid Alipay order.
		PayTask.setPaid(true);
		Request_Pay vip = new Request_Pay(ctx(), me.token, "vip_30", "30", "alipay");
		ok(vip.DealProcess());
		// MyPay is handed the order string that Request_Pay returned. With PayTask paid, is_vip is
		// saved, and only after that can tv_send get through.
		new MyPay(a, a).Pay(vip.orderString);
		idleUntil("VIP saved", () -> sp().getInt("is_vip", 0) == 1);

		((EditText) a.findViewById(R.id.et_content)).setText("好的，八点见");
		click(a, R.id.tv_send);
		idleUntil("sent", () -> shown(list).contains("好的，八点见"));
		assertEquals("", text(a, R.id.et_content));
		// The last entry of Store.I.pms is the message just sent, so its from must be me and its
		// to user 101.
		Store.Pm sent = Store.I.pms.get(Store.I.pms.size() - 1);
		assertEquals(me.userid, sent.from);
		assertEquals(101, sent.to);

		// A new message pushed while the chat is open (Activity_Main keeps isInApp set).
		ok(new Request_SendMessage(ctx(), wang, me.userid, "收到").DealProcess());
		Store.Pm pushed = Store.I.pms.get(Store.I.pms.size() - 1);
		// isInApp is set before onMessage. The push carries the plid of the message just stored,
		// so the open chat can show it and mark that stored message read.
		sp().edit().putBoolean("isInApp", true).commit();
		CPushMessage push = new CPushMessage();
		push.setContent(new JSONObject().put("push_type", "new_pm").put("from_user_id", 101).put("plid", pushed.plid)
				.put("message", "收到").put("addtime", System.currentTimeMillis() / 1000 + 28800).toString());
		new ALiMessageReceiver().onMessage(ctx(), push);
		idleUntil("pushed message shown", () -> shown(list).contains("收到"));
		idleUntil("marked read", () -> pushed.read);
	}

	@Test
	public void pullLoadsOlderMessages() {
		Activity_Message a = chatOf32Messages(signIn("13900000304", "小张"));
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_message);
		a.onRefresh();// pulling the list down
		// The chat opens with 31 items. One pull adds the 2 older messages, giving 33. Scrolling
		// to position 0 must then show 第1条, and the refresh widget is disabled once nothing older
		// is left.
		idleUntil("older 2 added", () -> list.getAdapter().getItemCount() == 33);
		list.scrollToPosition(0);
		idleUntil("oldest shown", () -> shown(list).contains("第1条"));
		assertFalse(a.findViewById(R.id.swipe_refresh_widget).isEnabled());
	}

	@Test
	public void failedPullIsRetriedOnTheNextPull() {
		UserInfo me = signIn("13900000305", "小张");
		Activity_Message a = chatOf32Messages(me);
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_message);
		// Removing the token makes the pull answer with the login toast. The same session object
		// is put back, so the second pull with the same token must still load the 2 older
		// messages.
		Store.User session = Store.I.tokens.remove(me.token);// the session is briefly refused
		a.onRefresh();
		waitToast("请先登录");
		Store.I.tokens.put(me.token, session);
		a.onRefresh();// pulling again
		idleUntil("older 2 added", () -> list.getAdapter().getItemCount() == 33);
	}

	@Test
	public void emptyMessageAndNonVipAreStopped() {
		signIn("13900000302", "小张");
		Activity_Message a = open(Activity_Message.class, chat(101, "篮球老王"));
		click(a, R.id.tv_send);
		waitToast("发送内容不能为空");

		((EditText) a.findViewById(R.id.et_content)).setText("你好");
		click(a, R.id.tv_send);
		assertEquals("仅对VIP或Lv.30级用户开放", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		Intent vip = next(a);
		assertEquals(Activity_PayVIP.class.getName(), vip.getComponent().getClassName());
		// Neither the empty send nor the non-VIP send stores a message.
		assertTrue(Store.I.pms.isEmpty());
	}

	@Test
	public void menuBlacklistsUnblocksAndReports() {
		UserInfo me = signIn("13900000303", "小张");
		Activity_Message a = open(Activity_Message.class, chat(101, "篮球老王"));
		// Each of the three actions, prefixed with the package name, must be registered with
		// RECEIVER_NOT_EXPORTED in its flags.
		for (String action : new String[] {"message_heimingdan", "message_jubao", "sixin_refresh"}) { // no other app's broadcast reaches them
			assertTrue(action, shadowOf(a.getApplication()).getRegisteredReceivers().stream().anyMatch(w ->
					w.intentFilter.hasAction("com.jalvevik.dslanqiu." + action) && (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
		}
		click(a, R.id.img_top_right);
		// The same menu item toggles: the first tap adds user 101 to my blocked list and the
		// second removes it.
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_heimingdan).performClick();
		waitToast("已加入黑名单");
		assertTrue(Store.I.userById(me.userid).blocked.contains(101));

		click(a, R.id.img_top_right);
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_heimingdan).performClick();
		waitToast("已取消黑名单");
		assertFalse(Store.I.userById(me.userid).blocked.contains(101));

		click(a, R.id.img_top_right);
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_jubao).performClick();
		Intent report = next(a);
		assertEquals(Activity_Message_Report.class.getName(), report.getComponent().getClassName());
		assertEquals(101, report.getIntExtra("user_id", 0));
	}

	/** 篮球老王 sends me 32 messages; my chat with him, showing the newest 30. */
	private static Activity_Message chatOf32Messages(UserInfo me) {
		// The other side sends 第1条 to 第32条 one at a time. The chat is then opened, and the wait
		// holds until the adapter exists and has 31 items.
		String wang = token("13800000001");
		for (int i = 1; i <= 32; i++) {
			ok(new Request_SendMessage(ctx(), wang, me.userid, "第" + i + "条").DealProcess());
		}
		Activity_Message a = open(Activity_Message.class, chat(101, "篮球老王"));
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_message);
		idleUntil("newest 30", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 31);// rows and the footer
		return a;
	}

	private static Intent chat(int userId, String name) {
		Intent i = new Intent();
		i.putExtra("user_id", userId);
		i.putExtra("user_name", name);
		return i;
	}

	/** Another seed user's session (password 123456), for the other side of the chat. */
	private static String token(String mobile) {
		Request_UserLogin login = seedLogin(mobile);
		return login.userInfo.token;
	}

	/**
	 * Looks the TextView up in the dialog rather than in an activity.
	 */
	private static String text(android.app.Dialog d, int id) {
		return ((android.widget.TextView) d.findViewById(id)).getText().toString();
	}
}
