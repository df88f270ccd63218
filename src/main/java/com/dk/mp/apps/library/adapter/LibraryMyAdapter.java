/*
 * List adapter for a user's book records. Each row shows the title, a due line whose state text
 * turns red when it contains the due label, and a cover image. The cover is loaded by a
 * CanvasImageTask from the address placed in the ImageView tag, or a placeholder is shown. When
 * the constructor flag is set, an alert icon also shows per record. The row holder is kept as the
 * convertView tag between calls.
 */
package com.dk.mp.apps.library.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.entity.BookRecord;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;

import java.util.List;

public class LibraryMyAdapter extends BaseAdapter {
	private Context context;
	private List<BookRecord> list;
	private LayoutInflater inflater;
	/**
	 * When true, getView sets and shows the alert icon; when false, the icon's visibility is left
	 * as the layout defines it.
	 */
	private boolean bool;

	public LibraryMyAdapter(Context context, List<BookRecord> list,boolean bool) {
		this.context = context;
		this.list = list;
		this.bool = bool;
	}

	public void setList(List<BookRecord> list) {
		this.list = list;
	}
	
	public List<BookRecord> getList(){
		return list;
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
		MyView my = new MyView();
		if (convertView == null) {
			my = new MyView();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.app_library_book_item, null);
		} else {
			my = (MyView) convertView.getTag();
		}
		// The views are looked up on every call, for new and recycled rows alike.
		my.bookname = (TextView) convertView.findViewById(R.id.bookname);
		my.alert = (ImageView) convertView.findViewById(R.id.alert);
		my.img = (ImageView) convertView.findViewById(R.id.library_img);
		my.jssj = (TextView) convertView.findViewById(R.id.jssj);
		final BookRecord b = list.get(position);
		my.bookname.setText(b.getBook());
		String str = context.getString(R.string.library_my_daoqi) + ":"
				+ b.getYhsj();
		// The state is compared with the same localized due string used as the label prefix; a
		// match wraps it in a red font tag that Html.fromHtml renders.
		if (b.getState().contains(context.getString(R.string.library_my_daoqi))) {
			str += " <font color='red'>" + b.getState() + "</font>";
		} else {
			str += " " + b.getState();
		}
		my.jssj.setText(Html.fromHtml(str));
		if(StringUtils.isNotEmpty(b.getTp())){
			// The cover address goes into the view tag before the task is started with that view.
			my.img.setTag(b.getTp());
			new CanvasImageTask().execute(my.img);
		}else{
			// A record without a cover clears the tag and shows the placeholder, so a recycled row
			// does not keep the previous cover address.
			my.img.setTag(null);
			my.img.setImageResource(R.drawable.pw_bg);
		}
		// When the flag is false, nothing here changes the alert view.
		if(bool){
			if(b.isAlert()){
				my.alert.setImageResource(R.drawable.icon_alarm_yes);
			}else{
				my.alert.setImageResource(R.drawable.pw_bg);
			}
			my.alert.setVisibility(View.VISIBLE);
		}
		// Storing the holder lets the recycled-view branch above read it back on the next bind.
		convertView.setTag(my);
		return convertView;
	}

	/**
	 * Holds the row's four views and travels as the convertView tag.
	 */
	public class MyView {
		private TextView bookname;
		private TextView jssj;
		ImageView alert;
		ImageView img;
	}
}
