/*
 * Shows the full text of one announcement, using the "title" and "id" extras from the launching
 * Intent. A worker thread fetches the text through LibraryManager.getAttation, which tries the
 * network and falls back to the cache. It stores the text in content and posts message 1 so the
 * handler sets it on the view on the UI thread.
 */
package com.dk.mp.apps.library.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.manager.LibraryManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.view.textview.DetailView;

@SuppressLint("HandlerLeak")
public class LibraryAttationDetailActivity extends MyActivity {
	DetailView contentView;
	String content;
	private Context context = this;
	
	Handler  handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			hideProgressDialog();
			switch (msg.what) {
			case 1:
				contentView.setText(content);
				hideProgressDialog();
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_detail);
		findView();
		setTitle(getIntent().getStringExtra("title"));
		showProgressDialog(context);
		new Thread(new Runnable() {  
	        @Override  
	        public void run() {
	        	// This may block on the network. If both network and cache fail, an empty string
	        	// is shown.
	        	content=LibraryManager.getAttation(context,getIntent().getStringExtra("id"));
	        	handler.sendEmptyMessage(1);
	        }
		}).start();
	}

	public void findView() {
		contentView=(DetailView)findViewById(R.id.content);
	}
}
