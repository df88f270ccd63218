/*
 * Loads the school's map points on a worker thread, then opens the shared map screen with them and
 * closes itself. onCreate shows a plain white layout and starts getMapList, which refreshes and
 * reads the points through SchoolMapManager and posts message 1. The handler then builds the
 * Intent for MpMapActivity on the main thread.
 */
package com.dk.mp.apps.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.dk.mp.apps.map.manager.SchoolMapManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.map.MapPoint;
import com.dk.mp.core.activity.map.MpMapActivity;
import com.dk.mp.framework.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolMapActivity extends MyActivity {



	/**
	 * Written by the worker thread before the handler message is sent, so handleMessage always
	 * sees the loaded list.
	 */
	private List<MapPoint> mapPoints = new ArrayList<MapPoint>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout view = new LinearLayout(this);

		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		view.setBackgroundResource(R.color.white);

		setContentView(view);

		setTitle(R.string.map);

		getMapList();
	}
	
	/**
	 * 获取地图列表
	 */
	private void getMapList(){
		showProgressDialog(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 初始化地图列表
				SchoolMapManager.initMapList(SchoolMapActivity.this);
				// initMapList runs first so that getMapList reads the freshly stored points.
				mapPoints = SchoolMapManager.getMapList(SchoolMapActivity.this);
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			// 跳转到地图页面
			Intent it = new Intent();
			// The points travel as an array under "ps", together with a fixed zoom of 18 and the
			// map title.
			it.putExtra("ps", (Serializable) mapPoints.toArray());
			it.putExtra("zoom", 18);
			it.putExtra("title", SchoolMapActivity.this.getReString(R.string.map));
			it.setClass(SchoolMapActivity.this, MpMapActivity.class);
			startActivity(it);
			hideProgressDialog();
			// Finishing means Back from the map skips this blank placeholder screen.
			finish();
		};
	};
}
