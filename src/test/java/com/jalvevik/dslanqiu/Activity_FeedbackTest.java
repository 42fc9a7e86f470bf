/*
 * Exercises the feedback screen for a signed-in user: its content checks, then refusal of a second
 * submission right after the first. A second test covers an account whose stored email is a
 * placeholder. login saves a seeded login into preferences, type fills an EditText, and sent
 * feedback is read back from the backend store's feedback list.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

import backend.Store;

/** Activity_Feedback (Main's 用户反馈, for a user with an own e-mail): sending, with the screen's checks. */
public class Activity_FeedbackTest extends ScreenTest {

	@Test
	public void feedbackIsSentOncePerMinute() throws Exception {
		login("xiaoli@example.com");
		Activity_Feedback f = open(Activity_Feedback.class, null);
		// The user already has a real email, so the email field stays hidden.
		assertEquals(View.GONE, f.findViewById(R.id.et_email).getVisibility());
		click(f, R.id.btn_tijiao);
		assertEquals("反馈内容不能为空", toast());
		// 501 characters is one over the 500 limit named in the toast.
		char[] tooLong = new char[501];
		Arrays.fill(tooLong, '长');
		type(f, R.id.et_content, new String(tooLong));
		click(f, R.id.btn_tijiao);
		assertEquals("反馈内容字数限制最多500", toast());

		type(f, R.id.et_content, "比分刷新有时会慢半拍");
		click(f, R.id.btn_tijiao);
		waitToast("非常感谢您的宝贵意见");
		// A successful send closes the screen and stores the saved email alongside the content.
		assertTrue(f.isFinishing());
		JSONObject sent = Store.I.feedback.get(0);
		assertEquals("比分刷新有时会慢半拍", sent.getString("content"));
		assertEquals("xiaoli@example.com", sent.getString("email"));

		// A second send right after the first is refused as too frequent, and nothing more is
		// stored.
		Activity_Feedback again = open(Activity_Feedback.class, null);
		type(again, R.id.et_content, "再说一句");
		click(again, R.id.btn_tijiao);
		assertEquals("操作频繁，请稍后重试", toast());
		assertEquals(1, Store.I.feedback.size());
	}

	@Test
	public void aPlaceholderAddressAsksForAnEmail() throws Exception {
		login("xiaoli@example.com");
		// Overwriting the saved email with a placeholder makes the screen ask for an address. The
		// top-bar button tv_top_right_2 sends here instead of btn_tijiao.
		sp().edit().putString("email", "wx_104@basketball-app.example").commit(); // an account made from a social login
		Activity_Feedback f = open(Activity_Feedback.class, null);
		type(f, R.id.et_content, "希望增加夜间推送免打扰");
		click(f, R.id.tv_top_right_2);
		assertEquals("请留下邮箱以便我们跟您联系", toast());
		type(f, R.id.et_email, "fan@example.com");
		click(f, R.id.tv_top_right_2);
		waitToast("非常感谢您的宝贵意见");
		// The address typed into the email field is what gets stored, not the placeholder.
		assertEquals("fan@example.com", Store.I.feedback.get(0).getString("email"));
	}

	/**
	 * Stores the seeded account's login info in preferences so the screen opens as that user.
	 */
	private static void login(String account) {
		Request_UserLogin login = seedLogin(account);
		MarketUtils.SaveUserInfo_Login(sp(), login.userInfo);
	}

	private static void type(Activity_Feedback f, int id, String text) {
		((EditText) f.findViewById(id)).setText(text);
	}
}
