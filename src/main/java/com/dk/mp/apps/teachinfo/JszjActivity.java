/*
 * Draws a yearly line chart and a table of teacher weekly workload in a local WebView page.
 * findView loads line.html with JavaScript enabled, and line fetches the rows on a worker thread.
 * The handler then passes the chart JSON and table data to the page's draws function.
 */
package com.dk.mp.apps.teachinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.dk.mp.apps.teachinfo.entity.Jszj;
import com.dk.mp.apps.teachinfo.http.TeachInfoHttpUtil;
import com.dk.mp.apps.teachinfo.manager.CollegeCourseManager;
import com.dk.mp.apps.teachinfo.manager.JsonUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.view.table.TableUtil;

import java.util.List;
import java.util.Locale;

@SuppressLint("HandlerLeak")
public class JszjActivity extends MyActivity {
	private List<Jszj> list;
	private WebView teainfo_jszj_web;


	// 初始化完成
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the main thread. With an empty list the dialog still closes, but the page is
			// left without data.
			hideProgressDialog();
			if (list.size() > 0) {
				String str = JsonUtil.getJszj(list, "教师周均工作历年比较");
				String[] labels = {"时间", "课程数", "工作量", "教师周均"};
				List<List<String>> table = CollegeCourseManager.makeTeaZjTable(list);
				// Both arguments go through toJsString, so quotes or other characters in the data
				// cannot end the JavaScript string literal early.
				teainfo_jszj_web.loadUrl("javascript:draws(" + toJsString(str) + ","
						+ toJsString(TableUtil.getValue(labels, table)) + ")");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_webview);
		setTitle("教师周均历年比较");
		findView();
		line();
	}

	/**
	 * 折线数据
	 */
	public void line() {
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			new Thread(new Runnable() { // 实例化一个线程 匿名内部类
				@Override
				public void run() {
					list = TeachInfoHttpUtil.getJszj(JszjActivity.this);
					handler.sendEmptyMessage(0);
				}
			}).start(); // 启动线程
		}
	}

	/**
	 * Wraps the text in single quotes and escapes every character other than ASCII letters and
	 * digits as a backslash, the letter u and four hex digits. For example, a single quote becomes
	 * the escape with hex 0027. A null argument becomes the text null through String.valueOf.
	 */
	private static String toJsString(String value) {
		String s = String.valueOf(value);
		StringBuilder out = new StringBuilder(s.length() + 2);
		out.append('\'');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				out.append(c);
			} else {
				out.append(String.format(Locale.US, "\\u%04x", (int) c));
			}
		}
		out.append('\'');
		return out.toString();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void findView() {
		teainfo_jszj_web = (WebView) findViewById(R.id.webview);
		// Exposes the activity itself to page scripts under the name android.
		teainfo_jszj_web.addJavascriptInterface(JszjActivity.this, "android");
		teainfo_jszj_web.setInitialScale(100);
		teainfo_jszj_web.getSettings().setJavaScriptEnabled(true);
		teainfo_jszj_web.loadUrl("file:///android_asset/www/stats/line.html");
		teainfo_jszj_web.setVisibility(View.VISIBLE);
		teainfo_jszj_web.requestFocus();
	}

}
