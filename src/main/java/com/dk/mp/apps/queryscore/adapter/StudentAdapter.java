/*
 * Adapter that shows each Entity's name in a single TextView row. Recycled row views are reused
 * through an ItemView holder stored as the view's tag. The isStudent flag decides whether names
 * are forced onto one line. The backing list belongs to the caller, which must call
 * notifyDataSetChanged after changing it.
 */
package com.dk.mp.apps.queryscore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.queryscore.entity.Entity;
import com.dk.mp.mp_cjcx.R;

import java.util.List;

public class StudentAdapter extends BaseAdapter{

	private Context context;// 运行上下文

	private List<Entity> listItems;// 信息集合

	private LayoutInflater listContainer;// 视图容器

	public final class ItemView {// 自定义控件集合
		public TextView name;
	}
	
	private boolean isStudent;

	public StudentAdapter(Context context, List<Entity> listItems, boolean isStudent) {
		this.context = context;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.listItems = listItems;
		this.isStudent=isStudent;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null and id 0 instead of real values; callers read the entity straight from
		// their own list by position.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView listItemView = null;

		if (convertView == null) {
			listItemView = new ItemView();
			// 获取列表项布局文件的视图
			convertView = listContainer.inflate(R.layout.main_activity_item, null);
			// 获取控件对象
			listItemView.name = (TextView) convertView.findViewById(R.id.name);
			// Applied only when a row is first inflated, which is enough because the flag is fixed
			// for the adapter's lifetime: student rows stay on one line, while other rows may
			// wrap.
			listItemView.name.setSingleLine(isStudent);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ItemView) convertView.getTag();
		}
		String name = listItems.get(position).getName();
		// 设置文字
		listItemView.name.setText(name);
		return convertView;
	}
}
