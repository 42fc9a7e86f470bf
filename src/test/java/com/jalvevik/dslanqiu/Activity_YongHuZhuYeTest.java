/*
 * Tests user 101's page as seen by other accounts. It covers the profile and counts, the posts and
 * quizzes tabs, follow and unfollow with their confirmation, the private message intent and the
 * login redirect when signed out. It also covers the post menu (report, message, hide, unfollow)
 * and a directed red packet paid for with coins bought through the Alipay stub. Each test signs in
 * its own new account, so follow and coin state starts empty, and unpaid turns the paid flag back
 * off after every test. confirm waits for an exact dialog message before pressing OK, and row and
 * menu find post rows by their text.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** A user's page (opened from an avatar with userid): profile, posts and quizzes, follow, message, post menu, red packet. */
public class Activity_YongHuZhuYeTest extends ScreenTest {

	@After
	public void unpaid() {
		// The paid flag is static on the stub, so it is cleared after every test.
		PayTask.setPaid(false);
	}

	@Test
	public void showsProfilePostsAndQuizzes() {
		signIn("13900000201", "看客");
		Activity_YongHuZhuYe a = open(Activity_YongHuZhuYe.class, page(101));
		idleUntil("profile", () -> text(a, R.id.tv_zhuye_name).equals("篮球老王"));
		assertEquals("只看NBA", text(a, R.id.tv_zhuye_signature));
		// The seeded account starts with 2 followed and 2 followers.
		assertEquals("关注 2", text(a, R.id.tv_zhuye_guanzhu_count));
		assertEquals("粉丝 2", text(a, R.id.tv_zhuye_fensi_count));
		RecyclerView posts = (RecyclerView) a.findViewById(R.id.listview_zhuye_dongtai);
		row(posts, "今晚湖人让分盘看好");
		assertTrue(shown(posts).contains("本月复盘"));

		click(a, R.id.layout_zhuye_tab_jingcai);
		RecyclerView quizzes = (RecyclerView) a.findViewById(R.id.listview_zhuye_jingcai);
		// Splitting on " VS " yields 3 parts when the shown text holds two matches, one for each
		// quiz.
		idleUntil("two quizzes", () -> shown(quizzes).split(" VS ").length == 3);
		// Switching to the quiz tab hides the posts list.
		assertEquals(View.GONE, a.findViewById(R.id.swipe_refresh_widget_zhuye_dongtai).getVisibility());
	}

	@Test
	public void followUnfollowAndMessage() {
		UserInfo me = signIn("13900000202", "看客");
		Activity_YongHuZhuYe a = open(Activity_YongHuZhuYe.class, page(101));
		idleUntil("profile", () -> text(a, R.id.tv_zhuye_guanzhu).equals("+关注"));
		click(a, R.id.tv_zhuye_guanzhu);
		idleUntil("followed", () -> text(a, R.id.tv_zhuye_guanzhu).equals("已关注"));
		// This follow raises the follower count from 2 to 3.
		assertEquals("粉丝 3", text(a, R.id.tv_zhuye_fensi_count));
		assertTrue(Store.I.userById(me.userid).following.contains(101));

		click(a, R.id.tv_zhuye_guanzhu);
		confirm("确定不再关注此人？");
		idleUntil("unfollowed", () -> text(a, R.id.tv_zhuye_guanzhu).equals("+关注"));
		assertFalse(Store.I.userById(me.userid).following.contains(101));

		click(a, R.id.tv_zhuye_sixin);
		Intent chat = next(a);
		assertEquals(Activity_Message.class.getName(), chat.getComponent().getClassName());
		assertEquals(101, chat.getIntExtra("user_id", 0));
		assertEquals("篮球老王", chat.getStringExtra("user_name"));
	}

	@Test
	public void signedOutFollowAsksToLogIn() {
		Activity_YongHuZhuYe a = open(Activity_YongHuZhuYe.class, page(101));
		idleUntil("profile", () -> text(a, R.id.tv_zhuye_name).equals("篮球老王"));
		click(a, R.id.tv_zhuye_guanzhu);
		Intent login = next(a);
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		// Signed out, following opens login with a from extra naming this screen.
		assertEquals("Activity_YongHuZhuYe", login.getStringExtra("from"));
	}

	/** The post menu (Dialog_OperateDongTai, delete_from 5) and its *_gerenzhuye broadcasts. */
	@Test
	public void postMenuReportsHidesMessagesAndUnfollows() {
		UserInfo me = signIn("13900000203", "看客");
		Store.Post post = post(101, "今晚湖人让分盘看好");
		Activity_YongHuZhuYe a = open(Activity_YongHuZhuYe.class, page(101));
		click(a, R.id.layout_zhuye_tab_dongtai);
		// Waits for the profile to load so the follow button is in its unfollowed state.
		idleUntil("profile", () -> text(a, R.id.tv_zhuye_guanzhu).equals("+关注"));
		click(a, R.id.tv_zhuye_guanzhu);
		idleUntil("followed", () -> text(a, R.id.tv_zhuye_guanzhu).equals("已关注"));
		RecyclerView posts = (RecyclerView) a.findViewById(R.id.listview_zhuye_dongtai);

		menu(posts, "今晚湖人让分盘看好").findViewById(R.id.layout_jubao).performClick();
		waitToast("举报成功");
		// A report records the reporter's id on the post.
		assertTrue(post.reports.contains(me.userid));

		menu(posts, "今晚湖人让分盘看好").findViewById(R.id.layout_sixin).performClick();
		assertEquals(Activity_Message.class.getName(), next(a).getComponent().getClassName());

		menu(posts, "今晚湖人让分盘看好").findViewById(R.id.layout_pingbi).performClick();
		confirm("确定屏蔽此条动态？");
		waitToast("屏蔽成功");
		// The hidden post leaves the list while the other stays.
		idleUntil("post hidden", () -> !shown(posts).contains("今晚湖人让分盘看好"));
		assertTrue(shown(posts).contains("本月复盘"));

		// Unfollowing from another post's menu also resets the header button.
		menu(posts, "本月复盘").findViewById(R.id.tv_quxiaoguanzhu).performClick();
		confirm("确定不再关注此人？");
		idleUntil("unfollowed", () -> text(a, R.id.tv_zhuye_guanzhu).equals("+关注"));
		assertFalse(Store.I.userById(me.userid).following.contains(101));
	}

	/** The top-right button sends this user a directed red packet; its detail opens after. */
	@Test
	public void directedRedPacketToThisUser() {
		UserInfo me = signIn("13900000204", "看客");
		Activity_YongHuZhuYe a = open(Activity_YongHuZhuYe.class, page(101));
		idleUntil("profile", () -> text(a, R.id.tv_zhuye_name).equals("篮球老王"));
		click(a, R.id.img_top_right_1);
		Intent send = next(a);
		assertEquals(Activity_FaHongBao.class.getName(), send.getComponent().getClassName());
		assertEquals(2, send.getIntExtra("type_to", 0));
		assertEquals(101, send.getIntExtra("msg_to", 0));

		Activity_FaHongBao hb = open(Activity_FaHongBao.class, send);
		click(hb, R.id.tv_type_des);// 球币
		((EditText) hb.findViewById(R.id.et_jine)).setText("10");
		click(hb, R.id.tv_ok);
		// 10 is under the 50–200 range the toast states.
		waitToast("球币数量最低50个、最高200个");
		((EditText) hb.findViewById(R.id.et_jine)).setText("50");
		click(hb, R.id.tv_ok);
		idleUntil("top-up offer", () -> ShadowDialog.getLatestDialog() != null
				&& shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("球币不足"));
		ShadowDialog.getLatestDialog().dismiss();

		PayTask.setPaid(true);
		Request_BuyCoin buy = new Request_BuyCoin(ctx(), me.token, 50, "alipay");
		// The order is made by request, then paid through MyPay with the stub set to succeed; the
		// credit arrives later, hence the wait.
		ok(buy.DealProcess());
		new MyPay(hb, hb).Pay(buy.orderString);
		idleUntil("coins credited", () -> Store.I.userById(me.userid).chongzhi_qiubi >= 50);
		click(hb, R.id.tv_ok);
		Intent detail = next(a);
		assertEquals(Activity_HongBaoDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("type", 0));
		// Sending spends all 50 bought coins, leaving 0.
		assertEquals(0, (int) Store.I.userById(me.userid).chongzhi_qiubi);

		Activity_HongBaoDetail d = open(Activity_HongBaoDetail.class, detail);
		idleUntil("packet status", () -> text(d, R.id.tv_count).equals("未领取"));
		// The amount is shown as a floating number, so 50 becomes "50.0".
		assertEquals("50.0", text(d, R.id.tv_amount));
		assertEquals("球币红包", text(d, R.id.tv_title));
	}

	private static Intent page(int userid) {
		Intent i = new Intent();
		i.putExtra("userid", userid);
		return i;
	}

	private static Store.Post post(int userId, String text) {
		for (Store.Post p : Store.I.posts.values()) {
			if (p.userId == userId && p.text.startsWith(text)) {
				return p;
			}
		}
		throw new AssertionError("no post " + text);
	}

	/** Opens the menu of the post row holding text and gives the menu's view. */
	private static View menu(RecyclerView list, String text) {
		row(list, text).findViewById(R.id.img_operation).performClick();
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Waits for the Dialog_Model asking message and presses its OK. */
	private static void confirm(String message) {
		idleUntil("dialog " + message, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Before any dialog exists the latest one is null, which the guard treats as not yet
			// shown.
			TextView tv = d == null ? null : (TextView) d.findViewById(R.id.tv_message);
			return tv != null && d.isShowing() && tv.getText().toString().equals(message);
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
	}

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
}
