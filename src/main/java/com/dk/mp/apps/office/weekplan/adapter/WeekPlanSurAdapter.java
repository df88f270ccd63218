/*
 * Adapter for the remaining-arrangements list on the main screen. It uses the same row layout as
 * WeekPlanAdapter, but its time line joins zhrq, TimeUtils' weekday text and zhsj with spaces. The
 * alarm marker is visible only when notif is "1". The public list lets the activity update a flag
 * and redraw.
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
import com.dk.mp.core.util.TimeUtils;

import java.util.List;

/**
 * 一周安排-PlanSur-Adapter
 *
 */
public class WeekPlanSurAdapter extends BaseAdapter {

	/**
	 * 布局加载
	 */
	LayoutInflater inflater;
	/**
	 * 上下文
	 */
	Context context;
	
	/**
	 * Must be non-null, since getCount reads its size; the main activity also edits items through
	 * it.
	 */
	public List<WeekMeet> list;
	
	/**
	 * 构造函数
	 */
	public WeekPlanSurAdapter(Context context, List<WeekMeet> list) {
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
		// The row position doubles as the id.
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
		// Views are looked up again even when the holder came from the tag.
		my.name = (TextView)convertView.findViewById(R.id.name);
		my.time = (TextView) convertView.findViewById(R.id.time);
		my.isclock = (LinearLayout) convertView.findViewById(R.id.isclock);
		
		WeekMeet wm = list.get(position);
		// TimeUtils turns zhrq into a weekday number and then into weekday text.
		String week = TimeUtils.getWeekDayInt2Str(TimeUtils.getWeek(wm.getZhrq()));
		my.name.setText(wm.getZhnr());
		my.time.setText(wm.getZhrq()+" "+week+" "+wm.getZhsj());
		
		// Both branches are needed because the row may be recycled from an item with a different
		// flag.
		if("1".equals(wm.getNotif())){
			my.isclock.setVisibility(View.VISIBLE);
		}else{
			my.isclock.setVisibility(View.GONE);
		}
		
		convertView.setTag(my);
		return convertView;
	}

}
