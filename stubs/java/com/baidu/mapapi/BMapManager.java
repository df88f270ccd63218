// Stand-in for the Baidu map SDK 2.x (a map service; not served by any registry):
// init accepts any key and calls no listener; no map engine is started.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private final MKLocationManager locationManager = new MKLocationManager();

	public BMapManager(Context context) {
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}

	public void destroy() {
	}
}
