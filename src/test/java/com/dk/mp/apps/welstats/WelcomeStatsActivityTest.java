/*
 * Checks the new-student arrival statistics screens. These are an overview pie chart with three
 * slices, a not-arrived list that switches between origin, college and major through a popup menu,
 * a per-step registration list, and a per-college table. Tests reach each screen by clicking a
 * view on the overview and taking the next started activity. They wait on the chart data, the
 * adapter or the child count before reading. The not-arrived test uses posted to pick major while
 * the college answer waits. It then checks that the college data is shown at once when picked
 * again.
 */
package com.dk.mp.apps.welstats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.core.view.TableView;
import com.dk.mp.test.Host;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WelcomeStatsActivityTest {
	private static final String NOREG = "apps/welStatsRest/statsByNoRegiste";

	/**
	 * Reads a TextView of the activity as a String.
	 */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Builds the row at position with no convertView and reads one TextView from it.
	 */
	public static String cell(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** A choice in the popup menu the right button shows. */
	public static void pick(MyActivity a, int position) {
		((ListView) a.popupWindow.getContentView().findViewById(com.dk.mp.core.R.id.listview)).performItemClick(null, position, position);
	}

	/** Waits until a background fetch has posted its answer, leaving it unhandled. */
	public static void posted() throws InterruptedException {
		// Polls the main looper every 10 ms while it is idle, for at most 500 rounds (about five
		// seconds), and returns once a message is queued; the message is not run, so the test can
		// act before the answer is handled.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
	}

	private static WelcomeStatsActivity overview() {
		Host.server();
		WelcomeStatsActivity a = Host.start(WelcomeStatsActivity.class);
		PieChart pie = (PieChart) a.findViewById(R.id.piechart);
		// The pie gets data only once the overview answer has been drawn, so this wait marks the
		// end of loading.
		Host.waitFor(() -> pie.getData() != null);
		return a;
	}

	@Test
	public void overviewPie() {
		WelcomeStatsActivity a = overview();
		assertEquals(Arrays.asList("未到   30人", "已到   60人", "绿色通道   10人"),
				((PieChart) a.findViewById(R.id.piechart)).getData().getXVals());
		// The title is built from the current year, so the expected text uses TimeUtils too.
		assertEquals(TimeUtils.getNowyear() + "年新生报到统计", text(a, R.id.id_chart_title));
	}

	@Test
	public void offlineLoadsAndOpensNothing() {
		Host.server();
		Host.offline();
		WelcomeStatsActivity a = Host.start(WelcomeStatsActivity.class);
		a.findViewById(R.id.weidao).performClick();
		// Offline, tapping weidao starts no screen, and the pie never gets data.
		assertNull(Host.nextIntent(a));
		assertNull(((PieChart) a.findViewById(R.id.piechart)).getData());
	}

	@Test
	public void notArrivedByOriginCollegeMajor() throws Exception {
		WelcomeStatsActivity a = overview();
		a.findViewById(R.id.weidao).performClick();
		WelcomeStatsNoRegisteActivity n = Host.next(a);
		ListView list = (ListView) n.findViewById(R.id.id_listView);
		Host.waitFor(() -> list.getAdapter() != null);
		// The not-arrived screen first asks by type city, shown under the 生源地 header.
		assertEquals("city", Host.server().last(NOREG).params.get("type"));
		assertEquals("生源地", text(n, R.id.id_header_name));
		assertEquals("7.50%", cell(list, 0, R.id.id_welstats_percent));

		pick(n, 1);
		// The college answer is now queued but not yet handled when major is picked below.
		posted();
		pick(n, 2); // 专业, chosen while the college answer waits
		Host.waitFor(() -> "专业未到率统计没有数据".equals(ShadowToast.getTextOfLatestToast()));
		n.findViewById(R.id.right).performClick();
		assertTrue(n.popupWindow.isShowing());
		pick(n, 1); // loaded once, drawn at once
		assertEquals("院系", text(n, R.id.id_header_name));
		assertEquals(3, list.getAdapter().getCount());
		// Position 0 of the college list shows 8.00%, out of three colleges.
		assertEquals("8.00%", cell(list, 0, R.id.id_welstats_percent));
	}

	@Test
	public void registrationSteps() {
		WelcomeStatsActivity a = overview();
		a.findViewById(R.id.huanjie).performClick();
		WelcomeStatsQueryActivity q = Host.next(a);
		ListView list = (ListView) q.findViewById(R.id.id_listView);
		Host.waitFor(() -> list.getAdapter() != null);
		// The title joins the current year with 本校.
		assertEquals(TimeUtils.getNowyear() + "年 本校", text(q, R.id.id_chart_title));
		assertEquals("缴费", cell(list, 0, R.id.id_welstats_name));
		assertEquals("100", cell(list, 0, R.id.id_welstats_count1));
		assertEquals("80.00%", cell(list, 0, R.id.id_welstats_percent));
	}

	@Test
	public void perCollegeTable() {
		WelcomeStatsActivity a = overview();
		a.findViewById(R.id.xueyuan).performClick();
		WelcomeStatsCollegeActivity c = Host.next(a);
		TableView table = (TableView) c.findViewById(R.id.table1);
		// Three children are awaited before reading; column 3 of a row holds the arrival rate,
		// 92.00% for row 1.
		Host.waitFor(() -> table.getChildCount() == 3);
		TableRow row = (TableRow) table.getChildAt(1);
		assertEquals("92.00%", ((TextView) row.getChildAt(3)).getText().toString());
		// nobody due and nobody arrived counts as all arrived
		assertEquals("100.00%", ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(3)).getText().toString());
	}
}
