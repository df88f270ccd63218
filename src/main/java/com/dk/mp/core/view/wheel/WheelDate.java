/*
 * A dialog for picking a date as yyyy-MM-dd with year, month and day NumberPickers. show fills the
 * pickers from a date string or from today, then installs the caller's OK handler, which reads
 * getResult and closes the dialog. Any change of year or month reruns setDays to reset the last
 * valid day.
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
 * 日期选择(年、月、日),结果格式yyyy-MM-dd
 */
public class WheelDate extends Dialog {
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private NumberPicker year;
	private NumberPicker month;
	private NumberPicker day;
	private Button ok;

	public WheelDate(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.core_wheel_3);
		year = (NumberPicker) findViewById(R.id.wheel3_1);
		month = (NumberPicker) findViewById(R.id.wheel3_2);
		day = (NumberPicker) findViewById(R.id.wheel3_3);
		ok = (Button) findViewById(R.id.buttonsure);
		year.setMinValue(1900);
		year.setMaxValue(2100);
		month.setMinValue(1);
		month.setMaxValue(12);
		day.setMinValue(1);
		day.setMaxValue(31);
		NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				setDays();
			}
		};
		// Only year and month affect how many days the month has, so the day picker needs no
		// listener.
		year.setOnValueChangedListener(change);
		month.setOnValueChangedListener(change);
		findViewById(R.id.buttoncancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

	/**
	 * @param date 初始日期yyyy-MM-dd,为空或格式不对时取今天
	 * @param onOk 确定事件,由调用者取getResult()并cancel()
	 */
	public void show(String date, View.OnClickListener onOk) {
		Calendar c = Calendar.getInstance();
		try {
			// A null or unparsable string throws here, and the catch keeps today.
			c.setTime(format.parse(date));
		} catch (Exception e) {
		}
		year.setValue(c.get(Calendar.YEAR));
		month.setValue(c.get(Calendar.MONTH) + 1);
		// The day range is narrowed before the day is set, so the value fits the month.
		setDays();
		day.setValue(c.get(Calendar.DAY_OF_MONTH));
		ok.setOnClickListener(onOk);
		show();
	}

	/**
	 * 当月天数
	 */
	private void setDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar months are zero-based, and clear() drops the time fields. For 2023 and month 2
		// the maximum becomes 28, and a selected 31 drops to it.
		c.set(year.getValue(), month.getValue() - 1, 1);
		day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 选中的日期yyyy-MM-dd
	 */
	public String getResult() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year.getValue(), month.getValue() - 1, day.getValue());
		return format.format(c.getTime());
	}
}
