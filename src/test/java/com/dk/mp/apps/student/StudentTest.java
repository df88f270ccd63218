/*
 * Exercises the student statistics screens. The main screen loads per-province figures, and a
 * province picker returns a new province through an activity result. A college list opens a
 * per-college screen, and a query screen searches by name and opens one student's details. setUp
 * calls Host.server() before each test. Each test follows the chain of screens with Host.next and
 * checks both the views and the parameters of the last request recorded for each endpoint.
 */
package com.dk.mp.apps.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.core.view.edittext.SearchDBHelper;
import com.dk.mp.test.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentTest {
	@Before
	public void setUp() {
		Host.server();
	}

	/**
	 * Waits until the list has an adapter holding at least one row, then returns it; a list
	 * answered with no rows would never satisfy the wait.
	 */
	static ListView loaded(Activity a, int id) {
		ListView list = (ListView) a.findViewById(id);
		Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void regionStatsReloadOnPick() {
		StudentActivity main = Host.start(StudentActivity.class);
		ListView table = loaded(main, R.id.id_listview);
		assertEquals(2, table.getAdapter().getCount());
		assertEquals("湖南", text(main, R.id.sf));
		// The default province shown is 湖南, and the request carried idProvince 43.
		assertEquals("43", Host.server().last("apps/studentinfo/getMsg").params.get("idProvince"));

		main.findViewById(R.id.sf).performClick();
		Intent pickIntent = Host.nextIntent(main);
		SfActivity pick = Host.start(SfActivity.class, pickIntent);
		loaded(pick, R.id.listView).performItemClick(null, 1, 1);
		// The picker was started apart from main, so its result code and intent are passed back by
		// hand with receiveResult; main then requests getMsg again with idProvince 44 and shows
		// 广东.
		shadowOf(main).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		Host.waitFor(() -> "44".equals(Host.server().last("apps/studentinfo/getMsg").params.get("idProvince")));
		assertEquals("广东", text(main, R.id.sf));
	}

	@Test
	public void collegeOpensItsYears() {
		StudentActivity main = Host.start(StudentActivity.class);
		loaded(main, R.id.id_listview);
		main.findViewById(R.id.btn).performClick();
		StudentCollegeActivity colleges = Host.next(main);
		loaded(colleges, R.id.listView).performItemClick(null, 0, 0);
		// The college list is requested for the province currently shown on main, 43.
		assertEquals("43", Host.server().last("apps/studentinfo/getColleges").params.get("idProvince"));
		StudentActivity college = Host.next(colleges);
		loaded(college, R.id.id_listview);
		assertEquals("x01", Host.server().last("apps/studentinfo/getCollegeById").params.get("id"));
		assertEquals("信息工程学院历年比较", text(college, R.id.titletextView));
		// A screen opened for one college hides the btn that leads to the college list.
		assertEquals(View.GONE, college.findViewById(R.id.btn).getVisibility());
	}

	@Test
	public void searchThenDetail() {
		StudentActivity main = Host.start(StudentActivity.class);
		main.findViewById(R.id.right).performClick();
		StudentQueryActivity query = Host.next(main);
		query.findViewById(R.id.button_search).performClick();
		// An empty keyword is refused with a toast before anything is sent, so no query request is
		// recorded yet.
		assertEquals("查询条件为空", Host.toast());
		assertNull(Host.server().last("apps/studentinfo/query"));

		((EditText) query.findViewById(R.id.search_Keywords)).setText("张三");
		query.findViewById(R.id.button_search).performClick();
		loaded(query, R.id.listView).performItemClick(null, 0, 0);
		assertEquals("张三", Host.server().last("apps/studentinfo/query").params.get("key"));
		// The searched word is also kept in the local search history, stored under the app's
		// package name.
		assertEquals("[张三]", new SearchDBHelper(query).getList(query.getPackageName()).toString());

		StudentInfoActivity info = Host.next(query);
		assertEquals("计算机1501班", text(info, R.id.bm));
		// The detail text arrives after the class name, which is already shown, so the test waits
		// for it to be filled.
		Host.waitFor(() -> text(info, R.id.info).length() > 0);
		assertEquals("计算机应用技术专业学生，班长。", text(info, R.id.info));
		assertEquals("2015010101", Host.server().last("apps/studentinfo/getStudent").params.get("id"));
	}
}
