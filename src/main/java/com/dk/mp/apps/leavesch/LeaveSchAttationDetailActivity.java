/*
 * Shows a single notice, setting the title and body from the "title" and "content" extras that
 * LeaveSchAttationActivity passes.
 */
package com.dk.mp.apps.leavesch;

import android.content.Intent;
import android.os.Bundle;

import com.dk.mp.apps.leaveschool.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.view.textview.DetailView;

/**
 * @className: LeaveSchAttationDetailActivity.java
 * @classDescription: 离校须知详情界面
 */
public class LeaveSchAttationDetailActivity extends MyActivity {
	private DetailView	text_detail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_detail);
		Intent intent = getIntent();
		text_detail = (DetailView) findViewById(R.id.content);
		if (intent != null) {
			setTitle(intent.getStringExtra("title"));
			// A missing extra gives null, so the title or body is simply left blank.
			text_detail.setText(intent.getStringExtra("content"));
		}
	}
}
