/*
 * Binds OAMoudel entries to grid cells, each with an icon and a name. Cells are recycled, and
 * their views are looked up again on every bind.
 */
package com.dk.mp.apps.oanew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.core.entity.OAMoudel;

import java.util.List;

/**
 * OA模块宫格：图标和名称
 */
public class MainAdapter extends BaseAdapter {
	private Context context;
	private List<OAMoudel> list;

	public MainAdapter(Context context, List<OAMoudel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public OAMoudel getItem(int position) {
		// Returns the module itself, so a click handler can read its fields.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.oa_main_item, parent, false);
		}
		// getIcon is passed to setImageResource, so it must be a drawable resource id.
		OAMoudel moudel = list.get(position);
		((ImageView) convertView.findViewById(R.id.img)).setImageResource(moudel.getIcon());
		((TextView) convertView.findViewById(R.id.name)).setText(moudel.getName());
		return convertView;
	}
}
