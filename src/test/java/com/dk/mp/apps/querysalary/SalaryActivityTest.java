/*
 * Tests the salary bill screen. It opens on the current month, and each footer pull asks for the
 * month before the last one shown. A month picked in the wheel dialog opens a separate query
 * screen and leaves this screen's paging unchanged. With no network, a panel replaces the list
 * until it is tapped after the network returns. months() reads the block count from detailview,
 * and every wait goes through it.
 */
package com.dk.mp.apps.querysalary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.core.view.listview.PullToRefreshView;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SalaryActivityTest {
	/**
	 * Both salary screens call this one path, so the month parameter of its last request shows
	 * which month was asked for most recently.
	 */
	private static final String PATH = "apps/salaryquery/getSalaryTypeList";

	/** Blocks shown: each month adds its block and a spacer. */
	private static int months(SalaryActivity a) {
		// Integer division turns 4 children into 2 months and counts 3 children as 1, so a month
		// counts only once its spacer is in place.
		return ((LinearLayout) a.findViewById(R.id.detailview)).getChildCount() / 2;
	}

	@Test
	public void thisMonthThenOlderOnPull() {
		Host.server();
		SalaryActivity a = Host.start(SalaryActivity.class);
		Host.waitFor(() -> months(a) == 1);
		String now = TimeUtils.getNowMonth();
		assertEquals(now, Host.server().last(PATH).params.get("month"));
		View block = ((LinearLayout) a.findViewById(R.id.detailview)).getChildAt(0);
		// The heading reformats the requested month from yyyy-MM to yyyy年MM月 and appends "工资账单";
		// the amount is shown with "元".
		assertEquals(TimeUtils.format(now, "yyyy-MM", "yyyy年MM月") + "工资账单", ((TextView) block.findViewById(R.id.tv)).getText().toString());
		assertEquals("3200元", ((TextView) block.findViewById(R.id.jine)).getText().toString());

		// Calls the footer callback directly instead of simulating a drag; the second block asks
		// for the month before the current one.
		a.onFooterRefresh((PullToRefreshView) a.findViewById(R.id.main_pull_refresh_view));
		Host.waitFor(() -> months(a) == 2);
		assertEquals(TimeUtils.getMonthBefore(now), Host.server().last(PATH).params.get("month"));
	}

	@Test
	public void pickedMonthOpensItsBill() {
		Host.server();
		SalaryActivity a = Host.start(SalaryActivity.class);
		Host.waitFor(() -> months(a) == 1);
		a.findViewById(R.id.right).performClick();
		Dialog wheel = ShadowDialog.getLatestDialog();
		((NumberPicker) wheel.findViewById(R.id.wheel2_1)).setValue(2023);
		((NumberPicker) wheel.findViewById(R.id.wheel2_2)).setValue(3);
		// With the wheels at 2023 and 3, confirming sends month "2023-03" with the month padded to
		// two digits. It opens SalaryQueryActivity, whose detailview then holds one block and its
		// spacer.
		wheel.findViewById(R.id.buttonsure).performClick();
		SalaryQueryActivity q = Host.next(a);
		Host.waitFor(() -> ((LinearLayout) q.findViewById(R.id.detailview)).getChildCount() == 2);
		assertEquals("2023-03", Host.server().last(PATH).params.get("month"));

		// the pick leaves this screen's paging where it was
		a.onFooterRefresh((PullToRefreshView) a.findViewById(R.id.main_pull_refresh_view));
		// The next pull still asks for the month before the current one, not the month before
		// 2023-03.
		Host.waitFor(() -> months(a) == 2);
		assertEquals(TimeUtils.getMonthBefore(TimeUtils.getNowMonth()), Host.server().last(PATH).params.get("month"));
	}

	@Test
	public void offlineShowsPanelThatRetries() {
		Host.server();
		// Going offline before the start makes the screen show the nonetwork panel and hide the
		// pull view.
		Host.offline();
		SalaryActivity a = Host.start(SalaryActivity.class);
		View panel = a.findViewById(R.id.nonetwork);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.main_pull_refresh_view).getVisibility());

		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks a connected Wi-Fi network as active, so tapping the panel retries. The panel hides
		// once the first month arrives.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		panel.performClick();
		Host.waitFor(() -> months(a) == 1);
		assertEquals(View.GONE, panel.getVisibility());
	}
}
