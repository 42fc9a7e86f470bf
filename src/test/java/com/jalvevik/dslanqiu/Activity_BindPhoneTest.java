/*
 * Tests Activity_BindPhone in both modes: type 1 binds a phone for the e-mail account xiaoli (user
 * 104), reached from UserInfo's phone row, and type 2 binds an e-mail for 篮球老王 (user 101). Each
 * bind requests a code, types the code the backend issued, sends the password and waits for the
 * screen to finish. Checks cover the backend record, preferences, the broadcast, and the region a
 * Macau number is stored with.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import backend.Store;

/** Activity_BindPhone: bind a phone (type 1, from UserInfo's phone row) or an e-mail (type 2, as Main's feedback opens it). */
public class Activity_BindPhoneTest extends ScreenTest {

	private static void type(Activity_BindPhone a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static Activity_BindPhone fromUserInfo() {
		// xiaoli signed up by e-mail and has no phone, which is why the phone row leads to this
		// screen with type 1.
		Activity_LoginTest.loginAs("xiaoli@example.com");
		Activity_UserInfo info = open(Activity_UserInfo.class, null);
		click(info, R.id.layout_mobile);
		Intent i = next(info);
		assertEquals(Activity_BindPhone.class.getName(), i.getComponent().getClassName());
		assertEquals(1, i.getIntExtra("type", 0));
		return open(Activity_BindPhone.class, i);
	}

	@Test
	public void bindsAPhone() {
		Activity_BindPhone a = fromUserInfo();
		type(a, R.id.et_phone, "13700000004");
		click(a, R.id.tv_code);
		waitToast("验证码发送成功");
		type(a, R.id.et_code, Store.I.code("13700000004"));
		type(a, R.id.et_password, "123456");
		click(a, R.id.tv_bangding);
		idleUntil("bound and closed", a::isFinishing);
		assertEquals("绑定手机成功", toast());
		assertEquals("13700000004", Store.I.userById(104).mobile);
		assertEquals("13700000004", sp().getString("mobile", ""));
		// Binding a phone also sends the jingcai_bindphone broadcast.
		assertTrue(shadowOf(a.getApplication()).getBroadcastIntents().stream()
				.anyMatch(b -> "com.jalvevik.dslanqiu.jingcai_bindphone".equals(b.getAction())));
	}

	@Test
	public void emptyCodeIsRefused() {
		Activity_BindPhone a = fromUserInfo();
		type(a, R.id.et_phone, "13700000004");
		type(a, R.id.et_password, "123456");
		click(a, R.id.tv_bangding);
		// With no code typed the screen refuses locally and stays open.
		assertEquals("验证码不能为空", toast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void bindsAnEmail() {
		Activity_LoginTest.loginAs("13800000001");
		Intent i = new Intent();
		i.putExtra("type", 2);
		Activity_BindPhone a = open(Activity_BindPhone.class, i);
		click(a, R.id.tv_code);
		// In type 2 the single input field is the e-mail address, so an empty field stops the code
		// request with the e-mail message.
		assertEquals("电子邮箱不能为空", toast());
		type(a, R.id.et_phone, "laowang@example.com");
		click(a, R.id.tv_code);
		waitToast("验证码发送成功");
		type(a, R.id.et_code, Store.I.code("laowang@example.com"));
		type(a, R.id.et_password, "123456");
		click(a, R.id.tv_bangding);
		idleUntil("bound and closed", a::isFinishing);
		assertEquals("绑定邮箱成功", toast());
		assertEquals("laowang@example.com", Store.I.userById(101).email);
		assertEquals("laowang@example.com", sp().getString("email", ""));
	}

	@Test
	public void bindsAMacauPhoneWithItsRegion() {
		Activity_BindPhone a = fromUserInfo();
		click(a, R.id.layout_mobile_country);
		// The region picker is a popup window; its Macau entry switches the prefix shown to +853.
		shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_aomen).performClick();
		idleUntil("+853 shown", () -> text(a, R.id.tv_mobile_country).equals("+853"));
		type(a, R.id.et_phone, "66123456");
		click(a, R.id.tv_code);
		waitToast("验证码发送成功");
		type(a, R.id.et_code, Store.I.code("66123456"));
		type(a, R.id.et_password, "123456");
		click(a, R.id.tv_bangding);
		idleUntil("bound and closed", a::isFinishing);
		assertEquals("66123456", Store.I.userById(104).mobile);
		// The backend stores the chosen region as "mo" next to the number.
		assertEquals("mo", Store.I.userById(104).mobile_country);
	}
}
