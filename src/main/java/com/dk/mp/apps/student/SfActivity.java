/*
 * Lets the user pick one region from a list fetched over HTTP and hands the choice back to the
 * caller. onCreate binds the list view, then getList loads StudentHttp.getProvince on a worker
 * thread and signals the handler, which shows the names. A tap returns that row's id and name with
 * RESULT_OK and closes the screen.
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

import com.dk.mp.apps.student.entity.Type;
import com.dk.mp.apps.student.http.StudentHttp;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;

import java.util.List;

public class SfActivity extends MyActivity {
	private Context context = this;
	private List<Type> list;
	private ListView mListView;
	/**
	 * The handler is created on the main thread, so setupList runs there, after the worker has
	 * stored list.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message m) {
			hideProgressDialog();
			setupList();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_mylistview);
        setTitle("区域选择");
		findView();
		getList();
	}

	public void getList() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			public void run() {
				list = StudentHttp.getProvince(context);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	public void findView() {
		mListView = (ListView) findViewById(R.id.listView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, StudentActivity.class);
				// The position indexes the same list the adapter was built from, so the returned
				// extras match the tapped row.
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("name", list.get(position).getName());
				setResult(RESULT_OK, intent);
				SfActivity.this.finish();
			}
		});
	}

	private void setupList() {
		mListView.setAdapter(new SimpleListAdapter<Type>(SfActivity.this,
				list) {
			@Override
			protected int getLayoutId() {
				return R.layout.student_sf_item;
			}

			@Override
			protected void convert(ViewHolder holder, Type item) {
				holder.getTextView(R.id.id_welstats_name).setText(item.getName());
			}
		});
	}
}
