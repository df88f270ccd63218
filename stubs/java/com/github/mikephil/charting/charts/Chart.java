// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

import java.util.List;

/**
 * Base of the chart views: keeps the data it is given and draws it with the legend and the
 * description. Touch, zoom and animation are not part of this replacement.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
	protected T mData;
	private String description = "";
	private final Legend legend = new Legend();
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(T data) {
		mData = data;
		invalidate();
	}

	/** The data last set, or null. */
	public T getData() {
		return mData;
	}

	/** Drops the data; the chart is drawn empty until setData. */
	public void clear() {
		mData = null;
		invalidate();
	}

	/** Text drawn at the bottom right; "" draws none. */
	public void setDescription(String desc) {
		description = desc;
	}

	public Legend getLegend() {
		return legend;
	}

	protected float dp(float value) {
		return value * getResources().getDisplayMetrics().density;
	}

	/** Legend labels, and below the colours for them, in the same order. */
	protected abstract List<String> getLegendLabels();

	protected abstract int getLegendColor(int index);

	/** Draws the data into area, which leaves out the padding and an outside legend. */
	protected abstract void drawChart(Canvas canvas, RectF area);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mData == null) {
			return;
		}
		RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom());
		List<String> labels = getLegendLabels();
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(dp(legend.getTextSize()));
		float form = dp(8), gap = dp(5), textWidth = 0;
		for (String label : labels) {
			textWidth = Math.max(textWidth, paint.measureText(label));
		}
		float legendWidth = form + gap + textWidth;
		float lineHeight = Math.max(form, paint.getTextSize());
		float legendHeight = labels.size() * lineHeight
				+ Math.max(0, labels.size() - 1) * dp(legend.getYEntrySpace());
		float legendLeft = area.right - gap - legendWidth;
		float legendTop = area.top + dp(legend.getYOffset());
		if (legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
			area.right = legendLeft - gap;
			legendTop = area.centerY() - legendHeight / 2 + dp(legend.getYOffset());
		}
		drawChart(canvas, area);

		paint.setStyle(Paint.Style.FILL);
		paint.setPathEffect(null);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(dp(legend.getTextSize()));
		float y = legendTop;
		for (int i = 0; i < labels.size(); i++) {
			paint.setColor(getLegendColor(i));
			if (legend.getForm() == Legend.LegendForm.CIRCLE) {
				canvas.drawCircle(legendLeft + form / 2, y + lineHeight / 2, form / 2, paint);
			} else {
				canvas.drawRect(legendLeft, y + (lineHeight - form) / 2, legendLeft + form,
						y + (lineHeight + form) / 2, paint);
			}
			paint.setColor(Color.DKGRAY);
			canvas.drawText(labels.get(i), legendLeft + form + gap,
					y + lineHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
			y += lineHeight + dp(legend.getYEntrySpace());
		}

		if (description != null && description.length() > 0) {
			paint.setColor(Color.DKGRAY);
			paint.setTextSize(dp(9));
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(description, getWidth() - getPaddingRight() - gap,
					getHeight() - getPaddingBottom() - gap, paint);
		}
	}
}
