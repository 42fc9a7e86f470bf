/*
 * Checks the error-report screen for a prediction. quiz(70012, ...) returns a prediction whose id
 * is passed in the jingcai_id extra, and two submits are made. The first, with an empty text box,
 * must be refused; the second must reach the backend store and close the screen.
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

/** 错误反馈 on a prediction. */
public class Activity_JingCaiReportTest extends WalletScreenTest {

	@Test
	public void sendsTheReportAfterAnEmptyOne() throws Exception {
		signIn("13900000411", "纠错人");
		int id = quiz(70012, "三分王", 0).id;
		Intent i = new Intent();
		i.putExtra("jingcai_id", id);
		Activity_JingCaiReport a = open(Activity_JingCaiReport.class, i);

		click(a, R.id.btn_tijiao);
		assertEquals("反馈内容不能为空", toast());
		// Store.I.reports staying empty shows the refusal happens before any request, which also
		// makes the later get(0) the one report sent.
		assertTrue(Store.I.reports.isEmpty());

		((EditText) a.findViewById(R.id.et_content)).setText("大小盘口写错了");
		click(a, R.id.btn_tijiao);
		waitToast("感谢您的反馈，我们会尽快核实并修改");
		assertTrue(a.isFinishing());
		JSONObject r = Store.I.reports.get(0);
		assertEquals(id, r.getInt("jingcai_id"));
		assertEquals("大小盘口写错了", r.getString("reason"));
		// The test never sets type, so only its presence is checked.
		assertFalse(r.getString("type").isEmpty());
	}
}
