/*
 * Screen with a keyword field and a search button for course queries; onCreate loads the layout,
 * binds both views and sets the title.
 */
package com.dk.mp.apps.teachinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dk.mp.core.activity.MyActivity;

/**
 * 课程查询
 *
 */
public class QueryCourseActivity extends MyActivity implements View.OnClickListener{
	private EditText search_Keywords;
	private Button search_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.app_teachinfo_querycourse);  //加载布局     
		findView();
		setTitle("课程查询");
	} 

	/**
	 * Must run after setContentView, since findViewById looks up ids in the loaded layout.
	 */
	public void findView(){
		search_Keywords=(EditText) findViewById(R.id.search_Keywords);
		search_button=(Button) findViewById(R.id.button_search);
	}

	@Override
	public void onClick(View v) {

	}
}
