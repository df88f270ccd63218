/*
 * Shows a pull-to-refresh list of question topics, a box for posting a new question and a count of
 * the user's own questions. Network calls run on plain background threads and report back through
 * the handler by message code: 1 after a load, 2 or 3 after a post succeeds or fails, and 4 after
 * the count is fetched again. The fields topics, time, key and count are shared between those
 * threads and the handler. A "count" broadcast, which the my-questions screen sends after it
 * posts, triggers a recount while this screen is registered.
 */
package com.dk.mp.apps.welstudent.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.adapter.QuestingAdapter;
import com.dk.mp.apps.welstudent.entity.WelTopic;
import com.dk.mp.apps.welstudent.http.WelStuHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.edittext.SendEditText;
import com.dk.mp.core.view.imageview.RoundAngleImageView;
import com.dk.mp.core.view.listview.XListView;

import java.util.List;

@SuppressLint("HandlerLeak")
public class WelStuQuestionListActivity extends MyActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private List<WelTopic> topics;
    private QuestingAdapter mAdapter;
    private XListView mListView;
    private SendEditText editText;
    private Button button_send;
    private LinearLayout welstu_myquestion;
    private RoundAngleImageView welstu_photo;
    private TextView num;

    /**
     * Whether older topics may still follow; stopLoad hides the load-more footer when this is
     * false. onLoadMore sets it from the size of each page it fetches.
     */
    boolean bool = true;

    /**
     * Request mode passed to listTopics together with time. It is "" for the first load, then
     * "refresh" or "more", and it keeps the last value set, which later loadData calls also send.
     */
    private String key = "";
    /**
     * Publish time that the next request is relative to: the first topic's for a refresh, the last
     * topic's for load-more. It stays null until one of those runs on a non-empty list.
     */
    private String time;
    /**
     * Count text from countMyTopics, rendered as HTML into num.
     */
    private String count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_welstu_question_list);
        setTitle(R.string.welstu_ask);
        setRightButton(R.drawable.icon_query);
        // Views must be bound before loadData starts, because message 1 writes to mListView and
        // num.
        findView();
        loadData();

        // Stays registered until onDestroy, so a post made from the my-questions screen updates
        // the count shown here.
        IntentFilter filter = new IntentFilter();
        filter.addAction("count");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    public void findView() {
        welstu_photo = (RoundAngleImageView) findViewById(R.id.welstu_photo);
        editText = (SendEditText) findViewById(R.id.txt_send);
        button_send = (Button) findViewById(R.id.button_send);
        mListView = (XListView) findViewById(R.id.listView);
        welstu_myquestion = (LinearLayout) findViewById(R.id.welstu_myquestion);
        // right is not declared in this class; it is bound here so that onClick can tell the query
        // button apart from the other views.
        right = (ImageButton) findViewById(R.id.right);
        num = (TextView) findViewById(R.id.num);

        button_send = (Button) findViewById(R.id.button_send);

        mListView.setPullLoadEnable(true);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(this);

        button_send.setOnClickListener(this);
        right.setOnClickListener(this);
        welstu_myquestion.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int location, long arg3) {
        // The list position is one ahead of the topics index: position 1 opens topics.get(0).
        WelTopic welTopic = topics.get(location - 1);
        Intent intent = new Intent(this, WelStuQuestionActivity.class);
        intent.putExtra("welTopic", welTopic);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // When topics is still null and there is no network, the code falls through: key becomes
        // "refresh" and stopLoad ends the pull.
        if (topics == null && DeviceUtil.checkNet(this)) {
            // The screen opened offline, so nothing is loaded yet: the pull does the first load.
            loadData();
            return;
        }
        if (topics != null && topics.size() > 0) {
            time = topics.get(0).getPubTime();
        }
        key = "refresh";
        if (DeviceUtil.checkNet(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<WelTopic> list = WelStuHttpUtil.listTopics(WelStuQuestionListActivity.this, time, key);
                    // Walking backwards while inserting at 0 keeps the server order. For [a,b,c],
                    // c, b and a are inserted in turn, giving [a,b,c,old...]. The shown list
                    // changes on the main thread, before message 1.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = list.size() - 1; i >= 0; i--) {
                                topics.add(0, list.get(i));
                            }
                        }
                    });
                    handler.sendEmptyMessage(1);
                }
            }).start();
        } else {
            stopLoad();
        }
    }

    @Override
    public void onLoadMore() {
        // This is the same first-load fallback as in onRefresh, for when nothing has been loaded
        // yet.
        if (topics == null && DeviceUtil.checkNet(this)) {
            loadData();
            return;
        }
        if (topics != null && topics.size() > 0) {
            // An older page is requested, so the cursor is the publish time of the last and oldest
            // topic shown.
            time = topics.get(topics.size() - 1).getPubTime();
        }

        key = "more";

        if (DeviceUtil.checkNet(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<WelTopic> list = WelStuHttpUtil.listTopics(WelStuQuestionListActivity.this, time, key);
                    // A page of more than 20 items keeps load-more on, and 20 or fewer turns it
                    // off, so the footer goes once stopLoad runs. For example, 21 items keep bool
                    // true, while 20 items set it false.
                    if (list.size() > 20) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Older topics go to the end, after everything already shown.
                            topics.addAll(list);
                        }
                    });
                    handler.sendEmptyMessage(1);
                }
            }).start();
        } else {
            stopLoad();
        }
    }

    @Override
    public void stopLoad() {
        hideProgressDialog();
        mListView.stopRefresh();
        mListView.stopLoadMore();
        if(!bool){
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

                    // The first message 1 creates the adapter over topics and fills in the count.
                    // Later messages only redraw, since refresh and load-more change the same list
                    // in place; num changes again only on message 4.
                    if (mAdapter == null) {
                        mAdapter = new QuestingAdapter(WelStuQuestionListActivity.this, topics);
                        mListView.setAdapter(mAdapter);
                        num.setText(Html.fromHtml(count));
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    stopLoad();

                    // With fewer than 20 topics in total there is nothing older to page to, so the
                    // footer is hidden whatever bool says; a first load of 12 topics is one such
                    // case.
                    if(topics.size()<20){
                        mListView.hideFooter();
                    }

                    // The avatar comes from the "img" extra the screen was started with, and it is
                    // set again on every message 1.
                    if(getIntent().getStringExtra("img")!=null){
                        ImageUtil.setImageView(WelStuQuestionListActivity.this, welstu_photo, getIntent().getStringExtra("img"), R.drawable.biz_pc_default_small_profile_bg, R.drawable.biz_pc_default_small_profile_bg);
                    }

                    break;
                case 2:
                    // After a successful post, the list refreshes from the newest topic shown so
                    // that the new question is fetched.
                    hideProgressDialog();
                    onRefresh();
                    break;
                case 3:
                    showMessage("发布失败");
                    hideProgressDialog();
                    break;
                case 4:
                    // Message 4 only redraws the count and leaves the list alone.
                    num.setText(Html.fromHtml(count));
                    break;
                default:
                    break;
            }
        }
    };

    public void loadData() {
        // Offline, no dialog is shown and nothing loads; the first pull or load-more then calls
        // this method again.
        if (DeviceUtil.checkNet(this)) {
            showProgressDialog(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The count is fetched first, then the topics with the current time and key,
                    // so both fields are set before message 1 reads them.
                    count = WelStuHttpUtil.countMyTopics(WelStuQuestionListActivity.this);
                    topics = WelStuHttpUtil.listTopics(WelStuQuestionListActivity.this, time, key);
                    handler.sendEmptyMessage(1);

                }
            }).start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right) {
            Intent intent = new Intent();
            intent.setClass(WelStuQuestionListActivity.this, WelStuQuestionQueryActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.button_send) {
            if (DeviceUtil.checkNet(this)) {
                send();
            }
        } else if (v.getId() == R.id.welstu_myquestion) {
            Intent intent = new Intent(WelStuQuestionListActivity.this, WelStuQuestionMineActivity.class);
            startActivity(intent);
        }

    }

    // Reloads the count of my questions when a "count" broadcast arrives
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (DeviceUtil.checkNet(context)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        count = WelStuHttpUtil.countMyTopics(WelStuQuestionListActivity.this);
                        handler.sendEmptyMessage(4);

                    }
                }).start();
            }
        }
    };

    private void send() {
        // Empty input is ignored, with no dialog and no request.
        if (StringUtils.isNotEmpty(editText.getText().toString())) {
            showProgressDialog(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean b = WelStuHttpUtil.addTopic(WelStuQuestionListActivity.this, "", editText.getText().toString());
                    // On success, message 2 refreshes the list; on failure, message 3 shows an
                    // error and closes the dialog.
                    if (b) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                }
            }).start();
        }
    }

}
