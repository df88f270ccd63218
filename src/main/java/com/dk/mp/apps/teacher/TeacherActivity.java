/*
 * Shows teacher counts as a two-series grouped bar chart with a matching table below it. onCreate
 * picks the mode from the "title" extra. With the extra, it uses that extra as the title, hides
 * the college button and later fetches by the "id" extra. Without it, it shows the overall figures
 * and offers a query button. Loading runs on a worker thread through TeacherHttp. The handler then
 * turns the list into JSON with JsonUtil and calls setupChart, setData and setupList in that
 * order, the last two reading the same JSON shape.
 */
package com.dk.mp.apps.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.apps.teacher.entity.TeacherMsg;
import com.dk.mp.apps.teacher.http.JsonUtil;
import com.dk.mp.apps.teacher.http.TeacherHttp;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class TeacherActivity extends MyActivity {
	private BarChart mChart;
	/**
	 * Written by the worker thread and read by the handler after the empty message arrives. Null
	 * or empty means the fetch returned nothing and a short toast is shown.
	 */
	List<TeacherMsg> list;
	/**
	 * Created while the activity is constructed, so it runs on the main thread, where the chart
	 * and list views may be touched. A JSONException only prints a stack trace and leaves the
	 * views unfilled. The progress dialog is hidden on every path.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (list != null && !list.isEmpty()) {
				try {
					JSONObject json = JsonUtil.getContactsByQuery(list,title);
					setupChart();
					setData(json);
					setupList(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(TeacherActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
			}
			hideProgressDialog();
		};
	};
	private Context context = this;
	/**
	 * Passed to JsonUtil when the JSON is built. It is set in onCreate before any loading starts.
	 */
	String title;
	private Button btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_main);
		findView();
		// getList reads the same extra again to choose which TeacherHttp.getMsg overload to call.
		if (getIntent().getStringExtra("title") != null) {
			this.setTitle(getIntent().getStringExtra("title"));
			btn.setVisibility(View.GONE);
			title = getIntent().getStringExtra("title")+"历年比较";
		} else {
			this.setTitle("教师信息");
			title = "教师信息";
			this.setRightButton(R.drawable.icon_query);
		}

		get2dBar();
	}

	public void getList() {
		showProgressDialog(this, "正在加载,请稍后");
		new Thread(new Runnable() {
			public void run() {
				if (getIntent().getStringExtra("title") == null) {
					list = TeacherHttp.getMsg(context);
				} else {
					list = TeacherHttp.getMsg(context, getIntent().getStringExtra("id"));
				}
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * Without a network nothing is fetched and no progress dialog appears, so the screen stays
	 * empty.
	 */
	public void get2dBar() {
		if (DeviceUtil.checkNet(this)) {
			getList();
		}
	}

	public void findView() {
		this.btn = (Button)findViewById(R.id.btn);
		this.right = (ImageButton)findViewById(R.id.right);
		this.btn.setOnClickListener(qfxq);
		this.right.setOnClickListener(query);
		this.mChart = (BarChart)findViewById(R.id.barChart);
		this.mListView =(ListView)findViewById(R.id.id_listview);
		TextView tv = (TextView)findViewById(R.id.TextView01);
		tv.getPaint().setFakeBoldText(true);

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
		leftAxis.setSpaceTop(15f); // space between the top axis value and the
									// top of the graph
		leftAxis.setLabelCount(3);

		// Left-axis labels use the float overload, which truncates to an integer, so 12.7 is shown
		// as "12".
		leftAxis.setValueFormatter(new ValueFormatter() {

			@Override
			public String getFormattedValue(Entry entry) {
				return entry.getData().toString();
			}

			public String getFormattedValue(float value) {
				return String.valueOf((int) value);
			}
		});
		mChart.getAxisRight().setEnabled(false); // no right axis

		Legend l = mChart.getLegend();

		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
		l.setYOffset(0f);
		l.setYEntrySpace(6f);

		l.setTextSize(8f);
	}

	/**
	 * Reads "labels" for the x values and the first two objects of "data" for the two bar sets,
	 * each object giving "value", "name" and "color". Each value array needs at least as many
	 * items as there are labels, or getInt throws JSONException. For labels ["a","b"] and first
	 * values [3,5], set one gets BarEntry(3,0) and BarEntry(5,1), the second argument being the
	 * label index.
	 */
	private void setData(JSONObject json) throws JSONException {
		ArrayList<String> xVals = new ArrayList<String>();
		int count=json.getJSONArray("labels").length();
		for (int i = 0; i < count; i++) {
			xVals.add(json.getJSONArray("labels").getString(i));
		}

		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();

		JSONArray userCounts = json.getJSONArray("data").getJSONObject(0).getJSONArray("value");
		String name1 = json.getJSONArray("data").getJSONObject(0).getString("name");
		int color1 = Color.parseColor(json.getJSONArray("data").getJSONObject(0).getString("color"));

		JSONArray userCounts2 = json.getJSONArray("data").getJSONObject(1).getJSONArray("value");
		String name2 = json.getJSONArray("data").getJSONObject(1).getString("name");
		int color2 = Color.parseColor(json.getJSONArray("data").getJSONObject(1).getString("color"));

		Logger.info("==========count===" + count);
		for (int i = 0; i < count; i++) {
			float val = userCounts.getInt(i);
			yVals1.add(new BarEntry(val, i));
			val = userCounts2.getInt(i);
			yVals2.add(new BarEntry(val, i));
		}

		BarDataSet set1 = new BarDataSet(yVals1, name1);
		set1.setColor(color1);

		BarDataSet set2 = new BarDataSet(yVals2, name2);
		set2.setColor(color2);

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);
		dataSets.add(set2);

		BarData data = new BarData(xVals, dataSets);
		data.setGroupSpace(80f);
		mChart.setData(data);
		mChart.invalidate();
	}

	private ListView mListView;

	/**
	 * Builds one table row per label and pairs it with the values at the same index from the first
	 * and second data series. Row order therefore matches the chart's x axis.
	 */
	private void setupList(JSONObject json) throws JSONException {
		int count = json.getJSONArray("labels").length();
		List<ListData> datas = new ArrayList<ListData>();
		for (int i = 0; i < count; i++) {
			ListData temp = new ListData();
			temp.setName(json.getJSONArray("labels").getString(i));
			temp.setCount1(json.getJSONArray("data").getJSONObject(0).getJSONArray("value").getInt(i));
			temp.setCount2(json.getJSONArray("data").getJSONObject(1).getJSONArray("value").getInt(i));
			datas.add(temp);
		}
		mListView.setAdapter(new SimpleListAdapter<TeacherActivity.ListData>(this, datas) {
			@Override
			protected int getLayoutId() {
				return R.layout.teacher_college_item;
			}

			protected void convert(ViewHolder holder, ListData item) {
				holder.getTextView(R.id.year).setText(item.getName());
				holder.getTextView(R.id.zgj).setText(item.getCount1() + "");
				holder.getTextView(R.id.fgj).setText(item.getCount2() + "");
			}
		});
	}

	/**
	 * One table row: a label plus the first and second series values, shown in year, zgj and fgj.
	 */
	public static class ListData {
		String name;
		int count1;
		int count2;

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

	}
	
	/**
	 * Opens the per-college list. It is bound to btn, which is hidden when a title extra is given.
	 */
	private View.OnClickListener qfxq = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, TeacherCollegeActivity.class);
			startActivity(intent);

		}
	};
	/**
	 * Opens the search screen. It is bound to the right button, which gets its icon only when no
	 * title extra is given.
	 */
	private View.OnClickListener query = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, TeacherQueryActivity.class);
			startActivity(intent);
		}
	};
}
