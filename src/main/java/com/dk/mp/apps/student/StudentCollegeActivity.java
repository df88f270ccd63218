/*
 * Lists per-college student figures for the region passed in the sf extra and opens the yearly
 * view for a tapped college. onCreate binds the list, then getList calls StudentHttp.getCollegeMsg
 * on a worker thread, and the handler attaches an adapter that uses the same row layout as
 * StudentActivity's table. A tap starts StudentActivity with the college name as title and its id,
 * which switches that screen to per-college mode.
 */
package com.dk.mp.apps.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.student.entity.College;
import com.dk.mp.apps.student.http.StudentHttp;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;

import java.util.List;

public class StudentCollegeActivity extends MyActivity {
	ListView mListView;
	private Context context = this;
	List<College> list;
	/**
	 * The handler is built on the main thread, and setAdapter runs only after the worker has
	 * assigned list.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message m) {
			hideProgressDialog();
			setAdapter();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_college);
		setTitle("各学院学生信息");
		findView();
		getList();
	}

	public void getList() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			public void run() {
				list = StudentHttp.getCollegeMsg(
						context, getIntent()
								.getStringExtra("sf"));
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private void setAdapter() {
		mListView.setAdapter(new SimpleListAdapter<College>(StudentCollegeActivity.this,
				list) {
			@Override
			protected int getLayoutId() {
				return R.layout.student_info_list_item;
			}

			@Override
			protected void convert(ViewHolder holder, College item) {

				holder.getTextView(R.id.id_welstats_name)
						.setText(item.getName());
				holder.getTextView(R.id.id_welstats_count1).setText(
						item.getZhuanke() + "");
				holder.getTextView(R.id.id_welstats_count2).setText(item.getTz()+ "");
				holder.getTextView(R.id.id_welstats_count3).setText(item.getDz()+ "");
				holder.getTextView(R.id.id_welstats_count4).setText(item.getWnz()+ "");
				holder.getTextView(R.id.id_welstats_count5).setText(item.getQt()+ "");
			}
		});

	}

	public void findView() {
		mListView = (ListView) findViewById(R.id.listView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, StudentActivity.class);
				// Both extras are needed: title switches StudentActivity's layout, and id makes it
				// fetch this college instead of a region.
				intent.putExtra("title", list.get(position).getName());
				intent.putExtra("id", list.get(position).getId());
				 startActivity(intent);
			}
		});
	}
}
