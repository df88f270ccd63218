// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * A full pie: slice i has the size of entry i's share of the total, colour i, and shows x label i
 * with its value (in the data's value text colour). The legend lists the x labels.
 */
public class PieChart extends Chart<PieData> {
	private boolean usePercentValues = false;
	private float rotationAngle = 270f;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Slice values shown as percent of the total instead of as they are. */
	public void setUsePercentValues(boolean enabled) {
		usePercentValues = enabled;
	}

	/** Where the first slice starts, in degrees clockwise from three o'clock. */
	public void setRotationAngle(float angle) {
		rotationAngle = angle;
	}

	// The pie is drawn full, without a hole or centre text, and does not turn or highlight by touch;
	// these settings, which the app only switches off, are therefore not used.

	public void setDrawHoleEnabled(boolean enabled) {
	}

	public void setHoleColorTransparent(boolean enabled) {
	}

	public void setHoleRadius(float percent) {
	}

	public void setTransparentCircleRadius(float percent) {
	}

	public void setDrawCenterText(boolean enabled) {
	}

	public void setRotationEnabled(boolean enabled) {
	}

	/** Nothing is ever highlighted, so there is nothing to set or undo. */
	public void highlightValues(Object[] highlights) {
	}

	@Override
	protected List<String> getLegendLabels() {
		return mData.getXVals();
	}

	@Override
	protected int getLegendColor(int index) {
		return mData.getDataSet().getColor(index);
	}

	@Override
	protected void drawChart(Canvas canvas, RectF area) {
		PieDataSet set = mData.getDataSet();
		float total = 0;
		for (Entry e : set.getYVals()) {
			total += e.getVal();
		}
		if (total <= 0) {
			return;
		}
		float radius = Math.min(area.width(), area.height()) / 2 - dp(8);
		float cx = area.centerX(), cy = area.centerY();
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(dp(mData.getValueTextSize()));
		float angle = rotationAngle;
		for (int i = 0; i < set.getYVals().size(); i++) {
			Entry e = set.getYVals().get(i);
			float sweep = e.getVal() / total * 360f;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(set.getColor(i));
			canvas.drawArc(oval, angle + set.getSliceSpace() / 2,
					Math.max(0, sweep - set.getSliceSpace()), true, paint);

			double mid = Math.toRadians(angle + sweep / 2);
			float tx = cx + (float) Math.cos(mid) * radius * 0.65f;
			float ty = cy + (float) Math.sin(mid) * radius * 0.65f;
			paint.setColor(mData.getValueTextColor());
			float value = usePercentValues ? e.getVal() / total * 100f : e.getVal();
			canvas.drawText(mData.formatValue(value), tx, ty, paint);
			int x = e.getXIndex();
			if (x >= 0 && x < mData.getXVals().size()) {
				canvas.drawText(mData.getXVals().get(x), tx, ty - paint.ascent() + dp(2), paint);
			}
			angle += sweep;
		}
	}
}
