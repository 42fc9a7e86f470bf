/*
 * Covers linking a Weibo sign-in to an account that already exists. fromLogin walks the real path
 * from the login screen, through Dialog_OtherLogin's bind option, checking that the provider and
 * openid are handed on. The tests then either bind with 篮球老王's password or are refused for an
 * empty one, and inspect the backend Store and the shared preferences.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jalvevik.dslanqiu.common.Dialog_OtherLogin;

import org.junit.Test;

import backend.Store;

/** Activity_BindAccount: an unlinked Weibo sign-in on Login, "绑定已有账号", then the existing account's login. */
public class Activity_BindAccountTest extends ScreenTest {

	/**
	 * "from" is the caller name the login screen expects; the Weibo button then brings up the
	 * unlinked-account dialog whose tv_bind leads here.
	 */
	private static Activity_BindAccount fromLogin() {
		Intent i = new Intent();
		i.putExtra("from", "Activity_Main");
		Activity_Login login = open(Activity_Login.class, i);
		click(login, R.id.img_login_weibo);
		Activity_LoginTest.dialog(Dialog_OtherLogin.class).findViewById(R.id.tv_bind).performClick();
		Intent bind = next(login);
		assertEquals("weibo", bind.getStringExtra("provider"));
		assertEquals("sina_user_1", bind.getStringExtra("openid"));
		return open(Activity_BindAccount.class, bind);
	}

	private static void type(Activity_BindAccount a, String name, String pwd) {
		((EditText) a.findViewById(R.id.et_loginname)).setText(name);
		((EditText) a.findViewById(R.id.et_loginpwd)).setText(pwd);
	}

	@Test
	public void linksWeiboToTheExistingAccount() {
		Activity_BindAccount a = fromLogin();
		type(a, "篮球老王", "123456");
		click(a, R.id.tv_bind);
		// A successful bind opens Main, finishes this screen and signs in as user 101. The openid
		// is stored under "weibo", and the token in preferences matches the backend's.
		assertEquals(Activity_Main.class.getName(), next(a).getComponent().getClassName());
		assertEquals("绑定成功", toast());
		assertTrue(a.isFinishing());
		assertEquals("sina_user_1", Store.I.userById(101).connects.get("weibo"));
		assertEquals(101, sp().getInt("user_id", 0));
		assertEquals(Store.I.userById(101).token, sp().getString("token", ""));
	}

	@Test
	public void emptyPasswordIsRefused() {
		Activity_BindAccount a = fromLogin();
		type(a, "篮球老王", "");
		click(a, R.id.tv_bind);
		// Refused before any request is sent: the screen stays open and no Weibo link is stored.
		assertEquals("密码不能为空", toast());
		assertFalse(a.isFinishing());
		assertFalse(Store.I.userById(101).connects.containsKey("weibo"));
	}
}
