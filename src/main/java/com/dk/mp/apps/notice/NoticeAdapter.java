/*
 * Binds each Notice to app_notice_item, showing its name and publish time as text and the new
 * marker for any status other than 0.
 */
package com.dk.mp.apps.notice;

import android.content.Context;
import android.view.View;

import com.dk.mp.apps.notice.entity.Notice;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;
import com.dk.mp.framework.R;

import java.util.List;

/**
 * 通知列表：标题、发布时间，未读的显示"新"
 */
public class NoticeAdapter extends SimpleListAdapter<Notice> {

	public NoticeAdapter(Context context, List<Notice> list) {
		super(context, list);
	}

	/**
	 * Only swaps the list reference; no refresh is triggered here.
	 */
	public void setList(List<Notice> list) {
		this.list = list;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.app_notice_item;
	}

	@Override
	protected void convert(ViewHolder holder, Notice item) {
		holder.getTextView(R.id.name).setText(item.getName());
		holder.getTextView(R.id.time).setText(item.getPublishTime());
		// Status 1, the Notice default, shows the marker, and 0 hides it.
		holder.getTextView(R.id.isnew).setVisibility(item.getStatus() == 0 ? View.GONE : View.VISIBLE);
	}
}
