/*
 * Feeds ALiMessageReceiver JSON payloads straight through onMessage, the way the push service
 * would, and checks where a race push ends up. With a screen in front it shows on that screen's
 * banner, if the "tishi_hengfu" preference allows it, and a tap opens the race. With no screen
 * open it becomes a system notification, whose tap goes through the splash or straight to Main
 * depending on the running task list. Timestamps come from now(), so the receiver's lateness check
 * sees a fresh push unless a test shifts the time back on purpose.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.jalvevik.dslanqiu.common.ALiMessageReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * common/ALiMessageReceiver, fed as the push service feeds it: a race push while the app is in front shows as
 * Activity_Base's banner; while away it becomes a notification, whose tap common/NotificationClickReceiver routes.
 */
public class ALiMessageReceiverTest extends ScreenTest {

	@Test
	public void racePushInTheAppShowsTheBannerOverTheScreen() {
		open(Activity_Main.class, null); // the app is in front
		Activity_Other o = open(Activity_Other.class, null);
		View banner = o.findViewById(R.id.layout_push);

		// The banner preference is read when the push arrives, so it has to be written before
		// push() and committed rather than applied.
		sp().edit().putBoolean("tishi_hengfu", false).commit(); // the user turned the banner off
		push(goal(now()));
		// There is nothing to wait for when the banner stays hidden, so the condition is simply
		// true; the assertion below then checks that the banner never appeared.
		idleUntil("push handled", () -> true);
		assertEquals(View.GONE, banner.getVisibility());

		sp().edit().putBoolean("tishi_hengfu", true).commit();
		push(goal(now()));
		idleUntil("banner", () -> banner.getVisibility() == View.VISIBLE);
		String shown = shown(banner);
		// Passing the banner text as the assertion message prints what was actually shown if any
		// team, league or score is missing.
		assertTrue(shown, shown.contains("美国职业篮球联赛") && shown.contains("洛杉矶湖人") && shown.contains("金州勇士")
				&& shown.contains("101") && shown.contains("99"));
		banner.performClick();
		// The tap carries the payload's race_id (70101) and league_name into the race screen's
		// extras.
		Intent race = next(o);
		assertEquals(Activity_RaceInfo_New_L.class.getName(), race.getComponent().getClassName());
		assertEquals(70101, race.getIntExtra("raceid", 0));
		assertEquals("美国职业篮球联赛", race.getStringExtra("leagueName"));
	}

	@Test
	public void pushWhileAwayPostsANotificationWhoseTapOpensTheApp() throws Exception {
		NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
		// now() minus 600 seconds makes the push ten minutes old on the server clock, which the
		// receiver treats as stale, so no notification is posted.
		push(goal(now() - 10 * 60)); // ten minutes late: dropped
		assertEquals(0, shadowOf(nm).size());

		push(goal(now()));
		// The title is fixed, while the content text is the payload's "text" field unchanged.
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("DS篮球", shadowOf(n).getContentTitle().toString());
		assertEquals("湖人 101:99 勇士", shadowOf(n).getContentText().toString());
		assertEquals("race", sp().getString("post_type", ""));
		assertEquals(70101, sp().getInt("race_id", 0));

		// No running task has been set up yet, so the tap is routed through Activity_Splash and
		// leaves the click_notification flag behind.
		n.contentIntent.send(); // the app is not running: through the splash
		Intent open = next();
		assertEquals(Activity_Splash.class.getName(), open.getComponent().getClassName());
		assertTrue(sp().getBoolean("click_notification", false));

		// Fakes a running task whose top and base are Activity_Main, so the next tap is routed
		// straight to Main instead of the splash.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = task.baseActivity = new ComponentName(ctx(), Activity_Main.class);
		shadowOf((ActivityManager) ctx().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		push(goal(now()));
		shadowOf(nm).getAllNotifications().get(1).contentIntent.send();
		assertEquals(Activity_Main.class.getName(), next().getComponent().getClassName());

		// Posts a second notification for race 70102, which is newer than the one tapped next.
		push(goal(now()).replace("70101", "70102")); // a later race's push
		shadowOf(nm).getNotification(1).contentIntent.send(); // the first one is tapped
		next();
		// The race_id in preferences comes from the tapped notification, not from the latest push,
		// so it stays 70101.
		assertEquals(70101, sp().getInt("race_id", 0));
	}

	@Test
	public void privateMessageInTheAppCountsAsUnreadOnMain() {
		signIn("13900000911", "收私信");
		open(Activity_Main.class, null); // the app is in front
		// A new_pm push is not shown as a banner; it only raises the unread private-message count
		// that Main reads.
		push("{\"push_type\":\"new_pm\",\"plid\":1,\"from_user_id\":101,\"text\":\"篮球老王：在吗\",\"time\":" + now() + "}");
		idleUntil("one unread message", () -> sp().getInt("has_unread_pm_message", 0) == 1);
	}

	/** The server's clock is eight hours ahead of UTC seconds (ALiMessageReceiver takes them off). */
	private static long now() {
		// Current UTC seconds plus 28800 (8 × 3600). For example, 1,700,000,000 becomes
		// 1,700,028,800, and the receiver subtracts those eight hours again.
		return System.currentTimeMillis() / 1000 + 8 * 3600;
	}

	private static String goal(long time) {
		// Goal push for race 70101 (Lakers 101 : 99 Warriors); time is the only part a test
		// varies.
		return "{\"push_type\":\"goal\",\"race_id\":70101,\"league_name\":\"美国职业篮球联赛\",\"host_name\":\"洛杉矶湖人\","
				+ "\"guest_name\":\"金州勇士\",\"host_goal\":101,\"guest_goal\":99,\"is_goal\":1,"
				+ "\"text\":\"湖人 101:99 勇士\",\"time\":" + time + "}";
	}

	private static void push(String json) {
		CPushMessage m = new CPushMessage();
		m.setContent(json);
		// A new receiver handles each message on the test thread, so anything it posts directly is
		// visible once push() returns.
		new ALiMessageReceiver().onMessage(ctx(), m);
	}

	private static Intent next() {
		final Intent[] got = new Intent[1];
		// The one-slot array lets the lambda keep the intent it polled; the wait ends on the first
		// recorded Activity start.
		idleUntil("an Activity started", () -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return got[0];
	}
}
