/*
 * Shows a paged list of pending documents, received when index is 0 and sent when it is 1. getList
 * fetches the first page from start 1 on a worker thread and sends code 0, which builds the
 * adapter over p's list and writes the count into DocDeal_TabActivity.dealnum. onLoadMore fetches
 * the next page and hands it to the handler, which appends it on the main thread; code 2 also
 * hides the footer. Tapping a row opens the detail page and remembers the row, which onRestart
 * removes from the list when submit is set.
 */
package com.dk.mp.apps.office.documentdeal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.documentdeal.entity.Document_Deal;
import com.dk.mp.apps.office.documentdeal.manager.DocDealManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.view.listview.XListView;

/**
 * 待办接口文件列表页面
 */
@SuppressLint("HandlerLeak")
public class DocDealListActivity extends MyActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    XListView listView;
    DocDealAdapter adapter;
    PageMsg p;
    Context context = this;
    /**
     * From the "index" extra, default 0: 0 loads received documents, 1 sent ones.
     */
    int index = 0;
    boolean refresh = false;
    /**
     * Index in p's list of the last tapped row, or -1 when none is pending.
     */
    int position = -1;
    /**
     * Static so another page can set it; each tap clears it before the detail page opens.
     */
    public static boolean submit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_xlistview);
        index = getIntent().getIntExtra("index", 0);
        initViews();
        getList();
    }

    private void initViews() {
        listView = (XListView) findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
        // The header is hidden and onRefresh does nothing, so only loading more pages is active.
        listView.hideHeader();
    }

    @Override
    public void onRefresh() {
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With nothing loaded, no request and no message are sent.
                if (p.getList().size() > 0) {
                    PageMsg temp = null;
                    if (index == 0) {
                        // The next start is one past the records held: 20 held gives start 21.
                        temp = DocDealManager.getReceiveList(context, p.getList().size() + 1);
                    } else {
                        temp = DocDealManager.getSendList(context, p.getList().size() + 1);
                    }
                    // Exactly 20 means a full page and more may follow (code 1); any other count,
                    // e.g. 7, is taken as the last page (code 2, footer hidden).
                    if(temp.getList().size() == 20){
                    	// The page travels in msg.obj so the append runs on the main thread, where
                    	// the adapter reads the same list.
                    	handler.obtainMessage(1, temp).sendToTarget();
                    }else{
                    	handler.obtainMessage(2, temp).sendToTarget();
                    }
                }
            }
        }).start();
    }
    
    private void appendPage(PageMsg temp) {
        for (int i = 0; i < temp.getList().size(); i++) {
            p.getList().add(temp.getList().get(i));
        }
        // The total page count follows the page just appended.
        p.setTotalPages(temp.getTotalPages());
    }

    @Override
    public void stopLoad() {
        hideProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The code treats list position 0 as no record, so record i sits at position i+1.
    	this.position = position - 1;
    	submit = false;
        Intent intent = new Intent(context, DocDeal_DetailActivity.class);
        intent.putExtra("id", ((Document_Deal) p.getList().get(position - 1)).getToReadID());
        startActivity(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The guard leaves the list alone when no row was tapped since the last restart.
        if(submit && position >= 0){
        	this.adapter.list.remove(position);
        	adapter.notifyDataSetChanged();
        }
        // Reset so a later restart without a new tap removes nothing.
        position = -1;
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The adapter shares p's list, so rows appended later appear after
                    // notifyDataSetChanged.
                    adapter = new DocDealAdapter(context, p.getList());
                    listView.setAdapter(adapter);
                    if(index == 0)
                    	DocDeal_TabActivity.dealnum.setText("您目前共有" + p.getList().size() + "条收文需要处理");
                    else
                    	DocDeal_TabActivity.dealnum.setText("您目前共有" + p.getList().size() + "条发文需要处理");
                    // A first page under 20 records means there is nothing more to load.
                    if(p.getList().size() < 20){
                        listView.hideFooter();
                    }
                    break;
                case 1:
                	appendPage((PageMsg) msg.obj);
                	adapter.notifyDataSetChanged();
                	break;
                case 2:
                	appendPage((PageMsg) msg.obj);
                	adapter.notifyDataSetChanged();
                	listView.hideFooter();
                	break;
                default:
                    break;
            }
            // Every code ends by hiding the dialog and stopping the list's refresh and load-more
            // animations.
            hideProgressDialog();
            stopLoad();
        }
    };

    public void getList() {
        showProgressDialog(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (index == 0)
                    p = DocDealManager.getReceiveList(context, 1);
                else if (index == 1)
                    p = DocDealManager.getSendList(context, 1);
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

}
