/*
 * A dialog for picking a month as yyyy-MM with year and month NumberPickers. show sets the pickers
 * from the given string, falling back to the current month when parsing fails. It then installs
 * the caller's OK handler, which reads getResult and closes the dialog.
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
 * 月份选择(年、月),结果格式yyyy-MM
 */
public class WheelMonth extends Dialog {
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
	private NumberPicker year;
	private NumberPicker month;
	private Button ok;

	public WheelMonth(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.core_wheel_2);
		year = (NumberPicker) findViewById(R.id.wheel2_1);
		month = (NumberPicker) findViewById(R.id.wheel2_2);
		ok = (Button) findViewById(R.id.buttonsure);
		year.setMinValue(1900);
		year.setMaxValue(2100);
		month.setMinValue(1);
		month.setMaxValue(12);
		findViewById(R.id.buttoncancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

	/**
	 * @param date 初始月份yyyy-MM,为空时取当前月
	 * @param onOk 确定事件,由调用者取getResult()并cancel()
	 */
	public void show(String date, View.OnClickListener onOk) {
		Calendar c = Calendar.getInstance();
		try {
			// A null or malformed string throws here, and the catch leaves the calendar on now.
			c.setTime(format.parse(date));
		} catch (Exception e) {
		}
		year.setValue(c.get(Calendar.YEAR));
		month.setValue(c.get(Calendar.MONTH) + 1);
		ok.setOnClickListener(onOk);
		show();
	}

	/**
	 * 选中的月份yyyy-MM
	 */
	public String getResult() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Day 1 is a fixed placeholder, so any month is valid. The month is shifted to Calendar's
		// zero base, so 2024 and 3 format as 2024-03.
		c.set(year.getValue(), month.getValue() - 1, 1);
		return format.format(c.getTime());
	}
}
