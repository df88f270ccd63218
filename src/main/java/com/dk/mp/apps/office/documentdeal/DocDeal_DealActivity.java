/*
 * Collects an approval opinion and a list of picked people, then submits them for the document
 * named by the "id" extra. The opinion can be typed or chosen from a single-choice list of common
 * opinions. People come from DepartActivity through the application-wide "person" map, which
 * onRestart reads back. Submission runs on a worker thread, and its result string reaches the
 * main-thread handler through the bool field: null counts as success and opens
 * DocDeal_SubmitActivity, while any other value is shown as a message.
 */
package com.dk.mp.apps.office.documentdeal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.contacts.DepartActivity;
import com.dk.mp.apps.office.documentdeal.manager.DocDealManager;
import com.dk.mp.apps.office.documentread.entity.Document;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.MpApplication;

import java.util.ArrayList;
import java.util.List;

public class DocDeal_DealActivity extends MyActivity implements View.OnClickListener{
	
	/**
	 * Set in onCreate to the most recently created instance, and cleared when that one is destroyed.
	 */
	public static DocDeal_DealActivity instance = null;
    
	Context context = this;
    
    ImageButton right;
    EditText content;
    
    Document document;
    String bool;
    /**
     * Ids of the people picked through addPerson, in pick order.
     */
    List<String> users = new ArrayList<String>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_documentdeal_deal);
		
		instance = this;
		
		setTitle("审批意见");
		setRightText("提交");
		
		findView();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
	
	private void findView(){
		content = (EditText) findViewById(R.id.content);
		right = (ImageButton) findViewById(R.id.right);
		right.setOnClickListener(this);
	}
	
	/**
	 * Sends the opinion for the document of the "id" extra, with the people picked. The progress
	 * dialog opens here, and the handler hides it when message 0 arrives.
	 */
	private void submit(){
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// DocDeal_DetailActivity sets the id extra from the document's to-read id. The
				// users list is sent as it stands at the tap, so people picked later need another
				// submit.
				bool = DocDealManager.submit(context, getIntent().getStringExtra("id"), content.getText().toString(), users);
				// This is sent only after bool is assigned, so handleMessage reads the finished
				// result.
				handler.sendEmptyMessage(0);
			}
		}).start();
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(bool==null){
				Intent intent = new Intent(context, DocDeal_SubmitActivity.class);
				intent.putExtra("url", "http://www.baidu.com");
				startActivity(intent);
			}else{
				showMessage(bool);
			}
			// This runs in both branches, closing the dialog that submit opened.
			hideProgressDialog();
		}
	};
	
	@Override
	public void onClick(View v) {
		// Each branch matches the clicked view's id, but findView registers this listener only on
		// the right button.
		if (v.getId() == R.id.simpleOpinion) {
			new AlertDialog.Builder(this)
			.setTitle("请选择常用意见")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setSingleChoiceItems(this.getResources().getStringArray(R.array.simpleOpinion), 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the chosen row; for example, 2 copies the third string of the
						// array into the text box and replaces anything typed there.
						content.setText(getResources().getStringArray(R.array.simpleOpinion)[which]);
						dialog.dismiss();
					}
			}).setNegativeButton("取消", null).show();
		} else if (v.getId() == R.id.addPerson) {
			Intent intent = new Intent(context, DepartActivity.class);
			startActivity(intent);
		}else if (v.getId() == R.id.right) {
			submit();
		}
	}

	/**
	 * Back from DepartActivity: the people picked there are added, each pick taken once.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		List<Person> chosen = (List<Person>) ((MpApplication) getApplication()).getMap("person");
		((MpApplication) getApplication()).setMap("person", null);
		// The map entry is cleared before this loop, so a later restart with no new pick adds
		// nothing. There is no duplicate check, so a person picked on two visits appears twice.
		for (int i = 0; chosen != null && i < chosen.size(); i++) {
			users.add(chosen.get(i).getIdUser());
		}
	}
}
