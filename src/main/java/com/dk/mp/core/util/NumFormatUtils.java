/*
 * Lenient string-to-int parsing that falls back to zero.
 */
package com.dk.mp.core.util;

/**
 * 数字转换工具类
 */
public class NumFormatUtils {

	/**
	 * 字符串转int，不是数字时返回0
	 */
	public static int stringToInt(String str) {
		try {
			// trim lets " 12 " parse as 12. Null, decimals such as "1.5", and out-of-range values
			// all give 0.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
