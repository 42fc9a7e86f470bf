/*
 * Drives the prediction detail for a free pick on race 70012 and for a paid one, covering its
 * fields, the screens it opens, tipping and the buyer list. openPick creates the pick with quiz,
 * keeps it in the pick field for id checks, and opens the detail with the given from extra. It
 * idles until the info block shows. Who is signed in decides each outcome: a stranger can tip, the
 * author cannot tip their own pick, a signed-out user is sent to login, and only the author sees
 * buyers.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.jalvevik.dslanqiu.model.JingCaiInfo;
import com.jalvevik.dslanqiu.net.Request_BuyJingCai;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The prediction detail: the pick, its rewarders, author, race, error report, tip and share. */
public class Activity_JingCaiDetailTest extends WalletScreenTest {

	/**
	 * Set by openPick so assertions can compare against the opened pick's id.
	 */
	private JingCaiInfo pick;

	/** Opens 三分王's free pick on race 70012 as Activity_MyJingCai (from "canturn") or the race screen ("") does. */
	private Activity_JingCaiDetail openPick(String from) {
		// The last argument 0 gives a free pick, shown as 免费. The paid test passes 1 and gets a
		// 10-coin price.
		pick = quiz(70012, "三分王", 0);
		Intent i = new Intent();
		i.putExtra("jingcai_id", pick.id);
		i.putExtra("from", from);
		Activity_JingCaiDetail a = open(Activity_JingCaiDetail.class, i);
		idleUntil("the pick shown", () -> a.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE);
		return a;
	}

	@Test
	public void showsThePickAndOpensItsAuthorRaceAndReport() {
		signIn("13900000401", "看客");
		Activity_JingCaiDetail a = openPick("canturn");
		assertEquals("三分王", text(a, R.id.tv_name));
		assertEquals("全场 - 总分", text(a, R.id.tv_type));
		assertEquals("免费", text(a, R.id.tv_shoufei));
		assertEquals("两队防守都在线", text(a, R.id.tv_reason));

		// The author block opens their page by userid, the race block opens the race screen by
		// raceid, and the feedback block opens the report screen for this pick.
		click(a, R.id.layout_user);
		Intent user = next(a);
		assertEquals(Activity_YongHuZhuYe.class.getName(), user.getComponent().getClassName());
		assertEquals(102, user.getIntExtra("userid", 0));
		click(a, R.id.layout_raceinfo);
		Intent race = next(a);
		assertEquals(Activity_RaceInfo_New_L.class.getName(), race.getComponent().getClassName());
		assertEquals(70012, race.getIntExtra("raceid", 0));
		click(a, R.id.layout_feedback);
		Intent report = next(a);
		assertEquals(Activity_JingCaiReport.class.getName(), report.getComponent().getClassName());
		assertEquals(pick.id, report.getIntExtra("jingcai_id", 0));
	}

	@Test
	public void theRaceOpensOnlyFromMyPicks() {
		signIn("13900000402", "看客");
		Activity_JingCaiDetail a = openPick("");
		// Opened with an empty from, the race block starts nothing. Idling the main looper first
		// makes sure a queued start would have shown.
		click(a, R.id.layout_raceinfo);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void aTipFromTheDetailShowsTheRewarder() {
		signIn("13900000403", "打赏人");
		Activity_JingCaiDetail a = openPick("canturn");
		// No one has tipped yet, so the count is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.tv_dashang_count).getVisibility());
		click(a, R.id.tv_dashang);
		Intent toTip = next(a);
		assertEquals(Activity_DaShang.class.getName(), toTip.getComponent().getClassName());
		assertEquals(102, toTip.getIntExtra("user_id", 0));
		assertEquals("三分王", toTip.getStringExtra("user_name"));
		// The tip screen receives the author's id and name, with the pick's id as type_id.
		assertEquals(1, toTip.getIntExtra("type", 0));
		assertEquals(pick.id, toTip.getIntExtra("type_id", 0));

		Activity_DaShang tip = open(Activity_DaShang.class, toTip);
		// Tops up 10 coins so the tip can be paid.
		topUp(tip, 10);
		GridView grid = (GridView) tip.findViewById(R.id.gridview_dashang);
		idleUntil("tip amounts", () -> grid.getAdapter() != null);
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.layout_item).performClick(); // 2 球币
		confirm();
		waitToast("打赏成功");
		// The detail screen, still open behind, reloads its rewarders after the tip and shows one.
		idleUntil("rewarders reloaded", () -> a.findViewById(R.id.tv_dashang_count).getVisibility() == View.VISIBLE);
		assertEquals("1人赞赏", text(a, R.id.tv_dashang_count));
		assertEquals(1, ((GridView) a.findViewById(R.id.gridview_reward)).getAdapter().getCount());
	}

	@Test
	public void noTipForOnesOwnPickNorWithoutLogin() {
		// No one is signed in yet, so tipping leads to login with this screen named in from.
		Activity_JingCaiDetail a = openPick("canturn");
		click(a, R.id.tv_dashang);
		Intent login = next(a);
		assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
		assertEquals("Activity_JingCaiDetail", login.getStringExtra("from"));

		// Signed in as the pick's author, tipping is refused with a toast and no screen starts.
		logIn("三分王");
		Activity_JingCaiDetail own = openPick("canturn");
		click(own, R.id.tv_dashang);
		assertEquals("自己不能赞赏自己", toast());
		assertNull(shadowOf(own).getNextStartedActivity());
	}

	@Test
	public void onlyTheAuthorSeesWhoBoughtAPaidPick() {
		String token = signIn("13900000405", "买家").token;
		// The buyer needs 10 coins for the paid pick, which is then bought through the request
		// directly.
		topUp(Robolectric.buildActivity(Activity.class).setup().get(), 10);
		JingCaiInfo paid = quiz(70012, "篮球老王", 1);
		ok(new Request_BuyJingCai(ctx(), token, paid.id).DealProcess()); // bought on the race screen
		Intent i = new Intent();
		i.putExtra("jingcai_id", paid.id);
		i.putExtra("from", "canturn");
		Activity_JingCaiDetail buyer = open(Activity_JingCaiDetail.class, i);
		idleUntil("the pick shown", () -> buyer.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE);
		assertEquals("10球币", text(buyer, R.id.tv_shoufei));
		// The buyer sees the price but not the buyer list.
		assertEquals(View.GONE, buyer.findViewById(R.id.layout_buyer).getVisibility());

		logIn("篮球老王");
		Activity_JingCaiDetail author = open(Activity_JingCaiDetail.class, i);
		idleUntil("the pick shown", () -> author.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE);
		// The author sees one buyer, and the arrow beside the count stays hidden.
		assertEquals(View.VISIBLE, author.findViewById(R.id.layout_buyer).getVisibility());
		assertEquals("1人购买", text(author, R.id.tv_buyer_count));
		assertEquals(View.GONE, author.findViewById(R.id.img_arrow).getVisibility());
	}

	@Test
	public void sharesThePick() {
		signIn("13900000404", "分享人");
		Activity_JingCaiDetail a = openPick("canturn");
		// The top-right button shares the pick and reports success in a toast.
		click(a, R.id.img_top_right);
		waitToast("分享成功");
	}
}
