/*
 * Shows a yearly student-to-teacher comparison as a grouped bar chart with two series, plus a
 * table under it. onCreate binds the views and styles the chart. If the network check passes,
 * getList fetches StuTeaScale records on a worker thread and signals the handler. The handler runs
 * on the UI thread: it turns the shared list field into one chart JSON object through JsonUtil,
 * then gives that object to setData for the bars and to setupList for the rows. The object needs a
 * "labels" array and a "data" array of at least two series, and each series needs "name", "color"
 * and "value".
 */
package com.dk.mp.apps.teachinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.apps.teachinfo.entity.StuTeaScale;
import com.dk.mp.apps.teachinfo.http.TeachInfoHttpUtil;
import com.dk.mp.apps.teachinfo.manager.JsonUtil;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class StuTeaScaleActivity extends MyActivity {
	private BarChart mChart;
	private Context context=this;
    private List<StuTeaScale> list;
    private TextView mChartTitle;
    private ListView mListView;
    /**
     * The Handler is created on the main thread while the activity is constructed, so
     * handleMessage runs on the UI thread, where views may be changed. It reads list only after
     * the worker has assigned it. If the object is malformed, the JSONException is printed and the
     * chart and table stay empty.
     */
    private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(list.size()>0){
				try {
					JSONObject json=JsonUtil.getContacts(list, "学生教师历年比");
	    			setData(json);
	    			setupList(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
    			
    			
			}else{
				Toast.makeText(StuTeaScaleActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
			}
		}
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.app_teacherinfo_chart);
		setTitle("学生教师趋势比");
		findView();
		get2dBar();
    }
    
    public void get2dBar() {
    	if (DeviceUtil.checkNet(this)) {
    		getList();
		}
    }
    
    public void getList(){
    	showProgressDialog(this);
    	new Thread(new Runnable() {
			@Override
			public void run() {
				// The worker writes the shared list field before it sends the message, so the
				// handler sees the fetched result.
				list=TeachInfoHttpUtil.getStuTeaScale(context);
					handler.sendEmptyMessage(0);
					hideProgressDialog();
			}
		}).start();
    }


	public void findView(){
		mChartTitle=(TextView)findViewById(R.id.id_chart_title);
		mChart = (BarChart) findViewById(R.id.barChart);
		mListView = (ListView) findViewById(R.id.id_listView);
		mChartTitle.setText("学生教师历年比");
		setupChart();
	}

	private void setupChart() {
		mChart.setDrawBarShadow(false);
		mChart.setDrawValueAboveBar(true);
		mChart.setDescription("");
		// Value labels are drawn above the bars only while fewer than 60 entries are visible.
		mChart.setMaxVisibleValueCount(60);
		
		mChart.setPinchZoom(false);//不能相互缩放
		
		mChart.setDrawGridBackground(false);
		
		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(0);
		
		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setDrawGridLines(true);
		leftAxis.setSpaceTop(15f);
	    //设置y轴标签为3个，根据图表的实际高度进行平分
		leftAxis.setLabelCount(3);
		// Left-axis labels are cut to whole numbers, so 12.7 shows as "12". The Entry overload
		// prints the entry's attached data object instead.
		leftAxis.setValueFormatter(new ValueFormatter(){
			
			@Override
			public String getFormattedValue(Entry entry) {
				return entry.getData().toString();
			}
			@Override
			public String getFormattedValue(float value) {
				return String.valueOf((int)value);
			}
		});

		mChart.getAxisRight().setEnabled(false);

		Legend l = mChart.getLegend();
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
		l.setYOffset(0f);
		l.setYEntrySpace(6f);
		l.setTextSize(8f);
	}

	
	
	private void setData(JSONObject mychart) throws JSONException {
		ArrayList<String> xVals = new ArrayList<String>();
		// The number of x labels sets how many values are read from each series. If a series value
		// array is shorter than this, getInt throws JSONException, and the handler catches it.
		int Number=mychart.getJSONArray("labels").length();
		for (int i = 0; i < Number; i++) {
			xVals.add(mychart.getJSONArray("labels").getString(i));
		}

		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
		JSONArray yiban=mychart.getJSONArray("data").getJSONObject(0).getJSONArray("value");
		String name1=mychart.getJSONArray("data").getJSONObject(0).getString("name");
		// The colour string must be in a form Color.parseColor accepts; otherwise that call throws
		// IllegalArgumentException.
		int color1 = Color.parseColor(mychart.getJSONArray("data").getJSONObject(0).getString("color"));
		for (int i = 0; i < Number; i++) {
			float val = yiban.getInt(i);
			
			// The x index i ties each bar to label i, so both series line up under the same label.
			yVals1.add(new BarEntry(val, i));
		}
			
		JSONArray yingban=mychart.getJSONArray("data").getJSONObject(1).getJSONArray("value");
		String name2=mychart.getJSONArray("data").getJSONObject(1).getString("name");
		int color2 = Color.parseColor(mychart.getJSONArray("data").getJSONObject(1).getString("color"));
		for (int i = 0; i < Number; i++) {
			float val = yingban.getInt(i);
			
			yVals2.add(new BarEntry(val,  i));
		}
			
		BarDataSet set1;
		BarDataSet set2;

		set1 = new BarDataSet(yVals1, name1);
		set1.setColor(color1);
		set2 = new BarDataSet(yVals2, name2);
		set2.setColor(color2);
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);
		dataSets.add(set2);
		// In each group, series 0 is drawn first and series 1 second, in the order they are added
		// here.
		BarData data = new BarData(xVals, dataSets);
		// add space between the dataset groups in percent of bar-width
		data.setGroupSpace(80f);
		mChart.setData(data);
		mChart.invalidate();
	}
	
	
	private void setupList(JSONObject mychart) throws JSONException{
		int Number=mychart.getJSONArray("labels").length();
		DecimalFormat df = new DecimalFormat("###,###,##0.00");

		List<ListData> datas = new ArrayList<ListData>();
		for (int i = 0; i < Number; i++) {
			ListData temp = new ListData();
			temp.setName(mychart.getJSONArray("labels").getString(i));		
			// count1 comes from series 1 and count2 from series 0, the reverse of the chart order.
			// percent is count1 as a share of count2.
			temp.setCount1(mychart.getJSONArray("data").getJSONObject(1).getJSONArray("value").getInt(i));
			temp.setCount2(mychart.getJSONArray("data").getJSONObject(0).getJSONArray("value").getInt(i));
			// Example: count1 = 20 and count2 = 400 give 20*100/400 = 5.0, formatted as "5.00%". A
			// zero count2 gives "0.00%" instead of dividing by zero. Large results get group
			// separators, so 1250 shows as "1,250.00%".
			temp.setPercent(df.format(temp.getCount2() == 0 ? 0 : temp.getCount1()*100.0f / temp.getCount2())+"%");
			datas.add(temp);
		}

		// Each row fills four text views: the label, count1, count2 and the percentage string.
		mListView.setAdapter(new SimpleListAdapter<ListData>(this, datas) {
			@Override
			protected int getLayoutId() {
				return R.layout.app_teacherinfo_list_item;
			}

			@Override
			protected void convert(ViewHolder holder, ListData item) {
				holder.getTextView(R.id.id_welstats_name).setText(item.getName());
				holder.getTextView(R.id.id_welstats_count1).setText(item.getCount1()+"");
				holder.getTextView(R.id.id_welstats_count2).setText(item.getCount2()+"");
				holder.getTextView(R.id.id_welstats_percent).setText(item.getPercent());
			}
		});
	}

	/**
	 * One table row: the label, the two series counts and their preformatted percentage. setupList
	 * fills in all four.
	 */
	public static class ListData {
		String name;			//标签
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
