/*
 * Caches a list row's child views by id in a SparseArray. getTextView checks the cache first and
 * stores each lookup, so asking again for an id that exists skips findViewById.
 */
package com.dk.mp.core.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 列表项控件缓存
 */
public class ViewHolder {
	private final View convertView;
	private final SparseArray<View> views = new SparseArray<View>();

	public ViewHolder(View convertView) {
		this.convertView = convertView;
	}

	public TextView getTextView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return (TextView) view;
	}
}
