// Stand-in for the Baidu map SDK 2.x (a map service; not served by any registry):
// no location is ever requested.
package com.baidu.mapapi;

public class MKLocationManager {

	public void setNotifyInternal(int maxSecond, int minSecond) {
	}
}
