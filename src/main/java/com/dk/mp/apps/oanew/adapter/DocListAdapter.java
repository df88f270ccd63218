/*
 * Binds Doc entries to list rows that show the title, the time and a type label. Rows are
 * recycled, and setList swaps the backing list.
 */
package com.dk.mp.apps.oanew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.entity.Doc;

import java.util.List;

/**
 * 公文列表：标题、时间，showType为true时还显示所属模块（最新待办里的公文来自各个模块）
 */
public class DocListAdapter extends BaseAdapter {
	private Context context;
	private List<Doc> list;
	private boolean showType;

	public DocListAdapter(Context context, List<Doc> list, boolean showType) {
		this.context = context;
		this.list = list;
		this.showType = showType;
	}

	public void setList(List<Doc> list) {
		// Replaces only the reference; the caller has to notify the view that the data changed.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Doc getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.oa_list_item, parent, false);
		}
		// No holder is kept, so each bind looks the views up again with findViewById.
		Doc doc = list.get(position);
		((TextView) convertView.findViewById(R.id.biaoti)).setText(doc.getTitle());
		((TextView) convertView.findViewById(R.id.shijian)).setText(doc.getTime());
		TextView type = (TextView) convertView.findViewById(R.id.db_lx);
		type.setText(doc.getType());
		// With showType false the label is gone and takes no space in the row.
		type.setVisibility(showType ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
