/*
 * Shows one row per personal group, reusing recycled row views and filling each with the group
 * name. A row's position equals its list index, so getItem, getItemId and getList().get(position)
 * all refer to the same group.
 */
package com.dk.mp.apps.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.contacts.R;
import com.dk.mp.apps.contacts.entity.MyGroup;

import java.util.List;

/**
 * Lists the personal groups by name; callers read the group at a position from getList().
 */
public class MyGroupAdapter extends BaseAdapter {

	private Context context;
	private List<MyGroup> list;

	public List<MyGroup> getList() {
		return list;
	}

	/**
	 * Only swaps the reference; the caller still has to call notifyDataSetChanged before the rows
	 * change.
	 */
	public void setList(List<MyGroup> list) {
		this.list = list;
	}

	public MyGroupAdapter(Context context, List<MyGroup> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.app_contacts_group, null);
		}
		((TextView) view.findViewById(R.id.name)).setText(list.get(position).getNameMyGroup());
		return view;
	}

}
