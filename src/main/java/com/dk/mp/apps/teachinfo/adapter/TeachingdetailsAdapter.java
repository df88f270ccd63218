/*
 * Binds a list of College records to the rows of a list view, with one inflated item layout per
 * row showing four text fields. getView reuses recycled rows through a MyView holder kept as the
 * view's tag. setList replaces the list the rows are built from.
 */
package com.dk.mp.apps.teachinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.teachinfo.R;
import com.dk.mp.apps.teachinfo.entity.College;
import com.dk.mp.core.util.StringUtils;

import java.util.List;

/**
 * 学院概况
 *
 */
public class TeachingdetailsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<College> list;
	private Context context;
	
	public List<College> getList() {
		return list;
	}

	public void setList(List<College> list) {
		this.list = list;
	}

	public TeachingdetailsAdapter(Context context, List<College> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list makes this throw, so a list must be in place before the view asks for rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id follows the position and not the College it
		// shows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView my;
		// A recycled row already carries the holder that an earlier call stored as its tag; a
		// fresh row gets a new holder.
		if(convertView == null){
			my = new MyView();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.app_teachinfo_jxxq_item, null);
		}else {
			my = (MyView) convertView.getTag();
		}
		College c = list.get(position);
		
		my.teachinfo_xy = (TextView) convertView.findViewById(R.id.teachinfo_xy);
		my.teachinfo_kcs = (TextView) convertView.findViewById(R.id.teachinfo_kcs);
		my.teachinfo_gzl = (TextView) convertView.findViewById(R.id.teachinfo_gzl);
		my.teachinfo_jszj = (TextView) convertView.findViewById(R.id.teachinfo_jszj);
		
		// Each field falls back to an empty string so a recycled row never keeps text from the
		// item it showed before.
		if(StringUtils.isNotEmpty(c.getCollege())){
			my.teachinfo_xy.setText(c.getCollege());
		}else {
			my.teachinfo_xy.setText("");
		}
		
		if(StringUtils.isNotEmpty(c.getKcs())){
			my.teachinfo_kcs.setText(c.getKcs());
		}else {
			my.teachinfo_kcs.setText("");
		}
		if(StringUtils.isNotEmpty(c.getGzl())){
			my.teachinfo_gzl.setText(c.getGzl());
		}else {
			my.teachinfo_gzl.setText("");
		}
		if(StringUtils.isNotEmpty(c.getJszj())){
			my.teachinfo_jszj.setText(c.getJszj());
		}else {
			my.teachinfo_jszj.setText("");
		}
		
		// Storing the holder as the tag is what lets the else branch above get it back when this
		// row is recycled.
		convertView.setTag(my);
		return convertView;
	}
	
	public static class MyView{
		private TextView teachinfo_xy;
		private TextView teachinfo_kcs;
		private TextView teachinfo_gzl;
		private TextView teachinfo_jszj;
	}
}
