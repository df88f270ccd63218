/*
 * Shows one week-plan entry passed in by the list screen and lets the user set or cancel a
 * reminder for it. findView reads the WeekMeet from the intent, fills the text views and decides
 * whether the reminder button shows and which action it offers; bool records that choice for the
 * click listener. Setting opens AlermPut, cancelling deletes the stored alarm, and onRestart flips
 * the button once AlermPut has saved one, all keyed by "weekplan" plus the entry id.
 */
package com.dk.mp.apps.office.weekplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.weekplan.entity.WeekMeet;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.alerm.AlermDBHelper;
import com.dk.mp.core.activity.alerm.AlermPut;
import com.dk.mp.core.util.TimeUtils;

public class WeekPlanDetailActivity extends MyActivity {
	TextView weekplan_time, weekplan_site, weekplan_subject,
			weekplan_department, weekplan_device;
	Button scheduleremind;
	Context context = this;
	WeekMeet wm;
	/**
	 * True while the button offers to set a reminder, false while it offers to cancel.
	 */
	boolean bool = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_weekplandetail);
		findView();
		setTitle("详情");
	}

	public void findView() {
		weekplan_time = (TextView) findViewById(R.id.weekplan_time);
		weekplan_site = (TextView) findViewById(R.id.weekplan_site);
		weekplan_subject = (TextView) findViewById(R.id.weekplan_subject);
		weekplan_department = (TextView) findViewById(R.id.weekplan_department);
		weekplan_device = (TextView) findViewById(R.id.weekplan_device);
		scheduleremind = (Button) findViewById(R.id.scheduleremind);
		Intent intent = getIntent();
		// The caller must put a WeekMeet under "wm"; without it the next lines fail.
		wm = (WeekMeet) intent.getExtras().getSerializable("wm");
		String week = TimeUtils.getWeekDayInt2Str(TimeUtils.getWeek(wm
				.getZhrq()));
		weekplan_time.setText(wm.getZhrq() + " " + week + " " + wm.getZhsj());
		weekplan_site.setText(wm.getZhdd());
		weekplan_subject.setText(wm.getZhnr());
		weekplan_department.setText(wm.getZhbm());
		weekplan_device.setText(wm.getZhxq());
		String time ;
		if(wm.getZhsj() != null && !"".equals(wm.getZhsj())){
			// Takes the end of the time range: "09:00~11:00" gives "11:00", a value without a
			// tilde is kept whole, and an empty value falls back to 08:00.
			time = wm.getZhsj().substring(wm.getZhsj().lastIndexOf("~") + 1);
		}else{
			time = "08:00";
		}
		if (TimeUtils.compareDate(wm.getZhrq() + " " + time)) {
				scheduleremind.setVisibility(View.VISIBLE);
				// Notif equal to "1" marks an entry that already has a reminder, so the button
				// cancels instead.
				if (!("1".equals(wm.getNotif()))) {
					scheduleremind.setText("日程提醒");
					bool = true;
				} else {
					scheduleremind.setText("取消提醒");
					bool = false;
				}
		} else {
			scheduleremind.setVisibility(View.GONE);
		}
		scheduleremind.setOnClickListener(btn);
	}
	View.OnClickListener btn= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (bool) {
				Intent intent = new Intent();
				intent.putExtra("title", "安排提醒");
				intent.putExtra("date", wm.getZhrq());
				// Sends the start of the range: "09:00~11:00" gives "09:00", and a value with no
				// tilde is sent whole.
				intent.putExtra("time",
						wm.getZhsj().lastIndexOf("~") < 0 ? wm.getZhsj()
								: wm.getZhsj().substring(0, wm.getZhsj().lastIndexOf("~")));
				intent.putExtra("key", "weekplan" + wm.getId());
				intent.setClass(WeekPlanDetailActivity.this, AlermPut.class);
				startActivity(intent);
			} else {
				AlermDBHelper dbHelper = new AlermDBHelper(context);
				// Deletes by the same key used when the reminder was set, then resets the button
				// to offer setting again.
				dbHelper.deleteAlerm("weekplan" + wm.getId());
				showMessage("取消日程提醒成功");
				scheduleremind.setText("日程提醒");
				bool = true;
			}
		}
	};

	/** 当页面重新打开时执行 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from AlermPut: once the reminder is stored, the button cancels it.
		if (new AlermDBHelper(context).checkAlermExit("weekplan" + wm.getId())) {
			scheduleremind.setText("取消提醒");
			bool = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns RESULT_OK with an empty intent before finishing.
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
