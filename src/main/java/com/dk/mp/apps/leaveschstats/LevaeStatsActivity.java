/*
 * Shows leave-school statistics for one of five views chosen from a drop-down. The whole-school
 * view (index 0) is a pie chart with one summary row, and the other four are two-series bar charts
 * with one row per label. Choosing a view sets index, then getList loads that view's list on a
 * worker thread and caches it in list1 to list5, so later choices reuse the cache. Every load,
 * fresh or cached, posts to handler. Its filltable then runs on the UI thread, turns the cached
 * list into JSON through JsonUtil, draws the matching chart and table, and the progress dialog is
 * hidden. The chart and table builders read the keys data, and for bars also labels, from that
 * JSON.
 */
package com.dk.mp.apps.leaveschstats;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.apps.leaveschstats.R;
import com.dk.mp.apps.leaveschstats.entity.LeaveMessage;
import com.dk.mp.apps.leaveschstats.manager.JsonUtil;
import com.dk.mp.apps.leaveschstats.manager.LevaeManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.TimeUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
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
 * The suppression covers the anonymous Handler subclass held in the handler field below.
 */
@SuppressLint("HandlerLeak")
public class LevaeStatsActivity extends MyActivity {

    /**
     * The title bar's right view; tapping it opens the statistic picker.
     */
    private FrameLayout right;

    private TextView mChartTitle;//图表标题
    private PieChart mPieChart;//3d饼状图
    private BarChart mBarChart;//2d柱状图
    private TextView headerName;//列表标题
    private TextView headerName1;//列表标题
    private TextView headerName2;//列表标题
    /**
     * Table under the chart; setChartTitle renames its three headers to fit the current statistic.
     */
    private ListView mListView;

    /**
     * Cached results per statistic, list1 for index 0 through list5 for index 4. Null means not
     * yet fetched. Once set they are never cleared here, so a later choice of the same view does
     * not reload. They are written on worker threads and read on the UI thread in filltable.
     */
    private List<LeaveMessage> list1;
    private List<LeaveMessage> list2;
    private List<LeaveMessage> list3;
    private List<LeaveMessage> list4;
    private List<LeaveMessage> list5;

    /**
     * Selected statistic, 0 to 4, in the order built by getWindowData; 0 draws the pie and 1 to 4
     * draw bars. It also picks the headers in setChartTitle and the cached list read in filltable.
     */
    private int index = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_leavestats);
        setTitle("离校统计");
        setRightText("统计");
        // findView must run first because setChartTitle writes to the views it looks up. Headers
        // are set for the default index 0 before any data arrives, then get3dPie starts the
        // whole-school fetch.
        findView();
        initControls();
        setChartTitle();
        get3dPie();
    }

    /**
     * Fetches statistic 0 only when DeviceUtil.checkNet passes; otherwise nothing is loaded or
     * redrawn. It does not set index itself: it relies on index already being 0, as it is in
     * onCreate and after the picker sets it.
     */
    public void get3dPie() {
        if (DeviceUtil.checkNet(LevaeStatsActivity.this)) {
            getList(0);
        }
    }

    /**
     * Same network gate as get3dPie, but loads whatever statistic index currently holds.
     */
    public void get2dBar() {
        if (DeviceUtil.checkNet(LevaeStatsActivity.this)) {
            getList(index);
        }
    }

    private void findView() {
        right = (FrameLayout) findViewById(R.id.rightView);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picker below the right view at zero offset only when it is not already
                // showing, so a second tap leaves it open.
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(right, 0, 0);
                }
            }
        });

        mChartTitle = (TextView) findViewById(R.id.id_chart_title);
        mPieChart = (PieChart) findViewById(R.id.piechart);
        mBarChart = (BarChart) findViewById(R.id.barChart);
        headerName = (TextView) findViewById(R.id.id_header_name);
        headerName1 = (TextView) findViewById(R.id.id_header_name_1);
        headerName2 = (TextView) findViewById(R.id.id_header_name_2);
        mListView = (ListView) findViewById(R.id.id_listView);
    }

    /**
     * Sets the chart title and the three column headers for index. Index 0 reads total, left and
     * not left; 1 to 4 read a category name, then total and left. Any other value leaves every
     * text unchanged. The year in the case 0 title comes from TimeUtils.getNowyear.
     */
    private void setChartTitle() {
        switch (index) {
            case 0:
                mChartTitle.setText(TimeUtils.getNowyear() + "年" + "全校统计");
                headerName.setText(getResources().getString(R.string.leavestats_zongrenshu));
                headerName1.setText(getResources().getString(R.string.leavestats_yilixiao));
                headerName2.setText(getResources().getString(R.string.leavestats_weilixiao));
                break;

            case 1:
                mChartTitle.setText("院系统计");
                headerName.setText(getResources().getString(R.string.leavestats_bumen));
                headerName1.setText(getResources().getString(R.string.leavestats_zongrenshu));
                headerName2.setText(getResources().getString(R.string.leavestats_yilixiao));
                break;
            case 2:
                mChartTitle.setText("民族统计");
                headerName.setText(getResources().getString(R.string.leavestats_mingzu));
                headerName1.setText(getResources().getString(R.string.leavestats_zongrenshu));
                headerName2.setText(getResources().getString(R.string.leavestats_yilixiao));
                break;
            case 3:
                mChartTitle.setText("生源地统计");
                headerName.setText(getResources().getString(R.string.leavestats_shengyuandi));
                headerName1.setText(getResources().getString(R.string.leavestats_zongrenshu));
                headerName2.setText(getResources().getString(R.string.leavestats_yilixiao));
                break;
            case 4:
                mChartTitle.setText("环节统计");
                headerName.setText(getResources().getString(R.string.leavestats_huanjie));
                headerName1.setText(getResources().getString(R.string.leavestats_zongrenshu));
                headerName2.setText(getResources().getString(R.string.leavestats_yilixiao));
                break;

            default:
                break;
        }
    }

    private void initControls() {
        // Picker rows come from getWindowData, so the clicked position is stored directly as
        // index. The popup closes first, then the pie is loaded for 0 and a bar view for any other
        // position.
        initControls(getWindowData(), new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                index = position;
                if (index == 0) {
                    get3dPie();
                } else {
                    get2dBar();
                }

            }

        });
    }

    /**
     * Fills the cache field for the given statistic and posts message 1 to handler when the data
     * is ready. A null cache starts a new thread that calls LevaeManager.getstatsList. A filled
     * cache posts at once, so a repeat choice redraws without a network call. The parameter
     * shadows the field: it picks which list to fill, while filltable draws whichever index is
     * selected when the message arrives. An index outside 0 to 4 does nothing.
     */
    public void getList(final int index) {

        if (index == 0) {
            if (list1 == null) {

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        LevaeManager levaeManager = new LevaeManager();
                        list1 = levaeManager.getstatsList(LevaeStatsActivity.this,
                                index);
                        // Posted only after the list field is assigned, so filltable sees the
                        // fetched list.
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            } else {
                handler.sendEmptyMessage(1);
            }

        } else if (index == 1) {
            if (list2 == null) {

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        LevaeManager levaeManager = new LevaeManager();
                        list2 = levaeManager.getstatsList(LevaeStatsActivity.this,
                                index);
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            } else {
                handler.sendEmptyMessage(1);
            }

        } else if (index == 2) {
            if (list3 == null) {

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        LevaeManager levaeManager = new LevaeManager();
                        list3 = levaeManager.getstatsList(LevaeStatsActivity.this,
                                index);
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            } else {
                handler.sendEmptyMessage(1);
            }

        } else if (index == 3) {
            if (list4 == null) {

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        LevaeManager levaeManager = new LevaeManager();
                        list4 = levaeManager.getstatsList(LevaeStatsActivity.this,
                                index);
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            } else {
                handler.sendEmptyMessage(1);
            }

        } else if (index == 4) {
            if (list5 == null) {

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        LevaeManager levaeManager = new LevaeManager();
                        list5 = levaeManager.getstatsList(LevaeStatsActivity.this,
                                index);
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            } else {
                handler.sendEmptyMessage(1);
            }

        }
    }

    /**
     * Picker entries in the order that defines index: 0 whole school, 1 department, 2 ethnicity, 3
     * place of origin, 4 stage. Each map holds a single key, text.
     */
    private List<Map<String, String>> getWindowData() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("text", "全校统计");
        list.add(map);
        map = new HashMap<String, String>();
        map.put("text", "院系统计");
        list.add(map);
        map = new HashMap<String, String>();
        map.put("text", "民族统计");
        list.add(map);
        map = new HashMap<String, String>();
        map.put("text", "生源地统计");
        list.add(map);
        map = new HashMap<String, String>();
        map.put("text", "环节统计");
        list.add(map);
        return list;
    }


    /**
     * Created while the activity is constructed on the UI thread, so it uses the main looper.
     * Worker threads can post to it, and filltable runs where views may be touched. The message
     * content is ignored: every message redraws the current index and hides the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            filltable();
            hideProgressDialog();
        }

    };
    /**
     * Draws the selected statistic from its cached list. Index 0 goes through JsonUtil.getContacts
     * to the pie and a summary row. Indexes 1 to 4 go through JsonUtil.getContactsByQuery, with
     * the view name as the second argument, to bars and one row per label. An empty list only
     * shows a toast and leaves the previous chart, title and table on screen. A JSONException is
     * printed, and drawing stops at the failing step, so the chart or table may stay cleared.
     */
    private void filltable() {
        Logger.info("index:"+index);
        // A statistic chosen while its list is still loading is drawn when its own fetch posts.
        if (new List<?>[] { list1, list2, list3, list4, list5 }[index] == null) {
            return;
        }
        if (index == 0) {
            if (list1.size() > 0) {
                JSONObject result;
                try {
                    {
                        result = JsonUtil.getContacts(list1, "全校统计");
                        setupPieChart();
                        setPieChart(result);
                        setupPieList(result);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            } else {
                showToast("全校统计没有数据");
            }
        } else if (index == 1) {
            if (list2.size() > 0) {
                JSONObject result;
                try {
                    {
                        result = JsonUtil.getContactsByQuery(list2, "院系统计");
                        setupBarChart();
                        setBarChart(result);
                        setupList(result);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            } else {
                showToast("院系统计没有数据");
            }
        } else if (index == 2) {
            if (list3.size() > 0) {
                JSONObject result;
                try {
                    {
                        result = JsonUtil.getContactsByQuery(list3, "民族统计");
                        setupBarChart();
                        setBarChart(result);
                        setupList(result);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }


            } else {
                showToast("民族统计没有数据");
            }
        } else if (index == 3) {
            if (list4.size() > 0) {
                JSONObject result;
                try {
                    {
                        result = JsonUtil.getContactsByQuery(list4, "生源地统计");
                        setupBarChart();
                        setBarChart(result);
                        setupList(result);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }


            } else {
                showToast("生源地统计没有数据");
            }
        } else if (index == 4) {
            if (list5.size() > 0) {
                JSONObject result;
                try {
                    {
                        result = JsonUtil.getContactsByQuery(list5, "环节统计");
                        setupBarChart();
                        setBarChart(result);
                        setupList(result);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            } else {
                showToast("环节统计没有数据");
            }
        }
    }

    private void showToast(String msg) {
        Toast.makeText(LevaeStatsActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the pie, hides the bars and drops old data before setPieChart fills it, and refreshes
     * the title and headers for index. The pie has no hole, no center text and no manual rotation.
     * Its legend sits right of the chart with circle markers.
     */
    private void setupPieChart() {
        setChartTitle();
        mPieChart.setVisibility(View.VISIBLE);
        mBarChart.setVisibility(View.GONE);
        mPieChart.clear();
        mPieChart.setUsePercentValues(false);// 设置是否使用百分比值
        mPieChart.setDescription("");// 设置pieChart图表的描述
        mPieChart.setDrawHoleEnabled(false);// 是否绘制PieChart内部圆
        mPieChart.setHoleColorTransparent(true);// 设置PieChart内部圆是否透明
        mPieChart.setHoleRadius(58f);// 设置PieChart内部圆的半径
        mPieChart.setTransparentCircleRadius(61f);// 设置PieChart内部透明圆的半径

        mPieChart.setDrawCenterText(false);// 是否绘制PieChart内部中心文本

        mPieChart.setRotationAngle(0);// 设置pieChart图表起始角度
        mPieChart.setRotationEnabled(false);// 设置pieChart图表是否可以手动旋转

        Legend l = mPieChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setYOffset(0f);

    }

    /**
     * The bar counterpart of setupPieChart: shows the bars, hides the pie, drops old data, and
     * refreshes the title and headers. Only the left axis is drawn, with three labels; the legend
     * sits inside the chart on the right.
     */
    private void setupBarChart() {
        setChartTitle();
        mPieChart.setVisibility(View.GONE);
        mBarChart.setVisibility(View.VISIBLE);
        mBarChart.clear();

        mBarChart.setDrawBarShadow(false);// 在柱状图上面是否绘制阴影
        mBarChart.setDrawValueAboveBar(true);// 数值文字是否绘制在柱子上方
        mBarChart.setDescription("");// 设置描述文本

        mBarChart.setMaxVisibleValueCount(60);// 可见数值超过这个数量时不再绘制数值
        mBarChart.setPinchZoom(false);// 设置x轴和y轴能否同时缩放
        mBarChart.setDrawGridBackground(false);// 是否绘制背景网格

        XAxis xAxis = mBarChart.getXAxis();// 获取X轴线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴的位置
        xAxis.setDrawGridLines(false);// 是否绘制X轴上的网格线
        xAxis.setSpaceBetweenLabels(0);// 设置X轴刻度间隔

        YAxis leftAxis = mBarChart.getAxisLeft();// 获取左边的Y轴线
        leftAxis.setDrawGridLines(true);// 是否绘制Y轴上的网格线
        leftAxis.setSpaceTop(15f);// 设置y轴顶部空间
        leftAxis.setLabelCount(3);// 设置y轴刻度个数
        // Axis labels are cut to whole numbers, e.g. 37.5 becomes "37".
        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }

            @Override
            public String getFormattedValue(Entry entry) {
                return entry.getData().toString();
            }

        });

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);// 是否显示右边Y轴线

        Legend l = mBarChart.getLegend();// 获取图例
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);// 设置图例位置
        l.setYOffset(0f);
        l.setYEntrySpace(6f);
        l.setTextSize(8f);
    }

    /**
     * 设置PieChart的相关数据
     *
     * @throws JSONException
     */
    private void setPieChart(JSONObject json) throws JSONException {
        // Reads json.data as an array of objects with name, value and color. Slice i gets entry i,
        // x label i and color i, so the three lists stay parallel. Each x label joins name, value
        // and "人", e.g. name "A" with value "120" gives "A 120人".
        int count = json.getJSONArray("data").length();// 类别数量
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xVals.add(json.getJSONArray("data").getJSONObject(i).getString("name")
                    + " "
                    + json.getJSONArray("data").getJSONObject(i).getString("value")
                    + "人");// 饼块上显示成Categories
        }
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            JSONObject temp=json.getJSONArray("data").getJSONObject(i);
            yVals1.add(new Entry((float) temp.getDouble("value"), i));
            colors.add(Color.parseColor(temp.getString("color")));
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(0f);// 设置个饼状图之间的距离
        dataSet.setSelectionShift(0f);
        dataSet.setColors(colors);// 设置饼块的颜色
        PieData pieData = new PieData(xVals, dataSet);

        // Values are cut to whole people, e.g. 12.7 gives "12人".
        pieData.setValueFormatter(new ValueFormatter() {

            @SuppressLint("DefaultLocale")
            @Override
            public String getFormattedValue(float value) {
                return String.format("%d人", (int) value);
            }

            @Override
            public String getFormattedValue(Entry entry) {
                return entry.getData().toString();
            }

        });
        pieData.setValueTextSize(11f);// 设置所有DataSet内数据实体的文本字体大小
        // Slice value text is transparent, so the numbers are not visible on the slices. The
        // counts reach the user through the x labels built above.
        pieData.setValueTextColor(Color.TRANSPARENT);// 设置所有DataSet内数据实体的文本字体颜色
        mPieChart.setData(pieData);

        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    /**
     * 设置BarChart的相关数据
     *
     * @throws JSONException
     */
    private void setBarChart(JSONObject json) throws JSONException {
        // Reads json.labels as the x categories and the first two objects of json.data as two bar
        // series, each with a name, a color and a value array. Each value array is read at the
        // same positions as labels. For example, labels ["A","B"] with data[0].value [120, 80]
        // give set1 entries (120, x 0) and (80, x 1). A value array shorter than labels throws
        // JSONException; extra values and further data objects are ignored.
        ArrayList<String> xVals = new ArrayList<String>();
        int count = json.getJSONArray("labels").length();// 类别数量
        for (int i = 0; i < count; i++) {
            xVals.add(json.getJSONArray("labels").getString(i));
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();

        String name1 = "";
        int color1 = 0;
        JSONArray yiban = json.getJSONArray("data").getJSONObject(0)
                .getJSONArray("value");
        name1 = json.getJSONArray("data").getJSONObject(0).getString("name");
        color1 = Color.parseColor(json.getJSONArray("data").getJSONObject(0)
                .getString("color"));
        for (int i = 0; i < count; i++) {
            float val = yiban.getInt(i);
            yVals1.add(new BarEntry(val, i));
        }

        String name2 = "";
        int color2 = 0;
        JSONArray yingban = json.getJSONArray("data").getJSONObject(1)
                .getJSONArray("value");
        name2 = json.getJSONArray("data").getJSONObject(1).getString("name");
        color2 = Color.parseColor(json.getJSONArray("data").getJSONObject(1)
                .getString("color"));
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

        // Both sets share xVals, so the two bars at each x index are drawn as a group for that
        // label.
        BarData data = new BarData(xVals, dataSets);
        data.setGroupSpace(80f);
        mBarChart.setData(data);

        mBarChart.invalidate();
    }

    /**
     * Builds the single summary row for the pie view. count1 and count2 are the values of data[0]
     * and data[1], and name holds their sum as text, e.g. 120 and 30 give name "150". The percent
     * line parses that sum back with Integer.valueOf. The loop body runs exactly once.
     */
    private void setupPieList(JSONObject json) throws JSONException {
        // The adapter is dropped first, so a JSONException below leaves an empty table instead of
        // the previous statistic's rows.
        mListView.setAdapter(null);

        // Groups thousands and keeps two decimals, e.g. 1234.5 formats as "1,234.50".
        DecimalFormat format = new DecimalFormat("###,###,##0.00");
        List<ListData> datas=new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            ListData temp = new ListData();
            int count1= json.getJSONArray("data").getJSONObject(0).getInt("value");
            int count2= json.getJSONArray("data").getJSONObject(1).getInt("value");

            temp.setCount1(count1);
            temp.setCount2(count2);
            temp.setName(count1+count2+"");
            // Share of data[0] in the total, e.g. 120 of 150 gives "80.00%". A zero total gives
            // "0.00%".
            temp.setPercent(format.format(count1 + count2 == 0 ? 0 : temp.getCount1() * 100f
                    / Integer.valueOf(temp.getName()))
                    + "%");

            datas.add(temp);
        }
        // The item binding fills name, count1, count2 and percent into the same layout that
        // setupList uses.
        mListView.setAdapter(new SimpleListAdapter<ListData>(LevaeStatsActivity.this,datas) {
            @Override
            protected int getLayoutId() {
                return R.layout.app_leavestats_list_item;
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
     * One row per label: name is the label, and count1 and count2 come from the data[0] and
     * data[1] value arrays at the same position. The rows therefore match the bars drawn by
     * setBarChart. The adapter is reset first, as in setupPieList.
     */
    private void setupList(JSONObject json) throws JSONException {
        mListView.setAdapter(null);

        int count = json.getJSONArray("labels").length();
        DecimalFormat format = new DecimalFormat("###,###,##0.00");
        List<ListData> datas=new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ListData temp = new ListData();
            temp.setName(json.getJSONArray("labels").getString(i));
            temp.setCount1(json.getJSONArray("data").getJSONObject(0).getJSONArray("value").getInt(i));
            temp.setCount2(json.getJSONArray("data").getJSONObject(1).getJSONArray("value").getInt(i));
            // Share of count2 in count1, e.g. 30 of 120 gives "25.00%". A zero count1 gives
            // "0.00%".
            temp.setPercent(format.format(temp.getCount1() == 0 ? 0 : temp.getCount2() * 100f / temp.getCount1()) + "%");
            datas.add(temp);
        }
        mListView.setAdapter(new SimpleListAdapter<ListData>(LevaeStatsActivity.this,datas) {
            @Override
            protected int getLayoutId() {
                return R.layout.app_leavestats_list_item;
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
     * Row model shared by both tables. In the pie summary row, name holds the total as text rather
     * than a department.
     */
    public static class ListData {
        String name;// 部门
        int count1;// 总人数
        int count2;// 离校总数
        String percent;// 百分比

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
