/*
 * Drives the reminder flow from start to end. A scheduled alarm must already exist once the
 * application has started. AlermPut is then opened with a past date and time and confirmed, which
 * finishes it with RESULT_OK and stores the reminder under its key. Finally MyAlarmReceiver is run
 * by hand, and it must remove that reminder and post exactly one notification. Firing before
 * saving would leave nothing to remove, so the steps must run in this order.
 */
package com.dk.mp.core.activity.alerm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dk.mp.core.R;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlermPutTest {
	@Test
	public void putThenFire() {
		Context context = Host.context();
		// MpApplication.onCreate schedules MyAlarmReceiver
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(am).getNextScheduledAlarm());

		// as WeekPlanDetailActivity sends it, with a time already passed
		Intent intent = new Intent(context, AlermPut.class);
		intent.putExtra("title", "安排提醒");
		intent.putExtra("date", "2020-01-01");
		intent.putExtra("time", "08:00");
		intent.putExtra("key", "weekplan1");
		AlermPut put = Host.start(AlermPut.class, intent);
		put.findViewById(R.id.ok).performClick();
		assertTrue(put.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(put).getResultCode());
		assertTrue(new AlermDBHelper(context).checkAlermExit("weekplan1"));

		// onReceive is called directly instead of waiting for the alarm, so the test does not
		// depend on the clock. Because 2020-01-01 08:00 has already passed, the reminder is
		// treated as due and removed.
		new MyAlarmReceiver().onReceive(context, new Intent(context, MyAlarmReceiver.class));
		assertFalse(new AlermDBHelper(context).checkAlermExit("weekplan1"));
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
	}
}
