package com.dk.mp.core.view.textview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dk.mp.core.R;

/**
 * A description that is cut after a number of characters, followed by a "more" link that shows
 * the whole text.
 */
public class DescTextView extends TextView {

	public DescTextView(Context context) {
		super(context);
		init();
	}

	public DescTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setMovementMethod(LinkMovementMethod.getInstance());
		// the link's background while it is pressed
		setHighlightColor(getResources().getColor(R.color.press_more));
	}

	/**
	 * @param text
	 *            全部内容
	 * @param max
	 *            收起时显示的字数, e.g. 100
	 */
	public void setText(final String text, int max) {
		if (text.length() <= max) {
			setText(text);
			return;
		}
		SpannableStringBuilder sb = new SpannableStringBuilder(text.substring(0, max) + "...");
		int start = sb.length();
		sb.append(getResources().getString(R.string.desc_more));
		sb.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				setText(text);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(getResources().getColor(R.color.desc_more));
				ds.setUnderlineText(false);
			}
		}, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(sb);
	}
}
