/*
 * Tests the "my picks" screen. openMine opens Activity_MyJingCai and waits for either the empty
 * message or a list adapter. rows binds every adapter position into one LinearLayout so off-screen
 * rows can be read too. The tests cover a seeded user's published picks and where tapping them
 * leads, and the purchase tab before and after a Request_BuyJingCai. They also cover the reset
 * button, which is confirmed, offers a top-up when coins are short, and succeeds after a paid
 * purchase. Purchases and picks are made through request classes directly, and a fresh screen is
 * then opened to show them.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.jalvevik.dslanqiu.model.PanKouInfo_L;
import com.jalvevik.dslanqiu.net.Request_BuyJingCai;
import com.jalvevik.dslanqiu.net.Request_FaBuJingCai;
import com.jalvevik.dslanqiu.net.Request_QiuBi2JiFen;
import com.jalvevik.dslanqiu.net.Request_RaceView_L;

import org.junit.Test;

import backend.Store;

/** 我的竞猜: my published picks, my purchases, resetting my record (10 coins) and the rules. */
public class Activity_MyJingCaiTest extends WalletScreenTest {

	private Activity_MyJingCai openMine() {
		Activity_MyJingCai a = open(Activity_MyJingCai.class, null);
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_wofabude);
		// Either condition ends the wait, so accounts with and without picks both get past it.
		idleUntil("my picks loaded", () -> a.findViewById(R.id.layout_msg).getVisibility() == View.VISIBLE
				|| list.getAdapter() != null);
		return a;
	}

	/** Every row of the list as its adapter draws it (the screen shows the first ones, the rest on scrolling). */
	private static LinearLayout rows(RecyclerView list) {
		LinearLayout all = new LinearLayout(ctx());
		RecyclerView.Adapter ad = list.getAdapter();
		for (int i = 0; i < ad.getItemCount(); i++) {
			// Each position gets a new holder of its own view type and is bound directly. The text
			// therefore does not depend on which rows the RecyclerView has laid out.
			RecyclerView.ViewHolder h = ad.onCreateViewHolder(list, ad.getItemViewType(i));
			ad.onBindViewHolder(h, i);
			all.addView(h.itemView);
		}
		return all;
	}

	@Test
	public void listsMyPicksByRaceAndOpensThem() {
		logIn("篮球老王"); // picks on races 70012 (paid) and 70029 in sports.json, a settled record
		Activity_MyJingCai a = openMine();
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_user_yinglilv).getVisibility());
		LinearLayout list = rows((RecyclerView) a.findViewById(R.id.listview_wofabude));
		String rows = shown(list);
		assertTrue(rows, rows.contains("类型：全场 - 让分 (200积分)") && rows.contains("收费：10球币")
				&& rows.contains("类型：全场 - 总分 (300积分)") && rows.contains("金州勇士 v 密尔沃基雄鹿"));

		// findViewById returns the first match in the combined rows, so the first row's
		// layout_item and then its layout_tag are the ones clicked.
		list.findViewById(R.id.layout_item).performClick();
		Intent pick = next(a);
		assertEquals(Activity_JingCaiDetail.class.getName(), pick.getComponent().getClassName());
		assertEquals("canturn", pick.getStringExtra("from"));
		list.findViewById(R.id.layout_tag).performClick();
		assertEquals(Activity_RaceInfo_New_L.class.getName(), next(a).getComponent().getClassName());
		click(a, R.id.img_top_right);
		Intent rules = next(a);
		assertEquals(Activity_JingCaiRule.class.getName(), rules.getComponent().getClassName());
		assertEquals("jingcai_rule", rules.getStringExtra("type"));
	}

	@Test
	public void listsMyPurchasesOnceThereAreSome() {
		String token = signIn("13900001001", "买竞猜").token;
		Activity_MyJingCai a = openMine();
		assertEquals("暂无我发布的初盘竞猜", text(a, R.id.tv_msg));
		click(a, R.id.layout_wogoumaide);
		// The tab switch answers later, so the empty text is awaited rather than read at once.
		idleUntil("no purchases", () -> text(a, R.id.tv_msg).equals("暂无我购买的竞猜"));

		topUp(a, 10);
		// topUp of 10 pays for the quiz, which costs 10 coins. A new screen is opened because the
		// first one loaded before the purchase existed.
		ok(new Request_BuyJingCai(ctx(), token, quiz(70012, "篮球老王", 1).id).DealProcess()); // bought on the race screen
		Activity_MyJingCai b = openMine();
		click(b, R.id.layout_wogoumaide);
		RecyclerView bought = (RecyclerView) b.findViewById(R.id.listview_wogoumaide);
		idleUntil("my purchase listed", () -> bought.getAdapter() != null);
		String rows = shown(rows(bought));
		assertTrue(rows, rows.contains("篮球老王") && rows.contains("类型：全场 - 让分 (200积分)"));
	}

	@Test
	public void resettingWithNoPicksOfMyOwn() {
		signIn("13900001003", "空白记录");
		Activity_MyJingCai a = openMine();
		assertEquals("暂无我发布的初盘竞猜", text(a, R.id.tv_msg));
		topUp(a, 10);
		click(a, R.id.tv_top_right_2);
		confirm();
		// The reset also succeeds for an account that has published nothing, once it has 10 coins.
		waitToast("重置成功");
	}

	@Test
	public void resettingMyRecordCostsTenCoins() {
		String token = signIn("13900001002", "重来").token;
		Activity_MyJingCai first = openMine();
		topUp(first, 10); // for points to publish a pick with
		// Converting the 10 coins to points leaves no coins, so the reset below has to ask for a
		// top-up. The pick is published on race 70013 with hdx and hdxsp from that race's
		// panKouInfo_full.
		ok(new Request_QiuBi2JiFen(ctx(), token, 10).DealProcess());
		Request_RaceView_L race = new Request_RaceView_L(ctx(), token, 70013);
		ok(race.DealProcess());
		PanKouInfo_L l = race.model.panKouInfo_full;
		ok(new Request_FaBuJingCai(ctx(), token, 70013, "daxiao", l.hdx, l.hdxsp, "gt", 100, 0, 0, "", 0, 0, 0).DealProcess());
		// Cleared so that the top-up is refused until the explicit setPaid(true) before buyCoins.
		PayTask.setPaid(false);

		Activity_MyJingCai a = openMine();
		click(a, R.id.tv_top_right_2);
		assertEquals("确定花费10球币重置初盘竞猜?", message());
		confirm();
		idleUntil("top-up offered", () -> "球币不足，立即充值".equals(message()));
		confirm();
		PayTask.setPaid(true);
		buyCoins("10");
		payWith(R.id.tv_alipay);
		waitToast("支付成功");
		idleUntil("coins saved", () -> sp().getFloat("chongzhi_qiubi", 0) == 10f);

		click(a, R.id.tv_top_right_2);
		confirm();
		waitToast("重置成功");
		// After the paid reset, total_cnt is saved as "0" and the 10 coins are spent. The pick
		// published earlier still appears in the list.
		assertEquals("0", sp().getString("total_cnt", ""));
		assertEquals(0, Store.I.userByName("重来").coin, 0.001);
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_wofabude);
		idleUntil("my pick listed again", () -> shown(rows(list)).contains("类型：全场 - 总分 (100积分)"));
	}
}
