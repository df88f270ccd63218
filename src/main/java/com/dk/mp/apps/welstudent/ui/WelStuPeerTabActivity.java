/*
 * Builds a tab page with one tab per date returned by the server, plus a final extra tab. init
 * fetches the date list and the user's flag on a background thread, appends the extra label, and
 * sends message 1. handler then creates one tab per entry, each hosting WelStuPeerActivity. Date
 * tabs carry a "date" extra and a reformatted title. When the flag is false, a tip layout with a
 * button to the registration screen is added. The right title button opens the query screen.
 */
package com.dk.mp.apps.welstudent.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.http.WelStuHttpUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.view.tabhost.AnimTabActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 同行活动tab页
 */
@SuppressLint("HandlerLeak")
public class WelStuPeerTabActivity extends AnimTabActivity {
	
	private Button openFlag;
	private List<String> dates;
	/**
	 * Set from getMyFlag on the worker thread. When it is false, handler adds the tip view.
	 */
	private boolean open;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(R.string.welstu_city);
		
		init();
		
		setRightButton(R.drawable.icon_query);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(WelStuPeerTabActivity.this, WelStuPeerQueryActivity.class);
				startActivity(i);
			}
		});
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				for (int i = 0; i < dates.size(); i++) {
					Intent intent= new Intent(WelStuPeerTabActivity.this, WelStuPeerActivity.class);
					// The last entry is the appended label rather than a date, so it is used as
					// the title as it stands and its Intent gets no date extra.
					if (i < dates.size() - 1) {
						intent.putExtra("date", dates.get(i));
						
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
						try {
							// For example "2015-09-01" becomes "09月01日". If parsing fails,
							// setIndicator is skipped and that index gets no tab.
							String makeTabTitle = sdf2.format(sdf.parse(dates.get(i)));
							setIndicator(makeTabTitle, i, intent);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} else {
						setIndicator(dates.get(i), i, intent);
					}
				}
				
				Logger.info("open:" + open);
				if (!open) {
					addView(R.layout.app_welstu_peer_tip);
					openFlag = (Button) findViewById(R.id.open);
					openFlag.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent i = new Intent();
							i.setClass(WelStuPeerTabActivity.this, WelStuRegisterActivity.class);
							startActivity(i);
						}
					});
				}
				initTabWidth();
				break;
			case 2:
				showMessage("开启成功");
				break;
			case 3:
				showMessage("开启失败");
				break;
			}
			// Runs after every message, so the dialog opened by init is closed once the tabs are
			// built.
			hideProgressDialog();
		}
	};
	
	private void init() {
		if (DeviceUtil.checkNet(this)) {// 检查网络
			showProgressDialog(this);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Both fields are written before message 1 is sent, so handler reads the
					// finished values.
					dates = WelStuHttpUtil.getDates(context);
					open = WelStuHttpUtil.getMyFlag(context);
					dates.add("其他时间");
					handler.sendEmptyMessage(1);
				}
			}).start();
		}
	}

}
