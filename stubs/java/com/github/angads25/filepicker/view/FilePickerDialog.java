// Small working replacement for the app's changed copy of the angads25 file picker (the served
// 1.1.1 lacks max_file_count/file_lenght): a dialog listing every file under properties.root
// (sub-folders included) with one of the given extensions; the user ticks up to max_file_count
// files of at most file_lenght MB, and "选择" hands their absolute paths to the listener.
// Its views are built in code.
package com.github.angads25.filepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilePickerDialog extends Dialog {

	private final DialogProperties properties;
	private final TextView title;
	private final ListView listView;
	private final List<File> files = new ArrayList<File>();
	private DialogSelectionListener listener;

	public FilePickerDialog(Context context, DialogProperties properties) {
		this(context, properties, 0);
	}

	public FilePickerDialog(Context context, DialogProperties properties, int themeResId) {
		super(context, themeResId);
		this.properties = properties;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		title = new TextView(context);
		title.setText("选择文件");
		title.setTextSize(18);
		title.setPadding(24, 24, 24, 24);
		layout.addView(title);
		listView = new ListView(context);
		boolean multi = properties.selection_mode == DialogConfigs.MULTI_MODE;
		listView.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onTicked(position);
			}
		});
		layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout footer = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		Button choose = new Button(context);
		choose.setText("选择");
		choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose();
			}
		});
		footer.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		footer.addView(choose, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(footer);
		setContentView(layout);
	}

	public void setDialogSelectionListener(DialogSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	@Override
	protected void onStart() {
		super.onStart();
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// properties.offset and selection_type are ignored here, so listing starts at root and
		// holds files only, whereas the angads25 picker opens at offset when it lies under root
		// and can list folders for DIR_SELECT.
		File root = properties.root != null && properties.root.canRead() ? properties.root : properties.error_dir;
		files.clear();
		// Sub-folders are walked and flattened into one list, where the angads25 picker shows one
		// folder at a time.
		collect(root);
		List<String> names = new ArrayList<String>();
		String prefix = root.getAbsolutePath() + File.separator;
		for (File file : files) {
			String path = file.getAbsolutePath();
			names.add(path.startsWith(prefix) ? path.substring(prefix.length()) : path);
		}
		listView.clearChoices();
		listView.setAdapter(new ArrayAdapter<String>(getContext(),
				listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE
						? android.R.layout.simple_list_item_multiple_choice
						: android.R.layout.simple_list_item_single_choice, names));
	}

	private void collect(File dir) {
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null) {
			return;
		}
		Arrays.sort(children);
		for (File child : children) {
			if (child.isDirectory()) {
				collect(child);
			} else if (accepts(child.getName())) {
				files.add(child);
			}
		}
	}

	private boolean accepts(String name) {
		if (properties.extensions == null) {
			return true;
		}
		int dot = name.lastIndexOf('.');
		String ext = dot < 0 ? "" : name.substring(dot + 1);
		for (String e : properties.extensions) {
			if (e.equalsIgnoreCase(ext)) {
				return true;
			}
		}
		return false;
	}

	private void onTicked(int position) {
		if (!listView.isItemChecked(position)) {
			return;
		}
		if (files.get(position).length() > properties.file_lenght * 1024L * 1024L) {
			listView.setItemChecked(position, false);
			Toast.makeText(getContext(), "文件大小不能超过" + properties.file_lenght + "M", Toast.LENGTH_SHORT).show();
		} else if (listView.getCheckedItemCount() > properties.max_file_count) {
			listView.setItemChecked(position, false);
			Toast.makeText(getContext(), "最多只能选择" + properties.max_file_count + "个文件", Toast.LENGTH_SHORT).show();
		}
	}

	private void choose() {
		List<String> paths = new ArrayList<String>();
		for (int i = 0; i < files.size(); i++) {
			if (listView.isItemChecked(i)) {
				paths.add(files.get(i).getAbsolutePath());
			}
		}
		if (listener != null) {
			listener.onSelectedFilePaths(paths.toArray(new String[paths.size()]));
		}
		dismiss();
	}
}
