// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The x labels of a chart and its data sets; an entry's x index points into the labels. Also
 * holds how value labels are written: formatter, text size (dp) and colour.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
	private final List<String> xVals;
	private final List<T> dataSets;
	private ValueFormatter valueFormatter;
	private float valueTextSize = 9f;
	private int valueTextColor = Color.BLACK;

	public ChartData(List<String> xVals, List<T> dataSets) {
		this.xVals = xVals != null ? xVals : new ArrayList<String>();
		this.dataSets = dataSets != null ? dataSets : new ArrayList<T>();
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<T> getDataSets() {
		return dataSets;
	}

	public int getEntryCount() {
		int n = 0;
		for (T set : dataSets) {
			n += set.getYVals().size();
		}
		return n;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	/** A value label: through the formatter when one is set, else e.g. 12 or 12.5. */
	public String formatValue(float value) {
		return valueFormatter != null ? valueFormatter.getFormattedValue(value)
				: new DecimalFormat("0.##").format(value);
	}

	public void setValueTextSize(float size) {
		valueTextSize = size;
	}

	public float getValueTextSize() {
		return valueTextSize;
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
	}

	public int getValueTextColor() {
		return valueTextColor;
	}
}
