/*
 * Adapter listing Book items with title, a joined getCbs and getZz line, a cover, and a button
 * that toggles the book in a local store kept by LibraryDBHelper. Each bind reads the stored state
 * to label the button. A click toggles the entry, relabels the button from the helper's returned
 * message, shows that message in a dialog and sends a "store" broadcast.
 */
package com.dk.mp.apps.library.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.db.LibraryDBHelper;
import com.dk.mp.apps.library.entity.Book;
import com.dk.mp.core.activity.dialog.MsgDialog;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;

import java.util.List;

public class StoreAdapter extends BaseAdapter {
	private Context context;
	private List<Book> list;
	private LayoutInflater inflater;

	public StoreAdapter(Context context, List<Book> list) {
		this.context = context;
		this.list = list;
	}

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
		MyView my ;
		if (convertView == null) {
			// A holder is made only for a newly inflated row; recycled rows return theirs from the
			// tag.
			my = new MyView();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.app_library_store_item, null);
		} else {
			my = (MyView) convertView.getTag();
		}
		my.bookname = (TextView) convertView.findViewById(R.id.bookname);
		my.author = (TextView) convertView.findViewById(R.id.author);
		my.store=(Button) convertView.findViewById(R.id.library_store);
		my.img = (ImageView) convertView.findViewById(R.id.library_img);
		final Book b = list.get(position);
		my.bookname.setText(b.getTsm());
		// The two values are joined with two spaces.
		my.author.setText(b.getCbs() + "  " + b.getZz());
		if(StringUtils.isNotEmpty(b.getTp())){
			// The cover address is put in the view tag before a CanvasImageTask is started with
			// that view.
			my.img.setTag(b.getTp());
			new CanvasImageTask().execute(my.img);
		}else{
			// With no cover, the tag is cleared and a placeholder shown, so a recycled row drops
			// the old image.
			my.img.setTag(null);
			my.img.setImageResource(R.drawable.pw_bg);
		}
		// The label follows this book's stored state, since a recycled button keeps the last one.
		LibraryDBHelper store = new LibraryDBHelper(context);
		// checkSore returning true makes the button offer "取消", otherwise "收藏"; a fresh helper is
		// opened just for this lookup and closed right after.
		my.store.setText(store.checkSore(b.getId()) ? "取消" : "收藏");
		store.close();
		// The listener is replaced on each bind and captures this row's final book, so a recycled
		// button acts on the book now shown.
		my.store.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LibraryDBHelper h = new LibraryDBHelper(context);
				String str = h.insertBookStore(b);
				// The label comes from the returned message: if it contains the localized
				// cancel-success text, the book is no longer stored and the button offers "收藏"
				// again; any other message sets "取消".
				if (str.contains(context.getString(R.string.library_store_cancel_success))) {
					((Button) v).setText("收藏");
				} else {
					((Button) v).setText("取消");
				}
				MsgDialog.show(context, str);
				// An intent with the "store" action lets any receiver registered for it react to
				// the changed store.
				Intent intent = new Intent();
				intent.setAction("store");
				context.sendBroadcast(intent);
			}
		});
		// The holder is saved for the recycled-view branch above.
		convertView.setTag(my);
		return convertView;
	}
	
	

	/**
	 * Holds the row's views, including the toggle button, and is kept as the convertView tag.
	 */
	public class MyView {
		private TextView bookname;
		private TextView author;
		private Button store;
		ImageView img;
	}

}
