/*
 * Every test signs up an author and a reader, and the reader follows the author. Because of the
 * follow, the author's posts reach the reader's feed through Request_DongTai_me. publish posts
 * once with a single encoded picture and returns the only feed entry. The tests then cover
 * comments and replies, @mentions, closing and reopening comments, and deletion. Only the author
 * may close or delete a post.
 */
package com.jalvevik.dslanqiu.net;

import static com.jalvevik.dslanqiu.net.UserAccountTest.ctx;
import static com.jalvevik.dslanqiu.net.UserAccountTest.ok;
import static com.jalvevik.dslanqiu.net.UserAccountTest.signup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.model.DongTaiInfo;
import com.jalvevik.dslanqiu.model.UserInfo;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Posts (dongtai): publishing, the friends feed, comments and replies, @mentions, closing comments. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostTest {

	/**
	 * Both users are created anew before each test.
	 */
	private UserInfo author, reader;

	@Before
	public void setUp() {
		Backend.start();
		Store.I.reset();
		author = signup("13933330001", "发帖人", "pass1234");
		reader = signup("13933330002", "读者", "pass1234");
		// Without this follow, the feed checked in publish would be empty. The user id is passed
		// as a string.
		ok(new Request_Follow(ctx(), reader.token, String.valueOf(author.userid)).DealProcess());
	}

	private DongTaiInfo publish(String text, String atIds) {
		Vector<String> photos = new Vector<String>();
		// One encoded picture; the test later checks pictureVec has exactly one entry.
		photos.add(Base64.encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}, Base64.DEFAULT));
		ok(new Request_FaBuDongTai(ctx(), author.token, "标题", text, 1, photos, 0, atIds, 0, 0).DealProcess());
		Request_DongTai_me feed = new Request_DongTai_me(ctx(), reader.token, 1, 10);
		ok(feed.DealProcess());
		// The total is 1 because each test publishes once into a reset store.
		assertEquals(1, feed.total);
		return feed.dongtaiInfoVec.get(0);
	}

	@Test
	public void postAndItsCommentsShowInTheFeedAndTheCommentList() {
		DongTaiInfo post = publish("今晚的比赛太精彩了", "");
		assertEquals("今晚的比赛太精彩了", post.dongtai);
		assertEquals(author.userid, post.user_id);
		assertEquals(1, post.pictureVec.size());

		// A reply id of 0 makes a top-level comment.
		Request_FaBiaoPingLun_DongTai c1 = new Request_FaBiaoPingLun_DongTai(ctx(), reader.token, post.id, "同意", 0, "");
		ok(c1.DealProcess());
		Request_QueryComment_DongTai list = new Request_QueryComment_DongTai(ctx(), reader.token, post.id, 1, 20, 1);
		ok(list.DealProcess());
		assertEquals(1, list.total);
		assertEquals("同意", list.commentInfoVec.get(0).comment);
		// The post's comment_cnt in the list response counts the new comment.
		assertEquals(1, list.dongtaiInfo.comment_cnt);

		int first = list.commentInfoVec.get(0).id;
		// Passing the first comment's id makes this a reply to it.
		ok(new Request_FaBiaoPingLun_DongTai(ctx(), author.token, post.id, "谢谢", first, "").DealProcess());
		list = new Request_QueryComment_DongTai(ctx(), reader.token, post.id, 1, 20, 0);
		ok(list.DealProcess());
		assertEquals(2, list.total);
		// The reply lists second, after the comment it answers, and carries that comment's text in
		// reply_commentInfo.
		assertEquals("谢谢", list.commentInfoVec.get(1).comment);
		assertEquals("同意", list.commentInfoVec.get(1).reply_commentInfo.comment);
	}

	@Test
	public void mentionReachesTheMentionedUser() {
		// The mention goes through the atIds argument, the reader's id as a string, as well as the
		// "@" text.
		DongTaiInfo post = publish("@读者 来看看", String.valueOf(reader.userid));
		Request_QueryComment_AtMe at = new Request_QueryComment_AtMe(ctx(), reader.token, 1, 20);
		ok(at.DealProcess());
		assertEquals(1, at.total);
		// The reader gets one notification of type "dongtai_at" that points back to the post.
		assertEquals("dongtai_at", at.notificationInfoVec.get(0).type);
		assertEquals(post.id, at.notificationInfoVec.get(0).dongtaiInfo.id);
	}

	@Test
	public void closedPostRefusesCommentsUntilReopened() {
		DongTaiInfo post = publish("先别评论", "");
		// The reader cannot close someone else's post.
		ResultPacket notOwner = new Request_DongTai_Closed(ctx(), reader.token, post.id).DealProcess();
		assertTrue(notOwner.getIsError());
		ok(new Request_DongTai_Closed(ctx(), author.token, post.id).DealProcess());
		ResultPacket refused = new Request_FaBiaoPingLun_DongTai(ctx(), reader.token, post.id, "哈哈", 0, "").DealProcess();
		assertEquals("COMMENT_CLOSED", refused.getDescription());
		// Reopening lets the same comment through that was refused while the post was closed.
		ok(new Request_DongTai_UnClosed(ctx(), author.token, post.id).DealProcess());
		ok(new Request_FaBiaoPingLun_DongTai(ctx(), reader.token, post.id, "哈哈", 0, "").DealProcess());
	}

	@Test
	public void deletedPostLeavesTheFeed() {
		DongTaiInfo post = publish("马上删", "");
		// The reader's delete fails; only the author's delete goes through.
		assertTrue(new Request_DeleteDongTai(ctx(), reader.token, post.id).DealProcess().getIsError());
		ok(new Request_DeleteDongTai(ctx(), author.token, post.id).DealProcess());
		Request_DongTai_me feed = new Request_DongTai_me(ctx(), reader.token, 1, 10);
		ok(feed.DealProcess());
		assertEquals(0, feed.total);
	}
}
