// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** One bar series; its bars share the set's colour and its label goes into the legend. */
public class BarDataSet extends DataSet<BarEntry> {

	public BarDataSet(List<BarEntry> yVals, String label) {
		super(yVals, label);
	}
}
