/*
 * A dialog for picking a time as HH:mm with hour and minute NumberPickers. show loads the pickers
 * from a string or from the current time and sets the caller's OK handler, which reads getResult
 * and closes the dialog.
 */
package com.dk.mp.core.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.dk.mp.core.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间选择(时、分),结果格式HH:mm
 */
public class WheelTime extends Dialog {
	/**
	 * Only parses the start time in show; getResult builds its string directly from the pickers.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("HH:mm");
	private NumberPicker hour;
	private NumberPicker minute;
	private Button ok;

	public WheelTime(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.core_wheel_2);
		hour = (NumberPicker) findViewById(R.id.wheel2_1);
		minute = (NumberPicker) findViewById(R.id.wheel2_2);
		ok = (Button) findViewById(R.id.buttonsure);
		// Pads the wheels' labels to two digits, so 7 shows as 07.
		NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return String.format("%02d", value);
			}
		};
		hour.setMinValue(0);
		hour.setMaxValue(23);
		hour.setFormatter(twoDigits);
		minute.setMinValue(0);
		minute.setMaxValue(59);
		minute.setFormatter(twoDigits);
		findViewById(R.id.buttoncancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

	/**
	 * @param time 初始时间HH:mm,为空或格式不对时取当前时间
	 * @param onOk 确定事件,由调用者取getResult()并cancel()
	 */
	public void show(String time, View.OnClickListener onOk) {
		Calendar c = Calendar.getInstance();
		try {
			// The parsed date part is ignored, since only hour and minute are read below. Failures
			// keep the current time.
			c.setTime(format.parse(time));
		} catch (Exception e) {
		}
		hour.setValue(c.get(Calendar.HOUR_OF_DAY));
		minute.setValue(c.get(Calendar.MINUTE));
		ok.setOnClickListener(onOk);
		show();
	}

	/**
	 * 选中的时间HH:mm
	 */
	public String getResult() {
		return String.format("%02d:%02d", hour.getValue(), minute.getValue());
	}
}
