package com.dk.mp.core.view.tabhost;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.dialog.MsgDialog;
import com.dk.mp.core.util.AnimUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ProgressDialogUtil;
import com.dk.mp.core.util.SlideBg;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for tab screens whose pages are child activities. Each setIndicator adds a tab header and
 * starts its activity through the LocalActivityManager; the activity's window is one page of the
 * ViewPager, so the children's getParent() is this activity. Call initTabWidth once after the
 * last tab.
 * The views are looked up again whenever the content view is set, so a subclass may set its own
 * layout after super.onCreate, as long as it holds the ids of core_animtab (title, back, right,
 * right_txt, rightView, layout_top, line, view, viewpage).
 */
public class AnimTabActivity extends ActivityGroup {

	private static final String ANIM = "anim";
	private int type = -1;

	protected Context context;
	protected ViewPager pager;
	protected ImageButton right;

	// row of tab headers
	private LinearLayout layout_top;
	// bar under the selected tab
	private ImageView line;

	private List<TextView> tabs = new ArrayList<TextView>();
	private List<View> views = new ArrayList<View>();
	private List<Intent> contents = new ArrayList<Intent>();
	private TabPagerAdapter adapter;

	private int avgWidth = 0;
	private int startX = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.core_animtab);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		findView();
	}

	private void findView() {
		layout_top = (LinearLayout) findViewById(R.id.layout_top);
		line = (ImageView) findViewById(R.id.line);
		right = (ImageButton) findViewById(R.id.right);
		pager = (ViewPager) findViewById(R.id.viewpage);
		adapter = new TabPagerAdapter();
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new TabPageChangeListener());
	}

	/**
	 * @param name
	 *            选项卡名称
	 * @param index
	 *            选项卡标志
	 * @param content
	 *            选项卡的页面
	 */
	public void setIndicator(String name, int index, Intent content) {
		final int position = tabs.size();
		TextView tab = new TextView(context);
		tab.setText(name);
		tab.setGravity(Gravity.CENTER);
		tab.setTextColor(getResources().getColor(R.color.animtab_noselected));
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(position);
			}
		});
		layout_top.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		tabs.add(tab);

		View view = getLocalActivityManager().startActivity(String.valueOf(position), content).getDecorView();
		views.add(view);
		contents.add(content);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置选项卡宽度: each tab gets an equal share of the screen width, and the bar takes one
	 * share.
	 */
	public void initTabWidth() {
		if (tabs.size() == 0) {
			return;
		}
		avgWidth = DeviceUtil.getScreenWidth(context) / tabs.size();
		ViewGroup.LayoutParams lp = line.getLayoutParams();
		lp.width = avgWidth;
		line.setLayoutParams(lp);
		changeTab(pager.getCurrentItem());
	}

	/**
	 * Removes every tab, page and child activity, before the tabs are built again.
	 */
	public void removeAllView() {
		layout_top.removeAllViews();
		tabs.clear();
		views.clear();
		contents.clear();
		adapter.notifyDataSetChanged();
		getLocalActivityManager().removeAllActivities();
		startX = 0;
	}

	/**
	 * 选项卡变化后: colours the tab at index and slides the bar under it.
	 */
	public void changeTab(int index) {
		for (int i = 0; i < tabs.size(); i++) {
			if (i == index) {
				tabs.get(i).setTextColor(getResources().getColor(R.color.animtab_selected));
			} else {
				tabs.get(i).setTextColor(getResources().getColor(R.color.animtab_noselected));
			}
		}
		if (index < contents.size()) {
			// the shown tab's activity is the group's current one, as in a TabHost
			getLocalActivityManager().startActivity(String.valueOf(index), contents.get(index));
		}
		SlideBg.moveFrontBg(line, startX, avgWidth * index, 0, 0);
		startX = avgWidth * index;
	}

	/**
	 * Adds a layout between the tab row and the pages.
	 */
	public void addView(int layout) {
		LinearLayout view = (LinearLayout) findViewById(R.id.view);
		LayoutInflater.from(context).inflate(layout, view);
	}

	/** 设置标题 */
	public void setTitle(String title) {
		try {
			TextView textView = (TextView) findViewById(R.id.title);
			textView.setText(title);
		} catch (Exception e) {

		}
		try {
			Button back = (Button) findViewById(R.id.back);
			type = getIntent().getIntExtra(ANIM, 2);
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
					startAnim(type);
				}
			});
		} catch (Exception e) {

		}
	}

	@Override
	public void setTitle(int title) {
		setTitle(getResources().getString(title));
	}

	/**
	 * @param text
	 *            右边的文字
	 */
	public void setRightText(String text) {
		try {
			TextView txt = (TextView) findViewById(R.id.right_txt);
			txt.setText(text);
			txt.setVisibility(View.VISIBLE);
			right = (ImageButton) findViewById(R.id.right);
			right.setVisibility(View.VISIBLE);
		} catch (Exception e) {

		}
	}

	/**
	 * @param resid
	 *            右边的图片
	 */
	public void setRightButton(int resid) {
		try {
			right = (ImageButton) findViewById(R.id.right);
			right.setImageResource(resid);
			right.setVisibility(View.VISIBLE);
		} catch (Exception e) {

		}
	}

	public void showMessage(String msg) {
		MsgDialog.show(this, msg);
	}

	public void showMessage(int msg) {
		MsgDialog.show(this, msg);
	}

	/**
	 * 显示加载进度条
	 */
	public void showProgressDialog(Context mContext) {
		ProgressDialogUtil.getIntence(this).onLoading("");
	}

	/**
	 * 隐藏加载进度条
	 */
	public void hideProgressDialog() {
		ProgressDialogUtil.getIntence(this).dismissDialog();
	}

	// 启动动画
	private void startAnim(int type) {
		int[] inout = AnimUtil.startAnim(type);
		overridePendingTransition(inout[0], inout[1]);
	}

	// 返回键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			type = getIntent().getIntExtra(ANIM, 2);
			finish();
			startAnim(type);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int index) {
			changeTab(index);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * One page per child activity window, in tab order.
	 */
	private class TabPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// pages are rebuilt after removeAllView
			return POSITION_NONE;
		}
	}
}
