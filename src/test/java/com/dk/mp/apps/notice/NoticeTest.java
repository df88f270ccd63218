/*
 * Robolectric tests drive the notice list and detail screens against the stub server from Host,
 * covering paging, read marks, the offline cache, a one-time attachment download and the retry
 * button on a detail that never loads. The list tests read rows through adapter, which unwraps the
 * list's HeaderViewListAdapter. They read the unread marker through unread, which builds a fresh
 * row for a position. Each test starts its own activities, and the offline check reuses the read
 * state the detail screen left behind.
 */
package com.dk.mp.apps.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.core.util.CoreConstants;
import com.dk.mp.framework.R;
import com.dk.mp.test.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	/**
	 * Runs before every test, so the stub server is obtained before any activity is started.
	 */
	@Before
	public void server() {
		Host.server();
	}

	/**
	 * Returns null until the activity has set an adapter, so waitFor conditions can poll it while
	 * loading; once set, the adapter is cast as header-wrapped, with the NoticeAdapter inside.
	 */
	private static NoticeAdapter adapter(ListView lv) {
		return lv.getAdapter() == null ? null : (NoticeAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Inflates a new row for adapter position i rather than reading the one on screen, so it
	 * reflects the adapter's current data; it needs the adapter to be set.
	 */
	private static boolean unread(ListView lv, int i) {
		return adapter(lv).getView(i, null, lv).findViewById(R.id.isnew).getVisibility() == View.VISIBLE;
	}

	@Test
	public void pagesReadMarkAndOfflineCache() {
		NoticeListActivity a = Host.start(NoticeListActivity.class);
		ListView lv = (ListView) a.findViewById(R.id.listView);
		// The first page holds two notices.
		Host.waitFor(() -> adapter(lv) != null && adapter(lv).getCount() == 2);
		// pulled down, then up: the shown list changes on the main thread only, page 2 of 2 appended
		int sent = Host.server().requests().size();
		a.onRefresh();
		assertEquals(2, adapter(lv).getCount());
		Host.afterRequest(sent);
		Host.idle();
		sent = Host.server().requests().size();
		a.onLoadMore();
		Host.afterRequest(sent);
		// Just after the page-2 request the count is still 2; the third row only appears once the
		// main thread handles the answer.
		assertEquals(2, adapter(lv).getCount());
		Host.waitFor(() -> adapter(lv).getCount() == 3);
		assertEquals("2", Host.server().last("apps/notice/list").params.get("pageNo"));

		assertTrue(unread(lv, 0));
		// ListView position 1 is adapter row 0, because the header takes position 0; that row is
		// notice n3.
		lv.performItemClick(null, 1, 1);
		Intent intent = Host.nextIntent(a);
		assertEquals("n3", intent.getStringExtra("id"));
		NoticeDetailActivity d = Host.start(NoticeDetailActivity.class, intent);
		Host.waitFor(() -> d.findViewById(R.id.view).getVisibility() == View.VISIBLE);
		// Showing n3's detail clears the mark on row 0 only; row 1 stays unread.
		assertTrue(!unread(lv, 0) && unread(lv, 1));

		// offline: page one from the cache, the read one still marked
		Host.offline();
		// A new list started offline shows the two cached first-page rows, not the appended page,
		// with n3 still marked read.
		NoticeListActivity off = Host.start(NoticeListActivity.class);
		ListView olv = (ListView) off.findViewById(R.id.listView);
		Host.waitFor(() -> adapter(olv) != null);
		assertEquals(2, adapter(olv).getCount());
		assertEquals("关于五一劳动节放假的通知", adapter(olv).getItem(0).getName());
		assertTrue(!unread(olv, 0) && unread(olv, 1));
	}

	@Test
	public void detailAttachmentDownloadedOnceAndOpened() {
		Intent in = new Intent(Host.context(), NoticeDetailActivity.class).putExtra("id", "n3");
		NoticeDetailActivity d = Host.start(NoticeDetailActivity.class, in);
		Host.waitFor(() -> d.findViewById(R.id.fjian).getVisibility() == View.VISIBLE);
		assertEquals("类型:通知公告  发布时间:2024-04-28 09:00  发布人员:校办", ((TextView) d.findViewById(R.id.time)).getText().toString());
		ListView fj = (ListView) d.findViewById(R.id.listView);
		// The adapter counts one header and one footer row, so 3 rows mean one attachment.
		assertEquals(1, fj.getAdapter().getCount() - 2); // header and footer rows

		// Deleting the local copy first forces the first click to download.
		new File(CoreConstants.DOWNLOADPATH + "holiday.txt").delete();
		for (int i = 0; i < 2; i++) { // downloaded the first time, then opened from the folder
			fj.performItemClick(null, 1, 1);
			Intent[] open = new Intent[1];
			// The one-element array lets the lambda store the intent, since a lambda may only
			// capture effectively final locals.
			Host.waitFor(() -> (open[0] = Host.nextIntent(d)) != null);
			assertEquals(Intent.ACTION_VIEW, open[0].getAction());
			assertTrue(open[0].getData().getPath().endsWith("/holiday.txt"));
		}
		// One request for the file over two clicks shows that the second open came from the file
		// on disk.
		assertEquals(1, Host.server().requests().stream().filter(r -> r.path.equals("apps/notice/fj/holiday.txt")).count());
		assertTrue(new File(CoreConstants.DOWNLOADPATH + "holiday.txt").exists());
	}

	@Test
	public void missingDetailLeavesRefreshButton() {
		// The stub server has no data for the id gone, so the detail never fills and the refresh
		// button stays.
		Intent in = new Intent(Host.context(), NoticeDetailActivity.class).putExtra("id", "gone");
		NoticeDetailActivity d = Host.start(NoticeDetailActivity.class, in);
		View button = d.findViewById(R.id.refreshButton);
		button.performClick(); // tried again: the button stops loading when nothing comes back
		// Two requests with id gone are the first load plus the retry click; the progress view
		// going back to GONE shows the button stopped loading.
		Host.waitFor(() -> Host.server().requests().stream().filter(r -> "gone".equals(r.params.get("id"))).count() == 2
				&& button.findViewById(com.dk.mp.core.R.id.progress).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.view).getVisibility());
	}
}
