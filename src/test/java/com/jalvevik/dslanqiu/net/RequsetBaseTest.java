/*
 * Checks the plumbing every request shares, without any backend. HttpUtility.getParamStr builds
 * the form string, and DealProcess answers offline with a local error packet. DoResponseData turns
 * a reply body into a success, a server error carrying the reply's error text, or a
 * ConnectException error for a body that is not JSON.
 */
package com.jalvevik.dslanqiu.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jalvevik.dslanqiu.common.ResultPacket;
import com.jalvevik.dslanqiu.http.HttpUtility;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The transport rules every request rests on: the parameter string, the offline packet, reply parsing. */
@RunWith(RobolectricTestRunner.class)
public class RequsetBaseTest {

	private static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void paramsAreUrlEncodedInKeyOrder() throws Exception {
		JSONObject p = new JSONObject();
		p.put("a", "x y");
		p.put("b", 2);
		p.put("c", "好&");
		// Values are form-encoded: the space becomes +, and the CJK character and & become UTF-8
		// percent escapes; an empty object gives an empty string.
		assertEquals("a=x+y&b=2&c=%E5%A5%BD%26", HttpUtility.getParamStr(p));
		assertEquals("", HttpUtility.getParamStr(new JSONObject()));
	}

	@Test
	public void offlineRequestSendsNothingAndSaysNetworkInterrupt() {
		ConnectivityManager cm = (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, DealProcess gives code 99 and "Network interrupt" instead of a
		// server reply.
		shadowOf(cm).setActiveNetworkInfo(null);
		ResultPacket p = new Request_League_Hot(ctx(), "").DealProcess();
		assertTrue(p.getIsError());
		assertEquals("99", p.getResultCode());
		assertEquals("Network interrupt", p.getDescription());
	}

	@Test
	public void repliesParseAsSuccessServerErrorOrConnectException() {
		Request_League_Hot req = new Request_League_Hot(ctx(), "");
		// The second league has no name, and parsing still keeps both entries.
		ResultPacket ok = req.DoResponseData("{\"status\":200,\"leagues\":[{\"id\":136,\"name\":\"NBA\"},{\"id\":28}]}");
		assertFalse(ok.getIsError());
		assertEquals(2, req.leaguesVec.size());
		assertEquals("NBA", req.leaguesVec.get(0).name);

		// Status 400 becomes an error with code 99, and the reply's error field becomes the
		// description.
		ResultPacket refused = req.DoResponseData("{\"status\":400,\"error\":\"INVALID_TOKEN\"}");
		assertTrue(refused.getIsError());
		assertEquals("99", refused.getResultCode());
		assertEquals("INVALID_TOKEN", refused.getDescription());

		ResultPacket broken = req.DoResponseData("<html>502</html>");
		assertTrue(broken.getIsError());
		assertEquals("ConnectException", broken.getDescription());
	}
}
