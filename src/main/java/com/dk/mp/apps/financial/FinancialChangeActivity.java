/*
 * Section chooser for the financial statistics screen: it highlights the section passed in the
 * code extra and answers with a result code for the button pressed. Each button sets its code and
 * finishes: 10 for back, 11 for the title, and 12 to 15 for the four sections, which the caller
 * maps to pages.
 */
package com.dk.mp.apps.financial;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.framework.R;

/**切换版块Activity
 * @ClassName: FinancialChangeActivity 
 */
public class FinancialChangeActivity extends MyActivity implements View.OnClickListener{

	
	/**
	 * Container hidden just before finishing, in both back() and onClick.
	 */
	private LinearLayout line;
	private Button back,title,qyjf,ejxy,ejdb,bjjf;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_financial_change);
		initViews();
	}
	
	/**
	 * 绑定视图，监听器 
	 */
	private void initViews(){
		line = (LinearLayout)findViewById(R.id.show);
		back = (Button)findViewById(R.id.buttonback);
		back.setOnClickListener(this);
		title = (Button)findViewById(R.id.buttontitle);
		title.setOnClickListener(this);
		
		qyjf = (Button)findViewById(R.id.btn_qyjf);
		qyjf.setOnClickListener(this);
		ejxy = (Button)findViewById(R.id.btn_ejxy);
		ejxy.setOnClickListener(this);
		ejdb = (Button)findViewById(R.id.btn_ejdb);
		ejdb.setOnClickListener(this);
		bjjf = (Button)findViewById(R.id.btn_bjjf);
		bjjf.setOnClickListener(this); 
		
		// The code extra defaults to 12, so the first section is highlighted when none is given; a
		// value outside 12 to 15 highlights nothing.
		Intent intent = getIntent();
		int numer = intent.getIntExtra("code", 12);
		switch (numer) {
		case 12:
			qyjf.setBackgroundResource(R.drawable.title); 
			break;
		case 13:
			ejxy.setBackgroundResource(R.drawable.title);
			break;
		case 14:
			ejdb.setBackgroundResource(R.drawable.title);
			break;
		case 15:
			bjjf.setBackgroundResource(R.drawable.title);
			break;
		}
		
		
	}

	/**
	 * Finishes without calling setResult, so the caller gets the canceled code and its switch
	 * changes nothing.
	 */
	@SuppressLint("NewApi")
	@Override
	public void back() { 
		line.setVisibility(View.GONE);
		finish();
		
	} 
	
	/**
	 * These result codes must match the cases in FinancialActivity.onActivityResult; the launching
	 * intent is returned as the data. A click from any other view still finishes, with no result
	 * set.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonback) {
			setResult(10, getIntent()); 
		} else if (v.getId() == R.id.buttontitle) {
			setResult(11, getIntent()); 
		} else if (v.getId() == R.id.btn_qyjf) { 
			setResult(12, getIntent());
		} else if (v.getId() == R.id.btn_ejxy) {
			setResult(13, getIntent()); 
		} else if (v.getId() == R.id.btn_ejdb) { 
			setResult(14, getIntent());  
		} else if (v.getId() == R.id.btn_bjjf) {
			setResult(15, getIntent());  
		}
		line.setVisibility(View.GONE);
		finish();
	}

}
