/*
 * Shows each attachment of a notice as one row of app_notice_detail_item that holds only its file
 * name; the url is not bound here.
 */
package com.dk.mp.apps.notice;

import android.content.Context;

import com.dk.mp.apps.notice.entity.Fujian;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;
import com.dk.mp.framework.R;

import java.util.List;

/**
 * 通知的附件列表
 */
public class NoticeDetailAdapter extends SimpleListAdapter<Fujian> {

	public NoticeDetailAdapter(Context context, List<Fujian> list) {
		super(context, list);
	}

	/**
	 * Swaps the backing list reference; nothing here refreshes the view.
	 */
	public void setList(List<Fujian> list) {
		this.list = list;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.app_notice_detail_item;
	}

	@Override
	protected void convert(ViewHolder holder, Fujian item) {
		holder.getTextView(R.id.fname).setText(item.getFjName());
	}
}
