/*
 * Thin wrapper over android.util.Log that tags every message "mp" at info or error level.
 * String.valueOf turns a null message into the text "null" instead of failing.
 */
package com.dk.mp.core.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logger {
	private static final String TAG = "mp";

	/**
	 * 输出普通日志
	 */
	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	/**
	 * 输出错误日志
	 */
	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	/**
	 * 输出错误日志及异常
	 */
	public static void error(String msg, Throwable e) {
		Log.e(TAG, String.valueOf(msg), e);
	}
}
