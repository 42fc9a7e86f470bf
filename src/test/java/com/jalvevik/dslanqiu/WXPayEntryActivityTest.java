package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.jalvevik.dslanqiu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * wxapi/WXPayEntryActivity: WeChat's answer after a WeChat Pay checkout, delivered to onResp as the SDK does.
 * WeChat is absent here, so no payment succeeds: the answers a user can get are cancelled and failed.
 */
public class WXPayEntryActivityTest extends ScreenTest {

	@Test
	public void cancelledAndFailedPaymentsSaySoAndClose() {
		for (int code : new int[] { PayResp.ErrCode.ERR_USER_CANCEL, PayResp.ErrCode.ERR_COMM }) {
			WXPayEntryActivity pay = open(WXPayEntryActivity.class, null);
			PayResp resp = new PayResp();
			resp.errCode = code;
			pay.onResp(resp);
			Dialog d = ShadowDialog.getLatestDialog();
			assertEquals(code == PayResp.ErrCode.ERR_USER_CANCEL ? "支付取消" : "支付失败",
					((TextView) d.findViewById(R.id.tv_message)).getText().toString());
			d.findViewById(R.id.btn_ok).performClick();
			assertTrue(pay.isFinishing());
		}
	}
}
