/*
 * Top-level apps screen with one tab per app category. init reads the categories from
 * AppCatManager on a worker thread, and the handler then adds one AppsListActivity tab per
 * category, each given the category id as "id". An "action.refreshApp" broadcast removes every tab
 * and rebuilds them. Back asks whether to exit instead of closing the screen.
 */
package com.dk.mp.main.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.app.AppCat;
import com.dk.mp.core.app.AppCatManager;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.view.tabhost.AnimTabActivity;
import com.dk.mp.framework.R;

import java.util.List;

/**
 * 应用模块
 */
public class AppsTabActivity extends AnimTabActivity {
	/**
	 * Written by the loading thread and read by the handler after it posts.
	 */
	private List<AppCat> types;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.app);
		findViewById(R.id.back).setVisibility(View.GONE);
	
		init();
		BroadcastUtil.registerReceiver(context, mRefreshBroadcastReceiver, "action.refreshApp");
	}
	 @Override
		protected void onDestroy() {
			super.onDestroy();
			unregisterReceiver(mRefreshBroadcastReceiver);
		}
		private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals("action.refreshApp")) {
					Logger.info("AppsTabActivity.mRefreshBroadcastReceiver:"+"action.refreshApp");
					// Existing tabs are removed first so the rebuild does not add duplicates.
					removeAllView();
					init();
				}
			}
		};
	private void init() {
		new Thread(new Runnable(){
			@Override
			public void run() {
				types = AppCatManager.getAppCat(AppsTabActivity.this);
				handler.sendEmptyMessage(1);
			}
		}).start();
	}
	
	/**
	 * Bound to the main thread because it is created during field setup, so tabs are added on the
	 * UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

				for (int i = 0; i < types.size(); i++) {
					Intent intent = new Intent(AppsTabActivity.this, AppsListActivity.class);
					intent.putExtra("id", types.get(i).getId());
					// The loop index is the tab's position, so tabs follow the order AppCatManager
					// returns.
					setIndicator(types.get(i).getName(),i, intent);
				}
				// Called once every tab exists, after the last setIndicator.
				initTabWidth();
		};
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		Logger.info("AppsTabActivity onKeyDown-------------------------");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 退出
			AlertDialog alertDialog = new AlertDialog(this);
			// Returning true consumes Back, so leaving happens only through the exit dialog.
			alertDialog.exitApp();
			return true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
