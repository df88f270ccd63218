/*
 * Lets the user pick a meal date on three wheels and returns it as the activity result. The year
 * wheel offers only the current and the next year, and the month wheel offers 1 to 12. setDays
 * rebuilds the day wheel whenever the year or month changes, so it always matches the real length
 * of that month. Wheel positions are zero-based indexes and are turned into numbers only when OK
 * is pressed.
 */
package com.dk.mp.apps.oanew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.widget.OnWheelChangedListener;
import com.dk.mp.apps.oanew.widget.WheelAdapter;
import com.dk.mp.apps.oanew.widget.WheelView;
import com.dk.mp.core.activity.MyActivity;

import java.util.Calendar;

/**
 * 选择就餐日期（年、月、日滚轮，初始为今天），"date"里返回 yyyy-MM-dd
 */
public class RepastDatePickActivity extends MyActivity {

	private WheelView year;
	private WheelView month;
	private WheelView day;
	/**
	 * Year of the first entry on the year wheel; the year wheel's index, 0 or 1, is added to it.
	 */
	private int startYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_date);
		setTitle("就餐时间");
		Calendar today = Calendar.getInstance();
		startYear = today.get(Calendar.YEAR);
		year = (WheelView) findViewById(R.id.year);
		month = (WheelView) findViewById(R.id.month);
		day = (WheelView) findViewById(R.id.day);
		year.setAdapter(new NumAdapter(startYear, startYear + 1));
		month.setAdapter(new NumAdapter(1, 12));
		// Calendar.MONTH is zero-based, which matches index 0 for the entry 01.
		month.setCurrentItem(today.get(Calendar.MONTH));
		// Must run before the day is set: the day wheel has no adapter yet, and setCurrentItem
		// ignores calls made without one.
		setDays();
		day.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				setDays();
			}
		};
		// Added after the initial positions are set, so those first moves do not rebuild the days
		// again.
		year.addChangingListener(listener);
		month.addChangingListener(listener);

		findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Indexes are turned back into numbers: month index 2 and day index 4 give
				// "-03-05" after the year.
				String date = String.format("%d-%02d-%02d", startYear + year.getCurrentItem(),
						month.getCurrentItem() + 1, day.getCurrentItem() + 1);
				setResult(RESULT_OK, new Intent().putExtra("date", date));
				finish();
			}
		});
	}

	/**
	 * 所选年月的天数
	 */
	private void setDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(startYear + year.getCurrentItem(), month.getCurrentItem(), 1);
		// Replacing the adapter clamps a day that is too large: if the 31st is selected and the
		// user switches to a 30-day month, the 30th is left selected.
		day.setAdapter(new NumAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	private static class NumAdapter implements WheelAdapter {
		private int min;
		private int max;

		NumAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public int getItemsCount() {
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			return String.format("%02d", min + index);
		}

		@Override
		public int getMaximumLength() {
			// WheelView uses this to size its width: "12" gives 2 and a four-digit year gives 4.
			return String.valueOf(max).length();
		}
	}
}
