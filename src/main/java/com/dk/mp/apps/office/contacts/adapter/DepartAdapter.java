/*
 * Binds a list of departments to rows showing each department's name beside an arrow background,
 * reusing an inflated row and its holder when one is passed in. getItem returns null and getItemId
 * returns 0, so callers read departments through getList instead.
 */
package com.dk.mp.apps.office.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.contacts.entity.DepartMent;
import com.dk.mp.apps.office.R;

import java.util.ArrayList;
import java.util.List;

public class DepartAdapter extends BaseAdapter {

	private LayoutInflater lif;
	private static class MyView {
		private TextView area;
		private TextView delete;
	}
	private Context context;
	private List<DepartMent> list = new ArrayList<DepartMent>();

	public List<DepartMent> getList() {
		return list;
	}

	/**
	 * Replaces the held reference only; the shown rows change once the view asks the adapter
	 * again.
	 */
	public void setList(List<DepartMent> list) {
		this.list = list;
	}

	public DepartAdapter(Context context,List<DepartMent> list){
		this.context = context;
		this.list = list;
	}
	
	public int getCount() {
		return list.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		MyView mv;
		if (view == null) {
			mv = new MyView();
			lif = LayoutInflater.from(context);
			view = lif.inflate(R.layout.app_documentread_trans_item, null);
		} else {
			// A reused row's tag is the holder, because the second setTag below replaces the
			// department id set just before it.
			mv = (MyView) view.getTag();
		}
		DepartMent departMent = list.get(position);
		// The views are looked up on every call, new or reused, so the holder always points at
		// this row's views.
		mv.area = (TextView) view.findViewById(R.id.name);
		mv.delete = (TextView) view.findViewById(R.id.delete);
		mv.area.setText(departMent.getNameDepart());
		
		mv.delete.setBackgroundResource(R.drawable.com_enter_list);
		
		view.setTag(departMent.getIdDepart());
		view.setTag(mv);
		return view;
	}

}
