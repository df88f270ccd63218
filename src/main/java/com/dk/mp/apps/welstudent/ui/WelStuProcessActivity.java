/*
 * Loads the steps for the student whose idStu arrives in the Intent and lists them. getData
 * fetches them on a background thread into bdlcs and then sends a message. handler ignores the
 * message code: the first message builds a ProcessAdapter over bdlcs, and any later one only
 * notifies it.
 */
package com.dk.mp.apps.welstudent.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.adapter.ProcessAdapter;
import com.dk.mp.apps.welstudent.entity.Process;
import com.dk.mp.apps.welstudent.http.WelStuHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;

import java.util.List;

public class WelStuProcessActivity extends MyActivity{
	
	private ListView listview;
	private ProcessAdapter mAdapter;
	
	private List<Process> bdlcs;
	private WelStuHttpUtil httpUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_welstu_process);
		setTitle(R.string.welstu_link);
		
		findView();

		getData();
	}
	
	// 异步通过Handler更新UI
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The adapter keeps the list it was built with, so a later reassignment of bdlcs is
			// not seen by the notify branch.
			if (mAdapter == null) {
				mAdapter = new ProcessAdapter(WelStuProcessActivity.this,  bdlcs);
				listview.setAdapter(mAdapter);
			} else {
				mAdapter.notifyDataSetChanged();
			}
		}
	};

	private void getData() {
		// Without a network neither the dialog nor the request starts.
		if(DeviceUtil.checkNet(this)){//检查网络
			
			showProgressDialog(this);
			new Thread(new Runnable(){
				@Override
				public void run() {
					bdlcs = WelStuHttpUtil.listLinks(WelStuProcessActivity.this, getIntent().getStringExtra("idStu"));
					handler.sendEmptyMessage(1);
					hideProgressDialog();
				}
			}).start();
		}
	}
	
	public void findView(){
		httpUtil = new WelStuHttpUtil();
		listview = (ListView) findViewById(R.id.listView);
	}
}
