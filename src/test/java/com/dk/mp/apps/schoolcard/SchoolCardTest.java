/*
 * Exercises the school card app from its CardActivity hub. It covers the card summary and hotline,
 * the monthly transaction table with swipes, the date-and-type query, yearly statistics, the
 * lost-and-found tabs and form, and the common-problems dialog. Each screen is reached by clicking
 * a hub view and taking the activity that Host.next returns. sent() reads the parameters of the
 * last request the server recorded under apps/schoolCardRest/. One test points the server at an
 * empty temp folder to reach the no-card path, and one goes offline to show the hub ignoring its
 * menu.
 */
package com.dk.mp.apps.schoolcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dk.mp.apps.schoolcard.ui.CardActivity;
import com.dk.mp.apps.schoolcard.ui.CardTabActivity;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.core.view.TableView;
import com.dk.mp.test.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolCardTest {
	private static final String REST = "apps/schoolCardRest/";
	/**
	 * Set by setUp before each test. It is used by sent() and by the request counting in
	 * monthSwipes.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = Host.server();
	}

	/** CardActivity as app 1300000 opens it, once the card is shown. */
	private CardActivity card() {
		CardActivity card = Host.start(CardActivity.class);
		TextView user = (TextView) card.findViewById(R.id.card_user);
		// The user line ends with "张三" only once the card data has arrived, so callers get a
		// loaded hub.
		Host.waitFor(() -> user.getText().toString().endsWith("张三"));
		return card;
	}

	private static <T extends Activity> T open(Activity from, int id) {
		// Clicks the view and returns whatever activity it started; T is inferred from the
		// assignment, which lets lostAndFound take a CardTabActivity without a cast.
		from.findViewById(id).performClick();
		return Host.next(from);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}


	private Map<String, String> sent(String path) {
		return server.last(REST + path).params;
	}

	/**
	 * Sends down, move and up events at t, t+10 and t+20 ms, all at y 50, with the move at the
	 * midpoint. For example, swipe(table, 100, 400) passes through 250. In monthSwipes, a
	 * left-to-right swipe shows the previous month and a right-to-left swipe goes forward again.
	 */
	private static void swipe(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 50, 0));
	}

	/**
	 * Row 0 is the header, so data starts at row 1. Each row is a TableRow of TextViews.
	 */
	private static String cell(TableView table, int row, int col) {
		return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(col)).getText().toString();
	}

	@Test
	public void overviewAndHotline() {
		CardActivity card = card();
		assertEquals("卡号：20150101", text(card, R.id.no_card));
		assertEquals("正常", text(card, R.id.txt_status));
		// The balance is shown with an explicit plus sign.
		assertEquals("+56.8", text(card, R.id.txt_blance));
		card.findViewById(R.id.line_dhgs).performClick();
		Intent dial = Host.nextIntent(card);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The hotline uses ACTION_DIAL, which opens the dialer with the number filled in rather
		// than placing the call.
		assertEquals("tel:02588888888", dial.getDataString());
	}

	@Test
	public void noCardCloses() throws Exception {
		// An empty data folder leaves the server with no card, so the hub shows its toast and
		// finishes. The finally block restores stubs/server/data even if an assertion fails, so
		// later tests still get data.
		Host.server().setFolder(Files.createTempDirectory("nocard").toString());
		try {
			CardActivity card = Host.start(CardActivity.class);
			Host.waitFor(card::isFinishing);
			assertEquals("没有检测到您的一卡通信息", Host.toast());
		} finally {
			Host.server().setFolder("stubs/server/data");
		}
	}

	@Test
	public void offlineIgnoresMenu() {
		Host.offline();
		CardActivity card = Host.start(CardActivity.class);
		// Offline, the query button starts nothing.
		card.findViewById(R.id.btn_query).performClick();
		assertNull(Host.nextIntent(card));
	}

	@Test
	public void monthSwipes() {
		Activity tran = open(card(), R.id.btn_query);
		TableView table = (TableView) tran.findViewById(R.id.table);
		String now = TimeUtils.getNowMonth(), before = TimeUtils.getMonthBefore(now);
		// Three rows means a header and two transactions. The first transaction's column 0 holds
		// the date and time split by a newline, and column 2 holds the amount.
		Host.waitFor(() -> table.getChildCount() == 3);
		assertEquals(now, sent("queryByMonth").get("month"));
		assertEquals(now, text(tran, R.id.txt_time));
		assertEquals("2016-03-02\n11:45 -12.5元", cell(table, 1, 0) + " " + cell(table, 1, 2));

		swipe(table, 100, 400);
		Host.waitFor(() -> text(tran, R.id.txt_time).equals(before));
		assertEquals(before, sent("queryByMonth").get("month"));
		swipe(table, 400, 100);
		Host.waitFor(() -> text(tran, R.id.txt_time).equals(now));
		// Swiping right-to-left from the current month again must neither send a request nor
		// change the month. The request count taken before the swipe is compared after Host.idle()
		// has run everything queued.
		int requests = server.requests().size();
		swipe(table, 400, 100);
		Host.idle();
		assertEquals(requests, server.requests().size());
		assertEquals(now, text(tran, R.id.txt_time));
	}

	@Test
	public void queryByDatesAndType() {
		Activity query = open(card(), R.id.right);
		Spinner types = (Spinner) query.findViewById(R.id.mpSpinner);
		// The three types come from a request, so the test waits for the spinner's adapter.
		Host.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
		TextView start = (TextView) query.findViewById(R.id.start_time), end = (TextView) query.findViewById(R.id.end_time);
		View go = query.findViewById(R.id.btn_query);

		// The checks run in order: an empty start shows card_starttime, an empty end shows
		// card_endtime, and an end year of 2015 against a start of 2016-03-01 shows
		// card_timeerror.
		start.setText("");
		go.performClick();
		assertEquals(query.getString(R.string.card_starttime), Host.toast());
		start.setText("2016-03-01");
		end.setText("");
		go.performClick();
		assertEquals(query.getString(R.string.card_endtime), Host.toast());
		// The date wheel changes only the year here, so the end keeps a "2015-" prefix.
		end.performClick();
		Dialog wheel = ShadowDialog.getLatestDialog();
		((NumberPicker) wheel.findViewById(R.id.wheel3_1)).setValue(2015);
		wheel.findViewById(R.id.buttonsure).performClick();
		assertTrue(end.getText().toString().startsWith("2015-"));
		go.performClick();
		assertEquals(query.getString(R.string.card_timeerror), Host.toast());

		end.setText("2016-03-31");
		// Spinner position 2 is sent as type "2", and the result screen heads its table with the
		// date range.
		types.setSelection(2);
		go.performClick();
		Activity tran = Host.next(query);
		TableView table = (TableView) tran.findViewById(R.id.table);
		// Two rows means the header plus one row carrying the no-records message.
		Host.waitFor(() -> table.getChildCount() == 2);
		assertEquals("没有查询到消费记录", cell(table, 1, 0));
		assertEquals("2016-03-01~2016-03-31", text(tran, R.id.txt_time));
		Map<String, String> sent = sent("queryTrans");
		assertEquals("2", sent.get("type"));
		assertEquals("2016-03-01", sent.get("sTime"));
		assertEquals("2016-03-31", sent.get("eTime"));
	}

	@Test
	public void yearStats() {
		Activity stats = open(card(), R.id.line_tongji);
		ListView list = (ListView) stats.findViewById(R.id.id_listView);
		Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// The statistics request carries the card number the hub showed.
		assertEquals("20150101", sent("getstats").get("cardNo"));
		assertEquals(TimeUtils.getNowyear() + "年收入支出统计", text(stats, R.id.id_chart_title));
		// Position 1 is the February row; its third figure equals 200 − 250.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2月 200 250 -50", ((TextView) row.findViewById(R.id.id_welstats_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.id_welstats_count1)).getText() + " "
				+ ((TextView) row.findViewById(R.id.id_welstats_count2)).getText() + " "
				+ ((TextView) row.findViewById(R.id.id_welstats_count3)).getText());
	}

	@Test
	public void lostAndFound() {
		CardTabActivity tab = open(card(), R.id.line_xksk);
		// The tab's two pages are local activities keyed "0" for found cards and "1" for lost
		// ones, each with its own listView.
		ListView found = (ListView) tab.getLocalActivityManager().getActivity("0").findViewById(R.id.listView);
		ListView lost = (ListView) tab.getLocalActivityManager().getActivity("1").findViewById(R.id.listView);
		// header and footer rows of the XListView come with the one entry
		Host.waitFor(() -> found.getAdapter().getCount() == 3 && lost.getAdapter().getCount() == 3);
		// Position 1 skips the header, and each side shows its own contact number.
		Adapter rows = found.getAdapter();
		assertEquals("联系电话：13900000001", ((TextView) rows.getView(1, null, found).findViewById(R.id.txt_num)).getText().toString());
		rows = lost.getAdapter();
		assertEquals("联系电话：13900000002", ((TextView) rows.getView(1, null, lost).findViewById(R.id.txt_num)).getText().toString());

		tab.findViewById(R.id.right).performClick();
		// The request intent is peeked before Host.next takes it, so the form's result can later
		// be delivered as the reply to it.
		Intent request = shadowOf(tab).peekNextStartedActivityForResult().intent;
		Activity form = Host.next(tab);
		View send = form.findViewById(R.id.send);
		// Send checks the card number first and the phone number second. tab2 chooses the lost
		// type, which is sent as "lost".
		send.performClick();
		assertEquals(form.getString(R.string.card_new_cardNo_null), Host.toast());
		((EditText) form.findViewById(R.id.cardNo)).setText("20150103");
		send.performClick();
		assertEquals(form.getString(R.string.card_new_num_null), Host.toast());
		((EditText) form.findViewById(R.id.num)).setText("13900000003");
		form.findViewById(R.id.tab2).performClick();
		send.performClick();
		Host.waitFor(form::isFinishing);
		Map<String, String> sent = sent("send");
		assertEquals("lost", sent.get("type"));
		assertEquals("20150103", sent.get("cardNo"));
		assertEquals("13900000003", sent.get("num"));
		// The form's result code reaches the tab as the reply, and the tab answers with the
		// card_new_send_ok toast.
		shadowOf(tab).receiveResult(request, shadowOf(form).getResultCode(), null);
		assertEquals(tab.getString(R.string.card_new_send_ok), Host.toast());
	}

	@Test
	public void problems() {
		Activity problems = open(card(), R.id.line_cjwt);
		ListView list = (ListView) problems.findViewById(R.id.listView);
		Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		list.performItemClick(null, 0, 0);
		// The wait counts only a dialog that has the problem view, so an earlier dialog being the
		// latest does not end it.
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.problem) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("卡丢了怎么办？", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
		assertEquals("先电话挂失，再到卡务中心补办。", ((TextView) dialog.findViewById(R.id.problem)).getText().toString());
		// Position 0 of the problem list fetches content with id "1".
		assertEquals("1", sent("getProblemContent").get("id"));
	}
}
