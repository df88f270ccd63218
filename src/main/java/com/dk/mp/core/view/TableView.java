package com.dk.mp.core.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dk.mp.core.R;

import java.util.List;

/**
 * A table: one title row, then one row per list. Cells are read as HTML, so "<br>" breaks a
 * line. The grey background between the cells draws the grid lines.
 */
public class TableView extends TableLayout {

	private static final int LINE_COLOR = Color.parseColor("#D6D6D6");

	public TableView(Context context) {
		super(context);
		init();
	}

	public TableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setBackgroundColor(LINE_COLOR);
		// the cells keep 1px free on their right and bottom; this adds the left and top lines
		setPadding(1, 1, 0, 0);
	}

	/**
	 * Columns take the width their content needs, stretched to fill the table.
	 */
	public void setValue(String[] titles, List<List<String>> values) {
		removeAllViews();
		setStretchAllColumns(true);
		addTitle(titles, false);
		for (List<String> row : values) {
			addRow(row, false);
		}
	}

	/**
	 * As setValue; when there are no rows, one row spanning the table shows text.
	 */
	public void setValue(String[] titles, List<List<String>> values, String text) {
		setValue(titles, values);
		if (values.size() == 0) {
			TableRow row = new TableRow(getContext());
			TextView cell = createCell(text);
			TableRow.LayoutParams lp = cellParams(false);
			lp.span = titles.length;
			row.addView(cell, lp);
			addView(row);
		}
	}

	/**
	 * Every column gets the same width.
	 */
	public void setValueAverage(String[] titles, List<List<String>> values) {
		removeAllViews();
		setStretchAllColumns(false);
		addTitle(titles, true);
		for (List<String> row : values) {
			addRow(row, true);
		}
	}

	/**
	 * Hands every touch on the table to detector, e.g. for swiping between months.
	 */
	public void setOnTouchListener(final GestureDetector detector) {
		setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				return true;
			}
		});
	}

	private void addTitle(String[] titles, boolean average) {
		TableRow row = new TableRow(getContext());
		for (String title : titles) {
			TextView cell = createCell(title);
			cell.setBackgroundResource(R.drawable.table_title_bg);
			cell.setTextColor(Color.BLACK);
			row.addView(cell, cellParams(average));
		}
		addView(row);
	}

	private void addRow(List<String> values, boolean average) {
		TableRow row = new TableRow(getContext());
		for (String value : values) {
			row.addView(createCell(value), cellParams(average));
		}
		addView(row);
	}

	private TextView createCell(String text) {
		TextView cell = new TextView(getContext());
		cell.setText(Html.fromHtml(text == null ? "" : text));
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(Color.DKGRAY);
		cell.setBackgroundColor(Color.WHITE);
		int padding = (int) (6 * getResources().getDisplayMetrics().density);
		cell.setPadding(padding, padding, padding, padding);
		return cell;
	}

	private TableRow.LayoutParams cellParams(boolean average) {
		TableRow.LayoutParams lp;
		if (average) {
			lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f);
		} else {
			lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
		}
		lp.setMargins(0, 0, 1, 1);
		return lp;
	}
}
