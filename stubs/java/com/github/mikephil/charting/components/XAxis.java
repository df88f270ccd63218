// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.components;

/** The x axis of a bar or line chart: one label per x value, drawn under the chart. */
public class XAxis {

	public enum XAxisPosition {
		/** Labels under the chart, the only position the app uses. */
		BOTTOM
	}

	private XAxisPosition position = XAxisPosition.BOTTOM;
	private boolean drawGridLines = true;
	private int spaceBetweenLabels = 4;
	private float textSize = 10f;

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	public XAxisPosition getPosition() {
		return position;
	}

	/** Vertical grid lines through the x labels. */
	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return drawGridLines;
	}

	/** Least free space between two drawn labels, in characters; labels that would crowd are skipped. */
	public void setSpaceBetweenLabels(int characters) {
		spaceBetweenLabels = characters;
	}

	public int getSpaceBetweenLabels() {
		return spaceBetweenLabels;
	}

	/** Label size in dp. */
	public void setTextSize(float dp) {
		textSize = dp;
	}

	public float getTextSize() {
		return textSize;
	}
}
