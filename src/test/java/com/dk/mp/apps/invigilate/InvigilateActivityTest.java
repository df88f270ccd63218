/*
 * Checks that the invigilation screen turns the duties fetched from the stub server into one block
 * per date inside detailview. Each block has a date label and a list of rows that show course,
 * time, place and teacher with their labels. The test waits until two date blocks exist before
 * reading them.
 */
package com.dk.mp.apps.invigilate;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvigilateActivityTest {

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void dutiesGroupedByDate() {
		Host.server();
		InvigilateActivity a = Host.start(InvigilateActivity.class);
		LinearLayout detail = (LinearLayout) a.findViewById(R.id.detailview);
		// Blocks are added after an asynchronous load, so the count of date blocks is polled.
		Host.waitFor(() -> detail.getChildCount() == 2);
		assertEquals("我的监考", text(a.getWindow().getDecorView(), R.id.title));
		View day = detail.getChildAt(0);
		assertEquals("2024-06-20", text(day, R.id.tv));
		View row = ((LinearLayout) day.findViewById(R.id.lis)).getChildAt(1);
		assertEquals("大学英语", text(row, R.id.item1));
		assertEquals("时间：14:00-16:00", text(row, R.id.item2));
		assertEquals("地点：主校区 教二203", text(row, R.id.item3));
		assertEquals("监考教师：李老师", text(row, R.id.item4));
		// The second date's inner list holds a single child view.
		assertEquals(1, ((LinearLayout) detail.getChildAt(1).findViewById(R.id.lis)).getChildCount());
	}
}
