/*
 * Drives the comment editor for race 70012 with extras built by editor, then checks results
 * through the backend. raceComments queries the race's comments with the user's token, and the
 * tests take index 0 as the comment just made. The tests cover copying to the feed and opening the
 * race from that feed post, replying, refusing a guest or blank text, adding an @mention through
 * Activity_SearchFollowUser, and cancelling. Each test signs in a new user, so a count of zero
 * means nothing was posted.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.net.Request_Follow;
import com.jalvevik.dslanqiu.net.Request_QueryComment;
import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

import org.junit.Test;

import backend.Store;

/**
 * Activity_ReleaseComment, the comment editor: a race's chat (extras race_id, type, reply_to, as
 * Activity_RaceInfo_New_L opens it), optionally also posted to one's feed; @mentions; its checks.
 * Post comments through it are in Activity_DongTaiDetailCommentTest and Activity_ZhuanTi_PingLunTest.
 */
public class Activity_ReleaseCommentTest extends ScreenTest {

	/**
	 * type 1 opens the editor for a new comment and type 2 for a reply; only replies get reply_to
	 * and reply_name. race_type is 2 in every call.
	 */
	private static Activity_ReleaseComment editor(int raceId, int type, int replyTo, String replyName) {
		Intent i = new Intent();
		i.putExtra("race_id", raceId);
		i.putExtra("type", type);
		i.putExtra("race_type", 2);
		if (type == 2) {
			i.putExtra("reply_to", replyTo);
			i.putExtra("reply_name", replyName);
		}
		return open(Activity_ReleaseComment.class, i);
	}

	private static CommentInfo[] raceComments(String token, int raceId) {
		// Fetches page 1 with 30 per page through the request class, bypassing the UI; ok wraps
		// the DealProcess result.
		Request_QueryComment q = new Request_QueryComment(ctx(), token, raceId, 1, 30, 0, 0, 0, 0);
		ok(q.DealProcess());
		return q.commentInfoVec.toArray(new CommentInfo[0]);
	}

	@Test
	public void postsARaceCommentAlsoToMyFeed() {
		String token = signIn("13900000801", "球迷").token;
		Activity_ReleaseComment a = editor(70012, 1, 0, null);
		assertEquals("发表评论", text(a, R.id.tv_title));
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_tongbu).getVisibility());
		// Tapping layout_tongbu turns on the copy to the feed, which the Store check below relies
		// on.
		click(a, R.id.layout_tongbu);
		((EditText) a.findViewById(R.id.et_comment)).setText("勇士今晚拿下");
		click(a, R.id.layout_top_right);
		waitToast("发送成功");
		assertTrue(a.isFinishing());

		CommentInfo[] chat = raceComments(token, 70012);
		assertEquals("勇士今晚拿下", chat[0].comment);
		// Keeps the last post the map yields, which the test takes to be the copy just created;
		// syncType and raceId then mark it as a race-comment copy.
		Store.Post feed = null;
		for (Store.Post p : Store.I.posts.values()) {
			feed = p;
		}
		assertEquals("bk_race_comment", feed.syncType);
		assertEquals(70012, feed.raceId);

		// the feed post shows the comment with its race, and the race opens from it
		Activity_DongTaiDetail d = open(Activity_DongTaiDetail.class, new Intent().putExtra("dongtai_id", feed.id));
		SwipeRecyclerView list = (SwipeRecyclerView) d.findViewById(R.id.listview_comment);
		idleUntil("post shown", () -> list.getChildCount() > 0 && shown(list).contains("勇士今晚拿下"));
		// Position 0 is the post itself; its layout_zhuanfapinglun block shows the race, and its
		// first child starts the race screen.
		View race = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.layout_zhuanfapinglun);
		assertTrue(shown(race).contains("金州勇士"));
		((android.view.ViewGroup) race).getChildAt(0).performClick();
		assertEquals(70012, next(d).getIntExtra("raceid", 0));
	}

	@Test
	public void repliesToARaceComment() {
		String token = signIn("13900000802", "回帖人").token;
		Activity_ReleaseComment first = editor(70012, 1, 0, null);
		((EditText) first.findViewById(R.id.et_comment)).setText("上半场看勇士");
		click(first, R.id.layout_top_right);
		waitToast("发送成功");
		CommentInfo mine = raceComments(token, 70012)[0];

		// Opened as a reply to the comment just posted, so the hint names that author and the feed
		// toggle is hidden.
		Activity_ReleaseComment a = editor(70012, 2, mine.id, mine.username);
		assertEquals("回复评论", text(a, R.id.tv_title));
		assertEquals(View.GONE, a.findViewById(R.id.layout_tongbu).getVisibility());
		assertEquals("回复 @回帖人：", ((EditText) a.findViewById(R.id.et_comment)).getHint().toString());
		((EditText) a.findViewById(R.id.et_comment)).setText("下半场也看勇士");
		click(a, R.id.layout_top_right);
		// The reply is checked by waiting for the editor to finish; the newest comment must then
		// carry reply_to equal to the original's id.
		idleUntil("reply sent", () -> a.isFinishing());
		CommentInfo reply = raceComments(token, 70012)[0];
		assertEquals("下半场也看勇士", reply.comment);
		assertEquals(mine.id, reply.reply_to);
	}

	@Test
	public void refusesAnEmptyCommentAndAGuest() {
		// A guest's send starts Activity_Login instead of posting, with from naming this editor.
		Activity_ReleaseComment guest = editor(70012, 1, 0, null);
		((EditText) guest.findViewById(R.id.et_comment)).setText("游客评论");
		click(guest, R.id.layout_top_right);
		Intent login = next(guest);
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		assertEquals("Activity_ReleaseComment", login.getStringExtra("from"));

		String token = signIn("13900000803", "空评论").token;
		Activity_ReleaseComment a = editor(70012, 1, 0, null);
		((EditText) a.findViewById(R.id.et_comment)).setText("   ");
		click(a, R.id.layout_top_right);
		assertEquals("评论内容不能为空", toast());
		assertFalse(a.isFinishing());
		assertEquals(0, raceComments(token, 70012).length);
	}

	@Test
	public void mentionsAFollowedUser() {
		String token = signIn("13900000804", "艾特人").token;
		// Follows users 101 and 103 through the request class so that the @-picker has someone to
		// list; typing the '@' starts the picker.
		ok(new Request_Follow(ctx(), token, "101").DealProcess());
		ok(new Request_Follow(ctx(), token, "103").DealProcess());
		Activity_ReleaseComment a = editor(70012, 1, 0, null);
		((EditText) a.findViewById(R.id.et_comment)).setText("跟 @");
		Activity_SearchFollowUser s = open(Activity_SearchFollowUser.class, next(a));
		SwipeRecyclerView list = (SwipeRecyclerView) s.findViewById(R.id.listview_guanzhu);
		idleUntil("people I follow", () -> shown(list).contains("明灯哥"));
		// Clicks every laid-out row whose text contains the name. The picker then appends the name
		// and a trailing space after the '@'.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shown(list.getChildAt(i)).contains("明灯哥")) {
				list.getChildAt(i).findViewById(R.id.layout_item).performClick();
			}
		}
		idleUntil("name added", () -> text(a, R.id.et_comment).equals("跟 @明灯哥 "));
		click(a, R.id.layout_top_right);
		waitToast("发送成功");
		CommentInfo c = raceComments(token, 70012)[0];
		// The stored comment has no trailing space, and the mention is stored apart from the text
		// as user id 103.
		assertEquals("跟 @明灯哥", c.comment);
		assertEquals(1, c.at_userVec.size());
		assertEquals(103, c.at_userVec.get(0).user_id);
	}

	@Test
	public void cancelLeavesWithoutSending() {
		String token = signIn("13900000805", "不说了").token;
		Activity_ReleaseComment a = editor(70012, 1, 0, null);
		((EditText) a.findViewById(R.id.et_comment)).setText("算了");
		// layout_top_left closes the editor without posting, so the count stays zero.
		click(a, R.id.layout_top_left);
		assertTrue(a.isFinishing());
		assertEquals(0, raceComments(token, 70012).length);
	}
}
