/*
 * Lists Jbxx entries with a checkbox on each row and keeps the checked state in a map keyed by row
 * position. The constructor pre-checks every row whose "value&&key" string is a key of operP.
 * Callers read or change the state through getIsSelected, getChecked and clean, and getView draws
 * from the same map.
 */
package com.dk.mp.apps.oanew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.entity.Jbxx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机关代字列表。operP里有"名称&&代码"的行一开始就选中
 */
public class DepartMentAdapter extends BaseAdapter {
	private Context context;
	private List<Jbxx> list;
	private Map<String, String> operP;
	/**
	 * Holds an entry for every position from 0 to size-1 from the constructor on; getChecked and
	 * getView unbox these entries.
	 */
	private Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	public DepartMentAdapter(Context context, List<Jbxx> list, Map<String, String> operP) {
		this.context = context;
		this.list = list;
		this.operP = operP;
		for (int i = 0; i < list.size(); i++) {
			// For key "01" and value "A" the lookup key is "A&&01"; only the map's keys are
			// checked, not its values.
			isSelected.put(i, operP.containsKey(list.get(i).getValue() + "&&" + list.get(i).getKey()));
		}
	}

	/**
	 * 选中的行，按顺序
	 */
	public List<Integer> getChecked() {
		// Walks the positions in ascending order, so the result is sorted.
		List<Integer> checked = new ArrayList<Integer>();
		for (int i = 0; i < list.size(); i++) {
			if (isSelected.get(i)) {
				checked.add(i);
			}
		}
		return checked;
	}

	public Map<String, String> getOperP() {
		// Returns the map that was passed in, not a copy.
		return operP;
	}

	/**
	 * 全部取消选中
	 */
	public void clean() {
		// Only the map changes; rows already drawn keep their old checkbox until the list is
		// redrawn.
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
	}

	/**
	 * Returns the live map, so writes to it change what getView and getChecked report.
	 */
	public Map<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Jbxx getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.oa_jbxx_item, parent, false);
			holder = new MyView();
			holder.name = (TextView) convertView.findViewById(R.id.jbxx_value);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			convertView.setTag(holder);
		} else {
			holder = (MyView) convertView.getTag();
		}
		holder.name.setText(list.get(position).getValue());
		holder.checkBox.setChecked(isSelected.get(position));
		return convertView;
	}

	/**
	 * Row holder stored as the view's tag, so recycled rows skip findViewById.
	 */
	public class MyView {
		private TextView name;
		private CheckBox checkBox;

		public CheckBox getCheckBox() {
			return checkBox;
		}
	}
}
