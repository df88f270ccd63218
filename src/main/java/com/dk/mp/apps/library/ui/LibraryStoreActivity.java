/*
 * Lists locally stored books from LibraryDBHelper.storeList, loaded on a background thread. The
 * result travels in the message object: what 1 binds a StoreAdapter, and what 2 hides the list and
 * shows the empty-store view. getList runs from onCreate and again on every onResume, so the list
 * reloads each time the screen returns to the front. On first start both calls run, so the query
 * runs twice. Tapping a row opens LibraryBookActivity with that book's id.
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
import com.dk.mp.apps.library.adapter.StoreAdapter;
import com.dk.mp.apps.library.db.LibraryDBHelper;
import com.dk.mp.apps.library.entity.Book;
import com.dk.mp.core.activity.MyActivity;

import java.util.List;

@SuppressLint("HandlerLeak")
public class LibraryStoreActivity extends MyActivity implements AdapterView.OnItemClickListener{
	private Context context=this;
	
	StoreAdapter adapter;
	List<Book> list;
	ListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_mylistview);
		setTitle(R.string.library_store);
		
		findView();		
		getList();
	}

	private void getList() {
		new Thread(new Runnable() {			
			@Override
			public void run() {
				LibraryDBHelper h=new LibraryDBHelper(context);
				List<Book> result=h.storeList();
				if (result.size()> 0) {
					// Passing the result in msg.obj means list is only assigned on the main
					// thread, inside handleMessage.
					handler.obtainMessage(1, result).sendToTarget();
				} else {
					handler.obtainMessage(2, result).sendToTarget();
				}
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
			hideProgressDialog();			
			switch (msg.what) {
			case 1:
				// Each reload replaces list and builds a new adapter, so onItemClick indexes the
				// rows currently shown.
				list=(List<Book>) msg.obj;
				adapter=new StoreAdapter(context,list);
				listView.setAdapter(adapter);
				break;
			case 2:
				listView.setVisibility(View.GONE);
				failView(getString(R.string.library_store_empty), R.drawable.list_empty_icon);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent=new Intent();
		// There is no header row here, so position maps directly to list.
		intent.putExtra("idBook", list.get(position).getId());
		intent.setClass(context, LibraryBookActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getList();
	}
}
