/*
 * Covers account flows through the app's request classes: two-step signup with a code the backend
 * issues, login by mobile or name, password reset, social sign-in, token revoke and logout,
 * renaming and daily check-in. The other net tests import the static helpers ctx, ok, signup and
 * login, so changes to them reach every suite. ok fails the test with the packet's code and
 * description, signup returns the registered UserInfo, and login only builds the request for the
 * caller to run. Store.I.code lets a test read the code issued for a mobile number.
 */
package com.jalvevik.dslanqiu.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.utils.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** Accounts through the app's own requests against the backend stand-in: signup, login, tokens, social sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

	@Before
	public void setUp() {
		Backend.start();
		Store.I.reset();
	}

	static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	static void ok(ResultPacket p) {
		// The failure message carries the result code and description, so a failing ok names the
		// backend's error.
		assertFalse(p.getResultCode() + " " + p.getDescription(), p.getIsError());
	}

	/** Registers mobile/name/password the way Activity_UserReg does: ask for the code, then send it back. */
	static UserInfo signup(String mobile, String name, String password) {
		// Step 1 (type 1) asks for a code for the mobile, and step 2 (type 2) sends it back with
		// password and name. The code must exist after step 1 or assertNotNull fails.
		ok(new Request_UserReg(ctx(), mobile, "", "", "", 1, "cn").DealProcess());
		String code = Store.I.code(mobile);
		assertNotNull(code);
		Request_UserReg reg = new Request_UserReg(ctx(), mobile, code, password, name, 2, "cn");
		ok(reg.DealProcess());
		return reg.userInfo;
	}

	/** A login as Activity_Login builds it: MD5(MD5(SHA(password)) + nonce); the caller runs it. */
	static Request_UserLogin login(String user, String password) {
		// The nonce is fixed per user, 1700000000 plus the name's length, so the same name always
		// sends the same nonce and runs repeat exactly.
		long nonce = 1700000000L + user.length();
		String pass = MD5.getMD5(MD5.getMD5(MD5.encryptToSHA(password)) + nonce);
		return new Request_UserLogin(ctx(), user, pass, nonce);
	}

	@Test
	public void signupWithTheIssuedCodeThenLoginChecksThePassword() {
		// A wrong code, 000000, after a real code request fails with INVALID_CODE, and the mobile
		// can still be registered by the signup that follows.
		Request_UserReg wrong = new Request_UserReg(ctx(), "13911112222", "", "", "", 1, "cn");
		ok(wrong.DealProcess());
		wrong = new Request_UserReg(ctx(), "13911112222", "000000", "pw123456", "阿杰", 2, "cn");
		ResultPacket p = wrong.DealProcess();
		assertTrue(p.getIsError());
		assertEquals("INVALID_CODE", p.getDescription());

		UserInfo reg = signup("13911112222", "阿杰", "pw123456");
		assertTrue(reg.userid > 0);
		assertFalse(reg.token.isEmpty());
		// A new account starts with coin 0.
		assertEquals(0, reg.coin);

		Request_UserLogin good = login("13911112222", "pw123456");
		ok(good.DealProcess());
		assertFalse(good.userInfo.token.isEmpty());
		assertEquals(reg.userid, good.userInfo.userid);
		assertEquals("阿杰", good.userInfo.username);
		// Login accepts the username as well as the mobile.
		Request_UserLogin byName = login("阿杰", "pw123456");
		ok(byName.DealProcess());
		assertEquals(reg.userid, byName.userInfo.userid);

		// One extra character in the password gives LOGIN_FAILED.
		ResultPacket r = login("13911112222", "pw1234567").DealProcess();
		assertTrue(r.getIsError());
		assertEquals("LOGIN_FAILED", r.getDescription());
	}

	@Test
	public void resetPasswordWithTheIssuedCode() {
		signup("13911113333", "小周", "oldpass1");
		// As in signup, an empty code asks for one, and the second call sends it with the new
		// password; afterwards only the new password logs in.
		ok(new Request_ResetPwd(ctx(), "13911113333", "", "", "cn").DealProcess());
		ok(new Request_ResetPwd(ctx(), "13911113333", Store.I.code("13911113333"), "newpass1", "cn").DealProcess());
		assertTrue(login("13911113333", "oldpass1").DealProcess().getIsError());
		ok(login("13911113333", "newpass1").DealProcess());
	}

	@Test
	public void socialIdentityCreatesThenLogsInTheSameAccount() {
		// An unknown QQ identity gives code 98. After an account is created for it, a check with a
		// different access token but the same openid finds that account.
		Request_CheckUserConnect check = new Request_CheckUserConnect(ctx(), "", "qq", "at-1", "openid-1");
		ResultPacket p = check.DealProcess();
		assertEquals("98", p.getResultCode());

		Request_NewAccount create = new Request_NewAccount(ctx(), "QQ球迷", "qq", "at-1", "openid-1");
		ok(create.DealProcess());
		assertEquals("QQ球迷", create.userInfo.username);

		check = new Request_CheckUserConnect(ctx(), "", "qq", "at-2", "openid-1");
		ok(check.DealProcess());
		assertEquals(create.userInfo.userid, check.userInfo.userid);

		Request_CheckUserBind bind = new Request_CheckUserBind(ctx(), check.userInfo.token);
		ok(bind.DealProcess());
		// The account created through QQ reports QQ bound and WeChat not bound.
		assertEquals(1, bind.isbind_qq);
		assertEquals(0, bind.isbind_weixin);
	}

	@Test
	public void revokedAndLoggedOutTokensStopWorking() {
		UserInfo u = signup("13911114444", "老陈", "pass1234");
		ok(new Request_UserInfo(ctx(), u.token).DealProcess());

		// Revoking with the account's secret issues a new token. The old one then answers 98, the
		// new one still reads the profile, and after logout the new one answers 98 too.
		Request_RevokeToken revoke = new Request_RevokeToken(ctx(), u.token, u.secret);
		ok(revoke.DealProcess());
		assertNotEquals(u.token, revoke.newToken);
		assertEquals("98", new Request_UserInfo(ctx(), u.token).DealProcess().getResultCode());

		Request_UserInfo info = new Request_UserInfo(ctx(), revoke.newToken);
		ok(info.DealProcess());
		assertEquals("老陈", info.userInfo.username);

		ok(new Request_LoginOut(ctx(), revoke.newToken).DealProcess());
		assertEquals("98", new Request_UserInfo(ctx(), revoke.newToken).DealProcess().getResultCode());
	}

	@Test
	public void firstRenameIsFreeTheNextCostsCoins() {
		UserInfo u = signup("13911115555", "新人", "pass1234");
		Request_UpdateUserName_1 first = new Request_UpdateUserName_1(ctx(), u.token, "新名字");
		ok(first.DealProcess());
		// The first rename is free. The second is refused with 100 for a coinless new user, and
		// the name stays at the first change.
		ResultPacket second = new Request_UpdateUserName_1(ctx(), u.token, "再改一次").DealProcess();
		assertEquals("100", second.getResultCode());
		Request_UserInfo info = new Request_UserInfo(ctx(), u.token);
		ok(info.DealProcess());
		assertEquals("新名字", info.userInfo.username);
	}

	@Test
	public void checkInGivesPointsOncePerDay() {
		UserInfo u = signup("13911116666", "签到侠", "pass1234");
		Request_QiaoDao q = new Request_QiaoDao(ctx(), u.token);
		ok(q.DealProcess());
		assertTrue(q.jifen_added > 0);
		// A new account has no points, so after the first check-in jifen equals jifen_added. A
		// second check-in the same day is an error, and the only transaction recorded is the
		// qiandao one.
		assertEquals(q.jifen_added, q.jifen);
		assertTrue(new Request_QiaoDao(ctx(), u.token).DealProcess().getIsError());
		Request_TransactionRecords t = new Request_TransactionRecords(ctx(), u.token, 1, 30);
		ok(t.DealProcess());
		assertEquals(1, t.total);
		assertEquals("qiandao", t.vector.get(0).tran_type);
	}
}
