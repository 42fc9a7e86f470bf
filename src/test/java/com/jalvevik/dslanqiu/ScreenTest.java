/*
 * Gives the screen tests a shared Robolectric setup and the steps a user takes. Before each test
 * the backend is started, its store reset, and the "isFirstIn" flag cleared so screens open as
 * after a first launch. Accounts and logins go through the app's own request classes, run
 * synchronously by DealProcess, and are saved in the "setting" preferences that screens read.
 * Activities are built with Robolectric and driven by view clicks. Anything asynchronous is
 * awaited with idleUntil, which the next and waitToast helpers also use.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.net.Request_UserReg;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

/** Base of the screen tests: the backend stand-in running and fresh, and the steps a user takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	/**
	 * Runs before every test of a subclass, so each test starts with the backend up and the store
	 * reset.
	 */
	@Before
	public void startBackend() {
		Backend.start();
		Store.I.reset();
		// commit() writes synchronously, unlike apply(), so the flag is on disk before any
		// Activity built later in the test reads it.
		ctx().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
	}

	/**
	 * Robolectric's application for the running test; every helper uses it as its Context.
	 */
	protected static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The preferences where signIn saves the login through MarketUtils.
	 */
	protected static SharedPreferences sp() {
		return ctx().getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	/** Lets the worker threads and the main looper run until cond holds (at most 30 s). */
	protected static void idleUntil(String what, BooleanSupplier cond) {
		// The deadline is 30000 ms of wall-clock time. Each round first advances the main looper
		// by 50 ms of simulated time and only then checks cond, so posted callbacks run before the
		// check. It then sleeps 10 ms of real time so that worker threads can progress.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// fail throws an AssertionError, so the method never returns normally once the deadline
		// passes.
		fail("timed out waiting for: " + what);
	}

	/** Signs up through the app's requests and saves the login as Activity_Login does. */
	protected static UserInfo signIn(String mobile, String name) {
		// Registration takes two calls. The first uses type 1 with empty code, password and name.
		// The second uses type 2 and passes the code Store.I holds for the number, so it must
		// follow the first.
		ok(new Request_UserReg(ctx(), mobile, "", "", "", 1, "cn").DealProcess());
		ok(new Request_UserReg(ctx(), mobile, Store.I.code(mobile), "secret1", name, 2, "cn").DealProcess());
		// The nonce is in seconds. The password is SHA-hashed, MD5-hashed twice, has the nonce
		// appended as text, and is MD5-hashed again.
		long nonce = System.currentTimeMillis() / 1000;
		Request_UserLogin login = new Request_UserLogin(ctx(), mobile,
				MD5.getMD5(MD5.getMD5(MD5.encryptToSHA("secret1")) + nonce), nonce);
		ok(login.DealProcess());
		// Saving userInfo here is what makes later screens see a logged-in user.
		MarketUtils.SaveUserInfo_Login(sp(), login.userInfo);
		return login.userInfo;
	}

	/** Logs a seed user of users.json in (password 123456) through the app's request; the request, done. */
	protected static Request_UserLogin seedLogin(String user) {
		// Uses the same hash chain as signIn, but with the seed password; nothing is saved to the
		// preferences.
		long nonce = System.currentTimeMillis() / 1000;
		Request_UserLogin login = new Request_UserLogin(ctx(), user,
				MD5.getMD5(MD5.getMD5(MD5.encryptToSHA("123456")) + nonce), nonce);
		ok(login.DealProcess());
		return login;
	}

	protected static void ok(ResultPacket p) {
		// The message joins the result code and the description, so a failing request reports why
		// it failed.
		assertFalse(p.getResultCode() + " " + p.getDescription(), p.getIsError());
	}

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// With a null intent a new one is made; setClass then always targets cls, replacing any
		// component a passed intent had.
		if (intent == null) {
			intent = new Intent(ctx(), cls);
		}
		intent.setClass(ctx(), cls);
		// setup() runs create, start and resume, so the returned Activity is on screen.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		// Both checks name the view by its resource entry name. isShown also needs every ancestor
		// visible, so a click on a hidden view fails instead of passing silently.
		assertNotNull("view " + a.getResources().getResourceEntryName(id), v);
		assertTrue("view " + a.getResources().getResourceEntryName(id) + " is not shown", v.isShown());
		v.performClick();
	}

	protected static String text(Activity a, int id) {
		// This assumes the id belongs to a TextView or a subclass; any other view throws
		// ClassCastException.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The next Activity the screen started, waiting for it. */
	protected static Intent next(Activity a) {
		final Intent[] got = new Intent[1];
		// A one-element array carries the result out of the lambda. getNextStartedActivity removes
		// the entry it returns, so successive calls see successive starts.
		idleUntil("an Activity started by " + a.getClass().getSimpleName(), () -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
		return got[0];
	}

	protected static String toast() {
		// This returns null when no toast has been shown; waitToast guards against that.
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void waitToast(String part) {
		// The match is by substring, so waitToast only needs a fragment of the toast text.
		idleUntil("toast " + part, () -> toast() != null && toast().contains(part));
	}

	/** All texts shown under a view, for checks of what the user sees. */
	protected static String shown(View v) {
		// Texts are joined in depth-first view order, one per line.
		StringBuilder b = new StringBuilder();
		collect(v, b);
		return b.toString();
	}

	private static void collect(View v, StringBuilder b) {
		// Both INVISIBLE and GONE views are skipped, together with their whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			// Buttons and EditTexts are TextViews too, so their text is collected as well.
			b.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), b);
			}
		}
	}
}
