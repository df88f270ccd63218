/*
 * Fills rows of teacher_query_item from a list of Teacher records, one row per list entry, with
 * three text fields and a rounded photo. Rows are recycled by keeping a MyView holder in each
 * row's tag.
 */
package com.dk.mp.apps.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.teacher.entity.Teacher;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.imageview.RoundAngleImageView;

import java.util.List;

public class QueryAdapter extends BaseAdapter {
	Context context;
	List<Teacher> list;

	public QueryAdapter(Context context,List<Teacher> list) {
		this.context=context;
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	LayoutInflater inflater;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView view;
		// A new row gets a new holder. A recycled row brings back the holder stored on its earlier
		// call, so the setTag at the end must run on every call.
		if (convertView == null) {
			view = new MyView();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.teacher_query_item, null);
		}else {
			view=(MyView)convertView.getTag();
		}
		Teacher teacher=list.get(position);
		view.xm =(TextView)convertView.findViewById(R.id.xm);
		view.zc =(TextView)convertView.findViewById(R.id.zc);
		view.bm =(TextView)convertView.findViewById(R.id.bm);
		view.zp=(RoundAngleImageView)convertView.findViewById(R.id.zp);
		view.xm.setText(teacher.getXm());
		view.zc.setText(teacher.getZc());
		view.bm.setText(teacher.getBm());
		// The photo value goes into the image view's tag before the view is handed to
		// CanvasImageTask. With no photo, the tag and drawable are cleared so a recycled row does
		// not keep the previous teacher's picture.
		if(StringUtils.isNotEmpty(teacher.getZp())) {
			view.zp.setTag(teacher.getZp());
			new CanvasImageTask().execute(new ImageView[]{view.zp});
		} else {
			view.zp.setTag(null);
			view.zp.setImageDrawable(null);
		}
		convertView.setTag(view);
		return convertView;
	}
	/**
	 * Holds a row's views between getView calls. Its fields are still looked up again on each
	 * call.
	 */
	private static class MyView {
		public TextView xm;
		public TextView zc;
		public TextView bm;
		public RoundAngleImageView zp;
	}
}
