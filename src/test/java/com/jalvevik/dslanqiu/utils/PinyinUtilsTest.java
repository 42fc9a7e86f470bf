package com.jalvevik.dslanqiu.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Request_QueryFollowing takes the upper-cased first spell of a username's first character as the
 * user's initial.
 */
public class PinyinUtilsTest {

	@Test
	public void firstLettersOfChineseLatinAndDigits() {
		assertEquals("zs", PinyinUtils.getFirstSpell("张三"));
		assertEquals("L", PinyinUtils.getFirstSpell("李").toUpperCase());
		assertEquals("T", PinyinUtils.getFirstSpell("Tom".substring(0, 1)));
		assertEquals("7h", PinyinUtils.getFirstSpell("7号"));
		assertEquals("", PinyinUtils.getFirstSpell("_"));
	}
}
