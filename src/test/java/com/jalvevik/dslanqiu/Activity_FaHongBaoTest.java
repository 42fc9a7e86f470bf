/*
 * Drives the red-packet screen for race 70010 through its input checks, then through a coin packet
 * that needs coins bought first. Each test signs a user in and opens the screen with the race
 * under race_id. fill types the amount, count and message and presses OK, so every attempt
 * resubmits all three fields and the toast names the check that failed. The second test then reads
 * the backend store and the race chat to confirm the coins were spent and the packet was posted
 * with five shares.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.model.CommentInfo;
import com.jalvevik.dslanqiu.net.Request_QueryComment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** 随机红包 to a live race: the amount, count and message checks, points or coins, and a coin packet paid for. */
public class Activity_FaHongBaoTest extends WalletScreenTest {

	static final int LIVE = 70010; // red packets enabled in sports.json

	/**
	 * Puts LIVE under race_id so the screen opens on the race that allows packets.
	 */
	private Activity_FaHongBao openPacket() {
		Intent i = new Intent();
		i.putExtra("race_id", LIVE);
		return open(Activity_FaHongBao.class, i);
	}

	/**
	 * All three fields are overwritten on each call, so an empty string clears whatever the
	 * previous attempt left in that field.
	 */
	private static void fill(Activity_FaHongBao a, String amount, String count, String message) {
		((EditText) a.findViewById(R.id.et_jine)).setText(amount);
		((EditText) a.findViewById(R.id.et_count)).setText(count);
		((EditText) a.findViewById(R.id.et_des)).setText(message);
		click(a, R.id.tv_ok);
	}

	@Test
	public void checksTheAmountTheCountAndTheMessage() {
		signIn("13900001201", "发红包");
		Activity_FaHongBao a = openPacket();
		assertEquals("随机红包", text(a, R.id.tv_title));
		assertEquals("积分", text(a, R.id.tv_type));
		// An empty amount is reported even though the count of 5 is valid.
		fill(a, "", "5", "");
		assertEquals("请输入红包金额", toast());
		// Eleven nines get their own out-of-range message, separate from the points minimum
		// checked below.
		fill(a, "99999999999", "5", "");
		assertEquals("红包金额超出范围", toast());
		fill(a, "1000", "", "");
		assertEquals("请输入红包个数", toast());
		assertEquals("1000", text(a, R.id.tv_jine)); // the amount is echoed as it is typed
		// 500 passes the presence checks but falls under the 1000-point minimum named in the
		// toast.
		fill(a, "500", "5", "");
		assertEquals("积分数量最低1000、最高10万", toast());

		// Switching to coins clears the typed amount and swaps the hint to the 5 to 200 coin
		// range.
		click(a, R.id.tv_type_des); // to a coin packet
		assertEquals("球币", text(a, R.id.tv_type));
		assertEquals("", text(a, R.id.et_jine));
		assertEquals("5 - 200", ((EditText) a.findViewById(R.id.et_jine)).getHint().toString());
		fill(a, "4", "5", "");
		assertEquals("球币数量最低5个、最高200个", toast());
		// With 5 coins, 51 claimers breaks the cap of 50. 11 stays under that cap but exceeds
		// twice the coin count (10), so the two rules are checked separately.
		fill(a, "5", "51", "");
		assertEquals("领取人数最低5个、最高50个", toast());
		fill(a, "5", "11", "");
		assertEquals("领取人数不得高于球币数量的2倍", toast());
		// 10 claimers is exactly twice the 5 coins, so only the over-30-character message can fail
		// here.
		fill(a, "5", "10", "这是一条超过三十个字的红包留言这是一条超过三十个字的红包留言！");
		assertEquals("留言最多30个字符", toast());
		// None of the failed checks closes the screen.
		assertFalse(a.isFinishing());
	}

	@Test
	public void sendsACoinPacketOnceTheCoinsArePaidFor() {
		signIn("13900001202", "发红包");
		Activity_FaHongBao a = openPacket();
		click(a, R.id.tv_type_des);
		fill(a, "20", "5", "");
		// A new user has no coins, so the 20-coin packet first offers a top-up dialog, which
		// confirm accepts.
		idleUntil("top-up offered", () -> "球币不足，立即充值".equals(message()));
		confirm();
		buyCoins("10");
		// Buying 10 is refused because at least 20 coins must be bought.
		assertEquals("最少购买20球币", toast());
		PayTask.setPaid(true);
		buyCoins("20");
		payWith(R.id.tv_alipay);
		waitToast("支付成功");
		// The bought coins are kept in preferences under chongzhi_qiubi, and the resubmit waits
		// until they are there.
		idleUntil("coins saved", () -> sp().getFloat("chongzhi_qiubi", 0) == 20f);

		fill(a, "20", "5", "");
		idleUntil("packet sent", a::isFinishing);
		// After sending, the coins are 0 both in preferences and in the backend user record, and
		// the fahongbao broadcast has gone out.
		assertEquals(0f, sp().getFloat("chongzhi_qiubi", -1), 0.001);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(b -> "com.jalvevik.dslanqiu.fahongbao".equals(b.getAction())));
		assertEquals(0, Store.I.userByName("发红包").coin, 0.001);
		Request_QueryComment chat = new Request_QueryComment(ctx(), sp().getString("token", ""), LIVE, 1, 30, 0, 0, 0, 0);
		ok(chat.DealProcess());
		// The packet is the chat entry with type_id 3. Its message was left empty, so it comes
		// back as the default greeting.
		CommentInfo packet = chat.commentInfoVec.stream().filter(c -> c.type_id == 3).findFirst().get();
		assertEquals("恭喜发财，大吉大利", packet.hongbaoInfo.comment);
		assertEquals(5, packet.hongbaoInfo.total_qty);
	}
}
