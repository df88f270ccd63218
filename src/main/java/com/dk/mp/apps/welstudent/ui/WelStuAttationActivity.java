/*
 * Lists notices for new students. A background thread fetches them, and the handler binds them to
 * the list through a new adapter on the first result, then only notifies that adapter on later
 * results. Tapping a row opens the detail screen with that notice's title and content.
 */
package com.dk.mp.apps.welstudent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.leavesch.adapter.AttationAdapter;
import com.dk.mp.apps.leavesch.entity.LeaveSchNotices;
import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.http.WelStuHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;

import java.util.List;

public class WelStuAttationActivity extends MyActivity implements
		AdapterView.OnItemClickListener {
	private AttationAdapter mAdapter;
	private ListView mListView;
	private List<LeaveSchNotices> notices;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_welstu_attation);
		setTitle(R.string.welstu_xyxz);
		findView();
		getData();
	}

	public void findView() {
		mListView = (ListView) findViewById(R.id.listView);
		mListView.setOnItemClickListener(this);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The adapter is built once, on the list fetched that time; later messages call
			// notifyDataSetChanged, which redraws from the list the adapter already holds.
			if (mAdapter == null) {
				mAdapter = new AttationAdapter(WelStuAttationActivity.this,
						notices);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.notifyDataSetChanged();
			}
		};
	};

	private void getData() {
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);

			new Thread(new Runnable() {
				public void run() {
					notices = WelStuHttpUtil
							.listNotices(WelStuAttationActivity.this);
					handler.sendEmptyMessage(1);
					hideProgressDialog();
				}
			}).start();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int location,
			long arg3) {
		// The row position indexes notices directly, because this plain ListView has no header
		// row.
		Intent intent = new Intent(WelStuAttationActivity.this,
				WelStuAttationDetailActivity.class);
		intent.putExtra("title", notices.get(location).getTitle());
		intent.putExtra("content", notices.get(location).getContent());
		startActivity(intent);
	}
}
