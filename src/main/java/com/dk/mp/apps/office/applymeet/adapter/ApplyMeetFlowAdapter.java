/*
 * Adapts a list of FlowRefer steps to rows showing time, handler, action and result. Like the
 * meeting list adapter, it recycles rows and keeps their TextViews in a MyView holder stored as
 * the view tag.
 */
package com.dk.mp.apps.office.applymeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.applymeet.entity.FlowRefer;

import java.util.List;

/**
 *会议流程查阅适配器
 */
public class ApplyMeetFlowAdapter extends BaseAdapter{
	public ApplyMeetFlowAdapter(Context context, List<FlowRefer> list){
		this.context = context;
		this.list = list;
	}
	
	LayoutInflater inflater;
	Context context ;
	/**
	 * The list is held by reference, so after changing it the owner refreshes the rows by calling
	 * notifyDataSetChanged.
	 */
	public List<FlowRefer> list;
	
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
		
		if(convertView == null){
			my = new MyView();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.app_applymeetflowrefer_item,null);
		}else{
			my = (MyView) convertView.getTag();
		}
		// The views are looked up again on every call, even for recycled rows, so the holder
		// always points at this row's views before any text is set.
		my.time = (TextView) convertView.findViewById(R.id.time);
		my.brokerage = (TextView) convertView.findViewById(R.id.brokerage);
		my.execute = (TextView) convertView.findViewById(R.id.execute);
		my.result = (TextView) convertView.findViewById(R.id.result);

		FlowRefer fr = list.get(position);
		// All four fields are set on every call, so a recycled row shows nothing left over from
		// its earlier position.
		my.time.setText(fr.getTime());
		my.brokerage.setText(fr.getJsr());
		my.execute.setText(fr.getExecute());
		my.result.setText(fr.getResult());
		
		convertView.setTag(my);
		return convertView;
	}
	public class MyView{
		private TextView time;//时间
		private TextView brokerage;//经办人
		private TextView execute;//办理
		private TextView result;//结果
	}
}
