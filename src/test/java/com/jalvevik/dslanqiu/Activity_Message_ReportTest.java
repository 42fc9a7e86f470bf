/*
 * Tests Activity_Message_Report, opened with user_id 101 and plid 0 from report. The submit button
 * either stores a report in Store.I.reports and closes the screen, or refuses with a toast and
 * stores nothing.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;

import backend.Store;

/** Reporting a chat (from Activity_Message's menu: user_id, plid). */
public class Activity_Message_ReportTest extends ScreenTest {

	@Test
	public void reportsChosenReasonsWithOwnText() {
		signIn("13900000401", "小张");
		Activity_Message_Report a = open(Activity_Message_Report.class, report());
		click(a, R.id.layout_1);
		((EditText) a.findViewById(R.id.et_content)).setText("半夜骚扰");// typing chooses 其他
		click(a, R.id.tv_top_right_2);
		waitToast("举报成功");
		assertTrue(a.isFinishing());
		JSONObject got = Store.I.reports.get(Store.I.reports.size() - 1);
		assertEquals("pm", got.optString("type"));
		assertEquals(101, got.optInt("msg_to"));
		// Reasons are joined with ";", and typed text follows "其他：". So layout_1 plus "半夜骚扰" gives
		// exactly this reason string.
		assertEquals("恶意攻击谩骂;其他：半夜骚扰", got.optString("reason"));
	}

	@Test
	public void noReasonOrBlankOtherIsRefused() {
		signIn("13900000402", "小张");
		Activity_Message_Report a = open(Activity_Message_Report.class, report());
		click(a, R.id.tv_top_right_2);
		waitToast("请选择原因");
		// Choosing layout_5 with the text field left blank is refused for empty content, and the
		// report list stays empty.
		click(a, R.id.layout_5);
		click(a, R.id.tv_top_right_2);
		waitToast("内容不能为空");
		assertTrue(Store.I.reports.isEmpty());
	}

	private static Intent report() {
		Intent i = new Intent();
		i.putExtra("user_id", 101);
		i.putExtra("plid", 0);
		return i;
	}
}
