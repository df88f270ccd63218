// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.components;

/** Where and how a chart lists its series (or slices): a coloured form and a label per item. */
public class Legend {

	public enum LegendPosition {
		/** A column to the right of the chart, which gets narrower to make room. */
		RIGHT_OF_CHART,
		/** A column at the top right, drawn over the chart. */
		RIGHT_OF_CHART_INSIDE
	}

	public enum LegendForm {
		SQUARE, CIRCLE
	}

	private LegendPosition position = LegendPosition.RIGHT_OF_CHART_INSIDE;
	private LegendForm form = LegendForm.SQUARE;
	private float yOffset = 5f;
	private float yEntrySpace = 5f;
	private float textSize = 10f;

	public void setPosition(LegendPosition position) {
		this.position = position;
	}

	public LegendPosition getPosition() {
		return position;
	}

	public void setForm(LegendForm form) {
		this.form = form;
	}

	public LegendForm getForm() {
		return form;
	}

	/** Distance from the top, in dp. */
	public void setYOffset(float dp) {
		yOffset = dp;
	}

	public float getYOffset() {
		return yOffset;
	}

	/** Vertical space between two items, in dp. */
	public void setYEntrySpace(float dp) {
		yEntrySpace = dp;
	}

	public float getYEntrySpace() {
		return yEntrySpace;
	}

	/** Label size in dp. */
	public void setTextSize(float dp) {
		textSize = dp;
	}

	public float getTextSize() {
		return textSize;
	}
}
