/*
 * Shows salary statements month by month, starting from the current month and appending one
 * earlier month each time the user pulls the footer. Loading runs on a background thread that
 * fills salaryManager and list through QuerySalaryManager, then posts message 0 to the handler. On
 * the UI thread the handler appends that month's card to detailLayout through SalaryAdapter and
 * scrolls to the bottom. Without a network at start, a retry panel replaces the list. The
 * title-bar button opens a month picker and hands the chosen month to SalaryQueryActivity instead
 * of loading it here.
 */
package com.dk.mp.apps.querysalary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dk.mp.apps.querysalary.entity.Manager;
import com.dk.mp.apps.querysalary.entity.SalaryType;
import com.dk.mp.apps.querysalary.manager.QuerySalaryManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.core.view.listview.PullToRefreshView;
import com.dk.mp.core.view.wheel.WheelMonth;

import java.util.List;

/**
 * 工资账单页面 便于用户查询
 * 
 */
@SuppressLint("HandlerLeak") 
public class SalaryActivity  extends MyActivity implements PullToRefreshView.OnFooterRefreshListener{
	ScrollView scrollView;
	LinearLayout detailLayout;
	LinearLayout nonetwork;
	private WheelMonth monthWheel;//添加工资导航控件属性
	private Manager salaryManager;	//工资管理器
	private List<SalaryType> list; 
	private PullToRefreshView mPullToRefreshView;// 底部下拉刷新
	/**
	 * The month whose statement is loaded next; read by the loader thread and used for the card
	 * title.
	 */
	private String month;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 加载
				hideProgressDialog();
				// Cards are appended and never cleared, so each footer pull adds one more month
				// below the earlier ones; the scroll brings the new one into view.
				mPullToRefreshView.onFooterRefreshComplete();
				//加载工资列表
				SalaryAdapter adapter = new SalaryAdapter(SalaryActivity.this);
				adapter.setAdapter(month, list, detailLayout);
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				break;
			// Message 1 reloads the current value of month.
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
		//初始化页面
		findView();
		setTitle("工资账单");
		setRightButton(R.drawable.icon_query);
		if (DeviceUtil.checkNet(this)) {
			this.showProgressDialog(this);
			getList();
		} else {
			nonetwork.setVisibility(View.VISIBLE);
			mPullToRefreshView.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化页面
	 */
	private void findView() {
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		detailLayout = (LinearLayout) findViewById(R.id.detailview);
		nonetwork = (LinearLayout) findViewById(R.id.nonetwork);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.hideHeader();
		//绑定右上角 按钮
		right = (ImageButton) findViewById(R.id.right);
		month = TimeUtils.getNowMonth();
		//当前时间
		right.setOnClickListener(new View.OnClickListener() {// 标题栏右边的导航
			@Override
			public void onClick(View v) {
				if (DeviceUtil.checkNet(SalaryActivity.this)) {
					//初始化导航控件
					monthWheel = new WheelMonth(SalaryActivity.this);
					monthWheel.show(null, new View.OnClickListener() {
						public void onClick(View v) {
							//获取输入月份
							monthWheel.cancel();
							// This local shadows the field, so this activity's month and list stay
							// unchanged; the picked month goes only to the new activity.
							String month = monthWheel.getResult();
							//页面跳转 查询工资情况
							Intent intent = new Intent(SalaryActivity.this, SalaryQueryActivity.class);
							intent.putExtra("month", month);
							startActivity(intent);
						}
					});
				}
			}
		});
		
		nonetwork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DeviceUtil.checkNet(SalaryActivity.this)) {
					nonetwork.setVisibility(View.GONE);
					mPullToRefreshView.setVisibility(View.VISIBLE);
					SalaryActivity.this.showProgressDialog(SalaryActivity.this);
					getList();
				}
			}
		});
	}
	
	/**
	 * 获取工资 列表信息
	 */
	public void getList() {
		new Thread(new Runnable() {
			public void run() {
				Logger.info("month:" + month);
				//发送http请求 查询工资信息
				salaryManager = QuerySalaryManager.getSalaryList(SalaryActivity.this,month);
				// list and salaryManager are written on this thread and read by the handler only
				// after message 0 is queued.
				list = salaryManager.getList();//获取发放列表
				handler.sendEmptyMessage(0);//发送刷新消息
			}
		}).start();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Steps back one month before loading, so repeated pulls walk backwards through past
		// statements.
		month = TimeUtils.getMonthBefore(month);
		getList();
		
	}

}
