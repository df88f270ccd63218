/*
 * Shows the people of one department or group, lets the user tick some or all of them, and hands
 * the ticked people back through the application map. onCreate reads the type, id and name extras,
 * wires the views, then getList loads the people on a worker thread; query loads a
 * keyword-filtered list the same way. Each worker stores its result in list and sends a code to
 * handler, which runs on the main thread, rebuilds the rows in depart and resets persons, the
 * current selection. The right button stores persons under "person" and closes this page and
 * DepartActivity.instance if set.
 */
package com.dk.mp.apps.office.contacts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.contacts.manager.ConstactsManager;
import com.dk.mp.apps.office.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonActivity extends MyActivity {

	private Context context = this;
	private LinearLayout depart;
	private LayoutInflater inflater;
	private EditText keywords;
	/**
	 * Row holder for a name and a checkbox; each row gets one as its tag, though nothing here
	 * reads it back.
	 */
	private static class MyView {
		private TextView name;
		private CheckBox check;
	}
	private ImageButton right;
	/**
	 * Latest result, written by worker threads and read by the handler and by each row's listener,
	 * which uses the row's id as an index into it.
	 */
	private List<Person> list;
	/**
	 * "depart" selects the department lookups; any other value, null included, selects the group
	 * lookups.
	 */
	private String type;
	private String id_2;
	private TextView tip;
	private MpApplication myApplication;
	private String name;
	private CheckBox check;
	private Button search;
	/**
	 * The ticked people; rows add and remove by Person object, so removal depends on how Person
	 * defines equality.
	 */
	private List<Person> persons = new ArrayList<Person>();
	/**
	 * Set once a keyword search has run, so a later search with an empty box reloads the full list
	 * instead of showing the prompt.
	 */
	private boolean query = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_documentread_trans_person);
		setRightButton(R.drawable.button_add);
		myApplication = (MpApplication) getApplication();
		
		type = getIntent().getStringExtra("type");		
		id_2 = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		setTitle(name);
		
		inflater = LayoutInflater.from(context);
		
		initViews();
		getList();
	}

	/**
	 * 初始化一些组件
	 */
	private void initViews() {
		tip = (TextView) findViewById(R.id.tip);
		search = (Button) findViewById(R.id.button_search);
		keywords = (EditText) findViewById(R.id.search_Keywords);
		right = (ImageButton) findViewById(R.id.right);
		depart = (LinearLayout) findViewById(R.id.person);
		check = (CheckBox) findViewById(R.id.check);
		
		// The select-all box drops every row and redraws: ticked gives code 3 with every box
		// checked and everyone selected, unticked gives code 0 with every box clear and the
		// selection emptied.
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean bool) {
                depart.removeAllViews();
            	if(bool){
            		handler.sendEmptyMessage(3);
            	}else{            		
            		handler.sendEmptyMessage(0);
            	}
            }
        });
		
		 //确定
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	InputMethodManager imm = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
            	keywords.setCursorVisible(false);
        		//隐藏键盘
        		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        		
            	// The selection reaches the calling page only through the application map under
            	// this key.
            	myApplication.setMap("person", persons);
            	// Both the department page and this one close, so the user returns directly to the
            	// screen that opened them.
            	if (DepartActivity.instance != null) {
            		DepartActivity.instance.finish();
            	}
                finish();
            }
        });
        
        search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				query();
			}
		});
	}

	private void getList() {
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if("depart".equals(type)){
					list = ConstactsManager.getPersonListByFepart(context,id_2);
				}else{
					list = ConstactsManager.getPersonListByGroup(context,id_2);
				}
				// A non-empty result draws the rows (code 0), an empty one shows the no-contacts
				// tip (code 1); the lookup must not return null.
				if(list.size() > 0){
					handler.sendEmptyMessage(0);
				}else{
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs where views may be
	 * touched. Codes: 0 draw unchecked rows, 1 empty-list tip, 2 empty-search tip, 3 draw checked
	 * rows; every code ends by hiding the progress dialog.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tip.setVisibility(View.GONE);
				depart.setVisibility(View.VISIBLE);
				// the rows of the list shown before go, so row ids match the new list
				depart.removeAllViews();
				for(int i = 0; i < list.size(); i ++){
					View v = inflater.inflate(R.layout.app_documentread_trans_item2, null);
					MyView mv = new MyView();
					mv.name = (TextView) v.findViewById(R.id.name);
					mv.check = (CheckBox) v.findViewById(R.id.check);
					// Cleared once per row, so after the loop nothing is selected, matching the
					// unchecked boxes; with three rows it is cleared three times and stays empty.
					persons.clear();
					mv.name.setText(list.get(i).getName());
					v.setTag(mv);
					// The id is the row's index in list, which the listener uses to find its
					// person; it holds only while list is not replaced.
					v.setId(i);
					mv.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			            
			            @Override
			            public void onCheckedChanged(CompoundButton arg0, boolean bool) {
			                if(bool){
				            	persons.add(list.get(v.getId()));
			                }else{
			                	persons.remove(list.get(v.getId()));
			                }
			            }
			        });

					depart.addView(v);
					// A one-pixel view with the split-line background serves as the divider after
					// each row.
					TextView tv = new TextView(context);
					tv.setBackgroundResource(R.drawable.com_splitline_short);
					tv.setHeight(1);
					depart.addView(tv);
				}
				break;

			case 1:
				tip.setVisibility(View.VISIBLE);
				depart.setVisibility(View.GONE);
				tip.setText("没有联系人");
				break;
			case 2:
				tip.setVisibility(View.VISIBLE);
				depart.setVisibility(View.GONE);
				tip.setText("没有查询到联系人");
				break;
			case 3:
				tip.setVisibility(View.GONE);
				depart.setVisibility(View.VISIBLE);
				// everyone, once: rows ticked before are not added again
				persons.clear();
				for(int i = 0; i < list.size(); i ++){
					View v = inflater.inflate(R.layout.app_documentread_trans_item2, null);
					MyView mv = new MyView();
					mv.name = (TextView) v.findViewById(R.id.name);
					mv.check = (CheckBox) v.findViewById(R.id.check);
					// The person is added and the box checked before its listener is attached, so
					// setChecked(true) fires no callback and nobody is added twice.
					persons.add(list.get(i));
					mv.check.setChecked(true);
					mv.name.setText(list.get(i).getName());
					v.setTag(mv);
					v.setId(i);
					mv.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			            
			            @Override
			            public void onCheckedChanged(CompoundButton arg0, boolean bool) {
			                if(bool){
				            	persons.add(list.get(v.getId()));
			                }else{
			                	persons.remove(list.get(v.getId()));
			                }
			            }
			        });

					depart.addView(v);
					TextView tv = new TextView(context);
					tv.setBackgroundResource(R.drawable.com_splitline_short);
					tv.setHeight(1);
					depart.addView(tv);
				}
				break;
			default:
				break;
			}
			hideProgressDialog();
		};
	};
	
	private void query() {
        final String key = keywords.getText().toString();
        if(StringUtils.isNotEmpty(key)){
        	showProgressDialog(context);
			// Old rows go at once so stale results are not shown while the search runs.
			depart.removeAllViews();
            new Thread(new Runnable() {
                @Override
                public void run() {
                	query = true;
                	if("depart".equals(type)){
	                	list = ConstactsManager.queryDepart(context, id_2, keywords.getText().toString());
	                }else{
	                	list = ConstactsManager.queryGroup(context, id_2, keywords.getText().toString());
	                }
					if(list.size() > 0){
						handler.sendEmptyMessage(0);
					}else{
						// An empty search result shows its own tip (code 2) rather than the
						// no-contacts one.
						handler.sendEmptyMessage(2);
					}
                }
            }).start();
        }else{
        	// An empty box after a search restores the full list and clears the flag; an empty box
        	// otherwise only prompts for a keyword.
        	if(query){
        		getList();
        		query = false;
        	}else{
        		showMessage("请输入查询关键字");
        	}
        }
        
    }



}
