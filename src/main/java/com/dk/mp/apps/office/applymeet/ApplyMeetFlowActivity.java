/*
 * Lists the handling steps of a meeting that arrives as the Serializable "wm" extra. findView
 * reads that extra and sets up the XListView with pull-load enabled but its header and footer
 * hidden. getList starts a thread that only posts an empty message, so the steps come from the
 * passed object and no request is made. On the first message the handler builds an
 * ApplyMeetFlowAdapter over wm.getSteps(); on later messages it only tells the adapter to refresh.
 */
package com.dk.mp.apps.office.applymeet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.applymeet.adapter.ApplyMeetFlowAdapter;
import com.dk.mp.apps.office.applymeet.entity.FlowRefer;
import com.dk.mp.apps.office.applymeet.entity.WeekMeet;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.view.listview.XListView;

import java.util.List;

@SuppressLint("HandlerLeak")
public class ApplyMeetFlowActivity extends MyActivity{
	ApplyMeetFlowAdapter aAdapter;
	Context context = ApplyMeetFlowActivity.this;
	XListView listView;
	List<FlowRefer> frs;
	WeekMeet wm = null;
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// With no meeting extra there are no steps to show, so the list is left without an
			// adapter.
			if(wm == null){
				return;
			}
			if(aAdapter == null){
				aAdapter = new ApplyMeetFlowAdapter(context, wm.getSteps());
				listView.setAdapter(aAdapter);
			}else{
				aAdapter.notifyDataSetChanged();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_applymeetflowrefer);
		setTitle("流程查阅");
		findView();
		getList();
	}
	
	public void findView(){
		listView = (XListView)findViewById(R.id.listView);
		wm = (WeekMeet) getIntent().getSerializableExtra("wm");
		
		listView.setPullLoadEnable(true);
		listView.hideFooter();
		listView.hideHeader();
	}
	
	public void getList(){	
		showProgressDialog(context);
		new Thread(new Runnable(){
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
				hideProgressDialog();
			}
		}).start();
	}

}
