/*
 * Covers a coin red packet in race 70010's chat from both ends. One side is the detail screen's
 * header, totals and claimer list; the other is grabbing through the race screen's packet overlay.
 * sendPacket signs in a sender, tops up 20 coins, sends them in 5 shares through the request
 * classes and finds the packet's id in the chat. grab signs in a fresh user and claims one share
 * the same way. Each sign-in switches the current user, so the detail opened afterwards is seen by
 * whoever signed in last, unless the sender's login is saved back.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevik.dslanqiu.model.UserInfo;
import com.jalvevik.dslanqiu.net.Request_FaHongBao;
import com.jalvevik.dslanqiu.net.Request_HongBao_Qiang;
import com.jalvevik.dslanqiu.net.Request_QueryComment;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import backend.Store;

/** A red packet in a race chat: grabbing it on the race screen, and the detail with its claimers and the best-luck mark. */
@Config(qualifiers = "w360dp-h800dp")
public class Activity_HongBaoDetailTest extends WalletScreenTest {

	static final int LIVE = 70010;

	/**
	 * Kept so a test can restore the sender's login after others have grabbed.
	 */
	private UserInfo sender;

	/** 发红包人 tops up 20 coins and sends them to the race chat in 5 shares; the packet's id. */
	private int sendPacket() {
		sender = signIn("13900001301", "发红包人");
		topUp(Robolectric.buildActivity(Activity.class).setup().get(), 20);
		// Sends 20 coins in 5 shares with the message that the detail screen later shows.
		ok(new Request_FaHongBao(ctx(), sender.token, LIVE, 2, 5, 20, "抢吧").DealProcess());
		Request_QueryComment chat = new Request_QueryComment(ctx(), sender.token, LIVE, 1, 30, 0, 0, 0, 0);
		ok(chat.DealProcess());
		// The packet is the chat entry with type_id 3. Its hongbao id is what both the detail
		// screen and the grab request take.
		return chat.commentInfoVec.stream().filter(c -> c.type_id == 3).findFirst().get().hongbaoInfo.id;
	}

	/** Another user grabs a share (as the race screen's packet overlay does). */
	private static UserInfo grab(int n, int packet) {
		// Each n gives a distinct phone and name, so the grabbers are separate users.
		UserInfo u = signIn("1390000135" + n, "抢红包" + n);
		ok(new Request_HongBao_Qiang(ctx(), u.token, packet).DealProcess());
		return u;
	}

	private static Activity_HongBaoDetail openDetail(int packet) {
		Intent i = new Intent();
		i.putExtra("hongbao_id", packet);
		Activity_HongBaoDetail a = open(Activity_HongBaoDetail.class, i);
		// The name line ends in 的红包 only once the packet has loaded, so reading earlier would find
		// empty views.
		idleUntil("packet shown", () -> text(a, R.id.tv_name).endsWith("的红包"));
		return a;
	}

	@Test
	public void showsThePacketAndItsClaimersSoFar() {
		int packet = sendPacket();
		grab(1, packet);
		grab(2, packet);
		// After the grabs, the signed-in user is a grabber. Restoring the sender shows the detail
		// from the side of someone who took no share.
		MarketUtils.SaveUserInfo_Login(sp(), sender);
		Activity_HongBaoDetail a = openDetail(packet);
		assertEquals("发红包人的红包", text(a, R.id.tv_name));
		assertEquals("球币红包", text(a, R.id.tv_title));
		assertEquals("抢吧", text(a, R.id.tv_comment));
		// Shares are random, so only the pattern is checked: 2 of 5 taken, out of 20.0 coins.
		assertTrue(text(a, R.id.tv_count), text(a, R.id.tv_count).matches("已领取2/5，共[0-9.]+/20.0球币"));
		assertEquals(View.GONE, a.findViewById(R.id.layout_amount).getVisibility()); // the sender took none
		ListView list = (ListView) a.findViewById(R.id.listview_hongbaodetail);
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			// While shares are left, no row carries the best-luck mark.
			assertEquals(View.GONE, list.getAdapter().getView(i, null, list).findViewById(R.id.layout_shouqi).getVisibility());
		}
	}

	@Test
	public void marksTheBestLuckOnceEveryShareIsTaken() {
		int packet = sendPacket();
		for (int n = 1; n <= 5; n++) {
			grab(n, packet);
		}
		// The fifth grabber is still signed in and holds a share, so the own-amount block shows.
		Activity_HongBaoDetail a = openDetail(packet); // as the last grabber
		assertEquals("已领取5/5，共20.0/20.0球币", text(a, R.id.tv_count));
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_amount).getVisibility());
		ListView list = (ListView) a.findViewById(R.id.listview_hongbaodetail);
		// Finds the largest share, then requires the mark on exactly the rows equal to it. Ties
		// can mark several rows, hence at least one.
		double best = 0;
		for (int i = 0; i < 5; i++) {
			best = Math.max(best, amount(list.getAdapter().getView(i, null, list)));
		}
		int marked = 0;
		for (int i = 0; i < 5; i++) {
			View row = list.getAdapter().getView(i, null, list);
			boolean shown = row.findViewById(R.id.layout_shouqi).getVisibility() == View.VISIBLE;
			assertEquals(amount(row) == best, shown);
			marked += shown ? 1 : 0;
		}
		assertTrue(marked >= 1);
	}

	private static double amount(View row) {
		// Amounts read as a number followed by 球币, so stripping the unit leaves a parseable
		// double.
		return Double.parseDouble(((TextView) row.findViewById(R.id.tv_amount)).getText().toString().replace("球币", ""));
	}

	@Test
	public void grabsTheShareInTheRaceChat() {
		int packet = sendPacket();
		signIn("13900001360", "手快");
		Intent i = new Intent();
		i.putExtra("raceid", LIVE);
		i.putExtra("leagueName", "美国职业篮球联赛");
		Activity_RaceInfo_New_L race = open(Activity_RaceInfo_New_L.class, i);
		idleUntil("race shown", () -> text(race, R.id.tv_hostteam).length() > 0);
		click(race, R.id.layout_comment);
		RecyclerView chat = (RecyclerView) race.findViewById(R.id.listview_comment);
		// Waits until the adapter exists and holds more than one item before searching it for the
		// packet.
		idleUntil("chat loaded", () -> chat.getAdapter() != null && chat.getAdapter().getItemCount() > 1);
		// Clicking the card opens the overlay. With shares left, the open button shows.
		packetRow(chat).performClick();
		idleUntil("packet opened", () -> race.findViewById(R.id.img_hongbao_kai).getVisibility() == View.VISIBLE
				&& race.findViewById(R.id.layout_hongbao).getVisibility() == View.VISIBLE);
		assertEquals("发了一个球币红包，金额随机", text(race, R.id.tv_hongbao_type));
		// Opening grabs a share and forwards to the detail with the packet id. The grabber's coin
		// balance in the store becomes positive.
		click(race, R.id.img_hongbao_kai);
		Intent detail = next(race);
		assertEquals(Activity_HongBaoDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(packet, detail.getIntExtra("hongbao_id", 0));
		assertTrue(Store.I.userByName("手快").coin > 0);

		Activity_HongBaoDetail a = openDetail(packet);
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_amount).getVisibility());
		// The race-screen grab is the first claim, so the count reads 1 of 5.
		assertTrue(text(a, R.id.tv_count).startsWith("已领取1/5"));
	}

	@Test
	public void aLateGrabberFindsThePacketEmpty() {
		int packet = sendPacket();
		for (int n = 1; n <= 5; n++) {
			grab(n, packet);
		}
		signIn("13900001361", "手慢");
		Intent i = new Intent();
		i.putExtra("raceid", LIVE);
		i.putExtra("leagueName", "美国职业篮球联赛");
		Activity_RaceInfo_New_L race = open(Activity_RaceInfo_New_L.class, i);
		idleUntil("race shown", () -> text(race, R.id.tv_hostteam).length() > 0);
		click(race, R.id.layout_comment);
		RecyclerView chat = (RecyclerView) race.findViewById(R.id.listview_comment);
		idleUntil("chat loaded", () -> chat.getAdapter() != null && chat.getAdapter().getItemCount() > 1);
		packetRow(chat).performClick();
		idleUntil("packet opened", () -> race.findViewById(R.id.layout_hongbao).getVisibility() == View.VISIBLE);
		// All five shares are gone, so the overlay shows the empty message without the open
		// button, and the late user gets no coins.
		assertEquals("手慢了，红包派完了", text(race, R.id.tv_hongbao_comment));
		assertEquals(View.GONE, race.findViewById(R.id.img_hongbao_kai).getVisibility());
		assertEquals(0, Store.I.userByName("手慢").coin, 0.001);
	}

	/** The red-packet card of the chat, as the adapter draws it. */
	private static View packetRow(RecyclerView chat) {
		// Binds each position into a fresh holder rather than reading on-screen children, so the
		// card is found even when it is not laid out. The first holder that has a packet card is
		// returned.
		RecyclerView.Adapter ad = chat.getAdapter();
		for (int p = 0; p < ad.getItemCount(); p++) {
			RecyclerView.ViewHolder h = ad.onCreateViewHolder(chat, ad.getItemViewType(p));
			ad.onBindViewHolder(h, p);
			View card = h.itemView.findViewById(R.id.layout_hongbao_content);
			if (card != null) {
				return card;
			}
		}
		throw new AssertionError("no red packet in the chat");
	}

	@Test
	public void backCloses() {
		// The top-left back control finishes the detail screen.
		Activity_HongBaoDetail a = openDetail(sendPacket());
		click(a, R.id.layout_top_left);
		assertTrue(a.isFinishing());
	}
}
