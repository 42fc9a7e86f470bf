/*
 * Checks the options of Activity_Setting for a guest, whose choices go to shared preferences and
 * app broadcasts, and for a signed-in user, whose choices are also written to the settings JSON in
 * the backend Store. Guest taps are checked right after click, while signed-in taps go through
 * save, which waits for the loading dialog to close before the next tap is made. broadcast returns
 * the last intent sent with an action under the app's package prefix, so within one test an
 * earlier broadcast of the same action is superseded by a later one. Further tests cover the level
 * gate on strong-team pushes, the points popup after sharing, and Activity_Main redrawing the
 * handicap line when it resumes.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_UserInfo;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;

/** Activity_Setting (Main's live tab, top right): each option for a guest (kept on the phone) and signed in (saved on the server). */
public class Activity_SettingTest extends ScreenTest {

	@Test
	public void guestChoicesAreKeptOnThePhone() {
		Activity_Setting s = open(Activity_Setting.class, null);
		click(s, R.id.layout_sort_time); // already by time: nothing to do
		// broadcast returns null when no intent with that action was sent.
		assertNull(broadcast("sorttype"));
		click(s, R.id.layout_sort_leagueName);
		assertEquals(1, broadcast("sorttype").getIntExtra("sorttype", 0));
		// The same value, 1, is kept under the preference key sorttype as is sent in the broadcast
		// extra.
		assertEquals(1, sp().getInt("sorttype", 0));

		click(s, R.id.layout_tishi_shengyin);
		assertEquals("声音提示已关闭", toast());
		click(s, R.id.layout_tishi_zhendong);
		assertEquals("震动提示已关闭", toast());
		click(s, R.id.layout_tishi_tanchuang);
		assertEquals("弹窗提示已关闭", toast());
		// Passing true as the default makes this fail if the key was never written.
		assertFalse(sp().getBoolean("tishi_hengfu", true));

		click(s, R.id.layout_sanheyi_danjie);
		assertEquals(2, sp().getInt("bk_xianshi_sanheyi", 0));
		click(s, R.id.layout_name_365);
		assertEquals(2, broadcast("choise_name").getIntExtra("choise_name", 0));

		click(s, R.id.img_xianshi_yejian);
		// The overlay shows after a posted update, so the test waits on the activity's img_yejian
		// field instead of checking at once.
		idleUntil("night overlay", () -> s.img_yejian.getVisibility() == View.VISIBLE);

		click(s, R.id.layout_bangzhu);
		assertEquals(Activity_Help.class.getName(), next(s).getComponent().getClassName());
	}

	@Test
	public void guestIsSentToSignInForPushes() {
		Activity_Setting s = open(Activity_Setting.class, null);
		// For each of the three push options, a guest's tap opens Activity_Login tagged from
		// Activity_Setting.
		for (int id : new int[] { R.id.img_tishi_woguanzhu, R.id.img_tuisong, R.id.img_tuisong_qiangdui_lose }) {
			click(s, id);
			Intent login = next(s);
			assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
			assertEquals("Activity_Setting", login.getStringExtra("from"));
		}
	}

	@Test
	public void signedInChoicesAreSavedOnTheServer() throws Exception {
		UserInfo u = signIn("13911110001", "设置用户");
		Activity_Setting s = open(Activity_Setting.class, null);
		save(s, R.id.layout_sort_leagueName);
		assertEquals(1, broadcast("sorttype").getIntExtra("sorttype", 0));
		save(s, R.id.layout_tishi_shengyin);
		assertEquals("声音提示已关闭", toast());
		save(s, R.id.layout_tishi_zhendong);
		assertEquals("震动提示已关闭", toast());
		save(s, R.id.layout_tishi_tanchuang);
		assertEquals("弹窗提示已关闭", toast());
		// The current values are read first because the two toggles flip whatever is stored; for
		// example, if tishi_woguanzhu is false, the tap makes it true and the server gets
		// goal_notice_only_faved 1.
		boolean onlyFollowed = sp().getBoolean("tishi_woguanzhu", false), followedPush = sp().getBoolean("tuisong", true);
		save(s, R.id.img_tishi_woguanzhu);
		save(s, R.id.img_tuisong);
		save(s, R.id.layout_sanheyi_banchang);
		// layout_name_sb sets choise_name to 3 on the phone, while the server stores 2.
		save(s, R.id.layout_name_sb);

		JSONObject saved = Store.I.userById(u.userid).settings;
		assertEquals(1, saved.getInt("race_sort_by"));
		assertEquals(0, saved.getInt("goal_notice_shengyin"));
		assertEquals(0, saved.getInt("goal_notice_zhendong"));
		assertEquals(0, saved.getInt("goal_notice_tanchuang"));
		assertEquals(onlyFollowed ? 0 : 1, saved.getInt("goal_notice_only_faved"));
		assertEquals(!onlyFollowed, sp().getBoolean("tishi_woguanzhu", onlyFollowed));
		assertEquals(followedPush ? 0 : 1, saved.getInt("push_on_fav"));
		assertEquals(!followedPush, sp().getBoolean("tuisong", followedPush));
		assertEquals(1, saved.getInt("bk_display_handicap"));
		assertEquals(1, sp().getInt("bk_xianshi_sanheyi", 0));
		assertEquals(2, saved.getInt("display_name")); // the server's value is one below the app's
		assertEquals(3, sp().getInt("choise_name", 1));
	}

	@Test
	public void aRefusedChoiceIsNotSentWithTheNextOne() throws Exception {
		UserInfo u = signIn("13911110004", "掉线用户");
		Activity_Setting s = open(Activity_Setting.class, null);
		Store.User me = Store.I.tokens.remove(u.token); // the server refuses the session for a while
		// This tap is refused because the token is missing from the Store, so sound stays on in
		// the server's settings.
		save(s, R.id.layout_tishi_shengyin);
		Store.I.tokens.put(u.token, me);
		save(s, R.id.layout_tishi_zhendong);
		assertEquals("震动提示已关闭", toast());
		// Sound is still 1 on the server, so the refused change was dropped and not sent again
		// with the vibration tap.
		assertEquals(1, Store.I.userById(u.userid).settings.getInt("goal_notice_shengyin"));
	}

	@Test
	public void strongTeamPushNeedsTheLevel() throws Exception {
		UserInfo u = signIn("13911110002", "新手用户");
		Activity_Setting s = open(Activity_Setting.class, null);
		click(s, R.id.img_tuisong_qiangdui_lose);
		// A new user is below the level, so the tap only shows this dialog.
		assertEquals("仅对Lv.10用户开放，赶快去升级吧", dialogMessage());

		// a user who has checked in on 200 days is at level 21; the app learns it at its next start
		Store.I.userById(u.userid).qiandao_times = 200;
		// Fetches the user info the way a start would and saves it to preferences; a second
		// settings screen is then opened to pick up the new level.
		Request_UserInfo info = new Request_UserInfo(ctx(), u.token);
		ok(info.DealProcess());
		MarketUtils.SaveUserInfo(sp(), info.userInfo);

		Activity_Setting s2 = open(Activity_Setting.class, null);
		save(s2, R.id.img_tuisong_qiangdui_lose);
		assertTrue(sp().getBoolean("tuisong_qiangdui_lose", false));
		JSONObject saved = Store.I.userById(u.userid).settings;
		assertEquals(1, saved.getInt("push_on_qiangdui_lose"));
	}

	@Test
	public void sharingTheAppEarnsPointsShownInAPopup() {
		UserInfo u = signIn("13911110003", "分享用户");
		open(Activity_Main.class, null); // below the settings; it claims the share's points
		Activity_Setting s = open(Activity_Setting.class, null);
		int before = Store.I.userById(u.userid).jifen;
		click(s, R.id.layout_share);
		waitToast("分享成功");
		// The popup appears only after the share reward comes back, and getLatestPopupWindow can
		// be null before any popup exists, so the lambda checks for null.
		idleUntil("points popup", () -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p.isShowing();
		});
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("[分享至社交媒体] 完成任务获取20积分",
				((TextView) pop.getContentView().findViewById(R.id.tv_content)).getText().toString());
		// The backend balance rises by exactly the 20 points the popup names.
		assertEquals(before + 20, Store.I.userById(u.userid).jifen);
	}

	/** Main registers xianshi_siheyi without a branch for it: the choice shows because Main redraws on return. */
	@Test
	@Config(qualifiers = "h2000dp") // room for the banner above the race rows
	public void handicapChoiceShowsOnTheLiveListOnReturn() {
		// Main is built with its own controller rather than open, so it can be paused, stopped and
		// restarted around the settings screen.
		ActivityController<Activity_Main> mc = Robolectric.buildActivity(Activity_Main.class,
				new Intent(ctx(), Activity_Main.class)).setup();
		Activity_Main main = mc.get();
		SwipeRecyclerView live = (SwipeRecyclerView) main.findViewById(R.id.list_race_zzjx_l);
		// The full-game lines (全初) must be shown first, so the later switch to half-time lines
		// (半初) can be seen.
		idleUntil("full-game lines", () -> shown(live).contains("全初："));
		click(main, R.id.layout_top_right);
		Intent toSetting = next(main);
		// Main is stopped as when another screen covers it, so the resume below is what makes it
		// redraw.
		mc.pause().stop();

		Activity_Setting s = open(Activity_Setting.class, toSetting);
		click(s, R.id.layout_sanheyi_banchang);
		s.finish();
		mc.restart().start().resume();
		// the window manager shows the window again (Robolectric's controller leaves it hidden after stop)
		main.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		idleUntil("half-time lines", () -> shown(live).contains("半初："));
	}

	/** Taps an option of a signed-in user and waits until the server's answer is in (the loading dialog closes). */
	private static void save(Activity_Setting s, int id) {
		click(s, id);
		// Relies on the tap having shown a loading dialog; the wait ends when the latest dialog is
		// no longer showing.
		idleUntil("setting saved", () -> !ShadowDialog.getLatestDialog().isShowing());
	}

	private static Intent broadcast(String action) {
		// Robolectric records the application's broadcasts in the order they were sent, so the
		// loop keeps the last match and the newest value wins.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = null;
		for (Intent i : sent) {
			if (("com.jalvevik.dslanqiu." + action).equals(i.getAction())) {
				last = i;
			}
		}
		return last;
	}

	private static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
	}
}
