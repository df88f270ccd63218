/*
 * Robolectric tests and shared helpers for the contacts picker, which runs from a department or
 * group list to a person list with checkboxes. persons opens row 0 of either list and waits until
 * its people are shown. box reaches a person's checkbox, knowing each person takes a row and a
 * divider. chosen confirms and reads the picked people from the application map under person.
 * ApplyMeetTest and DocDealTest use these helpers for their own attendee picks.
 */
package com.dk.mp.apps.office.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.contacts.ContactsTest;
import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.office.R;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	/** The persons of row 0 of the picker's list, once the contacts are synced. */
	public static PersonActivity persons(boolean groups, int rows) {
		// The contacts are opened first, before the picker reads them.
		ContactsTest.open();
		DepartActivity depart = Host.start(DepartActivity.class);
		if (groups) {
			// The groups tab shows its list in listView2 and the departments in listView1.
			depart.findViewById(R.id.tab2).performClick();
		}
		ListView lv = (ListView) depart.findViewById(groups ? R.id.listView2 : R.id.listView1);
		// only the "oa" department and group
		Host.waitFor(() -> lv.getAdapter() != null && lv.getCount() == 1);
		lv.performItemClick(null, 0, 0);
		PersonActivity p = Host.next(depart);
		LinearLayout person = (LinearLayout) p.findViewById(R.id.person);
		// a row and a divider a person
		Host.waitFor(() -> person.getChildCount() == 2 * rows);
		return p;
	}

	public static CheckBox box(PersonActivity p, int row) {
		// Person r is child 2r of the person layout, since a divider follows each row; row 1 is
		// child 2.
		return (CheckBox) ((LinearLayout) p.findViewById(R.id.person)).getChildAt(2 * row).findViewById(R.id.check);
	}

	@SuppressWarnings("unchecked")
	public static List<Person> chosen(PersonActivity p) {
		// Confirming closes both the person and department screens and leaves the picked list in
		// the application map.
		p.findViewById(R.id.right).performClick();
		assertTrue(p.isFinishing() && DepartActivity.instance.isFinishing());
		return (List<Person>) ((MpApplication) p.getApplication()).getMap("person");
	}

	@Test
	public void picksTickedPeopleOfADepartment() {
		PersonActivity p = persons(false, 2);
		assertEquals("办公室", ((TextView) p.findViewById(R.id.title)).getText().toString());
		// a search, then the box cleared: the whole department again, without the search's row
		EditText key = (EditText) p.findViewById(R.id.search_Keywords);
		key.setText("李");
		p.findViewById(R.id.button_search).performClick();
		LinearLayout rows = (LinearLayout) p.findViewById(R.id.person);
		Host.waitFor(() -> rows.getChildCount() == 2);
		key.setText("");
		p.findViewById(R.id.button_search).performClick();
		Host.waitFor(() -> rows.getChildCount() != 2);
		assertEquals(4, rows.getChildCount());
		box(p, 1).setChecked(true);
		List<Person> chosen = chosen(p);
		assertEquals(1, chosen.size());
		assertEquals("u2", chosen.get(0).getIdUser());
	}

	@Test
	public void selectAllTakesEveryoneOnce() {
		PersonActivity p = persons(false, 2);
		box(p, 0).setChecked(true);
		((CheckBox) p.findViewById(R.id.check)).setChecked(true);
		Host.idle();
		assertEquals(2, chosen(p).size());
	}

	@Test
	public void groupsTabAndSearch() {
		PersonActivity p = persons(true, 1);
		assertEquals("校领导", ((TextView) p.findViewById(R.id.title)).getText().toString());
		EditText key = (EditText) p.findViewById(R.id.search_Keywords);
		key.setText("张");
		p.findViewById(R.id.button_search).performClick();
		TextView tip = (TextView) p.findViewById(R.id.tip);
		// In the group, 张 finds nobody and the tip says so, while 赵 finds one person, 赵强.
		Host.waitFor(() -> "没有查询到联系人".contentEquals(tip.getText()));
		key.setText("赵");
		p.findViewById(R.id.button_search).performClick();
		Host.waitFor(() -> ((LinearLayout) p.findViewById(R.id.person)).getChildCount() == 2);
		box(p, 0).setChecked(true);
		assertEquals("赵强", chosen(p).get(0).getName());
	}
}
