/*
 * Binds pending documents to rows of level icon, title, author and time, inflating a row and its
 * holder once and refilling the holder's views on reuse. The list is held by reference, so the
 * list activities in this package add to it or remove from it directly and then call
 * notifyDataSetChanged.
 */
package com.dk.mp.apps.office.documentdeal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.documentdeal.entity.Document_Deal;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.StringUtils;

import java.util.List;

/**
 * 待办接口文件数据适配器
 */
public class DocDealAdapter extends BaseAdapter {

	Context context;
	LayoutInflater lif;
	/**
	 * Package-private and shared with the activity, which edits it in place; getCount reads its
	 * size on each call.
	 */
	List<Document_Deal> list;

	private static class MyView {
		ImageView level;
		TextView title, author, time;
	}

	public DocDealAdapter(Context context, List<Document_Deal> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, and getItem returns null, so clicks are resolved against
		// the activity's own list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView mv;
		if (convertView == null) {
			mv = new MyView();
			lif = LayoutInflater.from(context);
			convertView = lif.inflate(R.layout.app_documentread_item, null);
			mv.title = (TextView) convertView.findViewById(R.id.title);
			mv.author = (TextView) convertView.findViewById(R.id.author);
			mv.time = (TextView) convertView.findViewById(R.id.time);
			mv.level = (ImageView) convertView.findViewById(R.id.level);
			convertView.setTag(mv);
		} else {
			mv = (MyView) convertView.getTag();
		}
		// A non-empty level is turned into an image resource by ImageUtil; an empty one clears the
		// image so a reused row does not keep the previous document's icon.
		if(StringUtils.isNotEmpty(list.get(position).getLevel())){
			mv.level.setImageResource(ImageUtil.getResource(context, list.get(position).getLevel()));
		} else {
			mv.level.setImageDrawable(null);
		}
		mv.title.setText(list.get(position).getTitle());
		// Author and time pass through checkEmpty before display, while the title is shown as it
		// comes.
		mv.author.setText(StringUtils.checkEmpty(list.get(position).getAuthor()));
		mv.time.setText(StringUtils.checkEmpty(list.get(position).getTime()));
		convertView.setTag(mv);
		return convertView;
	}

}
