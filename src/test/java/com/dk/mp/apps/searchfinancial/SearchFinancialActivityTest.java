/*
 * Checks the fee-inquiry screens against the stub server for a logged-in user. The first test
 * stores a login for u1 and waits for the term list. It checks that the request carried userId and
 * checks the row texts. It then clicks the row and checks that the details screen requests jflist
 * with the term split into xn and xq, and that it shows three rows. The second test covers a user
 * with no terms and an offline start: the no-data view shows and no request is sent.
 */
package com.dk.mp.apps.searchfinancial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.framework.R;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFinancialActivityTest {

	/**
	 * Reads one TextView inside a row built by getView, so values are checked as the adapter
	 * renders them.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void termOpensItsFeeItems() {
		Host.server();
		// Stored before the screen starts, so its first request already carries u1 as userId.
		new CoreSharedPreferencesHelper(Host.context()).setLoginMsg("u1", "123456");
		SearchFinancialActivity a = Host.start(SearchFinancialActivity.class);
		ListView list = (ListView) a.findViewById(R.id.listView);
		Host.waitFor(() -> list.getAdapter() != null);
		assertEquals("u1", Host.server().last("apps/jfcx/xqlist").params.get("userId"));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("2023-2024学年第二学期", text(row, R.id.tv_title));
		assertEquals("200元", text(row, R.id.tv_qjze));

		row.performClick();
		SearchFinancialDetailsActivity d = Host.next(a);
		ListView items = (ListView) d.findViewById(R.id.listView);
		Host.waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 3);
		assertEquals("2023-2024学年第二学期", text(items.getAdapter().getView(0, null, items), R.id.tv_name));
		// The term label 2023-2024学年第二学期 from row 0 arrives at jflist as xn=2023-2024 and xq=2,
		// with userId still u1.
		assertEquals("{userId=u1, xn=2023-2024, xq=2}", Host.server().last("apps/jfcx/jflist").params.toString());
		View item = items.getAdapter().getView(2, null, items);
		assertEquals("住宿费", text(item, R.id.tv_xm));
		assertEquals("1000元", text(item, R.id.tv_sj));
	}

	@Test
	public void emptyOrOfflineShowsNoData() {
		Host.server();
		new CoreSharedPreferencesHelper(Host.context()).setLoginMsg("nobody", "123456");
		SearchFinancialActivity a = Host.start(SearchFinancialActivity.class);
		// nobody gets no terms, so the no-data view appears and the list is hidden.
		Host.waitFor(() -> a.findViewById(R.id.oa_nodata).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.listView).getVisibility());

		Host.offline();
		// Counting requests before the offline start lets the later equality show that the second
		// screen sent nothing at all.
		int sent = Host.server().requests().size();
		SearchFinancialActivity b = Host.start(SearchFinancialActivity.class);
		assertEquals(View.VISIBLE, b.findViewById(R.id.oa_nodata).getVisibility());
		assertEquals(sent, Host.server().requests().size());
		// Offline, the screen sets no adapter, so no fetch was made.
		assertNull(((ListView) b.findViewById(R.id.listView)).getAdapter());
	}
}
