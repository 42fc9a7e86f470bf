/*
 * Robolectric tests of Activity_Main's data tab and me tab: which entries send a signed-out user
 * to Activity_Login, which screens and extras the signed-in entries open, the profile loaded from
 * the backend, avatar picking and cropping, logout, session renewal and banning, coin top-up
 * through PayTask, hot league subscriptions and folding of the intro. It uses startMain, cover,
 * back, started and dialogWith from Activity_MainLiveTest, so cover and back act on the controller
 * that meTab or startMain created last. loginAs writes a seed user's login into the preferences
 * before the activity starts, dialogHaving finds dialogs by a view id, and the @After hook resets
 * PayTask's paid flag so one test's payment does not carry into the next.
 */
package com.jalvevik.dslanqiu;

import static com.jalvevik.dslanqiu.Activity_MainLiveTest.back;
import static com.jalvevik.dslanqiu.Activity_MainLiveTest.cover;
import static com.jalvevik.dslanqiu.Activity_MainLiveTest.dialogWith;
import static com.jalvevik.dslanqiu.Activity_MainLiveTest.startMain;
import static com.jalvevik.dslanqiu.Activity_MainLiveTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_QiaoDao;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Activity_Main, tab 3 (数据) and tab 4 (我的). */
public class Activity_MainMeTest extends ScreenTest {

	/** Logs in as a seed user of users.json (password 123456), as Activity_Login does. */
	static UserInfo loginAs(String name) {
		// The login result is saved into sp() the same way a real sign-in saves it, so it must
		// come before meTab or startMain for the activity to start signed in.
		Request_UserLogin login = seedLogin(name);
		MarketUtils.SaveUserInfo_Login(sp(), login.userInfo);
		return login.userInfo;
	}

	static Activity_Main meTab() {
		Activity_Main main = startMain();
		// layout_bottom_item4 switches to the me tab.
		click(main, R.id.layout_bottom_item4);
		return main;
	}

	/** The last shown dialog holding a view with this id, waiting for it. */
	static Dialog dialogHaving(int id) {
		final Dialog[] got = new Dialog[1];
		// The resource entry name of id labels the wait in a failure message.
		idleUntil("dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> {
			// Reset on each poll, so a dialog that has closed since the last pass is not returned.
			got[0] = null;
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				// Every showing match overwrites the last, so the dialog that comes last in the
				// shown list wins.
				if (d.isShowing() && d.findViewById(id) != null) {
					got[0] = d;
				}
			}
			return got[0] != null;
		});
		return got[0];
	}

	@After
	public void unpaid() {
		// Runs after every test so that a test calling setPaid(true) leaves unpaid behaviour for
		// the next one.
		PayTask.setPaid(false);
	}

	@Test
	public void signedOutMeTabSendsEachEntryToSignIn() {
		Activity_Main main = meTab();
		assertEquals("未登录", text(main, R.id.tv_user_name));
		assertEquals(View.GONE, main.findViewById(R.id.layout_exit).getVisibility());
		for (int id : new int[] {R.id.tv_user_name, R.id.img_qiaodao, R.id.layout_crown, R.id.layout_mall,
				R.id.layout_userinfo, R.id.layout_wodedongtai, R.id.layout_myjingcai, R.id.layout_renwu,
				R.id.layout_yonghufankui, R.id.layout_top_left}) {
			// Each of the ten entries, tapped signed out, opens Activity_Login with from set to
			// "Activity_Main".
			click(main, id);
			assertEquals("Activity_Main", started(main, Activity_Login.class).getStringExtra("from"));
		}
	}

	@Test
	public void signedInMeTabShowsTheProfileFromTheServer() {
		UserInfo me = loginAs("篮球老王");
		ok(new Request_QiaoDao(ctx(), me.token).DealProcess()); // checked in on another phone
		Activity_Main main = meTab();
		// The wait is on the points count from the server, after which the other profile fields
		// are read.
		idleUntil("profile loaded", () -> text(main, R.id.tv_jifen_count).equals("830"));
		assertEquals("篮球老王", text(main, R.id.tv_user_name));
		assertEquals("260.0", text(main, R.id.tv_qiubi_count));
		assertEquals("2", text(main, R.id.tv_guanzhu_count));
		assertEquals("2", text(main, R.id.tv_fensi_count));
		assertEquals("只看NBA", text(main, R.id.tv_sign));
		// The intro's band colour must differ from the intro's text colour so that the text stays
		// readable.
		assertTrue("the intro reads on its band", ((android.graphics.drawable.ColorDrawable) main.findViewById(R.id.layout_sign)
				.getBackground()).getColor() != ((android.widget.TextView) main.findViewById(R.id.tv_sign)).getCurrentTextColor());
		assertTrue(text(main, R.id.tv_user_level).startsWith("Lv."));
	}

	@Test
	public void signedInEntriesOpenTheirScreens() {
		UserInfo me = loginAs("篮球老王");
		Activity_Main main = meTab();
		// plain[i][0] is paired with screens[i]; both the points entry and the coin entry open
		// Activity_MyWealth.
		int[][] plain = {{R.id.layout_sign}, {R.id.layout_user_level}, {R.id.layout_jifen}, {R.id.layout_qiubi},
				{R.id.layout_mall}, {R.id.layout_userinfo}, {R.id.layout_myjingcai}, {R.id.layout_renwu},
				{R.id.layout_guanyuwom}, {R.id.layout_top_left}};
		Class<?>[] screens = {Activity_UserSign.class, Activity_MyLevel.class, Activity_MyWealth.class,
				Activity_MyWealth.class, Activity_Mall.class, Activity_UserInfo.class, Activity_MyJingCai.class,
				Activity_Task.class, Activity_Other.class, Activity_DingYueGuanLi.class};
		for (int i = 0; i < plain.length; i++) {
			click(main, plain[i][0]);
			started(main, screens[i]);
		}
		click(main, R.id.layout_guanzhu);
		Intent following = started(main, Activity_YongHuQuanZi.class);
		assertEquals(me.userid, following.getIntExtra("userid", 0));
		// Following and fans open the same screen, told apart by index 1 and index 2.
		assertEquals(1, following.getIntExtra("index", 0));
		click(main, R.id.layout_fensi);
		assertEquals(2, started(main, Activity_YongHuQuanZi.class).getIntExtra("index", 0));
		click(main, R.id.layout_wodedongtai);
		assertEquals(me.userid, started(main, Activity_YongHuDongTai.class).getIntExtra("userid", 0));
		click(main, R.id.layout_vip);
		assertEquals("Activity_Main", started(main, Activity_PayVIP.class).getStringExtra("from"));
		// Closing the me-tab ad asks to become VIP, and OK opens Activity_PayVIP.
		click(main, R.id.img_ad_me_close);
		dialogWith("VIP会员可关闭").findViewById(R.id.btn_ok).performClick();
		started(main, Activity_PayVIP.class);
		click(main, R.id.layout_top_right);
		Intent notes = started(main, Activity_Notification.class);
		// The comment badge passed on is the sum of has_unread_comment and has_unread_comment_at.
		assertEquals(sp().getInt("has_unread_comment", 0) + sp().getInt("has_unread_comment_at", 0),
				notes.getIntExtra("has_unread_comment", -1));
		assertEquals(sp().getInt("has_unread_notification", 0), notes.getIntExtra("has_unread_notification", -1));

		// Feedback wants an e-mail to reply to: this user has none.
		click(main, R.id.layout_yonghufankui);
		dialogWith("请先绑定邮箱").findViewById(R.id.btn_ok).performClick();
		// OK opens the binding screen with type 2, while a user who has an e-mail opens
		// Activity_Feedback directly.
		assertEquals(2, started(main, Activity_BindPhone.class).getIntExtra("type", 0));
		loginAs("小李飞刀");
		Activity_Main withMail = meTab();
		click(withMail, R.id.layout_yonghufankui);
		started(withMail, Activity_Feedback.class);
	}

	@Test
	public void avatarFromTheGalleryIsCroppedAndUploaded() {
		Activity_Main guest = meTab();
		click(guest, R.id.img_user_head); // signed out: nothing happens
		idleUntil("a moment", () -> true);
		// The tap on the avatar started no activity at all.
		assertNull(shadowOf(guest).getNextStartedActivity());

		UserInfo me = loginAs("三分王");
		String before = Store.I.userById(me.userid).photo;
		Activity_Main main = meTab();
		click(main, R.id.img_user_head);
		dialogHaving(R.id.tv_localpic).findViewById(R.id.tv_localpic).performClick();
		// Choosing a local picture starts a GET_CONTENT request for a result; its answer is fed
		// back through receiveResult with a picked Uri.
		ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		// The picked Uri goes on to a crop request with outputX 300, and a 300 by 300 bitmap is
		// returned as its data extra.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picked, crop.intent.getData());
		assertEquals(300, crop.intent.getIntExtra("outputX", 0));
		Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// The upload changes the stored user's photo first; the photo preference then has to match
		// it.
		idleUntil("photo uploaded", () -> !Store.I.userById(me.userid).photo.equals(before));
		idleUntil("photo saved", () -> sp().getString("photo", "").equals(Store.I.userById(me.userid).photo));
	}

	@Test
	public void logoutAsksThenSignsOut() {
		UserInfo me = loginAs("三分王");
		Activity_Main main = meTab();
		click(main, R.id.img_exit);
		Dialog d = dialogWith("确定退出?");
		// Cancelling leaves the user signed in, while OK signs out, clears the token preference
		// and removes the token from the store.
		d.findViewById(R.id.btn_cancel).performClick();
		assertEquals("三分王", text(main, R.id.tv_user_name));

		click(main, R.id.img_exit);
		dialogWith("确定退出?").findViewById(R.id.btn_ok).performClick();
		idleUntil("signed out", () -> text(main, R.id.tv_user_name).equals("未登录"));
		assertEquals("", sp().getString("token", ""));
		assertNull(Store.I.tokens.get(me.token));
	}

	@Test
	public void meTabRenewsAnExpiredSessionAndDropsABannedOne() {
		UserInfo me = loginAs("三分王");
		// Setting expires one second before Store.now() makes the saved token stale before the me
		// tab loads.
		Store.I.tokens.get(me.token).expires = Store.now() - 1;
		meTab();
		// The tab asks for a new token, which must still belong to the same user.
		idleUntil("token renewed", () -> !sp().getString("token", "").equals(me.token));
		String renewed = sp().getString("token", "");
		assertEquals("三分王", Store.I.tokens.get(renewed).username);

		// Marking the new token as banned makes the next load show the ban toast and clear the
		// saved token.
		Store.I.tokens.get(renewed).banned = 1;
		meTab();
		waitToast("您的账号已被封禁");
		assertEquals("", sp().getString("token", ""));
	}

	@Test
	public void topUpChecksTheAmountThenPays() {
		UserInfo me = loginAs("三分王");
		Activity_Main main = meTab();
		click(main, R.id.layout_crown);
		Dialog buy = dialogHaving(R.id.et_coin);
		// An empty amount and then 5 are both refused by toasts before any payment; 10 is the
		// smallest amount accepted.
		buy.findViewById(R.id.btn_ok).performClick();
		assertEquals("球币数量不能为空", toast());
		((android.widget.EditText) buy.findViewById(R.id.et_coin)).setText("5");
		buy.findViewById(R.id.btn_ok).performClick();
		assertEquals("最少购买10球币", toast());

		((android.widget.EditText) buy.findViewById(R.id.et_coin)).setText("10");
		buy.findViewById(R.id.btn_ok).performClick();
		dialogHaving(R.id.tv_alipay).findViewById(R.id.tv_alipay).performClick();
		waitToast("支付失败"); // the payment was not made
		// The failed payment leaves the recharged coins at 40.0; after the paid run they reach 40
		// + 10 = 50.0, both on the tab and in the store.
		assertEquals(40.0, Store.I.userById(me.userid).chongzhi_qiubi, 0.001);

		PayTask.setPaid(true);
		click(main, R.id.layout_crown);
		Dialog again = dialogHaving(R.id.et_coin);
		((android.widget.EditText) again.findViewById(R.id.et_coin)).setText("10");
		again.findViewById(R.id.btn_ok).performClick();
		dialogHaving(R.id.tv_alipay).findViewById(R.id.tv_alipay).performClick();
		waitToast("支付成功");
		idleUntil("coins shown", () -> text(main, R.id.tv_qiubi_count).equals("50.0"));
		assertEquals(50.0, Store.I.userById(me.userid).chongzhi_qiubi, 0.001);
	}

	@Test
	public void hotLeaguesShowTheSubscribedOnesAndOpenTheLeague() {
		loginAs("篮球老王");
		Activity_Main main = startMain();
		click(main, R.id.layout_bottom_item3);
		GridView grid = main.findViewById(R.id.gridview_hot_l);
		idleUntil("hot leagues", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		// The two hot leagues may come in either order, so the NBA cell is found by its text.
		int nba = shown(grid.getAdapter().getView(0, null, grid)).contains("NBA") ? 0 : 1;
		// The subscribed mark is hidden before subscribing and shown once the league page's
		// subscription is confirmed, while Activity_Main is still covered.
		assertEquals(View.GONE, grid.getAdapter().getView(nba, null, grid).findViewById(R.id.img_dingyue).getVisibility());
		grid.performItemClick(grid.getAdapter().getView(nba, null, grid), nba, nba);
		Intent league = started(main, Activity_LeagueZhuYe_L.class);
		assertEquals(136, league.getIntExtra("league_id", 0));
		assertEquals("美国职业篮球联赛", league.getStringExtra("league_name"));

		Activity_LeagueZhuYe_L page = cover(Activity_LeagueZhuYe_L.class, league);
		click(page, R.id.img_top_right);
		dialogWith("联赛订阅后将在热门赛事中显示").findViewById(R.id.btn_ok).performClick();
		idleUntil("subscribed shown", () -> grid.getAdapter().getView(nba, null, grid).findViewById(R.id.img_dingyue).getVisibility() == View.VISIBLE);
		back();
	}

	@Test
	public void signingInFromTheDataTabReloadsTheHotLeagues() {
		Activity_Main main = startMain();
		click(main, R.id.layout_bottom_item3);
		GridView grid = main.findViewById(R.id.gridview_hot_l);
		idleUntil("hot leagues", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		// The first adapter is kept so that the wait can see it replaced by a new one with two
		// leagues after signing in.
		android.widget.ListAdapter guests = grid.getAdapter();
		click(main, R.id.layout_top_left);
		Activity_Login login = cover(Activity_Login.class, started(main, Activity_Login.class));
		((android.widget.EditText) login.findViewById(R.id.et_loginname)).setText("13800000001");
		((android.widget.EditText) login.findViewById(R.id.et_loginpwd)).setText("123456");
		click(login, R.id.tv_login);
		// Activity_Login finishing is the sign that the sign-in went through.
		idleUntil("signed in", login::isFinishing);
		back();
		idleUntil("hot leagues reloaded", () -> grid.getAdapter() != guests && grid.getAdapter().getCount() == 2);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		started(main, Activity_LeagueZhuYe_L.class);
	}

	@Test
	public void dataTabEntriesOpenRegionsSearchAndSubscriptions() {
		Activity_Main main = startMain();
		click(main, R.id.layout_bottom_item3);
		// regions, continents and names are parallel arrays: entry i must open Activity_ShuJuList
		// with continents[i] and names[i].
		int[] regions = {R.id.tv_shuju_ouzhou, R.id.tv_shuju_yazhou, R.id.tv_shuju_meizhou, R.id.tv_shuju_feizhou, R.id.tv_shuju_dayangzhou};
		int[] continents = {3, 2, 6, 4, 10};
		String[] names = {"欧洲", "亚洲", "美洲", "非洲", "大洋洲"};
		for (int i = 0; i < regions.length; i++) {
			click(main, regions[i]);
			Intent list = started(main, Activity_ShuJuList.class);
			assertEquals(continents[i], list.getIntExtra("continent_id", 0));
			assertEquals(names[i], list.getStringExtra("name"));
		}
		click(main, R.id.tv_shuju_guoji);
		Intent world = started(main, Activity_ShuJuList.class);
		// The international entry passes a country_id instead of a continent_id.
		assertEquals(4, world.getIntExtra("country_id", 0));
		assertEquals("国际", world.getStringExtra("name"));
		click(main, R.id.layout_top_right);
		assertEquals(1, started(main, Activity_Search.class).getIntExtra("type", 0));
		// The data tab's top-left button opens sign-in when signed out and Activity_DingYueGuanLi
		// once signed in.
		click(main, R.id.layout_top_left);
		assertEquals("Activity_Main", started(main, Activity_Login.class).getStringExtra("from"));

		signIn("13900000021", "订阅用户");
		Activity_Main signedIn = startMain();
		click(signedIn, R.id.layout_bottom_item3);
		click(signedIn, R.id.layout_top_left);
		started(signedIn, Activity_DingYueGuanLi.class);
	}

	@Test
	public void editedIntroShowsOnTheMeTabAndALongOneFolds() {
		loginAs("篮球老王");
		Activity_Main main = meTab();
		idleUntil("profile loaded", () -> text(main, R.id.tv_sign).equals("只看NBA"));
		// A short intro shows no fold arrow.
		assertEquals(View.GONE, main.findViewById(R.id.img_sign_arrow).getVisibility()); // short: nothing to fold
		click(main, R.id.layout_sign);
		Activity_UserSign sign = cover(Activity_UserSign.class, started(main, Activity_UserSign.class));
		String intro = "只看NBA和CBA的季后赛，每一场都要看完整的四节比赛，再写下赛后的技术统计心得";
		((android.widget.EditText) sign.findViewById(R.id.et_content)).setText(intro);
		click(sign, R.id.btn_tijiao);
		idleUntil("saved and closed", sign::isFinishing);
		back();
		idleUntil("intro redrawn", () -> text(main, R.id.tv_sign).equals(intro));
		android.widget.ImageView arrow = main.findViewById(R.id.img_sign_arrow);
		// The long intro brings the arrow up; the first tap folds the text to one line with
		// sign_arrow_down, and the second tap switches to sign_arrow_up.
		assertEquals(View.VISIBLE, arrow.getVisibility());
		click(main, R.id.img_sign_arrow);
		assertEquals(1, ((android.widget.TextView) main.findViewById(R.id.tv_sign)).getMaxLines());
		assertEquals(R.drawable.sign_arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		click(main, R.id.img_sign_arrow);
		assertEquals(R.drawable.sign_arrow_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
	}
}
