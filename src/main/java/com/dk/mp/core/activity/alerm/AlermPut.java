/*
 * Lets the user edit a reminder's title, content, date and time, then saves it through
 * AlermDBHelper under the key from the Intent. Date and time sit in two text views, and tapping
 * either opens a wheel picker seeded with its current text. OK joins the two with a space into the
 * yyyy-MM-dd HH:mm text the helper compares against. A failed save shows a message and keeps the
 * screen open.
 */
package com.dk.mp.core.activity.alerm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.core.R;
import com.dk.mp.core.view.wheel.WheelDate;
import com.dk.mp.core.view.wheel.WheelTime;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设置提醒
 * 参数: title 标题, key 提醒标识, content 内容, date 日期yyyy-MM-dd, time 时间HH:mm
 * 保存后返回RESULT_OK
 */
public class AlermPut extends Activity implements View.OnClickListener {
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private TextView title_put, time_start, time_end;
	private EditText content_put;
	private String key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_dialog_alermput);
		title_put = (TextView) findViewById(R.id.title_put);
		content_put = (EditText) findViewById(R.id.content_put);
		time_start = (TextView) findViewById(R.id.time_start);
		time_end = (TextView) findViewById(R.id.time_end);
		// Saving under a key that is already stored replaces that reminder.
		key = getIntent().getStringExtra("key");
		title_put.setText(getIntent().getStringExtra("title"));
		content_put.setText(getIntent().getStringExtra("content"));
		// 未传日期、时间时取当前
		time_start.setText(format(dateFormat, getIntent().getStringExtra("date")));
		time_end.setText(format(timeFormat, getIntent().getStringExtra("time")));
		time_start.setOnClickListener(this);
		time_end.setOnClickListener(this);
		findViewById(R.id.ok).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}

	/**
	 * Parses and then reformats, so any text the pattern accepts comes out normalised; for
	 * example, 9:5 becomes 09:05. Null or unparsable input falls back to the current date or time.
	 */
	private String format(SimpleDateFormat f, String s) {
		try {
			return f.format(f.parse(s));
		} catch (Exception e) {
			return f.format(new Date());
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.time_start) {
			final WheelDate wheel = new WheelDate(this);
			wheel.show(time_start.getText().toString(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This text later forms the saved time, so it must stay in yyyy-MM-dd for the
					// due check to compare correctly.
					time_start.setText(wheel.getResult());
					wheel.cancel();
				}
			});
		} else if (id == R.id.time_end) {
			final WheelTime wheel = new WheelTime(this);
			wheel.show(time_end.getText().toString(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					time_end.setText(wheel.getResult());
					wheel.cancel();
				}
			});
		} else if (id == R.id.ok) {
			AlermDBHelper helper = new AlermDBHelper(this);
			// The two texts are joined with one space into yyyy-MM-dd HH:mm, the exact form
			// getAlermList compares as text.
			boolean bool = helper.insertAlerm(key, title_put.getText().toString(),
					content_put.getText().toString(),
					time_start.getText() + " " + time_end.getText());
			if (bool) {
				Toast.makeText(this, "设置提醒成功", Toast.LENGTH_SHORT).show();
				// RESULT_OK is set only after a successful save, so the caller can tell that a
				// reminder was stored.
				setResult(RESULT_OK);
				finish();
			} else {
				Toast.makeText(this, "设置提醒失败", Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.cancel) {
			finish();
		}
	}
}
