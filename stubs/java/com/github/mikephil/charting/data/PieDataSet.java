// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie: entry i becomes slice i in colour i. */
public class PieDataSet extends DataSet<Entry> {
	private float sliceSpace = 0f;

	public PieDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	/** Gap between neighbouring slices, in degrees. */
	public void setSliceSpace(float degrees) {
		sliceSpace = degrees;
	}

	public float getSliceSpace() {
		return sliceSpace;
	}

	/**
	 * How far a highlighted slice moves out. These charts highlight nothing, so the value is not
	 * used.
	 */
	public void setSelectionShift(float shift) {
	}
}
