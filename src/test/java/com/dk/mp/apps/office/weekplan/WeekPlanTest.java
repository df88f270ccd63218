/*
 * Tests the week-plan home screen, the whole-week list and the detail screen's reminder toggle.
 * home() starts the server and the home screen and waits until both home lists are filled. row()
 * then draws single rows through the adapter so their clock and status views can be read.
 * Reminders live in AlermDBHelper, whether inserted directly or set through AlermPut, and whether
 * one exists decides if a row shows its clock and what the detail's reminder button says.
 */
package com.dk.mp.apps.office.weekplan;

import static com.dk.mp.apps.office.applymeet.ApplyMeetTest.rows;
import static com.dk.mp.apps.office.applymeet.ApplyMeetTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.core.activity.alerm.AlermDBHelper;
import com.dk.mp.core.activity.alerm.AlermPut;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeekPlanTest {
	private final Context ctx = Host.context();

	/**
	 * The server must be up before the screen starts its requests. The wait ends only when today's
	 * list has one row and the rest-of-week list has two.
	 */
	static WeekPlanMainActivity home() {
		Host.server();
		WeekPlanMainActivity m = Host.start(WeekPlanMainActivity.class);
		Host.waitFor(() -> rows(list(m, R.id.listView_totayplan)) == 1 && rows(list(m, R.id.listView_noplan)) == 2);
		return m;
	}

	static ListView list(android.app.Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** Row i (after the header) of a list, as drawn now. */
	static View row(ListView lv, int i) {
		// Position i + 1 skips the header, so row(lv, 0) is adapter position 1. A null convertView
		// makes the adapter build a fresh row from the current data.
		return lv.getAdapter().getView(i + 1, null, lv);
	}

	@Test
	public void homeAndTheWholeWeekWithRemindersAndEnded() {
		// The reminder keyed weekplan2 is stored before the screen opens, and the test expects its
		// clock on row 0 of the rest-of-week list but not on row 1.
		new AlermDBHelper(ctx).insertAlerm("weekplan2", "安排提醒", "", "2099-01-07 14:00");
		WeekPlanMainActivity m = home();
		assertEquals("本周还有 2 安排", text(m, R.id.weekplan_noplan));
		assertEquals(View.VISIBLE, row(list(m, R.id.listView_noplan), 0).findViewById(R.id.isclock).getVisibility());
		assertEquals(View.GONE, row(list(m, R.id.listView_noplan), 1).findViewById(R.id.isclock).getVisibility());

		m.findViewById(R.id.plan).performClick();
		WeekPlanListActivity l = Host.next(m);
		ListView lv = list(l, R.id.listView_plan);
		// The week list holds 3 rows under the range 2099-01-05~2099-01-11. Row 0 shows "已结束", row
		// 1 hides textView1, and row 2 shows "闹钟".
		Host.waitFor(() -> rows(lv) == 3);
		assertEquals("2099-01-05~2099-01-11", text(l, R.id.weekplan_time));
		assertEquals("已结束", ((TextView) row(lv, 0).findViewById(R.id.textView1)).getText().toString());
		assertEquals(View.GONE, row(lv, 1).findViewById(R.id.textView1).getVisibility());
		assertEquals("闹钟", ((TextView) row(lv, 2).findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void reminderSetThenCancelled() {
		WeekPlanMainActivity m = home();
		ListView today = list(m, R.id.listView_totayplan);
		// Position 1 is the first row after the header, and the detail is started by hand from the
		// captured intent.
		today.performItemClick(null, 1, 0);
		Intent asked = Host.nextIntent(m);
		// Built through a controller so the detail can be resumed once AlermPut returns.
		ActivityController<WeekPlanDetailActivity> c = Robolectric.buildActivity(WeekPlanDetailActivity.class, asked).setup();
		WeekPlanDetailActivity d = c.get();
		TextView remind = (TextView) d.findViewById(R.id.scheduleremind);
		assertEquals("日程提醒", remind.getText().toString());
		remind.performClick();
		AlermPut put = Host.next(d);
		// The reminder screen opens with 09:00 as its end time.
		assertEquals("09:00", text(put, com.dk.mp.core.R.id.time_end));
		put.findViewById(com.dk.mp.core.R.id.ok).performClick();
		// Restarting the detail makes it notice the stored reminder, which switches the button
		// label to "取消提醒".
		c.pause().stop().restart().resume();
		assertEquals("取消提醒", remind.getText().toString());

		// back on the home screen the row shows its clock
		d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The detail's result code and intent are delivered to home as the reply to the captured
		// intent, after which today's first row shows its clock.
		shadowOf(m).receiveResult(asked, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		assertEquals(View.VISIBLE, row(today, 0).findViewById(R.id.isclock).getVisibility());

		// A second tap cancels instead of opening AlermPut: it shows a toast, deletes the
		// weekplan1 entry, and restores the label. A third tap starts AlermPut again.
		remind.performClick();
		Host.waitFor(() -> ShadowToast.getLatestToast() != null && "取消日程提醒成功".equals(Host.toast()));
		assertFalse(new AlermDBHelper(ctx).checkAlermExit("weekplan1"));
		assertEquals("日程提醒", remind.getText().toString());
		// and the button sets one again
		remind.performClick();
		assertTrue(Host.nextIntent(d).getComponent().getClassName().endsWith("AlermPut"));
	}
}
