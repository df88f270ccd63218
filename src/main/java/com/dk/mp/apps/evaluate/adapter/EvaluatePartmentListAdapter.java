/*
 * Binds a list of PartmentEntity objects to list rows that show only each entity's name. A new row
 * layout is inflated only when there is no row to recycle, and its TextView is cached in an
 * ItemView tag so recycled rows skip the lookup.
 */
package com.dk.mp.apps.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.evaluate.entity.PartmentEntity;
import com.dk.mp.framework.R;

import java.util.List;

public class EvaluatePartmentListAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	private Context context;
	private List<PartmentEntity> listItems;

	/**
	 * Holds the caller's list reference rather than a copy. The list must be non-null because
	 * getCount reads its size.
	 */
	public EvaluatePartmentListAdapter(Context context, List<PartmentEntity> list) {
		this.context = context;
		listContainer = LayoutInflater.from(context);
		listItems = list;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemView listItemView = null;
		// A null convertView means there is no row to recycle, so one is inflated and its holder
		// stored as the tag. Otherwise the cached holder is read back and only the text changes.
		if (convertView == null) {
			listItemView = new ItemView();
			convertView = listContainer.inflate(R.layout.app_searchfinancial_item, null);
			listItemView.name = (TextView) convertView.findViewById(R.id.searchfinancialshowname);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ItemView) convertView.getTag();
		}
		String name = listItems.get(position).getName();
		listItemView.name.setText(name);

		return convertView;
	}

	public final class ItemView {
		public TextView name;
	}

}
