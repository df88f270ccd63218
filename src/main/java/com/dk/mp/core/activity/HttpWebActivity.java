/*
 * Opens the Intent's url in an in-app WebView with JavaScript turned on, under the title from the
 * Intent.
 */
package com.dk.mp.core.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dk.mp.core.R;

/**
 * 网页：extra title为标题，url为地址
 */
public class HttpWebActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_webview);
		setTitle(getIntent().getStringExtra("title"));
		WebView webview = (WebView) findViewById(R.id.webview);
		// JavaScript is off by default in a WebView, so pages that depend on scripts need this.
		webview.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面打开
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(getIntent().getStringExtra("url"));
	}
}
