/*
 * Main screen with four tabs (home, apps, messages, settings) that TabUtilActivity hosts and four
 * bottom TextViews switch. The buttons array follows the same order as the setIndicator indexes,
 * so onClick turns a button's position into a tab index. The unread badge on the messages button
 * is read from MessageDBHelper at start and again on each "action.refreshCount" broadcast, until
 * onDestroy unregisters the receiver.
 */
package com.dk.mp.main.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.framework.R;
import com.dk.mp.main.app.AppsTabActivity;
import com.dk.mp.main.home.HomeActivity;
import com.dk.mp.main.message.MessageActivity;
import com.dk.mp.main.message.db.MessageDBHelper;
import com.dk.mp.main.setting.TabSettingActivity;

/**
 * 主界面：首页、应用、消息、设置四个选项卡，由底部按钮切换；消息按钮上显示未读消息数
 */
public class TabIActivity extends TabUtilActivity implements View.OnClickListener {
	/**
	 * Position i must be tab i. Reordering this array without changing the setIndicator indexes
	 * would open the wrong tab.
	 */
	private TextView[] buttons;
	private TextView messageCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_tab);
		findView();
		setIndicator(getString(R.string.home), 0, new Intent(this, HomeActivity.class));
		setIndicator(getString(R.string.app), 1, new Intent(this, AppsTabActivity.class));
		setIndicator(getString(R.string.message), 2, new Intent(this, MessageActivity.class));
		setIndicator(getString(R.string.setting), 3, new Intent(this, TabSettingActivity.class));

		buttons = new TextView[] { (TextView) findViewById(R.id.home), (TextView) findViewById(R.id.apps),
				(TextView) findViewById(R.id.message), (TextView) findViewById(R.id.setting) };
		for (TextView button : buttons) {
			button.setOnClickListener(this);
		}
		messageCount = (TextView) findViewById(R.id.message_count);

		// SettingAppSetActivity返回时打开应用选项卡
		selectTab("true".equals(getIntent().getStringExtra("app")) ? 1 : 0);
		// Runs after messageCount is found, since setCount writes to it.
		setCount();
		BroadcastUtil.registerReceiver(this, mRefreshBroadcastReceiver, "action.refreshCount");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mRefreshBroadcastReceiver);
	}

	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			setCount();
		}
	};

	/**
	 * 未读消息数，没有时隐藏
	 */
	private void setCount() {
		// Opens the message database on every call. A count of 0 hides the badge instead of
		// showing "0".
		int count = new MessageDBHelper(this).getNoReadCount();
		messageCount.setText(String.valueOf(count));
		messageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Buttons are compared by identity, so only the clicked view matches.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == v) {
				selectTab(i);
			}
		}
	}

	private void selectTab(int index) {
		// currentTabID is inherited from TabUtilActivity and is kept in step with mTabHost here.
		currentTabID = index;
		mTabHost.setCurrentTab(index);
		for (int i = 0; i < buttons.length; i++) {
			// All four buttons are updated, so exactly one shows the selected state and color.
			buttons[i].setSelected(i == index);
			buttons[i].setTextColor(getResources().getColor(i == index ? R.color.tab_selected : R.color.tab_unselected));
		}
	}
}
