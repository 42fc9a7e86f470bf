/*
 * Tests the personal intro screen for the seeded account. The field opens prefilled with the saved
 * intro. An edit is saved to the Store and prefs, the screen closes and a broadcast with the intro
 * action is sent. A 48-character text is refused by toast and changes nothing.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;

import backend.Store;

/** Activity_UserSign: the personal intro, prefilled from the saved one, at most 47 characters. */
public class Activity_UserSignTest extends ScreenTest {

	@Test
	public void editsTheIntro() {
		Activity_LoginTest.loginAs("13800000001");
		Activity_UserSign a = open(Activity_UserSign.class, null);
		EditText content = (EditText) a.findViewById(R.id.et_content);
		// The field is prefilled from the seeded account's saved intro.
		assertEquals("只看NBA", content.getText().toString());
		content.setText("只看NBA和CBA");
		click(a, R.id.btn_tijiao);
		idleUntil("saved and closed", a::isFinishing);
		assertEquals("编辑成功", toast());
		assertEquals("只看NBA和CBA", Store.I.userById(101).signature);
		assertEquals("只看NBA和CBA", sp().getString("signature", ""));
		// Saving also sends a broadcast with this action; it is looked for among every broadcast
		// the application sent.
		assertTrue(shadowOf(a.getApplication()).getBroadcastIntents().stream()
				.anyMatch(b -> "com.jalvevik.dslanqiu.usersign".equals(b.getAction())));
	}

	@Test
	public void tooLongIntroIsRefused() {
		Activity_LoginTest.loginAs("13800000001");
		Activity_UserSign a = open(Activity_UserSign.class, null);
		((EditText) a.findViewById(R.id.et_content)).setText(new String(new char[48]).replace('\0', '球'));
		click(a, R.id.btn_tijiao);
		assertEquals("个人简介最多47个字", toast());
		assertFalse(a.isFinishing());
		assertEquals("只看NBA", Store.I.userById(101).signature);
	}
}
