/*
 * Shows counts of new students who have not yet arrived, as a grouped bar chart plus a table,
 * broken down by place of origin, college or major. A popup picker sets index (0, 1 or 2) and
 * calls getList. getList fetches that breakdown on a worker thread once, caches it in list1, list2
 * or list3, and later picks reuse the cache. filltable converts the selected list to chart JSON
 * through JsonUtil and feeds the same object to setData for the chart and to setupList for the
 * table. The index field ties the picker, caches, chart title and table header together.
 */
package com.dk.mp.apps.welstats;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.apps.welstats.entity.MyData;
import com.dk.mp.apps.welstats.manager.JsonUtil;
import com.dk.mp.apps.welstats.manager.WelcomeStatsManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未到率统计
 */
public class WelcomeStatsNoRegisteActivity extends MyActivity {
	private TextView mChartTitle, headerName;
	private BarChart mChart;
	private ListView mListView;
	private RelativeLayout item;
	/**
	 * Cached results for breakdowns 0, 1 and 2. Each stays null until its breakdown has been
	 * fetched, and an empty list makes filltable show a no-data toast instead of drawing.
	 */
	private List<MyData> list1, list2, list3;
	private ImageButton right;
	/**
	 * Selected breakdown: 0 is origin, 1 is college, 2 is major. The picker and the worker after a
	 * fetch both set it; filltable and setupList read it.
	 */
	private int index = 0;
	
	/**
	 * Any message redraws the current breakdown and closes the progress dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			filltable();
			hideProgressDialog();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_welcomestats_noregiste);
		setTitle("新生报到统计");
		setRightButton(R.drawable.biz_news_column_drag_pressed);
		findView();
		initControls();
		get2dBar();
	}
	public void get2dBar() {
		getList(0);
	}

	private void findView() {
		right = (ImageButton)findViewById(R.id.right);
		mChartTitle =(TextView) findViewById(R.id.id_chart_title);
		mChart = (BarChart) findViewById(R.id.barChart);
		headerName = (TextView) findViewById(R.id.id_header_name);
		mListView = (ListView) findViewById(R.id.id_listView);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Drops the breakdown picker below the button unless it is already open.
				if (!popupWindow.isShowing()) {
					popupWindow.showAsDropDown(right, 0, 0);
				}
			}
		});
		setupChart();
	}

	private void initControls() {
		// Picker rows come from getData, so row position 0, 1 or 2 is used directly as the
		// breakdown index.
		initControls(getData(), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();
				index = position;
				getList(position);
			}
		});
	}

	private void setupChart() {
		mChart.setDrawBarShadow(false);
		mChart.setDrawValueAboveBar(true);
		mChart.setDescription("");
		// 最多显示60个数值标签
		mChart.setMaxVisibleValueCount(60);
		// 双指缩放（关闭后x、y轴分别缩放）
		mChart.setPinchZoom(false);
		// 背景灰色阴影
		mChart.setDrawGridBackground(false);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(0);
		xAxis.setTextSize(10f);

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setDrawGridLines(true);
		leftAxis.setSpaceTop(15f);
		// Left-axis labels are shown as whole numbers, so 37.9 is shown as 37.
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

		// Only the left axis carries a scale.
		mChart.getAxisRight().setEnabled(false);

		Legend l = mChart.getLegend();
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
		l.setYOffset(0f);
		l.setYEntrySpace(6f);
		l.setTextSize(8f);
	}

	/**
	 * Expects labels, a string array, and data, an array whose first two objects each hold name,
	 * color and a value array with at least as many ints as there are labels. Anything shorter
	 * throws JSONException, which filltable catches and prints. Each series becomes one
	 * BarDataSet, and entry i of each set sits under label i, so every label gets two bars side by
	 * side.
	 */
	private void setData(JSONObject json) throws JSONException {
		
		// Drops the previous breakdown's data before the new data is built.
		mChart.clear();
		
		ArrayList<String> xVals = new ArrayList<String>();
		int count = json.getJSONArray("labels").length();
		for (int i = 0; i < count; i++) {
			xVals.add(json.getJSONArray("labels").getString(i));
		}

		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
		JSONArray yiban = json.getJSONArray("data").getJSONObject(0).getJSONArray("value");
		String name1 = json.getJSONArray("data").getJSONObject(0).getString("name");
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
		BarDataSet set1 = new BarDataSet(yVals1, name1);
		set1.setColor(color1);
		BarDataSet set2 = new BarDataSet(yVals2, name2);
		set2.setColor(color2);
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);
		dataSets.add(set2);

		BarData data = new BarData(xVals, dataSets);
		data.setGroupSpace(100);
		mChart.setData(data);

		mChart.invalidate();
	}

	/**
	 * Builds one table row per label from the same JSON as the chart: count1 comes from the second
	 * series and count2 from the first. The percent is count2 * 100 / count1 with two decimals and
	 * grouping. For example, count1 200 and count2 30 give "15.00%", and 1234.5 would show as
	 * "1,234.50%". A zero count1 gives "0.00%" instead of dividing by zero.
	 */
	private void setupList(JSONObject json) throws JSONException {
		int count = json.getJSONArray("labels").length();
		DecimalFormat df = new DecimalFormat("###,###,##0.00");
		List<WelcomeStatsQueryActivity.ListData> datas = new ArrayList<WelcomeStatsQueryActivity.ListData>();
		for (int i = 0; i < count; i++) {
			WelcomeStatsQueryActivity.ListData temp = new WelcomeStatsQueryActivity.ListData();
			temp.setName(json.getJSONArray("labels").getString(i));
			temp.setCount1(json.getJSONArray("data").getJSONObject(1).getJSONArray("value").getInt(i));
			temp.setCount2(json.getJSONArray("data").getJSONObject(0).getJSONArray("value").getInt(i));
			temp.setPercent(df.format(temp.getCount1() == 0 ? 0 : (temp.getCount2() * 100f) / temp.getCount1()) + "%");
			datas.add(temp);
		}

		// The header follows the selected breakdown; any other index leaves it unchanged.
		switch (index) {
			case 0:
				headerName.setText(getResources().getString(R.string.welstats_shengyuandi));
				break;
			case 1:
				headerName.setText(getResources().getString(R.string.welstats_yuanxi));
				break;
			case 2:
				headerName.setText(getResources().getString(R.string.welstats_zhuanye));
				break;
		}
		mListView.setAdapter(new SimpleListAdapter<WelcomeStatsQueryActivity.ListData>(this, datas) {
			
			@Override
			protected int getLayoutId() {
				return R.layout.app_welcomestats_query_list_item;
			}
			
			@Override
			protected void convert(ViewHolder holder, WelcomeStatsQueryActivity.ListData item) {
				holder.getTextView(R.id.id_welstats_name).setText(item.getName());
				holder.getTextView(R.id.id_welstats_count1).setText(item.getCount1() + "");
				holder.getTextView(R.id.id_welstats_count2).setText(item.getCount2() + "");
				holder.getTextView(R.id.id_welstats_percent).setText(item.getPercent());
			}
		});
	}

	/**
	 * The parameter shadows the index field. The picker and the worker update the field
	 * separately.
	 */
	public void getList(final int index) {
		// f stays true when the requested breakdown has no cached list yet, meaning it must be
		// fetched.
		boolean f = true;
		if (index == 0) {
			if (list1 != null) {
				f = false;
			}
		} else if (index == 1) {
			if (list2 != null) {
				f = false;
			}
		} else if (index == 2) {
			if (list3 != null) {
				f = false;
			}
		}

		// Each breakdown is fetched with its own query key: city, college or profession.
		if (f) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (index == 0) {
						WelcomeStatsManager newsManager = new WelcomeStatsManager();
						list1 = newsManager.getNoRegisteList(WelcomeStatsNoRegisteActivity.this, "city");
						// Set after the list is stored, so the handler's filltable reads the
						// breakdown that was just loaded.
						WelcomeStatsNoRegisteActivity.this.index = 0;
					} else if (index == 1) {
						WelcomeStatsManager newsManager = new WelcomeStatsManager();
						list2 = newsManager.getNoRegisteList(WelcomeStatsNoRegisteActivity.this, "college");
						WelcomeStatsNoRegisteActivity.this.index = 1;
					} else if (index == 2) {
						WelcomeStatsManager newsManager = new WelcomeStatsManager();
						list3 = newsManager.getNoRegisteList(WelcomeStatsNoRegisteActivity.this, "profession");
						WelcomeStatsNoRegisteActivity.this.index = 2;
					}
					// The message code is ignored; the handler only needs a wake-up on the main
					// thread.
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			// The breakdown is already cached, so it is redrawn at once on the main thread without
			// a fetch.
			filltable();
		}
	}

	/**
	 * The order of these entries fixes which picker row maps to which index value.
	 */
	private List<Map<String, String>> getData() {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		Map<String, String> map = new HashMap<String, String>();
		map.put("text", getResources().getString(R.string.welstats_shengyuandi));
		list.add(map);

		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("text", getResources().getString(R.string.welstats_yuanxi));
		list.add(map1);

		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("text", getResources().getString(R.string.welstats_zhuanye));
		list.add(map2);
		return list;
	}

	/**
	 * Draws the breakdown chosen by index from its cached list. It sets the chart title to match
	 * and fills both the chart and the table from one JSON object; a JSON error is printed and
	 * stops the update.
	 */
	private void filltable() {
		Logger.info("index:" + index);
		// A breakdown chosen while its list is still loading is drawn when its own fetch posts.
		if (new List<?>[] { list1, list2, list3 }[index] == null) {
			return;
		}
		// 生源地
		if (index == 0) {
			if (list1.size() > 0) {
				try {
					JSONObject result = JsonUtil.getContactsByNoRegiste(list1, "生源地未到率统计");
					mChartTitle.setText("生源地未到率统计");
					setData(result);
					setupList(result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				showToast("生源地未到率统计没有数据");
			}
			// 学院
		} else if (index == 1) {
			if (list2.size() > 0) {
				try {
					JSONObject result = JsonUtil.getContactsByNoRegiste(list2, "学院未到率统计");
					mChartTitle.setText("学院未到率统计");
					setData(result);
					setupList(result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				showToast("学院未到率统计没有数据");
			}
			// 专业
		} else if (index == 2) {
			if (list3.size() > 0) {
				try {
					JSONObject result = JsonUtil.getContactsByNoRegiste(list3, "专业未到率统计");
					mChartTitle.setText("专业未到率统计");
					setData(result);
					setupList(result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				showToast("专业未到率统计没有数据");
			}
		}
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
