/*
 * Sets up process-wide services at app start: the image loader and its disk cache, a shared
 * HttpUtils client, the crash handler, a repeating alarm broadcast, JPush and the Baidu map
 * manager. onCreate runs these in order inside one try block, so an exception in any step skips
 * every later step but still reaches super.onCreate. The static instance field, the in-memory
 * key-value map and the login flag give other code one shared place for state across activities,
 * and onTerminate releases the map manager.
 */
package com.dk.mp.core.entity;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.dk.mp.core.activity.alerm.MyAlarmReceiver;
import com.dk.mp.core.util.CrashHandler;
import com.dk.mp.core.util.DeviceUtil;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义Appcation 
 * 用于实现全局化功能
 */
public class MpApplication extends Application {
	public BMapManager mBMapMan;
	public String mStrKey = "YOUR_BAIDU_MAP_KEY";
	public static HttpUtils httpUtils = null;
	/**
	 * 60 * 1000 = 60000 ms, used as both the connection timeout and the socket read timeout.
	 */
	private static final int SO_TIMEOUT = 60 * 1000;//超时设置  

	public static MpApplication instance;
	private Map<String, Object> map = new HashMap<String, Object>();
	private boolean isLogin;
	@Override
	public void onCreate() {
		try {
			initLoadImageUnit();
			// Assigned after the image loader setup, so if that setup throws, instance stays null.
			instance = this;
			initHttpUtils();
			CrashHandler crashHandler = CrashHandler.getInstance();
			// 注册crashHandler
			crashHandler.init(getApplicationContext());
			openBroadcastReceiver();

			// JPush
			boolean debug = true;
			JPushInterface.setDebugMode(debug);
			JPushInterface.init(this);

			mBMapMan = new BMapManager(this);
			// init reports whether the map manager started, and the location notify interval is
			// configured only when it did.
			boolean isSuccess = mBMapMan.init(mStrKey,new MyGeneralListener());
			if (isSuccess) {
				mBMapMan.getLocationManager().setNotifyInternal(10, 5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreate();
	}

	/**
	 * 配置获取网络数据的HttpUtils
	 */
	public void initHttpUtils(){
		httpUtils = new HttpUtils();
        httpUtils.configTimeout(SO_TIMEOUT);
        httpUtils.configRequestThreadPoolSize(10);
        httpUtils.configSoTimeout(SO_TIMEOUT);
	}


	private void initLoadImageUnit() {
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(),
				DeviceUtil.getPackage(getApplicationContext()) + "/pic");
		// 52428800 is 50 * 1024 * 1024 bytes; LIFO makes the most recently requested image load
		// first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().diskCacheSize(52428800)//1024*1024*50
				.discCache(newLimitedDiscCache(cacheDir))
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		// 初始化ImageLoader
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Uses a size-bounded LRU cache of 52428800 bytes with hash-code file names, and falls back to
	 * an unbounded cache in the same folder if the LRU cache cannot be opened.
	 */
	private static DiskCache newLimitedDiscCache(File cacheDir) {
		try {
			return new LruDiscCache(cacheDir, new HashCodeFileNameGenerator(), 52428800);
		} catch (IOException e) {
			return new UnlimitedDiscCache(cacheDir);
		}
	}
	
	
	/**
	 * Network state reports are ignored, and permission results are only logged with their error
	 * code.
	 */
	static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			
		}

		@Override
		public void onGetPermissionState(int iError) {
			Log.d("MyGeneralListener", "onGetPermissionState error is " + iError);
		}
		
	}
	
	private void openBroadcastReceiver(){
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(MpApplication.this,
				MyAlarmReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(MpApplication.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		// With RTC and a trigger time of 0 the first alarm is already due, so MyAlarmReceiver
		// fires at once and then about every 60000 ms; RTC does not wake a sleeping device.
		am.setRepeating(AlarmManager.RTC,0,60000,pi);
	}
	
	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		if (mBMapMan != null) {
			mBMapMan.destroy();
			mBMapMan = null;
		}
		super.onTerminate();
	}
	
	/**
	 * Returns null for a key never set; values live only in memory and are lost when the process
	 * ends.
	 */
	public Object getMap(String key){
		return map.get(key);
	}
	
	public void setMap(String key,Object obj){
		map.put(key, obj);
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}
	

}
