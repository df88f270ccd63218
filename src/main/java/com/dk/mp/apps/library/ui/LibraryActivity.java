/*
 * Library home screen that shows counts for current loans, due-date alerts, saved books and
 * planned books, and opens the sub-screens. When online, getCard counts in a background thread,
 * then posts message 1 to the handler, which writes the subtitles on the UI thread. Offline, it
 * shows a no-network panel that retries when tapped. A broadcast receiver registered in findView
 * and unregistered in onDestroy recounts saved or planned books when another screen sends "store"
 * or "plan".
 */
package com.dk.mp.apps.library.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.db.LibraryDBHelper;
import com.dk.mp.apps.library.entity.BookRecord;
import com.dk.mp.apps.library.manager.LibraryManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;

import java.util.List;

/**
 * 类描述：图书馆主页面
 */
@SuppressLint("HandlerLeak")
public class LibraryActivity extends MyActivity implements View.OnClickListener{

	TextView mybook_sub;
	TextView plan_sub;
	TextView store_sub;
	
	LinearLayout nonetwork;
	LinearLayout layout_content;
	
	LinearLayout mybook;
	LinearLayout search;
	LinearLayout store;
	LinearLayout plan;
	LinearLayout more;
	/**
	 * The four counts are written by the background thread and read by the handler after message 1
	 * arrives.
	 */
	int num_borrow;//现借
	int num_alerm;//即将到期
	int num_store;//收藏
	int num_plan;//计划
	private Context context = this;
	
	/**
	 * Created on the main thread, so it is bound to the main looper, and UI updates from the
	 * worker thread go through it.
	 */
	Handler  handler = new Handler(){
		public void handleMessage(Message msg) {
			// Closes the dialog shown in getCard no matter which message arrives.
			hideProgressDialog();
			switch (msg.what) {
			   case 1:
				   mybook_sub.setText(Html.fromHtml("正在阅读 <font color='#4c87d2'>("+num_borrow+")</font>"+"  还书提醒 <font color='#ff0000'>("+num_alerm+")</font>"));
				   plan_sub.setText(Html.fromHtml("我想要阅读 的图书<font color='#4c87d2'> ("+num_plan+")</font>"));
				   store_sub.setText(Html.fromHtml("我收藏的图书 <font color='#4c87d2'>("+num_store+")</font>"));
				   break;
			}
		}
	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_library);
		setTitle(R.string.library_title);
		findView();
		getCard();
	}

	private void getCard(){
		if(DeviceUtil.checkNet(LibraryActivity.this)){
			showProgressDialog(LibraryActivity.this);
			new Thread(new Runnable() {  
		        @Override  
		        public void run() {
		        	// May call the network, so it runs off the UI thread.
		        	List<BookRecord>list=LibraryManager.getBorrowNow(context);
		        	num_borrow=list.size();
		        	// Counts the current loans flagged as alerts for the due-date reminder shown
		        	// in the mybook subtitle.
		        	for(int i=0;i<num_borrow;i++){
		        		if(list.get(i).isAlert()){
		        			num_alerm++;
		        		}
		        	}
		        	LibraryDBHelper db = new LibraryDBHelper(context);
		        	num_store=db.storeList().size();
		        	num_plan=db.planList().size();
		        	handler.sendEmptyMessage(1);
		        }
			}).start();
			// The content panel is shown at once, before the counts arrive. The subtitles fill in
			// when the handler runs.
			layout_content.setVisibility(View.VISIBLE);
			nonetwork.setVisibility(View.GONE);
		}else{
			layout_content.setVisibility(View.GONE);
			nonetwork.setVisibility(View.VISIBLE);
		}
	}
	
	public void findView(){
		mybook_sub=(TextView)findViewById(R.id.mybook_sub);
		plan_sub=(TextView)findViewById(R.id.plan_sub);
		store_sub=(TextView)findViewById(R.id.store_sub);
		nonetwork=(LinearLayout)findViewById(R.id.nonetwork);
		mybook=(LinearLayout)findViewById(R.id.mybook);
		layout_content=(LinearLayout)findViewById(R.id.layout_content);
		search=(LinearLayout)findViewById(R.id.search);
		store=(LinearLayout)findViewById(R.id.store);
		plan=(LinearLayout)findViewById(R.id.plan);
		more=(LinearLayout)findViewById(R.id.more);
		mybook.setOnClickListener(this);
		search.setOnClickListener(this);
		store.setOnClickListener(this);
		more.setOnClickListener(this);
		nonetwork.setOnClickListener(this);
		plan.setOnClickListener(this);
		//注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("store");
        intentFilter.addAction("plan");
        // The receiver is registered here, so findView must run exactly once before onDestroy,
        // which unregisters it.
        registerReceiver(receiver, intentFilter);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.search){
			Intent intent1 = new Intent(this,LibraryQueryTabActivity.class);  
			startActivity(intent1); 
		}else if(v.getId()==R.id.mybook){
			Intent intent1 = new Intent(this,LibraryMyActivity.class);  
			startActivity(intent1); 
		}else if(v.getId()==R.id.store){
			Intent intent1 = new Intent(this,LibraryStoreActivity.class);  
			startActivity(intent1); 
		}else if(v.getId()==R.id.more){
			Intent intent1 = new Intent(this,LibraryMoreActivity.class);  
			startActivity(intent1); 
		}else if(v.getId()==R.id.nonetwork){
			// Tapping the no-network panel tries the online check and the load again.
			getCard();
		}else if(v.getId()==R.id.plan){
			Intent intent1 = new Intent(this,LibraryPlanActivity.class);  
			startActivity(intent1); 
		}
	}
	
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	// Each action recounts only its own list from the database and updates its subtitle
        	// directly, because broadcasts arrive on the main thread.
        	if(intent.getAction().equals("store")){
        		LibraryDBHelper db = new LibraryDBHelper(context);
				num_store=db.storeList().size();
        		 store_sub.setText(Html.fromHtml("我收藏的图书 <font color='#4c87d2'>("+num_store+")</font>"));
        	}else if(intent.getAction().equals("plan")){
        		LibraryDBHelper db = new LibraryDBHelper(context);
				num_plan=db.planList().size();
        		 plan_sub.setText(Html.fromHtml("我想要阅读 的图书<font color='#4c87d2'> ("+num_plan+")</font>"));
        	}
        }
    };
    
    @Override
    protected void onDestroy() {
        // Matches the registration in findView so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
    
}
