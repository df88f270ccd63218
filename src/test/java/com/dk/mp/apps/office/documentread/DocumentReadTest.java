/*
 * Drives the document-circulation screens under Robolectric against the request server that
 * Host.server() starts before each test. One test checks the two tab pages and loading more rows.
 * Another takes a sent document from the list to its detail, then to the circulate form, picks
 * recipients through the department and person screens, submits, and carries the result back until
 * the list row is marked read. The last checks that the form refuses to submit with no recipients
 * and that the detail screen fails on an unknown id. Request parameters are read back from the
 * server's last request to each path.
 */
package com.dk.mp.apps.office.documentread;

import static com.dk.mp.apps.office.documentdeal.DocDealTest.list;
import static com.dk.mp.apps.office.documentdeal.DocDealTest.page;
import static com.dk.mp.apps.office.documentdeal.DocDealTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dk.mp.apps.contacts.ContactsTest;
import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.contacts.DepartActivity;
import com.dk.mp.apps.office.contacts.PersonActivity;
import com.dk.mp.test.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DocumentReadTest {
	/**
	 * Runs before every test so each starts with the server up; the tests later call Host.server()
	 * again only to read the requests it has recorded.
	 */
	@Before
	public void server() {
		Host.server();
	}

	/**
	 * Checks getLatestToast first so Host.toast() is never read while no toast exists, which lets
	 * Host.waitFor poll this until the expected text appears.
	 */
	static boolean toasted(String text) {
		return ShadowToast.getLatestToast() != null && text.equals(Host.toast());
	}

	@Test
	public void circulationTabsAndMore() {
		DocumentTabActivity tab = Host.start(DocumentTabActivity.class);
		// Page 0 is the received list and page 1 the sent list; the helper is given the row count
		// each should reach, 20 and 1 here.
		DocumentListActivity in = page(tab, 0);
		ListView lv = list(in, 20);
		list(page(tab, 1), 1);
		// Loading more grows the received list from 20 to 21 rows, and the request's start
		// parameter is "21", one past the rows already held.
		in.onLoadMore();
		Host.waitFor(() -> rows(lv) == 21);
		assertEquals("21", Host.server().last("apps/documentread/getReceiveList").params.get("start"));
	}

	@Test
	public void circulateToPickedPeopleMarksRowRead() {
		ContactsTest.open(); // the phone has synced the contacts
		DocumentTabActivity tab = Host.start(DocumentTabActivity.class);
		DocumentListActivity sent = page(tab, 1);
		// The tap only records an intent; the test takes it with nextIntent and starts the detail
		// itself so it holds that instance.
		list(sent, 1).performItemClick(null, 1, 1);
		Intent detailIntent = Host.nextIntent(sent);
		DocumentDetailActivity detail = Host.start(DocumentDetailActivity.class, detailIntent);
		// One child in the attachment layout is the sign that the detail data has arrived.
		Host.waitFor(() -> ((LinearLayout) detail.findViewById(R.id.fujianlist)).getChildCount() == 1);
		detail.findViewById(R.id.button).performClick();
		Intent transIntent = Host.nextIntent(detail);
		// Built through an ActivityController rather than Host.start so the loop below can cycle
		// the form's lifecycle after each picker returns.
		ActivityController<DocumentTransActivity> c = Robolectric.buildActivity(DocumentTransActivity.class, transIntent).setup();
		DocumentTransActivity trans = c.get();

		trans.findViewById(R.id.simpleOpinion).performClick();
		// The stock-opinion button opens an AlertDialog, and clicking item 1 writes "已阅" into the
		// content field, which is later sent as content.
		android.app.AlertDialog stock = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(stock).clickOnItem(1);
		assertEquals("已阅", ((EditText) trans.findViewById(R.id.content)).getText().toString());

		// 添加传阅人: the second person of the first department, picked twice over; back with nothing picked
		for (int i = 0; i < 3; i++) {
			// Each pass opens the department picker from the form. Passes 0 and 1 go on into the
			// person screen, and pass 2 comes straight back.
			trans.findViewById(R.id.addPerson).performClick();
			DepartActivity depart = Host.next(trans);
			if (i < 2) {
				ListView departs = (ListView) depart.findViewById(R.id.listView1);
				// Waits for the adapter to be set and hold exactly one department before tapping
				// it.
				Host.waitFor(() -> departs.getAdapter() != null && departs.getCount() == 1);
				departs.performItemClick(null, 0, 0);
				PersonActivity person = Host.next(depart);
				LinearLayout rows = (LinearLayout) person.findViewById(R.id.person);
				// Waits until the person layout has four child views, then ticks the check box
				// inside the child at index 2 and confirms with the right button.
				Host.waitFor(() -> rows.getChildCount() == 4);
				((CheckBox) rows.getChildAt(2).findViewById(R.id.check)).setChecked(true);
				person.findViewById(R.id.right).performClick();
			}
			// Every pass, including the empty third one, pauses and resumes the form, so whatever
			// the pickers returned is applied before the next pass begins.
			c.pause().stop().restart().start().resume();
		}
		ListView people = (ListView) trans.findViewById(R.id.personView);
		// After the three passes the recipient list reports 2 entries, and tapping position 1
		// leaves 1.
		assertEquals(2, people.getCount());
		people.performItemClick(null, 1, 1); // a tapped recipient is dropped
		assertEquals(1, people.getCount());

		// A successful submit finishes the form, shows "提交成功", and sends users u2, the chosen
		// opinion, and the opened document's id s1.
		trans.findViewById(R.id.right).performClick();
		Host.waitFor(trans::isFinishing);
		assertEquals("提交成功", Host.toast());
		Map<String, String> sentParams = Host.server().last("apps/documentread/submit").params;
		assertEquals("u2", sentParams.get("users"));
		assertEquals("已阅", sentParams.get("content"));
		assertEquals("s1", sentParams.get("id"));

		// the detail passes the success on, and the list marks the document read
		shadowOf(detail).receiveResult(transIntent, shadowOf(trans).getResultCode(), null);
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		sent.onActivityResult(1, shadowOf(detail).getResultCode(), null);
		assertEquals("mlevel0", sent.adapter1.getList().get(0).getLevel());
	}

	@Test
	public void refusedSubmitAndMissingDocument() {
		// Started with no extras, so the form holds no recipients. Submitting shows "请选择传阅人员", and
		// the form stays open.
		DocumentTransActivity trans = Host.start(DocumentTransActivity.class);
		trans.findViewById(R.id.right).performClick(); // nobody to circulate to
		Host.waitFor(() -> toasted("请选择传阅人员"));
		assertFalse(trans.isFinishing());

		// Id s0 makes the detail fetch fail; besides the toast, no dialog may still be showing
		// afterwards.
		Intent in = new Intent(Host.context(), DocumentDetailActivity.class).putExtra("id", "s0");
		DocumentDetailActivity d = Host.start(DocumentDetailActivity.class, in);
		Host.waitFor(() -> toasted("获取公文详情失败"));
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
	}
}
