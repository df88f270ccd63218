/*
 * Lists the user's own questions and lets the user post another one. Each load asks for topics
 * newer than the first one shown and puts them on top; a background thread fetches them and hands
 * the list to the handler as message 1. The loading and reloadPending flags keep loads in
 * sequence: a load requested while one is running is queued once and started when the first one
 * ends. After a successful post, the code broadcasts "count" and reloads.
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
import android.widget.ListView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.adapter.QuestingAdapter;
import com.dk.mp.apps.welstudent.entity.WelTopic;
import com.dk.mp.apps.welstudent.http.WelStuHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.edittext.SendEditText;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class WelStuQuestionMineActivity extends MyActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Starts empty rather than null, so loadData and the handler can check its size without a null
     * check.
     */
    private List<WelTopic> topics = new ArrayList<WelTopic>();
    private QuestingAdapter mAdapter;
    private ListView mListView;
    private SendEditText editText;
    private Button button_send;
    /**
     * Cursor for listMyTopics: the newest publish time shown, or null while nothing has been
     * shown.
     */
    private String time;
    /**
     * True from the start of a fetch until its message 1 has been handled on the main thread.
     */
    private boolean loading;
    /**
     * Set when loadData is called during a fetch; several such calls still cause only one extra
     * load.
     */
    private boolean reloadPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_welstu_question_mine);
        setTitle(R.string.welstu_myask);
        findView();
        loadData();
    }

    public void findView() {
        button_send = (Button) findViewById(R.id.button_send);
        mListView = (ListView) findViewById(R.id.listView);
        editText = (SendEditText) findViewById(R.id.txt_send);


        mListView.setOnItemClickListener(this);

        button_send.setOnClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int location, long arg3) {
        // This is a plain ListView without the offset used on the other screens, so the position
        // is the topics index.
        WelTopic welTopic = topics.get(location);
        Intent intent = new Intent(this, WelStuQuestionActivity.class);
        intent.putExtra("welTopic", welTopic);
        startActivity(intent);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<WelTopic> temp = (List<WelTopic>) msg.obj;
                    // Newer items go on top in server order. With [x,y] shown and [a,b] fetched, b
                    // and then a are inserted at 0, giving [a,b,x,y]. On an empty list they are
                    // simply appended.
                    if (topics.size() > 0) {
                        for (int i = temp.size() - 1; i >= 0; i--) {
                            topics.add(0, temp.get(i));
                        }
                    } else {
                        topics.addAll(temp);
                    }
                    loading = false;
                    // An empty result with nothing shown leaves the adapter unset and the list
                    // blank.
                    if (topics.size() > 0) {
                        if (mAdapter == null) {
                            mAdapter = new QuestingAdapter(WelStuQuestionMineActivity.this, topics);
                            mListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.setList(topics);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // A load queued during this fetch starts now, with the cursor moved to the
                    // topic just put on top. Returning skips the hideProgressDialog call below,
                    // which would otherwise close the dialog that loadData has just opened.
                    if (reloadPending) {
                        reloadPending = false;
                        hideProgressDialog();
                        loadData();
                        return;
                    }
                    break;
                case 2:
                    // After a successful post, the list reloads so the new question appears; the
                    // return keeps the new load's dialog open.
                    hideProgressDialog();
                    loadData();
                    return;
                case 3:
                    // Falls through to the hideProgressDialog call after the switch.
                    showMessage("发布失败");
                    break;
                default:
                    break;
            }
            hideProgressDialog();
        }
    };

    // Loads my questions newer than the first one already shown and puts them on top
    public void loadData() {
        // Offline, the call does nothing and does not queue a reload either.
        if (DeviceUtil.checkNet(this)) {
            if (loading) {
                reloadPending = true;
                return;
            }
            loading = true;
            showProgressDialog(this);
            // With nothing shown, the previous cursor is kept, which is null at first.
            if (topics.size() > 0) {
                time = topics.get(0).getPubTime();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<WelTopic> temp = WelStuHttpUtil.listMyTopics(WelStuQuestionMineActivity.this, time);
                    handler.obtainMessage(1, temp).sendToTarget();
                }
            }).start();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_search) {
            Intent intent = new Intent();
            intent.setClass(WelStuQuestionMineActivity.this, WelStuQuestionQueryActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.button_send) {
            if (DeviceUtil.checkNet(this)) {
                send();
            }
        }
    }

    private void send() {
        if (StringUtils.isNotEmpty(editText.getText().toString())) {
            showProgressDialog(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean b = WelStuHttpUtil.addTopic(WelStuQuestionMineActivity.this, "", editText.getText().toString());
                    if (b) {
                        // The "count" broadcast lets the question list screen, whose receiver
                        // listens for that action, fetch its count again.
                        Intent intent = new Intent();
                        intent.setAction("count");
                        WelStuQuestionMineActivity.this.sendBroadcast(intent);
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                }
            }).start();
        }
    }

}
