/*
 * String helpers for display and for file naming, with isNotEmpty underlying checkEmpty.
 */
package com.dk.mp.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * 判断字符串是否不为空。null、空串（含只有空格）和"null"都算空
	 */
	public static boolean isNotEmpty(String str) {
		// A trimmed " null " also counts as empty, like null and blank strings.
		return str != null && str.trim().length() > 0 && !"null".equals(str.trim());
	}

	/**
	 * 空值转为""，用于显示
	 */
	public static String checkEmpty(String str) {
		return isNotEmpty(str) ? str : "";
	}

	/**
	 * 把url转为可作文件名的字符串
	 */
	public static String filterPath(String url) {
		if (url == null) {
			return "";
		}
		// Replaces path separators, wildcard and URL characters, and any whitespace with "_". For
		// example, "a/b?c=1" becomes "a_b_c_1".
		return url.replaceAll("[\\\\/:*?\"<>|&=%#\\s]", "_");
	}

	/**
	 * 计算百分比，part*100/total，保留scale位小数
	 */
	public static String getDouble(double part, double total, int scale) {
		if (total == 0) {
			// A zero total gives zero at the requested scale instead of dividing by zero. For
			// example, scale 2 gives "0.00".
			return new BigDecimal(0).setScale(scale).toPlainString();
		}
		// Example: part 1, total 3, scale 2 gives 33.333..., which rounds half up to "33.33".
		BigDecimal b = new BigDecimal(part * 100 / total);
		return b.setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 去掉html标签，转换常见的转义字符
	 */
	public static String operateHtmlStr(String str) {
		if (str == null) {
			return "";
		}
		// br tags, in any case and with an optional slash, become newlines before all other tags
		// are stripped. &amp; is decoded last, so "&amp;lt;" ends as "&lt;" and not "<".
		String s = str.replaceAll("(?i)<br\\s*/?>", "\n");
		s = s.replaceAll("<[^>]*>", "");
		s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
				.replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
		return s.trim();
	}
}
