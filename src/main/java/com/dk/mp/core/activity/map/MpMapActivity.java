/*
 * Builds a Baidu map screen from Intent extras. It applies the title and zoom, then handles each
 * MapPoint in ps: it converts the text coordinates to a GeoPoint, inflates a popup with the
 * point's name and first image, and pins that popup to the point. The first point also becomes the
 * map centre.
 */
package com.dk.mp.core.activity.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.dk.mp.core.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.ImageUtil;

/**
 * 地图：在百度地图上标出各点的名称和图片。
 * extras: ps（MapPoint的Object[]），zoom（缩放级别，默认16），title（标题，可无）
 */
public class MpMapActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_map);
		setTitle(getIntent().getStringExtra("title"));
		MapView mapView = (MapView) findViewById(R.id.bmapsView);
		mapView.getController().setZoom(getIntent().getIntExtra("zoom", 16));
		Object[] ps = (Object[]) getIntent().getSerializableExtra("ps");
		for (int i = 0; i < ps.length; i++) {
			MapPoint p = (MapPoint) ps[i];
			// GeoPoint takes whole microdegrees, so each decimal degree is multiplied by 1E6 and
			// truncated; for example, 30.5 becomes 30500000.
			GeoPoint point = new GeoPoint((int) (Double.parseDouble(p.getLats()) * 1E6), (int) (Double.parseDouble(p.getLons()) * 1E6));
			if (i == 0) {
				mapView.getController().setCenter(point);
			}
			View pop = LayoutInflater.from(this).inflate(R.layout.core_map_popview, null);
			((TextView) pop.findViewById(R.id.txt_title)).setText(p.getName());
			ImageView img = (ImageView) pop.findViewById(R.id.img);
			if (p.getImgList().size() > 0) {
				ImageUtil.setImageView(this, img, p.getImgList().get(0), R.drawable.application_bg_welcome, R.drawable.application_bg_welcome);
			} else {
				// Hiding the image with GONE lets the popup shrink to just the title when the
				// point has no pictures.
				img.setVisibility(View.GONE);
			}
			mapView.addView(pop, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, point, MapView.LayoutParams.BOTTOM_CENTER));
		}
	}
}
