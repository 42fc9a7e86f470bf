/*
 * Binds an Alipay name and account for 篮球老王 (user 101), opening the screen from UserInfo's Alipay
 * row. The top-right button first checks the fields, then asks for confirmation in a Dialog_Model
 * that shows the account. Only the dialog's OK sends the bind; the result is then checked in the
 * Store and in preferences.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jalvevik.dslanqiu.common.Dialog_Model;

import org.junit.Test;

import backend.Store;

/** Activity_Bind_AliPay: from UserInfo's Alipay row, name and account, confirm, bound. */
public class Activity_Bind_AliPayTest extends ScreenTest {

	private static Activity_Bind_AliPay fromUserInfo() {
		Activity_LoginTest.loginAs("13800000001");
		Activity_UserInfo info = open(Activity_UserInfo.class, null);
		click(info, R.id.layout_bind_alipay_no);
		Intent i = next(info);
		assertEquals(Activity_Bind_AliPay.class.getName(), i.getComponent().getClassName());
		return open(Activity_Bind_AliPay.class, i);
	}

	@Test
	public void bindsTheAlipayAccountAfterConfirming() {
		Activity_Bind_AliPay a = fromUserInfo();
		((EditText) a.findViewById(R.id.et_alipay_name)).setText("王大力");
		((EditText) a.findViewById(R.id.et_alipay_account)).setText("wang@alipay.example");
		click(a, R.id.tv_top_right_2);
		Dialog_Model confirm = Activity_LoginTest.dialog(Dialog_Model.class);
		// The confirmation text repeats the typed account, so the user can check it before
		// binding.
		assertTrue(shown(confirm.getWindow().getDecorView()).contains("支付宝账号：wang@alipay.example"));
		confirm.findViewById(R.id.btn_ok).performClick();
		idleUntil("bound and closed", a::isFinishing);
		assertEquals("绑定成功", toast());
		assertEquals("wang@alipay.example", Store.I.userById(101).alipay_account);
		assertEquals("王大力", Store.I.userById(101).alipay_username);
		assertEquals("wang@alipay.example", sp().getString("alipay_account", ""));
	}

	@Test
	public void emptyNameIsRefused() {
		Activity_Bind_AliPay a = fromUserInfo();
		((EditText) a.findViewById(R.id.et_alipay_account)).setText("wang@alipay.example");
		click(a, R.id.tv_top_right_2);
		// The empty name is caught before the confirmation dialog, and the backend account stays
		// empty.
		assertEquals("支付宝名不能为空", toast());
		assertEquals("", Store.I.userById(101).alipay_account);
	}
}
