/*
 * Drives the shared register and reset-password screen, where the type extra 1 registers and 2
 * resets. sendCode types the phone, requests a code, waits for the success toast and checks that
 * the button is disabled; tests then read the issued code back from Store.I.code. sms and pdu
 * build a raw SMS_RECEIVED broadcast, so the screen's receiver must pull the code out of a real
 * message body. Client-side refusals (empty phone, mismatched or short passwords) are checked by
 * their toasts and by unchanged Store state.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import backend.Store;

/** Activity_UserReg: SMS code, phone region, register (type 1), reset password (type 2), code from the SMS. */
public class Activity_UserRegTest extends ScreenTest {

	private static Activity_UserReg reg(int type) {
		Intent i = new Intent();
		i.putExtra("type", type);
		return open(Activity_UserReg.class, i);
	}

	private static void type(Activity_UserReg a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void sendCode(Activity_UserReg a, String mobile) {
		type(a, R.id.et_name, mobile);
		click(a, R.id.tv_code);
		waitToast("验证码发送成功");
		// Once a code is sent, the code button stays disabled; emptyPhoneGetsNoCode checks the
		// opposite.
		assertFalse(a.findViewById(R.id.tv_code).isEnabled());
	}

	@Test
	public void registerWithAHongKongNumber() {
		Activity_UserReg a = reg(1);
		click(a, R.id.layout_mobile_country);
		PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.layout_xianggang).performClick();
		// The region is picked in a popup, and registering then stores "hk" as the phone's
		// country.
		idleUntil("+852 shown", () -> text(a, R.id.tv_mobile_country).equals("+852"));

		sendCode(a, "61234567");
		type(a, R.id.et_code, Store.I.code("61234567"));
		type(a, R.id.et_password, "secret1");
		type(a, R.id.et_password1, "secret1");
		type(a, R.id.et_username, "新球迷abc");
		click(a, R.id.tv_reg);
		assertEquals(Activity_Main.class.getName(), next(a).getComponent().getClassName());
		assertEquals("注册成功", toast());
		Store.User u = Store.I.userById(sp().getInt("user_id", 0));
		assertEquals("新球迷abc", u.username);
		assertEquals("61234567", u.mobile);
		assertEquals("hk", u.mobile_country);
		// The saved token must equal the one the backend issued to the new user.
		assertEquals(u.token, sp().getString("token", ""));
	}

	@Test
	public void mismatchedPasswordsAreRefused() {
		Activity_UserReg a = reg(1);
		type(a, R.id.et_code, "1234");
		type(a, R.id.et_password, "secret1");
		type(a, R.id.et_password1, "secret2");
		click(a, R.id.tv_reg);
		assertEquals("两次密码输入不一致", toast());
		// A mismatch also clears the first password field.
		assertEquals("", text(a, R.id.et_password));
	}

	@Test
	public void resetPasswordThenLoginWithTheNewOne() throws Exception {
		Activity_UserReg a = reg(2);
		assertEquals("重置密码", text(a, R.id.tv_reg));
		sendCode(a, "13800000001");
		type(a, R.id.et_code, Store.I.code("13800000001"));
		type(a, R.id.et_password, "newpass1");
		type(a, R.id.et_password1, "newpass1");
		click(a, R.id.tv_reg);
		waitToast("密码重置成功，请重新登录");
		assertTrue(a.isFinishing());
		// Login proves the backend took the new password: it is sent as md5(md5(sha1(pwd)) +
		// nonce) with the nonce in seconds, so the login is built from the stored md5(sha1) form.
		long nonce = System.currentTimeMillis() / 1000;
		ok(new Request_UserLogin(ctx(), "13800000001",
				MD5.getMD5(MD5.getMD5(MD5.encryptToSHA("newpass1")) + nonce), nonce).DealProcess());
	}

	@Test
	public void shortNewPasswordIsRefused() {
		Activity_UserReg a = reg(2);
		type(a, R.id.et_code, "1234");
		type(a, R.id.et_password, "12345");
		type(a, R.id.et_password1, "12345");
		click(a, R.id.tv_reg);
		assertEquals("密码位数6-16位", toast());
		// A five-digit password is refused before any request, so the seeded hash is still that of
		// 123456.
		assertEquals(Store.md5(Store.sha1("123456")), Store.I.userById(101).passHash);
	}

	@Test
	public void emptyPhoneGetsNoCode() {
		Activity_UserReg a = reg(1);
		click(a, R.id.tv_code);
		assertEquals("手机号不能为空", toast());
		// A refused request leaves the code button enabled.
		assertTrue(a.findViewById(R.id.tv_code).isEnabled());
	}

	/** The SMS with the code fills the code field (a GSM deliver PDU as the radio hands it over). */
	@Test
	public void codeFromTheSmsFillsTheField() {
		Activity_UserReg a = reg(1);
		sendCode(a, "13900000912");
		String code = Store.I.code("13900000912");
		sms(a, "【DS篮球】您的验证码是" + code + "，请勿泄露");
		idleUntil("code filled", () -> text(a, R.id.et_code).equals(code));
	}

	@Test
	public void anSmsWithoutACodeLeavesTheFieldEmpty() {
		Activity_UserReg a = reg(1);
		sms(a, "【DS篮球】验证码发送过于频繁，请稍后再试");
		// Runs the main looper so the broadcast is delivered; the text has no code, so the field
		// stays empty.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(a, R.id.et_code));
	}

	@Test
	public void registersTheNumberShownNotTheOneTheCodeWasFor() {
		Activity_UserReg a = reg(1);
		sendCode(a, "13900000913");
		type(a, R.id.et_name, "13900000914");
		type(a, R.id.et_code, Store.I.code("13900000913"));
		type(a, R.id.et_password, "secret1");
		type(a, R.id.et_password1, "secret1");
		type(a, R.id.et_username, "换号用户");
		click(a, R.id.tv_reg);
		// The code was issued for ...913 but the field shows ...914 at submit, so the code is
		// checked against the shown number and fails.
		waitToast("验证码错误");
		assertTrue(Store.I.users.values().stream().noneMatch(u -> u.mobile.equals("13900000913")));
	}

	/** An SMS arriving while the screen is open (a GSM deliver PDU as the radio hands it over). */
	private static void sms(Activity_UserReg a, String text) {
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// Android's SMS_RECEIVED carries messages as an Object[] of raw PDUs under "pdus", and
		// "format" 3gpp makes them parse as GSM.
		sms.putExtra("pdus", new Object[] {pdu(text)});
		sms.putExtra("format", "3gpp");
		// Sent through the activity, so a receiver the screen registered gets it.
		a.sendBroadcast(sms);
	}

	private static byte[] pdu(String text) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// UTF-16BE matches UCS2 for these characters at 2 bytes each; the 21-character rate-limit
		// text becomes 42 bytes.
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		b.write(0x00); // no SMSC
		b.write(0x04); // SMS-DELIVER
		b.write(0x05); // sender: 5 digits
		b.write(0x81);
		b.write(0x01); b.write(0x06); b.write(0xF8); // "10608"
		b.write(0x00); // PID
		b.write(0x08); // UCS2
		// Seven zero octets fill the service-centre timestamp of the deliver layout.
		for (int i = 0; i < 7; i++) {
			b.write(0x00);
		}
		// For UCS2 the length counts octets, and write keeps only the low 8 bits, so the body must
		// stay under 256 bytes, as the texts here do.
		b.write(body.length);
		b.write(body, 0, body.length);
		return b.toByteArray();
	}
}
