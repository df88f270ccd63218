/*
 * Searches questions by keyword and pages through the results. A search click clears the results
 * and the times cursor, then send fetches a page on a background thread; each load-more fetches
 * the next page after the cursor. The handler appends non-empty pages as message 1. On an empty
 * page (message 2) it shows the no-data text if nothing was found at all and stops further paging.
 */
package com.dk.mp.apps.welstudent.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.adapter.QuestingAdapter;
import com.dk.mp.apps.welstudent.entity.WelTopic;
import com.dk.mp.apps.welstudent.http.WelStuHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.view.edittext.SearchEditText;
import com.dk.mp.core.view.listview.XListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class WelStuQuestionQueryActivity extends MyActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private List<WelTopic> topics = new ArrayList<WelTopic>();
    private QuestingAdapter mAdapter;
    private XListView mListView;
    private Button button_search;
    private SearchEditText search_Keywords;
    private TextView nodata;

    /**
     * While this is false, stopLoad hides the load-more footer; only a new search sets it back to
     * true.
     */
    boolean bool = true;

    /**
     * Publish time of the last result loaded; "" asks for the first page.
     */
    private String times = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_welstu_question_query);
        setTitle(R.string.welstu_ask);
        // Nothing is fetched until a search is made.
        findView();
    }

    public void findView() {
        nodata = (TextView) findViewById(R.id.nodata);
        search_Keywords = (SearchEditText) findViewById(R.id.search_Keywords);
        button_search = (Button) findViewById(R.id.button_search);
        mListView = (XListView) findViewById(R.id.listView);


        // Only paging down is used; onRefresh does nothing.
        mListView.hideHeader();
        mListView.setPullLoadEnable(true);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(this);

        button_search.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int location, long arg3) {
        // Position 1 maps to topics.get(0), the same offset as on the main list.
        WelTopic welTopic = topics.get(location - 1);
        Intent intent = new Intent(this, WelStuQuestionActivity.class);
        intent.putExtra("welTopic", welTopic);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the times cursor, using whatever text is in the search box at
        // that moment.
        send();
    }

    @Override
    public void stopLoad() {
        hideProgressDialog();
        mListView.stopRefresh();
        mListView.stopLoadMore();
        if (!bool) {
            mListView.hideFooter();
        }
    }

    @Override
    public void getList() {

    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Pages are appended in the order they arrive, after earlier pages.
                    topics.addAll((List<WelTopic>) msg.obj);
                    if (mAdapter == null) {
                        mAdapter = new QuestingAdapter(WelStuQuestionQueryActivity.this, topics);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setList(topics);
                        mAdapter.notifyDataSetChanged();
                    }
                    nodata.setVisibility(View.GONE);
                    stopLoad();
                    break;
                case 2:
                    // The no-data text appears only when the whole search found nothing; an empty
                    // later page just ends paging.
                    if (topics.size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    bool = false;
                    stopLoad();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        // button_search is the only view this listener is attached to. Offline, the click does
        // nothing and the old results stay.
        if (DeviceUtil.checkNet(this)) {
            times = "";
            topics.clear();
            bool = true;
            if (mAdapter != null) {
                // The adapter redraws the cleared list before the new results arrive.
                mAdapter.notifyDataSetChanged();
            }
            mListView.setPullLoadEnable(true);
            send();
        }
    }

    // Searches questions by keyword, continuing after the last loaded publish time
    private void send() {
        showProgressDialog(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<WelTopic> temp = WelStuHttpUtil.queryTopics(WelStuQuestionQueryActivity.this, times, search_Keywords.getText().toString());
                // Results are appended when any item comes back. An empty page goes to code 2 and
                // the cursor does not move.
                if (temp.size() > 0) {
                    times = temp.get(temp.size() - 1).getPubTime();
                    handler.obtainMessage(1, temp).sendToTarget();
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();

    }
}
