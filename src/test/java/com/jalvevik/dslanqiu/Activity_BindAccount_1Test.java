/*
 * Binds a phone (type 1) or an e-mail (type 2) to an account created from a WeChat sign-in,
 * opening the screen from the matching Activity_UserInfo row. fill follows the required order:
 * request a code, wait for its toast, then type the code the backend issued for that name. Results
 * are checked in the backend Store and in preferences.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.EditText;

import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Activity_BindAccount_1: an account made from a social sign-in gets a phone (type 1) or an e-mail (type 2), from UserInfo's rows. */
public class Activity_BindAccount_1Test extends ScreenTest {

	private static void type(Activity_BindAccount_1 a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * Opens the screen from the tapped UserInfo row and checks that the row passes the expected
	 * type: layout_mobile gives 1, layout_email gives 2.
	 */
	private static Activity_BindAccount_1 fromUserInfo(int row, int type) {
		Activity_UserInfo info = open(Activity_UserInfo.class, null);
		click(info, row);
		Intent i = next(info);
		assertEquals(Activity_BindAccount_1.class.getName(), i.getComponent().getClassName());
		assertEquals(type, i.getIntExtra("type", 0));
		return open(Activity_BindAccount_1.class, i);
	}

	private static void fill(Activity_BindAccount_1 a, String name, String pwd, String pwd1) {
		type(a, R.id.et_name, name);
		// The code is requested before it is typed, because Store.I.code(name) only has a code
		// once the send has gone through.
		click(a, R.id.tv_code);
		waitToast("验证码发送成功");
		type(a, R.id.et_code, Store.I.code(name));
		type(a, R.id.et_password, pwd);
		type(a, R.id.et_password1, pwd1);
	}

	@Test
	public void bindsAPhoneKeepingTheName() {
		UserInfo me = Activity_LoginTest.weixinAccount();
		Activity_BindAccount_1 a = fromUserInfo(R.id.layout_mobile, 1);
		fill(a, "13700000005", "secret1", "secret1");
		click(a, R.id.tv_bind);
		idleUntil("bound and closed", a::isFinishing);
		assertEquals("绑定成功", toast());
		Store.User u = Store.I.userById(me.userid);
		assertEquals("13700000005", u.mobile);
		// Binding a phone keeps the account's WeChat user name instead of replacing it with the
		// number.
		assertEquals("微信用户1", u.username);
		assertEquals("13700000005", sp().getString("mobile", ""));
		assertEquals(u.token, sp().getString("token", ""));
	}

	@Test
	public void mismatchedPasswordsAreRefused() {
		UserInfo me = Activity_LoginTest.weixinAccount();
		Activity_BindAccount_1 a = fromUserInfo(R.id.layout_mobile, 1);
		fill(a, "13700000005", "secret1", "secret2");
		click(a, R.id.tv_bind);
		assertEquals("两次密码输入不一致", toast());
		// The mismatch is caught on the screen, so the account still has no phone.
		assertEquals("", Store.I.userById(me.userid).mobile);
	}

	@Test
	public void aCodeIsSentAfterAFailedBind() {
		Activity_LoginTest.weixinAccount();
		Activity_BindAccount_1 a = fromUserInfo(R.id.layout_mobile, 1);
		type(a, R.id.et_name, "13700000006");
		// No code was requested for this number, so the backend refuses the bind; the test waits
		// for the progress dialog to close before requesting a code.
		type(a, R.id.et_code, "0000"); // bound before asking for a code: refused
		type(a, R.id.et_password, "secret1");
		type(a, R.id.et_password1, "secret1");
		click(a, R.id.tv_bind);
		idleUntil("bind refused", () -> !ShadowDialog.getLatestDialog().isShowing());
		click(a, R.id.tv_code);
		waitToast("验证码发送成功");
	}

	@Test
	public void bindsAnEmail() {
		UserInfo me = Activity_LoginTest.weixinAccount();
		Activity_BindAccount_1 a = fromUserInfo(R.id.layout_email, 2);
		fill(a, "weixin1@example.com", "secret1", "secret1");
		click(a, R.id.tv_bind);
		idleUntil("bound and closed", a::isFinishing);
		assertEquals("绑定成功", toast());
		assertEquals("weixin1@example.com", Store.I.userById(me.userid).email);
		assertEquals("weixin1@example.com", sp().getString("email", ""));
		// Binding an e-mail also leaves the account with nonzero jifen and a password hash, since
		// the form takes a password.
		assertNotEquals(0, Store.I.userById(me.userid).jifen);
		assertFalse(Store.I.userById(me.userid).passHash.isEmpty());
	}
}
