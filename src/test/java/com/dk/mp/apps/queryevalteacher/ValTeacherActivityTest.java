/*
 * Follows the teacher-evaluation screens from the course list, to one course's score table, to its
 * statistics page. The statistics screen loads a local HTML page into a WebView. The test then
 * calls lines() itself and checks the javascript:draws(...) URL that the activity loads with the
 * fetched numbers. Course C01, the first list row, is the courseId sent by both the detail request
 * and the statistics request.
 */
package com.dk.mp.apps.queryevalteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dk.mp.core.view.TableView;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValTeacherActivityTest {

	@Test
	public void coursesDetailAndHistory() {
		Host.server();
		ValTeacherActivity a = Host.start(ValTeacherActivity.class);
		ListView list = (ListView) a.findViewById(R.id.listView);
		Host.waitFor(() -> list.getAdapter() != null);
		assertEquals("2023-2024学年第二学期", ((TextView) a.findViewById(R.id.txt_title)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());

		shadowOf(list).performItemClick(0);
		ValTeacherDetailActivity d = Host.next(a);
		TableView table = (TableView) d.findViewById(com.dk.mp.hnaq.R.id.table);
		// Three table rows means a header plus two data rows. Column 1 of the first data row is
		// "92" and of the second is "-".
		Host.waitFor(() -> table.getChildCount() == 3);
		assertEquals("C01", Host.server().last("apps/valTeacherRest/getDetail").params.get("courseId"));
		assertEquals("92", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(1)).getText().toString());
		assertEquals("-", ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(1)).getText().toString());

		d.findViewById(R.id.lin_statis).performClick();
		ValTeacherStatisActivity s = Host.next(d);
		WebView web = (WebView) s.findViewById(R.id.webview);
		assertEquals("file:///android_asset/www/stats/lines.html", shadowOf(web).getLastLoadedUrl());
		s.lines(); // as the page calls it
		// The draws call arrives on a later loop pass, so the test waits for the URL to change
		// from the HTML page.
		Host.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:draws("));
		assertEquals("C01", Host.server().last("apps/valTeacherRest/statis").params.get("courseId"));
		String call = shadowOf(web).getLastLoadedUrl();
		// The numbers travel as a JSON string escaped inside the JavaScript call, which is why the
		// quotes around 95 and 96 appear backslash-escaped in the URL.
		assertTrue(call, call.contains("[\\\"95\\\",\\\"96\\\"]") && call.contains("85.3分"));
	}
}
