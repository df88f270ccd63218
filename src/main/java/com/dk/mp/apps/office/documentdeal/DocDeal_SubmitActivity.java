package com.dk.mp.apps.office.documentdeal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.dk.mp.apps.office.R;
import com.dk.mp.core.activity.MyActivity;

/**
 * 审批提交: shown once an opinion is submitted, the page at the "url" extra. The approval is done,
 * so the opinion and detail screens are closed and the pending list drops the document on return.
 */
@SuppressLint("SetJavaScriptEnabled")
public class DocDeal_SubmitActivity extends MyActivity {

	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_documentdeal_submit);
		setTitle("审批提交");

		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(getIntent().getStringExtra("url"));

		DocDealListActivity.submit = true;
		if (DocDeal_DealActivity.instance != null) {
			DocDeal_DealActivity.instance.finish();
		}
		if (DocDeal_DetailActivity.instance != null) {
			DocDeal_DetailActivity.instance.finish();
		}
	}
}
