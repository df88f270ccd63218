/*
 * Loads recommended books through LibraryManager.getRecommendTop on a background thread, then
 * posts message 1. The main-thread handler hides the progress dialog and binds a BookAdapter.
 * Tapping a row opens LibraryBookActivity with that book's id under "idBook".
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
import com.dk.mp.apps.library.adapter.BookAdapter;
import com.dk.mp.apps.library.entity.Book;
import com.dk.mp.apps.library.manager.LibraryManager;
import com.dk.mp.core.activity.MyActivity;

import java.util.List;

@SuppressLint("HandlerLeak")
public class LibraryRecommendActivity extends MyActivity implements AdapterView.OnItemClickListener{
	private Context context=this;
	
	BookAdapter adapter;
	List<Book> list;
	ListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_listview);
		
		findView();
		
		showProgressDialog(context);
		new Thread(new Runnable() {			
			@Override
			public void run() {
				// list is written off the main thread, and the handler reads it only after the
				// message that follows.
				list=LibraryManager.getRecommendTop(context);
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	public void findView(){
		listView=(ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);		
	}
		
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The dialog is hidden before the switch, so any message closes it, even one with an
			// unknown what.
			hideProgressDialog();			
			switch (msg.what) {
			case 1:
				adapter=new BookAdapter(context,list);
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
		// This is a plain ListView with no header row, so position indexes list directly.
		intent.putExtra("idBook", list.get(position).getId());
		intent.setClass(context, LibraryBookActivity.class);
		startActivity(intent);
	}
}
