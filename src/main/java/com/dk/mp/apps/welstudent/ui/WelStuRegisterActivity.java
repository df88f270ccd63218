/*
 * Shows an arrival registration form, preloads it from any earlier record, and submits it.
 * onCreate calls loadData, which fetches a Manager on a worker thread and posts message 0. The
 * handler then fills the arrival-point spinner from the Manager's list and copies the earlier
 * record, if any, into the form. The submit listener checks the form, writes it into the record on
 * a worker thread, sends it with WelStuHttpUtil.register and posts message 1. Message 1 closes the
 * screen on success or shows a failure message. The fields m, ds, br and isSuccess are written on
 * worker threads and read in the handler, so each worker thread posts its message only after its
 * assignments.
 */
package com.dk.mp.apps.welstudent.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.entity.ArrivalPoint;
import com.dk.mp.apps.welstudent.entity.BRegisiter;
import com.dk.mp.apps.welstudent.entity.Manager;
import com.dk.mp.apps.welstudent.http.WelStuHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.core.view.spinner.MpSpinner;
import com.dk.mp.core.view.wheel.WheelDate;
import com.dk.mp.core.view.wheel.WheelTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The handler is a non-static inner class, which the HandlerLeak lint check would otherwise flag.
 */
@SuppressLint("HandlerLeak")
public class WelStuRegisterActivity extends MyActivity {

	private Context context = this;
	private MpSpinner mSpinner;
	private EditText edit_times,edit_sxrs;
	private Button btn_send,datePicker,timePicker;
	private LinearLayout linearlayout;
	private List<ArrivalPoint> ds;
	private CheckBox chech_car;
	private ArrayList<String> dds = new ArrayList<String>();
	private BRegisiter br;
	private Manager m;
	private String date,time;
	private CheckBox check_info;

	/**
	 * Set by the submit thread just before it posts message 1, and read only in case 1.
	 */
	private boolean isSuccess = true;
	private Calendar c = Calendar.getInstance();
	/**
	 * Created on the UI thread, so both cases touch views safely. Any message, including unknown
	 * ones, ends by dismissing the progress dialog.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				ds = m.getList();
				br = m.getBr();
				if(br!=null){
					// A cars value that is not numeric makes parseInt throw here, on the UI
					// thread.
					if(StringUtils.isNotEmpty(br.getCars())&&Integer.parseInt(br.getCars())==1){
						chech_car.setChecked(true);
					}
					if(StringUtils.isNotEmpty(br.getTrain())){
						edit_times.setText(br.getTrain());
					}
					if(StringUtils.isNotEmpty(br.getNumPersons())){
						edit_sxrs.setText(br.getNumPersons());
					}
					if(StringUtils.isNotEmpty(br.getDateArrival())){
						datePicker.setText(br.getDateArrival());
					}
					if(StringUtils.isNotEmpty(br.getTimeArrival())){
						timePicker.setText(br.getTimeArrival());
					}
					if(StringUtils.isNotEmpty(br.getFlagOpen())){
						check_info.setChecked("1".equals(br.getFlagOpen()));
					}
					if(StringUtils.isNotEmpty(br.getCars())){
						chech_car.setChecked("1".equals(br.getCars())?true:false);
					}
				}
				
				// Stays 0 when there is no record or no name matches. If several names match, the
				// last one wins: names [A, B, C] with address "B" give index 1.
				int index = 0;
				for (int i = 0; i < ds.size(); i++) {
					if(br!=null && ds.get(i).getName().equals(br.getAddress())){
						index = i;
					}
					dds.add(ds.get(i).getName());
				}

				mSpinner.setList(dds);

				ArrayAdapter<String> aAdapter1 = new ArrayAdapter<String>(context,
						android.R.layout.simple_spinner_item, dds);
				mSpinner.setAdapter(aAdapter1);
				mSpinner.setSelection(index);
				
				break;
			case 1:
				if(isSuccess){
					finish();
				}else{
					showMessage("添加失败！");
				}
				break;
			default:
				break;
			}
			hideProgressDialog();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_welstu_register);
		setTitle(R.string.welstu_register);
		findView();
		loadData();
	}

	public void loadData() {
		// Without a network connection the form container is hidden and no request or progress
		// dialog starts.
		if(DeviceUtil.checkNet(this)){
			linearlayout.setVisibility(View.VISIBLE);

			showProgressDialog(context);
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Assigned before the message is sent, so case 0 sees the loaded Manager.
					m = WelStuHttpUtil.getRigister(WelStuRegisterActivity.this);
					handler.sendEmptyMessage(0);
				}
			}).start();
		}else{
			linearlayout.setVisibility(View.GONE);
		}
	}

	public void findView() {
		mSpinner = (MpSpinner)findViewById(R.id.mSpinner);
		chech_car = (CheckBox)findViewById(R.id.chech_car);
		
		edit_times = (EditText)findViewById(R.id.edit_times);
		edit_sxrs = (EditText)findViewById(R.id.edit_sxrs);
		btn_send = (Button)findViewById(R.id.btn_send);
		linearlayout = (LinearLayout)findViewById(R.id.linearlayout);
		datePicker = (Button)findViewById(R.id.datePicker);
		timePicker = (Button)findViewById(R.id.timePicker);
		btn_send.setOnClickListener(submit);
		
		check_info = (CheckBox) findViewById(R.id.check_info);
		
		// These are defaults that message 0 replaces when an earlier record carries a date or
		// time.
		datePicker.setText(TimeUtils.getToday());
		timePicker.setText("12:00");
		
		datePicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel opens at the button's current text. Confirming stores the choice in
				// date and on the button, and submit reads the button text.
				final WheelDate w = new WheelDate(WelStuRegisterActivity.this);
				w.show(
						datePicker.getText().toString(),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								date=w.getResult();
                                datePicker
                                .setText(date);
								w.cancel();
							}
						});

			}
		});
		
		timePicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final WheelTime w = new WheelTime(WelStuRegisterActivity.this);
				w.show(
						timePicker.getText().toString(),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								time=w.getResult();
								timePicker
                                .setText(time);
								w.cancel();
							}
						});
			}
		});
	}

	private View.OnClickListener submit = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Concatenating with "" turns the selected item into a string, so an item whose text
			// is empty is also rejected.
			if(mSpinner.getSelectedItem() == null || !StringUtils.isNotEmpty(mSpinner.getSelectedItem() + "")){
				showMessage(R.string.welstu_registet_tip_address);
				return;
			}else if(datePicker.getText().toString().equals("选择日期") || timePicker.getText().toString().equals("选择时间")){
				 showMessage(R.string.welstu_register_tip_time_choose);
				return;
			}else if(!StringUtils.isNotEmpty(edit_sxrs.getText().toString())){
				showMessage(R.string.welstu_register_tip_person);
				return;
			}else{
				showProgressDialog(context);
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The checkbox flags are sent as the strings "1" or "0". This matches how
						// case 0 reads them back.
						String sfzbc = "0";
						String xxgk = "0";
						if(chech_car.isChecked()){
							sfzbc = "1";
						}
						if(check_info.isChecked()){
							xxgk = "1";
						}
						if(br==null){// 没有登记过：填一条新的
							br = new BRegisiter();
						}
						// The position indexes ds because the spinner entries were added in ds
						// order. The point's name is what gets sent, as the records carry it.
						br.setAddress(ds.get(mSpinner.getSelectedItemPosition()).getName());
						br.setDateArrival(datePicker.getText().toString());
						br.setTimeArrival(timePicker.getText().toString());
						br.setTrain(edit_times.getText().toString());
						br.setFlagOpen(xxgk);
						br.setCars(sfzbc);
						br.setNumPersons(edit_sxrs.getText().toString());
						// The result is stored before message 1 is posted, so the handler reads
						// this attempt's outcome.
						isSuccess = WelStuHttpUtil.register(WelStuRegisterActivity.this, br);  
						handler.sendEmptyMessage(1);
					}
				}).start();
			}
		}
	};


}
