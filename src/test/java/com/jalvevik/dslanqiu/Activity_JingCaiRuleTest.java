/*
 * Opens the rules screen with the type extra jingcai_rule and checks that it shows the 竞猜规则 title
 * and that its WebView was asked to load the fixed rules page.
 */
package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

/** 竞猜规则: the rules page in the screen's WebView. */
public class Activity_JingCaiRuleTest extends WalletScreenTest {

	@Test
	public void showsTheRulesPage() {
		Intent i = new Intent();
		i.putExtra("type", "jingcai_rule");
		Activity_JingCaiRule a = open(Activity_JingCaiRule.class, i);
		assertEquals("竞猜规则", text(a, R.id.tv_title));
		WebView web = (WebView) a.findViewById(R.id.webView);
		// Robolectric's shadow records the last URL handed to the WebView instead of loading it.
		assertEquals("http://api.sample-app.example/bk_jingcai_rule_android.html", shadowOf(web).getLastLoadedUrl());
	}
}
