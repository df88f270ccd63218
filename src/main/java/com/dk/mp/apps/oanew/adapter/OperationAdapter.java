/*
 * Binds Operation entries to rows that show only nodeName; nodeId and choose stay on the item and
 * can be reached through getItem.
 */
package com.dk.mp.apps.oanew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.entity.Operation;

import java.util.List;

/**
 * 下一步环节列表
 */
public class OperationAdapter extends BaseAdapter {
	private Context context;
	private List<Operation> list;

	public OperationAdapter(Context context, List<Operation> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Operation getItem(int position) {
		// Returns the Operation at the position, so a click handler can read its nodeId and
		// choose.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.oa_operation_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(list.get(position).getNodeName());
		return convertView;
	}
}
