/*
 * Exercises Activity_DongTaiDetail on posts that the seed author first publishes through the app's
 * own requests: one post linked to race 70014, and shared quizzes on race 70013 built from that
 * race's panKouInfo_full. Each test takes the new post as the last key of Store.I.posts, opens it,
 * waits for the post row, and then reaches either the race card (layout_tongbu_race) or the quiz
 * card (layout_zhuanfajingcai) inside that row. Confirmations are answered by matching the
 * Dialog_Model message. Payments go through a PayTask whose outcome the test sets, and the @After
 * resets that flag.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.model.PanKouInfo_L;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_FaBuDongTai;
import com.jalvevik.dslanqiu.net.Request_FaBuJingCai;
import com.jalvevik.dslanqiu.net.Request_MyFav_L;
import com.jalvevik.dslanqiu.net.Request_RaceView_L;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * Activity_DongTaiDetail for posts that carry a race (the race card: open it, star it) or a shared
 * paid quiz (open it, buy it, top up coins when short).
 */
public class Activity_DongTaiDetailRaceQuizTest extends ScreenTest {

	/** 篮球老王 (seed user), logged in through the app's request. */
	private static UserInfo laoWang() {
		return seedUser("13800000001");
	}

	/** A seed user (by mobile or e-mail, password 123456), logged in through the app's request. */
	private static UserInfo seedUser(String user) {
		Request_UserLogin login = seedLogin(user);
		return login.userInfo;
	}

	/** The newest post's id. */
	private static int newestPost() {
		// Takes the last key in iteration order as the post just published; an empty map gives 0.
		int id = 0;
		for (int k : Store.I.posts.keySet()) {
			id = k;
		}
		return id;
	}

	private static Activity_DongTaiDetail detail(int id) {
		Intent i = new Intent();
		i.putExtra("dongtai_id", id);
		Activity_DongTaiDetail a = open(Activity_DongTaiDetail.class, i);
		SwipeRecyclerView list = (SwipeRecyclerView) a.findViewById(R.id.listview_comment);
		idleUntil("post shown", () -> list.getAdapter() != null && list.getChildCount() > 0);
		return a;
	}

	private static View header(Activity_DongTaiDetail a) {
		// Position 0 is the post row, and findViewByPosition returns null until it is laid out, so
		// callers go through detail() first.
		return ((SwipeRecyclerView) a.findViewById(R.id.listview_comment)).getLayoutManager().findViewByPosition(0);
	}

	/** Answers the dialog (Dialog_Model) showing message with its OK button. */
	private static void confirm(String message) {
		idleUntil("dialog " + message, () -> message.equals(messageOf(ShadowDialog.getLatestDialog())));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
	}

	private static String messageOf(Dialog d) {
		TextView tv = d == null ? null : (TextView) d.findViewById(R.id.tv_message);
		return tv == null ? null : tv.getText().toString();
	}

	/** The race card's star as drawn. */
	private static int star(Activity_DongTaiDetail a) {
		// Robolectric's shadow reports the resource id the drawable was created from, which lets
		// the test tell star_activity from star_normal.
		ImageView star = (ImageView) header(a).findViewById(R.id.layout_tongbu_race).findViewById(R.id.img_stat);
		return shadowOf(star.getDrawable()).getCreatedFromResId();
	}

	@After
	public void unpaid() {
		// setPaid is static, so without this reset a paid state would carry into the next test.
		PayTask.setPaid(false);
	}

	/** 篮球老王 posts about tomorrow's 洛杉矶湖人 v 丹佛掘金 (race 70014) with the race linked. */
	private static int racePost() {
		// The league 136 and race 70014 arguments link the post to the race; newestPost() then
		// reads back its id.
		ok(new Request_FaBuDongTai(ctx(), laoWang().token, "", "明天湖人主场", 0, new Vector<String>(), 136, "", 70014, 0)
				.DealProcess());
		return newestPost();
	}

	@Test
	public void theRaceCardOpensTheRace() {
		Activity_DongTaiDetail a = detail(racePost());
		ViewGroup card = (ViewGroup) header(a).findViewById(R.id.layout_tongbu_race);
		assertEquals(View.VISIBLE, card.getVisibility());
		// The card's collected text doubles as the assertion message, so a failure shows what the
		// card held.
		String shown = shown(card);
		assertTrue(shown, shown.contains("洛杉矶湖人") && shown.contains("丹佛掘金"));
		// The card's first child is the clickable race area; the intent it starts carries the race
		// id and the league name.
		card.getChildAt(0).performClick();
		Intent race = next(a);
		assertEquals(Activity_RaceInfo_New_L.class.getName(), race.getComponent().getClassName());
		assertEquals(70014, race.getIntExtra("raceid", 0));
		assertEquals("美国职业篮球联赛", race.getStringExtra("leagueName"));
	}

	@Test
	public void starringTheRaceNeedsLoginThenFollowsIt() {
		int post = racePost();
		Activity_DongTaiDetail a = detail(post);
		header(a).findViewById(R.id.layout_tongbu_race).findViewById(R.id.layout_stat).performClick();
		// Starring without a login asks first, and the OK in that dialog leads to Activity_Login.
		confirm("登录后才能添加关注的比赛");
		assertEquals(Activity_Login.class.getName(), next(a).getComponent().getClassName());

		UserInfo me = signIn("13900000601", "关注比赛");
		// A new activity is opened after signing in so that it reads the login; the first one was
		// opened anonymously.
		Activity_DongTaiDetail b = detail(post);
		header(b).findViewById(R.id.layout_tongbu_race).findViewById(R.id.layout_stat).performClick();
		// The star redraws only after the follow request returns, hence the wait.
		idleUntil("star lit", () -> star(b) == R.drawable.star_activity);
		Request_MyFav_L fav = new Request_MyFav_L(ctx(), me.token, 1, 50);
		ok(fav.DealProcess());
		// The favourites fetched through the app's request hold the race as their first entry.
		assertEquals(70014, fav.diaryInfoVec.get(0).id);
		// the star again: unfollowed
		header(b).findViewById(R.id.layout_tongbu_race).findViewById(R.id.layout_stat).performClick();
		idleUntil("star off", () -> star(b) == R.drawable.star_normal);
		// Running the same request object again yields an empty list once the race is unfollowed.
		ok(fav.DealProcess());
		assertTrue(fav.diaryInfoVec.isEmpty());
	}

	@Test
	public void aPaidQuizIsBoughtAfterToppingUp() {
		// 篮球老王 shares a 10-coin tip on race 70013 to his feed
		Request_RaceView_L view = new Request_RaceView_L(ctx(), "", 70013);
		ok(view.DealProcess());
		// l.hdx and l.hdxsp are passed unchanged into the quiz, so it uses the values the race
		// returns.
		PanKouInfo_L l = view.model.panKouInfo_full;
		// 1 and 10 here make the quiz cost 10 coins, as the card's 收费：10球币 shows;
		// aFreeQuizOpensStraightAway passes 0 and 0 in the same places for a free quiz.
		ok(new Request_FaBuJingCai(ctx(), laoWang().token, 70013, "daxiao", l.hdx, l.hdxsp, "gt", 200, 1, 10,
				"两队节奏快", 1, 0, 0).DealProcess());
		int post = newestPost();

		signIn("13900000602", "买竞猜");
		Activity_DongTaiDetail a = detail(post);
		ViewGroup quiz = (ViewGroup) header(a).findViewById(R.id.layout_zhuanfajingcai);
		String card = shown(quiz);
		assertTrue(card, card.contains("收费：10球币") && card.contains("需付费查看"));
		// The tip area is the first child of the card's first child.
		View tip = ((ViewGroup) quiz.getChildAt(0)).getChildAt(0);
		tip.performClick();
		// Two dialogs follow in turn: first the price, then, for a user with no coins, the top-up
		// offer whose OK opens Dialog_BuyCoin.
		confirm("您需要支付10球币");
		confirm("球币不足，立即充值");

		// Dialog_BuyCoin: its own checks, then Alipay
		Dialog buy = ShadowDialog.getLatestDialog();
		EditText coins = (EditText) buy.findViewById(R.id.et_coin);
		buy.findViewById(R.id.btn_ok).performClick();
		// Dialog_BuyCoin checks its input at once, so toast() is read right after each click:
		// first an empty field, then 5, which is below the minimum of 10.
		assertEquals("球币数量不能为空", toast());
		coins.setText("5");
		buy.findViewById(R.id.btn_ok).performClick();
		assertEquals("最少购买10球币", toast());
		coins.setText("20");
		buy.findViewById(R.id.btn_ok).performClick();
		// The paid flag is set after the 20-coin order and before the Alipay click, so the payment
		// reports success.
		PayTask.setPaid(true);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_alipay).performClick();
		waitToast("支付成功");
		// The balance is kept in the chongzhi_qiubi preference: 20 after the top-up, then 10 after
		// paying 10 for the quiz.
		idleUntil("coins saved", () -> sp().getFloat("chongzhi_qiubi", 0) == 20f);

		// The tip view is looked up again from the current post row before the second click.
		tip = ((ViewGroup) ((ViewGroup) header(a).findViewById(R.id.layout_zhuanfajingcai)).getChildAt(0)).getChildAt(0);
		tip.performClick();
		confirm("您需要支付10球币");
		// With enough coins, the price confirmation leads straight to Activity_JingCaiDetail with
		// from set to canturn.
		Intent detail = next(a);
		assertEquals(Activity_JingCaiDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("canturn", detail.getStringExtra("from"));
		assertEquals(10f, sp().getFloat("chongzhi_qiubi", 0), 0.001);
		// The author, id 101, is credited in shouru_qiubi, and the test pins the resulting total
		// at 270.
		assertEquals(270, Store.I.userById(101).shouru_qiubi, 0.001);
	}

	@Test
	public void buyingAQuizNeedsABoundPhone() {
		Request_RaceView_L view = new Request_RaceView_L(ctx(), "", 70013);
		ok(view.DealProcess());
		PanKouInfo_L l = view.model.panKouInfo_full;
		ok(new Request_FaBuJingCai(ctx(), laoWang().token, 70013, "daxiao", l.hdx, l.hdxsp, "gt", 200, 1, 10,
				"两队节奏快", 1, 0, 0).DealProcess());
		// 小李飞刀 signed up by e-mail and has no phone
		MarketUtils.SaveUserInfo_Login(sp(), seedUser("xiaoli@example.com"));
		Activity_DongTaiDetail a = detail(newestPost());
		((ViewGroup) ((ViewGroup) header(a).findViewById(R.id.layout_zhuanfajingcai)).getChildAt(0)).getChildAt(0)
				.performClick();
		// The phone check comes before any price dialog, and its OK opens Activity_BindPhone.
		confirm("购买竞猜需先绑定手机");
		assertEquals(Activity_BindPhone.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void aFreeQuizOpensStraightAway() {
		Request_RaceView_L view = new Request_RaceView_L(ctx(), "", 70013);
		ok(view.DealProcess());
		PanKouInfo_L l = view.model.panKouInfo_full;
		ok(new Request_FaBuJingCai(ctx(), laoWang().token, 70013, "daxiao", l.hdx, l.hdxsp, "gt", 200, 0, 0,
				"两队节奏快", 1, 0, 0).DealProcess());
		Activity_DongTaiDetail a = detail(newestPost());
		((ViewGroup) ((ViewGroup) header(a).findViewById(R.id.layout_zhuanfajingcai)).getChildAt(0)).getChildAt(0)
				.performClick();
		// No dialog is answered here: a free quiz opens the detail on the first click, with a
		// positive jingcai_id.
		Intent detail = next(a);
		assertEquals(Activity_JingCaiDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("canturn", detail.getStringExtra("from"));
		assertTrue(detail.getIntExtra("jingcai_id", 0) > 0);
	}
}
