/*
 * Shows the about screen by appending the app's version name and the current year to texts already
 * in the layout. append keeps the layout's own text as a prefix.
 */
package com.dk.mp.main.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.framework.R;

/**
 * 关于：版本和版权
 */
public class SettingAboutActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_setting_about);
		setTitle(R.string.setting_about);
		((TextView) findViewById(R.id.version_new)).append(DeviceUtil.getVersionName(this));
		((TextView) findViewById(R.id.rightTxt)).append(TimeUtils.getNowyear());
	}
}
