/*
 * Builds a page address from the rootUrl string resource plus the "url" extra, then appends
 * whichever of four optional extras are present as query parameters. It loads the result in a
 * WebView with JavaScript on, titled by the "title" extra.
 */
package com.dk.mp.apps.queryscore.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.mp_cjcx.R;

/**
 * 成绩明细网页：rootUrl加上url，带学期（xqId、xqName）或课程（courseId、courseName）
 */
@SuppressLint("SetJavaScriptEnabled")
public class HttpWebCodeActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_webview);
		setTitle(getIntent().getStringExtra("title"));
		// For example, a url extra of "/score" with only xqId "2" yields rootUrl +
		// "/score?xqId=2". appendQueryParameter percent-encodes values, so Chinese names are safe
		// to pass.
		Uri.Builder url = Uri.parse(getString(R.string.rootUrl) + getIntent().getStringExtra("url")).buildUpon();
		for (String key : new String[] { "xqId", "xqName", "courseId", "courseName" }) {
			// Missing extras are skipped, but an empty string is still appended as a key with an
			// empty value.
			if (getIntent().getStringExtra(key) != null) {
				url.appendQueryParameter(key, getIntent().getStringExtra(key));
			}
		}
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a plain WebViewClient keeps link clicks inside this WebView instead of handing
		// them to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url.build().toString());
	}
}
