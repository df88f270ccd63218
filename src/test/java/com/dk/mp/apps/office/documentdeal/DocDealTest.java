/*
 * Robolectric tests drive the document approval screens against the stub server: the pending tabs
 * for received and sent documents, the record tabs, a failed approval, and the full path from a
 * sent document's detail through attachment, approval with an added person and the submit page.
 * page, rows and list are public helpers that wait for a tab activity or a row count before a test
 * reads it. The last test keeps the tab screen in an ActivityController so it can bring it back to
 * the front and check that the approved document left the list.
 */
package com.dk.mp.apps.office.documentdeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.contacts.ContactsTest;
import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.contacts.DepartActivity;
import com.dk.mp.apps.office.contacts.PersonActivity;
import com.dk.mp.apps.office.contacts.PickerTest;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.test.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class DocDealTest {
	/**
	 * Runs before every test, so the stub server is obtained before any activity is started.
	 */
	@Before
	public void server() {
		Host.server();
	}

	/** Tab i of a tab screen, once it is built. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T page(ActivityGroup tab, int i) {
		// The tab screen registers its tab activities under the ids 0, 1 and so on.
		Host.waitFor(() -> tab.getLocalActivityManager().getActivity(String.valueOf(i)) != null);
		return (T) tab.getLocalActivityManager().getActivity(String.valueOf(i));
	}

	/** Documents a list shows, without its header and footer. */
	public static int rows(ListView lv) {
		// -1 while no adapter is set keeps a list that is not loaded apart from an empty one,
		// which gives 0.
		return lv.getAdapter() == null ? -1 : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The list of a tab, once it shows n documents. */
	public static ListView list(Activity a, int n) {
		ListView lv = (ListView) a.findViewById(R.id.listView);
		Host.waitFor(() -> rows(lv) == n);
		return lv;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void pendingTabsCountAndMore() {
		DocDeal_TabActivity tab = Host.start(DocDeal_TabActivity.class);
		assertEquals("移动批文", text(tab, R.id.title));
		DocDealListActivity in = page(tab, 0);
		ListView lv = list(in, 20);
		list(page(tab, 1), 1);
		// both tabs write the one tip; the later answer stays
		String n = text(tab, R.id.dealnum);
		assertTrue(n, n.equals("您目前共有20条收文需要处理") || n.equals("您目前共有1条发文需要处理"));
		in.onLoadMore(); // a full page keeps the footer: pulled up, the next one is appended
		Host.waitFor(() -> rows(lv) == 21);
		// start is sent as 21, the offset after the 20 rows already shown.
		assertEquals("21", Host.server().last("apps/documentread/getReceiveList").params.get("start"));
	}

	@Test
	public void recordsOpenDetailsWithoutApproval() {
		DocDeal_TabActivity tab = Host.start(DocDeal_TabActivity.class);
		list(page(tab, 0), 20);
		list(page(tab, 1), 1);
		String n = text(tab, R.id.dealnum);
		tab.findViewById(R.id.record).performClick();
		DocDeal_RecordTabActivity rec = Host.next(tab);
		assertEquals("审批记录", text(rec, R.id.title));
		list(page(rec, 0), 2); // past documents, not the pending ones
		DocDealRecordListActivity sent = page(rec, 1);
		// Position 1 is the only sent record, after the header row.
		list(sent, 1).performItemClick(null, 1, 1);
		assertNotNull(Host.server().last("apps/documentread/getRecordSendList"));
		assertEquals(n, text(tab, R.id.dealnum)); // the pending count is left alone
		Intent open = Host.nextIntent(sent);
		// Records open the detail with hide set, so the approve button stays hidden.
		assertTrue(open.getBooleanExtra("hide", false));
		DocDeal_DetailActivity d = Host.start(DocDeal_DetailActivity.class, open);
		Host.waitFor(() -> d.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
		assertEquals("关于暑期值班安排的报告", text(d, R.id.title_document));
		assertEquals(View.GONE, d.findViewById(R.id.button).getVisibility());
	}

	@Test
	public void unansweredApprovalIsNotTakenAsSent() throws IOException {
		// With an empty answer folder the approval gets no reply, which shows 提交失败 and starts no
		// next screen.
		DocDeal_DealActivity deal = Host.start(DocDeal_DealActivity.class, new Intent(Host.context(), DocDeal_DealActivity.class).putExtra("id", "s1"));
		((EditText) deal.findViewById(R.id.content)).setText("同意");
		Host.server().setFolder(Files.createTempDirectory("none").toString());
		try {
			deal.findViewById(R.id.right).performClick();
			Host.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
		} finally {
			Host.server().setFolder("stubs/server/data");
		}
		assertEquals("提交失败", Host.toast());
		assertNull(Host.nextIntent(deal));
	}

	@Test
	public void detailAttachmentApprovalAndSubmitPage() {
		ActivityController<DocDeal_TabActivity> c = Robolectric.buildActivity(DocDeal_TabActivity.class).setup();
		DocDealListActivity sent = page(c.get(), 1);
		((LinearLayout) c.get().findViewById(R.id.layout_top)).getChildAt(1).performClick(); // the 发文 tab
		list(sent, 1).performItemClick(null, 1, 1);
		DocDeal_DetailActivity d = Host.next(sent);
		Host.waitFor(() -> d.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
		assertEquals("张三  2024-05-06", text(d, R.id.time));
		assertEquals("请各部门做好暑期值班安排。", text(d, R.id.content));
		assertEquals("审批意见", text(d, R.id.yijian));
		assertEquals(4, ((LinearLayout) d.findViewById(R.id.yijianlist)).getChildCount()); // two opinions, a divider each

		// The local name is the attachment's URL passed through filterPath under DOWNLOADPATH;
		// deleting it first makes the click download it again, and the file is non-empty by the
		// time the VIEW intent is started.
		File f = new File(ImageUtil.DOWNLOADPATH + StringUtils.filterPath("http://127.0.0.1:8089/apps/documentread/fj/duty.txt"));
		f.delete();
		((LinearLayout) d.findViewById(R.id.fujianlist)).getChildAt(0).performClick();
		Intent[] started = new Intent[1];
		Host.waitFor(() -> (started[0] = Host.nextIntent(d)) != null);
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		assertTrue(f.length() > 0);

		d.findViewById(R.id.button).performClick();
		// Built through a controller so the deal screen can be brought back to the front after the
		// picker.
		ActivityController<DocDeal_DealActivity> dc = Robolectric.buildActivity(DocDeal_DealActivity.class, Host.nextIntent(d)).setup();
		DocDeal_DealActivity deal = dc.get();
		assertEquals("审批意见", text(deal, R.id.title));
		((EditText) deal.findViewById(R.id.content)).setText("同意");
		// 添加人员: the second person of the first department
		ContactsTest.open();
		deal.findViewById(R.id.addPerson).performClick();
		DepartActivity depart = Host.next(deal);
		ListView departs = (ListView) depart.findViewById(R.id.listView1);
		Host.waitFor(() -> departs.getAdapter() != null && departs.getCount() == 1);
		departs.performItemClick(null, 0, 0);
		PersonActivity person = Host.next(depart);
		Host.waitFor(() -> ((LinearLayout) person.findViewById(R.id.person)).getChildCount() == 4);
		// Row 1 is the department's second person, u2.
		PickerTest.box(person, 1).setChecked(true);
		person.findViewById(R.id.right).performClick();
		// Restarting the deal screen makes it take up the person picked in the picker.
		dc.pause().stop().restart().start().resume();
		deal.findViewById(R.id.right).performClick();
		Host.waitFor(() -> (started[0] = Host.nextIntent(deal)) != null);
		DocDeal_SubmitActivity s = Host.start(DocDeal_SubmitActivity.class, started[0]);
		assertEquals(started[0].getStringExtra("url"), shadowOf((WebView) s.findViewById(R.id.webview)).getLastLoadedUrl());
		assertTrue(deal.isFinishing() && d.isFinishing());
		// A TreeMap orders the keys, so the params print in the fixed order content, id, users.
		assertEquals("{content=同意, id=s1, users=u2}", new TreeMap<String, String>(Host.server().last("apps/documentread/submit").params).toString());

		// back on the pending list the approved document is gone, once
		c.pause().stop().restart().start().resume();
		// After the first return the list holds no documents, and a second return leaves it as it
		// is.
		assertEquals(0, sent.adapter.list.size());
		c.pause().stop().restart().start().resume();
	}
}
