// Stand-in for the Baidu map SDK 2.x (a map service; not served by any registry):
// a point in microdegrees (degrees * 1E6).
package com.baidu.mapapi;

public class GeoPoint {

	public GeoPoint(int latitudeE6, int longitudeE6) {
	}
}
