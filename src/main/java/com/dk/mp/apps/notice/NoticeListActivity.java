/*
 * Shows a paged list of notices. On create and on pull-to-refresh, page pageNo is fetched on a
 * worker thread through NoticeManager when online; offline, the list is read from NoticeDBHelper
 * instead. onLoadMore fetches the next page. Each result reaches the handler, which replaces or
 * extends list, binds the adapter and shows the footer only while pageNo is below totalPages.
 * Tapping a row clears its status and opens NoticeDetailActivity with its id; onResume redraws the
 * list so that change shows on return.
 */
package com.dk.mp.apps.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.dk.mp.apps.notice.db.NoticeDBHelper;
import com.dk.mp.apps.notice.entity.Notice;
import com.dk.mp.apps.notice.manager.NoticeManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.view.listview.XListView;
import com.dk.mp.framework.R;

import java.util.List;

public class NoticeListActivity extends MyActivity implements XListView.IXListViewListener,AdapterView.OnItemClickListener{
	private XListView listView;
	private Context context=this;
	private NoticeAdapter adapter;
	private int index = 0;
	private int count = -1;
	private boolean refresh = false;
	/**
	 * Starts at 1; onRefresh resets it, and onLoadMore raises it before fetching.
	 */
	private int pageNo = 1;//当前页
	/**
	 * Taken from every fetched page and compared with pageNo to decide the footer.
	 */
	private long totalPages = 1;//总页数
	private List<Notice> list;
	private PageMsg pageMsg;
	/**
	 * Code 1 binds the list, code 2 shows "no more". Every code also stops the dialog and the pull
	 * indicators. A page fetched on a worker comes as obj and changes the list only here, on the
	 * main thread: appended when arg1 is 1 (查看更多), else it replaces the list.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
				case 1:
					if (msg.obj != null) {
						if (msg.arg1 == 1) {
							list.addAll((List<Notice>) msg.obj);
						} else {
							list = (List<Notice>) msg.obj;
						}
					}
					Logger.info("index:"+index);
					if(adapter != null)
					{
						for(Notice n : list)
						{
						Logger.info(n.getName());
						}
							adapter.setList(list);
							adapter.notifyDataSetChanged();
					}
					else
					{
						adapter=new NoticeAdapter(context, list);
						listView.setAdapter(adapter);
					}
					// For example, pageNo 2 of 3 shows the footer for more; at pageNo 3 it is
					// hidden.
					if (pageNo >= totalPages) {//如果当前页大于等于总页数时
						listView.hideFooter();//隐藏底部
					} else {//如果当前页小于总页数
						listView.showFooter();//显示底部
					}
					break;
				case 2:
					showMessage(R.string.notice_nomore);
					break;
				default:
					break;
			}
			
			hideProgressDialog();
			listView.stopRefresh();
			listView.stopLoadMore();
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_notice);
		setTitle(R.string.notice);
		prepareAutoRefresh();
		initViews();
		getList();
	}

	private void initViews()
	{
		right=(ImageButton) findViewById(R.id.right);
		right.setVisibility(View.GONE);
		listView=(XListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);

		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
	}
	
	@Override
	public void onRefresh() {
			refresh=true;
			pageNo=1;
			if(DeviceUtil.checkNet(context))
			{
				new Thread(new Runnable(){

					@Override
					public void run() {
						pageMsg=NoticeManager.getNoticeList(context,pageNo);//获取分页对象
						// Written on the worker before the message is posted, so the handler sees
						// the new total.
						totalPages=pageMsg.getTotalPages();//获取总页数
						handler.obtainMessage(1, pageMsg.getList()).sendToTarget();
					}
					
				}).start();
			}
			else
			{	
				// Offline, the list comes from the local database and is assigned directly; code 1
				// then carries no obj, so the handler keeps it.
				NoticeDBHelper helper=new NoticeDBHelper(context);
				list=helper.getNoticeList(context,null);
				handler.sendEmptyMessage(1);
			}
	}
	@Override
	public void onLoadMore() {
		if(DeviceUtil.checkNet(context))
		{
			// The pre-increment gives the worker the new page number, e.g. 1 becomes 2, captured
			// as final for the thread.
			final int page = ++pageNo;
				new Thread(new Runnable(){//开启另一线程获取数据
	
					@Override
					public void run() {
						pageMsg=NoticeManager.getNoticeList(context,page);//获取分页对象
						totalPages=pageMsg.getTotalPages();//获取总页数
						// The handler appends the new page, so the list keeps every page loaded
						// so far. Checks the whole list, not just the new page.
						if(list.size()+pageMsg.getList().size()>0)
						{
							handler.obtainMessage(1, 1, 0, pageMsg.getList()).sendToTarget();
						}
						else
						{
							handler.sendEmptyMessage(2);
						}
					}
					
				}).start();//线程开启
		}
		else
		{
			// Code 3 has no case of its own, so it only closes the dialog and stops the pull
			// indicators.
			handler.sendEmptyMessage(3);
		}
	}
	@Override
	public void stopLoad() {
		hideProgressDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		if (refresh && count != -1)
		{
			refresh = false;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one from the row position, so the row at position 1 maps to list.get(0).
		String idNotice=list.get(position-1).getId();
		// Status is changed only in memory; onResume redraws the adapter so the row updates on
		// return from the detail page.
		list.get(position - 1).setStatus(0);
		Intent intent = new Intent(context, NoticeDetailActivity.class);
		intent.putExtra("id", idNotice);
		startActivity(intent); 
	}
	@Override
	public void getList() {
		// The handler closes this dialog after whichever message the load posts.
		showProgressDialog(this);
		if(DeviceUtil.checkNet(context))
		{
			new Thread(new Runnable(){

				@Override
				public void run() {
					pageMsg=NoticeManager.getNoticeList(context,pageNo);//获取分页对象
					totalPages=pageMsg.getTotalPages();//获取总页数
					handler.obtainMessage(1, pageMsg.getList()).sendToTarget();
				}
				
			}).start();
		}
		else
		{	
			NoticeDBHelper helper=new NoticeDBHelper(context);
			list=helper.getNoticeList(context,null);
			handler.sendEmptyMessage(1);
		}
	}
	/* 获得焦点时，刷新列表显示
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(list!=null)
		{	
			if (adapter == null)
			{
				adapter = new NoticeAdapter(context, list);
				listView.setAdapter(adapter );
			}
				else
					adapter.notifyDataSetChanged();
		}
	}
}
