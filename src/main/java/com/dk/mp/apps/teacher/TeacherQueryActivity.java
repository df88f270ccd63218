/*
 * Searches teachers by keyword and opens TeacherInfoActivity for a tapped result. Nothing loads on
 * start. The search button runs getList only when the field holds text, and otherwise shows a
 * message. Each search replaces the list and sets a new QueryAdapter.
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
import android.widget.Button;
import android.widget.ListView;

import com.dk.mp.apps.teacher.entity.Teacher;
import com.dk.mp.apps.teacher.http.TeacherHttp;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.edittext.SearchEditText;

import java.util.List;

@SuppressLint("HandlerLeak")
public class TeacherQueryActivity extends MyActivity {
	List<Teacher> list;
	QueryAdapter collegeAdapter;
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			hideProgressDialog();
			// Replacing list here keeps the item click in step with the rows shown. A later search
			// overwrites it.
			list = (List<Teacher>) msg.obj;
			collegeAdapter = new QueryAdapter(context, list);
			listview.setAdapter(collegeAdapter);
		};
	};

	private Context context = this;
	private ListView listview;
	SearchEditText editText;
	Button button_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_query);
		this.setTitle("教师信息查询");
		findView();
	}

	public void getList() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			public void run() {
				List<Teacher> result = TeacherHttp.query(context, editText.getText().toString());
				// The result travels in the message object rather than a field, so the handler
				// receives exactly this search's list.
				handler.sendMessage(handler.obtainMessage(0, result));
			}
		}).start();
	}

	public void findView() {
		listview = (ListView) findViewById(R.id.listView);
		editText = (SearchEditText) findViewById(R.id.search_Keywords);
		button_search = (Button) findViewById(R.id.button_search);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, TeacherInfoActivity.class);
				// gh is sent as "id", which TeacherInfoActivity uses to fetch the info text. The
				// other four extras let that screen fill its header without waiting.
				intent.putExtra("id", list.get(position).getGh());
				intent.putExtra("xm", list.get(position).getXm());
				intent.putExtra("zp", list.get(position).getZp());
				intent.putExtra("bm", list.get(position).getBm());
				intent.putExtra("zc", list.get(position).getZc());
				startActivity(intent);

			}
		});

		button_search.setOnClickListener(query);

	}

	private View.OnClickListener query = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (StringUtils.isNotEmpty(editText.getText().toString())) {
				getList();
			} else {
				showMessage("查询条件为空");
			}
		}
	};
}
