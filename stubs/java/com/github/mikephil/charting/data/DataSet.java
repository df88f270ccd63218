// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** A labelled series of entries drawn in its colours (base of the bar, line and pie sets). */
public abstract class DataSet<T extends Entry> {
	private final List<T> yVals;
	private final String label;
	private List<Integer> colors = new ArrayList<Integer>();

	public DataSet(List<T> yVals, String label) {
		this.yVals = yVals != null ? yVals : new ArrayList<T>();
		this.label = label;
		colors.add(Color.rgb(140, 234, 255));
	}

	public List<T> getYVals() {
		return yVals;
	}

	public String getLabel() {
		return label;
	}

	/** One colour for the whole set. */
	public void setColor(int color) {
		colors = new ArrayList<Integer>();
		colors.add(color);
	}

	/** One colour per entry, repeated when there are fewer colours than entries. */
	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	public int getColor(int index) {
		return colors.get(index % colors.size());
	}
}
