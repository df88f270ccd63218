/*
 * Drives the teaching-evaluation screens under Robolectric against the stub server reached through
 * Host. The sheet helper stores a login, opens the app by id the way the app list does and taps a
 * department row. It then unwraps the adapter behind that department's sheet. One test scores the
 * items, checks that an over-limit score is refused with a toast and that submit is enabled after
 * both scored rows hold values. It also types a suggestion and reads back the submitted
 * parameters. The other test opens an already submitted sheet and checks that it is read-only.
 */
package com.dk.mp.apps.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.evaluate.adapter.GradecontentListAdapter;
import com.dk.mp.core.app.AppUtil;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.framework.R;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class EvaluateAdaptersTest {

	/**
	 * Reads the text of the TextView with the given id inside a row or screen view.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Opens 教学评估 as the app list does, then the sheet of the department at that row. */
	private static GradecontentListAdapter sheet(int row, EvaluateActivity[] screen) {
		Host.server();
		// The stored login makes each request carry userId "u1", as the detail and submit
		// parameters below show.
		new CoreSharedPreferencesHelper(Host.context()).setLoginMsg("u1", "123456");
		Activity from = Host.start(Activity.class);
		// The activity started here is picked up with Host.next rather than built directly, so the
		// real launch path through AppUtil is exercised.
		new AppUtil(from).startActivity("2322000", "", "教学评估");
		EvaluateActivity list = Host.next(from);
		ListView partments = (ListView) list.findViewById(R.id.evaluate_partment_listview);
		// The department list fills after an asynchronous request, so the test waits for its
		// adapter before counting rows.
		Host.waitFor(() -> partments.getAdapter() != null);
		assertEquals(2, partments.getCount());
		assertEquals("教务处", text(partments.getAdapter().getView(0, null, partments), R.id.searchfinancialshowname));
		// Row 0 is a department whose sheet is still open, and row 1 is one that was already
		// submitted, as the two tests rely on.
		partments.performItemClick(null, row, 0);
		screen[0] = Host.next(list);
		ListView items = (ListView) screen[0].findViewById(R.id.instructorlistView);
		Host.waitFor(() -> items.getAdapter() != null);
		// The item list carries a header, so getAdapter returns a HeaderViewListAdapter, and the
		// sheet's own adapter is the wrapped one.
		return (GradecontentListAdapter) ((HeaderViewListAdapter) items.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void fillRefuseAndSubmit() {
		// A one-slot array lets sheet hand back the evaluation activity along with the adapter it
		// returns.
		EvaluateActivity[] screen = new EvaluateActivity[1];
		GradecontentListAdapter g = sheet(0, screen);
		// Copying into a TreeMap sorts the parameters by key, so the string comparison does not
		// depend on map order.
		assertEquals("{name=教务处, userId=u1}", new TreeMap<String, String>(Host.server().last("apps/evaluate/detail").params).toString());
		TextView submit = (TextView) screen[0].findViewById(R.id.right_txt);
		assertEquals("提交", submit.getText().toString());
		assertFalse(submit.isEnabled());
		View first = g.getView(0, null, null);
		assertEquals("热情耐心(10分)", text(first, R.id.name));
		assertEquals(View.GONE, g.getView(1, null, null).findViewById(R.id.typename).getVisibility());

		EditText score = (EditText) first.findViewById(R.id.scroe);
		// Example: "12" is above the 10-point maximum shown in the row name, so the toast appears
		// and the field is left holding "1".
		score.setText("12");
		assertEquals("当前输入分数不能大于最高分", Host.toast());
		assertEquals("1", score.getText().toString());
		assertFalse(submit.isEnabled());
		((EditText) g.getView(1, null, null).findViewById(R.id.scroe)).setText("18.5");
		// A decimal score is accepted, and once this second row is filled the submit button turns
		// on.
		assertTrue(submit.isEnabled());

		// the suggestion box keeps the focus when the rows are drawn again
		EditText sugg = (EditText) g.getView(2, null, null).findViewById(R.id.suggestion);
		// Both timestamps of the synthetic touch use the current uptime, as MotionEvent.obtain
		// expects.
		long t = SystemClock.uptimeMillis();
		sugg.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		sugg.setText("很好");
		assertFalse(g.getView(0, null, null).findViewById(R.id.scroe).isFocused());
		assertTrue(g.getView(2, null, null).findViewById(R.id.suggestion).isFocused());

		submit.performClick();
		// Submitting goes to the server asynchronously, so the test waits for both the recorded
		// request and the success toast.
		Host.waitFor(() -> Host.server().last("apps/evaluate/submit") != null && "提交成功".equals(Host.toast()));
		// defen joins the scores in row order with commas: "1" and "18.5" become "1,18.5".
		assertEquals("{defen=1,18.5, name=教务处, sugg=很好, userId=u1}", new TreeMap<String, String>(Host.server().last("apps/evaluate/submit").params).toString());
	}

	@Test
	public void submittedSheetIsReadOnly() {
		EvaluateActivity[] screen = new EvaluateActivity[1];
		GradecontentListAdapter g = sheet(1, screen);
		View first = g.getView(0, null, null);
		// On a submitted sheet the score is shown with a "分" suffix in a disabled field, and the
		// submit text is hidden.
		assertEquals("9分", text(first, R.id.scroe));
		assertFalse(first.findViewById(R.id.scroe).isEnabled());
		assertEquals("开馆时间再长些", text(g.getView(2, null, null), R.id.suggestion));
		assertEquals(View.GONE, screen[0].findViewById(R.id.right_txt).getVisibility());
	}
}
