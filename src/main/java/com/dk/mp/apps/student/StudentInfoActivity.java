/*
 * Shows one student's detail page. initUI fills the name, zc and bm fields and the photo from
 * intent extras right away. getList fetches the full record by the id extra on a worker thread,
 * and the handler puts its getInfo text into the DetailView.
 */
package com.dk.mp.apps.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.dk.mp.apps.student.entity.Student;
import com.dk.mp.apps.student.http.StudentHttp;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.imageview.RoundAngleImageView;
import com.dk.mp.core.view.textview.DetailView;

@SuppressLint("HandlerLeak")
public class StudentInfoActivity extends MyActivity {

	private DetailView info;
	private Context context = this;
	private TextView xm, zc, bm;
	private RoundAngleImageView zp;
	/**
	 * The worker thread fills this before it sends the handler message, so handleMessage can read
	 * it.
	 */
	Student teacher;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			hideProgressDialog();
			info.setText(teacher.getInfo());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_info);
		setTitle("学生信息");
		findView();
		initUI();
		getList();
	}
	public void getList() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			public void run() {
				teacher = StudentHttp.getTeacher(context, getIntent().getStringExtra(
						"id"));
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private void initUI() {
		xm.setText(getIntent().getStringExtra("xm"));
		zc.setText(getIntent().getStringExtra("zc"));
		bm.setText(getIntent().getStringExtra("bm"));
		// The photo is loaded only for a non-empty zp. Its value is stored as the view's tag
		// before CanvasImageTask runs on the view.
		if (StringUtils.isNotEmpty(getIntent().getStringExtra("zp"))) {
			zp.setTag(getIntent().getStringExtra("zp"));
			new CanvasImageTask().execute(zp);
		}

	}

	public void findView() {
		xm = (TextView) findViewById(R.id.xm);
		info = (DetailView) findViewById(R.id.info);
		zc = (TextView) findViewById(R.id.zc);
		bm = (TextView) findViewById(R.id.bm);
		zp = (RoundAngleImageView) findViewById(R.id.zp);
	}

}
