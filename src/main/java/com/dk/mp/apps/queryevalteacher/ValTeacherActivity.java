/*
 * Shows the current semester's teaching-evaluation courses in a list and opens a detail screen for
 * the tapped course. onCreate binds the views and creates the HTTP helper before welcome starts a
 * background fetch, because that thread uses the helper. The fetched ValTeacherInfo sits in a
 * field shared by the worker thread, the handler and the click listener. The handler runs on the
 * main thread and fills the title and list, or shows an empty-state text.
 */
package com.dk.mp.apps.queryevalteacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.queryevalteacher.entity.ValTeacherCouse;
import com.dk.mp.apps.queryevalteacher.entity.ValTeacherInfo;
import com.dk.mp.apps.queryevalteacher.http.ValTeacherHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.AnimUtil;
import com.dk.mp.core.util.DeviceUtil;

/**
 * 评教查询
 */
@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" }) 
public class ValTeacherActivity extends MyActivity implements AdapterView.OnItemClickListener {

	private TextView txt_title,evaluate_txv;
	private ListView listView;
	ValTeacherInfo valInfo;
	private ValTeacherAdapter adapter;
	ValTeacherHttpUtil httpUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_valteacher_main);
		setTitle("评教查询");
		findView();
		welcome();
	}

	public void findView() {
		httpUtil = new ValTeacherHttpUtil();
		txt_title = (TextView) findViewById(R.id.txt_title);
		evaluate_txv= (TextView) findViewById(R.id.evaluate_txv);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
	}

	// Does nothing without a network connection, so no progress dialog appears and the screen
	// stays empty.
	public void welcome() {
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			new Thread(new Runnable() {

				@Override
				public void run() {
					valInfo = httpUtil.getValInfo(ValTeacherActivity.this);
					if (valInfo != null) {
						// Message 1 means data arrived and 2 means the request returned null; UI
						// changes are left to the handler because this code runs off the main
						// thread.
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			}).start();
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				txt_title.setText(valInfo.getSemesterName());
				// A null or empty course list hides the list and shows evaluate_txv instead, while
				// the semester title is still set.
				if (valInfo.getTeacherCouses() !=null && valInfo.getTeacherCouses().size()!=0) {
					adapter = new ValTeacherAdapter(ValTeacherActivity.this,valInfo.getTeacherCouses());
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
					evaluate_txv.setVisibility(View.GONE);
				}else{
					listView.setVisibility(View.GONE);
					evaluate_txv.setVisibility(View.VISIBLE);
				}

				break;
			case 2:
				showMessage("该时间段没有评教信息");
				break;
			}
			hideProgressDialog();
		};
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the same list given to the adapter, so it picks the tapped course;
		// courseName, courseId, semester and fenshu are read by ValTeacherDetailActivity.
		ValTeacherCouse vTeacherCouse = valInfo.getTeacherCouses().get(position);
		Intent intent = new Intent();
		int backAnim = AnimUtil.getBackAnim(1);
		intent.putExtra("anim", backAnim);
		intent.putExtra("courseName", vTeacherCouse.getCourseName());
		intent.putExtra("courseId", vTeacherCouse.getCouseId());
		intent.putExtra("semester", valInfo.getSemesterName());
		intent.putExtra("fenshu", vTeacherCouse.getFenshu());
		intent.setClass(this, ValTeacherDetailActivity.class);
		startActivity(intent);
	}
}
