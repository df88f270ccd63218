/*
 * An EditText subclass that adds no behaviour of its own; its three constructors only pass their
 * arguments to EditText's matching constructors.
 */
package com.dk.mp.core.view.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 发送内容输入框
 */
public class SendEditText extends EditText {

	public SendEditText(Context context) {
		super(context);
	}

	public SendEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SendEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
