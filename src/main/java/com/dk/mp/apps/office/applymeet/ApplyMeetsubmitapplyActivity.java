/*
 * Hosts the meeting application form, loaded from the app's asset folder into a WebView with
 * JavaScript enabled. The activity is exposed to the page's scripts under the name "android".
 * While a page loads, a progress dialog is shown from onPageStarted until onPageFinished. The
 * confirm button shows a success message and closes both this screen and the apply screen, while
 * cancel closes only this one.
 */
package com.dk.mp.apps.office.applymeet;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.dk.mp.apps.office.R;
import com.dk.mp.core.activity.MyActivity;

@SuppressLint("SetJavaScriptEnabled")
public class ApplyMeetsubmitapplyActivity extends MyActivity implements View.OnClickListener{
	private WebView applymeet_OA;
	private Button applymeet_ensure,applymeeet_cancle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_applymeetsubmitapply);
		setTitle("申请提交");
		findView();
	}
	
	public void findView(){
		applymeet_OA = (WebView) findViewById(R.id.applymeet_OA);
		applymeet_ensure = (Button) findViewById(R.id.applymeet_ensure);
		applymeeet_cancle = (Button) findViewById(R.id.applymeeet_cancle);
		
		getIntent().getStringExtra("url");
		applymeet_OA.addJavascriptInterface(this, "android");
		applymeet_OA.setInitialScale(100);
		applymeet_OA.getSettings().setJavaScriptEnabled(true);
		applymeet_OA.loadUrl("file:///android_asset/www/meet.html");
		applymeet_OA.setVisibility(View.VISIBLE);
		applymeet_OA.requestFocus();
		applymeet_OA.setWebViewClient(new ApplyMeetViewClient());
		applymeet_ensure.setOnClickListener(this);
		applymeeet_cancle.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.applymeet_ensure){
			showMessage("您的申请已成功");
			// Confirming closes the apply screen through its static instance as well as this one,
			// so both screens are left together.
			if (ApplyMeetApplyActivity.instance != null) {
				ApplyMeetApplyActivity.instance.finish();
			}
			finish();
		}else if(v.getId() == R.id.applymeeet_cancle){
			finish();
		}
		
	}
	
	/**
	 * Ties the progress dialog to the page load: each callback first calls the WebViewClient super
	 * method and then shows or hides the dialog on this activity.
	 */
	public class ApplyMeetViewClient extends WebViewClient{
		public boolean shouldOverviewUrlLoading(WebView view,String url){
			view.loadUrl(url);
			return true;
		}
		
		public void onPageStarted(WebView view,String url,Bitmap favicon){
			super.onPageStarted(view, url, favicon);
			showProgressDialog(ApplyMeetsubmitapplyActivity.this);
		}
		
		public void onPageFinished(WebView view,String url){
			super.onPageFinished(view, url);
			hideProgressDialog();
		}
	}
}
