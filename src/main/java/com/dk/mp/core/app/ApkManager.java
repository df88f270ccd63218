/*
 * Launches another installed app through the package manager's launch intent for a package name.
 * When that intent is null (the package is not installed or has no launchable activity), it logs
 * instead of throwing.
 */
package com.dk.mp.core.app;

import android.app.Activity;
import android.content.Intent;

import com.dk.mp.core.util.Logger;

/**
 * 第三方应用
 */
public class ApkManager {

	/**
	 * 打开已安装的应用
	 */
	public static void startApkActivity(Activity context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			context.startActivity(intent);
		} else {
			Logger.info("no launch intent for " + packageName);
		}
	}
}
