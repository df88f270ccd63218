/*
 * Shows a paged list of meal applications fetched from "apps/office/list" with type OA_JCGL and
 * process dbyb. The user can pull to refresh, load further pages, open an entry's detail screen,
 * or start a new application. Three paths reset curPage to 1 and call getApplyListRequest, which
 * replaces mList: onCreate, pull-to-refresh and the RefreshListEvent subscriber. Pull-up loading
 * increments curPage and calls getMoreApplyListRequest, which appends to mList. Both success paths
 * end in setUI, which binds the list, sets footer visibility and stops the loading indicators.
 */
package com.dk.mp.apps.oanew.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.adapter.DocListAdapter;
import com.dk.mp.apps.oanew.entity.Doc;
import com.dk.mp.apps.oanew.entity.SeriMap;
import com.dk.mp.apps.oanew.event.RefreshListEvent;
import com.dk.mp.apps.oanew.http.HttpUtil;
import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.view.listview.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 就餐申请列表页
 */
public class RepastApplyListActivity extends MyActivity {

    private Context mContext;

    private XListView vListView;
    private LinearLayout vNodataLayout;

    private DocListAdapter mAdapter;
    private List<Doc> mList;

    /**
     * curPage is the 1-based page last requested; countPage is the server's total page count,
     * compared with curPage in setUI to decide whether more pages exist.
     */
    private int curPage = 1;
    private long countPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_repast_apply_list);
        mContext = this;
        setTitle("就餐申请");
        initView();
        setListener();

        // Registration is checked first so the activity is not registered with EventBus twice;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Without network no request is sent, so mList stays unset and only the no-data layout is
        // shown.
        if (DeviceUtil.checkNet(this)) {
            showProgressDialog(this);
            getApplyListRequest();
        } else {
            vNodataLayout.setVisibility(View.VISIBLE);
        }
    }

    // 订阅事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRefresh(RefreshListEvent refreshEvent) {
        // Resetting to page 1 keeps paging in step with the reload, which replaces the whole list.
        curPage = 1;
        showProgressDialog(this);
        getApplyListRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        vListView = (XListView) findViewById(R.id.listView);
        // Pull-up loading is enabled here, but setUI shows or hides the footer per page count.
        vListView.setPullLoadEnable(true);
        vNodataLayout = (LinearLayout) findViewById(R.id.oa_nodata);
    }

    private void setListener() {
        vListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void stopLoad() {

            }

            @Override
            public void onRefresh() {
                if (DeviceUtil.checkNet(mContext)) {
                    // getApplyListRequest always sends pageNo "1", so curPage must be reset to
                    // match it.
                    curPage = 1;
                    getApplyListRequest();
                } else {
                    // With no network the refresh animation is ended at once, since no response
                    // will stop it.
                    hideProgressDialog();
                    vListView.stopRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (DeviceUtil.checkNet(mContext)) {
                    // The counter is advanced before the request; onFailure steps it back, e.g. 2
                    // becomes 3, then returns to 2 if page 3 fails, so the same page is asked for
                    // next time.
                    curPage++;
                    getMoreApplyListRequest();
                }
            }

            @Override
            public void getList() {

            }
        });

        vListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one for the list's header row, so position 1 maps to
                // adapter item 0.
                Doc temp = mAdapter.getItem(position - 1);
                // The detail screen receives the Doc as a Parcelable and its parameter map wrapped
                // in SeriMap as a Serializable under "map".
                temp.setType("就餐申请");
                Intent intent = new Intent(mContext, OADetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("doc", temp);
                SeriMap tempMap = new SeriMap();
                tempMap.setMap(temp.getParam());
                bundle.putSerializable("map", tempMap);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        findViewById(R.id.layout_add_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtil.checkNet(mContext)){
                    Intent i = new Intent(mContext, RepastApplyActivity.class);
                    startActivity(i);
                }
            }
        });
    }

    private void setUI() {
        // 检查是否有数据
        if (mList.size() > 0) {
            vListView.setVisibility(View.VISIBLE);
            vNodataLayout.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new DocListAdapter(mContext, mList, false);
                vListView.setAdapter(mAdapter);
            } else {
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();
            }
            // With countPage 3, loading page 3 gives 3 >= 3, so the footer is hidden and no
            // further load is offered.
            if (curPage >= countPage) {
                vListView.hideFooter();
            } else {
                vListView.showFooter();
            }
            vListView.stopRefresh();
            vListView.stopLoadMore();
            hideProgressDialog();
        } else {
            // An empty result hides the list and shows the no-data layout instead.
            hideProgressDialog();
            vListView.setVisibility(View.GONE);
            vNodataLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getApplyListRequest() {
        Map<String, String> params = new HashMap<>();
        // The first page is requested explicitly, independent of curPage.
        params.put("pageNo", "1");
        params.put("type", "OA_JCGL");
        params.put("process", "dbyb");
        HttpClientUtil.post("apps/office/list", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                PageMsg pageMsg = HttpUtil.getTodos(responseInfo);
                mList = pageMsg.getList();
                // Only the first-page request updates countPage; later pages rely on this value.
                countPage = pageMsg.getTotalPages();
                setUI();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
                vListView.setVisibility(View.GONE);
                vNodataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void getMoreApplyListRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(curPage));
        params.put("type", "OA_JCGL");
        params.put("process", "dbyb");
        HttpClientUtil.post("apps/office/list", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                PageMsg pageMsg = HttpUtil.getTodos(responseInfo);
                // New items are appended to the existing list, which setUI then hands back to the
                // adapter.
                mList.addAll(pageMsg.getList());
                setUI();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Undoes the increment from onLoadMore so curPage still names the last page
                // loaded.
                curPage--;
                vListView.stopLoadMore();
            }
        });
    }
}
