/*
 * Shows the borrow history page by page in an XListView. getList loads page pageIndex into list
 * and page on a worker thread. onLoadMore fetches the next page and appends it on the UI thread
 * before posting message 1. The handler creates the adapter once and afterwards only refreshes it,
 * and it shows an empty view when nothing was found.
 */
package com.dk.mp.apps.library.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.adapter.LibraryMyAdapter;
import com.dk.mp.apps.library.entity.BookRecord;
import com.dk.mp.apps.library.manager.LibraryManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.view.listview.XListView;

import java.util.List;

/**
 * 图书馆-历史借阅
 * 
 */
@SuppressLint("HandlerLeak")
public class LibraryHistoryActivity extends MyActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener{
	private Context context = this;
	XListView listView;
	List<BookRecord> list;
	LibraryMyAdapter adapter;
	/**
	 * Current page number, starting at 1; each load-more call advances it before fetching.
	 */
	int pageIndex = 1;
	/**
	 * The most recently fetched page, used only to decide whether more pages may exist.
	 */
	PageMsg page;
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			hideProgressDialog();
			switch (msg.what) {
			case 1:
				if (list.size() > 0) {
					if (adapter == null) {
						Logger.info(""+list);
						adapter = new LibraryMyAdapter(context, list,false);
						listView.setAdapter(adapter);
					} else {
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
					// Compares the size of the last fetched page with 20. For example, a
					// first page of 12 rows hides the load-more footer.
					if(page.getList().size()<20){
						listView.hideFooter();
					}
				} else {
					listView.setVisibility(View.GONE);
					failView(getString(R.string.library_his_empty),R.drawable.error_back);
				}
				stopLoad();
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_plistview);
		setTitle(R.string.library_his);
		findView();
		showProgressDialog(context);
		getList();
	}

	public void findView() {
		listView = (XListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.hideHeader();
	}

	/**
	 * Pull-to-refresh does nothing; the header is hidden in findView.
	 */
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		// Without a network no page is requested.
		if(DeviceUtil.checkNet(this)){
			new Thread(new Runnable() {
				@Override
				public void run() {
					pageIndex++;
					Logger.info("onLoadMore----------------");
					page = LibraryManager.getBorrowHistory(context, pageIndex);
					final List<BookRecord> temp = page.getList();
					// The append runs on the UI thread, so list is not changed while the adapter
					// may be reading it.
					handler.post(new Runnable() {
						@Override
						public void run() {
							list.addAll(temp);
							handler.sendEmptyMessage(1);
						}
					});
				}
			}).start();
		}
	}

	@Override
	public void stopLoad() {
		listView.stopLoadMore();
	}

	@Override
	public void getList() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				page = LibraryManager.getBorrowHistory(context, pageIndex);
				list = page.getList();
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent();
		// Position is reduced by one to index list, so the first data row sits at position 1 of
		// the XListView. No huanshu is passed, so the book screen does not show its reminder
		// button.
		intent.putExtra("idBook", list.get(position-1).getId());
		intent.setClass(context, LibraryBookActivity.class);
		startActivity(intent);
	}
}
