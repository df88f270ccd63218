/*
 * Lists the leave-school notices, and a tapped notice opens on the detail screen. getData loads
 * the notices on a worker thread into the shared notices field only when the network check passes,
 * then signals the handler. The handler runs on the main thread and creates the adapter on the
 * first message, or refreshes it after that. onItemClick uses the row position to pick a notice,
 * and depends on notices having been loaded.
 */
package com.dk.mp.apps.leavesch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.leavesch.adapter.AttationAdapter;
import com.dk.mp.apps.leavesch.entity.LeaveSchNotices;
import com.dk.mp.apps.leavesch.http.LeaveSchHttpUtil;
import com.dk.mp.apps.leaveschool.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;

import java.util.List;

public class LeaveSchAttationActivity extends MyActivity implements AdapterView.OnItemClickListener {
	private List<LeaveSchNotices>	notices;
	private ListView				mListView;
	private AttationAdapter			mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_leavesch_attation);
		setTitle("离校须知");
		findView();
		getData();
	}

	public void findView() {
		mListView = (ListView) findViewById(R.id.listView);
		mListView.setOnItemClickListener(this);
	}

	private void getData() {
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			new Thread(new Runnable() {

				@Override
				public void run() {
					notices = LeaveSchHttpUtil.listNotices(LeaveSchAttationActivity.this);
					handler.sendEmptyMessage(1);
					// The dialog is hidden right after the message is posted, possibly before the
					// handler has filled the list.
					hideProgressDialog();
				}
			}).start();
		}
	}

	Handler	handler	= new Handler() {

						@Override
						public void handleMessage(Message msg) {
							// The first message builds the adapter over the loaded list; later
							// ones only ask it to redraw.
							if (mAdapter == null) {
								mAdapter = new AttationAdapter(LeaveSchAttationActivity.this, notices);
								mListView.setAdapter(mAdapter);
							} else {
								mAdapter.notifyDataSetChanged();
							}
						};
					};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
		Intent intent = new Intent(LeaveSchAttationActivity.this, LeaveSchAttationDetailActivity.class);
		// The list has no header rows, so the clicked position is the index into notices.
		intent.putExtra("title", notices.get(location).getTitle());
		intent.putExtra("content", notices.get(location).getContent());
		startActivity(intent);

	}
}
