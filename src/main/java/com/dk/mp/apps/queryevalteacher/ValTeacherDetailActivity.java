/*
 * Shows one course's evaluation details: the course name and score come from the launching Intent,
 * and a table is fetched from the server. onCreate calls findView before setValues and welcome,
 * since both use the views and helper it creates. The background thread stores a 2D string array
 * in str and signals the handler, which turns it into table headers and rows. The button opens the
 * yearly comparison screen for the same course.
 */
package com.dk.mp.apps.queryevalteacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.apps.queryevalteacher.http.ValTeacherHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.TableView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评教查询明细
 */
@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" }) 
public class ValTeacherDetailActivity extends MyActivity implements View.OnClickListener {

	TextView txt_course, txt_fenshu;
	Button linstatis;
	String[][] str;
	TableView tableView;

	ValTeacherHttpUtil httpUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_valteacher_detail);
		setTitle(getIntent().getStringExtra("semester") + "详情");
		findView();
		setValues();
		welcome();
	}

	void welcome() {
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			new Thread(new Runnable() {

				@Override
				public void run() {
					str = httpUtil.getDetail(
							ValTeacherDetailActivity.this,
							getIntent().getStringExtra("courseId"));
					handler.sendEmptyMessage(0);
					hideProgressDialog();
				}
			}).start();
		}
	}

	void findView() {
		httpUtil = new ValTeacherHttpUtil();
		txt_course = (TextView) findViewById(R.id.txt_course);
		txt_fenshu = (TextView) findViewById(R.id.txt_fenshu);
		tableView = (TableView) findViewById(com.dk.mp.hnaq.R.id.table);
		linstatis = (Button) findViewById(R.id.lin_statis);
		linstatis.setOnClickListener(this);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// With no data or no header row, the table is left untouched.
			if (str == null || str.length == 0 || str[0] == null) {
				return;
			}
			// Row 0 supplies the column titles and every later row becomes a table row, with empty
			// cells shown as "-". For example, {{"Item","Score"},{"Attitude",""}} gives the titles
			// Item and Score and one row: Attitude, -.
			String[] titles = new String[str[0].length];
			List<List<String>> strss = new ArrayList<List<String>>();
			for (int i = 0; i < str[0].length; i++) {
				titles[i] = str[0][i];
			}
			for (int i = 1; i < str.length; i++) {
				String[] strArg = str[i];
				List<String> strs = new ArrayList<String>();
				for (int j = 0; j < strArg.length; j++) {
					if (StringUtils.isNotEmpty(strArg[j])) {
						strs.add(strArg[j]);
					} else {
						strs.add("-");
					}
				}
				strss.add(strs);
			}
			tableView.setValueAverage(titles, strss);
		}
	};

	void setValues() {
		txt_course.append(getIntent().getStringExtra("courseName"));
		String num = getIntent().getStringExtra("fenshu");
		// Scores below 50 are wrapped in a red font tag that Html.fromHtml renders, e.g. "45"
		// shows red while "50" stays plain; append keeps any text already in the view.
		if (Double.parseDouble(num) < 50) {
			num = "<font color='red'>" + num + "</font>";
		}
		txt_fenshu.append(Html.fromHtml(num));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, ValTeacherStatisActivity.class);
		intent.putExtra("courseId", getIntent().getStringExtra("courseId"));
		intent.putExtra("courseName", getIntent().getStringExtra("courseName"));
		startActivity(intent);
	}
}
