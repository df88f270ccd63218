/*
 * Builds one row for each leave-process step held in the list passed in. getView reuses a recycled
 * row when one is given and fills in the step number and name, content, tip and address. It picks
 * a status badge from the status text and hides the connecting line on the first row. Count and
 * rows read straight from the list it holds, so that list must not be null.
 */
package com.dk.mp.apps.leavesch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.leavesch.entity.LeaveLinkd;
import com.dk.mp.apps.leaveschool.R;

import java.util.List;

/**
 * @className: ProcessAdapter.java
 * @classDescription: 毕业生离校流程adapter
 */
public class ProcessAdapter extends BaseAdapter {
	private Context					context;
	private LayoutInflater	lif;
	private List<LeaveLinkd>	list;

	public ProcessAdapter(Context context, List<LeaveLinkd> list) {
		this.context = context;
		this.list = list;
		lif = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not exposed through the adapter, so a click handler must read from the
		// list itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is attached to each new row, but its views are looked up again on every call,
		// so it only carries the latest references.
		MyView mv = null;
		if (convertView == null) {
			mv = new MyView();
			convertView = lif.inflate(R.layout.app_leavesch_process_item, null);
			convertView.setTag(mv);
		} else {
			mv = (MyView) convertView.getTag();
		}
		LeaveLinkd process = list.get(position);
		mv.name = (TextView) convertView.findViewById(R.id.name);
		mv.status = (TextView) convertView.findViewById(R.id.status);
		mv.tip = (TextView) convertView.findViewById(R.id.tip);
		mv.content = (TextView) convertView.findViewById(R.id.content);
		mv.point = (TextView) convertView.findViewById(R.id.point);
		mv.vline = convertView.findViewById(R.id.vline);
		mv.img = (ImageView) convertView.findViewById(R.id.img);
		mv.content.setText(process.getContent());
		// The step number is the position plus one; position 0 with name "Library" shows
		// "1.Library".
		mv.name.setText(new StringBuilder(String.valueOf(position + 1)).append(".").append(process.getName()).toString());
		mv.tip.setText(process.getTip());
		// Only these four status texts set a background. Any other value clears it.
		if ("已通过".equals(process.getStatus())) {
			mv.status.setBackgroundResource(R.drawable.leavesch_stats_ytg);
		} else if ("未通过".equals(process.getStatus())) {
			mv.status.setBackgroundResource(R.drawable.leavesch_stats_wtg);
		} else if ("未办理".equals(process.getStatus())) {
			mv.status.setBackgroundResource(R.drawable.leavesch_stats_wbl);
		} else if ("无需办理".equals(process.getStatus())) {
			mv.status.setBackgroundResource(R.drawable.leavesch_stats_wxbl);
		} else {
			mv.status.setBackgroundResource(0);
		}
		mv.point.setText(process.getAddress());
		// The first step has no earlier step to link to, so its line is hidden. INVISIBLE keeps
		// the row layout unchanged. Recycled rows need the line set visible again, which is why
		// both branches are present.
		if (position == 0) {
			mv.vline.setVisibility(View.INVISIBLE);
		} else {
			mv.vline.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private static class MyView {

		private TextView	content;
		private TextView	name;
		private ImageView	img;
		private TextView	status;
		private TextView	tip;
		private TextView	point;
		private View vline;
	}

}
