/*
 * Slides a tab's highlight background between two positions with a short translate animation.
 */
package com.dk.mp.core.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * 选项卡背景滑动
 */
public class SlideBg {

	/**
	 * 把背景从(startX,startY)移到(toX,toY)，并停在终点
	 */
	public static void moveFrontBg(View v, int startX, int toX, int startY, int toY) {
		TranslateAnimation anim = new TranslateAnimation(startX, toX, startY, toY);
		anim.setDuration(200);
		// fillAfter keeps the view drawn at the end point, although its layout position does not
		// change.
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}
}
