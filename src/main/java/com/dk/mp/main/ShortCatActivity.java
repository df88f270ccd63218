/*
 * Opens the app whose id arrives in the idApp extra, looked up through AppDBHelper. It finishes at
 * once whether or not the app was found, leaving no screen of its own.
 */
package com.dk.mp.main;

import android.os.Bundle;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.app.App;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.app.AppUtil;

/**
 * 桌面快捷方式：打开extra idApp对应的应用
 */
public class ShortCatActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App app = new AppDBHelper(this).getAppById(getIntent().getStringExtra("idApp"));
		if (app != null) {
			new AppUtil(this).checkApp(app);
		}
		finish();
	}
}
