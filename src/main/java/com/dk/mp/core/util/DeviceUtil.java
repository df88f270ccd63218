/*
 * Static helpers around the device. They cover network checks that read the active connection from
 * the connectivity service, install and version lookups through the package manager, screen width,
 * and intents that open the dialer or the SMS composer. checkNet and checkNet2 share
 * getNetworkInfo, but only checkNet shows a toast, with separate messages for no active network
 * and for a network that is not connected.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dk.mp.core.R;

/**
 * 设备相关工具类
 */
public class DeviceUtil {

	/**
	 * 检查网络是否可用，不可用时提示
	 */
	public static boolean checkNet(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		// With no active network the result is null and the net_no message shows. A network that
		// is present but not connected falls through to net_fail.
		if (info == null) {
			showTip(context, R.string.net_no);
			return false;
		}
		if (!info.isConnected()) {
			showTip(context, R.string.net_fail);
			return false;
		}
		return true;
	}

	/**
	 * 检查网络是否可用，不提示
	 */
	public static boolean checkNet2(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		// Same test as checkNet, but silent, for callers that must not show a toast.
		return info != null && info.isConnected();
	}

	private static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return null;
		}
		return cm.getActiveNetworkInfo();
	}

	/**
	 * 提示可能在子线程里调用，统一放到主线程显示
	 */
	private static void showTip(Context context, final int msg) {
		// The application context outlives the caller, so a posted toast does not hold on to an
		// activity. It falls back to the given context when getApplicationContext returns null.
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		Runnable r = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
			}
		};
		// On the main thread the toast shows right away. From any other thread it is posted to the
		// main looper, because Toast needs a looper thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}

	/**
	 * 判断应用是否已安装
	 */
	public static boolean checkApk(Context context, String packageName) {
		try {
			// Flag 0 asks for no extra package details; only whether the lookup throws
			// NameNotFoundException matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 获取包名
	 */
	public static String getPackage(Context context) {
		return context.getPackageName();
	}

	/**
	 * 获取屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 获取版本名称
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure yields an empty version name, never null.
			return "";
		}
	}

	/**
	 * 拨打电话（打开拨号界面）
	 */
	public static void call(Context context, String tel) {
		// ACTION_DIAL only fills the number into the dialer, and the user still has to press call.
		// The number is appended as given, without encoding.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		context.startActivity(intent);
	}

	/**
	 * 发短信
	 */
	public static void sms(Context context, String tel, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + tel));
		if (body != null) {
			// sms_body pre-fills the message text. A null body leaves the composer empty.
			intent.putExtra("sms_body", body);
		}
		context.startActivity(intent);
	}
}
