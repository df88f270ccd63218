package com.dk.mp.core.view.textview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows an article body that arrives as HTML (news, notices, profiles). Links can be tapped.
 */
public class DetailView extends TextView {

	public DetailView(Context context) {
		super(context);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public DetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * @param text
	 *            HTML; null shows nothing
	 */
	public void setText(String text) {
		if (text == null) {
			text = "";
		}
		setText(Html.fromHtml(text));
	}
}
