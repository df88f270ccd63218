/*
 * Builds three fixed tab labels on a worker thread. The handler then runs on the UI thread and
 * passes each label to setIndicator, with an intent for TeachingdetailsActivity whose "type" extra
 * is the tab's 1-based position. It calls initTabWidth once all three are set.
 */
package com.dk.mp.apps.teachinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dk.mp.core.view.tabhost.AnimTabActivity;

import java.util.ArrayList;
import java.util.List;

public class TeachingTabActivity extends AnimTabActivity {
	List<String> types;
	
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			for (int i = 0; i < types.size(); i++) {
				Intent intent;
				 intent = new Intent(TeachingTabActivity.this, TeachingdetailsActivity.class);
				 // i+1 gives "1", "2" and "3" for the three labels in order.
				 // TeachingdetailsActivity passes this value to getCollegeJw.
				 intent.putExtra("type", i+1+"");
				
				setIndicator(types.get(i), i, intent);
			}			
		
			initTabWidth();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("各学院教务详情");
		init();
	}
	
	private void init() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				types = new ArrayList<String>();
				types.add("本科生");
				types.add("研究生");
				types.add("博士生");
				
				handler.sendEmptyMessage(1);
			}
		}).start();
	}
	
	

}
