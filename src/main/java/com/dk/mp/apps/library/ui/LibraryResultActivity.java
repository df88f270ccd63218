/*
 * Pages through search results for the "key" extra, 20 books per request, using
 * LibraryHttpUtil.searchBooks. getList loads the page at pageIndex into list. onLoadMore advances
 * pageIndex and appends the next page to a copy of list. Both run on background threads and report
 * to the handler. Message 1 creates or refreshes the BookAdapter and stops the load-more spinner.
 * Message 2 hides the list and shows the empty-result view.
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
import com.dk.mp.apps.library.adapter.BookAdapter;
import com.dk.mp.apps.library.entity.Book;
import com.dk.mp.apps.library.http.LibraryHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.view.listview.XListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class LibraryResultActivity extends MyActivity implements AdapterView.OnItemClickListener,XListView.IXListViewListener{
	private Context context=this;
	
	BookAdapter adapter;
	List<Book> list;
	PageMsg page;
	/**
	 * Page numbers start at 1. onLoadMore increments this before each request, so the first
	 * load-more asks for page 2.
	 */
	int pageIndex=1;
	
	XListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_plistview);
		setTitle(R.string.library_search);
		
		findView();		
		getList();
	}

	public void findView(){
		listView=(XListView) findViewById(R.id.listView);
		// This enables the footer that triggers onLoadMore. onRefresh is empty, so the header is
		// hidden.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.hideHeader();
	}
	
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			hideProgressDialog();		
			switch (msg.what) {
			case 1:
				// The first result creates the adapter. Later pages hand the merged list to the
				// existing adapter.
				if(adapter==null){
					adapter=new BookAdapter(context,list);
					listView.setAdapter(adapter);
				}else{
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
				// This counts only the latest page, so any page under 20 books hides the
				// load-more footer.
				if(page.getList().size()<20){
					listView.hideFooter();
				}
				stopLoad();
				hideProgressDialog();
				break;
			case 2:
				listView.setVisibility(View.GONE);
				failView(getString(R.string.library_search_empty), R.drawable.error_back);
				hideProgressDialog();
			default:
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent=new Intent();
		// the list view's header row takes position 0
		intent.putExtra("idBook", list.get(position-1).getId());
		intent.setClass(context, LibraryBookActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		// Without a network nothing is requested and pageIndex stays unchanged.
		if(DeviceUtil.checkNet(this)){
			new Thread(new Runnable() {
				@Override
				public void run() {
					pageIndex++;
					page=LibraryHttpUtil.searchBooks(context, getIntent().getStringExtra("key"),
							20, pageIndex);
					List<Book> temp=page.getList();
					// A new list is built instead of appending in place, so the list already
					// handed to the adapter is never mutated from this thread.
					List<Book> merged=new ArrayList<Book>(list);
					merged.addAll(temp);
					list=merged;
					// The merged list includes earlier pages. For example, 20 books on page 1 and
					// 7 on page 2 gives 27, so message 1 is sent, and the 7-book page then hides
					// the footer.
					if(list.size()>0){
						handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(2);
					}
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
		// Without a network no dialog is shown and nothing loads.
		if(DeviceUtil.checkNet(this)){
			showProgressDialog(context);
			new Thread(new Runnable() {			
				@Override
				public void run() {
					page=LibraryHttpUtil.searchBooks(context, getIntent().getStringExtra("key"),
							20, pageIndex);
					list=page.getList();
					// An empty first page sends message 2, which replaces the list with the
					// "search empty" view.
					if(list.size()>0){
						handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(2);
					}
				}
			}).start();
		}
	}
}
