/*
 * Shows one notice: it reads the "title" and "content" extras from the launching intent, uses the
 * title as the screen title and puts the content in the detail view.
 */
package com.dk.mp.apps.welstudent.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.view.textview.DetailView;

public class WelStuAttationDetailActivity extends MyActivity{
	
	private Intent intent = null;
	private DetailView text_detail;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_detail);
		
		Intent intent = getIntent();
		text_detail = (DetailView) findViewById(R.id.content);
		
		if (intent != null) {
			setTitle(intent.getStringExtra("title"));
			text_detail.setText(intent.getStringExtra("content"));
			
		}
	}

}
