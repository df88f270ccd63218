/*
 * Base class for business managers. Its one helper forwards to DeviceUtil.checkNet, which shows a
 * toast when offline.
 */
package com.dk.mp.core.util;

import android.content.Context;

/**
 * 业务管理基类
 */
public class Manager {

	public Manager() {
	}

	/**
	 * 检查网络，无网络时提示
	 */
	public static boolean checkNet(Context context) {
		return DeviceUtil.checkNet(context);
	}
}
