// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Lines: each data set joins its points in order, with a circle and the value at each point. */
public class LineChart extends BarLineChartBase<LineData> {

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawData(Canvas canvas, boolean drawValues) {
		for (LineDataSet set : mData.getDataSets()) {
			Path path = new Path();
			for (int j = 0; j < set.getYVals().size(); j++) {
				Entry e = set.getYVals().get(j);
				if (j == 0) {
					path.moveTo(xCenter(e.getXIndex()), yPos(e.getVal()));
				} else {
					path.lineTo(xCenter(e.getXIndex()), yPos(e.getVal()));
				}
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(dp(set.getLineWidth()));
			paint.setColor(set.getColor(0));
			paint.setPathEffect(set.getDashPathEffect());
			canvas.drawPath(path, paint);
			paint.setPathEffect(null);

			paint.setStyle(Paint.Style.FILL);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(dp(mData.getValueTextSize()));
			float radius = dp(set.getCircleSize());
			for (Entry e : set.getYVals()) {
				float x = xCenter(e.getXIndex()), y = yPos(e.getVal());
				paint.setColor(set.getCircleColor());
				canvas.drawCircle(x, y, radius, paint);
				if (drawValues) {
					paint.setColor(mData.getValueTextColor());
					canvas.drawText(mData.formatValue(e.getVal()), x, y - radius - dp(3), paint);
				}
			}
		}
	}
}
