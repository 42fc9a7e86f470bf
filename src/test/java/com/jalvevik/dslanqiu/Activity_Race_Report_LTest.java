/*
 * Opens the report screen for race 70010 and checks two paths. A chosen reason plus typed text is
 * sent and stored as one JSON object in Store.I.reports. No reason, or an empty text field, is
 * refused with a toast, and nothing is stored.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;

import backend.Store;

/** Reporting a race's data error, as the race page's comment bar starts it (race_id). */
public class Activity_Race_Report_LTest extends ScreenTest {

	private static Activity_Race_Report_L report() {
		Intent i = new Intent();
		i.putExtra("race_id", 70010);
		return open(Activity_Race_Report_L.class, i);
	}

	@Test
	public void reasonsAreSent() throws Exception {
		Activity_Race_Report_L a = report();
		// layout_1 selects a fixed reason; the typed text is added after a semicolon as the other
		// entry, as the asserted reason string shows.
		click(a, R.id.layout_1);
		((EditText) a.findViewById(R.id.et_content)).setText("第三节少算了两分");
		click(a, R.id.tv_top_right_2);
		waitToast("反馈成功");
		assertTrue(a.isFinishing());
		JSONObject sent = Store.I.reports.get(0);
		assertEquals(70010, sent.getInt("race_id"));
		assertEquals("比分有误;其他：第三节少算了两分", sent.getString("reason"));
	}

	@Test
	public void aReasonIsNeeded() {
		Activity_Race_Report_L a = report();
		click(a, R.id.tv_top_right_2);
		assertEquals("请选择原因", toast());
		// Once layout_6 is selected, an empty text field blocks sending with its own toast and the
		// screen stays open.
		click(a, R.id.layout_6);
		click(a, R.id.tv_top_right_2);
		assertEquals("内容不能为空", toast());
		assertFalse(a.isFinishing());
		assertTrue(Store.I.reports.isEmpty());
	}
}
