/*
 * Lists colleges fetched on a worker thread through TeacherHttp.getColleges. A tap on one opens
 * TeacherActivity for the chosen entry. The handler on the main thread either installs a
 * CollegeAdapter or, for an empty list, hides the list and shows the empty-state view.
 */
package com.dk.mp.apps.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.teacher.entity.TeacherMsg;
import com.dk.mp.apps.teacher.http.TeacherHttp;
import com.dk.mp.core.activity.MyActivity;

import java.util.List;

@SuppressLint("HandlerLeak")
public class TeacherCollegeActivity extends MyActivity {
	List<TeacherMsg> list;
	CollegeAdapter collegeAdapter;
	private Handler handler=new Handler() {
		public void handleMessage(Message msg) {
			hideProgressDialog();
			if(list.size()>0){
				collegeAdapter=new CollegeAdapter(context,list);
				listview.setAdapter(collegeAdapter);
			}else{
				listview.setVisibility(View.GONE);
				failView("暂时没有数据", R.drawable.list_empty_icon);
			}
		}
	};
	
	private Context context = this;	
	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_college);
		this.setTitle("各学院教师信息");
		findView();
		getList();
	}

	public void getList() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			public void run() {
				list=TeacherHttp.getColleges(context);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	public void findView() {
		listview=(ListView)findViewById(R.id.listView);
		// The year becomes the "title" extra and the id the "id" extra. TeacherActivity then takes
		// its title path and fetches figures for that id. Taps can only come after the adapter is
		// set, and by then list is filled.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent =new Intent(context, TeacherActivity.class);
				intent.putExtra("title", list.get(position).getYear());
				intent.putExtra("id", list.get(position).getId());
				startActivity(intent);
				
			}
		});
	}
}
