/*
 * Shows yearly student figures as a grouped bar chart and a matching table, either for a region
 * the user picks or, when opened with title and id extras, for one college. findView sets up the
 * chart and starts get2dBar, which loads the region list, takes its first entry as sf and then
 * calls getList. getList fetches the yearly rows on a worker thread, and the handler draws both
 * the chart and the table from them. Picking another region through SfActivity updates sf and runs
 * getList again.
 */
package com.dk.mp.apps.student;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.student.entity.Type;
import com.dk.mp.apps.student.entity.Year;
import com.dk.mp.apps.student.http.StudentHttp;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;
import com.dk.mp.core.util.DeviceUtil;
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

import org.json.JSONException;

public class StudentActivity extends MyActivity {
	private ListView mListView;
	private LinearLayout version;
	private View view;
	private Button btn;
	String title;
	private Context context = this;
	private BarChart mChart;
	/**
	 * Region id used by getList, qfxq and the label. It keeps this starting value when the region
	 * list comes back null or empty.
	 */
	String sf = "43";
	TextView textView;
	private List<Year> list;
	private List<Type> listtype;
	/**
	 * Runs on the main thread after getList's worker has stored list. If setData throws, the stack
	 * trace is printed and neither view is refreshed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message m) {
			hideProgressDialog();
			try {
				setData();
				setupList();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	private Handler handlersf = new Handler() {
		public void handleMessage(Message m) {

			// With no regions, the label is left as it is and sf keeps its current value, but
			// getList still runs.
			if (listtype == null || listtype.size() == 0) {
			} else {
				sf = listtype.get(0).getId();
				textView.setText(listtype.get(0).getName());
			}
			getList();

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_main);
		findView();
		// A title extra marks the per-college mode opened from StudentCollegeActivity. In that
		// mode the heading gets the college name plus a suffix, and the version and showview views
		// are hidden.
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
			title = getIntent().getStringExtra("title") + "历年比较";
			TextView textview = (TextView) findViewById(R.id.titletextView);
			textview.setVisibility(View.VISIBLE);
			textview.getPaint().setFakeBoldText(true); // 加粗
			textview.setText(title);
			version.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		} else {
			setTitle("学生信息");
			title = "历年学生信息表";
			TextView textview = (TextView) findViewById(R.id.titletextView);
			textview.setText(title);
		}

	}
	public void getList() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			public void run() {
				// An id extra takes priority over sf, so in per-college mode the region choice
				// does not change the data fetched.
				if (getIntent().getStringExtra("id") == null) {
					list = StudentHttp.getMsg(context, sf);
				} else {
					list = StudentHttp.getCollegeById(context, getIntent()
							.getStringExtra("id"));
				}
				handler.sendEmptyMessage(0);
			}
		}).start();
	}


	public void get2dBar() {
		// The fetch only starts when DeviceUtil.checkNet passes. Otherwise getList is never
		// reached from here, and the chart and table stay empty until a region is picked.
		if (DeviceUtil.checkNet(StudentActivity.this)) {
			showProgressDialog(this);
			new Thread(new Runnable() {
				public void run() {
					listtype = StudentHttp.getProvince(context);
					handlersf.sendEmptyMessage(0);
				}
			}).start();
		}
	}

	/**
	 * Opens the per-college breakdown for the current sf.
	 */
	private View.OnClickListener qfxq = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, StudentCollegeActivity.class);
			intent.putExtra("sf", sf);
			startActivity(intent);
		}
	};
	private View.OnClickListener query = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, StudentQueryActivity.class);
			startActivity(intent);
		}
	};

	public void findView() {
		textView = (TextView) findViewById(R.id.sf);
		version = (LinearLayout) findViewById(R.id.version);
		view = (View) findViewById(R.id.showview);
		btn = (Button) findViewById(R.id.btn);
		// Without a title extra the screen is in region mode, so the college button and the query
		// button in the right slot are wired up. In college mode the button is hidden and right is
		// left untouched.
		if (getIntent().getStringExtra("title") == null) {
			right = (ImageButton) findViewById(R.id.right);
			btn.setOnClickListener(qfxq);
			right.setOnClickListener(query);
			right.setImageResource(R.drawable.icon_query);
			right.setVisibility(View.VISIBLE);
		} else {
			btn.setVisibility(View.GONE);
		}
		mChart = (BarChart) findViewById(R.id.barChart);
		mListView = (ListView) findViewById(R.id.id_listview);
		// The chart is configured before any data can arrive, since get2dBar below starts the
		// first fetch.
		setupChart();
		get2dBar();
		

		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(context, SfActivity.class), 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any RESULT_OK result is read as a region pick from
		// SfActivity. Its id and name extras become sf and the label, and then the data is
		// reloaded.
		if (resultCode == RESULT_OK) {
			sf = data.getStringExtra("id");
			textView.setText(data.getStringExtra("name"));
			getList();
		}
	}

	private void setupChart() {
		mChart.setDrawBarShadow(false);
		mChart.setDrawValueAboveBar(true);
		mChart.setDescription("");
		mChart.setMaxVisibleValueCount(60);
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
		// Axis labels are cut to whole numbers, so 12.7 shows as 12.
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

	/**
	 * Builds four bar series from Tz, Dz, Wnz and Qt, labelled s2 to s5 in that order, with each
	 * bar placed at its row's index i. For example, two years give two x labels and eight bars in
	 * two groups of four.
	 */
	private void setData() throws JSONException {
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
		ArrayList<BarEntry> yVals3 = new ArrayList<BarEntry>();
		ArrayList<BarEntry> yVals4 = new ArrayList<BarEntry>();
		ArrayList<BarEntry> yVals5 = new ArrayList<BarEntry>();

		String s2 = "统招", s3 = "单招", s4 = "五年制", s5 = "其他";
		int color2 = Color.rgb(19, 181, 177);
		int color3 = Color.rgb(55, 165, 215);
		int color4 = Color.rgb(115, 165, 215);
		int color5 = Color.rgb(243, 184, 0);
		for (int i = 0; i < list.size(); i++) {
			xVals.add(list.get(i).getYear());
			float val1 = list.get(i).getTz();
			yVals2.add(new BarEntry(val1, i));
			float val2 = list.get(i).getDz();
			yVals3.add(new BarEntry(val2, i));
			float val3 = list.get(i).getWnz();
			yVals4.add(new BarEntry(val3, i));
			float val4 = list.get(i).getQt();
			yVals5.add(new BarEntry(val4, i));
		}
		BarDataSet set2, set3, set4, set5;
		set2 = new BarDataSet(yVals2, s2);
		set2.setColor(color2);
		set3 = new BarDataSet(yVals3, s3);
		set3.setColor(color3);
		set4 = new BarDataSet(yVals4, s4);
		set4.setColor(color4);
		set5 = new BarDataSet(yVals5, s5);
		set5.setColor(color5);
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set2);
		dataSets.add(set3);
		dataSets.add(set4);
		dataSets.add(set5);
		BarData data = new BarData(xVals, dataSets);
		// Widens the gap between the year groups.
		data.setGroupSpace(80f);
		mChart.setData(data);
		mChart.invalidate();
	}

	/**
	 * Shows the same rows as the chart as a table, one line per Year, with Zhuanke in the first
	 * count column before the four charted figures.
	 */
	private void setupList() throws JSONException {
		mListView.setAdapter(new SimpleListAdapter<Year>(StudentActivity.this,
				list) {
			@Override
			protected int getLayoutId() {
				return R.layout.student_info_list_item;
			}

			@Override
			protected void convert(ViewHolder holder, Year item) {
				holder.getTextView(R.id.id_welstats_name)
						.setText(item.getYear());
				holder.getTextView(R.id.id_welstats_count1).setText(
						item.getZhuanke() + "");
				holder.getTextView(R.id.id_welstats_count2).setText(item.getTz()+ "");
				holder.getTextView(R.id.id_welstats_count3).setText(item.getDz()+ "");
				holder.getTextView(R.id.id_welstats_count4).setText(item.getWnz()+ "");
				holder.getTextView(R.id.id_welstats_count5).setText(item.getQt()+ "");
			}
		});
	}
}
