/*
 * Shows a list of search keywords and opens LibraryResultActivity for the one tapped. The "index"
 * extra picks the source: 1 loads them through LibraryManager.getQueryTop, and 2 reads the
 * SearchDBHelper history stored under this package name. The load runs on a background thread that
 * fills list and then posts message 1. The handler then hides the progress dialog and binds a
 * QueryAdapter. findView runs before the thread starts, so listView is set by the time the handler
 * uses it.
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
import android.widget.ListView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.adapter.QueryAdapter;
import com.dk.mp.apps.library.manager.LibraryManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.view.edittext.SearchDBHelper;

import java.util.List;

@SuppressLint("HandlerLeak")
public class LibraryQueryActivity extends MyActivity implements AdapterView.OnItemClickListener{
	private Context context=this;
	
	QueryAdapter adapter;
	List<String> list;
	int index;
	ListView listView;
	SearchDBHelper searchDBHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_listview);
		
		// A missing extra defaults to 1. With any value other than 1 or 2, list stays null and is
		// passed to QueryAdapter as it is.
		index=getIntent().getIntExtra("index",1);
		searchDBHelper=new SearchDBHelper(context);
		
		findView();
		
		showProgressDialog(context);
		new Thread(new Runnable() {			
			@Override
			public void run() {
				if(index==1){
					list=LibraryManager.getQueryTop(context);
				}else if(index==2){
					list=searchDBHelper.getList(getPackageName());
				}
				// The message is sent only after list is assigned, so handleMessage reads the
				// finished list.
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	public void findView(){
		listView=(ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);		
	}
		
	/**
	 * This is built while the activity is created on the main thread, so handleMessage runs on the
	 * main looper and may touch views.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			hideProgressDialog();			
			switch (msg.what) {
			case 1:
				adapter=new QueryAdapter(context,list);
				listView.setAdapter(adapter);
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent=new Intent();
		// LibraryResultActivity reads "key" as the search term it pages through.
		intent.putExtra("key", list.get(position));
		intent.setClass(context, LibraryResultActivity.class);
		startActivity(intent);
	}
}
