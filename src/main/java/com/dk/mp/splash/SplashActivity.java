/*
 * Splash screen that shows the current year, then either preloads data on a background thread when
 * the network is up or simply waits two seconds. Both paths end by sending message 1, which the
 * handler processes on the main thread: it shows the completion text, hides the progress bar,
 * opens TabIActivity and finishes. The back key shows an exit dialog instead of closing the
 * screen.
 */
package com.dk.mp.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.app.AppCatManager;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.framework.R;
import com.dk.mp.main.tab.TabIActivity;
import com.dk.mp.splash.manager.SplashManager;

public class SplashActivity extends MyActivity{
	
	private Context context = this;
	/**
	 * Created without a Looper argument, so it binds to the main thread that constructs the
	 * activity; the background threads post here to update views safely.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent();

			switch (msg.what){
				// Only code 1 is handled; any other message is ignored.
				case 1 :
					tip.setText(R.string.splash_complete);
					progressbar.setVisibility(android.view.View.INVISIBLE);
					intent.setClass(context, TabIActivity.class);
					startActivity(intent);
					finish();
					break;
			}
		}
	};

	private ProgressBar progressbar;
	private TextView tip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_splash);
		
		progressbar = (ProgressBar) findViewById(R.id.xlistview_footer_progressbar);
		tip = (TextView) findViewById(R.id.tip);

		TextView rightTxt = (TextView) findViewById(R.id.rightTxt);
		// Appends the year to whatever text the layout already gives this view.
		rightTxt.append(TimeUtils.getNowyear());
		
		// Without a network the preload is skipped, and the two-second wait keeps the splash
		// visible.
		if(DeviceUtil.checkNet(SplashActivity.this)){
			init();
		}else{
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 等待两秒
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					handler.sendEmptyMessage(1);
				}
			}).start();

		}
	}
	
	public void init(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				CoreSharedPreferencesHelper share = new CoreSharedPreferencesHelper(context);
				// Login, app list and my-app loading run only when a cached user exists; slides
				// and news load either way.
				if(share.getUser() != null){//获取用户缓存信息
					SplashManager.autoLogin(SplashActivity.this);//自动登录
					AppCatManager.initAppCatList(SplashActivity.this);//init应用
					SplashManager.getMyAppList(context);
				}
				//获取轮播图片
				SplashManager.getSlideList(context);
				//获取新闻
				SplashManager.getNewsList(context);
				// Sent only after every load call above has returned in sequence.
				handler.sendEmptyMessage(1);
			}
		}).start();
	}
	
    //返回键事件
  	public boolean onKeyDown(int keyCode, KeyEvent event){
  		// Back is consumed here, so the splash cannot be dismissed before loading ends.
  		if(keyCode == KeyEvent.KEYCODE_BACK){
  			AlertDialog alertDialog = new AlertDialog(context);
  			alertDialog.exitApp();
  			return true;
  		}
  		return super.onKeyDown(keyCode, event);
  	}
}
