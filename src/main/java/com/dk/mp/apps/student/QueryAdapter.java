/*
 * Binds a list of Student objects to ListView rows, one row per item in list order. getView reuses
 * recycled rows through a MyView holder kept in each row's tag and sets the name and class texts.
 * It hands the photo to CanvasImageTask by storing the photo address as the image view's tag.
 */
package com.dk.mp.apps.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.student.entity.Student;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.imageview.RoundAngleImageView;

import java.util.List;

/**
 * List adapter for student search results: one row per Student, showing name, class and an
 * optional photo.
 */
public class QueryAdapter extends BaseAdapter {
	Context context;
	List<Student> list;

	public QueryAdapter(Context context, List<Student> list) {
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
		// Only a newly inflated row looks up its child views. A recycled row gets them back from
		// the tag set here.
		if (convertView == null) {
			view = new MyView();
			convertView = LayoutInflater.from(context).inflate(R.layout.student_query_item, null);
			view.xm = (TextView) convertView.findViewById(R.id.xm);
			view.bm = (TextView) convertView.findViewById(R.id.bm);
			view.zp = (RoundAngleImageView) convertView.findViewById(R.id.zp);
			convertView.setTag(view);
		} else {
			view = (MyView) convertView.getTag();
		}
		Student student = list.get(position);
		view.xm.setText(student.getXm());
		view.bm.setText(student.getBm());
		if (StringUtils.isNotEmpty(student.getZp())) {
			// CanvasImageTask is given only the view, so the address travels on the view's tag.
			view.zp.setTag(student.getZp());
			new CanvasImageTask().execute(new ImageView[]{view.zp});
		} else {
			// Clearing the image keeps a recycled row from showing the previous student's photo.
			view.zp.setImageDrawable(null);
		}
		return convertView;
	}

	private static class MyView {
		public TextView xm;
		public TextView bm;
		public RoundAngleImageView zp;
	}
}
