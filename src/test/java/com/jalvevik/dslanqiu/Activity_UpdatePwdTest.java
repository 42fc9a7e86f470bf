/*
 * Tests the password change screen, reached from the profile's password row. fromUserInfo logs in
 * as the seeded user, saves the login name and password to prefs, taps the row and opens the
 * screen with the intent that row started. A matching old and new pair changes the backend hash
 * and the saved login password. Mismatched new passwords leave both untouched.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import backend.Store;

/** Activity_UpdatePwd: from UserInfo's password row, old password and the new one twice. */
public class Activity_UpdatePwdTest extends ScreenTest {

	private static Activity_UpdatePwd fromUserInfo() {
		Activity_LoginTest.loginAs("13800000001");
		// The saved login password is seeded so the success test can see it replaced by the new
		// one.
		sp().edit().putString("loginname", "13800000001").putString("loginpwd", "123456").commit();
		Activity_UserInfo info = open(Activity_UserInfo.class, null);
		click(info, R.id.layout_updatePwd);
		Intent i = next(info);
		// Checks that the row really targets this screen before the same intent is used to open
		// it.
		assertEquals(Activity_UpdatePwd.class.getName(), i.getComponent().getClassName());
		return open(Activity_UpdatePwd.class, i);
	}

	private static void type(Activity_UpdatePwd a, String old, String pwd, String pwd1) {
		((EditText) a.findViewById(R.id.et_oldpwd)).setText(old);
		((EditText) a.findViewById(R.id.et_newpwd)).setText(pwd);
		((EditText) a.findViewById(R.id.et_newpwd1)).setText(pwd1);
	}

	@Test
	public void changesThePassword() {
		Activity_UpdatePwd a = fromUserInfo();
		type(a, "123456", "newpass1", "newpass1");
		click(a, R.id.tv_updatepwd);
		idleUntil("changed and closed", a::isFinishing);
		assertEquals("修改成功", toast());
		// The backend keeps md5 of sha1 of the password, and 101 is the seeded account's id in the
		// Store.
		assertEquals(Store.md5(Store.sha1("newpass1")), Store.I.userById(101).passHash);
		assertEquals("newpass1", sp().getString("loginpwd", ""));
	}

	@Test
	public void mismatchedNewPasswordsAreRefused() {
		Activity_UpdatePwd a = fromUserInfo();
		type(a, "123456", "newpass1", "newpass2");
		click(a, R.id.tv_updatepwd);
		assertEquals("两次密码输入不一致", toast());
		// Refused before any request: the screen stays open and the hash is still that of 123456.
		assertFalse(a.isFinishing());
		assertEquals(Store.md5(Store.sha1("123456")), Store.I.userById(101).passHash);
	}
}
