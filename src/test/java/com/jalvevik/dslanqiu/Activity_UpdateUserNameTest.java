/*
 * Signs in an account whose name the backend flagged and opens the rename screen. It first enters
 * a two-character name, which is refused with the length-rule toast. It then enters a valid
 * Chinese name, which must reach the backend and prefs and clear the flag before the screen
 * closes.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.Test;

import backend.Store;

/** Activity_UpdateUserName: a name the server flagged (a WeChat account named after a taken name) is replaced. */
public class Activity_UpdateUserNameTest extends ScreenTest {

	@Test
	public void replacesTheFlaggedName() {
		signIn("13900000001", "微信用户1");
		UserInfo me = Activity_LoginTest.weixinAccount();
		assertEquals(1, me.username_not_verified);
		Activity_UpdateUserName a = open(Activity_UpdateUserName.class, null);
		((EditText) a.findViewById(R.id.et_new_username)).setText("ab");
		click(a, R.id.tv_update_username);
		assertEquals("用户名要求长度4-16位(中文算2个长度)，只能用中文和 A-Za-z0-9", toast());

		((EditText) a.findViewById(R.id.et_new_username)).setText("篮球新人");
		click(a, R.id.tv_update_username);
		idleUntil("renamed and closed", a::isFinishing);
		assertEquals("修改成功", toast());
		assertEquals("篮球新人", Store.I.userById(me.userid).username);
		assertEquals("篮球新人", sp().getString("username", ""));
		// A successful rename also resets the backend's unverified flag to 0.
		assertTrue(Store.I.userById(me.userid).username_not_verified == 0);
	}
}
