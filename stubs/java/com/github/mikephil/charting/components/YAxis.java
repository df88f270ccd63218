// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/** A value axis (left or right) of a bar or line chart. */
public class YAxis {
	private boolean enabled = true;
	private boolean drawGridLines = true;
	private float spaceTop = 10f;
	private int labelCount = 6;
	private ValueFormatter valueFormatter;

	/** Whether the axis and its labels are drawn. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Horizontal grid lines at the labels. */
	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return drawGridLines;
	}

	/** Room above the highest value, in percent of the value range. */
	public void setSpaceTop(float percent) {
		spaceTop = percent;
	}

	public float getSpaceTop() {
		return spaceTop;
	}

	/** About how many labels the axis gets; their step is rounded to a plain number. */
	public void setLabelCount(int count) {
		labelCount = count;
	}

	public int getLabelCount() {
		return labelCount;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	/** An axis label: through the formatter when one is set, else e.g. 12 or 12.5. */
	public String formatValue(float value) {
		return valueFormatter != null ? valueFormatter.getFormattedValue(value)
				: new DecimalFormat("0.##").format(value);
	}
}
