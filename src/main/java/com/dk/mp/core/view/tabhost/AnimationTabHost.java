package com.dk.mp.core.view.tabhost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import com.dk.mp.core.R;

/**
 * TabHost that slides the pages when the tab changes: a later tab comes in from the right, an
 * earlier one from the left.
 */
public class AnimationTabHost extends TabHost {

	private Animation slideLeftIn;
	private Animation slideRightIn;

	public AnimationTabHost(Context context) {
		super(context);
		initAnim(context);
	}

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnim(context);
	}

	private void initAnim(Context context) {
		slideLeftIn = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
		slideRightIn = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
	}

	/**
	 * 选项卡个数
	 */
	public int getTabCount() {
		return getTabWidget().getTabCount();
	}

	@Override
	public void setCurrentTab(int index) {
		int current = getCurrentTab();
		super.setCurrentTab(index);
		View newView = getCurrentView();
		// the first tab added (current -1) has nothing to slide from; the old page is hidden at
		// once, so only the new one moves
		if (current >= 0 && newView != null && index != current && getCurrentTab() == index) {
			if (index > current) {
				newView.startAnimation(slideLeftIn);
			} else {
				newView.startAnimation(slideRightIn);
			}
		}
	}
}
