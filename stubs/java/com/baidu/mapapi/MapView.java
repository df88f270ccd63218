// Stand-in for the Baidu map SDK 2.x (a map service; not served by any registry):
// no map is drawn; the views added at map points (MapView.LayoutParams) are laid out one under another.
package com.baidu.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MapView extends LinearLayout {

	private final MapController controller = new MapController();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public MapController getController() {
		return controller;
	}

	public static class LayoutParams extends LinearLayout.LayoutParams {
		public static final int BOTTOM_CENTER = 81;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
		}
	}
}
