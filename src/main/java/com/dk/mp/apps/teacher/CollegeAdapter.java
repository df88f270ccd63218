/*
 * Fills list rows from TeacherMsg items. A MyView holder is cached in each row's tag, so recycled
 * rows skip the view lookups.
 */
package com.dk.mp.apps.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.teacher.entity.TeacherMsg;

import java.util.List;

/**
 * List adapter for the college list: one row per college, its name (kept in year by
 * TeacherHttp.getColleges), then the 编制 and 外聘 teacher counts.
 */
public class CollegeAdapter extends BaseAdapter {
	Context context;
	List<TeacherMsg> list;

	public CollegeAdapter(Context context, List<TeacherMsg> list) {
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
		MyView view;
		// Only a fresh row is inflated, here with a null parent. A recycled row reuses its holder.
		if (convertView == null) {
			view = new MyView();
			convertView = LayoutInflater.from(context).inflate(R.layout.teacher_college_item, null);
			view.year = (TextView) convertView.findViewById(R.id.year);
			view.zgj = (TextView) convertView.findViewById(R.id.zgj);
			view.fgj = (TextView) convertView.findViewById(R.id.fgj);
			convertView.setTag(view);
		} else {
			view = (MyView) convertView.getTag();
		}
		TeacherMsg msg = list.get(position);
		view.year.setText(msg.getYear());
		// Concatenating with "" makes a string whatever the value's type, so setText(CharSequence)
		// is the overload called. An int passed directly would select setText(int), which expects
		// a resource id.
		view.zgj.setText(msg.getBz() + "");
		view.fgj.setText(msg.getWp() + "");
		return convertView;
	}

	/**
	 * Holds the three text views of one row: year for the college name, and zgj and fgj for the
	 * two counts.
	 */
	private static class MyView {
		public TextView year;
		public TextView zgj;
		public TextView fgj;
	}
}
