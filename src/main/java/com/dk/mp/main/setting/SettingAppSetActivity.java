/*
 * Shows every app returned by AppDBHelper.getAllApp as a row with an icon, a name and a checkbox
 * for its open state, added to a LinearLayout. Toggling a checkbox writes the new state to the
 * database at once and sets the changed flag. Leaving through the back button or the back key goes
 * through back(), which either starts TabIActivity with an "app" extra, when something changed, or
 * just finishes.
 */
package com.dk.mp.main.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.app.App;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.framework.R;
import com.dk.mp.main.tab.TabIActivity;

import java.util.List;

public class SettingAppSetActivity extends MyActivity {
	private LinearLayout applist;
	private List<App> list;
	private Context context=this;
	/**
	 * Stays false until any checkbox listener fires; back() reads it to choose between starting
	 * the tab activity and a plain finish.
	 */
	private boolean changed = false;//应用是否被修改过

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_setting_appset);
		setTitle(getResources().getString(
				R.string.setting_app));
		initView();
		list = new AppDBHelper(SettingAppSetActivity.this).getAllApp();
		for (int i = 0; i < list.size(); i++) {
			Logger.info("====" + list.get(i).getName() + "  "
					+ list.get(i).getOpen());

		}
		// One holder instance is reused for every row, so each row's tag refers to this same
		// object, whose fields end up holding the last row's views.
		MyView mv;
		mv = new MyView();
		for (int i = 0; i < list.size(); i++) {
			LayoutInflater inflater = LayoutInflater.from(SettingAppSetActivity.this);
			View convertView = inflater.inflate(R.layout.mp_setting_appset_item, null);
			mv.icon = (ImageView) convertView.findViewById(R.id.appicon);
			mv.appName = (TextView) convertView.findViewById(R.id.appname);
			mv.check = (CheckBox) convertView.findViewById(R.id.slipbtn);
			final App app = list.get(i);
			// The checked state is set before the listener is attached, so restoring the stored
			// value does not write to the database or mark the list as changed.
			mv.check.setChecked(Boolean.valueOf(app.getOpen()));
			// Icon values starting with "http" are put in the view's tag and loaded by
			// CanvasImageTask; any other value is resolved as a local resource name through
			// ImageUtil.
			if(app.getIcon().startsWith("http")){
				mv.icon.setTag(app.getIcon());
				new CanvasImageTask().execute(mv.icon);
			}else{
				mv.icon.setImageResource(ImageUtil.getResource(context, app.getIcon()));
			}
			mv.check
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Each listener captures its own final app, so a toggle updates only
							// that row's id.
							new AppDBHelper(context).updateApp(app.getId(),
									isChecked);
							changed = true;
							if(isChecked)
								showMessage("您已开启该应用");
							else
								showMessage("您已关闭该应用");
						}
					});
			mv.appName.setText(app.getName());
			convertView.setTag(mv);
			applist.addView(convertView);
		}
	}

	private void sendBroadcast() {
		BroadcastUtil.sendBroadcast(SettingAppSetActivity.this, "action.refreshApp");
		BroadcastUtil.sendBroadcast(SettingAppSetActivity.this, "action.refreshAppTab");
	}
	private void initView() {
		applist = (LinearLayout) findViewById(R.id.mylistview);
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
	}

	/**
	 * Sends the hardware back key through back() too, so the changed check applies on both exit
	 * paths.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("NewApi")
	@Override
	public void back() {
		// When changed, TabIActivity is started with extra app="true" before this screen finishes;
		// both branches then apply the same push-right transition.
		if(changed){
			Intent intent=new Intent();
			intent.setClass(context, TabIActivity.class);
			intent.putExtra("app", "true");
			startActivity(intent);
			SettingAppSetActivity.this.finish();
			this.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}else{
			finish();
			this.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
	}
	private class MyView {
		private TextView appName;
		private ImageView icon;
		private CheckBox check;
	}
}
