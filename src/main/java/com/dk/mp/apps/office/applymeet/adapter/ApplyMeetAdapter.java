/*
 * Adapts a list of WeekMeet applications to rows that show the state in brackets, the content and
 * the application time. getView inflates app_applymeet_item only when it is given no recycled row.
 * It keeps the row's TextViews in a MyView holder stored as the view tag and fills them from the
 * list entry at that position. Rows whose state is exactly "已办" are drawn in gray and all other
 * rows in black.
 */
package com.dk.mp.apps.office.applymeet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.applymeet.entity.WeekMeet;

import java.util.List;

/**
 * 我的会议申请适配器
 */
public class ApplyMeetAdapter extends BaseAdapter{
	public ApplyMeetAdapter(Context context, List<WeekMeet> list){
		this.context = context;
		this.list = list;
	}
	
	LayoutInflater inflater;
	Context context ;
	/**
	 * Read on every call to getCount, getItem and getView, so it must not be null.
	 */
	public List<WeekMeet> list;
	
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
		MyView my = null;
		
		// A new row gets its holder here, attached by setTag at the end; a recycled row gets its
		// holder back from the tag.
		if(convertView == null){
			my = new MyView();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.app_applymeet_item,null);
		}else{
			my = (MyView) convertView.getTag();
		}
		my.applymeet_state = (TextView) convertView.findViewById(R.id.applymeet_state);
		my.applymeet_theme = (TextView) convertView.findViewById(R.id.applymeet_theme);
		my.applymeet_time = (TextView) convertView.findViewById(R.id.applymeet_time);

		WeekMeet wm = list.get(position);
		// equals is called on getZt(), so every entry needs a non-null state. Both branches set a
		// colour because a recycled row would otherwise keep the colour from its previous
		// position.
		if(wm.getZt().equals("已办")){
			my.applymeet_state.setTextColor(Color.GRAY);
			my.applymeet_theme.setTextColor(Color.GRAY);
			my.applymeet_time.setTextColor(Color.GRAY);
			
			my.applymeet_state.setText("[" + wm.getZt() + "]");
			my.applymeet_theme.setText(wm.getZhnr());
			my.applymeet_time.setText(wm.getSqsj());
		}else{
			my.applymeet_state.setTextColor(Color.BLACK);
			my.applymeet_theme.setTextColor(Color.BLACK);
			my.applymeet_time.setTextColor(Color.BLACK);
			
			my.applymeet_state.setText("[" + wm.getZt() + "]");
			my.applymeet_theme.setText(wm.getZhnr());
			my.applymeet_time.setText(wm.getSqsj());
		}
		convertView.setTag(my);
		return convertView;
	}
	public class MyView{
		private TextView applymeet_state;//会议状态
		private TextView applymeet_theme;//会议内容
		private TextView applymeet_time;//申请时间
	}
}
