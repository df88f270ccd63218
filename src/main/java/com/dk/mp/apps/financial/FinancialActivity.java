/*
 * Shows the school-wide fee statistics page in a WebView and lets the user switch among four
 * statistics pages through FinancialChangeActivity. Tapping the title starts the chooser with the
 * current section code. The result code that comes back either picks the page, title and initial
 * zoom, or closes this screen. The code field links these calls: findView sets it to 12 for the
 * first page, and onActivityResult updates it on each section choice. setTitle is overridden so
 * the title also opens the chooser and the back button finishes with an animation.
 */
package com.dk.mp.apps.financial;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.Logger;
import com.dk.mp.framework.R;

/**
 * @ClassName: FinancialActivity 
 * @Description: 财务信息统计
 */
public class FinancialActivity extends MyActivity implements View.OnClickListener{

	/**
	 * Shows the current statistics page; created in findView and reloaded in onActivityResult.
	 */
	private WebView mWebView;
	
	/**
	 * Section code (12 to 15) of the page on show, sent to the chooser so it can highlight that
	 * section.
	 */
	private int code; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_financial);
		setTitle("全院缴费统计 ▼");
		prepareAutoRefresh();
		// Must run after setContentView, because it looks up the WebView in that layout.
		findView(); 
	}
	
	
	/**
	 * Each call also rebinds the title as the chooser trigger and sets up the back button; each
	 * lookup sits in its own try, so a missing view only skips that step.
	 */
	@Override 
	public void setTitle(String title) {
		try {
			TextView t = (TextView)findViewById(R.id.title);
			t.setText(title);
			t.setOnClickListener(this);
		}catch (Exception e) {
		}
		try {
	        Button back = (Button) findViewById(R.id.back);
	        
	        // Reads the animation type from the launching intent, 2 when absent; the back click
	        // passes it to startAnim right after finish.
	        type = getIntent().getIntExtra("anim", 2); 
			
	        back.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	Logger.info("back:" + type);
	                finish();
	                startAnim(type);
	            }
	        });
	    }catch (Exception e) {
	    }		
	}
	
	/**
	 * Enables JavaScript and pinch zoom, loads the school-wide page under the rootUrl string
	 * resource, and sets code to 12 to match that page.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void findView() { 
		//加载web
		mWebView = (WebView) findViewById(R.id.financialwebview); 
		
		WebSettings webSettings = mWebView.getSettings(); 
		webSettings.setJavaScriptEnabled(true); 
		webSettings.setSupportZoom(true);
	    webSettings.setBuiltInZoomControls(true);//设置显示缩放按钮
	   webSettings.setDisplayZoomControls(false);//取消默认缩放按钮显示
		mWebView.loadUrl(getResources().getString(R.string.rootUrl)+"apps/cwxx/qyjftj");
		code = 12; 
		// Loading the url in the same view and returning true keeps link navigation inside this
		// WebView.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 使用WebView加载显示url
				view.loadUrl(url);
				return true;
			}
		}); 
	}


	/**
	 * Request code 0; the chooser's answer comes back in onActivityResult.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, FinancialChangeActivity.class);
		intent.putExtra("code", code);
		this.startActivityForResult(intent, 0);
	} 
	
	
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a section choice (12 to 15) changes the section the next chooser highlights.
		if (resultCode > 11) code = resultCode;
		// Result 10 (chooser back) closes this screen as well. Result 11 (chooser title) and the
		// canceled code 0 match no case and leave the page as it is. Codes 12 to 15 each set the
		// title, initial scale and page path; for example, 13 loads apps/cwxx/ejxyjftj at scale
		// 350.
		switch (resultCode) { // 判断返回码
		case 10:
			finish();
			break;
		case 12:
			setTitle("全院缴费统计 ▼");
			mWebView.setInitialScale(300);
			mWebView.loadUrl(getResources().getString(R.string.rootUrl)+"apps/cwxx/qyjftj");
			break;
		case 13:
			setTitle("二级学院缴费 ▼");
			mWebView.setInitialScale(350);
			mWebView.loadUrl(getResources().getString(R.string.rootUrl)+"apps/cwxx/ejxyjftj");
			break;
		case 14:
			setTitle("二级学院缴费对比 ▼");
			 mWebView.setInitialScale(300); 
			mWebView.loadUrl(getResources().getString(R.string.rootUrl)+"apps/cwxx/years");
			break; 
		case 15:
			setTitle("班级缴费统计 ▼");
			 mWebView.setInitialScale(400);
			mWebView.loadUrl(getResources().getString(R.string.rootUrl)+"apps/cwxx/bjjftj");
			break; 
		}  
	}
	

}
