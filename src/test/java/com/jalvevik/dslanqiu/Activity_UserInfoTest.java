/*
 * Exercises the profile screen against the in-process backend Store: the fields shown, QQ linking
 * and unlinking, the free first rename and a later paid one, the quiz-record reset and logout.
 * Paid actions go through topUp, which answers the low-balance prompt, buys coins with the Alipay
 * stub switched to succeed, and waits until the Store holds the balance. unpaid turns the stub
 * back off after every test, so each test starts unpaid. confirm, icon and rename find their
 * dialogs through Activity_LoginTest.dialog.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.common.Dialog_BuyCoin;
import com.jalvevik.dslanqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dslanqiu.common.Dialog_Model;
import com.jalvevik.dslanqiu.common.Dialog_OperateReSetJingCai;
import com.jalvevik.dslanqiu.common.Dialog_UpdateName;
import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.After;
import org.junit.Test;

import backend.Store;

/** Activity_UserInfo: profile, social links, rename (free, then paid), quiz-record reset, logout. */
public class Activity_UserInfoTest extends ScreenTest {

	@After
	public void unpaid() {
		// The paid flag is static on the stub, so without this reset a paid state would carry into
		// the next test.
		PayTask.setPaid(false);
	}

	private static Dialog_Model confirm(String message) {
		Dialog_Model d = Activity_LoginTest.dialog(Dialog_Model.class);
		// Matches the message anywhere in the dialog's shown text, then hands the dialog back so
		// the caller can press OK.
		assertTrue(shown(d.getWindow().getDecorView()).contains(message));
		return d;
	}

	private static int icon(Activity_UserInfo a, int id) {
		// Gives the resource id the image's drawable was created from, as recorded by Robolectric,
		// so it can be compared with R.drawable ids.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void rename(Activity_UserInfo a, String name) {
		click(a, R.id.layout_updateName);
		Dialog_UpdateName d = Activity_LoginTest.dialog(Dialog_UpdateName.class);
		((EditText) d.findViewById(R.id.et_name)).setText(name);
		// There is no wait after OK; callers check the outcome with toast or waitToast.
		d.findViewById(R.id.btn_ok).performClick();
	}

	/** The "球币不足，立即充值" prompt: buy coins with Alipay (paid by the test) until the balance shows them. */
	private static void topUp(UserInfo me, int coins) {
		// Precondition: a paid action was just refused for lack of coins, so the latest
		// Dialog_Model is the top-up prompt.
		confirm("球币不足，立即充值").findViewById(R.id.btn_ok).performClick();
		Dialog_BuyCoin buy = Activity_LoginTest.dialog(Dialog_BuyCoin.class);
		((EditText) buy.findViewById(R.id.et_coin)).setText(String.valueOf(coins));
		buy.findViewById(R.id.btn_ok).performClick();
		// Set before Alipay is chosen, so the stubbed payment reports success.
		PayTask.setPaid(true);
		Activity_LoginTest.dialog(Dialog_ChoisePayType.class).findViewById(R.id.tv_alipay).performClick();
		// Waits for an exact balance, so the user must start at 0: topUp(me, 10) waits for coin ==
		// 10.
		idleUntil("coins bought", () -> Store.I.userById(me.userid).coin == coins);
	}

	@Test
	public void showsTheProfileAndHowToChangeIt() {
		Activity_LoginTest.loginAs("13800000001");
		Activity_UserInfo a = open(Activity_UserInfo.class, null);
		assertEquals("篮球老王", text(a, R.id.tv_username));
		assertEquals("13800000001", text(a, R.id.tv_mobile));
		// Before any rename, the price label shows the free-first text.
		assertEquals("首次免费", text(a, R.id.tv_updateName));
		// The expected level comes from the Store's own rule rather than a fixed number.
		assertEquals("Lv." + Store.I.levelOf(Store.I.userById(101)), text(a, R.id.tv_user_level));
		idleUntil("links shown", () -> a.findViewById(R.id.layout_userbind).getVisibility() == View.VISIBLE);
		// The seeded account has no QQ link, hence the unbound icon.
		assertEquals(R.drawable.userinfo_bind_no, icon(a, R.id.img_bind_qq));
		click(a, R.id.img_top_right);
		confirm("请点击个人主页-用户反馈");
		click(a, R.id.layout_records);
		assertEquals(Activity_MyWealth.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void aPhoneUserIsOfferedToBindAnEmail() {
		signIn("13900000004", "手机用户"); // no e-mail
		Activity_UserInfo a = open(Activity_UserInfo.class, null);
		// A phone account without e-mail is offered e-mail binding, and the row opens the bind
		// screen with type 2.
		assertEquals("绑定邮箱赠送500积分", text(a, R.id.tv_email));
		click(a, R.id.layout_email);
		Intent bind = next(a);
		assertEquals(Activity_BindPhone.class.getName(), bind.getComponent().getClassName());
		assertEquals(2, bind.getIntExtra("type", 0));
	}

	@Test
	public void linksThenUnlinksQQ() {
		Activity_LoginTest.loginAs("13800000001");
		Activity_UserInfo a = open(Activity_UserInfo.class, null);
		idleUntil("links shown", () -> a.findViewById(R.id.layout_userbind).getVisibility() == View.VISIBLE);
		click(a, R.id.img_bind_qq);
		waitToast("绑定QQ成功");
		assertEquals(R.drawable.userinfo_bind_yes, icon(a, R.id.img_bind_qq));
		// The first tap links, and the Store records the QQ id under the key "qq".
		assertEquals("qq_user_1", Store.I.userById(101).connects.get("qq"));

		click(a, R.id.img_bind_qq);
		confirm("确定解绑QQ？").findViewById(R.id.btn_ok).performClick();
		waitToast("解绑QQ成功");
		assertEquals(R.drawable.userinfo_bind_no, icon(a, R.id.img_bind_qq));
		// Unlinking asks for confirmation first; afterwards the links map is empty.
		assertTrue(Store.I.userById(101).connects.isEmpty());
	}

	@Test
	public void firstRenameIsFreeAndAnEmptyNameIsRefused() {
		Activity_LoginTest.loginAs("13800000001");
		Activity_UserInfo a = open(Activity_UserInfo.class, null);
		rename(a, "");
		assertEquals("修改的用户名不能为空", toast());
		// An empty name is refused on the client while the dialog stays up, so it is dismissed
		// before the next rename opens a new one.
		Activity_LoginTest.dialog(Dialog_UpdateName.class).dismiss();

		rename(a, "老王说球");
		waitToast("修改成功");
		assertEquals("老王说球", text(a, R.id.tv_username));
		// After the free rename, the label switches to the per-rename price.
		assertEquals("6球币/次", text(a, R.id.tv_updateName));
		assertEquals("老王说球", Store.I.userById(101).username);
	}

	@Test
	public void laterRenameCostsCoinsBoughtThroughTheApp() {
		UserInfo me = signIn("13900000002", "新用户abc");
		Activity_UserInfo a = open(Activity_UserInfo.class, null);
		rename(a, "新用户abcd");
		waitToast("修改成功");
		rename(a, "新用户abcde");
		// The second rename finds no coins and gets the top-up prompt; buying coins does not retry
		// it, so the name is unchanged.
		topUp(me, 10);
		assertEquals("新用户abcd", Store.I.userById(me.userid).username);

		rename(a, "新用户abcde");
		waitToast("修改成功");
		assertEquals("新用户abcde", Store.I.userById(me.userid).username);
		// 10 coins bought less one rename price; the delta allows for the balance being a floating
		// number.
		assertEquals(10 - Store.RENAME_PRICE, Store.I.userById(me.userid).coin, 0.001);
	}

	@Test
	public void quizRecordResetCostsCoins() {
		UserInfo me = signIn("13900000003", "新用户abc");
		Activity_UserInfo a = open(Activity_UserInfo.class, null);
		click(a, R.id.layout_resetjingcai);
		Activity_LoginTest.dialog(Dialog_OperateReSetJingCai.class).findViewById(R.id.layout_reset_chupan).performClick();
		// A new account has no coins, so this 10-coin reset ends in the top-up prompt and is not
		// retried.
		confirm("确定花费10球币重置初盘竞猜?").findViewById(R.id.btn_ok).performClick();
		topUp(me, 10);

		click(a, R.id.layout_resetjingcai);
		Activity_LoginTest.dialog(Dialog_OperateReSetJingCai.class).findViewById(R.id.layout_reset_gunqiu).performClick();
		confirm("确定花费10球币重置滚球竞猜?").findViewById(R.id.btn_ok).performClick();
		waitToast("重置成功");
		// Only the second reset goes through, spending the 10 bought coins and leaving 0.
		assertEquals(0, Store.I.userById(me.userid).coin, 0.001);
		// The -1 default tells a missing key from a saved 0, and the wait covers the prefs being
		// written after the toast.
		idleUntil("profile saved", () -> sp().getFloat("chongzhi_qiubi", -1) == 0);
	}

	@Test
	public void logoutClearsTheUserAndGoesToMain() {
		Activity_LoginTest.loginAs("13800000001");
		Activity_UserInfo a = open(Activity_UserInfo.class, null);
		click(a, R.id.layout_exit);
		confirm("确定退出?").findViewById(R.id.btn_ok).performClick();
		Intent main = next(a);
		assertEquals(Activity_Main.class.getName(), main.getComponent().getClassName());
		// Main is started with CLEAR_TOP, so screens above it in the task are dropped.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("", sp().getString("token", ""));
		assertEquals(0, sp().getInt("user_id", 0));
		// Logout clears the token in the backend as well as in prefs.
		assertNull(Store.I.userById(101).token);
	}
}
