/*
 * Tests the login screen: password login, the empty-password check, prefilled saved credentials,
 * WeChat sign-in through a new account, the flagged-name prompt, and the register and
 * forgot-password links. login opens the screen with a from extra, which decides whether a
 * successful login starts that caller's screen again or only finishes. dialog, loginAs and
 * weixinAccount are package-visible static helpers, so other screen tests can wait for a dialog or
 * start from a saved session. Session state is read back from the shared prefs returned by sp().
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.Dialog_OtherLogin;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_NewAccount;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Activity_Login: password login, saved-credential prefill, social sign-in (new account), return per `from`. */
public class Activity_LoginTest extends ScreenTest {

	private static Activity_Login login(String from) {
		Intent i = new Intent();
		i.putExtra("from", from);
		return open(Activity_Login.class, i);
	}

	private static void type(Activity_Login a, String name, String pwd) {
		((EditText) a.findViewById(R.id.et_loginname)).setText(name);
		((EditText) a.findViewById(R.id.et_loginpwd)).setText(pwd);
	}

	static <T extends Dialog> T dialog(Class<T> cls) {
		// The one-slot array lets the lambda keep the dialog it matched, so the instance that
		// passed the check is the one returned.
		Dialog[] d = new Dialog[1];
		// Waits until the most recent dialog is of the asked class and showing; an older dialog of
		// that class does not count.
		idleUntil(cls.getSimpleName(), () -> cls.isInstance(d[0] = ShadowDialog.getLatestDialog()) && d[0].isShowing());
		return cls.cast(d[0]);
	}

	/** Logs a seed user (password 123456) in through the app's request and saves it as Login does. */
	static UserInfo loginAs(String user) {
		Request_UserLogin r = seedLogin(user);
		MarketUtils.SaveUserInfo_Login(sp(), r.userInfo);
		return r.userInfo;
	}

	/** A new account made from a WeChat sign-in ("新建账号"), saved as Login does: no mobile, no own e-mail. */
	static UserInfo weixinAccount() {
		Request_NewAccount r = new Request_NewAccount(ctx(), "微信用户1", "weixin", "token_weixin_user_1", "weixin_user_1");
		ok(r.DealProcess());
		MarketUtils.SaveUserInfo_Login(sp(), r.userInfo);
		return r.userInfo;
	}

	@Test
	public void passwordLoginSavesTheUserAndReturnsToMain() {
		Activity_Login a = login("Activity_Main");
		type(a, "13800000001", "123456");
		click(a, R.id.tv_login);
		Intent toMain = next(a);
		assertEquals(Activity_Main.class.getName(), toMain.getComponent().getClassName());
		assertTrue(a.isFinishing());
		// Seed user 13800000001 is id 101, and the token saved in the prefs must equal the one the
		// backend issued.
		assertEquals(101, sp().getInt("user_id", 0));
		assertEquals(Store.I.userById(101).token, sp().getString("token", ""));
		assertEquals("13800000001", sp().getString("loginname", ""));
		// A userlogin broadcast must also have been sent.
		assertTrue(shadowOf(a.getApplication()).getBroadcastIntents().stream()
				.anyMatch(b -> "com.jalvevik.dslanqiu.userlogin".equals(b.getAction())));
	}

	@Test
	public void emptyPasswordIsRefused() {
		Activity_Login a = login("Activity_Main");
		type(a, "13800000001", "");
		click(a, R.id.tv_login);
		assertEquals("密码不能为空", toast());
		// The check runs before any request, so the backend never issues user 101 a token.
		assertEquals(null, Store.I.userById(101).token);
	}

	/** The saved name and password fill the form; after the login each caller's screen comes back. */
	@Test
	public void savedCredentialsPrefillAndEveryCallerGetsItsScreenBack() {
		// commit writes the prefs at once, before the screen opened next reads them.
		sp().edit().putString("loginname", "三分王").putString("loginpwd", "123456").commit();
		String[] reopened = {"Activity_Main", "Activity_RaceList_Team", "Activity_RaceInfo_New_L",
				"Activity_ReleaseComment", "Activity_Setting", "Activity_RaceList_Team_Fight", "Activity_LeagueZhuYe_L",
				"Activity_Search", "Activity_TongBu_Race", "Activity_YongHuZhuYe"};
		for (String from : reopened) {
			Activity_Login a = login(from);
			assertEquals("三分王", ((EditText) a.findViewById(R.id.et_loginname)).getText().toString());
			click(a, R.id.tv_login);
			// getShortClassName gives a name such as .Activity_Setting, and removing the dot
			// leaves Activity_Setting to compare with from.
			assertEquals(from, next(a).getComponent().getShortClassName().replace(".", ""));
			assertTrue(from, a.isFinishing());
		}
		String[] closed = {"Activity_HuoYueYongHu", "jingcai", "Activity_ZhuanTi_Detail", "Activity_DongTaiDetail",
				"Activity_DingYueGuanLi", "Activity_JingCaiDetail", "Activity_ZhuanTi_PingLun", "Activity_Mall",
				"Activity_Message"};
		// These callers get no new screen: the login only finishes, and the test waits for that.
		for (String from : closed) {
			Activity_Login a = login(from);
			click(a, R.id.tv_login);
			idleUntil("login closed for " + from, a::isFinishing);
		}
		// Every login above used 三分王, so the last saved user id is that seed user's 102.
		assertEquals(102, sp().getInt("user_id", 0));
	}

	@Test
	public void weixinSignInCreatesANewAccountThenLogsStraightIn() {
		Activity_Login a = login("Activity_Main");
		click(a, R.id.img_login_weixin);
		Dialog_OtherLogin choice = dialog(Dialog_OtherLogin.class);
		// tv_new picks creating a new account for the WeChat identity.
		choice.findViewById(R.id.tv_new).performClick();
		assertEquals(Activity_Main.class.getName(), next(a).getComponent().getClassName());
		// The new account is found by the id the login saved, and holds the WeChat name, the
		// linked weixin id and a photo URL whose path holds that id.
		Store.User u = Store.I.userById(sp().getInt("user_id", 0));
		assertEquals("微信用户1", u.username);
		assertEquals("weixin_user_1", u.connects.get("weixin"));
		assertEquals("http://127.0.0.1/sns/weixin_user_1.png", u.photo);
		assertEquals(u.photo, sp().getString("photo", ""));

		// Clearing the prefs ends the local session; the next WeChat tap goes straight to main
		// with no choice dialog, back into the same account with the same token.
		sp().edit().clear().commit();
		Activity_Login again = login("Activity_Main");
		click(again, R.id.img_login_weixin);
		assertEquals(Activity_Main.class.getName(), next(again).getComponent().getClassName());
		assertEquals(u.id, sp().getInt("user_id", 0));
		assertEquals(u.token, sp().getString("token", ""));
	}

	/** A name the server flags (username_not_verified) asks for a new one before going on. */
	@Test
	public void flaggedNameAsksForANewOne() {
		// Taking 微信用户1 first makes the WeChat account get 微信用户11, the name with a 1 added, as
		// checked below.
		signIn("13900000001", "微信用户1");
		Activity_Login a = login("Activity_Main");
		click(a, R.id.img_login_weixin);
		dialog(Dialog_OtherLogin.class).findViewById(R.id.tv_new).performClick();
		next(a);
		assertEquals("微信用户11", sp().getString("username", ""));

		Activity_Login again = login("Activity_Main");
		click(again, R.id.img_login_weixin);
		// On the next WeChat login the prompt must name the flagged 微信用户11, and its OK leads to
		// Activity_UpdateUserName.
		Dialog_Model ask = dialog(Dialog_Model.class);
		assertTrue(shown(ask.getWindow().getDecorView()).contains("微信用户11不符合网站规定"));
		ask.findViewById(R.id.btn_ok).performClick();
		assertEquals(Activity_UpdateUserName.class.getName(), next(again).getComponent().getClassName());
	}

	@Test
	public void registerAndForgotPasswordOpenUserReg() {
		Activity_Login a = login("Activity_Main");
		click(a, R.id.tv_reg);
		Intent reg = next(a);
		assertEquals(Activity_UserReg.class.getName(), reg.getComponent().getClassName());
		// type 1 opens the user screen for registration, and type 2, below, opens it for a
		// forgotten password.
		assertEquals(1, reg.getIntExtra("type", 0));
		click(a, R.id.tv_forgetpwd);
		assertEquals(2, next(a).getIntExtra("type", 0));
	}
}
