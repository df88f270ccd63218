/*
 * An EditText whose save method records a keyword through SearchDBHelper under the app's own
 * package name, so getList called with that name returns this app's history.
 */
package com.dk.mp.core.view.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索输入框,可保存搜索记录
 */
public class SearchEditText extends EditText {

	public SearchEditText(Context context) {
		super(context);
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 保存搜索记录,按应用包名存放
	 */
	public void save(String keyword) {
		// A new helper is built on each call, and insert opens and closes the database itself.
		new SearchDBHelper(getContext()).insert(getContext().getPackageName(), keyword);
	}
}
