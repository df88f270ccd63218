/*
 * Adapter for the current list on the main screen. Each row shows an item's zhnr as the name and
 * zhsj as the time, and shows an alarm marker only when notif is "1". The list field is public so
 * the activity can change an item's flag in place and then call notifyDataSetChanged.
 */
package com.dk.mp.apps.office.weekplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.weekplan.entity.WeekMeet;

import java.util.List;

/**
 * 一周安排适配器
 * 
 */
public class WeekPlanAdapter extends BaseAdapter {

	/**
	 * 布局加载
	 */
	LayoutInflater inflater;
	/**
	 * 上下文
	 */
	Context context;
	
	/**
	 * Rows read this list directly; it must be non-null, since getCount calls size on it.
	 */
	public List<WeekMeet> list;
	
	/**
	 * 构造函数
	 * @param context
	 * @param list
	 */
	public WeekPlanAdapter(Context context, List<WeekMeet> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * 返回子项个数
	 */
	@Override
	public int getCount() {
		return list.size();
	}
	
	/**
	 * 返回点击子项
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * 返回子项id
	 */
	@Override
	public long getItemId(int position) {
		// Ids are row positions, not item ids.
		return position;
	}
	
	public class MyView {
		private TextView name;
		private TextView time;
		private LinearLayout isclock;
	}

	/**
	 * 适配器主体
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView my;
		if (convertView == null) {
			my = new MyView();
			inflater = LayoutInflater.from(context);

			convertView = inflater.inflate(R.layout.app_weekplan_item, null);
		} else {
			my = (MyView) convertView.getTag();
		}
		// The holder is reused from the tag, but its views are still looked up on every call.
		my.name = (TextView)convertView.findViewById(R.id.name);
		my.time = (TextView) convertView.findViewById(R.id.time);
		my.isclock = (LinearLayout) convertView.findViewById(R.id.isclock);
		
		WeekMeet wm = list.get(position);
		my.name.setText(wm.getZhnr());
		my.time.setText(wm.getZhsj());
		
		// Visibility is set in both branches because a recycled row keeps the previous item's
		// marker state.
		if("1".equals(wm.getNotif())){
			my.isclock.setVisibility(View.VISIBLE);
		}else{
			my.isclock.setVisibility(View.GONE);
		}
		
		convertView.setTag(my);
		return convertView;
	}
	

}
