/*
 * Shows one row per notice with only its title. A row view is inflated when none is recycled and
 * reused otherwise, and position doubles as the item id.
 */
package com.dk.mp.apps.leavesch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.leavesch.entity.LeaveSchNotices;
import com.dk.mp.apps.leaveschool.R;

import java.util.List;

/**
 * 须知列表：每行一条须知的标题，行序同列表。离校须知和新生须知共用
 */
public class AttationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The bounded wildcard lets a list of any LeaveSchNotices subclass be passed without copying;
	 * the adapter only reads from it.
	 */
	private List<? extends LeaveSchNotices> list;

	public AttationAdapter(Context context, List<? extends LeaveSchNotices> list) {
		this.inflater = LayoutInflater.from(context);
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
			convertView = inflater.inflate(R.layout.app_leavesch_attation_item, null);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(list.get(position).getTitle());
		return convertView;
	}
}
