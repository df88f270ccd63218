/*
 * Generic BaseAdapter that leaves only the row layout and the binding step to subclasses. getView
 * inflates a row only when none is recycled and stores a ViewHolder in the row's tag. It then
 * calls convert for every position, whether the row is new or reused.
 */
package com.dk.mp.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 简单列表适配器：子类给出列表项布局和绑定方法
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> list;

	public SimpleListAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 列表项布局
	 */
	protected abstract int getLayoutId();

	/**
	 * 绑定数据
	 */
	protected abstract void convert(ViewHolder holder, T item);

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView never asks for a view in that case.
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convert(holder, getItem(position));
		return convertView;
	}
}
