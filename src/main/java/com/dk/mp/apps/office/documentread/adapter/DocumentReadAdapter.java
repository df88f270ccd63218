/*
 * Binds a list of Document rows to a row layout showing a level icon, the title, the author and
 * the time. Each inflated row caches its four views in a MyView stored as the row's tag, so a
 * recycled row skips findViewById. The level string is turned into a drawable id through
 * ImageUtil.getResource.
 */
package com.dk.mp.apps.office.documentread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.documentread.entity.Document;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.StringUtils;

import java.util.List;

/**
 * 公文传阅列表适配器: level icon, title, author, time. getList() is the caller's own list, so a
 * document changed in it shows after notifyDataSetChanged.
 */
public class DocumentReadAdapter extends BaseAdapter {

	Context context;
	List<Document> list;

	/**
	 * A per-row view cache. It is made once when a row is inflated and read back from the tag
	 * whenever that row is recycled.
	 */
	private static class MyView {
		ImageView level;
		TextView title, author, time;
	}

	public DocumentReadAdapter(Context context, List<Document> list) {
		this.context = context;
		this.list = list;
	}

	public List<Document> getList() {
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
		MyView mv;
		// A null convertView means a fresh row, so its views are looked up and tagged. Any other
		// view came from this adapter and already carries a MyView tag.
		if (convertView == null) {
			mv = new MyView();
			convertView = LayoutInflater.from(context).inflate(R.layout.app_documentread_item, null);
			mv.title = (TextView) convertView.findViewById(R.id.title);
			mv.author = (TextView) convertView.findViewById(R.id.author);
			mv.time = (TextView) convertView.findViewById(R.id.time);
			mv.level = (ImageView) convertView.findViewById(R.id.level);
			convertView.setTag(mv);
		} else {
			mv = (MyView) convertView.getTag();
		}
		// With a non-empty level the icon is looked up by name. With an empty level the image is
		// cleared, otherwise a recycled row would keep the previous document's icon.
		if (StringUtils.isNotEmpty(list.get(position).getLevel())) {
			mv.level.setImageResource(ImageUtil.getResource(context, list.get(position).getLevel()));
		} else {
			mv.level.setImageDrawable(null);
		}
		mv.title.setText(list.get(position).getTitle());
		// The author and time go through StringUtils.checkEmpty, while the title is set as it is.
		mv.author.setText(StringUtils.checkEmpty(list.get(position).getAuthor()));
		mv.time.setText(StringUtils.checkEmpty(list.get(position).getTime()));
		return convertView;
	}
}
