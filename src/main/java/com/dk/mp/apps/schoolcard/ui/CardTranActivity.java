/*
 * Lists card transactions in a table. The intent extras set the mode: a non-empty "month" queries
 * one month and lets horizontal flings step between months. Otherwise it queries the sTime to
 * eTime range filtered by type. Each query runs on a worker thread that writes cInfos (and slide
 * when flinging), then sends message 1. The main-thread handler rebuilds the table, sets the
 * header and hides the progress dialog. The right button opens CardQueryActivity.
 */
package com.dk.mp.apps.schoolcard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dk.mp.apps.schoolcard.R;
import com.dk.mp.apps.schoolcard.entity.CardTransInfo;
import com.dk.mp.apps.schoolcard.manager.CardManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.core.view.TableView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class CardTranActivity extends MyActivity implements GestureDetector.OnGestureListener {

	private Context context = this;
	private TextView txt_time;
	private String sTime;
	private String eTime;
	// Direction of the last fling, set by the fling threads; setValues picks the header's entry
	// animation from it.
	private String slide = "left";
	private String type;// 消费类型
	private String month;// 按照月份筛选
	public static int flag = 0;
	private GestureDetector detector;
	private TableView tableView;
	private List<CardTransInfo> cInfos;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_trans);
		setTitle(R.string.card_costInfo);
		// Must run before the thread starts, because the thread reads month, sTime, eTime and type
		// from the extras.
		findView();
		showProgressDialog(this);
		new Thread() {
			public void run() {
				if (StringUtils.isNotEmpty(month)) {
					cInfos = CardManager.queryByMonth(context, month);
				} else {
					cInfos = CardManager.queryTrans(context, sTime, eTime, type);
				}
				// The handler hides the progress dialog once the table is rebuilt.
				handler.sendEmptyMessage(1);
			}
		}.start();
	}

	public void findView() {
		sTime = getIntent().getStringExtra("sTime");
		eTime = getIntent().getStringExtra("eTime");
		type = getIntent().getStringExtra("type");
		month = getIntent().getStringExtra("month");
		txt_time = (TextView) findViewById(R.id.txt_time);
		right = (ImageButton) findViewById(R.id.right);
		// The activity is its own gesture listener; touches on the table and on the activity
		// itself both go through this detector.
		detector = new GestureDetector(this);
		tableView = (TableView) findViewById(R.id.table);
		tableView.setOnTouchListener(detector);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CardQueryActivity.class);
				startActivity(intent);
			}
		});
	}

	public void setValues() {
		if (StringUtils.isNotEmpty(month)) {
			txt_time.setText(month);
			if ("left".equals(slide)) {
				txt_time.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			} else if ("right".equals(slide)) {
				txt_time.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			} else {
				txt_time.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_down_in));
			}
		} else {
			// Range mode shows the header as "sTime~eTime".
			txt_time.setText(sTime + "~" + eTime);
			txt_time.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_down_in));
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	// Acts only in month mode and needs more than 120 px of horizontal travel. A leftward swipe
	// (e.g. from x=400 to 250, a difference of 150) goes to the next month, but only when
	// TimeUtils.compareMonth(month, current month) is true. A rightward swipe goes to the previous
	// month with no lower limit.
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (StringUtils.isNotEmpty(month)) {
			System.out.println("滑动");
			if (e1.getX() - e2.getX() > 120 && TimeUtils.compareMonth(month, TimeUtils.getNowMonth())) {
				month = TimeUtils.getMonthNext(month);
				showProgressDialog(this);
				new Thread() {
					public void run() {
						cInfos = CardManager.queryByMonth(context, month);
						// slide is set before the message so the handler chooses the animation for
						// this swipe.
						slide = "right";
						handler.sendEmptyMessage(1);
					};
				}.start();
			} else if (e1.getX() - e2.getX() < -120) {
				month = TimeUtils.getMonthBefore(month);
				showProgressDialog(this);
				new Thread() {
					public void run() {
						cInfos = CardManager.queryByMonth(context, month);
						slide = "left";
						handler.sendEmptyMessage(1);
					};
				}.start();
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Returning true marks scroll events as consumed.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	// Only message 1 rebuilds the table; the progress dialog is hidden for every message.
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Clears the previous table so a fling does not stack a second table under the
				// first.
				tableView.removeAllViews();
				String[] title = { "时间", "消费类型", "金额" };
				List<List<String>> list = makeTableValue(cInfos);
				tableView.setValue(title, list, "没有查询到消费记录");
				setValues();
				break;
			}
			hideProgressDialog();
		};
	};

	/**
	 * 表格数据
	 * 
	 */
	public static List<List<String>> makeTableValue(List<CardTransInfo> list) {
		// Each record becomes a row of three cells: its time with every space replaced by "<br>",
		// its type, and its amount followed by "元" (12.5 becomes "12.5元").
		List<List<String>> table = new ArrayList<List<String>>();
		for (int i = 0; i < list.size(); i++) {
			List<String> tds = new ArrayList<String>();
			String time = list.get(i).getTime().replace(" ", "<br>");
			tds.add(time);
			tds.add(list.get(i).getType());
			tds.add(list.get(i).getAmount() + "元");
			table.add(tds);
		}
		return table;
	}
}
