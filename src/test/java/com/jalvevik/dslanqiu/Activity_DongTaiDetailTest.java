/*
 * Checks Activity_DongTaiDetail as opened with a dongtai_id extra, against seed posts and the
 * in-memory Store. Comments, deletions and coin orders are created through the app's own Request_
 * classes before the activity opens. Results are then read both from the text the post row and
 * comment rows show and from the Store. The post is adapter position 0 and comments follow from
 * position 1, so helpers scroll and wait until a position is laid out. Dialog_Model prompts are
 * answered by their message, and the static PayTask flag is reset after each test.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.alipay.MyPay;

import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_BuyCoin;
import com.jalvevik.dslanqiu.net.Request_DeleteDongTai;
import com.jalvevik.dslanqiu.net.Request_FaBiaoPingLun_DongTai;
import com.jalvevik.dslanqiu.net.Request_UserLogin;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dslanqiu.utils.MD5;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * Activity_DongTaiDetail as the feed opens it (extra dongtai_id): the post and its comments, the view
 * count, paging, votes, sharing, tipping the author, the author's page and the full comment list.
 */
public class Activity_DongTaiDetailTest extends ScreenTest {

	/** A seed post of users.json by the start of its text. */
	private static int post(String start) {
		// Returns the first stored post whose text starts with start, and throws when the seed has
		// none, so a missing seed post fails at lookup.
		for (Store.Post p : Store.I.posts.values()) {
			if (p.text.startsWith(start)) {
				return p.id;
			}
		}
		throw new IllegalStateException("seed post " + start);
	}

	/** 篮球老王's post "今晚湖人让分盘看好…", no title. */
	private static int laoWangPost() {
		return post("今晚湖人");
	}

	/** Logs a seed user in (password 123456) through the app's request; its token. */
	private static UserInfo seedUser(String mobile) {
		Request_UserLogin login = seedLogin(mobile);
		return login.userInfo;
	}

	private static void comment(String token, int post, String text, int replyTo) {
		// replyTo 0 posts a top-level comment; passing a comment id makes a reply, as
		// showsThePostItsCommentsAndCountsTheView does.
		ok(new Request_FaBiaoPingLun_DongTai(ctx(), token, post, text, replyTo, "").DealProcess());
	}

	private static Activity_DongTaiDetail detail(int id) {
		Intent i = new Intent();
		i.putExtra("dongtai_id", id);
		Activity_DongTaiDetail a = open(Activity_DongTaiDetail.class, i);
		SwipeRecyclerView list = list(a);
		idleUntil("post shown", () -> list.getAdapter() != null && list.getChildCount() > 0);
		return a;
	}

	private static SwipeRecyclerView list(Activity_DongTaiDetail a) {
		return (SwipeRecyclerView) a.findViewById(R.id.listview_comment);
	}

	/** The post row (adapter position 0). */
	private static View header(Activity_DongTaiDetail a) {
		return list(a).getLayoutManager().findViewByPosition(0);
	}

	/** What the list shows at position n (the post is 0, comments from 1), scrolled into view. */
	private static String row(Activity_DongTaiDetail a, int n) {
		SwipeRecyclerView list = list(a);
		// A one-element array lets the lambda hand the found view out, because locals captured by
		// a lambda must be effectively final.
		View[] v = new View[1];
		// scrolled again while waiting: a reload puts a new adapter at the top
		idleUntil("row " + n, () -> {
			list.scrollToPosition(n);
			// The poll succeeds once position n is laid out; shown() then gives that row's text.
			return (v[0] = list.getLayoutManager().findViewByPosition(n)) != null;
		});
		return shown(v[0]);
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

	@After
	public void unpaid() {
		PayTask.setPaid(false);
	}

	@Test
	public void showsThePostItsCommentsAndCountsTheView() {
		int post = laoWangPost();
		String sanfen = seedUser("13800000002").token;
		comment(sanfen, post, "同意，湖人主场稳", 0);
		// The first key of Store.I.comments is taken as the id of the comment just written, which
		// becomes the parent of the reply below.
		int first = Store.I.comments.keySet().iterator().next();
		comment(seedUser("13800000003").token, post, "我反着买", first);

		Activity_DongTaiDetail a = detail(post);
		// tv_top_right_2 counts both comments, the reply included.
		assertEquals("2条评论", text(a, R.id.tv_top_right_2));
		String screen = shown(header(a));
		// The header holds the author, the text and 评论（2）, without the 官方认证 mark.
		assertTrue(screen, screen.contains("篮球老王") && screen.contains("今晚湖人让分盘看好") && screen.contains("评论（2）")
				&& !screen.contains("官方认证"));
		screen = row(a, 1);
		assertTrue(screen, screen.contains("三分王") && screen.contains("同意，湖人主场稳"));
		screen = row(a, 2);
		// A reply row shows its parent comment's text as well as its own.
		assertTrue(screen, screen.contains("明灯哥") && screen.contains("我反着买") && screen.contains("同意，湖人主场稳"));
		// Opening the detail raises the stored view count, which is polled because it is not set
		// at once.
		idleUntil("view counted", () -> Store.I.posts.get(post).views == 1);
	}

	@Test
	public void aDeletedPostShowsWhy() {
		int post = laoWangPost();
		// its author has deleted it
		ok(new Request_DeleteDongTai(ctx(), seedUser("13800000001").token, post).DealProcess());
		Intent i = new Intent();
		i.putExtra("dongtai_id", post);
		open(Activity_DongTaiDetail.class, i);
		// Opening a deleted post ends in this toast rather than a shown post.
		waitToast("动态不存在或已被删除");
	}

	@Test
	public void pagesThroughCommentsAndRefreshes() {
		int post = laoWangPost();
		String token = seedUser("13800000002").token;
		for (int n = 1; n <= 25; n++) {
			comment(token, post, "第" + n + "条", 0);
		}
		Activity_DongTaiDetail a = detail(post);
		SwipeRecyclerView list = list(a);
		// the post, the first page of 20 and the footer
		assertEquals(22, list.getAdapter().getItemCount());
		list.scrollToPosition(21);
		// Scrolling to the footer at 21 loads the next page: 1 post + 25 comments + 1 footer = 27
		// rows.
		idleUntil("second page", () -> list.getAdapter().getItemCount() == 27);
		// Comments are listed oldest first here, so row 25 shows 第25条.
		assertTrue(row(a, 25).contains("第25条"));

		comment(token, post, "刚刚的新评论", 0);
		// onRefresh reloads from the store, so the count then includes the comment written after
		// opening: 26.
		a.onRefresh();
		idleUntil("refreshed", () -> text(a, R.id.tv_top_right_2).equals("26条评论"));
	}

	@Test
	public void votesUpSwitchesAndCancels() {
		signIn("13900000301", "投票人");
		int post = laoWangPost();
		Activity_DongTaiDetail a = detail(post);
		int me = sp().getInt("user_id", 0);

		header(a).findViewById(R.id.layout_zan).performClick();
		// The header shows the up count followed by the down count, here (1) and (0).
		idleUntil("up vote", () -> shown(header(a)).contains("(1)\n(0)"));
		// votes maps a user id to 1 or -1, and cancelling a vote removes the key.
		assertEquals(Integer.valueOf(1), Store.I.posts.get(post).votes.get(me));

		// A down vote on an up vote switches it instead of adding to it, so the counts become 0
		// and 1.
		header(a).findViewById(R.id.layout_cai).performClick();
		idleUntil("down vote", () -> shown(header(a)).contains("(0)\n(1)"));
		assertEquals(Integer.valueOf(-1), Store.I.posts.get(post).votes.get(me));

		// Pressing down again cancels the vote, and both counts go back to 0.
		header(a).findViewById(R.id.layout_cai).performClick();
		idleUntil("vote cancelled", () -> shown(header(a)).contains("(0)\n(0)"));
		assertFalse(Store.I.posts.get(post).votes.containsKey(me));
	}

	@Test
	public void sharesThePost() {
		Activity_DongTaiDetail a = detail(post("这个月大分")); // titled "本月复盘"
		click(a, R.id.img_share);
		waitToast("分享成功");
	}

	@Test
	public void authorsAndCommentersPagesNeedLoginThenOpen() {
		comment(seedUser("13800000002").token, laoWangPost(), "同意", 0);
		Activity_DongTaiDetail a = detail(laoWangPost());
		header(a).findViewById(R.id.img_userhead).performClick();
		// Without a login, tapping the author's head opens Activity_Login, with from naming this
		// screen.
		Intent login = next(a);
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		assertEquals("Activity_DongTaiDetail", login.getStringExtra("from"));

		signIn("13900000302", "看客");
		Activity_DongTaiDetail b = detail(laoWangPost());
		header(b).findViewById(R.id.img_userhead).performClick();
		Intent page = next(b);
		assertEquals(Activity_YongHuZhuYe.class.getName(), page.getComponent().getClassName());
		// 101 is the author; the commenter at row 1, whose comment was added above, is 102.
		assertEquals(101, page.getIntExtra("userid", 0));
		// Row 1 may be off screen, so it is scrolled to and awaited before its head is clicked.
		list(b).scrollToPosition(1);
		idleUntil("comment row", () -> list(b).getLayoutManager().findViewByPosition(1) != null);
		list(b).getLayoutManager().findViewByPosition(1).findViewById(R.id.img_userhead).performClick();
		assertEquals(102, next(b).getIntExtra("userid", 0));
		// the official account has its own page
		Activity_DongTaiDetail official = detail(post("竞猜结算"));
		header(official).findViewById(R.id.img_userhead).performClick();
		page = next(official);
		assertEquals(Activity_ZhuanTi_GuanFang.class.getName(), page.getComponent().getClassName());
		// The official page takes the id under user_id, while Activity_YongHuZhuYe takes it under
		// userid.
		assertEquals(142575, page.getIntExtra("user_id", 0));
	}

	@Test
	public void tipsTheAuthorAndTheTipperShowsUnderThePost() {
		UserInfo me = signIn("13900000303", "打赏人");
		int post = laoWangPost();
		Activity_DongTaiDetail a = detail(post);
		header(a).findViewById(R.id.tv_dashang).performClick();
		Intent tip = next(a);
		assertEquals(Activity_DaShang.class.getName(), tip.getComponent().getClassName());
		assertEquals(101, tip.getIntExtra("user_id", 0));
		// The tip names its target with type 2 and type_id set to the post id.
		assertEquals(2, tip.getIntExtra("type", 0));
		assertEquals(post, tip.getIntExtra("type_id", 0));

		Activity_DaShang d = open(Activity_DaShang.class, tip);
		GridView levels = (GridView) d.findViewById(R.id.gridview_dashang);
		// The grid of levels fills in later and has six cells; the third is the 5-coin level, as
		// the confirmation text shows.
		idleUntil("tip levels", () -> levels.getChildCount() == 6);
		levels.getChildAt(2).findViewById(R.id.layout_item).performClick();
		confirm("确定打赏 篮球老王 5球币?");
		// a new user has no coins
		idleUntil("no coins", () -> "球币不足，立即充值".equals(messageOf(ShadowDialog.getLatestDialog())));

		// Coins are bought with Request_BuyCoin for 10 via alipay and paid by calling MyPay with
		// the order string, without going through Dialog_BuyCoin.
		Request_BuyCoin order = new Request_BuyCoin(ctx(), me.token, 10, "alipay");
		ok(order.DealProcess());
		// The flag must be set before Pay runs so the payment succeeds.
		PayTask.setPaid(true);
		new MyPay(d, d).Pay(order.orderString);
		waitToast("支付成功");
		levels.getChildAt(2).findViewById(R.id.layout_item).performClick();
		confirm("确定打赏 篮球老王 5球币?");
		waitToast("打赏成功");
		// A successful tip finishes Activity_DaShang.
		assertTrue(d.isFinishing());
		assertEquals(265, Store.I.userById(101).shouru_qiubi, 0.001);
		// The first detail, still open, updates its 1人赞赏 line, and a freshly opened one reads it
		// back from the store.
		idleUntil("tipper shown", () -> shown(header(a)).contains("1人赞赏"));
		Activity_DongTaiDetail again = detail(post);
		idleUntil("tipper shown on reopening", () -> shown(header(again)).contains("1人赞赏"));
	}

	@Test
	public void oneCannotTipOneself() {
		// Logged in as the author, the tip button stops with a toast and opens nothing.
		MarketUtils.SaveUserInfo_Login(sp(), seedUser("13800000001"));
		Activity_DongTaiDetail a = detail(laoWangPost());
		header(a).findViewById(R.id.tv_dashang).performClick();
		waitToast("自己不能赞赏自己");
	}

	@Test
	public void commentCountOpensTheFullCommentList() {
		int post = laoWangPost();
		Activity_DongTaiDetail a = detail(post);
		click(a, R.id.tv_top_right_2);
		Intent all = next(a);
		assertEquals(Activity_ZhuanTi_PingLun.class.getName(), all.getComponent().getClassName());
		// The full list receives the whole post as a serialized DongTaiInfo under model.
		assertEquals(post, ((DongTaiInfo) all.getSerializableExtra("model")).id);
	}

	@Test
	public void anUntitledPostSharesTheApp() {
		Activity_DongTaiDetail a = detail(laoWangPost()); // no title
		click(a, R.id.img_share);
		waitToast("分享成功");
	}
}
