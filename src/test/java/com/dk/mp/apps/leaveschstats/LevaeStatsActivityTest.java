/*
 * Checks the leave-school statistics screen using helpers shared with WelcomeStatsActivityTest.
 * pick selects a breakdown from the popup by index, and cell reads a view in a list row. The
 * school view shows a pie of left and not-left students and the total count. Other breakdowns
 * request stats by type, hide the pie and show a bar chart. A breakdown with no data gives a
 * toast, and a breakdown already loaded is drawn again from the list it kept.
 */
package com.dk.mp.apps.leaveschstats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dk.mp.apps.welstats.WelcomeStatsActivityTest.cell;
import static com.dk.mp.apps.welstats.WelcomeStatsActivityTest.pick;
import static com.dk.mp.apps.welstats.WelcomeStatsActivityTest.posted;
import static com.dk.mp.apps.welstats.WelcomeStatsActivityTest.text;

import android.view.View;
import android.widget.ListView;

import com.dk.mp.test.Host;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LevaeStatsActivityTest {

	@Test
	public void schoolPieAndBarsByBreakdown() throws Exception {
		Host.server();
		LevaeStatsActivity a = Host.start(LevaeStatsActivity.class);
		PieChart pie = (PieChart) a.findViewById(R.id.piechart);
		ListView list = (ListView) a.findViewById(R.id.id_listView);
		Host.waitFor(() -> pie.getData() != null);
		// Example: 150 left plus 50 not left gives the total of 200 shown in the first row.
		assertEquals(Arrays.asList("已离校 150.0人", "未离校 50.0人"), pie.getData().getXVals());
		assertEquals("总人数", text(a, R.id.id_header_name));
		assertEquals("200", cell(list, 0, R.id.id_welstats_name));

		pick(a, 1);
		posted();
		pick(a, 2); // 民族统计, chosen while the department answer waits
		// Only the last choice may win: the header ends on 民族 and the last request asked for type
		// nation, though the department request went out first.
		Host.waitFor(() -> "民族".equals(text(a, R.id.id_header_name)));
		assertEquals("nation", Host.server().last("apps/leaveStuStatsRest/stats").params.get("type"));
		assertEquals(View.GONE, pie.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.barChart).getVisibility());
		// Percentages are shown with two decimal places.
		assertEquals("75.00%", cell(list, 0, R.id.id_welstats_percent));

		pick(a, 4);
		Host.waitFor(() -> "环节统计没有数据".equals(ShadowToast.getTextOfLatestToast()));
		// After the no-data toast the popup can be opened again from the right view.
		a.findViewById(R.id.rightView).performClick();
		assertTrue(a.popupWindow.isShowing());
		pick(a, 1); // loaded once, drawn from the list kept
		Host.waitFor(() -> "部门/院系".equals(text(a, R.id.id_header_name)));
		// Long names are shortened and end with "..".
		assertEquals("计算机学..", cell(list, 0, R.id.id_welstats_name));
	}
}
