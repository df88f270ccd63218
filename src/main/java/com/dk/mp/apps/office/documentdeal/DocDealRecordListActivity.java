/*
 * Shows a paged list of document records, received when index is 0 and sent when it is 1, and
 * opens each one in the detail page with the "hide" extra set. getList fetches the first page from
 * start 1 on a worker thread and sends code 0, which builds the adapter over p's list. onLoadMore
 * fetches the next page, posts a task that appends it to p's list, then sends code 1 or 2; the
 * handler's queue runs the append first, so the list has grown before notifyDataSetChanged, and
 * code 2 also hides the footer.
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
 * 工作流文件列表页面
 */
@SuppressLint("HandlerLeak")
public class DocDealRecordListActivity extends MyActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    XListView listView;
    DocDealAdapter adapter;
    PageMsg p;
    Context context = this;
    /**
     * From the "index" extra, default 0: 0 loads received records, 1 sent ones.
     */
    int index = 0;
    boolean refresh = false;
    /**
     * Index in p's list of the last tapped row, or -1 before any tap.
     */
    int position = -1;
    /**
     * Static so another page can set it; nothing in this class clears it.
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
        //设置上拉加载可用，false为不可用
        listView.setPullLoadEnable(true);
        //设置列表项单击监听器
        listView.setOnItemClickListener(this);
        //设置加载更多时的操作
        listView.setXListViewListener(this);
        listView.hideHeader();
    }

  //下拉刷新，此处不做处理
    @Override
    public void onRefresh() {
    }

    /**
     * 上拉加载下一页内容
     */
    @Override
    public void onLoadMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
            	//下拉列表中是否已经存在数据
                if (p.getList().size() > 0) {
                    // Final so the posted task can read the fetched page.
                    final PageMsg temp;
                    if (index == 0) {
                        // The next start is one past the records already held, for example 21
                        // after one full page.
                        temp = DocDealManager.getRecordReceiveList(context, p.getList().size() + 1);
                    } else {
                        temp = DocDealManager.getRecordSendList(context, p.getList().size() + 1);
                    }
                    //将页面中的数据遍历加入到列表中
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < temp.getList().size(); i++) {
                                p.getList().add(temp.getList().get(i));
                            }
                        }
                    });
                    // Runs on the worker thread, updating p directly rather than through the
                    // handler.
                    p.setTotalPages(temp.getTotalPages());
                    //本次返回不足20条时不再加载
                    if(temp.getList().size() == 20){
                    	handler.sendEmptyMessage(1);
                    }else{
                    	handler.sendEmptyMessage(2);
                    }
                }
            }
        }).start();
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
        Intent intent = new Intent(context, DocDeal_DetailActivity.class);
        intent.putExtra("id", ((Document_Deal) p.getList().get(position - 1)).getToReadID());
        // Opens the detail page with "hide" set to true.
        intent.putExtra("hide", true);
        startActivity(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // When submit is set, the last tapped row is removed from the adapter's list and the view
        // refreshed; position is kept between restarts.
        if(submit){
        	this.adapter.list.remove(position);
        	adapter.notifyDataSetChanged();
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The adapter shares p's list, so rows appended later appear after
                    // notifyDataSetChanged.
                    adapter = new DocDealAdapter(context, p.getList());
                    listView.setAdapter(adapter);
                    // A first page under 20 records means there is nothing more to load.
                    if(p.getList().size() < 20){
                        listView.hideFooter();
                    }
                    break;
                case 1:
                	adapter.notifyDataSetChanged();
                	break;
                case 2:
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

  //获取初始记录列表
    public void getList() {
        showProgressDialog(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (index == 0)
                //调用工作流信息获取管理类
                    p = DocDealManager.getRecordReceiveList(context, 1);
                else if (index == 1)
                    p = DocDealManager.getRecordSendList(context, 1);
                // Code 0 is sent whatever the fetch returned, so the handler builds the adapter
                // over p's list.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

}
