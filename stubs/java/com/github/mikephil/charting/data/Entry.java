// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.data;

/**
 * One value of a data set, placed at x index xIndex (the position of its label in the chart
 * data's x values).
 */
public class Entry {
	private final float val;
	private final int xIndex;
	/** Extra object tied to the entry; nothing in the app attaches one, so it stays null. */
	private Object data;

	public Entry(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return val;
	}

	public int getXIndex() {
		return xIndex;
	}

	public Object getData() {
		return data;
	}
}
