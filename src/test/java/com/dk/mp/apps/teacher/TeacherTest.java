/*
 * Exercises the teacher statistics screens much like the student ones. They cover a yearly table,
 * a college list that opens one college's table, and a keyword search that opens a teacher's
 * details. Lists are read through cell, which builds a row view with the adapter, so values are
 * checked as the rows would show them. Each step also checks the parameters of the last request to
 * the matching endpoint.
 */
package com.dk.mp.apps.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.test.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
	@Before
	public void setUp() {
		Host.server();
	}

	/**
	 * Waits for an adapter with at least one row; a list answered empty would never end the wait.
	 */
	static ListView loaded(Activity a, int id) {
		ListView list = (ListView) a.findViewById(id);
		Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/** The text of view id in the list's row at position. */
	static String cell(ListView list, int position, int id) {
		// The row is inflated with no convertView against a throwaway FrameLayout, so each call
		// builds a new row from the adapter's data at that position.
		View row = list.getAdapter().getView(position, null, new FrameLayout(list.getContext()));
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void statsThenCollegeYears() {
		TeacherActivity main = Host.start(TeacherActivity.class);
		ListView table = loaded(main, R.id.id_listview);
		assertEquals("2015", cell(table, 1, R.id.year));
		assertEquals("95", cell(table, 1, R.id.fgj));

		main.findViewById(R.id.btn).performClick();
		TeacherCollegeActivity colleges = Host.next(main);
		ListView list = loaded(colleges, R.id.listView);
		// The college list reuses the year view id for the college name.
		assertEquals("信息工程学院", cell(list, 0, R.id.year));
		assertEquals("120", cell(list, 0, R.id.zgj));
		list.performItemClick(null, 0, 0);
		TeacherActivity college = Host.next(colleges);
		assertEquals("110", cell(loaded(college, R.id.id_listview), 0, R.id.zgj));
		assertEquals("x01", Host.server().last("apps/teacher/getCollegeById").params.get("id"));
		// A screen opened for one college hides the btn that leads back to the college list.
		assertEquals(View.GONE, college.findViewById(R.id.btn).getVisibility());
	}

	@Test
	public void searchThenDetail() {
		TeacherActivity main = Host.start(TeacherActivity.class);
		main.findViewById(R.id.right).performClick();
		TeacherQueryActivity query = Host.next(main);
		query.findViewById(R.id.button_search).performClick();
		// An empty keyword is refused with a toast, and no query request is recorded.
		assertEquals("查询条件为空", Host.toast());
		assertNull(Host.server().last("apps/teacher/query"));

		((EditText) query.findViewById(R.id.search_Keywords)).setText("李四");
		query.findViewById(R.id.button_search).performClick();
		ListView list = loaded(query, R.id.listView);
		assertEquals("副教授", cell(list, 0, R.id.zc));
		list.performItemClick(null, 0, 0);
		assertEquals("李四", Host.server().last("apps/teacher/query").params.get("key"));

		TeacherInfoActivity info = Host.next(query);
		TextView detail = (TextView) info.findViewById(R.id.info);
		// The detail text is filled after the screen opens, so the test waits until it is
		// non-empty.
		Host.waitFor(() -> detail.length() > 0);
		assertEquals("主讲数据结构、操作系统。", detail.getText().toString());
		assertEquals("T1001", Host.server().last("apps/teacher/getTeacher").params.get("id"));
	}
}
