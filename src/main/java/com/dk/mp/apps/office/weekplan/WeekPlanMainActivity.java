/*
 * Shows this week's arrangements in two lists. One list is bound to the items Manager returns from
 * getCurrlist, the other to the remaining items from getOverlist, along with a count of the
 * remaining ones. onCreate binds the views and, when the network check passes, getList fetches a
 * Manager on a worker thread and posts message 0 to handler, which fills both adapters. Tapping a
 * row opens WeekPlanDetailActivity for a result, and x or y records the tapped index.
 * onActivityResult then uses that index to re-read the row's reminder flag and redraw the list.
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
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.applymeet.ApplyMeetActivity;
import com.dk.mp.apps.office.weekplan.adapter.WeekPlanAdapter;
import com.dk.mp.apps.office.weekplan.adapter.WeekPlanSurAdapter;
import com.dk.mp.apps.office.weekplan.entity.Manager;
import com.dk.mp.apps.office.weekplan.entity.WeekMeet;
import com.dk.mp.apps.office.weekplan.http.WeekPlanHttp;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.alerm.AlermDBHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.core.view.listview.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 一周安排--主页
 * 
 */
@SuppressLint("HandlerLeak")
public class WeekPlanMainActivity extends MyActivity implements View.OnClickListener{

	/**
	 * Held as a field so the anonymous handler, thread and listeners can pass the activity
	 * wherever a Context is needed.
	 */
	private Context context = this ;

	private TextView weekplan_date;// 日期

	private TextView weekplan_noplan;// 没有安排

	private Button apply;// 申请

	private Button plan;// 列表

	private XListView listView_noplan;
	
	private WeekPlanAdapter adapter;
	private WeekPlanSurAdapter sAdapter;

	private XListView listView_totayplan;

	Manager m;

	/**
	 * Built with the no-argument Handler constructor while the activity is constructed on the main
	 * thread, so handleMessage runs there and may touch views after the worker thread posts.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			//当数据加载完毕时，关闭透明框
			hideProgressDialog();
			// Each list is bound only when Manager supplied it; a null list leaves that view
			// without a new adapter.
			if(m.getCurrlist()!=null){
				adapter = new WeekPlanAdapter(context,m.getCurrlist());
				listView_totayplan.setAdapter(adapter);
			}
			if(m.getOverlist()!=null){
				sAdapter = new WeekPlanSurAdapter(context,m.getOverlist());
				listView_noplan.setAdapter(sAdapter);
			}
			// Set after binding; the count reads 0 when the remaining list is null.
			weekplan_noplan.setText(getPlan());
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_weekplan);
		setTitle("一周安排");
		findView();
		// Without a network the lists stay unbound and no progress dialog is shown.
		if (DeviceUtil.checkNet(context)) {
			getList();
		}
	}
	/**
	 * 获取数据
	 */
	public void getList() {
		// 显示透明框
		showProgressDialog(this);
		// The request runs off the UI thread; m is assigned before the message is sent, so the
		// handler reads the fetched value.
		new Thread(new Runnable() {
			@Override
			public void run() {
				m = WeekPlanHttp.getCurrAndAfterData(context);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	public void findView() {
		weekplan_date = (TextView) findViewById(R.id.weekplan_date);
		weekplan_noplan = (TextView) findViewById(R.id.weekplan_noplan);
		listView_noplan = (XListView) findViewById(R.id.listView_noplan);
		listView_totayplan = (XListView) findViewById(R.id.listView_totayplan);
		apply = (Button) findViewById(R.id.apply);
		plan = (Button) findViewById(R.id.plan);
		// The header text is computed once when the views are bound and is not refreshed later.
		weekplan_date.setText(getTime());
		apply.setOnClickListener(this);
		plan.setOnClickListener(this);
		// Pull-to-load is enabled here, but the footer and header of both lists are hidden right
		// after.
		listView_noplan.setPullLoadEnable(true);
		listView_noplan.hideFooter();
		listView_noplan.hideHeader();
		listView_totayplan.setPullLoadEnable(true);
		listView_totayplan.hideFooter();
		listView_totayplan.hideHeader();
		
		listView_totayplan.setOnItemClickListener(totayplan);
		listView_noplan.setOnItemClickListener(noplan);
	}

	/**
	 * 获取时间
	 */
	public String getTime() {
		// Example: on March 15, getToday returns "03-15", which becomes "03月15日 " before the
		// weekday text from TimeUtils is appended.
		String date = getToday().replace("-", "月") + "日 ";
		String week = TimeUtils.getWeekToday();
		return date + week;
	}

	/**
	 * 返回"本周还有 XX 安排"
	 */
	public String getPlan() {
		return "本周还有 "+(m.getOverlist()==null ? 0 : m.getOverlist().size())+" 安排";
	}

	/**
	 * 获取月-日
	 */
	@SuppressLint("SimpleDateFormat") 
	public static String getToday() {
		Date now = new Date();
		// "MM-dd" gives a zero-padded month and day in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		String hehe = sdf.format(now);
		return hehe;
	}
	
	/**
	 * 按钮的监听
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.apply) {
			//申请会场
			Intent intent = new Intent();
			intent.setClass(this, ApplyMeetActivity.class);
			startActivity(intent);
			// Only the apply path finishes this screen, so going back from ApplyMeetActivity does
			// not return here; the plan path keeps this screen on the stack.
			finish();
		}else if(v.getId() == R.id.plan){
			//全部安排
			Intent intent = new Intent();
			intent.setClass(this, WeekPlanListActivity.class);
			startActivity(intent);
		}
	}
	
	int x = 0;// 当前的位置
	AdapterView.OnItemClickListener totayplan = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The click position counts one row ahead of the adapter items, so position 1 maps to
			// list index 0; the index is kept in x for onActivityResult.
			x=position-1;
			WeekMeet wm = (WeekMeet) adapter.getItem(position-1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("wm", wm);
			intent.putExtras(bundle);
			intent.setClass(context, WeekPlanDetailActivity.class);
			// Request code 101 marks a return from the current list; 102 below marks the remaining
			// list.
			startActivityForResult(intent, 101);
		}
	};
	
	int y = 0;// 当前的位置
	AdapterView.OnItemClickListener noplan = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Same one-row offset as above, stored in y for request code 102.
			y=position-1;
			WeekMeet wm = (WeekMeet) sAdapter.getItem(position-1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("wm", wm);
			intent.putExtras(bundle);
			intent.setClass(context, WeekPlanDetailActivity.class);
			startActivityForResult(intent, 102);
		}
	};
	
	
	/** "1" if a reminder is stored for the item, as WeekPlanHttp sets it. */
	private String notif(WeekMeet wm) {
		// The key is "weekplan" followed by the item id, so id 42 is looked up as "weekplan42".
		return new AlermDBHelper(context).checkAlermExit("weekplan" + wm.getId()) ? "1" : "0";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both stored indexes are logged on every result, whichever list was used.
		Logger.info("+++++++++++++++"+x);
		Logger.info("---------------"+y);
		switch (requestCode) {
		case 101://刷新显示
			if(resultCode == RESULT_OK){
				// A successful return refreshes the notif flag of the row clicked last from the
				// reminder store. The item is changed in place through the adapter's public list.
				adapter.list.get(x).setNotif(notif(adapter.list.get(x)));
				adapter.notifyDataSetChanged();
			}
			break;
		case 102://刷新显示
			if(resultCode == RESULT_OK){
				// Same refresh for the remaining list, using the index saved in y.
				sAdapter.list.get(y).setNotif(notif(sAdapter.list.get(y)));
				sAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
}
