/*
 * Draws a vertical picker of adapter strings and moves the selection when the user drags.
 * currentItem is the only selection state. setCurrentItem validates it and notifies the listeners,
 * and both setAdapter and the touch handler go through it. offset holds the drag distance not yet
 * turned into whole items; it shifts the drawn text and resets on release.
 */
package com.dk.mp.apps.oanew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dk.mp.apps.oanew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：当前项在中间，上下各显示两项；上下拖动一项的高度换一项，换项时通知 OnWheelChangedListener
 */
public class WheelView extends View {

	/**
	 * An odd count, so the current item sits in the middle with two rows above and two below.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Drawable centerDrawable;
	/**
	 * 36dp in pixels; with density 2 this is 72px.
	 */
	private final int itemHeight;
	/** 拖动中未满一项的偏移 */
	private float offset;
	private float lastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(18 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xFF333333);
		itemHeight = (int) (36 * density);
		setBackgroundResource(R.drawable.wheel_bg);
		centerDrawable = context.getResources().getDrawable(R.drawable.wheel_val);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Clamps the index when the new adapter is shorter, which fires the listeners. With an
		// empty adapter the index -1 is rejected, so currentItem stays as it was.
		if (currentItem >= adapter.getItemsCount()) {
			setCurrentItem(adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Calls with no adapter, an out-of-range index or an unchanged index do nothing and notify
		// no one.
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int length = adapter == null ? -1 : adapter.getMaximumLength();
		// Width is the text size times the character count plus two: a maximum length of 4 at 18dp
		// text gives 108dp. With no adapter, four characters are assumed.
		int width = (int) (paint.getTextSize() * (length > 0 ? length + 2 : 4));
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int center = getHeight() / 2;
		// The highlight is drawn even when there is no adapter.
		centerDrawable.setBounds(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2);
		centerDrawable.draw(canvas);
		if (adapter == null) {
			return;
		}
		// ascent is negative, so subtracting half of descent plus ascent centres the text on the
		// middle line.
		float baseline = center - (paint.descent() + paint.ascent()) / 2;
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (index >= 0 && index < adapter.getItemsCount()) {
				// Rows outside the adapter's range are skipped, so the first item shows blank rows
				// above it.
				canvas.drawText(adapter.getItem(index), getWidth() / 2, baseline + i * itemHeight + offset, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// 往下拖出现前一项，往上拖出现后一项
			while (offset > itemHeight / 2 && currentItem > 0) {
				offset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (offset < -itemHeight / 2 && currentItem < adapter.getItemsCount() - 1) {
				offset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// There is no snapping; the text jumps back to its rest position on release.
			offset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
