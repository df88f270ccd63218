/*
 * Shows per-step new-student registration statistics as a grouped bar chart and a table. On create
 * it sets the chart title to the current year plus the school name, configures the chart, shows a
 * progress dialog and starts a background thread. That thread loads the step rows through
 * WelcomeStatsManager.getFlow into the shared list field and then posts a message. On the UI
 * thread, the handler turns the list into JSON with JsonUtil.getContactsByQuery and passes that
 * JSON to setData for the chart and setupList for the table.
 */
package com.dk.mp.apps.welstats;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dk.mp.apps.welstats.entity.MyData;
import com.dk.mp.apps.welstats.manager.JsonUtil;
import com.dk.mp.apps.welstats.manager.WelcomeStatsManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;
import com.dk.mp.core.util.TimeUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新生数据查询
 */
@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
public class WelcomeStatsQueryActivity extends MyActivity {

	RelativeLayout item;
	TextView mChartTitle;
	BarChart mChart;
	ListView mListView;
	// Written by the worker thread in get2dBar and read by the handler only after that thread has
	// posted its message.
	List<MyData> list;
	
	// Created while the activity is being constructed, so handleMessage runs on the main thread,
	// where views may be touched; the message code is not checked.
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// An empty result skips both the chart and the table, but the dialog below is still
			// hidden.
			if (list.size() > 0) {
				try {
					// The JSON must hold a "labels" array and a "data" array with at least two
					// series objects, each with name, color and value; setData and setupList read
					// series 0 and 1 by index.
					JSONObject json = JsonUtil.getContactsByQuery(list,(TimeUtils.getNowyear() +"年 "+getResources().getString(R.string.schoolName)));
					setData(json);
					setupList(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Reached on success, on an empty list and after a JSONException, so the dialog opened
			// in get2dBar is closed in each of these cases.
			hideProgressDialog();
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_welcomestats_query);
		setTitle("报到环节统计");
		findView();
	}

	// The chart is set up before get2dBar starts loading, so it is styled before data can arrive.
	private void findView() {
		mChartTitle = (TextView) findViewById(R.id.id_chart_title);
		mChart = (BarChart) findViewById(R.id.barChart);
		mListView = (ListView) findViewById(R.id.id_listView);
		mChartTitle.setText(TimeUtils.getNowyear() +"年 "+getResources().getString(R.string.schoolName));
		setupChart();
		get2dBar();
	}

	// The network call runs off the UI thread; results come back only through the handler.
	public void get2dBar() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			public void run() {
				WelcomeStatsManager newsManager = new WelcomeStatsManager();
				list = newsManager.getFlow(WelcomeStatsQueryActivity.this);
				handler.sendEmptyMessage(1);
			}
		}).start();

	}

	private void setupChart() {
		mChart.setDrawBarShadow(false);
		mChart.setDrawValueAboveBar(true);
		mChart.setDescription("");
		// if more than 60 entries are displayed in the chart, no values will be
		// drawn
		mChart.setMaxVisibleValueCount(60);
		// scaling can now only be done on x- and y-axis separately
		mChart.setPinchZoom(false);
		mChart.setDrawGridBackground(false);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(0);

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setDrawGridLines(true);
		leftAxis.setSpaceTop(15f);
		leftAxis.setLabelCount(3);
		// Left-axis labels are truncated to whole numbers, e.g. 12.7 is shown as "12".
		leftAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(Entry entry) {
				return entry.getData().toString();
			}

			@Override
			public String getFormattedValue(float value) {
				return String.valueOf((int) value);
			}
		});

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);

		Legend l = mChart.getLegend();
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
		l.setYOffset(0f);
		l.setYEntrySpace(6f);
		l.setTextSize(8f);
	}

	// One x label is added per entry in "labels", and each of the two series gets one bar per
	// label at index i. A series whose value array is shorter than labels throws JSONException
	// here.
	private void setData(JSONObject json) throws JSONException {
		ArrayList<String> xVals = new ArrayList<String>();
		int count = json.getJSONArray("labels").length();
		for (int i = 0; i < count; i++) {
			xVals.add(json.getJSONArray("labels").getString(i));
		}

		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();

		JSONArray yiban = json.getJSONArray("data").getJSONObject(0).getJSONArray("value");
		String name1 = json.getJSONArray("data").getJSONObject(0).getString("name");
		// The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB".
		int color1 = Color.parseColor(json.getJSONArray("data").getJSONObject(0).getString("color"));
		
		for (int i = 0; i < count; i++) {
			float val = yiban.getInt(i);
			yVals1.add(new BarEntry(val, i));
		}
		
		JSONArray yingban = json.getJSONArray("data").getJSONObject(1).getJSONArray("value");
		String name2 = json.getJSONArray("data").getJSONObject(1).getString("name");
		int color2 = Color.parseColor(json.getJSONArray("data").getJSONObject(1).getString("color"));
		for (int i = 0; i < count; i++) {
			float val = yingban.getInt(i);
			yVals2.add(new BarEntry(val, i));
		}
		BarDataSet set1, set2;
		set1 = new BarDataSet(yVals1,name1);
		set1.setColor(color1);
		set2 = new BarDataSet(yVals2,name2);
		set2.setColor(color2);
		
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);
		dataSets.add(set2);

		// With two data sets, the chart draws the two series' bars side by side for each label,
		// and setGroupSpace sets the gap between groups.
		BarData data = new BarData(xVals, dataSets);
		data.setGroupSpace(80f);
		mChart.setData(data);
		mChart.invalidate();
	}
	
	// Builds one table row per label. count1 comes from series 1 and count2 from series 0, the
	// reverse of the chart order. Percent is count2*100/count1 with two decimals and thousands
	// grouping: count1 200 and count2 150 give "75.00%", and count1 0 gives "0.00%", which avoids
	// dividing by zero.
	private void setupList(JSONObject json) throws JSONException{
		int count = json.getJSONArray("labels").length();
		DecimalFormat df = new DecimalFormat("###,###,##0.00");
		
		List<ListData> datas = new ArrayList<ListData>();
		for(int i = 0; i < count; i++){
			ListData temp = new ListData();
			temp.setName(json.getJSONArray("labels").getString(i));
			temp.setCount1(json.getJSONArray("data").getJSONObject(1).getJSONArray("value").getInt(i));
			temp.setCount2(json.getJSONArray("data").getJSONObject(0).getJSONArray("value").getInt(i));
			temp.setPercent(df.format(temp.getCount1() == 0 ? 0 : temp.getCount2() * 100.0f / temp.getCount1()) + "%");
			datas.add(temp);
		}
		
		// Binds each ListData to the four text views of the row layout returned by getLayoutId.
		SimpleListAdapter<ListData> adapter = new SimpleListAdapter<ListData>(this, datas) {
			
			@Override
			protected void convert(ViewHolder holder, ListData item) {
				holder.getTextView(R.id.id_welstats_name).setText(item.getName());
				holder.getTextView(R.id.id_welstats_count1).setText(item.getCount1()+"");
				holder.getTextView(R.id.id_welstats_count2).setText(item.getCount2()+"");
				holder.getTextView(R.id.id_welstats_percent).setText(item.getPercent());
			}
			
			@Override
			protected int getLayoutId() {
				return R.layout.app_welcomestats_query_list_item;
			}
		};
		mListView.setAdapter(adapter);
	}
	
	// Row model for the table: label name, the two counts and the preformatted percent text.
	public static class ListData{
		String name;
		int count1;
		int count2;
		String percent;

		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getCount1() {
			return count1;
		}
		public void setCount1(int count1) {
			this.count1 = count1;
		}
		public int getCount2() {
			return count2;
		}
		public void setCount2(int count2) {
			this.count2 = count2;
		}
		public String getPercent() {
			return percent;
		}
		public void setPercent(String percent) {
			this.percent = percent;
		}
	}
}
