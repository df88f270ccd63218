/*
 * Draws a course's yearly score comparison as a chart and a table inside a local HTML page.
 * findView loads the page with JavaScript enabled and exposes this activity to it as "android".
 * When page script calls lines, a worker thread fetches the statistics into statiss and signals
 * the handler. The handler, running on the main thread, builds the chart JSON and the table string
 * from TableUtil and passes both to the page's draws function.
 */
package com.dk.mp.apps.queryevalteacher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dk.mp.apps.queryevalteacher.entity.ValTeacherStatis;
import com.dk.mp.apps.queryevalteacher.http.ValTeacherHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.view.table.TableUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" }) 
public class ValTeacherStatisActivity extends MyActivity {

	ValTeacherHttpUtil httpUtil;
	List<ValTeacherStatis> statiss;
	WebView mWebView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_webview);
		setTitle(getIntent().getStringExtra("courseName") + "历年分数比较");
		findView();
	}
	void findView() {
		httpUtil = new ValTeacherHttpUtil();
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.addJavascriptInterface(this, "android");
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setInitialScale(100);
		mWebView.loadUrl("file:///android_asset/www/stats/lines.html");
		mWebView.setVisibility(View.VISIBLE);
		mWebView.requestFocus();
	}
	// This is called from page script on a thread other than the main one, so the results go to
	// the handler instead of touching the WebView here.
	@JavascriptInterface
	public void lines() {
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					statiss = httpUtil.listStatiss(ValTeacherStatisActivity.this,getIntent().getStringExtra("courseId"));
					handler.sendEmptyMessage(0);
					hideProgressDialog();
				}
			}).start();
		}
	}
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			String strs[] = {"学期","个人分","最高分","平均分"};
			List<List<String>> list = makeTableValue(statiss);
			// JSONObject.quote turns both strings into escaped, quoted JavaScript string literals,
			// so quotes in the data do not break the call.
			mWebView.loadUrl("javascript:draws(" + JSONObject.quote(changeJson()) + "," + JSONObject.quote(TableUtil.getValue(strs, list)) + ")");
		};
	};
	public String changeJson() {
		JSONObject j = new JSONObject();
		JSONArray array = new JSONArray();
		JSONArray labels = new JSONArray();
		JSONObject mapMin = new JSONObject();
		JSONObject mapMax = new JSONObject();
		JSONObject mapAvg = new JSONObject();
		try {
			mapMin.put("name", "个人分");
			mapMin.put("color", "#aad0db");
			mapMin.put("width", "2");
			mapMax.put("name", "最高分");
			mapMax.put("color", "#f68f70");
			mapMax.put("width", "2");
			mapAvg.put("name", "平均分");
			mapAvg.put("color", "#aad0db");
			mapAvg.put("width", "2");
			JSONArray j1 = new JSONArray();
			JSONArray j2 = new JSONArray();
			JSONArray j3 = new JSONArray();
			// With a single term, a leading zero value and an empty label are added so each series
			// has two points; e.g. one term with min 80 gives j1 the values 0, 80.
			if (statiss.size()==1) {
				j1.put("0");
				j2.put("0");
				j3.put("0");
				labels.put("");
			}
			for (int i = 0; i < statiss.size(); i++) {
				// mapMin carries the getMin values under the name 个人分, next to the getMax and
				// getAvg series, and all three line up index for index with labels.
				j1.put(statiss.get(i).getMin());
				j2.put(statiss.get(i).getMax());
				j3.put(statiss.get(i).getAvg());
				labels.put(formatSemester(statiss.get(i).getSemester()));
			}
			mapMin.put("val", j1);
			mapMax.put("val", j2);
			mapAvg.put("val", j3);
			array.put(mapMin);
			array.put(mapMax);
			array.put(mapAvg);
			j.put("data", array);
			j.put("labels", labels);
			j.put("title", getIntent().getStringExtra("courseName") + "历年分数比较");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info(j.toString());
		return j.toString();
	}
	
	public static List<List<String>> makeTableValue(List<ValTeacherStatis> list) {
		List<List<String>> table = new ArrayList<List<String>>();
		for(int i=0;i<list.size();i++) {
			List<String> tds = new ArrayList<String>();
			tds.add(list.get(i).getSemester());
			tds.add(list.get(i).getMin());
			tds.add(list.get(i).getMax());
			// Only the average gets the 分 suffix, e.g. "85" becomes "85分"; the four columns match
			// the four headers set in the handler.
			tds.add(list.get(i).getAvg() + "分");
			table.add(tds);
		}
		return table;
	}
	private String formatSemester(String semester) {
		// Shortens a term name, e.g. "2015-2016学年第一学期" becomes "2015-2016/1".
		return semester.replace("学年第", "/").replace("一", "1").replace("二", "2").replace("学期", "");
	}
}
