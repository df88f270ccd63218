/*
 * Static loaders for the splash screen that fetch data over HTTP and store it for later screens.
 * The user's apps go into AppDBHelper, and the home slide and news replies are cached as raw JSON
 * strings in shared preferences. Every call blocks on the network.
 */
package com.dk.mp.splash.manager;

import android.app.Activity;
import android.content.Context;

import com.dk.mp.core.activity.user.UserManager;
import com.dk.mp.core.app.App;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.app.AppHttpUtil;
import com.dk.mp.core.entity.Login;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 启动时加载数据（须在子线程调用）
 */
public class SplashManager {

	/**
	 * 用缓存的用户自动登录
	 */
	public static Login autoLogin(Activity context) {
		return UserManager.autoLogin(context);
	}

	/**
	 * 获取我的应用，存入数据库
	 */
	public static void getMyAppList(Context context) {
		List<App> list = AppHttpUtil.myAppList(context);
		// myAppList answers a failed request with an empty list: the stored apps then stay.
		if (list.isEmpty()) {
			return;
		}
		// reset runs only after a non-empty list has arrived, so the old apps are cleared just
		// before the new ones are written.
		new AppDBHelper(context).reset();//重置应用数据
		Logger.info("启动时获取应用:" + list.size());
		new AppDBHelper(context).insertAppList(list);
	}

	/**
	 * 获取首页轮播图片，缓存供首页显示
	 */
	public static void getSlideList(Context context) {
		cache(context, "home/homeService/getSlideList", "slideList");
	}

	/**
	 * 获取首页新闻，缓存供首页显示
	 */
	public static void getNewsList(Context context) {
		cache(context, "home/homeService/getNewsList", "newsList");
	}

	/**
	 * The whole reply is stored under key. A null reply leaves any earlier cached value in place.
	 */
	private static void cache(Context context, String url, String key) {
		JSONObject json = HttpClientUtil.getJsonByGet(context, url);
		if (json != null) {
			new CoreSharedPreferencesHelper(context).setValue(key, json.toString());
		}
	}
}
