/*
 * Shows a paged list of meeting applications and leads to the apply form, the weekly plan or one
 * application's detail. getList fetches page 1 on a worker thread and onLoadMore fetches
 * page.getNextPage(); both store the result in the shared page field and then post to handler. The
 * message code tells a first load (0) from an appended page (1). The handler builds or updates the
 * adapter, then calls stopLoad to end the footer spinner and hide the footer on the last page, so
 * getList must have filled page before onLoadMore can read the next page number.
 */
package com.dk.mp.apps.office.applymeet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.applymeet.adapter.ApplyMeetAdapter;
import com.dk.mp.apps.office.applymeet.entity.WeekMeet;
import com.dk.mp.apps.office.applymeet.http.ApplyMeetHttp;
import com.dk.mp.apps.office.weekplan.WeekPlanMainActivity;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.view.listview.XListView;

import java.util.List;

/**
 *
 * @ClassName: ApplyMeetActivity
 * @Description: 会议申请主界面，可以选择下一步操作
 */
@SuppressLint("HandlerLeak")
public class ApplyMeetActivity extends MyActivity implements View.OnClickListener,
        XListView.IXListViewListener {
    Context context = this;

    private Button hysq;
    private Button weekplan;
    private XListView listView;

    List<WeekMeet> list;
    ApplyMeetAdapter aAdapter;
    /**
     * Last page returned by ApplyMeetHttp.getAllApply; a worker thread writes it just before
     * posting to handler, which then reads it on the main thread.
     */
    PageMsg page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_applaymeet);
        setTitle("会议申请");
        // findView must run before any load, because handler sets the adapter on listView and
        // stopLoad hides its footer.
        findView();
        // Without a network nothing is fetched, so aAdapter stays null and the list stays empty.
        if (DeviceUtil.checkNet(context))
            getList();
    }

    public void getList() {
        showProgressDialog(context);

        new Thread(new Runnable() {
            public void run() {
                page = ApplyMeetHttp.getAllApply(context, 1);

                handler.sendEmptyMessage(0);
                hideProgressDialog();
            }

        }).start();

    }

    public void findView() {
        hysq = (Button) findViewById(R.id.hysq);
        weekplan = (Button) findViewById(R.id.weekplan);

        listView = (XListView) findViewById(R.id.listView);
        // Loading more on pull-up is enabled, but the header is hidden, which matches the empty
        // onRefresh.
        listView.setPullLoadEnable(true);
        listView.hideHeader();
        listView.setXListViewListener(this);
        hysq.setOnClickListener(this);
        weekplan.setOnClickListener(this);
        listView.setOnItemClickListener(hyxq);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hysq) {
            Intent intent = new Intent();
            intent.setClass(this, ApplyMeetApplyActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.weekplan) {
            Intent intent = new Intent();
            intent.setClass(this, WeekPlanMainActivity.class);
            startActivity(intent);
            // Switching to the weekly plan closes this list, while opening the apply form keeps it
            // in the back stack.
            finish();
        }

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The first load builds the adapter over page's list. Later loads from onLoadMore
            // append page's items into aAdapter.list here, then notify.
            if (aAdapter == null) {
                aAdapter = new ApplyMeetAdapter(context, page.getList());
                listView.setAdapter(aAdapter);

            } else {
                if (msg.what == 1) {
                    aAdapter.list.addAll(page.getList());
                }
                aAdapter.notifyDataSetChanged();
            }
            // 不足一页时不再显示加载更多
            if (page.getList().size() < 20) {
                listView.hideFooter();
            }
            hideProgressDialog();
            stopLoad();
        }

    };

    AdapterView.OnItemClickListener hyxq = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            // 列表带头部，位置需减一
            WeekMeet wm = (WeekMeet) aAdapter.getItem(arg2 - 1);
            Intent intent = new Intent();
            intent.putExtra("taskid", wm.getId());
            intent.setClass(ApplyMeetActivity.this,
                    ApplyMeetDetailActivity.class);
            startActivity(intent);

        }
    };

    /**
     * Does nothing; the header that would start a refresh is hidden in findView.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        new Thread(new Runnable() {
            public void run() {
                page = ApplyMeetHttp.getAllApply(context,
                        page.getNextPage());
                handler.sendEmptyMessage(1);
            }

        }).start();
    }

    public void stopLoad() {
        hideProgressDialog();
        listView.stopLoadMore();
        // The footer is also hidden when currentPage equals totalPages, for example on page 3 of
        // 3, even if that page holds a full 20 items and passed the size check in handler.
        if (page.getCurrentPage() == page.getTotalPages()) {
            listView.hideFooter();
        }

    }

}
