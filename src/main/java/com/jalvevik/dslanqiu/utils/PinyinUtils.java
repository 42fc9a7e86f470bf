package com.jalvevik.dslanqiu.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音首字母
 */
public class PinyinUtils {

	/**
	 * First letters of the pinyin of each Chinese character, lower case; Latin letters and digits
	 * are kept as they are, other characters are dropped. "张三" gives "zs", "Tom1" gives "Tom1",
	 * "_" or "@" gives "".
	 */
	public static String getFirstSpell(String chinese) {
		StringBuffer pybf = new StringBuffer();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		char[] arr = chinese.toCharArray();
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] > 128) {
				try {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
					// null for a character that is not a Chinese character (a full-width sign...)
					if (temp != null && temp.length > 0) {
						pybf.append(temp[0].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else if (Character.isLetterOrDigit(arr[i])) {
				pybf.append(arr[i]);
			}
		}
		return pybf.toString();
	}
}
