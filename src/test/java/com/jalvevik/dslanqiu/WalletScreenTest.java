package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.alipay.MyPay;
import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_JingCaiList;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Steps of the quiz, red-packet, reward, wallet, task and VIP screen tests: seed users signed in, the app's
 * dialogs found and clicked, and coins bought the only way there is, a top-up the test itself sets paid.
 */
public abstract class WalletScreenTest extends ScreenTest {

	@After
	public void unpaid() {
		PayTask.setPaid(false);
	}

	/** Logs a seed user of users.json in (password 123456) and saves the login as Activity_Login does. */
	protected static UserInfo logIn(String name) {
		Request_UserLogin login = seedLogin(name);
		MarketUtils.SaveUserInfo_Login(sp(), login.userInfo);
		return login.userInfo;
	}

	/** A seed quiz of users.json/sports.json on a race by its author, free or paid, as the race screen lists it. */
	protected static JingCaiInfo quiz(int raceId, String author, int shoufei) {
		Request_JingCaiList list = new Request_JingCaiList(ctx(), sp().getString("token", ""), raceId, 1, 30, "", "", shoufei);
		ok(list.DealProcess());
		for (JingCaiInfo q : list.jingcaiVec) {
			if (q.username.equals(author)) {
				return q;
			}
		}
		throw new AssertionError("no quiz of " + author + " on " + raceId);
	}

	/** The showing dialog that holds the view id (the newest first), waiting for it. */
	protected static Dialog dialogWith(int id) {
		final Dialog[] got = new Dialog[1];
		idleUntil("a dialog with " + ctx().getResources().getResourceEntryName(id), () -> {
			List<Dialog> all = ShadowDialog.getShownDialogs();
			for (int i = all.size() - 1; i >= 0; i--) {
				Dialog d = all.get(i);
				if (d.isShowing() && d.findViewById(id) != null) {
					got[0] = d;
					return true;
				}
			}
			return false;
		});
		return got[0];
	}

	/** The message of the showing Dialog_Model. */
	protected static String message() {
		return ((TextView) dialogWith(R.id.tv_message).findViewById(R.id.tv_message)).getText().toString();
	}

	protected static void clickIn(Dialog d, int id) {
		View v = d.findViewById(id);
		assertNotNull(v);
		v.performClick();
	}

	/** 确定 on the showing Dialog_Model. */
	protected static void confirm() {
		clickIn(dialogWith(R.id.tv_message), R.id.btn_ok);
	}

	/** Types the amount into the showing Dialog_BuyCoin and presses its OK button. */
	protected static void buyCoins(String amount) {
		Dialog d = dialogWith(R.id.et_coin);
		((EditText) d.findViewById(R.id.et_coin)).setText(amount);
		clickIn(d, R.id.btn_ok);
	}

	/** Picks Alipay (or WeChat Pay) in the showing Dialog_ChoisePayType. */
	protected static void payWith(int tvAlipayOrWechat) {
		clickIn(dialogWith(R.id.tv_alipay), tvAlipayOrWechat);
	}

	/**
	 * For a test whose job only needs coins: sets the billing stand-in paid, orders the coins with Request_BuyCoin
	 * and pays through MyPay as the top-up screens do, then waits for the balance MyPay saves.
	 */
	protected static void topUp(Activity a, int coins) {
		PayTask.setPaid(true);
		float before = sp().getFloat("chongzhi_qiubi", 0);
		Request_BuyCoin order = new Request_BuyCoin(ctx(), sp().getString("token", ""), coins, "alipay");
		ok(order.DealProcess());
		new MyPay(a, a).Pay(order.orderString);
		idleUntil("coins saved", () -> sp().getFloat("chongzhi_qiubi", 0) >= before + coins);
	}
}
