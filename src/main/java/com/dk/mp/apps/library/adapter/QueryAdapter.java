/*
 * Shows each string of the list as one text row, reusing recycled row views; position is the item
 * id, and getItem returns the string itself.
 */
package com.dk.mp.apps.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.library.R;

import java.util.List;

/**
 * 一行一个文字:检索词、公告标题
 */
public class QueryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so changes to the caller's list show up after notifyDataSetChanged.
	 */
	private List<String> list;

	public QueryAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.app_library_simple_item, null);
		}
		((TextView) convertView.findViewById(R.id.text)).setText(list.get(position));
		return convertView;
	}
}
