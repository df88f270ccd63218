/*
 * Row adapter for the full arrangement list. Each row shows zhnr and a line with the date, weekday
 * and zhsj, and takes one of three states from the item's end time and its notif flag. A row whose
 * end time TimeUtils.compareDate rejects is greyed and labelled "已结束". Otherwise a notif of "1"
 * shows the "闹钟" label, and any other row hides the label.
 */
package com.dk.mp.apps.office.weekplan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.weekplan.entity.WeekMeet;
import com.dk.mp.core.util.TimeUtils;

import java.util.List;

/**
 * 一周安排-ListView-Adapter
 * 
 */
public class WeekPlanListAdapter extends BaseAdapter {

	/**
	 * 布局加载
	 */
	LayoutInflater inflater;
	/**
	 * 上下文
	 */
	Context context;
	
	List<WeekMeet> list;
	
	/**
	 * 构造函数
	 * @param context
	 * @param list
	 */
	public WeekPlanListAdapter(Context context, List<WeekMeet> list) {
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
		return position;
	}
	
	public class MyView {
		private TextView name;
		private TextView time;
		private TextView textView1;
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

			convertView = inflater.inflate(R.layout.app_weekplanallplan_item, null);
		} else {
			my = (MyView) convertView.getTag();
		}
		my.name = (TextView)convertView.findViewById(R.id.name);
		my.time = (TextView) convertView.findViewById(R.id.time);
		my.textView1 = (TextView) convertView.findViewById(R.id.textView1);
		
		WeekMeet wm = list.get(position);
		// TimeUtils turns zhrq into a weekday number and then into weekday text.
		String week = TimeUtils.getWeekDayInt2Str(TimeUtils.getWeek(wm.getZhrq()));
		my.name.setText(wm.getZhnr());
		my.time.setText(wm.getZhrq()+" "+week+" "+wm.getZhsj());
		
		
		// Fallback end time, used when zhsj is null or empty.
		String time = "08:00";
		if(wm.getZhsj()==null || "".equals(wm.getZhsj())){
			
		}else {
			// Keeps the part after the last "~", so "09:00~11:30" gives "11:30". With no "~",
			// lastIndexOf returns -1 and the whole string is kept.
			time = wm.getZhsj().substring(wm.getZhsj().lastIndexOf("~")+1);
		}
		// The ended check runs before the notif check, so an ended item shows "已结束" even when a
		// reminder is set.
		if(!TimeUtils.compareDate(wm.getZhrq()+" "+time)){
			my.name.setTextColor(Color.GRAY);
			my.time.setTextColor(Color.GRAY);
			my.textView1.setVisibility(View.VISIBLE);
			my.textView1.setText("已结束");
			my.textView1.setTextColor(Color.GRAY);
		}else if("1".equals(wm.getNotif())){
			my.textView1.setVisibility(View.VISIBLE);
			my.textView1.setTextColor(Color.BLACK);
			my.textView1.setText("闹钟");
			my.name.setTextColor(Color.BLACK);
			my.time.setTextColor(Color.BLACK);
		}else{
			// Colors are reset in every branch because a recycled row may still be grey from an
			// ended item.
			my.name.setTextColor(Color.BLACK);
			my.time.setTextColor(Color.BLACK);
			my.textView1.setVisibility(View.GONE);
		}
		
		convertView.setTag(my);
		return convertView;
	}
	

}
