/*
 * Shows one paged list of documents for the type and process passed in the intent. onRefresh
 * resets curPage to 1 and onLoadMore advances it, and both then call getDocs. The asynchronous
 * callback in getDocs replaces or extends mList and calls setUI, which shows either the list or
 * the empty view and sets the footer. A broadcast on AllListActivity.ACTION_REFRESH reloads from
 * page 1, and tapping an item opens OADetailActivity with the document and its parameter map.
 */
package com.dk.mp.apps.oanew.activity;

import android.content.BroadcastReceiver;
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
 * 模块的一个选项卡：按模块(type)和选项卡(process)分页的公文列表
 */
public class ListActivity extends MyActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private XListView mListView;
	private DocListAdapter mAdapter;
	private List<Doc> mList;
	private Context mContext;
	private LinearLayout oa_nodata;
	private String type;
	private String process;
	private String bt;
	private int curPage = 1;// 起始页
	/**
	 * Set only from page-1 replies; setUI compares curPage with it to decide whether another page
	 * exists.
	 */
	private long countPage = 1;// 总页数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_list);
		mContext = this;
		type = getIntent().getStringExtra("type");
		process = getIntent().getStringExtra("process");
		bt = getIntent().getStringExtra("bt");
		mListView = (XListView) findViewById(R.id.listView);
		oa_nodata = (LinearLayout) findViewById(R.id.oa_nodata);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);

		showProgressDialog(mContext);
		// Loads page 1 at start; with no network it only hides the dialog, leaving the list and
		// the empty view as laid out.
		onRefresh();
		// Registered here and removed in onDestroy, so a refresh broadcast reaches this list only
		// while the activity exists.
		BroadcastUtil.registerReceiver(mContext, receiver, AllListActivity.ACTION_REFRESH);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BroadcastUtil.unregisterReceiver(mContext, receiver);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onRefresh();
		}
	};

	@Override
	public void onRefresh() {
		if (DeviceUtil.checkNet(mContext)) {
			// Reset before the request, so the callback treats the reply as page 1 and replaces
			// mList.
			curPage = 1;
			getDocs();
		} else {
			hideProgressDialog();
			mListView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		if (DeviceUtil.checkNet(mContext)) {
			// Incremented before the request; onFailure steps it back, so the same page is asked
			// for next time. For example, if page 3 fails, curPage returns to 2.
			curPage++;
			getDocs();
		} else {
			mListView.stopLoadMore();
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
		// XListView 的第0行是下拉刷新的头
		Doc doc = mAdapter.getItem(position - 1);
		// bt from the intent overwrites the document's type before the document is passed on.
		doc.setType(bt);
		Intent intent = new Intent(mContext, OADetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("doc", doc);
		// doc.getParam() is wrapped in SeriMap so the map can travel as a Serializable extra.
		SeriMap sMap = new SeriMap();
		sMap.setMap(doc.getParam());
		bundle.putSerializable("map", sMap);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 第一页替换列表，以后的页追加
	 */
	private void getDocs() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", String.valueOf(curPage));
		map.put("type", type);
		map.put("process", process);
		HttpClientUtil.post("apps/office/list", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				PageMsg pageMsg = HttpUtil.getTodos(responseInfo);
				// A reply for page 1 replaces mList and resets countPage; later pages are
				// appended, keeping the earlier rows.
				if (curPage == 1) {
					mList = pageMsg.getList();
					countPage = pageMsg.getTotalPages();
				} else {
					mList.addAll(pageMsg.getList());
				}
				setUI();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				mListView.stopRefresh();
				mListView.stopLoadMore();
				// A failed first page shows the empty view even if rows were shown before; a
				// failed later page keeps the current rows.
				if (curPage == 1) {
					mListView.setVisibility(View.GONE);
					oa_nodata.setVisibility(View.VISIBLE);
				} else {
					curPage--;
				}
			}
		});
	}

	private void setUI() {
		hideProgressDialog();
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// An empty mList hides the list and shows the empty view instead.
		if (mList.size() > 0) {
			mListView.setVisibility(View.VISIBLE);
			oa_nodata.setVisibility(View.GONE);
			// The adapter is created once; later replies hand it the current list and notify it.
			if (mAdapter == null) {
				mAdapter = new DocListAdapter(mContext, mList, false);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.setList(mList);
				mAdapter.notifyDataSetChanged();
			}
			// The footer stays while pages remain: with countPage 3, pages 1 and 2 show it and
			// page 3 hides it.
			if (curPage < countPage) {
				mListView.showFooter();
			} else {
				mListView.hideFooter();
			}
		} else {
			mListView.setVisibility(View.GONE);
			oa_nodata.setVisibility(View.VISIBLE);
		}
	}
}
