/*
 * Sends and registers broadcasts limited to this app. Outgoing intents carry the app's package,
 * and receivers are registered for one or more actions.
 */
package com.dk.mp.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 应用内广播
 */
public class BroadcastUtil {

	/**
	 * 发送广播（只发给本应用）
	 */
	public static void sendBroadcast(Context context, String action) {
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * 注册广播
	 */
	public static void registerReceiver(Context context, BroadcastReceiver receiver, String action) {
		registerReceiver(context, receiver, new String[] { action });
	}

	/**
	 * 注册多个action的广播
	 */
	public static void registerReceiver(Context context, BroadcastReceiver receiver, String[] actions) {
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}
		// From API 33 the flagged overload is used so the receiver is not exported to other apps;
		// older versions use the plain overload.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * 注销广播
	 */
	public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
		// Throws IllegalArgumentException if the receiver is not registered with this context.
		context.unregisterReceiver(receiver);
	}
}
