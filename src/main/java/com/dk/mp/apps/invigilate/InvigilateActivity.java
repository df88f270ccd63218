/*
 * Lists the user's invigilation duties. welcome fetches the exam list on a background thread, and
 * the handler builds the screen. The worker stores the list in examinfoss before posting an empty
 * message, so the handler reads it only after it is set. A non-empty list adds one block per entry
 * through InvigilateAdapter; an empty one hides the layout and shows a no-duties message.
 */
package com.dk.mp.apps.invigilate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.dk.mp.apps.invigilate.adapter.InvigilateAdapter;
import com.dk.mp.apps.exam.entity.ExamInfos;
import com.dk.mp.apps.exam.http.ExamHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;

import java.util.List;

/**
 * 监考安排
 */
@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
public class InvigilateActivity extends MyActivity {

	LinearLayout detailLayout;
	List<ExamInfos> examinfoss; 
	
	// Created with the activity, so messages are handled on the main thread, where views may be
	// changed; it also closes the progress dialog opened in welcome.
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(examinfoss.size()>0){
				detailLayout.setVisibility(View.VISIBLE);
				
				// Each entry gets a fresh adapter that appends one date block, so the order of
				// examinfoss is the display order.
				for (int i = 0; i < examinfoss.size(); i++) {
					InvigilateAdapter adapter = new InvigilateAdapter(InvigilateActivity.this);
					adapter.setAdapter(examinfoss.get(i).getTime(), examinfoss.get(i).getInfos(), detailLayout);
					
				}
			}else{
				detailLayout.setVisibility(View.GONE);
				failView("您目前没有监考安排", 0);
			}
			hideProgressDialog();
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.app_invigilate);
		setTitle(R.string.invigilate_title);
		findView(); 
		welcome(); 
	}

	public void findView() {
		detailLayout = (LinearLayout) findViewById(R.id.detailview); 
	}
	
	/**
	 * 网络请求
	 */
	public void welcome() {
		// Without a network connection nothing is requested and no dialog is shown.
		if (DeviceUtil.checkNet(this)) { 
			showProgressDialog(InvigilateActivity.this);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					examinfoss = ExamHttpUtil.listExams(InvigilateActivity.this);
					handler.sendEmptyMessage(0);
				}	
			}).start();
		} 
	}

}
