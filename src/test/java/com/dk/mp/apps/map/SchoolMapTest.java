/*
 * Checks that the school map screen syncs map points from the server, stores them and forwards to
 * the shared map activity before finishing. open starts the screen, waits for the intent it sends
 * and checks that the screen is finishing. The first sync sends an empty "last" value, and a later
 * sync sends the time of the previous one. Offline, the stored points are forwarded without any
 * request.
 */
package com.dk.mp.apps.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.map.MpMapActivity;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolMapTest {

	private static Intent open() {
		SchoolMapActivity a = Host.start(SchoolMapActivity.class);
		Intent[] next = new Intent[1];
		// Writing into a one-slot array lets the lambda keep the intent once one is sent.
		Host.waitFor(() -> (next[0] = Host.nextIntent(a)) != null);
		assertTrue(a.isFinishing());
		return next[0];
	}

	@Test
	public void pointsSyncedStoredAndShown() {
		Host.server();
		Intent intent = open();
		// An empty "last" value asks for every point.
		assertEquals("", Host.server().last("apps/map/list").params.get("last"));
		assertEquals(18, intent.getIntExtra("zoom", 0));
		MpMapActivity map = Host.start(MpMapActivity.class, intent);
		assertEquals("学校地图", ((TextView) map.findViewById(R.id.title)).getText().toString());
		ViewGroup points = (ViewGroup) map.findViewById(R.id.bmapsView);
		assertEquals(2, points.getChildCount());
		assertEquals("图书馆", ((TextView) points.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
		// Each point view shows its title and image.
		assertEquals(View.VISIBLE, points.getChildAt(0).findViewById(R.id.img).getVisibility());

		// again: only what changed since the last sync is asked for, stored points are updated, not doubled
		assertEquals(2, ((Object[]) open().getSerializableExtra("ps")).length);
		assertEquals("2024-03-02 08:00", Host.server().last("apps/map/list").params.get("last"));

		// offline: the stored points
		Host.offline();
		// The request count is taken before the offline open. An unchanged count afterwards shows
		// the points came from storage.
		int asked = Host.server().requests().size();
		assertEquals(2, ((Object[]) open().getSerializableExtra("ps")).length);
		assertEquals(asked, Host.server().requests().size());
	}
}
