/*
 * Checks follows as the follower and following lists report them. Two fresh accounts are used: one
 * follows the other, both lists count one, and unfollowing empties the follower list. A second
 * test feeds a reply body straight to DoResponseData to check that a user with an empty name does
 * not break parsing of the page.
 */
package com.jalvevik.dslanqiu.net;

import static com.jalvevik.dslanqiu.net.UserAccountTest.ctx;
import static com.jalvevik.dslanqiu.net.UserAccountTest.ok;
import static com.jalvevik.dslanqiu.net.UserAccountTest.signup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalvevik.dslanqiu.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** The social graph: follows as the follower lists show them. */
@RunWith(RobolectricTestRunner.class)
public class UserSocialTest {

	@Before
	public void setUp() {
		Backend.start();
		Store.I.reset();
	}

	@Test
	public void followSeenInFollowerListAndUnfollowRemovesIt() {
		UserInfo a = signup("13922220001", "阿甲", "pass1234");
		UserInfo b = signup("13922220002", "阿乙", "pass1234");
		// Request_Follow takes the target id as a string, while UnFollow and the list queries take
		// it as a number.
		ok(new Request_Follow(ctx(), a.token, String.valueOf(b.userid)).DealProcess());

		Request_QueryFollower fans = new Request_QueryFollower(ctx(), b.token, b.userid, 1, 20);
		ok(fans.DealProcess());
		assertEquals(1, fans.total);
		assertEquals(a.userid, fans.guanzhuVec.get(0).user_id);
		assertEquals("阿甲", fans.guanzhuVec.get(0).username);

		Request_QueryFollowing following = new Request_QueryFollowing(ctx(), a.token, a.userid, 1, 20);
		ok(following.DealProcess());
		assertEquals(1, following.total);

		ok(new Request_UnFollow(ctx(), a.token, b.userid).DealProcess());
		fans = new Request_QueryFollower(ctx(), b.token, b.userid, 1, 20);
		ok(fans.DealProcess());
		assertEquals(0, fans.total);
	}

	@Test
	public void aFollowedUserWithoutANameKeepsThePage() {
		// No backend call is made here: DoResponseData parses the given body directly, so the
		// token and user id are not checked.
		Request_QueryFollowing following = new Request_QueryFollowing(ctx(), "", 101, 1, 20);
		assertFalse(following.DoResponseData("{\"status\":200,\"total\":2,\"users\":[{\"user_id\":7,\"username\":\"\"},"
				+ "{\"user_id\":8,\"username\":\"阿乙\"}]}").getIsError());
		assertEquals(2, following.guanzhuVec.size());
		assertEquals("A", following.guanzhuVec.get(1).initial);
	}
}
