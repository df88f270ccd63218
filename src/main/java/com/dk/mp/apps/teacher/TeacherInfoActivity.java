/*
 * Shows one teacher's details. The xm, zc, bm and zp values come from the launching intent and
 * appear at once. The info text is fetched by the "id" extra on a worker thread and placed into
 * the DetailView by the handler. findView must run before initUI and getList, since both use the
 * views it looks up.
 */
package com.dk.mp.apps.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.teacher.entity.Teacher;
import com.dk.mp.apps.teacher.http.TeacherHttp;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.imageview.RoundAngleImageView;
import com.dk.mp.core.view.textview.DetailView;

@SuppressLint("HandlerLeak")
public class TeacherInfoActivity extends MyActivity {

	private TextView xm;
	private DetailView info;
	private TextView zc;
	private TextView bm;

	private RoundAngleImageView zp;
	Teacher teacher;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			hideProgressDialog();
			info.setText(teacher.getInfo());
		};
	};
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_info);
		this.setTitle("教师信息");
		findView();
		initUI();
		getList();
	}

	public void getList() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			public void run() {
				// The teacher field is written here, and the handler reads it only after this
				// message is sent.
				teacher = TeacherHttp.getTeacher(context, getIntent().getStringExtra("id"));
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private void initUI() {
		xm.setText(getIntent().getStringExtra("xm"));
		zc.setText(getIntent().getStringExtra("zc"));
		bm.setText(getIntent().getStringExtra("bm"));

		// Without a zp extra, the photo view keeps its layout default.
		if (StringUtils.isNotEmpty(getIntent().getStringExtra("zp"))) {
			zp.setTag(getIntent().getStringExtra("zp"));
			new CanvasImageTask().execute(new ImageView[]{zp});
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
