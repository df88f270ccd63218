package com.dk.mp.apps.office.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.office.R;

import java.util.List;

/**
 * The chosen people, by name, each row with a delete mark; the list is the caller's own, so
 * removing from getList() and notifying drops a row.
 */
public class ConstactsAdapter extends BaseAdapter {

	private Context context;
	private List<Person> list;

	public List<Person> getList() {
		return list;
	}

	public ConstactsAdapter(Context context, List<Person> list) {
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
			view = LayoutInflater.from(context).inflate(R.layout.app_documentread_trans_item, null);
		}
		((TextView) view.findViewById(R.id.name)).setText(list.get(position).getName());
		view.findViewById(R.id.delete).setBackgroundResource(R.drawable.com_delete_pressed);
		return view;
	}

}
