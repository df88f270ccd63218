/*
 * Shows the paged to-do document list with pull-to-refresh and load-more. onRefresh sets curPage
 * to 1 and getTodo replaces mList. onLoadMore increments curPage and getTodoLoadMore appends to
 * mList. Both post the same request parameters and pass the outcome to handler as a NODATA or
 * REFRESH message. The handler updates the adapter, switches between the list and the empty view,
 * and shows the footer while pages remain. A broadcast carrying ACTION_REFRESH reloads the list;
 * the receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.dk.mp.apps.oanew.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.adapter.DocListAdapter;
import com.dk.mp.apps.oanew.entity.Doc;
import com.dk.mp.apps.oanew.entity.SeriMap;
import com.dk.mp.apps.oanew.http.HttpUtil;
import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.view.listview.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最新待办
 */
public class AllListActivity extends MyActivity implements AdapterView.OnItemClickListener,XListView.IXListViewListener {

	private XListView mListView;
	private DocListAdapter mAdapter;
	private List<Doc> mList;
	private Context mContext;
	public static final String ACTION_REFRESH = "com.test.action.refresh";
	private LinearLayout oa_nodata;
	/**
	 * One-based page number sent as pageNo. It is rolled back by one when a load-more request
	 * fails.
	 */
	private int curPage=1;// 起始页
	/**
	 * Set only from refresh responses; load-more responses leave it unchanged.
	 */
	private long countPage=1;// 总页数
	private static final int NODATA = -1;
	private static final int REFRESH = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_all_list);
		
		setTitle("最新待办");
		
		mContext = this;
		mListView = (XListView) findViewById(R.id.listView);
		oa_nodata=(LinearLayout) findViewById(R.id.oa_nodata);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);

		showProgressDialog(mContext);
		onRefresh();
		BroadcastUtil.registerReceiver(mContext, receiver, ACTION_REFRESH);
	}

	@Override
	public void onRefresh() {
		// When offline, a refresh only stops the spinner and hides the dialog, and the current
		// list stays on screen.
		if(DeviceUtil.checkNet(mContext)){
			curPage = 1;
			getTodo();
		}else{
            hideProgressDialog();
            mListView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		// When offline, curPage is not advanced, so a later load-more asks for the same next page.
		if(DeviceUtil.checkNet(mContext)){
			curPage++;
			getTodoLoadMore();
		}
	}

	@Override
	public void stopLoad() {
		
	}

	@Override
	public void getList() {
		
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The list's row positions are offset by one from the adapter, so row 1 maps to adapter
    	// item 0.
    	Doc doc = mAdapter.getItem(position-1);
		Intent intent = new Intent(mContext,OADetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("doc", doc);
		// The document's parameter map is wrapped in SeriMap so it can travel as a Serializable
		// extra next to the Parcelable doc.
		SeriMap sMap = new SeriMap();
		sMap.setMap(doc.getParam());
		bundle.putSerializable("map", sMap);
		intent.putExtras(bundle);
		startActivity(intent);
    }

    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if(ACTION_REFRESH.equals(action)){
                onRefresh();
            }
        }
    };

    @Override
	protected void onDestroy() {
		super.onDestroy();
		BroadcastUtil.unregisterReceiver(mContext, receiver);
	}

	/**
	 * 获取我的代办数据
	 */
	private void getTodo() {
		Map<String,String> map=new HashMap<String, String>();
		map.put("pageNo",String.valueOf(curPage));
		map.put("type","OA_ZXDB");
		map.put("process", "db");
		HttpClientUtil.post("apps/office/list",map,new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						PageMsg pageMsg=HttpUtil.getTodos(responseInfo);
						mList=pageMsg.getList();
						countPage=pageMsg.getTotalPages();
						// An empty result shows the no-data view instead of an empty list.
						if (mList.size()>0) {
							handler.sendEmptyMessage(REFRESH);
						}else{
							handler.sendEmptyMessage(NODATA);
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						// onRefresh always sets curPage to 1 before this request, so a failed
						// refresh switches to the no-data view.
						if(curPage<=1){
							handler.sendEmptyMessage(NODATA);
						}
					}
				});
	}

    /**
     * 获取我的代办数据
     */
    private void getTodoLoadMore() {
    	Map<String,String> map=new HashMap<String, String>();
    	map.put("pageNo",String.valueOf(curPage));
		map.put("type","OA_ZXDB");
		map.put("process", "db");
    	HttpClientUtil.post("apps/office/list",map,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				PageMsg pageMsg=HttpUtil.getTodos(responseInfo);
				// Appends to the list kept from the last refresh. countPage keeps the value set by
				// that refresh.
				mList.addAll(pageMsg.getList());
				handler.sendEmptyMessage(REFRESH);
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				// Rolls back the increment made in onLoadMore, so the next attempt retries the
				// same page.
				curPage--;
				mListView.stopLoadMore();
			}
		});
    }

    /**
     * Created while the activity is being built on the main thread, so network callbacks post
     * messages here and all view changes run on that thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case NODATA:
                	hideProgressDialog();
                	mListView.stopRefresh();
                	mListView.setVisibility(View.GONE);
                	oa_nodata.setVisibility(View.VISIBLE);
                	break;
                case REFRESH:
                	mListView.setVisibility(View.VISIBLE);
                	oa_nodata.setVisibility(View.GONE);
                    // The adapter is built on the first successful load. After that it only
                    // receives the new list and a change notification.
                    if (mAdapter == null) {
                        mAdapter = new DocListAdapter(mContext,mList,true);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setList(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Example: with curPage 2 and countPage 3 the footer stays visible; after page
                    // 3 loads, curPage equals countPage and the footer is hidden.
                    if(curPage<countPage){
                    	mListView.showFooter();
                    }else{
                    	mListView.hideFooter();
                    }
                    mListView.stopRefresh();
                	mListView.stopLoadMore();
                    hideProgressDialog();
                    break;
            }
        }
    };
    
}
