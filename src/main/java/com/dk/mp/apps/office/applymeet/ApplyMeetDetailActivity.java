/*
 * Shows the details of one meeting application. onCreate inflates the layout and calls findView,
 * which binds the text views and reads the "taskid" extra. Only when DeviceUtil.checkNet reports a
 * connection does getList fetch the meeting by that id on a worker thread. The worker stores the
 * result in wm and posts an empty message, and the handler then copies wm's fields into the text
 * views. The flow button passes wm on to ApplyMeetFlowActivity.
 */
package com.dk.mp.apps.office.applymeet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.applymeet.entity.WeekMeet;
import com.dk.mp.apps.office.applymeet.http.ApplyMeetHttp;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;

@SuppressLint("HandlerLeak")
public class ApplyMeetDetailActivity extends MyActivity {
	private Context context = ApplyMeetDetailActivity.this;
	private TextView meet_title;// 会议标题
	private TextView meet_starttime;// 开始时间
	private TextView meet_endtime;// 结束时间
	private TextView meet_place;// 会议地点
	private TextView meet_department;// 邀请部门
	private TextView meet_person;// 邀请人员
	private TextView meet_device;// 会议设备
	private Button meet_consultflow;// 查阅流程
	/**
	 * Written by the worker thread and read by both the handler and the flow button listener.
	 */
	WeekMeet wm;
	private String taskid;
	/**
	 * Built on the main thread when the activity is constructed, so handleMessage runs there and
	 * may touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			meet_title.setText(wm.getZhnr());
			meet_starttime.setText(wm.getZhsj());
			meet_endtime.setText(wm.getEndsj());
			meet_place.setText(wm.getZhdd());
			meet_department.setText(wm.getZhbm());
			meet_person.setText(wm.getYhr());
			meet_device.setText(wm.getZhxq());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_applymeetdetail);
		setTitle("会议申请");
		findView();
		// Without a connection nothing is fetched, and the text views keep their layout contents.
		if (DeviceUtil.checkNet(context)) {
			getList();
		}
	}

	public void getList() {
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Depends on taskid, which is why onCreate runs findView before getList.
				wm = ApplyMeetHttp.getMeetInfoById(context, taskid);
				// The message carries no data; the handler reads wm directly.
				handler.sendEmptyMessage(0);
				hideProgressDialog();
			}
		}).start();
	}

	public void findView() {
		meet_title = (TextView) findViewById(R.id.meet_title);
		meet_starttime = (TextView) findViewById(R.id.meet_starttime);
		meet_endtime = (TextView) findViewById(R.id.meet_endtime);
		meet_place = (TextView) findViewById(R.id.meet_place);
		meet_department = (TextView) findViewById(R.id.meet_department);
		meet_person = (TextView) findViewById(R.id.meet_person);
		meet_device = (TextView) findViewById(R.id.meet_device);
		meet_consultflow = (Button) findViewById(R.id.meet_consultflow);
		taskid = getIntent().getStringExtra("taskid");
		meet_consultflow.setOnClickListener(lccy);
	}

	/**
	 * Sends wm under the key "wm", which ApplyMeetFlowActivity reads back with
	 * getSerializableExtra.
	 */
	View.OnClickListener lccy = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("wm", wm);
			intent.setClass(ApplyMeetDetailActivity.this, ApplyMeetFlowActivity.class);
			startActivity(intent);
		}
	};
}
