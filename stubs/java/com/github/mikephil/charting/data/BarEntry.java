// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.data;

/** One bar: its height val at x index xIndex. */
public class BarEntry extends Entry {

	public BarEntry(float val, int xIndex) {
		super(val, xIndex);
	}
}
