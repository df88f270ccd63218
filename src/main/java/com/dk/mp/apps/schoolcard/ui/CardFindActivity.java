/*
 * A paged list of lost-and-found notices. getList fetches one page of 20 on a worker thread into
 * page, then a message takes the handler on the main thread, which appends the page, refreshes the
 * adapter and stops the footer's loading state. Scrolling to the footer raises pageIndex and
 * fetches the next page. CardPickActivity reuses all of this, setting tag and layout in its
 * constructor, which runs before onCreate reads them.
 */
package com.dk.mp.apps.schoolcard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dk.mp.apps.schoolcard.R;
import com.dk.mp.apps.schoolcard.entity.LoseInfo;
import com.dk.mp.apps.schoolcard.http.SchoolCardHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;
import com.dk.mp.core.view.listview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 失卡招领: 拾到的卡(tag find), 每页20条, 联系电话为拾卡人的。CardPickActivity用同样的列表显示丢失的卡
 */
@SuppressLint("HandlerLeak")
public class CardFindActivity extends MyActivity implements XListView.IXListViewListener {
	/**
	 * Protected so a subclass constructor can replace them. tag is read in getList and convert,
	 * and layout is read in onCreate.
	 */
	protected String tag = "find";
	protected int layout = R.layout.card_lost_find;
	private Context context = this;
	XListView listView;
	List<LoseInfo> list = new ArrayList<LoseInfo>();
	/**
	 * Written by the worker thread and read by the handler once the message arrives.
	 */
	List<LoseInfo> page;
	SimpleListAdapter<LoseInfo> adapter;
	/**
	 * Starts at 1 and is raised before each load-more, so the second fetch asks for page 2 of size
	 * 20.
	 */
	int pageIndex = 1;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			list.addAll(page);
			adapter.notifyDataSetChanged();
			// A short page marks the end. With 45 notices the pages are 20, 20 and 5, and the
			// footer hides after the third. With exactly 40, the third page is empty and hides it.
			if (page.size() < 20) {
				listView.hideFooter();
			}
			stopLoad();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		listView = (XListView) findViewById(R.id.listView);
		listView.hideHeader();
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		adapter = new SimpleListAdapter<LoseInfo>(context, list) {
			protected int getLayoutId() {
				return R.layout.card_lost_item;
			}

			@Override
			protected void convert(ViewHolder holder, LoseInfo item) {
				holder.getTextView(R.id.txt_no).setText(getString(R.string.card_no) + item.getLoseNo());
				holder.getTextView(R.id.txt_name).setText(getString(R.string.card_user) + item.getLoseUser());
				// The phone shown depends on tag: the finder's getNum for "find", or the loser's
				// loseNum otherwise.
				holder.getTextView(R.id.txt_num).setText(getString(R.string.card_num) + ("find".equals(tag) ? item.getGetNum() : item.getLoseNum()));
				holder.getTextView(R.id.txt_time).setText(getString(R.string.card_time) + item.getCreateTime());
			}
		};
		listView.setAdapter(adapter);
		getList();
	}

	/**
	 * Empty because the pull-down header is hidden in onCreate.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		getList();
	}

	@Override
	public void stopLoad() {
		listView.stopLoadMore();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getList() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Reads tag and pageIndex as they are when the thread runs.
				page = new SchoolCardHttpUtil().listCardLoses(context, tag, 20, pageIndex).getList();
				handler.sendEmptyMessage(1);
			}
		}).start();
	}
}
