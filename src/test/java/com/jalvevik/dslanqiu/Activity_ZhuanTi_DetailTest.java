/*
 * Runs Activity_ZhuanTi_Detail under Robolectric, opened with a dongtai_id intent for the first
 * Store post whose newEditor is 1. The tests set Store posts' fields (deleted, isQuiz) before the
 * screen opens, so the page loads that changed state. They then check the Store counters for
 * views, shares and quiz shares. They also check the intents started for writing and listing
 * comments, and the login and bound-phone gates. Finally they check the WebView URL, which carries
 * the session token and is loaded again after a login started from the page's JavaScript bridge.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalvevik.dslanqiu.common.JSInvokeClass;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.net.Request_FaBiaoPingLun_DongTai;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import backend.Store;

/** An article page (opened by dongtai_id from the official list): comment count, share, write a comment, comments. */
public class Activity_ZhuanTi_DetailTest extends ScreenTest {

	@Test
	public void readsSharesAndOpensComments() {
		Store.Post p = article();
		// login(..., false) only returns a seed user's token, so the saved app session stays with
		// the reader signed in next, and the page should count exactly this one comment.
		ok(new Request_FaBiaoPingLun_DongTai(ctx(), login("13800000001", false), p.id, "好文", 0, "").DealProcess());
		signIn("13900000801", "读者");
		Activity_ZhuanTi_Detail a = open(Activity_ZhuanTi_Detail.class, byId(p.id));
		idleUntil("comment count", () -> text(a, R.id.tv_top_right_2).equals("1条评论"));
		// The view counter rises after the page's request is handled, so it is polled rather than
		// asserted at once.
		idleUntil("view counted", () -> p.views == 1);

		click(a, R.id.img_share);
		waitToast("分享成功");
		idleUntil("share counted", () -> p.shares == 1);

		click(a, R.id.layout_fabiaopinglun);
		Intent write = next(a);
		assertEquals(Activity_ReleaseComment.class.getName(), write.getComponent().getClassName());
		// The editor is told this is a type-2 comment on a zhuanti post, with the post id rather
		// than a model.
		assertEquals(2, write.getIntExtra("commentType", 0));
		assertEquals(p.id, write.getIntExtra("dongtai_id", 0));
		assertEquals(1, write.getIntExtra("is_zhuanti", 0));

		click(a, R.id.tv_top_right_2);
		Intent comments = next(a);
		assertEquals(Activity_ZhuanTi_PingLun.class.getName(), comments.getComponent().getClassName());
		// The full comment list receives the post as a serialized DongTaiInfo under "model", not
		// as a bare id.
		assertEquals(p.id, ((DongTaiInfo) comments.getSerializableExtra("model")).id);
	}

	@Test
	public void commentNeedsLoginAndAPhone() {
		Store.Post p = article();
		// No signIn here, so the page runs as a guest and the write button must lead to
		// Activity_Login.
		Activity_ZhuanTi_Detail a = open(Activity_ZhuanTi_Detail.class, byId(p.id));
		idleUntil("comment count", () -> text(a, R.id.tv_top_right_2).equals("0条评论"));
		click(a, R.id.layout_fabiaopinglun);
		assertEquals(Activity_Login.class.getName(), next(a).getComponent().getClassName());

		// save is true, so this e-mail account becomes the app's session; being logged in without
		// a phone brings up the bind-phone dialog instead of the editor.
		login("xiaoli@example.com", true);// 小李飞刀 signed up by e-mail, no phone
		Activity_ZhuanTi_Detail b = open(Activity_ZhuanTi_Detail.class, byId(p.id));
		click(b, R.id.layout_fabiaopinglun);
		assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发表评论需先绑定手机"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals(Activity_BindPhone.class.getName(), next(b).getComponent().getClassName());
	}

	@Test
	public void commentingOnATakenDownArticleDoesNothing() {
		Store.Post p = article();
		// The flag is set on the Store object after article() picked it, so the page gets the
		// not-found reply, toasts it and then starts nothing on a comment tap.
		p.deleted = 1; // taken down after it was linked
		signIn("13900000803", "迟来的读者");
		Activity_ZhuanTi_Detail a = open(Activity_ZhuanTi_Detail.class, byId(p.id));
		waitToast("动态不存在或已被删除");
		click(a, R.id.layout_fabiaopinglun);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/**
	 * Returns the first post with newEditor 1 in the Store map's iteration order, and fails the
	 * test if the seed data holds none.
	 */
	private static Store.Post article() {
		for (Store.Post p : Store.I.posts.values()) {
			if (p.newEditor == 1) {
				return p;
			}
		}
		throw new AssertionError("no article");
	}

	private static Intent byId(int id) {
		Intent i = new Intent();
		i.putExtra("dongtai_id", id);
		return i;
	}

	/** A seed user's session (password 123456), saved as the app's login when save is set. */
	private static String login(String user, boolean save) {
		Request_UserLogin login = seedLogin(user);
		// Only a saved login changes what the app treats as the current user; otherwise the token
		// serves direct requests alone.
		if (save) {
			MarketUtils.SaveUserInfo_Login(sp(), login.userInfo);
		}
		return login.userInfo.token;
	}

	@Test
	public void sharingAQuizCountsItAndNeedsLogin() {
		Store.Post p = article();
		// A quiz post's share must raise both quizShares and shares by one.
		p.isQuiz = 1;
		signIn("13900000802", "答题人");
		Activity_ZhuanTi_Detail a = open(Activity_ZhuanTi_Detail.class, byId(p.id));
		idleUntil("post read", () -> text(a, R.id.tv_top_right_2).endsWith("条评论"));
		click(a, R.id.img_share);
		waitToast("分享成功");
		idleUntil("quiz share counted", () -> p.quizShares == 1 && p.shares == 1);

		// An empty saved token counts as no login, so the second page sends a share tap to
		// Activity_Login.
		sp().edit().putString("token", "").commit(); // a guest
		Activity_ZhuanTi_Detail b = open(Activity_ZhuanTi_Detail.class, byId(p.id));
		idleUntil("post read", () -> text(b, R.id.tv_top_right_2).endsWith("条评论"));
		click(b, R.id.img_share);
		assertEquals(Activity_Login.class.getName(), next(b).getComponent().getClassName());
	}

	@Test
	public void thePageSendsAGuestToLoginAndReloadsWithTheToken() throws Exception {
		Store.Post p = article();
		Activity_ZhuanTi_Detail a = open(Activity_ZhuanTi_Detail.class, byId(p.id));
		ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webview));
		// A guest's URL ends with an empty token= value; the same prefix plus the saved token is
		// expected after login.
		String url = "https://www.basketballapp.example/article/" + p.id + "?in_app=1&X-APP-TYPE=7&token=";
		assertEquals(url, web.getLastLoadedUrl());
		// GotoLogin is invoked on its own thread, the way page script reaches the bridge, and
		// join() makes sure it has finished before next(a) reads the started intent.
		Thread t = new Thread(((JSInvokeClass) web.getJavascriptInterface("js2client"))::GotoLogin); // as the page calls it
		t.start();
		t.join();
		Intent login = next(a);
		assertEquals("jingcai", login.getStringExtra("from"));

		Activity_Login l = open(Activity_Login.class, login);
		((EditText) l.findViewById(R.id.et_loginname)).setText("13800000002");
		((EditText) l.findViewById(R.id.et_loginpwd)).setText("123456");
		click(l, R.id.tv_login);
		idleUntil("logged in", l::isFinishing);
		// The first page's WebView, still open under the login screen, must have reloaded with the
		// token the login just saved.
		assertEquals(url + sp().getString("token", ""), web.getLastLoadedUrl());
	}
}
