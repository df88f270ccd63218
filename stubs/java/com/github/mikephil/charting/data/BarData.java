// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** Bar series over shared x labels: each label gets a group with one bar per set. */
public class BarData extends ChartData<BarDataSet> {
	private float groupSpace = 80f;

	public BarData(List<String> xVals, List<BarDataSet> dataSets) {
		super(xVals, dataSets);
	}

	/** Space between two groups, in percent of one bar's width. */
	public void setGroupSpace(float percent) {
		groupSpace = percent;
	}

	public float getGroupSpace() {
		return groupSpace;
	}
}
