/*
 * Loads this week's plan from the server and lists its meetings; tapping one opens
 * WeekPlanDetailActivity with that WeekMeet. onCreate fetches only when the device has a network,
 * and the fetch runs on a worker thread that stores the result in wms and then signals handler,
 * which builds the adapter and fills the week number and date range on the UI thread.
 */
package com.dk.mp.apps.office.weekplan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.weekplan.adapter.WeekPlanListAdapter;
import com.dk.mp.apps.office.weekplan.entity.WeekMeet;
import com.dk.mp.apps.office.weekplan.entity.WeekMeetStatis;
import com.dk.mp.apps.office.weekplan.http.WeekPlanHttp;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.view.listview.XListView;

import java.util.List;

@SuppressLint("HandlerLeak")
public class WeekPlanListActivity extends MyActivity {
	/** 一周安排查看list列表 */
	XListView listView_plan;
	TextView weekplan_week, weekplan_time;
	WeekPlanListAdapter wpl;
	Context context = this;
	WeekMeetStatis wms = null;
	List<WeekMeet> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_weekplanallpan);
		setTitle("一周安排");
		findView();
		if (DeviceUtil.checkNet(context)) {
			getList();
		}
	}

	/**
	 * Shows the progress dialog, then fetches off the UI thread; wms must be assigned before the
	 * message is sent because the handler reads it.
	 */
	public void getList() {
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				wms = WeekPlanHttp.getWeekData(context);
				handler.sendEmptyMessage(0);
				hideProgressDialog();
			}
		}).start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 更新UI
			wpl = new WeekPlanListAdapter(context, wms.getWeekMeetList());
			listView_plan.setAdapter(wpl);
			weekplan_week.setText(wms.getWeekTimes());
			weekplan_time.setText(wms.getStartDate() + "~" + wms.getEndDate());
			super.handleMessage(msg);
		}
	};

	public void findView() {
		weekplan_week = (TextView) findViewById(R.id.weekplan_week);
		weekplan_time = (TextView) findViewById(R.id.weekplan_time);
		listView_plan = (XListView) findViewById(R.id.listView_plan);
		// Paging and pull-to-refresh are hidden; all entries arrive in one response.
		listView_plan.setPullLoadEnable(true);
		listView_plan.hideFooter();
		listView_plan.hideHeader();
		listView_plan.setLongClickable(true);
		listView_plan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Subtracts one because the list's positions run one ahead of the adapter's:
				// tapping position 1 reads item 0.
				WeekMeet wm = (WeekMeet) wpl.getItem(position - 1);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("wm", wm);
				intent.putExtras(bundle);
				intent.setClass(WeekPlanListActivity.this, WeekPlanDetailActivity.class);
				startActivity(intent);

			}
		});
	}
}
