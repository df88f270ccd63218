/*
 * Shows the newly registered students that match the criteria passed in the launching Intent
 * (address, date, train, car), one page at a time. getList fetches on a background thread and
 * posts the result to handler. handler appends the rows to list, creates or refreshes the adapter,
 * and ends the loading indicators. onLoadMore sends the last row's registration time as the paging
 * value for the next request. Tapping a row opens the user profile for that student's idUser.
 */
package com.dk.mp.apps.welstudent.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.adapter.PeerAdapter;
import com.dk.mp.apps.welstudent.entity.BRegisiter;
import com.dk.mp.apps.welstudent.http.WelStuHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.user.UserInfoActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.view.listview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询所有新生信息
 */
@SuppressLint("HandlerLeak")
public class WelStuPeerQueryResultActivity extends MyActivity implements XListView.IXListViewListener,AdapterView.OnItemClickListener{
	
	/**
	 * timeRegister is null for the first request, and onLoadMore sets it to the last loaded row's
	 * registration time before each later request.
	 */
	private String date,timeRegister;
	
	/**
	 * Rows from every page build up here, and the adapter is created on this same list, so
	 * notifyDataSetChanged shows each appended page.
	 */
	private List<BRegisiter> list = new ArrayList<BRegisiter>();
	private PeerAdapter mAdapter;
	
	private XListView mListView;
	private TextView nodata;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.app_welstu_peer_queryresult);
		setTitle(R.string.welstu_city);
		
		mListView = (XListView) findViewById(R.id.listView);
		nodata = (TextView) findViewById(R.id.nodata);
		
		//设置可以加载
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		//监听单击事件
		mListView.setOnItemClickListener(this);
		//隐藏顶端
		mListView.hideHeader();
		
		getList();
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int location, long arg3) {
		try {			
			// The list view counts a header row at position 0, so data row n sits at position n +
			// 1. A tap on the footer gives an index past the end, and the exception is caught, so
			// nothing opens.
			Logger.info("idUser" + list.get(location - 1).getIdUser());
			
			Intent i = new Intent(this, UserInfoActivity.class);
			i.putExtra("idUser", mAdapter.getList().get(location - 1).getIdUser());
			startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 刷新
	@Override
	public void onRefresh() {
		
	}

	// 加载
	@Override
	public void onLoadMore() {
		// With no rows there is no last registration time to page from, so load-more does nothing.
		if(list.size()>0){
			timeRegister = list.get(list.size()-1).getTimeRegister();
			getList();
		}
	}
	
	// 停止加载
	@Override
	public void stopLoad() {
		hideProgressDialog();
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}
	
	// 异步通过Handler更新UI
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				list.addAll((List<BRegisiter>) msg.obj);
				if (mAdapter == null) {
					mAdapter = new PeerAdapter(WelStuPeerQueryResultActivity.this, list);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.notifyDataSetChanged();
				}
				// This checks the total row count, not the page size: a first page of 12 rows
				// hides the load-more footer.
				if (list.size() < 20) {
					mListView.hideFooter();
				}
				stopLoad();
				break;
			case 2:
				// Message 2 means a fetch returned nothing. With no rows at all the failure view
				// replaces the list; otherwise it only reports that there are no more students.
				if (list.size() == 0) {
					failView("没有符合该条件的学生",0);
					mListView.setVisibility(View.GONE);
				} else {
					showMessage("没有更多的学生了");
				}
				stopLoad();
				hideProgressDialog();
				break;
			case 3:
				showMessage("发布失败");
				hideProgressDialog();
				break;
			}
		}
	};
	
	// 获取网络数据
	@Override
	public void getList() {
		// Without a network nothing is fetched and no progress dialog appears.
		if (DeviceUtil.checkNet(this)) {// 检查网络
			showProgressDialog(this);
			new Thread(new Runnable() {
				@Override
				public void run() {
					String address = getIntent().getStringExtra("address");
					String date = getIntent().getStringExtra("date");
					String train = getIntent().getStringExtra("train");
					String car = getIntent().getStringExtra("car");
					
					// The date comes from the Intent, and timeRegister is the paging field set by
					// onLoadMore.
					List<BRegisiter> temp = WelStuHttpUtil.queryRegister(WelStuPeerQueryResultActivity.this, date, timeRegister, address, train, car);
					if (temp.size() > 0) {
						handler.obtainMessage(1, temp).sendToTarget();
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			}).start();
		}
	}
	

}
