// Stand-in for the Baidu map SDK 2.x (a map service; not served by any registry):
// the listener BMapManager.init takes.
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
