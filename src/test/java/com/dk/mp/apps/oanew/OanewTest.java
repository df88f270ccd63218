/*
 * Robolectric tests drive the OA screens against the stub server: the module grid and its tab
 * screens, the latest to-dos with paging and a refresh broadcast, the
 * detail-to-operation-to-submit flow, document numbers, and the meal application form with its
 * attachments and offline state. openSubmit walks from the to-do list to a submit screen for
 * several tests. giveBack replays an activity's result into its caller, because the tests start
 * each following activity by hand. pick and find search the view tree of the last dialog, and
 * count filters the server's recorded requests by path and type to show which calls went out.
 */
package com.dk.mp.apps.oanew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.oanew.activity.AllListActivity;
import com.dk.mp.apps.oanew.activity.DepartMentActivity;
import com.dk.mp.apps.oanew.activity.HqBhActivity;
import com.dk.mp.apps.oanew.activity.ListActivity;
import com.dk.mp.apps.oanew.activity.OADetailActivity;
import com.dk.mp.apps.oanew.activity.OAMainActivity;
import com.dk.mp.apps.oanew.activity.OATabActivity;
import com.dk.mp.apps.oanew.activity.OperationActivity;
import com.dk.mp.apps.oanew.activity.RepastApplyActivity;
import com.dk.mp.apps.oanew.activity.RepastApplyListActivity;
import com.dk.mp.apps.oanew.activity.RepastDatePickActivity;
import com.dk.mp.apps.oanew.activity.SubmitActivity;
import com.dk.mp.apps.oanew.entity.SeriMap;
import com.dk.mp.core.entity.OAMoudel;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.view.SelectDialog;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OanewTest {
	/**
	 * Set when JUnit builds the instance for each test, before any activity starts.
	 */
	private final Context ctx = Host.context();
	private final StubServer server = Host.server();

	@Test
	public void gridOpensModuleTabs() {
		OAMainActivity main = Host.start(OAMainActivity.class, new Intent(ctx, OAMainActivity.class).putExtra("title", "OA"));
		GridView grid = (GridView) main.findViewById(R.id.grid);
		// The grid shows 20 modules; item 0 opens the tabs titled 上级来文, whose list asks for type
		// OA_SW.
		assertEquals(20, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		OATabActivity tabs = Host.next(main);
		assertEquals("上级来文", text(tabs, R.id.title));
		ListActivity list = (ListActivity) Host.currentTab(tabs);
		ListView lv = (ListView) list.findViewById(R.id.listView);
		Host.waitFor(() -> docs(lv) == 1);
		assertEquals("OA_SW", server.last("apps/office/list").params.get("type"));
	}

	@Test
	public void moduleTabsAsAppUtilOpensThem() {
		// A module with tab spec db,yb yields the two labels 待办 and 已办; the tab shown asks for
		// process yb, the second entry of that spec.
		Intent intent = new Intent(ctx, OATabActivity.class).putExtra("oaMoudel", new OAMoudel("校内发文", "OA_FW", "db,yb"));
		OATabActivity tabs = Host.start(OATabActivity.class, intent);
		ViewGroup top = (ViewGroup) tabs.findViewById(R.id.layout_top);
		assertEquals("待办", ((TextView) top.getChildAt(0)).getText().toString());
		assertEquals("已办", ((TextView) top.getChildAt(1)).getText().toString());
		Activity list = Host.currentTab(tabs);
		// an empty page shows oa_nodata
		Host.waitFor(() -> list.findViewById(R.id.oa_nodata).getVisibility() == View.VISIBLE);
		StubServer.Request last = server.last("apps/office/list");
		assertEquals("OA_FW", last.params.get("type"));
		assertEquals("yb", last.params.get("process"));
	}

	@Test
	public void latestTodosPageAndRefresh() {
		AllListActivity list = Host.start(AllListActivity.class, new Intent(ctx, AllListActivity.class));
		ListView lv = (ListView) list.findViewById(R.id.listView);
		Host.waitFor(() -> docs(lv) == 2);
		// Position 2 is counted on the wrapped adapter, header rows included.
		View row = lv.getAdapter().getView(2, null, lv);
		assertEquals("内部请示报告", ((TextView) row.findViewById(R.id.db_lx)).getText().toString());
		// Loading more appends page 2, taking the list from 2 to 4 documents with pageNo 2 sent.
		list.onLoadMore();
		Host.waitFor(() -> docs(lv) == 4);
		assertEquals("2", server.last("apps/office/list").params.get("pageNo"));
		int before = count("apps/office/list", "OA_ZXDB");
		// The refresh broadcast sends exactly one more OA_ZXDB list request, and the list goes
		// back to the 2 documents of page 1.
		BroadcastUtil.sendBroadcast(ctx, AllListActivity.ACTION_REFRESH);
		Host.waitFor(() -> docs(lv) == 2);
		assertEquals(before + 1, count("apps/office/list", "OA_ZXDB"));
	}

	@Test
	public void detailNextStepAndSubmit() {
		AllListActivity list = Host.start(AllListActivity.class, new Intent(ctx, AllListActivity.class));
		SubmitActivity submit = openSubmit(list);
		((EditText) submit.findViewById(R.id.ngyj_edit)).setText("同意");
		// List requests counted before the submit show that the submit triggers a reload of the
		// to-dos.
		int lists = count("apps/office/list", "OA_ZXDB");
		submit.findViewById(R.id.submit).performClick();
		Host.waitFor(() -> submit.isFinishing());
		Map<String, String> sent = server.last("apps/office/submit").params;
		// The submit carries the node, the typed opinion, the document's bizId and the submit
		// type.
		assertEquals("Activity3", sent.get("nodeId"));
		assertEquals("同意", sent.get("suggestion"));
		assertEquals("SW0012", sent.get("bizId"));
		assertEquals("nextStep", sent.get("submitType"));
		Host.waitFor(() -> count("apps/office/list", "OA_ZXDB") > lists);
		// The operation screen reached through openSubmit is closed by the submit as well.
		assertTrue(OperationActivity.instance.isFinishing());
	}

	@Test
	public void documentNumber() {
		AllListActivity list = Host.start(AllListActivity.class, new Intent(ctx, AllListActivity.class));
		SubmitActivity submit = openSubmit(list);
		submit.findViewById(R.id.hqbh_view).performClick();
		HqBhActivity hqbh = Host.next(submit);
		hqbh.findViewById(R.id.tjbm).performClick();
		DepartMentActivity dep = Host.next(hqbh);
		ListView lv = (ListView) dep.findViewById(R.id.listView);
		Host.waitFor(() -> lv.getAdapter() != null);
		dep.findViewById(R.id.right_txt).performClick();
		// Confirming with no department ticked only shows a toast.
		assertTrue(ShadowToast.showedCustomToast("请选择机关代字", com.dk.mp.core.R.id.text));
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		dep.findViewById(R.id.right_txt).performClick();
		// The department screen's result goes back into the number screen, which then asks getBh
		// with the picked department's jgdzId YB.
		giveBack(hqbh, dep);
		Host.waitFor(() -> text(hqbh, R.id.NO).length() > 0);
		assertEquals("YB", server.last("apps/office/getBh").params.get("jgdzId"));
		hqbh.findViewById(R.id.submit).performClick();
		// The finished number comes back into the submit screen, which then sends it as bh.
		giveBack(submit, hqbh);
		assertEquals("院办〔2024〕12号", text(submit, R.id.hqbh_content));
		submit.findViewById(R.id.submit).performClick();
		Host.waitFor(() -> submit.isFinishing());
		assertEquals("院办〔2024〕12号", server.last("apps/office/submit").params.get("bh"));
	}

	@Test
	public void numberFieldsMustBeFilled() {
		// For OA_SW both the department code and the number are required, so an empty form only
		// shows a toast.
		HqBhActivity sw = Host.start(HqBhActivity.class, hqbhIntent("OA_SW"));
		sw.findViewById(R.id.submit).performClick();
		assertTrue(ShadowToast.showedCustomToast("机关代字或编号不能为空", com.dk.mp.core.R.id.text));
		// OA_QSBG needs no 机关代字: the number comes at once
		HqBhActivity qsbg = Host.start(HqBhActivity.class, hqbhIntent("OA_QSBG"));
		// For OA_QSBG the department row is hidden and a number is filled without any pick;
		// clearing it and submitting shows a toast and keeps the screen open.
		assertEquals(View.GONE, qsbg.findViewById(R.id.dep_lin).getVisibility());
		Host.waitFor(() -> text(qsbg, R.id.NO).length() > 0);
		((EditText) qsbg.findViewById(R.id.NO)).setText("");
		qsbg.findViewById(R.id.submit).performClick();
		assertTrue(ShadowToast.showedCustomToast("编号不能为空", com.dk.mp.core.R.id.text));
		assertFalse(qsbg.isFinishing());
	}

	@Test
	public void mealApplication() throws Exception {
		// The stored login supplies the userId u1 that each attachment upload sends.
		new CoreSharedPreferencesHelper(ctx).setLoginMsg("u1", "p1");
		RepastApplyListActivity list = Host.start(RepastApplyListActivity.class, new Intent(ctx, RepastApplyListActivity.class));
		ListView lv = (ListView) list.findViewById(R.id.listView);
		Host.waitFor(() -> docs(lv) == 1);
		list.findViewById(R.id.layout_add_apply).performClick();
		RepastApplyActivity form = Host.next(list);
		Button submit = (Button) form.findViewById(R.id.submit);
		// Every field gets 5000, and the visitor count field et_lkrs ends up as 1000.
		int[] edits = { R.id.et_title, R.id.et_lkdw, R.id.et_lkrs, R.id.et_pcrs, R.id.et_yczrs, R.id.et_pcrymd, R.id.et_sqly };
		for (int id : edits) {
			((EditText) form.findViewById(id)).setText("5000");
		}
		assertEquals("1000", text(form, R.id.et_lkrs));
		form.findViewById(R.id.layout_ycxs).performClick();
		pick(0);
		form.findViewById(R.id.layout_ycdd).performClick();
		pick(1);
		form.findViewById(R.id.layout_sqbm).performClick();
		// The department options take time to arrive, so this waits until the select dialog is
		// showing before picking.
		Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectDialog && ShadowDialog.getLatestDialog().isShowing());
		pick(1);
		// With all fields and selects filled, submit stays disabled until a meal time is chosen.
		assertFalse(submit.isEnabled());

		form.findViewById(R.id.layout_jcsj).performClick();
		RepastDatePickActivity date = Host.next(form);
		View year = date.findViewById(R.id.year);
		// Dragging the year wheel up by 40 pixels moves it forward by one, so the chosen date
		// starts with next year.
		year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
		year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 60, 0));
		year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 60, 0));
		date.findViewById(R.id.ok).performClick();
		giveBack(form, date);
		assertTrue(text(form, R.id.tv_jcsj).startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-"));
		assertTrue(submit.isEnabled());

		// an attachment from the file picker, another from the camera
		File doc = new File(Environment.getExternalStorageDirectory(), "docs/plan.pdf");
		doc.getParentFile().mkdirs();
		write(new FileOutputStream(doc));
		form.findViewById(R.id.iv_add_file).performClick();
		pick(1);
		ListView files = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
		files.performItemClick(null, 0, 0);
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "选择").performClick();
		form.findViewById(R.id.iv_add_file).performClick();
		pick(0);
		Intent camera = Host.nextIntent(form);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is given a FileProvider uri, so the photo is written through the content
		// resolver as a camera app would, and then RESULT_OK is delivered to the form.
		assertEquals("com.dk.mp.hnaq.fileprovider", out.getAuthority());
		// the camera writes the photo through the provider's uri
		write(new FileOutputStream(Host.context().getContentResolver().openFileDescriptor(out, "w").getFileDescriptor()));
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		// The attachment list now holds the picked file and the photo.
		assertEquals(2, ((ListView) form.findViewById(R.id.listView)).getAdapter().getCount());

		int uploads = count("mobile.service", null);
		submit.performClick();
		Host.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		// Each attachment is uploaded in its own mobile.service request with a single file, so two
		// uploads give the two ids joined in fjids.
		assertEquals(uploads + 2, count("mobile.service", null));
		StubServer.Request upload = server.last("mobile.service");
		assertEquals("oaAttachment", upload.params.get("type"));
		assertEquals("u1", upload.params.get("userId"));
		assertEquals(1, upload.files.size());
		OperationActivity op = Host.next(form);
		Map<String, String> sent = ((SeriMap) op.getIntent().getSerializableExtra("map")).getMap();
		assertEquals(2, sent.get("fjids").split(",").length);
		assertEquals("0102", sent.get("sqbm"));
		assertEquals("eatOutOfSchool.Activity1", sent.get("currentNodeId"));
		ListView ops = (ListView) op.findViewById(R.id.listView);
		Host.waitFor(() -> ops.getAdapter() != null);
		ops.performItemClick(null, 0, 0);
		SubmitActivity step = Host.next(op);
		// This step hides the opinion field that the to-do submit shows.
		assertEquals(View.GONE, step.findViewById(R.id.ngyj_view).getVisibility());
		int lists = count("apps/office/list", "OA_JCGL");
		step.findViewById(R.id.submit).performClick();
		// the refresh broadcast closes the form, RefreshListEvent reloads the list
		Host.waitFor(() -> form.isFinishing() && count("apps/office/list", "OA_JCGL") > lists);
	}

	@Test
	public void mealListOffline() {
		// Offline, the list shows oa_nodata, the add button starts nothing and no list request is
		// recorded.
		Host.offline();
		int before = count("apps/office/list", null);
		RepastApplyListActivity list = Host.start(RepastApplyListActivity.class, new Intent(ctx, RepastApplyListActivity.class));
		assertEquals(View.VISIBLE, list.findViewById(R.id.oa_nodata).getVisibility());
		list.findViewById(R.id.layout_add_apply).performClick();
		assertNull(Host.nextIntent(list));
		assertEquals(before, count("apps/office/list", null));
	}

	/** From the latest to-dos: the first document, its next step, the first operation. */
	private SubmitActivity openSubmit(AllListActivity list) {
		ListView lv = (ListView) list.findViewById(R.id.listView);
		Host.waitFor(() -> docs(lv) == 2);
		// Position 1 is the first document, after the header row.
		lv.performItemClick(null, 1, 0);
		OADetailActivity detail = Host.next(list);
		Host.waitFor(() -> text(detail, R.id.content).length() > 0);
		assertEquals("上级来文", text(detail, R.id.title));
		detail.findViewById(R.id.right_txt).performClick();
		OperationActivity op = Host.next(detail);
		ListView ops = (ListView) op.findViewById(R.id.listView);
		Host.waitFor(() -> ops.getAdapter() != null);
		assertEquals("SW0012", server.last("apps/office/queryOperation").params.get("bizId"));
		ops.performItemClick(null, 0, 0);
		SubmitActivity submit = Host.next(op);
		// This document type shows the number field that documentNumber relies on.
		assertEquals(View.VISIBLE, submit.findViewById(R.id.hqbh_view).getVisibility());
		return submit;
	}

	/**
	 * Builds the map extra that HqBhActivity reads, holding only bizType.
	 */
	private Intent hqbhIntent(String bizType) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("bizType", bizType);
		SeriMap sMap = new SeriMap();
		sMap.setMap(map);
		return new Intent(ctx, HqBhActivity.class).putExtra("map", sMap);
	}

	/**
	 * Replays the finished activity's result code and intent into the caller, matching the request
	 * by the intent that started the finished activity.
	 */
	private static void giveBack(Activity to, Activity from) {
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** Taps a row of the select dialog shown last. */
	private static void pick(int position) {
		ListView lv = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
		lv.getAdapter().getView(position, null, lv).performClick();
	}

	/**
	 * Depth-first search returning the first view of type cls whose text equals text, or any such
	 * view when text is null; a text match casts to TextView, so cls must then be a TextView type.
	 * Returns null when nothing matches.
	 */
	private static <T extends View> T find(View view, Class<T> cls, String text) {
		if (cls.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return cls.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), cls, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Writes 10 fixed bytes and closes the stream, which for the provider's descriptor ends the
	 * write.
	 */
	private static void write(OutputStream out) throws Exception {
		out.write("attachment".getBytes());
		out.close();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Excludes header and footer rows; gives 0 while no adapter is set.
	 */
	private static int docs(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** Requests on path so far, only those with that type when type is given. */
	private int count(String path, String type) {
		List<StubServer.Request> all = server.requests();
		// A null type counts every request on that path.
		return (int) all.stream().filter(r -> r.path.equals(path) && (type == null || type.equals(r.params.get("type")))).count();
	}
}
