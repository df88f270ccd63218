/*
 * Shows the current year's income and spending statistics for one card as a line chart plus a
 * per-month table. onCreate styles the chart, then draw() loads a Stats object on a worker thread
 * for the card number in the intent extra "cardNo". The worker stores the result in the shared
 * stats field and messages the handler. The handler, on the main thread, feeds the same Stats to
 * setData for the chart and to setupList for the rows, so stats must be set before the message is
 * sent.
 */
package com.dk.mp.apps.schoolcard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.schoolcard.R;
import com.dk.mp.apps.schoolcard.entity.Stats;
import com.dk.mp.apps.schoolcard.manager.CardManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;
import com.dk.mp.core.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计
 */

@SuppressLint("HandlerLeak")
public class CardStatsActivity extends MyActivity{
	/**
	 * Keeps the activity reference so the anonymous Runnable in draw() can pass it to CardManager.
	 */
	private Context context = this;
	private TextView mChartTitle;
	private LineChart mChart;
	private ListView mListView;
	/**
	 * Null until the worker thread in draw() assigns it; read only inside the handler after that
	 * thread's message arrives.
	 */
	Stats stats;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_stats);
		setTitle(R.string.card_stats);
		mChartTitle = (TextView) findViewById(R.id.id_chart_title);
		mChart = (LineChart) findViewById(R.id.lineChart);
		mListView = (ListView) findViewById(R.id.id_listView);
		
		mChartTitle.setText(TimeUtils.getNowyear() + "年收入支出统计");
		setupChart();
		draw();
	}
	
	/**
	 * Created while the activity is built on the main thread, so handleMessage runs on the UI
	 * thread; it ignores msg.what.
	 */
	Handler handler =  new Handler(){
		public void handleMessage(Message msg) {
			setData(stats);
			setupList(stats);
		};
	};
	public void draw() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			public void run() {
				stats = CardManager.getstats(context, getIntent().getStringExtra("cardNo"));
				// Sent only after stats is assigned, so the handler never sees the earlier null.
				handler.sendEmptyMessage(1);
				hideProgressDialog();
			}
		}).start();
	}
	private void setupChart() {
		mChart.setDescription("");
		// Value labels on points are drawn only while fewer entries than this are visible.
		mChart.setMaxVisibleValueCount(60);
		mChart.setPinchZoom(false);
		mChart.setDrawGridBackground(false);
		
		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		// A spacing of zero allows a label under every month instead of skipping some.
		xAxis.setSpaceBetweenLabels(0);
		
		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setDrawGridLines(true);
		// Leaves 15 percent headroom above the highest point so the top of the line is not
		// clipped.
		leftAxis.setSpaceTop(15f);
		leftAxis.setLabelCount(3);
		leftAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(Entry value) {
				return value.getData().toString();
			}
			@Override
			public String getFormattedValue(float value) {
				return (int)value+"";
			}
		});
		mChart.getAxisRight().setEnabled(false);
		
		Legend mLegend = mChart.getLegend();
		mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
		mLegend.setYOffset(0f);
		mLegend.setYEntrySpace(6f);
		mLegend.setTextSize(8f);
	}
	
	/**
	 * Month i, income i and spending i are paired by index, so both value lists must be at least
	 * as long as months or get(i) throws. For months ["1","2"] and income [100,50], the income set
	 * gets entries (100,0) and (50,1).
	 */
	private void setData(Stats stats) {
		ArrayList<String> xVals = new ArrayList<String>();
		int count = stats.getMonths().size();
		for (int i = 0; i < count; i++) {
			xVals.add(stats.getMonths().get(i));
		}

		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

		String[] mColors = new String[] {"#7da8ff", "#ffc41b"};
		// Pass 0 builds the income set and pass 1 the spending set; the colour at the same index
		// in mColors is used for both line and circles.
		for (int z = 0; z < 2; z++) {
			ArrayList<Entry> yVals = new ArrayList<Entry>();
			for (int i = 0; i < count; i++) {
				double val = (z == 0 ? stats.getIncome() : stats.getOutplay()).get(i);
				yVals.add(new Entry((float) val, i));
			}

			LineDataSet set = new LineDataSet(yVals, z == 0 ? "收入" : "支出");
			set.setLineWidth(2.5f);
			set.setCircleSize(4f);

			int color = Color.parseColor(mColors[z]);
			set.setColor(color);
			set.setCircleColor(color);

			sets.add(set);
		}

		// Only the income set, index 0, is dashed: 10px dashes, 10px gaps, phase 0.
		sets.get(0).enableDashedLine(10f, 10f, 0f);

		LineData mLineData = new LineData(xVals, sets);
		// invalidate() makes the chart redraw with the newly set data.
		mChart.setData(mLineData);
		mChart.invalidate();
	}
	
	/**
	 * Builds one row per month, with count3 as income minus spending: 300 in and 120 out gives
	 * 180, and a month that spends more goes negative.
	 */
	private void setupList(Stats stats) {
		int count = stats.getMonths().size();
		List<ListData> datas = new ArrayList<ListData>();
		for(int i=0;i<count;i++){
			ListData temp = new ListData();
			temp.setName(stats.getMonths().get(i));
			temp.setCount1(stats.getIncome().get(i));
			temp.setCount2(stats.getOutplay().get(i));
			temp.setCount3(temp.getCount1()-temp.getCount2());
			datas.add(temp);
		}
		mListView.setAdapter(new SimpleListAdapter<ListData>(this,datas) {
			protected int getLayoutId() {
				return R.layout.card_stats_list_item;
			}

			@Override
			protected void convert(ViewHolder holder, ListData item) {
				holder.getTextView(R.id.id_welstats_name).setText(item.getName());
				// The ints are turned into strings because TextView.setText(int) would treat the
				// number as a string resource id.
				holder.getTextView(R.id.id_welstats_count1).setText(item.getCount1()+"");
				holder.getTextView(R.id.id_welstats_count2).setText(item.getCount2()+"");
				holder.getTextView(R.id.id_welstats_count3).setText(item.getCount3()+"");
			}
		});
	}
	
	/**
	 * One table row: the month label, its income, its spending and their difference.
	 */
	public static class ListData {
		String name;
		int count1,count2,count3;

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

		public int getCount3() {
			return count3;
		}

		public void setCount3(int count3) {
			this.count3 = count3;
		}
	}
}
