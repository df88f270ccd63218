// Small working replacement for MPAndroidChart (com.github.mikephil.charting, not served by any
// registry; not the library): only the members the app calls.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;

/**
 * Turns a value into the text a chart draws: axis labels and value labels go through
 * getFormattedValue(float). The app also implements the Entry form, which these charts never call
 * (no entry carries data, so the app's getData().toString() would fail).
 */
public interface ValueFormatter {

	String getFormattedValue(float value);

	String getFormattedValue(Entry entry);
}
