/*
 * Replaces Spinner's own popup with a dialog listing the strings passed to setList. Tapping a row
 * calls setSelection with that row's index and closes the dialog. The index goes to the spinner's
 * adapter, so the list must hold the same items in the same order.
 */
package com.dk.mp.core.view.spinner;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.dk.mp.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框,点击后以对话框列出setList传入的选项,选中后设置为当前项
 */
public class MpSpinner extends Spinner {
	private List<String> list = new ArrayList<String>();

	public MpSpinner(Context context) {
		super(context);
	}

	public MpSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MpSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置选项,顺序须与setAdapter的数据一致
	 */
	public void setList(List<String> list) {
		this.list = list;
	}

	@Override
	public boolean performClick() {
		final Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
		dialog.setContentView(R.layout.core_spinner);
		ListView listView = (ListView) dialog.findViewById(R.id.formcustomspinner_list);
		// A new dialog and adapter are built on each click, reading the list as it stands at that
		// moment.
		listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.core_dialog_radio_item, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setSelection(position);
				dialog.dismiss();
			}
		});
		dialog.show();
		// Returning true without calling super keeps the spinner's built-in dropdown from opening.
		return true;
	}
}
