/*
 * Shows a list of strings as a single-choice dialog. The constructor inflates the layout once.
 * Each show(items, listener) call sets a new adapter and click listener before displaying, so one
 * instance can be reused with different lists.
 */
package com.dk.mp.core.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dk.mp.core.R;

/**
 * 单选列表对话框,点击一项回调其位置,由调用者调用cancel()关闭
 */
public class ListRadioDialog extends Dialog {
	private ListView listView;

	public ListRadioDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.core_dialog_radio);
		listView = (ListView) findViewById(R.id.listview);
	}

	public void show(String[] items, AdapterView.OnItemClickListener onItemClick) {
		listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.core_dialog_radio_item, items));
		listView.setOnItemClickListener(onItemClick);
		show();
	}
}
