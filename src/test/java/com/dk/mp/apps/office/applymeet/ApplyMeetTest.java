/*
 * Robolectric tests cover the meeting-room application screens against the stub server: the
 * application list with its load-more footer, a detail and its flow, the form with equipment and
 * attendees picked, and the order in which the form refuses bad input. form builds the form
 * through an ActivityController, so a test can pause and resume it to make the form take up a
 * choice from the contacts picker. toast waits for a given message, so calls in a row check the
 * order of refusals. time sets the hour on a wheel dialog.
 */
package com.dk.mp.apps.office.applymeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.contacts.DepartActivity;
import com.dk.mp.apps.office.contacts.PersonActivity;
import com.dk.mp.apps.office.contacts.PickerTest;
import com.dk.mp.core.activity.dialog.ListRadioDialog;
import com.dk.mp.core.view.wheel.WheelTime;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApplyMeetTest {
	private final StubServer server = Host.server();

	/**
	 * Rows without header and footer; 0 while no adapter is set.
	 */
	public static int rows(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Only a latest toast equal to msg ends the wait, so an older toast cannot satisfy the next
	 * check.
	 */
	static void toast(String msg) {
		Host.waitFor(() -> ShadowToast.getLatestToast() != null && msg.equals(Host.toast()));
	}

	/** The form, once getWant's options are in. */
	static ActivityController<ApplyMeetApplyActivity> form() {
		// setup runs the full start of the activity; the place field reads 第一会议室 once getWant's
		// answer is in.
		ActivityController<ApplyMeetApplyActivity> c = Robolectric.buildActivity(ApplyMeetApplyActivity.class).setup();
		Host.waitFor(() -> "第一会议室".equals(text(c.get(), R.id.place)));
		return c;
	}

	/**
	 * Opens the wheel dialog behind the field, sets the hour column wheel2_1 and confirms, leaving
	 * the other columns as they were.
	 */
	static void time(Activity a, int id, int hour) {
		a.findViewById(id).performClick();
		WheelTime w = (WheelTime) ShadowDialog.getLatestDialog();
		((NumberPicker) w.findViewById(com.dk.mp.core.R.id.wheel2_1)).setValue(hour);
		w.findViewById(com.dk.mp.core.R.id.buttonsure).performClick();
	}

	@Test
	public void myApplicationsLoadMoreAndOpen() {
		ApplyMeetActivity a = Host.start(ApplyMeetActivity.class);
		ListView lv = (ListView) a.findViewById(R.id.listView);
		// The first page holds 20 applications.
		Host.waitFor(() -> rows(lv) == 20);
		// the load-more footer
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		// One more row comes back, and the request sends start as 2.
		Host.waitFor(() -> rows(lv) == 21);
		assertEquals("2", server.last("apps/applymeet/getAllApply").params.get("start"));
		// Position 1 is the first application, m1, after the header row.
		lv.performItemClick(null, 1, 0);
		assertEquals("m1", Host.nextIntent(a).getStringExtra("taskid"));
	}

	@Test
	public void detailAndItsFlow() {
		Intent intent = new Intent(Host.context(), ApplyMeetDetailActivity.class).putExtra("taskid", "m1");
		ApplyMeetDetailActivity d = Host.start(ApplyMeetDetailActivity.class, intent);
		Host.waitFor(() -> "校长办公会".equals(text(d, R.id.meet_title)));
		assertEquals("m1", server.last("apps/applymeet/getMeetInfoByTaskID").params.get("id"));
		// Attendee names are each followed by a space.
		assertEquals("张三 李四 ", text(d, R.id.meet_person));
		d.findViewById(R.id.meet_consultflow).performClick();
		ApplyMeetFlowActivity f = Host.next(d);
		ListView lv = (ListView) f.findViewById(R.id.listView);
		Host.waitFor(() -> rows(lv) == 2);
	}

	@Test
	public void applyWithPickedEquipmentAndAttendees() {
		ActivityController<ApplyMeetApplyActivity> c = form();
		ApplyMeetApplyActivity a = c.get();
		((EditText) a.findViewById(R.id.hy_title)).setText("校长办公会");
		a.findViewById(R.id.equip_xl).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Ticking items 0 and 1 of the equipment dialog and confirming writes each name followed
		// by a space.
		shadowOf(d).clickOnItem(0);
		shadowOf(d).clickOnItem(1);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals("投影仪 话筒 ", text(a, R.id.equip));
		// no other picker opens with it
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(x -> x instanceof ListRadioDialog));

		a.findViewById(R.id.person_xl).performClick();
		assertEquals(DepartActivity.class.getName(), Host.nextIntent(a).getComponent().getClassName());
		// The picker helper ticks the two people of the oa department; the pause and resume cycle
		// makes the form read the stored choice.
		PersonActivity p = PickerTest.persons(false, 2);
		PickerTest.box(p, 0).setChecked(true);
		PickerTest.box(p, 1).setChecked(true);
		PickerTest.chosen(p);
		c.pause().stop().restart().resume();
		assertEquals("张明 李华 ", text(a, R.id.person));

		a.findViewById(R.id.apply).performClick();
		Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		// The form sends title, place, attendees and equipment as zhnr, zhdd, yhr and zhxq.
		Map<String, String> sent = server.last("apps/applymeet/addApply").params;
		assertEquals("校长办公会", sent.get("zhnr"));
		assertEquals("第一会议室", sent.get("zhdd"));
		assertEquals("张明 李华 ", sent.get("yhr"));
		assertEquals("投影仪 话筒 ", sent.get("zhxq"));
		ApplyMeetsubmitapplyActivity s = Host.next(a);
		// Confirming on the submit page shows the success toast and closes both it and the form.
		s.findViewById(R.id.applymeet_ensure).performClick();
		toast("您的申请已成功");
		assertTrue(s.isFinishing() && a.isFinishing());
	}

	@Test
	public void refusalsInOrderThenTheServers() throws Exception {
		ActivityController<ApplyMeetApplyActivity> c = form();
		ApplyMeetApplyActivity a = c.get();
		a.findViewById(R.id.apply).performClick();
		// Refusals come in a fixed order: title first, then a start of 14:00 after the form's end
		// time, then empty attendees.
		toast("会议主题不能为空");
		((EditText) a.findViewById(R.id.hy_title)).setText("校长办公会");
		time(a, R.id.time_start, 14);
		a.findViewById(R.id.apply).performClick();
		toast("开始时间不能大于结束时间");
		time(a, R.id.time_end, 16);
		a.findViewById(R.id.apply).performClick();
		toast("与会人员不能为空");

		// backing out of the picker leaves the attendees empty
		a.findViewById(R.id.person_xl).performClick();
		Host.nextIntent(a);
		c.pause().stop().restart().resume();
		assertEquals("", text(a, R.id.person));

		((TextView) a.findViewById(R.id.person)).setText("张明 ");
		a.findViewById(R.id.apply).performClick();
		// the server refuses a meeting at 14:00
		Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.dk.mp.core.activity.dialog.AlertDialog);
		assertEquals("您的申请因会场已被占用原因提交失败",
				((TextView) ShadowDialog.getLatestDialog().findViewById(com.dk.mp.core.R.id.msg)).getText().toString());

		// An empty temporary folder leaves the stub server without answers, giving the
		// server_error toast; finally restores the data folder so the later tests still get
		// answers.
		server.setFolder(Files.createTempDirectory("none").toString());
		try {
			a.findViewById(R.id.apply).performClick();
			toast(a.getString(com.dk.mp.core.R.string.server_error));
		} finally {
			server.setFolder("stubs/server/data");
		}
		// Neither the refusal nor the error starts the submit page.
		assertNull(Host.nextIntent(a));
	}
}
