/*
 * Shows the salary statement for the single month passed in the "month" intent extra, as
 * SalaryActivity's month picker sends it. onCreate shows a progress dialog and starts getList,
 * whose background thread fetches that month through QuerySalaryManager and posts message 0. The
 * handler then hides the dialog and appends the month card through SalaryAdapter. Both the header
 * and the footer of the pull view are hidden, so no further months are loaded.
 */
package com.dk.mp.apps.querysalary;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dk.mp.apps.querysalary.entity.Manager;
import com.dk.mp.apps.querysalary.entity.SalaryType;
import com.dk.mp.apps.querysalary.manager.QuerySalaryManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.view.listview.PullToRefreshView;

import java.util.List;

/**
 * 工资账单查询页面
 * 
 */
@SuppressLint("HandlerLeak") 
public class SalaryQueryActivity  extends MyActivity{
	ScrollView scrollView;
	LinearLayout detailLayout;
	private Manager salaryManager;
	private List<SalaryType> list; 
	private PullToRefreshView mPullToRefreshView;// 底部下拉刷新
	private String month;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 加载
				hideProgressDialog();
				mPullToRefreshView.onFooterRefreshComplete();
				SalaryAdapter adapter = new SalaryAdapter(SalaryQueryActivity.this);
				adapter.setAdapter(month, list, detailLayout);
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				break;
			case 1:// 刷新
				getList();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_salary);
		findView();
		setTitle("工资账单");
		this.showProgressDialog(this);//显示网络加载框
		getList();
	}

	private void findView() {
		//滚动条
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		//详情内容布局
		detailLayout = (LinearLayout) findViewById(R.id.detailview);
		//上拉查看详情
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.hideHeader();
		//隐藏查看更多提示
		mPullToRefreshView.hideFooter();
		//获取月份
		month = getIntent().getStringExtra("month");
	}
	
	public void getList() {
		new Thread(new Runnable() {
			public void run() {
				Logger.info("month:" + month);
				//加载工资账单情况
				salaryManager = QuerySalaryManager.getSalaryList(SalaryQueryActivity.this,month);
				// The handler reads list only after this message is queued, so this write is
				// visible by the time the card is built.
				list = salaryManager.getList();//工资信息列表
				handler.sendEmptyMessage(0);	//发送加载消息
			}
		}).start();
	}

}
