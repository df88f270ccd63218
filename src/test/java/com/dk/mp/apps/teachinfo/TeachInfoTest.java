/*
 * Exercises the teaching-information screens. These are an overview of yearly figures, college
 * details that open course tables, a student-teacher trend list, a weekly workload page drawn in a
 * web view, level tabs, and an offline start. The overview helper waits for showornot to become
 * visible, which the tests take as the figures having arrived. Each later screen is reached by
 * clicking a view and taking the next started activity. Requests are checked through the type or
 * id parameters the stub server recorded.
 */
package com.dk.mp.apps.teachinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dk.mp.core.view.tabhost.AnimTabActivity;
import com.dk.mp.test.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachInfoTest {
	@Before
	public void setUp() {
		Host.server();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Starts the overview and waits until showornot is visible; offlineLoadsNothing shows it stays
	 * gone when nothing is fetched, so this wait ends only after data was loaded.
	 */
	static TeachInfoActivity overview() {
		TeachInfoActivity main = Host.start(TeachInfoActivity.class);
		Host.waitFor(() -> main.findViewById(R.id.showornot).getVisibility() == View.VISIBLE);
		return main;
	}

	/**
	 * Waits for an adapter holding at least one row.
	 */
	static ListView loaded(Activity a, int id) {
		ListView list = (ListView) a.findViewById(id);
		Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	@Test
	public void overviewFigures() {
		TeachInfoActivity main = overview();
		assertEquals("2015年本校", text(main, R.id.teaInf_bt));
		assertEquals("1250门", text(main, R.id.teaInf_kcs));
		assertEquals("45000学时", text(main, R.id.teaInf_gzl));
		assertEquals("860人", text(main, R.id.teaInf_jsrs));
		assertEquals("12.5学时", text(main, R.id.teaInf_zqgz));
	}

	@Test
	public void collegeDetailsThenCourses() {
		TeachInfoActivity main = overview();
		main.findViewById(R.id.teaInf_jxxq).performClick();
		TeachingdetailsActivity details = Host.next(main);
		ListView list = (ListView) details.findViewById(R.id.listView);
		// More than one row is awaited because row 0 is the header; this screen, opened from the
		// overview, sends type 1.
		Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		assertEquals("1", Host.server().last("apps/teachinfo/getXyjwInfo").params.get("type"));

		// position 0 is the list's header
		list.performItemClick(null, 1, 0);
		CollegeCourseActivity courses = Host.next(details);
		assertEquals("信息工程学院(本科)", text(courses, R.id.title));
		TableLayout table = (TableLayout) courses.findViewById(R.id.xykc);
		// Three children are awaited before reading, and child 1 holds the first course name in
		// its first cell.
		Host.waitFor(() -> table.getChildCount() == 3);
		assertEquals("数据结构", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(0)).getText().toString());

		// a college without courses
		list.performItemClick(null, 2, 0);
		CollegeCourseActivity none = Host.next(details);
		// The college at position 2 has no courses, so the screen shows nonetwork with a message
		// and hides the course table.
		Host.waitFor(() -> none.findViewById(R.id.nonetwork).getVisibility() == View.VISIBLE);
		assertEquals("暂时还没有课程信息，稍后再来吧", text(none, R.id.neterror));
		assertEquals(View.GONE, none.findViewById(R.id.xykc).getVisibility());
	}

	@Test
	public void studentTeacherTrend() {
		TeachInfoActivity main = overview();
		main.findViewById(R.id.teaInf_qsb).performClick();
		StuTeaScaleActivity trend = Host.next(main);
		ListView list = loaded(trend, R.id.id_listView);
		// A fresh FrameLayout is the parent and no convertView is passed, so row 0, the year 2014,
		// is built anew.
		View row = list.getAdapter().getView(0, null, new FrameLayout(trend));
		assertEquals("2014", ((TextView) row.findViewById(R.id.id_welstats_name)).getText().toString());
		assertEquals("800", ((TextView) row.findViewById(R.id.id_welstats_count1)).getText().toString());
		assertEquals("5.33%", ((TextView) row.findViewById(R.id.id_welstats_percent)).getText().toString());
	}

	@Test
	public void weeklyWorkloadPage() {
		TeachInfoActivity main = overview();
		main.findViewById(R.id.teaInf_lnbj).performClick();
		JszjActivity jszj = Host.next(main);
		WebView web = (WebView) jszj.findViewById(R.id.webview);
		Host.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:draws("));
		// the weekly average 12.5, escaped as toJsString does
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("12\\u002e5"));
	}

	@Test
	public void tabsByLevel() {
		AnimTabActivity tabs = Host.start(TeachingTabActivity.class);
		// The tab host creates its child activities by tag; tag 2 is awaited before reading its
		// intent, whose type 3 then reaches getXyjwInfo.
		Host.waitFor(() -> tabs.getLocalActivityManager().getActivity("2") != null);
		assertEquals("3", tabs.getLocalActivityManager().getActivity("2").getIntent().getStringExtra("type"));
		Host.waitFor(() -> "3".equals(Host.server().last("apps/teachinfo/getXyjwInfo").params.get("type")));
	}

	@Test
	public void offlineLoadsNothing() {
		Host.offline();
		int before = Host.server().requests().size();
		TeachInfoActivity main = Host.start(TeachInfoActivity.class);
		// Host.idle runs queued work so that a late load would have shown; showornot stays gone
		// and the request count is unchanged.
		Host.idle();
		assertEquals(View.GONE, main.findViewById(R.id.showornot).getVisibility());
		assertEquals(before, Host.server().requests().size());
	}
}
