/*
 * Adapter for the apps grid. Each cell comes from mp_apps_grid, reused when a recycled view is
 * given, and shows the icon and name of an App from the list passed in at construction.
 */
package com.dk.mp.main.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.core.app.App;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.framework.R;

import java.util.List;

/**
 * 应用九宫格：图标和名称
 */
public class AppGridAdapter extends BaseAdapter {
	private Context context;
	private List<App> list;

	public AppGridAdapter(Context context, List<App> list) {
		this.context = context;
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
		// The id is just the position; items have no stable ids here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mp_apps_grid, parent, false);
		}
		App app = list.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.appicon);
		// 网络图标异步加载，其他按资源名取本地图标（同SettingAppSetActivity）
		if (app.getIcon() != null && app.getIcon().startsWith("http")) {
			// The address rides on the tag of the ImageView handed to CanvasImageTask.
			icon.setTag(app.getIcon());
			new CanvasImageTask().execute(icon);
		} else {
			// A recycled cell may still carry the previous app's icon address as its tag, so the
			// tag is cleared before the local icon is set.
			icon.setTag(null);
			icon.setImageResource(ImageUtil.getResource(context, app.getIcon()));
		}
		((TextView) convertView.findViewById(R.id.appname)).setText(app.getName());
		return convertView;
	}
}
