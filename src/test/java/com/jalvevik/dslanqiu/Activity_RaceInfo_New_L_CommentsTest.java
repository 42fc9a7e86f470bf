/*
 * Robolectric tests that drive the race screen's comments tab end to end. Each test opens a race
 * through the shared helpers of Activity_RaceInfo_New_LTest, either signs in or stays a guest,
 * taps views, and then waits for the list, a toast, a dialog or the next started Intent. The
 * comments helper opens the tab and polls until the adapter holds the expected rows. The row and
 * menu helpers find a comment by its shown text and pick an item from the dialog that its tap
 * opens. Results are checked on screen and in backend.Store, which the tests read after the app's
 * requests.
 */
package com.jalvevik.dslanqiu;

import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.LIVE;
import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.component;
import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.imageRes;
import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.logIn;
import static com.jalvevik.dslanqiu.Activity_RaceInfo_New_LTest.race;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_FaHongBao;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * The race screen's comments tab (讨论): the list and its filters, posting and replying (Activity_ReleaseComment),
 * the comment menu (Dialog_OperateComment: reply, blacklist, report, message, view this user), reporting a data
 * error (Activity_Race_Report_L), sending (Activity_FaHongBao) and grabbing red packets. Race 70010's chat holds
 * 篮球老王's and 三分王's comments.
 */
@Config(qualifiers = "w360dp-h800dp")
public class Activity_RaceInfo_New_L_CommentsTest extends ScreenTest {

	@After
	public void closeRaces() {
		// Runs after every test, whatever its outcome, and hands cleanup of the opened race
		// screens to the shared race test class.
		Activity_RaceInfo_New_LTest.closeAll();
	}


	/** Opens the comments tab (the matchup stats folded away to give the list room) and waits for n rows. */
	private static SwipeRecyclerView comments(Activity_RaceInfo_New_L a, int n) {
		// The stats are folded before the tab is opened. The wait below polls only the adapter, so
		// callers that read children with getChildAt rely on the list having had room to lay them
		// out.
		click(a, R.id.tv_bifen);
		click(a, R.id.layout_comment);
		SwipeRecyclerView list = (SwipeRecyclerView) a.findViewById(R.id.listview_comment);
		// The condition goes through rows(), so for n = 2 it waits until getItemCount() returns 3.
		// On timeout, waitList adds the list's text to the failure.
		waitList(list, n + " comments", () -> rows(list) == n);
		return list;
	}

	/** Comment rows in the list (the adapter adds a last, empty row). */
	private static int rows(SwipeRecyclerView list) {
		// A null adapter counts as zero rows, so the wait can poll before the list is set up.
		// Otherwise one is taken off for the trailing empty row, so 3 items mean 2 comments.
		return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
	}

	private static View row(SwipeRecyclerView list, String text) {
		// Only the children that are currently laid out are scanned, not the whole adapter. The
		// first child whose shown text contains the text wins, so a name that also appears quoted
		// in a reply matches the topmost row.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shown(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		// The failure carries the whole list's shown text, so it tells what was there instead.
		throw new AssertionError("no comment " + text + " in\n" + shown(list));
	}

	/** Taps a comment and picks an item of its menu (Dialog_OperateComment). */
	private static void menu(SwipeRecyclerView list, String text, int item) {
		// The click goes to the row's layout_item view. The menu is then taken to be the latest
		// dialog, so it must be the one this tap opened.
		row(list, text).findViewById(R.id.layout_item).performClick();
		ShadowDialog.getLatestDialog().findViewById(item).performClick();
		// Draining the main looper lets the app act on what the menu item sent before the caller
		// checks the next Intent or the list.
		shadowOf(Looper.getMainLooper()).idle(); // the menu's broadcast
	}

	/** Waits for what the list should show; tells what it shows if it never does. */
	private static void waitList(SwipeRecyclerView list, String what, java.util.function.BooleanSupplier cond) {
		try {
			// idleUntil's own failure only names what was awaited. This wrapper rethrows with the
			// list's text appended and keeps the original error as the cause.
			idleUntil(what, cond);
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; the list shows\n" + shown(list), e);
		}
	}

	private static Dialog dialog(String text) {
		// The most recent dialog must be showing and its decor view must show the text. Its whole
		// text is the failure message, and callers then tap its buttons.
		Dialog d = ShadowDialog.getLatestDialog();
		String s = shown(d.getWindow().getDecorView());
		assertTrue(s, d.isShowing() && s.contains(text));
		return d;
	}

	@Test
	public void theCommentsTabListsTheChatNewestFirst() {
		Activity_RaceInfo_New_L a = race(LIVE);
		// Child 0 is the newest comment, so 三分王's comment sits above 篮球老王's older one.
		SwipeRecyclerView list = comments(a, 2);
		assertTrue(shown(list.getChildAt(0)).contains("三分王"));
		assertTrue(shown(list.getChildAt(0)).contains("凯尔特人三分还没找到感觉"));
		assertTrue(shown(list.getChildAt(1)).contains("湖人开局手感不错，今天让分稳了"));
	}

	@Test
	public void aRaceWithItsChatClosedSaysSo() {
		// Race 70051 has its chat closed. The no-info layout shows the closed message and
		// layout_comment_bottom is gone.
		Activity_RaceInfo_New_L a = race(70051);
		click(a, R.id.layout_comment);
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_comment_noinfo).getVisibility());
		assertEquals("评论已关闭", text(a, R.id.tv_comment_msg));
		assertEquals(View.GONE, a.findViewById(R.id.layout_comment_bottom).getVisibility());
	}

	@Test
	public void onlyPeopleIFollowFiltersTheChat() {
		logIn("13800000003"); // 明灯哥 follows 篮球老王 only
		Activity_RaceInfo_New_L a = race(LIVE);
		SwipeRecyclerView list = comments(a, 2);
		// The same icon toggles: the first tap filters to followed users, and the second tap
		// brings back both rows.
		click(a, R.id.img_comment_follow);
		waitList(list, "only 篮球老王", () -> rows(list) == 1 && shown(list).contains("篮球老王"));
		click(a, R.id.img_comment_follow);
		waitList(list, "everyone again", () -> rows(list) == 2);
	}

	@Test
	public void onlyPeopleIFollowAsksAGuestToLogIn() {
		Activity_RaceInfo_New_L a = race(LIVE);
		comments(a, 2);
		// A guest's tap starts the login screen instead of filtering.
		click(a, R.id.img_comment_follow);
		assertEquals(Activity_Login.class.getName(), component(next(a)));
	}

	@Test
	public void viewThisUserFiltersTheChatUntilTheIconIsTapped() {
		Activity_RaceInfo_New_L a = race(LIVE);
		SwipeRecyclerView list = comments(a, 2);
		// Picking view-this-user from the menu filters the list the same way, and
		// img_comment_follow is the view that clears that filter.
		menu(list, "篮球老王", R.id.layout_view_user);
		waitList(list, "only 篮球老王", () -> rows(list) == 1 && shown(list).contains("篮球老王"));
		click(a, R.id.img_comment_follow);
		waitList(list, "everyone again", () -> rows(list) == 2);
	}

	@Test
	public void postingACommentPutsItOnTop() {
		signIn("13900000021", "评论员");
		Activity_RaceInfo_New_L a = race(LIVE);
		SwipeRecyclerView list = comments(a, 2);
		click(a, R.id.layout_fabiaopinglun);
		// The post screen gets the race id, type 1 and race_type 2. The reply test expects type 2
		// instead.
		Intent i = next(a);
		assertEquals(Activity_ReleaseComment.class.getName(), component(i));
		assertEquals(LIVE, i.getIntExtra("race_id", 0));
		assertEquals(1, i.getIntExtra("type", 0));
		assertEquals(2, i.getIntExtra("race_type", 0));

		// The post screen is built from the captured Intent, so it runs alongside the race screen,
		// whose list the test then watches.
		Activity_ReleaseComment post = open(Activity_ReleaseComment.class, i);
		// Sending with the box empty is refused with a toast.
		click(post, R.id.layout_top_right);
		assertEquals("评论内容不能为空", toast());
		((EditText) post.findViewById(R.id.et_comment)).setText("湖人这波稳了");
		click(post, R.id.layout_top_right);
		waitToast("发送成功");
		// Posting raises the count from 2 to 3 rows, with the new text in child 0.
		waitList(list, "new comment on top", () -> rows(list) == 3 && shown(list.getChildAt(0)).contains("湖人这波稳了"));
	}

	@Test
	public void postingWithoutABoundPhoneAsksToBindOne() {
		logIn("xiaoli@example.com"); // 小李飞刀 signed up by e-mail
		Activity_RaceInfo_New_L a = race(LIVE);
		comments(a, 2);
		click(a, R.id.layout_fabiaopinglun);
		// This account has no bound phone, so posting shows a dialog instead. Its OK button starts
		// the bind screen with type 1.
		dialog("发表评论需先绑定手机").findViewById(R.id.btn_ok).performClick();
		Intent i = next(a);
		assertEquals(Activity_BindPhone.class.getName(), component(i));
		assertEquals(1, i.getIntExtra("type", 0));
	}

	@Test
	public void replyingToACommentQuotesIt() {
		signIn("13900000022", "回复员");
		Activity_RaceInfo_New_L a = race(LIVE);
		SwipeRecyclerView list = comments(a, 2);
		menu(list, "三分王", R.id.layout_huifu);
		Intent i = next(a);
		assertEquals(Activity_ReleaseComment.class.getName(), component(i));
		assertEquals("三分王", i.getStringExtra("reply_name"));
		assertEquals(2, i.getIntExtra("type", 0));
		// reply_to only has to be a positive id; its exact value is not checked.
		assertTrue(i.getIntExtra("reply_to", 0) > 0);

		Activity_ReleaseComment post = open(Activity_ReleaseComment.class, i);
		((EditText) post.findViewById(R.id.et_comment)).setText("第三节会找回来的");
		click(post, R.id.layout_top_right);
		waitToast("发送成功");
		waitList(list, "reply on top", () -> rows(list) == 3 && shown(list.getChildAt(0)).contains("第三节会找回来的"));
		// The reply row must also show the text of the comment it answers.
		assertTrue(shown(list.getChildAt(0)), shown(list.getChildAt(0)).contains("凯尔特人三分还没找到感觉"));
	}

	@Test
	public void theCommentMenuAsksAGuestToLogIn() {
		Activity_RaceInfo_New_L a = race(LIVE);
		SwipeRecyclerView list = comments(a, 2);
		// All four menu items are tried in turn on the same list. Each one must start the login
		// screen with from naming the race screen, which means 三分王's row stays in place after
		// every try.
		for (int item : new int[]{R.id.layout_huifu, R.id.layout_heimingdan, R.id.layout_jubao, R.id.layout_sixin}) {
			menu(list, "三分王", item);
			Intent i = next(a);
			assertEquals(Activity_Login.class.getName(), component(i));
			assertEquals("Activity_RaceInfo_New_L", i.getStringExtra("from"));
		}
	}

	@Test
	public void blacklistingACommenterHidesTheirComments() {
		UserInfo me = signIn("13900000023", "拉黑的");
		Activity_RaceInfo_New_L a = race(LIVE);
		SwipeRecyclerView list = comments(a, 2);
		menu(list, "三分王", R.id.layout_heimingdan);
		// The confirmation dialog has to be accepted before the success toast can appear.
		dialog("确定把 三分王 加入黑名单？").findViewById(R.id.btn_ok).performClick();
		waitToast("加入黑名单成功");
		waitList(list, "三分王 gone", () -> rows(list) == 1 && !shown(list).contains("三分王"));
		// Besides the list, the store is checked: the signed-in user's blocked set gains 102, the
		// id that the messaging test shows for 三分王.
		assertTrue(Store.I.userById(me.userid).blocked.contains(102));
	}

	@Test
	public void reportingACommentIsRecorded() {
		signIn("13900000024", "举报的");
		Activity_RaceInfo_New_L a = race(LIVE);
		SwipeRecyclerView list = comments(a, 2);
		menu(list, "三分王", R.id.layout_jubao);
		dialog("确定举报 三分王 的此条评论?").findViewById(R.id.btn_ok).performClick();
		waitToast("举报成功");
		// The newest report is taken as the last entry in the store's list.
		JSONObject report = Store.I.reports.get(Store.I.reports.size() - 1);
		assertEquals("race_comment", report.optString("type"));
	}

	@Test
	public void messagingACommenterOpensTheChatWithThem() {
		signIn("13900000025", "私信的");
		Activity_RaceInfo_New_L a = race(LIVE);
		SwipeRecyclerView list = comments(a, 2);
		menu(list, "三分王", R.id.layout_sixin);
		Intent i = next(a);
		assertEquals(Activity_Message.class.getName(), component(i));
		assertEquals(102, i.getIntExtra("user_id", 0));
		assertEquals("三分王", i.getStringExtra("user_name"));
	}

	@Test
	public void reportingADataErrorNeedsAReason() {
		Activity_RaceInfo_New_L a = race(LIVE);
		comments(a, 2);
		// The data error report is reached from the comments tab's report icon, here as a guest.
		click(a, R.id.img_comment_report);
		Intent i = next(a);
		assertEquals(Activity_Race_Report_L.class.getName(), component(i));
		assertEquals(LIVE, i.getIntExtra("race_id", 0));

		Activity_Race_Report_L report = open(Activity_Race_Report_L.class, i);
		// Sending with no reason picked gives a toast. Tapping layout_1 picks a reason, and the
		// stored report's reason then contains 比分有误.
		click(report, R.id.tv_top_right_2);
		assertEquals("请选择原因", toast());
		click(report, R.id.layout_1);
		click(report, R.id.tv_top_right_2);
		waitToast("反馈成功");
		// After a successful send, the report screen finishes itself.
		assertTrue(report.isFinishing());
		JSONObject sent = Store.I.reports.get(Store.I.reports.size() - 1);
		assertEquals(LIVE, sent.optInt("race_id"));
		assertTrue(sent.optString("reason"), sent.optString("reason").contains("比分有误"));
	}

	@Test
	public void sendingARedPacketPinsItInTheChat() {
		UserInfo me = logIn("13800000002"); // 三分王 holds 40 coins
		Activity_RaceInfo_New_L a = race(LIVE);
		SwipeRecyclerView list = comments(a, 2);
		click(a, R.id.img_comment_hongbao);
		Intent i = next(a);
		assertEquals(Activity_FaHongBao.class.getName(), component(i));
		assertEquals(LIVE, i.getIntExtra("race_id", 0));

		Activity_FaHongBao send = open(Activity_FaHongBao.class, i);
		click(send, R.id.tv_type_des); // 积分 -> 球币
		((EditText) send.findViewById(R.id.et_jine)).setText("5");
		((EditText) send.findViewById(R.id.et_count)).setText("5");
		click(send, R.id.tv_ok);
		idleUntil("sent", send::isFinishing);
		waitList(list, "red packet on top", () -> rows(list) == 3 && shown(list.getChildAt(0)).contains("球币红包"));
		// The sender's 40 coins drop by 5, to 35 in chongzhi_qiubi.
		assertEquals(35.0, Store.I.userById(me.userid).chongzhi_qiubi, 0.001);
	}

	@Test
	public void redPacketsAreOnlyForRacesInPlay() {
		logIn("13800000002");
		Activity_RaceInfo_New_L a = race(70008); // finished
		click(a, R.id.layout_comment);
		// The test waits for the empty message so the tap below goes to a loaded tab. Race 70008
		// is finished, so the tap gives a toast instead of starting the send screen.
		idleUntil("no comments", () -> text(a, R.id.tv_comment_msg).equals("暂无评论"));
		click(a, R.id.img_comment_hongbao);
		assertEquals("仅比赛进行中开放", toast());
	}

	/** The red packet overlay (comment rows hold views of the same id). */
	private static View overlay(Activity_RaceInfo_New_L a) {
		View v = a.findViewById(R.id.img_hongbao_kai);
		// The loop climbs from the open button to its layout_hongbao ancestor, so the result is
		// the view that encloses that button.
		while (v.getId() != R.id.layout_hongbao) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** 三分王 sends a 5-coin red packet for 5 people to the race's chat (through the app's request). */
	private static void redPacketFromSanFenWang() {
		// The login leaves the sender signed in, so callers switch users afterwards. The request
		// runs directly, and ok() checks its result.
		String token = logIn("13800000002").token;
		ok(new Request_FaHongBao(ctx(), token, LIVE, 2, 5, 5, "抢吧").DealProcess());
	}

	@Test
	public void grabbingARedPacketOpensItsDetail() {
		redPacketFromSanFenWang();
		UserInfo me = signIn("13900000026", "抢红包的");
		Activity_RaceInfo_New_L a = race(LIVE);
		// The packet joins the two comments, so the wait is for three rows and the packet is child
		// 0.
		SwipeRecyclerView list = comments(a, 3);
		list.getChildAt(0).findViewById(R.id.layout_hongbao_content).performClick();
		// The overlay must be visible and show the sender's name before its open button is tapped.
		idleUntil("red packet opens", () -> overlay(a).getVisibility() == View.VISIBLE
				&& text(a, R.id.tv_hongbao_name).equals("三分王"));
		assertEquals("发了一个球币红包，金额随机", text(a, R.id.tv_hongbao_type));
		click(a, R.id.img_hongbao_kai);
		Intent i = next(a);
		assertEquals(Activity_HongBaoDetail.class.getName(), component(i));
		assertTrue(i.getIntExtra("hongbao_id", 0) > 0);
		// The check uses the sum of the two balance fields, so it only requires the grabbed amount
		// to have landed in one of them.
		assertTrue(Store.I.userById(me.userid).shouru_qiubi + Store.I.userById(me.userid).chongzhi_qiubi > 0);
		// Once the list refreshes, the row's img_type switches to the grabbed drawable.
		waitList(list, "the packet marked as grabbed", () -> imageRes((ImageView) list.getChildAt(0).findViewById(R.id.img_type))
				== R.drawable.hongbao_type_qiubi_lingqu);
	}

	@Test
	public void grabbingWithoutABoundPhoneAsksToBindOne() {
		redPacketFromSanFenWang();
		logIn("xiaoli@example.com");
		Activity_RaceInfo_New_L a = race(LIVE);
		SwipeRecyclerView list = comments(a, 3);
		list.getChildAt(0).findViewById(R.id.layout_hongbao_content).performClick();
		dialog("抢红包需先绑定手机");
		// Without a bound phone, the dialog appears and the overlay stays gone.
		assertEquals(View.GONE, overlay(a).getVisibility());
	}

	@Test
	public void aCommentersAvatarOpensTheirPage() {
		Activity_RaceInfo_New_L guest = race(LIVE);
		// A guest's avatar tap goes to login. When signed in, the same tap opens the user page
		// with userid 102.
		row(comments(guest, 2), "三分王").findViewById(R.id.img_userhead).performClick();
		assertEquals(Activity_Login.class.getName(), component(next(guest)));

		signIn("13900000026", "看主页的");
		Activity_RaceInfo_New_L a = race(LIVE);
		row(comments(a, 2), "三分王").findViewById(R.id.img_userhead).performClick();
		Intent i = next(a);
		assertEquals(Activity_YongHuZhuYe.class.getName(), component(i));
		assertEquals(102, i.getIntExtra("userid", 0));
	}
}
