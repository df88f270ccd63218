/*
 * Date helpers on strings: the current year, day and month, stepping by months and days,
 * comparisons, and week names. Each method builds its own SimpleDateFormat in the default locale
 * and time zone, because that class is not thread-safe. Parse failures mostly log and return the
 * input or false, while getWeek falls back to today.
 */
package com.dk.mp.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtils {
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
	 */
	private static final String[] WEEKS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * 当前年份 yyyy
	 */
	public static String getNowyear() {
		return new SimpleDateFormat("yyyy").format(new Date());
	}

	/**
	 * 今天 yyyy-MM-dd
	 */
	public static String getToday() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * 当前月份 yyyy-MM
	 */
	public static String getNowMonth() {
		return new SimpleDateFormat("yyyy-MM").format(new Date());
	}

	/**
	 * 上一个月 yyyy-MM
	 */
	public static String getMonthBefore(String month) {
		return addMonth(month, -1);
	}

	/**
	 * 下一个月 yyyy-MM
	 */
	public static String getMonthNext(String month) {
		return addMonth(month, 1);
	}

	/**
	 * Calendar rolls the year over, so month 01 minus one becomes month 12 of the year before.
	 */
	private static String addMonth(String month, int n) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(sdf.parse(month));
			c.add(Calendar.MONTH, n);
			return sdf.format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
			// Unparsable input comes back unchanged.
			return month;
		}
	}

	/**
	 * month 是否早于 nowMonth（yyyy-MM）
	 */
	public static boolean compareMonth(String month, String nowMonth) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		try {
			// Equal months give false, and so does a parse failure.
			return sdf.parse(month).before(sdf.parse(nowMonth));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 开始日期不晚于结束日期时返回true（yyyy-MM-dd）
	 */
	public static boolean comparedDate(String start, String end) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Equal dates give true; unparsable input gives false.
			return !sdf.parse(start).after(sdf.parse(end));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 时间（yyyy-MM-dd HH:mm）是否还没到
	 */
	public static boolean compareDate(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			// Compared to the minute, so the time must be strictly later than now. A past time or
			// unparsable text gives false.
			return sdf.parse(time).after(new Date());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 日期前后推days天，forward为true往后推，false往前推
	 */
	public static String getDateByDay(String date, int days, boolean forward, SimpleDateFormat sdf) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(sdf.parse(date));
			// days is negated when forward is false. Calendar carries over month and year ends, so
			// the 31st plus one day becomes the 1st of the next month.
			c.add(Calendar.DAY_OF_MONTH, forward ? days : -days);
			return sdf.format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
			return date;
		}
	}

	/**
	 * 后一天 yyyy-MM-dd
	 */
	public static String getDayNext(String date) {
		return getDateByDay(date, 1, true, new SimpleDateFormat("yyyy-MM-dd"));
	}

	/**
	 * 两个时间（毫秒数）相隔的天数，无法计算时返回0
	 */
	public static long getDaysBetween(String time1, String time2) {
		try {
			long t1 = Long.parseLong(time1);
			long t2 = Long.parseLong(time2);
			// The absolute difference makes the order of the arguments irrelevant, and whole days
			// are truncated. For example, 36 hours (129600000 ms) gives 1. Non-numeric input gives
			// 0.
			return Math.abs(t2 - t1) / (24L * 60 * 60 * 1000);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 日期格式转换，转换失败时原样返回
	 */
	public static String format(String date, String inPattern, String outPattern) {
		try {
			Date d = new SimpleDateFormat(inPattern).parse(date);
			return new SimpleDateFormat(outPattern).format(d);
		} catch (Exception e) {
			e.printStackTrace();
			return date;
		}
	}

	/**
	 * 日期（yyyy-MM-dd）是星期几，1为星期日，7为星期六
	 */
	public static int getWeek(String date) {
		Calendar c = Calendar.getInstance();
		try {
			// On a parse failure the calendar keeps the current time, so today's weekday is
			// returned.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 星期数字转中文，1为星期日
	 */
	public static String getWeekDayInt2Str(int week) {
		// Out-of-range values, including 0, give an empty string.
		if (week < 1 || week > 7) {
			return "";
		}
		return WEEKS[week - 1];
	}

	/**
	 * 今天是星期几
	 */
	public static String getWeekToday() {
		return getWeekDayInt2Str(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
	}
}
