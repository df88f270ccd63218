/*
 * Adds two helpers to AnimTabActivity: a title with an optional back button, and tab setup from
 * two parallel lists.
 */
package com.dk.mp.apps.oanew.view;

import android.content.Intent;
import android.view.View;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.core.view.tabhost.AnimTabActivity;

import java.util.List;

/**
 * OA的选项卡界面：每个选项卡是一个界面
 */
public class MyTabActivity extends AnimTabActivity {

	/**
	 * @param back 是否显示返回按钮
	 */
	public void setTitle(String title, boolean back) {
		setTitle(title);
		findViewById(R.id.back).setVisibility(back ? View.VISIBLE : View.GONE);
	}

	/**
	 * names 和 intents 一一对应，每项一个选项卡
	 */
	public void setTabs(List<String> names, List<Intent> intents) {
		// intents must have at least as many entries as names; tab i gets index i and
		// intents.get(i).
		for (int i = 0; i < names.size(); i++) {
			setIndicator(names.get(i), i, intents.get(i));
		}
		// Called once, after every indicator has been added.
		initTabWidth();
	}
}
