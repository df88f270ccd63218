/*
 * An adapter showing each ValTeacherCouse as a row with the course name and its score, in list
 * order. The inflater is built once from the context.
 */
package com.dk.mp.apps.queryevalteacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.queryevalteacher.entity.ValTeacherCouse;

import java.util.List;

/**
 * 评教课程列表：课程名称和评教分数，行序同列表
 */
public class ValTeacherAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ValTeacherCouse> list;

	public ValTeacherAdapter(Context context, List<ValTeacherCouse> list) {
		// The inflater is made once here instead of on every getView call.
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
		// Rows are inflated only when none is recycled. The two TextViews are looked up on every
		// call, as there is no holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_valteacher_item, null);
		}
		// The score is a String and is shown exactly as received, with no formatting.
		ValTeacherCouse couse = list.get(position);
		((TextView) convertView.findViewById(R.id.txt_name)).setText(couse.getCourseName());
		((TextView) convertView.findViewById(R.id.txt_fenshu)).setText(couse.getFenshu());
		return convertView;
	}
}
