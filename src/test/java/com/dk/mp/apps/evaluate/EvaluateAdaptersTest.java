package com.dk.mp.apps.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.apps.evaluate.adapter.EvaluatePartmentListAdapter;
import com.dk.mp.apps.evaluate.adapter.GradecontentListAdapter;
import com.dk.mp.apps.evaluate.entity.PartmentEntity;
import com.dk.mp.apps.evaluate.entity.TypeEntity;
import com.dk.mp.framework.R;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvaluateAdaptersTest {

	private static TypeEntity item(String name, String title, String defen) {
		TypeEntity t = new TypeEntity();
		t.setName(name);
		t.setTitle(title);
		t.setMaxFenshu("10");
		t.setDefen(defen);
		return t;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void rows() {
		PartmentEntity p = new PartmentEntity();
		p.setName("教务处");
		assertEquals("教务处", text(new EvaluatePartmentListAdapter(Host.context(), Arrays.asList(p)).getView(0, null, null), R.id.searchfinancialshowname));

		GradecontentListAdapter g = new GradecontentListAdapter(Host.context(),
				Arrays.asList(item("教学态度", "备课充分", "8分"), item("", "讲解清楚", null)), false, new TextView(Host.context()));
		g.setSugg("很好");
		assertEquals(3, g.getCount());
		View first = g.getView(0, null, null);
		assertEquals("教学态度", text(first, R.id.typename));
		assertEquals("备课充分(10分)", text(first, R.id.name));
		assertEquals("8分", text(first, R.id.scroe));
		assertFalse(first.findViewById(R.id.scroe).isEnabled());
		assertEquals(View.GONE, g.getView(1, null, null).findViewById(R.id.typename).getVisibility());
		assertEquals("很好", text(g.getView(2, null, null), R.id.suggestion));
	}

	@Test
	public void scoreRules() {
		List<TypeEntity> items = Arrays.asList(item("教学态度", "备课充分", null), item("", "讲解清楚", null));
		TextView submit = new TextView(Host.context());
		GradecontentListAdapter g = new GradecontentListAdapter(Host.context(), items, true, submit);

		EditText first = (EditText) g.getView(0, null, null).findViewById(R.id.scroe);
		first.setText("12");
		assertEquals("当前输入分数不能大于最高分", ShadowToast.getTextOfLatestToast());
		assertEquals("1", first.getText().toString());
		assertFalse(submit.isEnabled());
		((EditText) g.getView(1, null, null).findViewById(R.id.scroe)).setText("9.5");
		assertEquals("9.5", items.get(1).getDefen());
		assertTrue(submit.isEnabled());

		// the suggestion box keeps the focus when the rows are drawn again
		View sugg = g.getView(2, null, null).findViewById(R.id.suggestion);
		long t = SystemClock.uptimeMillis();
		sugg.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(g.getView(0, null, null).findViewById(R.id.scroe).isFocused());
		assertTrue(g.getView(2, null, null).findViewById(R.id.suggestion).isFocused());
	}
}
