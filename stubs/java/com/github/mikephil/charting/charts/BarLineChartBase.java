// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the bar and line charts: x labels under the chart, value axes at the sides, grid, and
 * one legend item per data set. Each x label owns an equal slot of the width.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>>
		extends Chart<T> {
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private int maxVisibleValueCount = 100;
	private boolean drawGridBackground = true;
	/** Where the data goes, and the values at its bottom and top edge (set while drawing). */
	protected RectF content;
	protected float axisMin, axisMax;

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	/** Value labels are drawn only while the chart holds fewer entries than this. */
	public void setMaxVisibleValueCount(int count) {
		maxVisibleValueCount = count;
	}

	/** Pinch zoom is a touch setting; this replacement has no touch handling. */
	public void setPinchZoom(boolean enabled) {
	}

	/** A light grey background behind the data area. */
	public void setDrawGridBackground(boolean enabled) {
		drawGridBackground = enabled;
	}

	protected float xCenter(int xIndex) {
		return content.left + (xIndex + 0.5f) * content.width() / mData.getXVals().size();
	}

	protected float yPos(float value) {
		return content.bottom - (value - axisMin) / (axisMax - axisMin) * content.height();
	}

	/** Draws the data sets into content; values as well when drawValues. */
	protected abstract void drawData(Canvas canvas, boolean drawValues);

	@Override
	protected List<String> getLegendLabels() {
		List<String> labels = new ArrayList<String>();
		for (DataSet<? extends Entry> set : mData.getDataSets()) {
			labels.add(set.getLabel());
		}
		return labels;
	}

	@Override
	protected int getLegendColor(int index) {
		return mData.getDataSets().get(index).getColor(0);
	}

	@Override
	protected void drawChart(Canvas canvas, RectF area) {
		int xCount = mData.getXVals().size();
		if (xCount == 0) {
			return;
		}
		float min = 0, max = 0;
		for (DataSet<? extends Entry> set : mData.getDataSets()) {
			for (Entry e : set.getYVals()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
		}
		if (max == min) {
			max = min + 1;
		}
		max += (max - min) * axisLeft.getSpaceTop() / 100f;
		// Label step: range / labelCount rounded up to 1, 2, 3 ... times a power of ten.
		double raw = (max - min) / Math.max(1, axisLeft.getLabelCount());
		double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
		float step = (float) (Math.ceil(raw / magnitude) * magnitude);
		axisMin = (float) Math.floor(min / step) * step;
		axisMax = (float) Math.ceil(max / step) * step;
		int steps = Math.round((axisMax - axisMin) / step);

		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(dp(10));
		float leftWidth = 0, rightWidth = 0;
		for (int k = 0; k <= steps; k++) {
			float v = axisMin + k * step;
			if (axisLeft.isEnabled()) {
				leftWidth = Math.max(leftWidth, paint.measureText(axisLeft.formatValue(v)) + dp(6));
			}
			if (axisRight.isEnabled()) {
				rightWidth = Math.max(rightWidth, paint.measureText(axisRight.formatValue(v)) + dp(6));
			}
		}
		float xTextSize = dp(xAxis.getTextSize());
		content = new RectF(area.left + leftWidth + dp(4), area.top + dp(10),
				area.right - rightWidth - dp(4), area.bottom - xTextSize - dp(8));

		if (drawGridBackground) {
			paint.setColor(Color.rgb(240, 240, 240));
			canvas.drawRect(content, paint);
		}
		paint.setStrokeWidth(dp(1));
		paint.setColor(Color.LTGRAY);
		for (int k = 0; k <= steps; k++) {
			float y = yPos(axisMin + k * step);
			if ((axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled())
					|| (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled())) {
				canvas.drawLine(content.left, y, content.right, y, paint);
			}
		}
		if (xAxis.isDrawGridLinesEnabled()) {
			for (int i = 0; i < xCount; i++) {
				canvas.drawLine(xCenter(i), content.top, xCenter(i), content.bottom, paint);
			}
		}
		paint.setColor(Color.GRAY);
		canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
		if (axisLeft.isEnabled()) {
			canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
		}
		if (axisRight.isEnabled()) {
			canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
		}

		paint.setColor(Color.DKGRAY);
		float half = -(paint.ascent() + paint.descent()) / 2;
		for (int k = 0; k <= steps; k++) {
			float v = axisMin + k * step;
			if (axisLeft.isEnabled()) {
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(axisLeft.formatValue(v), content.left - dp(3), yPos(v) + half, paint);
			}
			if (axisRight.isEnabled()) {
				paint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(axisRight.formatValue(v), content.right + dp(3), yPos(v) + half, paint);
			}
		}

		paint.setTextSize(xTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		float space = xAxis.getSpaceBetweenLabels() * paint.measureText("h");
		float lastRight = Float.NEGATIVE_INFINITY;
		for (int i = 0; i < xCount; i++) {
			String label = mData.getXVals().get(i);
			float w = paint.measureText(label);
			float x = xCenter(i);
			if (x - w / 2 >= lastRight + space) {
				canvas.drawText(label, x, content.bottom + dp(4) - paint.ascent(), paint);
				lastRight = x + w / 2;
			}
		}

		drawData(canvas, mData.getEntryCount() < maxVisibleValueCount);
	}
}
