/*
 * Opens Activity_MyLevel from Activity_UserInfo's level row for mobile 13800000001. It checks the
 * badge against Store's level for user 101 and the 11-row checklist. Every row is drawn with
 * getView into one string, which must hold both upgraded and not-upgraded rows and a count of 0
 * check-ins.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import backend.Store;

/** Activity_MyLevel: from UserInfo's level row, the level badge and the upgrade checklist. */
public class Activity_MyLevelTest extends ScreenTest {

	@Test
	public void showsTheLevelAndWhatRaisedIt() {
		Activity_LoginTest.loginAs("13800000001");
		Activity_UserInfo info = open(Activity_UserInfo.class, null);
		click(info, R.id.layout_userlevel);
		Intent i = next(info);
		assertEquals(Activity_MyLevel.class.getName(), i.getComponent().getClassName());
		Activity_MyLevel a = open(Activity_MyLevel.class, i);
		ListView list = (ListView) a.findViewById(R.id.listview_level);
		idleUntil("checklist shown", () -> list.getAdapter() != null);
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("Lv." + Store.I.levelOf(Store.I.userById(101)), text(a, R.id.tv_user_level_1));
		String rows = "";
		for (int n = 0; n < list.getAdapter().getCount(); n++) {
			// getView with a null convertView builds each row fresh, so all 11 are read, not only
			// the visible ones.
			rows += shown(list.getAdapter().getView(n, null, list));
		}
		assertTrue(rows, rows.contains("已升级") && rows.contains("未升级") && rows.contains("已签0次"));
	}
}
