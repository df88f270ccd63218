/*
 * Shows a pie chart of new-student check-in counts for the year from TimeUtils.getNowyear(), with
 * buttons to three detail screens. onCreate binds the views, styles the chart and wires the
 * buttons, then get3dPie fetches the counts on a worker thread and posts message 1. The handler
 * runs on the main thread, turns the list into chart JSON through JsonUtil and passes it to
 * setData. The mStrings field is the state shared between the worker and the handler.
 */
package com.dk.mp.apps.welstats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.apps.welstats.manager.JsonUtil;
import com.dk.mp.apps.welstats.manager.WelcomeStatsManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.TimeUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
public class WelcomeStatsActivity extends MyActivity {
	
	private Button weidao,huanjie,xueyuan;
	private Context context=this;
	//所有的新生报道信息
	private List<Integer> mStrings;
	
	private TextView mChartTitle;

	private PieChart mChart;
	
	// Created on the main thread, so messages posted by the worker in get3dPie are handled where
	// views can be touched. Message 1 also closes the progress dialog opened by get3dPie. Message
	// 2 shows the right button and redraws without touching the dialog.
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// A null list from the manager skips drawing but still falls through to close
					// the dialog. A JSON error is printed and leaves the chart empty.
					if (mStrings != null) {
						try {
							// 加载表内容
							JSONObject result = JsonUtil.getContactsByMessage(mStrings, TimeUtils.getNowyear() +"年新生报到统计");
							setData(result);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					hideProgressDialog();
					break;
				case 2:
					right.setVisibility(View.VISIBLE);
					if (mStrings != null) {
						try {
							JSONObject result = JsonUtil.getContactsByMessage(mStrings, TimeUtils.getNowyear() +"年新生报到统计");
							setData(result);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				default:
					break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_welcomestats_main);
		setTitle(R.string.welstats_title);
		findView();
		get3dPie();
	}

	/**
	 * 加载获取圆饼的方法
	 */
	public void get3dPie() {
		// Without a network no dialog is shown and nothing is fetched, so the chart stays empty.
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			new Thread(new Runnable() {
				@Override
				public void run() {
					WelcomeStatsManager newsManager = new WelcomeStatsManager();
					// Written on the worker thread and read by the handler once message 1 arrives.
					mStrings = newsManager.welcome(WelcomeStatsActivity.this);
					handler.sendEmptyMessage(1);
				}
			}).start();
		}
	}
	
	/**
	 * 绑定控件
	 */
	private void findView() {
		mChartTitle = (TextView) findViewById(R.id.id_chart_title);
		weidao=(Button) findViewById(R.id.weidao);
		huanjie=(Button) findViewById(R.id.huanjie);
		xueyuan=(Button) findViewById(R.id.xueyuan);
		mChart = (PieChart) findViewById(R.id.piechart);
		
		// The handler later builds the chart JSON with this same title string.
		mChartTitle.setText(TimeUtils.getNowyear() + "年新生报到统计");
		setupChart();
		click();

	}

	/**
	 * 设置饼图样式
	 */
	private void setupChart() {
		// Slices show raw counts rather than percentages. With the hole and rotation turned off,
		// the pie is a fixed solid disc with its legend on the right.
		mChart.setUsePercentValues(false);
		mChart.setDescription("");
		mChart.setDrawHoleEnabled(false);
		mChart.setHoleColorTransparent(true);

		mChart.setHoleRadius(58);
		mChart.setTransparentCircleRadius(61);

		mChart.setDrawCenterText(false);

		mChart.setRotationAngle(0);
		mChart.setRotationEnabled(false);

		Legend l = mChart.getLegend();
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
		l.setForm(Legend.LegendForm.CIRCLE);
		l.setYOffset(0f);

	}

	// Expects data.data to be an array of objects with name, value and color. A missing key throws
	// JSONException back to the handler, and a malformed color string makes Color.parseColor throw
	// IllegalArgumentException. Item i becomes x label "name value人", entry (value, i) and slice
	// color i, so labels, entries and colors stay index-aligned. For example, {name:A, value:12,
	// color:#FF0000} gives label "A 12人" and a red slice at index 0.
	private void setData(JSONObject data) throws JSONException {

		float count = data.getJSONArray("data").length();
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		for (int i = 0; i < count; i++) {
			JSONObject temp = data.getJSONArray("data").getJSONObject(i);
			xVals.add(temp.getString("name") + " " + temp.getString("value")
					+ "人");
			yVals1.add(new Entry((float) temp.getDouble("value"), i));
			colors.add(Color.parseColor(temp.getString("color")));
		}
		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(0f);
		dataSet.setSelectionShift(0f);
		dataSet.setColors(colors);


		PieData pieData = new PieData(xVals, dataSet);
		// Formats slice values as whole people, so 12.7 becomes "12人". The value text is made
		// transparent below, so users read the counts from the legend labels instead.
		pieData.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(Entry entry) {
				return entry.getData().toString();
			}

			@SuppressLint("DefaultLocale")
			@Override
			public String getFormattedValue(float value) {
				return String.format("%d人", (int) value);
			}
		});
		pieData.setValueTextSize(11f);
		pieData.setValueTextColor(Color.TRANSPARENT);
		mChart.setData(pieData);
		// Clears any selection before the redraw.
		mChart.highlightValues(null);
		mChart.invalidate();
	}

	/**
	 * 点击事件
	 */
	private void click() {
		// 未到
		weidao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each of the three buttons opens its detail screen only when a network is
				// available; otherwise the tap does nothing.
				if (DeviceUtil.checkNet(context)) {
					Intent intent=new Intent();
					intent.setClass(context, WelcomeStatsNoRegisteActivity.class);
					startActivity(intent);
				}
			}
		});
		// 换接
		huanjie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DeviceUtil.checkNet(context)) {
					Intent intent=new Intent();
					intent.setClass(context, WelcomeStatsQueryActivity.class);
					startActivity(intent);
				}
			}
		});
		// 各学院
		xueyuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DeviceUtil.checkNet(context)) {
					Intent intent=new Intent();
					intent.setClass(context, WelcomeStatsCollegeActivity.class);
					startActivity(intent);
				}		}
		});
	}

}
