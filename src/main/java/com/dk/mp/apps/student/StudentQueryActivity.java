/*
 * Searches students by a typed term and opens the detail page for a chosen result. The search
 * button calls getList only for a non-empty term. The worker passes the StudentHttp.query result
 * to the handler inside the message, and the handler replaces list and builds a new QueryAdapter
 * for it. Tapping a row sends its gh as id, with xm, zp and bm, to StudentInfoActivity.
 */
package com.dk.mp.apps.student;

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

import com.dk.mp.apps.student.entity.Student;
import com.dk.mp.apps.student.http.StudentHttp;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.view.edittext.SearchEditText;

import java.util.List;

@SuppressLint("HandlerLeak")
public class StudentQueryActivity extends MyActivity {

	private ListView listview;
	private Context context = this;
	SearchEditText editText;
	Button button_search;
	List<Student> list;
	QueryAdapter collegeAdapter;
	private Handler handler = new Handler() {

		// The cast holds because getList always sends a List<Student> as msg.obj.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			hideProgressDialog();
			list = (List<Student>) msg.obj;
			collegeAdapter = new QueryAdapter(context, list);
			listview.setAdapter(collegeAdapter);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_query);
		setTitle("学生信息查询");
		findView();
	}

	public void getList() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			public void run() {
				List<Student> result = StudentHttp.query(context,
						editText.getText().toString());
				// The result travels in msg.obj rather than a shared field, so list is only
				// changed on the main thread.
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
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, StudentInfoActivity.class);
				// Reads list, which always matches the adapter the handler set last.
				intent.putExtra("id", list.get(position).getGh());
				intent.putExtra("xm", list.get(position).getXm());
				intent.putExtra("zp", list.get(position).getZp());
				intent.putExtra("bm", list.get(position).getBm());
				startActivity(intent);
			}
		});
		button_search.setOnClickListener(query);
	}

	private View.OnClickListener query = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only an empty string is refused. Whitespace such as a single space has length 1 and
			// is searched.
			if (editText.getText().toString().length() > 0) {
				getList();
				editText.save(editText.getText().toString());
			} else {
				showMessage("查询条件为空");
			}
		}
	};

}
