/*
 * Builds one row for every app AppDBHelper returns, each with its icon, its name and a switch. The
 * switch is bound to the preference key "lock_" plus the app id. It starts from the stored value
 * and writes back on every change, so there is no separate save step. Rows go straight into a
 * LinearLayout rather than through an adapter, so every app's row is inflated at once.
 */
package com.dk.mp.main.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.app.App;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.framework.R;

import java.util.List;

/**
 * 应用锁：每个应用一个开关，存为 lock_应用id，AppUtil打开应用前读取
 */
public class SettingAppLockActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_setting_appset);
		setTitle(R.string.setting_applock);
		final CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(this);
		LinearLayout applist = (LinearLayout) findViewById(R.id.mylistview);
		List<App> list = new AppDBHelper(this).getAllApp();
		for (final App app : list) {
			View view = LayoutInflater.from(this).inflate(R.layout.mp_setting_applock_item, applist, false);
			ImageView icon = (ImageView) view.findViewById(R.id.appicon);
			// Icons that start with "http" load asynchronously from the url put in the tag. Any
			// other value is used as a drawable resource name that ImageUtil resolves.
			if (app.getIcon().startsWith("http")) {
				icon.setTag(app.getIcon());
				new CanvasImageTask().execute(icon);
			} else {
				icon.setImageResource(ImageUtil.getResource(this, app.getIcon()));
			}
			((TextView) view.findViewById(R.id.appname)).setText(app.getName());
			CheckBox check = (CheckBox) view.findViewById(R.id.slipbtn);
			// Only the exact string "true" counts as locked. A key never written reads as
			// unlocked.
			check.setChecked("true".equals(helper.getValue("lock_" + app.getId())));
			check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// isChecked + "" gives "true" or "false", which matches the comparison above.
					helper.setValue("lock_" + app.getId(), isChecked + "");
				}
			});
			applist.addView(view);
		}
	}
}
