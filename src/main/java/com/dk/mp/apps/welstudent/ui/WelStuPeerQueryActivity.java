/*
 * Collects search criteria for fellow arrivals: an arrival point, an arrival date, a train text
 * and the car check box. On creation it loads the arrival points and the student's saved
 * registration on a background thread. The handler fills the spinner with the point names and
 * pre-fills the form from the saved registration. The send button passes the chosen values as
 * extras to the result screen. Without network, the form layout is hidden and nothing is loaded.
 */
package com.dk.mp.apps.welstudent.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class WelStuPeerQueryActivity extends MyActivity {
	private Context context = this;
	private MpSpinner mSpinner;
	private CheckBox chech_car;
	private EditText edit_times;

	private Button btn_send;
	private LinearLayout linearlayout;
	private List<ArrivalPoint> ds ;
	private BRegisiter br;
	private Manager m;
	private Button datePicker;
	/**
	 * Holds the point names in the same order as ds, so a spinner position is also an index into
	 * ds. Each code 0 message appends to it.
	 */
	private ArrayList<String> dds = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_welstu_peer_query);
		setTitle(R.string.welstu_city);
		findView();
		getData();
	}

	/**
	 * Only code 0 fills the form, but any message hides the progress dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				ds = m.getList();
				br = m.getBr();
				if(br != null){
					if (StringUtils.isNotEmpty(br.getCars()) && Integer.parseInt(br.getCars()) == 1) 
					    chech_car.setChecked(true);
					if (StringUtils.isNotEmpty(br.getTrain())) 
					    edit_times.setText(br.getTrain());
					if (StringUtils.isNotEmpty(br.getDateArrival())) 
					    datePicker.setText(br.getDateArrival());
					// Re-sets the check box for any non-empty saved value: "1" checks it and
					// anything else clears it, whatever the earlier line did.
					if (StringUtils.isNotEmpty(br.getCars())) 
						chech_car.setChecked("1".equals(br.getCars()) ? true : false);
				}
				// Selects the last point whose name equals the saved address, or 0 when no name
				// matches or nothing is saved. For example, names [A, B, A] with address A give
				// index 2.
				int index = 0;
				for (int i = 0; i < ds.size(); i++) {
					if (br != null && ds.get(i).getName().equals(br.getAddress())) {
						index = i;
					}
					dds.add(ds.get(i).getName());
				}
                
				mSpinner.setList(dds);
				
				ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
						context, android.R.layout.simple_spinner_item, dds);
				mSpinner.setAdapter(aAdapter);
				mSpinner.setSelection(index);

				break;
			}
			hideProgressDialog();
		}
	};

	private void getData() {
		if (DeviceUtil.checkNet(this)) {
			linearlayout.setVisibility(View.VISIBLE);
			showProgressDialog(context);
			new Thread(new Runnable() {
				public void run() {
					
					m =WelStuHttpUtil.getRigister(WelStuPeerQueryActivity.this);
					
					handler.sendEmptyMessage(0);
				}
			}).start();
		} else {
			linearlayout.setVisibility(View.GONE);
		}
	}

	public void findView() {
		mSpinner = (MpSpinner) findViewById(R.id.mSpinner);
		chech_car = (CheckBox) findViewById(R.id.chech_car);
		edit_times = (EditText) findViewById(R.id.edit_times);
		btn_send = (Button) findViewById(R.id.btn_send);
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
		datePicker = (Button) findViewById(R.id.datePicker);
		btn_send.setOnClickListener(submit);
		
		// Today's date stays as the default until a saved arrival date or a wheel choice replaces
		// it.
		datePicker.setText(TimeUtils.getToday());
		datePicker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final WheelDate w = new WheelDate(
						WelStuPeerQueryActivity.this);
				// The wheel opens at the date on the button; confirming copies the result back to
				// the button and closes the wheel.
				w.show(datePicker.getText().toString(), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						datePicker.setText(w.getResult());
						w.cancel();
					}
				});
			}
		});
	}

	private View.OnClickListener submit = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The check box is sent as "1" when checked and "0" otherwise, the same values the
			// handler reads back from the saved registration.
			String sfzbc;
			if (chech_car.isChecked()) 
				sfzbc = "1" ;
			else 
				sfzbc = "0";
			Intent intent = new Intent();
			intent.setClass(WelStuPeerQueryActivity.this,
					WelStuPeerQueryResultActivity.class);
			// Sends the name of the selected point, as the saved address was matched by name. ds
			// must already be loaded, since the spinner position indexes it.
			intent.putExtra("address", ds.get(mSpinner.getSelectedItemPosition()).getName());
			// The date and train are sent as the text shown, so an untouched date is today's date
			// and an empty train field sends an empty string.
			intent.putExtra("date", datePicker.getText().toString());
			intent.putExtra("train", edit_times.getText().toString());
		    intent.putExtra("car", sfzbc);
		    
			startActivity(intent);
		}
	};
}
