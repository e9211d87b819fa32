/*
 * Replaces each char in the tested range with a backslash-u escape and copies all other chars
 * unchanged. A null string throws.
 */
package com.brinofen.sxy.core;

/**
 * Unicode工具类
 *
 */
public final class UnicodeUtils {
	/**
	 * 用于把中文转换成Unicode码
	 */
	public static String escapeUnicode(String str) {

		String tmp = "";
		for (int i = 0; i < str.length(); i++) {

			char c2 = str.charAt(i);
			if ((c2 >= 0x3002) && (c2 <= 0x29fa5)) {
				String strHex = Integer.toHexString(c2);
				tmp = tmp + "\\u" + strHex;
			} else {
				tmp = tmp + str.charAt(i);
			}
		}

		return tmp;
	}

}
