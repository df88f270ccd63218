/*
 * Robolectric tests that drive the contacts screens the way a user would, against the stub server
 * from Host. The static helpers open the three-tab screen and find its pages by tab index. They
 * also wait for lists to reach a row count, click rows and follow the activity each click starts,
 * and operate the core library's dialogs and toasts. Other helpers read what the server received
 * (sent, count) or what was stored locally (members). Every test but one starts from open() and
 * covers syncing, search, group editing or the person card.
 */
package com.dk.mp.apps.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.contacts.manager.ConstactsManager;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.activity.dialog.InputDialog;
import com.dk.mp.core.activity.dialog.ListRadioDialog;
import com.dk.mp.core.activity.image.browse.Photo;
import com.dk.mp.core.activity.image.browse.PhotoExpolorActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
	/**
	 * Prefix of every request path the contacts screens use. sent and count add it to the short
	 * names the tests pass.
	 */
	static final String URL = "apps/contacts/";

	/** The contacts screen as the apps tab opens it, once its tabs are built. */
	public static ContactsTabActivity open() {
		// The stub server is started first so the tab screen's requests reach it. Tab "2" is the
		// last of the three pages, so once it exists page() can fetch any of them.
		Host.server();
		ContactsTabActivity tab = Host.start(ContactsTabActivity.class);
		Host.waitFor(() -> tab.getLocalActivityManager().getActivity("2") != null);
		return tab;
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T page(ContactsTabActivity tab, int i) {
		return (T) tab.getLocalActivityManager().getActivity(String.valueOf(i));
	}

	/** The list of a screen, once it shows n rows. */
	static ListView list(Activity a, int n) {
		ListView lv = (ListView) a.findViewById(R.id.listView);
		// The count must match n exactly, so list(a, 0) waits for an empty list.
		Host.waitFor(() -> lv.getAdapter() != null && lv.getCount() == n);
		return lv;
	}

	/** Opens row i of the list and the screen it starts. */
	static <T extends Activity> T open(Activity a, int n, int i) {
		// The list is awaited first so row i exists before the click. The position is also passed
		// as the row id.
		list(a, n).performItemClick(null, i, i);
		return Host.next(a);
	}

	@SuppressWarnings("unchecked")
	static <T extends Dialog> T dialog(Class<T> cls) {
		// Waits for a showing dialog of the type, then returns the last one shown. When the same
		// dialog type has appeared several times, the newest is used.
		Host.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> cls.isInstance(d) && d.isShowing()));
		return (T) ShadowDialog.getShownDialogs().stream().filter(d -> cls.isInstance(d) && d.isShowing()).reduce((a, b) -> b).get();
	}

	/**
	 * Chooses row i in the newest ListRadioDialog.
	 */
	static void pick(int i) {
		((ListView) dialog(ListRadioDialog.class).findViewById(R.id.listview)).performItemClick(null, i, i);
	}

	static void input(String text) {
		// Fills the newest InputDialog and presses ok. Passing "" exercises the screens'
		// empty-input checks.
		InputDialog d = dialog(InputDialog.class);
		((EditText) d.findViewById(R.id.content)).setText(text);
		d.findViewById(R.id.ok).performClick();
	}

	static void toast(String text) {
		// Matches a custom toast whose R.id.text view shows exactly this text.
		Host.waitFor(() -> ShadowToast.showedCustomToast(text, R.id.text));
	}

	static Map<String, String> sent(String path) {
		// Only the last request to the path is read; earlier ones are ignored.
		return Host.server().last(URL + path).params;
	}

	static int count(String path) {
		// Counts every request to the path so far. Tests take a count before an action and compare
		// after it.
		return (int) Host.server().requests().stream().filter(r -> r.path.equals(URL + path)).count();
	}

	static int members(String idMyGroup) {
		// Reads local storage, not the server.
		return ConstactsManager.getPersonListByMyGroup(Host.context(), idMyGroup).size();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The editable card of 张明 in the personal group 常用联系人. */
	static ContactsPersonActivity card() {
		// Path: personal groups tab (3 rows), then row 0 (the first group, holding one person),
		// then that person's card.
		ContactsPersonListActivity persons = open(page(open(), 2), 3, 0);
		ContactsPersonActivity card = open(persons, 1, 0);
		Host.waitFor(() -> "张明".equals(text(card, R.id.name)));
		return card;
	}

	@Test
	public void firstOpenSyncsThreeTabs() {
		ContactsTabActivity tab = open();
		assertTrue(page(tab, 0) instanceof ContactsPubListActivity);
		// The departments tab shows 2 rows and the groups tab 1.
		list(page(tab, 0), 2);
		list(page(tab, 1), 1);
		// two groups and the "新建分组" row
		list(page(tab, 2), 3);
	}

	@Test
	public void syncButtonSyncsAgainOnlyOnline() throws IOException {
		ContactsTabActivity tab = open();
		// Baseline taken after open(), which has already synced once.
		int n = count("getDepartMent");
		FrameLayout right = (FrameLayout) tab.findViewById(R.id.rightView);
		right.getChildAt(0).performClick();
		toast("通讯录更新完毕");
		assertEquals(n + 1, count("getDepartMent"));
		list(page(tab, 0), 2);

		// an unreachable server keeps the stored contacts
		int m = count("synchMyGroup");
		// An empty temp folder gives the stub nothing to answer with. finally restores the data
		// folder even if the wait fails, so the rest of the test uses normal data.
		Host.server().setFolder(Files.createTempDirectory("none").toString());
		try {
			right.getChildAt(0).performClick();
			// Waits until the sync has reached synchMyGroup before checking the stored data.
			Host.waitFor(() -> count("synchMyGroup") > m);
		} finally {
			Host.server().setFolder("stubs/server/data");
		}
		// Department d1 still has its 2 persons.
		assertEquals(2, ConstactsManager.getPersonListByFepart(Host.context(), "d1").size());

		Host.offline();
		right.getChildAt(0).performClick();
		Host.idle();
		// n before any click, n+1 after the first sync and n+2 after the one against the empty
		// folder. The offline click adds no request, so the count stays at n+2.
		assertEquals(n + 2, count("getDepartMent"));
	}

	@Test
	public void closedScreenDropsItsListReceivers() {
		Host.server();
		// Built directly rather than through Host.start so the controller can drive the lifecycle
		// to destroy.
		ActivityController<ContactsTabActivity> c = Robolectric.buildActivity(ContactsTabActivity.class).setup();
		Host.waitFor(() -> c.get().getLocalActivityManager().getActivity("2") != null);
		c.pause().stop().destroy();
		// After destroy no registered receiver listens for the "ContactsListActivity" action.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(w -> w.intentFilter.hasAction("ContactsListActivity")));
	}

	@Test
	public void offersASyncAfterSevenDays() {
		open();
		CoreSharedPreferencesHelper pref = new CoreSharedPreferencesHelper(Host.context());
		// contact_time is stored in milliseconds. 8 × 86400000 ms puts the last sync 8 days back,
		// which the alert shows as "8天".
		pref.setValue("contact_time", String.valueOf(System.currentTimeMillis() - 8 * 86400000L));
		int n = count("getDepartMent");
		// This second open sees the old timestamp and raises the alert.
		open();
		AlertDialog alert = dialog(AlertDialog.class);
		assertEquals("您已经 8天没有更新通讯录了，请更新通讯录", ((TextView) alert.findViewById(R.id.msg)).getText().toString());
		alert.findViewById(R.id.ok).performClick();
		toast("通讯录更新完毕");
		assertEquals(n + 1, count("getDepartMent"));
		// the sync counts the days again
		open();
		// After the sync this third open adds no alert, so exactly one AlertDialog was ever shown.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(AlertDialog.class::isInstance).count());
	}

	@Test
	public void departmentPersonsSearchAndReadOnlyCard() {
		// Department row 0 (办公室), which lists 2 persons.
		ContactsPersonListActivity persons = open(page(open(), 0), 2, 0);
		assertEquals("办公室", text(persons, R.id.title));
		list(persons, 2);
		((EditText) persons.findViewById(R.id.search_Keywords)).setText("无此人");
		// A keyword that matches nobody empties the list and shows the tip.
		persons.findViewById(R.id.button_search).performClick();
		list(persons, 0);
		assertEquals("没有查询到联系人", text(persons, R.id.tip));
		((EditText) persons.findViewById(R.id.search_Keywords)).setText("李");
		// "李" matches one person, whose card is the read-only ContactsUserActivity.
		persons.findViewById(R.id.button_search).performClick();
		ContactsUserActivity card = open(persons, 1, 0);
		Host.waitFor(() -> "李华".equals(text(card, R.id.name)));
		assertEquals("办公室", text(card, R.id.type));
		assertEquals("13800000002", text(card, R.id.tel));
	}

	@Test
	public void groupsListTheirPersons() {
		// Group row 0 (校领导) lists one person.
		ContactsPersonListActivity persons = open(page(open(), 1), 1, 0);
		list(persons, 1);
		assertEquals("校领导", text(persons, R.id.title));
	}

	@Test
	public void renameAndDeleteMyGroup() {
		ContactsMyListActivity my = page(open(), 2);
		ListView lv = list(my, 3);
		int n = count("updateMyGroup");
		// The long-click listener is called directly for row 0 (group m1). pick(0) chooses rename.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		pick(0);
		input("");
		toast("请输入组名");
		// The empty name is refused on the device, so no updateMyGroup request is made.
		assertEquals(n, count("updateMyGroup"));

		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		pick(0);
		input("家人");
		toast("修改成功");
		assertEquals("m1", sent("updateMyGroup").get("idGroup"));
		assertEquals("家人", sent("updateMyGroup").get("nameGroup"));
		// The new name is stored locally as well as sent.
		assertEquals("家人", ConstactsManager.getMyGroupList(Host.context()).get(0).getNameMyGroup());

		// the server refuses to delete m1, and it stays
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		// pick(1) chooses delete, which asks for confirmation first.
		pick(1);
		dialog(AlertDialog.class).findViewById(R.id.ok).performClick();
		toast("分组中还有联系人，不能删除");
		// Row 1 is group m2. Its deletion succeeds and the list shrinks from 3 rows to 2.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
		pick(1);
		dialog(AlertDialog.class).findViewById(R.id.ok).performClick();
		toast("删除成功");
		assertEquals("m2", sent("deleteMyGroup").get("idMyGroup"));
		list(my, 2);
	}

	@Test
	public void createMyGroupRefusesARepeatedName() {
		ContactsMyListActivity my = page(open(), 2);
		ListView lv = list(my, 3);
		// Row 2 is the "新建分组" row. The row view is built by the adapter and clicked, which relies
		// on the click listener being set in getView.
		lv.getAdapter().getView(2, null, lv).performClick();
		input("家人");
		toast("新建分组成功");
		assertEquals("家人", sent("addMyGroup").get("nameGroup"));
		list(my, 4);

		int n = count("addMyGroup");
		// After one group is added, the create row is at index 3. "同事" repeats an existing name
		// and is refused with no request.
		lv.getAdapter().getView(3, null, lv).performClick();
		input("同事");
		toast("组名重复");
		assertEquals(n, count("addMyGroup"));
	}

	@Test
	public void batchSaveToMyGroup() {
		ContactsPersonListActivity persons = open(page(open(), 0), 2, 0);
		list(persons, 2);
		// With nothing selected the save asks for a selection. Select all then adds both persons
		// to group row 1 (m2).
		persons.findViewById(R.id.buttonsure).performClick();
		toast("请选择联系人");
		persons.findViewById(R.id.bt_selectall).performClick();
		persons.findViewById(R.id.buttonsure).performClick();
		pick(1);
		toast("添加成功");
		assertEquals("m2", sent("savePerson").get("idMyGroup"));
		// Persons are sent as id:name:phone, joined by commas.
		assertEquals("u1:张明:13800000001,u2:李华:13800000002", sent("savePerson").get("persons"));
		assertEquals(2, members("m2"));
	}

	@Test
	public void editMovesThePersonToAnotherGroup() {
		ContactsPersonActivity card = card();
		// The first modify click starts editing and the second one saves. In between the name
		// changes and the group becomes row 1 (m2).
		card.findViewById(R.id.modify).performClick();
		((EditText) card.findViewById(R.id.name)).setText("张明明");
		card.findViewById(R.id.type).performClick();
		pick(1);
		card.findViewById(R.id.modify).performClick();
		Host.waitFor(card::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
		Map<String, String> sent = sent("updatePerson");
		assertEquals("m1", sent.get("idOldMyGroup"));
		assertEquals("m2", sent.get("idNewMyGroup"));
		assertEquals("u1:张明明:13800000001", sent.get("persons"));
		// The person has left m1 locally and appears in m2 under the new name.
		assertEquals(0, members("m1"));
		assertEquals("张明明", ConstactsManager.getPersonListByMyGroup(Host.context(), "m2").get(0).getName());
	}

	@Test
	public void refusedSaveKeepsTheCardEditing() {
		ContactsPersonActivity card = card();
		card.findViewById(R.id.modify).performClick();
		((EditText) card.findViewById(R.id.name)).setText("");
		// The empty name is refused with a toast, and the card stays in edit mode.
		card.findViewById(R.id.modify).performClick();
		toast("请填写完整");
		// back still asks before the typed changes are dropped
		card.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(card.isFinishing());
		assertEquals("确定放弃编辑的信息？", ((TextView) dialog(AlertDialog.class).findViewById(R.id.msg)).getText().toString());
	}

	@Test
	public void deletePerson() {
		ContactsPersonActivity card = card();
		card.findViewById(R.id.delete).performClick();
		// The delete request carries the person's id and group id, and m1 is emptied locally.
		dialog(AlertDialog.class).findViewById(R.id.ok).performClick();
		Host.waitFor(card::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
		assertEquals("u1", sent("deletePerson").get("idPerson"));
		assertEquals("m1", sent("deletePerson").get("idMyGroup"));
		assertEquals(0, members("m1"));
	}

	@Test
	public void saveAndCopyToAnotherGroup() {
		ContactsPersonActivity card = card();
		// save_mygroup with row 1 adds the person to m2.
		card.findViewById(R.id.save_mygroup).performClick();
		pick(1);
		toast("添加成功");
		assertEquals("m2", sent("savePerson").get("idMyGroup"));
		assertEquals("u1:张明:13800000001", sent("savePerson").get("persons"));
		assertEquals(1, members("m2"));

		ContactsPersonActivity other = card();
		other.findViewById(R.id.copy_mygroup).performClick();
		// the picker leaves out the person's own group
		pick(0);
		toast("复制成功");
		assertEquals("m2", sent("copyMyGroup").get("idMyGroup"));
		assertEquals("u1", sent("copyMyGroup").get("idPerson"));
		// The copy leaves the person in m1 as well.
		assertEquals(1, members("m1"));
	}

	@Test
	public void cardCallsTextsSavesToPhoneAndShowsPhoto() {
		// Departments tab, then row 0 (two persons), then person row 0's read-only card.
		ContactsUserActivity card = open(open(page(open(), 0), 2, 0), 2, 0);
		Host.waitFor(() -> "张明".equals(text(card, R.id.name)));
		card.findViewById(R.id.call).performClick();
		Intent call = Host.nextIntent(card);
		// The call button opens the dialer with a tel: uri instead of placing the call.
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
		card.findViewById(R.id.sms).performClick();
		assertEquals("smsto:13800000001", Host.nextIntent(card).getDataString());

		card.findViewById(R.id.photo).performClick();
		Intent photo = Host.nextIntent(card);
		assertEquals(PhotoExpolorActivity.class.getName(), photo.getComponent().getClassName());
		// The photos extra is an array. Its first Photo carries the stub server's image url for
		// u1.
		Photo p = (Photo) ((Object[]) photo.getSerializableExtra("photos"))[0];
		assertEquals("http://127.0.0.1:8089/apps/contacts/photo/u1.png", p.getImage());

		card.findViewById(R.id.save).performClick();
		toast("保存手机通讯录成功");
		// Saving to the phone makes resolver inserts in this order: raw contact, name, phone,
		// photo. The indices 0 to 3 below depend on that order.
		List<ShadowContentResolver.InsertStatement> in = shadowOf(card.getContentResolver()).getInsertStatements();
		assertEquals(ContactsContract.RawContacts.CONTENT_URI, in.get(0).getUri());
		assertEquals("张明", in.get(1).getContentValues().getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
		assertEquals("13800000001", in.get(2).getContentValues().getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
		assertTrue(in.get(3).getContentValues().getAsByteArray(ContactsContract.CommonDataKinds.Photo.PHOTO).length > 0);
	}
}
