// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.List;

/** One line series: a line through its entries with a circle on each point. */
public class LineDataSet extends DataSet<Entry> {
	private float lineWidth = 1f;
	private float circleSize = 3f;
	private int circleColor = Color.rgb(140, 234, 255);
	private DashPathEffect dashPathEffect;

	public LineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	/** Line width in dp. */
	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	/** Radius of the point circles in dp. */
	public void setCircleSize(float size) {
		circleSize = size;
	}

	public float getCircleSize() {
		return circleSize;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	public int getCircleColor() {
		return circleColor;
	}

	/** Draws the line in dashes of lineLength with gaps of spaceLength (pixels), starting at phase. */
	public void enableDashedLine(float lineLength, float spaceLength, float phase) {
		dashPathEffect = new DashPathEffect(new float[] { lineLength, spaceLength }, phase);
	}

	/** The dash pattern, or null for a solid line. */
	public DashPathEffect getDashPathEffect() {
		return dashPathEffect;
	}
}
