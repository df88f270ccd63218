/*
 * Tests the leave-school screen and the notice screens it leads to, against the stub server. The
 * first test checks the header (name, details joined with line breaks, photo) and a step row's
 * text and status image. The second points the server at an empty folder and expects the screen to
 * close with a toast. The third opens the notice list from the right button and a notice's detail.
 */
package com.dk.mp.apps.leavesch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.leaveschool.R;
import com.dk.mp.test.Host;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveSchActivityTest {

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void graduateHeaderAndSteps() {
		Host.server();
		LeaveSchActivity a = Host.start(LeaveSchActivity.class);
		ListView list = (ListView) a.findViewById(R.id.listView);
		Host.waitFor(() -> list.getAdapter() != null);
		assertEquals("姓名 :张三", text(a.getWindow().getDecorView(), R.id.userName));
		assertEquals("学    院 : 计算机学院\n年    级 : 2022级\n学    号 : 2022001",
				text(a.getWindow().getDecorView(), R.id.introduce));
		assertNotNull(((ImageView) a.findViewById(R.id.photo)).getDrawable());
		assertEquals(3, list.getAdapter().getCount()); // the header, then the steps
		// Position 0 is the header, so position 2 is the second step, numbered "2." in its text.
		View step = list.getAdapter().getView(2, null, list);
		assertEquals("2.宿舍", text(step, R.id.name));
		assertEquals("宿管中心", text(step, R.id.point));
		// Each getDrawable call yields a new Drawable, so the test compares constant states to
		// show both come from the same image resource.
		assertSame(a.getDrawable(R.drawable.leavesch_stats_wbl).getConstantState(),
				step.findViewById(R.id.status).getBackground().getConstantState());
	}

	@Test
	public void notAGraduateCloses() throws Exception {
		// An empty temporary folder leaves the stub server with no data to answer from.
		Host.server().setFolder(Files.createTempDirectory("none").toString());
		try {
			LeaveSchActivity a = Host.start(LeaveSchActivity.class);
			Host.waitFor(a::isFinishing);
			assertEquals("你不是毕业生", Host.toast());
		} finally {
			// Restoring the folder in finally keeps later tests on the normal stub data even when
			// an assertion here fails.
			Host.server().setFolder("stubs/server/data");
		}
	}

	@Test
	public void noticesAndDetail() {
		Host.server();
		LeaveSchActivity a = Host.start(LeaveSchActivity.class);
		// its own load done first, so that no answer comes in after the test
		Host.waitFor(() -> ((ListView) a.findViewById(R.id.listView)).getAdapter() != null);
		a.findViewById(R.id.right).performClick();
		LeaveSchAttationActivity n = Host.next(a);
		ListView list = (ListView) n.findViewById(R.id.listView);
		Host.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("档案", text(list.getAdapter().getView(1, null, list), R.id.title));

		// The shadow's click on position 1 opens the "档案" notice, whose detail page repeats that
		// title.
		shadowOf(list).performItemClick(1);
		LeaveSchAttationDetailActivity d = Host.next(n);
		assertEquals("档案", text(d.getWindow().getDecorView(), R.id.title));
		assertEquals("档案由学院统一寄出", text(d.getWindow().getDecorView(), R.id.content));
	}
}
