/*
 * Lists the books currently borrowed, read from the local database through
 * LibraryManager.getBorrowNowForDb on a worker thread. A non-empty result arrives as message 1
 * with the list as its object, and it replaces list and the adapter. An empty result posts message
 * 2, which shows the empty view. The load runs in onCreate and again on every onResume, so
 * returning from a book screen reloads the list.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.adapter.LibraryMyAdapter;
import com.dk.mp.apps.library.entity.BookRecord;
import com.dk.mp.apps.library.manager.LibraryManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.Logger;

import java.util.List;

/**
 * 图书馆-我的书籍
 * 
 */
@SuppressLint("HandlerLeak")
public class LibraryMyActivity extends MyActivity implements AdapterView.OnItemClickListener{
	private Context context = this;
	ListView listView;
	List<BookRecord> list;
	LibraryMyAdapter adapter;
	LinearLayout nonetwork,layout_content;
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			hideProgressDialog();
			switch (msg.what) {
			case 1:
				// list is replaced here so that item clicks index the rows now shown.
				list = (List<BookRecord>) msg.obj;
				listView.setVisibility(View.VISIBLE);
				nonetwork.setVisibility(View.GONE);
				adapter = new LibraryMyAdapter(context, list,true);
				listView.setAdapter(adapter);
				hideProgressDialog();
				break;
			case 2:
				failView(getString(R.string.library_my_empty),R.drawable.error_back);
				break;
			}
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_mylistview);
		setTitle(R.string.library_my);
		findView();
		setRightButton(R.drawable.icon_5_n);
		getMyBook();
	}
	
	private void getMyBook(){
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				//本地
				List<BookRecord> result = LibraryManager.getBorrowNowForDb(context);
				for(int i =0;i<result.size();i++){
					Logger.info("书名："+result.get(i).getBook()+" "+result.get(i).getId());
				}
				// Only a non-empty result is bound; an empty one leaves the previous list and
				// adapter in place and shows the empty view.
				if(result.size()>0){
					handler.obtainMessage(1, result).sendToTarget();
				}else{
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}

	public void findView() {
		nonetwork = (LinearLayout)findViewById(R.id.nonetwork);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		// The right button opens the borrow history.
		right = (ImageButton) findViewById(R.id.right);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LibraryMyActivity.this,LibraryHistoryActivity.class);
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent();
		// Passing huanshu from getYhsj makes the book screen show its reminder button when that
		// value is non-empty.
		intent.putExtra("idBook", list.get(position).getId());
		intent.putExtra("huanshu", list.get(position).getYhsj());
		Logger.info("id："+list.get(position).getId());
		Logger.info("id："+list.get(position).getBook());
		intent.setClass(context, LibraryBookActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getMyBook();
	}
}
