/*
 * Shows one page-at-a-time list of documents: the received list when the "index" extra is 0, the
 * sent list otherwise. Pages are fetched on background threads and handed to the main thread
 * through the handler, which builds the adapter on first delivery and only refreshes it
 * afterwards. getList loads the first page by replacing list1, onLoadMore appends further pages to
 * it, and tapping a row opens DocumentDetailActivity for a result that marks that row with level
 * "mlevel0".
 */
package com.dk.mp.apps.office.documentread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.documentread.adapter.DocumentReadAdapter;
import com.dk.mp.apps.office.documentread.entity.Document;
import com.dk.mp.apps.office.documentread.manager.DocumentManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.view.listview.XListView;

import java.util.List;

public class DocumentListActivity extends MyActivity implements
        XListView.IXListViewListener, AdapterView.OnItemClickListener {
    XListView listView1;
    List<Document> list1;
    DocumentReadAdapter adapter1;
    /**
     * 0 selects the received list, any other value the sent list; read once in onCreate.
     */
    int index;
    Context context = this;
    /**
     * list1 index of the last tapped row, kept so onActivityResult knows which document to mark.
     */
    int position;
    boolean refresh = false;

    /**
     * Message 0 merges an optional page from obj into list1 and shows it; message 1 only hides the
     * load-more footer. Every message then ends the progress dialog and the list's loading state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // getList sends message 0 without obj because it has already replaced list1,
                    // so nothing is appended in that case.
                    if (msg.obj != null) {
                        list1.addAll((List<Document>) msg.obj);
                    }
                    // The first message 0 wraps list1 itself in the adapter; later pages are added
                    // to that same list, so a data-change notice is enough.
                    if (adapter1 == null) {
                        adapter1 = new DocumentReadAdapter(context, list1);
                        listView1.setAdapter(adapter1);
                    } else {
                        adapter1.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    listView1.hideFooter();
                    break;
            }
            hideProgressDialog();
            stopLoad();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_xlistview);
        index = getIntent().getIntExtra("index", 0);
        setTitle("公文传阅");
        initViews();
        getList();
    }

    private void initViews() {
        listView1 = (XListView) findViewById(R.id.listView);
        listView1.setPullLoadEnable(true);
        listView1.setOnItemClickListener(this);
        listView1.setXListViewListener(this);
        // The header is hidden and onRefresh is empty, so only the load-more footer drives paging.
        listView1.hideHeader();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Paging goes on only when something is already loaded. The current item count plus
                // one is passed as the next start, so after one page of 20 the next request asks for
                // start=21.
                if (list1.size() > 0) {
                    List<Document> list;
                    if (index == 0) {
                        list = DocumentManager.getReceiveList(context,
                                list1.size() + 1);
                    } else {
                        list = DocumentManager.getSendList(context,
                                list1.size() + 1);
                    }
                    handler.obtainMessage(0, list).sendToTarget();
                } else {
                    // With nothing loaded there is no next start to compute, so the footer is
                    // hidden instead of making a request.
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    @Override
    public void stopLoad() {

        hideProgressDialog();
        listView1.stopRefresh();
        listView1.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(context, DocumentDetailActivity.class);
        // Positions from the list view are one above list1 indexes, e.g. the first document
        // arrives as position 1 and maps to list1.get(0).
        this.position = position - 1;
        intent.putExtra("id", list1.get(position - 1).getToReadID());
        startActivityForResult(intent, 1);
    }

    /**
     * 查询公文列表
     */
    @Override
    public void getList() {

        showProgressDialog(this);
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (index == 0) {
                    // Start 1 asks for the first page; the result replaces list1 rather than
                    // adding to it.
                    list1 = DocumentManager.getReceiveList(context, 1);
                } else {
                    list1 = DocumentManager.getSendList(context, 1);
                }
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (adapter1 != null) {
                        ((Document) adapter1.getList().get(position)).setLevel("mlevel0");
                        adapter1.notifyDataSetChanged();
                    } else
                        adapter1.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }
}
