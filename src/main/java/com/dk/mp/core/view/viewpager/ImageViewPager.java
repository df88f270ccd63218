package com.dk.mp.core.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dk.mp.core.util.Logger;

/**
 * ViewPager for the image browser. Pinching a zoomable image can hand the pager a pointer index
 * it no longer tracks, and ViewPager then throws IllegalArgumentException; such an event is
 * dropped instead of closing the browser.
 */
public class ImageViewPager extends ViewPager {

	public ImageViewPager(Context context) {
		super(context);
	}

	public ImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			Logger.info("ImageViewPager:" + e.getMessage());
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			Logger.info("ImageViewPager:" + e.getMessage());
			return false;
		}
	}
}
