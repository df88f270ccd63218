/*
 * Builds the search screen: a keyword box above three tabs. The first tab shows
 * LibraryRecommendActivity, and the other two show the same LibraryQueryActivity, told apart by an
 * index extra of 1 or 2. The search button saves a nonblank trimmed keyword and opens
 * LibraryResultActivity with it.
 */
package com.dk.mp.apps.library.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dk.mp.apps.library.R;
import com.dk.mp.core.view.edittext.SearchEditText;
import com.dk.mp.core.view.tabhost.AnimTabActivity;

/**
 * 图书检索:检索框,下面是推荐图书、热门检索、我的检索三个选项卡
 */
public class LibraryQueryTabActivity extends AnimTabActivity implements View.OnClickListener {
	SearchEditText search_Keywords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.library_search);
		addView(R.layout.core_search);
		search_Keywords = (SearchEditText) findViewById(R.id.search_Keywords);
		findViewById(R.id.button_search).setOnClickListener(this);

		setIndicator(getString(R.string.library_search_recommend), 0, new Intent(this, LibraryRecommendActivity.class));
		Intent query = new Intent(this, LibraryQueryActivity.class);
		// The two query tabs share one activity class and differ only by this extra.
		query.putExtra("index", 1);
		setIndicator(getString(R.string.library_search_query), 1, query);
		Intent myquery = new Intent(this, LibraryQueryActivity.class);
		myquery.putExtra("index", 2);
		setIndicator(getString(R.string.library_search_myquery), 2, myquery);
		initTabWidth();
	}

	/**
	 * 检索:关键字存入检索记录(我的检索),打开检索结果
	 */
	@Override
	public void onClick(View v) {
		String key = search_Keywords.getText().toString().trim();
		// A key of only spaces trims to empty and gets the warning message instead of a search.
		if (key.length() > 0) {
			search_Keywords.save(key);
			Intent intent = new Intent(this, LibraryResultActivity.class);
			intent.putExtra("key", key);
			startActivity(intent);
		} else {
			showMessage(R.string.library_search_canntempty);
		}
	}
}
