/*
 * Shows one book per row with the title, a publisher and author line, and the cover. A cover with
 * an address is loaded by CanvasImageTask from the view's tag; the others get the pw_bg drawable.
 * Recycled row views are reused.
 */
package com.dk.mp.apps.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.entity.Book;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;

import java.util.List;

/**
 * 图书列表:书名、出版社和作者、封面
 */
public class BookAdapter extends BaseAdapter {
	private Context context;
	private List<Book> list;

	public BookAdapter(Context context, List<Book> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only swaps the reference; rows change after the caller calls notifyDataSetChanged.
	 */
	public void setList(List<Book> list) {
		this.list = list;
	}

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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.app_library_book_top, null);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.library_img);
		Book b = list.get(position);
		((TextView) convertView.findViewById(R.id.bookname)).setText(b.getTsm());
		((TextView) convertView.findViewById(R.id.author)).setText(b.getCbs() + "  " + b.getZz());
		if (StringUtils.isNotEmpty(b.getTp())) {
			// The address goes into the tag before the task starts, since the view is the only
			// thing passed to the task.
			img.setTag(b.getTp());
			new CanvasImageTask().execute(img);
		} else {
			// Clearing the tag and setting the placeholder keeps a recycled row from showing the
			// previous book's cover.
			img.setTag(null);
			img.setImageResource(R.drawable.pw_bg);
		}
		return convertView;
	}
}
