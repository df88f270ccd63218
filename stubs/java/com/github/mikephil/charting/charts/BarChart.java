// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Grouped bars: per x label one bar of each data set, side by side, in the set's colour. */
public class BarChart extends BarLineChartBase<BarData> {
	private boolean drawBarShadow = false;
	private boolean drawValueAboveBar = true;

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A light grey column behind each bar, over the full height. */
	public void setDrawBarShadow(boolean enabled) {
		drawBarShadow = enabled;
	}

	/** Value labels above the bars (true) or just inside their tops (false). */
	public void setDrawValueAboveBar(boolean enabled) {
		drawValueAboveBar = enabled;
	}

	@Override
	protected void drawData(Canvas canvas, boolean drawValues) {
		int sets = mData.getDataSets().size();
		float slot = content.width() / mData.getXVals().size();
		float barWidth = slot / (sets + mData.getGroupSpace() / 100f);
		float gap = slot - sets * barWidth;
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(dp(mData.getValueTextSize()));
		// Bars first, then the values, so no bar covers a neighbour's value.
		for (int pass = 0; pass < (drawValues ? 2 : 1); pass++) {
			for (int s = 0; s < sets; s++) {
				BarDataSet set = mData.getDataSets().get(s);
				for (int j = 0; j < set.getYVals().size(); j++) {
					BarEntry e = set.getYVals().get(j);
					float left = content.left + e.getXIndex() * slot + gap / 2 + s * barWidth;
					float top = yPos(Math.max(e.getVal(), 0));
					if (pass == 1) {
						paint.setColor(mData.getValueTextColor());
						float y = drawValueAboveBar ? top - dp(3) : top + dp(3) - paint.ascent();
						canvas.drawText(mData.formatValue(e.getVal()), left + barWidth / 2, y, paint);
						continue;
					}
					if (drawBarShadow) {
						paint.setColor(Color.rgb(215, 215, 215));
						canvas.drawRect(left, content.top, left + barWidth, content.bottom, paint);
					}
					paint.setColor(set.getColor(j));
					canvas.drawRect(left, top, left + barWidth, yPos(Math.min(e.getVal(), 0)), paint);
				}
			}
		}
	}
}
