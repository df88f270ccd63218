// Stand-in for the Baidu map SDK 2.x (a map service; not served by any registry):
// no map is drawn, so zoom and centre change nothing.
package com.baidu.mapapi;

public class MapController {

	public void setZoom(int zoomLevel) {
	}

	public void setCenter(GeoPoint point) {
	}
}
