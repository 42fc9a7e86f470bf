package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dslanqiu.recyclerview.SwipeRecyclerView;

import org.junit.Test;

/**
 * The start, as a phone runs it: the launcher Activity_Splash with the backend stand-in running; a first start
 * goes through Activity_Guide; then Activity_Main opens on its live list. Prints what the screen shows.
 * README's start command runs this class.
 */
public class AppStartTest extends ScreenTest {

	@Test
	public void firstStartGoesThroughTheGuideToTheLiveRaces() {
		ctx().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().clear().commit();

		Activity_Splash splash = open(Activity_Splash.class, null);
		Intent toGuide = next(splash);
		assertEquals(Activity_Guide.class.getName(), toGuide.getComponent().getClassName());

		Activity_Guide guide = open(Activity_Guide.class, toGuide);
		click(guide, R.id.tv_guide_start);
		Intent toMain = next(guide);
		assertEquals(Activity_Main.class.getName(), toMain.getComponent().getClassName());
		assertFalse(ctx().getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));

		Activity_Main main = open(Activity_Main.class, toMain);
		SwipeRecyclerView live = (SwipeRecyclerView) main.findViewById(R.id.list_race_zzjx_l);
		idleUntil("live races listed", () -> live.getAdapter() != null && live.getChildCount() > 1);
		String screen = shown(main.getWindow().getDecorView());
		System.out.println("=== Activity_Main shows ===\n" + screen);
		assertTrue(screen, screen.contains("美国职业篮球联赛"));
	}

	@Test
	public void laterStartsGoStraightToMain() {
		Activity_Splash splash = open(Activity_Splash.class, null);
		assertEquals(Activity_Main.class.getName(), next(splash).getComponent().getClassName());
	}
}
