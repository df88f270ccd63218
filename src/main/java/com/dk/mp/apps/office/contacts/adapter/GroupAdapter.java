/*
 * A list adapter that turns a list of Group objects into rows, using the same row layout as the
 * picked-contacts list but giving the delete slot an arrow background. getList and setList expose
 * the backing list, and the rows change only after the caller calls notifyDataSetChanged.
 */
package com.dk.mp.apps.office.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.contacts.entity.Group;
import com.dk.mp.apps.office.R;

import java.util.List;

/**
 * Lists groups by name, each row with an enter arrow, as DepartAdapter does for departments.
 */
public class GroupAdapter extends BaseAdapter {

	private Context context;
	private List<Group> list;

	public List<Group> getList() {
		return list;
	}

	/**
	 * Only swaps the reference; the list view keeps showing the old rows until
	 * notifyDataSetChanged is called.
	 */
	public void setList(List<Group> list) {
		this.list = list;
	}

	public GroupAdapter(Context context, List<Group> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		// The list must be non-null, because neither the constructor nor setList checks it.
		return list.size();
	}

	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	public long getItemId(int arg0) {
		// The position doubles as the id, so ids follow row order, not the group.
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		// A recycled row keeps its old views, but the name and background are both set on every
		// call, so nothing from an earlier group carries over.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.app_documentread_trans_item, null);
		}
		((TextView) view.findViewById(R.id.name)).setText(list.get(position).getNameGroup());
		view.findViewById(R.id.delete).setBackgroundResource(R.drawable.com_enter_list);
		return view;
	}

}
